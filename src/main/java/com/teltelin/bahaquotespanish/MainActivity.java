/*
 * Runs the login screen of the app. A manual email and password login is first checked against the
 * locally stored user table. When that check does not settle it, the login goes to a remote
 * endpoint. Facebook and Google+ sign-in build a credential and post it to the signup endpoint. A
 * successful reply is copied into default shared preferences and the MyApp singleton. Then
 * SlidemenuActivity is started, this activity finishes, and the device is registered for push.
 * Fields such as store, userid, logintype, pass, stremail and strpassword are shared between the
 * click handlers and the AsyncTask inner classes. Those classes make the network calls in the
 * background and act on the JSON reply on the main thread.
 */
package com.teltelin.bahaquotespanish;

import android.Manifest;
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
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Implements the Google API client connection callbacks and View.OnClickListener. The Google
 * sign-in button and the client's connect, fail and resolve cycle therefore all report back into
 * this activity.
 */
public class MainActivity extends Activity implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, View.OnClickListener {
    /**
     * Request code passed to startResolutionForResult. onActivityResult matches it to tell the
     * Google resolution result apart from the Facebook results, which arrive through the same
     * method.
     */
    private static final int RC_SIGN_IN = 0;
    /* A flag indicating that a PendingIntent is in progress and prevents
     * us from starting further intents.
    */
    private boolean mIntentInProgress;
    private boolean signedInUser;
    /**
     * Reassigned by every AsyncTask's doInBackground. forgotpassword's onPostExecute shuts down
     * the connection manager of whichever client was created last.
     */
    HttpClient httpClient;
    /**
     * Created and opened at the start of onCreate. Every later checkTable and login lookup goes
     * through this handler.
     */
    DataBaseHandler dbh;
    Boolean login;
    /**
     * Set true only when the user taps the Google sign-in button with the account permission
     * granted. onConnectionFailed starts a resolution only while this is true. The quiet connect
     * in onStart therefore never opens a resolution screen by itself.
     */
    private boolean mSignInClicked;
    /**
     * result holds the saved "storedName" preference and defaults to "YourName". username and pass
     * start from saved preferences and are overwritten by the trimmed field text when login is
     * tapped. stremail and strpassword carry the social-login credential into FacebookLogin. log
     * receives the app's logout flag.
     */
    String result, log = "0", strpassword = null, stremail = null, username, pass, logintype, currency, taxname, tax, userid, useremail, usernameOne, expdate, defDate, store, email;
    LinearLayout button, signup, linearLayoutFirstHide, linearLayoutSecondHide;
    private TextView textView;
    TextView textViewHide, forgot, otherlog;
    EditText user;
    /**
     * Replaced by each AsyncTask's onPreExecute. onPause and the failure branches dismiss
     * whichever instance is current at that moment.
     */
    ProgressDialog proDialog;
    MyTask myTask = new MyTask();
    /**
     * Singleton that supplies the endpoint addresses used below: getLogin, getSignup, the Signup
     * field, getUserlist and getRetofiturl.
     */
    App_Url appurl = App_Url.getInstance();
    /**
     * The activity itself, kept so that inner AsyncTask and listener classes can pass it as the
     * window context for dialogs.
     */
    Context context = this;
    CheckBox checkbox;
    /**
     * True when a local user row existed when the screen was built. FacebookLogin wipes the local
     * tables before storing the social account only in that case.
     */
    boolean delpredata;
    LoginButton loginFacebook;
    /**
     * App-wide singleton. onCreate reads its logout flag for the auto-login decision, deletedata
     * resets the flag to "0", and successful logins store the store and user ids on it.
     */
    MyApp app = MyApp.getInstance();
    /**
     * Monitor shared by callAsychTask, which waits on it until strpassword is set, and
     * getProfileInformation, which calls notifyAll on it after setting strpassword.
     */
    Object o = new Object();
    /**
     * Built in a field initializer, so it receives the activity instance before onCreate runs. All
     * runtime permission checks on the login and Google buttons go through it.
     */
    MarshMallowPermission marshMallowPermission=new MarshMallowPermission(this);

    /**
     * Request code for the combined permission request in checkAndRequestPermissions.
     * onRequestPermissionsResult matches it.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x00001;

    /* Client used to interact with Google APIs. */
    private GoogleApiClient mGoogleApiClient;

    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;
    SignInButton googleLogin, googleSignIn;
    /**
     * Client for the legacy Facebook API, used by loginToFacebook and, through mAsyncRunner, by
     * getProfileInformation. APP_ID is static, so it already holds its value when this instance
     * field is built, even though it is declared below.
     */
    private Facebook facebook = new Facebook(APP_ID);
    private static String APP_ID = "YOUR_FACEBOOK_APP_ID";

    private AsyncFacebookRunner mAsyncRunner;
    /**
     * Activity-private preferences obtained through getPreferences. They hold the legacy Facebook
     * token and its expiry and are a separate store from the default shared preferences written by
     * savePreferences.
     */
    private SharedPreferences mPrefs;
    private ProgressDialog mConnectionProgressDialog;
    private ConnectionResult mConnectionResult;
    private FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            AccessToken aToken = loginResult.getAccessToken();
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
     * Must be fed every onActivityResult call; otherwise the callback registered on the Facebook
     * LoginButton never fires.
     */
    private CallbackManager callbackManager;

