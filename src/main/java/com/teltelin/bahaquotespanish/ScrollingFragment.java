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

public class ScrollingFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {
	static final int DATE_DIALOG_ID = 0;
	private static final String appD = "";
	private static final String ccto = "";
	public static String mColor = "#006699";
	private static final String passwordmail = "PASSWORD_PLACEHOLDER";
	private static final String usernamemail = "sender@mail.example";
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
	String coountselected, cpayrcv, cphone, cproductamount, cproductcode,
			cproductname, cqty, cquotestage, cquoteterms, createBy, createDate,
			createdBY, createdDate, cshiptotal, csub, csubtotal, ctaxper,
			ctaxtotal, cterms, ctotal, ctotalepnse, cubtotal, currency,
			currencyValue, currentDateandTime10, cusfield1, cusfield1value,
			cusfield2, cusfield2value, cusfield3, cusfield3value, cusfield4,
			cusfield4value, cusid, custname, customerid, czipcode;
	DataBaseHandler dataBaseHandler;
	Date date2, date3, date4, date5;
	String dateformat;
	public SQLiteDatabase db;
	private DataBaseHelper dbHelper;
	String defDate, description;
	private GestureToSwipe detector;
	String discountmain, discription, dueDate, eMesage, eSubject, eid, emailid,
			emailto, endDate;
	TextView enddate;
	boolean expandView;
	String fileExt, fileName, filePathName, finalcustom, finalimg, finalservice;
	boolean flag_loading;
	String format, gateway;
	private GestureDetector gestureDetector;
	ProgressDialog getProDialog;
	String getcompid, getcuscheck, getcustomerSign, getcusvalue, getdebited,
			grandtotal;
	Handler handler;
	HttpClient httpClient;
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
	float newdebit;
	String newstock, orderNo;
	Button paid;
	String paramvar;
	Button partial, payment;
	String paymentxml;
	MyProgressDialog pd;
	String pdescription, place, ponumber;
	ProgressDialog proDialog;
	String proTaxName, prodSyncId, prodimage;
	int prono;
	String quoteid, quoteno;
	ImageButton rec;
	Button refundbtn;
	String result;
	List<Invoice_model> rowItems;
	String salesOrderDate, salespersonname;
	SimpleDateFormat sdf10;
	ImageButton search;
	EditText searchedit;
	String searchword, separated, setStatus;
	TextView settitle;
	String shiptotal;
	Button sign;
	String spin, sqSyncId, stage, status;
	boolean statusDownload;
	String stock, store, str1, strDate;
	TextView strdate;
	String stsubtotal, subject, symbol, tax2, tax3, taxname, taxname2, taxname3,
			taxservice, taxtype, term, thoushand, toSortAmount;
	Toolbar toolbar;
	String total, totalrecvalue;
	TextView tv_hide;
	Button unpaid;
	String uploadString, user, usercode, userid, username;
	/**
	 * Parses mColor without its leading '#' as base-16, so "#006699" gives 0x006699 (26265). This
	 * runs once per instance, so later changes to mColor only reach new fragments.
	 */
	int aa = Integer.parseInt(ScrollingFragment.mColor.replaceFirst("#", ""), 16);
	/**
	 * Rebuilds the same RGB value from its red, green and blue parts. Color.rgb forces the alpha
	 * to fully opaque.
	 */
	int colorArr = Color.rgb(Color.red(aa), Color.green(aa), Color.blue(aa));
	private View pressedView = null;
	String CreditAmount = "";
	List<String> ProductDesc = new ArrayList<String>();
	String disAmount = "", disType = "", getorder = "", fromSortAnount = "",
			passData = "";
	File pdfcreate = null;
	String getDebitAmount = "", finalcredit = "", strval = "yes", filter = "";
	Calendar startCalendar = Calendar.getInstance();
	int startYear = startCalendar.get(Calendar.YEAR);
	int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
	Calendar myCalendar = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();
	String check = "No";
	Boolean b = true;
	int listCount = 0;
	String count = "20";
	String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "";
	String[] imgstr = new String[8];
	public String[] Imagestring = new String[5];
	public String[] Products1 = new String[200];
	List<String> Productcode = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productnote = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Producttax = new ArrayList<String>();
	List<String> ProducttaxName = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> Productidnew = new ArrayList<String>();
	List<String> Productqtynew = new ArrayList<String>();
	String order = "UP";
	List<String> Productgrandtotal = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	App_Url appurl = App_Url.getInstance();
	App_Url_es appurl_es = App_Url_es.getInstance();
	int totInv = 0;
	String getlat = "", getlong = "";
	App_Url_chi appurl_chi = App_Url_chi.getInstance();
	String searchintent = "";
	Context context = getActivity();
	MyApp app = MyApp.getInstance();
	boolean longList = false;
	String orno = "", MeasureMent = "", quoTaxName = "", quoTaxValue = "",
			prohsncode = "", getsignsuote = "", cheksign = "";
	List<String> ExpennseArrayID = new ArrayList<String>();
	String salesOrderStatus = "I";
	String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "",
			street = "", city = "", state = "", country = "", zipCode = "",
			taxName = "", taxAmntPer = "", curNm = "", gstNumber = "",
			companyName = "", cEmail1 = "", cPhoneNo = "";
	String active = "", billAdd = "", billCity = "", billState = "",
			billZip = "", billCountry = "", shipAdd = "", shipCity = "",
			shipState = "", shipZip = "", shipCountry = "", saleTaxAmnt = "";
	// number of invoices loaded per page
	final int N = 30;
	float toatlAmount = (float) 0.00, toatlAmountOnResume = (float) 0.00,
			amountTotal = (float) 0.00, totalcredit = (float) 0.00;
	String paybalance = "0.00", payrecived = "0.00", paycreditamt = "0.00";
	String paybalanceOnResume = "0.00", payrecivedOnResume = "0.00";
	String expense = "", expid = "", archive = "false", expId = "";
	String finalproduct = "";
	String firstFileName = "", secondFileName = "", thirdFileName = "",
			firstFileString = "", secondFileString = "", thirdFileString = "";
	boolean updateResult = false;
	public String[] imagestr = new String[5];
	int loadItems = 0;
	String customerLati = "", customerlongi = "";
	String invoiceLocationxml = "", Terimappingxml = "", salesTerixml = "";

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
			// Formatting and then parsing the date drops the time of day, so both comparisons are
			// made on whole days.
			String selectedDate = dateFormat.format(myCalendar.getTime());
			date5 = new Date();
			date4 = new Date();
			try {
				date5 = dateFormat.parse(selectedDate);
				// defDate holds today in the same MM/dd/yyyy form. Because after() is strict,
				// picking today itself is marked red.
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
				// Reads the start date back from its label. If that text is not in MM/dd/yyyy
				// form, parsing fails, no border is set and the label is still updated below.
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no parent container there is nothing to attach to, so no view is created.
		if (container == null) {

			return null;
		}

		view = ((RelativeLayout) inflater.inflate(R.layout.fragment_newlist,
				container, false));

		try {

			marshMallowPermission = new MarshMallowPermission(getActivity());
			this.setHasOptionsMenu(true);

			setlang();
			cal10 = Calendar.getInstance();
			// The pattern uses underscores instead of colons, so the timestamp can be used inside
			// a file name.
			sdf10 = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
			currentDateandTime10 = sdf10.format(cal10.getTime());

			toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
			livcard = (LinearLayout) view.findViewById(R.id.livcard);

			dataBaseHandler = new DataBaseHandler(getActivity());
			// Keeps the handle that open() returns, which is the one used for all later database
			// calls.
			dataBaseHandler = dataBaseHandler.open();
			tv_hide = (TextView) view.findViewById(R.id.tv_hide);
			loadPreferences();

			// Fixed to the US locale so that it parses with the same pattern used in the date
			// listeners.
			defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US)
					.format(new Date());

			Intent intent = getActivity().getIntent();
			expense = intent.getStringExtra("expense");
			expid = intent.getStringExtra("expid");

			// Relies on the "expense" extra being present. If it is absent, the exception goes to
			// the outer catch and the rest of the view setup in this block is skipped.
			if (expense.equals("Expense")) {
				if (!expid.isEmpty()) {
					try {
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
					// True only when the last row is on screen. For example, first visible 20 and
					// 10 visible rows with 30 total gives 20 + 10 == 30.
					boolean loadMore1 = firstVisibleItem + visibleItemCount == totalItemCount;
					// load the next page once the end of the list is visible
					if (loadMore1
							&& (totalItemCount != 0)
							&& (flag_loading == false))

					{
						// Set before starting the task so that the many onScroll callbacks fired
						// while the end stays visible start only one load. onResume clears it
						// again.
						flag_loading = true;
						listCount = firstVisibleItem;

						// This is the offset of the next page: 0, then 30, 60, and so on. onResume
						// puts it back to 0.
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
	 * Reuses onResume, which resets paging and reloads from the first page.
	 */
	public void refreshView() {
		onResume();
	}

	@Override
	public void onPause() {
		// Closes the dialog when the fragment pauses, so it does not remain attached to a window
		// that is going away.
		if (proDialog != null) {
			proDialog.dismiss();
		}
		super.onPause();
	}

	/**
	 * Every key falls back to null when it has not been stored, so the fields read here may be
	 * null.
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
		getcompid = sharedPreferences.getString("companyid", null);
	}

	public void InvoiceImages() {

		System.out.println("invoice list 123");
		// Cleared first so that a failure below cannot leave a value from an earlier call.
		finalimg = "";
		JSONArray jsonArray = new JSONArray();
		imgstr = app.getStringimage();

		if (imgstr != null) {
			for (int i = 0; i < app.getStringimageDetail().length - 1; i++) {

				// Empty slots are skipped, so only the images that are set go into the array.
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
		// Always a JSON object with an "Images" array, which is empty when no image is set.
		finalimg = json.toString();

	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Counts as online only when a network exists, is available and is connected. A null
		// network means offline.
		return netInfo != null && netInfo.isAvailable()
				&& netInfo.isConnected();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {

			// Resets all paging state before the reload, so the list starts again from the first
			// page with no load marked as running.
			flag_loading = false;
			listCount = 0;
			loadItems = 0;
			// A fresh list is built here and handed to the new adapter below, so rows from the
			// earlier session are dropped.
			rowItems = null;
			rowItems = new ArrayList<Invoice_model>();

			tv_hide.setVisibility(View.VISIBLE);
			tv_hide.setText("Loading....");

			app.stringimageDetail = new String[8];

			order = "UP";

			new Taskinvoicelist().execute(new String[] { store, userid });

			// When expandView is false the expanded row layout is used, and the matching status is
			// stored in the app.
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

			listView.setOnItemClickListener(this);
			mulselection();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
