/*
 * Runs a portrait screen that fetches a unit rate from the server, turns an entered quantity into
 * a quantity and a dollar total, checks the billing and card fields, and posts a "BuyUser"
 * purchase. onCreate reads saved login values and the store's settings row, starts FetchRateTask,
 * and wires the spinners and the quantity watcher. FetchRateTask stores the rate in actailprice,
 * and amountpaid multiplies by it, so a total computed before the rate arrives uses zero. onClick
 * checks the form in a fixed order, Base64-encodes the card number and CVV, and hands the values
 * to PurchaseTask, which opens User_edit on success. Both tasks share the activity's progress
 * dialog, HTTP client and result fields, and Validator holds static card checks.
 */
package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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

/**
 * The activity is its own click and spinner-selection listener, so onClick and onItemSelected tell
 * their sources apart by view id; most fields are plain shared state that these callbacks and the
 * two inner tasks read and write.
 */
public class UPayment extends AppCompatActivity implements   View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, View.OnTouchListener  {
    Bitmap bitmap1;
    DataBaseHandler dataBaseHandler;
    EditText edt_qty,card_nmber,edt_namecard,edt_city,edt_state,edt_zipcode,edt_address, edt_cvv;

    TextView showprice;
    /**
     * Filled by loadPreferences and by the store settings cursor in onCreate; store and userid go
     * into every server request, and each is null when its preference key was never saved.
     */
    String zip,state,city,street,phone,weburl,format,userid,emailid,password,currency,store,logintype,country;
    String chkYear = "";
    String getQty = "";
    Spinner spnqtysp,cardtype,exp_month,exp_year;
    String setCVV = "";
    String settotal = "";
    String nameonCard = "";
    String cardCity = "";
    String cardState = "";
    String cardZip = "";
    String cardAddress = "";
    TextView totalprice,totalqty,edt_mail,edt_name,txt_adminadd;
    android.app.ProgressDialog proDialog;
    HttpClient httpClient;
    App_Url appurl =App_Url.getInstance();
    String result;
    /**
     * Two-digit year values that onItemSelected stores in setYear for the matching four-digit
     * spinner label, so "2016" is sent as "16".
     */
    String sec = "16";
    String thrd = "17";
    String frth = "18";
    String fif = "19";
    String sixth = "20";
    String sevn = "21";
    String eght = "22";
    String nine = "23";
    /**
     * Holds "----" while no year is chosen, which onClick treats as missing, and keeps its last
     * value when a year label has no mapping.
     */
    String setYear = "";
    String setMonth = "";
    /**
     * Unit rate from the last successful FetchRateTask; it stays 0 until then, so amountpaid gives
     * a zero total before the rate arrives.
     */
    float actailprice;
    ArrayAdapter dataAdapter3, dataAdapter4,dataAdapter5,dataAdapter6;
    MyApp app = MyApp.getInstance();
    Context context = this;
    Button  paymnt,home;
    /**
     * "true" hides the store details block and drops the one extra unit that amountpaid otherwise
     * adds to the quantity.
     */
    String pref_companyname,companyname,storeemail,selecteCard = "",expdate,Remaining ="";
    String firsttime;
    /**
     * Base64 form of the card number, set in onClick just before PurchaseTask starts.
     */
    String card_number ="";
    String encodedString;
    LinearLayout firstinfo;

