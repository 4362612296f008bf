package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import android.widget.TimePicker;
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

/**
 * This screen creates a recurring invoice. It keeps create, due, start and end dates in separate
 * Calendar fields and validates each pick against the related date before showing it.
 */
public class RecurringInvoiceNew extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener{


	DataBaseHandler dataBaseHandler;
	App_Url appurl = App_Url.getInstance();
	double taxValue;
	double taxValue2;
	double taxValue3;
	public String symbol;
	invoice_product_model item1;
	invoiceproductlistviewadapter adapter1;
	List<invoice_product_model> rowItems1;

	static final int RQS_1 = 1;
	String CreateDate, DueDate, Invoiceno, Quoteid, getcompid, cusid, store, finalimg, stock, newstock;

	ListView listView;

	String prodimage,getmeasurement, place, user, discription, pdescription, quantity, productval, ponumber, textfrom, textto, textcc, textsub, textmain, logintype, paymentxml, finalservice, finalcustom, categary;

	LinearLayout cuslinear, saveimg,attach1,attach,attachFile;
	ImageButton more;
	EditText eddiscount, eddiscounttotal, edshiptotal, edtaxamount;
	ImageButton updatetotal;
	TextView txtsubtotal, totaltext, pro, info, comp;
	ScrollView s1;
	EditText edsubject, edterm, edponumber, edstage, custxt1, custxt2, custxt3, custxt4;
	LinearLayout mylinear1;
	TextView strdate, enddate, dueDate, edpaydate, Grandtotal, subtotal;
	Button servlinear, prolinear, barcodelinear, timelinear, savemail, save, home, cancel;
	ImageView iv;

	String companyname;
	EditText edquantity, editProductPrice, edsalestax, edsalestax2,edsalestax3;
	EditText authrizeTrastionKey, loginID;
	EditText paypalSelectionEditText;
	Spinner freqspin, stagespin, termspin, currencySpinner;
	TextInputLayout designTax;
	TextView grandTotalCurrency, saleTaxCurrency, subTotalCurrency;
	ArrayAdapter dataAdapter1, dataAdapter2, dataAdapter3, dataAdapter4;
	DatePicker pickerDate;
	TimePicker pickerTime;

	/**
	 * N fixes the number of dynamic text views that can be created.
	 */
	final int N = 30;
	TextView[] myTextViews = new TextView[N]; // create an empty array;
	/**
	 * Eight image slots are used, matching the eight entries of imgstr.
	 */
	SingleShotImageView[] imageView = new SingleShotImageView[8]; // create an
																	// empty
																	// array

	HttpClient httpClient;

	private static final String appD = "";

	private static final String ccto = "cc@company.example";

	private static final int file_chooser = 4;

	private static final int file_chooser1 = 5;

	private static final int file_chooser2 = 6;

	private static final String passwordmail = "YOUR_MAIL_PASSWORD";

	private static final String usernamemail = "mail@company.example";

	int pos, pos1, pos2, position;
	Boolean b = true;
	String strval = "yes";
	String action = "";
	String check = "No";
	String recurring = "no";
	String syncid = "", syncstatus = "N", synctype = "O", saleTaxAmnt = "", expenses = "";
	String paramaction = "";
	String invoiceno = "1001";
	/**
	 * This formats using the device's default locale, so grouping and decimal separators vary by
	 * device.
	 */
	NumberFormat format = NumberFormat.getInstance();
	int list = 0;
	Calendar c = Calendar.getInstance();
	/**
	 * The start year, month and day are captured once when the activity object is constructed and
	 * are not refreshed later.
	 */
	int startYear = c.get(Calendar.YEAR);
	int startMonth = c.get(Calendar.MONTH);
	int startDay = c.get(Calendar.DAY_OF_MONTH);

	Calendar myCalendar = Calendar.getInstance();
	Calendar dueDateCalender = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();
	Calendar startcalendar = Calendar.getInstance();
	Calendar endcalendar = Calendar.getInstance();
	Bitmap[] bitmap = new Bitmap[10];
	String proval = "a";
	String expid = "";
	String exp1 = "e";

