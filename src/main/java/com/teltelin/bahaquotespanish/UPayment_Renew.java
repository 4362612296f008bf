/*
 * Runs a renewal payment screen. On start it fetches a per-unit rate from the server and shows it,
 * then lets the user pick a month count, card type, expiry and card details before posting a
 * renewal request. Two AsyncTasks share the activity's fields: Task8 sets actailprice and the
 * displayed totals, onItemSelected and amountpaid derive getMonths and settotal from the spinners,
 * and onClick validates the form and hands those values to Task7. loadPreferences must run before
 * either task because both send the stored store and user ids. A successful renewal writes the
 * returned expiry date into the local database and returns to User_List.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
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
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered for its own button clicks, spinner selections, list clicks and touches; only the
 * click and selection callbacks do any work.
 */
public class UPayment_Renew extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, View.OnTouchListener
{

    /**
     * Activity reference used for the progress dialogs and toasts built inside the inner task
     * classes.
     */
    Context context = this;
    MyApp app = MyApp.getInstance();
    EditText edt_name, edt_mail, edt_address, edt_cvv, card_nmber;
    /**
     * Unit price from the server's UserCurrentRate reply; it stays 0 until Task8 finishes, so any
     * total computed before then is $0.
     */
    float actailprice;
    TextView uname, showprice, totalprice, edt_qty, totalqty;
    Spinner spnqtysp, cardtype, exp_month, exp_year;
    Button home, paymnt;
    /**
     * Intent extras plus the month count chosen in the quantity spinner; getMonths is null until
     * that spinner reports a recognised label.
     */
    String getMonths, getisActive, getquoteno, getwebUserId, getuserId, getusermail, getusertype, getusername;
    /**
     * Payment values collected from the form: selecteCard and setMonth hold raw spinner text,
     * card_number and setCVV hold the Base64 forms, and settotal holds the whole-dollar total
     * without the $ sign.
     */
    String selecteCard = "", card_number = "", chkYear = "", getQty = "", setCVV = "", settotal = "";
    ArrayAdapter dataAdapter3, dataAdapter4, dataAdapter5, dataAdapter6;

    Bitmap bitmap1;

    /**
     * One dialog is shared by both tasks; each onPreExecute replaces the reference, so later
     * dismiss calls reach only the most recent dialog.
     */
    ProgressDialog proDialog;
    // URL
    App_Url appurl = App_Url.getInstance();
    /**
     * result holds the last response body read by either task; weburl comes from the store
     * settings row.
     */
    String result, weburl, encodedString;
    /**
     * Reassigned by each task's doInBackground, so the failure branches shut down the connection
     * manager of whichever task ran last.
     */
    HttpClient httpClient;
    DataBaseHandler dataBaseHandler;

    /**
     * Two-digit expiry-year strings chosen by the exp_year spinner; for example, the label 2019
     * selects fif, so "19" is sent as ExpYear.
     */
    String sec = "16", thrd = "17", frth = "18", fif = "19", sixth = "20", sevn = "21", eght = "22", nine = "23", setYear = "", setMonth = "";

