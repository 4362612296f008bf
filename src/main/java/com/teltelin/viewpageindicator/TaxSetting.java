/*
 * Shows a store's tax settings as a list and lets the user change how many taxes apply and edit
 * each tax's name, rate and inclusive flag. On each resume an AsyncTask with an empty background
 * step shows a spinner. It then reads the store's settings row on the main thread and fills the
 * list with a header row for the tax type, followed by one row per active tax. Clicking the header
 * opens a dialog that writes a new tax type through updateTaxType. Clicking a tax row loads its
 * stored values into shared fields, edits them in a dialog and writes them back with the matching
 * update call. After a change, onResume is called again so the list is rebuilt from the database
 * rather than patched in place.
 */
package com.teltelin.viewpageindicator;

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
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.Product_model;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.SendMail;
import com.teltelin.bahaquotespanish.SlidemenuActivity;
import com.teltelin.bahaquotespanish.TaxListViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

public class TaxSetting extends  Fragment implements OnClickListener,
														AdapterView.OnItemClickListener{

	/**
	 * Filled by loadPreferences from the default shared preferences, and null when a key is
	 * absent. store selects the settings row for every database call, and format, thoushand and
	 * place are passed to FormatList.numberformat.
	 */
	String userid,format,thoushand,place,taxTypeId,logintype;
	TextView doneButton;
	ListView listView;
	TaxListViewAdapter adapter;
	/**
	 * Replaced with a fresh empty list on each onResume, then filled by notax and tax1 to tax3
	 * when Task finishes.
	 */
	List<Product_model> rowItems;
	Context context = getActivity();
	App_Url appurl = App_Url.getInstance();
	MyApp app = MyApp.getInstance();
	ProgressDialog proDialog;
	ImageButton add;
	DataBaseHandler dataBaseHandler;
	String stage = "",decimal;
	/**
	 * Scratch values shared by salesTax1 to salesTax3, which load them, and the edit dialog, which
	 * shows them and then overwrites them with the user's input before saving.
	 */
	String taxnm,taxamnt,taxValue = "No Tax",taxchecked = "false";
	int pos;
	HttpClient httpClient;
	public String[] values,stageid;
	Boolean taxchk = false;
	Button home;
	/**
	 * String flags "true" or "false" that updateTaxType resets and recomputes on every call, then
	 * writes as one update.
	 */
	String inclusive = "false";
	String inclusive2 = "false";
	String inclusive3 = "false";
	String store;
	RadioButton radio1,radio2,radio3,radio4;
	RelativeLayout rl1,rl2,rl3,rl4;
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.profiletaxsettings, container, false);

		listView = (ListView) v.findViewById(R.id.liststage);
		doneButton = (TextView) v.findViewById(R.id.doneButton);
		// Opens SlidemenuActivity with action "login", the stored login type and firsttime 1, then
		// finishes the hosting activity.
		doneButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),SlidemenuActivity.class);
				intent.putExtra("action", "login");
				intent.putExtra("login", logintype);
				intent.putExtra("firsttime", 1);
				startActivity(intent);
				getActivity().finish();
			}
		});
		
		dataBaseHandler = new DataBaseHandler(getActivity());
		// Opened here, before loadPreferences, so the handler and store id are ready when onResume
		// starts Task, which runs after onCreateView.
		dataBaseHandler = dataBaseHandler.open();
		loadPreferences();
		return v;
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		Log.e("setUserVisibleHint", "setUserVisibleHint......................");
	}

	/**
	 * True only when an active network exists and reports itself both available and connected; a
	 * null network info gives false.
	 */
	public boolean isOnline() 
	{
		ConnectivityManager connecttionmanager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connecttionmanager.getActiveNetworkInfo() != null
				&& connecttionmanager.getActiveNetworkInfo().isAvailable()
				&& connecttionmanager.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	private void loadPreferences()
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

		store = sharedPreferences.getString("storeid", null);
		userid = sharedPreferences.getString("userid", null);
		format = sharedPreferences.getString("format", null);
		thoushand = sharedPreferences.getString("thoushand", null);
		place = sharedPreferences.getString("place", null);
		logintype = sharedPreferences.getString("logintype", null);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	protected Object clone() throws CloneNotSupportedException
	{

		return super.clone();
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard using the fragment view's window token, so it needs getView() to
		// be non-null at this point.
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Log.e("on create TaxSetting", "TaxSetting");
	}

	@Override
	public void onResume()
	{

		super.onResume();
		// execute runs onPreExecute at once, but onPostExecute is posted to the main thread and
		// runs after this method returns. So Task fills the new rowItems and adapter created
		// below, not the old ones.
		new Task().execute();
		rowItems = null;
		rowItems = new ArrayList<>();
		// The adapter starts with an empty list; Task adds rows later and sets the adapter again
		// to show them.
		adapter = new TaxListViewAdapter(getActivity(), R.layout.tax_list_row, rowItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onPause() 
	{
		super.onPause();
		Log.e("on Pause() TaxSetting", "TaxSetting");
	}

	@Override
	public void onStop()
	{
		super.onStop();
		Log.e("on Stop TaxSetting", "OnStop TaxSetting");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.e("on Destroyed TaxSetting", "onDestryoed TaxSetting");
	}


	/**
	 * Required by the implemented OnClickListener but does nothing; list clicks arrive through
	 * onItemClick.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * Adds the header row, labelled with the tax-type string and showing the given value, but only
	 * when the store has a settings row. With no row nothing is added.
	 */
	public void notax(String value)
	{

		Cursor cursor = dataBaseHandler.getSettings(store);
		int count = cursor.getCount();
		cursor.close();

		if(count == 0)
		{
			return;
		}
		else
		{
			Product_model rowItem = new Product_model();
			rowItem.setTaxname(getResources().getString(R.string.taxtype));
			rowItem.setTaxvalue(value);
			rowItems.add(rowItem);
		}
	}

	/**
	 * Builds the first tax row from the TaxName, TaxAmount and Inclusive columns. The amount is
	 * passed through FormatList.numberformat with the stored format settings.
	 */
	public void tax1()
	{
		Cursor cursor = dataBaseHandler.getSettings(store);
		if(cursor.getCount() == 0)
		{
			cursor.close();
			return;
		}
		else
		{
			Product_model rowItem = new Product_model();
			rowItem.setTaxname(cursor.getString(cursor.getColumnIndex("TaxName")));
            String taxamt = FormatList.numberformat(cursor.getString(cursor.getColumnIndex("TaxAmount")),format,thoushand,place);
			rowItem.setTaxvalue(taxamt);

			// Only the exact string "false" gives the exclusive label; any other stored value
			// shows the inclusive label.
			if(cursor.getString(cursor.getColumnIndex("Inclusive")).equals("false"))
			{
				rowItem.setInclusive(getResources().getString(R.string.exclusive));
			}
			else
			{
				rowItem.setInclusive(getResources().getString(R.string.inclusive));
			}
			cursor.close();

			rowItems.add(rowItem);
		}
	}

	/**
	 * Same steps as tax1, reading TaxName2, Tax2 and Inclusive2 for the second tax row.
	 */
	public void tax2()
	{
		Cursor cursor = dataBaseHandler.getSettings(store);
		Log.e("tax 1 is", "tax1:"+cursor.getCount()+"store"+store);
		if(cursor.getCount() == 0)
		{
			cursor.close();
			return;
		}
		else
		{
			Product_model rowItem = new Product_model();
			rowItem.setTaxname(cursor.getString(cursor.getColumnIndex("TaxName2")));
			String taxamt2 = FormatList.numberformat(cursor.getString(cursor.getColumnIndex("Tax2")),format,thoushand,place);
			rowItem.setTaxvalue(taxamt2);
			if(cursor.getString(cursor.getColumnIndex("Inclusive2")).equals("false"))
			{
				rowItem.setInclusive(getResources().getString(R.string.exclusive));
			}
			else
			{
				rowItem.setInclusive(getResources().getString(R.string.inclusive));
			}
			cursor.close();

			rowItems.add(rowItem);
		}
	}

	/**
	 * Same steps as tax1, reading TaxName3, Tax3 and Inclusive3 for the third tax row.
	 */
	public void tax3()
	{
		Cursor cursor = dataBaseHandler.getSettings(store);
		if(cursor.getCount() == 0)
		{
			cursor.close();
			return;
		}
		else
		{
			Product_model rowItem = new Product_model();
			rowItem.setTaxname(cursor.getString(cursor.getColumnIndex("TaxName3")));
			String taxamt3 = FormatList.numberformat(cursor.getString(cursor.getColumnIndex("Tax3")),format,thoushand,place);
			rowItem.setTaxvalue(taxamt3);
			if(cursor.getString(cursor.getColumnIndex("Inclusive3")).equals("false"))
			{
				rowItem.setInclusive(getResources().getString(R.string.exclusive));
			}
			else
			{
				rowItem.setInclusive(getResources().getString(R.string.inclusive));
			}
			cursor.close();
			rowItems.add(rowItem);
		}
	}

	/**
	 * Loads the first tax's raw name, unformatted amount and inclusive flag into the shared
	 * fields. With no settings row the fields keep whatever values they held before.
	 */
	public void salesTax1()
	{
		Cursor cursor = dataBaseHandler.getSettings(store);
		if(cursor.getCount() == 0)
		{
			cursor.close();
			return;
		}
		else
		{
			taxnm = cursor.getString(cursor.getColumnIndex("TaxName"));
			taxamnt = cursor.getString(cursor.getColumnIndex("TaxAmount"));
			// Boolean.parseBoolean gives true only for "true", ignoring case; anything else,
			// including null, gives false.
			taxchk = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("Inclusive")));
			cursor.close();
		}
	}

	/**
	 * Same as salesTax1 for the second tax's columns.
	 */
	public void salesTax2()
	{
		Cursor cursor = dataBaseHandler.getSettings(store);
		if(cursor.getCount() == 0)
		{
			cursor.close();
			return;
		}
		else
		{
			taxnm = cursor.getString(cursor.getColumnIndex("TaxName2"));
			taxamnt = cursor.getString(cursor.getColumnIndex("Tax2"));
			taxchk = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("Inclusive2")));
			cursor.close();
		}
	}

	/**
	 * Same as salesTax1 for the third tax's columns.
	 */
	public void salesTax3()
	{
		Cursor cursor = dataBaseHandler.getSettings(store);
		if(cursor.getCount() == 0)
		{
			cursor.close();
			return;
		}
		else
		{
			taxnm = cursor.getString(cursor.getColumnIndex("TaxName3"));
			taxamnt = cursor.getString(cursor.getColumnIndex("Tax3"));
			taxchk = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("Inclusive3")));
			cursor.close();
		}
	}
	/**
	 * Marks the taxes beyond the chosen count as inclusive. For example, type "1" sets inclusive2
	 * and inclusive3, and type "3" marks none. A tax that the stored type already shows keeps its
	 * stored flag; one that it hid starts as "false", so a flag set by an earlier type is not kept.
	 */
	public void updateTaxType(String typeValue)
	{
		inclusive = "false";
		inclusive2 = "false";
		inclusive3 = "false";
		Cursor cursor = dataBaseHandler.getSettings(store);
		if(cursor.getCount() != 0)
		{
			int shown = Integer.parseInt(cursor.getString(cursor.getColumnIndex("TaxType")));
			if(shown >= 1) inclusive = cursor.getString(cursor.getColumnIndex("Inclusive"));
			if(shown >= 2) inclusive2 = cursor.getString(cursor.getColumnIndex("Inclusive2"));
			if(shown >= 3) inclusive3 = cursor.getString(cursor.getColumnIndex("Inclusive3"));
		}
		cursor.close();
		if(typeValue.equals("0"))
		{
			inclusive = "true";
			inclusive2 = "true";
			inclusive3 = "true";
		}
		else if(typeValue.equals("1"))
		{
			inclusive2 = "true";
			inclusive3 = "true";
		}
		else if(typeValue.equals("2"))
		{
			inclusive3 = "true";
		}
		// The new type and all three flags are saved together; the Boolean result is only printed.
		Boolean result = dataBaseHandler.UpdateSettTaxType(store,typeValue,inclusive,inclusive2,inclusive3);
		System.out.println("updateResult :" +result);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
	{
		System.out.println("position :" +position);

		try
		{
			// Dialogs open only when the store has a settings row; with none, a click does
			// nothing.
			Cursor cursor = dataBaseHandler.getSettings(store);
			if(cursor.getCount() != 0)
			{
				int type = Integer.parseInt(cursor.getString(cursor.getColumnIndex("TaxType")));
				System.out.println("type :" +type);
				// Position 0 is the header row added by notax. Positions 1 to 3 are the tax rows
				// in the order tax1, tax2 and tax3 added them.
				if(position == 0)
				{

					final Dialog dialogoption = new Dialog(getActivity());
					dialogoption.setContentView(R.layout.tax_setting_dialog);
					dialogoption.setTitle(getResources().getString(R.string.selecttaxtype));

					rl1 = (RelativeLayout) dialogoption.findViewById(R.id.rl1);
					rl2 = (RelativeLayout) dialogoption.findViewById(R.id.rl2);
					rl3 = (RelativeLayout) dialogoption.findViewById(R.id.rl3);
					rl4 = (RelativeLayout) dialogoption.findViewById(R.id.rl4);
					radio1 = (RadioButton) dialogoption.findViewById(R.id.radioButton1);
					radio2 = (RadioButton) dialogoption.findViewById(R.id.radioButton2);
					radio3 = (RadioButton) dialogoption.findViewById(R.id.radioButton3);
					radio4 = (RadioButton) dialogoption.findViewById(R.id.radioButton4);
					TextView cancel = (TextView) dialogoption.findViewById(R.id.tvcancel);

					// Pre-selects the radio button for the stored type; a value outside "0" to "3"
					// leaves all four unchecked.
					Cursor cursor2 = dataBaseHandler.getSettings(store);
					if(cursor2.getCount() != 0)
					{
						String taxType = cursor2.getString(cursor2.getColumnIndex("TaxType"));
						Log.e("Output is:", "taxType" + taxType);
						if(taxType.equals("0"))
						{
							radio1.setChecked(true);
						}
						else if(taxType.equals("1"))
						{
							radio2.setChecked(true);
						}
						else if(taxType.equals("2"))
						{
							radio3.setChecked(true);
						}
						else if(taxType.equals("3"))
						{
							radio4.setChecked(true);
						}
					}
					cursor2.close();


					// Each row and its radio button do the same thing. rl1 and radio1 give type
					// "0", through rl4 and radio4 giving type "3". The dialog is dismissed, the
					// type is saved and the list is rebuilt.
					rl1.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v)
						{

							dialogoption.dismiss();
							Log.e("radio1 is:", "radio1");
							taxTypeId = "0";
							updateTaxType(taxTypeId);
							// Calling onResume again starts a new Task and replaces the list, so
							// the header and tax rows match the new type.
							onResume();



						}
					});

					rl2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v)
						{

							dialogoption.dismiss();
							Log.e("radio2 is:", "radio2");
							taxTypeId = "1";
							updateTaxType(taxTypeId);
							onResume();


						}
					});

					rl3.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v)
						{

							dialogoption.dismiss();
							Log.e("radio3 is:", "radio3");
							taxTypeId = "2";
							updateTaxType(taxTypeId);
							onResume();

						}
					});

					rl4.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v)
						{

							dialogoption.dismiss();
							Log.e("radio4 is:", "radio4");
							taxTypeId = "3";
							updateTaxType(taxTypeId);
							onResume();

						}
					});

					radio1.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v)
						{

							dialogoption.dismiss();
							Log.e("radio1 is:", "radio1");
							taxTypeId = "0";
							updateTaxType(taxTypeId);
							onResume();


						}
					});

					radio2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v)
						{

							dialogoption.dismiss();
							Log.e("radio2 is:", "radio2");
							taxTypeId = "1";
							updateTaxType(taxTypeId);
							onResume();


						}
					});

					radio3.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v)
						{

							dialogoption.dismiss();
							Log.e("radio3 is:", "radio3");
							taxTypeId = "2";
							updateTaxType(taxTypeId);
							onResume();

						}
					});

					radio4.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v)
						{

							dialogoption.dismiss();
							Log.e("radio4 is:", "radio4");
							taxTypeId = "3";
							updateTaxType(taxTypeId);
							onResume();

						}
					});

					// Closes the dialog without writing anything.
					cancel.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v)
						{
							dialogoption.dismiss();
						}
					});

					dialogoption.show();
				}

				else
				{
					System.out.println("condition 2 :");
					final Dialog dialogoption = new Dialog(getActivity());
					dialogoption.setContentView(R.layout.tax_edit_dialog);
					dialogoption.setTitle(getResources().getString(R.string.changetax));
					final EditText taxnam = (EditText) dialogoption.findViewById(R.id.Tax_name);
					final EditText taxpercent = (EditText) dialogoption.findViewById(R.id.tax_rate);
					final CheckBox inclusiveCheck = (CheckBox) dialogoption.findViewById(R.id.checkBox);
					if (position == 1)
					{
						salesTax1();
						taxnam.setText(taxnm);
						// Shows the stored amount with "." replaced by the stored format string,
						// and the done handler reverses this before saving. For example, if format
						// were ",", a stored "7.5" would show as "7,5", and "7,5" would be saved
						// as "7.5".
						taxpercent.setText(taxamnt.replace(".",format));
						inclusiveCheck.setChecked(taxchk);

					}
					else if (position == 2)
					{
						salesTax2();
						taxnam.setText(taxnm);
						taxpercent.setText(taxamnt.replace(".",format));
						inclusiveCheck.setChecked(taxchk);

					}
					else if (position == 3)
					{
						salesTax3();
						taxnam.setText(taxnm);
						taxpercent.setText(taxamnt.replace(".",format));
						inclusiveCheck.setChecked(taxchk);
					}

					Button done = (Button) dialogoption.findViewById(R.id.donetaxedit);
					Button Cancel = (Button) dialogoption.findViewById(R.id.canceltaxedit);

					done.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							taxnm = taxnam.getText().toString().trim();
							taxamnt = taxpercent.getText().toString().trim();
							taxamnt = taxamnt.replace(format,".");
							taxchk = inclusiveCheck.isChecked();

							try
							{
								// Rejects the input only when both fields are empty. An empty
								// amount with a name saves "0.00", and an amount with an empty
								// name saves an empty name.
								if (taxnm.isEmpty() && taxamnt.isEmpty())
								{
									System.out.println("enter value");
									Toast.makeText(getActivity(), R.string.fieldlimit, Toast.LENGTH_SHORT).show();
								}
								else
								{

									if (taxamnt.isEmpty()) {
										taxamnt = "0.00";
									}
									// Float.compare above 0 means the rate is strictly greater
									// than 100, so exactly 100 is accepted. Text that is not a
									// number makes parseFloat throw; the catch below then skips
									// the save and onResume.
									if (Float.compare(Float.parseFloat(taxamnt), 100) > 0) {
										Toast.makeText(getActivity(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
									}
									else
									{

										// Writes to the tax slot that matches the clicked row:
										// position 1 updates the first tax, 2 the second and 3 the
										// third.
										if (position == 1)
										{

											Boolean result = dataBaseHandler.UpdateTax1(store, taxnm, taxamnt, String.valueOf(taxchk));
											System.out.println("result 1 :" +result);
										}
										else if (position == 2)
										{
											Boolean result = dataBaseHandler.UpdateTax2(store, taxnm, taxamnt, String.valueOf(taxchk));
											System.out.println("result 2 :" +result);
										}
										else if (position == 3)
										{

											Boolean result = dataBaseHandler.UpdateTax3(store, taxnm, taxamnt, String.valueOf(taxchk));
											System.out.println("result 3 :" +result);

										}
										dialogoption.dismiss();

									}
								}
								// Runs whenever no exception occurs, including after either
								// warning toast, so the list is reloaded even when nothing was
								// saved.
								onResume();
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

							// Dismisses the dialog on every path, so after a warning toast it
							// closes and the user must reopen it to try again.
							dialogoption.dismiss();
						}
					});


				Cancel.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialogoption.dismiss();
					}
				});

				dialogoption.show();
			}
		}
		cursor.close();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	
	}


	/**
	 * Runs on the main thread around an empty background step. It shows a blocking spinner, then
	 * builds the list rows from the database once execution finishes.
	 */
	class Task extends AsyncTask<String, Integer, String> {

		protected void onPreExecute() {

			Log.e("MyAsyncTask", "MyAsyncTask Started");
			// Created here with getActivity(), so the task must start while the fragment is
			// attached.
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.taxlist);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Does no work and returns null; only onPreExecute and onPostExecute have effects.
			return null;

		}

		protected void onProgressUpdate(Integer... values) {}

		protected void onPostExecute(String result)
		{

			proDialog.dismiss();
			try
			{
				Cursor cursor = dataBaseHandler.getSettings(store);
				Log.e("Cursor count is", "cursorCount"+cursor.getCount()+"storid is:"+store);
				if(cursor.getCount() != 0)
				{
					// The stored type sets how many rows appear. For example, type 2 adds the
					// header with the two-tax label at position 0, then tax1 at 1 and tax2 at 2.
					// Any value other than 0 to 3 adds no rows.
					int type = Integer.parseInt(cursor.getString(cursor.getColumnIndex("TaxType")));
					if(type == 0)
					{
						notax(getResources().getString(R.string.notax));
					}
					else if(type == 1)
					{
						notax(getResources().getString(R.string.singletax));
						tax1();
					}
					else if(type == 2)
					{
						notax(getResources().getString(R.string.twotax));
						tax1();
						tax2();
					}
					else if(type == 3)
					{
						notax(getResources().getString(R.string.threetax));
						tax1();
						tax2();
						tax3();
					}

				}
				cursor.close();

				// Setting the adapter again makes the list show the rows added to rowItems since
				// onResume attached it.
				listView.setAdapter(adapter);
			}
			catch (Exception e)
			{
				// On any failure while building rows, the spinner is closed and the exception is
				// passed to SendMail.showErrorLogCat.
				proDialog.dismiss();
				SendMail.showErrorLogCat(e);
			}
		}
	}
	
}
