/*
 * Builds and saves a new estimate on one Android screen, and can mail it to the customer. onCreate
 * reads preferences and store settings, wires the customer, product, service, time, barcode,
 * discount and attachment controls, and starts QuoteDropdown to fill the stage and term spinners.
 * Items picked on other screens come back through the shared MyApp singleton; onRestart appends
 * each one to seven parallel lists, and calculate and calgrandtotal turn those lists into the
 * subtotal and grand total. Saving passes a validation dialog and reaches saveimg_calc, which runs
 * Quotesavetask to insert the quote row and then writes the product, service and time rows and
 * builds JSON blocks. Save and Mail then posts everything with QuoteMailTask and stores the sync
 * ids the server returns.
 */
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
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;
import com.google.zxing.client.android.CaptureActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;
import android.provider.OpenableColumns;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import java.text.DecimalFormat;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.os.AsyncTask;
import java.io.UnsupportedEncodingException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import android.content.pm.ActivityInfo;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

// Estimate edit screen. The tasks below mail an estimate, fill the stage and terms lists,
// and save a new estimate to the local database.
/**
 * Quote editing screen: finds the views, wires listeners for focus, spinners,
 * buttons and attachments, and fills in tax, settings and dropdown data.
 *
 * Edit screen for a quote. It handles results from attachment pickers, barcode scans, the location
 * settings prompt and the numbering settings screen, and holds up to three Base64-encoded
 * attachments.
 *
 * Screen for editing a quote: collects time and service lines through dialogs and hands each
 * finished line to the shared MyApp state.
 *
 * Quote-editing activity: loads custom field hints, checks the network, restores
 * quote state when the screen returns and adds products to the quote.
 *
 * Edit form for a quote. Holds the fields and the mail-sending tasks used to
 * send a quote by email in the background.
 */
public class Qoute_edit_form extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {


    /**
     * Labels for the three tax rows. onCreate sets each to the tax name from preferences followed
     * by "(%)", so a missing name preference shows as "null(%)".
     */
    TextView tvtaxname,tvtaxname2,tvtaxname3;
    /**
     * Declared but never assigned in the code shown; the grand total is shown through Grandtotal.
     */
    TextView totaltext;
    /**
     * Item list of the quote. calculate gives it a fresh adapter on every recalculation and
     * registers this activity as its click listener, so a row tap reaches onItemClick.
     */
    ListView listView;
    /**
     * Login role read from preferences. "SuperAdmin" shows the numbering-settings icon, enables
     * the auto-number prefix and decides how the display number is built after saving. Any other
     * role uses the stored user code as prefix.
     */
    String logintype;
    /**
     * pos is the item row last tapped and is the index that onItemClick's edit and delete buttons
     * change. pos1 and position hold the selected stage and term indexes, which onResume selects
     * again after it resets the spinner adapters.
     */
    int pos,pos1,position;
    // Location
    private LocationProvider mLocationProvider;

    /**
     * Customer area. onCreate sets its click listener twice; the second, anonymous listener
     * replaces the activity, so taps open the customer list directly and never reach onClick.
     */
    LinearLayout cuslinear;

    /**
     * Terms spinner backed by termlist; index 0 is the "select term" placeholder, which
     * saveimg_calc turns into an empty term.
     */
    Spinner termspin;
    /**
     * Adapters over stagelist and termlist. QuoteDropdown appends rows to those lists after the
     * adapters exist, and onResume sets the adapters again on every resume, which rebinds the
     * spinners to the grown lists.
     */
    ArrayAdapter dataAdapter1,dataAdapter2;
    /**
     * Default terms text from the TndD settings column; onCreate copies it into the terms box when
     * it is not empty.
     */
    String termsandcondtion;
    /**
     * Customer sync id, read by column position in the mail dialog and posted as CustSyncId.
     */
    String CCustSyncId;
    LinearLayout mylinear1;

    /**
     * Action buttons. prolinear, servlinear and timelinear each get the activity as listener and
     * are then given an anonymous listener, which replaces it.
     */
    Button servlinear,prolinear,timelinear,home,cancel,save,saveandmail,barcodelinear;
    /**
     * Main form inputs. The three sales tax fields and the discount and shipping fields all
     * recalculate the grand total when they lose focus.
     */
    EditText edsubject,cus_invno,edquantity,edsalestax,edsalestax2,edsalestax3,eddiscount,edshiptotal,edterm,edstage,eddiscounttotal;
    /**
     * Field pair that the service edit dialog in onItemClick shadows with locals of the same
     * names.
     */
    EditText sername,seramount;
    /**
     * Header above the item list, shown only while the list has at least one row; calculate
     * toggles it.
     */
    View viewprod;
    /**
     * comp holds the "Select Customer" text until a customer is chosen; the button and focus
     * handlers compare it with that string resource to tell whether a customer has been picked.
     * subtotal, Grandtotal and choice_discount show the totals and the discount type.
     */
    TextView comp,pro,subtotal,choice_discount,tvoptional,txtsubtotal,Grandtotal;
    /**
     * "Optional" box of the quantity dialog. A checked item is stored as "1" and calculate leaves
     * it out of the subtotal.
     */
    CheckBox checkBox;
    /**
     * Rows for taxes one to three, hidden by the taxtype preference in onCreate.
     */
    TableRow taxRow1,taxRow2,taxRow3;

    ImageButton more,updatetotal;
    /**
     * saveimg is the save control; its clicks reach onClick, which runs the location and
     * validation steps before showing the save options.
     */
    LinearLayout attach,saveimg;
    LinearLayout attach1;
    /**
     * iv is the icon beside the customer text. setimg is the settings icon shown only to the
     * SuperAdmin role; it opens the numbering settings.
     */
    ImageView iv,setimg;
    /**
     * Display number built after a save from a user code, or a "QO"/"QW" prefix, plus the stored
     * QuoteNo. The mail subject uses it when no custom number was typed.
     */
    String quoteno;
    /**
     * One progress dialog shared by all tasks. Each onPreExecute replaces it with a new one, so
     * the last task started owns the reference that the dismiss calls act on.
     */
    ProgressDialog proDialog;
    /**
     * Local database access, opened in onCreate and used by almost every method here.
     */
    DataBaseHandler dataBaseHandler;
    ProductListViewAdapter adapter;
    /**
     * Adapter for the item list rows. calculate replaces it each time, and the post-save reset
     * clears it.
     */
    quoteproductlistviewadapter adapter1;
    /**
     * getCustomdata is the typed estimate number. The XML/JSON strings are built by the upload
     * helpers and posted by QuoteMailTask. service is set to "service" or "s" as items are added.
     */
    String getCustomdata,termstr,stgrandtotal,shiptotal,quantity,inventory,salestax,inclusive,invoiceLocationxml = "",Terimappingxml = "",salesTerixml = "",getproIntra = "",getproInter = "",getProIsgst = "",paymentxml,service = "s";
    /**
     * Second and third tax settings from preferences. The inclusive flags are compared with the
     * text "false", and only then is that tax added on top of the subtotal.
     */
    String salestax2,salestax3,inclusive2,inclusive3,tax2,tax3,taxname,taxname2,taxname3;
    /**
     * grnddisval is the discount amount last computed by calgrandtotal. grandtotal is the grand
     * total as text. Quoteid is the id of the saved quote, set by Quotesavetask.
     */
    String grnddisval,grandtotal,currency,cuistomergstin = "",Quoteid;
    /**
     * true for "save and new", where the form is cleared and stays open after saving; false for
     * the other options, after which the screen closes or the mail dialog opens.
     */
    boolean status;
    /**
     * JSON payloads for the mail request, built by onRestart, customjsonMail,
     * serviceAndTimeDataMail and taxData. The customer coordinates are read in the mail dialog.
     */
    String finalimg,finalcustom,finalservice,taxservice, customerLati ="", customerlongi ="";
    /**
     * Stage spinner backed by stagelist; index 0 is the "select stage" placeholder.
     */
    Spinner stagespin;
    String cusid,modifiedDate;
    String taxVal,taxNm;
    /**
     * mobno is the number typed in the mail dialog; it receives the SMS after a successful mail
     * when the SMS box was checked. emailid is the user address from preferences, prefilled as
     * sender.
     */
    String email,emailid,mobno,place,eid,user,billingadd,term;

    /**
     * productval becomes "xyz" once an item is added and "xy" when the item arrays are empty;
     * every save check requires "xyz".
     */
    String salestaxper,discount,discountvalue,proval,productval,result;
    /**
     * Percentage discount checked before saving. It is the typed value when the discount type is
     * "%", and 0 for a flat discount, so only percentages are limited to 100.
     */
    double discountvalid;
    /**
     * discountbool is true when the discount is a percentage. flagProduct is set once an item has
     * been added; the totals fields refuse focus until it is true.
     */
    boolean discountbool,flagProduct;

    /**
     * User name loaded by loadSavedPreferences, defaulting to "user".
     */
    String username;
    /**
     * Navigation flag from the intent or the saved state; "yes" makes back press reopen the main
     * menu as a new task.
     */
    String redirect;
    private static final String ccto="cc@mail.example";
    private static final String  appD="";
    /**
     * HTTP client for the mail request, created in QuoteMailTask.doInBackground.
     * timerDelayRemoveDialog and the failure replies shut down its connection manager, so it must
     * exist before either runs.
     */
    HttpClient httpClient;
    /**
     * Request codes for the three attachment slots. The chooser and onActivityResult use the
     * literals 4, 5 and 6 with the same values.
     */
    private static final int file_chooser=4;
    private static final int file_chooser1=5;
    private static final int file_chooser2=6;

