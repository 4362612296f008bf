/*
 * Drives the form that creates a recurring invoice profile. onCreate wires the views and
 * listeners. Picker screens and dialogs hand each product, service, time or expense line back
 * through the shared MyApp object, and onRestart appends it to seven parallel lists that calculate
 * turns into arrays, list rows and totals. Saving runs saveimg_calc, which waits on Quotesavetask
 * to insert the quote row, then writes product and service rows and builds the JSON and
 * '$'-delimited strings that QuoteMailTask posts when the user chose save and mail. Several async
 * tasks share the proDialog, httpClient and result fields, and every onResume rebuilds the
 * online-payment section from the store setting.
 */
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
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import com.google.zxing.client.android.CaptureActivity;
import java.util.Arrays;
import android.app.Dialog;
import android.net.Uri;
import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.graphics.Color;
import android.view.ViewGroup;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.telephony.SmsManager;
import android.util.Patterns;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import java.io.UnsupportedEncodingException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import android.view.MenuItem;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * This screen creates a recurring invoice. It keeps create, due, start and end dates in separate
 * Calendar fields and validates each pick against the related date before showing it.
 *
 * Screen for entering a new recurring invoice. It handles its own clicks and list item clicks, and
 * it shares customer and currency state through MyApp.
 *
 * Activity for entering a recurring invoice. Its results come back through onActivityResult:
 * request codes 4, 5 and 6 are the three attachment slots and 2 is a barcode scan. Time lines are
 * added through a dialog and recorded in the five parallel service lists.
 *
 * Screen for entering a recurring invoice. Picked service lines are handed to the shared MyApp
 * object rather than kept here.
 *
 * Recurring invoice screen. When the screen returns it restores the saved
 * customer and image state, adds products to the invoice lists from dialog
 * input, and recalculates the subtotal and grand total shown on the invoice.
 *
 * Activity for a new recurring invoice: builds the online-payment section from the store's gateway
 * setting, lets a SuperAdmin choose a gateway, and works out the grand total before saving.
 *
 * Builds JSON strings for services, taxes and payments from the local database and keeps them in
 * the fields below.
 *
 * Screen that creates a recurring invoice profile and posts it, with its customer, address,
 * totals, line items and mail fields, to the invoice detail endpoint. It then applies the server's
 * sync results to the local database.
 *
 * Form activity for a recurring invoice; saving runs in Quotesavetask, which then mails the result
 * or clears the form for the next entry.
 *
 * Screen for the store's online payment gateway settings; the two tasks below share the fields
 * proDialog, httpClient, result and the gateway strings, so only one should run at a time.
 */
public class RecurringInvoiceNew extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {



	/**
	 * Opened in onCreate; every settings, customer, product, quote, expense, tax and payment read
	 * or write in this class goes through this handler.
	 */
	DataBaseHandler dataBaseHandler;
	App_Url appurl = App_Url.getInstance();
	/**
	 * Percentages parsed from the three tax boxes in onClick and checked against 100 before the
	 * save dialog opens; each is assigned only when its box holds text at that moment.
	 */
	double taxValue;
	double taxValue2;
	double taxValue3;
	public String symbol;
	/**
	 * Row model, adapter and backing list for the line-item ListView; calculate replaces all three
	 * on every recompute, and the form reset clears them.
	 */
	invoice_product_model item1;
	invoiceproductlistviewadapter adapter1;
	List<invoice_product_model> rowItems1;

	static final int RQS_1 = 1;
	/**
	 * Invoiceno is read back from the newest quote in Quotesavetask and posted as QuoteNo; Quoteid
	 * is posted as QuoteID. CreateDate and DueDate hold the MM/dd/yyyy forms of the two date views
	 * taken at save time, whatever format the user sees.
	 */
	String CreateDate, DueDate, Invoiceno, Quoteid, getcompid, cusid, store, finalimg, stock, newstock;

	ListView listView;

	/**
	 * productval is the line-item marker checked on save: onRestart sets it to "xyz" whenever a
	 * line is appended, and onClick and the form reset set it to "xy". paymentxml, finalservice
	 * and finalcustom hold JSON strings that QuoteMailTask posts as PaymentXML, ServiceXML and
	 * CustomFieldXML.
	 */
	String prodimage,getmeasurement, place, user, discription, pdescription, quantity, productval, ponumber, textfrom, textto, textcc, textsub, textmain, logintype, paymentxml, finalservice, finalcustom, categary;

	LinearLayout cuslinear, saveimg,attach1,attach,attachFile;
	ImageButton more;
	EditText eddiscount, eddiscounttotal, edshiptotal, edtaxamount;
	ImageButton updatetotal;
	TextView txtsubtotal, totaltext, pro, info, comp;
	ScrollView s1;
	//############ Declare Variables ##################
	EditText edsubject, edterm, edponumber, edstage, custxt1, custxt2, custxt3, custxt4;
	LinearLayout mylinear1;
	TextView strdate, enddate, dueDate, edpaydate, Grandtotal, subtotal;
	Button servlinear, prolinear, barcodelinear, timelinear, savemail, save, home, cancel;
	ImageView iv;

	String companyname;
	EditText edquantity, editProductPrice, edsalestax, edsalestax2,edsalestax3;
	EditText authrizeTrastionKey, loginID;
    //for Paypal Selection
	EditText paypalSelectionEditText;
	Spinner freqspin, stagespin, termspin, currencySpinner;
	TextInputLayout designTax;
	TextView grandTotalCurrency, saleTaxCurrency, subTotalCurrency;
	DatePicker pickerDate;
	TimePicker pickerTime;

	final int N = 30;
	TextView[] myTextViews = new TextView[N]; // create an empty array;
	/**
	 * Views built in onRestart for attached bitmaps; index i holds the view for app.getBitmap()[i]
	 * and is added to mylinear1.
	 */
	SingleShotImageView[] imageView = new SingleShotImageView[8]; // create an
																	// empty
																	// array

	HttpClient httpClient;

	private static final String appD = "";

	private static final String ccto = "cc@company.example";

	/**
	 * Same values as the literal request codes 4, 5 and 6 that the attachFile handler passes and
	 * that onActivityResult switches on for the three attachment slots.
	 */
	private static final int file_chooser = 4;

	private static final int file_chooser1 = 5;

	private static final int file_chooser2 = 6;

	/**
	 * Read from the system property mail.smtp.password when the class loads, and returned by the
	 * Authenticator built in createSessionObject.
	 */
	private static final String passwordmail = System.getProperty("mail.smtp.password", "");

	private static final String usernamemail = "mail@company.example";

	/**
	 * pos is the row tapped in onItemClick and is read again later by that dialog's buttons; pos1
	 * and position remember the stage and term spinner indices so onResume can restore them after
	 * reattaching the adapters.
	 */
	int pos, pos1, pos2, position;
	Boolean b = true;
	String strval = "yes";
	String action = "";
	/**
	 * Compared with "Yes" in QuoteMailTask.onPostExecute; an SMS follows a successful post only
	 * when it holds that value.
	 */
	String check = "No";
	String recurring = "no";
	/**
	 * Sync values written into the new quote row by Quotesavetask: status "N", type "O" and an
	 * empty sync id. saleTaxAmnt is posted as SalesTaxAmount and expenses keeps the launch "exp"
	 * extra for serviceAndTimeData.
	 */
	String syncid = "", syncstatus = "N", synctype = "O", saleTaxAmnt = "", expenses = "";
	/**
	 * Set to "SaveAndMail" by the save-and-mail button; Quotesavetask.onPostExecute reads it to
	 * decide between posting to the server and resetting the form.
	 */
	String paramaction = "";
	/**
	 * Quote number used when no earlier quote exists; Quotesavetask replaces it with the last
	 * stored QuoteNo plus one before inserting.
	 */
	String invoiceno = "1001";
	NumberFormat format = NumberFormat.getInstance();
	/**
	 * Count of lines appended so far; it indexes Discount and is copied into app.setList after
	 * every append so the picker screens see the same count.
	 */
	int list = 0;
	Calendar c = Calendar.getInstance();
	int startYear = c.get(Calendar.YEAR);
	int startMonth = c.get(Calendar.MONTH);
	int startDay = c.get(Calendar.DAY_OF_MONTH);

	/**
	 * myCalendar holds the create date shown in edpaydate and dueDateCalender the due date; the
	 * date and dateDue listeners check each one against the other, and the form reset recreates
	 * both.
	 */
	Calendar myCalendar = Calendar.getInstance();
	Calendar dueDateCalender = Calendar.getInstance();
	Calendar myCalendar1 = Calendar.getInstance();
	/**
	 * myCalendar1 holds the end date chosen through the date1 listener.
	 */
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();
	Calendar startcalendar = Calendar.getInstance();
	Calendar endcalendar = Calendar.getInstance();
	Bitmap[] bitmap = new Bitmap[10];
	String proval = "a";
	String expid = "";
	String exp1 = "e";

	/**
	 * The arrays start with 200 slots, but calculate replaces each one with an array sized to its
	 * list, so after the first recompute their length equals the number of lines; the form reset
	 * puts them back to 200.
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
	/**
	 * Filled by productDataMail with one '$'-delimited record per saved quote product;
	 * QuoteMailTask joins the first 30 slots into the QuoteProducts field.
	 */
	public String[] Products = new String[200];
	public String[] Products1 = new String[200];
	/**
	 * The service lists are appended by onTimeClick, but serviceAndTimeData rebuilds all six from
	 * ProductCode before saving, so the saved service and time rows come from the product lists.
	 */
	List<String> servicename = new ArrayList<String>();
	List<String> serviceamount = new ArrayList<String>();
	List<String> servicetax = new ArrayList<String>();
	List<String> serviceqty = new ArrayList<String>();
	List<String> servicetotalamount = new ArrayList<String>();
	List<String> servicetype = new ArrayList<String>();
	/**
	 * Seven parallel lists with one entry per line item, in the order added; every append and
	 * every delete touches all seven at the same index, so calculate can read them back into
	 * arrays that line up.
	 */
	List<String> productcode = new ArrayList<String>();
	List<String> productid = new ArrayList<String>();
	List<String> productname = new ArrayList<String>();
	List<String> productqty = new ArrayList<String>();
	List<String> producttax = new ArrayList<String>();
	List<String> productprice = new ArrayList<String>();
	List<String> producttotal = new ArrayList<String>();
	/**
	 * Base64 image strings taken from app.getStringimage(); onRestart wraps them into the ImageXML
	 * string and Quotesavetask.onPostExecute stores each against the new quote.
	 */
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
	/**
	 * Set to "service" while a service or time line is being added and back to "s" once onRestart
	 * has appended it.
	 */
	String service = "s";

	/**
	 * Sum of line totals from the last calculate; calgrandtotal changes nothing while it is 0, so
	 * discount and shipping only count once a line exists.
	 */
	Float Subtotal = (float)0;

	String custTax, taxVal, re1, re2, re3, salestaxper;
	String taxtype,taxname,taxname2,taxname3,tax2,tax3,taxAmount,taxamount,taxNm;

	/**
	 * Filesystem paths of the three attachments as resolved by getPath; Quotesavetask joins them
	 * with ",," into one column, and a slot left null appears there as the text null.
	 */
	String firstFilePath, secondFilePath, thirdFilePath;
	//View to add product
	View v;

	/**
	 * The inclusive flags come from preferences; calculate and calgrandtotal add a tax on top of
	 * the subtotal only when its flag is the string "false". salesOrderStatus "I" goes into the
	 * new quote row.
	 */
	String discount, inclusive, inclusive2, inclusive3, shiptotal,
			grandtotal, createdDate, modifiedDate, notes = "", termsandcondtion,
			salesOrderStatus = "I", email, actualProductPrice, salestax = "",
			salestax2 = "", salestax3 = "";

	TextView tv_startdate, tv_enddate;
	/**
	 * Start and end dates in MM/dd/yyyy, written by startSync and startSyncend and both saved with
	 * the quote and posted as StartDate and EndDate; tx_enddate stays null until an end date is
	 * picked.
	 */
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
	/**
	 * Becomes true once onRestart appends a line; until then the discount, shipping and tax boxes
	 * show a toast and refuse focus.
	 */
	boolean flagProduct;
	String cusval,eSubject,eMesage,taxservice;
	String curname;
	int x,j;

	String CCustSyncId, Inventory, Stock, VendorID, costPrice, createDate, currency, currencyname, currencyvalue;
	/**
	 * "Y" or "N" flag posted as Gateway and stored with the quote; addDynmicallyOnlinePayment
	 * resets it to "N" before reading the store setting, and the payment checkbox toggles it.
	 */
	String datest, eid, isPaymentGatwaySelected, lang, mobno, note, paymentGatewayID, phone;
	String prodSyncId, quid, quoteno, redirect, result, stgrandtotal, str1, stsubtotal, subject, term, thoushand;
	String cusName = "", cusEmail = "", cusZipcode = "", order = "UP";
	String emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "";
	String taxName = "", taxAmntPer = "", curNm = "", companyName = "", cEmail1 = "", cPhoneNo = "", active = "";
	String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
	String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
	/**
	 * Posted as Received; a new profile is sent with "0.00" received, which is why Balanced is
	 * posted equal to the grand total.
	 */
	String paymentGateway = "", gateway = "", recieve = "0.00", inventory = "false";
	/**
	 * Set false by the save-dialog buttons; Quotesavetask.onPostExecute clears the form and
	 * finishes when it is false, and clears the form but keeps the screen open otherwise.
	 */
	boolean statusSaveAction = false;
	String firstFileName = "", secondFileName = "", thirdFileName = "";
	String firstFileString = "", secondFileString = "", thirdFileString = "";
	/**
	 * stgcus1..4 hold the four custom field labels from the store settings, and addcustxt1..4 the
	 * values typed for them, matched by getfields to whichever boxes customfields used for each
	 * label.
	 */
	String stgcus1 = "", stgcus2 = "", stgcus3 = "", stgcus4 = "";
	String addcustxt1 = "", addcustxt2 = "", addcustxt3 = "", addcustxt4 = "";
	/**
	 * Shared singleton that carries customer, product, currency, list-count and image state
	 * between this screen and the picker and upload screens.
	 */
	MyApp app = MyApp.getInstance();

	private String blockCharacterSet = "~^%&*\"!";
	String Gateway, loginIDGateway, transctionKeyGateway, emailIDGateway;

