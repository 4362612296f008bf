/*
 * Shows a list of users read from the local database, filtered by the active status in actstatus,
 * and lets a user act on one row. Each reload (onResume or a submitted search) clears the parallel
 * per-user arrays and starts Task2 or Tasksearch. That task fills the arrays from a database
 * cursor, turns each slot with a non-null email into a User_model row and binds the rows through
 * UserListViewAdapter. Tapping a row re-runs the same query, copies that row's columns into shared
 * fields and opens an options dialog; its edit, status, delete and renew buttons read those
 * fields. The server tasks post form data to appurl.getUserlist() with an Action value, share
 * httpClient, result and proDialog, and on success update the local database and reload the list.
 */
package com.teltelin.bahaquotespanish;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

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
 * Handles its own row taps and its own button clicks. It takes the "fromquote" extra from the host
 * activity's intent and reads login and number-format settings from the default shared
 * preferences.
 */
public class UserInActiveList extends Fragment implements OnClickListener, OnItemClickListener {

    int k = 0;
    /**
     * Shared application object; the currency from preferences is stored on it before another
     * activity is started.
     */
    MyApp app = MyApp.getInstance();
    View view;
    /**
     * Parallel per-user arrays: index i in every array describes the same user, and each holds at
     * most 200 users. The loaders write slot i for cursor row i, so a cursor longer than 200 rows
     * throws ArrayIndexOutOfBoundsException inside the task's try block.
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
     * Rows behind the adapter; every reload replaces this with a new list, and the loading task
     * appends to whichever list is current when its onPostExecute runs.
     */
    List<User_model> rowItems;
    /**
     * Filled by getList in step with rowItems, so entry k of both lists describes the same user.
     */
    List<User_additional_model> additionalItems;
    /**
     * Opened in onCreateView; every list load, row lookup and post-server update goes through this
     * handler.
     */
    DataBaseHandler dataBaseHandler;
    Button inact,act, b2, home;
    ListView listView;
    UserListViewAdapter adapter;
    /**
     * Supplies the single endpoint that every server task posts to; the tasks differ only in the
     * Action and other form fields they send.
     */
    App_Url appurl = App_Url.getInstance();
    ImageButton search, fresingle,addcus,helpuser, btn_buyuser;
    EditText namesearch, searchedit, emailsearch;
    Spinner criteria;
    String store, checkaddvalue = "1", username = "", backsearch;
    String usertype = "";
    /**
     * IsActive value of the last tapped row; isActiveed below is set to its opposite in
     * onItemClick and is the status that Task3 sends.
     */
    String isActive = "";
    String isActiveed = "";
    String password = "";
    String usermail = "";
    String phone  = "";
    String chekuseronce = "";
    String getcom = "";
    String getcomstatus = "";
    String assistant;
    String assistantno;
    LinearLayout acttab, linearLayout, linearLayout2;
    String currency = "";
    String status = "";
    String Shipingadd;
    String billingadd = "";
    String street = "";
    String city = "";
    String state = "";
    String zipcode = "";
    String country = "";
    String result = "";
    /**
     * Shared by all server tasks; each doInBackground assigns a new client here, and some
     * onPostExecute branches shut down its connection manager after a failure reply.
     */
    HttpClient httpClient;
    String itemValue = "";
    String userId = "";
    String mobile = "";
    String fax;
    String reports = "";
    String title = "";
    String discription = "";
    String createdby = "";
    /**
     * Initialized when the fragment object is constructed, before it is attached to an activity.
     */
    Context context = getActivity();
    String searchintent = "";
    String getuserid;
    /**
     * getstore and getuserid are read from the same preference keys as store and userid; Task8
     * sends getstore while the other tasks send store.
     */
    String getstore;
    String getemail;
    String name = "";
    String email = "";
    String spin = "";
    String defDate;
    String showdate;
    String getdate = "";
    final String adduseronce = "adduseronce";
    /**
     * One progress dialog shared by every task: each onPreExecute puts a new dialog here, and each
     * onPostExecute or failure path dismisses whatever this field holds at that moment.
     */
    ProgressDialog proDialog;
    SharedPreferences mPrefs;
    /**
     * Loaded by loadPreferences; a missing key leaves null. logintype must be present, because the
     * permission checks call logintype.equals directly. format, thoushand and place are passed to
     * FormatList.numberformat.
     */
    String userid, userdate, companyname, logintype, place, thoushand, format, expdate, webUserId = "";
    /**
     * actstatus is the status filter ("0" inactive, "1" active) of every user query of the list.
     */
    String actinacttabvalue = "", actstatus = "0", isActiveValue = "True";
    /**
     * Visibility of the delete, renew and status buttons of a row's options for a SuperAdmin.
     */
    int adminOptions = View.GONE;
    /**
     * Taken from the tapped row's UserCode column and passed to the edit screen as "quoteno".
     */
    String quoteno = "";
    /**
     * searchword holds the last submitted query; both Tasksearch and onItemClick use it, so a tap
     * resolves against the same result set that was displayed.
     */
    String searchword = "", typename = "", fromquote, birthdate;

