/*
 * Shows the pending outbox list of quotes and invoices from the local database and acts on the row
 * the user taps or selects. onItemClick copies the tapped quote, its customer, images, payments
 * and attachments into shared fields and runs the payload builders, which turn database rows into
 * JSON and delimited text. The mail, share, download and print tasks then post or forward those
 * fields, so they depend on a tap having filled them first. A server reply with success "200" is
 * walked list by list, and the customers, products, quotes, expenses, payments, commissions,
 * locations and territories it names are marked as synced with status "I". Other paths delete,
 * archive or refund a quote, open the edit, detail and printer screens with the fields as extras,
 * and reload the list through onResume.
 */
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.util.Base64;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;
import java.io.UnsupportedEncodingException;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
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
import android.view.MotionEvent;
import com.teltelin.printer.NewActivity;
import android.app.DownloadManager;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fragment for pending outbox quotes. These members send SMS notifications,
 * set the date labels and build the stock, product, custom field, service,
 * tax and payment payloads of a quote.
 *
 * Fragment listing quotes that are still pending upload. The fields hold the quote, store and
 * customer data that ShareDownloadPDFTask reads when it builds its request, so they must be filled
 * before the task runs.
 *
 * Outbox list of pending quotes. The background tasks here load quote products and
 * expenses for the detail screen, delete or archive a quote, and prepare PDF sending.
 *
 * Fragment that emails a pending invoice to the server and, on a successful reply, marks the
 * related local records as synced with status "I".
 *
 * Outbox fragment listing pending invoices. The list rows are loaded from the
 * local database; a message is shown when nothing is found.
 */