	/**
	 * These arrays hold at most 200 product rows. Any index at 200 or above throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String[] ProductName = new String[200];
	public String[] ProductCode = new String[200];
	public String[] Productprice = new String[200];
	public String[] ProductTax = new String[200];
	public String[] Producttotal = new String[200];
	public String[] price = new String[200];
	public String[] Productid = new String[200];
	public String[] Quantity = new String[200];
	public String[] Discount = new String[200];
	public String[] Products = new String[200];
	public String[] Products1 = new String[200];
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


	TextView tvtaxname, tvtaxname2, tvtaxname3;
	TableRow taxRow1, taxRow2, taxRow3;
	LinearLayout firstAttachFile;
	LinearLayout secondAttachFile;
	LinearLayout thirdAttachFile;
	ImageView firstAddButton, secondAddButton, thirdAddButton;
	TextView firstTextViewFileName;
	TextView secondTextViewFileNamem;
	TextView thirdTextViewFileName;
	String service = "s";

	/**
	 * The subtotal is kept as a boxed Float that starts at zero, so it is never null before the
	 * first calculation.
	 */
	Float Subtotal = (float)0;

	String custTax, taxVal, re1, re2, re3, salestaxper;
	String taxtype,taxname,taxname2,taxname3,tax2,tax3,taxAmount,taxamount,taxNm;

	String firstFilePath, secondFilePath, thirdFilePath;
	//View to add product
	View v;

	String discount, inclusive, inclusive2, inclusive3, shiptotal,
			grandtotal, createdDate, modifiedDate, notes = "", termsandcondtion,
			salesOrderStatus = "I", email, actualProductPrice, salestax = "",
			salestax2 = "", salestax3 = "";

	TextView tv_startdate, tv_enddate;
	String tx_startdate, tx_enddate;
	List<String> freqlist = new ArrayList<String>();
	List<String> stagelist = new ArrayList<String>();
	List<String> stagelistid = new ArrayList<String>();
	List<String> termlist = new ArrayList<String>();
	List<String> termlistid = new ArrayList<String>();
	String stage, usercode, username;
	int quan = 0;
	float dis = 0;
	String termstr, stagestr, expense = "";
	Context context = this;
	String invformat,emailto,emailid,discountmain,dateformat,discountvalue,freqmode;
	String billingadd;
	boolean flagProduct;
	String cusval,eSubject,eMesage,taxservice;
	String curname;
	int x,j;

	String CCustSyncId, Inventory, Stock, VendorID, costPrice, createDate, currency, currencyname, currencyvalue;
	String datest, eid, isPaymentGatwaySelected, lang, mobno, note, paymentGatewayID, phone;
	String prodSyncId, quid, quoteno, redirect, result, stgrandtotal, str1, stsubtotal, subject, term, thoushand;
	String cusName = "", cusEmail = "", cusZipcode = "", order = "UP";
	String emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "";
	String taxName = "", taxAmntPer = "", curNm = "", companyName = "", cEmail1 = "", cPhoneNo = "", active = "";
	String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
	String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
	String paymentGateway = "", gateway = "", recieve = "0.00", inventory = "false";
	boolean statusSaveAction = false;
	String firstFileName = "", secondFileName = "", thirdFileName = "";
	String firstFileString = "", secondFileString = "", thirdFileString = "";
	String stgcus1 = "", stgcus2 = "", stgcus3 = "", stgcus4 = "";
	String addcustxt1 = "", addcustxt2 = "", addcustxt3 = "", addcustxt4 = "";
	MyApp app = MyApp.getInstance();

	private String blockCharacterSet = "~^%&*\"!";
	String Gateway, loginIDGateway, transctionKeyGateway, emailIDGateway;

