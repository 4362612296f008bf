/*
 * Lets the user list, search, add and edit service entries kept in a local database, and pick one
 * for a quote. onResume starts Task, whose onPostExecute reads service rows through
 * DataBaseHandler and fills rowItems behind the list adapter. searchintent and searchword, set by
 * the search dialog and cleared in onRestart, choose between the full list and a search. Tapping a
 * service, or adding one when fromquote is "1", copies its fields into the shared MyApp instance.
 * When fromquote is "1" the activity then finishes so the caller can read them; otherwise tapping
 * opens an edit dialog and saving reloads the list through onResume.
 */
package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.HttpClient;

public class Service_list extends AppCompatActivity implements
		OnItemClickListener, OnClickListener{

	HttpClient httpClient;

	public String[] values, stageid;

	ListView listView;
	List<Service_model> rowItems;
	Button home;
	ProgressDialog proDialog;
	ServiceListViewAdapter adapter;
	ImageButton searchproduct, addservice;
	Context context = this;
	/**
	 * onItemClick fills the service fields from the tapped row, and its edit dialog reads them.
	 * format, thoushand and place come from preferences and control how numbers are shown in the
	 * list.
	 */
	String store, userid, symbol, service, serviceid, servicetax, serviceprice,
			servicetotal, place, format, thoushand, logintype, fromquote,
			totalAmnt, searchword,defDate;

	App_Url appurl = App_Url.getInstance();
	/**
	 * searchintent equals "search" only after the search dialog's button is pressed. Task and
	 * onItemClick both check it to run the same query, so list positions line up with cursor rows.
	 */
	String searchintent = "", serviceDesc = "";
	List<String> valueslist = new ArrayList<String>();
	List<String> stageidlist = new ArrayList<String>();
	MyApp app = MyApp.getInstance();

	DataBaseHandler dataBaseHandler;
	int pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_service);
		dataBaseHandler = new DataBaseHandler(this);
		// The handler returned by open() replaces the field and serves every later query, insert
		// and update in this activity.
		dataBaseHandler = dataBaseHandler.open();
		loadPreferences();
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// fromquote "1" means the caller wants a chosen or new service handed back through MyApp.
		// The value is read from the saved state when the intent does not carry it.
		fromquote = getIntent().getStringExtra("fromquote");
		if (fromquote == null)
		fromquote = savedInstanceState.getString("fromquote");

		// Today's date as month/day/year with a fixed US locale, so digits and separators do not
		// follow the device locale. It is kept as defDate and written with every insert and
		// update.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",
				Locale.US);
		String currentDateandTime = sdf.format(new Date());
		
		defDate= currentDateandTime;

		listView = (ListView) findViewById(R.id.listService);

		addservice = (ImageButton) findViewById(R.id.AddService);
		addservice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				servicelist(v.getContext());
			}
		});

		searchproduct = (ImageButton) findViewById(R.id.searchlistproduct);
		searchproduct.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(context);
				dialog.setContentView(R.layout.product_search_dialog);
				dialog.setTitle(R.string.Search);

				Button Searchdone = (Button) dialog
						.findViewById(R.id.product_search_button);
				final EditText searchedit = (EditText) dialog
						.findViewById(R.id.product_searchtext);

				Searchdone.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						searchword = searchedit.getText().toString().trim();
						dialog.dismiss();
						searchintent = "search";
						// Calling onResume directly rebuilds the adapter and runs Task again,
						// which now queries with searchword.
						onResume();
					}
				});

				dialog.show();
			}
		});
	}
/**
 * Shows the add-service dialog. On Done it requires a tax of at most 100 and a non-empty amount,
 * computes the total and inserts a row. It then either hands the new service back through MyApp
 * (fromquote "1") or reloads the list.
 */
