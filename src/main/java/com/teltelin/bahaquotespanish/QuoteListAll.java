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

@SuppressWarnings("deprecation")
public class QuoteListAll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener  {

	// Declaration
	public static View view;
	DataBaseHandler dataBaseHandler;
	HttpClient httpClient;
	List<Quote_model> rowItems;
	Quotelistviewadapter adapter;
	TextView tx_hide,enddate,strdate;
	Spinner criteria;
	Button home;
	EditText searchedit;
	ListView listView;
	ImageButton searchquote;
	MarshMallowPermission marshMallowPermission;
	String username, userid, user, url, lang;
	String emailid;
	String store;
	String paymentxml;
	String companyname, searchintent = "";
	String vendorID, description, quoteNo, customerid, quoteno, subject, discription, discountmain;
	String[] search_array;
	String defDate;
	int prono, totInv;
	String quoTaxName = "", quoTaxValue = "";
	public String[] Products1 = new String[200];
	String filter = "", passData = "", searchword, strDate, endDate, result;
	String check = "No", place, symbol;
	Date date2, date3, date4, date5;
	String cproductcode, cproductname, cqty, cproductamount, cdate, cgranttotal, cterms, cnotes, ccategory, cpayrcv, cdiscription, cusid, custname, cphone, cemail, cadd,
	cadd2, czipcode, ctotalepnse, cquoteterms, cquotestage, pohsncode = "", getproIntra = "", getproInter = "", getProIsgst = "", cmail, csub, camount, cexpirydate,
	csubtotal, cdiscount, ctaxtotal, cshiptotal, ctotal, ctaxper, cuistomergstin = "", mobno, custTax = "",
	CCustSyncId, CMobile, coountselected, salespersonname, spin, str1, chkaplycomision, getcommsion, cname, colName, createBy, createdDate,
	stock, newstock, inventory, Inventory, MeasureMent, prodSyncId, Stock, format, thoushand, actualProductPrice, itemValue;
	String getlat ="", getlong ="", dateformat, logintype, customerLati = "", customerlongi = "", Terimappingxml = "", salesOrderDate, grandtotal;
	String invoiceLocationxml = "", salesTerixml = "", gstNumber = "", disAmount = "", disType = "";
	String cusfield1, cusfield2, cusfield3, cusfield4, cusfield1value, cusfield2value, cusfield3value, cusfield4value, usercode, compmailid, taxname2, getcompid, finalcustom;
	String createDate, modifiedDate, inclusive2, inclusive3, getestNext, finalservice, taxname, tax2, tax3, taxname3, inclusive, taxservice, taxtype, eid, finalimg, quoteid, eSubject, eMesage;
	String emailto, filePathName, shiptotal, sqSyncId, stsubtotal, total, textcc, textfrom, textmain, textsub, textto;
	String strval = "yes";
	String currencyValue, getcustomerSign = "";
	Boolean b = true;
	int startYear;
	int startMonth, startDay;
	ProgressDialog proDialog, proDialog1;
    static final int DATE_DIALOG_ID = 0;
    Locale myLocale; String getcuscheck, addreq, getcusvalue, getDebitAmount;

	Calendar currentCalendar = Calendar.getInstance();
	public QuoteListAll() {
		// The picker defaults to the date the fragment was built; month is zero-based as Calendar
		// gives it, so March is 2.
		startYear = currentCalendar.get(Calendar.YEAR);
		startMonth = currentCalendar.get(Calendar.MONTH);
		startDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
	}
	Calendar myCalendar = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();
	String monthStartDate = "";
	String monthEndDate = "";
	MyApp app = MyApp.getInstance();
	App_Url appurl = App_Url.getInstance();
	ImageButton AddQuote;
	Context context = getActivity();
	Context c = getActivity();
	String term;
    String stage;
	public String[] Imagestring = new String[5];
	String[] imgstr = new String[8];
	List<String> Imagestrings = new ArrayList<String>();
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
	String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "";
	String taxName = "", taxAmntPer = "", curNm = "", companyName = "", cEmail = "", cPhoneNo = "", active = "";
	String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
	String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "", saleTaxAmnt = "";
	String salesOrderStatus = "E";
	final int N = 30;
	String order = "";
	String archive = "false";
	String prodimage;
	String finalproduct = "";
	boolean updateResult = false;
	String checkAccount = "";
	public String[] imagestr = new String[5];
	String firstFileName = "", secondFileName = "", thirdFileName = "";
	String firstFileString = "", secondFileString = "", thirdFileString = "";
	boolean statusDownload;
	private static final String usernamemail = "info@mailer.example";
	private static final String passwordmail = "MAIL_PASSWORD_PLACEHOLDER";
	private static final String appD = "";
	private static final String ccto = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		// The fragment has no parent to attach to, so no view is inflated and the fragment shows
		// nothing.
		if (container == null){
			return null;
		}
		view = (LinearLayout) inflater.inflate(R.layout.activity_layout_quote,
				container, false);
		tx_hide = (TextView) view.findViewById(R.id.tv_hide);
		dataBaseHandler = new DataBaseHandler(getActivity());
	    // open() returns the handler to use from here on, so the field is replaced with its
	    // result.
	    dataBaseHandler = dataBaseHandler.open();
		 
