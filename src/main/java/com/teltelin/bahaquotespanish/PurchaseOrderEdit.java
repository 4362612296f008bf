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
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView.OnItemSelectedListener;
import com.google.zxing.client.android.CaptureActivity;
import java.util.Arrays;
import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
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
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.telephony.SmsManager;
import android.util.Patterns;
import android.widget.CompoundButton;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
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

// Covers e-mail composition and sending, store settings loading,
// purchase-order item export as JSON, and inventory updates.
/**
 * Screen for creating or editing a purchase order: vendor and store details, product and service
 * rows, up to three taxes, discount, shipping, currency, status and up to three attachments.
 *
 * Edits a purchase order. It takes barcode scans, up to three file attachments and timed service
 * lines from a dialog, and hands the chosen item to the shared MyApp state.
 *
 * Edit screen for a purchase order. Service lines, custom fields and dates are staged here, and
 * the order being built is shared through MyApp.
 *
 * Activity for editing a purchase order: restores the screen state when the activity returns,
 * adds products through a dialog and recalculates the product list and totals.
 *
 * Edit screen for a purchase order. Fields hold form state that is reset in place after a save, so
 * the activity can start a new order without being recreated.
 */
public class PurchaseOrderEdit extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


	private static final String appD = "";
	private static final String ccto = "cc@mail.example";
	/**
	 * Request codes for the three attachment slots. onActivityResult handles 4, 5 and 6 as slots
	 * one, two and three, and the attach button passes the same numbers as literals, so changing a
	 * value here means changing those calls too.
	 */
	private static final int file_chooser = 4;
	private static final int file_chooser1 = 5;
	private static final int file_chooser2 = 6;
	/**
	 * SMTP password for the authenticator in createSessionObject, read once when the class loads
	 * from the mail.smtp.password system property.
	 */
	private static final String passwordmail = System.getProperty("mail.smtp.password", "");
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
	/**
	 * Adapter for the line list. calculate replaces it with a new instance on every recalculation
	 * and the post-save reset clears it; it is null until the first line has been added.
	 */
	poproductlistadapter adapter1;
	ImageButton addvenbtn;
    // for Attachment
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
	/**
	 * Opened once in onCreate and used for every settings, product, order and expense query. Most
	 * reads here call getString without moving the cursor first, so they rely on the handler
	 * returning cursors already positioned on their first row.
	 */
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
	/**
	 * JSON payloads kept as strings: finalimg is built by onRestart from the staged images,
	 * finalcustom by customjsonMail and finalservice by serviceAndTimeDataMail.
	 */
	String finalcustom, finalimg, finalservice;
	int finalstock;
	ImageView firstAddButton;
	LinearLayout firstAttachFile;
	String firstFilePath;
	TextView firstTextViewFileName;
	/**
	 * Becomes true once onRestart has consumed a staged line. While it is false, the focus
	 * handlers of the discount, shipping and tax fields refuse focus; onRestart makes those fields
	 * focusable again when it is true.
	 */
	boolean flagProduct;
	EditText getEdt_billaddress, getEdt_builaream, getEdt_city,
			getEdt_country, getEdt_state, getEdt_zipcode;
	/**
	 * Status code picked from spinner_po: "P", "S" or "C". It stays null until the listener
	 * matches one of the three labels. InvtUpdate adds stock only for "S", and Quotesavetask and
	 * QuoteMailTask store and send the code as the order status.
	 */
	String getSpstatus;
	TextView grandTotalCurrency;
	String grandtotal;
	LinearLayout hideshiplinear;
	Button home;
	/**
	 * Shared HTTP client. Each network task creates a fresh DefaultHttpClient here before posting,
	 * and the error paths shut down its connection manager.
	 */
	HttpClient httpClient;
	String inclusive, inclusive2, inclusive3;
	/**
	 * Preference string that stands in for the decimal point on screen. Stored values use ".",
	 * displayed values replace "." with invformat, and every parse replaces "," with "." first.
	 * Example: a stored rate "7.5" shows as "7,5" when invformat is ",".
	 */
	String invformat;
	/// payment gateway integration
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
	/**
	 * pos is the row index last tapped in the line list; the edit dialogs opened by onItemClick
	 * read it when their buttons are pressed. pos1 holds the stage spinner selection that onResume
	 * restores.
	 */
	int pos, pos1, pos2;
	/**
	 * Term spinner selection. onResume restores it after it re-sets the spinner's adapter.
	 */
	int position;
	/**
	 * JSON of the saved order's items, built by PODataMail and posted as POItemXML by
	 * QuoteMailTask.
	 */
	String poxml;
	TextView pro;
	/**
	 * One progress dialog reference shared by every task. Each onPreExecute overwrites it, so a
	 * task that dismisses it dismisses whichever dialog was created last.
	 */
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
	/**
	 * Response text shared by the network tasks. QuoteMailTask, AddPaymentGateWay and
	 * StartDialogBoxForSelection store the server reply here, and QuoteDropdown returns the
	 * current value unchanged.
	 */
	String result;
	/**
	 * Row models for the list view, rebuilt from the line arrays by calculate.
	 */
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

	/**
	 * Set to the subtotal by calculate; saveimg_calc multiplies it by the first tax rate to get
	 * totTaxAmunt.
	 */
	float taxamt = 0;
	/**
	 * Label of the first tax. It is changed through the dialog opened by tapping the tax name,
	 * saved with the order and posted as TaxName.
	 */
	String chngtaxname = "SalesTax";
	/**
	 * Shipping checkbox state as the text "true" or "false". It is stored with the order and
	 * posted as ShippingAddressRequired.
	 */
	String cb_check = "false";
	/**
	 * Autoid of the order, read back in Quotesavetask.onPostExecute. QuoteMailTask posts it as
	 * PoID and InvtUpdate writes it into inventory rows; it keeps its previous value until that
	 * onPostExecute runs.
	 */
	String getPoID = "";
	Boolean b = true;

	/**
	 * strval and check drive the SMS option in the mail dialog. paramaction is "Insert" or
	 * "SaveAndMail" and decides in Quotesavetask.onPostExecute whether the mail dialog opens.
	 */
	String strval = "yes", action = "", invproid = "", invqty = "", check = "No", recurring = "no",
			paramaction = "";

	String invoiceno = "1001";

	App_Url appurl = App_Url.getInstance();

	NumberFormat format = NumberFormat.getInstance();
	/**
	 * Count of lines added through onRestart. It indexes Discount and is stored back into MyApp
	 * with setList after each addition.
	 */
	int list = 0;

	Calendar c = Calendar.getInstance();
	int startYear = c.get(Calendar.YEAR);
	int startMonth = c.get(Calendar.MONTH);
	int startDay = c.get(Calendar.DAY_OF_MONTH);

	/**
	 * Creation date. Its initial time of day is the moment the activity object was built; the date
	 * listeners, updateLabel and the due-date check all compare against it.
	 */
	Calendar myCalendar = Calendar.getInstance();

	/**
	 * Due date. It starts at the same moment as myCalendar, and updateLabelDueDateFirstTime moves
	 * it 30 days ahead.
	 */
	Calendar dueDateCalender = Calendar.getInstance();

	Calendar myCalendar1 = Calendar.getInstance();
	Calendar myCalendar2 = Calendar.getInstance();
	Calendar myCalendar3 = Calendar.getInstance();

	String invtr = "";

	/**
	 * Replaced by MyApp's bitmap array in onRestart; the reset after saving allocates a new empty
	 * array.
	 */
	Bitmap[] bitmap = new Bitmap[10];

	String proval = "a", expid = "";
	String getproid = "", getfinalstock = "";
	String exp1 = "e";

	final int N = 30;
	TextView myTextViews[] = new TextView[N];

	/**
	 * Image views created in onRestart, one for each staged bitmap that is drawn.
	 */
	SingleShotImageView imageView[] = new SingleShotImageView[8];

	/**
	 * Line data as arrays, starting with 200 empty slots each. calculate replaces ProductCode,
	 * Productid, ProductName, Quantity, ProductTax, Productprice and Producttotal with arrays
	 * exactly as long as the lists, so after the first calculation their length equals the number
	 * of lines. Discount keeps its 200 slots and is written at index list.
	 */
	public String[] ProductName = new String[200],
			ProductCode = new String[200],
			Productprice = new String[200], ProductTax = new String[200],
			Producttotal = new String[200], price = new String[200],
			Productid = new String[200], Quantity = new String[200],
			Discount = new String[200], Products = new String[200],
			Products1 = new String[200];

	/**
	 * Service and time entries collected by the time dialogs. serviceAndTimeData rebuilds these
	 * lists from the line arrays before it writes expense rows.
	 */
	List<String> servicename = new ArrayList<String>();
	List<String> serviceamount = new ArrayList<String>();
	List<String> servicetax = new ArrayList<String>();
	List<String> serviceqty = new ArrayList<String>();
	List<String> servicetotalamount = new ArrayList<String>();
	List<String> servicetype = new ArrayList<String>();

	/**
	 * Seven parallel lists describing the lines: index i in each list refers to the same line.
	 * Every add, set and remove in onRestart and onItemClick touches all seven, and calculate
	 * relies on this when it copies them into arrays of the same length.
	 */
	List<String> productcode = new ArrayList<String>();
	List<String> productid = new ArrayList<String>();
	List<String> productname = new ArrayList<String>();
	List<String> productqty = new ArrayList<String>();
	List<String> producttax = new ArrayList<String>();
	List<String> productprice = new ArrayList<String>();
	List<String> producttotal = new ArrayList<String>();

	/**
	 * Base64 image strings taken from MyApp in onRestart and turned into the finalimg JSON.
	 */
	String[] imgstr = new String[8];
	/**
	 * Set to "service" when a service or time entry is started on this screen, and set back to "s"
	 * when onRestart appends such a line.
	 */
	String service = "s";
	/**
	 * Sum of all line totals, set by calculate. calgrandtotal does nothing while it is zero.
	 */
	Float Subtotal = Float.valueOf("0");

	/**
	 * Lists for the stage and term spinners. onCreate replaces stagelist with the Stage_arrays
	 * resource, while termlist keeps its placeholder and gains rows from QuoteDropdown.
	 */
	List<String> stagelist = new ArrayList<String>();
	List<String> stagelistid = new ArrayList<String>();
	List<String> termlist = new ArrayList<String>();
	List<String> termlistid = new ArrayList<String>();

	int quan = 0;
	float dis = 0;
	String expense = "";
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
	 * Sync markers written with the order row and posted with the mail request.
	 */
	String syncstatus = "N", synctype = "O", syncid = "";
	String paymentGateway = "", posellingprice = "", gateway = "";
	String recieve = "0.00";
	String inventory = "false";
	/**
	 * Chooses the branch of the post-save reset in Quotesavetask: false resets the form and
	 * finishes, true resets it and keeps the screen open. Both save buttons in onClick set it to
	 * false.
	 */
	boolean statusSaveAction = false;

	/**
	 * Names and Base64 contents of the three attachment slots. A blank name marks a slot the
	 * attach button treats as free.
	 */
	String firstFileName = "", secondFileName = "", thirdFileName = "";
	String firstFileString = "", secondFileString = "", thirdFileString = "";

	List<String> stagelistpo = new ArrayList<String>();

	/**
	 * stgcus1 to stgcus4 hold the four custom field labels from settings. addcustxt1 to addcustxt4
	 * hold the values that getfields reads from the visible boxes before saving.
	 */
	String stgcus1 = "", stgcus2 = "", stgcus3 = "", stgcus4 = "";
	String addcustxt1 = "", addcustxt2 = "", addcustxt3 = "", addcustxt4 = "";

	/**
	 * Characters that the subject and terms fields refuse through filter.
	 */
	private String blockCharacterSet = "~^%&*\"!";

	// Rejects input that consists of the blocked characters
	private InputFilter filter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// contains checks the whole inserted chunk as one substring of the set. Typing "%"
			// returns "" and drops it; pasting "&*" is dropped too, because that pair appears in
			// the set, but "a%" is kept. Returning null keeps the input unchanged.
			if (source != null && blockCharacterSet.contains("" + source)) {
				return "";
			}
			return null;
		}
	};

	// Creation date: may not fall after the due date
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			// Works on copies, so a refused date leaves myCalendar untouched. dueCalendar is
			// cloned from the due-date calendar at the moment of the pick.
			Calendar dueCalendar = (Calendar) dueDateCalender.clone();
			currentCalendar = (Calendar) myCalendar.clone();
			currentCalendar.set(Calendar.YEAR, year);
			currentCalendar.set(Calendar.MONTH, month);
			currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// One day is added before comparing, so a creation date on the due day itself lands
			// after the due instant and is refused.
			currentCalendar.add(Calendar.DAY_OF_MONTH, 1);
			if (currentCalendar.getTime().after(dueCalendar.getTime())) {
				Toast.makeText(getBaseContext(), R.string.validcreatedate, Toast.LENGTH_SHORT).show();
			} else {
				// Only an accepted date is written back to myCalendar and shown.
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, month);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				// The text is first formatted as MM/dd/yyyy. With the dd/MM/yyyy preference it is
				// passed through FormatList.dateformat; any other preference value shows the
				// MM/dd/yyyy text as it is.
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
			// Builds the candidate due date on a clone and compares it with a copy of the creation
			// date. Only a due date before the creation instant is refused, and dueDateCalender
			// changes only when the pick is accepted.
			currentCalendar = (Calendar) dueDateCalender.clone();
			currentCalendar.set(Calendar.YEAR, year);
			currentCalendar.set(Calendar.MONTH, month);
			currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			Calendar createCalendar = Calendar.getInstance();
			createCalendar.setTime(myCalendar.getTime());
			createCalendar.add(Calendar.DAY_OF_MONTH, 0);
			if (createCalendar.getTime().after(currentCalendar.getTime())) {
				Toast.makeText(getBaseContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
			} else {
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
			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, month);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			String selected = format.format(myCalendar.getTime());
			date55 = new Date();
			date7 = new Date();
			try {
				date55 = format.parse(selected);
				date7 = format.parse(defDate);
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
			updateLabel2();
		}
	};

	// End date: marked red unless it is after the start date
	DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			System.out.println("152");
			myCalendar1.set(Calendar.YEAR, year);
			myCalendar1.set(Calendar.MONTH, month);
			myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
			String selected = format.format(myCalendar1.getTime());
			date55 = new Date();
			date5 = new Date();
			try {
				date55 = format.parse(selected);
				date5 = format.parse(strdate.getText().toString());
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
     * Wires the views and listeners, loads preferences and store settings, restores the expense
     * context, and prepares the spinners, dates and tax rows. Most of the setup sits in one try
     * block, so an exception (for example from a missing preference string) is printed and the
     * remaining setup is skipped, leaving later views without their listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_order_newform);

        spinner_po=(Spinner) findViewById(R.id.purchasestatus);

        vendor_edtphn=(EditText) findViewById(R.id.vephone);

        edsubject = (EditText) findViewById(R.id.Invoice_subject);



        // The subject and terms fields share filter, which drops the characters listed in
        // blockCharacterSet.
        edsubject.setFilters(new InputFilter[]{filter});
        vendorlinearhide=(LinearLayout) findViewById(R.id.vendorlinearhide);

        getEdt_billaddress = (EditText) findViewById(R.id.edt_billingadd);
        getEdt_city = (EditText) findViewById(R.id.edt_city);

        sendttoVedit = (ImageButton) findViewById(R.id.sendttoVedit);

        getEdt_state = (EditText) findViewById(R.id.edt_state);

        getEdt_zipcode = (EditText) findViewById(R.id.edt_zipcode);
        getEdt_country = (EditText) findViewById(R.id.edt_country);

        eddiscounttotal = (EditText) findViewById(R.id.Invoicetotaldiscount);
        edsalestax = (EditText) findViewById(R.id.InvoiceSalestax);
        edsalestax2 = (EditText) findViewById(R.id.InvoiceSalestax2);
        edsalestax3 = (EditText) findViewById(R.id.InvoiceSalestax3);

        storeCompany=(EditText) findViewById(R.id.compname);
        storeAddress=(EditText) findViewById(R.id.compaddress);
        storeEmail=(EditText) findViewById(R.id.compemail);
        storeCity=(EditText) findViewById(R.id.compcity);
        storeZip=(EditText) findViewById(R.id.compzipcode);
        storeState=(EditText) findViewById(R.id.compstate);
        storeCountry=(EditText) findViewById(R.id.compcountry);

        s1 = (ScrollView) findViewById(R.id.scroll1);

        edpaydate = (TextView) findViewById(R.id.expdate);
        dueDate = (TextView) findViewById(R.id.duedate);
        // open returns the handler to use, so the field is reassigned with its result before any
        // query.
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler =dataBaseHandler.open();
        try{
            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // Today's date in MM/dd/yyyy with Locale.US. It serves as the modification date of
            // saved rows and as the reference in date checks.
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            defDate = df.format(new Date());
            // loadPreferences must run first, because getstoreinfo, the tax rows, the date labels
            // and the currency lookup read store, taxamount, taxtype, dateformat and invformat
            // from it.
            loadPreferences();

            getstoreinfo();
            Intent intent = getIntent();
            // expense and expenses both start from the "exp" extra. onRestart later clears expense
            // after it consumes an expense line, while expenses keeps the original value for
            // serviceAndTimeData.
            expense = intent.getStringExtra("exp");
            expenses = intent.getStringExtra("exp");

            expid = intent.getStringExtra("expid");
            redirect = intent.getStringExtra("redirect");
            System.out.println("InvoiceEdit expense :" + expense);
            System.out.println("InvoiceEdit expid :" + expid);
            // Falls back to the saved state when the intent carries neither extra. On a first
            // launch savedInstanceState is null, so this path needs the activity to have been
            // recreated.
            if (expense == null && expid == null) {
                expense = savedInstanceState.getString("expense");
                expid = savedInstanceState.getString("expid");
                redirect = savedInstanceState.getString("redirect");
                expenses = expense;
            }

            cb_shipping = new CheckBox(this);
            cb_shipping = (CheckBox) findViewById(R.id.cbshipping);

            custxt1 = (EditText) findViewById(R.id.custx1);
            custxt2 = (EditText) findViewById(R.id.custx2);
            custxt3 = (EditText) findViewById(R.id.custx3);
            custxt4 = (EditText) findViewById(R.id.custx4);


            edt_veaddress = (EditText) findViewById(R.id.veaddress);
            edt_vcity = (EditText) findViewById(R.id.vecity);
            edt_veCoompany = (EditText) findViewById(R.id.vecompany);
            edt_vemail = (EditText) findViewById(R.id.vemail);
            edt_vstate = (EditText) findViewById(R.id.vestate);
            edt_vzip = (EditText) findViewById(R.id.vezip);
            edt_vcountry = (EditText) findViewById(R.id.vecountry);

            Grandtotal = (TextView) findViewById(R.id.InvoiceGrandtotal);
            subtotal = (TextView) findViewById(R.id.Invoicesubtotal);
            tvtaxname = (TextView) findViewById(R.id.taxname);
            tvtaxname2 = (TextView) findViewById(R.id.taxname2);
            tvtaxname3 = (TextView) findViewById(R.id.taxname3);

            comp = (TextView) findViewById(R.id.clickComponyName);
            pro = (TextView) findViewById(R.id.clickProductName);


            edponumber = (EditText) findViewById(R.id.PoNumber);
            taxRow1 = (TableRow) findViewById(R.id.tax1);
            taxRow2 = (TableRow) findViewById(R.id.tax2);
            taxRow3 = (TableRow) findViewById(R.id.tax3);
            mylinear1 = (LinearLayout) findViewById(R.id.Attachment1);
            attach = (LinearLayout) findViewById(R.id.Attachment);
            cuslinear = (LinearLayout) findViewById(R.id.linearcustomer_list);

            // This listener is replaced further down by a dedicated click handler, since a view
            // keeps only its last OnClickListener.
            cuslinear.setOnClickListener(this);

            prolinear = (Button) findViewById(R.id.linearpro_list);
            servlinear = (Button) findViewById(R.id.linearserv_list);

            timelinear = (Button) findViewById(R.id.lineartime_list);

            barcodelinear=(LinearLayout) findViewById(R.id.barcode);

            sendttoVedit.setOnClickListener(this);

            tvtaxname.setText(chngtaxname + "(%)");
            // Tapping the first tax label opens a dialog to rename it; the new name goes to
            // chngtaxname.
            tvtaxname.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final Dialog dialogoption = new Dialog(PurchaseOrderEdit.this);
                    dialogoption.setContentView(R.layout.dialog_taxname_change);
                    dialogoption.setTitle("Change Tax Name");
                    dialogoption.setCancelable(false);

                    final EditText taxnamechnage = (EditText) dialogoption.findViewById(R.id.taxnamechnage);
                    Button save = (Button) dialogoption.findViewById(R.id.save);
                    Button cancel = (Button) dialogoption.findViewById(R.id.cancelbtn);

                    save.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // An empty name is refused with an inline error, and the dialog stays
                            // open.
                            if (taxnamechnage.getText().toString().length() == 0) {
                                taxnamechnage.setError("required tax name!");
                            } else {
                                chngtaxname = taxnamechnage.getText().toString();
                                tvtaxname.setText(chngtaxname + "(%)");
                                dialogoption.dismiss();
                            }

                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialogoption.dismiss();
                        }
                    });

                    dialogoption.show();

                }
            });

            hideshiplinear = (LinearLayout) findViewById(R.id.shippinglinear);

            // Shows or hides the shipping address block and mirrors the choice in cb_check.
            cb_shipping.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (cb_shipping.isChecked()) {
                        cb_check = "true";
                        System.out.println("Checked");
                        hideshiplinear.setVisibility(View.VISIBLE);
                    } else {
                        cb_check = "false";
                        hideshiplinear.setVisibility(View.GONE);
                    }
                }
            });

            // Barcode scanning needs a vendor first. comp shows the SelectCustomer placeholder
            // until onRestart writes the vendor's company name into it.
            barcodelinear.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View v) {

                    try
                    {
                        if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){

                            Log.e("Tag", "productCode: not exist1");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();}
                             else
                            {
                            // Starts the embedded scanner with request code 2, which
                            // onActivityResult handles. SAVE_HISTORY false keeps the scan out of
                            // the scanner's history.
                            Intent intent = new Intent(v.getContext(), CaptureActivity.class);
                            intent.setAction("com.google.zxing.client.android.SCAN");
                            intent.putExtra("SAVE_HISTORY", false);
                            startActivityForResult(intent, 2);


                        }

                    } catch (ActivityNotFoundException anfe) {

                        anfe.printStackTrace();
                    }


                }
            });

            // Outside the expense flow, the shared customer id is reset to the "800000" marker and
            // the customer strings are emptied. custext "addnew" tells onRestart not to show the
            // vendor block yet.
            if (!expense.equals("Expense")) {
                app.setCustomerID("800000");

                app.billingadd = new String();
                app.companyname = new String();
                app.phone = new String();
                app.usermail = new String();
                app.setCustext("addnew");
            }
            // These labels come from preferences and overwrite the chngtaxname label set earlier
            // on the first row.
            tvtaxname.setText(taxname + "(%):      ");
            tvtaxname2.setText(taxname2 + "(%):      ");
            tvtaxname3.setText(taxname3 + "(%):      ");
            System.out.println("taxamount :" + taxamount);
            System.out.println("tax2 :" + tax2);
            System.out.println("tax3 :" + tax3);


            // A stored rate of "0.00" or an empty one shows as an empty field; otherwise the rate
            // is shown with invformat in place of the point. The second and third taxes below
            // follow the same rule.
            if (!taxamount.isEmpty() && !taxamount.equals("0.00")) {
                edsalestax.setText(taxamount.replace(".", invformat));
            }
            else
                edsalestax.setText("");

            if (!tax2.isEmpty() && !tax2.equals("0.00")) {
                edsalestax2.setText(tax2.replace(".", invformat));
            }
            else
                edsalestax2.setText("");

            if (!tax3.isEmpty() && !tax3.equals("0.00")) {
                edsalestax3.setText(tax3.replace(".", invformat));
            }
            else
                edsalestax3.setText("");



            // taxtype decides which tax rows stay. "0" hides and clears all three; "1", "2" and
            // "3" each hide and clear the second and third rows, leaving only the first tax. Any
            // other value keeps all three rows visible.
            if(taxtype.equals("0")){
                taxRow1.setVisibility(View.GONE);
                taxRow2.setVisibility(View.GONE);
                taxRow3.setVisibility(View.GONE);
                edsalestax.setText("");
                edsalestax2.setText("");
                edsalestax3.setText("");
            }else if(taxtype.equals("1")){
                taxRow2.setVisibility(View.GONE);
                taxRow3.setVisibility(View.GONE);
                edsalestax2.setText("");
                edsalestax3.setText("");
            }else if(taxtype.equals("2")){
                taxRow2.setVisibility(View.GONE);
                taxRow3.setVisibility(View.GONE);
                edsalestax2.setText("");
                edsalestax3.setText("");
            }else if(taxtype.equals("3")){
                taxRow2.setVisibility(View.GONE);
                taxRow3.setVisibility(View.GONE);
                edsalestax2.setText("");
                edsalestax3.setText("");
            }


            stagelistpo.add(getResources().getString(R.string.selectworkflow));
            // The list is replaced by a fixed-size list built from the PO_arrays resource, so the
            // spinner shows exactly that array.
            stagelistpo = Arrays.asList(getResources().getStringArray(R.array.PO_arrays));
            dataAdapterpo = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stagelistpo);

            dataAdapterpo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_po.setAdapter(dataAdapterpo);

            spinner_po.setOnItemSelectedListener(new OnItemSelectedListener(){

                @Override
                public void onItemSelected(AdapterView<?> parent, View v,
                                           int position, long id) {
                    // Maps the shown label to the status code kept in getSpstatus. The comparison
                    // uses the English labels; a label that matches none of them leaves the
                    // previous code in place.
                    String pos2 = parent.getItemAtPosition(position).toString();

                    if (pos2.equals("Processing")) {
                        getSpstatus = String.valueOf("P");

                    } else if (pos2.equals("Completed")) {
                        // Completed maps to "S", the only code for which InvtUpdate adds the
                        // ordered quantity to stock.
                        getSpstatus = String.valueOf("S");

                    }
                    else if (pos2.equals("Cancelled")) {
                        getSpstatus = String.valueOf("C");

                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });



            // updateLabel shows the creation date, and updateLabelDueDateFirstTime sets and shows
            // a due date 30 days after the current moment.
            updateLabel();
            updateLabelDueDateFirstTime();

            edpaydate.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {

                    // The picker opens at the current creation date and reports through date,
                    // which checks the pick against the due date.
                    new DatePickerDialog(PurchaseOrderEdit.this, date,
                            myCalendar.get(Calendar.YEAR),
                            myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            dueDate.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {

                    // The picker opens at the current due date; dateDue checks the pick against
                    // the creation date.
                    new DatePickerDialog(PurchaseOrderEdit.this, dateDue,
                            dueDateCalender.get(Calendar.YEAR),
                            dueDateCalender.get(Calendar.MONTH),
                            dueDateCalender.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
            // when focus on discount total edittext
            eddiscounttotal.setOnFocusChangeListener(new OnFocusChangeListener() {

                // Guards the discount field. While no vendor is chosen or no line exists, gaining
                // focus shows the matching toast and makes the field unfocusable; onRestart
                // restores focusability once a line is added. The shipping field and the three tax
                // fields below follow the same pattern.
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {

                        // The combined case is tested first, so with the else-if chain a form
                        // missing both gets the combined message rather than the vendor-only one.
                        if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer))&& !flagProduct) {

                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
                            eddiscounttotal.setFocusable(false);
                        } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();

                            eddiscounttotal.setFocusable(false);

                        } else if (!flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
                            eddiscounttotal.setFocusable(false);
                        }

                    }

                    // recalculate totals when the field loses focus
                    if (!hasFocus) {

                        calgrandtotal();
                    }

                }

            });

            // when focus on ship total edittext
            edshiptotal = (EditText) findViewById(R.id.Invoiceshiptotal);
            // Same focus rule as the discount field. Losing focus recalculates the grand total
            // with the new shipping amount.
            edshiptotal.setOnFocusChangeListener(new OnFocusChangeListener() {

                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {

                        if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer)) && !flagProduct) {

                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();

                            edshiptotal.setFocusable(false);
                        } else if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer))) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();

                            edshiptotal.setFocusable(false);

                        } else if (!flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        }

                    }

                    if (!hasFocus) {

                        calgrandtotal();
                    }

                }

            });

            // Each tax field recalculates on losing focus, and calgrandtotal adds a rate only when
            // its inclusive preference is "false".
            edsalestax.setOnFocusChangeListener(new OnFocusChangeListener() {

                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus && edsalestax != null) {

                        if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer)) && !flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();


                            edsalestax.setFocusable(false);
                        } else if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer))) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();

                            edsalestax.setFocusable(false);

                        } else if (!flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();

                            edsalestax.setFocusable(false);
                        }

                    }

                    if (!hasFocus) {

                        calgrandtotal();
                    }

                }

            });

            edsalestax2.setOnFocusChangeListener(new OnFocusChangeListener() {

                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus && edsalestax2 != null) {

                        if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer)) && !flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();

                            edsalestax2.setFocusable(false);
                        } else if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer))) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();

                            edsalestax2.setFocusable(false);

                        } else if (!flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();

                            edsalestax2.setFocusable(false);
                        }

                    }

                    if (!hasFocus) {

                        calgrandtotal();
                    }

                }

            });

            edsalestax3.setOnFocusChangeListener(new OnFocusChangeListener() {

                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus && edsalestax3 != null) {

                        if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer))&& !flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();

                            edsalestax3.setFocusable(false);
                        } else if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer))) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();

                            edsalestax3.setFocusable(false);

                        } else if (!flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();

                            edsalestax3.setFocusable(false);
                        }

                    }

                    if (!hasFocus) {

                        calgrandtotal();
                    }

                }

            });


            // The terms field takes the same character filter as the subject.
            edterm = (EditText) findViewById(R.id.InvoiceTerm);
            edterm.setFilters(new InputFilter[]{filter});
            more = (ImageButton) findViewById(R.id.moreoption);
            more.setOnClickListener(this);
            saveimg = (LinearLayout) findViewById(R.id.saveimg);
            saveimg.setOnClickListener(this);
            // Clears MyApp's lists flag, so a line staged before this screen opened is not added
            // by the first onRestart.
            app.setLists(false);
            stagespin = (Spinner) findViewById(R.id.Invoicestagespinner);
            iv = (ImageView) findViewById(R.id.cus_list);
            iv.setVisibility(View.VISIBLE);

            termspin = (Spinner) findViewById(R.id.Invoicetermspinner);
            listView = (ListView) findViewById(R.id.quote_product_detail_list);

            try{
                // Prefills the terms text from the store settings column TndD. With no settings
                // row, termsandcondtion stays null, the equals call throws, and the local catch
                // leaves the field empty.
                Cursor quotesett = dataBaseHandler.getSettings(store);
                if (quotesett.getCount() != 0) {
                    termsandcondtion = quotesett.getString(quotesett
                            .getColumnIndex("TndD"));
                }
                if (!termsandcondtion.equals("")) {
                    edterm.setText(termsandcondtion);
                }

            }catch(Exception e){
                e.printStackTrace();
            }


            // Loads saved terms into termlist behind a progress dialog. The task's background step
            // does no work; the query runs in onPostExecute.
            new QuoteDropdown().execute();

            stagelist.add(getResources().getString(R.string.selectworkflow));
            // Replacing the list with the Stage_arrays resource discards the placeholder added
            // just before; stagelistid still gets its "0" entry.
            stagelist = Arrays.asList(getResources().getStringArray(R.array.Stage_arrays));
            stagelistid.add("0");

            // term list
            termlist.add(getResources().getString(R.string.selectterm));
            termlistid.add("0");
            // dataAdapter2 wraps termlist itself, so rows added later by QuoteDropdown end up in
            // the same list the spinner reads.
            dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stagelist);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            stagespin.setAdapter(dataAdapter1);
            dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, termlist);
            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            termspin.setAdapter(dataAdapter2);

            // currency dropdown

            currencySpinner = (Spinner) findViewById(R.id.Invoicecurrencyspinner);
            // currency_values and currency_icons are parallel arrays. The value array is searched
            // for the stored currency name, and the same index selects the icon shown in the
            // spinner.
            String[] currencyValues = getResources().getStringArray(R.array.currency_values);



            String[] icons = getResources().getStringArray(R.array.currency_icons);

            // Stored currency name from settings. If it is not in currency_values, j stays 0 and
            // the first icon is selected; an empty name leaves the spinner without an adapter.
            Cursor currencyname = dataBaseHandler.getSettings(store);
            if (currencyname.getCount() != 0) {
                curname = currencyname.getString(currencyname
                        .getColumnIndex("CurName"));
            }
            System.out.println("curname :" + curname);
            if (!curname.equals("")) {

                for (int i = 0; i < currencyValues.length; i++) {
                    if (currencyValues[i].equals(curname)) {
                        System.out.println("d=" + currencyValues[i]);
                        j = i;

                        System.out.println("j =" + j);
                        break;
                    }
                }

                dataAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, icons);

                dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                currencySpinner.setAdapter(dataAdapter3);
                currencySpinner.setSelection(j);

            }

            // The Attachment row opens Image_upload. Images picked there come back through MyApp
            // and are drawn by onRestart.
            attach.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Intent a = new Intent(v.getContext(), Image_upload.class);
                    startActivity(a);
                }
            });

            grandTotalCurrency = (TextView) findViewById(R.id.InvoiceGrandtotalCurrency);
            subTotalCurrency = (TextView) findViewById(R.id.Invoicesubtotalcurrency);


            termspin.setOnItemSelectedListener(new OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapter, View v,
                                           int position, long id) {
                    adapter.getItemAtPosition(position);
                    // Remembers the term position for onResume, which re-sets the adapter and then
                    // restores this selection.
                    PurchaseOrderEdit.this.position = position;

                }

                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            stagespin.setOnItemSelectedListener(new OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapter, View v,
                                           int swpos, long id) {
                    adapter.getItemAtPosition(swpos);

                    // Remembers the stage position for onResume.
                    PurchaseOrderEdit.this.pos1 = swpos;

                }

                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            // currency selected dropdown

            currencySpinner
                    .setOnItemSelectedListener(new OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> adapter, View v,
                                                   int position, long id) {
                            adapter.getItemAtPosition(position);
                            System.out.println("position =" + position);
                            // The spinner shows currency icons, so the selected icon text is the
                            // key for getCurrencyValue. The matching CurValue goes to MyApp and to
                            // both total labels; without a matching row the previous currency
                            // stays.
                            PurchaseOrderEdit.this.currencyname = currencySpinner.getSelectedItem()
                                    .toString();
                            System.out.println("currencyname =" + PurchaseOrderEdit.this.currencyname);
                            Cursor currency = dataBaseHandler
                                    .getCurrencyValue(PurchaseOrderEdit.this.currencyname);
                            if (currency.getCount() != 0) {
                                currencyvalue = currency.getString(currency
                                        .getColumnIndex("CurValue"));

                                app.setCurrency(currencyvalue);
                            }
                            grandTotalCurrency.setText(app.getCurrency());
                            subTotalCurrency.setText(app.getCurrency());


                            // Redraws the current line rows so they pick up the new currency.
                            if (adapter1 != null) {
                                adapter1.notifyDataSetInvalidated();
                            }


                        }



                        public void onNothingSelected(AdapterView<?> arg0) {

                        }
                    });
            cuslinear.requestFocus();

            // Opens the vendor list. setLists(false) keeps onRestart from treating the returning
            // vendor choice as a new line, and FLAG_ACTIVITY_NO_HISTORY drops the list from the
            // back stack once it is left.
            cuslinear.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    app.setLists(false);

                    Intent a = new Intent(v.getContext(), Vendor_List.class);
                    a.putExtra("fromquote", "1");
                    a.putExtra("redirect", "no");
                    a.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(a);
                }
            });

            prolinear.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){

                        Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();
                    }else{
                        // setLists(true) tells the next onRestart to consume the product that the
                        // list stages in MyApp. currencylocal passes the currency currently shown.
                        app.setLists(true);
                        Intent a = new Intent(v.getContext(), Product_List_Scroll.class);
                        a.putExtra("fromquote", "1");
                        a.putExtra("currencylocal", app.getCurrency());
                        a.putExtra("redirect", "no");
                        a.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(a);



                    }


                }
            });
            // Time entries are typed into a dialog on this screen rather than on a separate
            // screen.
            timelinear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    onTimeClick();
                }
            });

            servlinear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){

                        Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();
                    }
                    else{
                        app.setLists(true);
                        // Marks a service entry as pending; onRestart sets it back to "s" after
                        // appending the line.
                        service = "service";

                        Intent a = new Intent(v.getContext(), Service_list.class);
                        a.putExtra("fromquote", "1");
                        a.putExtra("currencylocal", app.getCurrency());
                        a.putExtra("redirect", "no");
                        a.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(a);

                    }

                }
            });
            // Attachments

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

            // Picks the first free slot by blank file name and launches the chooser with request
            // code 4, 5 or 6 for slots one to three. When all three names are set, only the
            // maxfilemsg toast appears.
            attachFile.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);

                    try {

                        if(firstFileName.trim().equalsIgnoreCase(""))
                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)), 4);
                        else if(secondFileName.trim().equalsIgnoreCase(""))
                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)), 5);
                        else if(thirdFileName.trim().equalsIgnoreCase(""))
                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)), 6);
                        else
                            Toast.makeText(PurchaseOrderEdit.this, getResources().getString(R.string.maxfilemsg), Toast.LENGTH_LONG).show();

                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(PurchaseOrderEdit.this, "Please install a File Manager.",
                                Toast.LENGTH_SHORT).show();
                    }


                }
            });


            // Removing a slot clears its name, content and path and hides the row, which also
            // frees the slot for the attach button.
            firstAddButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {

                    Log.e("firstFile Name is",""+firstFileName);
                    firstAttachFile.setVisibility(View.GONE);
                    firstTextViewFileName.setText("");
                    firstFileName="";
                    firstFileString="";
                    firstFilePath=null;
                }
            });
            secondAddButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    secondAttachFile.setVisibility(View.GONE);
                    secondTextViewFileNamem.setText("");
                    secondFileName="";
                    secondFileString="";
                    secondFilePath=null;
                }
            });
            thirdAddButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    thirdAttachFile.setVisibility(View.GONE);
                    thirdTextViewFileName.setText("");
                    thirdFileString="";
                    thirdFileName="";
                    thirdFilePath=null;
                }
            });
            fromexpense();

        }catch(Exception e){
            e.printStackTrace();
        }

    }

	/**
	 * Handles the scanner (request 2) and the three attachment slots (4 to 6). Other request
	 * codes, and results that are not RESULT_OK, change nothing; the only extra action is the
	 * toast when a scan is cancelled.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.e("YES DONE", "requestCode : " + requestCode);
		switch (requestCode) {

			case 2:
				if (resultCode == Activity.RESULT_OK) {
					// SCAN_RESULT holds the decoded text, which is used as the product code for
					// the lookup.
					String contents = data.getStringExtra("SCAN_RESULT");
					String productcode = contents;
					Log.e("Tag", "productCode: " + productcode);
					Cursor recentRecord = dataBaseHandler
							.getProductCode(productcode);
					// A known code stages the product in MyApp with its selling price and sets the
					// lists flag, so a later onRestart opens the quantity dialog for it.
					if(recentRecord.getCount() !=0){
						String ProductCode = recentRecord.getString(recentRecord
								.getColumnIndex("ProductCode"));
						String ProductName = recentRecord.getString(recentRecord
								.getColumnIndex("ProductName"));
						String ProdId = recentRecord.getString(recentRecord
								.getColumnIndex("ProdId"));
						String SellingPrice = recentRecord.getString(recentRecord
								.getColumnIndex("SellingPrice"));
						app.setProductcode(ProductCode);
						app.setProductname(ProductName);
						app.setProductnote("");
						app.setProductprice(SellingPrice);
						app.setQuoteproductid(ProductCode);
						app.setPrice(SellingPrice);
						app.setProductid(ProdId);
						app.setPneid("");
						app.setQuoteproid(ProductCode);
						app.setLists(true);
					}else{
						Log.e("Tag", "productCode: " + "not exist");
						// An unknown code opens Product_Edit in insert mode with the scanned code
						// prefilled, so the product can be created first.
						Intent intent = new Intent(getBaseContext(),Product_Edit.class);
						intent.putExtra("scancode", "1");
						intent.putExtra("procode", contents);
						intent.putExtra("redirect", "no");
						intent.putExtra("editform", "0");
						intent.putExtra("addnew", "insert");
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(intent);
					}
				} else if (resultCode == Activity.RESULT_CANCELED) {
					// Handle cancel
					Toast.makeText(getBaseContext(),
							getResources().getString(R.string.scanunsuccessful),
							Toast.LENGTH_SHORT).show();
				}
				break;

			// Here for Select the only File...
			case 4:
				if (resultCode == Activity.RESULT_OK) {
					// get the file url
					Uri fileUri = data.getData();
					Log.e("YES DONE", "File Uri: " + fileUri.toString());
					// getPath turns the picked Uri into a file path. A null path means the
					// provider gave none, and the pick is refused with a toast before any file
					// access.
					String path = null;
					try {
						path = getPath(PurchaseOrderEdit.this, fileUri);
						firstFilePath = path;
						Log.e("YES DONE", "File Path: " + path);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					if (path == null) {
						Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
						break;
					}
					File yourFile = new File(path);
					// Size limit: the byte count divided by 1024 twice must stay below 1, that is
					// under 1 MiB. Example: 700,000 bytes gives about 0.67 and passes; 1,048,576
					// bytes gives exactly 1.0 and is refused with filesizemsg.
					double bytes = yourFile.length();
					double fileSize = bytes / 1024;
					double finalFileSize = (fileSize / 1024);
					if (finalFileSize < 1) {
						String name = yourFile.getName().toString();
						// The extension is the text after the last dot. For a name without a dot,
						// lastIndexOf returns -1, so the whole name (for example "README") is
						// taken and then fails the allow list.
						String getExt = name.substring(name.lastIndexOf(".") + 1);

						if (getExt != null && !getExt.trim().equalsIgnoreCase("")) {
							// Only txt, doc, docx, pdf, png, jpeg and jpg are accepted, in any
							// letter case.
							if (getExt.trim().equalsIgnoreCase("txt")
									|| getExt.trim().equalsIgnoreCase("doc")
									|| getExt.trim().equalsIgnoreCase("pdf")
									|| getExt.trim().equalsIgnoreCase("png")
									|| getExt.trim().equalsIgnoreCase("jpeg")
									|| getExt.trim().equalsIgnoreCase("jpg")
									|| getExt.trim().equalsIgnoreCase("docx")) {
								Log.e("File Name is: going here:  ---", "Name" + name);
								// The name is stored before the content is read, and the attach
								// button treats any non-blank name as an occupied slot.
								firstFileName = name;
									/* Convert file to binary*/
								FileInputStream fileInputStream = null;
								try {
									fileInputStream = new FileInputStream(
											yourFile);
									ByteArrayOutputStream bos = new ByteArrayOutputStream();
									byte[] b = new byte[1024];
									int bytesRead = 0;
									try {
										// Copies the whole file into memory in 1 KiB chunks. A
										// read error is logged, and whatever was read so far is
										// encoded.
										while ((bytesRead = fileInputStream.read(b)) != -1) {
											bos.write(b, 0, bytesRead);
										}
									} catch (IOException e2) {
										Log.e("ex is", "" + e2);
									}
									byte[] bytes2 = bos.toByteArray();
									Log.e("bytes array is: ", ":" + bytes2);
									// Base64.DEFAULT wraps the output with line breaks; the
									// encoded text is kept in firstFileString alongside the name.
									firstFileString = Base64.encodeToString(
											bytes2, Base64.DEFAULT);
									Log.e("file Image Base64 is going here","HElllolll!!!" + firstFileString);

									// The row becomes visible only after the content has been
									// encoded.
									if (!firstFileName.trim().equalsIgnoreCase(""))
									{
										Log.e("firstFile Name is",""+firstFileName);
										firstAttachFile.setVisibility(View.VISIBLE);
										firstTextViewFileName.setText(firstFileName);
									}
								} catch (FileNotFoundException e1) {
									Log.e("FileNotFoudException", "" + e1);
								} catch (IOException e) {
									Log.e("FileNotFoudException", "" + e);
								}
							} else {
								Toast.makeText(this,
										getResources().getString(R.string.chooseappropriatefile),
										Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(this,
									getResources().getString(R.string.chooseappropriatefile),
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(this,
								getResources().getString(R.string.filesizemsg),
								Toast.LENGTH_LONG).show();
					}
				}
				break;
			//For Second ...
			case 5:
				// Same steps as slot one, filling the second slot's path, name and content.
				if (resultCode == Activity.RESULT_OK) {
					// get the file url
					Uri fileUri = data.getData();
					Log.e("YES DONE", "File Uri: " + fileUri.toString());
					String path = null;
					try {
						path = getPath(PurchaseOrderEdit.this, fileUri);
						Log.e("YES DONE", "File Path: " + path);
						secondFilePath = path;
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					if (path == null) {
						Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
						break;
					}
					File yourFile = new File(path);
					double bytes = yourFile.length();
					double fileSize = bytes / 1024;
					double finalFileSize = (fileSize / 1024);
					if (finalFileSize < 1) {
						String name = yourFile.getName().toString();
						String getExt = name.substring(name.lastIndexOf(".") + 1);

						if (getExt != null && !getExt.trim().equalsIgnoreCase("")) {
							if (getExt.trim().equalsIgnoreCase("txt")
									|| getExt.trim().equalsIgnoreCase("doc")
									|| getExt.trim().equalsIgnoreCase("pdf")
									|| getExt.trim().equalsIgnoreCase("png")
									|| getExt.trim().equalsIgnoreCase("jpeg")
									|| getExt.trim().equalsIgnoreCase("jpg")
									|| getExt.trim().equalsIgnoreCase("docx")) {
								Log.e("File Name is: going here:  ---", "Name" + name);
								secondFileName = name;
									/* Convert file to binary*/
								FileInputStream fileInputStream = null;
								try {
									fileInputStream = new FileInputStream(
											yourFile);
									ByteArrayOutputStream bos = new ByteArrayOutputStream();
									byte[] b = new byte[1024];
									int bytesRead = 0;
									try {
										while ((bytesRead = fileInputStream.read(b)) != -1) {
											bos.write(b, 0, bytesRead);
										}
									} catch (IOException e2) {
										Log.e("ex is", "" + e2);
									}
									byte[] bytes2 = bos.toByteArray();
									Log.e("bytes array is: ", ":" + bytes2);
									secondFileString = Base64.encodeToString(
											bytes2, Base64.DEFAULT);
									Log.e("file Image Base64 is going here","HElllolll!!!" + secondFileString);

									if (!secondFileName.trim().equalsIgnoreCase(""))
									{
										Log.e("firstFile Name is",""+firstFileName);
										secondAttachFile.setVisibility(View.VISIBLE);
										secondTextViewFileNamem.setText(secondFileName);
									}
								} catch (FileNotFoundException e1) {
									Log.e("FileNotFoudException", "" + e1);
								} catch (IOException e) {
									Log.e("FileNotFoudException", "" + e);
								}
							} else {
								Toast.makeText(this,
										getResources().getString(R.string.chooseappropriatefile),
										Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(this,
									getResources().getString(R.string.chooseappropriatefile),
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(this,
								getResources().getString(R.string.filesizemsg),
								Toast.LENGTH_LONG).show();
					}
				}
				break;

			//For 3rd....
			case 6:
				// Same steps again for the third slot.
				if (resultCode == Activity.RESULT_OK) {
					// get the file url
					Uri fileUri = data.getData();
					Log.e("YES DONE", "File Uri: " + fileUri.toString());
					String path = null;
					try {
						path = getPath(PurchaseOrderEdit.this, fileUri);
						thirdFilePath = path;
						Log.e("YES DONE", "File Path: " + path);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
					if (path == null) {
						Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
						break;
					}
					File yourFile = new File(path);
					double bytes = yourFile.length();
					double fileSize = bytes / 1024;
					double finalFileSize = (fileSize / 1024);
					if (finalFileSize < 1) {
						String name = yourFile.getName().toString();
						String getExt = name.substring(name.lastIndexOf(".") + 1);

						if (getExt != null && !getExt.trim().equalsIgnoreCase("")) {
							if (getExt.trim().equalsIgnoreCase("txt")
									|| getExt.trim().equalsIgnoreCase("doc")
									|| getExt.trim().equalsIgnoreCase("pdf")
									|| getExt.trim().equalsIgnoreCase("png")
									|| getExt.trim().equalsIgnoreCase("jpeg")
									|| getExt.trim().equalsIgnoreCase("jpg")
									|| getExt.trim().equalsIgnoreCase("docx")) {
								Log.e("File Name is: going here:  ---", "Name" + name);
								thirdFileName = name;
									/* Convert file to binary*/
								FileInputStream fileInputStream = null;
								try {
									fileInputStream = new FileInputStream(
											yourFile);
									ByteArrayOutputStream bos = new ByteArrayOutputStream();
									byte[] b = new byte[1024];
									int bytesRead = 0;
									try {
										while ((bytesRead = fileInputStream.read(b)) != -1) {
											bos.write(b, 0, bytesRead);
										}
									} catch (IOException e2) {
										Log.e("ex is", "" + e2);
									}
									byte[] bytes2 = bos.toByteArray();
									Log.e("bytes array is: ", ":" + bytes2);
									thirdFileString = Base64.encodeToString(
											bytes2, Base64.DEFAULT);
									Log.e("file Image Base64 is going here","HElllolll!!!" + thirdFileString);

									if (!thirdFileName.trim().equalsIgnoreCase(""))
									{
										Log.e("firstFile Name is",""+firstFileName);
										thirdAttachFile.setVisibility(View.VISIBLE);
										thirdTextViewFileName.setText(thirdFileName);
									}
								} catch (FileNotFoundException e1) {
									Log.e("FileNotFoudException", "" + e1);
								} catch (IOException e) {
									Log.e("FileNotFoudException", "" + e);
								}
							} else {
								Toast.makeText(this,
										getResources().getString(R.string.chooseappropriatefile),
										Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(this,
									getResources().getString(R.string.chooseappropriatefile),
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(this,
								getResources().getString(R.string.filesizemsg),
								Toast.LENGTH_LONG).show();
					}
				}
				break;


		}
	}


	/**
	 * Resolves a picked Uri to a file system path. For a content Uri it asks the provider for the
	 * MediaStore DATA column and returns the first row's value; a provider without that column
	 * makes getColumnIndexOrThrow throw, which is swallowed and yields null. A file Uri returns
	 * its path, every other scheme yields null, and the caller turns null into a
	 * chooseappropriatefile toast.
	 */
	public static String getPath(Context context, Uri uri) throws URISyntaxException {
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri, projection, null, null, null);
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

	/**
	 * Double.parseDouble accepts only a point as the decimal separator, so callers replace ","
	 * with "." first; any other text throws NumberFormatException.
	 */
	public double changeTaxValue(String tax){
		return Double.parseDouble(tax);
	}


	/**
	 * Collects a time line: a rate, hours and minutes, and notes. Both buttons validate the input,
	 * combine minutes into decimal hours, stage the line in MyApp with code "Time" and call
	 * onRestart, which appends it because the code matches. The saveandnew button then reopens
	 * this dialog for another entry.
	 */
	private void onTimeClick() {
		// Like the other add actions, time entry requires a chosen vendor first.
		if(comp.getText().equals(getResources().getString(R.string.SelectCustomer)))
		{
			Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();
		}
		else {
			// custom dialog
			final Dialog dialogoption = new Dialog(PurchaseOrderEdit.this);
			dialogoption.setContentView(R.layout.time_dialogone);
			dialogoption.setTitle(R.string.Time);
			final EditText timeamount = (EditText) dialogoption
					.findViewById(R.id.Time_amount);
			final EditText timenotes = (EditText) dialogoption
					.findViewById(R.id.Time_notes);
			final EditText timequantity = (EditText) dialogoption
					.findViewById(R.id.hour_qty);
			final EditText timequantityMinute = (EditText) dialogoption
					.findViewById(R.id.minute_qty);
			Button actionButtonnew = (Button) dialogoption
					.findViewById(R.id.saveandnew);
			Button actionButton = (Button) dialogoption
					.findViewById(R.id.save);

			actionButtonnew.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Boolean flag=true,flag1=true;
					// A rate is required, plus at least one of hours or minutes; blanks are judged
					// after trimming.
					boolean amount_bool = timeamount.getEditableText().toString().trim().isEmpty();
					boolean quantity_bool = timequantity.getEditableText().toString().trim().isEmpty();
					boolean quantityMinute_bool = timequantityMinute.getEditableText().toString().trim().isEmpty();
					int flag2 = 0;
					if (!amount_bool)
					{
						flag = true;
					}
					else{
						flag = false;
					}

					if (!quantity_bool || !quantityMinute_bool)
					{
						flag1 = true;
					}
					else{
						flag1 = false;
					}
					// Uses the non-short-circuit & on booleans; both flags are already computed,
					// so the result equals that of &&.
					if (flag & flag1) {
						dialogoption.dismiss();
						app.setProductcode("Time");
						/* 1 hour => 60 minues */
						float minute = 0;
						if (!quantityMinute_bool)
						{
							minute =Float.parseFloat(timequantityMinute.getEditableText().toString().trim().replace(",", "."));
						}
						// Example: 20 minutes gives 0.3333 hours, which is rounded to 33
						// hundredths and formatted as "0.33".
						double minute_decimal =((1.0f * minute)/60);
						/* round the hours to two decimals */
						double minute_rounded = Math.round(minute_decimal * 100.0);
						DecimalFormat f = new DecimalFormat("##.##"); // at most two decimals
						// DecimalFormat follows the default locale and may write "0,33", so the
						// comma is replaced before parsing.
						float minuteRate = Float.parseFloat((f.format((float) (minute_rounded / 100.0))).replace(",", "."));

						float totalHours = 0 ;
						if (!quantity_bool)
						{
							totalHours  = Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
						}

						// Example: 1 hour and 20 minutes give 1 + 0.33 = 1.33 hours.
						float final_totalhours = minuteRate + totalHours;

						// The combined hours are written back to the hours field, so strtotal2
						// below reads the final quantity.
						timequantity.setText(String.valueOf(final_totalhours));

						String strtotal = timeamount.getEditableText().toString().trim().replace(",", ".");
						final String strtotal2 = timequantity.getEditableText().toString().trim().replace(",", ".");

						app.setProductname(timenotes.getEditableText().toString().trim());
						app.setProductnote("");
						app.setProductprice(strtotal);
						app.setQuoteproductid(timenotes.getEditableText().toString().trim());
						app.setSymbol(currencyvalue);
						// The line total is rate times hours, for example 40 × 1.33 = 53.2.
						app.setProducttotal(String.valueOf(Float.valueOf(strtotal)
								* Float.valueOf(strtotal2)));
						app.setProducttotal(String.valueOf(Float.valueOf(strtotal)
								* Float.valueOf(strtotal2)));
						app.setProductid("2");
						app.setQuantity(strtotal2);
						app.setQuoteproid(timenotes.getEditableText().toString().trim());
						/* insert amount into list */
						serviceamount.add(strtotal);
						/* insert name into list*/
						servicename.add(timenotes.getEditableText().toString().trim());
						/* insert qty into list*/
						serviceqty.add(strtotal2);
						/* insert type into list*/
						servicetype.add("T");
						// Time lines carry no tax.
						app.setProductTax("0");
						app.setTaxAmount("0");
						/* insert tax into list*/
						servicetax.add("0");
						service ="service";
						app.setLists(true);
						// Calling onRestart directly runs the consume-and-append path at once,
						// without leaving the screen.
						onRestart();
					}
					else {
						// Each invalid combination shows its own toast and sets flag2, which keeps
						// the dialog from being reopened below.
						if ((flag && !flag1)) // if amount filled & quantity not filled
						{
							Toast.makeText(getApplicationContext(),R.string.TotalHourisMandatory,Toast.LENGTH_SHORT).show();
							flag2 = 1;
						}
						else if (!flag && flag1) // if amount not filled & quantity filled
						{
							Toast.makeText(getApplicationContext(),R.string.RateHourisMandatory,Toast.LENGTH_SHORT).show();
							flag2 = 1;
						}
						else if (!flag && !flag1) // if amount not filled & quantity not filled
						{
							Toast.makeText(getApplicationContext(),R.string.RateHourandtotalHourisMandatory,Toast.LENGTH_SHORT).show();
							flag2 = 1;
						}
						flag = true;
						flag1 = true;
					}
					// reopen the dialog for the next entry
					if (flag2 == 0)
					{
						onTimeClick();
					}
				}
			});
			// The save button runs the same calculation and staging as the button above but does
			// not reopen the dialog.
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Boolean flag=true,flag1=true;
					String strtotal, strtotal2;
					if (timeamount.getEditableText().toString().trim().isEmpty())
					{
						flag = false;
					}
					else{
						flag = true;
					}
					if(timequantity.getEditableText().toString().trim().isEmpty() && timequantityMinute.getEditableText().toString().isEmpty())
					{
						flag1=false;
					}
					else {
						flag1=true;
					}

					if (flag & flag1) {
						dialogoption.dismiss();
						app.setProductcode("Time");

						/* 1 hour => 60 minues */
						float minute = 0;
						boolean quantityMinute = timequantityMinute.getEditableText().toString().trim().isEmpty();
						if (!quantityMinute)
						{
							minute =Float.parseFloat(timequantityMinute.getEditableText().toString().trim().replace(",", "."));
						}
						double minute_decimal =((1.0f * minute)/60);
						/* round the hours to two decimals */
						double minute_rounded = Math.round(minute_decimal * 100.0);
						DecimalFormat f = new DecimalFormat("##.##"); // at most two decimals
						float minuteRate = Float.parseFloat((f.format((float) (minute_rounded / 100.0))).replace(",", "."));

						float totalHours = 0 ;
						boolean quantity = timequantity.getEditableText().toString().trim().isEmpty();
						if (!quantity)
						{
							totalHours  = Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
						}

						float final_totalhours = minuteRate + totalHours;

						timequantity.setText(String.valueOf(final_totalhours));

						strtotal = timeamount.getEditableText().toString().trim().replace(",", ".");
						strtotal2 = timequantity.getEditableText().toString().trim().replace(",", ".");

						app.setProductname(timenotes.getEditableText().toString().trim());
						app.setProductnote("");
						app.setProductprice(strtotal);
						app.setQuoteproductid(timenotes.getEditableText().toString().trim());
						app.setSymbol(currencyvalue);
						app.setProducttotal(String.valueOf(Float.valueOf(strtotal)
								* Float.valueOf(strtotal2)));
						app.setProducttotal(String.valueOf(Float.valueOf(strtotal)
								* Float.valueOf(strtotal2)));
						app.setProductid("2");
						app.setQuantity(strtotal2);
						app.setQuoteproid(timenotes.getEditableText().toString().trim());
						/* insert amount into list */
						serviceamount.add(strtotal);
						/* insert name into list*/
						servicename.add(timenotes.getEditableText().toString().trim());
						/* insert qty into list*/
						serviceqty.add(strtotal2);
						/* insert type into list*/
						servicetype.add("T");
						app.setProductTax("0");
						app.setTaxAmount("0");
						/* insert tax into list*/
						servicetax.add("0");
						service ="service";
						app.setLists(true);
						onRestart();
					}
					else {

						if(flag&&!flag1)
						{
							Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
						}
						else if(!flag&&flag1)
						{
							Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
						}
						else if(!flag&&!flag1)
						{
							Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
						}
						flag=true;
						flag1=true;

					}


				}
			});
			dialogoption.show();
		}
	}

    /**
     * Collects a one-off service line in a dialog: name, amount and an optional tax rate of at
     * most 100. The line is staged in MyApp with code "Service" and quantity "1", and onRestart is
     * called to append it. The button bound to R.id.saveandnew reopens the dialog after a
     * successful save; the save button does not.
     */
    public void onServiceClick() {
        if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
            Toast.makeText(this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();
        }else {
            final Dialog dialogoption = new Dialog(PurchaseOrderEdit.this);
            dialogoption.setContentView(R.layout.invoice_service_dialogone);
            dialogoption.setTitle(R.string.Service);
            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            final EditText taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
            final Button save = (Button) dialogoption.findViewById(R.id.save);
            Button cancel = (Button) dialogoption.findViewById(R.id.saveandnew);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final double taxFromProduct;
                    if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        // The tax rate is parsed here only to check the 100 limit; an empty field
                        // counts as 0.
                        taxFromProduct = Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    } else {
                        taxFromProduct = Double.parseDouble(("0"));
                    }
                    boolean saved = false;
                    if (taxFromProduct <= 100) {
                        Boolean pampexform = true;
                        // An empty amount is refused with AmountisMandatory, and nothing is
                        // staged.
                        if (!seramount.getEditableText().toString().trim().isEmpty()) {
                            dialogoption.dismiss();
                            app.setProductcode("Service");
                            String tax = taxname.getEditableText().toString().trim().replace(",", ".");
                            String amt = seramount.getEditableText().toString().trim().replace(",", ".");
                            if(!tax.equals("")) {
                                // The total is the amount plus its tax, for example 200 at 15
                                // gives 200 + 30 = 230.
                                float taxx = (Float.valueOf(amt) * Float.valueOf(tax)) / 100 ;
                                float total = Float.valueOf(amt) + taxx;
                                app.setProducttotal(String.valueOf(total));
                            }else{
                                // Without a rate, the total is the amount itself.
                                app.setProducttotal(String.valueOf(amt));
                            }
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(amt);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());
                            // The tax rate is kept as both the product tax and the tax amount; an
                            // empty rate is stored as "0".
                            if(!tax.equals("")){
                                app.setProductTax(tax);
                                app.setTaxAmount(tax);
                            }else{
                                app.setProductTax("0");
                                app.setTaxAmount("0");
                            }
                            service = "service";
                            app.setLists(true);
                            // onRestart appends the staged service line immediately, and saved
                            // records this for the reopen step below.
                            onRestart();
                            saved = true;
                        }else {
                            Toast.makeText(getApplicationContext(),R.string.AmountisMandatory,Toast.LENGTH_SHORT).show();
                        }
                        pampexform = true;
                        // open a fresh dialog for the next service
                        if (saved) {
                            onServiceClick();
                        }
                    } else if (taxFromProduct > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final double taxFromProduct;
                    if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        taxFromProduct = Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    } else {
                        taxFromProduct = Double.parseDouble(("0"));
                    }
                    if (taxFromProduct <= 100) {

                        Boolean pampexform = true;
                        if (!seramount.getEditableText().toString().trim().isEmpty()) {
                            dialogoption.dismiss();
                            app.setProductcode("Service");
                            String tax = taxname.getEditableText().toString().trim().replace(",", ".");
                            String amt = seramount.getEditableText().toString().trim().replace(",", ".");
                            if(!tax.equals("")){
                                float taxx = (Float.valueOf(amt) * Float.valueOf(tax)) / 100 ;
                                float total = Float.valueOf(amt) + taxx;
                                app.setProducttotal(String.valueOf(total));
                            }else{
                                app.setProducttotal(String.valueOf(amt));
                            }
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(amt);
                            app.setQuoteproductid(sername.getEditableText().toString().trim());
                            app.setSymbol(currencyvalue);
                            app.setProductid("2");
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());
                            if(!tax.equals("")){
                                app.setProductTax(tax);
                                app.setTaxAmount(tax);
                            }else{
                                app.setProductTax("0");
                                app.setTaxAmount("0");
                            }
                            service = "service";
                            app.setLists(true);
                            onRestart();

                        }else {
                            Toast.makeText(getApplicationContext(),R.string.AmountisMandatory,Toast.LENGTH_SHORT).show();
                        }
                        pampexform = true;
                    } else if (taxFromProduct > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialogoption.show();
        }
    }
    /**
     * Keeps the three launch extras so onCreate can read them back when the activity is recreated
     * without its intent extras.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        outState.putString("expense",expense);
        outState.putString("expid",expid);
        outState.putString("redirect",redirect);
    }

    /**
     * Reads the user, store and tax settings from the default shared preferences. Every key
     * defaults to null, and later code calls equals on dateformat, taxtype, inclusive, inclusive2,
     * inclusive3 and logintype, so those keys must be present before this screen opens.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        emailid = sharedPreferences.getString("useremail", null);
        taxname = sharedPreferences.getString("taxname", null);
        taxamount = sharedPreferences.getString("taxamount", null);
        store = sharedPreferences.getString("storeid", null);
        user = sharedPreferences.getString("userid", null);
        currency = sharedPreferences.getString("currency", null);
        // invformat and thoushand are passed, together with place, to FormatList.numberformat
        // whenever an amount is shown.
        invformat = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place",null);
        dateformat = sharedPreferences.getString("dateformat", null);
        logintype = sharedPreferences.getString("logintype",null);
        usercode = sharedPreferences.getString("usercode",null);
        inclusive = sharedPreferences.getString("inclusive", null);

        taxname2 = sharedPreferences.getString("taxname2", null);
        tax2 = sharedPreferences.getString("tax2", null);
        inclusive2 = sharedPreferences.getString("inclusive2", null);

        taxname3 = sharedPreferences.getString("taxname3", null);
        tax3 = sharedPreferences.getString("tax3", null);
        inclusive3 = sharedPreferences.getString("inclusive3", null);
        taxtype=sharedPreferences.getString("taxtype",null);
    }

    public void fromexpense(){
        if(expense.equals("Expense")){
            home.setText(getResources().getString(R.string.Invoice));
            app.setCustext("new");
            exp1 = "Expense";
            onRestart();
        }
    }

    /**
     * Clears the product staged in MyApp so no other screen picks it up, then closes. When the
     * screen was opened with redirect "yes", it also starts PurchaseOrderList.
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
            app.setPoCosprice(null);
            finish();
            Intent intent = new Intent(getBaseContext(),PurchaseOrderList.class);
            finish();
            startActivity(intent);
        }else{
            app.setProductcode(null);
            app.setProductname(null);
            app.setProductnote(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            app.setPoCosprice(null);
            finish();
        }
    }
    /**
     * Runs after every return to the screen. It rebuilds the online payment section, re-sets the
     * spinner adapters and restores their saved positions, and reads the customer and vendor ids
     * from MyApp. Setting an adapter resets the spinner's selection, so the stored positions are
     * applied right after.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            addDynmicallyOnlinePayment();
            stagespin.setAdapter(dataAdapter1);
            termspin.setAdapter(dataAdapter2);
            stagespin.setSelection(pos1);
            termspin.setSelection(position);
            cusval = (app.getCustomerID());
            vid = app.getVendorid();
            System.out.println("onResume cusval :"+cusval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the visible custom field boxes into addcustxt1 to addcustxt4, following the layout
     * customfields chose for the labels. Example: with only labels 1 and 3 set, customfields shows
     * them in custxt3 and custxt4, so addcustxt1 comes from custxt3 and addcustxt3 from custxt4. A
     * single label uses custxt1, labels 1 and 2 use custxt1 and custxt2, and three labels use
     * custxt1 to custxt3 in label order.
     */
    public void getfields() {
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
            // When no layout matches, all four values are cleared.
            addcustxt1 = "";
            addcustxt2 = "";
            addcustxt3 = "";
            addcustxt4 = "";

        }
    }


    /**
     * Copies all four boxes as they are, regardless of which labels are set.
     */
    public void emptyfields() {
        addcustxt1 = custxt1.getText().toString();
        addcustxt2 = custxt2.getText().toString();
        addcustxt3 = custxt3.getText().toString();
        addcustxt4 = custxt4.getText().toString();

    }

    /**
     * Shows one box per non-empty custom label from the store settings and uses the label as the
     * box's hint. A single label goes to custxt1; the pair 1 and 2 uses custxt1 and custxt2, while
     * the other pairs use custxt3 and custxt4; three labels fill custxt1 to custxt3 in label
     * order; four fill all boxes. getfields reads the values back with the same layout.
     */
    public void customfields() {
        try {
            Cursor cursor1 = dataBaseHandler.getSettings(store);
            if (cursor1.getCount() != 0) {
                String customerfield1 = cursor1.getString(cursor1.getColumnIndex("CustomField1"));
                String customerfield2 = cursor1.getString(cursor1.getColumnIndex("CustomField2"));
                String customerfield3 = cursor1.getString(cursor1.getColumnIndex("CustomField3"));
                String customerfield4 = cursor1.getString(cursor1.getColumnIndex("CustomField4"));
                stgcus1 = customerfield1.toString();
                stgcus2 = customerfield2.toString();
                stgcus3 = customerfield3.toString();
                stgcus4 = customerfield4.toString();

                // With no labels, every box is hidden. The other branches only make boxes visible,
                // so boxes they do not touch keep the visibility set in the layout.
                if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
                    custxt1.setVisibility(View.GONE);
                    custxt2.setVisibility(View.GONE);
                    custxt3.setVisibility(View.GONE);
                    custxt4.setVisibility(View.GONE);
                } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);

                } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus2);

                } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus3);


                } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus4);


                } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus1);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus3);

                } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus2);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus4);


                } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus1);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus4);


                } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus2);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus3);


                } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus2);

                } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus3);
                    custxt4.setVisibility(View.VISIBLE);
                    custxt4.setHint(stgcus4);

                } else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus2);
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus3);

                } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus2);
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus4);

                } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus1);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus3);
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus4);

                } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
                    custxt1.setVisibility(View.VISIBLE);
                    custxt1.setHint(stgcus2);
                    custxt2.setVisibility(View.VISIBLE);
                    custxt2.setHint(stgcus3);
                    custxt3.setVisibility(View.VISIBLE);
                    custxt3.setHint(stgcus4);


                } else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * True only when there is an active network that reports itself both available and connected.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) this
                .getSystemService(CONNECTIVITY_SERVICE);
        return (connMgr.getActiveNetworkInfo() != null && connMgr
                .getActiveNetworkInfo().isAvailable() && connMgr
                .getActiveNetworkInfo().isConnected());
    }
    /**
     * Shows the creation date from myCalendar unless it is later than the due date; in that case
     * it shows validduedate and leaves the old text. With the dd/MM/yyyy preference the MM/dd/yyyy
     * text is passed through FormatList.dateformat; other values show it unchanged.
     */
    private void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Compares against a copy, so the due calendar is not modified.
        Calendar calender = Calendar.getInstance();
        calender.setTime(dueDateCalender.getTime());
        if(myCalendar.getTime().after(calender.getTime()))
        {
            Toast.makeText(getBaseContext(),R.string.validduedate,Toast.LENGTH_SHORT).show();
            return;
        }
        if(dateformat.equals("dd/MM/yyyy")){
            edpaydate.setText(com.teltelin.bahaquotespanish.FormatList.dateformat(dateformat,sdf.format(myCalendar.getTime())));
        }else{
            edpaydate.setText(sdf.format(myCalendar.getTime()));
        }
    }



    /**
     * Moves dueDateCalender 30 days forward from its current value and shows it. Each call adds
     * another 30 days, so the calendar must hold the current moment before the call, as it does
     * after the field initialiser and after the post-save reset.
     */
    private void updateLabelDueDateFirstTime() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dueDateCalender.setTime(dueDateCalender.getTime());
        dueDateCalender.add(Calendar.DATE, 30);
        if(dateformat.equals("dd/MM/yyyy")){
            dueDate.setText(com.teltelin.bahaquotespanish.FormatList.dateformat(dateformat,sdf.format(dueDateCalender.getTime())));
        }else{
            dueDate.setText(sdf.format(dueDateCalender.getTime()));
        }

    }

    /**
     * Runs when the activity returns from another screen, and is also called directly by the time
     * and service dialogs. It copies the vendor choice from MyApp into the form, draws newly
     * staged images and rebuilds finalimg. When MyApp's lists flag is set, it consumes the staged
     * line: expense, service and time lines are appended directly, while a product opens the
     * quantity dialog. Everything runs in one try block, so a missing value in MyApp ends the
     * method with only a printed trace.
     */
    public void onRestart() {
        // super.onRestart also runs when the dialogs call this method directly.
        super.onRestart();
        try {


            String custext = app.getCustext();
            billingadd = app.getBillingadd();
            companyname = app.getCompanyname();
            phone = app.getPhone();
            email = app.getUsermail();
            billingadd = app.getBillingadd();
            vcode = app.getVendorcode();
            vid = app.getVendorid();
            vCompany = app.getVendorcompany();
            vemail = app.getVendorenamil();
            vaddress = app.getVaddress();
            vcity = app.getVcity();
            vstate = app.getVstate();
            vzip = app.getVzip();
            vphone = app.getVendorphone();
            vcountry = app.getVcountry();

            // Null strings from MyApp become empty strings, so the setText calls below show
            // blanks.
            if (billingadd == null)
                billingadd = "";
            companyname = app.getCompanyname();
            if (companyname == null)
                companyname = "";
            phone = app.getPhone();
            if (phone == null)
                phone = "";
            email = app.getUsermail();
            if (email == null)
                email = "";
            if (vcode == null)
                vcode = "";
            if (vid == null)
                vid = "";
            if (vCompany == null)
                vCompany = "";
            if (vemail == null)
                vemail = "";
            if (vstate == null)
                vstate = "";
            if (vzip == null)
                vzip = "";
            if (vcountry == null)
                vcountry = "";
            if (vphone == null)
                vphone = "";
            Log.e("first FIle name is Going here", "file Name is::" + firstFileName);

            System.out.println(billingadd + companyname + phone + email);


            // Vendor details are shown when custext differs from "addnew", the value onCreate sets
            // before any vendor is chosen.
            if (custext != "addnew") {
                System.out.println("vvvvvvvvvvvvvvvvvvvvvv" + custext);
                vendorlinearhide.setVisibility(View.VISIBLE);
                comp.setTextColor(Color.parseColor("#000000"));
                comp.setText(vCompany);
                edt_veaddress.setText(vaddress);
                edt_vemail.setText(vemail);
                edt_veCoompany.setText(vCompany);
                edt_vcity.setText(vcity);
                edt_vstate.setText(vstate);
                edt_vzip.setText(vzip);
                edt_vcountry.setText(vcountry);
                vendor_edtphn.setText(vphone);

                // When lines already exist, the total fields become focusable again, undoing the
                // lock set by the focus handlers.
                if (flagProduct) {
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

                if (expense.equals("Expense")) {
                    app.setLists(true);
                }
                edshiptotal.setFocusableInTouchMode(true);
            }

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Staged images are drawn once: the views are added to mylinear1 and the image flag is
            // cleared, so the next onRestart does not add them again.
            bitmap = app.getBitmap();
            if (app.getImage() == true) {
                if (app.getBitmap().length != 0) {
                    // The loop stops one short of the array length; for three bitmaps it adds
                    // views for indexes 0 and 1.
                    for (int i = 0; i < app.getBitmap().length - 1; i++) {


                        imageView[i] = new SingleShotImageView(getBaseContext());
                        imageView[i].setLayoutParams(params);
                        imageView[i].setPadding(4, 4, 4, 4);
                        imageView[i].setImageBitmap(bitmap[i]);
                        mylinear1.addView(imageView[i]);


                    }
                    app.setImage(false);
                }
            }

            imgstr = app.getStringimage();
            JSONArray array = new JSONArray();
            if (imgstr != null) {
                // Uses the same bound as the bitmap loop and skips null entries. Each image
                // becomes {"ImageName":"abc","ImageStream":<base64>,"ImageID":"0"}.
                for (int i = 0; i < app.getStringimage().length - 1; i++) {

                    if (imgstr[i] != null) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("ImageName", "abc");
                            obj.put("ImageStream", imgstr[i]);
                            obj.put("ImageID", "0");
                            array.put(obj);
                            System.out.println(array);
                            System.out.println(obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            JSONObject imageObj = new JSONObject();
            try {
                imageObj.put("Images", array);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // finalimg is rebuilt on every call, so with nothing staged it becomes {"Images":[]}.
            finalimg = imageObj.toString();

            Log.e("app.getLists() ", "app.getLists() :" + app.getLists());

            // The lists flag marks a line staged in MyApp by another screen or by a dialog. Each
            // path below clears the flag before calculate runs, so the same line is not appended
            // twice.
            if (app.getLists()) {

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
                // The product quantity dialog is built on every pass but shown only in the final
                // else branch.
                final Dialog dialog;
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.po_add_pro);
                dialog.setTitle(R.string.PleaseEnterQuantity);
                edquantity = (EditText) dialog.findViewById(R.id.Quantity_productquote);
                edtaxamount = (EditText) dialog.findViewById(R.id.Tax_productquote);
                editProductPrice = (EditText) dialog.findViewById(R.id.pricechange);
                // Quantity defaults to 1, and the price field starts from the staged cost price
                // shown with invformat.
                edquantity.setText("1");


                Button btn = (Button) dialog.findViewById(R.id.doneservedit);
                Button saveandnew = (Button) dialog.findViewById(R.id.saveandnew);
                editProductPrice.setText(app.getPoCosprice().replace(".", invformat));
                // Done button: appends the product and reopens the product list for the next pick.
                btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Log.e("save", "ss");
                        double priceValue;
                        if (!edtaxamount.getText().toString().trim()
                                .equalsIgnoreCase("")) {
                            priceValue = Double.parseDouble(edtaxamount
                                    .getText().toString().replace(",", "."));
                        }
                        // priceValue ends up holding the edited price. An empty price counts as 0,
                        // and a price of 0 or less is refused with the priceproduct toast while
                        // the dialog stays open.
                        priceValue = editProductPrice.getText().toString().trim()
                                .replace(",", ".").equalsIgnoreCase("") ? 0.0 : Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                        if (priceValue > 0
                                && !editProductPrice.getText().toString().trim()
                                .replace(",", ".").equalsIgnoreCase("")) {
                            app.setCurrency(currencyvalue);
                            quantity = edquantity.getText().toString().trim().replace(",", ".");
                            taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");
                            String proprice = editProductPrice.getText().toString().trim().replace(",", ".");
                            app.setProductprice(proprice);
                            Log.e("set price is :", "price:::: " + proprice);
                            System.out.println(quantity);
                            // An empty quantity becomes "1".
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
                                float tot = (Float.valueOf(proprice).floatValue() * Float
                                        .valueOf(quantity).floatValue())
                                        - Float.valueOf(taxAmount)
                                        .floatValue();
                                app.setProducttotal(String.valueOf(tot));
                                app.setProductTax(taxAmount);
                            } else {

                                // Without a tax entry, the total is price times quantity (for
                                // example 12.5 × 4 = 50.0), and the tax is recorded as "0".
                                float tot = Float.valueOf(proprice).floatValue() * Float
                                        .valueOf(app.getQuantity())
                                        .floatValue();
                                app.setProducttotal(String.valueOf(tot));
                                System.out.println("item 12345 :" + tot);

                                taxAmount = "0";
                                app.setProductTax(taxAmount);
                            }
                            producttax.add(app.getProductTax());
                            productid.add(app.getProductid());
                            producttotal.add(app.getProducttotal());
                            productprice.add(proprice);
                            // Discount, the line counter and MyApp's count advance together.
                            // setLists(false) marks the staged product as consumed before
                            // calculate redraws the list.
                            Discount[list] = discount;
                            list++;
                            app.setLists(false);
                            app.setList(list);
                            calculate(arg0.getContext());

                            dialog.dismiss();

                            // Sets the lists flag again and reopens the product list, so the next
                            // product chosen there is consumed by onRestart on return.
                            app.setLists(true);
                            Intent productge = new Intent(PurchaseOrderEdit.this,
                                    Product_List_Scroll.class);
                            productge.putExtra("fromquote", "1");
                            productge.putExtra("currencylocal", app.getCurrency());
                            productge.putExtra("redirect", "no");
                            productge.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            startActivity(productge);
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                        }
                    }

                });

                // Bound to R.id.saveandnew: appends the product the same way but stays on this
                // screen instead of reopening the list.
                saveandnew.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Log.e("save and new", "ss");
                        double priceValue;
                        if (!edtaxamount.getText().toString().trim()
                                .equalsIgnoreCase("")) {
                            priceValue = Double.parseDouble(edtaxamount
                                    .getText().toString().replace(",", "."));
                        }
                        priceValue = editProductPrice.getText().toString().trim()
                                .replace(",", ".").equalsIgnoreCase("") ? 0.0 : Double.parseDouble(editProductPrice.getText().toString().replace(",", "."));
                        if (priceValue > 0
                                && !editProductPrice.getText().toString().trim()
                                .replace(",", ".").equalsIgnoreCase("")) {
                            app.setCurrency(currencyvalue);
                            quantity = edquantity.getText().toString().trim().replace(",", ".");
                            taxAmount = edtaxamount.getText().toString().trim().replace(",", ".");
                            String proprice = editProductPrice.getText().toString().trim().replace(",", ".");
                            app.setProductprice(proprice);
                            Log.e("prodcut price is going here", "product price::: " + proprice);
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
                                float tot = (Float.valueOf(proprice).floatValue() * Float
                                        .valueOf(quantity).floatValue())
                                        - Float.valueOf(taxAmount)
                                        .floatValue();
                                app.setProducttotal(String.valueOf(tot));
                                app.setProductTax(taxAmount);
                            } else {

                                float tot = Float.valueOf(proprice).floatValue() * Float
                                        .valueOf(app.getQuantity())
                                        .floatValue();
                                app.setProducttotal(String.valueOf(tot));

                                taxAmount = "0";
                                app.setProductTax(taxAmount);
                            }
                            productprice.add(proprice);
                            producttax.add(app.getProductTax());
                            productid.add(app.getProductid());
                            producttotal.add(app.getProducttotal());
                            Discount[list] = discount;
                            list++;
                            app.setLists(false);
                            app.setList(list);
                            calculate(arg0.getContext());

                            dialog.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                        }
                    }

                });

                // For an expense launch, the staged cost price is appended as one line with
                // quantity 1 and tax 0, so a cost of 45.5 gives a total of 45.5. Clearing expense
                // keeps a later onRestart from adding it again.
                if (expense.equals("Expense")) {
                    app.setProductTax("0");
                    expense = "";
                    productval = "xyz";
                    quantity = "1";
                    app.setQuantity(quantity);
                    productcode.add(app.getProductcode());
                    productname.add(app.getProductname());
                    productprice.add(app.getPoCosprice());
                    productqty.add(app.getQuantity());
                    producttax.add(app.getProductTax());

                    float tot = Float.valueOf(app.getPoCosprice()).floatValue() * Float
                            .valueOf(app.getQuantity())
                            .floatValue();
                    app.setProducttotal(String.valueOf(tot));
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
                    productprice.add(app.getPoCosprice());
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
                    productprice.add(app.getPoCosprice());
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
                    // Anything else is a product, which waits for the quantity dialog.
                    dialog.show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Rebuilds the line arrays, list rows and subtotal from the seven lists. Every line total is
     * summed into the subtotal. The grand total shown here adds only the first tax rate;
     * calgrandtotal later adds shipping, discount and the other taxes. Example: totals "50.0" and
     * "230.0" give a subtotal of 280, and with a first tax of 10 the grand total shown is 308.
     */
    public void calculate(Context context) {

        // The arrays are sized to the lists, so from here on their lengths match the number of
        // lines.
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

        // A new adapter is created on each call and is attached to the list only after the rows
        // are added.
        rowItems1 = new ArrayList<Po_product_model>();
        adapter1 = new poproductlistadapter(context,
                R.layout.po_product_row, rowItems1);
        Log.e("rowItems1 TO ADD IS", "rowItems1" + rowItems1);

        // Row taps go to onItemClick, which edits or deletes the tapped line by index.
        listView.setOnItemClickListener(this);
        adapter1.notifyDataSetChanged();

        float Total = 0;
        System.out.println("ProductCode.length :" + ProductCode.length);
        for (int i = 0; i < ProductCode.length; i++) {
            if (ProductCode[i] != null) {
                Po_product_model item = new Po_product_model(ProductCode[i], ""
                        + ProductName[i], Productprice[i], " x " + Quantity[i],
                        ProductTax[i], Producttotal[i], invformat, thoushand,
                        place);
                rowItems1.add(item);
                Log.e("ITEM TO ADD IS", "ITEM" + item);

            }


            System.out.println("Producttotal[i] :" + Producttotal[i]);

            // Each Producttotal entry must parse as a float; it is summed with a factor of 1.
            float uno = 1;
            float price = Float.valueOf(Producttotal[i]);
            Total = Total + (price * uno);
        }

        listView.setAdapter(adapter1);

        // With no first tax, the grand total equals the subtotal; otherwise the first rate is
        // applied as a percentage of the subtotal.
        if (edsalestax.getText().toString().trim().isEmpty())
        {
            Grandtotal.setText(FormatList.numberformat(String
                    .valueOf((Total)), invformat, thoushand, place));
            grandtotal = Float.toString((Total));
        } else
        {
            float taxamountpurchase = 0;
            if (!edsalestax.getText().toString().trim().isEmpty())
            {
                taxamountpurchase = Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")) * Total / 100;
            }
            float Totamount = taxamountpurchase + 0 + 0;
            Totamount = Totamount + Total;
            Grandtotal.setText(FormatList.numberformat(String.valueOf(Totamount), invformat, thoushand, place));
            grandtotal = Float.toString(Totamount);
        }

        subtotal.setText(FormatList.numberformat(String.valueOf(Total),
                invformat, thoushand, place));
        Subtotal = Total;
        stsubtotal = Float.toString(Total);
        // taxamt receives the subtotal, which saveimg_calc later multiplies by the first rate.
        taxamt = Total;

    }

	/**
	 * Rebuilds the online payment section from the PaymentGateway setting. "0" shows, to
	 * SuperAdmin users only, a link that loads the gateway settings from the server. "1" or "2"
	 * shows a ticked checkbox and the gateway's name; any other non-"0" value shows the checkbox
	 * without a name.
	 */
	public void addDynmicallyOnlinePayment() {
		Log.e("after reselet it is called","%%%");
		isPaymentGatwaySelected="N";
		LinearLayout paymentoption=(LinearLayout)findViewById(R.id.onlinepaymentoption);
		// The container is cleared first because this runs on every resume and after each gateway
		// save; without a settings row it stays empty.
		paymentoption.removeAllViews();
		final TextView payment=new TextView(this);
		payment.setText(getString(R.string.onlinepayment));
		payment.setTypeface(null, Typeface.BOLD);
		payment.setTextSize(18);
		payment.setPadding(7,7,12,7);
		Cursor settingsCursor=dataBaseHandler.getSettings(store);
		if (settingsCursor.getCount() != 0) {
			paymentGateway = settingsCursor.getString(settingsCursor
					.getColumnIndex("PaymentGateway"));
			if (paymentGateway.equalsIgnoreCase("0")) {
				if(logintype.equals("SuperAdmin")){
					final TextView setOnlinePayment=new TextView(this);
					setOnlinePayment.setText(getString(R.string.setuponlinepayment));
					setOnlinePayment.setTypeface(null, Typeface.BOLD_ITALIC);
					setOnlinePayment.setTextColor(Color.BLUE);
					paymentoption.addView(payment);
					paymentoption.addView(setOnlinePayment);
					setOnlinePayment.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Loading the settings needs a connection; offline, the link only
							// shows Internetmsj.
							if (isOnline()) {
								new StartDialogBoxForSelection().execute("hello");
							} else {
								Toast.makeText(PurchaseOrderEdit.this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
			} else {
				final CheckBox checkBox=new CheckBox(this);
				checkBox.setChecked(true);
				paymentoption.addView(payment);
				paymentoption.addView(checkBox);
				TextView selectedPaymentGateway=new TextView(this);
				selectedPaymentGateway.setTypeface(null, Typeface.BOLD_ITALIC);
				selectedPaymentGateway.setTypeface(null, Typeface.BOLD);
				selectedPaymentGateway.setTypeface(null, Typeface.ITALIC);
				selectedPaymentGateway.setTypeface(null, Typeface.NORMAL);
				selectedPaymentGateway.setPadding(6,6,6,6);
				selectedPaymentGateway.setTextSize(20);
				if (paymentGateway.equalsIgnoreCase("1")) {
					selectedPaymentGateway.setText(R.string.paypal);
					isPaymentGatwaySelected="Y";
				} else if (paymentGateway.equalsIgnoreCase("2")) {
					selectedPaymentGateway.setText(R.string.authorize_net);
					isPaymentGatwaySelected="Y";
				}
				System.out.println("isPaymentGatwaySelected 1:"+isPaymentGatwaySelected);
				// The checkbox toggles whether the order is flagged for online payment.
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if(checkBox.isChecked()){
							Toast.makeText(PurchaseOrderEdit.this, R.string.invoiceonlinepayment, Toast.LENGTH_SHORT).show();
							isPaymentGatwaySelected="Y";
						} else {
							Toast.makeText(PurchaseOrderEdit.this, R.string.notinvoiceonlinepayment, Toast.LENGTH_SHORT).show();
							isPaymentGatwaySelected="N";
						}
					}
				});
				System.out.println("isPaymentGatwaySelected 2:"+isPaymentGatwaySelected);
				paymentoption.addView(selectedPaymentGateway);
			}
		}
	}

	/**
	 * Dialog for choosing the store's payment gateway. The current choice in paymentGatewayID is
	 * highlighted. Each option opens its own dialog, which on save sets paymentGatewayID to "1",
	 * "2" or "0" together with the credential fields and posts them through AddPaymentGateWay.
	 */
	public void paymentGatewaySetting() {
		final Dialog dialogoption = new Dialog(context);
		dialogoption.setContentView(R.layout.payment_gateway_setup);
		dialogoption.setTitle(R.string.selectpaymentgateway);
		dialogoption.show();
		Button buttonpaypal = (Button) dialogoption
				.findViewById(R.id.paypal_selected);
		Button buttonauthorize = (Button) dialogoption
				.findViewById(R.id.authorize_net_select);
		Button buttonnone = (Button) dialogoption
				.findViewById(R.id.payment_gateway_notselected);
		// paymentGatewayID is null until StartDialogBoxForSelection has loaded it, and then no
		// option is highlighted.
		if (paymentGatewayID != null) {
			if (paymentGatewayID.equalsIgnoreCase("1")) {
				int color = Color.parseColor("#669900");
				buttonpaypal.setBackgroundColor(color);
			} else if (paymentGatewayID.equalsIgnoreCase("2")) {
				int color = Color.parseColor("#669900");
				buttonauthorize.setBackgroundColor(color);
			} else if (paymentGatewayID.equalsIgnoreCase("0")) {
				int color = Color.parseColor("#669900");
				buttonnone.setBackgroundColor(color);
			}
		}
		buttonpaypal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog paypaldialog = new Dialog(context);
				paypaldialog.setContentView(R.layout.paypalselection);
				paypaldialog.setTitle(R.string.paypal);
				paypalSelectionEditText = (EditText) paypaldialog
						.findViewById(R.id.paypalselection);
				Button savepaypal = (Button) paypaldialog
						.findViewById(R.id.savepaypalmail);
				Button cancelpaypal = (Button) paypaldialog
						.findViewById(R.id.cancelpaypalemail);
				paypalSelectionEditText.setText(emailIDGateway);
				// Reading the field back turns a null stored email into an empty string.
				emailIDGateway = paypalSelectionEditText.getText().toString();
				savepaypal.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The email must be non-blank and must match Patterns.EMAIL_ADDRESS before
						// it is saved.
						if (!paypalSelectionEditText.getText().toString().trim().isEmpty()) {
							if(isValidEmail(paypalSelectionEditText.getText().toString().trim())){
							emailIDGateway = paypalSelectionEditText.getText()
									.toString();
							Toast.makeText(
									context,
									context.getString(R.string.Emailid)
											+ paypalSelectionEditText.getText()
													.toString(),
									Toast.LENGTH_SHORT).show();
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
				cancelpaypal.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						paypaldialog.dismiss();
						dialogoption.dismiss();

					}
				});
				paypaldialog.show();

			}
		});
		buttonauthorize.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog authorizedialog = new Dialog(context);
				authorizedialog.setContentView(R.layout.authorize_net_payment);
				authorizedialog.setTitle(R.string.authorize_net);
				authrizeTrastionKey = (EditText) authorizedialog
						.findViewById(R.id.authorize_transactionkey);
				loginID = (EditText) authorizedialog
						.findViewById(R.id.authrize_login_id);
				loginID.setText(loginIDGateway);
				authrizeTrastionKey.setText(transctionKeyGateway);
				Button saveauthorize = (Button) authorizedialog
						.findViewById(R.id.saveauthorize_net);
				Button cancelauthrize = (Button) authorizedialog
						.findViewById(R.id.cancelauthorize);
				// Same read-back as for the email: null credentials become empty strings.
				loginIDGateway = loginID.getText().toString();
				transctionKeyGateway = authrizeTrastionKey.getText().toString();
				saveauthorize.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Both fields are required; the login id is trimmed for the check, but the
						// key is not.
						if (!authrizeTrastionKey.getText().toString().isEmpty()
								&& !loginID.getText().toString().trim()
										.isEmpty()) {
							Toast.makeText(
									context,
									"Autho. Key: "
											+ authrizeTrastionKey.getText()
													.toString()
											+ "Login ID: "
											+ loginID.getText().toString(),
									Toast.LENGTH_SHORT).show();
							loginIDGateway = loginID.getText().toString();
							transctionKeyGateway = authrizeTrastionKey
									.getText().toString();
							paymentGatewayID = "2";
							new AddPaymentGateWay().execute("abc");
							dialogoption.dismiss();
							authorizedialog.dismiss();

						} else {
							Toast.makeText(context, R.string.Mandatorymsj, Toast.LENGTH_SHORT).show();
						}

					}
				});
				cancelauthrize.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogoption.dismiss();
						authorizedialog.dismiss();

					}
				});
				authorizedialog.show();

			}
		});
		buttonnone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog noPaymentgatewaySelect = new Dialog(context);
				noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
				noPaymentgatewaySelect.setTitle(R.string.none);
				Button savenopayment = (Button) noPaymentgatewaySelect
						.findViewById(R.id.savenopayment);
				Button cancelnopayment = (Button) noPaymentgatewaySelect
						.findViewById(R.id.cancelpayment);
				savenopayment.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogoption.dismiss();
						noPaymentgatewaySelect.dismiss();
						Toast.makeText(context, R.string.nopaymentgatewayselect, Toast.LENGTH_SHORT).show();
						// "0" records that no gateway is used; AddPaymentGateWay posts it with
						// whatever credentials are still in the fields.
						paymentGatewayID="0";
						new AddPaymentGateWay().execute("abc");
					}
				});
				cancelnopayment.setOnClickListener(new View.OnClickListener() {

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
	 * Null is rejected; anything else must match the platform's Patterns.EMAIL_ADDRESS in full.
	 */
	public static final boolean isValidEmail(CharSequence target) {
	    if (target == null) {
	        return false;
	    } else {
	        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
	    }
	}
	
	/**
	 * Encodes a bitmap as PNG and then as Base64 with line wrapping. PNG is lossless, so the
	 * quality argument of 100 has no effect.
	 */
	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}

	// sends the invoice notice by SMS and shows the sent / delivered status as toasts
	private void sendSMS(String phoneNumber, String message) {
		String smsText = getResources().getString(R.string.invoicemail) + " " + emailto;
		String sentAction = getResources().getString(R.string.smssent1);
		String deliveredAction = getResources().getString(R.string.smsdelivered1);
		PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, new Intent(sentAction), 0);
		PendingIntent deliveredIntent = PendingIntent.getBroadcast(this, 0, new Intent(deliveredAction), 0);
		registerReceiver(new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				int resultCode = getResultCode();
				if (resultCode != Activity.RESULT_OK) {
					switch (resultCode) {
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						Toast.makeText(getBaseContext(), R.string.genericfailure, Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_RADIO_OFF:
						Toast.makeText(getBaseContext(), R.string.radiooff, Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_NULL_PDU:
						Toast.makeText(getBaseContext(), R.string.nullpdu, Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_NO_SERVICE:
						Toast.makeText(getBaseContext(), R.string.noservice, Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}
				} else {
					Toast.makeText(getBaseContext(), R.string.smssent, Toast.LENGTH_SHORT).show();
				}
			}
		}, new IntentFilter(sentAction));
		registerReceiver(new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Toast.makeText(getBaseContext(), R.string.smsdelivered, Toast.LENGTH_SHORT).show();
					break;
				case Activity.RESULT_CANCELED:
					Toast.makeText(getBaseContext(), R.string.smsnotdelivered, Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		}, new IntentFilter(deliveredAction));
		SmsManager.getDefault().sendTextMessage(phoneNumber, null, smsText, sentIntent, deliveredIntent);
	}

	/**
	 * Recomputes the grand total from the subtotal, shipping, discount and up to three tax rates,
	 * and shows it. While the subtotal is zero nothing changes, so a form without lines keeps its
	 * last grand total.
	 */
	public void calgrandtotal() {
		System.out.println("calgrandtotal Subtotal :" + Subtotal);
		if (Subtotal.floatValue() != 0.0) {
			String discount;
			// Empty discount and shipping count as 0, and typed commas become points before
			// parsing.
			if (eddiscounttotal.getText().toString().trim().isEmpty()) {
				discount = "0";
			} else {
				discount = eddiscounttotal.getText().toString().trim().replace(",", ".");
			}
			String shipping;
			if (edshiptotal.getText().toString().trim().isEmpty()) {
				shipping = "0";
			} else {
				shipping = edshiptotal.getText().toString().trim().replace(",", ".");
			}
			if (edsalestax.getText().toString().trim().isEmpty()
					&& edsalestax2.getText().toString().trim().isEmpty()
					&& edsalestax3.getText().toString().trim().isEmpty()) {
				// With no tax rates entered, the total is subtotal plus shipping minus discount,
				// for example 280 + 20 − 8 = 292.
				Float total = Subtotal + Float.valueOf(shipping) - Float.valueOf(discount);
				grandtotal = Float.toString(total.floatValue());
				Grandtotal.setText(FormatList.numberformat(String.valueOf(total), invformat, thoushand, place));
				System.out.println("calgrandtotal 2 :" + total);
			} else {
				// only taxes that are not inclusive are added on top of the subtotal
				float tax1 = inclusive.equals("false") && !edsalestax.getText().toString().trim().isEmpty()
						? Subtotal.floatValue()
								* Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")).floatValue() / 100.0F
						: 0.0F;
				// inclusive2 and inclusive3 must be non-null preference strings, because equals is
				// called on them.
				float tax2 = inclusive2.equals("false") && !edsalestax2.getText().toString().trim().isEmpty()
						? Subtotal.floatValue()
								* Float.valueOf(edsalestax2.getText().toString().trim().replace(",", ".")).floatValue() / 100.0F
						: 0.0F;
				float tax3 = inclusive3.equals("false") && !edsalestax3.getText().toString().trim().isEmpty()
						? Subtotal.floatValue()
								* Float.valueOf(edsalestax3.getText().toString().trim().replace(",", ".")).floatValue() / 100.0F
						: 0.0F;
				// Example: subtotal 280, first tax 10 (not inclusive), second tax 5 (inclusive),
				// shipping 20 and discount 8 give 28 + 0 + 280 + 20 − 8 = 320.
				float total = tax1 + tax2 + tax3 + Subtotal + Float.valueOf(shipping) - Float.valueOf(discount);
				Grandtotal.setText(FormatList.numberformat(String.valueOf(total), invformat, thoushand, place));
				grandtotal = Float.toString(total);
				System.out.println("calgrandtotal 3 :" + total);
			}
		}
	}

	// collects the form values, saves the order and then sends the product data
	public void saveimg_calc() {
		// Runs first, so grandtotal includes shipping, discount and the non-inclusive taxes before
		// it is saved.
		calgrandtotal();
		subject = edsubject.getText().toString().trim();
		stage = stagespin.getSelectedItem().toString();
		// The workflow placeholder is saved as the processing label, and the term placeholder is
		// saved as an empty term.
		if (stage.equals(getResources().getString(R.string.selectworkflow))) {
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
		discription = edterm.getText().toString().trim();
		// Tax rates are kept with points for storage.
		salestax = edsalestax.getText().toString().trim().replace(",", ".");
		salestax2 = edsalestax2.getText().toString().trim().replace(",", ".");
		salestax3 = edsalestax3.getText().toString().trim().replace(",", ".");
		// shipadd to shipzipcode take their values from the edt_billingadd, edt_city, edt_country,
		// edt_state and edt_zipcode boxes.
		shipadd = getEdt_billaddress.getText().toString().trim();
		shipcity = getEdt_city.getText().toString().trim();
		shipcountry = getEdt_country.getText().toString().trim();
		shipstate = getEdt_state.getText().toString().trim();
		shipzipcode = getEdt_zipcode.getText().toString().trim();
		cusid = app.getCustomerID();
		// Looks the currency value up again from the selected icon, so a change made after the
		// last spinner event is still saved.
		currencyname = currencySpinner.getSelectedItem().toString();
		Cursor currencyCursor = dataBaseHandler.getCurrencyValue(currencyname);
		if (currencyCursor.getCount() != 0) {
			currencyvalue = currencyCursor.getString(currencyCursor.getColumnIndex("CurValue"));
		}
		String taxText = edsalestax.getText().toString().trim();
		if (!taxText.isEmpty()) {
			// The tax amount is the subtotal in taxamt times the first rate, for example 280 × 10
			// / 100 = 28.0; with no rate it is "0.00".
			totTaxAmunt = String.valueOf(taxamt * Float.valueOf(taxText.trim().replace(",", ".")).floatValue()
					/ 100.0F);
		} else {
			totTaxAmunt = "0.00";
		}
		if (!edshiptotal.getText().toString().trim().isEmpty()) {
			shiptotal = edshiptotal.getText().toString().trim().replace(",", ".");
		} else {
			shiptotal = "0.00";
		}
		if (!eddiscounttotal.getText().toString().trim().isEmpty()) {
			discountmain = eddiscounttotal.getText().toString().trim().replace(",", ".");
		} else {
			discountmain = "0.00";
		}
		Quotesavetask quotesavetask = new Quotesavetask();
		try {
			// get() blocks until doInBackground has inserted the order. onPreExecute already ran
			// inside execute, and onPostExecute is posted to the main thread, so it runs only
			// after this click handler returns; productData below therefore runs before the mail
			// dialog or the form reset. The argument order matters: doInBackground reads index 4
			// (subtotal), 5 (first tax rate), 6 (grand total), 7 (discount) and 9 (terms text).
			quotesavetask.execute(subject, stage, cusid, term, stsubtotal, salestax, grandtotal,
					discountmain, shiptotal, discription).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Inserts the item rows for the order just saved and builds their JSON.
		productData();
	}


    /**
     * Handles the vendor-edit shortcut and the save icon. Before the switch it loads the company
     * name, email and zip code for the current customer id. Save checks that a line was added, a
     * vendor chosen and the first tax is at most 100; it then requires a vendor company and a PO
     * number and opens the save dialog.
     */
    @Override

    public void onClick(View v)
    {

        cusid = app.getCustomerID();

        Cursor c2 = dataBaseHandler.getCustomerValue(cusid);
        if(c2.getCount() != 0)
        {
            cusName = c2.getString(c2.getColumnIndex("CompanyName"));
            cusEmail = c2.getString(c2.getColumnIndex("CEmail"));
            cusZipcode = c2.getString(c2.getColumnIndex("BillingZipCode"));
        }
        switch (v.getId()) {

            case R.id.moreoption:
                break;

            case R.id.sendttoVedit:
                // Adding a vendor needs a connection. VenderEdit is opened in insert mode with the
                // same extras the list screens pass.
                if (isOnline()) {
                    app.setLists(false);
                    Intent vendorEdit = new Intent(v.getContext(), VenderEdit.class);
                    vendorEdit.putExtra("addnew", "insert");
                    vendorEdit.putExtra("fromquote", "1");
                    vendorEdit.putExtra("editform", "0");
                    vendorEdit.putExtra("redirect", "no");
                    vendorEdit.putExtra("action", "INSERT");
                    vendorEdit.putExtra("scancode", "0");
                    startActivity(vendorEdit);

                } else {
                    Toast.makeText(this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.saveimg:

                String EnteredTax = edsalestax.getText().toString().trim();

                // The first tax is parsed before the checks so the 100 limit can apply; an empty
                // field leaves taxValue at its earlier value.
                if (!EnteredTax.equals("")) {
                    taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",", "."));
                }

                // "xyz" marks that products were chosen, "800000" that no vendor was chosen
                if (((productval == "xyz") & (vid != "800000")) && (taxValue <= 100))
                {
                    // Vendor company and PO number are required; when either is missing, the
                    // fields get inline errors below.
                    if (edt_veCoompany.getText().toString().length() != 0
                            && edponumber.getText().toString().length() != 0)
                    {

                        // The store and vendor boxes are read back into the fields that
                        // Quotesavetask and QuoteMailTask send, so edits in those boxes override
                        // the values loaded from settings and MyApp.
                        ponumber = edponumber.getText().toString().trim();
                        storeNm = storeCompany.getText().toString().trim();
                        emailid = storeEmail.getText().toString().trim();
                        street = storeAddress.getText().toString().trim();
                        city = storeCity.getText().toString().trim();
                        country = storeCountry.getText().toString().trim();
                        zipCode = storeZip.getText().toString().trim();
                        state = storeState.getText().toString().trim();

                        vCompany = edt_veCoompany.getText().toString().trim();
                        vaddress = edt_veaddress.getText().toString().trim();
                        vemail = edt_vemail.getText().toString().trim();
                        vcity = edt_vcity.getEditableText().toString().trim();
                        vstate = edt_vstate.getEditableText().toString().trim();
                        vcountry = edt_vcountry.getText().toString().trim();
                        vzip = edt_vzip.getText().toString().trim();
                        vphone = vendor_edtphn.getText().toString().trim();

                        if (ProductCode.length == 0) {
                            productval = "xy";
                        }

                        // The second and third rates are parsed here for the later checks; with an
                        // empty field the earlier value stays.
                        String EnteredTax2 = edsalestax2.getText().toString().trim();
                        String EnteredTax3 = edsalestax3.getText().toString().trim();

                        if (!EnteredTax.equals("")) {
                            taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",", "."));
                        }
                        if (!EnteredTax2.equals("")) {
                            taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",", "."));
                        }
                        if (!EnteredTax3.equals("")) {
                            taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",", "."));
                        }

                        Log.e("Tax Value is", "Tax Value" + taxValue);

                        // Save dialog with three choices: save, save and mail, or cancel.
                        final Dialog dialogoption = new Dialog(this);
                        dialogoption.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
                        dialogoption.setContentView(R.layout.dialog_save_purchaseorder);
                        dialogoption.setTitle(R.string.PurchaseOrder);

                        final Button saveonly = (Button) dialogoption.findViewById(R.id.saveonly);
                        final Button savemailclr = (Button) dialogoption.findViewById(R.id.savemail);
                        Button cancelestimate = (Button) dialogoption.findViewById(R.id.cancelestimate);

                        saveonly.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    // paramaction "Insert" makes Quotesavetask.onPostExecute skip
                                    // the mail dialog and go to the reset.
                                    paramaction = "Insert";
                                    statusSaveAction = false;
                                    saveimg_calc();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                        savemailclr.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // paramaction is set after saveimg_calc returns. That still
                                // happens before onPostExecute, because the callback is posted to
                                // the main thread and runs after this handler, so the mail dialog
                                // opens.
                                statusSaveAction = false;
                                saveimg_calc();
                                paramaction = "SaveAndMail";
                            }
                        });

                        cancelestimate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                statusSaveAction = false;
                                dialogoption.dismiss();
                            }
                        });

                        dialogoption.show();

                    } else {

                        // A missing company gets both an inline error and a toast; a missing PO
                        // number gets only an inline error.
                        if (edt_veCoompany.getText().toString().length() == 0) {
                            edt_veCoompany.setError("Comapny name is required!");
                            Toast.makeText(getApplicationContext(), "Vendor Name required", Toast.LENGTH_LONG).show();

                        } else {
                            vCompany = edt_veCoompany.getText().toString().trim();
                        }

                        if (edponumber.getText().toString().length() == 0) {
                            edponumber.setError("Po name is required!");
                        } else {
                            ponumber = edponumber.getText().toString().trim();
                        }
                    }
                } else {

                    System.out.println("productval" + productval);
                    System.out.println("cusval" + cusval);
                    // Each failed combination gets its own toast; the tax messages are reached
                    // only when the line and vendor conditions hold.
                    if ((productval == "xyz") & (vid == "800000")) {
                        Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                        s1.smoothScrollTo(0, 0);
                    }
                    else if ((productval != "xyz") & (vid != "800000")) {
                        Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                    }
                    else if ((productval != "xyz") & (vid == "800000")) {
                        Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                    }
                    else if (taxValue > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                    else if (taxValue2 > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                    else if (taxValue3 > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                    if (proval == "bnb") {
                        proval = "";
                    }

                }
                break;

        }
    }

    private void updateLabel11()
    {
        System.out.println("155");
        SimpleDateFormat sdf4 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar cl = (Calendar) Calendar.getInstance().clone();
        cl.add(Calendar.DAY_OF_YEAR, 1);
        strdate.setText(sdf4.format(cl.getTime()));
    }

    private void updateLabel1()
    {
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 2);
        enddate.setText(sdf1.format(c.getTime()));
    }

    private void updateLabel2()
    {
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strdate.setText(sdf2.format(myCalendar.getTime()));
    }

    private void updateLabel3()
    {
        SimpleDateFormat sdf3 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        enddate.setText(sdf3.format(myCalendar1.getTime()));
    }

    /**
     * Writes one item row per product line of the order just saved and updates stock. Service,
     * time and expense lines and empty slots are skipped. Each row takes the order id from
     * getPOValue and the measurement from the product's master row. After the loop, PODataMail
     * builds the item JSON for that id; with no product lines the id stays empty and no JSON is
     * built.
     */
    public void productData()
    {
        try
        {
            String prodId = "";
            for (int i = 0; i < ProductCode.length; i++)
            {
                if ((ProductCode[i] != null) && (ProductCode[i] != "Service") && (ProductCode[i] != "Time") && (ProductCode[i] != "Expense"))
                {
                    // The order id comes from getPOValue's row, read after Quotesavetask's insert
                    // has completed.
                    Cursor c3 = dataBaseHandler.getPOValue();
                    if (c3.getCount() != 0)
                    {
                        prodId = c3.getString(c3.getColumnIndex("Autoid"));
                    }

                    // costPrice, inventory, stock and meaurement keep the previous line's values
                    // when the product id has no master row.
                    Cursor pro = dataBaseHandler.getProductValue(Productid[i]);
                    if (pro.getCount() != 0)
                    {
                        costPrice = pro.getString(pro.getColumnIndex("CostPrice"));
                        inventory = pro.getString(pro.getColumnIndex("Inventory"));
                        stock = pro.getString(pro.getColumnIndex("Stock"));
                        meaurement = pro.getString(pro.getColumnIndex("MeasureMent"));
                    }

                    System.out.println("QotId product:" + prodId);

                    Long result = dataBaseHandler.insertIntoProductsItemsTable(prodId, Productid[i], Productprice[i], Quantity[i], ProductTax[i],
                            ProductName[i], ProductCode[i], Producttotal[i], "false", "", "N", "O", meaurement);

                    // InvtUpdate reads the product id and quantity from invproid and invqty, so
                    // both are set right before the call.
                    invproid = Productid[i].toString();
                    invqty = Quantity[i].toString();
                    InvtUpdate();
                    System.out.println("result :" + result);
                }
            }

            PODataMail(prodId);


        }
        catch (Exception e)
        {
            // Any failure ends the loop; rows already inserted stay.
            e.printStackTrace();
        }
    }

    /**
     * Writes the service, time and expense lines to the expense table under the latest sales quote
     * id, and links the originating expense to it. The service lists are rebuilt from the line
     * arrays by code and typed S, T or E; rows typed E are skipped when inserting. Finally
     * serviceAndTimeDataMail builds the Services JSON for the same id.
     */
    public void serviceAndTimeData()
    {
        Cursor c1 = dataBaseHandler.getSalesQuotesValue();
        String QotId = "";
        if (c1.getCount() != 0)
        {
            QotId = c1.getString(c1.getColumnIndex("QuoteID"));
        }

        System.out.println("expense QotId :" + QotId);
        // expenses is checked rather than expense, because onRestart clears expense after adding
        // the expense line.
        if(expenses.equals("Expense"))
        {
            Long result1 = dataBaseHandler.UpdateExpensemaster(expid, QotId);
            System.out.println("expense result2 :" + result1);
        }

        servicename = new ArrayList<String>();
        serviceamount=new ArrayList<String>();
        serviceqty=new ArrayList<String>();
        servicetax=new ArrayList<String>();
        servicetotalamount=new ArrayList<String>();
        servicetype=new ArrayList<String>();

        for(int i=0;i<ProductCode.length;i++)
        {

            if (ProductCode[i].equals("Service"))
            {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("S");
            }
            else if ( ProductCode[i].equals("Time"))
            {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("T");
            }
            else if (ProductCode[i].equals("Expense"))
            {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("E");
            }
        }
        System.out.println("serviceAndTimeData :");
        String[] arrayContacts = new String[servicename.size()];
        servicename.toArray(arrayContacts);

        String[] arrayservicetax = new String[servicetax.size()];
        servicetax.toArray(arrayservicetax);

        String[] arrayserviceamount = new String[serviceamount.size()];
        serviceamount.toArray(arrayserviceamount);

        String[] arrayserviceqty = new String[serviceqty.size()];
        serviceqty.toArray(arrayserviceqty);

        String[] arrayservicetotalamount = new String[servicetotalamount.size()];
        servicetotalamount.toArray(arrayservicetotalamount);

        String[] arrayservicetype = new String[servicetype.size()];
        servicetype.toArray(arrayservicetype);

        System.out.println("serviceAndTimeData QotId :" + QotId);
        for(int j=0;j<arrayContacts.length;j++)
        {
            if(arrayContacts[j] != null)
            {
                // Dates are stored as MM/dd/yyyy; with the dd/MM/yyyy preference the shown date is
                // converted back through FormatList.dateformat1.
                if(dateformat.equals("dd/MM/yyyy"))
                {
                    CreateDate = FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
                }
                else
                {
                    CreateDate = edpaydate.getText().toString().trim();
                }

                System.out.println("defDate :" + defDate);
                System.out.println("CreateDate :" + CreateDate);
                try
                {
                    cusid = app.getCustomerID();
                    String productPrice = arrayserviceamount[j];
                    String productName = arrayContacts[j];
                    String productQty = arrayserviceqty[j];
                    String productType = arrayservicetype[j];
                    String productTax = arrayservicetax[j];
                    String productAmt = arrayservicetotalamount[j];

                    System.out.println("Type :" + productType);
                    if(!productType.equals("E"))
                    {
                        // Each row carries the line's price, quantity, type, tax and total, with
                        // the current user and defDate as creator and dates.
                        Long result = dataBaseHandler.insertIntoExpenseTable(store, productPrice, CreateDate, cusid, productName,
                                notes, "0", user, defDate, user, defDate, "1", QotId, productQty, productType, "false",
                                "N", "O", "", productTax, productAmt, "", "", "", "", "", "");
                        System.out.println("result :" + result);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }

        serviceAndTimeDataMail(QotId);

    }

    /**
     * Builds one text record per saved item of the given order into Products, as "$"-separated
     * Key:Value pairs ending with "|". Item values come from the order's item rows; description,
     * dates, stock and ids come from the product master, and the image path from the product image
     * table. An empty id does nothing.
     */
    public void productDataMail(String prodId)
    {
        if (!prodId.equals(""))
        {
            Cursor c2 = dataBaseHandler.getPOProductsValue(prodId);
            if (c2.getCount() != 0)
            {
                for (int j = 0; j < c2.getCount(); j++)
                {
                    String productId = c2.getString(c2.getColumnIndex("ProductID"));

                    // Master values are kept in fields, so an item whose product has no master row
                    // repeats the previous item's values.
                    Cursor proData = dataBaseHandler.getProductValue(productId);
                    if (proData.getCount() != 0) {
                        pdescription = proData.getString(proData.getColumnIndex("Description"));
                        createdDate = proData.getString(proData.getColumnIndex("CreatedDate"));

                        modifiedDate = proData.getString(proData.getColumnIndex("ModifiedDate"));
                        Stock = proData.getString(proData.getColumnIndex("Stock"));

                        Inventory = proData.getString(proData.getColumnIndex("Inventory"));
                        prodSyncId = proData.getString(proData.getColumnIndex("ProdSyncId"));

                        procode = proData.getString(proData.getColumnIndex("ProductCode"));
                        actualProductPrice = proData.getString(proData.getColumnIndex("ProductPrice"));

                        VendorID = proData.getString(proData.getColumnIndex("VendorID"));
                        if(VendorID == null)
                        {
                            VendorID = "";
                        }
                    }

                    System.out.println("productData prodId :"+ productId);

                    Cursor c = dataBaseHandler.getProductImgValue(productId);
                    if (c.getCount() != 0)
                    {
                        prodimage = c.getString(c.getColumnIndex("Images"));
                        Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                    }
                    else
                    {
                        // Without an image row, the record carries the text null for
                        // ProductImagePath.
                        prodimage = null;
                    }

                    String finalProduct = "POID:" + prodId + "$ProductCode:" + c2.getString(c2.getColumnIndex("ProductCode")) + "$ProductName:" + c2.getString(c2.getColumnIndex("ProductName")) + "$ProductPrice:" + c2.getString(c2.getColumnIndex("ProductPrice")) + "$CostPrice:" + c2.getString(c2.getColumnIndex("CostPrice")) + "$Qty:"
                            + c2.getString(c2.getColumnIndex("Qty")) +
                            "POItemID:" + c2.getString(c2.getColumnIndex("POItemID")) + "$ProductID:" +  c2.getString(c2.getColumnIndex("ProductID")) +
                            "$Discount:" + c2.getString(c2.getColumnIndex("Discount")) + "$IsDeleted:" + c2.getString(c2.getColumnIndex("IsDeleted")) +
                            "$Markup:" +c2.getString(c2.getColumnIndex("Markup")) + "$QPSyncId:" +
                            c2.getString(c2.getColumnIndex("QPSyncId")) + "$Tax:" +
                            c2.getString(c2.getColumnIndex("Tax")) + "$PDescription:" +
                            pdescription + "$CreatedDate:" + createdDate + "$ModifiedDate:" +
                            modifiedDate + "$Stock:" + Stock + "$AllowInventory:" + Inventory + "$ProdSyncId:" + prodSyncId + "$ProductAmount:" + c2.getString(c2.getColumnIndex("TotatAmnt")) + "$ProductImagePath:" + prodimage + "$ActualProductPrice:" + actualProductPrice + "$VendorID:" + VendorID
                            + "|";

                    Products[j] = finalProduct ;
                    Log.e("PQID IS ::: ",  "UUU  " + c2.getString(c2.getColumnIndex("QPSyncId")));
                    Log.e("finalProduct is:", "finalProduct::: " + Products[j]);
                    // The loop advances the cursor itself, one row per item, starting from the row
                    // the cursor was returned on.
                    c2.moveToNext();
                }
            }
        }
    }

    /**
     * Builds finalcustom, the custom field JSON of the latest sales quote, as
     * {"SalesQuotesCustomFields":[...]}. Each row becomes an object holding only its non-empty
     * Field1 to Field4 and Field1Value to Field4Value entries, for example
     * {"Field1":"Color","Field1Value":"Red"}. finalcustom is rewritten after every row, so after
     * the loop it holds every appended row; without a quote id it is left unchanged.
     */
    public void customjsonMail()
    {
        String PRID = "";
        Cursor c2 = dataBaseHandler.getSalesQuotesValue();
        if (c2.getCount() != 0)
        {
            PRID = c2.getString(c2.getColumnIndex("QuoteID"));
        }

        if (!PRID.equals(""))
        {
            // Reset before the rows are read, so a quote without custom rows leaves it empty.
            finalcustom = "";
            JSONArray jarray = new JSONArray();
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Cursor c1 = dataBaseHandler.getCustomFValue(PRID);
            if (c1.getCount() != 0)
            {
                for (int i =0;i<c1.getCount();i++)
                {
                    JSONObject customob = new JSONObject();

                    try
                    {
                        String field1 = c1.getString(c1.getColumnIndex("Field1"));
                        if (!field1.equals(""))
                        {
                            customob.put("Field1", c1.getString(c1.getColumnIndex("Field1")));
                        }

                        String field2 = c1.getString(c1.getColumnIndex("Field2"));
                        if (!field2.equals(""))
                        {
                            customob.put("Field2", c1.getString(c1.getColumnIndex("Field2")));
                        }

                        String field3 = c1.getString(c1.getColumnIndex("Field3"));
                        if (!field3.equals(""))
                        {
                            customob.put("Field3", c1.getString(c1.getColumnIndex("Field3")));
                        }

                        String field4 = c1.getString(c1.getColumnIndex("Field4"));
                        if (!field4.equals(""))
                        {
                            customob.put("Field4", c1.getString(c1.getColumnIndex("Field4")));
                        }

                        String field1Value = c1.getString(c1.getColumnIndex("Field1Value"));
                        if (!field1Value.equals(""))
                        {
                            customob.put("Field1Value", c1.getString(c1.getColumnIndex("Field1Value")));
                        }

                        String field2Value = c1.getString(c1.getColumnIndex("Field2Value"));
                        if (!field2Value.equals(""))
                        {
                            customob.put("Field2Value", c1.getString(c1.getColumnIndex("Field2Value")));
                        }

                        String field3Value = c1.getString(c1.getColumnIndex("Field3Value"));
                        if (!field3Value.equals(""))
                        {
                            customob.put("Field3Value", c1.getString(c1.getColumnIndex("Field3Value")));
                        }

                        String field4Value = c1.getString(c1.getColumnIndex("Field4Value"));
                        if (!field4Value.equals(""))
                        {
                            customob.put("Field4Value", c1.getString(c1.getColumnIndex("Field4Value")));
                        }

                        // a row is added only when at least one of its fields is filled
                        if (!((field1.equals("")) & (field2.equals("")) & (field3.equals("")) & (field4.equals(""))& (field1Value.equals("")) & (field2Value.equals(""))
                                & (field3Value.equals("")) & (field4Value.equals(""))))
                        {
                            JSONObject json = new JSONObject();
                            jarray.put(customob);
                            json.put("SalesQuotesCustomFields", jarray);
                            finalcustom = json.toString();

                            System.out.println("service and time");
                        }
                        else
                        {
                            JSONObject json = new JSONObject();
                            json.put("SalesQuotesCustomFields", jarray);
                            finalcustom = json.toString();

                            System.out.println("service and time");
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    c1.moveToNext();
                }
            }
        }
    }

    /**
     * Builds finalservice, the {"Services":[...]} JSON of the expense rows stored under the given
     * quote id. Time rows get notes such as "1.5 hrs @ 40", built from quantity and amount; other
     * rows use their category as notes. An empty id leaves finalservice unchanged.
     */
    public void serviceAndTimeDataMail(String quoteID) {
        if (!quoteID.equals("")) {
            String serviceid = quoteID;
            Cursor expenseCursor = dataBaseHandler.getExpenseMasterValue(serviceid);
            JSONArray jService = new JSONArray();
            if (expenseCursor.getCount() != 0) {
                for (int i = 0; i < expenseCursor.getCount(); i++) {
                    JSONObject jExpense = new JSONObject();
                    try {
                        jExpense.put("ExpenseID", expenseCursor.getString(expenseCursor.getColumnIndex("ExpenseID")));
                        jExpense.put("StoreID", store);
                        jExpense.put("Amount", expenseCursor.getString(expenseCursor.getColumnIndex("Amount")));
                        jExpense.put("Category", expenseCursor.getString(expenseCursor.getColumnIndex("Category")));

                        String type = expenseCursor.getString(expenseCursor.getColumnIndex("Type"));
                        if (type.equals("T")) {
                            jExpense.put("Notes", expenseCursor.getString(expenseCursor.getColumnIndex("Qty")) + " hrs @ " + expenseCursor.getString(expenseCursor.getColumnIndex("Amount")));
                        } else {
                            jExpense.put("Notes", expenseCursor.getString(expenseCursor.getColumnIndex("Category")));
                        }
                        jExpense.put("QuoteID", serviceid);
                        jExpense.put("Type", expenseCursor.getString(expenseCursor.getColumnIndex("Type")));

                        jExpense.put("ExpenseDate", expenseCursor.getString(expenseCursor.getColumnIndex("ExpenseDate")));
                        jExpense.put("CreatedBy", expenseCursor.getString(expenseCursor.getColumnIndex("CreatedBy")));
                        jExpense.put("CreatedDate", expenseCursor.getString(expenseCursor.getColumnIndex("CreatedDate")));
                        jExpense.put("ModifiedDate", expenseCursor.getString(expenseCursor.getColumnIndex("ModifiedDate")));
                        jExpense.put("Qty", expenseCursor.getString(expenseCursor.getColumnIndex("Qty")));
                        jExpense.put("IsDeleted", expenseCursor.getString(expenseCursor.getColumnIndex("IsDeleted")));
                        jExpense.put("ExpSyncId", expenseCursor.getString(expenseCursor.getColumnIndex("ExpSyncId")));
                        jExpense.put("Tax", expenseCursor.getString(expenseCursor.getColumnIndex("Tax")));
                        try {
                            float tot = 0, tax_amnt;
                            String tax = expenseCursor.getString(expenseCursor.getColumnIndex("Tax"));
                            // TotalAmount is amount times quantity plus the tax taken on the
                            // amount; for example, amount 40, quantity 1.5 and tax 10 give 60 + 4
                            // = 64. Without a tax it is amount times quantity, and a parse failure
                            // leaves TotalAmount out of that row.
                            if (!tax.equals("")) {
                                tax_amnt = (Float.valueOf(expenseCursor.getString(expenseCursor.getColumnIndex("Amount")))
                                        * Float.valueOf(expenseCursor.getString(expenseCursor.getColumnIndex("Tax"))) / 100);
                                tot = Float.valueOf(expenseCursor.getString(expenseCursor.getColumnIndex("Amount")))
                                        * Float.valueOf(expenseCursor.getString(expenseCursor.getColumnIndex("Qty"))) + tax_amnt;
                            } else {
                                tot = Float.valueOf(expenseCursor.getString(expenseCursor.getColumnIndex("Amount")))
                                        * Float.valueOf(expenseCursor.getString(expenseCursor.getColumnIndex("Qty")));


                            }

                            jExpense.put("TotalAmount", String.valueOf(tot));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jExpense.put("Status", expenseCursor.getString(expenseCursor.getColumnIndex("Status")));
                        jExpense.put("CustomerID", expenseCursor.getString(expenseCursor.getColumnIndex("CustomerID")));

                        jService.put(jExpense);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    expenseCursor.moveToNext();
                }
            }
            JSONObject jSerivceandtime = new JSONObject();
            try {
                System.out.println(jService);
                jSerivceandtime.put("Services", jService);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finalservice = jSerivceandtime.toString();
            System.out.println("service and time");
        }
    }

	/**
	 * Builds taxservice, the {"Taxes":[...]} JSON of the latest sales quote. Each row carries the
	 * three tax names and rates, with an empty rate sent as "0.00", the inclusive flags sent as
	 * "1" for "true" and "0" otherwise, and the tax type.
	 */
	public void taxData()
    {
        Log.e("taxData","taxData");

        String quoteID="";
        Cursor tocursor=dataBaseHandler.getSalesQuotesValue();

        if(tocursor.getCount()!=0){
            quoteID=tocursor.getString(tocursor.getColumnIndex("QuoteID"));
        }

        Cursor SqCursor=dataBaseHandler.getSalesQuotesValue(quoteID);
        JSONArray jTaxes = new JSONArray();
        if (SqCursor.getCount() != 0) {
            for (int i = 0; i < SqCursor.getCount(); i++) {
                JSONObject jExpense = new JSONObject();
                try {
                    jExpense.put("TaxName1",SqCursor.getString(SqCursor.getColumnIndex("TaxName")));

                    String taxamt1 = SqCursor.getString(SqCursor.getColumnIndex("SalesTax"));
                    if (taxamt1.isEmpty()) {
                        jExpense.put("Tax1", "0.00");
                    } else {
                        jExpense.put("Tax1", taxamt1);
                    }

                    if(SqCursor.getString(SqCursor.getColumnIndex("Inclusive")).equals("true")){
                        jExpense.put("Inclusive", "1");
                    }else{
                        jExpense.put("Inclusive", "0");
                    }

                    jExpense.put("TaxName2",SqCursor.getString(SqCursor.getColumnIndex("TaxName2")));

                    String taxamt2 = SqCursor.getString(SqCursor.getColumnIndex("Tax2"));
                    if (taxamt2.isEmpty()) {
                        jExpense.put("Tax2", "0.00");
                    } else {
                        jExpense.put("Tax2", taxamt2);
                    }

                    if(SqCursor.getString(SqCursor.getColumnIndex("Inclusive2")).equals("true")){
                        jExpense.put("Inclusive2", "1");
                    }else{
                        jExpense.put("Inclusive2", "0");
                    }

                    jExpense.put("TaxName3",SqCursor.getString(SqCursor.getColumnIndex("TaxName3")));

                    String taxamt3 = SqCursor.getString(SqCursor.getColumnIndex("Tax3"));
                    if (taxamt3.isEmpty()) {
                        jExpense.put("Tax3", "0.00");
                    } else {
                        jExpense.put("Tax3", taxamt3);
                    }

                    if(SqCursor.getString(SqCursor.getColumnIndex("Inclusive3")).equals("true")){
                        jExpense.put("Inclusive3", "1");
                    }else{
                        jExpense.put("Inclusive3", "0");
                    }

                    jExpense.put("TaxType", SqCursor.getString(SqCursor.getColumnIndex("TaxType")));

                    jTaxes.put(jExpense);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SqCursor.moveToNext();
            }
        }
        JSONObject jtax = new JSONObject();
        try {
            System.out.println(jTaxes);
            jtax.put("Taxes", jTaxes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice=jtax.toString();
    }
	
	/**
	 * Builds paymentxml, the {"Payments":[...]} JSON of the payments recorded for the latest sales
	 * quote. IsDeleted "true" is sent as "1" and anything else as "0".
	 */
	public void paymentData()
    {
        Log.e("paymentData","paymentData");

        String quoteID="";
        Cursor tocursor=dataBaseHandler.getSalesQuotesValue();

        if(tocursor.getCount()!=0){
            quoteID=tocursor.getString(tocursor.getColumnIndex("QuoteID"));
        }

        Cursor SPcursor=dataBaseHandler.getSOPaymentsValue2(quoteID);
        JSONArray jPayment = new JSONArray();
        if (SPcursor.getCount() != 0) {
            for (int i = 0; i < SPcursor.getCount(); i++) {
                JSONObject jExpense = new JSONObject();
                try {
                    jExpense.put("PaymentAmount",SPcursor.getString(SPcursor.getColumnIndex("PaymentAmount")));

                    jExpense.put("PaymentMethod", SPcursor.getString(SPcursor.getColumnIndex("PaymentMethod")));

                    jExpense.put("PaymentDate", SPcursor.getString(SPcursor.getColumnIndex("PaymentDate")));

                    jExpense.put("Notes",SPcursor.getString(SPcursor.getColumnIndex("Notes")));

                    jExpense.put("CreatedDate",SPcursor.getString(SPcursor.getColumnIndex("CreatedDate")));

                    if(SPcursor.getString(SPcursor.getColumnIndex("IsDeleted")).equals("true")){
                        jExpense.put("IsDeleted", "1");
                    }else{
                        jExpense.put("IsDeleted", "0");
                    }

                    jPayment.put(jExpense);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SPcursor.moveToNext();
            }
        }
        JSONObject jpayment = new JSONObject();
        try {
            System.out.println(jPayment);
            jpayment.put("Payments", jPayment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml=jpayment.toString();
        System.out.println("Payment Data");
    }

    /**
     * Reads the login name before the mail dialog opens; the default is "user" when the key is
     * missing.
     */
    private void loadSavedPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        username = sp.getString("user", "user");
    }

    /**
     * Opens the edit dialog that matches the tapped line's code: service, time or product; expense
     * lines open no dialog. Each dialog either updates the parallel lists at pos or removes the
     * line from all seven, then calls calculate to redraw.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

        pos = i;
        if (ProductCode[pos].equals("Service")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.service_dialog_edit);
            dialogoption.setTitle(R.string.Service);

            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            final EditText taxname = (EditText) dialogoption.findViewById(R.id.service_tax);

            // Values are shown with invformat in place of the point and are parsed back after
            // commas are replaced.
            seramount.setText(Productprice[pos].replace(".", invformat));
            sername.setText(ProductName[pos]);
            taxname.setText(ProductTax[pos].replace(".", invformat));

            Button btndone = (Button) dialogoption.findViewById(R.id.doneservedit);
            Button btndelete = (Button) dialogoption.findViewById(R.id.deleteservedit);
            btndelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Deleting removes index pos from all seven lists, keeping them aligned before
                    // calculate copies them.
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);

                    dialogoption.dismiss();
                    calculate(view.getContext());
                }
            });

            btndone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    double tax = 0;
                    if (!taxname.getText().toString().trim().equalsIgnoreCase("")) {
                        tax = Double.parseDouble(taxname.getText().toString().replace(",", "."));
                    } else
                        tax = 0;
                    // A rate above 100 is refused, and so is an empty amount.
                    if (tax <= 100) {
						String amt = seramount.getText().toString().trim().replace(",", ".");
                        if (!amt.equals("")) {
                            productprice.set(pos, amt);
                            productname.set(pos,sername.getText().toString().trim());
                            // A rate of "0" or an empty rate stores the amount as the total and
                            // "0" as the tax; otherwise the total is the amount plus amount × rate
                            // / 100, so 200 at 15 gives 230.
                            if (!taxname.getText().toString().equals("") && !taxname.getText().toString().equals("0")) {
                                producttax.set(pos, taxname
                                        .getText().toString().replace(",", "."));
                                float tot = 0, tax_amnt;

                                tax_amnt = (Float.valueOf(amt)
                                        * Float
                                        .valueOf(taxname.getText().toString()
                                                .replace(",", "."))) / 100;
                                tot = Float.valueOf(amt) + tax_amnt;
                                producttotal.set(pos, String.valueOf(tot));
                            } else {
                                producttotal.set(pos, amt);
                                producttax.set(pos, "0");
                            }
                            calculate(view.getContext());
                            dialogoption.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }
                    } else if (tax > 100) {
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
            timeamount.setText(Productprice[pos].replace(".", invformat));
            timenotes.setText(ProductName[pos]);
            String hours_qty = Quantity[pos];

            // Split the stored hours into whole hours and the fractional part shown as minutes
            String[] lines = hours_qty.split("[,.]");
            String firstWord = lines[0];
            // The part after the separator becomes a fraction again and is turned into minutes:
            // "1.33" gives 0.33 × 60 = 19.8, shown as 20. Time quantities stored by this screen
            // come from String.valueOf(float), which always contains a point, so "2.0" shows 2
            // hours and 0 minutes.
            Float second_word = Float.parseFloat("." + lines[1].replace(",","."));
            Integer result = Math.round(second_word*60);
            Log.e("Minutes are after caclulateis:  ",""+result);
            minqty.setText(result.toString());

            Log.e("Quantity positionis;","DD"+Quantity[pos]);
            // Only the whole hours go back into the hours box; the minutes box holds the rest.
            timeqty.setText(firstWord.replace(".", invformat));

            Button btndone = (Button) dialogoption.findViewById(R.id.donetimeedit);
            Button btndelete = (Button) dialogoption.findViewById(R.id.deletetimeedit);
            btndelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);

                    dialogoption.dismiss();
                    calculate(view.getContext());
                }
            });

            btndone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    float what =0;
					float latestvalue = 0;
                    String amt = timeamount.getText().toString().trim().replace(",", ".");
                    String qty = timeqty.getText().toString().trim().replace(",", ".");
                    String qtyhrs = minqty.getText().toString().trim().replace(",", ".");

                    // A rate is required, plus at least one of hours or minutes.
                    if (amt.equals("") || (qty.isEmpty() && qtyhrs.isEmpty()) ) {
                        Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }else {

                        if(!minqty.getEditableText().toString().trim().isEmpty()){
                            what = Float.parseFloat(minqty.getEditableText().toString().trim().replace(",","."));
                        }else{
                            what = 0;
                        }

                        // Minutes converted to hours, rounded to two decimals
                        double round = (double) Math.round((double) (what/60) * 100) / 100;
                        latestvalue = (float) round;
                        Log.e("TimeHour quantity is: ",""+latestvalue);

                        Float finalQty;
                        // Example: 1 hour and 20 minutes give 0.33 + 1 = 1.33 hours, stored as
                        // "1.33".
                        if(!qty.isEmpty()){
                            finalQty = latestvalue + Float.valueOf(Float.parseFloat(qty));
                        }else{
                            finalQty = latestvalue + Float.valueOf(0);
                        }

                        String timeqnty = finalQty.toString();

                        Log.e("Update timeqnty", "timeqnty :" + timeqnty);
                        productprice.set(pos, amt);
                        productname.set(pos,timenotes.getText().toString().trim());
                        productqty.set(pos, timeqnty);
                        // The total is hours times rate, for example 1.33 × 40 = 53.2; time lines
                        // keep tax "0".
                        producttotal.set(pos, String.valueOf((Float.valueOf(timeqnty)) * (Float.valueOf(amt))));
                        producttax.set(pos, "0");
                        calculate(view.getContext());
                        dialogoption.dismiss();
                    }
                }
            });
            dialogoption.show();

        } else if (!ProductCode[pos].equals("Expense") && !ProductCode[pos].equals("Time") && !ProductCode[pos].equals("Service")) {
            final Dialog dialoginsert = new Dialog(this);
            dialoginsert.setContentView(R.layout.product_edit_dialog);
            dialoginsert.setTitle("Product");

            final EditText edproductqty = (EditText) dialoginsert.findViewById(R.id.product_dialogqty);
            final EditText protaxname = (EditText) dialoginsert.findViewById(R.id.service_tax);
            final EditText productPriceToChange = (EditText) dialoginsert.findViewById(R.id.pricechange);

            // The quantity is shown as stored; price and tax use invformat in place of the point.
            edproductqty.setText(Quantity[pos]);
            productPriceToChange.setText(Productprice[pos].replace(".", invformat));
            protaxname.setText(ProductTax[pos].replace(".", invformat));


            Button btndelete = (Button) dialoginsert.findViewById(R.id.delproductedit);
            Button btndone = (Button) dialoginsert.findViewById(R.id.doneproductedit);

            btndone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    double PE_amt = 0;
					if (!protaxname.getText().toString().trim()
							.equalsIgnoreCase("")) {
						Double.parseDouble(protaxname.getText()
								.toString().replace(",", "."));
					}
                    if (!productPriceToChange.getText().toString().trim().replace(",", ".").equalsIgnoreCase("")) {
                        PE_amt = Double.parseDouble(productPriceToChange.getText().toString().replace(",", "."));
                    } else
                    { PE_amt = 0;}

                    // An empty price, or a price of 0 or less, is refused; after that, an empty
                    // quantity is refused.
                    if(PE_amt>0){
                        String taxValue = protaxname.getText().toString().trim().replace(",", ".");
                        String qntyValue = edproductqty.getText().toString().trim();
                        String priceValue = productPriceToChange.getText().toString().trim().replace(",", ".");

                        if (edproductqty.getText().toString().trim().isEmpty()) {
                            Toast.makeText(getApplicationContext(), R.string.PleaseEnterQuantity, Toast.LENGTH_SHORT).show();
                        } else {
                            productqty.set(pos, qntyValue);
                            if (!protaxname.getText().toString().equals("") && !protaxname.getText().toString().equals("0")) {
                                producttax.set(pos,taxValue);
                                productprice.set(pos, priceValue);
                                float tot = (Float.valueOf(priceValue) * Float.valueOf(qntyValue))
                                        - Float.valueOf(taxValue);
                                System.out.println("item 123 :" + tot);
                                producttotal.set(pos, String.valueOf(tot));
                            } else {
                                // Without a tax entry (empty or "0"), the total is price times
                                // quantity, for example 12.5 × 4 = 50.0.
                                producttax.set(pos, "0");
                                productprice.set(pos, priceValue);
                                float tot1 = Float.valueOf(priceValue) * Float.valueOf(qntyValue);
                                System.out.println("item 1234 :" + tot1);
                                producttotal.set(pos, String.valueOf(tot1));
                            }
                            calculate(view.getContext());
                            dialoginsert.dismiss();
                        }
                    }else{
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Delete removes the line from all seven lists at pos.
            btndelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    producttotal.remove(pos);
                    productqty.remove(pos);
                    producttax.remove(pos);
                    productprice.remove(pos);
                    dialoginsert.dismiss();
                    calculate(view.getContext());
                }
            });
            dialoginsert.show();
        }
    }





    /**
     * Builds an SMTP session and a message, then hands the message to SendMailTask so the network
     * send happens off the main thread. Failures while building the message are only printed.
     */
    private void sendMail(String recepient, String subjects, String message) {

        Session session = createSessionObject();


        try {
            Message mimeMessage = createMessage(recepient,subjects,message, session);
            new SendMailTask().execute(mimeMessage);
        } catch (AddressException e) {
            e.printStackTrace();
        } catch (MessagingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain text message with a fixed sender and a fixed copy recipient; the recipient's address
     * also serves as its display name.
     */
    private Message createMessage(String email, String subject, String messageBody, Session session)
            throws MessagingException, UnsupportedEncodingException {


        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@salesdesk.example", "SalesDesk"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("cc@company.example", "cc@company.example"));
        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    /**
     * SMTP session with authentication and STARTTLS. Host, port and user come from system
     * properties with fallbacks, and the password comes from passwordmail; the Authenticator
     * supplies them whenever the transport asks.
     */
    private Session createSessionObject() {
        Properties properties = new Properties();
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
        properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));

        return Session.getInstance(properties, new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(System.getProperty("mail.smtp.user", "info@salesdesk.example"), passwordmail);
            }
        });
    }
    public static boolean isValid(String email)
    {



        String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);

        if (matcher.matches()) {
            return true;
        } else  return  false;}





    protected void sendSMS() {
        Log.i("Send SMS", "");
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);

        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address"  , new String ("123456"));
        smsIntent.putExtra("sms_body"  , "Thank you ");

        try {
            startActivity(smsIntent);
            Log.i("Finished sending SMS...", "");
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),
                    "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends one prepared message on a background thread. Send errors are printed, and no result
     * reaches the screen.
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

                // Only the first message passed to execute is sent.
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }



    /**
     * Reports a failed network call by mail. The body holds the store id, the user's email from
     * preferences and the exception text; QuoteMailTask calls this from its error paths.
     */
    public void mMail (String problem){

        eid = "android@company.example";

        String[] TO = {eid, "info@salesdesk.example"};
        eSubject = "SalesDesk";
        eMesage = "Sync Problem  from Store-ID: "+store+"\n"+"User email-id. is "+emailid+"\n"+"Problem on sync  : "+problem+"\n"+"SalesDesk Regards,"+"\n"+"SalesDesk Team"+"\n"+"www.salesdesk.example"+"\n";

        // Only eid is passed as the recipient; createMessage then adds the fixed copy address.
        sendMail(eid,eSubject,eMesage);

    }
    // Applies the language saved in the app settings

    public void setlang (){

        // The language code is read from the MyLang preferences file under key_name5; without it,
        // "en_us" is used as the locale string.
        SharedPreferences shlang = getApplicationContext().getSharedPreferences("MyLang", Context.MODE_PRIVATE);
        SharedPreferences.Editor editLang = shlang.edit();

        lang = shlang.getString("key_name5",null);

        if (lang!=null){
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            // updateConfiguration applies the locale to this activity's resources; views already
            // created keep their text until they are reloaded.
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
     * Fills the store fields and boxes from the settings row by column position (2 to 14). onClick
     * reads the boxes back before saving, so whatever the user changes there is what gets stored.
     */
    public void getstoreinfo(){

        try{
            Cursor getinfo = dataBaseHandler.getSettings(store);

            if(getinfo.getCount() != 0){

                emailId  = getinfo.getString(2);

                storeNm  = getinfo.getString(3);
                phoneNo  = getinfo.getString(4);
                Url      = getinfo.getString(5);
                street  = getinfo.getString(6);
                city    = getinfo.getString(7);
                state   = getinfo.getString(8);
                country = getinfo.getString(9);
                zipCode = getinfo.getString(10);
                taxName = getinfo.getString(12);

                curNm = getinfo.getString(14);

                storeCompany.setText(storeNm);
                // The email box shows emailid, the user email from preferences, while emailId
                // keeps the value of the settings column.
                storeEmail.setText(emailid);
                storeAddress.setText(street);
                storeCity.setText(city);
                storeCountry.setText(country);
                storeZip.setText(zipCode);
                storeState.setText(state);


            }

        }catch (Exception d){
            d.printStackTrace();
        }
    }


    public void sendmailReq(){


        QuoteMailTask q =   new QuoteMailTask();
        q.execute();
    }




    /**
     * Builds poxml, the {"PurchaseOrderItem":[...]} JSON of the items saved under the given order
     * id. Each item row is joined with its product master row for stock, sync id, code,
     * measurement and selling price. An empty id leaves poxml unchanged.
     */
    public void PODataMail(String getEditID){

        if (!getEditID.equals("")) {
            JSONArray jPOItems ;

            //...........................PurchaseOrderItem......................

            jPOItems = new JSONArray();
            Cursor getPoOrderItm  = dataBaseHandler.getPOProductsValue(""+getEditID);

            if(getPoOrderItm.getCount()  != 0){
                for(int i =0 ;i< getPoOrderItm.getCount();i++){

                    JSONObject jObj = new JSONObject();

                    String getpoItmID = getPoOrderItm.getString(getPoOrderItm.getColumnIndex("ProductID"));

                    Cursor getpros= dataBaseHandler.getProductValue(getpoItmID);


                    try {
                        // Master values live in fields, so an item whose product has no master row
                        // carries the previous item's values.
                        if(getpros.getCount() != 0){
                            pdescription = getpros.getString(getpros.getColumnIndex("Description"));
                            createdDate = getpros.getString(getpros.getColumnIndex("CreatedDate"));
                            modifiedDate = getpros.getString(getpros.getColumnIndex("ModifiedDate"));
                            Stock = getpros.getString(getpros.getColumnIndex("Stock"));
                            Inventory = getpros.getString(getpros.getColumnIndex("Inventory"));
                            prodSyncId = getpros.getString(getpros.getColumnIndex("ProdSyncId"));
                            procode = getpros.getString(getpros.getColumnIndex("ProductCode"));
                            actualProductPrice  = getpros.getString(getpros.getColumnIndex("ProductPrice"));
                            VendorID         = getpros.getString(getpros.getColumnIndex("VendorID"));
                            Measurement    = getpros.getString(getpros.getColumnIndex("MeasureMent"));
                            Measurement   = getpros.getString(getpros.getColumnIndex("MeasureMent"));

                            posellingprice = getpros.getString(getpros.getColumnIndex("SellingPrice"));

                            if(VendorID == null){
                                VendorID="";
                            }

                        }
                        // A missing selling price is sent as "0"
                        if (posellingprice == null || posellingprice.isEmpty()){
                            posellingprice = "0";
                        }




                        jObj.put("SellingPrice",posellingprice);
                        jObj.put("MeasureMent",Measurement);
                        jObj.put("ProductStock",Stock);
                        jObj.put("ProductSyncID",prodSyncId);
                        jObj.put("ProductCode",procode);
                        jObj.put("POID",""+getEditID);
                        jObj.put("POItemID",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("POItemID")));
                        jObj.put("ProductID",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("ProductID")));
                        jObj.put("ProductPrice",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("ProductPrice")));
                        jObj.put("Qty",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("Qty")));
                        jObj.put("Discount",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("Discount")));
                        jObj.put("ProductName",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("ProductName")));
                        jObj.put("PDescription",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("PDescription")));
                        jObj.put("TotalAmount",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("TotalAmount")));
                        jObj.put("IsDeleted",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("IsDeleted")));
                        jObj.put("POItemSyncID",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("POItemSyncID")));
                        jObj.put("SyncStatus",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("SyncStatus")));
                        jObj.put("SyncType",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("SyncType")));

                        jPOItems.put(jObj);

                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                    // The cursor is advanced manually, one row per item.
                    getPoOrderItm.moveToNext();
                }    // loop over purchase order items
            }

            JSONObject jsonPOItems = new JSONObject();
            try {
                System.out.println(jPOItems);
                jsonPOItems.put("PurchaseOrderItem", jPOItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
            poxml = jsonPOItems.toString();
            System.out.println("service and time");


        }
    }
    public void totalCalulation(){


    }

    /**
     * The toolbar's up arrow finishes the screen and clears the product staged in MyApp, like the
     * back key but without the redirect.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                app.setProductcode(null);
                app.setProductname(null);
                app.setProductnote(null);
                app.setProductprice(null);
                app.setProductid(null);
                app.setQuantity(null);
                app.setPoCosprice(null);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Adds an ordered quantity to stock when the order's status is "S". For a product with
     * inventory tracking ("true"), it records an ADD movement with the new final stock and sets
     * the product's stock to stock plus quantity. Example: stock 10 and quantity 5 give an ADD row
     * for 5 and a new stock of 15. Quantities are parsed as integers, so "1.5" throws, the catch
     * prints it, and the stock stays unchanged.
     */
    public void InvtUpdate(){

        try{
            // getSpstatus is null until the status spinner matches a label; equals on null throws,
            // and the catch skips the update.
            if(getSpstatus.equals("S")){
                Cursor getpro =dataBaseHandler.getProductInvID(store,invproid);

                if(getpro.getCount() != 0) {
                    Log.e("go to next screen", "");
                    getproid = getpro.getString(getpro.getColumnIndex("ProdId"));
                    finalstock = Integer.parseInt(getpro.getString(getpro.getColumnIndex("Stock")));
                    invtr = getpro.getString(getpro.getColumnIndex("Inventory"));

                    if (invtr.equals("true")) {

                        Cursor getUp = dataBaseHandler.getProductInvId(store, getproid);

                        if (getUp.getCount() != 0) {
                            String addfinalStok = "";
                            // Each inventory row computes its final stock plus the quantity, and
                            // the last row's value is the one recorded.
                            for (int upt = 0; upt < getUp.getCount(); upt++) {
                                Log.e("go to next screen", "");
                                getfinalstock = getUp.getString(getUp.getColumnIndex("FinalStock"));
                                updstock = getUp.getString(getUp.getColumnIndex("UpdatedStock"));
                                int actqty = Integer.parseInt(getfinalstock.toString());
                                int upqty = Integer.parseInt(updstock.toString());
                                totalqty = actqty + Integer.parseInt(invqty);
                                addfinalStok = String.valueOf(totalqty);
                                System.out.print("Total Added " + addfinalStok);

                            }

                            Long insvalBool = dataBaseHandler.insertIntoProductInvent(store, user, getproid,
                                    "ADD",
                                    invqty, addfinalStok, defDate, "", getPoID,
                                    "N", "");
                        }

                        actualstocks = Integer.parseInt(invqty.toString());
                        // The product's stock becomes its master stock plus the ordered quantity.
                        totstock = finalstock + actualstocks;
                        String stock = String.valueOf(totstock);

                        dataBaseHandler.UpdatePro(getproid, stock);

                    }
                }
            }
        }catch (Exception d){
            d.printStackTrace();
        }


    }

    /**
     * Posts the saved order (vendor, store, shipping, totals, item JSON and mail fields) to the PO
     * mail endpoint, then stores the sync ids the server returns. It expects five execute
     * arguments at indexes 0 to 4: from, to, cc, subject and message.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {


        /**
         * Shows a progress dialog that cannot be cancelled, stored in the shared proDialog field.
         */
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.PurchaseOrder);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            // Every field is sent as a URL-encoded form pair in UTF-8.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getPOmail());
            try {

                    Log.e("input is goinig here", "((((((((((((((((((((");
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                    nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
                    nameValuePairs.add(new BasicNameValuePair("PoID", getPoID));
                    nameValuePairs.add(new BasicNameValuePair("StoreID", store));

                    nameValuePairs.add(new BasicNameValuePair("PONo", ponumber));
                    nameValuePairs.add(new BasicNameValuePair("PODate", CreateDate));
                    // DeliveryDate is sent as MM/dd/yyyy; with the dd/MM/yyyy preference the shown
                    // text is converted back.
                    if (dateformat.equals("dd/MM/yyyy")) {
                        String backtoform = FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim());
                        nameValuePairs.add(new BasicNameValuePair("DeliveryDate", backtoform));
                    } else {
                        nameValuePairs.add(new BasicNameValuePair("DeliveryDate", dueDate.getText().toString().trim()));
                    }

                    // TO and FROM come from indexes 1 and 0, matching the order in which execute
                    // is called.
                    nameValuePairs.add(new BasicNameValuePair("TO", arg0[1]));
                    nameValuePairs.add(new BasicNameValuePair("FROM", arg0[0]));
                    nameValuePairs.add(new BasicNameValuePair("CC", arg0[2]));
                    nameValuePairs.add(new BasicNameValuePair("MSUBJECT", arg0[3]));
                    nameValuePairs.add(new BasicNameValuePair("NOTES", arg0[4]));
                    nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
                    nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
                    nameValuePairs.add(new BasicNameValuePair("BillingAddress", street));
                    nameValuePairs.add(new BasicNameValuePair("BillingCity", city));
                    nameValuePairs.add(new BasicNameValuePair("BillingState", state));
                    nameValuePairs.add(new BasicNameValuePair("BillingZipCode", zipCode));
                    nameValuePairs.add(new BasicNameValuePair("BillingCountry", country));
                    nameValuePairs.add(new BasicNameValuePair("ShippingAddress", shipadd));
                    nameValuePairs.add(new BasicNameValuePair("ShippingCity", shipcity));
                    nameValuePairs.add(new BasicNameValuePair("ShippingState", shipstate));
                    nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", shipzipcode));
                    nameValuePairs.add(new BasicNameValuePair("ShippingCountry", shipcountry));

                    nameValuePairs.add(new BasicNameValuePair("Logo", ""));

                    nameValuePairs.add(new BasicNameValuePair("VendorID", vid));
                    nameValuePairs.add(new BasicNameValuePair("VendorName", vCompany));
                    nameValuePairs.add(new BasicNameValuePair("VEmail", vemail));
                    nameValuePairs.add(new BasicNameValuePair("VPhone", vphone));
                    nameValuePairs.add(new BasicNameValuePair("VAddress", vaddress));
                    nameValuePairs.add(new BasicNameValuePair("VCity", vcity));
                    nameValuePairs.add(new BasicNameValuePair("VZip", vzip));
                    nameValuePairs.add(new BasicNameValuePair("VState", vstate));
                    nameValuePairs.add(new BasicNameValuePair("VCountry", vcountry));
                    nameValuePairs.add(new BasicNameValuePair("Notes", discription));
                    nameValuePairs.add(new BasicNameValuePair("SubTotal", stsubtotal));
                    nameValuePairs.add(new BasicNameValuePair("TaxRate", salestax));
                    nameValuePairs.add(new BasicNameValuePair("TaxName", chngtaxname));
                    nameValuePairs.add(new BasicNameValuePair("TaxAmount", totTaxAmunt));
                    nameValuePairs.add(new BasicNameValuePair("Discount", discountmain));
                    nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                    nameValuePairs.add(new BasicNameValuePair("Status", getSpstatus));
                    nameValuePairs.add(new BasicNameValuePair("CreateDate", CreateDate));
                    nameValuePairs.add(new BasicNameValuePair("CreatedBy", user));
                    nameValuePairs.add(new BasicNameValuePair("ModifiedBy", user));
                    nameValuePairs.add(new BasicNameValuePair("ModifyDate", defDate));
                    // poxml must already have been built by PODataMail, which productData runs
                    // before the mail dialog can appear.
                    nameValuePairs.add(new BasicNameValuePair("POItemXML", poxml));
                    nameValuePairs.add(new BasicNameValuePair("IsDeleted", "false"));
                    nameValuePairs.add(new BasicNameValuePair("POSyncId", ""));
                    nameValuePairs.add(new BasicNameValuePair("Currency", currencyvalue));
                    nameValuePairs.add(new BasicNameValuePair("SyncStatus", syncstatus));
                    nameValuePairs.add(new BasicNameValuePair("SyncType", synctype));
                    nameValuePairs.add(new BasicNameValuePair("ShippingAddressRequired", cb_check));
                    nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                    nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

                    System.out.println(nameValuePairs);
                    Log.e("pairs are going here", "::::" + nameValuePairs);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                    HttpResponse response = httpClient.execute(httpPost);
                    System.out.println("update" + response);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    StringBuilder sb1 = new StringBuilder();
                    String line1;
                    // The whole response body is collected line by line into result.
                    while ((line1 = reader.readLine()) != null) {
                        sb1.append(line1 + "\n");
                    }
                    reader.close();
                    result = sb1.toString();
                    System.out.println(result);

            } catch (UnsupportedEncodingException e) {
                // writing error to Log
                e.printStackTrace();
                proDialog.dismiss();
                // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so no
                // response handling runs; the failure is reported through mMail.
                cancel(true);
                mMail(String.valueOf(e));
            } catch (ClientProtocolException e) {
                // writing exception to log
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
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result1) {
            proDialog.dismiss();
            Log.e("Result is", "result" + result1);
            try {
                // The staged images are dropped whether or not the post succeeded.
                finalimg = "";
                app.setStringimage(null);

                JSONObject json = new JSONObject(result1);

                // A success value of "200" means the order was accepted; the POReturn,
                // ProductReturn and POItemsReturn arrays then carry the server sync ids, which are
                // written back with status "I".
                String ted = json.getString("success");
                System.out.println(ted);
                if(ted.equals("200"))
                {
                    System.out.println("yes");
                    JSONArray encols = json.getJSONArray("POReturn");
                    int length =  encols.length();
                    for (int i =0 ;i<length ; i++)
                    {
                        JSONObject en = encols.getJSONObject(i);
                        String psyncId = en.getString("POSyncId");
                        String POID = en.getString("POID");
                        Boolean upResult = dataBaseHandler.UpdatePOSyncStatus(store,POID,"I",psyncId);
                        System.out.println("Email cust upResult :"+upResult);
                    }
                }

                if(ted.equals("200"))
                {
                    System.out.println("yes");
                    JSONArray encols = json.getJSONArray("ProductReturn");
                    int length =  encols.length();
                    for (int i =0 ;i<length ; i++)
                    {
                        JSONObject en = encols.getJSONObject(i);
                        String pid = en.getString("Productid");
                        String Psyncid = en.getString("ProductSyncId");
                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,pid,"I",Psyncid);
                        System.out.println("Email Prod upResult :"+upResult);
                    }
                }
                if(ted.equals("200"))
                {
                    System.out.println("yes");
                    JSONArray encols = json.getJSONArray("POItemsReturn");
                    int length =  encols.length();
                    for (int i =0 ;i<length ; i++)
                    {
                        JSONObject en = encols.getJSONObject(i);
                        String POItemsyncid = en.getString("POItemSyncID");
                        String POItemid = en.getString("POItemID");

                        dataBaseHandler.UpdatePOITEMSyncStatus(POItemid,"I",POItemsyncid);
                    }
                }
                System.out.println(ted);
                // On success, the list screen replaces this one.
                if(ted.equals("200")) {
                    System.out.println("yes");
                    Toast.makeText(getBaseContext(),R.string.PurchaseOrderMailedSuccessfully , Toast.LENGTH_SHORT).show();

                    proDialog.dismiss();

                    Intent intt = new Intent(context, PurchaseOrderList.class);
                    startActivity(intt);
                    finish();
                }
                else{
                    System.out.println("no");
                    // Any other success value closes the client's connections and asks the user to
                    // try again.
                    httpClient.getConnectionManager().shutdown();
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {

                proDialog.dismiss();
                e.printStackTrace();
                // A response that cannot be parsed is reported through mMail.
                mMail(String.valueOf(e));
                httpClient.getConnectionManager().shutdown();
            }
        }
    }


    // After a purchase order is stored: reads the saved record, optionally opens the
    // mail dialog and sends the mail, and otherwise resets the form.
    class Quotesavetask extends AsyncTask<String, Integer, String> {


        /**
         * Progress dialog for the save, shown synchronously inside execute.
         */
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.savingpurchaseorder);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        /**
         * Inserts the purchase order row. Dates are converted to MM/dd/yyyy, getfields collects
         * the custom field values, and the other columns come from fields filled by onClick and
         * saveimg_calc plus the arguments: 4 subtotal, 5 first tax rate, 6 grand total, 7 discount
         * and 9 terms text. Any exception dismisses the dialog and cancels the task, so
         * onPostExecute does not run.
         */
        @Override
        protected String doInBackground(String... arg0) {

                try {
                    dataBaseHandler.getPONumber();

                    if(dateformat.equals("dd/MM/yyyy"))
                    {
                        CreateDate = FormatList.dateformat1("MM/dd/yyyy",edpaydate.getText().toString().trim());
                    }else{
                        CreateDate = edpaydate.getText().toString().trim();
                    }


                    if(dateformat.equals("dd/MM/yyyy"))
                    {
                        DueDate = FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim());
                    }else{
                        DueDate = dueDate.getText().toString().trim();
                    }

                    String zxcv = firstFilePath + ",," + secondFilePath + ",," + thirdFilePath;
                    Log.e("is Payment Delete","::::::::::"+isPaymentGatwaySelected);

                    getfields();

                    String pono = ponumber;
                    String str_value = "";


                    Long result = dataBaseHandler.insertIntoPurchaseOrder(str_value,store, pono, CreateDate, DueDate, storeNm, emailId, street, city, state, zipCode, country, shipadd, shipcity, shipstate, shipzipcode, shipcountry, "", vid, vCompany, vemail, vphone, vaddress, vcity, vzip, vstate, vcountry, arg0[9], arg0[4], arg0[5], chngtaxname, totTaxAmunt, arg0[7], arg0[6], getSpstatus, CreateDate, user, user, CreateDate, "false", "", currencyvalue, syncstatus, synctype,cb_check,"",shiptotal);
                    System.out.println("save result :"+result);

                }
                catch (Exception e) {
                    Log.e("", "Error connecting to Server " + e.toString());
                    proDialog.dismiss();
                    cancel(true);
                }

            return result;
        }

        /**
         * Reads the id of the order just saved, then either opens the mail dialog (paramaction
         * "SaveAndMail") or resets the screen. Without an order row, it only shows TryAgainLater.
         */
        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {
                Cursor cursor1 = dataBaseHandler.getPOValue();
                if (cursor1.getCount() != 0) {
                    // QuoteMailTask sends getPoID as PoID.
                    getPoID = cursor1.getString(cursor1.getColumnIndex("Autoid"));
                    System.out.println("getPoID :" + getPoID);
                    Toast.makeText(getBaseContext(), R.string.POSAVE, Toast.LENGTH_SHORT).show();
                    System.out.println("imgstr :" + imgstr);
                    if (paramaction.equals("SaveAndMail")) {
                        // Prefills the mail dialog: the subject with the PO number, the from field
                        // with the user's email, the to field with the vendor email, and the SMS
                        // number with MyApp's phone.
                        loadSavedPreferences();
                        final Dialog dialogoption = new Dialog(context);
                        dialogoption.setContentView(R.layout.po_mail);
                        dialogoption.setTitle(R.string.Mail);
                        final Button button = (Button) dialogoption.findViewById(R.id.mail);
                        final Button button1 = (Button) dialogoption.findViewById(R.id.cancel);
                        final EditText from = (EditText) dialogoption.findViewById(R.id.email_from);
                        final EditText to = (EditText) dialogoption.findViewById(R.id.email_to);
                        EditText cc = (EditText) dialogoption.findViewById(R.id.email_CC);
                        final EditText sub = (EditText) dialogoption.findViewById(R.id.email_subject);
                        final EditText main = (EditText) dialogoption.findViewById(R.id.email_main);
                        final EditText sms = (EditText) dialogoption.findViewById(R.id.Mobile_no);
                        final CheckBox smscheck = (CheckBox) dialogoption.findViewById(R.id.smscheck);
                        sub.setText(getResources().getString(R.string.PurchaseOrder) + " " + ponumber);
                        from.setText(emailid);
                        to.setText(app.getVendorenamil());
                        sms.setText(app.getPhone());
                        main.setText(R.string.mailpo);
                        // The SMS checkbox only sets check; strval goes back to "yes" on each
                        // toggle.
                        smscheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (smscheck.isChecked()) {
                                    Toast.makeText(getApplicationContext(), R.string.smsen,
                                            Toast.LENGTH_SHORT).show();
                                    check = "Yes";
                                    strval = "yes";
                                } else {
                                    check = "No";
                                    Toast.makeText(getApplicationContext(), R.string.smsdn,
                                            Toast.LENGTH_SHORT).show();
                                    strval = "yes";
                                }
                            }
                        });
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With SMS checked, an empty mobile number sets strval to "no",
                                // and only validMobile is shown.
                                strval = "yes";
                                if (check.equals("Yes")) {
                                    if (sms.getText().toString().trim().isEmpty()) {
                                        strval = "no";
                                    }
                                }
                                if (strval.equals("yes")) {
                                    from.setBackgroundResource(R.drawable.border_layout);
                                    to.setBackgroundResource(R.drawable.border_layout);
                                    sub.setBackgroundResource(R.drawable.border_layout);
                                    main.setBackgroundResource(R.drawable.border_layout);
                                    // Fields are checked in the order from, to, subject, message;
                                    // the first empty one turns red, shows validfield and stops
                                    // the checks.
                                    b = true;
                                    textfrom = from.getText().toString().trim();
                                    textto = to.getText().toString().trim();
                                    textcc = cc.getText().toString().trim();
                                    textsub = sub.getText().toString().trim();
                                    textmain = main.getText().toString().trim();
                                    mobno = sms.getText().toString().trim();
                                    emailto = textto;
                                    if (b) {
                                        if (textfrom.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield,
                                                    Toast.LENGTH_SHORT).show();
                                            from.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b) {
                                        if (textto.isEmpty()) {
                                            to.setBackgroundResource(R.drawable.border_layout_red);
                                            Toast.makeText(getApplicationContext(), R.string.validfield,
                                                    Toast.LENGTH_SHORT).show();
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b) {
                                        if (textsub.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield,
                                                    Toast.LENGTH_SHORT).show();
                                            sub.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b) {
                                        if (textmain.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield,
                                                    Toast.LENGTH_SHORT).show();
                                            b = false;
                                            main.setBackgroundResource(R.drawable.border_layout_red);
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b) {
                                        // Sending needs a connection. The store and customer
                                        // values are reloaded by column position just before the
                                        // post.
                                        if (isOnline()) {
                                            dialogoption.dismiss();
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
                                            Cursor cursor1 = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                            if (cursor1.getCount() != 0) {
                                                companyName = cursor1.getString(3);
                                                cEmail1 = cursor1.getString(5);
                                                cPhoneNo = cursor1.getString(6);
                                                active = cursor1.getString(8);
                                                billAdd = cursor1.getString(9);
                                                billCity = cursor1.getString(10);
                                                billState = cursor1.getString(11);
                                                billZip = cursor1.getString(12);
                                                billCountry = cursor1.getString(13);
                                                shipAdd = cursor1.getString(14);
                                                shipCity = cursor1.getString(15);
                                                shipState = cursor1.getString(16);
                                                shipZip = cursor1.getString(17);
                                                shipCountry = cursor1.getString(18);
                                                CCustSyncId = cursor1.getString(37);
                                            }
                                            // The five arguments land at the indexes QuoteMailTask
                                            // reads: from, to, cc, subject, message.
                                            new QuoteMailTask()
                                                    .execute(textfrom, textto, textcc, textsub, textmain);
                                        } else {
                                            if (!isOnline()) {
                                                Toast.makeText(getApplicationContext(), R.string.Internetmsj,
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.validMobile,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // Cancel closes the dialog. For an expense launch it returns to
                        // Invoice_List in a new, cleared task; otherwise the screen finishes.
                        button1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogoption.dismiss();
                                if (exp1.equals("Expense")) {
                                    Intent i = new Intent(context,
                                            Invoice_List.class);
                                    i.putExtra("expense", expense);
                                    i.putExtra("expid", expid);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                } else {
                                    finish();
                                }
                            }
                        });
                        dialogoption.show();
                    } else {
                        // Without mail, an expense launch jumps to Invoice_List in a new, cleared
                        // task before the reset runs.
                        if (exp1.equals("Expense")) {
                            Intent i = new Intent(context,
                                    Invoice_List.class);
                            i.putExtra("expense", expense);
                            i.putExtra("expid", expid);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }

                        // Image state is dropped both locally and in MyApp.
                        imgstr = new String[8];
                        bitmap = new Bitmap[8];
                        app.stringimage = new String[5];

                        app.stringimage = new String[5];
                        // Both branches reset the form to a new empty order: vendor placeholder,
                        // dates set to now and 30 days ahead, totals and lists emptied, and the
                        // placeholders "xy" and "800000" restored. Only this branch then finishes.
                        if (!statusSaveAction) {
                            // Save Close Case
                            Log.e("Save   is Called: ", "!!!!!!");
                            comp.setTextColor(Color.parseColor("#000000"));
                            comp.setText("Select Customer");
                            iv.setVisibility(View.VISIBLE);
                            myCalendar = Calendar.getInstance();
                            dueDateCalender = Calendar.getInstance();
                            // Both calendars are replaced by now before
                            // updateLabelDueDateFirstTime runs, because that method adds 30 days
                            // to whatever value the due calendar holds.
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
                            subtotal.setText(getResources().getString(R.string.defaultvalue));
                            eddiscounttotal.setText("");
                            edshiptotal.setText("");
                            Grandtotal.setText(getResources().getString(R.string.defaultvalue));
                            app.setBitmap(new Bitmap[0]);
                            app.setStringimage(new String[0]);
                            app.setImage(false);
                            mylinear1.removeAllViews();
                            adapter1.clear();
                            adapter1.setNotifyOnChange(true);
                            // "xy" and "800000" are the values that onClick's save check treats as
                            // no line and no vendor.
                            productval = "xy";
                            cusval = "800000";
                            vid = "800000";
                            // The arrays go back to 200 empty slots and the seven lists to new
                            // empty lists, so the next order starts with no lines.
                            ProductName = new String[200];
                            ProductCode = new String[200];
                            Productprice = new String[200];
                            ProductTax = new String[200];
                            Producttotal = new String[200];

                            productcode = new ArrayList<String>();
                            productid = new ArrayList<String>();
                            productname = new ArrayList<String>();
                            productqty = new ArrayList<String>();
                            producttax = new ArrayList<String>();
                            productprice = new ArrayList<String>();
                            producttotal = new ArrayList<String>();

                            price = new String[200];
                            Productid = new String[200];
                            Quantity = new String[200];
                            Discount = new String[200];
                            Products = new String[200];
                            Products1 = new String[200];

                            servicename = new ArrayList<String>();
                            serviceamount = new ArrayList<String>();
                            servicetax = new ArrayList<String>();
                            serviceqty = new ArrayList<String>();
                            servicetotalamount = new ArrayList<String>();
                            servicetype = new ArrayList<String>();

                            // The list view loses its adapter, so the old rows disappear.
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
                            // The attachment slots are emptied and hidden, freeing all three for
                            // the next order.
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

                        } else {
                            //Save and New Case
                            custxt1.setText("");
                            custxt2.setText("");
                            custxt3.setText("");
                            custxt4.setText("");
                            // Same reset as the branch above, but the screen stays open for the
                            // next order.
                            Log.e("Save and new is Called: ", "!!!!!!");
                            comp.setTextColor(Color.parseColor("#000000"));
                            comp.setText(getResources().getString(R.string.SelectCustomer));
                            iv.setVisibility(View.VISIBLE);
                            myCalendar = Calendar.getInstance();
                            dueDateCalender = Calendar.getInstance();
                            updateLabel();
                            updateLabelDueDateFirstTime();
                            edsubject.setText("");
                            edponumber.setText("");
                            stagespin.setAdapter(dataAdapter1);
                            termspin.setAdapter(dataAdapter2);
                            subtotal.setText(getResources().getString(R.string.defaultvalue));
                            eddiscounttotal.setText("");
                            edshiptotal.setText("");
                            Grandtotal.setText(getResources().getString(R.string.defaultvalue));
                            app.setBitmap(new Bitmap[0]);
                            app.setStringimage(new String[0]);
                            app.setImage(false);
                            mylinear1.removeAllViews();
                            adapter1.clear();
                            adapter1.setNotifyOnChange(true);
                            productval = "xy";
                            cusval = "800000";
                            vid = "800000";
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

                            servicename = new ArrayList<String>();
                            serviceamount = new ArrayList<String>();
                            servicetax = new ArrayList<String>();
                            serviceqty = new ArrayList<String>();
                            servicetotalamount = new ArrayList<String>();
                            servicetype = new ArrayList<String>();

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

                            productcode = new ArrayList<String>();
                            productid = new ArrayList<String>();
                            productname = new ArrayList<String>();
                            productqty = new ArrayList<String>();
                            producttax = new ArrayList<String>();
                            productprice = new ArrayList<String>();
                            producttotal = new ArrayList<String>();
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
                    // No order row could be read back, so the save is reported as failed.
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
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


    /**
     * Loads the store's payment terms into the term spinner's list. The background step does no
     * work; the database query runs in onPostExecute on the main thread.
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
        protected String doInBackground(String... arg0) {
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result1) {
            proDialog.dismiss();
            try {

                    // Terms and their ids go into termlist and termlistid at the same positions,
                    // after the placeholder and the "0" added in onCreate.
                    Cursor cpay = dataBaseHandler.getTermsValue(store, user);

                    if (cpay.getCount() != 0) {
                        cpay.moveToFirst();
                        for (int i = 0; i < cpay.getCount(); i++) {

                            // The spinner adapter wraps termlist, so the new rows appear once the
                            // spinner reads its adapter again, for example when onResume sets it.
                            termlist.add(cpay.getString(cpay.getColumnIndex("Terms")));
                            termlistid.add(cpay.getString(cpay.getColumnIndex("TermID")));
                            cpay.moveToNext();

                        }
                    }

            } catch (Exception e) {
                    proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }
        }
    }


	/** Sends the store's payment gateway settings to the server. **/

	class AddPaymentGateWay extends AsyncTask<String, Integer, String> {


		/**
		 * Progress dialog stored in the shared proDialog field.
		 */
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

		/**
		 * Posts Action SET with the store id, the gateway id and the credential fields filled by
		 * paymentGatewaySetting; the reply text goes to the shared result field.
		 */
		@Override
		protected String doInBackground(String... urls) {

			httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(appurl.getPaymentGateway());
			try {

				List<NameValuePair> nameValuePairs;
				nameValuePairs = new ArrayList<NameValuePair>(3);

				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("Action", "SET"));

				nameValuePairs.add(new BasicNameValuePair(
						"PaymentGateway", paymentGatewayID));
				nameValuePairs.add(new BasicNameValuePair(
						"EmailIDGateway", emailIDGateway));
				nameValuePairs.add(new BasicNameValuePair(
						"LoginIDGateway", loginIDGateway));
				nameValuePairs.add(new BasicNameValuePair(
						"TransactionKey", transctionKeyGateway));

				Log.e("to add the value pairs ", "" + (result == null ? 0 : result.length()));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println("update" + response);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				for (String line = null; (line = reader.readLine()) != null;) {
					builder.append(line + "\n");
				}
				reader.close();
				result = builder.toString();
				proDialog.dismiss();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.e("00Exception to send", "" + (result == null ? 0 : result.length()));
				proDialog.dismiss();
				// On failure the task is cancelled, so onPostExecute does not run and nothing is
				// saved locally.
				cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				Log.e("00Exception to send", "" + (result == null ? 0 : result.length()));
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("00Exception to send", "" + (result == null ? 0 : result.length()));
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

		/**
		 * When the reply's success value is "200", the new gateway id is saved to the local
		 * settings and the payment section is rebuilt from it.
		 */
		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();

			System.out.println("on post" + result);

			try {
				JSONObject json = new JSONObject(result);
				String happy = json.getString("success");
				System.out.println(happy);
				if (happy.equals("200")) {
					System.out.println(happy);
					if (happy.equals("200")) {

						/** Stores the saved payment gateway locally **/

						Boolean upResult = dataBaseHandler
								.UpdatePaymentSettings(store, paymentGatewayID);
						System.out.println("upResult :" + upResult);
						System.out.println("yes");

						Toast.makeText(context,
								R.string.gatewaysavesuccessfully,
								Toast.LENGTH_SHORT).show();
						
						// Rebuilding reads the updated PaymentGateway setting, so the section
						// switches to the checkbox view at once.
						addDynmicallyOnlinePayment();
					} else {

						if (isOnline()) {
						}

						else {

							Toast.makeText(context, R.string.Internetmsj,
									Toast.LENGTH_SHORT).show();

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

	/** Loads the store's payment gateway settings from the server. **/

	class StartDialogBoxForSelection extends AsyncTask<String, Integer, String> {


		/**
		 * Progress dialog stored in the shared proDialog field.
		 */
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

		/**
		 * Posts Action GET with the store id; the reply text goes to the shared result field.
		 */
		@Override
		protected String doInBackground(String... urls) {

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
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				for (String line = null; (line = reader.readLine()) != null;) {
					builder.append(line + "\n");
				}
				reader.close();
				result = builder.toString();
				// The response holds gateway credentials, so only its size is logged
				Log.e("@@@@ restult for payment Gateways is", "" + result.length());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();

				Log.e("@@@@ error payment Gateways is", "" + (result == null ? 0 : result.length()));
				cancel(true);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();

				Log.e("@@@@ error payment Gateways is", "" + (result == null ? 0 : result.length()));

				cancel(true);
			} catch (IOException e) {

				e.printStackTrace();
				proDialog.dismiss();

				Log.e("@@@@ error payment Gateways is", "" + (result == null ? 0 : result.length()));
				cancel(true);
			} catch (Exception e) {
				proDialog.dismiss();

				// Cancelling means onPostExecute is skipped, so no dialog opens.
				cancel(true);
			}

			return result;
		}

		/**
		 * When the reply's success value is "200", each row of the Table array fills the gateway
		 * fields and opens paymentGatewaySetting. Several rows would open one dialog per row, and
		 * the credential fields would end with the last row's values.
		 */
		@Override
		protected void onPostExecute(String result) {

			proDialog.dismiss();
			System.out.println("on post" + (result == null ? 0 : result.length()));
		
			try {

				JSONObject json = new JSONObject(result);
				String happy = json.getString("success");
				if (happy.equals("200")) {
					JSONArray jsonarray = json.getJSONArray("Table");
					int count = jsonarray.length();
					for (int i = 0; i < count; i++) {
						JSONObject mJsonObject = jsonarray.getJSONObject(i);

						Gateway = mJsonObject.getString("PaymentGateway");
						emailIDGateway = mJsonObject
								.getString("EmailIDGateway");
						loginIDGateway = mJsonObject
								.getString("LoginIDGateway");
						transctionKeyGateway = mJsonObject
								.getString("TransactionKey");
						// Gateway and paymentGatewayID both take PaymentGateway;
						// paymentGatewaySetting highlights the button that matches it.
						paymentGatewayID = mJsonObject
								.getString("PaymentGateway");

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
}