public void servicelist(Context context)
{
	
	final Dialog dialogoption = new Dialog(
			context);
	dialogoption
			.setContentView(R.layout.invoice_service_dialog);
	dialogoption
			.setTitle(getResources().getString(R.string.Service));
	final EditText seramount = (EditText) dialogoption
			.findViewById(R.id.service_amount);
	final EditText sername = (EditText) dialogoption
			.findViewById(R.id.service_name);
	final EditText taxname = (EditText) dialogoption
			.findViewById(R.id.service_tax);
	final EditText servdec = (EditText) dialogoption
			.findViewById(R.id.servicedesc);

	Button done = (Button) dialogoption
			.findViewById(R.id.doneservedit);
	Button cancel = (Button) dialogoption
			.findViewById(R.id.cancelservedit);

	done.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			double tax = 0.0d;
			// An empty tax field counts as 0. A comma decimal separator is turned into a dot, so
			// 7,5 parses as 7.5.
			if (!taxname.getText().toString().trim()
					.equalsIgnoreCase("")) {

				tax = Double.parseDouble(taxname
						.getText()
						.toString()
						.replace(",", ".")
						.trim());
			}

			if (tax <= 100) {
				if (!seramount.getEditableText()
						.toString().trim().isEmpty()) {

					dialogoption.dismiss();

					String serviceTax = taxname
							.getEditableText()
							.toString()
							.trim()
							.replace(",", ".");
					String serviceAmount = seramount
							.getEditableText()
							.toString()
							.trim()
							.replace(",", ".");
					String serviceName = sername
							.getEditableText()
							.toString()
							.trim();
					String servicedesc = servdec
							.getEditableText()
							.toString()
							.trim();


					// Total is amount plus amount*tax/100. For example, amount 200 with tax 10
					// gives 20 of tax and a total string of 220.0. With no tax, the amount string
					// is stored unchanged.
					if (!serviceTax.equals("")) {
						float TaxAmnt = (Float
								.valueOf(serviceAmount)
								* Float.valueOf(serviceTax) / 100);

						totalAmnt = String
								.valueOf(Float
										.valueOf(serviceAmount)
										+ TaxAmnt);
					} else {
						totalAmnt = serviceAmount;
					}

					// Inserts the new row, passing userid and defDate in two pairs of positions.
					// The returned Long is only printed.
					Long result = dataBaseHandler
							.insertIntoServiceTable(
									store,
									userid,
									serviceName,
									serviceAmount,
									serviceAmount,
									totalAmnt,
									servicedesc,
									serviceTax,
									"false",
									userid, defDate,
									userid, defDate, "N","O","");

					System.out.println("result"
							+ result);
					// Describes the new service in MyApp as a quantity-1, non-optional "Service"
					// item, so the caller can add it to its quote after finish.
					if (fromquote.equals("1")) {

						MyApp app = MyApp
								.getInstance();
						app.setProductcode("Service");
						app.setProductname(serviceName);
						app.setProductnote("");
						app.setProductprice(serviceAmount);
						app.setQuoteproductid(serviceName);
						app.setSymbol(symbol);
						app.setPrice(serviceAmount);
						// The ServiceId of the new row is read from getServiceMaxValue. If that
						// cursor is empty, MyApp's product id keeps the value it had before.
						Cursor fetchaddedservice = dataBaseHandler
								.getServiceMaxValue();
						if (fetchaddedservice
								.getCount() != 0) {
							String addedservice = fetchaddedservice
									.getString(fetchaddedservice
											.getColumnIndex("ServiceId"));
							System.out
									.println("ServiceId :"
											+ addedservice);
							app.setProductid(addedservice);
						}
						app.setPneid("");
						app.setQuoteproid(serviceName);
						app.setProducttotal(totalAmnt);
						app.setQuantity("1");
						app.setProductisoptional("0");

						// An empty tax is handed on as "0", so readers of MyApp always get a
						// number string here.
						if (!serviceTax.equals("")) {
							app.setProductTax(serviceTax);
							app.setTaxAmount(serviceTax);
						} else {
							app.setProductTax("0");
							app.setTaxAmount("0");
						}
						finish();
					} else {
						// When not picking for a quote, the activity stays open and reloads the
						// list so the new row appears.
						onResume();
					}
				} else {
					Toast.makeText(
							getApplicationContext(),
							R.string.AmountisMandatory,
							Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(
						getApplicationContext(),
						R.string.taxlimit,
						Toast.LENGTH_SHORT)
						.show();
			}
		}
	});

	cancel.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			dialogoption.dismiss();
		}
	});
	dialogoption.show();
}
	/**
	 * Reads store, user and number-format settings from the default shared preferences; any
	 * missing key leaves its field null. The currency is also copied into MyApp.
	 */
	private void loadPreferences() {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		symbol = sharedPreferences.getString("currency", null);
		format = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
		logintype = sharedPreferences.getString("logintype", null);
		
		app.setCurrency(symbol);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		Log.e("onSaveInstanceState ", "onSaveInstanceState");
		// Saved so that onCreate can recover fromquote when the activity is recreated.
		outState.putString("fromquote", fromquote);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart");
		// Clears search mode when the activity returns to the front, so the onResume that follows
		// shows the full list.
		searchintent = "";

	}

	/**
	 * Returns true only when an active network exists and is both available and connected.
	 */
	public boolean isOnline() {

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm.getActiveNetworkInfo() == null
				|| !cm.getActiveNetworkInfo().isAvailable()
				|| !cm.getActiveNetworkInfo().isConnected()) {

			return false;
		} else {
			return true;
		}

	}

	@Override
	public void onBackPressed() {

		// Leaving with the back button clears every product field in MyApp, so the caller sees no
		// selection.
		MyApp app = MyApp.getInstance();
		app.setLists(false);

		app.setProductcode(null);
		app.setProductname(null);
		app.setProductnote(null);
		app.setProductprice(null);
		app.setProductid(null);
		app.setQuantity(null);
		app.setPneid(null);
		app.setQuoteproductid(null);
		app.setSymbol(null);
		app.setPrice(null);
		app.setQuoteproid(null);
		app.setProducttotal(null);
		app.setProductisoptional(null);

		app.setProductTax(null);
		app.setTaxAmount(null);

		finish();

	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("onResume");

		// Task is started first, but its onPostExecute runs on the main thread only after this
		// method returns. It therefore fills the new rowItems and adapter created below.
		new Task().execute();
		rowItems = null;
		rowItems = new ArrayList<Service_model>();
		adapter = new ServiceListViewAdapter(this,
				R.layout.service_list_row, rowItems);
		listView.setAdapter(adapter);
		if (fromquote.equals("1")) {
			listView.setOnItemClickListener(this);
		} else {
			listView.setOnItemClickListener(this);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

	}

	/**
	 * Only the main-thread callbacks do work: onPreExecute shows a spinner the user cannot
	 * dismiss, and onPostExecute closes it and loads the rows. The background step returns null.
	 */
	public class Task extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(context);

			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage("Service List...");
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
		protected void onPostExecute(final String result) {

			proDialog.dismiss();

			try {

				Cursor cursor = dataBaseHandler.getServicelist();
				// An empty service table opens the add dialog straight away instead of showing an
				// empty list.
				if (cursor.getCount() != 0) {

					if (searchintent.equals("search")) {

						cursor = dataBaseHandler.searchServices(searchword);
					} else {
						cursor = dataBaseHandler.getServicelist();
					}

					if (cursor.getCount() != 0) {

						// Rows are added in cursor order, which onItemClick relies on when it maps
						// a list position back to a row. Price and total are formatted with the
						// format, thoushand and place settings.
						for (int i = 0; i < cursor.getCount(); i++) {

							Service_model items = new Service_model();

							String servicename = cursor
									.getString(cursor
											.getColumnIndex("Service"));
							String serviceproductprice = cursor
									.getString(cursor
											.getColumnIndex("ServicePrice"));
							String serviceproducttotal = cursor
									.getString(cursor
											.getColumnIndex("TotalAmnt"));

							items.setServicecode(servicename);
							items.setServiceprice(FormatList.numberformat(
									serviceproductprice, format, thoushand,
									place));
							items.setServicetotal(FormatList.numberformat(
									serviceproducttotal, format, thoushand,
									place));

							rowItems.add(items);
							cursor.moveToNext();

						}
					} else {
						// A search with no matches leaves the list empty and shows a toast.
						Toast.makeText(getBaseContext(), R.string.norecordfound,
								Toast.LENGTH_SHORT).show();
					}

				} else {
					servicelist(context);

				}

				// Setting the adapter again makes the list redraw with the rows just added.
				listView.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}

	/**
	 * Maps the tapped position to a row by rerunning the query Task used and walking to that
	 * index. It copies the row into fields and into MyApp, then either finishes (fromquote "1") or
	 * opens the edit dialog.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		try {
			Cursor fetchservice = null;

			if (searchintent.equals("search")) {

				fetchservice = dataBaseHandler.searchServices(searchword);
			} else {
				fetchservice = dataBaseHandler.getServicelist();
			}

			if (fetchservice.getCount() != 0) {

				for (int i = 0; i < fetchservice.getCount(); i++) {
					// Only the row at the tapped index is copied; for example, position 2 takes
					// the third row returned.
					if (i == position) {
						serviceid = fetchservice.getString(fetchservice
								.getColumnIndex("ServiceId"));
						service = fetchservice.getString(fetchservice
								.getColumnIndex("Service"));
						serviceprice = fetchservice.getString(fetchservice
								.getColumnIndex("ServicePrice"));
						servicetotal = fetchservice.getString(fetchservice
								.getColumnIndex("TotalAmnt"));
						servicetax = fetchservice.getString(fetchservice
								.getColumnIndex("Tax"));
						serviceDesc = fetchservice
								.getString(fetchservice
										.getColumnIndex("Description"));
					}
					fetchservice.moveToNext();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		MyApp app = MyApp.getInstance();
		app.setProductcode("Service");
		app.setProductname(service);
		app.setProductnote("");
		app.setProductprice(serviceprice);
		app.setQuoteproductid(service);
		app.setSymbol(symbol);
		app.setPrice(serviceprice);
		app.setProductid(serviceid);
		app.setPneid("");
		app.setQuoteproid(service);
		app.setProducttotal(servicetotal);
		app.setQuantity("1");
		app.setProductisoptional("0");

		// An empty stored tax is handed on as "0", the same as in the add dialog.
		if (!servicetax.equals("")) {
			app.setProductTax(servicetax);
			app.setTaxAmount(servicetax);
		} else {
			app.setProductTax("0");
			app.setTaxAmount("0");
		}

		if (fromquote.equals("1")) {

			finish();
		} else {
			final Dialog dialogoption = new Dialog(
					context);
			dialogoption
					.setContentView(R.layout.invoice_service_update);
			dialogoption
					.setTitle(getResources().getString(R.string.Service));
			final EditText seramount = (EditText) dialogoption
					.findViewById(R.id.service_amount);
			final EditText sername = (EditText) dialogoption
					.findViewById(R.id.service_name);
			final EditText taxname = (EditText) dialogoption
					.findViewById(R.id.service_tax);
			final EditText servicedescupdate = (EditText) dialogoption
					.findViewById(R.id.servicedescupdate);

			// Stored values use a dot. Replacing it with the format setting shows the user's
			// decimal separator, so 12.5 becomes 12,5 when format is a comma.
			seramount.setText(serviceprice
					.replace(".", format));

			sername.setText(service);
			taxname.setText(servicetax
					.replace(".", format));
			servicedescupdate.setText(serviceDesc);

			Button done = (Button) dialogoption
					.findViewById(R.id.doneservedit);
			Button cancel = (Button) dialogoption
					.findViewById(R.id.cancelservedit);

			dialogoption.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					dialogoption.dismiss();
				}
			});

			done.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Uses the same validation and total rule as the add dialog; for example,
					// amount 50 with tax 20 gives a total of 60.0.
					double tax = 0.0d;
					if (!taxname.getText().toString().trim()
							.equalsIgnoreCase("")) {

						tax = Double.parseDouble(taxname
								.getText()
								.toString()
								.replace(",", ".")
								.trim());
					}

					if (tax <= 100) {
						if (!seramount.getEditableText()
								.toString().trim().isEmpty()) {

							dialogoption.dismiss();

							String serviceTax = taxname
									.getEditableText()
									.toString()
									.trim()
									.replace(",", ".");
							String serviceAmount = seramount
									.getEditableText()
									.toString()
									.trim()
									.replace(",", ".");
							String serviceName = sername
									.getEditableText()
									.toString()
									.trim();
							String servicedesc = servicedescupdate
									.getEditableText()
									.toString()
									.trim();


							if (!serviceTax.equals("")) {
								float TaxAmnt = (Float
										.valueOf(serviceAmount)
										* Float.valueOf(serviceTax) / 100);

								totalAmnt = String
										.valueOf(Float
												.valueOf(serviceAmount)
												+ TaxAmnt);
							} else {
								totalAmnt = serviceAmount;
							}
							// Updates the row picked by serviceid, stamped with userid and
							// defDate. The Boolean result is only printed, and onResume then
							// reloads the list.
							Boolean result = dataBaseHandler
									.UpdateServiceList(serviceid, serviceName,
											serviceAmount, totalAmnt,servicedesc,serviceTax,userid,
											defDate,"U");

							System.out.println("result :" + result);

							onResume();

						} else {
							Toast.makeText(
									getApplicationContext(),
									R.string.AmountisMandatory,
									Toast.LENGTH_SHORT)
									.show();
						}
					} else {
						Toast.makeText(
								getApplicationContext(),
								R.string.taxlimit,
								Toast.LENGTH_SHORT)
								.show();
					}

				}
			});

			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});

			dialogoption.show();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar Up arrow closes the activity without clearing MyApp, unlike the back button.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
