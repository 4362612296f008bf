/*
 * Runs the login screen and sends the user on to SlidemenuActivity by one of several paths: a
 * saved session read from default preferences, an offline match against rows in the local
 * DataBaseHandler, an online POST of the typed credentials, or a Facebook or Google Plus sign-in
 * whose derived email and password are posted to the signup endpoint. Each network path runs in an
 * AsyncTask whose onPostExecute parses a JSON body with a "success" code, writes the account
 * fields into default SharedPreferences, and calls getFCm to register the device. The fields
 * store, userid, logintype, pass, stremail and strpassword are written by one step and read by a
 * later one, so the order of calls matters. All tasks share the single proDialog field, which each
 * onPreExecute replaces.
 */
package com.teltelin.bahaquotespanish;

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
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.teltelin.RegisterAPI;
import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is also the click listener for the Google sign-in button and the GoogleApiClient's
 * connection listener. So onClick, onConnected, onConnectionFailed and onConnectionSuspended are
 * driven by the view and the client wired up in onCreate.
 */
@SuppressWarnings("StatelessLogColon")
public class LoginAnother extends Activity implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener,GoogleApiClient.ConnectionCallbacks {

    /**
     * result, username and pass start out as the "storedName", "user" and "pass" preferences.
     * stremail and strpassword are the credentials that FacebookLogin reads when its
     * doInBackground runs, not when it is created.
     */
    String email, pass, result, stremail, strpassword, useremail,
            taxname;
    /**
     * Opened once in onCreate. It is then used by the auto-login check, both button handlers and
     * TaskExp.
     */
    DataBaseHandler dbh;
    String tax,currency;

    private CallbackManager callbackManager;
    /**
     * Wraps this activity for the runtime checks on storage and account permissions made from the
     * sign-up, login and Google sign-in handlers.
     */
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(LoginAnother.this);
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;
    Button button;
    EditText user;
    CheckBox checkbox;
    Button signup;
    TextView forgot;
    private TextView textView;
    TextView otherlog;

    LinearLayout linearLayoutFirstHide, linearLayoutSecondHide;
    TextView textViewHide;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code for the Google Play resolution activity. onActivityResult matches it to tell
     * that result apart from the Facebook results it also receives.
     */
    private static final int RC_SIGN_IN = 0;
    /**
     * Set while a resolution activity is on screen. onConnectionFailed then cannot start a second
     * one before onActivityResult clears the flag.
     */
    private boolean mIntentInProgress;
    /**
     * signedInUser is not read anywhere else in this class.
     */
    private boolean signedInUser;
    private ConnectionResult mConnectionResult;
    /**
     * Request code shared by checkAndRequestPermissions and onRequestPermissionsResult.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    SignInButton googleLogin, googleSignIn;
    private ProgressDialog mConnectionProgressDialog;
    /**
     * The one progress dialog shared by FacebookLogin, forgotpassword, Task and TaskExp. Whichever
     * task ran onPreExecute last owns it, and onPause dismisses it.
     */
    ProgressDialog proDialog;
    /**
     * True only after the user taps the Google button. It stops the automatic connect in onStart
     * from launching a resolution screen by itself.
     */
    private boolean mSignInClicked;
    LoginButton loginFacebook;
    /**
     * Activity-private preferences from getPreferences, used for the Facebook token and expiry.
     * These are separate from the default preferences that savePreferences writes.
     */
    private SharedPreferences mPrefs;
    private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
    HttpClient httpClient;
    /**
     * Singleton that supplies every endpoint used here: the Signup field, getSignup, getLogin,
     * getUserlist and getRetofiturl.
     */
    App_Url appurl = App_Url.getInstance();
    Boolean login;
    Context context = this;
    /**
     * store, userid, logintype and expdate are filled by the offline login branch or by a task's
     * onPostExecute. getFCm and TaskExp read them later.
     */
    String store, userid, usernameOne, username, logintype, defDate, expdate;
    MyApp app = MyApp.getInstance();
    /**
     * Starts as "0" and is replaced by MyApp's logout value in onCreate before the auto-login
     * comparison.
     */
    String log = "0";

    MyTask myTask = new MyTask();
    /**
     * Monitor object that callAsychTask waits on while strpassword is still null.
     */
    Object o = new Object();
    // initializing facebook java sdk

    private Facebook facebook = new Facebook(APP_ID);
    private AsyncFacebookRunner mAsyncRunner;
    /**
     * On success this reads the current Profile and passes it to displayMessage, which has an
     * empty body. Cancel and error are ignored.
     */
    private FacebookCallback<com.facebook.login.LoginResult> callback = new FacebookCallback<com.facebook.login.LoginResult>() {
        @Override
        public void onSuccess(com.facebook.login.LoginResult loginResult) {
            loginResult.getAccessToken();
            Profile profile = Profile.getCurrentProfile();
            displayMessage(profile);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException e) {

        }
    };


