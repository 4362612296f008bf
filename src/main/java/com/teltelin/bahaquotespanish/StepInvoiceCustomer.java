/*
 * Lists the stored customers for the invoice flow and records the one tapped as the current
 * customer. onResume builds a fresh empty row list and adapter and starts Task2, whose
 * onPostExecute fills that list from the local database, or opens the customer editor and closes
 * this screen when no customers exist. onItemClick reruns the same query, copies the chosen row
 * into fields and the MyApp singleton, then closes or moves on to StepInvoiceProduct depending on
 * fromquote. The floating button and the Addcus view both open Customer_edit in insert mode.
 */
package com.teltelin.bahaquotespanish;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

/**
 * Acts as its own click, item-click and touch listener; the list's item clicks are routed here
 * from onResume.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class StepInvoiceCustomer extends AppCompatActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
	
	/**
	 * Opened in onCreate and read later by Task2.onPostExecute and onItemClick, so both see the
	 * same database.
	 */
	DataBaseHandler dataBaseHandler;


	Spinner criteria;
	RelativeLayout rel1;
   
	ListView listView;
	CustomListViewAdapter adapter;
	/**
	 * Backs the adapter; a new list is made on every onResume and filled only in
	 * Task2.onPostExecute.
	 */
	List<customer_model> rowItems;

	String[] search_array;

	Button home;
	Button act;
	Button inact;
	LinearLayout acttab;
	Button b2;

	String userid;
	String username;
	String usermail;
	String companyname;
	String getcompid;
	String phone;
	String mobile;
	String billadd;
	String billcity;
	String billstate;
	String billzip;
	String billcountry;
	String shipadd;
	String shipcity;
	String shipstate;
	String shipzip;
	String billingadd;
	String Shipingadd;
	String shipcountry;
	String creditedamount;
	String status;
	String itemValue;
	String fromquote;
	String cusid;
	String spin;
	String store;
	String colName;
	String title;
	String reports;
	String birthdate;
	String fax;
	String assistant;
	String assistantno;
	String createdby;
	/**
	 * Used only when searchintent equals "search".
	 */
	String searchword;
	String backsearch;
	String discription;
	ImageButton search;
	ImageButton addcus;
	ImageButton importCustomer;
	EditText searchedit;
	String result;
	HttpClient httpClient;
	private GestureDetector gestureDetector;



	private ImageView fab;

	Dialog dialog;

	ProgressDialog proDialog;

	ImageButton getphone_contact;

    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);

	/**
	 * Status filter passed to both customer queries; no code here changes it, so only rows
	 * matching "1" are listed.
	 */
	String  actstatus = "1";

	App_Url appurl = App_Url.getInstance();
	/**
	 * Request code that onActivityResult checks before reading a picked contact.
	 */
	int PICK_CONTACT = 1;
	Context context=this;
	/**
	 * When it equals "search", queries go through searchCustomers; onRestart clears it, so coming
	 * back to this screen shows the unfiltered list.
	 */
	String searchintent="";
	MyApp app=MyApp.getInstance();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.step_invoice_customer);
		System.out.println("OnCreate");
		try {
			Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			dataBaseHandler = new DataBaseHandler(this);

			// Keeps the handler returned by open() rather than the unopened one.
			dataBaseHandler = dataBaseHandler.open();

			
			
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(this);
			// Store and user ids may be null; they are only passed on to StepInvoiceProduct.
			store = sp.getString("storeid", null);
			userid=sp.getString("userid", null);
			// Company filter for both queries, defaulting to "0" when none is saved.
			getcompid=sp.getString("companyid", "0");

			// The intent value is used first; after the activity is recreated, the copy saved in
			// onSaveInstanceState is used instead.
			fromquote = getIntent().getStringExtra("fromquote");
			if(fromquote==null)
			{
				fromquote=savedInstanceState.getString("fromquote");
			}
			fab=(ImageView)findViewById(R.id.fab);

			fab.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same editor as the Addcus path, but with addnew set to "2" instead of
					// "insert".
					Intent addcustomer=new Intent(getApplicationContext(),Customer_edit.class);
					addcustomer.putExtra("addnew","2");
					addcustomer.putExtra("redirect", "no");
					addcustomer.putExtra("action", "INSERT");
					startActivity(addcustomer);
				}
			});
			// Must be set here because onResume calls setAdapter on it right away.
			listView = (ListView) this.findViewById(R.id.listcustomer);

		}
		catch(Exception e)
		{
			// Any setup failure is only printed, and the activity stays open.
			e.printStackTrace();

		}


	}
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
		searchintent="";
	}
	
 	
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		// Saved so onCreate can restore it when the launching intent does not carry it.
		outState.putString("fromquote",fromquote);
	}
		
	
	/**
	 * True only when an active network exists and reports itself both available and connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Does no background work; every database read happens in onPostExecute on the UI thread,
	 * behind a progress dialog.
	 */
	class Task2 extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.CustomerList);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog cannot be dismissed by the user, so the screen is blocked until
			// onPostExecute dismisses it.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");

			proDialog.dismiss();
			try {
				// Counts all customers regardless of status or company; only a completely empty
				// table sends the user to the editor.
				int count = dataBaseHandler.getAllCustomerlist().getCount();
				Cursor cursor;
				if (count == 0) {
					// No customers stored yet: go straight to creating one
					System.out.println("no");
					Intent intent = new Intent(context, Customer_edit.class);
					intent.putExtra("addnew", "insert");
					intent.putExtra("action", "INSERT");
					intent.putExtra("redirect", "no");
					startActivity(intent);

					System.out.println("no5");
					// Finishing here means leaving the editor does not return to an empty list.
					finish();
				} else {
					// Uses the same choice of query as onItemClick, so list positions match cursor
					// rows there.
					if(searchintent.equals("search"))
					{
						cursor = dataBaseHandler.searchCustomers(searchword,actstatus,getcompid);
					}
					else
					{
						cursor = dataBaseHandler.getCustomerlist(actstatus,getcompid);
					}

					if (cursor.getCount() != 0) {

						for (int i = 0; i < cursor.getCount(); i++) {
							customer_model items = new customer_model();
							items.setCompanymail(cursor.getString(cursor.getColumnIndex("CEmail")));
							items.setCompanyname(cursor.getString(cursor.getColumnIndex("CompanyName")));
							items.setCompanyphone(cursor.getString(cursor.getColumnIndex("CPhoneNo")));

							// Joins the five billing parts with single spaces, e.g. "12 Main St",
							// "Austin", "TX", "73301", "USA" gives "12 Main St Austin TX 73301
							// USA"; a null column appears as the text "null".
							billingadd = cursor.getString(cursor
									.getColumnIndex("BillingAddress"))
									+ " "
									+ cursor.getString(cursor
									.getColumnIndex("BillingCity"))
									+ " "
									+ cursor.getString(cursor
									.getColumnIndex("BillingState"))
									+ " "
									+ cursor.getString(cursor
									.getColumnIndex("BillingZipCode"))
									+ " "
									+ cursor.getString(cursor
									.getColumnIndex("BillingCountry"));
							items.setCompanyadd(billingadd);


							rowItems.add(items);
							cursor.moveToNext();
						}
					} else {
						Toast.makeText(getBaseContext(),
								R.string.norecordfound,
								Toast.LENGTH_SHORT).show();
					}
				}
				// Setting the adapter again makes the list show the rows just added to rowItems.
				listView.setAdapter(adapter);
			}
			catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// execute only runs onPreExecute now; onPostExecute is posted to the UI thread and
			// runs after onResume returns, so rowItems and adapter below exist by then.
			new Task2().execute();

		} catch (Exception e) {

			e.printStackTrace();

		}
		rowItems = null;
		rowItems = new ArrayList<customer_model>();
		adapter = new CustomListViewAdapter(StepInvoiceCustomer.this,
				R.layout.customer_list_row, rowItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onBackPressed() {

		// Clears the selected customer so later screens do not keep the previous choice.
		app.setCustomerID(null);
		finish();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {


		case R.id.Addcus:
			Intent intent = new Intent(v.getContext(), Customer_edit.class);
			intent.putExtra("addnew", "insert");
			intent.putExtra("action", "INSERT");
			intent.putExtra("redirect", "no");
			startActivity(intent);
			break;


		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {

			Cursor cursor;
			System.out.println("actstatus :"+actstatus);
			// Repeats the query used to build the list, so the tapped position indexes the same
			// row order.
			if(searchintent.equals("search"))
			{
				cursor = dataBaseHandler.searchCustomers(searchword,actstatus,getcompid);
			}
			else
			{
				cursor = dataBaseHandler.getCustomerlist(actstatus,getcompid);
			}

			if (cursor.getCount() != 0) {
				for (int i = 0; i < cursor.getCount(); i++) {
					// Reads columns only for the row whose index equals the tapped position; every
					// other row is just skipped.
					if (i == position) {
						cusid = cursor.getString(cursor
								.getColumnIndex("CustId"));
						System.out.println("custId :"+cusid);
						companyname = cursor.getString(cursor
								.getColumnIndex("CompanyName"));
						usermail = cursor.getString(cursor
								.getColumnIndex("CEmail"));
						System.out.println("usermail :"+usermail);
						phone = cursor.getString(cursor
								.getColumnIndex("CPhoneNo"));
						System.out.println("phone :"+phone);
						mobile = cursor.getString(cursor
								.getColumnIndex("CMobile"));
						System.out.println("mobile :"+mobile);
						System.out.println("131");
						billadd = cursor.getString(cursor
								.getColumnIndex("BillingAddress"));
						billcity = cursor.getString(cursor
								.getColumnIndex("BillingCity"));
						billstate = cursor
								.getString(cursor
										.getColumnIndex("BillingState"));
						billzip = cursor.getString(cursor
								.getColumnIndex("BillingZipCode"));
						billcountry = cursor
								.getString(cursor
										.getColumnIndex("BillingCountry"));


						System.out.println("132");

						billingadd = cursor
								.getString(cursor
										.getColumnIndex("BillingAddress"))
								+ " "
								+ cursor.getString(cursor
								.getColumnIndex("BillingCity"))
								+ " "
								+ cursor.getString(cursor
								.getColumnIndex("BillingState"))
								+ " "
								+ cursor.getString(cursor
								.getColumnIndex("BillingZipCode"))
								+ " "
								+ cursor.getString(cursor
								.getColumnIndex("BillingCountry"));
						shipadd = cursor.getString(cursor
								.getColumnIndex("ShippingAddress"));
						shipcity = cursor.getString(cursor
								.getColumnIndex("ShippingCity"));
						shipstate = cursor.getString(cursor
								.getColumnIndex("ShippingState"));
						shipzip = cursor.getString(cursor
								.getColumnIndex("ShippingZipCode"));
						shipcountry = cursor
								.getString(cursor
										.getColumnIndex("ShippingCountry"));
						creditedamount = cursor.getString(cursor
								.getColumnIndex("CreditAmount"));
						System.out.println("132");

						Shipingadd = cursor
								.getString(cursor
										.getColumnIndex("ShippingAddress"))
								+ " "
								+ cursor.getString(cursor
								.getColumnIndex("ShippingCity"))
								+ " "
								+ cursor.getString(cursor
								.getColumnIndex("ShippingState"))
								+ " "
								+ cursor.getString(cursor
								.getColumnIndex("ShippingZipCode"))
								+ " "
								+ cursor.getString(cursor
								.getColumnIndex("ShippingCountry"));
						status = cursor.getString(cursor
								.getColumnIndex("Active"));
						System.out.println("Customer_List status :"+status);
						System.out.println("Customer_List usermail :"+usermail);
						reports = cursor
								.getString(cursor
										.getColumnIndex("ReportsTo"));
						title = cursor.getString(cursor
								.getColumnIndex("Title"));
						birthdate = cursor.getString(cursor
								.getColumnIndex("BirthDate"));
						discription = cursor
								.getString(cursor
										.getColumnIndex("Description"));
						assistant = cursor.getString(cursor
								.getColumnIndex("Assistant"));
						assistantno = cursor
								.getString(cursor
										.getColumnIndex("AssistantPhone"));
						// Local variable, but it is the same singleton as the app field.
						MyApp app=MyApp.getInstance();
						app.setBillingadd(billingadd);
						app.setCompanyname(companyname);
						// The phone stored in MyApp is the mobile column, not CPhoneNo.
						app.setPhone(mobile);
						app.setUsermail(usermail);
						app.setCustomerID(cusid);
						// Marks the customer in MyApp with "add" after every stored field is set.
						app.setCustext("add");
					}
					cursor.moveToNext();
				}

			}




		} catch (Exception e) {

			proDialog.dismiss();
			e.printStackTrace();
		}

		// With fromquote "1" the screen closes and returns to the screen that opened it; otherwise
		// the product step opens with fromquote "0".
		if(fromquote.equals("1"))
		{
			finish();
		}
		else
		{

			Intent intent = new Intent(this, StepInvoiceProduct.class);
			intent.putExtra("storeid", store);
			intent.putExtra("userid", userid);
			intent.putExtra("fromquote", "0");
			startActivity(intent);
		}




	}

	/**
	 * For PICK_CONTACT results, reads the contact's id, name and phone flag, walks its phone rows,
	 * and shows the name in a toast; any exception is caught and nothing else happens.
	 */
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		try {
			if (reqCode == PICK_CONTACT) {
				Uri contactData = data.getData();
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				cursor.moveToNext();
				String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
				String hasPhone = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));

				// HAS_PHONE_NUMBER "1" (any case) becomes true, and every other value becomes
				// false.
				boolean hasPhoneNumber = Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false");
				if (hasPhoneNumber) {
					Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { id }, null);
					while (phoneCursor.moveToNext()) {
						String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					} phoneCursor.close();
				}
				Toast.makeText(this, "You are selected Contact name "+name, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar up arrow closes the screen but, unlike onBackPressed, leaves the selected
		// customer ID set.
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		// Returning false leaves every touch event unconsumed, so other handlers still receive it.
		return false;
	}
}
