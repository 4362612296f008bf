package com.teltelin.bahaquotespanish;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.itextpdf.text.Image;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHelper;
import com.teltelin.bahaquotegesture.GestureToSwipe;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invoice_Unpaid_Scrolling extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    View viewlist;
    List<Invoice_model> rowItems;
    ListView listView;
    Toolbar toolbar;
    LinearLayout linearLayout;
    String userid,store,emailid,currency,dateformat,username,orderNo;
    public static View view;
    MarshMallowPermission marshMallowPermission;
    ProgressDialog proDialog;
    InvoiceTabNewListAdapter adapter;
    int loadItems=0;
    TextView settitle;
    EditText searchedit;
    ImageButton search,img_filter;
    TextView moreoptiongo;
    private GestureToSwipe detector;
    ImageButton rec;
    String getdebited;
    static final int DATE_DIALOG_ID = 0;
    String eid,customerid;
    Calendar cal10;
    SimpleDateFormat sdf10;
    String currentDateandTime10;
    int listCount=0;
    /**
     * mColor is a static field, so it already holds its value here even though it is declared
     * further down. For "#006699" the '#' is stripped and the rest parsed as hex, giving 0x006699.
     */
    int aa = Integer.parseInt(mColor.replaceFirst("#", ""),16);
    /**
     * This rebuilds the colour from its red, green and blue parts, so the result is always fully
     * opaque (alpha 0xFF) whatever the parsed value held.
     */
    int colorArr = Color.rgb(Color.red(aa), Color.green(aa), Color.blue(aa));
    String commissionxml;
    String result;
    String camount;
    private GestureDetector gestureDetector;
    private View pressedView = null;
    HttpClient httpClient;
    File pdfcreate = null;
    Image image;
    ProgressDialog getProDialog;
    String getsignsuote = "";
    String usercode, expense = "", expid = "", archive = "false", expId = "";
    String getorder = "", paybalanceOnResume = "0.00", payrecivedOnResume = "0.00",paycreditamt = "0.00", paybalance = "0.00", payrecived = "0.00",searchword;
    float newdebit, toatlAmount = 0, toatlAmountOnResume = 0, amountTotal = 0;
    String passData = "";
    private static final String usernamemail = "info@mailer.example";
    private static final String passwordmail = "YOUR_MAIL_PASSWORD";
    private static final String ccto = "";
    private static final String appD = "";
    MyProgressDialog pd;
    String status;
    Calendar startCalendar = Calendar.getInstance();
    /**
     * Both values are taken once, when the fragment object is created, not when a dialog opens.
     */
    int startYear = startCalendar.get(Calendar.YEAR), startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
    String inventory;
    TextView enddate, strdate;
    boolean expandView;
    public static String mColor = "#006699";
    ImageButton addinvoice;
    String logintype,lang;
    String salespersonname;
    boolean flag_loading;
    int oldCount;
    Button payment, refundbtn,paid,unpaid,partial,convert,sign;
    TextView shoinv;
    Date date2, date3, date4, date5;
    String defDate, endDate, strDate;
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    String filter = "",check="No";
    Boolean enabled = true;
    String order = "UP";
    String count = "20";
    String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "";
    String paramvar,getcuscheck;
    String getcompid;
    String[] imgstr=new String[8];
    public String[] Imagestring = new String[5];
    public String[] Products1 = new String[200];
    public SQLiteDatabase db;
    private DataBaseHelper dbHelper;
    String symbol, format, thoushand, place;
    String CCustSyncId;
    String searchintent="";
    Context context = getActivity();
    MyApp app = MyApp.getInstance();
    App_Url appurl = App_Url.getInstance();
    App_Url_es appurl_es = App_Url_es.getInstance();
    App_Url_chi appurl_chi = App_Url_chi.getInstance();
    boolean longList=false;
    String orno="";
    String tax2,tax3,taxname,taxname2,taxname3,taxtype,gateway;
    int firstVisibleItemlist,poslist,prono,totInv=0;
    LinearLayout livcard,scrollprogress;
    String proTaxName,quoteno,finalcustom,finalservice,quoteid,VendorID,prodSyncId,QQuoteID,dueDate,taxservice;
    TextView tv_hide;
    DataBaseHandler dataBaseHandler;
    String getcusvalue,CMobile,sqSyncId;
    String MeasureMent= "",quoTaxName="",quoTaxValue="",prohsncode="";
    String invoiceid,getcustomerSign;
    String getDebitAmount="",cheksign="";
    String setStatus;
    List<String> ExpennseArrayID = new ArrayList<>();
    String salesOrderStatus="I";
    String custId="",emailId="",storeNm="",phoneNo="",Url="",street="",city="",state="",country="",zipCode="",taxName="",taxAmntPer="",
            curNm="",gstNumber="",companyName="",cEmail1="",cPhoneNo="",active="",billAdd="",billCity="",billState="",billZip="",
            billCountry="",shipAdd="",shipCity="",shipState="",shipZip="",shipCountry="",saleTaxAmnt="",getlat="",getlong="";


    final int N = 30;

    float totalcredit = 0;
    public String[] imagestr =new String[5];
    String firstFileName="", secondFileName="",
            thirdFileName="", firstFileString="", secondFileString="",
            thirdFileString="";

    boolean updateResult=false;
    String fileName;
    String addreq;
    String customerLati="",customerlongi="";
    String invoiceLocationxml="";
    String Terimappingxml="";
    String salesTerixml = "";
    String imagepath;
    String actualProductPrice,balance,cEmail,cadd,cadd2,ccategory,cdate,cdiscount,cdiscription,cexpirydate,cgranttotal,
            checklocStatus,cmail,cname,cnotes,colName,companyname,coountselected,cpayrcv,cphone,cproductamount,cproductcode,
            cproductname,cqty,cquotestage,cquoteterms,createBy,createDate,createdBY,createdDate,cshiptotal,csub,csubtotal,
            ctaxper,ctaxtotal,cterms,ctotal,ctotalepnse,cubtotal,currencyValue;
    String cusfield1,cusfield1value,cusfield2,cusfield2value,cusfield3,cusfield3value,cusfield4,cusfield4value,cusid,custname,czipcode;
    String description,discountmain,discription,eMesage,eSubject,emailto,fileExt,filePathName,finalimg,grandtotal,
            inclusive,inclusive2,inclusive3,mobno,modifiedDate,newstock,paymentxml,pdescription,ponumber,prodimage,
            salesOrderDate,separated,shiptotal,spin,stage,stock,str1,stsubtotal,subject,term,toSortAmount,total,
            totalrecvalue,uploadString,user;
    Handler handler;
    ArrayList<Integer> mSelectedItems;
    Locale myLocale;
    boolean statusDownload;
    String CreditAmount="",disAmount="",disType="",fromSortAnount="",finalcredit="",strval="yes",finalproduct="";
    List<String> ProductDesc = new ArrayList<>();
    List<String> Productcode = new ArrayList<>();
    List<String> PnEId = new ArrayList<>();
    List<String> Productid = new ArrayList<>();
    List<String> Productname = new ArrayList<>();
    List<String> Productnote = new ArrayList<>();
    List<String> Productqty = new ArrayList<>();
    List<String> Producttax = new ArrayList<>();
    List<String> ProducttaxName = new ArrayList<>();
    List<String> Productprice = new ArrayList<>();
    List<String> Productidnew = new ArrayList<>();
    List<String> Productqtynew = new ArrayList<>();
    List<String> Productgrandtotal = new ArrayList<>();
    List<String> QuoteProductid = new ArrayList<>();

    // Start date picked: it has to lie after today
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("151");
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Uses the same US-locale pattern as defDate, so the text and the parse round-trip.
            // Both dates land on midnight, so choosing today itself is not "after" and is marked
            // red.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String selected = sdf.format(myCalendar.getTime());
            date5 = new Date();
            date4 = new Date();
            try {
                date5 = sdf.parse(selected);
                // Needs defDate, which is only set in onCreateView. A parse failure lands in the
                // catch below, and the label is still updated.
                date4 = sdf.parse(defDate);
                if (date5.after(date4)) {
                    strdate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    strdate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(getActivity(), R.string.startdate, Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("153");
            // The label is refreshed even when the date was rejected; only the red border and the
            // toast signal the problem.
            updateLabel2();
        }
    };

    // End date picked: it has to lie after the start date
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("152");
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String selected = sdf.format(myCalendar1.getTime());
            date5 = new Date();
            date3 = new Date();
            try {
                date5 = sdf.parse(selected);
                // The end date is checked against whatever text strdate shows. If that text is not
                // in MM/dd/yyyy form, the parse throws, the border is left as it was, and the
                // label is still updated.
                date3 = sdf.parse(strdate.getText().toString());
                if (date5.after(date3)) {
                    enddate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    enddate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(getActivity(), R.string.enddate, Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("154");
            updateLabel3();
        }
    };

    public Invoice_Unpaid_Scrolling() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container there is nothing to attach to, so no view is built.
        if (container == null) {
            return null;
        }
        view = (RelativeLayout) inflater.inflate(R.layout.fragment_newlist, container, false);
        try {

            marshMallowPermission=new MarshMallowPermission(getActivity());
            setHasOptionsMenu(true);
            setlang();
            cal10 = Calendar.getInstance();
            // The pattern uses underscores instead of colons and stops at minutes, so two calls
            // within the same minute give the same stamp.
            sdf10 = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
            currentDateandTime10 = sdf10.format(cal10.getTime());
           toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
           livcard = (LinearLayout) view.findViewById(R.id.livcard);
           dataBaseHandler = new DataBaseHandler(getActivity());
           // The handler returned by open() replaces the original, and that returned handler is
           // the one used afterwards.
           dataBaseHandler = dataBaseHandler.open();
            tv_hide=(TextView)view.findViewById(R.id.tv_hide);
            scrollprogress = (LinearLayout) view.findViewById(R.id.scrollprogress);
           loadPreferences();
            // Must be set before either date dialog can fire, because the start-date check parses
            // it.
            defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

            Intent in = getActivity().getIntent();
            expense = in.getStringExtra("expense");
            expid = in.getStringExtra("expid");

            // Both extras are read without a null check. Any exception here is absorbed by the
            // outer catch, which skips the rest of the setup.
            if (expense.equals("Expense")) {
                if (!expid.isEmpty()) {
                    try {
                        // mark the listed expenses with status "2"
                        for (int i = 0; i < ExpennseArrayID.size(); i++)
    {

                        String expenseId = ExpennseArrayID.get(i).toString();
                            dataBaseHandler.updateExpenses2("2", expenseId);
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.out.println("result :" + result);
                }
            }

           settitle = (TextView) view.findViewById(R.id.settitle);
           listView = (ListView) view.findViewById(R.id.listinvoice);
            listView.setOnTouchListener(this);
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
     }

           // loads the next page once the end of the list is reached
           public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
               // This is true only when the last row is on screen. It fires on every scroll
               // callback while that holds, so flag_loading is what keeps repeated pages from
               // being requested.
               if (firstVisibleItem + visibleItemCount == totalItemCount) {
                             if (totalItemCount != 0) {

                                         // Paging is only done for the plain list, with no search
                                         // term and no filter.
                                         if (searchintent.equals("")) {
                                                     if (filter.equals("")) {
                                                                     if (flag_loading == false) {
                                                                                     // Set before the task starts, so later callbacks are
                                                                                     // ignored until something clears the flag.
                                                                                     flag_loading = true;
                                                                                             listCount = firstVisibleItem;
                                                                                           // The offset grows by 50 per page, for example 0,
                                                                                           // then 50, then 100.
                                                                                           loadItems = loadItems + 50;
                                                                                              new Taskinvoicelist().execute(store, userid);
                                                                     }
                         }
                 } else {
                                                     // An empty list clears the loading flag and hides
                                                     // the progress row, so a later scroll can page
                                                     // again.
                                                     flag_loading = false;
                                                    scrollprogress.setVisibility(View.GONE);
                  }
             }
          }
      }
  });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public void refreshView(){
        // Calls the lifecycle method directly to reload, outside of any real resume.
        onResume();
    }
    public void onPause() {
        // The dialog is closed on pause so it is not left attached to a window that is going away.
        if (proDialog != null) {
            proDialog.dismiss();
        }
        super.onPause();
    }


    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Every key defaults to null when it is missing, so later users of these fields get null
        // rather than an empty string.
        emailid = sharedPreferences.getString("useremail", null);
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        currency = sharedPreferences.getString("currency", null);
        format = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place", null);
        dateformat = sharedPreferences.getString("dateformat", null);
        logintype = sharedPreferences.getString("logintype", null);
        usercode = sharedPreferences.getString("usercode", null);
        getcompid = sharedPreferences.getString("companyid", null);
    }

    public void InvoiceImages() {
        System.out.println("invoice list 123");
        // Cleared first, so the result never carries images from an earlier call.
        finalimg ="";
        JSONArray jarrayimage = new JSONArray();
        imgstr = app.getStringimage();
        if (imgstr != null) {
            // The bound comes from the image-detail array and stops one short of its length, while
            // the values are read from imagestr. Null slots are skipped.
            for (int i = 0; i < app.getStringimageDetail().length - 1; i++) {
                if (imagestr[i] != null) {
                    JSONObject jobjImg = new JSONObject();
                    try {
                        // Every entry is given the same fixed name and the ID "0".
                        jobjImg.put("ImageName", "abc");
                        jobjImg.put("ImageStream", imagestr[i]);
                        jobjImg.put("ImageID", "0");
                        jarrayimage.put(jobjImg);
                        System.out.println(jarrayimage);
                        System.out.println(jobjImg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        }
        JSONObject jobjImgMain = new JSONObject();
        try {
            System.out.println(jarrayimage);
            // With no images this yields {"Images":[]}, so the key is always present.
            jobjImgMain.put("Images", jarrayimage);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        finalimg = jobjImgMain.toString();
    }
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // All three checks must pass. A null network info, meaning there is no active network,
        // counts as offline.
        return netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
    }






}
