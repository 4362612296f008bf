/*
 * Edits one recurring invoice profile on the device and syncs it to the server. onCreate takes the
 * invoice, customer, tax, date and line data from Intent extras (or from the Bundle that
 * onSaveInstanceState wrote) and lays out the form. Each line is one index across the Product*
 * lists, which onResume copies into arrays before calculate totals them and the list adapter draws
 * them. New lines come back from picker screens and dialogs through the shared MyApp object, and
 * onRestart appends them when app.getLists() is set. The save click runs Quotesavetask to write
 * the quote locally, updates line rows and stock, and then savetoserver builds text and JSON
 * payloads that QuoteMailTask posts.
 */
package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.apache.http.client.HttpClient;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;
import com.google.zxing.client.android.CaptureActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import android.app.Dialog;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.text.ParseException;
import android.graphics.Color;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Typeface;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import java.util.concurrent.ExecutionException;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.os.AsyncTask;
import android.view.MenuItem;
import java.io.UnsupportedEncodingException;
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
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

// Builds the JSON payloads for services, payments, taxes and custom fields from the local
// database, and holds the helpers that compose and send support e-mail and SMS.
/**
 * Activity for one invoice; clicks and list item clicks are routed to this instance. The many
 * fields hold the invoice, customer, tax and line item state shared between handlers.
 *
 * Invoice detail screen. Customer, line-item and tax state lives in plain fields and parallel
 * product lists, and onSaveInstanceState writes it to the Bundle under fixed keys.
 *
 * Invoice detail screen. Each invoice line is kept as one entry in each of the parallel lists
 * below, so every list must grow by exactly one entry per line and in the same order.
 *
 * Invoice detail screen. It lists the invoice's products with their line totals and lets the user
 * pick or turn on an online payment gateway for the invoice.
 *
 * Screen that sends a recurring invoice to the server. The fields hold the quote, store, customer
 * and total values that QuoteMailTask posts.
 *
 * Invoice detail screen. Its background tasks save or update the invoice,
 * register a payment gateway and load the saved gateway settings.
 */
