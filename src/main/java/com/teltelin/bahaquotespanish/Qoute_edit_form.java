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
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.apache.http.client.HttpClient;

public class Qoute_edit_form extends AppCompatActivity implements
GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener,
View.OnClickListener,AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

    TextView tvtaxname,tvtaxname2,tvtaxname3;
    TextView totaltext;
    ListView listView;
    String logintype;
    int pos,pos1,position;
    private LocationProvider mLocationProvider;

    LinearLayout cuslinear;

    Spinner termspin;
    ArrayAdapter dataAdapter1,dataAdapter2;
    String termsandcondtion;
    String CCustSyncId;
    LinearLayout mylinear1;

    Button servlinear,prolinear,timelinear,home,cancel,save,saveandmail,barcodelinear;
    EditText edsubject,cus_invno,edquantity,edsalestax,edsalestax2,edsalestax3,eddiscount,edshiptotal,edterm,edstage,eddiscounttotal;
    EditText sername,seramount;
    View viewprod;
    TextView comp,pro,subtotal,choice_discount,tvoptional,txtsubtotal,Grandtotal;
    CheckBox checkBox;
    TableRow taxRow1,taxRow2,taxRow3;

    ImageButton more,updatetotal;
    LinearLayout attach,saveimg;
    LinearLayout attach1;
    ImageView iv,setimg;
    String quoteno;
    ProgressDialog proDialog;
    DataBaseHandler dataBaseHandler;
    ProductListViewAdapter adapter;
    quoteproductlistviewadapter adapter1;
    String getCustomdata,termstr,stgrandtotal,shiptotal,quantity,inventory,salestax,inclusive,invoiceLocationxml = "",Terimappingxml = "",salesTerixml = "",getproIntra = "",getproInter = "",getProIsgst = "",paymentxml,service = "s";
    String salestax2,salestax3,inclusive2,inclusive3,tax2,tax3,taxname,taxname2,taxname3;
    String grnddisval,grandtotal,currency,cuistomergstin = "",Quoteid;
    boolean status;
    String finalimg,finalcustom,finalservice,taxservice, customerLati ="", customerlongi ="";
    Spinner stagespin;
    String cusid,modifiedDate;
    String taxVal,taxNm;
    String email,emailid,mobno,place,eid,user,billingadd,term;

    String salestaxper,discount,discountvalue,proval,productval,result;
    double discountvalid;
    boolean discountbool,flagProduct;

    String username;
    String redirect;
    private static final String ccto="cc@mail.example";
    private static final String  appD="";
    HttpClient httpClient;
    private static final int file_chooser=4;
    private static final int file_chooser1=5;
    private static final int file_chooser2=6;

    String textfrom,textsub,textto,textmain,textcc;
    String eSubject,eMesage;
    private static final String usernamemail="info@mail.example";
    private static final String passwordmail="YOUR_MAIL_PASSWORD";
    public static final int REQUEST_CODE=22;
    int x;
    GoogleApiClient googleApiClient;
    String checklocStatus;
    double currentLatitude,currentLongitude;
    String lang;
    Locale myLocale;
    String discription,description;
    private static final int REQUEST_LOCATION = 1000;
    /**
     * Field initializers run before this body, so blockCharacterSet and myCalendar already hold
     * their values when these listeners are built and called.
     */
    public Qoute_edit_form() {
        // Rejects input that is one of the blocked characters
        filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted text must match a substring of the blocked set. A single
                // typed blocked character is dropped, and so is a pasted run like "~^". Mixed
                // input such as "a~" passes unchanged.
                if (source != null && blockCharacterSet.contains(("" + source))) {
                    // Returning an empty string tells the framework to discard the inserted text.
                    // Returning null keeps it as typed.
                    return "";
                }
                return null;
            }
        };
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The month arrives zero-based, the same as Calendar.MONTH, so it is stored
                // without adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The calendar is fully updated before updateLabel runs, so the label reads the
                // new date.
                updateLabel();
            }

        };
    }
    String dateformat,date1,defDate;
    private String blockCharacterSet = "~^%&*\"!";
    private InputFilter filter;
    DatePickerDialog.OnDateSetListener date;
    NumberFormat format = NumberFormat.getInstance();
    String strval = "yes";

    String MeasureMent;
    String action ="";
    String getmeasurement;

    String check = "No";

    double taxValue,taxValue2,taxValue3;
    List<Product_model> rowItems;
    List<quote_product_model>rowItems1;

    Boolean b =true;

    String locationAddress = "";
    StringBuilder sbAddress;
    String prodimage,taxamount,prodSyncId,costPrice,stock,store;

    String createdDate;
    String paramaction = "";
    String getcompid;
    /**
     * This is read once when the activity object is created. startYear, startMonth and startDay
     * keep that date even if the form stays open past midnight.
     */
    Calendar c = Calendar.getInstance();
    int startYear = c.get(Calendar.YEAR);
    int startMonth = c.get(Calendar.MONTH);
    /**
     * The month here is also zero-based. For example, March gives 2.
     */
    int startDay = c.get(Calendar.DAY_OF_MONTH);
    TextView edpaydate;
    Calendar myCalendar = Calendar.getInstance();

    int list = 0;
    /**
     * This is boxed, so arithmetic on it unboxes each time. It starts at zero rather than null, so
     * early reads do not throw.
     */
    Float Subtotal = Float.valueOf("0");
    /**
     * This sets the fixed number of text view slots. An index of 30 or more is out of bounds.
     */
    final int N=30;
    TextView[] myTextViews = new TextView[N];

    String createDate,Quoteno = "";
    String active = "",symbol,thoushand;

    LinearLayout attachFile,firstAttachFile,secondAttachFile,thirdAttachFile;
    ImageView firstAddButton,secondAddButton,thirdAddButton;
    TextView firstTextViewFileName,secondTextViewFileNamem,thirdTextViewFileName;
    /**
     * imageView, imgstr and bitmap are parallel arrays with 8 slots each. An index must stay
     * within 0 to 7 in all three.
     */
    SingleShotImageView[] imageView = new SingleShotImageView[8];

    String firstFilePath,secondFilePath,thirdFilePath;
    String imgstr[] = new String[8];
    Bitmap bitmap[] = new Bitmap[8];
    boolean checked1=false;
    String discountmain,taxtype;


    /**
     * The product arrays hold at most 200 entries. A quote with a 201st product line would
     * overflow them, while the lists below grow as needed.
     */
    public String[] ProductName = new String[200];
    public String[] ProductCode = new String[200];
    public String[] Productprice = new String[200];
    public String[] Productid= new String[200];
    public String[] Producttotal= new String[200];
    public String[] Quantity = new String[200];
    public String[] price= new String[200];
    public String[] Discount= new String[200];
    public String[] Products= new String[200];
    public String[] Productisoptional= new String[200];
    EditText custxt1,custxt2,custxt3,custxt4;

    /**
     * This runs during construction, before onCreate, so the helper gets an activity that is not
     * yet attached or started.
     */
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);


    List<String>productcode=new ArrayList<String>();
    List<String>productid=new ArrayList<String>();
    List<String>productname=new ArrayList<String>();
    List<String>productqty=new ArrayList<String>();
    List<String>productprice=new ArrayList<String>();
    List<String>producttotal=new ArrayList<String>();
    List<String>productisoptional=new ArrayList<String>();

    List<String>servicewages=new ArrayList<String>();
    List<String>servicehours=new ArrayList<String>();
    List<String>servicename=new ArrayList<String>();
    List<String>serviceamount=new ArrayList<String>();
    List<String>serviceqty=new ArrayList<String>();
    List<String>servicetype=new ArrayList<String>();

    List<String>stagelist=new ArrayList<String>();
    List<String>stagelistid=new ArrayList<String>();
    List<String>termlist=new ArrayList<String>();
    List<String>termlistid=new ArrayList<String>();
    /**
     * The subtotal is kept as text and starts at "0", so parsing it before any product is added
     * yields zero.
     */
    String stsubtotal="0";
    float quan=0,dis=0;

    /**
     * This is the same object as the activity. It is captured here so inner classes can refer to
     * it directly.
     */
    Context context = this;
    App_Url appurl = App_Url.getInstance();
    MyApp app = MyApp.getInstance();
    String checkPrebol = "";
    String getPre="",getNextNum = "";
    String customcheck = "false";
    String custId = "",invformat;
    /**
     * This is the default quote number used when no numbering prefix or next number has been
     * loaded.
     */
    String subject,notes = "",quoteono = "1001";
    String phone,stage,emailto;

    String cusval,quoTaxName = "",quoTaxValue = "";
    String syncstatus = "N";

    String pohsncode = "";
    String syncid = "",VendorID,synctype = "O";

    String saleTaxAmnt = "", emailId = "", storeNm = "";
    String phoneNo = "",url = "", street = "", city = "", state = "", country = "", zipCode = "";
    String taxName = "", taxAmntPer = "", curNm = "",companyname,companyName = "",cEmail = "",cPhoneNo = "";
    String billAdd = "", billCity = "", billState = "",billZip = "",billCountry = "";
    String shipAdd = "", shipCity = "", shipState = "",shipZip = "",shipCountry = "";
    String salesOrderStatus = "E" ,cusName = "",cusEmail = "",cusZipcode = "";
    String usercode,order = "";
    String custTax = "",salesOrderDate = "";
    String addcustxt1 = "", addcustxt2 = "", addcustxt3 = "", addcustxt4 = "";
    boolean serviceStatus = false;
    String gstNumber = "";
    String firstFileName = "", secondFileName = "" , thirdFileName = "";
    String firstFileString = "", secondFileString = "", thirdFileString = "";
    String actualProductPrice;
    /**
     * The value "-" stands for no discount type chosen until the user selects one.
     */
    String disType = "-";
    boolean checked = false;
    String stgcus1 = "", stgcus2 = "", stgcus3 = "", stgcus4 = "";

}
