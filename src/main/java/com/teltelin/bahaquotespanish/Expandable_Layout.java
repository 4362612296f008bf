package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.apache.http.client.HttpClient;
import android.support.v7.widget.Toolbar;
import java.util.Arrays;
import android.util.Base64;
import java.io.UnsupportedEncodingException;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.MenuItem;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Activity that asks how many users to add (at most 10) before enabling the matching per-user
 * input blocks. Each block repeats its fields in numbered copies 1 to 10 rather than arrays.
 *
 * Screen for up to ten user forms. Each form has a name, email, password, user code and a type
 * spinner, and a visibility flag decides whether getData validates it.
 */
public class Expandable_Layout extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    ImageButton addnew;
    /**
     * Bound to the moreoption view at the end of getEnable, with this activity as its click
     * listener, so its taps arrive in onClick under R.id.moreoption; it stays null until a count
     * has been confirmed in the dialog.
     */
    LinearLayout btn_payment;

    /**
     * Labels of the user-type spinners, loaded from R.array.user_arrays in getEnable; UserData
     * compares each selected label against positions 0, 1 and 2 of this array to pick the UserType
     * code, so reordering that resource changes the codes that are sent.
     */
    String[] stages;
    /**
     * Looked up again by findViewById on every expandableButtonN call rather than once after
     * setContentView, so each handler works from whatever layout the count branch inflated.
     */
    ExpandableRelativeLayout expandableLayout1, expandableLayout2, expandableLayout3, expandableLayout4,
            expandableLayout5, expandableLayout6, expandableLayout7, expandableLayout8, expandableLayout9,
            expandableLayout10;

    ImageView imgviw2, imgviw3, imgviw4, imgviw5, imgviw6, imgviw7, imgviw8, imgviw9, imgviw10;

    /**
     * btnvisible1 to btnvisible10 are set true for forms 1 to N by getEnable and gate every later
     * read of a form in getData, UserData and Task3's local inserts. The views of forms above N
     * are never bound and stay null, so these flags are what keeps those methods away from them.
     * Example: a count of 3 sets flags 1 to 3 and leaves 4 to 10 false.
     */
    boolean btnvisible1,
            btnvisible2,
            btnvisible3,
            btnvisible4,
            btnvisible5,
            btnvisible6,
            btnvisible7,
            btnvisible8,
            btnvisible9,
            btnvisible10,

    notdel2,
            notdel3,
            notdel4,
            notdel5,
            notdel6,
            notdel7,
            notdel8,
            notdel9,
            notdel10,
    firstime,
    expbtn1, expbtn2;

    /**
     * Only the fields of forms 1 to N are assigned by getEnable; for a count of 2, getName3 and
     * everything numbered above it stay null. The number in each name is the form position, which
     * is also the position of that form's object in the JSON array and of the server ID it later
     * receives.
     */
    EditText
            getName1, getName2, getName3, getName4, getName5,
            getName6, getName7, getName8, getName9, getName10,
            getEmail1, getEmail2, getEmail3, getEmail4, getEmail5,
            getEmail6, getEmail7, getEmail8, getEmail9, getEmail10,
            getUserCode1, getUserCode2, getUserCode3, getUserCode4, getUserCode5,
            getUserCode6, getUserCode7, getUserCode8, getUserCode9, getUserCode10,
            getPhn1, getPhn2, getPhn3, getPhn4, getPhn5,
            getPhn6, getPhn7, getPhn8, getPhn9, getPhn10,
            getPass1, getPass2, getPass3, getPass4, getPass5,
            getPass6, getPass7, getPass8, getPass9, getPass10;

    /**
     * The first form's spinner carries no number; userStatus2 to userStatus10 belong to forms 2 to
     * 10, and all bound spinners share dataAdapter1.
     */
    Spinner userStatus, userStatus2, userStatus3, userStatus4, userStatus5,
            userStatus6, userStatus7, userStatus8, userStatus9, userStatus10;

    /**
     * Filled by Task3.onPostExecute from the comma-separated UserID string in the server's reply,
     * the first value going to UserID1 and so on; any slot the reply doesn't reach keeps its empty
     * default and is stored locally that way.
     */
    String UserID1 = "", UserID2 = "", UserID3 = "", UserID4 = "", UserID5 = "",
            UserID6 = "", UserID7 = "", UserID8 = "", UserID9 = "", UserID10 = "";
    /**
     * Trimmed user-code text captured by UserData for each visible form; Task3 reads these
     * snapshots, not the EditTexts, when it writes the local rows.
     */
    String userCode1, userCode2, userCode3, userCode4, userCode5,
            userCode6, userCode7, userCode8, userCode9, userCode10;
    /**
     * The selected label of each form's type spinner as captured by UserData, compared against
     * stages to derive usertype1 to usertype10.
     */
    String userstatus1, userstatus2, userstatus3, userstatus4, userstatus5,
            userstatus6, userstatus7, userstatus8, userstatus9, userstatus10;

    /**
     * One adapter over selectlist shared by every bound user-type spinner; it is rebuilt on each
     * getEnable call.
     */
    ArrayAdapter<String> dataAdapter1;
    ArrayAdapter dataAdapter3;
    /**
     * dataAdapter4, dataAdapter5 and dataAdapter6 back the card-type, expiry-month and expiry-year
     * spinners, built from R.array.P_Cards, Exp_Month and Exp_Year.
     */
    ArrayAdapter dataAdapter4;
    ArrayAdapter dataAdapter5;
    ArrayAdapter dataAdapter6;
    ArrayAdapter dataAdapter612;
    ArrayAdapter dataAdapter11;
    ArrayAdapter dataAdapter13;
    ArrayAdapter dataAdapter14;
    ArrayAdapter dataAdapter15;

    // store holds the store number. (String)
    // userid holds the id of the current user. (String)
    String emailid, userid, noofuser, companyname, store;
    /**
     * The typed user count parsed as a float in onCreate; Task8 multiplies the fetched rate by it,
     * or by it plus one when the company block is counted, to show the monthly total. Example:
     * typing "3" gives 3.0.
     */
    float gettotalamount;

    int count = 1;
    Context mContext = this;

    // DB Class to perform DB related operations
    // DataBaseHandler Object
    DataBaseHandler dataBaseHandler;
    // user Logins set access.

    // usertype1 holds access of user.
    // usertype2 holds access of user.
    // usertype3 holds access of user.
    // usertype4 holds access of user.
    String usertype1 = "", usertype2 = "", usertype3 = "", usertype4 = "", usertype5 = "",
            usertype6 = "", usertype7 = "", usertype8 = "", usertype9 = "", usertype10 = "";

    LinearLayout.LayoutParams layoutParams;
    /**
     * Singleton that supplies the endpoint both Task3 and Task8 post to through getUserlist().
     */
    App_Url appurl = App_Url.getInstance();
    /**
     * liearPayment is the payment section that every count branch of getEnable makes visible.
     */
    LinearLayout liearPayment, ll;
    /**
     * Receives the monthly total text computed in Task8.onPostExecute, such as "$38.0 /Month";
     * until that task succeeds it keeps whatever text the layout defines.
     */
    TextView totqtyprice;
    /**
     * Base64 forms of the card number and CVV with newlines removed, produced in onClick just
     * before getData and sent as CCNo and CVV by Task3; they stay empty until the first payment
     * tap that passes the card checks.
     */
    String get_cardno = "", get_cvv = "";
    /**
     * Raw card number and CVV inputs, read only when the payment button is tapped.
     */
    EditText edt_cardno, edt_cvv;
    /**
     * Card spinners whose selections onItemSelected copies into setMonth, setYear and selecteCard;
     * each count branch registers this activity as their listener.
     */
    Spinner exp_month, exp_year, cardtype;
    int id = 0;
    /**
     * Shared by both tasks: each onPreExecute replaces it with a new dialog, so the dismiss calls
     * in doInBackground and onPostExecute act on the dialog of whichever task created it last.
     */
    ProgressDialog proDialog;
    /**
     * Replaced by a new DefaultHttpClient at the start of each task's doInBackground; Task8's
     * onPostExecute shuts down its connection manager on the non-200 and parse-failure paths.
     */
    HttpClient httpClient;
    int countvisible = 1;
    /**
     * Today's date as MM/dd/yyyy in the US locale, set once in onCreate and written as both the
     * creation and modification date of every row Task3 inserts.
     */
    String defDate;
    /**
     * Per-form containers; getEnable makes mainLinear1 to mainLinearN visible for a count of N and
     * leaves the rest as the layout defines them.
     */
    LinearLayout mainLinear1, mainLinear2, mainLinear3, mainLinear4, mainLinear5,
            mainLinear6, mainLinear7, mainLinear8, mainLinear9, mainLinear10;
    /**
     * dataSyncSettings holds the JSON array text that UserData builds and Task3 sends as the
     * DataXML field; it is rebuilt on every Task3 run.
     */
    String dataSyncSettings, fromquote;
    /**
     * Outcome of the last getData pass: set true only by a passing form 1 and set false by any
     * failing visible form, so it is recomputed on each call and decides whether Task3 starts.
     */
    boolean passData;

    /**
     * Fixed-size list view of stages produced by Arrays.asList, used as the backing data for
     * dataAdapter1.
     */
    List<String> selectlist = new ArrayList<>();
    /**
     * The activity itself; getEnable casts it to AdapterView.OnItemSelectedListener, which
     * succeeds because this class implements that interface, and both tasks use it to build their
     * progress dialogs.
     */
    Context context = this;
    /**
     * Last response body read by either task, overwritten on each successful read; its initial "a"
     * is not valid JSON, so parsing it would throw JSONException.
     */
    String result = "a";
    Button home;
	// Two-digit expiry year values for the years 2016 to 2023
    String sec = "16", thrd = "17", frth = "18", fif = "19",
            sixth = "20", sevn = "21", eght = "22", nine = "23";
    /**
     * Card selections captured by onItemSelected. onClick rejects the placeholders "Select", "--"
     * and "----"; setYear holds the two-digit form of the chosen year while setMonth and
     * selecteCard hold the raw spinner labels.
     */
    String setYear = "", setMonth = "", selecteCard = "";
    /**
     * Trimmed name text captured by UserData per visible form and reused by Task3 for the local
     * rows.
     */
    String userName1 = "", userName2 = "", userName3 = "", userName4 = "", userName5 = "",
            userName6 = "", userName7 = "", userName8 = "", userName9 = "", userName10 = "";
    // user Login details.

    // userEmail1 holds email of user.
    // userEmail2 holds email of user.
    // userEmail3 holds email of user.
    // userEmail4 holds email of user.
    String userEmail1 = "", userEmail2 = "", userEmail3 = "", userEmail4 = "", userEmail5 = "",
            userEmail6 = "", userEmail7 = "", userEmail8 = "", userEmail9 = "", userEmail10 = "";
    /**
     * Trimmed password text captured by UserData, placed in the JSON payload and passed to the
     * local insert.
     */
    String userPass1 = "", userPass2 = "", userPass3 = "", userPass4 = "", userPass5 = "",
            userPass6 = "", userPass7 = "", userPass8 = "", userPass9 = "", userPass10 = "";
    /**
     * Trimmed phone text captured by UserData; forms 2 to 10 send it as PhoneNo while form 1 sends
     * an empty PhoneNo, yet every visible form stores its phone locally.
     */
    String userPhn1 = "", userPhn2 = "", userPhn3 = "", userPhn4 = "", userPhn5 = "",
            userPhn6 = "", userPhn7 = "", userPhn8 = "", userPhn9 = "", userPhn10 = "";
    // getamount holds the rounded unit price sent as the payment amount.
    String getamount = "";
    /**
     * Reads the store and user IDs, opens the database and shows the non-cancelable count dialog;
     * the activity's own content view is only set once getEnable runs from that dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both IDs are null when their keys are absent; they are later sent as the StoreID,
        // CreatedBy and UserID form fields and written into every local row.
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedpreferences.getString("storeid", null);
        userid = sharedpreferences.getString("userid", null);
        // The handler is created with this activity as context and kept for its whole life;
        // getEnable, Task8 and Task3 all query or insert through it.
        dataBaseHandler = new DataBaseHandler(this);
        // open() returns the handler to keep using, so its result replaces the reference created
        // on the line above.
        dataBaseHandler = dataBaseHandler.open();
        // Sets companyname and emailid, which must be loaded before the dialog labels below are
        // filled in.
        loadPreferences();
        defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        // The dialog is built before any content view exists and is made non-cancelable, so only
        // its two buttons can close it.
        final Dialog dialogoption = new Dialog(this);
        dialogoption.setContentView(R.layout.layout_enteruser);
        dialogoption.setTitle("Add User");
        dialogoption.setCancelable(false);
        // The count input, the company name and email labels, and the block holding them all live
        // in the dialog's own layout, so they are found through dialogoption rather than through
        // the activity.
        final EditText change_id = (EditText) dialogoption.findViewById(R.id.enter_user);
        final TextView cName = (TextView) dialogoption.findViewById(R.id.compane);
        final TextView cEmail = (TextView) dialogoption.findViewById(R.id.emaild);
        final LinearLayout checkdel = (LinearLayout) dialogoption.findViewById(R.id.firstlayout);
        // Decides whether the company block is shown: it is shown when no users are stored, or
        // when the stored user count equals the integer in the Dele column. Example: 3 stored
        // users with Dele "3" show it; with Dele "2" it stays hidden.
        Cursor cur = dataBaseHandler.CheckUserExists();
        if (cur.getCount() != 0) {
            int ab = cur.getCount();
            Cursor cursel = dataBaseHandler.CheckUserIsdel();
            if (cursel.getCount() != 0) {
                // parseInt throws NumberFormatException if the Dele value is not a plain integer,
                // which would stop onCreate before the dialog appears.
                String delValue = cursel.getString(cursel.getColumnIndex("Dele"));
                int fff = Integer.parseInt(delValue);
                // Only exact equality between the stored user count and the Dele value shows the
                // block; every other pairing hides it.
                if (ab == fff) {
                    checkdel.setVisibility(View.VISIBLE);
                    cName.setText("Name: "+companyname);
                    cEmail.setText("Email: "+emailid);
                } else {
                    checkdel.setVisibility(View.GONE);
                }
            } else {
                checkdel.setVisibility(View.GONE);
            }
        } else {
            // With no stored users the block is always shown, matching the rule getEnable and
            // Task8 apply later.
            checkdel.setVisibility(View.VISIBLE);
            cName.setText("Name: "+companyname);
            cEmail.setText("Email: "+emailid);
        }
        Button update = (Button) dialogoption.findViewById(R.id.donetaxedit);
        Button cancel = (Button) dialogoption.findViewById(R.id.canceltaxedit);
        // Confirm handler: validates the typed count and hands it to getEnable, which builds the
        // actual screen.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (change_id.getText().toString().length() != 0) {
                    String quty = change_id.getText().toString();
                    // noofuser holds the raw text here, possibly with leading zeros, until it is
                    // rewritten in canonical form below.
                    noofuser = quty.toString();
                    // parseInt throws on input such as "abc" or a number beyond int range; only
                    // emptiness is checked above. Zero and negative counts are refused by the limit
                    // check below.
                    int numbers = Integer.parseInt(noofuser);
                    // Parsed from the same text as numbers, so "04" becomes 4.0; Task8 uses this
                    // value for the monthly total.
                    gettotalamount = Float.parseFloat(noofuser);
                    // Counts from the lowest allowed up to 10 close the dialog and call getEnable;
                    // any other count only shows a toast and leaves the dialog open for another
                    // entry.
                    if (numbers >= 1 && numbers <= 10) {
                        // Writes back canonical digits because getEnable picks its branch by
                        // string comparison: "04" parses to 4 and becomes "4", which matches
                        // noofuser.equals("4"); left as "04", no branch would match and no layout
                        // would be inflated.
                        noofuser = String.valueOf(numbers);
                        // The dialog is dismissed before getEnable replaces the activity's content
                        // with the form layout.
                        dialogoption.dismiss();
                        getEnable(numbers);
                    } else {
                        Toast.makeText(getApplicationContext(), " Maximum 10 users can be added in one use ", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Empty input only marks the field with an error; nothing is parsed and the
                    // dialog stays open.
                    change_id.setError("Please Enter Number");
                }
            }
        });

        // Cancel closes the activity outright; at this point no content view has been set.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                finish();
            }
        });

        dialogoption.show();
    }

    // Builds the user-entry screen for the chosen number of users; the first detail
    // block shows the registered company when no active user is stored yet.
    public void getEnable(int value){
        // This bound only rechecks what the dialog already enforces; the branches below select on
        // the noofuser string, not on value, so noofuser must already hold the canonical count
        // when this is called.
        if(value <=10){

            // Each count branch repeats the same steps for N forms: inflate the layout, set up the
            // toolbar, number the form headers, bind forms 1 to N, show their containers and the
            // payment section, bind the card spinners and set btnvisible1 to btnvisibleN. Header
            // numbering follows the company-block rule from onCreate: with the block shown headers
            // start at 2, otherwise at 1.
            if(noofuser.equals("1")){
                // setContentView inflates the screen; every findViewById in this method depends on
                // it, so nothing may be looked up before this call.
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                // getSupportActionBar is non-null here because setSupportActionBar was just given
                // the layout's toolbar; enabling the up arrow routes its taps to
                // onOptionsItemSelected.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                // Despite their names, the locals txtUdetail1 and txtUdetail2 hold the company
                // name and email views; the form headers are the views with ids txtUdetail1,
                // txtUdetail2 and so on, kept in txtUdetail and txtUdetails variables whose
                // numbering doesn't follow the ids.
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail1);

                // Same company-block test as in onCreate, run again against the database; with one
                // form, the header reads "User Detail 2" when the block is shown and "User Detail
                // 1" otherwise.
                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        // Same Dele parse as in onCreate; a non-integer value here throws
                        // NumberFormatException and stops getEnable before any form is bound.
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            // With the block shown, form 1's header reads "User Detail 2" because
                            // the company entry takes the first number.
                            txtUdetail.setText("User Detail 2");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetail.setText("User Detail 1");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetail.setText("User Detail 1");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetail.setText("User Detail 2");
                }

                // Form 1 uses the unnumbered ids Name, Emailid, Password, PhoneNumber,
                // InvoiceNumber and Usertype; its user-code field is the InvoiceNumber view.
                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                getName1 =(EditText) findViewById(R.id.Name);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                // totqtyprice must be bound before Task8 finishes, and each branch binds it before
                // the task is started at the end of this method.
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);
                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                // Registers this activity for the card spinners so their selections update
                // setMonth, setYear and selecteCard; the user-type spinners get no listener and
                // never reach onItemSelected.
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                // The payment section is shown together with form 1's container.
                mainLinear1.setVisibility(View.VISIBLE); liearPayment.setVisibility(View.VISIBLE);

                // The user-type labels are reloaded and a new adapter built on each call; every
                // flagged spinner needs this adapter because getData reads getSelectedItem from
                // it.
                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                // Marks form 1 for getData, UserData and Task3; this is the only flag a count of 1
                // sets.
                btnvisible1=true;
            }

            // Two forms; id txtUdetail1 heads form 1 and txtUdetail2 form 2, reading 2 and 3 with
            // the company block shown, else 1 and 2.
            if(noofuser.equals("2")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                // Here txtUdetail holds the second form's header and txtUdetails the first, the
                // reverse of the one-form branch's naming.
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);

                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        // Same block test as the one-form branch; a matching Dele count shifts
                        // both headers up by one.
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            // With the block shown, the two forms read "User Detail 2" and "User
                            // Detail 3".
                            txtUdetails.setText("User Detail 2");
                            txtUdetail.setText("User Detail 3");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetail.setText("User Detail 2");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetail.setText("User Detail 2");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetail.setText("User Detail 3");
                }

                // Containers for forms 1 and 2 are shown first; the payment section becomes
                // visible a few lines later, right after liearPayment is bound.
                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear1.setVisibility(View.VISIBLE);
                mainLinear2.setVisibility(View.VISIBLE);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                // Forms 1 and 2 take their user codes from the InvoiceNumber and InvoiceNumber2
                // views.
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                liearPayment.setVisibility(View.VISIBLE);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);
                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                // Flags 1 and 2 make getData validate both forms and UserData send two objects.
                btnvisible1=true;
                btnvisible2=true;
            }

            // Three forms; headers read 2, 3 and 4 with the company block shown, else 1, 2 and 3.
            if(noofuser.equals("3")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                // txtUdetail is the third header here, while txtUdetails and txtUdetails1 hold the
                // first and second.
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail2);

                // Same block test; shown, the three headers read 2, 3 and 4 and the company labels
                // are filled.
                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetail.setText("User Detail 4");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetails1.setText("User Detail 2");
                            txtUdetail.setText("User Detail 3");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetails1.setText("User Detail 2");
                        txtUdetail.setText("User Detail 3");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetails1.setText("User Detail 3");
                    txtUdetail.setText("User Detail 4");
                }

                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getName3 =(EditText) findViewById(R.id.Name3);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                // Containers 1 to 3 and the payment section are shown together after their views
                // are bound.
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                // The three type spinners bound above all share the one adapter created here.
                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                // Flags 1 to 3 are set; forms 4 to 10 keep their false flags and null fields.
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
            }

            // Four forms; headers run 2 to 5 with the company block shown, else 1 to 4. In this
            // branch txtUdetail holds id txtUdetail1 and txtUdetails2 holds txtUdetail4.
            if(noofuser.equals("4")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails2 = (TextView) findViewById(R.id.txtUdetail4);

                // Same block test as the other branches, deciding between headers 2 to 5 and 1 to
                // 4.
                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        // Example: two stored users and a Dele value of 2 show the block and
                        // number the four headers 2, 3, 4 and 5.
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetail.setText("User Detail 2");
                            txtUdetails.setText("User Detail 3");
                            txtUdetails1.setText("User Detail 4");
                            txtUdetails2.setText("User Detail 5");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetail.setText("User Detail 1");
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetails2.setText("User Detail 4");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetail.setText("User Detail 1");
                        txtUdetails.setText("User Detail 2");
                        txtUdetails1.setText("User Detail 3");
                        txtUdetails2.setText("User Detail 4");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetail.setText("User Detail 2");
                    txtUdetails.setText("User Detail 3");
                    txtUdetails1.setText("User Detail 4");
                    txtUdetails2.setText("User Detail 5");
                }

                // mainLinear1 to mainLinear4 and the four field sets are all bound before any of
                // them is made visible.
                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                mainLinear4 = (LinearLayout)findViewById(R.id.mainlinear4);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getName3 =(EditText) findViewById(R.id.Name3);
                getName4 =(EditText) findViewById(R.id.Name4);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getUserCode4 = (EditText)findViewById(R.id.InvoiceNumber4);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getEmail4 = (EditText)findViewById(R.id.Emailid4);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPass4 = (EditText)findViewById(R.id.Password4);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                getPhn4 = (EditText)findViewById(R.id.PhoneNumber4);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                userStatus4 = (Spinner) findViewById(R.id.Usertype4);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); mainLinear4.setVisibility(View.VISIBLE);
                liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                userStatus4.setAdapter(dataAdapter1);
                // Flags 1 to 4 make Task3 later insert four local rows, matched to the first four
                // server IDs.
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
                btnvisible4=true;
            }

            // Five forms; headers run 2 to 6 with the company block shown, else 1 to 5; txtUdetail
            // is the fifth header.
            if(noofuser.equals("5")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail5);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails2 = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails3 = (TextView) findViewById(R.id.txtUdetail4);

                // Same block test; a shown block shifts the five headers to 2 through 6.
                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetails2.setText("User Detail 4");
                            txtUdetails3.setText("User Detail 5");
                            txtUdetail.setText("User Detail 6");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetails1.setText("User Detail 2");
                            txtUdetails2.setText("User Detail 3");
                            txtUdetails3.setText("User Detail 4");
                            txtUdetail.setText("User Detail 5");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetails1.setText("User Detail 2");
                        txtUdetails2.setText("User Detail 3");
                        txtUdetails3.setText("User Detail 4");
                        txtUdetail.setText("User Detail 5");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetails1.setText("User Detail 3");
                    txtUdetails2.setText("User Detail 4");
                    txtUdetails3.setText("User Detail 5");
                    txtUdetail.setText("User Detail 6");
                }

                // Five containers and five field sets, from the ids numbered up to 5.
                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                mainLinear4 = (LinearLayout)findViewById(R.id.mainlinear4);
                mainLinear5 = (LinearLayout)findViewById(R.id.mainlinear5);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getName3 =(EditText) findViewById(R.id.Name3);
                getName4 =(EditText) findViewById(R.id.Name4);
                getName5 =(EditText) findViewById(R.id.Name5);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getUserCode4 = (EditText)findViewById(R.id.InvoiceNumber4);
                getUserCode5 = (EditText)findViewById(R.id.InvoiceNumber5);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getEmail4 = (EditText)findViewById(R.id.Emailid4);
                getEmail5 = (EditText)findViewById(R.id.Emailid5);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPass4 = (EditText)findViewById(R.id.Password4);
                getPass5 = (EditText)findViewById(R.id.Password5);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                getPhn4 = (EditText)findViewById(R.id.PhoneNumber4);
                getPhn5 = (EditText)findViewById(R.id.PhoneNumber5);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                userStatus4 = (Spinner) findViewById(R.id.Usertype4);
                userStatus5 = (Spinner) findViewById(R.id.Usertype5);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); mainLinear4.setVisibility(View.VISIBLE);
                // The fifth container and the payment section are shown after all five forms are
                // bound.
                mainLinear5.setVisibility(View.VISIBLE); liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                userStatus4.setAdapter(dataAdapter1);
                userStatus5.setAdapter(dataAdapter1);
                // Flags 1 to 5 are set; Task8 will price gettotalamount as 5.0, or 6.0 when the
                // company block is shown.
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
                btnvisible4=true;
                btnvisible5=true;
            }

            // Six forms; headers run 2 to 7 with the company block shown, else 1 to 6; txtUdetail
            // is the sixth header.
            if(noofuser.equals("6")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail6);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails2 = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails3 = (TextView) findViewById(R.id.txtUdetail4);
                TextView txtUdetails4 = (TextView) findViewById(R.id.txtUdetail5);

                // Same block test for six forms.
                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetails2.setText("User Detail 4");
                            txtUdetails3.setText("User Detail 5");
                            txtUdetails4.setText("User Detail 6");
                            txtUdetail.setText("User Detail 7");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetails1.setText("User Detail 2");
                            txtUdetails2.setText("User Detail 3");
                            txtUdetails3.setText("User Detail 4");
                            txtUdetails4.setText("User Detail 5");
                            txtUdetail.setText("User Detail 6");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetails1.setText("User Detail 2");
                        txtUdetails2.setText("User Detail 3");
                        txtUdetails3.setText("User Detail 4");
                        txtUdetails4.setText("User Detail 5");
                        txtUdetail.setText("User Detail 6");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetails1.setText("User Detail 3");
                    txtUdetails2.setText("User Detail 4");
                    txtUdetails3.setText("User Detail 5");
                    txtUdetails4.setText("User Detail 6");
                    txtUdetail.setText("User Detail 7");
                }

                // Six containers and six field sets, from the ids numbered up to 6.
                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                mainLinear4 = (LinearLayout)findViewById(R.id.mainlinear4);
                mainLinear5 = (LinearLayout)findViewById(R.id.mainlinear5);
                mainLinear6 = (LinearLayout)findViewById(R.id.mainlinear6);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getName3 =(EditText) findViewById(R.id.Name3);
                getName4 =(EditText) findViewById(R.id.Name4);
                getName5 =(EditText) findViewById(R.id.Name5);
                getName6 =(EditText) findViewById(R.id.Name6);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getUserCode4 = (EditText)findViewById(R.id.InvoiceNumber4);
                getUserCode5 = (EditText)findViewById(R.id.InvoiceNumber5);
                getUserCode6 = (EditText)findViewById(R.id.InvoiceNumber6);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getEmail4 = (EditText)findViewById(R.id.Emailid4);
                getEmail5 = (EditText)findViewById(R.id.Emailid5);
                getEmail6 = (EditText)findViewById(R.id.Emailid6);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPass4 = (EditText)findViewById(R.id.Password4);
                getPass5 = (EditText)findViewById(R.id.Password5);
                getPass6 = (EditText)findViewById(R.id.Password6);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                getPhn4 = (EditText)findViewById(R.id.PhoneNumber4);
                getPhn5 = (EditText)findViewById(R.id.PhoneNumber5);
                getPhn6 = (EditText)findViewById(R.id.PhoneNumber6);

                // All six type spinners are bound before dataAdapter1 is attached to them below.
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                userStatus4 = (Spinner) findViewById(R.id.Usertype4);
                userStatus5 = (Spinner) findViewById(R.id.Usertype5);
                userStatus6 = (Spinner) findViewById(R.id.Usertype6);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); mainLinear4.setVisibility(View.VISIBLE);
                mainLinear5.setVisibility(View.VISIBLE); mainLinear6.setVisibility(View.VISIBLE);
                liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                userStatus4.setAdapter(dataAdapter1);
                userStatus5.setAdapter(dataAdapter1);
                userStatus6.setAdapter(dataAdapter1);
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
                btnvisible4=true;
                btnvisible5=true;
                // Flags 1 to 6 are set; getData will now read getName6 and its siblings, which
                // this branch bound.
                btnvisible6=true;
            }

            // Seven forms; headers run 2 to 8 with the company block shown, else 1 to 7;
            // txtUdetail is the seventh header.
            if(noofuser.equals("7")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail7);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails2 = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails3 = (TextView) findViewById(R.id.txtUdetail4);
                TextView txtUdetails4 = (TextView) findViewById(R.id.txtUdetail5);
                TextView txtUdetails5 = (TextView) findViewById(R.id.txtUdetail6);

                // Same block test for seven forms.
                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetails2.setText("User Detail 4");
                            txtUdetails3.setText("User Detail 5");
                            txtUdetails4.setText("User Detail 6");
                            txtUdetails5.setText("User Detail 7");
                            txtUdetail.setText("User Detail 8");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetails1.setText("User Detail 2");
                            txtUdetails2.setText("User Detail 3");
                            txtUdetails3.setText("User Detail 4");
                            txtUdetails4.setText("User Detail 5");
                            txtUdetails5.setText("User Detail 6");
                            txtUdetail.setText("User Detail 7");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetails1.setText("User Detail 2");
                        txtUdetails2.setText("User Detail 3");
                        txtUdetails3.setText("User Detail 4");
                        txtUdetails4.setText("User Detail 5");
                        txtUdetails5.setText("User Detail 6");
                        txtUdetail.setText("User Detail 7");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetails1.setText("User Detail 3");
                    txtUdetails2.setText("User Detail 4");
                    txtUdetails3.setText("User Detail 5");
                    txtUdetails4.setText("User Detail 6");
                    txtUdetails5.setText("User Detail 7");
                    txtUdetail.setText("User Detail 8");
                }

                // Seven containers and seven field sets, from the ids numbered up to 7.
                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                mainLinear4 = (LinearLayout)findViewById(R.id.mainlinear4);
                mainLinear5 = (LinearLayout)findViewById(R.id.mainlinear5);
                mainLinear6 = (LinearLayout)findViewById(R.id.mainlinear6);
                mainLinear7 = (LinearLayout)findViewById(R.id.mainlinear7);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getName3 =(EditText) findViewById(R.id.Name3);
                getName4 =(EditText) findViewById(R.id.Name4);
                getName5 =(EditText) findViewById(R.id.Name5);
                getName6 =(EditText) findViewById(R.id.Name6);
                getName7 =(EditText) findViewById(R.id.Name7);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getUserCode4 = (EditText)findViewById(R.id.InvoiceNumber4);
                getUserCode5 = (EditText)findViewById(R.id.InvoiceNumber5);
                getUserCode6 = (EditText)findViewById(R.id.InvoiceNumber6);
                getUserCode7 = (EditText)findViewById(R.id.InvoiceNumber7);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getEmail4 = (EditText)findViewById(R.id.Emailid4);
                getEmail5 = (EditText)findViewById(R.id.Emailid5);
                getEmail6 = (EditText)findViewById(R.id.Emailid6);
                getEmail7 = (EditText)findViewById(R.id.Emailid7);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPass4 = (EditText)findViewById(R.id.Password4);
                getPass5 = (EditText)findViewById(R.id.Password5);
                getPass6 = (EditText)findViewById(R.id.Password6);
                getPass7 = (EditText)findViewById(R.id.Password7);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                getPhn4 = (EditText)findViewById(R.id.PhoneNumber4);
                getPhn5 = (EditText)findViewById(R.id.PhoneNumber5);
                getPhn6 = (EditText)findViewById(R.id.PhoneNumber6);
                getPhn7 = (EditText)findViewById(R.id.PhoneNumber7);

                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                userStatus4 = (Spinner) findViewById(R.id.Usertype4);
                userStatus5 = (Spinner) findViewById(R.id.Usertype5);
                userStatus6 = (Spinner) findViewById(R.id.Usertype6);
                userStatus7 = (Spinner) findViewById(R.id.Usertype7);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); mainLinear4.setVisibility(View.VISIBLE);
                mainLinear5.setVisibility(View.VISIBLE); mainLinear6.setVisibility(View.VISIBLE);
                mainLinear7.setVisibility(View.VISIBLE); liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                userStatus4.setAdapter(dataAdapter1);
                userStatus5.setAdapter(dataAdapter1);
                userStatus6.setAdapter(dataAdapter1);
                userStatus7.setAdapter(dataAdapter1);
                // Flags 1 to 7 are set; UserData will emit seven objects in form order.
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
                btnvisible4=true;
                btnvisible5=true;
                btnvisible6=true;
                btnvisible7=true;
            }

            // Eight forms; headers run 2 to 9 with the company block shown, else 1 to 8;
            // txtUdetail is the eighth header.
            if(noofuser.equals("8")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail8);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails2 = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails3 = (TextView) findViewById(R.id.txtUdetail4);
                TextView txtUdetails4 = (TextView) findViewById(R.id.txtUdetail5);
                TextView txtUdetails5 = (TextView) findViewById(R.id.txtUdetail6);
                TextView txtUdetails6 = (TextView) findViewById(R.id.txtUdetail7);

                // Same block test for eight forms.
                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetails2.setText("User Detail 4");
                            txtUdetails3.setText("User Detail 5");
                            txtUdetails4.setText("User Detail 6");
                            txtUdetails5.setText("User Detail 7");
                            txtUdetails6.setText("User Detail 8");
                            txtUdetail.setText("User Detail 9");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetails1.setText("User Detail 2");
                            txtUdetails2.setText("User Detail 3");
                            txtUdetails3.setText("User Detail 4");
                            txtUdetails4.setText("User Detail 5");
                            txtUdetails5.setText("User Detail 6");
                            txtUdetails6.setText("User Detail 7");
                            txtUdetail.setText("User Detail 8");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetails1.setText("User Detail 2");
                        txtUdetails2.setText("User Detail 3");
                        txtUdetails3.setText("User Detail 4");
                        txtUdetails4.setText("User Detail 5");
                        txtUdetails5.setText("User Detail 6");
                        txtUdetails6.setText("User Detail 7");
                        txtUdetail.setText("User Detail 8");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetails1.setText("User Detail 3");
                    txtUdetails2.setText("User Detail 4");
                    txtUdetails3.setText("User Detail 5");
                    txtUdetails4.setText("User Detail 6");
                    txtUdetails5.setText("User Detail 7");
                    txtUdetails6.setText("User Detail 8");
                    txtUdetail.setText("User Detail 9");
                }

                // Eight containers and eight field sets, from the ids numbered up to 8.
                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                mainLinear4 = (LinearLayout)findViewById(R.id.mainlinear4);
                mainLinear5 = (LinearLayout)findViewById(R.id.mainlinear5);
                mainLinear6 = (LinearLayout)findViewById(R.id.mainlinear6);
                mainLinear7 = (LinearLayout)findViewById(R.id.mainlinear7);
                mainLinear8 = (LinearLayout)findViewById(R.id.mainlinear8);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getName3 =(EditText) findViewById(R.id.Name3);
                getName4 =(EditText) findViewById(R.id.Name4);
                getName5 =(EditText) findViewById(R.id.Name5);
                getName6 =(EditText) findViewById(R.id.Name6);
                getName7 =(EditText) findViewById(R.id.Name7);
                getName8 =(EditText) findViewById(R.id.Name8);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getUserCode4 = (EditText)findViewById(R.id.InvoiceNumber4);
                getUserCode5 = (EditText)findViewById(R.id.InvoiceNumber5);
                getUserCode6 = (EditText)findViewById(R.id.InvoiceNumber6);
                getUserCode7 = (EditText)findViewById(R.id.InvoiceNumber7);
                getUserCode8 = (EditText)findViewById(R.id.InvoiceNumber8);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getEmail4 = (EditText)findViewById(R.id.Emailid4);
                getEmail5 = (EditText)findViewById(R.id.Emailid5);
                getEmail6 = (EditText)findViewById(R.id.Emailid6);
                getEmail7 = (EditText)findViewById(R.id.Emailid7);
                getEmail8 = (EditText)findViewById(R.id.Emailid8);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPass4 = (EditText)findViewById(R.id.Password4);
                getPass5 = (EditText)findViewById(R.id.Password5);
                getPass6 = (EditText)findViewById(R.id.Password6);
                getPass7 = (EditText)findViewById(R.id.Password7);
                getPass8 = (EditText)findViewById(R.id.Password8);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                getPhn4 = (EditText)findViewById(R.id.PhoneNumber4);
                getPhn5 = (EditText)findViewById(R.id.PhoneNumber5);
                getPhn6 = (EditText)findViewById(R.id.PhoneNumber6);
                getPhn7 = (EditText)findViewById(R.id.PhoneNumber7);
                getPhn8 = (EditText)findViewById(R.id.PhoneNumber8);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                userStatus4 = (Spinner) findViewById(R.id.Usertype4);
                userStatus5 = (Spinner) findViewById(R.id.Usertype5);
                userStatus6 = (Spinner) findViewById(R.id.Usertype6);
                userStatus7 = (Spinner) findViewById(R.id.Usertype7);
                userStatus8 = (Spinner) findViewById(R.id.Usertype8);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); mainLinear4.setVisibility(View.VISIBLE);
                mainLinear5.setVisibility(View.VISIBLE); mainLinear6.setVisibility(View.VISIBLE);
                mainLinear7.setVisibility(View.VISIBLE); mainLinear8.setVisibility(View.VISIBLE);
                liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                userStatus4.setAdapter(dataAdapter1);
                userStatus5.setAdapter(dataAdapter1);
                userStatus6.setAdapter(dataAdapter1);
                userStatus7.setAdapter(dataAdapter1);
                userStatus8.setAdapter(dataAdapter1);
                // Flags 1 to 8 are set; Task3 needs at least eight comma-separated IDs in the
                // reply to give every row a non-empty UserID.
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
                btnvisible4=true;
                btnvisible5=true;
                btnvisible6=true;
                btnvisible7=true;
                btnvisible8=true;
            }

            // Nine forms; headers run 2 to 10 with the company block shown, else 1 to 9;
            // txtUdetail is the ninth header.
            if(noofuser.equals("9")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail9);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails2 = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails3 = (TextView) findViewById(R.id.txtUdetail4);
                TextView txtUdetails4 = (TextView) findViewById(R.id.txtUdetail5);
                TextView txtUdetails5 = (TextView) findViewById(R.id.txtUdetail6);
                TextView txtUdetails6 = (TextView) findViewById(R.id.txtUdetail7);
                TextView txtUdetails7 = (TextView) findViewById(R.id.txtUdetail8);

                // Same block test for nine forms.
                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetails2.setText("User Detail 4");
                            txtUdetails3.setText("User Detail 5");
                            txtUdetails4.setText("User Detail 6");
                            txtUdetails5.setText("User Detail 7");
                            txtUdetails6.setText("User Detail 8");
                            txtUdetails7.setText("User Detail 9");
                            txtUdetail.setText("User Detail 10");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetails1.setText("User Detail 2");
                            txtUdetails2.setText("User Detail 3");
                            txtUdetails3.setText("User Detail 4");
                            txtUdetails4.setText("User Detail 5");
                            txtUdetails5.setText("User Detail 6");
                            txtUdetails6.setText("User Detail 7");
                            txtUdetails7.setText("User Detail 8");
                            txtUdetail.setText("User Detail 9");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetails1.setText("User Detail 2");
                        txtUdetails2.setText("User Detail 3");
                        txtUdetails3.setText("User Detail 4");
                        txtUdetails4.setText("User Detail 5");
                        txtUdetails5.setText("User Detail 6");
                        txtUdetails6.setText("User Detail 7");
                        txtUdetails7.setText("User Detail 8");
                        txtUdetail.setText("User Detail 9");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetails1.setText("User Detail 3");
                    txtUdetails2.setText("User Detail 4");
                    txtUdetails3.setText("User Detail 5");
                    txtUdetails4.setText("User Detail 6");
                    txtUdetails5.setText("User Detail 7");
                    txtUdetails6.setText("User Detail 8");
                    txtUdetails7.setText("User Detail 9");
                    txtUdetail.setText("User Detail 10");
                }

                // Nine containers and nine field sets, from the ids numbered up to 9.
                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                mainLinear4 = (LinearLayout)findViewById(R.id.mainlinear4);
                mainLinear5 = (LinearLayout)findViewById(R.id.mainlinear5);
                mainLinear6 = (LinearLayout)findViewById(R.id.mainlinear6);
                mainLinear7 = (LinearLayout)findViewById(R.id.mainlinear7);
                mainLinear8 = (LinearLayout)findViewById(R.id.mainlinear8);
                mainLinear9 = (LinearLayout)findViewById(R.id.mainlinear9);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getName3 =(EditText) findViewById(R.id.Name3);
                getName4 =(EditText) findViewById(R.id.Name4);
                getName5 =(EditText) findViewById(R.id.Name5);
                getName6 =(EditText) findViewById(R.id.Name6);
                getName7 =(EditText) findViewById(R.id.Name7);
                getName8 =(EditText) findViewById(R.id.Name8);
                getName9 =(EditText) findViewById(R.id.Name9);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getUserCode4 = (EditText)findViewById(R.id.InvoiceNumber4);
                getUserCode5 = (EditText)findViewById(R.id.InvoiceNumber5);
                getUserCode6 = (EditText)findViewById(R.id.InvoiceNumber6);
                getUserCode7 = (EditText)findViewById(R.id.InvoiceNumber7);
                getUserCode8 = (EditText)findViewById(R.id.InvoiceNumber8);
                getUserCode9 = (EditText)findViewById(R.id.InvoiceNumber9);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getEmail4 = (EditText)findViewById(R.id.Emailid4);
                getEmail5 = (EditText)findViewById(R.id.Emailid5);
                getEmail6 = (EditText)findViewById(R.id.Emailid6);
                getEmail7 = (EditText)findViewById(R.id.Emailid7);
                getEmail8 = (EditText)findViewById(R.id.Emailid8);
                getEmail9 = (EditText)findViewById(R.id.Emailid9);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPass4 = (EditText)findViewById(R.id.Password4);
                getPass5 = (EditText)findViewById(R.id.Password5);
                getPass6 = (EditText)findViewById(R.id.Password6);
                getPass7 = (EditText)findViewById(R.id.Password7);
                getPass8 = (EditText)findViewById(R.id.Password8);
                getPass9 = (EditText)findViewById(R.id.Password9);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                getPhn4 = (EditText)findViewById(R.id.PhoneNumber4);
                getPhn5 = (EditText)findViewById(R.id.PhoneNumber5);
                getPhn6 = (EditText)findViewById(R.id.PhoneNumber6);
                getPhn7 = (EditText)findViewById(R.id.PhoneNumber7);
                getPhn8 = (EditText)findViewById(R.id.PhoneNumber8);
                getPhn9 = (EditText)findViewById(R.id.PhoneNumber9);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                userStatus4 = (Spinner) findViewById(R.id.Usertype4);
                userStatus5 = (Spinner) findViewById(R.id.Usertype5);
                userStatus6 = (Spinner) findViewById(R.id.Usertype6);
                userStatus7 = (Spinner) findViewById(R.id.Usertype7);
                userStatus8 = (Spinner) findViewById(R.id.Usertype8);
                userStatus9 = (Spinner) findViewById(R.id.Usertype9);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); mainLinear4.setVisibility(View.VISIBLE);
                mainLinear5.setVisibility(View.VISIBLE); mainLinear6.setVisibility(View.VISIBLE);
                mainLinear7.setVisibility(View.VISIBLE); mainLinear8.setVisibility(View.VISIBLE);
                mainLinear9.setVisibility(View.VISIBLE);
                liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                userStatus4.setAdapter(dataAdapter1);
                userStatus5.setAdapter(dataAdapter1);
                userStatus6.setAdapter(dataAdapter1);
                userStatus7.setAdapter(dataAdapter1);
                userStatus8.setAdapter(dataAdapter1);
                userStatus9.setAdapter(dataAdapter1);
                // Flags 1 to 9 are set; only form 10 stays unflagged and unbound.
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
                btnvisible4=true;
                btnvisible5=true;
                btnvisible6=true;
                btnvisible7=true;
                btnvisible8=true;
                btnvisible9=true;
            }

            // Ten forms, the most this screen accepts; headers run 2 to 11 with the company block
            // shown, else 1 to 10; txtUdetail is the tenth header.
            if(noofuser.equals("10")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail10);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails2 = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails3 = (TextView) findViewById(R.id.txtUdetail4);
                TextView txtUdetails4 = (TextView) findViewById(R.id.txtUdetail5);
                TextView txtUdetails5 = (TextView) findViewById(R.id.txtUdetail6);
                TextView txtUdetails6 = (TextView) findViewById(R.id.txtUdetail7);
                TextView txtUdetails7 = (TextView) findViewById(R.id.txtUdetail8);
                TextView txtUdetails8 = (TextView) findViewById(R.id.txtUdetail9);

                // Same block test for ten forms; shown, the headers end at "User Detail 11".
                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetails2.setText("User Detail 4");
                            txtUdetails3.setText("User Detail 5");
                            txtUdetails4.setText("User Detail 6");
                            txtUdetails5.setText("User Detail 7");
                            txtUdetails6.setText("User Detail 8");
                            txtUdetails7.setText("User Detail 9");
                            txtUdetails8.setText("User Detail 10");
                            txtUdetail.setText("User Detail 11");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetails1.setText("User Detail 2");
                            txtUdetails2.setText("User Detail 3");
                            txtUdetails3.setText("User Detail 4");
                            txtUdetails4.setText("User Detail 5");
                            txtUdetails5.setText("User Detail 6");
                            txtUdetails6.setText("User Detail 7");
                            txtUdetails7.setText("User Detail 8");
                            txtUdetails8.setText("User Detail 9");
                            txtUdetail.setText("User Detail 10");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetails1.setText("User Detail 2");
                        txtUdetails2.setText("User Detail 3");
                        txtUdetails3.setText("User Detail 4");
                        txtUdetails4.setText("User Detail 5");
                        txtUdetails5.setText("User Detail 6");
                        txtUdetails6.setText("User Detail 7");
                        txtUdetails7.setText("User Detail 8");
                        txtUdetails8.setText("User Detail 9");
                        txtUdetail.setText("User Detail 10");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetails1.setText("User Detail 3");
                    txtUdetails2.setText("User Detail 4");
                    txtUdetails3.setText("User Detail 5");
                    txtUdetails4.setText("User Detail 6");
                    txtUdetails5.setText("User Detail 7");
                    txtUdetails6.setText("User Detail 8");
                    txtUdetails7.setText("User Detail 9");
                    txtUdetails8.setText("User Detail 10");
                    txtUdetail.setText("User Detail 11");
                }

                // Every container from 1 to 10 is bound here, the only branch that touches
                // mainLinear10 and the tenth field set.
                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                mainLinear4 = (LinearLayout)findViewById(R.id.mainlinear4);
                mainLinear5 = (LinearLayout)findViewById(R.id.mainlinear5);
                mainLinear6 = (LinearLayout)findViewById(R.id.mainlinear6);
                mainLinear7 = (LinearLayout)findViewById(R.id.mainlinear7);
                mainLinear8 = (LinearLayout)findViewById(R.id.mainlinear8);
                mainLinear9 = (LinearLayout)findViewById(R.id.mainlinear9);
                mainLinear10 = (LinearLayout)findViewById(R.id.mainlinear10);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getName3 =(EditText) findViewById(R.id.Name3);
                getName4 =(EditText) findViewById(R.id.Name4);
                getName5 =(EditText) findViewById(R.id.Name5);
                getName6 =(EditText) findViewById(R.id.Name6);
                getName7 =(EditText) findViewById(R.id.Name7);
                getName8 =(EditText) findViewById(R.id.Name8);
                getName9 =(EditText) findViewById(R.id.Name9);
                getName10 =(EditText) findViewById(R.id.Name10);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getUserCode4 = (EditText)findViewById(R.id.InvoiceNumber4);
                getUserCode5 = (EditText)findViewById(R.id.InvoiceNumber5);
                getUserCode6 = (EditText)findViewById(R.id.InvoiceNumber6);
                getUserCode7 = (EditText)findViewById(R.id.InvoiceNumber7);
                getUserCode8 = (EditText)findViewById(R.id.InvoiceNumber8);
                getUserCode9 = (EditText)findViewById(R.id.InvoiceNumber9);
                getUserCode10 = (EditText)findViewById(R.id.InvoiceNumber10);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getEmail4 = (EditText)findViewById(R.id.Emailid4);
                getEmail5 = (EditText)findViewById(R.id.Emailid5);
                getEmail6 = (EditText)findViewById(R.id.Emailid6);
                getEmail7 = (EditText)findViewById(R.id.Emailid7);
                getEmail8 = (EditText)findViewById(R.id.Emailid8);
                getEmail9 = (EditText)findViewById(R.id.Emailid9);
                getEmail10 = (EditText)findViewById(R.id.Emailid10);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPass4 = (EditText)findViewById(R.id.Password4);
                getPass5 = (EditText)findViewById(R.id.Password5);
                getPass6 = (EditText)findViewById(R.id.Password6);
                getPass7 = (EditText)findViewById(R.id.Password7);
                getPass8 = (EditText)findViewById(R.id.Password8);
                getPass9 = (EditText)findViewById(R.id.Password9);
                getPass10 = (EditText)findViewById(R.id.Password10);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                getPhn4 = (EditText)findViewById(R.id.PhoneNumber4);
                getPhn5 = (EditText)findViewById(R.id.PhoneNumber5);
                getPhn6 = (EditText)findViewById(R.id.PhoneNumber6);
                getPhn7 = (EditText)findViewById(R.id.PhoneNumber7);
                getPhn8 = (EditText)findViewById(R.id.PhoneNumber8);
                getPhn9 = (EditText)findViewById(R.id.PhoneNumber9);
                getPhn10 = (EditText)findViewById(R.id.PhoneNumber10);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                userStatus4 = (Spinner) findViewById(R.id.Usertype4);
                userStatus5 = (Spinner) findViewById(R.id.Usertype5);
                userStatus6 = (Spinner) findViewById(R.id.Usertype6);
                userStatus7 = (Spinner) findViewById(R.id.Usertype7);
                userStatus8 = (Spinner) findViewById(R.id.Usertype8);
                userStatus9 = (Spinner) findViewById(R.id.Usertype9);
                userStatus10 = (Spinner) findViewById(R.id.Usertype10);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); mainLinear4.setVisibility(View.VISIBLE);
                mainLinear5.setVisibility(View.VISIBLE); mainLinear6.setVisibility(View.VISIBLE);
                mainLinear7.setVisibility(View.VISIBLE); mainLinear8.setVisibility(View.VISIBLE);
                mainLinear9.setVisibility(View.VISIBLE); mainLinear10.setVisibility(View.VISIBLE);
                liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                userStatus4.setAdapter(dataAdapter1);
                userStatus5.setAdapter(dataAdapter1);
                userStatus6.setAdapter(dataAdapter1);
                userStatus7.setAdapter(dataAdapter1);
                userStatus8.setAdapter(dataAdapter1);
                userStatus9.setAdapter(dataAdapter1);
                userStatus10.setAdapter(dataAdapter1);
                // All ten flags are set, so every form is validated, sent and inserted.
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
                btnvisible4=true;
                btnvisible5=true;
                btnvisible6=true;
                btnvisible7=true;
                btnvisible8=true;
                btnvisible9=true;
                btnvisible10=true;
            }


            // Shared tail for all counts, reached only after a branch has inflated the layout,
            // since the dialog passes just 1 to 10 and each of those values has its branch.
            btn_payment = (LinearLayout) findViewById(R.id.moreoption);
            btn_payment.setVisibility(View.VISIBLE);
            // Taps on this view go to onClick, the only path to getData and Task3.
            btn_payment.setOnClickListener(this);

            // The card adapters are attached after each branch registered the listeners; once laid
            // out, a Spinner reports its initial entry to onItemSelected, so the card selections
            // start at the first entries of these arrays.
            String[] data4 = getResources().getStringArray(R.array.P_Cards);
            String[] data5 = getResources().getStringArray(R.array.Exp_Month);
            String[] data6 = getResources().getStringArray(R.array.Exp_Year);

            dataAdapter4 = new ArrayAdapter(this,
                    android.R.layout.simple_spinner_item, data4);
            dataAdapter5 = new ArrayAdapter(this,
                    android.R.layout.simple_spinner_item, data5);
            dataAdapter6 = new ArrayAdapter(this,
                    android.R.layout.simple_spinner_item, data6);

            dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cardtype.setAdapter(dataAdapter4);
            dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            exp_month.setAdapter(dataAdapter5);
            dataAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            exp_year.setAdapter(dataAdapter6);
            // The rate is fetched only with a connected network; otherwise the offline dialog
            // offers just an OK button that closes the activity.
            if (isOnline()) {
                new Task8().execute();
            } else if (!isOnline()) {
                notinternetdialog();
            }
        }else{
            Toast.makeText(getApplicationContext(),"Maximum 10 users can be added in one use",Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Accordion handler for section 1 with the public (View) signature an android:onClick
     * attribute requires; it toggles section 1 and then collapses every other section that is
     * open, so at most one stays expanded.
     */
    public void expandableButton1(View view) {
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        // The toggle runs before the others are collapsed; tapping an already open section closes
        // it, and since the others are only ever collapsed, every section ends up closed.
        expandableLayout1.toggle();
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);


        // Only sections reported as expanded are collapsed, leaving closed ones untouched.
        // Example: with section 4 open, tapping 1 opens 1 and collapses 4.
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    /**
     * Same accordion for section 2: toggles it, then collapses sections 1 and 3 to 10 where
     * expanded.
     */
    public void expandableButton2(View view) {
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        // Example: with section 7 open, a tap here opens 2 and collapses 7; a second tap closes 2
        // and leaves every section closed.
        expandableLayout2.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    /**
     * Section 3 handler: toggles section 3, then collapses sections 1, 2 and 4 to 10; with section
     * 2 open, a tap opens 3 and closes 2.
     */
    public void expandableButton3(View view) {
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout3.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    /**
     * Section 4 handler: toggles section 4 and collapses whichever other section is open, for
     * instance section 9.
     */
    public void expandableButton4(View view) {
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout4.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    /**
     * Section 5 handler: toggles section 5, then collapses sections 1 to 4 and 6 to 10 where
     * expanded.
     */
    public void expandableButton5(View view) {
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout5.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    /**
     * Section 6 handler: toggles section 6 and collapses the rest; re-tapping 6 while it is open
     * closes it and leaves all sections closed.
     */
    public void expandableButton6(View view) {
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout6.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    /**
     * Section 7 handler: toggles section 7, then collapses sections 1 to 6 and 8 to 10 where
     * expanded.
     */
    public void expandableButton7(View view) {
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout7.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    /**
     * Section 8 handler: toggles section 8 and collapses any other open section.
     */
    public void expandableButton8(View view) {
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout8.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    /**
     * Section 9 handler: toggles section 9, then collapses sections 1 to 8 and 10 where expanded.
     */
    public void expandableButton9(View view) {
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout9.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    /**
     * Section 10 handler, the last in the accordion: toggles section 10, then collapses sections 1
     * to 9 where expanded.
     */
    public void expandableButton10(View view) {
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);
        expandableLayout10.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
    }

    /**
     * Handles the payment button: when every card input is filled it encodes the card number and
     * CVV and calls getData; otherwise it reports each missing input separately and sends nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.moreoption:

                try {

                    // All five conditions must hold: a card type other than "Select", a non-empty
                    // CVV, a month other than "--", a year other than "----" and a non-empty card
                    // number. Empty strings in selecteCard, setMonth or setYear are not among the
                    // rejected placeholders.
                    if (!selecteCard.equals("Select") && edt_cvv.getText().toString().length() != 0 && !setMonth.equals("--") && !setYear.equals("----") && edt_cardno.getText().toString().length() != 0) {

                        try {
                            byte[] cvv, card;
                            String cvv_value, card_value;
                            cvv_value = edt_cvv.getText().toString();
                            card_value = edt_cardno.getText().toString();
                            // UTF-8 is a charset every Java platform must support, so the
                            // UnsupportedEncodingException handler below is not reached in
                            // practice.
                            cvv = cvv_value.getBytes("UTF-8");
                            card = card_value.getBytes("UTF-8");
                            // Base64.DEFAULT ends its output with a newline and wraps long output,
                            // so newlines are stripped before sending; "123" encodes to "MTIz\n"
                            // and is sent as "MTIz".
                            get_cvv = Base64.encodeToString(cvv, Base64.DEFAULT);
                            get_cvv = get_cvv.replace("\n", "");
                            get_cardno = Base64.encodeToString(card, Base64.DEFAULT);
                            get_cardno = get_cardno.replace("\n", "");
                            // getData runs only after the card checks pass and after get_cvv and
                            // get_cardno hold the new values Task3 will send.
                            getData();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {

                        // The checks are independent so every missing input is flagged in one tap;
                        // with both month and year unset, the same "Please Select Month & Year"
                        // toast is queued twice.
                        if (selecteCard.equals("Select")) {
                            Toast.makeText(getApplicationContext(), "Please Select Card type", Toast.LENGTH_LONG).show();
                        }
                        if (edt_cvv.getText().toString().length() == 0) {
                            edt_cvv.setError("CVV is required!");
                        }
                        if (setYear.equals("----")) {
                            Toast.makeText(getApplicationContext(), "Please Select  Month & Year ", Toast.LENGTH_LONG).show();
                        }
                        if (setMonth.equals("--")) {
                            Toast.makeText(getApplicationContext(), "Please Select  Month & Year ", Toast.LENGTH_LONG).show();
                        }

                        // A missing card number gets both a field error and a toast, while a
                        // missing CVV gets only the field error.
                        if (edt_cardno.getText().toString().length() == 0) {
                            edt_cardno.setError("Card number is required!");
                            Toast.makeText(getApplicationContext(), "Card number required", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {

                    // Any other exception, such as one raised inside getData, is printed and the
                    // tap does nothing further.
                    e.printStackTrace();
                }
                break;
        }
    }

	// Validates every visible user form and starts Task3 when the data passes
	public void getData() {

		// Form 1 is the only place passData becomes true; each later visible form can only turn it
		// false. Example: form 1 passes, form 2 fails and form 3 passes, leaving passData false
		// and Task3 not started.
		if (btnvisible1)
			if (getName1.getText().toString().length() != 0 && getEmail1.getText().toString().length() != 0
					&& getPass1.getText().toString().length() != 0 && getUserCode1.getText().toString().length() != 0
					&& emailValidator(getEmail1.getText().toString())
					&& !userStatus.getSelectedItem().toString().trim().equals("---Select---"))
				passData = true;
			else {

				// Each field is checked separately, so all of form 1's problems are marked at once
				// rather than only the first.
				if (getName1.getText().toString().length() == 0)
					getName1.setError("Name is required!");

				// An empty email gets the required message; a non-empty one that fails
				// emailValidator gets the invalid message instead, never both.
				if (getEmail1.getText().toString().length() == 0)
					getEmail1.setError("Email is required!");
				else if (!emailValidator(getEmail1.getText().toString()))
					getEmail1.setError("Invalid EmailID!");

				// Password and user code only need to be non-empty; no length or format rule
				// applies, and the phone field is not checked at all.
				if (getPass1.getText().toString().length() == 0)
					getPass1.setError("Password is required!");

				if (getUserCode1.getText().toString().length() == 0)
					getUserCode1.setError("UserCode is required!");

				// The red border marks a spinner still showing "---Select---"; this method doesn't
				// restore the background once a type is chosen.
				if (userStatus.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User1 Type", Toast.LENGTH_LONG).show();
					userStatus.setBackgroundResource(R.drawable.border_layout_red);
				}
				// A failure here still lets the later forms be checked and marked, but none of
				// them can set passData back to true.
				passData = false;
			}

		// Form 2 is checked with the same rules and messages as form 1; its toast names User2.
		if (btnvisible2)
			if (getName2.getText().toString().length() != 0 && getEmail2.getText().toString().length() != 0
					&& getPass2.getText().toString().length() != 0 && getUserCode2.getText().toString().length() != 0
					&& emailValidator(getEmail2.getText().toString())
					&& !userStatus2.getSelectedItem().toString().trim().equals("---Select---"))
				// A passing form here and below keeps the result of the forms before it.
				;
			else {

				// Form 2's errors appear on its own fields; errors set earlier on form 1 remain in
				// place.
				if (getName2.getText().toString().length() == 0)
					getName2.setError("Name is required!");

				if (getEmail2.getText().toString().length() == 0)
					getEmail2.setError("Email is required!");
				else if (!emailValidator(getEmail2.getText().toString()))
					getEmail2.setError("Invalid EmailID!");

				if (getPass2.getText().toString().length() == 0)
					getPass2.setError("Password is required!");

				if (getUserCode2.getText().toString().length() == 0)
					getUserCode2.setError("UserCode is required!");

				// Toasts count forms from 1 by position, even when the on-screen header reads one
				// higher because the company block is shown.
				if (userStatus2.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User2 Type", Toast.LENGTH_LONG).show();
					userStatus2.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Form 3 check; the form-3 fields are bound only for counts of 3 or more, which is exactly
		// when btnvisible3 is true.
		if (btnvisible3)
			if (getName3.getText().toString().length() != 0 && getEmail3.getText().toString().length() != 0
					&& getPass3.getText().toString().length() != 0 && getUserCode3.getText().toString().length() != 0
					&& emailValidator(getEmail3.getText().toString())
					&& !userStatus3.getSelectedItem().toString().trim().equals("---Select---"))
				;
			else {

				if (getName3.getText().toString().length() == 0)
					getName3.setError("Name is required!");

				if (getEmail3.getText().toString().length() == 0)
					getEmail3.setError("Email is required!");
				else if (!emailValidator(getEmail3.getText().toString()))
					getEmail3.setError("Invalid EmailID!");

				if (getPass3.getText().toString().length() == 0)
					getPass3.setError("Password is required!");

				if (getUserCode3.getText().toString().length() == 0)
					getUserCode3.setError("UserCode is required!");

				if (userStatus3.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User3 Type", Toast.LENGTH_LONG).show();
					userStatus3.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Form 4 check, reached only for counts of 4 or more.
		if (btnvisible4)
			if (getName4.getText().toString().length() != 0 && getEmail4.getText().toString().length() != 0
					&& getPass4.getText().toString().length() != 0 && getUserCode4.getText().toString().length() != 0
					&& emailValidator(getEmail4.getText().toString())
					&& !userStatus4.getSelectedItem().toString().trim().equals("---Select---"))
				;
			else {

				if (getName4.getText().toString().length() == 0)
					getName4.setError("Name is required!");

				if (getEmail4.getText().toString().length() == 0)
					getEmail4.setError("Email is required!");
				else if (!emailValidator(getEmail4.getText().toString()))
					getEmail4.setError("Invalid EmailID!");

				if (getPass4.getText().toString().length() == 0)
					getPass4.setError("Password is required!");

				if (getUserCode4.getText().toString().length() == 0)
					getUserCode4.setError("UserCode is required!");

				if (userStatus4.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User4 Type", Toast.LENGTH_LONG).show();
					userStatus4.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Form 5 check; its failure toast reads "Select User5 Type".
		if (btnvisible5)
			if (getName5.getText().toString().length() != 0 && getEmail5.getText().toString().length() != 0
					&& getPass5.getText().toString().length() != 0 && getUserCode5.getText().toString().length() != 0
					&& emailValidator(getEmail5.getText().toString())
					&& !userStatus5.getSelectedItem().toString().trim().equals("---Select---"))
				;
			else {

				if (getName5.getText().toString().length() == 0)
					getName5.setError("Name is required!");

				if (getEmail5.getText().toString().length() == 0)
					getEmail5.setError("Email is required!");
				else if (!emailValidator(getEmail5.getText().toString()))
					getEmail5.setError("Invalid EmailID!");

				if (getPass5.getText().toString().length() == 0)
					getPass5.setError("Password is required!");

				if (getUserCode5.getText().toString().length() == 0)
					getUserCode5.setError("UserCode is required!");

				if (userStatus5.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User5 Type", Toast.LENGTH_LONG).show();
					userStatus5.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Form 6 check; a failure sets passData false regardless of how forms 1 to 5 did.
		if (btnvisible6)
			if (getName6.getText().toString().length() != 0 && getEmail6.getText().toString().length() != 0
					&& getPass6.getText().toString().length() != 0 && getUserCode6.getText().toString().length() != 0
					&& emailValidator(getEmail6.getText().toString())
					&& !userStatus6.getSelectedItem().toString().trim().equals("---Select---"))
				;
			else {

				if (getName6.getText().toString().length() == 0)
					getName6.setError("Name is required!");

				if (getEmail6.getText().toString().length() == 0)
					getEmail6.setError("Email is required!");
				else if (!emailValidator(getEmail6.getText().toString()))
					getEmail6.setError("Invalid EmailID!");

				if (getPass6.getText().toString().length() == 0)
					getPass6.setError("Password is required!");

				if (getUserCode6.getText().toString().length() == 0)
					getUserCode6.setError("UserCode is required!");

				if (userStatus6.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User6 Type", Toast.LENGTH_LONG).show();
					userStatus6.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Form 7 check, with the same rules as the earlier forms.
		if (btnvisible7)
			if (getName7.getText().toString().length() != 0 && getEmail7.getText().toString().length() != 0
					&& getPass7.getText().toString().length() != 0 && getUserCode7.getText().toString().length() != 0
					&& emailValidator(getEmail7.getText().toString())
					&& !userStatus7.getSelectedItem().toString().trim().equals("---Select---"))
				;
			else {

				if (getName7.getText().toString().length() == 0)
					getName7.setError("Name is required!");

				if (getEmail7.getText().toString().length() == 0)
					getEmail7.setError("Email is required!");
				else if (!emailValidator(getEmail7.getText().toString()))
					getEmail7.setError("Invalid EmailID!");

				if (getPass7.getText().toString().length() == 0)
					getPass7.setError("Password is required!");

				if (getUserCode7.getText().toString().length() == 0)
					getUserCode7.setError("UserCode is required!");

				if (userStatus7.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User7 Type", Toast.LENGTH_LONG).show();
					userStatus7.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Form 8 check; its fields were bound only by the branches for counts 8 to 10.
		if (btnvisible8)
			if (getName8.getText().toString().length() != 0 && getEmail8.getText().toString().length() != 0
					&& getPass8.getText().toString().length() != 0 && getUserCode8.getText().toString().length() != 0
					&& emailValidator(getEmail8.getText().toString())
					&& !userStatus8.getSelectedItem().toString().trim().equals("---Select---"))
				;
			else {

				if (getName8.getText().toString().length() == 0)
					getName8.setError("Name is required!");

				if (getEmail8.getText().toString().length() == 0)
					getEmail8.setError("Email is required!");
				else if (!emailValidator(getEmail8.getText().toString()))
					getEmail8.setError("Invalid EmailID!");

				if (getPass8.getText().toString().length() == 0)
					getPass8.setError("Password is required!");

				if (getUserCode8.getText().toString().length() == 0)
					getUserCode8.setError("UserCode is required!");

				if (userStatus8.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User8 Type", Toast.LENGTH_LONG).show();
					userStatus8.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Form 9 check; its fields were bound only by the branches for counts 9 and 10.
		if (btnvisible9)
			if (getName9.getText().toString().length() != 0 && getEmail9.getText().toString().length() != 0
					&& getPass9.getText().toString().length() != 0 && getUserCode9.getText().toString().length() != 0
					&& emailValidator(getEmail9.getText().toString())
					&& !userStatus9.getSelectedItem().toString().trim().equals("---Select---"))
				;
			else {

				if (getName9.getText().toString().length() == 0)
					getName9.setError("Name is required!");

				if (getEmail9.getText().toString().length() == 0)
					getEmail9.setError("Email is required!");
				else if (!emailValidator(getEmail9.getText().toString()))
					getEmail9.setError("Invalid EmailID!");

				if (getPass9.getText().toString().length() == 0)
					getPass9.setError("Password is required!");

				if (getUserCode9.getText().toString().length() == 0)
					getUserCode9.setError("UserCode is required!");

				if (userStatus9.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User9 Type", Toast.LENGTH_LONG).show();
					userStatus9.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}

		// Form 10 check, the last; after it passData reflects every flagged form.
		if (btnvisible10)
			if (getName10.getText().toString().length() != 0 && getEmail10.getText().toString().length() != 0
					&& getPass10.getText().toString().length() != 0 && getUserCode10.getText().toString().length() != 0
					&& emailValidator(getEmail10.getText().toString())
					&& !userStatus10.getSelectedItem().toString().trim().equals("---Select---"))
				;
			else {

				if (getName10.getText().toString().length() == 0)
					getName10.setError("Name is required!");

				if (getEmail10.getText().toString().length() == 0)
					getEmail10.setError("Email is required!");
				else if (!emailValidator(getEmail10.getText().toString()))
					getEmail10.setError("Invalid EmailID!");

				if (getPass10.getText().toString().length() == 0)
					getPass10.setError("Password is required!");

				if (getUserCode10.getText().toString().length() == 0)
					getUserCode10.setError("UserCode is required!");

				if (userStatus10.getSelectedItem().toString().trim().equals("---Select---")) {
					Toast.makeText(Expandable_Layout.this, "Select User10 Type", Toast.LENGTH_LONG).show();
					userStatus10.setBackgroundResource(R.drawable.border_layout_red);
				}
				passData = false;
			}
		// Only a full pass starts Task3; each passing tap of the payment button starts a new task
		// instance.
		if (passData) {
			Task3 getData = new Task3();
			getData.execute();
			System.out.print("Enter in User");
		}
	}


	/**
	 * Receives selections only from the three card spinners, the only views registered with this
	 * listener; the switch tells them apart by the parent view's id.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int showPosition, long id) {

		switch (parent.getId()) {

			// Years are reduced to their last two digits through the fields sec to nine, so "2019"
			// becomes "19"; "----" is kept as the placeholder onClick rejects. A label outside
			// 2016 to 2023 matches nothing and leaves setYear at its previous value.
			case R.id.exp_year:
				String selectedYear = parent.getItemAtPosition(showPosition).toString();
				if (selectedYear.equals("----"))
					setYear = "----";
				else if (selectedYear.equals("2016"))
					setYear = sec;
				else if (selectedYear.equals("2017"))
					setYear = thrd;
				else if (selectedYear.equals("2018"))
					setYear = frth;
				else if (selectedYear.equals("2019"))
					setYear = fif;
				else if (selectedYear.equals("2020"))
					setYear = sixth;
				else if (selectedYear.equals("2021"))
					setYear = sevn;
				else if (selectedYear.equals("2022"))
					setYear = eght;
				else if (selectedYear.equals("2023"))
					setYear = nine;
				break;

			case R.id.exp_month:
				String selectedMonth = parent.getItemAtPosition(showPosition).toString();
				// Month labels are stored exactly as shown, so the text of the Exp_Month entry is
				// what Task3 sends as ExpMonth.
				setMonth = selectedMonth;
				break;

			case R.id.cardtype:
				String cardType = parent.getItemAtPosition(showPosition).toString();
				// The card type label is stored as shown and sent as CCType; onClick treats
				// "Select" as no choice.
				selecteCard = cardType;
				break;

		}
	}


    /**
     * Snapshots every visible form into the userName, userEmail, userPass, userPhn, userstatus and
     * userCode fields and builds one JSON object per form, in form order, into dataSyncSettings.
     * Task3 calls it at the start of doInBackground, so the values sent are those present when the
     * task starts.
     */
    public void UserData(){
        JSONArray jsonArray = new JSONArray();
        try{
        // Form 1's object is built first, so its position in the array matches UserID1 in the
        // reply.
        if(btnvisible1) {
            JSONObject jsonObject = new JSONObject();
            userName1 = getName1.getText().toString().trim();
            userEmail1 = getEmail1.getText().toString().trim();
            userPass1= getPass1.getText().toString().trim();
            userPhn1= getPhn1.getText().toString().trim();
            userstatus1= userStatus.getSelectedItem().toString();
            userCode1 = getUserCode1.getText().toString().trim();
            // The first two labels of stages both map to type "2" and the third to "3"; any other
            // label leaves usertype1 at its previous value, "" on the first run. Example: choosing
            // stages[2] sends UserType "3".
            if (userstatus1.equals(stages[0]))
                usertype1 = "2";
            else if (userstatus1.equals(stages[1]))
                usertype1 = "2";
            else if (userstatus1.equals(stages[2])) {
                usertype1 = "3";
            }
            // Every value is sent as a string, including Qty, which is "1" for each user.
            jsonObject.put("UserName", userName1);
            jsonObject.put("EmailId", userEmail1);
            jsonObject.put("UserType",usertype1 );
            jsonObject.put("Password", userPass1);
            // Form 1 sends an empty PhoneNo even though userPhn1 was read above; forms 2 to 10
            // send their typed phone.
            jsonObject.put("PhoneNo", "");
            jsonObject.put("UserCode", userCode1);
            jsonObject.put("Qty", "1");
            jsonObject.put("CustName","");
            // StoreID comes from the storeid preference and is null if that key was never saved;
            // the address fields are always sent empty.
            jsonObject.put("StoreID",store);
            jsonObject.put("Street", "");
            jsonObject.put("City", "");
            jsonObject.put("State", "");
            jsonObject.put("Country", "");
            jsonObject.put("Zipcode", "");
            // Form 1's object has no UserID key; every later form adds UserID "0".
            jsonArray.put(jsonObject);
        }
            // Form 2's object is added only when btnvisible2 is set, so for a count of 1 the array
            // holds a single object.
            if(btnvisible2) {
                JSONObject jsonObject = new JSONObject();
                userName2 = getName2.getText().toString().trim();
                userEmail2 = getEmail2.getText().toString().trim();
                userPass2= getPass2.getText().toString().trim();
                userPhn2= getPhn2.getText().toString().trim();
                userstatus2= userStatus2.getSelectedItem().toString();
                userCode2 = getUserCode2.getText().toString().trim();
                if (userstatus2.equals(stages[0]))
                    usertype2 = "2";
                else if (userstatus2.equals(stages[1]))
                    usertype2 = "2";
                else if (userstatus2.equals(stages[2])) {
                    usertype2 = "3";
                }
                jsonObject.put("UserName", userName2);
                jsonObject.put("EmailId", userEmail2);
                jsonObject.put("UserType",usertype2 );
                jsonObject.put("Password", userPass2);
                jsonObject.put("PhoneNo", userPhn2);
                jsonObject.put("UserCode", userCode2);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName","");
                jsonObject.put("StoreID",store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                // UserID "0" is added for forms 2 to 10 only.
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            // Form 3's object, third in the array when present.
            if(btnvisible3) {
                JSONObject jsonObject = new JSONObject();
                userName3 = getName3.getText().toString().trim();
                userEmail3 = getEmail3.getText().toString().trim();
                userPass3= getPass3.getText().toString().trim();
                userPhn3= getPhn3.getText().toString().trim();
                userstatus3= userStatus3.getSelectedItem().toString();
                userCode3 = getUserCode3.getText().toString().trim();
                if (userstatus3.equals(stages[0]))
                    usertype3 = "2";
                else if (userstatus3.equals(stages[1]))
                    usertype3 = "2";
                else if (userstatus3.equals(stages[2])) {
                    usertype3 = "3";
                }
                jsonObject.put("UserName", userName3);
                jsonObject.put("EmailId", userEmail3);
                jsonObject.put("UserType",usertype3 );
                jsonObject.put("Password", userPass3);
                jsonObject.put("PhoneNo", userPhn3);
                jsonObject.put("UserCode", userCode3);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName","");
                jsonObject.put("StoreID",store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            // Form 4's object, with the same keys as forms 2 and 3.
            if(btnvisible4) {
                JSONObject jsonObject = new JSONObject();
                userName4 = getName4.getText().toString().trim();
                userEmail4 = getEmail4.getText().toString().trim();
                userPass4 = getPass4.getText().toString().trim();
                userPhn4 = getPhn4.getText().toString().trim();
                userstatus4 = userStatus4.getSelectedItem().toString();
                userCode4 = getUserCode4.getText().toString().trim();
                if (userstatus4.equals(stages[0]))
                    usertype4 = "2";
                else if (userstatus4.equals(stages[1]))
                    usertype4 = "2";
                else if (userstatus4.equals(stages[2])) {
                    usertype4 = "3";
                }
                jsonObject.put("UserName", userName4);
                jsonObject.put("EmailId", userEmail4);
                jsonObject.put("UserType", usertype4);
                jsonObject.put("Password", userPass4);
                jsonObject.put("PhoneNo", userPhn4);
                jsonObject.put("UserCode", userCode4);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName", "");
                jsonObject.put("StoreID", store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            // Form 5's object, fifth in the array when present.
            if(btnvisible5) {
                JSONObject jsonObject = new JSONObject();
                userName5 = getName5.getText().toString().trim();
                userEmail5 = getEmail5.getText().toString().trim();
                userPass5 = getPass5.getText().toString().trim();
                userPhn5 = getPhn5.getText().toString().trim();
                userstatus5 = userStatus5.getSelectedItem().toString();
                userCode5 = getUserCode5.getText().toString().trim();
                if (userstatus5.equals(stages[0]))
                    usertype5 = "2";
                else if (userstatus5.equals(stages[1]))
                    usertype5 = "2";
                else if (userstatus5.equals(stages[2])) {
                    usertype5 = "3";
                }
                jsonObject.put("UserName", userName5);
                jsonObject.put("EmailId", userEmail5);
                jsonObject.put("UserType",usertype5);
                jsonObject.put("Password", userPass5);
                jsonObject.put("PhoneNo", userPhn5);
                jsonObject.put("UserCode", userCode5);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName", "");
                jsonObject.put("StoreID", store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            // Form 6's object, sixth in the array when present.
            if(btnvisible6) {
                JSONObject jsonObject = new JSONObject();
                userName6 = getName6.getText().toString().trim();
                userEmail6 = getEmail6.getText().toString().trim();
                userPass6 = getPass6.getText().toString().trim();
                userPhn6 = getPhn6.getText().toString().trim();
                userstatus6 = userStatus6.getSelectedItem().toString();
                userCode6 = getUserCode6.getText().toString().trim();
                if (userstatus6.equals(stages[0]))
                    usertype6 = "2";
                else if (userstatus6.equals(stages[1]))
                    usertype6 = "2";
                else if (userstatus6.equals(stages[2])) {
                    usertype6 = "3";
                }
                jsonObject.put("UserName", userName6);
                jsonObject.put("EmailId", userEmail6);
                jsonObject.put("UserType",usertype6);
                jsonObject.put("Password", userPass6);
                jsonObject.put("PhoneNo", userPhn6);
                jsonObject.put("UserCode", userCode6);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName", "");
                jsonObject.put("StoreID", store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            // Form 7's object, seventh in the array when present.
            if(btnvisible7) {
                JSONObject jsonObject = new JSONObject();
                userName7 = getName7.getText().toString().trim();
                userEmail7 = getEmail7.getText().toString().trim();
                userPass7 = getPass7.getText().toString().trim();
                userPhn7 = getPhn7.getText().toString().trim();
                userstatus7 = userStatus7.getSelectedItem().toString();
                userCode7 = getUserCode7.getText().toString().trim();
                if (userstatus7.equals(stages[0]))
                    usertype7 = "2";
                else if (userstatus7.equals(stages[1]))
                    usertype7 = "2";
                else if (userstatus7.equals(stages[2])) {
                    usertype7 = "3";
                }
                jsonObject.put("UserName", userName7);
                jsonObject.put("EmailId", userEmail7);
                jsonObject.put("UserType", usertype7);
                jsonObject.put("Password", userPass7);
                jsonObject.put("PhoneNo", userPhn7);
                jsonObject.put("UserCode", userCode7);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName", "");
                jsonObject.put("StoreID", store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            // Form 8's object, eighth in the array when present.
            if(btnvisible8) {
                JSONObject jsonObject = new JSONObject();
                userName8 = getName8.getText().toString().trim();
                userEmail8 = getEmail8.getText().toString().trim();
                userPass8 = getPass8.getText().toString().trim();
                userPhn8 = getPhn8.getText().toString().trim();
                userstatus8 = userStatus8.getSelectedItem().toString();
                userCode8 = getUserCode8.getText().toString().trim();
                if (userstatus8.equals(stages[0]))
                    usertype8 = "2";
                else if (userstatus8.equals(stages[1]))
                    usertype8 = "2";
                else if (userstatus8.equals(stages[2])) {
                    usertype8 = "3";
                }
                jsonObject.put("UserName", userName8);
                jsonObject.put("EmailId", userEmail8);
                jsonObject.put("UserType", usertype8);
                jsonObject.put("Password", userPass8);
                jsonObject.put("PhoneNo", userPhn8);
                jsonObject.put("UserCode", userCode8);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName", "");
                jsonObject.put("StoreID", store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            // Form 9's object, ninth in the array when present.
            if(btnvisible9) {
                JSONObject jsonObject = new JSONObject();
                userName9 = getName9.getText().toString().trim();
                userEmail9 = getEmail9.getText().toString().trim();
                userPass9 = getPass9.getText().toString().trim();
                userPhn9 = getPhn9.getText().toString().trim();
                userstatus9 = userStatus9.getSelectedItem().toString();
                userCode9 = getUserCode9.getText().toString().trim();
                if (userstatus9.equals(stages[0]))
                    usertype9 = "2";
                else if (userstatus9.equals(stages[1]))
                    usertype9 = "2";
                else if (userstatus9.equals(stages[2])) {
                    usertype9 = "3";
                }
                jsonObject.put("UserName", userName9);
                jsonObject.put("EmailId", userEmail9);
                jsonObject.put("UserType", usertype9);
                jsonObject.put("Password", userPass9);
                jsonObject.put("PhoneNo", userPhn9);
                jsonObject.put("UserCode", userCode9);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName", "");
                jsonObject.put("StoreID", store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            // Form 10's object, last in the array; for a count of 10 the array holds ten objects.
            if(btnvisible10) {
                JSONObject jsonObject = new JSONObject();
                userName10 = getName10.getText().toString().trim();
                userEmail10 = getEmail10.getText().toString().trim();
                userPass10 = getPass10.getText().toString().trim();
                userPhn10 = getPhn10.getText().toString().trim();
                userstatus10 = userStatus10.getSelectedItem().toString();
                userCode10 = getUserCode10.getText().toString().trim();
                if (userstatus10.equals(stages[0]))
                    usertype10 = "2";
                else if (userstatus10.equals(stages[1]))
                    usertype10 = "2";
                else if (userstatus10.equals(stages[2])) {
                    usertype10 = "3";
                }
                jsonObject.put("UserName", userName10);
                jsonObject.put("EmailId", userEmail10);
                jsonObject.put("UserType", usertype10);
                jsonObject.put("Password", userPass10);
                jsonObject.put("PhoneNo", userPhn10);
                jsonObject.put("UserCode", userCode10);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName", "");
                jsonObject.put("StoreID", store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
    } catch (JSONException e){
        // A JSONException skips the remaining blocks; dataSyncSettings then holds only the objects
        // added before it.
        e.printStackTrace();
    }
        // Converted to text once all forms are added; this string is the DataXML value Task3
        // posts.
        dataSyncSettings = jsonArray.toString();
        // The payload holds passwords, so only the number of users is logged.
        System.out.println("Users"+ jsonArray.length());
    }


    /**
     * True only when an active network exists and reports itself both available and connected;
     * getActiveNetworkInfo returns null with no active network, which the first check catches
     * before the other two calls.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }


    public static boolean emailValidator(String email)
    {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        // The pattern is compiled on every call; the method is static and uses no instance state.
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Shows a non-cancelable alert whose only button dismisses it and finishes the activity, so
     * without a network this screen can't go further.
     */
    public void notinternetdialog() {
        try{
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button is handled, the only button the builder sets.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try{
                                dialog.dismiss();
                                finish();

                            }
                            catch (Exception e1){
                                e1.printStackTrace();
                            }
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(Expandable_Layout.this);
            builder.setTitle(R.string.netmsj);
            // Non-cancelable, so the back key can't dismiss the alert and leave the screen open
            // without a rate.
            builder.setCancelable(false);
            builder.setMessage(R.string.Internetmsj).setPositiveButton(R.string.OK, dialogClickListener)
                    .show();

        } catch (Exception e){
            e.printStackTrace();}
    }


    /**
     * The toolbar's up arrow, enabled in getEnable, closes the activity; other items get the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // This local id shadows the field of the same name.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                Expandable_Layout.this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Nothing happens when a spinner loses its selection; the last values in setMonth, setYear and
     * selecteCard remain.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Both values are null when their keys are missing, and string concatenation then shows "Name:
     * null" or "Email: null" in the labels.
     */
    private void loadPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( this);
        emailid= preferences.getString("useremail", null);
        companyname = preferences.getString("company", null);

    }
    public void EnterUser(){

    }
    static int i = 0;

    // Sends the new users with the payment data and stores them locally on success.
    class Task3 extends AsyncTask<String, Integer, String> {


        /**
         * Shows a non-cancelable progress dialog that outside touches can't dismiss either; it is
         * stored in proDialog, replacing any earlier task's dialog.
         */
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
        protected String doInBackground(String... arg0) {
            // UserData must run before the form pairs are built, because it sets dataSyncSettings
            // and the per-user fields the local inserts read later.
            UserData();

            // Each run builds a fresh client and stores it in httpClient, replacing the one Task8
            // used.
            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getUserlist());

            try {
                // 3 is only the list's initial capacity; ten pairs are added and the list grows as
                // needed.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);

                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("CreatedBy", userid));
                nameValuePairs.add(new BasicNameValuePair("Action", "InsertUser"));
                // DataXML carries the JSON array text that UserData produced.
                nameValuePairs.add(new BasicNameValuePair("DataXML", dataSyncSettings));
                // Amount is getamount, the rounded per-user rate from Task8, not a total; it is ""
                // if Task8 never succeeded.
                nameValuePairs.add(new BasicNameValuePair("Amount", getamount));
                nameValuePairs.add(new BasicNameValuePair("CCType", selecteCard));
                // CCNo and CVV are the Base64 strings from onClick; ExpMonth is the raw month
                // label and ExpYear the two-digit year.
                nameValuePairs.add(new BasicNameValuePair("CCNo", get_cardno));
                nameValuePairs.add(new BasicNameValuePair("ExpMonth", setMonth));
                nameValuePairs.add(new BasicNameValuePair("ExpYear", setYear));
                nameValuePairs.add(new BasicNameValuePair("CVV", get_cvv));


                // Logs only the pair count, 10, not the values.
                Log.e("Pairs are going here", "acciybt" + nameValuePairs.size());

                // The pairs are sent as a UTF-8, URL-encoded form body.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                        "utf-8"));

                // The request runs on the background thread, and the whole response body is read
                // before the method returns.
                HttpResponse response1 = httpClient.execute(httppost);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response1.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                // The body is read line by line and rejoined with "\n", so the result ends with a
                // newline, which JSON parsing ignores.
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");
                }
                reader.close();
                // The body goes into the shared result field as well as being returned.
                result = builder.toString();
                System.out.println(result);
            } catch (UnsupportedEncodingException e) {
                // Each failure is reported through SendMail.showErrorLogCat, the dialog is
                // dismissed and cancel(true) marks the task cancelled, so AsyncTask calls
                // onCancelled instead of onPostExecute and no result toast appears.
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
            // On the cancelled path this return value is discarded.
            return result;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        /**
         * Runs on the UI thread with the response body; the server's success field decides between
         * storing the users, reporting the email message, or doing nothing.
         */
        protected void onPostExecute(String result) {

            proDialog.dismiss();

            System.out.println("on post"+result);

            JSONObject jsonData;
            try {
                // A body that isn't JSON, or lacks a success field, throws JSONException and ends
                // in the "Payment Failed" toast.
                jsonData = new JSONObject(result);
                // getString also turns a numeric success value into text, so a JSON 200 compares
                // equal to "200".
                String status = jsonData.getString("success");

                Log.e("Result is","result"+result);

                if (status.equals("200")) { // THE SERVER SAYS OK ONLY
                    // THEN TAKE THE NEW UserID VALUES AND SAVE THE USERS LOCALLY


                    String collectUserIDs = jsonData.getString("UserID");
                    // Splitting "41,42,43" yields three IDs assigned to UserID1, UserID2 and
                    // UserID3 by position; values past the tenth are ignored, and a reply with
                    // fewer IDs than forms leaves the remaining UserIDs empty.
                    String[] obj = collectUserIDs.split(",");
                    // This local count shadows the field of the same name and only tracks the
                    // position of the current ID.
                    int count = 1;

                    for (String str : obj) {
                        System.out.println(str);


                        if (count == 1) {
                            UserID1 = str.toString();
                        }
                        if (count == 2) {
                            UserID2 = str.toString();
                        }

                        if (count == 3) {
                            UserID3 = str.toString();
                        }
                        if (count == 4) {
                            UserID4 = str.toString();
                        }
                        if (count == 5) {
                            UserID5 = str.toString();
                        }
                        if (count == 6) {
                            UserID6 = str.toString();
                        }
                        if (count == 7) {
                            UserID7 = str.toString();
                        }
                        if (count == 8) {
                            UserID8 = str.toString();
                        }
                        if (count == 9) {
                            UserID9 = str.toString();
                        }
                        if (count == 10) {
                            UserID10 = str.toString();
                        }
                        ++count;
                    }
                    // Rows are inserted in form order with the ID at the same position, which
                    // relies on the server returning IDs in the order of the JSON array. Each row
                    // gets the store, the snapshot fields from UserData, the logged-in userid as
                    // creator and modifier, and defDate for both dates.
                    if(btnvisible1) {
                        Long result1 = dataBaseHandler.insertIntoUserTable(store, userEmail1, userPass1, usertype1, userid, defDate, userid, defDate,
                                "1","false",userName1,"","","","","","",userPhn1,UserID1,userCode1,"","0","false");
                        // The returned row id is only printed; the remaining rows and the success
                        // path run whatever it is.
                        System.out.println("result1 :" + result1);
                    }
                    // Form 2 is stored with UserID2, the second ID in the reply.
                    if(btnvisible2) {
                        Long result2 = dataBaseHandler.insertIntoUserTable(store, userEmail2, userPass2, usertype2, userid, defDate, userid, defDate,
                                "1","false",userName2,"","","","","","",userPhn2,UserID2,userCode2,"","0","false");
                        System.out.println("result2 :" + result2);
                    }
                    // Form 3's row, paired with UserID3.
                    if(btnvisible3) {
                        Long result3 = dataBaseHandler.insertIntoUserTable(store, userEmail3, userPass3, usertype3, userid, defDate, userid, defDate,
                                "1","false",userName3,"","","","","","",userPhn3,UserID3,userCode3,"","0","false");
                        System.out.println("result3 :" + result3);
                    }
                    // Form 4's row; if the reply held only three IDs, UserID4 is still "" and is
                    // stored that way.
                    if(btnvisible4) {
                        Long result4 = dataBaseHandler.insertIntoUserTable(store, userEmail4, userPass4, usertype4, userid, defDate, userid, defDate,
                                "1","false",userName4,"","","","","","",userPhn4,UserID4,userCode4,"","0","false");
                        System.out.println("result4 :" + result4);
                    }
                    // Form 5's row, paired with UserID5.
                    if(btnvisible5) {
                        Long result5 = dataBaseHandler.insertIntoUserTable(store, userEmail5, userPass5, usertype5, userid, defDate, userid, defDate,
                                "1","false",userName5,"","","","","","",userPhn5,UserID5,userCode5,"","0","false");
                        System.out.println("result5 :" + result5);
                    }
                    // Form 6's row, paired with UserID6.
                    if(btnvisible6) {
                        Long result6 = dataBaseHandler.insertIntoUserTable(store, userEmail6, userPass6, usertype6, userid, defDate, userid, defDate,
                                "1","false",userName6,"","","","","","",userPhn6,UserID6,userCode6,"","0","false");
                        System.out.println("result6 :" + result6);
                    }
                    // Form 7's row, paired with UserID7.
                    if(btnvisible7) {
                        Long result7 = dataBaseHandler.insertIntoUserTable(store, userEmail7, userPass7, usertype7, userid, defDate, userid, defDate,
                                "1","false",userName7,"","","","","","",userPhn7,UserID7,userCode7,"","0","false");
                        System.out.println("result7 :" + result7);
                    }
                    // Form 8's row, paired with UserID8.
                    if(btnvisible8) {
                        Long result8 = dataBaseHandler.insertIntoUserTable(store, userEmail8, userPass8, usertype8, userid, defDate, userid, defDate,
                                "1","false",userName8,"","","","","","",userPhn8,UserID8,userCode8,"","0","false");
                        System.out.println("result8 :" + result8);
                    }
                    // Form 9's row, paired with UserID9.
                    if(btnvisible9) {
                        Long result9 = dataBaseHandler.insertIntoUserTable(store, userEmail9, userPass9, usertype9, userid, defDate, userid, defDate,
                                "1","false",userName9,"","","","","","",userPhn9,UserID9,userCode9,"","0","false");
                        System.out.println("result9 :" + result9);
                    }
                    // Form 10's row, paired with the tenth ID.
                    if(btnvisible10) {
                        Long result10 = dataBaseHandler.insertIntoUserTable(store, userEmail10, userPass10, usertype10, userid, defDate, userid, defDate,
                                "1","false",userName10,"","","","","","",userPhn10,UserID10,userCode10,"","0","false");
                        System.out.println("result10 :" + result10);
                    }

                    System.out.println("yes");

                    // After all inserts the success toast shows and User_List replaces this
                    // activity through finish.
                    Toast.makeText(getBaseContext(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();
                    Intent userintent = new Intent(context, User_List.class);
                    startActivity(userintent);
                    finish();
                } else if (status.equals("-1")) {

                    // For "-1" the activity and its filled forms stay open, so the data can be
                    // changed and the payment button tapped again; any other status shows nothing.
                    System.out.println("no");

                    Toast.makeText(getBaseContext(), R.string.Emailalreadyexists, Toast.LENGTH_LONG).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Parse errors end here; proDialog was already dismissed at the top of this
                // method.
                Toast.makeText(getBaseContext(), " Payment Failed", Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }

        }
    }



    // Fetches the current per-user rate and shows the monthly total.
    class Task8 extends AsyncTask<String, Integer, String> {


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
        protected String doInBackground(String... arg0) {
            // Prints fixed text only; no request value is included.
            System.out.println("*** doInBackground ** paramUsername 7 paramPassword :" + "20");

            // A fresh client posts to the same endpoint Task3 uses, told apart by the Action
            // field.
            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getUserlist());

            try {
                // 12 is only an initial capacity; three pairs are added.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        12);

                // The UserCurrentRate action is posted with the store and user IDs from
                // preferences; the reply is expected to carry success and Unit Price.
                nameValuePairs.add(new BasicNameValuePair("Action", "UserCurrentRate"));
                nameValuePairs.add(new BasicNameValuePair("StoreID",store));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));

                System.out.println(nameValuePairs);


                // Same UTF-8 form encoding as Task3.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

                // Executed on the background thread; the body is then read in full the same way as
                // in Task3.
                HttpResponse response1 = httpClient.execute(httppost);
                System.out.println(response1);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response1.getEntity().getContent()));
                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line).append("\n");
                }
                reader.close();
                // The body goes into the shared result field as well as being returned.
                result = builder.toString();
                System.out.println("cccccccc" + result);

            } catch (UnsupportedEncodingException e) {
                // On any failure the dialog is dismissed and the task cancelled, so onPostExecute
                // doesn't run, totqtyprice keeps its layout text and getamount stays as it was.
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

        protected void onProgressUpdate(Integer... progress) {

        }

        /**
         * Parses the rate, keeps its rounded value for Task3 and shows the monthly total for the
         * chosen count.
         */
        protected void onPostExecute(String result) {
            System.out.println("onpost");

            System.out.println("main"+result);

            // The dialog is dismissed before parsing, so it closes on every path through this
            // method.
            proDialog.dismiss();

            try {
                JSONObject json = new JSONObject(result);
                // getString also turns a numeric success value into text, so a JSON 200 still
                // matches "200".
                String status = json.getString("success");
                System.out.println(status);

                if (status.equals("200")) {
                    // The key contains a space and must match the server's field exactly;
                    // getDouble also accepts a numeric string.
                    double unitPrice = json.getDouble("Unit Price");
                    float priceValue = (float) unitPrice;
                    // Math.round rounds half up, so 9.5 becomes 10 and 12.4 becomes 12.
                    long round = Math.round(priceValue);
                    // getamount receives these digits, for example "10", and Task3 later sends
                    // them as Amount.
                    String value = String.valueOf(round);

                    getamount = value.toString();

                    // The multiplier follows the company-block rule: one extra seat is added when
                    // no users are stored or when the stored count equals Dele, and the displayed
                    // total uses the unrounded rate.
                    Cursor getUseCurser = dataBaseHandler.CheckUserExists();
                    if (getUseCurser.getCount() != 0) {
                        int count = getUseCurser.getCount();

                        Cursor userDeleCurser = dataBaseHandler.CheckUserIsdel();
                        if (userDeleCurser.getCount() != 0) {
                            int del = Integer.parseInt(userDeleCurser.getString(userDeleCurser.getColumnIndex("Dele")));

                            // Example: rate 9.5, count 3 and the block shown give 9.5 × 4 = 38.0,
                            // displayed as "$38.0 /Month".
                            if (count == del) {
                                float getqty = gettotalamount;
                                ++getqty;
                                totqtyprice.setText("$" + priceValue * getqty + " /Month");
                            } else {
                                // Block hidden: rate 9.5 and count 3 give 9.5 × 3, displayed as
                                // "$28.5 /Month".
                                totqtyprice.setText("$" + priceValue * gettotalamount + " /Month");
                            }


                        } else {
                            totqtyprice.setText("$" + priceValue * gettotalamount + " /Month");

                        }
                    } else {
                        // With no stored users the count is incremented the same way as in the
                        // matching Dele case above.
                        float getqty = gettotalamount;
                        ++getqty;
                        totqtyprice.setText("$" + priceValue * getqty + " /Month");
                    }
                } else if (status.equals("0")) {

                    // For status "0" or "-1" no price is shown, getamount stays unchanged and the
                    // client's connections are shut down.
                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();

                } else if (status.equals("-1")) {

                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();

                }
            } catch (JSONException e) {

                // A parse failure also dismisses the dialog and shuts down the client; the price
                // text and getamount are left unchanged.
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();


            }
        }
    }
}
