package com.teltelin.npro;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.SingleShotImageView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PurchaseOrderNew extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback{

    String inclusive2 = "false";
    String inclusive3 = "false";
    String inclusive = "false";

    Date date5, date55, date7;
    String dateformat;
    String defDate;

    TextView edpaydate,strdate,enddate,dueDate;
    Calendar myCalendar = Calendar.getInstance();
    Calendar dueDateCalender = Calendar.getInstance();
    Calendar currentCalendar;

    Calendar myCalendar1 = Calendar.getInstance();

    final int N=30;
    /**
     * Holds up to N (30) dynamically created text views.
     */
    TextView[] myTextViews = new TextView[N];
    /**
     * One slot per image, matching the eight entries of imgstr.
     */
    SingleShotImageView[] imageView = new SingleShotImageView[8];


    /**
     * Fixed capacity of 200 entries per line-item field. These arrays run in parallel, so one
     * index refers to the same product in each.
     */
    public String[] ProductName = new String[200];
    public String[] ProductCode = new String[200];
    public String[] Productprice = new String[200];
    public String[] ProductTax = new String[200];
    public String[] ProductTaxName = new String[200];
    public String[] Producttotal = new String[200];
    public String[] price = new String[200];
    public String[] Productid = new String[200];
    public String[] ProductType = new String[200];
    public String[] Quantity = new String[200];
    public String[] Discount = new String[200];
    public String[] ProductDiscount = new String[200];
    public String[] Products = new String[200];
    public String[] Products1 = new String[200];
    public String[] ProGstName = new String[200];
    public String[] ProGstTax = new String[200];
    public String[] ISProGst = new String[200];
    public String[] IsProTaxable = new String[200];
    public String[] ISProdClus = new String[200];
    public String[] ProductIncl = new String[200];
    public String[] ProductInclPrice = new String[200];
    public String[] ProductCessRate = new String[200];
    public String[] ProductCessAmount = new String[200];

    /**
     * Service line fields kept as parallel lists. Entries at the same index describe one service,
     * so add and remove them together.
     */
    List<String> servicename = new ArrayList<String>();
    List<String> serviceamount = new ArrayList<String>();
    List<String> servicetax = new ArrayList<String>();
    List<String> serviceqty = new ArrayList<String>();
    List<String> servicetotalamount = new ArrayList<String>();
    List<String> servicetype = new ArrayList<String>();

    /**
     * Product line fields kept as parallel lists with no size cap. Keep their lengths equal so
     * index lookups line up across them.
     */
    List<String> productcode = new ArrayList<String>();
    List<String> productid = new ArrayList<String>();
    List<String> productname = new ArrayList<String>();
    List<String> productqty = new ArrayList<String>();
    List<String> productdiscount = new ArrayList<String>();
    List<String> producttax = new ArrayList<String>();
    List<String> productprice = new ArrayList<String>();
    List<String> productincl = new ArrayList<String>();
    List<String> productinclprice = new ArrayList<String>();
    List<String> producttotal = new ArrayList<String>();
    List<String> producttaxname = new ArrayList<String>();
    List<String> prodgstname = new ArrayList<String>();
    List<String> producttype = new ArrayList<String>();
    List<String> isprodgst = new ArrayList<String>();
    List<String> isprotaxable = new ArrayList<String>();
    List<String> isprodclus = new ArrayList<String>();
    List<String> prodgstTax = new ArrayList<String>();
    List<String> prodcessrate = new ArrayList<String>();
    List<String> prodcessamount = new ArrayList<String>();

    String[] imgstr = new String[8];


    String service = "s";


    String cusTermDays = "";
    /**
     * Running totals start at zero and are kept as boxed Double values.
     */
    Double Subtotal=Double.valueOf("0");
    Double FGSubtotal = Double.valueOf("0");



    String strAddress = "";



    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(PurchaseOrderNew.this);

    List<String> stagelist = new ArrayList<String>();
    List<String> stagelistid = new ArrayList<String>();

    List<String> termlist = new ArrayList<String>();
    List<String> termlistid = new ArrayList<String>();

    String checkPrebol = "";
    String getPre="";
    String getNextNum="";
    int quan=0;

    String customcheck="true";

    String invoiceLocationxml = "";
    String Terimappingxml = "";

    float dis = 0;

    int totInv=0;

    String expense="";

    Context context = PurchaseOrderNew.this;

    String mulexp = "0";

    String fromproduct = "";

    String getcessrate = "";

    String salestax="";
    String salestax2="";
    String salestax3="";


    double doSubot =0, doGrandtot = 0;

    String salesOrderStatus = "P";

    String notes = "";

    String cusName = "";
    String cusEmail = "";
    String cusZipcode = "";
    String order = "UP";
    String custTax = "";




    MyApp app = MyApp.getInstance();
    String emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "", taxName ="", taxAmntPer = "", curNm ="", gstNumber = "", companyName = "", cEmail1 = "", cPhoneNo = "", active = "";


    String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "", shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";


    String saleTaxAmnt = "", expenses = "", syncstatus = "N", synctype = "O";

    String syncid = "", paymentGateway = "", gateway = "";

    String recieve = "0.00", DueDate = "", inventory = "false";

    String customerLati = "";
    String customerlongi = "";

    String cuistomergstin = "";

    boolean statusSaveAction = false;

    String stgcus1 = "", stgcus2 = "", stgcus3 = "", stgcus4 = "", getTotGST ="";

    String addcustxt1="",addcustxt2 = "", addcustxt3 = "", addcustxt4 = "";



    private String blockCharacterSet = "~^%&*\"!";

    // Rejects input whose text is found in blockCharacterSet
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Returns "" to drop the inserted text and null to keep it. The check asks whether the
            // whole inserted text occurs inside blockCharacterSet, so a single typed "%" is
            // dropped, while a multi-character insert is kept unless it is itself a run of that
            // set, such as "^%".
            if(source != null && blockCharacterSet.contains(("" + source))){
                return "";
            }

            return null;
        }
    };



    boolean chkprogst=false;




    String gstStatus = "";
    String adminState = "";

    String getLang="",getImage1="", getImage2="",getImage3="",getImage4="",getImage5="";
    String getImageName1="", getImageName2="",getImageName3="",getImageName4="",getImageName5="";

    String firstFileName="", secondFileName="", thirdFileName="" ,fourthFileName="", fifthFileName="";
    String firstFileString = "",secondFileString = "",thirdFileString = "";


    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Locale.US keeps the digits and separators fixed whatever the device language is.
            // Other code can then reparse this text as MM/dd/yyyy.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = (Calendar) dueDateCalender.clone();

            // Clones myCalendar so a rejected pick leaves the stored creation date untouched. The
            // time of day comes from the clone.
            currentCalendar = (Calendar) myCalendar.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Adds one day before comparing with the due date. A creation date on the same day as
            // the due date is then rejected, so it must fall at least a day earlier.
            currentCalendar.add(Calendar.DATE, 1);

            if (currentCalendar.getTime().after(cal.getTime())) {
                Toast.makeText(getBaseContext(), R.string.validcreatedate, Toast.LENGTH_SHORT).show();
            } else {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH,
                        dayOfMonth);

                // Text is always formatted as MM/dd/yyyy first, and only the dd/MM/yyyy setting is
                // converted afterwards by FormatList. Every other setting shows the US form as is.
                if (dateformat.equals("dd/MM/yyyy")) {
                    edpaydate.setText((FormatList.dateformat(dateformat,
                            sdf.format(myCalendar.getTime()))));
                } else {
                    edpaydate.setText(sdf.format(myCalendar.getTime()));
                }
            }
        }
    };

    DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


            // Works on a clone so dueDateCalender changes only after the pick passes validation.
            currentCalendar = (Calendar) dueDateCalender.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DATE, dayOfMonth);
            String myFormat = "MM/dd/yyyy";

            SimpleDateFormat sdfDefault = new SimpleDateFormat(myFormat, Locale.US);

            Calendar cl = Calendar.getInstance();
            cl.setTime(myCalendar.getTime());
            // Creation date plus one day. If that lands after the picked due date, the pick is
            // refused, so the due date must be at least one day after creation. For example,
            // creation 03/10 gives 03/11, so 03/10 is refused and 03/11 is accepted.
            cl.add(Calendar.DATE, 1);


            if (cl.getTime().after(currentCalendar.getTime())) {
                Toast.makeText(getBaseContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
            } else {
                dueDateCalender.set(Calendar.YEAR, year);
                dueDateCalender.set(Calendar.MONTH, monthOfYear);
                dueDateCalender.set(Calendar.DATE, dayOfMonth);

                // Same display rule as the creation date: MM/dd/yyyy, converted only for
                // dd/MM/yyyy.
                if (dateformat.equals("dd/MM/yyyy")) {
                    dueDate.setText(FormatList.dateformat(dateformat,
                            sdfDefault.format(dueDateCalender.getTime())));
                } else {
                    dueDate.setText(sdfDefault.format(dueDateCalender.getTime()));
                }
            }
        }
    };

    DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {



        @Override

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("151");
            // myCalendar is updated before validation, so even a start date that fails the check
            // below is stored and passed to updateLabel2.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DATE, dayOfMonth);
            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdfDefault = new SimpleDateFormat(myFormat, Locale.US);
            // Formatting and then reparsing drops the time of day. The comparison with defDate
            // then works on whole days only.
            String date = sdfDefault.format(myCalendar.getTime());


            date55 = new Date();
            date7 = new Date();
            try {
                date55 = sdfDefault.parse(date);
                date7 = sdfDefault.parse(defDate);

                // after() is strict, so a start date equal to defDate is flagged red like an
                // earlier one. defDate must hold MM/dd/yyyy text or the parse fails.
                if (date55.after(date7)) {
                    strdate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    strdate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(getApplicationContext(), R.string.startdate, Toast.LENGTH_SHORT).show();
                }

            } catch (ParseException e) {
                // On a parse failure the border and toast are skipped, but the label is still
                // updated below.
                e.printStackTrace();
            }
            System.out.println("153");
            updateLabel2();

        }


    };

    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {


        @Override

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("152");
            // myCalendar1 holds the end date. It is set even when the end date fails the check
            // against the start date.
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DATE, dayOfMonth);
            String myFormat = "MM/dd/yyyy";

            SimpleDateFormat sdfDefault = new SimpleDateFormat(myFormat, Locale.US);
            String date = sdfDefault.format(myCalendar1.getTime());


            // These placeholders hold the current moment and stay that way only if parsing throws
            // before they are reassigned.
            date55 = new Date();
            date5 = new Date();


            try {
                date55 = sdfDefault.parse(date);
                // Reads the start date back from the strdate text as MM/dd/yyyy. Text in any other
                // shape throws ParseException and skips the end-date check.
                date5 = sdfDefault.parse(strdate.getText().toString());

                // Strict comparison, so an end date on the same day as the start date counts as
                // invalid and is flagged red.
                if (date55.after(date5)) {
                    enddate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    enddate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(getApplicationContext(), R.string.enddate, Toast.LENGTH_SHORT).show();
                }


            } catch (ParseException e) {
                // As with the start date, a failed parse still lets updateLabel3 run.
                e.printStackTrace();
            }
            System.out.println("154");
            updateLabel3();

        }
    };
}
