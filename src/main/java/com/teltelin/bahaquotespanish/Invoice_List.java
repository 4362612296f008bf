/*
 * Lists the locally stored invoices for one payment-status tab and acts on the invoice the user
 * taps. onResume starts Taskinvoicelist, whose onPostExecute runs one of several queries (keyword
 * search, a chosen sort, or the plain status list) and builds the rows. onItemClick reruns the
 * same query so the tapped position lands on the same cursor row. It copies that row and its
 * customer, image, signature and payment rows into fields, then productData, serviceAndTimeData,
 * paymentData, taxData and customjson flatten the quote into payload strings. QuoteMailTask and
 * QuoteDownloadPDFTask post those strings to the server, write the returned sync ids back to the
 * database and clear the strings, so each send needs a fresh tap. Edit, clone, delete, archive,
 * refund and payment actions start from the options dialog that onItemClick builds.
 */
package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.CheckBox;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutionException;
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
import android.os.AsyncTask;
import android.util.DisplayMetrics;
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
import android.app.DownloadManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Activity that flattens one quote (quoteid) into the strings finalproduct, finalservice,
 * taxservice and finalcustom, adjusts product stock, and sends an SMS. Each builder reads quoteid
 * and must run after it is set.
 *
/**
 * Activity that flattens one quote (quoteid) into the strings finalproduct, finalservice,
 * taxservice and finalcustom, adjusts product stock, and sends an SMS. Each builder reads quoteid
 * and must run after it is set.
 *
 * Invoice list activity. Holds the background tasks that load quote products
 * and expenses, open the invoice detail screen, and delete or archive sales
 * quotes.
 *
 * Activity whose tasks send a quote to the server as an invoice, write back the sync IDs the
 * server returns, then open or download the resulting PDF.
 *
 * Invoice list activity. Holds the invoice state fields and the background task that sends an
 * invoice by mail and then updates the local sync status from the server reply.
 *
 * Screen that lists stored invoices; the rows are read from the local database after the
 * background task finishes, not during it.
 */
public class Invoice_List extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {


    /**
     * addinvoice opens a blank invoice form through onClick. search opens the keyword dialog and
     * img_filter opens the sort list; both end by calling onResume, so the list is rebuilt with
     * the new query.
     */
    ImageButton addinvoice, search, img_filter, rec;
    ListView listView;
    /**
     * Rows shown in listView. onResume swaps in a new empty list and a new adapter on every
     * refresh, and Taskinvoicelist's onPostExecute fills that list, so rows from an earlier
     * refresh never carry over.
     */
    List<Invoice_model> rowItems;
    /**
     * One progress dialog field shared by every task below. Each onPreExecute overwrites it with a
     * new spinner, so only the most recently started one can be dismissed through this field;
     * onPause dismisses whichever one is current.
     */
    ProgressDialog proDialog;
    /**
     * Holds the last server reply text. Tasks that do no network work return it unchanged from
     * doInBackground, so their onPostExecute argument is whatever an earlier request left there,
     * and their onPostExecute bodies do not read that argument.
     */
    String result;

    private DataBaseHelper dbHelper;
    public SQLiteDatabase db;
    /**
     * Opened once in onCreate. Every cursor in this class comes from it, and the queries run on
     * the main thread, including those inside task onPostExecute methods.
     */
    DataBaseHandler dataBaseHandler;

    /**
     * Loaded from the default shared preferences by loadPreferences. getcompid falls back to "0";
     * the others stay null when absent. logintype is compared with equals in several places, so it
     * must be stored before this screen opens.
     */
    String emailid, store, userid, logintype, currency, format, thoushand, place, dateformat, usercode, getcompid;
    InvoicelistviewAdapter adapter;
    /**
     * Each network task replaces this with a new client. The PDF task shuts its connection manager
     * down after a non-200 reply or a reply that cannot be parsed.
     */
    HttpClient httpClient;

    LinearLayout linearLayout;
    /**
     * strdate and enddate are the labels written by the two date listeners and the updateLabel
     * methods. tv_hide is the message shown in place of the list when the chosen query returns no
     * rows.
     */
    TextView strdate, enddate, tv_hide;
    Locale myLocale;
    EditText searchedit;
    private GestureDetector gestureDetector;

    String str1;
    /**
     * Raw language code read by setlang. It is null when none was saved, and the mail and PDF
     * tasks then post to the default invoice endpoint.
     */
    String lang;

    static final int DATE_DIALOG_ID = 0;
    /**
     * These are evaluated once, when the activity object is constructed, so they hold the year and
     * day of that moment and do not follow later date changes.
     */
    Calendar calendar = Calendar.getInstance();
    int startYear = calendar.get(Calendar.YEAR);
    int startDay = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * Keyword from the search dialog after every Q and q is removed. While searchintent is
     * "search", both the list and the tap lookup query with it.
     */
    String searchword;
    /**
     * Today's date as MM/dd/yyyy, set in onCreate. The start-date listener compares against it,
     * and it is stored as the mail date and as the date of a refund credit row.
     */
    String defDate;
    /**
     * emailto keeps the last To address entered in the mail dialog; the SMS text appends it.
     * eSubject and eMesage are filled by mMail before it calls sendMail.
     */
    String eSubject, eMesage, emailto, subject;

    private static final String appD = "";
    private static final String ccto = "cc@company.example";
    /**
     * Read once, when the class loads, from the mail.smtp.password system property.
     * createSessionObject returns it together with the user name when the mail session asks for
     * authentication.
     */
    private static final String passwordmail = System.getProperty("mail.smtp.password", "");
    private static final String usernamemail = "info@company.example";

    Toolbar toolbar;

    String salespersonname, spin;
    /**
     * searchintent is empty for the plain list and "search" after the search dialog; every status
     * tab click resets it. paramvar holds the third Task6 argument ("" or "clone") and is
     * forwarded as clonevar. finalproduct is the flattened product string built by productData.
     */
    String searchintent = "", paramvar, term, finalproduct = "", eid;

    /**
     * Works as a field initialiser because this already refers to the instance under construction.
     * Dialogs, progress dialogs and the empty-list redirect use it.
     */
    Context context = this;

    /**
     * Set just before QuoteDownloadPDFTask starts: true from the print button, false from the
     * download button. Its onPostExecute reads it to choose between printing and opening the link.
     */
    boolean statusDownload;
    /**
     * Application-wide singleton that holds image arrays and the user mail. onResume resets its
     * stringimageDetail to an eight-slot array, and onItemClick replaces that array with the
     * tapped invoice's images.
     */
    MyApp app = MyApp.getInstance();

    /**
     * Setup order matters: preferences are read and the database opened before the intent check
     * calls dataBaseHandler and before logintype is compared. One catch wraps all of it, so any
     * exception skips every later step, including the list view lookup that onResume needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_invoice);
        try {
            // Applies the saved locale to the resources. Strings fetched after this point, such as
            // dialog titles, toast texts and spinner messages, come out in that language.
            setlang();

            //setting tool bar
            toolbar = (Toolbar) findViewById(R.id.tool_bar);
            // The toolbar becomes the action bar so the home arrow shows; onOptionsItemSelected
            // finishes the activity when that arrow is pressed.
            setSupportActionBar(toolbar);
            //showing the back arrow on the toolbar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            livcard = (LinearLayout) findViewById(R.id.livcard);
            dataBaseHandler = new DataBaseHandler(Invoice_List.this);
            // open returns the handler to use from now on, so its result replaces the field.
            dataBaseHandler = dataBaseHandler.open();

            tv_hide = (TextView) findViewById(R.id.tv_hide);

            loadPreferences();
            defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
            Intent intent = getIntent();
            // Both extras are read without defaults. A launch without an expense extra makes
            // equals throw, and the outer catch then skips the rest of setup. When launched from
            // an expense, that id is added to ExpennseArrayID and each listed id is updated with
            // the value "2".
            expense = intent.getStringExtra("expense");
            expid = intent.getStringExtra("expid");
            if (expense.equals("Expense")) {
                if (!expid.isEmpty()) {
                    try {
                        ExpennseArrayID.add(expid);
                        for (int i = 0; i < ExpennseArrayID.size(); i++) {
                            String expenseId = ExpennseArrayID.get(i).toString();
                            dataBaseHandler.updateExpenses2("2", expenseId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.out.println("result :" + result);
                }
            }

            addinvoice = (ImageButton) findViewById(R.id.Addinvoice);
            // The add button is the only click this activity's own onClick still handles, because
            // the tab buttons get their own listeners below.
            addinvoice.setOnClickListener(this);

            settitle = (TextView) findViewById(R.id.settitle);

            // Swipe detector fed from dispatchTouchEvent. It calls onSwipe on this activity with a
            // direction constant.
            detector = new GestureToSwipe(this, this);
            linearLayout = (LinearLayout) findViewById(R.id.relatvetop);
            paid = (Button) findViewById(R.id.paid_list);
            // These setOnClickListener(this) calls are replaced by the anonymous listeners set
            // just below, because a view keeps only one click listener.
            paid.setOnClickListener(this);
            unpaid = (Button) findViewById(R.id.unpaid_list);
            unpaid.setOnClickListener(this);
            partial = (Button) findViewById(R.id.partial_list);
            partial.setOnClickListener(this);


            // Each tab sets the status code that every invoice query filters on: PA for the paid
            // button, UP for unpaid, PP for partial. It highlights itself with a white background
            // and black text, clears any keyword search and calls onResume directly to rebuild the
            // list.
            paid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order = "PA";
                    paid.setBackgroundResource(R.drawable.whitebg);
                    unpaid.setBackgroundResource(R.color.colorPrimary);
                    partial.setBackgroundResource(R.color.colorPrimary);
                    paid.setTextColor(Color.parseColor("#000000"));
                    unpaid.setTextColor(Color.parseColor("#FFFFFF"));
                    partial.setTextColor(Color.parseColor("#FFFFFF"));
                    searchintent = "";
                    onResume();
                }
            });

            // Same steps as the paid tab, with code UP. The swipe path uses unBilledSelected
            // instead, which does the same except that it keeps an active search.
            unpaid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order = "UP";
                    paid.setBackgroundResource(R.color.colorPrimary);
                    unpaid.setBackgroundResource(R.drawable.whitebg);
                    partial.setBackgroundResource(R.color.colorPrimary);
                    paid.setTextColor(Color.parseColor("#FFFFFF"));
                    unpaid.setTextColor(Color.parseColor("#000000"));
                    partial.setTextColor(Color.parseColor("#FFFFFF"));
                    searchintent = "";
                    onResume();
                }
            });

            // Same steps as the paid tab, with code PP; partiallyPaidSelected is the swipe
            // counterpart and keeps an active search.
            partial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order = "PP";
                    paid.setBackgroundResource(R.color.colorPrimary);
                    unpaid.setBackgroundResource(R.color.colorPrimary);
                    partial.setBackgroundResource(R.drawable.whitebg);
                    paid.setTextColor(Color.parseColor("#FFFFFF"));
                    unpaid.setTextColor(Color.parseColor("#FFFFFF"));
                    partial.setTextColor(Color.parseColor("#000000"));
                    searchintent = "";
                    onResume();
                }
            });


            // Only SuperAdmin logins see the status tab bar; for everyone else it is hidden. order
            // still starts at UP, and swipes can still change it through onSwipe.
            if (logintype.equals("SuperAdmin")) {

            } else {
                linearLayout.setVisibility(View.GONE);
            }

            search = (ImageButton) findViewById(R.id.searchinvoicelist);
            img_filter = (ImageButton) findViewById(R.id.filter);

            // The sort list sets filter and passData, which both the list query and the tap lookup
            // then use.
            img_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowAlertDialogWithListview();
                }
            });

            // Builds a fresh search dialog on each tap, so searchedit always points at the field
            // of the dialog on screen.
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.invoice_search);
                    dialog.setTitle(R.string.Search);
                    final Button search_button = (Button) dialog.findViewById(R.id.search_button);
                    searchedit = (EditText) dialog.findViewById(R.id.searchtext);
                    search_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes every Q and q, not only a leading one: Q12 becomes 12 and
                            // QW5 becomes W5. Only a single-letter Q prefix in front of a number
                            // is fully stripped, leaving the bare number to search for.
                            searchword = searchedit.getText().toString().trim();
                            boolean quoteserchO = searchword.contains("Q");
                            boolean quoteserchoff = searchword.contains("q");
                            if (quoteserchO) {
                                searchword = searchword.replace("Q", "");
                            }
                            if (quoteserchoff) {
                                searchword = searchword.replace("q", "");
                            }
                            System.out.print("searchword :" + searchword);
                            dialog.dismiss();
                            // The search stays active until a tab click or onRestart resets
                            // searchintent. filter is left as it is, but the search branch is
                            // checked first in both queries, so the search wins over any sort.
                            searchintent = "search";
                            onResume();
                        }
                    });
                    dialog.show();
                }
            });

            listView = (ListView) findViewById(R.id.listinvoice);
            // onTouch returns false, so the list keeps its own scrolling and clicks; swipes are
            // caught earlier in dispatchTouchEvent.
            listView.setOnTouchListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        // Dismisses whichever spinner is current when the screen leaves the foreground, so a
        // task's dialog does not stay attached to a paused or finishing activity.
        if (proDialog != null) {
            proDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("onRestart");
        // Returning to this screen drops any keyword search, so the onResume that follows shows
        // the status list again. A chosen sort is kept.
        searchintent = "";
    }

    private GestureToSwipe detector;
    LinearLayout livcard;

    /**
     * Reads the logged-in user's settings from the default shared preferences. Every key except
     * companyid defaults to null; companyid defaults to "0" and is passed to every list query.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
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
        getcompid = sharedPreferences.getString("companyid", "0");
    }


    // swipes move to the neighbouring status tab (unpaid, partial, paid)
    public void onSwipe(int direction) {
        // Tab order from left to right is UP, PP, PA. A left swipe moves one tab right and a right
        // swipe one tab left; a left swipe on PA or a right swipe on UP does nothing.
        switch (direction) {
            case GestureToSwipe.SWIPE_LEFT:
                if (order.equals("UP")) {
                    partiallyPaidSelected();
                } else if (order.equals("PP")) {
                    paidSelected();
                }
                break;
            case GestureToSwipe.SWIPE_RIGHT:
                if (order.equals("PA")) {
                    partiallyPaidSelected();
                } else if (order.equals("PP")) {
                    unBilledSelected();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the swipe detector before normal dispatch, so swipes are seen over
        // the list and the buttons alike. The return value comes only from normal dispatch, so the
        // detector never consumes events.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    Button unpaid, partial, paid, convert, payment, sign, refundbtn;

    final int N = 30;

    /**
     * Sums of the tapped invoice's payment rows, computed in onItemClick. The paybalance,
     * payrecived and paycreditamt strings below are their text forms, passed to Addpayment, the
     * refund dialog and the server.
     */
    float toatlAmount = 0, toatlAmountOnResume = 0, amountTotal = 0;
    /**
     * Text forms of the balances for the last tapped invoice. String.valueOf on a float gives
     * forms such as "50.0", so only defaults and the no-payment branch hold the two-decimal
     * "0.00".
     */
    String paybalance = "0.00", payrecived = "0.00", paycreditamt = "0.00",
            paybalanceOnResume = "0.00", payrecivedOnResume = "0.00";
    /**
     * archive is the flag passed to every list query. Nothing in this class changes it from
     * "false"; the archive button in onItemClick is a local variable with the same name.
     */
    String invoiceid, createBy, expense = "", expid = "", archive = "false", expId = "";
    TextView settitle;

    /**
     * Debit left on the quote after a refund removes the credit that was applied to it, and the
     * running sum of credit payment rows.
     */
    float newdebit, totalcredit = 0;

    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();
    /**
     * "Yes" while the SMS box in the mail dialog is ticked. After a 200 mail reply, an SMS is sent
     * only in that case.
     */
    String check = "No";
    /**
     * Validation flag for the mail form. Each check runs only while it is still true, so the first
     * empty field stops the rest.
     */
    Boolean b = true;
    Date date2, date3, date4, date5;
    /**
     * Copied from the tapped invoice row in onItemClick. The payload builders and tasks read them
     * later, so they always describe the last tapped invoice.
     */
    String sqSyncId, quoteno, quoteid, customerid, cusid, orderNo, createdDate;
    String discription, finalcustom, finalimg, salesOrderDate, textfrom = "", textto = "", textcc = "", textsub = "", textmain = "", finalservice;
    String dueDate, discountmain, status, inclusive, inclusive2, inclusive3, addreq;
    String taxservice, taxname, taxname2, taxname3, tax2, tax3;
    String shiptotal, total;
    ArrayList<Integer> mSelectedItems;
    boolean updateResult = false;
    /**
     * Replaced with the application's image array in InvoiceImages; only its null check there
     * matters.
     */
    String[] imgstr = new String[8];
    String ccategory, cname, cphone, cEmail, cadd, cadd2, cgranttotal, cdate, cexpirydate, cproductcode,
            cproductname, cquotestage, cqty, camount, cproductamount, cdiscount, ctaxper, cmail,
            ctaxtotal, cterms, cpayrcv, cdiscription, csub, cshiptotal, ctotal, getcustomerSign, getcuscheck,
            cquoteterms, cnotes, csubtotal, getdebited;
    String colName, ctotalepnse, currencyValue, czipcode, description, grandtotal, newstock, paymentxml, prodSyncId, symbol, totalrecvalue, username;
    public String[] Imagestring = new String[5];
    String getsignsuote = "";
    String cheksign = "";
    String MeasureMent = "";
    /**
     * Parallel lists rebuilt by Task6 and passed to Invoice_Detail. Index i in each list describes
     * the same invoice line.
     */
    public String[] Products1 = new String[200];
    List<String> Productcode = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    /**
     * Number of product lines in the quote; lines at this index and beyond in Task6's lists are
     * services, time and expenses.
     */
    int prono = 0;
    /**
     * Base64 image strings for the tapped invoice, rebuilt in onItemClick with one slot more than
     * it has images and read by InvoiceImages.
     */
    public String[] imagestr = new String[5];
    String ponumber, stock;
    /**
     * Current status code: UP, PP or PA. It starts at UP; tabs and swipes change it, and
     * onItemClick picks the options layout from it.
     */
    String order = "UP";