    public void onCreate(Bundle bundle) {
        // Both window settings come before super.onCreate and setContentView, because a window
        // feature must be requested before any content is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        try {
            // When offline, only the failure layout is shown and no view is bound, so the
            // listeners and tasks below are never set up.
            if (isOnline()) {
                loadPreferences();
                Remaining = getIntent().getStringExtra("remain");
                // The screens that open this one send no "remain"; a missing value reads as "".
                if (Remaining == null) Remaining = "";
                // execute runs onPreExecute at once on the main thread, while onPostExecute is
                // posted back later, after onCreate has returned and showprice is bound.
                new FetchRateTask().execute();
                setContentView(R.layout.payment_gate);
                setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
                getSupportActionBar().setTitle("");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                dataBaseHandler = new DataBaseHandler(this);
                // open() returns the handler that the settings query below uses.
                dataBaseHandler = dataBaseHandler.open();
                edt_qty = (EditText)  findViewById(R.id.edt_qty);
                showprice = (TextView)  findViewById(R.id.showprice);
                firstinfo =(LinearLayout) findViewById(R.id.firstlayout);
                totalqty = (TextView)  findViewById(R.id.totalqty);
                cardtype=(Spinner) findViewById(R.id.cardtype);
                exp_month=(Spinner) findViewById(R.id.exp_month);
                exp_year=(Spinner) findViewById(R.id.exp_year);
                totalprice = (TextView)  findViewById(R.id.totqtyprice);
                edt_mail =(TextView) findViewById(R.id.edt_email);
                edt_name =(TextView) findViewById(R.id.edt_Name);
                txt_adminadd =(TextView) findViewById(R.id.txt_adminadd);
                edt_address = (EditText) findViewById(R.id.ed_address);
                edt_namecard  = (EditText) findViewById(R.id.ed_nameoncard);
                edt_city = (EditText) findViewById(R.id.ed_city);
                edt_state =(EditText)findViewById(R.id.ed_state);
                edt_zipcode =(EditText) findViewById(R.id.ed_zipcode);
                edt_cvv = (EditText)  findViewById(R.id.edt_cv);
                 card_nmber = (EditText)  findViewById(R.id.card_no);
                paymnt = (Button)  findViewById(R.id.btn_paymt);
                paymnt.setOnClickListener(this);
                cardtype.setOnItemSelectedListener(this);
                exp_month.setOnItemSelectedListener(this);
                exp_year.setOnItemSelectedListener(this);

                getResources().getStringArray(R.array.P_Qty);
                String[] _cards = getResources().getStringArray(R.array.P_Cards);
                String[] _months = getResources().getStringArray(R.array.Exp_Month);
                String[] _year = getResources().getStringArray(R.array.Exp_Year);



                // The three adapters feed the card-type, month and year spinners from string
                // arrays; the placeholder entries "Select", "--" and "----" are what onClick
                // rejects.
                dataAdapter4 = new ArrayAdapter(this, android.R.layout.simple_spinner_item , _cards);
                dataAdapter5 = new ArrayAdapter(this, android.R.layout.simple_spinner_item , _months);
                dataAdapter6 = new ArrayAdapter(this, android.R.layout.simple_spinner_item , _year);

                dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                cardtype.setAdapter(dataAdapter4);
                dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                exp_month.setAdapter(dataAdapter5);
                dataAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                exp_year.setAdapter(dataAdapter6);

                // getString is called with no move on the cursor, so the cursor must already sit
                // on a row; with zero rows the store fields stay null.
                Cursor cursors = dataBaseHandler.getSettings(store);
                if (cursors.getCount() != 0) {
                    storeemail = cursors.getString(cursors.getColumnIndex("Email"));
                    companyname = cursors.getString(cursors.getColumnIndex("StoreName"));
                    phone = cursors.getString(cursors.getColumnIndex("Phone"));
                    weburl = cursors.getString(cursors.getColumnIndex("WebURL"));
                    street = cursors.getString(cursors.getColumnIndex("Street"));
                    city = cursors.getString(cursors.getColumnIndex("City"));
                    state = cursors.getString(cursors.getColumnIndex("State"));
                    country = cursors.getString(cursors.getColumnIndex("Country"));
                    zip = cursors.getString(cursors.getColumnIndex("Zipcode"));

                }

                edt_mail.setText(storeemail);
                edt_name.setText(companyname);

                // With Remaining "true" the store block is hidden and the plain email and name are
                // shown; otherwise the labels are prefixed, and onClick later reads these prefixed
                // texts back.
                if(Remaining.equals("true")){

                    firstinfo.setVisibility(View.GONE);
                    txt_adminadd.setVisibility(View.GONE);

                }
                else {
                    firstinfo.setVisibility(View.VISIBLE);
                    txt_adminadd.setVisibility(View.VISIBLE);
                    edt_mail.setText("Email: " +storeemail);
                    edt_name.setText("Name: " +companyname);

                }

                // Recomputes the totals on every edit, so getQty and settotal always follow the
                // last value that parsed as an int.
                edt_qty.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        final String str = s.toString();

                        try {
                            // An empty field shows zero and skips parsing; text that is not an
                            // int, such as one past Integer.MAX_VALUE, throws
                            // NumberFormatException, which the catch swallows, leaving the
                            // previous totals shown.
                            if(str.isEmpty() && str.equals("")){
                                totalprice.setText("$0");
                                totalqty.setText("0");
                            }else {
                                int qty = Integer.parseInt(str.toString());
                                amountpaid(qty);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else {
                Toast.makeText(getApplicationContext(),R.string.Internetmsj, Toast.LENGTH_LONG).show();
                setContentView(R.layout.internet_failed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {


    }


    /**
     * Keeps the latest pick of each spinner in a field, because onClick reads those fields and
     * never the spinners themselves.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {
            case R.id.cardtype:
                selecteCard = parent.getItemAtPosition(position).toString();
                break;
            case R.id.exp_month:
                setMonth = parent.getItemAtPosition(position).toString();
                break;
            case R.id.exp_year:
                String getyear = parent.getItemAtPosition(position).toString();
                // The chain maps the chosen label to its two-digit value; for example "2019"
                // stores fif, which is "19", and a label not listed leaves setYear as it was.
                if (getyear.equals("----"))setYear = "----";
                else if (getyear.equals("2016"))setYear = sec;
                else if (getyear.equals("2017"))setYear = thrd;
                else if (getyear.equals("2018"))setYear = frth;
                else if (getyear.equals("2019"))setYear = fif;
                else if (getyear.equals("2020"))setYear = sixth;
                else if (getyear.equals("2021"))setYear = sevn;
                else if (getyear.equals("2022"))setYear = eght;
                else if (getyear.equals("2023"))setYear = nine;
                break;
        }

    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the payment button is handled, and the network is checked again here because it may
        // have dropped since onCreate.
        if (id == R.id.btn_paymt) {
            if (isOnline()) {

              // The checks run from quantity to CVV, and the first failing one shows its own error
              // and stops, so later fields are not checked until earlier ones pass.
              if(edt_qty.getText().toString().length() != 0){
                  if(!edt_qty.getText().toString().equals("0")){
                      if( !edt_namecard.getText().toString().isEmpty()){
                          if(!edt_city.getText().toString().isEmpty()){
                              if(!edt_state.getText().toString().isEmpty()){
                                  if(!edt_zipcode.getText().toString().isEmpty()){
                                      if(!edt_address.getText().toString().isEmpty()){
                                          if((!selecteCard.equals("Select"))){
                                              if (card_nmber.getText().toString().length() != 0) {
                                                  if(!setMonth.equals("--")) {
                                                      if(!setYear.equals("----")) {
                                                          if (edt_cvv.getText().toString().length() != 0) {

                                                              // The billing fields are copied into activity fields
                                                              // here, because PurchaseTask reads them from those
                                                              // fields rather than from its params.
                                                              nameonCard = edt_namecard.getText().toString();
                                                              cardCity = edt_city.getText().toString();
                                                              cardState = edt_state.getText().toString();
                                                              cardZip = edt_zipcode.getText().toString();
                                                              cardAddress = edt_address.getText().toString();
                                                              String card = card_nmber.getText().toString().trim();
                                                              String cv = edt_cvv.getText().toString().trim();
                                                              String name = edt_name.getText().toString().trim();
                                                              String mail = edt_mail.getText().toString().trim();

                                                              try {
                                                                  byte[] cardno_bytes = card.getBytes("UTF-8");
                                                                  byte[] cvv_bytes = cv.getBytes("UTF-8");

                                                                  // Base64.DEFAULT breaks lines and ends its output
                                                                  // with a newline, so the newlines are removed to
                                                                  // keep each value on one line in the form body.
                                                                  setCVV = Base64.encodeToString(cvv_bytes, Base64.DEFAULT).replace("\n", "");
                                                                  card_number = Base64.encodeToString(cardno_bytes, Base64.DEFAULT).replace("\n", "");



                                                                  String Name = edt_name.getText().toString().trim();
                                                                  String Mail = edt_mail.getText().toString().trim();
                                                                  Log.i("Base 64 ",Name);
                                                                  // params 0 to 6 become Amount, Qty, CCType, CCNo,
                                                                  // ExpMonth, ExpYear and CVV in the request; settotal
                                                                  // and getQty come from the last amountpaid call.
                                                                  new PurchaseTask().execute(settotal, getQty, selecteCard, card_number, setMonth, setYear, setCVV, Name, Mail,nameonCard,
                                                                          cardAddress,cardCity,cardState,cardZip);

                                                              } catch (UnsupportedEncodingException e) {
                                                                  e.printStackTrace();
                                                              }
                                                          } else {
                                                              edt_cvv.setError("CVV is required!");
                                                          }
                                                      }else{
                                                          // Both a missing month and a missing year show this
                                                          // same message.
                                                          Toast.makeText(getApplicationContext(), "Please Select  Month & Year ", Toast.LENGTH_LONG).show();
                                                      }
                                                  }else{
                                                      Toast.makeText(getApplicationContext(), "Please Select  Month & Year ", Toast.LENGTH_LONG).show();
                                                  }
                                              } else {
                                                  card_nmber.setError("Card number is required!");
                                                  Toast.makeText(getApplicationContext(), "Card number required", Toast.LENGTH_LONG).show();
                                              }
                                          }else{
                                              Toast.makeText(getApplicationContext(), "Please Select Card type", Toast.LENGTH_LONG).show();
                                          }
                                      }else{
                                          edt_address.setError("Address is required!");
                                          Toast.makeText(getApplicationContext(), "Address is required!", Toast.LENGTH_LONG).show();
                                      }
                                  }else{
                                      edt_zipcode.setError("ZipCode is required!");
                                      Toast.makeText(getApplicationContext(), "ZipCodeis required!", Toast.LENGTH_LONG).show();
                                  }
                              }else{
                                  edt_state.setError("State Name is required!");
                                  Toast.makeText(getApplicationContext(), "State is required!", Toast.LENGTH_LONG).show();
                              }
                          }else{
                              edt_city.setError("City Name is required!");
                              Toast.makeText(getApplicationContext(), "City Name is required!", Toast.LENGTH_LONG).show();
                          }
                      }else{
                          edt_namecard.setError("Name on Card is required!");
                          Toast.makeText(getApplicationContext(), "Name on Card is required!", Toast.LENGTH_LONG).show();
                      }
                  }else{
                      edt_qty.setError("Please Enter Quantity!");
                      Toast.makeText(getApplicationContext(), "Please Enter Quantity!", Toast.LENGTH_LONG).show();
                  }
              }else{
                  edt_qty.setError("Please Enter Quantity!");
                  Toast.makeText(getApplicationContext(), "Please Enter Quantity!", Toast.LENGTH_LONG).show();
              }

                            } else {

                Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_LONG).show();
            }
        }

    }



    /**
     * Adds one extra unit unless Remaining is "true", then multiplies by the rounded rate. For
     * example, qty 3 with Remaining "" gives 4 units, and a rate of 24.6 rounds to 25, so the
     * total is 100 and the label shows "$ 100".
     */
    public  void amountpaid(int qty){
        int bnus = 0;
        if(!Remaining.equals("true")) {
            bnus = 1;
        }
        int finalqty = qty+bnus;
        getQty = String.valueOf(finalqty);
        totalqty.setText(getQty);
        float price = actailprice;
        // Rounding happens before the multiply, so every unit is charged the whole-dollar rate
        // that FetchRateTask shows.
        int amount = finalqty * Math.round(price);
        settotal = String.valueOf(amount);
        totalprice.setText("$ " + settotal);

    }
    public boolean onTouch(View paramView,
                           MotionEvent paramMotionEvent) {
        return false;
    }



    /**
     * Reads the login and store values from the default shared preferences; a missing key gives
     * null, which flows into the requests as is.
     */
    private void loadPreferences() {

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(UPayment.this);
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
     * Reruns amountpaid from the quantity field as it stands; an empty field changes nothing, and
     * text that is not an int throws NumberFormatException to the caller.
     */
    public void ChkQty(){

        if (edt_qty.getText().toString().length() != 0) {
            int qty = Integer.parseInt(edt_qty.getText().toString().trim());
            amountpaid(qty);
            }


    }
    /**
     * The null check must come first, because getActiveNetworkInfo returns null when there is no
     * active network; the call needs the network-state permission.
     */
    public boolean isOnline() {
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (conn.getActiveNetworkInfo() != null && conn.getActiveNetworkInfo().isAvailable() && conn.getActiveNetworkInfo().isConnected());
    }
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Only the toolbar's up arrow, enabled in onCreate, is handled here; it closes the screen.
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
    // validate the card number in device

    public static class Validator {
        /**
         * Type codes 1 to 8 that choose which prefix and length rule validate applies; any other
         * byte throws IllegalArgumentException.
         */
        public static final byte AMEX = (byte) 3;
        public static final byte CARTE_BLANCHE = (byte) 5;
        public static final byte DINERS_CLUB = (byte) 4;
        public static final byte Dicover = (byte) 6;
        public static final byte ENROUTE = (byte) 7;
        public static final byte JCB = (byte) 8;
        public static final byte MasterCard = (byte) 2;
        public static final byte Visa = (byte) 1;

        public static boolean validate(String number, byte creditCardType) {
            // Only outer spaces are trimmed, so inner spaces or dashes count toward the length and
            // break the digit math below.
            number = number.trim();

            switch (creditCardType) {


                // Visa card numbers start with a 4 and have 13 to 16 digits.
                case Visa:
                    if ((number.length() < 13 || number.length() > 16) || (!number.startsWith("4")))
                        return false;
                    break;


                // MasterCard numbers start with the numbers 51 through 55 and have 16 digits.
                case MasterCard:
                    if (number.length() != 16) return false;
                    // The length check above comes first, so taking two characters is in range; a
                    // non-digit prefix throws NumberFormatException.
                    int cardType = Integer.parseInt(number.substring(0, 2));
                    if (cardType < 51 || cardType > 55) return false;
                    break;



                // American Express card numbers start with 34 or 37 and have 15 digits.
                case AMEX:
                    if (number.length() != 15) return false;
                    if ((!number.startsWith("34")) && (!number.startsWith("37"))) return false;
                    break;

                case DINERS_CLUB:
                // Carte Blanche falls through to the same three-digit prefix and length rule as
                // Diners Club.
                case CARTE_BLANCHE:
                    // Diner's Club card numbers begin with 300 through 305, 36 or 38 and have 14 digits.
                    if (number.length() != 14) return false;
                    // Three characters are parsed even when only the two-character 36 or 38
                    // prefixes decide the match, so a third character that is not a digit throws
                    // NumberFormatException.
                    int cardType2 = Integer.parseInt(number.substring(0, 3));
                    if (!((cardType2 >= 300 && cardType2 <= 305) || number.startsWith("36") || number.startsWith("38")))
                        return false;
                    break;



                // Discover card numbers begin with 6011 and have 16 digits.
                case Dicover:
                    if (number.length() != 16 || !number.startsWith("6011")) return false;
                    break;



                // enRoute card numbers begin with 2014 or 2149 and are checked for 16 digits.
                case ENROUTE:
                    if ((number.length() != 16)
                            || ((!number.startsWith("2014")) && !number.startsWith("2149")))
                        return false;
                    break;



                // JCB cards beginning with 2131 or 1800 have 15 digits.
                // JCB cards beginning with 3 have 16 digits.
                case JCB:
                    // A match leaves the switch with break so the Luhn check still runs; no match
                    // returns false at once.
                    if ((number.length() == 16 && number.startsWith("3")) ||
                            (number.length() == 15 && (number.startsWith("2131") || number.startsWith("1800"))))
                        break;
                    else return false;


                default:
                    throw new IllegalArgumentException();
            }

            // Every card that passes its prefix and length rule must also pass the checksum
            // overload below.
            return validate(number);
        }

        // Luhn checksum over the digits of the number
        public static boolean validate(String num) {

            // Walks from the last character leftward: even offsets add the digit, and odd offsets
            // add the digit sums of the doubled digit. For "79927398713", the plain digits 3, 7,
            // 9, 7, 9 and 7 make 42, the doubled ones make 28, and 70 % 10 is 0, so it passes.
            int total = 0;
            int len = num.length();
            for (int x = 0; x < num.length(); x++) {
                // Subtracting 48, the code of '0', turns a digit character into its value; any
                // other character gives a value outside 0 to 9, and it is added as is.
                if (x % 2 == 0) total += (num.charAt(len - x - 1)) - 48;
                else total += sumDigits(((num.charAt(len - x - 1)) - 48) * 2);
            }

            return (total % 10 == 0);
        }

        private static int sumDigits(int num) {
            // Correct for doubled digits 0 to 18; for example 16 gives 6 plus 1, which is 7.
            return (num % 10) + (num / 10);
        }


        public static final boolean isValidEmail(CharSequence target) {
            // Empty or null text fails before the pattern runs; otherwise the whole text must
            // match Android's built-in email pattern.
            return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
    // get current rate from server
    class FetchRateTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog is kept in the shared proDialog field, which PurchaseTask also replaces,
            // and it cannot be dismissed by the user while the rate loads.
            proDialog = new android.app.ProgressDialog(context);
            proDialog.setTitle(R.string.Payment);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            System.out.println("*** doInBackground ** paramUsername 7 paramPassword :20");

            httpClient = new DefaultHttpClient();
            // Each run makes a new client and stores it in the shared httpClient field, which
            // onPostExecute later shuts down.
            HttpPost httppost = new HttpPost(appurl.getUserlist());


            try {

                // Only Action, StoreID and UserID are sent for the rate query.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(12);
                nameValuePairs.add(new BasicNameValuePair("Action", "UserCurrentRate"));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));
                System.out.println(nameValuePairs);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(httppost);
                System.out.println(response);

                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

                StringBuilder builder = new StringBuilder();
                // Lines are joined with "\n" to rebuild the whole body as one string for the JSON
                // parse in onPostExecute.
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");

                }
                reader.close();

                result = builder.toString();
                System.out.println("cccccccc" + result);


            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                // Cancelling means onPostExecute is never called, so actailprice keeps its old
                // value and the rate label is not updated.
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


            // On failure this returns whatever the shared result field already held, though after
            // cancel it does not reach onPostExecute.
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(String result) {

            System.out.println("onpost");
            System.out.println("main" + result);
            proDialog.dismiss();
            try {
                JSONObject json = new JSONObject(result);
                // "success" is compared as a string, so the server's code must match "200", "0" or
                // "-1" exactly; any other code only dismisses the dialog.
                String checkresp = json.getString("success");
                System.out.println(checkresp);

                if (checkresp.equals("200")) {


                    // The exact rate is kept for amountpaid, while the label shows it rounded; for
                    // example 24.6 shows "$ 25 /Year".
                    actailprice =(float) json.getDouble("Unit Price");
                    String stringRate = String.valueOf(Math.round(actailprice));
                    showprice.setText ("$ "+ stringRate + " /Year");




                } else if (checkresp.equals("0")) {

                    System.out.println("no");
                    // Closes the connections of the client made in doInBackground when the server
                    // reports no rate.
                    httpClient.getConnectionManager().shutdown();

                } else if (checkresp.equals("-1")) {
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
    // Purchase and create accounts using purchase value

    class PurchaseTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // Overwrites the proDialog field, so the dialog shown here is the one the callbacks
            // below dismiss.
            proDialog = new android.app.ProgressDialog(context);
            proDialog.setTitle(R.string.Payment);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            System.out.println("*** doInBackground ** paramUsername 7 paramPassword :20");

            httpClient = new DefaultHttpClient();
            // The purchase goes to the same endpoint as the rate query; only the Action value and
            // the extra fields differ.
            HttpPost httppost = new HttpPost(appurl.getUserlist());


            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(12);
                nameValuePairs.add(new BasicNameValuePair("Action", "BuyUser"));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));
                // Amount and Qty are the strings amountpaid produced, and the card number and CVV
                // arrive already Base64-encoded from onClick.
                nameValuePairs.add(new BasicNameValuePair("Amount", params[0]));
                nameValuePairs.add(new BasicNameValuePair("Qty", params[1]));
                nameValuePairs.add(new BasicNameValuePair("CCType", params[2]));
                nameValuePairs.add(new BasicNameValuePair("CCNo", params[3]));
                nameValuePairs.add(new BasicNameValuePair("ExpMonth", params[4]));
                nameValuePairs.add(new BasicNameValuePair("ExpYear", params[5]));
                nameValuePairs.add(new BasicNameValuePair("CVV", params[6]));
                // These five values come from the activity fields set in onClick just before
                // execute, not from params.
                nameValuePairs.add(new BasicNameValuePair("NameOnCard", nameonCard));
                nameValuePairs.add(new BasicNameValuePair("Address", cardAddress));
                nameValuePairs.add(new BasicNameValuePair("City", cardCity));
                nameValuePairs.add(new BasicNameValuePair("State", cardState));
                nameValuePairs.add(new BasicNameValuePair("Zip", cardZip));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(httppost);
                System.out.println(response);

                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");

                }
                reader.close();

                result = builder.toString();
                System.out.println("cccccccc" + result);


            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                // A cancelled task skips onPostExecute, so the user stays on the filled form with
                // no message beyond the closed dialog.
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
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            System.out.println("main" + result);
            proDialog.dismiss();
            try {
                JSONObject json = new JSONObject(result);
                String checkresp = json.getString("success");
                System.out.println(checkresp);

                // On "200" the next screen opens with "addnew" set to "insert" and "redirect" set
                // to "no", and this screen closes so Back does not return to the payment form.
                if (checkresp.equals("200")) {
                    Intent intent = new Intent(getApplicationContext(), User_edit.class);
                    intent.putExtra("addnew", "insert");
                    intent.putExtra("redirect", "no");
                    startActivity(intent);
                    finish();
                    httpClient.getConnectionManager().shutdown();
                    Toast.makeText(getApplicationContext(), "Payment Successfully", Toast.LENGTH_LONG).show();


                } else if (checkresp.equals("0")) {

                    System.out.println("no");
                    // Codes "0", "-1" and "-3" each show the server's "msg" text; the form stays
                    // filled so the user can correct it and submit again.
                    String message = json.getString("msg");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();

                } else if (checkresp.equals("-1")) {
                    System.out.println("no");
                    String message = json.getString("msg");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();
                }else if (checkresp.equals("-3")) {
                    System.out.println("no");
                    String message = json.getString("msg");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();
                }

            } catch (JSONException e) {
                // A body that is not valid JSON, or one with no "success" key, lands here and only
                // shuts down the connection, with no message to the user.
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }

        }

    }

}
