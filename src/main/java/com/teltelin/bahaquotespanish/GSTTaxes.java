/*
 * Shows the store's GST tax entries in a list and keeps a local database copy in step with a
 * server. onCreate reads the store id, user id, login type and currency from default shared
 * preferences and opens DataBaseHandler. Each onResume, when a network is up, getFCm posts a
 * "GETGST" request, inserts or updates every returned row by its GID, and then Task2 rebuilds the
 * ListView from the database. Tapping a row re-reads the database row at the same position and
 * opens AddGST with its fields. The remaining AsyncTasks post user-account form actions to a
 * second endpoint and share the proDialog, httpClient and result fields; several of them call
 * onResume on success to reload the list.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.adapter.GSTTaxAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.intclass.GSTinterface;
import com.teltelin.model.GSTTaxModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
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
 * Acts as the click listener for the add button handled in onClick, and as the row-tap listener
 * that onCreate and onResume register on listView.
 */
public class GSTTaxes extends AppCompatActivity implements View.OnClickListener,
		ListView.OnItemClickListener {
	LinearLayout saveimg;
	Button act, inact;
	LinearLayout linearLayout, linearLayout2, acttab;
	UserListViewAdapter adapter;
	/**
	 * These strings start out empty rather than null, so equals and isEmpty calls on them, such as
	 * isActiveed in Task3 and UserActive in StorerLimit, do not throw before a value is set.
	 */
	String checkaddvalue = "1", username = "", usertype = "", isActive = "",
		    isActiveed = "", password = "", usermail = "", phone = "",
		    chekuseronce = "", getcom = "", getcomstatus = "", currency = "",
		    status = "", billingadd = "", street = "", city = "", state = "", zipcode = "",
		    country = "", UserRemain = "", UserActive = "";
	 /**
	  * result holds the text of the last server reply: the form-posting tasks write it in
	  * doInBackground, and Task2 returns it unchanged. The get* fields are overwritten each time
	  * the GST cursor is walked, so after a walk they hold the row read last.
	  */
	 String result = "", itemValue = "", userId = "",

		     mobile = "", reports = "", title = "",
		    discription = "", createdby = "", assistantno, assistant,webUserId = "",
		    expdate, birthdate, fax, Shipingadd, name = "", email = "", spin = "", getgid, getgstname,
		    getintratax, getintertax, getstoreid, getgstuserid, getisactive, getisdelete,
		    getcreatedate, getmodidate, getgstsynid, getdate = "";
	String UAddress, UCity, UCountry, UCreatedBy, UCreatedDate, UDescription, UEmailID, UExpiaryDate,
		    UIsActive, UIsDeleted, UModifiedBy, UModifiedDate, UPassword, UPhoneNo, UQuote, UState,
		    UStoreID, UUserID, UUserName, UUserType, UZipCode, companyname, userdate;
	final String adduseronce = "adduseronce";

	ImageButton img_btn, fresingle, btn_buyuser, search, helpuser, addcus,
		      buyusers;

	String format, thoushand, place, store, userid, getemail, getuserid,
		    getstore, logintype, actstatus = "1";
	/**
	 * A single progress dialog is shared by getFCm and every task. Each onPreExecute replaces it
	 * with a new one, and onPause dismisses whichever one is current.
	 */
	ProgressDialog proDialog;
	/**
	 * This application-wide singleton hands the current currency to the screens this activity
	 * opens.
	 */
	MyApp app = MyApp.getInstance();
	int k = 0;
	/**
	 * These are parallel arrays with a fixed capacity of 200 slots each, indices 0 to 199. Writing
	 * at index 200 or above throws ArrayIndexOutOfBoundsException.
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

	EditText searchedit, namesearch, emailsearch;
	Button b2, home;
	String actinacttabvalue = "", isActiveValue = "True", backsearch, cretdby = "", searchword = "",
			typename = "";
	/**
	 * An Activity context, used for the progress dialogs and the list adapter so they are tied to
	 * this screen's window.
	 */
	Context context = this;
	/**
	 * Each form-posting task replaces this client in doInBackground. onPostExecute then shuts down
	 * the connection manager of whichever client was created last.
	 */
	HttpClient httpClient;
	public	ListView listView;
	/**
	 * Task2 binds this adapter to listView. It stays null until the first sync that finds rows.
	 */
	public  GSTTaxAdapter adapter5;
	View view;
	String[] search_array;
	Spinner criteria;
	List<User_additional_model> additionalItems;
	/**
	 * Reset in getFCm's success callback and rebuilt by Task2 from the database, so rows from an
	 * earlier load are not carried over.
	 */
	ArrayList<GSTTaxModel> gstTaxModels;
	List<GSTTaxModel> rowItems;
	/**
	 * Opened once in onCreate and then used on the main thread by the sync callback, Task2, row
	 * taps and the tasks' post-execute steps.
	 */
	DataBaseHandler dataBaseHandler;
	String showdate, searchintent = "";
	String defDate;
	String fromquote;
	String quoteno="";

	SharedPreferences mPrefs;
	/**
	 * A singleton that supplies both endpoints: the Retrofit base URL for the GST sync and the
	 * form-post URL used by the user-account tasks.
	 */
	App_Url appurl = App_Url.getInstance();


	/**
	 * Sets up the toolbar, preferences, database and listeners. The network load is left to
	 * onResume, which the framework calls right after this.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_taxes);
		mPrefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		System.out.println("121");
		try {
			Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setTitle("");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			// Locale.US keeps the digits and separators of the MM/dd/yyyy string fixed whatever
			// the device language is. defDate ends up as today's date in that form.
			Locale locale = Locale.US;

			SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", locale);
			defDate = format1.format(new Date());

			saveimg = (LinearLayout) findViewById(R.id.saveimg);



			// This must run before onResume, so that getFCm receives the stored store and user
			// ids.
			loadPreferences();

			dataBaseHandler = new DataBaseHandler(getApplicationContext());
			// open() returns the handler to use, so the field is reassigned with its result.
			dataBaseHandler = dataBaseHandler.open();
			fromquote = getIntent().getStringExtra("fromquote");

			// The save button walks every adapter row and toasts its email, user id and checked
			// flag joined with no separator. For example, email "x" with id "7" and the box
			// checked gives "x7true".
			saveimg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (adapter5 == null) {
						return;
					}
					for(int i =0; i < adapter5.getCount();i++) {
						String usermail = adapter5.getItem(i).getEmailID();
						String userId = adapter5.getItem(i).getUserID();
						boolean isChecked = adapter5.getItem(i).getUserLocation();
						Toast.makeText(getApplicationContext(),usermail+userId+isChecked,Toast.LENGTH_SHORT).show();
					}
				}
			});
			// Row taps go to onItemClick, which maps the tapped position back to a database row.
			listView = (ListView) findViewById(R.id.listuser);
			listView.setOnItemClickListener(this);

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected. With no network at all, getActiveNetworkInfo returns null and the result is
	 * false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
				.getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
			       && cm.getActiveNetworkInfo().isAvailable()
			       && cm.getActiveNetworkInfo().isConnected();

	}



	/**
	 * Runs after onCreate and on every return to this screen. Tasks that call onResume directly on
	 * success use it as a reload.
	 */
	@Override
	public void onResume(){
		super.onResume();
		try {
			if (isOnline()) {
				// When offline, no request is made and the list keeps its last adapter, if it has
				// one.
				getFCm(store,userid);
			}
			backsearch = "search";
			// The row listener is registered again each time; setting the same listener simply
			// replaces the earlier one.
			listView.setOnItemClickListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a blocking spinner, then posts the "GETGST" action with the given store and user ids
	 * through the Retrofit GSTinterface. The reply is handled on the main thread in success or
	 * failure.
	 */
	public void getFCm(String storeid, String userid) {
		proDialog = new ProgressDialog(context);
		proDialog.setTitle(R.string.userlist);
		proDialog.setMessage(getResources().getString(R.string.loadingmessage));
		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The dialog cannot be cancelled by back or by an outside touch, so the user waits until
		// one of the dismiss paths runs.
		proDialog.setCancelable(false);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();
		String BASE_URL = appurl.getRetofiturl();
		// A new RestAdapter is built on every call, from the base URL held by App_Url.
		RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).build();
		GSTinterface api = restAdapter.create(GSTinterface.class);
		// The "GETGST" request goes out on every onResume while the device is online, so the list
		// is refreshed each time the screen comes back into view. The progress dialog shown above
		// is dismissed by Task2 on success, by the else branch on a non-200 code, by the catch
		// blocks on an unreadable reply, or by failure().
		api.insertUser("GETGST", storeid,userid,

			new Callback<Response>() {

				@Override
				public void success(Response result, Response arg1)
				{



					// The list is reset on every reply, before the status is checked.
					gstTaxModels = new ArrayList<GSTTaxModel>();
					// Only the first Response argument is read. A null response skips all of the
					// handling below.
					if(result !=null) {
						try {
							// Only the first line of the body is read, so the whole JSON reply
							// must be on one line. A reply split across lines fails to parse and
							// goes to the JSONException branch.
							BufferedReader reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
							String data = reader.readLine();
							try {
								JSONObject obj = new JSONObject(data);
								// The status is read as a string and compared with "200". Any
								// other value takes the else branch and shows the server's msg.
								String success = obj.getString("success");
								if (success.equals("200")) {
									// Each element of "Table" must carry all ten keys read below.
									// A missing key throws JSONException and stops the loop, but
									// the rows already written stay in place.
									JSONArray array = obj.getJSONArray("Table");
									int len = array.length();
									for (int i = 0; i < len; i++) {
										JSONObject object = array.getJSONObject(i);
										String gid = object.getString("GID");
										String gstName = object.getString("GstName");
										String storeId = object.getString("Storeid");
										String intraTaxRate = object.getString("IntraTaxRate");
										String interTaxRate = object.getString("InterTaxRate");
										String storeuserId = object.getString("UserId");
										String isActive = object.getString("IsActive");
										String isDelete = object.getString("IsDelete");
										String modifydate = object.getString("ModifyDate");
										String createDate = object.getString("CreateDate");
										// server flags come as True/False; stored locally in lower case
										String newdelete = isDelete;
										String newStatus = isActive;
										if (isDelete.equals("True")) {
											newdelete = "true";
										} else if (isDelete.equals("False")) {
											newdelete = "false";
										}
										if (isActive.equals("True")) {
											newStatus = "true";
										} else if (isActive.equals("False")) {
											newStatus = "false";
										}
										// GID decides between insert and update: a GID already in
										// the local table is overwritten in place, so repeating a
										// sync does not duplicate rows. For example, a reply with
										// GIDs 4 and 9, where only 4 is stored, updates 4 and
										// inserts 9.
										if(dataBaseHandler.getGSTSyncId(gid).getCount() !=0){
											dataBaseHandler.UpdateGSTList(gstName,intraTaxRate,interTaxRate,newStatus,newdelete,
												modifydate,createDate,storeId,storeuserId,gid);
										}
										else {
											Long ret = dataBaseHandler.insertIntoGST(gstName, intraTaxRate, interTaxRate,
												newStatus, newdelete, modifydate, createDate, storeId, storeuserId, gid);
											// One toast is shown for each newly inserted row;
											// updated rows show nothing.
											Toast.makeText(getApplicationContext(), "Inserted Successfully", Toast.LENGTH_SHORT).show();
										}
									}
									// Task2 starts only after every row has been written, so it
									// reads the complete table. The progress dialog stays up until
									// Task2's onPostExecute.
									new Task2().execute();
								}
								else {
									proDialog.dismiss();
									// A reply without "msg" throws here and lands in the
									// JSONException handler, which dismisses the dialog again and
									// shows a generic failure.
									String message = obj.getString("msg");
									Toast.makeText(getApplicationContext(),message,Toast.LENGTH_LONG).show();
								}
							}
							catch (JSONException e) {
								e.printStackTrace();
								proDialog.dismiss();
								Toast.makeText(getApplicationContext(), " Failed", Toast.LENGTH_LONG).show();
							}
						}
						catch (IOException e) {
							e.printStackTrace();
							proDialog.dismiss();
							Toast.makeText(getApplicationContext(), " Failed", Toast.LENGTH_LONG).show();
						}
					}

				}

				// Called for transport errors and non-2xx HTTP statuses; the toast shows the
				// error's text.
				@Override
				public void failure(RetrofitError error) {
					Toast.makeText(GSTTaxes.this, error.toString(), Toast.LENGTH_LONG).show();
					proDialog.dismiss();
				}

			});
	}

	/**
	 * Dismissing here stops the dialog from outliving the window when the screen is left
	 * mid-request. proDialog is null only before the first request.
	 */
	@Override
	public void onPause() {
		if (proDialog != null) {
			proDialog.dismiss();
		}
		super.onPause();
	}

	/**
	 * Only the Addcus view is handled. Opening Expandable_Layout needs the "SuperAdmin" login type
	 * and a network; any other login type gets a no-permission toast.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case R.id.Addcus:
			if(logintype.equals("SuperAdmin")) {
				if (isOnline()) {
					Intent in = new Intent(getApplicationContext(), Expandable_Layout.class);
					startActivity(in);
					// The currency read from preferences is handed over through the MyApp
					// singleton.
					app.setCurrency(currency);
				} else {
					Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
				}
			}
			else{
				Toast.makeText(getApplicationContext(),"No Permission to Add",Toast.LENGTH_LONG).show();
			}
			break;
		}

	}


	/**
	 * Every missing key yields null. store and getstore both read "storeid", and userid and
	 * getuserid both read "userid", so each pair holds the same value.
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
	 * Maps a tapped list position back to a database row by walking the same query Task2 used to
	 * fill the list. Position and row therefore agree as long as the table has not changed in
	 * between. The matching row's columns, its GSTSyncId and an "update" flag go to AddGST as
	 * extras.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		try{
			Cursor cursorlist = dataBaseHandler.getAllGSTlist();
			if(cursorlist.getCount() !=0) {
				// Steps forward one row per iteration. For position 2, the fields are read on the
				// third pass, after two moveToNext calls, and the loop still runs to the end after
				// the activity starts.
				for (int i = 0; i < cursorlist.getCount(); i++) {
					if (i == position) {
						getgid = cursorlist.getString(cursorlist.getColumnIndex("GID"));
						getgstname = cursorlist.getString(cursorlist.getColumnIndex("GstName"));
						getintratax = cursorlist.getString(cursorlist.getColumnIndex("IntraTaxRate"));
						getintertax = cursorlist.getString(cursorlist.getColumnIndex("InterTaxRate"));
						getstoreid = cursorlist.getString(cursorlist.getColumnIndex("Storeid"));
						getgstuserid = cursorlist.getString(cursorlist.getColumnIndex("UserId"));
						getisactive = cursorlist.getString(cursorlist.getColumnIndex("IsActive"));
						getisdelete = cursorlist.getString(cursorlist.getColumnIndex("IsDelete"));
						getcreatedate = cursorlist.getString(cursorlist.getColumnIndex("CreateDate"));
						getmodidate = cursorlist.getString(cursorlist.getColumnIndex("ModifyDate"));
						getgstsynid = cursorlist.getString(cursorlist.getColumnIndex("GSTSyncId"));
						Intent intent = new Intent(getApplicationContext(), AddGST.class);
                        intent.putExtra("getgid", getgid)
                                    .putExtra("getgstname", getgstname)
                                    .putExtra("getintratax", getintratax)
                                    .putExtra("getintertax", getintertax)
                                    .putExtra("getstoreid", getstoreid)
                                    .putExtra("getgstuserid", getgstuserid)
                                    .putExtra("getisactive", getisactive)
                                    .putExtra("getisdelete", getisdelete)
                                    .putExtra("getcreatedate", getcreatedate)
                                    .putExtra("getmodidate", getmodidate)
                                    .putExtra("getgstsynid", getgstsynid)
                                    .putExtra("update", "update");

                        startActivity(intent);

					}
					cursorlist.moveToNext();

				}
			}
			else{
				// An empty table shows the no-record toast.
				Toast.makeText(getApplicationContext(),R.string.norecordfound,Toast.LENGTH_SHORT).show();
				proDialog.dismiss();
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}

	}
	/**
	 * Does no background work: doInBackground returns the shared result field unchanged. All the
	 * work happens in onPostExecute on the main thread, after the sync callback has written the
	 * rows.
	 */
	class Task2 extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
		}
		@Override
		protected String doInBackground(String... strings) {
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			// The spinner is dismissed first, so it goes away even when building the list throws.
			proDialog.dismiss();
			try {

				gstTaxModels = new ArrayList<GSTTaxModel>();

				// Reads every GST row in the order getAllGSTlist returns them; onItemClick relies
				// on this same order.
				Cursor cursorlist = dataBaseHandler.getAllGSTlist();
				if(cursorlist.getCount() !=0) {
					for (int i = 0; i < cursorlist.getCount(); i++) {
						getgid = cursorlist.getString(cursorlist.getColumnIndex("GID"));
						getgstname = cursorlist.getString(cursorlist.getColumnIndex("GstName"));
						getintratax = cursorlist.getString(cursorlist.getColumnIndex("IntraTaxRate"));
						getintertax = cursorlist.getString(cursorlist.getColumnIndex("InterTaxRate"));
						getstoreid = cursorlist.getString(cursorlist.getColumnIndex("Storeid"));
						getgstuserid = cursorlist.getString(cursorlist.getColumnIndex("UserId"));
						getisactive = cursorlist.getString(cursorlist.getColumnIndex("IsActive"));
						getisdelete = cursorlist.getString(cursorlist.getColumnIndex("IsDelete"));
						getcreatedate = cursorlist.getString(cursorlist.getColumnIndex("CreateDate"));
						getmodidate = cursorlist.getString(cursorlist.getColumnIndex("ModifyDate"));
						getgstsynid = cursorlist.getString(cursorlist.getColumnIndex("GSTSyncId"));
						// The argument order here differs from the read order above: the flags and
						// the modify and create dates come before the store and user ids.
						GSTTaxModel model = new GSTTaxModel(getgid, getgstname, getintratax, getintertax, getisactive, getisdelete, getmodidate,
								getcreatedate, getstoreid, getgstuserid);
						gstTaxModels.add(model);

						cursorlist.moveToNext();
					}
					// The adapter is replaced only when rows exist; with zero rows the previous
					// adapter stays, and adapter5 stays null if no list was ever built, which the
					// save button checks for before its loop.
					adapter5 = new	GSTTaxAdapter(context, R.layout.row_user_setlocation, gstTaxModels);
					listView.setAdapter(adapter5);
					adapter5.notifyDataSetChanged();
				}
				else{
					Toast.makeText(getApplicationContext(),R.string.norecordfound,Toast.LENGTH_SHORT).show();
					proDialog.dismiss();
				}
			}
			catch (Exception e){
				// Any exception while reading columns or building the adapter shows the same
				// no-record toast.
				proDialog.dismiss();
				Toast.makeText(getApplicationContext(),R.string.norecordfound,Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}

	/**
	 * Asks for confirmation; on Yes with a network up it starts Task8, and No only closes the
	 * dialog. Any exception while building or styling the dialog is swallowed, and in that case
	 * nothing appears.
	 */
	public void syncSuccessDialog() {
		try {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							//Yes button clicked
							dialog.dismiss();
							if (isOnline()) {
								new Task8().execute();
							} else {
								Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
							}
							break;

						case DialogInterface.BUTTON_NEGATIVE:
							//No button clicked
							dialog.dismiss();
							break;
					}
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
			builder.setMessage("Are You Sure to Cancel?").setPositiveButton(R.string.yesbutton, dialogClickListener)
				.setNegativeButton(R.string.cancel, dialogClickListener);
			AlertDialog alert = builder.create();
			alert.show();
			// The buttons exist only after show(), so they are looked up and styled after it.
			Button positive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
			positive.setTextColor(Color.parseColor("#1776d3"));
			positive.setTextSize(17);
			Button negative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
			negative.setTextColor(Color.parseColor("#1776d3"));
			negative.setTextSize(17);
			// Lets the screen rotate freely again.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED   );
		} catch (Exception e) {
		}
	}
	/**
	 * Posts "CancelSubscription" with getstore and webUserId. On "200" it passes webUserId to
	 * UpdateOnlySingleUser and reloads through onResume.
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

			System.out.println("*** doInBackground ** paramUsername 7 paramPassword :" + 20);

			httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(appurl.getUserlist());

			try {
				// 12 is only an initial capacity; the list holds the three pairs added.
				List nameValuePairs = new ArrayList(12);
				nameValuePairs.add(new BasicNameValuePair("Action", "CancelSubscription"));
				nameValuePairs.add(new BasicNameValuePair("StoreID", getstore));
				nameValuePairs.add(new BasicNameValuePair("UserID", webUserId));
				System.out.println(nameValuePairs);
				// The pairs are sent as a UTF-8, URL-encoded form body.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder builder = new StringBuilder();

				// Reads the whole body and appends a newline after each line, so result ends with
				// a newline. JSONObject accepts that trailing whitespace.
				for (String line = null; (line = reader.readLine()) != null; ) {

					builder.append(line).append("\n");

				}
				reader.close();

				// The reply is stored in the shared field as well as returned, so a later Task2
				// run returns this text too.
				result = builder.toString();
				System.out.println("cccccccc" + result);
			}  catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			}  catch (ClientProtocolException e) {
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
				JSONObject obj = new JSONObject(result);
				String success = obj.getString("success");

				System.out.println(success);
				// Three status values are handled: "200" shows msg, updates the local user and
				// reloads; "0" shows a support message; "-1" shows the server's msg. Any other
				// status only leaves the spinner dismissed.
				if (success.equals("200")) {
					String msg = obj.getString("msg");
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
					boolean updateresult = dataBaseHandler.UpdateOnlySingleUser(webUserId);
					System.out.println("update result1 :" + updateresult);
					// Calling onResume directly re-runs the GST sync when a network is up.
					onResume();


				} else if (success.equals("0")) {
					Toast.makeText(getApplicationContext(), "Something Wrong,Please Contact to Support", Toast.LENGTH_LONG).show();
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
				} else if (success.equals("-1")) {
					System.out.println("no");
					String msg = obj.getString("msg");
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
	 * Uses the same confirm pattern as syncSuccessDialog but starts FreeSingleUser. The buttons
	 * are relabelled YES and NO after show.
	 */
	public void freeuserconfirmation() {
		try {

			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							//Yes button clicked
							dialog.dismiss();
							if (isOnline()) {
								new FreeSingleUser().execute();
							} else {
								Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
							}
							break;

						case DialogInterface.BUTTON_NEGATIVE:
							//No button clicked
							dialog.dismiss();
							break;
					}
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
			builder.setMessage("Are you sure to cancel all user subscription and go to  with free single user?").setPositiveButton(R.string.yesbutton, dialogClickListener)
				.setNegativeButton(R.string.cancel, dialogClickListener);
			AlertDialog alert = builder.create();
			alert.show();
			Button positive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
			positive.setTextColor(Color.parseColor("#1776d3"));
			positive.setText("YES");
			positive.setTextSize(17);
			Button negative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
			negative.setTextColor(Color.parseColor("#1776d3"));
			negative.setText("NO");
			negative.setTextSize(17);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED   );
		} catch (Exception e) {
		}
	}
	/**
	 * Asks for confirmation, then starts DeleteUser when a network is up.
	 */
	public void Deleteuserconfirmation() {
		try {

			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							//Yes button clicked
							dialog.dismiss();
							if (isOnline()) {
								new DeleteUser().execute();
							} else {
								Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
							}
							break;

						case DialogInterface.BUTTON_NEGATIVE:
							//No button clicked
							dialog.dismiss();
							break;
					}
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
			builder.setMessage("Are you sure to delete user?").setPositiveButton(R.string.yesbutton, dialogClickListener)
				.setNegativeButton(R.string.cancel, dialogClickListener);
			AlertDialog alert = builder.create();
			alert.show();
			Button positive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
			positive.setTextColor(Color.parseColor("#1776d3"));
			positive.setTextSize(17);
			Button negative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
			negative.setTextColor(Color.parseColor("#1776d3"));
			negative.setTextSize(17);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED   );
		} catch (Exception e) {
		}
	}

	/**
	 * Posts "FreeSingleUser" with the stored store and user ids. On "200" it calls
	 * UpdateUserListFromSingleUser with "1" and reloads the screen.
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




				List nameValuePairs = new ArrayList(3);

				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("Action", "FreeSingleUser"));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));


				Log.e("Pairs are going here", "acciybt" + nameValuePairs);

				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

				HttpResponse response = httpClient.execute(httpPost);

				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder builder = new StringBuilder();

				for (String line = null; (line = reader.readLine()) != null; ) {

					builder.append(line).append("\n");

				}
				reader.close();

				result = builder.toString();
				System.out.println(result);


			}  catch (UnsupportedEncodingException e) {
				// Each failure is passed to SendMail.showErrorLogCat, then the task is cancelled
				// so onPostExecute does not run.
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			}  catch (ClientProtocolException e) {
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
				JSONObject obj = new JSONObject(result);
				String success = obj.getString("success");

				Log.e("Result is", "result" + result);
				// Only "200" and "-1" are handled. Any other status leaves the screen unchanged
				// apart from the dismissed spinner.
				if (success.equals("200")) {

					boolean i = dataBaseHandler.UpdateUserListFromSingleUser("1");
					System.out.println("update result1 :" + i);
					System.out.println("yes");
					Toast.makeText(getApplicationContext(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();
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

	/**
	 * Posts "DeleteUser" with webUserId as the user to remove and the logged-in user id from
	 * preferences as StoreUserID. On success it updates that user locally and reloads.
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
		protected String doInBackground(String... paramArrayOfParams) {


			httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(appurl.getUserlist());

			try {




				// Four pairs are added, so the list grows past its initial capacity of 3.
				List nameValuePairs = new ArrayList(3);

				nameValuePairs.add(new BasicNameValuePair("UserID",webUserId));
				nameValuePairs.add(new BasicNameValuePair("Action", "DeleteUser"));
				nameValuePairs.add(new BasicNameValuePair("StoreUserID", userid));
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));


				Log.e("Pairs are going here", "acciybt" + nameValuePairs);

				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

				HttpResponse response = httpClient.execute(httpPost);

				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder builder = new StringBuilder();

				for (String line = null; (line = reader.readLine()) != null; ) {

					builder.append(line).append("\n");

				}
				reader.close();

				result = builder.toString();
				System.out.println(result);


			}  catch (UnsupportedEncodingException e) {
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			}  catch (ClientProtocolException e) {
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
				JSONObject obj = new JSONObject(result);
				String success = obj.getString("success");

				Log.e("Result is", "result" + result);
				if (success.equals("200")) {

					// The local change is made only after the server confirms with "200".
					boolean i = dataBaseHandler.UpdateOnlySingleUser(webUserId);
					System.out.println("update result1 :" + i);
					System.out.println("yes");
					Toast.makeText(getApplicationContext(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();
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

	/**
	 * Asks the server whether another user can be added, using the "ActiveUser" action. A "200"
	 * reply with ActiveUser "True" opens User_edit in insert mode and closes this screen; "False"
	 * offers to buy a user through UPayment.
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

			System.out.println("*** doInBackground ** paramUsername 7 paramPassword :" + 20);

			httpClient = new DefaultHttpClient();

			HttpPost httpPost = new HttpPost(appurl.getUserlist());

			try {


				List nameValuePairs = new ArrayList(2);

				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserId", userid));
				nameValuePairs.add(new BasicNameValuePair("Action", "ActiveUser"));

				System.out.println(nameValuePairs);
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
				HttpResponse response = httpClient.execute(httpPost);
				System.out.println(response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder builder = new StringBuilder();

				for (String line = null; (line = reader.readLine()) != null; ) {

					builder.append(line).append("\n");

				}
				reader.close();

				result = builder.toString();
				System.out.println("cccccccc" + result);
			}   catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			}  catch (ClientProtocolException e) {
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
				JSONObject obj = new JSONObject(result);
				String success = obj.getString("success");
				System.out.println(success);
				if (success.equals("200")) {

					// ActiveUser must be exactly "True" or "False"; any other text does nothing.
					String activeuser = obj.getString("ActiveUser");
					if (activeuser.equals("True")) {
						Intent intent = new Intent(getApplicationContext(), User_edit.class);


						intent.putExtra("addnew", "insert");
						intent.putExtra("redirect", "no");

						startActivity(intent);
						finish();
					} else if (activeuser.equals("False")) {


						DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										//Yes button clicked
										if (isOnline()) {
											// UPayment receives insert mode, the store and user
											// ids and redirect "no". The currency is set through
											// MyApp before the activity starts.
											Intent in = new Intent(getApplicationContext(), UPayment.class);
											in.putExtra("addnew", "insert");
											in.putExtra("storeid", store);
											in.putExtra("userid", userid);
											in.putExtra("redirect", "no");

											app.setCurrency(currency);
											startActivity(in);
										} else {
											Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_LONG).show();
										}
										break;

									case DialogInterface.BUTTON_NEGATIVE:
										//No button clicked
										dialog.dismiss();
										break;
								}
							}
						};

						AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
						builder.setMessage("Buy User ! \n\nYour Users Account limit has been filled, Please buy New User Account");
						// Builder.show() creates and shows the dialog in a single call.
						builder.setPositiveButton(" Buy Now ", dialogClickListener)
							.setNegativeButton(" Later ", dialogClickListener)
							.show();

					}


				} else if (success.equals("0")) {
					System.out.println("no");
					Toast.makeText(getApplicationContext(), "You have already a user", Toast.LENGTH_SHORT).show();
					httpClient.getConnectionManager().shutdown();
				} else if (success.equals("-1")) {
					System.out.println("no");
					Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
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
	 * Posts "ChangeUserStatus" for webUserId with a status derived from isActiveed. On "200" it
	 * stores the new status locally, opens UserListNew and finishes.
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


				List nameValuePairs = new ArrayList(3);


				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", webUserId));
				nameValuePairs.add(new BasicNameValuePair("Action", "ChangeUserStatus"));
				// "0" maps to "false" and "1" to "true"; any other value sends an empty Status.
				String stat = "";
				if(isActiveed.equals("0")){
					stat = "false";
				}
				else if(isActiveed.equals("1")){
					stat = "true";
				}
				nameValuePairs.add(new BasicNameValuePair("Status", stat));


				Log.e("Pairs are going here", "acciybt" + nameValuePairs);

				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

				HttpResponse response = httpClient.execute(httpPost);

				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				StringBuilder builder = new StringBuilder();

				for (String line = null; (line = reader.readLine()) != null; ) {

					builder.append(line).append("\n");

				}
				reader.close();

				result = builder.toString();
				System.out.println(result);


			}  catch (UnsupportedEncodingException e) {
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			}  catch (ClientProtocolException e) {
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
		protected void onPostExecute(String result) {

			System.out.println("on post" + result);
			try {
				// Dismissed inside the try and before parsing, so the spinner goes away even if
				// the reply is bad.
				proDialog.dismiss();
				JSONObject obj = new JSONObject(result);
				String success = obj.getString("success");

				Log.e("Result is", "result" + result);
				if (success.equals("200")) {

					// UpdateUserStaus receives the raw "0" or "1" value, while the server was sent
					// the "true" or "false" text.
					boolean i = dataBaseHandler.UpdateUserStaus(webUserId, isActiveed);
					System.out.println("update result1 :" + i);
					System.out.println("yes");
					Toast.makeText(getApplicationContext(), R.string.UserAddedUpdatedSuccessfully, Toast.LENGTH_LONG).show();

					Intent intent = new Intent(getApplicationContext(), UserListNew.class);
					startActivity(intent);
					app.setCurrency(currency);
					finish();


				} else if (success.equals("-1")) {
					System.out.println("no");
					// A "-1" reply is shown with the email-exists string resource.
					Toast.makeText(getApplicationContext(), R.string.Emailalreadyexists, Toast.LENGTH_LONG).show();


				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), " Failed", Toast.LENGTH_LONG).show();
				proDialog.dismiss();
			}

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			// The toolbar's up arrow, enabled in onCreate, closes this screen.
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows a non-cancelable dialog with the given title and message: Upgrade Account opens
	 * App_Plan, and Cancel restarts SlidemenuActivity in a fresh task. "GotoPaid" is saved to
	 * preferences as soon as the dialog is shown, whatever the user picks.
	 */
	public void StorerLimit(String Title, String Message) {
		try {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							try {
								Intent intent = new Intent(getApplicationContext(), App_Plan.class);
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						case DialogInterface.BUTTON_NEUTRAL:
							try {
								Intent intent = new Intent(getApplicationContext(), SlidemenuActivity.class);
								// NEW_TASK together with CLEAR_TASK removes every activity in the
								// task, so pressing back from the menu does not return here.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
					}
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
			builder.setTitle(Title);
			builder.setIcon(R.drawable.sync_error1);
			builder.setCancelable(false);
			builder.setMessage(Message).setPositiveButton("Upgrade Account", dialogClickListener)
				.setNeutralButton("Cancel", dialogClickListener).show();
			savePreferences("GotoPaid", "GotoPaid");

			// When UserActive is empty, the buy-users and image buttons are hidden.
			if (UserActive.isEmpty()) {
				buyusers.setVisibility(View.GONE);
				img_btn.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void savePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit() writes synchronously and returns only after the value has been stored.
		editor.commit();
	}
}
