/*
 * Runs a form screen that either creates a new vendor record or, when launched with the addnew
 * extra "update", edits an existing one, and writes the result through DataBaseHandler. onCreate
 * reads login and plan flags from the default SharedPreferences and fills the territory and user
 * spinners from the database. It then seeds the form from Intent extras or, when the action and
 * redirect extras are both absent, from the Bundle that onSaveInstanceState wrote. The save
 * buttons and the dialog's save button check the company name and e-mail, copy the widgets into
 * the shared String fields, test the e-mail for duplicates, and start Task3, whose onPostExecute
 * performs the insert or update plus any territory and user assignment. Side flows pick a phone
 * contact, choose payment terms through TermListNew, and collect a map address from SearchingMap,
 * which onRestart copies back into the billing fields.
 */
package com.teltelin.npro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.Customer_List;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.PhoneContact;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.SlidemenuActivity;
import com.teltelin.bahaquotespanish.TermListNew;
import com.teltelin.location.SearchingMap;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.App;
import com.teltelin.retroapi.ErrorCallback;
import com.teltelin.model.SuccessModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The activity is its own click listener, so the save buttons, the more-options row and the
 * phone-address row all arrive in onClick(View) and are told apart there by view id. The Google
 * API callback interfaces exist for the client that getlocation builds.
 */
@SuppressLint("NewApi")
public class VendorCreate extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {
    /**
     * Request code passed to startActivityForResult when the phone-address row opens the contact
     * picker; onActivityResult matches it to fill the mobile and company fields from the chosen
     * contact.
     */
    private static final int PICK_CONTACT = 22;

    /**
     * Request code for the TermListNew screen started from the term label; onActivityResult
     * matches it to read the "termdays" extra.
     */
    public static final int REQUEST_CODE = 55;

    /**
     * The client built in getlocation is only handed to the location-settings check, so no work is
     * done when it connects.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    /**
     * Connection failures and suspensions are not reported to the user; the settings check simply
     * produces no resolution dialog in that case.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    /**
     * Created inside Taskdel.doInBackground and shut down in Taskdel.onPostExecute on every path
     * that reaches it.
     */
    HttpClient httpClient;
    /**
     * Stays null until the first getlocation call builds it; because getlocation acts only while
     * this is null, later calls neither rebuild it nor repeat the settings check.
     */
    GoogleApiClient googleApiClient;
    /**
     * Request code for the resolution dialog that getlocation starts; onActivityResult opens
     * SearchingMap when the user accepts it.
     */
    private static final int REQUEST_LOCATION = 1000;

    /**
     * The yes button is checked by default; at save time its state alone decides status, with "1"
     * when checked and "0" otherwise.
     */
    RadioButton yes, no;
    /**
     * addnew equal to "update" switches every save path and Task3 into edit mode; any other value
     * means create. The String fields here carry form values from the moment a save click reads
     * the widgets until Task3 writes them.
     */
    String edit = "a", addnew, action, redirect, companyname = "", username = "", usermail = "", phone = "", fax = "", status = "";
    /**
     * Set by Insetcredittable to the new running credit total and passed to UpdateCustomerList; it
     * keeps its earlier value when no credit row exists for the record.
     */
    String finalss = "";
    /**
     * Filled in Task3's insert branch from the highest CustId row, then used as the record id for
     * the territory and user assignment steps that follow.
     */
    String getCustomerID = "";
    /**
     * Holds the raw response body that Taskdel reads from the server before onPostExecute parses
     * it as JSON.
     */
    String result = "a";
    EditText edusername, edusermail;