    //Set Shared Preference username and Password
    String userid, emailid, password, pref_companyname, expdate, firsttime, logintype, store, format, currency;
    /**
     * Store contact fields read from the settings row in onCreate; they remain null when that row
     * is missing.
     */
    String street, city, state, zip, country, phone, storeemail, companyname;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Orientation and title flags are set before super.onCreate and setContentView, because a
        // window feature must be requested before any content is added.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            // The form is built only when a network is present; otherwise a retry screen is shown
            // instead.
            if (isOnline()) {

                // Must come before Task8, whose request sends the store and userid fields loaded
                // here.
                loadPreferences();
                // Started before the layout exists. Its onPostExecute runs on the main thread only
                // after onCreate returns, so showprice and totalprice are assigned by then.
                Task8 task8 = new Task8();
                task8.execute();

                setContentView(R.layout.activity_pay_renew);
                dataBaseHandler = new DataBaseHandler(this);
                // open() returns the handler used both for the settings query below and for the
                // expiry update in Task7.
                dataBaseHandler = dataBaseHandler.open();
                home = (Button) findViewById(R.id.home);

                spnqtysp = (Spinner) findViewById(R.id.spnqty);

                uname = (TextView) findViewById(R.id.uname);

                showprice = (TextView) findViewById(R.id.showprice);
                cardtype = (Spinner) findViewById(R.id.cardtype);
                exp_month = (Spinner) findViewById(R.id.exp_month);
                exp_year = (Spinner) findViewById(R.id.exp_year);
                totalprice = (TextView) findViewById(R.id.totqtyprice);

                edt_mail = (EditText) findViewById(R.id.edt_email);
                edt_name = (EditText) findViewById(R.id.edt_Name);
                edt_address = (EditText) findViewById(R.id.edt_Address);

                edt_cvv = (EditText) findViewById(R.id.edt_cv);
                card_nmber = (EditText) findViewById(R.id.card_no);

                paymnt = (Button) findViewById(R.id.btn_paymt);
                paymnt.setOnClickListener(this);

                home.setOnClickListener(this);

                // Once adapters are set, each spinner reports its initial item. That fills
                // getMonths, selecteCard, setMonth and setYear without any user action.
                spnqtysp.setOnItemSelectedListener(this);
                cardtype.setOnItemSelectedListener(this);
                exp_month.setOnItemSelectedListener(this);
                exp_year.setOnItemSelectedListener(this);

                Intent intentget = getIntent();

                // webuserId is later sent as RenewID, and userId identifies the local row whose
                // expiry is updated after payment.
                getwebUserId = intentget.getStringExtra("webuserId");
                getuserId = intentget.getStringExtra("userId");
                getusermail = intentget.getStringExtra("usermail");
                getusertype = intentget.getStringExtra("usertype");

                getisActive = intentget.getStringExtra("isActive");
                getquoteno = intentget.getStringExtra("quoteno");
                getusername = intentget.getStringExtra("username");
                uname.setText(getusername);

                // The spinner labels come from these arrays. onItemSelected compares exact label
                // text, so the arrays and those comparisons must stay in step.
                final String[] Proqty = getResources().getStringArray(R.array.P_Qty);
                final String[] plancards = getResources().getStringArray(R.array.P_Cards);
                final String[] plnexp_mnths = getResources().getStringArray(R.array.Exp_Month);
                final String[] plnexp_yrs = getResources().getStringArray(R.array.Exp_Year);

                //Spinner Adapter Controller
                dataAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Proqty);
                dataAdapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, plancards);
                dataAdapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, plnexp_mnths);
                dataAdapter6 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, plnexp_yrs);

                dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnqtysp.setAdapter(dataAdapter3);
                dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                cardtype.setAdapter(dataAdapter4);
                dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                exp_month.setAdapter(dataAdapter5);
                dataAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                exp_year.setAdapter(dataAdapter6);

                // Settings row for the saved store id. Its email and name prefill the form, and
                // its address parts build a three-line address.
                Cursor cShop = dataBaseHandler.getSettings(store);
                if (cShop.getCount() != 0) {

                    storeemail = cShop.getString(cShop.getColumnIndex("Email"));
                    companyname = cShop.getString(cShop.getColumnIndex("StoreName"));
                    phone = cShop.getString(cShop.getColumnIndex("Phone"));

                    weburl = cShop.getString(cShop.getColumnIndex("WebURL"));
                    street = cShop.getString(cShop.getColumnIndex("Street"));
                    city = cShop.getString(cShop.getColumnIndex("City"));
                    state = cShop.getString(cShop.getColumnIndex("State"));
                    country = cShop.getString(cShop.getColumnIndex("Country"));

                    zip = cShop.getString(cShop.getColumnIndex("Zipcode"));

                }

                edt_mail.setText(storeemail);
                edt_name.setText(companyname);

                // When every address part is empty, the field shows the VAddress hint. Otherwise
                // the parts are joined on three lines: street and city, then state and zip, then
                // country.
                if(street.isEmpty() && city.isEmpty() && state.isEmpty() && zip.isEmpty() && country.isEmpty() ) {

                    edt_address.setHint(getResources().getString(R.string.VAddress));
                }
                else
                    edt_address.setText(street + " " + city + "\n" + state + " " + zip + "\n" + country);

            } else {
                // Offline: the retry layout replaces the form, so none of the form fields or the
                // database handler are set.
                Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_LONG).show();
                setContentView(R.layout.internet_failed);
                home = (Button) findViewById(R.id.home);

                home.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The retry text restarts at User_List rather than recreating this screen.
                TextView tv_try = (TextView) findViewById(R.id.tv_try);
                tv_try.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(getApplicationContext(), User_List.class);
                        startActivity(i);
                        finish();
                    }
                });

            }
        } catch (Exception e) {
            // Any failure during setup is only printed; the activity stays open with whatever was
            // set before the failure.
            e.printStackTrace();
        }

    }

    /**
     * Routes each selection by spinner id and stores the choice in a field that onClick later
     * checks and sends.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View arg1, int position,
                               long arg3) {
        String items;
        switch (parent.getId()) {

			case R.id.spnqty:
                items = parent.getItemAtPosition(position).toString();

                // Labels "1 Month" to "12 Month" map to their numbers; a label outside these
                // leaves getMonths unchanged.
                if (items.equals("1 Month")) {
                    getMonths = "1";
                } else if (items.equals("2 Month")) {
                    getMonths = "2";
                } else if (items.equals("3 Month")) {
                    getMonths = "3";
                } else if (items.equals("4 Month")) {
                    getMonths = "4";
                } else if (items.equals("5 Month")) {
                    getMonths = "5";
                } else if (items.equals("6 Month")) {
                    getMonths = "6";
                } else if (items.equals("7 Month")) {
                    getMonths = "7";
                } else if (items.equals("8 Month")) {
                    getMonths = "8";
                } else if (items.equals("9 Month")) {
                    getMonths = "9";
                } else if (items.equals("10 Month")) {
                    getMonths = "10";
                } else if (items.equals("11 Month")) {
                    getMonths = "11";
                } else if (items.equals("12 Month")) {
                    getMonths = "12";
                }
                // Every quantity change recomputes the total; for example, choosing "3 Month"
                // calls amountpaid(3).
                int stg = (Integer.parseInt(getMonths));
                amountpaid(stg);
                break;
            case R.id.cardtype:
                 // Raw label text; onClick treats "Select" as no choice and otherwise sends the
                 // label as CCType.
                 selecteCard = parent.getItemAtPosition(position).toString();
                break;
            case R.id.exp_month:

                // Raw month label; "--" means no month and is rejected in onClick.
                setMonth = parent.getItemAtPosition(position).toString();
                break;

            case R.id.exp_year:

                items = parent.getItemAtPosition(position).toString();
                // The placeholder is kept as is so onClick can reject it; any other unlisted label
                // leaves setYear unchanged.
                if (items.equals("----")) {
                    setYear = "----";
                } else if (items.equals("2016")) {
                    setYear = sec;
                } else if (items.equals("2017")) {
                    setYear = thrd;
                } else if (items.equals("2018")) {
                    setYear = frth;
                } else if (items.equals("2019")) {
                    setYear = fif;
                } else if (items.equals("2020")) {
                    setYear = sixth;
                } else if (items.equals("2021")) {
                    setYear = sevn;
                } else if (items.equals("2022")) {
                    setYear = eght;
                } else if (items.equals("2023")) {
                    setYear = nine;
                }
                break;


        }

    }

    /**
     * Spinners report through onItemSelected, so this callback does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    /**
     * Handles the pay and home buttons; any other view falls through to default.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_paymt:
                // Checks run in a fixed order: name, email, total text, card type, card number,
                // month, year, CVV. The first failing check shows its error and stops, so later
                // fields are not examined.
                if (isOnline()) {

                    if (edt_name.getText().toString().length() != 0) {
                        if (edt_mail.getText().toString().length() != 0) {

                            if (totalprice.getText().toString().length() != 0) {
                                // "Select" is the placeholder label of the card-type spinner.
                                if (!selecteCard.equals("Select")) {

                                    if (card_nmber.getText().toString().length() != 0) {

                                        if (!setMonth.equals("--")) {
                                            if (!setYear.equals("----")) {

                                                if (edt_cvv.getText().toString().length() != 0) {

                                                    String tempNumber = card_nmber.getText().toString().trim();
                                                    String tempCVV = edt_cvv.getText().toString().trim();

                                                    String card_holder = edt_name.getText().toString().trim();
                                                    String mail_holder = edt_mail.getText().toString().trim();

                                                    try {


                                                        // Card number and CVV are sent as Base64 of their
                                                        // UTF-8 bytes.
                                                        byte[] data = tempNumber.getBytes("UTF-8");
                                                        byte[] data1 = tempCVV.getBytes("UTF-8");
                                                        // Base64.DEFAULT appends line breaks, which are
                                                        // stripped so each value travels as a single-line
                                                        // form field.
                                                        setCVV = Base64.encodeToString(data1, Base64.DEFAULT).replace("\n","");

                                                        card_number = Base64.encodeToString(data, Base64.DEFAULT).replace("\n","");

                                                        String text1 = edt_name.getText().toString().trim();
                                                        String text2 = edt_mail.getText().toString().trim();
                                                        Log.i("Base 64 ", text1);

                                                        // Argument order fixes the RenewUser fields in
                                                        // Task7: total, a fixed Qty of "1", card type, card
                                                        // number, month, two-digit year, CVV, name, email,
                                                        // month count, and finally webuserId as RenewID.
                                                        Task7 task7 = new Task7();
                                                        task7.execute(settotal, "1", selecteCard, card_number, setMonth, setYear, setCVV,
                                                                text1, text2,  getMonths,getwebUserId);
                                                    } catch (UnsupportedEncodingException e) {
                                                        e.printStackTrace();
                                                    }


                                                } else {

                                                    edt_cvv.setError("CVV is required!");
                                                }


                                            } else {
                                                Toast.makeText(getApplicationContext(),
                                                        "Please Select  Month & Year ", Toast.LENGTH_LONG)
                                                        .show();
                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(),
                                                    "Please Select  Month & Year ", Toast.LENGTH_LONG)
                                                    .show();
                                        }
                                    } else {

                                        card_nmber.setError("Card number is required!");


                                        Toast.makeText(getApplicationContext(),
                                                "Card number required",
                                                Toast.LENGTH_LONG)
                                                .show();
                                    }
                                }
                                else{

                                    Toast.makeText(context,"Please Select Card type",Toast.LENGTH_LONG).show();
                                }

                            } else {

                                totalprice.setError("Please Enter Amount!");
                            }

                        } else {

                            edt_mail.setError("Please Enter Email!");

                        }




                    } else {
                        edt_name.setError("Please Enter Name!");
                    }

                }
                else {
                    Toast.makeText(context,R.string.Internetmsj,Toast.LENGTH_LONG).show();
                }
                break;
            // Leaves the screen without sending anything.
            case R.id.home:
                finish();
                break;

            default:
                break;
        }

    }



    /**
     * Card checks by type code: validate(String, byte) tests length and leading digits for the
     * given type and then the checksum in validate(String). isValidEmail is a separate helper.
     */
    public static class Validator {
        /**
         * Type codes accepted by validate; any other byte makes it throw IllegalArgumentException.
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
         * Trims the number first, so surrounding spaces do not affect length. A failed length or
         * prefix test skips the checksum and returns false.
         */
        public static boolean validate(String creditCardNum, byte cardType) {
            boolean valid = false;
            creditCardNum = creditCardNum.trim();
            switch (cardType) {
                // Visa: 13 to 16 characters starting with 4.
                case Visa:
                    valid = ((creditCardNum.length() >= 13)
                            && (creditCardNum.length() <= 16) && creditCardNum
                            .startsWith("4"));
                    break;
                case AMEX:
                    valid = (creditCardNum.length() == 15)
                            && (creditCardNum.startsWith("34") || creditCardNum
                            .startsWith("37"));
                    break;
                // MasterCard: 16 characters whose first two form a number from 51 to 55. parseInt
                // throws NumberFormatException when those two are not digits.
                case MasterCard:
                    valid = (creditCardNum.length() == 16);
                    if (valid) {
                        int firstTwoDigits = Integer.parseInt(creditCardNum
                                .substring(0, 2));
                        valid = (firstTwoDigits >= 51) && (firstTwoDigits <= 55);
                    }
                    break;
                // Both types share one rule: 14 characters starting with 300 to 305, 36 or 38.
                case DINERS_CLUB:
                case CARTE_BLANCHE:
                    valid = (creditCardNum.length() == 14);
                    if (valid) {
                        int firstThreeDigits = Integer.parseInt(creditCardNum
                                .substring(0, 3));
                        valid = ((firstThreeDigits >= 300 && firstThreeDigits <= 305)
                                || creditCardNum.startsWith("36") || creditCardNum
                                .startsWith("38"));
                    }
                    break;
                case Dicover:
                    valid = (creditCardNum.length() == 16)
                            && creditCardNum.startsWith("6011");
                    break;
                case ENROUTE:
                    valid = (creditCardNum.length() == 16)
                            && (creditCardNum.startsWith("2014") || creditCardNum
                            .startsWith("2149"));
                    break;
                // JCB: 16 characters starting with 3, or 15 characters starting with 2131 or 1800.
                case JCB:
                    valid = ((creditCardNum.length() == 16) && (creditCardNum
                            .startsWith("3")))
                            || ((creditCardNum.length() == 15) && (creditCardNum
                            .startsWith("2131") || creditCardNum
                            .startsWith("1800")));
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            if (valid) {
                // check the credit card number using Luhn check
                return validate(creditCardNum);
            }
            return false;
        }

        /**
         * Luhn sum read from the right: characters at even offsets from the end add their value,
         * and those at odd offsets are doubled and their digits summed. For "59", 9 plus 5 doubled
         * to 10 and reduced to 1 gives 10, which passes. An empty string sums to 0 and also
         * passes.
         */
        public static boolean validate(String creditCardNum) {
            int sum = 0;
            int len = creditCardNum.length();
            for (int i = 0; i < creditCardNum.length(); i++) {
                if (i % 2 == 0) {
                    sum += (creditCardNum.charAt(len - i - 1) - '0');
                } else {
                    sum += sumDigits(2 * (creditCardNum.charAt(len - i - 1) - '0'));
                }
            }
            return sum % 10 == 0;
        }

        /**
         * Digit sum of a doubled digit, which is at most 18, so two places suffice; for example,
         * 16 gives 6 + 1 = 7.
         */
        private static int sumDigits(int digits) {
            return (digits % 10) + (digits / 10);
        }
        /**
         * False for null or empty input; otherwise the platform email pattern decides.
         */
        public static final boolean isValidEmail(CharSequence target) {
            return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Reads saved login settings from the default preferences, and absent keys become null. store
     * and userid feed the settings query and both server requests.
     */
    private void loadPreferences() {

        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this);

        // Load stored data
        emailid = settings.getString("useremail", null);
        password = settings.getString("password", null);
        pref_companyname = settings.getString("company", null);
        store = settings.getString("storeid", null);
        userid = settings.getString("userid", null);
        format = settings.getString("format", null);
        logintype = settings.getString("logintype", null);
        expdate = settings.getString("expdate", null);

        currency = settings.getString("currency", null);
    }




    /**
     * The total is months times the unit price rounded to whole dollars. A price of 9.6 rounds to
     * 10, so multi 3 shows "$30" and sets settotal to "30"; getQty keeps the month count as text.
     */
    public void amountpaid(int multi) {

        getQty = String.valueOf(multi);
        int pr = Math.round(actailprice);
        int amount = (multi * pr);
        String total = String.valueOf(amount);
        totalprice.setText("$" + total);
        settotal = total;

    }

    /**
     * Posts the RenewUser request with the eleven values from onClick, in the order given to
     * execute.
     */
    class Task7 extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // A modal spinner dialog that cannot be cancelled blocks input until onPostExecute or
            // a failure branch dismisses it.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Payment);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected String doInBackground(String... paramVarArgs) {
            System.out
                    .println("*** doInBackground ** paramUsername 7 paramPassword :20");


            // A new client per request; its connection manager is shut down only in the failure
            // branches below.
            httpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost(appurl.getUserlist());

            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>(2* 6);
                params.add(new BasicNameValuePair("Action", "RenewUser"));
                params.add(new BasicNameValuePair("StoreID", store));
                params.add(new BasicNameValuePair("UserID", userid));
                params.add(new BasicNameValuePair("CreatedBy", userid));
                params.add(new BasicNameValuePair("Amount", paramVarArgs[0]));
                params.add(new BasicNameValuePair("Qty", paramVarArgs[1]));
                params.add(new BasicNameValuePair("CCType", paramVarArgs[2]));
                params.add(new BasicNameValuePair("CCNo", paramVarArgs[3]));
                params.add(new BasicNameValuePair("ExpMonth", paramVarArgs[4]));
                params.add(new BasicNameValuePair("ExpYear", paramVarArgs[5]));
                params.add(new BasicNameValuePair("CVV", paramVarArgs[6]));
                params.add(new BasicNameValuePair("CustName", paramVarArgs[7]));
                params.add(new BasicNameValuePair("Email", paramVarArgs[8]));
                params.add(new BasicNameValuePair("Month", paramVarArgs[9]));
                params.add(new BasicNameValuePair("RenewID", paramVarArgs[10]));


                // Sent as a UTF-8 form-encoded body.
                post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));

                HttpResponse response = httpClient.execute(post);
                System.out.println(response);

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));

                StringBuilder sb = new StringBuilder();
                String line = null;
                // Each line gets its newline back, so the body ends with one; JSON parsing ignores
                // that trailing whitespace.
                while ((line = reader.readLine()) != null) {
                    sb.append((line + "\n"));

                }

                reader.close();

                result = sb.toString();
                System.out.println("cccccccc" + result);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                proDialog.dismiss();
                // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so no
                // reply handling runs for a failed request.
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

        /**
         * Reads the success code from the JSON reply. "200" stores the new expiry and moves to
         * User_List, "0" and "-1" report failure, and any other code does nothing.
         */
        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            System.out.println("main" + result);

            proDialog.dismiss();
            try {


                JSONObject jsonobject = new JSONObject(result);
                String intel = jsonobject.getString("success");
                System.out.println(intel);

                if (intel.equals("200")) {

                    Toast.makeText(getBaseContext(), "Payment Successfully", Toast.LENGTH_LONG).show();

                    // The reply must contain an "Expiry Date" key. Without it, getString throws
                    // JSONException and the catch below runs after the success toast is already
                    // shown.
                    String updatedExpiry = jsonobject.getString("Expiry Date");
                    // This local userid comes from the userId extra and shadows the preference
                    // field of the same name.
                    String userid = getuserId.toString();

                    // Keeps the local user record in step with the server's new expiry.
                    boolean result1 = dataBaseHandler.UpdateUserExpiry(userid, updatedExpiry);
                    System.out.println("update result1 :" + result1);

                    Intent i = new Intent(getApplicationContext(), User_List.class);
                    startActivity(i);
                    finish();


                } else if (intel.equals("0")) {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(),
                            "Payment Failed !", Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();

                } else if (intel.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(),
                            "Payment Failed !", Toast.LENGTH_LONG).show();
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
     * Posts UserCurrentRate for the saved store and user to get the unit price shown on the form.
     */
    class Task8 extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Payment);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected String doInBackground(String... paramVarArgs) {
            System.out.println("*** doInBackground ** paramUsername 7 paramPassword :20");



            httpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost(appurl.getUserlist());

            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>(2* 6);
                params.add(new BasicNameValuePair("Action", "UserCurrentRate"));
                params.add(new BasicNameValuePair("StoreID", store));
                params.add(new BasicNameValuePair("UserID", userid));

                System.out.println(params);

                post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));

                HttpResponse response = httpClient.execute(post);
                System.out.println(response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append((line + "\n"));

                }

                reader.close();

                result = sb.toString();
                System.out.println("cccccccc" + result);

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

        /**
         * On "200" it stores Unit Price and shows the price for one unit. For example, 12.5 rounds
         * to 13, so both fields show "$13" and settotal is "13" until the quantity spinner calls
         * amountpaid again.
         */
        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            System.out.println("main" + result);

            proDialog.dismiss();
            try {


                JSONObject jsonobject = new JSONObject(result);
                String intel = jsonobject.getString("success");
                System.out.println(intel);

                if (intel.equals("200")) {

                    actailprice = (float) jsonobject.getDouble("Unit Price");
                    int mul = 1;
                    int pr = Math.round(actailprice);
                    int amount = (mul * pr);
                    String total = String.valueOf(amount);
                showprice.setText("$" + total);
                totalprice.setText("$" + total);
					settotal = total.toString();




                } else if (intel.equals("0")) {
                    System.out.println("no");
                    // Non-success replies leave the price at 0 and close this task's connections.
                    httpClient.getConnectionManager().shutdown();

                } else if (intel.equals("-1")) {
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
     * True only when an active network exists and reports itself both available and connected;
     * with no active network it returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Returns false so touches are never consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Nothing selected leaves the previous field values in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }



}
