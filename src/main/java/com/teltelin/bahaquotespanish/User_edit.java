/*
 * Runs the screen that adds a store user or edits an existing one. onCreate reads saved
 * preferences and intent extras, sets up the spinners and checkboxes, and fills the form when the
 * extra "addnew" is "update". A click on the save area copies the form into the shared fields,
 * checks the email, name and password, and, when a network is present, calls Task3(), which sends
 * the user through the Retrofit ApiRequest service. On a "200" status the same fields are written
 * to the local SQLite table through DataBaseHandler and the user list screen opens. The AsyncTask
 * inner classes post form-encoded requests with the Apache HttpClient and share the result,
 * httpClient and proDialog fields with the rest of the activity.
 */
package com.teltelin.bahaquotespanish;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;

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

import okhttp3.ResponseBody;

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

import retrofit2.Response;

/**
 * Form state lives in package-private fields shared by onCreate, the click and spinner listeners,
 * the Retrofit callback and the inner AsyncTasks. Each save overwrites these fields from the views
 * before any request is built. The activity is its own click listener for the save area and its
 * own item listener for all three payment spinners.
 */
@SuppressLint("NewApi")
public class User_edit extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * In update mode edusermail is made read-only. edt_com holds the commission, and edt_cardno
     * and edt_cvv hold the payment entries that are Base64-encoded on save.
     */
    EditText edusername, edusermail, edquoteno, edphone, edpassword, edstreet, edcity,
            edzipcode, edstate, edcountry, edt_com, edt_cardno, edt_cvv;
    /**
     * saveimg is bound to the moreoption layout and acts as the save button. payment_layout is
     * hidden in update mode, and layoutcom is hidden for every login type except SuperAdmin.
     */
    LinearLayout payment_layout, saveimg, shipa, more, usercomm, layoutcom;
    Spinner userStatus, cardtype, exp_month, exp_year;
    /**
     * These strings start as "a" and are replaced by intent extras in onCreate or by form text on
     * save. setYear and setMonth start empty and are filled only by spinner selections.
     */
    String edit = "a", result = "a", companyname = "a", username = "a", usermail = "a", phone = "a", status = "a", mobile = "a", street = "a",
            city = "a", setYear = "", setMonth = "", state = "a", zipcode,
            country = "a", password, store = "a", userId, expdate, getcom, getcomm, comp;
    /**
     * onCreate replaces this list with Arrays.asList over the user_arrays resource, which gives a
     * fixed-size list backed by that array.
     */
    List<String> selectlist = new ArrayList<String>();
    /**
     * actstatus starts at "1" to match the active checkbox, which also starts checked. setcom
     * holds "true" or "false" from the commission checkbox and is sent as ApplyCommission. format,
     * thoushand and place come from preferences and drive number formatting.
     */
    String usertype, typename, addnew, webUserId, logintype, actstatus = "1", fromquote, custid, currency, userid = "a", format, thoushand, place, defDate, quoteno, getStage, setcom = "", getcomstatus = "false";
    TextView totqtyprice, paymentorsave, settitle;
    // create a instance of SQLite Database
    DataBaseHandler dataBaseHandler;
    // HTTP Global
    HttpClient httpClient;
    Button home;
    /**
     * On save this holds the trimmed email that was typed. onCreate reads it before the field is
     * filled, so until the first save it holds only the layout's initial text.
     */
    String email;
    /**
     * action becomes "INSERT" or "UPDATE" on save. getamount receives the rounded price from
     * Task8. get_cardno and get_cvv receive the Base64 text of the card entries.
     */
    String action, isActive, getamount = "", get_cardno = "", selecteCard = "", get_cvv, cal;
    /**
     * These are the two-digit codes that onItemSelected stores in setYear. For example, choosing
     * "2020" stores sixth, which is "20".
     */
    String sec = "16", thrd = "17", frth = "18", fif = "19", sixth = "20", sevn = "21", eght = "22", nine = "23";
    Context c, con;
    View v;
    Context context = this;
    /**
     * This is the user_arrays resource. onClick maps its first three entries to user type codes.
     */
    String stages[];
    /**
     * A single dialog slot shared by Task3() and every AsyncTask. Each new dialog replaces the
     * previous reference, and onPause dismisses whichever one is current.
     */
    ProgressDialog proDialog;
    private static final String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * This is a Boolean object, so it is null until the first check. Both emailvalid and the
     * checkmail watcher write to it.
     */
    Boolean validmail;
    CheckBox inactive, checkCom;
    App_Url appurl = App_Url.getInstance();
    String redirect = "Yes";
    ArrayAdapter<String> dataAdapter1;
    ArrayAdapter dataAdapter3, dataAdapter4, dataAdapter5, dataAdapter6;
    /**
     * The index of the stored user type within user_arrays. It stays 0 when no label matches.
     */
    int j;
    MyApp app = MyApp.getInstance();

    /**
     * Setup has to run in this order. loadPreferences must come before the update branch, because
     * numberformat and the SuperAdmin check read the preferences it loads. All setup sits inside
     * one try, so any exception, such as a missing "addnew" extra, leaves the remaining views
     * unbound and the screen only partly set up.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile);

        try {
            dataBaseHandler = new DataBaseHandler(this);
            // open() returns the handler that is kept. It must be open before the save callbacks
            // write user rows.
            dataBaseHandler = dataBaseHandler.open();


            final Toolbar tool_bar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(tool_bar);
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            loadPreferences();

            settitle = (TextView) findViewById(R.id.settitle);
            edt_com = (EditText) findViewById(R.id.edt_com);
            checkCom = (CheckBox) findViewById(R.id.checkCom);
            usercomm = (LinearLayout) findViewById(R.id.usercomm);
            layoutcom = (LinearLayout) findViewById(R.id.layoutcom);

            // Today's date, in US month/day/year form. It is stored as both the created date and
            // the modified date of local user rows.
            defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

            // Reading from SharedPreferences
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(this);
            // store and userid are sent as StoreID and CreatedBy and are written into the local
            // row. A missing key yields null.
            store = prefs.getString("storeid", null);
            userid = prefs.getString("userid", null);

            // In add mode most of these extras are absent and stay null. Only the update branch
            // below reads them.
            Intent in = getIntent();
            addnew = in.getStringExtra("addnew");
            expdate = in.getStringExtra("expdate");
            redirect = in.getStringExtra("redirect");
            webUserId = in.getStringExtra("webuserId");
            userId = in.getStringExtra("userId");
            username = in.getStringExtra("username");
            usermail = in.getStringExtra("usermail");
            quoteno = in.getStringExtra("quoteno");
            phone = in.getStringExtra("phone");
            password = in.getStringExtra("password");
            usertype = in.getStringExtra("usertype");
            isActive = in.getStringExtra("isActive");
            street = in.getStringExtra("street");
            city = in.getStringExtra("city");
            state = in.getStringExtra("state");
            zipcode = in.getStringExtra("zipcode");
            country = in.getStringExtra("country");
            getcom = in.getStringExtra("getcom");
            getcomstatus = in.getStringExtra("getcomstatus");
            edt_cvv = (EditText) findViewById(R.id.edt_cv);
            edt_cardno = (EditText) findViewById(R.id.card_no);
            totqtyprice = (TextView) findViewById(R.id.totqtyprice);
            cardtype = (Spinner) findViewById(R.id.cardtype);
            exp_month = (Spinner) findViewById(R.id.exp_month);
            exp_year = (Spinner) findViewById(R.id.exp_year);
            // All three spinners report to onItemSelected, which tells them apart by view id.
            cardtype.setOnItemSelectedListener(this);
            exp_month.setOnItemSelectedListener(this);
            exp_year.setOnItemSelectedListener(this);

            paymentorsave = (TextView) findViewById(R.id.paymentorsave);

            inactive = (CheckBox) findViewById(R.id.actcus);
            // The checkbox starts checked to match actstatus "1", and the listener keeps actstatus
            // in step: "1" when checked and "0" when not.
            inactive.setChecked(true);
            inactive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inactive.isChecked()) {
                        actstatus = "1";
                    } else {
                        actstatus = "0";
                    }
                }
            });
            payment_layout = (LinearLayout) findViewById(R.id.payment_layout);

            saveimg = (LinearLayout) findViewById(R.id.moreoption);
            saveimg.setOnClickListener(this);
            edusername = (EditText) findViewById(R.id.Name);
            edusermail = (EditText) findViewById(R.id.Emailid);
            edquoteno = (EditText) findViewById(R.id.InvoiceNumber);
            edphone = (EditText) findViewById(R.id.PhoneNumber);
            userStatus = (Spinner) findViewById(R.id.Usertype);
            stages = getResources().getStringArray(R.array.user_arrays);
            // The same array also backs stages, so spinner positions and stages indexes line up.
            selectlist = Arrays.asList(stages);
            dataAdapter1 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, selectlist);
            dataAdapter1
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            userStatus.setAdapter(dataAdapter1);
            edpassword = (EditText) findViewById(R.id.Password);
            edstreet = (EditText) findViewById(R.id.street);
            edcity = (EditText) findViewById(R.id.city);
            edstate = (EditText) findViewById(R.id.state);
            edzipcode = (EditText) findViewById(R.id.zipcode);
            edcountry = (EditText) findViewById(R.id.country);
            email = edusermail.getText().toString().trim();

            String[] P_Cards = getResources().getStringArray(R.array.P_Cards);
            String[] Exp_Month = getResources().getStringArray(R.array.Exp_Month);
            String[] Exp_Year = getResources().getStringArray(R.array.Exp_Year);
            dataAdapter4 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, P_Cards);
            dataAdapter5 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, Exp_Month);
            dataAdapter6 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, Exp_Year);
            dataAdapter4
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cardtype.setAdapter(dataAdapter4);
            dataAdapter5
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            exp_month.setAdapter(dataAdapter5);
            dataAdapter6
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            exp_year.setAdapter(dataAdapter6);
            System.out.println("addnew :" + addnew);
            // Only "update" fills the form. Any other value, such as "insert", leaves the form
            // blank and the payment section as laid out. A null addnew throws here and ends setup.
            if (addnew.equals("update")) {
                paymentorsave.setText(R.string.save);

                payment_layout.setVisibility(View.GONE);
                usercomm.setVisibility(View.VISIBLE);
                settitle.setText(getString(R.string.user));
                getSupportActionBar().setTitle("");
                System.out.println("email :" + email);
                edusername.setText(username);
                edusermail.setText(usermail);
                edquoteno.setText(quoteno);
                // The stored commission is formatted with the preference number format before it
                // is shown. onClick later turns commas back into dots before sending.
                String com = FormatList.numberformat(getcom, format, thoushand, place);
                edt_com.setText(com);
                // Only the exact strings "true" and "false" change the checkbox and setcom. Any
                // other value leaves both as they were, and a null value throws and ends setup.
                if (getcomstatus.equals("true")) {
                    checkCom.setChecked(true);
                    setcom = "true";
                } else if (getcomstatus.equals("false")) {
                    checkCom.setChecked(false);
                    setcom = "false";
                }
                // The email cannot be edited in update mode. The update form request also carries
                // no EmailId.
                edusermail.setKeyListener(null);
                // The value "1" marks the user active; any other value marks it inactive, and the
                // checkbox and actstatus are both set to match.
                if (isActive.equals("1")) {
                    inactive.setChecked(true);
                    actstatus = "1";
                } else {
                    inactive.setChecked(false);
                    actstatus = "0";
                }
                // The code "2" picks the admin label and any other code picks the salesperson
                // label. That label is then looked up in user_arrays to preselect the spinner.
                if (usertype.equals("2")) {
                    typename = getResources().getString(R.string.admin);
                } else {
                    typename = getResources().getString(R.string.salesperson);
                }


                String[] strArray = getResources().getStringArray(R.array.user_arrays);


                // The loop stops at the first entry whose text equals the label. For example, if
                // the admin label sits at index 1, j becomes 1 and the spinner shows row 1. An
                // empty usertype skips the selection entirely.
                if (!usertype.equals("")) {
                    for (int i = 0; i < strArray.length; i++) {
                        if (strArray[i].equals(typename)) {
                            System.out.println("d=" + strArray[i]);
                            j = i;
                            break;
                        }
                    }
                    userStatus.setSelection(j);
                }

                edphone.setText(phone);
                edpassword.setText(password);
                edstreet.setText(street);
                edcity.setText(city);
                edstate.setText(state);
                edzipcode.setText(zipcode);
                edcountry.setText(country);
                // Gives the hidden payment selections and fields fixed non-empty text while
                // payment_layout is gone.
                setMonth = "abc";
                setYear = "abc";
                selecteCard = "abc";
                edt_cvv.setText("abc");
                edt_cardno.setText("abc");

                // The commission row is hidden for every login type except "SuperAdmin". A null
                // logintype throws here.
                if (!logintype.equals("SuperAdmin")) {
                    layoutcom.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismissing here stops a running save or load dialog from staying attached once the activity
     * is no longer in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (proDialog != null) {
            proDialog.dismiss();
        }

    }

    /**
     * String.matches must match the whole string against emailPattern. The outcome is stored in
     * validmail as well as returned, so later checks in onClick read the same value.
     */
    public Boolean emailvalid(String email) {
        if (email.matches(emailPattern)) validmail = true;
        else validmail = false;
        return validmail;
    }

    /**
     * Each case stores the displayed text of the chosen row, except the year, which is turned into
     * a code. A spinner can also report its initial selection here after its adapter is set.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {
        switch (parent.getId()) {
            case R.id.exp_month:
                setMonth = parent.getItemAtPosition(pos).toString();
                break;
            case R.id.exp_year:
                // the expiry year is kept as its two-digit code
                String selc = parent.getItemAtPosition(pos).toString();
                // "----" is kept as it is. Each year from "2016" to "2023" maps to its code, so
                // "2019" gives fif, which is "19". Text outside this list leaves setYear
                // unchanged.
                if (selc.equals("----"))
                    setYear = "----";
                else if (selc.equals("2016"))
                    setYear = sec;
                else if (selc.equals("2017"))
                    setYear = thrd;
                else if (selc.equals("2018"))
                    setYear = frth;
                else if (selc.equals("2019"))
                    setYear = fif;
                else if (selc.equals("2020"))
                    setYear = sixth;
                else if (selc.equals("2021"))
                    setYear = sevn;
                else if (selc.equals("2022"))
                    setYear = eght;
                else if (selc.equals("2023"))
                    setYear = nine;
                break;
            case R.id.cardtype:
                selecteCard = parent.getItemAtPosition(pos).toString();
                break;
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, then sends the current field values to addUser in
     * this order: email, password, usertype, webUserId, store, username, getcomm, actstatus,
     * userid. onClick must fill these fields first, because they are read only when the call is
     * built.
     */
    private void Task3() {
        proDialog = new ProgressDialog(context);
        proDialog.setTitle(R.string.SavingUser);
        proDialog.setMessage(getResources().getString(R.string.loadingmessage));
        proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDialog.setCancelable(false);
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();


        ApiFactory.createService(User_edit.this, ApiRequest.class)
                .addUser(email, password, usertype, webUserId, store, username, getcomm, actstatus, userid)
                .enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
                    @Override
                    public void success(final Response<ResponseBody> response) {
                        // All dialog, toast, database and navigation work is wrapped in
                        // runOnUiThread, so it runs on the main thread whatever thread delivers
                        // success.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The body is read once as a string. A null body or non-JSON
                                    // text throws, and the catch only dismisses the dialog and
                                    // leaves the form as it is.
                                    String resp = response.body().string();

                                    JSONObject object = new JSONObject(resp);
                                    // Status is compared as a string. "200" means saved, "-1"
                                    // means the email exists, and any other value asks the user to
                                    // try later.
                                    String status = object.getString("Status");
                                    if (status.equals("200")) {

                                        // The server returns its id for the user under "_object".
                                        // Only the insert path passes it to insertIntoUserTable.
                                        String usrId = object.getString("_object");
                                        // Insert writes a new row with defDate as both dates and
                                        // an empty expiry. Update changes the row keyed by the
                                        // intent's userId and keeps the intent's expdate.
                                        if (addnew.equals("insert")) {
                                            // Inserting user into db
                                            Long result2 = dataBaseHandler.insertIntoUserTable(store, email, password, usertype, userid, defDate, userid, defDate, actstatus, "false", username, street, state, city, country, zipcode, "", phone, usrId, quoteno, "", getcomm, setcom);
                                            System.out.println("result2 :" + result2);
                                        } else if (addnew.equals("update")) {
                                            boolean result1 = dataBaseHandler.UpdateUserList(userId, password, usertype, defDate, actstatus, username, street, state, city, country, zipcode, phone, quoteno, expdate, getcomm, setcom);

                                            System.out.println("update result1 :" + result1);
                                        }
                                        System.out.println("yes");
                                        Toast.makeText(getBaseContext(),
                                                R.string.UserAddedUpdatedSuccessfully,
                                                Toast.LENGTH_LONG).show();
                                        proDialog.dismiss();
                                        // The list screen receives the store and user ids with
                                        // fromquote "0". finish() removes this form so Back does
                                        // not return to it.
                                        Intent in = new Intent(context,
                                                UserListNew.class);
                                        in.putExtra("storeid", store);
                                        in.putExtra("userid", userid);
                                        in.putExtra("fromquote", "0");
                                        startActivity(in);
                                        finish();
                                    } else if (status.equals("-1")) {
                                        proDialog.dismiss();
                                        System.out.println("no");
                                        Toast.makeText(getBaseContext(),
                                                R.string.Emailalreadyexists,
                                                Toast.LENGTH_LONG).show();

                                    } else {
                                        proDialog.dismiss();
                                        Toast.makeText(getBaseContext(),
                                                R.string.TryAgainLater,
                                                Toast.LENGTH_LONG).show();
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                    proDialog.dismiss();
                                }

                            }

                        });
                    }

                    // On failure only the dialog is dismissed here, and the typed entries stay in
                    // the form.
                    @Override
                    public void error(String error) {
                        proDialog.dismiss();
                    }
                });
    }

    /**
     * Posts the UserCurrentRate action with StoreID and UserID to the user list URL and shows the
     * returned yearly unit price in totqtyprice.
     */
    class Task8 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.PriceInformation);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... paramUsername) {

            System.out.println("*** doInBackground ** paramUsername 7 paramPassword :"
                    + 20);

            // Create new HttpClient and Post Header
            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getUserlist());

            try {

                // Add your data

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        12);

                // Only three pairs are sent. The capacity of 12 is only the list's starting size.
                nameValuePairs.add(new BasicNameValuePair("Action",
                        "UserCurrentRate"));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));
                System.out.println(nameValuePairs);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                // Execute HTTP Post Request

                HttpResponse response = httpClient.execute(httppost);
                System.out.println(response);
                BufferedReader rd = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                String line;
                StringBuilder builder = new StringBuilder();

                // readLine strips line endings, so each line gets "\n" appended again. The joined
                // text goes into the shared result field.
                while ((line = rd.readLine()) != null) {
                    builder.append(line + "\n");
                }
                rd.close();
                result = builder.toString();
                System.out.println("cccccccc" + result);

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
                Log.e("",
                        "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                this.cancel(true);
            }
            // If reading failed, this returns whatever result held before, which is "a" at first.
            return result;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            System.out.println("main" + result);
            proDialog.dismiss();
            try {
                // The status is read from the key "success". A body that is not JSON, or has no
                // such key, throws and is handled below.
                JSONObject jObj = new JSONObject(result);
                String status = jObj.getString("success");
                System.out.println(status);

                if (status.equals("200")) {

                    // The price is narrowed to float for display and rounded for getamount. For
                    // example, 49.5 shows as "$49.5 /Year" and sets getamount to "50".
                    double mul = jObj.getDouble("Unit Price");
                    float num = (float) mul;
                    String value = String.valueOf(Math.round(num));
                    getamount = value.toString();
                    totqtyprice.setText("$" + num + " /Year");

                } else if (status.equals("0")) {

                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();

                } else if (status.equals("-1")) {
                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }

        }

    }


    /**
     * Returns true only when an active network exists and reports both available and connected.
     * With no network, getActiveNetworkInfo returns null and the first test fails.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Attaches a watcher that checks the email on every edit and shows a toast each time the text
     * matches. It uses its own pattern, not emailPattern, and stores the outcome in validmail.
     */
    public void checkmail() {

        edusermail.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                String str = edusermail.getText().toString();
                if (str.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+") && s.length() > 0) {
                    Toast.makeText(getApplicationContext(), R.string.validemail,
                            Toast.LENGTH_SHORT).show();
                    validmail = true;
                } else {
                    validmail = false;
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });
    }

    /**
     * Save collects every field, checks the required fields, then either highlights the problem
     * fields or sends the user through Task3().
     */
    @Override
    public void onClick(View view) {

        try {
            switch (view.getId()) {
                case R.id.moreoption:
                    // The email border is reset before checking, so an earlier red highlight does
                    // not linger after a correction.
                    edusermail.setBackgroundResource(R.drawable.border_layout);
                    username = edusername.getText().toString();
                    email = edusermail.getText().toString().trim();
                    quoteno = edquoteno.getText().toString();
                    phone = edphone.getText().toString();
                    status = userStatus.getSelectedItem().toString();
                    System.out.println("email :" + email);
                    System.out.println("actstatus :" + actstatus);
                    if (checkCom.isChecked()) {
                        setcom = "true";
                    } else {
                        setcom = "false";
                    }
                    // The first two spinner entries both give code "2" and the third gives "3".
                    // Any other entry leaves usertype as before: the intent value in update mode,
                    // or null in add mode.
                    if (status.equals(stages[0])) {
                        usertype = "2";
                    } else if (status.equals(stages[1])) {
                        usertype = "2";
                    } else if (status.equals(stages[2])) {
                        usertype = "3";
                    }
                    password = edpassword.getText().toString();
                    street = edstreet.getText().toString();
                    city = edcity.getText().toString();
                    state = edstate.getText().toString();
                    zipcode = edzipcode.getText().toString();
                    country = edcountry.getText().toString();
                    String cvv = edt_cvv.getText().toString();
                    String cardname = edt_cardno.getText().toString();

                    // An empty commission is sent as "0". Commas become dots, so "12,5" is sent as
                    // "12.5".
                    if (edt_com.getText().length() != 0) {
                        getcomm = edt_com.getText().toString().trim().replace(",", ".");
                    } else {
                        getcomm = "0";
                    }

                    // Base64.DEFAULT inserts line breaks, so removing "\n" keeps each encoded
                    // value on a single line.
                    byte[] data = cardname.getBytes("UTF-8");
                    byte[] data1 = cvv.getBytes("UTF-8");
                    get_cvv = Base64.encodeToString(data1, Base64.DEFAULT).replace("\n", "");
                    get_cardno = Base64.encodeToString(data, Base64.DEFAULT).replace("\n", "");


                    // An empty email skips the pattern and counts as invalid.
                    if (!email.equals("")) {
                        emailvalid(email);
                    } else {
                        validmail = false;

                    }
                    // Saving is blocked by an invalid email or by a blank name, email or password.
                    // Phone and quote number are not part of this test.
                    if (!validmail || username.trim().isEmpty()
                            || email.trim().isEmpty()
                            || password.trim().isEmpty()) {
                        Log.e("inesle part", "else part");

                        System.out.println("validmail :" + validmail);
                        System.out.println("email :" + email);
                        // Each failing field gets a red border and its own toast. The quote number
                        // is highlighted only here, so an empty quote number alone does not block
                        // the save.
                        if (!validmail || email.equals("")) {
                            edusermail
                                    .setBackgroundResource(R.drawable.border_layout_red);
                            Toast.makeText(getBaseContext(),
                                    R.string.validemailidismandatory, Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            edusermail
                                    .setBackgroundResource(R.drawable.border_layout);
                        }
                        if (username.equals("")) {
                            edusername
                                    .setBackgroundResource(R.drawable.border_layout_red);
                            Toast.makeText(getBaseContext(),
                                    R.string.validfield, Toast.LENGTH_SHORT).show();
                        } else {
                            edusername
                                    .setBackgroundResource(R.drawable.border_layout);
                        }
                        if (quoteno.equals("")) {
                            edquoteno
                                    .setBackgroundResource(R.drawable.border_layout_red);
                            Toast.makeText(getBaseContext(),
                                    R.string.validfield, Toast.LENGTH_SHORT).show();
                        } else {
                            edquoteno
                                    .setBackgroundResource(R.drawable.border_layout);
                        }

                        if (password.equals("")) {
                            edpassword
                                    .setBackgroundResource(R.drawable.border_layout_red);
                            Toast.makeText(getBaseContext(),
                                    R.string.validfield, Toast.LENGTH_SHORT).show();
                        } else {
                            edpassword
                                    .setBackgroundResource(R.drawable.border_layout);
                        }


                    } else {
                        // All checks passed, so every field gets its normal border back before the
                        // request.
                        Log.e("There is in not empty field", "non-empaty field");
                        edusermail
                                .setBackgroundResource(R.drawable.border_layout);
                        edusername
                                .setBackgroundResource(R.drawable.border_layout);
                        edphone
                                .setBackgroundResource(R.drawable.border_layout);
                        edquoteno
                                .setBackgroundResource(R.drawable.border_layout);
                        userStatus
                                .setBackgroundResource(R.drawable.border_layout);
                        edpassword
                                .setBackgroundResource(R.drawable.border_layout);


                        if (addnew.equals("insert")) {
                            action = "INSERT";
                        } else if (addnew.equals("update")) {
                            action = "UPDATE";
                        }

                        // The request starts only when a network is present. Otherwise the user is
                        // told and the form keeps its entries.
                        if (isOnline()) {
                            Task3();
                        } else if (!isOnline()) {
                            Toast.makeText(getApplicationContext(),
                                    R.string.Internetmsj, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }


                    break;


                default:
                    break;
            }
        } catch (Exception e) {
            SendMail.showErrorLogCat(e);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen without saving.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Posts the SaveUser action to the user list URL as a form. The params must be in this order:
     * 0 name, 1 email, 2 type, 3 phone, 4 password, 5 street, 6 city, 7 state, 8 zipcode, 9
     * country, 10 user code.
     */
    class Task3 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.SavingUser);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... paramUsername) {

            // Create new HttpClient and Post Header
            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getUserlist());

            try {

                // Add your data

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);

                nameValuePairs.add(new BasicNameValuePair("StoreID", store));


                // Update sends the web user id and the checkbox's actstatus, and sends no EmailId.
                // Insert sends UserID "0", the email, and Active "1" whatever the checkbox shows.
                if (addnew.equals("update")) {
                    nameValuePairs.add(new BasicNameValuePair("UserID", webUserId));
                    nameValuePairs.add(new BasicNameValuePair("Action",
                            "SaveUser"));
                    nameValuePairs.add(new BasicNameValuePair("UserName",
                            paramUsername[0]));
                    nameValuePairs.add(new BasicNameValuePair("Password",
                            paramUsername[4]));
                    nameValuePairs.add(new BasicNameValuePair("UserType",
                            paramUsername[2]));
                    nameValuePairs.add(new BasicNameValuePair("Active",
                            actstatus));
                    nameValuePairs.add(new BasicNameValuePair("Street",
                            paramUsername[5]));
                    nameValuePairs.add(new BasicNameValuePair("City",
                            paramUsername[6]));
                    nameValuePairs.add(new BasicNameValuePair("State",
                            paramUsername[7]));
                    nameValuePairs.add(new BasicNameValuePair("Country",
                            paramUsername[9]));
                    nameValuePairs.add(new BasicNameValuePair("Zipcode",
                            paramUsername[8]));
                    nameValuePairs.add(new BasicNameValuePair("PhoneNo",
                            paramUsername[3]));
                    nameValuePairs.add(new BasicNameValuePair("UserCode",
                            paramUsername[10]));
                    nameValuePairs.add(new BasicNameValuePair("CreatedBy", userid));
                    nameValuePairs.add(new BasicNameValuePair("Commission",
                            getcomm));
                    nameValuePairs.add(new BasicNameValuePair("ApplyCommission",
                            setcom));
                } else {
                    nameValuePairs.add(new BasicNameValuePair("UserID", "0"));
                    nameValuePairs.add(new BasicNameValuePair("EmailId",
                            paramUsername[1]));
                    nameValuePairs.add(new BasicNameValuePair("Action",
                            "SaveUser"));
                    nameValuePairs.add(new BasicNameValuePair("UserName",
                            paramUsername[0]));
                    nameValuePairs.add(new BasicNameValuePair("Password",
                            paramUsername[4]));
                    nameValuePairs.add(new BasicNameValuePair("UserType",
                            paramUsername[2]));
                    nameValuePairs.add(new BasicNameValuePair("Active",
                            "1"));
                    nameValuePairs.add(new BasicNameValuePair("Street",
                            paramUsername[5]));
                    nameValuePairs.add(new BasicNameValuePair("City",
                            paramUsername[6]));
                    nameValuePairs.add(new BasicNameValuePair("State",
                            paramUsername[7]));
                    nameValuePairs.add(new BasicNameValuePair("Country",
                            paramUsername[9]));
                    nameValuePairs.add(new BasicNameValuePair("Zipcode",
                            paramUsername[8]));
                    nameValuePairs.add(new BasicNameValuePair("PhoneNo",
                            paramUsername[3]));
                    nameValuePairs.add(new BasicNameValuePair("UserCode",
                            paramUsername[10]));
                    nameValuePairs.add(new BasicNameValuePair("CreatedBy", userid));
                    nameValuePairs.add(new BasicNameValuePair("Commission",
                            getcomm));
                    nameValuePairs.add(new BasicNameValuePair("ApplyCommission",
                            setcom));
                }

                Log.e("Pairs are going here", "acciybt");
                // Pairs are URL-encoded as UTF-8, so accented names and addresses are sent intact.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                // Execute HTTP Post Request

                HttpResponse response = httpClient.execute(httppost);
                BufferedReader rd = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));


                String line;
                StringBuilder builder = new StringBuilder();

                while ((line = rd.readLine()) != null) {
                    builder.append(line + "\n");
                }
                rd.close();
                result = builder.toString();
                System.out.println("cccccccc" + result);


                System.out.println(result);

            } catch (UnsupportedEncodingException e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                this.cancel(true);
            } catch (ClientProtocolException e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                this.cancel(true);
            } catch (IOException e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                this.cancel(true);
            } catch (Exception e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                this.cancel(true);
            }
            // If reading failed, this returns the previous shared result, and cancellation keeps
            // onPostExecute from running.
            return result;

        }


        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {
                // On a "200" status the new id is read from the first row of "Table1". ExpDate
                // must also be present, or getString throws and the failure toast is shown.
                JSONObject jObj = new JSONObject(result);
                String status = jObj.getString("success");
                Log.e("Result is", "result" + result);
                if (status.equals("200")) {

                    JSONArray obj = jObj.getJSONArray("Table1");
                    JSONObject jsonArray = obj.getJSONObject(0);

                    String newUserId = jsonArray.getString("UserId");
                    jsonArray.getString("ExpDate");

                    // The local write matches the Retrofit path in Task3(), but uses the id from
                    // Table1.
                    if (addnew.equals("insert")) {
                        // Inserting user into db
                        Long result2 = dataBaseHandler.insertIntoUserTable(store, email, password, usertype, userid, defDate, userid, defDate, actstatus, "false", username, street, state, city, country, zipcode, "", phone, newUserId, quoteno, "", getcomm, setcom);
                        System.out.println("result2 :" + result2);
                    } else if (addnew.equals("update")) {
                        boolean result1 = dataBaseHandler.UpdateUserList(userId, password, usertype, defDate, actstatus, username, street, state, city, country, zipcode, phone, quoteno, expdate, getcomm, setcom);

                        System.out.println("update result1 :" + result1);
                    }
                    System.out.println("yes");
                    Toast.makeText(getBaseContext(),
                            R.string.UserAddedUpdatedSuccessfully,
                            Toast.LENGTH_LONG).show();
                    Intent in = new Intent(context,
                            UserListNew.class);
                    in.putExtra("storeid", store);
                    in.putExtra("userid", userid);
                    in.putExtra("fromquote", "0");
                    startActivity(in);
                    finish();
                } else if (status.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(),
                            R.string.Emailalreadyexists,
                            Toast.LENGTH_LONG).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getBaseContext(), " Payment Failed",
                        Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }

        }

    }

    /**
     * Posts a Delete action to the customer list URL with StoreID, UserID and custid. custid must
     * be set before execute, or the pair is sent with a null value.
     */
    class Taskdel extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.DeleteCustomer);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... paramUsername) {

            // Create new HttpClient and Post Header
            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getCustomerlist());

            try {

                // Add your data

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);

                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));
                nameValuePairs.add(new BasicNameValuePair("Action",
                        "Delete"));
                nameValuePairs.add(new BasicNameValuePair("custid",
                        custid));
                System.out.println(nameValuePairs);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                // Execute HTTP Post Request

                HttpResponse response = httpClient.execute(httppost);
                System.out.println("update" + response);
                BufferedReader rd = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                String line;
                StringBuilder builder = new StringBuilder();

                while ((line = rd.readLine()) != null) {
                    builder.append(line + "\n");
                }
                rd.close();
                result = builder.toString();

                System.out.println(result);

            } catch (UnsupportedEncodingException e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                this.cancel(true);
            } catch (ClientProtocolException e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                this.cancel(true);
            } catch (IOException e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                this.cancel(true);
            } catch (Exception e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                this.cancel(true);
            }
            return result;

        }


        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            try {
                JSONObject jObj = new JSONObject(result);
                String status = jObj.getString("success");
                System.out.println(status);
                if (status.equals("200")) {
                    System.out.println("yes");
                    Toast.makeText(getBaseContext(),
                            R.string.CustomerDeletedSuccessfully,
                            Toast.LENGTH_SHORT).show();

                    // The raw response text goes back to the starting activity under the "result"
                    // extra with RESULT_OK.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", result);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                    // The shutdown still runs after finish(), because finish() only schedules the
                    // activity's close.
                    httpClient.getConnectionManager().shutdown();

                } else {
                    // Any other status keeps the screen open, releases the connection and asks the
                    // user to try later.
                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();
                    Toast.makeText(getBaseContext(),
                            R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                SendMail.showErrorLogCat(e);
                httpClient.getConnectionManager().shutdown();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

    }

    /**
     * Loads the login type and number format settings. Keys that are missing come back as null,
     * and onCreate needs these values before its update branch.
     */
    private void loadPreferences() {
        // Reading from SharedPreferences
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        logintype = prefs.getString("logintype", null);
        currency = prefs.getString("currency", null);
        format = prefs.getString("format", null);
        thoushand = prefs.getString("thoushand", null);
        place = prefs.getString("place", null);
    }

    /**
     * When nothing is selected the stored month, year and card values are kept as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