    String prodimage, actualProductPrice, coountselected, mobno;
    List<String> Productgrandtotal = new ArrayList<String>();
    /**
     * Expense ids tied to a quote. onCreate adds the id of the launching expense; onItemClick
     * replaces the list and fills it from getExpenseIdValue, then passes it to Addpayment.
     */
    List<String> ExpennseArrayID = new ArrayList<>();
    String CreditAmount = "", pdescription, CMobile, disAmount = "", disType = "",
            modifiedDate, createDate, custname, stage, endDate;


    List<String> QuoteProductid = new ArrayList<String>();
    /**
     * Status value passed to the search and plain list queries; it stays "I" throughout this
     * class.
     */
    String salesOrderStatus = "I";
    /**
     * Endpoint holders. Only appurl is used to build requests; it supplies the default and
     * per-language invoice endpoints.
     */
    App_Url appurl = App_Url.getInstance();
    App_Url_es appurl_es = App_Url_es.getInstance();
    App_Url_chi appurl_chi = App_Url_chi.getInstance();

    String user;
    String getcusvalue;
    /**
     * "choice" once a sort is picked; passData then names the sort: CusName, CreateDate, DueDate
     * or Amount. Nothing in this class clears filter, so a sort stays in force until the activity
     * is recreated.
     */
    String filter = "";
    /**
     * "no" blocks the mail send because SMS was requested with an empty mobile number.
     */
    String strval = "yes";
    /**
     * Store settings and customer details filled by customerDetails and sent with the mail and PDF
     * requests.
     */
    String custId = "", emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "",
            zipCode = "", taxName = "", taxAmntPer = "", curNm = "", companyName = "", cEmail1 = "", cPhoneNo = "", active = "";

    /**
     * Customer billing and shipping address parts read by position in customerDetails.
     */
    String billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "";
    String shipAdd = "", shipCity = "", shipState = "", shipZip = "", shipCountry = "";
    String taxtype, orno = "";

    /**
     * Sales tax amount worked out in customerDetails from subtotal and tax rate.
     */
    String saleTaxAmnt = "";
    /**
     * Customer credit after a refund, set when the refund dialog opens and written when it is
     * confirmed.
     */
    String finalcredit = "";

    /**
     * Attachment names. They start as full paths taken from the invoice's FilePath and are cut
     * down to bare file names once the file is found.
     */
    String fileExt, fileName, filePathName, firstFileName = "", secondFileName = "", thirdFileName = "";
    /**
     * Base64 contents of up to three attachment files, posted as Attachment1 to Attachment3 by the
     * mail task.
     */
    String firstFileString = "", secondFileString = "", thirdFileString = "";
    String uploadString, stsubtotal, cusfield1, cusfield2, cusfield3, cusfield4, cusfield1value, cusfield2value, cusfield3value, cusfield4value, fromSortAnount = "", toSortAmount;
    MyProgressDialog pd;

    String balance;
    /**
     * passData names the active sort. getDebitAmount is the quote's DebitAmount text, with "0"
     * used when it is empty.
     */
    String passData = "", getDebitAmount = "";
    String CCustSyncId, VendorID, inventory;

    String companyname, gateway;
    String strDate;

