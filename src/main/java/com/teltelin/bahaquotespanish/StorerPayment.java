/*
 * Runs a card-payment screen that upgrades a store's subscription plan. onCreate reads the stored
 * session values and the plan details from the launching intent, fills in the store's name and
 * email from the local settings database, and wires the card-type and expiry spinners to
 * onItemSelected, which keeps the chosen values in fields. Pressing the pay button runs onClick,
 * which checks the billing fields in order and then calls callStoreUpdate to send the card data
 * through the Retrofit service. On success, a dialog saves the paid level in shared preferences
 * and restarts SlidemenuActivity as a fresh task. Two AsyncTask classes post form-encoded requests
 * to the same user-list endpoint, one to upgrade and one to fetch the current unit price, and they
 * share the activity's progress dialog, HTTP client and result field. A static Validator checks
 * card numbers by brand prefix, length and checksum.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class StorerPayment extends AppCompatActivity implements  View.OnClickListener,AdapterView.OnItemSelectedListener,AdapterView.OnItemClickListener,View.OnTouchListener {
    /**
     * Set to this activity in onCreate. The progress and alert dialogs are built on it because a
     * dialog needs an activity context, not the application context.
     */
    Context context;
    TextView edt_mail,txt_adminadd,edt_name;
    Button paymnt ,home;
    Spinner cardtype,exp_month,exp_year,spnqtysp;
    ArrayAdapter dataAdapter3,dataAdapter4,dataAdapter5,dataAdapter6;
    Bitmap bitmap1;
    EditText card_nmber,edt_cvv,edt_zipcode,edt_state,edt_city,edt_address,edt_qty,edt_namecard;
    TextInputLayout txtnamecard;
    TextView showprice,totalqty,totalprice;
    ProgressDialog proDialog;
    HttpClient httpClient;
    String  chkYear = "";
    String getQty="";
    /**
     * Holds the trimmed CVV that onClick copies just before callStoreUpdate reads it.
     */
    String setCVV="";
    /**
     * Total written by amountpaid as decimal text: the rounded unit price times the adjusted
     * quantity.
     */
    String settotal="";
    String encodedString,format;
    /**
     * Unit price taken from Task8's response. It stays 0 until that request succeeds, so
     * amountpaid totals 0 before then.
     */
    float actailprice;
    /**
     * Shared App_Url instance. Its getUserlist value is the endpoint that both AsyncTask classes
     * post to.
     */
    App_Url appurl =App_Url. getInstance();
    /**
     * Two-digit year strings that onItemSelected stores in setYear, one for each spinner year from
     * 2016 to 2023 in order.
     */
    String sec="16";
    String thrd="17";
    String frth="18";
    String fif="19";
    String sixth="20";
    String sevn="21";
    String eght="22";
    String nine="23";
    /**
     * Expiry choices cached from the spinners. "--" and "----" are the placeholder entries that
     * onClick rejects, and callStoreUpdate joins the two values as month/year.
     */
    String setYear="",setMonth="";
    MyApp app;
    /**
     * Session values read from default shared preferences by loadPreferences. store and userid
     * identify the account in every query and request, and any key that was never saved reads as
     * null.
     */
    String store,userid,pref_companyname,result,emailid,password,SubscribeType,firsttime;
    DataBaseHandler dataBaseHandler;
    /**
     * Store details copied from the settings row in onCreate. They stay null when the settings
     * query returns no rows.
     */
    String   storeemail,companyname,phone,weburl,street,city,state,country,zip,logintype,expdate,currency;
    LinearLayout firstinfo;
    /**
     * Orientation and the no-title feature are requested before super.onCreate and setContentView,
     * because a window feature cannot be requested once content has been added. The payment fields
     * are reset first, then everything else depends on having a connection.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try{
            app = MyApp.getInstance();
            context = this;
            nameonCard=""; cardCity="";cardState="";cardZip="";cardAddress="";selecteCard="";PayTo="0";     planName="";planLocality="";planINamnt="";planUsamt="";Remaining="";card_number="";getPlan="";
            // Every view lookup and listener below needs a connection. When offline, only the
            // failure layout is set and no listener is wired, so the pay path can never run.
            if (isOnline()) {
                loadPreferences();
                Intent i = getIntent();
                // Remaining decides later whether the contact block is hidden and whether
                // amountpaid adds one to the quantity. A missing "remain" extra makes the equals
                // call further down throw.
                Remaining = i.getStringExtra( "remain" );
                // These five extras must be present. Calling toString on a missing one throws
                // here, before setContentView, and the catch at the end of onCreate only prints
                // the trace.
                getPlan = i.getStringExtra("plan").toString();
                planName = i.getStringExtra("planName").toString();
                planLocality = i.getStringExtra("locality").toString();
                planINamnt = i.getStringExtra("amountindia").toString();
                planUsamt = i.getStringExtra("amountus").toString();
                SubscribeType = i.getStringExtra("SubscribeType");

                setContentView( R.layout.storer_payment );


                Toolbar myToolbar = (Toolbar) findViewById( R.id.tool_bar );
                setSupportActionBar( myToolbar );
                getSupportActionBar().setTitle( "" );
                getSupportActionBar().setDisplayHomeAsUpEnabled( true );
                dataBaseHandler = new DataBaseHandler( this );
                // open returns the handler to use. The reassignment keeps the opened instance for
                // the getSettings query below.
                dataBaseHandler = dataBaseHandler.open();
                txtnamecard = ( TextInputLayout ) findViewById( R.id.txtcardname );
                edt_qty = ( EditText ) findViewById( R.id.edt_qty );
                showprice = ( TextView ) findViewById( R.id.showprice );
                firstinfo = ( LinearLayout ) findViewById( R.id.firstlayout );
                totalqty = ( TextView ) findViewById( R.id.totalqty );
                cardtype = ( Spinner ) findViewById( R.id.cardtype );
                exp_month = ( Spinner ) findViewById( R.id.exp_month );
                exp_year = ( Spinner ) findViewById( R.id.exp_year );
                totalprice = ( TextView ) findViewById( R.id.totqtyprice );
                edt_mail = ( TextView ) findViewById( R.id.edt_email );
                edt_name = ( TextView ) findViewById( R.id.edt_Name );
                txt_adminadd = ( TextView ) findViewById( R.id.txt_adminadd );
                edt_cvv = ( EditText ) findViewById( R.id.edt_cv );
                card_nmber = ( EditText ) findViewById( R.id.card_no );
                paymnt = ( Button ) findViewById( R.id.btn_paymt );
                edt_namecard = ( EditText ) findViewById( R.id.ed_nameoncard );
                edt_city = ( EditText ) findViewById( R.id.ed_city );
                edt_state = ( EditText ) findViewById( R.id.ed_state );
                edt_zipcode = ( EditText ) findViewById( R.id.ed_zipcode );
                edt_address = ( EditText ) findViewById( R.id.ed_address );
                paymnt.setOnClickListener( StorerPayment.this );
                cardtype.setOnItemSelectedListener( StorerPayment.this );
                exp_month.setOnItemSelectedListener( StorerPayment.this );
                exp_year.setOnItemSelectedListener( StorerPayment.this );
                // Only the premium plan sets a price here, and planUsamt must then parse as an
                // integer. For any other plan name, setplanDorllar keeps its default 0, and that 0
                // is the amount callStoreUpdate sends.
                if (planName != null && planName.equals( "premium" )) {
                    showprice.setText( getResources().getString( R.string.dollar ) + " " + planUsamt + " " + getResources().getString( R.string.year ) );
                    setplanDorllar = Integer.parseInt( planUsamt );
                    totalprice.setText( getResources().getString( R.string.dollar ) + " " + planUsamt );
                }
                getResources().getStringArray( R.array.P_Qty );
                String[] str_cards = getResources().getStringArray( R.array.P_Cards );
                String[] str_expmonth = getResources().getStringArray( R.array.Exp_Month );
                String[] str_expyear = getResources().getStringArray( R.array.Exp_Year );
                // Each spinner gets its own adapter built from a string array. Selections then
                // arrive through onItemSelected, and onClick reads only the cached values, never
                // the spinners themselves.
                dataAdapter4 = new ArrayAdapter( this, android.R.layout.simple_spinner_item, str_cards );
                dataAdapter5 = new ArrayAdapter( this, android.R.layout.simple_spinner_item, str_expmonth );
                dataAdapter6 = new ArrayAdapter( this, android.R.layout.simple_spinner_item, str_expyear );
                dataAdapter4.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
                cardtype.setAdapter( dataAdapter4 );

                dataAdapter5.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
                exp_month.setAdapter( dataAdapter5 );
                dataAdapter6.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
                exp_year.setAdapter( dataAdapter6 );

                // Settings are looked up for the stored store id, and the columns are read only
                // when at least one row came back.
                Cursor c = dataBaseHandler.getSettings( store );
                if (c.getCount() != 0) {
                    storeemail = c.getString( c.getColumnIndex( "Email" ) );
                    companyname = c.getString( c.getColumnIndex( "StoreName" ) );
                    phone = c.getString( c.getColumnIndex( "Phone" ) );
                    weburl = c.getString( c.getColumnIndex( "WebURL" ) );
                    street = c.getString( c.getColumnIndex( "Street" ) );
                    city = c.getString( c.getColumnIndex( "City" ) );
                    state = c.getString( c.getColumnIndex( "State" ) );
                    country = c.getString( c.getColumnIndex( "Country" ) );
                    zip = c.getString( c.getColumnIndex( "Zipcode" ) );
                }
                edt_mail.setText( storeemail );
                edt_name.setText( companyname );
                // When Remaining is "true", the contact block and admin text are hidden. Any other
                // value shows them and prefixes the store email and name with labels.
                if (Remaining.equals( "true" )) {
                    firstinfo.setVisibility( View.GONE );
                    txt_adminadd.setVisibility( View.GONE );
                } else {
                    firstinfo.setVisibility( View.VISIBLE );
                    txt_adminadd.setVisibility( View.VISIBLE );
                    edt_mail.setText( "Email: " + storeemail );
                    edt_name.setText( "Name: " + companyname );
                }
            } else {
                Toast.makeText( getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_LONG ).show();
                setContentView( R.layout.internet_failed );
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Caches each spinner's selection in a field, chosen by the id of the spinner that fired.
     * onClick and callStoreUpdate work from these fields.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int i, long id) {
        switch (parent.getId()) {
            case R.id.cardtype:
                selecteCard=  parent.getItemAtPosition(i).toString();
                break;
            case R.id.exp_month:
                setMonth=  parent.getItemAtPosition(i).toString();
                break;
            case R.id.exp_year:
                // Expiry year is kept as its last two digits
                String valyear = parent.getItemAtPosition(i).toString();
                // The placeholder stays "----" so onClick can refuse it. A year outside 2016 to
                // 2023 matches no branch and leaves setYear as it was. For example, picking 2021
                // sets "21", so the request later carries the month followed by "/21".
                if (valyear.equals("----")) {
                    setYear = "----";
                }else if (valyear.equals("2016")) {
                    setYear = sec;
                } else if (valyear.equals("2017")) {
                    setYear = thrd;
                } else if (valyear.equals("2018")) {
                    setYear = frth;
                } else if (valyear.equals("2019")) {
                    setYear = fif;
                } else if (valyear.equals("2020")) {
                    setYear = sixth;
                } else if (valyear.equals("2021")) {
                    setYear = sevn;
                } else if (valyear.equals("2022")) {
                    setYear = eght;
                } else if (valyear.equals("2023")) {
                    setYear = nine;
                }
                break;
            default:
                break;
        }
    }
    /**
     * Plan price as an integer, set only for the premium plan in onCreate. callStoreUpdate sends
     * it as the amount, and Task7's success dialog maps it to a paid level.
     */
    int setplanDorllar;
    /**
     * Rounded monthly unit price as text. It starts as "0" and is written by Task8 on success.
     */
    String PayTo="0";
    String planName,planLocality,planINamnt,planUsamt,Remaining,getPlan;
    /**
     * Card number and billing values copied from the form in onClick after validation.
     * callStoreUpdate and Task7 read them from these fields.
     */
    String card_number="";
    String nameonCard=""; String cardCity="";String cardState="";String cardZip="";String cardAddress="";String selecteCard="";
    /**
     * Validates the billing form in a fixed order: name on card, address, city, state, zip, card
     * number, month, year, CVV. It stops at the first gap with a field error or toast. Values are
     * copied into fields and callStoreUpdate is called only when every check passes. When offline
     * it shows the connection message without checking anything.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_paymt:
                if (isOnline()) {
                    if (!edt_namecard.getText().toString().isEmpty()) {
                        if (!edt_address.getText().toString().isEmpty()) {
                            if (!edt_city.getText().toString().isEmpty()) {
                                if (!edt_state.getText().toString().isEmpty()) {
                                    if (!edt_zipcode.getText().toString().isEmpty()) {
                                        if (card_nmber.getText().toString().length() != 0) {
                                            // The month and year are compared with their
                                            // placeholders, so a real spinner choice is needed for
                                            // both. Either placeholder produces the same
                                            // month-and-year toast.
                                            if (!setMonth.equals("--") ) {
                                                if (!setYear.equals("----")) {
                                                    if (edt_cvv.getText().toString().length() != 0) {
                                                        nameonCard = edt_namecard.getText().toString();
                                                        cardCity = edt_city.getText().toString();
                                                        cardState = edt_state.getText().toString();
                                                        cardZip = edt_zipcode.getText().toString();
                                                        cardAddress = edt_address.getText().toString();
                                                        String cardnum = card_nmber.getText().toString().trim();

                                                        String aCVV = edt_cvv.getText().toString().trim();
                                                        String userName = edt_name.getText().toString().trim();
                                                        String password = edt_mail.getText().toString().trim();


                                                        try {
                                                            // getBytes with a charset name declares the checked
                                                            // UnsupportedEncodingException, which is why this
                                                            // block sits inside a try.
                                                            cardnum.getBytes("UTF-8");
                                                            aCVV.getBytes("UTF-8");
                                                            setCVV = aCVV;
                                                            // These copies must happen before callStoreUpdate,
                                                            // which builds its request from the fields, not from
                                                            // the views.
                                                            card_number = cardnum;
                                                            String data1 = edt_name.getText().toString().trim();
                                                            String base64_card = edt_mail.getText().toString().trim();
                                                            Log.i("Base 64 ", data1);
                                                            callStoreUpdate();
                                                        } catch (UnsupportedEncodingException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        edt_cvv.setError("CVV is required!");
                                                    }
                                                } else {
                                                    Toast.makeText( getApplicationContext(), "Please Select  Month & Year ", Toast.LENGTH_LONG ).show();
                                                }
                                            } else {
                                                Toast.makeText( getApplicationContext(), "Please Select  Month & Year ", Toast.LENGTH_LONG ).show();
                                            }
                                        } else {
                                            card_nmber.setError( "Card number is required!" );
                                            Toast.makeText( getApplicationContext(), "Card number required", Toast.LENGTH_LONG ).show();
                                        }
                                    } else {
                                        edt_zipcode.setError( "ZipCode is required!" );
                                        Toast.makeText( getApplicationContext(), "ZipCodeis required!", Toast.LENGTH_LONG ).show();
                                    }
                                } else {
                                    edt_state.setError( "State Name is required!" );
                                    Toast.makeText( getApplicationContext(), "State is required!", Toast.LENGTH_LONG ).show();
                                }
                            } else {
                                edt_city.setError( "City Name is required!" );
                                Toast.makeText( getApplicationContext(), "City Name is required!", Toast.LENGTH_LONG ).show();
                            }
                        } else {
                            edt_address.setError( "Address is required!" );
                            Toast.makeText( getApplicationContext(), "Address is required!", Toast.LENGTH_LONG ).show();
                        }
                    } else {
                        edt_namecard.setError( "Name on Card is required!" );
                        Toast.makeText( getApplicationContext(), "Name on Card is required!", Toast.LENGTH_LONG ).show();
                    }
                } else {
                    Toast.makeText( context, R.string.Internetmsj, Toast.LENGTH_LONG ).show();
                }
                break;
        }
    }
    /**
     * Computes the order total from the unit price that Task8 stored. The price is rounded to
     * whole units, and one is added to the quantity unless Remaining is "true". Example:
     * actailprice 4.6 rounds to 5, and qty 3 with Remaining "false" becomes 4, so totalqty shows 4
     * and totalprice shows "$ 20".
     */
    public void amountpaid(int qty) {
        int finalprice = Math.round(actailprice);
        if (!Remaining.equals( "true" )) {
            qty++;
        }
        getQty = String.valueOf(qty);
        totalqty.setText(getQty);
        int SetAmt = finalprice * qty;
        settotal = String.valueOf(SetAmt);
        totalprice.setText("$ " + settotal);
    }

    /**
     * Reads the session values into fields. Each missing key gives null, and store and userid then
     * reach the database query and the requests as null.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        emailid = sharedPreferences.getString("useremail", null);
        password = sharedPreferences.getString("password", null);
        pref_companyname = sharedPreferences.getString("company", null);
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        format = sharedPreferences.getString("format", null);
        logintype = sharedPreferences.getString("logintype", null);
        expdate = sharedPreferences.getString("expdate", null);
        currency = sharedPreferences.getString("currency", null);
    }

    /**
     * Writes one string with commit, which saves synchronously, so the value is stored before the
     * next activity starts and reads it.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString(key, value);
        editor.commit();
    }

    @Override
    public void onItemClick(AdapterView<?>parent, View v, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?>parent) {
    }
    /**
     * Returning false leaves touch events unconsumed, so the view's normal handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Reads the quantity field and recomputes the total through amountpaid. An empty field does
     * nothing. Text that is not a whole number makes parseInt throw, and nothing here catches it.
     */
    public void ChkQty() {
        String chkqty = edt_qty.getText().toString().trim();
        if (edt_qty.getText().toString().length() != 0) {
            int qty = Integer.parseInt(chkqty);
            amountpaid(qty);
        }
    }
    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. getActiveNetworkInfo returns null when there is no network, and the first check
     * covers that case.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
    /**
     * The toolbar's up arrow, enabled in onCreate, arrives as android.R.id.home and simply closes
     * this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
                return (true);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Posts an Upgrade action with the card data. On a success status it shows a dialog whose OK
     * button saves the paid level and restarts the main screen. Callers pass six strings in this
     * order: amount, card type, card number, expiry month, expiry year, CVV. The billing name and
     * address come from the activity's fields.
     */
    class Task7 extends AsyncTask<String,Integer,String> {
        /**
         * Runs on the UI thread before the request. The dialog cannot be cancelled, so it stays up
         * until onPostExecute or an error path dismisses it.
         */
        protected void onPreExecute(){

            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle( R.string.Payment );
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }
        /**
         * Builds a form-encoded POST to the user-list URL, reads the whole body line by line into
         * the shared result field, and returns it. Any exception dismisses the dialog and cancels
         * the task. A cancelled AsyncTask skips onPostExecute, and the value returned is whatever
         * result held before.
         */
        protected String doInBackground(String...arg0) {
            System.out.println(   "*** doInBackground ** paramUsername 7 paramPassword :20" );
            // The client is kept in an activity field so onPostExecute can shut down its
            // connection manager afterwards. Task8 writes the same field.
            httpClient = new DefaultHttpClient();
            HttpPost httpPost;
            httpPost = new HttpPost(appurl.getUserlist());
            try{
                List<NameValuePair> localArrayList = new ArrayList(15);
                localArrayList.add(new BasicNameValuePair("Action", "Upgrade"));
                localArrayList.add(new BasicNameValuePair("StoreID",  store));
                localArrayList.add(new BasicNameValuePair("UserID", userid));
                localArrayList.add(new BasicNameValuePair("Amount", arg0[0]));
                localArrayList.add(new BasicNameValuePair("CCType", arg0[1]));
                localArrayList.add(new BasicNameValuePair("CCNo", arg0[2]));
                localArrayList.add(new BasicNameValuePair("ExpMonth", arg0[3]));
                localArrayList.add(new BasicNameValuePair("ExpYear", arg0[4]));
                localArrayList.add(new BasicNameValuePair("CVV", arg0[5]));
                localArrayList.add(new BasicNameValuePair("NameOnCard", nameonCard));
                localArrayList.add(new BasicNameValuePair("Address", cardAddress));
                localArrayList.add(new BasicNameValuePair("City", cardCity));
                localArrayList.add(new BasicNameValuePair("State", cardState));
                localArrayList.add(new BasicNameValuePair("Zip", cardZip));
                httpPost.setEntity(new UrlEncodedFormEntity(localArrayList, HTTP.UTF_8));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                System.out.println( httpResponse );
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                String line = null;
                // A newline is appended to each line, so the body keeps its line breaks. The JSON
                // parser treats them as whitespace.
                while ((line = reader.readLine()) != null) {
                    builder.append(line+ "\n");
                }
                reader.close();
                // result is an activity field shared with Task8, and onPostExecute receives this
                // same string as its argument.
                result = builder.toString();
                System.out.println("cccccccc"+result);
            }
            catch(UnsupportedEncodingException e){
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            }
            catch(ClientProtocolException e){
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            }
            catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            }
            catch(Exception e){
                Log.e("", "Error connecting to Server " + e.toString());proDialog.dismiss();cancel(true);
            }
            return result;
        }
        protected void onProgressUpdate(Integer ...arg0) {

        }
        /**
         * Parses the body as JSON and branches on the "success" value. "200" shows the server's
         * msg in a dialog that the back key cannot dismiss. "0", "-1" and "-3" show msg as a
         * toast. Any other value leaves only the dismissed progress dialog.
         */
        @Override
        protected void onPostExecute(String result1) {
            System.out.println("onpost");
            System.out.println("main"+result1);
            proDialog.dismiss();
            try{
                JSONObject object=new JSONObject(result1);
                String reciveSatus=object.getString("success");
                System.out.println(reciveSatus);
                if(reciveSatus.equals("200")){
                    // Each doInBackground creates a new client, so shutting this one down on
                    // success does not affect later requests.
                    httpClient.getConnectionManager().shutdown();
                    final String msg=object.getString("msg");
                    try{
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        try{
                                            // Maps the plan price to the saved level: 50 and 5
                                            // give PREMIUM, while 12, 2 and every other value give
                                            // BASIC.
                                            if (setplanDorllar == 12) {
                                                savePreferences( "GotoPaid", "BASIC" );
                                            } else if (setplanDorllar == 2) {
                                                savePreferences( "GotoPaid", "BASIC" );
                                            } else if (setplanDorllar == 50) {
                                                savePreferences( "GotoPaid", "PREMIUM" );
                                            } else if (setplanDorllar == 5) {
                                                savePreferences( "GotoPaid", "PREMIUM" );
                                            } else {
                                                savePreferences( "GotoPaid", "BASIC" );
                                            }
                                            // NEW_TASK together with CLEAR_TASK removes this
                                            // activity and the rest of the back stack, so pressing
                                            // back on the main screen cannot return to the payment
                                            // form.
                                            Intent go_to = new Intent( getBaseContext(), SlidemenuActivity.class );
                                            go_to.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                                            startActivity( go_to );
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        break;

                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Payment");
                        builder.setIcon(R.drawable.successpayment);
                        builder.setCancelable(false);
                        builder.setMessage(msg)
                                .setPositiveButton("OK", dialogClickListener)
                                .show();

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if(reciveSatus.equals("0")){
                    System.out.println("no");
                    String msg=object.getString("msg");
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();
                }else if(reciveSatus.equals("-1")){
                    System.out.println("no");
                    String msg=object.getString("msg");
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();
                }else if(reciveSatus.equals("-3")){
                    System.out.println("no");
                    String msg=object.getString("msg");
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();
                }
            }catch (JSONException e){
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }
        }
    }
    /**
     * Fetches the current unit price with a UserCurrentRate action. On a "200" status it stores
     * the price in actailprice and PayTo and shows it in the price and total views. This is where
     * amountpaid gets the price it multiplies.
     */
    class Task8 extends AsyncTask<String,Integer,String> {
        protected void onPreExecute(){
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle( R.string.Payment );
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }
        /**
         * Same request pattern as Task7 but sending only the action, store and user id. The same
         * cancel-on-exception path applies.
         */
        protected String doInBackground(String...arg0) {
            System.out.println(   "*** doInBackground ** paramUsername 7 paramPassword :20" );
            httpClient = new DefaultHttpClient();
            HttpPost httpPost;
            httpPost = new HttpPost(appurl.getUserlist());
            try{
                List<NameValuePair> localArrayList = new ArrayList(12);
                localArrayList.add(new BasicNameValuePair("Action", "UserCurrentRate"));
                localArrayList.add(new BasicNameValuePair("StoreID",  store));
                localArrayList.add(new BasicNameValuePair("UserID", userid));
                System.out.println( localArrayList );
                httpPost.setEntity(new UrlEncodedFormEntity(localArrayList, HTTP.UTF_8));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                System.out.println( httpResponse );
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    builder.append(line+ "\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println("cccccccc"+result);
            }
            catch(UnsupportedEncodingException e){
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            }
            catch(ClientProtocolException e){
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            }
            catch (IOException e) {
                e.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            }
            catch(Exception e){
                Log.e("", "Error connecting to Server " + e.toString());proDialog.dismiss();cancel(true);
            }
            return result;
        }
        protected void onProgressUpdate(Integer ...arg0) {

        }
        @Override
        protected void onPostExecute(String result1) {
            System.out.println("onpost");
            System.out.println("main"+result1);
            proDialog.dismiss();
            try{
                JSONObject object=new JSONObject(result1);
                String reciveSatus=object.getString("success");
                System.out.println(reciveSatus);
                if(reciveSatus.equals("200")){
                    // Example: a Unit Price of 4.6 is kept as 4.6 in actailprice but rounds to 5
                    // for display, giving "$ 5 /Month" and PayTo "5". A missing or non-numeric key
                    // throws JSONException into the catch below.
                    float getPrice = ((float) object.getDouble("Unit Price"));actailprice=getPrice;
                    String getDollar = String.valueOf((int) Math.round(actailprice));
                    showprice.setText("$ "+getDollar+" /Month");
                    PayTo=getDollar;
                    totalprice.setText("$ "+PayTo);
                }else if(reciveSatus.equals("0")){
                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();
                }else if(reciveSatus.equals("-1")){
                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();
                }
            }catch (JSONException e){
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }
        }
    }
    /**
     * Checks a card number against one brand's length and leading digits, then against the
     * checksum. The brand is chosen with the byte constants below. The number should hold digits
     * only, because the prefix checks parse substrings and the checksum subtracts the code of '0',
     * which is 48, from each character.
     */
    public static class Validator
    {

        /**
         * Brand codes accepted by validate. Any other byte value makes it throw
         * IllegalArgumentException.
         */
        public static final byte Visa = 1;
        public static final byte MasterCard = 2;
        public static final byte AMEX = 3;
        public static final byte DINERS_CLUB = 4;
        public static final byte CARTE_BLANCHE = 5;
        public static final byte Dicover = 6;
        public static final byte ENROUTE = 7;
        public static final byte JCB = 8;
        /**
         * The input is trimmed first, and the checksum also sees the trimmed number. Each case
         * clears how when the length or prefix is wrong. In the AMEX, Diners and JCB cases, a
         * matching number leaves through the early break with how still true. The checksum runs
         * only when how survives.
         */
        public static boolean validate(String cardnum, byte cardtype)
        {
            boolean how = true;

            cardnum = cardnum.trim();

            switch (cardtype)
            {
                case Visa:
                    if (cardnum.length() < 13 || cardnum.length() > 16 || !cardnum.startsWith("4"))
                        how = false;
                    break;
                case MasterCard:
                    if (cardnum.length() == 16)
                    {
                        // The length test above guarantees enough characters for this substring.
                        // Example: a number starting 5412 parses as 54, which lies inside 51 to 55
                        // and passes.
                        int pref = Integer.parseInt(cardnum.substring(0, 2));
                        if (pref < 51 || pref > 55)
                            how = false;
                    } else
                        how = false;
                    break;
                case AMEX:
                    if (cardnum.length() == 15 && (cardnum.startsWith("34") || cardnum.startsWith("37")))
                        break;
                    else
                        how = false;
                    break;
                case CARTE_BLANCHE:
                case DINERS_CLUB:
                    // Carte Blanche and Diners share one rule: 14 digits, plus either a
                    // three-digit prefix from 300 to 305 or a start of 36 or 38. For example, a
                    // number starting 3056 gives 305 and passes.
                    if (cardnum.length() == 14)
                    {
                        // If any of the first three characters is not a digit, parseInt throws
                        // NumberFormatException before the prefix test runs.
                        int pref = Integer.parseInt(cardnum.substring(0, 3));
                        if ((pref >= 300 && pref <= 305) || cardnum.startsWith("36") || cardnum.startsWith("38"))
                            break;
                        else
                            how = false;
                    } else
                        how = false;
                    break;
                case Dicover:
                    if (cardnum.length() != 16 || !cardnum.startsWith("6011"))
                        how = false;
                    break;
                case ENROUTE:
                    if (cardnum.length() != 16 || (!cardnum.startsWith("2014") && !cardnum.startsWith("2149")))
                        how = false;
                    break;
                case JCB:
                    if ((cardnum.length() == 16 && cardnum.startsWith("3")) ||
                            (cardnum.length() == 15 && (cardnum.startsWith("2131") || cardnum.startsWith("1800"))))
                        break;
                    else
                        how = false;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            // A failed brand check skips the checksum entirely and returns false.
            return ((how) ? validate(cardnum) : false);
        }
        // Luhn checksum
        public static boolean validate(String cardnum)
        {
            // Walks from the rightmost digit leftwards. Even offsets add the digit, and odd
            // offsets add the digit sum of its double. Example, 4111111111111111: eight undoubled
            // 1s give 8, seven doubled 1s give 14, and the doubled leading 4 gives 8, for 30 in
            // total, which divides by 10, so it passes. An empty string sums to 0 and also passes.
            int sum = 0;
            final int length = cardnum.length();

            for (int i = 0; i < cardnum.length(); i++)
            {
                if (i % 2 == 0)
                    sum = sum + (cardnum.charAt(length - i - 1) - 48);
                else
                    sum = sum + sumDigits(2 * (cardnum.charAt(length - i - 1) - 48));
            }

            return (sum % 10 == 0) ? true : false;
        }

        /**
         * Digit sum of a doubled digit. It is correct for 0 to 18 because the tens digit never
         * exceeds 1: 14 gives 1 + 4 = 5, and 18 gives 9.
         */
        private static int sumDigits(int i)
        {
            int sum = i / 10 + i % 10;
            return sum;
        }
        /**
         * Empty or null input returns false before any matching. Otherwise the whole sequence must
         * match Android's built-in email pattern.
         */
        public final static boolean isValidEmail(CharSequence target) {
            if (TextUtils.isEmpty(target)) {
                return false;
            } else {
                return Patterns.EMAIL_ADDRESS.matcher(target).matches();
            }
        }
    }
    /**
     * Sends the card and plan details through the ApiRequest service built by ApiFactory, with a
     * non-cancellable progress dialog shown until a reply or error arrives. The arguments come
     * from fields set earlier: store and userid from preferences, getPlan and SubscribeType from
     * the intent, setplanDorllar as the amount, and the card values copied in onClick. The expiry
     * is joined as setMonth + "/" + setYear, so a year choice of 2021 contributes "/21".
     */
    private void callStoreUpdate() {
        proDialog = new ProgressDialog(context);
        proDialog.setTitle( R.string.Payment );
        proDialog.setMessage(getResources().getString(R.string.loadingmessage));
        proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDialog.setCancelable(false);
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        ApiFactory.createService(this, ApiRequest.class).
                  storeupdateAuthorize(store,userid,getPlan,String.valueOf(setplanDorllar), SubscribeType, card_number, setMonth+"/"+setYear, setCVV, nameonCard, cardAddress, cardCity, cardZip).
                enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
                    @Override
                    public void success(final Response<ResponseBody> response) {
                        // The reply is handled on the UI thread because it builds dialogs and
                        // toasts and dismisses the progress dialog.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // The body is read as text once and parsed as JSON. A missing
                                    // body, bad JSON, or a missing Status or Message key all fall
                                    // through to the catch, which only dismisses the dialog.
                                    String result = response.body().string();
                                    JSONObject object = new JSONObject(result);
                                    final String reciveSatus = object.getString("Status");
                                    final String MessageSubs = object.getString("Message");
                                    // Status "200" shows the server message in a dialog whose OK
                                    // button always saves PREMIUM, whatever the plan price. Every
                                    // other status shows the message as a short toast.
                                    if (reciveSatus.equals("200")) {
                                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        try {
                                                            savePreferences( "GotoPaid", "PREMIUM" );
                                                            Intent go_to = new Intent( getBaseContext(), SlidemenuActivity.class );
                                                            // Clearing the task stops back navigation from
                                                            // returning to this form after payment.
                                                            go_to.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                                                            startActivity( go_to );
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;

                                                }
                                            }
                                        };

                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        builder.setTitle("Payment");
                                        builder.setIcon(R.drawable.successpayment);
                                        builder.setCancelable(false);
                                        builder.setMessage(MessageSubs)
                                                .setPositiveButton("OK", dialogClickListener)
                                                .show();

                                    } else if (reciveSatus.equals("-1")) {
                                        System.out.println("no");

                                        Toast.makeText(StorerPayment.this, MessageSubs, Toast.LENGTH_SHORT ).show();
                                    } else {
                                        Toast.makeText(StorerPayment.this,  MessageSubs, Toast.LENGTH_SHORT ).show();
                                    }

                                    // On every branch that parsed successfully, the progress
                                    // dialog is dismissed after the result dialog or toast is
                                    // shown.
                                    proDialog.dismiss();
                                } catch (Exception e) {
                                    proDialog.dismiss();
                                }
                            }
                        });
                    }
                    @Override
                    public void error(String s) {
                        // Failures reported to error only close the progress dialog. The form
                        // keeps its values, so pay can be pressed again.
                        proDialog.dismiss();
                    }
                });
    }
}
