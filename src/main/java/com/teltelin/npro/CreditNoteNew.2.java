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
import com.teltelin.bahaquotespanish.SingleShotImageView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CreditNoteNew extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener,AdapterView.OnItemClickListener,LocationProvider.LocationCallback {

    Calendar myCalendar = Calendar.getInstance();

    /**
     * This is scratch state shared by the create-date and due-date listeners. Each listener
     * overwrites it on every pick, so it holds no lasting value.
     */
    Calendar currentCalendar;
    /**
     * This holds the accepted due date. The create-date listener reads it as the upper bound.
     */
    Calendar dueDateCalender= Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();


    /**
     * Fixes the length of myTextViews at 30; index 30 and above is out of bounds.
     */
    final int N = 30; // total number of textviews to add

    TextView[] myTextViews = new TextView[N]; // create an empty array;
    SingleShotImageView[] imageView = new SingleShotImageView[8];
    /**
     * The per-line product arrays are fixed at 200 entries, indexed in parallel: slot i in each
     * array describes the same line.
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
     * These lists are growable and do not share the 200-entry limit of the arrays above.
     */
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
    String service = "s", cusTermDays = "";
    /**
     * Both totals start at zero and are boxed Floats.
     */
    Float Subtotal = Float.valueOf("0"), FGSubtotal = Float.valueOf("0");
    String strAddress = "";
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
    List<String> stagelist = new ArrayList<String>();
    List<String> stagelistid = new ArrayList<String>();
    List<String> termlist = new ArrayList<String>();
    List<String> termlistid = new ArrayList<String>();
    String checkPrebol = "", getPre = "", getNextNum = "";
    int quan = 0;
    String customcheck = "true",invoiceLocationxml="",Terimappingxml="";
    float dis = 0;
    int totInv = 0;
    String expense = "";
    Context context = this;
    String mulexp = "0";
    String fromproduct = "";
    String getcessrate = "";
    String salestax = "", salestax2 = "", salestax3 = "";
    String salesOrderStatus = "C";
    String notes = "", cusName = "", cusEmail = "", cusZipcode = "", order = "UP", custTax = "";
    MyApp app = MyApp.getInstance();
    String emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "",
            taxName = "", taxAmntPer = "", curNm = "", gstNumber = "", companyName = "", cEmail1 = "", cPhoneNo = "", active = "",
            billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "", shipAdd = "", shipCity = "",
            shipState = "", shipZip = "", shipCountry = "", saleTaxAmnt = "", expenses = "";
    String syncstatus = "N", synctype = "O", syncid = "";
    String  paymentGateway="",gateway="";
    /**
     * Kept as text with two decimals.
     */
    String recieve="0.00";
    String DueDate = "";
    String   inventory="false",inclusive="false",inclusive2="false",inclusive3="false";
    Date date5;
    Date date7;
    Date date55;
    String customerLati = "",customerlongi = "";
    String cuistomergstin = "";
    boolean statusSaveAction = false;
    String firstFileName="",secondFileName="",thirdFileName="";
    String firstFileString="",secondFileString="",thirdFileString="";
    String stgcus1 ="",stgcus2 ="",stgcus3 ="",stgcus4 ="";
    String getTotGST = "";
    String addcustxt1 ="",addcustxt2 ="",addcustxt3 ="",addcustxt4 ="";
    TextView edpaydate, dueDate, strdate, enddate;
    /**
     * These characters are refused in text fields that use filter.
     */
    private String blockCharacterSet = "~^%&*\"!";
    private InputFilter filter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // An insertion is dropped only when its whole text occurs inside blockCharacterSet. A
            // typed "%" is rejected. A pasted "ab%" is not a substring of the set, so it passes.
            if (source != null && blockCharacterSet.contains("" + source)) {
                // Returning an empty string discards the inserted text; returning null keeps it
                // unchanged.
                return "";
            }
            return null;
        }
    };
    boolean chkprogst = false;
    String gstStatus = "";
    String adminState = "";
    String dateformat;
    String defDate;

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // Dates are always formatted as MM/dd/yyyy in Locale.US first. The dd/MM/yyyy display
            // form is derived from that string by FormatList, so dateformat must be set before any
            // picker fires.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            // The listener compares against a clone, so rejecting a pick never moves the stored
            // due date.
            Calendar defaultDueCalendar = (Calendar) dueDateCalender.clone();
            // The create date is built on a copy of myCalendar, so an invalid pick leaves
            // myCalendar and the shown date unchanged.
            currentCalendar = (Calendar) myCalendar.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // One day is added before comparing. With equal time of day, a create date of 03/09
            // against a due date of 03/10 gives 03/10, which passes; a create date of 03/10 gives
            // 03/11, which is rejected. The create date must therefore fall at least a day before
            // the due date.
            currentCalendar.add(Calendar.DATE, 1);
            if (currentCalendar.getTime().after(defaultDueCalendar.getTime())) {
                Toast.makeText(getBaseContext(), com.teltelin.bahaquotespanish.R.string.validcreatedate, Toast.LENGTH_SHORT).show();
            } else {
                // myCalendar is only updated once the pick is accepted, and the dateDue check
                // reads it later.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Any other dateformat value shows the raw MM/dd/yyyy text.
                if (dateformat.equals("dd/MM/yyyy")) {
                    edpaydate.setText(FormatList.dateformat(dateformat, dateFormat.format(myCalendar.getTime())));
                } else {
                    edpaydate.setText(dateFormat.format(myCalendar.getTime()));

                }

            }
        }
    };
    DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The due date is built on a clone, so dueDateCalender only changes when the pick
            // passes the check below.
            currentCalendar = (Calendar) dueDateCalender.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DAY_OF_MONTH,
                    dayOfMonth);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar setCalendar = Calendar.getInstance();
            // This copies the create date and adds one day. A due date is accepted when it is not
            // before that, so the due date must be at least one day after the create date.
            setCalendar.setTime(myCalendar.getTime());
            setCalendar.add(Calendar.DATE, 1);
            if (setCalendar.getTime().after(currentCalendar.getTime())) {
                Toast.makeText(getBaseContext(), com.teltelin.bahaquotespanish.R.string.validduedate, Toast.LENGTH_SHORT).show();
            } else {
                // Only YEAR, MONTH and DAY_OF_MONTH are replaced; the time of day kept in
                // dueDateCalender still takes part in later comparisons.
                dueDateCalender.set(Calendar.YEAR, year);
                dueDateCalender.set(Calendar.MONTH,
                        monthOfYear);
                dueDateCalender.set(Calendar.DAY_OF_MONTH,
                        dayOfMonth);

                if (dateformat.equals("dd/MM/yyyy")) {
                    dueDate.setText(FormatList.dateformat(dateformat, dateFormat.format(dueDateCalender.getTime())));
                } else {
                    dueDate.setText(dateFormat.format(dueDateCalender.getTime()));
                }
            }
        }
    };
    DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            System.out.println("151");
            // The start date is stored in myCalendar before validation. Unlike the create-date
            // listener, an out-of-range start date is kept, only marked red and announced.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat dateFormate = new SimpleDateFormat(
                    "MM/dd/yyyy", Locale.US);
            // Formatting and then reparsing drops the time of day, so the comparison below is by
            // calendar day only.
            String currentDate = dateFormate.format(myCalendar
                    .getTime());
            date55 = new Date();
            date7 = new Date();
            try {
                date55 = dateFormate.parse(currentDate);
                // defDate must be in MM/dd/yyyy form. Otherwise ParseException is caught, the
                // border is left as it was, and updateLabel2 still runs.
                date7 = dateFormate.parse(defDate);
                // The check is strict: a start date on the same day as defDate counts as invalid
                // and gets the red border.
                if (date55.after(date7)) {
                    strdate.setBackgroundResource(com.teltelin.bahaquotespanish.R.drawable.border_layout);


                } else {
                    strdate.setBackgroundResource(com.teltelin.bahaquotespanish.R.drawable.border_layout_red);
                    Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.startdate, Toast.LENGTH_SHORT).show();

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("153");
            // This runs whether or not the date passed the check.
            updateLabel2();
        }

    };
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            System.out.println("152");
            // The end date is stored in myCalendar1 before validation, so an invalid end date is
            // still kept and only marked red.
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat dateFormate = new SimpleDateFormat(
                    "MM/dd/yyyy", Locale.US);
            String currentDate = dateFormate.format(myCalendar1
                    .getTime());
            date55 = new Date();
            date5 = new Date();
            try {
                date55 = dateFormate.parse(currentDate);
                // The end date is compared with the text shown in strdate, parsed as MM/dd/yyyy.
                // Text in another form throws ParseException, which is only printed, and the
                // border stays unchanged.
                date5 = dateFormate.parse(strdate.getText().toString());
                // The check is strict: an end date equal to the start date is marked red.
                if (date55.after(date5)) {
                    enddate.setBackgroundResource(com.teltelin.bahaquotespanish.R.drawable.border_layout);

                } else {
                    enddate.setBackgroundResource(com.teltelin.bahaquotespanish.R.drawable.border_layout_red);
                    Toast.makeText(getApplicationContext(), com.teltelin.bahaquotespanish.R.string.enddate, Toast.LENGTH_SHORT).show();

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("154");
            // This runs even when the end date failed the check or the parse.
            updateLabel3();
        }
    };

}
