/*
 * Shows customers from the local database in a multiple-choice list, lets the user filter them by
 * a search word, and assigns the checked customers to a user picked from a spinner. onResume
 * starts Task2 and the search dialog starts TaskSearchList. Both fill the parallel arrays CustId,
 * CompanyEmail, CompanyName and UserName, turn the occupied slots into rowItems and bind them
 * through adapter. The add button opens userList, whose done button builds a JSON payload and the
 * CreatedBy value, then runs UserCustomerSuccess. That task posts to the server, updates the local
 * rows on success and reloads the list by calling onResume. The three tasks share proDialog,
 * result and the arrays, and all of them run on the activity's thread.
 */
package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

public class UserCustomerList extends AppCompatActivity implements
		OnClickListener, OnItemClickListener, OnTouchListener {

	Spinner criteria,userSpin;
	ArrayAdapter dataAdapter1;
	ImageButton addcus,search;
	ProgressDialog proDialog;
	/**
	 * CreatedBy holds the chosen user's WebUserID; it is sent as AssignID and written into each
	 * assigned customer row. UserCustSuccess holds the JSON payload that is posted, and result
	 * holds the server's response text.
	 */
	String spin, result,store,userid,userstr,CreatedBy,usermail,cusid,username,UserCustSuccess;
	HttpClient httpClient;
	String searchintent = "",searchword;
	MyApp app = MyApp.getInstance();
	ListView listView;
	EditText searchedit;
	/**
	 * The four arrays are parallel: slot d holds the values of cursor row d. They start with 800
	 * slots, which Task2 replaces with larger arrays when its cursor has more rows. A slot becomes
	 * a list row only when its CompanyEmail entry is non-null.
	 */
	public String[] CustId = new String[800];
	public String[] CompanyEmail = new String[800];
	public String[] CompanyName = new String[800];
	public String[] UserName = new String[800];
	Button b2,act,inact,home;
	LinearLayout acttab;
	private GestureDetector gestureDetector;
	String status, actstatus = "1";
	String[] search_array;
	String reports,itemValue,fromquote,colName,companyname,phone,mobile,fax,assistant,assistantno,title,
			birthdate,discription,createdby,backsearch,Shipingadd,billingadd;
	/**
	 * Index of the current spinner selection. It indexes userlistid, which lines up with userlist
	 * entry for entry.
	 */
	int position;
	String shipcity,shipstate,shipzip,shipcountry,shipadd;
	String billcity,billstate,billzip,billcountry,billadd;
	List<usercustomer_model> rowItems;
	UsercustomerListViewAdapter adapter;
	DataBaseHandler dataBaseHandler;
	App_Url appurl = App_Url.getInstance();
	Context context = this;
	List<String> userlist;
	List<String> userlistid;
	/**
	 * Filled by the done handler and read again in the upload task's onPostExecute, so the local
	 * update applies to the customers that were checked when done was pressed.
	 */
	ArrayList<usercustomer_model> selectedCustomers;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercustomer);
		System.out.println("OnCreate");

		try {
			Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);

			dataBaseHandler = new DataBaseHandler(this);
			// The handler returned by open() is the one every later query and update in this
			// activity goes through.
			dataBaseHandler = dataBaseHandler.open();

			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			// storeid and userid come from the default shared preferences, with null when either
			// key is absent. They scope the user queries and are sent with the upload.
			store = preferences.getString("storeid", null);
			userid = preferences.getString("userid", null);
			addcus = (ImageButton) findViewById(R.id.Addcus);
			search = (ImageButton) findViewById(R.id.searchlist);

			search.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// A new dialog is built on every tap, and searchedit is pointed at this
					// dialog's text field.
					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.customer_search_dialog);
					dialog.setTitle(R.string.Search);

					Button cancel =  (Button) dialog.findViewById(R.id.search_button);
					searchedit =  (EditText) dialog.findViewById(R.id.searchtext);


					cancel.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The trimmed text is stored before dismissing, because TaskSearchList
							// reads searchword later, in its onPostExecute.
							searchword=searchedit.getText().toString().trim();

							dialog.dismiss();

							resumesearch();

						}
					});

					dialog.show();

				}
			});

			addcus.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					userList();
				}
			});

			listView = (ListView) findViewById(R.id.listcustomer);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void userList() {

		// Both lists are rebuilt each time the dialog opens, so users from earlier openings don't
		// pile up.
		userlist = new ArrayList<>();
		userlistid = new ArrayList<>();
		final Dialog dialogoption = new Dialog(this);
		dialogoption.setContentView(R.layout.user_edit_dialog);
		dialogoption.setTitle(getResources().getString(R.string.user));


		userSpin = (Spinner) dialogoption
				.findViewById(R.id.userspinner);

		// The placeholder goes at index 0 with the id "0" so that userlist and userlistid keep the
		// same indices. Spinner position 2, for example, maps to the second user's id.
		userlist.add(getResources().getString(
				R.string.selectuser));

		userlistid.add("0");

		Cursor cursor = dataBaseHandler.getUsersValue(store, userid);

		if (cursor.getCount() != 0) {
			// Each pass reads the cursor's current row and then advances it, so the cursor is
			// expected to be on its first row when the loop begins.
			for (int d = 0; d < cursor.getCount(); d++) {

				userlist.add(cursor.getString(cursor.getColumnIndex("UserName")));
				userlistid.add(cursor.getString(cursor.getColumnIndex("UserId")));

				cursor.moveToNext();
			}

		}

		dataAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, userlist);

		dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		userSpin.setAdapter(dataAdapter1);

		userSpin.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				parent.getItemAtPosition(position);
				// The handler's parameter shadows the field, so the outer field is named
				// explicitly.
				UserCustomerList.this.position = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		Button cancel = (Button) dialogoption
				.findViewById(R.id.cancelcurrencyedit);
		Button done = (Button) dialogoption.findViewById(R.id.donecurrencyedit);

		done.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				JSONArray data = new JSONArray();

				if (isOnline()) {

					try {
						selectedCustomers = new ArrayList<>();

						// The sparse array holds one entry per position whose state has changed,
						// and an unchecked row is kept with the value false. If rows 0 and 3 are
						// checked and row 3 is unchecked again, the keys are {0,3} with values
						// {true,false}, and only row 0 is added.
						SparseBooleanArray checked = listView.getCheckedItemPositions();
						 final int checkedItemsCount = checked.size();
						System.out.println("checkedItemsCount :"+checkedItemsCount);
						for(int i = 0; i < checkedItemsCount ; i++){
							// Item position in adapter
							int position = checked.keyAt(i);
							// Add the customer if it is checked
							if(checked.valueAt(i))

							{
								selectedCustomers.add(adapter.getItem(position));

							}
						}

						// With two checked customers whose ids are A and B, the message becomes
						// {"Customers":[{"CustomerId":"A"},{"CustomerId":"B"}]}.
						for(usercustomer_model model : selectedCustomers){
							JSONObject exportcol = new JSONObject();
							exportcol.put("CustomerId", model.getCompanyid());
							data.put(exportcol);
							Log.d("SELECTED CUSTOMERS: ", model.getCompanyid());
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

					JSONObject sObject = new JSONObject();

					try {
						System.out.println(data);
						sObject.put("Customers", data);

					} catch (Exception e) {
						e.printStackTrace();

					}
					String message = sObject.toString();

					// The task is only created here; it runs further down, and only if a real user
					// was picked.
					UserCustomerSuccess resVal = new UserCustomerSuccess();

					UserCustomerList.this.UserCustSuccess = message;


					// When the spinner is still on the placeholder, username becomes empty and the
					// upload is replaced by a validation toast.
					username = userSpin.getSelectedItem().toString();

					if(username.equals(getResources().getString(R.string.selectuser))){
						username ="";
					}else {
						username = userSpin.getSelectedItem().toString();

					}

					// The id list is copied into an array and indexed by the spinner position kept
					// in the position field.
					String list[] = new String[userlistid.size()];
					userlistid.toArray(list);

					if(list[position] == "0"){
						userstr ="";
					}else {
						userstr = list[position];

					}
					if(!userstr.equals("")){

						Cursor cursor = dataBaseHandler.getUsersValue1(store, userstr);

						if (cursor.getCount() != 0) {

							// The WebUserID of the matching user row becomes CreatedBy, which the
							// upload sends as AssignID.
							CreatedBy = cursor.getString(cursor.getColumnIndex("WebUserID"));

						}
					}

					if (!username.equals("")) {

						resVal.execute();
					} else {
						Toast.makeText(getApplicationContext(), R.string.validuser, Toast.LENGTH_SHORT).show();
					}

					// The dialog closes whether or not the upload was started.
					dialogoption.dismiss();

				}

				else if (!isOnline()) {
					// When offline, the dialog stays open and no payload is built.
					Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
				}

			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish customer edit dialog

				dialogoption.dismiss();

			}

		});
		dialogoption.show();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		// Only fromquote is written to the saved state.
		outState.putString("fromquote", fromquote);
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true only when an active network exists and is both available and connected.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	public void resumesearch() {
		searchintent = "search";
		// CustId is not cleared here; only CompanyEmail decides which slots turn into rows.
		Arrays.fill(CompanyEmail, null);
		Arrays.fill(CompanyName, null);
		Arrays.fill(UserName, null);

		try {
			// execute() runs onPreExecute at once, but onPostExecute runs later on this same
			// thread, after this method returns. That is why it fills the rowItems and adapter
			// created below rather than the old ones.
			new TaskSearchList().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		rowItems = null;
		rowItems = new ArrayList<usercustomer_model>();
		adapter = null;
		adapter = new UsercustomerListViewAdapter(UserCustomerList.this,
				R.layout.usercustomer_list_row, rowItems);
		backsearch = "search";
		listView.setItemsCanFocus(false);
		// Multiple-choice mode lets rows stay checked, and the done handler in userList reads that
		// state.
		listView.setChoiceMode(listView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every return to the foreground and also when the upload task calls it
		// directly. Each run reloads the full list into a fresh adapter, so earlier check marks
		// are gone.
		Arrays.fill(CompanyEmail, null);
		Arrays.fill(CompanyName, null);
		Arrays.fill(UserName, null);

		try {
			new Task2().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		rowItems = null;
		rowItems = new ArrayList<usercustomer_model>();
		adapter = new UsercustomerListViewAdapter(UserCustomerList.this,
				R.layout.usercustomer_list_row, rowItems);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(listView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case R.id.search_button:

			break;

		default:
			break;

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		// The up arrow, enabled in onCreate, closes this activity.
		case android.R.id.home:
			finish();
			return true;
		}

		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * doInBackground does nothing and returns null. All database reads happen in onPostExecute on
	 * the UI thread, after the progress dialog has been shown and then dismissed.
	 */
	class Task2 extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			// what to do before background task
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.CustomerList);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// ...here you can show a message, stop progressbar, etc
			System.out.println("onpost");
			proDialog.dismiss();

			try {
				// An empty searchintent marks the list as the full, unfiltered load.
				searchintent = "";

				Cursor cursor = dataBaseHandler.getUserCustomerlist();
				if (cursor.getCount() != 0) {
					// If the cursor has 900 rows, all four arrays are replaced with 900 slots. A
					// smaller result keeps the current arrays, and the slots past the last row
					// stay null from the fill in onResume.
					if (cursor.getCount() > CompanyEmail.length) {
						CustId = new String[cursor.getCount()];
						CompanyEmail = new String[cursor.getCount()];
						CompanyName = new String[cursor.getCount()];
						UserName = new String[cursor.getCount()];
					}
					for (int d = 0; d < cursor.getCount(); d++) {

						CustId[d] = cursor.getString(cursor
								.getColumnIndex("CustSyncId"));
						CompanyEmail[d] = cursor.getString(cursor
								.getColumnIndex("CEmail"));
						CompanyName[d] = cursor.getString(cursor
								.getColumnIndex("CompanyName"));

						String CreatedBy = cursor.getString(cursor
								.getColumnIndex("CreatedBy"));

						System.out.println("CreatedBy 1 :"+CreatedBy);

						// Each customer's CreatedBy value is looked up as a user of this store. If
						// no user matches, the user name is stored as an empty string.
						Cursor cursor2 = dataBaseHandler.getUserId(store, CreatedBy);

						System.out.println("cursor2.getCount() :"+cursor2.getCount());

						if (cursor2.getCount() != 0) {

							UserName[d]  = cursor2.getString(cursor2
									.getColumnIndex("UserName"));

						}else {
							UserName[d]  ="";
						}
						// The inner cursor is closed on every pass, so one cursor per customer
						// isn't left open.
						cursor2.close();

						cursor.moveToNext();
					}

				} else {

					Toast.makeText(getBaseContext(), R.string.norecordfound,
							Toast.LENGTH_SHORT).show();
				}
				cursor.close();

				// Rows are rebuilt by scanning all slots and keeping those with a non-null
				// email, so a customer whose CEmail is null never appears.
				for (int i = 0; i < CompanyEmail.length; i++) {
					if (CompanyEmail[i] != null) {

						usercustomer_model items = new usercustomer_model(CustId[i],CompanyName[i],CompanyEmail[i],
								UserName[i]);
						rowItems.add(items);

						System.out.println(items);
					}
				}
				// Rebinding the adapter makes the list show the rows just added to rowItems.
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

	/**
	 * Does the same work as Task2, but queries by searchword, doesn't resize the arrays and leaves
	 * searchintent unchanged.
	 */
	class TaskSearchList extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			// what to do before background task
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.CustomerList);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();

			try {
				// searchword was set by the search dialog just before resumesearch started this
				// task.
				Cursor cursor = dataBaseHandler.searchUserCustomers(searchword);
				if (cursor.getCount() != 0) {
					for (int d = 0; d < cursor.getCount(); d++) {

						CustId[d] = cursor.getString(cursor
								.getColumnIndex("CustSyncId"));
						CompanyEmail[d] = cursor.getString(cursor
								.getColumnIndex("CEmail"));
						CompanyName[d] = cursor.getString(cursor
								.getColumnIndex("CompanyName"));

						String CreatedBy = cursor.getString(cursor
								.getColumnIndex("CreatedBy"));

						Cursor cursor2 =  dataBaseHandler.getUserId(store, CreatedBy);

						if (cursor2.getCount() != 0) {

							UserName[d]  = cursor2.getString(cursor2
									.getColumnIndex("UserName"));

						}else {
							UserName[d]  ="";
						}
						cursor2.close();


						cursor.moveToNext();
					}

				} else {

					Toast.makeText(getBaseContext(), R.string.norecordfound,
							Toast.LENGTH_SHORT).show();
				}
				cursor.close();
				System.out.println("CompanyEmail length :"+CompanyEmail.length);
				for (int i = 0; i < CompanyEmail.length; i++) {
					if (CompanyEmail[i] != null) {

						usercustomer_model items = new usercustomer_model(CustId[i],CompanyName[i],CompanyEmail[i],
								UserName[i]);
						rowItems.add(items);

						System.out.println(items);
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

	/**
	 * Posts the assignment to the server and, once the server answers with success, applies the
	 * same assignment to the local customer rows.
	 */
	public class UserCustomerSuccess extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			// what to do before background task
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.SavingCustomer);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				httpClient = new DefaultHttpClient();

				// The target URL comes from the App_Url singleton.
				HttpPost httpPost = new HttpPost(appurl.getCustomerupload());

				// The request sends five form fields. The chosen user's WebUserID goes in AssignID
				// and the JSON customer payload goes in DataXML, all URL-encoded as UTF-8.
				List<NameValuePair> nameValuePairList = new ArrayList<>(5);
				nameValuePairList.add(new BasicNameValuePair("Action",
						"AssignToCustomer"));
				nameValuePairList.add(new BasicNameValuePair("StoreID",
						store));
				nameValuePairList.add(new BasicNameValuePair("UserID",
						userid));
				nameValuePairList.add(new BasicNameValuePair("AssignID",
						CreatedBy));


				nameValuePairList.add(new BasicNameValuePair("DataXML",
						UserCustSuccess));

				System.out.println(nameValuePairList);

				UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(
						nameValuePairList, "utf-8");
				httpPost.setEntity(urlEncodedFormEntity);

				HttpResponse response2 = httpClient.execute(httpPost);
				System.out.println(response2);
				BufferedReader reader2 = new BufferedReader(
						new InputStreamReader(response2.getEntity()
								.getContent()));

				StringBuilder builder2 = new StringBuilder();
				// The whole response body is read, with each line followed by a newline.
				for (String line2 = null; (line2 = reader2.readLine()) != null;) {
					builder2.append(line2).append("\n");
				}

				reader2.close();

				// The response is stored in the shared result field as well as returned to
				// onPostExecute.
				result = builder2.toString();

				System.out.println("cccccccc" + result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				// After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so a
				// failed request neither updates the local rows nor reloads the list.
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
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			System.out.println("on post" + result);

			String success;
			try {
				// The response must be a JSON object with a "success" key. Anything else throws a
				// JSONException and goes to the catch below.
				JSONObject jobj = new JSONObject(result);
				success = jobj.getString("success");

				Log.e("Result is", "result" + result);

				// On "200", each selected customer is updated locally with the new CreatedBy
				// value. Two selected customers lead to two UpdateCustomerValue calls.
				if (success.equals("200")) {

					for(usercustomer_model model : selectedCustomers){
						Log.d("SELECTED CUSTOMERS: ", model.getCompanyid());

						String userId = model.getCompanyid();
						System.out.println("CreatedBy :"+CreatedBy);

						Boolean upResult = dataBaseHandler.UpdateCustomerValue(store, userId,CreatedBy);

						System.out.println("upResult :"+upResult);
					}

				} else if(success.equals("-1")) {
					
					// On "-1", the "email already exists" message is shown. Any other success
					// value produces no message at all.
					System.out.println("no");
					Toast.makeText(
							getBaseContext(),
							R.string.Emailalreadyexists,
							Toast.LENGTH_SHORT).show();
				}

				// The list is reloaded whenever the response parsed, whatever its success value
				// was.
				onResume();

			} catch (JSONException e) {
				// When the response cannot be parsed, only the dialog is closed, and the list is
				// not reloaded.
				proDialog.dismiss();
				
			}

		}
	}

}
