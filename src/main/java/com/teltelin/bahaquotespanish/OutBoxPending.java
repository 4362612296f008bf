package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHelper;
import com.teltelin.bahaquotegesture.GestureToSwipe;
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

public class OutBoxPending extends Fragment
        implements View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnTouchListener {
    static final int DATE_DIALOG_ID = 0;
    private static final String appD = "";
    private static final String ccto = "";
    private static final String passwordmail = "MAIL_PASSWORD_PLACEHOLDER";
    private static final String usernamemail = "mailer@company.example";
    public static View view;
    String CCustSyncId, CMobile, QQuoteID, VendorID, actualProductPrice;
    OutboxListAdapter adapter;
    ImageButton addinvoice;
    String addreq, balance, cEmail, cadd, cadd2, camount, ccategory, cdate, cdiscount, cdiscription, cexpirydate;
    String cgranttotal, checklocStatus, cmail, cname, cnotes, colName, commissionxml, companyname;
    Button convert;
    String coountselected, cpayrcv, cphone, cproductamount, cproductcode, cproductname, cqty, cquotestage, cquoteterms;
    String createBy, createDate, createdBY, createdDate, cshiptotal, csub, csubtotal, ctaxper, ctaxtotal, cterms, ctotal, ctotalepnse, cubtotal;
    String currency, currencyValue;
    String cusfield1, cusfield1value, cusfield2, cusfield2value, cusfield3, cusfield3value, cusfield4, cusfield4value;
    String cusid, custname, customerid, czipcode;
    DataBaseHandler dataBaseHandler;
    Date date2, date3, date4, date5;
    String dateformat;
    public SQLiteDatabase db;
    private DataBaseHelper dbHelper;
    String defDate;
    String description;
    private GestureToSwipe detector;
    String discountmain, discription, dueDate, eMesage, eSubject, eid, emailid, emailto, endDate;
    TextView enddate;
    boolean expandView;
    String fileExt, fileName, filePathName;
    String finalcustom, finalimg, finalservice, format, gateway;
    private GestureDetector gestureDetector;
    ProgressDialog getProDialog;
    String getcompid, getcuscheck, getcustomerSign, getcusvalue, getdebited, grandtotal;
    Handler handler;
    HttpClient httpClient;
    ImageButton img_filter;
    String inclusive, inclusive2, inclusive3, inventory, invoiceid, lang;
    LinearLayout linearLayout;
    ListView listView;
    LinearLayout livcard;
    String logintype;
    ArrayList<Integer> mSelectedItems;
    MarshMallowPermission marshMallowPermission;
    String mobno, modifiedDate;
    TextView moreoptiongo;
    Locale myLocale;
    float newdebit;
    String newstock, orderNo;
    Button paid;
    String paramvar;
    Button partial, payment;
    String paymentxml;
    MyProgressDialog pd;
    String pdescription, place, ponumber;
    ProgressDialog proDialog;
    String prodSyncId, prodimage;
    int prono;
    String quoteid, quoteno;
    ImageButton rec;
    Button refundbtn;
    String result;
    List<Invoice_model> rowItems;
    String salesOrderDate, salespersonname;
    ImageButton search;
    EditText searchedit;
    String searchword, separated, setStatus;
    TextView settitle;
    String shiptotal;
    Button sign;
    String spin, sqSyncId, stage, status;
    boolean statusDownload;
    String stock, store, str1, strDate;
    TextView strdate;
    String stsubtotal, subject, symbol, tax2, tax3;
    String taxname, taxname2, taxname3, taxservice, taxtype, term, thoushand, toSortAmount;
    Toolbar toolbar;
    String total, totalrecvalue;
    TextView tv_hide;
    Button unpaid;
    String uploadString, user, usercode, userid, username;
    private View pressedView = null;
    String CreditAmount = "";
    String disAmount = "";
    String disType = "";
    String getorder = "";
    String fromSortAnount = "", passData = "";
    String getDebitAmount = "";
    String finalcredit = "";
    String strval = "yes";
    String filter = "";
    Calendar currentCalendar = Calendar.getInstance();
    int startYear = currentCalendar.get(Calendar.YEAR);
    int startDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    String check = "No";
    Boolean b = true;
    String count = "20";
    String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "";
    String[] imgstr = new String[8];
    public String[] Imagestring = new String[5];
    public String[] Products1 = new String[200];
    List<String> Productcode = new ArrayList<>();
    List<String> PnEId = new ArrayList<>();
    List<String> Productid = new ArrayList<>();
    List<String> Productname = new ArrayList<>();
    List<String> Productnote = new ArrayList<>();
    List<String> Productqty = new ArrayList<>();
    List<String> Producttax = new ArrayList<>();
    List<String> Productprice = new ArrayList<>();
    List<String> Productidnew = new ArrayList<>();
    List<String> Productqtynew = new ArrayList<>();
    String order = "UP";
    List<String> Productgrandtotal = new ArrayList<>();
    List<String> QuoteProductid = new ArrayList<>();
    App_Url appurl = App_Url.getInstance();
    App_Url_es appurl_es = App_Url_es.getInstance();
    int totInv = 0;
    String getlat = "", getlong = "";
    App_Url_chi appurl_chi = App_Url_chi.getInstance();
    String searchintent = "";
    Context context = getActivity();
    MyApp app = MyApp.getInstance();
    boolean longList = false;
    String orno = "";
    String MeasureMent = "";
    String getsignsuote = "";
    String cheksign = "";
    List<String> ExpennseArrayID = new ArrayList<>();
    String salesOrderStatus = "I";
    String custId = "";
    String emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "";
    String state = "", country = "", zipCode = "", taxName = "";
    String taxAmntPer = "", curNm = "", companyName = "", cEmail1 = "", cPhoneNo = "", active = "";
    String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
    String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
    String saleTaxAmnt = "";
    final int N = 30;
    float toatlAmount = 0.0F, toatlAmountOnResume = 0.0F, amountTotal = 0.0F, totalcredit = 0.0F;
    String paybalance = "0.00", payrecived = "0.00";
    String paycreditamt = "0.00", paybalanceOnResume = "0.00", payrecivedOnResume = "0.00";
    String expense = "", expid = "";
    String archive = "false";
    String expId = "";
    String finalproduct = "";
    String firstFileName = "", secondFileName = "", thirdFileName = "";
    String firstFileString = "", secondFileString = "", thirdFileString = "";
    boolean updateResult = false;
    public String[] imagestr = new String[5];
    String customerLati = "", customerlongi = "";
    String invoiceLocationxml = "", Terimappingxml = "", salesTerixml = "";

    public OutBoxPending() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null without a container means the fragment shows no view, as in a headless
        // fragment.
        if (container == null)
            return null;
        view = (RelativeLayout) inflater.inflate(R.layout.fragment_newlist, container, false);
        try {
            marshMallowPermission = new MarshMallowPermission(getActivity());
            this.setHasOptionsMenu(true);
            setlang();
            toolbar = view.findViewById(R.id.tool_bar);
            livcard = view.findViewById(R.id.livcard);
            dataBaseHandler = new DataBaseHandler(getActivity());
            dataBaseHandler = dataBaseHandler.open();


            tv_hide = view.findViewById(R.id.tv_hide);

            //Loading preferences
            loadPreferences();
            // Today's date in MM/dd/yyyy, US locale, is the reference the start date picker
            // compares against.
            SimpleDateFormat date = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            defDate = date.format(new java.util.Date());

            Intent intentData = getActivity().getIntent();
            expense = intentData.getStringExtra("expense");
            expid = intentData.getStringExtra("expid");
            // Both extras must be present: a missing "expense" or "expid" throws here and the
            // outer catch skips the title and list lookups below, leaving settitle and listView
            // null.
            if (expense.equals("Expense") && !expid.isEmpty()) {
                try {
                    // Marks each listed expense with status "2"; ExpennseArrayID starts empty and
                    // nothing in this method fills it.
                    for (int j = 0; j < ExpennseArrayID.size(); j++) {
                        String expId = ExpennseArrayID.get(j).toString();
                        dataBaseHandler.updateExpenses2("2", expId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println("result :" + result);
            }
            settitle = view.findViewById(R.id.settitle);
            listView = view.findViewById(R.id.listinvoice);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public void refreshView() {
        this.onResume();
    }

    @Override
    public void onPause() {
        // Dismisses the progress dialog before the fragment pauses so it does not stay attached to
        // a window that is going away.
        if (proDialog != null) {
            proDialog.dismiss();
        }
        super.onPause();
    }

    private void loadPreferences() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getActivity());
        emailid = (shared.getString("useremail", null));
        store = (shared.getString("storeid", null));
        userid = (shared.getString("userid", null));
        currency = (shared.getString("currency", null));
        format = (shared.getString("format", null));
        thoushand = (shared.getString("thoushand", null));
        place = (shared.getString("place", null));
        dateformat = (shared.getString("dateformat", null));
        logintype = (shared.getString("logintype", null));
        getcompid = (shared.getString("companyid", null));
        usercode = (shared.getString("usercode", null));
    }

    public void InvoiceImages() {
        System.out.println("invoice list 123");
        finalimg = "";
        JSONArray js = new JSONArray();
        imgstr = app.getStringimage();
        if (imgstr != null)
            for (int i = 0; i < app.getStringimageDetail().length - 1; i++) {
                if (imagestr[i] != null) {
                    JSONObject ja = new JSONObject();
                    try {
                        ja.put("ImageName", "abc");
                        ja.put("ImageStream", imagestr[i]);
                        ja.put("ImageID", "0");
                        js.put(ja);
                        System.out.println(js);
                        System.out.println(ja);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


        // Even with no images the result is a JSON object with an empty "Images" array, so
        // finalimg is never empty after this method.
        JSONObject img = new JSONObject();
        try {
            System.out.println(js);
            img.put("Images", js);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finalimg = img.toString();

    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Online only when there is an active network that is both available and connected; no
        // active network counts as offline.
        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            tv_hide.setVisibility(View.VISIBLE);
            tv_hide.setText("Loading....");
            // Clears the shared image slots on every resume so images from a previous screen are
            // not carried into the next upload.
            app.stringimageDetail = new String[8];
            order = "UP";
            // The task is started before rowItems and the adapter are replaced below, so it must
            // fill the list through the current fields rather than an earlier reference.
            new Taskinvoicelist().execute(store, userid);
            rowItems = null;
            rowItems = new ArrayList<>();
            // expandView chooses the row layout: false gives the full mailed-row layout and marks
            // the app state "Expanded", true gives the compact layout.
            if(!expandView){
                app.setInvoiceSatus("Expanded");
                adapter = new OutboxListAdapter(getActivity(), R.layout.row_outbox_mailed, rowItems);
            } else if (expandView){
                app.setInvoiceSatus("Compact");
                adapter = new OutboxListAdapter(getActivity(), R.layout.row_invoice_compact, rowItems);
            }

            // The multi-choice listener captures the adapter field at call time in each callback,
            // so it has to be reattached after the adapter is recreated.
            mulselection();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void mulselection() {
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {
                // The title and coountselected come from the ListView's own checked count, while
                // the adapter keeps a parallel selection set through toggleSelection; both must
                // change together for the action handlers to see the same rows.
                final int checkedCount = listView.getCheckedItemCount();
                mode.setTitle(checkedCount + " " + getResources().getString(R.string.selected));
                coountselected = String.valueOf(checkedCount);
                adapter.toggleSelection(position);
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                ((OutBoxNewList) getActivity()).toolbar.setVisibility(View.GONE);
                MenuInflater menuInflater = mode.getMenuInflater();
                menuInflater.inflate(R.menu.menu_outbox, menu);
                return true;
            }


            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                try {
                    switch (item.getItemId()) {
                        case R.id.archivemul:
                            SparseBooleanArray selected = adapter
                                    .getSelectedIds();
                            // Walks the selection from the highest index down; entries whose value
                            // is false are left in the array by the adapter's toggling and are
                            // skipped below.
                            for (int i = (selected.size() - 1); i >= 0; i--) {
                                if (selected.valueAt(i)) {
                                    String orderNo = "abc" + adapter.getItem(selected.keyAt(i)).getQuoteID();
                                    // The regex splits at the boundary between the last non-digit
                                    // and a trailing run of digits, so "abc" + "Q-1042" gives
                                    // ["abcQ-", "1042"]; the "abc" prefix guarantees a non-digit
                                    // before the digits even when the quote ID is all numeric, so
                                    // separated[1] exists whenever the ID ends in digits.
                                    String[] separated = orderNo.split("(?<=\\D)(?=\\d+\\b)");
                                    // If the quote ID does not end in digits the split yields one
                                    // element and this index throws; the outer catch then shows
                                    // the "Not Delete" toast and reloads the list, and rows
                                    // already archived earlier in the loop stay archived.
                                    String orderNoR = separated[1];

                                    if (orderNoR != null) {
                                        quoteid = orderNoR;
                                        dataBaseHandler.archiveSalesQuotesList(quoteid);
                                    }
                                }
                            }
                            mode.finish();
                            Toast.makeText(getActivity(), getResources().getString(R.string.convertedsuccessfully), Toast.LENGTH_SHORT).show();

                            break;

                        case R.id.sendmail:
                            SparseBooleanArray selected1 = adapter
                                    .getSelectedIds();
                            for (int i = (selected1.size() - 1); i >= 0; i--) {
                                if (selected1.valueAt(i)) {
                                    String orderNo = "abc" + adapter.getItem(selected1.keyAt(i)).getQuoteID();
                                    // Same digit-suffix extraction as the archive branch, so both
                                    // actions key the database row on the numeric tail of the
                                    // quote ID.
                                    String[] separated = orderNo.split("(?<=\\D)(?=\\d+\\b)");
                                    String orderNoR = separated[1];

                                    if (orderNoR != null) {
                                        quoteid = orderNoR;
                                        boolean delResult = dataBaseHandler.deleteMailList(quoteid);
                                        System.out.println("delResult :" + delResult);
                                    }
                                }
                            }
                            // coountselected holds the checked count at the last toggle, which is
                            // the number selected, not the number deleteMailList reported as
                            // removed.
                            Toast.makeText(getActivity(), getResources().getString(R.string.invoicedelete) + ": " + coountselected, Toast.LENGTH_SHORT).show();
                            mode.finish();
                            break;

                        default:
                            return false;
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Not Delete: ", Toast.LENGTH_SHORT).show();

                    // Reloading after a failure rebuilds the adapter, so the list reflects
                    // whatever was changed before the exception.
                    OutBoxPending.this.onResume();
                    return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                ((OutBoxNewList) getActivity()).toolbar.setVisibility(View.VISIBLE);
                // Leaving action mode always reloads the list, so archived or deleted rows
                // disappear without a separate refresh.
                OutBoxPending.this.onResume();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        v.getId();

    }


    public void customerDetails() {

        Cursor cur = dataBaseHandler.getSettings(store);
        // Values are read without moving the cursor, so getSettings must return it already
        // positioned on a row; a count of zero leaves the previous field values in place.
        if (cur.getCount() != 0) {
            emailId = cur.getString(2);
            storeNm = cur.getString(3);
            phoneNo = cur.getString(4);
            Url = cur.getString(5);
            street = cur.getString(6);
            city = cur.getString(7);
            state = cur.getString(8);
            country = cur.getString(9);
            zipCode = cur.getString(10);
            taxName = cur.getString(12);
            curNm = cur.getString(14);
        }

        Cursor cursor = dataBaseHandler.getCustomerValue(custId);
        Log.e("cusor count is:", "count is going here:" + cursor.getCount());
        Log.e("return comparison is", "");
        // The customer fields are copied only when a row exists; otherwise the defaults or the
        // values from an earlier call remain.
        if (cursor.getCount() != 0) {
            Log.e("inside if condition", "inside if condition");
            companyName = cursor.getString(3);
            Log.e("cusor count is:", "count" + cursor.getCount());
            cEmail1 = cursor.getString(5);
            cPhoneNo = cursor.getString(6);
            active = cursor.getString(8);
            billAdd = cursor.getString(9);
            billCity = cursor.getString(10);
            billState = cursor.getString(11);
            billZip = cursor.getString(12);
            billCountry = cursor.getString(13);
            shipAdd = cursor.getString(14);
            shipCity = cursor.getString(15);
            shipState = cursor.getString(16);
            shipZip = cursor.getString(17);
            shipCountry = cursor.getString(18);
        }
        // Tax is a percentage of the subtotal, e.g. subtotal 200.00 at 7.5 gives 15.0; an empty
        // rate or "0.00" skips parsing and stores "0.00".
        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
            // Float.valueOf throws NumberFormatException if csubtotal or ctaxper is not numeric;
            // ctaxper must be non-null here because isEmpty is called on it.
            float tax = (Float.valueOf(csubtotal) * Float.valueOf(ctaxper) / 100);
            saleTaxAmnt = String.valueOf(tax);
            System.out.println("saleTaxAmnt :" + String.valueOf(tax));
        } else {
            saleTaxAmnt = "0.00";
        }

        // taxAmntPer keeps the raw rate string, normalizing empty input to "0.00" so later output
        // never shows a blank rate.
        if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
            taxAmntPer = "0.00";
        } else {
            taxAmntPer = ctaxper;
        }
    }

    // Start date picker: the chosen date has to lie after today
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            System.out.println("151");
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            // Formatting and re-parsing drops the time of day, so the comparison is by calendar
            // date only.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String strdate = dateFormat.format(myCalendar.getTime());
            date5 = new Date();
            date4 = new Date();
            try {
                date5 = dateFormat.parse(strdate);
                date4 = dateFormat.parse(defDate);

                // after() is strict, so picking today counts as invalid and marks the field red.
                if (date5.after(date4)) {
                    OutBoxPending.this.strdate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    OutBoxPending.this.strdate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(getActivity(), R.string.startdate,
                            Toast.LENGTH_SHORT).show();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            System.out.println("153");
            updateLabel2();
        }

    };

    // End date picker: the chosen date has to lie after the start date
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            System.out.println("152");
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, month);
            myCalendar1.set(Calendar.DAY_OF_MONTH, day);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String strdate = dateFormat.format(myCalendar1.getTime());
            date5 = new Date();
            date3 = new Date();
            try {
                date5 = dateFormat.parse(strdate);
                // Parses whatever the start field currently shows; if it is empty or not in
                // MM/dd/yyyy the ParseException is caught, no border change is made, and the label
                // is still updated.
                date3 = dateFormat.parse(OutBoxPending.this.strdate.getText().toString());

                // An end date equal to the start date is rejected, since after() is strict.
                if (date5.after(date3)) {
                    OutBoxPending.this.enddate.setBackgroundResource(R.drawable.border_layout);
                } else {
                    OutBoxPending.this.enddate.setBackgroundResource(R.drawable.border_layout_red);
                    Toast.makeText(getActivity(), R.string.enddate,
                            Toast.LENGTH_SHORT).show();

                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            System.out.println("154");
            updateLabel3();
        }
    };

}
