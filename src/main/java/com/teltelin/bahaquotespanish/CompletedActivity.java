/*
 * Shows the saved sales orders for one workflow stage as a list read from the local database, and
 * opens a chosen order in Invoice_Detail. onResume starts Taskinvoicelist, whose onPostExecute
 * runs the list query and appends one row model per order to the adapter's list. The search dialog
 * sets searchword and searchintent and then reruns onResume, so the same load switches to
 * searchWorkflow. Tapping a row in onItemClick repeats that query and copies the row's fields,
 * payments, images, products and expenses into activity fields, then offers edit, archive or
 * cancel. Edit runs Task6, which rebuilds the per-line lists and passes everything as Intent
 * extras. Archive runs InvoiceArchivetask, which archives the quote and reloads the list.
 */
package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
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

@SuppressWarnings("ALL")
public class CompletedActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	/**
	 * Opened once in onCreate and shared by every query in the list load, the item tap,
	 * productData, serviceAndTimeData and the tasks.
	 */
	DataBaseHandler dataBaseHandler;
	/**
	 * Scratch dates that the two date listeners overwrite on every pick. Each pick uses date5 for
	 * the selected day and date3 or date4 for the day it is compared against.
	 */
	Date date2, date3, date4, date5;
	Button home, payment, partial, unpaid, paid, convert;
	ImageButton addinvoice, search, rec;
	/**
	 * paybalance and payrecived are kept as strings because they go straight into Intent extras.
	 * They start at "0.00" and are recomputed first by onItemClick and then again by Task6.
	 */
	String searchword, result, usercode, paybalance = "0.00", payrecived = "0.00", Url = "", companyName = "", cname, cmail, cEmail1 = "", cPhoneNo = "", cusid,
			cdate, csub, cdiscription, cquotestage, cquoteterms, cexpirydate, cproductcode, cproductname, csubtotal, cgranttotal,
			cshiptotal, ctotalepnse, cdiscount, ctaxper, ctaxtotal, cphone, filePathName;
	String cEmail, CMobile, CCustSyncId, cadd, cadd2;
	/**
	 * This list and the per-line lists declared below are replaced with new ArrayLists in Task6
	 * before each use. Each product row then appends one entry to each of them, so one index
	 * refers to the same line across the lists sent to Invoice_Detail.
	 */
	List<String> ProductIsgst = new ArrayList<>();
	List<String> ProdGstTax = new ArrayList<>();
	List<String> Productcessrate = new ArrayList<>();
	List<String> IsProIncl = new ArrayList<>();
	List<String> Productcessamt = new ArrayList<>();
	/**
	 * Backing list of the adapter. onResume replaces it together with the adapter, and
	 * Taskinvoicelist.onPostExecute appends one Invoice_model per order row in cursor order.
	 */
	List<Invoice_model> rowItems;
	String getinvNext;
	String inclusive, taxname, tax2, inclusive2, taxname2, tax3, inclusive3, taxname3, taxtype, gateway, street = "", city = "", state = "", country = "", zipCode = "", sqSyncId;
	String orderNo,finalimg,ponumber;
	String disType="",disAmount="";
	String custId = "", emailId = "", storeNm = "", userid, phoneNo = "";
	Boolean enabled = true;
	Calendar startCalendar = Calendar.getInstance();
	int startYear = startCalendar.get(Calendar.YEAR);
	int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
	/**
	 * getcompid is the company id from preferences. It defaults to "0" and is passed to both
	 * workflow queries.
	 */
	String store, getcompid, getproIntra = "", getproInter = "", getProIsgst = "", currency, format, thoushand, prodimage, invoiceid, balance,getcusvalue,getcuscheck;
	String finalservice;
	ListView listView;
	InvoicelistviewAdapterStatus adapter;
	MyProgressDialog pd;
	@SuppressWarnings("FieldCanBeLocal")
	ProgressDialog proDialog;
	String username;
	public String[] Imagestring = new String[5];
	/**
	 * The value "search" switches both the list load and the tap lookup to searchWorkflow.
	 * onRestart clears it.
	 */
	String searchintent = "";
	// Status Values
	String salesOrderStatus = "I";
	HttpClient httpClient;
	/**
	 * Holds the activity itself. Dialogs built inside anonymous listeners and inner tasks use it
	 * because "this" there refers to the inner object.
	 */
	Context context = this;
	EditText searchedit;
	Calendar myCalendar = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();
	TextView strdate, enddate;
	/**
	 * onCreate sets defDate to today's date in MM/dd/yyyy, and the start-date listener compares
	 * the picked date against it.
	 */
	String dateformat, defDate, strDate, endDate, place,currencyValue;
	static final int DATE_DIALOG_ID = 0;
	/**
	 * Starts as the "stage" Intent extra and filters every workflow query. onItemClick overwrites
	 * it with the tapped row's Stage column, so later queries in this activity filter by that
	 * value.
	 */
	String workstage = "";
	App_Url appurl = App_Url.getInstance();
	/**
	 * Number of product rows Task6 found, sent as the "prono" extra. It keeps its earlier value
	 * when the quote has no products.
	 */
	int prono;
	/**
	 * Application-wide holder. Its stringimageDetail receives the tapped quote's image strings.
	 */
	MyApp app = MyApp.getInstance();
	/**
	 * productData fills these 200 slots with one encoded string per product. Slots past the
	 * current quote's product count keep strings written for an earlier quote.
	 */
	public String[] Products1 = new String[200];
	List<String> Productcode = new ArrayList<>();
	List<String> PnEId = new ArrayList<>();
	List<String> ProducttaxName = new ArrayList<>();
	List<String> Productid = new ArrayList<>();
	List<String> Productname = new ArrayList<>();
	List<String> Productnote = new ArrayList<>();
	List<String> Productqty = new ArrayList<>();
	List<String> Producttax = new ArrayList<>();
	List<String> Productprice = new ArrayList<>();
	List<String> Productgrandtotal = new ArrayList<>();
	List<String> QuoteProductid = new ArrayList<>();
	List<String> Productidnew = new ArrayList<>();
	List<String> Productqtynew = new ArrayList<>();
	String order = "UP";
	/**
	 * Compared with "SuperAdmin" to decide how order numbers are built. Any other value uses this
	 * user's usercode as the prefix.
	 */
	String logintype;
	String cusfield1, cusfield2, cusfield3, cusfield4,cusfield1value,cusfield2value,cusfield3value,cusfield4value;
	String quoteid, quoteno, companyname, term, discription, createBy, grandtotal, discountmain, shiptotal,
			czipcode, createDate, salesOrderDate;
	String salespersonname, paramvar, dueDate, stage, ccategory, cqty, camount;
	String active = "";
	String custTax;
	String getcustomerSign;
	String subject, cproductamount;
	String total;
	String modifiedDate, createdDate, pdescription,spin;
	final int N = 30; // total Days to delay
	/**
	 * Running payment sums: toatlAmount serves the tap in onItemClick and amountTotal serves
	 * Task6. Each is reset to 0 before summing, so repeated taps do not accumulate.
	 */
	float toatlAmount = 0, toatlAmountOnResume = 0, amountTotal = 0;
	String paybalanceOnResume = "0.00", payrecivedOnResume = "0.00", expense = "", expid = "";
	/**
	 * archive is passed as the archive flag to getWorkflowList and getWorkflowAllValue. In
	 * onItemClick a local Button named archive hides this field only from its declaration onward,
	 * so the query earlier in that method still uses this string.
	 */
	String archive="false",expId="";
	/**
	 * Reset to empty strings when a quote has no location row, so an earlier quote's coordinates
	 * are not sent.
	 */
	String getlat="",getlong="";
	boolean updateResult = false;
	/**
	 * Image strings for the tapped quote. onItemClick may replace this with a longer array, and
	 * InvoiceImages serialises its non-null slots.
	 */
	public String[] imagestr = new String[5];
	String addreq, cnotes, colName, cpayrcv, cterms, ctotal, custname, customerid, description, emailid, emailto, mobno, status,
			str1, stsubtotal, symbol, textcc, textfrom, textmain, textsub, textto, user;
	String strval = "yes";
	String check = "No";
	String taxName = "", taxAmntPer = "", curNm = "";
	String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
	String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
	String saleTaxAmnt = "";

	// start date picker: the chosen date has to be after today
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			System.out.println("151");
			// Only the date fields are replaced; the calendar keeps its current time of day.
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
			String selected = sdf.format(myCalendar.getTime());
			date5 = new Date();
			date4 = new Date();
			try {
				date5 = sdf.parse(selected);
				date4 = sdf.parse(defDate);
				// Both values pass through the same MM/dd/yyyy format, so time of day is dropped.
				// Picking today therefore equals defDate, is not after it, and turns the field
				// red.
				if (date5.after(date4)) {
					strdate.setBackgroundResource(R.drawable.border_layout);
				} else {
					strdate.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getApplicationContext(), R.string.startdate, Toast.LENGTH_SHORT).show();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			System.out.println("153");
			// The label is updated even when the check failed, so the invalid date stays visible
			// with the red border.
			updateLabel2();
		}
	};

	// end date picker: the chosen date has to be after the start date
	DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			System.out.println("152");
			myCalendar1.set(Calendar.YEAR, year);
			myCalendar1.set(Calendar.MONTH, monthOfYear);
			myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
			String selected = sdf.format(myCalendar1.getTime());
			date5 = new Date();
			date3 = new Date();
			try {
				date5 = sdf.parse(selected);
				// The end date is checked against the text strdate currently shows, so that text
				// must be an MM/dd/yyyy date. Otherwise parse throws, neither border changes, and
				// the label is still updated.
				date3 = sdf.parse(strdate.getText().toString());
				if (date5.after(date3)) {
					enddate.setBackgroundResource(R.drawable.border_layout);
				} else {
					enddate.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getApplicationContext(), R.string.enddate, Toast.LENGTH_SHORT).show();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			System.out.println("154");
			updateLabel3();
		}
	};

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_layout_completed);
		try {
			// The handler is opened first because every later query uses it. Any exception in this
			// block is only printed, which leaves the fields assigned after the failing step null.
			dataBaseHandler = new DataBaseHandler(this);
			dataBaseHandler = dataBaseHandler.open();
			loadPreferences();
			defDate = new SimpleDateFormat("MM/dd/yyyy",Locale.US).format(new Date());
			// The stage extra chooses which workflow stage the list shows. If the extra is absent,
			// workstage is null and is passed as null to the queries.
			workstage = getIntent().getStringExtra("stage");
			Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			search = (ImageButton) findViewById(R.id.searchinvoicelist);
			search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new search dialog is built on each tap. searchedit is reassigned to this
					// dialog's EditText, so the button reads the text of the dialog currently
					// shown.
					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.invoice_search);
					dialog.setTitle(R.string.Search);
					Button searchbutton = (Button) dialog.findViewById(R.id.search_button);
					searchedit = (EditText) dialog.findViewById(R.id.searchtext);
					searchbutton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							searchword = searchedit.getText().toString().trim();

							// Every upper and lower case Q is removed before searching, so an
							// entry of "Q105" searches for "105".
							boolean check = searchword.contains("Q");
							boolean check1 = searchword.contains("q");
							if (check) {
								searchword = searchword.replace("Q", "");
							}
							if (check1) {
								searchword = searchword.replace("q", "");
							}
							System.out.print("searchword :" + searchword);
							dialog.dismiss();
							searchintent="search";
							// Calling onResume directly reruns the whole load with the search
							// query: a new Taskinvoicelist, a new empty list and a new adapter.
							onResume();
						}
					});
					dialog.show();
				}
			});
			listView = (ListView) findViewById(R.id.listinvoice);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
		// onRestart runs before onStart and onResume, so returning from Invoice_Detail or another
		// screen reloads the full list instead of the last search.
		searchintent="";
	}

	private void loadPreferences() {
		// Keys that are missing come back as null, except companyid, which falls back to "0".
		// Later code calls logintype.equals, so a null logintype throws inside the catch blocks of
		// the list load and the tap.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		emailid = (sp.getString("useremail", null));
		store = (sp.getString("storeid", null));
		userid = (sp.getString("userid", null));
		currency = (sp.getString("currency", null));
		format = (sp.getString("format", null));
		thoushand = (sp.getString("thoushand", null));
		place = (sp.getString("place", null));
		dateformat = (sp.getString("dateformat", null));
		logintype = (sp.getString("logintype", null));
		usercode = (sp.getString("usercode", null));
		getcompid  = (sp.getString("companyid", "0"));
	}


	/**
	 * Serialises the non-null entries of imagestr into finalimg as an object whose "Images" array
	 * holds one entry per image, each with fixed ImageName and ImageID values and the string as
	 * ImageStream. When there are no images, finalimg is an object with an empty Images array.
	 */
	public void InvoiceImages() {

		JSONArray ar = new JSONArray();

		// The loop runs over every slot of imagestr.
		for (int i = 0; i < imagestr.length; i++) {
			// Null slots are skipped, so an array longer than the image count yields only the
			// filled entries.
			if (imagestr[i] != null) {
				JSONObject singleImage = new JSONObject();
				try {
					singleImage.put("ImageName", "abc");
					singleImage.put("ImageStream", imagestr[i]);
					singleImage.put("ImageID", "0");
					ar.put(singleImage);
					System.out.println(ar);
					System.out.println(singleImage);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		JSONObject finalObject = new JSONObject();
		try {
			System.out.println(ar);
			finalObject.put("Images", ar);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		finalimg = finalObject.toString();
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true only when an active network exists that reports itself as both available
		// and connected.
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();

	}

	@Override
	public void onBackPressed() {
		// FLAG_ACTIVITY_CLEAR_TASK combined with NEW_TASK removes every activity in the task, so
		// SlidemenuActivity becomes the only screen and pressing back does not return here.
		finish();
		Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			// Each resume replaces stringimageDetail with an empty eight-slot array, so images
			// from an earlier quote are not reused.
			app.stringimageDetail = new String[8];
			// execute runs onPreExecute at once, but onPostExecute is posted to the main thread
			// and runs only after onResume returns. That is why the new rowItems and adapter
			// created below already exist when rows are appended.
			new Taskinvoicelist().execute(store, userid);
			rowItems = null;
			rowItems = new ArrayList<Invoice_model>();
			// A new empty adapter is set on every load, so rows from the previous load or search
			// are dropped rather than duplicated.
			adapter = new InvoicelistviewAdapterStatus(this,R.layout.invoice_list_row,rowItems);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {

		v.getId();

	}

	@Override
	public void onItemClick(AdapterView<?> adpterview, View v, int i, long arg3) {
		// Repeats the exact query the list was built from, chosen by searchintent, so index i
		// matches the i-th row appended by Taskinvoicelist. The cursor is walked forward, and
		// fields are read only when pos equals i.
		try {
			Cursor line;
			if (searchintent.equals("search")) {
				System.out.println("search list");
				line = dataBaseHandler.searchWorkflow(searchword, salesOrderStatus, workstage, "0",getcompid);
			} else {
				System.out.println("general list");
				line = dataBaseHandler.getWorkflowAllValue(salesOrderStatus, workstage, archive,getcompid);
			}


			// An empty cursor skips the lookup and the productData and serviceAndTimeData calls,
			// but the option dialog below still appears.
			if (line.getCount() != 0) {
				for (int pos = 0; pos < line.getCount(); pos++) {
					// The loop keeps stepping after the match, because moveToNext runs once per
					// pass; only the matching pass reads fields.
					if (pos == i) {
						quoteid = line.getString(line.getColumnIndex("QuoteID"));
						Cursor quoteId = dataBaseHandler.getExpenseIdValue(quoteid);
						if(quoteId.getCount()!=0) {
							expId = quoteId.getString(quoteId.getColumnIndex("ExpenseID"));
						}
						quoteno = line.getString(line.getColumnIndex("QuoteNo"));
						// For SuperAdmin the prefix is the creator's UserCode, so "AB" with
						// QuoteNo "12" gives "AB12". Without a UserCode row, SyncType "O" gives
						// "QO12" and any other value "QW12". Other login types prefix their own
						// usercode. CustomInvoiceNo is not consulted for invoiceid here.
						if (logintype.equals("SuperAdmin")) {
							String createdby = line.getString(line.getColumnIndex("CreatedBy"));
							Cursor cs = dataBaseHandler.getUserQuoteNo(store,userid, createdby);
							if (cs.getCount() != 0) {
								String code1 = cs.getString(cs.getColumnIndex("UserCode"));
								String qsno = line.getString(line.getColumnIndex("QuoteNo"));
								invoiceid = code1 + qsno;

							} else {
								String offinvoicecode = line.getString(line.getColumnIndex("SyncType"));
								if (offinvoicecode.equals("O")) {
									String qsno = line.getString(line.getColumnIndex("QuoteNo"));
									invoiceid = "QO" + qsno;
								} else {
									String qsno = line.getString(line.getColumnIndex("QuoteNo"));
									invoiceid = "QW" + qsno;
								}
							}
						} else {
							String qsno = line.getString(line.getColumnIndex("QuoteNo"));
							invoiceid = usercode + qsno;
						}

						subject = line.getString(line.getColumnIndex("Subject"));
						// workstage now takes the row's stage. Task6 passes it to
						// getWorkFlowListValue, and later list loads filter by it.
						workstage  = line.getString(line.getColumnIndex("Stage"));
						term  = line.getString(line.getColumnIndex("TermID"));
						discription  = line.getString(line.getColumnIndex("Description"));
						createBy  = line.getString(line.getColumnIndex("CreatedBy"));
						csubtotal  = line.getString(line.getColumnIndex("SubTotal"));
						grandtotal  = line.getString(line.getColumnIndex("GrandTotal"));
						discountmain  = line.getString(line.getColumnIndex("Discount"));
						ctaxper  = line.getString(line.getColumnIndex("SalesTax"));
						shiptotal  = line.getString(line.getColumnIndex("ShippingTotal"));
						createDate  = line.getString(line.getColumnIndex("CreateDate"));
						salesOrderDate  = line.getString(line.getColumnIndex("SalesOrderDate"));
						dueDate  = line.getString(line.getColumnIndex("DueDate"));
						gateway  = line.getString(line.getColumnIndex("Gateway"));
						orderNo  = line.getString(line.getColumnIndex("OrderNo"));
						ponumber  = line.getString(line.getColumnIndex("PONumber"));
						currencyValue  = line.getString(line.getColumnIndex("Currency"));
						sqSyncId  = line.getString(line.getColumnIndex("SQSyncId"));
						taxname  = line.getString(line.getColumnIndex("TaxName"));
						inclusive  = line.getString(line.getColumnIndex("Inclusive"));
						taxname2  = line.getString(line.getColumnIndex("TaxName2"));
						tax2  = line.getString(line.getColumnIndex("Tax2"));
						inclusive2  = line.getString(line.getColumnIndex("Inclusive2"));
						taxname3  = line.getString(line.getColumnIndex("TaxName3"));
						tax3  = line.getString(line.getColumnIndex("Tax3"));
						inclusive3 = line.getString(line.getColumnIndex("Inclusive3"));
						taxtype = line.getString(line.getColumnIndex("TaxType"));
						custId = line.getString(line.getColumnIndex("CustomerID"));
						filePathName = line.getString(line.getColumnIndex("FilePath"));
						cusfield1 = line.getString(line.getColumnIndex("Field1"));
						cusfield2 = line.getString(line.getColumnIndex("Field2"));
						cusfield3 = line.getString(line.getColumnIndex("Field3"));
						cusfield4 = line.getString(line.getColumnIndex("Field4"));
						cusfield1value = line.getString(line.getColumnIndex("Field1Value"));
						cusfield2value = line.getString(line.getColumnIndex("Field2Value"));
						cusfield3value = line.getString(line.getColumnIndex("Field3Value"));
						cusfield4value = line.getString(line.getColumnIndex("Field4Value"));
						// These three columns are read in their own try, so a failure reading them
						// keeps the previous values and does not abort the rest of the tap.
						try {
							getcuscheck = line.getString(line.getColumnIndex("CustomNoCheck"));
							getcusvalue = line.getString(line.getColumnIndex("CustomInvoiceNo"));
							getinvNext = line.getString(line.getColumnIndex("InvNextNumber"));
						} catch (Exception e) {
						}
						custTax = line.getString(line.getColumnIndex("CustTaxNumber"));
						disAmount = line.getString(line.getColumnIndex("DiscountValue"));
						disType = line.getString(line.getColumnIndex("DiscountType"));
						System.out.println("custId :"+custId);
						Cursor camcustomer = dataBaseHandler.getCustomerValue(custId);
						// Customer fields are replaced only when a customer row exists. Otherwise
						// cEmail, CMobile, CCustSyncId and czipcode keep the values from an
						// earlier tap.
						if (camcustomer.getCount() != 0) {
							cEmail =camcustomer.getString(camcustomer.getColumnIndex("CEmail"));
							CMobile =camcustomer.getString(camcustomer.getColumnIndex("CMobile"));
							CCustSyncId =camcustomer.getString(camcustomer.getColumnIndex("CustSyncId"));
							czipcode = camcustomer.getString(camcustomer.getColumnIndex("BillingZipCode"));
						}
						// add lat and lon
						Cursor latlong = dataBaseHandler.getloationfromquote(quoteid);
						if(latlong.getCount()!=0) {
							getlat = latlong.getString(latlong.getColumnIndex("latitude"));
							getlong = latlong.getString(latlong.getColumnIndex("longitude"));
						}else {
							getlat="";
							getlong="";
						}

						Cursor getcusSign = dataBaseHandler.getSalesQuotesImgSign(quoteid);
						if(getcusSign.getCount()!=0) {
							getcustomerSign =  getcusSign.getString(getcusSign.getColumnIndex("SignImageName"));
						}else {
							// An empty string, not null, marks a quote without a signature.
							getcustomerSign="";
						}
						// Cleared first, so a quote without images leaves stringimageDetail null
						// instead of holding another quote's array.
						app.setStringimageDetail(null);
						Cursor imageStr = dataBaseHandler.getSalesQuotesImgValue(quoteid);
						if (imageStr.getCount() != 0) {

							// The new array is never shorter than the current one. Starting from
							// five slots, three image rows give five slots with the last two null,
							// and seven rows give seven slots. With no image rows, imagestr and
							// finalimg keep their previous contents.
							imagestr = new String[Math.max(imagestr.length, imageStr.getCount())];
							for (int imgi = 0; imgi < imageStr.getCount(); imgi++) {
								// imagestr is recreated per quote with at least one slot per
								// image row.
								imagestr[imgi] = imageStr.getString(imageStr.getColumnIndex("Images"));
								Log.e("pairs for invoice list","invoice list"+ imagestr[imgi]);
								imageStr.moveToNext();
							}
							app.setStringimageDetail(imagestr);
							InvoiceImages();
						}

						// Payment calculation

						Cursor soPayment1 = dataBaseHandler.getSOPaymentsValue1(quoteid);
						// Received is the sum of PaymentAmount over all payment rows, and balance
						// is GrandTotal minus that sum. For example, GrandTotal "100" with
						// payments 30 and 20 gives payrecived "50.0" and paybalance "50.0". With
						// no payments, balance is GrandTotal exactly as stored and received is
						// "0.00".
						int amountCount1 = soPayment1.getCount();
						if (amountCount1 != 0) {
							//Used to calculate Received amount
							toatlAmount = 0;
							for (int j = 0; j < soPayment1.getCount(); j++) {
								String saleaOrderId = soPayment1.getString(soPayment1.getColumnIndex("OrderPaymentID"));
								System.out.println("saleaOrderId :" + saleaOrderId);
								String saleamount = soPayment1.getString(soPayment1.getColumnIndex("PaymentAmount"));
								System.out.println("saleamount :" + saleamount);
								System.out.println("toatlAmount :" + toatlAmount);
								toatlAmount = toatlAmount + Float.parseFloat(saleamount);
								System.out.println("toatlAmount :" + toatlAmount);
								soPayment1.moveToNext();
							}
							System.out.println("toatlAmount 1 :" + toatlAmount);
							paybalance = String.valueOf(Float.parseFloat(grandtotal) - toatlAmount);
							payrecived = String.valueOf(toatlAmount);
						} else {
							paybalance = grandtotal;
							payrecived = "0.00";
						}
					}
					line.moveToNext();
				}
				// productData and serviceAndTimeData run after the loop and read the quoteid it
				// set. If no row matched i, they use the quoteid from an earlier tap.
				productData();
				serviceAndTimeData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The option dialog is built outside the try, so it appears even when the lookup threw;
		// its buttons act on whatever quoteid holds now.
		final Dialog dialogoption = new Dialog(this);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.completeddetail_option);
		Button editonly = (Button) dialogoption.findViewById(R.id.editonly);
		Button archive = (Button) dialogoption.findViewById(R.id.archive);
		Button cancelinvoice = (Button) dialogoption.findViewById(R.id.cancelinvoice);
		editonly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				String actionstatus  ="";
				// An empty action status goes in as the third parameter. Task6 stores it in
				// paramvar and forwards it as the clonevar extra.
				new Task6().execute(store, quoteid,actionstatus);
			}
		});
		archive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				// InvoiceArchivetask does not read its parameter; it archives the current quoteid.
				new InvoiceArchivetask().execute("abc");
			}
		});
		cancelinvoice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
			}
		});
		dialogoption.show();
	}

	/**
	 * Shows a blocking spinner, then archives the current quoteid on the main thread in
	 * onPostExecute and reloads the list through onResume. doInBackground only returns the result
	 * field.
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
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {
				// On success nothing is shown and on failure a retry toast appears; either way
				// onResume reloads the list.
				boolean arcResult = dataBaseHandler.archiveSalesQuotesList(quoteid);

				System.out.println("arcResult :"+arcResult);
				if (arcResult) {
					System.out.println("yes");
				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
				onResume();
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}

	}

	/**
	 * Builds the list rows. doInBackground only returns the result field, and all database reads
	 * happen in onPostExecute on the main thread after the spinner is dismissed.
	 */
	class Taskinvoicelist extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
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
			proDialog.dismiss();

			try {
				// getWorkflowList is a first check on the archive flag and stage only. If it
				// returns no rows, the detailed query is skipped and a no-records toast is shown.
				Cursor count = dataBaseHandler.getWorkflowList(archive, workstage);
				int line2 = count.getCount();
				if (line2 != 0) {

					Cursor line;
					if (searchintent.equals("search")) {
						line = dataBaseHandler.searchWorkflow(searchword, salesOrderStatus, workstage, "0",getcompid);
					} else {
						line = dataBaseHandler.getWorkflowAllValue(salesOrderStatus, workstage, archive,getcompid);
					}

					// Each cursor row becomes one Invoice_model appended in cursor order;
					// onItemClick relies on this order to map a tapped position back to its row.
					if (line.getCount() != 0) {
						for (int pos = 0; pos < line.getCount(); pos++) {
							Invoice_model items = new Invoice_model();

							if (logintype.equals("SuperAdmin")) {
								// This local createBy hides the field of the same name, so the
								// list load leaves the field unchanged.
								String createBy  = line.getString(line.getColumnIndex("CreatedBy"));
								Cursor cs = dataBaseHandler.getUserQuoteNo(store, userid, createBy);

								if (cs.getCount() != 0) {
									String code1 = cs.getString(cs.getColumnIndex("UserCode"));
									String qsno  = line.getString(line.getColumnIndex("QuoteNo"));
									String orderNo = code1 + qsno;
									items.setOrderno(orderNo);
								} else {
									String checkinv= line.getString(line.getColumnIndex("CustomInvoiceNo"));
									// A custom invoice number takes precedence only for SuperAdmin
									// rows whose creator has no UserCode. A null one counts as empty.
									if(checkinv != null && !checkinv.isEmpty()){
										String sinnn = line.getString(line.getColumnIndex("CustomInvoiceNo"));
										items.setOrderno(sinnn);
									}else {
										String orderNo;
										String offinvoicecode  = line.getString(line.getColumnIndex("SyncType"));
										// Putting the constant first lets a null SyncType pass the
										// check without throwing; such a row gets the "QW" prefix.
										if("O".equals(offinvoicecode)){
											String qsno  = line.getString(line.getColumnIndex("QuoteNo"));
											orderNo = "QO"+qsno;
										} else {
											String qsno  = line.getString(line.getColumnIndex("QuoteNo"));
											orderNo = "QW"+qsno;
										}
										items.setOrderno(orderNo);
									}
								}
							} else {
								// This local quoteno also hides a field, so the field still holds
								// the value set by the last tap.
								String quoteno = line.getString(line.getColumnIndex("QuoteNo"));
								String orderNo = usercode + quoteno;
								items.setOrderno(orderNo);
							}
							String orderDate11 = line.getString(line.getColumnIndex("SalesOrderDate"));
							// This local dueDate hides the field that Task6 sends as the "dueDate"
							// extra.
							String dueDate = line.getString(line.getColumnIndex("DueDate"));
							items.setOrdername(line.getString(line.getColumnIndex("Subject")));
							items.setOrdercurrency(line.getString(line.getColumnIndex("Currency")));
							String total = line.getString(line.getColumnIndex("GrandTotal"));
							System.out.println("grandtotal 123 :"+total);
							// The total is formatted by FormatList.numberformat using the format,
							// thousand-separator and place preferences before display.
							items.setOrdertotal(FormatList.numberformat(total, format, thoushand, place));
							items.setOrderdate(orderDate11);
							// A null or blank due date is replaced by the order date plus N (30)
							// calendar days. Calendar.add rolls over month and year ends.
							if(dueDate != null && !dueDate.trim().equalsIgnoreCase("")){
								items.setOrderduedate(dueDate);
							}else {
								// For example, an order date on the 10th of a 31-day month gives a
								// due date on the 9th of the next month.
								SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
								Calendar dueCalendar = Calendar.getInstance();
								// The order date must be in MM/dd/yyyy form. Otherwise the due date
								// is left blank.
								try {
									dueCalendar.setTime(sdf.parse(orderDate11));
									dueCalendar.add(Calendar.DATE, N);
									String newdate = sdf.format(dueCalendar.getTime());
									items.setOrderduedate(newdate);
								} catch (Exception e) {
									e.printStackTrace();
									items.setOrderduedate("");
								}
							}
							items.setOrdercompany(line.getString(line.getColumnIndex("CusName")));
							items.setOrderstatus(line.getString(line.getColumnIndex("OrderNo")));
							items.setOrderformat(format);
							items.setOrderdateformat(dateformat);

							rowItems.add(items);
							line.moveToNext();
						}
					} else {
						System.out.println("no");
						Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
					}
				} else {
					System.out.println("no");
					Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
				}
				// Setting the adapter again after the rows are appended makes the list redraw with
				// them.
				listView.setAdapter(adapter);
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}

	}

	/**
	 * Writes the start-date calendar into strdate in the same MM/dd/yyyy format that the end-date
	 * check parses.
	 */
	private void updateLabel2() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
		strdate.setText(sdf.format(myCalendar.getTime()));
	}

	private void updateLabel3() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
		enddate.setText(sdf.format(myCalendar1.getTime()));
	}
	/**
	 * Gathers the tapped quote's header, customer, payments and per-line data in onPostExecute on
	 * the main thread, then opens Invoice_Detail. It depends on quoteid, custId, workstage and the
	 * other fields onItemClick set.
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
			// params[2] is the action status from the option dialog; doInBackground only records
			// it.
			paramvar = params[2];
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();
			try {
				System.out.println("Task6 1");
				// Re-reads the quote header by id, store and stage. If no row is found, the header
				// fields keep their earlier values, a toast is shown, and Invoice_Detail still
				// opens.
				Cursor editonly = dataBaseHandler.getWorkFlowListValue(quoteid, store,workstage);
				System.out.println("Task6 2");
				if (editonly.getCount() != 0) {
					System.out.println("Task6 3");
					Cursor camcustomer = dataBaseHandler.getCustomerValue(custId);
					System.out.println("Task6 4");
					if (camcustomer.getCount() != 0) {
						System.out.println("Task6 2");
						cmail = camcustomer.getString(camcustomer.getColumnIndex("CEmail"));
						System.out.println("Task6 cmail :"+cmail);
						companyname = camcustomer.getString(camcustomer.getColumnIndex("CompanyName"));
						cname = companyname;
						String cstreet  = camcustomer.getString(camcustomer.getColumnIndex("BillingAddress"));
						String ccity  = camcustomer.getString(camcustomer.getColumnIndex("BillingCity"));
						// cadd joins billing street and city with a space, and cadd2 joins state,
						// zip and country the same way. A null part appears as the text "null".
						cadd = cstreet + " " +ccity;
						String cstate  = camcustomer.getString(camcustomer.getColumnIndex("BillingState"));
						String billingZip  = camcustomer.getString(camcustomer.getColumnIndex("BillingZipCode"));
						String ccountry  = camcustomer.getString(camcustomer.getColumnIndex("BillingCountry"));
						cadd2 = cstate + " " +billingZip + " " +ccountry;
						cphone = camcustomer.getString(camcustomer
								.getColumnIndex("CPhoneNo"));
					}
					csub = editonly.getString(editonly
							.getColumnIndex("Subject"));
					cquotestage = editonly.getString(editonly
							.getColumnIndex("Stage"));
					cquoteterms = editonly.getString(editonly
							.getColumnIndex("TermID"));
					cdate = editonly.getString(editonly
							.getColumnIndex("SalesOrderDate"));
					cdiscription = editonly.getString(editonly
							.getColumnIndex("Description"));
					csubtotal = editonly.getString(editonly
							.getColumnIndex("SubTotal"));
					cshiptotal = editonly.getString(editonly
							.getColumnIndex("ShippingTotal"));
					cdiscount = editonly.getString(editonly
							.getColumnIndex("Discount"));
					ctaxper = editonly.getString(editonly
							.getColumnIndex("SalesTax"));
					cgranttotal  = editonly.getString(editonly
							.getColumnIndex("GrandTotal"));

					// Payment calculation

					Cursor soPayment12 = dataBaseHandler.getSOPaymentsValue1(quoteid);
					// Same sum as in onItemClick, but into amountTotal and against this header's
					// GrandTotal; it overwrites the paybalance and payrecived computed at tap
					// time.
					int amountCount12 = soPayment12.getCount();
					if (amountCount12 != 0) {
						//Used to calculate Received amount
						amountTotal = 0;
						for (int j = 0; j < soPayment12.getCount(); j++) {
							String saleamount = soPayment12.getString(soPayment12.getColumnIndex("PaymentAmount"));
							System.out.println("saleamount :" + saleamount);
							System.out.println("amountTotal :" + amountTotal);
							amountTotal = amountTotal + Float.parseFloat(saleamount);
							System.out.println("amountTotal :" + amountTotal);
							soPayment12.moveToNext();
						}
						System.out.println("amountTotal 1 :" + amountTotal);
						paybalance = String.valueOf(Float.parseFloat(cgranttotal) - amountTotal);
						payrecived = String.valueOf(amountTotal);
					} else {
						paybalance = cgranttotal;
						payrecived = "0.00";
					}
					System.out.println("paybalance :"+paybalance);
				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// Every list is replaced with a new one so the previous tap's lines are not
				// carried over; the Intent receives these exact list objects.
				ProducttaxName = new ArrayList<>();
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
				ProductIsgst = new ArrayList<>();
				ProdGstTax = new ArrayList<>();
				Productcessrate = new ArrayList<>();
				Productcessamt = new ArrayList<>();
				IsProIncl = new ArrayList<>();
				// Productidnew and Productqtynew come from getQuoteProductsQty and are filled
				// separately from the per-line lists.
				Cursor  quotepro = dataBaseHandler.getQuoteProductsQty(quoteid);
				if (quotepro.getCount() != 0) {
					for (int pros = 0; pros < quotepro.getCount(); pros++) {
						Productidnew.add(quotepro.getString(quotepro.getColumnIndex("ProductID")));
						Productqtynew.add(quotepro.getString(quotepro.getColumnIndex("Qty")));
						quotepro.moveToNext();
					}
				}

				Cursor productData1 = dataBaseHandler.getQuoteProductsValue(quoteid);
				if (productData1.getCount() != 0) {
					for (int pos = 0; pos < productData1.getCount(); pos++) {
						// When IsTaxInclusive is "true" the price is InclusiveAmount. Any other
						// non-empty value uses ProductPrice and is recorded as given. Null or
						// empty uses ProductPrice and records "false".
						String taxinclusive= productData1.getString(productData1.getColumnIndex("IsTaxInclusive"));
						if (taxinclusive != null) {
							if (!taxinclusive.isEmpty()) {
								if (taxinclusive.equals("true")) {
									Productprice.add(productData1.getString(productData1.getColumnIndex("InclusiveAmount")));
								} else {
									 Productprice.add(productData1.getString(productData1.getColumnIndex("ProductPrice")));
								}
								IsProIncl.add(taxinclusive);
							} else {
								Productprice.add(productData1.getString(productData1.getColumnIndex("ProductPrice")));
								IsProIncl.add("false");
							}
						} else {
							Productprice.add(productData1.getString(productData1.getColumnIndex("ProductPrice")));
							IsProIncl.add("false");
						}

						// A null or empty cess rate is recorded as "0".
						String cesssRate= productData1.getString(productData1.getColumnIndex("QpCESSRate"));
						if (cesssRate != null) {
							if (!cesssRate.isEmpty()) {
								Productcessrate.add(productData1.getString(productData1.getColumnIndex("QpCESSRate")));
							} else {
								Productcessrate.add("0");
							}
						} else {
							Productcessrate.add("0");
						}
						
						// Whether QpCESSAmount is read depends on the QpCESSRate value; when that
						// rate is null or empty, "0" is added instead.
						String cesssAmt= productData1.getString(productData1.getColumnIndex("QpCESSRate"));
						if (cesssAmt != null) {
							if (!cesssAmt.isEmpty()) {
								Productcessamt.add(productData1.getString(productData1.getColumnIndex("QpCESSAmount")));
							} else {
								Productcessamt.add("0");
							}
						} else {
							Productcessamt.add("0");
						}
						// PnEId holds QuoteProductID for product lines and ExpenseID for the
						// expense lines appended later; QuoteProductid holds ProductCode.
						PnEId.add(productData1.getString(productData1.getColumnIndex("QuoteProductID")));
						Productcode.add(productData1.getString(productData1.getColumnIndex("ProductCode")));
						QuoteProductid.add(productData1.getString(productData1.getColumnIndex("ProductCode")));
						Productid.add(productData1.getString(productData1.getColumnIndex("ProductID")));
						Productname.add(productData1.getString(productData1.getColumnIndex("ProductName")));
						Productnote.add("");
						Productqty.add(productData1.getString(productData1.getColumnIndex("Qty")));
						Producttax.add(productData1.getString(productData1.getColumnIndex("Tax")));
						Productgrandtotal.add(productData1.getString(productData1.getColumnIndex("TotatAmnt")));
						ProducttaxName.add(productData1.getString(productData1.getColumnIndex("TaxName")));

						String isGst1 = productData1.getString(productData1.getColumnIndex("IsGSTQP"));
						// A null or empty value counts as non-GST.
						if (isGst1 != null && !isGst1.isEmpty()) {
							ProductIsgst.add(productData1.getString(productData1
									.getColumnIndex("IsGSTQP")));
							if (productData1.getCount() != 0) {
								if (productData1.getString(productData1
										.getColumnIndex("IsGSTQP")).equals("true")) {

									String cgst1 = productData1
											.getString(productData1
													.getColumnIndex("CGST"));
									String sgst1 = productData1
											.getString(productData1
													.getColumnIndex("SGST"));
									String igst1 = productData1
											.getString(productData1
													.getColumnIndex("IGST"));
									float ftcgst1 = Float.parseFloat(cgst1);

									float ftsgst1 = Float.parseFloat(sgst1);

									float ftigst1 = Float.parseFloat(igst1);
									String proLine1 = "0.0";
									System.out.println("calculate aaaa" + cgst1 + sgst1 + igst1);

									// When CGST and SGST are both above zero they are added, so 9
									// and 9 give "18.0". Otherwise a positive IGST is used, so 18
									// gives "18.0". If neither applies the rate stays "0.0". A
									// null or non-numeric CGST, SGST or IGST throws and ends the
									// whole loop in the catch below.
									if ((ftcgst1 > 0) && (ftsgst1 > 0)) {

										float lineTotal = 0;
										float lineTaxTotal = 0;
										lineTotal = lineTotal + ftcgst1;
										lineTotal = lineTotal + ftsgst1;
										lineTaxTotal = lineTotal;

										proLine1 = String.valueOf(lineTaxTotal);

									} else if (ftigst1 > 0) {
										float lineIGST = 0;
										lineIGST = lineIGST + ftigst1;
										proLine1 = String.valueOf(lineIGST);
									}

									ProdGstTax.add(proLine1);

								} else {
									ProdGstTax.add("0");
								}
							} else {
								ProdGstTax.add("0");
							}
						} else {
							ProdGstTax.add("0");
							ProductIsgst.add("false");
						}
						productData1.moveToNext();
					}
					// Expense lines are appended after this count, so list indices from prono
					// onward refer to expenses.
					prono = productData1.getCount();
				}
				Cursor soPayment1 = dataBaseHandler.getExpenseMasterValue(quoteid);
				if (soPayment1.getCount() != 0) {
					for (int re = 0; re < soPayment1.getCount(); re++) {

						String typeofexpense = soPayment1
								.getString(soPayment1
										.getColumnIndex("Type"));
						// Type S, T or E sets the code and id to "Service", "Time" or "Expense".
						// Only expense rows carry their Notes; services and time get an empty
						// note.
						if (typeofexpense.equals("S")) {
							Productcode.add("Service");
							QuoteProductid.add("Service");
							Productid.add("Service");
							Productnote.add("");
						} else if (typeofexpense.equals("T")) {
							Productcode.add("Time");
							QuoteProductid.add("Time");
							Productid.add("Time");
							Productnote.add("");
						} else if (typeofexpense.equals("E")) {
							Productcode.add("Expense");
							QuoteProductid.add("Expense");
							Productid.add("Expense");
							Productnote.add(soPayment1
									.getString(soPayment1
											.getColumnIndex("Notes")));
						}
						PnEId.add(soPayment1.getString(soPayment1.getColumnIndex("ExpenseID")));
						Productprice.add(soPayment1.getString(soPayment1
								.getColumnIndex("Amount")));
						Productname.add(soPayment1.getString(soPayment1
								.getColumnIndex("Category")));
						Productqty.add(soPayment1.getString(soPayment1
								.getColumnIndex("Qty")));
						Producttax.add(soPayment1.getString(soPayment1
								.getColumnIndex("Tax")));
						// Expense lines have no tax name, GST, inclusive flag or cess, so neutral
						// values keep those lists the same length as Productprice.
						ProducttaxName.add("");
						ProductIsgst.add("false");
						ProdGstTax.add("0");
						IsProIncl.add("false");
						Productcessrate.add("0");
						Productcessamt.add("0");
						try {
							float ftString;
							String amtptotal = soPayment1.getString(soPayment1
									.getColumnIndex("Tax"));
							String amountp = soPayment1.getString(soPayment1
									.getColumnIndex("Amount"));
							String qty = soPayment1.getString(soPayment1
									.getColumnIndex("Qty"));
							// The line total is Amount times Qty plus Amount times the Tax
							// percent. For example, Amount 50, Qty 2 and Tax 10 give 100 + 5 =
							// "105.00". An empty Tax adds nothing, and a parse failure records
							// "0.00" so the list keeps its length.
							if (!amtptotal.equals("")) {
								float benefitOne = Float.valueOf(amountp);
								float benefitTwo = Float.valueOf(amtptotal);
								ftString = (benefitOne * benefitTwo) / 100;
							} else {
								ftString = 0;
							}
							float benefitOne1 = Float.valueOf(amountp);
							float benefitTwo1= Float.valueOf(qty);
							float dsum = (benefitOne1 * benefitTwo1) + ftString;
							String total = String.format("%.2f", dsum);
							Productgrandtotal.add(total);
						} catch (Exception e) {
							e.printStackTrace();
							Productgrandtotal.add("0.00");
						}
						soPayment1.moveToNext();
					}
				}
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
			// Invoice_Detail opens even after an exception above, using whatever the fields and
			// lists hold. quoteid is sent as both "quoteid" and "quote", and paybalance as both
			// "paybalance" and "balance".
			Intent invoicei = new Intent(getBaseContext(),Invoice_Detail.class);
			invoicei.putExtra("company",companyname);
			invoicei.putStringArrayListExtra("ProducttaxName",(ArrayList<String>) ProducttaxName);
			invoicei.putStringArrayListExtra("Productname",(ArrayList<String>) Productname);
			invoicei.putStringArrayListExtra("Productnote",(ArrayList<String>) Productnote);
			invoicei.putStringArrayListExtra("Productcode",(ArrayList<String>) Productcode);
			invoicei.putStringArrayListExtra("PnEId",(ArrayList<String>) PnEId);
			invoicei.putStringArrayListExtra("Productqty",(ArrayList<String>) Productqty);
			invoicei.putStringArrayListExtra("Producttax",(ArrayList<String>) Producttax);
			invoicei.putStringArrayListExtra("Productprice",(ArrayList<String>) Productprice);
			invoicei.putStringArrayListExtra("Productgrandtotal",(ArrayList<String>) Productgrandtotal);
			invoicei.putStringArrayListExtra("QuoteProductid",(ArrayList<String>) QuoteProductid);
			invoicei.putStringArrayListExtra("Productid",(ArrayList<String>) Productid);
			invoicei.putStringArrayListExtra("Productidnew",(ArrayList<String>) Productidnew);
			invoicei.putStringArrayListExtra("Productqtynew",(ArrayList<String>) Productqtynew);
			invoicei.putStringArrayListExtra("ProductIsgst",(ArrayList<String>) ProductIsgst);
			invoicei.putStringArrayListExtra("ProdGstTax",(ArrayList<String>) ProdGstTax);
			invoicei.putStringArrayListExtra("IsProIncl",(ArrayList<String>) IsProIncl);
			invoicei.putStringArrayListExtra("Productcessrate",(ArrayList<String>) Productcessrate);
			invoicei.putStringArrayListExtra("Productcessamt",(ArrayList<String>) Productcessamt);
			invoicei.putExtra("clonevar", paramvar);
			invoicei.putExtra("cname", cname);
			invoicei.putExtra("cmail", cmail);
			invoicei.putExtra("czipcode", czipcode);
			invoicei.putExtra("cadd", cadd);
			invoicei.putExtra("cadd2", cadd2);
			invoicei.putExtra("cphone", cphone);
			invoicei.putExtra("csub", csub);
			invoicei.putExtra("cquotestage", cquotestage);
			invoicei.putExtra("cquoteterms", cquoteterms);
			invoicei.putExtra("cexpirydate",cexpirydate);
			invoicei.putExtra("cproductcode",cproductcode);
			invoicei.putExtra("cproductname",cproductname);
			invoicei.putExtra("csubtotal", csubtotal);
			invoicei.putExtra("cshiptotal", cshiptotal);
			invoicei.putExtra("ctaxper", ctaxper);
			invoicei.putExtra("ctaxtotal", ctaxtotal);
			invoicei.putExtra("cgranttotal", cgranttotal);
			invoicei.putExtra("cdiscount", cdiscount);
			invoicei.putExtra("quoteid", quoteid);
			invoicei.putExtra("quote", quoteid);
			invoicei.putExtra("invoiceid",invoiceid);
			invoicei.putExtra("cdate", cdate);
			invoicei.putExtra("paybalance", paybalance);
			invoicei.putExtra("cusid", custId);
			invoicei.putExtra("ponumber", ponumber);
			invoicei.putExtra("balance", paybalance);
			invoicei.putExtra("recived", payrecived);
			invoicei.putExtra("order", orderNo);
			invoicei.putExtra("cdiscription", cdiscription);
			invoicei.putExtra("prono", String.valueOf(prono));
			invoicei.putExtra("dueDate", dueDate);
			invoicei.putExtra("isPaymentGatwaySelected",gateway);
			invoicei.putExtra("currencyValue", currencyValue);
			invoicei.putExtra("createBy",createBy);
			invoicei.putExtra("taxname", taxname);
			invoicei.putExtra("inclusive",inclusive);
			invoicei.putExtra("taxname2", taxname2);
			invoicei.putExtra("tax2",tax2);
			invoicei.putExtra("inclusive2",inclusive2);
			invoicei.putExtra("taxname3", taxname3);
			invoicei.putExtra("tax3",tax3);
			invoicei.putExtra("inclusive3",inclusive3);
			invoicei.putExtra("taxtype",taxtype);
			invoicei.putExtra("filePath", filePathName);
			invoicei.putExtra("cusfield1",cusfield1 );
			invoicei.putExtra("cusfield2",cusfield2);
			invoicei.putExtra("cusfield3",cusfield3);
			invoicei.putExtra("cusfield4",cusfield4);
			invoicei.putExtra("cusfield1value",cusfield1value);
			invoicei.putExtra("cusfield2value",cusfield2value);
			invoicei.putExtra("cusfield3value",cusfield3value);
			invoicei.putExtra("cusfield4value",cusfield4value);
			invoicei.putExtra("getcuscheck",getcuscheck);
			invoicei.putExtra("getcusvalue",getcusvalue);
			invoicei.putExtra("disAmount", disAmount);
			invoicei.putExtra("disType", disType);
			invoicei.putExtra("lati", getlat);
			invoicei.putExtra("longi", getlong);
			invoicei.putExtra("getinvNext",getinvNext);
			invoicei.putExtra("custTax",custTax);
			invoicei.putExtra("getcustomerSign",getcustomerSign);
			startActivity(invoicei);
		}
	}

	/**
	 * Encodes each product of quoteid as one string of "$"-separated Key:value pairs ending in
	 * "|", stored in Products1[i]. Each string merges the quote-product columns with the product's
	 * description, dates and image. When the product or image lookup finds nothing, the previous
	 * product's description, dates and prodimage are reused. More than 200 products would overflow
	 * Products1 and throw to the caller's catch.
	 */
	public void productData() {
		Cursor getProduct = dataBaseHandler.getQuoteProductsValue(quoteid);
		if (getProduct.getCount() != 0) {
			for (int i = 0; i < getProduct.getCount(); i++) {
				String pid= getProduct.getString(getProduct.getColumnIndex("ProductID"));
				Cursor getProductId = dataBaseHandler.getProductValue(pid);
				if(getProductId.getCount()!=0) {
					pdescription =getProductId.getString(getProductId.getColumnIndex("Description"));
					createdDate =getProductId.getString(getProductId.getColumnIndex("CreatedDate"));
					modifiedDate =getProductId.getString(getProductId.getColumnIndex("ModifiedDate"));
				}
				Cursor getProImg = dataBaseHandler.getProductImgValue(pid);
				if(getProImg.getCount()!=0) {
					prodimage = getProImg.getString(getProImg.getColumnIndex("Images"));
					Log.e("pairs for Invoiceedit form","product list"+ prodimage);
				}
				
				String qpid= getProduct.getString(getProduct.getColumnIndex("ProductCode"));
				String name= getProduct.getString(getProduct.getColumnIndex("ProductName"));
				String price= getProduct.getString(getProduct.getColumnIndex("ProductPrice"));
				String qty= getProduct.getString(getProduct.getColumnIndex("Qty"));
				String quoteproductid= getProduct.getString(getProduct.getColumnIndex("QuoteProductID"));
				String productid= getProduct.getString(getProduct.getColumnIndex("ProductID"));
				String discount= getProduct.getString(getProduct.getColumnIndex("Discount"));
				String isdeleted= getProduct.getString(getProduct.getColumnIndex("IsDeleted"));
				String markup= getProduct.getString(getProduct.getColumnIndex("Markup"));
				String qpsyncid= getProduct.getString(getProduct.getColumnIndex("QPSyncId"));
				String tax= getProduct.getString(getProduct.getColumnIndex("Tax"));
				String totalamnt=getProduct.getString(getProduct.getColumnIndex("TotatAmnt"));
				// ProductAmount is TotatAmnt formatted to two decimals, so "12.5" becomes "12.50";
				// a null or non-numeric TotatAmnt throws.
				String pimages = "QuoteID:" +quoteid+"$ProductCode:"+ qpid+ "$ProductName:"
						+ name + "$ProductPrice:" + price + "$Qty:" + qty
						+ "$QuoteProductID:" + quoteproductid + "$ProductID:" + productid
						+ "$Discount:" +discount + "$IsDeleted:" + isdeleted
						+ "$Markup:" + markup + "$QPSyncId:" + qpsyncid
						+ "$Tax:" +  tax
						+ "$PDescription:" +pdescription+ "$CreatedDate:"
						+ createdDate+ "$ModifiedDate:" + modifiedDate+"$ProductAmount:" + (String.format("%.2f",Float.valueOf(totalamnt)))
						+ "$ProductImagePath:" + prodimage + "|";
				Products1[i] = pimages;

				System.out.println("Products1 :" + Products1[i]);
				getProduct.moveToNext();
			}
		}

	}
	/**
	 * Builds finalservice as an object whose "Services" array holds one object per expense row of
	 * quoteid. Each object copies the row's columns and adds StoreID, QuoteID and a computed
	 * TotalAmount. With no rows the array is empty.
	 */
	public void serviceAndTimeData() {
		JSONArray ar = new JSONArray();
		@SuppressWarnings("unused")
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
		Cursor list1 = dataBaseHandler.getExpenseMasterValue(quoteid);
		if (list1.getCount() != 0) {
			for (int i1 = 0; i1 < list1.getCount(); i1++) {

				JSONObject ServiceAndTime = new JSONObject();
				try {
					String ExpenseID= list1.getString(list1.getColumnIndex("ExpenseID"));
					ServiceAndTime.put("ExpenseID", ExpenseID);
					ServiceAndTime.put("StoreID", store);
					String Amount= list1.getString(list1.getColumnIndex("Amount"));
					ServiceAndTime.put("Amount", Amount);
					String Category= list1.getString(list1.getColumnIndex("Category"));
					ServiceAndTime.put("Category", Category);
					String type= list1.getString(list1.getColumnIndex("Type"));
					// Time rows get Notes built from Qty and Amount, so Qty 3 and Amount 40 give
					// "3 hrs @ 40"; other types use Category as Notes.
					if(type.equals("T")){
						String qtyy = list1.getString(list1.getColumnIndex("Qty"));
						qtyy = qtyy + " hrs @ ";
						qtyy = qtyy + list1.getString(list1
								.getColumnIndex("Amount"));
						ServiceAndTime.put("Notes", qtyy);}else {
							String Category1= list1.getString(list1.getColumnIndex("Category"));
							ServiceAndTime.put("Notes", Category1);
						}
						ServiceAndTime.put("QuoteID", quoteid);
						String Type= list1.getString(list1.getColumnIndex("Type"));
						ServiceAndTime.put("Type", Type);
						String ExpenseDate= list1.getString(list1.getColumnIndex("ExpenseDate"));
						ServiceAndTime.put("ExpenseDate", ExpenseDate);
						String CreatedBy= list1.getString(list1.getColumnIndex("CreatedBy"));
						ServiceAndTime.put("CreatedBy", CreatedBy);

						String CreatedDate= list1.getString(list1.getColumnIndex("CreatedDate"));
						ServiceAndTime.put("CreatedDate", CreatedDate);
						String ModifiedDate= list1.getString(list1.getColumnIndex("ModifiedDate"));
						ServiceAndTime.put("ModifiedDate", ModifiedDate);

						String Qty= list1.getString(list1.getColumnIndex("Qty"));
						ServiceAndTime.put("Qty", Qty);
						String IsDeleted= list1.getString(list1.getColumnIndex("IsDeleted"));
						ServiceAndTime.put("IsDeleted", IsDeleted);
						String ExpSyncId= list1.getString(list1.getColumnIndex("ExpSyncId"));
						ServiceAndTime.put("ExpSyncId", ExpSyncId);
						String Tax= list1.getString(list1.getColumnIndex("Tax"));
						ServiceAndTime.put("Tax", Tax);
						try {    // it might cause an exception

							float ftString;

							String amtptotal = list1.getString(list1.getColumnIndex("Tax"));

							String amountp = list1.getString(list1.getColumnIndex("Amount"));

							// Same total as in Task6: Amount times Qty plus Amount times the Tax
							// percent. On a parse failure TotalAmount is left out of that object,
							// while its other keys are still added.
							if (!amtptotal.equals("")) {

								float benefitOne = Float.valueOf(amountp);
								float benefitTwo = Float.valueOf(amtptotal);
								ftString = (benefitOne * benefitTwo) / 100;

							} else {
								ftString = 0;
							}

							float benefitOne1 = Float.valueOf(amountp);
							String qty = list1.getString(list1.getColumnIndex("Qty"));
							float benefitTwo1 = Float.valueOf(qty);
							float dsum = (benefitOne1 * benefitTwo1) + ftString;

							String total = String.format("%.2f", dsum);
							ServiceAndTime.put("TotalAmount", total);
						} catch (Exception e) {
							e.printStackTrace();
						}
						String Status= list1.getString(list1.getColumnIndex("Status"));
						ServiceAndTime.put("Status", Status);
						ServiceAndTime.put("CustomerID", list1.getString(list1.getColumnIndex("CustomerID")));
						ar.put(ServiceAndTime);
					} catch (JSONException e) {

						e.printStackTrace();
					}

					// moveToNext sits outside the try, so a row whose JSON building failed is
					// skipped without stalling the loop.
					list1.moveToNext();

				}
			}

		JSONObject finalservicetimeObject = new JSONObject();
		try {
			System.out.println(ar);
			finalservicetimeObject.put("Services", ar);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finalservice = finalservicetimeObject.toString();
		System.out.println("service and time");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Same navigation as onBackPressed, but startActivity comes before finish.
				// Returning true marks the Up press as handled.
				Intent intent = new Intent(getBaseContext(),SlidemenuActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