    /**
     * MultiDex.install runs here so the secondary dex files are loaded before onCreate touches
     * classes in them.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView at the call further down, because Android refuses
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Logs the signing certificate hashes. Nothing below depends on it.
        printHashKey();

        // get Data saved in Preference
        loadSavedPreferences();

        // preparing for facebook login

        mAsyncRunner = new AsyncFacebookRunner(facebook);

        // Opens the database and formats today's date as MM/dd/yyyy. FormatList.getDateDiff later
        // compares that value with each ExpDate. Locale.US keeps the digits ASCII whatever the
        // device locale. If anything here throws, dbh or defDate can stay null.
        try {
            dbh = new DataBaseHandler(LoginAnother.this);
            dbh = dbh.open();


            SimpleDateFormat y = new SimpleDateFormat("MM/dd/yyyy",
                    Locale.US);
            defDate = y.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("result at time of login", "Login" + result);

        // loadSavedPreferences supplies "YourName" as the default, so in practice the
        // saved-session test is the password check below. A stored password together with local
        // rows from checkTable skips the form entirely.
        if (result != null) {

            log = app.getLogout();
            System.out.println("log :" + log);
            if (log != "1") {
                if (pass.equals("YourName")) {
                    System.out.println("134");
                } else {
                    System.out.println("135");
                    Cursor c2 = dbh.checkTable();
                    if (c2.getCount() != 0) {

                        // The format string is written before SlidemenuActivity starts so the next
                        // screen can read it. The "login" extra of "abc" marks this auto-login
                        // path, while the form and social paths send "loginonline" or "abc" with
                        // other extras.
                        savePreferences("format",
                                getResources().getString(R.string.format));
                        Intent i = new Intent(LoginAnother.this,
                                SlidemenuActivity.class);
                        i.putExtra("login", "abc");
                        i.putExtra("emailid", username);
                        i.putExtra("password", pass);
                        startActivity(i);
                        // finish only schedules destruction, so getFCm on the next line still runs
                        // and registers the device for the saved store and user.
                        LoginAnother.this.finish();
                        getFCm(store, userid);
                    }
                }
            }
        }


        // Initialised before setContentView because the inflated layout contains the SDK's
        // LoginButton. Failures are only printed.
        try {
            // sdk initializations
            FacebookSdk.sdkInitialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }


        setContentView(R.layout.activity_main);

        try {

            // Asks together for READ_PHONE_STATE, which getFCm needs for the device id, and
            // WRITE_EXTERNAL_STORAGE. The boolean result is not used here.
            checkAndRequestPermissions();

            // Receives Facebook results through the forwarding in onActivityResult. Without that
            // call the LoginButton callback registered below would never fire.
            callbackManager = CallbackManager.Factory.create();
            accessTokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

                }
            };
            // Every profile change is routed to displayMessage. Both trackers are stopped in
            // onStop.
            profileTracker = new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                    displayMessage(currentProfile);
                }
            };
            accessTokenTracker.startTracking();
            profileTracker.startTracking();

            // Clicks on this view reach the activity's own onClick, which starts the Google
            // sign-in.
            View sign_in_button = findViewById(R.id.sign_in_button);
            sign_in_button.setOnClickListener(this);

            linearLayoutFirstHide = (LinearLayout) findViewById(R.id.hideOne);
            linearLayoutSecondHide = (LinearLayout) findViewById(R.id.hideSecond);
            textViewHide = (TextView) findViewById(R.id.hidetwo);

            // getting id from xml

            button = (Button) findViewById(R.id.login);
            signup = (Button) findViewById(R.id.signup);
            loginFacebook = (LoginButton) findViewById(R.id.btn_fblogin);
            try {
                loginFacebook.setReadPermissions(Arrays.asList("public_profile", "email", "user_friends"));
                loginFacebook.setReadPermissions("user_friends");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //...................new for google Plus...............................//


            mConnectionProgressDialog = new ProgressDialog(LoginAnother.this);

            mConnectionProgressDialog.setMessage("Signing in...");


            // The client requests the Plus API with the login scope. onStart connects it, and the
            // result arrives in onConnected or onConnectionFailed.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Plus.API, Plus.PlusOptions.builder().build())
                    .addScope(Plus.SCOPE_PLUS_LOGIN)
                    .build();


            // end google plus intgration..........................................//


            // setting on click listener to button
            final EditText user = (EditText) findViewById(R.id.username);
            final EditText password = (EditText) findViewById(R.id.password);
            checkbox = (CheckBox) findViewById(R.id.showpassword);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {

                        password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {

                        password.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }

                }
            });
            // When the local store already has rows, the Facebook button and the hideOne,
            // hideSecond and hidetwo views are removed. Only the email and password form and Sign
            // up remain.
            Cursor c = dbh.checkTable();
            if (c.getCount() != 0) {


                c.getString(c.getColumnIndex("Email"));

                signup.setVisibility(View.VISIBLE);
                loginFacebook.setVisibility(View.GONE);

                linearLayoutFirstHide.setVisibility(View.GONE);
                linearLayoutSecondHide.setVisibility(View.GONE);
                textViewHide.setVisibility(View.GONE);


            }

            forgot = (TextView) findViewById(R.id.forget);
            // Opens the forgot-password dialog, which validates the address and then runs
            // forgotpassword.
            forgot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    ForgotDialog();
                }
            });

            loginFacebook.registerCallback(callbackManager, new FacebookCallback<com.facebook.login.LoginResult>() {
                @Override
                public void onSuccess(com.facebook.login.LoginResult loginResult) {
                    if (isOnline() == true) {

                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {
                                        Log.v("LoginActivity", response.toString());

                                        // Application code
                                        try {

                                            email = object.getString("email");
                                            stremail = object.getString("email");
                                            strpassword = stremail.substring(1, 4) + "bahaQuote";
                                            if (stremail != "") {
                                                try {
                                                    // strpassword was set just above, so the wait inside
                                                    // callAsychTask falls through at once and
                                                    // FacebookLogin starts.
                                                    callAsychTask();
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                Toast.makeText(LoginAnother.this,
                                                        "We Can't find Your Email-Id", Toast.LENGTH_LONG).show();
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(LoginAnother.this, "We Can't find Your Facebook Email-Id", Toast.LENGTH_LONG).show();
                                            loginFacebook.setEnabled(false);

                                        }
                                    }
                                });
                        // Graph requests return only the fields listed here, so email must be
                        // named or getString("email") above would throw.
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,email,gender");
                        request.setParameters(parameters);
                        request.executeAsync();
                    } else if (isOnline() == false) {
                        Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException e) {
                    // Every Facebook error is reported with the same no-internet message.
                    Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
            });

            // When the local store holds an email, the user must confirm before every listed table
            // is wiped and SignUp opens. With no stored email SignUp opens straight away. The
            // neutral button only dismisses.
            signup.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    DialogInterface.OnClickListener ol = new DialogInterface.OnClickListener() {


                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {

                                case DialogInterface.BUTTON_NEUTRAL:
                                    dialog.dismiss();
                                    break;

                                case DialogInterface.BUTTON_POSITIVE:

                                    // All of these tables are emptied before SignUp so the new
                                    // account does not start with another user's customers, quotes
                                    // or settings. This runs before the permission check, so the
                                    // data is gone even if SignUp does not open.
                                    dbh.deleteFromAllTables("usermaster");
                                    dbh.deleteFromAllTables("customer");
                                    dbh.deleteFromAllTables("product");
                                    dbh.deleteFromAllTables("productimg");
                                    dbh.deleteFromAllTables("service");
                                    dbh.deleteFromAllTables("expensemaster");
                                    dbh.deleteFromAllTables("quoteproducts");
                                    dbh.deleteFromAllTables("salesquotes");
                                    dbh.deleteFromAllTables("salesquotesimg");
                                    dbh.deleteFromAllTables("salesorderpayments");
                                    dbh.deleteFromAllTables("vendor");
                                    dbh.deleteFromAllTables("PurchaseOrder");
                                    dbh.deleteFromAllTables("PurchaseOrderItem");
                                    dbh.deleteFromAllTables("ProductInventory");
                                    dbh.deleteFromAllTables("CreditDebit");
                                    dbh.deleteFromAllTables("customersignature");
                                    dbh.deleteFromAllTables("UserCommission");
                                    dbh.deleteFromAllTables("Mailoutbox");
                                    dbh.deleteFromAllTables("customfields");
                                    dbh.deleteFromAllTables("settings");
                                    dbh.deleteFromAllTables("InvoiceLocation");
                                    dbh.deleteFromAllTables("SalesTerritory");
                                    dbh.deleteFromAllTables("TerritoryCustomerMapping");
                                    dbh.deleteFromAllTables("terms");
                                    dbh.deleteFromAllTables("stage");
                                    dbh.deleteFromAllTables("currency");
                                    dbh.deleteFromAllTables("GstTaxMaster");

                                    // When storage permission is missing, this only shows the
                                    // system request. The user must tap Sign up again after
                                    // granting it.
                                    if(!marshMallowPermission.checkPermissionForExternalStorage()){
                                        marshMallowPermission.requestPermissionForExternalStorage();

                                    } else {

                                        Intent i = new Intent(getApplicationContext(), SignUp.class);
                                        startActivity(i);
                                    }
                                    break;
                            }

                        }
                    };


                    // Reads the Email column of the first checkTable row. An empty cursor is
                    // treated as an empty email, which takes the no-confirmation branch.
                    Cursor c1 = dbh.checkTable();
                    String email;
                    if (c1.getCount() != 0) {
                        email = c1.getString(c1.getColumnIndex("Email"));
                    } else {
                        email = "";
                    }
                    if (!email.isEmpty()) {

                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(context);
                        builder.setMessage("Are you sure to delete previous Login data?")
                                .setPositiveButton("Continue", ol)

                                .setNeutralButton("Cancel", ol)

                                .show();

                    } else {
                        Intent i = new Intent(getApplicationContext(), SignUp.class);
                        startActivity(i);
                    }


                }
            });


            // Requires a connection even though the offline branch inside does not use it. Both
            // fields must be non-empty, and both toasts can show at once. Every attempt then asks
            // to confirm wiping local data before anything else happens.
            button.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {

                    if (isOnline() == true) {

                        if (user.getText().length() == 0 || password.getText().length() == 0) {
                            if (user.getText().length() == 0) {
                                Toast.makeText(getApplicationContext(),
                                        "Please Enter EmailID", Toast.LENGTH_LONG).show();
                            }
                            if (password.getText().length() == 0) {
                                Toast.makeText(getApplicationContext(),
                                        "Please Enter Password", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            DialogInterface.OnClickListener cl = new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;

                                        case DialogInterface.BUTTON_POSITIVE:

                                            // Same table list as the sign-up handler. It is
                                            // cleared before the permission check and before the
                                            // credentials below are read.
                                            dbh.deleteFromAllTables("usermaster");
                                            dbh.deleteFromAllTables("customer");
                                            dbh.deleteFromAllTables("product");
                                            dbh.deleteFromAllTables("productimg");
                                            dbh.deleteFromAllTables("service");
                                            dbh.deleteFromAllTables("expensemaster");
                                            dbh.deleteFromAllTables("quoteproducts");
                                            dbh.deleteFromAllTables("salesquotes");
                                            dbh.deleteFromAllTables("salesquotesimg");
                                            dbh.deleteFromAllTables("salesorderpayments");
                                            dbh.deleteFromAllTables("vendor");
                                            dbh.deleteFromAllTables("PurchaseOrder");
                                            dbh.deleteFromAllTables("PurchaseOrderItem");
                                            dbh.deleteFromAllTables("ProductInventory");
                                            dbh.deleteFromAllTables("CreditDebit");
                                            dbh.deleteFromAllTables("customersignature");
                                            dbh.deleteFromAllTables("UserCommission");
                                            dbh.deleteFromAllTables("Mailoutbox");
                                            dbh.deleteFromAllTables("customfields");
                                            dbh.deleteFromAllTables("settings");
                                            dbh.deleteFromAllTables("InvoiceLocation");
                                            dbh.deleteFromAllTables("SalesTerritory");
                                            dbh.deleteFromAllTables("TerritoryCustomerMapping");
                                            dbh.deleteFromAllTables("terms");
                                            dbh.deleteFromAllTables("stage");
                                            dbh.deleteFromAllTables("currency");
                                            dbh.deleteFromAllTables("GstTaxMaster");

                                            if(!marshMallowPermission.checkPermissionForExternalStorage()){
                                                marshMallowPermission.requestPermissionForExternalStorage();

                                            } else {

                                                    Log.e("Button login is clicked", "click.....");

                                                    // The trimmed values go into the username and pass
                                                    // fields. The later intents, the Task result handler
                                                    // and the saved "pass" preference read them from
                                                    // there.
                                                    username = user.getText().toString().trim();
                                                    pass = password.getText().toString().trim();
                                                    // When checkTable still returns rows, login is tried
                                                    // offline with checkTablefromLogin. The StoreID,
                                                    // UserID, UserType and ExpDate of the matching row
                                                    // fill the fields that TaskExp and getFCm read.
                                                    Cursor c1 = dbh.checkTable();
                                                    if (c1.getCount() != 0) {
                                                        Cursor c = dbh.checkTablefromLogin(user.getText()
                                                                .toString().trim(), password.getText().toString()
                                                                .trim());
                                                        if (c.getCount() != 0) {
                                                            store = c.getString(c.getColumnIndex("StoreID"));
                                                            userid = c.getString(c.getColumnIndex("UserID"));
                                                            logintype = c.getString(c
                                                                    .getColumnIndex("UserType"));


                                                            expdate = c.getString(c
                                                                    .getColumnIndex("ExpDate"));
                                                            Log.e("Offline", "Offline");

                                                            // Only non-SuperAdmin users are checked for expiry.
                                                            // A day count of zero or more lets them in. A
                                                            // negative count asks the server for a current
                                                            // ExpDate through TaskExp, which needs a connection.
                                                            if (!logintype.equals("SuperAdmin")) {
                                                                long count = FormatList.getDateDiff(defDate, expdate,
                                                                        TimeUnit.DAYS);
                                                                System.out.println("count :" + count);

                                                                if (count >= 0) {
                                                                    System.out.println("okk");
                                                                    Intent i = new Intent(getBaseContext(),
                                                                            SlidemenuActivity.class);
                                                                    i.putExtra("action", "login");
                                                                    i.putExtra("firsttime", "abc");
                                                                    i.putExtra("login", "loginonline");
                                                                    i.putExtra("emailid", username);
                                                                    i.putExtra("password", pass);
                                                                    startActivity(i);
                                                                    getFCm(store, userid);
                                                                } else {
                                                                    System.out.println("not okk");
                                                                    if (isOnline() == true) {
                                                                        new TaskExp().execute(store, userid);

                                                                    } else {
                                                                        Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            } else {
                                                                // A SuperAdmin row skips the expiry check entirely.
                                                                Intent i = new Intent(getBaseContext(),
                                                                        SlidemenuActivity.class);
                                                                i.putExtra("firsttime", "abc");
                                                                i.putExtra("login", "loginonline");
                                                                i.putExtra("emailid", username);
                                                                i.putExtra("password", pass);
                                                                startActivity(i);
                                                                getFCm(store, userid);
                                                            }

                                                        } else {
                                                            // No local row matched the typed pair, so the user
                                                            // sees the wrong-credentials message and nothing is
                                                            // stored.
                                                            System.out.println("no");
                                                            Toast.makeText(getApplicationContext(),
                                                                    R.string.correctusernamepassword,
                                                                    Toast.LENGTH_SHORT)
                                                                    .show();
                                                        }

                                                    } else {
                                                        // With no local rows, the server is asked through
                                                        // Task. Task receives the untrimmed text, while the
                                                        // username and pass fields hold the trimmed text.
                                                        Log.e("Online", "Online");
                                                        if (isOnline() == true) {
                                                            new Task().execute(
                                                                    user.getText().toString(),
                                                                    password.getText().toString());

                                                        } else {
                                                            Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                }

                                            break;
                                    }


                                }
                            };
                            // Positive runs the wipe and login above. Negative falls into the
                            // empty BUTTON_NEGATIVE case, which just closes the dialog.
                            AlertDialog.Builder builder;
                            builder = new AlertDialog.Builder(context);
                            builder.setMessage("Are you sure to delete previous Login data?")
                                    .setPositiveButton("Continue", cl)

                                    .setNegativeButton("Cancel", cl)


                                    .show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                    }

                }
            });


        } catch (Exception e) {
            // Any exception during setup is printed, and the screen stays with whatever was wired
            // before the failure.
            e.printStackTrace();
        }

    }

    /**
     * Counts rows of type "table" in sqlite_master with the name bound as a parameter. It returns
     * true when the count is above zero. A null name, a null database or a closed database returns
     * false without querying.
     */
    boolean isTableExists(SQLiteDatabase db, String tableName) {
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        Cursor cursor = db.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", tableName});
        if (!cursor.moveToFirst()) {
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }

    /**
     * Dismisses both dialogs so their windows are not left attached when the activity leaves the
     * foreground. Only the latest task's proDialog is reachable here.
     */
    protected void onPause() {
        super.onPause();


        if (proDialog != null) {
            proDialog.dismiss();
        }
        if (mConnectionProgressDialog != null) {
            mConnectionProgressDialog.dismiss();
        }
    }

    /**
     * Load stored preferences
     */
    private void loadSavedPreferences() {
        // Reads from the default preferences that savePreferences writes. "YourName" is the marker
        // for a missing value, and onCreate compares pass against it.
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);

        result = sharedPreferences.getString("storedName", "YourName");
        username = sharedPreferences.getString("user", "YourName");
        pass = sharedPreferences.getString("pass", "YourName");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mConnectionProgressDialog != null) {
            mConnectionProgressDialog.dismiss();
        }
    }

    /**
     * commit writes synchronously, so each value is on disk before the next step, such as starting
     * SlidemenuActivity, reads it.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Int overload, used for the "firsttime" flag so it is stored as an int rather than a string.
     */
    private void savePreferences(String key, int value) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /*
     * Method to Check Internet Connection
     */
    public boolean isOnline() {
        // Online only when an active network exists, is available and is connected. Each call
        // queries getActiveNetworkInfo again.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Login flow for the older SDK. It restores the token and expiry from activity-private
     * preferences and authorizes only when the session is not valid. On completion it saves the
     * new token and expiry, starts the asynchronous profile request, and then calls callAsychTask.
     */
    public void loginToFacebook() {
        Log.e("loginToFacebook is called", "!!!!!!!!!");

        mPrefs = getPreferences(MODE_PRIVATE);
        String access_token = mPrefs.getString("access_token", null);
        long expires = mPrefs.getLong("access_expires", 0);

        if (access_token != null) {
            facebook.setAccessToken(access_token);
            Log.d("FB Sessions", "" + facebook.isSessionValid());
        }

        // Zero is the getLong default, meaning no expiry was saved, so the client keeps its own
        // value.
        if (expires != 0) {
            facebook.setAccessExpires(expires);
        }

        if (!facebook.isSessionValid()) {
            facebook.authorize(this, new String[]{
                            "email", "publish_stream"},
                    new Facebook.DialogListener() {

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onComplete(Bundle values) {
                            SharedPreferences.Editor editor = mPrefs.edit();
                            editor.putString("access_token",
                                    facebook.getAccessToken());
                            editor.putLong("access_expires",
                                    facebook.getAccessExpires());
                            editor.commit();
                            // getProfileInformation returns before its request finishes.
                            // callAsychTask on the next lines therefore proceeds only once
                            // strpassword is non-null, either from an earlier value or after the
                            // wait.
                            getProfileInformation();

                            try {
                                Log.e("callAsychTask{} is called", "yoyo");
                                callAsychTask();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(DialogError error) {
                        }

                        @Override
                        public void onFacebookError(FacebookError fberror) {
                        }

                    });
        }
    }

    /**
     * Get Profile information by making request to Facebook Graph API
     */
    public void getProfileInformation() {
        Log.e("getProfileInformation is called", "");
        mAsyncRunner.request("me", new AsyncFacebookRunner.RequestListener() {
            @Override
            public void onComplete(String response, Object state) {
                Log.e("Profile", response);

                try {
                    final JSONObject profile = new JSONObject(response);

                    strpassword = profile.getString("id");
                    stremail = profile.getString("email");
                    strpassword = stremail.substring(0, 2)
                            + strpassword.substring(0, 4);
                    Log.e("Strpassword is", "!!!!!!!" + stremail);


                    Log.e("for notify call it", "notify");

                } catch (JSONException e) {
                    e.printStackTrace();
                    SendMail.showErrorLogCat(e);
                } catch (Exception e) {
                    SendMail.showErrorLogCat(e);
                }
            }

            @Override
            public void onIOException(IOException e, Object state) {
            }

            @Override
            public void onFileNotFoundException(FileNotFoundException e,
                                                Object state) {
            }

            @Override
            public void onMalformedURLException(MalformedURLException e,
                                                Object state) {
            }

            @Override
            public void onFacebookError(FacebookError e, Object state) {
            }
        });
    }

    /*
    * Facebook Sync Task class
    */
    public class FacebookLogin extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so it stays until onPostExecute, the error handling in
            // doInBackground, or onPause dismisses it.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.loginbar);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        /**
         * Reads the whole response body line by line and appends "\n" after each line. On any
         * exception it dismisses the dialog, cancels the task and returns null. A cancelled
         * AsyncTask does not get onPostExecute.
         */
        protected String doInBackground(String... strings) {

            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.Signup);
            String SR = null;
            String user = stremail;
            String password = strpassword;
            Log.e("password is: ", "userName is: " + user);

            try {

                // 3 is only the starting capacity. The list grows to hold all eight pairs.
                List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>(
                        3);
                pairs.add(new BasicNameValuePair("UserName", ""));
                pairs.add(new BasicNameValuePair("Password", password));
                pairs.add(new BasicNameValuePair("StoreName", ""));
                pairs.add(new BasicNameValuePair("Email", stremail));
                pairs.add(new BasicNameValuePair("Action",
                        "LOGINBYFACEBOOK"));

                pairs.add(new BasicNameValuePair("Offline", "Offline"));

                pairs.add(new BasicNameValuePair("Code", "IPAD"));
                pairs.add(new BasicNameValuePair("Mode", "ANDROID"));

                Log.e("pairs are", "pairs" + stremail);

                httppost.setEntity(new UrlEncodedFormEntity(pairs,
                        "utf-8"));
                HttpResponse response = httpClient.execute(httppost);
                System.out.println(response);
                response.getEntity();
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(response.getEntity()
                                .getContent()));
                String line = "";
                StringBuilder sb = new StringBuilder();

                while ((line = in.readLine()) != null) {
                    sb.append(line + "\n");
                }
                in.close();
                SR = sb.toString();
                System.out.println("do in background" + SR);
                return SR;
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
                Log.e("",
                        "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);

            }
            return SR;


        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        /**
         * Anything other than success "200" shows the email-exists message. A Table of two entries
         * is handled as a fresh account: row 0 is saved with logintype forced to SuperAdmin and an
         * empty expdate, and the activity finishes. A single entry uses that row's UserTypeName
         * and ExpDate. Any other length matches neither branch.
         */
        @Override
        protected void onPostExecute(String result) {
            try {

                JSONObject jObject = new JSONObject(result);
                String success = jObject.getString("success");
                Log.e("Result is", "Result is" + result);


                if (success.equals("200")) {

                    System.out.println("yes");
                    JSONArray userArray = jObject.getJSONArray("Table");
                    Log.e("array Length", "" + userArray.length());

                    if (userArray.length() == 2) {

                        JSONObject c = userArray.getJSONObject(0);

                        String store = c.getString("StoreID");
                        System.out.println(store);
                        String userid = c.getString("UserID");

                        String useremail = c.getString("EmailID");
                        strpassword = c.getString("Password");
                        String planName = c.getString("PlanName");

                        String currencyOne = c.getString("Symbol");
                        // PlanName maps to the GotoPaid flag. "BASIC" is stored as "BASIC", and
                        // every other value, "FREE" and null included, is stored as "GotoPaid".
                        // For example, "PRO" gives "GotoPaid". A missing key throws before the
                        // inner try, so its catch only covers the save calls.
                        savePreferences("currency", currencyOne);
                        try {
                            if (planName != null) {
                                if (planName.equals("FREE")) {
                                    savePreferences("GotoPaid", "GotoPaid");
                                } else if (planName.equals("BASIC")) {
                                    savePreferences("GotoPaid", "BASIC");
                                } else {
                                    savePreferences("GotoPaid", "GotoPaid");
                                }
                            } else {
                                savePreferences("GotoPaid", "GotoPaid");
                            }
                        } catch (Exception e) {
                            savePreferences("GotoPaid", "GotoPaid");
                        }

                        String expdate = "";
                        String logintype = "SuperAdmin";
                        savePreferences("expdate", expdate);
                        savePreferences("logintype", logintype);
                        // The whole JSON response is kept as storedName. Together with "user" and
                        // "pass", it is what onCreate checks for a saved session on the next
                        // launch.
                        savePreferences("storedName", result);
                        savePreferences("storeid", store);
                        savePreferences("userid", userid);
                        savePreferences("user", stremail);
                        savePreferences("pass", strpassword);
                        savePreferences("username", "");
                        savePreferences("useremail", stremail);
                        savePreferences("password", strpassword);
                        savePreferences("company", "");
                        savePreferences("format",
                                getResources().getString(R.string.format));

                        Intent i = new Intent(getBaseContext(),
                                SlidemenuActivity.class);

                        i.putExtra("login", "abc");
                        i.putExtra("emailid", useremail);
                        i.putExtra("password", strpassword);
                        i.putExtra("logintype", logintype);
                        startActivity(i);
                        LoginAnother.this.finish();
                        // Runs after finish has been requested. The local store and userid shadow
                        // the fields, so registration uses this response's values.
                        getFCm(store, userid);

                    } else if (userArray.length() == 1) {
                        Log.e("login code already existss...", "");


                        JSONObject c = userArray.getJSONObject(0);

                        store = c.getString("StoreID");
                        userid = c.getString("UserID");
                        useremail = c.getString("EmailID");
                        usernameOne = c.getString("UserName");
                        currency = c.getString("Symbol");
                        taxname = c.getString("TaxName");
                        tax = c.getString("Tax");
                        logintype = c.getString("UserTypeName");
                        String expdate = c.getString("ExpDate");
                        String userCode = c.getString("UserCode");

                        String planName = c.getString("PlanName");

                        String currencyOne = c.getString("Symbol");
                        savePreferences("currency", currencyOne);
                        try {
                            if (planName != null) {
                                if (planName.equals("FREE")) {
                                    savePreferences("GotoPaid", "GotoPaid");
                                } else if (planName.equals("BASIC")) {
                                    savePreferences("GotoPaid", "BASIC");
                                } else {
                                    savePreferences("GotoPaid", "GotoPaid");
                                }
                            } else {
                                savePreferences("GotoPaid", "GotoPaid");
                            }
                        } catch (Exception e) {
                            savePreferences("GotoPaid", "GotoPaid");
                        }

                        // Here "pass" and "password" come from the response's Password value,
                        // unlike the Task path, which saves the typed password.
                        pass = c.getString("Password");
                        savePreferences("storedName", result);
                        savePreferences("usercode", userCode);
                        savePreferences("logintype", logintype);
                        savePreferences("expdate", expdate);
                        savePreferences("storeid", store);
                        savePreferences("userid", userid);
                        savePreferences("user", useremail);
                        savePreferences("pass", pass);
                        savePreferences("username", usernameOne);
                        savePreferences("useremail", useremail);
                        savePreferences("password", pass);
                        savePreferences("company", usernameOne);
                        savePreferences("format",
                                getResources().getString(R.string.format));
                        savePreferences("firsttime", 1);
                        // A non-SuperAdmin account cannot log in through a social account. The
                        // saved Facebook token in the activity preferences is cleared, the
                        // Facebook button is hidden, and a message is shown. The day count is
                        // computed but only printed. The preferences written above stay in place.
                        if (!logintype.equals("SuperAdmin")) {
                            mPrefs = getPreferences(MODE_PRIVATE);
                            SharedPreferences.Editor editor = mPrefs.edit();
                            editor.clear();
                            editor.commit();
                            loginFacebook.setVisibility(View.GONE);
                            long count = FormatList.getDateDiff(defDate, expdate,
                                    TimeUnit.DAYS);
                            System.out.println("count :" + count);

                            proDialog.dismiss();
                            Toast.makeText(getApplicationContext(),
                                    R.string.loginaccountonlyforsuberadmin,
                                    Toast.LENGTH_SHORT).show();
                        } else {

                            Intent i = new Intent(getBaseContext(),
                                    SlidemenuActivity.class);
                            i.putExtra("firsttime", "firsttime");
                            i.putExtra("login", "loginonline");
                            i.putExtra("logintype", logintype);
                            Log.e("useid is going here", "UserId" + userid);
                            // emailid carries the username field, which was last set from
                            // preferences or by the login button, not the EmailID in this
                            // response.
                            i.putExtra("emailid", username);
                            i.putExtra("password", pass);

                            MyApp myApp = MyApp.getInstance();

                            // The MyApp singleton gets the store and user ids before
                            // SlidemenuActivity starts, so the next screen can read them from
                            // there.
                            myApp.setStoreid(store);
                            myApp.setUserid(userid);
                            startActivity(i);
                            getFCm(store, userid);
                        }
                    }

                } else {
                    proDialog.dismiss();
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(),
                            R.string.emailexistmsj,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                SendMail.showErrorLogCat(e);
            }

        }

    }

    /* call Method of facebook SyncTask */
    public void callAsychTask() throws InterruptedException {
        Log.e("synchronized method call()", "fgh");
        // wait releases the monitor on o, and the loop rechecks strpassword after every wake-up.
        // Execution therefore continues only with a non-null value. When the field is already set,
        // it never waits.
        synchronized (o) {

            while (strpassword == null) {
                Log.e("wait  all ", "null now" + strpassword);
                o.wait();
            }

        }

        FacebookLogin facebookLoginSync = new FacebookLogin();
        // The "abc" argument is never read by doInBackground, which takes its data from stremail
        // and strpassword.
        facebookLoginSync.execute("abc");
    }

    /*
     * Forgot Activity Async Task class
     */

    public class forgotpassword extends
            AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.sendingmessage);
            proDialog.setMessage(getResources().getString(R.string.mailingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        protected String doInBackground(String... arg0) {
            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getSignup());
            String SR = null;

            try {

                List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>(
                        3);
                // arg0[0] is the address that ForgotDialog has already checked with
                // emailValidator.
                pairs.add(new BasicNameValuePair("Email", arg0[0]
                        .toString()));
                pairs.add(new BasicNameValuePair("Action",
                        "FORGOTPASSWORD"));

                System.out.println(pairs);
                httppost.setEntity(new UrlEncodedFormEntity(pairs,
                        "utf-8"));
                HttpResponse response = httpClient.execute(httppost);
                System.out.println(response);
                response.getEntity();
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(response.getEntity()
                                .getContent()));
                String line = "";
                StringBuilder sb = new StringBuilder();

                while ((line = in.readLine()) != null) {
                    sb.append(line + "\n");
                }
                in.close();
                SR = sb.toString();
                System.out.println("do in background" + SR);
                return SR;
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
                Log.e("",
                        "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);

            }
            return SR;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost" + result);

            System.out.println("main" + result);
            // The dialog is dismissed before parsing, so every branch below, including the JSON
            // failure, finishes with it closed.
            proDialog.dismiss();

            try {

                JSONObject jObject = new JSONObject(result);
                String success = jObject.getString("success");
                System.out.println("sucess");
                System.out.println(result);
                if (success.equals("200")) {

                    System.out.println("yes");
                    // On "200", storedName is set to this response and "user" and "pass" to the
                    // current fields. onCreate then treats that as a saved session on the next
                    // launch.
                    savePreferences("storedName", result);
                    savePreferences("user", username);
                    savePreferences("pass", pass);
                    Toast.makeText(getApplicationContext(),
                            R.string.passwordsend, Toast.LENGTH_LONG)
                            .show();
                    httpClient.getConnectionManager().shutdown();
                } else if (success.equals("-1")) {
                    String msg = jObject.getString("msg");
                    Toast.makeText(getApplicationContext(), msg,
                            Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();
                } else {
                    Toast.makeText(getApplicationContext(),
                            R.string.forgetvalid1,
                            Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

    /*
     * Login Activity Async Task Class
     */
    public class Task extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.loggingon);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        protected String doInBackground(String... arg0) {

            // arg0 must hold the user name and password in that order, as the login button passes
            // them.
            String user = arg0[0];
            String password = arg0[1];
            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getLogin());
            String SR = null;

            try {

                List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>(
                        3);
                pairs.add(new BasicNameValuePair("UserName", user));
                pairs.add(new BasicNameValuePair("Password", password));

                Log.e("pair for login", "login" + user);

                httppost.setEntity(new UrlEncodedFormEntity(pairs,
                        "utf-8"));
                HttpResponse response = httpClient.execute(httppost);
                System.out.println(response);
                response.getEntity();
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(response.getEntity()
                                .getContent()));
                String line = "";
                StringBuilder sb = new StringBuilder();

                while ((line = in.readLine()) != null) {
                    sb.append(line + "\n");
                }
                in.close();
                SR = sb.toString();

                System.out.println("do in background" + SR);
                return SR;
            } catch (UnsupportedEncodingException e) {

                // Every failure is handled the same way. The dialog closes and the task is
                // cancelled, so onPostExecute never runs and no message is shown.
                proDialog.dismiss();
                cancel(true);

            } catch (ClientProtocolException e) {

                proDialog.dismiss();
                cancel(true);

            } catch (IOException e) {

                proDialog.dismiss();
                cancel(true);

            } catch (Exception e) {

                proDialog.dismiss();
                cancel(true);

            }
            return SR;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Log.e("rslt is", "Result" + result);
                // A body that is not JSON or lacks "success" goes to the JSONException handler,
                // which only closes the dialog.
                JSONObject jObject = new JSONObject(result);
                String success = jObject.getString("success");
                System.out.println(result);
                if (success.equals("200")) {
                    JSONArray userArray = jObject.getJSONArray("Table");
                    JSONObject c = userArray.getJSONObject(0);
                    store = c.getString("StoreID");
                    userid = c.getString("UserID");
                    useremail = c.getString("EmailID");
                    usernameOne = c.getString("UserName");
                    currency = c.getString("Symbol");
                    taxname = c.getString("TaxName");
                    tax = c.getString("Tax");

                    logintype = c.getString("UserTypeName");
                    String expdate = c.getString("ExpDate");
                    String userCode = c.getString("UserCode");

                    // Same plan mapping as FacebookLogin: only "BASIC" is kept as "BASIC",
                    // everything else is stored as "GotoPaid".
                    String planName = c.getString("PlanName");

                    String currencyOne = c.getString("Symbol");
                    savePreferences("currency", currencyOne);
                    try {
                        if (planName != null) {
                            if (planName.equals("FREE")) {
                                savePreferences("GotoPaid", "GotoPaid");
                            } else if (planName.equals("BASIC")) {
                                savePreferences("GotoPaid", "BASIC");
                            } else {
                                savePreferences("GotoPaid", "GotoPaid");
                            }
                        } else {
                            savePreferences("GotoPaid", "GotoPaid");
                        }
                    } catch (Exception e) {
                        savePreferences("GotoPaid", "GotoPaid");
                    }

                    savePreferences("storedName", result);
                    savePreferences("usercode", userCode);
                    savePreferences("logintype", logintype);
                    savePreferences("expdate", expdate);
                    savePreferences("storeid", store);
                    savePreferences("userid", userid);
                    savePreferences("user", useremail);
                    // pass is the trimmed password the user typed. The response's Password value
                    // is not read on this path.
                    savePreferences("pass", pass);
                    savePreferences("username", usernameOne);
                    savePreferences("useremail", useremail);
                    savePreferences("password", pass);
                    savePreferences("company", usernameOne);
                    savePreferences("format", getResources().getString(R.string.format));
                    savePreferences("firsttime", 1);
                    // A non-SuperAdmin user with a day count below zero stays on this screen with
                    // the activateaccount message. The preferences saved above are kept.
                    if (!logintype.equals("SuperAdmin")) {
                        long count = FormatList.getDateDiff(defDate, expdate,
                                TimeUnit.DAYS);
                        System.out.println("count :" + count);

                        if (count >= 0) {
                            Intent i = new Intent(getBaseContext(),
                                    SlidemenuActivity.class);
                            i.putExtra("firsttime", "firsttime");
                            i.putExtra("login", "loginonline");
                            i.putExtra("logintype", logintype);
                            Log.e("useid is going here", "UserId" + userid);
                            i.putExtra("emailid", username);
                            i.putExtra("password", pass);

                            MyApp myApp = MyApp.getInstance();

                            myApp.setStoreid(store);
                            myApp.setUserid(userid);
                            startActivity(i);
                            // getFCm runs after startActivity, with the store and userid fields
                            // just read from the response.
                            getFCm(store, userid);
                        } else {
                            proDialog.dismiss();
                            Toast.makeText(
                                    getApplicationContext(),
                                    R.string.activateaccount,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent i = new Intent(getBaseContext(),
                                SlidemenuActivity.class);
                        i.putExtra("action", "login");
                        i.putExtra("firsttime", "firsttime");
                        i.putExtra("login", "loginonline");
                        i.putExtra("logintype", logintype);
                        Log.e("useid is going here", "UserId" + userid);
                        i.putExtra("emailid", username);
                        i.putExtra("password", pass);

                        MyApp myApp = MyApp.getInstance();

                        myApp.setStoreid(store);
                        myApp.setUserid(userid);
                        startActivity(i);
                        getFCm(store, userid);
                    }
                } else {
                    // Any success code other than "200" shows the generic correct message and
                    // stores nothing.
                    proDialog.dismiss();
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), R.string.correct,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
            }
        }
    }

    /*
     * Expiration date Async Task
     */
    public class TaskExp extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.loggingon);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        protected String doInBackground(String... arg0) {

            // arg0 must be the store id followed by the user id, matching the offline branch's
            // execute call.
            String store = arg0[0];
            String userid = arg0[1];

            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getUserlist());
            String SR = null;

            try {

                List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>(
                        3);
                pairs.add(new BasicNameValuePair("Action", "ExpDate"));
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("UserID", userid));

                Log.e("pair for login", "login" + pairs);

                httppost.setEntity(new UrlEncodedFormEntity(pairs,
                        "utf-8"));
                HttpResponse response = httpClient.execute(httppost);
                System.out.println(response);
                response.getEntity();
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(response.getEntity()
                                .getContent()));
                String line = "";
                StringBuilder sb = new StringBuilder();

                while ((line = in.readLine()) != null) {
                    sb.append(line + "\n");
                }
                in.close();
                SR = sb.toString();
                System.out.println("do in background" + SR);
                return SR;
            } catch (UnsupportedEncodingException e) {

                proDialog.dismiss();
                cancel(true);

            } catch (ClientProtocolException e) {

                proDialog.dismiss();
                cancel(true);

            } catch (IOException e) {

                proDialog.dismiss();
                cancel(true);

            } catch (Exception e) {

                proDialog.dismiss();
                cancel(true);

            }
            return SR;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(String result) {

            Log.e("rslt is", "Result" + result);
            try {

                JSONObject jObject = new JSONObject(result);
                String success = jObject.getString("success");
                System.out.println(result);

                if (success.equals("200")) {

                    JSONArray userArray = jObject.getJSONArray("Table");
                    JSONObject c = userArray.getJSONObject(0);

                    String expdate = c.getString("ExpDate");

                    // logintype is the field set by the offline branch before execute. That branch
                    // only starts this task for non-SuperAdmin users, so the else case does not
                    // come up from there.
                    if (!logintype.equals("SuperAdmin")) {
                        long count = FormatList.getDateDiff(defDate, expdate,
                                TimeUnit.DAYS);
                        System.out.println("count :" + count);

                        if (count >= 0) {
                            System.out.println("okk");
                            // The new expiry is stored before SlidemenuActivity starts. The
                            // boolean result is only printed and does not stop the login.
                            Boolean updateExpdate = dbh
                                    .UpdateSettExpDate(store, expdate);
                            System.out.println("updateExpdate :"
                                    + updateExpdate);
                            Intent i = new Intent(getBaseContext(),
                                    SlidemenuActivity.class);
                            i.putExtra("firsttime", "abc");
                            i.putExtra("login", "loginonline");
                            i.putExtra("emailid", username);
                            i.putExtra("password", pass);
                            startActivity(i);
                            getFCm(store, userid);
                        } else {
                            // The server's date is also past, so the user stays here and sees the
                            // activateaccount message.
                            proDialog.dismiss();
                            Toast.makeText(
                                    getApplicationContext(),
                                    R.string.activateaccount,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    proDialog.dismiss();
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), R.string.correct,
                            Toast.LENGTH_SHORT).show();

                }

            } catch (JSONException e) {
                proDialog.dismiss();

            }

        }
    }

    // Google Plus login code......................................//


    @Override
    protected void onStart() {
        super.onStart();
        // Connects on every start. If Google Play cannot connect silently, onConnectionFailed
        // returns without action until mSignInClicked is set by the button.
        displayMessage(Profile.getCurrentProfile());
        mGoogleApiClient.connect();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the trackers started in onCreate and disconnects the Google client only when it is
        // connected.
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Resolves only when the user asked to sign in and no resolution is already showing.
        // Failures without a resolution leave the screen unchanged.
        if (!mIntentInProgress && mSignInClicked) {

            if (connectionResult.hasResolution()) {
                mConnectionProgressDialog.show();
                try {
                    // Launches the account chooser or consent screen under RC_SIGN_IN. If sending
                    // the intent fails, the flag is cleared and the client tries to connect again.
                    connectionResult.startResolutionForResult(this, RC_SIGN_IN);
                    mIntentInProgress = true;
                } catch (IntentSender.SendIntentException e) {
                    mIntentInProgress = false;
                    mGoogleApiClient.connect();
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Every result goes to the Facebook CallbackManager first. The Google handling below
        // applies only to RC_SIGN_IN.
        callbackManager.onActivityResult(requestCode, responseCode, intent);
        if (requestCode == RC_SIGN_IN) {
            // A cancelled or failed resolution clears mSignInClicked. The reconnect below then
            // cannot reopen the chooser on its own.
            if (responseCode != RESULT_OK) {
                mSignInClicked = false;
            }

            mIntentInProgress = false;

            if (!mGoogleApiClient.isConnected()) {
                // Reconnecting after the resolution lets onConnected run with the newly chosen
                // account.
                mGoogleApiClient.reconnect();
            }
        }
    }

    @Override
    public void onConnected(Bundle arg0) {
        // Also reached from the automatic connect in onStart when an account is already
        // authorized. That starts the Google login POST without a tap.
        mConnectionProgressDialog.dismiss();
        mSignInClicked = false;

        getProfileInformationOne();



        }

    @Override
    public void onConnectionSuspended(int arg0) {
    }

    @Override
    public void onClick(View v) {
        // Only sign_in_button is handled. Other views never reach this listener.
        switch (v.getId()) {
            case R.id.sign_in_button:

                // Signin button clicked
                if (!mGoogleApiClient.isConnecting()) {

                    // When the account permission is missing, this only requests it. The user must
                    // tap again after granting, and no sign-in starts meanwhile.
                    if(!marshMallowPermission.checkPermissionForGetAccount()){
                        marshMallowPermission.requestPermissionForGetAccount();
                    } else {
                        mSignInClicked = true;
                        mGoogleApiClient.connect();

                    }
                }
                break;

        }
    }

    //getting user Details from her/his Google Account
    private void getProfileInformationOne() {
        try {
            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                Person currentPerson = Plus.PeopleApi
                        .getCurrentPerson(mGoogleApiClient);
                String personName = currentPerson.getDisplayName();
                strpassword = personName.substring(1, 4) + "bahaQuote";
                stremail = Plus.AccountApi.getAccountName(mGoogleApiClient);
                FacebookLogin nice = new FacebookLogin();
                nice.execute("abc");

                Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
                mGoogleApiClient.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Sign-out from google */
    public void logOut() {

        if (mGoogleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }

    }

    /* For Printing HashKey */
    public void printHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.teltelin.bahaquote",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:",
                        Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }


    /**
     * Empty. The profile tracker, the field callback and onStart all route here, so nothing is
     * shown.
     */
    private void displayMessage(Profile profile) {
    }

    /**
     * Builds a custom dialog with the animationdialog style. setTitle here is the activity's own
     * method.
     */
    public void ForgotDialog() {
        try {
            final Dialog dialog = new Dialog(LoginAnother.this);
            dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
            dialog.setContentView(R.layout.dialog_forgot);
            setTitle(getResources().getString(R.string.forgetpassword));
            final EditText et_descriptionSubsc = (EditText) dialog
                    .findViewById(R.id.edt_forgot);
            Button savebutton = (Button) dialog.findViewById(R.id.savebtn);

            savebutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Checks, in order: online, then non-empty, then the address pattern. The
                    // dialog closes only when all three pass, and forgotpassword then posts the
                    // address.
                    if (isOnline() == true) {
                        if (et_descriptionSubsc.getText().toString().length() != 0) {
                            if (emailValidator(et_descriptionSubsc.getText()
                                    .toString())) {

                                dialog.dismiss();

                                new forgotpassword().execute(et_descriptionSubsc
                                        .getText().toString());

                            } else {
                                et_descriptionSubsc
                                        .setError("invalid email-id!");
                            }

                        } else {
                            et_descriptionSubsc.setError("email-id required!");
                        }

                    } else if (isOnline() == false) {
                        Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();

                    }

                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean emailValidator(String email) {
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return Pattern.compile(EMAIL_PATTERN).matcher(email).matches();


    }

    /**
     * Registers the device only while online. regId comes from the "baha_firebase" preferences and
     * may be null. deviceID needs READ_PHONE_STATE. Without it getDeviceId throws, the outer catch
     * prints the exception, and no request is made.
     */
    public void getFCm(String storeid, String userid) {
        try {
            if (isOnline() == true) {
                SharedPreferences shared1 = getApplicationContext().getSharedPreferences("baha_firebase", Context.MODE_PRIVATE);
                final String regId = shared1.getString("regId", null);
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                final String deviceID = telephonyManager.getDeviceId();

                RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(appurl.getRetofiturl()).build();

                RegisterAPI api = restAdapter.create(RegisterAPI.class);

                // Retrofit delivers the result asynchronously. On success only the first line of
                // the body is read and then discarded. Failures are ignored.
                api.insertUser("SaveDeviceDetails", storeid, userid, deviceID, regId, new Callback<Response>() {
                    @Override
                    public void success(Response result, Response response) {
                        try {
                            BufferedReader reader =
                                    new BufferedReader(
                                            new InputStreamReader(result.getBody().in()));

                            reader.readLine();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home button only closes this activity.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*
     * Checking Marshmallow Permission
     */
    private boolean checkAndRequestPermissions() {
        try {
            int externalStoragePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPhoneState = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);

            List<String> listPermissionsNeeded = new ArrayList<>();

            if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(android.Manifest.permission.READ_PHONE_STATE);
            }

            if (externalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                return false;
            }
        } catch (Exception ex) {

        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Both entries are first set to GRANTED, so a permission missing from this result, because
        // it was already granted, counts as granted. An empty grantResults, as when the request is
        // interrupted, does nothing.
        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
            try {
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);

                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                    } else {
                        // When a rationale may still be shown, the OK button re-runs
                        // checkAndRequestPermissions. Otherwise the user has blocked further
                        // requests and is told to use settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_PHONE_STATE)) {
                            showDialogOK("Write Storage and Phone State Services Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                            }
                                        }
                                    });
                        }
                        else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Both buttons share okListener. The caller acts only on BUTTON_POSITIVE, so Cancel just
     * closes the dialog.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }
}
