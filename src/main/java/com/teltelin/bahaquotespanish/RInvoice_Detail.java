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

/**
 * Activity for one invoice; clicks and list item clicks are routed to this instance. The many
 * fields hold the invoice, customer, tax and line item state shared between handlers.
 */
public class RInvoice_Detail extends AppCompatActivity implements
		View.OnClickListener ,AdapterView.OnItemClickListener {

     String taxName;
	 String taxAmount;
	String taxName2,taxName3;

	TextView tvsaleTaxCurrency,balanceCurrency,subTotalCurrency,grandTotalCurrency,recievedCurrency;

	private static final String	appD="";
	MyApp app = MyApp.getInstance();
	Context con1;
	// Rejects typed input that is one of the blocked characters
	private InputFilter filter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
								   Spanned dest, int dstart, int dend) {
			// The whole inserted text is compared to the blocked set as a substring, so only
			// single typed characters or runs that appear in that exact order are rejected; a
			// paste such as "a!" is accepted.
			if (source != null && blockCharacterSet.contains("" + source)) {
				// Returning an empty string drops the inserted text; returning null keeps it
				// unchanged.
				return "";
			}
			return null;
		}

	};
	/**
	 * Initialized after the filter object is created, but the filter reads it only when it runs,
	 * by which time construction has finished.
	 */
	private String blockCharacterSet = "~^&*\"!";
	String eSubject;
	String eMesage;
	String emailIDGateway;
	String loginIDGateway;
	String transctionKeyGateway;
	String paymentGateway;
	String paymentGatewayID;
	String actualProductPrice, productPriceToShow;
	EditText productPriceToChange;
	invoiceproductlistviewadapter adapter;
	private static final int file_chooser = 4;
	private static final int file_chooser1 = 5;
	private static final int file_chooser2 = 6;
	String filePathName;
	String firstFilePath,secondFilePath,thirdFilePath;
	Spinner stagespin, currencySpinner;
	EditText tvcquotetermdis, tvctaxper2, tvctaxper3, tvctaxper, custxt1, custxt2,
			custxt3, custxt4,eddiscount,edtax;
	private static final String usernamemail="info@mailer.example";
	private static final String passwordmail="YOUR_MAIL_PASSWORD";
	private static final String ccto="cc@mailer.example";
	TextView tvcsubtotal, tvcgranttotal, tvcmail, tvbalance,taxname,taxname2,taxname3;
	Button servlinear ,timelinear ,prolinear;
	EditText tvcshiptotal,edquantity,tvcdiscount;
	int prono;
	float quan;
	ImageButton more,edit;
	DatePickerDialog fromDatePickerDialog,toDatePickerDialog;
	Button home;
	EditText loginID,authrizeTrastionKey,paypalSelectionEditText,edponumber;
	int pos,pos2;
	String cproductname, cproductamount, cproductcode, cqty;
	LinearLayout lship,ltax,ldiscount,mylinear,barcodelinear,cuslinear,saveimg,attachFile,firstAttachFile,secondAttachFile,thirdAttachFile;
	TableRow taxRow1,taxRow2,taxRow3;
	ImageView firstAddButton,secondAddButton,thirdAddButton;
	TextView firstTextViewFileName,secondTextViewFileNamem,thirdTextViewFileName;
	TextView tvrecieved, tvstartdate, tvenddate;
	double 	taxValue,taxValue2,taxValue3;
	Spinner tvfrequency;
	ArrayAdapter dataAdapter3;
	ArrayAdapter<String> dataAdapter4;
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
	int size,list;
	HttpClient httpClient;
	ListView listView;
	String custname,recive,cdate;
	String Invoiceno;
	String finalservice,eid,paybalance;
	/**
	 * Static, so the value is shared by every instance of this activity and outlives it.
	 */
	static int p;
	static int q;
	ProgressDialog proDialog1;
	ProgressDialog proDialog;
	String QotId,cexpirydate;
	String camount,cadd2,cdiscription;
	TextView createDateBox,dueDateBox;

	SimpleDateFormat dateFormatter;
	String createdDate,dueDate,modifiedDate;

	String defDate;
	String csub;
	String dateformat;
	String quoteno;
	String lang;
	String salespersonname;
	String createBy;
	String companyname,quoteNo;
	String firstFileString = "",secondFileString = "",thirdFileString = "";
	String firstFileName = "",secondFileName = "",thirdFileName = "";
	String quoteid;
   String user,userid,phone,email,finalimg;
	String username,emailid,customerid,cusid;
	String thoushand;
	/**
	 * Float totals keep about seven significant digits, so large amounts can lose cents.
	 */
	float toatlAmount=0;
	/**
	 * Each Calendar starts at the moment the activity is constructed until a date is picked.
	 */
	Calendar dueDateCalender = Calendar.getInstance();
	Calendar createDateCalender = Calendar.getInstance();
	Calendar dueDateCalenderEst = Calendar.getInstance();
	Calendar newEndDate = Calendar.getInstance();
	/**
	 * Uses the device default locale, so grouping and decimal separators differ between devices.
	 */
	NumberFormat format = NumberFormat.getInstance();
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
	String service = "s";
	Locale myLocale;
	String freqmode,currencyValue;
	String freq,frequency,startdate,endeddate,tx_startdate,tx_endDate;
	/**
	 * Fixed arrays of 200 slots; any index of 200 or more throws ArrayIndexOutOfBoundsException,
	 * so line item counts must stay below that.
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
	public String[] sntid = new String[200];
	public String[] qpid = new String[200];
	String ponumber;
  public	String[] productgrandtotal = new String[200];
	/**
	 * Eight slots, matching the eight imageView entries below, so both should be indexed together.
	 */
	public String[] Imagestring = new String[8];
	List<String> Productcode = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productnote = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Producttax = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	List<String> Productidnew = new ArrayList<String>();
	List<String> Productqtynew = new ArrayList<String>();
	List<String> Productgrandtotal = new ArrayList<String>();
	SingleShotImageView[] imageView = new SingleShotImageView[8];
	String street="",city="",zipCode="",state="",country="",curNm="",currencyval,finalcustom,store,notes="",stageValue;
	String quoteId, currency, symbol,currencyname;
	List<invoice_product_model> rowItems;
	String Quoteid;

	int j;

	/**
	 * Refers to this activity, which is already constructed when field initializers run.
	 */
	Context context = this;

	final int N = 30;

	String tax2,tax3;
	String taxservice,taxtype;
    String inclusive,inclusive3,inclusive2;
	List<String> categories = new ArrayList<String>();
	String invoiceno = "1001";
	String finalproduct ="";
    String quantity;

    String active = "";

	/**
	 * Amounts are kept as formatted strings and must be parsed before arithmetic.
	 */
	String payrecived = "0.00";
	String recieve = "0.00";
	String addreq,balance,gateway,invenTory,invformat,pdescription,prodimage,result,stage,subject,total;

	/**
	 * Holds "N" until a payment gateway is chosen.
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
	String inventory = "false";
	boolean updateResult = false;
	String companyName = "";
	String cEmail1 = "";
	String cPhoneNo = "";
	String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
	String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
	String saleTaxAmnt = "";
	String expenses = "";
	boolean timeStatus = false;
	boolean serviceStatus = false;
	String addcustxt1 = "", addcustxt2 = "", addcustxt3 = "", addcustxt4 = "";



	/**
	 * Stores the picked due date into dueDateCalender and refreshes its label; only year, month
	 * and day change, the time of day is kept.
	 */
	DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {
			dueDateCalender.set(Calendar.YEAR, year);
			// monthOfYear is zero based as Calendar.MONTH expects, so it is passed unchanged, for
			// example 0 for January.
			dueDateCalender.set(Calendar.MONTH, monthOfYear);
			dueDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			updateLabelDueDate();
		}

	};

	/**
	 * Same as the due date listener, but for the creation date in createDateCalender.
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

}
