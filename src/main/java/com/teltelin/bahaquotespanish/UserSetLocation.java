/*
 * Shows the store's users in a list with a per-user location flag and runs the server calls that
 * change those users. On resume, getFCm downloads the users through Retrofit, swaps each type code
 * for a label and binds the rows through UserLocationAdapter. A set of AsyncTask classes posts
 * form-encoded actions to the user-list endpoint, reads the JSON "success" code, updates the local
 * DataBaseHandler tables on success, and often re-runs onResume to refresh the list. The tasks
 * share the store and user ids loaded from preferences, the webUserId and isActiveed targets, the
 * result string, one HttpClient and one ProgressDialog. The fixed-size parallel arrays hold user
 * rows for the list adapters. onCreate must run first, because it loads those preferences and
 * opens the database before any other method reads them.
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
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.adapter.UserLocationAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.intclass.UserLocationInterface;
import com.teltelin.model.BeerResponse;
import com.teltelin.model.Flower;
import com.teltelin.network.AbebeerApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity registers itself as the list's item-click listener, but onItemClick is empty.
 * onClick reacts only to a view whose id is Addcus.
 */
public class UserSetLocation extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    public ListView listView;
    View view;
    String cretdby = "";
    int k = 0;
    String getdate = "", actstatus = "1";
    DataBaseHandler dataBaseHandler;
    MyApp app = MyApp.getInstance();
    ProgressDialog proDialog;
    SharedPreferences mPrefs;
    /**
     * These are parallel arrays: index i in every array describes the same user. Each holds 200
     * slots, filled by position from a cursor or a JSON array. A 201st row would write index 200
     * and throw ArrayIndexOutOfBoundsException; the enclosing try catches it. A null in UserEmail
     * marks a slot as empty, and every row-building loop skips such slots.
     */
    public String[] UserId = new String[200],
            UserEmail = new String[200], UserName = new String[200], TypeName = new String[200],
            UserType = new String[200], UserDate = new String[200],
            UserExpDate = new String[200], UserPhone = new String[200],
            UserPassword = new String[200], UserIsActive = new String[200],
            UserStreet = new String[200], UserCity = new String[200],
            UserState = new String[200], UserZipcode = new String[200],
            UserCountry = new String[200], UserRemDays = new String[200];
    /**
     * Shared URL holder. getRetofiturl is the Retrofit endpoint, getUserlist is the target of the
     * status, delete, free-user and subscription posts, and getCustomerupload is used by
     * UserListOnline.
     */
    App_Url appurl = App_Url.getInstance();
    /**
     * isActiveed is read only by Task3. There "0" becomes Status=false, "1" becomes Status=true,
     * and any other value sends an empty Status. UserActive and UserRemain are filled from a
     * download response; StorerLimit checks UserActive.
     */
    String checkaddvalue = "1", backsearch, username = "", usertype = "", isActive = "", isActiveed = "", password = "", usermail = "", phone = "", chekuseronce = "", getcom = "", getcomstatus = "", currency = "", status = "", billingadd = "";
    String street = "", city = "", state = "", zipcode = "", country = "",
            expdate, UserRemain = "", UserActive = "", result = "";
    String itemValue = "", userId = "", mobile = "", getstore, getuserid, getemail, reports = "", title = "", discription = "", createdby = "", logintype;
    /**
     * Each task's doInBackground replaces this client with a new DefaultHttpClient. A later
     * shutdown in onPostExecute therefore acts on whichever client was created last.
     */
    HttpClient httpClient;// use for webservice on server
    /**
     * store and userid are filled by loadPreferences from the "storeid" and "userid" keys. They
     * are null when those keys have never been saved.
     */
    String store, userid, format, thoushand, place, defDate, Shipingadd, fromquote; // get the store id and user id from shared peferrence
    String UAddress, UStoreID, UUserID, UIsActive, UEmailID, UPassword, UUserType, UCreatedBy, UCreatedDate, UModifiedBy, UModifiedDate,
            UIsDeleted, UUserName, UState, UCity, UCountry, UZipCode, UDescription, UPhoneNo, UExpiaryDate, UQuote;
    Context context = this;
    Spinner criteria;
    String searchintent = "";
    String name = "", fax, companyname, assistant, assistantno, birthdate, userdate, showdate;
    String email = "", spin = "";
    ImageButton search, addcus, fresingle, img_btn, buyusers;
    LinearLayout acttab, saveimg, linearLayout, linearLayout2;
    ImageButton helpuser, btn_buyuser;
    Button home, act, inact, b2;
    /**
     * This field is final, so it must be assigned exactly once, which the constructor does.
     */
    final String adduseronce;
    String actinacttabvalue, isActiveValue;
    String searchword;
    /**
     * webUserId names the user being acted on, not the logged-in user. Task3, DeleteUser and Task8
     * send it, and it starts as "" from the constructor.
     */
    String typename, webUserId, quoteno;
    EditText namesearch, emailsearch;
    UserListViewAdapter adapter;
    /**
     * rowItems backs the UserListViewAdapter. Tasks append rows to it and then attach that adapter
     * to listView, so the list and the adapter must be the same instance when a task finishes.
     */
    List<User_model> rowItems;
    List<User_additional_model> additionalItems;
    String[] search_array;
    EditText searchedit;
    /**
     * flowerList holds the Table list from the last Retrofit response. getFCm rewrites each
     * element's user type in place, turning a code into a display label.
     */
    List<Flower> flowerList;
    /**
     * adapter5 is set only after a successful download, so it stays null until then. The save
     * click checks it for null before reading rows.
     */
    public UserLocationAdapter adapter5;

    /**
     * The system creates the activity through this no-argument constructor. It fills the final
     * field and the text defaults that the tasks and search read.
     */
    public UserSetLocation() {
        adduseronce = "adduseronce";
        actinacttabvalue = "";
        isActiveValue = "True";
        searchword = "";
        typename = "";
        webUserId = "";
        quoteno = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_setlocation);
        // This is the same default preference file that loadPreferences and savePreferences use.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        System.out.println("121");
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            // The empty title, together with the home-as-up arrow, makes the toolbar show only the
            // back arrow. onOptionsItemSelected handles that arrow.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // defDate is today's date as two-digit month, two-digit day and four-digit year,
            // separated by slashes. Locale.US keeps the digits Western on any device locale.
            Date dat = new Date();
            SimpleDateFormat curFormater = new SimpleDateFormat(
                    "MM/dd/yyyy", Locale.US);
            defDate = curFormater.format(dat);
            saveimg = (LinearLayout) findViewById(R.id.saveimg);
            // Preferences must be loaded here, before onResume runs, because onResume passes store
            // and userid straight to getFCm.
            loadPreferences();
            dataBaseHandler = new DataBaseHandler(getApplicationContext());
            // open returns the handler that the rest of the class uses for every local query and
            // update.
            dataBaseHandler = dataBaseHandler.open();
            // fromquote is null when the starting intent carries no "fromquote" extra.
            fromquote = getIntent().getStringExtra("fromquote");
            // Save walks every row of adapter5 and shows a toast with its email, user id and
            // location flag joined together. A list of five rows gives five toasts in a row.
            // Before the first download finishes, adapter5 is null and nothing happens.
            saveimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick ( View v ) {
                    for(int i=0;adapter5!=null && i<adapter5.getCount();i++){
                        String em1=adapter5.getItem(i).getEmailID();
                        String uid=adapter5.getItem(i).getUserID();
                        boolean read=adapter5.getItem( i ).getUserLocation();
                        Toast.makeText(getApplicationContext(),em1+uid+read, Toast.LENGTH_SHORT).show();
                    }
                }

            } );
            // listView is assigned inside the same try. If any earlier step throws, listView stays
            // null, and onResume's own try catches the NullPointerException that follows.
            listView = (ListView) findViewById(R.id.listuser);
            listView.setOnItemClickListener(this);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is true only when an active network exists and reports both available and
     * connected. With no active network, getActiveNetworkInfo returns null and the method returns
     * false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * execute returns at once, and Tasksearch's onPostExecute runs later on the main thread. So
     * the fresh rowItems and adapter created below are in place before the task appends search
     * hits to them. Only the six display arrays are cleared; UserId and the other detail arrays
     * keep their old values.
     */
    public void resumesearch(){
        searchintent = "Search";
        Arrays.fill(UserEmail, null);
        Arrays.fill(UserName, null);
        Arrays.fill(TypeName, null);
        Arrays.fill(UserDate, null);
        Arrays.fill(UserExpDate, null);
        Arrays.fill(UserRemDays, null);
        // Tasksearch reads searchword and actstatus when it runs, so both must be set before
        // resumesearch is called.
        Tasksearch task2 = new Tasksearch();
        task2.execute();
        rowItems = null;
        rowItems = new ArrayList<User_model>();
        adapter = null;
        adapter = new UserListViewAdapter(
                getApplicationContext(), R.layout.user_list_row, rowItems);
        backsearch = "search";
        // The adapter is attached while still empty. The task attaches it again once it has filled
        // rowItems.
        listView.setAdapter(adapter );
        listView.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Clearing the email array matters most: row-building loops skip slots with a null
            // email, so leftover emails from an earlier load would come back as rows.
            Arrays.fill(UserEmail, null);
            Arrays.fill(UserName, null);
            Arrays.fill(TypeName, null);
            Arrays.fill(UserDate, null);
            Arrays.fill(UserExpDate, null);
            Arrays.fill(UserRemDays, null);
            // The download runs only when isOnline reports a connection. Offline, the list keeps
            // whatever adapter it already had.
            if(isOnline()) {
                getFCm(store,userid);
            }

            // A new rowItems and adapter are built here but not attached to listView. What is
            // visible comes from adapter5, which getFCm sets. FreeSingleUser, DeleteUser and Task8
            // call this method directly to refresh after a change.
            rowItems = null;
            rowItems = new ArrayList<User_model>();
            adapter = null;
            adapter = new UserListViewAdapter(
                    getApplicationContext(), R.layout.user_list_row, rowItems);
            backsearch = "search";
            listView.setOnItemClickListener(this);
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A non-cancelable spinner blocks the screen until the Retrofit callback dismisses it, on
     * success or failure. The empty outer catch means that, if setup throws, neither the dialog
     * nor the request is left running.
     */
    public void getFCm(String sid,String uid) {
        try {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.userlist);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
            String storeid = sid;
            String userid = uid;
            String action = "UserDownload";
            // A new RestAdapter is built per call against the Retrofit base URL from App_Url.
            // insertUser is asynchronous, and Retrofit delivers its callback on the main thread,
            // so the callback can touch views directly.
            RestAdapter restAdapter1 = new RestAdapter.Builder()
                    .setEndpoint(appurl.getRetofiturl())
                    .build();
            UserLocationInterface net2 = restAdapter1.create(UserLocationInterface.class);
            net2.insertUser(storeid, userid, action, new Callback<BeerResponse>() {
                @Override
                public void success(BeerResponse beerResponse, Response response) {
                    try {
                        String type1="";
                        String typ;
                        // getTable may return null; the size() call would then throw, and the
                        // catch below shows the no-record toast.
                        flowerList = beerResponse.getTable();
                        for(int i=0;i<flowerList.size();i++)
                        {
                            // type1 is declared outside the loop and not reset for each row. A
                            // code other than 1, 2 or 3 therefore keeps the label of the previous
                            // row, or "" if it is the first row. For example, codes "2", "9" give
                            // labels admin, admin.
                            typ=beerResponse.getTable().get(i).getUserType();
                            // user type codes: 1 super admin, 2 admin, 3 salesperson
                            if(typ.equals("2")){
                                type1=getResources().getString(R.string.admin);
                            }else if(typ.equals("3")){
                                type1=getResources().getString(R.string.salesperson);
                            }else if(typ.equals("1")){
                                type1="SuperAdmin";
                            }
                            // The code is replaced by its label in the same Flower object. After
                            // this loop the list holds labels, not codes.
                            flowerList.get(i).setUserType(type1);
                        }

                        // UserSetLocation.this is passed rather than the application context, so
                        // the adapter inflates rows with the activity's theme.
                        adapter5=new UserLocationAdapter(
                                UserSetLocation.this, R.layout.row_user_setlocation, flowerList);
                        listView.setAdapter(adapter5 );
                        adapter5.notifyDataSetChanged();
                        proDialog.dismiss();
                        // When the table holds exactly one row, the list is still bound and the
                        // no-record toast is also shown.
                        if(flowerList.size()==1){
                            Toast.makeText(UserSetLocation.this, R.string.norecordfound, Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(UserSetLocation.this, R.string.norecordfound, Toast.LENGTH_LONG).show();
                        proDialog.dismiss();
                    }
                }
                @Override
                public void failure(RetrofitError error) {
                    // On a network or conversion failure the dialog is dismissed with no message,
                    // and the list keeps its previous contents.
                    proDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * This is a second Retrofit download, through AbebeerApi.getBeer. It binds the result with the
     * user_list_row layout and the application context, and on failure it shows the error text in
     * a toast.
     */
    public void getResult() {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(appurl.getRetofiturl())
                .build();
        AbebeerApi goAPI = restAdapter.create(AbebeerApi.class);

        goAPI.getBeer(new Callback<BeerResponse>() {
            @Override
            public void success(BeerResponse beerResponse, Response response) {
                flowerList = beerResponse.getTable();
                adapter5=new UserLocationAdapter(
                        getApplicationContext(), R.layout.user_list_row, flowerList);
                listView.setAdapter(adapter5 );
            }

            @Override
            public void failure(RetrofitError error) {
                System.out.print("Failed " + error);
                Toast.makeText(getApplicationContext(), "Failed " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        // The dialog is dismissed when the activity pauses, so it does not stay attached to a
        // window that is leaving the screen. A task that finishes later calls dismiss again, and
        // dismissing an already-dismissed dialog does nothing.
        if (proDialog != null) {
            proDialog.dismiss();
        }

        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Addcus) {
            // Only a logintype of "SuperAdmin" may open Expandable_Layout. Every other value gets
            // the no-permission toast.
            if(logintype.equals("SuperAdmin")) {
                if (isOnline()) {
                    Intent i = new Intent(getApplicationContext(),
                            Expandable_Layout.class);
                    startActivity(i);
                    // The currency is stored on the shared MyApp instance right after the next
                    // screen is started, so that screen can read it.
                    app.setCurrency(currency);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.Internetmsj,
                            Toast.LENGTH_LONG).show();
                }
            }else{
                Toast.makeText(getApplicationContext(), "No Permission to Add", Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * The method rebuilds both lists from the parallel arrays, keeping slots whose UserIsActive
     * value equals the argument. For example, with UserIsActive {"1","0","1"} and argument "1",
     * slots 0 and 2 become rows. Both lists grow in the same order, so position j in rowItems
     * matches position j in additionalItems.
     */
    public void getList(String emailid) {
        rowItems = null;
        additionalItems = null;
        rowItems = new ArrayList<User_model>();
        additionalItems = new ArrayList<User_additional_model>();
        for (int i = 0; i < UserEmail.length; i++) {
            if (UserEmail[i] != null) {
                // for table rows
                if(UserIsActive[i].equals(emailid)){
                    // UserExpDate fills both of the last two User_model arguments, so those two
                    // columns show the same value.
                    User_model item = new User_model(UserName[i], TypeName[i],
                            UserEmail[i], UserDate[i], UserExpDate[i], UserExpDate[i]);
                    User_additional_model item1 = new User_additional_model(UserType[i], UserId[i],
                            UserPhone[i], UserPassword[i], UserIsActive[i], UserStreet[i], UserCity[i], UserState[i],
                            UserZipcode[i], UserCountry[i]);
                    rowItems.add(item);
                    additionalItems.add(item1);
                }
            }

        }

        adapter = new UserListViewAdapter(
                getApplicationContext(), R.layout.user_list_row, rowItems);
        listView.setAdapter(adapter );
        adapter.notifyDataSetChanged();
    }


    private void loadPreferences() {
        // A missing key yields null. store and getstore are read from the same "storeid" key, and
        // userid and getuserid from the same "userid" key, so each pair always holds equal values.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        store = settings.getString("storeid", null);
        userid = settings.getString("userid", null);
        format = settings.getString("format", null);
        thoushand = settings.getString("thoushand", null);
        place = settings.getString("place", null);
        getemail = settings.getString("useremail", null);
        getstore = settings.getString("storeid", null);
        getuserid = settings.getString("userid", null);
        logintype = settings.getString("logintype", null);
        currency = settings.getString("currency", null);
    }



    /**
     * doInBackground does no work and only returns the current result field. All database reads
     * happen in onPostExecute on the main thread, after the spinner has been shown and then
     * dismissed.
     */
    class Task2 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            System.out.println("1245");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.userlist);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... paramArrayOfString) {

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            proDialog.dismiss();
            try {
                searchintent = "";
                // The full user list is checked first. Only when it has rows is the query filtered
                // by actstatus, which the field sets to "1". Each empty case shows its own
                // no-record toast.
                if (dataBaseHandler.getAllUserlist().getCount() != 0) {
                    System.out.println("cl3");
                    Cursor cl3 = dataBaseHandler.getUserlist(
                            actstatus);
                    if (cl3.getCount() != 0) {
                        // Each pass reads the cursor's current row and then calls moveToNext at
                        // the end. Slot k of every array is filled from the k-th row.
                        for (int k = 0; k < cl3.getCount(); k++) {
                            UserEmail[k] = cl3.getString(cl3.getColumnIndex("EmailID"));
                            cl3.getString(cl3.getColumnIndex("EmailID"));
                            UserName[k] = cl3.getString(cl3.getColumnIndex("UserName"));
                            // This local usertype hides the usertype field of the same name. The
                            // code chooses the label, and the typename field keeps the previous
                            // label for codes other than 1, 2 or 3.
                            String usertype = cl3.getString(cl3.getColumnIndex("UserType"));
                            if(usertype.equals("2")){
                                typename=getResources().getString(R.string.admin);
                            }else if(usertype.equals("3")){
                                typename=getResources().getString(R.string.salesperson);
                            }else if(usertype.equals("1")){
                                typename="SuperAdmin";
                            }
                            TypeName[k] = typename;

                            UserDate[k] = cl3.getString(cl3.getColumnIndex("CreatedDate"));
                            // Commission decides the value placed in UserExpDate. Super admins and
                            // a commission of "0" give null, and a null commission gives "". Any
                            // other value is formatted with the saved number format, thousands
                            // separator and decimal places.
                            String comm=cl3.getString(cl3.getColumnIndex("Commission"));
                            // for superadmin hide the expdate and getting amt

                            if(usertype.equals("1")){
                                UserExpDate[k] = null;
                            }else{
                                if (!"0".equals(comm)) {
                                    if (comm != null) {
                                        String tempam = FormatList.numberformat(comm, format, thoushand, place);
                                        // If formatting returns exactly ".00", it is shown as
                                        // "0.0". Any other formatted value is kept as it is.
                                        if (!tempam.equals(".00")) {
                                            UserExpDate[k] = tempam;
                                        } else {
                                            UserExpDate[k] = "0.0";
                                        }

                                    } else {
                                        UserExpDate[k] = "";
                                    }
                                } else {
                                    UserExpDate[k] = null;
                                }
                            }
                            cl3.moveToNext();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),
                                R.string.norecordfound, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            R.string.norecordfound, Toast.LENGTH_SHORT).show();
                }
                // Every slot with a non-null email becomes a row. That includes slots left by
                // earlier loads, unless the arrays were cleared before this task ran.
                for (int i = 0; i < UserEmail.length; i++) {
                    if (UserEmail[i] != null) {

                        // UserRemDays is passed as the last argument; Task2 never assigns it, so
                        // it keeps whatever the array already held.
                        User_model item = new User_model(UserName[i], TypeName[i],
                                UserEmail[i], UserDate[i], UserExpDate[i], UserRemDays[i]);
                        rowItems.add(item);
                        System.out.println(item);
                    }
                }
                // The adapter must already wrap rowItems, as resumesearch and onResume arrange,
                // for the new rows to show.
                listView.setAdapter(adapter);
            } catch (Exception e) {
                proDialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.norecordfound,
                        Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }


    }


    /**
     * The dialog asks for confirmation before running Task8. Yes starts the task only when online,
     * and Cancel just closes the dialog.
     */
    public void syncSuccessDialog() {
        try {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            if(isOnline()){
                                Task8 task8 = new Task8();
                                task8.execute();
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            };
            AlertDialog.Builder builders = new AlertDialog.Builder(UserSetLocation.this);
            builders.setMessage("Are You Sure to Cancel?").setPositiveButton(R.string.yesbutton, dialogClickListener)
                    .setNegativeButton(R.string.cancel, dialogClickListener);
            AlertDialog dialogs = builders.create();
            dialogs.show();
            // The buttons are styled after show(), because AlertDialog returns its buttons from
            // getButton only once the dialog has been shown.
            Button neuButton = dialogs.getButton(AlertDialog.BUTTON_POSITIVE);
            neuButton.setTextColor(Color.parseColor("#1776d3"));
            neuButton.setTextSize(17);
            Button nueButton = dialogs.getButton(AlertDialog.BUTTON_NEGATIVE);
            nueButton.setTextColor(Color.parseColor("#1776d3"));
            nueButton.setTextSize(17);
            // The orientation is left unspecified, so the device's normal rotation rules apply
            // while the dialog is up.
            UserSetLocation.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (Exception e) {

        }

    }


    /**
     * This is the same confirm pattern, for FreeSingleUser. After show, it overrides the labels
     * from string resources with YES and NO.
     */
    public void freeuserconfirmation() {
        try {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            if(isOnline()){
                                FreeSingleUser task8 = new FreeSingleUser();
                                task8.execute();
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            };
            AlertDialog.Builder builders = new AlertDialog.Builder(UserSetLocation.this);
            builders.setMessage("Are you sure to cancel all user subscription and go to  with free single user?").setPositiveButton(R.string.yesbutton, dialogClickListener)
                    .setNegativeButton(R.string.cancel, dialogClickListener);
            AlertDialog dialogs = builders.create();
            dialogs.show();
            Button neuButton = dialogs.getButton(AlertDialog.BUTTON_POSITIVE);
            neuButton.setTextColor(Color.parseColor("#1776d3"));
            neuButton.setText("YES");
            neuButton.setTextSize(17);
            Button nueButton = dialogs.getButton(AlertDialog.BUTTON_NEGATIVE);
            nueButton.setTextColor(Color.parseColor("#1776d3"));
            nueButton.setText("NO");
            nueButton.setTextSize(17);
            UserSetLocation.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (Exception e) {

        }
    }

    /**
     * This confirm runs DeleteUser, which acts on the user held in webUserId, so that field must
     * be set before the dialog is shown.
     */
    public void Deleteuserconfirmation() {
        try {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            if(isOnline()){
                                DeleteUser task8 = new DeleteUser();
                                task8.execute();
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            };
            AlertDialog.Builder builders = new AlertDialog.Builder(UserSetLocation.this);
            builders.setMessage("Are you sure to delete user?").setPositiveButton(R.string.yesbutton, dialogClickListener)
                    .setNegativeButton(R.string.cancel, dialogClickListener);
            AlertDialog dialogs = builders.create();
            dialogs.show();
            Button neuButton = dialogs.getButton(AlertDialog.BUTTON_POSITIVE);
            neuButton.setTextColor(Color.parseColor("#1776d3"));
            neuButton.setTextSize(17);
            Button nueButton = dialogs.getButton(AlertDialog.BUTTON_NEGATIVE);
            nueButton.setTextColor(Color.parseColor("#1776d3"));
            nueButton.setTextSize(17);
            UserSetLocation.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (Exception e) {

        }

    }

    /**
     * The task posts a ChangeUserStatus action that sets the webUserId user active or inactive,
     * based on isActiveed. On a "success" of "200" it updates the local row and reopens the user
     * list.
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
        protected String doInBackground(String... paramArrayOfString) {

            // The request is form-encoded in UTF-8. With isActiveed "1", the body carries StoreID,
            // UserID=webUserId, Action=ChangeUserStatus and Status=true.
            httpClient = new DefaultHttpClient();
            HttpPost httpLogPost = new HttpPost(appurl.getUserlist());

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserID", webUserId));
                nameValuePairs.add(new BasicNameValuePair("Action",
                        "ChangeUserStatus"));
                String status = "";
                if(isActiveed.equals("0")){
                    status="false";
                }else if(isActiveed.equals("1")){
                    status="true";
                }
                nameValuePairs.add(new BasicNameValuePair("Status", status ));
                Log.e("Pairs are going here", "acciybt" + nameValuePairs);
                httpLogPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                        "utf-8"));
                HttpResponse response = httpClient.execute(httpLogPost);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.
                        getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Each response line is appended with a newline. JSONObject accepts the trailing
                // whitespace, so the whole body parses as one object.
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                result = sb.toString();
                System.out.println(result);
            } catch (UnsupportedEncodingException e1) {
                SendMail.showErrorLogCat(e1);
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException e1) {
                SendMail.showErrorLogCat(e1);
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e1) {
                SendMail.showErrorLogCat(e1);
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
        protected void onPostExecute(String result) {
            System.out.println("on post" + result);
            JSONObject jsonobj;
            String success_Code;
            try {
                proDialog.dismiss();
                jsonobj = new JSONObject(result);
                success_Code = jsonobj.getString("success");
                Log.e("Result is", "result" + result);
                if (success_Code.equals("200")) {
                    // The local status is changed only after the server confirms. A "-1" code
                    // leaves local data untouched and shows the email-exists toast, and any other
                    // code only dismisses the dialog.
                    boolean result1 = dataBaseHandler.UpdateUserStaus(webUserId,isActiveed);
                    System.out.println("update result1 :" + result1);
                    System.out.println("yes");
                    Toast.makeText(getApplicationContext(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();
                    // UserListNew is started and this activity finished, so pressing back does not
                    // return to this screen.
                    Intent i = new Intent(getApplicationContext(),
                            UserListNew.class);
                    startActivity(i);
                    app.setCurrency(currency);
                    finish();
                } else if (success_Code.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), R.string.Emailalreadyexists,
                            Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), " Failed", Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
    }



    @Override
    public boolean onOptionsItemSelected ( MenuItem item ) {
        // android.R.id.home is the toolbar's up arrow enabled in onCreate, and it closes the
        // screen. Other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * The task posts an ActiveUser query for the logged-in user. With "success" "200", an
     * ActiveUser of "True" opens User_edit in insert mode, and "False" offers to buy another user
     * account.
     */
    class Task7 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.adduser);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... paramArrayOfString) {

            System.out.println("*** doInBackground ** paramUsername " + "7 paramPassword :20");
            httpClient = new DefaultHttpClient();
            HttpPost httpLogPost = new HttpPost(appurl.getUserlist());
            try {
                //POST
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        2);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                // This task sends the key "UserId"; Task3 and FreeSingleUser use "UserID". The
                // server sees the two spellings as separate form fields.
                nameValuePairs.add(new BasicNameValuePair("UserId", userid));
                nameValuePairs.add(new BasicNameValuePair("Action", "ActiveUser"));
                System.out.println(nameValuePairs);
                httpLogPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                        "utf-8"));
                HttpResponse response = httpClient.execute(httpLogPost);
                System.out.println(response);

                BufferedReader reader = new BufferedReader(new InputStreamReader(response.
                        getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                result = sb.toString();
                System.out.println("cccccccc" + result);

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e
                        .toString());
                proDialog.dismiss();
                cancel(true);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            System.out.println("main" + result);
            proDialog.dismiss();
            try {
                JSONObject jsonobj = new JSONObject(result);
                String success_Code = jsonobj.getString("success");
                System.out.println(success_Code);
                if (success_Code.equals("200")) {
                    final String cuscode = jsonobj.getString("ActiveUser");
                    if(cuscode.equals("True")) {
                        Intent i = new Intent(getApplicationContext(), User_edit.class);
                        i.putExtra("addnew", "insert");
                        i.putExtra("redirect", "no");
                        startActivity(i);
                        finish();
                    }else if(cuscode.equals("False")) {
                        // Buy Now opens UPayment with the store and user ids, but only when
                        // online. Later just closes the dialog.
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {


                                    case DialogInterface.BUTTON_POSITIVE:
                                        if (isOnline()) {
                                            Intent i = new Intent(getApplicationContext(),
                                                    UPayment.class);
                                            i.putExtra("addnew", "insert");
                                            i.putExtra("storeid",store);
                                            i.putExtra("userid", userid);
                                            i.putExtra("redirect", "no");
                                            app.setCurrency(currency);
                                            startActivity(i);
                                        } else {
                                            Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
                                        }
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(UserSetLocation.this);
                        builder.setMessage("Buy User ! \n\nYour Users Account limit has been filled, Please buy New User Account").setPositiveButton(" Buy Now ", dialogClickListener)
                                .setNegativeButton(" Later ", dialogClickListener).show();
                    }
                } else if (success_Code.equals("0")) {
                    // Codes "0" and "-1" each show their own toast and shut down the connection
                    // manager of the shared client.
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), "You have already a user",
                            Toast.LENGTH_SHORT).show();
                    httpClient.getConnectionManager().shutdown();
                } else if (success_Code.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), "Please Try Again",
                            Toast.LENGTH_SHORT).show();
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
    }


    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must choose. Cancel
     * restarts at SlidemenuActivity with a cleared task stack, and Upgrade Account opens App_Plan.
     * It also saves the "GotoPaid" flag.
     */
    public void StorerLimit(String title,String msg){
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEUTRAL:
                            try {
                                Intent i2 = new Intent(getApplicationContext(), SlidemenuActivity.class);
                                i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity( i2 );
                            } catch ( Exception e ) {
                                e.printStackTrace();
                            }
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                Intent i1 = new Intent(getApplicationContext(), App_Plan.class);
                                startActivity(i1);
                            } catch ( Exception e ) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(UserSetLocation.this);
            builder.setTitle(title);
            builder.setIcon(R.drawable.sync_error1);
            builder.setCancelable(false );
            builder.setMessage( msg ).setPositiveButton("Upgrade Account", dialogClickListener)
                .setNeutralButton("Cancel", dialogClickListener).show();
            // The flag is written right after the dialog appears, whichever button the user later
            // picks.
            savePreferences("GotoPaid","GotoPaid");
            // When no ActiveUsers value has been received, UserActive is still "". In that case
            // the two buy buttons are hidden.
            if (UserActive.isEmpty()){
                buyusers.setVisibility(View.GONE);
                img_btn.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * commit writes the value synchronously on the calling thread and returns whether the write
     * succeeded. The result is ignored here.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The task posts a FreeSingleUser action for the logged-in store and user. On "200" it marks
     * the local user list with "1" and re-runs onResume, so the list is downloaded again.
     */
    class FreeSingleUser extends AsyncTask<String, Integer, String> {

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
        protected String doInBackground(String... paramArrayOfString) {

            httpClient = new DefaultHttpClient();
            HttpPost httpLogPost = new HttpPost(appurl.getUserlist());
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store ));
                nameValuePairs.add(new BasicNameValuePair("Action",
                        "FreeSingleUser"));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid ));
                Log.e("Pairs are going here", "acciybt" + nameValuePairs);
                httpLogPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                        "utf-8"));
                HttpResponse response = httpClient.execute(httpLogPost);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.
                        getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                result = sb.toString();
                System.out.println(result);
            } catch (UnsupportedEncodingException e1) {
                SendMail.showErrorLogCat(e1);
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException e1) {
                SendMail.showErrorLogCat(e1);
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e1) {
                SendMail.showErrorLogCat(e1);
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
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            JSONObject jsonobj;
            String success_Code;
            try {
                jsonobj = new JSONObject(result);
                success_Code = jsonobj.getString("success");
                Log.e("Result is", "result" + result);
                if (success_Code.equals("200")) {
                    // The local update runs only after the server reports "200". "-1" shows Sorry
                    // Try Again and changes nothing locally.
                    boolean result1 = dataBaseHandler.UpdateUserListFromSingleUser( "1" );
                    System.out.println("update result1 :" + result1);
                    System.out.println("yes");
                    Toast.makeText(getApplicationContext(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();
                    onResume();
                } else if (success_Code.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), "Sorry Try Again",
                            Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), " Failed", Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
    }



    /**
     * The task deletes the user in webUserId. The logged-in account goes along as StoreUserID, so
     * the request carries both the target and the acting user.
     */
    class DeleteUser extends AsyncTask<String, Integer, String> {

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
        protected String doInBackground(String... paramArrayOfString) {

            httpClient = new DefaultHttpClient();
            HttpPost httpLogPost = new HttpPost(appurl.getUserlist());

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs.add(new BasicNameValuePair("UserID", webUserId));
                nameValuePairs.add(new BasicNameValuePair("Action",
                        "DeleteUser"));
                nameValuePairs.add(new BasicNameValuePair("StoreUserID", userid));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));

                Log.e("Pairs are going here", "acciybt" + nameValuePairs);
                httpLogPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                        "utf-8"));
                HttpResponse response = httpClient.execute(httpLogPost);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.
                        getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                result = sb.toString();
                System.out.println(result);
            } catch (UnsupportedEncodingException e1) {
                SendMail.showErrorLogCat(e1);
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException e1) {
                SendMail.showErrorLogCat(e1);
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e1) {
                SendMail.showErrorLogCat(e1);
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
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);
            JSONObject jsonobj;
            String success_Code;
            try {


                jsonobj = new JSONObject(result);
                success_Code = jsonobj.getString("success");
                Log.e("Result is", "result" + result);
                if (success_Code.equals("200")) {
                    // On success only the webUserId row is updated locally, and then onResume
                    // reloads the list from the server.
                    boolean result1 = dataBaseHandler.UpdateOnlySingleUser(webUserId);
                    System.out.println("update result1 :" + result1);
                    System.out.println("yes");
                    Toast.makeText(getApplicationContext(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();
                    onResume();
                } else if (success_Code.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), "Sorry Try Again",
                            Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), " Failed", Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
    }


    /**
     * The task posts a CancelSubscription action for the webUserId user in store getstore. On
     * "200" it shows the server's "msg", updates that user locally and refreshes.
     */
    class Task8 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle("Cancel Subscription");
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... paramArrayOfString) {

            System.out.println("*** doInBackground ** paramUsername " + "7 paramPassword :20");
            httpClient = new DefaultHttpClient();
            HttpPost httpLogPost = new HttpPost(appurl.getUserlist());
            try {
                //POST
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        12);
                nameValuePairs.add(new BasicNameValuePair("Action", "CancelSubscription"));
                nameValuePairs.add(new BasicNameValuePair("StoreID", getstore ));
                nameValuePairs.add(new BasicNameValuePair("UserID", webUserId ));
                System.out.println(nameValuePairs);
                httpLogPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                        "utf-8"));
                HttpResponse response = httpClient.execute(httpLogPost);
                System.out.println(response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.
                        getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();

                result = sb.toString();
                System.out.println("cccccccc" + result);

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);


            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e
                        .toString());
                proDialog.dismiss();
                cancel(true);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");


            System.out.println("main" + result);
            proDialog.dismiss();
            try {
                JSONObject jsonobj;
                jsonobj = new JSONObject(result);
                String success_Code = jsonobj.getString("success");
                System.out.println(success_Code);
                // Both "200" and "-1" read a "msg" key. If it is missing, getString throws
                // JSONException, and the catch only logs it and shuts down the client.
                if (success_Code.equals("200")) {
                    String msg =jsonobj.getString("msg");
                    Toast.makeText(getApplicationContext(),
                            msg , Toast.LENGTH_LONG).show();
                    boolean result1 = dataBaseHandler.UpdateOnlySingleUser(webUserId);
                    System.out.println("update result1 :" + result1);

                    onResume();
                } else if (success_Code.equals("0")) {
                    Toast.makeText(getApplicationContext(),
                            "Something Wrong,Please Contact to Support", Toast.LENGTH_LONG).show();
                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();
                } else if (success_Code.equals("-1")) {
                    System.out.println("no");
                    String msg =jsonobj.getString("msg");
                    Toast.makeText(getApplicationContext(),
                            msg, Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
    }

    /**
     * doInBackground runs the local searchUsers query off the main thread and fills the display
     * arrays. onPostExecute turns the non-null slots into rows on the main thread.
     */
    class Tasksearch extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.userlist);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... paramArrayOfString) {
            try {

                // actstatus limits the search just as Task2 limits its list. searchword starts as
                // "" from the constructor.
                Cursor dbc = dataBaseHandler.searchUsers(searchword,actstatus);
                if (dbc.getCount() != 0) {
                    for (int i = 0; i < dbc.getCount(); i++) {
                        String email = dbc.getString(dbc.getColumnIndex("EmailID"));
                        UserEmail[i] = email;
                        UserName[i] = dbc.getString(dbc.getColumnIndex("UserName"));
                        String usertype = dbc.getString(dbc.getColumnIndex("UserType"));
                        // Unlike the other loops, this one maps only code "2" to admin. Every
                        // other code, including "1", gets the salesperson label.
                        if(usertype.equals("2")){
                            typename=getResources().getString(R.string.admin);
                        }else{
                            typename=getResources().getString(R.string.salesperson);
                        }
                        TypeName[i] = typename;
                        UserDate[i] = dbc.getString(dbc.getColumnIndex("CreatedDate"));
                        // The date comes from the ExpiryDate column, so search results show expiry
                        // dates where Task2 shows commission amounts.
                        UserExpDate[i] = dbc.getString(dbc.getColumnIndex("ExpiryDate"));

                        dbc.moveToNext();
                    }
                }
            } catch (Exception e) {
                Log.e("", "Error connecting to Server "
                        + e.toString());
                proDialog.dismiss();
                cancel(true);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            proDialog.dismiss();
            try {

                // The query is run again only to count matches for the no-record toast. The rows
                // themselves come from the arrays filled in doInBackground.
                int count = dataBaseHandler.searchUsers(searchword,actstatus).getCount();
                if (count == 0) {
                    Toast.makeText(getApplicationContext(), R.string.norecordfound,
                            Toast.LENGTH_SHORT).show();
                }

                // Non-null slots become rows, with UserExpDate in both of the last two columns.
                // Slots beyond the current hit count may still hold older data, because
                // resumesearch clears only six arrays.
                for (int i = 0; i < UserEmail.length; i++) {
                    if (UserEmail[i] != null) {
                        // for table rows
                        User_model item = new User_model(UserName[i], TypeName[i],
                                UserEmail[i], UserDate[i], UserExpDate[i], UserExpDate[i]);
                        rowItems.add(item);
                        System.out.println(item);
                    }
                }
                listView.setAdapter(adapter);
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
    }



    /**
     * This is an older download path. It posts UserDownload to the customer-upload URL and fills
     * the parallel arrays from the returned Table. It appends rows to rowItems, or, on code "-3",
     * shows the store-limit dialog.
     */
    class UserListOnline extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            System.out.println("1245");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.userlist);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... paramArrayOfString) {
            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getCustomerupload());
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserId", userid));
                nameValuePairs.add(new BasicNameValuePair("Action", "UserDownload"));
                System.out.println(nameValuePairs);

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httppost);
                InputStream is = response.getEntity().getContent();
                System.out.println(response);
                // When the entity has no content stream, result keeps its previous value, and
                // onPostExecute parses that instead.
                if (is != null) {
                    // The body is decoded as ISO-8859-1 with an 8-character buffer, while the
                    // request itself is encoded in UTF-8.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");

                    }
                    reader.close();
                    is.close();
                    result = sb.toString();
                    System.out.println("cccccccc" + result.length());
                }

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (IOException e1) {
                e1.printStackTrace();
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                Log.e("latestchat", "Error connecting to Server "
                        + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            proDialog.dismiss();
            try {

                JSONObject jsonobj = new JSONObject(result);
                String success_Code = jsonobj.getString("success");
                System.out.println(success_Code);
                if (success_Code.equals("200")) {
                    System.out.println("yes");

                    JSONArray jsonarray = jsonobj.getJSONArray("Table");

                    int x = jsonarray.length();
                    for (int i = 0; i < x; i++) {
                        JSONObject obj = jsonarray.getJSONObject(i);
                        // Only UserId, UserEmail, UserName and TypeName get per-row values. The
                        // single U* fields are overwritten on each pass, so after the loop they
                        // hold the last row's values.
                        UserId[i] = obj.getString("UserID");

                        UStoreID = obj.getString("StoreID");
                        UUserID = obj.getString("UserID");
                        UIsActive = obj.getString("IsActive");
                        UEmailID = obj.getString("EmailID");
                        UPassword = obj.getString("Password");
                        UUserType = obj.getString("UserType");
                        UCreatedBy = obj.getString("CreatedBy");
                        UCreatedDate = obj.getString("CreatedDate");
                        UModifiedBy = obj.getString("ModifiedBy");
                        UModifiedDate = obj.getString("ModifiedDate");
                        UIsDeleted = obj.getString("IsDeleted");
                        UUserName = obj.getString("UserName");
                        UAddress = obj.getString("Address");
                        UState = obj.getString("State");
                        UCity = obj.getString("City");
                        UCountry = obj.getString("Country");
                        UZipCode = obj.getString("ZipCode");
                        UDescription = obj.getString("Description");
                        UPhoneNo = obj.getString("PhoneNo");
                        UQuote = obj.getString("UserCode");
                        UExpiaryDate = obj.getString("ExpDate");
                        String comm=obj.getString("Commission");
                        // ApplyCommission is reduced to "true" only for the exact text "True". Any
                        // other value, including "true", becomes "false".
                        String applycomm=obj.getString("ApplyCommission");
                        if(applycomm.equals("True")){
                            applycomm="true";
                        }else{
                            applycomm="false";
                        }
                        UserEmail[i] = UEmailID;
                        UserName[i] = UUserName;
                        if(UUserType.equals("2")){
                            typename=getResources().getString(R.string.admin);
                        }else if(UUserType.equals("3")){
                            typename=getResources().getString(R.string.salesperson);
                        }else if(UUserType.equals("1")){
                            typename="SuperAdmin";
                        }

                        TypeName[i] = typename;
                        // Date, expiry and remaining-days columns are set to empty strings, so
                        // online rows show only name, type and email.
                        UserDate[i] = "";
                        UserExpDate[i] = "";
                        UserRemDays[i] = "";
                        // ActiveUsers and RemainUsers are read from every row, so the last row's
                        // counts win. A row missing either key throws JSONException, and the catch
                        // shows no record found.
                        UserActive=obj.getString("ActiveUsers");
                        UserRemain=obj.getString("RemainUsers");

                        // for table rows
                        if (UserEmail[i] != null) {

                            User_model item = new User_model(UserName[i], TypeName[i],
                                    UserEmail[i], UserDate[i], UserExpDate[i], UserRemDays[i]);
                            rowItems.add(item);
                            System.out.println(item);
                        }
                    }
                    listView.setAdapter(adapter);
                } else if (success_Code.equals("-3")) {
                    proDialog.dismiss();
                    String msg =jsonobj.getString("msg");
                    Toast.makeText(getApplicationContext(),
                            msg, Toast.LENGTH_LONG).show();
                    StorerLimit("User Failed",msg);
                } else {
                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();
                    proDialog.dismiss();
                    Toast.makeText(getApplicationContext(),
                            R.string.norecordfound, Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                proDialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.norecordfound,
                        Toast.LENGTH_SHORT).show();
                System.out.print(e);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
    }

    /**
     * Tapping a row does nothing. The location flag changes only inside the rows themselves and is
     * read back by the save click.
     */
    @Override
    public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
    }
}