	// Rejects input made of the characters in blockCharacterSet
	private InputFilter filter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
								   Spanned dest, int dstart, int dend) {
			// The whole inserted text is tested as one substring of blockCharacterSet, so a single
			// typed blocked character is dropped. A longer paste is dropped only when it appears
			// as a run inside that set, such as "^%". Returning "" discards the insertion, and
			// null keeps it unchanged.
			if (source != null && blockCharacterSet.contains(("" + source))) {
				return "";
			}
			return null;
		}
	};
	ProgressDialog proDialog;
	Locale myLocale;

	Boolean datefie;

	Calendar calendar =Calendar.getInstance();
	Calendar  nowcal= Calendar.getInstance();
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Locale.US keeps the digits and separators fixed whatever the device locale is.
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			// The comparison uses a copy so that a rejected pick leaves dueDateCalender unchanged.
			Calendar calendarDueDateCalender = (Calendar) dueDateCalender.clone();

			// This writes the shared currentCalendar field, which dateDue also overwrites. Only
			// the value from the most recent listener call is kept.
			currentCalendar = (Calendar) myCalendar.clone();
			currentCalendar.set(Calendar.YEAR, year);
			currentCalendar.set(Calendar.MONTH, monthOfYear);
			currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// Adding one day makes the check require the create date to fall strictly before the
			// due date. With a due date of 03/10, picking 03/10 gives 03/11, which is after the
			// due date and rejected. Picking 03/09 gives 03/10, which is not after it and
			// accepted. Each calendar keeps its own time of day, and that time takes part in the
			// comparison.
			currentCalendar.add(Calendar.DAY_OF_MONTH, 1);

			if (currentCalendar.getTime().after(calendarDueDateCalender.getTime())){
				Toast.makeText(getBaseContext(), R.string.validcreatedate, Toast.LENGTH_SHORT).show();
			}else{

				// myCalendar is changed only after validation passes, so a rejected pick leaves
				// both the shown date and the stored date as they were.
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

				// The text is always built as MM/dd/yyyy first. Only the dd/MM/yyyy setting
				// converts it through FormatList, and any other dateformat value shows the US form
				// as is.
				if (dateformat.equals("dd/MM/yyyy")){
					edpaydate.setText( FormatList.dateformat(dateformat, sdf.format(myCalendar.getTime())));
				}else {
					edpaydate.setText(sdf.format(myCalendar.getTime()));
				}


			}

		}
	};

	Calendar currentCalendar;
	DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			currentCalendar = (Calendar) dueDateCalender.clone();
			currentCalendar.set(Calendar.YEAR, year);
			currentCalendar.set(Calendar.MONTH, monthOfYear);
			currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

			// The due date must be at least one day after the create date. If the create date is
			// 03/09, then 03/10 is accepted and 03/09 is rejected.
			Calendar c = Calendar.getInstance();
			c.setTime(myCalendar.getTime());
			c.add(Calendar.DAY_OF_MONTH, 1);

			if (c.getTime().after(currentCalendar.getTime())){
				Toast.makeText(getBaseContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
			}else{

				// dueDateCalender is updated only after the pick passes, so the create-date check
				// in date always compares against an accepted due date.
				dueDateCalender.set(Calendar.YEAR, year);
				dueDateCalender.set(Calendar.MONTH, monthOfYear);
				dueDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

				if (dateformat.equals("dd/MM/yyyy")){
					dueDate.setText( FormatList.dateformat(dateformat, sdf.format(dueDateCalender.getTime())));
				}else {
					dueDate.setText(sdf.format(dueDateCalender.getTime()));
				}

			}

		}
	};

	Date date55,date5,date6,date7;
	DatePickerDialog fromDatePickerDialog;
	DatePickerDialog toDatePickerDialog;
	SimpleDateFormat dateFormatter,dfst;
	String defDate;
	DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {

			System.out.println("151");
			// This sets myCalendar, the same calendar the create date uses, so the due-date check
			// in dateDue then compares against this start date.
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			SimpleDateFormat dfst= new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			String strdateString = dfst.format(myCalendar.getTime());
			date55 = new Date();
			date7 = new Date();
			try {
				date55 = dfst.parse(strdateString);
				// defDate must be in MM/dd/yyyy form. The start date must be strictly after it,
				// and an equal date is flagged red. If either parse fails, no colour or toast is
				// applied, but updateLabel2 still runs.
				date7 = dfst.parse(defDate);
				if (date55.after(date7)) {

					strdate.setBackgroundResource(R.drawable.border_layout);
				
				}

				else {
					strdate.setBackgroundResource(R.drawable.border_layout_red);
					Toast.makeText(getApplicationContext(), R.string.startdate, Toast.LENGTH_SHORT).show();
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
			System.out.println("153");
			// The label is refreshed even when the date was flagged invalid, so the rejected value
			// is still displayed.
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
			SimpleDateFormat dfst1= new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			String strdateString1 = dfst1.format(myCalendar1.getTime());
			date55 = new Date();
			date5 = new Date();
			try {
				date55 = dfst1.parse(strdateString1);
				// The end date is checked against the text currently shown in strdate, parsed as
				// MM/dd/yyyy. It must be strictly later, so the same day is flagged. A parse
				// failure skips the check, but updateLabel3 still runs.
				date5 = dfst1.parse(strdate.getText().toString());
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
			updateLabel3();

		}
	};

}