public class OutBoxPending extends Fragment
        implements View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnTouchListener {

    static final int DATE_DIALOG_ID = 0;
    private static final String appD = "";
    private static final String ccto = "";
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");
    private static final String usernamemail = "mailer@company.example";
    /**
     * Static, so every instance of this fragment shares one root; each onCreateView call
     * overwrites it with the layout it has just inflated.
     */
    public static View view;
	/////Commission xml
    String CCustSyncId, CMobile, QQuoteID, VendorID, actualProductPrice;
    /**
     * Rebuilt on every onResume with the row layout that expandView selects. The multi-select
     * callbacks read selection state from it, and Taskinvoicelist attaches it to listView once the
     * rows are loaded.
     */
    OutboxListAdapter adapter;
    ImageButton addinvoice;
    String addreq, balance, cEmail, cadd, cadd2, camount, ccategory, cdate, cdiscount, cdiscription, cexpirydate;
    String cgranttotal, checklocStatus, cmail, cname, cnotes, colName, commissionxml, companyname;
    Button convert;
    String coountselected, cpayrcv, cphone, cproductamount, cproductcode, cproductname, cqty, cquotestage, cquoteterms;
    /**
     * csubtotal and ctaxper are set by onItemClick from the SubTotal and SalesTax columns.
     * customerDetails multiplies them to derive saleTaxAmnt, and both are passed to the detail and
     * print screens.
     */
    String createBy, createDate, createdBY, createdDate, cshiptotal, csub, csubtotal, ctaxper, ctaxtotal, cterms, ctotal, ctotalepnse, cubtotal;
    String currency, currencyValue;
    /**
     * Custom field labels and values from the quote row, passed as they are to the detail and
     * print screens; customjson builds the upload version separately from the custom field table.
     */
    String cusfield1, cusfield1value, cusfield2, cusfield2value, cusfield3, cusfield3value, cusfield4, cusfield4value;
    String cusid, custname, customerid, czipcode;
    DataBaseHandler dataBaseHandler;
    /**
     * In the date listeners date5 holds the picked date, date4 holds today for the start check and
     * date3 holds the start date for the end check.
     */
    Date date2, date3, date4, date5;
    String dateformat;
    public SQLiteDatabase db;
    private DataBaseHelper dbHelper;
    String defDate;
    String description;
    private GestureToSwipe detector;
    /**
     * emailto is the trimmed To address from the mail form. sendSMS builds its text message from
     * it, so it must be set before a successful mail reply triggers the SMS.
     */
    String discountmain, discription, dueDate, eMesage, eSubject, eid, emailid, emailto, endDate;
    TextView enddate;
    /**
     * false selects the expanded row layout and true the compact one; the compact menu item flips
     * it and reloads the list.
     */
    boolean expandView;
    /**
     * filePathName holds the quote's FilePath column, which onItemClick splits into up to three
     * attachment paths.
     */
    String fileExt, fileName, filePathName;
    /**
     * finalcustom, finalimg and finalservice hold the JSON text sent in the CustomFieldXML,
     * ImageXML and ServiceXML form fields.
     */
    String finalcustom, finalimg, finalservice, format, gateway;
    private GestureDetector gestureDetector;
    ProgressDialog getProDialog;
    /**
     * getcuscheck and getcusvalue carry the CustomNoCheck and CustomInvoiceNo columns; when
     * getcuscheck is "true" the mail subject uses getcusvalue instead of invoiceid. getdebited is
     * the quote's stored debit, which managerefund reduces.
     */
    String getcompid, getcuscheck, getcustomerSign, getcusvalue, getdebited, grandtotal;
    Handler handler;
    /**
     * Each upload task stores a new client here in doInBackground, and the PDF tasks'
     * onPostExecute shuts down this field's connection manager on a failed reply, so overlapping
     * tasks share whichever client was created last.
     */
    HttpClient httpClient;
    ImageButton img_filter;
    /**
     * lang is the language code that setlang read from preferences; the upload tasks choose a
     * per-language endpoint from it and use the default endpoint when it is null.
     */
    String inclusive, inclusive2, inclusive3, inventory, invoiceid, lang;
    LinearLayout linearLayout;
    ListView listView;
    LinearLayout livcard;
    String logintype;
    /**
     * Created fresh each time alertMultipleChoiceItems opens.
     */
    ArrayList<Integer> mSelectedItems;
    MarshMallowPermission marshMallowPermission;
    String mobno, modifiedDate;
    TextView moreoptiongo;
    Locale myLocale;
    /**
     * The debit left after managerefund subtracts the credit being refunded.
     */
    float newdebit;
    String newstock, orderNo;
    Button paid;
    /**
     * Third argument of the last Task6 run, forwarded as the "clonevar" extra: "clone" from the
     * clone button, empty from the edit button.
     */
    String paramvar;
    Button partial, payment;
    /**
     * JSON text for the PaymentXML form field, built by paymentData.
     */
    String paymentxml;
    MyProgressDialog pd;
    String pdescription, place, ponumber;
    /**
     * Shared by every task: each onPreExecute replaces it, so a later dismiss reaches the most
     * recently created dialog. onPause also dismisses it when the fragment pauses.
     */
    ProgressDialog proDialog;
    String prodSyncId, prodimage;
    /**
     * Count of product rows in the tapped quote, set by Bluetoothprint and Task6 and sent as a
     * string extra; expense rows are not counted.
     */
    int prono;
    /**
     * quoteid is the local key that the queries, payload builders and tasks in this class read.
     * onItemClick sets it from the tapped row, and the multi-select archive and delete loops
     * overwrite it.
     */
    String quoteid, quoteno;
    ImageButton rec;
    Button refundbtn;
    /**
     * Shared response text: the network tasks store the server reply here, and the tasks with no
     * network work return it unchanged from doInBackground.
     */
    String result;
    /**
     * Models shown by the list. onResume replaces it with an empty list, Taskinvoicelist appends
     * rows, and onItemClick reads the tapped position's QuoteID from it, so its positions must
     * match the list view's.
     */
    List<Invoice_model> rowItems;
    String salesOrderDate, salespersonname;
    ImageButton search;
    EditText searchedit;
    /**
     * separated is scratch space for the grand total while onItemClick strips thousands
     * separators.
     */
    String searchword, separated, setStatus;
    TextView settitle;
    String shiptotal;
    Button sign;
    /**
     * sqSyncId is the quote's SQSyncId column, sent as the quote's sync identifier.
     */
    String spin, sqSyncId, stage, status;
    /**
     * false makes the PDF tasks open, download or share the file after a good reply. printDialog
     * sets it true, so the base task only updates sync state and finishes the host activity, and
     * the print path handles the file.
     */
    boolean statusDownload;
    /**
     * store is the storeid preference, passed to most database calls and sent as StoreID.
     */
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
    /**
     * The customer's stored credit, forwarded to the payment screen.
     */
    String CreditAmount = "";
    String disAmount = "";
    String disType = "";
    String getorder = "";
	/////
    String fromSortAnount = "", passData = "";
    /**
     * Debit of the tapped quote, "0" when the column is empty, sent as DebitAmount.
     */
    String getDebitAmount = "";
    /**
     * Customer credit after a refund, computed in managerefund and written when the refund is
     * confirmed.
     */
    String finalcredit = "";
    /**
     * Set to "no" when SMS is requested without a mobile number, which blocks sending the mail.
     */
    String strval = "yes";
    /**
     * "choice" switches both the list load and onItemClick from the default query to the sort
     * query named by passData.
     */
    String filter = "";
    Calendar currentCalendar = Calendar.getInstance();
    int startYear = currentCalendar.get(Calendar.YEAR);
    int startDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
    /**
     * myCalendar and myCalendar1 keep the picked start and end dates that updateLabel2 and
     * updateLabel3 print.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    /**
     * "Yes" when the SMS box in the mail form is ticked; the mail tasks send an SMS after a
     * successful reply only in that case.
     */
    String check = "No";
    /**
     * Validation flag for the mail form; each field check runs only while it is still true.
     */
    Boolean b = true;
    String count = "20";
    /**
     * Trimmed contents of the mail form fields, passed to QuoteMailTask as its five parameters.
     */
    String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "";
    /**
     * Receives the app's image array in InvoiceImages. The null check there reads this array, and
     * the loop reads imagestr.
     */
    String[] imgstr = new String[8];
    public String[] Imagestring = new String[5];
    public String[] Products1 = new String[200];
    /**
     * Parallel lists rebuilt by Bluetoothprint and Task6, in which index i of each list describes
     * one line, products first and then expenses. Productidnew and Productqtynew are filled
     * separately from the quantity query.
     */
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
    /**
     * Reset to "UP" on every reload; passed to the list and tap queries and used by onItemClick to
     * pick the option dialog layout.
     */
    String order = "UP";
    List<String> Productgrandtotal = new ArrayList<>();
    List<String> QuoteProductid = new ArrayList<>();
    /**
     * Source of the invoice-detail endpoints; the upload tasks pick the language variant from
     * lang.
     */
    App_Url appurl = App_Url.getInstance();
    App_Url_es appurl_es = App_Url_es.getInstance();
    int totInv = 0;
    /**
     * Latitude and longitude of the quote's stored location, or empty strings, forwarded by Task6
     * as "lati" and "longi".
     */
    String getlat = "", getlong = "";
    App_Url_chi appurl_chi = App_Url_chi.getInstance();
    /**
     * "search" switches the list and tap queries to searchIncoices with searchword.
     */
    String searchintent = "";
    Context context = getActivity();
    /**
     * Process-wide app object used here for the image arrays, the row layout status and the user's
     * mail address.
     */
    MyApp app = MyApp.getInstance();
    boolean longList = false;
    String orno = "";
    String MeasureMent = "";
    String getsignsuote = "";
    String cheksign = "";
    /**
     * Expense IDs of the tapped quote, recreated on every tap and passed to the payment screen.
     */
    List<String> ExpennseArrayID = new ArrayList<>();
    /**
     * Status value passed to the search query and the default tap query.
     */
    String salesOrderStatus = "I";
    /**
     * Customer ID of the tapped quote; customerDetails, managerefund and the upload tasks read it.
     */
    String custId = "";
    /**
     * Store settings that customerDetails fills from numbered columns of the settings row; they
     * are sent as the Store* fields.
     */
    String emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "";
    String state = "", country = "", zipCode = "", taxName = "";
    /**
     * taxAmntPer is the tax rate sent as SalesTaxValue, "0.00" when there is none. cEmail1 and
     * cPhoneNo are the customer's mail and phone from customerDetails, separate from the cEmail
     * that pre-fills the mail form.
     */
    String taxAmntPer = "", curNm = "", companyName = "", cEmail1 = "", cPhoneNo = "", active = "";
    /**
     * Billing and shipping address parts from customerDetails, sent as they are in the upload
     * requests.
     */
    String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
    String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
    /**
     * Sales tax amount as text, derived in customerDetails from csubtotal and ctaxper.
     */
    String saleTaxAmnt = "";
    final int N = 30;
    /**
     * toatlAmount and totalcredit are the sums of the tapped quote's payment rows and credit rows;
     * onItemClick resets totalcredit on each tap.
     */
    float toatlAmount = 0.0F, toatlAmountOnResume = 0.0F, amountTotal = 0.0F, totalcredit = 0.0F;
    /**
     * Payment summary of the tapped quote as text, balance and received. With no payment rows
     * paybalance equals grandtotal.
     */
    String paybalance = "0.00", payrecived = "0.00";
    /**
     * paycreditamt is the credit total; onItemClick empties it on each tap before recomputing it.
     */
    String paycreditamt = "0.00", paybalanceOnResume = "0.00", payrecivedOnResume = "0.00";
    /**
     * Extras from the launching intent; when expense is "Expense" and expid is non-empty,
     * onCreateView updates the listed expenses.
     */
    String expense = "", expid = "";
    /**
     * Passed to the list queries as the archive flag.
     */
    String archive = "false";
    /**
     * The last ExpenseID read for the tapped quote, sent to the payment screen as "expId".
     */
    String expId = "";
    /**
     * Delimited product records built by productData for the QuoteProducts field.
     */
    String finalproduct = "";
    /**
     * Attachment names and their Base64 contents; after a successful read a name holds the file's
     * base name instead of its full path.
     */
    String firstFileName = "", secondFileName = "", thirdFileName = "";
    String firstFileString = "", secondFileString = "", thirdFileString = "";
    boolean updateResult = false;
    /**
     * Five slots for the quote's stored images, filled in row order by onItemClick and read by
     * InvoiceImages.
     */
    public String[] imagestr = new String[5];
    /**
     * Customer coordinates from the customer row, sent as CustLatitude and CustLongitude.
     */
    String customerLati = "", customerlongi = "";
    /**
     * JSON texts for the location, territory-mapping and sales-territory form fields.
     */
    String invoiceLocationxml = "", Terimappingxml = "", salesTerixml = "";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public OutBoxPending() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container there is nothing to attach the layout to, so no view is
        // created.
        if (container == null)
            return null;
        // attachToRoot is false because the fragment manager attaches the returned view; the cast
        // requires the layout's root to be a RelativeLayout.
        view = (RelativeLayout) inflater.inflate(R.layout.fragment_newlist, container, false);
        // Any failure during setup is logged, and the partly set up view is still returned.
        try {
            marshMallowPermission = new MarshMallowPermission(getActivity());
            // Lets this fragment receive onOptionsItemSelected for the sort, search and compact
            // items.
            this.setHasOptionsMenu(true);
            // The locale is applied before any resource string is read below, so the later text
            // uses the chosen language.
            setlang();
            toolbar = view.findViewById(R.id.tool_bar);
            livcard = view.findViewById(R.id.livcard);
            dataBaseHandler = new DataBaseHandler(getActivity());
            // open() returns the handler to use, which replaces the instance just created.
            dataBaseHandler = dataBaseHandler.open();


            tv_hide = view.findViewById(R.id.tv_hide);

            //Loading preferences
            loadPreferences();
            // defDate is today in MM/dd/yyyy with US symbols. The start-date check, the mail date,
            // the refund credit row and the mailbox update use it.
            SimpleDateFormat date = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            defDate = date.format(new java.util.Date());

            // The launching intent must carry an "expense" extra, since it is compared with equals
            // before any null check.
            Intent intentData = getActivity().getIntent();
            expense = intentData.getStringExtra("expense");
            expid = intentData.getStringExtra("expid");
            if (expense.equals("Expense") && !expid.isEmpty()) {
                try {
                    for (int j = 0; j < ExpennseArrayID.size(); j++) {
                        String expId = ExpennseArrayID.get(j).toString();
                        // Each collected expense ID is updated with the value "2".
                        dataBaseHandler.updateExpenses2("2", expId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println("result :" + result);
            }
            // The list view gets this fragment as its click listener, and onItemClick opens the
            // option dialog.
            settitle = view.findViewById(R.id.settitle);
            listView = view.findViewById(R.id.listinvoice);
            listView.setOnItemClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Reloads by calling onResume directly, which restarts the list task and rebuilds the adapter.
     */
    public void refreshView() {
        this.onResume();
    }

    @Override
    public void onPause() {
        // A progress dialog left showing by a running task is closed before the activity pauses.
        if (proDialog != null) {
            proDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * Reads the logged-in user's settings; every key except companyid defaults to null, and
     * companyid defaults to "0".
     */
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
        getcompid = (shared.getString("companyid", "0"));
        usercode = (shared.getString("usercode", null));
    }

    /**
     * Wraps the non-null entries of imagestr as
     * {"Images":[{"ImageName":"abc","ImageStream":...,"ImageID":"0"}]} in finalimg. The loop runs
     * to the length of the app's image-detail array while it reads imagestr, so the two arrays
     * must be the same length; onItemClick stores imagestr there just before calling. With no
     * non-null entries the result is {"Images":[]}.
     */
    public void InvoiceImages() {
        System.out.println("invoice list 123");
        finalimg = "";
        JSONArray js = new JSONArray();
        imgstr = app.getStringimage();
        if (imgstr != null)
            for (int i = 0; i < app.getStringimageDetail().length; i++) {
                // Empty slots are skipped, so a quote with two stored images yields two objects.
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


        JSONObject img = new JSONObject();
        try {
            System.out.println(js);
            img.put("Images", js);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finalimg = img.toString();

    }

    /**
     * True only when an active network exists and reports itself both available and connected;
     * with no active network getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Reloads the list by starting Taskinvoicelist and then building a new empty rowItems and
     * adapter. This order works because the task's onPostExecute is posted to the main thread and
     * runs after this method returns, so it fills the list and adapter created here.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // The placeholder text stays visible until the list task finds rows and hides it.
            tv_hide.setVisibility(View.VISIBLE);
            tv_hide.setText("Loading....");
            // Resets the app's image-detail array to eight empty slots before any row is tapped.
            app.stringimageDetail = new String[8];
            order = "UP";
            // store and userid are passed, but the task's doInBackground only returns result; the
            // loading happens in its onPostExecute.
            new Taskinvoicelist().execute(store, userid);
            rowItems = null;
            rowItems = new ArrayList<>();
            // expandView false gives the expanded row layout and true the compact one; the status
            // string stored in the app object records which mode is active.
            if(!expandView){
                app.setInvoiceSatus("Expanded");
                adapter = new OutboxListAdapter(getActivity(), R.layout.row_outbox_mailed, rowItems);
            } else if (expandView){
                app.setInvoiceSatus("Compact");
                adapter = new OutboxListAdapter(getActivity(), R.layout.row_invoice_compact, rowItems);
            }

            // Registers the multi-choice listener again on each reload.
            mulselection();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Long-pressing a row starts an action mode in which rows can be checked; archive and delete
     * then act on every checked row.
     */
    public void mulselection() {
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {
                // The title shows how many rows are checked. coountselected keeps that count for
                // the delete toast, and the adapter toggles the row so that getSelectedIds matches
                // the checks.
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
                            // Walks the selected positions from last to first; each archive call
                            // uses the numeric ID extracted below.
                            for (int i = (selected.size() - 1); i >= 0; i--) {
                                if (selected.valueAt(i)) {
                                    // "abc" puts a non-digit before the ID so the split has a
                                    // point to cut at: QuoteID "57" gives "abc57", which splits
                                    // into "abc" and "57", and "57" is used. An ID that ends in
                                    // letters leaves no split point, separated[1] is out of range,
                                    // and the catch below handles it.
                                    String orderNo = "abc" + adapter.getItem(selected.keyAt(i)).getQuoteID();
                                    String[] separated = orderNo.split("(?<=\\D)(?=\\d+\\b)");
                                    String orderNoR = separated[1];

                                    if (orderNoR != null) {
                                        quoteid = orderNoR;
                                        // quoteid is overwritten for each row, so after the loop
                                        // it holds the row processed last, which is the lowest
                                        // checked position.
                                        dataBaseHandler.archiveSalesQuotesList(quoteid);
                                    }
                                }
                            }
                            // Finishing the mode runs onDestroyActionMode, which reloads the list.
                            mode.finish();
                            Toast.makeText(getActivity(), getResources().getString(R.string.convertedsuccessfully), Toast.LENGTH_SHORT).show();

                            break;

                        // This item deletes each selected quote's mail list entry through
                        // deleteMailList, using the same ID extraction as archive.
                        case R.id.sendmail:
                            SparseBooleanArray selected1 = adapter
                                    .getSelectedIds();
                            for (int i = (selected1.size() - 1); i >= 0; i--) {
                                if (selected1.valueAt(i)) {
                                    String orderNo = "abc" + adapter.getItem(selected1.keyAt(i)).getQuoteID();
                                    String[] separated = orderNo.split("(?<=\\D)(?=\\d+\\b)");
                                    String orderNoR = separated[1];

                                    if (orderNoR != null) {
                                        quoteid = orderNoR;
                                        boolean delResult = dataBaseHandler.deleteMailList(quoteid);
                                        System.out.println("delResult :" + delResult);
                                    }
                                }
                            }
                            // The toast reports the count from the last checked-state change.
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

                    OutBoxPending.this.onResume();
                    return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                ((OutBoxNewList) getActivity()).toolbar.setVisibility(View.VISIBLE);
                OutBoxPending.this.onResume();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework that the menu was not changed.
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        v.getId();

    }


    /**
     * Loads store and customer details into the fields the upload tasks post, and derives the
     * sales tax amount. It needs store, custId, ctaxper and csubtotal already set by onItemClick,
     * and it reads each cursor at its current position by column number.
     */
    public void customerDetails() {

        Cursor cur = dataBaseHandler.getSettings(store);
        // Columns 2 to 14 of the settings row hold the store's contact details, address, tax name
        // and currency; when no row exists the earlier values stay.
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

        // Customer columns 3 to 18 hold the company name, contact details, active flag and the
        // billing then shipping address parts.
        Cursor cursor = dataBaseHandler.getCustomerValue(custId);
        Log.e("cusor count is:", "count is going here:" + cursor.getCount());
        Log.e("return comparison is", "");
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
        // The tax amount is subtotal times rate over 100: subtotal "200" and rate "7.5" give 15.0,
        // stored as "15.0". Only the exact strings "" and "0.00" skip the calculation, so a rate
        // of "0" still multiplies and yields "0.0". Float.valueOf needs both values in dot-decimal
        // form.
        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
            float tax = (Float.valueOf(csubtotal) * Float.valueOf(ctaxper) / 100);
            saleTaxAmnt = String.valueOf(tax);
            System.out.println("saleTaxAmnt :" + String.valueOf(tax));
        } else {
            saleTaxAmnt = "0.00";
        }

        // taxAmntPer mirrors ctaxper but sends "0.00" for an empty rate.
        if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
            taxAmntPer = "0.00";
        } else {
            taxAmntPer = ctaxper;
        }
    }

    // Start date picker: the chosen date has to lie after today
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        // The picked date and today's defDate are both reduced to MM/dd/yyyy text and parsed back,
        // so the time of day is dropped; picking today counts as not after today and turns the
        // field red.
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            System.out.println("151");
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String strdate = dateFormat.format(myCalendar.getTime());
            // These placeholders are replaced by the parsed values; if parsing fails they keep the
            // current time and no border is changed.
            date5 = new Date();
            date4 = new Date();
            try {
                date5 = dateFormat.parse(strdate);
                date4 = dateFormat.parse(defDate);

                // A valid pick restores the normal border; otherwise the border turns red and a
                // toast states the rule.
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
            // The label is updated even for a rejected date, so the red field shows what was
            // picked.
            updateLabel2();
        }

    };

    // End date picker: the chosen date has to lie after the start date
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

        // The end date is compared with the text currently in the start-date label, so that label
        // must hold an MM/dd/yyyy date; otherwise ParseException is logged and the border stays as
        // it was. An end date equal to the start date counts as not after it.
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
                date3 = dateFormat.parse(OutBoxPending.this.strdate.getText().toString());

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
            // As with the start date, the label shows the pick whether or not it passed the check.
            updateLabel3();
        }
    };
	/**
	 * Loads the tapped quote and everything tied to it into fields, builds the upload payloads,
	 * then shows the option dialog whose buttons act on those fields. The database work runs on
	 * the UI thread; a failure is logged and the dialog still opens with whatever values were
	 * loaded.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterview, View v, int position, long l) {
		// A new list per tap keeps expense IDs of a previous quote out of the payment screen.
		ExpennseArrayID=new ArrayList<String>();
		Cursor cursor = null;
		// The credit totals are reset so that a quote with no credit payments does not inherit the
		// previous quote's credit.
		paycreditamt="";
		totalcredit =0f;
		try {
			// Picks the same kind of query as the list load: search results, a sort chosen through
			// filter and passData, or the default invoice query.
			if (searchintent.equals("search")) {
				System.out.println("search list");
				cursor = dataBaseHandler.searchIncoices(searchword, salesOrderStatus,order,"0",getcompid);
			} else {
				if (filter.equals("choice")) {
					if (passData.equals("CusName")) {
						cursor = dataBaseHandler.InvoiceCustName(store, userid,order,getcompid);
					} else if (passData.equals("DueDate")) {
						cursor = dataBaseHandler.InvoiceDueDate(store, userid,order,getcompid);
					} else if (passData.equals("CreateDate")) {
						cursor = dataBaseHandler.InvoiceCreateDate(store, userid,order,getcompid);
					} else if (passData.equals("Amount")) {
						// The "Amount" sort runs the create-date query here, as the list load
						// does.
						cursor = dataBaseHandler.InvoiceCreateDate(store, userid,order,getcompid);
					}

				} else {
					System.out.println("general list");
					cursor = dataBaseHandler.getInvoiceAllValue(salesOrderStatus,order,archive,getcompid);
				}
			}

			// Every row is scanned, and the tapped row's data comes from the row with the same
			// QuoteID, so the tapped quote must appear in this query's results.
			if (cursor.getCount() != 0) {
				// The list is re-queried on every tap and the matching row is the one with the
				// tapped row's QuoteID.
				for (int i = 0; i < cursor.getCount(); i++) {
					if (cursor.getString(cursor.getColumnIndex("QuoteID")).equals(rowItems.get(position).getQuoteID())) {
						quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
						// Every ExpenseID of the quote is collected; expId keeps the last one.
						Cursor cursor2 = dataBaseHandler.getExpenseIdValue(quoteid);
						if(cursor2.getCount()!=0){
							for(int j=0;j<cursor2.getCount();j++){
								expId = cursor2.getString(cursor2.getColumnIndex("ExpenseID"));
								ExpennseArrayID.add(expId);
								cursor2.moveToNext();
							}
						}
						quoteno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
						// Display number: for a SuperAdmin it is the creator's UserCode plus
						// QuoteNo when that user is found, otherwise "QO" or "QW" plus QuoteNo
						// depending on whether SyncType is "O". Other users see their own usercode
						// plus QuoteNo, so usercode "AB" and QuoteNo "105" give "AB105".
						if(logintype.equals("SuperAdmin")){
							String AdminUser =cursor.getString(cursor.getColumnIndex("CreatedBy"));
							Cursor cursor1 = dataBaseHandler.getUserQuoteNo(store,userid,AdminUser);
							if(cursor1.getCount()!=0){
								invoiceid = cursor1.getString(cursor1.getColumnIndex("UserCode"))+cursor.getString(cursor.getColumnIndex("QuoteNo"));
							}else{
								String SyncType=cursor.getString(cursor.getColumnIndex("SyncType"));
								if(SyncType.equals("O")){
									invoiceid = "QO"+cursor.getString(cursor.getColumnIndex("QuoteNo"));	
								}else{
									invoiceid = "QW"+cursor.getString(cursor.getColumnIndex("QuoteNo"));	
								}


							}
						}else{
							invoiceid = usercode + cursor.getString(cursor.getColumnIndex("QuoteNo"));
						}
						
						createdBY = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						subject = cursor.getString(cursor.getColumnIndex("Subject"));
						stage = cursor.getString(cursor.getColumnIndex("Stage"));
						term = cursor.getString(cursor.getColumnIndex("TermID"));
						discription = cursor.getString(cursor.getColumnIndex("Description"));
						
						// A SubTotal stored in exponent notation, such as "1.5E7", is reformatted
						// through FormatList.numberformat, stripped of the thousands separator
						// that thoushand names (whitespace when it is empty), and has "." replaced
						// with the separator in format; the grand total is then treated the same
						// way. A plain value such as "150.00" is used as stored.
						String Stotal = String.valueOf((cursor.getString(cursor.getColumnIndex("SubTotal"))));
						String gTotal = cursor.getString(cursor.getColumnIndex("GrandTotal")).trim();
						if (Stotal.contains("E")) {
							String formattedSub = FormatList.numberformat(cursor.getString(cursor.getColumnIndex("SubTotal")),format,thoushand,place);
							if (thoushand.equals("")) {
								cubtotal = formattedSub.replaceAll("\\s+", "");
							} else if (thoushand.equals(".")) {
								cubtotal = formattedSub.replaceAll("\\.", "");

							} else if (thoushand.equals(",")) {
								cubtotal = formattedSub.replaceAll(",", "");
							}
							// A stripped "15000000.00" becomes "15000000,00" when format is ","
							// and stays the same when format is ".".
							csubtotal = cubtotal.replace(".", format);
							String formattedGrand = FormatList.numberformat(gTotal,format,thoushand,place);
							if (thoushand.equals("")) {
								separated = formattedGrand.replaceAll("\\s+", "");
							} else if (thoushand.equals(".")) {
								separated = formattedGrand.replaceAll("\\.", "");
							} else if (thoushand.equals(",")) {
								separated = formattedGrand.replaceAll(",", "");
							}
							grandtotal = separated.replace(".", format);
							
						} else {
							csubtotal = Stotal;
							grandtotal = gTotal;
						}
						// The remaining quote columns are copied as stored; ctaxper is the
						// SalesTax rate that customerDetails uses.
						discountmain = cursor.getString(cursor.getColumnIndex("Discount"));
						ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
						shiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
						createBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
						createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
						salesOrderDate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
						dueDate = cursor.getString(cursor.getColumnIndex("DueDate"));
						gateway=cursor.getString(cursor.getColumnIndex("Gateway"));
						orderNo=cursor.getString(cursor.getColumnIndex("OrderNo"));
						currencyValue=cursor.getString(cursor.getColumnIndex("Currency"));
						ponumber=cursor.getString(cursor.getColumnIndex("PONumber"));
						sqSyncId=cursor.getString(cursor.getColumnIndex("SQSyncId"));
						
						taxname=cursor.getString(cursor.getColumnIndex("TaxName"));
						inclusive=cursor.getString(cursor.getColumnIndex("Inclusive"));

						taxname2=cursor.getString(cursor.getColumnIndex("TaxName2"));
						tax2=cursor.getString(cursor.getColumnIndex("Tax2"));
						inclusive2=cursor.getString(cursor.getColumnIndex("Inclusive2"));

						taxname3=cursor.getString(cursor.getColumnIndex("TaxName3"));
						tax3=cursor.getString(cursor.getColumnIndex("Tax3"));
						inclusive3=cursor.getString(cursor.getColumnIndex("Inclusive3"));
						taxtype=cursor.getString(cursor.getColumnIndex("TaxType"));	

						custId=cursor.getString(cursor.getColumnIndex("CustomerID"));
						filePathName=cursor.getString(cursor.getColumnIndex("FilePath"));
						
						cusfield1=cursor.getString(cursor.getColumnIndex("Field1"));
						cusfield2=cursor.getString(cursor.getColumnIndex("Field2"));
						cusfield3=cursor.getString(cursor.getColumnIndex("Field3"));
						cusfield4=cursor.getString(cursor.getColumnIndex("Field4"));
						cusfield1value=cursor.getString(cursor.getColumnIndex("Field1Value"));
						cusfield2value=cursor.getString(cursor.getColumnIndex("Field2Value"));
						cusfield3value=cursor.getString(cursor.getColumnIndex("Field3Value"));
						cusfield4value=cursor.getString(cursor.getColumnIndex("Field4Value"));
						// These two columns are read in their own try so a failure here does not
						// abort the load; the fields then keep what the previous tap set.
						try{
							getcuscheck=cursor.getString(cursor.getColumnIndex("CustomNoCheck"));
							getcusvalue=cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));
						}catch (Exception e){

						}

						disAmount=cursor.getString(cursor.getColumnIndex("DiscountValue"));
						disType=cursor.getString(cursor.getColumnIndex("DiscountType"));
						cusfield4value=cursor.getString(cursor.getColumnIndex("Field4Value"));
						// An empty DebitAmount is sent as "0".
						if(cursor.getString(cursor.getColumnIndex("DebitAmount")).isEmpty()){
							getDebitAmount="0";
						}else{
							getDebitAmount=cursor.getString(cursor.getColumnIndex("DebitAmount")).toString();
						}
						Log.e("@@@@@@@@@@@@@@@@","file path: "+filePathName);
						// Customer details for the dialogs and print screens: cEmail pre-fills the
						// To field and CMobile the SMS number, cadd joins address and city, and
						// cadd2 joins state, ZIP and country with spaces.
						Cursor cursorq = dataBaseHandler.getCustomerValue(custId);
						Log.e("cursorq.getCount() second attempt",""+cursorq.getCount());
						if (cursorq.getCount() != 0) {
							cEmail = cursorq.getString(cursorq.getColumnIndex("CEmail"));
							Log.e("cEmail is","cEmail"+cEmail);
							CMobile = cursorq.getString(cursorq.getColumnIndex("CMobile"));
							CCustSyncId = cursorq.getString(cursorq.getColumnIndex("CustSyncId"));
							czipcode = cursorq.getString(cursorq.getColumnIndex("BillingZipCode"));
							companyname = cursorq.getString(cursorq.getColumnIndex("CompanyName"));
							cname=companyname;
							cadd = cursorq.getString(cursorq.getColumnIndex("BillingAddress"))+ " "+ cursorq.getString(cursorq.getColumnIndex("BillingCity"));
							cadd2 = cursorq.getString(cursorq.getColumnIndex("BillingState"))
									+ " "+ cursorq.getString(cursorq.getColumnIndex("BillingZipCode"))
									+ " "+ cursorq.getString(cursorq.getColumnIndex("BillingCountry"));
							cphone = cursorq.getString(cursorq.getColumnIndex("CPhoneNo"));
							CreditAmount = cursorq.getString(cursorq.getColumnIndex("CreditAmount"));
							customerLati =cursorq.getString(cursorq.getColumnIndex("CustLatitude"));
							customerlongi=cursorq.getString(cursorq.getColumnIndex("CustLongitude"));	
						}
						// Image state from the previous tap is cleared before this quote's images
						// are read.
						app.setStringimageDetail(null);
						Arrays.fill(imagestr, null);
						finalimg = "";
						// imagestr has five slots, so the quote is expected to hold at most five
						// image rows. When there are none, InvoiceImages is not called and
						// finalimg stays empty instead of holding an empty Images list.
						Cursor cursor1 = dataBaseHandler.getSalesQuotesImgValue(quoteid);
						if (cursor1.getCount() != 0) {
							for (int i1 = 0; i1 < cursor1.getCount(); i1++) {
								imagestr[i1] = cursor1.getString(cursor1.getColumnIndex("Images"));
								Log.e("pairs for invoice list","invoice list"+imagestr[i1]);
								cursor1.moveToNext();
							}
							System.out.println("image 123");
							app.setStringimageDetail(imagestr);
							InvoiceImages();
						}
						// The signature file name is kept for the detail and print screens, and is
						// empty when the quote has none.
						Cursor signCursor = dataBaseHandler.getSalesQuotesImgSign(quoteid);
						if (signCursor.getCount() != 0) {
							getcustomerSign = signCursor.getString(signCursor.getColumnIndex("SignImageName"));
						}else{
							getcustomerSign="";
						}
						// Stored coordinates of the quote, empty when no location row exists.
						Cursor c = dataBaseHandler.getloationfromquote(quoteid);
						if(c.getCount()!=0){
							getlat=c.getString(c.getColumnIndex("latitude"));
							getlong=c.getString(c.getColumnIndex("longitude"));
						}else{
							getlat="";
							getlong="";
						}

						System.out.println("ttl quoteid :"+quoteid);
						// The balance is the grand total minus the PaymentAmount sum from
						// getSOPaymentsValueNew minus the sum from getSOPaymentsCreditAmount.
						// Grandtotal "500" with payments 100 and 150 and a credit of 50 gives
						// balance 200.0, received "250.0" and credit "50.0". The credit rows are
						// summed only when the first query returns rows.
						Cursor soCursor = dataBaseHandler.getSOPaymentsValueNew(quoteid);
						if(soCursor.getCount()!=0){
							toatlAmount=0;
							for(int i1=0;i1<soCursor.getCount();i1++){
								String payDBAmount = soCursor.getString(soCursor.getColumnIndex("PaymentAmount"));
								float payamount = Float.parseFloat(payDBAmount);
								toatlAmount += payamount;
								soCursor.moveToNext();
							}

							Cursor crCursor = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
							if(crCursor.getCount()!=0){
								totalcredit=0;
								for(int i2=0;i2<crCursor.getCount();i2++){
									String payDBAmount1 = crCursor.getString(crCursor.getColumnIndex("PaymentAmount"));
									float payamount1 = Float.parseFloat(payDBAmount1);
									totalcredit += payamount1;
									crCursor.moveToNext();
								}
							}
							Log.e("toatal ammount is","total ammount"+toatlAmount);
							float balance =Float.parseFloat(grandtotal) - toatlAmount-totalcredit;
							paybalance = String.valueOf(balance);
							payrecived = String.valueOf(toatlAmount);
							paycreditamt = String.valueOf(totalcredit);

						}else{
							// With no payment rows the whole grand total is the balance, and both
							// received and credit are "0.00".
							paybalance=grandtotal;
							payrecived="0.00";
							paycreditamt ="0.00";
						}
					}
					// Advances on every row, matched or not, so each row is compared once.
					cursor.moveToNext();
				}
				// The payload builders run after the scan, all keyed on quoteid, and leave their
				// results in fields that the share, download and mail tasks post.
				productData();
				serviceAndTimeData();
				Log.e("Payemnt data is called", "Payment Data");
				paymentData();
				taxData();
				customjson();
				Commissiondata();
				InvoiceLocationXML();
				SalesTerritoryUploadXML();
				TerritoryCustomerMappingUploadXML();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The dialog opens even if loading failed, and then acts on whatever the fields hold.
		final Dialog dialogoption = new Dialog(getActivity());
		System.out.println("order :"+order);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// Layout choice: "UP" shows the payment and convert buttons, "PP" shows payment and
		// refund, and any other order shows refund only. The refund listener below is attached
		// only when order is not "UP", which covers the layouts with a refund button.
		if(order.equals("UP")){
			dialogoption.setContentView(R.layout.invoicedetail_option);
			payment =(Button) dialogoption.findViewById(R.id.makepayment);
			convert =(Button) dialogoption.findViewById(R.id.convertrec);
		}else if(order.equals("PP")){
			dialogoption.setContentView(R.layout.invoicedetail_option1);
			payment =(Button) dialogoption.findViewById(R.id.makepayment);
			refundbtn =(Button) dialogoption.findViewById(R.id.refund);
		}else{
			dialogoption.setContentView(R.layout.invoicedetail_option2);
			refundbtn =(Button) dialogoption.findViewById(R.id.refund);
		}
		// Every option layout must contain these button IDs, since each button gets a listener
		// without a null check.
		sign =(Button) dialogoption.findViewById(R.id.signature);
		Button editinv = (Button) dialogoption.findViewById(R.id.editonly);
		Button emailinv = (Button) dialogoption.findViewById(R.id.emailonly);
		Button Cloneinv = (Button) dialogoption.findViewById(R.id.cloneinv);
		Button delinv = (Button) dialogoption.findViewById(R.id.deleteonly);
		Button downinv = (Button) dialogoption.findViewById(R.id.downloadpdf);
		Button Archiveinv = (Button) dialogoption.findViewById(R.id.archive);
		Button Cancel = (Button) dialogoption.findViewById(R.id.cancelinvoice);
		Button Printinv = (Button) dialogoption.findViewById(R.id.print);
		Button shareinvoice =(Button) dialogoption.findViewById(R.id.shareinvoice);
		// Share requires storage permission; without it the request is shown and the user must tap
		// again. When permission is granted and the device is online, customerDetails fills the
		// store and customer fields the request posts, and statusDownload false makes the task
		// download and share the PDF.
		shareinvoice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!marshMallowPermission.checkPermissionForExternalStorage()) {
					marshMallowPermission.requestPermissionForExternalStorage();
				} else {

					if(isOnline()) {
						dialogoption.dismiss();
						customerDetails();
						statusDownload=false;
						new ShareDownloadPDFTask().execute();
					}else if(!isOnline()){
						Toast.makeText(getActivity(),R.string.Internetmsj, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	
		if(!order.equals("UP")){
			// A refund is offered only when the quote has no expense rows; otherwise a toast says
			// the amount cannot be refunded.
			refundbtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dialogoption.dismiss();
					Cursor expid=dataBaseHandler.getExpenseid(quoteid);
					if(expid.getCount()==0){
						managerefund();
					}else{
						Toast.makeText(getActivity(), getResources().getString(R.string.amountnotrefund), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		// The signature screen gets the quoteid, and the host activity is finished after launching
		// it.
		sign.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				if (!marshMallowPermission.checkPermissionForExternalStorage()) {
					marshMallowPermission.requestPermissionForExternalStorage();
				} else {

					if(isOnline()) {
						Intent intent1 = new Intent(getActivity(),CustomerSignImage.class).putExtra("Sign", "Sign").putExtra("quoteid", quoteid);
						startActivity(intent1);
						getActivity().finish();
					}else{
						Toast.makeText(getActivity(),R.string.Internetmsj, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});


		// Printing first asks whether to print through the cloud path or the Bluetooth path.
		Printinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				printDialogMessage();

			}
		});
		Archiveinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				
			// The archive runs against quoteid in the task's onPostExecute, and then the list
			// reloads.
			new InvoiceArchivetask().execute("abc");
			}
		});
		delinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				// Deletion uses quoteid, returns the quote's product quantities to stock and
				// reloads the list.
				new Invoicedeletetask().execute("abc");

			}
		});
		
		// Download goes through the same checks as share; statusDownload false makes the task open
		// the PDF link and queue a local copy.
		downinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!marshMallowPermission.checkPermissionForExternalStorage()) {
					marshMallowPermission.requestPermissionForExternalStorage();
				} else {

					if(isOnline()) {
						dialogoption.dismiss();
						customerDetails();
						statusDownload=false;
						new QuoteDownloadPDFTask().execute();
					}else if(!isOnline()){
						Toast.makeText(getActivity(),R.string.Internetmsj, Toast.LENGTH_SHORT).show();
					}
				}

			}
		});

		// FilePath holds three attachment paths separated by ",,"
		if (filePathName != null) {
			String[] filearray;

			// String.split drops trailing empty parts, so "a,,b,," yields two parts and no name is
			// taken, while "a,,,,c" yields three with an empty middle that the checks below skip.
			// When the count is not three, the names from the previous tap remain.
			filearray = filePathName.split(",,");
			if (filearray.length==3)
			{
				firstFileName = filearray[0];
				secondFileName = filearray[1];
				thirdFileName = filearray[2];
			}
		}
		// Null parts become empty strings so the trim checks below cannot fail.
		if(firstFileName==null)
			firstFileName = "";
		if(secondFileName ==null)
			secondFileName = "";
		if(thirdFileName ==null)
			thirdFileName = "";

		// The file is read whole in 1 KB chunks and Base64-encoded with DEFAULT flags, which
		// insert line breaks, and the name is cut to the file's base name. A missing file leaves
		// the content empty but keeps the full path as the name.
		if (!firstFileName.trim().equalsIgnoreCase("")) {
			firstFileString = "";
			File file1 = new File(firstFileName);
			if(file1.exists()){
				Log.e("first File is found", "###1111## found");
				firstFileName = file1.getName().toString();
				try{
					FileInputStream fis = new FileInputStream(file1);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					try {
						for (int readNum; (readNum = fis.read(buf)) != -1;) {
							baos.write(buf, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is", ""+ex);
					}
					byte[] bytes = baos.toByteArray();
					Log.e("bytes array is: ", ":"+bytes);		
					firstFileString =Base64. encodeToString(bytes,Base64.DEFAULT);

				}catch (FileNotFoundException e){
					Log.e("FileNotFoudException", ""+e);

				} catch (IOException ie) {
					Log.e("FileNotFoudException", ""+ie);
				}

			}else{
				Log.e("first File is found", "###111## file not found");	
			}
		}	
		// Same read and encoding as for the first attachment.
		if (!secondFileName.trim().equalsIgnoreCase("")) {
			secondFileString = "";
			File file1 = new File(secondFileName);
			if(file1.exists()){
				Log.e("second File is found", "###222## found");
				secondFileName=file1.getName().toString();

				try{
					FileInputStream fis = new FileInputStream(file1);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					try {
						for (int readNum; (readNum = fis.read(buf)) != -1;) {
							baos.write(buf, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is", ""+ex);
					}
					byte[] bytes = baos.toByteArray();
					Log.e("bytes array is: ", ":"+bytes);		
					secondFileString =Base64. encodeToString(bytes,Base64.DEFAULT);

				}catch (FileNotFoundException e){
					Log.e("FileNotFoudException", ""+e);

				} catch (IOException ie) {
					Log.e("FileNotFoudException", ""+ie);
				}

			}else{
				Log.e("second File is found", "###222## not not found");	
			}

		}

		// Same read and encoding as for the first attachment.
		if (!thirdFileName.trim().equalsIgnoreCase("")) {
			thirdFileString = "";
			File file1 = new File(thirdFileName);
			if(file1.exists()){
				Log.e("third File is found", "###333## found");
				thirdFileName = file1.getName().toString();
				try{
					FileInputStream fis = new FileInputStream(file1);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					try {
						for (int readNum; (readNum = fis.read(buf)) != -1;) {
							baos.write(buf, 0, readNum);
						}
					} catch (IOException ex) {
						Log.e("ex is", ""+ex);
					}
					byte[] bytes = baos.toByteArray();
					Log.e("bytes array is: ", ":"+bytes);		
					thirdFileString =Base64. encodeToString(bytes,Base64.DEFAULT);
				}catch (FileNotFoundException e){
					Log.e("FileNotFoudException", ""+e);
				} catch (IOException ie) {
					Log.e("FileNotFoudException", ""+ie);
				}
			}else{
				Log.e("third File is found", "###333## not  found");	
			}
		}	
		// Opens the mail form pre-filled from the tapped quote; the SMS flag starts at "No" each
		// time the form opens.
		emailinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				loadSavedPreferences();
				check="No";
				final Dialog maildialog = new Dialog(getActivity());
				maildialog.setContentView(R.layout.email_invoice);
				maildialog.setTitle(R.string.Mail);

				final Button buttonmail = (Button) maildialog.findViewById(R.id.mail);
				Button buttoncancel = (Button) maildialog.findViewById(R.id.cancel);		
				// for check the field is empty or not
				final EditText email_from = (EditText) maildialog.findViewById(R.id.email_from);
				final EditText email_to = (EditText) maildialog.findViewById(R.id.email_to);
				final EditText email_CC = (EditText) maildialog.findViewById(R.id.email_CC);
				final EditText email_subject = (EditText) maildialog.findViewById(R.id.email_subject);
				final EditText email_main = (EditText) maildialog.findViewById(R.id.email_main);
				final EditText mobno = (EditText) maildialog.findViewById(R.id.Mobile_no);
				final CheckBox smscheck=(CheckBox)maildialog.findViewById(R.id.smscheck);
				// When CustomNoCheck is "true" the subject carries the custom invoice number,
				// otherwise the derived invoiceid.
				if(getcuscheck.equals("true")){
					email_subject.setText(getResources().getString(R.string.Invoice)+ " "+getcusvalue);
				}else{
					email_subject.setText(getResources().getString(R.string.Invoice) + " " +invoiceid);
				}
				email_from.setText(emailid);
				email_to.setText(cEmail);
				mobno.setText(CMobile);
				String textlink ="2131690684"+app.getUsermail();
				email_main.setText(R.string.mailinvoice);
				// Ticking the box needs SMS permission; without it the request is shown and check
				// keeps its value.
				smscheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {


						if (!marshMallowPermission.checkPermissionForSMS()) {
							marshMallowPermission.requestPermissionForSMS();
						} else {
							if(smscheck.isChecked()){
								Toast.makeText(getActivity(), R.string.smsen, Toast.LENGTH_SHORT).show();
								check="Yes";
							}else{   
								check="No";
								Toast.makeText(getActivity(), R.string.smsdn, Toast.LENGTH_SHORT).show();
								strval="yes";
							}

						}
					}
				});
				buttonmail.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// With SMS requested and no mobile number, strval becomes "no" and nothing
						// is sent.
						strval ="yes";
						if (check.equals("Yes") &&
								mobno.getText().toString().trim().isEmpty()){ 
							strval ="no";
						}

						if(strval.equals("yes")){



							// Borders are reset before validation so that only a field failing
							// this time turns red.
							email_from.setBackgroundResource(R.drawable.border_layout);
							email_to.setBackgroundResource(R.drawable.border_layout);
							email_subject.setBackgroundResource(R.drawable.border_layout);
							email_main.setBackgroundResource(R.drawable.border_layout);
							b = true;
							textfrom = email_from.getText().toString().trim();
							textto = email_to.getText().toString().trim();
							textcc = email_CC.getText().toString().trim();
							textsub = email_subject.getText().toString().trim();
							textmain = email_main.getText().toString().trim();
							OutBoxPending.this.mobno = mobno.getText().toString().trim();
							emailto = textto;

							// The checks run in the order From, To, Subject, Body and stop at the
							// first empty field, so only that field turns red; CC may stay empty.
							if (b) {
								if (textfrom.isEmpty()) {

									Toast.makeText(getActivity(),R.string.validfield,
											Toast.LENGTH_SHORT).show();
									email_from.setBackgroundResource(R.drawable.border_layout_red);
									b = false;
								} else {
									b = true;
								}
							}

							if (b) {
								if (textto.isEmpty()) {

									email_to.setBackgroundResource(R.drawable.border_layout_red);
									Toast.makeText(getActivity(),R.string.validfield,
											Toast.LENGTH_SHORT).show();
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textsub.isEmpty()) {

									Toast.makeText(getActivity(),R.string.validfield,
											Toast.LENGTH_SHORT).show();
									email_subject.setBackgroundResource(R.drawable.border_layout_red);
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textmain.isEmpty()) {

									Toast.makeText(getActivity(),R.string.validfield,
											Toast.LENGTH_SHORT).show();
									b = false;
									email_main.setBackgroundResource(R.drawable.border_layout_red);
								} else {
									b = true;
								}
							}

							// customerDetails runs first because the mail task posts the store and
							// customer fields it fills. The parameters go in the order From, To,
							// CC, Subject, Body, which QuoteMailTask reads as indexes 0 to 4. The
							// mail date is saved straight away, before the server answers.
							if (b) {
								if(isOnline()) {
									maildialog.dismiss();
									customerDetails();
									new QuoteMailTask().execute(textfrom, textto,textcc, textsub, textmain);
									Boolean res=dataBaseHandler.UpdateSalesMailDate(quoteid,defDate);
									System.out.println("mail result :"+res);
									// The portrait lock keeps rotation from rebuilding the screen
									// during the send; QuoteMailTask lifts it after a parsed
									// reply.
									getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
								}else if(!isOnline()){
									Toast.makeText(getActivity(),R.string.Internetmsj, Toast.LENGTH_SHORT).show();
								}

							}
						}else{
							// check is set back to "Yes" so the SMS request stays on for the next
							// attempt.
							Toast.makeText(getActivity(),R.string.validMobile, Toast.LENGTH_SHORT).show();
							check ="Yes";
						}

					}
				});

				buttoncancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						maildialog.dismiss();

					}
				});
				maildialog.show();	
			}
		});

		// The payment button exists in the "UP" and "PP" layouts; the payment screen receives the
		// balance figures computed during the tap.
		if(!order.equals("PA")){
			payment.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
					Intent intent = new Intent(getActivity(), Addpayment.class);
					intent.putExtra("expId", expId);
					intent.putExtra("orderno", quoteid);
					System.out.println("paybalance :" +paybalance);
					intent.putExtra("CMobile",CMobile);
					intent.putExtra("balance", paybalance);
					intent.putExtra("grandtotal", grandtotal);
					intent.putExtra("payrecived",  payrecived);
					intent.putExtra("paycreditamt",paycreditamt);
					intent.putExtra("currency",currencyValue);
					intent.putExtra("CreditAmount",CreditAmount);
					intent.putExtra("CustomerId",custId );	
					intent.putExtra("createdBY",createdBY );	
					// The cast holds because onItemClick creates this list as an ArrayList.
					intent.putStringArrayListExtra("ExpennseArrayID",( ArrayList<String>) ExpennseArrayID);
					startActivity(intent);
				}
			});
		}

		Cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();

			}
		});
		editinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				// Task6's third argument becomes the "clonevar" extra: empty for edit and "clone"
				// for a copy.
				new Task6().execute(store, quoteid,"");
			}
		});

		Cloneinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();

				new Task6().execute(store, quoteid,"clone");
			}
		});

		dialogoption.show();

	}

    /**
     * Sends an SMS whose text is the invoicemail string followed by emailto, and registers
     * receivers that show toasts for the sent and delivery results.
     */
    private void sendSMS(String phoneNumber, String message) {
        // The two localized strings double as broadcast action names: each PendingIntent fires an
        // Intent with that action, and the receiver registered below listens for the same action.
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);
        String message2 = getResources().getString(R.string.invoicemail) + " " + emailto;

        PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(DELIVERED), 0);

        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Sent results OK, generic failure, no service, null PDU and radio off each get
                // their own toast; other codes show nothing.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getActivity(), R.string.smssent,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(getActivity(), R.string.genericfailure,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(getActivity(), R.string.noservice,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(getActivity(), R.string.nullpdu,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(getActivity(), R.string.radiooff,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(SENT));

        getActivity().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Delivery reports show a toast for delivered or not delivered.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getActivity(), R.string.smsdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getActivity(), R.string.smsnotdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        // sendTextMessage sends a single-part message with both PendingIntents attached.
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(phoneNumber, null, message2, sentPI,
                deliveredPI);
    }

    // Shows tomorrow's date in the start date label.
    private void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();

        strdate.setText(sdf.format(tomorrow));

    }

    // Shows the date two days from now in the end date label.
    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar c = Calendar.getInstance();

        c.add(Calendar.DAY_OF_YEAR, 2);

        enddate.setText(sdf.format(c.getTime()));
    }

    /**
     * Writes the picked start date from myCalendar into the start label.
     */
    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Writes the picked end date from myCalendar1 into the end label.
     */
    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    // Loads the stored user name from the default shared preferences.
    private void loadSavedPreferences() {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        username = settings.getString("user", "user");
    }

    /* Adds the quantities of the quote's products back to the stock of inventory-tracked products */
    public void addstock() {
        Log.e("addstock:", "addstock");

        // Reads the quote's product quantities; Invoicedeletetask calls this right after deleting
        // the quote.
        Cursor cursor = dataBaseHandler.getQuoteProductsQty(quoteid);
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                // fetch the table value
                String qty = cursor.getString(cursor
                        .getColumnIndex("Qty"));
                String prodid = cursor.getString(cursor
                        .getColumnIndex("ProductID"));

                Cursor c1 = dataBaseHandler.getProductValue(prodid);
                if (c1.getCount() != 0) {
                    inventory = c1
                            .getString(c1.getColumnIndex("Inventory"));
                    stock = c1.getString(c1.getColumnIndex("Stock"));
                    System.out.println("Qty abc:" + qty);
                    System.out.println("stock abc:" + stock);
                    // Only products whose Inventory column is "true" get stock back: stock "10"
                    // and quantity "3" become "13". Stock and Qty must be whole-number text for
                    // Integer.parseInt.
                    if (inventory.equals("true")) {
                        newstock = String.valueOf(Integer.parseInt(stock)
                                + Integer.parseInt(qty));
                        System.out.println("newstock abc:" + newstock);
                        Boolean result = dataBaseHandler.UpdateProdList1(prodid,
                                newstock);
                        System.out.println("result1 :" + result);
                    }
                }
                cursor.moveToNext();
            }
        }
    }

    // The following method productData() reads the rows of QuoteProducts
    // that belong to the quote and appends them, together with the product
    // details, to the finalproduct string.
    public void productData() {
        String prodid, prodfinaqty;
        // Starts empty so that records of the previous quote are not carried over.
        finalproduct = "";

        // fetch the rows from quoteproducts table based on quoteid as foreign
        // key
        Cursor cur = dataBaseHandler.getQuoteProductsValue(quoteid);
        // Each record is Key:value pairs joined by "$" and ended by "|", for example
        // "QuoteID:12$ProductCode:P1$...$VendorID:|". Values are inserted as they are, and a null
        // value appears as the text "null".
        if (cur.getCount() != 0) {
            for (int i = 0; i < cur.getCount(); i++) {

                prodid = cur.getString(cur.getColumnIndex("ProductID"));


                // Product details are looked up for each row; when a product row is missing,
                // pdescription, stock and the other product fields keep the previous row's values.
                Cursor c1 = dataBaseHandler.getProductValue(prodid);
                if (c1.getCount() != 0) {
                    pdescription = c1
                            .getString(c1.getColumnIndex("Description"));
                    createdDate = c1
                            .getString(c1.getColumnIndex("CreatedDate"));
                    modifiedDate = c1.getString(c1
                            .getColumnIndex("ModifiedDate"));
                    stock = c1.getString(c1.getColumnIndex("Stock"));
                    actualProductPrice = c1.getString(c1
                            .getColumnIndex("ProductPrice"));
                    inventory = c1
                            .getString(c1.getColumnIndex("Inventory"));
                    prodSyncId = c1
                            .getString(c1.getColumnIndex("ProdSyncId"));
                    VendorID = c1.getString(c1.getColumnIndex("VendorID"));
                    MeasureMent = c1.getString(c1.getColumnIndex("MeasureMent"));

                    // A missing VendorID is sent as an empty value instead of "null".
                    if (VendorID == null) {

                        VendorID = "";

                    }

                }

                System.out.println("productData prodId :" + prodid);

                // The image path is null when the product has none, and the record then carries
                // the text "null".
                Cursor cursor2 = dataBaseHandler.getProductImgValue(prodid);
                if (cursor2.getCount() != 0) {
                    prodimage = cursor2.getString(cursor2
                            .getColumnIndex("Images"));
                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                } else {
                    prodimage = null;
                }

                String prodCode = cur.getString(cur
                        .getColumnIndex("ProductCode"));
                String prodName = cur.getString(cur
                        .getColumnIndex("ProductName"));
                String prodPrice = cur.getString(cur
                        .getColumnIndex("ProductPrice"));
                String prodCostPrice = cur.getString(cur
                        .getColumnIndex("CostPrice"));
                String prodQty = cur.getString(cur.getColumnIndex("Qty"));
                String sqproId = cur.getString(cur
                        .getColumnIndex("QuoteProductID"));
                String quotProdId = cur.getString(cur
                        .getColumnIndex("ProductID"));
                String discount = cur.getString(cur
                        .getColumnIndex("Discount"));
                String isdeleted = cur.getString(cur
                        .getColumnIndex("IsDeleted"));
                String markup = cur.getString(cur
                        .getColumnIndex("Markup"));
                String savesycId = cur.getString(cur
                        .getColumnIndex("QPSyncId"));
                String stax = cur.getString(cur.getColumnIndex("Tax"));
                // The line total is taken from the TotatAmnt column as stored.
                String finaltotalprice = cur.getString(cur.getColumnIndex("TotatAmnt"));
                String quoid = quoteid;
                prodfinaqty = "QuoteID:" + quoid + "$ProductCode:" + prodCode
                        + "$ProductName:" + prodName + "$ProductPrice:"
                        + prodPrice + "$CostPrice:" + prodCostPrice + "$Qty:"
                        + prodQty + "$QuoteProductID:" + sqproId + "$ProductID:"
                        + quotProdId + "$Discount:" + discount + "$IsDeleted:"
                        + isdeleted + "$Markup:" + markup + "$QPSyncId:"
                        + savesycId + "$Tax:" + stax + "$PDescription:" + pdescription +
                        "$CreatedDate:" + createdDate + "$ModifiedDate:" + modifiedDate
                        + "$Stock:" + stock + "$AllowInventory:" + inventory + "$ProdSyncId:" + prodSyncId
                        + "$ProductAmount:" + finaltotalprice + "$ProductImagePath:" + prodimage + "$ActualProductPrice:" + actualProductPrice
                        + "$MeasureMent:" + MeasureMent + "$VendorID:" + VendorID + "|";
                finalproduct = finalproduct + prodfinaqty;

                Log.e("PQID IS ::: ", "UUU  " + cur.getString(cur.getColumnIndex("QPSyncId")));
                Log.e("finalProduct is:", "finalProduct::: " + finalproduct);
                cur.moveToNext();
            }
        }

    }

    /**
     * Builds {"SalesQuotesCustomFields":[...]} from the quote's custom field rows, with only the
     * non-empty fields in each object; a row whose eight fields are all empty adds nothing.
     * finalcustom is rewritten after every row, so it ends with the full array, and it stays empty
     * when there are no rows. Example: Field1 "Color" and Field1Value "Red" give
     * [{"Field1":"Color","Field1Value":"Red"}].
     */
    public void customjson() {
        finalcustom = "";
        JSONArray JArray = new JSONArray();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor cursor = dataBaseHandler.getCustomFValue(quoteid);

        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject JObject = new JSONObject();
                try {
                    String field1 = cursor.getString(cursor.getColumnIndex("Field1"));
                    if (!field1.equals("")) {
                        JObject.put("Field1",
                                cursor.getString(cursor.getColumnIndex("Field1")));
                    }
                    String field2 = cursor.getString(cursor.getColumnIndex("Field2"));
                    if (!field2.equals("")) {
                        JObject.put("Field2",
                                cursor.getString(cursor.getColumnIndex("Field2")));
                    }
                    String field3 = cursor.getString(cursor.getColumnIndex("Field3"));
                    if (!field3.equals("")) {
                        JObject.put("Field3",
                                cursor.getString(cursor.getColumnIndex("Field3")));
                    }
                    String field4 = cursor.getString(cursor.getColumnIndex("Field4"));
                    if (!field4.equals("")) {
                        JObject.put("Field4",
                                cursor.getString(cursor.getColumnIndex("Field4")));
                    }
                    String field5 = cursor.getString(cursor.getColumnIndex("Field1Value"));
                    if (!field5.equals("")) {
                        JObject.put("Field1Value",
                                cursor.getString(cursor.getColumnIndex("Field1Value")));
                    }
                    String field6 = cursor.getString(cursor.getColumnIndex("Field2Value"));
                    if (!field6.equals("")) {
                        JObject.put("Field2Value",
                                cursor.getString(cursor.getColumnIndex("Field2Value")));
                    }
                    String field7 = cursor.getString(cursor.getColumnIndex("Field3Value"));
                    if (!field7.equals("")) {
                        JObject.put("Field3Value",
                                cursor.getString(cursor.getColumnIndex("Field3Value")));
                    }
                    String field8 = cursor.getString(cursor.getColumnIndex("Field4Value"));
                    if (!field8.equals("")) {
                        JObject.put("Field4Value",
                                cursor.getString(cursor.getColumnIndex("Field4Value")));
                    }
                    // & evaluates all eight comparisons; the result decides whether this row's
                    // object is added to the array.
                    if (field1.equals("") & field2.equals("") & field3.equals("") & field4.equals("") & field5.equals("") &
                            field6.equals("") & field7.equals("") & field8.equals("")) {
                        JSONObject JCustom = new JSONObject();
                        JCustom.put("SalesQuotesCustomFields", JArray);

                        finalcustom = JCustom.toString();
                        System.out.println("service and time");
                    } else {
                        JSONObject JCustom = new JSONObject();
                        JArray.put(JObject);
                        JCustom.put("SalesQuotesCustomFields", JArray);

                        finalcustom = JCustom.toString();
                        System.out.println("service and time");
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
    }

    /**
     * Builds {"Services":[...]} with one object per expense, service or time row of the quote; the
     * wrapper is produced even when there are no rows.
     */
    public void serviceAndTimeData() {
        finalservice = "";

        JSONArray JArray = new JSONArray();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        Cursor cursor = dataBaseHandler.getExpenseMasterValue(quoteid);
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {

                JSONObject JObject = new JSONObject();
                try {
                    JObject.put("ExpenseID",
                            cursor.getString(cursor
                                    .getColumnIndex("ExpenseID")));
                    JObject.put("StoreID", store);
                    JObject.put("Amount",
                            cursor.getString(cursor
                                    .getColumnIndex("Amount")));
                    JObject.put("Category",
                            cursor.getString(cursor
                                    .getColumnIndex("Category")));

                    String type = cursor.getString(cursor
                            .getColumnIndex("Type"));
                    // Time rows describe themselves as "<Qty> hrs @ <Amount>"; other rows send
                    // their own Notes.
                    if (type.equals("T")) {
                        JObject.put(
                                "Notes",
                                cursor.getString(cursor
                                        .getColumnIndex("Qty"))
                                        + " hrs @ "
                                        + cursor.getString(cursor
                                        .getColumnIndex("Amount")));
                    } else {
                        JObject.put("Notes",
                                cursor.getString(cursor
                                        .getColumnIndex("Notes")));
                    }
                    JObject.put("QuoteID", quoteid);
                    JObject.put("Type",
                            cursor.getString(cursor
                                    .getColumnIndex("Type")));
                    JObject.put("ExpenseDate",
                            cursor.getString(cursor
                                    .getColumnIndex("ExpenseDate")));
                    JObject.put("CreatedBy",
                            cursor.getString(cursor
                                    .getColumnIndex("CreatedBy")));
                    JObject.put("CreatedDate",
                            cursor.getString(cursor
                                    .getColumnIndex("CreatedDate")));
                    JObject.put("ModifiedDate",
                            cursor.getString(cursor
                                    .getColumnIndex("ModifiedDate")));
                    JObject.put("Qty",
                            cursor.getString(cursor.getColumnIndex("Qty")));
                    JObject.put("IsDeleted",
                            cursor.getString(cursor
                                    .getColumnIndex("IsDeleted")));
                    JObject.put("ExpSyncId",
                            cursor.getString(cursor
                                    .getColumnIndex("ExpSyncId")));
                    JObject.put("Tax",
                            cursor.getString(cursor.getColumnIndex("Tax")));

                    // TotalAmount is Amount times Qty plus the tax on a single Amount: 50, 2 and
                    // tax 10 give 100 + 5 = 105.0. A value that does not parse skips TotalAmount
                    // for that row only.
                    float taxtotal = 0;

                    try {

                        String tax = cursor.getString(cursor
                                .getColumnIndex("Tax"));

                        if (!tax.equals("")) {
                            taxtotal = (Float
                                    .valueOf(cursor.getString(cursor
                                            .getColumnIndex("Amount")))
                                    * Float.valueOf(cursor.getString(cursor
                                    .getColumnIndex("Tax")))) / 100;
                        }
                        JObject.put(
                                "TotalAmount",
                                (Float.valueOf(cursor.getString(cursor
                                        .getColumnIndex("Amount")))
                                        * Float.valueOf(cursor
                                        .getString(cursor
                                                .getColumnIndex("Qty")))) + taxtotal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    JObject.put("Status",
                            cursor.getString(cursor
                                    .getColumnIndex("Status")));
                    JObject.put("CustomerID", cursor.getString(cursor
                            .getColumnIndex("CustomerID")));

                    JArray.put(JObject);

                } catch (JSONException e) {

                    e.printStackTrace();
                }

                cursor.moveToNext();
            }
        }

        JSONObject JObject = new JSONObject();
        try {
            System.out.println(JArray);
            JObject.put("Services", JArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        finalservice = JObject.toString();
        System.out.println("service and time");
    }

    /**
     * Builds {"Taxes":[...]} from the quote's own row: up to three named taxes, with each empty
     * rate sent as "0.00" and each Inclusive flag sent as "1" for "true" and "0" otherwise.
     */
    public void taxData() {
        taxservice = "";
        JSONArray JArray = new JSONArray();
        Cursor cursor = dataBaseHandler.getSalesQuotesValue(quoteid);
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject JObject = new JSONObject();
                try {
                    JObject.put("TaxName1", cursor.getString(cursor.getColumnIndex("TaxName")));
                    String Tax1 = cursor.getString(cursor.getColumnIndex("SalesTax"));
                    if (Tax1.isEmpty()) {
                        JObject.put("Tax1", "0.00");
                    } else {
                        JObject.put("Tax1", Tax1);
                    }
                    String In1 = cursor.getString(cursor.getColumnIndex("Inclusive"));
                    if (In1.equals("true")) {
                        JObject.put("Inclusive", "1");
                    } else {
                        JObject.put("Inclusive", "0");
                    }
                    JObject.put("TaxName2", cursor.getString(cursor.getColumnIndex("TaxName2")));
                    String Tax2 = cursor.getString(cursor.getColumnIndex("Tax2"));
                    if (Tax2.isEmpty()) {
                        JObject.put("Tax2", "0.00");
                    } else {
                        JObject.put("Tax2", Tax2);
                    }
                    String In2 = cursor.getString(cursor.getColumnIndex("Inclusive2"));
                    if (In2.equals("true")) {
                        JObject.put("Inclusive2", "1");
                    } else {
                        JObject.put("Inclusive2", "0");
                    }
                    JObject.put("TaxName3", cursor.getString(cursor.getColumnIndex("TaxName3")));
                    String Tax3 = cursor.getString(cursor.getColumnIndex("Tax3"));
                    if (Tax3.isEmpty()) {
                        JObject.put("Tax3", "0.00");
                    } else {
                        JObject.put("Tax3", Tax3);
                    }
                    String In3 = cursor.getString(cursor.getColumnIndex("Inclusive3"));
                    if (In3.equals("true")) {
                        JObject.put("Inclusive3", "1");
                    } else {
                        JObject.put("Inclusive3", "0");
                    }
                    JObject.put("TaxType", (cursor.getString(cursor.getColumnIndex("TaxType"))));
                    JArray.put(JObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
        JSONObject JObject = new JSONObject();
        try {
            System.out.println(JArray);
            JObject.put("Taxes", JArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = JObject.toString();
    }

    /**
     * Builds {"Payments":[...]} from the quote's payment rows, turning the stored method text into
     * a numeric code and IsDeleted "true" into "1".
     */
    public void paymentData() {
        paymentxml = "";

        JSONArray JArray = new JSONArray();
        Cursor cursor = dataBaseHandler.getSOPaymentsValue2(quoteid);
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject JObject = new JSONObject();
                try {

                    JObject.put("OrderPaymentID", cursor.getString(cursor.getColumnIndex("OrderPaymentID")));
                    JObject.put("PaymentAmount", cursor.getString(cursor.getColumnIndex("PaymentAmount")));
                    String star = cursor.getString(cursor.getColumnIndex("PaymentMethod"));

                    // Method names are compared with the current locale's strings, plus the
                    // literal "Bank Cheque" for cheques: cheque maps to 1, cod to 2, cash to 3,
                    // creditcard to 4, the next string to 5, onlinebanktransfer to 6 and the
                    // literal "CreditAmount" to 10. A method stored in another language's wording
                    // matches none of them and gets no PaymentMethod key.
                    if (star.trim().equalsIgnoreCase(getResources().getString(R.string.cheque)) || star.trim().equalsIgnoreCase("Bank Cheque")) {
                        JObject.put("PaymentMethod", "1");
                    } else if (star.trim().equalsIgnoreCase(getResources().getString(R.string.cod))) {
                        JObject.put("PaymentMethod", "2");
                    } else if (star.trim().equalsIgnoreCase(getResources().getString(R.string.cash))) {
                        JObject.put("PaymentMethod", "3");
                    } else if (star.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard))) {
                        JObject.put("PaymentMethod", "4");
                    } else if (star.trim().equalsIgnoreCase(getResources().getString(R.string.paypal))) {
                        JObject.put("PaymentMethod", "5");
                    } else if (star.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer))) {
                        JObject.put("PaymentMethod", "6");
                    } else if (star.trim().equalsIgnoreCase("CreditAmount")) {

                        JObject.put("PaymentMethod", "10");
                    }
                    JObject.put("PaymentDate", cursor.getString(cursor.getColumnIndex("PaymentDate")));
                    JObject.put("Notes", cursor.getString(cursor.getColumnIndex("Notes")));
                    JObject.put("CreatedDate", cursor.getString(cursor.getColumnIndex("CreatedDate")));
                    String mainMsg = cursor.getString(cursor.getColumnIndex("IsDeleted"));
                    if (mainMsg.equals("true")) {
                        JObject.put("IsDeleted", "1");
                    } else {
                        JObject.put("IsDeleted", "0");
                    }
                    Log.e("value is:::::", "::::" + mainMsg);
                    JObject.put("SOPSyncId", cursor.getString(cursor.getColumnIndex("SOPSyncId")));

                    JArray.put(JObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
        JSONObject JObject = new JSONObject();
        try {
            System.out.println(JArray);
            JObject.put("Payments", JArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml = JObject.toString();
        System.out.println("Payment Data");
    }


	/**
	 * Sends a prepared message off the UI thread; a failure is only printed.
	 */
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
			try {
				Transport.send(messages[0]);
			} catch (MessagingException e) {
				e.printStackTrace();
			}
			return null;
		}
	}


	/**
	 * Builds the session and the message and hands the message to SendMailTask; an address or
	 * encoding error stops the method before anything is sent.
	 */
	private void sendMail(String email, String messageSubject, String messageText) {
		Session session = createSessionObject();

		Message message;
		try {
			message = createMessage(email, messageSubject, messageText, session);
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
	 * The To address doubles as its display name; a CC recipient is added only when ccto is
	 * non-empty.
	 */
	private Message createMessage(String email, String messageSubject, String messageText, Session session) throws MessagingException, UnsupportedEncodingException {
		Message message = new MimeMessage(session);
		message.setFrom(new InternetAddress("info@quoteapp.example", "BahaQuote"));
		message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
		if (!ccto.isEmpty()) {
			message.addRecipient(Message.RecipientType.CC, new InternetAddress(ccto, ccto));
		}
		message.setSubject(messageSubject);
		message.setText(messageText);
		return message;
	}

	/**
	 * SMTP with authentication and STARTTLS. Host, port and user come from system properties with
	 * built-in defaults, and the password comes from passwordmail.
	 */
	private Session createSessionObject() {
		Properties properties = new Properties();
		properties.put("mail.smtp.auth", "true");
		properties.put("mail.smtp.starttls.enable", "true");

		properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
		properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));

		return Session.getInstance(properties, new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(System.getProperty("mail.smtp.user", "info@quoteapp.example"), passwordmail);
			}
		});
	}


	/**
	 * Accepts word characters, dots and hyphens before the @, then one or more dot-terminated
	 * domain labels and a final label of 2 to 4 letters in either case, so a six-letter final
	 * label fails.
	 */
	public static boolean isValid(String str)
	{
		String ePattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern, java.util.regex.Pattern.CASE_INSENSITIVE);
		java.util.regex.Matcher m = p.matcher(str);
		return m.matches();
	}



	/**
	 * Opens the device's messaging app with a fixed recipient and body; a toast appears when no
	 * app handles the intent.
	 */
	protected void sendSMS() {
		Log.i("Send SMS", "");
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		smsIntent.setData(Uri.parse("smsto:"));
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("address"  , new String ("12345"));
		smsIntent.putExtra("sms_body"  , "Thank you ");
		try {
			startActivity(smsIntent);
			Log.i("Finished sending SMS...", "");
		}
		catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(getActivity(),"SMS faild, please try again later.", Toast.LENGTH_LONG).show();
		}
	}


	// Sends a sync problem report by e-mail to the development team
	public void mMail(String e) {
		// The report names the store, the user ID, the user's email and the error text, and goes
		// out through sendMail on a background task.
		eid = "android@devteam.example";
		String [] cc={eid,"info@quoteapp.example"};
		eSubject = "BahaQuote";
		eMesage = "Sync Problem  from Store-ID: "+store+", and User-ID : "+userid+"\nUser email-id. is "+emailid+"\nProblem on sync  : "+e+"\n"+"BahaQuote Regards,"+"\n"+"BahaQuote Team"+"\n"+"www.quoteapp.example"+"\n";
		sendMail(eid, eSubject, eMesage);
	}


	/**
	 * Applies the saved language: key "key_name5" in the "MyLang" preferences sets the resource
	 * locale. With no saved value the locale becomes "en_us" and lang stays null, which the upload
	 * tasks treat as the default endpoint.
	 */
	public void setlang(){
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"MyLang", Context.MODE_PRIVATE);
		preferences.edit();
		lang=preferences.getString("key_name5",null);
		if (lang != null) {
			myLocale = new Locale(lang);
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);

		}else{
			myLocale = new Locale("en_us");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);

		}
	}

	// Shows a dialog with the amounts of the quote and lets the user refund them
	public void managerefund(){

		// The dialog shows the grand total, the amount taken, the balance and the refund, which is
		// received plus credit: received "250.0" and credit "50.0" give 300.0.
		final Dialog dialogoption = new Dialog(getActivity());
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.dialog_refund);

		TextView totalamount=(TextView)dialogoption.findViewById(R.id.gtotal);
		TextView totalrecex=(TextView)dialogoption.findViewById(R.id.totrec);
		TextView totalbalex=(TextView)dialogoption.findViewById(R.id.totbal);

		TextView refundamountEx=(TextView)dialogoption.findViewById(R.id.refundamount);

		Button btn_add=(Button)dialogoption.findViewById(R.id.btn_refund);
		Button btn_exit=(Button)dialogoption.findViewById(R.id.btn_exit);
		try {


			totalamount.setText(grandtotal);


			float reccre = Float.parseFloat(payrecived)+Float.parseFloat(paycreditamt) ;

			totalrecvalue = String.valueOf(reccre);
			totalrecex.setText(totalrecvalue);



			totalbalex.setText(paybalance);


			refundamountEx.setText(totalrecvalue);

			// the refunded amount is added to the customer's existing credit amount
			Cursor c=dataBaseHandler.getCusidbyCredit(custId);
			int count=c.getCount();
			float creditam;

			// The refund is added to the customer's existing credit, so 20 on file plus 300.0
			// gives finalcredit "320.0"; an empty or missing credit counts as zero.
			if(count==0){
				creditam=0;
			}else{
				String credit=c.getString(c.getColumnIndex("CreditAmount"));
				if(credit.isEmpty()){
					credit="0";
				}
				creditam=Float.parseFloat(credit.toString());
			}
			float finalcre=creditam+reccre;

			finalcredit = String.valueOf(finalcre);


			// get debit amount by quoteid
			Cursor debit = dataBaseHandler.getDebitAmountSalesquotes(quoteid);
			// getdebited takes the quote's DebitAmount, "0.00" when empty; with no row it keeps
			// its earlier value.
			if(debit.getCount()==0){

			}else{
				for(int i=0;i<debit.getCount();i++){
					getdebited=debit.getString(debit.getColumnIndex("DebitAmount"));
				}
				if(getdebited.isEmpty()){
					getdebited="0.00";

				}

			}
			// Confirming writes in this order: the customer's new credit, the sales order payment
			// update, and a credit row holding the refunded amount and the new credit total.
			btn_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					try {
						/// update credit amount to the particular customer
						dataBaseHandler.UpdateCustomerCredit(custId, finalcredit);
						// update SO payment
						dataBaseHandler.UpdateSalesOrderPayment(quoteid);


						dataBaseHandler.insertCreditTable(custId,
								quoteid,  totalrecvalue,  "0.0", userid,
								defDate,  "",  finalcredit, "N", "O", "",store);




						// The credit is compared as a number, so "0", "0.0" and "0.00" all take
						// the status update branch.
						if(Float.parseFloat(paycreditamt)!=0){

							//  debit=debit-credit

							newdebit=Float.parseFloat(getdebited)-Float.parseFloat(paycreditamt);
							// A credit of 50 against a stored debit of 80 gives a new debit of
							// 30.0.
							String getdebitnew=String.valueOf(newdebit);

							dataBaseHandler.UpdateSalesDebitAmountStatus(quoteid, getdebitnew, "UP");



						}else{
							// Without credit payments only the status is set to "UP".
							dataBaseHandler.UpdateSalesOrder2(quoteid, "UP");
						}



						dialogoption.dismiss();
						Toast.makeText(getActivity(), "Amount Refund Successfully", Toast.LENGTH_SHORT).show();
						// The list reloads so the refunded quote shows its new state.
						onResume();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			btn_exit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogoption.dismiss();

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialogoption.show();

	}

	/////Sorting dialog
	public void alertMultipleChoiceItems(){
		// Only checking an item acts: items 0, 1 and 2 select the customer name, create date and
		// due date sorts, reload the list and close the dialog. Unchecking does nothing.
		mSelectedItems = new ArrayList<Integer>();




		new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.sort))
				.setMultiChoiceItems(R.array.choices,null,
						new DialogInterface.OnMultiChoiceClickListener() {
							public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
								if (isChecked) {

									if (whichButton==0) {
										filter="choice";
										passData="CusName";

										////create to fetch data
										onResume();
										dialog.dismiss();

									}else if(whichButton==1){
										filter="choice";
										passData="CreateDate";

										////create to fetch data
										onResume();
										dialog.dismiss();

									}else if(whichButton==2){
										filter="choice";
										passData="DueDate";

										////create to fetch data
										onResume();
										dialog.dismiss();

									}
								}
							}
						})




				.show();



	}

	///End sort dialog
	///------------------

	///////---------- sort by filters-------
	private void exportQuoteCSV() {


		final  EditText sortamount3;
		final EditText sortamount4;


		// The dialog closes before the fields are checked, so a missing amount shows a toast and
		// the dialog must be opened again.
		final Dialog dialogoption = new Dialog(context);
		dialogoption.setContentView(R.layout.dialog_sort_amount);
		dialogoption.setTitle("Export Invoices");

		Button  amountsearch=(Button)dialogoption.findViewById(R.id.amountsearch);


		sortamount3=(EditText)dialogoption.findViewById(R.id.amount1);
		sortamount4=(EditText)dialogoption.findViewById(R.id.amount2);

		amountsearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				try {

					if(sortamount3.getText().length()==0||sortamount4.getText().length()==0){
						if(sortamount3.getText().length()==0){

							Toast.makeText(getActivity(),"Please Enter From Amount",Toast.LENGTH_LONG).show();
						}
						if(sortamount4.getText().length()==0){
							Toast.makeText(getActivity(), "Please Enter From To", Toast.LENGTH_LONG).show();
						}
					}else{
						// With both amounts present, the "Amount" sort is selected, the range text
						// is kept and the list reloads.
						filter = "choice";
						passData = "Amount";
						fromSortAnount = sortamount3.getText().toString();
						toSortAmount = sortamount4.getText().toString();
						onResume();


					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		dialogoption.show();

	}


	/**
	 * Offers three sorts by position, customer name, create date and due date; picking one sets
	 * filter to "choice" with the matching passData, reloads the list and closes the dialog.
	 */
	public void ShowAlertDialogWithListview(){


		final CharSequence[] Report ;
		// Creating and Building the Dialog
		List<String> list = new ArrayList<String>();
		list.add(getString(R.string.customername));
		list.add(getString(R.string.currentdateone));
		list.add(getString(R.string.dueDate));

		Report  = list.toArray(new String[list.size()]);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.sort));
		builder.setItems(Report, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {





				Report[item].toString();
				switch (item) {
					case 0:
						filter = "choice";
						passData = "CusName";

						////create to fetch data
						onResume();
						dialog.dismiss();

						break;
					case 1:
						filter = "choice";
						passData = "CreateDate";

						////create to fetch data
						onResume();
						dialog.dismiss();

						break;
					case 2:
						filter = "choice";
						passData = "DueDate";

						////create to fetch data
						onResume();
						dialog.dismiss();

						break;

				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();


	}
	/////VIEW OPTION
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// sort opens the sort list, the search item is consumed without further action here, and
		// compact flips expandView, swaps the icon and reloads, so the first tap shows the compact
		// rows with the sexpand icon.
		int id = item.getItemId();
		switch (id) {
			case R.id.sort:
				ShowAlertDialogWithListview();
				return true;
			case R.id.action_search_estimate:

				return true;
			case R.id.compact:
				if (expandView == false) {
					expandView = true;
					item.setIcon(R.drawable.sexpand);

					onResume();

				} else if (expandView==true) {
					expandView = false;
					item.setIcon(R.drawable.scolapse);

					onResume();
				}
				return true;
			default:
				// Unhandled items return false so that other handlers can process them.
				return false;

		}



	}
	/**
	 * Builds {"UserCommission":[...]} from the quote's offline commission rows, replacing each
	 * local QuoteId with that quote's SQSyncId (empty when not found) and sending an empty rate or
	 * total as "0".
	 */
	public void Commissiondata() {
		commissionxml = "";

		JSONArray ja = new JSONArray();


		Cursor cUc= dataBaseHandler.getOfflineCommsion(quoteid);
		if(cUc.getCount()==0){

		}else{

			for(int n=0; n<cUc.getCount();n++){
				JSONObject pr_in = new JSONObject();
				try {
					pr_in.put("UCID",cUc.getString(cUc.getColumnIndex("UCID")));
					pr_in.put("StoreId",cUc.getString(cUc.getColumnIndex("StoreId")));
					pr_in.put("UserId",cUc.getString(cUc.getColumnIndex("UserId")));
				// This local quoteid shadows the field inside the loop; the field still holds the
				// tapped quote.
				String quoteid=   cUc.getString(cUc.getColumnIndex("QuoteId"));
					Cursor sq = dataBaseHandler.getSalesQuteid(quoteid);

					if(sq.getCount()==0){
						QQuoteID="";
					}else{
						QQuoteID=sq.getString(sq.getColumnIndex("SQSyncId"));
					}
					pr_in.put("QuoteId",QQuoteID);
					pr_in.put("InvoiceSubTotal",cUc.getString(cUc.getColumnIndex("InvoiceSubTotal")));

					String commssionrate=cUc.getString(cUc.getColumnIndex("CommissionRate"));
					if(!commssionrate.isEmpty()){

						pr_in.put("CommissionRate",commssionrate);
					}else{

						pr_in.put("CommissionRate","0");
					}

					pr_in.put("CreateDate",cUc.getString(cUc.getColumnIndex("CreateDate")));

					String totalcommission=cUc.getString(cUc.getColumnIndex("TotalCommission"));
					if(!totalcommission.isEmpty()){

						pr_in.put("TotalCommission",totalcommission);
					}else{

						pr_in.put("TotalCommission","0");
					}



					String UCSyncID=cUc.getString(cUc.getColumnIndex("UCSyncId"));
					if(!UCSyncID.isEmpty()){

						pr_in.put("UCSyncId",UCSyncID);
					}else{

						pr_in.put("UCSyncId","");
					}


					ja.put(pr_in);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cUc.moveToNext();}
		}


		JSONObject plnitem = new JSONObject();
		try {
			System.out.println(ja);
			plnitem.put("UserCommission",ja);
		} catch (Exception e) {
			// A JSON failure here is reported by mail.
			mMail(String.valueOf(e));
			e.printStackTrace();
		}


		commissionxml=plnitem.toString();
		System.out.println("poitems");

	}


	//// Print Invoice //////////////

	public boolean openPdfDocument(File file){

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

		try {
			startActivity(intent);
			return true;

		}
		catch (ActivityNotFoundException e) {

			Toast.makeText(getActivity(), "No PDF reader found", Toast.LENGTH_LONG).show();

			return false;
		}
	}

	public File getAlbumStorageDir(String albumName) {
		// Get the named directory inside the public "/bahaquote/" directory.
		File file = new File(Environment.getExternalStoragePublicDirectory(
				"/bahaquote/"), albumName);
		// mkdirs also returns false when the directory already exists, so the log line appears in
		// that case too.
		if (!file.mkdirs()) {
			Log.e("SignaturePad", "Directory not created");
		}
		return file;
	}
	/**
	 * Cloud print path: with statusDownload true the base PDF task only updates sync state, and
	 * the override below uses the returned URL to download test.pdf and start the print screen.
	 */
	public void printDialog() {

		if (isOnline()){
			customerDetails();

			// Set before the task starts so that its onPostExecute skips opening and downloading
			// the link.
			statusDownload=true;
			customerDetails();
			// The rest runs once the download task has delivered its result, so the UI thread is
			// not held while the request is in flight; a cancelled task skips it.
			new QuoteDownloadPDFTask() {
				@Override
				protected void onPostExecute(String res) {
					// The base handler runs first: it dismisses the dialog, applies the sync
					// updates and, on a "200" reply, finishes the host activity before the print
					// steps below run.
					super.onPostExecute(res);
			String path=null;
			try {

				Log.e("reslus isflkjasfdlkjas", ""+res);
				JSONObject jobj=new JSONObject(res);

				String s=jobj.getString("success");
				// path is set only on a "200" response; on any other code the task has told the
				// user to try again, and nothing is printed.
				if(s.equals("200")){

					System.out.println("yes");


					String msg=jobj.getString("msg");
					path=msg;

				}
				if(path==null) return;

				File folder =null;
				// With external storage mounted the folder sits under the storage root; otherwise
				// it sits under the app's files directory.
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){

					Log.e("MOUNTEDDDDDDDDDDDD","MOUNT");
					folder = new File(
							Environment
									.getExternalStorageDirectory()
									+"/bahaquote/");
					File folderdelete = new File(
							Environment
									.getExternalStorageDirectory()
									+"/bahaquote/");
					Log.e("File Location for delete",""+folder);
					// Files left in the folder are deleted first; File.delete removes only files
					// and empty directories.
					File[] apps = folderdelete.listFiles();

					if(apps != null){
						for(File file : apps){
							if(file != null){
								file.delete();
							}
						}
					}

					if(!folder.exists()){
						Log.e("going to make new directory","@@@@@@@@@");
						folder.mkdirs();
					}else{
						Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");

					}




					customerDetails();
					// get() blocks the main thread until PrintPDF's doInBackground returns; its
					// onPostExecute, which queues the download, is posted to the main thread and
					// runs after this callback ends.
					new PrintPDF().execute(path).get();
				}else{
					Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>"," nooo MOUNTED........");
					folder = new File(
							getActivity().getFilesDir().getAbsolutePath()
									+"/bahaquote/");

					File folderdelete = new File(
							getActivity().getFilesDir().getAbsolutePath()
									+"/bahaquote/");
					Log.e("File Location for delete",""+folder);

					File[] apps = folderdelete.listFiles();

					if(apps != null){
						for(File file : apps){
							if(file != null){
								file.delete();
							}
						}
					}
					if(!folder.exists()){
						Log.e("going to make new directory","@@@@@@@@@");
						folder.mkdirs();
					}else{
						Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");

					}


					customerDetails();
					new PrintPDF().execute(path).get();

				}


				// The print activity opens folder/test.pdf, so PrintPDF must write the file under
				// that name in the same folder.
				File dfil = new  File(folder+"/test.pdf");

				if(dfil.exists()){

					Log.e("file is here",""+dfil.getAbsolutePath());

				}else{


					Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE","file does not exist"+dfil.getAbsolutePath());
				}







				Log.e("Print pdf file path", "filepath" +dfil.getPath());


				// The print screen receives the file URI and the "InvoicePrint" extra.
				Intent intent = new Intent(getActivity(), PrintDialogActivity.class);
				intent.setDataAndType(Uri.fromFile(dfil), "application/pdf");
				intent.putExtra("InvoicePrint","InvoicePrint");
				// The print screen opens once the queued download of test.pdf has completed.
				PrintDialogActivity.startOnceDownloaded(getActivity(), intent);


			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
				}
			}.execute();

			// else user is not online
		}else if(!isOnline()){
			Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();

		}





	}



	/**
	 * Lets the user choose cloud printing, which runs printDialog, or Bluetooth printing, which
	 * runs Bluetoothprint.
	 */
	public void printDialogMessage() {
		final Dialog dialogoption = new Dialog(getActivity());
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.print_dialog_activity);
		Button print=(Button)dialogoption.findViewById(R.id.cloudprint);

		Button bluetooth=(Button)dialogoption.findViewById(R.id.bluetooth);


		bluetooth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				dialogoption.dismiss();
				new Bluetoothprint().execute();
			}
		});

		print.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				dialogoption.dismiss();
				printDialog();
			}
		});













		dialogoption.show();


	}

    public void onDoubleTap() {

    }
    /**
     * Builds {"InvoiceLocation":[...]} from the quote's location rows, replacing each local
     * QuoteID with the quote's SQSyncId or an empty string.
     */
    public void InvoiceLocationXML() {
        invoiceLocationxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor c = dataBaseHandler.MailSalLocation(quoteid);
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("LOID", c.getString(c.getColumnIndex("LOID")));
                    String qutid = c.getString(c.getColumnIndex("QuoteID"));
                    Cursor custvalue = dataBaseHandler.getSalesQuteid(qutid);
                    obj.put("QuoteID", (custvalue.getCount() != 0 ? custvalue.getString(custvalue.getColumnIndex("SQSyncId")) : ""));
                    obj.put("longitude", c.getString(c.getColumnIndex("longitude")));
                    obj.put("latitude", c.getString(c.getColumnIndex("latitude")));
                    obj.put("Address", c.getString(c.getColumnIndex("Address")));
                    obj.put("StoreID", c.getString(c.getColumnIndex("StoreID")));
                    obj.put("UserID", c.getString(c.getColumnIndex("UserID")));
                    obj.put("SyncStatus", c.getString(c.getColumnIndex("SyncStatus")));
                    obj.put("SyncType", c.getString(c.getColumnIndex("SyncType")));
                    obj.put("LocationSyncID", c.getString(c.getColumnIndex("LocationSyncID")));
                    obj.put("CreateDate", c.getString(c.getColumnIndex("CreateDate")));
                    obj.put("IsDeleted", c.getString(c.getColumnIndex("IsDeleted")));
                    jsonArray.put(obj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }
        JSONObject jsonObject = new JSONObject();

        try {
            System.out.println(jsonArray);
            jsonObject.put("InvoiceLocation", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        invoiceLocationxml = jsonObject.toString();
    }
    /**
     * Builds {"SalesTerritory":[...]}; the query receives only the table name, so the payload
     * holds every row that call returns, not only rows of the tapped quote.
     */
    public void SalesTerritoryUploadXML() {
        salesTerixml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor c = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                JSONObject obj = new JSONObject();
                try {

                    obj.put("TerID", c.getString(c.getColumnIndex("TerID")));
                    obj.put("StoreID", c.getString(c.getColumnIndex("StoreID")));
                    obj.put("UserID", c.getString(c.getColumnIndex("UserID")));
                    obj.put("TerName", c.getString(c.getColumnIndex("TerName")));
                    obj.put("SyncStatus", c.getString(c.getColumnIndex("SyncStatus")));
                    obj.put("TerSyncID", c.getString(c.getColumnIndex("TerSyncID")));
                    obj.put("CreateDate", c.getString(c.getColumnIndex("CreateDate")));
                    obj.put("isDeleted", c.getString(c.getColumnIndex("isDeleted")));
                    obj.put("SyncType", c.getString(c.getColumnIndex("SyncType")));
                    obj.put("Terlatitude", c.getString(c.getColumnIndex("Terlatitude")));
                    obj.put("Terlongitude", c.getString(c.getColumnIndex("Terlongitude")));
                    jsonArray.put(obj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }
        JSONObject jsonObject = new JSONObject();

        try {
            System.out.println(jsonArray);
            jsonObject.put("SalesTerritory", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }

        salesTerixml = jsonObject.toString();
    }
    /**
     * Builds {"TerritoryCustomerMapping":[...]}, replacing the local TerID and CustID with their
     * sync IDs, or with empty strings when a lookup finds nothing.
     */
    public void TerritoryCustomerMappingUploadXML() {
        Terimappingxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor c = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
        if (c.getCount() != 0) {
            for (int i = 0; i < c.getCount(); i++) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("TerMapID", c.getString(c.getColumnIndex("TerMapID")));
                    obj.put("StoreID", c.getString(c.getColumnIndex("StoreID")));
                    obj.put("UserID", c.getString(c.getColumnIndex("UserID")));
                    String getTerritoryID = c.getString(c.getColumnIndex("TerID"));

                    Cursor tcusid = dataBaseHandler.getSaleTeriID(getTerritoryID);
                    obj.put("TerID", (tcusid.getCount() != 0 ? tcusid.getString(tcusid.getColumnIndex("TerSyncID")) : ""));

                    String castid1 = c.getString(c.getColumnIndex("CustID"));
                    Cursor custvalue1 = dataBaseHandler.getCustomerValue(castid1);
                    obj.put("CustID", (custvalue1.getCount() != 0 ? custvalue1.getString(custvalue1.getColumnIndex("CustSyncId")) : ""));
                    obj.put("SyncStatus", c.getString(c.getColumnIndex("SyncStatus")));
                    obj.put("TerMapSyncID", c.getString(c.getColumnIndex("TerMapSyncID")));
                    obj.put("CreateDate", c.getString(c.getColumnIndex("CreateDate")));
                    obj.put("isDeleted", c.getString(c.getColumnIndex("isDeleted")));
                    obj.put("SyncType", c.getString(c.getColumnIndex("SyncType")));
                    jsonArray.put(obj);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }
        JSONObject jsonObject = new JSONObject();

        try {
            System.out.println("TerritoryCustomerMapping" + jsonArray);
            jsonObject.put("TerritoryCustomerMapping", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        Terimappingxml = jsonObject.toString();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events to the view's own handling.
        return false;
    }


    /**
     * Share path: posts the whole quote with Action "PDFURL", marks the records the reply lists as
     * synced, downloads the returned PDF and offers it through a share chooser. The payload fields
     * and customerDetails must be filled before execute is called.
     */
    class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            // A new dialog is stored in the shared proDialog, which later steps dismiss; the
            // screen is locked to portrait while it shows.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // Each run creates its own client and stores it in the shared field.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = null;
            // es, zh, fr, de, ru and it each have their own endpoint; any other language, or none,
            // uses the default.
            if (lang != null) {
                if (lang.equals("es")) {
                    httpPost = new HttpPost(appurl.getInvoicedetail_es());
                } else if (lang.equals("zh")) {
                    httpPost = new HttpPost(appurl.getInvoicedetail_chi());
                } else if (lang.equals("fr")) {
                    httpPost = new HttpPost(appurl.getInvoicedetail_fr());
                } else if (lang.equals("de")) {
                    httpPost = new HttpPost(appurl.getInvoicedetail_de());
                } else if (lang.equals("ru")) {
                    httpPost = new HttpPost(appurl.getInvoicedetail_ru());
                } else if (lang.equals("it")) {
                    httpPost = new HttpPost(appurl.getInvoicedetail_it());
                } else {
                    httpPost = new HttpPost(appurl.getInvoicedetail());
                }
            } else {
                httpPost = new HttpPost(appurl.getInvoicedetail());
            }

            try {
                Log.d("MyAsyncTask", "MyAsyncTask Started121");
                // The 3 is only an initial capacity; the list grows to hold all the fields.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs.add(new BasicNameValuePair("Action", "PDFURL"));
                nameValuePairs
                        .add(new BasicNameValuePair("QuoteID", quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));
                nameValuePairs.add(new BasicNameValuePair("Subject", subject));
                nameValuePairs.add(new BasicNameValuePair("Stage", stage));
                nameValuePairs
                        .add(new BasicNameValuePair("StoreName", storeNm));
                nameValuePairs.add(new BasicNameValuePair("StoreEmail",
                        emailId));
                nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
                nameValuePairs.add(new BasicNameValuePair("StoreAddress",
                        street));
                nameValuePairs
                        .add(new BasicNameValuePair("StoreState", state));
                nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
                nameValuePairs.add(new BasicNameValuePair("StoreCountry",
                        country));
                nameValuePairs
                        .add(new BasicNameValuePair("StoreZipCode", zipCode));
                nameValuePairs.add(new BasicNameValuePair("CustId", custId));
                nameValuePairs.add(new BasicNameValuePair("CustName",
                        companyName));
                nameValuePairs.add(new BasicNameValuePair("CustEmail",
                        cEmail1));
                nameValuePairs.add(new BasicNameValuePair("CustPhone",
                        cPhoneNo));
                nameValuePairs.add(new BasicNameValuePair("BillingAddress",
                        billAdd));
                nameValuePairs.add(new BasicNameValuePair("BillingCity",
                        billCity));
                nameValuePairs.add(new BasicNameValuePair("BillingState",
                        billState));
                nameValuePairs.add(new BasicNameValuePair("BillingZipCode",
                        billZip));
                nameValuePairs.add(new BasicNameValuePair("BillingCountry",
                        billCountry));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddress",
                        shipAdd));
                nameValuePairs.add(new BasicNameValuePair("ShippingCity",
                        shipCity));
                nameValuePairs.add(new BasicNameValuePair("ShippingState",
                        shipState));
                nameValuePairs.add(new BasicNameValuePair("ShippingZipCode",
                        shipZip));
                nameValuePairs.add(new BasicNameValuePair("ShippingCountry",
                        shipCountry));
                nameValuePairs.add(new BasicNameValuePair("CustSyncId",
                        CCustSyncId));
                nameValuePairs.add(new BasicNameValuePair("Terms", term));
                nameValuePairs.add(new BasicNameValuePair("Description",
                        discription));
                Log.d("MyAsyncTask", "MyAsyncTask Started122");

                nameValuePairs.add(new BasicNameValuePair("SubTotal", csubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal",
                        grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Discount",
                        discountmain));
                nameValuePairs.add(new BasicNameValuePair("DiscountValue",
                        disAmount));
                nameValuePairs
                        .add(new BasicNameValuePair("DiscountType", disType));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal",
                        shiptotal));
                // The balance and received totals come from onItemClick's payment sums.
                nameValuePairs.add(new BasicNameValuePair("Balanced",
                        paybalance));
                nameValuePairs.add(new BasicNameValuePair("Received",
                        payrecived));

                nameValuePairs
                        .add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue",
                        taxAmntPer));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount",
                        saleTaxAmnt));
                nameValuePairs.add(new BasicNameValuePair("CreateDate",
                        createDate));
                nameValuePairs.add(new BasicNameValuePair("Gateway",
                        gateway));
                nameValuePairs.add(new BasicNameValuePair("DueDate", dueDate));
                // Sent as the literal "N".
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus",
                        "N"));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderDate",
                        salesOrderDate));
                // PaymentTerms repeats the description text.
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms",
                        discription));
                nameValuePairs.add(new BasicNameValuePair("SYMBOL",
                        currencyValue));
                nameValuePairs
                        .add(new BasicNameValuePair("PONumber", ponumber));
                nameValuePairs
                        .add(new BasicNameValuePair("SQSyncId", sqSyncId));
                Log.d("MyAsyncTask", "MyAsyncTask Started123");
                // These payload strings come from the builders that onItemClick ran; onPostExecute
                // clears five of them, so another request needs another tap.
                nameValuePairs.add(new BasicNameValuePair("QuoteProducts",
                        finalproduct));
                nameValuePairs
                        .add(new BasicNameValuePair("TaxXML", taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML",
                        finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML",
                        finalcustom));
                nameValuePairs
                        .add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs
                        .add(new BasicNameValuePair("ImageXML", finalimg));
                nameValuePairs
                        .add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                nameValuePairs
                        .add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                nameValuePairs
                        .add(new BasicNameValuePair("DebitAmount", getDebitAmount));
                // The language code as given by the current locale's resources.
                nameValuePairs
                        .add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

                nameValuePairs
                        .add(new BasicNameValuePair("CommissionXML", commissionxml));
                nameValuePairs
                        .add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                nameValuePairs
                        .add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                nameValuePairs
                        .add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                nameValuePairs
                        .add(new BasicNameValuePair("CustLatitude", customerLati));
                nameValuePairs
                        .add(new BasicNameValuePair("CustLongitude", customerlongi));

                Log.e("pairs are", "pairs" + nameValuePairs);

                // The fields are URL-form-encoded as UTF-8.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                        "utf-8"));

                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                // The reply is read line by line into result, each line followed by "\n".
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
                // Orientation is unlocked once a reply has been read.
                getActivity().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } catch (NumberFormatException e) {
                // On a failure the dialog closes, cancel(true) makes the framework call
                // onCancelled instead of onPostExecute, and the error is mailed.
                e.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e));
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
        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * Parses the reply and, for "200", walks each return list in turn; a missing list makes
         * getJSONArray throw, which skips the later lists and lands in the JSONException branch.
         */
        @Override
        protected void onPostExecute(String result) {
            System.out.println("on post" + result);
            try {
                // Cleared so that a later request cannot reuse this quote's payloads without
                // another tap.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";

                JSONObject jobj = new JSONObject(result);
                String success = jobj.getString("success");
                System.out.println(success);

                if (success.equals("200")) {
                    System.out.println("yes");
                    // ExpDate is stored against the store's settings row.
                    JSONArray jarray = jobj.getJSONArray("SettingReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mExpDate = insideObj.getString("ExpDate");

                        Boolean upResult = dataBaseHandler.UpdateSettExpDate(
                                store, mExpDate);
                        System.out.println("updateExpdate :" + upResult);

                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    // Each returned CustID and CustSyncID pair marks that customer as synced with
                    // "I".
                    JSONArray jarray = jobj.getJSONArray("CustomerReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mCustID = insideObj.getString("CustID");
                        String mCustSyncID = insideObj.getString("CustSyncID");

                        Boolean upResult = dataBaseHandler
                                .UpdateCustSyncStatus(store, mCustSyncID, "I",
                                        mCustID);
                        System.out.println("PDF cust upResult :" + upResult);

                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("ProductReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mProductID = insideObj.getString("ProductID");
                        String mProdSyncID = insideObj.getString("ProdSyncID");

                        Boolean upResult = dataBaseHandler
                                .UpdateProdSyncStatus(store, mProdSyncID, "I",
                                        mProductID);
                        System.out.println("PDF Prod upResult :" + upResult);

                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("SalesQuoteReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mQuoteID = insideObj.getString("QuoteID");
                        String mSQSyncID = insideObj.getString("SQSyncID");

                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(
                                store, mSQSyncID, "I", mQuoteID);
                        System.out.println("PDF Salesquotes upResult :"
                                + upResult);

                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    // Quote products are updated by sync ID and ID, without the store.
                    JSONArray jarray = jobj.getJSONArray("QuoteProductReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mQuoteProductID = insideObj
                                .getString("QuoteProductID");
                        String mQPSyncID = insideObj.getString("QPSyncID");

                        Boolean upResult = dataBaseHandler
                                .UpdateQuoteProductsSyncStatus(mQPSyncID, "I",
                                        mQuoteProductID);
                        System.out.println("PDF QuoteProducts upResult :"
                                + upResult);

                    }

                }



                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("ExpenseReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mExpenseID = insideObj.getString("ExpenseID");
                        String mExpenseSyncID = insideObj
                                .getString("ExpenseSyncID");

                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(
                                store, mExpenseSyncID, "I", mExpenseID);
                        System.out.println("PDF Expensemaster upResult :"
                                + upResult);

                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    // UpdateCommission takes the ID before the sync ID, while the other updates
                    // here take the sync ID first.
                    JSONArray jarray = jobj.getJSONArray("CommissionReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mSOPID = insideObj.getString("UCID");
                        String mSOPSyncId = insideObj.getString("UCSyncId");

                        Boolean upResult = dataBaseHandler.UpdateCommission(
                                store, mSOPID, mSOPSyncId, "I");
                        System.out.println("Email SalesOrderPayments upResult :"
                                + upResult);
                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("PaymentReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String mSOPID = insideObj.getString("OrderPaymentID");
                        String mSOPSyncId = insideObj.getString("SOPSyncId");

                        Boolean upResult = dataBaseHandler
                                .UpdatePaymentSyncStatus(store, mSOPSyncId, "I",
                                        mSOPID);
                        System.out.println("Email SalesOrderPayments upResult :"
                                + upResult);
                    }

                }

                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("InvoiceLocationReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String location_id = insideObj.getString("LOID");
                        String locationSyncId = insideObj.getString("LocationSyncID");


                        dataBaseHandler.UpdateLocationaftersync(store,
                                location_id, locationSyncId, "I");
                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("SalesTerritoryReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String TerID = insideObj.getString("TerID");
                        String TerSyncID = insideObj.getString("TerSyncID");


                        dataBaseHandler.SalesTerritoryaftersync(store,
                                TerID, TerSyncID, "I");
                    }

                }
                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jarray = jobj.getJSONArray("TerritoryCustomerMappingReturn");
                    int length = jarray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject insideObj = jarray.getJSONObject(i);
                        String TerMapID = insideObj.getString("TerMapID");
                        String TerMapSyncID = insideObj.getString("TerMapSyncID");


                        dataBaseHandler.SalesTerritoryMapaftersync(store,
                                TerMapID, TerMapSyncID, "I");
                    }

                }

                // msg carries the PDF URL. With statusDownload false the file is saved as
                // "<yyyy-MM-dd HH:mm>_<quoteno>.pdf" under bahaquotePdf and shared once
                // downloaded; a file already present for the same minute and quote number is not
                // fetched again.
                if (success.equals("200")) {
                    System.out.println("yes");
                    String msg = jobj.getString("msg");
                    System.out.println("msgUrl :" + msg);
                    Log.e("msg url", msg);

                    if (statusDownload == false) {
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String formattedDate = df.format(c.getTime());
                        final File pdf = new File(
                                getAlbumStorageDir("bahaquotePdf"), ""
                                + formattedDate + "_" + quoteno + "" + ".pdf");
                        if (!pdf.isFile()) {

                            DownloadManager downloadManager = (DownloadManager) getActivity()
                                    .getSystemService(Context.DOWNLOAD_SERVICE);

                            // The download runs with no notification; the receiver below reacts to
                            // the completion broadcast.
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(msg));

                            request.setDestinationUri(Uri.fromFile(pdf));
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

                            BroadcastReceiver onComplete = new BroadcastReceiver() {

                                @Override
                                public void onReceive(Context context, Intent intent) {

                                    // The receiver unregisters itself first so it handles one
                                    // completion, then closes the dialog and offers the file to
                                    // other apps if it exists.
                                    getActivity()
                                            .unregisterReceiver(this);

                                    proDialog.dismiss();
                                    if (pdf.exists()) {
                                        Intent share = new Intent(
                                                Intent.ACTION_SEND);
                                        share.setType("application/pdf");
                                        share.putExtra(
                                                Intent.EXTRA_STREAM,
                                                Uri.parse("file://"
                                                        + pdf));
                                        share.putExtra(
                                                Intent.EXTRA_SUBJECT,
                                                "Sharing File");
                                        share.putExtra(
                                                Intent.EXTRA_TEXT,
                                                "Sharing File...");

                                        startActivity(Intent.createChooser(
                                                share, "Share File"));
                                    }

                                }
                            };

                            getActivity().registerReceiver(
                                    onComplete,
                                    new IntentFilter(
                                            DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                            downloadManager.enqueue(request);
                        } else {
                            // The file already exists, so nothing is downloaded and the dialog is
                            // closed.
                            proDialog.dismiss();
                        }
                    } else {
                        proDialog.dismiss();
                    }
                } else {
                    // Any success value other than "200" shuts down the client's connection
                    // manager, dismisses the dialog and shows a retry toast.
                    System.out.println("no");
                    proDialog.dismiss();
                    httpClient.getConnectionManager().shutdown();
                    Toast.makeText(getActivity(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                // A reply that is not valid JSON closes the dialog, is mailed, and shuts the
                // client down.
                proDialog.dismiss();
                e.printStackTrace();
                mMail(String.valueOf(e));
                httpClient.getConnectionManager().shutdown();

            }

        }
    }


    /**
     * Bluetooth print: no background work is done; onPostExecute reads the quote's lines and opens
     * the printer screen with them and the tapped quote's fields.
     */
    class Bluetoothprint extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.InvoiceDetails);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... e) {
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result2) {
            System.out.println("onpost");
            proDialog.dismiss();
            try {
                // The lists are recreated so that a repeated print does not append to the last
                // one.
                Productcode = new ArrayList<String>();
                PnEId = new ArrayList<String>();
                Productid = new ArrayList<String>();
                Productname = new ArrayList<String>();
                Productnote = new ArrayList<String>();
                Productqty = new ArrayList<String>();
                Producttax = new ArrayList<String>();
                Productprice = new ArrayList<String>();
                Productgrandtotal = new ArrayList<String>();
                QuoteProductid = new ArrayList<String>();
                Productidnew = new ArrayList<String>();
                Productqtynew = new ArrayList<String>();
                // Productidnew and Productqtynew hold the quantity query's product IDs and
                // quantities.
                Cursor qtyvalue = dataBaseHandler.getQuoteProductsQty(quoteid);
                if (qtyvalue.getCount() != 0) {
                    for (int i = 0; i < qtyvalue.getCount(); i++) {
                        Productidnew.add(qtyvalue.getString(qtyvalue.getColumnIndex("ProductID")));
                        Productqtynew.add(qtyvalue.getString(qtyvalue.getColumnIndex("Qty")));
                        qtyvalue.moveToNext();
                    }
                }

                Cursor custvalue = dataBaseHandler.getQuoteProductsValue(quoteid);
                if (custvalue.getCount() != 0) {
                    for (int i = 0; i < custvalue.getCount(); i++) {
                        // Each product row adds one entry to each list; QuoteProductid receives
                        // the ProductCode column, and the notes are empty.
                        Productprice.add(custvalue.getString(custvalue.getColumnIndex("ProductPrice")));
                        PnEId.add(custvalue.getString(custvalue.getColumnIndex("QuoteProductID")));
                        Productcode.add(custvalue.getString(custvalue.getColumnIndex("ProductCode")));
                        QuoteProductid.add(custvalue.getString(custvalue.getColumnIndex("ProductCode")));
                        Productid.add(custvalue.getString(custvalue.getColumnIndex("ProductID")));
                        Productname.add(custvalue.getString(custvalue.getColumnIndex("ProductName")));
                        Productnote.add("");
                        Productqty.add(custvalue.getString(custvalue.getColumnIndex("Qty")));
                        Producttax.add(custvalue.getString(custvalue.getColumnIndex("Tax")));
                        Productgrandtotal.add(custvalue.getString(custvalue.getColumnIndex("TotatAmnt")));
                        custvalue.moveToNext();
                    }
                    // prono counts product rows only.
                    prono = custvalue.getCount();
                }
                custvalue = dataBaseHandler.getExpenseMasterValue(quoteid);
                if (custvalue.getCount() != 0) {
                    for (int i = 0; i < custvalue.getCount(); i++) {
                        String ftype = custvalue.getString(custvalue.getColumnIndex("Type"));

                        // Expense rows follow the products: type "S" appears as Service, "T" as
                        // Time, and "E" as Expense with its notes.
                        if (ftype.equals("S")) {
                            Productcode.add("Service");
                            QuoteProductid.add("Service");
                            Productid.add("Service");
                            Productnote.add("");

                        } else if (ftype.equals("T")) {
                            Productcode.add("Time");
                            QuoteProductid.add("Time");
                            Productid.add("Time");
                            Productnote.add("");
                        } else if (ftype.equals("E")) {
                            Productcode.add("Expense");
                            QuoteProductid.add("Expense");
                            Productid.add("Expense");
                            Productnote.add(custvalue.getString(custvalue.getColumnIndex("Notes")));
                        }

                        PnEId.add(custvalue.getString(custvalue.getColumnIndex("ExpenseID")));
                        Productprice.add(custvalue.getString(custvalue.getColumnIndex("Amount")));

                        Productname.add(custvalue.getString(custvalue.getColumnIndex("Category")));
                        Productqty.add(custvalue.getString(custvalue.getColumnIndex("Qty")));
                        Producttax.add(custvalue.getString(custvalue.getColumnIndex("Tax")));
                        try {
                            float prosubtotal = 0;
                            // The line total is Amount times Qty plus the tax on one Amount: 40, 3
                            // and tax 5 give 120 + 2 = 122.0.
                            prosubtotal = (((!custvalue.getString(custvalue.getColumnIndex("Tax")).equals("")) ? (Float.valueOf(custvalue.getString(custvalue.getColumnIndex("Amount"))) * Float.valueOf(custvalue.getString(custvalue.getColumnIndex("Tax"))) / 100) : 0) + (Float.valueOf(custvalue.getString(custvalue.getColumnIndex("Amount"))) * Float.valueOf(custvalue.getString(custvalue.getColumnIndex("Qty")))));
                            Productgrandtotal.add(String.valueOf(prosubtotal));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        custvalue.moveToNext();
                    }

                }


            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

            // The printer screen receives the lists plus the quote, customer, tax and custom field
            // values from the last tap.
            Intent intent = new Intent(getActivity(), NewActivity.class);
            intent.putExtra("company", companyname);
            intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
            intent.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
            intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
            intent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);

            intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
            intent.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
            intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
            intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
            intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
            intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);

            intent.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
            intent.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);

            intent.putExtra("cname", cname);
            intent.putExtra("cmail", cEmail);
            intent.putExtra("czipcode", czipcode);
            intent.putExtra("cadd", cadd);
            intent.putExtra("cadd2", cadd2);
            intent.putExtra("cphone", cphone);
            intent.putExtra("csub", subject);
            intent.putExtra("cquotestage", stage);
            intent.putExtra("cquoteterms", term);
            intent.putExtra("cexpirydate", cexpirydate);
            intent.putExtra("cproductcode", cproductcode);
            intent.putExtra("cproductname", cproductname);
            intent.putExtra("csubtotal", csubtotal);
            intent.putExtra("cshiptotal", shiptotal);
            intent.putExtra("ctaxper", ctaxper);
            intent.putExtra("ctaxtotal", ctaxtotal);
            intent.putExtra("cgranttotal", grandtotal);
            intent.putExtra("cdiscount", discountmain);
            intent.putExtra("quoteid", quoteid);
            intent.putExtra("quote", quoteid);
            intent.putExtra("invoiceid", invoiceid);
            System.out.println("Invoice_Unpaidlist custId :" + custId);
            intent.putExtra("cdate", salesOrderDate);
            intent.putExtra("paybalance", paybalance);
            intent.putExtra("cusid", custId);
            intent.putExtra("ponumber", ponumber);
            intent.putExtra("balance", paybalance);
            intent.putExtra("recived", payrecived);

            intent.putExtra("order", orderNo);
            intent.putExtra("cdiscription", discription);
            intent.putExtra("prono", String.valueOf(prono));
            intent.putExtra("dueDate", dueDate);
            intent.putExtra("isPaymentGatwaySelected", gateway);

            intent.putExtra("currencyValue", currencyValue);
            intent.putExtra("createBy", createBy);

            intent.putExtra("taxname", taxname);
            intent.putExtra("inclusive", inclusive);
            intent.putExtra("taxname2", taxname2);
            intent.putExtra("tax2", tax2);
            intent.putExtra("inclusive2", inclusive2);
            intent.putExtra("taxname3", taxname3);
            intent.putExtra("tax3", tax3);
            intent.putExtra("inclusive3", inclusive3);
            intent.putExtra("taxtype", taxtype);
            intent.putExtra("filePath", filePathName);
            intent.putExtra("getcustomerSign", getcustomerSign);
            intent.putExtra("cusfield1", cusfield1);
            intent.putExtra("cusfield2", cusfield2);
            intent.putExtra("cusfield3", cusfield3);
            intent.putExtra("cusfield4", cusfield4);
            intent.putExtra("cusfield1value", cusfield1value);
            intent.putExtra("cusfield2value", cusfield2value);
            intent.putExtra("cusfield3value", cusfield3value);
            intent.putExtra("cusfield4value", cusfield4value);
            intent.putExtra("getcuscheck", getcuscheck);
            intent.putExtra("getcusvalue", getcusvalue);
            intent.putExtra("paycreditamt", paycreditamt);
            intent.putExtra("disAmount", disAmount);
            intent.putExtra("disType", disType);

            startActivity(intent);
        }
    }


    /**
     * Mail request variant that posts Action "EMAIL" to the default endpoint whatever lang holds,
     * without the custom-number, debit, commission, location or coordinate fields, and sends an
     * SMS after a "200" reply when check is "Yes".
     */
    class QuoteMailTaskmul extends AsyncTask<String, Integer,String>
    {

        /**
         * Before starting background thread
         * Show Progress Dialog
         * */
        @Override
        protected void onPreExecute()
        {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }
        @Override
        protected void onProgressUpdate(Integer... values)
        {

        }
        @Override
        protected String doInBackground(String... args)
        {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getInvoicedetail());

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("Action", "EMAIL"));
                nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
                nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));
                nameValuePairs.add(new BasicNameValuePair("Subject", subject));
                nameValuePairs.add(new BasicNameValuePair("Stage", stage));
                nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
                nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
                nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
                nameValuePairs.add(new BasicNameValuePair("StoreAddress", street));
                nameValuePairs.add(new BasicNameValuePair("StoreState", state));
                nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
                nameValuePairs.add(new BasicNameValuePair("StoreCountry", country));
                nameValuePairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                nameValuePairs.add(new BasicNameValuePair("CustId", custId));
                nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
                nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
                nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));
                nameValuePairs.add(new BasicNameValuePair("BillingAddress", billAdd));
                nameValuePairs.add(new BasicNameValuePair("BillingCity", billCity));
                nameValuePairs.add(new BasicNameValuePair("BillingState", billState));
                nameValuePairs.add(new BasicNameValuePair("BillingZipCode", billZip));
                nameValuePairs.add(new BasicNameValuePair("BillingCountry", billCountry));
                nameValuePairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                nameValuePairs.add(new BasicNameValuePair("ShippingCity", shipCity));
                nameValuePairs.add(new BasicNameValuePair("ShippingState", shipState));
                nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
                nameValuePairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
                nameValuePairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));

                nameValuePairs.add(new BasicNameValuePair("Terms", term));
                nameValuePairs.add(new BasicNameValuePair("Description", discription));
                nameValuePairs.add(new BasicNameValuePair("SubTotal", csubtotal));
                nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                nameValuePairs.add(new BasicNameValuePair("Discount", discountmain));
                nameValuePairs.add(new BasicNameValuePair("DiscountValue", disAmount));
                nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
                nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                nameValuePairs.add(new BasicNameValuePair("Balanced", paybalance));
                nameValuePairs.add(new BasicNameValuePair("Received", payrecived));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                nameValuePairs.add(new BasicNameValuePair("CreateDate", createDate));
                nameValuePairs.add(new BasicNameValuePair("Gateway", gateway));
                nameValuePairs.add(new BasicNameValuePair("DueDate", dueDate));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus","N"));
                nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
                nameValuePairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                nameValuePairs.add(new BasicNameValuePair("PONumber", ponumber));
                nameValuePairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));

                nameValuePairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
                nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));
                // args arrive in the order From, To, CC, Subject, Body.
                nameValuePairs.add(new BasicNameValuePair("TO", args[1]));
                nameValuePairs.add(new BasicNameValuePair("FROM", args[0]));
                nameValuePairs.add(new BasicNameValuePair("CC", args[2]));
                nameValuePairs.add(new BasicNameValuePair("MSUBJECT", args[3]));
                nameValuePairs.add(new BasicNameValuePair("NOTES", args[4]));
                nameValuePairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                nameValuePairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                nameValuePairs.add(new BasicNameValuePair("FileName1", firstFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName2", secondFileName));
                nameValuePairs.add(new BasicNameValuePair("FileName3", thirdFileName));

                nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));


                System.out.print("Pairs Print " + nameValuePairs);

                Log.e("pairs are","pairs"+appurl.getInvoicedetail()+"URL"+nameValuePairs);


                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder stringBuilder = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                reader.close();
                result = stringBuilder.toString();
                System.out.println(result);
                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                this.cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                this.cancel(true);
            }
            return result;
        }
        @Override
        protected void onPostExecute(String result)
        {
            proDialog.dismiss();
            System.out.println("on post"+result);

            try {
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";

                JSONObject jObj = new JSONObject(result);
                String data = jObj.getString("success");
                System.out.println(data);
                // A "200" reply here updates settings, customers, products, quotes, quote
                // products, expenses and payments, but no commission, location, territory or
                // mailbox records.
                if (data.equals("200"))
                {
                    System.out.println("yes");

                    JSONArray jsonarray = jObj.getJSONArray("SettingReturn");
                    int lengthJsonArr= jsonarray.length();

                    for(int j=0;j<lengthJsonArr;j++)
                    {
                        JSONObject jsonChildNode = jsonarray.getJSONObject(j);
                        String syncID = jsonChildNode.getString("ExpDate");

                        Boolean  updateExpdate = dataBaseHandler.UpdateSettExpDate(store,syncID);

                        System.out.println("updateExpdate :" +updateExpdate);
                    }
                }
                if (data.equals("200"))
                {
                    System.out.println("yes");

                    JSONArray jsonarray = jObj.getJSONArray("CustomerReturn");
                    int lengthJsonArr= jsonarray.length();

                    for(int j=0;j<lengthJsonArr;j++)
                    {
                        JSONObject jsonChildNode = jsonarray.getJSONObject(j);
                        String custID = jsonChildNode.getString("CustID");
                        String syncID = jsonChildNode.getString("CustSyncID");

                        Boolean  upResult = dataBaseHandler.UpdateCustSyncStatus(store,syncID,"I",custID);

                        System.out.println("Email cust upResult :" +upResult);
                    }
                }

                if (data.equals("200"))
                {
                    System.out.println("yes");

                    JSONArray jsonarray = jObj.getJSONArray("ProductReturn");
                    int lengthJsonArr= jsonarray.length();

                    for(int j=0;j<lengthJsonArr;j++)
                    {
                        JSONObject jsonChildNode = jsonarray.getJSONObject(j);
                        String prodID = jsonChildNode.getString("ProductID");
                        String syncID = jsonChildNode.getString("ProdSyncID");

                        Boolean  upResult = dataBaseHandler.UpdateProdSyncStatus(store,syncID,"I",prodID);

                        System.out.println("Email Prod upResult :" +upResult);
                    }
                }
                if (data.equals("200"))
                {
                    System.out.println("yes");

                    JSONArray jsonarray = jObj.getJSONArray("SalesQuoteReturn");
                    int lengthJsonArr= jsonarray.length();

                    for(int j=0;j<lengthJsonArr;j++)
                    {
                        JSONObject jsonChildNode = jsonarray.getJSONObject(j);
                        String prodID = jsonChildNode.getString("QuoteID");
                        String syncID = jsonChildNode.getString("SQSyncID");

                        Boolean  upResult = dataBaseHandler.UpdateSQSyncStatus(store,syncID,"I",prodID);

                        System.out.println("Email Salesquotes upResult :" +upResult);
                    }
                }

                if (data.equals("200"))
                {
                    System.out.println("yes");

                    JSONArray jsonarray = jObj.getJSONArray("QuoteProductReturn");
                    int lengthJsonArr= jsonarray.length();

                    for(int j=0;j<lengthJsonArr;j++)
                    {
                        JSONObject jsonChildNode = jsonarray.getJSONObject(j);
                        String qpID = jsonChildNode.getString("QuoteProductID");
                        String syncID = jsonChildNode.getString("QPSyncID");

                        Boolean  upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(syncID,"I",qpID);

                        System.out.println("Email QuoteProducts upResult :" +upResult);
                    }
                }

                if (data.equals("200"))
                {
                    System.out.println("yes");

                    JSONArray jsonarray = jObj.getJSONArray("ExpenseReturn");
                    int lengthJsonArr= jsonarray.length();

                    for(int j=0;j<lengthJsonArr;j++)
                    {
                        JSONObject jsonChildNode = jsonarray.getJSONObject(j);
                        String expenseID = jsonChildNode.getString("ExpenseID");
                        String syncID = jsonChildNode.getString("ExpenseSyncID");

                        Boolean  upResult = dataBaseHandler.UpdateExpSyncStatus(store,syncID,"I",expenseID);

                        System.out.println("Email Expensemaster upResult :" +upResult);
                    }
                }
                if (data.equals("200"))
                {
                    System.out.println("yes");

                    JSONArray jsonarray = jObj.getJSONArray("PaymentReturn");
                    int lengthJsonArr= jsonarray.length();

                    for(int j=0;j<lengthJsonArr;j++)
                    {
                        JSONObject jsonChildNode = jsonarray.getJSONObject(j);
                        String paymentID = jsonChildNode.getString("OrderPaymentID");
                        String syncID = jsonChildNode.getString("SOPSyncId");

                        Boolean  upResult = dataBaseHandler.UpdatePaymentSyncStatus(store,syncID,"I",paymentID);

                        System.out.println("Email SalesOrderPayments upResult :" +upResult);
                    }
                }

                if (data.equals("200"))
                {
                    System.out.println("yes");
                    Toast.makeText(getActivity(), R.string.InvoiceMailedSuccessfully,Toast.LENGTH_SHORT).show();

                    // The SMS goes to the mobile number typed in the mail form.
                    String message = getResources().getString(R.string.invoicemail)+ " "+ app.getUsermail();
                    if(check.equals("Yes"))
                    {
                        sendSMS(mobno,message);
                    }
                }

                else
                {
                    System.out.println("no");
                    Toast.makeText(getActivity(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
            }
            catch (JSONException e)
            {
                proDialog.dismiss();
                e.printStackTrace();

            }

        }
    }


    // Posts the quote to the server to get its PDF, then updates the local sync status
    // and opens and downloads the returned PDF.
	class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String>{


		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage( getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle (ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			// Locks the screen to portrait so rotation does not recreate the activity while the
			// dialog is up.
			getActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			proDialog.show();
		}

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * Parses the reply; a "200" applies each return list and then finishes the host activity
         * whether or not a file was requested.
         */
        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {

                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";

                JSONObject jasonob = new JSONObject(result);

                String succuss = jasonob.getString("success");
                System.out.println(succuss);


                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("SettingReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String ExpDate = cart_items_detail.getString("ExpDate");
                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store,ExpDate);
                        System.out.println("updateExpdate :"+updateExpdate);
                    }
                }



                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("CustomerReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String CustID = cart_items_detail.getString("CustID");
                        String CustSyncID = cart_items_detail.getString("CustSyncID");

                        Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID, "I",
                                CustID);
                        System.out.println("PDF cust upResult :"+upResult);
                    }
                }

                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("ProductReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String ProductID = cart_items_detail.getString("ProductID");
                        String ProdSyncID = cart_items_detail.getString("ProdSyncID");

                        Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, ProdSyncID, "I",
                                ProductID);
                        System.out.println("PDF Prod upResult :"+upResult);
                    }
                }


                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("SalesQuoteReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String QuoteID = cart_items_detail.getString("QuoteID");
                        String SQSyncID = cart_items_detail.getString("SQSyncID");

                        Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID, "I",
                                QuoteID);
                        System.out.println("PDF Salesquotes upResult :"+upResult);
                    }
                }

                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("QuoteProductReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String QuoteProductID = cart_items_detail.getString("QuoteProductID");
                        String QPSyncID = cart_items_detail.getString("QPSyncID");

                        Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPSyncID, "I",
                                QuoteProductID);
                        System.out.println("PDF QuoteProducts upResult :"+upResult);
                    }
                }
                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("ExpenseReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String ExpenseID = cart_items_detail.getString("ExpenseID");
                        String ExpenseSyncID = cart_items_detail.getString("ExpenseSyncID");

                        Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, ExpenseSyncID, "I",
                                ExpenseID);
                        System.out.println("PDF Expensemaster upResult :"+upResult);
                    }
                }

                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("CommissionReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String UCID = cart_items_detail.getString("UCID");
                        String UCSyncId = cart_items_detail.getString("UCSyncId");


                        Boolean upResult = dataBaseHandler.UpdateCommission(store,UCID ,UCSyncId, "I");
                        System.out.println("Email SalesOrderPayments upResult :"+upResult);
                    }
                }
                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("InvoiceLocationReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String LOID = cart_items_detail.getString("LOID");
                        String LocationSyncId = cart_items_detail.getString("LocationSyncID");
                        dataBaseHandler.UpdateLocationaftersync(store,LOID,LocationSyncId, "I");
                    }
                }
                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("SalesTerritoryReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String TerID = cart_items_detail.getString("TerID");
                        String TerSyncID = cart_items_detail.getString("TerSyncID");
                        dataBaseHandler.SalesTerritoryaftersync(store,TerID,TerSyncID, "I");
                    }
                }
                if (succuss.equals("200")) {
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob
                            .getJSONArray("TerritoryCustomerMappingReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items.getJSONObject(i);

                        String TerMapID = cart_items_detail.getString("TerMapID");
                        String TerMapSyncID = cart_items_detail.getString("TerMapSyncID");
                        dataBaseHandler.SalesTerritoryMapaftersync(store,TerMapID,TerMapSyncID, "I");
                    }
                }
                if (succuss.equals("200")){
                    System.out.println("yes");
                    JSONArray json_cart_items = jasonob.
                            getJSONArray("PaymentReturn");
                    int len = json_cart_items.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject cart_items_detail = json_cart_items
                                .getJSONObject(i);

                        String OrderPaymentID = cart_items_detail
                                .getString("OrderPaymentID");
                        String SOPSyncId = cart_items_detail
                                .getString("SOPSyncId");

                        Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, SOPSyncId, "I",
                                OrderPaymentID);
                        System.out.println("Email SalesOrderPayments upResult :"+upResult);
                    }
                }
                if (succuss.equals("200")) {
                    System.out.println("yes");
                    final String msgUrl = jasonob.getString("msg");
                    System.out.println("msgUrl :"+msgUrl);
                    Log.e("msg url", msgUrl);
                    // With statusDownload false the link opens in a viewer and a copy is queued to
                    // bahaquotePdf under the name "<yyyy-MM-dd HH:mm>_<quoteno>.pdf"; the
                    // completion receiver unregisters itself.
                    if (!statusDownload) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(msgUrl));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);


                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String datetime = dateformat.format(c.getTime());
                        final File pdf = new File(getAlbumStorageDir("bahaquotePdf"), datetime + "_" + quoteno + ".pdf");
                        if (!pdf.isFile()) {
                            final DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri uri = Uri.parse(msgUrl);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setDestinationUri(Uri.fromFile(pdf));
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                            BroadcastReceiver onComplete = new BroadcastReceiver() {

                                @Override
                                public void onReceive(Context ctxt, Intent intent) {
                                    getActivity().unregisterReceiver(this);
                                    pdf.exists();
                                }
                            };
                            getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                            downloadmanager.enqueue(request);
                            Toast.makeText(getActivity(), getResources().getString(R.string.invoicesavemessage), Toast.LENGTH_LONG).show();
                        }

                    }
                    // The host activity finishes after a "200" reply, on the print path as well.
                    getActivity().finish();
                } else {
                    // A failed reply shuts the client down and asks the user to try again, leaving
                    // the screen open.
                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();
                    Toast.makeText(getActivity(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                mMail(String.valueOf(e));
                httpClient.getConnectionManager().shutdown();
            }
        }

        /**
         * Posts the same form fields as ShareDownloadPDFTask with Action "PDFURL", to the endpoint
         * that lang selects.
         */
        @Override
        protected String doInBackground(String... params) {
            httpClient = new DefaultHttpClient();
            HttpPost httppost;
            if(lang!=null){
                if (lang.equals("es")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_es());
                }else if (lang.equals("zh")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_chi());
                }else if (lang.equals("fr")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_fr());
                }else if (lang.equals("de")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_de());
                }else if (lang.equals("ru")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_ru());
                }else if (lang.equals("it")) {
                    httppost = new HttpPost(appurl.getInvoicedetail_it());
                }else {
                    httppost = new HttpPost(appurl.getInvoicedetail());
                }
            } else {
                httppost = new HttpPost(appurl.getInvoicedetail());
            }


            try {
                Log.d("MyAsyncTask", "MyAsyncTask Started121");
                List<NameValuePair> values = new ArrayList<>(3);
                values.add(new BasicNameValuePair("Action", "PDFURL"));
                values.add(new BasicNameValuePair("QuoteID", quoteid));
                values.add(new BasicNameValuePair("QuoteNo", quoteno));
                values.add(new BasicNameValuePair("StoreID", store));
                values.add(new BasicNameValuePair("UserID", userid));
                values.add(new BasicNameValuePair("Subject", subject));
                values.add(new BasicNameValuePair("Stage", stage));

                values.add(new BasicNameValuePair("StoreName", storeNm));
                values.add(new BasicNameValuePair("StoreEmail", emailId));
                values.add(new BasicNameValuePair("StorePhone", phoneNo));
                values.add(new BasicNameValuePair("WebURL", Url));
                values.add(new BasicNameValuePair("StoreAddress", street));
                values.add(new BasicNameValuePair("StoreState", state));
                values.add(new BasicNameValuePair("StoreCity", city));
                values.add(new BasicNameValuePair("StoreCountry", country));
                values.add(new BasicNameValuePair("StoreZipCode", zipCode));

                values.add(new BasicNameValuePair("CustId", custId));
                values.add(new BasicNameValuePair("CustName",companyName));
                values.add(new BasicNameValuePair("CustEmail", cEmail1));
                values.add(new BasicNameValuePair("CustPhone", cPhoneNo));


                values.add(new BasicNameValuePair("BillingAddress", billAdd));
                values.add(new BasicNameValuePair("BillingCity", billCity));
                values.add(new BasicNameValuePair("BillingState", billState));
                values.add(new BasicNameValuePair("BillingZipCode", billZip));
                values.add(new BasicNameValuePair("BillingCountry", billCountry));
                values.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                values.add(new BasicNameValuePair("ShippingCity", shipCity));
                values.add(new BasicNameValuePair("ShippingState", shipState));
                values.add(new BasicNameValuePair("ShippingZipCode", shipZip));
                values.add(new BasicNameValuePair("ShippingCountry", shipCountry));


                values.add(new BasicNameValuePair("CustSyncId", CCustSyncId));

                values.add(new BasicNameValuePair("Terms", term));
                values.add(new BasicNameValuePair("Description", discription));

                Log.d("MyAsyncTask", "MyAsyncTask Started122");

                values.add(new BasicNameValuePair("SubTotal", csubtotal));
                values.add(new BasicNameValuePair("GrandTotal", grandtotal));
                values.add(new BasicNameValuePair("Discount", discountmain));
                values.add(new BasicNameValuePair("DiscountValue", disAmount));

                values.add(new BasicNameValuePair("DiscountType", disType));
                values.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                values.add(new BasicNameValuePair("Balanced", paybalance));

                values.add(new BasicNameValuePair("Received", payrecived));


                values.add(new BasicNameValuePair("SalesTaxName", taxName));
                values.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                values.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));

                values.add(new BasicNameValuePair("CreateDate", createDate));


                values.add(new BasicNameValuePair("Gateway", gateway));
                values.add(new BasicNameValuePair("DueDate", dueDate));

                values.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                values.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));

                values.add(new BasicNameValuePair("PaymentTerms", discription));
                values.add(new BasicNameValuePair("SYMBOL", currencyValue));

                values.add(new BasicNameValuePair("PONumber", ponumber));
                values.add(new BasicNameValuePair("SQSyncId", sqSyncId));


                Log.d("MyAsyncTask", "MyAsyncTask Started123");
                values.add(new BasicNameValuePair("QuoteProducts",finalproduct ));

                values.add(new BasicNameValuePair("TaxXML",taxservice ));
                values.add(new BasicNameValuePair("ServiceXML", finalservice ));
                values.add(new BasicNameValuePair("CustomFieldXML",finalcustom ));
                values.add(new BasicNameValuePair("PaymentXML", paymentxml ));
                values.add(new BasicNameValuePair("ImageXML", finalimg));
                values.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                values.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                values.add(new BasicNameValuePair("DebitAmount", getDebitAmount));
                values.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));
                values.add(new BasicNameValuePair("CommissionXML", commissionxml ));
                values.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                values.add(new BasicNameValuePair("SalesTerritoryXML",salesTerixml ));
                values.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                values.add(new BasicNameValuePair("CustLatitude", customerLati));
                values.add(new BasicNameValuePair("CustLongitude", customerlongi));
                Log.e("pairs are", "pairs"+values);
                httppost.setEntity(new UrlEncodedFormEntity(values, "utf-8"));


                HttpResponse response2 = httpClient.execute(httppost);
                System.out.println("update" + response2);



                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response2.getEntity()
                                .getContent()));


                StringBuilder sBuilder = new StringBuilder();
                String response = null;


                while ((response = reader.readLine()) != null) {
                    sBuilder.append(response + "\n");

                }


                reader.close();

                result = sBuilder.toString();
                System.out.println(result);


                // Unlocks orientation once the reply is read.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            } catch (NumberFormatException e1) {
                // On a failure the dialog closes, the task is cancelled so onPostExecute does not
                // run, and the error is mailed.
                e1.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e1));
                cancel(true);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e1));
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e1));
                cancel(true);
                mMail(String.valueOf(e1));
            } catch (IOException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e1));
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));
            }

            return result;
        }
	}


	/**
	 * Edit and clone path: doInBackground only records the mode argument; onPostExecute gathers
	 * the product and expense lines into parallel lists and opens the invoice detail screen with
	 * them and the tapped quote's fields.
	 */
	class Task6 extends AsyncTask<String, Integer, String>{

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.InvoiceDetails);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle (ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// params[2] is "clone" from the clone button and empty from the edit button.
			paramvar = params[2];
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();

			try{
				Productcode = new ArrayList<String>();
				PnEId = new ArrayList<String>();
				Productid = new ArrayList<String>();
				Productname = new ArrayList<String>();
				Productnote = new ArrayList<String>();
				Productqty = new ArrayList<String>();
				Producttax = new ArrayList<String>();
				Productprice = new ArrayList<String>();
				Productgrandtotal = new ArrayList<String>();
				QuoteProductid = new ArrayList<String>();
				Productidnew = new ArrayList<String>();
				Productqtynew = new ArrayList<String>();

				Cursor qtyCursor = dataBaseHandler.getQuoteProductsQty(quoteid);
				int productCount = qtyCursor.getCount();
				if(productCount!=0){
					for(int m=0;m<qtyCursor.getCount();m++){
						Productidnew.add(qtyCursor.getString(qtyCursor.getColumnIndex("ProductID")));
						Productqtynew.add(qtyCursor.getString(qtyCursor.getColumnIndex("Qty")));
						qtyCursor.moveToNext();
					}
				}
				Cursor productCursor = dataBaseHandler.getQuoteProductsValue(quoteid);
				if(productCursor.getCount()!=0){
					for(int j=0;j<productCursor.getCount();j++){
						Productprice.add(productCursor.getString(productCursor.getColumnIndex("ProductPrice")));
						PnEId.add( productCursor.getString(productCursor.getColumnIndex("QuoteProductID")));
						Productcode.add(productCursor.getString(productCursor.getColumnIndex("ProductCode")));
						QuoteProductid.add(productCursor.getString(productCursor.getColumnIndex("ProductCode")));
						Productid.add(productCursor.getString(productCursor.getColumnIndex("ProductID")));
						Productname.add(productCursor.getString(productCursor.getColumnIndex("ProductName")));
						Productnote.add("");
						Productqty.add(productCursor.getString(productCursor.getColumnIndex("Qty")));
						Producttax.add(productCursor.getString(productCursor.getColumnIndex("Tax")));
						Productgrandtotal.add(productCursor.getString(productCursor.getColumnIndex("TotatAmnt")));

						productCursor.moveToNext();
					}
					// prono counts product rows; expense rows are appended after them.
					prono=productCursor.getCount();
				}
				Cursor costCursor = dataBaseHandler.getExpenseMasterValue(quoteid);
				if(costCursor.getCount()!=0){
					for(int k=0;k<costCursor.getCount();k++){

						// tax is reset for each row so a row with no tax rate does not reuse the
						// last one.
						float tax = 0;
						String type = costCursor.getString(costCursor.getColumnIndex("Type"));
						if(type.equals("S")){
							Productcode.add("Service");
							QuoteProductid.add("Service");
							Productid.add("Service");
							Productnote.add("");
						}else if(type.equals("T")){
							Productcode.add("Time");
							QuoteProductid.add("Time");
							Productid.add("Time");
							Productnote.add("");
						}else if(type.equals("E")){
							Productcode.add("Expense");
							QuoteProductid.add("Expense");
							Productid.add("Expense");
							Productnote.add(costCursor.getString(costCursor.getColumnIndex("Notes")));
						}
						PnEId.add( costCursor.getString(costCursor.getColumnIndex("ExpenseID")));
						Productprice.add(costCursor.getString(costCursor.getColumnIndex("Amount")));
						Productname.add(costCursor.getString(costCursor.getColumnIndex("Category")));
						Productqty.add(costCursor.getString(costCursor.getColumnIndex("Qty")));
						Producttax.add(costCursor.getString(costCursor.getColumnIndex("Tax")));
						// Line total: amount * qty plus the tax percentage of one amount
						try {
							if(costCursor.getString(costCursor.getColumnIndex("Tax")).equals("")){
								tax = 0;
							}else{
								tax = (Float.valueOf(costCursor.getString(costCursor.getColumnIndex("Amount")))*Float.valueOf(costCursor.getString(costCursor.getColumnIndex("Tax"))))/100;
							}
							// Amount 25, Qty 4 and Tax 8 give 100 + 2 = 102.0; a value that fails
							// to parse leaves this row without a total.
							float total = (Float.valueOf(costCursor.getString(costCursor.getColumnIndex("Amount")))*Float.valueOf(costCursor.getString(costCursor.getColumnIndex("Qty"))))+tax;
							Productgrandtotal.add(String.valueOf(total));

						} catch (Exception e) {
							e.printStackTrace();
						}

						costCursor.moveToNext();
					}
				}
			} catch (Exception e2) {
				proDialog.dismiss();
				e2.printStackTrace();
			}

			// Unlike the printer screen, the detail screen also receives "clonevar" and the
			// quote's coordinates as "lati" and "longi".
			Intent intent = new Intent(getActivity(), Invoice_Detail.class);
			intent.putExtra("company", companyname);
			intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
			intent.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
			intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
			intent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
			intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
			intent.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
			intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
			intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
			intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
			intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
			intent.putStringArrayListExtra("Productidnew", (ArrayList<String>)Productidnew);
			intent.putStringArrayListExtra("Productqtynew", (ArrayList<String>)Productqtynew);
			intent.putExtra("clonevar", paramvar);
			intent.putExtra("cname", cname);
			intent.putExtra("cmail", cEmail);
			intent.putExtra("czipcode", czipcode);
			intent.putExtra("cadd", cadd);
			intent.putExtra("cadd2", cadd2);
			intent.putExtra("cphone", cphone);
			intent.putExtra("csub", subject);
			intent.putExtra("cquotestage", stage);
			intent.putExtra("cquoteterms", term);
			intent.putExtra("cexpirydate", cexpirydate);
			intent.putExtra("cproductcode", cproductcode);
			intent.putExtra("cproductname", cproductname);
			intent.putExtra("csubtotal", csubtotal);
			intent.putExtra("cshiptotal", shiptotal);
			intent.putExtra("ctaxper", ctaxper);
			intent.putExtra("ctaxtotal", ctaxtotal);
			intent.putExtra("cgranttotal", grandtotal);
			intent.putExtra("cdiscount", discountmain);
			intent.putExtra("quoteid", quoteid);
			intent.putExtra("quote", quoteid);
			intent.putExtra("invoiceid", invoiceid);
			System.out.println("Invoice_Unpaidlist custId :" +custId);
			intent.putExtra("cdate", salesOrderDate);
			intent.putExtra("paybalance", paybalance);
			intent.putExtra("cusid", custId);
			intent.putExtra("ponumber", ponumber);
			intent.putExtra("balance", paybalance);
			intent.putExtra("recived", payrecived);
			intent.putExtra("order", orderNo);
			intent.putExtra("cdiscription", discription);
			intent.putExtra("prono", String.valueOf(prono));
			intent.putExtra("dueDate", dueDate);
			intent.putExtra("isPaymentGatwaySelected", gateway);
			intent.putExtra("currencyValue", currencyValue);
			intent.putExtra("createBy", createBy);
			intent.putExtra("taxname", taxname);
			intent.putExtra("inclusive", inclusive);
			intent.putExtra("taxname2", taxname2);
			intent.putExtra("tax2", tax2);
			intent.putExtra("inclusive2", inclusive2);
			intent.putExtra("taxname3", taxname3);
			intent.putExtra("tax3", tax3);
			intent.putExtra("inclusive3", inclusive3);
			intent.putExtra("taxtype", taxtype);
			intent.putExtra("filePath", filePathName);
			intent.putExtra("getcustomerSign", getcustomerSign);
			intent.putExtra("cusfield1",cusfield1);
			intent.putExtra("cusfield2",cusfield2);
			intent.putExtra("cusfield3",cusfield3);
			intent.putExtra("cusfield4",cusfield4);
			intent.putExtra("cusfield1value",cusfield1value);
			intent.putExtra("cusfield2value",cusfield2value);
			intent.putExtra("cusfield3value",cusfield3value);
			intent.putExtra("cusfield4value",cusfield4value);
			intent.putExtra("getcuscheck",getcuscheck);
			intent.putExtra("getcusvalue",getcusvalue);
			intent.putExtra("paycreditamt",paycreditamt);
			intent.putExtra("disAmount", disAmount);
			intent.putExtra("disType", disType);
			intent.putExtra("lati", getlat);
			intent.putExtra("longi", getlong);
			startActivity(intent);
		}
	}


	/**
	 * Delete path: no background work; onPostExecute deletes the quote on the UI thread, returns
	 * its product quantities to stock and reloads the list.
	 */
	class Invoicedeletetask extends AsyncTask<String, Integer, String>{

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.deletingmessage));
			proDialog.setProgressStyle (ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try{
				boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
				System.out.println("delResult :"+delResult);
				// addstock runs whether or not the delete reported success.
				addstock();
				if(delResult){
					System.out.println("yes");

				}else{
				  System.out.println("no");
					Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
				// Reloading shows the list without the deleted quote.
				onResume();
			} catch(Exception e){
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}


	/**
	 * Archive path: onPostExecute archives quoteid on the UI thread, shows a toast on failure and
	 * reloads the list.
	 */
	class InvoiceArchivetask extends AsyncTask<String, Integer, String>{

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.archivemessage));
			proDialog.setProgressStyle (ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try{
				boolean archiveResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
				System.out.println("arcResult :"+archiveResult);
				if(archiveResult){
					System.out.println("yes");

				}else{
				  System.out.println("no");
					Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
				onResume();
			} catch(Exception e){
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}


    /*
     * Background task that shows a progress dialog and queues a PDF invoice
     * for download through the system download manager.
     */
    class PrintPDF extends AsyncTask<String, Integer, String> {

        /**
         * Set in doInBackground from the first parameter and read by onPostExecute, which the
         * framework runs after doInBackground.
         */
        String msgUrl = "";

        @Override

        protected String doInBackground(String... params) {
            msgUrl = params[0];


            return result;
        }


        @Override

        protected void onPostExecute(String s) {

            // Queues the PDF URL for download to "test.pdf" in the bahaquote folder under the
            // external storage root, allowed on wireless or mobile networks but not while roaming.
            DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(msgUrl);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);

            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false)
                    .setTitle("PrintInvoice")
                    .setDescription("Invoice Print, really.")
                    .setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/bahaquote/", "test.pdf")));

            dm.enqueue(request);
        }

        @Override

        protected void onPreExecute() {


            Log.d("MyAsyncTask", "MyAsyncTask Started");

            //set up progress dialog
            proDialog = new ProgressDialog(getActivity());

            proDialog.setTitle(R.string.Invoice);

            proDialog.setMessage(getResources().getString(R.string.sendingmessage));

            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            proDialog.setCancelable(false);

            proDialog.setCanceledOnTouchOutside(false);

            proDialog.show();

        }


        @Override

        protected void onProgressUpdate(Integer... values) {
        }
    }


  /**
   * Mail path: posts the quote with Action "EMAIL" and the mail form values, marks the returned
   * records as synced, updates the quote's mailbox entries and sends the optional SMS.
   */
  class QuoteMailTask extends AsyncTask<String, Integer, String> {

    @Override
    protected void onPreExecute() {
      Log.d("MyAsyncTask", "MyAsyncTask Started");
      proDialog = new ProgressDialog(getActivity());
      proDialog.setTitle(R.string.Invoice);
      proDialog.setMessage(getResources().getString(R.string.sendingmessage));
      proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      proDialog.setCancelable(false);
      proDialog.setCanceledOnTouchOutside(false);
      proDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {

      httpClient = new DefaultHttpClient();
      HttpPost httppost = null;
      if(lang != null){
        if(lang.equals("es")){
          httppost = new HttpPost
            (appurl.getInvoicedetail_es());
        }
        else if(lang.equals("zh")){
          httppost = new HttpPost
            (appurl.getInvoicedetail_chi());
        }
        else if(lang.equals("fr")){
          httppost = new HttpPost
            (appurl.getInvoicedetail_fr());
        }
        else if(lang.equals("de")){
          httppost = new HttpPost
            (appurl.getInvoicedetail_de());
        }
        else if(lang.equals("ru")){
          httppost = new HttpPost
            (appurl.getInvoicedetail_ru());
        }
        else if(lang.equals("it")){
          httppost = new HttpPost
            (appurl.getInvoicedetail_it());
        }
        else{
          httppost = new HttpPost
            (appurl.getInvoicedetail());
        }
      }
      else {

        httppost = new HttpPost
          (appurl.getInvoicedetail());
      }


      try {
        final List<NameValuePair> nameValuePairs = new ArrayList<>(
          3);
        nameValuePairs.add(new BasicNameValuePair("Action",
          "EMAIL"));
        nameValuePairs.add(new BasicNameValuePair("QuoteID",
          quoteid));
        nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteno));

        nameValuePairs.add(new BasicNameValuePair("StoreID", store));
        nameValuePairs.add(new BasicNameValuePair("UserID", userid));

        nameValuePairs.add(new BasicNameValuePair("Subject", subject));
        nameValuePairs.add(new BasicNameValuePair("Stage", stage));
        nameValuePairs.add(new BasicNameValuePair("StoreName", storeNm));
        nameValuePairs.add(new BasicNameValuePair("StoreEmail", emailId));
        nameValuePairs.add(new BasicNameValuePair("StorePhone", phoneNo));
        nameValuePairs.add(new BasicNameValuePair("WebURL", Url));
        nameValuePairs.add(new BasicNameValuePair("StoreAddress", street));
        nameValuePairs.add(new BasicNameValuePair("StoreState", state));
        nameValuePairs.add(new BasicNameValuePair("StoreCity", city));
        nameValuePairs.add(new BasicNameValuePair("StoreCountry", country));
        nameValuePairs.add(new BasicNameValuePair("StoreZipCode", zipCode));

        //Customer  Detail
        nameValuePairs.add(new BasicNameValuePair("CustId", custId));
        nameValuePairs.add(new BasicNameValuePair("CustName", companyName));
        nameValuePairs.add(new BasicNameValuePair("CustEmail", cEmail1));
        nameValuePairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));

        nameValuePairs.add(new BasicNameValuePair("BillingAddress", billAdd));
        nameValuePairs.add(new BasicNameValuePair("BillingCity", billCity));
        nameValuePairs.add(new BasicNameValuePair("BillingState", billState));
        nameValuePairs.add(new BasicNameValuePair("BillingZipCode", billZip));
        nameValuePairs.add(new BasicNameValuePair("BillingCountry", billCountry));

        nameValuePairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
        nameValuePairs.add(new BasicNameValuePair("ShippingCity", shipCity));
        nameValuePairs.add(new BasicNameValuePair("ShippingState", shipState));
        nameValuePairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
        nameValuePairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));
        nameValuePairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));

        nameValuePairs.add(new BasicNameValuePair("Terms", term));
        nameValuePairs.add(new BasicNameValuePair("Description",
          discription));
        nameValuePairs.add(new BasicNameValuePair("SubTotal", csubtotal));
        nameValuePairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
        nameValuePairs.add(new BasicNameValuePair("Discount", discountmain));
        nameValuePairs.add(new BasicNameValuePair("DiscountValue", disAmount));
        nameValuePairs.add(new BasicNameValuePair("DiscountType", disType));
        nameValuePairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
        nameValuePairs.add(new BasicNameValuePair("Balanced", paybalance));
        nameValuePairs.add(new BasicNameValuePair("Received", payrecived));
        nameValuePairs.add(new BasicNameValuePair("SalesTaxName", taxName));
        nameValuePairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
        nameValuePairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));

        nameValuePairs.add(new BasicNameValuePair("CreateDate", createDate));
        nameValuePairs.add(new BasicNameValuePair("Gateway", gateway));
        nameValuePairs.add(new BasicNameValuePair("DueDate", dueDate));
        nameValuePairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));

        nameValuePairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
        nameValuePairs.add(new BasicNameValuePair("PaymentTerms", discription));
        nameValuePairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
        nameValuePairs.add(new BasicNameValuePair("PONumber", ponumber));
        nameValuePairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
        nameValuePairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
        nameValuePairs.add(new BasicNameValuePair("TaxXML", taxservice));
        nameValuePairs.add(new BasicNameValuePair("ServiceXML", finalservice));
        nameValuePairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
        nameValuePairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
        nameValuePairs.add(new BasicNameValuePair("ImageXML", finalimg));

        // params come in the order From, To, CC, Subject, Body from the mail form.
        nameValuePairs.add(new BasicNameValuePair("TO", params[1]));
        nameValuePairs.add(new BasicNameValuePair("FROM", params[0]));
        nameValuePairs.add(new BasicNameValuePair("CC", params[2]));
        nameValuePairs.add(new BasicNameValuePair("MSUBJECT", params[3]));
        nameValuePairs.add(new BasicNameValuePair("NOTES", params[4]));

        // The attachments are the Base64 strings and base names that onItemClick prepared.
        nameValuePairs.add(new BasicNameValuePair("Attachment1",  firstFileString));
        nameValuePairs.add(new BasicNameValuePair("Attachment2",  secondFileString));
        nameValuePairs.add(new BasicNameValuePair("Attachment3",  thirdFileString));

        nameValuePairs.add(new BasicNameValuePair("FileName1", firstFileName));
        nameValuePairs.add(new BasicNameValuePair("FileName2", secondFileName));
        nameValuePairs.add(new BasicNameValuePair("FileName3", thirdFileName));

        nameValuePairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
        nameValuePairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
        nameValuePairs.add(new BasicNameValuePair("DebitAmount", getDebitAmount));

        nameValuePairs.add(new BasicNameValuePair("CommissionXML", commissionxml));

        nameValuePairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
        nameValuePairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
        nameValuePairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));

        nameValuePairs.add(new BasicNameValuePair("CustLatitude", customerLati));
        nameValuePairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
        nameValuePairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

        Log.e("pairs are", "pairs"
          + appurl.getInvoicedetail() + "URL"
          + nameValuePairs);
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

        final HttpResponse resp = httpClient.execute(httppost);
        System.out.println("update" + resp);

        final BufferedReader reader = new BufferedReader(
          new InputStreamReader(resp.getEntity().getContent()));
        final StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
          sb.append(line + "\n");

        }

        reader.close();
        result = sb.toString();

        System.out.println(result);
        proDialog.dismiss();
      } catch (final UnsupportedEncodingException e) {
        e.printStackTrace();
        proDialog.dismiss();
        mMail(String.valueOf(e));
        cancel(true);
      } catch (final ClientProtocolException e) {
        e.printStackTrace();
        proDialog.dismiss();
        mMail(String.valueOf(e));
        cancel(true);
      } catch (final IOException e) {
        e.printStackTrace();
        proDialog.dismiss();
        mMail(String.valueOf(e));
        cancel(true);
      } catch (final Exception e) {
        Log.e("", "Error connecting to Server " + e.toString());
        proDialog.dismiss();
        mMail(String.valueOf(e));
        cancel(true);
      }

      return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    @Override
    protected void onPostExecute(String result) {
      proDialog.dismiss();
      System.out.println("on post" + result);
      JSONObject json_data;

      try {
        String seuccess;

        finalimg = "";
        finalproduct = "";
        paymentxml = "";
        finalservice = "";
        taxservice = "";
        json_data = new JSONObject(result);
        seuccess = json_data.getString("success");
        System.out.println(seuccess);

        // A "-2" reply skips every update and shows the server's msg text instead.
        if (!seuccess.equals("-2")) {

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("SettingReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jSettingdata = json_array.getJSONObject(j);
              final String settUD = jSettingdata.getString("ExpDate");

              Boolean expDate = dataBaseHandler.UpdateSettExpDate(
                store, settUD);
              System.out.println("updateExpdate :" + expDate);
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("CustomerReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jCustomerdata = json_array.getJSONObject(j);
              final String custID = jCustomerdata.getString("CustID");
              final String CustSyncId = jCustomerdata.getString("CustSyncID");

              Boolean upResult = dataBaseHandler
                .UpdateCustSyncStatus(store, CustSyncId, "I", custID);
              System.out.println("Email cust upResult :" + upResult);
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("ProductReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jProductdata = json_array.getJSONObject(j);
              final String proID = jProductdata.getString("ProductID");
              final String prodSyncId = jProductdata.getString("ProdSyncID");

              Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(
                store, prodSyncId, "I", proID);
              System.out.println("Email Prod upResult :" + upResult);
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("SalesQuoteReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jQuotedata = json_array.getJSONObject(j);
              final String quoteID = jQuotedata.getString("QuoteID");
              final String SQSyncId = jQuotedata.getString("SQSyncID");

              Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(
                store, SQSyncId, "I", quoteID);
              System.out.println("Email Salesquotes upResult :" + upResult);
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("QuoteProductReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jQuoteProdata = json_array.getJSONObject(j);
              final String storeID = jQuoteProdata.getString("QuoteProductID");
              final String qPsyncid = jQuoteProdata.getString("QPSyncID");

              Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(qPsyncid, "I", storeID);
              System.out.println("Email QuoteProducts upResult :" + upResult);
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("ExpenseReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jExpenseMasterdata = json_array.getJSONObject(j);
              final String expenseId = jExpenseMasterdata.getString("ExpenseID");
              final String expenseSyncId = jExpenseMasterdata.getString("ExpenseSyncID");

              Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(
                store, expenseSyncId, "I", expenseId);
              System.out.println("Email Expensemaster upResult :" + upResult);
            }
          }
          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("PaymentReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jPaymentdata = json_array.getJSONObject(j);
              final String payID = jPaymentdata.getString("OrderPaymentID");
              final String payorderSyncId = jPaymentdata.getString("SOPSyncId");

              Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(
                store, payorderSyncId, "I", payID);
              System.out.println("Email SalesOrderPayments upResult :"
                + upResult);
            }
          }
          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("CommissionReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jPaymentdata = json_array.getJSONObject(j);
              final String UCID = jPaymentdata.getString("UCID");
              final String UCSyncId = jPaymentdata.getString("UCSyncId");

              Boolean upResult = dataBaseHandler.UpdateCommission(store,
                UCID, UCSyncId, "I");
              System.out.println("Email SalesOrderPayments upResult :"
                + upResult);
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("InvoiceLocationReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jInvoiceLocdata = json_array.getJSONObject(j);
              final String locationID = jInvoiceLocdata.getString("LOID");
              final String LSyncId = jInvoiceLocdata.getString("LocationSyncID");

              dataBaseHandler.UpdateLocationaftersync(store,
                locationID, LSyncId, "I");
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("SalesTerritoryReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jterritoryInvoicedata = json_array.getJSONObject(j);
              final String terID = jterritoryInvoicedata.getString("TerID");
              final String Ts = jterritoryInvoicedata.getString("TerSyncID");

              dataBaseHandler.SalesTerritoryaftersync(store, terID,
                Ts, "I");
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");
            final JSONArray json_array = json_data
              .getJSONArray("TerritoryCustomerMappingReturn");
            final int count = json_array.length();

            for (int j = 0; j < count; j++) {
              final JSONObject jterritoryMapInvoicedata = json_array.getJSONObject(j);
              final String TerMapID = jterritoryMapInvoicedata
                .getString("TerMapID");
              final String TMs = jterritoryMapInvoicedata
                .getString("TerMapSyncID");

              dataBaseHandler.SalesTerritoryMapaftersync(store,
                TerMapID, TMs, "I");
            }
          }

          if (seuccess.equals("200")) {
            System.out.println("yes");

            Toast.makeText(getActivity(), R.string.InvoiceMailedSuccessfully,
              Toast.LENGTH_SHORT).show();
            // The document's outbox entries are mailed now: they move to the mailed tab.
            Cursor outbox = dataBaseHandler.checkMailOutbox(store, quoteid);
            // Each MailboxID of this quote in the store is updated with "0" and today's defDate.
            for (int j = 0; j < outbox.getCount(); j++) {
              dataBaseHandler.UpdateMAILBOXID(store, "0", outbox.getString(outbox.getColumnIndex("MailboxID")), defDate);
              outbox.moveToNext();
            }

            // The SMS is sent only when the form's SMS box was ticked; the number is the one typed
            // in the form.
            String sms = getResources().getString(R.string.invoicemail) + " " + app.getUsermail();
            if (check.equals("Yes"))
              sendSMS(mobno, sms);
          } else {
            System.out.println("no");
            Toast.makeText(getActivity(), R.string.TryAgainLater,
              Toast.LENGTH_SHORT).show();
          }

        } else {

          String msg = json_data.getString("msg");
          Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

        }

        // The portrait lock from the mail form is lifted after the reply is parsed.
        getActivity().setRequestedOrientation(
          ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

      } catch (final JSONException e) {
        proDialog.dismiss();
        e.printStackTrace();
        mMail(String.valueOf(e));
      }
    }
  }


    /**
     * List loader: doInBackground does no work; onPostExecute runs the queries on the UI thread,
     * turns each row into an Invoice_model and attaches the adapter. With no records at all it
     * opens the new-invoice form instead and finishes the host activity.
     */
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {


        @Override
        protected String doInBackground(String... params) {
            return result;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        protected void onPostExecute(String result_webservice) {


            System.out.println("onpost");
            try {
                Cursor customername = null;
                int count_local = 0;
                // The archive-filtered count decides between showing a list and redirecting to the
                // new-invoice form.
                customername = dataBaseHandler.getIncoiceAllList(archive);
                count_local = customername.getCount();
                if (count_local != 0) {
                    tv_hide.setVisibility(View.GONE);


                    // The displayed rows come from the search, the chosen sort, or the pending
                    // outbox query for the store and user.
                    if (searchintent.equals("search")) {
                        customername = dataBaseHandler.searchIncoices(
                                searchword, salesOrderStatus, order, "0", getcompid);
                    } else {

                        if (filter.equals("choice")) {

                            if (passData.equals("CusName")) {
                                customername = dataBaseHandler
                                        .InvoiceCustName(store, userid, order, getcompid);

                            } else if (passData.equals("DueDate")) {
                                customername = dataBaseHandler
                                        .InvoiceDueDate(store, userid, order, getcompid);

                            } else if (passData.equals("CreateDate")) {
                                customername = dataBaseHandler
                                        .InvoiceCreateDate(store, userid, order, getcompid);

                            } else if (passData.equals("Amount")) {
                                customername = dataBaseHandler
                                        .InvoiceCreateDate(store, userid, order, getcompid);

                            } else {
                                customername = null;
                            }
                        } else {
                            customername = dataBaseHandler.getOutboxPendingAll(store,userid);

                        }
                    }


                    if (customername.getCount() != 0) {
                        for (int i = 0; i < customername.getCount(); i++) {
                            Invoice_model model = new Invoice_model();


                            // Row number as in onItemClick, except that a SuperAdmin row without a
                            // matching user code prefers a non-empty CustomInvoiceNo before "QO"
                            // or "QW" plus QuoteNo.
                            if (logintype.equals("SuperAdmin")) {
                                String biller = customername
                                        .getString(customername
                                                .getColumnIndex("CreatedBy"));

                                Cursor user_quote_number = dataBaseHandler.getUserQuoteNo(store,userid, biller);
                                if (user_quote_number.getCount() != 0) {

                                    String codec = user_quote_number.getString(user_quote_number.getColumnIndex("UserCode"));
                                    model.setOrderno(codec + customername.getString(customername.getColumnIndex("QuoteNo")));

                                    String username = user_quote_number.getString(user_quote_number.getColumnIndex("UserName"));
                                } else {

                                    String customNo = customername.getString(customername.getColumnIndex("CustomNoCheck"));
                                    if (!customername.getString(customername.getColumnIndex("CustomInvoiceNo")).isEmpty()) {
                                        model.setOrderno(customername.getString(customername.getColumnIndex("CustomInvoiceNo")));
                                    } else {
                                        if (customername.getString(customername.getColumnIndex("SyncType")).equals("O"))
                                            model.setOrderno("QO" + customername.getString(customername.getColumnIndex("QuoteNo")));
                                        else
                                            model.setOrderno("QW" + customername.getString(customername.getColumnIndex("QuoteNo")));

                                    }
                                }
                            } else
                                model.setOrderno(usercode
                                        + customername.getString(customername
                                        .getColumnIndex("QuoteNo")));

                            // The DM column is shown as the row's date.
                            String duedate = customername.getString(customername
                                    .getColumnIndex("DM"));

                            String status = customername.getString(customername
                                    .getColumnIndex("SalesOrderStatus"));
                            String salesdate = customername.getString(customername
                                    .getColumnIndex("SalesOrderDate"));
                            String invoicedate = customername.getString(customername
                                    .getColumnIndex("SentDate"));

                            String createdate = customername.getString(customername
                                    .getColumnIndex("CreateDate"));


                            model.setOrdername(customername.getString(customername
                                    .getColumnIndex("Subject")));
                            model.setOrdercurrency(customername.getString(customername
                                    .getColumnIndex("Currency")));
                            // The grand total is formatted by FormatList.numberformat with format,
                            // thoushand and place.
                            model.setOrdertotal(FormatList.numberformat(customername.getString(customername
                                    .getColumnIndex("GrandTotal")), format, thoushand, place));

                            model.setOrderdate(duedate);

                            // SalesOrderStatus "I" labels the row Invoice and any other value
                            // Estimate; no due date is set in either case.
                            if (status.equals("I")) {
                                model.setUserType("Invoice");
                                model.setOrderduedate(null);
                            } else {

                                model.setUserType("Estimate");
                                model.setOrderduedate(null);
                            }

                            model.setQuoteID(customername.getString(customername
                                    .getColumnIndex("QuoteID")));
                            model.setOrdercompany(customername.getString(customername
                                    .getColumnIndex("CusName")));
                            model.setOrderstatus(customername.getString(customername
                                    .getColumnIndex("OrderNo")));
                            model.setParBal(null);
                            model.setOrderformat(format);
                            model.setOrderdateformat(dateformat);


                            // A signature name is attached when the quote's SQSyncId is non-empty
                            // and finds a non-empty signature.
                            getsignsuote = customername.getString(customername
                                    .getColumnIndex("SQSyncId"));

                            if (!getsignsuote.isEmpty()) {
                                Cursor getsign = dataBaseHandler.getSigntoQuote(getsignsuote);
                                if (getsign.getCount() != 0) {
                                    cheksign = getsign.getString(getsign.getColumnIndex("SignImageName"));

                                    if (!cheksign.equals("")){
                                        model.setChksined(cheksign);
                                    }
                                }
                            }

                            // Rows go into the rowItems list that onResume created and passed to
                            // the adapter.
                            rowItems.add(model);
                            customername.moveToNext();
                        }
                        tv_hide.setVisibility(View.GONE);

                    } else {
                        tv_hide.setVisibility(View.VISIBLE);
                        tv_hide.setText(getResources().getString(
                                R.string.norecordfound));
                    }


                } else {
                    // The form opens in insert mode with redirect set, and the host activity
                    // finishes.
                    Intent login = new Intent(getActivity(),
                            InvoiceEditForm.class);
                    login.putExtra("addnew", "insert");
                    login.putExtra("action", "INSERT");
                    login.putExtra("exp", "no");
                    login.putExtra("redirect", "yes");
                    startActivity(login);
                    getActivity().finish();
                    tv_hide.setVisibility(View.VISIBLE);
                    tv_hide.setText(getResources().getString(
                            R.string.norecordfound));
                }
                // The adapter is attached only now, after the rows are in.
                listView.setAdapter(adapter);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