    /**
     * inactive is the active/inactive toggle that drives actstatus; cb is the same-as-billing box
     * that copies or clears the shipping fields.
     */
    CheckBox inactive, cb;
    ImageButton chooselocation, getphone_contact;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);

    View v;
    /**
     * actstatus starts at "1" to match the inactive checkbox, which onCreate checks by default.
     * loginType is filled by loadPreferences and may stay null.
     */
    String mobile = "", customerGST = "", getcustomerGST = "", billadd = "", billcity = "", billstate = "", billzip = "", billcountry = "", isdeleted = "false", actstatus = "1", loginType = "", shipadd = "", shipcity = "", shipstate = "", shipcountry = "", getTerName = "";
    /**
     * getCusLat and getCusLong stay empty until onRestart copies coordinates from the map screen;
     * both are stored with the insert or update.
     */
    String getCusLat = "", getCusLong = "", shipzip = "", title = "", reports = "", homephone = "", otherphone = "", birthday = "", assistant = "", assistantno = "", leasdsource = "ttttt", department = "", createdby = "", discription = "";
    /**
     * defDate is set in onCreate to today's date as zero-padded month/day/four-digit year. store
     * and userid come from preferences. getTermDays is set only by the term picker. getspinstate
     * holds the state name chosen in GST mode.
     */
    String firstname = "", defDate, userid = "a", store = "a", getTermDays = "", fromquote, custid = "", getspinstate = "";

    /**
     * Singleton that supplies the delete endpoint used by Taskdel.
     */
    App_Url appurl = App_Url.getInstance();
    EditText edcompanyname, edphone, edfax, edmobile;
    EditText edbilladd, edbillcity, edbillstate, edbillzip, edbillcountry;
    EditText edshipadd, edshipcity, edshipstate, edshipcountry, edshipzip;
    EditText edtitle, edbirthday, edassistant, edassistantno, eddiscription, edcreatedby, edreports, CustomerTax;

    Button saveAndNew;
    LinearLayout saveimg, linearphoneaddress, more, shipa, lienarcurentcredit, linearuserTeri;
    Context context = this;

    /**
     * Shared singleton that other screens also use: onBackPressed clears its product fields,
     * onRestart reads the map address from it, and Task3 publishes the new record's billing data
     * and id through it.
     */
    MyApp app = MyApp.getInstance();
    String cust_id = "";
    /**
     * syncstatus is "U" for updates and deletes and "N" for new inserts. synctype "O" and an empty
     * syncid go into every insert. getcompid falls back to "0" in loadPreferences, and Createdby
     * takes the WebUserID of the chosen user.
     */
    String syncstatus = "", synctype = "O", syncid = "", getTeritoryID = "", getUserSpinid = "", getcompid, Createdby = "";
    /**
     * Progress dialog that Taskdel shows before its request starts and dismisses after the
     * response or after an error.
     */
    ProgressDialog proDialog;
    TextView txcurentcredit, termspin;
    EditText credit_edit;

    Button saveOnly, home;
    String cal, getTermDys;

    /**
     * Assigned in onCreate; emailvalid matches against it, so calling emailvalid before onCreate
     * has run would hand matches a null pattern.
     */
    String emailPattern;
    /**
     * Shared result of the latest e-mail check: emailvalid, the checkmail watcher and each save
     * path all write it, and the save paths then read it back instead of using emailvalid's return
     * value.
     */
    Boolean validmail;

    /**
     * creditedamount arrives as an extra in edit mode and is re-read from credit_edit on each save
     * click. gstStatus comes from the store settings, and accStatus comes from preferences.
     */
    String creditedamount, gstStatus = "", accStatus = "";
    /**
     * saveAndNewStatus tells Task3 whether to close the screen after a save (false) or clear the
     * form for another entry (true).
     */
    boolean asignTeri, asignUser, saveAndNewStatus;
    /**
     * Spinner positions of the chosen territory and user; position 0 is the placeholder entry, so
     * Task3 assigns only when a value is greater than 0.
     */
    int ATeriPos, AUserPos;
    Spinner spinestate, select_user, selectVendor;
    ArrayAdapter adapterstate, adaptercity;
    /**
     * Both come from the india_states resource in GST mode; the state listeners ignore position 0,
     * so the first resource entry can never become getspinstate.
     */
    String[] arrayState;
    List<String> stateList;
    String email, comp;
    Context con;
    Context c;
    ArrayAdapter dataAdapter1, dataAdapter2, dataTerm;
    boolean chkprogst;
    /**
     * Parallel lists: index i of a name list lines up with index i of its id list, and of
     * ucreatedby for users. Index 0 of each holds a placeholder whose id is "0".
     */
    List<String> userlist, userlistid, userlist2, userlistid2, ucreatedby;
    TextView textView, textcomp;

    /**
     * custType "V" is stored with every inserted record from this screen; Customer_edit stores "C".
     */
    protected String custType = "V";

    /**
     * Opened in onCreate and used for every read and write on this screen.
     */
    DataBaseHandler dataBaseHandler;

    String birthdate;
    List<String> termlist = new ArrayList<String>();
    List<String> termlistid = new ArrayList<String>();

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_vendor_new);
        // Almost all setup sits in this try, so an exception only prints a stack trace and stops
        // the rest of the setup; the contact-button listener after the catch is registered either
        // way.
        try {
            // Must run first, because the visibility test below reads loginType and accStatus, and
            // Task3 later needs getcompid.
            loadPreferences();
            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getphone_contact = (ImageButton) findViewById(R.id.imp_contact);

            credit_edit = (EditText) findViewById(R.id.credit);
            lienarcurentcredit = (LinearLayout) findViewById(R.id.linearCurentcredit);
            txcurentcredit = (TextView) findViewById(R.id.txcurentcredit);
            spinestate = (Spinner) findViewById(R.id.spinestate);
            selectVendor = (Spinner) findViewById(R.id.selectterritory);
            linearuserTeri = (LinearLayout) findViewById(R.id.linearuserTeri);
            CustomerTax = (EditText) findViewById(R.id.CustomerTax);
            select_user = (Spinner) findViewById(R.id.selectuser);

            // The assign panel is shown only when accStatus is non-null, non-empty and not
            // "PREMIUM", and loginType is "SuperAdmin". With "PREMIUM" or a missing value it is
            // hidden for every login type.
            if (accStatus != null) {
                if (!accStatus.isEmpty()) {
                    if (!accStatus.equals("PREMIUM")) {
                        if (loginType.equals("SuperAdmin")) {
                            linearuserTeri.setVisibility(LinearLayout.VISIBLE);
                        } else {
                            linearuserTeri.setVisibility(LinearLayout.GONE);
                        }
                    } else {
                        linearuserTeri.setVisibility(LinearLayout.GONE);
                    }
                } else {
                    linearuserTeri.setVisibility(LinearLayout.GONE);
                }
            } else {
                linearuserTeri.setVisibility(LinearLayout.GONE);
            }

            // Locale.US keeps the digits and separators fixed whatever the device locale is; the
            // resulting string is stored as both the created and the modified date on insert.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            defDate = sdf.format(new Date());
            System.out.println("OnCreate");

            chooselocation = (ImageButton) findViewById(R.id.chooselocation);

            dataBaseHandler = new DataBaseHandler(this);
            // The handler returned by open is kept, and all later queries and writes go through
            // it.
            dataBaseHandler = dataBaseHandler.open();

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // Both keys may be absent, which leaves store and userid null for the queries that
            // follow.
            store = prefs.getString("storeid", null);
            userid = prefs.getString("userid", null);
            System.out.println("no" + 6);
            userlist = new ArrayList<String>();
            userlistid = new ArrayList<String>();
            userlist2 = new ArrayList<String>();
            userlistid2 = new ArrayList<String>();
            ucreatedby = new ArrayList<String>();
            // The placeholders take index 0 so that spinner position p maps straight to
            // userlistid.get(p); the real rows start at position 1.
            userlist.add("Assign Territory");
            userlistid.add("0");
            userlist2.add("Assign User");
            userlistid2.add("0");
            ucreatedby.add("0");
            // The loop reads a row before it moves, so this cursor must arrive already on its
            // first row; it reads getCount rows, calling moveToNext after each one.
            Cursor crtet = dataBaseHandler.getTerterotyValue(store, userid);
            if (crtet.getCount() != 0) {
                for (int i = 0; i < crtet.getCount(); i++) {
                    userlist.add(crtet.getString(crtet.getColumnIndex("TerName")));
                    userlistid.add(crtet.getString(crtet.getColumnIndex("TerID")));
                    // After the loop this holds the last row's TerID, until the territory
                    // spinner's listener replaces it with the chosen id.
                    getTeritoryID = crtet.getString(crtet.getColumnIndex("TerID"));
                    crtet.moveToNext();
                }
            }
            dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, userlist);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            selectVendor.setAdapter(dataAdapter1);
            // The loop stops on i equal to position, so the effect is to store the position, that
            // index's territory id, and the assigned flag; position 0 stores id "0", which Task3
            // skips.
            selectVendor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    parent.getItemAtPosition(position);
                    for (int i = 0; i < userlistid.size(); i++) {
                        if (i == position) {
                            ATeriPos = position;
                            getTeritoryID = userlistid.get(i).toString();
                            asignTeri = true;
                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });
            // The label reads "None" until a term is chosen. A click passes the current label to
            // TermListNew, and the reply comes back under REQUEST_CODE.
            termspin = (TextView) findViewById(R.id.select_term);
            termspin.setText("None");
            termspin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String spinItem = termspin.getText().toString();
                    Intent intent = new Intent(getApplicationContext(), TermListNew.class).putExtra("termName", spinItem);
                    startActivityForResult(intent, REQUEST_CODE);

                }
            });

            // Same cursor positioning rule as the territory query; each row adds a name, an id and
            // a WebUserID at the same index across the three lists.
            Cursor crtet1 = dataBaseHandler.getUsersValue(store, userid);
            if (crtet1.getCount() != 0) {
                for (int i = 0; i < crtet1.getCount(); i++) {
                    userlist2.add(crtet1.getString(crtet1.getColumnIndex("UserName")));
                    userlistid2.add(crtet1.getString(crtet1.getColumnIndex("UserId")));
                    ucreatedby.add(crtet1.getString(crtet1.getColumnIndex("WebUserID")));
                    crtet1.moveToNext();
                }
            }

            dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, userlist2);
            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            select_user.setAdapter(dataAdapter2);

            // Records the chosen user's id and WebUserID from the same index; Createdby is what
            // Task3 later passes to UpdateCustomerAssifn.
            select_user.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    parent.getItemAtPosition(position);
                    for (int i = 0; i < userlist2.size(); i++) {
                        if (i == position) {
                            AUserPos = position;
                            getUserSpinid = userlistid2.get(i).toString();
                            Createdby = ucreatedby.get(i).toString();

                            asignUser = true;
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });

            // Each getStringExtra gives null for an extra that was not sent; the update branch
            // below uses these values directly.
            Intent intent = getIntent();
            addnew = intent.getStringExtra("addnew");
            getcustomerGST = intent.getStringExtra("customergst");

            action = intent.getStringExtra("action");
            redirect = intent.getStringExtra("redirect");
            companyname = intent.getStringExtra("companyname");
            custid = intent.getStringExtra("custid");

            firstname = intent.getStringExtra("username");
            usermail = intent.getStringExtra("usermail");

            phone = intent.getStringExtra("phone");
            fax = intent.getStringExtra("fax");
            status = intent.getStringExtra("status");

            billadd = intent.getStringExtra("billadd");
            billcity = intent.getStringExtra("billcity");
            billstate = intent.getStringExtra("billstate");
            billzip = intent.getStringExtra("billzip");
            billcountry = intent.getStringExtra("billcountry");

            shipadd = intent.getStringExtra("shipadd");
            shipcity = intent.getStringExtra("shipcity");
            shipstate = intent.getStringExtra("shipstate");
            shipcountry = intent.getStringExtra("shipcountry");
            creditedamount = intent.getStringExtra("creditedamount");
            shipzip = intent.getStringExtra("shipzip");

            fromquote = intent.getStringExtra("fromquote");
            mobile = intent.getStringExtra("mobile");

            // Having neither an action nor a redirect extra is taken to mean the activity is being
            // recreated, so every field is restored from the Bundle. The key names here must match
            // the puts in onSaveInstanceState.
            if (action == null && redirect == null) {
                addnew = savedInstanceState.getString("addnew");
                action = savedInstanceState.getString("action");
                redirect = savedInstanceState.getString("redirect");
                companyname = savedInstanceState.getString("companyname");

                usermail = savedInstanceState.getString("usermail");

                firstname = savedInstanceState.getString("username");
                phone = savedInstanceState.getString("phone");
                fax = savedInstanceState.getString("fax");
                status = savedInstanceState.getString("status");
                billadd = savedInstanceState.getString("billadd");
                billcity = savedInstanceState.getString("billcity");
                billstate = savedInstanceState.getString("billstate");
                billzip = savedInstanceState.getString("billzip");
                billcountry = savedInstanceState.getString("billcountry");
                shipadd = savedInstanceState.getString("shipadd");
                shipcity = savedInstanceState.getString("shipcity");
                shipcountry = savedInstanceState.getString("shipcountry");
                shipzip = savedInstanceState.getString("shipzip");
                fromquote = savedInstanceState.getString("fromquote");
                mobile = savedInstanceState.getString("mobile");
                shipstate = savedInstanceState.getString("shipstate");

                custid = savedInstanceState.getString("custid");
                getcustomerGST = savedInstanceState.getString("customergst");
            }

            // Starts checked to match actstatus "1"; each click flips actstatus between "1" and
            // "0" and shows which status the save will write.
            inactive = (CheckBox) findViewById(R.id.actcus);
            inactive.setChecked(true);
            inactive.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (inactive.isChecked()) {
                        actstatus = "1";
                        Toast.makeText(getApplicationContext(), "Customer status will be Active", Toast.LENGTH_LONG)
                                .show();
                    } else {
                        actstatus = "0";
                        Toast.makeText(getApplicationContext(), "Customer status will be Inactive", Toast.LENGTH_LONG)
                                .show();
                    }
                }
            });

            edusername = new EditText(VendorCreate.this);
            edusername = (EditText) findViewById(R.id.CustomerName);

            edusermail = new EditText(VendorCreate.this);
            edusermail = (EditText) findViewById(R.id.Emailid);

            edphone = new EditText(VendorCreate.this);
            edphone = (EditText) findViewById(R.id.PhoneNumber);

            edmobile = new EditText(VendorCreate.this);
            edmobile = (EditText) findViewById(R.id.Mobile);

            // All three save-related views are handled by onClick(View) on this activity; they
            // share one validation and duplicate-check flow.
            saveOnly = (Button) findViewById(R.id.saveonly);
            saveOnly.setOnClickListener(this);
            saveAndNew = (Button) findViewById(R.id.saveandnew);
            saveAndNew.setOnClickListener(this);

            saveimg = (LinearLayout) findViewById(R.id.saveimg);
            saveimg.setOnClickListener(this);

            linearphoneaddress = (LinearLayout) findViewById(R.id.linearphoneaddress);
            more = (LinearLayout) findViewById(R.id.moreoption);
            more.setOnClickListener(this);
            linearphoneaddress.setOnClickListener(this);

            yes = new RadioButton(VendorCreate.this);
            no = new RadioButton(VendorCreate.this);
            yes = (RadioButton) findViewById(R.id.radiobutton1);
            no = (RadioButton) findViewById(R.id.radiobutton2);

            // A new record is therefore saved with status "1" unless the user picks the other
            // radio button.
            yes.setChecked(true);

            edbilladd = new EditText(VendorCreate.this);
            edbilladd = (EditText) findViewById(R.id.bill_Address);

            edbillcity = new EditText(VendorCreate.this);
            edbillcity = (EditText) findViewById(R.id.bill_City);

            edbillstate = new EditText(VendorCreate.this);
            edbillstate = (EditText) findViewById(R.id.bill_State);

            edbillzip = new EditText(VendorCreate.this);
            edbillzip = (EditText) findViewById(R.id.bill_Zipcode);

            edbillcountry = new EditText(VendorCreate.this);
            edbillcountry = (EditText) findViewById(R.id.bill_Country);

            edshipadd = new EditText(VendorCreate.this);
            edshipadd = (EditText) findViewById(R.id.ship_Address);

            edshipcity = new EditText(VendorCreate.this);
            edshipcity = (EditText) findViewById(R.id.ship_City);

            edshipstate = new EditText(VendorCreate.this);
            edshipstate = (EditText) findViewById(R.id.ship_State);

            edshipcountry = new EditText(VendorCreate.this);
            edshipcountry = (EditText) findViewById(R.id.ship_Country);

            edshipzip = new EditText(VendorCreate.this);
            edshipzip = (EditText) findViewById(R.id.ship_Zipcode);

            edcompanyname = new EditText(VendorCreate.this);
            edcompanyname = (EditText) findViewById(R.id.ComponyName);

            // The settings cursor is read without a move, so it too must arrive on its first row;
            // IsGstTax decides whether the state is picked from a spinner or typed in.
            Cursor crs = dataBaseHandler.getSettings(store);
            if (crs.getCount() != 0) {
                gstStatus = crs.getString(crs.getColumnIndex("IsGstTax"));
            }

            // chkprogst is true only for the exact string "true"; null, empty or any other value
            // gives false.
            try {

                if (gstStatus != null) {
                    if (!gstStatus.isEmpty()) {
                        if (gstStatus.equals("true")) {
                            chkprogst = true;
                        } else {
                            chkprogst = false;
                        }
                    } else {
                        chkprogst = false;
                    }
                } else {
                    chkprogst = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // In GST mode the typed state field is hidden, the spinner is shown and the country is
            // preset, and every save path then takes billstate from getspinstate rather than from
            // edbillstate.
            if (chkprogst) {
                edbillstate.setVisibility(View.GONE);
                spinestate.setVisibility(View.VISIBLE);
                edbillcountry.setText("India");

                arrayState = getResources().getStringArray(R.array.india_states);
                stateList = new ArrayList<String>(Arrays.asList(arrayState));
                adapterstate = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayState);
                adapterstate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinestate.setAdapter(adapterstate);

                // Position 0 is ignored, so getspinstate stays empty until another entry is
                // chosen. For example, choosing position 3 stores stateList.get(3).
                spinestate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (position != 0) {
                            for (int i = 0; i < stateList.size(); i++) {
                                if (position == i) {
                                    getspinstate = stateList.get(i).toString();

                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            } else {
                // Outside GST mode the state is typed by hand and the spinner stays hidden.
                edbillstate.setVisibility(View.VISIBLE);
                spinestate.setVisibility(View.GONE);

            }

            // The map picker needs a network connection. With GPS on it opens SearchingMap
            // directly; with GPS off it shows a notice and calls getlocation to offer the system
            // prompt that turns location on.
            chooselocation.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        if (isOnline()) {

                            // Permissions are requested only when both are missing; holding either
                            // one is enough to go on.
                            if (!marshMallowPermission.checkPermissionForFINE_LOCATION()
                                    && !marshMallowPermission.checkPermissionForCOARSE_LOCATION()) {
                                marshMallowPermission.requestPermissionForFINE_LOCATION();
                                marshMallowPermission.requestPermissionForCOARSE_LOCATION();
                            } else {
                                final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                    Intent intent = new Intent(getApplicationContext(), SearchingMap.class);
                                    startActivity(intent);

                                } else {
                                    Toast.makeText(getApplicationContext(), "GPS OFF , Please Enable", Toast.LENGTH_LONG).show();
                                    // At least one location permission was granted a moment
                                    // earlier on this path, so this normally reaches getlocation.
                                    if (!marshMallowPermission.checkPermissionForFINE_LOCATION() && !marshMallowPermission.checkPermissionForCOARSE_LOCATION()) {
                                        marshMallowPermission.requestPermissionForFINE_LOCATION();
                                        marshMallowPermission.requestPermissionForCOARSE_LOCATION();
                                    } else {
                                        getlocation();
                                    }


                                }
                            }


                        } else {
                            Toast.makeText(getApplicationContext(), "Please Check Internet", Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

            shipa = (LinearLayout) findViewById(R.id.linearship);

            // Checking the box copies the trimmed billing text into the shipping fields and shows
            // the shipping panel; unchecking hides the panel and blanks those fields.
            cb = new CheckBox(VendorCreate.this);
            cb = (CheckBox) findViewById(R.id.same);
            cb.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (cb.isChecked()) {

                        System.out.println("Checked");
                        edshipadd.setText(edbilladd.getText().toString().trim());
                        edshipcity.setText(edbillcity.getText().toString().trim());
                        edshipstate.setText(edbillstate.getText().toString().trim());
                        edshipzip.setText(edbillzip.getText().toString().trim());
                        edshipcountry.setText(edbillcountry.getText().toString().trim());
                        shipa.setVisibility(LinearLayout.VISIBLE);

                    } else {

                        shipa.setVisibility(LinearLayout.GONE);
                        edshipadd.setText("");
                        edshipcity.setText("");
                        edshipstate.setText("");
                        edshipzip.setText("");
                        edshipcountry.setText("");
                    }
                }
            });

            emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

            // Read before any field is filled, so on a new record this is empty; the save paths
            // read the field again anyway.
            email = edusermail.getText().toString().trim();
            // Edit mode hides the more option and both assign spinners, shows the credit input,
            // and fills every field from the extras or the restored Bundle.
            if (addnew.equals("update")) {
                more.setVisibility(View.GONE);
                selectVendor.setVisibility(View.GONE);
                select_user.setVisibility(View.GONE);
                getSupportActionBar().setTitle(R.string.dashboardCustomer);
                edcompanyname.setText(companyname);
                edusername.setText(firstname);
                edusermail.setText(usermail);
                credit_edit.setVisibility(View.VISIBLE);
                // A non-empty credit amount is written into the current-credit label while that
                // row is hidden.
                if (!creditedamount.isEmpty()) {

                    lienarcurentcredit.setVisibility(View.GONE);
                    txcurentcredit.setText(creditedamount);
                }
                // status "1" checks the active box and sets actstatus to "1"; any other value
                // unchecks it and sets "0". The radio pair below follows the same test.
                if (status.equals("1")) {
                    inactive.setChecked(true);
                    actstatus = "1";

                } else {
                    inactive.setChecked(false);
                    actstatus = "0";

                }
                CustomerTax.setText(getcustomerGST);

                edphone.setText(phone);
                edmobile.setText(mobile);
                edbilladd.setText(billadd);
                edbillcity.setText(billcity);
                edbillstate.setText(billstate);
                edbillzip.setText(billzip);
                edbillcountry.setText(billcountry);

                if (status.equals("1")) {
                    System.out.println("status   " + status);

                    yes.setChecked(true);

                    no.setChecked(false);


                } else {
                    yes.setChecked(false);

                    no.setChecked(true);


                }
                edshipadd.setText(shipadd);
                edshipcity.setText(shipcity);
                edshipstate.setText(shipstate);
                edshipcountry.setText(shipcountry);
                edshipzip.setText(shipzip);
                // In GST mode the saved billstate chooses which spinner entry is preselected: an
                // empty value gets a fresh adapter, and a stored name is looked up in the resource
                // array.
                if (chkprogst) {
                    edbillstate.setText("India");
                    arrayState = getResources().getStringArray(R.array.india_states);
                    stateList = new ArrayList<String>(Arrays.asList(arrayState));
                    if (billstate.isEmpty()) {
                        adapterstate = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayState);
                        adapterstate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinestate.setAdapter(adapterstate);

                        spinestate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (position != 0) {
                                    for (int i = 0; i < stateList.size(); i++) {
                                        if (position == i) {
                                            getspinstate = stateList.get(i).toString();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } else {
                        String complyStatus = billstate;
                        ArrayAdapter<CharSequence> spinAdapter = ArrayAdapter.createFromResource(this,
                                R.array.india_states, android.R.layout.simple_spinner_item);
                        spinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinestate.setAdapter(spinAdapter);
                        if (complyStatus != null) {
                            // getPosition searches the adapter built from the same india_states
                            // resource, so a name that exactly matches a resource entry selects
                            // that entry.
                            int spinnerPosition = spinAdapter.getPosition(complyStatus);
                            spinestate.setSelection(spinnerPosition);
                        }
                        spinestate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (position != 0) {
                                    for (int i = 0; i < stateList.size(); i++) {
                                        if (position == i) {
                                            getspinstate = stateList.get(i).toString();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }

                }


            }

            // Re-reads both fields so the strings that onSaveInstanceState stores match what the
            // form now shows.
            firstname = edusername.getText().toString().trim();
            usermail = edusermail.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without write-contacts permission the button only asks for it. Once the permission is
        // granted, it opens PhoneContact and closes this screen.
        getphone_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!marshMallowPermission.checkPermissionForWriteConatacts()) {
                    marshMallowPermission.requestPermissionForWriteContacts();
                } else {
                    Intent intent = new Intent(VendorCreate.this, PhoneContact.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    /**
     * Saves the String fields rather than the widgets, under the keys that onCreate's restore
     * branch reads. Between save clicks these fields still hold the extras or the values read when
     * onCreate ended.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        Log.e("onSaveInstanceState ", "onSaveInstanceState");

        // save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.

        savedInstanceState.putString("addnew", addnew);
        savedInstanceState.putString("action", action);
        savedInstanceState.putString("redirect", redirect);
        savedInstanceState.putString("companyname", companyname);

        savedInstanceState.putString("custid", custid);

        savedInstanceState.putString("username", firstname);
        savedInstanceState.putString("usermail", usermail);

        savedInstanceState.putString("phone", phone);
        savedInstanceState.putString("fax", fax);
        savedInstanceState.putString("status", status);

        savedInstanceState.putString("billadd", billadd);
        savedInstanceState.putString("billcity", billcity);
        savedInstanceState.putString("billstate", billstate);
        savedInstanceState.putString("billzip", billzip);
        savedInstanceState.putString("billcountry", billcountry);

        savedInstanceState.putString("shipadd", shipadd);
        savedInstanceState.putString("shipcity", shipcity);
        savedInstanceState.putString("shipstate", shipstate);
        savedInstanceState.putString("shipcountry", shipcountry);
        savedInstanceState.putString("shipzip", shipzip);

        savedInstanceState.putString("fromquote", fromquote);
        savedInstanceState.putString("mobile", mobile);
        savedInstanceState.putString("customergst", getcustomerGST);

    }

    public Boolean emailvalid(String email) {
        if (email.matches(emailPattern)) {
            validmail = true;
        } else {
            validmail = false;
        }
        return validmail;
    }

    /**
     * The network is taken as online only when an active network exists and is both available and
     * connected; with no active network the first test fails and the method returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public void checkmail() {

        edusermail.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (edusermail.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")
                        && s.length() > 0) {
                    Toast.makeText(getApplicationContext(), R.string.validemail, Toast.LENGTH_SHORT).show();
                    validmail = true;
                } else {
                    validmail = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Dispatches on view id. The three save cases and the dialog's save button repeat the same
     * steps: validate, copy the widgets into fields, check for a duplicate e-mail, then start
     * Task3.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.moreoption:

                // The options dialog offers delete, cancel and save; its save button does not set
                // saveAndNewStatus, so it keeps the value from the last save-button click.
                final Dialog dialogoption = new Dialog(VendorCreate.this);

                dialogoption.setContentView(R.layout.customeredit_option);
                dialogoption.setTitle(getResources().getString(R.string.customer));

                final Button deleteButton = (Button) dialogoption.findViewById(R.id.deleteonly);

                Button cancelButton = (Button) dialogoption.findViewById(R.id.cancelonly);

                Button saveButton = (Button) dialogoption.findViewById(R.id.saveonly);

                // Delete is made visible only in edit mode for a SuperAdmin; otherwise the button
                // keeps its visibility from the layout, or is hidden in edit mode for other
                // logins.
                if (addnew.equals("update")) {
                    if (loginType.equals("SuperAdmin")) {
                        deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        deleteButton.setVisibility(View.GONE);
                    }
                }

                // Delete asks for confirmation first. The positive button deletes locally with
                // sync status "U" and, when deleteCustomerList returns true, returns RESULT_OK
                // with that boolean under "result" and closes; the neutral button only dismisses.
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialogoption.dismiss();
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialog.dismiss();
                                        try {
                                            syncstatus = "U";

                                            Boolean deletedRow = dataBaseHandler.deleteCustomerList(custid,
                                                    syncstatus);
                                            System.out.println("deletedRow :" + deletedRow);

                                            if (deletedRow) {
                                                Toast.makeText(getBaseContext(),
                                                        R.string.CustomerDeletedSuccessfully, Toast.LENGTH_SHORT)
                                                        .show();
                                                System.out.println("del1");

                                                Intent data = new Intent();
                                                data.putExtra("result", deletedRow);
                                                setResult(RESULT_OK, data);
                                                finish();
                                                System.out.println("del2");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        break;

                                    case DialogInterface.BUTTON_NEUTRAL:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("Are you sure you want to delete customer?")
                                .setPositiveButton("Delete", dialogClickListener)
                                .setNeutralButton("Cancel", dialogClickListener).show();
                    }
                });

                saveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // An empty e-mail counts as valid, so the only rule for an empty e-mail is
                        // the company-name check.
                        email = "";
                        comp = edcompanyname.getText().toString().trim();
                        Boolean cmp = comp.isEmpty();

                        email = edusermail.getText().toString().trim();
                        if (email.isEmpty()) {

                            validmail = true;
                        } else {

                            emailvalid(email);
                        }
                        creditedamount = credit_edit.getText().toString();
                        // The single & evaluates both sides after unboxing; validmail cannot be
                        // null here because both branches above set it.
                        if (validmail & !cmp) {
                            companyname = edcompanyname.getText().toString().trim();
                            firstname = edusername.getText().toString().trim();
                            usermail = edusermail.getText().toString().trim();
                            phone = edphone.getText().toString().trim();
                            mobile = "a";
                            mobile = edmobile.getText().toString().trim();
                            customerGST = CustomerTax.getText().toString().trim();


                            if (yes.isChecked()) {
                                status = "1";
                            } else {
                                status = "0";
                            }
                            billadd = "a";
                            billadd = edbilladd.getText().toString().trim();

                            billcity = edbillcity.getText().toString().trim();

                            billstate = "a";

                            // In GST mode the state comes from the spinner choice, which is empty
                            // if no entry after the first was picked.
                            if (chkprogst) {
                                billstate = getspinstate;
                            } else {
                                billstate = edbillstate.getText().toString().trim();
                            }
                            billzip = "a";

                            billzip = edbillzip.getText().toString().trim();

                            billcountry = "a";
                            billcountry = edbillcountry.getText().toString().trim();

                            shipadd = "a";
                            shipadd = edshipadd.getText().toString().trim();

                            shipcity = edshipcity.getText().toString().trim();

                            shipstate = "a";
                            shipstate = edshipstate.getText().toString().trim();
                            shipzip = edshipzip.getText().toString().trim();

                            shipcountry = edshipcountry.getText().toString().trim();

                            // insert into database ///

                            try {

                                // In edit mode a non-empty e-mail passes when getCustomerValue1
                                // finds exactly one row for this custid and e-mail, or when no
                                // record at all uses it; otherwise the field shows "already
                                // exists" and nothing is saved. An empty e-mail skips both checks.
                                if (addnew.equals("update")) {
                                    if (!usermail.isEmpty()) {

                                        Cursor crcn1 = dataBaseHandler.getCustomerValue1(custid, usermail);
                                        if (crcn1.getCount() == 1) {
                                            System.out.println("141");

                                            new Task3().execute();

                                        } else {
                                            Cursor crcn = dataBaseHandler.getCustomerMail(usermail);
                                            if (crcn.getCount() == 0) {
                                                System.out.println("142");
                                                new Task3().execute();
                                            } else {
                                                System.out.println("162");
                                                edusermail.setError(getText(R.string.Emailalreadyexists));
                                                Toast.makeText(getBaseContext(), R.string.Emailalreadyexists, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else {
                                        new Task3().execute();
                                    }

                                } else {
                                    if (!usermail.isEmpty()) {
                                        Cursor crcn = dataBaseHandler.getCustomerMail(usermail);
                                        if (crcn.getCount() == 0) {
                                            System.out.println("161");
                                            new Task3().execute();
                                        } else {
                                            System.out.println("162");
                                            edusermail.setError(getText(R.string.Emailalreadyexists));
                                            Toast.makeText(getBaseContext(), R.string.Emailalreadyexists, Toast.LENGTH_SHORT).show();

                                        }
                                    } else {
                                        new Task3().execute();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (!validmail) {

                            edusermail.setError(getText(R.string.validemailidismandatory));
                            Toast.makeText(getBaseContext(), R.string.validemailidismandatory, Toast.LENGTH_SHORT)
                                    .show();
                        } else if (cmp) {
                            edcompanyname.setError(getText(R.string.validcompanyismandatory));
                            Toast.makeText(getBaseContext(), R.string.validcompanyismandatory, Toast.LENGTH_SHORT)
                                    .show();
                        } else if (!validmail & cmp) {

                            Toast.makeText(getBaseContext(), R.string.validcompanyandemailidmandatory,
                                    Toast.LENGTH_SHORT).show();

                            edcompanyname.setError(getText(R.string.validcompanyismandatory));
                            edusermail.setError(getText(R.string.validemailidismandatory));

                        }

                    }

                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialogoption.dismiss();
                    }
                });
                dialogoption.show();
                break;
            // The save icon closes the screen after a successful save because saveAndNewStatus is
            // false.
            case R.id.saveimg:

                saveAndNewStatus = false;

                email = "";
                comp = edcompanyname.getText().toString().trim();
                Boolean cmp = comp.isEmpty();

                email = edusermail.getText().toString().trim();
                creditedamount = credit_edit.getText().toString();
                if (email.isEmpty()) {

                    validmail = true;
                } else {

                    emailvalid(email);
                }

                // Outcomes: valid e-mail and a company name start the save; a bad e-mail alone
                // marks the e-mail field; an empty company alone marks the company field; both
                // failing shows the combined message and marks both fields.
                if (validmail & !cmp) {
                    companyname = edcompanyname.getText().toString().trim();
                    firstname = edusername.getText().toString().trim();
                    usermail = edusermail.getText().toString().trim();
                    phone = edphone.getText().toString().trim();
                    mobile = edmobile.getText().toString().trim();
                    customerGST = CustomerTax.getText().toString().trim();

                    if (yes.isChecked()) {
                        status = "1";
                    } else {
                        status = "0";
                    }


                    billadd = edbilladd.getText().toString().trim();
                    billcity = edbillcity.getText().toString().trim();

                    if (chkprogst) {
                        billstate = getspinstate;
                    } else {
                        billstate = edbillstate.getText().toString().trim();
                    }
                    billzip = edbillzip.getText().toString().trim();
                    billcountry = edbillcountry.getText().toString().trim();


                    shipadd = edshipadd.getText().toString().trim();
                    shipcity = edshipcity.getText().toString().trim();
                    shipstate = edshipstate.getText().toString().trim();
                    shipzip = edshipzip.getText().toString().trim();
                    shipcountry = edshipcountry.getText().toString().trim();

                    // insert into database ///

                    try {

                        // Same duplicate-e-mail rule as the dialog path; Task3 starts only when
                        // the e-mail is empty or the check passes.
                        if (addnew.equals("update")) {
                            if (!usermail.isEmpty()) {

                                Cursor crcn1 = dataBaseHandler.getCustomerValue1(custid, usermail);
                                if (crcn1.getCount() == 1) {
                                    System.out.println("141");

                                    new Task3().execute();
                                } else {
                                    Cursor crcn = dataBaseHandler.getCustomerMail(usermail);
                                    if (crcn.getCount() == 0) {
                                        System.out.println("142");
                                        new Task3().execute();
                                    } else {
                                        System.out.println("162");
                                        edusermail.setError(getText(R.string.Emailalreadyexists));
                                        Toast.makeText(getBaseContext(), R.string.Emailalreadyexists, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                new Task3().execute();
                            }

                        } else {
                            if (!usermail.isEmpty()) {
                                Cursor crcn = dataBaseHandler.getCustomerMail(usermail);
                                if (crcn.getCount() == 0) {
                                    System.out.println("161");
                                    new Task3().execute();
                                } else {
                                    System.out.println("162");
                                    edusermail.setError(getText(R.string.Emailalreadyexists));
                                    Toast.makeText(getBaseContext(), R.string.Emailalreadyexists, Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                new Task3().execute();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (!validmail & !cmp) {
                    edusermail.setError(getText(R.string.validemailidismandatory));
                    Toast.makeText(getBaseContext(), R.string.validemailidismandatory, Toast.LENGTH_SHORT).show();
                } else if (cmp & validmail) {

                    edcompanyname.setError(getText(R.string.validcompanyismandatory));
                    Toast.makeText(getBaseContext(), R.string.validcompanyismandatory, Toast.LENGTH_SHORT).show();

                } else if (!validmail & cmp) {

                    Toast.makeText(getBaseContext(), R.string.validcompanyandemailidmandatory, Toast.LENGTH_SHORT)
                            .show();

                    edcompanyname.setError(getText(R.string.validcompanyismandatory));

                    edusermail.setError(getText(R.string.validemailidismandatory));

                }

                break;

            // Behaves the same as the save icon: the screen closes after a successful save.
            case R.id.saveonly:
                saveAndNewStatus = false;

                email = "";
                comp = edcompanyname.getText().toString().trim();
                cmp = comp.isEmpty();

                email = edusermail.getText().toString().trim();
                if (email.isEmpty()) {

                    validmail = true;
                } else {

                    emailvalid(email);
                }

                if (validmail & !cmp) {
                    companyname = edcompanyname.getText().toString().trim();
                    firstname = edusername.getText().toString().trim();
                    usermail = edusermail.getText().toString().trim();
                    phone = edphone.getText().toString().trim();
                    mobile = edmobile.getText().toString().trim();
                    customerGST = CustomerTax.getText().toString().trim();

                    if (yes.isChecked()) {
                        status = "1";
                    } else {
                        status = "0";
                    }


                    billadd = edbilladd.getText().toString().trim();
                    billcity = edbillcity.getText().toString().trim();

                    if (chkprogst) {
                        billstate = getspinstate;
                    } else {
                        billstate = edbillstate.getText().toString().trim();
                    }
                    billzip = edbillzip.getText().toString().trim();
                    billcountry = edbillcountry.getText().toString().trim();

                    shipadd = edshipadd.getText().toString().trim();
                    shipcity = edshipcity.getText().toString().trim();
                    shipstate = edshipstate.getText().toString().trim();
                    shipzip = edshipzip.getText().toString().trim();
                    shipcountry = edshipcountry.getText().toString().trim();

                    // insert into database ///

                    try {

                        if (addnew.equals("update")) {
                            if (!usermail.isEmpty()) {

                                Cursor crcn1 = dataBaseHandler.getCustomerValue1(custid, usermail);
                                if (crcn1.getCount() == 1) {
                                    System.out.println("141");

                                    new Task3().execute();
                                } else {
                                    Cursor crcn = dataBaseHandler.getCustomerMail(usermail);
                                    if (crcn.getCount() == 0) {
                                        System.out.println("142");
                                        new Task3().execute();
                                    } else {
                                        System.out.println("162");
                                        edusermail.setError(getText(R.string.Emailalreadyexists));
                                        Toast.makeText(getBaseContext(), R.string.Emailalreadyexists, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                new Task3().execute();
                            }

                        } else {
                            if (!usermail.isEmpty()) {
                                Cursor crcn = dataBaseHandler.getCustomerMail(usermail);
                                if (crcn.getCount() == 0) {
                                    System.out.println("161");
                                    new Task3().execute();
                                } else {
                                    System.out.println("162");
                                    edusermail.setError(getText(R.string.Emailalreadyexists));
                                    Toast.makeText(getBaseContext(), R.string.Emailalreadyexists, Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                new Task3().execute();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (!validmail & !cmp) {
                    edusermail.setError(getText(R.string.validemailidismandatory));
                    Toast.makeText(getBaseContext(), R.string.validemailidismandatory,
                            Toast.LENGTH_SHORT).show();
                } else if (cmp & validmail) {

                    edcompanyname.setError(getText(R.string.validcompanyismandatory));
                    Toast.makeText(getBaseContext(), R.string.validcompanyismandatory, Toast.LENGTH_SHORT)
                            .show();

                } else if (!validmail & cmp) {

                    edcompanyname.setError(getText(R.string.validcompanyismandatory));
                    Toast.makeText(getBaseContext(), R.string.validcompanyandemailidmandatory, Toast.LENGTH_SHORT)
                            .show();
                    edusermail.setError(getText(R.string.validemailidismandatory));
                }
                break;

            // Setting this flag makes Task3 clear the form after saving instead of closing the
            // screen.
            case R.id.saveandnew:
                saveAndNewStatus = true;

                email = "";
                comp = edcompanyname.getText().toString().trim();
                cmp = comp.isEmpty();

                email = edusermail.getText().toString().trim();
                if (email.isEmpty()) {

                    validmail = true;
                } else {

                    emailvalid(email);
                }

                if (validmail & !cmp) {
                    companyname = edcompanyname.getText().toString().trim();
                    firstname = edusername.getText().toString().trim();
                    usermail = edusermail.getText().toString().trim();
                    phone = edphone.getText().toString().trim();
                    mobile = edmobile.getText().toString().trim();
                    customerGST = CustomerTax.getText().toString().trim();

                    if (yes.isChecked()) {
                        status = "1";
                    } else {
                        status = "0";
                    }


                    billadd = edbilladd.getText().toString().trim();
                    billcity = edbillcity.getText().toString().trim();

                    if (chkprogst) {
                        billstate = getspinstate;
                    } else {
                        billstate = edbillstate.getText().toString().trim();
                    }
                    billzip = edbillzip.getText().toString().trim();
                    billcountry = edbillcountry.getText().toString().trim();

                    shipadd = edshipadd.getText().toString().trim();
                    shipcity = edshipcity.getText().toString().trim();
                    shipstate = edshipstate.getText().toString().trim();
                    shipzip = edshipzip.getText().toString().trim();
                    shipcountry = edshipcountry.getText().toString().trim();

                    // insert into database ///

                    try {

                        if (addnew.equals("update")) {
                            if (!usermail.isEmpty()) {
                                Cursor crcn1 = dataBaseHandler.getCustomerValue1(custid, usermail);
                                if (crcn1.getCount() == 1) {
                                    System.out.println("141");

                                    new Task3().execute();
                                } else {
                                    Cursor crcn = dataBaseHandler.getCustomerMail(usermail);
                                    if (crcn.getCount() == 0) {
                                        System.out.println("142");
                                        new Task3().execute();
                                    } else {
                                        System.out.println("162");
                                        edusermail.setError(getText(R.string.Emailalreadyexists));
                                        Toast.makeText(getBaseContext(), R.string.Emailalreadyexists, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                new Task3().execute();
                            }

                        } else {
                            if (!usermail.isEmpty()) {
                                Cursor crcn = dataBaseHandler.getCustomerMail(usermail);
                                if (crcn.getCount() == 0) {
                                    System.out.println("161");
                                    new Task3().execute();
                                } else {
                                    System.out.println("162");
                                    edusermail.setError(getText(R.string.Emailalreadyexists));
                                    Toast.makeText(getBaseContext(), R.string.Emailalreadyexists, Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                new Task3().execute();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (!validmail & !cmp) {
                    edusermail.setError(getText(R.string.validemailidismandatory));
                    Toast.makeText(getBaseContext(), R.string.validemailidismandatory,
                            Toast.LENGTH_SHORT).show();
                } else if (cmp & validmail) {

                    edcompanyname.setError(getText(R.string.validcompanyismandatory));
                    Toast.makeText(getBaseContext(), R.string.validcompanyismandatory, Toast.LENGTH_SHORT)
                            .show();

                } else if (!validmail & cmp) {

                    Toast.makeText(getBaseContext(), R.string.validcompanyandemailidmandatory, Toast.LENGTH_SHORT)
                            .show();
                    edcompanyname.setError(getText(R.string.validcompanyismandatory));
                    edusermail.setError(getText(R.string.validemailidismandatory));

                }

                break;

            // Needs write-contacts permission and asks for it otherwise; with it granted, the
            // system picker for contacts opens and onActivityResult handles the reply under
            // PICK_CONTACT.
            case R.id.linearphoneaddress:

                if (!marshMallowPermission.checkPermissionForWriteConatacts()) {
                    marshMallowPermission.requestPermissionForWriteContacts();
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("vnd.android.cursor.dir/contact");
                    startActivityForResult(intent, PICK_CONTACT);
                }

                break;

        }
    }

    /**
     * Both paths clear the product selection held in MyApp before closing. Only an exact lowercase
     * "yes" also restarts SlidemenuActivity with the back stack cleared by NEW_TASK together with
     * CLEAR_TASK.
     */
    @Override
    public void onBackPressed() {
        System.out.println("redirect :" + redirect);

        if (redirect.equals("yes")) {
            app.setProductcode(null);
            app.setProductname(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            finish();
            Intent in = new Intent(getBaseContext(), SlidemenuActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(in);
        } else {
            app.setProductcode(null);
            app.setProductname(null);
            app.setProductprice(null);
            app.setProductid(null);
            app.setQuantity(null);
            finish();
        }
    }

    /**
     * doInBackground does nothing, so the insert or update, the credit entry and the assignments
     * all run in onPostExecute on the main thread. Any exception there is printed and the screen
     * stays open.
     */
    class Task3 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
        }

        @Override
        protected String doInBackground(String... params) {


            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String s) {

            try {

                // Insetcredittable runs before the update so that finalss already holds the new
                // credit total when it is written with the record.
                if (addnew.equals("update")) {

                    syncstatus = "U";
                    Insetcredittable();
                    System.out.println("update usermail :" + usermail);
                    boolean result1 = dataBaseHandler.UpdateCustomerList(custid, companyname, usermail, phone,
                            mobile, billadd, billcity, billstate, billzip, billcountry, shipadd, shipcity, shipstate,
                            shipzip, shipcountry, actstatus, userid, defDate, syncstatus, finalss, getCusLat, getCusLong,
                            customerGST, getTermDays);
                    System.out.println("update result1 :" + result1);
                    Toast.makeText(getBaseContext(), R.string.VendorAddedUpdatedSuccessfully, Toast.LENGTH_SHORT)
                            .show();

                } else {

                    // A new record gets sync status "N". actstatus, "1" or "0", is written into
                    // the row through the argument list, and custType marks the row as a vendor.
                    syncstatus = "N";

                    Long result;

                    if (actstatus.equals("1")) {
                        result = dataBaseHandler.insertIntoCustomerTableNew(store, userid, companyname, firstname, usermail, phone, mobile,
                                actstatus, billadd, billcity, billstate, billzip, billcountry,
                                shipadd, shipcity, shipstate, shipzip, shipcountry, fax, homephone, otherphone, assistant, assistantno, leasdsource, birthday,
                                department, discription, reports, title, isdeleted, userid, defDate, userid, defDate, syncstatus, synctype, syncid, "", getCusLat, getCusLong, customerGST, getcompid, getTermDays, custType);

                        System.out.println("result2 :" + result);

                    } else {
                        result = dataBaseHandler.insertIntoCustomerTableNew(store, userid, companyname, firstname, usermail, phone, mobile,
                                actstatus, billadd, billcity, billstate, billzip, billcountry,
                                shipadd, shipcity, shipstate, shipzip, shipcountry, fax, homephone, otherphone, assistant, assistantno, leasdsource, birthday,
                                department, discription, reports, title, isdeleted, userid, defDate, userid, defDate, syncstatus, synctype, syncid, "", getCusLat, getCusLong, customerGST, getcompid, getTermDays, custType);

                        System.out.println("result3 :" + result);

                    }
                    MyApp app = MyApp.getInstance();

                    // Joins the five billing parts with single spaces, so empty parts leave double
                    // spaces: add "A", city "", state "C", zip "D", country "E" gives "A  C D E".
                    String mapBilling = billadd + " " + billcity + " " + billstate + " " + billzip + " " + billcountry;
                    app.setBillingadd(mapBilling);
                    app.setCompanyname(companyname);
                    app.setPhone(phone);
                    app.setUsermail(usermail);

                    // The row with the highest CustId is taken as the record just inserted; its id
                    // goes to MyApp and to getCustomerID for the assignment steps below.
                    Cursor max = dataBaseHandler.getCustomerMaxValue();
                    if (max.getCount() != 0) {

                        String getID = max.getString(max.getColumnIndex("CustId"));
                        getCustomerID = max.getString(max.getColumnIndex("CustId"));
                        app.setCustomerID(getID);

                    }
                    app.setCustext("new");

                    Toast.makeText(getBaseContext(), R.string.VendorAddedSuccessfully, Toast.LENGTH_SHORT).show();

                }
                // Only a real territory choice (position 1 or higher) adds an assignment row,
                // linked through getCustomerID to the record id found above.
                if (ATeriPos > 0) {
                    Long reslt = dataBaseHandler.insertIntoAssignTerritoryTable(store, userid, getTeritoryID, getCustomerID, "N", "", defDate, "false", "O");

                    System.out.println("resulta" + reslt);
                }
                // Only a real user choice updates the record with that user's WebUserID.
                if (AUserPos > 0) {
                    dataBaseHandler.UpdateCustomerAssifn(store, getCustomerID, Createdby);
                }

                // Save-and-new clears the text fields but leaves the spinners, the term, the
                // coordinates and the stored strings as they were, so those carry over to the next
                // entry.
                if (!saveAndNewStatus) {
                    finish();
                } else {
                    Log.e("!!!!!!!!!!!!!!! Set Customer Name", "Customer Name");
                    cb.setChecked(false);
                    edcompanyname.setText("");
                    edusermail.setText("");
                    edphone.setText("");
                    edmobile.setText("");
                    CustomerTax.setText("");
                    edbilladd.setText("");
                    edbillcity.setText("");
                    edbillstate.setText("");
                    edbillzip.setText("");
                    edbillcountry.setText("");
                    edshipadd.setText("");
                    edshipcity.setText("");
                    edshipstate.setText("");
                    edshipcountry.setText("");
                    edshipzip.setText("");
                }

                // Uses an exact, case-sensitive match on "Yes" and opens the customer list with
                // fromquote "0".
                if (redirect.equals("Yes")) {
                    Intent intent = new Intent(context, Customer_List.class).putExtra("fromquote", "0");
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs only when a credit row exists for custid: it adds the entered amount to the stored one,
     * keeps the sum in finalss, and inserts a credit entry. For example, a stored "150.5" and an
     * entered "20" give finalss "170.5".
     */
    public void Insetcredittable() {

        try {
            String getcreditAmt = "0.0";
            float total;

            Cursor crs = dataBaseHandler.getCusidbyCredit(custid);
            if (crs.getCount() != 0) {
                getcreditAmt = crs.getString(crs.getColumnIndex("CreditAmount"));


                // An empty stored amount counts as zero; a value that is not numeric makes
                // parseFloat throw, which the catch absorbs, leaving finalss as it was.
                if (getcreditAmt.isEmpty()) {
                    total = Float.parseFloat("0.0");
                } else {
                    total = Float.parseFloat(getcreditAmt);
                }


                System.out.println("CreditAmount img :" + getcreditAmt);

                String creditedAmount = credit_edit.getText().toString();
                // A blank credit input counts as "0.0", so saving without a credit amount still
                // writes an entry with an unchanged total.
                if (creditedAmount.isEmpty()) {
                    creditedAmount = "0.0";
                }


                float creditAmount = Float.parseFloat(creditedAmount.toString());
                String dateofcreation = defDate;

                finalss = String.valueOf(creditAmount + total);

                Long result1 = dataBaseHandler.insertCreditTable(custid, "", creditedAmount, "0.0", userid,
                        dateofcreation, "", finalss, "N", "O", "", store);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toolbar's up button only closes the screen and, unlike onBackPressed, leaves the MyApp
     * product fields as they are.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a delete request for custid to the server. A successful reply returns RESULT_OK with
     * the raw body and closes the screen; any other reply shows a try-later message.
     */
    class Taskdel extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // Showing progress dialog before starting the task

            Log.d("MyAsyncTask", "MyAsyncTask Started");

            // The dialog cannot be cancelled by back or by an outside tap, so it stays up until
            // the request finishes or fails.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.DeleteCustomer);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            httpClient = new DefaultHttpClient();

            HttpPost delete = new HttpPost(appurl.getCustomerdelete());

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));
                nameValuePairs.add(new BasicNameValuePair("Action", "Delete"));
                nameValuePairs.add(new BasicNameValuePair("custid", custid));

                System.out.println(nameValuePairs);

                // The four pairs are sent as a UTF-8 URL-encoded form body.
                delete.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

                HttpResponse response = httpClient.execute(delete);

                System.out.println("update" + response);

                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));

                StringBuilder stringBuilder = new StringBuilder();

                String line = null;
                // Each line read gets "\n" appended again, so the stored body ends with a newline;
                // JSONObject accepts that trailing whitespace.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }

                bufferedReader.close();
                result = stringBuilder.toString();

                System.out.println(result);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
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

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {

            proDialog.dismiss();

            System.out.println("on post" + result);
            try {
                JSONObject json = new JSONObject(result);
                String responseString = json.getString("success");
                System.out.println(responseString);
                // The server marks success with the string "200" under "success"; any other value
                // keeps the screen open.
                if (responseString.equals("200")) {
                    System.out.println("yes");

                    Toast.makeText(getBaseContext(), R.string.CustomerDeletedSuccessfully, Toast.LENGTH_SHORT).show();
                    Intent data = new Intent();
                    data.putExtra("result", result);
                    setResult(RESULT_OK, data);
                    finish();
                    httpClient.getConnectionManager().shutdown();
                } else {
                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }

        }

    }

    // Picks up the address chosen on the map screen
    @Override
    public void onRestart() {
        // The MyApp map fields are read but not reset, so every later restart copies the same
        // address and coordinates into the billing fields again. The country field takes the value
        // from getMapArea.
        super.onRestart();
        System.out.println("onRestart");
        if (app.getMapAddress() != null) {
            edbilladd.setText(app.getMapAddress());
            edbillcity.setText(app.getMapCity());
            edbillstate.setText(app.getMapState());
            edbillzip.setText(app.getMapZip());
            edbillcountry.setText(app.getMapArea());
            getCusLat = app.getMapLat();
            getCusLong = app.getMapLong();
            System.out.print("PrintCust Lat " + getCusLat + " Longit " + getCusLong);

        }
    }


    /**
     * Builds the client once and asks for high-accuracy updates, at most every 30 s and at fastest
     * every 5 s. setAlwaysShow lets the system offer its enable-location dialog, which starts only
     * when the check reports RESOLUTION_REQUIRED.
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
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    final LocationSettingsStates state = result.getLocationSettingsStates();
                    // Only RESOLUTION_REQUIRED is acted on; a successful check and other status
                    // codes do nothing here, and a failed dialog launch is ignored.
                    switch (status.getStatusCode()) {

                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied, ask the user to turn on GPS.
                            try {
                                status.startResolutionForResult(VendorCreate.this,
                                        REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException e) {
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {

                // After the system location dialog, acceptance opens the map picker and refusal
                // shows a notice; other result codes are ignored.
                case REQUEST_LOCATION:
                    switch (requestCode) {
                        case REQUEST_LOCATION:

                            switch (resultCode) {
                                case Activity.RESULT_OK: {
                                    Intent locate = new Intent(getApplicationContext(),
                                            SearchingMap.class);
                                    startActivity(locate);


                                    break;
                                }
                                case Activity.RESULT_CANCELED: {
                                    Toast.makeText(this, "Location not enabled, user cancelled.", Toast.LENGTH_LONG).show();

                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                            break;
                    }
                    break;
            }


            // Reads the picked contact's id and phone flag. When the flag is "1", the first phone
            // row for that contact supplies the mobile field through the "data1" column. The
            // display name always fills the company field.
            if (requestCode == PICK_CONTACT) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    @SuppressWarnings("deprecation")
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            phones.moveToFirst();
                            String cNumber = phones
                                    .getString(phones.getColumnIndex("data1"));
                            edmobile.setText(cNumber.trim());
                        }
                        String name = c.getString(c.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        edcompanyname.setText(name);
                    }
                }
            }
            // choose term days
            if (requestCode == REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    String getTdys;
                    getTdys = data.getStringExtra("termdays");
                    if (getTdys != null) {
                        if (!getTdys.isEmpty()) {
                            getTermDays = getTdys;
                            termspin.setText(getTdys + " days");
                        } else {
                            termspin.setText("None");
                        }
                    } else {
                        termspin.setText("None");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loginType and accStatus may stay null; getcompid is forced to "0" when it is missing or
     * empty, so the insert always receives a value.
     */
    private void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        loginType = prefs.getString("logintype", null);
        accStatus = prefs.getString("GotoPaid", null);
        getcompid = prefs.getString("companyid", null);
        if (getcompid == null) {
            getcompid = "0";
        }
        if (getcompid.isEmpty()) {
            getcompid = "0";
        }
    }

    /**
     * Sends the form fields to the server through the call object from ApiFactory. A reply whose
     * status is "200" starts Task3 and shows the returned value; any other or null status shows
     * the server message; a transport error is shown through App's error dialog.
     */
    private void insertCustomer() {

        ApiRequest apiRequest = ApiFactory.createService(this, ApiRequest.class);
        apiRequest.insertcustomer("INSERT", "0", store, companyname,
                firstname, usermail, phone, mobile, billadd, billcity, billstate, billcountry, billzip,
                userid, userid, customerGST, "0", getTermDays).enqueue(new ErrorCallback.MyCallback<SuccessModel>(VendorCreate.this, true) {
            @Override
            public void success(final Response<SuccessModel> response) {

                // The reply is handled on the UI thread because it starts Task3 and shows toasts;
                // an exception, such as a null body, shows the generic retry message instead.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String status = response.body().getStatus();
                            String message = response.body().getMessage();
                            if (status != null) {
                                if (status.equals("200")) {
                                    String value = response.body().get_value();
                                    new Task3().execute(value);
                                    Toast.makeText(getApplicationContext(), value, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Please try later!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void error(String error) {
                App.getInstance().showErrorDialog(error, VendorCreate.this);
            }
        });
    }
}