    /**
     * MultiDex.install lets classes in secondary dex files load on platforms without built-in
     * multidex. Running it here makes it happen before onCreate touches any SDK class.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }


    /**
     * Restores the saved login state and may jump straight to the main menu. It then builds the
     * login layout and wires the manual, Facebook and Google login paths. Almost all of the UI
     * setup sits in one try block, so an exception part way through leaves the later listeners
     * unset and is only printed.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which follows further
        // down.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        printHashKey();

        // Fills result, username and pass from default preferences. The auto-login check just
        // below reads all three.
        loadSavedPreferences();

        mAsyncRunner = new AsyncFacebookRunner(facebook);

        try {
            dbh = new DataBaseHandler(this);
            dbh = dbh.open();
            // Today's date in MM/dd/yyyy with the US locale. Every expiry check passes it as the
            // first argument to FormatList.getDateDiff, together with the ExpDate value from the
            // server or from the local table.
            SimpleDateFormat sdf=new SimpleDateFormat("MM/dd/yyyy",Locale.US);
            Date d=new Date();
            defDate=sdf.format(d);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        Log.e("result at time of login", "Login" + result);

        // Auto-login path, taken when a stored response exists. If the app's logout flag is not
        // "1", a password has been saved and the local user table has a row, this code sets the
        // format preference, opens SlidemenuActivity with the saved credentials and finishes.
        if (result != null) {

            log = app.getLogout();
            System.out.println("log :" + log);

            if (log != "1") {

                // "YourName" is the default that loadSavedPreferences returns when no password was
                // ever saved. In that case the user stays on the login screen.
                if (pass.equals("YourName")) {
                    System.out.println("134");
                } else {
                    System.out.println("135");
                    if (dbh.checkTable().getCount() != 0) {
                        savePreferences("format", getResources().getString(R.string.format));
                        Intent intent = new Intent(MainActivity.this, SlidemenuActivity.class);
                        intent.putExtra("login", "abc");
                        intent.putExtra("emailid", username);
                        intent.putExtra("password", pass);
                        MainActivity.this.startActivity(intent);
                        // finish does not return from onCreate. The layout and listeners below are
                        // still set up for this activity even though it is closing.
                        finish();
                    }
                }
            }
        }

        try {
            // The SDK has to be initialized before setContentView inflates the Facebook
            // LoginButton contained in the layout.
            FacebookSdk.sdkInitialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.layout_new_login);


        try {

            // Requests storage and phone-state permissions together in one dialog. The answer
            // arrives in onRequestPermissionsResult.
            checkAndRequestPermissions();

          callbackManager = CallbackManager.Factory.create();

            // Both trackers run between here and onStop. The profile tracker passes every profile
            // change to displayMessage.
            accessTokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

                }
            };

            profileTracker = new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                    displayMessage(currentProfile);
                }
            };

            accessTokenTracker.startTracking();
            profileTracker.startTracking();


            // The Google sign-in button is handled by this activity's own onClick rather than by
            // an anonymous listener.
            findViewById(R.id.sign_in_button).setOnClickListener(MainActivity.this);

            linearLayoutFirstHide = (LinearLayout) findViewById(R.id.hideOne);
            linearLayoutSecondHide = (LinearLayout) findViewById(R.id.hideSecond);
            textViewHide = (TextView) findViewById(R.id.hidetwo);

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

            otherlog = (TextView) findViewById(R.id.otherlog);

            // Shown while a Google connection error is being resolved. It is dismissed in
            // onConnected, onPause and onBackPressed.
            mConnectionProgressDialog = new ProgressDialog(this);
            mConnectionProgressDialog.setMessage("Signing in...");
            // Client for the Plus API with the login scope. onStart connects it, onStop
            // disconnects it, and its results come back through onConnected and onConnectionFailed
            // on this activity.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Plus.API, Plus.PlusOptions.builder().build())
                    .addScope(Plus.SCOPE_PLUS_LOGIN)
                    .build();

            // These locals hide the field named user. The login listener below reads the typed
            // text from these views.
            final EditText user = (EditText) findViewById(R.id.username);
            final EditText password = (EditText) findViewById(R.id.password);
            checkbox = (CheckBox) findViewById(R.id.showpassword);
            // A checked box sets only the password variation flag. An unchecked box sets the text
            // class combined with the password variation.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {

                        password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {

                        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }

                }
            });

            // Prefill the email of the user already stored locally
            Cursor cursor = dbh.checkTable();
            // When a local user row exists, its Email column prefills the username field and the
            // link for logging in as another account is hidden. The same test decides delpredata.
            if (cursor.getCount() != 0) {
                String eml = cursor.getString(cursor.getColumnIndex("Email"));
                user.setText(eml);
                otherlog.setVisibility(View.GONE);
                delpredata = true;
            } else {
                delpredata = false;
            }

            forgot = (TextView) findViewById(R.id.forget);
            forgot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForgotDialog();
                }
            });

            // Asks the user to confirm before switching accounts. Continue opens LoginAnother and
            // Cancel only closes the dialog.
            otherlog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {


                                case DialogInterface.BUTTON_POSITIVE:
                                    Intent i = new Intent(getApplicationContext(), LoginAnother.class);
                                    startActivity(i);
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:

                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Sync First , Before login another account ").
                            setPositiveButton("Continue", dialogClickListener)
                            .setNegativeButton("Cancel", dialogClickListener).show();

                }
            });

            // Callback for the Facebook LoginButton. On success it requests the Graph "me" object
            // and builds a credential from the returned email. It then hands off to callAsychTask,
            // which starts FacebookLogin.
            loginFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {

                    if (isOnline()) {
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {
                                        Log.v("LoginActivity", response.toString());
                                        try {
                                            // getString throws JSONException when the Graph
                                            // response has no email. The catch below reports this
                                            // and disables the Facebook button.
                                            email = object.getString("email");
                                            stremail = email;
                                            // Takes characters 1 to 3 of the email and appends
                                            // "bahaQuote". For an email beginning with "samuel"
                                            // the result is "amubahaQuote". An email shorter than
                                            // four characters makes substring throw
                                            // StringIndexOutOfBoundsException, which the
                                            // JSONException catch does not handle.
                                            strpassword = stremail.substring(1, 4) + "bahaQuote";
                                            if (stremail != "") {
                                                try {
                                                    // strpassword was just set to a non-null value, so
                                                    // callAsychTask does not wait and goes straight to
                                                    // starting FacebookLogin.
                                                    callAsychTask();
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                Toast.makeText(MainActivity.this, "We Can't find Your Email-Id", Toast.LENGTH_LONG).show();
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(MainActivity.this, "We Can't find Your Facebook Email-Id", Toast.LENGTH_LONG).show();
                                            loginFacebook.setEnabled(false);
                                        }
                                    }
                                });
                        // Without this fields parameter the "me" request would not return the
                        // email read above.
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
                public void onError(FacebookException exception) {
                    Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
            });

            signup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(v.getContext(), SignUp.class);
                    MainActivity.this.startActivity(intent);

                }
            });

            // Login handler. It needs external storage permission and then phone-state permission
            // first. Each tap that finds one missing requests only that permission and returns, so
            // a second tap is needed after it is granted.
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                        marshMallowPermission.requestPermissionForExternalStorage();
                    } else {
                        if (!marshMallowPermission.checPermissionReadPhoneState()) {
                            marshMallowPermission.requestREad_Phone_State();
                        } else {

                            Log.e("Button login is clicked", "click.....");


                            // Trimmed copies kept in fields. They are used for the offline lookup,
                            // for the intent extras and for what later gets saved to preferences.
                            username = user.getText().toString().trim();
                            pass = password.getText().toString().trim();


                            // Chooses one of three routes. If the table has rows and the
                            // credentials match, the login is checked offline. If the table has
                            // rows but nothing matches, ReTask logs in online and wipes the old
                            // local data on success. If the table is empty, Task logs in online.
                            if (dbh.checkTable().getCount() != 0) {
                                Cursor cursor = dbh.checkTablefromLogin(username, pass);
                                if (cursor.getCount() != 0) {
                                    store = cursor.getString(cursor.getColumnIndex("StoreID"));
                                    userid = cursor.getString(cursor.getColumnIndex("UserID"));
                                    logintype = cursor.getString(cursor.getColumnIndex("UserType"));
                                    expdate = cursor.getString(cursor.getColumnIndex("ExpDate"));
                                    Log.e("Offline", "Offline");

                                    // SuperAdmin users skip the expiry check. For other users, a
                                    // day count of zero or more from getDateDiff opens the menu. A
                                    // negative count asks the server through TaskExp for a newer
                                    // expiry date.
                                    if (!logintype.equals("SuperAdmin")) {
                                        long count = FormatList.getDateDiff(defDate, expdate, TimeUnit.DAYS);
                                        System.out.println("count :" + count);
                                        if (count >= 0) {
                                            System.out.println("okk");

                                            Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
                                            intent.putExtra("action", "login");
                                            intent.putExtra("firsttime", "abc");
                                            intent.putExtra("login", "loginonline");
                                            intent.putExtra("emailid", username);
                                            intent.putExtra("password", pass);
                                            MainActivity.this.startActivity(intent);
                                            finish();


                                        } else {
                                            System.out.println("not okk");
                                            if (isOnline()) {
                                                // store and userid come from the matched local row
                                                // and become the StoreID and UserID parameters of
                                                // the expiry request.
                                                new TaskExp().execute(store, userid);
                                            } else {
                                                Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    } else {

                                        Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
                                        intent.putExtra("firsttime", "abc");
                                        intent.putExtra("login", "loginonline");
                                        intent.putExtra("emailid", username);
                                        intent.putExtra("password", pass);


                                        MainActivity.this.startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    Log.e("Online", "Online");

                                    if (isOnline()) {


                                        // The untrimmed field text is sent to the server, while
                                        // username and pass hold the trimmed copies used for
                                        // extras and preferences.
                                        new ReTask().execute(user.getText().toString(), password.getText().toString());
                                    } else {
                                        Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                    }

                                }
                            } else {
                                Log.e("Online", "Online");
                                if (isOnline()) {
                                    new Task().execute(user.getText().toString(), password.getText().toString());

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
     * Counts the sqlite_master rows whose type is "table" and whose name is the given name. It
     * returns false for a null name, a null database or a closed database, and also when the query
     * yields no row.
     */
    boolean isTableExists(SQLiteDatabase db, String tableName) {
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        // The table name is bound as a query argument rather than concatenated into the SQL.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});
        if (!cursor.moveToFirst()) {
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }

    /**
     * Dismisses both progress dialogs so that neither stays attached to the activity's window
     * while it is in the background or finishing.
     */
    @Override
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
     * Reads the default preferences. "YourName" is the default for all three keys and serves as
     * the marker for a value that was never saved.
     */
    private void loadSavedPreferences() {

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        result = mPrefs.getString("storedName", "YourName");
        username = mPrefs.getString("user", "YourName");
        pass = mPrefs.getString("pass", "YourName");

    }


    public void onBackPressed() {
        super.onBackPressed();
        if (mConnectionProgressDialog != null) {
            mConnectionProgressDialog.dismiss();
        }
    }

    /**
     * commit writes synchronously before returning. The callers run on the main thread, in
     * onCreate and in onPostExecute, one key per call.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Integer overload, used only for the "firsttime" flag, which is set to 1 after an online
     * login.
     */
    private void savePreferences(String key, int value) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. With no active network, the first test short-circuits to false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }


    /**
     * Login flow for the legacy Facebook API. It restores any token and expiry saved in the
     * activity-private preferences. Only when the session is then invalid does it open the
     * authorize dialog. On completion it saves the new token, starts the profile request and calls
     * callAsychTask, which waits for that request to fill in strpassword.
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

        // Zero is the default from getLong and means no expiry was stored, so it is not applied.
        if (expires != 0) {
            facebook.setAccessExpires(expires);
        }
        if (!facebook.isSessionValid()) {
            facebook.authorize(this,
                    new String[]{"email", "publish_stream"},
                    new Facebook.DialogListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onComplete(Bundle values) {
                            // Store the facebook access token in the preferences
                            SharedPreferences.Editor editor = mPrefs.edit();
                            editor.putString("access_token",
                                    facebook.getAccessToken());
                            editor.putLong("access_expires",
                                    facebook.getAccessExpires());
                            editor.commit();

                            // The order matters. getProfileInformation only issues an asynchronous
                            // request, and callAsychTask then waits on the monitor until that
                            // request's callback sets strpassword.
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
     * Fetches the "me" object through AsyncFacebookRunner. It builds strpassword from the first
     * two characters of the email followed by the first four characters of the Facebook id. For an
     * email beginning "sa" and an id beginning "1234", the result is "sa1234". It then notifies
     * any thread waiting in callAsychTask.
     */
    @SuppressWarnings("deprecation")
    public void getProfileInformation() {

        Log.e("getProfileInformation is called", "");
        mAsyncRunner.request("me", new AsyncFacebookRunner.RequestListener() {
            @Override
            public void onComplete(String response, Object state) {
                Log.e("Profile", response);
                String json = response;
                try {


                    JSONObject profile = new JSONObject(json);
                    // strpassword briefly holds the whole id. The two lines below replace it with
                    // the combined value.
                    strpassword = profile.getString("id");
                    Log.e("Strpassword is", "!!!!!!!");

                    stremail = profile.getString("email");
                    // Both substrings throw StringIndexOutOfBoundsException when their source is
                    // too short. The general Exception catch below handles that case before the
                    // notify is reached.
                    strpassword = stremail.substring(0, 2) + strpassword.substring(0, 4);
                    Log.e("Strpassword is", "!!!!!!!" + stremail);


                    Log.e("for notify call it", "notify");
                    // notifyAll may only be called while holding the monitor of o. Without the
                    // synchronized block it would throw IllegalMonitorStateException.
                    synchronized (o) {
                        o.notifyAll();
                    }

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

    /**
     * Waits on o while strpassword is null, then starts FacebookLogin. The while loop rechecks the
     * condition after every wake-up, so the task starts only once a credential exists. The "abc"
     * argument is not read by FacebookLogin.doInBackground.
     */
    public void callAsychTask() throws InterruptedException {
        Log.e("synchronized method call()", "fgh");

        synchronized (o) {
            while (strpassword == null) {
                Log.e("wait  all ", "null now" + strpassword);
                o.wait();
            }

        }

        FacebookLogin FBLogin = new FacebookLogin();
        FBLogin.execute("abc");
    }

    /**
     * Connects the Google client on every start so that onConnected or onConnectionFailed can
     * follow. Any exception here, including one from the super call, is swallowed.
     */
    @Override
    protected void onStart() {
        try {
            super.onStart();
            displayMessage(Profile.getCurrentProfile());
            mGoogleApiClient.connect();

        } catch (Exception e) {

        }
    }

    /**
     * Stops the trackers started in onCreate and disconnects the Google client only when it is
     * connected.
     */
    protected void onStop() {
        super.onStop();
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();

        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Resolves a failed Google connection only when the user has tapped sign-in and no resolution
     * is already running. startResolutionForResult opens the screen Play services supplies for the
     * problem. mIntentInProgress then blocks further attempts until onActivityResult clears it. If
     * the intent cannot be sent, the flag is cleared and the client connects again.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (!mIntentInProgress && mSignInClicked) {
            // The user has already clicked 'sign-in' so we attempt to
            // resolve all
            // errors until the user is signed in, or they cancel.
            if (!mIntentInProgress && result.hasResolution()) {

                mConnectionProgressDialog.show();

                try {
                    result.startResolutionForResult(this, RC_SIGN_IN);
                    mIntentInProgress = true;
                } catch (IntentSender.SendIntentException e) {

                    // Could not resolve the connection result
                    // so try to reconnect
                    mIntentInProgress = false;
                    mGoogleApiClient.connect();
                }
            }
        }
    }

    /**
     * Every result goes to the Facebook callback manager first, which is how the LoginButton
     * callback is reached. For the Google request code, a result other than OK clears
     * mSignInClicked so the next failure does not open another resolution. The in-progress flag is
     * always cleared, and the client reconnects if it is not connected.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);

        callbackManager.onActivityResult(requestCode, responseCode, intent);
        if (requestCode == RC_SIGN_IN) {
            if (responseCode != RESULT_OK) {
                mSignInClicked = false;
            }

            mIntentInProgress = false;

            if (!mGoogleApiClient.isConnected()) {
                mGoogleApiClient.reconnect();
            }
        }
    }

    /**
     * Reached after a plain connect or after a resolution. It clears the click flag and
     * immediately turns the connected account into a login.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        // We've resolved any connection errors.
        mConnectionProgressDialog.dismiss();
        mSignInClicked = false;
        getProfileInformationOne();
    }


    /**
     * Handles only the Google sign-in button and ignores taps while the client is already
     * connecting. Without GET_ACCOUNTS permission the tap only requests it. With the permission,
     * the sign-in flag is set before connecting so that onConnectionFailed will try to resolve any
     * error.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.sign_in_button:
                // Signin button clicked
                if (!mGoogleApiClient.isConnecting()) {

                    if (!marshMallowPermission.checkPermissionForGetAccount()) {
                        marshMallowPermission.requestPermissionForGetAccount();
                    } else {
                        mSignInClicked = true;
                        mGoogleApiClient.connect();
                    }
                    break;
                }
        }
    }

    /**
     * Builds strpassword from characters 1 to 3 of the Plus display name plus "bahaQuote"; a name
     * starting "Ana Ruiz" gives "na bahaQuote", including the space. stremail is the account name.
     * Both are set before FacebookLogin starts, so no wait on the monitor is needed. It then
     * clears the default account and disconnects, so the next connect has no default account
     * selected. A display name shorter than four characters throws, and the exception is only
     * printed.
     */
    private void getProfileInformationOne() {
        try {
            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                strpassword = (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient)).getDisplayName().substring(1, 4) + "bahaQuote";
                stremail = Plus.AccountApi.getAccountName(mGoogleApiClient);
                FacebookLogin FBLogin = new FacebookLogin();
                FBLogin.execute("abc");

                Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
                mGoogleApiClient.disconnect();


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the default Google account and reconnects. This runs only when the client is
     * connected; otherwise the method does nothing.
     */
    public void logOut() {
        if (mGoogleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }
    }


    /**
     * Computes a SHA digest of each signing certificate of the named package and logs it
     * Base64-encoded under "KeyHash:". A missing package or a missing algorithm is silently
     * ignored.
     */
    public void printHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.teltelin.bahaquote", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }


    /**
     * Online login used when the local table already has rows but none matched the typed
     * credentials. It differs from Task only in calling deletedata before the new account's data
     * is saved, so the previous account's local records are removed first.
     */
    public class ReTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            // The spinner cannot be cancelled by the user. It closes on a failure branch, through
            // onPause, or when the activity finishes after a successful login.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.loggingon);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        protected void onProgressUpdate(Integer... progress) {


        }

        @SuppressWarnings("deprecation")
        protected String doInBackground(String... params) {

            StringBuilder builder = null;


            // Posts UserName and Password as a form to the login endpoint. The reply body is read
            // line by line, with a newline added after each line.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getLogin());
            String line = null;
            String result = null;

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>(3);

                nameValuePairs.add(new BasicNameValuePair("UserName", params[0]));
                nameValuePairs.add(new BasicNameValuePair("Password", params[1]));


                Log.e("pair for login", "login");


                // The form fields are encoded as UTF-8 in the request body.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                response.getEntity();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(
                                response.getEntity().getContent()));
                builder = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }

                reader.close();
                result = builder.toString();
                System.out.println("do in background" + result);


            } catch (UnsupportedEncodingException e) {

                // Every failure dismisses the dialog and cancels the task. A cancelled AsyncTask
                // runs onCancelled instead of onPostExecute, so the null result is never parsed.
                proDialog.dismiss();
                this.cancel(true);
            } catch (ClientProtocolException e) {

                proDialog.dismiss();
                this.cancel(true);
            } catch (IOException e) {

                proDialog.dismiss();
                this.cancel(true);
            } catch (Exception e) {

                proDialog.dismiss();
                this.cancel(true);
            }


            return result;
        }

        /**
         * Expects a JSON object whose "success" string is "200" and whose "Table" array holds the
         * user in element 0. Any other success value shows the wrong-credentials message. A JSON
         * error only closes the spinner, with no message.
         */
        protected void onPostExecute(String result) {
            String response;
            Log.e("rslt is", "Result" + result);
            try {

                JSONObject obj1 = null;
                response = null;

                obj1 = new JSONObject(result);
                response = obj1.getString("success");
                System.out.println(result);
                if (response.equals("200")) {
                    // Wipes the previous account's local tables and resets the logout flag before
                    // the new user's values are stored.
                    deletedata();

                    JSONArray jArray = obj1.getJSONArray("Table");

                    store = jArray.getJSONObject(0).getString("StoreID");
                    userid = jArray.getJSONObject(0).getString("UserID");
                    useremail = jArray.getJSONObject(0).getString("EmailID");
                    usernameOne = jArray.getJSONObject(0).getString("UserName");
                    currency = jArray.getJSONObject(0).getString("Symbol");
                    taxname = jArray.getJSONObject(0).getString("TaxName");
                    tax = jArray.getJSONObject(0).getString("Tax");
                    logintype = jArray.getJSONObject(0).getString("UserTypeName");
                    // This local hides the expdate field. The expiry check below uses the server's
                    // value, not the one read from the local table.
                    String expdate = jArray.getJSONObject(0).getString("ExpDate");

                    String usercode = jArray.getJSONObject(0).getString("UserCode");
                    String plname = jArray.getJSONObject(0).getString("PlanName");


                    String symbol = jArray.getJSONObject(0).getString("Symbol");


                    savePreferences("currency", symbol);

                    // storedName receives the whole raw response, and onCreate reads it back as
                    // result on the next launch. pass and password both receive the password that
                    // was typed.
                    savePreferences("storedName", result);
                    savePreferences("usercode", usercode);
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

                    // "BASIC" stores "BASIC". FREE, any other plan name, a null name or an
                    // exception all store "GotoPaid".
                    try {
                        if (plname != null) {
                            if (plname.equals("FREE")) {
                                savePreferences("GotoPaid", "GotoPaid");
                            } else if (plname.equals("BASIC")) {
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
                    // Only SuperAdmin accounts skip the expiry check. An expired account gets the
                    // activateaccount message and stays on this screen.
                    if (!logintype.equals("SuperAdmin")) {
                        long count = FormatList.getDateDiff(defDate, expdate, TimeUnit.DAYS);
                        System.out.println("count :" + count);
                        if (count >= 0) {
                            Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
                            intent.putExtra("firsttime", "firsttime");
                            intent.putExtra("login", "loginonline");
                            intent.putExtra("logintype", logintype);
                            Log.e("useid is going here", "UserId" + userid);
                            // emailid carries the username that was typed, not the EmailID
                            // returned by the server.
                            intent.putExtra("emailid", username);
                            intent.putExtra("password", pass);
                            MyApp myApp = MyApp.getInstance();
                            myApp.setStoreid(store);
                            myApp.setUserid(userid);
                            MainActivity.this.startActivity(intent);
                            finish();
                            // finish only schedules the activity to close, so device registration
                            // still runs after it with the freshly saved ids.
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
                        intent.putExtra("logintype", logintype);
                        Log.e("useid is going here", "UserId" + userid);
                        intent.putExtra("emailid", username);
                        intent.putExtra("password", pass);


                        MyApp myApp = MyApp.getInstance();
                        myApp.setStoreid(store);
                        myApp.setUserid(userid);

                        MainActivity.this.startActivity(intent);

                        finish();
                        getFCm(store, userid);
                    }

                } else {
                    proDialog.dismiss();
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), R.string.correct, Toast.LENGTH_SHORT).show();

                }

            } catch (JSONException e1) {
                proDialog.dismiss();

            }


        }

    }


    /**
     * Online login used when the local user table is empty. It posts the same form and handles the
     * reply the same way as ReTask, but it does not call deletedata because there is no earlier
     * local data to clear.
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

        protected void onProgressUpdate(Integer... progress) {

        }

        @SuppressWarnings("deprecation")
        protected String doInBackground(String... params) {

            StringBuilder builder = null;


            // Posts UserName and Password to the login endpoint. Failures cancel the task, so
            // onPostExecute only sees a body that was read completely.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getLogin());
            String line = null;
            String result = null;

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>(3);

                nameValuePairs.add(new BasicNameValuePair("UserName", params[0]));
                nameValuePairs.add(new BasicNameValuePair("Password", params[1]));


                Log.e("pair for login", "login");


                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                response.getEntity();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(
                                response.getEntity().getContent()));
                builder = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }

                reader.close();
                result = builder.toString();
                System.out.println("do in background" + result);


            } catch (UnsupportedEncodingException e) {

                proDialog.dismiss();
                this.cancel(true);
            } catch (ClientProtocolException e) {

                proDialog.dismiss();
                this.cancel(true);
            } catch (IOException e) {

                proDialog.dismiss();
                this.cancel(true);
            } catch (Exception e) {

                proDialog.dismiss();
                this.cancel(true);
            }


            return result;
        }

        protected void onPostExecute(String result) {
            String response;
            Log.e("rslt is", "Result" + result);
            try {

                JSONObject obj1 = null;
                response = null;

                // The same "200"-and-"Table" contract as ReTask. Element 0 supplies every value
                // that is saved below.
                obj1 = new JSONObject(result);
                response = obj1.getString("success");
                System.out.println(result);
                if (response.equals("200")) {

                    JSONArray jArray = obj1.getJSONArray("Table");


                    store = jArray.getJSONObject(0).getString("StoreID");
                    userid = jArray.getJSONObject(0).getString("UserID");
                    useremail = jArray.getJSONObject(0).getString("EmailID");
                    usernameOne = jArray.getJSONObject(0).getString("UserName");
                    currency = jArray.getJSONObject(0).getString("Symbol");
                    taxname = jArray.getJSONObject(0).getString("TaxName");
                    tax = jArray.getJSONObject(0).getString("Tax");
                    logintype = jArray.getJSONObject(0).getString("UserTypeName");
                    String expdate = jArray.getJSONObject(0).getString("ExpDate");

                    String usercode = jArray.getJSONObject(0).getString("UserCode");
                    String plname = jArray.getJSONObject(0).getString("PlanName");


                    String symbol = jArray.getJSONObject(0).getString("Symbol");


                    savePreferences("currency", symbol);

                    // The keys written here match those that onCreate and loadSavedPreferences
                    // read on the next launch for auto-login.
                    savePreferences("storedName", result);
                    savePreferences("usercode", usercode);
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

                    try {
                        if (plname != null) {
                            if (plname.equals("FREE")) {
                                savePreferences("GotoPaid", "GotoPaid");
                            } else if (plname.equals("BASIC")) {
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
                    // For a non-SuperAdmin user, an expired date keeps the user on this screen
                    // with the activateaccount message; otherwise the menu opens.
                    if (!logintype.equals("SuperAdmin")) {
                        long count = FormatList.getDateDiff(defDate, expdate, TimeUnit.DAYS);
                        System.out.println("count :" + count);
                        if (count >= 0) {
                            Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
                            intent.putExtra("firsttime", "firsttime");
                            intent.putExtra("login", "loginonline");
                            intent.putExtra("logintype", logintype);
                            Log.e("useid is going here", "UserId" + userid);
                            intent.putExtra("emailid", username);
                            intent.putExtra("password", pass);
                            MyApp myApp = MyApp.getInstance();
                            myApp.setStoreid(store);
                            myApp.setUserid(userid);
                            MainActivity.this.startActivity(intent);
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
                        intent.putExtra("logintype", logintype);
                        Log.e("useid is going here", "UserId" + userid);
                        intent.putExtra("emailid", username);
                        intent.putExtra("password", pass);


                        MyApp myApp = MyApp.getInstance();
                        myApp.setStoreid(store);
                        myApp.setUserid(userid);

                        MainActivity.this.startActivity(intent);

                        finish();

                        getFCm(store, userid);
                    }

                } else {
                    proDialog.dismiss();
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), R.string.correct, Toast.LENGTH_SHORT).show();

                }

            } catch (JSONException e1) {
                proDialog.dismiss();

            }


        }

    }


    /**
     * Completes both social logins, Facebook and Google. It posts stremail and strpassword to the
     * signup endpoint with Action LOGINBYFACEBOOK and empty UserName and StoreName. The reply
     * decides whether this is a new account or an existing one. The task's String argument is not
     * read.
     */
    public class FacebookLogin extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {

            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.loginbar);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        @SuppressWarnings("deprecation")
        protected String doInBackground(String... params) {

            StringBuilder builder = null;

            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.Signup);
            Log.e("password is: ", "userName is: " + stremail);
            String line = null;
            String result = null;

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>(3);


                // The remaining fixed values, Offline, IPAD and ANDROID, are sent unchanged on
                // every social login.
                nameValuePairs.add(new BasicNameValuePair("UserName", ""));
                nameValuePairs.add(new BasicNameValuePair("Password", strpassword));
                nameValuePairs.add(new BasicNameValuePair("StoreName", ""));
                nameValuePairs.add(new BasicNameValuePair("Email", stremail));

                nameValuePairs.add(new BasicNameValuePair("Action", "LOGINBYFACEBOOK"));
                nameValuePairs.add(new BasicNameValuePair("Offline", "Offline"));
                nameValuePairs.add(new BasicNameValuePair("Code", "IPAD"));
                nameValuePairs.add(new BasicNameValuePair("Mode", "ANDROID"));

                Log.e("pairs are", "pairs");


                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                response.getEntity();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(
                                response.getEntity().getContent()));
                builder = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }

                reader.close();
                result = builder.toString();

                System.out.println("do in background" + result);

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

        protected void onPostExecute(String result) {
            String response;
            try {

                JSONObject obj1;
                response = null;

                obj1 = new JSONObject(result);
                response = obj1.getString("success");
                Log.e("Result is", "Result is" + result);
                if (response.equals("200")) {

                    // Local data is wiped only when a user row existed when the screen was built.
                    if (delpredata) {
                        deletedata();
                    }

                    System.out.println("yes");

                    JSONArray jArray = obj1.getJSONArray("Table");
                    Log.e("array Length", "" + jArray.length());
                    // A "Table" array of two rows is handled as a new account, which is saved as
                    // SuperAdmin with an empty expiry. A single row is handled as an existing
                    // account and is saved with all of its fields. An array of any other length
                    // matches neither branch.
                    if ((jArray.length() == 2)) {

                        String store1 = jArray.getJSONObject(0).getString("StoreID");
                        System.out.println(store1);
                        String userid1 = jArray.getJSONObject(0).getString("UserID");
                        String useremail = jArray.getJSONObject(0).getString("EmailID");
                        // From here on the server's Password replaces the derived value. It is
                        // saved and passed to SlidemenuActivity.
                        strpassword = jArray.getJSONObject(0).getString("Password");
                        String plname = jArray.getJSONObject(0).getString("PlanName");

                        String symbol = jArray.getJSONObject(0).getString("Symbol");
                        savePreferences("currency", symbol);
                        try {
                            if (plname != null) {
                                if (plname.equals("FREE")) {
                                    savePreferences("GotoPaid", "GotoPaid");
                                } else if (plname.equals("BASIC")) {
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

                        // The empty expiry date is never compared, because logintype is fixed to
                        // SuperAdmin just below and SuperAdmin skips every expiry check.
                        savePreferences("expdate", "");
                        savePreferences("logintype", "SuperAdmin");
                        savePreferences("storedName", result);
                        savePreferences("storeid", store1);
                        savePreferences("userid", userid1);
                        savePreferences("user", stremail);
                        savePreferences("pass", strpassword);
                        savePreferences("username", "");
                        savePreferences("useremail", stremail);
                        savePreferences("password", strpassword);
                        savePreferences("company", "");
                        savePreferences("format", getResources().getString(R.string.format));

                        Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
                        intent.putExtra("login", "abc");
                        // The new-account path passes the server's EmailID, while the other paths
                        // pass the username field.
                        intent.putExtra("emailid", useremail);
                        intent.putExtra("password", strpassword);
                        intent.putExtra("logintype", "SuperAdmin");
                        MainActivity.this.startActivity(intent);
                        finish();

                        getFCm(store1, userid1);

                    } else {
                        if ((jArray.length() == 1)) {
                            Log.e("login code already existss...", "");

                            store = jArray.getJSONObject(0).getString("StoreID");
                            userid = jArray.getJSONObject(0).getString("UserID");
                            useremail = jArray.getJSONObject(0).getString("EmailID");
                            usernameOne = jArray.getJSONObject(0).getString("UserName");
                            currency = jArray.getJSONObject(0).getString("Symbol");
                            taxname = jArray.getJSONObject(0).getString("TaxName");
                            tax = jArray.getJSONObject(0).getString("Tax");
                            logintype = jArray.getJSONObject(0).getString("UserTypeName");
                            String expdate = jArray.getJSONObject(0).getString("ExpDate");

                            String usercode = jArray.getJSONObject(0).getString("UserCode");
                            // An existing account's server password overwrites pass, so the "pass"
                            // and "password" preferences receive the server value.
                            pass = jArray.getJSONObject(0).getString("Password");
                            String plname = jArray.getJSONObject(0).getString("PlanName");


                            String symbol = jArray.getJSONObject(0).getString("Symbol");


                            savePreferences("currency", symbol);

                            try {
                                if (plname != null) {
                                    if (plname.equals("FREE")) {
                                        savePreferences("GotoPaid", "GotoPaid");
                                    } else if (plname.equals("BASIC")) {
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
                            savePreferences("usercode", usercode);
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
                            savePreferences("format", getResources().getString(R.string.format));
                            savePreferences("firsttime", 1);
                            // An existing non-SuperAdmin account cannot use social login. The code
                            // clears the activity-private preferences that hold the legacy
                            // Facebook token, hides the Facebook button and shows the
                            // loginaccountonlyforsuberadmin message.
                            if (!logintype.equals("SuperAdmin")) {
                                mPrefs = getPreferences(MODE_PRIVATE);
                                SharedPreferences.Editor editor = mPrefs.edit();
                                editor.clear();
                                editor.commit();
                                loginFacebook.setVisibility(View.GONE);

                                long count = FormatList.getDateDiff(defDate, expdate, TimeUnit.DAYS);
                                System.out.println("count :" + count);
                                proDialog.dismiss();
                                Toast.makeText(getApplicationContext(), R.string.loginaccountonlyforsuberadmin, Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
                                intent.putExtra("firsttime", "firsttime");
                                intent.putExtra("login", "loginonline");
                                intent.putExtra("logintype", logintype);
                                Log.e("useid is going here", "UserId" + userid);
                                // username here is the field's current value. On a social login
                                // that is the value loaded from preferences, not the account's
                                // email.
                                intent.putExtra("emailid", username);
                                intent.putExtra("password", pass);
                                MyApp myApp = MyApp.getInstance();
                                myApp.setStoreid(store);
                                myApp.setUserid(userid);
                                MainActivity.this.startActivity(intent);
                                finish();
                                getFCm(store, userid);
                            }

                        }


                    }


                } else {
                    proDialog.dismiss();
                    System.out.println("no");
                    // Any success value other than "200" shows the emailexistmsj message and
                    // leaves the user on this screen.
                    Toast.makeText(getApplicationContext(), R.string.emailexistmsj, Toast.LENGTH_SHORT).show();

                }

            } catch (JSONException e1) {
                proDialog.dismiss();
                SendMail.showErrorLogCat(e1);


            }


        }

    }

    private void displayMessage(Profile profile) {
    }

    // Email Validation
    public static boolean emailValidator(final String mailAddress) {

        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        // The pattern is compiled again on every call.
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(mailAddress);
        return matcher.matches();
    }


    //------password forgot----------------------------------

    public void ForgotDialog() {

        try {

            final Dialog mydialog = new Dialog(this);

            mydialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;

            mydialog.setContentView(R.layout.dialog_forgot);
            setTitle(getResources().getString(R.string.forgetpassword));
            final EditText et_descriptionSubsc = (EditText) mydialog.findViewById(R.id.edt_forgot);
            Button savebtn = (Button) mydialog.findViewById(R.id.savebtn);
            savebtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The checks run in order: network, a non-empty field, then the email pattern.
                    // The dialog closes only when all three pass. A failed check sets an error on
                    // the field or shows a toast, and the dialog stays open.
                    if (isOnline()) {
                        if (et_descriptionSubsc.getText().toString().length() != 0) {
                            if (emailValidator(et_descriptionSubsc.getText().toString())) {
                                mydialog.dismiss();
                                new forgotpassword().execute(et_descriptionSubsc.getText().toString());

                            } else {
                                et_descriptionSubsc.setError("invalid email-id!");
                            }

                        } else {
                            et_descriptionSubsc.setError("email-id required!");
                        }
                    } else if (isOnline() == false) {
                        Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                    }
                }
            });


            mydialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the email with Action FORGOTPASSWORD to the signup endpoint and shows the server's
     * verdict. The spinner stays up until onPostExecute or a failure branch dismisses it.
     */
    public class forgotpassword extends AsyncTask<String, Integer, String> {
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

        protected void onProgressUpdate(Integer... progress) {

        }

        @SuppressWarnings("deprecation")
        protected String doInBackground(String... params) {

            String returnedResult = null;
            StringBuilder builder = null;
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getSignup());

            String line = null;

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>(3);

                nameValuePairs.add(new BasicNameValuePair("Email", params[0]));
                nameValuePairs.add(new BasicNameValuePair("Action", "FORGOTPASSWORD"));

                System.out.println(nameValuePairs);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                response.getEntity();


                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(
                                response.getEntity().getContent()));

                builder = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }

                reader.close();
                returnedResult = builder.toString();

                System.out.println("do in background" + returnedResult);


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


            return returnedResult;
        }

        /**
         * The spinner is dismissed before parsing. "200" means the password was sent. "-1" shows
         * the server's own msg text. Anything else shows forgetvalid1. Every branch, including a
         * JSON error, shuts down the client's connection manager.
         */
        protected void onPostExecute(String result) {
            System.out.println("onpost" + result);

            System.out.println("main" + result);
            proDialog.dismiss();
            String response;
            JSONObject obj1 = null;
            try {

                obj1 = new JSONObject(result);
                response = obj1.getString("success");
                System.out.println("sucess");
                System.out.println(result);
                if (response.equals("200")) {
                    System.out.println("yes");
                    // On success the reply and the current username and pass fields are saved
                    // under the same keys that loadSavedPreferences reads.
                    savePreferences("storedName", result);
                    savePreferences("user", username);
                    savePreferences("pass", pass);

                    Toast.makeText(getApplicationContext(), R.string.passwordsend, Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();

                } else if (response.equals("-1")) {

                    String message = obj1.getString("msg");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();

                } else {

                    Toast.makeText(getApplicationContext(), R.string.forgetvalid1, Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();
                }

            } catch (JSONException e1) {
                proDialog.dismiss();

                e1.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

    //------password forgot----------------------------------//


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

        protected void onProgressUpdate(Integer... progress) {

        }

        @SuppressWarnings("deprecation")
        protected String doInBackground(String... params) {

            StringBuilder builder = null;


            httpClient = new DefaultHttpClient();
            // params[0] is the store id and params[1] is the user id. Both come from the local row
            // matched in the login handler.
            HttpPost httpPost = new HttpPost(appurl.getUserlist());
            String line = null;
            String result = null;
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>(3);

                nameValuePairs.add(new BasicNameValuePair("Action", "ExpDate"));
                nameValuePairs.add(new BasicNameValuePair("StoreID", params[0]));
                nameValuePairs.add(new BasicNameValuePair("UserID", params[1]));


                Log.e("pair for login", "login" + nameValuePairs);


                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                response.getEntity();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(
                                response.getEntity().getContent()));
                builder = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }

                reader.close();
                result = builder.toString();
                System.out.println("do in background" + result);


            } catch (UnsupportedEncodingException e) {

                proDialog.dismiss();
                this.cancel(true);
            } catch (ClientProtocolException e) {

                proDialog.dismiss();
                this.cancel(true);
            } catch (IOException e) {

                proDialog.dismiss();
                this.cancel(true);
            } catch (Exception e) {

                proDialog.dismiss();
                this.cancel(true);
            }


            return result;
        }

        protected void onPostExecute(String result) {
            String response;
            Log.e("rslt is", "Result" + result);
            try {

                JSONObject obj1 = null;
                response = null;

                obj1 = new JSONObject(result);
                response = obj1.getString("success");
                System.out.println(result);
                if (response.equals("200")) {

                    JSONArray jArray = obj1.getJSONArray("Table");
                    String expdate = jArray.getJSONObject(0).getString("ExpDate");


                    // logintype was set from the local row in the click handler. For SuperAdmin
                    // this block does nothing, and the spinner is not dismissed here.
                    if (!logintype.equals("SuperAdmin")) {
                        long count = FormatList.getDateDiff(defDate, expdate, TimeUnit.DAYS);
                        System.out.println("count :" + count);
                        if (count >= 0) {
                            System.out.println("okk");


                            // Saving the refreshed date locally means the next offline login
                            // passes the expiry check without calling the server again.
                            Boolean updateExpdate = dbh.UpdateSettExpDate(store, expdate);
                            System.out.println("updateExpdate :" + updateExpdate);

                            Intent intent = new Intent(getBaseContext(), SlidemenuActivity.class);
                            intent.putExtra("firsttime", "abc");
                            intent.putExtra("login", "loginonline");
                            intent.putExtra("emailid", username);
                            intent.putExtra("password", pass);
                            MainActivity.this.startActivity(intent);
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

            } catch (JSONException e1) {
                proDialog.dismiss();
            }
        }

    }

    /**
     * Registers the device with the backend. It sends the store id, the user id, the telephony
     * device id and the "regId" stored in the "baha_firebase" preferences, which is null if never
     * stored. It runs only when online. getDeviceId needs READ_PHONE_STATE, which the login button
     * insists on. Any exception is printed.
     */
    public void getFCm(String storeid, String userid1) {
        try {
            if (isOnline()) {
                String regId = "";

                SharedPreferences prefs = getApplicationContext().getSharedPreferences("baha_firebase", Context.MODE_PRIVATE);
                regId = prefs.getString("regId", null);

                final TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                final String device = tm.getDeviceId();
                RestAdapter adapter = new RestAdapter.Builder()
                        .setEndpoint(appurl.getRetofiturl())
                        .build();
                final RegisterAPI registerAPI = adapter.create(RegisterAPI.class);
                // The asynchronous call on the RegisterAPI interface, built by Retrofit, with
                // "SaveDeviceDetails" as its first argument. On success one line of the body is
                // read and discarded. Failures are ignored.
                registerAPI.insertUser("SaveDeviceDetails", storeid, userid1, device, regId, new Callback<Response>() {
                    @Override
                    public void success(Response response, Response response2) {
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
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
    public void onConnectionSuspended(int i) {

    }

    /**
     * Returns false after asking for whichever of phone state and storage is missing. It returns
     * true when both are already granted, and also when the check throws.
     */
    private boolean checkAndRequestPermissions() {

        try{
            int WExtstorePermission = ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int ReadPhoneStates = ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.READ_PHONE_STATE);
            List<String> listPermissionsNeeded = new ArrayList<>();
            if (ReadPhoneStates != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (WExtstorePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                return false;
            }
        }catch (Exception e){}
        return true;
    }

    /**
     * Fills a map that defaults both permissions to granted and overwrites each with the actual
     * result. If either is denied and a rationale may be shown, it opens a dialog whose OK button
     * asks again. If either is denied and no rationale is offered, it tells the user to use
     * settings. An empty grantResults, from an interrupted request, changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {


                try{
                    Map<String, Integer> perms = new HashMap<>();
                    perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                    if (grantResults.length > 0) {
                        for (int i = 0; i < permissions.length; i++)
                            perms.put(permissions[i], grantResults[i]);


                        if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                ||
                                perms.get(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {


                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                                showDialogOK("Write Storage and Phone State Services Permission required for this app",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        checkAndRequestPermissions();
                                                        break;
                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        break;
                                                }
                                            }
                                        });
                            }
                            //permission is denied (and never ask again is  checked)
                            //shouldShowRequestPermissionRationale will return false
                            else {
                                Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }
                }catch (Exception e){}
            }
        }


    }

    /**
     * Both buttons share one listener, which tells them apart by the which value: BUTTON_POSITIVE
     * or BUTTON_NEGATIVE.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(MainActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Resets the app's logout flag to "0" and then empties each listed local table in turn. One
     * try wraps every call, so an exception stops the remaining deletions without any report.
     */
    public void deletedata() {
        try {
            app.setLogout("0");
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
        } catch (Exception e) {
        }
    }


}