public class RInvoice_Detail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


     /**
      * First tax name, taken from the "taxname" extra. savetoserver later overwrites it with
      * column 12 of the store settings row, and QuoteMailTask posts that value as SalesTaxName.
      */
     String taxName;
	 String taxAmount;
	String taxName2,taxName3;

	/**
	 * Currency labels beside the subtotal, grand total, received and balance figures. The currency
	 * spinner listener sets all four to app.getCurrency() each time a currency is picked.
	 */
	TextView tvsaleTaxCurrency,balanceCurrency,subTotalCurrency,grandTotalCurrency,recievedCurrency;

	private static final String	appD="";
	/**
	 * Shared MyApp object. This screen and the picker screens pass the picked line (code, name,
	 * price, quantity, tax), the currency and the running line counter through it.
	 */
	MyApp app = MyApp.getInstance();
	Context con1;
	// Rejects typed input that is one of the blocked characters
	private InputFilter filter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
								   Spanned dest, int dstart, int dend) {
			// The whole inserted text is tested against blockCharacterSet, so a single typed
			// character from the set is dropped by returning an empty replacement. A pasted string
			// is only dropped when it is a contiguous piece of the set: "^&" is refused, but "a^"
			// is kept whole.
			if (source != null && blockCharacterSet.contains("" + source)) {
				return "";
			}
			// Returning null tells the framework to accept the input unchanged.
			return null;
		}

	};
	/**
	 * Characters that filter refuses. filter is attached only to the terms/description field
	 * tvcquotetermdis in onCreate.
	 */
	private String blockCharacterSet = "~^&*\"!";
	String eSubject;
	String eMesage;
	/**
	 * Gateway credentials. StartDialogBoxForSelection fills them from the server's GET reply, the
	 * setup dialogs pre-fill and update them, and AddPaymentGateWay posts them.
	 */
	String emailIDGateway;
	String loginIDGateway;
	String transctionKeyGateway;
	/**
	 * Gateway code read from the store settings row in addDynmicallyOnlinePayment. "0" makes the
	 * screen show a setup link; "1" or "2" makes it show the checkbox and the gateway name.
	 */
	String paymentGateway;
	/**
	 * Gateway code chosen in paymentGatewaySetting: "0" for none, "1" or "2" for the two gateways.
	 * The picker highlights the button that matches it, and AddPaymentGateWay sends it and stores
	 * it in local settings on success.
	 */
	String paymentGatewayID;
	/**
	 * actualProductPrice is the catalog ProductPrice that productData puts in each product record.
	 * productPriceToShow is the price text from the quantity dialog, with commas turned into dots.
	 */
	String actualProductPrice, productPriceToShow;
	EditText productPriceToChange;
	invoiceproductlistviewadapter adapter;
	/**
	 * Request codes for the three attachment slots. onActivityResult and the attach button use the
	 * same values as the literals 4, 5 and 6.
	 */
	private static final int file_chooser = 4;
	private static final int file_chooser1 = 5;
	private static final int file_chooser2 = 6;
	/**
	 * Attachment paths from the "filePath" extra, joined by ",,". Quotesavetask writes the paths
	 * back in the same joined form.
	 */
	String filePathName;
	/**
	 * Full paths of the attachments. A cleared slot is null here, and it turns into the text
	 * "null" when Quotesavetask joins the three paths.
	 */
	String firstFilePath,secondFilePath,thirdFilePath;
	Spinner stagespin, currencySpinner;
	EditText tvcquotetermdis, tvctaxper2, tvctaxper3, tvctaxper, custxt1, custxt2,
			custxt3, custxt4,eddiscount,edtax;
	private static final String usernamemail="info@mailer.example";
	/**
	 * Read once from the system property mail.smtp.password when the class loads.
	 * createSessionObject hands it to the mail Authenticator.
	 */
	private static final String passwordmail=System.getProperty("mail.smtp.password", "");
	private static final String ccto="cc@mailer.example";
	TextView tvcsubtotal, tvcgranttotal, tvcmail, tvbalance,taxname,taxname2,taxname3;
	Button servlinear ,timelinear ,prolinear;
	EditText tvcshiptotal,edquantity,tvcdiscount;
	/**
	 * Line counter, parsed from the "prono" extra. onCreate publishes it with app.setList, and
	 * onRestart continues counting from app.getList() each time it adds a line.
	 */
	int prono;
	float quan;
	ImageButton more,edit;
	DatePickerDialog fromDatePickerDialog,toDatePickerDialog;
	Button home;
	EditText loginID,authrizeTrastionKey,paypalSelectionEditText,edponumber;
	/**
	 * pos is the list row last tapped in onItemClick. The edit and delete handlers in that row's
	 * dialog index every parallel list with it.
	 */
	int pos,pos2;
	String cproductname, cproductamount, cproductcode, cqty;
	LinearLayout lship,ltax,ldiscount,mylinear,barcodelinear,cuslinear,saveimg,attachFile,firstAttachFile,secondAttachFile,thirdAttachFile;
	TableRow taxRow1,taxRow2,taxRow3;
	ImageView firstAddButton,secondAddButton,thirdAddButton;
	TextView firstTextViewFileName,secondTextViewFileNamem,thirdTextViewFileName;
	TextView tvrecieved, tvstartdate, tvenddate;
	/**
	 * Parsed values of the three tax fields. The save click refuses to save when any is above 100.
	 * A blank field leaves its value from the previous save click.
	 */
	double 	taxValue,taxValue2,taxValue3;
	Spinner tvfrequency;
	ArrayAdapter dataAdapter3;
	ArrayAdapter<String> dataAdapter4;
	/**
	 * Invoice and customer values from the extras. order is the invoice status code, which
	 * Quotesavetask may change from "PA" to "PP". stgcus1 to stgcus4 hold the custom field labels
	 * that customfields shows.
	 */
	String order, billingadd, place, cquoteterms, cterms, cnotes, ctotalepnse,
			ctaxper, cgranttotal, ccategory, cquotestage,
			invoiceid, cname, cadd, cphone, cmail, csubtotal, ctaxtotal, cpayrcv,
			ctotal, cshiptotal,
			cusfield1, cusfield1value, cusfield2, cusfield2value, cusfield3,
			cusfield3value, cusfield4, cusfield4value, stgcus1, stgcus2, stgcus3,
			stgcus4, czipcode, CCustSyncId, custTax, comp, getcompid,
			getmeasurement, cdiscount, prodSyncId, sqSyncId,
			VendorID;
	DataBaseHandler dataBaseHandler;
	/**
	 * size mirrors Productqty.size() and bounds the loops in calculate and onResume. Every add or
	 * remove of a line resets it right after changing the lists.
	 */
	int size,list;
	HttpClient httpClient;
	ListView listView;
	String custname,recive,cdate;
	String Invoiceno;
	String finalservice,eid,paybalance;
	/**
	 * Static, so its value is shared by every instance of the screen in the process. It indexes
	 * sntid, which has 200 slots.
	 */
	static int p;
    // Number of removed product lines (q) and removed service/time lines (p)
	static int q;
	/**
	 * Each task's onPreExecute replaces proDialog. QuoteMailTask dismisses whichever dialog was
	 * shown last, which on a save is the one Quotesavetask opened.
	 */
	ProgressDialog proDialog1;
	ProgressDialog proDialog;
	/**
	 * QuoteID read through getSalesQuotesValue. For a clone, the new lines and the stock update
	 * use this id instead of quoteId.
	 */
	String QotId,cexpirydate;
	String camount,cadd2,cdiscription;
	TextView createDateBox,dueDateBox;

	SimpleDateFormat dateFormatter;
	String createdDate,dueDate,modifiedDate;

	/**
	 * Today's date as MM/dd/yyyy in the US locale. It is used as the created and modified date for
	 * local inserts and updates, and it is posted as CreateDate.
	 */
	String defDate;
	String csub;
	/**
	 * Date format preference. "dd/MM/yyyy" makes every label convert through FormatList while the
	 * stored value stays MM/dd/yyyy. Any other value is shown exactly as stored.
	 */
	String dateformat;
	String quoteno;
	String lang;
	String salespersonname;
	String createBy;
	String companyname,quoteNo;
	/**
	 * Base64 content and display name of each attachment slot. An empty name means the slot is
	 * free, and the attach button fills the first free slot.
	 */
	String firstFileString = "",secondFileString = "",thirdFileString = "";
	String firstFileName = "",secondFileName = "",thirdFileName = "";
	String quoteid;
   String user,userid,phone,email,finalimg;
	String username,emailid,customerid,cusid;
	String thoushand;
	float toatlAmount=0;
	/**
	 * dueDateCalender backs the due date picker, and updateLabelDueDateFirstTime moves it 30 days
	 * ahead. createDateCalender backs the create date picker, and updateLableone loads it from
	 * cdate.
	 */
	Calendar dueDateCalender = Calendar.getInstance();
	Calendar createDateCalender = Calendar.getInstance();
	Calendar dueDateCalenderEst = Calendar.getInstance();
	Calendar newEndDate = Calendar.getInstance();
	NumberFormat format = NumberFormat.getInstance();
	/**
	 * Scratch lists that the save click rebuilds from the line arrays, with one entry per Service,
	 * Time or Expense line and its type "S", "T" or "E". servicetax also gains an entry each time
	 * a service or time dialog saves.
	 */
	List<String> servicename = new ArrayList<String>();
	List<String> serviceid = new ArrayList<String>();
	List<String> serviceamount = new ArrayList<String>();
	List<String> servicetax = new ArrayList<String>();
	List<String> serviceqty = new ArrayList<String>();
	List<String> servicetotalamount = new ArrayList<String>();
	List<String> servicetype = new ArrayList<String>();
	List<String> servicenote = new ArrayList<String>();
	App_Url appurl = App_Url.getInstance();

	String currentstock;
	String newstock;
	String costPrice;
	String stock;
	/**
	 * Set to "service" while a service or time line is being added, and back to "s" once onRestart
	 * has appended it.
	 */
	String service = "s";
	Locale myLocale;
	/**
	 * freqmode is the code for the frequency chosen in the spinner: "0" weekly, "1" monthly, "2"
	 * yearly, "3" daily. It is what Quotesavetask stores and QuoteMailTask posts. freq holds the
	 * label shown first.
	 */
	String freqmode,currencyValue;
	String freq,frequency,startdate,endeddate,tx_startdate,tx_endDate;
	/**
	 * Array copies of the line lists, starting at 200 slots. onResume replaces each with an array
	 * sized to its list. The row delete handlers reallocate 200 slots, which leaves null past the
	 * last line.
	 */
	public String[] productcode = new String[200];
	public String[] pneid = new String[200];
	public  String[] productid = new String[200];
	public String[] productname = new String[200];
	public String[] productnote = new String[200];
	public String[] productqty = new String[200];
	public String[] producttax = new String[200];
	public String[] quoteproductid=new String[200];
	public String[] productprice = new String[200];
	public String[] productdiscount = new String[200];
	public String[] productidnew = new String[200];
	public String[] productqtynew = new String[200];
	String clonevar = "";
	/**
	 * sntid holds stored ids of deleted service and time lines, and qpid holds those of deleted
	 * product lines. The save click applies both for an edit, through UpdateExpensemasterValue and
	 * UpdateQuoteProductsValue.
	 */
	public String[] sntid = new String[200];
	public String[] qpid = new String[200];
	String ponumber;
  public	String[] productgrandtotal = new String[200];
	/**
	 * Up to eight Base64 images. imagejson turns the non-null slots into the ImageXML payload.
	 */
	public String[] Imagestring = new String[8];
	/**
	 * Productcode also gives the line kind: "Service", "Time" and "Expense" mark non-product
	 * lines, and any other value is a product code. PnEId is the stored row id; it is "" for a
	 * line added on this screen, and the save click inserts such lines instead of updating them.
	 */
	List<String> Productcode = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productnote = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Producttax = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	/**
	 * Product ids and quantities as loaded with the invoice. oldstock adds these quantities back
	 * to stock before newstock subtracts the saved ones.
	 */
	List<String> Productidnew = new ArrayList<String>();
	List<String> Productqtynew = new ArrayList<String>();
	List<String> Productgrandtotal = new ArrayList<String>();
	SingleShotImageView[] imageView = new SingleShotImageView[8];
	/**
	 * Store and customer details. savetoserver fills them from the settings and customer rows, and
	 * QuoteMailTask posts them.
	 */
	String street="",city="",zipCode="",state="",country="",curNm="",currencyval,finalcustom,store,notes="",stageValue;
	String quoteId, currency, symbol,currencyname;
	List<invoice_product_model> rowItems;
	String Quoteid;

	/**
	 * Index of the current currency in the currency arrays. It stays 0 when no entry matches.
	 */
	int j;

	Context context = this;

	final int N = 30;

	String tax2,tax3;
	String taxservice,taxtype;
    /**
     * "false" means calculate adds that tax on top of the subtotal. Any other value leaves the tax
     * out of the grand total.
     */
    String inclusive,inclusive3,inclusive2;
	List<String> categories = new ArrayList<String>();
	/**
	 * Number given to a cloned invoice. It stays "1001" only when getSalesQuotesNumber returns no
	 * row; otherwise Quotesavetask sets it to that QuoteNo plus one, so "1042" becomes "1043".
	 */
	String invoiceno = "1001";
	String finalproduct ="";
    String quantity;

    String active = "";

	String payrecived = "0.00";
	/**
	 * Posted as Received. It stays "0.00" here, while recive holds the amount received that was
	 * passed in.
	 */
	String recieve = "0.00";
	String addreq,balance,gateway,invenTory,invformat,pdescription,prodimage,result,stage,subject,total;

	/**
	 * "Y" or "N". The checkbox in addDynmicallyOnlinePayment flips it, Quotesavetask stores it,
	 * and QuoteMailTask posts it as Gateway.
	 */
	String isPaymentGatwaySelected = "N";
	String Gateway = "";
	String emailId = "";
	String storeNm = "";
	String phoneNo = "";
	String Url = "";
	String paymentxml = "";
	String taxAmntPer = "";
	String custId = "";
	/**
	 * "true" when a product tracks stock. oldstock and newstock change Stock only for such
	 * products.
	 */
	String inventory = "false";
	/**
	 * Written by Quotesavetask.doInBackground and read in its onPostExecute to decide whether to
	 * show the retry message.
	 */
	boolean updateResult = false;
	String companyName = "";
	String cEmail1 = "";
	String cPhoneNo = "";
	String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
	String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
	String saleTaxAmnt = "";
	String expenses = "";
	/**
	 * Set true when a time or service dialog refuses the input. The "save and new" handlers reopen
	 * a fresh dialog only while the flag is false.
	 */
	boolean timeStatus = false;
	boolean serviceStatus = false;
	/**
	 * Custom field values. customfields first copies them into stgcus1 to stgcus4 as labels and
	 * then replaces them with the EditText contents. cussave copies edited text back into the
	 * matching slot before saving.
	 */
	String addcustxt1 = "", addcustxt2 = "", addcustxt3 = "", addcustxt4 = "";



	/**
	 * Writes the picked day into dueDateCalender. updateLabelDueDate then checks it against the
	 * create date before showing it.
	 */
	DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {
			dueDateCalender.set(Calendar.YEAR, year);
			dueDateCalender.set(Calendar.MONTH, monthOfYear);
			dueDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			updateLabelDueDate();
		}

	};

	/**
	 * Writes the picked day into createDateCalender. updateLabelCreateDate shows it and refreshes
	 * cdate.
	 */
	DatePickerDialog.OnDateSetListener dateCreate = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {
			createDateCalender.set(Calendar.YEAR, year);
			createDateCalender.set(Calendar.MONTH, monthOfYear);
			createDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			updateLabelCreateDate();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView. The toolbar set up below takes
		// the place of the title.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.r_invoice_detail);

		dataBaseHandler = new DataBaseHandler(this);
		// The handle returned by open() replaces the constructed one, and every database call on
		// this screen goes through it.
		dataBaseHandler = dataBaseHandler.open();

		try {

			// toolbar
			Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);

			defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US)
					.format(new Date()).toString();
			dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			tvfrequency = (Spinner) findViewById(R.id.frequency1);

			custxt1 = (EditText) findViewById(R.id.custx1);
			custxt2 = (EditText) findViewById(R.id.custx2);
			custxt3 = (EditText) findViewById(R.id.custx3);
			custxt4 = (EditText) findViewById(R.id.custx4);

			// Preferences are loaded before the tax, total and date fields are formatted below,
			// because that formatting reads invformat, thoushand, place and dateformat.
			loadPreferences();
			Intent intent = getIntent();

			// comp and cname both come from the same "cname" extra.
			comp = intent.getStringExtra("cname");
			cname = intent.getStringExtra("cname");
			clonevar = intent.getStringExtra("clonevar");
			cmail = intent.getStringExtra("cmail");
			createBy=intent.getStringExtra("createBy");
			czipcode = intent.getStringExtra("czipcode");
			custTax = intent.getStringExtra("custTax");
			cadd = intent.getStringExtra("cadd");
			cadd2 = intent.getStringExtra("cadd2");
			sqSyncId = intent.getStringExtra("sqSyncId");
			quoteNo = intent.getStringExtra("quoteNo");
			cphone = intent.getStringExtra("cphone");
			csub = intent.getStringExtra("csub");
			cquotestage = intent.getStringExtra("cquotestage");
			cquoteterms = intent.getStringExtra("cquoteterms");
			invoiceid = intent.getStringExtra("invoiceid");

			// Each extra replaces the empty list the field started with. getStringArrayListExtra
			// returns null for a missing key.
			Productcode = intent.getStringArrayListExtra("Productcode");
			PnEId = intent.getStringArrayListExtra("PnEId");
			Productnote = intent.getStringArrayListExtra("Productnote");
			Productname = intent.getStringArrayListExtra("Productname");
			Productqty = intent.getStringArrayListExtra("Productqty");
			Producttax = intent.getStringArrayListExtra("Producttax");
			Productprice = intent.getStringArrayListExtra("Productprice");

			Productid = intent.getStringArrayListExtra("Productid");
			Productidnew = intent.getStringArrayListExtra("Productidnew");
			Productqtynew = intent.getStringArrayListExtra("Productqtynew");
			Productgrandtotal = intent
					.getStringArrayListExtra("Productgrandtotal");
			QuoteProductid = intent.getStringArrayListExtra("QuoteProductid");

			csubtotal = intent.getStringExtra("csubtotal");
			cshiptotal = intent.getStringExtra("cshiptotal");
			ctaxper = intent.getStringExtra("ctaxper");
			cgranttotal = intent.getStringExtra("cgranttotal");
			quoteid = intent.getStringExtra("quoteid");
			quoteId = intent.getStringExtra("quote");
			startdate = intent.getStringExtra("startdate");
			endeddate = intent.getStringExtra("endeddate");
			frequency = intent.getStringExtra("frequency");
			cdate = intent.getStringExtra("cdate");
			paybalance = intent.getStringExtra("paybalance");

			cdiscount = intent.getStringExtra("cdiscount");
			cusid = intent.getStringExtra("cusid");
			cdiscription = intent.getStringExtra("cdiscription");

			cusid = intent.getStringExtra("cusid");
			balance = intent.getStringExtra("balance");
			recive = intent.getStringExtra("recived");
			order = intent.getStringExtra("order");
			// prono arrives as text. A missing or non-numeric value throws here, and the outer
			// catch then skips the rest of the setup.
			prono = Integer.valueOf(intent.getStringExtra("prono"));
			isPaymentGatwaySelected = intent
					.getStringExtra("isPaymentGatwaySelected");
			dueDate = intent.getStringExtra("dueDate");
			currencyValue = intent.getStringExtra("currencyValue");

			ponumber = intent.getStringExtra("ponumber");
			taxName = intent.getStringExtra("taxname");
			inclusive = intent.getStringExtra("inclusive");
			taxName2 = intent.getStringExtra("taxname2");
			tax2 = intent.getStringExtra("tax2");
			inclusive2 = intent.getStringExtra("inclusive2");
			taxName3 = intent.getStringExtra("taxname3");
			tax3 = intent.getStringExtra("tax3");
			inclusive3 = intent.getStringExtra("inclusive3");
			taxtype = intent.getStringExtra("taxtype");
			
			filePathName = intent.getStringExtra("filePath");

			// Custom fields
			cusfield1 = intent.getStringExtra("cusfield1");
			cusfield2 = intent.getStringExtra("cusfield2");
			cusfield3 = intent.getStringExtra("cusfield3");
			cusfield4 = intent.getStringExtra("cusfield4");
			// The value extras go into addcustxt1 to addcustxt4 first, because customfields reads
			// the labels from those fields.
			addcustxt1 = intent.getStringExtra("cusfield1value");
			addcustxt2 = intent.getStringExtra("cusfield2value");
			addcustxt3 = intent.getStringExtra("cusfield3value");
			addcustxt4 = intent.getStringExtra("cusfield4value");

			customfields();

			//Split the FilePath Name by ,, and assign to particular string
			if(filePathName != null){

				// "a.pdf,,b.png,,c.txt" splits into three names. Any other count, such as one path
				// with no ",,", leaves all three names unset.
				String [] filePathNameArray = filePathName.split(",,");
				if(filePathNameArray.length == 3){

					firstFileName = filePathNameArray[0];
					Log.e("First File Name","firstFileName"+ firstFileName);
					secondFileName = filePathNameArray[1];
					Log.e("secondFileName File Name", "secondFileName" + secondFileName);
					thirdFileName = filePathNameArray[2];
					Log.e("thirdFileName File Name", "thirdFileName" + thirdFileName);
				}
			}

			// A name left null, because there was no extra or the split did not give three parts,
			// becomes "" so that the trim checks below do not fail.
			if(firstFileName == null){
				Log.e("firstFileName Name", ""+firstFileName);
				firstFileName = "";
			}
			if(secondFileName == null){
				Log.e("SecondFile Name",""+secondFileName);
				secondFileName = "";
			}
			if(thirdFileName == null){
				Log.e("Third file name is null","null");
				thirdFileName = "";
			}


			//FIle Add Buttons...
			attachFile = (LinearLayout) findViewById(R.id.attachfile);
			firstAttachFile = (LinearLayout) findViewById(R.id.firstattachfile);
			secondAttachFile = (LinearLayout) findViewById(R.id.secondattachfile);
			firstTextViewFileName = (TextView) findViewById(R.id.firstfileattach);
			secondTextViewFileNamem = (TextView) findViewById(R.id.secondfileattach);
			firstAddButton = (ImageView) findViewById(R.id.firstaddimage);
			secondAddButton = (ImageView) findViewById(R.id.secondaddimage);

			thirdAttachFile = (LinearLayout) findViewById(R.id.thirdtattachfile);
			thirdTextViewFileName = (TextView) findViewById(R.id.thirdfileattach);
			thirdAddButton = (ImageView) findViewById(R.id.thirdaddimage);

			// A stored path is reloaded only if the file still exists and has an allowed
			// extension. The slot then shows the bare file name, while firstFilePath keeps the
			// full path for saving.
			if(!firstFileName.trim().equalsIgnoreCase("")){
				File imgFile = new File(firstFileName);
				firstFilePath = firstFileName;
				if (imgFile.exists()) {
					String fileName = imgFile.getName().toString();
					Log.e("File Name is: going here:  ---", "Name"+fileName);
					// The extension is the text after the last dot. A name with no dot gives back
					// the whole name, which then fails the extension list.
					String f = fileName.substring(fileName.lastIndexOf(".") + 1);
					if(f != null && !f.trim().equalsIgnoreCase("")){
						if(f.trim().equalsIgnoreCase("txt") || f.trim().equalsIgnoreCase("doc") || f.trim().equalsIgnoreCase("pdf") || f.trim().equalsIgnoreCase("png") || f.trim().equalsIgnoreCase("jpeg")  || f.trim().equalsIgnoreCase("jpg") || f.trim().equalsIgnoreCase("docx")){
							firstFileName = fileName;

							//Covert File into Bytes Array and then into Base64
							FileInputStream fis = null;
							try {
								fis = new FileInputStream(imgFile);
								ByteArrayOutputStream bos = new ByteArrayOutputStream();
								// Reads the file in 1 KB chunks until read returns -1, then
								// Base64-encodes the whole buffer. DEFAULT flags wrap the output
								// with line breaks.
								byte[] buf = new byte[1024];
								try {
									for (int readNum; (readNum = fis.read(buf)) != -1;) {
										bos.write(buf, 0, readNum);
									}
								} catch (IOException ex) {
									Log.e("ex is", ""+ex);
								}
								byte[] bytes = bos.toByteArray();
								Log.e("bytes array is: ", ":" + bytes);

								firstFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
								if(!firstFileName.trim().equalsIgnoreCase("")){
									firstAttachFile.setVisibility(View.VISIBLE);
									firstTextViewFileName.setText(firstFileName);
								}

								Log.e("file Image Base64 is going here", "HElllolll!!!" + firstFileString);

							}
							catch (FileNotFoundException ex){
								Log.e("FileNotFoudException", ""+ex);
							}catch (IOException ex){
								Log.e("FileNotFoudException", ""+ex);
							}


						}
					}
				}
			}

			// The second slot repeats the reload steps with its own name, path and content fields.
			if(!secondFileName.trim().equalsIgnoreCase("")){
				File imgFile = new File(secondFileName);
				secondFilePath = secondFileName;
				if (imgFile.exists()) {
					String fileName = imgFile.getName().toString();
					String f = fileName.substring(fileName.lastIndexOf(".") + 1);
					if(f != null && !f.trim().equalsIgnoreCase("")){
						if(f.trim().equalsIgnoreCase("txt") || f.trim().equalsIgnoreCase("doc") || f.trim().equalsIgnoreCase("pdf") || f.trim().equalsIgnoreCase("png") || f.trim().equalsIgnoreCase("jpeg")  || f.trim().equalsIgnoreCase("jpg") || f.trim().equalsIgnoreCase("docx")){
							Log.e("File Name is: going here:  ---", "Name"+fileName);
							secondFileName = fileName;


							//Covert File into Bytes Array and then into Base64
							FileInputStream fis = null;
							try {
								fis = new FileInputStream(imgFile);
								ByteArrayOutputStream bos = new ByteArrayOutputStream();
								byte[] buf = new byte[1024];
								try {
									for (int readNum; (readNum = fis.read(buf)) != -1;) {
										bos.write(buf, 0, readNum);
									}
								} catch (IOException ex) {
									Log.e("ex is", ""+ex);
								}
								byte[] bytes = bos.toByteArray();
								Log.e("bytes array is: ", ":" + bytes);

								secondFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
								if(!secondFileName.trim().equalsIgnoreCase("")){
									secondAttachFile.setVisibility(View.VISIBLE);
									secondTextViewFileNamem.setText(secondFileName);
								}

								Log.e("file Image Base64 is going here", "HElllolll!!!" + secondFileString);

							}
							catch (FileNotFoundException ex){
								Log.e("FileNotFoudException", ""+ex);
							}catch (IOException ex){
								Log.e("FileNotFoudException", ""+ex);
							}


						}
					}
				}
			}

			// The third slot repeats the same reload steps.
			if(!thirdFileName.trim().equalsIgnoreCase("")){
				File imgFile = new File(thirdFileName);
				thirdFilePath = thirdFileName;
				if (imgFile.exists()) {
					String fileName = imgFile.getName().toString();
					String f = fileName.substring(fileName.lastIndexOf(".") + 1);
					if(f != null && !f.trim().equalsIgnoreCase("")){
						if(f.trim().equalsIgnoreCase("txt") || f.trim().equalsIgnoreCase("doc") || f.trim().equalsIgnoreCase("pdf") || f.trim().equalsIgnoreCase("png") || f.trim().equalsIgnoreCase("jpeg")  || f.trim().equalsIgnoreCase("jpg") || f.trim().equalsIgnoreCase("docx")){
							Log.e("File Name is: going here:  ---", "Name"+fileName);
							thirdFileName = fileName;


							//Covert File into Bytes Array and then into Base64
							FileInputStream fis = null;
							try {
								fis = new FileInputStream(imgFile);
								ByteArrayOutputStream bos = new ByteArrayOutputStream();
								byte[] buf = new byte[1024];
								try {
									for (int readNum; (readNum = fis.read(buf)) != -1;) {
										bos.write(buf, 0, readNum);
									}
								} catch (IOException ex) {
									Log.e("ex is", ""+ex);
								}
								byte[] bytes = bos.toByteArray();
								Log.e("bytes array is: ", ":" + bytes);

								thirdFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
								if(!thirdFileName.trim().equalsIgnoreCase("")){
									thirdAttachFile.setVisibility(View.VISIBLE);
									thirdTextViewFileName.setText(thirdFileName);
								}

								Log.e("file Image Base64 is going here", "HElllolll!!!" + thirdFileString);

							}
							catch (FileNotFoundException ex){
								Log.e("FileNotFoudException", ""+ex);
							}catch (IOException ex){
								Log.e("FileNotFoudException", ""+ex);
							}

						}
					}
				}
			}


			//Implement onclick listner to fire the Intent to Select the File..
			attachFile.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					Intent chooseFile;
					Intent intent;
					chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
					chooseFile.setType("*/*");
					chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
					intent = Intent.createChooser(chooseFile, getResources().getString(R.string.selectfiletoupload));

					try {
						Log.e("first File:",":" + firstFileName + ":" + "SEcond FIle:"+secondFileName +":" + "thirdFIle:"+thirdFileName);
						Log.e("Result is:",  "firstFileName.equalsIgnoreCase: " + firstFileName.equalsIgnoreCase("")+"firstFileName.equalsIgnoreCase"+secondFileName.equalsIgnoreCase("") +"thirdFileName.equalsIgnoreCase"+thirdFileName.equalsIgnoreCase("")  + "xcf");
						// Picks the first free slot in order. Request 4 is used when the first
						// name is empty, 5 when the second is empty, and 6 when only the third is
						// empty. The text "null" also counts as empty. With all three filled, the
						// maxfilemsg toast is shown instead.
						if(firstFileName != null && !firstFileName.equalsIgnoreCase("null") && !firstFileName.trim().equalsIgnoreCase("")){
							if(secondFileName != null && !secondFileName.equalsIgnoreCase("null") && !secondFileName.trim().equalsIgnoreCase("")){
								if(thirdFileName != null && !thirdFileName.equalsIgnoreCase("null") && !thirdFileName.trim().equalsIgnoreCase("")){
									Toast.makeText(RInvoice_Detail.this, getResources().getString(R.string.maxfilemsg), Toast.LENGTH_LONG).show();
								}else {
									startActivityForResult(intent, 6);
								}
							}
							else {
								startActivityForResult(intent, 5);
							}
						}
						else {
							startActivityForResult(intent, 4);
						}
					}catch (ActivityNotFoundException e){
						Toast.makeText(RInvoice_Detail.this, getResources().getString(R.string.pleaseinstalfilemanager),Toast.LENGTH_SHORT).show();
					}
				}
			});

			// Each remove button clears its slot's name, content and path. The next attach then
			// fills that slot first.
			firstAddButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					Log.e("firstFile Name is",""+ firstFileName);
					firstAttachFile.setVisibility(View.GONE);
					firstTextViewFileName.setText("");
					firstFileName = "";
					firstFileString = "";
					firstFilePath = null;
				}
			});

			secondAddButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					secondAttachFile.setVisibility(View.GONE);
					secondTextViewFileNamem.setText("");
					secondFileName = "";
					secondFileString = "";
					secondFilePath = null;
				}
			});

			thirdAddButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					thirdAttachFile.setVisibility(View.GONE);
					thirdTextViewFileName.setText("");
					thirdFileName = "";
					thirdFileString = "";
					thirdFilePath = null;
				}
			});


			System.out.println("Invoice_Detail taxtype :" + taxtype);
			// The passed currency value is published before the spinner listener can replace it
			// with the value chosen in the spinner.
			app.setCurrency(currencyValue);
			System.out.println("quote details cmail :" + cmail);
			System.out.println("quote details cname :" + cname);
			// The Bundle written by onSaveInstanceState is read back only when both the cname and
			// cmail extras are null.
			if (cmail == null && cname == null) {
				comp = savedInstanceState.getString("comp");
				cname = savedInstanceState.getString("cname");
				createBy=savedInstanceState.getString("createBy");
				clonevar = savedInstanceState.getString("clonevar");
				cmail = savedInstanceState.getString("cmail");
				czipcode = savedInstanceState.getString("czipcode");
				custTax = savedInstanceState.getString("custTax");
				cadd = savedInstanceState.getString("cadd");
				cadd2 = savedInstanceState.getString("cadd2");
				cphone = savedInstanceState.getString("cphone");
				csub = savedInstanceState.getString("csub");
				cquotestage = savedInstanceState.getString("cquotestage");
				cquoteterms = savedInstanceState.getString("cquoteterms");
				invoiceid = savedInstanceState.getString("invoiceid");

				Productcode = savedInstanceState
						.getStringArrayList("Productcode");
				PnEId = savedInstanceState
						.getStringArrayList("PnEId");

				Productname = savedInstanceState
						.getStringArrayList("Productname");
				Productnote = savedInstanceState
						.getStringArrayList("Productnote");
				Productqty = savedInstanceState
						.getStringArrayList("Productqty");

				Producttax = savedInstanceState
						.getStringArrayList("Producttax");
				Productprice = savedInstanceState
						.getStringArrayList("Productprice");

				Productid = savedInstanceState.getStringArrayList("Productid");
				Productidnew = savedInstanceState
						.getStringArrayList("Productidnew");
				Productqtynew = savedInstanceState
						.getStringArrayList("Productqtynew");
				Productgrandtotal = savedInstanceState
						.getStringArrayList("Productgrandtotal");
				QuoteProductid = savedInstanceState
						.getStringArrayList("QuoteProductid");

				csubtotal = savedInstanceState.getString("csubtotal");
				cshiptotal = savedInstanceState.getString("cshiptotal");
				ctaxper = savedInstanceState.getString("ctaxper");
				cgranttotal = savedInstanceState.getString("cgranttotal");
				quoteid = savedInstanceState.getString("quoteid");
				quoteno = savedInstanceState.getString("quoteno");

				cdate = savedInstanceState.getString("cdate");
				cdiscount = savedInstanceState.getString("cdiscount");
				cdiscription = savedInstanceState.getString("cdiscription");
				cusid = savedInstanceState.getString("cusid");
				balance = savedInstanceState.getString("balance");
				paybalance = savedInstanceState.getString("paybalance");
				recive = savedInstanceState.getString("recive");
				order = savedInstanceState.getString("order");
				prono = savedInstanceState.getInt("prono");
				isPaymentGatwaySelected = savedInstanceState
						.getString("isPaymentGatwaySelected");
				dueDate = savedInstanceState.getString("dueDate");
				currencyValue = savedInstanceState.getString("currencyValue");
				ponumber = savedInstanceState.getString("ponumber");
				taxName = savedInstanceState.getString("taxname");
				inclusive = savedInstanceState.getString("inclusive");
				taxName2 = savedInstanceState.getString("taxname2");
				tax2 = savedInstanceState.getString("tax2");
				inclusive2 = savedInstanceState.getString("inclusive2");
				taxName3 = savedInstanceState.getString("taxname3");
				tax3 = savedInstanceState.getString("tax3");
				inclusive3 = savedInstanceState.getString("inclusive3");
				taxtype = savedInstanceState.getString("taxtype");
	
				
				
				app.setCurrency(currencyValue);
			}
			// The counter is published before any line can be added, because onRestart continues
			// from app.getList().
			app.setList(prono);
			size = Productqty.size();



			grandTotalCurrency = (TextView) findViewById(R.id.InvoiceGrandtotalCurrency);
			subTotalCurrency = (TextView) findViewById(R.id.Invoicesubtotalcurrency);
			recievedCurrency = (TextView) findViewById(R.id.InvoiceRecievedCurrency);
			balanceCurrency = (TextView) findViewById(R.id.InvoiceBalanceCurrency);
			saveimg = (LinearLayout) findViewById(R.id.saveimg);
			saveimg.setOnClickListener(this);
			cuslinear = (LinearLayout) findViewById(R.id.xlinear);
			cuslinear.setOnClickListener(this);
			prolinear = (Button) findViewById(R.id.linearpro_list);
			prolinear.setOnClickListener(this);
			servlinear = (Button) findViewById(R.id.linearserv_list);
			servlinear.setOnClickListener(this);
			timelinear = (Button) findViewById(R.id.lineartime_list);
			timelinear.setOnClickListener(this);
			currencySpinner = (Spinner) findViewById(R.id.Invoicecurrencyspinner);
			taxRow1 = (TableRow) findViewById(R.id.tax1);
			taxRow2 = (TableRow) findViewById(R.id.tax2);
			taxRow3 = (TableRow) findViewById(R.id.tax3);
			tvbalance = (TextView) findViewById(R.id.txt_invoice_balance);
			tvrecieved = (TextView) findViewById(R.id.txt_invoice_recieved);
			edponumber = (EditText) findViewById(R.id.Ponumber);

			taxname = (TextView) findViewById(R.id.txt_qt_salestaxname);
			taxname2 = (TextView) findViewById(R.id.txt_qt_salestaxname2);
			taxname3 = (TextView) findViewById(R.id.txt_qt_salestaxname3);

			tvctaxper = (EditText) findViewById(R.id.txt_invoice_salestax);
			tvctaxper2 = (EditText) findViewById(R.id.txt_invoice_salestax2);
			tvctaxper3 = (EditText) findViewById(R.id.txt_invoice_salestax3);

			System.out.println("ctaxper 123:" + ctaxper);
			// The rates are shown with invformat in place of the dot, and are left blank when they
			// are "0.00", so an untouched field reads as empty. For example, "7.50" with invformat
			// "," shows "7,50".
			try {

				taxname.setText(taxName + "(%):");
				taxname2.setText(taxName2 + "(%):");
				taxname3.setText(taxName3 + "(%):");
				if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
					tvctaxper.setText(ctaxper.replace(".", invformat));
				}else {
					tvctaxper.setText("");
				}

				if (!tax2.isEmpty() && !tax2.equals("0.00")) {
					tvctaxper2.setText(tax2
							.replace(".", invformat));
				}else {
					tvctaxper2.setText("");
				}

				if (!tax3.isEmpty() && !tax3.equals("0.00")) {
					tvctaxper3.setText(tax3
							.replace(".", invformat));

				}else {
					tvctaxper3.setText("");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// taxtype sets how many tax rows show: "0" hides all three, "1" keeps only the first,
			// "2" keeps the first two, and other values keep all three. Hidden fields are blanked,
			// so calculate reads them as 0.00.
			if (taxtype.equals("0")) {
				taxRow1.setVisibility(View.GONE);
				taxRow2.setVisibility(View.GONE);
				taxRow3.setVisibility(View.GONE);
				tvctaxper.setText("");
				tvctaxper2.setText("");
				tvctaxper3.setText("");

			} else if (taxtype.equals("1")) {
				taxRow2.setVisibility(View.GONE);
				taxRow3.setVisibility(View.GONE);

				tvctaxper2.setText("");
				tvctaxper3.setText("");

			} else if (taxtype.equals("2")) {
				taxRow3.setVisibility(View.GONE);
				tvctaxper3.setText("");

			}

			try {
				tvbalance.setText(FormatList.numberformat(balance, invformat,
						thoushand, place));
				
				// A clone starts with nothing received, so the field shows 0.00 whatever the
				// source invoice had.
				if(clonevar.equals("clone")){
					
					tvrecieved.setText ("0.00".replace(".", invformat));
					   
				}else{
					
				
				if (recive.equals("0.00")) {
					tvrecieved.setText("0.00".replace(".", invformat));
				} else {
					tvrecieved.setText(FormatList.numberformat(recive, invformat,
							thoushand, place));
				}
				
				
				}
				edponumber.setText(ponumber);

			} catch (Exception e) {
				e.printStackTrace();
			}

			final String[] currencyIcons = getResources().getStringArray(
					R.array.currency_icons);
			String[] currencyValues = getResources().getStringArray(
					R.array.currency_values);

			// Finds currencyValue in currency_values and selects the same index in the
			// currency_icons spinner, so the two resource arrays must list currencies in the same
			// order.
			if (!currencyValue.equals("")) {
				for (int i = 0; i < currencyValues.length; i++) {
					if (currencyValues[i].equals(currencyValue)) {
						System.out.println("d=" + currencyValues[i]);
						j = i;
						break;
					}
				}

				dataAdapter3 = new ArrayAdapter(this,
						android.R.layout.simple_spinner_item, currencyIcons);
				dataAdapter3
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				currencySpinner.setAdapter(dataAdapter3);
				currencySpinner.setSelection(j);
			}
			// spinner item selection listener
			currencySpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
												   View view, int position, long id) {
							parent.getItemAtPosition(position);

							currencyname = currencySpinner.getSelectedItem()
									.toString();

							System.out.println("currencyname =" + currencyname);
							// Looks up the CurValue of the chosen icon. If no row matches, the app
							// currency keeps its previous value. All four labels then show that
							// value, and the list is redrawn.
							Cursor cursor = dataBaseHandler
									.getCurrencyValue(currencyname);

							if (cursor.getCount() != 0) {
								currencyval = cursor.getString(cursor
										.getColumnIndex("CurValue"));
								app.setCurrency(currencyval);
							}
							System.out.println("app.getCurrency()  ="
									+ app.getCurrency());
							grandTotalCurrency
									.setText(app.getCurrency());
							subTotalCurrency.setText(app.getCurrency());
							recievedCurrency.setText(app.getCurrency());
							balanceCurrency.setText(app.getCurrency());

							if (adapter != null) {
								adapter.notifyDataSetInvalidated();
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});

			// Starts the scanner with request code 2. onActivityResult looks the scanned code up
			// in the product table.
			barcodelinear = (LinearLayout) findViewById(R.id.barcode);
			barcodelinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent(v.getContext(),
								CaptureActivity.class);
						intent.setAction("com.google.zxing.client.android.SCAN");
						intent.putExtra("SAVE_HISTORY", false);
						startActivityForResult(intent, 2);
					} catch (ActivityNotFoundException anfe) {
						anfe.printStackTrace();
					}
				}
			});

			more = (ImageButton) findViewById(R.id.moreoption);
			more.setOnClickListener(this);
			mylinear = (LinearLayout) findViewById(R.id.Lineartotal6);
			tvcmail = new TextView(this);
			tvcmail = (TextView) findViewById(R.id.txt_invoice_mail);
			// The customer block shows the name, the two address lines and the e-mail, one per
			// line. onRestart replaces it when a customer is picked.
			tvcmail.setText(cname + "\n" + cadd + "\n" + cadd2 + "\n" + cmail);

			TextView tvcsub = new TextView(this);
			tvcsub = (TextView) findViewById(R.id.txt_invoice_subject);
			tvcsub.setText(csub);

			// The current frequency's label goes first in the list, so the spinner opens on it,
			// and freq keeps that label. The other three labels follow.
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
			// Drop down layout style
			dataAdapter4
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// attaching data adapter to spinner
			tvfrequency.setAdapter(dataAdapter4);

			tvfrequency
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
												   View view, int position, long id) {
							String item = parent.getItemAtPosition(position)
									.toString();
							// Maps the chosen label back to its code; the labels are compared with
							// the same string resources that filled the spinner.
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
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});

			tvenddate = (TextView) findViewById(R.id.enddated);
			tvenddate.setOnClickListener(this);
			tvstartdate = (TextView) findViewById(R.id.startdated);
			tvstartdate.setText(startdate);
			tvenddate.setText(endeddate);

			// Parses cdate as MM/dd/yyyy into createDateCalender, so the create date picker opens
			// on the invoice's date.
			updateLableone();

			createDateBox = (TextView) findViewById(R.id.createdate);
			
			// An existing profile shows its stored cdate, converted for dd/MM/yyyy users. A clone
			// shows today's date instead.
			if(!clonevar.equals("clone")){
			if (dateformat.equals("dd/MM/yyyy")) {
				createDateBox.setText (FormatList.dateformat(dateformat, cdate));

				 
			} else {
				createDateBox.setText(cdate);
			}
			}else{
				if (dateformat.equals("dd/MM/yyyy")) {
					createDateBox.setText (FormatList.dateformat(dateformat, defDate));

					 
				} else {
					createDateBox.setText(defDate);
				}	
			}
			
			

			createDateBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new DatePickerDialog(RInvoice_Detail.this, dateCreate,
							createDateCalender.get(Calendar.YEAR),
							createDateCalender.get(Calendar.MONTH),
							createDateCalender.get(Calendar.DAY_OF_MONTH))
							.show();
				}
			});

			TextView lid = new TextView(this);
			lid = (TextView) findViewById(R.id.invoice_no);
			// The header reads the RProfile label followed by the invoice id. A clone has no id
			// yet, so the header is blank.
			if(!clonevar.equals("clone")){
				lid.setText(getResources().getString(R.string.RProfile) + " " + invoiceid);
			}else{
			lid.setText("");
			}
			dueDateBox = (TextView) findViewById(R.id.duedate);

			// An empty due date, or any clone, gets today plus 30 days through
			// updateLabelDueDateFirstTime. Otherwise the stored date is shown in the user's
			// format.
			if(dueDate.equals("")){

				updateLabelDueDateFirstTime();
	
				}else {
					if(!clonevar.equals("clone")){
					 if (dateformat.equals("dd/MM/yyyy")) {

					dueDateBox.setText(FormatList
							.dateformat(dateformat, dueDate));

					} else {

					dueDateBox.setText(dueDate);
					}
					}else{
						
						System.out.println("dueDateCalender 123");
				
						updateLabelDueDateFirstTime();
						

					}
			}

			dueDateBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new DatePickerDialog(RInvoice_Detail.this, dateDue,
							dueDateCalender.get(Calendar.YEAR), dueDateCalender
							.get(Calendar.MONTH), dueDateCalender
							.get(Calendar.DAY_OF_MONTH)).show();

				}
			});

			tvcsubtotal = (TextView) findViewById(R.id.txt_invoice_subtotal);
			// cdate is read back from the label in MM/dd/yyyy form, so for a clone it becomes
			// today's date. Quotesavetask stores this value.
			if (dateformat.equals("dd/MM/yyyy")) {

				cdate = FormatList.dateformat1("MM/dd/yyyy", createDateBox
						.getText().toString().trim());

			} else {
				cdate = createDateBox.getText().toString().trim();
			}
			// This listener replaces the onClick(this) set earlier. app.setLists(false) keeps
			// onRestart from adding a line when the customer list returns; onRestart reads the
			// customer through app.getCustext() and app.getCustomerID() instead.
			cuslinear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					app.setLists(false);
					Intent in = new Intent(v.getContext(), Customer_List.class);
					in.putExtra("fromquote", "1");
					in.putExtra("redirect", "no");
					in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					RInvoice_Detail.this.startActivity(in);

				}
			});

			timelinear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Time lines are entered in a dialog on this screen instead of on a list
					// screen.
					onClickTime();

				}
			});

			servlinear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Setting the lists flag tells onRestart to append whatever line the service
					// list leaves in app when it returns.
					app.setLists(true);
					service = "service";
					Intent in = new Intent(v.getContext(), Service_list.class);
					in.putExtra("fromquote", "1");
					in.putExtra("currencylocal", app.getCurrency());
					in.putExtra("redirect", "no");
					in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					RInvoice_Detail.this.startActivity(in);

				}
			});

			tvcshiptotal = (EditText) findViewById(R.id.txt_invoice_shiptotal);

			System.out.println("cshiptotal 123:" + cshiptotal);
			try {
				// The shipping total gets the same blank-for-zero, invformat display as the tax
				// fields.
				if (!cshiptotal.isEmpty() && !cshiptotal.equals("0.00")) {
					tvcshiptotal.setText (cshiptotal.replace(".", invformat));
				}else {
					tvcshiptotal.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Leaving the shipping, discount or any tax field calls onResume directly, and
			// onResume runs calculate again with the new value.
			tvcshiptotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
					} else {
						onResume();
					}
				}
			});

			tvcquotetermdis = (EditText) findViewById(R.id.txt_invoice_term);
			tvcquotetermdis.setFilters(new InputFilter[] { filter });

			tvcdiscount = (EditText) findViewById(R.id.txt_invoice_discount);
			try {
				tvcquotetermdis.setText(cdiscription);
				if (cdiscount!=null && !cdiscount.isEmpty() && !cdiscount.equals("0.00")) {
					tvcdiscount.setText (cdiscount.replace(".", invformat));
				}else {
					tvcdiscount.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			tvcdiscount
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (hasFocus) {
							} else {
								onResume();
							}

						}
					});

			tvctaxper.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					System.out.println(126);
					if (hasFocus) {
					} else {
						System.out.println(127);
						onResume();
					}

				}
			});

			tvctaxper2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
					} else {
						onResume();
					}

				}
			});

			tvctaxper3.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
					} else {
						onResume();
					}

				}
			});

		} catch (Exception e2) {
			e2.printStackTrace();
		}

		// The grand total view and the list are looked up outside the try block, so onResume can
		// still use them if the setup above stopped part way.
		tvcgranttotal = (TextView) findViewById(R.id.txt_invoice_granttotal);

		listView = (ListView) findViewById(R.id.invoice_product_detail_list);

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 2 is the barcode scan, 4, 5 and 6 pick the three attachment files
		switch (requestCode) {

			// A known code loads that product into app and sets the lists flag that onRestart
			// checks before opening the quantity dialog. An unknown code opens Product_Edit in
			// insert mode with the scanned code filled in.
			case 2:
				if (resultCode == RESULT_OK) {
					String scanCode = data.getStringExtra("SCAN_RESULT");
					Log.e("Tag", "productCode: " + scanCode);
					Cursor productCursor = dataBaseHandler.getProductCode(scanCode);
					if (productCursor.getCount() != 0) {
						String productCode = productCursor.getString(productCursor.getColumnIndex("ProductCode"));
						String productName = productCursor.getString(productCursor.getColumnIndex("ProductName"));
						String prodId = productCursor.getString(productCursor.getColumnIndex("ProdId"));
						String sellingPrice = productCursor.getString(productCursor.getColumnIndex("SellingPrice"));
						app.setProductcode(productCode);
						app.setProductname(productName);
						app.setProductnote("");
						app.setProductprice(sellingPrice);
						// The product code also serves as its quote product id and quote product
						// key for the new line.
						app.setQuoteproductid(productCode);
						app.setPrice(sellingPrice);
						app.setProductid(prodId);
						app.setPneid("");
						app.setQuoteproid(productCode);
						app.setLists(true);
					} else {
						Log.e("Tag", "productCode: not exist");
						Intent editIntent = new Intent(getBaseContext(), Product_Edit.class);
						editIntent.putExtra("scancode", "1");
						editIntent.putExtra("procode", scanCode);
						editIntent.putExtra("redirect", "no");
						editIntent.putExtra("editform", "0");
						editIntent.putExtra("addnew", "insert");
						editIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(editIntent);
					}
				} else if (resultCode == RESULT_CANCELED) {
					Toast.makeText(getBaseContext(), R.string.scanunsuccessful, Toast.LENGTH_SHORT).show();
				}
				break;

			case 4:
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					Log.e("YES DONE", "File Uri: " + uri.toString());
					// Get the path
					String path = null;
					try {
						path = getPath(this, uri);
						firstFilePath = path;
						Log.e("YES DONE", "File Path: " + path);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					// If getPath could not resolve the Uri, path is still null here and the pick
					// is rejected with a message.
					if (path == null) {
						Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
						break;
					}
					File myFile = new File(path);
					double sizefile = myFile.length();

					// Files of 1 MB or more are refused. For example, 1,572,864 bytes divided by
					// 1024 twice gives 1.5, which fails the size < 1 test.
					double size = sizefile / 1024 / 1024;
					if (size < 1) {

						String FileName = myFile.getName().toString();
						Log.e("File Name is: going here:  ---", "Name"
								+ FileName);

						// Same rule as in onCreate: the text after the last dot, or the whole name
						// when there is no dot.
						int index = FileName.lastIndexOf(".");
						String extension = FileName.substring(index + 1);

						// The same allowed list as the reload in onCreate: txt, doc, docx, pdf,
						// png, jpg and jpeg, compared case-insensitively after trimming.
						if (extension == null
								|| extension.trim().equalsIgnoreCase("")
								|| !(extension.trim().equalsIgnoreCase("txt")
								|| extension.trim().equalsIgnoreCase("doc")
								|| extension.trim()
								.equalsIgnoreCase("pdf")
								|| extension.trim().equalsIgnoreCase("png")
								|| extension.trim().equalsIgnoreCase("jpeg")
								|| extension.trim().equalsIgnoreCase("jpg") || extension
								.trim().equalsIgnoreCase("docx"))) {
							Toast.makeText(
									this,
									getResources().getString(
											R.string.chooseappropriatefile),
									Toast.LENGTH_LONG).show();

						} else {
							// The slot gets only the bare file name. firstFilePath, set above,
							// keeps the full path that Quotesavetask stores.
							this.firstFileName = FileName;
							FileInputStream fileStream = null;
							try {

								fileStream = new FileInputStream(myFile);

								ByteArrayOutputStream baos = new ByteArrayOutputStream();

								byte[] buf = new byte[1024];
								int n;
								try {
									while (-1 != (n = fileStream.read(buf)))
										baos.write(buf, 0, n);
								} catch (IOException e) {
									Log.e("ex is", "" + e);
								}

								byte[] bbytes = baos.toByteArray();
								Log.e("bytes array is: ", ":" + bbytes);

								String encodedfile = Base64.encodeToString(
										bbytes, Base64.DEFAULT);
								firstFileString = encodedfile;

								Log.e("file Image Base64 is going here",
										"HElllolll!!!" + firstFileString);

								if (!this.firstFileName.trim()
										.equalsIgnoreCase("")) {
									Log.e("firstFile Name is",
											"" + this.firstFileName);
									firstAttachFile
											.setVisibility(View.VISIBLE);
									firstTextViewFileName
											.setText(this.firstFileName);
								}
							} catch (FileNotFoundException e1) {
								Log.e("FileNotFoudException", "" + e1);
							} catch (IOException e) {
								Log.e("FileNotFoudException", "" + e);
							}
						}

					} else {
						Toast.makeText(
								this,
								getResources().getString(
										R.string.filesizemsg),
								Toast.LENGTH_LONG).show();
					}

				}
				break;

			// Request 5 runs the same steps for the second slot.
			case 5:
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					Log.e("YES DONE", "File Uri: " + uri.toString());
					// Get the path
					String path = null;
					try {
						path = getPath(this, uri);
						Log.e("YES DONE", "File Path: " + path);
						secondFilePath = path;
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					if (path == null) {
						Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
						break;
					}
					File myFile = new File(path);
					double sizefile = myFile.length();

					double size = sizefile / 1024 / 1024;
					if (size < 1) {

						String FileName = myFile.getName().toString();
						Log.e("File Name is: going here:  ---", "Name"
								+ FileName);

						int index = FileName.lastIndexOf(".");
						String extension = FileName.substring(index + 1);

						if (extension == null
								|| extension.trim().equalsIgnoreCase("")
								|| !(extension.trim().equalsIgnoreCase("txt")
								|| extension.trim().equalsIgnoreCase("doc")
								|| extension.trim()
								.equalsIgnoreCase("pdf")
								|| extension.trim().equalsIgnoreCase("png")
								|| extension.trim().equalsIgnoreCase("jpeg")
								|| extension.trim().equalsIgnoreCase("jpg") || extension
								.trim().equalsIgnoreCase("docx"))) {
							Toast.makeText(
									this,
									getResources().getString(
											R.string.chooseappropriatefile),
									Toast.LENGTH_LONG).show();

						} else {
							this.secondFileName = FileName;
							FileInputStream fileStream = null;
							try {

								fileStream = new FileInputStream(myFile);

								ByteArrayOutputStream baos = new ByteArrayOutputStream();

								byte[] buf = new byte[1024];
								int n;
								try {
									while (-1 != (n = fileStream.read(buf)))
										baos.write(buf, 0, n);
								} catch (IOException e) {
									Log.e("ex is", "" + e);
								}

								byte[] bbytes = baos.toByteArray();
								Log.e("bytes array is: ", ":" + bbytes);

								String encodedfile = Base64.encodeToString(
										bbytes, Base64.DEFAULT);
								secondFileString = encodedfile;

								Log.e("file Image Base64 is going here",
										"HElllolll!!!" + secondFileString);

								if (!this.secondFileName.trim()
										.equalsIgnoreCase("")) {
									Log.e("firstFile Name is",
											"" + this.firstFileName);
									secondAttachFile
											.setVisibility(View.VISIBLE);
									secondTextViewFileNamem
											.setText(this.secondFileName);
								}
							} catch (FileNotFoundException e1) {
								Log.e("FileNotFoudException", "" + e1);
							} catch (IOException e) {
								Log.e("FileNotFoudException", "" + e);
							}
						}

					} else {
						Toast.makeText(
								this,
								getResources().getString(
										R.string.filesizemsg),
								Toast.LENGTH_LONG).show();
					}

				}
				break;
			// Request 6 runs the same size, extension and encoding steps for the third slot.
			case 6:
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					Log.e("YES DONE", "File Uri: " + uri.toString());
					// Get the path
					String path = null;
					try {
						path = getPath(this, uri);
						thirdFilePath = path;
						Log.e("YES DONE", "File Path: " + path);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					if (path == null) {
						Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
						break;
					}
					File myFile = new File(path);
					double sizefile = myFile.length();

					double size = sizefile / 1024 / 1024;
					if (size < 1) {

						String FileName = myFile.getName().toString();
						Log.e("File Name is: going here:  ---", "Name"
								+ FileName);

						int index = FileName.lastIndexOf(".");
						String extension = FileName.substring(index + 1);

						if (extension == null
								|| extension.trim().equalsIgnoreCase("")
								|| !(extension.trim().equalsIgnoreCase("txt")
								|| extension.trim().equalsIgnoreCase("doc")
								|| extension.trim()
								.equalsIgnoreCase("pdf")
								|| extension.trim().equalsIgnoreCase("png")
								|| extension.trim().equalsIgnoreCase("jpeg")
								|| extension.trim().equalsIgnoreCase("jpg") || extension
								.trim().equalsIgnoreCase("docx"))) {
							Toast.makeText(
									this,
									getResources().getString(
											R.string.chooseappropriatefile),
									Toast.LENGTH_LONG).show();

						} else {
							this.thirdFileName = FileName;
							FileInputStream fileStream = null;
							try {

								fileStream = new FileInputStream(myFile);

								ByteArrayOutputStream baos = new ByteArrayOutputStream();

								byte[] buf = new byte[1024];
								int n;
								try {
									while (-1 != (n = fileStream.read(buf)))
										baos.write(buf, 0, n);
								} catch (IOException e) {
									Log.e("ex is", "" + e);
								}

								byte[] bbytes = baos.toByteArray();
								Log.e("bytes array is: ", ":" + bbytes);

								String encodedfile = Base64.encodeToString(
										bbytes, Base64.DEFAULT);
								secondFileString = encodedfile;

								Log.e("file Image Base64 is going here",
										"HElllolll!!!" + secondFileString);

								if (!this.thirdFileName.trim()
										.equalsIgnoreCase("")) {
									Log.e("firstFile Name is",
											"" + this.firstFileName);
									thirdAttachFile
											.setVisibility(View.VISIBLE);
									thirdTextViewFileName
											.setText(this.thirdFileName);
								}
							} catch (FileNotFoundException e1) {
								Log.e("FileNotFoudException", "" + e1);
							} catch (IOException e) {
								Log.e("FileNotFoudException", "" + e);
							}
						}

					} else {
						Toast.makeText(
								this,
								getResources().getString(
										R.string.filesizemsg),
								Toast.LENGTH_LONG).show();
					}

				}
				break;
		}
	}

	/**
	 * Turns a picked Uri into a file path. A content Uri is resolved through the MediaStore DATA
	 * column, and a file Uri returns its own path. Any other scheme, a query with no rows, or a
	 * failed query returns null.
	 */
	public static String getPath(Context context, Uri uri)
			throws URISyntaxException {
		String selection = null;
		String[] selectionArgs = null;
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = {MediaStore.Images.Media.DATA};
			ContentResolver cr = context.getContentResolver();
			try {

				// Any exception, including a provider with no DATA column, is swallowed, and the
				// method then returns null.
				Cursor cursor = cr.query(uri, projection, selection, selectionArgs, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}

			} catch (Exception e) {
			}

		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	public void onClickTime() {

		// Save adds one Time line and closes the dialog. Save and new does the same and then opens
		// a fresh dialog. Both refuse the entry unless a rate and at least one of hours or minutes
		// are filled in.
		Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.time_dialogone);
		dialogoption.setTitle("Time");

		final EditText timeamount, timenotes;
		timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
		timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
		final EditText timequantity, minuteQuantity;
		timequantity = (EditText) dialogoption.findViewById(R.id.hour_qty);
		minuteQuantity = (EditText) dialogoption.findViewById(R.id.minute_qty);
		Button save = (Button) dialogoption.findViewById(R.id.save);
		Button saveandnew = (Button) dialogoption.findViewById(R.id.saveandnew);
		saveandnew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeStatus=false;
				Boolean timestatus1 = true;
				Boolean timestatus2 = true;
				// Each flag tracks one required input: timestatus1 is the rate, and timestatus2 is
				// hours or minutes. The else branch picks the message from the two flags.
				if (timeamount.getEditableText().toString().trim().isEmpty())
					timestatus1 = false;
				else
					timestatus1 = true;
				if (timequantity.getEditableText().toString().trim().isEmpty() && minuteQuantity.getEditableText().toString().trim().isEmpty())
					timestatus2 = false;
				else
					timestatus2 = true;
				if (timestatus1 & timestatus2) {
					service = "service";
					dialogoption.dismiss();
					app.setProductcode("Time");
					// Minutes become a fraction of an hour, rounded to two decimals, and are added
					// to the hours. For example, 1 hour 45 minutes gives 45/60 = 0.75 and a total
					// of 1.75, and 20 minutes gives 0.33. Commas are read as decimal points.
					float hour1 = minuteQuantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",","."));
					hour1=hour1/60;
					float  roundOff = (float) (Math.round(hour1 * 100.0) / 100.0);
					String hourNew = new DecimalFormat("##.##").format(roundOff);
					float hour = timequantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",","."));

					Float totalhour = hour+Float.parseFloat(hourNew.replace(",","."));
					// The combined total is written back to the hours field, and the next lines
					// read it from there as the quantity.
					timequantity.setText(totalhour.toString());

					String amount = timeamount.getEditableText().toString().trim().replace(",",".");
					String pieceres = timequantity.getEditableText().toString().trim().replace(",",".");
					app.setPneid("");
					app.setProductname(timenotes.getEditableText().toString()
							.trim());
					app.setProductnote("");
					app.setProductprice(amount);
					app.setQuoteproductid("Time");
					app.setSymbol(currencyval);
					// Price and line total are the rate times the hours, for example 40 x 1.75 =
					// 70.0. Time lines carry tax "0".
					app.setPrice(String.valueOf(Float.valueOf(
							amount)* Float.valueOf(pieceres)));
					app.setProducttotal(String.valueOf(Float.valueOf(
							amount)* Float.valueOf(pieceres)));
					// Service and time lines use product id "2" and an empty PnEId, which marks
					// them as unsaved.
					app.setProductid("2");
					app.setQuantity(pieceres);
					app.setQuoteproid(timenotes.getEditableText().toString()
							.trim());
					app.setProductTax("0");
					app.setTaxAmount("0");
					servicetax.add("0");
					app.setLists(true);
					// onRestart is called directly so the line placed in app is appended straight
					// away, since the lists flag was just set.
					onRestart();

				} else {

					if (timestatus1 & !timestatus2) {
						timeStatus=true;
						Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
					} else if (!timestatus1 & timestatus2) {
						timeStatus=true;
						Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
					} else if (!timestatus1 & !timestatus2) {
						timeStatus=true;
						Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
					}

					timestatus1 = true;
					timestatus2 = true;
				}
				// timeStatus stays false only when the entry was added. A valid "save and new"
				// reopens a blank dialog, while an invalid one leaves the current dialog up with
				// its message.
				if(!timeStatus){
					onClickTime();
				}
			}

		});
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Plain Save never reopens the dialog, so the flag is set true at the start.
				timeStatus=true;
				Boolean timestatus1 = true;
				Boolean timestatus2 = true;
				if (timeamount.getEditableText().toString().trim().isEmpty())
					timestatus1 = false;
				else
					timestatus1 = true;
				if (timequantity.getEditableText().toString().trim().isEmpty() && minuteQuantity.getEditableText().toString().trim().isEmpty())
					timestatus2 = false;
				else
					timestatus2 = true;
				if (timestatus1 & timestatus2) {
					service = "service";
					dialogoption.dismiss();
					app.setProductcode("Time");
					float hour1 = minuteQuantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",","."));
					hour1=hour1/60;
					float  roundOff = (float) (Math.round(hour1 * 100.0) / 100.0);
					String hourNew = new DecimalFormat("##.##").format(roundOff);
					float hour = timequantity.getEditableText().toString().trim().isEmpty() ? 0 : Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",","."));

					Float totalhour = hour+Float.parseFloat(hourNew.replace(",","."));
					timequantity.setText(totalhour.toString());

					String amount = timeamount.getEditableText().toString().trim().replace(",",".");
					String pieceres = timequantity.getEditableText().toString().trim().replace(",",".");
					app.setPneid("");
					app.setProductname(timenotes.getEditableText().toString()
							.trim());
					app.setProductnote("");
					app.setProductprice(amount);
					app.setQuoteproductid("Time");
					app.setSymbol(currencyval);
					app.setPrice(String.valueOf(Float.valueOf(
							amount)* Float.valueOf(pieceres)));
					app.setProducttotal(String.valueOf(Float.valueOf(
							amount)* Float.valueOf(pieceres)));
					app.setProductid("2");
					app.setQuantity(pieceres);
					app.setQuoteproid(timenotes.getEditableText().toString()
							.trim());
					app.setProductTax("0");
					app.setTaxAmount("0");
					servicetax.add("0");
					app.setLists(true);
					onRestart();

				} else {

					if (timestatus1 & !timestatus2) {
						Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
					} else if (!timestatus1 & timestatus2) {
						Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
					} else if (!timestatus1 & !timestatus2) {
						Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
					}

					timestatus1 = true;
					timestatus2 = true;
				}

			}
		});

		dialogoption.show();
	}


    /**
     * Dialog for a one-off service line with an amount, a name and an optional tax percent. A tax
     * above 100 is refused and the dialog stays open.
     */
    public void onClickService() {
        final Dialog dialogoption = new Dialog(this);
        dialogoption.setContentView(R.layout.invoice_service_dialogone);
        dialogoption.setTitle("Service");


        final EditText seramount, sername, taxname;
        Button save;
        seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
        sername = (EditText) dialogoption.findViewById(R.id.service_name);
        taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
        save = (Button) dialogoption.findViewById(R.id.save);


        final Button savenew = (Button) dialogoption.findViewById(R.id.saveandnew);

        // Saves the service and reopens the dialog for another entry
        savenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("save and new", "ss");

                double tax = 0;
                if (!taxname.getText().toString().trim().equalsIgnoreCase(""))
                    tax = Double.parseDouble(taxname.getText().toString().replace(",", "."));

                // Commas in the tax text are read as decimal points. A blank tax counts as 0,
                // which passes the limit.
                if (tax <= 100) {

                    boolean finalserviceStatus = true;

                    if (finalserviceStatus) {

                        if (seramount.getEditableText().toString().trim().isEmpty())
                            finalserviceStatus = false;


                        if (finalserviceStatus) {


                            service = "service";

                            dialogoption.dismiss();

                            app.setProductcode("Service");


                            String ts = taxname.getEditableText().toString().trim().replace(",", ".");
                            String am = seramount.getEditableText().toString().trim().replace(",", ".");

                            if (!ts.equals("")) {
                                // Tax is added on top of the amount: 100 at 8 percent gives 8, and
                                // the total is 108.0.
                                float taxamount = (Float.valueOf(am) * Float.valueOf(ts)) / 100;
                                float totalvalue = Float.valueOf(am) + taxamount;
                                app.setPrice(String.valueOf(totalvalue));

                            } else
                                app.setPrice(String.valueOf(am));


                            app.setPneid("");
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(am);
                            app.setQuoteproductid("Service");
                            app.setSymbol(currencyval);
                            app.setPrice(am);
                            app.setProductid("2");
                            // Service lines always have quantity 1 and product id "2".
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());

                            // The tax text goes into both the product tax and the tax amount. A
                            // blank tax becomes "0", and servicetax receives the same value.
                            if (!ts.equals("")) {

                                System.out.println("144");
                                app.setProductTax(ts);
                                app.setTaxAmount(ts);

                                servicetax.add(ts);
                                System.out.println("getProductTax :" + app.getProductTax());
                            } else {

                                app.setProductTax("0");
                                app.setTaxAmount("0");
                                servicetax.add("0");
                            }

                            app.setLists(true);
                            onRestart();

                        } else {
                            serviceStatus = true;
                            Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }

                        // serviceStatus is set only on a refused amount. While it stays false,
                        // "save and new" opens a fresh service dialog after adding the line.
                        if (!serviceStatus)
                            onClickService();


                    }


                    Boolean.valueOf(true);
                } else if (tax > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                }


            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("save and new", "ss");

                double tax = 0;
                if (!taxname.getText().toString().trim().equalsIgnoreCase(""))
                    tax = Double.parseDouble(taxname.getText().toString().replace(",", "."));

                if (tax <= 100) {

                    boolean finalserviceStatus = true;

                    if (finalserviceStatus) {

                        if (seramount.getEditableText().toString().trim().isEmpty())
                            finalserviceStatus = false;


                        if (finalserviceStatus) {


                            service = "service";

                            dialogoption.dismiss();

                            app.setProductcode("Service");


                            String ts = taxname.getEditableText().toString().trim().replace(",", ".");
                            String am = seramount.getEditableText().toString().trim().replace(",", ".");

                            if (!ts.equals("")) {
                                float taxamount = (Float.valueOf(am) * Float.valueOf(ts)) / 100;
                                float totalvalue = Float.valueOf(am) + taxamount;
                                app.setPrice(String.valueOf(totalvalue));

                            } else
                                app.setPrice(String.valueOf(am));


                            app.setPneid("");
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(am);
                            app.setQuoteproductid("Service");
                            app.setSymbol(currencyval);
                            app.setPrice(am);
                            app.setProductid("2");
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());


                            if (!ts.equals("")) {

                                System.out.println("144");
                                app.setProductTax(ts);
                                app.setTaxAmount(ts);

                                servicetax.add(ts);
                                System.out.println("getProductTax :" + app.getProductTax());
                            } else {

                                app.setProductTax("0");
                                app.setTaxAmount("0");
                                servicetax.add("0");
                            }

                            app.setLists(true);
                            onRestart();

                        } else
                            Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();


                    }


                    Boolean.valueOf(true);
                } else if (tax > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                }


            }
        });

        dialogoption.show();

    }


    /**
     * Moves dueDateCalender 30 days past its current time, which is today when nothing has been
     * picked, and shows that date in the user's format. dueDate keeps the MM/dd/yyyy form that is
     * saved.
     */
    private void updateLabelDueDateFirstTime() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        dueDateCalender.setTime(dueDateCalender.getTime());
        dueDateCalender.add(Calendar.DATE, 30);

        System.out.println("dueDateCalender :" + sdf.format(dueDateCalender.getTime()));

        if (dateformat.equals("dd/MM/yyyy"))
            dueDateBox.setText(FormatList.dateformat(dateformat, sdf.format(dueDateCalender
                    .getTime())));
        else
            dueDateBox.setText(sdf.format(dueDateCalender.getTime()));

        // The label is converted back for dd/MM/yyyy users, so dueDate always holds MM/dd/yyyy.
        if (dateformat.equals("dd/MM/yyyy"))
            dueDate = FormatList.dateformat1("MM/dd/yyyy", dueDateBox.getText().toString().trim());
        else
            dueDate = dueDateBox.getText().toString().trim();


    }

    /**
     * Saves the same keys that onCreate reads back. The casts to ArrayList hold because the lists
     * come from intent extras or from the ArrayList fields they started as.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");

        outState.putString("cname", cname);
        outState.putString("cmail", cmail);
        outState.putString("createBy", createBy);

        outState.putString("czipcode", czipcode);
        outState.putString("custTax", custTax);
        outState.putString("clonevar", clonevar);
        outState.putString("cadd", cadd);
        outState.putString("cadd2", cadd2);
        outState.putString("cphone", cphone);
        outState.putString("csub", csub);
        outState.putString("cquotestage", cquotestage);
        outState.putString("cquoteterms", cquoteterms);
        outState.putString("comp", comp);

        outState.putStringArrayList("Productcode", (ArrayList<String>) Productcode);
        outState.putStringArrayList("PnEId", (ArrayList<String>) PnEId);
        outState.putStringArrayList("Productid", (ArrayList<String>) Productid);
        outState.putStringArrayList("Productname", (ArrayList<String>) Productname);

        outState.putStringArrayList("Productnote", (ArrayList<String>) Productnote);
        outState.putStringArrayList("Productqty", (ArrayList<String>) Productqty);
        outState.putStringArrayList("Producttax", (ArrayList<String>) Producttax);
        outState.putStringArrayList("Productprice", (ArrayList<String>) Productprice);
        outState.putStringArrayList("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
        outState.putStringArrayList("QuoteProductid", (ArrayList<String>) QuoteProductid);
        outState.putStringArrayList("Productqtynew", (ArrayList<String>) Productqtynew);
        outState.putStringArrayList("Productidnew", (ArrayList<String>) Productidnew);

        outState.putString("csubtotal", csubtotal);
        outState.putString("cshiptotal", cshiptotal);
        outState.putString("ctaxper", ctaxper);
        outState.putString("cgranttotal", cgranttotal);

        outState.putString("quoteid", quoteid);
        outState.putString("invoiceid", invoiceid);
        outState.putString("paybalance", paybalance);
        outState.putString("cdate", cdate);
        outState.putString("quoteno", quoteno);
        outState.putString("cdiscount", cdiscount);
        outState.putString("cdiscription", cdiscription);
        outState.putString("cusid", cusid);
        outState.putString("balance", balance);
        outState.putString("recive", recive);
        outState.putString("order", order);
        outState.putInt("prono", prono);
        outState.putString("isPaymentGatwaySelected", isPaymentGatwaySelected);
        outState.putString("dueDate", dueDate);
        outState.putString("currencyValue", currencyValue);
        outState.putString("ponumber", ponumber);

        outState.putString("taxname", taxName);
        outState.putString("inclusive", inclusive);

        outState.putString("taxname2", taxName2);
        outState.putString("tax2", tax2);
        outState.putString("inclusive2", inclusive2);

        outState.putString("taxname3", taxName3);
        outState.putString("tax3", tax3);
        outState.putString("inclusive3", inclusive3);

        outState.putString("taxtype", taxtype);

        outState.putString("startdate", startdate);
        outState.putString("endeddate", endeddate);
        outState.putString("frequency", frequency);


    }

    /**
     * Reads the store id, user id, currency, number format parts (decimal sign, thousands
     * separator and places), company id and date format from the default shared preferences. Each
     * value is null when its key is absent.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedPreferences.getString("storeid", null);
        user = sharedPreferences.getString("userid", null);
        currency = sharedPreferences.getString("currency", null);
        invformat = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place", null);
        getcompid = sharedPreferences.getString("companyid", null);
        dateformat = sharedPreferences.getString("dateformat", null);
    }

    /**
     * Shows the picked create date in the user's format and sets cdate to its MM/dd/yyyy form,
     * which updateLabelDueDate compares against.
     */
    private void updateLabelCreateDate() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar.getInstance();

        if (dateformat.equals("dd/MM/yyyy"))
            createDateBox.setText(FormatList.dateformat(dateformat, sdf.format(createDateCalender
                    .getTime())));
        else
            createDateBox.setText(sdf.format(createDateCalender.getTime()));

        if (dateformat.equals("dd/MM/yyyy"))
            cdate = FormatList.dateformat1("MM/dd/yyyy", createDateBox.getText().toString().trim());
        else
            cdate = createDateBox.getText().toString().trim();

        Log.e("create date after update", cdate + "");

    }

    /**
     * Loads dueDate, read as MM/dd/yyyy, into dueDateCalender. An empty date leaves the calendar
     * unchanged, and a malformed one is only logged.
     */
    private void updateLable() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        System.out.println("Invoice Detail dueDate :" + dueDate);
        try {
            if (!dueDate.equals("")) {
                Date date = sdf.parse(dueDate);
                dueDateCalender.setTime(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads cdate, read as MM/dd/yyyy, into createDateCalender. An empty date leaves the calendar
     * at now, and a malformed one is only logged.
     */
    private void updateLableone() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        try {
            if (!cdate.equals("")) {
                Date date = sdf.parse(cdate);
                createDateCalender.setTime(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses cdate and compares it with the picked due date. A due date before the create date
     * shows validduedate and leaves the label unchanged. The dueDate field is not changed here;
     * Quotesavetask reads the label.
     */
    private void updateLabelDueDate() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar current, change;
        current = Calendar.getInstance();
        change = current;


        try {
            change.setTime(sdf.parse(cdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The due date may not be earlier than the create date
        if (change.getTime().after(dueDateCalender.getTime())) {


            Toast.makeText(getApplicationContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
        } else {


            if (dateformat.equals("dd/MM/yyyy"))
                dueDateBox.setText(FormatList.dateformat(dateformat, sdf.format(dueDateCalender
                        .getTime())));
            else
                dueDateBox.setText(sdf.format(dueDateCalender.getTime()));
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        try {
            String custext = app.getCustext();

            System.out.println("customer :"+custext);
            // A non-null app.getCustext() means a customer was picked. That customer's company,
            // billing address, phone and e-mail replace the header text.
            if (custext != null) {


                System.out.println("app.getCustomerID() :"+app.getCustomerID());
                // A null id from app keeps the customer id already on this screen.
                if (!(app.getCustomerID() == null)) {
                    cusid = app.getCustomerID();
                }

                Log.e("Customer id is", "cust id" + cusid);

                Cursor cur = dataBaseHandler.getCustomerValue(cusid);
                if (cur.getCount() != 0) {
                    companyname = cur.getString(cur.getColumnIndex("CompanyName"));
                    email = cur.getString(cur.getColumnIndex("CEmail"));
                    phone = cur.getString(cur.getColumnIndex("CMobile"));
                    String bilAdd = cur.getString(cur.getColumnIndex("BillingAddress"));
                    String bilCity = cur.getString(cur.getColumnIndex("BillingCity"));
                    String bilState = cur.getString(cur.getColumnIndex("BillingState"));
                    String bilZipcode = cur.getString(cur.getColumnIndex("BillingZipCode"));
                    String bilCountry = cur.getString(cur.getColumnIndex("BillingCountry"));
                    // The five billing parts are joined with single spaces. A missing part shows
                    // as "null".
                    billingadd = bilAdd + " " + bilCity + " " + bilState + " " + bilZipcode + " " + bilCountry;



                }
                Log.e("@@@@", billingadd + companyname + phone + email);
                Log.e("", "vvvvvvvvvvvvvvvvvvvvvv" + custext);

                tvcmail.setTextColor(Color.parseColor("#000000"));
                tvcmail.setText(companyname+"\n"+billingadd+"\n"+phone+"\n"+email);
            }

            // app.getLists() is the handoff flag. Clearing it first stops the same pick from being
            // added again on the next restart.
            if (app.getLists()) {
                app.setLists(false);
                list = app.getList();



                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_quantity_invoiceone);
                dialog.setTitle("Please Enter Quantity");

                edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
                edtax = (EditText) dialog.findViewById(R.id.Tax_productquote);
                productPriceToChange = (EditText) dialog.findViewById(R.id.pricechange);
                // The price is shown with invformat as the decimal sign. The user may change it
                // before the line is added.
                productPriceToChange.setText(app.getProductprice().replace(".",invformat));


                Button btadd = (Button) dialog.findViewById(R.id.saveandnew);
                Button btdone = (Button) dialog.findViewById(R.id.doneservedit);

                // Done adds the product line and then reopens the product list for another pick.
                // Both Done and the add button refuse a blank or non-positive price, and a tax
                // above 100.
                btdone.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {



                        double tex,amt;
                        // A blank tax or price counts as 0.0. Commas are read as decimal points.
                        tex = (!edtax.getText().toString().trim().equalsIgnoreCase("")) ? Double.parseDouble(edtax.getText().toString().trim().replace(",", ".")):0.0;
                        amt = (!productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) ? Double.parseDouble(productPriceToChange.getText().toString().trim().replace(",",".")):0.0;

                        if(productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase("") || amt <= 0.0) {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.priceproduct),
                                    Toast.LENGTH_SHORT).show();

                        }
                        else {



                            if (tex <= 100.00) {

                                quantity = edquantity.getText().toString().trim().replace(",", ".");
                                taxAmount = edtax.getText().toString().replace(",", ".");
                                productPriceToShow = productPriceToChange.getEditableText().toString().replace(",",".");
                                app.setProductprice(productPriceToShow);


                                if (taxAmount.equals("")) {
                                    System.out.println("taxAmount empty");
                                    taxAmount = "0";
                                    app.setProductTax(taxAmount);

                                } else {
                                    System.out.println("taxAmount not empty");
                                    app.setProductTax(taxAmount);
                                }

                                // A blank quantity means 1.
                                if (quantity.isEmpty()) {
                                    quan = Float.valueOf(1);
                                    quantity = "1";
                                    app.setQuantity(quantity);

                                } else {
                                    quan = Float.valueOf(quantity);
                                    app.setQuantity(quantity);

                                }


                                // One entry is added to each list at the end, which keeps every
                                // index pointing at the same line.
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
                                // Line total is price times quantity plus the tax percent of that.
                                // For example, price 20, quantity 3 and tax 10 give 60 + 6 = 66.0.
                                // An untaxed line is just 60.0.
                                if (!taxAmount.equals("") && !taxAmount.equals("0")) {
                                    float tax, total1;
                                    tax = Float.valueOf(app.getProductprice()) * Float.valueOf(quantity) * Float.valueOf(taxAmount) / 100;
                                    total1 = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity())) + tax;
                                    app.setProducttotal(String.valueOf(total1));
                                    Productgrandtotal.add(String.valueOf(total1));
                                } else {



                                    float grandtotal1 = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity()));
                                    app.setProducttotal(String.valueOf(grandtotal1));
                                    Productgrandtotal.add(String.valueOf(grandtotal1));
                                }
                                list++;
                                app.setList(list);
                                dialog.dismiss();
                                // onResume rebuilds the arrays and totals from the lists. Setting
                                // the lists flag before the product list opens lets the next
                                // return add another line.
                                onResume();
                                app.setLists(true);


                                Intent productintent2 = new Intent(view.getContext(), Product_List_Scroll.class);
                                productintent2.putExtra("fromquote", "1");
                                productintent2.putExtra("currencylocal", app.getCurrency());
                                productintent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                startActivity(productintent2);

                            } else {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                btadd.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {


                        // The add button reads price, quantity and tax before validating. The
                        // lists change only when all checks pass.
                        productPriceToShow = productPriceToChange.getEditableText().toString().replace(",",".");
                        app.setProductprice(productPriceToShow);

                        quantity = edquantity.getText().toString().trim().replace(",", ".");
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
                            quan = Float.valueOf(1);
                            quantity = "1";
                            app.setQuantity(quantity);

                        } else {
                            quan = Float.valueOf(quantity);
                            app.setQuantity(quantity);

                        }


                        double tex,amt;
                        tex = (!edtax.getText().toString().trim().equalsIgnoreCase("")) ? Double.parseDouble(edtax.getText().toString().trim().replace(",", ".")):0.0;
                        amt = (!productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) ? Double.parseDouble(productPriceToChange.getText().toString().trim().replace(",",".")):0.0;

                        if(productPriceToChange.getText().toString().trim().replace(",",".").equalsIgnoreCase("") || amt <= 0.0) {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.priceproduct),
                                    Toast.LENGTH_SHORT).show();

                        }
                        else {
                            if (tex <= 100.00) {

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
                                if (!taxAmount.equals("") && !taxAmount.equals("0")) {
                                    float tax, total;
                                    tax = Float.valueOf(app.getProductprice()) * Float.valueOf(quantity) * Float.valueOf(taxAmount) / 100;
                                    total = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity())) + tax;
                                    app.setProducttotal(String.valueOf(total));
                                    Productgrandtotal.add(String.valueOf(total));
                                } else {
                                    float grandtotal = (Float.valueOf(app.getProductprice()) * Float.valueOf(app.getQuantity()));
                                    app.setProducttotal(String.valueOf(grandtotal));
                                    Productgrandtotal.add(String.valueOf(grandtotal));
                                }
                                list++;
                                app.setList(list);
                                dialog.dismiss();
                                onResume();


                            } else {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                // Service and Time lines come back already priced from their dialogs, so they are
                // appended without the quantity dialog. Any other code opens the dialog.
                if (app.getProductcode().equals("Service"))

                {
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
                    // The dialog's computed total becomes both the service total and the line's
                    // grand total.
                    servicetotalamount.add(app.getProducttotal());
                    Productgrandtotal.add(app.getProducttotal());
                    list++;
                    app.setList(list);
                    onResume();

                }

                else if (app.getProductcode().equals("Time"))
                {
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

                }

                else
                {
                    dialog.show();

                }


            }
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Sums productgrandtotal over the first size lines into the subtotal f. Each tax marked
     * exclusive adds its percent of f, shipping is added and the discount subtracted, and the
     * subtotal, grand total and balance are shown.
     */
    public void calculate () {
        System.out.println("calculate");
        float f = 0, g = 0, i = 0, j = 0, k = 0, l = 0, shiptotal1,disctotal1;
        try {


            for (int m = 0; (m < size); m++) {
                if (!(productcode[m] == null)) {

                    System.out.println("productgrandtotal :"+productgrandtotal[m]);



                    // Line totals already include each line's own tax. The three invoice-level
                    // taxes are applied to the summed subtotal.
                    i = Float.valueOf(productgrandtotal[m]);
                    f = f + i;

                }
            }

            Log.e("cshiptotal :", "" + cshiptotal);
            Log.e("cdiscount :", "" + cdiscount);
            // Field texts are read with commas turned into dots. Blanks become "0.00" so that
            // Float.valueOf can parse them.
            cdiscount = tvcdiscount.getText().toString().trim().replace(",",".");
            cshiptotal = tvcshiptotal.getText().toString().trim().replace(",",".");
            ctaxper = tvctaxper.getText().toString().trim().replace(",",".");
            tax2 = tvctaxper2.getText().toString().trim().replace(",",".") ;
            tax3 = tvctaxper3.getText().toString().trim().replace(",",".");



            if(ctaxper.isEmpty())
            {
                ctaxper = "0.00";
            }
            if(tax2.isEmpty())
            {
                tax2 = "0.00";
            }
            if(tax3.isEmpty())
            {
                tax3 = "0.00";
            }
            if(cshiptotal.isEmpty())
            {
                cshiptotal = "0.00";
            }
            if(cdiscount.isEmpty())
            {
                cdiscount = "0.00";
            }


            Log.e("ctaxper :", "" + ctaxper);
            Log.e("tax2 :", "" + tax2);
            Log.e("tax3 :", "" + tax3);

            // taxes marked inclusive are already part of the line totals
            if(inclusive.equals("false"))
            {
                l = (((Float.valueOf(ctaxper) * f) / 100));
            }
            if(inclusive2.equals("false"))
            {
                j = (((Float.valueOf(tax2) * f) / 100));
            }
            if(inclusive3.equals("false"))
            {
                k = (((Float.valueOf(tax3) * f) / 100));
            }
            Log.e(" l :", "" + l);
            Log.e(" j :", "" + j);
            Log.e(" k :", "" + k);
            Log.e(" f :", "" + f);
            shiptotal1 = Float.valueOf(cshiptotal);
            disctotal1 = Float.valueOf(cdiscount);
            // Example: subtotal 200, first tax 5 exclusive, second tax inclusive, shipping 10,
            // discount 15. Then l = 10, j = 0, k = 0, and g = 210 + 10 - 15 = 205.
            g = (l + j + k + f) + (shiptotal1 - disctotal1);
            csubtotal = String.valueOf(f);
            cgranttotal = String.valueOf(g);
            System.out.println("csubtotal 1 :" + csubtotal);
            System.out.println("recive 1 :" + recive);
            System.out.println("cgranttotal 1 :" + cgranttotal);

            // Balance is the grand total minus recive, the amount received, for example 205 - 50 =
            // 155. A failure anywhere in this method leaves the shown figures unchanged.
            String bal = String.valueOf(Float.valueOf(g)-Float.valueOf(recive));
            tvbalance.setText(FormatList.numberformat(bal, invformat, thoushand,place));
            tvcgranttotal.setText(FormatList.numberformat(cgranttotal, invformat, thoushand,place));
            tvcsubtotal.setText(FormatList.numberformat(csubtotal, invformat, thoushand,place));



        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds {"Images":[...]} with one entry per non-null Imagestring slot, each with a fixed
     * ImageName and ImageID "0". The loop runs over app.getStringimage().length slots. The result
     * goes into finalimg, which is posted as ImageXML.
     */
    public void imagejson()
    {


        for(int i = 0;i<Imagestring.length;i++)
        {
            System.out.println(Imagestring[i]+"kkkkk");
        }

        JSONObject jobimg = new JSONObject();
        JSONArray imagearry= new JSONArray();

        for(int i = 0 ;i<app.getStringimage().length;i++)
        {
            if(!(Imagestring[i] == null) )
            {
                JSONObject job1 = new JSONObject();
                try {
                    job1.put("ImageName", "abc");
                    job1.put("ImageStream", Imagestring[i]);
                    job1.put("ImageID", "0");
                    imagearry.put(job1);
                    System.out.println(imagearry);
                    System.out.println(job1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            System.out.println(imagearry);
            jobimg.put("Images",imagearry);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        finalimg = jobimg.toString();
    }


    @Override
    public void onResume() {
        super.onResume();

         try {
            addDynmicallyOnlinePayment();

            // The arrays are sized exactly to the lists here, unlike the 200-slot arrays the
            // delete handlers build.
            productcode = new String[Productcode.size()];
            Productcode.toArray(productcode);
            pneid = new String[PnEId.size()];
            PnEId.toArray(pneid);
            productid = new String[Productid.size()];
            Productid.toArray(productid);
            productname = new String[Productname.size()];
             Productname.toArray(productname);
            productnote = new String[Productnote.size()];
            Productnote.toArray(productnote);
            productqty= new String[Productqty.size()];
            Productqty.toArray(productqty);
            producttax = new String[Producttax.size()];
            Producttax.toArray(producttax);
            productprice  = new String[Productprice.size()];
            Productprice.toArray(productprice);
            productgrandtotal = new String[Productgrandtotal.size()];
            Productgrandtotal.toArray(productgrandtotal);
            quoteproductid = new String[QuoteProductid.size()];
            QuoteProductid.toArray(quoteproductid);
            productidnew  = new String[Productidnew.size()];
            Productidnew.toArray(productidnew);
            productqtynew = new String[Productqtynew.size()];
            Productqtynew.toArray(productqtynew);

            calculate();

            // A new row list and adapter are built on every pass, so no rows from an earlier pass
            // remain.
            rowItems = null;
            rowItems = new ArrayList<invoice_product_model>();
            adapter = new invoiceproductlistviewadapter(this, R.layout.invoice_product_row, rowItems);
            listView.setOnItemClickListener(this);






            adapter.notifyDataSetChanged();

                for (int i = 0; i < size; i++) {
                    String item2;
                    System.out.println("producttax[i] : " + producttax[i]);

                    // The row total is recomputed from price, quantity and tax instead of being
                    // taken from productgrandtotal. A tax of "", "0" or "0.00" all mean untaxed.
                    // For example, 12.5 x 2 at 10 percent gives 27.5.
                    if (!producttax[i].equals("") && !producttax[i].equals("0") && !producttax[i].equals("0.00")) {
                        float tax_rate = Float.valueOf(productprice[i]) * Float.valueOf(productqty[i])
                                * Float.valueOf(producttax[i]) / 100;
                        item2 = String.valueOf((Float.valueOf(productprice[i]) * Float.valueOf(productqty[i])) + tax_rate);
                        System.out.println("item2 :" + item2);

                    } else {
                        item2 = String.valueOf((Float.valueOf(productprice[i]) * Float.valueOf(productqty[i])));
                        System.out.println("item2 :" + item2);
                    }

                    // Rows whose code is null are skipped.
                    if (productcode[i] != null) {
                        invoice_product_model item = new invoice_product_model(productcode[i], "" + productname[i],
                                productprice[i], " x " + productqty[i], producttax[i], item2, invformat, thoushand, place,"");
                        rowItems.add(item);
                        System.out.println(item);
                    }
                }


                listView.setAdapter(adapter);

        } catch(Exception e)
        {
                e.printStackTrace();
        }

    }
    /**
     * Redraws the online payment area from the store settings row. Gateway "0" shows a link that
     * fetches the current gateway settings. Any other code shows a checkbox bound to
     * isPaymentGatwaySelected, followed by the gateway name.
     */
    public void addDynmicallyOnlinePayment(){
        Log.e("after reselet it is called","%%%");
        LinearLayout lno = (LinearLayout) findViewById(R.id.onlinepaymentoption);
        // Clearing the container first stops repeated onResume calls from stacking copies of the
        // row.
        lno.removeAllViews();

        TextView tx1=new TextView(this);

        tx1.setText(getString(R.string.onlinepayment));
        tx1.setTypeface(null, Typeface.BOLD);
        tx1.setTextSize(18);
        tx1.setPadding(7, 7, 12, 7);


        Cursor cr=dataBaseHandler.getSettings(store);
        if(cr.getCount()!=0)
        {
            paymentGateway=cr.getString(cr.getColumnIndex("PaymentGateway"));

            if(paymentGateway.equalsIgnoreCase("0"))  //online is not setup.
            {

                TextView setupopenlpayment=new TextView(this);
                setupopenlpayment.setText(getString(R.string.setuponlinepayment));
                setupopenlpayment.setTypeface(null, Typeface.BOLD_ITALIC);
                setupopenlpayment.setTextColor(Color.BLUE);

                lno.addView(tx1);
                lno.addView(setupopenlpayment);


                setupopenlpayment.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The settings fetch needs the network, so without a connection only a
                        // message is shown.
                        if(isOnline())
                        {
                            new StartDialogBoxForSelection().execute("hello");
                        }
                        else{
                            Toast.makeText(RInvoice_Detail.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                        }



                    }
                });

            }
            else{

                final CheckBox checkBox=new CheckBox(this);

                // The checkbox is set before its listener is attached, so restoring the saved
                // state shows no toast.
                if(isPaymentGatwaySelected.equalsIgnoreCase("N"))
                {
                    checkBox.setChecked(false);
                }
                else if(isPaymentGatwaySelected.equalsIgnoreCase("Y"))
                {
                    checkBox.setChecked(true);
                }

                lno.addView(tx1);
                lno.addView(checkBox);

                // Only the last setTypeface call takes effect, so the gateway name is drawn in the
                // normal style.
                TextView  textView=new TextView(this);
                textView.setTypeface(null, Typeface.BOLD_ITALIC);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setTypeface(null, Typeface.ITALIC);
                textView.setTypeface(null, Typeface.NORMAL);
                textView.setPadding(6,6, 6, 6);
                textView.setTextSize(20);

                // Codes "1" and "2" pick the name string. Any other code leaves the label blank.
                if(paymentGateway.equalsIgnoreCase("1"))
                {
                    textView.setText(R.string.paypal);
                }
                else if(paymentGateway.equalsIgnoreCase("2"))
                {
                    textView.setText(R.string.authorize_net);
                }

                System.out.println("isPaymentGatwaySelected 1:"+isPaymentGatwaySelected);



                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        if (checkBox.isChecked())
                        {
                            Toast.makeText(RInvoice_Detail.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected="Y";

                            System.out.println("151");
                        }

                        else{
                            Toast.makeText(RInvoice_Detail.this, R.string.notinvoiceonlinepayment, Toast.LENGTH_SHORT).show();
                            isPaymentGatwaySelected="N";

                            System.out.println("152");
                        }
                    }
                });
                System.out.println("isPaymentGatwaySelected 2:"+isPaymentGatwaySelected);

                lno.addView(textView);

            }
        }

    }
    /**
     * Shows the gateway picker. Each choice opens a details dialog; a valid save sets
     * paymentGatewayID, starts AddPaymentGateWay and closes both dialogs, while cancel closes
     * both.
     */
    public void paymentGatewaySetting()
    {

        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.payment_gateway_setup);
        dialogoption.setTitle(R.string.selectpaymentgateway);
        dialogoption.show();

        final Button payPal=(Button)dialogoption.findViewById(R.id.paypal_selected);
        final Button  authorizeNet=(Button)dialogoption.findViewById(R.id.authorize_net_select);
        final Button noPayment=(Button)dialogoption.findViewById(R.id.payment_gateway_notselected);

        // The currently stored gateway's button is drawn with a green background.
        if(paymentGatewayID!=null) {
            if (paymentGatewayID.equalsIgnoreCase("1")) {
                payPal.setBackgroundColor(Color.parseColor("#669900"));
            } else if (paymentGatewayID.equalsIgnoreCase("2")) {
                authorizeNet.setBackgroundColor(Color.parseColor("#669900"));

            } else if (paymentGatewayID.equalsIgnoreCase("0")) {
                noPayment.setBackgroundColor(Color.parseColor("#669900"));
            }
        }

        payPal.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog paypaldialog = new Dialog(context);
                paypaldialog.setContentView(R.layout.paypalselection);
                paypaldialog.setTitle(R.string.paypal);

                paypalSelectionEditText = (EditText)paypaldialog.findViewById(R.id.paypalselection);

                Button btnsavepaypalemail = (Button) paypaldialog.findViewById(R.id.savepaypalmail);
                Button btncancelpaypalemail = (Button) paypaldialog.findViewById(R.id.cancelpaypalemail);

                // Pre-fills the e-mail from the fetched settings.
                paypalSelectionEditText.setText(emailIDGateway);
                emailIDGateway=paypalSelectionEditText.getText().toString();



                btnsavepaypalemail.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(!paypalSelectionEditText.getText().toString().trim().isEmpty()){
                            // The e-mail is checked with isValidEmail after trimming, but the
                            // untrimmed text is what gets stored and sent.
                            if(isValidEmail(paypalSelectionEditText.getText().toString().trim())) {
                                emailIDGateway = paypalSelectionEditText.getText().toString();
                                Toast.makeText(context,context.getString(R.string.Emailid)+paypalSelectionEditText.getText().toString(), Toast.LENGTH_SHORT).show();
                                paymentGatewayID = "1";
                                new  AddPaymentGateWay().execute("abc");
                                dialogoption.dismiss();
                                paypaldialog.dismiss();

                            }else{
                                Toast.makeText(context, R.string.validemail, Toast.LENGTH_SHORT).show();
                            }

                        }else{
                            Toast.makeText(context, R.string.emailcannotbeempty, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                btncancelpaypalemail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        paypaldialog.dismiss();
                        dialogoption.dismiss();
                    }
                });

                paypaldialog.show();
            }
        });

        authorizeNet.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog authorizedialog = new Dialog(context);
                authorizedialog.setContentView(R.layout.authorize_net_payment);
                authorizedialog.setTitle(R.string.authorize_net);

                authrizeTrastionKey = (EditText)authorizedialog.findViewById(R.id.authorize_transactionkey);
                loginID = (EditText)authorizedialog.findViewById(R.id.authrize_login_id);
                loginID.setText(loginIDGateway);
                authrizeTrastionKey.setText(transctionKeyGateway);
                Button btnsaveauthremail = (Button) authorizedialog.findViewById(R.id.saveauthorize_net);
                Button btncancelauthremail = (Button) authorizedialog.findViewById(R.id.cancelauthorize);


                loginIDGateway=loginID.getText().toString();
                transctionKeyGateway=authrizeTrastionKey.getText().toString();

                btnsaveauthremail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the key and the login id are required. Only the login id is trimmed
                        // for this check.
                        if(authrizeTrastionKey.getText().toString().isEmpty()||loginID.getText().toString().trim().isEmpty())
                        {
                            Toast.makeText(context, R.string.Mandatorymsj, Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context, "Autho. Key: " + authrizeTrastionKey.getText().toString() + "Login ID: " + loginID.getText().toString(), Toast.LENGTH_SHORT).show();
                            loginIDGateway = loginID.getText().toString();
                            transctionKeyGateway = authrizeTrastionKey.getText().toString();
                            paymentGatewayID="2";
                            new AddPaymentGateWay().execute("abc");
                            dialogoption.dismiss();
                            authorizedialog.dismiss();
                        }

                    }
                });
                btncancelauthremail.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogoption.dismiss();
                        authorizedialog.dismiss();
                    }
                });


                authorizedialog.show();

            }
        });

        noPayment.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                final Dialog  noPaymentgatewaySelect = new Dialog(context);
                noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
                noPaymentgatewaySelect.setTitle(R.string.none);
                Button btnsaveauthremail = (Button) noPaymentgatewaySelect.findViewById(R.id.savenopayment);
                Button btncancelauthremail = (Button) noPaymentgatewaySelect.findViewById(R.id.cancelpayment);
                btnsaveauthremail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogoption.dismiss();
                        noPaymentgatewaySelect.dismiss();
                        Toast.makeText(context, R.string.nopaymentgatewayselect, Toast.LENGTH_SHORT).show();
                        // Choosing none sends code "0", which clears the gateway on the server and
                        // in local settings.
                        paymentGatewayID="0";
                        new AddPaymentGateWay().execute("abc");
                    }
                });
                btncancelauthremail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noPaymentgatewaySelect.dismiss();
                        dialogoption.dismiss();

                    }
                });
                noPaymentgatewaySelect.show();

            }
        });



    }

    /**
     * Uses the platform's EMAIL_ADDRESS pattern for the whole text. null returns false.
     */
    public final static boolean isValidEmail(CharSequence target)
    {
        if (target == null)
        {
            return false;
        }
        else
        {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Save: normalise the entry fields, recompute the totals, write the invoice, its lines
            // and stock locally, and then upload.
            case R.id.saveimg:
                cshiptotal = tvcshiptotal.getText().toString().trim();
                cshiptotal = cshiptotal.replace(",", ".");
                cdiscount = tvcdiscount.getText().toString().trim();
                cdiscount = cdiscount.replace(",", ".");
                ctaxper = tvctaxper.getText().toString().trim();
                ctaxper = ctaxper.replace(",", ".");
                tax2 = tvctaxper2.getText().toString().trim();
                tax2 = tax2.replace(",", ".");
                tax3 = tvctaxper3.getText().toString().trim();
                tax3 = tax3.replace(",", ".");
                ponumber = edponumber.getText().toString().trim();
                cdiscription = tvcquotetermdis.getText().toString().trim();
                if (cshiptotal.isEmpty()) {
                    cshiptotal = "0.00";
                }
                if (cdiscount.isEmpty()) {
                    cdiscount = "0.00";
                }
                if (ctaxper.isEmpty()) {
                    ctaxper = "0.00";
                }
                if (tax2.isEmpty()) {
                    tax2 = "0.00";
                }

                if (tax3.isEmpty()) {
                    tax3 = "0.00";
                }
                // onResume runs calculate again, so the totals saved below match the fields as
                // they are now.
                onResume();
                // Name, e-mail, zip code and tax number are refreshed from the customer row, so a
                // customer picked on this screen is the one that gets saved.
                Cursor res = dataBaseHandler.getCustomerValue(cusid);
                if (res.getCount() != 0) {
                    cname = res.getString(res.getColumnIndex("CompanyName"));
                    cmail = res.getString(res.getColumnIndex("CEmail"));
                    czipcode = res.getString(res.getColumnIndex("BillingZipCode"));
                    custTax = res.getString(res.getColumnIndex("TaxNumber"));
                }
                // For an edit, queued deletions are applied first against quoteId: sntid entries
                // in the expense master table and qpid entries in the quote product table.
                if (!clonevar.equals("clone")) {
                    for (int m = 0; m < sntid.length; m++) {
                        if (sntid[m] != null) {
                            Boolean upResult = dataBaseHandler.UpdateExpensemasterValue(sntid[m], quoteId);
                            System.out.println("upResult :" + upResult);
                        }
                    }
                    for (int m = 0; m < qpid.length; m++) {
                        if (qpid[m] != null) {
                            Boolean upResult = dataBaseHandler.UpdateQuoteProductsValue(qpid[m], quoteId);
                            System.out.println("upResult :" + upResult);
                        }
                    }
                }
                // A blank tax field keeps its earlier parsed value, and only a value above 100
                // blocks the save.
                String taxx1 = tvctaxper.getText().toString().trim();
                String taxx2 = tvctaxper2.getText().toString().trim();
                String taxx3 = tvctaxper3.getText().toString().trim();
                if (!taxx1.equals("")) {
                    taxValue = Double.parseDouble(tvctaxper.getText().toString().trim().replace(",", "."));
                }

                if (!taxx2.equals("")) {
                    taxValue2 = Double.parseDouble(tvctaxper2.getText().toString().trim().replace(",", "."));
                }

                if (!taxx3.equals("")) {
                    taxValue3 = Double.parseDouble(tvctaxper3.getText().toString().trim().replace(",", "."));
                }

                // Saving needs at least one line and every tax at most 100. cussave runs first so
                // the custom values are current. get() waits for Quotesavetask's background work
                // to finish, so the line writes below follow the invoice write.
                if (Productcode.size() != 0 && taxValue <= 100 && taxValue2 <= 100 && taxValue3 <= 100) {
                    Quotesavetask myTask = new Quotesavetask();
                    cussave();

                    try {
                        myTask.execute().get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    // The service lists are rebuilt from the arrays, so they match the lines as
                    // they stand at save time.
                    serviceid = new ArrayList<>();
                    servicename = new ArrayList<>();
                    serviceamount = new ArrayList<>();
                    serviceqty = new ArrayList<>();
                    servicetax = new ArrayList<>();
                    servicetotalamount = new ArrayList<>();
                    servicetype = new ArrayList<>();
                    servicenote = new ArrayList<>();
                    // Splits the lines by kind into types "S", "T" and "E". Product lines are left
                    // out here and written in the next loop.
                    for (int m = 0; m <= Productqty.size() - 1; m++) {
                        if (productcode[m].equals("Service")) {
                            serviceid.add(pneid[m]);
                            servicename.add(productname[m]);
                            serviceamount.add(productprice[m]);
                            serviceqty.add(productqty[m]);
                            servicetax.add(producttax[m]);
                            servicetotalamount.add(productgrandtotal[m]);
                            servicetype.add("S");
                            servicenote.add(productnote[m]);
                        } else {
                            if (productcode[m].equals("Time")) {
                                serviceid.add(pneid[m]);
                                servicename.add(productname[m]);
                                serviceamount.add(productprice[m]);
                                serviceqty.add(productqty[m]);
                                servicetax.add(producttax[m]);
                                servicetotalamount.add(productgrandtotal[m]);
                                servicetype.add("T");
                                servicenote.add(productnote[m]);
                            } else {
                                if (productcode[m].equals("Expense")) {
                                    serviceid.add(pneid[m]);
                                    servicename.add(productname[m]);
                                    serviceamount.add(productprice[m]);
                                    serviceqty.add(productqty[m]);
                                    servicetax.add(producttax[m]);
                                    servicetotalamount.add(productgrandtotal[m]);
                                    servicetype.add("E");
                                    servicenote.add(productnote[m]);
                                }
                            }
                        }
                    }

                    String[] sId = new String[serviceid.size()];
                    serviceid.toArray(sId);
                    String[] sname = new String[servicename.size()];
                    servicename.toArray(sname);
                    String[] samount = new String[serviceamount.size()];
                    serviceamount.toArray(samount);
                    String[] sqty = new String[serviceqty.size()];
                    serviceqty.toArray(sqty);
                    String[] stax = new String[servicetax.size()];
                    servicetax.toArray(stax);
                    String[] stotamt = new String[servicetotalamount.size()];
                    servicetotalamount.toArray(stotamt);
                    String[] stype = new String[servicetype.size()];
                    servicetype.toArray(stype);
                    String[] snote = new String[servicenote.size()];
                    servicenote.toArray(snote);

                    for (int m = 0; m < sname.length; m++) {

                        if (sname[m] != null) {
                            String jobdate = cdate;
                            System.out.println(jobdate);
                            try {
                                String expID = sId[m];
                                String expAmount = samount[m];
                                String expSN = sname[m];
                                String expQty = sqty[m];
                                String expType = stype[m];
                                String notes = snote[m];
                                String tax = stax[m];
                                String grand = stotamt[m];
                                System.out.println("save Amount:" + expAmount);
                                System.out.println("save Type :" + expType);
                                System.out.println("cusid :" + cusid);
                                // For a clone, the lines are attached to QotId, the id
                                // getSalesQuotesValue returns. Edits use quoteId instead.
                                Cursor quoteRes = dataBaseHandler.getSalesQuotesValue();
                                if (quoteRes.getCount() != 0) {
                                    QotId = quoteRes.getString(quoteRes.getColumnIndex("QuoteID"));
                                }
                                System.out.println("QotId product:" + QotId);
                                // In a clone every line is inserted again. The seventh argument is
                                // "2" for expenses and "0" for services and time.
                                if (clonevar.equals("clone")) {
                                    if (expType.equals("E")){
                                        Long result = dataBaseHandler.insertIntoExpenseTable(store, expAmount, defDate, cusid, expSN, notes, "2", user, defDate, user, defDate, "1", QotId, expQty, expType,"false","N","O","",tax,grand,"","","","","","");
                                        System.out.println("clone result Insert:" + result);
                                    }
                                    else{
                                        Long result = dataBaseHandler.insertIntoExpenseTable(store, expAmount, defDate, cusid, expSN, notes, "0", user, defDate, user, defDate, "1", QotId, expQty, expType,"false","N","O","",tax,grand,"","","","","","");
                                        System.out.println("clone result Insert:" + result);
                                    }
                                } else {

                                    if (expType.equals("E")) {
                                        // Expense rows without an id are not stored here
                                        if (!expID.equals("")) {
                                            Boolean upResult = dataBaseHandler.UpdateExpenseValue(store, expID, quoteId);
                                            System.out.println("Expense UpResult1 :" + upResult);
                                        }
                                    } else {
                                        // A line with no stored id is new and is inserted.
                                        // Otherwise its row is updated with flag "U".
                                        if (expID.equals("")) {
                                            Long result = dataBaseHandler.insertIntoExpenseTable(store, expAmount, defDate, cusid, expSN, notes, "0", createBy, defDate, user, defDate, "1", quoteId, expQty, expType, "false","N","O","",tax,grand,"","","","","","");
                                            System.out.println("result Insert:" + result);
                                        } else {
                                            Boolean upResult = dataBaseHandler.UpdateSnTList(expID, expAmount, defDate, cusid, expSN, this.notes, user, defDate, expQty, "U",tax,grand);
                                            System.out.println("upResult :" + upResult);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Stock is first restored from the quantities loaded with the invoice, and
                    // then newstock subtracts the saved quantities, so only the difference
                    // applies. Loaded 5 and saved 3 on stock 20 gives 25, then 22. A clone has
                    // nothing to restore.
                    if (!clonevar.equals("clone")) {
                        oldstock();
                    }


                    for (int m = 0; m < Productqty.size(); m++) {
                        if (productcode[m] != null) {
                            Cursor quoteRes = dataBaseHandler.getSalesQuotesValue();
                            if (quoteRes.getCount() != 0) {
                                QotId = quoteRes.getString(quoteRes.getColumnIndex("QuoteID"));
                            }
                            Cursor res111 = dataBaseHandler.getProductValue(productid[m]);
                            if (res111.getCount() != 0) {
                                costPrice = res111.getString(res111.getColumnIndex("CostPrice"));
                                getmeasurement = res111.getString(res111.getColumnIndex("MeasureMent"));
                            }
                            // Only product lines reach the quote products table. For each one, the
                            // catalog cost price and measurement are read first.
                            if (!(productcode[m].equals("Service") || productcode[m].equals("Time") || productcode[m].equals("Expense"))) {
                                if (clonevar.equals("clone")) {
                                    Long result1 = dataBaseHandler.insertIntoQuoteProductsTable(QotId, productid[m], productprice[m], productqty[m], productname[m], productcode[m], productgrandtotal[m], "false","N","O","",producttax[m],costPrice,"0",getmeasurement,"","","","","","","","","","","","");
                                    System.out.println("clone quoteproducts result1 :" + result1);
                                } else {
                                    // A product line with an empty stored id is inserted.
                                    // Otherwise its quantity, total, tax and price are updated
                                    // with flag "U".
                                    if (pneid[m].equals("")) {
                                        dataBaseHandler.insertIntoQuoteProductsTable(quoteId, productid[m], productprice[m], productqty[m], productname[m], productcode[m], productgrandtotal[m], "false","N","O","",producttax[m],costPrice,"0",getmeasurement,"","","","","","","","","","","","");
                                        Log.e("#############Result is :::::::::::::", "result1 productqty[m]" + productqty[m] + "productprice[m]" + productprice[m]);
                                    } else {
                                        dataBaseHandler.UpdateQuoteProductLists(pneid[m], productqty[m], productgrandtotal[m], "U",producttax[m],productprice[m],"0");
                                        Log.e("#############Result is :::::::::::::", "upResult " + "productqty[m] " + productqty[m]);

                                    }

                                }
                            }
                        }
                    }
                    if (clonevar.equals("clone")) {
                        newstock(QotId);
                    } else {
                        newstock(quoteId);
                    }

                } else if (taxValue > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit,
                            Toast.LENGTH_SHORT).show();
                } else if (taxValue2 > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit,
                            Toast.LENGTH_SHORT).show();
                } else if (taxValue3 > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit,
                            Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(getApplicationContext(), R.string.ProductisMandatory,
                            Toast.LENGTH_SHORT).show();
                }
                // These follow-up steps and the upload run only when the validation above passed.
                if (Productcode.size() != 0 && taxValue <= 100 && taxValue2 <= 100 && taxValue3 <= 100) {
                // These five builders run here and again inside savetoserver. Each one starts from
                // an empty result.
                productData();
                serviceAndTimeData();
                paymentData();

                taxData();
                customjson();

                // savetoserver posts only when a network is available. Offline, the local save
                // above still stands.
                savetoserver();
                }

                break;


            // The lists flag makes onRestart open the quantity dialog for the product chosen
            // there.
            case R.id.linearpro_list:
                app.setLists(true);
                Intent in1 = new Intent(view.getContext(), Product_List_Scroll.class);
                in1.putExtra("fromquote","1");
                in1.putExtra("currencylocal",app.getCurrency());
                in1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(in1);
                break;

            case R.id.enddated:
                // The end date picker opens on today.
                startSynced();
                break;

            case R.id.moreoption:

                break;
        }
    }

    // Puts the previously saved product quantities back into stock
    public void oldstock() {
        Log.e("oldstock:", "oldstock");
        // Runs over Productidnew.size() entries using the arrays onResume built from those lists.
        // Null ids are skipped.
        for (int m = 0; m < Productidnew.size(); m++) {
            System.out.println("productidnew[m] :" + productidnew[m]);
            System.out.println("productqtynew[m] :" + productqtynew[m]);
            if (productidnew[m] != null) {
                Cursor res = dataBaseHandler.getProductValue(productidnew[m]);
                if (res.getCount() != 0) {
                    inventory = res.getString(res.getColumnIndex("Inventory"));
                    stock = res.getString(res.getColumnIndex("Stock"));
                    System.out.println("stock 123:" + stock);
                    if (inventory.equals("true")) {
                        // For example, stock "20" plus quantity "5" stores "25". Both values are
                        // parsed with Integer.parseInt, so they must be whole numbers.
                        newstock = String.valueOf(Integer.parseInt(stock) + Integer.parseInt(productqtynew[m]));
                        System.out.println("newstock 123:" + newstock);
                        Boolean result1 = dataBaseHandler.UpdateProdList1(productidnew[m], newstock);
                        System.out.println("result1 :" + result1);
                    }
                }

            }
        }
    }

    // Takes the quote's product quantities out of stock
    public void newstock(String quoteId) {
        Log.e("newstock:", "newstock");
        // Reads the saved quantities for the quote and subtracts each one from its product's
        // stock. The cursor moves to the next row at the end of each pass.
        Cursor res1 = dataBaseHandler.getQuoteProductsQty(quoteId);
        if (res1.getCount() != 0) {
            for (int i = 0; i < res1.getCount(); i++) {
                String qty = res1.getString(res1.getColumnIndex("Qty"));
                String productid = res1.getString(res1.getColumnIndex("ProductID"));
                Cursor res = dataBaseHandler.getProductValue(productid);
                if (res.getCount() != 0) {
                    inventory = res.getString(res.getColumnIndex("Inventory"));
                    stock = res.getString(res.getColumnIndex("Stock"));
                    System.out.println("Qty abc:" + qty);
                    System.out.println("stock abc:" + stock);
                    if (inventory.equals("true")) {
                        // For example, stock "25" minus quantity "3" stores "22". No lower bound
                        // is applied.
                        newstock = String.valueOf(Integer.parseInt(stock) - Integer.parseInt(qty));
                        System.out.println("newstock abc:" + newstock);
                        Boolean result1 = dataBaseHandler.UpdateProdList1(productid, newstock);
                        System.out.println("result1 :" + result1);
                    }
                }
                res1.moveToNext();
            }
        }
    }

    /**
     * True only when there is an active network that is both available and connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }


    @Override
    public void onBackPressed() {

        // Clears the picked line and image fields in app, so a later screen does not read this
        // screen's last pick, and then closes.
        app.setStringimageDetail(null);
        app.setProductcode(null);
        app.setProductname(null);
        app.setProductnote(null);
        app.setProductprice(null);
        app.setProductid(null);
        app.setQuantity(null);

        finish();
    }

    /**
     * Decodes Base64 text into a Bitmap. Bad Base64 returns null, and BitmapFactory also gives
     * null for bytes that are not an image.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Opens an edit dialog for the tapped row by its kind: Service, Time or product. Expense rows
     * open nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        pos = position;

        if (productcode[pos].equals("Service")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.service_dialog_edit);
            dialogoption.setTitle(R.string.Service);
            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            final EditText taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
            // Values are shown with invformat as the decimal sign. The save handlers turn commas
            // back into dots.
            seramount.setText(productprice[pos].replace(".",invformat));
            sername.setText(productname[pos]);
            taxname.setText(producttax[pos].replace(".",invformat));
            final Button button = (Button) dialogoption.findViewById(R.id.doneservedit);
            final Button delbutton = (Button) dialogoption.findViewById(R.id.deleteservedit);
            delbutton.setOnClickListener(new Button.OnClickListener() {
                public void onClick(final View arg0) {
                    // Queues the row's stored id for deletion on save, then removes index pos from
                    // every list and rebuilds the arrays. For a line added on this screen, the
                    // queued id is "".
                    sntid[p] = PnEId.get(pos);
                    System.out.println("Quote_Detail service id: " + sntid[p]);
                    p++;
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
                    // These arrays are rebuilt with 200 slots, so the entries past the last line
                    // are null. The loops stop at size.
                    productcode = new String[200];
                    Productcode.toArray(productcode);
                    pneid = new String [PnEId.size()];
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
            button.setOnClickListener(new Button.OnClickListener() {
                public void onClick(final View arg0) {
                    double tax = 0;
                    if (!(taxname.getText().toString().trim().equalsIgnoreCase("")))
                        tax = Double.parseDouble(taxname.getText().toString().replace(",","."));

                    if (tax <= 100) {
                        final String amt = seramount.getText().toString().trim().replace(",",".");

                        if (!amt.equals("")) {

                            Productprice.set(pos, amt);
                            Productname.set(pos, sername.getText().toString().trim());
                            // A blank or "0" tax makes the total equal the amount. Otherwise the
                            // percent is added: amount 50 at tax 10 gives 55.0.
                            if (taxname.getText().toString().equals("") || taxname.getText().toString().equals("0")) {
                                Productgrandtotal.set(pos, amt);
                                Producttax.set(pos, "0");
                            } else {
                                Producttax.set(pos, taxname.getText().toString().replace(",","."));
                                float taxes =Float.valueOf(amt) * Float.valueOf(taxname.getText().toString().replace(",","."))/100;
                                float finaltotal = Float.valueOf(amt) + taxes;
                                Productgrandtotal.set(pos, String.valueOf(finaltotal));
                            }

                            onResume();
                            dialogoption.dismiss();
                        } else
                            Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (tax > 100)
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();


                }
            });
            dialogoption.show();


        } else if (productcode[pos].equals("Time")) {

            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.time_dialog_edit);
            dialogoption.setTitle(R.string.Time);
            final EditText timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            final EditText timeqty = (EditText) dialogoption.findViewById(R.id.Time_qty);
            final EditText timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
            final EditText minqty = (EditText) dialogoption.findViewById(R.id.min_qty);

            timeamount.setText(productprice[pos].replace(".",invformat));
            // Quantity is stored as decimal hours: split into whole hours and minutes
            String quatity = productqty[pos];
            // The stored quantity is in decimal hours. "1.75" splits into "1" and "75", and the
            // minutes are round(0.75 x 60) = 45.
            String[] timesplit = quatity.split("[,.]");
            String stringHours = timesplit[0];
            Integer intMinutes = java.lang.Math.round(1f * Float.parseFloat("." + timesplit[1].replace(",",".")) * 60);
            Log.e("Minutes are after caclulateis:  ",""+intMinutes);
            minqty.setText(intMinutes.toString());

            timenotes.setText(productname[pos]);
            timeqty.setText(stringHours.replace(".",invformat));
            final Button button = (Button) dialogoption.findViewById(R.id.donetimeedit);
            final Button delbutton = (Button) dialogoption.findViewById(R.id.deletetimeedit);
            delbutton.setOnClickListener(new Button.OnClickListener() {
                public void onClick(final View arg0) {
                    sntid[p] = PnEId.get(pos);
                    System.out.print("Quote_Detail time id: " + sntid[p]);
                    p++;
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
                    pneid = new String [PnEId.size()];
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
            button.setOnClickListener(new Button.OnClickListener() {
                public void onClick(final View arg0) {

                    final String amt = timeamount.getText().toString().trim().replace(",",".");
                    String qty = timeqty.getText().toString().trim().replace(",",".");
                    String tMinqty = minqty.getText().toString().trim().replace(",",".");

                    // A rate and at least one of hours or minutes are required, just as when the
                    // line was added.
                    if ((amt.equals("")) || (qty.isEmpty() && tMinqty.isEmpty())) {

                        Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    } else {

                        float minutesrate = 0;
                        if(!minqty.getEditableText().toString().trim().isEmpty())
                            minutesrate = Float.parseFloat(minqty.getEditableText().toString().trim().replace(",","."));

                        // Minutes as a fraction of an hour, rounded to two decimals
                        double hourrate = minutesrate/60;
                        // For example, 20 minutes is 0.333, which rounds to 0.33. With 2 hours the
                        // quantity becomes 2.33, and at rate 30 the total is about 69.9.
                        hourrate = ((double)Math.round(hourrate * 100) / 100);
                        float decimalvalueHour = (float)hourrate;

                        Log.e("TimeHour quantity is: ",""+decimalvalueHour);

                        float qtyfloat = Float.valueOf(!qty.isEmpty() ? Float.valueOf(Float.parseFloat(qty)) : 0);
                        float Minutesquantity = decimalvalueHour+qtyfloat;
                        String totalMinutes = Float.valueOf(Minutesquantity).toString();

                        Productprice.set(pos, amt);
                        Productname.set(pos, timenotes.getText().toString().trim());
                        Productqty.set(pos, totalMinutes);
                        Productgrandtotal.set(pos, String.valueOf(Float.valueOf(totalMinutes) * Float.valueOf(amt)));
                        // Time lines stay untaxed after an edit.
                        Producttax.set(pos, "0");
                        onResume();
                        dialogoption.dismiss();
                    }
                }
            });
            dialogoption.show();
        }

        else if (productcode[pos].equals("Expense") || productcode[pos].equals("Time") || productcode[pos].equals("Service")) {
        } else {
            System.out.println(pos);
            System.out.println("Enter Product");
            final Dialog dialogedit = new Dialog(this);
            dialogedit.setContentView(R.layout.product_edit_dialog);
            dialogedit.setTitle("Product");

            for (int i=0; i<productqty.length; i++) {
                if (productqty[i] != null) {
                    System.out.println(productqty[i]);
                }
            }
            final EditText edproductqty = (EditText) dialogedit.findViewById(R.id.product_dialogqty);
            final EditText protaxname = (EditText) dialogedit.findViewById(R.id.service_tax);
            final EditText productPriceToShow = (EditText) dialogedit.findViewById(R.id.pricechange);

            productPriceToShow.setText(productprice[pos].replace(".",invformat));
            edproductqty.setText(productqty[pos]);
            protaxname.setText(producttax[pos].replace(".",invformat));

            final Button button = (Button) dialogedit.findViewById(R.id.delproductedit);
            final Button button1 = (Button) dialogedit.findViewById(R.id.doneproductedit);
            button1.setOnClickListener(new Button.OnClickListener() {
                public void onClick(final View arg0) {

                    double tax = 0;
                    if (!(protaxname.getText().toString().trim().equalsIgnoreCase("")))
                        tax = Double.parseDouble(protaxname.getText().toString().replace(",","."));
                    double price=0;
                    if(!(productPriceToShow.getText().toString().trim().replace(",",".").equalsIgnoreCase("")))
                        price=Double.parseDouble(productPriceToShow.getText().toString().replace(",","."));

                    // The price must be a number of zero or more. Zero passes here, although the
                    // add dialog refuses it.
                    if ((productPriceToShow.getText().toString().trim().replace(",",".").equalsIgnoreCase("")) || !(price >= 0))
                    {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct) , Toast.LENGTH_SHORT).show();

                    }
                    else if (tax <= 100){

                        Productqty.set(pos, edproductqty.getText().toString().trim());

                        // An empty quantity shows a message and leaves the dialog open.
                        if(edproductqty.getText().toString().trim().isEmpty()){
                            Toast.makeText(getApplicationContext(), R.string.PleaseEnterQuantity, Toast.LENGTH_SHORT).show();

                        }
                        else {
                            Productqty.set(pos, edproductqty.getText().toString().trim());

                            productqty = new String[Productqty.size()];
                            Productqty.toArray(productqty);

                            if(protaxname.getText().toString().equals("") || protaxname.getText().toString().equals("0")) {
                                Producttax.set(pos, "0");
                                producttax = new String[Producttax.size()];
                                Producttax.toArray(producttax);
                                // invformat is swapped back to a dot before the value is stored,
                                // so "12,5" becomes "12.5" when invformat is ",".
                                Productprice.set(pos,productPriceToShow.getText().toString().replace(invformat,"."));
                                productprice = new String[Productprice.size()];
                                Productprice.toArray(productprice);
                                float finaltotal = Float.valueOf(productprice[pos])
                                        * Float.valueOf(productqty[pos]) ;
                                productgrandtotal[pos] = String.valueOf(finaltotal);

                                Productgrandtotal.set(pos, String.valueOf(finaltotal));

                            }
                            else {
                                Producttax.set(pos,protaxname.getText().toString().replace(invformat,"."));
                                producttax = new String[Producttax.size()];
                                Producttax.toArray(producttax);


                                Productprice.set(pos,productPriceToShow.getText().toString().replace(invformat,"."));
                                productprice = new String[Productprice.size()];
                                Productprice.toArray(productprice);
                                // Line total at tax: price 10, quantity 4, tax 5 gives 40 + 2 =
                                // 42.0.
                                float taxes = Float.valueOf(productprice[pos])
                                        * Float.valueOf(productqty[pos]) * Float.valueOf(producttax[pos]) / 100;
                                float finaltotal = Float.valueOf(productprice[pos])
                                        * Float.valueOf(productqty[pos]) + taxes;
                                System.out.println("item 123" + finaltotal);
                                productgrandtotal[pos] = String.valueOf(finaltotal);
                                Productgrandtotal.set(pos, String.valueOf(finaltotal));
                            }
                            productgrandtotal = new String[Productgrandtotal.size()];
                            Productgrandtotal.toArray(productgrandtotal);
                            onResume();
                            dialogedit.dismiss();
                        }

                    }else
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();

                }
            });
            button.setOnClickListener(new Button.OnClickListener() {
                public void onClick(final View arg0) {
                    // Queues the product row's stored id in qpid. The save click marks it in the
                    // quote product table before writing the remaining lines.
                    qpid[q] = PnEId.get(pos);
                    q++;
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
                    pneid = new String [PnEId.size()];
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

	// Copies the shown custom field inputs back to the custom fields they stand for
	public void cussave                () {
		// The branches follow the same label pattern as customfields, so each value is read back
		// from the EditText that customfields used for that field. For example, with labels 1 and
		// 3 set, custxt3 and custxt4 hold fields 1 and 3.
		if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
			addcustxt1 = custxt1.getText().toString();
		} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
			addcustxt2 = custxt1.getText().toString();
		} else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
			addcustxt3 = custxt1.getText().toString();
		} else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
			addcustxt4 = custxt1.getText().toString();
		} else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
			addcustxt1 = custxt3.getText().toString();
			addcustxt3 = custxt4.getText().toString();
		} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
			addcustxt2 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		} else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
			addcustxt1 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
			addcustxt2 = custxt3.getText().toString();
			addcustxt3 = custxt4.getText().toString();
		} else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
		} else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
			addcustxt3 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		} else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
			addcustxt3 = custxt3.getText().toString();
		} else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
			addcustxt4 = custxt3.getText().toString();
		} else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
			addcustxt1 = custxt1.getText().toString();
			addcustxt3 = custxt2.getText().toString();
			addcustxt4 = custxt3.getText().toString();
		} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
			addcustxt2 = custxt1.getText().toString();
			addcustxt3 = custxt2.getText().toString();
			addcustxt4 = custxt3.getText().toString();
		} else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
			addcustxt3 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();
		} else {
			addcustxt1 = "";
			addcustxt2 = "";
			addcustxt3 = "";
			addcustxt4 = "";
		}
	}

	/**
	 * Moves the value fields into stgcus1 to stgcus4 as labels, loads the EditText contents into
	 * addcustxt1 to addcustxt4, and then shows only the EditTexts needed for the non-empty labels,
	 * each filled with its label text.
	 */
	public void customfields() {

		try {
			stgcus1 = addcustxt1.toString();
			stgcus2 = addcustxt2.toString();
			stgcus3 = addcustxt3.toString();
			stgcus4 = addcustxt4.toString();
			addcustxt1 = custxt1.getText().toString();
			addcustxt2 = custxt2.getText().toString();
			addcustxt3 = custxt3.getText().toString();
			addcustxt4 = custxt4.getText().toString();

			// With no labels, every custom field is hidden.
			if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {

				custxt1.setVisibility(View.GONE);
				custxt2.setVisibility(View.GONE);
				custxt3.setVisibility(View.GONE);
				custxt4.setVisibility(View.GONE);

			} else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {

				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus1);

			} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {

				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus2);

			} else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {

				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus3);

			} else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {

				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus4);

			} else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {

				// Two labels that are not fields 1 and 2 use custxt3 and custxt4.
				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus1);

				custxt4.setVisibility(View.VISIBLE);
				custxt4.setText(stgcus3);

			} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus2);

				custxt4.setVisibility(View.VISIBLE);
				custxt4.setText(stgcus4);

			} else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {

				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus1);

				custxt4.setVisibility(View.VISIBLE);
				custxt4.setText(stgcus4);

			} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {

				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus2);

				custxt4.setVisibility(View.VISIBLE);
				custxt4.setText(stgcus3);

			} else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
				// Labels 1 and 2 together use custxt1 and custxt2.
				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus1);

				custxt2.setVisibility(View.VISIBLE);
				custxt2.setText(stgcus2);

			} else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus3);

				custxt4.setVisibility(View.VISIBLE);
				custxt4.setText(stgcus4);

			} else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
				// Three labels fill custxt1 to custxt3 in field order, and four labels fill all
				// four boxes.
				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus1);

				custxt2.setVisibility(View.VISIBLE);
				custxt2.setText(stgcus2);

				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus3);

			} else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus1);

				custxt2.setVisibility(View.VISIBLE);
				custxt2.setText(stgcus2);

				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus4);

			} else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus2);

				custxt2.setVisibility(View.VISIBLE);
				custxt2.setText(stgcus3);

				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus4);

			} else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
				custxt1.setVisibility(View.VISIBLE);
				custxt1.setText(stgcus1);

				custxt2.setVisibility(View.VISIBLE);
				custxt2.setText(stgcus2);

				custxt3.setVisibility(View.VISIBLE);
				custxt3.setText(stgcus3);

				custxt4.setVisibility(View.VISIBLE);
				custxt4.setText(stgcus4);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Date picker for the end date, opening on today. The picked date is shown and kept in
	 * endeddate as MM/dd/yyyy.
	 */
	public void startSynced() {
		Calendar cc = Calendar.getInstance();
		cc = Calendar.getInstance();

		newEndDate = Calendar.getInstance();
		toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				newEndDate = Calendar.getInstance();
				newEndDate.set(year, monthOfYear, dayOfMonth);

				tvenddate.setText(dateFormatter.format(newEndDate.getTime()));
				endeddate = tvenddate.getText().toString();

			}
		}, cc.get(Calendar.YEAR), cc.get(Calendar.MONTH), cc.get(Calendar.DAY_OF_MONTH));

		toDatePickerDialog.show();
	}

	/**
	 * Date picker for the start date, opening on today. The picked date is shown and kept in
	 * tx_startdate as MM/dd/yyyy.
	 */
	public void startSync() {
		Calendar cc = Calendar.getInstance();
		fromDatePickerDialog = new DatePickerDialog(RInvoice_Detail.this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar newDate = Calendar.getInstance();
				newDate.set(year, monthOfYear, dayOfMonth);
				tvstartdate.setText(dateFormatter.format(newDate.getTime()));
				tx_startdate = tvstartdate.getText().toString();
			}
		}, cc.get(Calendar.YEAR), cc.get(Calendar.MONTH), cc.get(Calendar.DAY_OF_MONTH));

		fromDatePickerDialog.show();
	}

	private void loadSavedPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RInvoice_Detail.this);
		// username falls back to "user" when the preference is missing.
		username = sharedPreferences.getString("user", "user");
	}


	/**
	 * When online, loads the store and customer details, rebuilds the five payloads and starts
	 * QuoteMailTask. Offline, it only shows a message.
	 */
	public void savetoserver() {
		if (isOnline() == true) {
			loadSavedPreferences();
			Cursor csr = dataBaseHandler.getSettings(store);

			if (csr.getCount() != 0) {
				// Columns are read by position, so these reads depend on the column order of the
				// settings table.
				emailId = csr.getString(2);
				storeNm = csr.getString(3);
				phoneNo = csr.getString(4);
				Url = csr.getString(5);
				street = csr.getString(6);
				city = csr.getString(7);
				state = csr.getString(8);
				country = csr.getString(9);
				zipCode = csr.getString(10);
				taxName = csr.getString(12);
				curNm = csr.getString(14);
			}

			Cursor cr = dataBaseHandler.getCustomerValue(cusid);

			if (cr.getCount() != 0) {
				// Customer columns are also read by position, with the sync id at index 37.
				companyName = cr.getString(3);
				cEmail1 = cr.getString(5);
				cPhoneNo = cr.getString(6);
				active = cr.getString(8);
				billAdd =cr.getString(9);
				billCity =cr.getString(10);
				billState =cr.getString(11);
				billZip =cr.getString(12);
				billCountry =cr.getString(13);
				shipAdd =cr.getString(14);
				shipCity =cr.getString(15);
				shipState =cr.getString(16);
				shipZip =cr.getString(17);
				shipCountry =cr.getString(18);
				CCustSyncId = cr.getString(37);
			}

			productData();
			serviceAndTimeData();
			paymentData();
			taxData();
			customjson();
			new QuoteMailTask().execute();

		} else if (isOnline() == false) {
			Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * Applies the language saved under key_name5 in the MyLang preferences to the resources, or
	 * "en_us" when none is saved. QuoteMailTask also uses lang to choose its endpoint.
	 */
	public void setlang() {

		SharedPreferences settings = getApplicationContext().getSharedPreferences("MyLang", Context.MODE_PRIVATE);
		settings.edit();
		lang = settings.getString("key_name5", null);

		if (lang != null) {
			myLocale = new Locale(lang);// Set Selected Locale
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
		}

		else {
			myLocale = new Locale("en_us");// Set Selected Locale
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
		}
	}

	/**
	 * Builds finalproduct as one text record per quote product row of quoteid. Each record is
	 * Key:value pairs joined by "$" and ended with "|". Catalog fields come from getProductValue,
	 * and the image from getProductImgValue.
	 */
	public void productData(){
		finalproduct="";
		Cursor cpr = dataBaseHandler.getQuoteProductsValue(quoteid);
		if(cpr.getCount()!=0){
			for (int i = 0; i < cpr.getCount(); i++) {
				String prodId = cpr.getString(cpr.getColumnIndex("ProductID"));
				Cursor cr = dataBaseHandler.getProductValue(prodId);
				if (cr.getCount() != 0) {
					pdescription = cr.getString(cr.getColumnIndex("Description"));
					createdDate = cr.getString(cr.getColumnIndex("CreatedDate"));
					modifiedDate = cr.getString(cr.getColumnIndex("ModifiedDate"));
					stock = cr.getString(cr.getColumnIndex("Stock"));
					actualProductPrice = cr.getString(cr.getColumnIndex("ProductPrice"));
					invenTory = cr.getString(cr.getColumnIndex("Inventory"));
					prodSyncId = cr.getString(cr.getColumnIndex("ProdSyncId"));
					VendorID = cr.getString(cr.getColumnIndex("VendorID"));
					// A missing vendor is sent as an empty value instead of "null".
					if(VendorID==null){
						VendorID="";
					}
				}

				System.out.println("productData prodId :" + prodId);
				Cursor img = dataBaseHandler.getProductImgValue(prodId);
				if (img.getCount() != 0) {

					prodimage = img.getString(img.getColumnIndex("Images"));
					Log.e("pairs for Invoiceedit form", "product list" + prodimage);
				} else {
					prodimage = null;
				}

				// For example, a record starts with "QuoteID:7$ProductCode:A1$ProductName:Bolt"
				// and ends with "$VendorID:|". ProductAmount comes from the row's TotatAmnt
				// column.
				String productList = "QuoteID:" + quoteid
						+ "$ProductCode:"+ cpr.getString(cpr.getColumnIndex("ProductCode"))
						+ "$ProductName:"+ cpr.getString(cpr.getColumnIndex("ProductName"))
						+ "$ProductPrice:"+ cpr.getString(cpr.getColumnIndex("ProductPrice"))
						+ "$CostPrice:"+ cpr.getString(cpr.getColumnIndex("CostPrice"))
						+ "$Qty:"+ cpr.getString(cpr.getColumnIndex("Qty"))
						+ "$QuoteProductID:"+ cpr.getString(cpr.getColumnIndex("QuoteProductID"))
						+ "$ProductID:"+ cpr.getString(cpr.getColumnIndex("ProductID"))
						+ "$Discount:"+ cpr.getString(cpr.getColumnIndex("Discount"))
						+ "$IsDeleted:"+ cpr.getString(cpr.getColumnIndex("IsDeleted"))
						+ "$Markup:"+ cpr.getString(cpr.getColumnIndex("Markup"))
						+ "$QPSyncId:"+ cpr.getString(cpr.getColumnIndex("QPSyncId"))
						+ "$Tax:"+ cpr.getString(cpr.getColumnIndex("Tax"))
						+ "$PDescription:"+ pdescription
						+ "$CreatedDate:"+ createdDate
						+ "$ModifiedDate:"+ modifiedDate
						+ "$Stock:"+ stock
						+ "$AllowInventory:"+ invenTory
						+ "$ProdSyncId:"+ prodSyncId
						+ "$ProductAmount:"+ cpr.getString(cpr.getColumnIndex("TotatAmnt"))
						+ "$ProductImagePath:"+ prodimage
						+ "$ActualProductPrice:"+ actualProductPrice
						+ "$VendorID:"+ VendorID
						+ "|";

				finalproduct =finalproduct+productList;
				Log.e("PQID IS ::: ", "UUU  " + cpr.getString(cpr.getColumnIndex("QPSyncId")));
				Log.e("finalProduct is:", "finalProduct::: "+finalproduct);

				cpr.moveToNext();
			}
		}
	}


    /**
     * Builds {"Services":[...]} with one object per expense master row for quoteid, covering
     * service, time and expense rows. The result is posted as ServiceXML.
     */
    public void serviceAndTimeData(){
        finalservice = "";
        JSONArray orderArray = new JSONArray();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor cursor5 = dataBaseHandler.getExpenseMasterValue(quoteid);
        if (cursor5.getCount() != 0) {
            for (int i = 0; i < cursor5.getCount(); i++) {
                JSONObject menuObj = new JSONObject();
                try {
                    menuObj.put("ExpenseID",cursor5.getString(cursor5.getColumnIndex("ExpenseID")));
                    menuObj.put("StoreID",store);
                    menuObj.put("Amount",cursor5.getString(cursor5.getColumnIndex("Amount")));
                    menuObj.put("Category",cursor5.getString(cursor5.getColumnIndex("Category")));
                    // Time rows get Notes in the form "2 hrs @ 30", built from Qty and Amount.
                    // Other rows repeat the category.
                    if (cursor5.getString(cursor5.getColumnIndex("Type")).equals("T")) {
                        menuObj.put("Notes", cursor5.getString(cursor5.getColumnIndex("Qty")) + " hrs @ " + cursor5.getString(cursor5.getColumnIndex("Amount")));
                    }else{
                        menuObj.put("Notes",cursor5.getString(cursor5.getColumnIndex("Category")));
                    }
                    menuObj.put("QuoteID",quoteid);
                    menuObj.put("Type",cursor5.getString(cursor5.getColumnIndex("Type")));
                    menuObj.put("ExpenseDate",cursor5.getString(cursor5.getColumnIndex("ExpenseDate")));
                    menuObj.put("CreatedBy",cursor5.getString(cursor5.getColumnIndex("CreatedBy")));
                    menuObj.put("CreatedDate",cursor5.getString(cursor5.getColumnIndex("CreatedDate")));
                    menuObj.put("ModifiedDate",cursor5.getString(cursor5.getColumnIndex("ModifiedDate")));
                    menuObj.put("Qty",cursor5.getString(cursor5.getColumnIndex("Qty")));
                    menuObj.put("IsDeleted",cursor5.getString(cursor5.getColumnIndex("IsDeleted")));
                    menuObj.put("ExpSyncId",cursor5.getString(cursor5.getColumnIndex("ExpSyncId")));
                    menuObj.put("Tax",cursor5.getString(cursor5.getColumnIndex("Tax")));
                    // TotalAmount is amount times quantity, plus the tax on one unit's amount: 30
                    // x 2 + 30 x 10 / 100 = 63. A value that cannot be parsed leaves TotalAmount
                    // out of that object.
                    try {
                        float total1 = 0;
                        if (!cursor5.getString(cursor5.getColumnIndex("Tax")).equals("")) {
                            float taxapply1 = Float.valueOf(cursor5.getString(cursor5.getColumnIndex("Amount"))) * Float.valueOf(cursor5.getString(cursor5.getColumnIndex("Tax"))) / 100;
                            total1 = taxapply1;
                        }
                        menuObj.put("TotalAmount",Float.valueOf(cursor5.getString(cursor5.getColumnIndex("Amount"))) * Float.valueOf(cursor5.getString(cursor5.getColumnIndex("Qty"))) + total1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    menuObj.put("Status",cursor5.getString(cursor5.getColumnIndex("Status")));
                    menuObj.put("CustomerID", cursor5.getString(cursor5.getColumnIndex("CustomerID")));
                    orderArray.put(menuObj);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                cursor5.moveToNext();
            }

        }
        JSONObject servicetime = new JSONObject();
        try {
            System.out.println(orderArray);
            servicetime.put("Services", orderArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalservice = servicetime.toString();
        System.out.println("service and time");
    }
    /**
     * Builds {"Payments":[...]} for quoteid. The method name is matched against the localized
     * cheque, COD, cash, credit card, paypal and online bank transfer strings to give codes 1 to
     * 6, and "Bank Cheque" also gives 1. An unmatched name leaves PaymentMethod out.
     */
    public void paymentData(){
        paymentxml="";
        JSONArray orderArray = new JSONArray();
        Cursor cursor3 = dataBaseHandler.getSOPaymentsValue2(quoteid);
        if (cursor3.getCount() != 0) {
            for (int i = 0; i < cursor3.getCount(); i++) {
                JSONObject menuObj = new JSONObject();
                try {
                    menuObj.put("OrderPaymentID", cursor3.getString(cursor3.getColumnIndex("OrderPaymentID")));
                    menuObj.put("PaymentAmount", cursor3.getString(cursor3.getColumnIndex("PaymentAmount")));
                    String paymethod= cursor3.getString(cursor3.getColumnIndex("PaymentMethod"));
                    if (paymethod.trim().equalsIgnoreCase(getResources().getString(R.string.cheque)) || paymethod.trim().equalsIgnoreCase("Bank Cheque")) {
                        menuObj.put("PaymentMethod", "1");

                    }else
                    if (paymethod.trim().equalsIgnoreCase(getResources().getString(R.string.cod))) {
                        menuObj.put("PaymentMethod", "2");
                    }else
                    if(paymethod.trim().equalsIgnoreCase(getResources().getString(R.string.cash))){
                        menuObj.put("PaymentMethod", "3");
                    }else
                    if (paymethod.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard))) {
                        menuObj.put("PaymentMethod", "4");
                    }  else
                    if (paymethod.trim().equalsIgnoreCase(getResources().getString(R.string.paypal))) {
                        menuObj.put("PaymentMethod", "5");
                    }
                    else
                    if (paymethod.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer))) {
                        menuObj.put("PaymentMethod", "6");
                    }
                    menuObj.put("PaymentDate",cursor3.getString(cursor3.getColumnIndex("PaymentDate")));
                    menuObj.put("Notes", cursor3.getString(cursor3.getColumnIndex("Notes")));
                    menuObj.put("CreatedDate", cursor3.getString(cursor3.getColumnIndex("CreatedDate")));
                    String value=cursor3.getString(cursor3.getColumnIndex("IsDeleted"));
                    // A stored IsDeleted of "true" is sent as "1"; anything else is sent as "0".
                    if (value.equals("true")) {
                        menuObj.put("IsDeleted","1");
                    } else {
                        menuObj.put("IsDeleted","0");
                    }
                    Log.e("value is:::::", "::::" + value);
                    menuObj.put("SOPSyncId", cursor3.getString(cursor3.getColumnIndex("SOPSyncId")));
                    orderArray.put(menuObj);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                cursor3.moveToNext();
            }

        }
        JSONObject servicetime = new JSONObject();
        try {
            System.out.println(orderArray);
            servicetime.put("Payments", orderArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml = servicetime.toString();
        System.out.println("Payment Data");
    }
    /**
     * Builds {"Taxes":[...]} from the quote's tax rows. Blank rates become "0.00", and Inclusive
     * flags of "true" become "1", anything else "0".
     */
    public void taxData(){
        taxservice="";
        JSONArray orderArray = new JSONArray();
        Cursor salesQuoteRec=dataBaseHandler.getSalesQuotesRECValue(quoteid);
        if (salesQuoteRec.getCount() != 0) {
            for (int i = 0; i < salesQuoteRec.getCount(); i++) {
                JSONObject menuObj = new JSONObject();
                try {
                    menuObj.put("TaxName1", salesQuoteRec.getString(salesQuoteRec.getColumnIndex("TaxName")));
                    String tax1=salesQuoteRec.getString(salesQuoteRec.getColumnIndex("SalesTax"));
                    if (tax1.isEmpty()) {
                        menuObj.put("Tax1", "0.00");
                    }
                   else {
                        menuObj.put("Tax1", tax1);
                    }
                    String value=salesQuoteRec.getString(salesQuoteRec.getColumnIndex("Inclusive"));
                    if (value.equals("true")) {
                        menuObj.put("Inclusive", "1");
                    }else{
                        menuObj.put("Inclusive", "0");
                    }
                    menuObj.put("TaxName2", salesQuoteRec.getString(salesQuoteRec.getColumnIndex("TaxName2")));
                    String value1 =salesQuoteRec.getString(salesQuoteRec.getColumnIndex("Tax2"));
                    if (value1.isEmpty()) {
                        menuObj.put("Tax2","0.00");
                    } else {
                        menuObj.put("Tax2",value1);
                    }
                    String value2=salesQuoteRec.getString(salesQuoteRec.getColumnIndex("Inclusive2"));
                    if (value2.equals("true")) {
                        menuObj.put("Inclusive2","1");
                    } else {
                        menuObj.put("Inclusive2","0");
                    }
                    menuObj.put("TaxName3", salesQuoteRec.getString(salesQuoteRec.getColumnIndex("TaxName3")));
                    String value3 =salesQuoteRec.getString(salesQuoteRec.getColumnIndex("Tax3"));
                    if (value3.isEmpty()) {
                        menuObj.put("Tax3","0.00");
                    } else {
                        menuObj.put("Tax3",value3);
                    }
                    String value4=salesQuoteRec.getString(salesQuoteRec.getColumnIndex("Inclusive3"));
                    if (value4.equals("true")) {
                        menuObj.put("Inclusive3","1");
                    } else {
                        menuObj.put("Inclusive3","0");
                    }
                    menuObj.put("TaxType", salesQuoteRec.getString(salesQuoteRec.getColumnIndex("TaxType")));
                    orderArray.put(menuObj);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                salesQuoteRec.moveToNext();
            }
        }
        JSONObject servicetime = new JSONObject();
        try {
            System.out.println(orderArray);
            servicetime.put("Taxes", orderArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = servicetime.toString();

    }
    /**
     * Builds {"SalesQuotesCustomFields":[...]} from the quote's custom field rows, putting only
     * the columns that are not empty. A row with all eight columns empty adds nothing. With no
     * rows at all, finalcustom stays "".
     */
    public void customjson(){
        finalcustom = "";
        JSONArray orderArray = new JSONArray();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor cursor5 = dataBaseHandler.getCustomFValue(quoteid);
        if (cursor5.getCount() != 0) {
            for (int i = 0; i < cursor5.getCount(); i++) {
                JSONObject menuObj = new JSONObject();
                try {
                    String check1=cursor5.getString(cursor5.getColumnIndex("Field1"));
                    if (!check1.equals("")) {
                        menuObj.put("Field1", cursor5.getString(cursor5.getColumnIndex("Field1")));
                    }
                    String check2=cursor5.getString(cursor5.getColumnIndex("Field2"));
                    if (!check2.equals("")) {
                        menuObj.put("Field2", cursor5.getString(cursor5.getColumnIndex("Field2")));
                    }
                    String check3=cursor5.getString(cursor5.getColumnIndex("Field3"));
                    if (!check3.equals("")) {
                        menuObj.put("Field3", cursor5.getString(cursor5.getColumnIndex("Field3")));
                    }
                    String check4=cursor5.getString(cursor5.getColumnIndex("Field4"));
                    if (!check4.equals("")) {
                        menuObj.put("Field4", cursor5.getString(cursor5.getColumnIndex("Field4")));
                    }
                    String check5=cursor5.getString(cursor5.getColumnIndex("Field1Value"));
                    if (!check5.equals("")) {
                        menuObj.put("Field1Value", cursor5.getString(cursor5.getColumnIndex("Field1Value")));
                    }
                    String check6=cursor5.getString(cursor5.getColumnIndex("Field2Value"));
                    if (!check6.equals("")) {
                        menuObj.put("Field2Value", cursor5.getString(cursor5.getColumnIndex("Field2Value")));
                    }
                    String check7=cursor5.getString(cursor5.getColumnIndex("Field3Value"));
                    if (!check7.equals("")) {
                        menuObj.put("Field3Value", cursor5.getString(cursor5.getColumnIndex("Field3Value")));
                    }
                    String check8=cursor5.getString(cursor5.getColumnIndex("Field4Value"));
                    if (!check8.equals("")) {
                        menuObj.put("Field4Value", cursor5.getString(cursor5.getColumnIndex("Field4Value")));
                    }
                    if(check1.equals("")& check2.equals("")& check3.equals("")& check4.equals("") & check5.equals("") & check6.equals("")& check7.equals("")&check8.equals("")){
                        JSONObject servicetime = new JSONObject();
                        servicetime.put("SalesQuotesCustomFields", orderArray);
                        finalcustom = servicetime.toString();
                        System.out.println("service and time");
                    }else {
                        JSONObject servicetime = new JSONObject();
                        orderArray.put(menuObj);
                        servicetime.put("SalesQuotesCustomFields", orderArray);
                        finalcustom = servicetime.toString();
                        System.out.println("service and time");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                cursor5.moveToNext();
            }
        }

    }

    /**
     * Mails a sync problem report to eid with the store id, the user's e-mail field and the error
     * text. Only eid receives it.
     */
    public void mMail(String problem) {
        eid = "android@devteam.example";
        final String[] emailAddress = {eid, "info@quoteapp.example"};
        eSubject = "BahaQuote";
        String storeid = store;
        eMesage = "Sync Problem  from Store-ID: " + storeid + "\nUser email-id. is " + emailid + "\n" +
                "Problem on sync  : " + problem + "\nBahaQuote Regards,\nBahaQuote Team\nwww.quoteapp.example\n";
        sendMail(eid, eSubject, eMesage);

    }



    /**
     * Builds the message on the calling thread and hands it to SendMailTask, so the SMTP send runs
     * in the background. Address and encoding errors are only logged.
     */
    private void sendMail(String email, String subject, String messageBody) {
        Session session = createSessionObject();
        Message message = null;

        try {
            message = createMessage(email, subject, messageBody, session);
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
     * Sets a fixed sender and adds a fixed CC recipient. The To display name is the address
     * itself.
     */
    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@quoteapp.example", "BahaQuote"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("dev@devteam.example", "dev@devteam.example"));
        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }



    /**
     * SMTP authentication and STARTTLS are switched on for port 25. The Authenticator supplies the
     * account credentials from mail.smtp.user and mail.smtp.password whenever the session asks for them.
     */
    private Session createSessionObject() {
        Properties properties = new Properties();
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        // Host and port can be overridden with the mail.smtp.host and mail.smtp.port system
        // properties.
        properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
        properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));

        return Session.getInstance(properties, new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(System.getProperty("mail.smtp.user", "info@quoteapp.example"), passwordmail);
            }
        });
    }

    /**
     * Sends the first Message it is given. Failures are logged, and nothing is reported back to
     * the screen.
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
     * Checks for word characters, dots and hyphens before "@", then dotted labels and a top-level
     * part of two to four letters, ignoring case. A five-letter top-level part fails.
     */
    public static boolean isValid(String email) {
        Pattern pattern;
        Matcher matcher;
        String emailPattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        pattern = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(email);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the messaging app with a fixed recipient and body. If no app handles the intent, a
     * toast is shown instead.
     */
    protected void sendSMS() {
        Log.i("Send SMS", "");

        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", new String ("123456"));
        smsIntent.putExtra("sms_body", "Thank you ");

        try {
            startActivity(smsIntent);
            Log.i("Finished sending SMS...", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow closes the screen the same way Back does, but without
            // clearing the app fields.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

	/**
	 * Posts the recurring invoice data to the server, then updates the local
	 * sync status from the reply and reports the outcome.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String>{

	    	
	    	@Override
			protected void onPreExecute() {	    		
				Log.d("MyAsyncTask", "MyAsyncTask Started");
			}
			
			@Override
			protected String doInBackground(String... params) {
				
				// Each run makes its own client, and onPostExecute shuts down its connection
				// manager when the reply reports a failure.
				httpClient = new DefaultHttpClient();

				HttpPost httppost;
				// The endpoint follows lang: "es", "zh", "fr", "de", "ru" and "it" get their own
				// App_Url entry. Any other value, or no language, uses the default.
				if (lang!=null) {

					if (lang.equals("es")) {
						httppost = new HttpPost(appurl.getInvoicedetail_es());
					}else if (lang.equals("zh")){
						httppost = new HttpPost(appurl.getInvoicedetail_chi());
					}else if (lang.equals("fr")){
						httppost = new HttpPost(appurl.getInvoicedetail_fr());
					}else if (lang.equals("de")){
						httppost = new HttpPost(appurl.getInvoicedetail_de());
					}else if (lang.equals("ru")){
						httppost = new HttpPost(appurl.getInvoicedetail_ru());
					}else if (lang.equals("it")){
						httppost = new HttpPost(appurl.getInvoicedetail_it());
					}else {
						httppost = new HttpPost(appurl.getInvoicedetail());
					}

				}else {
					httppost = new HttpPost(appurl.getInvoicedetail());
				}


					try{   
						Log.e("input is goinig here", "((((((((((((((((((((");

						// The capacity of 3 is only a starting size; the list grows as the pairs
						// are added.
						List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);

				         pairs.add(new BasicNameValuePair("Action", "Recurring"));
				         pairs.add(new BasicNameValuePair("QuoteID", quoteId));
				         pairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
				         pairs.add(new BasicNameValuePair("StoreID", store));
				         
				         pairs.add(new BasicNameValuePair("UserID", user));
				         pairs.add(new BasicNameValuePair("Subject", csub));
				         pairs.add(new BasicNameValuePair("Stage", cquotestage));
				         
				         pairs.add(new BasicNameValuePair("StoreName", storeNm));
				         pairs.add(new BasicNameValuePair("StoreEmail", emailId));				     
				         pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
				         pairs.add(new BasicNameValuePair("StartDate", startdate));
				         pairs.add(new BasicNameValuePair("EndDate", endeddate));

				         // Frequency is the code from the spinner, and Balanced repeats the grand
				         // total.
				         pairs.add(new BasicNameValuePair("Frequency", freqmode));
				         pairs.add(new BasicNameValuePair("PaymentMode", "1"));
				         pairs.add(new BasicNameValuePair("RIDate", ""));
				         pairs.add(new BasicNameValuePair("WebURL", Url));
				         
				         pairs.add(new BasicNameValuePair("StoreAddress", street));
				         pairs.add(new BasicNameValuePair("StoreState", state));
				         
				         pairs.add(new BasicNameValuePair("StoreCity", city));
				         pairs.add(new BasicNameValuePair("StoreCountry", country));
				         pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
				         
				         pairs.add(new BasicNameValuePair("CustId", cusid));
				         pairs.add(new BasicNameValuePair("CustName", cname));				     
				         pairs.add(new BasicNameValuePair("CustEmail", cEmail1));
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
				         
				         pairs.add(new BasicNameValuePair("Terms", cquoteterms));

				         pairs.add(new BasicNameValuePair("Description", cdiscription));
				         pairs.add(new BasicNameValuePair("PONumber", ponumber));

				         Log.e("gateway is here going", "!!!!" + isPaymentGatwaySelected);
				         pairs.add(new BasicNameValuePair("Gateway", isPaymentGatwaySelected));

				         pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
				         pairs.add(new BasicNameValuePair("Discount", cdiscount));
				         pairs.add(new BasicNameValuePair("ShippingTotal", cshiptotal));
				         pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
				         pairs.add(new BasicNameValuePair("SubTotal", csubtotal));
				         pairs.add(new BasicNameValuePair("GrandTotal", cgranttotal));
				         pairs.add(new BasicNameValuePair("Balanced", cgranttotal));
				         pairs.add(new BasicNameValuePair("Received", recieve));
				         
				         pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
				         pairs.add(new BasicNameValuePair("CreateDate", defDate));
				         pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
				         
				         
				         // Due and order dates are read from their labels and sent as MM/dd/yyyy
				         // whatever the display format.
				         if (dateformat.equals("dd/MM/yyyy")) {
				        	    pairs.add(new BasicNameValuePair("DueDate",FormatList.dateformat1("MM/dd/yyyy", dueDateBox.getText().toString().trim())));
						    
				    				}else{
				    					pairs.add(new BasicNameValuePair("DueDate",dueDateBox.getText().toString().trim()));
							}
				         if (dateformat.equals("dd/MM/yyyy")) {
					        	pairs.add(new BasicNameValuePair("SalesOrderDate",FormatList.dateformat1("MM/dd/yyyy", createDateBox.getText().toString().trim())));
					    				}else{
					    					pairs.add(new BasicNameValuePair("SalesOrderDate",createDateBox.getText().toString().trim()));
								}
				         
				         pairs.add(new BasicNameValuePair("PaymentTerms", cdiscription));
				         pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				         pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				         // The five prepared payloads go out as form fields. The mail and
				         // attachment fields that follow are sent empty.
				         pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
				         pairs.add(new BasicNameValuePair("TaxXML", taxservice));
				         pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
				         pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
				         pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
				         pairs.add(new BasicNameValuePair("ImageXML", finalimg));
				         pairs.add(new BasicNameValuePair("TO",""));
				         pairs.add(new BasicNameValuePair("FROM",""));
				         pairs.add(new BasicNameValuePair("CC",""));
				         pairs.add(new BasicNameValuePair("MSUBJECT",""));				        
				         pairs.add(new BasicNameValuePair("NOTES", ""));
				         pairs.add(new BasicNameValuePair("Attachment1", ""));
				         pairs.add(new BasicNameValuePair("Attachment2", ""));
				         pairs.add(new BasicNameValuePair("Attachment3", ""));
				         pairs.add(new BasicNameValuePair("FileName1", ""));
				         pairs.add(new BasicNameValuePair("FileName2", ""));				        
				         pairs.add(new BasicNameValuePair("FileName3", ""));
				         System.out.println(pairs );
				         Log.e("pairs are going here", "::::" + pairs);
				         Log.e("Attachment1", "");
				         Log.e("Attachment1", "");
				         Log.e("Attachment2", "");
				         Log.e("file1", "");
				         Log.e("file2", "");
				         Log.e("file3", "");
				         
					        // The pairs are sent as a URL-encoded form body, UTF-8 encoded, so
					        // every value becomes key=value text in the POST.
					        httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
					        HttpResponse response = httpClient.execute(httppost);
					        System.out.println("update"+response);
					        BufferedReader in = new BufferedReader(new InputStreamReader(
					        		response.getEntity().getContent()));
					        StringBuilder sb = new StringBuilder();
					        String line = "";
					        while ((line = in.readLine()) != null) {
					            sb.append(line + "\n");
					        }
					        in.close();
					        result = sb.toString();
					        System.out.println(result);	
					        				        
					} catch (UnsupportedEncodingException e)
			    	{
			    		e.printStackTrace();
			    		proDialog.dismiss();
			    		cancel(true);
						mMail(String.valueOf(e));
						}
			    	catch (ClientProtocolException p)
			    	{
			    		p.printStackTrace();
			    		proDialog.dismiss();
			    		cancel(true);
						mMail(String.valueOf(p));
						}
			    	catch (IOException e)
				    	{
				    		e.printStackTrace();
				    		proDialog.dismiss();
				    		cancel(true);
							mMail(String.valueOf(e));
							}
					catch (Exception e){
							Log.e("", "Error connecting to Server " + e.toString());
				    		proDialog.dismiss();
				    		cancel(true);
							mMail(String.valueOf(e));
							}
					// result is the shared field, so it still holds an earlier reply if this run
					// failed before setting it.
					return result;
		}
		
		 @Override
			protected void onProgressUpdate(Integer... progress) {
			}
		 @Override
			protected void onPostExecute(String result) {
			 Log.e("Result is", "result"+result);
			 
			 try {
				 // Image state is cleared before parsing, whatever the reply says.
				 finalimg="";
				 app.setStringimage(null);
				JSONObject rootJson = new JSONObject(result);
				String success = rootJson.getString("success");
				System.out.println(success);

				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray settreturnjson = rootJson.getJSONArray("SettingReturn");
    		    	   for(int i=0;i<settreturnjson .length();i++){
    		    		   JSONObject obj = settreturnjson.getJSONObject(i);
    		    		   
    		    		   String Expdate = obj.getString("ExpDate");
    		    		   
    		    		   
    		    		   Boolean updateExpdate=dataBaseHandler.UpdateSettExpDate(store, Expdate);
    		    		   System.out.println("updateExpdate :"+updateExpdate);
    		    	   }
				}
				if (success.equals("200")) {
					 System.out.println("yes");
					 JSONArray custreturnjson = rootJson.getJSONArray("CustomerReturn");
					 for(int i=0;i<custreturnjson .length();i++){
						 JSONObject curObj = custreturnjson.getJSONObject(i);						 
						 String serverCustID = curObj.getString("CustID");
						 Boolean upResult=dataBaseHandler.UpdateCustSyncStatus(store,curObj.getString("CustSyncID"),"I", serverCustID);
						 System.out.println("Email cust upResult :"+upResult);			    		    
	    		    }
				}
				if (success.equals("200")) {
					 System.out.println("yes");
					 JSONArray prodreturnjson = rootJson.getJSONArray("ProductReturn");
					 for(int i=0;i<prodreturnjson .length();i++){
						 JSONObject prodObj = prodreturnjson.getJSONObject(i);						  
						 String serverProdID = prodObj.getString("ProductID");
						 Boolean upResult=dataBaseHandler.UpdateProdSyncStatus(store,prodObj.getString("ProdSyncID"),"I",serverProdID);
						 System.out.println("Email Prod upResult :"+upResult);			    		    
	    		    }
				}
				if (success.equals("200")) {
					 System.out.println("yes");
					 JSONArray SQreturnjson = rootJson.getJSONArray("SalesQuoteReturn");
					 for(int i=0;i<SQreturnjson.length();i++){
						 JSONObject sqObj = SQreturnjson.getJSONObject(i);						 
						 String serverSQID = sqObj.getString("QuoteID");
						 Boolean upResult=dataBaseHandler.UpdateSQSyncStatus(store,sqObj.getString("SQSyncID"),"I",serverSQID);
						 System.out.println("Email Salesquotes upResult :"+upResult);			    		    
	    		    }
				}				
				if (success.equals("200")) {
					 System.out.println("yes");
					 JSONArray QPreturnjson = rootJson.getJSONArray("QuoteProductReturn");
					 for(int i=0;i<QPreturnjson.length();i++){
						 JSONObject qpObj = QPreturnjson.getJSONObject(i);						 
						 String serverQPID = qpObj.getString("QuoteProductID");
						 Boolean upResult=dataBaseHandler.UpdateQuoteProductsSyncStatus(qpObj.getString("QPSyncID"),"I",serverQPID);
						 System.out.println("Email QuoteProducts upResult :"+upResult);			    		    
	    		    }
				}				
				if (success.equals("200")) {
					 System.out.println("yes");
					 JSONArray Ereturnjson = rootJson.getJSONArray("ExpenseReturn");
					 for(int i=0;i<Ereturnjson.length();i++){
						 JSONObject eObj = Ereturnjson.getJSONObject(i);						 
						 String serverEID = eObj.getString("ExpenseID");
						 Boolean upResult=dataBaseHandler.UpdateExpSyncStatus(store,eObj.getString("ExpenseSyncID"),"I",serverEID);
						 System.out.println("Email Expensemaster upResult :"+upResult);			    		    
	    		    }
				}
				System.out.println(success);	
				// On success the dialog closes, a toast confirms and the screen finishes. Any
				// other code shuts the client down and asks the user to try later.
				if(success.equals("200")){
					   System.out.println("yes");
					   proDialog.dismiss();
					   Toast.makeText(getBaseContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
					   RInvoice_Detail.this.finish();
					   String mailcontent = getResources().getString(R.string.invoicemail)+" "+app.getUsermail();
				   }
				   else{
			  	      System.out.println("no");
			  	      httpClient.getConnectionManager().shutdown();
			  	      Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				   }
			} 
			catch (JSONException e){
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
				httpClient.getConnectionManager().shutdown();
			}
			}
	}


	/**
	 * Writes the invoice locally in the background. A clone is inserted as a new quote with the
	 * next number, and an edit updates quoteId. onPostExecute only reports problems.
	 */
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

		@Override
		protected String doInBackground(String... params) {
			try {
				Cursor cur1 = dataBaseHandler.getSalesQuotesNumber();

				if (cur1.getCount() != 0) {
					Invoiceno = cur1.getString(cur1.getColumnIndex("QuoteNo"));
					System.out.println("Invoiceno :" + Invoiceno);

					// The last QuoteNo must be a whole number. For example, "1042" gives invoiceno
					// "1043".
					int ps = Integer.parseInt(Invoiceno);
					ps = ps + 1;
					invoiceno = String.valueOf(ps);

					System.out.println("invoiceno :" + invoiceno);
				}

				// dueDate is taken from the label in MM/dd/yyyy form, so a picked date reaches the
				// database even though updateLabelDueDate left the field alone.
				if (dateformat.equals("dd/MM/yyyy")) {
					String que = FormatList.dateformat1("MM/dd/yyyy", dueDateBox
							.getText().toString().trim());
					dueDate = que;
				} else {
					dueDate = dueDateBox.getText().toString().trim();
				}

				if (clonevar.equals("clone")) {

					// The three paths are joined with ",,", the format onCreate splits on the next
					// launch. A cleared slot is written as "null".
					String filePaths = firstFilePath + ",," + secondFilePath
							+ ",," + thirdFilePath;

					Long insertResult = dataBaseHandler.insertIntoSalesQuotesTable(
							invoiceno, csub, "PR", cusid, cquoteterms,
							csubtotal, ctaxper, cgranttotal, cdiscount,
							cshiptotal, cdiscription, store, "", cdate, user,
							defDate, "I", cname, cmail, czipcode, "UP", "N",
							"O", "", currencyval, "", "", "", "0",dueDate,isPaymentGatwaySelected,"false",ponumber,"false", user,
							defDate, taxName, inclusive, taxName2, tax2,
							inclusive2, taxName3, tax3, inclusive3, taxtype,
							filePaths, cusfield1, cusfield2, cusfield3,
							cusfield4, addcustxt1, addcustxt2, addcustxt3,
							addcustxt4, "false", "","","","","","",custTax, getcompid,"0");

					System.out.println("result :" + insertResult);

				} else {

					System.out.println("result recive:" + recive);
					System.out.println("result cgranttotal:" + cgranttotal);
					// A fully paid order "PA" whose grand total text no longer equals the received
					// text becomes "PP". The two strings are compared as they are.
					if (order.equals("PA")) {

						if (!cgranttotal.equals(recive)) {

							order = "PP";
						}
					}
					String filePaths = firstFilePath + ",," + secondFilePath
							+ ",," + thirdFilePath;

					updateResult = dataBaseHandler.UpdateSalesQuotesInvoice(
							quoteId, csubtotal, ctaxper, cgranttotal,
							cdiscount, cshiptotal, cdiscription, order, user,
							defDate, "U", startdate, endeddate, freqmode,
							currencyval,dueDate,isPaymentGatwaySelected,cusid,cname,cmail,czipcode,cdate,ponumber, tax2, tax3,filePaths, cusfield1, cusfield2, cusfield3, cusfield4, addcustxt1, addcustxt2, addcustxt3, addcustxt4, "false", "","","",custTax,getcompid);

					System.out.println("updateResult :" + updateResult);
				}
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				this.cancel(true);
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			try {

				if (clonevar.equals("clone")) {
					Cursor cur1 = dataBaseHandler.getSalesQuotesValue();

					if (cur1.getCount() != 0) {
						Quoteid = cur1.getString(cur1.getColumnIndex("QuoteID"));
						System.out.println("Quoteid :" + Quoteid);
					} else {
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					}

				} else {

					if (updateResult) {
						System.out.println("sucess updateResult :" + updateResult);
					} else {
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}


	/**
	 * Posts Action SET with the store, the gateway code and its credentials. On success "200",
	 * stores the code in local settings and redraws the payment area.
	 */
	class AddPaymentGateWay extends AsyncTask<String, Integer, String> {


		@Override
		protected void onPreExecute() {
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// Each run creates its own client for the single gateway request.
			httpClient = new DefaultHttpClient();
			
			// http post
			HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());

			try {

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs
						.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("Action", "SET"));
				nameValuePairs.add(new BasicNameValuePair("PaymentGateway",
						paymentGatewayID));
				nameValuePairs.add(new BasicNameValuePair("EmailIDGateway",
						emailIDGateway));
				nameValuePairs.add(new BasicNameValuePair("LoginIDGateway",
						loginIDGateway));
				nameValuePairs.add(new BasicNameValuePair("TransactionKey",
						transctionKeyGateway));
				
				Log.e("to add the value pairs ", "" + nameValuePairs.size());

				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(
								response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}

				reader.close();

				result = sb.toString();

				proDialog.dismiss();

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.e("00Exception to send", "" + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				Log.e("00Exception to send", "" + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("00Exception to send", "" + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);
			}
			return result;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {

			// The dialog is dismissed again here, since a successful background pass has already
			// closed it.
			proDialog.dismiss();

			System.out.println("on post");
			try {

				JSONObject jsonob = new JSONObject(result);

				String Success = jsonob.getString("success");
				System.out.println(Success);

				// The gateway code is saved locally only after the server confirms with "200".
				if (Success.equals("200")) {

					System.out.println(Success);

					if (Success.equals("200")) {
						Boolean upResult = dataBaseHandler
								.UpdatePaymentSettings(
										store,
										paymentGatewayID);
						System.out.println("upResult :" + upResult);
						System.out.println("yes");
						Toast.makeText(context,
								R.string.gatewaysavesuccessfully, Toast.LENGTH_SHORT).show();

						addDynmicallyOnlinePayment();

					} else {
						if (isOnline() == false) {
							Toast.makeText(context,R.string.Internetmsj, Toast.LENGTH_SHORT).show();
						}
					}

				}

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}


	// for payment gateway selection here
	class StartDialogBoxForSelection extends AsyncTask<String, Integer, String> {


		@Override
		protected void onPreExecute() {
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.setting);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			// Posts Action GET with the store id to read the saved gateway and its credentials.
			httpClient = new DefaultHttpClient();
			
			// http post
			HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());

			try {

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs
						.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("Action", "GET"));
				Log.e("pairs are going here", "" + nameValuePairs);

				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(
								response.getEntity().getContent()));

				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}

				reader.close();

				result = sb.toString();
				Log.e("@@@@ restult for payment Gateways is", "" + result.length());

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is", "" + e.toString());
				this.cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is", "" + e.toString());
				this.cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				Log.e("@@@@ error payment Gateways is", "" + e.toString());
				this.cancel(true);
			} catch (Exception e) {
				proDialog.dismiss();
				this.cancel(true);
			}
			return result;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {

			proDialog.dismiss();

			System.out.println("on post");
			try {

				JSONObject jsonob = new JSONObject(result);

				String Success = jsonob.getString("success");

				if (Success.equals("200")) {

					// Each row of "Table" loads the gateway code and credentials and opens the
					// picker, so several rows open one picker each.
					JSONArray jsar = jsonob.getJSONArray("Table");

					int count = jsar.length();

					for (int i = 0; i < count; i++) {

						JSONObject jsobj = jsar.getJSONObject(i);

						Gateway = jsobj.getString("PaymentGateway");
						emailIDGateway = jsobj.getString("EmailIDGateway");
						loginIDGateway = jsobj.getString("LoginIDGateway");
						transctionKeyGateway = jsobj
								.getString("TransactionKey");
						paymentGatewayID = jsobj.getString("PaymentGateway");

						paymentGatewaySetting();

					}

				}

			} catch (JSONException e) {
				// A reply that cannot be parsed closes the dialog and shuts the client down
				// without opening the picker.
				proDialog.dismiss();
				e.printStackTrace();
				Log.e("onPostExecute Method is run",
						"catch Exception is going here");
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
}
