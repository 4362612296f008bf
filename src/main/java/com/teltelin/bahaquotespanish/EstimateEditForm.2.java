package com.teltelin.bahaquotespanish;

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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    Calendar myCalendar = Calendar.getInstance();
    Calendar dueDateCalender = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Context context = this;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);

    Calendar currentCalendar;

    TextView edpaydate;
    TextView strdate;
    TextView enddate;
    TextView dueDate;
    Date date5,date55;

    final int N = 30; // total number of textviews to add

    /**
     * Sized to match N; the two must stay equal or indexing by N overruns the array.
     */
    TextView[] myTextViews = new TextView[30];
    SingleShotImageView[] imageView = new SingleShotImageView[8];

    /**
     * The product arrays hold up to 200 entries each and are indexed in parallel, so one index
     * refers to the same product in every array.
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
    public String ISProdClus[] = new String[200];
    public String ProductIncl[] = new String[200];
    public String ProductInclPrice[] = new String[200];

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
    public String ProductCessRate[] = new String[200];
    List<String> prodcessrate = new ArrayList<String>();
    public String ProductCessAmount[] = new String[200];
    List<String> prodcessamount = new ArrayList<String>();

    String[] imgstr = new String[8];
    String service = "s";
    /**
     * Running subtotal held as a boxed Float starting at zero.
     */
    Float Subtotal = Float.valueOf("0");
    String strAddress = "";

    List<String> stagelist = new ArrayList<String>();
    List<String> stagelistid = new ArrayList<String>();
    List<String> termlist = new ArrayList<String>();
    List<String> termlistid = new ArrayList<String>();

    String checkPrebol = "";
    String getPre = "";
    String getNextNum = "";
    int quan = 0;

    String customcheck = "false";
    String invoiceLocationxml = "";
    String Terimappingxml = "";

    float dis = 0;
    int totInv = 0;
    String expense = "";
    String mulexp = "0";

    String fromproduct = "";
    String getcessrate = "";

    String salestax = "";
    String salestax2 = "";
    String salestax3 = "";

    String salesOrderStatus = "E";

    String notes = "";

    String cusName = "";
    String cusEmail = "";
    String cusZipcode = "";

    String order = "UP";
    String custTax = "";

    MyApp app = MyApp.getInstance();

    String emailId = "", storeNm = "", phoneNo = "", Url = "", street = "",
            city = "", state = "", country = "", zipCode = "", taxName = "",
            taxAmntPer = "", curNm = "", gstNumber = "", companyName = "",
            cEmail1 = "", cPhoneNo = "", active = "";

    String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
    String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";

    String saleTaxAmnt = "";
    String expenses = "";
    String syncstatus = "N";
    String synctype = "O";
    String syncid = "";

    String paymentGateway = "", gateway = "", recieve = "0.00";
    String inventory = "false";

    String customerLati = "", customerlongi = "";

    String cuistomergstin = "";

    boolean statusSaveAction = false;

    String firstFileName = "";
    String secondFileName = "";
    String thirdFileName = "";

    String firstFileString = "";
    String secondFileString = "";
    String thirdFileString = "";

    String stgcus1 = "", stgcus2 = "", stgcus3 = "", stgcus4 = "";
    String getTotGST = "";

    String addcustxt1 = "", addcustxt2 = "", addcustxt3 = "", addcustxt4 = "";

    private String blockCharacterSet = "~^%&*\"!";
    private InputFilter filter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The whole inserted text is checked as one substring of the blocked set, so single
            // typed characters like "%" are dropped, while a pasted string containing them among
            // other characters passes unless it matches a run of the set exactly.
            if (source != null && blockCharacterSet.contains(("" + source))) {
                // Returning an empty string discards the insertion; returning null keeps the input
                // unchanged.
                return "";
            }
            return null;
        }

    };
    boolean chkprogst = false;
    Date date7;
    String defDate;
    String gstStatus = "", adminState = "";

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            SimpleDateFormat setformat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            // Both calendars are cloned so the validation never moves the stored creation or due
            // date; only the else branch below writes myCalendar.
            Calendar datecal = (Calendar) dueDateCalender.clone();
            currentCalendar = (Calendar) myCalendar.clone();

            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The chosen date is moved forward one day before the check, so a creation date must
            // fall at least one day before the due date; picking the due date's own day is
            // rejected.
            currentCalendar.add(Calendar.DAY_OF_MONTH, 1);

            // On rejection a message is shown and edpaydate keeps its previous text and myCalendar
            // its previous value.
            if (currentCalendar.getTime().after(datecal.getTime())){
                Toast.makeText(getBaseContext(),R.string.validcreatedate, Toast.LENGTH_SHORT).show();
            }else {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Dates are always formatted as MM/dd/yyyy in Locale.US first; only for the
                // dd/MM/yyyy preference is that string converted by FormatList before display. Any
                // other dateformat value is shown as MM/dd/yyyy.
                if (dateformat.equals("dd/MM/yyyy")) {
                    String heading5 = FormatList.dateformat(dateformat, setformat.format(myCalendar.getTime()));
                    edpaydate.setText(heading5);
                } else {
                    edpaydate.setText(setformat.format(myCalendar.getTime()));
                }
            }
        }

    };


    DatePickerDialog.OnDateSetListener dateDue = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // The candidate due date is built on a clone of dueDateCalender, keeping its time of
            // day, so the comparison below only differs in the picked day.
            currentCalendar = (Calendar) dueDateCalender.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, monthOfYear);
            currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat setformat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            Calendar cal = Calendar.getInstance();
            cal.setTime(myCalendar.getTime());
            // The creation date plus one day must not be after the due date, so the due date has
            // to be at least one day later than the creation date, e.g. creation 03/10 allows a
            // due date of 03/11 or later.
            cal.add(Calendar.DATE, 1);

            if (cal.getTime().after(currentCalendar.getTime())){
                Toast.makeText(getBaseContext(),R.string.validduedate, Toast.LENGTH_SHORT).show();
            }else {
                dueDateCalender.set(Calendar.YEAR, year);
                dueDateCalender.set(Calendar.MONTH, monthOfYear);
                dueDateCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Same display rule as the creation date: convert only when the preference is
                // dd/MM/yyyy.
                if (dateformat.equals("dd/MM/yyyy")) {
                    String heading5 = FormatList.dateformat(dateformat, setformat.format(dueDateCalender.getTime()));
                    dueDate.setText(heading5);
                } else {
                    dueDate.setText(setformat.format(dueDateCalender.getTime()));
                }
            }
        }

    };

    /**
     * Read by the listeners at pick time, so it has to be assigned before any date dialog can
     * fire; a null value here would throw in onDateSet.
     */
    String dateformat;

    DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            System.out.println("151");
            // myCalendar is written before validation, so an invalid start date is still stored
            // and shown; the red border and message only flag it.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat setFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String myFormat = setFormat.format(myCalendar.getTime());
            date55 = new Date();
            date7 = new Date();
            try {
                // Formatting and reparsing drops the time of day, so the start date is compared at
                // midnight against defDate. A start date equal to defDate counts as invalid
                // because after() is strict.
                date55 = setFormat.parse(myFormat);
                // defDate is expected in MM/dd/yyyy; a value in another format throws
                // ParseException, which skips the border update but still refreshes the label.
                date7 = setFormat.parse(defDate);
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

    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            System.out.println("152");
            // Like the start date, the end date is stored before checking and an invalid pick is
            // only flagged.
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat setFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String myFormat = setFormat.format(myCalendar1.getTime());
            date55 = new Date();
            date5 = new Date();
            try {
                date55 = setFormat.parse(myFormat);
                // The end date is checked against the text shown in strdate, so this parse only
                // succeeds while strdate holds MM/dd/yyyy; otherwise the border is left unchanged.
                date5 = setFormat.parse(strdate.getText().toString());
                // A strict after() means an end date on the same day as the start date is flagged
                // red.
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