		setHasOptionsMenu(true);
		marshMallowPermission = new MarshMallowPermission(getActivity());
			try {
				setlang();
				loadPreferences();
				getCurdata();
				// defDate stands for today as text in the same MM/dd/yyyy US pattern the date
				// listeners parse, so both sides of their comparison are read alike.
				SimpleDateFormat weekDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
				defDate = weekDate.format(new Date());
				listView = (ListView) view.findViewById(R.id.listQuote);
				listView.setOnTouchListener(this);
				listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		return view;
	}
	@Override
	public  void onPause() {
		// The progress dialog is dismissed before the fragment pauses so it is not left on screen.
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
		store = settings.getString("storeid",
				null);
		userid = settings.getString("userid",
				null);
		symbol = settings.getString("currency",
				null);
	
		format = settings.getString("format",
				null);
		thoushand = settings.getString("thoushand",
				null);
		place = settings.getString("place",
				null);
		dateformat = settings.getString("dateformat",
				null);
		logintype = settings.getString("logintype",
				null);
		usercode = settings.getString("usercode",
				null);
		
		getcompid = settings.getString("companyid",
				null);

		// A missing or empty company id becomes "0", so later code always gets a non-empty id.
		if (getcompid == null) {
			getcompid = "0";
		}
		if (getcompid.isEmpty()) {
			getcompid = "0";
		}

		// The currency symbol is passed on as read, so it is null when no "currency" preference is
		// stored.
		app.setCurrency(symbol);
	}
	public void QuoteImages() {
		// finalimg is reset first so a run that adds no images never carries over the previous
		// payload.
		finalimg = "";
		JSONArray jsonarray = new JSONArray();
		imgstr = app.getStringimage();
		if (imgstr != null) {
			for (int j = 0; j < app.getStringimageDetail().length - 1; j++) {
				// Only filled slots become entries; every entry uses the fixed name "abc" and
				// ImageID "0".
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

		JSONObject maninobj1 = new JSONObject();

		try {
			System.out.println(jsonarray);
			maninobj1.put("Images", jsonarray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The result is always an object with an "Images" array; with no images it is
		// {"Images":[]}.
		finalimg = maninobj1.toString();
	}


	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(
				getActivity().CONNECTIVITY_SERVICE);
		NetworkInfo a = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo() is null when no network is active, and a network must be both
		// available and connected to count as online.
		return a != null && a.isAvailable() && a.isConnected();
	}
	/**
	 * After time milliseconds the dialog is closed and the shared HTTP client is shut down, so
	 * httpClient must be set before the delay ends.
	 */
	public void timerDelayRemoveDialog(long time, final ProgressDialog d) {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				d.dismiss();

				httpClient.getConnectionManager().shutdown();
			}
		}, time);
	}

	@Override
	public void onResume(){
		super.onResume();

		try {
			
				 // The image detail array gets eight fresh empty slots on every resume.
				 app.stringimageDetail = new String[8];
				// Task5 is started with the search text, store id and user id before the list is
				// rebuilt.
				QuoteListAll.Task5 task = this.new Task5();
				task.execute(searchintent,store, userid);
	
				rowItems = null;		
				// A new empty list and adapter are made on each resume so rows from the previous
				// visit are not shown again.
				rowItems = new ArrayList<Quote_model>();
	
				adapter = new Quotelistviewadapter(getActivity(),
						R.layout.quote_row_new, rowItems);
	
				listView.setAdapter(adapter);
	
				listView.setOnItemClickListener(this);
	
				mulselection();
					
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			System.out.println("151");

			// Only year, month and day are set; the time of day stays from when myCalendar was
			// created.
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			 SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			 // Formatting and parsing again drops the time of day, so the check below compares
			 // whole days only.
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

					// The chosen date is still kept and the label still updated; only the border
					// and a message mark it.
					strdate.setBackgroundResource(R.drawable.border_layout_red);

					Toast.makeText(getActivity(), R.string.startdate,
							Toast.LENGTH_SHORT).show();
				}
			} catch (ParseException e) {
				// A parse failure skips the colour check, but the label is updated anyway.
				e.printStackTrace();
			}

			System.out.println("153");
			updateLabel2();
		}

		
	};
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
				// The start date is read back from the label text, so it must be in MM/dd/yyyy
				// form or parsing throws.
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
				// If the start label cannot be parsed, the end field keeps its old border and no
				// message is shown.
				e.printStackTrace();
			}

			System.out.println("154");
			// The end label is updated whether or not the date passed the check.
			updateLabel3();
		}

		
	};
}
