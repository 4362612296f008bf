/*
 * Runs the sign-in and sign-up screen: an email and password are first matched against local user
 * rows through DataBaseHandler, and otherwise sent to the server by an AsyncTask or a Retrofit
 * call. Facebook and Google Plus sign-ins derive a password from profile data and go through
 * SocialLogin. Every successful path writes a family of default SharedPreferences keys, registers
 * the device through getFCm, starts SlidemenuActivity and finishes. username, pass, stremail,
 * strpassword, store, userid, logintype and proDialog are shared by handlers, tasks and callbacks,
 * so each flow sets them before the step that reads them. When another account was stored earlier,
 * delpredata makes deletedata clear it before the new one is saved.
 */
package com.teltelin.npro;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.teltelin.RegisterAPI;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquote_database.DataBaseHandlerOld;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.LoginAnother;
import com.teltelin.bahaquotespanish.MainActivity;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.MyTask;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.SendMail;
import com.teltelin.bahaquotespanish.SignUp;
import com.teltelin.bahaquotespanish.SlidemenuActivity;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;
import com.teltelin.util.LanguagePref;
import com.teltelin.util.ProgressLoading;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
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
 * Implements View.OnClickListener only for the Google sign-in button; the two GoogleApiClient
 * listener interfaces route connection success to onConnected and failure to onConnectionFailed,
 * which together drive the Google sign-in flow.
 */
