/*
 * Shows an invoice as the basis of a recurring profile, lets the user edit its lines, dates and
 * frequency, then stores the quote in the local database and posts the profile to the server. The
 * lines live in parallel lists filled from Intent extras or from the saved Bundle. onResume copies
 * those lists into same-named arrays, reruns calculate and rebuilds the list view. New lines
 * arrive through the shared MyApp instance, which list screens and the time dialog fill before
 * onRestart appends them. Saving runs Quotesavetask to completion, then productData,
 * serviceAndTimeData, paymentData and taxData, and finally QuoteMailTask, which applies the sync
 * ids the server returns.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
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

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that serves as its own click listener for the home, date, product, service and save
 * views, dispatched by view id in onClick. It is also the item listener for the line list, where a
 * tap opens the edit dialog matching the line's code. Its fields are shared state between
 * onCreate, the lifecycle callbacks, the dialog listeners and the two AsyncTask subclasses, whose
 * doInBackground methods read and write several of them from a worker thread.
 */
public class Reccuring_detail extends Activity implements OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * The mail credentials are static, read from the mail.smtp.user and mail.smtp.password system
	 * properties once, when the class is initialized. Later changes to those properties therefore
	 * do not reach createSessionObject. ccto is added as the CC recipient of every message that
	 * createMessage builds.
	 */
	private static final String appD = "", usernamemail = System.getProperty("mail.smtp.user", "info@exampleco.example"),
			ccto = "cc@vendor.example", passwordmail = System.getProperty("mail.smtp.password", "");

	/**
	 * Static counters that index sntid (service and time deletions) and qpid (product deletions).
	 * Because they are static, they keep counting across instances of this screen for as long as
	 * the process lives. This class only increments them: each delete handler stores a PnEId at
	 * the current count and then adds one.
	 */
	static int serviceDeleteCount, productDeleteCount;

	/**
	 * Screen-wide text state. Most of these hold Intent extras read in onCreate. Others come from
	 * loadPreferences (store, user, currency, invformat, thoushand, place, dateformat, getcompid)
	 * or from the settings and customer rows read in savetoserver. The rest come from the payload
	 * builders (taxservice, finalservice, paymentxml, finalcustom), whose results QuoteMailTask
	 * posts as form fields.
	 */
	String Inventory, Invoiceno, Quoteid, Stock, Url, VendorID,
			actualProductPrice, addreq, balance, billingadd, cadd, cadd2,
			camount, ccategory, cdate, cdiscount, cdiscription, cexpirydate,
			cgranttotal, city, cmail, cname, cnotes, comp, companyname,
			costPrice, country, cpayrcv, cphone, cproductamount,
			cproductcode, cproductname, cqty, cquotestage, cquoteterms,
			createdDate, cshiptotal, csub, csubtotal, ctaxper, ctaxtotal,
			cterms, ctotal, ctotalepnse, curNm, currency, currencyValue,
			currencyval, cusfield1, cusfield1value, cusfield2,
			cusfield2value, cusfield3, cusfield3value, cusfield4,
			cusfield4value, cusid, custTax, custname, customerid, czipcode,
			dateformat, defDate, dueDate, eMesage, eSubject, eid, email,
			emailId, endeddate, filePathName, finalcustom, finalimg,
			finalservice, firstFilePath, freq, freqmode, frequency, getcompid,
			getmeasurement, inclusive, inclusive2, inclusive3, invformat,
			invoiceid, isPaymentGatwaySelected, modifiedDate, newstock,
			paybalance, paymentxml, pdescription, phone, phoneNo, place,
			ponumber, prodSyncId, prodimage, productPriceToShow, quantity,
			quoteId, quoteid, quoteno, recDelete, recive, result,
			salesOrderDate, salespersonname, secondFilePath, sqSyncId, stage,
			startdate, state, stock, store, storeNm, street, subject, symbol,
			tax2, tax3, taxAmount, taxName, taxName2, taxName3, taxamntname,
			taxamount, taxservice, taxtype, term, thirdFilePath, thoushand,
			total, tx_endDate, tx_startdate, user, userid, username, zipCode;

	/**
	 * Recreated on every onResume call around a fresh rowItems list, so rows never pile up across
	 * refreshes.
	 */
	invoiceproductlistviewadapter adapter;
	Context con1;
	LinearLayout cuslinear, ldiscount, lship, ltax, mylinear, saveimgli;
	ArrayAdapter<String> dataAdapter4;
	DataBaseHandler dataBaseHandler;
	SimpleDateFormat dateFormatter;
	/**
	 * edquantity, edtax and productPriceToChange point into the quantity dialog that onRestart
	 * builds. They are reassigned each time that dialog is created, and the dialog's button
	 * listeners read them when tapped.
	 */
	EditText eddiscount, edponumber, edquantity, edtax, edterm, loginID,
			paypalSelectionEditText, productPriceToChange, tvcquotetermdis;
	ImageButton edit, more, proadd, saveimg;
	DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
	Button home, prolinear, servlinear, timelinear;
	HttpClient httpClient;
	/**
	 * pos is the row index stored by onItemClick and read later by the edit dialogs' listeners.
	 * size is the line count (Productqty.size()) that bounds the loops in onResume and calculate,
	 * and it is reset after every add or delete. list is a running count of added items, mirrored
	 * into app through setList.
	 */
	int list, pos, prono, size;
	ListView listView;
	ProgressDialog proDialog, proDialog1;
	float quan;
	/**
	 * Display models for the list view, rebuilt from the line arrays in onResume.
	 */
	List<invoice_product_model> rowItems;
	TableRow taxRow1, taxRow2, taxRow3;
	TextView taxname, taxname2, taxname3, tvbalance, tvcdiscount,
			tvcgranttotal, tvcmail, tvcshiptotal, tvcsubtotal, tvctaxper,
			tvctaxper2, tvctaxper3, tvenddate, tvrecieved, tvstartdate, tvtax;
	/**
	 * Frequency picker. Its adapter is built in onCreate with the invoice's current frequency
	 * listed first, and its listener turns the selected label into freqmode.
	 */
	Spinner tvfrequency;

	/**
	 * Quote number used when no quote exists locally. Quotesavetask replaces it with the stored
	 * QuoteNo plus one, so a stored 1042 gives 1043, and QuoteMailTask sends it as QuoteNo.
	 */
	String invoiceno = "1001";
	String companyName = "", cEmail1 = "", cPhoneNo = "", active = "",
			billAdd = "", billCity = "", billState = "", billZip = "",
			billCountry = "", shipAdd = "", shipCity = "", shipState = "",
			shipZip = "", shipCountry = "", CCustSyncId = "";
	String expenses = "Expense";
	/**
	 * These collect the PnEId of each deleted line: sntid for service and time lines, qpid for
	 * product lines. Each is indexed by its static delete counter and has 200 slots.
	 */
	public String[] sntid = new String[200], qpid = new String[200];
	/**
	 * Chooses the branch in Quotesavetask. "clone" inserts a new quote row; any other value
	 * updates the existing quote identified by quoteId. This class does not reassign it.
	 */
	String clonevar = "clone";
	String payrecived = "0.00";
	/**
	 * Order status passed to UpdateSalesQuotesInvoice in Quotesavetask's update branch. There "PA"
	 * becomes "PP" when the grand total text differs from the received text.
	 */
	String order = "UP";
	/**
	 * Sent as the Received form field by QuoteMailTask.
	 */
	String recieve = "0.00";
	/**
	 * Set to "service" when the service list or the time dialog is used, and back to "s" when
	 * onRestart appends a Service or Time line.
	 */
	String service = "s";
	float toatlAmount = 0;

	/**
	 * One id per line, kept index-aligned with the other Product* lists. The delete handlers copy
	 * the removed line's entry into sntid or qpid before removing it.
	 */
	List<String> PnEId = new ArrayList<String>();

	NumberFormat format = NumberFormat.getInstance();
	List<String> freqlist = new ArrayList<String>();
	/**
	 * Per-type line lists that serviceAndTimeData rebuilds from scratch at save time, using the
	 * line arrays. servicetotalamount also collects totals in onRestart.
	 */
	List<String> servicename = new ArrayList<String>(),
			serviceamount = new ArrayList<String>(),
			serviceqty = new ArrayList<String>(),
			servicetype = new ArrayList<String>();
	/**
	 * Custom field values read from the Intent and stored with the quote in Quotesavetask.
	 * saleTaxAmnt is sent as SalesTaxAmount and is not reassigned in this class.
	 */
	String addcustxt1 = "", addcustxt2 = "", addcustxt3 = "", addcustxt4 = "", saleTaxAmnt = "";

	/**
	 * timeStatus is false only after an entry passes validation through Save and New, which lets
	 * that handler reopen the time dialog. Any validation failure sets it to true, and so does
	 * every use of the plain Save button.
	 */
	boolean timeStatus = false, serviceStatus = false;

	/**
	 * Supplies the endpoint URL that QuoteMailTask posts to, through getInvoicedetail.
	 */
	App_Url appurl = App_Url.getInstance();
	List<String> servicetotalamount = new ArrayList<String>();
	/**
	 * Array mirrors of the Product* lists, used wherever code indexes lines by position. onResume
	 * resizes most of them to the list sizes. The delete handlers refill them as 200-slot arrays,
	 * which leaves null slots past the last line; the null checks in the loops skip those slots.
	 * products instead receives the pipe-terminated records built by productDataMail.
	 */
	public String[] productcode = new String[200],
			Producttotal = new String[200], pneid = new String[200],
			products = new String[200], ProductTax = new String[200],
			productid = new String[200], productname = new String[200],
			productqty = new String[200], Quantity = new String[200],
			producttax = new String[200], productnote = new String[200],
			quoteproductid = new String[200]; // required for delete product
	/**
	 * productprice and productgrandtotal follow the same resizing rules as the arrays above.
	 * ProductName is the copy of the names that productData and serviceAndTimeData read.
	 * Imagestring has eight slots.
	 */
	public String[] productprice = new String[200],
			productdiscount = new String[200],
			ProductName = new String[200],
			productgrandtotal = new String[200],
			Imagestring = new String[8];

	/**
	 * Parallel lists, one entry per invoice line at the same index in each. The add paths in
	 * onRestart and the delete handlers in onItemClick update each of these except Products and
	 * servicetax in one step, together with PnEId and Productgrandtotal. The arrays built from
	 * them in onResume rely on that alignment.
	 */
	List<String> Productnote = new ArrayList<String>(),
			Productcode = new ArrayList<String>(),
			Products = new ArrayList<String>(),
			Productid = new ArrayList<String>(),
			Productname = new ArrayList<String>(),
			Productqty = new ArrayList<String>(),
			Producttax = new ArrayList<String>(),
			Productprice = new ArrayList<String>(),
			QuoteProductid = new ArrayList<String>(), // required for delete
														// product
			servicetax = new ArrayList<String>();

	/**
	 * Eight image views, one per stored image slot shown in onCreate. A slot stays null when its
	 * image string is null.
	 */
	SingleShotImageView[] imageView = new SingleShotImageView[8];
	Context context = this;
	final int maxProductCount = 30;
	/**
	 * Process-wide shared instance. It carries a selected customer, product, service or time entry
	 * between screens and into this Activity's onRestart.
	 */
	MyApp app = MyApp.getInstance();
	/**
	 * notes is passed as the notes value of each expense row that serviceAndTimeData inserts.
	 * inventory starts as "false" and is overwritten from the product row in productData.
	 */
	String custId = "", notes = "", inventory = "false";
	/**
	 * Result of the update branch in Quotesavetask, read by its onPostExecute.
	 */
	boolean updateResult = false;
	/**
	 * Line totals including line tax, one per line. calculate sums them into the subtotal.
	 */
	List<String> Productgrandtotal = new ArrayList<String>();
	/**
	 * Spinner labels for the frequency picker, filled in onCreate.
	 */
	List<String> categories = new ArrayList<String>();
	/**
	 * End date chosen in the end-date picker. startSynced resets it to the current moment each
	 * time the picker opens.
	 */
	Calendar newEndDate = Calendar.getInstance();

	/**
	 * Builds the screen. It opens the database and loads display preferences. It reads the invoice
	 * from Intent extras, or from the saved Bundle when the extras carry neither customer name nor
	 * email. It normalizes money strings to two decimals, fills the tax, subtotal, shipping,
	 * discount and grand total views, orders the frequency spinner and wires the listeners. The
	 * onResume that follows turns the line lists into rows and recomputes the totals.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.recurring_detail);

		// The opened handler is kept for every later query. onRestart, productData, the payload
		// builders and both tasks all use it.
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler = dataBaseHandler.open();
		tvenddate = (TextView) findViewById(R.id.enddated);
		tvenddate.setOnClickListener(this);
		tvfrequency = (Spinner) findViewById(R.id.frequency1);

		try {

			// Must run before any view is filled, because currency, invformat, thoushand, place
			// and dateformat feed every amount and date shown below.
			loadPreferences();

			// Both formats use MM/dd/yyyy with Locale.US, so digits and field order do not vary
			// with the device locale. dateFormatter formats the dates picked in startSync and
			// startSynced. defDate is today's date; it is used as the created and modified date of
			// saved rows and sent as CreateDate.
			dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			SimpleDateFormat dateFormDt = new SimpleDateFormat("MM/dd/yyyy",
					Locale.US);
			defDate = dateFormDt.format(new Date());
			Intent intent = getIntent();
			cname = intent.getStringExtra("cname");
			System.out.println("Invoice_Detail cname :" + cname);
			quoteno = intent.getStringExtra("quoteno");
			startdate = intent.getStringExtra("startdate");
			endeddate = intent.getStringExtra("endeddate");
			frequency = intent.getStringExtra("frequency");
			cmail = intent.getStringExtra("cmail");
			cadd = intent.getStringExtra("cadd");
			cadd2 = intent.getStringExtra("cadd2");
			sqSyncId = intent.getStringExtra("sqSyncId");
			cphone = intent.getStringExtra("cphone");
			csub = intent.getStringExtra("csub");
			cquotestage = intent.getStringExtra("cquotestage");
			cquoteterms = intent.getStringExtra("cquoteterms");

			invoiceid = intent.getStringExtra("invoiceid");
			// Each line arrives at the same index across these list extras. They replace the empty
			// lists that the fields were initialized with.
			Productcode = intent.getStringArrayListExtra("Productcode");
			PnEId = intent.getStringArrayListExtra("PnEId");
			Productnote = intent.getStringArrayListExtra("Productnote");
			Productname = intent.getStringArrayListExtra("Productname");
			Productqty = intent.getStringArrayListExtra("Productqty");
			Producttax = intent.getStringArrayListExtra("Producttax");
			Productprice = intent.getStringArrayListExtra("Productprice");
			Productid = intent.getStringArrayListExtra("Productid");
			Productgrandtotal = intent
					.getStringArrayListExtra("Productgrandtotal");
			QuoteProductid = intent.getStringArrayListExtra("QuoteProductid");
			csubtotal = intent.getStringExtra("csubtotal");
			cshiptotal = intent.getStringExtra("cshiptotal");
			ctaxper = intent.getStringExtra("ctaxper");
			cgranttotal = intent.getStringExtra("cgranttotal");
			quoteid = intent.getStringExtra("quoteid");
			quoteId = intent.getStringExtra("quote");
			userid = intent.getStringExtra("userid");
			cdate = intent.getStringExtra("cdate");
			paybalance = intent.getStringExtra("paybalance");
			cdiscount = intent.getStringExtra("cdiscount");
			cdiscription = intent.getStringExtra("cdiscription");
			cusid = intent.getStringExtra("cusid");
			balance = intent.getStringExtra("balance");
			recive = intent.getStringExtra("recived");
			prono = Integer.valueOf(intent.getStringExtra("prono"));
			taxName = intent.getStringExtra("taxname");
			inclusive = intent.getStringExtra("inclusive");
			taxName2 = intent.getStringExtra("taxname2");
			tax2 = intent.getStringExtra("tax2");
			inclusive2 = intent.getStringExtra("inclusive2");
			taxName3 = intent.getStringExtra("taxname3");
			tax3 = intent.getStringExtra("tax3");
			inclusive3 = intent.getStringExtra("inclusive3");
			taxtype = intent.getStringExtra("taxtype");
			term = intent.getStringExtra("term");
			filePathName = intent.getStringExtra("filePath");
			isPaymentGatwaySelected = intent
					.getStringExtra("isPaymentGatwaySelected");
			dueDate = intent.getStringExtra("dueDate");
			salesOrderDate = intent.getStringExtra("salesOrderDate");
			czipcode = intent.getStringExtra("czipcode");
			custTax = intent.getStringExtra("custTax");
			currencyValue = intent.getStringExtra("currencyValue");
			ponumber = intent.getStringExtra("ponumber");
			cusfield1 = intent.getStringExtra("cusfield1");
			cusfield2 = intent.getStringExtra("cusfield2");
			cusfield3 = intent.getStringExtra("cusfield3");
			cusfield4 = intent.getStringExtra("cusfield4");
			addcustxt1 = intent.getStringExtra("cusfield1value");
			addcustxt2 = intent.getStringExtra("cusfield2value");
			addcustxt3 = intent.getStringExtra("cusfield3value");
			addcustxt4 = intent.getStringExtra("cusfield4value");

			// Normalizes amounts to two decimals before display, so "12.5" becomes "12.50". Empty
			// shipping, tax and discount values stay empty here; calculate later turns them into
			// "0.00". Subtotal and grand total are formatted without that emptiness check. A value
			// that fails to parse stops the block, leaving it and the values after it as received.
			try {

				if (!cshiptotal.equals("")) {
					cshiptotal = String.format("%.2f",
							Float.valueOf(cshiptotal));
				}

				if (!ctaxper.equals("")) {
					ctaxper = String.format("%.2f", Float.valueOf(ctaxper));
				}

				if (!cdiscount.equals("")) {
					cdiscount = String.format("%.2f", Float.valueOf(cdiscount));
				}

				csubtotal = String.format("%.2f", Float.valueOf(csubtotal));
				cgranttotal = String
						.format("%.2f", Float.valueOf(cgranttotal));

			} catch (Exception e) {
				e.printStackTrace();
			}

			saveimgli = (LinearLayout) findViewById(R.id.saveimg);
			saveimgli.setOnClickListener(this);

			timelinear = (Button) findViewById(R.id.lineartime_list1);
			timelinear.setOnClickListener(this);

			// restore the state saved in onSaveInstanceState when the intent carries no data
			if (cmail == null && cname == null) {
				cname = savedInstanceState.getString("cname");
				quoteno = savedInstanceState.getString("quoteno");
				startdate = savedInstanceState.getString("startdate");
				endeddate = savedInstanceState.getString("endeddate");
				frequency = savedInstanceState.getString("frequency");

				cname = savedInstanceState.getString("cname");
				cname = savedInstanceState.getString("cname");
				cmail = savedInstanceState.getString("cmail");
				cadd = savedInstanceState.getString("cadd");
				cadd2 = savedInstanceState.getString("cadd2");

				cphone = savedInstanceState.getString("cphone");
				csub = savedInstanceState.getString("csub");
				cquotestage = savedInstanceState.getString("cquotestage");
				cquoteterms = savedInstanceState.getString("cquoteterms");
				invoiceid = savedInstanceState.getString("invoiceid");
				// These keys match the ones written by onSaveInstanceState. A key that was not
				// written there comes back as null from the Bundle.
				Productcode = savedInstanceState
						.getStringArrayList("Productcode");
				Productname = savedInstanceState
						.getStringArrayList("Productname");
				Productqty = savedInstanceState.getStringArrayList("Productqty");
				Productprice = savedInstanceState
						.getStringArrayList("Productprice");
				Producttax = savedInstanceState.getStringArrayList("Producttax");
				Productid = savedInstanceState.getStringArrayList("Productid");

				Productgrandtotal = savedInstanceState
						.getStringArrayList("Productgrandtotal");
				QuoteProductid = savedInstanceState
						.getStringArrayList("QuoteProductid");
				csubtotal = savedInstanceState.getString("csubtotal");
				cshiptotal = savedInstanceState.getString("cshiptotal");
				ctaxper = savedInstanceState.getString("ctaxper");
				cgranttotal = savedInstanceState.getString("cgranttotal");
				quoteid = savedInstanceState.getString("quoteid");
				quoteId = savedInstanceState.getString("quoteId");
				userid = savedInstanceState.getString("userid");
				cdate = savedInstanceState.getString("cdate");
				cdiscount = savedInstanceState.getString("cdiscount");
				cdiscription = savedInstanceState.getString("cdiscription");
				cusid = savedInstanceState.getString("cusid");
				balance = savedInstanceState.getString("balance");
				paybalance = savedInstanceState.getString("paybalance");

				recive = savedInstanceState.getString("recive");
				prono = savedInstanceState.getInt("prono");
				taxName = savedInstanceState.getString("taxname");
				inclusive = savedInstanceState.getString("inclusive");
				taxName2 = savedInstanceState.getString("taxname2");
				tax2 = savedInstanceState.getString("tax2");
				inclusive2 = savedInstanceState.getString("inclusive2");
				taxName3 = savedInstanceState.getString("taxname3");
				tax3 = savedInstanceState.getString("tax3");
				inclusive3 = savedInstanceState.getString("inclusive3");
				taxtype = savedInstanceState.getString("taxtype");
				term = savedInstanceState.getString("term");
				filePathName = savedInstanceState.getString("filePath");
				isPaymentGatwaySelected = savedInstanceState
						.getString("isPaymentGatwaySelected");
				dueDate = savedInstanceState.getString("dueDate");
				czipcode = savedInstanceState.getString("czipcode");
				custTax = savedInstanceState.getString("custTax");
				currencyValue = savedInstanceState.getString("currencyValue");
				ponumber = savedInstanceState.getString("ponumber");
				cusfield1 = savedInstanceState.getString("cusfield1");
				cusfield2 = savedInstanceState.getString("cusfield2");
				cusfield3 = savedInstanceState.getString("cusfield3");
				cusfield4 = savedInstanceState.getString("cusfield4");
				addcustxt1 = savedInstanceState.getString("cusfield1value");
				addcustxt2 = savedInstanceState.getString("cusfield2value");
				addcustxt3 = savedInstanceState.getString("cusfield3value");
				addcustxt4 = savedInstanceState.getString("cusfield4value");
			}
			Toast.makeText(this,
					getResources().getString(R.string.reccuringwebmessage),
					Toast.LENGTH_LONG).show();

			// size starts as the number of lines received. It bounds the row and total loops until
			// the next add or delete changes it.
			size = Productqty.size();

			tvstartdate = (TextView) findViewById(R.id.startdated);
			tvstartdate.setOnClickListener(this);
			cuslinear = (LinearLayout) findViewById(R.id.xlinear);
			cuslinear.setOnClickListener(this);

			prolinear = (Button) findViewById(R.id.linearpro_list);
			prolinear.setOnClickListener(this);

			servlinear = (Button) findViewById(R.id.linearserv_list);
			servlinear.setOnClickListener(this);

			tvcmail = new TextView(this);
			tvcmail = (TextView) findViewById(R.id.txt_invoice_mail);
			// Customer block: name, two address lines and email, one per line. onRestart replaces
			// this text when another customer is picked.
			tvcmail.setText(cname + "\n" + cadd + "\n" + cadd2 + "\n" + cmail);

			tvbalance = (TextView) findViewById(R.id.txt_invoice_balance);

			tvrecieved = (TextView) findViewById(R.id.txt_invoice_recieved);

			taxRow1 = (TableRow) findViewById(R.id.tax1);
			taxRow2 = (TableRow) findViewById(R.id.tax2);
			taxRow3 = (TableRow) findViewById(R.id.tax3);

			taxname = (TextView) findViewById(R.id.txt_qt_salestaxname);

			taxname2 = (TextView) findViewById(R.id.txt_qt_salestaxname2);

			taxname3 = (TextView) findViewById(R.id.txt_qt_salestaxname3);

			tvctaxper = (TextView) findViewById(R.id.txt_invoice_salestax);

			tvctaxper2 = (TextView) findViewById(R.id.txt_invoice_salestax2);

			tvctaxper3 = (TextView) findViewById(R.id.txt_invoice_salestax3);

			try {

				// Each tax label gets "(%):" after its name. An empty tax value shows a zero whose
				// decimal point is replaced by invformat, so invformat "," gives "0,00". Other
				// values go through FormatList.numberformat with the currency prefix.
				taxname.setText(taxName + "(%):");
				taxname2.setText(taxName2 + "(%):");
				taxname3.setText(taxName3 + "(%):");

				if (ctaxper.isEmpty() || ctaxper.equals(null)) {
					tvctaxper.setText(currency + " "
							+ "0.00".replace(".", invformat));
				} else {
					tvctaxper.setText(currency
							+ " "
							+ FormatList.numberformat(ctaxper, invformat,
									thoushand, place));
				}

				if (tax2.isEmpty() || tax2.equals(null)) {
					tvctaxper2.setText(currency + " "
							+ "0.00".replace(".", invformat));
				} else {
					tvctaxper2.setText(currency
							+ " "
							+ FormatList.numberformat(tax2, invformat,
									thoushand, place));
				}

				if (tax3.isEmpty() || tax3.equals(null)) {
					tvctaxper3.setText(currency + " "
							+ "0.00".replace(".", invformat));
				} else {
					tvctaxper3.setText(currency
							+ " "
							+ FormatList.numberformat(tax3, invformat,
									thoushand, place));
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Frequency codes are "0" Weekly, "1" Monthly, "2" Yearly and "3" Daily. The current
			// frequency is placed first because a spinner starts on position 0, so it appears
			// selected, and the selection listener then sets freqmode from it.
			if (frequency.equals("0")) {
				freq = getResources().getString(R.string.Weekly);
				categories.add(getResources().getString(R.string.Weekly));
				categories.add(getResources().getString(R.string.Monthly));
				categories.add(getResources().getString(R.string.Yearly));
				categories.add(getResources().getString(R.string.Daily));
				dataAdapter4 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, categories);
			} else if (frequency.equals("1")) {
				freq = getResources().getString(R.string.Monthly);
				categories.add(getResources().getString(R.string.Monthly));
				categories.add(getResources().getString(R.string.Weekly));
				categories.add(getResources().getString(R.string.Yearly));
				categories.add(getResources().getString(R.string.Daily));
				dataAdapter4 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, categories);
			} else if (frequency.equals("2")) {
				freq = getResources().getString(R.string.Yearly);
				categories.add(getResources().getString(R.string.Yearly));
				categories.add(getResources().getString(R.string.Daily));
				categories.add(getResources().getString(R.string.Weekly));
				categories.add(getResources().getString(R.string.Monthly));
				dataAdapter4 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, categories);
			} else if (frequency.equals("3")) {
				freq = getResources().getString(R.string.Daily);
				categories.add(getResources().getString(R.string.Daily));
				categories.add(getResources().getString(R.string.Weekly));
				categories.add(getResources().getString(R.string.Monthly));
				categories.add(getResources().getString(R.string.Yearly));
				dataAdapter4 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, categories);
			}

			try {
				tvstartdate.setText(startdate);
				tvenddate.setText(endeddate);
				// the dates sent and saved are the ones shown until a picker changes them
				tx_startdate = startdate;
				tx_endDate = endeddate;

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Container that receives the stored images added below.
			mylinear = (LinearLayout) findViewById(R.id.Lineartotal6);

			TextView tvcmail = new TextView(this);
			tvcmail = (TextView) findViewById(R.id.txt_invoice_mail);
			tvcmail.setText(cname + "\n" + cadd + "\n" + cadd2 + "\n" + cmail);

			home = (Button) findViewById(R.id.home);
			home.setOnClickListener(this);

			TextView tvcsubject = new TextView(this);
			tvcsubject = (TextView) findViewById(R.id.txt_invoice_subject);
			tvcsubject.setText(csub);

			TextView tvcstage = new TextView(this);
			tvcstage = (TextView) findViewById(R.id.invoice_date);

			// Only the dd/MM/yyyy preference converts the stored date through
			// FormatList.dateformat. Every other format shows cdate exactly as received.
			if (dateformat.equals("dd/MM/yyyy")) {
				tvcstage.setText(FormatList.dateformat(dateformat, cdate));
			} else {
				tvcstage.setText(cdate);
			}

			TextView tvc = new TextView(this);
			tvc = (TextView) findViewById(R.id.invoice_no);
			tvc.setText(getResources().getString(R.string.Invoice) + " "
					+ quoteno);

			final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Each non-null Base64 image string from the shared app is decoded and shown in a new
			// image view with 4-pixel padding. A string that does not decode leaves its view
			// without a bitmap.
			if (app.getStringimageDetail() != null
					&& app.getStringimageDetail().length != 0) {
				for (int i = 0; i < app.getStringimageDetail().length - 1; i++) {
					if (app.stringimageDetail[i] != null) {
						imageView[i] = new SingleShotImageView(
								getBaseContext());

						imageView[i].setLayoutParams(params);
						imageView[i].setPadding(4, 4, 4, 4);
						Bitmap myBitmap = StringToBitMap(app.stringimageDetail[i]);
						imageView[i].setImageBitmap(myBitmap);
						mylinear.addView(imageView[i]);

					}
				}
			}

			tvcsubtotal = (TextView) findViewById(R.id.txt_invoice_subtotal);
			System.out.println("csubtotal :" + csubtotal);
			try {

				// When the subtotal is null or empty, it falls back to a zero in the invoice's
				// decimal format. The shipping and discount views below follow the same rule.
				if (csubtotal != null && !csubtotal.equals("")) {
					tvcsubtotal.setText(currency
							+ " "
							+ FormatList.numberformat(csubtotal, invformat,
									thoushand, place));
				} else {
					tvcsubtotal.setText(currency + " "
							+ "0.00".replace(".", invformat));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			tvcshiptotal = (TextView) findViewById(R.id.txt_invoice_shiptotal);
			System.out.println("cshiptotal :" + cshiptotal);
			try {

				if (cshiptotal != null && !cshiptotal.equals("")) {
					tvcshiptotal.setText(currency
							+ " "
							+ FormatList.numberformat(cshiptotal, invformat,
									thoushand, place));
				} else {
					tvcshiptotal.setText(currency + " "
							+ "0.00".replace(".", invformat));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("125");
			// The terms box is filled with cdiscription. savetoserver reads its edited text back
			// into cdiscription before saving.
			tvcquotetermdis = (EditText) findViewById(R.id.txt_invoice_term);
			tvcdiscount = (TextView) findViewById(R.id.txt_invoice_discount);
			try {

				tvcquotetermdis.setText(cdiscription);
				if (cdiscount != null && !cdiscount.equals("")) {
					tvcdiscount
							.setText(currency
									+ " "
									+ FormatList.numberformat(cdiscount,
											invformat, thoushand, place));
				} else {
					tvcdiscount.setText(currency + " "
							+ "0.00".replace(".", invformat));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("ctaxper :" + ctaxper);
			tvctaxper = (TextView) findViewById(R.id.txt_invoice_salestax);
			try {

				if (ctaxper != null && !ctaxper.equals("")) {
					tvctaxper.setText(currency
							+ " "
							+ FormatList.numberformat(ctaxper, invformat,
									thoushand, place));
				} else {
					tvctaxper.setText(currency + " "
							+ "0.00".replace(".", invformat));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("127");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The grand total view is filled outside the large try block, so it is set even when an
		// earlier step threw. calculate overwrites it on every onResume.
		tvcgranttotal = (TextView) findViewById(R.id.txt_invoice_granttotal);
		try {

			if (cgranttotal != null) {
				tvcgranttotal
						.setText(currency
								+ " "
								+ FormatList.numberformat(cgranttotal,
										invformat, thoushand, place));
			} else {
				tvcgranttotal.setText(currency + " "
						+ "0.00".replace(".", invformat));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		listView = (ListView) findViewById(R.id.invoice_product_detail_list);
		// The adapter chosen by the frequency code above becomes the spinner's data source.
		dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		tvfrequency.setAdapter(dataAdapter4);
		tvfrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// map the selected frequency label to the code sent to the server
				String selected = parent.getItemAtPosition(position).toString();
				// The codes mirror the ones read in onCreate: Weekly "0", Monthly "1", Yearly "2",
				// Daily "3". A label matching none of the four leaves freqmode unchanged.
				if (selected.equals("Daily")) {
					freqmode = "3";
				} else if (selected.equals("Weekly")) {
					freqmode = "0";
				} else if (selected.equals("Yearly")) {
					freqmode = "2";
				} else if (selected.equals("Monthly")) {
					freqmode = "1";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// This replaces the Activity-level listener set on the button earlier, so a tap opens the
		// time dialog directly. onClick has no case for this id.
		timelinear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickTime();
			}
		});

		// This also replaces the earlier listener. Clearing the lists flag means onRestart only
		// refreshes the customer block on return and does not try to add a line.
		// FLAG_ACTIVITY_NO_HISTORY keeps the customer list off the back stack.
		cuslinear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				app.setLists(false);
				Intent customerIntent = new Intent(v.getContext(),
						Customer_List.class);
				customerIntent.putExtra("fromquote", "1");
				customerIntent.putExtra("redirect", "no");
				customerIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(customerIntent);
			}
		});

	}

	/**
	 * Opens the time-entry dialog. A valid entry becomes a pending "Time" line in app, with the
	 * rate as price, the hours as quantity and zero tax. The line is appended at once by calling
	 * onRestart directly. Save and New then reopens this dialog; Save does not.
	 */
	public void onClickTime() {

		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.time_dialogone);

		dialogoption.setTitle("Time");

		final EditText timeamount = (EditText) dialogoption
				.findViewById(R.id.Time_amount);
		final EditText timenotes = (EditText) dialogoption
				.findViewById(R.id.Time_notes);
		final EditText timequantity = (EditText) dialogoption
				.findViewById(R.id.hour_qty);
		final EditText minuteQuantity = (EditText) dialogoption
				.findViewById(R.id.minute_qty);
		Button btndone = (Button) dialogoption.findViewById(R.id.save);
		Button btndonenew = (Button) dialogoption.findViewById(R.id.saveandnew);

		btndonenew.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Starts false so that a valid entry reopens the dialog below. Each failed check
				// sets it back to true.
				timeStatus = false;
				Boolean amntstatus = (true), qtystatus = (true);

				// The rate is required, and at least one of the hours and minutes fields must be
				// filled.
				if (timeamount.getEditableText().toString().trim().isEmpty()) {
					amntstatus = false;
				}

				if (timequantity.getEditableText().toString().trim().isEmpty()
						&& minuteQuantity.getEditableText().toString().trim()
								.isEmpty()) {
					qtystatus = false;
				}

				if (amntstatus & qtystatus) {

					service = "service";

					dialogoption.dismiss();
					app.setProductcode("Time");

					// minutes converted to hours, rounded to two decimals
					double minuteHours = (!minuteQuantity.getEditableText()
							.toString().trim().isEmpty() ? Float
							.parseFloat(minuteQuantity.getEditableText()
									.toString().trim().replace(",", "."))
							: 0.0f) / 60.0f;
					// Minutes become hours rounded to two decimals. For example, 20 minutes is
					// 0.3333; times 100 that rounds to 33, giving 0.33.
					double roundedHours = Math.round(minuteHours * 100.0);

					// DecimalFormat follows the device locale and can write a comma. The next
					// lines turn that comma back into a dot before parsing.
					String fullAmountString = new DecimalFormat("##.##")
							.format((float) (roundedHours / 100.0));

					float hourFloat = !timequantity.getEditableText().toString()
							.trim().isEmpty() ? Float
							.parseFloat(timequantity.getEditableText()
									.toString().trim().replace(",", ".")) : 0.0f;

					// Worked example: 2 hours and 30 minutes give 0.5 + 2.0 = 2.5. The result is
					// written back into the hours field, so the quantity text read next includes
					// the minutes.
					Float totalHours = Float.parseFloat(fullAmountString
							.replace(",", ".")) + hourFloat;
					timequantity.setText(totalHours.toString());

					String timeAmountString = timeamount.getEditableText()
							.toString().trim().replace(",", "."),

					timeQuantityString = timequantity
							.getEditableText()
							.toString()
							.trim()
							.replace(",", ".");

					// The pending line has product id "2", quote product id "Time", an empty PnEId
					// and zero tax. Its price and total are rate times hours, so 40 × 2.5 = 100.0.
					// The notes text becomes the line name.
					app.setPneid("");
					app.setProductname(timenotes.getEditableText().toString()
							.trim());
					app.setProductnote("");
					app.setProductprice(timeAmountString);
					app.setQuoteproductid("Time");
					app.setSymbol(currencyval);

					app.setPrice(String.valueOf(Float.valueOf(timeAmountString)
							* Float.valueOf(timeQuantityString)));

					app.setProducttotal(String.valueOf(Float
							.valueOf(timeAmountString)
							* Float.valueOf(timeQuantityString)));

					app.setProductid("2");
					app.setQuantity(timeQuantityString);
					app.setQuoteproid(timenotes.getEditableText().toString()
							.trim());
					app.setProductTax("0");
					app.setTaxAmount("0");
					servicetax.add("0");
					// onRestart is called directly here, not by the system. With the flag set and
					// product code "Time", it appends the line to every list and calls onResume to
					// redraw.
					app.setLists(true);
					onRestart();
				} else if (amntstatus & !qtystatus) {
					timeStatus = true;
					Toast.makeText(getApplicationContext(),
							R.string.TotalHourisMandatory, Toast.LENGTH_SHORT)
							.show();
				} else if (!amntstatus & qtystatus) {
					timeStatus = true;
					Toast.makeText(getApplicationContext(),
							R.string.RateHourisMandatory, Toast.LENGTH_SHORT)
							.show();
				} else if (!amntstatus & !qtystatus) {
					timeStatus = true;
					Toast.makeText(getApplicationContext(),
							R.string.RateHourandtotalHourisMandatory,
							Toast.LENGTH_SHORT).show();
				}
				amntstatus = true;
				qtystatus = true;

				// "save and new" reopens the dialog after a successful entry
				if (!timeStatus) {
					onClickTime();
				}

			}
		});

		// Same validation and line building as Save and New. The difference is that timeStatus is
		// set to true up front, so the dialog is not reopened.
		btndone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				timeStatus = true;
				Boolean amntstatus = (true), qtystatus = (true);

				if (timeamount.getEditableText().toString().trim().isEmpty()) {
					amntstatus = false;
				}

				if (timequantity.getEditableText().toString().trim().isEmpty()
						&& minuteQuantity.getEditableText().toString().trim()
								.isEmpty()) {
					qtystatus = false;
				}

				if (amntstatus & qtystatus) {

					service = "service";

					dialogoption.dismiss();
					app.setProductcode("Time");

					// minutes converted to hours, rounded to two decimals
					double minuteHours = (!minuteQuantity.getEditableText()
							.toString().trim().isEmpty() ? Float
							.parseFloat(minuteQuantity.getEditableText()
									.toString().trim().replace(",", "."))
							: 0.0f) / 60.0f;
					double roundedHours = Math.round(minuteHours * 100.0);

					String fullAmountString = new DecimalFormat("##.##")
							.format((float) (roundedHours / 100.0));

					float hourFloat = !timequantity.getEditableText().toString()
							.trim().isEmpty() ? Float
							.parseFloat(timequantity.getEditableText()
									.toString().trim().replace(",", ".")) : 0.0f;

					Float totalHours = Float.parseFloat(fullAmountString
							.replace(",", ".")) + hourFloat;
					timequantity.setText(totalHours.toString());

					String timeAmountString = timeamount.getEditableText()
							.toString().trim().replace(",", "."),

					timeQuantityString = timequantity
							.getEditableText()
							.toString()
							.trim()
							.replace(",", ".");

					app.setPneid("");
					app.setProductname(timenotes.getEditableText().toString()
							.trim());
					app.setProductnote("");
					app.setProductprice(timeAmountString);
					app.setQuoteproductid("Time");
					app.setSymbol(currencyval);

					app.setPrice(String.valueOf(Float.valueOf(timeAmountString)
							* Float.valueOf(timeQuantityString)));

					app.setProducttotal(String.valueOf(Float
							.valueOf(timeAmountString)
							* Float.valueOf(timeQuantityString)));

					app.setProductid("2");
					app.setQuantity(timeQuantityString);
					app.setQuoteproid(timenotes.getEditableText().toString()
							.trim());
					app.setProductTax("0");
					app.setTaxAmount("0");
					servicetax.add("0");
					app.setLists(true);
					onRestart();
				} else if (amntstatus & !qtystatus) {
					Toast.makeText(getApplicationContext(),
							R.string.TotalHourisMandatory, Toast.LENGTH_SHORT)
							.show();
				} else if (!amntstatus & qtystatus) {
					Toast.makeText(getApplicationContext(),
							R.string.RateHourisMandatory, Toast.LENGTH_SHORT)
							.show();
				} else if (!amntstatus & !qtystatus) {
					Toast.makeText(getApplicationContext(),
							R.string.RateHourandtotalHourisMandatory,
							Toast.LENGTH_SHORT).show();
				}
				amntstatus = true;
				qtystatus = true;

			}
		});

		dialogoption.show();
	}

	/**
	 * Writes the values that onCreate restores when the Intent carries neither customer name nor
	 * email. The list casts rely on the fields holding ArrayList instances, which both their
	 * initializers and getStringArrayListExtra provide.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		outState.putString("cname", cname);
		outState.putString("cmail", cmail);
		outState.putString("quoteno", quoteno);
		outState.putString("startdate", startdate);
		outState.putString("endeddate", endeddate);
		outState.putString("frequency", frequency);

		outState.putString("cadd", cadd);
		outState.putString("cadd2", cadd2);

		outState.putString("cphone", cphone);
		outState.putString("csub", csub);
		outState.putString("cquotestage", cquotestage);
		outState.putString("cquoteterms", cquoteterms);
		outState.putString("invoiceid", invoiceid);
		outState.putStringArrayList("Productcode", (ArrayList<String>) Productcode);
		outState.putStringArrayList("Productid", (ArrayList<String>) Productid);
		outState.putStringArrayList("Productname", (ArrayList<String>) Productname);
		outState.putStringArrayList("Productqty", (ArrayList<String>) Productqty);
		outState.putStringArrayList("Producttax", (ArrayList<String>) Producttax);
		outState.putStringArrayList("Productprice",
				(ArrayList<String>) Productprice);
		outState.putStringArrayList("Productgrandtotal",
				(ArrayList<String>) Productgrandtotal);
		outState.putStringArrayList("QuoteProductid",
				(ArrayList<String>) QuoteProductid);
		outState.putString("csubtotal", csubtotal);
		outState.putString("cshiptotal", cshiptotal);
		outState.putString("ctaxper", ctaxper);
		outState.putString("cgranttotal", cgranttotal);
		outState.putString("quoteid", quoteid);
		outState.putString("quoteId", quoteId);
		outState.putString("userid", userid);
		outState.putString("cdate", cdate);
		outState.putString("paybalance", paybalance);
		outState.putString("cdiscount", cdiscount);
		outState.putString("cdiscription", cdiscription);
		outState.putString("cusid", cusid);
		outState.putString("balance", balance);
		outState.putString("recive", recive);
		outState.putInt("prono", prono);
		outState.putString("taxname", taxName);
		outState.putString("inclusive", inclusive);
		outState.putString("taxname2", taxName2);
		outState.putString("tax2", tax2);
		outState.putString("inclusive2", inclusive2);
		outState.putString("taxname3", taxName3);
		outState.putString("tax3", tax3);
		outState.putString("inclusive3", inclusive3);
		outState.putString("taxtype", taxtype);
	}

	/**
	 * Reads the store, user, currency, display format settings and company id from the default
	 * shared preferences. Each value is null when its key is missing.
	 */
	private void loadPreferences() {

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		store = sp.getString("storeid", null);
		user = sp.getString("userid", null);
		currency = sp.getString("currency", null);
		invformat = sp.getString("format", null);
		thoushand = sp.getString("thoushand", null);
		place = sp.getString("place", null);
		dateformat = sp.getString("dateformat", null);
		getcompid = sp.getString("companyid", null);
	}

	/**
	 * Returns null when decoding fails, and a null bitmap leaves the image view empty.
	 */
	public Bitmap StringToBitMap(String encodedString) {
		// Base64 text that is not valid throws and is caught here. Valid Base64 whose bytes are
		// not an image makes BitmapFactory return null without throwing. Both cases yield a null
		// bitmap.
		try {
			byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			return bitmap;
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	/**
	 * Dispatches the Activity-level clicks by view id. Ids without a case do nothing.
	 */
	@Override
	public void onClick(final View v) {

		switch (v.getId()) {

		case R.id.home:

			// Closes this screen and starts the main menu in a cleared task, so Back does not
			// return here.
			finish();
			Intent invoiceintent = new Intent(getBaseContext(),
					SlidemenuActivity.class);
			invoiceintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(invoiceintent);

			break;
		// Each date field opens its own picker. The picker writes the chosen date into
		// tx_startdate or tx_endDate, which QuoteMailTask sends.
		case R.id.startdated:
			startSync();
			break;
		case R.id.enddated:
			startSynced();
			break;
		case R.id.linearpro_list:
			// Setting the lists flag before leaving is what makes onRestart open the quantity
			// dialog for the chosen product on return.
			app.setLists(true);
			Intent p = new Intent(v.getContext(), Product_List_Scroll.class);
			p.putExtra("fromquote", "1");
			p.putExtra("currencylocal", app.getCurrency());
			p.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(p);
			break;
		case R.id.linearserv_list:
			// Same flag for services. A service comes back with product code "Service" and is
			// appended in onRestart without the quantity dialog.
			app.setLists(true);
			service = "service";
			Intent i = new Intent(v.getContext(), Service_list.class);
			i.putExtra("fromquote", "1");
			i.putExtra("currencylocal", app.getCurrency());
			i.putExtra("redirect", "no");
			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(i);

			break;
		case R.id.saveimg:

			// savetoserver checks connectivity again on its own.
			if (isOnline()) {
				savetoserver();
			} else if (!isOnline()) {

				Toast.makeText(getApplicationContext(), R.string.Internetmsj,
						Toast.LENGTH_SHORT).show();
			}
			break;

		}

	}

	/**
	 * Runs when the user returns from the customer, product or service list, and is also called
	 * directly after a time entry. It first refreshes the customer block when a customer has been
	 * picked. Then, if the lists flag is set, it appends the pending item held in app: Service and
	 * Time items go in directly, products only after the quantity dialog.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		try {
			String customer = app.getCustext();
			System.out.println("customer :" + customer);
			if (customer != null) {
				System.out.println("app.getCustomerID() :"	+ app.getCustomerID());
				// When no new customer id has been set, the current cusid is looked up again.
				if (app.getCustomerID() != null) {
					cusid = app.getCustomerID();
				}

				Log.e("Customer id is", "cust id" + cusid);
				Cursor cursor = dataBaseHandler.getCustomerValue(cusid);
				// With no matching row, the previous company name, email, phone and address are
				// shown.
				if (cursor.getCount() != 0) {
					companyname = cursor.getString(cursor.getColumnIndex("CompanyName"));
					email = cursor.getString(cursor.getColumnIndex("CEmail"));
					phone = cursor.getString(cursor.getColumnIndex("CMobile"));
					// The address parts are joined with single spaces in the order street, city,
					// state, zip, country.
					billingadd = cursor.getString(cursor.getColumnIndex("BillingAddress")) + " "
							+ cursor.getString(cursor.getColumnIndex("BillingCity")) + " "
							+ cursor.getString(cursor.getColumnIndex("BillingState")) + " "
							+ cursor.getString(cursor.getColumnIndex("BillingZipCode")) + " "
							+ cursor.getString(cursor.getColumnIndex("BillingCountry"));
				}

				Log.e("@@@@", billingadd+ companyname + phone + email);

				Log.e("", "vvvvvvvvvvvvvvvvvvvvvv" + customer);
				tvcmail.setTextColor(Color.parseColor("#000000"));
				tvcmail.setText(companyname + "\n" + billingadd + "\n" + phone	+ "\n" + email);
			}

			// an item was picked from a list screen and has to be added
			if (app.getLists()) {
				// Clearing the flag first keeps a later onRestart from adding the same item a
				// second time.
				app.setLists(false);
				list = app.getList();

				// Quantity dialog for a picked product, with quantity, tax percent and price
				// fields. The price is shown with invformat as its decimal mark.
				final Dialog dialogoption = new Dialog(this);
				dialogoption.setContentView(R.layout.dialog_quantity_invoiceone);

				dialogoption.setTitle("Please Enter Quantity");

				edquantity = (EditText) dialogoption
						.findViewById(R.id.Quantity_productquote);
				edtax = (EditText) dialogoption.findViewById(R.id.Tax_productquote);
				productPriceToChange = (EditText) dialogoption.findViewById(R.id.pricechange);
				productPriceToChange.setText(app.getProductprice().replace(".",	invformat));
				Button btndonenew = (Button) dialogoption.findViewById(R.id.saveandnew);
				Button btndone = (Button) dialogoption.findViewById(R.id.doneservedit);

				btndone.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Commas are read as decimal points. The price must be filled and above
						// zero, and the tax at most 100. Otherwise a toast explains the problem
						// and nothing is added.
						double ta = 0.0, amuontedDouble = 0.0;
						ta = !edtax.getText().toString().trim()
								.equalsIgnoreCase("") ? Double.parseDouble(edtax.getText().toString().trim().replace(",",".")) : 0;

						amuontedDouble = !productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase("") ? 
								Double.parseDouble(productPriceToChange.getText().toString().trim().replace(",",".")): 0;
								
						if (!productPriceToChange.getText().toString().trim().replace(",", ".").equalsIgnoreCase("") && amuontedDouble>0) {
							
							if (ta <= 100) {

								quantity = edquantity.getText().toString().trim();
								taxAmount = edtax.getText().toString().replace(",",".");
								productPriceToShow = productPriceToChange.getEditableText().toString().replace(",", ".");
								app.setProductprice(productPriceToShow);
								if (taxAmount.equals("")) {
									System.out.println("taxAmount empty");
									taxAmount = "0";
									app.setProductTax(taxAmount);
								} else {
									System.out.println("taxAmount not empty");
									app.setProductTax(taxAmount);
								}

								// An empty quantity defaults to 1.
								if (quantity.isEmpty()) {
									quan = 1;
									quantity = "1";
									app.setQuantity(quantity);
								} else {
									quan = Float.valueOf(quantity);
									app.setQuantity(quantity);
								}

								// Appended at the same index in every parallel list, so the line's
								// fields stay together.
								Productcode.add(app.getProductcode());

								PnEId.add(app.getPneid());
								Productname.add(app.getProductname());
								Productnote.add(app.getProductnote());
								Productprice.add(app.getProductprice());
								Productid.add(app.getProductid());
								Productqty.add(app.getQuantity());
								Producttax.add(app.getProductTax());

								QuoteProductid.add(app.getQuoteproductid());
								size = Productqty.size();

								// The line total is price × quantity, plus that amount × tax / 100
								// when tax is set. For example, price 10, quantity 3 and tax 5
								// give 30 + 1.5 = 31.5.
								if (taxAmount.equals("") || taxAmount.equals("0")) {
									float item1 = Float.valueOf(app
											.getProductprice())
											* Float.valueOf(app.getQuantity());

									app.setProducttotal(String.valueOf(item1));
									Productgrandtotal.add(String.valueOf(item1));
								} else {
									float item12 = Float.valueOf(app
											.getProductprice())
											* Float.valueOf(quantity)
											* Float.valueOf(taxAmount)
											/ 100;
									float item22 = Float.valueOf(app
											.getProductprice())
											* Float.valueOf(app.getQuantity())
											+ item12;

									app.setProducttotal(String.valueOf(item22));
									Productgrandtotal.add(String.valueOf(item22));
								}

								list++;
								app.setList(list);

								dialogoption.dismiss();

								// onResume is called directly to rebuild the arrays, totals and
								// rows. The product list is then reopened with the flag set, so
								// the next pick returns to this dialog.
								onResume();
								app.setLists(true);
								Intent p = new Intent(v.getContext(),
										Product_List_Scroll.class);
								p.putExtra("fromquote", "1");
								p.putExtra("currencylocal", app.getCurrency());
								p.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								startActivity(p);
							} else {
								Toast.makeText(getApplicationContext(),
										R.string.taxlimit, Toast.LENGTH_SHORT)
										.show();
							}
						}else {
							Toast.makeText(getApplicationContext(),getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
						}

					}
				});

				// Same checks and totals as Done, with two differences. This handler writes the
				// price, tax and quantity into app before checking them. After adding, it only
				// closes the dialog and refreshes, instead of reopening the product list.
				btndonenew.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						productPriceToShow = productPriceToChange
								.getEditableText().toString().replace(",", ".");
						app.setProductprice(productPriceToShow);

						quantity = edquantity.getText().toString().trim();
						taxAmount = edtax.getText().toString().replace(",", ".");

						if (taxAmount.equals("")) {
							System.out.println("taxAmount empty");
							taxAmount = "0";
							app.setProductTax(taxAmount);
						} else {
							System.out.println("taxAmount not empty");
							app.setProductTax(taxAmount);
						}

						if (quantity.isEmpty()) {
							quan = 1;
							quantity = "1";
							app.setQuantity(quantity);
						} else {
							quan = Float.valueOf(quantity);
							app.setQuantity(quantity);
						}
						
						double ta = 0.0, amuontedDouble = 0.0;
						ta = !edtax.getText().toString().trim()
								.equalsIgnoreCase("") ? Double.parseDouble(edtax.getText().toString().trim().replace(",",".")) : 0;

						amuontedDouble = !productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase("") ? 
								Double.parseDouble(productPriceToChange.getText().toString().trim().replace(",",".")): 0;

						if (!productPriceToChange.getText().toString().trim().replace(",", ".").equalsIgnoreCase("") && amuontedDouble>0) {
							
							if (ta <= 100.00) {

							Productcode.add(app.getProductcode());

							PnEId.add(app.getPneid());
							Productname.add(app.getProductname());
							Productnote.add(app.getProductnote());
							Productprice.add(app.getProductprice());
							Productid.add(app.getProductid());
							Productqty.add(app.getQuantity());
							Producttax.add(app.getProductTax());
							QuoteProductid.add(app.getQuoteproductid());
							size = Productqty.size();

							if (taxAmount.equals("") || taxAmount.equals("0")) {

								float item1 = Float.valueOf(app
										.getProductprice())
										* Float.valueOf(app.getQuantity());

								app.setProducttotal(String.valueOf(item1));
								Productgrandtotal.add(String.valueOf(item1));

							} else {

								float item12 = Float.valueOf(app
										.getProductprice())
										* Float.valueOf(quantity)
										* Float.valueOf(taxAmount)
										/ 100;
								float item22 = Float.valueOf(app
										.getProductprice())
										* Float.valueOf(app.getQuantity())
										+ item12;

								app.setProducttotal(String.valueOf(item22));
								Productgrandtotal.add(String.valueOf(item22));
							}

							list++;
							app.setList(list);

							dialogoption.dismiss();
							onResume();
						} else {
							Toast.makeText(getApplicationContext(),
									R.string.taxlimit, Toast.LENGTH_SHORT)
									.show();
						}
						}else {
							Toast.makeText(getApplicationContext(),getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
						}

					}
				});

				// Services and time entries arrive already priced, so they skip the dialog. The
				// item is appended with the total that app already holds, and that total also goes
				// into servicetotalamount. Any other code shows the quantity dialog.
				if (app.getProductcode().equals("Service")) {
					service = "s";
					Productcode.add(app.getProductcode());
					PnEId.add(app.getPneid());
					Productname.add(app.getProductname());
					Productnote.add(app.getProductnote());
					Productprice.add(app.getProductprice());
					Productid.add(app.getProductid());
					Productqty.add(app.getQuantity());
					Producttax.add(app.getProductTax());
					QuoteProductid.add(app.getQuoteproductid());

					size = Productqty.size();

					servicetotalamount.add(app.getProducttotal());
					Productgrandtotal.add(app.getProducttotal());
					list++;
					app.setList(list);
					onResume();

				} else if (app.getProductcode().equals("Time")) {
					service = "s";
					Productcode.add(app.getProductcode());
					PnEId.add(app.getPneid());
					Productname.add(app.getProductname());
					Productnote.add(app.getProductnote());
					Productprice.add(app.getProductprice());
					Productid.add(app.getProductid());
					Productqty.add(app.getQuantity());
					Producttax.add(app.getProductTax());
					QuoteProductid.add(app.getQuoteproductid());

					size = Productqty.size();

					servicetotalamount.add(app.getProducttotal());
					Productgrandtotal.add(app.getProducttotal());
					list++;
					app.setList(list);
					onResume();

				} else {
					dialogoption.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes the screen from the Product* lists. It copies them into the arrays, recomputes
	 * totals through calculate, then rebuilds the row models and the adapter. It runs on every
	 * return to the screen and is also called directly after each add, edit or delete.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			// Product array to send api
			productcode = new String[Productcode.size()];
			Productcode.toArray(productcode);

			// products is cleared to 200 empty slots on each refresh. productDataMail fills it
			// during saving.
			products = new String[200];
			Products.toArray(products);

			productid = new String[Productid.size()];
			Productid.toArray(productid);

			productname = new String[Productname.size()];
			Productname.toArray(productname);

			productqty = new String[Productqty.size()];
			Productqty.toArray(productqty);

			producttax = new String[Producttax.size()];
			Producttax.toArray(producttax);

			productprice = new String[Productprice.size()];
			Productprice.toArray(productprice);

			productgrandtotal = new String[Productgrandtotal.size()];
			Productgrandtotal.toArray(productgrandtotal);

			quoteproductid = new String[QuoteProductid.size()]; // required
																// for delete
																// products
			QuoteProductid.toArray(quoteproductid);

			// the line values that productData and serviceAndTimeData save
			ProductName = new String[Productname.size()];
			Productname.toArray(ProductName);
			Quantity = new String[Productqty.size()];
			Productqty.toArray(Quantity);
			ProductTax = new String[Producttax.size()];
			Producttax.toArray(ProductTax);
			Producttotal = new String[Productgrandtotal.size()];
			Productgrandtotal.toArray(Producttotal);

			// Must follow the array copies, because calculate sums productgrandtotal for the rows
			// whose productcode is set.
			calculate();

			rowItems = null;
			// A fresh list and adapter are created each time, so the rows shown match the current
			// arrays.
			rowItems = new ArrayList<invoice_product_model>();
			adapter = new invoiceproductlistviewadapter(this,

			R.layout.invoice_product_row, rowItems);

			listView.setOnItemClickListener(this);
			adapter.notifyDataSetChanged();

			String item2 = null;
			for (int i = 0; i < size; i++) {

				System.out.println("producttax[i] : " + producttax[i]);
				System.out.println( "productgrandtotal[i] : "+ productgrandtotal[i]);

				// The shown total is recomputed from price, quantity and tax rather than read from
				// productgrandtotal. A tax of "", "0" or "0.00" counts as none. Otherwise price
				// 20, quantity 2 and tax 10 give 40 + 4 = "44.00".
				if (producttax[i].equals("") || producttax[i].equals("0") || producttax[i].equals("0.00")) {

					item2 = String.format("%.2f", Float
							.valueOf(productprice[i]) * Float
							.valueOf(productqty[i]));

					System.out.println("item2 :"+item2);

				} else {

					float item12 = Float.valueOf(productprice[i])
							* Float.valueOf(productqty[i])
							* Float.valueOf(producttax[i])
							/ 100;
					float item22 = Float.valueOf(productprice[i])
							* Float.valueOf(productqty[i])
							+ item12;

					
					item2 = String.format("%.2f", Float.valueOf(item22));
					System.out.println("item2 :"+item2);

				}

				// Slots with no product code are skipped, so padding in the 200-slot arrays does
				// not become a row.
				if (productcode[i] != null) {
					invoice_product_model item = new invoice_product_model(
							productcode[i], " : " + productname[i],
							productprice[i], " x " + productqty[i],
							producttax[i], item2, invformat, thoushand, place,
							"");
					rowItems.add(item);

				}

			}
			listView.setAdapter(adapter);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recomputes the subtotal and grand total. The subtotal is the sum of the line totals, which
	 * already include line tax. Each of the three invoice taxes adds its percent of the subtotal
	 * only when its inclusive flag is "false". Shipping is then added and discount subtracted.
	 * Both results are stored as float text and shown through FormatList.numberformat.
	 */
	public void calculate() {

		System.out.println("calculate");
		try {

			// Empty values become "0.00" so that Float.valueOf below does not fail on them.
			if (ctaxper.isEmpty()) {
				ctaxper = "0.00";
			}
			if (tax2.isEmpty()) {
				tax2 = "0.00";
			}
			if (tax3.isEmpty()) {
				tax3 = "0.00";
			}
			if (cshiptotal.isEmpty()) {
				cshiptotal = "0.00";
			}
			if (cdiscount.isEmpty()) {
				cdiscount = "0.00";
			}

			float f = 0, l = 0, k = 0, j = 0;

			for (int i = 0; i < size; i++) {

				if (productcode[i] != null) {
					System.out.println("productgrandtotal :"
							+ productgrandtotal[i]);
					f = f + Float.valueOf(productgrandtotal[i]);

				}
			}
			// Stored as String.valueOf of a float, such as "150.0", replacing the two-decimal text
			// set in onCreate. This is the value sent as SubTotal and saved with the quote.
			csubtotal = String.valueOf(f);
			System.out.println("csubtotal 123 :" + csubtotal);
			// inclusive taxes are already part of the line totals
			if (inclusive.equals("false")) {
				l = Float.valueOf(ctaxper) * f / 100;
			}

			if (inclusive2.equals("false")) {
				j = Float.valueOf(tax2) * f / 100;
			}

			if (inclusive3.equals("false")) {
				k = Float.valueOf(tax3) * f / 100;
			}

			Log.e(" l :", "" + l);
			Log.e(" j :", "" + j);
			Log.e(" k :", "" + k);
			Log.e(" f :", "" + f);

			// Example: lines of 100 and 50 give 150. An exclusive 8% tax adds 12 and an inclusive
			// second tax adds 0. With shipping 10 and discount 5, the result is 12 + 0 + 0 + 150 +
			// 5 = 167.0.
			cgranttotal = String
					.valueOf(l
							+ j
							+ k
							+ f
							+ (Float.valueOf(cshiptotal) - Float
									.valueOf(cdiscount)));

			tvcgranttotal.setText(currency
					+ " "
					+ FormatList.numberformat(cgranttotal, invformat, thoushand,
							place));
			tvcsubtotal.setText(currency
					+ " "
					+ FormatList.numberformat(csubtotal, invformat, thoushand,
							place));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens a date picker preset to today. The chosen date is formatted as MM/dd/yyyy into the
	 * start field and kept in tx_startdate, which is sent as StartDate and saved with the quote.
	 */
	public void startSync() {

		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		fromDatePickerDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						Calendar newDate = Calendar.getInstance();
						// Calendar.set takes a zero-based month, which is also what the picker
						// supplies, so no adjustment is needed.
						newDate.set(year, monthOfYear, dayOfMonth);
						tvstartdate.setText(dateFormatter.format(newDate
								.getTime()));

						tx_startdate = tvstartdate.getText().toString();

					}
				}, mYear, mMonth, mDay);
		fromDatePickerDialog.show();
	}

	/**
	 * End-date picker, opened from the end-date field. The chosen date is shown in the field and
	 * kept in tx_endDate, which is sent as "EndDate".
	 */
	public void startSynced() {

		// The picker opens on today's date.
		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		Calendar currentCalendar = Calendar.getInstance();
		newEndDate = Calendar.getInstance();

		toDatePickerDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						// A new Calendar is made on each pick; only its date part reaches the
						// field through dateFormatter.
						newEndDate = Calendar.getInstance();
						newEndDate.set(year, monthOfYear, dayOfMonth);
						tvenddate.setText(dateFormatter.format(newEndDate.getTime()));

						tx_endDate = tvenddate.getText().toString();
					}
				}, mYear, mMonth, mDay);

		if (currentCalendar.compareTo(c) <= 0) {
			Toast.makeText(getApplicationContext(),
					"Invalid Date/Time", Toast.LENGTH_LONG).show();
		}
		toDatePickerDialog.show();
	}

	/**
	 * Builds both date pickers without showing them. Unlike the listeners in startSync and
	 * startSynced, these update only the text fields, not tx_startdate or tx_endDate, so a date
	 * picked through them is not the one sent.
	 */
	public void setDateTimeField() {
		try {

			final Calendar c = Calendar.getInstance();
			int mYear = c.get(Calendar.YEAR);
			int mMonth = c.get(Calendar.MONTH);
			int mDay = c.get(Calendar.DAY_OF_MONTH);

			fromDatePickerDialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {

							Calendar newDate = Calendar.getInstance();
							newDate.set(year, monthOfYear, dayOfMonth);
							tvstartdate.setText(dateFormatter.format(newDate
									.getTime()));

						}
					}, mYear, mMonth, mDay);

			toDatePickerDialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {

							Calendar newDate = Calendar.getInstance();
							newDate.set(year, monthOfYear, dayOfMonth);
							tvenddate.setText(dateFormatter.format(newDate
									.getTime()));

						}
					}, mYear, mMonth, mDay);

		} catch (Exception ex) {

		}
	}

	// Edit POP up
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opens the edit dialog that matches the tapped line's code: Service, Time, or, for any
		// other code except Expense, the product dialog. Expense lines open nothing. pos keeps the
		// index for the dialog listeners, which edit or delete that index in the lists and then
		// call onResume.
		pos = position;
		if (productcode[pos].equals("Service")) {

			final Dialog dialogoption = new Dialog(this.context);
			dialogoption.setContentView(R.layout.service_dialog_edit);

			dialogoption.setTitle(R.string.Service);

			final EditText seramount = (EditText) dialogoption
					.findViewById(R.id.service_amount);
			final EditText sername = (EditText) dialogoption
					.findViewById(R.id.service_name);

			final EditText taxname = (EditText) dialogoption
					.findViewById(R.id.service_tax);

			// Price and tax are shown with invformat as the decimal mark.
			seramount.setText(productprice[pos].replace(".",invformat));

			sername.setText(productname[pos]);

			taxname.setText(producttax[pos].replace(".",
					invformat));

			Button btndone = (Button) dialogoption
					.findViewById(R.id.doneservedit);
			Button btndelete = (Button) dialogoption
					.findViewById(R.id.deleteservedit);

			btndelete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Records the line's PnEId for the service and time deletion list, then
					// removes the line at pos from every parallel list.
					sntid[serviceDeleteCount] = PnEId.get(pos);
					System.out.println("Quote_Detail service id: "
							+ sntid[serviceDeleteCount]);
					serviceDeleteCount++;
					Productcode.remove(pos);
					PnEId.remove(pos);
					Productid.remove(pos);
					Productname.remove(pos);
					Productnote.remove(pos);
					Productqty.remove(pos);
					Producttax.remove(pos);
					Productprice.remove(pos);
					Productgrandtotal.remove(pos);
					QuoteProductid.remove(pos);

					// Refills the arrays as 200-slot arrays, with nulls past the end, and resets
					// size. The following onResume resizes them to the list lengths.
					productcode = new String[200];
					Productcode.toArray(productcode);
					pneid = new String[PnEId.size()];
					PnEId.toArray(pneid);
					productid = new String[200];
					Productid.toArray(productid);
					productname = new String[200];
					Productname.toArray(productname);
					productnote = new String[200];
					Productnote.toArray(productnote);
					productqty = new String[200];
					Productqty.toArray(productqty);
					producttax = new String[200];
					Producttax.toArray(producttax);
					productprice = new String[200];
					Productprice.toArray(productprice);
					productgrandtotal = new String[200];
					Productgrandtotal.toArray(productgrandtotal);

					quoteproductid = new String[QuoteProductid.size()];
					QuoteProductid.toArray(quoteproductid);
					size = Productqty.size();
					dialogoption.dismiss();
					onResume();
				}
			});

			btndone.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					double ta = 0.0;

					ta = !taxname.getText().toString().trim()
							.equalsIgnoreCase("") ? Double.parseDouble(taxname
							.getText().toString().replace(",", ".")) : 0.0;

					// A tax above 100 is refused, and the amount is required.
					if (ta <= 100) {

						String amount = seramount.getText().toString().trim()
								.replace(",", ".");
						if (!amount.equals("")) {

							Productprice.set(pos, amount);
							Productname.set(pos, sername.getText().toString()
									.trim());

							// A service line's total ignores quantity: it is the amount plus
							// amount × tax / 100, so 80 with tax 10 gives 88.0. With no tax, the
							// amount itself is the total and the tax is stored as "0".
							if (taxname.getText().toString().equals("")
									|| taxname.getText().toString()
											.equals("0")) {
								Productgrandtotal.set(pos, amount);
								Producttax.set(pos, "0");
							} else {
								Producttax.set(pos, taxname.getText()
										.toString().replace(",", "."));

								float item1 = Float.valueOf(amount) * Float.valueOf(taxname.getText().toString().replace(",", ".")) / 100;

								float item2 = Float.valueOf(amount) + item1;

								Productgrandtotal.set(pos,String.valueOf(item2));
							}

							onResume();
							dialogoption.dismiss();
						} else {
							Toast ent = Toast.makeText(
									getApplicationContext(),
									R.string.AmountisMandatory,
									Toast.LENGTH_SHORT);
							ent.show();
						}

					} else if (ta > 100) {
						Toast pro = Toast.makeText(getApplicationContext(),
								R.string.taxlimit, Toast.LENGTH_SHORT);
						pro.show();
					}

				}
			});
			dialogoption.show();

		} else if (productcode[pos].equals("Time")) {
			final Dialog dialogoption = new Dialog(this.context);
			dialogoption.setContentView(R.layout.time_dialog_edit);

			dialogoption.setTitle(R.string.Time);

			final EditText timeamount = (EditText) dialogoption
					.findViewById(R.id.Time_amount);
			final EditText timeqty = (EditText) dialogoption
					.findViewById(R.id.Time_qty);
			final EditText timenotes = (EditText) dialogoption
					.findViewById(R.id.Time_notes);
			final EditText minqty = (EditText) dialogoption
					.findViewById(R.id.min_qty);

			timeamount.setText(productprice[pos].replace(".",
					invformat));

			// split the decimal hours into whole hours and minutes
			String[] result1 = productqty[pos].split("[,.]");
			// The whole hours go to the hours field, and the fraction is turned back into minutes:
			// "2.25" gives ".25" × 60 = 15. Quantities built by the time dialogs come from
			// Float.toString, which always has a fractional part, so "2.0" gives 0 minutes.
			String str = result1[0];

			Float minuteFloat = Float.parseFloat("."
					+ result1[1].replace(",", "."));

			Integer fullMinuteString = Math.round(minuteFloat * 60);

			Log.e("Minutes are after caclulateis:  ", fullMinuteString + "");
			minqty.setText(fullMinuteString.toString());
			timenotes.setText(productname[pos]);
			timeqty.setText(str.replace(".", invformat));

			Button btndone = (Button) dialogoption
					.findViewById(R.id.donetimeedit);
			Button btndelete = (Button) dialogoption
					.findViewById(R.id.deletetimeedit);

			btndelete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					sntid[serviceDeleteCount] = PnEId.get(pos);
					System.out.print("Quote_Detail time id: "
							+ sntid[serviceDeleteCount]);
					serviceDeleteCount++;
					Productcode.remove(pos);
					PnEId.remove(pos);
					Productid.remove(pos);
					Productname.remove(pos);
					Productnote.remove(pos);
					Productqty.remove(pos);
					Producttax.remove(pos);
					Productprice.remove(pos);
					Productgrandtotal.remove(pos);
					QuoteProductid.remove(pos);

					productcode = new String[200];
					Productcode.toArray(productcode);
					pneid = new String[PnEId.size()];
					PnEId.toArray(pneid);
					productid = new String[200];
					Productid.toArray(productid);
					productname = new String[200];
					Productname.toArray(productname);
					productnote = new String[200];
					Productnote.toArray(productnote);
					productqty = new String[200];
					Productqty.toArray(productqty);
					producttax = new String[200];
					Producttax.toArray(producttax);
					productprice = new String[200];
					Productprice.toArray(productprice);
					productgrandtotal = new String[200];
					Productgrandtotal.toArray(productgrandtotal);

					quoteproductid = new String[QuoteProductid.size()];
					QuoteProductid.toArray(quoteproductid);
					size = Productqty.size();
					dialogoption.dismiss();
					onResume();
				}
			});

			btndone.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					String timeAmountString = timeamount.getText().toString()
							.trim().replace(",", "."), timeQuantityString = timeqty
							.getText().toString().trim().replace(",", "."),
							minuteQtyString = minqty.getText().toString().trim()
									.replace(",", ".");

					// The rate is required, along with at least one of the hours and minutes
					// fields.
					if (!timeAmountString.equals("")
							&& (!timeQuantityString.isEmpty() || !minuteQtyString
									.isEmpty())) {
						// minutes converted to hours, rounded to two decimals
						double minuteHours = (!minqty.getEditableText().toString()
								.trim().isEmpty() ? Float
								.parseFloat(minqty.getEditableText().toString()
										.trim().replace(",", ".")) : 0.0f) / 60.0f;
						// Example: 1 hour and 45 minutes give 0.75 + 1.0 = 1.75 hours, and with
						// rate 40 the total is 1.75 × 40 = 70.0. This branch always resets the tax
						// on a time line to "0".
						double roundedHours = Math.round(minuteHours * 100.0);
						float minuteFloat = (float) (roundedHours / 100.0);

						Log.e("TimeHour quantity is: ", minuteFloat + "");

						Float timeQuantityFloat = 0.0f;
						if (!timeQuantityString.isEmpty())
							timeQuantityFloat = Float
									.parseFloat(timeQuantityString);

						Float quantityDecimal = minuteFloat + timeQuantityFloat;

						Productprice.set(pos, timeAmountString);
						Productname.set(pos, timenotes.getText().toString()
								.trim());
						Productqty.set(pos, quantityDecimal.toString());
						Productgrandtotal.set(pos, String.valueOf(Float
								.valueOf(quantityDecimal.toString())
								* Float.valueOf(timeAmountString)));

						Producttax.set(pos, "0");

						onResume();
						dialogoption.dismiss();
					} else {
						Toast ent = Toast.makeText(getApplicationContext(),
								R.string.RateHourandtotalHourisMandatory,
								Toast.LENGTH_SHORT);
						ent.show();
					}
				}
			});
			dialogoption.show();
		} else if (!productcode[pos].equals("Expense")
				&& !productcode[pos].equals("Time")
				&& !productcode[pos].equals("Service")) {
			// Product edit dialog with quantity, tax and price. The tax and price are shown with
			// invformat as the decimal mark.
			System.out.println(pos);
			System.out.println("Enter Product");
			final Dialog dialogedit = new Dialog(this);
			dialogedit.setContentView(R.layout.product_edit_dialog);
			dialogedit.setTitle("Product");
			for (int i = 0; i < productqty.length; i++) {
				if (productqty[i] != null)
					System.out.println(productqty[i]);
			}
			final EditText edproductqty = (EditText) dialogedit
					.findViewById(R.id.product_dialogqty);
			final EditText protaxname = (EditText) dialogedit
					.findViewById(R.id.service_tax);
			final EditText productPriceToShow = (EditText) dialogedit
					.findViewById(R.id.pricechange);

			productPriceToShow.setText(productprice[pos]
					.replace(".", invformat));

			edproductqty.setText(productqty[pos]);
			protaxname.setText(producttax[pos].replace(".", invformat));

			Button btndelete = (Button) dialogedit
					.findViewById(R.id.delproductedit);
			Button btndone = (Button) dialogedit
					.findViewById(R.id.doneproductedit);

			btndone.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					double ta = 0.0, amuontedDouble = 0.0;
					ta = !protaxname.getText().toString().trim()
							.equalsIgnoreCase("") ? Double.parseDouble(protaxname
							.getText().toString().replace(",", ".")) : 0.0;

					amuontedDouble = !productPriceToShow.getText().toString().trim()
							.replace(",", ".").equalsIgnoreCase("") ? Double
							.parseDouble(productPriceToShow.getText().toString()
									.replace(",", ".")) : 0.0;

					// Unlike the add dialog, this one accepts a zero price. The tax limit is still
					// 100.
					if (!productPriceToShow.getText().toString().trim()
							.replace(",", ".").equalsIgnoreCase("")
							&& amuontedDouble >= 0) {

						if (ta <= 100) {

							Productqty.set(pos, edproductqty.getText()
									.toString().trim());

							if (edproductqty.getText().toString().trim()
									.isEmpty()) {

								Toast.makeText(getApplicationContext(),
										R.string.PleaseEnterQuantity,
										Toast.LENGTH_SHORT).show();
							} else {
								// Each edited value is written to its list and the matching array
								// is rebuilt at once, because the total below reads
								// productprice[pos], productqty[pos] and producttax[pos].
								Productqty.set(pos, edproductqty.getText()
										.toString().trim());
								productqty = new String[Productqty.size()];
								Productqty.toArray(productqty);
								if (protaxname.getText().toString()
										.equals("")
										|| protaxname.getText().toString()
												.equals("0")) {
									Producttax.set(pos, "0");
									producttax = new String[Producttax.size()];
									Producttax.toArray(producttax);

									// The price is converted back by replacing invformat with a
									// dot before it is stored.
									Productprice.set(pos, productPriceToShow
											.getText()
											.toString()
											.replace(invformat, "."));
									productprice = new String[Productprice
											.size()];
									Productprice.toArray(productprice);

									float item1 = Float.valueOf(productprice[pos])
											* Float.valueOf(productqty[pos]);

									productgrandtotal[pos] = String
											.valueOf(item1);
									Productgrandtotal.set(pos,String.valueOf(item1));

								} else {
									Producttax.set(pos, protaxname
											.getText().toString()
											.replace(invformat, "."));
									producttax = new String[Producttax.size()];
									Producttax.toArray(producttax);

									Productprice.set(pos, productPriceToShow
											.getText()
											.toString()
											.replace(invformat, "."));
									productprice = new String[Productprice
											.size()];
									Productprice.toArray(productprice);

									// The total is price × quantity plus the tax share. For
									// example, price 15, quantity 4 and tax 20 give 60 + 12 =
									// 72.0.
									float taxValue = Float.valueOf(productprice[pos])
											* Float.valueOf(productqty[pos])
											* Float.valueOf(producttax[pos])
											/ 100;
									float item2 = Float.valueOf(productprice[pos])
											* Float.valueOf(productqty[pos])
											+ taxValue;

									System.out.println("item 123"+item2);

									productgrandtotal[pos] = String
											.valueOf(item2);
									Productgrandtotal.set(pos,
											String.valueOf(item2));
								}

								productgrandtotal = new String[Productgrandtotal
										.size()];
								Productgrandtotal.toArray(productgrandtotal);

								onResume();
								dialogedit.dismiss();

							}
						} else {
							Toast pro = Toast.makeText(
									getApplicationContext(),
									R.string.taxlimit,
									Toast.LENGTH_SHORT);
							pro.show();
						}

					} else {
						Toast pro = Toast.makeText(
								getApplicationContext(),
								getResources().getString(R.string.priceproduct),
								Toast.LENGTH_SHORT);
						pro.show();
					}
				}
			});

			btndelete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Product deletions go to qpid under the product delete counter. The removal
					// and refresh are otherwise the same as for a service line.
					qpid[productDeleteCount] = PnEId.get(pos);
					productDeleteCount++;
					Productcode.remove(pos);
					PnEId.remove(pos);
					Productid.remove(pos);
					Productname.remove(pos);
					Productnote.remove(pos);
					Productqty.remove(pos);
					Producttax.remove(pos);
					Productprice.remove(pos);
					Productgrandtotal.remove(pos);
					QuoteProductid.remove(pos);

					productcode = new String[200];
					Productcode.toArray(productcode);
					pneid = new String[PnEId.size()];
					PnEId.toArray(pneid);
					productid = new String[200];
					Productid.toArray(productid);
					productname = new String[200];
					Productname.toArray(productname);
					productnote = new String[200];
					Productnote.toArray(productnote);
					productqty = new String[200];
					Productqty.toArray(productqty);
					producttax = new String[200];
					Producttax.toArray(producttax);
					productprice = new String[200];
					Productprice.toArray(productprice);
					productgrandtotal = new String[200];
					Productgrandtotal.toArray(productgrandtotal);

					quoteproductid = new String[QuoteProductid.size()];
					QuoteProductid.toArray(quoteproductid);

					size = Productqty.size();
					dialogedit.dismiss();
					onResume();

				}

			});
			dialogedit.show();
		}
	}

	/**
	 * True only when there is an active network that reports itself both available and connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads the "user" preference into username, with "user" as the fallback.
	 */
	private void loadSavedPreferences() {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		username = sharedPrefs.getString("user", "user");
	}

	/**
	 * Saves stock product lines against the most recent local quote. For inventory items it also
	 * lowers stock by the line quantity. Then builds the quote's lines that are sent (products).
	 */
	public void productData() {
		// For each stock line, reads the newest local quote id and looks up the product's cost,
		// inventory flag, stock and measurement. It then inserts a quote-product row under that
		// quote with the line's name, price, quantity, total and tax.
		try {
			String qotationId = "";
			// Loops over the whole array; null slots are skipped.
			for (int i = 0; i < productcode.length; i++) {
				if (productcode[i] != null) {
					// Service, time and expense lines are saved by serviceAndTimeData.
					if (!productcode[i].equals("Service") && !productcode[i].equals("Time")
							&& !productcode[i].equals("Expense")) {
						// The newest local quote, which Quotesavetask inserted just before, is
						// looked up again for every line.
						Cursor cursor5 = dataBaseHandler.getSalesQuotesValue();
						if (cursor5.getCount() != 0) {
							qotationId = cursor5
									.getString(cursor5
											.getColumnIndex("QuoteID"));
						}
						Cursor cursor = dataBaseHandler
								.getProductValue(productid[i]);
						if (cursor.getCount() != 0) {
							costPrice = cursor
									.getString(cursor
											.getColumnIndex("CostPrice"));
							inventory = cursor
									.getString(cursor
											.getColumnIndex("Inventory"));
							stock = cursor
									.getString(cursor
											.getColumnIndex("Stock"));
							getmeasurement = cursor
									.getString(cursor
											.getColumnIndex("MeasureMent"));
						}
						// Inventory products lose the line quantity from stock, so stock 12 and
						// quantity 3 give 9. Both values go through Integer.parseInt. A fractional
						// quantity therefore throws, and the outer catch ends the loop and skips
						// productDataMail.
						if (inventory.equals("true")) {
							newstock = String.valueOf(Integer.parseInt(stock)
									- Integer.parseInt(Quantity[i]));
							System.out.println("newstock :" + newstock);
							Boolean result1 = dataBaseHandler.UpdateProdList1(
									productid[i], newstock);
							System.out.println("result1 :" + result1);
						}
						System.out.println("QotId product:"
								+ qotationId);

						// The row is stored with the flags "false", "N" and "O", the line's tax,
						// and the product's cost price and measurement.
						Long insertquoteProd = dataBaseHandler
								.insertIntoQuoteProductsTable(qotationId,
										productid[i], productprice[i],
										Quantity[i], ProductName[i],
										productcode[i], Producttotal[i],
										"false", "N", "O", "", ProductTax[i],
										costPrice, "0", getmeasurement, "", "",
										"", "", "", "", "", "", "", "", "", "");
						System.out.println("result :" + insertquoteProd);
					}
				}
			}
			// Builds the product records for the server from the rows just inserted. When there is
			// no quote row, qotationId stays empty and that call returns at once.
			productDataMail(qotationId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// Saving First Quote Record
	public void savetoserver() {
		// Runs the save in a fixed order. It reads the store settings and customer rows, then
		// inserts the quote and waits for that to finish. Next it stores the lines and builds the
		// tax, service and payment payloads against that newest quote. Finally it posts everything
		// through QuoteMailTask.
		if (isOnline()) {

			loadSavedPreferences();
			cdiscription = tvcquotetermdis.getText().toString().trim();

			// Settings values are read by column position, so these indexes depend on the column
			// order that the query returns.
			Cursor cursor = dataBaseHandler.getSettings(store);
			if (cursor.getCount() != 0) {
				emailId = cursor.getString(2);
				storeNm = cursor.getString(3);
				phoneNo = cursor.getString(4);
				Url = cursor.getString(5);
				street = cursor.getString(6);
				city = cursor.getString(7);
				state = cursor.getString(8);
				country = cursor.getString(9);
				zipCode = cursor.getString(10);
				taxName = cursor.getString(12);
				curNm = cursor.getString(14);
			}

			// The customer's company, email, phone, billing and shipping address and sync id
			// (position 37) are also read by position; all are sent with the profile.
			Cursor cursor2 = dataBaseHandler.getCustomerValue(cusid);
			if (cursor2.getCount() != 0) {
				companyName = cursor2.getString(3);
				cEmail1 = cursor2.getString(5);
				cPhoneNo = cursor2.getString(6);
				active = cursor2.getString(8);
				billAdd = cursor2.getString(9);
				billCity = cursor2.getString(10);
				billState = cursor2.getString(11);
				billZip = cursor2.getString(12);
				billCountry = cursor2.getString(13);
				shipAdd = cursor2.getString(14);
				shipCity = cursor2.getString(15);
				shipState = cursor2.getString(16);
				shipZip = cursor2.getString(17);
				shipCountry = cursor2.getString(18);
				CCustSyncId = cursor2.getString(37);
			}

			// store the quote locally first, from this thread: the lines below are saved under
			// the newest quote
			Quotesavetask quotesavetask = new Quotesavetask();
			try {
				quotesavetask.execute().get();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
			// Each of these finds the quote through getSalesQuotesValue, so they depend on the
			// insert above having finished. Together they set products, finalservice, paymentxml
			// and taxservice, which QuoteMailTask reads.
			productData();
			serviceAndTimeData();
			paymentData();
			taxData();

			// The five empty parameters fill the mail form fields with empty values.
			new QuoteMailTask().execute("", "", "", "","");
			// Records today as the mail date for Quoteid as soon as the post has started, without
			// waiting for its result.
			Boolean result = dataBaseHandler.UpdateSalesMailDate(Quoteid, defDate);
			System.out.println("mail result :" + result);
		} else if (!isOnline()) {

			Toast.makeText(getApplicationContext(), R.string.Internetmsj,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds taxservice, a JSON object with a "Taxes" array holding one entry per row returned for
	 * the newest quote. Each entry holds the three tax names and values, their inclusive flags and
	 * the tax type. An empty tax value becomes "0.00". An inclusive flag of "true" becomes "1";
	 * anything else becomes "0".
	 */
	public void taxData() {
		Log.e("taxData", "taxData");

		JSONArray jsonArray1 = new JSONArray();

		String NCQuoteid;

		Cursor cursor5 = dataBaseHandler.getSalesQuotesValue();
		if (cursor5.getCount() != 0) {
			NCQuoteid = cursor5.getString(cursor5.getColumnIndex("QuoteID"));
		} else {
			NCQuoteid = "";
		}
		Cursor settingCursor = dataBaseHandler.getSalesQuotesValue(NCQuoteid);
		if (settingCursor.getCount() != 0) {

			// Rows are read in order, moving to the next after each. With no row, the array stays
			// empty and the result is {"Taxes":[]}.
			for (int i = 0; i < settingCursor.getCount(); i++) {
			
				JSONObject jsonobject1 = new JSONObject();
				try {
					jsonobject1
							.put("TaxName1",
									settingCursor.getString(settingCursor.getColumnIndex("TaxName")));

					String tax = settingCursor.getString(settingCursor.getColumnIndex("SalesTax"));

					if (tax.isEmpty()) {
						jsonobject1.put("Tax1", "0.00");
					} else {
						jsonobject1.put("Tax1", tax);
					}
					if (settingCursor.getString(
							settingCursor.getColumnIndex("Inclusive")).equals("true")) {
						jsonobject1.put("Inclusive", "1");
					} else {
						jsonobject1.put("Inclusive", "0");
					}

					jsonobject1.put(
							"TaxName2",
							settingCursor.getString(settingCursor.getColumnIndex("TaxName2")));
					String tax2 = settingCursor.getString(settingCursor.getColumnIndex("Tax2"));
					if (tax2.isEmpty()) {
						jsonobject1.put("Tax2", "0.00");
					} else {
						jsonobject1.put("Tax2", tax2);
					}

					if (settingCursor.getString(
							settingCursor.getColumnIndex("Inclusive2")).equals("true")) {
						jsonobject1.put("Inclusive2", "1");
					} else {
						jsonobject1.put("Inclusive2", "0");
					}

					jsonobject1.put(
							"TaxName3",
							settingCursor.getString(settingCursor.getColumnIndex("TaxName3")));
					String tax3 = settingCursor.getString(settingCursor.getColumnIndex("Tax3"));
					if (tax3.isEmpty()) {
						jsonobject1.put("Tax3", "0.00");
					} else {
						jsonobject1.put("Tax3", tax3);
					}

					if (settingCursor.getString(
							settingCursor.getColumnIndex("Inclusive3")).equals("true")) {
						jsonobject1.put("Inclusive3", "1");
					} else {
						jsonobject1.put("Inclusive3", "0");
					}

					jsonobject1.put(
							"TaxType",
							settingCursor.getString(settingCursor.getColumnIndex("TaxType")));
					jsonArray1.put(jsonobject1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				settingCursor.moveToNext();

			}
		}

		JSONObject jsonObject1Service = new JSONObject();
		try {
			System.out.println(jsonArray1);
			jsonObject1Service.put("Taxes", jsonArray1);

		} catch (Exception e) {
			e.printStackTrace();
		}
		taxservice = jsonObject1Service.toString();

	}

	/**
	 * Builds finalservice as {"Services":[...]} from the expense rows stored under the quote id.
	 * Each row becomes one object with its ids, amount, category, type, dates, quantity, tax and
	 * status. An empty id leaves finalservice as it was.
	 */
	public void serviceAndTimeDataMail(String NCQuoteid) {
		if (!NCQuoteid.equals("")) {

			JSONArray jsonArray1 = new JSONArray();

			Cursor settingCursor = dataBaseHandler
					.getExpenseMasterValue(NCQuoteid);
			if (settingCursor.getCount() != 0) {
				for (int i = 0; i < settingCursor.getCount(); i++) {

					JSONObject jsonobject1 = new JSONObject();
					try {
						jsonobject1
								.put("ExpenseID",
										settingCursor
												.getString(settingCursor
														.getColumnIndex("ExpenseID")));
						jsonobject1.put("StoreID", store);
						jsonobject1.put("Amount", settingCursor
								.getString(settingCursor
										.getColumnIndex("Amount")));

						jsonobject1.put("Category", settingCursor
								.getString(settingCursor
										.getColumnIndex("Category")));

						// Time rows ("T") get notes of the form quantity hrs @ amount, such as
						// "2.5 hrs @ 40"; other rows reuse their category.
						if (settingCursor.getString(
								settingCursor.getColumnIndex("Type")).equals(
								"T")) {
							jsonobject1.put("Notes", settingCursor
									.getString(settingCursor
											.getColumnIndex("Qty"))
									+ " hrs @ "
									+ settingCursor.getString(settingCursor
											.getColumnIndex("Amount")));
						} else {
							jsonobject1.put("Notes", settingCursor
									.getString(settingCursor
											.getColumnIndex("Category")));
						}
						jsonobject1.put("QuoteID", NCQuoteid);

						jsonobject1.put("Type", settingCursor
								.getString(settingCursor
										.getColumnIndex("Type")));
						jsonobject1.put("ExpenseDate", settingCursor
								.getString(settingCursor
										.getColumnIndex("ExpenseDate")));
						jsonobject1.put("CreatedBy", settingCursor
								.getString(settingCursor
										.getColumnIndex("CreatedBy")));
						jsonobject1.put("CreatedDate", settingCursor
								.getString(settingCursor
										.getColumnIndex("CreatedDate")));
						jsonobject1.put("ModifiedDate", settingCursor
								.getString(settingCursor
										.getColumnIndex("ModifiedDate")));

						jsonobject1.put("Qty", settingCursor
								.getString(settingCursor
										.getColumnIndex("Qty")));

						jsonobject1.put("IsDeleted", settingCursor
								.getString(settingCursor
										.getColumnIndex("IsDeleted")));

						jsonobject1.put("ExpSyncId", settingCursor
								.getString(settingCursor
										.getColumnIndex("ExpSyncId")));

						jsonobject1.put("Tax", settingCursor
								.getString(settingCursor
										.getColumnIndex("Tax")));

						try {

							float totalTax = 0;

							if (!settingCursor.getString(
									settingCursor.getColumnIndex("Tax"))
									.equals(""))
								totalTax = Float.valueOf(settingCursor
										.getString(
												settingCursor
														.getColumnIndex("Amount")))
										* Float.valueOf(settingCursor
												.getString(settingCursor
														.getColumnIndex("Tax")))
										/ 100;

							// TotalAmount is amount × quantity plus amount × tax / 100. For
							// example, amount 40, quantity 2.5 and tax 10 give 100 + 4 = 104.0. If
							// a value does not parse, the object is sent without TotalAmount.
							jsonobject1.put(
									"TotalAmount",
									String.valueOf(Float.valueOf(settingCursor
											.getString(settingCursor
													.getColumnIndex("Amount")))
											* Float.valueOf(settingCursor
													.getString(settingCursor
															.getColumnIndex("Qty")))
											+ totalTax));

						} catch (Exception e) {
							e.printStackTrace();
						}

						jsonobject1.put("Status", settingCursor
								.getString(settingCursor
										.getColumnIndex("Status")));

						jsonobject1.put("CustomerID", settingCursor
								.getString(settingCursor
										.getColumnIndex("CustomerID")));

						jsonArray1.put(jsonobject1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					settingCursor.moveToNext();
				}
			}

			JSONObject jsonObject1Service = new JSONObject();
			try {
				System.out.println(jsonArray1);
				jsonObject1Service.put("Services", jsonArray1);

			} catch (Exception e) {
				e.printStackTrace();
			}
			finalservice = jsonObject1Service.toString();

			System.out.println("service and time");
		}
	}

	/**
	 * Saves the non-product lines against the newest local quote, then builds finalservice from
	 * what was stored. It splits the line arrays into service ("S"), time ("T") and expense ("E")
	 * entries. An expense row is inserted for each service or time entry; expense entries are
	 * collected but not inserted.
	 */
	public void serviceAndTimeData() {
		String NCQuoteid;

		Cursor cursor5 = dataBaseHandler.getSalesQuotesValue();
		if (cursor5.getCount() != 0) {
			NCQuoteid = cursor5.getString(cursor5.getColumnIndex("QuoteID"));
		} else {
			NCQuoteid = "";
		}

		System.out.println("expense QotId :" + NCQuoteid);

		// collect only the service, time and expense items
		servicename = new ArrayList<String>();
		serviceamount = new ArrayList<String>();
		serviceqty = new ArrayList<String>();
		servicetax = new ArrayList<String>();
		servicetotalamount = new ArrayList<String>();
		servicetype = new ArrayList<String>();

		// Scans the full array, which onResume sized to the line count.
		for (int i = 0; i < productcode.length; i++) {

			if (productcode[i].equals("Service")) {
				servicename.add(ProductName[i]);
				serviceamount.add(productprice[i]);
				serviceqty.add(Quantity[i]);
				servicetax.add(ProductTax[i]);
				servicetotalamount.add(Producttotal[i]);
				servicetype.add("S");
			} else if (productcode[i].equals("Time")) {
				servicename.add(ProductName[i]);
				serviceamount.add(productprice[i]);
				serviceqty.add(Quantity[i]);
				servicetax.add(ProductTax[i]);
				servicetotalamount.add(Producttotal[i]);
				servicetype.add("T");
			} else if (productcode[i].equals("Expense")) {
				servicename.add(ProductName[i]);
				serviceamount.add(productprice[i]);
				serviceqty.add(Quantity[i]);
				servicetax.add(ProductTax[i]);
				servicetotalamount.add(Producttotal[i]);
				servicetype.add("E");
			}
		}
		System.out.println("serviceAndTimeData :");
		String[] servicep = new String[servicename.size()];
		servicename.toArray(servicep);

		String[] servicetaxp = new String[servicetax.size()];
		servicetax.toArray(servicetaxp);

		String[] serviceamoutp = new String[serviceamount.size()];
		serviceamount.toArray(serviceamoutp);

		String[] serviceqtyp = new String[serviceqty.size()];
		serviceqty.toArray(serviceqtyp);

		String[] totalsp = new String[servicetotalamount.size()];
		servicetotalamount.toArray(totalsp);

		String[] typep = new String[servicetype.size()];
		servicetype.toArray(typep);

		System.out.println("serviceAndTimeData QotId :" + NCQuoteid);

		for (int i = 0; i < servicep.length; i++) {

			if (servicep[i] != null) {

				System.out.println("defDate :" + defDate);
				System.out.println("CreateDate :" + cdate);

				try {
					String amount = serviceamoutp[i];
					String expenseCtegory = servicep[i];
					String qty = serviceqtyp[i];
					String Type = typep[i];

					String Tax = servicetaxp[i];
					String trantotal = totalsp[i];
					System.out.println("Type :" + Type);

					if (!Type.equals("E")) {

						// Each row holds the store, amount, cdate, customer, the line name as
						// category, the shared notes, and the user and today's date as creator and
						// modifier. It also holds the quote id, quantity, type, tax and total.
						Long result = dataBaseHandler.insertIntoExpenseTable(
								store, amount, cdate, cusid, expenseCtegory,
								notes, "0", user, defDate, user, defDate, "1",
								NCQuoteid, qty, Type, "false", "U", "O", "",
								Tax, trantotal, "", "", "", "", "",
								"");
						System.out.println("result :" + result);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Reads back what was just inserted to build the payload.
		serviceAndTimeDataMail(NCQuoteid);

	}

	/**
	 * Builds finalcustom as {"SalesQuotesCustomFields":[...]} from the custom-field rows of the
	 * newest quote. Each row contributes an object holding only its non-empty fields. A row whose
	 * eight fields are all empty adds nothing, but it still rewrites finalcustom with the array
	 * built so far.
	 */
	public void customjsonMail() {
		String NCQuoteid = "";

		Cursor cursor5 = dataBaseHandler.getSalesQuotesValue();
		if (cursor5.getCount() != 0) {
			NCQuoteid =
					cursor5.getString(cursor5.getColumnIndex("QuoteID"));
		}
		if (!NCQuoteid.equals("")) {

			// Reset first, so that with no rows finalcustom stays empty rather than keeping an
			// older payload.
			finalcustom = "";
			JSONArray jsonArray1 = new JSONArray();

			SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy",
					Locale.US);

			Cursor cursor = dataBaseHandler.getCustomFValue(NCQuoteid);
			if (cursor.getCount() != 0) {

				for (int i = 0; i < cursor.getCount(); i++) {
					JSONObject jsonobject1 = new JSONObject();
					try {
						String CusField1 = cursor.getString(cursor
								.getColumnIndex("Field1"));
						if (!CusField1.equals("")) {
							jsonobject1.put("Field1", cursor.getString(cursor
									.getColumnIndex("Field1")));
						}

						String CusField2 = cursor.getString(cursor
								.getColumnIndex("Field2"));
						if (!CusField2.equals("")) {
							jsonobject1.put("Field2", cursor.getString(cursor
									.getColumnIndex("Field2")));
						}
						String CusField3 = cursor.getString(cursor
								.getColumnIndex("Field3"));
						if (!CusField3.equals("")) {
							jsonobject1.put("Field3", cursor.getString(cursor
									.getColumnIndex("Field3")));
						}
						String CusField4 = cursor.getString(cursor
								.getColumnIndex("Field4"));
						if (!CusField4.equals("")) {
							jsonobject1.put("Field4", cursor.getString(cursor
									.getColumnIndex("Field4")));
						}
						String CusField1Text = cursor.getString(cursor
								.getColumnIndex("Field1Value"));
						if (!CusField1Text.equals("")) {
							jsonobject1.put("Field1Value", cursor.getString(cursor
									.getColumnIndex("Field1Value")));
						}
						String CusField2Text = cursor.getString(cursor
								.getColumnIndex("Field2Value"));
						if (!CusField2Text.equals("")) {
							jsonobject1.put("Field2Value", cursor.getString(cursor
									.getColumnIndex("Field2Value")));
						}
						String CusField3Text = cursor.getString(cursor
								.getColumnIndex("Field3Value"));
						if (!CusField3Text.equals("")) {
							jsonobject1.put("Field3Value", cursor.getString(cursor
									.getColumnIndex("Field3Value")));
						}
						String CusField4Text = cursor.getString(cursor
								.getColumnIndex("Field4Value"));
						if (!CusField4Text.equals("")) {
							jsonobject1.put("Field4Value", cursor.getString(cursor
									.getColumnIndex("Field4Value")));
						}
						
						if (CusField1.equals("") & 
								CusField2.equals("") & 
								CusField3.equals("") &
								CusField4.equals("") &
								CusField1Text.equals("") &
								CusField2Text.equals("") &
								CusField3Text.equals("") &
								CusField4Text.equals("") ) {
							JSONObject jsonObject1SalesQuote = new JSONObject();
							jsonObject1SalesQuote.put("SalesQuotesCustomFields", jsonArray1);
							finalcustom = jsonObject1SalesQuote.toString();
							System.out.println("service and time");
						} else {
							JSONObject jsonObject1SalesQuote = new JSONObject();
							jsonArray1.put(jsonobject1);
							jsonObject1SalesQuote.put("SalesQuotesCustomFields", jsonArray1);
							finalcustom = jsonObject1SalesQuote.toString();
							System.out.println("service and time");
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					cursor.moveToNext();
				}
			}

		}

	}

	/**
	 * Builds paymentxml as {"Payments":[...]} from the payment rows of the newest local quote.
	 * Each entry holds the amount, method, date, notes and created date, plus a deleted flag where
	 * "true" becomes "1" and anything else "0".
	 */
	public void paymentData() {
		Log.e("paymentData", "paymentData");
		String soid;

		JSONArray jsonArray = new JSONArray();

		Cursor cursor1 = dataBaseHandler.getSalesQuotesValue();
		if (cursor1.getCount() != 0) {
			soid = cursor1.getString(cursor1.getColumnIndex("QuoteID"));
		} else {
			soid = "";
		}
		Cursor settingCursor = dataBaseHandler.getSOPaymentsValue2(soid);
		if (settingCursor.getCount() != 0) {
			for (int i = 0; i < settingCursor.getCount(); i++) {

				JSONObject jsonobject = new JSONObject();
				try {
					jsonobject.put("PaymentAmount", settingCursor
							.getString(settingCursor
									.getColumnIndex("PaymentAmount")));
					jsonobject.put("PaymentMethod", settingCursor
							.getString(settingCursor
									.getColumnIndex("PaymentMethod")));
					jsonobject.put("PaymentDate", settingCursor
							.getString(settingCursor
									.getColumnIndex("PaymentDate")));
					jsonobject.put(
							"Notes",
							settingCursor.getString(settingCursor
									.getColumnIndex("Notes")));
					jsonobject.put("CreatedDate", settingCursor
							.getString(settingCursor
									.getColumnIndex("CreatedDate")));

					if (settingCursor.getString(
							settingCursor.getColumnIndex("IsDeleted"))
							.equals("true")) {
						jsonobject.put("IsDeleted", "1");
					} else {
						jsonobject.put("IsDeleted", "0");
					}
					jsonArray.put(jsonobject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				settingCursor.moveToNext();
			}
		}
		JSONObject jsonObjectPayment = new JSONObject();
		try {
			System.out.println(jsonArray);
			jsonObjectPayment.put("Payments", jsonArray);

		} catch (Exception e) {
			e.printStackTrace();
		}
		paymentxml = jsonObjectPayment.toString();
		System.out.println("Payment Data");
	}

	/**
	 * Sends a sync problem report naming the store id, the store email from the settings and the
	 * error text. QuoteMailTask calls it when the post fails or the reply cannot be parsed.
	 */
	public void mMail(String error) {

		eid = "sync@vendor.example";
		String to[] = { eid, "info@exampleco.example" };

		eSubject = "ExampleCo";

		eMesage = "Sync Problem  from Store-ID: "
				+ store
				+ "\nUser email-id. is "
				+ emailId
				+ "\nProblem on sync  : "
				+ error
				+ "\nExampleCo Regards,\n" + "ExampleCo Team\n" + "www.exampleco.example\n";

		sendMail(eid, eSubject, eMesage);

	}

	/**
	 * Builds the message on the calling thread and hands it to SendMailTask for delivery. An
	 * address or encoding error is only printed.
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
	 * The message goes from a fixed sender to the given address, which also serves as its display
	 * name, with ccto copied. The body is plain text.
	 */
	private Message createMessage(String email, String subject,
			String messageBody, Session session) throws MessagingException,
			UnsupportedEncodingException {
		Message message = new MimeMessage(session);
		message.setFrom(new InternetAddress("info@exampleco.example", "ExampleCo"));
		message.addRecipient(Message.RecipientType.TO, new InternetAddress(
				email, email));
		message.addRecipient(Message.RecipientType.CC, 
				new InternetAddress(ccto, ccto));
		message.setSubject(subject);
		message.setText(messageBody);
		return message;
	}

	/**
	 * Host and port are read from the mail.smtp.host and mail.smtp.port system properties at each
	 * call, with built-in defaults.
	 */
	private Session createSessionObject() {
		Properties properties = new Properties();
		properties.put("mail.smtp.auth", "true");
		// SMTP with authentication and STARTTLS on port 25. The credentials come from the
		// fields above, read from mail.smtp.user and mail.smtp.password.
		properties.put("mail.smtp.starttls.enable", "true");
		properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
		properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));

		return Session.getInstance(properties, new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(usernamemail, passwordmail);
			}
		});
	}

	/**
	 * Accepts a local part of word characters, dots and hyphens, then one or more domain labels
	 * each followed by a dot, and a final label of 2 to 4 letters in any case. A value with no dot
	 * after the @, or with a final label of five or more letters, does not match.
	 */
	public static boolean isValid(String email) {
		Pattern pattern;
		Matcher matcher;
		String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
		matcher = pattern.matcher(email);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Opens the messaging app with a fixed recipient and a short thank-you body. If no app can
	 * handle it, a toast reports the failure.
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
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getApplicationContext(),
					"SMS faild, please try again later.", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Turns each quote-product row of the given quote into one text record for products[i]. A
	 * record is Key:value pairs joined by "$" and ending with "|", such as
	 * "QuoteID:7$ProductCode:...$VendorID:|". Product details come from the product table and the
	 * image path from the product image table.
	 */
	public void productDataMail(String quoteProdId) {
		if (!quoteProdId.equals("")) {
			Cursor cursor1 = dataBaseHandler
					.getQuoteProductsValue(quoteProdId);
			if (cursor1.getCount() != 0) {
				for (int i = 0; i < cursor1.getCount(); i++) {

					String prodId = cursor1.getString(cursor1
							.getColumnIndex("ProductID"));

					Cursor cursor2 = dataBaseHandler.getProductValue(prodId);
					if (cursor2.getCount() != 0) {

						pdescription = cursor2
								.getString(cursor2
										.getColumnIndex("Description"));
						createdDate = cursor2
								.getString(cursor2
										.getColumnIndex("CreatedDate"));
						modifiedDate = cursor2
								.getString(cursor2
										.getColumnIndex("ModifiedDate"));
						Stock = cursor2.getString(cursor2
								.getColumnIndex("Stock"));
						Inventory = cursor2.getString(cursor2
								.getColumnIndex("Inventory"));
						prodSyncId = cursor2.getString(cursor2
								.getColumnIndex("ProdSyncId"));
						actualProductPrice = cursor2
								.getString(cursor2
										.getColumnIndex("ProductPrice"));
						VendorID = cursor2.getString(cursor2
								.getColumnIndex("VendorID"));
						// A missing vendor is sent as an empty value.
						if (VendorID == null) {
							VendorID = "";
						}
					}
					System.out.println("productData prodId :" + prodId);

					Cursor cursor3 = dataBaseHandler
							.getProductImgValue(prodId);
					if (cursor3.getCount() != 0) {
						prodimage = cursor3
								.getString(cursor3
										.getColumnIndex("Images"));
						Log.e("pairs for Invoiceedit form", "product list"
								+ prodimage);

					} else {
						// Without an image row, string concatenation turns the null into the text
						// "null" in ProductImagePath.
						prodimage = null;
					}
					String QuoteProduct = "QuoteID:"
							+ quoteProdId
							+ "$ProductCode:"
							+ cursor1
									.getString(cursor1
											.getColumnIndex("ProductCode"))
							+ "$ProductName:"
							+ cursor1
									.getString(cursor1
											.getColumnIndex("ProductName"))
							+ "$ProductPrice:"
							+ cursor1
									.getString(cursor1
											.getColumnIndex("ProductPrice"))
							+ "$CostPrice:"
							+ cursor1
									.getString(cursor1
											.getColumnIndex("CostPrice"))
							+ "$Qty:"
							+ cursor1
									.getString(cursor1
											.getColumnIndex("Qty"))
							+ "$QuoteProductID:"
							+ cursor1
									.getString(cursor1
											.getColumnIndex("QuoteProductID"))
							+ "$ProductID:"
							+ cursor1
									.getString(cursor1
											.getColumnIndex("ProductID"))
							 + "$Discount:"
							+  cursor1
									.getString(cursor1
											.getColumnIndex("Discount"))
							
							+ "$IsDeleted:"
							+ cursor1
									.getString(cursor1
											.getColumnIndex("IsDeleted"))
							+ "$Markup:"
							+ cursor1
									.getString(cursor1
											.getColumnIndex("Markup"))
							+ "$QPSyncId:"
							+ cursor1
									.getString(cursor1
											.getColumnIndex("QPSyncId"))
							+ "$Tax:"
							+ cursor1
									.getString(cursor1
											.getColumnIndex("Tax"))
							+ "$PDescription:"
							+ pdescription
							+ "$CreatedDate:"
							+ createdDate
							+ "$ModifiedDate:"
							+ modifiedDate
							+ "$Stock:"
							+ Stock
							+ "$AllowInventory:"
							+ Inventory
							+ "$ProdSyncId:"
							+ prodSyncId
							+ "$ProductAmount:"
							+ cursor1
									.getString(cursor1
											.getColumnIndex("TotatAmnt"))
							+ "$ProductImagePath:"
							+ prodimage
							+ "$ActualProductPrice:"
							+ actualProductPrice + "$VendorID:" + VendorID
							+ "|";
					// Row i fills slot i. QuoteMailTask joins the first 30 non-null slots into
					// QuoteProducts.
					products [i]= QuoteProduct;
					
					Log.e("PQID IS ::: ",
							"UUU  "
									+ cursor1
											.getString(cursor1
													.getColumnIndex("QPSyncId")));

					Log.e("finalProduct is:", "finalProduct::: "
							+ products[i]);

					cursor1.moveToNext();
				}
			}
		}

	}

	// Sending Mail Task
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
			// Delivery runs off the main thread. A failure is printed and otherwise ignored.
			try {
				Transport.send(messages[0]);
			} catch (MessagingException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Posts the recurring profile to the server, then applies the sync ids the server returns. The
	 * quote is saved locally before, in savetoserver.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

		/**
		 * Shows a spinner that the user cannot dismiss while the post runs.
		 */
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.reccurringprofile);
			proDialog.setMessage(getResources()
							.getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			// The client is kept in a field so that onPostExecute can shut down its connections
			// after a failed reply.
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(appurl.getInvoicedetail());

			try {

				Log.e("input is goinig here", "((((((((((((((((((((");

				// Localized stage labels become codes: pending is PE, processing is PR and
				// completed is CP. Any other text is sent unchanged.
				stage = cquotestage;
				if (stage.equals(getResources().getString(R.string.pending))) {

					stage = "PE";
				} else if (stage.equals(getResources().getString(
						R.string.processing))) {

					stage = "PR";

				} else if (stage.equals(getResources().getString(
						R.string.completed))) {

					stage = "CP";

				}

				// Form fields for the server: store, customer, billing and shipping details,
				// dates, frequency and amounts, plus the payload strings built during saving.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				nameValuePairs.add(new BasicNameValuePair("Action", "Recurring"));
				nameValuePairs.add(new BasicNameValuePair("QuoteID", Quoteid));
				nameValuePairs
						.add(new BasicNameValuePair("QuoteNo", invoiceno));
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", user));
				nameValuePairs.add(new BasicNameValuePair("Subject", subject));
				nameValuePairs.add(new BasicNameValuePair("Stage", stage));
				nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
				nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
				nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
				// tx_startdate, tx_endDate and freqmode carry the picker and spinner choices.
				nameValuePairs
						.add(new BasicNameValuePair("StartDate", tx_startdate));
				nameValuePairs.add(new BasicNameValuePair("EndDate", tx_endDate));
				nameValuePairs
						.add(new BasicNameValuePair("Frequency", freqmode));

				nameValuePairs
						.add(new BasicNameValuePair("PaymentMode", "1"));
				nameValuePairs.add(new BasicNameValuePair("RIDate", ""));

				nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
				nameValuePairs.add(new BasicNameValuePair("StoreAddress",
						street));
				nameValuePairs.add(new BasicNameValuePair("StoreState", state));
				nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
				nameValuePairs.add(new BasicNameValuePair("StoreCountry",
						country));
				nameValuePairs.add(new BasicNameValuePair("StoreZipCode",
						zipCode));

				nameValuePairs.add(new BasicNameValuePair("CustId", cusid));
				nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
				nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
				nameValuePairs.add(new BasicNameValuePair("CustPhone",cPhoneNo));

				nameValuePairs.add(new BasicNameValuePair("BillingAddress",	billAdd));
				nameValuePairs.add(new BasicNameValuePair("BillingCity", billCity));
				nameValuePairs.add(new BasicNameValuePair("BillingState", billState));
				nameValuePairs.add(new BasicNameValuePair("BillingZipCode",billZip));
				nameValuePairs.add(new BasicNameValuePair("BillingCountry",	billCountry));

				nameValuePairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
				nameValuePairs.add(new BasicNameValuePair("ShippingCity", shipCity));
				nameValuePairs.add(new BasicNameValuePair("ShippingState", shipState));
				nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
				nameValuePairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
				nameValuePairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));

				nameValuePairs.add(new BasicNameValuePair("Terms", term));
				nameValuePairs.add(new BasicNameValuePair("Description", cdiscription));
				nameValuePairs.add(new BasicNameValuePair("PONumber", ponumber));
				Log.e("gateway is here going", "!!!!" + isPaymentGatwaySelected);

				nameValuePairs.add(new BasicNameValuePair("Gateway",isPaymentGatwaySelected));

				nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
				nameValuePairs.add(new BasicNameValuePair("Discount", cdiscount));

				nameValuePairs
						.add(new BasicNameValuePair("ShippingTotal", cshiptotal));
				nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", ctaxper));

				nameValuePairs.add(new BasicNameValuePair("SubTotal", csubtotal));
				nameValuePairs.add(new BasicNameValuePair("GrandTotal",	cgranttotal));
				// Balanced is sent as the full grand total.
				nameValuePairs.add(new BasicNameValuePair("Balanced", cgranttotal));
				nameValuePairs.add(new BasicNameValuePair("Received", recieve));
				nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
				nameValuePairs.add(new BasicNameValuePair("CreateDate", defDate));
				nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));

				// With the dd/MM/yyyy preference, the due and sales order dates are converted with
				// FormatList.dateformat1 before sending; otherwise they go as stored.
				if (dateformat.equals("dd/MM/yyyy")) {
					nameValuePairs.add(new BasicNameValuePair("DueDate",
							FormatList.dateformat1("MM/dd/yyyy",dueDate.toString().trim())));
				} else {
					nameValuePairs.add(new BasicNameValuePair("DueDate",
							dueDate.toString().trim()));
				}

				if (dateformat.equals("dd/MM/yyyy")) {
					nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",
							FormatList.dateformat1("MM/dd/yyyy",salesOrderDate.toString().trim())));
				} else {
					nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",
							salesOrderDate.toString().trim()));
				}
				nameValuePairs.add(new BasicNameValuePair("PaymentTerms",
						cdiscription));
				nameValuePairs
						.add(new BasicNameValuePair("SYMBOL", currencyValue));
				nameValuePairs.add(new BasicNameValuePair("SQSyncId", ""));

				String finalProduct = "";
				// Only the first 30 slots are joined, and each record already ends with "|".
				for (int i = 0; i < 30; i++) {
					if (products[i] != null)
						finalProduct += products[i];
				}
				nameValuePairs.add(new BasicNameValuePair("QuoteProducts",
						finalProduct));
				nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
				nameValuePairs.add(new BasicNameValuePair("ServiceXML",
						finalservice));
				nameValuePairs.add(new BasicNameValuePair("CustomFieldXML",
						finalcustom));
				nameValuePairs.add(new BasicNameValuePair("PaymentXML",
						paymentxml));
				nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));

				// The five execute parameters fill the mail fields in index order: FROM, TO, CC,
				// subject, notes.
				nameValuePairs.add(new BasicNameValuePair("TO", params[1]));
				nameValuePairs.add(new BasicNameValuePair("FROM", params[0]));
				nameValuePairs.add(new BasicNameValuePair("CC", params[2]));

				nameValuePairs.add(new BasicNameValuePair("MSUBJECT",
						params[3]));
				nameValuePairs.add(new BasicNameValuePair("NOTES", params[4]));

				nameValuePairs.add(new BasicNameValuePair("Attachment1", ""));
				nameValuePairs.add(new BasicNameValuePair("Attachment2", ""));
				nameValuePairs.add(new BasicNameValuePair("Attachment3", ""));

				nameValuePairs.add(new BasicNameValuePair("FileName1", ""));
				nameValuePairs.add(new BasicNameValuePair("FileName2", ""));
				nameValuePairs.add(new BasicNameValuePair("FileName3", ""));

				System.out.println(nameValuePairs);

				Log.e("pairs are going here", "::::" + nameValuePairs);

				Log.e("Attachment1", "");
				Log.e("Attachment1", "");
				Log.e("Attachment2", "");
				Log.e("file1", "");
				Log.e("file2", "");
				Log.e("file3", "");

				// The fields are sent URL-encoded, and the reply body is read line by line into
				// result.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));

				StringBuilder builder = new StringBuilder();
				for (String line = null; (line = reader.readLine()) != null;) {
					builder.append(line).append("\n");
				}
				reader.close();
				result = builder.toString();
				System.out.println(result);

			} catch (UnsupportedEncodingException e) {

				// On any failure, the dialog closes and the task is cancelled, which means
				// onPostExecute will not run; a problem report is then mailed.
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
		protected void onPostExecute(String result) {

			// Clears the image payload and the stored images, then reads "success" from the reply.
			// Only "200" applies the returned records.
			proDialog.dismiss();
			Log.e("Result is", "result" + result);

			try {
				finalimg = "";
				app.setStringimage(null);

				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("success");
				System.out.println(status);
				if (status.equals("200")) {
					System.out.println("yes");

					// Each return array pairs a server id with a local sync id, and each pair is
					// passed with status "I" to the matching DataBaseHandler update. A missing
					// array throws JSONException, which skips the rest; updates already made stay
					// in place.
					JSONArray createdArry = jsonObject
							.getJSONArray("SettingReturn");
					int count = createdArry.length();

					for (int i = 0; i < count; i++) {

						JSONObject object1 = createdArry.getJSONObject(i);

						// The returned ExpDate is passed to UpdateSettExpDate for this store.
						String Exp_date = object1.getString("ExpDate");

						Boolean updateExpdate = dataBaseHandler
								.UpdateSettExpDate(store, Exp_date);
						System.out.println("updateExpdate :" + updateExpdate);
					}

				}
				if (status.equals("200")) {
					System.out.println("yes");
					JSONArray createdArry = jsonObject
							.getJSONArray("CustomerReturn");
					int count = createdArry.length();

					for (int i = 0; i < count; i++) {

						JSONObject object1 = createdArry.getJSONObject(i);
						
						String custid = object1.getString("CustID");
						String custrefid = object1.getString("CustSyncID");
				
						Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(
								store, custrefid, "I", custid);
						System.out.println("Email cust upResult :" + upResult);
					}

				}

				if (status.equals("200")) {
					System.out.println("yes");
					JSONArray createdArry = jsonObject
							.getJSONArray("ProductReturn");
					int count = createdArry.length();

					for (int i = 0; i < count; i++) {

						JSONObject object1 = createdArry.getJSONObject(i);

						String prodid = object1.getString("ProductID");
						String prodrefid = object1.getString("ProdSyncID");

						Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(
								store, prodrefid, "I", prodid);
						System.out.println("Email Prod upResult :" + upResult);
					}

				}
				if (status.equals("200")) {
					System.out.println("yes");
					JSONArray createdArry = jsonObject
							.getJSONArray("SalesQuoteReturn");
					int count = createdArry.length();

					for (int i = 0; i < count; i++) {

						JSONObject object1 = createdArry.getJSONObject(i);

						String prodid = object1.getString("QuoteID");
						String prodrefid = object1.getString("SQSyncID");

						Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(
								store, prodrefid, "I", prodid);
						System.out.println("Email Salesquotes upResult :"
								+ upResult);
					}

				}

				if (status.equals("200")) {
					System.out.println("yes");
					JSONArray createdArry = jsonObject
							.getJSONArray("QuoteProductReturn");
					int count = createdArry.length();

					for (int i = 0; i < count; i++) {

						JSONObject object1 = createdArry.getJSONObject(i);

						String qprodid = object1.getString("QuoteProductID");
						String qprodrefid = object1.getString("QPSyncID");

						Boolean upResult = dataBaseHandler
								.UpdateQuoteProductsSyncStatus(qprodrefid, "I",
										qprodid);
						System.out.println("Email QuoteProducts upResult :"
								+ upResult);
					}

				}

				if (status.equals("200")) {
					System.out.println("yes");
					JSONArray createdArry = jsonObject
							.getJSONArray("ExpenseReturn");
					int count = createdArry.length();

					for (int i = 0; i < count; i++) {

						JSONObject object1 = createdArry.getJSONObject(i);

						String expid = object1.getString("ExpenseID");
						String exprefid = object1.getString("ExpenseSyncID");

						Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(
								store, exprefid, "I", expid);
						System.out.println("Email Expensemaster upResult :"
								+ upResult);
					}

				}

				System.out.println(status);
				// On success, this screen closes and the recurring list opens in a cleared task.
				// Otherwise the connection is shut down and a retry message is shown.
				if (status.equals("200")) {
					System.out.println("yes");

					Toast.makeText(getBaseContext(),
							R.string.InvoiceMailedSuccessfully,
							Toast.LENGTH_SHORT).show();

					String message = getResources().getString(R.string.invoicemail)
							+ " " + app.getUsermail();
					finish();
					Intent p = new Intent(context, Reccuring_list.class);
					p.putExtra("expense", "abc");
					p.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);

					startActivity(p);

				} else {

					System.out.println("no");
					httpClient.getConnectionManager().shutdown();

					Toast.makeText(getBaseContext(), R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				// An unreadable reply dismisses the dialog, mails the error and shuts down the
				// connection.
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

	/**
	 * Writes the quote into the local database; savetoserver starts this task and waits for it.
	 * With clonevar "clone" it inserts a new quote carrying the recurring start date, frequency
	 * and end date. Otherwise it updates the existing quote.
	 */
	class Quotesavetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.SavingInvoice);
			proDialog.setMessage(getResources()
					.getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			try {

				// The next quote number is the stored QuoteNo plus one. Without a stored quote,
				// the default "1001" stays.
				Cursor quotenumbrcursor = dataBaseHandler
						.getSalesQuotesNumber();
				if (quotenumbrcursor.getCount() != 0) {
					Invoiceno = quotenumbrcursor
							.getString(quotenumbrcursor
									.getColumnIndex("QuoteNo"));
					System.out.println("Invoiceno :" + Invoiceno);
					int newquteno = Integer.parseInt(Invoiceno) + 1;
					invoiceno = String.valueOf(newquteno);
					System.out.println("invoiceno :" + invoiceno);
				}

				if (clonevar.equals("clone")) {

					// The three file paths are joined by ",,", and a null path appears as the text
					// "null".
					String bfiles = (firstFilePath + ",," + secondFilePath
							+ ",," + thirdFilePath);

					// Stored with stage "PR", the totals and taxes, the picked dates, freqmode and
					// the custom fields. The returned row id becomes Quoteid.
					Long insertSalesQuotes = dataBaseHandler
							.insertIntoSalesQuotesTable(invoiceno, csub,
									"PR",
									cusid,
									cquoteterms,
									csubtotal,
									ctaxper,
									cgranttotal,
									cdiscount,
									cshiptotal,
									cdiscription,
									store,
									"",
									cdate, user, defDate, "I", cname, cmail,
									czipcode, "UP", "U", "O", sqSyncId,
									currencyval, tx_startdate, freqmode,
									tx_endDate, "1", dueDate,
									isPaymentGatwaySelected, "false",
									ponumber, "false", user, defDate,
									taxName, inclusive, taxName2, tax2,
									inclusive2, taxName3, tax3, inclusive3,
									taxtype, bfiles, cusfield1, cusfield2,
									cusfield3, cusfield4, addcustxt1,
									addcustxt2, addcustxt3, addcustxt4,
									"false", "", "", "", "", "", "", custTax,
									getcompid, "0");
									System.out.println("result :"
									+ insertSalesQuotes);
					// the new quote's id, which the profile is sent for
					Quoteid = String.valueOf(insertSalesQuotes);
				} else {

					System.out.println("result recive:"+recive);

					System.out.println("result cgranttotal:"+cgranttotal);
					// a paid order whose total no longer matches what was received becomes partially paid
					if (order.equals("PA")
							&& !cgranttotal.equals(recive)) {
						// The totals are compared as text, so "150.0" and "150.00" do not match.
						order = "PP";

					}

					String bfiles = (firstFilePath + ",," + secondFilePath
							+ ",," + thirdFilePath);
					updateResult = dataBaseHandler.UpdateSalesQuotesInvoice(
							quoteId, csubtotal, ctaxper, cgranttotal,
							cdiscount, cshiptotal, cdiscription, order, user,
							defDate, "U", "", "", "", currencyval, dueDate,
							isPaymentGatwaySelected, cusid, cname, cmail,
							czipcode, cdate, ponumber, tax2, tax3, bfiles,
							cusfield1, cusfield2, cusfield3, cusfield4,
							addcustxt1, addcustxt2, addcustxt3, addcustxt4,
							"false", "", "", "", custTax, "");

					System.out.println("updateResult :" + updateResult);
				}

			} catch (Exception e) {
				// On failure, the dialog closes and the task is cancelled, so onPostExecute does
				// not run.
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			}
			return result;

		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the main thread after savetoserver has returned, because savetoserver blocks
			// that thread in get(). By then QuoteMailTask has already started.
			try {
				if (clonevar.equals("clone")) {

					// After cloning, the newest local quote id is read back as Quoteid.
					Cursor cursor = dataBaseHandler.getSalesQuotesValue();
					if (cursor.getCount() != 0) {
						Quoteid = cursor
								.getString(cursor
										.getColumnIndex("QuoteID"));
						System.out.println("Quoteid :" + Quoteid);
						// Closes this screen while QuoteMailTask keeps running; that task's own
						// result handler opens the recurring list.
						finish();
					} else {
						System.out.println("no");
						Toast.makeText(getBaseContext(),
								R.string.TryAgainLater, Toast.LENGTH_SHORT)
								.show();
					}

				} else {

					// The update branch closes the screen only when the update succeeded.
					if (updateResult) {
						System.out.println("sucess updateResult :" + updateResult);
						finish();

					} else {
						System.out.println("no");
						Toast.makeText(getBaseContext(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					}

				}

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}
	

}