    /**
     * Builds the view and does one-time setup: preferences, database handle, intent extra and list
     * view. It does not set an adapter; onResume, which runs after this, starts the first load.
     * Everything after the inflate sits in one try block, so if a step throws, the view is still
     * returned but the later fields stay null.
     */
    @SuppressLint({ "NewApi", "WrongViewCast" })
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no parent container the fragment is not placed in a layout, so it returns no view.
        if (container == null) {
            return null;
        }

        view = (RelativeLayout) inflater.inflate(R.layout.user_fragment_inative, container, false);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        System.out.println("121");
        try {
            // Required so that onCreateOptionsMenu is called and the search menu is added.
            setHasOptionsMenu(true);

            // defDate is today's date as month/day/four-digit year, formatted with the US locale.
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date date = new Date();
            defDate = sdf1.format(date);

            // Must come before any code that reads store, userid, logintype or the number-format
            // settings.
            loadPreferences();

            helpuser = (ImageButton) view.findViewById(R.id.helpuser);

            dataBaseHandler = new DataBaseHandler(getActivity());
            // open() returns the handler to use, so the returned instance replaces the one just
            // constructed.
            dataBaseHandler = dataBaseHandler.open();

            Intent in = getActivity().getIntent();

            // Null when the host activity was started without a "fromquote" extra.
            fromquote = in.getStringExtra("fromquote");

            linearLayout = (LinearLayout) view.findViewById(R.id.relatvetop);
            linearLayout2 = (LinearLayout) view.findViewById(R.id.linerlayouttwo);
            listView = (ListView) view.findViewById(R.id.listuser);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Returns true only when there is an active network that is both available and connected; a
     * null active network counts as offline.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()
                && networkInfo.isConnected()) {
            return true;
        }
        return false;

    }

    /**
     * Runs a search-filtered reload with the current searchword. Tasksearch is started before
     * rowItems and adapter are replaced. This still works because its onPostExecute runs on the
     * main thread only after this method returns, so it appends to the new list and binds the new
     * adapter.
     */
    public void resumesearch() {

        // Tells onItemClick to resolve taps against searchUsers rather than the full status list.
        searchintent = "Search";
        // The loaders rewrite only the slots below the new cursor count, and the row builders skip
        // any slot whose email is null. Nulling these arrays keeps earlier results from
        // reappearing. For example, 5 earlier users followed by 2 search hits must show 2 rows,
        // not 5.
        Arrays.fill(UserEmail, null);
        Arrays.fill(UserName, null);
        Arrays.fill(TypeName, null);
        Arrays.fill(UserDate, null);
        Arrays.fill(UserExpDate, null);
        Arrays.fill(UserRemDays, null);
        new Tasksearch().execute();
        rowItems = null;
        rowItems = new ArrayList<User_model>();
        adapter = null;
        adapter = new UserListViewAdapter(getActivity(), R.layout.user_list_row, rowItems);
        backsearch = "search";

        // The adapter is attached now, while the list is still empty; Tasksearch fills rowItems
        // and attaches the adapter again when it finishes.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();

    }

    /**
     * Reloads the full list for actstatus. The tasks and the search-close listener also call it
     * directly as their refresh step. Task2 binds the new adapter in its onPostExecute, which runs
     * after this method returns, so the rows go into the list created here.
     */
    @SuppressLint("NewApi")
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
            // Started before rowItems is replaced; this is safe for the same reason as in
            // resumesearch, since Task2's onPostExecute runs later on the main thread.
            new Task2().execute();
            rowItems = null;
            rowItems = new ArrayList<User_model>();
            adapter = null;
            adapter = new UserListViewAdapter(getActivity(), R.layout.user_list_row, rowItems);
            backsearch = "search";

            // Re-registered on every reload so taps always reach onItemClick.
            listView.setOnItemClickListener(this);
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Reacts only to the Addcus and fresingle view ids; clicks on any other id do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent in = null;
        switch (v.getId()) {

            case R.id.Addcus:
                // Only a SuperAdmin may open the add screen, and only while online; other login
                // types get a refusal toast.
                if (logintype.equals("SuperAdmin")) {
                    if (isOnline()) {
                        in = new Intent(getActivity(), Expandable_Layout.class);
                        startActivity(in);
                        // startActivity only queues the launch, so the currency set right after it
                        // is in place before the new activity's code runs.
                        app.setCurrency(currency);
                    } else {
                        Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "No Permission to Add", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.fresingle:
                if (isOnline()) {
                    // Opens a confirmation first; the server call happens only if the user accepts
                    // and is still online.
                    freeuserconfirmation();
                } else {
                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Finds the tapped user by re-running the query that built the list (searchUsers after a
     * search, getUserlist otherwise) with the same searchword and actstatus. It walks the cursor
     * to the tapped position, copies that row into the shared fields and then opens the options
     * dialog whose buttons use them. This depends on the cursor order matching the order in which
     * the rows were built; for example, position 2 is the third cursor row.
     */
    @Override
    public void onItemClick(AdapterView<?> adv, View v, int position, long id) {

        try {
            Cursor respondcursor = null;
            // After a search (resumesearch) the rows shown are those of the search query.
            if (searchintent.equals("Search")) {
                respondcursor = dataBaseHandler.searchUsers(searchword, actstatus);
            } else {
                respondcursor = dataBaseHandler.getUserlist(actstatus);
            }

            // getString is read before the first moveToNext, so the cursor returned by
            // DataBaseHandler must already sit on its first row.
            if (respondcursor.getCount() != 0) {
                // Every row is visited and the cursor moves one row per pass, so at pass i it is
                // on row i; only the pass equal to position copies values.
                for (int i = 0; i < respondcursor.getCount(); i++) {

                    if (i == position) {

                        // WebUserID is the server-side id that the status, delete and cancel tasks
                        // send; UserId is the local id passed to the edit screen.
                        webUserId = respondcursor
                                .getString(respondcursor
                                        .getColumnIndex("WebUserID"));
                        userId = respondcursor.getString(respondcursor
                                .getColumnIndex("UserId"));
                        usermail = respondcursor.getString(respondcursor
                                .getColumnIndex("EmailID"));
                        usertype = respondcursor.getString(respondcursor
                                .getColumnIndex("UserType"));

                        phone = respondcursor.getString(respondcursor
                                .getColumnIndex("PhoneNo"));
                        System.out.println("phone :" + phone);

                        username = respondcursor.getString(respondcursor
                                .getColumnIndex("UserName"));

                        // Decides the label of the status button and the target status in
                        // isActiveed.
                        isActive = respondcursor.getString(respondcursor
                                .getColumnIndex("IsActive"));
                        password = respondcursor.getString(respondcursor
                                .getColumnIndex("Password"));
                        street = respondcursor.getString(respondcursor
                                .getColumnIndex("Address"));
                        city = respondcursor.getString(respondcursor
                                .getColumnIndex("City"));
                        state = respondcursor.getString(respondcursor
                                .getColumnIndex("State"));
                        zipcode = respondcursor.getString(respondcursor
                                .getColumnIndex("ZipCode"));
                        country = respondcursor.getString(respondcursor
                                .getColumnIndex("Country"));

                        quoteno = respondcursor.getString(respondcursor
                                .getColumnIndex("UserCode"));

                        expdate = respondcursor.getString(respondcursor
                                .getColumnIndex("ExpiryDate"));
                        // Commission and ApplyCommission are only passed through to the edit
                        // screen.
                        getcom = respondcursor.getString(respondcursor
                                .getColumnIndex("Commission"));
                        getcomstatus = respondcursor.getString(respondcursor.
                                getColumnIndex("ApplyCommission"));

                    }
                    respondcursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built even if the lookup above failed; in that case the buttons act on the values left
        // from the previous tap.
        final Dialog dialogoption = new Dialog(getActivity());
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.activity_renew_user);
        Button editonly = (Button) dialogoption.findViewById(R.id.editonly);
        Button renewuser = (Button) dialogoption.findViewById(R.id
                .renewuser);
        Button userdisable = (Button) dialogoption
                .findViewById(R.id.userdisable);
        Button deluser = (Button) dialogoption.findViewById(R.id.deluser);
        // A SuperAdmin always sees edit, and the delete, renew and status buttons follow
        // adminOptions; every other login type sees only edit.
        if(logintype.equals("SuperAdmin")) {
            editonly.setVisibility(View.VISIBLE);
            deluser.setVisibility(adminOptions);
            renewuser.setVisibility(adminOptions);
            userdisable.setVisibility(adminOptions);
        } else {
            editonly.setVisibility(View.VISIBLE);
            deluser.setVisibility(View.GONE);
            renewuser.setVisibility(View.GONE);
            userdisable.setVisibility(View.GONE);
        }

        // Chooses the opposite of the current status: "1" gives the label Deactive and target "0";
        // any other value gives Active and target "1".
        if (isActive.equals("1")) {
            userdisable.setText("Deactive");
            isActiveed = "0";
        } else {
            userdisable.setText("Active");
            isActiveed = "1";
        }

        // Delete goes through a confirmation dialog before the server call.
        deluser.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
                Deleteuserconfirmation();
            }
        });

        userdisable.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                // Task3 posts the status change using webUserId and isActiveed set above; on
                // success it restarts the user list activity.
                new Task3().execute(username, usermail, usertype, phone,
                        password, street, city, state, zipcode, country,
                        quoteno);

            }
        });

        // Passes every copied column to User_edit; "update" tells that screen to edit an existing
        // user rather than insert a new one.
        editonly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                Intent in = new Intent(getActivity(), User_edit.class);
                in.putExtra("addnew", "update");
                in.putExtra("redirect", "no");
                in.putExtra("webuserId", webUserId);
                in.putExtra("userId", userId);
                in.putExtra("usermail", usermail);
                in.putExtra("usertype", usertype);
                in.putExtra("username", username);
                in.putExtra("phone", phone);
                in.putExtra("isActive", isActive);
                in.putExtra("password", password);
                in.putExtra("street", street);
                in.putExtra("city", city);
                in.putExtra("state", state);
                in.putExtra("zipcode", zipcode);
                in.putExtra("country", country);
                in.putExtra("quoteno", quoteno);
                in.putExtra("getcom", getcom);
                in.putExtra("getcomstatus", getcomstatus);
                startActivity(in);
            }
        });

        // Renew leads to the cancel-subscription confirmation, which runs Task8 for webUserId.
        renewuser.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                syncSuccessDialog();
            }
        });

        dialogoption.show();
    }

    /**
     * Builds rows only from filled slots whose UserIsActive equals typevalue and attaches a new
     * adapter. It needs UserIsActive[i] to be non-null wherever UserEmail[i] is set, since it
     * calls equals on it.
     */
    public void getList(String typevalue) {

        rowItems = null;
        additionalItems = null;

        rowItems = new ArrayList<User_model>();
        additionalItems = new ArrayList<User_additional_model>();
        for (int i = 0; i < UserEmail.length; i++) {

            if (UserEmail[i] != null && UserIsActive[i].equals(typevalue)) {

                // The last two constructor arguments both receive the slot's UserExpDate value.
                User_model item = new User_model(UserName[i], TypeName[i], UserEmail[i], UserDate[i], UserExpDate[i], UserExpDate[i]);
                // Built at the same index as the display row so that both lists stay in step.
                User_additional_model item1 = new User_additional_model(
                        UserType[i], UserId[i], UserPhone[i],
                        UserPassword[i], UserIsActive[i], UserStreet[i],
                        UserCity[i], UserState[i], UserZipcode[i],
                        UserCountry[i]);
                rowItems.add(item);
                additionalItems.add(item1);
            }

        }
        adapter = new UserListViewAdapter(getActivity(), R.layout.user_list_row, rowItems);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the default shared preferences; each key that is absent becomes null. storeid and
     * userid are each read into two fields.
     */
    private void loadPreferences() {

        SharedPreferences sp =
                PreferenceManager.getDefaultSharedPreferences(getActivity());
        store = sp.getString("storeid", null);
        userid = sp.getString("userid", null);
        format = sp.getString("format", null);
        thoushand = sp.getString("thoushand", null);
        place = sp.getString("place", null);
        getemail = sp.getString("useremail", null);
        getstore = sp.getString("storeid", null);
        getuserid = sp.getString("userid", null);
        logintype = sp.getString("logintype", null);
        currency = sp.getString("currency", null);
    }

    /**
     * Posts a ChangeUserStatus request for webUserId. On success it writes the new status locally,
     * then restarts UserListNew and finishes the host activity so the list is rebuilt.
     */
    class Task3 extends AsyncTask<String, Integer, String> {

        /**
         * Runs on the main thread before doInBackground; the dialog cannot be cancelled, so the
         * screen stays blocked until a result or failure dismisses it.
         */
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.SavingUser);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        protected String doInBackground(String... params) {

            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getUserlist());
            try {
                // 3 is only the initial capacity; four pairs are added.
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("UserID", webUserId));
                pairs.add(new BasicNameValuePair("Action", "ChangeUserStatus"));
                String actse = "";
                // Maps the target status to the form value: "0" becomes "false", "1" becomes
                // "true", and anything else sends an empty Status.
                if (isActiveed.equals("0")) {
                    actse = "false";
                } else if (isActiveed.equals("1")) {
                    actse = "true";
                }
                pairs.add(new BasicNameValuePair("Status", actse));
                Log.e("Pairs are going here", "acciybt" + pairs);
                // Sends the pairs as a UTF-8 url-encoded form body.
                httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse webResponse = httpClient.execute(httppost);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(webResponse.getEntity()
                                .getContent()));
                StringBuilder builder_sub = new StringBuilder();
                String line;

                // Collects the whole reply body, adding a newline after each line read.
                while ((line = reader.readLine()) != null) {
                    builder_sub.append(line + "\n");
                }
                reader.close();
                result = builder_sub.toString();
                System.out.println(result);
            } catch (UnsupportedEncodingException uee) {
                // Each failure dismisses the dialog and cancels the task; a cancelled AsyncTask
                // skips onPostExecute, so a failed request never reaches the JSON parsing.
                SendMail.showErrorLogCat(uee);
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException cpe) {
                SendMail.showErrorLogCat(cpe);
                proDialog.dismiss();
                cancel(true);
            } catch (IOException ioe) {
                SendMail.showErrorLogCat(ioe);
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                cancel(true);
            }
            // Returns the shared result field, which this method set from the reply body.
            return result;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        /**
         * Expects JSON with a string "success". "200" applies the status locally, "-1" shows the
         * email-exists message, and any other code does nothing. A body that is not JSON or lacks
         * "success" throws JSONException and shows the failure toast.
         */
        protected void onPostExecute(String result) {
            proDialog.dismiss();

            System.out.println("on post" + result);
            try {
                JSONObject json = new JSONObject(result);

                String Result = json.getString("success");
                Log.e("Result is", "result" + result);

                if (Result.equals("200")) {

                    // Writes isActiveed to the local user with this WebUserID so the local list
                    // agrees with the server.
                    boolean update = dataBaseHandler.UpdateUserStaus(webUserId, isActiveed);

                    System.out.println("update result1 :" + update);

                    System.out.println("yes");
                    Toast.makeText(getActivity(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();
                    Intent in = new Intent(getActivity(),
                            UserListNew.class);
                    startActivity(in);
                    app.setCurrency(currency);
                    // Finishing the host activity after starting UserListNew leaves the fresh list
                    // as the visible screen.
                    getActivity().finish();
                } else if (Result.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.Emailalreadyexists, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), " Payment Failed", Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }
        }

    }

    /**
     * Asks for confirmation before cancelling the tapped user's subscription; only the positive
     * button, while online, starts Task8.
     */
    public void syncSuccessDialog() {

        // Any exception while building or styling the dialog is caught and ignored.
        try {

            // One listener serves both buttons and tells them apart by the which argument.
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {

                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            if (isOnline()) {
                                new Task8().execute();
                            } else {
                                Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;

                    }
                }

            };

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Are You Sure to Cancel?")
                    .setPositiveButton(R.string.yesbutton, dialogClickListener)
                    .setNegativeButton(R.string.cancel, dialogClickListener);
            AlertDialog dialog = builder.create();
            // The dialog's buttons exist only after show(), so the styling below must follow this
            // call.
            dialog.show();
            Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(Color.parseColor("#1776d3"));
            pbutton.setTextSize(17);

            Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setTextColor(Color.parseColor("#1776d3"));
            nbutton.setTextSize(17);

            // Lets the activity follow the device orientation again.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (Exception e) {

        }
    }

    /**
     * Posts CancelSubscription for the tapped user, using the store id and WebUserID. "200" shows
     * the server's msg, marks that user locally through UpdateOnlySingleUser and reloads the list.
     * "0" and "-1" show a message and shut down the client's connections.
     */
    class Task8 extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle("Cancel Subscription");
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        protected String doInBackground(String... params) {
            System.out.println("*** doInBackground ** paramUsername 7 paramPassword :20");

            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getUserlist());

            try {
                // 12 is only an initial capacity hint; three pairs are added.
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(12);
                pairs.add(new BasicNameValuePair("Action", "CancelSubscription"));
                pairs.add(new BasicNameValuePair("StoreID", getstore));
                pairs.add(new BasicNameValuePair("UserID", webUserId));
                System.out.println(pairs);
                httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse webResponse = httpClient.execute(httppost);
                System.out.println(webResponse);

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(webResponse.getEntity()
                                .getContent()));
                StringBuilder builder_sub = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder_sub.append(line + "\n");
                }
                reader.close();

                result = builder_sub.toString();
                System.out.println("cccccccc" + result);
            } catch (UnsupportedEncodingException e) {
                // Failures cancel the task after dismissing the dialog, so onPostExecute does not
                // run for them.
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

        protected void onPostExecute(String result) {
            System.out.println("onpost");

            System.out.println("main" + result);

            proDialog.dismiss();
            try {

                // An empty or non-JSON body throws JSONException, handled below by shutting down
                // the connections.
                JSONObject json = new JSONObject(result);

                String Result = json.getString("success");
                System.out.println(Result);
                if (Result.equals("200")) {
                    // Success replies must carry "msg"; without it getString throws and the
                    // JSONException path runs instead of the local update.
                    String msg = json.getString("msg");
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    boolean update = dataBaseHandler.UpdateOnlySingleUser(webUserId);
                    System.out.println("update result1 :" + update);
                    // Reloads through the same path as returning to the screen, so the row updated
                    // locally is shown with its new state.
                    onResume();
                } else if (Result.equals("0")) {
                    Toast.makeText(getActivity(), "Something Wrong,Please Contact to Support", Toast.LENGTH_LONG).show();
                    System.out.println("no");
                    // Releases the connections of this client; the next task creates a new client
                    // anyway.
                    httpClient.getConnectionManager().shutdown();
                } else if (Result.equals("-1")) {
                    System.out.println("no");
                    // A "-1" reply also carries its own "msg", which is shown to the user.
                    String msg = json.getString("msg");
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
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
     * Confirms before moving the whole store to a single free user; only the positive button,
     * while online, starts FreeSingleUser.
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
                                Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;

                    }
                }

            };

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Are you sure to cancel all user subscription and go to  with free single user?")
                    .setPositiveButton(R.string.yesbutton, dialogClickListener)
                    .setNegativeButton(R.string.cancel, dialogClickListener);
            AlertDialog dialog = builder.create();
            dialog.show();
            Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(Color.parseColor("#1776d3"));
            // The positive button's text is replaced after show(), so it reads DELETE instead of
            // the yes string.
            pbutton.setText("DELETE");
            pbutton.setTextSize(17);

            Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setTextColor(Color.parseColor("#1776d3"));
            nbutton.setTextSize(17);

            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (Exception e) {

        }
    }

    /**
     * Posts a FreeSingleUser request for the store, sending no user id. On "200" it applies the
     * change to the local users and reloads the list; on "-1" it asks the user to try again.
     */
    class FreeSingleUser extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.SavingUser);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        protected String doInBackground(String... params) {

            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getUserlist());
            try {
                // 3 is only the initial capacity; two pairs are added.
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("Action", "FreeSingleUser"));
                Log.e("Pairs are going here", "acciybt" + pairs);
                httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse webResponse = httpClient.execute(httppost);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(webResponse.getEntity()
                                .getContent()));
                StringBuilder builder = new StringBuilder();
                String line;

                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
            } catch (UnsupportedEncodingException uee) {
                // Each failure is logged through SendMail.showErrorLogCat, and the task is
                // cancelled so onPostExecute is skipped.
                SendMail.showErrorLogCat(uee);
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException cpe) {
                SendMail.showErrorLogCat(cpe);
                proDialog.dismiss();
                cancel(true);
            } catch (IOException ioe) {
                SendMail.showErrorLogCat(ioe);
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                cancel(true);
            }
            return result;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        protected void onPostExecute(String result) {
            proDialog.dismiss();

            System.out.println("on post" + result);
            try {
                // A reply without valid JSON or a "success" key shows the failure toast; codes
                // other than "200" and "-1" show nothing.
                JSONObject json = new JSONObject(result);

                String Result = json.getString("success");
                Log.e("Result is", "result" + result);

                if (Result.equals("200")) {

                    // Applies the change locally to all users of the store: every one but the
                    // SuperAdmin (type "1") is marked deleted.
                    boolean update = dataBaseHandler.UpdateUserListFromSingleUser("1");

                    System.out.println("update result1 :" + update);

                    System.out.println("yes");
                    Toast.makeText(getActivity(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();
                    // Reloads the list so that users marked deleted locally disappear from it.
                    onResume();
                } else if (Result.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getActivity(), "Sorry Try Again", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), " Failed", Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }

        }
    }

    /**
     * Confirms deletion of the tapped user; the server call runs only on the positive button while
     * online.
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
                                Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;

                    }
                }

            };

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Are you sure to delete user?")
                    .setPositiveButton(R.string.yesbutton, dialogClickListener)
                    .setNegativeButton(R.string.cancel, dialogClickListener);
            AlertDialog dialog = builder.create();
            dialog.show();
            Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(Color.parseColor("#1776d3"));
            pbutton.setTextSize(17);

            Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setTextColor(Color.parseColor("#1776d3"));
            nbutton.setTextSize(17);

            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (Exception e) {

        }
    }

    /**
     * Posts DeleteUser with only the tapped user's WebUserID and the action. On "200" it marks the
     * user locally with the same UpdateOnlySingleUser call that Task8 uses, then reloads.
     */
    class DeleteUser extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.SavingUser);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        protected String doInBackground(String... params) {

            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getUserlist());
            try {
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
                // Unlike the other tasks, no StoreID is sent; the user is identified by WebUserID
                // alone.
                pairs.add(new BasicNameValuePair("UserID", webUserId));
                pairs.add(new BasicNameValuePair("Action", "DeleteUser"));
                Log.e("Pairs are going here", "acciybt" + pairs);
                httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse webResponse = httpClient.execute(httppost);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(webResponse.getEntity()
                                .getContent()));
                StringBuilder builder = new StringBuilder();
                String line;

                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }
                reader.close();
                result = builder.toString();
                System.out.println(result);
            } catch (UnsupportedEncodingException uee) {
                SendMail.showErrorLogCat(uee);
                proDialog.dismiss();
                cancel(true);
            } catch (ClientProtocolException cpe) {
                SendMail.showErrorLogCat(cpe);
                proDialog.dismiss();
                cancel(true);
            } catch (IOException ioe) {
                SendMail.showErrorLogCat(ioe);
                proDialog.dismiss();
                cancel(true);
            } catch (Exception e) {
                SendMail.showErrorLogCat(e);
                proDialog.dismiss();
                cancel(true);
            }
            return result;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        protected void onPostExecute(String result) {
            proDialog.dismiss();

            System.out.println("on post" + result);
            try {
                JSONObject json = new JSONObject(result);

                String Result = json.getString("success");
                Log.e("Result is", "result" + result);

                if (Result.equals("200")) {

                    // Applies the deletion locally before the reload, so the list shown next no
                    // longer has this user.
                    boolean update = dataBaseHandler.UpdateOnlySingleUser(webUserId);

                    System.out.println("update result1 :" + update);

                    System.out.println("yes");
                    Toast.makeText(getActivity(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();
                    onResume();
                } else if (Result.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getActivity(), "Sorry Try Again", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), " Failed", Toast.LENGTH_LONG).show();
                proDialog.dismiss();
            }

        }
    }

    /**
     * Adds the list menu and wires its search view. A submitted query runs resumesearch, and
     * closing the search reloads the full list. logintype must be non-null here, since it is
     * compared without a guard.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.user_list_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
        // Both branches hide buynewuser, so it is hidden for every login type.
        if (logintype.equals("SuperAdmin")) {
            menu.findItem(R.id.buynewuser).setVisible(false);
        } else {
            menu.findItem(R.id.buynewuser).setVisible(false);
        }

        //Getting the instance of SearchManager
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        //Getting the instance of SearchView
        final SearchView searchView = (SearchView) menu.findItem(R.id.searchlistcustomer).getActionView();
        // Connects the view to the host activity's searchable configuration from SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Stores the query as searchword, so later taps resolve against the same results, and
            // starts the search reload. Returning false leaves the default submit handling to the
            // SearchView.
            @Override public boolean onQueryTextSubmit(String query) {
                try {
                    String keyword = query.toString();
                    searchword = keyword;
                    resumesearch();
                } catch(Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            // Typing alone does nothing; the list changes only when a query is submitted.
            @Override public boolean onQueryTextChange(String newText) {
                return false;
            }
        });


        // A click on the search view reruns the search with the last stored searchword.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    resumesearch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //Called when the cross icon in the search field is clicked; reloads the full list
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            public boolean onClose() {
                onResume();
                // Returning false lets the SearchView carry out its usual close behaviour after
                // the reload.
                return false;
            }
        });
    }

    /**
     * The search item is consumed here because its action view handles searching; the home button
     * reloads the list instead of navigating.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        //Handling the clicks on menu items
        switch (menuItem.getItemId()) {
            // Returning true marks the event handled, so it is not passed further.
            case R.id.searchlistcustomer:
                return true;
            case android.R.id.home:
                onResume();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Search loader: doInBackground copies the searchUsers rows into the arrays. onPostExecute
     * runs the query again to count the matches, warns when there are none and builds rows from
     * every filled slot into the list created by resumesearch.
     */
    class Tasksearch extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {

            // Runs before the database query and blocks the screen with a non-cancellable dialog.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.userlist);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        protected String doInBackground(String... params) {

            try {

                Cursor searchcursor = null;
                // Filters by both the submitted text and the list's status value actstatus.
                searchcursor = dataBaseHandler.searchUsers(searchword, actstatus);

                // Like onItemClick, it reads before moving, so the cursor must arrive on its first
                // row.
                if (searchcursor.getCount() != 0) {
                    for (int i = 0; i < searchcursor.getCount(); i++) {

                        UserEmail[i] = searchcursor.getString(searchcursor
                                .getColumnIndex("EmailID"));
                        UserName[i] = searchcursor.getString(searchcursor.getColumnIndex("UserName"));
                        String typesp = searchcursor.getString(searchcursor.getColumnIndex("UserType"));

                        // Only "2" is labelled admin here; every other code, including "1", gets
                        // the salesperson label.
                        if (typesp.equals("2")) {
                            typename = getResources().getString(R.string.admin);
                        } else {
                            typename = getResources().getString(R.string.salesperson);
                        }

                        TypeName[i] = typename;

                        UserDate[i] = searchcursor.getString(searchcursor.getColumnIndex("CreatedDate"));
                        // In search results this slot holds the ExpiryDate column.
                        UserExpDate[i] = searchcursor.getString(searchcursor.getColumnIndex("ExpiryDate"));

                        searchcursor.moveToNext();
                    }
                }

            } catch (Exception e) {
                // A failure dismisses the dialog and cancels the task, so no rows are built for
                // it.
                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                cancel(true);
            }
            return result;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        protected void onPostExecute(String result) {

            proDialog.dismiss();
            try {

                // A second query is used only to count the matches; with zero matches the toast
                // shows and the loop below adds no rows.
                int countukpid = dataBaseHandler.searchUsers(searchword, actstatus).getCount();

                if (countukpid == 0) {

                    Toast.makeText(getActivity(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                }

                for (int i = 0; i < UserEmail.length; i++) {
                    if (UserEmail[i] != null) {
                        // Both last arguments receive the same UserExpDate value.
                        User_model item = new User_model(UserName[i], TypeName[i], UserEmail[i], UserDate[i], UserExpDate[i], UserExpDate[i]);
                        rowItems.add(item);
                        System.out.println(item);
                    }

                }
                // Attaching the adapter after the rows are added makes the list show them.
                listView.setAdapter(adapter);
            } catch (Exception e) {
                proDialog.dismiss();

                e.printStackTrace();
            }

        }

    }

    /**
     * Full-list loader. doInBackground does no work; all database reading and row building happen
     * in onPostExecute on the main thread, after the progress dialog has already been dismissed.
     */
    class Task2 extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            System.out.println("1245");

            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.userlist);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        protected String doInBackground(String... params) {

            // Returns the shared result field unchanged; onPostExecute's loading does not depend
            // on it.
            return result;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        protected void onPostExecute(String result) {

            System.out.println("onpost");
            proDialog.dismiss();

            try {

                // Cleared so that later taps resolve against getUserlist rather than the search
                // query.
                searchintent = "";
                // The "no record" toast depends on the whole user table being empty. If users
                // exist but none has status actstatus, the list is just empty with no toast.
                boolean checkProductTable = dataBaseHandler.getAllUserlist().getCount() != 0;

                if (checkProductTable) {

                    System.out.println("cl3");
                    // Only users of the list's status are loaded into the arrays.
                    Cursor cl3 = dataBaseHandler.getUserlist(actstatus);

                    if (cl3.getCount() != 0) {

                        // Fills slot i from cursor row i, advancing one row per pass as in
                        // onItemClick.
                        for (int i = 0; i < cl3.getCount(); i++) {

                            UserEmail[i] = cl3.getString(cl3.getColumnIndex("EmailID"));

                            String typeName = cl3.getString(cl3.getColumnIndex("EmailID"));
                            UserName[i] = cl3.getString(cl3.getColumnIndex("UserName"));
                            String typesp = cl3.getString(cl3.getColumnIndex("UserType"));

                            // Maps the type code to a label: "2" admin, "3" salesperson, "1"
                            // SuperAdmin.
                            if (typesp.equals("2")) {
                                typename = getResources().getString(R.string.admin);
                            } else if (typesp.equals("3")) {
                                typename = getResources().getString(R.string.salesperson);
                            } else if (typesp.equals("1")) {
                                typename = "SuperAdmin";
                            }

                            TypeName[i] = typename;
                            UserDate[i] = cl3.getString(cl3.getColumnIndex("CreatedDate"));

                            // In this list the UserExpDate slot holds the formatted Commission
                            // column: null for a SuperAdmin or a commission of "0", "" for a NULL
                            // column, otherwise the formatted amount. For example, a formatted
                            // value of ".00" is shown as "0.0".
                            String userexpdate = cl3.getString(cl3.getColumnIndex("Commission"));
                            if (typesp.equals("1")) {
                                UserExpDate[i] = null;
                            } else {
                                if (!("0".equals(userexpdate))) {
                                    if (userexpdate != null) {
                                        // Formats the commission using the decimal,
                                        // thousands-separator and place settings read from
                                        // preferences.
                                        String price = FormatList.numberformat(userexpdate, format, thoushand, place);

                                        if(!(price.equals(".00"))) {
                                            UserExpDate[i] = price;
                                        } else {
                                            UserExpDate[i] = "0.0";
                                        }
                                    } else {
                                        UserExpDate[i] = "";
                                    }
                                } else {
                                    UserExpDate[i] = null;
                                }
                            }
                            cl3.moveToNext();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                }

                // Only slots with an email become rows. UserRemDays is passed as the last
                // argument, and onResume has just reset it to null.
                for (int i = 0; i < UserEmail.length; i++) {

                    if (UserEmail[i] != null) {

                        User_model item = new User_model(UserName[i], TypeName[i], UserEmail[i], UserDate[i], UserExpDate[i], UserRemDays[i]);
                        rowItems.add(item);
                        System.out.println(item);

                    }
                }
                // Binds the adapter that onResume created, now that rowItems has been filled.
                listView.setAdapter(adapter);
            } catch (Exception e) {

                // Any failure while loading, including more than 200 users, ends with the "no
                // record" toast; the dialog is already gone at this point.
                proDialog.dismiss();
                Toast.makeText(getActivity(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }

    }

    /**
     * Asks the server whether the logged-in account, identified by store and userid from
     * preferences, may add a user. A "True" in ActiveUser opens User_edit in insert mode and
     * finishes the host. "False" offers to buy another user account through UPayment.
     */
    class Task7 extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {

            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.adduser);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        protected String doInBackground(String... params) {
            System.out.println("*** doInBackground ** paramUsername 7 paramPassword :20");
            httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(appurl.getUserlist());
            try {
                // 2 is only the initial capacity; three pairs are added.
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
                pairs.add(new BasicNameValuePair("StoreID", store));
                pairs.add(new BasicNameValuePair("UserId", userid));
                pairs.add(new BasicNameValuePair("Action", "ActiveUser"));

                System.out.println(pairs);
                httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                HttpResponse webResponse = httpClient.execute(httppost);
                System.out.println(webResponse);

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(webResponse.getEntity()
                                .getContent()));
                StringBuilder builder_sub = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder_sub.append(line + "\n");
                }
                reader.close();

                result = builder_sub.toString();
                System.out.println("cccccccc" + result);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Failures dismiss the dialog and cancel the task, so no reply is parsed.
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

        protected void onPostExecute(String result) {
            System.out.println("onpost");

            System.out.println("main" + result);

            proDialog.dismiss();
            try {

                JSONObject json = new JSONObject(result);

                String Result = json.getString("success");
                System.out.println(Result);
                // Only a "200" reply reads ActiveUser; other ActiveUser values than "True" and
                // "False" lead to no action.
                if (Result.equals("200")) {
                    String msg = json.getString("ActiveUser");
                    if(msg.equals("True")) {
                        Intent in = new Intent(getActivity(), User_edit.class);
                        in.putExtra("addnew", "insert");
                        in.putExtra("redirect", "no");
                        startActivity(in);
                        // Finishing the host after starting the add screen removes this list from
                        // the back stack.
                        getActivity().finish();
                    } else if(msg.equals("False")) {

                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // The network is checked again when Buy Now is pressed,
                                        // since time may have passed since the reply.
                                        if (isOnline()) {
                                            Intent in = new Intent(getActivity(), UPayment.class);
                                            in.putExtra("addnew", "insert");
                                            in.putExtra("storeid", store);
                                            in.putExtra("userid", userid);
                                            in.putExtra("redirect", "no");
                                            // Set before the payment screen starts, which also
                                            // receives the store, the user id and the insert mode.
                                            app.setCurrency(currency);
                                            startActivity(in);
                                        } else {
                                            Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
                                        }
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        // This dialog is shown straight from the builder and keeps the default
                        // button styling.
                        builder.setMessage("Buy User ! \n\nYour Users Account limit has been filled, Please buy New User Account")
                                .setPositiveButton(" Buy Now ", dialogClickListener)
                                .setNegativeButton(" Later ", dialogClickListener).show();

                    }
                } else if (Result.equals("0")) {
                    System.out.println("no");
                    // A "0" reply means the account already has a user; the client's connections
                    // are then shut down.
                    Toast.makeText(getActivity(), "You have already a user", Toast.LENGTH_SHORT).show();
                    httpClient.getConnectionManager().shutdown();
                } else if (Result.equals("-1")) {
                    System.out.println("no");
                    Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (JSONException e) {
                proDialog.dismiss();
                e.printStackTrace();
                // A body that is not valid JSON also shuts down the client's connections, without
                // a message to the user.
                httpClient.getConnectionManager().shutdown();
            }
        }

    }
}
