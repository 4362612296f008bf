/*
 * Collects sign-up details, checks them on screen, posts them as a form to the sign-up URL on a
 * background thread, and when the reply's "success" equals "200" saves the returned store and user
 * details to default shared preferences before opening SlidemenuActivity. onCreate opens the local
 * database handler and records whether a table check returned rows. That flag later decides
 * whether deletedata clears the local tables once the server accepts the account. The click
 * handler fills the str* fields that Task reads on its worker thread, so they are set before
 * execute. Storage and phone-state permissions are requested at start and checked again before
 * every submit, because getFCm reads the device id.
 */
package com.teltelin.bahaquotespanish;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teltelin.RegisterAPI;
import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class SignUp extends AppCompatActivity {
    private static final String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Passed to requestPermissions and matched as case 1 in onRequestPermissionsResult, so the two
     * values must stay equal.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * The click handler uses this to check storage and phone-state permission before each submit
     * and to ask for whichever one is missing.
     */
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(SignUp.this);
    Button create;
    EditText name, compname, password, cpassword, email;
    HttpClient httpClient;
    ProgressDialog proDialog;
    /**
     * Captured when the activity is built; Task uses it as the window owner for the progress
     * dialog.
     */
    Context context = this;
    /**
     * Set only by emailvalid, so it is null until the first submit and must be read only after
     * emailvalid has run.
     */
    Boolean validmail;
    App_Url appurl = App_Url.getInstance();
    /**
     * Trimmed form values, copied on each click. Task posts them and onPostExecute stores them in
     * preferences.
     */
    String stremail, strcompname, strpassword, strcpassword, strname;
    MyApp app = MyApp.getInstance();
    String currency;
    /**
     * True when checkTable returned at least one row at startup; onPostExecute then clears the
     * local tables before saving the new account.
     */
    boolean delpredata;
    DataBaseHandler dbh;
    String tax, taxname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_signup_new);
        // Any exception while wiring the screen is caught and ignored, so the remaining setup
        // steps are skipped without notice.
        try {
            dbh = new DataBaseHandler(this);
            // open returns the handler to keep; checkTable and deletedata both use this returned
            // instance.
            dbh = dbh.open();
            Toolbar mToolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            create = (Button) findViewById(R.id.signup);
            name = (EditText) findViewById(R.id.signupname);
            compname = (EditText) findViewById(R.id.signupcompony_name);
            password = (EditText) findViewById(R.id.signuppassword);
            cpassword = (EditText) findViewById(R.id.signupconfirmpassword);
            email = (EditText) findViewById(R.id.signupemail);
            // Only the row count matters here: a count of 3 sets delpredata to true, and 0 sets it
            // to false.
            Cursor c = dbh.checkTable();
            if (c.getCount() != 0) {
                delpredata = true;
            } else {
                delpredata = false;
            }

            // Asks for any missing permissions up front. The boolean result is not checked here
            // because the click handler checks again.
            checkAndRequestPermissions();

            create.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Storage is checked before phone state. Each click asks for at most one
                    // missing permission, and nothing is submitted until both are granted.
                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                        marshMallowPermission.requestPermissionForExternalStorage();
                    } else {
                        if (!marshMallowPermission.checPermissionReadPhoneState()) {
                            marshMallowPermission.requestREad_Phone_State();
                        } else {
                            stremail = email.getText().toString().trim();
                            // emailvalid runs before the nested checks so that validmail reflects
                            // the email just entered.
                            emailvalid(stremail);
                            strcompname = compname.getText().toString().trim();
                            strpassword = password.getText().toString().trim();
                            strcpassword = cpassword.getText().toString().trim();
                            strname = name.getText().toString().trim();

                            // The non-short-circuit & evaluates every isEmpty call. b is true only
                            // when all five trimmed fields are non-empty; a password of only
                            // spaces trims to "" and fails.
                            Boolean b = !stremail.isEmpty() & !strcompname.isEmpty() & !strname.isEmpty() & !strpassword.isEmpty() & !strcpassword.isEmpty();
                            if (b) {
                                // The checks run in this order: mandatory fields, email format,
                                // password match, connectivity. The first one that fails shows its
                                // toast and stops the submit.
                                if (validmail) {
                                    if (strpassword.equals(strcpassword)) {
                                        if (isOnline()) {
                                            System.out.println("correct email");
                                            // Task reads the str* fields directly, and
                                            // doInBackground never reads the "abc" argument.
                                            new Task().execute("abc");
                                        } else if (!isOnline()) {

                                            Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        Toast.makeText(getApplicationContext(), getString(R.string.passwordmatchmsj), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getString(R.string.correctemail), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                }
            });

        } catch (Exception e) {
        }

    }

    /**
     * Stores the match result in validmail and also returns it. Calling this with null would throw
     * from matches, but the click handler always passes a trimmed string.
     */
    public Boolean emailvalid(String email) {

        if (email.matches(emailPattern)) {

            validmail = true;
        } else {

            validmail = false;
        }

        return validmail;
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. A null active network, as with no connection at all, gives false.
     */
    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((conMgr.getActiveNetworkInfo() != null && conMgr
                .getActiveNetworkInfo().isAvailable() && conMgr
                .getActiveNetworkInfo().isConnected())) {
            return true;

        } else {
            return false;
        }

    }

    /**
     * Writes one string to the default shared preferences. commit writes synchronously, so each
     * value is stored before the next call runs.
     */
    private void savePreferences(String key, String value) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * When online, sends the store id, user id, device id and the Firebase registration id saved
     * under "regId" in baha_firebase (null if none was saved) through the SaveDeviceDetails call.
     * Any exception is only printed. getDeviceId needs READ_PHONE_STATE, which the click handler
     * requires before a Task can start.
     */
    public void getFCm(String storeid, String userid) {
        try {
            if (isOnline()) {
                SharedPreferences pref = getApplicationContext().getSharedPreferences("baha_firebase", Context.MODE_PRIVATE);
                String fcmregid = pref.getString("regId", null);
                TelephonyManager telephonyManager = ((TelephonyManager) this.getSystemService(SignUp.this.TELEPHONY_SERVICE));
                String imei = telephonyManager.getDeviceId();
                RestAdapter regAdapter = new RestAdapter.Builder().setEndpoint(appurl.getRetofiturl()).build();
                RegisterAPI apiService = regAdapter.create(RegisterAPI.class);
                // The Retrofit Callback form returns at once and reports the reply later, so the
                // caller goes on to navigation without waiting.
                apiService.insertUser("SaveDeviceDetails", storeid, userid, imei, fcmregid, new Callback<Response>() {
                    @Override
                    public void success(Response response, Response response2) {
                        try {
                            TypedInput body1 = response.getBody();
                            BufferedReader in = new BufferedReader(new InputStreamReader(body1.in()));
                            // Only the first line of the reply is read, into a local variable.
                            String data = in.readLine();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are ignored here, so a failed device registration never affects the
                    // sign-up that has already succeeded.
                    @Override
                    public void failure(final RetrofitError failure) {

                    }


                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Collects phone-state and storage permissions that are not yet granted and asks for them in
     * one request. Returns false when a request was made, and true when both were already granted
     * or an exception was swallowed.
     */
    private boolean checkAndRequestPermissions() {
        try {
            int writeExPror = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readphonestate = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

            List<String> listPermissionsNeeded = new ArrayList<>();


            if (readphonestate != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (writeExPror != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }


            if (!listPermissionsNeeded.isEmpty()) {
                // The user's answer arrives in onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                return false;
            }
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Builds a map that starts both permissions at 0, which equals PERMISSION_GRANTED, then
     * overlays the actual results. A permission absent from the result therefore counts as
     * granted. If either one is denied, a rationale dialog is shown when the system allows it;
     * otherwise a toast points the user to settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        try {
            switch (requestCode) {
                case 1:

                    Map<String, Integer> perms = new HashMap<String, Integer>();
                    // Initial
                    perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                    perms.put(Manifest.permission.READ_PHONE_STATE, 0);

                    // An empty result array leaves the screen unchanged.
                    if (grantResults.length > 0) {
                        for (int i = 0; i < permissions.length; i++)
                            perms.put(permissions[i], grantResults[i]);
                        // Check for storage and phone state permissions
                        if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || perms.get(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                                ) {
                            // Permission Denied
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
                                    ) {
                                // OK asks again through checkAndRequestPermissions, and Cancel
                                // does nothing.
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
                            }
// permission is denied (and never ask again is  checked)
                            //shouldShowRequestPermissionRationale will return false
                            else {
                                Toast.makeText(this, "Go to settings and enable permissions",  Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }
            }

        } catch (Exception e) {
        }
    }


    /**
     * Both buttons share one listener, which tells them apart by the which argument:
     * BUTTON_POSITIVE or BUTTON_NEGATIVE.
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
     * Runs the sign-up POST off the main thread. onPreExecute shows a spinner, doInBackground
     * returns the raw reply text, and onPostExecute parses it on the main thread. result stays
     * null if the request throws.
     */
    public class Task extends AsyncTask<String, Integer, String> {
        String result;

        @Override
        protected void onPreExecute() {

            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog cannot be cancelled by back or an outside touch, so it stays up until
            // onPostExecute or an error path dismisses it.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.signupbar);
            proDialog.setMessage(getResources().getString(R.string.creatingaccount));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);

            proDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Kept in a field so the JSON error path in onPostExecute can shut down its connection
            // manager.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.Signup);
            try {

                // Eight pairs are added; the initial capacity of 3 only sizes the list, which
                // grows as needed.
                List<NameValuePair> nameValuePairs = new ArrayList<>(3);
                nameValuePairs.add(new BasicNameValuePair("UserName", strname));
                nameValuePairs.add(new BasicNameValuePair("Password", strpassword));
                nameValuePairs.add(new BasicNameValuePair("StoreName", strcompname));
                nameValuePairs.add(new BasicNameValuePair("Email", stremail));
                nameValuePairs.add(new BasicNameValuePair("Action", "SIGNUP"));
                nameValuePairs.add(new BasicNameValuePair("Offline", "Offline"));// add your data
                nameValuePairs.add(new BasicNameValuePair("Code", "IPAD"));
                nameValuePairs.add(new BasicNameValuePair("Mode", "ANDROID"));

                Log.e("pairs are going her", "paris:" + appurl.Signup);


                // UTF-8 form encoding keeps non-ASCII input, such as accented names, intact in the
                // request body.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                HttpEntity resEntity = response.getEntity();
                BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();

                String line;

                // Every line gets a trailing "\n", so a one-line body {"success":"200"} becomes
                // that text plus a newline, which JSONObject still parses.
                while ((line = in.readLine()) != null) {
                    sb.append(line + "\n");
                }


                in.close();
                result = sb.toString();

                System.out.println("do in background" + result);
            } catch (UnsupportedEncodingException e) {
                // Each catch logs through SendMail.showErrorLogCat, dismisses the dialog and
                // cancels the task. After cancel(true), AsyncTask calls onCancelled instead of
                // onPostExecute, so the null result is never parsed.
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                cancel(true);
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String lResult) {
            Log.e("Result is:", "Result: " + lResult);
            String str = "200";

            try {
                JSONObject jobj = new JSONObject(lResult);
                JSONObject jobject;
                String success = jobj.getString("success");
                System.out.println("sucess");
                System.out.println(lResult);
                if (success.equals(str)) {
                    // Local tables are cleared only after the server has accepted the account, so
                    // a rejected sign-up keeps the earlier data.
                    if(delpredata){
                        deletedata();
                    }
                    System.out.println("yes");
                    // Only the first row of Table is read. An empty array throws JSONException and
                    // goes to the catch path.
                    JSONArray ja = jobj.getJSONArray("Table");
                    jobject = ja.getJSONObject(0);
                    String storeid = jobject.getString("StoreID");
                    System.out.println(storeid);

                    String userid = jobject.getString("UserID");
                    String emailid = jobject.getString("EmailID");
                    String plan = jobject.getString("PlanName");
                    String symblo = jobject.getString("Symbol");

                    // expdate is always stored as an empty string at sign-up.
                    String expdate = "";

                    savePreferences("expdate", expdate);
                    savePreferences("logintype", "SuperAdmin");
                    // The whole raw reply text is kept under storedName.
                    savePreferences("storedName", lResult);
                    savePreferences("storeid", storeid);
                    savePreferences("userid", userid);
                    savePreferences("user", stremail);
                    savePreferences("pass", strpassword);
                    savePreferences("username", strname);
                    savePreferences("useremail", stremail);
                    savePreferences("password", strpassword);
                    savePreferences("company", strcompname);
                    savePreferences("format", getResources().getString(R.string.format));

                    savePreferences("currency", symblo);
                    // Only PlanName "BASIC" stores GotoPaid as "BASIC". FREE, any other name, null
                    // or an exception all store "GotoPaid"; for example, "PRO" gives "GotoPaid".
                    try {
                        if (plan != null) {
                            if (plan.equals("FREE")) {

                                savePreferences("GotoPaid", "GotoPaid");

                            } else if (plan.equals("BASIC")) {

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

                    // Called after all preferences are saved. Its reply is not awaited, so
                    // navigation continues at once.
                    getFCm(storeid,userid);

                    // The extras mark this launch as a sign-up by a SuperAdmin and pass the
                    // server's EmailID along with the typed password.
                    Intent slidingintent = new Intent(getApplicationContext(), SlidemenuActivity.class);
                    slidingintent.putExtra("action", "signup");
                    slidingintent.putExtra("login", "abc");
                    slidingintent.putExtra("emailid",emailid);
                    slidingintent.putExtra("password",strpassword);
                    slidingintent.putExtra("logintype", "SuperAdmin");
                    startActivity(slidingintent);
                    // finish removes sign-up from the back stack, so back from the next screen
                    // does not return here.
                    finish();

                } else {
                    // This path covers every non-"200" reply; the dialog is dismissed so the user
                    // can edit the form and submit again.
                    proDialog.dismiss();
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), R.string.emailexistmsj, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                proDialog.dismiss();

                SendMail.showErrorLogCat(e);
                httpClient.getConnectionManager().shutdown();
            }

        }

    }

    /**
     * Clears each named table through deleteFromAllTables in a fixed order, from usermaster to
     * GstTaxMaster. It is called only from onPostExecute, when delpredata is true and the server
     * has accepted the account.
     */
    public void deletedata() {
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
    }

}