    /**
     * Mail dialog entries, copied into the mail outbox table after a successful send or an offline
     * save.
     */
    String textfrom,textsub,textto,textmain,textcc;
    /**
     * Subject and body of the sync-problem report built by mMail.
     */
    String eSubject,eMesage;
    private static final String usernamemail="info@mail.example";
    /**
     * SMTP password taken from the mail.smtp.password system property when the class loads, or
     * empty when the property is unset; createSessionObject's authenticator supplies it.
     */
    private static final String passwordmail=System.getProperty("mail.smtp.password", "");
    /**
     * Same value as the request code used for the numbering settings screen.
     */
    public static final int REQUEST_CODE=22;
    int x;
    /**
     * Play services client built on the first call to getlocation. Later calls skip it while it is
     * non-null, so the location settings check runs only once per activity.
     */
    GoogleApiClient googleApiClient;
    /**
     * GPSLocation flag from settings. "1" means saving waits for a location fix, and the fix is
     * stored with the quote; any other value, or none, skips location.
     */
    String checklocStatus;
    /**
     * Last fix delivered to handleNewLocation. Both zero means no fix yet, which keeps the
     * location save path from opening the save dialog.
     */
    double currentLatitude,currentLongitude;
    /**
     * Language code from the "MyLang" preferences. It sets the resource locale and picks the mail
     * endpoint.
     */
    String lang;
    Locale myLocale;
    String discription,description;
    /**
     * Request code for the location settings prompt; onActivityResult matches the literal 1000.
     */
    private static final int REQUEST_LOCATION = 1000;
    /**
     * Field initializers, including blockCharacterSet and myCalendar, run before this constructor
     * body whatever their place in the source, so the filter and date listener built here can rely
     * on them.
     */
    public Qoute_edit_form() {
        // Rejects input that is one of the blocked characters
        filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects the inserted text only when the whole of it is a substring of the
                // blocked set. Typing "%" or pasting "%&" is dropped, while pasting "a%" gets
                // through because "a%" is not a substring. A deletion passes an empty source,
                // which the set contains, and returning "" then matches the deletion anyway.
                if (source != null && blockCharacterSet.contains(("" + source))) {
                    return "";
                }
                // null keeps the input as typed.
                return null;
            }
        };
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Stores the picked day in myCalendar and redraws the date label; saving reads the
                // label text, not the calendar.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
    }
    /**
     * defDate is today's date as month/day/year, taken in onCreate and stored as the created and
     * modified date of inserted rows. dateformat is the store's date pattern preference.
     */
    String dateformat,date1,defDate;
    /**
     * Characters that the subject and terms filter refuses when typed one at a time.
     */
    private String blockCharacterSet = "~^%&*\"!";
    /**
     * Assigned in the constructor and applied to the subject and terms inputs in onCreate.
     */
    private InputFilter filter;
    /**
     * Date listener from the constructor, passed to each DatePickerDialog opened from the date
     * label.
     */
    DatePickerDialog.OnDateSetListener date;
    NumberFormat format = NumberFormat.getInstance();
    /**
     * "yes" unless SMS was requested with an empty mobile number; the mail button only proceeds on
     * "yes".
     */
    String strval = "yes";

    /**
     * Measurement unit read per product in productDataMail and placed in the product record.
     */
    String MeasureMent;
    /**
     * Not read in the code shown.
     */
    String action ="";
    /**
     * Measurement unit of the product being inserted, read by productData from the product table.
     */
    String getmeasurement;

    /**
     * "Yes" when the mail dialog's SMS box is checked; a successful mail then texts mobno.
     */
    String check = "No";

    /**
     * Parsed tax percentages, each limited to 100. Parsing happens only for non-empty fields, so
     * an emptied field keeps its earlier value for the checks.
     */
    double taxValue,taxValue2,taxValue3;
    /**
     * Item rows handed to the list adapter; calculate replaces rowItems1 with a new list each
     * time.
     */
    List<Product_model> rowItems;
    List<quote_product_model>rowItems1;

    /**
     * Mail dialog validation flag. It stays true only while every required field checked so far is
     * filled.
     */
    Boolean b =true;

    /**
     * Geocoded address of the last fix, stored in the location row when the quote is saved.
     */
    String locationAddress = "";
    /**
     * Holds the last built address; a geocoder call with no results keeps the earlier value.
     */
    StringBuilder sbAddress;
    /**
     * Product details read per product by productDataMail for the mail record. costPrice is read
     * in productData and stored with the quote product row.
     */
    String prodimage,taxamount,prodSyncId,costPrice,stock,store;

    /**
     * Product creation date, read in productDataMail for the mail record.
     */
    String createdDate;
    /**
     * "Insert" or "SaveAndMail". The dialog handlers set it after saveimg_calc returns. That still
     * works: saveimg_calc waits only for doInBackground, and Quotesavetask's onPostExecute is
     * queued behind the click handler on the main thread, so it reads the new value.
     */
    String paramaction = "";
    /**
     * Company id preference, default "0", stored with the quote and posted with the mail.
     */
    String getcompid;
    /**
     * Today's date parts, taken once when the activity object is created.
     */
    Calendar c = Calendar.getInstance();
    int startYear = c.get(Calendar.YEAR);
    int startMonth = c.get(Calendar.MONTH);
    int startDay = c.get(Calendar.DAY_OF_MONTH);
    /**
     * Date label. It shows myCalendar in the store format, and a tap opens the picker; saving
     * reads this text back.
     */
    TextView edpaydate;
    /**
     * Date picked for the quote. onDateSet updates it, and the post-save reset sets it back to
     * today.
     */
    Calendar myCalendar = Calendar.getInstance();

    /**
     * Count of items added, mirrored to MyApp with setList and used as the slot in the Discount
     * and price arrays.
     */
    int list = 0;
    /**
     * Last subtotal from calculate. calgrandtotal does nothing while it is 0, so discount and
     * shipping only apply after an item that counts toward the subtotal exists.
     */
    Float Subtotal = Float.valueOf("0");
    /**
     * Fixed size of the myTextViews array.
     */
    final int N=30;
    /**
     * Holds N text views.
     */
    TextView[] myTextViews = new TextView[N];

    /**
     * createDate is the quote date as month/day/year. Quoteno is the last stored number, read
     * again after the save.
     */
    String createDate,Quoteno = "";
    /**
     * symbol is the currency shown on time and service lines. thoushand is the thousands-separator
     * preference passed to FormatList.
     */
    String active = "",symbol,thoushand;

    // File upload
    LinearLayout attachFile,firstAttachFile,secondAttachFile,thirdAttachFile;
    /**
     * Tapping one of these icons clears its attachment slot: it hides the row and empties the
     * name, the Base64 data and the path, so the next pick can reuse that slot.
     */
    ImageView firstAddButton,secondAddButton,thirdAddButton;
    /**
     * File names shown in the three attachment rows.
     */
    TextView firstTextViewFileName,secondTextViewFileNamem,thirdTextViewFileName;
    /**
     * Image views created in onRestart, one per returned bitmap except the last array entry.
     */
    SingleShotImageView[] imageView = new SingleShotImageView[8];

    /**
     * File system paths of the attachments. Quotesavetask joins them with ",," into the images
     * column, and an unset slot turns into the text "null".
     */
    String firstFilePath,secondFilePath,thirdFilePath;
    /**
     * Image strings and bitmaps handed over by MyApp. onRestart turns the strings into the
     * ImageXML JSON, and Quotesavetask stores them as quote images.
     */
    String imgstr[] = new String[8];
    Bitmap bitmap[] = new Bitmap[8];
    /**
     * Optional flag last read from the product edit dialog.
     */
    boolean checked1=false;
    /**
     * discountmain is the typed discount text with "." as decimal sign. taxtype selects the tax
     * rows: "0" hides all three, "1" keeps the first, "2" keeps two, and any other value keeps all
     * three.
     */
    String discountmain,taxtype;


    /**
     * Arrays rebuilt from the parallel lists by calculate, productData and serviceAndTimeData, so
     * their length then equals the item count. Until the first rebuild they hold 200 nulls, so
     * ProductCode.length is 200 rather than 0.
     */
    public String[] ProductName = new String[200];
    public String[] ProductCode = new String[200];
    public String[] Productprice = new String[200];
    public String[] Productid= new String[200];
    public String[] Producttotal= new String[200];
    public String[] Quantity = new String[200];
    /**
     * Per-item prices set for service and time lines in onRestart; not rebuilt by calculate.
     */
    public String[] price= new String[200];
    /**
     * Per-item discount entries, written at index list when an item is added.
     */
    public String[] Discount= new String[200];
    /**
     * Product records built by productDataMail, one per stored quote product; QuoteMailTask joins
     * only the first 30 entries.
     */
    public String[] Products= new String[200];
    public String[] Productisoptional= new String[200];
    /**
     * Custom field inputs. customfields decides which boxes show and which label each box hints,
     * and getfields maps the typed values back to field slots.
     */
    EditText custxt1,custxt2,custxt3,custxt4;

    /**
     * Camera, storage and location permission checks and requests.
     */
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);


    /**
     * Parallel item lists: index i in each list describes the same item. onRestart appends to all
     * seven, and onItemClick edits or removes by the same index, so any change must touch every
     * list together or rows drift apart.
     */
    List<String>productcode=new ArrayList<String>();
    List<String>productid=new ArrayList<String>();
    List<String>productname=new ArrayList<String>();
    List<String>productqty=new ArrayList<String>();
    List<String>productprice=new ArrayList<String>();
    List<String>producttotal=new ArrayList<String>();
    /**
     * "1" marks an optional item, "0" a counted one.
     */
    List<String>productisoptional=new ArrayList<String>();

    /**
     * servicewages and servicehours are not written in the code shown. The other four are rebuilt
     * by serviceAndTimeData from the Service and Time rows.
     */
    List<String>servicewages=new ArrayList<String>();
    List<String>servicehours=new ArrayList<String>();
    List<String>servicename=new ArrayList<String>();
    List<String>serviceamount=new ArrayList<String>();
    List<String>serviceqty=new ArrayList<String>();
    List<String>servicetype=new ArrayList<String>();

    /**
     * Stage and term names with their ids. Index 0 is the placeholder with id "0"; onCreate adds
     * it after starting QuoteDropdown, and it still comes first because that task's onPostExecute
     * only runs after onCreate returns.
     */
    List<String>stagelist=new ArrayList<String>();
    List<String>stagelistid=new ArrayList<String>();
    List<String>termlist=new ArrayList<String>();
    List<String>termlistid=new ArrayList<String>();
    /**
     * Subtotal text saved as params[4] of the quote insert.
     */
    String stsubtotal="0";
    /**
     * quan is the last parsed quantity, 1 when the quantity box was empty.
     */
    float quan=0,dis=0;

    /**
     * Activity context used by the dialogs and tasks.
     */
    Context context = this;
    /**
     * Shared singletons. app carries the chosen customer and the item being added between this
     * screen and the list screens; appurl supplies the mail endpoints.
     */
    App_Url appurl = App_Url.getInstance();
    MyApp app = MyApp.getInstance();
    /**
     * checkPrebol is "true" when the store auto-numbers estimates, getPre is the prefix and
     * getNextNum the next number. After a save the stored next number becomes getNextNum plus one.
     */
    String checkPrebol = "";
    String getPre="",getNextNum = "";
    /**
     * "true" when the estimate number field is not empty; the typed number is then stored and
     * mailed as the custom number.
     */
    String customcheck = "false";
    /**
     * invformat is the decimal-sign preference. Values are stored with "." and shown with "."
     * replaced by invformat, and commas are turned back into dots before parsing.
     */
    String custId = "",invformat;
    /**
     * Number given to a new quote when none is stored yet; otherwise it becomes the last QuoteNo
     * plus one.
     */
    String subject,notes = "",quoteono = "1001";
    /**
     * emailto is the recipient address from the mail dialog, used as the SMS body text by sendSMS.
     */
    String phone,stage,emailto;

    /**
     * Chosen customer id, read from MyApp on every resume. "800000" is the id onCreate sets for no
     * customer, and the save checks reject that value.
     */
    String cusval,quoTaxName = "",quoTaxValue = "";
    /**
     * Sync status and type stored with new rows: "N" and "O".
     */
    String syncstatus = "N";

    /**
     * HSN code of the product read by productDataMail.
     */
    String pohsncode = "";
    String syncid = "",VendorID,synctype = "O";

    /**
     * Store details read by column position from the settings row just before mailing, then posted
     * by QuoteMailTask.
     */
    String saleTaxAmnt = "", emailId = "", storeNm = "";
    String phoneNo = "",url = "", street = "", city = "", state = "", country = "", zipCode = "";
    /**
     * Customer details loaded by column position in the mail dialog; companyname is what the
     * customer block shows.
     */
    String taxName = "", taxAmntPer = "", curNm = "",companyname,companyName = "",cEmail = "",cPhoneNo = "";
    String billAdd = "", billCity = "", billState = "",billZip = "",billCountry = "";
    String shipAdd = "", shipCity = "", shipState = "",shipZip = "",shipCountry = "";
    /**
     * salesOrderStatus "E" is stored with the new quote. cusName, cusEmail and cusZipcode come
     * from onClick's customer lookup.
     */
    String salesOrderStatus = "E" ,cusName = "",cusEmail = "",cusZipcode = "";
    /**
     * usercode is the prefix of the display number for users other than SuperAdmin.
     */
    String usercode,order = "";
    /**
     * custTax is the customer's tax number from onClick's lookup, stored with the quote.
     */
    String custTax = "",salesOrderDate = "";
    /**
     * Custom field values after getfields mapped the visible boxes back to field slots one to
     * four.
     */
    String addcustxt1 = "", addcustxt2 = "", addcustxt3 = "", addcustxt4 = "";
    boolean serviceStatus = false;
    /**
     * Store tax number, column 40 of the settings row.
     */
    String gstNumber = "";
    /**
     * Attachment slots: display name and Base64 content. An empty name marks a free slot for the
     * chooser.
     */
    String firstFileName = "", secondFileName = "" , thirdFileName = "";
    String firstFileString = "", secondFileString = "", thirdFileString = "";
    /**
     * List price of the product, read by productDataMail for the ActualProductPrice entry.
     */
    String actualProductPrice;
    /**
     * Discount type: "-" for a flat amount, "%" for a percentage. It is posted as DiscountType and
     * decides whether the 100 limit applies.
     */
    String disType = "-";
    /**
     * Optional flag of the item in the quantity dialog.
     */
    boolean checked = false;
    /**
     * Custom field labels from settings; an empty label means that field is unused.
     */
    String stgcus1 = "", stgcus2 = "", stgcus3 = "", stgcus4 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The base class must run before the layout is set and views are looked up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_new_design);
        dataBaseHandler = new DataBaseHandler(this);
        // open() returns the handler used for every query below.
        dataBaseHandler = dataBaseHandler.open();
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);


            // The locale is set first so the string resources read below come in the saved
            // language.
            setlang();
            // Today as month/day/year in the US locale, independent of the device locale.
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            defDate=df.format(new Date());

            // Loads the preferences the following steps read (tax names and values, taxtype,
            // logintype, store, formats). A missing key leaves null, and the first equals on it
            // throws into the catch, which skips the rest of the wiring inside the try.
            loadPreferences();




            // A missing extra means the activity is being recreated; the navigation flag and the
            // typed number then come from what onSaveInstanceState wrote.
            redirect = getIntent().getStringExtra("redirect");
            tvoptional = (TextView) findViewById(R.id.tvoptional);
            cus_invno = (EditText) findViewById(R.id.edt_cusinvo);

            if(redirect==null){
                redirect = savedInstanceState.getString("redirect");
                String edt = savedInstanceState.getString("cus_invno");
                cus_invno.setText(edt);
            }

            // This activity is the callback, so fixes arrive in handleNewLocation.
            mLocationProvider = new LocationProvider(this, this);








            comp = (TextView) findViewById(R.id.clickableComponyName);
            viewprod = findViewById(R.id.viewprod);
            edsubject = (EditText) findViewById(R.id.Quote_subject);
            setimg = (ImageView) findViewById(R.id.setimg);
            // Blocks the characters in blockCharacterSet when typed in the subject.
            edsubject.setFilters(new InputFilter[] { filter });

            edterm = (EditText) findViewById(R.id.QuoteTerm);
            edterm.setFilters(new InputFilter[] { filter });

            more = (ImageButton) findViewById(R.id.moreoption);
            more.setOnClickListener(this);

            saveimg = (LinearLayout) findViewById(R.id.saveimg);
            saveimg.setOnClickListener(this);

            choice_discount = (TextView) findViewById(R.id.choice_discount);
            choice_discount.setOnClickListener(this);

            eddiscounttotal = (EditText) findViewById(R.id.Quotetotaldiscount);
            edshiptotal = (EditText) findViewById(R.id.Quoteshiptotal);

            // No item is waiting in MyApp when the screen opens, so the first onRestart adds
            // nothing.
            app.setLists(false);
            stagespin = (Spinner) findViewById(R.id.Quotestagespinner);
            termspin = (Spinner) findViewById(R.id.quotetermspinner);
            mylinear1 = (LinearLayout) findViewById(R.id.Attachment1);
            attach = (LinearLayout) findViewById(R.id.Attachment);
            edpaydate = (TextView) findViewById(R.id.expdate);
            // Empty customer details in MyApp so onRestart shows nothing left over from an earlier
            // screen.
            app.billingadd = new String();
            app.companyname = new String();
            app.phone = new String();
            app.usermail = new String();
            // While MyApp's customer text is this marker, onRestart leaves the customer block
            // alone; the customer list changes it once one is chosen.
            app.setCustext("addnew");


            cuslinear = (LinearLayout) findViewById(R.id.linearcustomer_list);
            cuslinear.setOnClickListener(this);

            prolinear = (Button) findViewById(R.id.linearpro_list);
            prolinear.setOnClickListener(this);

            servlinear = (Button) findViewById(R.id.linearserv_list);
            servlinear.setOnClickListener(this);

            timelinear = (Button) findViewById(R.id.lineartime_list);
            timelinear.setOnClickListener(this);



            subtotal = (TextView) findViewById(R.id.Quotesubtotal);

            taxRow1 = (TableRow) findViewById(R.id.tax1);
            taxRow2 = (TableRow) findViewById(R.id.tax2);
            taxRow3 = (TableRow) findViewById(R.id.tax3);

            // Marks no customer chosen; onResume copies this id into cusval, and the save checks
            // treat it as missing.
            app.setCustomerID("800000");



            custxt1 = (EditText) findViewById(R.id.custx1);
            custxt2 = (EditText) findViewById(R.id.custx2);
            custxt3 = (EditText) findViewById(R.id.custx3);
            custxt4 = (EditText) findViewById(R.id.custx4);



            tvtaxname = (TextView) findViewById(R.id.taxname);
            tvtaxname2 = (TextView) findViewById(R.id.taxname2);
            tvtaxname3 = (TextView) findViewById(R.id.taxname3);

            edsalestax = (EditText) findViewById(R.id.QuoteSalestax);
            edsalestax2 = (EditText) findViewById(R.id.QuoteSalestax2);
            edsalestax3 = (EditText) findViewById(R.id.QuoteSalestax3);

            // Tax labels read, for example, "VAT(%):      " when the preference name is VAT.
            tvtaxname.setText(taxname+"(%)" + ":      ");
            tvtaxname2.setText(taxname2+"(%)" + ":      ");
            tvtaxname3.setText(taxname3+"(%)" + ":      ");

            System.out.println("taxamount :"+taxamount);
            System.out.println("tax2 :"+tax2);
            System.out.println("tax3 :"+tax3);

            // Only the SuperAdmin role sees the numbering-settings icon.
            if (logintype.equals("SuperAdmin"))
            {
                setimg.setVisibility(View.VISIBLE);
            }
            else
            {
                setimg.setVisibility(View.GONE);
            }
            // GPSLocation flag; an empty result leaves location off.
            Cursor locationstatus = dataBaseHandler.getGolcationset();
            if (locationstatus.getCount() != 0) {

                checklocStatus = locationstatus.getString(locationstatus.getColumnIndex("GPSLocation"));

            } else {
                checklocStatus = "";
            }

            // A zero or empty default tax shows as blank. Otherwise the dot becomes the
            // decimal-sign preference, so "7.50" shows as "7,50" when that preference is ",".
            if (taxamount.isEmpty() || taxamount.equals("0.00")) {

                edsalestax.setText("");
            } else {

                edsalestax.setText(taxamount.replace(".", invformat));
            }
            if (tax2.isEmpty() || tax2.equals("0.00")) {

                edsalestax2.setText("");
            } else {

                edsalestax2.setText(tax2.replace(".", invformat));
            }

            if (tax3.isEmpty() || tax3.equals("0.00")) {

                edsalestax3.setText("");
            } else {

                edsalestax3.setText(tax3.replace(".", invformat));
            }

            // Hides unused tax rows and blanks their values, so calculate treats them as empty.
            if (taxtype.equals("0")) {

                taxRow1.setVisibility(TableRow.GONE);
                taxRow2.setVisibility(TableRow.GONE);
                taxRow3.setVisibility(TableRow.GONE);
                edsalestax.setText("");
                edsalestax2.setText("");
                edsalestax3.setText("");

            } else if (taxtype.equals("1")) {
                taxRow2.setVisibility(TableRow.GONE);
                taxRow3.setVisibility(TableRow.GONE);
                edsalestax2.setText("");
                edsalestax3.setText("");
            } else if (taxtype.equals("2")) {
                taxRow3.setVisibility(TableRow.GONE);
                edsalestax3.setText("");

            }
            // Shows today's date before the user picks one.
            updateLabel();
            edpaydate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens on the date currently in myCalendar.
                    new DatePickerDialog(Qoute_edit_form.this, date, myCalendar.get(Calendar.YEAR),
                            myCalendar.get(Calendar.MONTH), myCalendar
                            .get(Calendar.DAY_OF_MONTH)).show();
                }
            });
            /************************************ AUto Prefix******************************************/

            if(logintype.equals("SuperAdmin")){

                // With auto-numbering on, the number field shows prefix plus next number, for
                // example "Q-" and "105" give "Q-105", and is made read-only.
                Cursor rst=dataBaseHandler.getSettings(store);
                if(rst.getCount()!=0)
                {
                    checkPrebol = rst.getString(rst.getColumnIndex("EstIsAutoGenerateNo"));
                    if(checkPrebol!=null && checkPrebol.equals("true")) {

                        getPre = rst.getString(rst.getColumnIndex("EstPrefix"));
                        getNextNum = rst.getString(rst.getColumnIndex("EstNextNumber"));

                        tvoptional.setText(R.string.Estimate);
                        cus_invno.setText(getPre + getNextNum);
                        cus_invno.setFocusable(false);
                        cus_invno.setFocusableInTouchMode(false);
                        cus_invno.setClickable(false);

                    }
                }
            }


            // Opens the numbering settings with request 22; onActivityResult reloads the prefix
            // and next number when that screen reports "yes".
            setimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent inSettings = new Intent(getApplicationContext(), PrefixSettings.class).putExtra("redirect", "yes");
                    startActivityForResult(inSettings, 22);
                }
            });


            // Each click asks for at most one missing permission, camera first and then storage.
            // The scanner opens with request 2 only when both are granted and a customer is
            // chosen.
            barcodelinear = (Button) findViewById(R.id.barcode);
            barcodelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (!marshMallowPermission.checkPermissionForCamera()) {
                            marshMallowPermission.requestPermissionForCamera();
                        } else {
                            if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                                marshMallowPermission.requestPermissionForExternalStorage();
                            } else {
                               if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){
                                   Log.e("Tag" , "productCode: not exist1");
                                   Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();
                               }else {

                                   Intent intent = new Intent(v.getContext(), CaptureActivity.class);
                                   // Scan action of the bundled capture screen; history saving is
                                   // turned off.
                                   intent.setAction("com.google.zxing.client.android.SCAN");
                                   intent.putExtra("SAVE_HISTORY", false);
                                   startActivityForResult(intent, 2);
                               }
                            }
                        }
                    } catch (ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                    }
                }
            });



            // On focus, the field refuses input and shows a hint when no customer or no item is
            // present yet. onRestart makes it focusable again once an item is added. Losing focus
            // recomputes the grand total, so the discount takes effect as soon as the user moves
            // on.
            eddiscounttotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
                            eddiscounttotal.setFocusable(false);
                        }else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
                            eddiscounttotal.setFocusable(false);
                        }else if(!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
                            eddiscounttotal.setFocusable(false);
                        }

                    }
                    if (!hasFocus) {

                        calgrandtotal();

                    }//end if
                }

            });//end of OnFocus



            // Shipping follows the same customer-and-item gate as the discount field and
            // recalculates on blur.
            edshiptotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override

                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        }else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        }else if(!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        }
                    }
                    if (!hasFocus) {
                        calgrandtotal();
                    }//end if
                }

            });//end of OnFocus


            // First tax field: same gate and recalculation. onRestart makes this field focusable
            // again, along with shipping and discount.
            edsalestax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
                            edsalestax.setFocusable(false);
                        }else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
                            edsalestax.setFocusable(false);
                        }else if(!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
                            edsalestax.setFocusable(false);
                        }
                    }
                    if (!hasFocus) {
                        calgrandtotal();
                    }//end if
                }

            });//end of OnFocus

            // Second tax field: same gate. onRestart does not make this field focusable again once
            // it has been locked.
            edsalestax2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override

                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
                            edsalestax2.setFocusable(false);
                        }else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
                            edsalestax2.setFocusable(false);
                        }else if(!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
                            edsalestax2.setFocusable(false);
                        }
                    }
                    if (!hasFocus) {
                        calgrandtotal();
                    }//end if
                }

            });//end of OnFocus



            // Third tax field: same gate and blur recalculation as the second.
            edsalestax3.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override

                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
                            edsalestax3.setFocusable(false);
                        }else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
                            edsalestax3.setFocusable(false);
                        }else if(!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
                            edsalestax3.setFocusable(false);
                        }
                    }
                    if (!hasFocus) {
                        calgrandtotal();
                    }//end if
                }

            });//end of OnFocus



            /************************************TERMS AND CONDITON******************************/

            try {

                // Loads the default terms text. If anything fails, the catch keeps the rest of
                // onCreate running.
                Cursor rs=dataBaseHandler.getSettings(store);
                if(rs.getCount()!=0)
                {
                    termsandcondtion = rs.getString(rs.getColumnIndex("TndD"));
                }


                if(!termsandcondtion.equals("")) {
                        edterm.setText(termsandcondtion);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


            // Fills the stage and term lists. Its onPostExecute runs after onCreate returns, so
            // the placeholders added next stay at index 0.
            new QuoteDropdown().execute();
            System.out.println("4");

            stagelist.add(getResources().getString(R.string.selectstage));
            stagelistid.add("0");

            termlist.add(getResources().getString(R.string.selectterm));
            termlistid.add("0");


            // Spinners are bound now, with only the placeholders, and onResume binds them again
            // after the task has appended rows.
            dataAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, stagelist);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            stagespin.setAdapter(dataAdapter1);

            dataAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, termlist);
            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            termspin.setAdapter(dataAdapter2);




            listView = (ListView) findViewById(R.id.quote_product_detail_list);
            iv = (ImageView) findViewById(R.id.company_list);
            iv.setVisibility(View.VISIBLE);
            // Image_upload returns its images through MyApp, and onRestart reads them.
            attach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), Image_upload.class);
                    startActivity(intent);
                }
            });





            // Only the index is kept; saveimg_calc reads the selected item text itself.
            termspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {

                    parent.getItemAtPosition(position);
                    Qoute_edit_form.this.position = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            // Stage index saved in pos1 for onResume.
            stagespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {

                    parent.getItemAtPosition(position);
                    pos1 = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });


            cuslinear.requestFocus();
            // No-history launch. The chosen customer comes back through MyApp and is shown by
            // onRestart when this screen restarts.
            cuslinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    app.setLists(false);
                    Intent intent = new Intent(v.getContext(), Customer_List.class);
                    intent.putExtra("fromquote", "1");
                    intent.putExtra("redirect", "no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                }
            });

            // setLists(true) tells onRestart to open the quantity dialog for the product that the
            // list places in MyApp.
            prolinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
                        Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();
                    } else {

                        app.setLists(true);
                        Intent intent = new Intent(view.getContext(), Product_List_Scroll.class);
                        intent.putExtra("fromquote", "1");
                        intent.putExtra("currencylocal", app.getCurrency());
                        intent.putExtra("redirect", "no");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }
                }
            });


            // Time lines go through onTimeClick's dialog, which asks for a customer first.
            timelinear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onTimeClick();
                }

            });


            // Opens the service list screen instead of onServiceClick's dialog; service is set to
            // "service" first.
            servlinear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
                        Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();
                    } else {
                        app.setLists(true);
                        service = "service";

                        Intent intent = new Intent(view.getContext(), Service_list.class);
                        intent.putExtra("fromquote", "1");
                        intent.putExtra("currencylocal", app.getCurrency());
                        intent.putExtra("redirect", "no");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }
                }

            });



            // Grandtotal is assigned last in the try, so an earlier exception leaves it null for
            // calculate and calgrandtotal.
            Grandtotal = (TextView) findViewById(R.id.QuoteGrandtotal);

        }catch(Exception e){

            e.printStackTrace();
        }



        // The attachment setup sits outside the try, so it runs even if the earlier setup failed.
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


        // Picks the first free slot by empty file name: slot one free gives request 4, only slot
        // two free gives 5, only slot three gives 6. With all three filled, it shows the
        // maximum-files message instead.
        attachFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("*/*");
                i.addCategory(Intent.CATEGORY_OPENABLE);
                try {

                    if (firstFileName.trim().equalsIgnoreCase("")){
                       // THIS TEXT FOR LANGUAGE CHANGE
                        startActivityForResult(Intent.createChooser(i, getResources().getString(R.string.selectfiletoupload)), 4);
                    }
                    else if (secondFileName.trim().equalsIgnoreCase("")){
                        startActivityForResult(Intent.createChooser(i, getResources().getString(R.string.selectfiletoupload)), 5);
                    }

                    else if (thirdFileName.trim().equalsIgnoreCase("")){
                        startActivityForResult(Intent.createChooser(i, getResources().getString(R.string.selectfiletoupload)), 6);
                    }
                    else{
                        Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.maxfilemsg),Toast.LENGTH_LONG).show();
                    }

                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(Qoute_edit_form.this, "Please install a File Manager.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Clears slot one completely, so the chooser offers it again.
        firstAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("firstFile Name is","" + firstFileName);
                firstAttachFile.setVisibility(View.GONE);
                firstTextViewFileName.setText("");
                firstFileName = "";
                firstFileString = "";
                firstFilePath = null;
            }

        });

        // Clears slot two.
        secondAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                secondAttachFile.setVisibility(View.GONE);
                secondTextViewFileNamem.setText("");
                secondFileName = "";
                secondFileString = "";
                secondFilePath = null;
            }
        });


        // Clears slot three.
        thirdAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                thirdAttachFile.setVisibility(View.GONE);
                thirdTextViewFileName.setText("");
                thirdFileString = "";
                thirdFileName = "";
                thirdFilePath = null;
            }
        });

    }

    /**
     * Handles four result types: attachment picks (4 to 6), barcode scans (2), the location
     * settings prompt (1000) and the numbering settings screen (22). The outer catch swallows
     * every failure without a message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {

            // All three attachment branches follow the same steps: resolve a path, check size and
            // extension, read and Base64-encode the file, and show the slot row.
            if (((requestCode == 4) || (requestCode == 5) || (requestCode == 6))) {

                switch (requestCode) {
                    case 4:
                        if (resultCode == RESULT_OK) {
                            Uri uri = data.getData();
                            Log.e("YES DONE", "File Uri: " + uri.toString());
                            // Get the File path from the Uri
                            String path = null;
                            try {
                                // getPath can return null; new File(null) then throws, and the
                                // outer catch ends the handling silently.
                                path = com.teltelin.bahaquotespanish.Qoute_edit_form.getPath(this, uri);
                                firstFilePath = path;
                                Log.e("YES DONE", "File Path: " + path);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }

                            // Size limit: bytes / 1024 / 1024 must be under 1. For example 700,000
                            // bytes is about 0.67 MB and is accepted, while 1,200,000 bytes is
                            // about 1.14 MB and is refused.
                            File firstFile = new File(path);
                            long sizeFile = firstFile.length();
                            double kb = sizeFile / (1024.0);
                            double mb = kb / (1024.0);

                            try {
                                if (mb < 1) {
                                    String FilePath = firstFile.getName().toString();
                                    // Text after the last dot. A name with no dot yields the whole
                                    // name, because lastIndexOf returns -1, so "README" is checked
                                    // as the extension "README" and refused.
                                    String extension = FilePath.substring(FilePath.lastIndexOf(".") + 1);

                                    if (extension != null && !extension.trim().equalsIgnoreCase("")) {
                                        // Allowed types, ignoring case: txt, doc, docx, pdf, png,
                                        // jpeg and jpg.
                                        if (extension.trim().equalsIgnoreCase("txt") || extension.trim().equalsIgnoreCase("doc") ||extension.trim().equalsIgnoreCase("pdf") || extension.trim().equalsIgnoreCase("png") ||extension.trim().equalsIgnoreCase("jpeg") ||extension.trim().equalsIgnoreCase("jpg") ||extension.trim().equalsIgnoreCase("docx")) {
                                            Log.e("File Name is: going here:  ---", "Name" + FilePath);
                                            firstFileName = FilePath;

                                            try {
                                                // Reads the whole file into memory in 1 KB chunks; a
                                                // read error keeps the bytes already read.
                                                FileInputStream fin = new FileInputStream(firstFile);

                                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                byte[] buffer = new byte[1024];
                                                try {
                                                    int len;
                                                    while ((len = fin.read(buffer)) != -1) {
                                                        bos.write(buffer, 0, len);
                                                    }
                                                } catch (IOException iox) {
                                                    Log.e("ex is", "" + iox);
                                                }

                                                byte[] fileBytes = bos.toByteArray();
                                                Log.e("bytes array is: ", ":" + fileBytes);

                                                // Android's DEFAULT Base64 flag inserts line breaks
                                                // in the output; the mail task posts this text as
                                                // Attachment1.
                                                firstFileString = Base64.encodeToString(fileBytes, Base64.DEFAULT);
                                                Log.e("file Image Base64 is going here", "HElllolll!!!" + firstFileString);

                                                // The row shows only after the encoding succeeded,
                                                // so a visible row means the slot has data.
                                                if (!firstFileName.trim().equalsIgnoreCase("")) {
                                                    Log.e("firstFile Name is", "" + firstFileName);
                                                    firstAttachFile.setVisibility(View.VISIBLE);
                                                    firstTextViewFileName.setText(firstFileName);
                                                }
                                            } catch (FileNotFoundException e) {
                                                Log.e("FileNotFoudException", "" + e);
                                            } catch (IOException e) {
                                                Log.e("FileNotFoudException", "" + e);
                                            }
                                        } else {
                                            Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                        }

                                    } else {
                                        Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                            }

                        }
                        break;
                    // Second slot, same checks; the file goes into the second name and data
                    // fields.
                    case 5:
                        if (resultCode == RESULT_OK) {
                            Uri uri = data.getData();
                            Log.e("YES DONE", "File Uri: " + uri.toString());
                            // Get the File path from the Uri
                            String path = null;
                            try {
                                path = com.teltelin.bahaquotespanish.Qoute_edit_form.getPath(this, uri);
                                Log.e("YES DONE", "File Path: " + path);
                                secondFilePath = path;
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }

                            File secondFile = new File(path);
                            long sizeFile = secondFile.length();
                            double kb = sizeFile / (1024.0);
                            double mb = kb / (1024.0);

                            try {
                                if (mb < 1) {
                                    String FilePath = secondFile.getName().toString();
                                    String extension = FilePath.substring(FilePath.lastIndexOf(".") + 1);

                                    if (extension != null && !extension.trim().equalsIgnoreCase("")) {
                                        if (extension.trim().equalsIgnoreCase("txt") || extension.trim().equalsIgnoreCase("doc") ||extension.trim().equalsIgnoreCase("pdf") || extension.trim().equalsIgnoreCase("png") ||extension.trim().equalsIgnoreCase("jpeg") ||extension.trim().equalsIgnoreCase("jpg") ||extension.trim().equalsIgnoreCase("docx")) {
                                            Log.e("File Name is: going here:  ---", "Name" + FilePath);
                                            secondFileName = FilePath;

                                            try {
                                                FileInputStream fin = new FileInputStream(secondFile);

                                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                byte[] buffer = new byte[1024];
                                                try {
                                                    int len;
                                                    while ((len = fin.read(buffer)) != -1) {
                                                        bos.write(buffer, 0, len);
                                                    }
                                                } catch (IOException iox) {
                                                    Log.e("ex is", "" + iox);
                                                }
                                                byte[] fileBytes = bos.toByteArray();
                                                Log.e("bytes array is: ", ":" + fileBytes);

                                                secondFileString = Base64.encodeToString(fileBytes, Base64.DEFAULT);
                                                Log.e("file Image Base64 is going here", "HElllolll!!!" + secondFileString);

                                                if (!secondFileName.trim().equalsIgnoreCase("")) {
                                                    Log.e("firstFile Name is", "" + firstFileName);
                                                    secondAttachFile.setVisibility(View.VISIBLE);
                                                    secondTextViewFileNamem.setText(secondFileName);
                                                }
                                            } catch (FileNotFoundException e) {
                                                Log.e("FileNotFoudException", "" + e);
                                            } catch (IOException e) {
                                                Log.e("FileNotFoudException", "" + e);
                                            }
                                        } else {
                                            Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                        }

                                    } else {
                                        Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                            }
                        }
                        break;
                    // Third slot, same checks.
                    case 6:
                        if (resultCode == RESULT_OK) {
                            Uri uri = data.getData();
                            Log.e("YES DONE", "File Uri: " + uri.toString());
                            // Get the File path from the Uri
                            String path = null;
                            try {
                                path = com.teltelin.bahaquotespanish.Qoute_edit_form.getPath(this, uri);
                                thirdFilePath = path;
                                Log.e("YES DONE", "File Path: " + path);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }

                            File thirdFile = new File(path);
                            long sizeFile = thirdFile.length();
                            double kb = sizeFile / (1024.0);
                            double mb = kb / (1024.0);

                            try {
                                if (mb < 1) {
                                    String FilePath = thirdFile.getName().toString();
                                    String extension = FilePath.substring(FilePath.lastIndexOf(".") + 1);

                                    if (extension != null && !extension.trim().equalsIgnoreCase("")) {
                                        if (extension.trim().equalsIgnoreCase("txt") || extension.trim().equalsIgnoreCase("doc") ||extension.trim().equalsIgnoreCase("pdf") || extension.trim().equalsIgnoreCase("png") ||extension.trim().equalsIgnoreCase("jpeg") ||extension.trim().equalsIgnoreCase("jpg") ||extension.trim().equalsIgnoreCase("docx")) {
                                            Log.e("File Name is: going here:  ---", "Name" + FilePath);
                                            thirdFileName = FilePath;

                                            try {
                                                FileInputStream fin = new FileInputStream(thirdFile);

                                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                byte[] buffer = new byte[1024];
                                                try {
                                                    int len;
                                                    while ((len = fin.read(buffer)) != -1) {
                                                        bos.write(buffer, 0, len);
                                                    }
                                                } catch (IOException iox) {
                                                    Log.e("ex is", "" + iox);
                                                }

                                                byte[] fileBytes = bos.toByteArray();
                                                Log.e("bytes array is: ", ":" + fileBytes);

                                                thirdFileString = Base64.encodeToString(fileBytes, Base64.DEFAULT);
                                                Log.e("file Image Base64 is going here", "HElllolll!!!" + thirdFileString);

                                                if (!thirdFileName.trim().equalsIgnoreCase("")) {
                                                    Log.e("firstFile Name is", "" + firstFileName);
                                                    thirdAttachFile.setVisibility(View.VISIBLE);
                                                    thirdTextViewFileName.setText(thirdFileName);
                                                }
                                            } catch (FileNotFoundException e) {
                                                Log.e("FileNotFoudException", "" + e);
                                            } catch (IOException e) {
                                                Log.e("FileNotFoudException", "" + e);
                                            }
                                        } else {
                                            Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                        }

                                    } else {
                                        Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                            }
                        }
                        break;
                }


            } else if (requestCode == 2) {
                if (resultCode == Activity.RESULT_OK) {

                    // The scanned text is looked up as a product code in the local table.
                    String productCode = data.getStringExtra("SCAN_RESULT");
                    Log.e("Tag", "productCode: " + productCode);

                    Cursor cur = dataBaseHandler.getProductCode(productCode);

                    if (cur.getCount() != 0) {
                        String procode = cur.getString(cur.getColumnIndex("ProductCode"));
                        String proname = cur.getString(cur.getColumnIndex("ProductName"));
                        String proid = cur.getString(cur.getColumnIndex("ProdId"));
                        String propric = cur.getString(cur.getColumnIndex("SellingPrice"));

                        // Fills MyApp the same way a product pick does, and setLists(true) marks
                        // an item waiting to be added; the barcode is also stored as the quote
                        // product id.
                        app.setProductcode(procode);
                        app.setProductname(proname);
                        app.setProductnote("");
                        app.setProductprice(propric);
                        app.setQuoteproductid(procode);
                        app.setPrice(propric);
                        app.setProductid(proid);
                        app.setPneid("");
                        app.setQuoteproid(procode);
                        app.setLists(true);
                        setlang();
                    } else {
                        Log.e("Tag", "productCode: not exist");
                        // Unknown code: opens product creation with the scanned code filled in.
                        Intent pr = new Intent(getBaseContext(), com.teltelin.bahaquotespanish.Product_Edit.class);
                        pr.putExtra("scancode", "1");
                        pr.putExtra("procode", productCode);
                        pr.putExtra("redirect", "no");
                        pr.putExtra("editform", "0");
                        pr.putExtra("addnew", "insert");
                        pr.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(pr);
                    }
                    setlang();
                } else {
                    // A cancelled scan shows the failure toast; setlang runs again because the
                    // scan screen may have changed the resource locale.
                    if (resultCode == Activity.RESULT_CANCELED) {
                        setlang();
                        Toast.makeText(getBaseContext(), getResources().getString(R.string.scanunsuccessful), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == 1000) {
                // After the user enables location, this repeats SaveNow's validation and shows the
                // same save options.
                switch (requestCode) {
                    case 1000:
                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                // All required changes were successfully made
                                mLocationProvider.connect();
                                Toast.makeText(this, "Location enabled ! Now you can save", Toast.LENGTH_LONG).show();
                                // Empty item arrays mean no item, so the product check fails.
                                if (ProductCode.length == 0) {
                                    productval = "xy";
                                }
                                // A percentage discount is limited to 100; a flat one is not
                                // checked here.
                                if (disType.equals("%")) {
                                    if (eddiscounttotal.getText().length() != 0) {
                                        String st = eddiscounttotal.getText().toString().trim().replace(",", ".");
                                        discountvalid = Double.parseDouble(st);
                                    } else {
                                        discountvalid = 0.00;
                                    }
                                } else {

                                    discountvalid = 0.00;
                                }
                                String ckval = edsalestax.getText().toString().trim();
                                String ckval2 = edsalestax2.getText().toString().trim();
                                String ckval3 = edsalestax3.getText().toString().trim();

                                if (!ckval.equals("")) {
                                    taxValue = Double.parseDouble(edsalestax.getText().toString().trim().replace(",", "."));
                                }
                                if (!ckval2.equals("")) {
                                    taxValue2 = Double.parseDouble(edsalestax2.getText().toString().trim().replace(",", "."));
                                }
                                if (!ckval3.equals("")) {
                                    taxValue3 = Double.parseDouble(edsalestax3.getText().toString().trim().replace(",", "."));
                                }
                                // Save options open only with an item, a customer and every
                                // percentage at most 100. Otherwise the chain below shows the
                                // first failing rule.
                                if ((productval == "xyz") & (cusval != "800000") && (taxValue <= 100) && (taxValue2 <= 100) && (taxValue3 <= 100) && (discountvalid <= 100)) {

                                    final Dialog dialogoption = new Dialog(Qoute_edit_form.this);
                                    dialogoption.setContentView(R.layout.payment_option);
                                    dialogoption.setTitle(R.string.Estimate);
                                    Button saveandnew = (Button) dialogoption.findViewById(R.id.saveandnew);
                                    Button saveonly = (Button) dialogoption.findViewById(R.id.saveonly);
                                    Button savemail = (Button) dialogoption.findViewById(R.id.savemail);
                                    Button cancelestimate = (Button) dialogoption.findViewById(R.id.cancelestimate);

                                    saveandnew.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogoption.dismiss();
                                            status = true;
                                            // saveimg_calc runs before paramaction is set; see the
                                            // note on paramaction for why the mail step still sees
                                            // it.
                                            saveimg_calc();
                                            paramaction = "Insert";
                                        }
                                    });

                                    saveonly.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            status = false;
                                            saveimg_calc();
                                            paramaction = "Insert";
                                        }
                                    });

                                    savemail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            status = false;
                                            saveimg_calc();
                                            paramaction = "SaveAndMail";
                                            dialogoption.dismiss();
                                        }
                                    });

                                    cancelestimate.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            status = false;
                                            dialogoption.dismiss();
                                        }
                                    });

                                    dialogoption.show();
                                    return;
                                }
                                System.out.println("productval" + productval);
                                System.out.println("cusval" + cusval);
                                if ((productval == "xyz") & (cusval == "800000")) {
                                    Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                                } else if ((productval != "xyz") & (cusval != "800000")) {
                                    Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                                } else if ((productval != "xyz") & (cusval == "800000")) {
                                    Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                                } else {
                                    if (taxValue > 100) {
                                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                    } else if (taxValue2 > 100) {
                                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                    } else if (taxValue3 > 100) {
                                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                    } else if (discountvalid > 100) {
                                        Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                                    }
                                }
                                if (proval == "bnb") {
                                    proval = "";
                                }
                                break;
                            case Activity.RESULT_CANCELED:
                                // The user was asked to change settings, but chose not to
                                Toast.makeText(this, "Location not enabled, user cancelled.", Toast.LENGTH_LONG).show();
                                break;
                            default:
                                break;
                        }
                        break;
                }
            } else if (requestCode == 22) {

                // The numbering screen reports "yes" when settings changed.
                if (resultCode == RESULT_OK) {

                    String chk = data.getStringExtra("result");

                    if (chk.equals("yes")) {
                        Cursor settlementcursor = dataBaseHandler.getSettings(store);
                        if (settlementcursor.getCount() != 0) {

                            checkPrebol = settlementcursor.getString(settlementcursor.getColumnIndex("EstIsAutoGenerateNo"));

                            if (checkPrebol != null) {

                                // With auto-numbering on, the field shows prefix plus next number
                                // and is locked; otherwise it is cleared, unlocked and labeled
                                // optional.
                                if (checkPrebol.equals("true")) {
                                    getPre = settlementcursor.getString(settlementcursor.getColumnIndex("EstPrefix"));
                                    getNextNum = settlementcursor.getString(settlementcursor.getColumnIndex("EstNextNumber"));
                                    tvoptional.setText(R.string.Estimate);
                                    cus_invno.setText(getPre + getNextNum);
                                    cus_invno.setFocusable(false);
                                    cus_invno.setFocusableInTouchMode(false);
                                    cus_invno.setClickable(false);
                                } else {
                                    tvoptional.setText(R.string.optional);
                                    getPre = "";
                                    getNextNum = "";
                                    cus_invno.setText("");
                                    cus_invno.setFocusable(true);
                                    cus_invno.setFocusableInTouchMode(true);
                                    cus_invno.setClickable(true);
                                }
                            }

                        }
                    }
                }

            }
        } catch (Exception e) {
        }
    }




    /*

     * Resolves a content or file Uri to a file system path, or null

     */

    public static String getPath(Context context , Uri uri) throws URISyntaxException {

        // For content Uris, the _data column is tried first; when it gives no path, the content is
        // copied into the cache directory.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // If the provider has no "_data" column, this throws. The empty catch then falls
                // through to copying the content into the cache directory.
                int column_index = cursor.getColumnIndexOrThrow("_data");
                // An empty result cursor also leads to that copy, which can still give null, so
                // callers must handle null for content Uris as well.
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
            return copyToCache(context, uri);

        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // For file Uris, the path is the Uri's own path.
            return uri.getPath();
        }

        // Any other scheme gives null.
        return null;

    }

    // Copies a content Uri into the cache directory under its display name and returns that path,
    // or null when the name or the content cannot be read.
    private static String copyToCache(Context context, Uri uri) {
        // Display name of the content, or null when the provider has none.
        String name = null;
        Cursor nameCursor = null;
        try {
            nameCursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (nameCursor != null && nameCursor.moveToFirst()) {
                name = nameCursor.getString(0);
            }
        } catch (Exception e) {
        } finally {
            if (nameCursor != null) nameCursor.close();
        }
        // Without a name there is no file to create, so the copy is not attempted.
        if (name == null) return null;
        // Only the last part of the display name is kept, so the copy lands directly in the cache
        // directory. A later file with the same name overwrites the earlier copy.
        File out = new File(context.getCacheDir(), new File(name).getName());
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // A provider that yields no stream gives null instead of an empty file.
            if (in == null) return null;
            os = new FileOutputStream(out);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            // The cache copy's path is then treated like any picked file path.
            return out.getPath();
        } catch (Exception e) {
            return null;
        } finally {
            try { if (in != null) in.close(); } catch (IOException e) { }
            try { if (os != null) os.close(); } catch (IOException e) { }
        }
    }

    /**
     * Copies the login and tax settings into fields. Every key defaults to null except companyid,
     * which defaults to "0"; onCreate calls equals on logintype and taxtype and on the tax values,
     * so those keys must already be saved.
     */
    private void loadPreferences() {
        // Restoring values from SharedPreferences
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        emailid = pref.getString("useremail", null);
        taxname = pref.getString("taxname", null);
        taxamount = pref.getString("taxamount", null);
        store = pref.getString("storeid", null);
        user = pref.getString("userid", null);
        currency = pref.getString("currency", null);
        logintype = pref.getString("logintype", null);
        usercode = pref.getString("usercode", null);
        invformat = pref.getString("format", null);
        thoushand = pref.getString("thoushand", null);
        dateformat = pref.getString("dateformat", null);
        place = pref.getString("place", null);
        inclusive = pref.getString("inclusive", null);
        taxname2 = pref.getString("taxname2", null);
        tax2 = pref.getString("tax2", null);
        inclusive2 = pref.getString("inclusive2", null);
        taxname3 = pref.getString("taxname3", null);
        tax3 = pref.getString("tax3", null);
        inclusive3 = pref.getString("inclusive3", null);
        taxtype = pref.getString("taxtype", null);
        getcompid = pref.getString("companyid", "0");

        // The list screens read the currency back from MyApp through the currencylocal extra.
        app.setCurrency(currency);
    }

    /**
     * Asks for rate, hours, minutes and notes, then turns the entry into a "Time" line through
     * MyApp and onRestart. The save button adds once; the saveandnew button adds and reopens an
     * empty dialog.
     */
    public void onTimeClick() {
        if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
            Toast.makeText(this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialogoption = new Dialog(this);
            dialogoption.setContentView(R.layout.time_dialogone);

            dialogoption.setTitle(R.string.Time);
            final EditText timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            final EditText timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
            final EditText timequantity = (EditText) dialogoption.findViewById(R.id.hour_qty);
            final EditText minuteQuantity = (EditText) dialogoption.findViewById(R.id.minute_qty);
            Button timecancel = (Button) dialogoption.findViewById(R.id.saveandnew);
            Button timesave = (Button) dialogoption.findViewById(R.id.save);

            timesave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    boolean israteamount = true, issecoundamount = true;
                    // The rate is required, and at least one of hours or minutes.
                    issecoundamount = !timeamount.getEditableText().toString().trim().isEmpty();
                    israteamount = (!timequantity.getEditableText().toString().trim().isEmpty()
                            || !minuteQuantity.getEditableText().toString().trim().isEmpty());
                    if (israteamount & issecoundamount) {
                        dialogoption.dismiss();
                        float totalHour = 0;
                        Float totHour;
                        // The product code "Time" is what onRestart and the later steps use to
                        // route this line.
                        app.setProductcode("Time");
                        if(!minuteQuantity.getEditableText().toString().trim().isEmpty()) {
                            // Minutes parsed with a comma read as a dot.
                            totalHour = Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",", "."));
                        }
                        // minutes converted to hours, rounded to two decimals
                        float hour = totalHour / 60;
                        // For example, 20 minutes gives 0.333 hours, which rounds to 0.33; 30
                        // minutes gives 0.5.
                        hour = (float) (Math.round(hour * 100.0) / 100.0);
                        // The default locale may format 0.33 as "0,33", so the comma is turned
                        // back into a dot before parsing.
                        DecimalFormat decim = new DecimalFormat("##.##");
                        String Totalhournew = decim.format(hour);

                        float floathour = 0;
                        if(!timequantity.getEditableText().toString().trim().isEmpty()) {
                            floathour = Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
                        }
                        // Hours plus the hour fraction; 2 hours and 30 minutes give 2.5.
                        totHour = floathour + Float.parseFloat(Totalhournew.replace(",","."));
                        // The hours box is rewritten with the total so the quantity read next is
                        // the combined value.
                        timequantity.setText(totHour.toString());
                        String rate = timeamount.getEditableText().toString().trim().replace(",", ".");
                        String qty = timequantity.getEditableText().toString().trim().replace(",", ".");

                        app.setProductisoptional("0");
                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductprice(rate);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        System.out.println("timelinear symbol :" + symbol);
                        app.setSymbol(symbol);
                        // The rate is stored as the total here; onRestart then recomputes the
                        // total as rate × quantity, for example 40 × 2.5 = 100.
                        app.setProducttotal(rate);
                        // Id "2" is given to every time and service line.
                        app.setProductid("2");
                        app.setQuantity(qty);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        service = "service";
                        app.setLists(true);
                        // Calling onRestart directly appends the line at once: getLists is true
                        // and the code is "Time", so no quantity dialog opens.
                        onRestart();
                    } else if (issecoundamount & !israteamount) {
                        Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (!issecoundamount & israteamount) {
                        Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (!issecoundamount & !israteamount) {
                        Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }
                    issecoundamount = true;
                    israteamount = true;
                }
            });
            // Saves like the save button and then, when the entry was valid, opens a fresh dialog
            // for the next one.
            timecancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    boolean israteamount = true, issecoundamount = true;
                    issecoundamount = !timeamount.getEditableText().toString().trim().isEmpty();
                    israteamount = (!timequantity.getEditableText().toString().trim().isEmpty()
                            || !minuteQuantity.getEditableText().toString().trim().isEmpty());
                    if (israteamount & issecoundamount) {
                        dialogoption.dismiss();
                        float totalHour = 0;
                        Float totHour;
                        app.setProductcode("Time");
                        if(!minuteQuantity.getEditableText().toString().trim().isEmpty()) {
                            totalHour = Float.parseFloat(minuteQuantity.getEditableText().toString().trim().replace(",", "."));
                        }
                        // minutes converted to hours, rounded to two decimals
                        float hour = totalHour / 60;
                        hour = (float) (Math.round(hour * 100.0) / 100.0);
                        DecimalFormat decim = new DecimalFormat("##.##");

                        String Totalhournew = decim.format(hour);

                        float floathour = 0;
                        if(!timequantity.getEditableText().toString().trim().isEmpty()) {
                            floathour = Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
                        }

                        totHour = floathour + Float.parseFloat(Totalhournew.replace(",","."));
                        timequantity.setText(totHour.toString());

                        String rate = timeamount.getEditableText().toString().trim().replace(",", ".");
                        String qty = timequantity.getEditableText().toString().trim().replace(",", ".");
                        app.setProductisoptional("0");
                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductprice(rate);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        System.out.println("timelinear symbol :" + symbol);
                        app.setSymbol(symbol);
                        app.setProducttotal(rate);
                        app.setProductid("2");
                        app.setQuantity(qty);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        service = "service";
                        app.setLists(true);
                        onRestart();
                    } else if (issecoundamount & !israteamount) {
                        Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (!issecoundamount & israteamount) {
                        Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                    } else if (!issecoundamount & !israteamount) {
                        Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }
                    issecoundamount = true;
                    israteamount = true;

                    // The fields stay filled after a successful save, so this test is true exactly
                    // when the entry was saved.
                    if (issecoundamount & israteamount) {
                        // reopen the dialog for the next entry after a successful save
                        if (!timeamount.getEditableText().toString().trim().isEmpty()
                                & (!timequantity.getEditableText().toString().trim().isEmpty()
                                || !minuteQuantity.getEditableText().toString().trim().isEmpty())) {
                            onTimeClick();
                        }
                    }
                }
            });

            dialogoption.show();
        }
    }

    /**
     * Asks for a service name and amount and adds it as a "Service" line with quantity 1 through
     * MyApp and onRestart. The saveandnew button reopens the dialog after a valid entry.
     */
    public void onServiceClick() {
        if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
            Toast.makeText(this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialogoption = new Dialog(this);
            dialogoption.setContentView(R.layout.service_dialog_insertone);

            dialogoption.setTitle(R.string.Service);
            final EditText ser_amount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText ser_name = (EditText) dialogoption.findViewById(R.id.service_name);
            Button service_save_new = (Button) dialogoption.findViewById(R.id.saveandnew);
            Button service_save = (Button) dialogoption.findViewById(R.id.save);
            service_save_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    boolean amount = true;
                    // Only the amount is required; an empty name is stored as empty.
                    amount = !ser_amount.getEditableText().toString().trim().isEmpty();

                    if (amount) {
                        dialogoption.dismiss();
                        app.setProductcode("Service");
                        String rate = ser_amount.getEditableText().toString().trim().replace(",", ".");
                        app.setProductisoptional("0");
                        app.setProductname(ser_name.getEditableText().toString().trim());
                        app.setProductprice(rate);
                        app.setQuoteproductid(ser_name.getEditableText().toString().trim());
                        System.out.println("servlinear symbol :" + symbol);
                        app.setSymbol(symbol);
                        app.setProducttotal(rate);
                        app.setProductid("2");
                        // Quantity is fixed at 1, so the line total equals the amount.
                        app.setQuantity("1");
                        app.setQuoteproid(ser_name.getEditableText().toString().trim());
                        service = "service";
                        app.setLists(true);
                        // Appends immediately through the Service branch of onRestart.
                        onRestart();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        amount = true;
                    }
                    if (amount) {
                        // reopen the dialog for the next entry after a successful save
                        if (!ser_amount.getEditableText().toString().trim().isEmpty()) {
                            // Reopens for the next service after a valid entry.
                            onServiceClick();
                        }
                    }
                    amount = true;
                }
            });
            service_save
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                            boolean amount = true;
                            amount = !ser_amount.getEditableText().toString().trim().isEmpty();

                            if (amount) {
                                dialogoption.dismiss();
                                app.setProductcode("Service");
                                String rate = ser_amount.getEditableText().toString().trim().replace(",", ".");
                                app.setProductisoptional("0");
                                app.setProductname(ser_name.getEditableText().toString().trim());
                                app.setProductprice(rate);
                                app.setQuoteproductid(ser_name.getEditableText().toString().trim());
                                System.out.println("servlinear symbol :" + symbol);
                                app.setSymbol(symbol);
                                app.setProducttotal(rate);
                                app.setProductid("2");
                                app.setQuantity("1");
                                app.setQuoteproid(ser_name.getEditableText().toString().trim());
                                service = "service";
                                app.setLists(true);
                                onRestart();
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                            }
                            amount = true;
                        }
                    });
            dialogoption.show();

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        // Restored in onCreate when the intent has no redirect extra.
        outState.putString("redirect", redirect);
        outState.putString("cus_invno", cus_invno.getText().toString());
    }

    /**
     * After time milliseconds, dismisses the given dialog and shuts down the mail client's
     * connections; httpClient must already be set.
     */
    public void timerDelayRemoveDialog(long time, final ProgressDialog proDialog) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                proDialog.dismiss();
                httpClient.getConnectionManager().shutdown();
            }
        }, time);
    }

    private void loadSavedPreferences() {
        // Reads the "user" preference, defaulting to "user".
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        username = sharedPreferences.getString("user", "user");
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Rebinding the adapters shows rows that QuoteDropdown appended, and the saved indexes
            // are then selected again.
            stagespin.setAdapter(dataAdapter1);
            termspin.setAdapter(dataAdapter2);
            stagespin.setSelection(pos1);
            termspin.setSelection(position);

            // Picks up a customer chosen on the customer screen.
            cusval = app.getCustomerID();
            System.out.println("onResume cusval Q :"+cusval);
            // Custom field labels are reloaded on every resume, so changes made in settings show
            // on return.
            customfields();
            // Location is only tracked when online, the store requires it, and GPS is enabled;
            // otherwise the provider is disconnected.
            if (isOnline()) {
                if (checklocStatus != null && !checklocStatus.isEmpty()) {
                    if (checklocStatus.equals("1")) {
                        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            mLocationProvider.connect();
                        } else {
                            mLocationProvider.disconnect();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the visible custom boxes back to field slots one to four, mirroring customfields'
     * layout. For example, labels one and three set means boxes three and four are shown, so
     * addcustxt1 comes from custxt3 and addcustxt3 from custxt4. A single label always uses box
     * one, and any three labels use boxes one to three.
     */
    public void getfields(){
        if (stgcus1 != ""
                && stgcus2.equals("")
                && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt1 = custxt1.getText().toString();
        } else if (stgcus1.equals("")
                && stgcus2 != ""
                && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt2 = custxt1.getText().toString();
        } else if (stgcus1.equals("")
                && stgcus2.equals("")
                && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt3 = custxt1.getText().toString();
        } else if (stgcus1.equals("")
                && stgcus2.equals("")
                && stgcus3.equals("") && stgcus4 != "") {
            addcustxt4 = custxt1.getText().toString();
        } else if (stgcus1 != ""
                && stgcus2.equals("")
                && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt1 = custxt3.getText().toString();
            addcustxt3 = custxt4.getText().toString();
        } else if (stgcus1.equals("")
                && stgcus2 != ""
                && stgcus3.equals("") && stgcus4 != "") {
            addcustxt2 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        } else if (stgcus1 != ""
                && stgcus2.equals("")
                && stgcus3.equals("") && stgcus4 != "") {
            addcustxt1 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        } else if (stgcus1.equals("")
                && stgcus2 != ""
                && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt2 = custxt3.getText().toString();
            addcustxt3 = custxt4.getText().toString();
        } else if (stgcus1 != ""
                && stgcus2 != ""
                && stgcus3.equals("") && stgcus4.equals("")) {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
        } else if (stgcus1.equals("")
                && stgcus2.equals("")
                && stgcus3 != "" && stgcus4 != "") {
            addcustxt3 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        } else if (stgcus1 != ""
                && stgcus2 != ""
                && stgcus3 != "" && stgcus4.equals("")) {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt3 = custxt3.getText().toString();
        } else if (stgcus1 != ""
                && stgcus2 != ""
                && stgcus3.equals("") && stgcus4 != "") {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        } else if (stgcus1 != ""
                && stgcus2.equals("")
                && stgcus3 != "" && stgcus4 != "") {
            addcustxt1 = custxt1.getText().toString();
            addcustxt3 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        } else if (stgcus1.equals("")
                && stgcus2 != ""
                && stgcus3 != "" && stgcus4 != "") {
            addcustxt2 = custxt1.getText().toString();
            addcustxt3 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        } else if (stgcus1 != ""
                && stgcus2 != ""
                && stgcus3 != "" && stgcus4 != "") {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt3 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        } else {
            addcustxt1 = "";
            addcustxt2 = "";
            addcustxt3 = "";
            addcustxt4 = "";
        }
    }



	/**
	 * Reads the four custom field labels and shows the matching boxes with the labels as hints.
	 * Pairs (1,3), (2,4), (1,4) and (2,3) use boxes three and four, pair (1,2) uses boxes one and
	 * two, triples use boxes one to three, and getfields relies on this same layout.
	 */
	public  void customfields(){

		try{

			Cursor cursor= dataBaseHandler.getSettings(store);
			if(cursor.getCount()!=0){


				String stg1= cursor.getString(cursor.getColumnIndex("CustomField1"));
				String stg2= cursor.getString(cursor.getColumnIndex("CustomField2"));
				String stg3= cursor.getString(cursor.getColumnIndex("CustomField3"));
				String stg4= cursor.getString(cursor.getColumnIndex("CustomField4"));

				// toString on a null column throws, and the catch then leaves the boxes as they
				// were.
				stgcus1 =stg1.toString();
			    stgcus2 =stg2.toString();
				stgcus3 =stg3.toString();
				stgcus4 =stg4.toString();

				// No labels: every box is hidden.
				if(stgcus1.equals("")&&stgcus2.equals("")&&stgcus3.equals("")&&stgcus4.equals("")){
					custxt1.setVisibility(View.GONE);
					custxt2.setVisibility(View.GONE);
					custxt3.setVisibility(View.GONE);
					custxt4.setVisibility(View.GONE);
				}

				else if(stgcus1!="" && stgcus2.equals("")&&stgcus3.equals("")&&stgcus4.equals("")){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
				}

				else if(stgcus1.equals("") && stgcus2!=""&&stgcus3.equals("")&&stgcus4.equals("")){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus2);
				}

				else if(stgcus1.equals("") && stgcus2.equals("")&&stgcus3!=""&&stgcus4.equals("")){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus3);
				}

				else if(stgcus1.equals("") && stgcus2.equals("")&&stgcus3.equals("")&&stgcus4!=""){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus4);
				}

				else if(stgcus1!="" && stgcus2.equals("")&&stgcus3!=""&&stgcus4.equals("")){
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus1);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus3);
				}

				else if(stgcus1.equals("") && stgcus2!=""&&stgcus3.equals("")&&stgcus4!=""){
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus2);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}

				else if(stgcus1!="" && stgcus2.equals("")&&stgcus3.equals("")&&stgcus4!=""){
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus1);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}

				else if(stgcus1.equals("") && stgcus2!=""&&stgcus3!=""&&stgcus4.equals("")){
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus2);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus3);
				}


				else if(stgcus1!="" && stgcus2!=""&&stgcus3.equals("")&&stgcus4.equals("")){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
				}

				else if(stgcus1.equals("") && stgcus2.equals("")&&stgcus3!=""&&stgcus4!=""){
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus3);
					custxt4.setVisibility(View.VISIBLE);
					custxt4.setHint(stgcus4);
				}

				else if(stgcus1!="" && stgcus2!=""&&stgcus3!=""&&stgcus4.equals("")){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus3);
				}

				else if(stgcus1!="" && stgcus2!=""&&stgcus3.equals("")&&stgcus4!=""){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus2);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus4);
				}

				else if(stgcus1!="" && stgcus2.equals("")&&stgcus3!=""&&stgcus4!=""){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus1);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus3);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus4);
				}

				else if(stgcus1.equals("") && stgcus2!=""&&stgcus3!=""&&stgcus4!=""){
					custxt1.setVisibility(View.VISIBLE);
					custxt1.setHint(stgcus2);
					custxt2.setVisibility(View.VISIBLE);
					custxt2.setHint(stgcus3);
					custxt3.setVisibility(View.VISIBLE);
					custxt3.setHint(stgcus4);
				}
				else if(stgcus1!="" && stgcus2!=""&&stgcus3!=""&&stgcus4!=""){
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
		}catch(Exception e){
			e.printStackTrace();
		}



	}



	/**
	 * True only when an active network exists and reports both available and connected.
	 */
	@SuppressWarnings("deprecation")
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Clears the item fields in MyApp so a later screen does not add a stale item. A redirect of
	 * "yes" then opens the main menu as a new task and clears the old task.
	 */
	@Override
	public void onBackPressed() {
        if(redirect.equals("yes"))
        {
            app.setProductcode(null);
            app.setProductisoptional(null);
            app.setProductname(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            finish();
            mLocationProvider.disconnect();
			Intent i=new Intent(getBaseContext(), SlidemenuActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
        }
        else{
            app.setProductcode(null);
            app.setProductisoptional(null);
            app.setProductname(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            finish();
            mLocationProvider.disconnect();
        }

	}


	/**
	 * The date is always formatted as month/day/year first, then FormatList.dateformat converts it
	 * for the day-first setting. Saving converts it back with dateformat1, so the stored form
	 * stays month/day/year.
	 */
	private void updateLabel() {


		String myFormat = "MM/dd/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		if(dateformat.equals("dd/MM/yyyy"))
		{
			edpaydate.setText(FormatList.dateformat(dateformat,sdf.format(myCalendar.getTime())));
		}
		else {
			edpaydate.setText(sdf.format(myCalendar.getTime()));
		}



	}





	/**
	 * Runs when the screen comes back from a picker, and is also called directly by the time and
	 * service dialogs. It shows the chosen customer, adds returned images to the form and
	 * ImageXML, and, when MyApp marks an item as waiting, appends it to the parallel lists.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		try {
			String custext = app.getCustext();
			billingadd = app.getBillingadd();
			companyname = app.getCompanyname();
			phone = app.getPhone();
			email = app.getUsermail();
			// A customer text other than the "addnew" marker means a customer was chosen.
			if (custext != "addnew") {
				System.out.println("122");
				System.out.println("vvvvvvvvvvvvvvvvvvvvvv");
				comp.setTextColor(Color.parseColor("#000000"));
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// A fixed left margin of 100 keeps the customer text clear of the icon.
				lp.setMargins(100, 3, 0, 0);
				comp.setLayoutParams(lp);
				comp.setText(companyname + "\n" + billingadd + "\n" + phone
						+ "\n" + email);
				// With an item present, choosing a customer unlocks the shipping, discount and
				// first tax fields.
				if (flagProduct ) {
					edshiptotal.setFocusableInTouchMode(true);
					edshiptotal.setFocusable(true);

					eddiscounttotal.setFocusableInTouchMode(true);
					eddiscounttotal
							.setFocusable(true);


					edsalestax.setFocusableInTouchMode(true);
					edsalestax.setFocusable(true);

				}
				iv.setVisibility(View.VISIBLE);
			}
			int j;
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			bitmap = app.getBitmap();
			if (app.getImage().equals(true)) {
				if (app.getBitmap().length != 0) {
					// Adds one view per bitmap except the last array entry, then clears the image
					// flag so a later restart does not add them twice.
					for (j = 0; j < app.getBitmap().length - 1; j++) {
						imageView[j] = new SingleShotImageView(
								getBaseContext());
						imageView[j].setLayoutParams(lp);
						imageView[j].setPadding(4, 4, 4, 4);
						imageView[j].setImageBitmap(bitmap[j]);
						mylinear1.addView(imageView[j]);

					}
					app.setImage(false);
				}
			}

			// Each image string becomes an object with the fixed name "abc" and id "0"; the last
			// array entry is skipped, as with the bitmaps.
			imgstr = app.getStringimage();
			JSONArray jarray = new JSONArray();
			if (imgstr != null) {
				for (j = 0; j < app.getStringimage().length - 1; j++) {
					if (imgstr[j] != null) {
						JSONObject jObj = new JSONObject();
						try {

							jObj.put("ImageName", "abc");
							jObj.put("ImageStream", imgstr[j]);
							jObj.put("ImageID", "0");

							jarray.put(jObj);
							System.out.println(jarray);
							System.out.println(jObj);

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
			JSONObject jObj1 = new JSONObject();
			try {
				System.out.println(jarray);
				jObj1.put("Images", jarray);
			} catch (JSONException e) {

				e.printStackTrace();
			}

			// The images JSON is rebuilt on every restart, so it reflects MyApp's current images.
			finalimg = jObj1.toString();

			if (app.getLists()) {
				System.out.println("131");
				// Continues the item count kept in MyApp.
				list = app.getList();

				// An item is present from now on, so the totals fields accept focus.
				flagProduct = true;

				edshiptotal.setFocusableInTouchMode(true);
				edshiptotal.setFocusable(true);

				eddiscounttotal.setFocusableInTouchMode(true);
				eddiscounttotal
						.setFocusable(true);

				edsalestax.setFocusableInTouchMode(true);
				edsalestax.setFocusable(true);

				// Quantity dialog used for products; the Service and Time branches below append
				// without it.
				final Dialog dialog = new Dialog(this);
				dialog.setContentView(R.layout.dialog_quantatity_quoteone);
				dialog.setTitle(R.string.PleaseEnterQuantity);


				edquantity = (EditText) dialog
						.findViewById(R.id.Quantity_productquote);
				// Quantity starts at 1.
				edquantity.setText("1");


				final EditText editPrice = (EditText) dialog
						.findViewById(R.id.pricechange);

				checkBox = (CheckBox) dialog.findViewById(R.id.checkBox1);
				Button done = (Button) dialog.findViewById(R.id.doneservedit);
				Button btnsave = (Button) dialog
						.findViewById(R.id.saveandnew);


				// The price is shown with the preferred decimal sign.
				editPrice.setText((app.getProductprice()).
						replace(".",invformat));

				// Adds the product and reopens the product list so the user can pick the next one.
				done.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						// An empty price stays 0.0 and is refused below, just as a zero or
						// negative price is.
						double sprice=0.0;{

							if(!(editPrice.getEditableText().toString().replace(",",".").isEmpty())) {
								sprice = Double.parseDouble(editPrice.getEditableText().toString().replace(",", "."));
							}}

						if ((sprice > 0.0) && !(editPrice.getEditableText().toString().replace(",",".").isEmpty())) {


							checked = checkBox.isChecked();
							if ( !checked) {

								app.setProductisoptional("0");
							} else {

								app.setProductisoptional("1");
							}
							quantity = edquantity
									.getText().toString().trim().replace(",", ".");
							System.out.println(quantity);

							productval = "xyz";

							// An empty quantity is taken as 1.
							if (quantity.isEmpty()) {
								quan = 1;
								quantity = "1";
								app.setQuantity(quantity);
							} else {
								quan = Float.valueOf(quantity);
								app.setQuantity(quantity);
							}


							app.setProductprice(editPrice
									.getEditableText().toString().replace(",",
											"."));

							// All seven lists get the same index for this item.
							productcode.add(app.getProductcode());

							productname.add(app.getProductname());
							productprice.add(app.getProductprice());
							productqty.add(app.getQuantity());
							productisoptional.add(app.getProductisoptional());
							symbol=app.getCurrency();

							// Line total is price × quantity; for example 12.5 × 3 is stored as
							// "37.5".
							float lTotal = Float.valueOf(app
									.getProductprice())
									* Float.valueOf(app
									.getQuantity());
							app.setProducttotal(String.valueOf(lTotal));
							producttotal.add(app.getProducttotal());
							productid.add(app.getProductid());

							Discount[list] = discount;
							list++;
							// The waiting flag is cleared before recalculating, then set again
							// before the list opens, so the next return shows the quantity dialog.
							app.setLists(false);
							app.setList(list);



							System.out.println("procode==" + app.getProductcode());
							calculate(view.getContext());

							dialog.dismiss();

							app.setLists(true);

							Intent intent = new Intent(Qoute_edit_form.this,
									Product_List_Scroll.class);
							intent.putExtra("fromquote", "1");
							intent.putExtra("currencylocal", app.getCurrency());
							intent.putExtra("redirect", "no");
							intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

							startActivity(intent);
						} else {
							Toast.makeText(getApplicationContext(),
									getResources().getString(R.string.priceproduct),
									Toast.LENGTH_SHORT).show();
						}

					}
				});

				// Adds the product and only closes the dialog.
				btnsave.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						double sprice=0.0;{

							if(!(editPrice.getEditableText().toString().replace(",",".").isEmpty())) {
								sprice = Double.parseDouble(editPrice.getEditableText().toString().replace(",", "."));
							}}

						if ((sprice > 0.0) && !(editPrice.getEditableText().toString().replace(",",".").isEmpty())) {

							checked = checkBox.isChecked();
							System.out.println("checked :"+checked);
							if (!checked) {
								app.setProductisoptional("0");
							} else {
								app.setProductisoptional("1");
							}



							quantity = edquantity.getText().toString().trim().replace(",", ".");
							System.out.println(quantity);

							productval = "xyz";

							if (quantity.isEmpty()) {
								quan = 1;
								quantity = "1";
								app.setQuantity(quantity);
							} else {
								quan = Float.valueOf(quantity);
								app.setQuantity(quantity);
							}


							app.setProductprice(editPrice
									.getEditableText().toString().replace(",",
											"."));

							productcode.add(app.getProductcode());
							productname.add(app.getProductname());
							productprice.add(app.getProductprice());
							productqty.add(app.getQuantity());
							productisoptional.add(app.getProductisoptional());

							symbol=app.getCurrency();

							float lTotal = Float.valueOf(app
									.getProductprice())
									* Float.valueOf(app
									.getQuantity());
							app.setProducttotal(String.valueOf(lTotal));
							producttotal.add(app.getProducttotal());
							productid.add(app.getProductid());

							Discount[list] = discount;
							list++;
							app.setLists(false);
							app.setList(list);



							System.out.println("procode==" + app.getProductcode());
							calculate(view.getContext());

							dialog.dismiss();
						} else {
							Toast.makeText(getApplicationContext(),
									getResources().getString(R.string.priceproduct),
									Toast.LENGTH_SHORT).show();
						}

					}
				});
				// Service lines already carry price, quantity and optional flag in MyApp, so they
				// are appended without the dialog.
				if (app.getProductcode().equals("Service")) {
					System.out.println("service");
					service = "s";

					productval = "xyz";


					productcode.add(app.getProductcode());

					productname.add(app.getProductname());
					productprice.add(app.getProductprice());
					productqty.add(app.getQuantity());
					productisoptional.add(app.getProductisoptional());


					float lTotal = Float.valueOf(app
							.getProductprice())
							* Float.valueOf(app
							.getQuantity());
					app.setProducttotal(String.valueOf(lTotal));
					producttotal.add(app.getProducttotal());
					productid.add(app.getProductid());

					Discount[list] = discount;
					price[list] = app.getPrice();
					list++;
					app.setLists(false);
					app.setList(list);

					calculate(this);

				} else if (app.getProductcode().equals("Time")) {
					System.out.println("service");
					service = "s";

					productval = "xyz";


					productcode.add(app.getProductcode());

					productname.add(app.getProductname());
					productprice.add(app.getProductprice());
					productqty.add(app.getQuantity());
					productisoptional.add(app.getProductisoptional());


					float lTotal = Float.valueOf(app
							.getProductprice())
							* Float.valueOf(app
							.getQuantity());
					app.setProducttotal(String.valueOf(lTotal));
					producttotal.add(app.getProducttotal());
					productid.add(app.getProductid());

					Discount[list] = discount;
					price[list] = app.getPrice();
					list++;
					app.setLists(false);
					app.setList(list);

					calculate(this);

				} else {
					// Products go through the quantity dialog before anything is appended.
					dialog.show();

				}
			}



		} catch (Exception e) {
			e.printStackTrace();
		}

	}


    /**
     * Rebuilds the arrays from the lists, refills the item list, and sums the subtotal from items
     * not marked optional. Exclusive taxes are added to the subtotal to give the grand total;
     * discount and shipping are applied later by calgrandtotal.
     */
    public void calculate(Context context) {
        // After this rebuild the arrays match the lists one for one, so row positions in
        // onItemClick index the same item.
        ProductCode = new String[productcode.size()];
        productcode.toArray(ProductCode);
        Productid = new String[productid.size()];
        productid.toArray(Productid);
        ProductName = new String[productname.size()];
        productname.toArray(ProductName);
        Quantity = new String[productqty.size()];
        productqty.toArray(Quantity);
        Productisoptional = new String[productisoptional.size()];
        productisoptional.toArray(Productisoptional);
        Productprice = new String[productprice.size()];
        productprice.toArray(Productprice);
        Producttotal = new String[producttotal.size()];
        producttotal.toArray(Producttotal);
        rowItems1 = null;
        rowItems1 = new ArrayList<quote_product_model>();
        // A fresh adapter over a new list; the rows are added below and the adapter is attached
        // after the loop.
        adapter1 = new quoteproductlistviewadapter(this,  R.layout.qoute_product_row, rowItems1);
        listView.setOnItemClickListener(this);
        adapter1.notifyDataSetChanged();

        // The list header only shows with at least one item.
        if (ProductCode.length > 0) {
            viewprod.setVisibility(View.VISIBLE);
        } else {
            viewprod.setVisibility(View.GONE);
        }
        float subtotal = 0.0f, grandtotal;

        System.out.println("ProductCode.length :" + ProductCode.length);

        for (int i = 0; i < ProductCode.length; i++) {
            System.out.println("ProductCode");
            quote_product_model item1;
            if (ProductCode[i] != null) {
                item1 = new quote_product_model(ProductCode[i], " : " + ProductName[i], Productprice[i], " x "
                        + Quantity[i], Producttotal[i],Productisoptional[i],
                        invformat, thoushand,place);
                rowItems1.add(item1);
                System.out.println("item1 :" + item1);
            }

            System.out.println("Producttotal[i] :"+ Producttotal[i]);
            System.out.println("Productisoptional[i] :"+ Productisoptional[i]);

            // optional products are listed but not counted in the subtotal
            if((!Productisoptional[i].equals("1")))
            {
                // For example, a 100 item and a 50 item marked optional give a subtotal of 100.
                subtotal += Float.valueOf(Producttotal[i]) * 1;
            }
        }
        listView.setAdapter(adapter1);

        // With all tax fields empty, the grand total equals the subtotal.
        if ( (edsalestax.getText().toString().trim().isEmpty()) && (edsalestax2.getText().toString().trim().isEmpty()) && (edsalestax3.getText().toString().trim().isEmpty()) )
        {
            grandtotal = subtotal;
            Grandtotal.setText(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(grandtotal), invformat, thoushand,place));
            this.grandtotal = Float.toString(grandtotal);

        }else{
            float isvalue = 0f, isvalue2 = 0f, isvalue3 = 0f;

            // Only taxes whose inclusive setting is "false" are added. With a subtotal of 100 and
            // 7.5 in the first field, the grand total is 107.5; inclusive taxes add nothing.
            if ((inclusive.equals("false")) && (!edsalestax.getText().toString().trim().isEmpty())) {
                isvalue = (Float.valueOf(edsalestax.getText().toString().trim().replace(",", "."))) * subtotal / 100;
            }

            if ((inclusive2.equals("false")) && (!edsalestax2.getText().toString().trim().isEmpty())) {
                isvalue2 = (Float.valueOf(edsalestax2.getText().toString().trim().replace(",", "."))) * subtotal / 100;
            }
            if ((inclusive3.equals("false")) && (!edsalestax3.getText().toString().trim().isEmpty())) {
                isvalue3 = (Float.valueOf(edsalestax3.getText().toString().trim().replace(",", "."))) * subtotal / 100;
            }

            grandtotal = isvalue + isvalue2 + isvalue3 + subtotal;
            Grandtotal.setText(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(grandtotal), invformat, thoushand,place));
            this.grandtotal = Float.toString(grandtotal);


        }

        // The local float named subtotal shadows the text view field, hence the this prefix.
        this.subtotal.setText(app.getCurrency() + " " +  FormatList.numberformat(String.valueOf(subtotal), invformat, thoushand,place));
        symbol = app.getCurrency();
        // calgrandtotal reads Subtotal, so it must run after this method.
        Subtotal = subtotal;
        stsubtotal = Float.toString(subtotal);

    }

    /**
     * Recomputes the grand total from Subtotal with exclusive taxes, shipping and discount. A
     * percentage discount is taken of the pre-tax subtotal and rounded to cents. For example,
     * subtotal 200, 5% exclusive tax, shipping 15 and a 10% discount give 200 + 10 + 15 - 20 =
     * 205. Nothing changes while Subtotal is 0.
     */
    public void calgrandtotal() {

        float discount, shiptot, tax1, tax2, tax3;
        float grandtotal;

        if (Subtotal != 0) {

            String discounttext;
            if (eddiscounttotal.getText().toString().trim().isEmpty()) {
                // An empty discount counts as 0.
                discounttext = "0";
            } else {
                discounttext = eddiscounttotal.getText().toString().trim().replace(",", ".");
            }
            discount = Float.valueOf(discounttext);

            if (edshiptotal.getText().toString().trim().isEmpty()) {
                // An empty shipping field counts as 0.
                shiptot = Float.valueOf("0");
            } else {
                shiptot = Float.valueOf(edshiptotal.getText().toString().trim().replace(",", "."));
            }


            // No taxes entered: only shipping and discount adjust the subtotal.
            if ((edsalestax.getText().toString().trim().isEmpty()) && (edsalestax2.getText().toString().trim().isEmpty()) && (edsalestax3.getText().toString().trim().isEmpty()) ) {

                float discountvalue = 0;

                // discountbool: the discount is a percentage of the subtotal
                if (discountbool) {
                    discountvalue = Subtotal + discountvalue;
                    // For example, 10% of a 200 subtotal gives 20.
                    discount = Float.valueOf(Subtotal * (Float.valueOf(discount) / 100));
                    // Rounds to cents: 12.345 × 100 = 1234.5 rounds to 1235, which becomes 12.35.
                    discount = Float.valueOf(String.valueOf(Math.round(discount * 100))) / 100;
                    // The computed amount, not the percentage, is kept as the discount that is
                    // saved and posted.
                    grnddisval = Float.toString(discount);
                    grandtotal = discountvalue + Float.valueOf(shiptot) - Float.valueOf(discount);
                } else {
                    // Flat discount: subtotal 200, shipping 15 and discount 10 give 205.
                    grandtotal = Subtotal + Float.valueOf(shiptot) - Float.valueOf(discount);
                    Math.round((grandtotal - Float.valueOf(discount)) * 100);
                    // For a flat discount the typed text is itself the discount.
                    this.grnddisval = discounttext;
                }


                Grandtotal.setText(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(grandtotal), invformat, thoushand,place));
                System.out.println("calgrandtotal 2 :" + grandtotal);
                this.grandtotal = Float.toString(grandtotal);


            } else {


                float totalvalue = 0;

                // Each tax is taken of the subtotal only, without discount or shipping.
                if ((inclusive.equals("false")) && (!edsalestax.getText().toString().trim().isEmpty())) {
                    tax1 = (Subtotal * (Float.valueOf(edsalestax.getText().toString().trim().replace(",", ".")))) / 100;
                } else {
                    tax1 = 0;
                }

                if ((inclusive2.equals("false")) && (!edsalestax2.getText().toString().trim().isEmpty())) {
                    tax2 = (Subtotal * (Float.valueOf(edsalestax2.getText().toString().trim().replace(",", ".")))) / 100;
                } else {
                    tax2 = 0;
                }

                if ((inclusive3.equals("false")) && (!edsalestax3.getText().toString().trim().isEmpty())) {
                    tax3 = (Subtotal * (Float.valueOf(edsalestax3.getText().toString().trim().replace(",", ".")))) / 100;
                } else {
                    tax3 = 0;
                }

                if (discountbool) {
                    totalvalue = tax1 + tax2 + tax3 + Subtotal;
                    discount = Float.valueOf(Subtotal * (Float.valueOf(discount) / 100));
                    discount = Float.valueOf(String.valueOf(Math.round(discount * 100))) / 100;
                    grnddisval = Float.toString(discount);
                    // Taxes are added before the percentage discount is subtracted, but the
                    // percentage is still taken of the pre-tax subtotal.
                    totalvalue = totalvalue + Float.valueOf(shiptot) - discount;
                    grandtotal = totalvalue;

                } else {
                    totalvalue = tax1 + tax2 + tax3 + Subtotal;
                    totalvalue = totalvalue + Float.valueOf(shiptot) - Float.valueOf(discount);
                    Math.round((totalvalue - Float.valueOf(discount)) * 100);
                    this.grnddisval = discounttext;
                    grandtotal = totalvalue;
                }

                Grandtotal.setText(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(grandtotal), invformat, thoushand,place));
                this.grandtotal = Float.toString(grandtotal);

                System.out.println("calgrandtotal 3 :" + grandtotal);

            }
        }


    }

    /**
     * Sends the SMS, whose text is the estimate-mailed string followed by emailto. Two receivers,
     * keyed by action names from string resources, show toasts for the sent and delivered results.
     */
    private void sendSMS(String phoneNumber, String message) {
        String body = getResources().getString(R.string.estmatemail)+" "+emailto;
        String SENT = getResources().getString(R.string.smssent1);
        String DELIVERED = getResources().getString(R.string.smsdelivered1);

        // Broadcasts back with the sent action when the radio reports the result.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
                new Intent(DELIVERED), 0);

        BroadcastReceiver sentReceiver = new BroadcastReceiver() {

            @Override

            public void onReceive(Context arg0, Intent arg1) {

                // Each SmsManager error code maps to its own toast.
                switch (getResultCode()) {

                    case Activity.RESULT_OK:

                        Toast.makeText(getBaseContext(), R.string.smssent,

                                Toast.LENGTH_SHORT).show();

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

        };

        BroadcastReceiver deliveredReceiver = new BroadcastReceiver() {

            @Override

            public void onReceive(Context arg0, Intent arg1) {

                // The delivery report arrives as OK or CANCELED.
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

        };

        // The receivers must be registered before sending so that the broadcasts have somewhere to
        // go.
        registerReceiver(sentReceiver, new IntentFilter(SENT));

        registerReceiver(deliveredReceiver, new IntentFilter(DELIVERED));


        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(phoneNumber, null, body, sentPI,
                deliveredPI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location updates whenever the screen leaves the foreground; onResume reconnects
        // when location is required.
        mLocationProvider.disconnect();
    }


    /**
     * Reads the form into fields and saves the quote. get() blocks until Quotesavetask's
     * doInBackground has inserted the quote row, so the product, service, payment and tax steps
     * that follow find its QuoteID. The JSON they build is ready before the mail dialog from
     * Quotesavetask's onPostExecute can start QuoteMailTask.
     */
    public void saveimg_calc() {

        // Totals are recomputed first so the saved grand total and discount match the form.
        calgrandtotal();

        subject = edsubject.getText().toString().trim();
        stage = stagespin.getSelectedItem().toString();

        // Placeholder selections are saved as empty text.
        if (stage.equals(getResources().getString(R.string.selectstage))) {
            stage = "";
        } else {
            stage = stagespin.getSelectedItem().toString();
        }
        term = termspin.getSelectedItem().toString();
        if (term.equals(getResources().getString(R.string.selectterm))) {
            term = "";
        } else {
            term = termspin.getSelectedItem().toString();
        }
        discountmain = eddiscounttotal.getText().toString().trim().replace(",",".");
        shiptotal = edshiptotal.getText().toString().trim().replace(",",".");
        discription = edterm.getText().toString().trim();
        salestax = edsalestax.getText().toString().trim().replace(",",".");
        salestax2 = edsalestax2.getText().toString().trim().replace(",",".");
        salestax3 = edsalestax3.getText().toString().trim().replace(",",".");
        cusid = app.getCustomerID();

        // A typed number switches on the custom number; otherwise it is saved as empty.
        if (cus_invno.getText().toString().length() != 0) {
            customcheck = "true";
        } else {
            customcheck = "false";
        }

        if (customcheck.equals("true")) {
            if (cus_invno.getText().toString().length() != 0) {
                getCustomdata = cus_invno.getText().toString().trim();
            }
        }else{
            getCustomdata = "";
        }
        Quotesavetask task = new Quotesavetask();
        try {
            // Positional arguments become params[0] to params[9] of the insert: subject, stage,
            // customer id, term, subtotal, first tax, grand total, discount amount, shipping,
            // description.
            task.execute(subject, stage, cusid, term, stsubtotal, salestax, grandtotal, grnddisval, shiptotal, discription).get();
            customjsonMail();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each of these looks up the QuoteID through getSalesQuotesValue, so they depend on the
        // insert above having completed.
        productData();
        serviceAndTimeData();
        paymentData();
        taxData();
        InvoiceLocationXML();
        SalesTerritoryUploadXML();
        TerritoryCustomerMappingUploadXML();
    }

    /**
     * Loads the current customer's name, mail, zip and tax number before any action, because the
     * quote insert stores them. Of the controls that point here, only the discount type and save
     * cases act.
     */
    @Override
    public void onClick(View view) {
        cusid = app.getCustomerID();

        Cursor cusCursor = dataBaseHandler.getCustomerValue(cusid);
        if(cusCursor.getCount()!=0)
        {
            cusName = cusCursor.getString(cusCursor.getColumnIndex("CompanyName"));
            cusEmail = cusCursor.getString(cusCursor.getColumnIndex("CEmail"));
            cusZipcode = cusCursor.getString(cusCursor.getColumnIndex("BillingZipCode"));
            custTax = cusCursor.getString(cusCursor.getColumnIndex("TaxNumber"));
        }

        switch (view.getId()) {
            case R.id.moreoption:
                break;
            // Lets the user switch between a flat and a percentage discount.
            case R.id.choice_discount:
                ShowAlertDiscount();
                break;
            case R.id.saveimg:

                // Location is required only when online and the store flag is "1"; otherwise
                // saving goes straight to SaveNow.
                if (isOnline()) {

                    if(checklocStatus!=null){

                        if(checklocStatus.equals("1")) {

                            // Connects so a fix can arrive while the user is on this screen.
                            mLocationProvider.connect();
                            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                            if  (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                // Without fine or coarse permission, both are requested and this
                                // click saves nothing.
                                if (!marshMallowPermission.checkPermissionForFINE_LOCATION() &&
                                        !marshMallowPermission.checkPermissionForCOARSE_LOCATION()) {
                                    marshMallowPermission.requestPermissionForFINE_LOCATION();
                                    marshMallowPermission.requestPermissionForCOARSE_LOCATION();

                                } else {
                                    mLocationProvider.connect();

                                    // Saving waits for a location fix; until one arrives the
                                    // click only reconnects the provider.
                                    if(currentLatitude != 0 || currentLongitude != 0 ) {

                                        // Same validation as SaveNow, run here only once a fix
                                        // exists.
                                        if(ProductCode.length ==  0){
                                            productval = "xy";
                                        }

                                        if(disType.equals("%")) {
                                            if ((eddiscounttotal.getText().length() != 0))
                                                discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",", "."));
                                            else
                                                discountvalid = 0;
                                        }else{
                                            discountvalid = 0;
                                        }

                                        String salesTax1Value,salesTax2Value,salesTax3Value;

                                        salesTax1Value = edsalestax.getText().toString().trim();
                                        salesTax2Value = edsalestax2.getText().toString().trim();
                                        salesTax3Value = edsalestax3.getText().toString().trim();

                                        if(!salesTax1Value.equals("")) {
                                            taxValue = Double.parseDouble(edsalestax.getText().toString().trim().replace(",", "."));
                                        }
                                        if(!salesTax2Value.equals("")) {
                                            taxValue2 = Double.parseDouble(edsalestax2.getText().toString().trim().replace(",", "."));
                                        }
                                        if(!salesTax3Value.equals("")) {
                                            taxValue3 = Double.parseDouble(edsalestax3.getText().toString().trim().replace(",", "."));
                                        }

                                        // Save options need an item, a customer and every
                                        // percentage at most 100.
                                        if (((productval == "xyz") & (cusval != "800000")) & (taxValue <= 100) & (taxValue2 <= 100) & (taxValue3 <= 100) & (discountvalid <= 100)) {

                                            final Dialog dialogoption = new Dialog(this);

                                            dialogoption.setContentView(R.layout.payment_option);
                                            dialogoption.setTitle(R.string.Estimate);
                                            Button btnsave_andnew = (Button) dialogoption.findViewById(R.id.saveandnew);
                                            Button btnsave_only = (Button) dialogoption.findViewById(R.id.saveonly);
                                            Button btnsave_mail = (Button) dialogoption.findViewById(R.id.savemail);
                                            Button btncancel = (Button) dialogoption.findViewById(R.id.cancelestimate);

                                            btnsave_andnew.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialogoption.dismiss();
                                                    status = true;
                                                    saveimg_calc();
                                                    paramaction = "Insert";
                                                }
                                            });


                                            btnsave_only.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    status = false;
                                                    saveimg_calc();
                                                    paramaction = "Insert";
                                                }
                                            });

                                            btnsave_mail.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    status = false;
                                                    saveimg_calc();
                                                    paramaction = "SaveAndMail";
                                                    dialogoption.dismiss();
                                                }
                                            });

                                            btncancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    status = false;
                                                    dialogoption.dismiss();
                                                }
                                            });

                                            dialogoption.show();

                                        } else {

                                            System.out.println("productval" + productval);
                                            System.out.println("cusval" + cusval);

                                            // Only the first failing rule is reported.
                                            if (((productval == "xyz") & (cusval == "800000"))) {
                                                Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                                            } else if (((productval != "xyz") & (cusval != "800000"))) {
                                                Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                                            } else if (((productval != "xyz") & (cusval == "800000"))) {
                                                Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                                            } else if (taxValue > 100) {
                                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                            } else if (taxValue2 > 100) {
                                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                            } else if (taxValue3 > 100) {
                                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                            } else if (discountvalid > 100) {
                                                Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                                            }

                                            if (proval == "bnb") {
                                                proval = "";
                                            }
                                        }

                                    }else {
                                        mLocationProvider.connect();
                                    }

                                }

                            }else{
                                // GPS off: location is disconnected and, when permission exists,
                                // getlocation prompts to turn it on; the answer arrives as request
                                // 1000.
                                mLocationProvider.disconnect();
                                Toast.makeText(getApplicationContext(), "GPS OFF , Please Enable", Toast.LENGTH_LONG).show();
                                if (!marshMallowPermission.checkPermissionForFINE_LOCATION() &&
                                        !marshMallowPermission.checkPermissionForCOARSE_LOCATION()) {
                                    marshMallowPermission.requestPermissionForFINE_LOCATION();
                                    marshMallowPermission.requestPermissionForCOARSE_LOCATION();

                                } else {
                                    getlocation();
                                }
                            }

                        }else {
                            // Store does not require location: save without it.
                            SaveNow();
                        }

                    }else {
                        SaveNow();
                    }

                } else {
                    SaveNow();
                }

                break;
        }
    }

    /**
     * Inserts a quote product row for every item that is not a Service or Time line, using the
     * QuoteID from getSalesQuotesValue. The cost price and measurement come from the product
     * table, and the row gets the flags "false", "N" and "O". productDataMail then builds the mail
     * records from the stored rows.
     */
    public void productData(){
        try{
            int m;
            String QotId = "";

            // The arrays are rebuilt so they match the lists at save time.
            ProductCode = new String[productcode.size()];
            productcode.toArray(ProductCode);

            Productid = new String[productid.size()];
            productid.toArray(Productid);

            ProductName = new String[productname.size()];
            productname.toArray(ProductName);

            Quantity = new String[productqty.size()];
            productqty.toArray(Quantity);

            Productprice = new String[productprice.size()];
            productprice.toArray(Productprice);

            Producttotal = new String[producttotal.size()];
            producttotal.toArray(Producttotal);

            Productisoptional = new String[productisoptional.size()];
            productisoptional.toArray(Productisoptional);

            for(m = 0;m<ProductCode.length;m++){
                if(ProductCode[m] != null){
                    System.out.println("ProductCode 1:"+ProductCode[m]);
                    // Service and Time lines are stored as expenses by serviceAndTimeData instead.
                    if(!ProductCode[m].equals("Service") && !ProductCode[m].equals("Time")){
                        System.out.println("Productid[m] :"+Productid[m]);
                        System.out.println("ProductCode :"+ProductCode[m]);
                        System.out.println("ProductName :"+ProductName[m]);
                        System.out.println("Quantity :"+Quantity[m]);
                        System.out.println("Productprice :"+Productprice[m]);
                        System.out.println("Producttotal :"+Producttotal[m]);
                        System.out.println("Productisoptional :"+Productisoptional[m]);
                        // quote id of the current sales quote
                        Cursor SalesQuotes = dataBaseHandler.getSalesQuotesValue();
                        if (SalesQuotes.getCount() != 0) {
                            QotId = SalesQuotes.getString(SalesQuotes.getColumnIndex("QuoteID"));
                        }
                        // Cost price and measurement keep their previous values when the product
                        // is not found.
                        Cursor product = dataBaseHandler.getProductValue(Productid[m]);
                        if (product.getCount() != 0) {
                            costPrice = product.getString(product.getColumnIndex("CostPrice"));
                            getmeasurement = product.getString(product.getColumnIndex("MeasureMent"));
                        }
                        System.out.println("QotId product:" + QotId);
                        Long result = dataBaseHandler.insertIntoQuoteProductsTable(QotId, Productid[m], Productprice[m], Quantity[m], ProductName[m], ProductCode[m],
                                Producttotal[m], "false", "N", "O", "", "",costPrice,
                                Productisoptional[m],getmeasurement,"","","","","","","",
                                "","","","","");
                        System.out.println("result :" + result);
                    }
                }

            }
            // With no product rows QotId stays empty, and productDataMail does nothing.
            productDataMail(QotId);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Collects Service and Time lines into the service lists, tagged "S" or "T", and inserts one
     * expense row each for the saved quote. The date is stored as month/day/year and each line
     * keeps its own quantity. For example, a time line of 2.5 hours at 40 is stored with Amount
     * "40", Qty "2.5" and type "T".
     */
    public void serviceAndTimeData(){
        ProductCode = new String[productcode.size()];
        productcode.toArray(ProductCode);

        Productid = new String[productid.size()];
        productid.toArray(Productid);

        ProductName = new String[productname.size()];
        productname.toArray(ProductName);

        Quantity = new String[productqty.size()];
        productqty.toArray(Quantity);

        Productprice = new String[productprice.size()];
        productprice.toArray(Productprice);

        Producttotal = new String[producttotal.size()];
        producttotal.toArray(Producttotal);

        Productisoptional = new String[productisoptional.size()];
        productisoptional.toArray(Productisoptional);
        // Fresh lists, so a second save does not repeat earlier lines.
        servicename = new ArrayList<>();
        serviceamount = new ArrayList<>();
        serviceqty = new ArrayList<>();
        servicetype = new ArrayList<>();
        System.out.println("ProductCode.length :" + ProductCode.length);
        int i;
        for (i = 0; i < ProductCode.length; i++) {
            if(ProductCode[i] != null){
                if ((ProductCode[i].equals("Service"))) {
                    servicename.add(ProductName[i]);
                    serviceamount.add(Productprice[i]);
                    serviceqty.add(Quantity[i]);
                    servicetype.add("S");
                }else if (ProductCode[i].equals("Time")) {
                    servicename.add(ProductName[i]);
                    serviceamount.add(Productprice[i]);
                    serviceqty.add(Quantity[i]);
                    servicetype.add("T");
                }
            }
        }
        String[] service = new String[servicename.size()];
        servicename.toArray(service);
        String[] token = new String[serviceamount.size()];
        serviceamount.toArray(token);
        String[] Qty = new String[serviceqty.size()];
        serviceqty.toArray(Qty);
        String[] type = new String[servicetype.size()];
        servicetype.toArray(type);
        String QotId = "";

            for (i = 0; i < service.length; i++) {
                if(service[i] != null) {
                    // The label is converted back to month/day/year when the store shows day
                    // first.
                    if (dateformat.equals("dd/MM/yyyy")) {
                        createDate = FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
                    } else {
                        createDate = edpaydate.getText().toString().trim();
                    }
                    System.out.println("date :" + createDate);
                    try {
                        cusid = app.getCustomerID();
                        String Amount = token[i];
                        String ServiceNotes = service[i];
                        String qty = Qty[i];
                        String ExpenseType = type[i];
                        // quote id of the current sales quote
                        Cursor SalesQuotes = dataBaseHandler.getSalesQuotesValue();
                        if (SalesQuotes.getCount() != 0) {
                            QotId = SalesQuotes.getString(SalesQuotes.getColumnIndex("QuoteID"));
                        }
                        System.out.println("Quoteid :" + Quoteid);
                        System.out.println("QotId :" + QotId);
                        Long resultt = dataBaseHandler.insertIntoExpenseTable(store, Amount, createDate, cusid, ServiceNotes, notes, "0", user, defDate, user, defDate, "1", QotId, qty, ExpenseType, "false",
                                "N", "O", "", "", "", "", "", "", "", "", "");
                        System.out.println("result :" + resultt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        // With no service or time lines QotId is empty, and finalservice keeps its previous value.
        serviceAndTimeDataMail(QotId);
    }
    /**
     * For each stored quote product, builds one "Key:Value" record joined by "$" and ending in
     * "|". Empty or null GST columns become "0" and IsGSTQP becomes "true" or "false". Records are
     * placed in Products by row order, and QuoteMailTask concatenates them as QuoteProducts.
     */
    public void productDataMail(String QotId){
        if(!QotId.equals("")) {
            try {
                Cursor quotesPrductData = dataBaseHandler.getQuoteProductswithOptional(QotId);
                if (quotesPrductData.getCount() != 0) {
                    for (int i = 0; i < quotesPrductData.getCount(); i++) {
                        String ProductID = quotesPrductData.getString(quotesPrductData.getColumnIndex("ProductID"));

                        String CGST = "0";
                        String CGSTAmount = "0";
                        String SGST = "0";
                        String SGSTAmount = "0";
                        String IGST = "0";
                        String IGSTAmount = "0";
                        String isgst = "false";
                        // Each GST column is read twice: once to test for null or empty, and again
                        // to take its value.
                        String cgst = quotesPrductData.getString(quotesPrductData.getColumnIndex("CGST"));
                        if (cgst != null) {
                            if (!cgst.isEmpty()) {
                                CGST = quotesPrductData.getString(quotesPrductData.getColumnIndex("CGST"));
                            } else {
                                CGST = "0";
                            }
                        } else {
                            CGST = "0";
                        }
                        String cgstamount = quotesPrductData.getString(quotesPrductData.getColumnIndex("CGSTAmount"));
                        if (cgstamount != null) {
                            if (!cgstamount.isEmpty()) {
                                CGSTAmount = quotesPrductData.getString(quotesPrductData.getColumnIndex("CGSTAmount"));
                            } else {
                                CGSTAmount = "0";
                            }
                        } else {
                            CGSTAmount = "0";
                        }
                        String sgst = quotesPrductData.getString(quotesPrductData.getColumnIndex("SGST"));
                        if (sgst != null) {
                            if (!sgst.isEmpty()) {
                                SGST = quotesPrductData.getString(quotesPrductData.getColumnIndex("SGST"));
                            } else {
                                SGST = "0";
                            }
                        } else {
                            SGST = "0";
                        }
                        String sgstAmount = quotesPrductData.getString(quotesPrductData.getColumnIndex("SGSTAmount"));
                        if (sgstAmount != null) {
                            if (!sgstAmount.isEmpty()) {
                                SGSTAmount = quotesPrductData.getString(quotesPrductData.getColumnIndex("SGSTAmount"));
                            } else {
                                SGSTAmount = "0";
                            }
                        } else {
                            SGSTAmount = "0";
                        }
                        String igst = quotesPrductData.getString(quotesPrductData.getColumnIndex("IGST"));
                        if (igst != null) {
                            if (!igst.isEmpty()) {
                                IGST = quotesPrductData.getString(quotesPrductData.getColumnIndex("IGST"));
                            } else {
                                IGST = "0";
                            }
                        } else {
                            IGST = "0";
                        }
                        String igstAmount = quotesPrductData.getString(quotesPrductData.getColumnIndex("IGSTAmount"));
                        if (igstAmount != null) {
                            if (!igstAmount.isEmpty()) {
                                IGSTAmount = quotesPrductData.getString(quotesPrductData.getColumnIndex("IGSTAmount"));
                            } else {
                                IGSTAmount = "0";
                            }
                        } else {
                            IGSTAmount = "0";
                        }
                        String isgsqp = quotesPrductData.getString(quotesPrductData.getColumnIndex("IsGSTQP"));
                        if (isgsqp != null) {
                            if (!isgsqp.isEmpty()) {
                                if (isgsqp.equals("true")) {
                                    isgst = "true";
                                } else {
                                    isgst = "false";
                                }
                            } else {
                                isgst = "false";
                            }
                        } else {
                            isgst = "false";
                        }
                        // Product details fill the record. They keep their values from the
                        // previous product when this one is not found.
                        Cursor product = dataBaseHandler.getProductValue(ProductID);
                        if (product.getCount() != 0) {
                            description = product.getString(product.getColumnIndex("Description"));
                            createdDate = product.getString(product.getColumnIndex("CreatedDate"));
                            modifiedDate = product.getString(product.getColumnIndex("ModifiedDate"));
                            stock = product.getString(product.getColumnIndex("Stock"));
                            actualProductPrice = product.getString(product.getColumnIndex("ProductPrice"));
                            inventory = product.getString(product.getColumnIndex("Inventory"));
                            prodSyncId = product.getString(product.getColumnIndex("ProdSyncId"));
                            VendorID = product.getString(product.getColumnIndex("VendorID"));
                            MeasureMent = product.getString(product.getColumnIndex("MeasureMent"));
                            quoTaxName = product.getString(product.getColumnIndex("TaxName"));
                            // An empty tax value becomes "0"; a null value throws, and the outer
                            // catch stops the loop.
                            if(!product.getString(product.getColumnIndex("TaxValue")).isEmpty()){
                                quoTaxValue = product.getString(product.getColumnIndex("TaxValue"));
                            }else{
                                quoTaxValue = "0";
                            }
                            pohsncode = product.getString(product.getColumnIndex("HSNCode"));
                            String intraGst = product.getString(product.getColumnIndex("IntraGST"));
                            if (intraGst != null) {
                                if (!intraGst.isEmpty()) {
                                    getproIntra = product.getString(product.getColumnIndex("IntraGST"));
                                } else {
                                    getproIntra = "0";
                                }
                            } else {
                                getproIntra = "0";
                            }
                            String interGst = product.getString(product.getColumnIndex("InterGST"));
                            if (interGst != null) {
                                if (!interGst.isEmpty()) {
                                    getproInter = product.getString(product.getColumnIndex("InterGST"));
                                } else {
                                    getproInter = "0";
                                }
                            } else {
                                getproInter = "0";
                            }
                            String ProIsgst = product.getString(product.getColumnIndex("IsGST"));
                            if (ProIsgst != null) {
                                if (!ProIsgst.isEmpty()) {
                                    if (ProIsgst.equals("true")) {
                                        getProIsgst = "true";
                                    } else {
                                        getProIsgst = "false";
                                    }
                                } else {
                                    getProIsgst = "false";
                                }
                            } else {
                                getProIsgst = "false";
                            }
                            if (VendorID == null) {
                                VendorID = "";
                            }
                        }
                        // Image path of the product, or null, which appears in the record as the
                        // text "null".
                        Cursor getimagepath = dataBaseHandler.getProductImgValue(ProductID);
                        if (getimagepath.getCount() != 0) {
                            prodimage = getimagepath.getString(getimagepath.getColumnIndex("Images"));
                            Log.e("pairs for Quoteedit form", "product list" + prodimage);


                        } else {
                            prodimage = null;
                        }

                        // A record reads like "QuoteID:12$ProductCode:A1$...$VendorID:|", so
                        // joined records stay separable by "|".
                        Products[i] = "QuoteID:" + QotId + "$" +
                                "ProductCode:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("ProductCode")) + "$" +
                                "ProductName:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("ProductName")) + "$" +
                                "ProductPrice:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("ProductPrice")) + "$" +
                                "CostPrice:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("CostPrice")) + "$" +
                                "Qty:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("Qty")) + "$" +
                                "QuoteProductID:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("QuoteProductID")) + "$" +
                                "ProductID:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("ProductID")) + "$" +
                                "Discount:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("Discount")) + "$" +
                                "IsDeleted:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("IsDeleted")) + "$" +
                                "Markup:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("Markup")) + "$" +
                                "QPSyncId:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("QPSyncId")) + "$" +
                                "Tax:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("Tax")) + "$" +
                                "IsOptional:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("IsOptional")) + "$" +
                                "CGST:" + CGST + "$" +
                                "CGSTAmount:" + CGSTAmount + "$" +
                                "SGST:" + SGST + "$" +
                                "SGSTAmount:" + SGSTAmount + "$" +
                                "IGST:" + IGST + "$" +
                                "IGSTAmount:" + IGSTAmount + "$" +
                                "IsGSTQP:" + isgst + "$" +
                                "IntraGST:" + getproIntra + "$" +
                                "InterGST:" + getproInter + "$" +
                                "IsGST:" + getProIsgst + "$" +
                                "PDescription:" + description + "$" +
                                "CreatedDate:" + createdDate + "$" +
                                "ModifiedDate:" + modifiedDate + "$" +
                                "Stock:" + stock + "$" +
                                "AllowInventory:" + inventory + "$" +
                                "MeasureMent:" + MeasureMent + "$" +
                                "TaxName:" + quoTaxName + "$" +
                                "TaxValue:" + quoTaxValue + "$" +
                                "HSNCode:" + pohsncode + "$" +
                                "ProdSyncId:" + prodSyncId + "$" +
                                "ProductAmount:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("TotatAmnt")) + "$" +
                                "ProductImagePath:" + prodimage + "$" +
                                "ActualProductPrice:" + actualProductPrice + "$" +
                                "VendorID:" + VendorID + "|";


                        System.out.println("Products :" + Products[i]);
                        quotesPrductData.moveToNext();
                    }
                }
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds the Services JSON from the saved expense rows. A time row gets notes like "2.5 hrs @
     * 40", and a service row uses its category. TotalAmount is amount × quantity plus amount × tax
     * / 100: amount 40, quantity 2.5 and tax 10 give 100 + 4 = 104.
     */
    public void serviceAndTimeDataMail(String QotId){
        if(!QotId.equals("")) {
            JSONArray service = new JSONArray();
            SimpleDateFormat mdformat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Cursor expeData = dataBaseHandler.getExpenseMasterValue(QotId);
            if (expeData.getCount() != 0) {
                for (int a = 0; a < expeData.getCount(); a++) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("ExpenseID", expeData.getString(expeData.getColumnIndex("ExpenseID")));
                        obj.put("StoreID", store);
                        obj.put("Amount", expeData.getString(expeData.getColumnIndex("Amount")));
                        obj.put("Category", expeData.getString(expeData.getColumnIndex("Category")));
                        String notes = "";
                        String type = expeData.getString(expeData.getColumnIndex("Type"));
                        if (type.equals("T")) {
                            notes = expeData.getString(expeData.getColumnIndex("Qty")) + " hrs" + " @ " + expeData.getString(expeData.getColumnIndex("Amount"));
                        } else {
                            notes = expeData.getString(expeData.getColumnIndex("Category"));
                        }
                        obj.put("Notes", notes);
                        obj.put("QuoteID", QotId);
                        obj.put("Type", expeData.getString(expeData.getColumnIndex("Type")));
                        obj.put("ExpenseDate", expeData.getString(expeData.getColumnIndex("ExpenseDate")));
                        obj.put("CreatedBy", expeData.getString(expeData.getColumnIndex("CreatedBy")));
                        obj.put("CreatedDate", expeData.getString(expeData.getColumnIndex("CreatedDate")));
                        obj.put("ModifiedDate", expeData.getString(expeData.getColumnIndex("ModifiedDate")));
                        obj.put("Qty", expeData.getString(expeData.getColumnIndex("Qty")));
                        obj.put("IsDeleted", expeData.getString(expeData.getColumnIndex("IsDeleted")));
                        obj.put("ExpSyncId", expeData.getString(expeData.getColumnIndex("ExpSyncId")));
                        obj.put("Tax", expeData.getString(expeData.getColumnIndex("Tax")));
                        try {
                            // A number that fails to parse leaves TotalAmount out of that object,
                            // and the row is still added.
                            float amount = 0, Qty = 0, tax = 0, taxamt = 0, totalamt = 0;
                            String taxval, qtyval, amtval;
                            amtval = expeData.getString(expeData.getColumnIndex("Amount"));
                            amount = Float.valueOf((amtval));
                            if (!expeData.getString(expeData.getColumnIndex("Tax")).equals("")) {
                                taxval = expeData.getString(expeData.getColumnIndex("Tax"));
                                tax = Float.valueOf(taxval);

                                taxamt = amount * tax / 100;
                            }
                            qtyval = expeData.getString(expeData.getColumnIndex("Qty"));
                            Qty = Float.valueOf(qtyval);

                            totalamt = amount * Qty + taxamt;
                            obj.put("TotalAmount", String.valueOf(totalamt));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        obj.put("Status", expeData.getString(expeData.getColumnIndex("Status")));
                        obj.put("CustomerID", expeData.getString(expeData.getColumnIndex("CustomerID")));
                        service.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    expeData.moveToNext();
                }
            }
            JSONObject servobj = new JSONObject();
            try {
                System.out.println(service);
                servobj.put("Services", service);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The mail task posts this as ServiceXML.
            finalservice = servobj.toString();
            }
        }


    /**
     * Opens an edit dialog for the tapped row, chosen by its product code. The arrays were rebuilt
     * by the last calculate together with the list rows, so pos indexes the same item in arrays
     * and lists. Every delete removes that index from all seven lists and recalculates.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
pos=position;

        //edit service dialogbox
        if (ProductCode[pos].equals("Service")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.service_dialog);
            dialogoption.setTitle("Service");
            final EditText seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
            final EditText sername = (EditText) dialogoption.findViewById(R.id.service_name);
            // The amount is shown with the preferred decimal sign.
            seramount.setText(Productprice[pos].replace(".", invformat));
            sername.setText(ProductName[pos]);
            Button  servedit = (Button) dialogoption.findViewById(R.id.doneservedit);
            Button delservedit = (Button) dialogoption.findViewById(R.id.deleteservedit);
            delservedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    productqty.remove(pos);
                    productprice.remove(pos);
                    producttotal.remove(pos);
                    productisoptional.remove(pos);
                    calculate(v.getContext());
                    dialogoption.dismiss();
                }
            });
            servedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A service has quantity 1, so the price is also the total.
                    productprice.set(pos, seramount.getText().toString().trim().replace(",", "."));
                    producttotal.set(pos,seramount.getText().toString().trim().replace(",", "."));
                    productname.set(pos,sername.getText().toString().trim());
                    calculate(v.getContext());
                    dialogoption.dismiss();
                }
            });
            dialogoption.show();

        }
        // edit time dialog box
         else if (ProductCode[pos].equals("Time")) {
            final Dialog dialogoption = new Dialog(context);
            dialogoption.setContentView(R.layout.time_dialog_edit);
            dialogoption.setTitle("Time");
            final EditText timeqty = (EditText) dialogoption.findViewById(R.id.Time_qty);
            final EditText timeamount = (EditText) dialogoption.findViewById(R.id.Time_amount);
            final EditText minqty = (EditText) dialogoption.findViewById(R.id.min_qty);
            final EditText timenotes = (EditText) dialogoption.findViewById(R.id.Time_notes);
            timeamount.setText(Productprice[pos].replace(".", invformat));
            timenotes.setText(ProductName[pos]);
            //Get Quantity and split at dot or comma
            String[] split1 = Quantity[pos].split("[,.]");
            String quntity = split1[0];
            String Minutes = "." + split1[1].replace(",", ".");
            Float MinutesFloat=Float.parseFloat(Minutes);//At position 0 is quantity and at position 1 is minutes
            Integer MinutesInteger=Math.round(MinutesFloat*60);
            Log.e("Minutes are after caclulateis:  ",""+MinutesInteger);
            minqty.setText(MinutesInteger.toString());
            Log.e("Quantity positionis;","DD"+Quantity[pos]);
            timeqty.setText(quntity.replace(".", invformat));
            final Button  timeedit = (Button) dialogoption.findViewById(R.id.donetimeedit);
            Button  timedelete = (Button) dialogoption.findViewById(R.id.deletetimeedit);
            timedelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    productqty.remove(pos);
                    productprice.remove(pos);
                    producttotal.remove(pos);
                    productisoptional.remove(pos);
                    calculate(v.getContext());
                    dialogoption.dismiss();
                }
            });
            timeedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String rateH = timeamount.getText().toString().trim().replace(",", ".");
                    String timeSum = timeqty.getText().toString().trim().replace(",", ".");
                    String minSum = minqty.getText().toString().trim().replace(",", ".");
                    // The rate is required, and at least hours or minutes.
                    if (!rateH.equals("") && (!timeSum.isEmpty() || !minSum.isEmpty())) {
                        Float minqty1 =0.0f;
                        if(!minqty.getEditableText().toString().trim().isEmpty()){
                            minqty1=Float.parseFloat(minqty.getEditableText().toString().trim().replace(",", "."));}


                        // minutes as hours, rounded to two decimals
                        double precise_minutesf = (double) Math.round((double) (minqty1 / 60) * 100.0) / 100.0;
                        Float TimeHourQuantity= (float) precise_minutesf;
                        Log.e("TimeHour quantity is: ",""+TimeHourQuantity);
                        // An empty hours box counts as 0, so 0 hours and 45 minutes give 0.75.
                        Float finalTimeQuantity=TimeHourQuantity+(Float) ((timeSum.isEmpty())?0.0f: Float.parseFloat(timeSum));

                        String timeqnty=finalTimeQuantity.toString();
                        Log.e("Update timeqnty","timeqnty :"+timeqnty);
                        productprice.set(pos,timeamount.getText().toString().trim().replace(",", "."));
                        productname.set(pos,timenotes.getText().toString().trim());
                        productqty.set(pos,timeqnty);
                        // Total is hours × rate: 0.75 × 40 = 30.
                        producttotal.set(pos,String.valueOf(Float.valueOf(timeqnty)*
                                                Float.valueOf(rateH)));
                        calculate(v.getContext());
                        dialogoption.dismiss();

                    } else {
                        Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }

                }
            });
            dialogoption.show();

        }


        //edit Product dialogbox
         else {

            final Dialog productedit = new Dialog(Qoute_edit_form.this);
            productedit.setContentView(R.layout.product_dialog);
            productedit.setTitle("Product");
            final CheckBox checkBox = (CheckBox) productedit.findViewById(R.id.checkBox);
            final EditText edproductqty = (EditText) productedit.findViewById(R.id.product_dialogqty);
            final EditText priceProductEdit = (EditText) productedit.findViewById(R.id.pricechange);
            edproductqty.setText(Quantity[pos]);
            priceProductEdit.setText(Productprice[pos].replace(".", invformat));
            // The box reflects whether the item is optional.
            if (Productisoptional[pos].equals("1")) {
                checkBox.setChecked(true);
            }else  {
                checkBox.setChecked(false);
            }
            Button  delproductedit = (Button) productedit.findViewById(R.id.delproductedit);
            Button  done = (Button) productedit.findViewById(R.id.doneproductedit);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //to check product quantity

                    String product_qty = edproductqty.getText().toString().trim();
                    productqty.set(pos, product_qty);
                    //to chack product price if empty

                    String s = null;
                    if(!priceProductEdit.getEditableText().toString().replace(",", ".").isEmpty()){
                        s = priceProductEdit.getEditableText().toString().trim().replace(",", ".");}

                    // The price must be above zero.
                    if (s != null && Float.valueOf(priceProductEdit.getEditableText().toString()
                                                       .replace(",", ".")) > 0) {

                        // to check Quantity
                        if (product_qty.isEmpty()) {
                            Toast.makeText(getApplicationContext(), R.string.validquantity, Toast.LENGTH_SHORT).show();
                        } else {

                            //set product price with quantity
                            checked1 = checkBox.isChecked();
                            System.out.println("checked1 :" + checked1);
                            if (!checked1) {
                                productisoptional.set(pos, "0");
                            } else {
                                productisoptional.set(pos, "1");
                            }
                            productqty.set(pos, product_qty);
                            productprice.set(pos, s);
                            // Total is price × quantity.
                            producttotal.set(pos,String.valueOf(Float.valueOf(s)
                                       * Float.valueOf(product_qty)));
                            calculate(v.getContext());
                            productedit.dismiss();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            delproductedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productcode.remove(pos);
                    productid.remove(pos);
                    productname.remove(pos);
                    productqty.remove(pos);
                    productprice.remove(pos);
                    producttotal.remove(pos);
                    productisoptional.remove(pos);
                    calculate(v.getContext());
                    productedit.dismiss();

                }
            });
            productedit.show();

        }


    }




    /**
     * Builds the message on this thread and sends it with SendMailTask; address and encoding
     * errors are only printed.
     */
    private void sendMail(String email, String emailSubject, String emailBody) {
        Session session = createSessionObject();

        try {
            Message message = createMessage(email, emailSubject, emailBody, session);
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
     * Sender and copy addresses are fixed, and the recipient's display name is set to the address
     * itself.
     */
    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@quotes.example", "BahaQuote"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("copies@quotes.example", "copies@quotes.example"));
        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    /**
     * Sends a prepared message off the UI thread; a send failure is only printed.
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
                // Only the first message passed is sent.
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Builds SalesQuotesCustomFields from the custom field row of the saved quote, keeping only
     * non-empty keys. finalcustom starts empty, so a quote without that row posts an empty
     * CustomFieldXML.
     */
    public void customjsonMail(){
        String quoteid="";
        Cursor getSalesValues = dataBaseHandler.getSalesQuotesValue();
        if (getSalesValues.getCount() != 0) {

            quoteid = getSalesValues.getString(getSalesValues.getColumnIndex("QuoteID"));
        }
        if(!quoteid.equals("")) {
            finalcustom = "";
            JSONArray custom = new JSONArray();
            String DateFormat = "MM/dd/yyyy";
            SimpleDateFormat format = new SimpleDateFormat(DateFormat, Locale.US);


            //custom field values of the quote
            Cursor getCustomFields = dataBaseHandler.getCustomFValue(quoteid);

            if (getCustomFields.getCount() != 0) {
                for (int i = 0; i < getCustomFields.getCount(); i++) {
                    JSONObject val = new JSONObject();
                    try {
                        String field1 = getCustomFields.getString(getCustomFields.getColumnIndex("Field1"));
                        if (!field1.equals("")) {
                            val.put("Field1", getCustomFields.getString(getCustomFields.getColumnIndex("Field1")));
                        }
                        String field2 = getCustomFields.getString(getCustomFields.getColumnIndex("Field2"));
                        if (!field2.equals("")) {
                            val.put("Field2", getCustomFields.getString(getCustomFields.getColumnIndex("Field2")));
                        }
                        String field3 = getCustomFields.getString(getCustomFields.getColumnIndex("Field3"));
                        if (!field3.equals("")) {
                            val.put("Field3", getCustomFields.getString(getCustomFields.getColumnIndex("Field3")));
                        }
                        String field4 = getCustomFields.getString(getCustomFields.getColumnIndex("Field4"));
                        if (!field4.equals("")) {
                            val.put("Field4",getCustomFields.getString(getCustomFields.getColumnIndex("Field4")));
                        }
                        String field1Value = getCustomFields.getString(getCustomFields.getColumnIndex("Field1Value"));
                        if (!field1Value.equals("")) {
                            val.put("Field1Value", getCustomFields.getString(getCustomFields.getColumnIndex("Field1Value")));
                        }
                        String  field2Value = getCustomFields.getString(getCustomFields.getColumnIndex("Field2Value"));
                        if (!field2Value.equals("")) {
                            val.put("Field2Value", getCustomFields.getString(getCustomFields.getColumnIndex("Field2Value")));
                        }
                         String  field3Value= getCustomFields.getString(getCustomFields.getColumnIndex("Field3Value"));
                        if (!field3Value.equals("")) {
                            val.put("Field3Value", getCustomFields.getString(getCustomFields.getColumnIndex("Field3Value")));
                        }
                         String  field4Value= getCustomFields.getString(getCustomFields.getColumnIndex("Field4Value"));
                        if (!field4Value.equals("")) {
                            val.put("Field4Value", getCustomFields.getString(getCustomFields.getColumnIndex("Field4Value")));
                        }

                       // A row with every field empty adds nothing to the array, and finalcustom
                       // then holds the array built so far.
                       if(field1.equals("")&field2.equals("")&field3.equals("")&field4.equals("")&
                                    field1Value.equals("")&field2Value.equals("")&field3Value.equals("")&field4Value.equals("")){
                            JSONObject invoiceObject = new JSONObject();
                            invoiceObject.put("SalesQuotesCustomFields", custom);
                            finalcustom = invoiceObject.toString();
                            System.out.println("service and time");
                        } else{
                            JSONObject invoiceObject = new JSONObject();
                            custom.put(val);
                            invoiceObject.put("SalesQuotesCustomFields", custom);
                            finalcustom = invoiceObject.toString();
                            System.out.println("service and time");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getCustomFields.moveToNext();
                }
            }


        }

    }



    //builds the taxes json of the quote
    public void taxData() {

        JSONArray Tax = new JSONArray();
        String quoteid = "";
        //take the quote id from the sales quote record
        Cursor getSalesValues = dataBaseHandler.getSalesQuotesValue();
        if (getSalesValues.getCount() != 0) {

            quoteid = getSalesValues.getString(getSalesValues.getColumnIndex("QuoteID"));
        }
        //tax result of sales quotepage to map the columns
        Cursor getTax = dataBaseHandler.getSalesQuotesValue(quoteid);

        if (getTax.getCount() != 0) {
            for (int i = 0; i < getTax.getCount(); i++) {
                JSONObject val = new JSONObject();
                try {
                    val.put("TaxName1", getTax.getString(getTax.getColumnIndex("TaxName")));
                    // Check if tax is entered by user if yes take its value otherwise default value is 0.00
                    String sales_tax = getTax.getString(getTax.getColumnIndex("SalesTax"));
                    if (sales_tax.isEmpty()) {
                        val.put("Tax1", "0.00");
                    } else {
                        val.put("Tax1", sales_tax);
                    }
                    String inclu = getTax.getString(getTax.getColumnIndex("Inclusive"));
                    if (inclu.equals("true")) {
                        val.put("Inclusive", "1");
                    } else {
                        val.put("Inclusive", "0");
                    }
                    //tax2 section
                    val.put("TaxName2", getTax.getString(getTax.getColumnIndex("TaxName2")));
                    // Check if tax2 is entered by user if yes take its value otherwise default value is 0.00
                    String sales_tax2 = getTax.getString(getTax.getColumnIndex("Tax2"));
                    if (sales_tax2.isEmpty()) {
                        val.put("Tax2", "0.00");
                    } else {
                        val.put("Tax2", sales_tax2);
                    }
                    String inclu2 = getTax.getString(getTax.getColumnIndex("Inclusive2"));
                    if (inclu2.equals("true")) {
                        val.put("Inclusive2", "1");
                    } else {
                        val.put("Inclusive2", "0");
                    }
                    //tax3 section
                    val.put("TaxName3", getTax.getString(getTax.getColumnIndex("TaxName3")));
                    // Check if tax3 is entered by user if yes take its value otherwise default value is 0.00
                    String sales_tax3 = getTax.getString(getTax.getColumnIndex("Tax3"));
                    if (sales_tax3.isEmpty()) {
                        val.put("Tax3", "0.00");
                    } else {
                        val.put("Tax3", sales_tax3);
                    }
                    String inclu3 = getTax.getString(getTax.getColumnIndex("Inclusive3"));
                    if (inclu3.equals("true")) {
                        val.put("Inclusive3", "1");
                    } else {
                        val.put("Inclusive3", "0");
                    }
                    //taxtype section
                    val.put("TaxType", getTax.getString(getTax.getColumnIndex("TaxType")));




                    Tax.put(val);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getTax.moveToNext();
            }
        }
        JSONObject invoiceObject = new JSONObject();
        try {
            System.out.println(Tax);


            invoiceObject.put("Taxes", Tax);


        } catch (Exception e) {
            e.printStackTrace();
        }
        taxservice = invoiceObject.toString();



    }

    //builds the payments json of the quote
    public void paymentData() {
        Log.e("paymentData","paymentData");
        JSONArray payments = new JSONArray();
        String quoteid = "";
        //take the quote id from the sales quote record
        Cursor getSalesValues = dataBaseHandler.getSalesQuotesValue();
        if (getSalesValues.getCount() != 0) {

            quoteid = getSalesValues.getString(getSalesValues.getColumnIndex("QuoteID"));
        }

        //payment result of sales quotepage to map the columns
        Cursor getPayment = dataBaseHandler.getSOPaymentsValue2(quoteid);
        if (getPayment.getCount() != 0) {
            for (int i = 0; i < getPayment.getCount(); i++) {

                JSONObject paymentval = new JSONObject();
                try {

                    paymentval.put("PaymentAmount", getPayment.getString(getPayment.getColumnIndex("PaymentAmount")));
                    paymentval.put("PaymentMethod", getPayment.getString(getPayment.getColumnIndex("PaymentMethod")));
                    paymentval.put("PaymentDate", getPayment.getString(getPayment.getColumnIndex("PaymentDate")));
                    paymentval.put("Notes", getPayment.getString(getPayment.getColumnIndex("Notes")));
                    paymentval.put("CreatedDate", getPayment.getString(getPayment.getColumnIndex("CreatedDate")));
                    String isDeleted = getPayment.getString(getPayment.getColumnIndex("IsDeleted"));
                    if (isDeleted.equals("true")) {
                        paymentval.put("IsDeleted", "1");
                    } else {
                        paymentval.put("IsDeleted", "0");
                    }
                    payments.put(paymentval);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getPayment.moveToNext();
            }
        }
        JSONObject invoiceObject = new JSONObject();

        try {
            System.out.println(payments);
            invoiceObject.put("Payments", payments);


        } catch (Exception e) {
            e.printStackTrace();
        }
        paymentxml = invoiceObject.toString();
        System.out.println("Payment Data");
    }
		/**
		 * SMTP session with authentication and STARTTLS. Host, port and user come from system
		 * properties, and the port defaults to 25 when the property is unset.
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

		public static boolean isValid(String emailId)
		{
			java.util.regex.Pattern p = java.util.regex.Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(emailId);
			if(m.matches())
			{
				return true;
			}
			else
			{
				return  false;
			}
		}

		/**
		 * Mails a sync problem report naming the store, the user's mail and the error text. The
		 * JSON builders and QuoteMailTask call it when they fail.
		 */
		public void mMail(String problem) {
			eid = "android@devteam.example";
			String append = "info@quotes.example";
			String[] matables = {eid,append};
			eSubject = "BahaQuote";
			eMesage = "Sync Problem  from Store-ID: "+store+"\n" +
					"User email-id. is "+emailid+"\n"+"Problem on sync " +
					" : "+problem+"\n" +
					"BahaQuote Regards,\n" +
					"BahaQuote Team\n" +
					"www.quotes.example\n";
			sendMail(eid, eSubject, eMesage);
		}

		 /*
        *SEND SMS MESSAGE
         */
		protected void sendSMS()
		{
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
			catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(),
						"SMS faild, please try again later.", Toast.LENGTH_LONG).show();
			}
		}
		/**
		 * Applies the saved language to the app resources, so string lookups made afterwards use
		 * it; with none saved, Locale("en_us") is used.
		 */
		public void setlang() {
			SharedPreferences myPrefslang = getApplicationContext().getSharedPreferences("MyLang", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsEditorlang = myPrefslang.edit();
			lang = myPrefslang.getString("key_name5", null);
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
		 * Lets the user choose a flat ("-") or percentage ("%") discount. The choice sets
		 * discountbool and disType and recomputes the grand total at once.
		 */
		public void ShowAlertDiscount() {
			List<String> listItem = new ArrayList<String>();
			listItem.add("Subtract   (-)");
			listItem.add("Percentage   (%)");
			final CharSequence[] Report = listItem.toArray(new String[listItem.size()]);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(getResources().getString(R.string.Discount1));
			builder.setItems(Report, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int item) {
					switch (item) {
						case 0:
							discountbool = false;
							choice_discount.setText("(-)");
							choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
							choice_discount.setTextColor(Color.parseColor("#dc153c"));
							choice_discount.setTextSize(16);
							disType = "-";
							calgrandtotal();
							dialog.dismiss();
							break;

						case 1:
							discountbool = true;
							choice_discount.setText("(%)");
							choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
							choice_discount.setTextColor(Color.parseColor("#dc153c"));
							choice_discount.setTextSize(16);
							disType = "%";
							calgrandtotal();
							dialog.dismiss();
							break;

					}
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
		/**
		 * The home arrow only finishes this screen; unlike back press, it leaves the item fields
		 * in MyApp as they are.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId())
			{
				case android.R.id.home:
					finish();
					return true;
				default:
					return super.onOptionsItemSelected(item);
			}
		}
		/**
		 * Callbacks for googleApiClient, which is only used for the settings check in getlocation.
		 */
		@Override
		public void onConnected(Bundle bundle) {


		}

		@Override
		public void onConnectionSuspended(int i) {

		}

		@Override
		public void onConnectionFailed(ConnectionResult connectionResult) {

		}
		/**
		 * Records the fix and geocodes it, only while online; both coordinates being non-zero lets
		 * the location save path continue.
		 */
		@Override
		public void handleNewLocation(Location c) {
			try {
				if (isOnline()) {
					currentLatitude = c.getLatitude();
					currentLongitude = c.getLongitude();
					getAddressFromLocation(new LatLng(currentLatitude, currentLongitude));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		/**
		 * Builds the address from the first geocoder result as address line, locality, postal code
		 * and country. Missing parts are appended as "null". With no result, the previous address
		 * is kept; before any address exists this throws, and handleNewLocation's catch absorbs
		 * it.
		 */
		private void getAddressFromLocation(LatLng location) {

			Geocoder geocoder = new Geocoder(this);
			try {

				List<Address>
						list = geocoder.getFromLocation(location.latitude, location.longitude, 1);

				if (list != null && list.size() > 0) {

					Address address = list.get(0);
					// first address line, locality, postal code and country
					sbAddress = new StringBuilder();

					if (address.getAddressLine(0) != null) {
						sbAddress.append(address.getAddressLine(0)).append("\n");

					}

					sbAddress.append(address.getLocality()).append(",");
					sbAddress.append(address.getPostalCode()).append(",");
					sbAddress.append(address.getCountryName());
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
			locationAddress = sbAddress.toString();

		}


		/**
		 * Asks Play services whether location settings fit a high-accuracy request updated every
		 * 30 seconds at most and every 5 seconds at fastest. setAlwaysShow makes the enable prompt
		 * appear, and its answer comes back as request 1000.
		 */
		public void getlocation() {


			if (googleApiClient == null) {
				googleApiClient = new GoogleApiClient.Builder(this)
						.addApi(LocationServices.API)
						.addConnectionCallbacks(this)
						.addOnConnectionFailedListener(this).build();
				googleApiClient.connect();

				LocationRequest locationRequest = LocationRequest.create();
				locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
				//set the reload time to get location
				locationRequest.setInterval(30 * 1000);
				locationRequest.setFastestInterval(5 * 1000);

				LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
						.addLocationRequest(locationRequest);
				builder.setAlwaysShow(true);

				PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
				result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
					@Override
					public void onResult(LocationSettingsResult result) {
						final com.google.android.gms.common.api.Status status = result.getStatus();
						final LocationSettingsStates state = result.getLocationSettingsStates();
						switch (status.getStatusCode()) {
							case LocationSettingsStatusCodes.SUCCESS:
								// All location settings are satisfied.
								break;
							// The user can fix the settings; the answer arrives in
							// onActivityResult with code 1000.
							case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
								try {
									// Show the dialog by calling startResolutionForResult().
									status.startResolutionForResult(Qoute_edit_form.this, 1000);
								} catch (IntentSender.SendIntentException e) {
									// Ignore the error.
								}
								break;
							case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
								// Location settings are not satisfied and cannot be fixed here.
								break;
						}
					}
				});
			}
		}
		/**
		 * Validates before saving without location: an item, a customer, each tax at most 100 and
		 * a percentage discount at most 100. When all pass, it opens the save options; otherwise
		 * it shows the first failing rule.
		 */
		public void SaveNow() {
			// Only true after calculate has rebuilt the arrays from empty lists; before that they
			// hold 200 entries.
			if (ProductCode.length == 0) {
				productval = "xy";
			}

			if (disType.equals("%")) {
				if (eddiscounttotal.getText().length() != 0) {
					discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",", "."));
				} else {
					discountvalid = 0;
				}
			} else {
				discountvalid = 0;
			}
			String taxvalueString = edsalestax.getText().toString().trim();
			String taxvalueString2 = edsalestax2.getText().toString().trim();
			String taxvalueString3 = edsalestax3.getText().toString().trim();
			if (!taxvalueString.equals("")) {
				taxValue = Double.parseDouble(edsalestax.getText().toString().trim().replace(",", "."));
			}
			if (!taxvalueString2.equals("")) {
				taxValue2 = Double.parseDouble(edsalestax2.getText().toString().trim().replace(",", "."));
			}
			if (!taxvalueString3.equals("")) {
				taxValue3 = Double.parseDouble(edsalestax3.getText().toString().trim().replace(",", "."));
			}

			// Every rule must hold; & evaluates all conditions.
			if (productval == "xyz" & cusval != "800000" & taxValue <= 100 & taxValue2 <= 100 & taxValue3 <= 100 & discountvalid <= 100) {
				final Dialog dialogoption = new Dialog(Qoute_edit_form.this);
				dialogoption.setContentView(R.layout.payment_option);
				dialogoption.setTitle(R.string.Estimate);

				Button saveandnew = dialogoption.findViewById(R.id.saveandnew);
				Button saveonly = dialogoption.findViewById(R.id.saveonly);
				Button savemail = dialogoption.findViewById(R.id.savemail);
				Button cancelestimate = dialogoption.findViewById(R.id.cancelestimate);
				saveandnew.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogoption.dismiss();
						//SaveAndNew
						status = true;
						saveimg_calc();
						paramaction = "Insert";
					}
				});
				// Save only leaves the dialog open, and Quotesavetask's onPostExecute then
				// finishes the screen.
				saveonly.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						//SaveOnly
						status = false;
						saveimg_calc();
						paramaction = "Insert";

					}
				});
				savemail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						//SaveAndSendMail
						status = false;
						saveimg_calc();
						paramaction = "SaveAndMail";
						dialogoption.dismiss();
					}
				});
				cancelestimate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						status = false;
						dialogoption.dismiss();

					}
				});
				dialogoption.show();

			} else {

				System.out.println("productval" + productval);
				System.out.println("cusval" + cusval);
				if (productval == "xyz" & cusval == "800000") {
					Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
				} else if (productval != "xyz" & cusval != "800000") {
					Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
				} else if (productval != "xyz" & cusval == "800000") {
					Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
				} else if (taxValue > 100) {
					Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
				} else if (taxValue2 > 100) {
					Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
				} else if (taxValue3 > 100) {
					Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
				} else if (discountvalid > 100) {
					Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
				}
				if (proval == "bnb") {
					proval = "";
				}
			}
		}
		/**
		 * Builds InvoiceLocation JSON from the location rows of the saved quote. The local QuoteID
		 * is replaced with the quote's SQSyncId, or "" when none is found.
		 */
		public void InvoiceLocationXML() {
			invoiceLocationxml = "";
			JSONArray jsonArray = new JSONArray();
			Cursor select_lastid = dataBaseHandler.getSalesQuotesValue();
			String quoteId = "";
			if (select_lastid.getCount() != 0) {
				quoteId = (select_lastid.getString(select_lastid.getColumnIndex("QuoteID")));
			}
			Cursor invoiceLocationValue = dataBaseHandler.MailSalLocation(quoteId);
			if (invoiceLocationValue.getCount() != 0) {
				for (int h = 0; h < invoiceLocationValue.getCount(); h++) {
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("LOID", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("LOID")));
						String quoteIdsyncid = invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("QuoteID"));
						Cursor quoid = dataBaseHandler.getSalesQuteid(quoteIdsyncid);
						String quoteidValue = "";
						if (quoid.getCount() != 0) {
							quoteidValue = (quoid.getString(quoid.getColumnIndex("SQSyncId")));
						}
						jsonObject.put("QuoteID", quoteidValue);
						jsonObject.put("longitude", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("longitude")));
						jsonObject.put("latitude", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("latitude")));
						jsonObject.put("Address", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("Address")));
						jsonObject.put("StoreID", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("StoreID")));
						jsonObject.put("UserID", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("UserID")));
						jsonObject.put("SyncStatus", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("SyncStatus")));
						jsonObject.put("SyncType", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("SyncType")));
						jsonObject.put("LocationSyncID", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("LocationSyncID")));
						jsonObject.put("CreateDate", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("CreateDate")));
						jsonObject.put("IsDeleted", invoiceLocationValue.getString(invoiceLocationValue.getColumnIndex("IsDeleted")));
						jsonArray.put(jsonObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					invoiceLocationValue.moveToNext();
				}
			}
			JSONObject invoiceLocation = new JSONObject();
			try {
				System.out.println(jsonArray);
				invoiceLocation.put("InvoiceLocation", jsonArray);
			} catch (Exception e) {
				// A failure to build the wrapper is reported by mail.
				mMail(String.valueOf(e));
				e.printStackTrace();
			}
			invoiceLocationxml = invoiceLocation.toString();
		  }
	/**
	 * Builds SalesTerritory JSON from every territory row that SyncAllOfflineSalesTerritory
	 * returns, not only rows tied to this quote.
	 */
	public 	void SalesTerritoryUploadXML() {
		salesTerixml = "";
		JSONArray salesTerjsonArray = new JSONArray();
		Cursor salesTerritory = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");
		if (salesTerritory.getCount() != 0) {
			for (int h = 0; h < salesTerritory.getCount(); h++) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("TerID", salesTerritory.getString(salesTerritory.getColumnIndex("TerID")));
					jsonObject.put("StoreID", salesTerritory.getString(salesTerritory.getColumnIndex("StoreID")));
					jsonObject.put("UserID", salesTerritory.getString(salesTerritory.getColumnIndex("UserID")));
					jsonObject.put("TerName", salesTerritory.getString(salesTerritory.getColumnIndex("TerName")));
					jsonObject.put("SyncStatus", salesTerritory.getString(salesTerritory.getColumnIndex("SyncStatus")));
					jsonObject.put("TerSyncID", salesTerritory.getString(salesTerritory.getColumnIndex("TerSyncID")));
					jsonObject.put("CreateDate", salesTerritory.getString(salesTerritory.getColumnIndex("CreateDate")));
					jsonObject.put("isDeleted", salesTerritory.getString(salesTerritory.getColumnIndex("isDeleted")));
					jsonObject.put("SyncType", salesTerritory.getString(salesTerritory.getColumnIndex("SyncType")));
					jsonObject.put("Terlatitude", salesTerritory.getString(salesTerritory.getColumnIndex("Terlatitude")));
					jsonObject.put("Terlongitude", salesTerritory.getString(salesTerritory.getColumnIndex("Terlongitude")));
					salesTerjsonArray.put(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				salesTerritory.moveToNext();
			}
		}
		JSONObject salesTerictory = new JSONObject();
		try {
			System.out.println(salesTerjsonArray);
			salesTerictory.put("SalesTerritory", salesTerjsonArray);
		} catch (Exception e) {
			mMail(String.valueOf(e));
			e.printStackTrace();
		}
		salesTerixml = salesTerictory.toString();
	}
	/**
	 * Builds TerritoryCustomerMapping JSON. Local territory and customer ids are replaced with
	 * their sync ids, or "" when no matching row exists.
	 */
	public void TerritoryCustomerMappingUploadXML() {
		Terimappingxml = "";
		JSONArray  salTermappingjsonArray= new JSONArray();
		Cursor mappingterritory = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
		if(mappingterritory.getCount()!=0) {
			for (int h = 0; h<mappingterritory.getCount(); h++){
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("TerMapID", mappingterritory.getString(mappingterritory.getColumnIndex("TerMapID")));
					jsonObject.put("StoreID", mappingterritory.getString(mappingterritory.getColumnIndex("StoreID")));
					jsonObject.put("UserID", mappingterritory.getString(mappingterritory.getColumnIndex("UserID")));
					String TerID = mappingterritory.getString(mappingterritory.getColumnIndex("TerID"));
					Cursor territorySyncTerID = dataBaseHandler.getSaleTeriID(TerID);
					String TerIDvalue=(territorySyncTerID.getCount()!=0)?territorySyncTerID.getString(territorySyncTerID.getColumnIndex("TerSyncID")):"";
					jsonObject.put("TerID",TerIDvalue);
					String customerId = mappingterritory.getString(mappingterritory.getColumnIndex("CustID"));
					Cursor getcusdetails = dataBaseHandler.getCustomerValue(customerId);
					String customerValue = (getcusdetails.getCount()!=0)?getcusdetails.getString(getcusdetails.getColumnIndex("CustSyncId")):"";
					jsonObject.put("CustID",customerValue);
					jsonObject.put("SyncStatus", mappingterritory.getString(mappingterritory.getColumnIndex("SyncStatus")));
					jsonObject.put("TerMapSyncID", mappingterritory.getString(mappingterritory.getColumnIndex("TerMapSyncID")));
					jsonObject.put("CreateDate", mappingterritory.getString(mappingterritory.getColumnIndex("CreateDate")));
					jsonObject.put("isDeleted", mappingterritory.getString(mappingterritory.getColumnIndex("isDeleted")));
					jsonObject.put("SyncType", mappingterritory.getString(mappingterritory.getColumnIndex("SyncType")));
					salTermappingjsonArray.put(jsonObject);
				}catch (JSONException e) {
					e.printStackTrace();
				}mappingterritory.moveToNext();
			}
		}
		JSONObject mappingobject = new JSONObject();
		try {
			System.out.println(salTermappingjsonArray);
			mappingobject.put("TerritoryCustomerMapping", salTermappingjsonArray);
		} catch (Exception e) {
			mMail(String.valueOf(e));
			e.printStackTrace();
		}
		Terimappingxml = mappingobject.toString();
	}

		/**
		 * Shows the server's limit message with an upgrade button that opens App_Plan, and records
		 * GotoPaid in preferences.
		 */
		public void StorerLimit(String err, final String apiname) {
			try {
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								try {
									Intent goeapaid = new Intent(getApplicationContext(), App_Plan.class);
									startActivity(goeapaid);
								} catch (Exception e) {
									e.printStackTrace();
								}
								break;
						}
					}
				};
				AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
				builder2.setTitle(err);
				builder2.setIcon(R.drawable.sync_error1);
				builder2.setCancelable(true);
				builder2.setMessage(apiname)
						.setPositiveButton("Upgrade Account", dialogClickListener).show();
				savePreferences("GotoPaid", "GotoPaid");

			} catch (Exception e) {
				e.printStackTrace();
			}

		}


		/**
		 * commit writes synchronously, so the value is saved before the method returns.
		 */
		private void savePreferences(String key, String value) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			editor.commit();
		}

    /**
     * Posts the quote and the mail details to a language-specific endpoint and returns the raw
     * response text. The execute() arguments are positional and at least five are required: 0 is
     * FROM, 1 is TO, 2 is CC, 3 is the mail subject and 4 is the notes.
     *
     * Sends an estimate by mail and, on a "200" reply, records the server-side sync ids for every
     * table it returns before queuing the mail locally.
     */
    class QuoteMailTask extends AsyncTask<String, Integer, String> {

        /**
         * A non-cancelable spinner stays up until onPostExecute or a failure branch dismisses it.
         */
        @Override
        // can use UI thread here
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Estimate);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        // automatically done on worker thread (separate from UI thread)
        protected String doInBackground(final String... args) {

            // A new client for each run; the shutdown calls refer to this one.
            httpClient = new DefaultHttpClient();

            HttpPost httpPost;

            // The mail endpoint depends on the app language.
             if (lang != null) {
             if (lang.equals("es")) {
             httpPost = new HttpPost(appurl.getEstimatemail_es());

             } else if (lang.equals("zh")) {
             httpPost = new HttpPost(appurl.getEstimatemail_chi());

             } else if (lang.equals("fr")) {
             httpPost = new HttpPost(appurl.getEstimatemail_fr());

             } else if (lang.equals("de")) {
             httpPost = new HttpPost(appurl.getEstimatemail_de());

             } else if (lang.equals("ru")) {
             httpPost = new HttpPost(appurl.getEstimatemail_ru());

             } else if (lang.equals("it")) {
             httpPost = new HttpPost(appurl.getEstimatemail_it());

             }
             else
             {
                 httpPost = new HttpPost(appurl.getEstimatemail());

             }
             }
             else
             {
             httpPost = new HttpPost(appurl.getEstimatemail());

             }



            try {
                // Locks portrait during the request; onPostExecute restores the unspecified
                // orientation after parsing the reply.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                final List<NameValuePair> pairs = new ArrayList<>(3);
                pairs.add(new BasicNameValuePair("Action", "EMAIL"));
                // Quoteid and Quoteno were set by Quotesavetask's onPostExecute before the mail
                // dialog could start this task.
                pairs.add(new BasicNameValuePair("QuoteID", Quoteid));
                pairs.add(new BasicNameValuePair("QuoteNo", Quoteno));
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("UserID", user));
                pairs.add(new BasicNameValuePair("Subject", subject));
                pairs.add(new BasicNameValuePair("Stage", stage));
                pairs.add(new BasicNameValuePair("StoreName", storeNm));
                pairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
                pairs.add(new BasicNameValuePair("StoreEmail", emailId));
                pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                pairs.add(new BasicNameValuePair("WebURL", url));
                pairs.add(new BasicNameValuePair("StoreAddress", street));
                pairs.add(new BasicNameValuePair("StoreState", state));
                pairs.add(new BasicNameValuePair("StoreCity", city));
                pairs.add(new BasicNameValuePair("StoreCountry", country));
                pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                pairs.add(new BasicNameValuePair("CustId", app.getCustomerID()));
                pairs.add(new BasicNameValuePair("CustName", companyName));
                pairs.add(new BasicNameValuePair("CustEmail", cEmail));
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
                pairs.add(new BasicNameValuePair("SubTotal", stsubtotal));
                pairs.add(new BasicNameValuePair("GrandTotal", grandtotal));
                pairs.add(new BasicNameValuePair("Discount", grnddisval));
                pairs.add(new BasicNameValuePair("DiscountValue", discountmain));
                pairs.add(new BasicNameValuePair("DiscountType", disType));
                pairs.add(new BasicNameValuePair("ShippingTotal", shiptotal));
                // The date is always posted as month/day/year.
                if (dateformat.equals("dd/MM/yyyy")) {
                    pairs.add(new BasicNameValuePair("CreateDate", FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim())));
                } else {
                    pairs.add(new BasicNameValuePair("CreateDate",edpaydate.getText().toString().trim()));
                }
                pairs.add(new BasicNameValuePair("SalesOrderStatus", ""));
                pairs.add(new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                pairs.add(new BasicNameValuePair("PaymentTerms", discription));
                pairs.add(new BasicNameValuePair("SYMBOL", curNm));
                pairs.add(new BasicNameValuePair("SQSyncId",""));

                String prods = "";
                // Only the first 30 records are sent; each already ends with "|".
                for(int i=0;i<30;i++){
                    if(Products[i]!=null){
                        prods+=Products[i];
                    }
                }

                pairs.add(new BasicNameValuePair("QuoteProducts", prods));
                pairs.add(new BasicNameValuePair("TaxXML", taxservice));
                pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
                pairs.add(new BasicNameValuePair("CustomFieldXML",finalcustom));
                pairs.add(new BasicNameValuePair("PaymentXML",paymentxml));
                pairs.add(new BasicNameValuePair("ImageXML",finalimg));
                // Mail fields come from the positional execute arguments.
                pairs.add(new BasicNameValuePair("TO",args[1]));
                pairs.add(new BasicNameValuePair("FROM",args[0]));
                pairs.add(new BasicNameValuePair("CC",args[2]));
                pairs.add(new BasicNameValuePair("MSUBJECT",args[3]));
                pairs.add(new BasicNameValuePair("NOTES",args[4]));
                pairs.add(new BasicNameValuePair("LanguageCode",getResources().getString(R.string.languagecode)));

                pairs.add(new BasicNameValuePair("Attachment1",firstFileString));
                pairs.add(new BasicNameValuePair("Attachment2",secondFileString));
                pairs.add(new BasicNameValuePair("Attachment3",thirdFileString));
                pairs.add(new BasicNameValuePair("FileName1",firstFileName));
                pairs.add(new BasicNameValuePair("FileName2",secondFileName));
                pairs.add(new BasicNameValuePair("FileName3",thirdFileName));
                pairs.add(new BasicNameValuePair("DebitAmount","0"));
               pairs.add(new BasicNameValuePair("InvoiceLocationXML",invoiceLocationxml));
              pairs.add(new BasicNameValuePair("SalesTerritoryXML",salesTerixml));
                pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML",Terimappingxml));
                pairs.add(new BasicNameValuePair("CustLatitude",customerLati));
                pairs.add(new BasicNameValuePair("CustLongitude",customerlongi));
                pairs.add(new BasicNameValuePair("EstNextNumber",getNextNum));
                pairs.add(new BasicNameValuePair("CustomNoCheck",customcheck));
                pairs.add(new BasicNameValuePair("CustomInvoiceNo",getCustomdata));
                pairs.add(new BasicNameValuePair("TaxNumber",cuistomergstin));
                pairs.add(new BasicNameValuePair("CompanyID",getcompid));



                Log.e("pairs are","pairs"+pairs);
                // Form-encoded in UTF-8.
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                HttpResponse response = httpClient.execute(httpPost);
                System.out.println("update"+response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

                StringBuilder builder = new StringBuilder();
                // The body is read line by line, and each line gets a newline appended.
                for (String line; (line = reader.readLine()) != null; ) {
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();


                proDialog.dismiss();
                cancel(true);
                mMail(String.valueOf(e));


            } catch (ClientProtocolException e) {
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

		/**
		 * Parses the reply. "-3" shows the server's limit message. "200" stores the sync ids for
		 * settings, customers, products, quotes, quote products, expenses, locations, territories
		 * and mappings, queues the mail as sent, optionally texts the customer and closes the
		 * screen. Any other code asks the user to try later. A missing array throws, and the catch
		 * reports it.
		 */
		@Override
		protected void onPostExecute(String response) {
			proDialog.dismiss();
			System.out.println("on post"+response);
			try {
				// Images are cleared before parsing, so they are not sent again with a later
				// quote.
				finalimg ="";
				app.setStringimage(null);
				JSONObject jsonObj = new JSONObject(response);
				final String success = jsonObj.getString("success");
				System.out.println(success);
				if (!success.equals("-3")) {
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray Settingreturn  = jsonObj.getJSONArray("SettingReturn");
						int Lenth = Settingreturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = Settingreturn.getJSONObject(i);
							String ExpDate = jsonrespose.getString("ExpDate");
							// The store's expiry date returned by the server is stored locally.
							Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, ExpDate);
							System.out.println("updateExpdate :" + updateExpdate);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray CustomerReturn  = jsonObj.getJSONArray("CustomerReturn");
						int Lenth = CustomerReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = CustomerReturn.getJSONObject(i);
							String CustID = jsonrespose.getString("CustID");
							String CustSyncID = jsonrespose.getString("CustSyncID");
							// Each returned pair links a local customer id to its server sync id;
							// the status becomes "I".
							Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID,"I", CustID);
							System.out.println("Email cust upResult :" + upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray ProductReturn  = jsonObj.getJSONArray("ProductReturn");
						int Lenth = ProductReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = ProductReturn.getJSONObject(i);
							String ProductID = jsonrespose.getString("ProductID");
							String ProdSyncID = jsonrespose.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, ProdSyncID,"I", ProductID);
							System.out.println("Email Prod upResult :" + upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray SalesQuoteReturn  = jsonObj.getJSONArray("SalesQuoteReturn");
						int Lenth = SalesQuoteReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = SalesQuoteReturn.getJSONObject(i);
							String QuoteID = jsonrespose.getString("QuoteID");
							String SQSyncID = jsonrespose.getString("SQSyncID");
							Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID,"I", QuoteID);
							System.out.println("Email Salesquotes upResult :" + upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray QuoteProductReturn  = jsonObj.getJSONArray("QuoteProductReturn");
						int Lenth = QuoteProductReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = QuoteProductReturn.getJSONObject(i);
							String QuoteProductID = jsonrespose.getString("QuoteProductID");
							String QPSyncID = jsonrespose.getString("QPSyncID");
							Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPSyncID,"I", QuoteProductID);
							System.out.println("Email QuoteProducts upResult :" + upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray ExpenseReturn  = jsonObj.getJSONArray("ExpenseReturn");
						int Lenth = ExpenseReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = ExpenseReturn.getJSONObject(i);
							String ExpenseID = jsonrespose.getString("ExpenseID");
							String ExpenseSyncID = jsonrespose.getString("ExpenseSyncID");
							Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, ExpenseSyncID, "I",ExpenseID);
							System.out.println("Email Expensemaster upResult :" + upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray InvoiceLocationReturn  = jsonObj.getJSONArray("InvoiceLocationReturn");
						int Lenth = InvoiceLocationReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = InvoiceLocationReturn.getJSONObject(i);
							String LOID = jsonrespose.getString("LOID");
							String LocationSyncID = jsonrespose.getString("LocationSyncID");
							dataBaseHandler.UpdateLocationaftersync(store, LOID,LocationSyncID, "I");
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray SalesTerritoryReturn  = jsonObj.getJSONArray("SalesTerritoryReturn");
						int Lenth = SalesTerritoryReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = SalesTerritoryReturn.getJSONObject(i);
							String TerID = jsonrespose.getString("TerID");
							String TerSyncID = jsonrespose.getString("TerSyncID");
							dataBaseHandler.SalesTerritoryaftersync(store, TerID,TerSyncID, "I");
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray TerritoryCustomerMappingReturn  = jsonObj.getJSONArray("TerritoryCustomerMappingReturn");
						int Lenth = TerritoryCustomerMappingReturn.length();
						for(int i=0;i<Lenth;i++)
						{
							JSONObject jsonrespose = TerritoryCustomerMappingReturn.getJSONObject(i);
							String TerMapID = jsonrespose.getString("TerMapID");
							String TerMapSyncID = jsonrespose.getString("TerMapSyncID");
							dataBaseHandler.SalesTerritoryMapaftersync(store, TerMapID,TerMapSyncID, "I");
						}
					}
					if (success.equals("200")) {
						// Queued with status "0" after a successful send; the offline outbox path
						// stores "1".
						Long Mailresult = dataBaseHandler.insertIntoMAILOUTBOXTable(store,
								user, Quoteid, textfrom, textto, textcc, textsub,
								textmain, "0", defDate, "false");
						System.out.println("mail result :" + Mailresult);
					}
					System.out.println(success);
					if (success.equals("200")) {
						System.out.println("yes");
						Toast.makeText(getBaseContext(), R.string.EstimateMailedSuccessfully, Toast.LENGTH_SHORT).show();
						String SMSBody = getResources().getString(R.string.estmatemail)+" "+app.getUsermail();
						// The SMS goes only to the number typed in the mail dialog, and only when
						// its box was checked.
						if(check.equals("Yes"))
						{
							System.out.println("sms method 1");
							sendSMS(mobno, SMSBody);
							System.out.println("sms method 2");
						}
						// The screen closes after a successful mail.
						Qoute_edit_form.this.finish();
						finish();
						 
					} else {
						System.out.println("no");
						Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					}
				} else if (success.equals("-3")) {
					// A limit reply releases the HTTP connections before showing the upgrade
					// dialog.
					httpClient.getConnectionManager().shutdown();
					String err_msg = jsonObj.getString("msg");
					Toast.makeText(getApplicationContext(), err_msg,
							Toast.LENGTH_LONG).show();
					StorerLimit("Mail Failed",err_msg);
				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();

				}

				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
			}
		}
    }

	/**
	 * Fills the stage and term spinner lists from the local tables. The lookup runs in
	 * onPostExecute on the UI thread, and doInBackground only returns result.
	 */
	@SuppressWarnings("deprecation")
	 class QuoteDropdown extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.EstimateForm);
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
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {
				// Rows are appended after the placeholders; onResume rebinds the adapters so the
				// spinners show them.
				Cursor cursor1 = dataBaseHandler.getStageValue(store, user);
				if(cursor1.getCount() != 0) {
					for (int i = 0; i < cursor1.getCount(); i++) {
						stagelist.add(cursor1.getString(cursor1.getColumnIndex("Stage")));
						stagelistid.add(cursor1.getString(cursor1.getColumnIndex("StageID")));
						cursor1.moveToNext();
					}
				}

				Cursor cursor2 = dataBaseHandler.getTermsValue(store, user);
				if(cursor2.getCount() != 0) {
					for (int j = 0; j < cursor2.getCount(); j++) {
						termlist.add(cursor2.getString(cursor2.getColumnIndex("Terms")));
						termlistid.add(cursor2.getString(cursor2.getColumnIndex("TermID")));
						cursor2.moveToNext();
					}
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
	 * Inserts the new quote row in the background, then on the UI thread finishes the save. It
	 * builds the display number, stores images and location, advances the auto number, and then
	 * opens the mail dialog or resets or closes the form.
	 */
	@SuppressWarnings("deprecation")
	 class Quotesavetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.SavingEstimate);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// saveimg_calc waits on this method with get(), so the row exists before that method
			// continues.
			try {
				// The new estimate takes the number after the last stored one
				Cursor cursor = dataBaseHandler.getSalesQuotesNumber();
				if (cursor.getCount() != 0) {
					// The new number is the last stored QuoteNo plus one: "1004" gives "1005". A
					// number that does not parse throws, and the task is cancelled.
					Quoteno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
					System.out.println("Quoteno :" + Quoteno);
					int uprquote = Integer.parseInt(Quoteno)+1;
					quoteono = String.valueOf(uprquote);
					System.out.println("quoteono :" + quoteono);

				}
				// Stored as month/day/year.
				if(dateformat.equals("dd/MM/yyyy")){
					createDate = FormatList.dateformat1("MM/dd/yyyy",edpaydate.getText().toString().trim());}
				else {
					createDate =edpaydate.getText().toString().trim();
				}
				// For example "/a.pdf,,null,,null" when only the first slot holds a file.
				String images = firstFilePath + ",," + secondFilePath + ",," + thirdFilePath;
				// Custom field values are mapped just before they are stored.
				getfields();
				Long result1 = dataBaseHandler.insertIntoSalesQuotesTable(quoteono, params[0], params[1],params[2],params[3],
						params[4],params[5],params[6],params[7],params[8],params[9],
						store,"",salesOrderDate,user,createDate,salesOrderStatus,cusName,cusEmail,
						cusZipcode,order,syncstatus,synctype,syncid,currency,"","","","0","","",
						"false","","false",user,defDate,taxname,inclusive,taxname2,salestax2,inclusive2,taxname3,
						salestax3,inclusive3,taxtype,images,stgcus1,stgcus2,stgcus3,stgcus4,addcustxt1,addcustxt2,addcustxt3,
						addcustxt4,customcheck,getCustomdata,"",discountmain,disType,"",getNextNum,custTax,getcompid,"0");
				System.out.println("result 12345 :" + result1);

			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				cancel(true);
			}

			// Returns the shared result field.
			return result;
		}
        @Override
        protected void onPostExecute(String s) {
            proDialog.dismiss();
            try {

                Cursor getdata5 = dataBaseHandler.getSalesQuotesValue();

                // No quote found after the insert means the save failed, and the user is asked to
                // try again.
                if (getdata5.getCount() != 0) {
                    Quoteid = getdata5.getString(getdata5.getColumnIndex("QuoteID"));
                    Quoteno = getdata5.getString(getdata5.getColumnIndex("QuoteNo"));
                    System.out.println("Quotesavetask Quoteid :" + Quoteid);
                    System.out.println("Quotesavetask Quoteno :" + Quoteno);
                    // SuperAdmin numbers use the creator's user code, or "QO"/"QW" by sync type
                    // when that user has no code; other users use their own code.
                    if (logintype.equals("SuperAdmin")) {
                        String createBuy = getdata5.getString(getdata5.getColumnIndex("CreatedBy"));
                        Cursor getdata = dataBaseHandler.getUserQuoteNo(store, user, createBuy);
                        if (getdata.getCount() != 0) {
                            String code = getdata.getString(getdata.getColumnIndex("UserCode"));
                            quoteno = code + getdata5.getString(getdata5.getColumnIndex("QuoteNo"));
                        } else {
                            if (getdata5.getString(getdata5.getColumnIndex("SyncType")).equals("O"))
                                quoteno = "QO" + getdata5.getString(getdata5.getColumnIndex("QuoteNo"));
                            else
                                quoteno = "QW" + getdata5.getString(getdata5.getColumnIndex("QuoteNo"));
                        }
                    } else
                        quoteno = usercode + getdata5.getString(getdata5.getColumnIndex("QuoteNo"));


                    Toast.makeText(getBaseContext(), R.string.EstimateSavedSuccessfully, Toast.LENGTH_SHORT).show();

                    imgstr = app.getStringimage();
                    if (imgstr != null) {
                        // Images are stored against the new quote, skipping the last array entry.
                        for (int i = 0; i < app.getStringimage().length - 1; i++) {
                            Log.e("invoice create form", "invoice :" + imgstr[i]);
                            if (imgstr[i] != null) {
                                System.out.println("Quoteid :" + Quoteid);
                                Long result4 = dataBaseHandler.insertIntoSalesQuotesImgTable(imgstr[i], Quoteid);
                                System.out.println("result4 :" + result4);

                            }
                        }
                    }

                    // The fix taken at save time is stored with status "N".
                    if (checklocStatus != null && checklocStatus.equals("1")) {
                        Long result = dataBaseHandler.insertlocationtable(Quoteid, String.valueOf(currentLatitude), String.valueOf(currentLongitude), locationAddress, store, user, "N", synctype, "", createDate, "false");
                        System.out.println("save result :" + result);
                        mLocationProvider.disconnect();
                    }

                    if (checkPrebol != null) {

                        if (checkPrebol.equals("true")) {

                            // Auto numbering advances the stored next number: "105" becomes "106".
                            int nextNumber = Integer.parseInt(getNextNum) + 1;
                            String next = String.valueOf(nextNumber);
                            dataBaseHandler.updateSettingsEstxt(store, next);
                        }

                    }


                    // Save and Mail opens the mail dialog, prefilled with sender, recipient,
                    // phone, subject and a standard body.
                    if (paramaction.equals("SaveAndMail")) {
                        loadSavedPreferences();
                        final Dialog dialogoption = new Dialog(context);
                        dialogoption.setContentView(R.layout.email);
                        dialogoption.setTitle(R.string.Mail);
                        final Button btngo5 = (Button) dialogoption.findViewById(R.id.mail);
                        final Button cancel = (Button) dialogoption.findViewById(R.id.cancel);

                        final EditText email_from = (EditText) dialogoption.findViewById(R.id.email_from);
                        final EditText email_to = (EditText) dialogoption.findViewById(R.id.email_to);
                        final EditText email_CC = (EditText) dialogoption.findViewById(R.id.email_CC);
                        final EditText email_subject = (EditText) dialogoption.findViewById(R.id.email_subject);
                        final EditText email_main = (EditText) dialogoption.findViewById(R.id.email_main);
                        final EditText Mobilno = (EditText) dialogoption.findViewById(R.id.Mobile_no);
                        final CheckBox smscheck = (CheckBox) dialogoption.findViewById(R.id.smscheck);

                        // The subject uses the typed number when present, otherwise the display
                        // number.
                        if (customcheck.equals("true")) {
                            email_subject.setText(getResources().getString(R.string.Estimate) + " " + getCustomdata);
                        } else {
                            email_subject.setText(getResources().getString(R.string.Estimate) + " " + quoteno);
                        }
                        email_from.setText(emailid);
                        email_to.setText(app.getUsermail());
                        Mobilno.setText(app.getPhone());
                        String cc = "2131690683" + app.getUsermail();
                        email_main.setText(R.string.mailestimate);

                        smscheck.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Sets check, which decides whether QuoteMailTask texts the
                                // customer after sending.
                                if (smscheck.isChecked()) {

                                    Toast.makeText(getApplicationContext(), R.string.smsen, Toast.LENGTH_SHORT).show();
                                    check = "Yes";

                                } else {
                                    check = "No";
                                    Toast.makeText(getApplicationContext(), R.string.smsdn, Toast.LENGTH_SHORT).show();

                                    strval = "yes";
                                }

                            }
                        });

                        btngo5.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                strval = "yes";

                                // SMS requested but no mobile number entered
                                if (check.equals("Yes") && Mobilno.getText().toString().trim().isEmpty()) {
                                    strval = "no";
                                }

                                if (strval.equals("yes")) {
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
                                    mobno = Mobilno.getText().toString().trim();

                                    // sendSMS puts this address in the message text.
                                    emailto = textto;
                                    if (b == true) {
                                        // Fields are checked in order: sender, recipient, subject,
                                        // body. The first empty one turns red and stops the send.
                                        if (textfrom.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            email_from.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b == true) {
                                        if (textto.isEmpty()) {
                                            email_to.setBackgroundResource(R.drawable.border_layout_red);
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }

                                    if (b == true) {
                                        if (textsub.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();

                                            email_subject.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b == true) {
                                        if (textmain.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            b = false;
                                            email_main.setBackgroundResource(R.drawable.border_layout_red);
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b == true) {
                                        if (isOnline()) {
                                            dialogoption.dismiss();
                                            Cursor getdata4 = dataBaseHandler.getSettings(store);
                                            if (getdata4.getCount() != 0) {
                                                // Store details are read by column position, so the
                                                // settings table's column order must match these
                                                // indexes.
                                                emailId = getdata4.getString(2);
                                                storeNm = getdata4.getString(3);
                                                phoneNo = getdata4.getString(4);
                                                url = getdata4.getString(5);
                                                street = getdata4.getString(6);
                                                city = getdata4.getString(7);
                                                state = getdata4.getString(8);
                                                country = getdata4.getString(9);
                                                zipCode = getdata4.getString(10);
                                                curNm = getdata4.getString(14);
                                                gstNumber = getdata4.getString(40);
                                            }

                                            Cursor customer = dataBaseHandler.getCustomerValue(app.getCustomerID());

                                            if (customer.getCount() != 0) {

                                                // Customer details are read by column position as
                                                // well.
                                                companyName = customer.getString(3);
                                                cEmail = customer.getString(5);
                                                cPhoneNo = customer.getString(6);
                                                active = customer.getString(8);
                                                billAdd = customer.getString(9);
                                                billCity = customer.getString(10);
                                                billState = customer.getString(11);
                                                billZip = customer.getString(12);
                                                billCountry = customer.getString(13);
                                                shipAdd = customer.getString(14);
                                                shipCity = customer.getString(15);
                                                shipState = customer.getString(16);
                                                shipZip = customer.getString(17);
                                                shipCountry = customer.getString(18);
                                                CCustSyncId = customer.getString(37);
                                                customerLati = customer.getString(39);
                                                customerlongi = customer.getString(40);
                                                cuistomergstin = customer.getString(41);
                                            }

                                            // Argument order is FROM, TO, CC, subject, notes,
                                            // matching QuoteMailTask's positional reading.
                                            new QuoteMailTask().execute(textfrom, textto, textcc, textsub, textmain);

                                        } else if (!isOnline()) {

                                            Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();

                                            // Offer to keep the mail in the outbox or open the device settings
                                            try {
                                                // Offline, the mail can be kept in the outbox or the
                                                // device settings opened.
                                                final Dialog dialogoption5 = new Dialog(context);
                                                dialogoption5.setContentView(R.layout.outbox_email);
                                                final Button btngo1 = (Button) dialogoption5.findViewById(R.id.savemail);
                                                final Button cancel1 = (Button) dialogoption5.findViewById(R.id.openinternet);


                                                btngo1.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {


                                                        dialogoption.dismiss();
                                                        dialogoption5.dismiss();

                                                        Cursor checkemail = dataBaseHandler.checkMailOutbox(store, Quoteid);

                                                        // A quote already in the outbox is not queued twice.
                                                        if (checkemail.getCount() != 0) {

                                                            Toast.makeText(getApplicationContext(), "Already in Outbox", Toast.LENGTH_LONG).show();
                                                            finish();

                                                        } else {

                                                            // Queued with status "1", unlike the "0" stored
                                                            // after a successful send.
                                                            Long result = Long.valueOf(dataBaseHandler.insertIntoMAILOUTBOXTable(store, user, Quoteid, textfrom, textto, textcc, textsub, textmain, "1", "", "false"));
                                                            Toast.makeText(getApplicationContext(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();
                                                            finish();
                                                        }

                                                    }
                                                });
                                                cancel1.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent i = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                                        startActivityForResult(i, 0);

                                                    }

                                                });
                                                dialogoption5.show();

                                            } catch (Exception e) {
                                            }

                                        }
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.validMobile, Toast.LENGTH_SHORT).show();

                                }
                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener() {

                            // Cancelling the mail still leaves the saved quote and closes the
                            // screen.
                            @Override
                            public void onClick(View v) {
                                dialogoption.dismiss();
                                finish();
                            }
                        });
                        dialogoption.show();


                    } else {

                        // Save without mail: MyApp's images are reset, then the form either closes
                        // (save only) or is cleared for a new estimate (save and new).
                        System.out.println("value 3");
                        imgstr = new String[8];
                        System.out.println("value 4");
                        bitmap = new Bitmap[8];
                        System.out.println("value 5");
                        // MyApp's image array is replaced with five empty slots.
                        app.stringimage = new String[5];
                        System.out.println("value 6");
                        // Save only clears the state and finishes.
                        if (!status) {
                            comp.setTextColor(Color.parseColor("#000000"));
                            comp.setText("Select Customer");
                            iv.setVisibility(View.VISIBLE);
                            myCalendar = Calendar.getInstance();
                            updateLabel();
                            edsubject.setText("");
                            stagespin.setAdapter(dataAdapter1);
                            termspin.setAdapter(dataAdapter2);
                            subtotal.setText(getResources().getString(R.string.defaultvalue));
                            eddiscounttotal.setText("");
                            edshiptotal.setText("");
                            Grandtotal.setText(getResources().getString(R.string.defaultvalue));

                            // Empty image arrays so the next restart adds no images.
                            app.setBitmap(new Bitmap[0]);
                            app.setStringimage(new String[0]);

                            app.setImage(false);
                            mylinear1.removeAllViews();
                            adapter1.clear();
                            adapter1.setNotifyOnChange(true);
                            mylinear1.removeAllViews();
                            adapter1.clear();
                            adapter1.setNotifyOnChange(true);
                            productval = "xy";
                            cusval = "800000";

                            // Arrays go back to 200 entries, so ProductCode.length is no longer 0
                            // until calculate runs again.
                            ProductName = new String [200];
                            ProductCode = new String [200];
                            Productprice = new String [200];
                            Producttotal = new String [200];
                            price = new String [200];
                            Productid = new String [200];
                            Quantity = new String [200];
                            Discount = new String [200];
                            Products = new String[200];

                            productcode = new ArrayList<String>();
                            productid = new ArrayList<String>();
                            productname = new ArrayList<String>();
                            productqty = new ArrayList<String>();
                            productprice = new ArrayList<String>();
                            producttotal = new ArrayList<String>();
                            productisoptional = new ArrayList<String>();

                            servicename = new ArrayList<String>();
                            serviceamount = new ArrayList<String>();
                            serviceqty = new ArrayList<String>();
                            servicetype = new ArrayList<String>();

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
                            finish();
                            System.out.println("value 7");
                            finish();

                        } else {

                            // Save and new: custom fields are cleared, the auto number is
                            // refreshed, and the whole form is reset.
                            custxt1.setText("");
                            custxt2.setText("");
                            custxt3.setText("");
                            custxt4.setText("");

                            if (checkPrebol != null) {
                                if (checkPrebol.equals("true")) {

                                    Cursor getdata2 = dataBaseHandler.getSettings(store);
                                    if (getdata2.getCount() != 0) {
                                        // The next number is re-read, since this save has just
                                        // advanced it.
                                        checkPrebol = getdata2.getString(getdata2.getColumnIndex("EstIsAutoGenerateNo"));
                                        if (checkPrebol != null) {
                                            if (checkPrebol.equals("true")) {
                                                getPre = getdata2.getString(getdata2.getColumnIndex("EstPrefix"));
                                                getNextNum = getdata2.getString(getdata2.getColumnIndex("EstNextNumber"));
                                                tvoptional.setText(R.string.Invoice);
                                                cus_invno.setFocusable(false);
                                                cus_invno.setFocusableInTouchMode(false);
                                                cus_invno.setClickable(false);
                                                cus_invno.setText(getPre + getNextNum);
                                            } else {
                                                cus_invno.setText("");
                                            }
                                        } else {
                                            cus_invno.setText("");
                                        }
                                    }else {
                                        cus_invno.setText("");
                                    }
                                }
                            }

                            comp.setTextColor(Color.parseColor("#000000"));
                            RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // The left margin returns to 70 while no customer is shown.
                            param1.setMargins(70, 3, 0, 0);
                            comp.setLayoutParams(param1);
                            cuslinear.setBackgroundColor(Color.parseColor("#f0f0f0"));

                            comp.setText("Select Customer");
                            iv.setVisibility(View.VISIBLE);
                            myCalendar = Calendar.getInstance();
                            updateLabel();
                            edsubject.setText("");
                            stagespin.setAdapter(dataAdapter1);
                            termspin.setAdapter(dataAdapter2);
                            subtotal.setText(getResources().getString(R.string.defaultvalue));
                            eddiscounttotal.setText("");
                            edshiptotal.setText("");
                            edsalestax.setText("");
                            Grandtotal.setText(getResources().getString(R.string.defaultvalue));

                            app.setBitmap(new Bitmap[0]);
                            app.setStringimage(new String[0]);

                            app.setImage(false);
                            mylinear1.removeAllViews();
                            adapter1.clear();
                            adapter1.setNotifyOnChange(true);
                            mylinear1.removeAllViews();
                            adapter1.clear();
                            adapter1.setNotifyOnChange(true);

                            // The cleared form fails the item and customer checks until both are
                            // chosen again.
                            productval = "xy";
                            cusval = "800000";

                            ProductName = new String [200];
                            ProductCode = new String [200];
                            Productprice = new String [200];
                            Producttotal = new String [200];
                            price = new String [200];
                            Productid = new String [200];
                            Quantity = new String [200];
                            Discount = new String[200];
                            Products = new String[200];

                            servicename = new ArrayList<String>();
                            serviceamount = new ArrayList<String>();
                            serviceqty = new ArrayList<String>();
                            servicetype = new ArrayList<String>();


                            productcode = new ArrayList<String>();
                            productid = new ArrayList<String>();
                            productname = new ArrayList<String>();
                            productqty = new ArrayList<String>();
                            productprice = new ArrayList<String>();
                            producttotal = new ArrayList<String>();
                            productisoptional = new ArrayList<String>();

                            firstAttachFile.setVisibility(View.GONE);
                            secondAttachFile.setVisibility(View.GONE);
                            thirdAttachFile.setVisibility(View.GONE);

                            firstFileString = "";
                            secondFileString = "";
                            thirdFileString = "";
                            firstFileName = "";

                            // Attachment paths are cleared, so the next save stores "null" for
                            // each slot.
                            secondFilePath = "";
                            thirdFilePath = "";
                            firstFilePath = null;

                            secondFilePath = null;
                            thirdFilePath = null;
                        }

                    }

                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {

                // Any failure here only dismisses the spinner.
                proDialog.dismiss();
                e.printStackTrace();
            }


        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
	}

}
