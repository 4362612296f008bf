/*
 * Lists a store's tax settings from the local database and lets the user change them through two
 * dialogs. Each onResume starts Task, whose onPostExecute reads the stored TaxType and fills
 * rowItems with a type row followed by one row per active tax, so list positions 1 to 3 match
 * taxes 1 to 3. Tapping row 0 opens a type picker that calls updateTaxType and then reloads the
 * list. Tapping a tax row loads that tax into shared fields through salesTax1 to salesTax3, lets
 * the user edit it, writes it back through UpdateTax1 to UpdateTax3 and reloads. The store id read
 * from SharedPreferences in onCreate keys every database query.
 */
package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

public class TaxSettings extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * Used as the Context for the ProgressDialog built inside the inner Task class.
	 */
	Context context = this;
	ProgressDialog proDialog;

	App_Url appurl =App_Url.getInstance();
	MyApp app = MyApp.getInstance();
	HttpClient httpClient;

	String stage ="";

	ListView listView;
	/**
	 * Backing list shared with adapter; onResume swaps in a new empty list and a new adapter
	 * before each load, and notax and tax1 to tax3 append rows to it.
	 */
	List<Product_model> rowItems;
	TaxListViewAdapter adapter;

	DataBaseHandler dataBaseHandler;

	//store the value of settings
	String taxnm;
	/**
	 * taxnm, taxamnt and taxchk are scratch state: salesTax1 to salesTax3 fill them from the
	 * database, the edit dialog shows them, and its Done handler overwrites them with the typed
	 * values before saving.
	 */
	String taxamnt;
	/**
	 * Preference values from loadPreferences; store keys every getSettings call, format is the
	 * text the edit dialog shows in place of "." and swaps back, and thoushand and place go to
	 * FormatList.numberformat.
	 */
	String store,userid , format, thoushand ,place ,logintype;
	Button home;
	ImageButton add;
	public String[] values,stageid;
	String decimal;
	String taxValue = "No Tax",taxTypeId;
	String taxchecked = "false";
	RelativeLayout rl1,rl2,rl3,rl4;
	RadioButton radio1,radio2,radio3,radio4;

	/**
	 * Working copies of the three inclusive flags, rebuilt by each updateTaxType call before they
	 * are written.
	 */
	String inclusive = "false";
	String inclusive2 = "false";
	String inclusive3 = "false";
	Boolean taxchk = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxsettings);

		//Tool bar
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		listView  = (ListView) findViewById(R.id.liststage);
		dataBaseHandler = new DataBaseHandler(this);
		// open() returns the handler to use, so the field takes its result; it stays open for
		// every later query in this activity.
		dataBaseHandler  = dataBaseHandler.open();

		ImageButton helpcustom = (ImageButton) findViewById(R.id.helpcustom);

		helpcustom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent helpmanual = new Intent(getApplicationContext(),UserManual.class);
				helpmanual.putExtra("Type","Taxsetting");
				startActivity(helpmanual);
			}
		});
		// Runs before onResume in the lifecycle, so store and the number settings are set before
		// Task's first query.
		loadPreferences();
	}

	//Get the Sharedpreferences from Local system
	private void loadPreferences(){
		// Any missing key yields null.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		store = pref.getString("storeid",null);
		userid = pref.getString("userid",null);
		format = pref.getString("format",null);
		thoushand = pref.getString("thoushand",null);
		place = pref.getString("place",null);
		logintype = pref.getString("logintype",null);
	}

	//On resume
	@Override
	public void onResume(){
		super.onResume();

		// execute runs onPreExecute at once, but onPostExecute is posted to the main thread and
		// runs after this method returns, so it fills the fresh rowItems and adapter created below
		// rather than the old ones.
		new Task().execute();
		rowItems = null;
		rowItems = new ArrayList<>();
		adapter  = new TaxListViewAdapter(this, R.layout.tax_list_row, rowItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();

	}

	//Async Task
	class Task extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.taxlist);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The user cannot dismiss the spinner; onPostExecute dismisses it.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// No background work is done; all database reads happen in onPostExecute on the main
			// thread.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {
				//Get value from dataBaseHandler
				Cursor dataCursor = dataBaseHandler.getSettings(store);
				// Columns are read at the cursor's position as getSettings returns it; with no
				// settings row the list stays empty.
				if (dataCursor.getCount() != 0) {
					String taxType = dataCursor.getString(dataCursor.getColumnIndex("TaxType"));
					// A non-numeric TaxType throws here and lands in the catch, leaving the list
					// empty. The type sets how many tax rows follow the type row: 2 gives the type
					// row plus taxes 1 and 2, three rows in all; values outside 0 to 3 add
					// nothing.
					int type = Integer.parseInt(taxType);
					if (type == 0){
						notax(getResources().getString(R.string.notax));

					}
					else if (type == 1) {
						notax(getResources().getString(R.string.singletax));
						tax1();
					}
					else if (type == 2) {
						notax(getResources().getString(R.string.twotax));
						tax1();
						tax2();
					}
					else if (type == 3) {
						notax(getResources().getString(R.string.threetax));
						tax1();
						tax2();
						tax3();
					}
				}
				dataCursor.close();
				// Setting the adapter again makes the list show the rows appended above.
				listView.setAdapter(adapter);
			}
			catch (Exception e){
				// Rows appended before the failure stay in the list.
				proDialog.dismiss();
				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	//Is Online
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and reports itself both available and connected;
		// each check queries ConnectivityManager again.
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	}

	//Add No Tax type in to list
	public void notax(String typetax){
		//Get value from dataBaseHandler
		Cursor dataCursor = dataBaseHandler.getSettings(store);
		// Adds the header row, whose value is the type label passed in; it always sits at position
		// 0, which onItemClick treats as the type picker. Each helper opens and closes its own
		// cursor, so loading type 3 queries getSettings five times.
		if (dataCursor.getCount() != 0) {
			Product_model items = new Product_model();
			items.setTaxname(getResources().getString(R.string.taxtype));
			items.setTaxvalue(typetax);
			rowItems.add(items);
		}
		dataCursor.close();
	}

	//Get and set the value to List Tax 1
	public void tax1(){
		//Get value from dataBaseHandler
		Cursor dataCursor = dataBaseHandler.getSettings(store);
		if (dataCursor.getCount() != 0) {
			Product_model items = new Product_model();
			String taxname = dataCursor.getString(dataCursor.getColumnIndex("TaxName"));
			String taxamount = dataCursor.getString(dataCursor.getColumnIndex("TaxAmount"));
			// Formats the stored rate for display using the format, thoushand and place
			// preferences.
			taxamount = FormatList.numberformat(taxamount,format,thoushand,place);
			items.setTaxname(taxname);
			items.setTaxvalue(taxamount);

			String inclusive = dataCursor.getString(dataCursor.getColumnIndex("Inclusive"));

			// Any flag other than the exact text "false", such as "False" or "true", shows as
			// inclusive; a null flag throws and is caught in onPostExecute.
			if(inclusive.equals("false"))
				items.setInclusive(getResources().getString(R.string.exclusive));
			else
				items.setInclusive(getResources().getString(R.string.inclusive));
			rowItems.add(items);
		}
		dataCursor.close();
	}

	//Get and set the value to List Tax 2
	public void tax2(){
		//Get value from dataBaseHandler
		Cursor dataCursor = dataBaseHandler.getSettings(store);
		if (dataCursor.getCount() != 0) {
			Product_model items = new Product_model();
			// Same steps as tax1, but reading the second-tax columns TaxName2, Tax2 and
			// Inclusive2.
			String taxname = dataCursor.getString(dataCursor.getColumnIndex("TaxName2"));
			String taxamount = dataCursor.getString(dataCursor.getColumnIndex("Tax2"));
			taxamount = FormatList.numberformat(taxamount, format,thoushand,place);

			items.setTaxname(taxname);
			items.setTaxvalue(taxamount);

			String inclusive = dataCursor.getString(dataCursor.getColumnIndex("Inclusive2"));

			if(inclusive.equals("false"))
				items.setInclusive(getResources().getString(R.string.exclusive));
			else
				items.setInclusive(getResources().getString(R.string.inclusive));

			rowItems.add(items);
		}
		dataCursor.close();
	}

	//Get and set the value to List Tax 3
	public void tax3(){
		//Get value from dataBaseHandler
		Cursor dataCursor = dataBaseHandler.getSettings(store);
		if (dataCursor.getCount() != 0) {
			Product_model items = new Product_model();
			// Same steps as tax1, but reading the third-tax columns TaxName3, Tax3 and Inclusive3.
			String taxname = dataCursor.getString(dataCursor.getColumnIndex("TaxName3"));
			String taxamount = dataCursor.getString(dataCursor.getColumnIndex("Tax3"));
			taxamount = FormatList.numberformat(taxamount,format,thoushand,place);
			items.setTaxname(taxname);
			items.setTaxvalue(taxamount);

			String inclusive = dataCursor.getString(dataCursor.getColumnIndex("Inclusive3"));

			if(inclusive.equals("false"))
				items.setInclusive(getResources().getString(R.string.exclusive));
			else
				items.setInclusive(getResources().getString(R.string.inclusive));
			rowItems.add(items);
		}
		dataCursor.close();
	}

	//Get the Tax 1 value from DB
	public void salesTax1(){
		Cursor dataCursor = dataBaseHandler.getSettings(store);
		if (dataCursor.getCount() != 0) {
			// Fills the shared taxnm, taxamnt and taxchk that the edit dialog reads right after
			// this call; with no settings row they keep their previous values.
			taxnm = dataCursor.getString(dataCursor.getColumnIndex("TaxName"));
			taxamnt = dataCursor.getString(dataCursor.getColumnIndex("TaxAmount"));
			String inclusive = dataCursor.getString(dataCursor.getColumnIndex("Inclusive"));
			// parseBoolean gives true only for "true" in any letter case and false for anything
			// else, including null.
			taxchk = Boolean.parseBoolean(inclusive);
		}
		dataCursor.close();
	}
	//Get the Tax 2 value from DB
	public void salesTax2(){
		Cursor dataCursor = dataBaseHandler.getSettings(store);
		if (dataCursor.getCount() != 0) {
			// Second-tax columns, written into the same shared fields as salesTax1.
			taxnm = dataCursor.getString(dataCursor.getColumnIndex("TaxName2"));
			taxamnt = dataCursor.getString(dataCursor.getColumnIndex("Tax2"));
			String inclusive = dataCursor.getString(dataCursor.getColumnIndex("Inclusive2"));
			taxchk = Boolean.parseBoolean(inclusive);
		}
		dataCursor.close();
	}
	//Get the Tax 3 value from DB
	public void salesTax3(){
		Cursor dataCursor = dataBaseHandler.getSettings(store);
		if (dataCursor.getCount() != 0) {
			// Third-tax columns, written into the same shared fields as salesTax1.
			taxnm = dataCursor.getString(dataCursor.getColumnIndex("TaxName3"));
			taxamnt = dataCursor.getString(dataCursor.getColumnIndex("Tax3"));
			String inclusive = dataCursor.getString(dataCursor.getColumnIndex("Inclusive3"));
			taxchk = Boolean.parseBoolean(inclusive);
		}
		dataCursor.close();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		}
	}

	//update the Tax type value
	public void updateTaxType(String taxId){
		// A tax that the stored type shows keeps its stored flag; one that it hid starts as "false".
		inclusive = "false";
		inclusive2 = "false";
		inclusive3 = "false";
		Cursor dataCursor = dataBaseHandler.getSettings(store);
		if (dataCursor.getCount() != 0) {
			// shown is the stored type, that is, how many taxes were active before this change.
			int shown = Integer.parseInt(dataCursor.getString(dataCursor.getColumnIndex("TaxType")));
			if (shown >= 1) inclusive = dataCursor.getString(dataCursor.getColumnIndex("Inclusive"));
			if (shown >= 2) inclusive2 = dataCursor.getString(dataCursor.getColumnIndex("Inclusive2"));
			if (shown >= 3) inclusive3 = dataCursor.getString(dataCursor.getColumnIndex("Inclusive3"));
		}
		dataCursor.close();
		// Taxes beyond the newly chosen type are forced to "true". Example: stored type 1 with
		// Inclusive "false" and taxId "2": inclusive keeps "false", inclusive2 starts "false"
		// because type 1 hid it, and inclusive3 becomes "true", so "false", "false", "true" are
		// written.
		if (taxId.equals("0")){
			inclusive = "true";
			inclusive2 = "true";
			inclusive3 = "true";
		}
		else if (taxId.equals("1")){
			inclusive2 = "true";
			inclusive3 = "true";
		}
		else if (taxId.equals("2")){
			inclusive3 = "true";
		}
		// Writes the type and all three flags in one call; the result is only printed.
		Boolean updateResult = dataBaseHandler.UpdateSettTaxType(store, taxId,inclusive,inclusive2,inclusive3);
		System.out.println("updateResult :" + updateResult);
	}
	/**
	 * Position 0 is the tax-type row and positions 1 to 3 are taxes 1 to 3, matching the order in
	 * which Task appends rows. Nothing opens when the store has no settings row.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		System.out.println("position :"+position);
		try
		{
			Cursor taxCursor = dataBaseHandler.getSettings(store);
			if (taxCursor.getCount() != 0) {
				String taxtype = taxCursor.getString(taxCursor.getColumnIndex("TaxType"));
				int type = Integer.parseInt(taxtype);
				System.out.println("type :"+type);

				if (position == 0) {
					System.out.println("condition 1");
//custom dialog
					final Dialog dialogoption = new Dialog(this);
					dialogoption.setContentView(R.layout.tax_setting_dialog);
					dialogoption.setTitle(getResources().getString(R.string.selecttaxtype));

					rl1 = (RelativeLayout)dialogoption.findViewById(R.id.rl1);
					rl2 = (RelativeLayout)dialogoption.findViewById(R.id.rl2);
					rl3 = (RelativeLayout)dialogoption.findViewById(R.id.rl3);
					rl4 = (RelativeLayout)dialogoption.findViewById(R.id.rl4);

					radio1 = (RadioButton)dialogoption.findViewById(R.id.radioButton1);
					radio2 = (RadioButton)dialogoption.findViewById(R.id.radioButton2);
					radio3 = (RadioButton)dialogoption.findViewById(R.id.radioButton3);
					radio4 = (RadioButton)dialogoption.findViewById(R.id.radioButton4);
					TextView tvcancel = (TextView) dialogoption.findViewById(R.id.tvcancel);

					//Get value from dataBaseHandler
					Cursor dataCursor = dataBaseHandler.getSettings(store);
					// Pre-checks the radio button for the stored type "0" to "3"; any other value
					// leaves all four unchecked.
					if (dataCursor.getCount() != 0) {
						String getTaxType = dataCursor.getString(dataCursor.getColumnIndex("TaxType"));
						Log.e("Output is:", "taxType" + getTaxType);
						if(getTaxType.equals("0")){
							radio1.setChecked(true);
						}
						else if(getTaxType.equals("1")){
							radio2.setChecked(true);
						}
						else if(getTaxType.equals("2")){
							radio3.setChecked(true);
						}
						else if(getTaxType.equals("3")){
							radio4.setChecked(true);
						}
					}
					dataCursor.close();

					// Each row and its radio button do the same thing: close the dialog, store the
					// chosen type (rl1 and radio1 give "0", up to rl4 and radio4 giving "3") and
					// call onResume to rebuild the list.
					rl1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
							Log.e("radio1 is:", "radio1");
							taxTypeId = "0";
							updateTaxType(taxTypeId);
							onResume();
						}
					});

					rl2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
							Log.e("radio2 is:", "radio2");
							taxTypeId = "1";
							updateTaxType(taxTypeId);
							onResume();
						}
					});

					rl3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
							Log.e("radio3 is:", "radio3");
							taxTypeId = "2";
							updateTaxType(taxTypeId);
							onResume();
						}
					});

					rl4.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
							Log.e("radio4 is:", "radio4");
							taxTypeId = "3";
							updateTaxType(taxTypeId);
							onResume();
						}
					});

					radio1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
							Log.e("radio1 is:", "radio1");
							taxTypeId = "0";
							updateTaxType(taxTypeId);
							onResume();
						}
					});

					radio2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
							Log.e("radio2 is:", "radio2");
							taxTypeId = "1";
							updateTaxType(taxTypeId);
							onResume();
						}
					});

					radio3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
							Log.e("radio3 is:", "radio3");
							taxTypeId = "2";
							updateTaxType(taxTypeId);
							onResume();
						}
					});

					radio4.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
							Log.e("radio4 is:", "radio4");
							taxTypeId = "3";
							updateTaxType(taxTypeId);
							onResume();
						}
					});

					tvcancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogoption.dismiss();
						}
					});

					dialogoption.show();

				}
				else {
					System.out.println("condition 2 :");
					final Dialog dialog = new Dialog(this);
					dialog.setContentView(R.layout.tax_edit_dialog);
					// Set dialog title
					dialog.setTitle(getResources().getString(R.string.changetax));

					final EditText edttaxname = (EditText) dialog.findViewById(R.id.Tax_name);
					final EditText edttaxamnt = (EditText) dialog.findViewById(R.id.tax_rate);
					final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkBox);

					// Loads the tapped tax into the shared fields first, then shows the stored "."
					// as the user's separator, so "7.5" with format "," appears as "7,5".
					if (position == 1) {
						salesTax1();
						edttaxname.setText(taxnm);
						edttaxamnt.setText(taxamnt.replace(".",format));
						checkBox.setChecked(taxchk);
					}
					else if (position == 2) {
						salesTax2();
						edttaxname.setText(taxnm);
						edttaxamnt.setText(taxamnt.replace(".",format));
						checkBox.setChecked(taxchk);
					}
					else if (position == 3) {
						salesTax3();
						edttaxname.setText(taxnm);
						edttaxamnt.setText(taxamnt.replace(".",format));
						checkBox.setChecked(taxchk);
					}

					Button done = (Button) dialog.findViewById(R.id.donetaxedit);
					Button cancel = (Button) dialog.findViewById(R.id.canceltaxedit);
					// if button is clicked, close the custom dialog
					done.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Reads back the typed values and turns the separator into "." again,
							// so "7,5" becomes "7.5" for Float.parseFloat and the database.
							taxnm = edttaxname.getText().toString().trim();
							taxamnt = edttaxamnt.getText().toString().trim();
							taxamnt = taxamnt.replace(format, ".");
							taxchk = checkBox.isChecked();
							try {
								// Rejected only when both fields are empty; a name typed with no
								// rate is saved with rate "0.00".
								if (!taxnm.isEmpty() || !taxamnt.isEmpty()) {

									if (taxamnt.isEmpty()) {
										taxamnt = "0.00";
									}
									float a = 100.f;
									float b = Float.parseFloat(taxamnt);
									// Float.compare(b, 100) <= 0 accepts rates up to and including
									// 100: "100" passes, while "100.01" shows the taxlimit toast
									// and saves nothing. "NaN" also fails, because compare orders
									// NaN above every number.
									int c = Float.compare(b, a);

									if (c <= 0) {
										if (position == 1) {
											Boolean result = dataBaseHandler.UpdateTax1(store, taxnm, taxamnt, String.valueOf(taxchk));
											System.out.println("result 1 :" + result);
										}
										//Update the tax 2
										else if (position == 2) {
											Boolean result = dataBaseHandler.UpdateTax2(store, taxnm, taxamnt, String.valueOf(taxchk));
											System.out.println("result 2 :" + result);
										}
										//Update the tax 3
										else if (position == 3) {
											Boolean result = dataBaseHandler.UpdateTax3(store, taxnm, taxamnt, String.valueOf(taxchk));
											System.out.println("result 3 :" + result);
										}
										dialog.dismiss();
									} else {
										Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
									}
								} else {
									System.out.println("enter value");
									Toast.makeText(getApplicationContext(), R.string.fieldlimit, Toast.LENGTH_SHORT).show();
								}
								// Reloads after a save or a rejected entry; a rate that cannot be
								// parsed throws before this point, so the list is not reloaded
								// then.
								onResume();
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The dialog closes on every path, including after a limit toast or a
							// parse error.
							dialog.dismiss();
						}
					});

					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}
			}
			taxCursor.close();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The toolbar up arrow closes the screen, just as the back button does.
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