	// Rejects input made of the characters in blockCharacterSet
	private InputFilter filter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
								   Spanned dest, int dstart, int dend) {
			// The whole inserted chunk is tested as one substring of the blocked set: typing '%'
			// gives "%", which is contained, so returning "" drops it; pasting "a%" is not a
			// substring, so it passes. Returning null keeps the input as typed.
			if (source != null && blockCharacterSet.contains(("" + source))) {
				return "";
			}
			return null;
		}
	};
	/**
	 * Rebuilt in each async task's onPreExecute and dismissed in its onPostExecute or error path;
	 * all four tasks use this one field.
	 */
	ProgressDialog proDialog;
	Locale myLocale;

	Boolean datefie;

	Calendar calendar =Calendar.getInstance();
	Calendar  nowcal= Calendar.getInstance();
	/**
	 * Create-date listener. The pick is tested on a copy of myCalendar moved one day ahead, so the
	 * create date must fall at least a day before the due date: with a due date of 10 March,
	 * picking 9 March is kept and picking 10 March is refused with the validcreatedate toast.
	 */
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			// Copies are compared so that a refused pick leaves both myCalendar and
			// dueDateCalender unchanged.
			Calendar calendarDueDateCalender = (Calendar) dueDateCalender.clone();

			currentCalendar = (Calendar) myCalendar.clone();
			currentCalendar.set(Calendar.YEAR, year);
			currentCalendar.set(Calendar.MONTH, monthOfYear);
			currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			currentCalendar.add(Calendar.DAY_OF_MONTH, 1);

			if (currentCalendar.getTime().after(calendarDueDateCalender.getTime())){
				Toast.makeText(getBaseContext(), R.string.validcreatedate, Toast.LENGTH_SHORT).show();
			}else{

				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

				// The text is built in MM/dd/yyyy and passed through FormatList.dateformat only
				// for users whose format is dd/MM/yyyy; saving and posting turn it back with
				// FormatList.dateformat1 and "MM/dd/yyyy".
				if (dateformat.equals("dd/MM/yyyy")){
					edpaydate.setText( FormatList.dateformat(dateformat, sdf.format(myCalendar.getTime())));
				}else {
					edpaydate.setText(sdf.format(myCalendar.getTime()));
				}


			}

		}
	};

	/**
	 * Scratch copy written by both the create-date and due-date listeners; it holds the candidate
	 * date before it is accepted.
	 */
	Calendar currentCalendar;
	/**
	 * Due-date listener: the create date moved one day ahead must not fall after the pick. With a
	 * create date of 1 March, a due date of 1 March is refused with the validduedate toast and 2
	 * March is kept, then shown in the user's date format.
	 */
	DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			currentCalendar = (Calendar) dueDateCalender.clone();
			currentCalendar.set(Calendar.YEAR, year);
			currentCalendar.set(Calendar.MONTH, monthOfYear);
			currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

			Calendar c = Calendar.getInstance();
			c.setTime(myCalendar.getTime());
			c.add(Calendar.DAY_OF_MONTH, 1);

			// c is a local copy of the create date, so adding a day here does not move myCalendar.
			if (c.getTime().after(currentCalendar.getTime())){
				Toast.makeText(getBaseContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
			}else{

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
	/**
	 * Start-date listener that compares the pick with defDate, today. A later day gets the normal
	 * border; today or an earlier day gets the red border and the startdate toast. The label is
	 * updated in both cases, so a refused date still shows.
	 */
	DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {

			System.out.println("151");
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// Formatting and parsing back through MM/dd/yyyy drops the time of day, so only
			// calendar days are compared, and picking today counts as not after today.
			SimpleDateFormat dfst= new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			String strdateString = dfst.format(myCalendar.getTime());
			date55 = new Date();
			date7 = new Date();
			try {
				date55 = dfst.parse(strdateString);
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
			updateLabel2();

		}
	};
	/**
	 * End-date listener: the pick must come after the date text shown in strdate, parsed with the
	 * same MM/dd/yyyy pattern; otherwise the red border and the enddate toast appear. myCalendar1
	 * and the label are updated either way.
	 */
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
	/**
	 * dataAdapter1 backs the stage spinner, dataAdapter2 the term spinner, dataAdapter3 the
	 * currency icons and dataAdapter4 the frequency spinner; onResume and the form reset reattach
	 * 1 and 2.
	 */
	ArrayAdapter<String> dataAdapter1;
	ArrayAdapter<String> dataAdapter2;
	ArrayAdapter<String> dataAdapter3;
	ArrayAdapter<String> dataAdapter4;

	/**
	 * Builds the form: reads preferences and launch extras, fills default dates, tax rows,
	 * spinners and currency, and wires every listener. Almost the whole body sits in one try
	 * block, so an exception in any step is printed and the steps after it are skipped.
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.recurring_newform);
		Toolbar toolbar = findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		edsubject = findViewById(R.id.Invoice_subject);
		edsubject.setFilters(new InputFilter[] { filter });
		eddiscounttotal = findViewById(R.id.Invoicetotaldiscount);
		edsalestax = findViewById(R.id.InvoiceSalestax);
		edsalestax2 = findViewById(R.id.InvoiceSalestax2);
		edsalestax3 = findViewById(R.id.InvoiceSalestax3);
		s1 = findViewById(R.id.scroll1);
		edpaydate = findViewById(R.id.expdate);
		tv_startdate = findViewById(R.id.startdate);
		tv_enddate = findViewById(R.id.enddatef);
		dueDate = findViewById(R.id.duedate);

		// open() returns the handler that later calls use, so the field is reassigned with its
		// result.
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();

		try {
			dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			setlang();
			// Today's date in MM/dd/yyyy; date2 uses it as the start-date lower bound, and it is
			// stored as the created and modified date of the saved rows and posted as CreateDate.
			defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US)
					.format(new Date());

			Calendar.getInstance();
			// Must run before the tax setup below, which reads taxname, taxamount, tax2, tax3,
			// taxtype and invformat from the fields it fills.
			loadPreferences();
			Intent intent = getIntent();
			expense = intent.getStringExtra("exp");
			expenses = intent.getStringExtra("exp");
			expid = intent.getStringExtra("expid");
			redirect = intent.getStringExtra("redirect");
			System.out.println("InvoiceEdit expense :" + expense);
			System.out.println("InvoiceEdit expid :" + expid);

			// When the intent carries neither extra, the values saved by onSaveInstanceState are
			// read instead; paramBundle is non-null only when the activity is being recreated.
			if (expense == null && expid == null) {
				expense = paramBundle.getString("expense");
				expid = paramBundle.getString("expid");
				redirect = paramBundle.getString("redirect");
				expenses = expense;
			}

			custxt1 = findViewById(R.id.custx1);
			custxt2 = findViewById(R.id.custx2);
			custxt3 = findViewById(R.id.custx3);
			custxt4 = findViewById(R.id.custx4);

			Grandtotal = findViewById(R.id.InvoiceGrandtotal);

			subtotal = findViewById(R.id.Invoicesubtotal);
			tvtaxname = findViewById(R.id.taxname);
			tvtaxname2 = findViewById(R.id.taxname2);
			tvtaxname3 = findViewById(R.id.taxname3);

			comp = findViewById(R.id.clickComponyName);

			pro = findViewById(R.id.clickProductName);
			edponumber = findViewById(R.id.Ponumber);

			taxRow1 = findViewById(R.id.tax1);
			taxRow2 = findViewById(R.id.tax2);
			taxRow3 = findViewById(R.id.tax3);
			mylinear1 = findViewById(R.id.Attachment1);
			attach = findViewById(R.id.Attachment);
			cuslinear = findViewById(R.id.linearcustomer_list);
			cuslinear.setOnClickListener(this);
			prolinear = findViewById(R.id.linearpro_list);
			servlinear = findViewById(R.id.linearserv_list);
			timelinear = findViewById(R.id.lineartime_list);
			barcodelinear = findViewById(R.id.barcode);

			dfst = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Calendar c = Calendar.getInstance();

			// The start date defaults to tomorrow.
			c.add(Calendar.DAY_OF_MONTH, 1);
			datest = dfst.format(c.getTime());
			tv_startdate.setText(datest);
			// tx_startdate is what gets saved and posted, so it is seeded with tomorrow here even
			// if the user never opens the start picker.
			tx_startdate = tv_startdate.getText().toString().trim();

			tv_startdate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					startSync();
				}
			});

			tv_enddate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					startSyncend();
				}
			});

			barcodelinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {



							// Scanning needs a customer: comp shows the SelectCustomer text until
							// onRestart writes the customer block.
							if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
								Log.e("Tag", "productCode: not exist1");


								Toast.makeText(RecurringInvoiceNew.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();


							} else{
								Intent intent = new Intent(v.getContext(), CaptureActivity.class);
								intent.setAction("com.google.zxing.client.android.SCAN");
								intent.putExtra("SAVE_HISTORY", false);
								// Request code 2 routes the scan result to the barcode branch of
								// onActivityResult; SAVE_HISTORY false asks the scanner not to
								// keep this scan in its history.
								startActivityForResult(intent, 2);

							}



					} catch (ActivityNotFoundException anfe) {
						anfe.printStackTrace();
					}
				}
			});


			// Unless opened from an expense, the shared customer is reset to the "800000" marker
			// with empty details and the "addnew" customer text; onResume copies that id into
			// cusval, and the save check treats "800000" as no customer chosen.
			if (!expense.equals("Expense")) {
				app.setCustomerID("800000");
				app.billingadd = new String();
				app.companyname = new String();
				app.phone = new String();
				app.usermail = new String();
				app.setCustext("addnew"); // set Custext add new
			}

			tvtaxname.setText(taxname+"(%):      ");
			tvtaxname2.setText(taxname2+"(%):      ");
			tvtaxname3.setText(taxname3+"(%):      ");

			System.out.println("taxamount :"+taxamount);
			System.out.println("tax2 :"+tax2);
			System.out.println("tax3 :"+tax3);

			// A stored rate that is empty or "0.00" leaves the box blank, which calculate treats
			// as no tax; otherwise the dot is replaced by invformat, so with a comma separator
			// "7.5" shows as "7,5".
			if (!taxamount.isEmpty() && !taxamount.equals("0.00")) {
				edsalestax.setText(taxamount.replace(".", invformat));
			} else {
				edsalestax.setText("");
			}

			if (!tax2.isEmpty() && !tax2.equals("0.00")) {
				edsalestax2.setText(tax2.replace(".", invformat));
			} else {
				edsalestax2.setText("");
			}

			if (!tax3.isEmpty() && !tax3.equals("0.00")) {
				edsalestax3.setText(tax3.replace(".", invformat));
			} else {
				edsalestax3.setText("");
			}



			// taxtype sets how many tax rows show: "0" hides all three and clears them, "1" keeps
			// the first, "2" the first two, and any other value, such as "3", leaves all three
			// visible.
			if (taxtype.equals("0")) {
				taxRow1.setVisibility(View.GONE);
				taxRow2.setVisibility(View.GONE);
				taxRow3.setVisibility(View.GONE);
				edsalestax.setText("");
				edsalestax2.setText("");
				edsalestax3.setText("");
			} else if (taxtype.equals("1")) {
				taxRow2.setVisibility(View.GONE);
				taxRow3.setVisibility(View.GONE);
				edsalestax2.setText("");
				edsalestax3.setText("");
			} else if (taxtype.equals("2")) {
				taxRow3.setVisibility(View.GONE);
				edsalestax3.setText("");
			}

			// updateLabel runs while dueDateCalender still holds the moment it was created, which
			// is not before myCalendar, so the create date is shown; updateLabelDueDateFirstTime
			// then moves the due date 30 days ahead.
			updateLabel();
			updateLabelDueDateFirstTime();

			edpaydate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The picker opens on the current create date and reports to the date
					// listener, which validates the pick before storing it.
					new DatePickerDialog(RecurringInvoiceNew.this, date,
							myCalendar.get(Calendar.YEAR), myCalendar
							.get(Calendar.MONTH), myCalendar
							.get(Calendar.DAY_OF_MONTH)).show();
				}
			});

			dueDate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new DatePickerDialog(RecurringInvoiceNew.this, dateDue,
							dueDateCalender.get(Calendar.YEAR), dueDateCalender
							.get(Calendar.MONTH), dueDateCalender
							.get(Calendar.DAY_OF_MONTH)).show();
				}
			});

			// The discount, shipping and tax boxes follow one rule: gaining focus without a
			// customer or a line shows the matching toast and makes the box non-focusable, which
			// onRestart undoes once a line exists; losing focus recomputes the grand total through
			// calgrandtotal.
			eddiscounttotal
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {

								// Checked first so that with neither a customer nor a line the
								// combined message is shown rather than one of the single ones.
								if (comp.getText().toString()
										.equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct) {
									Toast.makeText(
											RecurringInvoiceNew.this,
											getResources().getString(
													R.string.pleaseselectcustomerproductfirst),
											Toast.LENGTH_LONG).show();

									eddiscounttotal.setFocusable(false);
								} else if (comp
										.getText()
										.toString()
										.equals(getResources()
												.getString(
														R.string.SelectCustomer))) {
									Log.e("focus is on", "focus");
									Toast.makeText(
											RecurringInvoiceNew.this,
											getResources().getString(
													R.string.pleaseselectcustomerfirst),
											Toast.LENGTH_LONG).show();

									eddiscounttotal.setFocusable(false);
								} else if (!flagProduct) {
									Log.e("focus is on", "focus");
									Toast.makeText(
											RecurringInvoiceNew.this,
											getResources().getString(
													R.string.pleaseselectproductfirst),
											Toast.LENGTH_LONG).show();

									eddiscounttotal.setFocusable(false);
								}
							}

							if (!hasFocus) {

								calgrandtotal();

							}
						}
					});

			edshiptotal = findViewById(R.id.Invoiceshiptotal);
			edshiptotal
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {

								if (comp.getText().toString()
										.equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct) {
									Log.e("focus is on", "focus");
									Toast.makeText(
											RecurringInvoiceNew.this,
											getResources().getString(
													R.string.pleaseselectcustomerproductfirst),
											Toast.LENGTH_LONG).show();

									edshiptotal.setFocusable(false);
								} else if (comp
										.getText()
										.toString()
										.equals(getResources()
												.getString(
														R.string.SelectCustomer))) {
									Log.e("focus is on", "focus");
									Toast.makeText(
											RecurringInvoiceNew.this,
											getResources().getString(
													R.string.pleaseselectcustomerfirst),
											Toast.LENGTH_LONG).show();

									edshiptotal.setFocusable(false);
								} else if (!flagProduct) {
									Log.e("focus is on", "focus");
									Toast.makeText(
											RecurringInvoiceNew.this,
											getResources().getString(
													R.string.pleaseselectproductfirst),
											Toast.LENGTH_LONG).show();

									edshiptotal.setFocusable(false);
								}
							}

							if (!hasFocus) {

								calgrandtotal();

							}
						}
					});

			edsalestax
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {
								if (edsalestax != null) {
									if (comp
											.getText()
											.toString()
											.equals(getResources()
													.getString(
															R.string.SelectCustomer)) && !flagProduct) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectcustomerproductfirst),
												Toast.LENGTH_LONG).show();

										edsalestax.setFocusable(false);
									} else if (comp
											.getText()
											.toString()
											.equals(getResources()
													.getString(
															R.string.SelectCustomer))) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectcustomerfirst),
												Toast.LENGTH_LONG).show();

										edsalestax.setFocusable(false);
									} else if (!flagProduct) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectproductfirst),
												Toast.LENGTH_LONG).show();

										edsalestax.setFocusable(false);
									}

								}
							}

							if (!hasFocus) {

								calgrandtotal();

							}

						}
					});

			edsalestax2
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {
								if (edsalestax2 != null) {
									if (comp
											.getText()
											.toString()
											.equals(getResources()
													.getString(
															R.string.SelectCustomer)) && !flagProduct) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectcustomerproductfirst),
												Toast.LENGTH_LONG).show();

										edsalestax2.setFocusable(false);
									} else if (comp
											.getText()
											.toString()
											.equals(getResources()
													.getString(
															R.string.SelectCustomer))) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectcustomerfirst),
												Toast.LENGTH_LONG).show();

										edsalestax2.setFocusable(false);
									} else if (!flagProduct) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectproductfirst),
												Toast.LENGTH_LONG).show();

										edsalestax2.setFocusable(false);
									}

								}
							}

							if (!hasFocus) {

								calgrandtotal();

							}

						}
					});

			edsalestax3
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {
								if (edsalestax3 != null) {
									if (comp
											.getText()
											.toString()
											.equals(getResources()
													.getString(
															R.string.SelectCustomer)) && !flagProduct) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectcustomerproductfirst),
												Toast.LENGTH_LONG).show();

										edsalestax3.setFocusable(false);
									} else if (comp
											.getText()
											.toString()
											.equals(getResources()
													.getString(
															R.string.SelectCustomer))) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectcustomerfirst),
												Toast.LENGTH_LONG).show();

										edsalestax3.setFocusable(false);
									} else if (!flagProduct) {
										Log.e("focus is on", "focus");
										Toast.makeText(
												RecurringInvoiceNew.this,
												getResources()
														.getString(
																R.string.pleaseselectproductfirst),
												Toast.LENGTH_LONG).show();

										edsalestax3.setFocusable(false);
									}

								}
							}

							if (!hasFocus) {

								calgrandtotal();

							}

						}
					});

			edterm = findViewById(R.id.InvoiceTerm);
			edterm.setFilters(new InputFilter[] { filter });

			more = findViewById(R.id.moreoption);
			more.setOnClickListener(this);
			saveimg = findViewById(R.id.saveimg);
			saveimg.setOnClickListener(this);

			app.setLists(false);

			stagespin = findViewById(R.id.Invoicestagespinner);
			freqspin = findViewById(R.id.Invoicefrequency);
			iv = findViewById(R.id.cus_list);
			iv.setVisibility(View.VISIBLE);

			termspin = findViewById(R.id.Invoicetermspinner);
			listView = findViewById(R.id.quote_product_detail_list);

			// Terms and conditions come from the TndD column of the store settings; an empty value
			// leaves the box unchanged. A failure here is printed and the form keeps loading.
			try {
				// load terms & conditions
				Cursor cur = dataBaseHandler.getSettings(store);
				if (cur.getCount() != 0) {

					termsandcondtion = cur.getString(cur.getColumnIndex("TndD"));

				}

				if (!termsandcondtion.equals("")) {
					edterm.setText(termsandcondtion);
				}
			} catch (Exception e45) {
				e45.printStackTrace();
			}

			// Loads the saved terms into termlist, the same list object the term adapter below is
			// built on.
			new QuoteDropdown().execute();

			stagelist.add(getResources().getString(R.string.selectworkflow));
			// The stage spinner shows the Stage_arrays resource. saveimg_calc maps the
			// selectworkflow label to processing, and Quotesavetask and QuoteMailTask turn the
			// pending, processing and completed labels into PE, PR and CP.
			stagelist = Arrays.asList(getResources().getStringArray(
					R.array.Stage_arrays));
			freqlist.add(getResources().getString(R.string.selectworkflow));
			// freqlist is likewise taken from the Frequency_arrays resource; the frequency
			// listener below turns the chosen label into freqmode.
			freqlist = Arrays.asList(getResources().getStringArray(
					R.array.Frequency_arrays));

			stagelistid.add("0");

			termlist.add(getResources().getString(R.string.selectterm));
			termlistid.add("0");

			dataAdapter1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, stagelist);
			dataAdapter1
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			stagespin.setAdapter(dataAdapter1);

			dataAdapter4 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, freqlist);
			dataAdapter4
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			freqspin.setAdapter(dataAdapter4);

			dataAdapter2 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, termlist);
			dataAdapter2
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			termspin.setAdapter(dataAdapter2);

			currencySpinner = findViewById(R.id.Invoicecurrencyspinner);
			// currency_icons and currency_values are parallel arrays: the store's currency name is
			// looked up in values and the same index is selected among the icons. If no value
			// matches, j keeps its earlier value, 0 on the first run.
			String[] items = getResources().getStringArray(R.array.currency_icons);
			String[] values = getResources().getStringArray(
					R.array.currency_values);
			Cursor cursor = dataBaseHandler.getSettings(store);

			if (cursor.getCount() != 0) {

				curname = cursor.getString(cursor.getColumnIndex("CurName"));

			}

			System.out.println("curname :" + curname);
			if (!curname.equals("")) {
				for (int i = 0; i < values.length; i++) {

					if (values[i].equals(curname)) {

						System.out.println("d=" + values[i]);
						j = i;
						System.out.println("j =" + j);
						break;
					}
				}

				dataAdapter3 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, items);
				dataAdapter3
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				currencySpinner.setAdapter(dataAdapter3);
				currencySpinner.setSelection(j);
			}

			attach.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(v.getContext(),
							Image_upload.class);

					startActivity(i);

				}
			});

			grandTotalCurrency = findViewById(R.id.InvoiceGrandtotalCurrency);
			subTotalCurrency = findViewById(R.id.Invoicesubtotalcurrency);

			// Only the index is kept; saveimg_calc reads the selected text itself, and onResume
			// restores this index after reattaching the adapter.
			termspin.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
										   int position, long id) {
					Object item = parent.getItemAtPosition(position);
					// The outer field is named explicitly because the parameter has the same name.
					RecurringInvoiceNew.this.position = position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});

			stagespin.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
										   int position, long id) {
					Object item = parent.getItemAtPosition(position);
					pos1 = position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});

			freqspin.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
				String pos2;

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
										   int pos2, long id) {

					String item = parent.getItemAtPosition(pos2).toString();

					// The frequency is matched against the same string resources that fill the
					// spinner and mapped to codes: Weekly is "0", Monthly is "1", Yearly is "2",
					// Daily is "3". Any other label leaves freqmode unchanged.
					if (item.equals(getResources().getString(R.string.Daily))) {
						freqmode = String.valueOf("3");
					} else if (item.equals(getResources().getString(R.string.Weekly))) {
						freqmode = String.valueOf("0");
					} else if (item.equals(getResources().getString(R.string.Yearly))) {
						freqmode = String.valueOf("2");
					} else if (item.equals(getResources().getString(R.string.Monthly))) {
						freqmode = String.valueOf("1");
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});

			currencySpinner
					.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
												   View view, int position, long id) {

							Object item = parent.getItemAtPosition(position);
							System.out.println("position =" + position);

							// The icon text chosen is the key into the currency table; its
							// CurValue becomes the shared currency symbol shown next to both
							// totals. If no row matches, the previous shared currency stays and is
							// shown.
							currencyname = currencySpinner.getSelectedItem()
									.toString();

							System.out.println("currencyname =" + currencyname);
							Cursor cursor = dataBaseHandler
									.getCurrencyValue(currencyname);

							if (cursor.getCount() != 0) {

								currencyvalue = cursor.getString(cursor
										.getColumnIndex("CurValue"));

								app.setCurrency(currencyvalue);
							}

							grandTotalCurrency.setText(app.getCurrency());
							subTotalCurrency.setText(app.getCurrency());

							// Rows are invalidated so they redraw after the currency changes.
							if (adapter1 != null) {
								adapter1.notifyDataSetInvalidated();
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}

					});
			// add click handler to all the UI part for applying click event to
			// them
			cuslinear.requestFocus();
			// This listener replaces the one set to this activity earlier, so onClick(View) is not
			// reached from the customer block; the customer list opens with fromquote "1" and its
			// choice comes back through MyApp.
			cuslinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					app.setLists(false);
					Intent i = new Intent(v.getContext(),
							Customer_List.class);
					i.putExtra("fromquote", "1");
					i.putExtra("redirect", "no");
					// The opened list is dropped from the back stack once the user leaves it.
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(i);
				}
			});

			prolinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Products need a customer first. The shared lists flag set here is the one
					// onRestart checks to decide whether a returning pick becomes a line.
					if (comp.getText().equals(
							getResources()
									.getString(R.string.SelectCustomer))) {
						Toast.makeText(
								RecurringInvoiceNew.this,
								getResources().getString(
										R.string.pleaseselectcustomerfirst),
								Toast.LENGTH_SHORT).show();
					} else {
						app.setLists(true);
						Intent i = new Intent(v.getContext(),
								Product_List_Scroll.class);
						i.putExtra("fromquote", "1");
						i.putExtra("currencylocal", app.getCurrency());
						i.putExtra("redirect", "no");
						i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(i);
					}
				}
			});

			timelinear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onTimeClick();

				}

			});

			servlinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (comp.getText().equals(
							getResources()
									.getString(R.string.SelectCustomer))) {
						Toast.makeText(
								RecurringInvoiceNew.this,
								getResources().getString(
										R.string.pleaseselectcustomerfirst),
								Toast.LENGTH_SHORT).show();
					} else {
						app.setLists(true);
						// service marks that a service pick is pending while the service list is
						// open; onRestart sets it back to "s" after appending.
						service = "service";
						Intent i = new Intent(v.getContext(),
								Service_list.class);
						i.putExtra("fromquote", "1");
						i.putExtra("currencylocal", app.getCurrency());
						i.putExtra("redirect", "no");
						i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(i);

					}
				}
			});


			attachFile = findViewById(R.id.attachfile);
			firstAttachFile = findViewById(R.id.firstattachfile);
			secondAttachFile = findViewById(R.id.secondattachfile);
			firstTextViewFileName = findViewById(R.id.firstfileattach);
			secondTextViewFileNamem = findViewById(R.id.secondfileattach);
			firstAddButton = findViewById(R.id.firstaddimage);
			secondAddButton = findViewById(R.id.secondaddimage);
			thirdAttachFile = findViewById(R.id.thirdtattachfile);
			thirdTextViewFileName = findViewById(R.id.thirdfileattach);
			thirdAddButton = findViewById(R.id.thirdaddimage);

			attachFile.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Any file type may be chosen here; onActivityResult filters by size and
					// extension afterwards.
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("*/*");
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					try {
                        // The first slot whose name is blank receives the pick, so freeing a slot
                        // with its remove button makes it the next target; with all three names
                        // set the maxfilemsg toast shows instead.
                        if(firstFileName.trim().equalsIgnoreCase("")){

                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    4); //first file

                        } else if(secondFileName.trim().equalsIgnoreCase("")){

                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    5); //second file

                        } else if (thirdFileName.trim().equalsIgnoreCase("")){

                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    6); //third file

                        } else {

                            Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.maxfilemsg), Toast.LENGTH_LONG).show();

                        }
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(RecurringInvoiceNew.this, "Please install a File Manager.",
								Toast.LENGTH_SHORT).show();

					}

				}

			});


			// Removes the first attachment: hides its row and clears the name, encoded content and
			// path so the slot can be filled again by request code 4.
			firstAddButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Log.e("firstFile Name is", firstFileName + "");
					firstAttachFile.setVisibility(View.GONE);
					firstTextViewFileName.setText("");
					firstFileName = "";
					firstFileString = "";
					firstFilePath = null;
				}
			});


			// Same removal for the second slot, freeing request code 5.
			secondAddButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					secondAttachFile.setVisibility(View.GONE);
					secondTextViewFileNamem.setText("");
					secondFileName = "";
					secondFileString = "";
					secondFilePath = null;
				}
			});


			thirdAddButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					thirdAttachFile.setVisibility(View.GONE);
					thirdTextViewFileName.setText("");
					thirdFileString = "";
					thirdFileName = "";
					thirdFilePath = null;
				}
			});

			// Runs last because it may call onRestart, which needs the views, lists and listeners
			// set up above.
			fromexpense();
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

    /**
     * Handles the three attachment slots (4, 5, 6) and barcode scans (2). For a slot, the picked
     * URI is turned into a path, the file must be under 1 MB and end in txt, doc, docx, pdf, png,
     * jpeg or jpg, and it is then read whole and Base64-encoded into that slot's string; other
     * outcomes show a toast and leave the slot's name unset.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("YES DONE", "requestCode : " + requestCode);
        String PathHolder = null;
        switch (requestCode) {
            case 4:
            case 5:
            case 6:
                // The inner switch repeats the request code so each slot writes its own fields; a
                // break after a null path leaves only this inner switch.
                switch (requestCode) {
                    case 4:
                        if (resultCode == RESULT_OK) {
                    Uri F_Uri = data.getData();
                    Log.e("YES DONE", "File Uri: " + F_Uri.toString());
                    try {
                        // getPath returns null for URIs it cannot map to a file, which the check
                        // below turns into the chooseappropriatefile toast; the path field is set
                        // before that check.
                        PathHolder = getPath(this, F_Uri);
                        firstFilePath = PathHolder;
                        Log.e("YES DONE", "File Path: " + PathHolder);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    if (PathHolder == null) {
                        Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        break;
                    }
                    File file = new File(PathHolder);
                    double file_size = (double) file.length();
                    // size in megabytes; only files under 1 MB are accepted
                    double size = ((file_size / 1024) / 1024);
                    // Truncating to int makes file_size_int < 1 mean fewer than 1,048,576 bytes:
                    // 900 KB gives 0.88 and passes, 1.5 MB gives 1 and is refused with the
                    // filesizemsg toast.
                    int file_size_int = (int) size;
                    if (file_size_int < 1) {
                        String fileName = file.getName().toString();
                        // The text after the last dot is taken as the extension; a name without a
                        // dot yields the whole name, so "notes" is compared as it is and refused.
                        String lastStringAfterDot = fileName.substring(fileName.lastIndexOf(".") + 1);
                        if (lastStringAfterDot != null && !lastStringAfterDot.trim().equalsIgnoreCase("")) {
                            if (lastStringAfterDot.trim().equalsIgnoreCase("txt") || lastStringAfterDot.trim().equalsIgnoreCase("doc")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("pdf") || lastStringAfterDot.trim().equalsIgnoreCase("png")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("jpeg") || lastStringAfterDot.trim().equalsIgnoreCase("jpg")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("docx")) {
                                Log.e("File Name is: going here:  ---", "Name" + fileName);

                                firstFileName = fileName;
                                FileInputStream fis = null;
                                try {
                                    fis = new FileInputStream(file);
                                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                                    // Reads in 1 KB chunks into memory; a read error is logged and
                                    // the bytes read so far are still encoded.
                                    byte[] buffer = new byte[1024];

                                    int read;
                                    try {
                                        while ((read = fis.read(buffer)) != -1) {
                                            bout.write(buffer, 0, read);
                                        }
                                    } catch (IOException DialBoxException) {
                                        Log.e("ex is", "" + DialBoxException);

                                    }
                                    byte[] bytes = bout.toByteArray();

                                    Log.e("bytes array is: ", ":" + bytes);

                                    // Base64.DEFAULT wraps the output with line breaks; the slot
                                    // string keeps that form.
                                    firstFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                                    Log.e("file Image Base64 is going here", "HElllolll!!!" + firstFileString);

                                    // The row with the file name and its remove button appears
                                    // only after the file was read and encoded.
                                    if (!firstFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is", "" + firstFileName);
                                        firstAttachFile.setVisibility(View.VISIBLE);
                                        firstTextViewFileName.setText(firstFileName);
                                    }
                                } catch (FileNotFoundException e) {
                                    Log.e("FileNotFoudException", "" + e);
                                } catch (IOException e) {
                                    Log.e("FileNotFoudException", "" + e);
                                }
                            } else {
                                Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                }

                break;
            // Same steps for the second slot, writing secondFilePath, secondFileName and
            // secondFileString.
            case 5:
                if (resultCode == RESULT_OK) {
                    Uri F_Uri = data.getData();
                    Log.e("YES DONE", "File Uri: " + F_Uri.toString());

                    try {
                        PathHolder = getPath(this, F_Uri);
                        Log.e("YES DONE", "File Path: " + PathHolder);
                        secondFilePath = PathHolder;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    if (PathHolder == null) {
                        Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        break;
                    }
                    File file = new File(PathHolder);
                    double file_size = (double) file.length();

                    double size = ((file_size / 1024) / 1024);
                    int file_size_int = (int) size;
                    if (file_size_int < 1) {
                        String fileName = file.getName().toString();
                        String lastStringAfterDot = fileName.substring(fileName.lastIndexOf(".") + 1);
                        if (lastStringAfterDot != null && !lastStringAfterDot.trim().equalsIgnoreCase("")) {
                            if (lastStringAfterDot.trim().equalsIgnoreCase("txt") || lastStringAfterDot.trim().equalsIgnoreCase("doc")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("pdf") || lastStringAfterDot.trim().equalsIgnoreCase("png")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("jpeg") || lastStringAfterDot.trim().equalsIgnoreCase("jpg")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("docx")) {
                                Log.e("File Name is: going here:  ---", "Name" + fileName);
                                secondFileName = fileName;

                                FileInputStream fis = null;
                                try {
                                    fis = new FileInputStream(file);
                                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                                    byte[] buffer = new byte[1024];

                                    int read;
                                    try {
                                        while ((read = fis.read(buffer)) != -1) {
                                            bout.write(buffer, 0, read);
                                        }
                                    } catch (IOException DialBoxException) {
                                        Log.e("ex is", "" + DialBoxException);

                                    }
                                    byte[] bytes = bout.toByteArray();
                                    Log.e("bytes array is: ", ":" + bytes);
                                    secondFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                                    Log.e("file Image Base64 is going here", "HElllolll!!!" + secondFileString);
                                    if (!secondFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is", "" + firstFileName);
                                        secondAttachFile.setVisibility(View.VISIBLE);
                                        secondTextViewFileNamem.setText(secondFileName);
                                    }
                                } catch (FileNotFoundException e) {
                                    Log.e("FileNotFoudException", "" + e);

                                } catch (IOException e) {
                                    Log.e("FileNotFoudException", "" + e);
                                }
                            } else {
                                Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();

                }

                break;
            // Same steps for the third slot, writing thirdFilePath, thirdFileName and
            // thirdFileString.
            case 6:
                if (resultCode == RESULT_OK) {
                    Uri F_Uri = data.getData();
                    Log.e("YES DONE", "File Uri: " + F_Uri.toString());

                    try {
                        PathHolder = getPath(this, F_Uri);
                        thirdFilePath = PathHolder;
                        Log.e("YES DONE", "File Path: " + PathHolder);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    if (PathHolder == null) {
                        Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        break;
                    }
                    File file = new File(PathHolder);

                    double file_size = (double) file.length();
                    double size = ((file_size / 1024) / 1024);
                    int file_size_int = (int) size;
                    if (file_size_int < 1) {
                        String fileName = file.getName().toString();
                        String lastStringAfterDot = fileName.substring(fileName.lastIndexOf(".") + 1);

                        if (lastStringAfterDot != null && !lastStringAfterDot.trim().equalsIgnoreCase("")) {
                            if (lastStringAfterDot.trim().equalsIgnoreCase("txt") || lastStringAfterDot.trim().equalsIgnoreCase("doc")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("pdf") || lastStringAfterDot.trim().equalsIgnoreCase("png")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("jpeg") || lastStringAfterDot.trim().equalsIgnoreCase("jpg")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("docx")) {
                                Log.e("File Name is: going here:  ---", "Name" + fileName);
                                thirdFileName = fileName;

                                FileInputStream fis = null;
                                try {
                                    fis = new FileInputStream(file);

                                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                                    byte[] buffer = new byte[1024];

                                    int read;
                                    try {
                                        while ((read = fis.read(buffer)) != -1) {
                                            bout.write(buffer, 0, read);
                                        }
                                    } catch (IOException DialBoxException) {
                                        Log.e("ex is", "" + DialBoxException);

                                    }
                                    byte[] bytes = bout.toByteArray();

                                    Log.e("bytes array is: ", ":" + bytes);
                                    thirdFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                                    Log.e("file Image Base64 is going here", "HElllolll!!!" + thirdFileString);
                                    if (!thirdFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is", "" + firstFileName);
                                        thirdAttachFile.setVisibility(View.VISIBLE);
                                        thirdTextViewFileName.setText(thirdFileName);
                                    }
                                } catch (FileNotFoundException e) {
                                    Log.e("FileNotFoudException", "" + e);
                                } catch (IOException e) {
                                    Log.e("FileNotFoudException", "" + e);
                                }
                            } else {
                                Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();

                }
                break;

        }


                break;
            // scanner result
            case 2:
                // A known code fills the shared product fields from the product row, using the
                // code as product and quote ids and the selling price as price, and sets the
                // shared lists flag that onRestart checks before opening the quantity dialog.
                if(resultCode == RESULT_OK) {
                    String barcodeRaw = data.getStringExtra("SCAN_RESULT");
                    Log.e("Tag", "productCode: " + barcodeRaw);

                    Cursor barcodeExist = dataBaseHandler.getProductCode(barcodeRaw);
                    if(barcodeExist.getCount() != 0){
                        String productcode = barcodeExist.getString(barcodeExist.getColumnIndex("ProductCode"));
                        String productname = barcodeExist.getString(barcodeExist.getColumnIndex("ProductName"));
                        String pid = barcodeExist.getString(barcodeExist.getColumnIndex("ProdId"));
                        String thesellingprice = barcodeExist.getString(barcodeExist.getColumnIndex("SellingPrice"));

                        app.setProductcode(productcode);
                        app.setProductname(productname);
                        app.setProductnote("");
                        app.setProductprice(thesellingprice);
                        app.setQuoteproductid(productcode);
                        app.setPrice(thesellingprice);
                        app.setProductid(pid);
                        app.setPneid("");
                        app.setQuoteproid(productcode);
                        app.setLists(true);

                        // Reapplies the saved language, since many checks in this class compare
                        // widget text with resource strings and depend on the resource locale.
                        setlang();

                    } else {
                        // An unknown code opens Product_Edit in insert mode with the scanned code
                        // prefilled, so the product can be created before it is added.
                        Log.e("Tag", "productCode: not exist");
                        Intent ite=new Intent(getBaseContext(), Product_Edit.class);
                        ite.putExtra("scancode", "1");
                        ite.putExtra("procode", barcodeRaw);
                        ite.putExtra("redirect", "no");
                        ite.putExtra("editform","0");
                        ite.putExtra("addnew","insert");
                        ite.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(ite);

                    }
                    setlang();

                } else if(resultCode == RESULT_CANCELED){
                    setlang();
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.scanunsuccessful), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
    /**
     * content URIs are queried for the _data column and file URIs give their path directly; other
     * schemes, a missing column, an empty cursor or any query error return null.
     */
    public static String getPath(final Context context, final Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        String column = "_data";
        String[] projection = {column};
        Cursor cursor = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            try {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,null);
                int column_index = cursor.getColumnIndexOrThrow(column);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        }
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }


    /**
     * Parses a tax box value already turned to dot decimals; a malformed value throws
     * NumberFormatException to the caller.
     */
    public double changeTaxValue(String tax) {
        double total = Double.parseDouble(tax);
        return total;

    }

    /**
     * Opens the time dialog once a customer is chosen. Rate and at least one of hours or minutes
     * are required. Minutes become hours rounded to two decimals and are added to the hours, rate
     * times hours is the line total, and the line is pushed through MyApp and appended by calling
     * onRestart directly. Save and new reopens an empty dialog after a valid entry.
     */
    private void onTimeClick() {
        if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
            Toast.makeText(this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialogoption= new Dialog(this);
            dialogoption.setContentView(R.layout.time_dialogone);
            dialogoption.setTitle(R.string.Time);
            final EditText timeamount=(EditText)dialogoption.findViewById(R.id.Time_amount);
            final EditText timenotes=(EditText)dialogoption.findViewById(R.id.Time_notes);
            final EditText timequantity=(EditText)dialogoption.findViewById(R.id.hour_qty);
            final EditText minutequantity=(EditText)dialogoption.findViewById(R.id.minute_qty);
            final Button saveandnew=(Button)dialogoption.findViewById(R.id.saveandnew);
            final Button save=(Button)dialogoption.findViewById(R.id.save);

            saveandnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean allAmt = true, allQty = true;
                    Boolean allValid = true;
                    int qtyCheck=0;
                    if(timeamount.getEditableText().toString().trim().isEmpty()){
                        allAmt = false;
                    } else {
                        allAmt = true;
                    }
                    if(timequantity.getEditableText().toString().trim().isEmpty() &&
                            minutequantity.getEditableText().toString().trim().isEmpty()){
                        allQty = false;
                    } else {
                        allQty = true;
                    }
                    allValid = allAmt & allQty;
                    if(allValid){
                        dialogoption.dismiss();
                        app.setProductcode("Time");
                        String notes="";
                        float time=0,mint=0;
                        if(!minutequantity.getEditableText().toString().trim().isEmpty()){
                            // Commas are turned into dots so values typed with a comma decimal
                            // separator parse.
                            mint = Float.parseFloat(minutequantity.getEditableText().toString().trim().replace(",", "."));
                        }

                        // minutes converted to hours, rounded to two decimals
                        float mintime = mint/60;
                        // For 45 minutes: 45/60 = 0.75, times 100 is 75, rounded and divided back
                        // gives 0.75, which DecimalFormat "##.##" writes as ".75" since the
                        // pattern has no required integer digit; a comma written by locales that
                        // use one is undone below.
                        double dib = Math.round(mintime*100.0);
                        mintime = (float)(dib/100);
                        DecimalFormat df = new DecimalFormat("##.##");
                        String mintimefinal = df.format(mintime);

                        if(!timequantity.getEditableText().toString().trim().isEmpty()){
                            time = Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
                        }

                        // Hours plus converted minutes: 2 hours and 30 minutes give 0.5 + 2 = 2.5,
                        // written back into the hours box so qty below reads the combined value.
                        time = Float.parseFloat(mintimefinal.replace(",", ".")) + time;

                        timequantity.setText(String.valueOf(time));

                        String qty;
                        String SalesValue =timeamount.getEditableText().toString().trim().replace(",", ".");
                        qty=timequantity.getEditableText().toString().trim().replace(",", ".");

                        // The notes text serves as the line's name and its quote product ids; time
                        // lines get product id "2", an empty note and tax "0".
                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote(notes);
                        app.setProductprice(SalesValue);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);
                        // Line total is rate times hours, e.g. 40 × 2.5 = 100.0, stored as a
                        // string.
                        app.setProducttotal(String.valueOf(Float.valueOf(SalesValue) * Float.valueOf(qty)));
                        app.setProducttotal(String.valueOf(Float.valueOf(SalesValue) * Float.valueOf(qty)));
                        app.setProductid("2");
                        app.setQuantity(qty);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        // These service lists are rebuilt from ProductCode in serviceAndTimeData
                        // before anything is saved.
                        serviceamount.add(SalesValue);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(qty);
                        servicetype.add("T");

                        app.setProductTax("0");
                        app.setTaxAmount("0");
                        servicetax.add("0");
                        service = "service";
                        app.setLists(true);
                        // Calling onRestart directly appends the line at once through its Time
                        // branch, since the lists flag is now true and the product code is "Time".
                        onRestart();
                    }else{
                        // One of three messages depending on which input is missing; qtyCheck
                        // becomes 1 so the dialog is not reopened.
                        if (allAmt&!allQty) {
                            Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                            qtyCheck=1;
                        }else if (!allAmt&allQty) {
                            Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                            qtyCheck=1;
                        }else if (!allAmt&!allQty) {
                            qtyCheck=1;
                            Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }

                        allAmt=true;allQty=true;

                    }
                    // reopen an empty dialog for the next entry
                    if(qtyCheck==0){
                        onTimeClick();
                    }
                }
            });
            // Same validation and line building as save and new, without reopening the dialog
            // afterwards.
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean allAmt = true, allQty = true;
                    Boolean allValid = true;

                    if(timeamount.getEditableText().toString().trim().isEmpty()){
                        allAmt = false;
                    } else {
                        allAmt = true;
                    }
                    if(timequantity.getEditableText().toString().trim().isEmpty() &&
                            minutequantity.getEditableText().toString().isEmpty()){
                        allQty = false;
                    } else {
                        allQty = true;
                    }
                    allValid = allAmt & allQty;
                    if(allValid){
                        dialogoption.dismiss();
                        app.setProductcode("Time");
                        String notes="";
                        float time=0,mint=0;
                        if(!minutequantity.getEditableText().toString().trim().isEmpty()){
                            mint = Float.parseFloat(minutequantity.getEditableText().toString().trim().replace(",", "."));
                        }

                        // minutes converted to hours, rounded to two decimals
                        float mintime = mint/60;
                        double dib = Math.round(mintime*100.0);
                        mintime = (float)(dib/100);
                        DecimalFormat df = new DecimalFormat("##.##");
                        String mintimefinal = df.format(mintime);

                        if(!timequantity.getEditableText().toString().trim().isEmpty()){
                            time = Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
                        }

                        time = Float.parseFloat(mintimefinal.replace(",", ".")) + time;

                        timequantity.setText(String.valueOf(time));

                        String qty;
                        String SalesValue =timeamount.getEditableText().toString().trim().replace(",", ".");
                        qty=timequantity.getEditableText().toString().trim().replace(",", ".");

                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote(notes);
                        app.setProductprice(SalesValue);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);
                        app.setProducttotal(String.valueOf(Float.valueOf(SalesValue) * Float.valueOf(qty)));
                        app.setProducttotal(String.valueOf(Float.valueOf(SalesValue) * Float.valueOf(qty)));
                        app.setProductid("2");
                        app.setQuantity(qty);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        serviceamount.add(SalesValue);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(qty);
                        servicetype.add("T");

                        app.setProductTax("0");
                        app.setTaxAmount("0");
                        servicetax.add("0");
                        service = "service";
                        app.setLists(true);
                        onRestart();
                    }else{
                        if (allAmt&!allQty) {
                            Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }else if (!allAmt&allQty) {
                            Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                        }else if (!allAmt&!allQty) {
                            Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }

                        allAmt=true;allQty=true;

                    }
                }
            });
            dialogoption.show();
        }
    }

	/**
	 * Keeps the launch extras so onCreate can read them back from the bundle when the intent lacks
	 * them after recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");

		outState.putString("expense", expense);
		outState.putString("expid", expid);
		outState.putString("redirect", redirect);

	}

	/**
	 * Copies the signed-in session values from the default SharedPreferences into fields; each
	 * missing key becomes null, and onCreate reads several of them without a null check.
	 */
	private void loadPreferences() {

		SharedPreferences savedSession = PreferenceManager
				.getDefaultSharedPreferences(this);
		emailid = savedSession.getString("useremail", null);
		taxname = savedSession.getString("taxname", null);
		taxamount = savedSession.getString("taxamount", null);
		store = savedSession.getString("storeid", null);
		user = savedSession.getString("userid", null);
		currency = savedSession.getString("currency", null);
		invformat = savedSession.getString("format", null);
		thoushand = savedSession.getString("thoushand", null);
		place = savedSession.getString("place", null);
		dateformat = savedSession.getString("dateformat", null);
		logintype = savedSession.getString("logintype", null);
		usercode = savedSession.getString("usercode", null);
		inclusive = savedSession.getString("inclusive", null);
		taxname2 = savedSession.getString("taxname2", null);
		tax2 = savedSession.getString("tax2", null);
		inclusive2 = savedSession.getString("inclusive2", null);
		taxname3 = savedSession.getString("taxname3", null);
		tax3 = savedSession.getString("tax3", null);
		inclusive3 = savedSession.getString("inclusive3", null);
		taxtype = savedSession.getString("taxtype", null);
		getcompid = savedSession.getString("companyid", null);
	}

	/**
	 * When opened from an expense, marks the customer text "new", sets exp1 so the saves later
	 * navigate with the expense extras, and calls onRestart so the expense line carried in MyApp
	 * is appended with quantity 1 and tax 0.
	 */
	public void fromexpense(){
		if(expense.equals("Expense")) {
			home.setText(getResources().getString(R.string.Invoice));
			app.setCustext("new");
			exp1 = "Expense";
			onRestart();
		}
	}

	/**
	 * Clears the shared product fields so the next form does not inherit a half-picked line. With
	 * redirect "yes" the menu screen opens in a new cleared task; otherwise the activity just
	 * finishes.
	 */
	@Override
	public void onBackPressed() {
		if(redirect.equals("yes")){
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductnote(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);

			finish();
			Intent intent=new Intent(getBaseContext(),SlidemenuActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		else{
			app.setProductcode(null);
			app.setProductname(null);
			app.setProductnote(null);
			app.setProductprice(null);
			app.setProductid(null);
			app.setQuantity(null);

			finish();
		}


	}

	/**
	 * Runs on every return to the screen: rebuilds the payment section, reattaches the stage and
	 * term adapters and restores their saved indices, copies the shared customer id into cusval
	 * for the save check, and reapplies the custom field layout. Errors are printed and the rest
	 * is skipped.
	 */
	@Override
	public void onResume(){
		super.onResume();
		try{
			addDynmicallyOnlinePayment();
			stagespin.setAdapter(dataAdapter1);
			termspin.setAdapter(dataAdapter2);
			stagespin.setSelection(pos1);
			termspin.setSelection(position);

			cusval = app.getCustomerID();
			System.out.println("onResume cusval :"+cusval);

			customfields();

		}
		catch (Exception e){
			e.printStackTrace();
		}

	}
	/**
	 * Service dialog: amount required, tax optional up to 100. The total is the amount plus its
	 * tax percent, e.g. 200 with tax 10 gives 200 + 20 = 220; with no tax the amount is the total.
	 * The line is pushed through MyApp with quantity 1 and appended by calling onRestart.
	 */
	public void onServiceClick(){

		if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){
			Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.pleaseselectcustomerfirst),
					Toast.LENGTH_SHORT).show();
		}
		else {
			final Dialog dialogoption = new Dialog(
					RecurringInvoiceNew.this);
			dialogoption.setContentView(R.layout.invoice_service_dialogone);

			dialogoption.setTitle(R.string.Service);
			final EditText seramount = (EditText) dialogoption
					.findViewById(R.id.service_amount);
			final EditText sername = (EditText) dialogoption
					.findViewById(R.id.service_name);
			final EditText taxname = (EditText) dialogoption
					.findViewById(R.id.service_tax);
			Button save = (Button) dialogoption.findViewById(R.id.save);
			Button saveandnew = (Button) dialogoption.findViewById(R.id.saveandnew);

			saveandnew.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					double tax = 0;
					if (!taxname.getText().toString().trim()
							.equalsIgnoreCase("")) {
						tax = Double.parseDouble(taxname.getText().toString()
								.replace(",", "."));
					}
					boolean saved = false;
					// A tax over 100 skips the whole save and shows the taxlimit toast; the dialog
					// stays open.
					if (tax <= 100) {
						Boolean sername_val = true;
						Boolean seramount_val = true;
						if (seramount.getEditableText().toString().trim().isEmpty()) {
							seramount_val = false;
						} else {
							seramount_val = true;
						}
						if (seramount_val == true) {
							String check_nodecimal = "";
							check_nodecimal = taxname.getEditableText().toString()
									.trim().replace(",", ".");

							dialogoption.dismiss();
							app.setProductcode("Service");
							String priceText = seramount.getEditableText().toString().trim().replace(",", ".");
							if (!check_nodecimal
									.equals("")) {
								// amt is tax × price and amount a hundredth of it, so amount is
								// price × tax / 100.
								float amt = ((Float.valueOf(check_nodecimal) * 1) * Float
										.valueOf(priceText));
								float amount = (amt / 100);
								float tot = Float.valueOf(priceText) + amount;
								app.setProducttotal(String.valueOf(tot));
							} else {
								app.setProducttotal(String.valueOf(priceText));
							}

							app.setProductname(sername.getEditableText().toString()
									.trim());
							app.setProductnote("");
							app.setProductprice(priceText);
							app.setQuoteproductid(sername.getEditableText().toString()
									.trim());
							app.setSymbol(currencyvalue);
							app.setProductid("2");
							app.setQuantity("1");
							app.setQuoteproid(sername.getEditableText().toString()
									.trim());
							if (!check_nodecimal.equals("")) {
								app.setProductTax(check_nodecimal);
								app.setTaxAmount(check_nodecimal);
							} else {
								app.setProductTax("0");
								app.setTaxAmount("0");
							}
							service = "service";
							app.setLists(true);
							onRestart();
							saved = true;
						} else {
							Toast.makeText(getApplicationContext(),
									R.string.AmountisMandatory, Toast.LENGTH_SHORT)
									.show();
						}
						Boolean fire = true;
						// reopen the dialog for the next entry once this one is saved
						if (saved) {
							onServiceClick();
						}

					}
                else if(tax > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                }
				}
			});
			save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					double tax = 0;
					if (!taxname.getText().toString().trim()
							.equalsIgnoreCase("")) {
						tax = Double.parseDouble(taxname.getText().toString()
								.replace(",", "."));
					}
					if (tax <= 100) {
						Boolean sername_val = true;
						Boolean seramount_val = true;
						if (seramount.getEditableText().toString().trim().isEmpty()) {
							seramount_val = false;
						} else {
							seramount_val = true;
						}
						if (seramount_val == true) {
							String check_nodecimal = "";
							check_nodecimal = taxname.getEditableText().toString()
									.trim().replace(",", ".");

							dialogoption.dismiss();
							app.setProductcode("Service");
							String priceText = seramount.getEditableText().toString().trim().replace(",", ".");
							if (!check_nodecimal
									.equals("")) {
								float amt = ((Float.valueOf(check_nodecimal) * 1) * Float
										.valueOf(priceText));
								float amount = (amt / 100);
								float tot = Float.valueOf(priceText) + amount;
								app.setProducttotal(String.valueOf(tot));
							} else {
								app.setProducttotal(String.valueOf(priceText));
							}

							app.setProductname(sername.getEditableText().toString()
									.trim());
							app.setProductnote("");
							app.setProductprice(priceText);
							app.setQuoteproductid(sername.getEditableText().toString()
									.trim());
							app.setSymbol(currencyvalue);
							app.setProductid("2");
							app.setQuantity("1");
							app.setQuoteproid(sername.getEditableText().toString()
									.trim());
							if (!check_nodecimal.equals("")) {
								app.setProductTax(check_nodecimal);
								app.setTaxAmount(check_nodecimal);
							} else {
								app.setProductTax("0");
								app.setTaxAmount("0");
							}
							service = "service";
							app.setLists(true);
							onRestart();
						} else {
							Toast.makeText(getApplicationContext(),
									R.string.AmountisMandatory, Toast.LENGTH_SHORT)
									.show();
						}
						Boolean fire = true;

					}
					else if(tax > 100) {
						Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
					}
				}
			});
			dialogoption.show();
		}


	}

	/**
	 * Reads the custom field values back from the boxes customfields placed them in and stores
	 * each under its own label's slot. Each branch mirrors the branch with the same condition in
	 * customfields; for example when labels 1 and 3 are set, box 3 holds field 1 and box 4 holds
	 * field 3. The last branch clears all four values.
	 */
	public void getfields(){

		if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3.equals("")) && (stgcus4.equals(""))){
			addcustxt1 = custxt1.getText().toString();
		}
		else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4.equals(""))) {
			addcustxt2 = custxt1.getText().toString();
		}
		else if(stgcus1.equals("") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4.equals(""))) {
			addcustxt3 = custxt1.getText().toString();
		}
		else if(stgcus1.equals("") && (stgcus2.equals("")) && (stgcus3.equals("")) && (stgcus4 != "")) {
			addcustxt4 = custxt1.getText().toString();
		}
		else if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4.equals(""))) {
			addcustxt1 = custxt3.getText().toString();
			addcustxt3 = custxt4.getText().toString();
		}
		else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4 != "")) {
			addcustxt2 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		}
		else if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3.equals("")) && (stgcus4 != "")) {
			addcustxt1 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		}
		else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4.equals(""))) {
			addcustxt2 = custxt3.getText().toString();
			addcustxt3 = custxt4.getText().toString();
		}
		else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4.equals(""))) {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
		}
		else if(stgcus1.equals("") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4 != "")) {
			addcustxt3 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		}
		else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4.equals(""))) {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
			addcustxt3 = custxt3.getText().toString();
		}
		else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4 != "")) {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
			addcustxt4 = custxt3.getText().toString();
		}
		else if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4 != "")) {
			addcustxt1 = custxt1.getText().toString();
			addcustxt3 = custxt2.getText().toString();
			addcustxt4 = custxt3.getText().toString();
		}
		else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4 != "")) {
			addcustxt2 = custxt1.getText().toString();
			addcustxt3 = custxt2.getText().toString();
			addcustxt4 = custxt3.getText().toString();
		}
		else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4 != "")) {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
			addcustxt3 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		}
		else{
			addcustxt1 = "";
			addcustxt2 = "";
			addcustxt3 = "";
			addcustxt4 = "";
		}
	}

	/**
	 * Copies the four boxes into the four slots one to one, without the remapping getfields does.
	 */
	public void emptyfields(){
		addcustxt1 = custxt1.getText().toString();
		addcustxt2 = custxt2.getText().toString();
		addcustxt3 = custxt3.getText().toString();
		addcustxt4 = custxt4.getText().toString();
	}

	/**
	 * Reads the four custom field labels from the store settings and shows them as hints. One
	 * label uses box 1; two labels use boxes 3 and 4, except labels 1 and 2 which use boxes 1 and
	 * 2; three labels fill boxes 1 to 3 and four labels boxes 1 to 4, in label order. With all
	 * four empty every box is hidden.
	 */
	public void customfields(){
		try {
			Cursor selectq = dataBaseHandler.getSettings(store);
			if (selectq.getCount() != 0) {
				String pstgcus1 = selectq.getString(selectq.getColumnIndex("CustomField1"));
				String pstgcus2 = selectq.getString(selectq.getColumnIndex("CustomField2"));
				String pstgcus3 = selectq.getString(selectq.getColumnIndex("CustomField3"));
				String pstgcus4 = selectq.getString(selectq.getColumnIndex("CustomField4"));

				stgcus1 = pstgcus1.toString();
				stgcus2 = pstgcus2.toString();
				stgcus3 = pstgcus3.toString();
				stgcus4 = pstgcus4.toString();

				if(stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")){
					custxt1.setVisibility(View.GONE);
					custxt2.setVisibility(View.GONE);
					custxt3.setVisibility(View.GONE);
					custxt4.setVisibility(View.GONE);

				}

				else if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3.equals("")) && (stgcus4.equals(""))){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);

				}
				else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4.equals(""))) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus2);
				}
				else if(stgcus1.equals("") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4.equals(""))) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus3);
				}
				else if(stgcus1.equals("") && (stgcus2.equals("")) && (stgcus3.equals("")) && (stgcus4 != "")) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus4);
				}
				else if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4.equals(""))) {
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus1);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus3);
				}
				else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4 != "")) {
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus2);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}
				else if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3.equals("")) && (stgcus4 != "")) {
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus1);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}
				else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4.equals(""))) {
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus2);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus3);
				}
				else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4.equals(""))) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
				}
				else if(stgcus1.equals("") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4 != "")) {
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus3);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}
				else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4.equals(""))) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus3);
				}
				else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3.equals("")) && (stgcus4 != "")) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus4);
				}
				else if((stgcus1 != "") && (stgcus2.equals("")) && (stgcus3 != "") && (stgcus4 != "")) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus3);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus4);
				}
				else if(stgcus1.equals("") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4 != "")) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus2);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus3);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus4);
				}
				else if((stgcus1 != "") && (stgcus2 != "") && (stgcus3 != "") && (stgcus4 != "")) {
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus3);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * True only when an active network exists and reports itself both available and connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if ((cm.getActiveNetworkInfo() != null)
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {

			return true;

		}
		return false;
	}

	/**
	 * Shows myCalendar in edpaydate unless it is after the due date; in that case the validduedate
	 * toast is shown and the text is left as it was.
	 */
	private void updateLabel() {

		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		Calendar cal = Calendar.getInstance();

		cal.setTime(dueDateCalender.getTime());


		if (myCalendar.getTime().after(cal.getTime())) {
			Toast.makeText(getBaseContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
		}
		else if (dateformat.equals("dd/MM/yyyy")) {
			edpaydate.setText(FormatList.dateformat(dateformat,sdf.format(myCalendar.getTime())));
		} else {
			edpaydate.setText(sdf.format(myCalendar.getTime()));

		}
	}

	/**
	 * Moves the due date 30 days past its current value, e.g. 1 January becomes 31 January, and
	 * shows it; the form reset calls it right after recreating dueDateCalender, so the new due
	 * date is again 30 days from now.
	 */
	private void updateLabelDueDateFirstTime() {

		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		dueDateCalender.setTime(dueDateCalender.getTime());
		dueDateCalender.add(Calendar.DATE, 30);

		if (dateformat.equals("dd/MM/yyyy")) {

			dueDate.setText(FormatList.dateformat(dateformat,sdf.format(dueDateCalender.getTime())));
		} else {
			dueDate.setText(sdf.format(dueDateCalender.getTime()));


		}

	}

    /**
     * Refreshes the form from MyApp whenever the screen returns and when the line dialogs call it
     * directly. It rewrites the customer block, adds new image views, rebuilds the ImageXML string
     * and, when the shared lists flag is set, appends the pending line: expense, service and time
     * lines directly, products through a quantity dialog. Each appending path ends in calculate.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        try {
            String custext = app.getCustext();

            billingadd = app.getBillingadd();
            companyname = app.getCompanyname();
            phone = app.getPhone();
            email = app.getUsermail();
            billingadd = app.getBillingadd();

            // Each shared value is read again and null becomes "", so the customer block does not
            // show the word null.
            if (billingadd == null) {
                billingadd = "";
            }

            companyname = app.getCompanyname();
            if (companyname == null) {
                companyname = "";
            }

            phone = app.getPhone();
            if (phone == null) {
                phone = "";
            }

            email = app.getUsermail();
            if (email == null) {
                email = "";
            }

            Log.e("first FIle name is Going here", "file Name is::" + firstFileName);

            System.out.println(billingadd + companyname + phone + email);

            // custext is the "addnew" marker set in onCreate until a customer is picked; for any
            // other value the block shows company, billing address, phone and email on four lines.
            if (custext != "addnew") {
                System.out.println("vvvvvvvvvvvvvvvvvvvvvv" + custext);
                comp.setTextColor(Color.parseColor("#000000"));
                comp.setText(companyname + "\n" + billingadd + "\n" + phone
                        + "\n" + email);

                // Once a line exists, the boxes blocked by the focus listeners become focusable
                // again.
                if (flagProduct == true) {
                    edshiptotal.setFocusableInTouchMode(true);
                    edshiptotal.setFocusable(true);
                    eddiscounttotal.setFocusableInTouchMode(true);
                    eddiscounttotal.setFocusable(true);
                    edsalestax.setFocusableInTouchMode(true);
                    edsalestax.setFocusable(true);
                    edsalestax2.setFocusableInTouchMode(true);
                    edsalestax2.setFocusable(true);
                    edsalestax3.setFocusableInTouchMode(true);
                    edsalestax3.setFocusable(true);
                }

                iv.setVisibility(View.GONE);
                if (expense.equals("Expense")) {
                    app.setLists(true);
                }
                edshiptotal.setFocusableInTouchMode(true);
            }

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            bitmap = app.getBitmap();

            // New bitmaps are added only while the shared image flag is set, and the flag is
            // cleared afterwards, so a second restart does not add the same images again.
            if (app.getImage().equals(true) && app.getBitmap().length != 0) {

                for (int i = 0; i < app.getBitmap().length - 1; i++) {
                    imageView[i] = new SingleShotImageView(getBaseContext());
                    imageView[i].setLayoutParams(params);
                    imageView[i].setPadding(4, 4, 4, 4);
                    imageView[i].setImageBitmap(bitmap[i]);
                    mylinear1.addView(imageView[i]);
                }
                app.setImage(false);
            }

            imgstr = app.getStringimage();

            // Wrap the attached image strings into a JSON object
            JSONArray array = new JSONArray();

            if (imgstr != null) {
                for (int i = 0; i < app.getStringimage().length - 1; i++) {
                    if (imgstr[i] != null) {

                        JSONObject myObj = new JSONObject();
                        try {

                            // Each image gets the fixed name "abc" and id "0"; the stream is the
                            // Base64 string from the upload screen.
                            myObj.put("ImageName", "abc");
                            myObj.put("ImageStream", imgstr[i]);
                            myObj.put("ImageID", "0");

                            array.put(myObj);

                            System.out.println(array);

                            System.out.println(myObj);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }

            JSONObject objfinal = new JSONObject();
            try {
                objfinal.put("Images", array);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // finalimg is posted as ImageXML by QuoteMailTask, in the form {"Images":[{...}]};
            // with no images the array is empty.
            finalimg = objfinal.toString();

            Log.e("app.getLists() ", "app.getLists() :" + app.getLists());

            // Set by pickers, dialogs and the barcode branch; cleared again once a line is
            // appended, so one pick adds one line.
            if (app.getLists() == true) {
                list = app.getList();

                flagProduct = true;
                edshiptotal.setFocusableInTouchMode(true);
                edshiptotal.setFocusable(true);
                eddiscounttotal.setFocusableInTouchMode(true);
                eddiscounttotal.setFocusable(true);
                edsalestax.setFocusableInTouchMode(true);
                edsalestax.setFocusable(true);
                edsalestax2.setFocusableInTouchMode(true);
                edsalestax2.setFocusable(true);
                edsalestax3.setFocusableInTouchMode(true);
                edsalestax3.setFocusable(true);

                // Quantity dialog for a picked product: quantity defaults to 1, the price box
                // starts with the shared price using the user's separator, and an optional tax up
                // to 100 applies to the whole line.
                final Dialog dialog = new Dialog(RecurringInvoiceNew.this);
                dialog.setContentView(R.layout.dialog_quantity_invoiceone);
                dialog.setTitle(R.string.PleaseEnterQuantity);

                designTax = (TextInputLayout) dialog.findViewById(R.id.design3);
                edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
                edtaxamount = (EditText) dialog.findViewById(R.id.Tax_productquote);
                editProductPrice = (EditText) dialog.findViewById(R.id.pricechange);
                edquantity.setText("1");

                Button btsave = (Button) dialog.findViewById(R.id.doneservedit);
                Button btsaveandnew = (Button) dialog
                        .findViewById(R.id.saveandnew);

                editProductPrice.setText(app.getProductprice().replace(".", invformat));

                btsave.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Log.e("save", "ss");

                        double taxvalue = 0;
                        if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                            taxvalue = Double.parseDouble(edtaxamount.getText().toString().replace(",", "."));
                        }

                        double priceValue = 0;
                        if (!editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                            priceValue = Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                        }
                        // A price that is zero, negative or blank is refused with the priceproduct
                        // toast and the dialog stays open.
                        if (!(priceValue > 0) || editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                        } else {
                            if (taxvalue <= 100) {
                                app.setCurrency(currencyvalue);
                                quantity = edquantity.getText().toString().trim().replace(",", ".");

                                taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");

                                String productpr = editProductPrice.getText().toString().trim().replace(",", ".");

                                app.setProductprice(productpr);

                                Log.e("set price is :", "price:::: " + productpr);
                                System.out.println(quantity);

                                if (quantity.trim().equalsIgnoreCase("")) {
                                    quantity = "1";
                                }

                                productval = "xyz";

                                if (quantity.isEmpty()) {
                                    quantity = "1";
                                    app.setQuantity(quantity);
                                } else {
                                    app.setQuantity(quantity);
                                }

                                productcode.add(app.getProductcode());
                                productname.add(app.getProductname());
                                productqty.add(app.getQuantity());

                                // With tax, the total is price × quantity plus that times tax /
                                // 100: price 50, quantity 2, tax 10 gives 100 + 10 = 110. Without
                                // tax it is 100 and the tax is stored as "0".
                                if (!taxAmount.equals("")) {

                                    float TaxTotal, item;
                                    TaxTotal = Float.valueOf(productpr) * Float.valueOf(quantity) * Float.valueOf(taxAmount) / 100;
                                    item = Float.valueOf(productpr) * Float.valueOf(app.getQuantity()) + TaxTotal;

                                    app.setProducttotal(String.valueOf(item));

                                    app.setProductTax(taxAmount);
                                } else {
                                    float item;
                                    item = Float.valueOf(productpr)	* Float.valueOf(app.getQuantity());
                                    app.setProducttotal(String.valueOf(item));
                                    System.out.println("item 12345 :" + item);
                                    taxAmount = "0";
                                    app.setProductTax(taxAmount);
                                }

                                producttax.add(app.getProductTax());
                                productid.add(app.getProductid());
                                producttotal.add(app.getProducttotal());
                                productprice.add(app.getProductprice());
                                // No per-line discount is entered here; the slot takes the current
                                // discount field.
                                Discount[list] = discount;

                                list++;

                                // The flag is cleared so a restart does not add this line a second
                                // time, then set again just before the product list opens so the
                                // next pick there is taken as a new line.
                                app.setLists(false);
                                app.setList(list);

                                calculate(v.getContext());
                                dialog.dismiss();

                                app.setLists(true);

                                // Save reopens the product list for another pick; the save-and-new
                                // button below only closes the dialog.
                                Intent importlog = new Intent(RecurringInvoiceNew.this, Product_List_Scroll.class);
                                importlog.putExtra("fromquote", "1");
                                importlog.putExtra("currencylocal", app.getCurrency());
                                importlog.putExtra("redirect", "no");
                                importlog.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                startActivity(importlog);

                            } else if (taxvalue > 100) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                });

                // Same validation and line building as the save button, ending after calculate
                // without opening the product list.
                btsaveandnew.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Log.e("save and new", "ss");

                        double taxvalue = 0;
                        if (!edtaxamount.getText().toString().trim().equalsIgnoreCase("")) {
                            taxvalue = Double.parseDouble(edtaxamount.getText().toString().replace(",", "."));
                        }

                        double priceValue = 0;
                        if (!editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                            priceValue = Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                        }
                        if (!(priceValue > 0) || editProductPrice.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                        } else {
                            if (taxvalue <= 100) {

                                app.setCurrency(currencyvalue);

                                quantity = edquantity.getText().toString().trim().replace(",", ".");

                                taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");

                                String productpr = editProductPrice.getText().toString().trim().replace(",", ".");

                                app.setProductprice(productpr);

                                Log.e("prodcut price is going here", "product price::: " + productpr);

                                if (quantity.trim().equalsIgnoreCase("")) {
                                    quantity = "1";
                                }

                                productval = "xyz";


                                if (quantity.isEmpty()) {
                                    quantity = "1";
                                    app.setQuantity(quantity);
                                } else {
                                    app.setQuantity(quantity);
                                }

                                productcode.add(app.getProductcode());
                                productname.add(app.getProductname());
                                productqty.add(app.getQuantity());

                                if (!taxAmount.equals("")) {

                                    float TaxTotal, item;
                                    TaxTotal = Float.valueOf(productpr)	* Float.valueOf(quantity) * Float.valueOf(taxAmount) / 100;
                                    item = Float.valueOf(productpr) * Float.valueOf(app.getQuantity()) + TaxTotal;

                                    app.setProducttotal(String.valueOf(item));

                                    app.setProductTax(taxAmount);
                                } else {
                                    float item;
                                    item = Float.valueOf(productpr) * Float.valueOf(app.getQuantity());
                                    app.setProducttotal(String.valueOf(item));

                                    taxAmount = "0";
                                    app.setProductTax(taxAmount);
                                }
                                productprice.add(app.getProductprice());
                                producttax.add(app.getProductTax());
                                productid.add(app.getProductid());
                                producttotal.add(app.getProducttotal());

                                Discount[list] = discount;

                                list++;

                                app.setLists(false);

                                app.setList(list);

                                calculate(v.getContext());
                                dialog.dismiss();


                            } else if (taxvalue > 100) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                });

                // Expense lines arrive with their own price: quantity 1, tax 0, total equal to the
                // price. expense is cleared so the line is appended once.
                if (expense.equals("Expense")) {
                    app.setProductTax("0");
                    expense = "";
                    productval = "xyz";

                    quantity = "1";

                    app.setQuantity(quantity);

                    productcode.add(app.getProductcode());
                    productname.add(app.getProductname());
                    productprice.add(app.getProductprice());

                    productqty.add(app.getQuantity());

                    producttax.add(app.getProductTax());

                    float item;
                    item = Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity());
                    app.setProducttotal(String.valueOf(item));
                    productid.add(app.getProductid());
                    producttotal.add(app.getProducttotal());

                    Discount[list] = discount;

                    list++;

                    app.setLists(false);

                    app.setList(list);

                    calculate(this);
                } else if (app.getProductcode().equals("Service")) {
                    service = "s";
                    productval = "xyz";

                    productcode.add(app.getProductcode());
                    productname.add(app.getProductname());
                    productprice.add(app.getProductprice());

                    productqty.add(app.getQuantity());

                    producttax.add(app.getProductTax());
                    servicetotalamount.add(app.getProducttotal());
                    productid.add(app.getProductid());
                    producttotal.add(app.getProducttotal());
                    Discount[list] = discount;

                    list++;

                    app.setLists(false);

                    app.setList(list);

                    calculate(this);

                } else if (app.getProductcode().equals("Time")) {
                    service = "s";
                    productval = "xyz";

                    productcode.add(app.getProductcode());
                    productname.add(app.getProductname());
                    productprice.add(app.getProductprice());

                    productqty.add(app.getQuantity());

                    producttax.add(app.getProductTax());
                    servicetotalamount.add(app.getProducttotal());
                    productid.add(app.getProductid());
                    producttotal.add(app.getProducttotal());
                    Discount[list] = discount;

                    list++;

                    app.setLists(false);

                    app.setList(list);

                    calculate(this);

                } else {
                    // Any other product code is a picked product, which still needs a quantity,
                    // price check and optional tax.
                    dialog.show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the row arrays from the seven lists, refills the list view, and recomputes subtotal
     * and grand total. The subtotal is the sum of line totals, and each exclusive tax box adds
     * that percent of it. Discount and shipping are not applied here; calgrandtotal adds them when
     * those boxes lose focus and before saving.
     */
    public void calculate(Context context) {

        ProductCode = new String[productcode.size()];
        productcode.toArray(ProductCode);

        Productid = new String[productid.size()];
        productid.toArray(Productid);

        ProductName = new String[productname.size()];
        productname.toArray(ProductName);

        Quantity = new String[productqty.size()];
        productqty.toArray(Quantity);

        ProductTax = new String[producttax.size()];
        producttax.toArray(ProductTax);

        Productprice = new String[productprice.size()];
        productprice.toArray(Productprice);

        Producttotal = new String[producttotal.size()];
        producttotal.toArray(Producttotal);

        Producttotal = new String[producttotal.size()];
        producttotal.toArray(Producttotal);

        rowItems1 = new ArrayList<invoice_product_model>();

        // A new adapter on a new row list on each call, so edited or removed lines show their
        // current state.
        adapter1 = new invoiceproductlistviewadapter(context, R.layout.invoice_product_row, rowItems1);

        Log.e("rowItems1 TO ADD IS", "rowItems1" + rowItems1);

        listView.setOnItemClickListener(this);
        adapter1.notifyDataSetChanged();

        float TOTALVALUE = 0;

        System.out.println("ProductCode.length :" + ProductCode.length);

        for (int i = 0; i < ProductCode.length; i++) {
            if (ProductCode[i] != null) {

                item1 = new invoice_product_model(ProductCode[i], "" + ProductName[i], Productprice[i], " x " + Quantity[i], ProductTax[i], Producttotal[i], invformat, thoushand, place, "");

                rowItems1.add(item1);
                Log.e("ITEM TO ADD IS", "ITEM" + item1);
            }

            System.out.println("Producttotal[i] :" + Producttotal[i]);

            // Line totals are stored as strings such as "110.0" and summed as floats.
            TOTALVALUE += Float.valueOf(Producttotal[i]) * 1;
        }

        listView.setAdapter(adapter1);

        // With all three tax boxes empty the grand total equals the subtotal.
        if (edsalestax.getText().toString().trim().isEmpty()
                && edsalestax2.getText().toString().trim().isEmpty()
                && edsalestax3.getText().toString().trim().isEmpty()) {

            Grandtotal.setText(FormatList.numberformat(
                    String.valueOf(TOTALVALUE), invformat, thoushand, place));
            grandtotal = Float.toString(TOTALVALUE);
        } else {
            // Only exclusive taxes are added on top of the subtotal
            float exclusivetax_nd_subtotal = 0.0f, GRANDTOTALVALUE = 0;
            if (inclusive.equals("false") && !edsalestax.getText().toString().trim().isEmpty()) {

                float firsttax = Float.valueOf(edsalestax.getText().toString().trim().replace(",", "."));
                exclusivetax_nd_subtotal = (firsttax * TOTALVALUE) / 100;
            }

            float secondtax = 0.0f;

            if (inclusive2.equals("false") && !edsalestax2.getText().toString().trim().isEmpty()) {
                float taxtotal2 = Float.valueOf(edsalestax2.getText().toString().trim().replace(",", "."));
                secondtax = (taxtotal2 * TOTALVALUE) / 100;
            }

            float thirdtax = 0.0f;
            if (inclusive3.equals("false") && !edsalestax3.getText().toString().trim().isEmpty()) {
                float taxtotal3 = Float.valueOf(edsalestax3.getText().toString().trim().replace(",", "."));
                thirdtax = (taxtotal3 * TOTALVALUE) / 100;
            }

            // Example: subtotal 100 with an exclusive tax of 10 and an inclusive tax of 5 gives 10
            // + 0 + 0 + 100 = 110.
            GRANDTOTALVALUE = exclusivetax_nd_subtotal + secondtax + thirdtax
                    + TOTALVALUE;

            Grandtotal.setText(FormatList.numberformat(
                    String.valueOf(GRANDTOTALVALUE), invformat, thoushand,
                    place));
            grandtotal = Float.toString(GRANDTOTALVALUE);
        }

        subtotal.setText(FormatList.numberformat(
                String.valueOf(TOTALVALUE), invformat, thoushand, place));
        // Subtotal feeds calgrandtotal, and stsubtotal is saved and posted as SubTotal.
        Subtotal = TOTALVALUE;
        stsubtotal = Float.toString(TOTALVALUE);
    }

    //For Adding OnlinePayment dynamically to linear
    public void addDynmicallyOnlinePayment(){
        // Rebuilds the online-payment section from the store's PaymentGateway setting. Removing
        // all views first lets onResume call it repeatedly without stacking sections. Setting "0"
        // shows a setup link to a SuperAdmin and nothing to other users; "1" or "2" shows a
        // checked box with the gateway label and marks the invoice for online payment until the
        // box is cleared.
        Log.e("after reselet it is called", "%%%");
        isPaymentGatwaySelected = "N";
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.onlinepaymentoption);
        linearLayout.removeAllViews();

        //Creating TextView
        TextView onlinePayment = new TextView(this);
        onlinePayment.setText(getString(R.string.onlinepayment));
        onlinePayment.setTypeface(null, Typeface.BOLD);
        onlinePayment.setTextSize(18);
        onlinePayment.setPadding(7, 7, 12, 7);

        Cursor cursor = dataBaseHandler.getSettings(store);
        if (cursor.getCount() != 0) {
            paymentGateway = cursor.getString(cursor
                    .getColumnIndex("PaymentGateway"));
            if(paymentGateway.equalsIgnoreCase("0")){
                if(logintype.equals("SuperAdmin")) {
                    //Creating TextView
                    TextView tv2 = new TextView(this);
                    tv2.setText(getString(R.string.setuponlinepayment));
                    tv2.setTypeface(null, Typeface.BOLD_ITALIC);
                    tv2.setTextColor(Color.BLUE);

                    linearLayout.addView(onlinePayment);
                    linearLayout.addView(tv2);

                    tv2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The link first loads the stored gateway settings from the server,
                            // whose reply opens the selection dialog; offline only a toast
                            // appears.
                            if(isOnline()) {
                                new StartDialogBoxForSelection().execute("hello");
                            } else {
                                Toast.makeText(RecurringInvoiceNew.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else{
                //Creating Checkbox
                final CheckBox checkBox = new CheckBox(this);
                checkBox.setChecked(true);
                //Creating TextView
                final TextView tv2 = new TextView(this);
                tv2.setTypeface(null, Typeface.BOLD_ITALIC);
                tv2.setTypeface(null, Typeface.BOLD);
                tv2.setTypeface(null, Typeface.ITALIC);
                tv2.setTypeface(null, Typeface.NORMAL);
                tv2.setPadding(6, 6, 6, 6);
                tv2.setTextSize(20);

                if(paymentGateway.equalsIgnoreCase("1")){
                    tv2.setText(R.string.paypal);
                    isPaymentGatwaySelected = "Y";

                } else if(paymentGateway.equalsIgnoreCase("2")){
                    tv2.setText(R.string.authorize_net);
                    isPaymentGatwaySelected = "Y";
                }

                System.out.println("isPaymentGatwaySelected 1:" + isPaymentGatwaySelected);

                // Toggling the box is how the flag changes after the section is built; its value
                // is saved with the quote and posted as Gateway.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (checkBox.isChecked()) {
                            Toast.makeText(RecurringInvoiceNew.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected = "Y";
                        } else{
                            Toast.makeText(RecurringInvoiceNew.this, R.string.notinvoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected = "N";
                        }
                    }
                });
                System.out.println("isPaymentGatwaySelected 2:" + isPaymentGatwaySelected);

                linearLayout.addView(onlinePayment);
                linearLayout.addView(checkBox);
                linearLayout.addView(tv2);
            }
        }
    }

    //This is To Setup PaymentGateway
    public void paymentGatewaySetting(){
        // Shows the gateway chooser with the current choice highlighted. Each option opens its own
        // dialog; saving there sets paymentGatewayID to "1", "2" or "0", sends it with
        // AddPaymentGateWay and closes both dialogs, while cancel closes both without sending.
        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.payment_gateway_setup);
        dialogoption.setTitle(R.string.selectpaymentgateway);
        dialogoption.show();
        Button paypalButton = (Button)dialogoption.findViewById(R.id.paypal_selected);
        Button authorizeNetButton = (Button)dialogoption.findViewById(R.id.authorize_net_select);
        Button notGatewaySelectButton = (Button)dialogoption
                .findViewById(R.id.payment_gateway_notselected);

        if(paymentGatewayID != null) {
            if(paymentGatewayID.equalsIgnoreCase("1")) {
                paypalButton.setBackgroundColor(Color.parseColor("#669900"));
            } else if(paymentGatewayID.equalsIgnoreCase("2")) {
                authorizeNetButton.setBackgroundColor(Color.parseColor("#669900"));
            } else if(paymentGatewayID.equalsIgnoreCase("0")) {
                notGatewaySelectButton.setBackgroundColor(Color.parseColor("#669900"));
            }
        }

        paypalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog paypaldialog = new Dialog(context);
                paypaldialog.setContentView(R.layout.paypalselection);
                paypaldialog.setTitle(R.string.paypal);
                paypalSelectionEditText = (EditText)paypaldialog.findViewById(R.id.paypalselection);
                Button paypalsavebutton = (Button)paypaldialog.findViewById(R.id.savepaypalmail);
                Button paypalcancelbutton  = (Button) paypaldialog.findViewById(R.id.cancelpaypalemail);
                // The box starts with the gateway email loaded by StartDialogBoxForSelection.
                paypalSelectionEditText.setText(emailIDGateway);
                emailIDGateway = paypalSelectionEditText.getText().toString();

                paypalsavebutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!paypalSelectionEditText.getText().toString().trim().isEmpty()) {

                            // An empty box and a malformed address get different toasts; only a
                            // valid address is stored and sent with id "1".
                            if (isValidEmail(paypalSelectionEditText.getText().toString().trim())){
                                emailIDGateway = paypalSelectionEditText.getText().toString();
                                Toast.makeText(context, context.getString(R.string.Emailid)
                                        + paypalSelectionEditText.getText().toString(), Toast.LENGTH_SHORT).show();
                                paymentGatewayID = "1";
                                new AddPaymentGateWay().execute("abc");
                                dialogoption.dismiss();
                                paypaldialog.dismiss();
                            } else {
                                Toast.makeText(context, R.string.validemail, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, R.string.emailcannotbeempty, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                paypalcancelbutton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        paypaldialog.dismiss();
                        dialogoption.dismiss();
                    }
                });
                paypaldialog.show();
            }
        });


        //This For Setup For Authorize.net
        authorizeNetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog authorizedialog = new Dialog(context);
                authorizedialog.setContentView(R.layout.authorize_net_payment);
                authorizedialog.setTitle(R.string.authorize_net);
                authrizeTrastionKey = (EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
                loginID = (EditText)authorizedialog.findViewById(R.id.authrize_login_id);
                // Both boxes start with the values loaded from the server; saving needs both to be
                // non-empty, with the login checked after trimming.
                loginID.setText(loginIDGateway);
                authrizeTrastionKey.setText(transctionKeyGateway);
                Button autorizesAveButton = (Button)authorizedialog.findViewById(R.id.saveauthorize_net);
                Button authorizeCancelButton  = (Button)authorizedialog.findViewById(R.id.cancelauthorize);
                loginIDGateway = loginID.getText().toString();
                transctionKeyGateway = authrizeTrastionKey.getText().toString();

                autorizesAveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!authrizeTrastionKey.getText().toString().isEmpty()
                                && !loginID.getText().toString().trim().isEmpty()) {

                            Toast.makeText(context, "Autho. Key: " + authrizeTrastionKey.getText().toString() +
                                    "Login ID: " + loginID.getText().toString(), Toast.LENGTH_SHORT).show();
                            loginIDGateway = loginID.getText().toString();
                            transctionKeyGateway = authrizeTrastionKey.getText().toString();
                            paymentGatewayID = "2";
                            new AddPaymentGateWay().execute("abc");
                            dialogoption.dismiss();
                            authorizedialog.dismiss();
                        } else {
                            Toast.makeText(context, R.string.Mandatorymsj, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                authorizeCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogoption.dismiss();
                        authorizedialog.dismiss();
                    }
                });
                authorizedialog.show();
            }
        });

        //To Select No Payment Gateway
        notGatewaySelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog noPaymentgatewaySelect = new Dialog(context);
                noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
                noPaymentgatewaySelect.setTitle(R.string.none);
                Button savePayment = (Button)noPaymentgatewaySelect
                        .findViewById(R.id.savenopayment);
                Button cancelPayment  = (Button) noPaymentgatewaySelect.findViewById(R.id.cancelpayment);

                savePayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogoption.dismiss();
                        noPaymentgatewaySelect.dismiss();
                        Toast.makeText(context, R.string.nopaymentgatewayselect, Toast.LENGTH_SHORT).show();
                        // Choosing none still posts to the server so the stored setting becomes
                        // "0" and the section shows the setup link again.
                        paymentGatewayID = "0";
                        new AddPaymentGateWay().execute("abc");
                    }
                });

                cancelPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        noPaymentgatewaySelect.dismiss();
                        dialogoption.dismiss();
                    }
                });
                noPaymentgatewaySelect.show();
            }
        });
    }



    //Checks that the text is a well-formed e-mail address
    public static final boolean isValidEmail(CharSequence target) {
        // Null is rejected before matching because the pattern matcher needs a non-null input.
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Encodes a bitmap as PNG and then Base64; PNG is lossless, so the quality value 100 has no
     * effect.
     */
    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new  ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte [] b=baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    //Sends the invoice notice by SMS and reports sent and delivered status
    private void sendSMS(String phoneNumber, String message)
    {
        // The text sent is the invoicemail resource followed by emailto.
        String DEFAULT_INVOICE_MESSAGE = getResources().getString(R.string.invoicemail) + " " + emailto;
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // The sent and delivered PendingIntents broadcast actions named by string resources; the
        // two receivers registered below listen for those same names, and each call registers a
        // new pair.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
                new Intent(DELIVERED), 0);

        //---when the SMS has been sent---
        registerReceiver(new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                        Toast.makeText(getBaseContext(), R.string.smssent,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(getBaseContext(), R.string.genericfailure,
                                Toast.LENGTH_SHORT).show();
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
        }, new IntentFilter(SENT));

        //---when the SMS has been delivered---
        registerReceiver(new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (getResultCode())
                {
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
        }, new IntentFilter(DELIVERED));

        SmsManager sms = SmsManager.getDefault();

        sms.sendTextMessage(phoneNumber, null, DEFAULT_INVOICE_MESSAGE, sentPI, deliveredPI);
    }

    /**
     * Recomputes the grand total from the stored Subtotal plus shipping minus discount plus each
     * exclusive tax percent of the subtotal; a blank discount or shipping counts as 0. Example:
     * subtotal 100, shipping 10, discount 5 and an exclusive tax of 8 give 8 + 100 + 10 − 5 = 113.
     * With Subtotal 0 nothing changes.
     */
    public void calgrandtotal() {
        System.out.println("calgrandtotal Subtotal :"+ Subtotal );
        String total;
        if (Subtotal != 0) {

            String dis, shipCost;
            float ftotal;

            if (eddiscounttotal.getText().toString().trim().isEmpty()) {
                dis = "0";
            } else {
                dis = eddiscounttotal.getText().toString().trim().replace(",", ".");
            }
            if (edshiptotal.getText().toString().trim().isEmpty()) {
                shipCost = "0";
            } else {
                shipCost = edshiptotal.getText().toString().trim().replace(",", ".");
            }
            if (edsalestax.getText().toString().trim().isEmpty() && edsalestax2.getText()
                    .toString().trim().isEmpty() && edsalestax3.getText().toString().trim().isEmpty()) {
                ftotal = Subtotal + Float.valueOf(shipCost) - Float.valueOf(dis);
                total = Float.toString(ftotal);
                Grandtotal.setText(FormatList.numberformat(String.valueOf(ftotal),
                        invformat, thoushand, place));
                grandtotal = total;
                System.out.println("calgrandtotal 2 :"+ ftotal );
            } else {
                float fdistax = 0;
                float fdistax2 = 0;
                float fdistax3 = 0;
                float totaltax = 0;

                if(inclusive.equals("false")) {
                    if (!edsalestax.getText().toString().trim().isEmpty()) {
                        fdistax = ((Subtotal * Float.valueOf(edsalestax.getText().toString().trim()
                                .replace(",", ".")))/100);
                    }
                }
                if(inclusive2.equals("false")) {
                    if (!edsalestax2.getText().toString().trim().isEmpty()) {
                        fdistax2 = ((Subtotal * Float.valueOf(edsalestax2.getText().toString()
                                .trim().replace(",", ".")))/100);
                    }
                }
                if(inclusive3.equals("false")) {
                    if (!edsalestax3.getText().toString().trim().isEmpty()) {
                        fdistax3 = ((Subtotal * Float.valueOf(edsalestax3.getText().toString()
                                .trim().replace(",", ".")))/100);
                    }
                }
                totaltax = fdistax + fdistax2 + fdistax3 + Subtotal + Float.valueOf(shipCost)
                        - Float.valueOf(dis);
                Grandtotal.setText(FormatList.numberformat(String.valueOf(totaltax),
                        invformat, thoushand, place));
                grandtotal = Float.toString(totaltax);
                System.out.println("calgrandtotal 3 :"+ totaltax );
            }
        }
    }

    /**
     * Collects the form into fields and saves. task.get() blocks until Quotesavetask has inserted
     * the quote row, so customjsonMail and the product, service, payment and tax steps find it.
     * Quotesavetask.onPostExecute is posted to the main thread that get() is holding, so it runs
     * after this method and its caller return, when the strings built below and paramaction are
     * already set.
     */
    public void saveimg_calc() {
        calgrandtotal();
        subject = edsubject.getText().toString().trim();
        stage = stagespin.getSelectedItem().toString();

        // An unchosen stage is saved as the processing label; an unchosen term is saved empty.
        if (stage.equals(getResources().getString(R.string.selectworkflow))){
            stage = getResources().getString(R.string.processing);
        } else {
            stage = stagespin.getSelectedItem().toString();
        }
        term = termspin.getSelectedItem().toString();
        if (term.equals(getResources().getString(R.string.selectterm))) {
            term = "";
        } else {
            term = termspin.getSelectedItem().toString();
        }

        discountmain = eddiscounttotal.getText().toString().trim().replace(",", ".");
        shiptotal = edshiptotal.getText().toString().trim().replace(",", ".");
        ponumber = edponumber.getText().toString().trim();
        discription = edterm.getText().toString().trim();
        salestax = edsalestax.getText().toString().trim().replace(",", ".");
        salestax2 = edsalestax2.getText().toString().trim().replace(",", ".");
        salestax3 = edsalestax3.getText().toString().trim().replace(",", ".");
        cusid = app.getCustomerID();

        // The currency symbol is looked up again from the spinner so the saved symbol matches the
        // current selection.
        currencyname = currencySpinner.getSelectedItem().toString();
        Cursor currencycursor = dataBaseHandler.getCurrencyValue(currencyname);
        if (currencycursor.getCount() != 0) {
            currencyvalue = currencycursor.getString(currencycursor
                    .getColumnIndex("CurValue"));
        }
        Quotesavetask task = new Quotesavetask();
        try {
            // Quotesavetask reads params[0] to params[9] in this order: subject, stage, customer
            // id, term, subtotal, first tax, grand total, discount, shipping and description.
            task.execute(subject, stage, cusid, term, stsubtotal, salestax,
                    grandtotal, discountmain, shiptotal, discription).get();
            customjsonMail();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        productData();
        serviceAndTimeData();
        paymentData();
        taxData();
    }

    /**
     * Handles the save icon. It loads the chosen customer's name, email, billing zip and tax
     * number for the save, parses the three tax boxes, and opens the save dialog only when a line
     * exists, a customer is chosen and no tax is over 100; otherwise it shows the first matching
     * message.
     */
    @Override
    public void onClick(View v) {

        cusid = app.getCustomerID();
        Cursor customer = dataBaseHandler.getCustomerValue(cusid);
        if (customer.getCount() != 0) {
            cusName = (customer.getString(customer.getColumnIndex("CompanyName")));
            cusEmail = (customer.getString(customer.getColumnIndex("CEmail")));
            cusZipcode = (customer.getString(customer.getColumnIndex("BillingZipCode")));
            custTax = customer.getString(customer.getColumnIndex("TaxNumber"));
        }
        switch (v.getId()) {
            case R.id.moreoption:
                break;

            case R.id.saveimg:

                // After every line is deleted, calculate leaves a zero-length array, so productval
                // falls back to "xy" and the save is refused with the product message.
                if (ProductCode.length == 0) {
                    productval = "xy";
                }
                String valuetax = edsalestax.getText().toString().trim();
                String valuetax2 = edsalestax2.getText().toString().trim();
                String valuetax3 = edsalestax3.getText().toString().trim();
                if (!valuetax.equals("")) {
                    String taxvalue = edsalestax.getText().toString().trim().replace(",", ".");
                    taxValue = changeTaxValue(taxvalue);
                }
                if (!valuetax2.equals("")) {
                    String tax2 = edsalestax2.getText().toString().trim().replace(",", ".");
                    taxValue2 = changeTaxValue(tax2);
                }
                if (!valuetax3.equals("")) {
                    String tax3 = edsalestax3.getText().toString().trim().replace(",", ".");
                    taxValue3 = changeTaxValue(tax3);
                }
                // cusval stays "800000" until a customer is picked; onResume copies it from MyApp
                // each time the screen returns.
                if ((productval == "xyz" & cusval != "800000") && (taxValue <= 100 && taxValue2 <= 100 && taxValue3 <= 100)) {
                    Log.e("Tax Value is", "Tax Value" + taxValue);
                    final Dialog dialogoption = new Dialog(RecurringInvoiceNew.this);
                    dialogoption.setContentView(R.layout.save_recurring);
                    dialogoption.setTitle("Recurring Profile");
                    Button saveMailButton = (Button) dialogoption.findViewById(R.id.savemail);
                    Button savepdfwithdraft = (Button) dialogoption.findViewById(R.id.cancelestimate);

                    saveMailButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Save and mail runs only online. paramaction is assigned after
                            // saveimg_calc returns but before Quotesavetask.onPostExecute reads
                            // it, since that callback runs after this handler ends.
                            if (isOnline()) {
                                statusSaveAction = false;
                                saveimg_calc();
                                paramaction = "SaveAndMail";
                            } else {
                                Toast.makeText(RecurringInvoiceNew.this, "Please Check Internet", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // This button only closes the dialog; nothing is saved.
                    savepdfwithdraft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            statusSaveAction = false;
                            dialogoption.dismiss();
                        }
                    });
                    dialogoption.show();

                } else {
                    System.out.println("productval" + productval);
                    System.out.println("cusval" + cusval);
                    if ((productval == "xyz" & cusval == "800000")) {
                        Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                        s1.smoothScrollTo(0, 0);
                    } else if ((productval != "xyz" & cusval != "800000")) {
                        Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                    } else if ((productval != "xyz" & cusval == "800000")) {
                        Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                    } else if(taxValue > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit,
                                Toast.LENGTH_SHORT).show();
                    } else if(taxValue2 > 100){
                        Toast.makeText(getApplicationContext(), R.string.taxlimit,
                                Toast.LENGTH_SHORT).show();
                    } else if (taxValue3 > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit,
                                Toast.LENGTH_SHORT).show();
                    }
                    if (proval == "bnb") {
                        proval = "";
                    }
                }
                break;

        }
    }

    /**
     * Shows tomorrow's date in strdate in MM/dd/yyyy.
     */
    private void  updateLabel11() {
        System.out.println("155");
        String myFormat = "MM/dd/yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        //Get tomorrow's date
        Calendar c = Calendar.getInstance();
        c = (Calendar)c.clone();
        c.add(Calendar.DAY_OF_YEAR, 1);

        strdate.setText(sdf.format(c.getTime()));

    }

    /**
     * Shows the day after tomorrow in enddate in MM/dd/yyyy.
     */
    private void  updateLabel1() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 2);

        enddate.setText(sdf.format(c.getTime()));

    }

    /**
     * Writes myCalendar into strdate in MM/dd/yyyy, as the date2 listener requires.
     */
    private void  updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Writes myCalendar1 into enddate in MM/dd/yyyy, as the date1 listener requires.
     */
    private void  updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    /**
     * For each product line, meaning codes other than Service, Time and Expense, inserts a quote
     * product row under the newest quote, copying cost price and stock from the product, and
     * lowers stock for inventory products: stock 10 with quantity 3 becomes 7. Afterwards
     * productDataMail turns the saved rows into the strings that are posted.
     */
    public void productData()
    {
        try {
            // A one-element array keeps the id assignable; the newest quote is read again for each
            // product line.
            final String[] quoteId = {""};
            for (int i = 0; i < ProductCode.length; i++) {
                if (ProductCode[i] != null) {
                    if ("Service".equals(ProductCode[i]) || "Time".equals(ProductCode[i]) || "Expense".equals(ProductCode[i])) {
                    } else {
                        Cursor quoteDetails = dataBaseHandler.getSalesQuotesValue();
                        if (quoteDetails.getCount() != 0) {
                            quoteId[0] = (quoteDetails.getString(quoteDetails.getColumnIndex("QuoteID")));
                        }
                        Cursor rs = dataBaseHandler.getProductValue(Productid[i]);
                        if (rs.getCount() != 0) {
                            costPrice = rs.getString(rs.getColumnIndex("CostPrice"));
                            inventory = rs.getString(rs.getColumnIndex("Inventory"));
                            stock = rs.getString(rs.getColumnIndex("Stock"));
                            getmeasurement = rs.getString(rs.getColumnIndex("Stock"));
                        }
                        if (inventory.equals("true")) {
                            // Stock and quantity are parsed as whole numbers; an exception
                            // anywhere in the loop is printed by the outer catch and the remaining
                            // lines are skipped.
                            int current = (Integer.parseInt(stock) - Integer.parseInt(Quantity[i]));
                            newstock = (String.valueOf(current));

                            System.out.println("newstock :" + newstock);
                            Boolean res = dataBaseHandler.UpdateProdList1(Productid[i],newstock);
                            System.out.println("result1 :" + res);
                        }
                        System.out.println("QotId product:" + quoteId[0]);
                        Long result = dataBaseHandler.insertIntoQuoteProductsTable(quoteId[0], Productid[i], Productprice[i],Quantity[i],ProductName[i],ProductCode[i],Producttotal[i],"false","N","O","",ProductTax[i],costPrice,"0",getmeasurement,"","","","","","","","","","","","");
                        System.out.println("result :" + result);
                    }
                }
            }
            productDataMail(quoteId[0]);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void serviceAndTimeData()
    {
        final String[] quoteId = {""};
        Cursor quoteDetails = dataBaseHandler.getSalesQuotesValue();
        if (quoteDetails.getCount() != 0) {
            quoteId[0] = (quoteDetails.getString(quoteDetails.getColumnIndex("QuoteID")));
        }
        System.out.println("expense QotId :" + quoteId[0]);
        // When the form came from an expense, that expense row is tied to the new quote id.
        if(expenses.equals("Expense")){
            Long result2 = dataBaseHandler.UpdateExpensemaster(expid, quoteId[0]);
            System.out.println("expense result2 :" + result2);
        }

        // The service lists are rebuilt from the line arrays so each service, time or expense line
        // appears once with type S, T or E, whatever onTimeClick appended earlier.
        servicename = new ArrayList<String>();
        serviceamount = new ArrayList<String>();
        serviceqty = new ArrayList<String>();
        servicetax = new ArrayList<String>();
        servicetotalamount = new ArrayList<String>();
        servicetype = new ArrayList<String>();
        for (int i = 0; i < ProductCode.length; i++) {
            if (ProductCode[i].equals("Service")) {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("S");
            } else if (ProductCode[i].equals("Time")) {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("T");
            } else if (ProductCode[i].equals("Expense")) {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("E");
            }
        }
        System.out.println("serviceAndTimeData :");
        String[] servicename1 = new String[servicename.size()];
        servicename.toArray(servicename1);

        String[] servicetax1 = new String[servicetax.size()];
        servicetax.toArray(servicetax1);

        String[] serviceamount1 = new String[serviceamount.size()];
        serviceamount.toArray(serviceamount1);

        String[] serviceqty1 = new String[serviceqty.size()];
        serviceqty.toArray(serviceqty1);

        String[] servicetotalamount1 = new String[servicetotalamount.size()];
        servicetotalamount.toArray(servicetotalamount1);

        String[] servicetype1 = new String[servicetype.size()];
        servicetype.toArray(servicetype1);

        System.out.println("serviceAndTimeData QotId :" + quoteId[0]);

        for(int i=0;i<servicename1.length;i++)
        {


            if(servicename1[i] != null)
            {
                // The create date is stored in MM/dd/yyyy whatever format the view shows.
                if(dateformat.equals("dd/MM/yyyy"))
                {
                    String dateformat1 = "MM/dd/yyyy";
                    CreateDate = FormatList.dateformat1(dateformat1, edpaydate.getText().toString().trim());
                }
                else{
                    CreateDate =edpaydate.getText().toString().trim();
                }
                System.out.println("defDate :" + defDate);
                System.out.println("CreateDate :" + CreateDate);

                try {

                    cusid = app.getCustomerID();
                    String serviceamount11 = serviceamount1[i];
                    String servicename11 = servicename1[i];
                    String serviceqty11 = serviceqty1[i];
                    String servicetype1i = servicetype1[i];
                    String servicetax11 = servicetax1[i];
                    String servicetotalamount11 = servicetotalamount1[i];

                    System.out.println("Type :" + servicetype1i);
                    // S and T lines are inserted into the expense table under the quote; E lines
                    // were already linked through UpdateExpensemaster above.
                    if (!servicetype1i.equals("E")) {
                        Long result1 = dataBaseHandler.insertIntoExpenseTable(store, serviceamount11, CreateDate, cusid, servicename11, notes, "0", user, defDate, user, defDate, "1", quoteId[0], serviceqty11, servicetype1i, "false", "N", "O", "", servicetax11, servicetotalamount11, "", "", "", "", "", "");
                        System.out.println("result :" + result1);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        serviceAndTimeDataMail(quoteId[0]);
    }

    /**
     * Walks the quote products saved for quoteId and builds one record per row in Products[i]:
     * key:value pairs joined by '$' and ended by '|', e.g.
     * "QuoteID:12$ProductCode:P1$...$VendorID:|". Product details and image path come from the
     * product tables, and a null VendorID becomes empty text.
     */
    public void productDataMail(String quoteId)
    {
        if (!quoteId.equals("")) {
            Cursor quoteProducts = dataBaseHandler.getQuoteProductsValue(quoteId);
            if (quoteProducts.getCount() != 0) {
                for (int i = 0; i < quoteProducts.getCount(); i++) {

                    String prodId = quoteProducts.getString(quoteProducts.getColumnIndex("ProductID"));
                    Cursor prod = dataBaseHandler.getProductValue(prodId);
                    if(prod.getCount() != 0){
                        pdescription = prod.getString(prod.getColumnIndex("Description"));
                        createdDate = prod.getString(prod.getColumnIndex("CreatedDate"));
                        modifiedDate = prod.getString(prod.getColumnIndex("ModifiedDate"));
                        Stock = prod.getString(prod.getColumnIndex("Stock"));
                        Inventory = prod.getString(prod.getColumnIndex("Inventory"));
                        prodSyncId = prod.getString(prod.getColumnIndex("ProdSyncId"));
                        actualProductPrice = prod.getString(prod.getColumnIndex("ProductPrice"));
                        VendorID = prod.getString(prod.getColumnIndex("VendorID"));
                        if(VendorID == null){ VendorID = "";}
                    }

                    System.out.println("productData prodId :" + prodId);

                    Cursor iproduct = dataBaseHandler.getProductImgValue(prodId);
                    if (iproduct.getCount() != 0) {
                        prodimage = (iproduct.getString(iproduct.getColumnIndex("Images")));
                        Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                    } else {
                        prodimage = null;
                    }

                    // Values are concatenated as they are, so a null column shows as null in the
                    // record.
                    String finalProduct = "QuoteID:" + quoteId + "$ProductCode:" + quoteProducts.getString(quoteProducts.getColumnIndex("ProductCode"))
                            + "$ProductName:" + quoteProducts.getString(quoteProducts.getColumnIndex("ProductName")) + "$ProductPrice:" + quoteProducts.getString(quoteProducts.getColumnIndex("ProductPrice"))
                            + "$CostPrice:" + quoteProducts.getString(quoteProducts.getColumnIndex("CostPrice")) + "$Qty:" + quoteProducts.getString(quoteProducts.getColumnIndex("Qty"))
                            + "$QuoteProductID:" + quoteProducts.getString(quoteProducts.getColumnIndex("QuoteProductID")) + "$ProductID:" + quoteProducts.getString(quoteProducts.getColumnIndex("ProductID"))
                            + "$Discount:" + quoteProducts.getString(quoteProducts.getColumnIndex("Discount")) + "$IsDeleted:" + quoteProducts.getString(quoteProducts.getColumnIndex("IsDeleted"))
                            + "$Markup:" + quoteProducts.getString(quoteProducts.getColumnIndex("Markup")) + "$QPSyncId:" + quoteProducts.getString(quoteProducts.getColumnIndex("QPSyncId"))
                            + "$Tax:" + quoteProducts.getString(quoteProducts.getColumnIndex("Tax")) + "$PDescription:" + pdescription + "$CreatedDate:" + createdDate
                            + "$ModifiedDate:" + modifiedDate + "$Stock:" + Stock + "$AllowInventory:" + Inventory + "$ProdSyncId:" + prodSyncId
                            + "$ProductAmount:" + quoteProducts.getString(quoteProducts.getColumnIndex("TotatAmnt")) + "$ProductImagePath:" + prodimage
                            + "$ActualProductPrice:" + actualProductPrice + "$VendorID:" + VendorID + "|";

                    Products[i] = finalProduct;

                    Log.e("PQID IS ::: ", "UUU  " + quoteProducts.getString(quoteProducts.getColumnIndex("QPSyncId")));
                    Log.e("finalProduct is:", "finalProduct::: " + Products[i]);
                    quoteProducts.moveToNext();
                }
            }
        }
    }

    /**
     * Builds SalesQuotesCustomFields for the newest quote: one object per custom field row,
     * holding only its non-empty labels and values. A row with all eight empty adds nothing to the
     * array but still rewrites finalcustom; with no rows finalcustom keeps the value reset above.
     */
    public void customjsonMail()
    {
        String quoteId = "";
        Cursor quoteDetails = dataBaseHandler.getSalesQuotesValue();
        if (quoteDetails.getCount() != 0) {
            quoteId = quoteDetails.getString(quoteDetails.getColumnIndex("QuoteID"));
        }
        if (!quoteId.equals("")) {
            finalcustom = "";
            JSONObject jsonObj;
            JSONArray jsonArray = new JSONArray();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Cursor customValue = dataBaseHandler.getCustomFValue(quoteId);
            if (customValue.getCount() != 0) {
                for (int i = 0; i < customValue.getCount(); i++) {
                    jsonObj = new JSONObject();
                    try {

                        String field1 = customValue.getString(customValue.getColumnIndex("Field1"));
                        if(!field1.equals("")) {
                            jsonObj.put("Field1",customValue.getString(customValue.getColumnIndex("Field1")));
                        }
                        String field2 = customValue.getString(customValue.getColumnIndex("Field2"));
                        if(!field2.equals("")) {
                            jsonObj.put("Field2",customValue.getString(customValue.getColumnIndex("Field2")));
                        }
                        String field3 = customValue.getString(customValue.getColumnIndex("Field3"));
                        if(!field3.equals("")) {
                            jsonObj.put("Field3",customValue.getString(customValue.getColumnIndex("Field3")));
                        }
                        String field4 = customValue.getString(customValue.getColumnIndex("Field4"));
                        if(!field4.equals("")) {
                            jsonObj.put("Field4",customValue.getString(customValue.getColumnIndex("Field4")));
                        }
                        String field11 = customValue.getString(customValue.getColumnIndex("Field1Value"));
                        if(!field11.equals("")) {
                            jsonObj.put("Field1Value",customValue.getString(customValue.getColumnIndex("Field1Value")));
                        }
                        String field21 = customValue.getString(customValue.getColumnIndex("Field2Value"));
                        if(!field21.equals("")) {
                            jsonObj.put("Field2Value",customValue.getString(customValue.getColumnIndex("Field2Value")));
                        }
                        String field31 = customValue.getString(customValue.getColumnIndex("Field3Value"));
                        if(!field31.equals("")) {
                            jsonObj.put("Field3Value",customValue.getString(customValue.getColumnIndex("Field3Value")));
                        }
                        String field41 = customValue.getString(customValue.getColumnIndex("Field4Value"));
                        if(!field41.equals("")) {
                            jsonObj.put("Field4Value",customValue.getString(customValue.getColumnIndex("Field4Value")));
                        }
                        if((field1.equals("") & field2.equals("") & field3.equals("") & field4.equals("")) & (field11.equals("") & field21.equals("") & field31.equals("") & field41.equals(""))){
                            JSONObject finalObject = new JSONObject();
                            finalObject.put("SalesQuotesCustomFields", jsonArray);
                            finalcustom = finalObject.toString();
                            System.out.println("service and time");
                        }else {
                            JSONObject finalObject = new JSONObject();
                            jsonArray.put(jsonObj);
                            finalObject.put("SalesQuotesCustomFields", jsonArray);
                            finalcustom = finalObject.toString();
                            System.out.println("service and time");

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    customValue.moveToNext();
                }
            }
        }
    }
    /**
     * Builds the Services JSON for a quote from its expense rows. Time rows get notes like "2.5
     * hrs @ 40", others their category. TotalAmount is amount × quantity plus amount × tax / 100:
     * amount 40, quantity 2.5 and tax 10 give 100 + 4 = 104. An empty tax adds nothing, and a
     * parse failure leaves TotalAmount out of that object.
     */
    public void serviceAndTimeDataMail(String QuoteId)
    {

        if(!QuoteId.equals(""))
        {
            JSONArray InvoiceArry = new JSONArray();
            Cursor cur11=dataBaseHandler.getExpenseMasterValue(QuoteId);

            if (cur11.getCount() !=0)
            {
                for (int cnt=0; cnt < cur11.getCount(); cnt++)
                {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("ExpenseID", cur11.getString(cur11.getColumnIndex("ExpenseID")));
                        json.put("StoreID",store );
                        json.put("Amount",cur11.getString(cur11.getColumnIndex("Amount")));
                        json.put("Category",cur11.getString(cur11.getColumnIndex("Category")));
                        String type=cur11.getString(cur11.getColumnIndex("Type"));
                        if(type.equals("T"))
                        {
                            String ab=cur11.getString(cur11.getColumnIndex("Qty"))+" hrs @ "+cur11.getString(cur11.getColumnIndex("Amount"));
                            json.put("Notes",ab);
                        }
                        else
                        {
                            String ab=cur11.getString(cur11.getColumnIndex("Category"));
                            json.put("Notes",ab);
                        }

                        json.put("QuoteID", QuoteId);
                        json.put("Type",cur11.getString(cur11.getColumnIndex("Type")));
                        json.put("ExpenseDate",cur11.getString(cur11.getColumnIndex("ExpenseDate")));
                        json.put("CreatedBy",cur11.getString(cur11.getColumnIndex("CreatedBy")));
                        json.put("CreatedDate",cur11.getString(cur11.getColumnIndex("CreatedDate")));
                        json.put("ModifiedDate",cur11.getString(cur11.getColumnIndex("ModifiedDate")));
                        json.put("Qty",cur11.getString(cur11.getColumnIndex("Qty")));
                        json.put("IsDeleted",cur11.getString(cur11.getColumnIndex("IsDeleted")));
                        json.put("ExpSyncId",cur11.getString(cur11.getColumnIndex("ExpSyncId")));
                        json.put("Tax",cur11.getString(cur11.getColumnIndex("Tax")));

                        float TaxValue=0;

                        try
                        {
                            if(!cur11.getString(cur11.getColumnIndex("Tax")).equals(""))
                            {
                                TaxValue=(Float.valueOf(cur11.getString(cur11.getColumnIndex("Amount")))* Float.valueOf(cur11.getString(cur11.getColumnIndex("Tax"))))/100;
                            }

                            float TotalAmount=((Float.valueOf(cur11.getString(cur11.getColumnIndex("Amount")))* Float.valueOf(cur11.getString(cur11.getColumnIndex("Qty")))))+TaxValue;
                            json.put("TotalAmount",String.valueOf(TotalAmount));

                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }

                        json.put("Status",cur11.getString(cur11.getColumnIndex("Status")));
                        json.put("CustomerID",cur11.getString(cur11.getColumnIndex("CustomerID")));

                        InvoiceArry.put(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cur11.moveToNext();
                }
            }
            JSONObject jsonrem = new JSONObject();
            try {
                System.out.println(InvoiceArry);
                jsonrem.put("Services", InvoiceArry);
            } catch (Exception e) {
                e.printStackTrace();
            }

            finalservice = jsonrem.toString();
            System.out.println("service and time");
        }
    }
    /**
     * Builds the Taxes JSON from the quote's tax record: blank rates are sent as "0.00", and each
     * inclusive flag "true" becomes "1" while anything else becomes "0".
     */
    public void taxData() {

        Log.e("taxData", "taxData");
        JSONArray PaymentArry = new JSONArray();

        Cursor cur=dataBaseHandler.getSalesQuotesValue();
        String QuoteId="";
        if(cur.getCount()!=0)
        {
            QuoteId=cur.getString(cur.getColumnIndex("QuoteID"));
        }
        Cursor cursor2 = dataBaseHandler.getSalesQuotesRECValue(QuoteId);
        if (cursor2.getCount() !=0)
        {
            for (int cnt=0; cnt < cursor2.getCount(); cnt++)
            {

                JSONObject json = new JSONObject();
                try {
                    json.put("TaxName1",cursor2.getString(cursor2.getColumnIndex("TaxName")));
                    String TaxName=cursor2.getString(cursor2.getColumnIndex("SalesTax"));
                    if(TaxName.isEmpty())
                    {
                        json.put("Tax1","0.00");
                    }
                    else
                    {
                        json.put("Tax1",cursor2.getString(cursor2.getColumnIndex("SalesTax")));
                    }
                    String ab=cursor2.getString(cursor2.getColumnIndex("Inclusive"));
                    if(ab.equals("true"))
                    {
                        json.put("Inclusive","1");
                    }
                    else
                    {
                        json.put("Inclusive","0");
                    }
                    json.put("TaxName2",cursor2.getString(cursor2.getColumnIndex("TaxName2")));
                    String TaxName2=cursor2.getString(cursor2.getColumnIndex("Tax2"));
                    if(TaxName2.isEmpty())
                    {
                        json.put("Tax2","0.00");
                    }
                    else
                    {
                        json.put("Tax2",cursor2.getString(cursor2.getColumnIndex("Tax2")));
                    }

                    String ab1=cursor2.getString(cursor2.getColumnIndex("Inclusive2"));
                    if(ab1.equals("true"))
                    {
                        json.put("Inclusive2","1");
                    }
                    else
                    {
                        json.put("Inclusive2","0");
                    }

                    json.put("TaxName3",cursor2.getString(cursor2.getColumnIndex("TaxName3")));
                    String TaxName3=cursor2.getString(cursor2.getColumnIndex("Tax3"));
                    if(TaxName3.isEmpty())
                    {
                        json.put("Tax3","0.00");
                    }
                    else
                    {
                        json.put("Tax3",cursor2.getString(cursor2.getColumnIndex("Tax3")));
                    }

                    String ab2=cursor2.getString(cursor2.getColumnIndex("Inclusive3"));
                    if(ab2.equals("true"))
                    {
                        json.put("Inclusive3","1");
                    }
                    else
                    {
                        json.put("Inclusive3","0");
                    }

                    json.put("TaxType",cursor2.getString(cursor2.getColumnIndex("TaxType")));
                    PaymentArry.put(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor2.moveToNext();
            }
        }
        JSONObject jsonrem = new JSONObject();
        try {
            System.out.println(PaymentArry);
            jsonrem.put("Taxes", PaymentArry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = jsonrem.toString();
    }
    /**
     * Builds the Payments JSON from the quote's payment rows, sending IsDeleted "true" as "1" and
     * anything else as "0"; with no quote or no payments the array is empty.
     */
    public void paymentData() {

        Log.e("paymentData", "paymentData");
        JSONArray PaymentArry = new JSONArray();

        Cursor cursor3;
        Cursor cur=dataBaseHandler.getSalesQuotesValue();
        String QuoteId="";
        if(cur.getCount()!=0)
        {
            QuoteId=cur.getString(cur.getColumnIndex("QuoteID"));
        }
        cursor3 = dataBaseHandler.getSOPaymentsValue2(QuoteId);
        if (cursor3.getCount() !=0)
        {
            for (int cnt=0; cnt < cursor3.getCount(); cnt++)
            {
                JSONObject json = new JSONObject();
                try {
                    json.put("PaymentAmount",cursor3.getString(cursor3.getColumnIndex("PaymentAmount")));
                    json.put("PaymentMethod", cursor3.getString(cursor3.getColumnIndex("PaymentMethod")));
                    json.put("PaymentDate",cursor3.getString(cursor3.getColumnIndex("PaymentDate")));
                    json.put("Notes",cursor3.getString(cursor3.getColumnIndex("Notes")));
                    json.put("CreatedDate",cursor3.getString(cursor3.getColumnIndex("CreatedDate")));
                    String ab=cursor3.getString(cursor3.getColumnIndex("IsDeleted"));
                    if(ab.equals("true"))
                    {
                        json.put("IsDeleted","1");
                    }
                    else
                    {
                        json.put("IsDeleted","0");
                    }
                    PaymentArry.put(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor3.moveToNext();
            }
        }
        JSONObject jsonrem = new JSONObject();
        try {
            System.out.println(PaymentArry);
            jsonrem.put("Payments", PaymentArry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml = jsonrem.toString();
        System.out.println("Payment Data");
    }



    /**
     * Reads the saved user name, with "user" as the default when the key is missing.
     */
    private void loadSavedPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RecurringInvoiceNew.this);
        username = sharedPreferences.getString("user", "user");

    }

    /**
     * Opens an edit dialog for the tapped line by its code: Service and Time have their own
     * dialogs, and any other code except Expense uses the product dialog. Each dialog's delete
     * removes index pos from all seven lists and each save rewrites that index; both end in
     * calculate.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int clickedItem, long id) {
        pos = clickedItem;
        if (ProductCode[pos].equals("Service")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.service_dialog_edit);
            dialogoption.setTitle(R.string.Service);

            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            final EditText taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
            // Values are shown with the user's decimal separator and read back with commas turned
            // into dots.
            seramount.setText(Productprice[pos].replace(".",invformat));
            sername.setText(ProductName[pos]);
            taxname.setText(ProductTax[pos].replace(".",invformat));

            Button button = (Button) dialogoption.findViewById(R.id.doneservedit);
            Button delbutton = (Button) dialogoption.findViewById(R.id.deleteservedit);
            delbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    dialogoption.dismiss();
                    calculate(v.getContext());
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String edtamount = seramount.getText().toString().trim().replace(",",".");
                    double b=0;
                    if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        b = (Double.parseDouble(taxname.getText().toString().replace(",",".")));
                    }
                    if (b<=100){
                    if (!(edtamount.equals(""))) {
                        productprice.set(pos,edtamount);
                        productname.set(pos,sername.getText().toString().trim());
                        // Blank or "0" tax keeps the amount as the total; otherwise total = amount
                        // + amount × tax / 100, e.g. 80 with tax 5 gives 84. Quantity is not part
                        // of a service total.
                        if (taxname.getText().toString().equals("") || taxname.getText().toString().equals("0")) {
                            producttotal.set(pos,edtamount);
                            producttax.set(pos,"0");
                        } else {
                            producttax.set(pos,taxname.getText().toString().replace(",","."));
                            Float taxone = Float.valueOf(edtamount) * Float.valueOf(taxname.getText().toString().replace(",",".")) / 100;
                            Float total = Float.valueOf(edtamount) + taxone;
                            producttotal.set(pos,String.valueOf(total));
                        }
                        calculate(v.getContext());
                        dialogoption.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                    }
                } else if (b>100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                }
                }
            });

            dialogoption.show();
        } else if (ProductCode[pos].equals("Time")) {

            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.time_dialog_edit);
            dialogoption.setTitle(R.string.Time);

            final EditText timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            final EditText timeqty = (EditText) dialogoption.findViewById(R.id.Time_qty);
            final EditText minqty = (EditText) dialogoption.findViewById(R.id.min_qty);
            final EditText timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
            timeamount.setText(Productprice[pos].replace(".",invformat));
            timenotes.setText(ProductName[pos]);

            //split on dot and comma
            String[] separated = Quantity[pos].split("[,.]");
            // Quantities stored by the time dialog look like "3.5": the whole part goes to hours
            // and the fraction is turned back into minutes, .5 × 60 = 30; "2.25" gives 2 hours and
            // 15 minutes.
            String wh = separated[0];
            String mnts = separated[1].replace(",",".");
            String floatmts = "." + mnts;
            float fmnts = Float.parseFloat(floatmts);
            //to calculate minutes
            Float dd = (fmnts) * 60;
            Integer realise = Math.round(dd);
            Log.e("Minutes are after caclulateis:  ", "" + realise);
            minqty.setText(realise.toString());
            Log.e("Quantity positionis;", "DD" + Quantity[pos]);
            timeqty.setText(wh.replace(".",invformat));

            Button button = (Button) dialogoption.findViewById(R.id.donetimeedit);
            Button delbutton = (Button) dialogoption.findViewById(R.id.deletetimeedit);
            delbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    dialogoption.dismiss();
                    calculate(v.getContext());
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String timepamount = timeamount.getText().toString().trim().replace(",",".");
                    String timeqnty = timeqty.getText().toString().trim().replace(",",".");
                    String mntsqnty = minqty.getText().toString().trim().replace(",",".");
                    // Rate plus hours or minutes is required; minutes are converted and rounded to
                    // two decimals as in onTimeClick before the hours are added.
                    if ((!timepamount.equals("")) && ((!timeqnty.isEmpty()) || (!mntsqnty.isEmpty()))) {

                        Float timequantity = 0.0f;
                        if (!minqty.getEditableText().toString().trim().isEmpty()) {
                            Float qty = Float.parseFloat(minqty.getEditableText().toString().trim().replace(",","."));
                            qty = qty / 60;
                            timequantity = qty;
                        }
                        double roundOff = (Math.round(timequantity * 100.0)) / 100.0;
                        timequantity = (float) roundOff;
                        Log.e("TimeHour quantity is: ", "" + timequantity);
                        if (!timeqnty.isEmpty()) {
                            Float qty = Float.parseFloat(timeqnty);
                            timequantity += qty;
                        }
                        String timeqn = timequantity.toString();
                        Log.e("Update timeqnty", "timeqnty :" + timeqn);
                        productprice.set(pos,timepamount);
                        productname.set(pos,timenotes.getText().toString().trim());
                        productqty.set(pos,timeqn);
                        // Total is hours × rate and the tax is fixed at "0", as for new time
                        // lines.
                        producttotal.set(pos,String.valueOf(Float.valueOf(timeqn) * Float.valueOf(timepamount)));
                        producttax.set(pos,"0");
                        calculate(v.getContext());
                        dialogoption.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialogoption.show();

        } else if (!ProductCode[pos].equals("Expense") && !ProductCode[pos].equals("Time")
                && !ProductCode[pos].equals("Service")) {
            final Dialog dialogedit = new Dialog(this);
            dialogedit.setContentView(R.layout.product_edit_dialog);
            dialogedit.setTitle("Product");
            final EditText edproductqty = (EditText) dialogedit.findViewById(R.id.product_dialogqty);
            final EditText protaxname = (EditText) dialogedit.findViewById(R.id.service_tax);
            final EditText productPriceToChange = (EditText) dialogedit.findViewById(R.id.pricechange);
            edproductqty.setText(Quantity[pos]);
            productPriceToChange.setText(Productprice[pos].replace(".",invformat));
            protaxname.setText(ProductTax[pos].replace(".",invformat));
            Button button = (Button) dialogedit.findViewById(R.id.doneproductedit);
            Button delbutton = (Button) dialogedit.findViewById(R.id.delproductedit);
            delbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    dialogedit.dismiss();
                    calculate(v.getContext());
                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bt is the zero floor for the price, bu1 the tax and bb the price; a price
                    // above 0, a tax up to 100 and a non-empty quantity are required, each with
                    // its own toast.
                    double bu1 = 0, bt = 0, bb = 0;
                    if (!protaxname.getText().toString().trim().equalsIgnoreCase("")) {
                        bu1 = Double.parseDouble(protaxname.getText().toString().replace(",","."));
                    }
                    if ((!productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase(""))) {
                        bb = Double.parseDouble(productPriceToChange.getText().toString().replace(",","."));
                    }
                    if (bb > bt && (!productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase(""))) {
                    if (bu1<=100) {
                        String bb11 = protaxname.getText().toString().trim().replace(",",".");
                        String bb22 = edproductqty.getText().toString().trim();
                        String bb33 = productPriceToChange.getText().toString().trim().replace(",",".");

                        if (edproductqty.getText().toString().trim().isEmpty()) {
                            Toast.makeText(getApplicationContext(), R.string.PleaseEnterQuantity, Toast.LENGTH_SHORT).show();
                        } else {
                            productqty.set(pos,bb22);
                            if (protaxname.getText().toString().equals("") || protaxname.getText().toString().equals("0")) {
                                producttax.set(pos,"0");
                                productprice.set(pos,bb33);
                                Float total = Float.valueOf(bb33)* Float.valueOf(bb22);
                                System.out.println("item 1234 :" + total);
                                producttotal.set(pos,String.valueOf(total));
                            } else {
                                producttax.set(pos,bb11);
                                productprice.set(pos,String.valueOf(bb33));
                                // Total is price × quantity plus the tax percent of that: price
                                // 20, quantity 3 and tax 5 give 60 + 3 = 63.
                                Float taxone = Float.valueOf(Float.valueOf(bb33))* Float.valueOf(bb22) * Float.valueOf(bb11)/ 100;
                                Float total = (Float.valueOf(bb33)* Float.valueOf(bb22)) + taxone;
                                System.out.println("item 123 :" + total);
                                producttotal.set(pos,String.valueOf(total));
                            }
                            calculate(v.getContext());
                            dialogedit.dismiss();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                }
                }
            });
            dialogedit.show();
        }
    }
    /**
     * Transport.send blocks on network I/O, so it runs off the main thread. Failures are only
     * printed; the caller is never told whether the message was sent.
     *
     * Sends one prebuilt mail message off the main thread.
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
                // Only the first message passed is sent; a failure is printed and the task still
                // finishes normally.
                Transport.send(messages[0]);

            } catch (MessagingException e) {
                e.printStackTrace();

            }
            return null;
        }
    }


    /**
     * Builds the session and message on the calling thread and hands only the network send to
     * SendMailTask; address or encoding errors are printed and nothing is sent.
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

    /**
     * The message comes from a fixed sender, goes to the given address with a fixed copy address,
     * and carries a plain-text body.
     */
    private Message createMessage(String email, String subject, String messageBody, Session session) throws
            MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@invoicedesk.example", "InvoiceDesk"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("staff@devteam.example", "staff@devteam.example"));

        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    /**
     * SMTP with authentication and STARTTLS; host, port and user come from system properties when
     * they are set and from the defaults written here otherwise, and the password from
     * passwordmail.
     */
    private Session createSessionObject() {
        Properties properties = new Properties();

        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
        properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));

        return Session.getInstance(properties, new javax.mail.Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(System.getProperty("mail.smtp.user", "info@invoicedesk.example"), passwordmail);
            }
        });
    }

    /**
     * Stricter than isValidEmail: word characters, dots and hyphens before the @, then dot-ended
     * labels and a final label of 2 to 4 letters in any case, so a domain ending in a two-letter
     * label passes and one ending in a six-letter label fails.
     */
    public static boolean isValid(String email) {
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);

        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Opens the device messaging app with a fixed recipient and body instead of sending directly;
     * without such an app a toast is shown.
     */
    protected void sendSMS() {
        Log.i("Send SMS", "");
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);

        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", new String("123456"));
        smsIntent.putExtra("sms_body", "Thank you ");

        try {
            startActivity(smsIntent);
            Log.i("Finished sending SMS...", "");
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reports a server or parsing failure by mail, with the store id, the user's email and the
     * problem text; the network task calls it from its error paths.
     */
    public void mMail(String problem) {
        eid = "android@devteam.example";
        String[] TO = {eid, "info@invoicedesk.example"};
        eSubject = "InvoiceDesk";
        eMesage = "Sync Problem  from Store-ID: " + store + "\n" + "User email-id. is " + emailid + "\n" + "Problem on sync  : " + problem + "\n" + "InvoiceDesk Regards,\nInvoiceDesk Team\nwww.invoicedesk.example" + "\n";
        sendMail(eid, eSubject, eMesage);
    }

    /**
     * Applies the language saved under key_name5 in the MyLang preferences, or en_us, to this
     * app's resources. The locale matters beyond display: many checks here compare widget text
     * with getResources().getString(...), and the stage codes PE, PR and CP are found that way.
     */
    public void setlang() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyLang", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        lang = pref.getString("key_name5", null); //2nd argument is the default value if not set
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
     * Picker for the profile start date, opened on today with no range check; the pick is written
     * in MM/dd/yyyy to the label and to tx_startdate, which is saved and posted.
     */
    public void startSync() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                tv_startdate.setText(dateFormatter.format(newDate.getTime()));
                tx_startdate = tv_startdate.getText().toString().trim();
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        fromDatePickerDialog.show();
    }

    /**
     * Picker for the profile end date, opened on today with no range check; the pick goes to the
     * label and to tx_enddate.
     */
    public void startSyncend() {
        Calendar newCalendar = Calendar.getInstance();
        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                tv_enddate.setText(dateFormatter.format(newDate.getTime()));
                tx_enddate = tv_enddate.getText().toString().trim();
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog.show();
    }

    /**
     * Loads store and customer details for the post by fixed column positions, then starts
     * QuoteMailTask with five empty mail values that become FROM, TO, CC, MSUBJECT and NOTES.
     * Offline only a toast is shown.
     */
    public void savetoserver() {
        if (isOnline()) {
            loadSavedPreferences();
            Cursor cur = dataBaseHandler.getSettings(store);
            if (cur.getCount() != 0) {
                // Reading by position ties this code to the settings table's column order; the
                // trailing notes name the columns.
                emailId = cur.getString(2);//email
                storeNm = cur.getString(3);//storename
                phoneNo = cur.getString(4);//mobile
                Url = cur.getString(5);
                street = cur.getString(6);
                city = cur.getString(7);
                state = cur.getString(8);
                country = cur.getString(9);//country
                zipCode = cur.getString(10);//zipcode
                taxName = cur.getString(12);//taxname
                curNm = cur.getString(14);//currency name
            }
            // The customer columns are read by position as well, from company name through
            // shipping country and the customer sync id.
            Cursor customer = dataBaseHandler.getCustomerValue(app.getCustomerID());
            if (customer.getCount() != 0) {
                companyName = customer.getString(3);
                cEmail1 = customer.getString(5);
                cPhoneNo = customer.getString(6);
                active = customer.getString(8);
                billAdd = customer.getString(9);
                billCity = customer.getString(10);
                billState = customer.getString(11);
                billZip = customer.getString(12);
                billCountry = customer.getString(13);
                shipAdd = customer.getString(14);
                shipCity = customer.getString(15);
                shipState = customer.getString(16);
                shipZip = customer.getString(17);
                shipCountry = customer.getString(18);
                CCustSyncId = customer.getString(37);
            }
            QuoteMailTask quoteMailTask = new QuoteMailTask();
            quoteMailTask.execute("", "", "", "", "");
        } else {
            if (!isOnline()) {
                Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The toolbar up arrow finishes and opens the menu screen in a fresh task, without clearing
     * the shared product fields the way onBackPressed does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                Intent myintent = new Intent(getBaseContext(), SlidemenuActivity.class);
                myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myintent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void totalCalulation() {
    }
    /**
     * Posts the profile to the invoice detail endpoint for the current language and applies the
     * returned sync ids to local rows. A network or encoding error dismisses the dialog, cancels
     * the task and mails the error; a cancelled AsyncTask runs onCancelled instead of
     * onPostExecute, so no navigation follows.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.reccurringprofile);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            HttpPost httppost = null;
            // A new client for each post; the failure paths in onPostExecute shut its connection
            // manager down.
            httpClient = new DefaultHttpClient();
            // es, zh, fr, de, ru and it have their own endpoint getters; any other saved language,
            // and no saved language, use the default one.
            if (lang != null) {
                if (lang.equals("es")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_es());
                } else if (lang.equals("zh")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_chi());

                } else if (lang.equals("fr")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_fr());

                } else if (lang.equals("de")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_de());

                } else if (lang.equals("ru")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_ru());

                } else if (lang.equals("it")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_it());

                } else {
                    httppost = new HttpPost(appurl.getInvoicedetail());

                }
            } else {
                httppost = new HttpPost(appurl.getInvoicedetail());
            }
            try {
                // stage still holds the localized label here, because Quotesavetask changed only
                // its own params copy, so the label is mapped again below; an unknown label is
                // sent as it is.
                Log.e("input is goinig here", "((((((((((((((((((((");
                // Map the localized stage label to its server code
                if (stage.equals(getResources().getString(R.string.pending))) {

                    stage = "PE";
                } else if (stage.equals(getResources().getString(R.string.processing))) {

                    stage = "PR";
                } else if (stage.equals(getResources().getString(R.string.completed))) {

                    stage = "CP";

                }
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("Action", "Recurring"));

                nameValuePairs.add(new BasicNameValuePair("QuoteID", Quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo", Invoiceno));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", user));
                nameValuePairs.add(new BasicNameValuePair("Subject", subject));
                nameValuePairs.add(new BasicNameValuePair("Stage", stage));
                nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
                nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
                nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                nameValuePairs.add(new BasicNameValuePair("StartDate", tx_startdate));
                nameValuePairs.add(new BasicNameValuePair("EndDate", tx_enddate));
                // freqmode is the code set by the frequency spinner: "0" weekly, "1" monthly, "2"
                // yearly, "3" daily.
                nameValuePairs.add(new BasicNameValuePair("Frequency", freqmode));
                nameValuePairs.add(new BasicNameValuePair("PaymentMode", "1"));
                nameValuePairs.add(new BasicNameValuePair("RIDate", ""));
                nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
                nameValuePairs.add(new BasicNameValuePair("StoreAddress", street));
                nameValuePairs.add(new BasicNameValuePair("StoreState", state));
                nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
                nameValuePairs.add(new BasicNameValuePair("StoreCountry", country));
                nameValuePairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                nameValuePairs.add(new BasicNameValuePair("CustId", app.getCustomerID()));
                nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
                nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
                nameValuePairs.add(new BasicNameValuePair("BillingAddress", billAdd));
                nameValuePairs.add(new BasicNameValuePair("BillingCity", billCity));
                nameValuePairs.add(new BasicNameValuePair("BillingState", billState));
                nameValuePairs.add(new BasicNameValuePair("BillingZipCode", billZip));
                nameValuePairs.add(new BasicNameValuePair("BillingCountry", billCountry));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                nameValuePairs.add(new BasicNameValuePair("ShippingCity", shipCity));
                nameValuePairs.add(new BasicNameValuePair("ShippingState", shipState));
                nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
                nameValuePairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
                nameValuePairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
                nameValuePairs.add(new BasicNameValuePair("Terms", term));
                nameValuePairs.add(new BasicNameValuePair("Description", discription));
                nameValuePairs.add(new BasicNameValuePair("PONumber", ponumber));
                Log.e("gateway is here going","!!!!"+isPaymentGatwaySelected );
                nameValuePairs.add(new BasicNameValuePair("Gateway", isPaymentGatwaySelected));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                nameValuePairs.add(new BasicNameValuePair("Discount", discountmain));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                nameValuePairs.add(new BasicNameValuePair("SubTotal", stsubtotal));
                // Balanced equals the grand total because Received is "0.00" for a new profile.
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Balanced", grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Received", recieve));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("CreateDate", defDate));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                // Both dates are sent in MM/dd/yyyy whatever format the form shows.
                if (dateformat.equals("dd/MM/yyyy")) {
                    nameValuePairs.add(new BasicNameValuePair("DueDate", FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim())));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("DueDate", dueDate.getText().toString().trim()));


                }
                if (dateformat.equals("dd/MM/yyyy")) {
                    nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim())));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", edpaydate.getText().toString().trim()));
                }
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
                nameValuePairs.add(new BasicNameValuePair("SYMBOL", currencyvalue));
                nameValuePairs.add(new BasicNameValuePair("SQSyncId", ""));
                String invoiceproducts = "";
                // Joins the first 30 product records; each already ends in '|', so the server
                // receives them as one '|'-separated string.
                for (int i = 0; i < 30; i++) {
                    if (Products[i] != null) {

                        invoiceproducts = invoiceproducts + Products[i];
                    }

                }
                nameValuePairs.add(new BasicNameValuePair("QuoteProducts", invoiceproducts));
                // The JSON strings built by taxData, serviceAndTimeDataMail, customjsonMail,
                // paymentData and onRestart are sent as form fields.
                nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
                // The five task arguments map to FROM, TO, CC, MSUBJECT and NOTES; savetoserver
                // passes all five empty.
                nameValuePairs.add(new BasicNameValuePair("TO", arg0[1]));
                nameValuePairs.add(new BasicNameValuePair("FROM", arg0[0]));
                nameValuePairs.add(new BasicNameValuePair("CC", arg0[2]));
                nameValuePairs.add(new BasicNameValuePair("MSUBJECT", arg0[3]));
                nameValuePairs.add(new BasicNameValuePair("NOTES", arg0[4]));
                // The attachment and file name fields are sent empty.
                nameValuePairs.add(new BasicNameValuePair("Attachment1", ""));
                nameValuePairs.add(new BasicNameValuePair("Attachment2", ""));
                nameValuePairs.add(new BasicNameValuePair("Attachment3", ""));

                nameValuePairs.add(new BasicNameValuePair("FileName1",""));
                nameValuePairs.add(new BasicNameValuePair("FileName2", ""));
                nameValuePairs.add(new BasicNameValuePair("FileName3", ""));

                System.out.println(nameValuePairs);
                Log.e("pairs are going here","::::"+nameValuePairs);


                Log.e("Attachment1", "");
                Log.e("Attachment1", "");
                Log.e("Attachment2", "");
                Log.e("file1",""+"");
                Log.e("file2",""+"");
                Log.e("file3",""+"");

                // The form is encoded as UTF-8, as the other recurring requests do;
                // UnsupportedEncodingException is caught separately below.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                // The body is read line by line and rejoined with newlines before the JSON parse
                // in onPostExecute.
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
                mMail(String.valueOf(e));
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
                mMail(String.valueOf(e));

            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
                mMail(String.valueOf(e));
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                this.cancel(true);
                mMail(String.valueOf(e));

            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            // On a success code of "200" each return array updates the matching local rows to sync
            // status "I" with the server's ids: settings expiry, customers, products, quotes,
            // quote products and expenses. A missing array throws JSONException, which mails the
            // error, shuts the client down and skips the navigation.
            proDialog.dismiss();
            Log.e("Result is", "result" + result);
            try {
                // The pending images are cleared from MyApp before the reply is parsed, whatever
                // it holds.
                finalimg = "";
                app.setStringimage(null);
                JSONObject obj = new JSONObject(result);
                String successflag = obj.getString("success");
                System.out.println(successflag);
                if (successflag.equals("200")) {
                    System.out.println("yes");
                    JSONArray arr = obj.getJSONArray("SettingReturn");
                    int length = arr.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject b1 = arr.getJSONObject(i);
                        String Sexpdate = b1.getString("ExpDate");
                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, Sexpdate);
                        System.out.println("updateExpdate :" + updateExpdate);
                    }
                }
                if (successflag.equals("200")) {
                    System.out.println("yes");
                    JSONArray arr = obj.getJSONArray("CustomerReturn");
                    int length = arr.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject b1 = arr.getJSONObject(i);
                        String customerID = b1.getString("CustID");
                        String CustSyncID = b1.getString("CustSyncID");
                        Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID, "I", customerID);
                        System.out.println("Email cust upResult :" + upResult);
                    }
                }
                if (successflag.equals("200")) {
                    System.out.println("yes");
                    JSONArray arr = obj.getJSONArray("ProductReturn");
                    int length = arr.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject b1 = arr.getJSONObject(i);
                        String ProductID = b1.getString("ProductID");
                        String ProdSyncID = b1.getString("ProdSyncID");
                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, ProdSyncID, "I", ProductID);
                        System.out.println("Email Prod upResult :" + upResult);
                    }
                }
                if (successflag.equals("200")) {
                    System.out.println("yes");
                    JSONArray arr = obj.getJSONArray("SalesQuoteReturn");
                    int length = arr.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject b1 = arr.getJSONObject(i);
                        String QuoteID = b1.getString("QuoteID");
                        String SQSyncID = b1.getString("SQSyncID");
                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID, "I", QuoteID);
                        System.out.println("Email Salesquotes upResult :" + upResult);
                    }
                }
                if (successflag.equals("200")) {
                    System.out.println("yes");
                    JSONArray arr = obj.getJSONArray("QuoteProductReturn");
                    int length = arr.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject b1 = arr.getJSONObject(i);
                        String QuoteProductID = b1.getString("QuoteProductID");
                        String QPSyncID = b1.getString("QPSyncID");
                        Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPSyncID, "I", QuoteProductID);
                        System.out.println("Email QuoteProducts upResult :" + upResult);
                    }
                }
                if (successflag.equals("200")) {
                    System.out.println("yes");
                    JSONArray arr = obj.getJSONArray("ExpenseReturn");
                    int length = arr.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject b1 = arr.getJSONObject(i);
                        String ExpenseID = b1.getString("ExpenseID");
                        String ExpenseSyncID = b1.getString("ExpenseSyncID");
                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, ExpenseSyncID, "I", ExpenseID);
                        System.out.println("Email Expensemaster upResult :" + upResult);
                    }
                }
                System.out.println(successflag);
                if (successflag.equals("200")) {
                    System.out.println("yes");
                    Toast.makeText(getBaseContext(), "Save Successfully", Toast.LENGTH_SHORT).show();

                    String message = getResources().getString(R.string.invoicemail) + " " + app.getUsermail();

                    // An SMS follows only when check holds "Yes"; the text is the invoicemail
                    // resource with the customer's email.
                    if (check.equals("Yes")) {
                        sendSMS(mobno, message);


                    }
                    // From an expense the recurring list opens with the expense extras; otherwise
                    // this screen finishes and the list opens in a cleared task.
                    if (exp1.equals("Expense")) {
                        Intent intent = new Intent(context, Reccuring_list.class);
                        intent.putExtra("expense", expense);
                        intent.putExtra("expid", expid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    } else {
                        finish();
                        Intent intent = new Intent(context, Reccuring_list.class);
                        intent.putExtra("expense", "abc");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    }
                } else {
                    System.out.println("no");

                    // A reply other than "200" shuts the client down and asks the user to try
                    // again.
                    httpClient.getConnectionManager().shutdown();
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                mMail(String.valueOf(e));
                httpClient.getConnectionManager().shutdown();
            }

        }
    }


	// Reads back the saved quote, stores its images, then mails it or resets the form
    class Quotesavetask extends AsyncTask<String, Integer, String> {



        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle("Saving Profile");
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        /**
         * Runs the local insert off the main thread while saveimg_calc waits on get().
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                // The next number is the last QuoteNo plus one, e.g. 1005 gives 1006; with no
                // quotes the field default 1001 is used. A non-numeric QuoteNo throws, which
                // cancels the save.
                Cursor cursor = dataBaseHandler.getSalesQuotesNumber();
                if (cursor.getCount() != 0) {
                    Invoiceno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
                    System.out.println("Invoiceno :" + Invoiceno);
                    int invno = Integer.parseInt(Invoiceno) + 1;
                    invoiceno = String.valueOf(invno);
                    System.out.println("invoiceno :" + invoiceno);
                }


                // status label to status code: PE, PR, CP
                if (params[1].equals(getResources().getString(R.string.pending))) {
                    params[1] = "PE";
                } else if (params[1].equals(getResources().getString(R.string.processing))) {
                    params[1] = "PR";
                } else if (params[1].equals(getResources().getString(R.string.completed))) {
                    params[1] = "CP";

                }

                // Both dates are stored in MM/dd/yyyy whatever format the views show.
                if (dateformat.equals("dd/MM/yyyy")) {
                    CreateDate = FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
                } else {
                    CreateDate = edpaydate.getText().toString().trim();
                }

                if (dateformat.equals("dd/MM/yyyy")) {
                    DueDate = FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim());
                } else {
                    DueDate = dueDate.getText().toString().trim();
                }
                // Attachment paths are joined with ",,", e.g. "/sdcard/a.pdf,,null,,null" when
                // only the first slot is filled.
                String attachedFiles = firstFilePath + ",,"
                        + secondFilePath + ",," + thirdFilePath;
                Log.e("is Payment Delete", "::::::::::" + isPaymentGatwaySelected);
                // getfields must run before the insert so the custom values sit in their label's
                // slots.
                getfields();
                // Positional insert: the ten task params come first, followed by store, dates,
                // customer details, sync values, currency, the recurring start, frequency and end,
                // the due date, the gateway flag, tax settings, attachments, custom labels and
                // values, the customer tax number and company id.
                Long result = dataBaseHandler.insertIntoSalesQuotesTable(invoiceno, params[0], params[1], params[2], params[3],
                        params[4], params[5], params[6], params[7], params[8], params[9], store, "",
                        CreateDate, user, defDate, salesOrderStatus, cusName, cusEmail, cusZipcode, order, syncstatus, synctype, syncid, currencyvalue, tx_startdate, freqmode, tx_enddate, "1", DueDate, isPaymentGatwaySelected, "false", ponumber, "false", user, defDate, taxname, inclusive, taxname2, salestax2, inclusive2, taxname3, salestax3, inclusive3, taxtype, attachedFiles, stgcus1, stgcus2, stgcus3, stgcus4, addcustxt1, addcustxt2, addcustxt3, addcustxt4, "false", "", "", "", "", "", "", custTax, getcompid, "0");
                System.out.println("save result :" + result);

            } catch (Exception e) {

                Log.e("", "Error connecting to Server " + e.toString());
                // On error the dialog closes and the task is cancelled, so onPostExecute does not
                // run.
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
			// Runs after saveimg_calc has returned. Reads the newest quote back, builds its
			// display number, stores attached images against it, then either posts to the server
			// for save and mail or clears the form.
			proDialog.dismiss();
			try {
				Cursor cursor = dataBaseHandler.getSalesQuotesValue();
				if (cursor.getCount() != 0) {
					Quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
					Invoiceno=cursor.getString(cursor.getColumnIndex("QuoteNo"));
					System.out.println("Quoteid :" + Quoteid);
					// A SuperAdmin gets the creating user's code as prefix when that user is
					// found, else "QO" when SyncType is "O" and "QW" otherwise; other users get
					// their own usercode, e.g. "AB" and 1006 give "AB1006".
					if(logintype.equals("SuperAdmin")){
						String createdby=cursor.getString(cursor.getColumnIndex("CreatedBy"));
						Cursor user1 =  dataBaseHandler.getUserQuoteNo(store,user,createdby) ;
						if(user1.getCount() !=0){
							String usercode=user1.getString(user1.getColumnIndex("UserCode"));
							quoteno=usercode+cursor.getString(cursor.getColumnIndex("QuoteNo"));
						}else {


							 if (cursor.getString(cursor.getColumnIndex("SyncType")).equals("O")){
								quoteno = "QO" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
							}else{

								 quoteno = "QW" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
							 }
						}

					}else {
						quoteno=usercode+cursor.getString(cursor.getColumnIndex("QuoteNo"));
					}

					imgstr = app.getStringimage();

					System.out.println("imgstr :" + imgstr);

					if (imgstr != null) {
						// Images are stored only here, in slot order, with null slots skipped.
						for (int i = 0; i < app.getStringimage().length - 1; i++) {

							Log.e("invoice create form","invoice :"+imgstr[i]);
							if (imgstr[i] != null) {
								Long result4= dataBaseHandler.insertIntoSalesQuotesImgTable(imgstr[i],Quoteid);
								System.out.println("result4 :" + result4);
							}
						}
					}
					// paramaction is already "SaveAndMail" when the save-and-mail button started
					// the save, because this callback runs after that click handler returns.
					if (paramaction.equals("SaveAndMail")) {
						savetoserver();
					} else {
						if(exp1.equals("Expense")){

							Intent in=new Intent(context,Invoice_List.class);
							in.putExtra("expense",expense);
							in.putExtra("expid",expid);
							in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(in);

						}

						// Clears images and attachments and recreates the arrays and lists at
						// their starting sizes so the next entry starts empty.
						imgstr=new String[8];
						bitmap=new Bitmap[8];
						app.stringimage=new String[5];
						app.stringimage=new String[5];

						// When statusSaveAction is false the form is cleared and the activity
						// finishes; otherwise the screen stays open with a cleared form for
						// another entry.
						if(statusSaveAction == false){
							Log.e("Save   is Called: ", "!!!!!!");
							comp.setTextColor(Color.parseColor("#000000"));
							comp.setText("Select Customer");
							iv.setVisibility(View.VISIBLE);
							// New calendars make the create date today, and
							// updateLabelDueDateFirstTime then sets the due date 30 days out.
							myCalendar = Calendar.getInstance();
							dueDateCalender = Calendar.getInstance();
							updateLabel();
							updateLabelDueDateFirstTime();
							custxt1.setText("");
							custxt2.setText("");
							custxt3.setText("");
							custxt4.setText("");
							edsubject.setText("");
							edponumber.setText("");
							stagespin.setAdapter(dataAdapter1);
							termspin.setAdapter(dataAdapter2);
							subtotal.setText(getResources().getString( R.string.defaultvalue));
							eddiscounttotal.setText("");
							edshiptotal.setText("");
							Grandtotal.setText(getResources().getString( R.string.defaultvalue));
							app.setBitmap(new Bitmap[0]);
							app.setStringimage(new String[0]);
							app.setImage(false);
							mylinear1.removeAllViews();
							adapter1.clear();
							adapter1.setNotifyOnChange(true);
							// The markers go back to their no-line and no-customer values, so the
							// save check refuses until both are chosen again.
							productval="xy";
							cusval="800000";
							ProductName = new String[200];
							ProductCode = new String[200];
							Productprice = new String[200];
							ProductTax = new String[200];
							Producttotal = new String[200];
							productcode=new ArrayList<String>();
							productid=new ArrayList<String>();
							productname=new ArrayList<String>();
							productqty=new ArrayList<String>();
							producttax=new ArrayList<String>();
							productprice=new ArrayList<String>();
							producttotal=new ArrayList<String>();
							price = new String[200];
							Productid = new String[200];
							Quantity = new String[200];
							Discount = new String[200];
							Products = new String[200];
							Products1 = new String[200];
							servicename=new ArrayList<String>();
							serviceamount=new ArrayList<String>();
							servicetax=new ArrayList<String>();
							serviceqty=new ArrayList<String>();
							servicetotalamount=new ArrayList<String>();
							servicetype=new ArrayList<String>();
							listView.setAdapter(null);
							adapter1.clear();
							item1 = null;
							rowItems1.removeAll(productid);
							rowItems1.removeAll(productname);
							rowItems1.removeAll(productprice);
							rowItems1.removeAll(productqty);
							rowItems1.removeAll(producttotal);
							rowItems1.removeAll(producttax);

							firstAttachFile.setVisibility(View.GONE);
							secondAttachFile.setVisibility(View.GONE);
							thirdAttachFile.setVisibility(View.GONE);

							firstFileString = "";
							secondFileString = "";
							thirdFileString = "";
							firstFileName = "";

							secondFilePath = "";
							thirdFilePath = "";

							firstFilePath = null;
							secondFilePath = null;
							thirdFilePath = null;
							finish();

						}
						else {
							custxt1.setText("");
							custxt2.setText("");
							custxt3.setText("");
							custxt4.setText("");
							Log.e("Save and new is Called: ", "!!!!!!");
							comp.setTextColor(Color.parseColor("#000000"));
							comp.setText(getResources().getString( R.string.SelectCustomer));
							iv.setVisibility(View.VISIBLE);
							myCalendar = Calendar.getInstance();
							dueDateCalender = Calendar.getInstance();
							updateLabel();
							updateLabelDueDateFirstTime();
							edsubject.setText("");
							edponumber.setText("");
							stagespin.setAdapter(dataAdapter1);;
							termspin.setAdapter(dataAdapter2);
							subtotal.setText(getResources().getString( R.string.defaultvalue));
							eddiscounttotal.setText("");
							edshiptotal.setText("");
							Grandtotal.setText(getResources().getString( R.string.defaultvalue));
							app.setBitmap(new Bitmap[0]);
							app.setStringimage(new String[0]);
							app.setImage(false);
							mylinear1.removeAllViews();
							adapter1.clear();
							adapter1.setNotifyOnChange(true);
							productval="xy";
							cusval="800000";
							ProductName = new String[200];
							ProductCode = new String[200];
							Productprice = new String[200];
							ProductTax = new String[200];
							Producttotal = new String[200];
							price = new String[200];
							Productid = new String[200];
							Quantity = new String[200];
							Discount = new String[200];
							Products = new String[200];
							Products1 = new String[200];
							servicename=new ArrayList<String>();
							serviceamount=new ArrayList<String>();
							servicetax=new ArrayList<String>();
							serviceqty=new ArrayList<String>();
							servicetotalamount=new ArrayList<String>();
							servicetype=new ArrayList<String>();
							listView.setAdapter(null);
							adapter1.clear();
							rowItems1.clear();
							rowItems1.removeAll(productcode);
							rowItems1.removeAll(productid);
							rowItems1.removeAll(productname);
							rowItems1.removeAll(productprice);
							rowItems1.removeAll(productqty);
							rowItems1.removeAll(producttotal);
							rowItems1.removeAll(producttax);
							productcode=new ArrayList<String>();
							productid=new ArrayList<String>();
							productname=new ArrayList<String>();
							productqty=new ArrayList<String>();
							producttax=new ArrayList<String>();
							productprice=new ArrayList<String>();
							producttotal=new ArrayList<String>();
							item1 = null;

							firstAttachFile.setVisibility(View.GONE);
							secondAttachFile.setVisibility(View.GONE);
							thirdAttachFile.setVisibility(View.GONE);

							firstFileString = "";
							secondFileString = "";
							thirdFileString = "";
							firstFileName = "";

							secondFilePath = "";
							thirdFilePath = "";

							firstFilePath = null;
							secondFilePath = null;
							thirdFilePath = null;

						}
					}
				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(),
							R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				proDialog.dismiss();

				e.printStackTrace();
			}
		}
    }


    /**
     * Shows a loading dialog and, once the empty background step returns, loads this store user's
     * terms into termlist and termlistid. termlist is the list the term adapter wraps, so the new
     * rows appear once the adapter is refreshed, as onResume does when it reattaches it.
     */
    class QuoteDropdown extends AsyncTask<String, Integer, String> {



        @Override

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceForm);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {


            // Nothing runs in the background; the terms are read on the main thread in
            // onPostExecute.
            return result;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {


        }



        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();

            try {
                Cursor cursor = dataBaseHandler.getTermsValue(store, user);
                if (cursor.getCount() != 0) {

                    for (int i = 0; i < cursor.getCount(); i++) {
                        termlist.add(cursor.getString(cursor.getColumnIndex("Terms")));
                        termlistid.add(cursor.getString(cursor.getColumnIndex("TermID")));
                        cursor.moveToNext();
                    }
                }

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }

        }
    }



    // Loads the store's saved payment gateway settings from the server.
    class StartDialogBoxForSelection extends AsyncTask<String, Integer, String> {



        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.setting);
            proDialog.setMessage(getResources().
                    getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        /**
         * Asks the gateway endpoint for this store's settings with Action GET; errors dismiss the
         * dialog and cancel, so onPostExecute is skipped.
         */
        @Override
        protected String doInBackground(String... arg0) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());

            try {

                List<NameValuePair> nameValuePairs;

                nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("Action", "GET"));

                Log.e("pairs are going here", "" + nameValuePairs);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }
                reader.close();

                result = builder.toString();
                Log.e("@@@@ restult for payment Gateways is", "" + result);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                cancel(true);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                cancel(true);


            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                Log.e("@@@@ error payment Gateways is", "" + result);
                cancel(true);


            } catch (Exception e) {
                proDialog.dismiss();
                cancel(true);
            }

            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            // For each row of the Table array the four gateway fields are copied and
            // paymentGatewaySetting opens the chooser, so the chooser opens once per returned row;
            // a reply other than "200" does nothing.
            proDialog.dismiss();
            System.out.println("on post" + result);
            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(result);
                String success = jsonObj.getString("success");

                if (success.equals("200")) {
                    JSONArray array = jsonObj.getJSONArray("Table");

                    int numberOfItemsInArray = array.length();

                    for (int i = 0; i < numberOfItemsInArray; i++) {
                        JSONObject objects = array.getJSONObject(i);

                        Gateway = objects.getString("PaymentGateway");
                        emailIDGateway = objects.getString("EmailIDGateway");
                        loginIDGateway = objects.getString("LoginIDGateway");
                        transctionKeyGateway = objects.getString("TransactionKey");


                        paymentGatewayID = objects.getString("PaymentGateway");

                        paymentGatewaySetting();

                    }
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                Log.e("onPostExecute Method is run", "catch Exception is going here");
                httpClient.getConnectionManager().shutdown();


            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }



    // Saves the selected payment gateway settings on the server.
    class AddPaymentGateWay extends AsyncTask<String, Integer, String> {



        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().
                    getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        /**
         * Sends the chosen gateway id with the email, login and key fields, Action SET; fields for
         * the gateways not chosen go with their last loaded values.
         */
        @Override
        protected String doInBackground(String... arg0) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());

            try {
                List<NameValuePair> nameValuePairs;


                nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("Action", "SET"));
                nameValuePairs.add(new BasicNameValuePair("PaymentGateway", paymentGatewayID));
                nameValuePairs.add(new BasicNameValuePair("EmailIDGateway", emailIDGateway));
                nameValuePairs.add(new BasicNameValuePair("LoginIDGateway", loginIDGateway));
                nameValuePairs.add(new BasicNameValuePair("TransactionKey", transctionKeyGateway));

                Log.e("to add the value pairs ", "" + result);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();

                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                cancel(true);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                cancel(true);


            } catch (IOException e) {
                e.printStackTrace();
                Log.e("00Exception to send", "" + result);
                proDialog.dismiss();
                cancel(true);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }


            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);

            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(result);
                String success = jsonObj.getString("success");

                System.out.println(success);
                // On "200" the local PaymentGateway setting is updated and the section rebuilt, so
                // the new checkbox or setup link shows at once.
                if (success.equals("200")) {
                    System.out.println(success);
                    if (success.equals("200")) {
                        Boolean upResult;
                        upResult = dataBaseHandler.UpdatePaymentSettings(store, paymentGatewayID);
                        System.out.println("upResult :" + upResult);
                        System.out.println("yes");
                        Toast.makeText(context, R.string.gatewaysavesuccessfully, Toast.LENGTH_SHORT).show();
                        addDynmicallyOnlinePayment();

                    } else {
                        if (!isOnline()) {
                            Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
            }


        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }
}
