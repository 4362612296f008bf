/*
 * Shows the store's users from the local database as a list filtered to active or inactive users,
 * and lets the user search, edit, renew, toggle or add users and send store-level requests to the
 * server. A reload goes through onResume or resumesearch. Each clears the parallel User* arrays,
 * binds a fresh empty adapter and starts Task2 or Tasksearch, whose completion fills the arrays
 * from DataBaseHandler and copies the non-null rows into rowItems. Tapping a row queries the same
 * cursor again to copy that user's columns into activity fields, which the edit, renew and toggle
 * actions then read. The server tasks post form pairs to appurl.getUserlist(), read a JSON
 * "success" code and, after some successes, update the local table and call onResume to reload.
 * All tasks share the proDialog, result and httpClient fields.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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
 * Also registered as the list's item-click listener. Its own onClick only handles the add and
 * free-single-user buttons, because the active and inactive tab buttons later get anonymous
 * listeners that replace it.
 */
public class User_List extends AppCompatActivity implements View.OnClickListener,android.widget.AdapterView.OnItemClickListener{
	SharedPreferences mPrefs;
	UserListViewAdapter adapter;
	ListView listView;
	LinearLayout linearLayout;
	LinearLayout linearLayout2;
	LinearLayout acttab;
	int counter = 0;
	ImageButton btn_buyuser,addcus,search,fresingle,helpuser;
	Spinner criteria;
	EditText searchedit,emailsearch,namesearch;
	Button act,secondButton,inact;
	/**
	 * actstatus is the filter passed to every getUserlist and searchUsers call, so the list, a
	 * search and the lookup of a tapped row all read the same subset of users.
	 */
	String defDate,getdate = "",fax,companyname,backsearch,
			birthdate, Shipingadd,expdate,userdate,showdate,place,thoushand,format,
			assistant,assistantno,getemail,getstore,getuserid,logintype,
			actstatus="1";//0 inact 1 act
	/**
	 * Backing list of the current adapter. Each reload replaces it, and only the tasks'
	 * onPostExecute fills it, so the adapter must already wrap this same list when a task
	 * completes.
	 */
	List<User_model> rowItems;
	/**
	 * Filled only by getList, in the same order as rowItems, so index i in both lists describes
	 * the same user.
	 */
	List<User_additional_model> additionalItems;
	MyApp app= MyApp.getInstance();
	/**
	 * Parallel arrays: index i of each one holds one field of the i-th user row. They start with
	 * 200 slots, and Task2 enlarges all of them through growArrays when the cursor has more rows.
	 * A null in UserEmail marks an empty slot, and the loops that build rows skip it.
	 */
	public String[]UserId=new String[200];
	public String[]UserEmail=new String[200];
	public String[]UserName=new String[200];
	public String[]TypeName=new String[200];
	public String[]UserType=new String[200];
	public String[]UserDate=new String[200];
	public String[]UserExpDate=new String[200];
	public String[]UserPhone=new String[200];
	public String[]UserPassword=new String[200];
	public String[]UserIsActive=new String[200];
	public String[]UserStreet=new String[200];
	public String[]UserCity=new String[200];
	public String[]UserState=new String[200];
	public String[]UserZipcode=new String[200];
	public String[]UserCountry=new String[200];
	public String[]UserRemDays=new String[200];
	App_Url appurl=App_Url.getInstance();
	String checkaddvalue="1";
	/**
	 * Mostly the columns of the row last tapped in onItemClick, which the edit, renew, toggle and
	 * cancel actions read after the option dialog closes. If the lookup finds no row at the tapped
	 * position, these fields keep the previous row's values. isActiveed is the active flag Task3
	 * sends. result is the last response body, shared by all tasks. searchintent is "Search" after
	 * resumesearch and "" once Task2 completes.
	 */
	String username="",usertype="",isActive="",isActiveed="",password="",usermail="",phone="",chekuseronce="",getcom="",getcomstatus="",
			currency="",status="",billingadd="",street="",city="",state="",zipcode="",country="",result="",itemValue="",userId="",
	mobile="",reports="",title="",discription="",createdby="",searchintent="",name="",email="",spin="";
	String[]search_array;
	/**
	 * Each task's onPreExecute replaces this with a new dialog, and onPause dismisses whichever
	 * one is current.
	 */
	ProgressDialog proDialog;
	Context context=this;
	HttpClient httpClient;
	Button  home;
	final String adduseronce="adduseronce";
	/**
	 * userid and store come from the intent extras or, when those are absent, from preferences.
	 * searchword holds the last search text. isActiveValue is set to "True" or "False" together
	 * with actstatus.
	 */
	String userid,store,fromquote,actinacttabvalue="",isActiveValue="True",searchword="",typename="",webUserId="",quoteno="";
	DataBaseHandler dataBaseHandler;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_userprofile);
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		System.out.println("121");
		try {
			Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			// Today's date as month/day/four-digit year in the US locale, fixed once at creation;
			// Task3 passes it into the local row it updates.
			defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
			// Must run before the intent fallbacks below, which read getuserid and getstore.
			loadPreferences();
			helpuser=(ImageButton) findViewById(R.id.helpuser);
			dataBaseHandler = new DataBaseHandler(this);
			// The handler returned by open() is kept and used for every query in this class.
			dataBaseHandler = dataBaseHandler.open();
			Intent intent = getIntent();
			// the screens that come back here after adding or renewing users start it without
			// extras: the logged-in store then
			userid = intent.hasExtra("userid") ? intent.getStringExtra("userid") : getuserid;
			store = intent.hasExtra("storeid") ? intent.getStringExtra("storeid") : getstore;
			fromquote = intent.getStringExtra("fromquote");
			// act and inact first get the activity as their listener. The anonymous listeners set
			// below replace it, so taps on these two buttons never reach the activity's onClick.
			act=(Button) findViewById(R.id.activecus_list);
			act.setOnClickListener(this);
			inact=(Button) findViewById(R.id.inactivecus_list);
			inact.setOnClickListener(this);
			act.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Switches the filter to active users and calls onResume directly, so the list
					// reloads at once with the new filter.
					actstatus="1";
					isActiveValue="True";
					act.setBackgroundResource(R.drawable.whitebg);
					inact.setBackgroundResource(R.drawable.btnbg);
					act.setTextColor(getResources().getColor(R.color.active_color));
					inact.setTextColor(getResources().getColor(R.color.inactive_color));
					onResume();


				}
			});

			inact.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Switches the filter to inactive users ("0") and reloads the same way as the
					// active tab.
					actstatus="0";
					isActiveValue="False";
					inact.setBackgroundResource(R.drawable.whitebg);
					act.setBackgroundResource(R.drawable.btnbg);
					inact.setTextColor(Color.parseColor("#000000"));
					act.setTextColor(Color.parseColor("#FFFFFF"));
					onResume();

				}
			});
			helpuser.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Opens the manual screen with the "User" type extra.
					Intent intent = new Intent(getApplicationContext(), UserManual.class);
					intent.putExtra("Type","User");
					startActivity(intent);
				}
			});
			search=(ImageButton) findViewById(R.id.searchlist);
			addcus=(ImageButton) findViewById(R.id.Addcus);
			fresingle=(ImageButton)findViewById(R.id.fresingle);
			addcus.setOnClickListener(this);
			fresingle.setOnClickListener(this);
			linearLayout = (LinearLayout) findViewById(R.id.relatvetop);
			linearLayout2 = (LinearLayout) findViewById(R.id.linerlayouttwo);
			// Builds a new search dialog on each tap. Only the text field and the search button
			// are used to run the search.
			search.setOnClickListener(new View.OnClickListener() {
				Spinner spinner1;
				Button button;

				public void onClick(View view) {

					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.customer_search_dialog);
					dialog.setTitle(R.string.Search);
					spinner1 = (Spinner) dialog.findViewById(R.id.Criteriaspinner);
					button = (Button) dialog.findViewById(R.id.search_button);
					searchedit = (EditText) dialog.findViewById(R.id.searchtext);
					button.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// The trimmed text becomes searchword, which Tasksearch and
							// onItemClick both pass to searchUsers. An empty entry is passed on
							// unchanged.
							searchword = searchedit.getText().toString().trim();
							dialog.dismiss();
							resumesearch();
						}
					});
					dialog.show();

				}
			});




			// listView is assigned last in this try block. If an earlier line throws, it stays
			// null, and onResume's use of it fails inside onResume's own catch.
			listView = (ListView) findViewById(R.id.listuser);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	@Override
	protected void onPause()
	{
		super.onPause();
		// Closes the current task's dialog when the screen leaves the foreground, so the dialog
		// does not outlive the screen.
		if (proDialog != null) {
			proDialog.dismiss();
		}
	}
	/**
	 * True only when an active network exists and reports itself both available and connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(
						Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection at all, so the method returns false before
		// calling any method on it.
		if(cm.getActiveNetworkInfo() == null) {
			return false;

		}
		else {
			return cm.getActiveNetworkInfo().isAvailable() &&
					cm.getActiveNetworkInfo().isConnected();
		}
	}

	/**
	 * Runs a search with the current searchword and actstatus, and marks searchintent so that row
	 * taps use searchUsers too.
	 */
	public void resumesearch() {
		searchintent="Search";
		// Only six of the arrays are cleared. Clearing UserEmail is what keeps old rows out,
		// because the row-building loops skip null emails.
		Arrays.fill(UserEmail, null);
		Arrays.fill(UserName, null);
		Arrays.fill(TypeName, null);
		Arrays.fill(UserDate, null);
		Arrays.fill(UserExpDate, null);
		Arrays.fill(UserRemDays, null);
		// The task starts before rowItems and the adapter are replaced below. That order still
		// works because AsyncTask posts onPostExecute to the main thread, so it runs only after
		// this method has returned.
		Tasksearch myAsyncTasks = new Tasksearch();
		myAsyncTasks.execute();

		rowItems = null;
		rowItems = new ArrayList<User_model>();
		adapter = null;
		adapter = new UserListViewAdapter(User_List.this,R.layout.user_list_row,rowItems);
		backsearch="search";
		// The list is bound to the empty adapter now. Tasksearch adds rows to this same rowItems
		// and then binds the adapter again.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
	}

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
			// Task2 does its loading in onPostExecute, so the empty adapter bound below is in
			// place before any rows are added to rowItems.
			Task2 myAsyncTask = new Task2();
			myAsyncTask.execute();

			rowItems = null;
			rowItems = new ArrayList<User_model>();
			adapter = null;
			adapter = new UserListViewAdapter(User_List.this,R.layout.user_list_row,rowItems);
			backsearch="search";
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Only Addcus and fresingle still reach this method; the tab buttons use their own
		// listeners.
		switch (v.getId()) {

			case R.id.Addcus:
				// Adding a user needs the "SuperAdmin" login type saved in preferences, and it
				// also needs a network connection.
				if(logintype.equals("SuperAdmin"))
				{
					if (isOnline()) {
						Intent intent = new Intent(context, Expandable_Layout.class);
						startActivity(intent);
						// Hands the saved currency to the shared application object for the screen
						// being started.
						app.setCurrency(currency);
					} else {
						Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(getApplicationContext(), "No Permission to Add", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.fresingle:
				// The free-single-user request goes through a confirmation dialog first, and only
				// when the device is online.
				if (isOnline()) {
					freeuserconfirmation();
				} else {
					Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_LONG).show();
				}
				break;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
		try {
			Cursor cursor;
			// Uses the query that produced the list on screen. Task2 resets searchintent to "", so
			// after a normal reload taps use getUserlist, and after a search they use searchUsers.
			if (searchintent.equals("Search")) {
				cursor = dataBaseHandler.searchUsers(searchword, actstatus);
			} else {
				cursor = dataBaseHandler.getUserlist(actstatus);
			}
			if (cursor.getCount() != 0) {
				// Steps the cursor one row per loop pass and reads columns only when i equals pos.
				// For example, pos 2 reads the third row. This relies on the query returning rows
				// in the same order as the displayed list.
				for (int i = 0; i < cursor.getCount(); i++) {
					if (i == pos) {
						webUserId = cursor.getString(cursor.getColumnIndex("WebUserID"));
						userId = cursor.getString(cursor.getColumnIndex("UserId"));
						usermail = cursor.getString(cursor.getColumnIndex("EmailID"));
						usertype = cursor.getString(cursor.getColumnIndex("UserType"));
						phone = cursor.getString(cursor.getColumnIndex("PhoneNo"));
						System.out.println("phone :" + phone);

						username = cursor.getString(cursor.getColumnIndex("UserName"));
						isActive = cursor.getString(cursor.getColumnIndex("IsActive"));
						password = cursor.getString(cursor.getColumnIndex("Password"));
						street = cursor.getString(cursor.getColumnIndex("Address"));
						city = cursor.getString(cursor.getColumnIndex("City"));
						state = cursor.getString(cursor.getColumnIndex("State"));
						zipcode = cursor.getString(cursor.getColumnIndex("ZipCode"));
						country = cursor.getString(cursor.getColumnIndex("Country"));
						quoteno = cursor.getString(cursor.getColumnIndex("UserCode"));
						expdate = cursor.getString(cursor.getColumnIndex("ExpiryDate"));
						getcom = cursor.getString(cursor.getColumnIndex("Commission"));
						getcomstatus = cursor.getString(cursor.getColumnIndex("ApplyCommission"));
					}
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		final Dialog dialogoption = new Dialog(User_List.this);
		dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogoption.setContentView(R.layout.activity_renew_user);
		Button editonly = (Button) dialogoption.findViewById(R.id.editonly);
		Button renewuser = (Button) dialogoption.findViewById(R.id.renewuser);
		Button userdiable=(Button)dialogoption.findViewById(R.id.userdisable);
		// The toggle button offers the opposite of the row's state. An IsActive of "1" shows
		// "Deactive" and will send "0"; any other value shows "Active" and will send "1".
		if (isActive.equals("1")) {
			userdiable.setText("Deactive");
			isActiveed="0";
		}else{
			userdiable.setText("Active");
			isActiveed="1";
		}

		userdiable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View args) {
				dialogoption.dismiss();
				// Arguments by index: 0 name, 1 email, 2 type, 3 phone, 4 password, 5 street, 6
				// city, 7 state, 8 zipcode, 9 country, 10 user code. Task3 maps them to form
				// fields by these positions.
				Task3 task3=new Task3();
				task3.execute(username,usermail,usertype,phone,password,street,city,state
						,zipcode,country,quoteno);

			}
		});
		editonly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				// Opens the edit screen in update mode with all the tapped row's fields, including
				// the commission values.
				Intent intent = new Intent(getApplicationContext(), User_edit.class);
				intent.putExtra("addnew", "update");
				intent.putExtra("redirect", "no");

				intent.putExtra("webuserId",webUserId);
				intent.putExtra("userId",userId);
				intent.putExtra("usermail",usermail);
				intent.putExtra("usertype",usertype);
				intent.putExtra("username",username);
				intent.putExtra("phone",phone);
				intent.putExtra("isActive",isActive);
				intent.putExtra("password",password);
				intent.putExtra("street",street);
				intent.putExtra("city",city);
				intent.putExtra("state",state);
				intent.putExtra("zipcode",zipcode);
				intent.putExtra("country",country);
				intent.putExtra("quoteno",quoteno);
				intent.putExtra("getcom",getcom);
				intent.putExtra("getcomstatus",getcomstatus);
				startActivity(intent);

			}
		});
		renewuser.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogoption.dismiss();
				// Renew pays for the user's licence by card, on the renewal screen.
				Intent intent = new Intent(getApplicationContext(), UPayment_Renew.class);
				intent.putExtra("webuserId", webUserId);
				intent.putExtra("userId", userId);
				intent.putExtra("usermail", usermail);
				intent.putExtra("usertype", usertype);
				intent.putExtra("isActive", isActive);
				intent.putExtra("quoteno", quoteno);
				intent.putExtra("username", username);
				startActivity(intent);
			}
		});
		dialogoption.show();


	}




	/**
	 * Rebuilds the list from the arrays, keeping only rows whose UserIsActive equals data. It
	 * fills rowItems and additionalItems together so their indexes line up.
	 */
	public void getList(String data) {
		rowItems = null;
		additionalItems = null;
		rowItems = new ArrayList<User_model>();
		additionalItems = new ArrayList<User_additional_model>();

		// Walks every slot up to the current array length; empty slots are skipped by their null
		// email.
		for (int i = 0; i < UserEmail.length; i++) {
			if (UserEmail[i] != null) {
				if (UserIsActive[i].equals(data)) {
					// UserExpDate is passed as both of the last two User_model arguments.
					User_model item = new User_model(UserName[i], TypeName[i], UserEmail[i], UserDate[i], UserExpDate[i], UserExpDate[i]);
					User_additional_model item1 = new User_additional_model(UserType[i], UserId[i], UserPhone[i], UserPassword[i], UserIsActive[i], UserStreet[i], UserCity[i], UserState[i], UserZipcode[i], UserCountry[i]);
					rowItems.add(item);
					additionalItems.add(item1);
				}
			}
		}
		// A new adapter over the rebuilt rowItems replaces the current one.
		adapter = new UserListViewAdapter(User_List.this, R.layout.user_list_row, rowItems);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Arrays.copyOf keeps the existing entries and pads the rest with null. For example, a 250-row
	 * cursor turns each 200-slot array into 250 slots, with the first 200 entries kept. Task2
	 * calls this only when the count exceeds the current length, so the arrays never shrink.
	 */
	private void growArrays(int n) {
		UserId = Arrays.copyOf(UserId, n);
		UserEmail = Arrays.copyOf(UserEmail, n);
		UserName = Arrays.copyOf(UserName, n);
		TypeName = Arrays.copyOf(TypeName, n);
		UserType = Arrays.copyOf(UserType, n);
		UserDate = Arrays.copyOf(UserDate, n);
		UserExpDate = Arrays.copyOf(UserExpDate, n);
		UserPhone = Arrays.copyOf(UserPhone, n);
		UserPassword = Arrays.copyOf(UserPassword, n);
		UserIsActive = Arrays.copyOf(UserIsActive, n);
		UserStreet = Arrays.copyOf(UserStreet, n);
		UserCity = Arrays.copyOf(UserCity, n);
		UserState = Arrays.copyOf(UserState, n);
		UserZipcode = Arrays.copyOf(UserZipcode, n);
		UserCountry = Arrays.copyOf(UserCountry, n);
		UserRemDays = Arrays.copyOf(UserRemDays, n);
	}

	/**
	 * Reads the saved number-format settings, login identity and currency. Any key that was never
	 * saved comes back as null.
	 */
	private void loadPreferences() {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		format = mPrefs.getString("format", null);
		thoushand = mPrefs.getString("thoushand", null);
		place = mPrefs.getString("place", null);
		getemail = mPrefs.getString("useremail", null);
		getstore = mPrefs.getString("storeid", null);
		getuserid = mPrefs.getString("userid", null);
		logintype = mPrefs.getString("logintype", null);
		currency = mPrefs.getString("currency", null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar's up arrow closes this screen.
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}




	/**
	 * Asks for confirmation and, on yes while online, runs Task8 to send the cancel-subscription
	 * request for the last tapped user.
	 */
	public void syncSuccessDialog() {

		try {

			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:

							dialog.dismiss();


							if (isOnline()) {
								Task8 myAsyncTask = new Task8();
								myAsyncTask.execute();
							} else {
								Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_LONG).show();
							}

							break;

						case DialogInterface.BUTTON_NEGATIVE:
							dialog.dismiss();
							break;
					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(
					User_List.this);
			builder.setMessage("Are You Sure to Cancel?").setPositiveButton(R.string.yesbutton, dialogClickListener)
					.setNegativeButton(R.string.cancel, dialogClickListener);

			final AlertDialog alertDialog = builder.create();
			alertDialog.show();
			// AlertDialog.getButton returns the buttons only after the dialog has been shown, so
			// the styling has to come after show().
			final Button button1 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			button1.setTextColor(Color.parseColor("#1776d3"));
			button1.setTextSize(17);

			final Button button2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			button2.setTextColor(Color.parseColor("#1776d3"));
			button2.setTextSize(17);

			// Leaves orientation to the device and sensor again.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		} catch (Exception e) {
		}

	}




	/**
	 * Loads search results from searchUsers into the parallel arrays on the background thread,
	 * then builds the rows on the main thread.
	 */
	class Tasksearch extends AsyncTask<String, Integer, String> {


		@Override
		protected void onPreExecute()
		{
			// Replaces the shared proDialog. The dialog cannot be cancelled by the user, so it
			// closes only through dismiss().
			proDialog = new ProgressDialog(context);
			// Set progressdialog title
			proDialog.setTitle(R.string.userlist);
			// Set progressdialog message
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			// Show progressdialog
			proDialog.show();

		}
		@Override
		protected String doInBackground(String... args) {

			try {

				int arrayRow = 0;
				Cursor c = dataBaseHandler.searchUsers(searchword,actstatus);
				if (c.getCount() != 0) {
					for (int i = 0; i <c.getCount(); i++) {

						UserEmail[arrayRow] = c.getString(c
								.getColumnIndex("EmailID"));

						UserName[arrayRow]= c.getString(c
								.getColumnIndex("UserName"));

						String temp = c.getString(c.
								getColumnIndex("UserType"));
						// A UserType of "2" shows the admin label; any other value, "1" included,
						// shows the salesperson label.
						if (temp.equals("2")){
							typename = getResources().getString(R.string.admin);
						}else{
							typename = getResources().getString(R.string.salesperson);
						}
						TypeName[arrayRow] = typename;


						UserDate[arrayRow] = c.getString(c
								.getColumnIndex("CreatedDate"));
						UserExpDate[arrayRow] = c.getString(c
								.getColumnIndex("ExpiryDate"));

						arrayRow++;
						c.moveToNext();
					}
				}} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());

				proDialog.dismiss();
				cancel(true);
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {   
			proDialog.dismiss();
			try {
				int cnt = dataBaseHandler.searchUsers(searchword,actstatus).getCount();
				if (cnt == 0) {
					Toast.makeText(getBaseContext(),
							R.string.norecordfound, Toast.LENGTH_SHORT).show();
				}

				// Appends one row per non-null email to the rowItems that resumesearch's adapter
				// already wraps.
				for (int in=0;in<UserEmail.length;in++) {
					if (UserEmail[in] != null) {
						User_model item = new User_model(UserName[in], TypeName[in], UserEmail[in], UserDate[in], UserExpDate[in], UserExpDate[in]);
						rowItems.add(item);
						System.out.println(item);
					}
				}

				// Binding the adapter again makes the list show the rows just added.
				listView.setAdapter(adapter);
			}
			catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}   

		}

		@Override
		protected void onProgressUpdate(Integer... arg0) {
		}
	}

	/**
	 * Sends the store's "FreeSingleUser" request to the server, then updates the local user table
	 * and reloads the list when the server accepts it.
	 */
	class FreeSingleUser extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute()
		{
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
		protected String doInBackground(String... args) {
			httpClient = new DefaultHttpClient();
			HttpPost httpPost=new HttpPost(appurl.getUserlist());
			try {

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("Action", "FreeSingleUser"));
				Log.e("Pairs are going here", "acciybt" + nameValuePairs);

				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line + "\n");
				}
				reader.close();
				result = builder.toString();
				System.out.println(result);

			} catch (UnsupportedEncodingException e)
			{
				// Each failure is reported through SendMail and cancels the task. onPostExecute is
				// then skipped, so the user sees no result message.
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			} catch (ClientProtocolException e)
			{
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e)
			{
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			}catch (Exception e) {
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
			try {
				JSONObject mainObject = new JSONObject(result);
				String success = mainObject.getString("success");
				Log.e("Result is", "result" + result);
				// On "200" it calls UpdateUserListFromSingleUser with "1", shows the success toast
				// and reloads through onResume. "-1" shows a retry message, and any other code
				// shows nothing.
				if (success.equals("200")) {
					boolean update = dataBaseHandler.UpdateUserListFromSingleUser("1");
					System.out.println("update result1 :" + update);
					System.out.println("yes");

					Toast.makeText(getApplicationContext(), R.string.UserAddedUpdatedSuccessfully,
							Toast.LENGTH_LONG).show();
					onResume();


				} else if (success.equals("-1")) {
					System.out.println("no");
					Toast.makeText(getBaseContext(), "Sorry Try Again", Toast.LENGTH_LONG).show();
				}
			}

			catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getBaseContext(), " Failed", Toast.LENGTH_LONG).show();

				proDialog.dismiss();

			}

		}

		@Override
		protected void onProgressUpdate(Integer... arg0) {
		}
	}

	/**
	 * Loads the active or inactive list. doInBackground does no work and returns the shared result
	 * unchanged; all the database reads run in onPostExecute on the main thread.
	 */
	class Task2 extends AsyncTask<String, Integer, String> {


		@Override
		protected void onPreExecute()
		{
			System.out.println("1245");
			proDialog = new ProgressDialog(context);
			// Set progressdialog title
			proDialog.setTitle(R.string.userlist);
			// Set progressdialog message
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			// Show progressdialog
			proDialog.show();

		}


		@Override
		protected String doInBackground(String... args) {
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			System.out.println("onpost");
			proDialog.dismiss();
			try {
				// Clears the search mark so that later row taps look users up with getUserlist.
				searchintent = "";
				int arrayRow = 0;
				// Checks first whether the user table has any rows at all. If it is empty, the
				// filtered query is skipped and the no-record toast is shown.
				int intCount = dataBaseHandler.getAllUserlist().getCount();
				if (intCount != 0) {
					System.out.println("cl3");
					Cursor m = dataBaseHandler.getUserlist(actstatus);
					// Enlarges every parallel array before filling, so a cursor with more than 200
					// rows still fits.
					if (m.getCount() > UserEmail.length) {
						growArrays(m.getCount());
					}
					if (m.getCount() != 0) {
						for (int i = 0; i < m.getCount(); i++) {

							UserEmail[arrayRow] = m.getString(m
									.getColumnIndex("EmailID"));
							String UserExpDateformat=m.getString(m
									.getColumnIndex("EmailID"));

							UserName[arrayRow] = m.getString(m
									.getColumnIndex("UserName"));

							String temp = m.getString(m.
									getColumnIndex("UserType"));
							// A UserType of "2" shows the admin label; any other value shows the
							// salesperson label.
							if (temp.equals("2")) {
								typename = getResources().getString(R.string.admin);
							} else {
								typename = getResources().getString(R.string.salesperson);
							}
							TypeName[arrayRow] = typename;


							UserDate[arrayRow] = m.getString(m
									.getColumnIndex("CreatedDate"));

							// The commission, formatted, is shown in the expiry-date column
							String UserFormatedated=m.getString(m.getColumnIndex("Commission"));
							// The stored commission is passed through FormatList.numberformat with
							// the format, thoushand and place preferences. A null commission shows
							// as an empty string.
							if (UserFormatedated !=null) {
								String temp3 = FormatList.numberformat(UserFormatedated, format, thoushand, place);
								UserExpDate[arrayRow] = temp3;

							}else {
								UserExpDate[arrayRow] = "";
							}




							arrayRow++;
							m.moveToNext();
						}
					} else {
						Toast.makeText(getBaseContext(),
								R.string.norecordfound, Toast.LENGTH_SHORT).show();
					}

				}
				else {
					Toast.makeText(getBaseContext(),
							R.string.norecordfound, Toast.LENGTH_SHORT).show();
				}

				// Appends one row per non-null email to the rowItems wrapped by the adapter that
				// onResume bound.
				for (int in=0;in<UserEmail.length;in++) {
					if (UserEmail[in] != null) {
						User_model item = new User_model(UserName[in], TypeName[in], UserEmail[in], UserDate[in], UserExpDate[in], UserRemDays[in]);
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
		protected void onProgressUpdate(Integer... arg0) {
		}
	}


	/**
	 * Sends a "SaveUser" request carrying the tapped user's fields with the toggled active flag,
	 * then writes the same values into the local row when the server accepts it.
	 */
	class Task3 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute()
		{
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
		protected String doInBackground(String... args) {
			httpClient = new DefaultHttpClient();
			HttpPost httpPost=new HttpPost(appurl.getUserlist());
			try {

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", webUserId));
				nameValuePairs.add(new BasicNameValuePair("Action", "SaveUser"));
				nameValuePairs.add(new BasicNameValuePair("UserName", args[0]));

				nameValuePairs.add(new BasicNameValuePair("Password", args[4]));
				nameValuePairs.add(new BasicNameValuePair("UserType", args[2]));
				nameValuePairs.add(new BasicNameValuePair("Active",isActiveed));


				nameValuePairs.add(new BasicNameValuePair("Street", args[5]));
				nameValuePairs.add(new BasicNameValuePair("City", args[6]));
				nameValuePairs.add(new BasicNameValuePair("State", args[7]));
				nameValuePairs.add(new BasicNameValuePair("Country", args[9]));
				nameValuePairs.add(new BasicNameValuePair("Zipcode", args[8]));
				nameValuePairs.add(new BasicNameValuePair("PhoneNo", args[3]));
				nameValuePairs.add(new BasicNameValuePair("UserCode", args[10]));
				nameValuePairs.add(new BasicNameValuePair("CreatedBy", userid));
				nameValuePairs.add(new BasicNameValuePair("Commission", getcom));
				nameValuePairs.add(new BasicNameValuePair("ApplyCommission", getcomstatus));

				// The pairs carry the password, so they are not logged
				Log.e("Pairs are going here", "acciybt");

				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line + "\n");
				}
				reader.close();
				result = builder.toString();
				System.out.println(result);

			} catch (UnsupportedEncodingException e)
			{
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			} catch (ClientProtocolException e)
			{
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e)
			{
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			}catch (Exception e) {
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
			try {
				JSONObject mainObject = new JSONObject(result);
				String success = mainObject.getString("success");
				Log.e("Result is", "result" + result);
				// On "200" the local row is updated by userId with the sent values, isActiveed and
				// today's defDate. The list then reloads with the unchanged actstatus. "-1" shows
				// the email-exists message.
				if (success.equals("200")) {
					boolean update = dataBaseHandler.UpdateUserList(userId,password,usertype,defDate,isActiveed,
							username,street,state,city,country,zipcode,phone,quoteno,expdate,getcom,getcomstatus);
					System.out.println("update result1 :" + update);
					System.out.println("yes");


					Toast.makeText(getBaseContext(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();
					onResume();


				} else if (success.equals("-1")) {
					System.out.println("no");
					Toast.makeText(getBaseContext(), R.string.Emailalreadyexists, Toast.LENGTH_LONG).show();
				}
			}

			catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getBaseContext(), " Payment Failed", Toast.LENGTH_LONG).show();

				proDialog.dismiss();

			}

		}

		@Override
		protected void onProgressUpdate(Integer... arg0) {
		}
	}

	/**
	 * Sends a "CancelSubscription" request for the last tapped user and shows the server's answer.
	 */
	class Task8 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute()
		{
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(context);
			// Set progressdialog title
			proDialog.setTitle("Cancel Subscription");
			// Set progressdialog message
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			// Show progressdialog
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {

			System.out.println("*** doInBackground ** paramUsername " + 7
					+ " paramPassword :" +20);
			// Creates a new client for this request. The onPostExecute branches shut down its
			// connection manager, except after a "200".
			httpClient = new DefaultHttpClient();
			HttpPost httpPost=new HttpPost(appurl.getUserlist());
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(12);
				nameValuePairs.add(new BasicNameValuePair("Action", "CancelSubscription"));
				// The store id here comes from the preferences, not from the intent's storeid.
				nameValuePairs.add(new BasicNameValuePair("StoreID", getstore));
				nameValuePairs.add(new BasicNameValuePair("UserID",webUserId));
				System.out.println(nameValuePairs);
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line + "\n");
				}
				reader.close();
				result = builder.toString();
				System.out.println("cccccccc"+result);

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
				Log.e("", "Error connecting to Server "+e.toString());
				proDialog.dismiss();
				cancel(true);
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			System.out.println("main"+result);
			proDialog.dismiss();
			try {
				JSONObject mainObject = new JSONObject(result);
				String success = mainObject.getString("success");
				System.out.println(success);
				// "200" and "-1" both show the server's "msg" text. "0" shows a fixed support
				// message, and any other code shows nothing.
				if (success.equals("200")) {

					String msg = mainObject.getString("msg");

					Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();

				}else if (success.equals("0")) {

					Toast.makeText(getApplicationContext(),"Something Wrong,Please Contact to Support", Toast.LENGTH_LONG).show();
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
				}else if (success.equals("-1")) {
					System.out.println("no");
					String msg = mainObject.getString("msg");
					Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();
					httpClient.getConnectionManager().shutdown();
				}
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
		}
		@Override
		protected void onProgressUpdate(Integer... arg0) {
		}
	}

	/**
	 * Asks the server whether the store can add another user. Depending on the answer, it either
	 * opens the add screen or offers to buy a user account.
	 */
	class Task7 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute()
		{
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(context);
			// Set progressdialog title
			proDialog.setTitle(R.string.adduser);
			// Set progressdialog message
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			// Show progressdialog
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {

			System.out.println("*** doInBackground ** paramUsername " + 7
					+ " paramPassword :" +20);
			httpClient = new DefaultHttpClient();
			HttpPost httpPost=new HttpPost(appurl.getUserlist());
			try {
				// Posts StoreID, the signed-in userid under the key "UserId" and the "ActiveUser"
				// action.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserId",userid));
				nameValuePairs.add(new BasicNameValuePair("Action", "ActiveUser"));
				System.out.println(nameValuePairs);
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line + "\n");
				}
				reader.close();
				result = builder.toString();
				System.out.println("cccccccc"+result);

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
				Log.e("", "Error connecting to Server "+e.toString());
				proDialog.dismiss();
				cancel(true);
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			System.out.println("main"+result);
			proDialog.dismiss();
			try {
				JSONObject mainObject = new JSONObject(result);
				String success = mainObject.getString("success");
				System.out.println(success);
				// On "200" the "ActiveUser" value decides the next step. "True" opens the edit
				// screen in insert mode and closes this list. "False" asks whether to buy a new
				// user account.
				if (success.equals("200")) {

					String decision = mainObject.getString("ActiveUser");
					if (decision.equals("True")) {
						Intent intent = new Intent(User_List.this.context, User_edit.class);
						intent.putExtra("addnew", "insert");
						intent.putExtra("redirect", "no");
						startActivity(intent);
						finish();
					}else if (decision.equals("False")) {
						DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										//Yes button clicked
										if (isOnline()) {
											// The payment screen gets the same store and userid
											// that this request sent, and the currency is handed
											// to the application object.
											Intent intent = new Intent(getApplicationContext(), UPayment.class);
											intent.putExtra("addnew", "insert");
											intent.putExtra("storeid", store);
											intent.putExtra("userid", userid);
											intent.putExtra("redirect", "no");
											app.setCurrency(currency);
											startActivity(intent);
										} else {
											Toast.makeText(User_List.this.context, R.string.Internetmsj, Toast.LENGTH_LONG).show();
										}

										break;
									case DialogInterface.BUTTON_NEGATIVE:
										//No button clicked
										dialog.dismiss();
										break;
								}
							}
						};
						// A "Buy Now" tap while offline only shows the internet message; "Later"
						// just closes the dialog.
						AlertDialog.Builder builder = new AlertDialog.Builder(User_List.this.context);
						builder.setMessage("Buy User ! \n\nYour Users Account limit has been filled, Please buy New User Account").setPositiveButton(" Buy Now ", dialogClickListener).setNegativeButton(" Later ", dialogClickListener).show();

					}





				}else if (success.equals("0")) {
					System.out.println("no");
					Toast.makeText(getBaseContext(), "You have already a user", Toast.LENGTH_SHORT).show();
					httpClient.getConnectionManager().shutdown();
				}else if (success.equals("-1")) {
					System.out.println("no");
					Toast.makeText(getBaseContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
					httpClient.getConnectionManager().shutdown();
				}
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}



		}

		@Override
		protected void onProgressUpdate(Integer... arg0) {
		}
	}

	/**
	 * Confirms the free-single-user request. A yes while online runs FreeSingleUser; a yes while
	 * offline shows the internet message.
	 */
	public void freeuserconfirmation() {

		try {

			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:

							dialog.dismiss();


							if (isOnline()) {

								FreeSingleUser myAsyncTask = new FreeSingleUser();
								myAsyncTask.execute();

							} else {
								Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_LONG).show();
							}

							break;

						case DialogInterface.BUTTON_NEGATIVE:
							dialog.dismiss();
							break;
					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(
					User_List.this);
			builder.setMessage("Are you sure to delete all?").setPositiveButton(R.string.yesbutton, dialogClickListener)
					.setNegativeButton(R.string.cancel, dialogClickListener);

			final AlertDialog alertDialog = builder.create();
			alertDialog.show();
			// The buttons exist only after show(), so the colour and text size are set here, after
			// the dialog is shown.
			final Button button1 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			button1.setTextColor(Color.parseColor("#1776d3"));
			button1.setTextSize(17);

			final Button button2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			button2.setTextColor(Color.parseColor("#1776d3"));
			button2.setTextSize(17);

			// Leaves orientation to the device and sensor again, as in syncSuccessDialog.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		} catch (Exception e) {
		}

	}
}