public class SignupNew extends Activity implements OnClickListener,
        GoogleApiClient.OnConnectionFailedListener, ConnectionCallbacks {

    LinearLayout button, signup;
    EditText user;
    Boolean login;
    HttpClient httpClient;
    /**
     * Holds the storedName preference loaded by loadSavedPreferences; onCreate treats a non-null
     * value as the first condition for resuming an earlier session without showing the form.
     */
    String result;
    /**
     * username and pass start out as stored preferences and are overwritten with the trimmed form
     * fields when a button is pressed. stremail and strpassword are the social sign-in
     * credentials, filled from Facebook or Google profile data before SocialLogin or callAsychTask
     * reads them.
     */
    String username, pass, store, userid, useremail, stremail, strpassword, usernameOne, logintype, email, expdate, defDate;
    /**
     * True when the local user table already had a row at startup. The online sign-up and social
     * paths then call deletedata before the new account's preferences are written, so the previous
     * account's stored values and tables are not mixed with the new one.
     */
    boolean delpredata;
    DataBaseHandler dbh;
    DataBaseHandlerOld dbhold;
    Context context = this;
    ProgressDialog proDialog;
    /**
     * Set while a Google resolution intent started by onConnectionFailed is on screen, so a
     * further failure callback does not launch a second one; onActivityResult resets it when that
     * intent returns.
     */
    private boolean mIntentInProgress;
    /**
     * Request code for MainActivity, started from logintext; when it returns, onActivityResult
     * closes this screen if the local user table has rows by then.
     */
    private static final int RESULT_SIGN = 10;
    /* Request code used to invoke sign in user interactions. */
    private static final int RC_SIGN_IN = 0;
    /* Client used to interact with Google APIs. */
    private GoogleApiClient mGoogleApiClient;
    /* Track whether the sign-in button has been clicked so that we know to resolve
     * all issues preventing sign-in without waiting.
     */
    private boolean mSignInClicked;
    private ConnectionResult mConnectionResult;
    private boolean signedInUser;

    LinearLayout linearlog, linearsignup;
    /**
     * linearvisible records whether the sign-up fields panel has been revealed by a first click;
     * oldDB is set by checkDataBase when an offlinedb.db file exists and decides whether onCreate
     * shows the version update dialog.
     */
    boolean linearvisible = false, oldDB;
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;
    ProgressLoading progressDialog;
    LoginButton loginFacebook;
    /**
     * dboveride is read from preferences and normalised to "false" when missing or empty;
     * currency, tax and taxname are filled from server replies.
     */
    String currency, tax, taxname, dboveride = "";
    TextView textViewHide, otherlog, forgot, logintext;
    private TextView textView;
    MyApp app = MyApp.getInstance();
    SignInButton googleSignIn, googleLogin;
    CheckBox checkbox;
    /**
     * Monitor object that callAsychTask waits on while strpassword is still null.
     */
    Object lock = new Object();
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    CheckInternetConnection checkInternetConnection;
    LinearLayout linearLayoutFirstHide, linearLayoutSecondHide;
    private ProgressDialog mConnectionProgressDialog;
    private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
    private Facebook facebook = new Facebook(APP_ID);
    OverideOldDB OverideOldDB;
    private AsyncFacebookRunner mAsyncRunner;
    /**
     * Copied from MyApp.getLogout in onCreate; a value of "1" keeps the user on this screen
     * instead of resuming the stored session.
     */
    String log = "0";

    ImageView imgshowpassword;
    /**
     * Toggle state for the show-password icon; each tap flips it along with the password field's
     * input type and the eye image.
     */
    boolean isSHow;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(SignupNew.this);

    private SharedPreferences mPrefs;
    App_Url appurl = App_Url.getInstance();

    MyTask myTask = new MyTask();

    /**
     * onSuccess fetches the current Profile and hands it to displayMessage, whose body is empty,
     * so a success has no visible effect; cancel and error are ignored entirely.
     */
    private FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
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

    @Override
    protected void attachBaseContext(Context newBase) {
        // MultiDex.install runs right after the base context is attached so that classes stored in
        // secondary dex files can be loaded before onCreate touches the Facebook and Google
        // libraries.
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why it comes first in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LanguagePref pref = new LanguagePref(this);
        pref.setlang();

        // These startup steps run before any layout exists: logging the key hash, storing the
        // device ID, reading saved credentials into result, username, pass and dboveride, and the
        // offlinedb.db check that sets oldDB. The resume check below reads result, pass and oldDB,
        // so these calls must come first.
        printHashKey();
        savemacaddress();
        loadSavedPreferences();
        checkDataBase();
        checkInternetConnection = new CheckInternetConnection(this);
        OverideOldDB = new OverideOldDB(this);
        mAsyncRunner = new AsyncFacebookRunner(facebook);
        try {
            dbh = new DataBaseHandler(this);
            dbh = dbh.open();
            // defDate holds today in MM/dd/yyyy with the US locale and is the start point of every
            // getDateDiff expiry check in this class; if opening the database throws, both dbh and
            // defDate can stay unset.
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date date = new Date();
            defDate = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("result at time of login", "Login" + result);
        // Resume check: with a stored result, a logout flag other than "1" and a stored pass other
        // than the "YourName" default, a local user row sends the user straight to
        // SlidemenuActivity. With no row but an existing offlinedb.db, the version update dialog
        // is shown instead. finish() does not return from onCreate, so the layout setup below
        // still runs in every case.
        if (result != null) {
            log = app.getLogout();
            System.out.println("log :" + log);
            if (log == "1") {

            } else {
                if (pass.equals("YourName")) {
                    System.out.println("134");
                } else {
                    System.out.println("135");
                    Cursor cursor = dbh.checkTable();
                    if (cursor.getCount() != 0) {
                        savePreferences("format", getResources().getString(R.string.format));
                        Intent intent = new Intent(SignupNew.this, SlidemenuActivity.class);
                        intent.putExtra("login", "abc");
                        intent.putExtra("emailid", username);
                        intent.putExtra("password", pass);
                        startActivity(intent);
                        finish();
                    } else if (oldDB == true) {
                        checkInternetConnection.versionupdateDialog(this);
                    }
                }
            }
        }

        // The Facebook SDK is initialised before setContentView inflates the LoginButton from the
        // layout; a failure here is only printed and setup carries on.
        try {
            FacebookSdk.sdkInitialize(getApplicationContext());
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
        setContentView(R.layout.activity_signup_new);
        try {
            progressDialog = new ProgressLoading();
            // Phone-state and storage permissions are requested together at startup; both login
            // buttons check them again one by one before doing anything.
            checkAndRequestPermissions();
            linearlog = (LinearLayout) findViewById(R.id.linearlog);
            linearsignup = (LinearLayout) findViewById(R.id.linearsignup);
            logintext = (TextView) findViewById(R.id.logintext);
            callbackManager = CallbackManager.Factory.create();

            // Both trackers start here and stop in onStop; the token tracker ignores changes and
            // the profile tracker forwards the new profile to displayMessage.
            accessTokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(
                        AccessToken oldAccessToken,
                        AccessToken currentAccessToken) {

                }
            };
            profileTracker = new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(
                        Profile oldProfile,
                        Profile currentProfile) {
                    SignupNew.this.displayMessage(currentProfile);
                }
            };
            accessTokenTracker.startTracking();
            profileTracker.startTracking();
            // The Google sign-in button is the only view routed to this activity's own onClick;
            // every other view gets an anonymous listener.
            this.findViewById(R.id.sign_in_button).setOnClickListener(this);

            linearLayoutFirstHide = (LinearLayout) this.findViewById(R.id.hideOne);
            linearLayoutSecondHide = (LinearLayout) this.findViewById(R.id.hideSecond);
            textViewHide = (TextView) this.findViewById(R.id.hidetwo);

            button = (LinearLayout) findViewById(R.id.login);
            signup = (LinearLayout) findViewById(R.id.signup);
            loginFacebook = (LoginButton) findViewById(R.id.btn_fblogin);
            try {
                loginFacebook.setReadPermissions(Arrays.asList("public_profile", "email", "user_friends"));
                loginFacebook.setReadPermissions("user_friends");
                loginFacebook.setReadPermissions(Arrays.asList("email"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //google sign in
            otherlog = (TextView) this.findViewById(R.id.otherlog);

            mConnectionProgressDialog = new ProgressDialog(this);
            mConnectionProgressDialog.setMessage("Signing in...");
            // The client is only built here; onStart connects it, and onClick sets mSignInClicked
            // so that a failed connection leads onConnectionFailed to start a resolution instead
            // of staying silent.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Plus.API, Plus.PlusOptions.builder().build())
                    .addScope(Plus.SCOPE_PLUS_LOGIN)
                    .build();

            final EditText user = (EditText) findViewById(R.id.username);
            final EditText password = (EditText) findViewById(R.id.password);
            imgshowpassword = (ImageView) findViewById(R.id.showpassword);
            // Each tap flips isSHow and swaps both the input type of the password field and the
            // eye icon shown beside it.
            imgshowpassword.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSHow) {
                        isSHow = true;
                        password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        imgshowpassword.setImageResource(R.drawable.eye);
                    } else if (isSHow) {
                        isSHow = false;
                        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        imgshowpassword.setImageResource(R.drawable.eyehide);
                    }
                }
            });

            // An existing local user row prefills the email field from its Email column, hides the
            // other-account link and sets delpredata, which later makes online or social sign-in
            // wipe the old account's data before saving the new one.
            Cursor cursor = dbh.checkTable();
            if (cursor.getCount() != 0) {
                String email = cursor.getString(cursor.getColumnIndex("Email"));
                user.setText(email);
                otherlog.setVisibility(View.GONE);
                delpredata = true;
            } else {
                delpredata = false;
            }
            forgot = (TextView) findViewById(R.id.forget);
            forgot.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ForgotDialog();
                }
            });
            // MainActivity is started for a result with RESULT_SIGN so onActivityResult can close
            // this screen if a login happened there.
            logintext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goIntet = new Intent(view.getContext(), MainActivity.class);
                    startActivityForResult(goIntet, RESULT_SIGN);
                }
            });
            // The first click only reveals linearlog: linearvisible is still false when the
            // sign-up block is tested, and the check after it then sets the flag. Later clicks
            // check storage and phone-state permissions, empty fields and email format, then try
            // an offline match before calling SignupAPI.
            linearsignup.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (linearvisible) {
                        if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                            marshMallowPermission.requestPermissionForExternalStorage();
                        } else {
                            if (!marshMallowPermission.checPermissionReadPhoneState()) {
                                marshMallowPermission.requestREad_Phone_State();
                            } else {
                                // The trimmed text goes into the shared username and pass fields,
                                // which SignupAPI, the success handlers and the saved preferences
                                // all read afterwards.
                                username = user.getText().toString().trim();
                                pass = password.getText().toString().trim();
                                if (username.length() == 0 || pass.length() == 0) {
                                    if (username.length() == 0) {
                                        user.setError(getResources().getString(R.string.email));
                                    }
                                    if (pass.length() == 0) {
                                        password.setError(getResources().getString(R.string.password));
                                    }
                                } else {
                                    if (emailValidator(username)) {
                                        // When the entered pair matches a local row the user
                                        // enters offline with loadonce set to "false" and no
                                        // server call; store, userid, logintype and expdate are
                                        // read from that row but this path does not test the
                                        // expiry date.
                                        if (dbh.checkTable().getCount() != 0) {
                                            Cursor cursor = dbh.checkTablefromLogin(username, pass);
                                            if (cursor.getCount() != 0) {
                                                store = cursor.getString(cursor.getColumnIndex("StoreID"));
                                                userid = cursor.getString(cursor.getColumnIndex("UserID"));
                                                logintype = cursor.getString(cursor.getColumnIndex("UserType"));
                                                expdate = cursor.getString(cursor.getColumnIndex("ExpDate"));
                                                Log.e("Offline", "Offline");
                                                Intent i = new Intent(getBaseContext(), SlidemenuActivity.class);
                                                i.putExtra("firsttime", "abc");
                                                i.putExtra("login", "loginonline");
                                                i.putExtra("emailid", username);
                                                i.putExtra("password", pass);
                                                savePreferences("loadonce", "false");

                                                startActivity(i);
                                                finish();

                                            } else {
                                                Log.e("Online", "Online");
                                                // Before going online with an existing local
                                                // account, deletedata clears it, because SignupAPI
                                                // writes a new account's preferences on success.
                                                if (isOnline()) {
                                                    if (delpredata == true) {
                                                        deletedata();
                                                    }
                                                    SignupAPI(username, pass);
                                                } else {
                                                    Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        } else {
                                            Log.e("Online", "Online");
                                            if (isOnline()) {
                                                if (delpredata == true) {
                                                    deletedata();
                                                }
                                                SignupAPI(username, pass);
                                            } else {
                                                Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else {
                                        user.setError("invalid email-id!");
                                    }
                                }
                            }
                        }
                    }
                    if (linearvisible == false) {
                        linearlog.setVisibility(View.VISIBLE);
                        linearvisible = true;
                    }
                }
            });
            // Switching to another account is offered only behind a confirmation dialog; the
            // positive button starts LoginAnother and the negative one simply closes the dialog.
            otherlog.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogInterface.OnClickListener dialog = new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface d, int which) {
                            if (which == Dialog.BUTTON_POSITIVE) {
                                Intent login = new Intent(getApplicationContext(), LoginAnother.class);
                                startActivity(login);
                            }
                        }
                    };

                    // show it
                    AlertDialog alertDialog = new AlertDialog.Builder(
                            context).setMessage("Sync First , Before login another account ")
                            .setPositiveButton("Continue", dialog)
                            .setNegativeButton("Cancel", dialog)
                            .show();
                }
            });

            //Facebook Login

            loginFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {


                @Override
                public void onSuccess(final LoginResult loginResult) {
                    // The Graph request asks for id, name, email and gender but only email is
                    // read. A profile that returns no email makes getString throw, which shows a
                    // toast and disables the Facebook button for the rest of this screen's life.
                    if (isOnline()) {

                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        Log.v("LoginActivity", response.toString());

                                        try {

                                            email = object.getString("email");

                                            stremail = object.getString("email");

                                            strpassword = (stremail.substring(1, 4)) + "bahaQuote";
                                            // strpassword has just been assigned, so callAsychTask
                                            // does not wait on lock and goes straight on to
                                            // deletedata, when delpredata is set, and SocialLogin.
                                            if (stremail != "") {
                                                try {
                                                    callAsychTask();
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                Toast.makeText(SignupNew.this, "We Can't find Your Email-Id", Toast.LENGTH_LONG).show();
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(getApplicationContext(), "Getting Problem, Please do Login or Singup New", Toast.LENGTH_SHORT).show();
                                            loginFacebook.setEnabled(false);
                                        }
                                    }
                                });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,email,gender");
                        request.setParameters(parameters);
                        request.executeAsync();
                    } else if (!isOnline()) {
                        Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException e) {
                    Toast.makeText(getApplicationContext(), "Getting Problem, Please do Login or Singup New", Toast.LENGTH_SHORT).show();
                }


            });


            signup.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent goIntet = new Intent(v.getContext(), SignUp.class);
                    startActivity(goIntet);

                }
            });

            // Login button: after the permission checks, a matching local row logs in offline. A
            // SuperAdmin always enters; other users enter while the stored ExpDate has not passed,
            // otherwise TaskExp asks the server for a fresh date. With rows present but no match,
            // ReTask runs and wipes the old account on success; with an empty table, Task runs.
            button.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                        marshMallowPermission.requestPermissionForExternalStorage();
                    } else {
                        if (!marshMallowPermission.checPermissionReadPhoneState()) {
                            marshMallowPermission.requestREad_Phone_State();
                        } else {
                            Log.e("Button login is clicked", "click.....");
                            username = user.getText().toString().trim();
                            pass = password.getText().toString().trim();
                            if (dbh.checkTable().getCount() != 0) {
                                Cursor cursor = dbh.checkTablefromLogin(username, pass);
                                if (cursor.getCount() != 0) {

                                    store = cursor.getString(cursor.getColumnIndex("StoreID"));
                                    userid = cursor.getString(cursor.getColumnIndex("UserID"));
                                    logintype = cursor.getString(cursor.getColumnIndex("UserType"));
                                    expdate = cursor.getString(cursor.getColumnIndex("ExpDate"));
                                    Log.e("Offline", "Offline");
                                    if (logintype.equals("SuperAdmin")) {
                                        Intent i = new Intent(getBaseContext(), SlidemenuActivity.class);
                                        i.putExtra("firsttime", "abc");
                                        i.putExtra("login", "loginonline");
                                        i.putExtra("emailid", username);
                                        i.putExtra("password", pass);
                                        startActivity(i);

                                        finish();
                                    } else {
                                        // The day difference runs from today's defDate to the
                                        // row's ExpDate; a result of 0 or more lets the user in,
                                        // and a negative one needs the server check below.
                                        long i1 = FormatList.getDateDiff(defDate, expdate, TimeUnit.DAYS);
                                        System.out.println("count :" + i1);
                                        if (i1 >= 0) {
                                            System.out.println("okk");
                                            Intent i = new Intent(getBaseContext(), SlidemenuActivity.class);
                                            i.putExtra("action", "login");
                                            i.putExtra("firsttime", "abc");
                                            i.putExtra("login", "loginonline");
                                            i.putExtra("emailid", username);
                                            i.putExtra("password", pass);
                                            startActivity(i);

                                            finish();
                                        } else {
                                            System.out.println("not okk");
                                            if (isOnline()) {
                                                // store and userid from the matched row become
                                                // TaskExp's params[0] and params[1], in that order.
                                                new SignupNew.TaskExp().execute(store, userid);
                                            } else {
                                                Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                    }

                                } else {
                                    Log.e("Online", "Online");
                                    if (isOnline()) {
                                        // The raw field text is sent here without trimming, while
                                        // username and pass hold the trimmed values that
                                        // onPostExecute later saves and passes on.
                                        new SignupNew.ReTask().execute(user.getText().toString(), password.getText().toString());
                                    } else {
                                        Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                Log.e("Online", "Online");
                                if (isOnline()) {
                                    new SignupNew.Task().execute(user.getText().toString(), password.getText().toString());
                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts sqlite_master entries of type table with the given name, so the result is true only
     * when such a table exists; a null name, a null database or a closed database returns false
     * without querying.
     */
    boolean isTableExists(SQLiteDatabase db, String tableName) {
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});
        if (!cursor.moveToFirst()) {
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }

    /**
     * Both progress dialogs are dismissed on pause so neither stays attached to a window the
     * activity is leaving.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != proDialog) {
            proDialog.dismiss();
        }
        if (mConnectionProgressDialog != null) {
            mConnectionProgressDialog.dismiss();
        }
    }

    /**
     * Logs in online when the local table has rows but none matches the entered pair. params[0] is
     * the user name and params[1] the password; on a 200 reply deletedata clears the previously
     * stored account before the new one's values are saved.
     */
    public class ReTask extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.loggingon);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));

            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String string = params[0];
            String string2 = params[1];
            // The whole reply body is read line by line with a newline appended to each. On any
            // exception the dialog is dismissed and the task cancelled, which makes AsyncTask call
            // onCancelled instead of onPostExecute, and null is returned.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getLogin());
            StringBuilder builder;
            String line = null;
            try {

                List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>(3);
                pairs.add(new BasicNameValuePair("UserName", string));
                pairs.add(new BasicNameValuePair("Password", string2));
                Log.e("pair for login", "login" + string);

                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                HttpEntity entity = response.getEntity();
                BufferedReader r = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                builder = new StringBuilder();
                while ((line = r.readLine()) != null) {
                    builder.append(line + "\n");
                }
                r.close();
                line = builder.toString();
                System.out.println("do in background" + line);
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
            return line;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String rslt) {

            JSONObject jObj;
            Log.e("rslt is", "Result" + rslt);
            try {
                // The reply must be a JSON object with a success string; only "200" counts, and
                // the first element of its Table array supplies every field. Any missing key
                // throws JSONException, and the catch only dismisses the dialog.
                jObj = new JSONObject(rslt);
                String success = jObj.getString("success");
                System.out.println(rslt);
                if (success.equals("200")) {
                    deletedata();
                    JSONArray jArr = jObj.getJSONArray("Table");
                    JSONObject json = jArr.getJSONObject(0);
                    store = json.getString("StoreID");
                    userid = json.getString("UserID");
                    useremail = json.getString("EmailID");
                    usernameOne = json.getString("UserName");
                    currency = json.getString("Symbol");
                    taxname = json.getString("TaxName");
                    tax = json.getString("Tax");
                    logintype = json.getString("UserTypeName");
                    String exdate = json.getString("ExpDate");
                    String usercode = json.getString("UserCode");
                    String planName = json.getString("PlanName");
                    String symbol = json.getString("Symbol");
                    // storedName keeps the whole raw reply, and the pass saved under both pass and
                    // password is the value typed into the form rather than anything from the
                    // server.
                    savePreferences("currency", symbol);
                    savePreferences("storedName", rslt);
                    savePreferences("usercode", usercode);
                    savePreferences("logintype", logintype);
                    savePreferences("expdate", exdate);
                    savePreferences("storeid", store);
                    savePreferences("userid", userid);
                    savePreferences("user", useremail);
                    savePreferences("pass", pass);
                    savePreferences("username", usernameOne);
                    savePreferences("useremail", useremail);
                    savePreferences("password", pass);
                    savePreferences("company", usernameOne);
                    // GotoPaid mapping: a PlanName of "BASIC" is stored as "BASIC", while "FREE",
                    // any other plan name, null or a failure in this block all store "GotoPaid".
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
                    savePreferences("format", getResources().getString(R.string.format));
                    savePreferences("firsttime", 1);
                    // A SuperAdmin enters regardless of ExpDate; other users enter only when
                    // getDateDiff from defDate to the reply's ExpDate is 0 or more, else the
                    // activate-account toast appears. In both entry cases MyApp gets store and
                    // userid, and getFCm still runs after finish(), which only schedules the
                    // activity's end.
                    if (logintype.equals("SuperAdmin")) {
                        Intent i = new Intent(getBaseContext(), SlidemenuActivity.class);
                        i.putExtra("action", "login");
                        i.putExtra("firsttime", "firsttime");
                        i.putExtra("login", "loginonline");
                        i.putExtra("logintype", logintype);
                        Log.e("useid is going here", "UserId" + userid);
                        i.putExtra("emailid", username);
                        i.putExtra("password", pass);
                        MyApp app = MyApp.getInstance();
                        app.setStoreid(store);
                        app.setUserid(userid);
                        startActivity(i);
                        finish();
                        getFCm(store, userid);
                    } else {
                        long i = FormatList.getDateDiff(defDate, exdate, TimeUnit.DAYS);
                        System.out.println("count :" + i);
                        if (i >= 0) {
                            Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
                            intent.putExtra("firsttime", "firsttime");
                            intent.putExtra("login", "loginonline");
                            intent.putExtra("logintype", logintype);
                            Log.e("useid is going here", "UserId" + userid);
                            intent.putExtra("emailid", username);
                            intent.putExtra("password", pass);
                            MyApp app = MyApp.getInstance();
                            app.setStoreid(store);
                            app.setUserid(userid);
                            startActivity(intent);
                            finish();
                            getFCm(store, userid);
                        } else {
                            proDialog.dismiss();
                            Toast.makeText(getApplicationContext(), R.string.activateaccount, Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {

                    proDialog.dismiss();

                    System.out.println("no");

                    Toast.makeText(getApplicationContext(), R.string.correct, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                proDialog.dismiss();
            }

        }
    }

    /**
     * Sends the same login request as ReTask but is used when the local user table is empty, so
     * nothing is deleted before the reply's values are saved. The SuperAdmin test is written the
     * other way round from ReTask yet leads to the same three outcomes.
     */
    public class Task extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.loggingon);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));

            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            String string = params[0];
            String string2 = params[1];
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getLogin());
            StringBuilder builder;
            String line = null;
            try {

                List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>(3);
                pairs.add(new BasicNameValuePair("UserName", string));
                pairs.add(new BasicNameValuePair("Password", string2));
                Log.e("pair for login", "login" + string);

                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                HttpEntity entity = response.getEntity();
                BufferedReader r = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                builder = new StringBuilder();
                while ((line = r.readLine()) != null) {
                    builder.append(line + "\n");
                }
                r.close();
                line = builder.toString();
                System.out.println("do in background" + line);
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
            return line;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String rslt) {

            JSONObject jObj;
            Log.e("rslt is", "Result" + rslt);
            try {
                jObj = new JSONObject(rslt);
                String success = jObj.getString("success");
                System.out.println(rslt);
                if (success.equals("200")) {
                    JSONArray jArr = jObj.getJSONArray("Table");
                    JSONObject json = jArr.getJSONObject(0);
                    store = json.getString("StoreID");
                    userid = json.getString("UserID");
                    useremail = json.getString("EmailID");
                    usernameOne = json.getString("UserName");
                    currency = json.getString("Symbol");
                    taxname = json.getString("TaxName");
                    tax = json.getString("Tax");
                    logintype = json.getString("UserTypeName");
                    String exdate = json.getString("ExpDate");
                    String usercode = json.getString("UserCode");
                    String planName = json.getString("PlanName");
                    String symbol = json.getString("Symbol");
                    savePreferences("currency", symbol);
                    savePreferences("storedName", rslt);
                    savePreferences("usercode", usercode);
                    savePreferences("logintype", logintype);
                    savePreferences("expdate", exdate);
                    savePreferences("storeid", store);
                    savePreferences("userid", userid);
                    savePreferences("user", useremail);
                    savePreferences("pass", pass);
                    savePreferences("username", usernameOne);
                    savePreferences("useremail", useremail);
                    savePreferences("password", pass);
                    savePreferences("company", usernameOne);
                    // Same GotoPaid mapping as in ReTask: only "BASIC" is kept, every other case
                    // stores "GotoPaid".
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
                    savePreferences("format", getResources().getString(R.string.format));
                    savePreferences("firsttime", 1);
                    if (!logintype.equals("SuperAdmin")) {
                        long i = FormatList.getDateDiff(defDate, exdate, TimeUnit.DAYS);
                        System.out.println("count :" + i);
                        if (i >= 0) {
                            Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
                            intent.putExtra("firsttime", "firsttime");
                            intent.putExtra("login", "loginonline");
                            intent.putExtra("logintype", logintype);
                            Log.e("useid is going here", "UserId" + userid);
                            intent.putExtra("emailid", username);
                            intent.putExtra("password", pass);
                            MyApp app = MyApp.getInstance();
                            app.setStoreid(store);
                            app.setUserid(userid);
                            startActivity(intent);
                            finish();
                            getFCm(store, userid);
                        } else {
                            proDialog.dismiss();
                            Toast.makeText(getApplicationContext(), R.string.activateaccount, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
                        intent.putExtra("action", "login");
                        intent.putExtra("firsttime", "firsttime");
                        intent.putExtra("login", "loginonline");
                        // The SuperAdmin branch passes the literal "SuperAdmin" as logintype and
                        // adds an action of "login", which the other branch does not send.
                        intent.putExtra("logintype", "SuperAdmin");
                        Log.e("useid is going here", "UserId" + userid);
                        intent.putExtra("emailid", username);
                        intent.putExtra("password", pass);
                        MyApp app = MyApp.getInstance();
                        app.setStoreid(store);
                        app.setUserid(userid);
                        startActivity(intent);
                        finish();
                        getFCm(store, userid);
                    }

                } else {

                    proDialog.dismiss();

                    System.out.println("no");

                    Toast.makeText(getApplicationContext(), R.string.correct, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                proDialog.dismiss();

            }

        }
    }

    /**
     * The "YourName" default marks a key that was never written: onCreate compares pass against it
     * to tell stored credentials from none. dboveride ends up "false" when it is missing or empty
     * and otherwise keeps its stored text.
     */
    private void loadSavedPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        result = sp.getString("storedName", "YourName");
        username = sp.getString("user", "YourName");
        pass = sp.getString("pass", "YourName");


        dboveride = sp.getString("dboveride", null);
        if (dboveride == null) {
            dboveride = "false";
        }
        if (dboveride.isEmpty()) {
            dboveride = "false";
        }
    }

    /**
     * super.onBackPressed finishes the activity by default; the Google connection dialog is
     * dismissed as well so it does not remain open.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mConnectionProgressDialog != null) {
            mConnectionProgressDialog.dismiss();
        }
    }

    /**
     * Writes to the default shared preferences with commit, which writes synchronously; each call
     * opens its own editor, so the long runs of calls in this class perform one write per key.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        Editor e = sp.edit();
        e.putString(key, value);
        e.commit();
    }

    /**
     * Integer variant, used in this class only for the firsttime flag, which is always written as
     * 1.
     */
    private void savePreferences(String key, int value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        Editor e = sp.edit();
        e.putInt(key, value);
        e.commit();
    }

    /**
     * Needs an active network that reports both available and connected; when there is no active
     * network getActiveNetworkInfo returns null and the method returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Uses the legacy Facebook object: a token and expiry saved in this activity's private
     * preferences are restored first, and the authorize dialog appears only if the session is
     * still not valid. On completion the new token and expiry are saved, the profile request is
     * started and callAsychTask waits for strpassword.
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

        if (expires != 0) {
            facebook.setAccessExpires(expires);
        }

        if (!facebook.isSessionValid()) {
            facebook.authorize(this,
                    new String[]{"email", "publish_stream"},
                    new Facebook.DialogListener() {
                        @Override
                        public void onCancel() {
                            // Function to handle cancel event
                        }

                        @Override
                        public void onComplete(Bundle values) {
                            // Function to handle complete event
                            // Edit Preferences and update facebook acess_token
                            SharedPreferences.Editor editor = mPrefs.edit();
                            editor.putString("access_token",
                                    facebook.getAccessToken());
                            editor.putLong("access_expires",
                                    facebook.getAccessExpires());
                            editor.commit();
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
     * Posts stremail and strpassword with Action LOGINBYFACEBOOK to the signup URL, leaving
     * UserName and StoreName blank. A Table of two rows is saved as a SuperAdmin account with
     * empty expdate and company; a single row as an existing account with its own fields and
     * password. A success other than "200" shows the email-exists toast.
     */
    public class FacebookLogin extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.loginbar);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.Signup);
            StringBuilder builder;
            String line;
            String output = null;
            Log.e("password is: ", "userName is: " + stremail);

            try {
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                pairs.add(new BasicNameValuePair("UserName", ""));
                pairs.add(new BasicNameValuePair("Password", strpassword));
                pairs.add(new BasicNameValuePair("StoreName", ""));
                pairs.add(new BasicNameValuePair("Email", stremail));
                pairs.add(new BasicNameValuePair("Action", "LOGINBYFACEBOOK"));
                pairs.add(new BasicNameValuePair("Offline", "OfflinePRO"));
                pairs.add(new BasicNameValuePair("Code", "IPAD"));
                pairs.add(new BasicNameValuePair("Mode", "ANDROID"));

                Log.e("pairs are", "pairs" + stremail);
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                HttpEntity entity = response.getEntity();
                BufferedReader r = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                builder = new StringBuilder();
                while ((line = r.readLine()) != null) {
                    builder.append(line + "\n");
                }
                r.close();
                output = builder.toString();
                System.out.println("do in background" + output);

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
            return output;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String rslt) {

            try {
                JSONObject jObj = new JSONObject(rslt);
                String success = jObj.getString("success");
                Log.e("Result is", "Result is" + rslt);
                if (success.equals("200")) {
                    if (delpredata == true) {
                        deletedata();
                    }
                    System.out.println("yes");
                    JSONArray jArr = jObj.getJSONArray("Table");
                    Log.e("array Length", "" + jArr.length());
                    // Only the first row is read in the two-row case; the server's Password
                    // replaces strpassword and is what gets saved and passed on in the intent.
                    if (jArr.length() == 2) {
                        JSONObject json = jArr.getJSONObject(0);
                        String store = json.getString("StoreID");
                        System.out.println(store);
                        String userid = json.getString("UserID");

                        String emailid = json.getString("EmailID");
                        strpassword = json.getString("Password");
                        String planName = json.getString("PlanName");
                        String symbol = json.getString("Symbol");
                        savePreferences("currency", symbol);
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
                        savePreferences("expdate", "");
                        savePreferences("logintype", "SuperAdmin");
                        savePreferences("storedName", rslt);
                        savePreferences("storeid", store);
                        savePreferences("userid", userid);
                        savePreferences("user", stremail);
                        savePreferences("pass", strpassword);
                        savePreferences("username", "");
                        savePreferences("useremail", stremail);
                        savePreferences("password", strpassword);
                        savePreferences("company", "");
                        savePreferences("format", getResources().getString(R.string.format));
                        Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);

                        intent.putExtra("login", "abc");
                        intent.putExtra("emailid", emailid);
                        intent.putExtra("password", strpassword);
                        intent.putExtra("logintype", "SuperAdmin");
                        startActivity(intent);
                        finish();
                        getFCm(store, userid);

                    } else if (jArr.length() == 1) {
                        Log.e("login code already existss...", "");
                        JSONObject json = jArr.getJSONObject(0);
                        store = json.getString("StoreID");
                        userid = json.getString("UserID");
                        useremail = json.getString("EmailID");
                        usernameOne = json.getString("UserName");
                        currency = json.getString("Symbol");
                        taxname = json.getString("TaxName");
                        tax = json.getString("Tax");
                        logintype = json.getString("UserTypeName");
                        String exdate = json.getString("ExpDate");
                        String usercode = json.getString("UserCode");
                        pass = json.getString("Password");
                        String planName = json.getString("PlanName");
                        String symbol = json.getString("Symbol");
                        savePreferences("currency", symbol);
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
                        savePreferences("storedName", rslt);
                        savePreferences("usercode", usercode);
                        savePreferences("logintype", logintype);
                        savePreferences("expdate", exdate);
                        savePreferences("storeid", store);
                        savePreferences("userid", userid);
                        savePreferences("user", useremail);
                        savePreferences("pass", pass);
                        savePreferences("username", usernameOne);
                        savePreferences("useremail", useremail);
                        savePreferences("password", pass);
                        savePreferences("company", usernameOne);
                        savePreferences("format", getResources().getString(R.string.format));
                        savePreferences("firsttime", 1);
                        // An existing account is admitted only if it is a SuperAdmin. For any
                        // other type, this activity's private preferences holding the legacy
                        // Facebook token are cleared, the Facebook button is hidden and a toast
                        // explains that only the super admin may log in this way.
                        if (logintype.equals("SuperAdmin")) {
                            Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
                            intent.putExtra("firsttime", "firsttime");
                            intent.putExtra("login", "loginonline");
                            intent.putExtra("logintype", logintype);
                            Log.e("useid is going here", "UserId" + userid);
                            intent.putExtra("emailid", username);
                            intent.putExtra("password", pass);
                            MyApp app = MyApp.getInstance();
                            app.setStoreid(store);
                            app.setUserid(userid);
                            startActivity(intent);
                            finish();
                            getFCm(store, userid);
                        } else {
                            mPrefs = getPreferences(MODE_PRIVATE);
                            SharedPreferences.Editor editor = mPrefs.edit();
                            editor.clear();
                            editor.commit();
                            loginFacebook.setVisibility(View.GONE);
                            long i = FormatList.getDateDiff(defDate, exdate, TimeUnit.DAYS);
                            System.out.println("count :" + i);
                            proDialog.dismiss();
                            Toast.makeText(getApplicationContext(), R.string.loginaccountonlyforsuberadmin, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    proDialog.dismiss();
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), R.string.emailexistmsj, Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                proDialog.dismiss();
                SendMail.showErrorLogCat(e);

            }


        }
    }

    public void getProfileInformation() {
        Log.e("getProfileInformation is called", "");
        mAsyncRunner.request("me", new AsyncFacebookRunner.RequestListener() {
            @Override
            public void onComplete(String response, Object state) {
                Log.e("Profile", response);
                String json = response;
                try {
                    JSONObject profile = new JSONObject(json);

                    strpassword = profile.getString("id");
                    Log.e("Strpassword is", "!!!!!!!" + strpassword);
                    stremail = profile.getString("email");
                    strpassword = stremail.substring(0, 2) + strpassword.substring(0, 4);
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
            public void onIOException(IOException error, Object object) {

            }

            @Override
            public void onFileNotFoundException(FileNotFoundException error, Object
                    object) {
            }

            @Override
            public void onMalformedURLException(MalformedURLException error, Object object) {
            }

            @Override
            public void onFacebookError(FacebookError error, Object state) {
            }
        });
    }


    /**
     * Blocks the calling thread on lock while strpassword is null, then wipes the old account when
     * delpredata is set and runs SocialLogin. When strpassword is already set, as on the Graph
     * callback path, there is no wait at all. An InterruptedException from wait is passed on to
     * the caller.
     */
    public void callAsychTask() throws InterruptedException {
        Log.e("synchronized method call()", "fgh");
        synchronized (lock) {
            while (strpassword == null) {
                Log.e("wait  all ", "null now" + strpassword);
                lock.wait();
            }
        }
        if (delpredata == true) {
            deletedata();
        }

        SocialLogin();
    }

    /**
     * Connects the Google client on every start; while mSignInClicked is false a failed connection
     * stays silent, so the sign-in UI appears only after the button was pressed. Any exception
     * here is swallowed.
     */
    @Override
    protected void onStart() {
        try {
            super.onStart();
            Profile profile = Profile.getCurrentProfile();
            displayMessage(profile);
            mGoogleApiClient.connect();
        } catch (Exception ex) {
        }

    }

    /**
     * Trackers started in onCreate stop here; the Google client is disconnected only when
     * connected, and onStart connects it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Failures arriving while a resolution is already on screen, before the button was
        // pressed, or without any resolution are all ignored.
        if (!mIntentInProgress) {
            if (mSignInClicked && result.hasResolution()) {
                // The user clicked the sign-in button already. Start to resolve
                // connection errors. Wait until onConnected() to dismiss the
                // connection dialog.
                mConnectionProgressDialog.show();
                try {
                    result.startResolutionForResult(this, RC_SIGN_IN);
                    mIntentInProgress = true;
                } catch (IntentSender.SendIntentException e) {
                    // The intent was canceled before it was sent.  Return to the default
                    // state and attempt to connect to get an updated ConnectionResult.
                    mIntentInProgress = false;
                    mGoogleApiClient.connect();
                }
            }
        }
    }


    /**
     * Clears the default Google account, then disconnects and reconnects so the next connection
     * has to choose an account again; nothing happens when the client is not connected.
     */
    public void logOut() {
        if (mGoogleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();

        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    /**
     * Reads the signed-in Google person: characters 1 to 3 of the display name plus "bahaQuote"
     * become strpassword, e.g. "Sample Name" gives "amp" + "bahaQuote", and the account name
     * becomes stremail. After an optional deletedata, SocialLogin starts and the default account
     * is cleared and the client disconnected, so a later sign-in asks again. A name under four
     * characters makes substring throw, which is caught and printed.
     */
    private void getProfileInformationOne() {
        try {
            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                Person person = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
                String personName = person.getDisplayName();
                String mobile = personName.substring(1, 4);
                strpassword = mobile + "bahaQuote";
                stremail = Plus.AccountApi.getAccountName(mGoogleApiClient);
                if (delpredata == true) {
                    deletedata();
                }
                SocialLogin();
                Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
                mGoogleApiClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Handle the default behavior first to see if it needs to be overridden.
        super.onActivityResult(requestCode, responseCode, intent);
        // Handle aspects of sign-in that depend on the result of the user's interaction
        // with an intent.
        callbackManager.onActivityResult(requestCode, responseCode, intent);
        if (requestCode == RC_SIGN_IN) {
            if (responseCode != RESULT_OK) {
                // If the user did not agree to resolve the error, set the flag to false
                mSignInClicked = false;
            }
            // Reset the progress flag
            mIntentInProgress = false;

            if (!mGoogleApiClient.isConnected()) {
                // Reconnect the client
                mGoogleApiClient.reconnect();
            }
        }

        try {
            // Returning from MainActivity with RESULT_SIGN closes this screen only if the local
            // user table has rows by then; exceptions, such as a missing dbh, are swallowed.
            if (requestCode == RESULT_SIGN && (dbh.checkTable().getCount() != 0)) {
                finish();
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public void onConnected(Bundle bundle) {
        // We've resolved any connection errors.  mGoogleApiClient can be used to
        // access Google APIs on behalf of the user.
        mConnectionProgressDialog.dismiss();
        mSignInClicked = false;
        // The profile is read straight after connecting, which starts SocialLogin and disconnects
        // the client again.
        getProfileInformationOne();
    }

    /**
     * Only the Google sign-in button is handled. A connection already in progress makes the click
     * a no-op, and without the permission checked by checkPermissionForGetAccount only the request
     * is made, so the user must click again once it is granted.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.sign_in_button) {
            if (!mGoogleApiClient.isConnecting()) {
                if (!marshMallowPermission.checkPermissionForGetAccount()) {
                    marshMallowPermission.requestPermissionForGetAccount();
                } else {
                    mSignInClicked = true;
                    mGoogleApiClient.connect();
                }
            }
        }
    }


    /**
     * Logs, for every signature of the package com.teltelin.bahaquotespanish, the Base64 text of
     * its SHA digest under the KeyHash tag. A missing package or digest algorithm is silently
     * ignored.
     */
    public void printHashKey() {
        // Logs the key hash of each app signature
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.teltelin.bahaquotespanish",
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

    private void displayMessage(Profile profile) {

    }


    /**
     * The dialog closes only when the device is online and the field holds a non-empty, valid
     * email; otherwise the field shows an error or a no-internet toast appears and the dialog
     * stays open for another try.
     */
    public void ForgotDialog() {
        try {
            final Dialog dialog = new Dialog(SignupNew.this);
            dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
            dialog.setContentView(R.layout.dialog_forgot);
            setTitle(getResources().getString(R.string.forgetpassword));
            final EditText et_descriptionSubsc = (EditText) dialog.findViewById(R.id.edt_forgot);
            Button save = (Button) dialog.findViewById(R.id.savebtn);
            save.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (isOnline()) {

                        if (et_descriptionSubsc.getText().toString().length() != 0) {
                            if (emailValidator(et_descriptionSubsc.getText().toString())) {
                                dialog.dismiss();
                                new SignupNew.forgotpassword().execute(et_descriptionSubsc.getText().toString());
                            } else {
                                et_descriptionSubsc.setError("invalid email-id!");
                            }
                        } else {
                            et_descriptionSubsc.setError("email-id required!");
                        }

                    } else if (!isOnline()) {
                        Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts the email with Action FORGOTPASSWORD to the signup URL. The success value picks the
     * message: "200" shows the password-sent toast, "-1" the server's msg text, anything else a
     * generic toast. The HTTP client's connection manager is shut down in every branch, including
     * a JSON error.
     */
    public class forgotpassword extends AsyncTask<String, Integer, String> {


        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.sendingmessage);
            proDialog.setMessage(getResources().getString(R.string.mailingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String string = params[0];
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getSignup());
            StringBuilder builder;
            String line = null;
            try {
                List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>(3);
                pairs.add(new BasicNameValuePair("Email", string));
                pairs.add(new BasicNameValuePair("Action", "FORGOTPASSWORD"));
                System.out.println(pairs);
                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                HttpEntity entity = response.getEntity();
                BufferedReader r = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                builder = new StringBuilder();
                while ((line = r.readLine()) != null) {
                    builder.append(line + "\n");
                }
                r.close();
                line = builder.toString();
                System.out.println("do in background" + line);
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
            return line;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String rslt) {
            System.out.println("onpost" + rslt);
            JSONObject jObj;
            System.out.println("main" + rslt);
            proDialog.dismiss();
            try {
                jObj = new JSONObject(rslt);
                String success = jObj.getString("success");
                System.out.println("sucess");
                System.out.println(rslt);
                // Besides the toast, a 200 reply overwrites storedName with this reply and user
                // and pass with the current field values, which the resume check in onCreate reads
                // on the next start.
                if (success.equals("200")) {
                    System.out.println("yes");
                    savePreferences("storedName", rslt);
                    savePreferences("user", username);
                    savePreferences("pass", pass);
                    Toast.makeText(getApplicationContext(), R.string.passwordsend, Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();

                } else if (success.equals("-1")) {
                    String msg = jObj.getString("msg");
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.forgetvalid1, Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }

        }
    }

    public static boolean emailValidator(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();

    }

    /**
     * Stores TelephonyManager's device ID under the MACID key; reading it needs phone-state
     * permission, and any exception, including a missing permission, is swallowed so the key keeps
     * whatever it held before.
     */
    public void savemacaddress() {
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(getApplicationContext().TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            savePreferences("MACID", deviceId);
        } catch (Exception ex) {
        }
    }

    /**
     * Runs only when online: the regId saved in the baha_firebase preferences file, which may be
     * null, and the device ID are sent with the store and user ids through RegisterAPI.insertUser
     * with action SaveDeviceDetails. The success callback reads one line of the reply; failures
     * and any setup exception are ignored.
     */
    public void getFCm(String storeId, String userId) {
        try {
            if (isOnline()) {
                SharedPreferences reg = getApplicationContext().getSharedPreferences("baha_firebase", Context.MODE_PRIVATE);
                String regId = reg.getString("regId", null);
                TelephonyManager tm = (TelephonyManager) getSystemService(getApplicationContext().TELEPHONY_SERVICE);
                String deviceId = tm.getDeviceId();
                RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(appurl.getRetofiturl()).build();
                RegisterAPI user = restAdapter.create(RegisterAPI.class);
                user.insertUser("SaveDeviceDetails", storeId, userId, deviceId, regId, new Callback<Response>() {
                    @Override
                    public void success(Response callback, Response response) {
                        BufferedReader reader = null;
                        String output = "";
                        try {
                            reader = new BufferedReader(new InputStreamReader(callback.getBody().in()));
                            output = reader.readLine();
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

    /**
     * Collects whichever of READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are not yet granted and
     * requests them in one call with REQUEST_ID_MULTIPLE_PERMISSIONS. It returns false when a
     * request was made, and true when both were already granted or an exception occurred; the
     * answer arrives in onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermissions() {
        try {
            int externalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int ReadPhoneState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            List<String> listPermissionsNeeded = new ArrayList<>();

            if (ReadPhoneState != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (externalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                return false;
            }
        } catch (Exception ex) {
        }
        return true;
    }

    /**
     * Both permissions are pre-set to granted, so one absent from this result is not counted as
     * denied; real results then overwrite them. If either is denied and a rationale should be
     * shown, the dialog's OK asks again; otherwise, as after the user chose not to be asked again,
     * only a toast points to settings. An empty grantResults does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
            try {
                Map<String, Integer> perms = new HashMap<>();

                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);

                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }

                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                            showDialogOK("Write Storage and Phone State Services Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case Dialog.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                                case Dialog.BUTTON_NEGATIVE:
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * The same listener serves both buttons and tells them apart by the which argument it
     * receives.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Writes empty strings to the fourteen account keys listed, resets MyApp's logout flag to "0"
     * and empties each listed table through deleteFromAllTables. Keys such as format, firsttime,
     * loadonce, UserType and companyid are left alone. An exception stops the remaining deletions
     * and is swallowed, so later tables keep their rows.
     */
    public void deletedata() {
        try {
            savePreferences("currency", "");
            savePreferences("storedName", "");
            savePreferences("usercode", "");
            savePreferences("logintype", "");
            savePreferences("expdate", "");
            savePreferences("storeid", "");
            savePreferences("userid", "");
            savePreferences("user", "");
            savePreferences("pass", "");
            savePreferences("username", "");
            savePreferences("useremail", "");
            savePreferences("password", "");
            savePreferences("company", "");
            savePreferences("GotoPaid", "");
            app.setLogout("0");
            String tableName = "usermaster";
            dbh.deleteFromAllTables(tableName);
            String tableName1 = "customer";
            dbh.deleteFromAllTables(tableName1);
            String tableName2 = "product";
            dbh.deleteFromAllTables(tableName2);
            String tableName3 = "productimg";
            dbh.deleteFromAllTables(tableName3);
            String tableName4 = "service";
            dbh.deleteFromAllTables(tableName4);
            String tableName5 = "expensemaster";
            dbh.deleteFromAllTables(tableName5);
            String tableName6 = "quoteproducts";
            dbh.deleteFromAllTables(tableName6);
            String tableName7 = "salesquotes";
            dbh.deleteFromAllTables(tableName7);
            String tableName8 = "salesquotesimg";
            dbh.deleteFromAllTables(tableName8);
            String tableName9 = "salesorderpayments";
            dbh.deleteFromAllTables(tableName9);
            String tableName10 = "vendor";
            dbh.deleteFromAllTables(tableName10);
            String tableName11 = "PurchaseOrder";
            dbh.deleteFromAllTables(tableName11);
            String tableName12 = "PurchaseOrderItem";
            dbh.deleteFromAllTables(tableName12);
            String tableName13 = "ProductInventory";
            dbh.deleteFromAllTables(tableName13);
            String tableName16 = "CreditDebit";
            dbh.deleteFromAllTables(tableName16);
            String tableName17 = "customersignature";
            dbh.deleteFromAllTables(tableName17);
            String tableName18 = "UserCommission";
            dbh.deleteFromAllTables(tableName18);
            String tableName19 = "Mailoutbox";
            dbh.deleteFromAllTables(tableName19);
            String tableName20 = "customfields";
            dbh.deleteFromAllTables(tableName20);
            String tableName21 = "settings";
            dbh.deleteFromAllTables(tableName21);
            String tableName22 = "InvoiceLocation";
            dbh.deleteFromAllTables(tableName22);
            String tableName23 = "SalesTerritory";
            dbh.deleteFromAllTables(tableName23);
            String tableName24 = "TerritoryCustomerMapping";
            dbh.deleteFromAllTables(tableName24);
            String tableName25 = "terms";
            dbh.deleteFromAllTables(tableName25);
            String tableName26 = "stage";
            dbh.deleteFromAllTables(tableName26);
            String tableName27 = "currency";
            dbh.deleteFromAllTables(tableName27);
            String tableName28 = "GstTaxMaster";
            dbh.deleteFromAllTables(tableName28);
            String tableName29 = "InvoiceCustomFields";
            dbh.deleteFromAllTables(tableName29);
            String tableName30 = "ProductTaxMapping";
            dbh.deleteFromAllTables(tableName30);
            String tableName31 = "TaxRates";
            dbh.deleteFromAllTables(tableName31);
            String tableName32 = "TaxMaster";
            dbh.deleteFromAllTables(tableName32);
            String tableName33 = "QuoteProductsTax";
            dbh.deleteFromAllTables(tableName33);

        } catch (Exception ex) {
        }
    }

    /**
     * Asks the user-list URL for a fresh ExpDate with Action ExpDate and the store and user ids
     * from params[0] and params[1]; it is started after an offline match whose stored date has
     * already passed.
     */
    public class TaskExp extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.loggingon);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));

            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String store = params[0];
            String userid = params[1];
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getUserlist());
            StringBuilder builder;
            String line = null;
            try {

                List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>(3);
                pairs.add(new BasicNameValuePair("Action", "ExpDate"));
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("UserID", userid));
                Log.e("pair for login", "login" + pairs);

                httpPost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                HttpEntity entity = response.getEntity();
                BufferedReader r = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                builder = new StringBuilder();
                while ((line = r.readLine()) != null) {
                    builder.append(line + "\n");
                }
                r.close();
                line = builder.toString();
                System.out.println("do in background" + line);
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
            return line;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String rslt) {

            JSONObject jObj;
            Log.e("rslt is", "Result" + rslt);
            try {
                jObj = new JSONObject(rslt);
                String success = jObj.getString("success");

                System.out.println(rslt);
                if (success.equals("200")) {
                    JSONArray jArr = jObj.getJSONArray("Table");
                    JSONObject json = jArr.getJSONObject(0);
                    String exdate = json.getString("ExpDate");
                    // logintype here is the value taken from the matched local row. For other
                    // users, a renewed date that has not passed is written into local settings
                    // with UpdateSettExpDate before entering, so the next offline check sees it; a
                    // still-passed date shows the activate-account toast.
                    if (logintype.equals("SuperAdmin")) {

                    } else {
                        long i1 = FormatList.getDateDiff(defDate, exdate, TimeUnit.DAYS);
                        System.out.println("count :" + i1);
                        if (i1 >= 0) {
                            System.out.println("okk");
                            Boolean updateExpdate = dbh.UpdateSettExpDate(store, exdate);
                            System.out.println("updateExpdate :" + updateExpdate);
                            Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
                            intent.putExtra("firsttime", "abc");
                            intent.putExtra("login", "loginonline");
                            intent.putExtra("emailid", username);
                            intent.putExtra("password", pass);
                            startActivity(intent);
                            finish();
                        } else {
                            proDialog.dismiss();
                            Toast.makeText(getApplicationContext(), R.string.activateaccount, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {

                    proDialog.dismiss();

                    System.out.println("no");

                    Toast.makeText(getApplicationContext(), R.string.correct, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                proDialog.dismiss();

            }

        }
    }

    /**
     * Creates an account through ApiRequest.signupnew with the email, password, local IP and a
     * fixed api key string. The reply is parsed on the UI thread: Status "200" must carry
     * storeDetailsEntity with every key read below, otherwise the JSONException lands in the
     * catch, which only dismisses the dialog.
     */
    private void SignupAPI(String username, String pass) {
        try {
            String ip = getLocalIpAddress();

            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.loginbar);
            proDialog.setMessage(getResources().getString(R.string.creatingaccount));

            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
            String apikey = "en-IPAD OfflinePRO";
            ApiFactory.createService(SignupNew.this.getApplicationContext(), ApiRequest.class).signupnew(username, pass, ip, apikey).enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
                @Override
                public void success(final retrofit2.Response<ResponseBody> response) {

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                String res = response.body().string();
                                JSONObject jObj = new JSONObject(res);
                                String success = jObj.getString("Status");

                                if (success.equals("200")) {

                                    JSONObject storeDetailsEntity = jObj.getJSONObject("storeDetailsEntity");
                                    String StoreName = storeDetailsEntity.getString("StoreName");
                                    String UserEmail = storeDetailsEntity.getString("Email");
                                    String Phone = storeDetailsEntity.getString("Phone");
                                    String weburl = storeDetailsEntity.getString("WebURL");
                                    String storelogo = storeDetailsEntity.getString("StoreLogo");
                                    String invoicetemplate = storeDetailsEntity.getString("InvoiceTemplate");
                                    String dateformat = storeDetailsEntity.getString("DateFormat");
                                    String decimaltoken = storeDetailsEntity.getString("DecimalToken");
                                    String thousandtoken = storeDetailsEntity.getString("ThousandToken");
                                    String placeToken = storeDetailsEntity.getString("PlaceToken");
                                    String customersignature = storeDetailsEntity.getString("CustomerSignature");

                                    String Address = storeDetailsEntity.getString("Address");
                                    String State = storeDetailsEntity.getString("State");
                                    String City = storeDetailsEntity.getString("City");
                                    String Country = storeDetailsEntity.getString("Country");
                                    String ZipCode = storeDetailsEntity.getString("ZipCode");
                                    String LogoPath = storeDetailsEntity.getString("LogoPath");

                                    String storeID = storeDetailsEntity.getString("StoreID");
                                    String UserID = storeDetailsEntity.getString("UserID");
                                    String PlanName = storeDetailsEntity.getString("PlanName");
                                    String Currency = storeDetailsEntity.getString("Currency");
                                    String userType = storeDetailsEntity.getString("UserType");
                                    String companyId = storeDetailsEntity.getString("CompanyID");

                                    // A new account is always saved as SuperAdmin with an empty
                                    // expdate, the store name in both storedName and username, and
                                    // loadonce set to "true".
                                    savePreferences("expdate", "");
                                    savePreferences("logintype", "SuperAdmin");
                                    savePreferences("storedName", StoreName);
                                    savePreferences("storeid", storeID);
                                    savePreferences("userid", UserID);
                                    savePreferences("user", username);
                                    savePreferences("pass", pass);
                                    savePreferences("username", StoreName);
                                    savePreferences("useremail", username);
                                    savePreferences("password", pass);
                                    savePreferences("company", "");
                                    savePreferences("format", getResources().getString(R.string.format));
                                    savePreferences("currency", Currency);
                                    savePreferences("UserType", userType);
                                    savePreferences("companyid", companyId);

                                    savePreferences("loadonce", "true");
                                    // Unlike ReTask and Task, GotoPaid here stores the PlanName
                                    // itself and falls back to "FREE" when it is empty, null or
                                    // unreadable.
                                    try {
                                        if (PlanName != null) {
                                            if (!PlanName.isEmpty()) {
                                                savePreferences("GotoPaid", PlanName);
                                            } else {
                                                savePreferences("GotoPaid", "FREE");
                                            }
                                        } else {
                                            savePreferences("GotoPaid", "FREE");
                                        }
                                    } catch (Exception e) {
                                        savePreferences("GotoPaid", "FREE");
                                    }
                                    // The device is registered before SlidemenuActivity starts;
                                    // the action "signup" and login "abc" extras tell that screen
                                    // this was a sign-up rather than a login.
                                    getFCm(storeID, UserID);
                                    Intent intent = new Intent(getApplicationContext(), SlidemenuActivity.class);
                                    intent.putExtra("action", "signup");
                                    intent.putExtra("login", "abc");
                                    intent.putExtra("emailid", username);
                                    intent.putExtra("password", pass);
                                    intent.putExtra("logintype", "SuperAdmin");
                                    startActivity(intent);
                                    finish();
                                    proDialog.dismiss();
                                } else if (success.equals("-1")) {
                                    proDialog.dismiss();
                                    String msg = jObj.getString("Message");
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

                                } else {
                                    proDialog.dismiss();
                                    String msg = jObj.getString("Message");
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                proDialog.dismiss();
                            }
                        }
                    });
                }

                @Override
                public void error(String errorMessage) {
                    proDialog.dismiss();
                }


            });
        } catch (Exception ex) {
        }
    }

    /**
     * Walks every network interface and returns the first non-loopback address it meets, formatted
     * by passing that address's hashCode to Formatter.formatIpAddress; null is returned when no
     * such address exists or the interfaces cannot be listed.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return Formatter.formatIpAddress(inetAddress.hashCode());
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Sends stremail and strpassword through ApiRequest.loginbysocial with the local IP and the
     * same api key as SignupAPI; on a 200 reply it saves a SuperAdmin-style account much as
     * SignupAPI does.
     */
    private void SocialLogin() {
        try {

            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.loginbar);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));

            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
            String ip = getLocalIpAddress();

            String apikey = "en-IPAD OfflinePRO";
            ApiFactory.createService(SignupNew.this.getApplicationContext(), ApiRequest.class).loginbysocial(stremail, strpassword, ip, apikey).enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
                @Override
                public void success(final retrofit2.Response<ResponseBody> response) {

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                String res = response.body().string();
                                JSONObject jObj = new JSONObject(res);
                                String success = jObj.getString("Status");
                                // LoginType is read before Status is tested, so a reply without it
                                // fails even when the status is an error, and the catch only
                                // closes the dialog.
                                String baactag = jObj.getString("LoginType");
                                if (success.equals("200")) {

                                    JSONObject storeDetailsEntity = jObj.getJSONObject("storeDetailsEntity");
                                    String StoreName = storeDetailsEntity.getString("StoreName");
                                    String UserEmail = storeDetailsEntity.getString("Email");
                                    String Phone = storeDetailsEntity.getString("Phone");
                                    String weburl = storeDetailsEntity.getString("WebURL");
                                    String storelogo = storeDetailsEntity.getString("StoreLogo");
                                    String invoicetemplate = storeDetailsEntity.getString("InvoiceTemplate");
                                    String dateformat = storeDetailsEntity.getString("DateFormat");
                                    String decimaltoken = storeDetailsEntity.getString("DecimalToken");
                                    String thousandtoken = storeDetailsEntity.getString("ThousandToken");
                                    String placeToken = storeDetailsEntity.getString("PlaceToken");
                                    String customersignature = storeDetailsEntity.getString("CustomerSignature");

                                    String Address = storeDetailsEntity.getString("Address");
                                    String State = storeDetailsEntity.getString("State");
                                    String City = storeDetailsEntity.getString("City");
                                    String Country = storeDetailsEntity.getString("Country");
                                    String ZipCode = storeDetailsEntity.getString("ZipCode");
                                    String LogoPath = storeDetailsEntity.getString("LogoPath");

                                    String storeID = storeDetailsEntity.getString("StoreID");
                                    String UserID = storeDetailsEntity.getString("UserID");
                                    String PlanName = storeDetailsEntity.getString("PlanName");
                                    String Currency = storeDetailsEntity.getString("Currency");
                                    String userType = storeDetailsEntity.getString("UserType");
                                    String companyId = storeDetailsEntity.getString("CompanyID");

                                    savePreferences("expdate", "");
                                    savePreferences("logintype", "SuperAdmin");
                                    savePreferences("storedName", StoreName);
                                    savePreferences("storeid", storeID);
                                    savePreferences("userid", UserID);
                                    savePreferences("user", stremail);
                                    savePreferences("pass", strpassword);
                                    savePreferences("username", StoreName);
                                    savePreferences("useremail", stremail);
                                    savePreferences("password", strpassword);
                                    savePreferences("company", "");
                                    savePreferences("format", getResources().getString(R.string.format));
                                    savePreferences("currency", Currency);
                                    savePreferences("UserType", userType);
                                    savePreferences("companyid", companyId);
                                    try {
                                        if (PlanName != null) {
                                            if (!PlanName.isEmpty()) {
                                                savePreferences("GotoPaid", PlanName);
                                            } else {
                                                savePreferences("GotoPaid", "FREE");
                                            }
                                        } else {
                                            savePreferences("GotoPaid", "FREE");
                                        }
                                    } catch (Exception e) {
                                        savePreferences("GotoPaid", "FREE");
                                    }

                                    Intent intent = new Intent(getApplicationContext(), SlidemenuActivity.class);
                                    // A LoginType of "SIGNUP" opens SlidemenuActivity as a fresh
                                    // sign-up; any other value is treated as a login that sets
                                    // firsttime to 1, passes the server's UserType and fills MyApp
                                    // with the store and user ids.
                                    if (baactag.equals("SIGNUP")) {
                                        intent.putExtra("action", "signup");
                                        intent.putExtra("login", "abc");
                                        intent.putExtra("emailid", stremail);
                                        intent.putExtra("password", strpassword);
                                        intent.putExtra("logintype", "SuperAdmin");
                                        savePreferences("loadonce", "true");
                                        startActivity(intent);
                                    } else {
                                        savePreferences("firsttime", 1);
                                        intent.putExtra("action", "login");
                                        intent.putExtra("firsttime", "firsttime");
                                        intent.putExtra("login", "loginonline");
                                        intent.putExtra("logintype", userType);
                                        Log.e("useid is going here", "UserId" + UserID);
                                        intent.putExtra("emailid", stremail);
                                        savePreferences("loadonce", "true");
                                        intent.putExtra("password", strpassword);
                                        MyApp app = MyApp.getInstance();
                                        app.setStoreid(storeID);
                                        app.setUserid(UserID);
                                        startActivity(intent);
                                    }

                                    // finish and getFCm run for both branches, only after the
                                    // intent has been started.
                                    finish();
                                    getFCm(storeID, UserID);
                                    proDialog.dismiss();
                                } else if (success.equals("-1")) {
                                    proDialog.dismiss();
                                    String msg = jObj.getString("Message");
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

                                } else {
                                    proDialog.dismiss();
                                    String msg = jObj.getString("Message");
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                proDialog.dismiss();
                            }
                        }
                    });
                }

                @Override
                public void error(String errorMessage) {
                    proDialog.dismiss();
                }


            });
        } catch (Exception ex) {
            proDialog.dismiss();
        }
    }

    /**
     * Sets and returns oldDB according to whether an "offlinedb.db" file exists in the app's
     * database directory; any exception counts as no file.
     */
    private boolean checkDataBase() {
        try {
            File dbFile = getDatabasePath("offlinedb.db");
            if (dbFile.exists()) {
                oldDB = true;
            } else {
                oldDB = false;
            }
        } catch (Exception e) {
            oldDB = false;
            System.out.print("Data false");
        }
        return oldDB;
    }

    public void OverideDB(){

    }
}
