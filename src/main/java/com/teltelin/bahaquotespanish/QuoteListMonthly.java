/*
 * Lists the estimates of a recent window (status "E", payment mode "0", the stored company id) in
 * a multi-select list and lets the user act on one tapped row or on several checked rows. onResume
 * starts Task5, which fills rowItems from the same DataBaseHandler query, search or sort that
 * onItemClick later re-runs to find the tapped row by its position. onItemClick copies that row,
 * its customer, images, signature and location into instance fields and builds the product,
 * service, payment, tax, custom-field, location and territory payloads. It then opens an options
 * dialog whose buttons start AsyncTasks (ShareEstimatePDF, DownloadPDF, Recurring, QuoteMailTask,
 * Convert, Deletequote, Task6) that all read those shared fields. The server tasks post form pairs
 * to an App_Url endpoint, mark the returned records as synced locally and clear the payload
 * strings, so each action needs a fresh row tap to rebuild them.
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
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.view.MenuInflater;
import android.view.MotionEvent;
import java.io.UnsupportedEncodingException;
import java.util.GregorianCalendar;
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
import org.apache.http.protocol.HTTP;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentActivity;

/**
 * Fragment listing monthly quotes, with a multi-select action mode that deletes the chosen quotes
 * or converts them to invoices.
 *
 * Fragment for the monthly estimate list. Tapping a row loads that estimate into the fields below
 * and opens an options dialog with share, sign, print, recurring, delete, mail, convert, cancel
 * and edit actions. The chosen estimate lives only in instance fields, so every action works on
 * the row tapped most recently.
 *
 * This fragment holds the quote, store and customer fields that Recurring reads when it builds its
 * request. Those fields must be filled before the task is executed.
 */
@SuppressLint("SimpleDateFormat") 
public class QuoteListMonthly extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {


	static final int DATE_DIALOG_ID = 0;
	private static final String appD = "";
	private static final String ccto = "";
	/**
	 * Read once, when the class is loaded, from the mail.smtp.password system property, and empty
	 * when that property is unset. The authenticator built in createSessionObject hands this value
	 * to the mail session each time it connects.
	 */
	private static final String passwordmail = System.getProperty("mail.smtp.password", "");
	private static final String usernamemail = "info@mail.example";
	/**
	 * Static, so the last layout inflated by any instance of this fragment is the one held here.
	 * onCreateView reassigns it on every inflation, and the row views are looked up from it right
	 * after.
	 */
	static public View view;
	ImageButton AddQuote;
	String CCustSyncId, CMobile, Inventory, MeasureMent, Stock,
			actualProductPrice;
	/**
	 * Recreated in onResume around a fresh rowItems list. The multi-choice listener reads the
	 * checked rows through the adapter's own selection set (getSelectedIds) and its getItem, not
	 * through the ListView's checked positions.
	 */
	Quotelistviewadapter adapter;
	String addreq, cadd, cadd2, camount, ccategory, cdate, cdiscount,
			cdiscription, cemail, cexpirydate, cgranttotal, chkaplycomision,
			cmail, cname, cnotes, colName, companyname, compmailid,
			coountselected, cpayrcv, cphone, cproductamount, cproductcode,
			cproductname, cqty, cquotestage, cquoteterms, createBy, createDate,
			createdDate;
	Spinner criteria;
	String cshiptotal, csub, csubtotal, ctaxper, ctaxtotal, cterms, ctotal,
			ctotalepnse, currencyValue, cusfield1, cusfield1value, cusfield2,
			cusfield2value, cusfield3, cusfield3value, cusfield4,
			cusfield4value, cusid, custname, customerid, czipcode;
	/**
	 * Created and opened in onCreateView. The local-database tasks here do their work in
	 * onPostExecute, so every query and update through this handler runs on the UI thread.
	 */
	DataBaseHandler dataBaseHandler;
	Date date2, date3, date4, date5;
	String dateformat, defDate, description, discountmain, discription,
			eMesage, eSubject, eid, emailid, emailto, endDate;
	TextView enddate;
	String filePathName, finalcustom, finalimg, finalservice, format,
			getDebitAmount, getcommsion, getcompid, getcuscheck, getcusvalue,
			getestNext, grandtotal;
	Button home;
	HttpClient httpClient;
	String inclusive, inclusive2, inclusive3, inventory, itemValue, lang;
	ListView listView;
	String logintype;
	MarshMallowPermission marshMallowPermission;
	String mobno, modifiedDate;
	Locale myLocale;
	String newstock, paymentxml, place;
	ProgressDialog proDialog, proDialog1;
	String prodSyncId, prodimage;
	/**
	 * Number of product rows of the quote, set by Task6 from its product cursor and passed to the
	 * detail screen as text. A quote without products leaves the value from an earlier quote.
	 */
	int prono;
	/**
	 * quoteNo keeps the raw QuoteNo column of the tapped row and is what the server requests send;
	 * quoteno is the display form with a user-code, QO or QW prefix, used for the mail subject,
	 * the shared PDF name and the detail screen.
	 */
	String quoteNo, quoteid, quoteno, result;
	/**
	 * Reassigned in onResume and handed to the adapter there; Task5 appends to this same list
	 * instance, so it must not be replaced between those two steps or the rows land in a list the
	 * adapter no longer shows.
	 */
	List<Quote_model> rowItems;
	String salesOrderDate, salespersonname;
	String search_array[];
	EditText searchedit;
	ImageButton searchquote;
	String searchword, shiptotal, spin, sqSyncId, stage;
	/**
	 * Set to true just before the share and print requests. ShareEstimatePDF downloads and shares
	 * the PDF only while it is true; the print flow reads the server reply in its own
	 * onPostExecute instead.
	 */
	boolean statusDownload;
    /*----- Global Variable ------------------*/
	String stock, store, str1, strDate;
	TextView strdate;
	String stsubtotal, subject, symbol, tax2, tax3, taxname, taxname2,
			taxname3, taxservice, taxtype, term, textcc, textfrom, textmain,
			textsub, textto, thoushand;
	/**
	 * Count of invoices in the current month, filled by getCurdata in onCreateView. The convert
	 * button compares it with 20 for super admins once the GotoPaid flag is stored.
	 */
	int totInv;
	String total;
	TextView tx_hide;
	String url, user, usercode, userid, username, vendorID;
    /*End --------- Global Variable ------------------*/
	String customerLati = "", customerlongi = "", cuistomergstin = "",
			custTax = "", invoiceLocationxml = "", Terimappingxml = "",
			salesTerixml = "", getlat = "", getlong = "", gstNumber = "",
			quoTaxName = "", quoTaxValue = "", pohsncode = "",
			getproIntra = "", getproInter = "", getProIsgst = "",
			disAmount = "", disType = "";
	Calendar startCalendar = Calendar.getInstance();
	int startYear = startCalendar.get(Calendar.YEAR);
	int startMonth = startCalendar.get(Calendar.MONTH);
	int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
	/**
	 * myCalendar and myCalendar1 receive the dates picked for start and end. myCalendar2 and
	 * myCalendar3 are only read, to seed the two pickers, so they hold the moment this fragment
	 * was created.
	 */
	Calendar myCalendar = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();
	/**
	 * "Yes" while the SMS box of the mail dialog is ticked. The mail button then requires a mobile
	 * number, and QuoteMailTask sends the SMS after a successful mail. As a field it keeps its
	 * value for the next mail dialog opened from this fragment.
	 */
	String check = "No";
	/**
	 * "yes" unless SMS is requested with a blank mobile field; the mail button resets it to "yes"
	 * on each press before checking again.
	 */
	String strval = "yes";
	/**
	 * Carries the result of the chained field checks in the mail button: each check runs only
	 * while the earlier ones passed.
	 */
	Boolean b = true;
	public String Products1[] = new String[200];
	public String Imagestring[] = new String[5];
	List<String> Imagestrings = new ArrayList<String>();
	List<String> Productcode = new ArrayList<String>(),
			PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> Productgrandtotal = new ArrayList<String>();
	List<String> Productisoptional = new ArrayList<String>();
	/**
	 * Shared application singleton; this fragment stores the currency symbol in it and passes
	 * image arrays through it between onItemClick and QuoteImages.
	 */
	MyApp app = MyApp.getInstance();
	App_Url appurl = App_Url.getInstance();
	Context context = getActivity();
	/**
	 * searchintent becomes "search" when a query is submitted and stays so for the life of the
	 * fragment; from then on Task5 and onItemClick use the search query ahead of any sort.
	 * getcustomerSign is the tapped quote's signature image name, or empty.
	 */
	String searchintent = "", getcustomerSign = "";
	String[] imgstr = new String[8];
	/**
	 * filter and passData record the sort chosen in the sort dialog ("choice" with CusName,
	 * CreateDate or Amount); monthStartDate and monthEndDate are the yyyy-MM-dd bounds of the
	 * current month set by getCurdata.
	 */
	String filter = "", passData = "", monthStartDate = "", monthEndDate = "";
	ArrayList<String> QuoteArray = new ArrayList<String>();
	ArrayList<String> QuoteId = new ArrayList<String>();
	Context c = getActivity();
    /*For Share PDF*/
	// Sales Tax as in web application
	String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "",
			street = "", city = "", state = "", country = "", zipCode = "",
			taxName = "", taxAmntPer = "", curNm = "", companyName = "",
			cEmail = "", cPhoneNo = "", active = "", billAdd = "",
			billCity = "", billState = "", billZip = "", billCountry = "",
			shipAdd = "", shipCity = "", shipState = "", shipZip = "",
			shipCountry = "", saleTaxAmnt = "";
	/**
	 * Status passed to the list, search and sort queries and to the query onItemClick re-runs;
	 * changing it here changes which estimates appear and which one a tapped position resolves to.
	 */
	String salesOrderStatus = "E";
	/**
	 * The days back from today that the list, its search and its sorts cover: 30 here, 7 in
	 * QuoteListWeekly and 365 in QuoteListYearly.
	 */
	String days = "30";
	final int N;
	/**
	 * Passed unchanged to getSalesQuotesListValue by the bulk convert action and by Task6.
	 */
	String order;
	String archive;
	String finalproduct;
	boolean updateResult;
	/**
	 * Image strings of the tapped quote, filled by onItemClick from the quote's image rows and
	 * read by QuoteImages; sized to at least five.
	 */
	public String[] imagestr;
	/**
	 * The three attachment paths of the tapped quote, split from its FilePath column. For a file
	 * that exists the name is cut to the bare file name and the matching String field below holds
	 * its Base64 content for QuoteMailTask.
	 */
	String firstFileName, secondFileName, thirdFileName;
	String firstFileString, secondFileString, thirdFileString;
	/**
	 * Value of the GotoPaid preference, read when the convert dialog is confirmed.
	 */
	String checkAccount;
	DatePickerDialog.OnDateSetListener date;
	DatePickerDialog.OnDateSetListener date1;

