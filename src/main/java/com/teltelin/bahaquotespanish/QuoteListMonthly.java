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

public class QuoteListMonthly extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {

	static final int DATE_DIALOG_ID = 0;
	private static final String appD = "";
	private static final String ccto = "";
	private static final String passwordmail = "YOUR_MAIL_PASSWORD";
	private static final String usernamemail = "info@mail.example";
	static public View view;
	ImageButton AddQuote;
	String CCustSyncId, CMobile, Inventory, MeasureMent, Stock,
			actualProductPrice;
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
	int prono;
	String quoteNo, quoteid, quoteno, result;
	List<Quote_model> rowItems;
	String salesOrderDate, salespersonname;
	String search_array[];
	EditText searchedit;
	ImageButton searchquote;
	String searchword, shiptotal, spin, sqSyncId, stage;
	boolean statusDownload;
	String stock, store, str1, strDate;
	TextView strdate;
	String stsubtotal, subject, symbol, tax2, tax3, taxname, taxname2,
			taxname3, taxservice, taxtype, term, textcc, textfrom, textmain,
			textsub, textto, thoushand;
	int totInv;
	String total;
	TextView tx_hide;
	String url, user, usercode, userid, username, vendorID;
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
	Calendar myCalendar = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();
	String check = "No";
	String strval = "yes";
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
	MyApp app = MyApp.getInstance();
	App_Url appurl = App_Url.getInstance();
	Context context = getActivity();
	String searchintent = "", getcustomerSign = "";
	String[] imgstr = new String[8];
	String filter = "", passData = "", monthStartDate = "", monthEndDate = "";
	ArrayList<String> QuoteArray = new ArrayList<String>();
	ArrayList<String> QuoteId = new ArrayList<String>();
	Context c = getActivity();
	String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "",
			street = "", city = "", state = "", country = "", zipCode = "",
			taxName = "", taxAmntPer = "", curNm = "", companyName = "",
			cEmail = "", cPhoneNo = "", active = "", billAdd = "",
			billCity = "", billState = "", billZip = "", billCountry = "",
			shipAdd = "", shipCity = "", shipState = "", shipZip = "",
			shipCountry = "", saleTaxAmnt = "";
	String salesOrderStatus = "E";
	final int N;
	String order;
	String archive;
	String finalproduct;
	boolean updateResult;
	public String[] imagestr;
	String firstFileName, secondFileName, thirdFileName;
	String firstFileString, secondFileString, thirdFileString;
	String checkAccount;
	DatePickerDialog.OnDateSetListener date;
	DatePickerDialog.OnDateSetListener date1;

	public QuoteListMonthly() {
		// N is final and set only here, at 30.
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
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",
						Locale.US);
				// The picked day is formatted and parsed back so the time of day drops to
				// midnight. date5 then compares only calendar days with the midnight value parsed
				// from defDate.
				String selected = sdf.format(myCalendar.getTime());
				date5 = new Date();
				date4 = new Date();
				try {
					date5 = sdf.parse(selected);
					// defDate is today's date in MM/dd/yyyy, set in onCreateView, so a start date
					// is accepted only when it falls strictly after today. Picking today itself
					// turns the field red and shows the startdate message.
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
				// This runs whether or not the date passed the check, so the label always shows
				// the chosen day. The red border and the toast are the only signs that the date
				// was rejected.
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
					// The end date is checked against the text shown in strdate, not against
					// myCalendar. This parse succeeds only while that label holds MM/dd/yyyy text
					// in US form; otherwise the ParseException is printed and the border is left
					// as it was.
					date3 = sdf.parse(strdate.getText().toString());
					// The date is accepted only when it is strictly after the start; an end equal
					// to the start is marked red. Either way updateLabel3 still runs, so a
					// rejected date is still written to the label.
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
		// With no parent container there is nothing to attach the layout to, so no view is built.
		// The fields set below stay unset in that case.
		if (parent == null)
			return null;
		view = (LinearLayout) inflater.inflate(R.layout.activity_layout_quote,
				parent, false);

		dataBaseHandler = new DataBaseHandler(getActivity());
		tx_hide = (TextView) view.findViewById(R.id.tv_hide);
		// open() returns the handler to use from here on, so its result replaces the earlier
		// reference.
		dataBaseHandler = dataBaseHandler.open();
		marshMallowPermission = new MarshMallowPermission(getActivity());

		setHasOptionsMenu(true);

		// Any failure while setting the language, loading preferences or finding the list is
		// printed and swallowed. The view is still returned, so listView may be left unset when
		// onResume runs.
		try {

			setlang();

			loadPreferences();
			getCurdata();

			defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US)
					.format(new Date());

			listView = (ListView) view.findViewById(R.id.listQuote);
			listView.setOnTouchListener(this);
			// Multiple-choice modal mode lets a long press select several quotes at once.
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

		} catch (Exception we) {
			we.printStackTrace();
		}

		return view;
	}

	@Override
	public void onPause() {

		// The progress dialog is dismissed when the fragment pauses, so it is not left showing
		// after the screen goes away.
		if (proDialog != null)
			proDialog.dismiss();

		super.onPause();
	}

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

		// A missing or empty company id falls back to "0", so later code never sees null or ""
		// here. Every other preference read above may still be null.
		if (getcompid == null) {
			getcompid = "0";
		}
		if (getcompid.isEmpty()) {
			getcompid = "0";
		}
		// The currency symbol is pushed into the shared app object so other screens see the same
		// value. It may be null when no currency has been saved.
		app.setCurrency(symbol);

	}

	public void QuoteImages() {

		finalimg = "";

		JSONArray filterarr7 = new JSONArray();
		// The loop runs only when the app holds an image array. It reads this fragment's imagestr,
		// not imgstr, and its bound comes from app.getStringimageDetail(), less one.
		imgstr = app.getStringimage();
		if (imgstr != null)
			for (int i = 0; i < (app.getStringimageDetail().length) - 1; i++) {

				// Empty slots are skipped, so the Images array holds only filled entries. Each
				// entry has the fixed name "abc" and ImageID "0".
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

		// finalimg is always valid JSON, even when there are no images. For example, with no
		// images it becomes {"Images":[]}.
		finalimg = filterinput7.toString();

	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// The device counts as online only when there is an active network that is both available
		// and connected.
		if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * After the given delay in milliseconds, the dialog is closed and the HTTP client's
	 * connections are shut down. httpClient must be set before the delay runs out.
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

	@Override
	public void onResume() {
		super.onResume();

		try {

			// The shared image detail array is reset to eight empty slots each time the screen
			// returns.
			app.stringimageDetail = new String[8];

			// The task starts before the adapter is built here. It receives the search text, the
			// store and the user id.
			new Task5().execute(searchintent, store, userid);

			rowItems = null;
			// A fresh empty list is given to a fresh adapter, so rows from the previous visit are
			// not shown again.
			rowItems = new ArrayList<Quote_model>();

			adapter = new Quotelistviewadapter(getActivity(),
					R.layout.quote_row_new, rowItems);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);

			mulselection();

			adapter.notifyDataSetChanged();

		} catch (Exception d) {
			d.printStackTrace();
		}
	}

}
