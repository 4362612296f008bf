/*
 * Shows a store's user list and runs user-management requests against the server. onCreate loads
 * the store id, user id, login type, currency and number-format settings from the default
 * SharedPreferences, opens the local DataBaseHandler, and wires up the toolbar, the save row and
 * the list. onResume then clears the row arrays and, when a network is up, getUserList posts the
 * store and user through Retrofit and binds the returned Flower rows to adapter5; the save row and
 * list taps both walk adapter5 and toast each row's email, id and location flag. The AsyncTask
 * inner classes post form-encoded actions with Apache HttpClient, read the JSON "success" code on
 * the UI thread, update the local database, and reload either by calling onResume or by opening
 * another screen. They share the proDialog, httpClient and result fields and a set of 200-slot
 * parallel arrays in which one index describes one user.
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
import java.text.DateFormat;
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
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as both the plain click listener (onClick, for the view with id Addcus) and the list item
 * listener (onItemClick); onCreate, onResume and resumesearch register this instance as the list's
 * item listener.
 */
public class UserListViewLocation extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Adapter over the Retrofit-fetched Flower rows. It stays null until getUserList or getResult
     * succeeds, which is why the save handler checks it before looping; onItemClick reads it
     * whichever adapter the list currently shows.
     */
    public UserListLocationAdapter adapter5;
    /**
     * Rows for UserListViewAdapter; onResume and resumesearch replace it with a fresh empty list,
     * and the AsyncTask onPostExecute methods append to whichever list is current when they run.
     */
    List<User_model> rowItems;
    String getemail;
    String getcom = "";
    String getcomstatus = "";
    String billingadd = "";
    String street = "";
    String city = "";
    String state = "";
    String zipcode = "";
    String country = "";
    /**
     * The 200-slot arrays below are parallel: slot i of each describes the same user, and a null
     * UserEmail slot counts as empty, so list builders skip it. Loaders write by index with no
     * bounds check, so a source with more than 200 rows throws ArrayIndexOutOfBoundsException
     * inside their try blocks.
     */
    public String[] UserEmail = new String[200];
    public String[] UserName = new String[200];
    public String[] TypeName = new String[200];
    public String[] UserType = new String[200];
    public String[] UserDate = new String[200];
    public String[] UserExpDate = new String[200];
    public String[] UserPhone = new String[200];
    public String[] UserPassword = new String[200];
    public String[] UserIsActive = new String[200];
    public String[] UserStreet = new String[200];
    public String[] UserCity = new String[200];
    public String[] UserState = new String[200];
    public String[] UserZipcode = new String[200];
    public String[] UserCountry = new String[200];
    public String[] UserRemDays = new String[200];
    int k = 0;
    List<User_additional_model> additionalItems;
    UserListViewAdapter adapter;
    EditText searchedit;
    public ListView listView;
    DataBaseHandler dataBaseHandler;
    String Shipingadd;
    ImageButton addcus;
    String userid;
    /**
     * Singleton that supplies the Retrofit endpoint and the form-post URLs (getCustomerupload,
     * getUserlist) used below.
     */
    App_Url appurl = App_Url.getInstance();
    /**
     * One dialog field shared by every request: each onPreExecute and getUserList replaces it, so
     * onPause and any later dismiss call act only on the most recently created dialog.
     */
    ProgressDialog proDialog;
    View view;
    /**
     * Set anew by each doInBackground so that the matching onPostExecute can shut down its
     * connection manager.
     */
    HttpClient httpClient;
    String[] search_array;
    EditText namesearch;
    EditText emailsearch;
    String UUserID;
    String UStoreID;
    String UEmailID;
    String UPassword;
    String UUserType;
    String UCreatedBy;
    String UCreatedDate;
    String UModifiedBy;
    String UModifiedDate;
    String UIsDeleted;
    String UUserName;
    String UAddress;
    String UState;
    String UCity;
    String UCountry;
    String UZipCode;
    String UDescription;
    String UPhoneNo;
    String UQuote;
    String UExpiaryDate;
    String UIsActive;
    Button act;
    Button inact;
    LinearLayout acttab;
    String checkaddvalue = "1";
    String username = "";
    String usertype = "";
    String isActive = "";
    String isActiveed = "";
    String password = "";
    String usermail = "";
    String cretdby = "";
    String phone = "";
    String chekuseronce = "";
    String store;
    String thoushand;
    String format;
    String place;
    String status = "";
    String currency = "";
    /**
     * Response text shared by all tasks. A request that throws leaves it untouched, so
     * doInBackground would return the previous response or the initial empty string; those paths
     * also call cancel(true), so AsyncTask runs onCancelled instead of onPostExecute.
     */
    String result = "";
    String itemValue = "";
    String userId = "";
    String logintype;
    String getstore;
    String getuserid;
    String mobile = "";
    String title = "";
    String discription = "";
    String createdby = "";
    /**
     * Activity context for ProgressDialog and AlertDialog, which need the window token that an
     * application context does not have.
     */
    Context context = this;
    String searchintent = "";
    String name = "";
    String email = "";
    String spin = "";
    final String adduseronce = "adduseronce";
    String reports = "";
    /**
     * App-wide singleton; the currency from preferences is copied into it when other screens are
     * started.
     */
    MyApp app = MyApp.getInstance();
    /**
     * User id sent as UserID by the status, delete and cancel-subscription tasks, and passed to
     * the local database updates that follow their success.
     */
    String webUserId = "";
    String userdate;
    String quoteno = "";
    String typename = "";
    public String[] UserId = new String[200];
    String getdate = "";
    String backsearch;
    String fromquote;
    String actinacttabvalue = "";
    /**
     * Today's date in MM/dd/yyyy form, set in onCreate.
     */
    String defDate;
    String expdate;
    String isActiveValue = "True";
    /**
     * Status filter passed to DataBaseHandler.getUserlist and searchUsers.
     */
    String actstatus = "1";
    SharedPreferences mPrefs;
    Spinner criteria;
    Button home;
    String showdate;
    String fax;
    String birthdate;
    String assistant;
    String assistantno;
    /**
     * Search text passed to searchUsers; empty by default.
     */
    String searchword = "";
    String companyname;
    /**
     * These two are filled from the RemainUsers and ActiveUsers keys of each row that
     * UserListOnline parses, so they end up holding the last row's values; StorerLimit checks
     * UserActive for emptiness.
     */
    String UserRemain = "";
    String UserActive = "";
    Button b2;
    ImageButton helpuser;
    ImageButton btn_buyuser;
    ImageButton img_btn;
    LinearLayout linearLayout;
    LinearLayout linearLayout2;
    ImageButton fresingle;
    ImageButton buyusers;
    ImageButton search;
    LinearLayout saveimg;

    /**
     * Builds the screen: layout, preferences, toolbar, today's date, database and listeners.
     * Everything after the preference read sits in one try, so a missing view or a database error
     * only prints a stack trace and leaves the later fields, such as listView, unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_setlocation);
        // Kept for later reads; loadPreferences reads the same default preferences separately.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        System.out.println("121");

        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            // Empty title plus the home-as-up arrow; the arrow arrives as android.R.id.home in
            // onOptionsItemSelected, which finishes the activity.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Locale.US keeps the digits and separators fixed whatever the device language is.
            DateFormat dft = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date date = new Date();
            defDate = dft.format(date);
            saveimg = (LinearLayout) findViewById(R.id.saveimg);
            // Must run before any request: store, userid, logintype, currency and the format
            // settings used by the tasks all come from here, and onResume relies on them.
            this.loadPreferences();
            dataBaseHandler = new DataBaseHandler(getApplicationContext());
            // open() hands back the handler to use, so the field is reassigned to its result.
            dataBaseHandler = dataBaseHandler.open();
            // Null when the starting intent carries no such extra.
            fromquote = getIntent().getStringExtra("fromquote");
            saveimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every row, not only changed ones, and shows one short toast per row
                    // with the email, user id and location flag joined with no separator. The null
                    // check makes taps before the first successful load do nothing.
                    for (int i = 0; adapter5 != null && i < adapter5.getCount(); i++) {
                        String emailID = adapter5.getItem(i).getEmailID();
                        String userID = adapter5.getItem(i).getUserID();
                        boolean userLocation = adapter5.getItem(i).getUserLocation();
                        Toast.makeText(getApplicationContext(), emailID + userID + userLocation, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            listView = (ListView) findViewById(R.id.listuser);
            // Routes taps on rows to onItemClick.
            listView.setOnItemClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when there is an active network that reports both available and connected.
     * getActiveNetworkInfo returns null with no network, and the first test catches that before
     * the other two calls are made.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo()
                .isConnected());
    }

    /**
     * Reloads the list from a local search: clears the display arrays, starts Tasksearch and
     * installs a fresh empty adapter. Only six arrays are cleared, so UserType, UserId and the
     * other detail arrays keep their old values.
     */
    public void resumesearch() {
        searchintent = "Search";
        Arrays.fill(UserEmail, null);
        Arrays.fill(UserName, null);
        Arrays.fill(TypeName, null);
        Arrays.fill(UserDate, null);
        Arrays.fill(UserExpDate, null);
        Arrays.fill(UserRemDays, null);
        // execute() runs onPreExecute at once but defers the rest, and onPostExecute is posted to
        // this same UI thread, so the new rowItems and adapter created below are in place before
        // Tasksearch appends rows and rebinds.
        new Tasksearch().execute();
        rowItems = null;
        rowItems = new ArrayList<User_model>();
        adapter = null;
        // Built over the new empty rowItems with the user_list_row layout, so the list is blank
        // until Tasksearch fills it.
        adapter = new UserListViewAdapter(getApplicationContext(),R.layout.user_list_row, rowItems);
        backsearch = "search";
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on every return to the screen and is also called directly after a delete, free-user or
     * cancel-subscription request succeeds, to reload. Offline it skips the request, and the list
     * keeps whatever adapter it already had.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            // Clears the same six display arrays as resumesearch, so a later array scan does not
            // pick up rows from an earlier load.
            Arrays.fill(UserEmail, null);
            Arrays.fill(UserName, null);
            Arrays.fill(TypeName, null);
            Arrays.fill(UserDate, null);
            Arrays.fill(UserExpDate, null);
            Arrays.fill(UserRemDays, null);

            if (isOnline()) {
                // store and userid come from preferences and are passed as they are, null
                // included.
                this.getUserList(store, userid);
            }

            rowItems = null;
            rowItems = new ArrayList<User_model>();
            adapter = null;
            // This adapter is not attached to listView here; the visible list is the one
            // getUserList binds on success, while rowItems and adapter stand ready for tasks that
            // append and rebind.
            adapter = new UserListViewAdapter(getApplicationContext(), R.layout.row_user_location, rowItems);
            backsearch = "search";
            listView.setOnItemClickListener(this);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the store's users through Retrofit with action "UserDownload" and shows them with
     * UserListLocationAdapter. A blocking spinner is shown first and is dismissed on success, on
     * failure, and when the success handler throws.
     */
    public void getUserList(String storeid, String user_id) {
        try {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.userlist);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            // Not cancelable by the back key or an outside touch, so the dialog stays until a
            // callback or onPause dismisses it.
            proDialog.show();

            // A new RestAdapter is built per call. With a Callback argument, Retrofit runs the
            // request off the main thread and delivers success or failure on the main thread,
            // which is what allows the view updates below.
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(appurl.getRetofiturl())
                    .build();

            UserLocationInterface api = restAdapter.create(UserLocationInterface.class);
            api.insertUser(storeid, user_id, "UserDownload",
                    new Callback<BeerResponse>() {
                        @Override
                        public void success(final BeerResponse insert, Response response) {
                            //got the response
                            try {
                                List<BeerResponse> posts = new ArrayList<BeerResponse>();
                                // The list from the response is stored in the shared field and
                                // edited in place.
                                flowerList = insert.getTable();
                                // an unknown type code keeps the label of the previous row
                                String type = "";
                                // Each row's type code is replaced by its display label, so
                                // afterwards getUserType returns text, not a code. For codes "2",
                                // "9", "3" the labels come out as the admin string, the admin
                                // string again, then the salesperson string.
                                for (int i = 0; i < flowerList.size(); i++) {
                                    String typename = flowerList.get(i).getUserType();
                                    // A null type code makes equals throw, as does a null table at
                                    // the size() call; the catch then shows the no-record toast
                                    // and dismisses the spinner, and the previous adapter stays on
                                    // screen.
                                    if (typename.equals("2")) {
                                        type = getResources().getString(R.string.admin);
                                    } else if (typename.equals("3")) {
                                        type = getResources().getString(R.string.salesperson);
                                    } else if (typename.equals("1")) {
                                        type = "SuperAdmin";
                                    }
                                    flowerList.get(i).setUserType(type);
                                }
                                // Rebuilt on every success, so adapter5 always wraps the latest
                                // list; the save handler and onItemClick read it.
                                adapter5 = new UserListLocationAdapter(getApplicationContext(), R.layout.row_user_location, flowerList);
                                listView.setAdapter(adapter5);
                                adapter5.notifyDataSetChanged();
                                proDialog.dismiss();
                                // The no-record toast shows when exactly one row arrives; that row
                                // is still bound above, and an empty list gets no toast.
                                if (flowerList.size() == 1) {
                                    Toast.makeText(UserListViewLocation.this, R.string.norecordfound, Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_LONG).show();
                                proDialog.dismiss();
                            }
                        }

                        // Dismisses the spinner only; no message is shown, and the list keeps its
                        // earlier contents.
                        @Override
                        public void failure(RetrofitError error) {
                            //something went wrong
                            proDialog.dismiss();
                        }
                    });

        } catch (Exception e) {
        }
    }

    /**
     * Latest rows from either Retrofit call; adapter5 wraps this same list.
     */
    List<Flower> flowerList;

    /**
     * Alternative fetch through AbebeerApi.getBeer, with no arguments and no progress dialog. On
     * success the rows are bound with the user_list_row layout; on failure the error text is
     * printed and toasted.
     */
    public void getResult() {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(appurl.getRetofiturl())
                .build();

        AbebeerApi api = restAdapter.create(AbebeerApi.class);
        api.getBeer(
                new Callback<BeerResponse>() {
                    @Override
                    public void success(final BeerResponse insert, Response response) {
                        // Replaces the shared list, so flowerList and adapter5 switch to these
                        // rows together.
                        flowerList = insert.getTable();
                        adapter5 = new UserListLocationAdapter(getApplicationContext(), R.layout.user_list_row, flowerList);
                        listView.setAdapter(adapter5);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        System.out.print("Failed " + error);
                        Toast.makeText(getApplicationContext(), ("Failed " + error), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Dismisses the shared dialog before pausing so that no dialog window outlives the visible
     * activity; only the most recently created dialog is reached.
     */
    @Override
    public void onPause() {
        if (proDialog != null)
            proDialog.dismiss();
        super.onPause();
    }

    /**
     * Only the view with id Addcus is handled. A "SuperAdmin" login with a network opens
     * Expandable_Layout, and other login types get a no-permission toast. logintype must be
     * non-null, which needs a "logintype" preference, or equals throws.
     */
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.Addcus) {
            if (logintype.equals("SuperAdmin")) {

                if (isOnline()) {

                    Intent in = new Intent(getApplicationContext(), Expandable_Layout.class);

                    startActivity(in);
                    // startActivity only queues the new screen, which is created after this
                    // handler returns, so setting the currency just afterwards still happens
                    // before that screen starts.
                    app.setCurrency(currency);
                } else {
                    Toast.makeText(
                            getApplicationContext(),
                            R.string.Internetmsj,
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Permission to Add", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Ignores the tapped position and, like the save row, toasts the email, id and location flag
     * for every row of adapter5; it needs adapter5 to have been set by a successful load.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        for (int i = 0; i < adapter5.getCount(); i++) {
            String emailID = adapter5.getItem(i).getEmailID();
            String userID = adapter5.getItem(i).getUserID();
            boolean userLocation = adapter5.getItem(i).getUserLocation();
            Toast.makeText(getApplicationContext(), emailID + userID + userLocation, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Lists the users whose active flag matches the given value.
     **/
    public void getList(String active) {

        // Both lists are rebuilt from scratch on each call, so earlier results never carry over.
        rowItems = null;
        additionalItems = null;
        rowItems = new ArrayList<User_model>();
        additionalItems = new ArrayList<User_additional_model>();

        // Scans all 200 slots in index order. For active "1" and filled slots 0, 1 and 2 whose
        // UserIsActive values are "1", "0" and "1", rows for slots 0 and 2 are added, in that
        // order.
        for (int i = 0; i < UserEmail.length; i++) {

            if (UserEmail[i] != null) {
                // Every slot that has an email needs a non-null UserIsActive value, or equals
                // throws.
                if (UserIsActive[i].equals(active)) {
                    // UserExpDate goes in as both the fifth and the sixth constructor argument.
                    User_model item = new User_model(UserName[i], TypeName[i],
                            UserEmail[i], UserDate[i], UserExpDate[i],
                            UserExpDate[i]);

                    // Added in lockstep with rowItems, so index n of additionalItems holds the
                    // details behind row n.
                    User_additional_model item_additional = new User_additional_model(
                            UserType[i], UserId[i], UserPhone[i],
                            UserPassword[i], UserIsActive[i], UserStreet[i],
                            UserCity[i], UserState[i], UserZipcode[i],
                            UserCountry[i]);

                    rowItems.add(item);
                    additionalItems.add(item_additional);
                }
            }

        }

        // Shows only the filtered rows; additionalItems is not handed to the adapter.
        adapter = new UserListViewAdapter(getApplicationContext(), R.layout.user_list_row, rowItems);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Reads the signed-in session from the default preferences, each value with a null default.
     * store and getstore both read "storeid", and userid and getuserid both read "userid"; format,
     * thoushand and place drive FormatList.numberformat in Task2, and currency is handed to MyApp
     * before navigation.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        format = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place", null);
        getemail = sharedPreferences.getString("useremail", null);
        getstore = sharedPreferences.getString("storeid", null);
        getuserid = sharedPreferences.getString("userid", null);
        logintype = sharedPreferences.getString("logintype", null);
        currency = sharedPreferences.getString("currency", null);

    }

    /**
     * Downloads the store's users by form POST to the customer-upload URL and loads them into the
     * parallel arrays and rowItems. onPostExecute branches on the JSON "success" code: "200" loads
     * rows, "-3" shows the server message and the upgrade dialog, and anything else shows a
     * no-record toast.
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

        protected String doInBackground(String... aurl) {

            // A new client per run, kept in the field so that onPostExecute can shut down its
            // connection manager.
            httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

            try {

                // The 3 is only an initial capacity hint; the list grows as pairs are added.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);

                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserId", userid));
                nameValuePairs.add(new BasicNameValuePair("Action",
                        "UserDownload"));
                System.out.println(nameValuePairs);
                // The body is form-urlencoded in UTF-8, for example
                // StoreID=<store>&UserId=<userid>&Action=UserDownload.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(httpPost);
                InputStream is = response.getEntity().getContent();

                System.out.println(response);

                if (is != null) {

                    // Decodes the body as ISO-8859-1, one character per byte, with an 8-character
                    // buffer. Each line gets a newline appended, so a one-line body of 10
                    // characters becomes 11.
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(is, HTTP.ISO_8859_1), 8);

                    StringBuilder sb = new StringBuilder();

                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }

                    reader.close();
                    is.close();
                    // Set only when a body stream exists; otherwise result keeps its previous
                    // value.
                    result = sb.toString();

                    System.out.println("cccccccc" + result.length());

                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Each failure dismisses the spinner and cancels the task, so AsyncTask calls
                // onCancelled instead of onPostExecute and the list is not touched.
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
                Log.e("latestchat", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            // Returns the shared field, not a local, so a caught failure still returns whatever it
            // held.
            return result;

        }

        protected void onPostExecute(String main) {
            System.out.println("onpost");

            proDialog.dismiss();

            JSONObject json;
            try {
                // An empty or non-JSON body makes this throw; the catch shows the no-record toast.
                json = new JSONObject(main);
                String re = json.getString("success");
                System.out.println(re);
                if (re.equals("200")) {
                    System.out.println("yes");
                    JSONArray array = json.getJSONArray("Table");
                    int size = array.length();

                    // Row i of the Table array fills slot i of the arrays. getString throws for
                    // any missing key, which ends the loop and lands in the catch after earlier
                    // rows have already been appended.
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = array.getJSONObject(i);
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
                        // The Commission text gets a " (%)" suffix only when ApplyCommission is
                        // exactly "True": "5" with "True" gives "5 (%)", and with "False" the
                        // result stays "".
                        String commssion = obj.getString("Commission");
                        String applyc = obj.getString("ApplyCommission");
                        String comm="";
                        if(applyc.equals("True"))
                        {
                            comm=commssion+" (%)";
                        }

                        UserEmail[i] = UEmailID;
                        UserName[i] = UUserName;

                        // Same code-to-label mapping as getUserList, but the label lives in the
                        // typename field, so an unknown code reuses the label from an earlier row
                        // or even an earlier load.
                        String type = UUserType;
                        if (type.equals("2")) {
                            typename = getResources().getString(R.string.admin);
                        } else if (type.equals("3")) {
                            typename = getResources().getString(
                                    R.string.salesperson);
                        } else if (type.equals("1")) {
                            typename = "SuperAdmin";
                        }
                        TypeName[i] = typename;
                        // The date and remaining-days columns are blanked for every downloaded
                        // row.
                        UserDate[i] = "";
                        UserExpDate[i] = "";
                        UserRemDays[i] = "";
                        // Overwritten on each row, so after the loop these hold the last row's
                        // counts.
                        UserActive = obj.getString("ActiveUsers");
                        UserRemain = obj.getString("RemainUsers");
                        if (UserEmail[i] != null) {

                            User_model item = new User_model(UserName[i],
                                    TypeName[i], UserEmail[i], UserDate[i],
                                    UserExpDate[i], UserRemDays[i]);

                            // rowItems must already exist; onResume and resumesearch create it.
                            rowItems.add(item);
                            System.out.println(item);

                        }

                    }
                    // Rebinding the adapter makes the list redraw with the rows just appended.
                    listView.setAdapter(adapter);

                } else if (re.equals("-3")) {
                    proDialog.dismiss();
                    // The server-supplied text is both toasted and used as the StorerLimit dialog
                    // message.
                    String cf = json.getString("msg");
                    Toast.makeText(getApplicationContext(), cf,
                            Toast.LENGTH_LONG).show();

                    StorerLimit("User Failed", cf);
                } else {
                    System.out.println("no");
                    // shutdown is called only on this branch; the "200", "-3" and catch paths do
                    // not call it.
                    httpClient.getConnectionManager().shutdown();
                    proDialog.dismiss();
                    Toast.makeText(getApplicationContext(),
                            R.string.norecordfound, Toast.LENGTH_SHORT)
                            .show();
                }

            } catch (Exception e) {
                // Covers JSON errors and anything thrown while filling the arrays.
                proDialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.norecordfound,
                        Toast.LENGTH_SHORT).show();
                System.out.print(e);

            }

        }

        protected void onProgressUpdate(Integer... progress) {
        }

    }

    /**
     * Loads the list from the local database rather than the network: doInBackground only returns
     * result, so every query and array write happens in onPostExecute on the UI thread.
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

        protected String doInBackground(String... aurl) {

            return result;

        }

        protected void onPostExecute(String main) {
            System.out.println("onpost");

            proDialog.dismiss();

            try {
                searchintent = "";

                // At least one stored user is required before the status-filtered query runs;
                // either empty case ends in a no-record toast.
                Cursor cl2 = dataBaseHandler.getAllUserlist();
                if (cl2.getCount() != 0) {

                    System.out.println("cl3");

                    // Users matching actstatus, which defaults to "1".
                    Cursor cl = dataBaseHandler.getUserlist(actstatus);
                    if (cl.getCount() != 0) {
                        // Reads the current row and then calls moveToNext, so getUserlist must
                        // hand back a cursor already on its first row; otherwise getString throws
                        // and the catch shows the no-record toast.
                        for (int j = 0; j < cl.getCount(); j++) {
                            UserEmail[j] = cl.getString(cl
                                    .getColumnIndex("EmailID"));

                            UserName[j] = cl.getString(cl
                                    .getColumnIndex("UserName"));

                            // Unknown codes keep the previous label, since typename is a field.
                            String usertypecode = cl.getString(cl
                                    .getColumnIndex("UserType"));
                            if (usertypecode.equals("2")) {
                                typename = getResources().getString(R.string.admin);
                            } else if (usertypecode.equals("3")) {
                                typename = getResources().getString(
                                        R.string.salesperson);
                            } else if (usertypecode.equals("1")) {
                                typename = "SuperAdmin";
                            }
                            TypeName[j] = typename;

                            UserDate[j] = cl.getString(cl
                                    .getColumnIndex("CreatedDate"));

                            // The Commission column is shown in the UserExpDate slot.
                            String comm = cl.getString(cl
                                    .getColumnIndex("Commission"));

                            // Type "1" gives null, and commission "0" gives null. A null
                            // commission gives "". Any other value is formatted with the stored
                            // format, thoushand and place settings, and a formatted result of
                            // ".00" is shown as "0.0" instead.
                            if(usertypecode.equals("1"))
                            {
                                UserExpDate[j] = null;
                            }

                            else {
                                if (!"0".equals(comm)) {

                                    if (comm != null) {

                                        // This local result shadows the shared field.
                                        String result = FormatList.numberformat(comm, format, thoushand, place);
                                        if(!result.equals(".00"))
                                        {
                                            UserExpDate[j]=result;
                                        }
                                        else
                                        {
                                            UserExpDate[j]="0.0";
                                        }


                                    } else {

                                        UserExpDate[j] = "";
                                    }


                                } else {

                                    UserExpDate[j] = null;
                                }

                            }


                            cl.moveToNext();

                        }
                    } else {

                        Toast.makeText(getApplicationContext(),
                                R.string.norecordfound, Toast.LENGTH_SHORT)
                                .show();

                    }

                } else {
                    Toast.makeText(getApplicationContext(),
                            R.string.norecordfound, Toast.LENGTH_SHORT).show();

                }

                // Scans all 200 slots; slots beyond the cursor's rows keep whatever they held, and
                // onResume clears only six of the arrays.
                for (int i = 0; i < UserEmail.length; i++) {
                    if (UserEmail[i] != null) {

                        User_model item = new User_model(UserName[i],
                            TypeName[i], UserEmail[i], UserDate[i],
                            UserExpDate[i], UserRemDays[i]);

                        rowItems.add(item);
                        System.out.println(item);

                    }

                }

                // Rebinds so that the list redraws with the rows just appended.
                listView.setAdapter(adapter);

            } catch (Exception e) {
                proDialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.norecordfound,
                        Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }

        protected void onProgressUpdate(Integer... progress) {
        }

    }

    /**
     * Asks for confirmation before cancelling a subscription. Yes runs Task8 when online and
     * otherwise shows the no-internet toast; the other button just closes the dialog.
     */
    public void syncSuccessDialog() {
        try {


            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            if (isOnline()) {
                                new Task8().execute();

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        R.string.Internetmsj,
                                        Toast.LENGTH_LONG).show();
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            // No button clicked
                            dialog.dismiss();
                            break;
                    }
                }
            };


            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setMessage("Are You Sure to Cancel?");
            builder1.setPositiveButton(R.string.yesbutton, dialogClickListener);
            builder1.setNegativeButton(R.string.cancel, dialogClickListener);


            AlertDialog alert11 = builder1.create();
            alert11.show();
            // getButton returns null until the dialog is shown, so the colour and size are set
            // after show().
            Button pbutton = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(Color.parseColor("#1776d3"));
            pbutton.setTextSize(17);

            Button nbutton = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setTextColor(Color.parseColor("#1776d3"));
            nbutton.setTextSize(17);
            // Clears any fixed orientation request, so the screen follows the device again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } catch (Exception e) {
        }
    }


    /**
     * Same confirmation pattern, leading to FreeSingleUser when confirmed and online.
     */
    public void freeuserconfirmation() {
        try {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            if (isOnline()) {
                                new FreeSingleUser().execute();

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        R.string.Internetmsj,
                                        Toast.LENGTH_LONG).show();
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            // No button clicked
                            dialog.dismiss();
                            break;
                    }
                }
            };


            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setMessage("Are you sure to cancel all user subscription and go to  with free single user?");
            builder1.setPositiveButton(R.string.yesbutton, dialogClickListener);
            builder1.setNegativeButton(R.string.cancel, dialogClickListener);


            AlertDialog alert11 = builder1.create();
            alert11.show();
            Button pbutton = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(Color.parseColor("#1776d3"));
            // Replaces the resource labels with "YES" and "NO" after the dialog is shown; the
            // listener still keys on the button's position, not its text.
            pbutton.setText("YES");
            pbutton.setTextSize(17);

            Button nbutton = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setTextColor(Color.parseColor("#1776d3"));
            nbutton.setText("NO");
            nbutton.setTextSize(17);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (Exception e) {
        }
    }

    /**
     * Same confirmation pattern, leading to DeleteUser when confirmed and online.
     */
    public void Deleteuserconfirmation() {
        try {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            if (isOnline()) {
                                new DeleteUser().execute();

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        R.string.Internetmsj,
                                        Toast.LENGTH_LONG).show();
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            // No button clicked
                            dialog.dismiss();
                            break;
                    }
                }
            };


            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setMessage("Are you sure to delete user?");
            builder1.setPositiveButton(R.string.yesbutton, dialogClickListener);
            builder1.setNegativeButton(R.string.cancel, dialogClickListener);


            AlertDialog alert11 = builder1.create();
            alert11.show();
            Button pbutton = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(Color.parseColor("#1776d3"));
            pbutton.setTextSize(17);

            Button nbutton = alert11.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setTextColor(Color.parseColor("#1776d3"));
            nbutton.setTextSize(17);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);



        } catch (Exception e) {

        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Shows a non-cancelable dialog with the server's message. "Upgrade Account" opens App_Plan,
     * and "Cancel" restarts at SlidemenuActivity with NEW_TASK and CLEAR_TASK, which removes this
     * activity and the rest of the back stack.
     */
    public void StorerLimit(String heading, String message) {
        try {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                Intent in = new Intent(getApplicationContext(), App_Plan.class);
                                startActivity(in);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        case DialogInterface.BUTTON_NEUTRAL:
                            try {
                                Intent in = new Intent(getApplicationContext(), SlidemenuActivity.class);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(heading);
            builder.setIcon(R.drawable.sync_error1);
            builder.setCancelable(false);
            builder.setMessage(message).setPositiveButton("Upgrade Account", dialogClickListener)
                    .setNeutralButton("Cancel", dialogClickListener).show();
            // Runs as soon as the dialog is shown, whichever button is pressed later.
            savePreferences("GotoPaid", "GotoPaid");
            // When no ActiveUsers count was received, the two buy buttons are hidden; the
            // surrounding catch covers any failure here.
            if (UserActive.isEmpty()) {
                buyusers.setVisibility(View.GONE);
                img_btn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * commit writes synchronously on the calling thread and returns whether it succeeded; apply
     * would write in the background.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }


    /**
     * Changes webUserId's status on the server with action ChangeUserStatus, then mirrors the
     * change locally and reopens the user list. A server "-1" shows the email-exists toast, and
     * other codes do nothing visible.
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
        protected String doInBackground(String... aurl) {

            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getUserlist());

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs
                        .add(new BasicNameValuePair("UserID", webUserId));
                nameValuePairs.add(new BasicNameValuePair("Action",
                        "ChangeUserStatus"));


                // isActiveed "0" sends "false", "1" sends "true", and anything else sends an empty
                // Status.
                String st="";
                if (isActiveed.equals("0")) {
                    st = "false";
                } else if (isActiveed.equals("1")) {
                    st = "true";
                }

                nameValuePairs.add(new BasicNameValuePair("Status", st));


                Log.e("Pairs are going here", "acciybt" + nameValuePairs);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(httpPost);
                // Decodes with the platform default charset, unlike UserListOnline's ISO-8859-1.
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                result = sb.toString();

                System.out.println(result);


            } catch (UnsupportedEncodingException e) {
                // Each failure reports through SendMail.showErrorLogCat, dismisses the dialog and
                // cancels, so onPostExecute does not run.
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
        protected void onPostExecute(String main) {


            System.out.println("on post" + main);
            try {
                // Dismissed before parsing, so the dialog goes away on every branch below.
                proDialog.dismiss();
                JSONObject json = new JSONObject(main);
                String resul = json.getString("success");
                Log.e("Result is", "result" + main);

                if (resul.equals("200")) {

                    // The local copy is updated only after the server confirms with "200".
                    boolean result1 = dataBaseHandler.UpdateUserStaus(webUserId, isActiveed);

                    System.out.println("update result1 :" + result1);


                    System.out.println("yes");
                    Toast.makeText(getApplicationContext(),
                            R.string.UserAddedUpdatedSuccessfully,
                            Toast.LENGTH_LONG).show();
                    // Opens UserListNew and finishes this screen, so back does not return here.
                    Intent i = new Intent(getApplicationContext(), UserListNew.class);
                    startActivity(i);
                    app.setCurrency(currency);
                    finish();

                } else if (resul.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(),
                            R.string.Emailalreadyexists, Toast.LENGTH_LONG)
                            .show();

                }

            } catch (JSONException e) {
                // Only JSON parsing errors are caught here.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), " Failed",
                        Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }


    }

    /**
     * Deletes webUserId on the server with action DeleteUser, sending the signed-in user as
     * StoreUserID and the store as StoreID. On "200" it updates that user locally and reloads;
     * "-1" asks the user to try again.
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
        protected String doInBackground(String... aurl) {

            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getUserlist());

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs
                        .add(new BasicNameValuePair("UserID", webUserId));
                nameValuePairs.add(new BasicNameValuePair("Action",
                        "DeleteUser"));
                nameValuePairs.add(new BasicNameValuePair("StoreUserID", userid));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));

                Log.e("Pairs are going here", "acciybt" + nameValuePairs);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(httpPost);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                result = sb.toString();

                System.out.println(result);


            } catch (UnsupportedEncodingException e) {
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
        protected void onPostExecute(String main) {


            proDialog.dismiss();
            System.out.println("on post" + main);
            try {
                JSONObject json = new JSONObject(main);

                String resul = json.getString("success");
                Log.e("Result is", "result" + main);

                if (resul.equals("200")) {

                    // The local change through UpdateOnlySingleUser follows only the server's
                    // "200".
                    boolean result1 = dataBaseHandler.UpdateOnlySingleUser(webUserId);

                    System.out.println("update result1 :" + result1);


                    System.out.println("yes");
                    Toast.makeText(getApplicationContext(),
                            R.string.UserAddedUpdatedSuccessfully,
                            Toast.LENGTH_LONG).show();
                    // Calls onResume directly to clear the arrays and fetch the list again.
                    onResume();

                } else if (resul.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(),
                            "Sorry Try Again", Toast.LENGTH_LONG)
                            .show();

                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), " Failed",
                        Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }


    }

    /**
     * Sends the request behind freeuserconfirmation's prompt with action FreeSingleUser, passing
     * the signed-in userid rather than webUserId. On "200" it updates the local list with
     * UpdateUserListFromSingleUser("1") and reloads.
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
        protected String doInBackground(String... aurl) {

            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(appurl.getUserlist());

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs
                        .add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("Action", "FreeSingleUser"));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));


                Log.e("Pairs are going here", "acciybt" + nameValuePairs);
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(httpPost);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                reader.close();
                result = sb.toString();

                System.out.println(result);


            } catch (UnsupportedEncodingException e) {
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
        protected void onPostExecute(String main) {


            proDialog.dismiss();
            System.out.println("on post" + main);
            try {
                JSONObject json = new JSONObject(main);

                String resul = json.getString("success");
                Log.e("Result is", "result" + main);

                if (resul.equals("200")) {

                    boolean result1 = dataBaseHandler.UpdateUserListFromSingleUser("1");

                    System.out.println("update result1 :" + result1);


                    System.out.println("yes");
                    Toast.makeText(getApplicationContext(),
                            R.string.UserAddedUpdatedSuccessfully,
                            Toast.LENGTH_LONG).show();
                    // Reloads the same way as after a delete.
                    onResume();

                } else if (resul.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(),
                            "Sorry Try Again", Toast.LENGTH_LONG)
                            .show();

                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), " Failed",
                        Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }


    }

    /**
     * Cancels the subscription of webUserId for the getstore store with action CancelSubscription.
     * On "200" it toasts the server message, updates that user locally and reloads; "0" shows a
     * support message, and "-1" shows the server message.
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

        protected String doInBackground(String... aurl) {

            System.out.println("*** doInBackground **" + " paramUsername 7"
                    + " paramPassword :" + "20");

            httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(appurl.getUserlist());
            try {
                // 12 is only a capacity hint; three pairs are added.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        12);

                nameValuePairs.add(new BasicNameValuePair("Action",
                        "CancelSubscription"));

                nameValuePairs.add(new BasicNameValuePair("StoreID", getstore));
                nameValuePairs.add(new BasicNameValuePair("UserID", webUserId));

                System.out.println(nameValuePairs);

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));

                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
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
            }
            catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            return result;

        }

        protected void onPostExecute(String main) {
            System.out.println("onpost");
            System.out.println("main" + main);
            proDialog.dismiss();
            JSONObject json;
            try {
                json = new JSONObject(main);
                String re = json.getString("success");
                System.out.println(re);
                if (re.equals("200")) {
                    String cf = json.getString("msg");
                    Toast.makeText(getApplicationContext(), cf,
                            Toast.LENGTH_LONG).show();
                    boolean result1 = dataBaseHandler.UpdateOnlySingleUser(webUserId);

                    System.out.println("update result1 :" + result1);


                    onResume();


                } else if (re.equals("0")) {
                    Toast.makeText(getApplicationContext(), "Something Wrong,Please Contact to Support",
                            Toast.LENGTH_LONG).show();
                    System.out.println("no");
                    // shutdown runs on the "0", "-1" and parse-error paths; the "200" path leaves
                    // the connection manager as it is.
                    httpClient.getConnectionManager().shutdown();

                } else if (re.equals("-1")) {
                    System.out.println("no");
                    String cf = json.getString("msg");
                    Toast.makeText(getApplicationContext(), cf,
                            Toast.LENGTH_LONG).show();
                    httpClient.getConnectionManager().shutdown();

                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }

        }

        protected void onProgressUpdate(Integer... progress) {
        }

    }


    /**
     * Asks the server, with action ActiveUser, whether another user may be added. "True" opens
     * User_edit and finishes this screen; "False" offers a purchase dialog that opens UPayment
     * when online; "0" and "-1" show short toasts.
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

        protected String doInBackground(String... aurl) {

            System.out.println("*** doInBackground **" + " paramUsername 7"
                    + " paramPassword :" + "20");

            httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(appurl.getUserlist());
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        2);

                nameValuePairs.add(new BasicNameValuePair("StoreID", store));

                nameValuePairs.add(new BasicNameValuePair("UserId", userid));
                nameValuePairs.add(new BasicNameValuePair("Action", "ActiveUser"));

                System.out.println(nameValuePairs);

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));

                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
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
            }
            catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            return result;

        }

        protected void onPostExecute(String main) {
            System.out.println("onpost");
            System.out.println("main" + main);
            proDialog.dismiss();
            JSONObject json;
            try {
                json = new JSONObject(main);
                String re = json.getString("success");
                System.out.println(re);
                if (re.equals("200")) {
                    String cf = json.getString("ActiveUser");
                    if (cf.equals("True")) {

                        // Passes addnew="insert" and redirect="no" to User_edit, then finishes so
                        // that back skips this screen.
                        Intent in = new Intent(getApplicationContext(), User_edit.class);

                        in.putExtra("addnew", "insert");
                        in.putExtra("redirect", "no");
                        startActivity(in);
                        finish();

                    } else if (cf.equals("False")) {

                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        if (isOnline()) {

                                            // Passes the store id and signed-in user id along with
                                            // the same insert and redirect extras; the currency is
                                            // set just before the start.
                                            Intent in = new Intent(getApplicationContext(), UPayment.class);
                                            in.putExtra("addnew", "insert");
                                            in.putExtra("storeid", store);
                                            in.putExtra("userid", userid);
                                            in.putExtra("redirect", "no");
                                            app.setCurrency(currency);
                                            startActivity(in);

                                        } else {
                                            Toast.makeText(getApplicationContext(),
                                                    R.string.Internetmsj,
                                                    Toast.LENGTH_LONG).show();
                                        }
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        //No button clicked
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("Buy User ! \n\n" +
                                "Your Users Account limit has been filled, Please buy New User Account");
                        builder.setPositiveButton(" Buy Now ", dialogClickListener);
                        builder.setNegativeButton(" Later ",
                                dialogClickListener);

                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }

                } else if (re.equals("0")) {
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(),
                            "You have already a user", Toast.LENGTH_SHORT)
                            .show();
                    httpClient.getConnectionManager().shutdown();
                } else if (re.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getApplicationContext(),
                            "Please Try Again", Toast.LENGTH_SHORT)
                            .show();
                    httpClient.getConnectionManager().shutdown();
                }

            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                httpClient.getConnectionManager().shutdown();
            }
        }

        protected void onProgressUpdate(Integer... progress) {
        }

    }

    /**
     * Searches the local database for searchword under actstatus and shows the matches.
     * doInBackground fills the arrays off the UI thread, and onPostExecute builds rows from them.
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

        protected String doInBackground(String... aurl) {

            try {

                // Runs on a worker thread; AsyncTask makes these array writes visible to
                // onPostExecute on the UI thread.
                Cursor cl = dataBaseHandler.searchUsers(searchword, actstatus);
                if (cl.getCount() != 0) {

                    for (int j = 0; j < cl.getCount(); j++) {
                        UserEmail[j] = cl.getString(cl
                                .getColumnIndex("EmailID"));

                        UserName[j] = cl.getString(cl
                                .getColumnIndex("UserName"));


                        String usertypecode = cl.getString(cl
                                .getColumnIndex("UserType"));
                        // A two-way mapping here: "2" is admin, and every other code, "1"
                        // included, is labelled salesperson.
                        if (usertypecode.equals("2")) {
                            typename = getResources().getString(R.string.admin);
                        } else {
                            typename = getResources().getString(
                                    R.string.salesperson);
                        }
                        TypeName[j] = typename;

                        UserDate[j] = cl.getString(cl
                                .getColumnIndex("CreatedDate"));

                        // Reads the ExpiryDate column into the slot where Task2 puts the
                        // commission.
                        UserExpDate[j] = cl.getString(cl
                                .getColumnIndex("ExpiryDate"));

                        cl.moveToNext();
                    }
                }

            } catch (Exception e) {
                // A failure cancels the task, so onPostExecute and its list update are skipped.
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }

            return result;

        }

        protected void onPostExecute(String main) {


            proDialog.dismiss();

            try {
                // Runs the same search again on the UI thread only to count matches for the
                // no-record toast.
                Cursor cl = dataBaseHandler.searchUsers(searchword, actstatus);
                int count = cl.getCount();
                if (count == 0) {
                    Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                }

                // Scans all 200 slots, so any slot still filled from an earlier load shows as
                // well; resumesearch clears only the display arrays before starting.
                for (int i = 0; i < UserEmail.length; i++) {
                    if (UserEmail[i] != null) {

                        // UserExpDate fills both the fifth and the sixth argument.
                        User_model item = new User_model(UserName[i],
                                TypeName[i], UserEmail[i], UserDate[i],
                                UserExpDate[i], UserExpDate[i]);

                        rowItems.add(item);
                        System.out.println(item);

                    }

                }

                // Rebinds the adapter that resumesearch created over rowItems, drawing the
                // appended rows.
                listView.setAdapter(adapter);

            } catch (Exception e) {
                proDialog.dismiss();

                e.printStackTrace();
            }

        }

        protected void onProgressUpdate(Integer... progress) {
        }

    }

}
