/*
 * Shows the store's users in a list where each row carries a location flag, and talks to a
 * user-list web service to change a user's status, delete users, cancel a subscription, drop to a
 * free single user or check whether another user may be added. Whenever the screen resumes while
 * online, getFCm fetches the user table through Retrofit and puts a UserLocationAdapter on the
 * list; the save area then reads each row back from that adapter. The AsyncTask inner classes post
 * form-encoded requests using the store and user ids read by loadPreferences, then branch on the
 * reply's success code in onPostExecute on the UI thread. All of them share one proDialog, one
 * httpClient and one result field, so each run replaces what the previous one left there.
 * Fixed-size parallel arrays, indexed alike, carry user rows from the tasks that fill them to the
 * loops that turn non-null slots into User_model rows.
 */
package com.teltelin.bahaquotespanish;

import android.annotation.SuppressLint;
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

@SuppressWarnings("ALL")
public class UserListLocation extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
/**
 * Login role read from preferences by loadPreferences; onClick compares it with SuperAdmin. It is
 * null when that preference was never saved, so it must be non-null before the Addcus button is
 * handled.
 */
String logintype;
    View view;
    /**
     * Shared by getFCm and every task. Each creates a new dialog and stores it here, so onPause
     * and the task callbacks can only dismiss the dialog created most recently.
     */
    ProgressDialog proDialog;
    public ListView listView;
    String fromquote;
    /**
     * Backing list for the UserListViewAdapter. onResume and resumesearch replace it with an empty
     * list, and the task callbacks append rows to whichever list is current when they run.
     */
    List<User_model> rowItems;
    List<User_additional_model> additionalItems;
    ImageButton fresingle;
    ImageButton addcus;
    ImageButton buyusers, btn_buyuser;
    /**
     * Built over rowItems. Tasks that fill rowItems set this adapter on listView again, which
     * takes the place of adapter5 on screen.
     */
    UserListViewAdapter adapter;
    Button b2, home, act, inact;
    LinearLayout acttab;
    ImageButton search, helpuser;
    String defDate;
    String userdate;
    /**
     * Each doInBackground builds a new client and stores it here. Several onPostExecute branches
     * shut down its connection manager after an error code, which affects only the client from the
     * latest request.
     */
    HttpClient httpClient;
    String cretdby = "";
    String expdate;
    String showdate;
    String backsearch;
    int k = 0;
    String getdate = "";
    /**
     * actstatus is the active-status filter passed to the database queries in Task2 and
     * Tasksearch. store and userid come from preferences and are sent with most requests.
     */
    String store, userid, birthdate, assistant, assistantno, companyname, fax, actstatus = "1";
    /**
     * Number-format settings from preferences. Task2 passes them to FormatList.numberformat when
     * it formats commission values.
     */
    String format, thoushand, place;
    MyApp app = MyApp.getInstance();
    ImageButton img_btn;
    LinearLayout linearLayout,linearLayout2;
    String Shipingadd;
    /**
     * Scratch fields that UserListOnline overwrites for every JSON row. After its loop they hold
     * only the values of the last row.
     */
    String UStoreID, UUserID, UIsActive, UEmailID, UPassword, UUserType, UCreatedBy, UCreatedDate,
            UModifiedBy, UModifiedDate, UIsDeleted, UUserName, UAddress, UState, UCity, UCountry, UZipCode,
            UDescription, UPhoneNo, UQuote, UExpiaryDate;
    String[] search_array;

    /**
     * Parallel arrays of 200 slots, where index i in each array describes the same user. Every
     * loop treats a non-null UserEmail[i] as an occupied slot, so clearing UserEmail is enough to
     * hide a row. A reply or cursor with more than 200 rows raises ArrayIndexOutOfBoundsException,
     * which the enclosing catch of that task handles.
     */
    public String[] UserId = new String[200];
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
    /**
     * Provides the service endpoints. Task3, DeleteUser, FreeSingleUser, Task8 and Task7 post to
     * getUserlist, and UserListOnline posts to getCustomerupload.
     */
    App_Url appurl = App_Url.getInstance();
    String checkaddvalue = "1";
    /**
     * Shared string state. isActiveed gives Task3 the new status, "0" or "1". UserActive and
     * UserRemain are set by UserListOnline. result holds the text of the latest HTTP reply and
     * starts empty.
     */
    String username = "", usertype = "", isActive = "", isActiveed = "", password = "",
            usermail = "", phone = "", chekuseronce = "", getcom = "", getcomstatus = "",
            currency = "", status = "", billingadd = "", street = "",
            city = "", state = "", zipcode = "", country = "", UserRemain = "", UserActive = "", result = "", itemValue="", userId="", mobile="", reports = "", title = "",
    discription = "", createdby = "";
    /**
     * ProgressDialog and AlertDialog need an activity context, not the application context, so the
     * dialogs are built with this field.
     */
    Context context = this;
    String searchintent = "";
    String name = "", email = "", spin = "";
    SharedPreferences mPrefs;
    final String adduseronce = "adduseronce";
    String actinacttabvalue="";
    String isActiveValue="True";
    /**
     * Search text handed to dataBaseHandler.searchUsers by Tasksearch. It starts empty and nothing
     * shown here changes it.
     */
    String searchword="";
    Spinner criteria;
    EditText namesearch,emailsearch;
    String typename="";
    /**
     * Id of the user that Task3, DeleteUser and Task8 act on. It starts empty.
     */
    String webUserId="";
    String quoteno="";
    EditText searchedit;
    /**
     * Opened in onCreate. open() returns the handler, and that return value is assigned back to
     * this field.
     */
    DataBaseHandler dataBaseHandler;
    /**
     * Adapter used for the location list. getFCm and getResult create it in their success
     * callbacks; until one of them has run it is null.
     */
    public UserLocationAdapter adapter5;
    /**
     * Rows taken from BeerResponse.getTable. getFCm rewrites each row's user type in place before
     * passing the list to adapter5.
     */
    List<Flower> flowerList;
    LinearLayout saveimg;

    /**
     * Sets up the toolbar, loads preferences, opens the database and connects the save area and
     * list. The whole body runs inside one try, so if any step throws, the steps after it are
     * skipped and the exception is only printed. onResume runs after this method and depends on
     * store, userid and listView being set here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_setlocation);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        System.out.println("121");
        try {

            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            // Turning on the home-as-up arrow is what sends android.R.id.home to
            // onOptionsItemSelected, which closes the screen.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // format date
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            // Today's date as month/day/four-digit year, using US-locale digits.
            defDate = df.format(new Date());

            saveimg=(LinearLayout)findViewById(R.id.saveimg);
            // Must run before onResume, because getFCm sends the store and user id that this call
            // reads.
            loadPreferences();
            dataBaseHandler = new DataBaseHandler(getApplicationContext());
            dataBaseHandler = dataBaseHandler.open();
            // Null when the starting intent has no fromquote extra.
            fromquote=getIntent().getStringExtra("fromquote");

            // Each tap walks the rows of adapter5 and shows one toast per row with the email, user
            // id and location flag joined together with no separator. Nothing is written back to
            // the server or the database.
            saveimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // adapter5 is created only in the getFCm or getResult success callbacks. A tap
                    // before either has returned does nothing.
                    if (adapter5 == null) {
                        return;
                    }
                    for( int i=0; i<adapter5.getCount(); i++)
                    {
                        String emailid=adapter5.getItem(i).getEmailID();
                        String userID=adapter5.getItem(i).getUserID();
                        // getUserLocation returns a Boolean object, so the concatenated text shows
                        // true, false or null.
                        Boolean userlocation=adapter5.getItem(i).getUserLocation();
                        Toast.makeText(getApplicationContext(),emailid+userID+userlocation,Toast.LENGTH_SHORT).show();
                    }

                }
            });

             // The list has to exist before onResume, which registers the item listener on it and
             // hands it to the adapters.
             listView = (ListView) findViewById(R.id.listuser);
            listView.setOnItemClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //check network
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null) {
            boolean connected = cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
            return connected;
        }
        return false;
    }


    /**
     * Starts a local search and gives the list a new empty adapter. execute runs onPreExecute on
     * this thread and then returns at once. Tasksearch's onPostExecute can only run after this
     * method has returned, so the rows it adds go into the new rowItems created below, not the old
     * one.
     */
    public void resumesearch() {
        searchintent = "Search";
        // Only these six arrays are cleared. Every loop skips slots whose UserEmail is null, so
        // clearing UserEmail alone is enough to hide old rows.
        Arrays.fill(UserEmail, null);
        Arrays.fill(UserName, null);
        Arrays.fill(TypeName, null);
        Arrays.fill(UserDate, null);
        Arrays.fill(UserExpDate, null);
        Arrays.fill(UserRemDays, null);
        Tasksearch task = new Tasksearch();
        task.execute();
        rowItems = null;
        rowItems = new ArrayList<User_model>();
        adapter = null;
        adapter = new UserListViewAdapter(getApplicationContext(), R.layout.user_list_row, rowItems);
        backsearch = "search";
        // Replaces whatever adapter the list had, including adapter5, with the empty search
        // adapter. Tasksearch sets it again after filling rowItems.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(UserListLocation.this);
        adapter.notifyDataSetChanged();
    }


    /**
     * Runs after onCreate and each time the screen returns. DeleteUser, FreeSingleUser and Task8
     * also call it directly to refresh the list. When offline, no fetch starts and the list keeps
     * its current adapter.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {

            Arrays.fill(UserEmail, null);
            Arrays.fill(UserName, null);
            Arrays.fill(TypeName, null);
            Arrays.fill(UserDate, null);
            Arrays.fill(UserExpDate, null);
            Arrays.fill(UserRemDays, null);

            // getFCm is asynchronous. It returns before the reply arrives, and its callback later
            // puts adapter5 on the list.
            if (isOnline()) {
                getFCm(store,userid);
            }
            rowItems = null;

            rowItems = new ArrayList<User_model>();
            adapter = null;
            // The adapter built here is not set on listView in this method. Tasks that call
            // listView.setAdapter(adapter) later show it.
            adapter = new UserListViewAdapter(getApplicationContext(), R.layout.row_user_location, rowItems);

            backsearch = "search";
            listView.setOnItemClickListener(UserListLocation.this);
            adapter.notifyDataSetChanged();
            adapter5.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the store's users through Retrofit with the action UserDownload and shows them with
     * the location row layout. A spinner that cannot be cancelled blocks the screen until the
     * success or failure callback dismisses it, or until onPause does. On Android, Retrofit 1
     * callbacks run on the main thread, so the callbacks can update views directly.
     */
    public void getFCm(String storeid, String userid) {

        proDialog = new ProgressDialog(context);
        proDialog.setTitle(R.string.userlist);
        proDialog.setMessage(getResources().getString(R.string.loadingmessage));
        proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDialog.setCancelable(false);
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();

        // The endpoint comes from the JVM system property app.server. When that property is unset,
        // a built-in default is used.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("app.server", "http://staging.appserver.example"))
                .build();
        UserLocationInterface api = restAdapter.create(UserLocationInterface.class);

        // Sends the store id, the user id and the fixed action UserDownload. The same action is
        // also used by UserListOnline's form post.
        api.insertUser(

                storeid,
                userid,
                "UserDownload",

                new Callback<BeerResponse>() {
                    @Override
                    public void success(BeerResponse beerResponse, Response response) {

                        String usertype1,value="";
                        // The empty list created here is replaced at once by the list from
                        // getTable. The loop below then changes the Flower objects in that list.
                        flowerList = new ArrayList<Flower>();
                        flowerList =beerResponse.getTable();
                        //Fetch values

                        for( int i=0; i<flowerList.size(); i++)
                        {
                            // map the numeric user type to its display label
                            usertype1 = beerResponse.getTable().get(i).getUserType();
                            // value is declared outside the loop, so a user type other than 1, 2
                            // or 3 keeps the label of the previous row, or an empty string for the
                            // first row. For example, with types 2 and 5, both rows get the admin
                            // label.
                            if(usertype1.equals("2")){
                                value= getResources().getString(R.string.admin);}
                            else if(usertype1.equals("3")){
                                value= getResources().getString(R.string.salesperson);}
                            else if(usertype1.equals("1")){
                                value= "SuperAdmin";}

                            //Populate the value based on its corresponding objects type.
                            flowerList.get(i).setUserType(value);

                        }

                        // Replaces any adapter on the list. Because the save area reads from
                        // adapter5, what it reports matches the rows shown after this point.
                        adapter5= new UserLocationAdapter(getApplicationContext(), R.layout.row_user_setlocation,flowerList);
                        listView.setAdapter(adapter5);
                        adapter5.notifyDataSetChanged();
                        // The dialog is dismissed only after the new adapter is on the list, so
                        // the user cannot touch the list while it is still being replaced.
                        proDialog.dismiss();

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Shows the error text. The list and adapter5 keep whatever they held
                        // before.
                        Toast.makeText(UserListLocation.this, error.toString(), Toast.LENGTH_LONG).show();
                        proDialog.dismiss();

                    }
                });

    }

    /**
     * Fetches the same kind of table through AbebeerApi.getBeer with no parameters. It shows no
     * progress dialog and does not map user types to labels. On success it replaces the list's
     * adapter with a new adapter5; on failure it only logs and shows a toast.
     */
    public void getResult() {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("app.server", "http://staging.appserver.example"))
                .build();

        AbebeerApi beerApi = restAdapter.create(AbebeerApi.class);
        beerApi.getBeer(
                new Callback<BeerResponse>() {
                    @Override
                    public void success(BeerResponse responseObtained, Response response) {

                        flowerList = responseObtained.getTable();
                        adapter5= new UserLocationAdapter(getApplicationContext(), R.layout.user_list_row, flowerList);
                        listView.setAdapter(adapter5);

                    }


                    @Override
                    public void failure(RetrofitError error) {
                        System.out.print("Failed "+error);
                        Toast.makeText(getApplicationContext(),"Failed "+error, Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Dismisses only the dialog currently held in proDialog. Dialogs created earlier are no longer
     * referenced from here.
     */
    @Override
    public void onPause() {

        if (proDialog != null) {
            proDialog.dismiss();
        }

        super.onPause();
    }

    /**
     * Responds only to the view with id Addcus. Expandable_Layout opens only when logintype is
     * SuperAdmin and the device is online. setCurrency runs after startActivity returns, but the
     * new activity is created only after this handler has finished on the main thread.
     */
    @Override
    public void onClick(View arg0) {

        if (arg0.getId() == R.id.Addcus) {
            // logintype comes from preferences and is null when it was never saved, so it must be
            // set before this comparison is reached.
            if (logintype.equals("SuperAdmin")) {

                if (isOnline()) {
                    Intent cus1 = new Intent(getApplicationContext(), Expandable_Layout.class);
                    startActivity(cus1);
                    app.setCurrency(currency);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_LONG)
                            .show();

                }

            } else {
                Toast.makeText(getApplicationContext(), "No Permission to Add", Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * Rebuilds rowItems and additionalItems from the arrays, keeping only slots whose UserIsActive
     * equals value exactly, with case taken into account. The two lists stay aligned, so row n of
     * one matches row n of the other. For example, if slots 0 to 2 hold emails and their flags are
     * True, False, True, then asking for True keeps slots 0 and 2.
     */
    public void getList(String value) {
        rowItems = null;
        additionalItems=null;
        rowItems = new ArrayList<User_model>();
        additionalItems=new ArrayList<User_additional_model>();
        for (int i = 0; i < UserEmail.length; i++) {
            if (UserEmail[i] != null) {

                // Only UserListOnline writes UserIsActive. Slots filled by Task2 or Tasksearch
                // keep whatever flag was there before.
                if (UserIsActive[i].equals(value)) {

                    // UserExpDate is passed for both of the last two constructor arguments.
                    User_model item = new User_model(UserName[i], TypeName[i], UserEmail[i], UserDate[i],
                            UserExpDate[i], UserExpDate[i]);
                    User_additional_model item2=new User_additional_model(UserType[i],UserId[i],UserPhone[i],
                            UserPassword[i],UserIsActive[i],UserStreet[i],UserCity[i],
                            UserState[i],UserZipcode[i],UserCountry[i]);
                    rowItems.add(item);
                    additionalItems.add(item2);
                }

            }

        }

        adapter = new UserListViewAdapter(getApplicationContext(), R.layout.user_list_row, rowItems);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Posts a ChangeUserStatus request for webUserId. On success it stores the new status locally
     * and moves on to UserListNew. If an exception occurs in doInBackground, cancel(true) is
     * called, and a cancelled AsyncTask skips onPostExecute.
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
        protected String doInBackground(String... paramArrayOfParams) {

            httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(appurl.getUserlist());

            try {
                // The 3 is only the starting capacity. The list grows to hold the fourth pair.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);


                nameValuePairs.add(new BasicNameValuePair("StoreID", store));

                nameValuePairs.add(new BasicNameValuePair("UserID", webUserId));

                nameValuePairs.add(new BasicNameValuePair("Action", "ChangeUserStatus"));
                String isactive="";
                // Maps "0" to false and "1" to true. Any other value of isActiveed sends an empty
                // Status.
                if(isActiveed.equals("0")){isactive="false";}
                else if(isActiveed.equals("1")){isactive="true";}

                nameValuePairs.add(new BasicNameValuePair("Status", isactive));


                Log.e("Pairs are going here", "acciybt" + nameValuePairs);

                // Sends the pairs as a URL-encoded form body in UTF-8.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                // Reads the reply line by line with the platform default charset and adds a
                // newline after each line, so the result always ends with one.
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder stringresult = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringresult.append(line + "\n");
                }
                reader.close();

                // result is the shared activity field. A request that fails before this line
                // leaves the text from an earlier task, or the initial empty string, in place.
                result = stringresult.toString();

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
        protected void onProgressUpdate(Integer... values) {

        }

        /**
         * Branches on the reply's success code. 200 updates the local status, starts UserListNew
         * and finishes this screen. -1 shows the email-exists message. Any other code does nothing
         * beyond closing the dialog. Text that is not JSON, including an empty result, raises
         * JSONException and shows the Failed toast.
         */
        @Override
        protected void onPostExecute(String result) {
            System.out.println("on post" + result);

            try {
                proDialog.dismiss();
                JSONObject jsonObj = new JSONObject(result);
                // getString converts a numeric success value to its text, so a reply with 200 as
                // either a number or a string matches the comparison below.
                String success = jsonObj.getString("success");
                Log.e("Result is", "result" + result);

                if (success.equals("200")) {

                    // Writes the raw "0" or "1" from isActiveed to the database, not the true or
                    // false that was sent to the server.
                    boolean b = dataBaseHandler.UpdateUserStaus(webUserId, isActiveed);
                    System.out.println("update result1 :" + b);

                    System.out.println("yes");

                    Toast.makeText(getApplicationContext(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();

                    Intent shop = new Intent(getApplicationContext(), UserListNew.class);
                    startActivity(shop);
                    app.setCurrency(currency);
                    // Finishing after startActivity removes this screen from the back stack, so
                    // pressing back from UserListNew does not come back here.
                    finish();

                }
                else if (success.equals("-1")) {

                    System.out.println("no");

                    Toast.makeText(getApplicationContext(), R.string.Emailalreadyexists, Toast.LENGTH_LONG).show();
                }


            } catch (JSONException e) {

                e.printStackTrace();

                Toast.makeText(getApplicationContext(), " Failed", Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }
        }

    }



    /*delete user*/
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
        protected String doInBackground(String... paramArrayOfParams) {

            httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(appurl.getUserlist());

            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("UserID", webUserId));
                nameValuePairs.add(new BasicNameValuePair("Action", "DeleteUser"));
                nameValuePairs.add(new BasicNameValuePair("StoreUserID", userid));
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));

                Log.e("Pairs are going here", "acciybt" + nameValuePairs);

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder stringresult = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringresult.append(line + "\n");
                }
                reader.close();

                result = stringresult.toString();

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
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);

            try {
                JSONObject jsonObj = new JSONObject(result);
                String success = jsonObj.getString("success");
                Log.e("Result is", "result" + result);


                if (success.equals("200")) {

                    boolean b = dataBaseHandler.UpdateOnlySingleUser(webUserId);
                    System.out.println("update result1 :" + b);

                    System.out.println("yes");

                    Toast.makeText(getApplicationContext(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();


                    // Calling onResume directly repeats the refresh: the arrays are cleared and
                    // getFCm runs again when online.
                    onResume();

                } else if (success.equals("-1")) {

                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), "Sorry Try Again", Toast.LENGTH_LONG).show();

                }

            } catch (JSONException e) {

                e.printStackTrace();
                Toast.makeText(getApplicationContext(), " Failed", Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }
        }
    }



    /*for Sync */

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
        protected String doInBackground(String... paramArrayOfParams) {


            httpClient = new DefaultHttpClient();


            HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserId", userid));
                nameValuePairs.add(new BasicNameValuePair("Action", "UserDownload"));

                System.out.println(nameValuePairs);


                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

                HttpResponse response = httpClient.execute(httpPost);
                InputStream inputStream = response.getEntity().getContent();
                System.out.println(response);
                // When the entity has no content stream, result keeps its previous value and
                // onPostExecute parses that.
                if (inputStream != null) {
                    // Decodes as ISO-8859-1, which maps each byte to exactly one char, using a
                    // read buffer of 8 chars.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
                    StringBuilder stringBuilder = new StringBuilder();


                    String line = null;
                    while ((line = bufferedReader.readLine()) != null) {

                        stringBuilder.append(line + "\n");
                    }

                    bufferedReader.close();
                    inputStream.close();

                    result = stringBuilder.toString();
                    System.out.println("cccccccc" + result.length());

                }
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
                Log.e("latestchat", "Error connecting to Server " + e.toString());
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

                JSONObject jsonObj = new JSONObject(result);
                String success = jsonObj.getString("success");
                System.out.println(success);

                if (success.equals("200")) {
                    System.out.println("yes");
                    JSONArray jsonMainNode = jsonObj.getJSONArray("Table");
                    int jsonlen = jsonMainNode.length();

                    for (int i = 0; i < jsonlen; i++) {

                        JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                        // Row i of the JSON array fills slot i of each array, so the reply's order
                        // becomes the list's order.
                        UserId[i] = jsonChildNode.getString("UserID");
                        UStoreID = jsonChildNode.getString("StoreID");
                        UUserID = jsonChildNode.getString("UserID");
                        UIsActive = jsonChildNode.getString("IsActive");
                        UEmailID = jsonChildNode.getString("EmailID");
                        UPassword = jsonChildNode.getString("Password");
                        UUserType = jsonChildNode.getString("UserType");
                        UCreatedBy = jsonChildNode.getString("CreatedBy");
                        UCreatedDate = jsonChildNode.getString("CreatedDate");
                        UModifiedBy = jsonChildNode.getString("ModifiedBy");
                        UModifiedDate = jsonChildNode.getString("ModifiedDate");
                        UIsDeleted = jsonChildNode.getString("IsDeleted");
                        UUserName = jsonChildNode.getString("UserName");
                        UAddress = jsonChildNode.getString("Address");
                        UState = jsonChildNode.getString("State");
                        UCity = jsonChildNode.getString("City");
                        UCountry = jsonChildNode.getString("Country");
                        UZipCode = jsonChildNode.getString("ZipCode");
                        UDescription = jsonChildNode.getString("Description");
                        UPhoneNo = jsonChildNode.getString("PhoneNo");
                        UQuote = jsonChildNode.getString("UserCode");
                        UExpiaryDate = jsonChildNode.getString("ExpDate");
                        String ucommision = jsonChildNode.getString("Commission");
                        String uapplyCom = jsonChildNode.getString("ApplyCommission");

                        boolean ucommision_bl = false;

                        // ucommision_bl becomes true only when ApplyCommission is exactly the text
                        // True.
                        if (uapplyCom.equals("True")) {
                            ucommision_bl = true;
                        }


                        UserEmail[i] = UEmailID;
                        UserName[i] = UUserName;
                        UserIsActive[i] = UIsActive;

                        String userType = UUserType;
                        // typename is a field, so a type other than 1, 2 or 3 keeps the label from
                        // the previous row, or from an earlier task.
                        if (userType.equals("2")) {
                            typename = getResources().getString(R.string.admin);
                        } else if (userType.equals("3")) {
                            typename = getResources().getString(R.string.salesperson);
                        } else if (userType.equals("1")) {
                            typename = "SuperAdmin";
                        }

                        TypeName[i] = typename;

                        // Rows from the server have no date values, so both date slots and the
                        // remaining-days slot are blank.
                        UserDate[i] = "";
                        UserExpDate[i] = "";
                        UserRemDays[i] = "";
                        // Overwritten on every row, so only the last row's counts remain.
                        // StorerLimit checks whether UserActive is empty.
                        UserActive = jsonChildNode.getString("ActiveUsers");
                        UserRemain = jsonChildNode.getString("RemainUsers");

                        if (UserEmail[i] != null) {

                            User_model item = new User_model(UserName[i], TypeName[i], UserEmail[i], UserDate[i],
                                    UserExpDate[i], UserRemDays[i]);


                            // Appends to the current rowItems without clearing it first, so rows
                            // already in it stay unless onResume or resumesearch has made a new
                            // list.
                            rowItems.add(item);
                            System.out.println(item);
                        }

                    }

                    // Puts the UserListViewAdapter on the list, replacing adapter5 if it was
                    // there.
                    listView.setAdapter(adapter);


                } else if (success.equals("-3")) {

                    proDialog.dismiss();
                    String msg = jsonObj.getString("msg");
                    // A duration of 1 is the value of Toast.LENGTH_LONG.
                    Toast.makeText(getApplicationContext(), msg, 1).show();

                    StorerLimit("User Failed", msg);
                } else {
                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();
                    proDialog.dismiss();
                    Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

                proDialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                System.out.print(e);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }


    /**
     * Performs no network work. doInBackground just returns the shared result, and all reading
     * happens in onPostExecute on the UI thread. It checks that the users table has any rows, then
     * loads users matching actstatus into the arrays and appends every occupied slot to rowItems.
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
        protected String doInBackground(String... paramArrayOfParams) {
            return result;

        }

        @SuppressLint("ShowToast")
        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");

            proDialog.dismiss();

            try {
                searchintent = "";

                Cursor c = dataBaseHandler.getAllUserlist();
                if (c.getCount() != 0) {
                    System.out.println("cl3");


                    Cursor c1 = dataBaseHandler.getUserlist(actstatus);

                    if (c1.getCount() != 0) {
                        // Reads the current row before calling moveToNext, so this loop expects
                        // getUserlist to return a cursor that is already on its first row.
                        for (int j = 0; j < c1.getCount(); j++) {

                            UserEmail[j] = c1.getString(c1.getColumnIndex("EmailID"));
                            String uid = c1.getString(c1.getColumnIndex("EmailID"));
                            UserName[j] = c1.getString(c1.getColumnIndex("UserName"));

                            String userType = c1.getString(c1.getColumnIndex("UserType"));

                            if (userType.equals("2")) {
                                typename = getResources().getString(R.string.admin);
                            } else if (userType.equals("3")) {
                                typename = getResources().getString(R.string.salesperson);
                            } else if (userType.equals("1")) {
                                typename = "SuperAdmin";
                            }


                            TypeName[j] = typename;

                            UserDate[j] = c1.getString(c1.getColumnIndex("CreatedDate"));
                            String coming = c1.getString(c1.getColumnIndex("Commission"));

                            // Stores the commission in UserExpDate. Type 1 gets null. A commission
                            // of "0" gets null. A null commission gets an empty string. Any other
                            // value is formatted, and a formatted result of .00 is shown as 0.0.
                            // The type check comes first, so a type-1 user never has their
                            // commission formatted.
                            if (userType.equals("1")) {
                                UserExpDate[j] = null;
                            } else if ("0".equals(coming)) {
                                UserExpDate[j] = null;
                            } else if (coming != null) {
                                coming = FormatList.numberformat(coming, format, thoushand, place);
                                if (coming.equals(".00")) {
                                    UserExpDate[j] = "0.0";
                                } else {
                                    UserExpDate[j] = coming;
                                }
                            } else {
                                UserExpDate[j] = "";
                            }
                            c1.moveToNext();

                        }

                    } else {

                        Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                }

                // Scans all 200 slots, so slots filled by an earlier task that were not cleared
                // since are appended again.
                for (int i = 0; i < UserEmail.length; i++) {

                    if (UserEmail[i] != null) {

                        User_model item = new User_model(UserName[i], TypeName[i], UserEmail[i], UserDate[i],
                                UserExpDate[i], UserRemDays[i]);
                        rowItems.add(item);
                        System.out.println(item);
                    }

                }

                listView.setAdapter(adapter);


            } catch (Exception e) {

                proDialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();

                e.printStackTrace();
            }
        }



        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

    /**
     * Posts FreeSingleUser for the signed-in user. On a 200 reply it calls
     * UpdateUserListFromSingleUser with "1" and refreshes through onResume. On -1 it asks the user
     * to try again.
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
        protected String doInBackground(String... paramArrayOfParams) {

            httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(appurl.getUserlist());

            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("Action", "FreeSingleUser"));
                nameValuePairs.add(new BasicNameValuePair("UserID", userid));


                Log.e("Pairs are going here", "acciybt" + nameValuePairs);

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder stringresult = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringresult.append(line + "\n");
                }
                reader.close();

                result = stringresult.toString();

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
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            System.out.println("on post" + result);

            try {
                JSONObject jsonObj = new JSONObject(result);
                String success = jsonObj.getString("success");
                Log.e("Result is", "result" + result);

                if (success.equals("200")) {

                    boolean b = dataBaseHandler.UpdateUserListFromSingleUser("1");
                    System.out.println("update result1 :" + b);

                    System.out.println("yes");

                    Toast.makeText(getApplicationContext(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();

                    onResume();

                }

                else if (success.equals("-1")) {

                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), "Sorry Try Again", Toast.LENGTH_LONG).show();

                }

            } catch (JSONException e) {

                e.printStackTrace();
                Toast.makeText(getApplicationContext(), " Failed", Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }
        }
    }


    /**
     * Runs searchUsers with searchword and actstatus on the worker thread and fills the parallel
     * arrays from the cursor. onPostExecute then turns every occupied slot into a row and puts
     * adapter back on the list.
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
        protected String doInBackground(String... paramArrayOfParams) {
            String username_s = "";

            try {

                Cursor c1 = dataBaseHandler.searchUsers(

                        searchword,actstatus);


                if (c1.getCount() != 0) {
                    // Like Task2, reads the current row before moving, so it expects searchUsers
                    // to return a cursor that is already on its first row.
                    for (int j = 0; j < c1.getCount(); j++) {

                        UserEmail[j] = c1.getString(c1.getColumnIndex("EmailID"));
                        username_s = c1.getString(c1.getColumnIndex("UserName"));
                        UserName[j] = c1.getString(c1.getColumnIndex("UserName"));

                        String userType = c1.getString(c1.getColumnIndex("UserType"));

                        // Here any type other than 2, including 1, gets the salesperson label,
                        // unlike the three-way mapping used elsewhere.
                        if (userType.equals("2")) {
                            typename = getResources().getString(R.string.admin);
                        } else {
                            typename = getResources().getString(R.string.salesperson);
                        }


                        TypeName[j] = typename;

                        UserDate[j] = c1.getString(c1.getColumnIndex("CreatedDate"));
                        // Search rows take the expiry date from the ExpiryDate column, whereas
                        // Task2 puts a formatted commission in the same slot.
                        UserExpDate[j] = c1.getString(c1.getColumnIndex("ExpiryDate"));
                        c1.moveToNext();

                    }
                }
            } catch (Exception e) {
                Log.e("", "Error connecting to Server " + e.toString());

                proDialog.dismiss();
                cancel(true);
            }
            // Returns the shared result unchanged. onPostExecute does not use it for parsing.
            return result;

        }

        @SuppressLint("ShowToast")
        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {
                // The query is run again only to count matches, so the no-records toast reflects
                // the database at the time onPostExecute runs.
                Cursor c1 = dataBaseHandler.searchUsers(

                        searchword,actstatus);


                if (c1.getCount() == 0) {
                    Toast.makeText(getApplicationContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                }

                for (int i = 0; i < UserEmail.length; i++) {
                    if (UserEmail[i] != null) {

                        // As in getList, UserExpDate fills both of the last two constructor
                        // arguments.
                        User_model item = new User_model(UserName[i], TypeName[i], UserEmail[i], UserDate[i],
                                UserExpDate[i], UserExpDate[i]);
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
        protected void onProgressUpdate(Integer... values) {

        }
    }

    /*load stored settings*/
    private void loadPreferences() {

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
     * Declared after the methods that use them. Java lets methods refer to fields no matter where
     * they are declared.
     */
    String getemail, getstore, getuserid;

    /*confirmation dialog for cancelling the subscription*/

    public void syncSuccessDialog() {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                @Override
                public void onClick(DialogInterface dialog, int button) {

                    switch (button) {

                        case DialogInterface.BUTTON_POSITIVE:

                            dialog.dismiss();

                            if (isOnline()) {
                                new Task8().execute();
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_LONG)
                                        .show();
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:

                            dialog.dismiss();

                            break;

                        case DialogInterface.BUTTON_NEUTRAL:

                            break;
                    }

                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(UserListLocation.this);

            builder.setMessage("Are You Sure to Cancel?").setPositiveButton(R.string.yesbutton, dialogClickListener)

                    .setNegativeButton(R.string.cancel, dialogClickListener);

            AlertDialog al = builder.create();

            al.show();

            // getButton returns the dialog's buttons only after show() has created the dialog, so
            // the styling has to come after that call.
            Button positive = al.getButton(DialogInterface.BUTTON_POSITIVE);
            positive.setTextColor(Color.parseColor("#1776d3"));
            positive.setTextSize(17);

            Button negative = al.getButton(DialogInterface.BUTTON_NEGATIVE);
            negative.setTextColor(Color.parseColor("#1776d3"));
            negative.setTextSize(17);

            // Lets the system choose the orientation again after the dialog is shown.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } catch (Exception e) {
        }
    }

    /**
     * Posts CancelSubscription for webUserId, using getstore as the store id. A 200 reply shows
     * the server message, updates the local user and refreshes through onResume. 0 and -1 show a
     * message and shut down the client's connection manager.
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
        protected String doInBackground(String... paramArrayOfParams) {

            System.out.println("*** doInBackground ** paramUsername 7" + " paramPassword :" + 20);

            httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(appurl.getUserlist());

            try {
                // 12 is only the starting capacity. The list holds three pairs.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(12);
                nameValuePairs.add(new BasicNameValuePair("Action", "CancelSubscription"));
                nameValuePairs.add(new BasicNameValuePair("StoreID", getstore));
                nameValuePairs.add(new BasicNameValuePair("UserID", webUserId));


                System.out.println(nameValuePairs);

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder stringresult = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringresult.append(line + "\n");
                }
                reader.close();

                result = stringresult.toString();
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

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");

            System.out.println("main" + result);

            proDialog.dismiss();

            try {

                JSONObject jsonObj = new JSONObject(result);

                String success = jsonObj.getString("success");

                System.out.println(success);

                if (success.equals("200")) {


                    String msg = jsonObj.getString("msg");

                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                    boolean b = dataBaseHandler.UpdateOnlySingleUser(webUserId);
                    System.out.println("update result1 :" + b);


                    onResume();


                } else if (success.equals("0")) {

                    Toast.makeText(getApplicationContext(), "Something Wrong,Please Contact to Support", Toast.LENGTH_LONG).show();

                    System.out.println("no");
                    httpClient.getConnectionManager().shutdown();
                } else if (success.equals("-1")) {

                    System.out.println("no");
                    String msg = jsonObj.getString("msg");
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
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
     * Asks the server whether another user can be added. On a 200 reply with ActiveUser True, it
     * opens User_edit in insert mode and finishes this screen. With False, it offers a purchase
     * dialog whose positive button opens UPayment with the store and user ids. 0 and -1 show short
     * toasts and shut down the client.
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
        protected String doInBackground(String... paramArrayOfParams) {

            System.out.println("*** doInBackground ** paramUsername 7" + " paramPassword :" + 20);

            httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost(appurl.getUserlist());

            try {
                // The starting capacity of 2 grows to hold the third pair.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("StoreID", store));
                nameValuePairs.add(new BasicNameValuePair("UserId", userid));
                nameValuePairs.add(new BasicNameValuePair("Action", "ActiveUser"));

                System.out.println(nameValuePairs);

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
                HttpResponse response = httpClient.execute(httpPost);
                System.out.println(response);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder stringresult = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringresult.append(line + "\n");
                }
                reader.close();

                result = stringresult.toString();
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

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");

            System.out.println("main" + result);

            proDialog.dismiss();

            try {

                JSONObject jsonObj = new JSONObject(result);

                String success = jsonObj.getString("success");

                System.out.println(success);

                if (success.equals("200")) {

                    // Only the exact texts True and False are handled. Any other value leaves the
                    // screen unchanged.
                    String activeUser = jsonObj.getString("ActiveUser");

                    if (activeUser.equals("True")) {
                        Intent adduser = new Intent(getApplicationContext(), User_edit.class);
                        adduser.putExtra("addnew", "insert");
                        adduser.putExtra("redirect", "no");
                        startActivity(adduser);
                        finish();
                    } else if (activeUser.equals("False")) {

                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int button) {

                                switch (button) {

                                    case DialogInterface.BUTTON_POSITIVE:

                                        if (isOnline()) {
                                            Intent payment = new Intent(getApplicationContext(), UPayment.class);
                                            payment.putExtra("addnew", "insert");
                                            payment.putExtra("storeid", store);
                                            payment.putExtra("userid", userid);
                                            payment.putExtra("redirect", "no");
                                            app.setCurrency(currency);
                                            startActivity(payment);
                                        } else {
                                            // A duration of 1 is Toast.LENGTH_LONG. The 0 used in
                                            // the toasts below is Toast.LENGTH_SHORT.
                                            Toast.makeText(getApplicationContext(), R.string.Internetmsj, 1)
                                                    .show();
                                        }
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:

                                        dialog.dismiss();

                                        break;
                                }

                            }
                        };

                        // AlertDialog buttons close the dialog after their listener runs, so the
                        // Buy Now branch does not need to call dismiss.
                        new AlertDialog.Builder(UserListLocation.this)
                                .setMessage("Buy User ! \n\nYour Users Account limit has been filled, Please buy New User Account")
                                .setPositiveButton(" Buy Now ", dialogClickListener)
                                .setNegativeButton(" Later ", dialogClickListener).show();
                    }

                } else if (success.equals("0")) {

                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), "You have already a user", 0).show();
                    httpClient.getConnectionManager().shutdown();
                } else if (success.equals("-1")) {

                    System.out.println("no");
                    Toast.makeText(getApplicationContext(), "Please Try Again", 0).show();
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
     * Confirms the move to a single free user before starting FreeSingleUser. After the dialog is
     * shown, the button captions are replaced with YES and NO and styled the same way as the other
     * confirmation dialogs.
     */
    public void freeuserconfirmation() {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                @Override
                public void onClick(DialogInterface dialog, int button) {

                    switch (button) {

                        case DialogInterface.BUTTON_POSITIVE:

                            dialog.dismiss();

                            if (isOnline()) {
                                new FreeSingleUser().execute();
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_LONG)
                                        .show();
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:

                            dialog.dismiss();

                            break;

                        case DialogInterface.BUTTON_NEUTRAL:

                            break;
                    }

                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(UserListLocation.this);

            builder.setMessage("Are you sure to cancel all user subscription and go to  with free single user?").setPositiveButton(R.string.yesbutton, dialogClickListener)

                    .setNegativeButton(R.string.cancel, dialogClickListener);

            AlertDialog al = builder.create();

            al.show();

            Button positive = al.getButton(DialogInterface.BUTTON_POSITIVE);
            positive.setTextColor(Color.parseColor("#1776d3"));
            // The caption set here replaces the yesbutton string resource that was passed to the
            // builder.
            positive.setText("YES");
            positive.setTextSize(17);

            Button negative = al.getButton(DialogInterface.BUTTON_NEGATIVE);
            negative.setTextColor(Color.parseColor("#1776d3"));
            negative.setText("NO");
            negative.setTextSize(17);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } catch (Exception e) {
        }
    }


    /**
     * Confirms deletion and starts DeleteUser only when the user answers yes and the device is
     * online. Exceptions while building the dialog are ignored.
     */
    public void Deleteuserconfirmation() {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {


                @Override
                public void onClick(DialogInterface dialog, int button) {

                    switch (button) {

                        case DialogInterface.BUTTON_POSITIVE:

                            dialog.dismiss();

                            if (isOnline()) {
                                new DeleteUser().execute();
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_LONG)
                                        .show();
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:

                            dialog.dismiss();

                            break;

                        case DialogInterface.BUTTON_NEUTRAL:

                            break;
                    }

                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(UserListLocation.this);

            builder.setMessage("Are you sure to delete user?").setPositiveButton(R.string.yesbutton, dialogClickListener)

                    .setNegativeButton(R.string.cancel, dialogClickListener);

            AlertDialog al = builder.create();

            al.show();

            Button positive = al.getButton(DialogInterface.BUTTON_POSITIVE);
            positive.setTextColor(Color.parseColor("#1776d3"));
            positive.setTextSize(17);

            Button negative = al.getButton(DialogInterface.BUTTON_NEGATIVE);
            negative.setTextColor(Color.parseColor("#1776d3"));
            negative.setTextSize(17);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } catch (Exception e) {
        }
    }

    /*For back Button and Home Icon */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and simply closes this screen. Other
        // items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /*for limit reached*/
    public void StorerLimit(String tittle, String message) {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int button) {

                    switch (button) {

                        case DialogInterface.BUTTON_POSITIVE:

                            try {
                                Intent adduser = new Intent(getApplicationContext(), App_Plan.class);
                                startActivity(adduser);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;

                        case DialogInterface.BUTTON_NEUTRAL:

                            try {

                                Intent adduser = new Intent(getApplicationContext(), SlidemenuActivity.class);
                                // NEW_TASK together with CLEAR_TASK finishes every activity in the
                                // task, this one included, before SlidemenuActivity starts.
                                adduser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(adduser);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }

                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(UserListLocation.this);

            builder.setTitle(tittle);
            builder.setIcon(R.drawable.sync_error1);
            builder.setCancelable(false);

            builder.setMessage(message).setPositiveButton("Upgrade Account", dialogClickListener)

                    .setNeutralButton("Cancel", dialogClickListener).show();

            // Saved right after the dialog appears, whichever button the user picks later.
            savePreferences("GotoPaid", "GotoPaid");
            if (UserActive.isEmpty()) {
                buyusers.setVisibility(View.GONE);
                img_btn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /*store a single preference value*/
    private void savePreferences(String key, String value) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Registered on listView in onCreate, onResume and resumesearch, but a tap on a row does
     * nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }
}
