package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.apache.http.client.HttpClient;

public class PurchaseOrderEdit extends AppCompatActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private static final String appD = "";
	private static final String ccto = "cc@mail.example";
	private static final int file_chooser = 4;
	private static final int file_chooser1 = 5;
	private static final int file_chooser2 = 6;
	private static final String passwordmail = "YOUR_MAIL_PASSWORD";
	private static final String usernamemail = "info@mail.example";

	String CCustSyncId;
	String CreateDate;
	String DueDate;
	String Gateway;
	TextView Grandtotal;
	String Inventory;
	String Invoiceno;
	String Measurement;
	String Quoteid;
	String Stock;
	String VendorID;
	String actualProductPrice;
	int actualstocks;
	poproductlistadapter adapter1;
	ImageButton addvenbtn;
	LinearLayout attach, attach1, attachFile;
	EditText authrizeTrastionKey;
	LinearLayout barcodelinear;
	String billingadd;
	Button cancel;
	String categary;
	CheckBox cb_shipping;
	TextView comp;
	String companyname;
	String costPrice;
	String createDate;
	String createdDate;
	String curname;
	String currency;
	Spinner currencySpinner;
	String currencyname;
	String currencyvalue;
	Calendar currentCalendar;
	String cusid;
	LinearLayout cuslinear;
	EditText custxt1, custxt2, custxt3, custxt4;
	String cusval;
	ArrayAdapter dataAdapter1;
	ArrayAdapter<String> dataAdapter2;
	ArrayAdapter dataAdapter3;
	ArrayAdapter<String> dataAdapterpo;
	DataBaseHandler dataBaseHandler;
	Date date5, date55, date6, date7;
	Boolean datefie;
	String dateformat;
	String defDate;
	String discount;
	String discountmain;
	String discountvalue;
	String discription;
	TextView dueDate;
	String eMesage;
	String eSubject;
	EditText eddiscount, eddiscounttotal, editProductPrice;
	TextView edpaydate;
	EditText edponumber, edquantity, edsalestax, edsalestax2, edsalestax3, edshiptotal, edstage, edsubject;
	EditText edt_vcity, edt_vcountry, edt_veCoompany, edt_veaddress, edt_vecode, edt_vemail,
			edt_vename, edt_vstate, edt_vzip;
	EditText edtaxamount, edterm;
	String eid;
	String email;
	String emailIDGateway;
	String emailid;
	String emailto;
	TextView enddate;
	String finalcustom, finalimg, finalservice;
	int finalstock;
	ImageView firstAddButton;
	LinearLayout firstAttachFile;
	String firstFilePath;
	TextView firstTextViewFileName;
	boolean flagProduct;
	EditText getEdt_billaddress, getEdt_builaream, getEdt_city,
			getEdt_country, getEdt_state, getEdt_zipcode;
	String getSpstatus;
	TextView grandTotalCurrency;
	String grandtotal;
	LinearLayout hideshiplinear;
	Button home;
	HttpClient httpClient;
	String inclusive, inclusive2, inclusive3;
	String invformat;
	String isPaymentGatwaySelected;
	invoice_product_model item1;
	ImageView iv;
	int j;
	String lang;
	ListView listView;
	EditText loginID;
	String loginIDGateway;
	String logintype;
	String meaurement;
	String mobno;
	String modifiedDate;
	ImageButton more;
	Locale myLocale;
	LinearLayout mylinear1;
	String newstock;
	String note;
	String paymentGatewayID;
	String paymentxml;
	EditText paypalSelectionEditText;
	String pdescription;
	String phone;
	String place;
	String ponumber;
	int pos, pos1, pos2;
	int position;
	String poxml;
	TextView pro;
	ProgressDialog proDialog;
	String procode;
	String prodSyncId;
	String prodimage;
	String productval;
	Button prolinear;
	float proprice;
	String quantity;
	String quoteno;
	String re1, re2, re3;
	String redirect;
	String result;
	List<Po_product_model> rowItems1;
	ScrollView s1;
	TextView saleTaxCurrency;
	String salestaxper;
	Button save;
	LinearLayout saveimg;
	Button savemail;
	ImageView secondAddButton;
	LinearLayout secondAttachFile;
	String secondFilePath;
	TextView secondTextViewFileNamem;
	ImageButton sendttoVedit;
	Button servlinear;
	String shipadd, shiparea, shipcity, shipcountry, shipstate, shiptotal, shipzipcode;
	Spinner spinner_po;
	String stage;
	Spinner stagespin;
	String stagestr;
	String stgrandtotal;
	String stock;
	String store;
	EditText storeAddress, storeCity, storeCompany, storeCountry, storeEmail, storeState, storeZip;
	String str1;
	TextView strdate;
	String stsubtotal;
	TextView subTotalCurrency;
	String subject;
	TextView subtotal;
	public String symbol;
	String tax2, tax3;
	String taxAmount;
	String taxNm;
	TableRow taxRow1, taxRow2, taxRow3;
	String taxVal;
	double taxValue;
	double taxValue2;
	double taxValue3;
	String taxamount, taxname, taxname2, taxname3;
	String taxservice;
	String taxtype;
	String term;
	String termsandcondtion;
	Spinner termspin;
	String termstr;
	String textcc, textfrom, textmain, textsub, textto;
	ImageView thirdAddButton;
	LinearLayout thirdAttachFile;
	String thirdFilePath;
	TextView thirdTextViewFileName;
	String thoushand;
	Button timelinear;
	String totTaxAmunt;
	int totalqty;
	TextView totaltext;
	int totstock;
	String transctionKeyGateway;
	TextView tvtaxname, tvtaxname2, tvtaxname3;
	TextView txtsubtotal;
	ImageButton updatetotal;
	String updstock;
	String user;
	String usercode;
	String username;
	View v;
	String vCompany, vaddress, vcity, vcode, vcountry, vemail;
	EditText vendor_edtphn;
	LinearLayout vendorlinearhide;
	String vid, vname, vphone, vstate, vzip;
	int x;

	float taxamt = 0;
	String chngtaxname = "SalesTax";
	String cb_check = "false";
	String getPoID = "";
	Boolean b = true;

	String strval = "yes", action = "", invproid = "", invqty = "", check = "No", recurring = "no",
			paramaction = "";

	String invoiceno = "1001";

	App_Url appurl = App_Url.getInstance();

	NumberFormat format = NumberFormat.getInstance();
	int list = 0;

	/**
	 * The start year, month and day are taken once, when the activity object is constructed, and
	 * are not refreshed afterwards.
	 */
	Calendar c = Calendar.getInstance();
	int startYear = c.get(Calendar.YEAR);
	int startMonth = c.get(Calendar.MONTH);
	int startDay = c.get(Calendar.DAY_OF_MONTH);

	/**
	 * myCalendar and dueDateCalender both start at the construction time, which the date checks
	 * above rely on until the user picks a date.
	 */
	Calendar myCalendar = Calendar.getInstance();

	Calendar dueDateCalender = Calendar.getInstance();

	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();

	String invtr = "";

	Bitmap[] bitmap = new Bitmap[10];

	String proval = "a", expid = "";
	String getproid = "", getfinalstock = "";
	String exp1 = "e";

	/**
	 * N fixes the capacity of myTextViews at 30 entries.
	 */
	final int N = 30;
	TextView myTextViews[] = new TextView[N];

	/**
	 * imageView and imgstr both hold 8 slots, so their indexes line up.
	 */
	SingleShotImageView imageView[] = new SingleShotImageView[8];

	/**
	 * Each per-product array is fixed at 200 entries, which limits how many rows can be held by
	 * index.
	 */
	public String[] ProductName = new String[200],
			ProductCode = new String[200],
			Productprice = new String[200], ProductTax = new String[200],
			Producttotal = new String[200], price = new String[200],
			Productid = new String[200], Quantity = new String[200],
			Discount = new String[200], Products = new String[200],
			Products1 = new String[200];

	List<String> servicename = new ArrayList<String>();
	List<String> serviceamount = new ArrayList<String>();
	List<String> servicetax = new ArrayList<String>();
	List<String> serviceqty = new ArrayList<String>();
	List<String> servicetotalamount = new ArrayList<String>();
	List<String> servicetype = new ArrayList<String>();

	List<String> productcode = new ArrayList<String>();
	List<String> productid = new ArrayList<String>();
	List<String> productname = new ArrayList<String>();
	List<String> productqty = new ArrayList<String>();
	List<String> producttax = new ArrayList<String>();
	List<String> productprice = new ArrayList<String>();
	List<String> producttotal = new ArrayList<String>();

	String[] imgstr = new String[8];
	String service = "s";
	/**
	 * The running subtotal starts at zero.
	 */
	Float Subtotal = Float.valueOf("0");

	List<String> stagelist = new ArrayList<String>();
	List<String> stagelistid = new ArrayList<String>();
	List<String> termlist = new ArrayList<String>();
	List<String> termlistid = new ArrayList<String>();

	int quan = 0;
	float dis = 0;
	String expense = "";
	/**
	 * The activity is its own Context and is kept for use in inner classes and callbacks.
	 */
	Context context = this;

	String salestax = "", salestax2 = "", salestax3 = "";
	String salesOrderStatus = "I";
	String notes = "";
	String cusName = "", cusEmail = "", cusZipcode = "";
	String order = "UP";
	MyApp app = MyApp.getInstance();

	String emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "",
			country = "", zipCode = "", taxName = "", taxAmntPer = "", curNm = "", companyName = "",
			cEmail1 = "", cPhoneNo = "", active = "";
	String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
	String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
	String saleTaxAmnt = "", expenses = "";
	/**
	 * New records start with sync status "N" and sync type "O".
	 */
	String syncstatus = "N", synctype = "O", syncid = "";
	String paymentGateway = "", posellingprice = "", gateway = "";
	/**
	 * The received amount starts as the text "0.00" rather than as a number.
	 */
	String recieve = "0.00";
	String inventory = "false";
	boolean statusSaveAction = false;

	String firstFileName = "", secondFileName = "", thirdFileName = "";
	String firstFileString = "", secondFileString = "", thirdFileString = "";

	List<String> stagelistpo = new ArrayList<String>();

	String stgcus1 = "", stgcus2 = "", stgcus3 = "", stgcus4 = "";
	String addcustxt1 = "", addcustxt2 = "", addcustxt3 = "", addcustxt4 = "";

	private String blockCharacterSet = "~^%&*\"!";

	// Rejects input that consists of the blocked characters
	private InputFilter filter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Only an insertion whose whole text appears inside blockCharacterSet is refused:
			// typing "%" is dropped, but pasting "a%" passes because "a%" is not a substring of
			// the set.
			if (source != null && blockCharacterSet.contains("" + source)) {
				// Returning an empty string discards the inserted text; returning null keeps it
				// unchanged.
				return "";
			}
			return null;
		}
	};

	// Creation date: may not fall after the due date
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			// Dates are always formatted as MM/dd/yyyy in the US locale, and only converted for
			// display. Keeping the locale fixed means the digits and order do not follow the
			// device settings.
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			// Both calendars are cloned so that a rejected pick leaves myCalendar and
			// dueDateCalender untouched.
			Calendar dueCalendar = (Calendar) dueDateCalender.clone();
			currentCalendar = (Calendar) myCalendar.clone();
			currentCalendar.set(Calendar.YEAR, year);
			currentCalendar.set(Calendar.MONTH, month);
			currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// One day is added before comparing, so the creation date has to come before the due
			// date. With both calendars carrying nearly the same time of day, picking the due date
			// itself is refused.
			currentCalendar.add(Calendar.DAY_OF_MONTH, 1);
			if (currentCalendar.getTime().after(dueCalendar.getTime())) {
				Toast.makeText(getBaseContext(), R.string.validcreatedate, Toast.LENGTH_SHORT).show();
			} else {
				// myCalendar is changed only after the check passes. It is the same calendar that
				// date2 writes and that dateDue reads as the creation date.
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, month);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				// For dd/MM/yyyy the MM/dd/yyyy text is passed through FormatList.dateformat. Any
				// other dateformat value is shown in MM/dd/yyyy as it stands.
				if (dateformat.equals("dd/MM/yyyy")) {
					edpaydate.setText(FormatList.dateformat(dateformat,
							format.format(myCalendar.getTime())));
				} else {
					edpaydate.setText(format.format(myCalendar.getTime()));
				}
			}
		}
	};

	// Due date: may not fall before the creation date
	DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			// The due date is built on a clone, so a refused pick does not move dueDateCalender.
			currentCalendar = (Calendar) dueDateCalender.clone();
			currentCalendar.set(Calendar.YEAR, year);
			currentCalendar.set(Calendar.MONTH, month);
			currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Calendar createCalendar = Calendar.getInstance();
			createCalendar.setTime(myCalendar.getTime());
			// Adding zero days leaves the value unchanged. A due date on the creation day is
			// accepted unless the creation calendar's time of day is later than the due
			// calendar's.
			createCalendar.add(Calendar.DAY_OF_MONTH, 0);
			if (createCalendar.getTime().after(currentCalendar.getTime())) {
				Toast.makeText(getBaseContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
			} else {
				// Only YEAR, MONTH and DAY_OF_MONTH are set, so the stored time of day stays as it
				// was.
				dueDateCalender.set(Calendar.YEAR, year);
				dueDateCalender.set(Calendar.MONTH, month);
				dueDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				if (dateformat.equals("dd/MM/yyyy")) {
					dueDate.setText(FormatList.dateformat(dateformat,
							format.format(dueDateCalender.getTime())));
				} else {
					dueDate.setText(format.format(dueDateCalender.getTime()));
				}
			}
		}
	};

	// Start date: marked red unless it is after the default date
	DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			System.out.println("151");
			// This writes myCalendar directly, before any validation, so the creation date used by
			// date and dateDue changes even when the field is then marked red.
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, month);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			String selected = format.format(myCalendar.getTime());
			date55 = new Date();
			date7 = new Date();
			try {
				// The selected date is formatted and parsed back so that it drops its time of day
				// and compares with defDate at midnight.
				date55 = format.parse(selected);
				// defDate has to be in MM/dd/yyyy. If parsing fails, the exception is only
				// printed, the border is left as it was and the label is still updated.
				date7 = format.parse(defDate);
				// after() is strict, so a start date equal to defDate is marked red.
				if (date55.after(date7)) {
					strdate.setBackgroundResource(R.drawable.border_layout);
				} else {
					strdate.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getApplicationContext(), R.string.startdate, Toast.LENGTH_SHORT).show();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			System.out.println("153");
			// The label is refreshed whether or not the date passed the check.
			updateLabel2();
		}
	};

	// End date: marked red unless it is after the start date
	DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			System.out.println("152");
			// myCalendar1 is kept in step with the picker even when the end date is then marked
			// red.
			myCalendar1.set(Calendar.YEAR, year);
			myCalendar1.set(Calendar.MONTH, month);
			myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			String selected = format.format(myCalendar1.getTime());
			date55 = new Date();
			date5 = new Date();
			try {
				date55 = format.parse(selected);
				// The start date is read back from the strdate text, so that text has to parse as
				// MM/dd/yyyy. If it does not, the exception is only printed and the border keeps
				// its old state.
				date5 = format.parse(strdate.getText().toString());
				// Strictly after: an end date on the same day as the start date is marked red.
				if (date55.after(date5)) {
					enddate.setBackgroundResource(R.drawable.border_layout);
				} else {
					enddate.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getApplicationContext(), R.string.enddate, Toast.LENGTH_SHORT).show();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			System.out.println("154");
			// The label is updated even after a failed check or a parse failure.
			updateLabel3();
		}
	};
}