    /**
     * Stores the picked start date in myCalendar, then compares it with today after both pass
     * through MM/dd/yyyy, which drops the time of day. after is strict, so picking today gets the
     * red border and the startdate toast, and tomorrow passes. updateLabel2 writes the label
     * either way.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("151");
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String str1 = dateFormat.format(myCalendar.getTime());
            date5 = new Date();
            date4 = new Date();
            try {
                date5 = dateFormat.parse(str1);
                date4 = dateFormat.parse(defDate);
                if (date5.after(date4)) {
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
    /**
     * Checks the picked end date against the start date currently shown in strdate. Equal dates
     * fail because after is strict: start 03/10/2024 and end 03/10/2024 turn red. If the label
     * text cannot be parsed, the border is left unchanged, but updateLabel3 still runs.
     */
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            System.out.println("152");
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String str2 = dateFormat.format(myCalendar1.getTime());
            date5 = new Date();
            date3 = new Date();
            try {
                date5 = dateFormat.parse(str2);
                date3 = dateFormat.parse(strdate.getText().toString());
                if (date5.after(date3)) {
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
     * Swipe target for the UP tab. Unlike the tab click it keeps searchintent, so an active
     * keyword search is applied to the new status.
     */
    public void unBilledSelected()
    {
        order = "UP";
        paid.setBackgroundResource(R.color.colorPrimary);
        unpaid.setBackgroundResource(R.drawable.whitebg);
        partial.setBackgroundResource(R.color.colorPrimary);
        paid.setTextColor(Color.parseColor("#FFFFFF"));
        unpaid.setTextColor(Color.parseColor("#000000"));
        partial.setTextColor(Color.parseColor("#FFFFFF"));
        onResume();

    }


    /**
     * Swipe target for the PP tab; it keeps an active search, as unBilledSelected does.
     */
    public void partiallyPaidSelected()
    {
        order = "PP";
        paid.setBackgroundResource(R.color.colorPrimary);
        unpaid.setBackgroundResource(R.color.colorPrimary);
        partial.setBackgroundResource(R.drawable.whitebg);
        paid.setTextColor(Color.parseColor("#FFFFFF"));
        unpaid.setTextColor(Color.parseColor("#FFFFFF"));
        partial.setTextColor(Color.parseColor("#000000"));
        onResume();
    }

    /**
     * Swipe target for the PA tab; it keeps an active search, as unBilledSelected does.
     */
    public void paidSelected()
    {
        order = "PA";
        paid.setBackgroundResource(R.drawable.whitebg);
        unpaid.setBackgroundResource(R.color.colorPrimary);
        partial.setBackgroundResource(R.color.colorPrimary);
        paid.setTextColor(Color.parseColor("#000000"));
        unpaid.setTextColor(Color.parseColor("#FFFFFF"));
        partial.setTextColor(Color.parseColor("#FFFFFF"));
        onResume();

    }

    /**
     * Builds finalimg as an Images array holding one object per non-null imagestr slot, each with
     * the image string, a fixed name and ImageID "0". If app.getStringimage() returns null, the
     * array stays empty but finalimg is still set. onItemClick must fill imagestr and call
     * setStringimageDetail first: with three image rows both arrays have four slots and n runs 0
     * to 2.
     */
    public void InvoiceImages()
    {
        System.out.println("invoice list 123");
        finalimg ="";
        JSONArray currentDetails = new JSONArray();
        imgstr = app.getStringimage();
        if (imgstr != null)
        {
            // Bounds the loop by stringimageDetail's length minus one but indexes imagestr; the
            // caller sets stringimageDetail to imagestr, one slot longer than the images it holds.
            for (int n = 0; n < app.getStringimageDetail().length - 1; n++)
            {
                if (imagestr[n] != null)
                {
                    JSONObject currentDetails1 = new JSONObject();
                    try
                    {

                        currentDetails1.put("ImageName", "abc");
                        currentDetails1.put("ImageStream", imagestr[n]);
                        currentDetails1.put("ImageID", "0");
                        currentDetails.put(currentDetails1);
                        System.out.println(currentDetails);
                        System.out.println(currentDetails1);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }

            }
        }

        // The wrapper is built even when no images were added, giving an empty Images array.
        JSONObject currentDetails1 = new JSONObject();
        try
        {
            System.out.println(currentDetails);
            currentDetails1.put("Images", currentDetails);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        finalimg = currentDetails1.toString();

    }

    /**
     * True only when an active network exists and is both available and connected; each part calls
     * getActiveNetworkInfo again.
     */
    public boolean isOnline()
    {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }
    /**
     * Back does not return to the previous screen. It finishes this activity and starts
     * SlidemenuActivity as the root of a fresh task, clearing the back stack.
     */
    @Override
    public void onBackPressed()
    {
        finish();
        Intent in = new Intent(getBaseContext(),SlidemenuActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }

    /**
     * Also called directly from tabs, dialogs and tasks to refresh the list. The list task is
     * started before rowItems and the adapter are replaced, but its onPostExecute runs on the main
     * thread only after this method returns, so it fills the new rowItems.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            // Drops image data left over from the previously tapped invoice.
            app.stringimageDetail = new String[8];
            Taskinvoicelist task1 =  new Taskinvoicelist();
            task1.execute(store, userid);

            rowItems = null;
            rowItems = new ArrayList<Invoice_model>();
            adapter = new InvoicelistviewAdapter(Invoice_List.this,
                    R.layout.invoice_list_row, rowItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            // Installs the multi-select listener again on every refresh, so it always works with
            // the current adapter.
            mulselection();

            adapter.notifyDataSetChanged();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A long press enters a multi-select action mode. Checking items toggles them in the adapter's
     * selection, which the sendmail action reads; that action deletes each selected quote from the
     * local database.
     */
    public void mulselection()
    {
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {
                // Update the action mode title as an item is selected or de-selected
                final int checkedCount = listView.getCheckedItemCount();

                mode.setTitle(checkedCount+" "+getResources().getString(R.string.selected));
                coountselected = String.valueOf(checkedCount);
                // Keeps the adapter's own selection set in step with the list's check state, since
                // the delete action reads the adapter, not the list.
                adapter.toggleSelection(position);
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Respond to clicks on the actions in the CAB
                try
                {
                    switch (item.getItemId())
                    {
                        case R.id.sendmail:
                            SparseBooleanArray selected = adapter
                                    .getSelectedIds();//Get selected ids

                            // Walks the selected entries from last to first; only entries whose
                            // value is true are deleted.
                            for (int i = (selected.size() - 1); i >= 0; i--)
                            {
                                if (selected.valueAt(i))
                                {
                                    Invoice_model selecteditem = adapter.getItem(selected.keyAt(i));
                                    // Split the numeric id off the prefixed string
                                    String quotreid = "abc"+selecteditem.getQuoteID();
                                    // Splits where a non-digit is followed by the final run of
                                    // digits: "abc"+"57" gives [abc, 57], and "abc"+"Q57" gives
                                    // [abcQ, 57]. The abc prefix puts a non-digit in front of a
                                    // purely numeric id. An id with no trailing digits gives one
                                    // part, so parts[1] throws and the catch shows the Not Delete
                                    // toast.
                                    String[] parts = quotreid.split("(?<=\\D)(?=\\d+\\b)");
                                    String part1 = parts[0];
                                    String s = parts[1];
                                    if (s != null)
                                    {
                                        quoteid = s;
                                        // Uses the quoteid field itself, so after the loop it
                                        // holds the id of the last quote deleted, which is the one
                                        // at the lowest list position.
                                        boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                                        System.out.println("delResult :" + delResult);

                                    }

                                }
                            }
                            // coountselected was set by the last check-state change, so the toast
                            // reports how many items were checked, not how many deletes returned
                            // true.
                            Toast.makeText(getBaseContext(),
                                    getResources()
                                            .getString(R.string.invoicedelete)
                                            + ": " + coountselected, Toast.LENGTH_SHORT)
                                    .show();

                            // Action picked, so close the CAB
                            mode.finish();
                            // mode.finish also triggers onDestroyActionMode, which finishes the
                            // activity, so this refresh runs on a screen that is already
                            // finishing.
                            onResume();
                            return true;
                        default:
                            return false;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Not Delete: ",
                            Toast.LENGTH_SHORT).show();
                }
                return false;
            }

            // Hides the toolbar and its home arrow while the action bar for the selection is
            // shown, then inflates the selection menu.
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Inflate the menu for the CAB

                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                toolbar.setVisibility(View.GONE);
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.activity_menu_send, menu);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Leaving the action mode closes the activity
                finish();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu did not change.
                return false;
            }

        });
    }
    /**
     * Opens InvoiceEditForm for a new invoice. redirect is "no" here and "yes" when
     * Taskinvoicelist finds no invoices at all.
     */
    @Override
    public void onClick(View v)
    {
        if(v.getId()== R.id.Addinvoice)
        {
            Intent in = new Intent(v.getContext(), InvoiceEditForm.class);
            in.putExtra("addnew", "insert");
            in.putExtra("action", "INSERT");
            in.putExtra("exp", "no");
            in.putExtra("redirect", "no");
            startActivity(in);
        }
    }
    /**
     * Fills the store fields from getSettings and the customer fields from getCustomerValue by
     * fixed column position, so those positions must match the tables' column order; fields keep
     * earlier values when a cursor is empty. It then sets saleTaxAmnt = csubtotal × ctaxper / 100,
     * for example 200 and 7.5 give "15.0", or "0.00" when the rate is empty or "0.00". A row must
     * have been tapped first.
     */
    public void customerDetails()
    {
        Cursor c = dataBaseHandler.getSettings(store);
        if (c.getCount() != 0)
        {

            emailId = c.getString(2);
            storeNm = c.getString(3);
            phoneNo = c.getString(4);
            Url = c.getString(5);
            street = c.getString(6);
            city = c.getString(7);
            state = c.getString(8);
            country = c.getString(9);
            zipCode = c.getString(10);
            taxName = c.getString(12);
            curNm = c.getString(14);
        }

        Cursor cusc = dataBaseHandler.getCustomerValue(custId);
        Log.e("cusor count is:","count is going here:"+cusc.getCount());
        Log.e("return comparison is","");
        if (cusc.getCount() != 0)
        {
            Log.e("inside if condition","inside if condition");
            companyName = cusc.getString(3);
            Log.e("cusor count is:","count"+cusc.getCount());
            cEmail1 = cusc.getString(5);
            cPhoneNo = cusc.getString(6);
            active = cusc.getString(8);
            billAdd = cusc.getString(9);
            billCity = cusc.getString(10);
            billState = cusc.getString(11);
            billZip = cusc.getString(12);
            billCountry = cusc.getString(13);

            shipAdd = cusc.getString(14);
            shipCity = cusc.getString(15);
            shipState = cusc.getString(16);
            shipZip = cusc.getString(17);
            shipCountry = cusc.getString(18);

        }

        // ctaxper is read in onItemClick; the empty check guards against an unset rate before
        // Float.valueOf parses it.
        if((!ctaxper.isEmpty()) &&( !ctaxper.equals("0.00") )){

            float stxtaxAmt = (Float.valueOf(csubtotal) * Float.valueOf(ctaxper))/100;
            saleTaxAmnt = String.valueOf(stxtaxAmt);
            System.out.println("saleTaxAmnt :"+String.valueOf(stxtaxAmt));
        }else{

            saleTaxAmnt="0.00";

        }

        // The rate itself is sent as SalesTaxValue, with "0.00" standing for no tax.
        if((!ctaxper.isEmpty()) &&( !ctaxper.equals("0.00") )){

            taxAmntPer = ctaxper;

        }else{

            taxAmntPer="0.00";

        }
    }


	// Loads the selected invoice row into the fields and opens the invoice options dialog.
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		// Each tap starts from an empty expense id list and zero credit, so values from the
		// previous invoice are not mixed in.
		ExpennseArrayID = new ArrayList<String>();

		paycreditamt = "";
		totalcredit = 0.00f;
		try {
			// These branches mirror Taskinvoicelist's onPostExecute, so the tapped position
			// indexes the same row order the list was built from. A change to one query choice
			// must be made in both places.
			Cursor cursor = null;
			if (searchintent.equals("search")) {
				System.out.println("search list");
				cursor = dataBaseHandler.searchIncoices(searchword,
						salesOrderStatus, order, "0", getcompid);
			} else if (filter.equals("choice")) {

				if (passData.equals("CusName")) {
					cursor = dataBaseHandler.InvoiceCustName(store, userid,
							order, getcompid);

				} else if (passData.equals("DueDate")) {
					cursor = dataBaseHandler.InvoiceDueDate(store, userid,
							order, getcompid);

				} else if (passData.equals("CreateDate")) {
					cursor = dataBaseHandler.InvoiceCreateDate(store, userid,
							order, getcompid);

				} else if (passData.equals("Amount")) {
					cursor = dataBaseHandler.InvoiceCreateDate(store, userid,
							order, getcompid);
				}
			} else {
				System.out.println("general list");
				cursor = dataBaseHandler.getInvoiceAllValue(salesOrderStatus,
						order, archive, getcompid);
			}

			// The cursor is walked up to position rather than moved there directly; everything for
			// the tapped row is read inside the i == position branch.
			if (cursor.getCount() != 0) {
				for (int i = 0; i < cursor.getCount(); i++) {

					if (i == position) {
						quoteid = cursor.getString(cursor
								.getColumnIndex("QuoteID"));
						// Collects every expense id linked to the quote. expId ends as the last
						// one read and is passed separately to Addpayment.
						Cursor cursorq = dataBaseHandler.getExpenseIdValue(quoteid);
						if(cursorq.getCount()!= 0){
							for(int j=0;j<cursorq.getCount();j++){
								expId = cursorq.getString(cursorq.getColumnIndex("ExpenseID"));
								ExpennseArrayID.add(expId);
								cursorq.moveToNext();
							}
						}

						quoteno = cursor.getString(cursor
								.getColumnIndex("QuoteNo"));

						// Display number for the invoice. For a SuperAdmin it is the creator's
						// UserCode plus QuoteNo when that user is found, otherwise QO for SyncType
						// O or QW for anything else. Other logins use their own usercode: usercode
						// AB and QuoteNo 15 give AB15. CustomNoCheck is not consulted here; the
						// mail subject checks it separately.
						if (logintype.equals("SuperAdmin")) {
							String uCreatedBy = cursor.getString(cursor
									.getColumnIndex("CreatedBy"));
							Cursor cuser = dataBaseHandler.getUserQuoteNo(
									store, userid, uCreatedBy);
							if (cuser.getCount() != 0) {

								invoiceid = cuser.getString(cuser
										.getColumnIndex("UserCode"))
										+ cursor.getString(cursor
												.getColumnIndex("QuoteNo"));
							} else {
								if (cursor.getString(
										cursor.getColumnIndex("SyncType"))
										.equals("O")) {
									invoiceid = "QO"
											+ cursor.getString(cursor
													.getColumnIndex("QuoteNo"));
								} else {
									invoiceid = "QW"
											+ cursor.getString(cursor
													.getColumnIndex("QuoteNo"));
								}

							}
						} else {
							invoiceid = usercode
									+ cursor.getString(cursor
											.getColumnIndex("QuoteNo"));
						}
						// Header fields for the tapped invoice. They feed the payload tasks, the
						// options dialog and the extras Task6 passes to Invoice_Detail.
						subject = cursor.getString(cursor
								.getColumnIndex("Subject"));
						stage = cursor.getString(cursor
								.getColumnIndex("Stage"));
						term = cursor.getString(cursor
								.getColumnIndex("TermID"));
						discription = cursor.getString(cursor
								.getColumnIndex("Description"));
						csubtotal = cursor.getString(cursor
								.getColumnIndex("SubTotal"));
						grandtotal = cursor.getString(cursor
								.getColumnIndex("GrandTotal"));
						discountmain = cursor.getString(cursor
								.getColumnIndex("Discount"));
						ctaxper = cursor.getString(cursor
								.getColumnIndex("SalesTax"));
						shiptotal = cursor.getString(cursor
								.getColumnIndex("ShippingTotal"));

						createBy = cursor.getString(cursor
								.getColumnIndex("CreatedBy"));
						createDate = cursor.getString(cursor
								.getColumnIndex("CreateDate"));

						salesOrderDate = cursor.getString(cursor
								.getColumnIndex("SalesOrderDate"));
						dueDate = cursor.getString(cursor
								.getColumnIndex("DueDate"));
						gateway= cursor.getString(cursor
								.getColumnIndex("Gateway"));
						orderNo = cursor.getString(cursor
								.getColumnIndex("OrderNo"));
						currencyValue = cursor.getString(cursor
								.getColumnIndex("Currency"));
						ponumber = cursor.getString(cursor
								.getColumnIndex("PONumber"));


						// Server sync id of the quote, sent as SQSyncId.
						sqSyncId = cursor.getString(cursor
								.getColumnIndex("SQSyncId"));

						taxname = cursor.getString(cursor
								.getColumnIndex("TaxName"));
						inclusive = cursor.getString(cursor
								.getColumnIndex("Inclusive"));
						taxname2= cursor.getString(cursor
								.getColumnIndex("TaxName2"));
						tax2 = cursor.getString(cursor
								.getColumnIndex("Tax2"));
						inclusive2 = cursor.getString(cursor
								.getColumnIndex("Inclusive2"));
						taxname3 = cursor.getString(cursor
								.getColumnIndex("TaxName3"));
						tax3 = cursor.getString(cursor
								.getColumnIndex("Tax3"));
						inclusive3 = cursor.getString(cursor
								.getColumnIndex("Inclusive3"));
						taxtype = cursor.getString(cursor
								.getColumnIndex("TaxType"));
						custId = cursor.getString(cursor
								.getColumnIndex("CustomerID"));

						filePathName= cursor.getString(cursor.getColumnIndex("FilePath"));

						// Custom field labels and values as stored on the quote row; customjson
						// builds the posted list from the separate custom-field table.
						cusfield1=cursor.getString(cursor.getColumnIndex("Field1"));
						cusfield2=cursor.getString(cursor.getColumnIndex("Field2"));
						cusfield3=cursor.getString(cursor.getColumnIndex("Field3"));
						cusfield4=cursor.getString(cursor.getColumnIndex("Field4"));

						cusfield1value=cursor.getString(cursor.getColumnIndex("Field1Value"));
						cusfield2value=cursor.getString(cursor.getColumnIndex("Field2Value"));
						cusfield3value=cursor.getString(cursor.getColumnIndex("Field3Value"));
						cusfield4value=cursor.getString(cursor.getColumnIndex("Field4Value"));

						// Read in their own try, so a missing column skips only these two values
						// and keeps the rest of the row loading; the fields then keep their
						// previous values.
						try{
							getcuscheck = cursor.getString(cursor.getColumnIndex("CustomNoCheck"));
							getcusvalue = cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));
						}catch (Exception e){}

						disAmount = cursor.getString(cursor
								.getColumnIndex("DiscountAmount"));
						disType = cursor.getString(cursor
								.getColumnIndex("DiscountType"));
						cusfield4value=cursor.getString(cursor.getColumnIndex("Field4Value"));
						getDebitAmount = cursor.getString(cursor
								.getColumnIndex("DebitAmount"));

						// An empty DebitAmount is sent as "0".
						if(getDebitAmount.isEmpty())
						{
							getDebitAmount = "0";
						}
						else {

							getDebitAmount = getDebitAmount.toString();
						}

					Log.e("@@@@@@@@@@@@@@@@","file path: "+filePathName);
						// cadd joins billing address and city, and cadd2 joins state, zip and
						// country, each with single spaces. For example 12 Main St, Springfield,
						// IL, 62701, US give "12 Main St Springfield" and "IL 62701 US". A
						// customer that is not found leaves these from the previous tap.
						Cursor cursor1 = dataBaseHandler
								.getCustomerValue(custId);
						Log.e("cursorq.getCount() second attempt",cursor1.getCount()+"");
						if (cursor1.getCount() != 0) {
							cEmail = cursor1.getString(cursor1
									.getColumnIndex("CEmail"));
							Log.e("cEmail is","cEmail"+cEmail);
							CMobile = cursor1.getString(cursor1
									.getColumnIndex("CMobile"));
							CCustSyncId = cursor1.getString(cursor1
									.getColumnIndex("CustSyncId"));
							czipcode = cursor1.getString(cursor1
									.getColumnIndex("BillingZipCode"));

							companyname = cursor1.getString(cursor1
									.getColumnIndex("CompanyName"));

							cname = companyname;
							cadd = cursor1.getString(cursor1
									.getColumnIndex("BillingAddress"));
							cadd += " "
									+ cursor1.getString(cursor1
											.getColumnIndex("BillingCity"));
							cadd2 = cursor1.getString(cursor1
									.getColumnIndex("BillingState"));
							cadd2 += " "
									+ cursor1.getString(cursor1
											.getColumnIndex("BillingZipCode"));
							cadd2 += " "
									+ cursor1.getString(cursor1
											.getColumnIndex("BillingCountry"));
							cphone = cursor1.getString(cursor1
									.getColumnIndex("CPhoneNo"));

							CreditAmount = cursor1.getString(cursor1
									.getColumnIndex("CreditAmount"));

						}

						// Image data from an earlier tap is cleared first, so an invoice without
						// images leaves finalimg as empty text instead of resending old images.
						app.setStringimageDetail(null);
						finalimg = "";
						Cursor cursorImg = dataBaseHandler
								.getSalesQuotesImgValue(quoteid);
						if (cursorImg.getCount() != 0) {
							// Each image row goes into imagestr by index. The array is rebuilt for
							// this invoice with one slot more than the cursor has rows, because
							// InvoiceImages reads one slot fewer than the array holds.
							imagestr = new String[cursorImg.getCount() + 1];
							for (int j = 0; j < cursorImg.getCount(); j++) {
								imagestr[j] = cursorImg.getString(cursorImg
										.getColumnIndex("Images"));

							Log.e("pairs for invoice list", "invoice list"+imagestr[j]);
								cursorImg.moveToNext();
							}
							System.out.println("image 123");
							app.setStringimageDetail(imagestr);
							InvoiceImages();

						}

						// getcustomerSign is the stored signature image name, or empty text when
						// the quote has no signature row; Task6 passes it to Invoice_Detail.
						Cursor cursorqSign = dataBaseHandler
								.getSalesQuotesImgSign(quoteid);
						if (cursorqSign.getCount() != 0) {

							getcustomerSign = cursorqSign
									.getString(cursorqSign
											.getColumnIndex("SignImageName"));

						}else{
							getcustomerSign="";
						}
						System.out.println("ttl quoteid :"+quoteid);

						// Balance = grand total − sum of getSOPaymentsValueNew amounts − sum of
						// getSOPaymentsCreditAmount amounts; 100 − 40 − 10 gives "50.0". Credit
						// rows are summed only when regular payment rows exist. Without payment
						// rows the balance is the grand total text unchanged and both received
						// amounts are "0.00".
						Cursor cursorqPayment = dataBaseHandler
								.getSOPaymentsValueNew(quoteid);
						if (cursorqPayment.getCount() != 0) {
							toatlAmount = 0;
							for (int k = 0; k < cursorqPayment.getCount(); k++) {
								String paymentAmt = cursorqPayment.getString(cursorqPayment
										.getColumnIndex("PaymentAmount"));
								toatlAmount += Float.parseFloat(paymentAmt);
								cursorqPayment.moveToNext();

							}
							Cursor cursorqCredit = dataBaseHandler
									.getSOPaymentsCreditAmount(quoteid);
							if (cursorqCredit.getCount() != 0) {
								totalcredit = 0.00f;
								for (int p = 0; p < cursorqCredit.getCount(); p++) {
									String paymentAmt = cursorqCredit.getString(cursorqCredit
											.getColumnIndex("PaymentAmount"));
									totalcredit += Float.parseFloat(paymentAmt);
									cursorqCredit.moveToNext();

								}
							}
							Log.e("toatal ammount is", "total ammount"+toatlAmount);
							paybalance = String.valueOf(Float.parseFloat(grandtotal)
									- toatlAmount - totalcredit);
							payrecived = String.valueOf(toatlAmount);
							paycreditamt = String.valueOf(totalcredit);

						} else {
							paybalance = grandtotal;
							payrecived = "0.00";
							paycreditamt = "0.00";
						}

					}

					cursor.moveToNext();

				}
				// The five builders run once, after the loop, and read quoteid, so they describe
				// the tapped row. They run only when the cursor has rows, and their strings are
				// the payload of the mail and PDF tasks.
				productData();
				serviceAndTimeData();
				Log.e("Payemnt data is called","Payment Data");
				paymentData();
				taxData();
				customjson();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The options dialog is built even if the lookup above failed, so its buttons then act on
		// the previous invoice's fields.
		final Dialog dialogoption = new Dialog(context);
		System.out.println("order :"+order);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// UP shows payment and convert buttons, PP shows payment and refund, and PA shows refund
		// only. The refund and payment listeners below are attached only for the statuses whose
		// layout has those buttons.
		if (order.equals("UP")) {
			dialogoption.setContentView(R.layout.invoicedetail_option);
			payment = (Button) dialogoption.findViewById(R.id.makepayment);
			convert = (Button) dialogoption.findViewById(R.id.convertrec);
		}
		else if(order.equals("PP")) {
			dialogoption.setContentView(R.layout.invoicedetail_option1);
			payment = (Button) dialogoption.findViewById(R.id.makepayment);
			refundbtn = (Button) dialogoption.findViewById(R.id.refund);
		}
		else
		{
			dialogoption.setContentView(R.layout.invoicedetail_option2);
			refundbtn = (Button) dialogoption.findViewById(R.id.refund);

		}

		// The third layout has no payment button.
		if (!logintype.equals("SuperAdmin") && payment != null) {
			payment.setVisibility(View.GONE);
		}

		// The remaining buttons are looked up in whichever layout was set and are given listeners
		// unconditionally.
		sign = (Button) dialogoption.findViewById(R.id.signature);
		Button deleteonly = (Button) dialogoption.findViewById(R.id.deleteonly);
		Button emailonly = (Button) dialogoption.findViewById(R.id.emailonly);
		Button cancelinvoice = (Button) dialogoption
				.findViewById(R.id.cancelinvoice);
		Button cloneinv = (Button) dialogoption.findViewById(R.id.cloneinv);
		Button editonly = (Button) dialogoption.findViewById(R.id.editonly);
		Button downloadpdf = (Button) dialogoption
				.findViewById(R.id.downloadpdf);
		Button archive = (Button) dialogoption.findViewById(R.id.archive);
		Button print = (Button) dialogoption.findViewById(R.id.print);

		// Refund is refused while any expense row is tied to this quote; otherwise managerefund
		// opens the refund dialog with the balances worked out above.
		if(!order.equals("UP")) {

			refundbtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					dialogoption.dismiss();
					Cursor cursor =dataBaseHandler.getExpenseid(quoteid);


					if(cursor.getCount() == 0)

					{
						managerefund();
					}
					else {
						Toast.makeText(getApplicationContext(),"Expense Not Refund",Toast.LENGTH_SHORT).show();
					}

				}
			});
		}
		// Signing needs a connection. It opens CustomerSignImage for this quote and finishes this
		// activity, so returning means a fresh start.
		sign.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				if (isOnline()) {
					Intent intent = new Intent(getApplicationContext(),
							CustomerSignImage.class).putExtra("Sign", "Sign")
							.putExtra("quoteid", quoteid);
					startActivity(intent);
					finish();

				} else {

					Toast.makeText(getApplicationContext(),
							R.string.Internetmsj, Toast.LENGTH_SHORT).show();

				}

			}
		});
		print.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					if(isOnline()) {
						dialogoption.dismiss();
						// customerDetails fills the store fields, customer fields and tax amount
						// that the PDF request sends, so it must run before the task starts.
						customerDetails();
						statusDownload = true;
						QuoteDownloadPDFTask task = new QuoteDownloadPDFTask();
						// The task runs without blocking the screen. On a "200" reply its
						// onPostExecute passes the PDF link to printInvoicePdf.
						task.execute();
					} else {

						if (isOnline() == false) {
							Toast.makeText(
									getApplicationContext(),
									R.string.Internetmsj,
									Toast.LENGTH_SHORT).show();
						}

					}
			}
		});



		// Archiving runs in the task's onPostExecute on the main thread and then refreshes the
		// list.
		archive.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				InvoiceArchivetask task = new InvoiceArchivetask();
				task.execute("abc");

			}
		});

		// Deletion runs in the task's onPostExecute on the main thread, followed by addstock to
		// put the quoted quantities back into stock.
		deleteonly.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				Invoicedeletetask task = new Invoicedeletetask();
				task.execute("abc");

			}
		});
		downloadpdf.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (isOnline()) {

					dialogoption.dismiss();
					// Same preparation as print; statusDownload false makes the reply's link open
					// in a viewer instead of being printed.
					customerDetails();
					statusDownload = false;
					QuoteDownloadPDFTask task = new QuoteDownloadPDFTask();
					task.execute();
				} else {

					if (isOnline() == false) {
						Toast.makeText(getApplicationContext(),
								R.string.Internetmsj, Toast.LENGTH_SHORT)
								.show();
					}

				}

			}
		});

		// FilePath holds up to three file paths separated by ",,". Names are taken only when the
		// split gives exactly three parts; "/a.pdf,,/b.png,," gives two, because trailing empty
		// strings are dropped. Otherwise the three names keep values from an earlier tap.
		if(filePathName != null){
			String fileNames[] = new String[3];

			fileNames = filePathName.split(",,");
			if(fileNames.length == 3){
				firstFileName = fileNames[0];
				secondFileName = fileNames[1];
				thirdFileName = fileNames[2];
			}
		}


		// Null names become empty text, so the trim calls below and the posted FileName fields
		// never see null.
		if(firstFileName==null){
			firstFileName = "";
		}
		if(secondFileName==null){
			secondFileName = "";
		}
		if(thirdFileName==null){
			thirdFileName = "";
		}


		// An existing file is read completely in 1024-byte chunks and Base64-encoded into the
		// matching string, and its name is cut to the bare file name. A missing file keeps the
		// full path as its name and leaves the string empty.
		if(!firstFileName.trim().equalsIgnoreCase("")){
			firstFileString = "";
			File file = new File(firstFileName);
			if(file.exists()){
				Log.e("first File is found","###1111## found");
				firstFileName = file.getName().toString();
				try {
					FileInputStream fis = new FileInputStream(file);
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
					Log.e("bytes array is: ", ":"+bytes);
					firstFileString = Base64.encodeToString(bytes,Base64.DEFAULT);
				} catch (FileNotFoundException ex) {
					Log.e("FileNotFoudException",""+ex);
				} catch (IOException ex) {
					Log.e("FileNotFoudException",""+ex);
				}

			}else{
				Log.e("first File is found","###111## file not found");
			}
		}






		// Same steps as the first attachment, for the second path.
		if(!secondFileName.trim().equalsIgnoreCase("")){
			secondFileString = "";
			File file = new File(secondFileName);
			if(file.exists()){
				Log.e("second File is found","###222## found");
				secondFileName = file.getName().toString();
				try {
					FileInputStream fis = new FileInputStream(file);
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
					Log.e("bytes array is: ", ":"+bytes);
					secondFileString = Base64.encodeToString(bytes,Base64.DEFAULT);
				} catch (FileNotFoundException ex) {
					Log.e("FileNotFoudException",""+ex);
				} catch (IOException ex) {
					Log.e("FileNotFoudException",""+ex);
				}




			}else{
				Log.e("second File is found","###222## not not found");
			}
		}






		// Same steps as the first attachment, for the third path.
		if(!thirdFileName.trim().equalsIgnoreCase("")){
			thirdFileString =  "";
			File file = new File(thirdFileName);
			if(file.exists()){
				Log.e("third File is found","###333## found");
				thirdFileName = file.getName().toString();
				try {
					FileInputStream fis = new FileInputStream(file);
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
					Log.e("bytes array is: ", ":"+bytes);
					thirdFileString = Base64.encodeToString(bytes,Base64.DEFAULT);
				} catch (FileNotFoundException ex) {
					Log.e("FileNotFoudException",""+ex);
				} catch (IOException ex) {
					Log.e("FileNotFoudException",""+ex);
				}








			}else{
				Log.e("third File is found","###333## not  found");
			}
		}

		// Opens the mail form filled in from the tapped invoice. The subject uses CustomInvoiceNo
		// when CustomNoCheck is "true" and invoiceid otherwise; From is the user's stored email,
		// To the customer's email, and the mobile field the customer's mobile.
		emailonly.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();

				// Refreshes username from preferences before the form opens.
				loadSavedPreferences();

				final Dialog dialog = new Dialog(context);

				dialog.setContentView(R.layout.email_invoice);
				dialog.setTitle(R.string.Mail);
				final Button mail = (Button) dialog.findViewById(R.id.mail);
				Button cancel = (Button) dialog.findViewById(R.id.cancel);

				final EditText from = (EditText) dialog
						.findViewById(R.id.email_from);
				final EditText to = (EditText) dialog
						.findViewById(R.id.email_to);
				final EditText cc = (EditText) dialog
						.findViewById(R.id.email_CC);
				final EditText sub = (EditText) dialog
						.findViewById(R.id.email_subject);
				final EditText main = (EditText) dialog
						.findViewById(R.id.email_main);
				final EditText sms = (EditText) dialog.findViewById(R.id.Mobile_no);

				final CheckBox smscheck = (CheckBox) dialog.findViewById(R.id.smscheck);
				// A new form always starts with SMS off, matching its unticked box.
				check = "No";

				if(getcuscheck.equals("true")){
					sub.setText(getResources().getString(R.string.Invoice) + " " +getcusvalue);

				}else{
					sub.setText(getResources().getString(R.string.Invoice) + " " +invoiceid);

				}



				from.setText(emailid);
				to.setText(cEmail);
				sms.setText(CMobile);
				String text = "2131690684" + app.getUsermail();
				main.setText(R.string.mailinvoice);

				// Ticking the box turns SMS on with a toast; unticking turns it off and clears any
				// earlier block on sending.
				smscheck.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						if (smscheck.isChecked()) {
							Toast.makeText(getApplicationContext(), R.string.smsen,
									Toast.LENGTH_SHORT).show();

							check = "Yes";

						} else {
							check = "No";
							Toast.makeText(getApplicationContext(), R.string.smsdn,
									Toast.LENGTH_SHORT).show();
							strval = "yes";

						}
					}
				});
				mail.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// A ticked SMS box with a blank mobile number blocks sending and shows
						// validMobile; check is then kept at Yes.
						strval = "yes";
						if (check.equals("Yes")) {

							if (sms.getText().toString().trim().isEmpty()) {

								strval = "no";
							}
						}
						if (strval.equals("yes")) {

							// Borders are reset first, so only fields that fail this attempt are
							// shown red.
							from.setBackgroundResource(R.drawable.border_layout);
							to.setBackgroundResource(R.drawable.border_layout);
							sub.setBackgroundResource(R.drawable.border_layout);
							main.setBackgroundResource(R.drawable.border_layout);
							b = true;

							textfrom = from.getText().toString().trim();
							textto = to.getText().toString().trim();
							textcc = cc.getText().toString().trim();
							textsub = sub.getText().toString().trim();
							textmain = main.getText().toString().trim();
							mobno = sms.getText().toString().trim();
							// The To address is kept for the SMS text sent after a successful
							// mail.
							emailto = textto;

							// Fields are checked in order From, To, Subject, Message; the first
							// empty one turns red with a toast, and b stops the later checks, so
							// one field is flagged per tap. CC may be left empty.
							if (b) {
								if (textfrom.isEmpty()) {

									Toast.makeText(getApplicationContext(),
											R.string.validfield, Toast.LENGTH_SHORT)
											.show();
									from.setBackgroundResource(R.drawable.border_layout_red);
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textto.isEmpty()) {
									to.setBackgroundResource(R.drawable.border_layout_red);
									Toast.makeText(getApplicationContext(),
											R.string.validfield, Toast.LENGTH_SHORT)
											.show();
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textsub.isEmpty()) {

									Toast.makeText(getApplicationContext(),
											R.string.validfield, Toast.LENGTH_SHORT)
											.show();
									sub.setBackgroundResource(R.drawable.border_layout_red);
									b = false;
								} else {
									b = true;
								}
							}
							if (b) {
								if (textmain.isEmpty()) {

									Toast.makeText(getApplicationContext(),
											R.string.validfield, Toast.LENGTH_SHORT)
											.show();
									b = false;
									main.setBackgroundResource(R.drawable.border_layout_red);
								} else {
									b = true;
								}
							}

							if (b) {

								// The form closes only when sending starts, so an offline tap
								// leaves it open with its contents.
								if (isOnline()) {
									dialog.dismiss();
									customerDetails();

									QuoteMailTask task = new QuoteMailTask();
									task.execute(textfrom, textto, textcc,
											textsub, textmain);

									// The mail date is saved as today right after the task starts,
									// without waiting for the server reply.
									Boolean result = dataBaseHandler
											.UpdateSalesMailDate(quoteid, defDate);
									System.out.println("mail result :"+result);
								} else {
									if (isOnline() == false) {
										Toast.makeText(getApplicationContext(),
												R.string.Internetmsj,
												Toast.LENGTH_SHORT).show();
									}

								}
							}
						} else {
							Toast.makeText(getApplicationContext(),
									R.string.validMobile, Toast.LENGTH_SHORT)
									.show();
							check = "Yes";
						}
					}
				});

				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

				dialog.show();

			}
		});

		// Not attached for PA, whose layout has no payment button.
		if(!order.equals("PA")) {

			payment.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					dialogoption.dismiss();
					Intent i = new Intent(getBaseContext(), Addpayment.class);
					// Addpayment receives the balance, received and credit amounts worked out in
					// onItemClick, the customer's credit and the expense id list, so it can record
					// a payment against this quote.
					i.putExtra("expId",expId);
					i.putExtra("orderno",quoteid);
					System.out.println("paybalance :" + paybalance);
					i.putExtra("CMobile",CMobile);
					i.putExtra("balance",paybalance);
					i.putExtra("grandtotal",grandtotal);
					i.putExtra("payrecived",payrecived);
					i.putExtra("paycreditamt",paycreditamt);
					i.putExtra("currency",currencyValue);
					i.putExtra("CreditAmount", CreditAmount);
					i.putExtra("CustomerId", custId);
					i.putStringArrayListExtra("ExpennseArrayID",
							(ArrayList<String>) ExpennseArrayID);
					startActivity(i);

				}
			});
		}
		// Only closes the options dialog.
		cancelinvoice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();

			}
		});

		// Edit and clone both open Invoice_Detail through Task6; the third argument, "" here and
		// "clone" for clone, reaches it as clonevar.
		editonly.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				Task6 task = new Task6();
				task.execute(store, quoteid, "");

			}

		});

		// Same path as edit, with clone mode.
		cloneinv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogoption.dismiss();
				Task6 task = new Task6();
				task.execute(store, quoteid, "clone");

			}

		});

		dialogoption.show();
	}


    /**
     * For each product line of quoteid whose product has Inventory "true", writes stock + Qty
     * back, so stock 10 and Qty 3 become 13. Both go through Integer.parseInt, so a decimal
     * quantity such as 1.5 throws and ends the loop in the caller's catch. Invoicedeletetask calls
     * this right after deleting the quote.
     */
    public void addstock() {
        Log.e("addstock:", "addstock");
        Cursor QuoteProductsQty = dataBaseHandler.getQuoteProductsQty(quoteid);
        if (QuoteProductsQty.getCount() != 0) {
            for (int i = 0; i < QuoteProductsQty.getCount(); i++) {
                String Qty = QuoteProductsQty.getString(QuoteProductsQty.getColumnIndex("Qty"));
                String ProductID = QuoteProductsQty.getString(QuoteProductsQty.getColumnIndex("ProductID"));
                Cursor Product = dataBaseHandler.getProductValue(ProductID);
                if (Product.getCount() != 0) {
                    inventory = Product.getString(Product.getColumnIndex("Inventory"));
                    stock = Product.getString(Product.getColumnIndex("Stock"));
                    System.out.println("Qty abc:" + Qty);
                    System.out.println("stock abc:" + stock);
                    if (inventory.equals("true")) {
                        // Products without inventory tracking are skipped, so their stock field is
                        // never changed here.
                        newstock = String.valueOf(Integer.parseInt(stock) + Integer.parseInt(Qty));
                        System.out.println("newstock abc:" + newstock);
                        Boolean result1 = dataBaseHandler.UpdateProdList1(ProductID, newstock);
                        System.out.println("result1 :" + result1);
                    }

                }
                QuoteProductsQty.moveToNext();
            }
        }
    }



    /**
     * Builds finalproduct as one record per quote product, each field written as Key:value, fields
     * joined by $ and each record ended by |, for example
     * QuoteID:12$ProductCode:A1$...$VendorID:V3|. Line values come from getQuoteProductsValue and
     * catalogue details from getProductValue. When a product is not found, the catalogue fields
     * keep the previous line's values. No rows leave finalproduct empty.
     */
    public void productData() {
        finalproduct = "";
        Cursor QuoteProducts = dataBaseHandler.getQuoteProductsValue(quoteid);
        if (QuoteProducts.getCount() != 0) {
            for (int i = 0; i < QuoteProducts.getCount(); i++) {

                String ProductID = QuoteProducts.getString(QuoteProducts.getColumnIndex("ProductID"));
                Cursor Product = dataBaseHandler.getProductValue(ProductID);
                if (Product.getCount() != 0) {
                    pdescription = Product.getString(Product.getColumnIndex("Description"));
                    createdDate = Product.getString(Product.getColumnIndex("CreatedDate"));
                    modifiedDate = Product.getString(Product.getColumnIndex("ModifiedDate"));
                    stock = Product.getString(Product.getColumnIndex("Stock"));
                    actualProductPrice = Product.getString(Product.getColumnIndex("ProductPrice"));
                    inventory = Product.getString(Product.getColumnIndex("Inventory"));
                    prodSyncId = Product.getString(Product.getColumnIndex("ProdSyncId"));
                    VendorID = Product.getString(Product.getColumnIndex("VendorID"));
                    MeasureMent = Product.getString(Product.getColumnIndex("MeasureMent"));
                    // A null vendor is sent as empty text instead of the word null.
                    if (VendorID == null) {
                        VendorID = "";
                    }
                }
                System.out.println("productData prodId :" + ProductID);
                Cursor productImageDetail = dataBaseHandler.getProductImgValue(ProductID);
                if (productImageDetail.getCount() != 0) {
                    prodimage = productImageDetail.getString(productImageDetail.getColumnIndex("Images"));
                    Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                } else {
                    // When no image row exists prodimage is null, and string concatenation writes
                    // the text null into the record.
                    prodimage = null;
                }
                // The receiving side splits on | and $, so the key order here is the record layout
                // the server reads.
                String productList = "QuoteID:" + quoteid + "$ProductCode:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("ProductCode")) + "$ProductName:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("ProductName")) + "$ProductPrice:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("ProductPrice")) + "$CostPrice:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("CostPrice")) + "$Qty:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("Qty")) + "$QuoteProductID:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("QuoteProductID")) + "$ProductID:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("ProductID")) + "$Discount:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("Discount")) + "$IsDeleted:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("IsDeleted")) + "$Markup:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("Markup")) + "$QPSyncId:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("QPSyncId")) + "$Tax:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("Tax")) + "$PDescription:" + pdescription + "$CreatedDate:" + createdDate + "$ModifiedDate:" + modifiedDate + "$Stock:" + stock + "$AllowInventory:" + inventory + "$ProdSyncId:" + prodSyncId + "$ProductAmount:" + QuoteProducts.getString(QuoteProducts.getColumnIndex("TotatAmnt")) + "$ProductImagePath:" + prodimage + "$ActualProductPrice:" + actualProductPrice + "$MeasureMent:" + MeasureMent + "$VendorID:" + VendorID + "|";
                finalproduct = finalproduct + productList;
                Log.e("PQID IS ::: ", "UUU  " + QuoteProducts.getString(QuoteProducts.getColumnIndex("QPSyncId")));
                Log.e("finalProduct is:", "finalProduct::: " + finalproduct);
                QuoteProducts.moveToNext();
            }
        }
    }
    /**
     * Builds finalcustom as a SalesQuotesCustomFields array, one object per custom-field row
     * holding only its non-empty keys. A row whose eight values are all empty adds nothing.
     * finalcustom is rebuilt from the whole array after each row, so it ends with every kept row;
     * with no rows at all it stays empty text rather than an empty list.
     */
    public void customjson() {
        finalcustom = "";
        JSONArray ja = new JSONArray();
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor CustomFValue = dataBaseHandler.getCustomFValue(quoteid);
        if (CustomFValue.getCount() != 0) {
            for (int i = 0; i < CustomFValue.getCount(); i++) {

                JSONObject Orders = new JSONObject();
                try {

                    String field1 = CustomFValue.getString(CustomFValue.getColumnIndex("Field1"));
                    if (!field1.equals(""))
                        Orders.put("Field1", CustomFValue.getString(CustomFValue.getColumnIndex("Field1")));
                    String field2 = CustomFValue.getString(CustomFValue.getColumnIndex("Field2"));
                    if (!field2.equals(""))
                        Orders.put("Field2", CustomFValue.getString(CustomFValue.getColumnIndex("Field2")));
                    String field3 = CustomFValue.getString(CustomFValue.getColumnIndex("Field3"));
                    if (!field3.equals(""))
                        Orders.put("Field3", CustomFValue.getString(CustomFValue.getColumnIndex("Field3")));
                    String field4 = CustomFValue.getString(CustomFValue.getColumnIndex("Field4"));
                    if (!field4.equals(""))
                        Orders.put("Field4", CustomFValue.getString(CustomFValue.getColumnIndex("Field4")));

                    String field1value = CustomFValue.getString(CustomFValue.getColumnIndex("Field1Value"));
                    if (!field1value.equals(""))
                        Orders.put("Field1Value", CustomFValue.getString(CustomFValue.getColumnIndex("Field1Value")));
                    String field2value = CustomFValue.getString(CustomFValue.getColumnIndex("Field2Value"));
                    if (!field2value.equals(""))
                        Orders.put("Field2Value", CustomFValue.getString(CustomFValue.getColumnIndex("Field2Value")));
                    String field3value = CustomFValue.getString(CustomFValue.getColumnIndex("Field3Value"));
                    if (!field3value.equals(""))
                        Orders.put("Field3Value", CustomFValue.getString(CustomFValue.getColumnIndex("Field3Value")));
                    String field4value = CustomFValue.getString(CustomFValue.getColumnIndex("Field4Value"));
                    if (!field4value.equals(""))
                        Orders.put("Field4Value", CustomFValue.getString(CustomFValue.getColumnIndex("Field4Value")));


                        // Single & evaluates all eight comparisons; the result is the same as with
                        // &&, since each side has no side effects.
                        if ((field1.equals("")) & (field2.equals("")) & (field3.equals("")) &
                                (field4.equals("")) & (field1value.equals("")) &
                                (field2value.equals("")) & (field3value.equals("")) &
                                (field4value.equals(""))) {

                            JSONObject Invoice = new JSONObject();
                            Invoice.put("SalesQuotesCustomFields", ja);
                            finalcustom = Invoice.toString();
                            System.out.println("service and time");

                        } else   {

                            JSONObject Invoice = new JSONObject();
                            ja.put(Orders);
                            Invoice.put("SalesQuotesCustomFields", ja);
                            finalcustom = Invoice.toString();
                            System.out.println("service and time");

                        }
                    }
                    catch(JSONException e){
                        e.printStackTrace();
                    }
                // Moves to the next row even when building this one threw, so one bad row does not
                // stop the rest.
                CustomFValue.moveToNext();

            }
        }
    }

    /**
     * Builds finalservice as a Services array from the expense rows of quoteid; the wrapper is
     * always produced, even with no rows. Type T lines get notes such as "3 hrs @ 25" from Qty and
     * Amount; other types use the category as their notes.
     */
    public void serviceAndTimeData() {
        finalservice = "";
        JSONArray ja = new JSONArray();
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Cursor Expense = dataBaseHandler.getExpenseMasterValue(quoteid);
        if (Expense.getCount() != 0) {
            for (int i = 0; i < Expense.getCount(); i++) {

                JSONObject Orders = new JSONObject();
                try {

                    Orders.put("ExpenseID", Expense.getString(Expense.getColumnIndex("ExpenseID")));
                    Orders.put("StoreID", store);
                    Orders.put("Amount", Expense.getString(Expense.getColumnIndex("Amount")));
                    Orders.put("Category", Expense.getString(Expense.getColumnIndex("Category")));

                    // Type is read once here and also sent unchanged as the Type field below.
                    String type = Expense.getString(Expense.getColumnIndex("Type"));
                    if (type.equals("T"))
                        Orders.put("Notes", Expense.getString(Expense.getColumnIndex("Qty")) + " hrs @ " + Expense.getString(Expense.getColumnIndex("Amount")));
                    else
                        Orders.put("Notes", Expense.getString(Expense.getColumnIndex("Category")));

                    Orders.put("QuoteID", quoteid);
                    Orders.put("Type", Expense.getString(Expense.getColumnIndex("Type")));

                    Orders.put("ExpenseDate", Expense.getString(Expense.getColumnIndex("ExpenseDate")));
                    Orders.put("CreatedBy", Expense.getString(Expense.getColumnIndex("CreatedBy")));
                    Orders.put("CreatedDate", Expense.getString(Expense.getColumnIndex("CreatedDate")));
                    Orders.put("ModifiedDate", Expense.getString(Expense.getColumnIndex("ModifiedDate")));
                    Orders.put("Qty", Expense.getString(Expense.getColumnIndex("Qty")));
                    Orders.put("IsDeleted", Expense.getString(Expense.getColumnIndex("IsDeleted")));
                    Orders.put("ExpSyncId", Expense.getString(Expense.getColumnIndex("ExpSyncId")));

                    Orders.put("Tax", Expense.getString(Expense.getColumnIndex("Tax")));
                    // TotalAmount = Amount × Qty + Amount × Tax / 100, so tax is taken on one
                    // unit's amount: Amount 25, Qty 3 and Tax 10 give 75 + 2.5 = 77.5. A
                    // non-numeric value throws inside this inner try, so the row is still added,
                    // only without TotalAmount.
                    try {
                        float taxAmmount = 0.0f;
                        if (!Expense.getString(Expense.getColumnIndex("Tax")).equals("")) {
                            float value = Float.valueOf(Expense.getString(Expense.getColumnIndex("Amount")));
                            float percentage = Float.valueOf(Expense.getString(Expense.getColumnIndex("Tax")));
                            taxAmmount = (value * percentage) / 100;
                        }
                        float finalTotal = 0.0f;
                        finalTotal = Float.valueOf(Expense.getString(Expense.getColumnIndex("Amount"))) * Float.valueOf(Expense.getString(Expense.getColumnIndex("Qty")));
                        finalTotal = finalTotal + taxAmmount;

                        Orders.put("TotalAmount", finalTotal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Orders.put("Status", Expense.getString(Expense.getColumnIndex("Status")));
                    Orders.put("CustomerID", Expense.getString(Expense.getColumnIndex("CustomerID")));


                    ja.put(Orders);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Expense.moveToNext();

            }
        }
        // Wrapping the array in an object gives the server a single JSON value under a fixed key.
        JSONObject Invoice = new JSONObject();
        try {
            System.out.println(ja);
            Invoice.put("Services", ja);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalservice = Invoice.toString();
        System.out.println("service and time");

    }

    /**
     * Builds taxservice as a Taxes array from the quote row: up to three tax names and rates, each
     * empty rate sent as "0.00", and each Inclusive flag sent as "1" only for the text "true",
     * else "0".
     */
    public void taxData() {


        taxservice = "";
        JSONArray ja = new JSONArray();
        Cursor quotes = dataBaseHandler.getSalesQuotesValue(quoteid);
        if (quotes.getCount() != 0) {
            for (int i = 0; i < quotes.getCount(); i++) {

                JSONObject Orders = new JSONObject();
                try {
                    Orders.put("TaxName1", quotes.getString(quotes.getColumnIndex("TaxName")));
                    // Rates are sent as stored; only an empty one is replaced.
                    String sTax = quotes.getString(quotes.getColumnIndex("SalesTax"));
                    if (sTax.isEmpty())
                        Orders.put("Tax1", "0.00");
                    else
                        Orders.put("Tax1",sTax);

                    // Any value other than the exact text true, including True, counts as not
                    // inclusive.
                    if (quotes.getString(quotes.getColumnIndex("Inclusive")).equals("true"))
                        Orders.put("Inclusive", "1");
                    else
                        Orders.put("Inclusive", "0");

                    Orders.put("TaxName2", quotes.getString(quotes.getColumnIndex("TaxName2")));
                    String tax2 = quotes.getString(quotes.getColumnIndex("Tax2"));
                    if(tax2.isEmpty())
                        Orders.put("Tax2", "0.00");
                    else
                        Orders.put("Tax2", tax2);

                    if (quotes.getString(quotes.getColumnIndex("Inclusive2")).equals("true"))
                        Orders.put("Inclusive2", "1");
                    else
                        Orders.put("Inclusive2", "0");

                    Orders.put("TaxName3", quotes.getString(quotes.getColumnIndex("TaxName3")));
                    String tax3 = quotes.getString(quotes.getColumnIndex("Tax3"));
                    if(tax3.isEmpty())
                        Orders.put("Tax3", "0.00");
                    else
                        Orders.put("Tax3",tax3 );
                    if (quotes.getString(quotes.getColumnIndex("Inclusive3")).equals("true"))
                        Orders.put("Inclusive3", "1");
                    else
                        Orders.put("Inclusive3", "0");

                    Orders.put("TaxType", quotes.getString(quotes.getColumnIndex("TaxType")));

                    ja.put(Orders);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                quotes.moveToNext();

            }
        }
        JSONObject Invoice = new JSONObject();
        try {
            System.out.println(ja);
            Invoice.put("Taxes", ja);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = Invoice.toString();

    }
    /**
     * Sends the message through SmsManager with sent and delivered broadcasts. Two receivers are
     * registered on every call, each showing a toast for the result code. The sent text is the
     * invoicemail string, a space, and emailto, the address entered in the mail dialog.
     */
    private void sendSMS(String phoneNumber, String message) {
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);
        String msg = getResources().getString(R.string.invoicemail);
        msg += " " + emailto;
        // Both PendingIntents use request code 0 and actions taken from string resources; the
        // receivers below filter on the same strings, so results reach them.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
                new Intent(DELIVERED), 0);

        //---when the SMS has been sent---
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getBaseContext(), R.string.smssent, Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(getBaseContext(), R.string.genericfailure,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(getBaseContext(), R.string.noservice,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(getBaseContext(), R.string.nullpdu,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(getBaseContext(), R.string.radiooff,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(SENT));

        //---when the SMS has been delivered---
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getBaseContext(), R.string.smsdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getBaseContext(), R.string.smsnotdelivered,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        // Uses the default SMS subscription; results arrive later through the two receivers.
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, msg, sentPI, deliveredPI);
    }

    //sets the start date label to tomorrow
    private void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Calendar now = Calendar.getInstance();
        Calendar toBeEdited = (Calendar) now.clone();
        toBeEdited.add(Calendar.DATE, 1);

        strdate.setText(sdf.format(toBeEdited.getTime()));
    }
    //sets the end date label to the current date plus two days
    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Calendar now = Calendar.getInstance();
        Calendar toBeEdited = (Calendar) now.clone();
        toBeEdited.add(Calendar.DATE, 2);

        enddate.setText(sdf.format(toBeEdited.getTime()));
    }

    //sets the start date label from myCalendar
    private void updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        strdate.setText(sdf.format(myCalendar.getTime()));
    }
    //sets the end date label from myCalendar1
    private void updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    /**
     * username falls back to the text user when nothing is stored.
     */
    private void loadSavedPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String name = preferences.getString("user", "user");
        username = name;
    }




    /**
     * Builds paymentxml as a Payments array from getSOPaymentsValue2. Payment methods are matched,
     * trimmed and ignoring case, against the current language's strings: cheque or Bank Cheque 1,
     * cod 2, cash 3, creditcard 4, paypal 5, onlinebanktransfer 6, CreditAmount 10. Any other
     * method leaves PaymentMethod out of that object.
     */
    public void paymentData() {
        paymentxml = "";
        JSONArray JsonArray = new JSONArray();
        Cursor salespaymentcursor = dataBaseHandler.getSOPaymentsValue2(quoteid);
        if (salespaymentcursor.getCount() != 0) {
            for (int i = 0; i < salespaymentcursor.getCount(); i++) {
                JSONObject jsonkey1 = new JSONObject();
                try {
                    jsonkey1.put("OrderPaymentID", salespaymentcursor.getString(salespaymentcursor.getColumnIndex("OrderPaymentID")));
                    jsonkey1.put("PaymentAmount", salespaymentcursor.getString(salespaymentcursor.getColumnIndex("PaymentAmount")));
                    String payment_method = salespaymentcursor.getString(salespaymentcursor.getColumnIndex("PaymentMethod"));
                    // Matching uses resource strings, so a method saved under one language matches
                    // here only when that language is active, except Bank Cheque and CreditAmount,
                    // which are fixed text.
                    if (payment_method.trim().equalsIgnoreCase(getResources().getString(R.string.cheque)) || payment_method.trim().equalsIgnoreCase(("Bank Cheque"))) {
                        jsonkey1.put("PaymentMethod", "1");
                    } else if (payment_method.trim().equalsIgnoreCase(getResources().getString(R.string.cod))) {
                        jsonkey1.put("PaymentMethod", "2");
                    } else if (payment_method.trim().equalsIgnoreCase(getResources().getString(R.string.cash))) {
                        jsonkey1.put("PaymentMethod", "3");
                    } else if (payment_method.trim().equalsIgnoreCase(getResources().getString(R.string.creditcard))) {
                        jsonkey1.put("PaymentMethod", "4");
                    } else if (payment_method.trim().equalsIgnoreCase(getResources().getString(R.string.paypal))) {
                        jsonkey1.put("PaymentMethod", "5");
                    } else if (payment_method.trim().equalsIgnoreCase(getResources().getString(R.string.onlinebanktransfer))) {
                        jsonkey1.put("PaymentMethod", "6");
                    } else if (payment_method.trim().equalsIgnoreCase("CreditAmount")) {
                        jsonkey1.put("PaymentMethod", "10");
                    }

                    jsonkey1.put("PaymentDate", salespaymentcursor.getString(salespaymentcursor.getColumnIndex("PaymentDate")));
                    jsonkey1.put("Notes", salespaymentcursor.getString(salespaymentcursor.getColumnIndex("Notes")));
                    jsonkey1.put("CreatedDate", salespaymentcursor.getString(salespaymentcursor.getColumnIndex("CreatedDate")));
                    // The stored flag is text; only "true" is sent as "1", anything else as "0".
                    String isDeleted = salespaymentcursor.getString(salespaymentcursor.getColumnIndex("IsDeleted"));
                    if (isDeleted.equals("true")) {
                        jsonkey1.put("IsDeleted", "1");
                    } else {
                        jsonkey1.put("IsDeleted", "0");
                    }
                    Log.e("value is:::::", "::::" + isDeleted);
                    jsonkey1.put("SOPSyncId", salespaymentcursor.getString(salespaymentcursor.getColumnIndex("SOPSyncId")));
                    JsonArray.put(jsonkey1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                salespaymentcursor.moveToNext();
            }
        }
        JSONObject orderdata = new JSONObject();
        try {
            System.out.println(JsonArray);
            orderdata.put("Payments", JsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml = orderdata.toString();
        System.out.println("Payment Data");
    }

    /**
     * Builds the message on the calling thread and hands it to SendMailTask, which sends it off
     * the main thread; address, messaging and encoding errors are only printed.
     */
    private void sendMail(String email, String subject, String messageBody) {
        Session session = createSessionObject();
        Message message;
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
     * Every message gets the same sender and CC; the recipient's own address doubles as its
     * display name.
     */
    private Message createMessage(String email, String subject, String messageBody, Session session)
            throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@quotes.example", "BahaQuote"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("cc@mailer.example", "cc@mailer.example"));
        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    /**
     * SMTP session with authentication and STARTTLS enabled. Host, port and user come from system
     * properties with built-in defaults, and the password from passwordmail.
     */
    private Session createSessionObject() {
        Properties properties = new Properties();
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtpout.secureserver.net"));
        properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
        return Session.getInstance(properties, new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(System.getProperty("mail.smtp.user", "info@quotes.example"), passwordmail);
            }
        });
    }

    /**
     * Case-insensitive match over the whole string: word characters, dots and dashes, an @, one or
     * more labels each followed by a dot, then two to four letters. An address ending in a
     * six-letter part fails, and so does one with no dot after the @.
     */
    public static boolean isValid(String email) {
        CharSequence inputStr = email;
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the messaging app through ACTION_VIEW with a fixed number and body as extras; if no
     * app can handle the intent, a toast reports the failure.
     */
    protected void sendSMS() {
        Log.i("Send SMS", "");
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", new String("12345"));
        smsIntent.putExtra("sms_body", "Thank you ");
        try {
            startActivity(smsIntent);
            Log.i("Finished sending SMS...", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reports a sync error by mail: the body carries the store id, user id, user email and the
     * error text, and sendMail sends it. The PDF and mail tasks call this from their error paths.
     */
    public void mMail(String logdet) {
        eid = "support@mailer.example";
        String[] recieverName = {eid, "info@quotes.example"};
        eSubject = "BahaQuote";
        eMesage = "Sync Problem  from Store-ID: " + store + ", and User-ID : " + userid
                + "\nUser email-id. is " + emailid
                + "\nProblem on sync  : " + logdet + "\n"
                + "BahaQuote Regards,\nBahaQuote Team\nwww.quotes.example\n";
        sendMail(eid, eSubject, eMesage);
    }

    /**
     * Reads key_name5 from the MyLang preferences and applies it as the resource locale; when none
     * is saved, Locale("en_us") is used. lang keeps the raw value, which the network tasks use to
     * pick an endpoint.
     */
    public void setlang() {
        SharedPreferences myPrefs = this.getApplicationContext().getSharedPreferences("MyLang", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        lang = myPrefs.getString("key_name5", null);
        if (lang != null) {
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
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
     * Sends one prepared message on a background thread; only messages[0] is sent, and failures
     * are printed.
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
     * Shows the grand total, the amount received (payments plus credit, 40 + 10 = 50.0), the
     * balance, and a refund of that whole received amount. finalcredit = the customer's stored
     * credit + received, so 5 + 50 gives 55.0; an empty stored credit counts as 0.
     */
    public void managerefund() {
        final Dialog dialogoption = new Dialog(this);
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.dialog_refund);
        final TextView gtotal = (TextView) dialogoption.findViewById(R.id.gtotal);
        final TextView totalrec = (TextView) dialogoption.findViewById(R.id.totrec);
        final TextView totalbal = (TextView) dialogoption.findViewById(R.id.totbal);
        TextView refundamt = (TextView) dialogoption.findViewById(R.id.refundamount);
        Button refund = (Button) dialogoption.findViewById(R.id.btn_refund);
        Button exit = (Button) dialogoption.findViewById(R.id.btn_exit);
        try {
            gtotal.setText(grandtotal);
            // Both inputs are text set by onItemClick; non-numeric text throws here and the catch
            // still shows the dialog with whatever was filled in.
            float tot = Float.parseFloat(payrecived) + Float.parseFloat(paycreditamt);
            totalrecvalue = String.valueOf(tot);
            totalrec.setText(totalrecvalue);
            totalbal.setText(paybalance);
            refundamt.setText(totalrecvalue);
            // The customer's current credit balance is the base that the refund is added to.
            Cursor customertcursor = dataBaseHandler.getCusidbyCredit(custId);
            int count = customertcursor.getCount();
            String cretedit = "0.00";
            float oldcredit = 0;
            if (count != 0) {
                cretedit = customertcursor.getString(customertcursor.getColumnIndex("CreditAmount"));
                if (cretedit.isEmpty()) {
                    cretedit = "0.00";
                } else {
                    oldcredit = Float.parseFloat(cretedit.toString());
                }
            }
            float newcredit = oldcredit + tot;
            finalcredit = String.valueOf(newcredit);
            String quotesvalue = "0.00";
            // getdebited is set only when the quote row is found; an empty DebitAmount counts as
            // "0.00".
            Cursor salesquotescursor = dataBaseHandler.getDebitAmountSalesquotes(quoteid);
            if (salesquotescursor.getCount() != 0) {
                for (int j = 0; j < salesquotescursor.getCount(); j++) {
                    quotesvalue = salesquotescursor.getString(salesquotescursor.getColumnIndex("DebitAmount"));

                }
                if (quotesvalue.isEmpty()) {
                    getdebited = "0.00";
                } else {
                    getdebited = quotesvalue;
                }
            }
            // On confirm: stores finalcredit on the customer, updates the order's payments,
            // inserts a credit row for the refunded amount dated today, and returns the quote to
            // status UP. The list then refreshes.
            refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dataBaseHandler.UpdateCustomerCredit(custId, finalcredit).booleanValue();
                        dataBaseHandler.UpdateSalesOrderPayment(quoteid).booleanValue();
                        Long
                                refundid = dataBaseHandler.insertCreditTable(custId, quoteid, totalrecvalue, "0.0", userid,
                                defDate, "", finalcredit, "N", "O", "", store);
                        // When credit was used on this quote (paycreditamt other than the text
                        // "0.00"), the quote's debit is reduced by it: debit 30 and credit 10
                        // leave 20.0. Otherwise only the status changes.
                        if (!(paycreditamt.equals("0.00"))) {
                            newdebit = Float.parseFloat(getdebited) - Float.parseFloat(paycreditamt);
                            String newdebited = String.valueOf(newdebit);
                            boolean cstatusupdate = dataBaseHandler.UpdateSalesDebitAmountStatus(quoteid, newdebited, "UP").booleanValue();
                        } else {
                            dataBaseHandler.UpdateSalesOrder2(quoteid, "UP").booleanValue();
                        }
                        dialogoption.dismiss();
                        Toast.makeText(getApplicationContext(), "Amount Refund Successfully", Toast.LENGTH_SHORT).show();
                        onResume();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            exit.setOnClickListener(new View.OnClickListener() {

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

    /**
     * Double taps from the swipe detector are ignored.
     */
    public void onDoubleTap() {
    }

    /**
     * Multi-choice sort list from R.array.choices. The first checked item among the first three
     * sets the sort, refreshes at once and closes the dialog, so only one sort ever applies.
     */
    public void alertMultipleChoiceItems() {
        mSelectedItems = new ArrayList();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Set the dialog title
        builder.setTitle(getString(R.string.sort))
                // Specify the list array, the items to be selected by default (null for none),
                // and the listener through which to receive callbacks when items are selected
                .setMultiChoiceItems(R.array.choices, null,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which,
                                                boolean isChecked) {
                                if (isChecked) {
                                    if (which == 0) {
                                        filter = "choice";
                                        passData = "CusName";
                                        onResume();
                                        dialog.dismiss();
                                    }else if (which == 1){
                                        filter = "choice";
                                        passData = "CreateDate";
                                        onResume();
                                        dialog.dismiss();
                                    } else if (which == 2){
                                        filter = "choice";
                                        passData = "DueDate";
                                        onResume();
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });

        // Create the alert dialog and show it
        builder.create().show();

    }

    /**
     * Asks for a from and a to amount; when both are filled it sets the Amount sort, stores the
     * two amounts and refreshes. An empty field gets its own toast and nothing else changes.
     */
    private void exportQuoteCSV() {
        final Dialog dialogoption = new Dialog(context);
        dialogoption.setContentView(R.layout.dialog_sort_amount);
        dialogoption.setTitle("Export Invoices");
        Button sortingcall = (Button) dialogoption.findViewById(R.id.amountsearch);
        final EditText fromanount = (EditText) dialogoption.findViewById(R.id.amount1);
        final EditText tosortamount = (EditText) dialogoption.findViewById(R.id.amount2);
        sortingcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                try {
                    // The dialog is dismissed before validation, so a missing amount means
                    // reopening it.
                    if (fromanount.getText().length() == 0 || tosortamount.getText().length() == 0) {
                        if (fromanount.getText().length() == 0) {
                            Toast.makeText(Invoice_List.this, "Please Enter From Amount", Toast.LENGTH_LONG).show();
                        }
                        if (tosortamount.getText().length() == 0) {
                            Toast.makeText(Invoice_List.this, "Please Enter From To", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        filter = "choice";
                        passData = "Amount";
                        fromSortAnount = fromanount.getText().toString();
                        toSortAmount = tosortamount.getText().toString();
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
     * Position 0 sorts by customer name, 1 by create date and 2 by due date; each sets filter to
     * choice and refreshes. The sort applies to both the list and onItemClick's lookup.
     */
    public void ShowAlertDialogWithListview()
    {
        List<String> ReportsList = new ArrayList<>();
        ReportsList.add(getString(R.string.customername));
        ReportsList.add(getString(R.string.currentdateone));
        ReportsList.add(getString(R.string.dueDate));
        final CharSequence[] Report= ReportsList.toArray(new String[ReportsList.size()]);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.sort));
        builder.setItems(Report, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String selectedPositionName = Report[item].toString();
                switch (item) {
                    case 0:
                        filter = "choice";
                        passData = "CusName";
                        onResume();
                        dialog.dismiss();
                        break;
                    case 1:
                        filter = "choice";
                        passData = "CreateDate";
                        onResume();
                        dialog.dismiss();
                        break;
                    case 2:
                        filter = "choice";
                        passData = "DueDate";
                        onResume();
                        dialog.dismiss();
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * The toolbar's home arrow closes this screen, unlike the back key, which restarts
     * SlidemenuActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning false leaves list touches to the list's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    /**
     * Posts the EMAIL action to the default invoice endpoint whatever the language, with the same
     * invoice payload as QuoteMailTask but without the custom number and debit fields. On failure
     * it only cancels; a reply is handled the same way as in QuoteMailTask.
     */
    class QuoteMailTaskmul extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // A new client per run; the invoice data comes entirely from fields set by onItemClick
            // and customerDetails.
            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getInvoicedetail());

            try {
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                pairs.add(new BasicNameValuePair("Action", "EMAIL"));
                pairs.add(new BasicNameValuePair("QuoteID", quoteid));
                pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("UserID", userid));
                pairs.add(new BasicNameValuePair("Subject", subject));
                pairs.add(new BasicNameValuePair("Stage", stage));
                pairs.add(new BasicNameValuePair("StoreName", storeNm));
                pairs.add(new BasicNameValuePair("StoreEmail", emailId));
                pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                pairs.add(new BasicNameValuePair("WebURL", Url));
                pairs.add(new BasicNameValuePair("StoreAddress", street));
                pairs.add(new BasicNameValuePair("StoreState", state));
                pairs.add(new BasicNameValuePair("StoreCity", city));
                pairs.add(new BasicNameValuePair("StoreCountry", country));
                pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                pairs.add(new BasicNameValuePair("CustId", custId));
                pairs.add(new BasicNameValuePair("CustName", companyName));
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
                pairs.add(new BasicNameValuePair("Terms", term));
                pairs.add(new BasicNameValuePair("Description", discription));
                pairs.add(new BasicNameValuePair("SubTotal", csubtotal));
                pairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                pairs.add(new BasicNameValuePair("Discount", discountmain));
                pairs.add(new BasicNameValuePair("DiscountAmount", disAmount));
                pairs.add(new BasicNameValuePair("DiscountType", disType));
                pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                pairs.add(new BasicNameValuePair("Balanced", paybalance));
                pairs.add(new BasicNameValuePair("Received", payrecived));
                pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                pairs.add(new BasicNameValuePair("CreateDate", createDate));
                pairs.add(new BasicNameValuePair("Gateway",gateway));
                pairs.add(new BasicNameValuePair("DueDate", dueDate));
                pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                pairs.add(new BasicNameValuePair("PaymentTerms", discription));
                pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                pairs.add(new BasicNameValuePair("PONumber", ponumber));
                pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));

                pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML", finalimg));

                // params must be from, to, cc, subject and message in that order, as the mail
                // button passes them.
                pairs.add(new BasicNameValuePair("TO", params[1]));
                pairs.add(new BasicNameValuePair("FROM", params[0]));
                pairs.add(new BasicNameValuePair("CC", params[2]));
                pairs.add(new BasicNameValuePair("MSUBJECT", params[3]));
                pairs.add(new BasicNameValuePair("NOTES", params[4]));

                // Attachment strings and names come from onItemClick; empty strings are sent when
                // an invoice has no files.
                pairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                pairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                pairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                pairs.add(new BasicNameValuePair("FileName1", firstFileName));
                pairs.add(new BasicNameValuePair("FileName2", secondFileName));
                pairs.add(new BasicNameValuePair("FileName3", thirdFileName));
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));


                System.out.print("Pairs Print " + pairs);
                Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + pairs);
                httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
                proDialog.dismiss();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                // cancel(true) makes AsyncTask skip onPostExecute, so after an error no reply
                // parsing or success toast happens.
                cancel(true);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            return result;

        }

        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * Clears the payload strings first, so another send needs a fresh tap to rebuild them. A
         * 200 reply carries arrays whose entries pair local ids with server sync ids, each written
         * back with status I. A missing array throws JSONException, which skips the remaining
         * arrays and the success toast.
         */
        protected void onPostExecute(String result1) {
            proDialog.dismiss();
            System.out.println("on post" + result1);
            try {
                finalimg = "";
                finalproduct = "";
                 paymentxml = "";
                 finalservice = "";
                 taxservice = "";

                JSONObject jsonRootObject = new JSONObject(result1);
                String success12 = jsonRootObject.getString("success");
                System.out.println(success12);
                Boolean upResult;
                // SettingReturn entries carry a new expiry date for this store's settings row.
                if (success12.equals("200")) {

                    System.out.println("yes");
                        JSONArray jsonArrayData = jsonRootObject.getJSONArray("SettingReturn");
                    int sizeData1 = jsonArrayData.length();
                    for (int i = 0; i < sizeData1; i++) {
                        JSONObject rssObjData = jsonArrayData.getJSONObject(i);
                        String expDate = rssObjData.getString("ExpDate");

                        Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, expDate);

                        System.out.println("updateExpdate :" + updateExpdate);

                    }}

                if (success12.equals("200")) {

                    System.out.println("yes");
                    JSONArray jsonArrayData = jsonRootObject
                            .getJSONArray("CustomerReturn");
                    int sizeData1 = jsonArrayData.length();
                    for (int i = 0; i < sizeData1; i++) {
                        JSONObject rssObjData = jsonArrayData.getJSONObject(i);
                        String custId = rssObjData.getString("CustID");
                        String custsyncId = rssObjData.getString("CustSyncID");

                        upResult = dataBaseHandler.UpdateCustSyncStatus(store,
                                custsyncId, "I", custId);

                        System.out.println("Email cust upResult :" + upResult);

                    }
                }

                if (success12.equals("200")) {

                    System.out.println("yes");
                    JSONArray jsonArrayData = jsonRootObject
                            .getJSONArray("ProductReturn");
                    int sizeData1 = jsonArrayData.length();
                    for (int i = 0; i < sizeData1; i++) {
                        JSONObject rssObjData = jsonArrayData.getJSONObject(i);
                        String prodId = rssObjData.getString("ProductID");
                        String prodsyncId = rssObjData.getString("ProdSyncID");

                        upResult = dataBaseHandler.UpdateProdSyncStatus(store,
                                prodsyncId, "I", prodId);

                        System.out.println("Email Prod upResult :" + upResult);

                    }
                }
                if (success12.equals("200")) {

                    System.out.println("yes");
                    JSONArray jsonArrayData = jsonRootObject
                            .getJSONArray("SalesQuoteReturn");
                    int sizeData1 = jsonArrayData.length();
                    for (int i = 0; i < sizeData1; i++) {
                        JSONObject rssObjData = jsonArrayData.getJSONObject(i);
                        String quoteId = rssObjData.getString("QuoteID");
                        String sqsyncId = rssObjData.getString("SQSyncID");

                        upResult = dataBaseHandler.UpdateSQSyncStatus(store,
                                sqsyncId, "I", quoteId);

                        System.out.println("Email Salesquotes upResult :" + upResult);

                    }
                }
                if (success12.equals("200")) {

                    System.out.println("yes");
                    JSONArray jsonArrayData = jsonRootObject
                            .getJSONArray("QuoteProductReturn");
                    int sizeData1 = jsonArrayData.length();
                    for (int i = 0; i < sizeData1; i++) {
                        JSONObject rssObjData = jsonArrayData.getJSONObject(i);
                        String quoteProdId = rssObjData.getString("QuoteProductID");
                        String qpsyncId = rssObjData.getString("QPSyncID");

                        upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(
                                qpsyncId, "I", quoteProdId);

                        System.out.println("Email QuoteProducts upResult :" + upResult);

                    }
                }

                if (success12.equals("200")) {

                    System.out.println("yes");
                    JSONArray jsonArrayData = jsonRootObject
                            .getJSONArray("ExpenseReturn");
                    int sizeData1 = jsonArrayData.length();
                    for (int i = 0; i < sizeData1; i++) {
                        JSONObject expenseObj = jsonArrayData.getJSONObject(i);
                        String expenseID = expenseObj.getString("ExpenseID");
                        String expSyncID = expenseObj.getString("ExpenseSyncID");

                        upResult = dataBaseHandler.UpdateExpSyncStatus(store,
                                expSyncID, "I", expenseID);

                        System.out.println("Email Expensemaster upResult :" + upResult);

                    }
                }
                if (success12.equals("200")) {

                    System.out.println("yes");
                    JSONArray jsonArrayData = jsonRootObject
                            .getJSONArray("PaymentReturn");
                    int sizeData1 = jsonArrayData.length();
                    for (int i = 0; i < sizeData1; i++) {
                        JSONObject rssObjData = jsonArrayData.getJSONObject(i);
                        String soProdId = rssObjData.getString("OrderPaymentID");
                        String splsyncId = rssObjData.getString("SOPSyncId");

                        upResult = dataBaseHandler.UpdatePaymentSyncStatus(store,
                                splsyncId, "I", soProdId);

                        System.out.println("Email SalesOrderPayments upResult :" + upResult);

                    }
                }


                // After the sync updates, success shows a toast and, when SMS was ticked, texts
                // the customer's mobile.
                if (success12.equals("200")) {
                    System.out.println("yes");


                    Toast.makeText(getBaseContext(), R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();

                    String msg=getResources().getString(R.string.invoicemail)+" "+app.getUsermail();
                    if (check.equals("Yes")){
                        sendSMS(mobno,msg);
                    }

                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

        }
    }


	/**
	 * Gathers the tapped quote's lines for Invoice_Detail. doInBackground only stores the mode
	 * argument; all queries run in onPostExecute on the main thread.
	 */
	class Task6 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.InvoiceDetails);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// params[2] is "" for edit and "clone" for clone; it reaches Invoice_Detail as
			// clonevar.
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
			Cursor cur;
			try {
				// Lists are rebuilt as parallel arrays: product lines first, then expense lines,
				// so index i refers to the same line in each, and prono marks where products end.
				// QuoteProductid receives the ProductCode for products and the type word for
				// expense lines.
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
				// Snapshot of product ids and quantities as saved, passed separately from the
				// editable lists.
				Cursor qtycur = dataBaseHandler.getQuoteProductsQty(quoteid);
				int count = qtycur.getCount();
				if (count != 0) {
					for (int i = 0; i < qtycur.getCount(); i++) {
						Productidnew.add(qtycur.getString(qtycur
								.getColumnIndex("ProductID")));
						Productqtynew.add(qtycur.getString(qtycur
								.getColumnIndex("Qty")));
						qtycur.moveToNext();
					}
				}

				// Product lines always get an empty note; PnEId holds the QuoteProductID here and
				// the ExpenseID for expense lines.
				cur = dataBaseHandler.getQuoteProductsValue(quoteid);
				if (cur.getCount() != 0) {
					for (int i = 0; i < cur.getCount(); i++) {
						Productprice.add(cur.getString(cur
								.getColumnIndex("ProductPrice")));
						PnEId.add(cur.getString(cur
								.getColumnIndex("QuoteProductID")));
						Productcode.add(cur.getString(cur
								.getColumnIndex("ProductCode")));
						QuoteProductid.add(cur.getString(cur
								.getColumnIndex("ProductCode")));
						Productid.add(cur.getString(cur
								.getColumnIndex("ProductID")));
						Productname.add(cur.getString(cur
								.getColumnIndex("ProductName")));
						Productnote.add("");
						Productqty.add(cur.getString(cur
								.getColumnIndex("Qty")));
						Producttax.add(cur.getString(cur
								.getColumnIndex("Tax")));
						Productgrandtotal.add(cur.getString(cur
								.getColumnIndex("TotatAmnt")));
						cur.moveToNext();
					}
					prono = cur.getCount();
				}

				// Expense rows follow the products in every list, matching the order used for
				// display.
				Cursor cur1 = dataBaseHandler.getExpenseMasterValue(quoteid);

				if (cur1.getCount() != 0) {
					for (int i = 0; i < cur1.getCount(); i++) {
						String type = cur1.getString(cur1
								.getColumnIndex("Type"));
						// S, T and E lines get Service, Time or Expense as their code, id and
						// QuoteProductid; only E lines carry their stored notes, the others an
						// empty note.
						if (type.equals("S")) {
							Productcode.add("Service");
							QuoteProductid.add("Service");
							Productid.add("Service");
							Productnote.add("");
						} else if (type.equals("T")) {
							Productcode.add("Time");
							QuoteProductid.add("Time");
							Productid.add("Time");
							Productnote.add("");
						} else if (type.equals("E")) {
							Productcode.add("Expense");
							QuoteProductid.add("Expense");
							Productid.add("Expense");
							Productnote.add(
												cur1.getString(cur1.getColumnIndex("Notes")));
									}
						PnEId.add(cur1.getString(cur1
										.getColumnIndex("ExpenseID")));
						Productprice.add(cur1.getString(cur1
								.getColumnIndex("Amount")));
						Productname.add(cur1.getString(cur1
								.getColumnIndex("Category")));
						Productqty.add(cur1.getString(cur1
								.getColumnIndex("Qty")));
						Producttax.add(cur1.getString(cur1
								.getColumnIndex("Tax")));

						// Same total as serviceAndTimeData: Amount 25, Qty 3 and Tax 10 give 75 +
						// 2.5 = 77.5. A parse failure leaves this line without a grand total
						// entry.
						try {
							float gt1;
							float tt;
							if (!cur1.getString(cur1
									.getColumnIndex("Tax")).equals(""))
							{
								tt = ((Float.valueOf(cur1.getString(cur1.getColumnIndex("Amount"))) * (Float.valueOf(cur1.getString(cur1.getColumnIndex("Tax"))))) / 100);
							}
							else
							{
								tt = 0;
							}
							gt1 = ((Float.valueOf(cur1.getString(cur1.getColumnIndex("Amount"))) * (Float.valueOf(cur1.getString(cur1.getColumnIndex("Qty")))))) + tt;
							Productgrandtotal.add(String.valueOf(gt1));
						} catch (Exception e) {
							e.printStackTrace();
						}
						cur1.moveToNext();
					}
				}

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
			// The detail screen is opened even if building the lists failed, with whatever the
			// lists and fields then hold.
			Intent invIntent = new Intent(getBaseContext(),
					Invoice_Detail.class);
			invIntent.putExtra("company", companyname);
			invIntent.putStringArrayListExtra("Productname",
					(ArrayList<String>) Productname);
			invIntent.putStringArrayListExtra("Productnote",
					(ArrayList<String>) Productnote);
			invIntent.putStringArrayListExtra("Productcode",
					(ArrayList<String>) Productcode);
			invIntent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
			invIntent.putStringArrayListExtra("Productqty",
					(ArrayList<String>) Productqty);
			invIntent.putStringArrayListExtra("Producttax",
					(ArrayList<String>) Producttax);
			invIntent.putStringArrayListExtra("Productprice",
					(ArrayList<String>) Productprice);
			invIntent.putStringArrayListExtra("Productgrandtotal",
					(ArrayList<String>) Productgrandtotal);
			invIntent.putStringArrayListExtra("QuoteProductid",
					(ArrayList<String>) QuoteProductid);
			invIntent.putStringArrayListExtra("Productid",
					(ArrayList<String>) Productid);

			invIntent.putStringArrayListExtra("Productidnew",
					(ArrayList<String>) Productidnew);
			invIntent.putStringArrayListExtra("Productqtynew",
					(ArrayList<String>) Productqtynew);

			// Invoice_Detail reads clonevar to tell a clone from an edit.
			invIntent.putExtra("clonevar", paramvar);

			invIntent.putExtra("cname", cname);
			invIntent.putExtra("cmail", cEmail);
			invIntent.putExtra("czipcode", czipcode);
			invIntent.putExtra("cadd", cadd);
			invIntent.putExtra("cadd2", cadd2);
			invIntent.putExtra("cphone", cphone);
			invIntent.putExtra("csub", subject);
			invIntent.putExtra("cquotestage", stage);
			invIntent.putExtra("cquoteterms", term);
			invIntent.putExtra("cexpirydate", cexpirydate);
			invIntent.putExtra("cproductcode", cproductcode);
			invIntent.putExtra("cproductname", cproductname);
			invIntent.putExtra("csubtotal", csubtotal);
			invIntent.putExtra("cshiptotal", shiptotal);
			invIntent.putExtra("ctaxper", ctaxper);
			invIntent.putExtra("ctaxtotal", ctaxtotal);
			invIntent.putExtra("cgranttotal", grandtotal);
			invIntent.putExtra("cdiscount", discountmain);
			invIntent.putExtra("quoteid", quoteid);
			invIntent.putExtra("quote", quoteid);
			invIntent.putExtra("invoiceid", invoiceid);
			System.out.println("Invoice_List custId :"+custId);

			invIntent.putExtra("cdate", salesOrderDate);
			invIntent.putExtra("paybalance", paybalance);
			invIntent.putExtra("cusid", custId);
			invIntent.putExtra("ponumber", ponumber);
			invIntent.putExtra("balance", paybalance);
			invIntent.putExtra("recived", payrecived);
			invIntent.putExtra("order", orderNo);
			invIntent.putExtra("cdiscription", discription);
			invIntent.putExtra("prono", String.valueOf(prono));
			invIntent.putExtra("dueDate", dueDate);
			invIntent.putExtra("isPaymentGatwaySelected", gateway);
			invIntent.putExtra("currencyValue", currencyValue);
			invIntent.putExtra("createBy", createBy);
			invIntent.putExtra("taxname", taxname);
			invIntent.putExtra("inclusive", inclusive);
			invIntent.putExtra("taxname2", taxname2);
			invIntent.putExtra("tax2", tax2);
			invIntent.putExtra("inclusive2", inclusive2);
			invIntent.putExtra("taxname3", taxname3);
			invIntent.putExtra("tax3", tax3);
			invIntent.putExtra("inclusive3", inclusive3);
			invIntent.putExtra("taxtype", taxtype);
			invIntent.putExtra("filePath", filePathName);
			invIntent.putExtra("getcustomerSign", getcustomerSign);
			invIntent.putExtra("cusfield1", cusfield1);
			invIntent.putExtra("cusfield2", cusfield2);
			invIntent.putExtra("cusfield3", cusfield3);
			invIntent.putExtra("cusfield4", cusfield4);
			invIntent.putExtra("cusfield1value", cusfield1value);
			invIntent.putExtra("cusfield2value", cusfield2value);
			invIntent.putExtra("cusfield3value", cusfield3value);
			invIntent.putExtra("cusfield4value", cusfield4value);
			invIntent.putExtra("getcuscheck", getcuscheck);
			invIntent.putExtra("getcusvalue", getcusvalue);
			invIntent.putExtra("paycreditamt", paycreditamt);
			invIntent.putExtra("disAmount", disAmount);
			invIntent.putExtra("disType", disType);

			startActivity(invIntent);
		}
	}


	/**
	 * Deletes on the main thread in onPostExecute: deleteSalesQuotesList for quoteid, then
	 * addstock for the same id, then a refresh. A false delete result only adds a TryAgainLater
	 * toast, and stock is returned either way.
	 */
	class Invoicedeletetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog
					.setMessage(getResources().getString(R.string.deletingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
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
			try {

				boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
				System.out.println("delResult :" + delResult);
				// addstock reads the quote's product lines by quoteid after the delete call, so it
				// returns stock only for rows that query still finds.
				addstock();

				if (delResult) {
					System.out.println("yes");
				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}

				onResume();

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}


	/**
	 * Archives on the main thread in onPostExecute and then refreshes; since the list queries pass
	 * archive "false", an archived quote drops out of the list.
	 */
	class InvoiceArchivetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog
					.setMessage(getResources().getString(R.string.archivemessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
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
			try {

				// A false result only shows TryAgainLater; the list is refreshed either way.
				boolean arcResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
				System.out.println("arcResult :" + arcResult);

				if (arcResult) {
					System.out.println("yes");
				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}

				onResume();

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}


	/**
	 * Posts the PDFURL action with the tapped invoice's header fields and the five payload strings
	 * to the endpoint for lang; a 200 reply's msg field holds the PDF link. Errors are mailed
	 * through mMail and cancel the task, so onPostExecute is skipped and the spinner is dismissed
	 * directly.
	 */
	class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(context);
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

			// pick the invoice service endpoint matching the app language
		  HttpPost httppost = null;
		  // es, zh, fr, de, ru and it have their own endpoints; any other saved code, or none,
		  // uses the default.
		  if (lang != null){
			  if (lang.equals("es")) {
	                        httppost = new HttpPost(
	                                appurl.getInvoicedetail_es());
	                    } else if (lang.equals("zh")) {
	                        httppost = new HttpPost(
	                                appurl.getInvoicedetail_chi());
	                    } else if (lang.equals("fr")) {
	                        httppost = new HttpPost(
	                                appurl.getInvoicedetail_fr());
	                    } else if (lang.equals("de")) {
	                        httppost = new HttpPost(
	                                appurl.getInvoicedetail_de());
	                    } else if (lang.equals("ru")) {
	                        httppost = new HttpPost(
	                                appurl.getInvoicedetail_ru());
	                    } else if (lang.equals("it")) {
	                        httppost = new HttpPost(
	                                appurl.getInvoicedetail_it());
	                    } else {
	                        httppost = new HttpPost(
	                                appurl.getInvoicedetail());
	                    }}
		  else {
			  httppost = new HttpPost(appurl.getInvoicedetail());
		  }

			try {

				Log.d("MyAsyncTask", "MyAsyncTask Started121");

				// The initial capacity of 3 is only a starting size; the list grows to hold every
				// field added below.
				List<NameValuePair> localArrayList = new ArrayList<>(3);

				localArrayList.add(new BasicNameValuePair("Action", "PDFURL"));

				localArrayList.add(new BasicNameValuePair("QuoteID", quoteid));

				localArrayList.add(new BasicNameValuePair("QuoteNo", quoteno));

				localArrayList.add(new BasicNameValuePair("StoreID", store));

				localArrayList.add(new BasicNameValuePair("UserID", userid));

				localArrayList.add(new BasicNameValuePair("Subject", subject));

				localArrayList.add(new BasicNameValuePair("Stage", stage));

				localArrayList.add(new BasicNameValuePair("StoreName", storeNm));

				localArrayList.add(new BasicNameValuePair("StoreEmail", emailId));

				localArrayList.add(new BasicNameValuePair("StorePhone", phoneNo));

				localArrayList.add(new BasicNameValuePair("WebURL", Url));

				localArrayList.add(new BasicNameValuePair("StoreAddress",
						street));

				localArrayList.add(new BasicNameValuePair("StoreState", state));

				localArrayList.add(new BasicNameValuePair("StoreCity", city));

				localArrayList.add(new BasicNameValuePair("StoreCountry",
						country));

				localArrayList.add(new BasicNameValuePair("StoreZipCode",
						zipCode));

				localArrayList.add(new BasicNameValuePair("CustId", custId));

				localArrayList.add(new BasicNameValuePair("CustName",
						companyName));

				localArrayList.add(new BasicNameValuePair("CustEmail", cEmail1));

				localArrayList.add(new BasicNameValuePair("CustPhone", cPhoneNo));

				localArrayList.add(new BasicNameValuePair("BillingAddress",
						billAdd));

				localArrayList.add(new BasicNameValuePair("BillingCity",
						billCity));

				localArrayList.add(new BasicNameValuePair("BillingState",
						billState));

				localArrayList.add(new BasicNameValuePair("BillingZipCode",
						billZip));

				localArrayList.add(new BasicNameValuePair("BillingCountry",
						billCountry));

				localArrayList.add(new BasicNameValuePair("ShippingAddress",
						shipAdd));

				localArrayList.add(new BasicNameValuePair("ShippingCity",
						shipCity));

				localArrayList.add(new BasicNameValuePair("ShippingState",
						shipState));

				localArrayList.add(new BasicNameValuePair("ShippingZipCode",
						shipZip));

				localArrayList.add(new BasicNameValuePair("ShippingCountry",
						shipCountry));

				localArrayList
						.add(new BasicNameValuePair("CustSyncId", CCustSyncId));

				localArrayList.add(new BasicNameValuePair("Terms", term));

				localArrayList.add(new BasicNameValuePair("Description",
						discription));

				Log.d("MyAsyncTask", "MyAsyncTask Started122");

				localArrayList.add(new BasicNameValuePair("SubTotal", csubtotal));

				localArrayList.add(new BasicNameValuePair("GrandTotal",
						grandtotal));

				localArrayList
						.add(new BasicNameValuePair("Discount", discountmain));

				localArrayList.add(new BasicNameValuePair("DiscountAmount",
						disAmount));

				localArrayList
						.add(new BasicNameValuePair("DiscountType", disType));

				localArrayList.add(new BasicNameValuePair("ShippingTotal",
						shiptotal));

				localArrayList.add(new BasicNameValuePair("Balanced", paybalance));

				localArrayList.add(new BasicNameValuePair("Received", payrecived));

				localArrayList.add(new BasicNameValuePair("SalesTaxName",
						taxName));

				localArrayList.add(new BasicNameValuePair("SalesTaxValue",
						taxAmntPer));

				localArrayList.add(new BasicNameValuePair("SalesTaxAmount",
						saleTaxAmnt));

				localArrayList
						.add(new BasicNameValuePair("CreateDate", createDate));

				localArrayList.add(new BasicNameValuePair("Gateway", gateway));

				localArrayList
						.add(new BasicNameValuePair("DueDate", dueDate));

				localArrayList.add(new BasicNameValuePair("SalesOrderStatus",
						"N"));

				localArrayList.add(new BasicNameValuePair("SalesOrderDate",
						salesOrderDate));

				localArrayList.add(new BasicNameValuePair("PaymentTerms",
						discription));

				localArrayList.add(new BasicNameValuePair("SYMBOL",
						currencyValue));

				localArrayList.add(new BasicNameValuePair("PONumber",ponumber));

				localArrayList.add(new BasicNameValuePair("SQSyncId",sqSyncId));

				Log.d("MyAsyncTask", "MyAsyncTask Started123");
				localArrayList.add(new BasicNameValuePair("QuoteProducts",
						finalproduct));

				localArrayList.add(new BasicNameValuePair("TaxXML", taxservice));

				localArrayList.add(new BasicNameValuePair("ServiceXML",
						finalservice));

				localArrayList.add(new BasicNameValuePair("CustomFieldXML",
						finalcustom));

				localArrayList.add(new BasicNameValuePair("PaymentXML",
						paymentxml));

				localArrayList.add(new BasicNameValuePair("ImageXML", finalimg));

				// Custom invoice number settings, so the PDF shows the custom number when one is
				// in use.
				localArrayList.add(new BasicNameValuePair("CustomNoCheck",
						getcuscheck));
				localArrayList.add(new BasicNameValuePair("CustomInvoiceNo",
						getcusvalue));

				// Debit applied from customer credit, "0" when none was stored.
				localArrayList.add(new BasicNameValuePair("DebitAmount",
						getDebitAmount));

				localArrayList.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

				Log.e("pairs are", "pairs" + localArrayList);
				httppost.setEntity(new UrlEncodedFormEntity(localArrayList,
						"utf-8"));
				// Making HTTP Request

				HttpResponse response = httpClient.execute(httppost);

				System.out.println("update" + response);

				/* reading response */

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));

				StringBuilder builder = new StringBuilder();

				String line = null;

				while ((line = reader.readLine()) != null) {
					builder.append(line + "\n");
				}
				reader.close();

				result = builder.toString();

				System.out.println(result);

			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
				proDialog.dismiss();
				mMail(String.valueOf(nfe));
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
		protected void onProgressUpdate(Integer... values) {

		}

		/**
		 * Parses the reply on the main thread, writes the returned sync ids back, then either
		 * opens or prints the PDF.
		 */
		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();

			System.out.println("on post" + result);

			// Clearing the payload strings means a second download or mail needs a new tap on the
			// invoice to rebuild them.
			try {
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";

			JSONObject jsonObject = new JSONObject(result);

			String sCode = jsonObject.getString("success");

			System.out.println(sCode);

			// SettingReturn entries carry a new expiry date for this store's settings row.
			if (sCode.equals("200")) {
				System.out.println("yes");
				JSONArray weatherArray = jsonObject
                        .getJSONArray("SettingReturn");
				int lengthJsonArr = weatherArray.length();

				for (int i = 0; i < lengthJsonArr; i++) {

					/****** Get Object for each JSON node. ***********/
					JSONObject j = weatherArray.getJSONObject(i);

                    String ExpDate = j.getString("ExpDate");

                    Boolean upResult = dataBaseHandler.UpdateSettExpDate(store, ExpDate);
                    System.out.println("updateExpdate :" + upResult);

				}
			}
			// CustomerReturn, ProductReturn, SalesQuoteReturn, QuoteProductReturn, ExpenseReturn
			// and PaymentReturn each pair a local id with a server sync id, and every pair is
			// written back with sync status I. All seven arrays must be present, or getJSONArray
			// throws and the remaining steps are skipped.
			if (sCode.equals("200")) {
				System.out.println("yes");
				JSONArray weatherArray = jsonObject
						.getJSONArray("CustomerReturn");
				int lengthJsonArr = weatherArray.length();
				for (int i = 0; i < lengthJsonArr; i++) {

					/****** Get Object for each JSON node. ***********/
					JSONObject j = weatherArray.getJSONObject(i);

					String CustID = j.getString("CustID");
					String CustSyncID = j.getString("CustSyncID");

					Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(
							store, CustSyncID, "I", CustID);
					System.out.println("PDF cust upResult :" + upResult);

				}
			}
			if (sCode.equals("200")) {
				System.out.println("yes");
				JSONArray weatherArray = jsonObject
						.getJSONArray("ProductReturn");
				int lengthJsonArr = weatherArray.length();
				for (int i = 0; i < lengthJsonArr; i++) {

					/****** Get Object for each JSON node. ***********/
					JSONObject j = weatherArray.getJSONObject(i);

					String ProdID = j.getString("ProductID");
					String ProdSyncID = j.getString("ProdSyncID");

					Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(
							store, ProdSyncID, "I", ProdID);
					System.out.println("PDF Prod upResult :" + upResult);

				}
			}

			if (sCode.equals("200")) {
				System.out.println("yes");
				JSONArray weatherArray = jsonObject
						.getJSONArray("SalesQuoteReturn");
				int lengthJsonArr = weatherArray.length();
				for (int i = 0; i < lengthJsonArr; i++) {

					/****** Get Object for each JSON node. ***********/
					JSONObject j = weatherArray.getJSONObject(i);

					String QuoteID = j.getString("QuoteID");
					String SQSyncID = j.getString("SQSyncID");

					Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(
							store, SQSyncID, "I", QuoteID);
					System.out.println("PDF Salesquotes upResult :" + upResult);

				}
			}

			if (sCode.equals("200")) {
				System.out.println("yes");
				JSONArray weatherArray = jsonObject
						.getJSONArray("QuoteProductReturn");
				int lengthJsonArr = weatherArray.length();
				for (int i = 0; i < lengthJsonArr; i++) {

					/****** Get Object for each JSON node. ***********/
					JSONObject j = weatherArray.getJSONObject(i);

					String ProdID = j.getString("QuoteProductID");
					String ProdSyncID = j.getString("QPSyncID");

					Boolean upResult = dataBaseHandler
							.UpdateQuoteProductsSyncStatus(ProdSyncID, "I",
									ProdID);
					System.out.println("PDF QuoteProducts upResult :"
							+ upResult);

				}
			}

			if (sCode.equals("200")) {
				System.out.println("yes");
				JSONArray weatherArray = jsonObject
						.getJSONArray("ExpenseReturn");
				int lengthJsonArr = weatherArray.length();
				for (int i = 0; i < lengthJsonArr; i++) {

					/****** Get Object for each JSON node. ***********/
					JSONObject j = weatherArray.getJSONObject(i);

					String ExpID = j.getString("ExpenseID");
					String ExpSyncID = j.getString("ExpenseSyncID");

					Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(
							store, ExpSyncID, "I", ExpID);
					System.out.println("PDF Expensemaster upResult :"
							+ upResult);

				}
			}

			if (sCode.equals("200")) {
				System.out.println("yes");
				JSONArray weatherArray = jsonObject
						.getJSONArray("PaymentReturn");
				int lengthJsonArr = weatherArray.length();
				for (int i = 0; i < lengthJsonArr; i++) {

					/****** Get Object for each JSON node. ***********/
					JSONObject j = weatherArray.getJSONObject(i);

					String PayID = j.getString("OrderPaymentID");
					String SOPSyncID = j.getString("SOPSyncId");


					Boolean upResult = dataBaseHandler
							.UpdatePaymentSyncStatus(store, SOPSyncID, "I",
									PayID);

					System.out.println("Email SalesOrderPayments upResult :"
							+ upResult);

				}
			}

			// The link is read only after all sync updates succeed.
			if (sCode.equals("200")) {
				System.out.println("yes");

				String msgUrl = jsonObject.getString("msg");
				System.out.println("msgUrl :" + msgUrl);
				Log.e("msg url",msgUrl);

				// When statusDownload is false the PDF link is handed to an external viewer;
				// otherwise it is fetched and printed. Either way the activity then finishes.
				if (!statusDownload) {
					Intent mIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(msgUrl));
					mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(mIntent);
					finish();
				} else {
					printInvoicePdf(msgUrl);
				}
			} else {
				// A non-200 reply closes the client's connections and shows TryAgainLater; the
				// screen stays open.
				System.out.println("no");

				httpClient.getConnectionManager().shutdown();

				Toast.makeText(getBaseContext(), R.string.TryAgainLater,
						Toast.LENGTH_SHORT).show();
			}
			}
			catch (JSONException e){
				// An unreadable reply is mailed as a sync problem, and the connections are closed.
				proDialog.dismiss();

				e.printStackTrace();
				mMail(String.valueOf(e));

				httpClient.getConnectionManager().shutdown();
			}
		}
	}


	// Clears the bahaquote folder, on external storage when mounted and in the app's files folder
	// otherwise, then has PrintPDF save the PDF at msg there as test.pdf and print it.
	private void printInvoicePdf(String msg) {
		File file_desti;
		// The external folder is used only when storage is mounted; otherwise the app's private
		// files folder is used.
		boolean isSDPresent = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (isSDPresent) {
			Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
			file_desti = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
		} else {
			Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");
			file_desti = new File(getFilesDir().getAbsolutePath() + "/bahaquote/");
		}
		Log.e("File Location for delete", file_desti + "");
		// Every file in the bahaquote folder is deleted before printing, so the test.pdf printed
		// can only come from this print run.
		File[] files = file_desti.listFiles();
		if (files != null)
			for (File fileDel : files) {
				if (fileDel != null) {
					fileDel.delete();
				}
			}
		// Deleting its files leaves the folder in place; mkdirs runs only when it was missing,
		// such as on the first print.
		if (!file_desti.exists()) {
			Log.e("going to make new directory", "@@@@@@@@@");
			file_desti.mkdirs();
		}
		// Refreshes the store and customer fields again before printing starts.
		customerDetails();
		PrintPDF task1 = new PrintPDF();
		task1.execute(msg, file_desti.getAbsolutePath());
	}

	/**
	 * Saves the PDF at the given URL as test.pdf in the given folder, then opens the print
	 * screen. params[0] must hold that URL and params[1] the folder, or doInBackground throws.
	 */
	class PrintPDF extends AsyncTask<String, Integer, String> {

		/**
		 * Filled in doInBackground; onPostExecute checks fileCheck to decide whether to open the
		 * print screen.
		 */
		String msgUrl ="";
		File fileCheck;

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);

			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);

			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// The file is fully written here, before onPostExecute opens the print screen.
			msgUrl = params[0];
			fileCheck = new File(params[1], "test.pdf");
			try {
				// Copies the PDF from the link into the file in 1024-byte chunks.
				InputStream in = new URL(msgUrl).openStream();
				FileOutputStream out = new FileOutputStream(fileCheck);
				byte[] buf = new byte[1024];
				for (int readNum; (readNum = in.read(buf)) != -1;) {
					out.write(buf, 0, readNum);
				}
				out.close();
				in.close();
			} catch (IOException e) {
				// A failed download deletes the partial file, so onPostExecute finds no file and
				// shows TryAgainLater.
				e.printStackTrace();
				fileCheck.delete();
			}

			return result;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			// Dismisses the spinner before opening the print screen or reporting failure.
			proDialog.dismiss();

			if (fileCheck.exists()) {
				Log.e("file is here", "" + fileCheck.getAbsolutePath());
				Invoice_List.this.startActivity(new Intent(Invoice_List.this,
						PrintDialogActivity.class)
						.setDataAndType(Uri.fromFile(fileCheck),
								"application/pdf").putExtra("InvoicePrint", "InvoicePrint"));
			} else {
				Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE", "file does not exist" + fileCheck.getAbsolutePath());
				Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
			}
			// The activity finishes once the print step is done, as it does after a download.
			finish();

		}
	}



    /**
     * Posts the EMAIL action for the tapped invoice to the endpoint for lang, with the invoice
     * payload, the five mail fields, up to three Base64 attachments, the custom number and the
     * debit field. Errors are mailed through mMail and cancel the task.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            // Show a blocking progress dialog while the mail is sent
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // The endpoint is chosen the same way as in the PDF task: es, zh, fr, de, ru and it
            // have their own, everything else uses the default.
            httpClient = new DefaultHttpClient();
            final HttpPost httPost;

                // Pick the endpoint matching the current language
                if (lang != null) {
                    if (lang.equals("es")) {
                        httPost = new HttpPost(appurl.getInvoicedetail_es());
                    } else if (lang.equals("zh")) {
                        httPost = new HttpPost(appurl.getInvoicedetail_chi());
                    } else if (lang.equals("fr")) {
                        httPost = new HttpPost(appurl.getInvoicedetail_fr());
                    } else if (lang.equals("de")) {
                        httPost = new HttpPost(appurl.getInvoicedetail_de());
                    } else if (lang.equals("ru")) {
                        httPost = new HttpPost(appurl.getInvoicedetail_ru());
                    } else if (lang.equals("it")) {
                        httPost = new HttpPost(appurl.getInvoicedetail_it());
                    } else {
                        httPost = new HttpPost(appurl.getInvoicedetail());
                    }
                } else {
                    httPost = new HttpPost(appurl.getInvoicedetail());
                }


            // The initial capacity of 3 is only a starting size; the list grows as fields are
            // added.
            try {
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                pairs.add(new BasicNameValuePair("Action", "EMAIL"));
                pairs.add(new BasicNameValuePair("QuoteID", quoteid));
                pairs.add(new BasicNameValuePair("QuoteNo", quoteno));
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("UserID", userid));
                pairs.add(new BasicNameValuePair("Subject", subject));
                pairs.add(new BasicNameValuePair("Stage", stage));
                pairs.add(new BasicNameValuePair("StoreName", storeNm));
                pairs.add(new BasicNameValuePair("StoreEmail", emailId));
                pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                pairs.add(new BasicNameValuePair("WebURL", Url));
                pairs.add(new BasicNameValuePair("StoreAddress", street));
                pairs.add(new BasicNameValuePair("StoreState", state));
                pairs.add(new BasicNameValuePair("StoreCity", city));
                pairs.add(new BasicNameValuePair("StoreCountry", country));
                pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                pairs.add(new BasicNameValuePair("CustId", custId));
                pairs.add(new BasicNameValuePair("CustName", companyName));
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
                pairs.add(new BasicNameValuePair("Terms", term));
                pairs.add(new BasicNameValuePair("Description", discription));
                pairs.add(new BasicNameValuePair("SubTotal", csubtotal));
                pairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                pairs.add(new BasicNameValuePair("Discount", discountmain));
                pairs.add(new BasicNameValuePair("DiscountAmount",disAmount));
                pairs.add(new BasicNameValuePair("DiscountType",disType));
                pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                pairs.add(new BasicNameValuePair("Balanced", paybalance));
                pairs.add(new BasicNameValuePair("Received", payrecived));
                pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
                pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                pairs.add(new BasicNameValuePair("CreateDate", createDate));
                pairs.add(new BasicNameValuePair("Gateway", gateway));
                pairs.add(new BasicNameValuePair("DueDate", dueDate));
                pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
                pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                pairs.add(new BasicNameValuePair("PaymentTerms", discription));
                pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
                pairs.add(new BasicNameValuePair("PONumber", ponumber));
                pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
                pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML", finalimg));

                // params must be from, to, cc, subject and message in that order, as the mail
                // button passes them.
                pairs.add(new BasicNameValuePair("TO", params[1]));
                pairs.add(new BasicNameValuePair("FROM", params[0]));
                pairs.add(new BasicNameValuePair("CC", params[2]));
                pairs.add(new BasicNameValuePair("MSUBJECT", params[3]));
                pairs.add(new BasicNameValuePair("NOTES", params[4]));

                // Attachment strings and names come from onItemClick; an invoice without files
                // sends empty strings.
                pairs.add(new BasicNameValuePair("Attachment1", firstFileString));
                pairs.add(new BasicNameValuePair("Attachment2", secondFileString));
                pairs.add(new BasicNameValuePair("Attachment3", thirdFileString));
                pairs.add(new BasicNameValuePair("FileName1", firstFileName));
                pairs.add(new BasicNameValuePair("FileName2", secondFileName));
                pairs.add(new BasicNameValuePair("FileName3", thirdFileName));

                // Custom invoice number settings and the debit amount, so the mailed invoice
                // matches the PDF download.
                pairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                pairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));

                pairs.add(new BasicNameValuePair("DebitAmount",getDebitAmount));
                pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));


                Log.e("pairs are", "pairs" + appurl.getInvoicedetail() + "URL" + pairs);

                //http post request
                httPost.setEntity(new UrlEncodedFormEntity
                        (pairs, "utf-8"));


                HttpResponse response = httpClient.execute(httPost);
                System.out.println("update" + response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
                proDialog.dismiss();

            } catch (UnsupportedEncodingException e) {
                // Each error path dismisses the spinner, mails the error text and cancels, so
                // onPostExecute does not run.
                e.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);
            } catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                mMail(String.valueOf(e));
                cancel(true);
            } catch (Exception e) {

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

        /**
         * Parses the reply on the main thread, writes the returned sync ids back, then confirms
         * and optionally sends the SMS.
         */
        @Override
        protected void onPostExecute(String results) {
            proDialog.dismiss();
            System.out.println("on post" + results);
            try {

                // Clearing these means a later send needs a fresh tap to rebuild the payload.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";

                // The reply must be JSON with a success field; "200" is the only value treated as
                // success.
                JSONObject obj = new JSONObject(results);
                String successResult = obj.getString("success");
                System.out.println(successResult);
                // SettingReturn entries carry a new expiry date for this store's settings row.
                if (successResult.equals("200")) {
                    System.out.println("yes");

                    JSONArray memberResults = obj.getJSONArray("SettingReturn");
                    int length = memberResults.length();
                    for (int i = 0; i <length ; i++) {
                        JSONObject managerObj = memberResults.getJSONObject(i);
                        String ExpDate = managerObj.getString("ExpDate");

                        Boolean updateExpdate = dataBaseHandler
                                .UpdateSettExpDate(store, ExpDate);
                        System.out.println("updateExpdate :" + updateExpdate);
                    }
                }

                // Customer, product, quote, quote product, expense and payment arrays each pair a
                // local id with a server sync id, and every pair is written back with status I. A
                // missing array throws, skipping the rest and the success toast.
                if (successResult.equals("200")) {

                        System.out.println("yes");
                        JSONArray memberResults = obj.getJSONArray("CustomerReturn");
                        int length = memberResults.length();

                        for (int i = 0; i < length; i++) {
                            JSONObject managerObj = memberResults.getJSONObject(i);
                            String CustID = managerObj.getString("CustID");
                            String CustSyncID = managerObj.getString("CustSyncID");


                            Boolean upResult = dataBaseHandler
                                    .UpdateCustSyncStatus(store, CustSyncID, "I", CustID);

                            System.out.println("Email cust upResult :" + upResult);

                        }
                    }



                if (successResult.equals("200")) {

                        System.out.println("yes");
                    JSONArray memberResults = obj.getJSONArray("ProductReturn");
                    int length = memberResults.length();

                        for (int i = 0; i < length; i++) {

                            JSONObject managerObj = memberResults.getJSONObject(i);
                            String ProductID = managerObj.getString("ProductID");
                            String ProdSyncID = managerObj.getString("ProdSyncID");

                            Boolean upResult = dataBaseHandler
                                    .UpdateProdSyncStatus(store, ProdSyncID, "I", ProductID);

                            System.out.println("Email Prod upResult :" + upResult);
                        }
                    }



                if (successResult.equals("200")) {

                        System.out.println("yes");
                    JSONArray memberResults = obj.getJSONArray("SalesQuoteReturn");
                    int length = memberResults.length();
                        for (int i = 0; i < length; i++) {

                            JSONObject managerObj = memberResults.getJSONObject(i);
                            String QuoteID = managerObj.getString("QuoteID");
                            String SQSyncID = managerObj.getString("SQSyncID");

                            Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID, "I", QuoteID);

                            System.out.println("Email Salesquotes upResult :" + upResult);

                        }
                    }


                if (successResult.equals("200")) {

                        System.out.println("yes");

                    JSONArray memberResults = obj.getJSONArray("QuoteProductReturn");
                    int length = memberResults.length();

                        for (int i = 0; i<length; i++) {

                            JSONObject managerObj = memberResults.getJSONObject(i);
                            String QuoteProductID = managerObj.getString("QuoteProductID");
                            String QPSyncID = managerObj.getString("QPSyncID");

                            Boolean upResult = dataBaseHandler
                                    .UpdateQuoteProductsSyncStatus(QPSyncID, "I", QuoteProductID
                                    );

                            System.out.println("Email QuoteProducts upResult :" + upResult);

                        }

                    }



                if (successResult.equals("200")) {

                        System.out.println("yes");

                    JSONArray memberResults = obj.getJSONArray("ExpenseReturn");
                    int length = memberResults.length();

                        for (int i = 0; i < length; i++) {

                            JSONObject managerObj = memberResults.getJSONObject(i);
                            String ExpenseID = managerObj.getString("ExpenseID");
                            String ExpenseSyncID = managerObj.getString("ExpenseSyncID");

                            Boolean upResult = dataBaseHandler
                                    .UpdateExpSyncStatus(store, ExpenseSyncID, "I", ExpenseID
                                    );

                            System.out.println("Email Expensemaster upResult :" + upResult);

                        }

                    }



                if (successResult.equals("200")) {

                        System.out.println("yes");

                    JSONArray memberResults = obj.getJSONArray("PaymentReturn");
                    int length = memberResults.length();

                        for (int i = 0; i <length; i++) {

                            JSONObject managerObj = memberResults.getJSONObject(i);
                            String OrderPaymentID = managerObj.getString("OrderPaymentID");
                            String SOPSyncId = managerObj.getString("SOPSyncId");

                            Boolean upResult = dataBaseHandler
                                    .UpdatePaymentSyncStatus(store, SOPSyncId, "I", OrderPaymentID
                                    );

                            System.out.println("Email SalesOrderPayments upResult :" + upResult);

                        }

                    }

                // On success a toast confirms the mail; when SMS was ticked, the customer's mobile
                // gets a text through sendSMS.
                if (successResult.equals("200")) {

                    System.out.println("yes");
                    Toast.makeText(getBaseContext(),
                            R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
                    String invoiceMessage = getResources().getString(R.string.invoicemail) + " " + app.getUsermail();
                    if (check.equals("Yes")) {
                        sendSMS(mobno, invoiceMessage);
                    }

                } else {

                    System.out.println("no");
                    Toast.makeText(getBaseContext(),
                            R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {

                // An unreadable reply is mailed as a sync problem.
                proDialog.dismiss();
                e.printStackTrace();
                mMail(String.valueOf(e));
            }
        }
    }


    /**
     * Builds the list rows. doInBackground does no work; all queries run in onPostExecute on the
     * main thread while the spinner is dismissed.
     */
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {

        protected void onPreExecute(){
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceList);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        /**
         * Returns the field unchanged; the row building below does not use it.
         */
        protected String doInBackground(String... arg0) {
            return result;
        }
        protected void onProgressUpdate(Integer... progress) {

        }
        /**
         * Dismisses the spinner first, then fills rowItems, which onResume created after starting
         * this task.
         */
        protected void onPostExecute(String out) {
            System.out.println("onpost");
            proDialog.dismiss();
            try {
                // When the invoice table has no rows at all for this archive flag, InvoiceEditForm
                // opens with redirect yes instead of an empty list; otherwise the status, search
                // or sort query below decides the rows.
                Cursor out_sql = dataBaseHandler.getIncoiceAllList(archive);
                if(out_sql.getCount()!=0) {
                    Cursor resultset=null;
                    // Same branch order as onItemClick: search first, then sort choice, then the
                    // plain status list, so tap positions map to these rows.
                    if (searchintent.equals("search")) {
                        resultset = dataBaseHandler.searchIncoices(searchword, salesOrderStatus, order, "0", getcompid);
                    } else if (filter.equals("choice")) {
                        if (passData.equals("CusName")) {
                            resultset = dataBaseHandler.InvoiceCustName(store, userid, order, getcompid);
                        } else if (passData.equals("DueDate")) {
                            resultset = dataBaseHandler.InvoiceDueDate(store, userid,order, getcompid);
                        } else if (passData.equals("CreateDate")) {
                            resultset = dataBaseHandler.InvoiceCreateDate(store, userid,order, getcompid);
                        } else if (passData.equals("Amount")) {
                            resultset = dataBaseHandler.InvoiceCreateDate(store, userid,order, getcompid);
                        }
                    } else {
                        resultset = dataBaseHandler.getInvoiceAllValue(salesOrderStatus, order, archive,getcompid);
                    }
                    // A zero count shows the empty message in place of the card holding the list.
                    int cnt = resultset.getCount();
                    if (cnt != 0) {
                        tv_hide.setVisibility(View.GONE);
                        livcard.setVisibility(View.VISIBLE);
                        for (int i = 0; i < resultset.getCount(); i++) {
                            Invoice_model item = new Invoice_model();
                            // A SuperAdmin row shows the creator's UserCode plus QuoteNo when that
                            // user exists; otherwise CustomInvoiceNo when CustomNoCheck is "true",
                            // else QO for SyncType O and QW for anything else. Other logins show
                            // their own usercode plus QuoteNo.
                            if (logintype.equals("SuperAdmin"))
                            {
                                String UserId=resultset.getString(resultset.getColumnIndex("CreatedBy"));
                                Cursor outcursornn = dataBaseHandler.getUserQuoteNo(store, userid,UserId);
                                if (outcursornn.getCount() != 0)
                                {
                                    item.setOrderno(outcursornn.getString(outcursornn.getColumnIndex("UserCode")) + resultset.getString(resultset.getColumnIndex("QuoteNo")));
                                }
                                else
                                {
                                    if(resultset.getString(resultset.getColumnIndex("CustomNoCheck")).equals("true"))
                                    {
                                        item.setOrderno(resultset.getString(resultset.getColumnIndex("CustomInvoiceNo")));
                                    }
                                    else
                                    {
                                        if ("O".equals(resultset.getString(resultset.getColumnIndex("SyncType"))))
                                            item.setOrderno("QO" + resultset.getString(resultset.getColumnIndex("QuoteNo")));
                                        else
                                            item.setOrderno("QW" + resultset.getString(resultset.getColumnIndex("QuoteNo")));
                                    }
                                }

                            }
                            else
                            {
                                item.setOrderno(usercode+resultset.getString(resultset.getColumnIndex("QuoteNo")));
                            }

                            // Dates are shown as stored; the adapter gets the date format setting
                            // separately through setOrderdateformat.
                            String createdate = resultset.getString(resultset.getColumnIndex("SalesOrderDate"));
                            String duedate = resultset.getString(resultset.getColumnIndex("DueDate"));
                            item.setOrdername(resultset.getString(resultset.getColumnIndex("Subject")));
                            item.setOrdercurrency(resultset.getString(resultset.getColumnIndex("Currency")));
                            // The grand total is formatted with the user's number format,
                            // thousands separator and decimal places from preferences.
                            item.setOrdertotal(FormatList.numberformat(resultset.getString(resultset.getColumnIndex("GrandTotal")),format,thoushand,place));
                            item.setOrderdate(createdate);
                            // A null or blank due date is replaced by the creation date plus 30 days,
                            // parsed and printed as MM/dd/yyyy; for example 01/15/2024 gives
                            // 02/14/2024. A creation date in another pattern leaves the due date
                            // blank.
                            if (duedate != null && !duedate.trim().equalsIgnoreCase(""))
                                item.setOrderduedate(duedate);
                            else {
                                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                Calendar c = Calendar.getInstance();
                                try {
                                    c.setTime(sdf.parse(createdate));
                                    c.add(Calendar.DATE, 30);  // number of days to add
                                    item.setOrderduedate(sdf.format(c.getTime()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    item.setOrderduedate("");
                                }
                            }
                            // QuoteID is stored on the row so the multi-select delete can recover
                            // the numeric id.
                            item.setQuoteID(resultset.getString(resultset.getColumnIndex("QuoteID")));
                            item.setOrdercompany(resultset.getString(resultset.getColumnIndex("CusName")));
                          item.setOrderstatus(resultset.getString(resultset.getColumnIndex("OrderNo")));
                            item.setOrderformat(format);
                            item.setOrderdateformat(dateformat);

                            // A row is marked signed when a signature row for its SQSyncId has a
                            // non-empty SignImageName; getsignsuote and cheksign are fields
                            // overwritten on each row.
                            getsignsuote = resultset.getString(resultset.getColumnIndex("SQSyncId"));
                            Cursor resultsigns = dataBaseHandler.getSigntoQuote(getsignsuote);
                            if (resultsigns.getCount() != 0)
                            {
                                cheksign = resultsigns.getString(resultsigns.getColumnIndex("SignImageName"));

                                if (!cheksign.equals(""))
                                    item.setChksined(cheksign);
                            }
                            rowItems.add(item);
                            resultset.moveToNext();
                        }

                    }
                    else
                    {
                        // The empty message slides in with the rightoleft animation each time the
                        // query returns nothing.
                        System.out.println("no");
                        livcard.setVisibility(View.GONE);
                        tv_hide.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rightoleft);
                        tv_hide.startAnimation(animation);
                    }
                } else {
                    // With no invoices stored at all, the user is taken straight to a new invoice
                    // form; redirect yes tells that form how it was opened.
                    Intent intent=new Intent(context, InvoiceEditForm.class);
                    intent.putExtra("addnew","insert");
                    intent.putExtra("action","INSERT");
                    intent.putExtra("exp","no");
                    intent.putExtra("redirect","yes");
                    startActivity(intent);
                }
                // Setting the adapter again makes the list redraw from rowItems, which was filled
                // after the adapter was first attached in onResume.
                listView.setAdapter(adapter);

            }
            catch (Exception ex)
            {
                proDialog.dismiss();
                ex.printStackTrace();
            }



        }
    }
}