	/**
	 * Gives the fields without initializers their starting values and builds the two date-set
	 * listeners of the recurring dialog. The listeners write into strdate and enddate, which exist
	 * only after the recurring dialog has been built, so they must not fire before it.
	 */
	public QuoteListMonthly() {
		N = 30;
		order = "";
		archive = "false";
		finalproduct = "";
		updateResult = false;
		imagestr = new String[5];
		firstFileName = "";
		secondFileName = "";
		thirdFileName = "";
		firstFileString = "";
		secondFileString = "";
		thirdFileString = "";
		checkAccount = "";

		// Start date must lie after today's date
		date = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker picker, int year, int month,
					int dayOfMonth) {
				System.out.println("151");
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, month);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				// The picked date is formatted and parsed back through MM/dd/yyyy so it compares
				// with defDate at day precision. Picking today itself is not after today, so the
				// label turns red and the start-date toast shows.
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",
						Locale.US);
				String selected = sdf.format(myCalendar.getTime());
				date5 = new Date();
				date4 = new Date();
				try {
					date5 = sdf.parse(selected);
					date4 = sdf.parse(defDate);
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
				// The label is updated even when the date was rejected; the save button parses
				// both labels again and repeats the checks before anything is sent.
				updateLabel2();
			}
		};

		// End date must lie after the chosen start date
		date1 = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker picker, int year, int month,
					int dayOfMonth) {
				System.out.println("152");
				myCalendar1.set(Calendar.YEAR, year);
				myCalendar1.set(Calendar.MONTH, month);
				myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",
						Locale.US);
				String selected = sdf.format(myCalendar1.getTime());
				date5 = new Date();
				date3 = new Date();
				try {
					date5 = sdf.parse(selected);
					// The end date is compared with whatever the start label shows at that moment,
					// so moving the start later can make an earlier accepted end date fail when
					// saving.
					date3 = sdf.parse(strdate.getText().toString());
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
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		// Without a container nothing is inflated or wired up, and none of the fields below are
		// set.
		if (parent == null)
			return null;
		view = (LinearLayout) inflater.inflate(R.layout.activity_layout_quote,
				parent, false);

		dataBaseHandler = new DataBaseHandler(getActivity());
		tx_hide = (TextView) view.findViewById(R.id.tv_hide);
		// open() returns the handler to use, so its result replaces the instance created just
		// before.
		dataBaseHandler = dataBaseHandler.open();
		marshMallowPermission = new MarshMallowPermission(getActivity());

		setHasOptionsMenu(true);

		try {

			// The saved language is applied before any string is read, and it sets lang, which
			// later picks the server endpoint for share, print and mail.
			setlang();

			// loadPreferences must run before getCurdata and before any list query, since store,
			// userid, logintype, usercode and the company id used there all come from it.
			loadPreferences();
			getCurdata();

			// Today in MM/dd/yyyy, fixed when the view is created. It is the issue date for
			// conversions and commissions, the lower bound for a recurring start date and the date
			// stored with a sent mail.
			defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US)
					.format(new Date());

			listView = (ListView) view.findViewById(R.id.listQuote);
			listView.setOnTouchListener(this);
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

		} catch (Exception we) {
			we.printStackTrace();
		}

		return view;
	}

	@Override
	public void onPause() {

		// The progress dialog is a single shared field that each task replaces; dismissing it here
		// keeps it from outliving the window when the user leaves mid-task.
		if (proDialog != null)
			proDialog.dismiss();

		super.onPause();
	}

	/**
	 * Copies the session values from the default shared preferences. A missing key gives null,
	 * except companyid, which becomes "0" when missing or empty so it can be passed to the list
	 * queries and compared in the mail dialog. The currency symbol is also pushed into the app
	 * singleton.
	 */
	private void loadPreferences() {

		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		emailid = sharedPrefs.getString("useremail", null);
		store = sharedPrefs.getString("storeid", null);

		userid = sharedPrefs.getString("userid", null);

		symbol = sharedPrefs.getString("currency", null);
		format = sharedPrefs.getString("format", null);

		thoushand = sharedPrefs.getString("thoushand", null);
		place = sharedPrefs.getString("place", null);
		dateformat = sharedPrefs.getString("dateformat", null);
		logintype = sharedPrefs.getString("logintype", null);
		usercode = sharedPrefs.getString("usercode", null);
		getcompid = sharedPrefs.getString("companyid", null);

		if (getcompid == null) {
			getcompid = "0";
		}
		if (getcompid.isEmpty()) {
			getcompid = "0";
		}
		app.setCurrency(symbol);

	}

	/**
	 * Builds finalimg as a JSON object with one "Images" array. Each non-null slot of imagestr
	 * becomes an entry with a fixed image name, its string as the stream and an image id of "0".
	 * When the app holds no image array the result is an object with an empty array.
	 */
	public void QuoteImages() {

		finalimg = "";

		JSONArray filterarr7 = new JSONArray();
		// The loop runs only when the app holds an image array. It reads this fragment's imagestr,
		// not imgstr, and its bound comes from app.getStringimageDetail().
		imgstr = app.getStringimage();
		if (imgstr != null)
			for (int i = 0; i < app.getStringimageDetail().length; i++) {

				// Null slots are skipped, so five slots holding two image strings produce two
				// entries.
				if (imagestr[i] != null) {
					JSONObject secinput7 = new JSONObject();
					try {

						secinput7.put("ImageName", "abc");
						secinput7.put("ImageStream", imagestr[i]);

						secinput7.put("ImageID", "0");

						filterarr7.put(secinput7);

						System.out.println(filterarr7);

						System.out.println(secinput7);

					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
			}

		JSONObject filterinput7 = new JSONObject();
		try {

			System.out.println(filterarr7);
			filterinput7.put("Images", filterarr7);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		// finalimg is only a string; the share, print and mail requests send it as ImageXML, and
		// each of them clears it after the reply.
		finalimg = filterinput7.toString();

	}

	/**
	 * True only when an active network exists and reports both available and connected. Every
	 * action that contacts the server checks this before starting its task.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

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
	 * Rebuilds the list each time the fragment resumes, and also when a search, a sort, a delete
	 * or the end of the action mode calls it directly.
	 */
	@Override
	public void onResume() {
		super.onResume();

		try {

			// A fresh eight-slot array replaces the image details left from the quote tapped
			// before.
			app.stringimageDetail = new String[8];

			// Task5 does all its work in onPostExecute, so the rows arrive after this method has
			// returned; the arguments are not read by it.
			new Task5().execute(searchintent, store, userid);

			rowItems = null;
			rowItems = new ArrayList<Quote_model>();

			adapter = new Quotelistviewadapter(getActivity(),
					R.layout.quote_row_new, rowItems);
			// The adapter is set here on an empty list; Task5 appends to the same rowItems and
			// sets the adapter again to show them.
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);

			mulselection();

			adapter.notifyDataSetChanged();

		} catch (Exception d) {
			d.printStackTrace();
		}
	}

    /**
     * Installs the contextual action mode of the list. While it is open the toolbar of the hosting
     * QuoteNewList is hidden, checked rows are tracked by the adapter, and the two menu actions
     * act on every selected quote. Closing the mode restores the toolbar and reloads the list.
     */
    public void mulselection(){

        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {




            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {
                // The count is kept as text for the toast shown after the delete action.
                final int checkedCount = listView.getCheckedItemCount();
                mode.setTitle(checkedCount + " "+ getResources().getString(R.string.selected));
                coountselected = String.valueOf(checkedCount);
                // The adapter keeps its own selection set, which the actions below read, so the
                // list's checked state and the adapter's set must change together.
                adapter.toggleSelection(position);
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                ((QuoteNewList) getActivity()).toolbar.setVisibility(View.GONE);
                mode.getMenuInflater().inflate(R.menu.menu_estimate, menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                try {
                    switch (item.getItemId()) {

                        // This action removes every selected quote from the local database. It
                        // walks the selection from its last entry to its first and skips entries
                        // whose value is false.
                        case R.id.sendmail:
                            SparseBooleanArray selected = adapter.getSelectedIds();
                            for (int i = (selected.size() - 1); i >= 0; i--) {
                                if (selected.valueAt(i)) {
                                    String _quoteNo = adapter.getItem(selected.keyAt(i)).getQuoteNo();
                                    String strquotenoBID  = _quoteNo;

                                    // split the quote number into its text prefix and trailing number
                                    String[] parts = strquotenoBID.split("(?<=\\D)(?=\\d+\\b)");
                                    // Example: a displayed number "QO15" splits into "QO" and
                                    // "15", and only "15" is used to look up the QuoteID. A number
                                    // with no switch from letters to trailing digits yields one
                                    // part, so parts[1] throws and the catch below reloads the
                                    // list.
                                    String Bid = parts[0];
                                    String quotenumper = parts[1];
                                    if (quotenumper != null) {
                                        quoteid = "";
                                        Cursor cur12 = dataBaseHandler.getQuoteIdfirmails(quotenumper);
                                        if (cur12.getCount() != 0) {
                                            for (int j = 0; j < cur12.getCount(); j++) {
                                                quoteid = cur12.getString(cur12
                                                        .getColumnIndex("QuoteID"));
                                                // Each row that getQuoteIdfirmails returns for that
                                                // number is deleted by its QuoteID.
                                                Boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                                                System.out.println("delResult :" + delResult);


                                            }
                                        }

                                    }


                                }
                            }
                            // The toast reports how many rows were selected, taken from the last
                            // check-state change.
                            Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.estimate)+": "+ coountselected,
                                    Toast.LENGTH_SHORT).show();

                            // finish() runs onDestroyActionMode, which shows the toolbar again and
                            // reloads the list without the deleted quotes.
                            mode.finish();
                            return true;
                        // This action turns every selected quote into an invoice, taking the same
                        // branches as Convert.onPostExecute: commission handling for ordinary
                        // users and store numbering settings for super admins.
                        case R.id.archivemul:
                            SparseBooleanArray selected1 = adapter.getSelectedIds();
                            // Reads the user's commission rate and whether it applies; with
                            // several rows the values of the last row are kept.
                            Cursor commCursor = dataBaseHandler.getUserCommission(store, userid);
                            for (int i = 0; i < commCursor.getCount(); i++) {
                                getcommsion = commCursor.getString(commCursor.getColumnIndex("Commission"));
                                chkaplycomision = commCursor.getString(commCursor.getColumnIndex("ApplyCommission"));
                                commCursor.moveToNext();
                            }
                            for (int i = (selected1.size() - 1); i >= 0; i--) {

                                if (selected1.valueAt(i)) {


                                    String _quoteNo = adapter.getItem(selected1.keyAt(i)).getQuoteNo();
                                    String strquotenoBID = _quoteNo;

                                    String[] parts = strquotenoBID.split("(?<=\\D)(?=\\d+\\b)");
                                    String Bid = parts[0];
                                    String quotenumper = parts[1];
                                    if (quotenumper != null) {
                                        quoteid = "";
                                        Cursor cur12 = dataBaseHandler.getQuoteIdfirmails(quotenumper);
                                        if (cur12.getCount() != 0) {
                                            for (int j = 0; j < cur12.getCount(); j++) {
                                                quoteid = cur12.getString(cur12
                                                        .getColumnIndex("QuoteID"));
                                                Calendar c = Calendar.getInstance();
                                                // The invoice due date is one month from today,
                                                // formatted MM/dd/yyyy in the default locale; the
                                                // issue date is defDate.
                                                c.add(Calendar.MONTH, 1);
                                                Date date = c.getTime();
                                                String formattedDate = new SimpleDateFormat("MM/dd/yyyy").format(date);
                                                // Ordinary users: when commission applies, the
                                                // quote's SubTotal times the rate over 100 is
                                                // recorded, e.g. a subtotal of 200 at rate 5 gives
                                                // "10.0". Stock of inventory-tracked products is
                                                // reduced through newstock in every branch.
                                                if (!logintype.equals("SuperAdmin")) {
                                                    if ("true".equals(chkaplycomision)) {
                                                        Cursor subCursor = dataBaseHandler.getSalesQuotesListValue(quoteid, store, order);
                                                        String quoteSubtotal = subCursor.getString(subCursor.getColumnIndex("SubTotal"));
                                                        Boolean convresult = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate, formattedDate);
                                                        newstock(quoteid);
                                                        String abc = String.valueOf(Float.parseFloat(quoteSubtotal.toString()) * Float.parseFloat(getcommsion.toString()) / 100);
                                                        Long saveresult = dataBaseHandler.insertCommissiontotable(store, userid, quoteid, quoteSubtotal, getcommsion, abc, defDate, "N", "O", "");
                                                        System.out.println("save result :" + saveresult);
                                                    } else {

                                                        Boolean convresult = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate, formattedDate);
                                                        newstock(quoteid);

                                                    }
                                                } else {
                                                    // Super admins follow the store settings. With
                                                    // automatic invoice numbering the invoice number is
                                                    // InvPrefix followed by InvNextNumber, and the
                                                    // stored next number is raised by one; e.g. prefix
                                                    // INV and next number 41 give INV41 and store 42.
                                                    Cursor cur = dataBaseHandler.getSettings(store);
                                                    if (cur.getCount() != 0) {
                                                        String InvIsAutoGenerateNo = cur.getString(cur
                                                                .getColumnIndex("InvIsAutoGenerateNo"));
                                                        if (InvIsAutoGenerateNo != null) {
                                                            if (InvIsAutoGenerateNo.equals("true")) {

                                                                String prefix = cur.getString(cur
                                                                        .getColumnIndex("InvPrefix"));
                                                                String nextnumber = cur.getString(cur
                                                                        .getColumnIndex("InvNextNumber"));
                                                                String invoiceno = prefix + nextnumber;
                                                                Boolean convresult1 = dataBaseHandler.ConvertEstimateToInvoicePrefix(quoteid, defDate, formattedDate, "true", invoiceno, nextnumber);
                                                                String newnextnumer = String.valueOf(Integer.parseInt(nextnumber) + 1);

                                                                dataBaseHandler.updateSettingsInvxt(store, newnextnumer);
                                                                newstock(quoteid);

                                                            } else {

                                                                // Numbering switched off: the quote is converted
                                                                // with an empty custom number.
                                                                Boolean convresult1 = dataBaseHandler.ConvertEstimateToInvoiceFasle(quoteid, defDate, formattedDate, "");
                                                                newstock(quoteid);
                                                            }
                                                        } else {
                                                            // No numbering flag in the settings row, or no
                                                            // settings row at all below: a plain conversion, as
                                                            // for ordinary users without commission.
                                                            Boolean convresult2 = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate, formattedDate);
                                                            newstock(quoteid);
                                                        }
                                                    } else {
                                                        Boolean convresult2 = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate, formattedDate);
                                                        newstock(quoteid);
                                                    }


                                                }
                                                // Moves to the next matching row so each QuoteID
                                                // found for the number is converted.
                                                cur12.moveToNext();



                                            }
                                        }
                                    }

                                }


                            }

                            // finish() ends the mode, which restores the toolbar and reloads the
                            // list.
                            mode.finish();
                            Toast.makeText(getActivity(),getResources().getString(R.string.convertedsuccessfully),
                                    Toast.LENGTH_SHORT).show();

                            return true;



                        default:
                            return false;
                    }
                } catch (Exception e) {
                    // Any failure, such as a quote number without trailing digits or a non-numeric
                    // amount, is logged and the list reloaded; quotes already converted earlier in
                    // the loop stay converted.
                    e.printStackTrace();
                    onResume();
                    return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                ((QuoteNewList) getActivity()).toolbar.setVisibility(View.VISIBLE);
                // Reloading here refreshes the list after either action and clears the adapter's
                // selection along with the old rows.
                onResume();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed.
                return false;
            }

        });

    }



    @Override
    public void onClick(View v) {
        final int id = v.getId();

    }

    /**
     * The estimates of the last days that the list shows.
     */
    Cursor estimates() {
        // The status is salesOrderStatus, the payment mode is fixed at "0" and the company id
        // comes from preferences. Unlike the search and sort queries, this one is given no day
        // count.
        return dataBaseHandler.getEstimateMonthly(salesOrderStatus, "0", getcompid);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        try{

            Cursor quote_cursor;

            // The cursor picked here has to match the query that filled the list: same status,
            // payment mode "0", the days and company id. If it doesn't, `position` points at a
            // different estimate.
            if(searchintent.equals("search"))
            {
                quote_cursor=dataBaseHandler.searchEstimatesNew(searchword,salesOrderStatus,"0",days,getcompid);
            }
            else if (filter.equals("choice")) {
                if (passData.equals("CusName")) {
                    quote_cursor = dataBaseHandler.getSortEsCustomer(salesOrderStatus,"0",days,getcompid);
                } else if (passData.equals("CreateDate")) {
                    quote_cursor = dataBaseHandler.getSortEsCredate(salesOrderStatus,"0",days,getcompid);
                } else if (passData.equals("Amount")) {
                    quote_cursor = dataBaseHandler.getSortEsAmnt(salesOrderStatus,"0",days,getcompid);
                } else {
                    quote_cursor = null;
                }
            } else {

                quote_cursor = estimates();
            }

            if(quote_cursor.getCount()==0){}else {


                // The loop advances through every row but reads only the one at position; a
                // position beyond the cursor copies nothing.
                for (int i = 0; i < quote_cursor.getCount(); i++) {

                    if(i==position) {

                        quoteid = quote_cursor.getString(quote_cursor.getColumnIndex("QuoteID"));
                        quoteNo = quote_cursor.getString(quote_cursor.getColumnIndex("QuoteNo"));

                        // The display number depends on the role. Super admins get the creating
                        // user's UserCode as prefix when that user is found, else QO for rows with
                        // SyncType "O" and QW otherwise. Other users get their own usercode, e.g.
                        // usercode U7 and QuoteNo 15 give U715. CustomInvoiceNo is not used here;
                        // the mail subject applies it separately.
                        if (logintype.equals("SuperAdmin")) {
                            String createdby = quote_cursor.getString(quote_cursor.getColumnIndex("CreatedBy"));

                            Cursor quoteDetails = dataBaseHandler.getUserQuoteNo(store, userid, createdby);

                            if (quoteDetails.getCount() != 0) {
                                String SyncId = quoteDetails.getString(quoteDetails.getColumnIndex("UserCode"));
                                quoteno = SyncId + quote_cursor.getString(quote_cursor.getColumnIndex("QuoteNo"));
                            } else {
                                String syncType = quote_cursor.getString(quote_cursor.getColumnIndex("SyncType"));
                                if (syncType.equals("O")) {
                                    quoteno = "QO" + quote_cursor.getString(quote_cursor.getColumnIndex("QuoteNo"));
                                } else {
                                    quoteno = "QW" + quote_cursor.getString(quote_cursor.getColumnIndex("QuoteNo"));
                                }
                            }

                        } else {
                            quoteno = usercode + quote_cursor.getString(quote_cursor.getColumnIndex("QuoteNo"));
                        }

                        subject = quote_cursor.getString(quote_cursor.getColumnIndex("Subject"));
                        stage = quote_cursor.getString(quote_cursor.getColumnIndex("Stage"));
                        term = quote_cursor.getString(quote_cursor.getColumnIndex("TermID"));
                        createBy = quote_cursor.getString(quote_cursor.getColumnIndex("CreatedBy"));
                        discription = quote_cursor.getString(quote_cursor.getColumnIndex("Description"));
                        csubtotal = quote_cursor.getString(quote_cursor.getColumnIndex("SubTotal"));
                        grandtotal = quote_cursor.getString(quote_cursor.getColumnIndex("GrandTotal"));
                        discountmain = quote_cursor.getString(quote_cursor.getColumnIndex("Discount"));
                        ctaxper = quote_cursor.getString(quote_cursor.getColumnIndex("SalesTax"));
                        shiptotal = quote_cursor.getString(quote_cursor.getColumnIndex("ShippingTotal"));
                        createDate = quote_cursor.getString(quote_cursor.getColumnIndex("CreateDate"));
                        salesOrderDate = quote_cursor.getString(quote_cursor.getColumnIndex("SalesOrderDate"));
                        currencyValue = quote_cursor.getString(quote_cursor.getColumnIndex("Currency"));
                        sqSyncId = quote_cursor.getString(quote_cursor.getColumnIndex("SQSyncId"));
                        taxname = quote_cursor.getString(quote_cursor.getColumnIndex("TaxName"));
                        inclusive = quote_cursor.getString(quote_cursor.getColumnIndex("Inclusive"));
                        taxname2 = quote_cursor.getString(quote_cursor.getColumnIndex("TaxName2"));
                        tax2 = quote_cursor.getString(quote_cursor.getColumnIndex("Tax2"));
                        inclusive2 = quote_cursor.getString(quote_cursor.getColumnIndex("Inclusive2"));
                        taxname3 = quote_cursor.getString(quote_cursor.getColumnIndex("TaxName3"));
                        tax3 = quote_cursor.getString(quote_cursor.getColumnIndex("Tax3"));
                        inclusive3 = quote_cursor.getString(quote_cursor.getColumnIndex("Inclusive3"));
                        taxtype = quote_cursor.getString(quote_cursor.getColumnIndex("TaxType"));
                        custId = quote_cursor.getString(quote_cursor.getColumnIndex("CustomerID"));
                        filePathName = quote_cursor.getString(quote_cursor.getColumnIndex("FilePath"));
                        cusfield1 = quote_cursor.getString(quote_cursor.getColumnIndex("Field1"));
                        cusfield2 = quote_cursor.getString(quote_cursor.getColumnIndex("Field2"));
                        cusfield3 = quote_cursor.getString(quote_cursor.getColumnIndex("Field3"));
                        cusfield4 = quote_cursor.getString(quote_cursor.getColumnIndex("Field4"));
                        compmailid = quote_cursor.getString(quote_cursor.getColumnIndex("CompanyID"));
                        cusfield1value = quote_cursor.getString(quote_cursor.getColumnIndex("Field1Value"));
                        cusfield2value = quote_cursor.getString(quote_cursor.getColumnIndex("Field2Value"));
                        cusfield3value = quote_cursor.getString(quote_cursor.getColumnIndex("Field3Value"));
                        cusfield4value = quote_cursor.getString(quote_cursor.getColumnIndex("Field4Value"));


                        // These two columns are read in their own try block, so a cursor without
                        // them leaves the previous values instead of ending the whole load.
                        try {
                            // custom invoice
                            getcuscheck = quote_cursor.getString(quote_cursor.getColumnIndex("CustomNoCheck"));
                            getcusvalue = quote_cursor.getString(quote_cursor.getColumnIndex("CustomInvoiceNo"));
                        }
                        catch (Exception e){}

                        getestNext= quote_cursor.getString(quote_cursor.getColumnIndex("EstNextNumber"));

                        disAmount= quote_cursor.getString(quote_cursor.getColumnIndex("DiscountValue"));
                        disType= quote_cursor.getString(quote_cursor.getColumnIndex("DiscountType"));
                        custTax= quote_cursor.getString(quote_cursor.getColumnIndex("CustTaxNumber"));
                        String balance= quote_cursor.getString(quote_cursor.getColumnIndex("DebitAmount"));

                        // An empty DebitAmount is sent as "0"; any other value is passed on as
                        // stored.
                        if(balance.isEmpty()){
                            getDebitAmount = "0";
                        }
                        else {
                            getDebitAmount= balance.toString();
                        }



                        // The customer's email and mobile prefill the mail dialog, and its
                        // CustSyncId goes to the server tasks. With no customer row these keep the
                        // values of an earlier tap.
                        Cursor customerMobile = dataBaseHandler.getCustomerValue(custId);

                        if (customerMobile.getCount() == 0) {
                        } else {

                            cemail = customerMobile.getString(customerMobile.getColumnIndex("CEmail"));
                            CMobile = customerMobile.getString(customerMobile.getColumnIndex("CMobile"));
                            CCustSyncId = customerMobile.getString(customerMobile.getColumnIndex("CustSyncId"));
                            czipcode = customerMobile.getString(customerMobile.getColumnIndex("BillingZipCode"));

                        }

                        System.out.println("image value quoteid :"+quoteid);

                        // The image details are cleared first; a quote without image rows leaves
                        // finalimg empty, so no image list is sent for it.
                        app.setStringimageDetail(null);
                        finalimg = "";
                        Cursor topimage = dataBaseHandler.getSalesQuotesImgValue(quoteid);

                        if (topimage.getCount() == 0) {

                        } else {
                            // Sized to at least five, so up to five images fit the default and
                            // more images get a longer array. Three image rows give five slots
                            // whose last two stay null, which QuoteImages skips.
                            imagestr = new String[Math.max(5, topimage.getCount())];
                            for (int j = 0; j < topimage.getCount(); j++) {
                                imagestr[j] = topimage.getString(topimage.getColumnIndex("Images"));
                                Log.e("pairs for Quote list", "Quote list" + imagestr[j]);
                                System.out.println("image value");
                                topimage.moveToNext();
                            }

                            app.setStringimageDetail(imagestr);
                            QuoteImages();
                        }


                        // The signature image name, or empty, is passed on to the detail screen by
                        // Task6.
                        Cursor customerSign = dataBaseHandler.getSalesQuotesImgSign(quoteid);

                        if (customerSign.getCount() == 0) {

                            getcustomerSign = "";
                        } else {

                            getcustomerSign = customerSign.getString(customerSign.getColumnIndex("SignImageName"));
                        }

                        System.out.println("image value 123");

                        // Latitude and longitude of the quote's location, or empty strings when
                        // none is stored; Task6 passes both to the detail screen.
                        Cursor quotelocation = dataBaseHandler.getloationfromquote(quoteid);

                        if (quotelocation.getCount() == 0) {

                            getlat="";
                            getlong="";
                        }

                        else
                        {
                            getlat= quotelocation.getString(quotelocation.getColumnIndex("latitude"));
                            getlong= quotelocation.getString(quotelocation.getColumnIndex("longitude"));

                        }
                    }

                    quote_cursor.moveToNext();
                }
            }

            // The payload builders all read quoteid and reset their own output first. The server
            // tasks send these strings, and share, print and mail clear the product, service,
            // payment, tax and image ones after a reply.
            productData();
            serviceAndTimeData();
            paymentData();
            taxData();

            customjson();
            InvoiceLocationXML();
            SalesTerritoryUploadXML();
            TerritoryCustomerMappingUploadXML();

        }
        catch (Exception e){e.printStackTrace(); }


        // A new dialog is built on each tap; the button listeners below capture it so each action
        // can dismiss it.
        final Dialog dialogoption = new Dialog(getActivity());
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.estimatedetail_option);
        dialogoption.setTitle(R.string.Estimate);


        Button editestimate = (Button) dialogoption.findViewById(R.id.editestimate);
        Button deleteestimate = (Button) dialogoption.findViewById(R.id.deleteestimate);
        Button mailestimate = (Button) dialogoption.findViewById(R.id.mailestimate);
        Button convertestimate = (Button) dialogoption.findViewById(R.id.convertestimate);
        Button cancelestimatedet = (Button) dialogoption.findViewById(R.id.cancelestimatedet);
        Button recurringestimate = (Button) dialogoption.findViewById(R.id.recurringestimate);
        Button printestimate = (Button) dialogoption.findViewById(R.id.print);

        Button customerSign = (Button) dialogoption.findViewById(R.id.signature);
        Button shareestimate = (Button) dialogoption.findViewById(R.id.shareetimate);


        /*share PDF*/
        shareestimate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without storage permission this only requests it; the user must press share
                // again after granting it.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                }
                else{
                    if (isOnline()) {
                        dialogoption.dismiss();

                    // Settings and customer columns are read by position, so these indexes must
                    // match the column order of those queries. The same block appears in print,
                    // recurring and mail.
                    Cursor settingcur = dataBaseHandler.getSettings(store);
                    if (settingcur.getCount() != 0) {
                        emailId = settingcur.getString(2);
                        storeNm = settingcur.getString(3);
                        phoneNo = settingcur.getString(4);
                        Url = settingcur.getString(5);
                        street = settingcur.getString(6);
                        city = settingcur.getString(7);
                        state = settingcur.getString(8);
                        country = settingcur.getString(9);
                        zipCode = settingcur.getString(10);
                        taxName = settingcur.getString(12);
                        curNm = settingcur.getString(14);
                        gstNumber = settingcur.getString(40);
                    }
                    Cursor customerInfo;

                    customerInfo = dataBaseHandler.getCustomerValue(custId);
                    if (customerInfo.getCount() != 0) {
                        companyName = customerInfo.getString(3);
                        cEmail = customerInfo.getString(5);
                        cPhoneNo = customerInfo.getString(6);
                        active = customerInfo.getString(8);
                        billAdd = customerInfo.getString(9);
                        billCity = customerInfo.getString(10);
                        billState = customerInfo.getString(11);
                        billZip = customerInfo.getString(12);
                        billCountry = customerInfo.getString(13);
                        shipAdd = customerInfo.getString(14);
                        shipCity = customerInfo.getString(15);
                        shipState = customerInfo.getString(16);
                        shipZip = customerInfo.getString(17);
                        shipCountry = customerInfo.getString(18);
                        // The coordinates and tax number are read by column name and keep their
                        // previous values when the customer is not found.
                        customerLati = customerInfo.getString(customerInfo.getColumnIndex("CustLatitude"));
                        customerlongi = customerInfo.getString(customerInfo.getColumnIndex("CustLongitude"));
                        cuistomergstin= customerInfo.getString(customerInfo.getColumnIndex("TaxNumber"));

                    }

                        /*Sales Tax */
                    if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {


                        float saleTax = (Float.valueOf(csubtotal) * Float.valueOf(ctaxper)) / 100;
                        saleTaxAmnt = String.valueOf(saleTax);
                        System.out.println("saleTaxAmnt :" + String.valueOf(saleTax));

                    } else {

                        saleTaxAmnt = "0.00";
                    }
                    if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
                        taxAmntPer = ctaxper;

                    } else {
                        taxAmntPer = "0.00";
                    }
                    System.out.println("saleTaxAmnt mail :" + saleTaxAmnt);
                    System.out.println("taxAmntPer mail :" + taxAmntPer);
                    // Tells ShareEstimatePDF to download the PDF and open the share chooser once
                    // the server replies with "200".
                    statusDownload = true;

                    try {
                        new ShareEstimatePDF().execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!isOnline()) {
                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
                }

            }
        });

        customerSign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The options dialog is closed first. The signature screen gets the quote id, and
                // this activity is finished, so returning from the signature starts the list anew.
                dialogoption.dismiss();
                if (isOnline())
                {
                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                        marshMallowPermission.requestPermissionForExternalStorage();
                    } else {
                        Intent p = new Intent(getActivity(), CustomerSignImage.class).putExtra("Sign", "Sign").putExtra("quoteid", quoteid);
                        startActivity(p);
                        getActivity().finish();
                    }
                }
                else{
                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }

            }
        });

        printestimate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Print needs a connection; the same settings, customer and sales-tax values as
                // for sharing are gathered first, since DownloadPDF sends them.
                if(isOnline()) {

                    dialogoption.dismiss();

                    final Cursor settingcur = dataBaseHandler.getSettings(store);

                    if (settingcur.getCount() != 0) {

                        emailId = settingcur.getString(2);
                        storeNm = settingcur.getString(3);
                        phoneNo = settingcur.getString(4);
                        Url = settingcur.getString(5);
                        street = settingcur.getString(6);
                        city = settingcur.getString(7);
                        state = settingcur.getString(8);
                        country = settingcur.getString(9);
                        zipCode = settingcur.getString(10);
                        taxName = settingcur.getString(12);
                        curNm = settingcur.getString(14);
                        gstNumber = settingcur.getString(40);
                    }
                    Cursor customerInfo = dataBaseHandler.getCustomerValue(custId);

                    if (customerInfo.getCount() != 0) {

                        companyName = customerInfo.getString(3);
                        cEmail=customerInfo.getString(5);
                        cPhoneNo=customerInfo.getString(6);
                        active=customerInfo.getString(8);
                        billAdd=customerInfo.getString(9);
                        billCity=customerInfo.getString(10);
                        billState=customerInfo.getString(11);
                        billZip=customerInfo.getString(12);
                        billCountry=customerInfo.getString(13);
                        shipAdd=customerInfo.getString(14);
                        shipCity=customerInfo.getString(15);
                        shipState=customerInfo.getString(16);
                        shipZip=customerInfo.getString(17);
                        shipCountry=customerInfo.getString(18);

                    }

                    /*Sales Tax */
                    if(!ctaxper.isEmpty() && !ctaxper.equals("0.00")){


                        float saleTax= (Float.valueOf(csubtotal)*Float.valueOf(ctaxper))/100;
                        saleTaxAmnt=String.valueOf(saleTax);
                        System.out.println("saleTaxAmnt :"+String.valueOf(saleTax));

                    }
                    else
                    {

                        saleTaxAmnt="0.00";
                    }

                    if(!ctaxper.isEmpty() && !ctaxper.equals("0.00")){
                        taxAmntPer= ctaxper;

                    }
                    else
                    {

                        taxAmntPer="0.00";
                    }
                    System.out.println("saleTaxAmnt mail :"+saleTaxAmnt);
                    System.out.println("taxAmntPer mail :"+taxAmntPer);
                    statusDownload = true;
                    // The rest runs once the download task has delivered its result, so the UI
                    // thread is not held while the request is in flight; a cancelled task skips it.
                    new DownloadPDF() {
                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                    try {
                        Log.e("reslus isflkjasfdlkjas", "" + result);
                        // The result must be JSON with a "success" key. Only "200" sets the file
                        // name from "msg". Any other code leaves the name empty, so the print
                        // fetch and the print screen below are skipped.
                        JSONObject jsonObject = new JSONObject(result);
                        File file;
                        String fileName = "";
                        String success = jsonObject.getString("success");
                        if(success.equals("200")){
                            System.out.println("yes");
                            String status = jsonObject.getString("msg");
                            fileName = status;


                        }

                        /*
                          Here getting external storage state to store pdf in it
                         */
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
                            File pdfDirPath = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");

                            File pdfdeletepath = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                            Log.e("File Location for delete","" + pdfDirPath);
                            File[] files = pdfdeletepath.listFiles();
                            if (files != null)
                            {


                                    for (File f : files){
                                        if(f != null){
                                            f.delete();}
                                    }
                            }

                            if (!pdfDirPath.exists()) {
                                Log.e("going to make new directory","@@@@@@@@@");
                                pdfDirPath.mkdirs();

                            } else{
                                Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");}
                            // get() waits only for PrintPDF's background step, which just stores
                            // the URL; the download itself is enqueued in PrintPDF's
                            // onPostExecute.
                            if(fileName!=null && !fileName.isEmpty())
                            {   PrintPDF printPDF = new PrintPDF();
                                // PrintPDF queues the download of test.pdf; the print intent
                                // below waits for that download to complete.
                                printPDF.execute(fileName).get();}



                            file = pdfDirPath;


                        } else {
                            Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");
                            // Same steps against the app's private files folder when external
                            // storage is not mounted.
                            File pdfDirPath = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");

                            File pdfdeletepath = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                            Log.e("File Location for delete","" + pdfDirPath);
                            File[] files = pdfdeletepath.listFiles();
                            if (files != null)
                            {


                                for (File f : files){
                                    if(f != null){
                                        f.delete();}
                                }
                            }

                            if (!pdfDirPath.exists()) {
                                Log.e("going to make new directory","@@@@@@@@@");
                                pdfDirPath.mkdirs();


                            } else{
                                Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");}
                            if(fileName!=null && !fileName.isEmpty())
                            {   PrintPDF printPDF = new PrintPDF();
                                printPDF.execute(fileName).get();}
                            file = pdfDirPath;
                        }

                        // The print screen is pointed at "test.pdf" in the chosen folder once its
                        // queued download has completed. A missing file is only logged.
                        File pdfFile = new File(file + "/" + "test.pdf");
                        if (pdfFile.exists()) {

                            Log.e("file is here", "" + pdfFile.getAbsolutePath());
                        } else {
                            Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE", "file does not exist" + pdfFile.getAbsolutePath());
                        }
                        Log.e("Print pdf file path","filepath"+pdfFile.getPath());

                        Intent objIntent = new Intent(getActivity(), PrintDialogActivity.class);
                        objIntent.setDataAndType((Uri.fromFile(pdfFile)), "application/pdf");
                        objIntent.putExtra("InvoicePrint", "InvoicePrint");
                        // Only a reply with code "200" gives a file name, so only then is the
                        // print screen started.
                        if(fileName!=null && !fileName.isEmpty()) {
                            PrintDialogActivity.startOnceDownloaded(getActivity(), objIntent);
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
                else if (!isOnline()) {

                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }

            }

        });



        recurringestimate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The options dialog is closed and a new recurring dialog is built each time;
                // strdate and enddate are the fields the date listeners write into.
                dialogoption.dismiss();
                final Dialog recurringDialog = new Dialog(getActivity());
                recurringDialog.setContentView(R.layout.recurring_dialog);
                recurringDialog.setTitle("Recurring");

                strdate = (TextView) recurringDialog.findViewById(R.id.startdate);
                enddate = (TextView) recurringDialog.findViewById(R.id.enddate);
                final CheckBox noend = (CheckBox) recurringDialog.findViewById(R.id.noend);
                final Spinner freq = (Spinner) recurringDialog.findViewById(R.id.Criteriafreq);
                final Button reccancel = (Button) recurringDialog.findViewById(R.id.reccancel);
                final Button recsave = (Button) recurringDialog.findViewById(R.id.recsave);
                final Button printestimate = (Button) dialogoption.findViewById(R.id.print);

                // Prefills the start with tomorrow and the end with the day after, both
                // MM/dd/yyyy, which pass the save checks as they stand.
                updateLabel();
                updateLabel1();

                /*
                Date Picker for start date and end date not less than select date
                 */
                noend.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // With no end date, the end label is cleared, made unclickable and its red
                        // border removed; saving then sends an empty end date. Unticking restores
                        // the day-after-tomorrow default.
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

                strdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on the day this fragment was created plus one.
                        // DatePickerDialog takes a zero-based month, which matches Calendar.MONTH.
                        new DatePickerDialog(getActivity(), date, myCalendar2
                                .get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH),
                                myCalendar2.get(Calendar.DAY_OF_MONTH)+1).show();
                        System.out.println("121");

                    }
                });
                enddate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The end picker opens on the creation day plus two, so its default lies
                        // after the default start.
                        new DatePickerDialog(getActivity(), date1, myCalendar3
                                .get(Calendar.YEAR), myCalendar3.get(Calendar.MONTH),
                                myCalendar3.get(Calendar.DAY_OF_MONTH)+2).show();
                        System.out.println("122");

                    }
                });



                recsave.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Saving first gathers the settings, customer and sales-tax values that
                        // Recurring sends, then maps the frequency and checks the dates.
                        if(isOnline()){

                        Cursor settingcur = dataBaseHandler.getSettings(store);

                        if (settingcur.getCount() != 0) {
                            emailId = settingcur.getString(2);
                            storeNm = settingcur.getString(3);
                            phoneNo = settingcur.getString(4);
                            Url = settingcur.getString(5);
                            street = settingcur.getString(6);
                            city = settingcur.getString(7);
                            state = settingcur.getString(8);
                            country = settingcur.getString(9);
                            zipCode = settingcur.getString(10);
                            taxName = settingcur.getString(12);
                            curNm = settingcur.getString(14);
                            gstNumber = settingcur.getString(40);
                        }
                        Cursor customerInfo;

                        customerInfo = dataBaseHandler.getCustomerValue(custId);
                        if (customerInfo.getCount() != 0) {
                            companyName = customerInfo.getString(3);
                            cEmail = customerInfo.getString(5);
                            cPhoneNo = customerInfo.getString(6);
                            active = customerInfo.getString(8);
                            billAdd = customerInfo.getString(9);
                            billCity = customerInfo.getString(10);
                            billState = customerInfo.getString(11);
                            billZip = customerInfo.getString(12);
                            billCountry = customerInfo.getString(13);
                            shipAdd = customerInfo.getString(14);
                            shipCity = customerInfo.getString(15);
                            shipState = customerInfo.getString(16);
                            shipZip = customerInfo.getString(17);
                            shipCountry = customerInfo.getString(18);
                        }

                        /*Sales Tax */
                        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {


                            float saleTax = (Float.valueOf(csubtotal) * Float.valueOf(ctaxper)) / 100;
                            saleTaxAmnt = String.valueOf(saleTax);
                            System.out.println("saleTaxAmnt :" + String.valueOf(saleTax));

                        } else {

                            saleTaxAmnt = "0.00";
                        }

                        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
                            taxAmntPer = ctaxper;

                        } else {

                            taxAmntPer = "0.00";
                        }

                            // Frequency code sent to the server and stored locally: Daily "3",
                            // Weekly "0", Monthly "1", Yearly "2". Any other spinner text keeps
                            // the previous str1.
                            String selectedCriteria = freq.getSelectedItem().toString();

                            if (selectedCriteria.equals("Daily")) {
                                str1 = "3";


                            } else if (selectedCriteria.equals("Weekly")) {
                                str1 = "0";


                            } else if (selectedCriteria.equals("Monthly")) {
                                str1 = "1";


                            } else if (selectedCriteria.equals("Yearly")) {
                                str1 = "2";


                            }

                            // Each label is parsed on its own; a label that does not parse leaves
                            // its Date at the moment of saving.
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            try {
                                date3 = new Date();
                                date3 = sdf.parse(strdate.getText().toString());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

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

                        /*
                        Date Validation for start date end date
                         */
                            if (date3.after(date4)) {

                                strdate.setBackgroundResource(R.drawable.border_layout);

                                if (noend.isChecked()) {

                                    enddate.setBackgroundResource(R.drawable.border_layout);
                                    recurringDialog.dismiss();

                                    if (isOnline()) {
                                        strDate = strdate.getText().toString();
                                        endDate = "";
                                        // Recurring reads its arguments as start date, frequency
                                        // code and end date, in that order; strDate and endDate
                                        // keep copies for the local profile update.
                                        new Recurring().execute(strdate.getText().toString(), str1, "");
                                    } else if (!isOnline()) {

                                        Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                    }

                                } else if (date2.after(date3)) {
                                    enddate.setBackgroundResource(R.drawable.border_layout);

                                    if (enddate.getText().toString().equals("")) {

                                        Calendar cal = Calendar.getInstance();
                                        cal = (Calendar) Calendar.getInstance().clone();
                                        cal.add(Calendar.DAY_OF_YEAR, 1);
                                        enddate.setText(sdf.format(cal.getTime()));

                                    }
                                    recurringDialog.dismiss();

                                    if (isOnline()) {
                                        strDate = strdate.getText().toString();
                                        endDate = enddate.getText().toString();
                                        new Recurring().execute(strdate.getText().toString(), str1, enddate.getText().toString());
                                    } else if (!isOnline()) {

                                        Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    enddate.setBackgroundResource(R.drawable.border_layout_red);
                                    Toast.makeText(getActivity(), R.string.enddate, Toast.LENGTH_SHORT).show();

                                }
                            } else {

                                strdate.setBackgroundResource(R.drawable.border_layout_red);
                                Toast.makeText(getActivity(), R.string.startdate, Toast.LENGTH_SHORT).show();
                            }
                        }
                        else if (!isOnline()) {

                            Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                        }
                    }

                });

                reccancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        recurringDialog.dismiss();

                    }
                });
                recurringDialog.show();

            }
        });

        deleteestimate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();

                // Only the positive button deletes; the quote removed is the one tapped last,
                // through quoteid.
                DialogInterface.OnClickListener delOrderQuiry = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                new Deletequote().execute("a");
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;
                        }
                    }
                };
                new AlertDialog.Builder(getActivity())
                        .setMessage("Are you sure you want to delete the estimate?")
                        .setPositiveButton("Delete",delOrderQuiry)
                        .setNeutralButton("Cancel",delOrderQuiry)
                        .show();
            }
        });



        // FilePath holds up to three paths joined by ",,". Only a split into exactly three parts
        // is taken, e.g. "a,,b,,c" gives a, b and c; any other count leaves the names from the
        // previous quote.
        String splitIMG[] = null;
        if(filePathName!=null) {
            splitIMG = filePathName.split(",,");
            if (splitIMG.length == 3) {
                firstFileName = splitIMG[0];
                secondFileName = splitIMG[1];
                thirdFileName = splitIMG[2];
            }
        }

        if(firstFileName==null){
            firstFileName="";
        }
        if(secondFileName==null){
            secondFileName="";
        }
        if(thirdFileName==null){
            thirdFileName="";
        }
        // A named file that exists is read fully in 1024-byte chunks and Base64-encoded for
        // Attachment1, and its name is cut to the bare file name. A missing file leaves the
        // content empty but keeps the full path as its name.
        if (!firstFileName.trim().equalsIgnoreCase("")) {
            firstFileString = "";
            File file = new File(firstFileName);
            if (file.exists()) {
                Log.e("first File is found", "###1111## found");
                firstFileName = file.getName().toString();
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();

                    byte[] buff = new byte[1024];
                    int bytesRead = 0;
                    try {
                        while ((bytesRead = fileInputStream.read(buff)) != -1) {

                            bos.write(buff, 0, bytesRead);
                        }
                    } catch (IOException e) {
                        Log.e("ex is", "" + e);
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

        // Same reading and encoding for the second attachment, sent as Attachment2 and FileName2.
        if (!secondFileName.trim().equalsIgnoreCase("")) {
            secondFileString = "";
            File file = new File(secondFileName);
            if (file.exists()) {
                Log.e("second File is found", "###222## found");
                secondFileName = file.getName().toString();
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();

                    byte[] buff = new byte[1024];
                    int bytesRead = 0;
                    try {
                        while ((bytesRead = fileInputStream.read(buff)) != -1) {

                            bos.write(buff, 0, bytesRead);
                        }
                    } catch (IOException e) {
                        Log.e("ex is", "" + e);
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

        // Same reading and encoding for the third attachment, sent as Attachment3 and FileName3.
        if (!thirdFileName.trim().equalsIgnoreCase("")) {
            thirdFileString = "";
            File file = new File(thirdFileName);
            if (file.exists()) {
                Log.e("third File is found", "###333## found");
                thirdFileName = file.getName().toString();
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();

                    byte[] buff = new byte[1024];
                    int bytesRead = 0;
                    try {
                        while ((bytesRead = fileInputStream.read(buff)) != -1) {

                            bos.write(buff, 0, bytesRead);
                        }
                    } catch (IOException e) {
                        Log.e("ex is", "" + e);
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

        mailestimate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The mail dialog is prefilled from the tapped quote: subject from its number,
                // sender from company or user, recipient and mobile from the customer row.
                dialogoption.dismiss();
                loadSavedPreferences();

                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.email);
                dialog.setTitle(R.string.Mail);
                Button mail = (Button) dialog.findViewById(R.id.mail);
                Button cancel = (Button) dialog.findViewById(R.id.cancel);
                final EditText Efrom = (EditText) dialog.findViewById(R.id.email_from);
                final EditText Eto = (EditText) dialog.findViewById(R.id.email_to);
                final EditText Ecc = (EditText) dialog.findViewById(R.id.email_CC);
                final EditText Esubject = (EditText) dialog.findViewById(R.id.email_subject);
                final EditText Email_main = (EditText) dialog.findViewById(R.id.email_main);
                final EditText Mobileno = (EditText) dialog.findViewById(R.id.Mobile_no);
                final CheckBox smscheck = (CheckBox) dialog.findViewById(R.id.smscheck);

                /*
                Here getting custom invoice value
                 */
                if(getcuscheck.equals("true"))
                {
                    if (logintype.equals("SuperAdmin")) {
                        Esubject.setText(getResources().getString(R.string.Estimate)+" "+getcusvalue);
                    } else {
                        Esubject.setText(getResources().getString(R.string.Estimate)+" "+usercode + getcusvalue);
                    }
                }
                else {
                    Esubject.setText(getResources().getString(R.string.Estimate)+" "+quoteno);
                }

                /*Sender address: the company's e-mail, else the user's own */
                if(!getcompid.equals("0")){

                    try{
                        Cursor cursor = dataBaseHandler.getcompdetail(getcompid);
                        if (cursor.getCount() != 0) {

                            for(int z =0;z<cursor.getCount();z++){
                                String empMail = cursor.getString(cursor.getColumnIndex("CompanyEmail"));
                                Efrom.setText(empMail);

                            }


                        }
                    }catch (Exception e){}

                }else
                {
                    Efrom.setText(emailid);
                }

                Eto.setText(cemail);

                Mobileno.setText(CMobile);
                String strPDF = "2131690683" + app.getUsermail();

                Email_main.setText(R.string.mailestimate);

                smscheck.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Only the field check changes here; the toasts tell the user whether an
                        // SMS will follow the mail.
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


                mail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        strval = "yes";

                        // strval turns "no" only when SMS is on and the mobile field is blank;
                        // then the mobile warning is the only toast shown.
                        if (check.equals("Yes")) {
                            if (Mobileno.getText().toString().trim().isEmpty()) {
                                strval = "no";


                            }
                        }

                        if (strval.equals("yes")) {
                            Efrom.setBackgroundResource(R.drawable.border_layout);
                            Eto.setBackgroundResource(R.drawable.border_layout);
                            Esubject.setBackgroundResource(R.drawable.border_layout);
                            Email_main.setBackgroundResource(R.drawable.border_layout);
                            // Each check below runs only while the earlier ones passed, so the
                            // first empty field among from, to, subject and body turns red and the
                            // rest are skipped; one toast shows at a time.
                            b = true;
                            textfrom = Efrom.getText().toString().trim();
                            textto = Eto.getText().toString().trim();
                            textcc = Ecc.getText().toString().trim();
                            textsub = Esubject.getText().toString().trim();
                            textmain = Email_main.getText().toString().trim();
                            mobno = Mobileno.getText().toString().trim();

                            // emailto is later put into the SMS text sent to the customer.
                            emailto = textto;

                            if (b) {
                                if (textfrom.isEmpty()) {
                                    Toast.makeText(getActivity(), R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
                                    Efrom.setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;

                                } else {
                                    b = true;
                                }

                            }

                            if (b) {
                                if (textto.isEmpty()) {
                                    Eto.setBackgroundResource(R.drawable.border_layout_red);
                                    Toast.makeText(getActivity(), R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
                                    b = false;

                                } else {
                                    b = true;
                                }

                            }

                            if (b) {
                                if (textsub.isEmpty()) {
                                    Toast.makeText(getActivity(), R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
                                    Esubject.setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;
                                } else {
                                    b = true;

                                }
                            }

                            if (b) {
                                if (textmain.isEmpty()) {
                                    Toast.makeText(getActivity(), R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
                                    b = false;
                                    Email_main.setBackgroundResource(R.drawable.border_layout_red);

                                } else {
                                    b = true;

                                }
                            }


                            if (b) {

                                if (isOnline()) {

                                    dialog.dismiss();

                                    Cursor settingcur = dataBaseHandler.getSettings(store);

                                    if (settingcur.getCount() != 0) {
                                        emailId = settingcur.getString(2);
                                        storeNm = settingcur.getString(3);
                                        phoneNo = settingcur.getString(4);
                                        Url = settingcur.getString(5);
                                        street = settingcur.getString(6);
                                        city = settingcur.getString(7);
                                        state = settingcur.getString(8);
                                        country = settingcur.getString(9);
                                        zipCode = settingcur.getString(10);
                                        taxName = settingcur.getString(12);
                                        curNm = settingcur.getString(14);
                                        gstNumber = settingcur.getString(40);
                                    }
                                    Cursor customerInfo;

                                    customerInfo = dataBaseHandler.getCustomerValue(custId);
                                    if (customerInfo.getCount() != 0) {
                                        companyName = customerInfo.getString(3);
                                        cEmail = customerInfo.getString(5);
                                        cPhoneNo = customerInfo.getString(6);
                                        active = customerInfo.getString(8);
                                        billAdd = customerInfo.getString(9);
                                        billCity = customerInfo.getString(10);
                                        billState = customerInfo.getString(11);
                                        billZip = customerInfo.getString(12);
                                        billCountry = customerInfo.getString(13);
                                        shipAdd = customerInfo.getString(14);
                                        shipCity = customerInfo.getString(15);
                                        shipState = customerInfo.getString(16);
                                        shipZip = customerInfo.getString(17);
                                        shipCountry = customerInfo.getString(18);

                                    }

                                    /*Sales Tax */
                                    System.out.println("ctaxper mail :"+ctaxper);
                                    System.out.println("csubtotal mail :"+csubtotal);

                                    if(!ctaxper.isEmpty() && !ctaxper.equals("0.00")){


                                        float saleTax= (Float.valueOf(csubtotal)*Float.valueOf(ctaxper))/100;
                                        saleTaxAmnt=String.valueOf(saleTax);
                                        System.out.println("saleTaxAmnt :"+String.valueOf(saleTax));

                                    }

                                    else
                                    {

                                        saleTaxAmnt="0.00";
                                    }

                                    if(!ctaxper.isEmpty() && !ctaxper.equals("0.00")){
                                        taxAmntPer= ctaxper;

                                    }
                                    else{
                                        taxAmntPer="0.00";
                                    }
                                    System.out.println("saleTaxAmnt mail :"+saleTaxAmnt);
                                    System.out.println("taxAmntPer mail :"+taxAmntPer);
                                    // QuoteMailTask reads its arguments by position: from, to, cc,
                                    // subject, body.
                                    new QuoteMailTask().execute(textfrom, textto, textcc, textsub, textmain);


                                }
                                else if (!isOnline()) {

                                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();

                                    // Offline, a second dialog offers to store the mail in the
                                    // outbox with flag "1" and no date, unless this store already
                                    // has an outbox entry for the quote. Either way the activity
                                    // is then finished.
                                    try {

                                        final Dialog dialogoption = new Dialog(getActivity());
                                        dialogoption.setContentView(R.layout.outbox_email);
                                        Button savemail = (Button) dialogoption.findViewById(R.id.savemail);
                                        Button openinternet = (Button) dialogoption.findViewById(R.id.openinternet);

                                        savemail.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                dialog.dismiss();
                                                dialogoption.dismiss();

                                                Cursor outboxCursor = dataBaseHandler.checkMailOutbox(store, quoteid);

                                                if (outboxCursor.getCount() != 0) {
                                                    Toast.makeText(getActivity(), "Already in Outbox", Toast.LENGTH_LONG).show();
                                                    getActivity().finish();
                                                } else {
                                                    Long InsertOutbox = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid, quoteid, textfrom, textto, textcc, textsub, textmain, "1", "","false");
                                                    Toast.makeText(getActivity(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();
                                                    getActivity().finish();
                                                }

                                            }
                                        });

                                        openinternet.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent internetintent = new Intent(Settings.ACTION_SETTINGS);
                                                // Opens the system settings so the user can turn on
                                                // a connection.
                                                startActivityForResult(internetintent, 0);

                                            }
                                        });

                                        dialogoption.show();
                                    } catch (Exception e) {
                                    }

                                }

                            }

                        } else {

                            Toast.makeText(getActivity(), R.string.validMobile, Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });
                dialog.show();

            }
        });

        convertestimate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();
                DialogInterface.OnClickListener updateCallback = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {

                            case DialogInterface.BUTTON_POSITIVE:

                                dialog.dismiss();

                                // GotoPaid is stored by StorerLimit after the server reports a
                                // limit. Once it is set, super admins are held to twenty invoices
                                // in the current month: totInv 20 opens the upgrade dialog, 19
                                // converts. Other users convert without this check.
                                SharedPreferences userdetails = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                checkAccount = userdetails.getString("GotoPaid", null);

                                if(logintype.equals("SuperAdmin"))
                                {
                                    if(!"GotoPaid".equals(checkAccount)) {
                                        new Convert().execute("a");
                                    }
                                    else{
                                        if(totInv >= 20) {

                                            StorerLimitOffline();
                                        }
                                        else{
                                            new Convert().execute("a");
                                        }
                                    }
                                }
                                else {
                                    new Convert().execute("a");
                                }

                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;
                        }
                    }
                };
                new AlertDialog.Builder(getActivity())
                        .setMessage("Are you sure convert to invoice ?")
                        .setPositiveButton("Convert", updateCallback)
                        .setNeutralButton("Cancel", updateCallback)
                        .show();
            }
        });

        cancelestimatedet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();

            }
        });

        editestimate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();

                // Task6 loads the quote's products and expenses and opens the detail screen.
                new Task6().execute(store, quoteid);
            }
        });
        dialogoption.show();


    }


    /**
     * Writes tomorrow into the start label.
     */
    private void updateLabel() {
        System.out.println("155");
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar c = (Calendar) Calendar.getInstance().clone();
        c.add(Calendar.DAY_OF_YEAR, 1);
        strdate.setText(sdf.format(c.getTime()));
    }

    /**
     * Writes the day after tomorrow into the end label.
     */
    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.DAY_OF_YEAR, 2);
        enddate.setText(sdf.format(c1.getTime()));
    }

    /**
     * Writes the date chosen in the start picker; the listener has already coloured the label.
     */
    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Writes the date chosen in the end picker.
     */
    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    private void loadSavedPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        username = sp.getString("user", "user");
    }



    /**
     * Builds finalcustom as an object with one "SalesQuotesCustomFields" array from the quote's
     * custom-field rows, leaving out empty names and values. A row whose eight columns are all
     * empty adds nothing to the array. With no rows finalcustom stays empty rather than holding an
     * empty array.
     */
    public void customjson() {

        finalcustom="";
        JSONArray fromDBJsonArray = new JSONArray();

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor customFfetch = dataBaseHandler.getCustomFValue(quoteid);

        if (customFfetch.getCount() != 0) {
            for (int count = 0; count < customFfetch.getCount(); count++) {
                JSONObject Jsonobj = new JSONObject();
                try {
                    String field1 = customFfetch.getString(customFfetch.getColumnIndex("Field1"));
                    if (!field1.equals("")) {
                        Jsonobj.put("Field1", customFfetch.getString(customFfetch.getColumnIndex("Field1")));
                    }
                    String field2 = customFfetch.getString(customFfetch.getColumnIndex("Field2"));
                    if (!field2.equals("")) {
                        Jsonobj.put("Field2", customFfetch.getString(customFfetch.getColumnIndex("Field2")));
                    }
                    String field3 = customFfetch.getString(customFfetch.getColumnIndex("Field3"));
                    if (!field3.equals("")) {
                        Jsonobj.put("Field3", customFfetch.getString(customFfetch.getColumnIndex("Field3")));
                    }
                    String field4 = customFfetch.getString(customFfetch.getColumnIndex("Field4"));
                    if (!field4.equals("")) {
                        Jsonobj.put("Field4", customFfetch.getString(customFfetch.getColumnIndex("Field4")));
                    }
                    String field1val = customFfetch.getString(customFfetch.getColumnIndex("Field1Value"));
                    if (!field1val.equals("")) {
                        Jsonobj.put("Field1Value", customFfetch.getString(customFfetch.getColumnIndex("Field1Value")));
                    }
                    String field2val = customFfetch.getString(customFfetch.getColumnIndex("Field2Value"));
                    if (!field2val.equals("")) {
                        Jsonobj.put("Field2Value", customFfetch.getString(customFfetch.getColumnIndex("Field2Value")));
                    }
                    String field3val = customFfetch.getString(customFfetch.getColumnIndex("Field3Value"));
                    if (!field3val.equals("")) {
                        Jsonobj.put("Field3Value", customFfetch.getString(customFfetch.getColumnIndex("Field3Value")));
                    }
                    String field4val = customFfetch.getString(customFfetch.getColumnIndex("Field4Value"));
                    if (!field4val.equals("")) {
                        Jsonobj.put("Field4Value", customFfetch.getString(customFfetch.getColumnIndex("Field4Value")));
                    }

                    // Each pass rewrites finalcustom with the array so far, so the last row's pass
                    // leaves the complete list.
                    if (field1.equals("") & field2.equals("") & field3.equals("") & field4.equals("") & field1val.equals("") & field2val.equals("") & field3val.equals("") & field4val.equals("")) {
                        JSONObject json1 = new JSONObject();
                        json1.put("SalesQuotesCustomFields", fromDBJsonArray);
                        finalcustom = json1.toString();
                        System.out.println("service and time");
                    } else {
                        JSONObject json1 = new JSONObject();
                        fromDBJsonArray.put(Jsonobj);
                        json1.put("SalesQuotesCustomFields", fromDBJsonArray);
                        finalcustom = json1.toString();
                        System.out.println("service and time");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                customFfetch.moveToNext();
            }
        }
    }


    /**
     * Builds paymentxml as an object with one "Payments" array, one entry per payment row of the
     * quote, and an empty array when there are none.
     */
    public void paymentData() {
        paymentxml="";
        JSONArray fromDBJsonArray = new JSONArray();
        Cursor soFetchValue1 = dataBaseHandler.getSOPaymentsValue2(quoteid);
        if (soFetchValue1.getCount() != 0) {
            for (int i = 0; i < soFetchValue1.getCount(); i++) {

                JSONObject j = new JSONObject();

                try {

                    j.put("PaymentAmount", soFetchValue1.getString(soFetchValue1.getColumnIndex("PaymentAmount")));
                    j.put("PaymentMethod", soFetchValue1.getString(soFetchValue1.getColumnIndex("PaymentMethod")));
                    j.put("PaymentDate", soFetchValue1.getString(soFetchValue1.getColumnIndex("PaymentDate")));
                    j.put("Notes", soFetchValue1.getString(soFetchValue1.getColumnIndex("Notes")));
                    j.put("IsDeleted", soFetchValue1.getString(soFetchValue1.getColumnIndex("isdeleted")));
                    j.put("CreatedDate", soFetchValue1.getString(soFetchValue1.getColumnIndex("CreatedDate")));



                    // IsDeleted is first copied from the stored column and then replaced: "1" when
                    // the column reads "true", "0" for anything else. The later put overwrites the
                    // earlier one.
                    String deledel=soFetchValue1.getString(soFetchValue1.getColumnIndex("IsDeleted"));
                    if (deledel.equals("true")) {
                        j.put("IsDeleted", "1");
                    } else {
                        j.put("IsDeleted", "0");
                    }

                    fromDBJsonArray.put(j);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                soFetchValue1.moveToNext();
            }
        }
        JSONObject json = new JSONObject();
        try {
            System.out.println(fromDBJsonArray);
            json.put("Payments", fromDBJsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml = json.toString();
        System.out.println("Payment Data");
    }


    /**
     * Sends the customer an SMS whose text is a string resource followed by emailto, and registers
     * two receivers that toast the send and delivery outcome.
     */
    private void sendSMS(String phoneNumber, String emailid) {



        String message = getResources().getString(R.string.estmatemail) + " " + emailto;
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // Both PendingIntents use request code 0 and broadcast actions taken from string
        // resources; the receivers filter on the same action strings, so the two resources must
        // differ.
        PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(DELIVERED), 0);

        //---when the SMS has been sent---
        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode()) {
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
        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {

                switch (getResultCode()) {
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
        // The text goes out as one SMS through the default SmsManager; the result codes reach the
        // receivers above.
        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
    }

    // Subtracts the quoted quantities from the stock of inventory-tracked products.
    public void newstock(String quoteProductId) {
        Log.e("newstock:", "newstock");

        Cursor qpQty = dataBaseHandler.getQuoteProductsQty(quoteProductId);

        if (qpQty.getCount() != 0) {
            for (int i = 0; i < qpQty.getCount(); i++) {
                String qtyQPcol = qpQty.getString(qpQty.getColumnIndex("Qty"));
                String prodIdQPcol = qpQty.getString(qpQty.getColumnIndex("ProductID"));
                Cursor prodValue = dataBaseHandler.getProductValue(prodIdQPcol);
                if (prodValue.getCount() != 0) {
                    inventory = prodValue.getString(prodValue.getColumnIndex("Inventory"));
                    stock = prodValue.getString(prodValue.getColumnIndex("Stock"));

                    System.out.println("Qty abc:" + qtyQPcol);
                    System.out.println("stock abc:" + stock);

                    // Only products with Inventory "true" change, e.g. stock 12 and quoted qty 5
                    // store "7". Nothing stops the result from going below zero.
                    if (inventory.equals("true")) {
                        newstock = String.valueOf(Integer.parseInt(stock) - Integer.parseInt(qtyQPcol));
                        System.out.println("newstock abc:" + newstock);
                        Boolean result11= dataBaseHandler.UpdateProdList1(prodIdQPcol, newstock);
                        System.out.println("result1 :" + result11);
                    }
                }

                qpQty.moveToNext();
            }

        }
    }
    /**
     * Builds finalproduct with one record per quote-product row. Each record is a run of Key:Value
     * pairs joined by "$" and ended by "|", for example
     * "QuoteID:12$ProductCode:A1$...$VendorID:|". Values are inserted as stored, without any
     * escaping.
     */
    public void productData() {


        finalproduct = "";


        Cursor qpFetch = dataBaseHandler.getQuoteProductswithOptional(quoteid);
        if (qpFetch.getCount() != 0) {
            for (int i = 0; i < qpFetch.getCount(); i++) {

                String prod_id = qpFetch.getString(qpFetch.getColumnIndex("ProductID"));


                // Each GST rate and amount falls back to "0" when null or empty.
                String cgst1 = qpFetch.getString(qpFetch.getColumnIndex("CGST"));
                String cgst;
                if (cgst1 != null) {
                    if (!cgst1.isEmpty()) {
                        cgst = qpFetch.getString(qpFetch.getColumnIndex("CGST"));
                    } else {
                        cgst = "0";
                    }

                } else

                {
                    cgst = "0";
                }


                String cgstam1 = qpFetch.getString(qpFetch.getColumnIndex("CGSTAmount"));
                String cgstam;
                if (cgstam1 != null) {
                    if (!cgstam1.isEmpty()) {
                        cgstam = qpFetch.getString(qpFetch.getColumnIndex("CGSTAmount"));
                    } else {
                        cgstam = "0";
                    }

                } else

                {
                    cgstam = "0";
                }


                String sgst1 = qpFetch.getString(qpFetch.getColumnIndex("SGST"));
                String sgst;
                if (sgst1 != null) {
                    if (!sgst1.isEmpty()) {
                        sgst = qpFetch.getString(qpFetch.getColumnIndex("SGST"));
                    } else {
                        sgst = "0";
                    }

                } else

                {
                    sgst = "0";
                }


                String sgstam1 = qpFetch.getString(qpFetch.getColumnIndex("SGSTAmount"));
                String sgstam;
                if (sgstam1 != null) {
                    if (!sgstam1.isEmpty()) {
                        sgstam = qpFetch.getString(qpFetch.getColumnIndex("SGSTAmount"));
                    } else {
                        sgstam = "0";
                    }

                } else

                {
                    sgstam = "0";
                }


                String igst1 = qpFetch.getString(qpFetch.getColumnIndex("IGST"));
                String igst;
                if (igst1 != null) {
                    if (!igst1.isEmpty()) {
                        igst = qpFetch.getString(qpFetch.getColumnIndex("IGST"));
                    } else {
                        igst = "0";
                    }

                } else

                {
                    igst = "0";
                }


                String igstam1 = qpFetch.getString(qpFetch.getColumnIndex("IGSTAmount"));
                String igstam;
                if (igstam1 != null) {
                    if (!igstam1.isEmpty()) {
                        igstam = qpFetch.getString(qpFetch.getColumnIndex("IGSTAmount"));
                    } else {
                        igstam = "0";
                    }

                } else

                {
                    igstam = "0";
                }


                // IsGSTQP becomes "true" only for the exact text "true"; anything else, empty or
                // null gives "false".
                String IsGSTQP1 = qpFetch.getString(qpFetch.getColumnIndex("IsGSTQP"));
                String IsGSTQP;
                if (IsGSTQP1 != null) {
                    if (!IsGSTQP1.isEmpty()) {
                        if (IsGSTQP1.equals("true")) {
                            IsGSTQP = "true";
                        } else {
                            IsGSTQP = "false";
                        }
                    } else {
                        IsGSTQP = "false";
                    }

                } else

                {
                    IsGSTQP = "false";
                }


                // Product master values are kept in fields; when the product row is missing they
                // keep the values of the previous product.
                Cursor prodValue = dataBaseHandler.getProductValue(prod_id);
                if (prodValue.getCount() != 0) {
                    description = prodValue.getString(prodValue.getColumnIndex("Description"));
                    createdDate = prodValue.getString(prodValue.getColumnIndex("CreatedDate"));
                    modifiedDate = prodValue.getString(prodValue.getColumnIndex("ModifiedDate"));
                    Stock = prodValue.getString(prodValue.getColumnIndex("Stock"));
                    actualProductPrice = prodValue.getString(prodValue.getColumnIndex("ProductPrice"));
                    Inventory = prodValue.getString(prodValue.getColumnIndex("Inventory"));
                    prodSyncId = prodValue.getString(prodValue.getColumnIndex("ProdSyncId"));
                    vendorID = prodValue.getString(prodValue.getColumnIndex("VendorID"));
                    MeasureMent = prodValue.getString(prodValue.getColumnIndex("MeasureMent"));


                    quoTaxName = prodValue.getString(prodValue.getColumnIndex("TaxName"));

                    String quotaxvalue1 = prodValue.getString(prodValue.getColumnIndex("TaxValue"));
                    // An empty TaxValue is sent as "0".
                    if (!quotaxvalue1.isEmpty()) {
                        quoTaxValue = prodValue.getString(prodValue.getColumnIndex("TaxValue"));
                    } else {
                        quoTaxValue = "0";
                    }
                    pohsncode = prodValue.getString(prodValue.getColumnIndex("HSNCode"));


                    // IntraGST and InterGST fall back to "0" and IsGST to "false" the same way as
                    // the quote-product columns above.
                    String quoproIntra1=prodValue.getString(prodValue.getColumnIndex("IntraGST"));
                    if(quoproIntra1!=null)
                    {
                        if(!quoproIntra1.isEmpty())
                        {
                            getproIntra=prodValue.getString(prodValue.getColumnIndex("IntraGST"));
                        }
                        else{
                            getproIntra="0";
                        }
                    }

                    else{
                        getproIntra="0";
                    }



                    String quoproInter1=prodValue.getString(prodValue.getColumnIndex("InterGST"));
                    if(quoproInter1!=null)
                    {
                        if(!quoproInter1.isEmpty())
                        {
                            getproInter=prodValue.getString(prodValue.getColumnIndex("InterGST"));
                        }
                        else{
                            getproInter="0";
                        }
                    }

                    else
                    {
                        getproInter="0";
                    }



                    String quoproIsgst1=prodValue.getString(prodValue.getColumnIndex("IsGST"));
                    if(quoproIsgst1!=null)
                    {
                        if(!quoproIsgst1.isEmpty())
                        {
                            if(quoproIsgst1.equals("true"))
                            {
                                getProIsgst="true";
                            }
                            else
                            {
                                getProIsgst="false";
                            }
                        }
                        else{
                            getProIsgst="false";
                        }
                    }
                    else
                    {
                        getProIsgst="false";
                    }

                    if (vendorID == null) {
                        vendorID = "";
                    }

                }



                // With no image row the path is null, which the concatenation below writes as the
                // text "null".
                Cursor prodImgValue = dataBaseHandler.getProductImgValue(prod_id);
                if (prodImgValue.getCount() != 0) {

                    prodimage = prodImgValue.getString(prodImgValue.getColumnIndex("Images"));
                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                } else {
                    prodimage = null;
                }


                String str = "QuoteID" + ":" + quoteid + "$"
                        + "ProductCode" + ":" + qpFetch.getString(qpFetch.getColumnIndex("ProductCode")) + "$"
                        + "ProductName" + ":" + qpFetch.getString(qpFetch.getColumnIndex("ProductName")) + "$"
                        + "ProductPrice" + ":" + qpFetch.getString(qpFetch.getColumnIndex("ProductPrice")) + "$"
                        + "CostPrice" + ":" + qpFetch.getString(qpFetch.getColumnIndex("CostPrice")) + "$"
                        + "Qty" + ":" + qpFetch.getString(qpFetch.getColumnIndex("Qty")) + "$"
                        + "QuoteProductID" + ":" + qpFetch.getString(qpFetch.getColumnIndex("QuoteProductID")) + "$"
                        + "ProductID" + ":" + qpFetch.getString(qpFetch.getColumnIndex("ProductID")) + "$"
                        + "Discount" + ":" + qpFetch.getString(qpFetch.getColumnIndex("Discount")) + "$"
                        + "IsDeleted" + ":" + qpFetch.getString(qpFetch.getColumnIndex("IsDeleted")) + "$"
                        + "Markup" + ":" + qpFetch.getString(qpFetch.getColumnIndex("Markup")) + "$"
                        + "QPSyncId" + ":" + qpFetch.getString(qpFetch.getColumnIndex("QPSyncId")) + "$"
                        + "Tax" + ":" + qpFetch.getString(qpFetch.getColumnIndex("Tax")) + "$"
                        + "IsOptional" + ":" + qpFetch.getString(qpFetch.getColumnIndex("IsOptional")) + "$"
                        + "PDescription" + ":" + description + "$"
                        + "CreatedDate" + ":" + createdDate + "$"
                        + "ModifiedDate" + ":" + modifiedDate + "$"
                        + "Stock" + ":" + Stock + "$"
                        + "AllowInventory" + ":" + Inventory + "$"
                        + "MeasureMent" + ":" + MeasureMent + "$"
                        + "ActualProductPrice" + ":" + actualProductPrice + "$"
                        + "ProdSyncId" + ":" + prodSyncId +"$"
                        + "CGST"+":" + cgst+"$"
                        + "CGSTAmount"+":" + cgstam+"$"
                        + "SGST"+":" + sgst+"$"
                        + "SGSTAmount"+":" + sgstam+"$"
                        + "IGST"+":" + igst+"$"
                        + "IGSTAmount"+":" + igstam+"$"
                        + "IsGSTQP"+":" + IsGSTQP+"$"
                        + "IntraGST"+":" + getproIntra+"$"
                        + "InterGST"+":" + getproInter+"$"
                        + "IsGST"+":" + getProIsgst+"$"
                        + "ProductAmount"+":" + qpFetch.getString(qpFetch.getColumnIndex("TotatAmnt"))+"$"
                        + "TaxName" + ":" + quoTaxName + "$"
                        + "TaxValue" + ":" + quoTaxValue + "$"
                        + "HSNCode"+":" + pohsncode+"$"
                        + "ProductImagePath" + ":" + prodimage + "$"
                        + "VendorID" + ":" + vendorID

                        + "|";
                // Records are appended in cursor order, so the server receives them in the order
                // the query returns them.
                finalproduct = finalproduct + str;

                qpFetch.moveToNext();
            }

        }
    }

    /**
     * Builds finalservice as an object with one "Services" array holding the quote's service and
     * time entries.
     */
    public void serviceAndTimeData() {


        finalservice = "";
        JSONArray fromDBJsonArray = new JSONArray();

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor soFetchValue1 = dataBaseHandler.getExpenseMasterValue(quoteid);

        if (soFetchValue1.getCount() != 0) {
            for (int i = 0; i < soFetchValue1.getCount(); i++) {

                JSONObject j = new JSONObject();

                try {

                    j.put("ExpenseID", soFetchValue1.getString(soFetchValue1.getColumnIndex("ExpenseID")));
                    j.put("StoreID", store);
                    j.put("Amount", soFetchValue1.getString(soFetchValue1.getColumnIndex("Amount")));
                    j.put("Category", soFetchValue1.getString(soFetchValue1.getColumnIndex("Category")));


                    String exptyperet = soFetchValue1.getString(soFetchValue1.getColumnIndex("Type"));
                    // Time entries (Type "T") get notes such as "3 hrs @ 50"; other types use
                    // their category as notes.
                    if (exptyperet.equals("T")) {
                        String servpricep = soFetchValue1.getString(soFetchValue1.getColumnIndex("Qty"));
                        String servpricefin1 = soFetchValue1.getString(soFetchValue1.getColumnIndex("Amount"));
                        j.put("Notes", servpricep + " hrs @ " + servpricefin1);
                    } else {
                        String servpricefin = soFetchValue1.getString(soFetchValue1.getColumnIndex("Category"));
                        j.put("Notes", servpricefin);
                    }


                    j.put("QuoteID", quoteid);
                    j.put("Type", soFetchValue1.getString(soFetchValue1.getColumnIndex("Type")));
                    j.put("ExpenseDate", soFetchValue1.getString(soFetchValue1.getColumnIndex("ExpenseDate")));
                    j.put("CreatedBy", soFetchValue1.getString(soFetchValue1.getColumnIndex("CreatedBy")));
                    j.put("CreatedDate", soFetchValue1.getString(soFetchValue1.getColumnIndex("CreatedDate")));
                    j.put("ModifiedDate", soFetchValue1.getString(soFetchValue1.getColumnIndex("ModifiedDate")));
                    j.put("Qty", soFetchValue1.getString(soFetchValue1.getColumnIndex("Qty")));
                    j.put("IsDeleted", soFetchValue1.getString(soFetchValue1.getColumnIndex("IsDeleted")));
                    j.put("ExpSyncId", soFetchValue1.getString(soFetchValue1.getColumnIndex("ExpSyncId")));
                    j.put("Tax", soFetchValue1.getString(soFetchValue1.getColumnIndex("Tax")));


                    // TotalAmount is Amount × Qty plus Amount × Tax / 100 when a tax is given,
                    // e.g. amount 50, qty 3, tax 10 gives 150 + 5 = "155.0". A value that does not
                    // parse leaves TotalAmount out of that entry.
                    try {
                        float Amount = 0;

                        String servicetax = soFetchValue1.getString(soFetchValue1.getColumnIndex("Tax"));
                        if (!servicetax.equals("")) {
                            Amount = (Float.valueOf(soFetchValue1.getString(soFetchValue1.getColumnIndex("Amount"))) * Float.valueOf(soFetchValue1.getString(soFetchValue1.getColumnIndex("Tax")))) / 100;
                        }


                        String serviceprice = soFetchValue1.getString(soFetchValue1.getColumnIndex("Amount"));
                        String qtyprice = soFetchValue1.getString(soFetchValue1.getColumnIndex("Qty"));

                        float totalAmount = Float.valueOf(serviceprice) * Float.valueOf(qtyprice);
                        totalAmount = totalAmount + Amount;


                        j.put("TotalAmount", String.valueOf(totalAmount));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    j.put("Status", soFetchValue1.getString(soFetchValue1.getColumnIndex("Status")));
                    j.put("CustomerID", soFetchValue1.getString(soFetchValue1.getColumnIndex("CustomerID")));

                    fromDBJsonArray.put(j);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                soFetchValue1.moveToNext();
            }
        }
        JSONObject json = new JSONObject();
        try {
            System.out.println(fromDBJsonArray);
            json.put("Services", fromDBJsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalservice = json.toString();
    }

	/**
	 * Sends one prepared javax.mail Message off the UI thread; a MessagingException is only
	 * printed.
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
	 * Builds taxservice as an object with one "Taxes" array from the quote's header rows. Each
	 * entry holds three tax slots with name, rate (empty becomes "0.00") and inclusive flag ("1"
	 * for "true", else "0"), plus the tax type.
	 */
	public void taxData() {
		taxservice = "";
		JSONArray edprdarr = new JSONArray();
		Cursor salesQuotesValue = dataBaseHandler
				.getSalesQuotesValue(quoteid);
		if (salesQuotesValue.getCount() != 0) {
			for (int i = 0; i < salesQuotesValue.getCount(); i++) {
				JSONObject edprdjobSuper = new JSONObject();
				try {

					edprdjobSuper.put("TaxName1", salesQuotesValue
							.getString(salesQuotesValue
									.getColumnIndex("TaxName")));
					String Tax1 = salesQuotesValue.getString(salesQuotesValue
							.getColumnIndex("SalesTax"));
					if (Tax1.isEmpty()) {
						edprdjobSuper.put("Tax1", "0.00");
					} else {
						edprdjobSuper.put("Tax1", Tax1);
					}
					String Inclusive = salesQuotesValue
							.getString(salesQuotesValue
									.getColumnIndex("Inclusive"));
					if (Inclusive.equals("true")) {
						edprdjobSuper.put("Inclusive", "1");
					} else {
						edprdjobSuper.put("Inclusive", "0");
					}
					edprdjobSuper.put("TaxName2", salesQuotesValue
							.getString(salesQuotesValue
									.getColumnIndex("TaxName2")));
					String Tax2 = salesQuotesValue.getString(salesQuotesValue
							.getColumnIndex("Tax2"));
					if (Tax2.isEmpty()) {
						edprdjobSuper.put("Tax2", "0.00");
					} else {
						edprdjobSuper.put("Tax2", Tax2);
					}
					String Inclusive2 = salesQuotesValue
							.getString(salesQuotesValue
									.getColumnIndex("Inclusive2"));
					if (Inclusive2.equals("true")) {
						edprdjobSuper.put("Inclusive2", "1");
					} else {
						edprdjobSuper.put("Inclusive2", "0");
					}
					edprdjobSuper.put("TaxName3", salesQuotesValue
							.getString(salesQuotesValue
									.getColumnIndex("TaxName3")));
					String Tax3 = salesQuotesValue.getString(salesQuotesValue
							.getColumnIndex("Tax3"));
					if (Tax3.isEmpty()) {
						edprdjobSuper.put("Tax3", "0.00");
					} else {
						edprdjobSuper.put("Tax3", Tax3);
					}
					String Inclusive3 = salesQuotesValue
							.getString(salesQuotesValue
									.getColumnIndex("Inclusive3"));
					if (Inclusive3.equals("true")) {
						edprdjobSuper.put("Inclusive3", "1");
					} else {
						edprdjobSuper.put("Inclusive3", "0");
					}
					edprdjobSuper.put("TaxType", salesQuotesValue
							.getString(salesQuotesValue
									.getColumnIndex("TaxType")));
					edprdarr.put(edprdjobSuper);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				salesQuotesValue.moveToNext();
			}
		}

		JSONObject edprddis = new JSONObject();
		try {
			System.out.println(edprdarr);
			edprddis.put("Taxes", edprdarr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		taxservice = edprddis.toString();

	}

	/**
	 * Builds a session and a message and hands the message to SendMailTask; address or encoding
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

	private Message createMessage(String email, String subject,
			String messageBody, Session session) throws MessagingException,
			UnsupportedEncodingException {
		Message message = new MimeMessage(session);
		// The sender is a fixed address with display name BahaQuote; the recipient's display name
		// is the address itself.
		message.setFrom(new InternetAddress("info@sample-mail.example","BahaQuote"));

		message.addRecipient(Message.RecipientType.TO, new InternetAddress(
				email, email));
		message.setSubject(subject);
		message.setText(messageBody);

		return message;

	}

	/**
	 * The session authenticates with SMTP over STARTTLS on port 25; the Authenticator supplies the
	 * credentials from mail.smtp.user and mail.smtp.password on each connection.
	 */
	private Session createSessionObject() {
		Properties properties = new Properties();
		properties.put("mail.smtp.auth", "true");
		properties.put("mail.smtp.starttls.enable", "true");
		// Host and port can be overridden through system properties; otherwise the defaults
		// written here are used.
		properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
		properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));

		return Session.getInstance(properties, new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(System.getProperty("mail.smtp.user", "info@sample-mail.example"),
						passwordmail);
			}
		});
	}

	/**
	 * Case-insensitive match: word characters, dots and hyphens, then "@", one or more labels each
	 * ending in a dot, then a final part of two to four letters. A final part of five letters
	 * fails.
	 */
	public static boolean isValid(String email) {
		String EMAIL_STRING = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		Pattern r = Pattern.compile(EMAIL_STRING, Pattern.CASE_INSENSITIVE);
		Matcher m = r.matcher(email);
		if (m.matches()) {
			return true;
		} else {
			return false;
		}
	}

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
			Toast.makeText(getActivity(), "SMS faild, please try again later.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Mails a sync-problem report naming the store, user, user mail and the error text, sent
	 * through sendMail to eid.
	 */
	public void mMail(String emailby) {
		eid = "android@dev-team.example";
		String[] TO = { eid,"info@sample-mail.example" };
		eSubject = "BahaQuote";
		eMesage = "Sync Problem  from Store-ID: " + store + ", and User-ID : "
				+ userid + "\n" + "User email-id. is " + emailid + "\n"
				+ "Problem on sync  : " + emailby + "\n"
				+ "BahaQuote Regards," + "\n" + "BahaQuote Team" + "\n"
				+ "www.product-site.example" + "\n";
		sendMail(eid, eSubject, eMesage);
	}

	/**
	 * Applies the language code saved under key_name5 in the MyLang preferences to the app
	 * resources and keeps it in lang, which later picks the server endpoint. With nothing saved
	 * the locale is built from "en_us".
	 */
	public void setlang() {
		SharedPreferences pref = getActivity().getSharedPreferences("MyLang",
				getActivity().MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		lang = pref.getString("key_name5", null);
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

	    @Override
	    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	        inflater.inflate(R.menu.new_stimate_menu, menu);
	        super.onCreateOptionsMenu(menu, inflater);
	        SearchManager searchManager = (SearchManager) 
	        getActivity().getSystemService(Context.SEARCH_SERVICE); 
	        SearchView searchView = (SearchView) menu.findItem(R.id.action_search_estimate).getActionView();  
	        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));  
	        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {  
	            @Override
	            public boolean onQueryTextSubmit(String query) {
	            	try {
	            		searchword= query.toString();
	            		boolean exp2=false,exp1=false;
	            		// Every Q and q is removed from the query, e.g. "Q15" becomes "15" and
	            		// "QW15" becomes "W15", before it is passed to searchEstimatesNew.
	            		exp2 = searchword.contains("Q");
						exp1 = searchword.contains("q");
						if(exp2){
							String editTextValue2 = searchword.replace("Q", "");
							searchword=editTextValue2;
						}
						if(exp1){
							String editTextValue1 = searchword.replace("q", "");
							searchword=editTextValue1;
						}
	            		System.out.print("searchword :"+searchword);
	            		searchintent="search";
	            		onResume();
	            	} catch (Exception e) {
	            		e.printStackTrace();
	            	}  
	            	// Returning false lets the search view also run its default submit behaviour.
	            	return false;  
	            }  
	            @Override
	            public boolean onQueryTextChange(String newText) {  
	                return false;  
	            }  
	        });  
	        // Clicking the search view repeats the last stored search after the same Q/q removal;
	        // before any search searchword is null and the catch absorbs the failure.
	        searchView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
	            		boolean exp2=false,exp1=false;
	            		exp2 = searchword.contains("Q");
						exp1 = searchword.contains("q");
						if(exp2){
							String editTextValue2 = searchword.replace("Q", "");
							searchword=editTextValue2;
						}
						if(exp1){
							String editTextValue1 = searchword.replace("q", "");
							searchword=editTextValue1;
						}
	            		System.out.print("searchword :"+searchword);
	            		searchintent="search";
	            		onResume();
	            	} catch (Exception e) {
	            		e.printStackTrace();
	            	}  	
				}
			});
	    } 

	
	/**
	 * Returns the public bahaquote folder joined with albumName and tries to create it. mkdirs
	 * also returns false when the folder already exists, so the log line appears on every call
	 * after the first.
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
	 * Builds invoiceLocationxml as an object with one "InvoiceLocation" array of this quote's
	 * location rows. The local QuoteID of each row is replaced by the quote's SQSyncId, or by an
	 * empty string when the quote is not found.
	 */
	public void InvoiceLocationXML() {
		invoiceLocationxml = "";
		JSONArray InvoiceLocationarr = new JSONArray();
		Cursor invloc = dataBaseHandler.MailSalLocation(quoteid);
		if (invloc.getCount() != 0) {
			for (int i = 0; i < invloc.getCount(); i++) {
				JSONObject InvoiceLocationjosn = new JSONObject();
				try {
					InvoiceLocationjosn.put("LOID", invloc.getString(invloc
							.getColumnIndex("LOID")));
					String quoteid = invloc.getString(invloc
							.getColumnIndex("QuoteID"));
					Cursor salesQuteid = dataBaseHandler
							.getSalesQuteid(quoteid);
					if (salesQuteid.getCount() != 0) {
						InvoiceLocationjosn
								.put("QuoteID",
										salesQuteid.getString(salesQuteid
												.getColumnIndex("SQSyncId")));
					} else {
						InvoiceLocationjosn.put("QuoteID", "");
					}

					InvoiceLocationjosn.put("longitude", invloc.getString(invloc
							.getColumnIndex("longitude")));
					InvoiceLocationjosn.put("latitude", invloc.getString(invloc
							.getColumnIndex("latitude")));
					InvoiceLocationjosn.put("Address", invloc.getString(invloc
							.getColumnIndex("Address")));
					InvoiceLocationjosn.put("StoreID", invloc.getString(invloc
							.getColumnIndex("StoreID")));
					InvoiceLocationjosn.put("UserID", invloc.getString(invloc
							.getColumnIndex("UserID")));
					InvoiceLocationjosn.put("SyncStatus",
							invloc.getString(invloc
									.getColumnIndex("SyncStatus")));
					InvoiceLocationjosn.put("SyncType", invloc.getString(invloc
							.getColumnIndex("SyncType")));
					InvoiceLocationjosn.put("LocationSyncID",
							invloc.getString(invloc
									.getColumnIndex("LocationSyncID")));
					InvoiceLocationjosn.put("CreateDate",
							invloc.getString(invloc
									.getColumnIndex("CreateDate")));
					InvoiceLocationjosn.put("IsDeleted", invloc.getString(invloc
							.getColumnIndex("IsDeleted")));

					InvoiceLocationarr.put(InvoiceLocationjosn);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				invloc.moveToNext();
			}
		}

		JSONObject InvoiceLocationjson2 = new JSONObject();
		try {
			System.out.println(InvoiceLocationarr);
			InvoiceLocationjson2.put("InvoiceLocation", InvoiceLocationarr);
		} catch (Exception e) {
			// A failure to build the wrapper object also mails a report through mMail.
			mMail(String.valueOf(e));
			e.printStackTrace();
		}

		invoiceLocationxml = InvoiceLocationjson2.toString();
	}

	/**
	 * Builds salesTerixml from every offline row of the SalesTerritory table; the rows are not
	 * tied to the tapped quote.
	 */
	public void SalesTerritoryUploadXML() {
		salesTerixml = "";
		JSONArray SalesTerarr = new JSONArray();
		Cursor terr = dataBaseHandler
				.SyncAllOfflineSalesTerritory("SalesTerritory");
		if (terr.getCount() != 0) {
			for (int i = 0; i < terr.getCount(); i++) {
				JSONObject salesTeriject = new JSONObject();
				try {
					salesTeriject.put("TerID", terr.getString(terr
							.getColumnIndex("TerID")));
					salesTeriject.put("StoreID", terr.getString(terr
							.getColumnIndex("StoreID")));
					salesTeriject.put("UserID", terr.getString(terr
							.getColumnIndex("UserID")));
					salesTeriject.put("TerName", terr.getString(terr
							.getColumnIndex("TerName")));
					salesTeriject.put("SyncStatus", terr.getString(terr
							.getColumnIndex("SyncStatus")));
					salesTeriject.put("TerSyncID", terr.getString(terr
							.getColumnIndex("TerSyncID")));
					salesTeriject.put("CreateDate", terr.getString(terr
							.getColumnIndex("CreateDate")));
					salesTeriject.put("isDeleted", terr.getString(terr
							.getColumnIndex("isDeleted")));
					salesTeriject.put("SyncType", terr.getString(terr
							.getColumnIndex("SyncType")));
					salesTeriject.put("Terlatitude", terr.getString(terr
							.getColumnIndex("Terlatitude")));
					salesTeriject.put("Terlongitude", terr.getString(terr
							.getColumnIndex("Terlongitude")));

					SalesTerarr.put(salesTeriject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				terr.moveToNext();
			}
		}

		JSONObject salesTeriject1 = new JSONObject();
		try {
			System.out.println(SalesTerarr);
			salesTeriject1.put("SalesTerritory", SalesTerarr);
		} catch (Exception e) {
			mMail(String.valueOf(e));
			e.printStackTrace();
		}

		salesTerixml = salesTeriject1.toString();
	}

	/**
	 * Builds Terimappingxml from every offline territory-customer mapping. TerID and CustID are
	 * replaced by the territory's and customer's sync ids, or by empty strings when those are not
	 * found.
	 */
	public void TerritoryCustomerMappingUploadXML() {
		Terimappingxml = "";
		JSONArray TerritoryMaparr = new JSONArray();
		Cursor tmaping = dataBaseHandler
				.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
		if (tmaping.getCount() != 0) {
			for (int i = 0; i < tmaping.getCount(); i++) {
				JSONObject TerMappingJson = new JSONObject();
				try {
					TerMappingJson.put("TerMapID", tmaping.getString(tmaping
							.getColumnIndex("TerMapID")));
					TerMappingJson.put("StoreID", tmaping.getString(tmaping
							.getColumnIndex("StoreID")));
					TerMappingJson.put("UserID", tmaping.getString(tmaping
							.getColumnIndex("UserID")));
					String terid = tmaping.getString(tmaping
							.getColumnIndex("TerID"));
					Cursor salesterID = dataBaseHandler.getSaleTeriID(terid);
					if (salesterID.getCount() != 0) {
						TerMappingJson.put("TerID", salesterID.getString(salesterID
								.getColumnIndex("TerSyncID")));
					} else {
						TerMappingJson.put("TerID", "");
					}

					String customerid = tmaping.getString(tmaping
							.getColumnIndex("CustID"));
					Cursor customer = dataBaseHandler
							.getCustomerValue(customerid);
					if (customer.getCount() != 0) {
						TerMappingJson.put("CustID", customer.getString(customer
								.getColumnIndex("CustSyncId")));
					} else {
						TerMappingJson.put("CustID", "");
					}

					TerMappingJson.put("SyncStatus", tmaping.getString(tmaping
							.getColumnIndex("SyncStatus")));
					TerMappingJson.put("TerMapSyncID", tmaping.getString(tmaping
							.getColumnIndex("TerMapSyncID")));
					TerMappingJson.put("CreateDate", tmaping.getString(tmaping
							.getColumnIndex("CreateDate")));
					TerMappingJson.put("isDeleted", tmaping.getString(tmaping
							.getColumnIndex("isDeleted")));
					TerMappingJson.put("SyncType", tmaping.getString(tmaping
							.getColumnIndex("SyncType")));

					TerritoryMaparr.put(TerMappingJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				tmaping.moveToNext();
			}
		}

		JSONObject TerMappingJson1 = new JSONObject();
		try {
			System.out.println(TerritoryMaparr);
			TerMappingJson1.put("TerritoryCustomerMapping", TerritoryMaparr);
		} catch (Exception e) {
			mMail(String.valueOf(e));
			e.printStackTrace();
		}

		Terimappingxml = TerMappingJson1.toString();
	}

	/**
	 * Offers three sort keys; positions 0, 1 and 2 set passData to CusName, CreateDate and Amount.
	 * The choice stays in filter and passData, and a submitted search still takes precedence over
	 * it.
	 */
	public void ShowAlertDialogWithListview() {
	
        List<String> list = new ArrayList<String>();
        list.add(getString(R.string.customername));
        list.add(getString(R.string.currentdateone));
        list.add(getString(R.string.amount));
        final CharSequence[] Report = list.toArray(new String[list.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.sort));
        builder.setItems(Report, new DialogInterface.OnClickListener() {
 
            @Override
            public void onClick(DialogInterface dialog, int item) {
                String selectedText = Report[item].toString();  //Selected item in listview
                switch (item) {
                case 0:
                	filter="choice";
                	passData="CusName";
                	onResume();
                	dialog.dismiss();
                	break;
                case 1:
                	filter="choice";
                	passData="CreateDate";
                	onResume();
                	dialog.dismiss();
                	break;
                case 2:
                	filter="choice";
                   	passData="Amount";
                	onResume();
                	dialog.dismiss();
                	break;
                }
            }
        });
        builder.create().show();
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case R.id.sort:
			ShowAlertDialogWithListview();
			return true;
	
		
		}
		return false;
	}
	
	/**
	 * Shows the server's limit message with an upgrade button that opens App_Plan, and stores
	 * GotoPaid so the convert button starts counting invoices for super admins.
	 */
	public void StorerLimit(String title,String message)
	{
	  try {
		  DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			    
			        case DialogInterface.BUTTON_POSITIVE:
			        	try {
							
			        		Intent browserIntent = new Intent(getActivity(),App_Plan.class);
			        		startActivity(browserIntent);
							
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
			builder.setMessage(message)
			    .setPositiveButton("Upgrade Account", dialogClickListener)
			    .show();
			
			savePreferences("GotoPaid", "GotoPaid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private void savePreferences(String key, String value) {
	    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
	    SharedPreferences.Editor editor = sharedPreferences.edit();
	    editor.putString(key, value);
	    // commit() writes the preference synchronously before returning.
	    editor.commit();
	}
	
	// Sets the first and last day of the current month and reads the invoice count for that range.
	public void getCurdata()
	{
		Calendar today = Calendar.getInstance();

        int curYear = today.get(Calendar.YEAR);

        int curMonth = today.get(Calendar.MONTH); 

        Calendar calStart = new GregorianCalendar();
        // Only month and day are set on a calendar of now, so the current year applies. The end is
        // the first of next month minus one day, e.g. day 29 for February in a leap year.
        calStart.set(Calendar.MONTH, curMonth);
        calStart.set(Calendar.DAY_OF_MONTH, 1);

        Date startDate = calStart.getTime();

        calStart.add(Calendar.MONTH, 1);
        calStart.add(Calendar.DAY_OF_MONTH, -1);

        Date endDate = calStart.getTime();

        // The bounds are written as yyyy-MM-dd for the invoice count query.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
      
        monthStartDate = formatter.format(startDate);
        
        monthEndDate = formatter.format(endDate);
      
        Cursor cur= dataBaseHandler.getInvCount(monthStartDate, monthEndDate);
        if (cur.getCount() != 0) {
			for (int i = 0; i < cur.getCount(); i++) {
				// The Totinv column is parsed as an int into totInv.
				totInv=Integer.parseInt(cur.getString(cur.getColumnIndex("Totinv")));
				
			}
        }
       
	}
	
	/**
	 * Tells the user the monthly limit is reached; Upgrade opens App_Plan and Close only
	 * dismisses.
	 */
	public void StorerLimitOffline()
	{
	  try {
		  DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			    
			        case DialogInterface.BUTTON_POSITIVE:
			        	try {
			        			dialog.dismiss();
			        			Intent browserIntent = new Intent(getActivity(),App_Plan.class);
			        			startActivity(browserIntent);
							
							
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
			builder.setMessage("Your monthly limit to use Estimate/Invoice has been exceed, please upgrade your account!")
			    .setPositiveButton("Upgrade", dialogClickListener).setNeutralButton("Close",dialogClickListener)
			    .show();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	/**
	 * Posts the tapped quote with Action "PDFURL" to the estimate endpoint of the saved language.
	 * On "200" it marks the returned records as synced, downloads the PDF from the reply's msg
	 * into the public bahaquotePdf folder and opens a share chooser for it.
	 */
	class ShareEstimatePDF extends AsyncTask<String, Integer, String> {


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
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected String doInBackground(String... params) 
		{
			httpClient = new DefaultHttpClient();
			HttpPost httpPost;
			// Language codes es, zh, fr, de, ru and it pick their own endpoint; any other code, or
			// none, uses the default one.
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
				}else
				{
				
					httpPost = new HttpPost(appurl.getEstimatemail());
				}
			} else {
				httpPost = new HttpPost(appurl.getEstimatemail());
			}
			

			try {

				/* Now Add your data */
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);

				// All pairs are read from fields set by the last row tap and the share button; the
				// 3 is only the list's starting capacity.
				nameValuePairs.add(new BasicNameValuePair("Action",
						"PDFURL"));

				nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
				nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));
				nameValuePairs.add(new BasicNameValuePair("Subject",subject));
				nameValuePairs.add(new BasicNameValuePair("Stage", stage));
				
				nameValuePairs.add(new BasicNameValuePair("StoreName",storeNm));
				nameValuePairs.add(new BasicNameValuePair("GSTNumber",gstNumber));
				nameValuePairs.add(new BasicNameValuePair("StoreEmail",emailId));
				nameValuePairs.add(new BasicNameValuePair("StorePhone",phoneNo));
				nameValuePairs.add(new BasicNameValuePair("WebURL",Url));
				nameValuePairs.add(new BasicNameValuePair("StoreAddress",street));
				nameValuePairs.add(new BasicNameValuePair("StoreState",state));
				nameValuePairs.add(new BasicNameValuePair("StoreCity",city));
				nameValuePairs.add( new BasicNameValuePair(    "StoreCountry",country ) );
				nameValuePairs.add( new BasicNameValuePair( "StoreZipCode", zipCode)  );
				nameValuePairs.add( new BasicNameValuePair( "CustId", custId));
				nameValuePairs.add( new BasicNameValuePair( "CustName", companyName ) );
				nameValuePairs.add( new BasicNameValuePair( "CustEmail", cEmail));
				nameValuePairs.add( new BasicNameValuePair( "CustPhone", cPhoneNo));
				nameValuePairs.add( new BasicNameValuePair( "BillingAddress",billAdd ));
				nameValuePairs.add( new BasicNameValuePair( "BillingCity", billCity));
				nameValuePairs.add( new BasicNameValuePair( "BillingState", billState));
				nameValuePairs.add( new BasicNameValuePair( "BillingZipCode",billZip));
				nameValuePairs.add( new BasicNameValuePair( "BillingCountry", billCountry));
				nameValuePairs.add( new BasicNameValuePair( "ShippingAddress", shipAdd));
				nameValuePairs.add( new BasicNameValuePair( "ShippingCity", shipCity ) );
				nameValuePairs.add( new BasicNameValuePair( "ShippingState", shipState));
				nameValuePairs.add( new BasicNameValuePair( "ShippingZipCode", shipZip));
				nameValuePairs.add( new BasicNameValuePair( "ShippingCountry", shipCountry));
				nameValuePairs.add( new BasicNameValuePair( "CustSyncId",CCustSyncId));
				nameValuePairs.add( new BasicNameValuePair( "Terms", term ));
				nameValuePairs.add( new BasicNameValuePair( "Description",discription ));
				nameValuePairs.add( new BasicNameValuePair( "SubTotal", csubtotal));
				nameValuePairs.add( new BasicNameValuePair( "GrandTotal",grandtotal ));
				nameValuePairs.add( new BasicNameValuePair( "Discount",discountmain));
				nameValuePairs.add( new BasicNameValuePair( "DiscountValue",disAmount));
				nameValuePairs.add( new BasicNameValuePair( "CustomNoCheck",getcuscheck));
				nameValuePairs.add( new BasicNameValuePair( "CustomInvoiceNo",getcusvalue));
				nameValuePairs.add( new BasicNameValuePair( "DiscountType",disType));
				nameValuePairs.add( new BasicNameValuePair( "CustTaxNumber",custTax));
				nameValuePairs.add( new BasicNameValuePair( "ShippingTotal",shiptotal));
				nameValuePairs.add( new BasicNameValuePair( "SalesTaxName", taxName));
 				nameValuePairs.add( new BasicNameValuePair( "SalesTaxValue",taxAmntPer ));
 				nameValuePairs.add( new BasicNameValuePair( "SalesTaxAmount",saleTaxAmnt));
 				nameValuePairs.add( new BasicNameValuePair( "CreateDate", createDate));
 				nameValuePairs.add( new BasicNameValuePair( "SalesOrderStatus", ""));
 				
 				
 				nameValuePairs.add( new BasicNameValuePair("SalesOrderDate", salesOrderDate ));
 				nameValuePairs.add( new BasicNameValuePair("PaymentTerms", discription ));
 				nameValuePairs.add( new BasicNameValuePair("SYMBOL",currencyValue));
 				nameValuePairs.add( new BasicNameValuePair( "SQSyncId",sqSyncId));
 				nameValuePairs.add( new BasicNameValuePair("EstNextNumber",getestNext));
 				nameValuePairs.add( new BasicNameValuePair( "QuoteProducts",finalproduct));
 				nameValuePairs.add( new BasicNameValuePair("TaxXML",taxservice ));
 				nameValuePairs.add( new BasicNameValuePair("ServiceXML",finalservice ));
 				nameValuePairs.add( new BasicNameValuePair( "PaymentXML",paymentxml));
 				nameValuePairs.add( new BasicNameValuePair("ImageXML", finalimg));
 				nameValuePairs.add( new BasicNameValuePair( "DebitAmount", getDebitAmount ));
 				nameValuePairs.add( new BasicNameValuePair( "CustomNoCheck",getcuscheck));
				nameValuePairs.add( new BasicNameValuePair( "CustomInvoiceNo",getcusvalue));
				nameValuePairs.add( new BasicNameValuePair("EstNextNumber",getestNext));
				nameValuePairs.add( new BasicNameValuePair( "InvoiceLocationXML", invoiceLocationxml));
				nameValuePairs.add( new BasicNameValuePair( "SalesTerritoryXML",salesTerixml));
				nameValuePairs.add( new BasicNameValuePair( "TerritoryCustomerMappingXML", Terimappingxml));
				nameValuePairs.add( new BasicNameValuePair( "CustLatitude", customerLati));
				nameValuePairs.add( new BasicNameValuePair( "CustLongitude",customerlongi));
				nameValuePairs.add( new BasicNameValuePair( "TaxNumber", cuistomergstin));
				nameValuePairs.add( new BasicNameValuePair( "CompanyID", compmailid));
				nameValuePairs.add( new BasicNameValuePair( "LanguageCode", getResources().getString(R.string.languagecode)));
				
				Log.e("pairs are", "pairs"+nameValuePairs);
				
				// The pairs are sent URL-encoded as UTF-8, so the JSON and product strings travel
				// as single form fields.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

				/* Execute the HTTP Post Request */
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println("update"+response);
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));

				StringBuilder builder = new StringBuilder();
				String Line;
				while ((Line = bufferedReader.readLine()) != null) {
					builder.append(Line + "\n");
				}
				bufferedReader.close();
				// The reply body is kept with a newline after each line; onPostExecute parses it
				// as JSON.
				result = builder.toString();
				
				Log.e("REsult", "REsult"+result);
				

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				// On any failure the dialog is dismissed and the task cancelled, so onPostExecute
				// does not run for it.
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
		protected void onPostExecute(String soapresult) {
			System.out.println("on post"+soapresult);
			try {
				// The payload strings are cleared after any reply, so sharing the same quote again
				// without tapping its row sends empty product, service, payment, tax and image
				// payloads.
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";
				JSONObject objectrequest = new JSONObject(soapresult);
				String requestmsg = objectrequest.getString("success");
				// "-3" means a limit reached on the server side; "200" means success; any other
				// code shows the try-again toast.
				if (!requestmsg.equals("-3")) 
				{
					System.out.println(requestmsg);
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						// Each Return array must be present in a "200" reply; a missing one throws
						// JSONException, the catch dismisses the dialog and the later updates and
						// the download are skipped.
						JSONArray jCatArr= objectrequest.getJSONArray("SettingReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String ExpDate = jb.getString("ExpDate");
				                Boolean upResult = dataBaseHandler.UpdateSettExpDate(store, ExpDate);
				                System.out.println("updateExpdate :"+upResult);
						 }
							
					}
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("CustomerReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String custID = jb.getString("CustID");
				                String custSyncID = jb.getString("CustSyncID");
				                // "I" is the sync status written for every record the server
				                // reports back.
				                Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store,custSyncID,"I",custID );
				                System.out.println("Email cust upResult :"+upResult);
						 }
							
					}
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("ProductReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String prodID = jb.getString("ProductID");
				                String prodSyncID = jb.getString("ProdSyncID");
				                Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,prodSyncID,"I",prodID );
				                System.out.println("Email Prod upResult :"+upResult);
						 }
							
					}
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("SalesQuoteReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String sqID = jb.getString("QuoteID");
				                String sqSyncID = jb.getString("SQSyncID");
				                Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store,sqSyncID,"I",sqID );
				                System.out.println("Email Salesquotes upResult :"+upResult);
						 }
							
					}
					
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("QuoteProductReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String sqpID = jb.getString("QuoteProductID");
				                String sqpSyncID = jb.getString("QPSyncID");
				                Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(sqpSyncID,"I",sqpID );
				                System.out.println("Email QuoteProducts upResult :"+upResult);
						 }
							
					}
					
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("ExpenseReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String expnID = jb.getString("ExpenseID");
				                String expnSyncID = jb.getString("ExpenseSyncID");
				                Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store,expnSyncID,"I",expnID );
				                System.out.println("Email Expensemaster upResult :"+upResult);
						 }
							
					}
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("InvoiceLocationReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String expnID = jb.getString("LOID");
				                String expnSyncID = jb.getString("LocationSyncID");
				                dataBaseHandler.UpdateLocationaftersync(store,expnID,expnSyncID,"I" );
				                
						 }
							
					}
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("SalesTerritoryReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String expnID = jb.getString("TerID");
				                String expnSyncID = jb.getString("TerSyncID");
				                dataBaseHandler.SalesTerritoryaftersync(store,expnID,expnSyncID,"I" );
				                
						 }
							
					}
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("TerritoryCustomerMappingReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String expnID = jb.getString("TerMapID");
				                String expnSyncID = jb.getString("TerMapSyncID");
				                dataBaseHandler.SalesTerritoryMapaftersync(store,expnID,expnSyncID,"I" );
				                
						 }
							
					}
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						String msg = objectrequest.getString("msg");

					    Log.e("Url is", "url"+msg);
						Log.e("msg url", msg);
						
						if (statusDownload) 
						{
							
							Calendar cal = Calendar.getInstance();
							// The saved name reads like "yyyy-MM-dd-HH:mm_Estimate_" followed by
							// quoteno and ".pdf", so two shares in the same minute target the same
							// file.
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
							String intentDateTime = simpleDateFormat.format(cal.getTime());
							
							final File pdf = new File(getAlbumStorageDir("bahaquotePdf"),intentDateTime + "_"+ "Estimate" + "_" + quoteno+ ".pdf");
								// If that file already exists, nothing is enqueued and no receiver
								// is registered, so proDialog is dismissed at once on this path.
								if (!pdf.isFile()) {
								DownloadManager dm = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
								DownloadManager.Request request = new DownloadManager.Request(Uri.parse(msg));
								request.setDestinationUri(Uri.fromFile(pdf));
								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
								// Shares the PDF once the download has finished
								BroadcastReceiver onComplete = new BroadcastReceiver() {
									public void onReceive(Context ctxt, Intent intent) {
										// The receiver removes itself on its first call and
										// dismisses the dialog before sharing.
										getActivity().unregisterReceiver(this);
										proDialog.dismiss();
										if (pdf.exists()) {

											Intent share = new Intent(Intent.ACTION_SEND);
											share.setType("application/pdf");
											share.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://" + pdf));
											share.putExtra(Intent.EXTRA_SUBJECT,"Sharing File");
											share.putExtra(Intent.EXTRA_TEXT,"Sharing File...");

											startActivity(Intent.createChooser(share,"Share File"));

										}

									}
								};
								getActivity().registerReceiver(onComplete,new IntentFilter(
										DownloadManager.ACTION_DOWNLOAD_COMPLETE));
								dm.enqueue(request);

							} else {
								proDialog.dismiss();
							}

						} 
						
						httpClient.getConnectionManager().shutdown();
						
					} 
					else 
					{

						System.out.println("no");
						proDialog.dismiss();
						httpClient.getConnectionManager().shutdown();
						
						Toast.makeText(getActivity().getBaseContext(),
								R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
						

					}

				} else {
					// On "-3" the server's message is shown as a toast and in the upgrade dialog
					// from StorerLimit.
					proDialog.dismiss();
					if (requestmsg.equals("-3")) {
						httpClient.getConnectionManager().shutdown();
						String requestmsgpdf = objectrequest.getString("msg");
						Toast.makeText(QuoteListMonthly.this.getActivity(),
								requestmsgpdf, Toast.LENGTH_LONG)
								.show();
						StorerLimit("Share Estimate Failed",requestmsgpdf);


					} else {

						System.out.println("no");
						httpClient.getConnectionManager().shutdown();
						
						Toast.makeText(getActivity().getBaseContext(),
								R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
						

					}
				}

			} 
			catch (JSONException e) 
			{
				
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
				
			}

		}
	}


	// Loads the selected quote with its products and expenses, then opens the detail screen.
	class Task6 extends AsyncTask<String, Integer, String> {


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

		@Override
		protected String doInBackground(String... arg0) {
			// Returns the shared result field unchanged; all loading happens in onPostExecute.
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();
			try {
				// Reads the quote header and its customer into the c* fields that the detail
				// screen receives; without the quote row a no-record toast shows and those fields
				// keep older values.
				Cursor quoteCursor = dataBaseHandler.getSalesQuotesListValue(
						quoteid, store, order);
				if (quoteCursor.getCount() != 0) {
					Cursor custCursor = dataBaseHandler.getCustomerValue(custId);
					if (custCursor.getCount() != 0) {
						cmail = custCursor.getString(custCursor
								.getColumnIndex("CEmail"));
						System.out.println("cmail 123 :" + cmail);
						companyname = custCursor.getString(custCursor
								.getColumnIndex("CompanyName"));
						System.out.println("companyname 123 :" + companyname);
						cname = companyname;
						cadd = custCursor.getString(custCursor
								.getColumnIndex("BillingAddress"))
								+ " "
								+ custCursor.getString(custCursor
								.getColumnIndex("BillingCity"));
						cadd2 = custCursor.getString(custCursor
								.getColumnIndex("BillingState"))
								+ " "
								+ custCursor.getString(custCursor
								.getColumnIndex("BillingZipCode"))
								+ " "
								+ custCursor.getString(custCursor
								.getColumnIndex("BillingCountry"));
						cphone = custCursor.getString(custCursor
								.getColumnIndex("CPhoneNo"));
					}
					csub = quoteCursor.getString(quoteCursor
							.getColumnIndex("Subject"));
					cquotestage = quoteCursor.getString(quoteCursor
							.getColumnIndex("Stage"));
					cquoteterms = quoteCursor.getString(quoteCursor
							.getColumnIndex("TermID"));
					cdate = quoteCursor.getString(quoteCursor
							.getColumnIndex("CreateDate"));
					cdiscription = quoteCursor.getString(quoteCursor
							.getColumnIndex("Description"));
					csubtotal = quoteCursor.getString(quoteCursor
							.getColumnIndex("SubTotal"));
					cshiptotal = quoteCursor.getString(quoteCursor
							.getColumnIndex("ShippingTotal"));
					cdiscount = quoteCursor.getString(quoteCursor
							.getColumnIndex("Discount"));
					ctaxper = quoteCursor.getString(quoteCursor
							.getColumnIndex("SalesTax"));
					cgranttotal = quoteCursor.getString(quoteCursor
							.getColumnIndex("GrandTotal"));
				} else {
					System.out.println("no");
					Toast.makeText(getActivity().getBaseContext(),
							R.string.norecordfound,
							Toast.LENGTH_SHORT).show();
				}

				// The lists are recreated so each opening starts empty. Products are appended
				// first and expenses after, in step, so index i of every list describes the same
				// line.
				Productcode = new ArrayList<String>();
				PnEId = new ArrayList<String>();
				Productid = new ArrayList<String>();
				Productname = new ArrayList<String>();
				Productqty = new ArrayList<String>();
				Productprice = new ArrayList<String>();
				Productgrandtotal = new ArrayList<String>();
				QuoteProductid = new ArrayList<String>();
                Productisoptional = new ArrayList<String>();

				Cursor quotproCursor = dataBaseHandler.getQuoteProductswithOptional(
						quoteid);
				if (quotproCursor.getCount() != 0) {
					for (int i = 0; i < quotproCursor.getCount(); i++) {
						Productprice.add(quotproCursor.getString(
								quotproCursor.getColumnIndex("ProductPrice")));
						PnEId.add(quotproCursor.getString(
								quotproCursor.getColumnIndex("QuoteProductID")));
						Productcode.add(quotproCursor.getString(quotproCursor
								.getColumnIndex("ProductCode")));
                        Productisoptional.add(quotproCursor.getString(quotproCursor
                                .getColumnIndex("IsOptional")));
						// QuoteProductid receives the ProductCode column, and PnEId holds the
						// QuoteProductID.
						QuoteProductid.add(quotproCursor.getString(
								quotproCursor.getColumnIndex("ProductCode")));
						Productid.add(quotproCursor.getString(quotproCursor
								.getColumnIndex("ProductID")));
						Productname.add(quotproCursor.getString(quotproCursor
								.getColumnIndex("ProductName")));
						Productqty.add(quotproCursor.getString(quotproCursor
								.getColumnIndex("Qty")));
						// Line total is price times quantity, e.g. 2.5 × 4 gives "10.0".
						float total = (Float.valueOf(quotproCursor
								.getString(quotproCursor
										.getColumnIndex("ProductPrice"))) * Float
								.valueOf(quotproCursor.getString(quotproCursor
										.getColumnIndex("Qty"))));
						Productgrandtotal.add(String.valueOf(total));
						quotproCursor.moveToNext();
					}
					prono = quotproCursor.getCount();
				}

				Cursor exmastercur = dataBaseHandler.getExpenseMasterValue(
						quoteid);
				if (exmastercur.getCount() != 0) {
					for (int i = 0; i < exmastercur.getCount(); i++) {
						// Expense rows of type "S" are labelled Service, all others Time; expense
						// lines are never optional ("0").
						if (exmastercur.getString(
								exmastercur.getColumnIndex("Type")).equals("S")) {
							Productcode.add("Service");
							QuoteProductid.add("Service");
							Productid.add("Service");
						} else {
							Productcode.add("Time");
							QuoteProductid.add("Time");
							Productid.add("Time");
						}
                        Productisoptional.add("0");
						PnEId.add(exmastercur.getString(
								exmastercur.getColumnIndex("ExpenseID")));
						Productprice.add(exmastercur.getString(
								exmastercur.getColumnIndex("Amount")));
						Productname.add(exmastercur.getString(
								exmastercur.getColumnIndex("Category")));
						Productqty.add(exmastercur.getString(
								exmastercur.getColumnIndex("Qty")));
						float total = (Float.valueOf(exmastercur
								.getString(exmastercur
										.getColumnIndex("Amount"))) * Float
								.valueOf(exmastercur.getString(exmastercur
										.getColumnIndex("Qty"))));
						Productgrandtotal.add(String.valueOf(total));
						exmastercur.moveToNext();
					}
				}
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

			// The detail screen is started even when loading failed, with whatever values the
			// fields hold.
			Intent sentIntent = new Intent(getActivity().getBaseContext(),
					Quote_Detail.class);
			sentIntent.putExtra("company", companyname);
			sentIntent.putExtra("getcustomerSign", getcustomerSign);

			sentIntent.putExtra("lati", getlat);
			sentIntent.putExtra("longi", getlong);

			sentIntent.putExtra("cname", cname);
			sentIntent.putExtra("cmail", cmail);
			sentIntent.putExtra("cadd", cadd);
			sentIntent.putExtra("cadd2", cadd2);
			sentIntent.putExtra("cphone", cphone);

			sentIntent.putExtra("csub", csub);
			sentIntent.putExtra("cquotestage", cquotestage);
			sentIntent.putExtra("cquoteterms", cquoteterms);
			sentIntent.putExtra("cexpirydate", cexpirydate);

			sentIntent.putExtra("cproductcode", cproductcode);
			sentIntent.putExtra("cproductname", cproductname);
			sentIntent.putExtra("czipcode", czipcode);

			sentIntent.putStringArrayListExtra("Productname",
					(ArrayList<String>) Productname);
			sentIntent.putStringArrayListExtra("Productcode",
					(ArrayList<String>) Productcode);
			sentIntent.putStringArrayListExtra("Productisoptional",
					(ArrayList<String>) Productisoptional);
			sentIntent.putStringArrayListExtra("PnEId",
					(ArrayList<String>) PnEId);
			sentIntent.putStringArrayListExtra("Productqty",
					(ArrayList<String>) Productqty);
			sentIntent.putStringArrayListExtra("Productprice",
					(ArrayList<String>) Productprice);
			sentIntent.putStringArrayListExtra("Productgrandtotal",
					(ArrayList<String>) Productgrandtotal);
			sentIntent.putStringArrayListExtra("QuoteProductid",
					(ArrayList<String>) QuoteProductid);
			sentIntent.putStringArrayListExtra("Productid",
					(ArrayList<String>) Productid);

			sentIntent.putExtra("csubtotal", csubtotal);
			sentIntent.putExtra("cshiptotal", cshiptotal);
			sentIntent.putExtra("ctaxper", ctaxper);
			sentIntent.putExtra("ctaxtotal", ctaxtotal);
			sentIntent.putExtra("cgranttotal", cgranttotal);
			sentIntent.putExtra("cdiscount", cdiscount);

			sentIntent.putExtra("quoteno", quoteno);
			sentIntent.putExtra("quote", quoteid);
			sentIntent.putExtra("currencyValue", currencyValue);
			sentIntent.putExtra("cdate", cdate);
			System.out.println("cusid 123:" + custId);
			sentIntent.putExtra("cusid", custId);
			sentIntent.putExtra("cdiscription", cdiscription);
			sentIntent.putExtra("prono", String.valueOf(prono));
			sentIntent.putExtra("createBy", createBy);
			sentIntent.putExtra("taxname", taxname);
			sentIntent.putExtra("inclusive", inclusive);
			sentIntent.putExtra("taxname2", taxname2);
			sentIntent.putExtra("tax2", tax2);
			sentIntent.putExtra("inclusive2", inclusive2);
			sentIntent.putExtra("taxname3", taxname3);
			sentIntent.putExtra("tax3", tax3);
			sentIntent.putExtra("inclusive3", inclusive3);
			sentIntent.putExtra("taxtype", taxtype);
			sentIntent.putExtra("filePath", filePathName);

			sentIntent.putExtra("cusfield1", cusfield1);
			sentIntent.putExtra("cusfield2", cusfield2);
			sentIntent.putExtra("cusfield3", cusfield3);
			sentIntent.putExtra("cusfield4", cusfield4);
			sentIntent.putExtra("cusfield1value", cusfield1value);
			sentIntent.putExtra("cusfield2value", cusfield2value);
			sentIntent.putExtra("cusfield3value", cusfield3value);
			sentIntent.putExtra("cusfield4value", cusfield4value);
			sentIntent.putExtra("disAmount", disAmount);
			sentIntent.putExtra("disType", disType);

			sentIntent.putExtra("getcuscheck", getcuscheck);
			sentIntent.putExtra("getestNext", getestNext);
			sentIntent.putExtra("getcusvalue", getcusvalue);
			sentIntent.putExtra("custTax", custTax);

			startActivity(sentIntent);
		}
	}


	/**
	 * Posts the tapped quote as a recurring profile (Action "Recurring"), then marks the returned
	 * records as synced, stores the profile locally and opens the recurring list.
	 */
	class Recurring extends AsyncTask<String, Integer, String> {

		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog1 = new ProgressDialog(getActivity());
			proDialog1.setTitle(R.string.Invoice);
			proDialog1.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog1.setCancelable(false);
			proDialog1.setCanceledOnTouchOutside(false);
			proDialog1.show();
		}

		// Posts the recurring profile to the server; urls holds start date,
		// frequency and end date

		protected String doInBackground(String... urls) {

			httpClient = new DefaultHttpClient();
			// Recurring uses the default endpoint whatever the saved language.
			HttpPost httpPost = new HttpPost(appurl.getEstimatemail());

			try {
				// Add data
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);

				pairs.add(new BasicNameValuePair("Action", "Recurring"));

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
				// The decimal point is replaced by the user's format separator, e.g. "125.50" with
				// a comma separator gives "125,50".
				pairs.add(new BasicNameValuePair("SubTotal", csubtotal.replace(
						".", format)));
				pairs.add(new BasicNameValuePair("GrandTotal", grandtotal
						.replace(".", format)));
				// Non-empty amounts are first rounded to two places, e.g. discount "3.456" becomes
				// "3.46" before the separator swap; empty ones are sent empty.
				if (discountmain.isEmpty()) {
					pairs.add(new BasicNameValuePair("Discount", discountmain));

				} else {
					pairs.add(new BasicNameValuePair("Discount", String
							.format("%.2f", Float.valueOf(discountmain))
							.replace(".", format)));
				}

				if (shiptotal.isEmpty()) {
					pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));

				} else {
					pairs.add(new BasicNameValuePair("ShippingTotal", String
							.format("%.2f", Float.valueOf(shiptotal)).replace(
									".", format)));
				}
				pairs.add(new BasicNameValuePair("SalesTaxName", taxName));

				if (taxAmntPer.isEmpty()) {
					pairs.add(new BasicNameValuePair("SalesTaxValue",
							taxAmntPer));

				} else {
					pairs.add(new BasicNameValuePair("SalesTaxValue", String
							.format("%.2f", Float.valueOf(taxAmntPer)).replace(
									".", format)));
				}
				if (saleTaxAmnt.isEmpty()) {
					pairs.add(new BasicNameValuePair("SalesTaxAmount",
							saleTaxAmnt));

				} else {
					pairs.add(new BasicNameValuePair("SalesTaxAmount", String
							.format("%.2f", Float.valueOf(saleTaxAmnt))
							.replace(".", format)));
				}
				// Start date, end date and frequency come from the execute arguments; the end date
				// is empty when no end was chosen.
				pairs.add(new BasicNameValuePair("StartDate", urls[0]));
				pairs.add(new BasicNameValuePair("EndDate", urls[2]));
				pairs.add(new BasicNameValuePair("Frequency", urls[1]));

				pairs.add(new BasicNameValuePair("CreateDate", createDate));
				// Recurring profiles are sent with SalesOrderStatus "N" and PaymentMode "1".
				pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
				pairs.add(new BasicNameValuePair("SalesOrderDate",
						salesOrderDate));
				pairs.add(new BasicNameValuePair("PaymentTerms", discription));

				pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				pairs.add(new BasicNameValuePair("PaymentMode", "1"));

				pairs.add(new BasicNameValuePair("InvoiceLocationXML",
						invoiceLocationxml));
				pairs.add(new BasicNameValuePair("SalesTerritoryXML",
						salesTerixml));
				pairs.add(new BasicNameValuePair(
						"TerritoryCustomerMappingXML", Terimappingxml));
				pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
				pairs.add(new BasicNameValuePair("CustLongitude",
						customerlongi));
				pairs.add(new BasicNameValuePair("TaxNumber", cuistomergstin));
				pairs.add(new BasicNameValuePair("CompanyID", compmailid));
				pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
				pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
				pairs.add(new BasicNameValuePair("TaxXML", taxservice));

				Log.e("pairs are", "pairs" + pairs);

				httpPost.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));

				// Execute HTTP Post Request
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);
				// creating response object and reading response data

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));

				String line = "";
				StringBuilder build = new StringBuilder();
				while ((line = rd.readLine()) != null) {
					build.append(line + "\n");
				}
				rd.close();
				result = build.toString();
				System.out.println(result);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog1.dismiss();
				cancel(true);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog1.dismiss();
				cancel(true);

			} catch (IOException e) {
				e.printStackTrace();
				proDialog1.dismiss();
				cancel(true);

			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog1.dismiss();
				cancel(true);

			}

			return result;

		}

		// Called when the background task is complete, this returns a String
		// type result which is passed to the UI Thread.
		protected void onPostExecute(String result) {
			// The dialog is dismissed first, and the payload strings are cleared whatever the
			// reply.
			proDialog1.dismiss();
			System.out.println("on post" + result);

			try {
				finalimg="";
				finalproduct = "";

				paymentxml = "";
				finalservice = "";
				taxservice = "";

				JSONObject obj = new JSONObject(result);
				String success = obj.getString("success");
				System.out.println(success);
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray logError = null;
					logError = obj.getJSONArray("CustomerReturn");
					for (int i = 0, count = logError.length(); i < count; i++) {

						JSONObject jsonObject1 = logError.getJSONObject(i);
						String cusId = jsonObject1.getString("CustID");
						String custSyncId = jsonObject1
								.getString("CustSyncID");

						Boolean upResult = dataBaseHandler
								.UpdateCustSyncStatus(store, custSyncId, "I",
										cusId);
						System.out.println("Recurring cust upResult :"
								+ upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray logError = null;
					logError = obj.getJSONArray("ProductReturn");
					for (int i = 0, count = logError.length(); i < count; i++) {

						JSONObject jsonObject1 = logError.getJSONObject(i);
						String prodId = jsonObject1.getString("ProductID");
						String prodSyncId = jsonObject1.getString("ProdSyncID");

						Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(
								store, prodSyncId, "I", prodId);
						System.out.println("Recurring Prod upResult :"
								+ upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray logError = null;
					logError = obj.getJSONArray("SalesQuoteReturn");
					for (int i = 0, count = logError.length(); i < count; i++) {

						JSONObject jsonObject1 = logError.getJSONObject(i);
						String quotId = jsonObject1.getString("QuoteID");
						String sQSyncI = jsonObject1.getString("SQSyncID");

						// For each returned quote the local row gets sync status "I", the
						// recurring flag "1", today's date, the start and end dates and the
						// frequency code kept when saving.
						updateResult = dataBaseHandler.UpdateRecurringProfile(
								store, sQSyncI, "I", "1", defDate, strDate,
								endDate, str1, quotId);
						System.out
								.println("Recurring SalesQuotes updateResult"
										+ updateResult);
					}
				}

				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray logError = null;
					logError = obj.getJSONArray("QuoteProductReturn");
					for (int i = 0, count = logError.length(); i < count; i++) {

						JSONObject jsonObject1 = logError.getJSONObject(i);
						String quoPId = jsonObject1.getString("QuoteProductID");
						String qPSyncI = jsonObject1.getString("QPSyncID");

						Boolean upResult = dataBaseHandler
								.UpdateQuoteProductsSyncStatus(qPSyncI, "I",
										quoPId);
						System.out
								.println("Recurring QuoteProducts upResult :"
										+ upResult);
					}
				}
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray logError = null;
					logError = obj.getJSONArray("ExpenseReturn");
					for (int i = 0, count = logError.length(); i < count; i++) {

						JSONObject jsonObject1 = logError.getJSONObject(i);
						String expId = jsonObject1.getString("ExpenseID");
						String expSyncId = jsonObject1
								.getString("ExpenseSyncID");

						Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(
								store, expSyncId, "I", expId);
						System.out
								.println("Recurring Expensemaster upResult :"
										+ upResult);
					}
				}
                 if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray logError = null;
						 logError=obj.getJSONArray("InvoiceLocationReturn");
						for(int i=0,count=logError.length(); i<count; i++)
				    {
							
				    JSONObject jsonObject1 = logError.getJSONObject(i);
				    String loId=jsonObject1.getString("LOID");
				    String locationSyncId=jsonObject1.getString("LocationSyncID");
				    
				    dataBaseHandler.UpdateLocationaftersync(store, loId, locationSyncId, "I");
							
				    }
					}
					

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray logError = null;
						 logError=obj.getJSONArray("SalesTerritoryReturn");
						for(int i=0,count=logError.length(); i<count; i++)
				    {
							
				    JSONObject jsonObject1 = logError.getJSONObject(i);
				    String terId=jsonObject1.getString("TerID");
				    String terSyncId=jsonObject1.getString("TerSyncID");
				    
				    dataBaseHandler.SalesTerritoryaftersync(store, terId, terSyncId, "I");
				    
				    
							
				    }
					}
					
					
					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray logError = null;
						 logError=obj.getJSONArray("TerritoryCustomerMappingReturn");
						for(int i=0,count=logError.length(); i<count; i++)
				    {
							
				    JSONObject jsonObject1 = logError.getJSONObject(i);
				    String terMapId=jsonObject1.getString("TerMapID");
				    String TerMapSyncId=jsonObject1.getString("TerMapSyncID");
				    
				    dataBaseHandler.SalesTerritoryMapaftersync(store, terMapId, TerMapSyncId, "I");
							
				    }
					}

				System.out.println(success);

				// A "200" reply opens the recurring list; any other code shows the try-again
				// toast.
				if (success.equals("200")) {
					System.out.println("yes");
					Toast.makeText(getActivity().getBaseContext(),
							R.string.estrecurring, Toast.LENGTH_SHORT).show();
					Intent i = new Intent(getActivity()
							.getBaseContext(), Reccuring_list.class);
					startActivity(i);

				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity().getBaseContext(),
							R.string.TryAgainLater, Toast.LENGTH_SHORT)
							.show();
				}

			} catch (JSONException e) {
				proDialog1.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();

			}

		}

		// Runs in UI when background thread calls publishProgress()
		// Not used
		protected void onProgressUpdate(Integer... progress) {
		}
	}


	/**
	 * Converts the tapped quote to an invoice in the local database on the UI thread; its
	 * background step returns at once. On success the invoice list opens.
	 */
	class Convert extends AsyncTask<String, Integer, String> {


		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask","MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(
					R.string.convertingmessage));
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

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {
				
				
				System.out.println("store :"+store);
				System.out.println("userid :"+userid);
				// due date is one month from today
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.MONTH, 1);
				Date resultdate = new Date(cal.getTimeInMillis());
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
				String duedate = sdf.format(resultdate);
	
				
				boolean convertyes = false;
		        
		        
		        try {
					// Reads the user's commission settings; with several rows the last one is
					// kept.
					Cursor cursor = dataBaseHandler.getUserCommission(store,userid);
					if (cursor.getCount() != 0) {
						for (int i = 0; i < cursor.getCount(); i++) {
							getcommsion = cursor.getString(cursor.getColumnIndex("Commission"));
							chkaplycomision = cursor.getString(cursor.getColumnIndex("ApplyCommission"));
							cursor.moveToNext();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();

				}

				// Ordinary users: when commission applies, a commission row of SubTotal × rate /
				// 100 is stored, e.g. 300 at rate 2 gives "6.0".
				if (!logintype.equals("SuperAdmin")) {
		       
				if (chkaplycomision.equals("true")) {
					convertyes = dataBaseHandler.ConvertEstimateToInvoice(
							quoteid, defDate, duedate);

					newstock(quoteid);

					String commtot = csubtotal.toString();

					float a = Float.parseFloat(commtot.toString());
					float c = Float.parseFloat(getcommsion.toString());

					float x = a * c / 100;
					String comamt = String.valueOf(x);
					
					Long r = dataBaseHandler.insertCommissiontotable(store,userid,
							quoteid, csubtotal, getcommsion, comamt, defDate, "N", "O",
							"");
					System.out.println("save result :"+r);


				} else {
					convertyes = dataBaseHandler.ConvertEstimateToInvoice(
							quoteid, defDate, duedate);

					newstock(quoteid);
					
				}
				
				} else {

					// Super admins follow the store's numbering settings as in the bulk convert
					// action: prefix plus next number, then the stored next number goes up by one.
					Cursor settingcur = dataBaseHandler.getSettings(store);

					if (settingcur.getCount() != 0) {

							String autogen = settingcur.getString(settingcur
									.getColumnIndex("InvIsAutoGenerateNo"));
							if (autogen != null) {
								if (autogen.equals("true")) {
									String prefix = settingcur
											.getString(settingcur
													.getColumnIndex("InvPrefix"));
									String nxtno = settingcur
											.getString(settingcur
													.getColumnIndex("InvNextNumber"));
									String z = prefix + nxtno;

									convertyes = dataBaseHandler
											.ConvertEstimateToInvoicePrefix(
													quoteid, defDate, duedate,
													"true", z, nxtno);
									int k1 = Integer.parseInt(nxtno);
									String z1 = String.valueOf(k1 + 1);

									dataBaseHandler.updateSettingsInvxt(
											store, z1);
									newstock(quoteid);
								} else {
									convertyes = dataBaseHandler
											.ConvertEstimateToInvoiceFasle(
													quoteid, defDate, duedate, "");
									newstock(quoteid);
								}
							} else {
								convertyes = dataBaseHandler
										.ConvertEstimateToInvoice(quoteid,
												defDate, duedate);

								newstock(quoteid);
							}
					} else {
						convertyes = dataBaseHandler.ConvertEstimateToInvoice(
								quoteid, defDate, duedate);

						newstock(quoteid);
					}

				}


				// convertyes is the result of the conversion call in the branch taken; on true the
				// invoice list opens with its status set to "Expanded".
				if (convertyes) {

					
					
					Intent redirect = new Intent(getActivity(), Invoice_ListNew.class);
					app.setInvoiceSatus("Expanded");
					redirect.putExtra("expense", "abc");
					startActivity(redirect);
					
				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity().getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					
				}
				
				

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}



	/**
	 * Deletes the tapped quote from the local database and reloads the list; a false result shows
	 * the try-again toast.
	 */
	class Deletequote extends AsyncTask<String, Integer, String> {


		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask","MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(
					R.string.deletingmessage));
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

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {
				
				
				boolean delResult = dataBaseHandler
						.deleteSalesQuotesList(quoteid);
				System.out.println("delResult :"+delResult);

				if (delResult) {
					
					System.out.println("yes");
				} else {
					System.out.println("no");
					Toast.makeText(getActivity().getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					
				}


				onResume();

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

	}
	}


	/**
	 * Posts the tapped quote with Action "PDFURL" like ShareEstimatePDF, and on "200" marks the
	 * returned records as synced and finishes the hosting activity. The print button's subclass
	 * calls this onPostExecute first, so the activity is finished before its print screen starts.
	 */
	class DownloadPDF extends AsyncTask<String, Integer, String> {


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
			protected String doInBackground(String... params) {
				httpClient = new DefaultHttpClient();

				HttpPost httpPost  = null;
				if(lang != null) {
					if(lang.equals("es")) {
						httpPost = new HttpPost(
								appurl.getEstimatemail_es());
					} else if(lang.equals("zh")){
						httpPost = new HttpPost(
								appurl.getEstimatemail_chi());
					}else if(lang.equals("fr")){
						httpPost = new HttpPost(
								appurl.getEstimatemail_fr());
					}
					else if(lang.equals("de")){
						httpPost = new HttpPost(
								appurl.getEstimatemail_de());
					}
					else if(lang.equals("ru")){
						httpPost = new HttpPost(
								appurl.getEstimatemail_ru());
					}
					else if(lang.equals("it")){
						httpPost = new HttpPost(
								appurl.getEstimatemail_it());
					}
					else {
						httpPost = new HttpPost(
								appurl.getEstimatemail());
					}
				} else {
					httpPost = new HttpPost(
							appurl.getEstimatemail());
				}
				try {
					List<NameValuePair> nameValuePairs=new	ArrayList<NameValuePair>(3);
					nameValuePairs.add(new BasicNameValuePair("Action", "PDFURL"));
					nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
					nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
					nameValuePairs.add(new BasicNameValuePair("StoreID", store));
					nameValuePairs.add(new BasicNameValuePair("UserID", userid));
					
					nameValuePairs.add(new BasicNameValuePair("Subject", subject));
					nameValuePairs.add(new BasicNameValuePair("Stage", stage));
					nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
					nameValuePairs.add(new BasicNameValuePair("GSTNumber",gstNumber));
					nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
					nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
					nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
					nameValuePairs.add(new BasicNameValuePair("StoreAddress", street));
					nameValuePairs.add(new BasicNameValuePair("StoreState", state));
					nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
					nameValuePairs.add(new BasicNameValuePair("StoreCountry", country));
					nameValuePairs.add(new BasicNameValuePair("StoreZipCode",zipCode));
					nameValuePairs.add(new BasicNameValuePair("CustId",custId));
					
					nameValuePairs.add(new BasicNameValuePair("CustName",companyName));
					nameValuePairs.add(new BasicNameValuePair("CustEmail",cEmail));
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
					nameValuePairs.add(new BasicNameValuePair("Description",discription));
					nameValuePairs.add(new BasicNameValuePair("SubTotal",csubtotal));
					nameValuePairs.add(new BasicNameValuePair("GrandTotal",grandtotal));
					nameValuePairs.add(new BasicNameValuePair("Discount",discountmain));
					
					nameValuePairs.add(new BasicNameValuePair("DiscountValue", disAmount));
					
					nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
					nameValuePairs.add(new BasicNameValuePair("CustTaxNumber", custTax));
					
					nameValuePairs.add(new BasicNameValuePair("ShippingTotal",shiptotal));
					
					nameValuePairs.add(new BasicNameValuePair("SalesTaxName",taxName));
					nameValuePairs.add(new BasicNameValuePair("SalesTaxValue",taxAmntPer));
					nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount",saleTaxAmnt));
					
					nameValuePairs.add(new BasicNameValuePair("CreateDate",createDate));
					
					nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus",""));
					nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",salesOrderDate));
					nameValuePairs.add(new BasicNameValuePair("PaymentTerms",discription));
					nameValuePairs.add(new BasicNameValuePair("SYMBOL",currencyValue));
					
					nameValuePairs.add(new BasicNameValuePair("SQSyncId",sqSyncId));
					nameValuePairs.add(new BasicNameValuePair("QuoteProducts",finalproduct));
					
					nameValuePairs.add(new BasicNameValuePair("TaxXML",taxservice));
					nameValuePairs.add(new BasicNameValuePair("ServiceXML",finalservice));
					nameValuePairs.add(new BasicNameValuePair("PaymentXML",paymentxml));
					nameValuePairs.add(new BasicNameValuePair("ImageXML",finalimg));
					nameValuePairs.add(new BasicNameValuePair("DebitAmount",getDebitAmount));
					nameValuePairs.add(new BasicNameValuePair("CustomNoCheck",getcuscheck));
					nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo",getcusvalue));
					nameValuePairs.add(new BasicNameValuePair("InvoiceLocationXML",invoiceLocationxml));
					nameValuePairs.add(new BasicNameValuePair("SalesTerritoryXML",salesTerixml));
					nameValuePairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML",Terimappingxml));
					nameValuePairs.add(new BasicNameValuePair("CustLatitude",customerLati));
					nameValuePairs.add(new BasicNameValuePair("CustLongitude",customerlongi));
					nameValuePairs.add(new BasicNameValuePair("EstNextNumber",getestNext));
					nameValuePairs.add(new BasicNameValuePair("TaxNumber",cuistomergstin));
					nameValuePairs.add(new BasicNameValuePair("CompanyID",compmailid));
					nameValuePairs.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));

					Log.e("pairs are", "pairs"+nameValuePairs);
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
					HttpResponse response = httpClient.execute(httpPost);
					System.out.println("update" + response);
					BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
					StringBuilder builder = new StringBuilder();
					for(String line = null; (line = reader.readLine()) != null;) {
						builder.append(line + "\n");
					}
					reader.close();
					result = builder.toString();
					Log.e("REsult", "REsult"+result);

				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
					proDialog.dismiss();
					this.cancel(true);
				}
				catch (ClientProtocolException e) {

					e.printStackTrace();
					proDialog.dismiss();
					this.cancel(true);
				} catch (IOException e) {
					e.printStackTrace();
					proDialog.dismiss();
					this.cancel(true);
				} 
				catch (Exception e) {
					Log.e("", "Error connecting to Server "+e.toString());
					proDialog.dismiss();
					this.cancel(true);
				}
				return result;
			}

			@Override
			protected void onPostExecute(String result) {


				proDialog.dismiss();
				System.out.println("on post" + result);
				try {

					// The payload strings are cleared after any reply, so printing again needs a
					// new row tap to rebuild them.
					finalimg = "";
					finalproduct = "";
					paymentxml = "";
					finalservice = "";
					taxservice = "";
					
					JSONObject json = new JSONObject(result);
					String success = json.getString("success");
					// "-3" shows the server's message and the upgrade dialog from StorerLimit.
					if (success.equals("-3")) {

						if (success.equals("-3")) {
							String msg = json.getString("msg");
							Toast.makeText(
									getActivity(), msg, Toast.LENGTH_LONG)
									.show();
							StorerLimit("Print Failed", msg);
						} else {
							httpClient.getConnectionManager().shutdown();
							Toast.makeText(
									getActivity().getBaseContext(),
									R.string.TryAgainLater, Toast.LENGTH_SHORT)
									.show();
						}

					} else {

						System.out.println(success);
						if (success.equals("200")) {

							System.out.println("yes");
							
							JSONArray setrecArray = json
									.getJSONArray("SettingReturn");
							int setjlen = setrecArray.length();
							for (int m = 0; m < setjlen; m++) {
								JSONObject json1 = setrecArray
										.getJSONObject(m);
								String sExpDate = json1.getString("ExpDate");
								
								Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, sExpDate);
								System.out.println("updateExpdate :"
										+ updateExpdate);
							}
						}

						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray recArray = json
									.getJSONArray("CustomerReturn");
							int jlen = recArray.length();
							for (int k = 0; k < jlen; k++) {
								JSONObject json1 = recArray.getJSONObject(k);
								String CustID = json1.getString("CustID");
								String CustSyncID = json1.getString("CustSyncID");
								Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID, "I", CustID);
								System.out.println("Email cust upResult :"
										+ upResult);
							}
						}

						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray recArray = json
									.getJSONArray("ProductReturn");
							int pjlen = recArray.length();
							for (int k = 0; k < pjlen; k++) {
								JSONObject json1 = recArray.getJSONObject(k);
								String ProdID = json1.getString("ProductID");
								String ProdSyncID = json1.getString("ProdSyncID");
								Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, ProdSyncID, "I", ProdID);
								System.out.println("Email Prod upResult :"
										+ upResult);
							}
						}

						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray recArray = json
									.getJSONArray("SalesQuoteReturn");
							int sjlen = recArray.length();
							for (int m = 0; m < sjlen; m++) {
								JSONObject json1 = recArray.getJSONObject(m);
								String squoteID = json1.getString("QuoteID");
								String SQSyncID = json1.getString("SQSyncID");
								Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID, "I", squoteID);
								System.out.println("Email Salesquotes upResult :"
										+ upResult);
							}
						}

						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray recArray = json
									.getJSONArray("QuoteProductReturn");
							int qjlen = recArray.length();
							for (int m = 0; m < qjlen; m++) {
								JSONObject json1 = recArray.getJSONObject(m);
								String QuotePID = json1.getString("QuoteProductID");
								String QPSyncID = json1.getString("QPSyncID");
								
								Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPSyncID, "I", QuotePID);
								System.out.println("Email QuoteProducts upResult :"
										+ upResult);
							}
						}
						
						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray expArray = json
									.getJSONArray("ExpenseReturn");
							int exlen = expArray.length();
							for (int m = 0; m < exlen; m++) {
								JSONObject json1 = expArray.getJSONObject(m);
								String ExpID = json1.getString("ExpenseID");
								String ExpSyncID = json1.getString("ExpenseSyncID");
								Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, ExpSyncID, "I", ExpID);
								System.out.println("Email Expensemaster upResult :"
										+ upResult);
							}
						}
						
						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray recArray = json
									.getJSONArray("InvoiceLocationReturn");
							int ijlen = recArray.length();
							for (int m = 0; m < ijlen; m++) {
								JSONObject json1 = recArray.getJSONObject(m);
								String LOID = json1.getString("LOID");
								String LOCATIONSyncID = json1.getString("LocationSyncID");
								dataBaseHandler.UpdateLocationaftersync(store, LOID, LOCATIONSyncID, "I");
							}
						}
						
						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray recArray = json
									.getJSONArray("SalesTerritoryReturn");
							int ijlen = recArray.length();
							for (int m = 0; m < ijlen; m++) {
								JSONObject json1 = recArray.getJSONObject(m);
								String TerID = json1.getString("TerID");
								String TERSyncID = json1.getString("TerSyncID");
								dataBaseHandler.SalesTerritoryaftersync(store, TerID, TERSyncID, "I");
							}
						}

						if (success.equals("200")) {
							System.out.println("yes");
							JSONArray recArray = json
									.getJSONArray("TerritoryCustomerMappingReturn");
							int ijlen = recArray.length();
							for (int m = 0; m < ijlen; m++) {
								JSONObject json1 = recArray.getJSONObject(m);
								String TMAPID = json1.getString("TerMapID");
								String TERMAPSyncID = json1.getString("TerMapSyncID");
								dataBaseHandler.SalesTerritoryMapaftersync(store, TMAPID, TERMAPSyncID, "I");
							}
						}
						
						if (success.equals("200")) {

							System.out.println("yes");

							// The reply's msg is the PDF address; the print subclass reads it from
							// the same reply and hands it to PrintPDF.
							String urlFromServer = json.getString("msg");
							Log.e("Url is", "url" + urlFromServer);
							Log.e("msg url", urlFromServer);
							httpClient.getConnectionManager().shutdown();
							getActivity().finish();

						} else {
							System.out.println("no");
							httpClient.getConnectionManager().shutdown();
							Toast.makeText(
									getActivity().getBaseContext(),
									R.string.TryAgainLater, Toast.LENGTH_SHORT)
									.show();

						}
					}

				} catch (JSONException e) {
					proDialog.dismiss();
					e.printStackTrace();
					httpClient.getConnectionManager().shutdown();
				}

			}

			@Override
			protected void onProgressUpdate(Integer... values) {
			}
	}

	/**
	 * Posts the tapped quote with Action "EMAIL" together with the payloads, attachments and the
	 * five dialog fields. On "200" it marks the returned records as synced, records the mail in
	 * the outbox and sends the SMS when requested.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {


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
		protected String doInBackground(String... param) {

			httpClient = new DefaultHttpClient();
			// Creating HTTP Post
			HttpPost httpPost;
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
				} else {
                    httpPost = new HttpPost(appurl.getEstimatemail());
				}
			} else {
                httpPost = new HttpPost(appurl.getEstimatemail());
			}

			try {
                // Orientation is held in portrait while the request runs and released after the
                // reply is handled, so a rotation does not recreate the activity mid-request.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				List<NameValuePair> nameValuePairs = new ArrayList<>(3);

				nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));

				nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));

				nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteNo));

				nameValuePairs.add(new BasicNameValuePair("StoreID", store));

				nameValuePairs.add(new BasicNameValuePair("UserID", userid));

				nameValuePairs.add(new BasicNameValuePair("Subject", subject));

				nameValuePairs.add(new BasicNameValuePair("Stage", stage));

				nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
				nameValuePairs.add(new BasicNameValuePair("GSTNumber",
						gstNumber));

				nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));

				nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));

				nameValuePairs.add(new BasicNameValuePair("WebURL", Url));

				nameValuePairs.add(new BasicNameValuePair("StoreAddress", street));

				nameValuePairs.add(new BasicNameValuePair("StoreState", state));

				nameValuePairs.add(new BasicNameValuePair("StoreCity", city));

				nameValuePairs.add(new BasicNameValuePair("StoreCountry",
						country));

				nameValuePairs.add(new BasicNameValuePair("StoreZipCode",
						zipCode));

				nameValuePairs.add(new BasicNameValuePair("CustId", custId));

				nameValuePairs.add(new BasicNameValuePair("CustName",
						companyName));

				nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail));

				nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));

				nameValuePairs
						.add(new BasicNameValuePair("BillingAddress", billAdd));
				nameValuePairs
						.add(new BasicNameValuePair("BillingCity", billCity));
				nameValuePairs.add(new BasicNameValuePair("BillingState",
						billState));
				nameValuePairs.add(new BasicNameValuePair("BillingZipCode",
						billZip));
				nameValuePairs.add(new BasicNameValuePair("BillingCountry",
						billCountry));

				nameValuePairs.add(new BasicNameValuePair("ShippingAddress",
						shipAdd));
				nameValuePairs.add(new BasicNameValuePair("ShippingCity",
						shipCity));
				nameValuePairs.add(new BasicNameValuePair("ShippingState",
						shipState));
				nameValuePairs.add(new BasicNameValuePair("ShippingZipCode",
						shipZip));
				nameValuePairs.add(new BasicNameValuePair("ShippingCountry",
						shipCountry));

				nameValuePairs.add(new BasicNameValuePair("CustSyncId",
						CCustSyncId));

                nameValuePairs.add(new BasicNameValuePair("Terms", term));

				nameValuePairs.add(new BasicNameValuePair("Description",
						discription));

				nameValuePairs.add(new BasicNameValuePair("SubTotal",csubtotal));

				nameValuePairs.add(new BasicNameValuePair("GrandTotal",
						grandtotal));

				nameValuePairs
						.add(new BasicNameValuePair("Discount", discountmain));

				nameValuePairs
						.add(new BasicNameValuePair("DiscountValue", disAmount));
				nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));

				nameValuePairs.add(new BasicNameValuePair("CustTaxNumber",
						custTax));

				nameValuePairs.add(new BasicNameValuePair("ShippingTotal",
						shiptotal));

				nameValuePairs.add(new BasicNameValuePair("SalesTaxName",
						taxName));
				nameValuePairs.add(new BasicNameValuePair("SalesTaxValue",
						taxAmntPer));
				nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount",
						saleTaxAmnt));


				nameValuePairs.add(new BasicNameValuePair("CreateDate", createDate));

				nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus",
						""));

				nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",
						salesOrderDate));

				nameValuePairs.add(new BasicNameValuePair("PaymentTerms",discription));

				nameValuePairs.add(new BasicNameValuePair("SYMBOL",
						currencyValue));

				nameValuePairs
						.add(new BasicNameValuePair("SQSyncId", sqSyncId));

				nameValuePairs.add(new BasicNameValuePair("QuoteProducts",
						finalproduct));

				nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));

				nameValuePairs.add(new BasicNameValuePair("ServiceXML",
						finalservice));

				nameValuePairs.add(new BasicNameValuePair("CustomFieldXML",
						finalcustom));

				nameValuePairs
						.add(new BasicNameValuePair("PaymentXML", paymentxml));

				nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));

				// param holds from, to, cc, subject and body in that order, as passed by the mail
				// button.
				nameValuePairs.add(new BasicNameValuePair("TO", param[1]));
				nameValuePairs.add(new BasicNameValuePair("FROM", param[0]));
				nameValuePairs.add(new BasicNameValuePair("CC", param[2]));
				nameValuePairs.add(new BasicNameValuePair("MSUBJECT", param[3]));
				nameValuePairs.add(new BasicNameValuePair("NOTES", param[4]));
                nameValuePairs.add(new BasicNameValuePair("Attachment1",firstFileString));

                nameValuePairs.add(new BasicNameValuePair("Attachment2",secondFileString));

                nameValuePairs.add(new BasicNameValuePair("Attachment3",thirdFileString));

                nameValuePairs.add(new BasicNameValuePair("FileName1",firstFileName));

                nameValuePairs.add(new BasicNameValuePair("FileName2",secondFileName));

                nameValuePairs.add(new BasicNameValuePair("FileName3",thirdFileName));

                nameValuePairs.add(new BasicNameValuePair("DebitAmount",getDebitAmount));

                nameValuePairs.add(new BasicNameValuePair("CustomNoCheck",getcuscheck));

                nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo",getcusvalue));

                nameValuePairs.add(new BasicNameValuePair("EstNextNumber",getestNext));

				nameValuePairs.add(new BasicNameValuePair("InvoiceLocationXML",
						invoiceLocationxml));
				// Sales Territory
				nameValuePairs.add(new BasicNameValuePair("SalesTerritoryXML",
						salesTerixml));
				// Sales Territory Mapping
				nameValuePairs
						.add(new BasicNameValuePair(
								"TerritoryCustomerMappingXML", Terimappingxml));
				nameValuePairs.add(new BasicNameValuePair("CustLatitude",customerLati));
				nameValuePairs.add(new BasicNameValuePair("CustLongitude",customerlongi));
				nameValuePairs
						.add(new BasicNameValuePair("TaxNumber", cuistomergstin));

				nameValuePairs.add(new BasicNameValuePair("CompanyID",compmailid));
                nameValuePairs.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));

                Log.e("pairs are", "pairs" + nameValuePairs);

				System.out.println("update" + nameValuePairs);
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"utf-8"));

				// Making HTTP Request
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println("update" + response);

				// Get the Response
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line;
				// Read Server Response
				while ((line = reader.readLine()) != null) {
					// Append Server Response To Content String
					sb.append(line).append("\n");
				}
				reader.close();
				result = sb.toString();

				System.out.println(result);

			} catch (UnsupportedEncodingException e) {
				// Failures also mail a report through mMail, besides dismissing the dialog and
				// cancelling the task.
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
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
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
                mMail(String.valueOf(e));
			}

			return result;

		}

		@Override
		protected void onPostExecute(String result1) {
			proDialog.dismiss();
			System.out.println("on post" + result1);

			try {
                // The payload strings are cleared after any reply; mailing again needs a new row
                // tap to rebuild them.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";

				JSONObject mainObject = new JSONObject(result1);

				String status = mainObject.getString("success");

				if (status.equals("-3")) {
					httpClient.getConnectionManager().shutdown();
					String msg = mainObject.getString("msg");

					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
					StorerLimit("Mail Failed", msg);
				} else {
					System.out.println(status);

					if (status.equals("200")) {

						System.out.println("yes");

						JSONArray customerArray = mainObject
								.getJSONArray("SettingReturn");

						int sLen = customerArray.length();

						for (int i1 = 0; i1 < sLen; i1++) {
							JSONObject reportArray = customerArray
									.getJSONObject(i1);

							String defsyncdate = reportArray
									.getString("ExpDate");

							boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(
									store, defsyncdate);

							System.out.println("updateExpdate :" + updateExpdate);
						}
					}

					if (status.equals("200")) {
						System.out.println("yes");

						JSONArray customerArray = mainObject
								.getJSONArray("CustomerReturn");

						int customerArrayLength = customerArray.length();

						for (int il = 0; il < customerArrayLength; il++) {
							JSONObject customerObject = customerArray
									.getJSONObject(il);
							String customerId = customerObject
									.getString("CustID");
							String custSyncId = customerObject
									.getString("CustSyncID");

							boolean updatereportresult = dataBaseHandler.UpdateCustSyncStatus(
									store, custSyncId, "I",
									customerId);

							System.out.println("Email cust upResult :"
									+ updatereportresult);
						}
					}

					if (status.equals("200")) {
						System.out.println("yes");
						// Get the Product return details & Update the products
						// syncing status
						JSONArray productArray = mainObject
								.getJSONArray("ProductReturn");

						int productArrayLength = productArray.length();

						for (int i = 0; i < productArrayLength; i++) {
							JSONObject productObject = productArray
									.getJSONObject(i);
							String productId = productObject
									.getString("ProductID");
							String productSyncId = productObject
									.getString("ProdSyncID");

							boolean proup;

							proup = dataBaseHandler.UpdateProdSyncStatus(store,
									productSyncId, "I", productId);

							System.out.println("Email Prod upResult :" + proup);

						}
					}

					if (status.equals("200")) {
						System.out.println("yes");
						// Get the SalesQuotes return details & Update the
						// salesquotes
						// syncing status
						JSONArray salesQuotesArray = mainObject
								.getJSONArray("SalesQuoteReturn");

						int salesQuotesLength = salesQuotesArray.length();

						for (int i = 0; i < salesQuotesLength; i++) {
							JSONObject salesQuotesObject = salesQuotesArray
									.getJSONObject(i);
							String salesquoteId = salesQuotesObject
									.getString("QuoteID");
							String sqSyncId = salesQuotesObject
									.getString("SQSyncID");

							boolean squp;

							squp = dataBaseHandler.UpdateSQSyncStatus(store,
									sqSyncId, "I", salesquoteId);

							System.out.println("Email Salesquotes upResult :"
									+ squp);

						}
					}

					if (status.equals("200")) {
						System.out.println("yes");
						// Get the QuoteProducts return details & Update the
						// QuoteProducts
						// syncing status
						JSONArray qpArray = mainObject
								.getJSONArray("QuoteProductReturn");

						int qpArrayLength = qpArray.length();

						for (int i = 0; i < qpArrayLength; i++) {
							JSONObject qpObject = qpArray.getJSONObject(i);
							String qpId = qpObject.getString("QuoteProductID");
							String qpSyncId = qpObject.getString("QPSyncID");

							boolean qpup;

							qpup = dataBaseHandler.UpdateQuoteProductsSyncStatus(qpSyncId,
									"I", qpId);

							System.out.println("Email QuoteProducts upResult :"
									+ qpup);

						}
					}

					if (status.equals("200")) {
						System.out.println("yes");
						// Get the Expense return details
						// & Update the
						// Expense syncing status
						JSONArray expenseArray = mainObject
								.getJSONArray("ExpenseReturn");

						int expenseArrayLength = expenseArray.length();

						for (int i = 0; i < expenseArrayLength; i++) {
							JSONObject expenseObject = expenseArray
									.getJSONObject(i);
							String expenseId = expenseObject
									.getString("ExpenseID");
							String expenseSyncId = expenseObject
									.getString("ExpenseSyncID");

							boolean squp;

							squp = dataBaseHandler.UpdateExpSyncStatus(store,
									expenseSyncId, "I", expenseId);

							System.out
									.println("Email Expensemaster upResult :"
											+ squp);

						}
					}

					if (status.equals("200")) {
						System.out.println("yes");
						// invoice location return details
						JSONArray invoiceLocationArray = mainObject
								.getJSONArray("InvoiceLocationReturn");

						int invoiceLocationArrayLength = invoiceLocationArray
								.length();

						for (int i = 0; i < invoiceLocationArrayLength; i++) {
							JSONObject invoiceLocationObject = invoiceLocationArray
									.getJSONObject(i);
							String loId = invoiceLocationObject
									.getString("LOID");
							String locationSyncId = invoiceLocationObject
									.getString("LocationSyncID");
							dataBaseHandler.UpdateLocationaftersync(store,
									loId, locationSyncId, "I");

						}
					}

					if (status.equals("200")) {
						System.out.println("yes");
						// Sales Territory return details
						JSONArray territoryArray = mainObject
								.getJSONArray("SalesTerritoryReturn");

						int territoryArrayLength = territoryArray.length();

						for (int i = 0; i < territoryArrayLength; i++) {
							JSONObject territoryObject = territoryArray
									.getJSONObject(i);
							String territoryId = territoryObject
									.getString("TerID");
							String territorySyncId = territoryObject
									.getString("TerSyncID");

							dataBaseHandler.SalesTerritoryaftersync(store,
									territoryId, territorySyncId, "I");
						}
					}

					if (status.equals("200")) {
						System.out.println("yes");

						JSONArray totArray = mainObject
								.getJSONArray("TerritoryCustomerMappingReturn");

						int totArrayLength = totArray.length();

						for (int i = 0; i < totArrayLength; i++) {
							JSONObject totObject = totArray.getJSONObject(i);
							String totId = totObject.getString("TerMapID");
							String totSyncId = totObject
									.getString("TerMapSyncID");

							dataBaseHandler.SalesTerritoryMapaftersync(store,
									totId, totSyncId, "I");

						}
					}

					// For mailoutbox
					if (status.equals("200")) {
						// A sent mail is stored in the outbox with flag "0" and today's date,
						// unlike the offline save, which uses "1" and no date.
						Long maxresult;
						maxresult = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid,
								quoteid, textfrom, textto, textcc, textsub,
								textmain, "0", defDate,"false");
						System.out.println("mail result :" + maxresult);
					}

					// Mail sent Successfully
					if (status.equals("200")) {
						System.out.println("yes");
						Toast.makeText(getActivity().getBaseContext(),
								R.string.EstimateMailedSuccessfully,
								Toast.LENGTH_SHORT).show();

						String body = (getResources()
								.getString(R.string.estmatemail) + " " + app.getUsermail());
						// The SMS goes to the number typed in the mail dialog, only when the SMS
						// box was ticked.
						if (check.equals("Yes")) {

							System.out.println("sms method 1");
							sendSMS(mobno, body);
							System.out.println("sms method 2");
						}

					} else {
						System.out.println("no");
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity().getBaseContext(),
								R.string.TryAgainLater, Toast.LENGTH_SHORT)
								.show();

					}
				}
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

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


    // Downloads the PDF at the given URL into the public "bahaquote" directory.
    class PrintPDF extends AsyncTask<String,Integer,String>
    {

        /**
         * The URL given to execute, kept by doInBackground for onPostExecute.
         */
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
        protected String doInBackground(String... params) {

            // The background step only stores the URL; the download is queued on the UI thread in
            // onPostExecute.
            msgUrl=params[0];

            return result;
        }

        @Override
        protected void onPostExecute(String output) {
            try {
                String url = msgUrl;

                FragmentActivity activity = getActivity();
                DownloadManager downloadManager = (DownloadManager) activity.getSystemService(FragmentActivity.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The download may use mobile or Wi-Fi but not roaming, and is written to test.pdf
                // in the external bahaquote folder; any failure is ignored.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                        .setAllowedOverRoaming(false).setTitle("PrintInvoice")
                        .setDescription("Invoice Print, really.")
                        .setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/bahaquote/", "test.pdf")));

                // Enqueue the download
                downloadManager.enqueue(request);
            }
            catch (Exception e){

            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }


    // Loads the monthly quotes from the database into the list.
    class Task5 extends AsyncTask<String,Integer,String>
    {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
        }

        @Override
        protected String doInBackground(String... params) {

            // Returns the shared result field unchanged; the list is built in onPostExecute.
            return result;
        }

        @Override
        protected void onPostExecute(String output) {
            System.out.println("onpost");
            try {
                Cursor cursor;
                // The period's query only decides between showing rows and the
                // empty-state text; its rows are listed only when no search or sort branch
                // replaces the cursor.
                cursor=estimates();
                if(cursor.getCount()!=0) {
                    tx_hide.setVisibility(View.GONE);
                    if (searchintent.equals("search")) {
                        // Search and the three sorts cover the same days, so at most the rows those
                        // queries return for that window are listed; any other passData value
                        // under "choice" keeps the unsorted cursor of the period.
                        cursor = dataBaseHandler.searchEstimatesNew(searchword,salesOrderStatus,"0",days,getcompid);

                    } else if (filter.equals("choice")) {
                        if (passData.equals("CusName")) {
                            cursor = dataBaseHandler.getSortEsCustomer(salesOrderStatus,"0",days,getcompid);
                        } else if (passData.equals("CreateDate")) {
                            cursor = dataBaseHandler.getSortEsCredate(salesOrderStatus,"0",days,getcompid);
                        } else if (passData.equals("Amount")) {
                            cursor = dataBaseHandler.getSortEsAmnt(salesOrderStatus,"0",days,getcompid);
                        }
                    }
                    if (cursor.getCount() != 0) {
                        System.out.println("yes");
                        for (int i = 0; i < cursor.getCount(); i++) {


                            Quote_model items = new Quote_model();

                            // Row numbers follow the role. Super admins get the creator's UserCode
                            // prefix, else a non-empty CustomInvoiceNo, else QO or QW by SyncType.
                            // Other users get usercode before the custom number when one is set,
                            // e.g. usercode U7 and custom number 900 show U7900, else before
                            // QuoteNo.
                            if(logintype.equals("SuperAdmin"))
                            {
                                String createdby = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                                Cursor cursor1 = dataBaseHandler.getUserQuoteNo(store, userid, createdby);
                                if (cursor1.getCount() != 0) {
                                    items.setQuoteNo(cursor1.getString(cursor1.getColumnIndex("UserCode")) + cursor.getString(cursor.getColumnIndex("QuoteNo")));
                                } else if (!((cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"))).isEmpty())) {
                                    items.setQuoteNo(cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")));

                                } else {
                                    if (cursor.getString(cursor.getColumnIndex("SyncType")).equals("O")) {
                                        items.setQuoteNo("QO" + cursor.getString(cursor.getColumnIndex("QuoteNo")));
                                    } else {
                                        items.setQuoteNo("QW" + cursor.getString(cursor.getColumnIndex("QuoteNo")));
                                    }
                                }
                            }
                            else
                            {
                                if (!((cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"))).isEmpty())) {
                                    items.setQuoteNo(usercode + cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")));

                                } else {
                                    items.setQuoteNo(usercode + cursor.getString(cursor.getColumnIndex("QuoteNo")));

                                }
                            }
                            // The DM column is shown as the row's stage.
                            String stage = cursor.getString(cursor.getColumnIndex("DM"));
                            String qusign = cursor.getString(cursor.getColumnIndex("SQSyncId"));
                            // Rows with a non-empty SQSyncId look up their signature by it; rows
                            // without one show no signature.
                            if(!qusign.isEmpty()) {
                                Cursor cursor2 = dataBaseHandler.getSigntoQuote(qusign);
                                if (cursor2.getCount() != 0) {


                                    items.setQuoteSignchk(cursor2.getString(cursor2.getColumnIndex("SignImageName")));
                                }
                            }
                            items.setQuoteName(cursor.getString(cursor.getColumnIndex("Subject")));
                            items.setQuoteTitle(cursor.getString(cursor.getColumnIndex("CusName")));
                            // The grand total is formatted with the user's format, thousands
                            // separator and decimal places from preferences.
                            items.setQuoteTotal(FormatList.numberformat(cursor.getString(cursor.getColumnIndex("GrandTotal")),format,thoushand,place));
                            items.setQuoteStage(stage);
                            items.setQuoteDueDate(cursor.getString(cursor.getColumnIndex("DueDate")));
                            items.setQuoteFormat(format);
                            items.setQuoteDateFormat(dateformat);

                            rowItems.add(items);
                            cursor.moveToNext();
                        }
                    } else {
                        System.out.println("no");

                        // The empty-state text shows when the search or sort query returns no
                        // rows.
                        tx_hide.setVisibility(View.VISIBLE);

                    }
                }else

                {
                    System.out.println("no");

                    tx_hide.setVisibility(View.VISIBLE);

                }
                // Setting the adapter again makes the list show the rows appended above.
                listView.setAdapter(adapter);



            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values)


        {

        }
    }
}
