/*
 * Shows the company's customers from the local database, split into active and inactive lists,
 * with a search dialog, a shortcut to phone contacts and a button that opens Customer_edit for a
 * new customer. Every reload goes through onResume, which creates an empty row list and adapter
 * and starts Task2. Task2's onPostExecute then queries DataBaseHandler with the shared fields
 * actstatus, searchintent, searchword and getcompid and fills that list. onItemClick repeats the
 * same query to find the tapped row and copies its fields into MyApp. It then either finishes when
 * fromquote is "1" or opens Customer_edit to update the customer.
 */
package com.teltelin.bahaquotespanish;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class Customer_List extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener
{
	HttpClient httpClient;
	ProgressDialog proDialog;
	String store, userid;
	List<customer_model> rowItems;
	ListView listView;
	CustomListViewAdapter adapter;
	Context context = this;
	ImageButton addcus, search, importCustomer, getphone_contact;
	String searchword, colName, companyname, usermail, phone, mobile, getcompid, fax, billingadd, cusid;
	Dialog dialog;
	EditText searchedit;
	DataBaseHandler dataBaseHandler;
	String[] search_array;
	Spinner criteria;
	String reports, Shipingadd, title, birthdate, discription, assistant, assistantno, billstate, billzip, billcity;
	String billcountry, shipadd, shipcity, shipstate, shipzip, shipcountry, itemValue;
	String spin, result, status, fromquote;
	private GestureDetector gestureDetector;
	RelativeLayout rel1;
	LinearLayout acttab;
	String username, billadd, creditedamount, createdby;
	Button act, inact, b2, home;
	/**
	 * "1" lists active customers and "0" lists inactive ones; every list and search query receives
	 * this value.
	 */
	String actstatus = "1";
	App_Url appurl = App_Url.getInstance();
	/**
	 * Request code matched in onActivityResult for a picked contact.
	 */
	int PICK_CONTACT = 1;
	String backsearch;
	MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
	/**
	 * "search" makes both the list load and onItemClick use searchCustomers with searchword; any
	 * other value uses the plain list by status.
	 */
	String searchintent = "";
	MyApp app = MyApp.getInstance();

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_customer);

		System.out.println("OnCreate");

		try
		{
			setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);

			dataBaseHandler = new DataBaseHandler(this);
			dataBaseHandler = dataBaseHandler.open();

			// Store, user and company ids come from the default shared preferences. The company id
			// falls back to "0" and scopes every customer query.
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
			store = settings.getString("storeid", null);
			userid = settings.getString("userid", null);
			getcompid = settings.getString("companyid", "0");

			// "1" means the screen was opened to choose a customer for a quote. The value is
			// written back in onSaveInstanceState, so a recreated activity can read it there when
			// the intent has no extra.
			fromquote = getIntent().getStringExtra("fromquote");

			if (fromquote == null)
			{
				fromquote = savedInstanceState.getString("fromquote");
			}

			List<String> list = new ArrayList<String>();
			list.add("Company");
			list.add("Email");
			list.add("Created by");
			list.add("Zipcode");
			list.add("Phone");

			importCustomer = (ImageButton) findViewById(R.id.importcustomer);
			importCustomer.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					final CharSequence[] items =
							{" Easy ", " Medium ", " Hard ", " Very Hard "};

					// Creating and Building the Dialog
					final ArrayList seletedItems = new ArrayList();
					android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Customer_List.this);
					builder.setTitle("Select The Difficulty Level");
					builder.setMultiChoiceItems(items, null, new DialogInterface.OnMultiChoiceClickListener()
					{
						public void onClick(DialogInterface dialog, int item, boolean isChecked)
						{
							if (isChecked)
							{
								// If the user checked the item, add it to the
								// selected items
								seletedItems.add(item);
							}
							else if (seletedItems.contains(item))
							{
								// Else, if the item is already in the array,
								// remove it
								seletedItems.remove(Integer.valueOf(item));
							}
						}
					}).setPositiveButton("OK", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
						}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
						}
					});

					dialog = builder.create();
					dialog.show();
				}
			});

			acttab = (LinearLayout) findViewById(R.id.relatvetop);

			// When choosing for a quote, the active/inactive tab bar is hidden, so only the
			// default active list (actstatus "1") is offered.
			if (fromquote.equals("1"))
			{
				acttab.setVisibility(View.GONE);
			}

			act = (Button) findViewById(R.id.activecus_list);
			act.setOnClickListener(this);

			inact = (Button) findViewById(R.id.inactivecus_list);
			inact.setOnClickListener(this);

			// These listeners replace the activity, which was set just above as click listener.
			// Each one switches actstatus, swaps the highlighted tab colours, drops any search and
			// calls onResume directly to reload the list.
			act.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					actstatus = "1";
					act.setBackgroundResource(R.drawable.whitebg);
					inact.setBackgroundResource(R.color.colorPrimary);
					act.setTextColor(Color.parseColor("#000000"));
					inact.setTextColor(Color.parseColor("#FFFFFF"));
					searchintent = "";
					onResume();
				}
			});

			inact.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{

					actstatus = "0";
					inact.setBackgroundResource(R.drawable.whitebg);
					act.setBackgroundResource(R.color.colorPrimary);
					inact.setTextColor(Color.parseColor("#000000"));
					act.setTextColor(Color.parseColor("#FFFFFF"));
					searchintent = "";
					onResume();
				}
			});
			addcus = (ImageButton) findViewById(R.id.Addcus);
			getphone_contact = (ImageButton) findViewById(R.id.imp_contact);
			search = (ImageButton) findViewById(R.id.searchlist);
			search.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.customer_search_dialog);
					dialog.setTitle(R.string.Search);
					Button search_button = (Button) dialog.findViewById(R.id.search_button);
					searchedit = (EditText) dialog.findViewById(R.id.searchtext);
					search_button.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// The trimmed query is kept in a field because the reload reads it
							// later, in onPostExecute and again in onItemClick.
							searchword = searchedit.getText().toString().trim();
							dialog.dismiss();
							searchintent = "search";
							onResume();

						}
					});
					dialog.show();
				}
			});

			getphone_contact.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					// Without the contacts permission, the first tap only requests it. The user
					// must tap again after granting it to open PhoneContact.
					if (!marshMallowPermission.checkPermissionForWriteConatacts())
					{
						marshMallowPermission.requestPermissionForWriteContacts();
					}
					else
					{
						Intent localIntent = new Intent(Customer_List.this, PhoneContact.class);
						startActivity(localIntent);
					}
				}
			});

			addcus.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent createActivity = new Intent(v.getContext(), Customer_edit.class);
					createActivity.putExtra("addnew", "2");
					createActivity.putExtra("redirect", "no");
					createActivity.putExtra("action", "INSERT");
					startActivity(createActivity);
				}
			});

			listView = (ListView) findViewById(R.id.listcustomer);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		System.out.println("onRestart");
		// Coming back from another screen clears the search, so the onResume that follows shows
		// the full list for the current status.
		searchintent = "";
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		savedInstanceState.putString("fromquote", fromquote);
	}

	public boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and reports itself both available and connected.
		// A missing network gives false without reaching the other checks.
		return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected());
	}

	@Override
	public void onResume()
	{
		super.onResume();

		try
		{

			// Task2's onPostExecute runs on the main thread after this method returns, so the
			// empty list and adapter created below are in place before it adds rows to rowItems.
			new Task2().execute();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// A fresh list and adapter on every resume keep rows from an earlier load from being shown
		// twice.
		rowItems = null;
		rowItems = new ArrayList<customer_model>();
		adapter = new CustomListViewAdapter(this, R.layout.customer_list_row, rowItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed()
	{
		// Leaves MyApp with no customer id when the user backs out instead of choosing a row.
		app.setCustomerID(null);
		finish();
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.Addcus)
		{
			Intent createActivity = new Intent(v.getContext(), Customer_edit.class);
			createActivity.putExtra("addnew", "insert");
			createActivity.putExtra("action", "INSERT");
			createActivity.putExtra("redirect", "no");
			startActivity(createActivity);

		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
	{
		try
		{
			Cursor c = null;
			System.out.println("actstatus :" + actstatus);
			// Repeats the query that filled the list, with the same status, search word and
			// company id, so cursor rows line up with list positions.
			if (searchintent.equals("search"))
			{
				c = dataBaseHandler.searchCustomers(searchword, actstatus, getcompid);
			}
			else
			{
				c = dataBaseHandler.getCustomerlist(actstatus, getcompid);
			}
			if (c.getCount() != 0)
			{
				// Walks the cursor one row per index and reads only when the index equals the
				// tapped position. The read before the first moveToNext relies on the cursor
				// already sitting on its first row.
				for (int i = 0; i < c.getCount(); i++)
				{
					if (i == position)
					{
						
							cusid = c.getString(c.getColumnIndex("CustId"));
							System.out.println("custId :" + cusid);
							companyname = c.getString(c.getColumnIndex("CompanyName"));
						usermail = c.getString(c.getColumnIndex("CEmail"));
							System.out.println("usermail :" + usermail);
							phone = c.getString(c.getColumnIndex("CPhoneNo"));
							System.out.println("phone :" + phone);
							mobile = c.getString(c.getColumnIndex("CMobile"));
							System.out.println("mobile :" + mobile);

							System.out.println("131");

							billadd = c.getString(c.getColumnIndex("BillingAddress"));
							billcity = c.getString((c.getColumnIndex("BillingCity")));
							billstate = c.getString((c.getColumnIndex("BillingState")));
							billzip = c.getString(c.getColumnIndex("BillingZipCode"));
							billcountry = c.getString(c.getColumnIndex("BillingCountry"));

							System.out.println("132");

							// Uses the same space-joined billing format as the rows built in
							// onPostExecute; the shipping address below is built the same way.
							billingadd = c.getString(c.getColumnIndex("BillingAddress")) + " " + c.getString((c.getColumnIndex("BillingCity"))) + " " + c.getString((c.getColumnIndex("BillingState"))) + " " + c.getString(c.getColumnIndex("BillingZipCode")) + " " + c.getString(c.getColumnIndex("BillingCountry"));

							shipadd = c.getString(c.getColumnIndex("ShippingAddress"));
							shipcity = c.getString(c.getColumnIndex("ShippingCity"));
							shipstate = c.getString(c.getColumnIndex("ShippingState"));
							shipzip = c.getString(c.getColumnIndex("ShippingZipCode"));
							shipcountry = c.getString(c.getColumnIndex("ShippingCountry"));
							creditedamount = c.getString(c.getColumnIndex("CreditAmount"));

							System.out.println("132");

							Shipingadd = c.getString(c.getColumnIndex("ShippingAddress")) + " " + c.getString((c.getColumnIndex("ShippingCity"))) + " " + c.getString((c.getColumnIndex("ShippingState"))) + " " + c.getString(c.getColumnIndex("ShippingZipCode")) + " " + c.getString(c.getColumnIndex("ShippingCountry"));
							status = c.getString(c.getColumnIndex("Active"));
							System.out.println("Customer_List status :" + status);

							System.out.println("Customer_List usermail :" + usermail);

							reports = c.getString(c.getColumnIndex("ReportsTo"));

							title = c.getString(c.getColumnIndex("Title"));
							birthdate = c.getString(c.getColumnIndex("BirthDate"));
							discription = c.getString(c.getColumnIndex("Description"));
							assistant = c.getString(c.getColumnIndex("Assistant"));
							assistantno = c.getString(c.getColumnIndex("AssistantPhone"));
							// The chosen customer's billing address, company, mobile number, email
							// and id are stored in the MyApp singleton. With fromquote "1", this
							// is what the activity leaves behind before finishing.
							MyApp app = MyApp.getInstance();
							app.setBillingadd(billingadd);
							app.setCompanyname(companyname);
							app.setPhone(mobile);
							app.setUsermail(usermail);
							app.setCustomerID(cusid);
							app.setCustext("add");
						}
						c.moveToNext();
					}
				}
			
		}
		catch (Exception e)
		{
			proDialog.dismiss();
			e.printStackTrace();
		}


		// In quote mode the pick ends here. Otherwise Customer_edit opens in update mode with the
		// copied fields as extras and redirect "no".
		if (fromquote.equals("1"))
		{
			finish();
		}
		else
		{
			Intent in = new Intent(Customer_List.this, Customer_edit.class);
			in.putExtra("addnew", "update");
			in.putExtra("custid", cusid);
			in.putExtra("companyname", companyname);
			in.putExtra("usermail", usermail);
			in.putExtra("phone", phone);
			in.putExtra("mobile", mobile);
			in.putExtra("redirect", "no");
			in.putExtra("status", status);
			in.putExtra("billadd", billadd);
			in.putExtra("billcity", billcity);
			in.putExtra("billstate", billstate);
			in.putExtra("billzip", billzip);
			in.putExtra("billcountry", billcountry);
			in.putExtra("shipadd", shipadd);
			in.putExtra("shipcity", shipcity);
			in.putExtra("shipstate", shipstate);
			in.putExtra("shipzip", shipzip);
			in.putExtra("shipcountry", shipcountry);
			in.putExtra("creditedamount", creditedamount);
			startActivity(in);
		}
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data)
	{
		try{
		// Reads the picked contact's id, name and whether it has a phone; a HAS_PHONE_NUMBER value
		// of "1" triggers a query of its phone rows by CONTACT_ID. Only the name reaches the user,
		// in a toast, and any exception is swallowed, so a missing result leaves the screen
		// unchanged.
		if (reqCode == PICK_CONTACT)
		{
			
			Uri contactData = data.getData();
			Cursor c = managedQuery(contactData, null, null, null, null);
			c.moveToNext();
			String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
			String name = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
			String hasPhone = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));
			if (Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true": "false"))
			{
				Cursor phones = getContentResolver().query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
				while (phones.moveToNext())
				{
					String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				}
				phones.close();
			}
			
			Toast.makeText(Customer_List.this, "You are selected Contact name " + name, Toast.LENGTH_LONG).show();
		}
		}
		catch(Exception e){}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// The toolbar up arrow just finishes, without the customer-id reset that onBackPressed
		// does.
		case android.R.id.home:
			finish();
			return true;
		}
		return (super.onOptionsItemSelected(item));
	}

	/**
	 * Loads the list for onResume. doInBackground returns null at once, so all database work
	 * happens in onPostExecute on the main thread while the progress dialog is briefly shown.
	 */
	class Task2 extends AsyncTask<String, Integer, String>
	{

		@Override
		protected void onPreExecute()
		{
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// creating Dialog
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.CustomerList);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			// The dialog cannot be cancelled by back or by an outside touch; only onPostExecute or
			// its catch block dismisses it.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);

			proDialog.show();
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
		}

		@Override
		protected String doInBackground(String... params)
		{

			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			System.out.println("onpost");
			proDialog.dismiss();
			Cursor c;

			try
			{
				// An empty customer table, whatever the status or search, sends the user straight
				// to Customer_edit in insert mode and finishes this screen. A non-empty table with
				// no match only shows a no-records toast.
				Cursor ct = dataBaseHandler.getAllCustomerlist();

				if (ct.getCount() != 0)
					
				{
					if (searchintent.equals("search"))
					{
						c = dataBaseHandler.searchCustomers(searchword, actstatus, getcompid);
					}
					else
					{
						c = dataBaseHandler.getCustomerlist(actstatus, getcompid);
					}

					if (c.getCount() != 0)
					{
						// Creates one customer_model per cursor row, holding email, company name,
						// phone and the joined billing address. Each goes into the rowItems list
						// that the adapter from onResume wraps.
						for (int i = 0; i < c.getCount(); i++)
						{
							/**** Here we are entering all customers values to set adapter ****/
							customer_model item = new customer_model();
							item.setCompanymail(c.getString(c.getColumnIndex("CEmail")));
							item.setCompanyname(c.getString(c.getColumnIndex("CompanyName")));
							item.setCompanyphone(c.getString(c.getColumnIndex("CPhoneNo")));
							// For example, "12 Main St", "Austin", "TX", "73301" and "US" become
							// "12 Main St Austin TX 73301 US". The shared billingadd field is
							// overwritten on each row and ends with the last row's value.
							billingadd = c.getString(c.getColumnIndex("BillingAddress")) + " " + c.getString((c.getColumnIndex("BillingCity"))) + " " + c.getString((c.getColumnIndex("BillingState"))) + " " + c.getString(c.getColumnIndex("BillingZipCode")) + " " + c.getString(c.getColumnIndex("BillingCountry"));
							item.setCompanyadd(billingadd);
							rowItems.add(item);

							c.moveToNext();
						}

					}
					else
					{
						Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					System.out.println("no");
					Intent in = new Intent(context, Customer_edit.class);
					in.putExtra("addnew", "insert");
					in.putExtra("action", "INSERT");
					in.putExtra("redirect", "no");
					startActivity(in);
					System.out.println("no5");
					finish();
				}
				// Setting the adapter again redraws the list with the rows added above, since they
				// were appended without a notifyDataSetChanged call.
				listView.setAdapter(adapter);

			}
			catch (Exception e)
			{
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Returning false leaves every touch to normal view handling.
		return false;
	}

}
