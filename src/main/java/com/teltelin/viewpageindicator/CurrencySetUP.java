/*
 * Lets a store choose its currency symbol, decimal and thousand separators, number of decimal
 * places and date format, shows a sample amount, and saves the choices to a remote service and
 * then to the local settings database. onCreateView opens the database, reads the store and user
 * ids and finds the views. Each time the page becomes visible, setUserVisibleHint fills the
 * spinners, selects the stored values and wires the listeners. A new date format is sent at once
 * by SetDateFormat, while currency fields go through Task5 only on the save click; both update
 * local rows only when the reply's success field is "200".
 */
package com.teltelin.viewpageindicator;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.SendMail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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

public class CurrencySetUP extends Fragment {
	/**
	 * Symbol shown in front of the sample amount; it is replaced by the spinner's default or the
	 * stored CurName once the page becomes visible.
	 */
	String curname = "$";
	/**
	 * Currency value looked up from the database on save and sent in place of the symbol; it stays
	 * empty until a lookup finds a row.
	 */
	String curval = "";
	Spinner currencynam, decimaltoken, thoushandtoken, placetoken, dateFormat;
	String decimal;
	String thoushand;
	/**
	 * Gate for the date-format listener: it is set only when the user picks a position other than
	 * k, and cleared after a successful save or when nothing is selected.
	 */
	boolean isFirstTime = false;
	String place;
	/**
	 * Raw response body shared by both tasks; it is overwritten by whichever request finishes
	 * last.
	 */
	String result;
    String store,userID,dateFormatIS;
	HttpClient httpClient;

	/**
	 * One dialog shared by both tasks, so each task dismisses whichever dialog was created most
	 * recently.
	 */
	ProgressDialog proDialog;
	Button saveCurreny,showCurrency;
	SQLiteDatabase db = null;
	DataBaseHandler dbh;
	 Spinner dfSpinner;
	ArrayAdapter<String> dataAdapter1,dataAdapter2,dataAdapter3,dataAdapter4,dataAdapter5;

	App_Url appurl=App_Url.getInstance();
	/**
	 * j is reused as the match index for all four currency spinners; k holds the index of the
	 * stored date format and is compared in the date listener.
	 */
	int j,k;
	SharedPreferences pref;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The database and the store and user ids must be ready here, because setUserVisibleHint
		// queries settings by store as soon as the page is shown.
		View rootView = inflater.inflate(R.layout.profile_currency_edit_dialog ,container,false);
		dbh = new DataBaseHandler(getActivity());
		// Keeps the handler returned by open(), which is the one later used for every settings
		// query and update.
		dbh = dbh.open();
		loadPreferences();
		currencynam = (Spinner)rootView. findViewById(R.id.Criteriaspinner);
		decimaltoken = (Spinner) rootView.findViewById(R.id.Criteriaspinner1);
		thoushandtoken = (Spinner) rootView.findViewById(R.id.Criteriaspinner2);
		placetoken = (Spinner) rootView.findViewById(R.id.Criteriaspinner3);
		saveCurreny = (Button) rootView.findViewById(R.id.savebutton);
		showCurrency = (Button) rootView.findViewById(R.id.showCurrencyFormat);
		dateFormat = (Spinner) rootView.findViewById(R.id.dateformat);

		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		try {
			// The whole body runs again on every visible transition, so adapters are rebuilt and
			// listeners replaced each time; the outer catch prints any exception, such as views
			// not yet found, and leaves the page as far as it got.
			super.setUserVisibleHint(isVisibleToUser);
			Log.e("onResume is called","onResume");
			if (isVisibleToUser) {
				super.onResume();
				String [] dateFormatdata = getResources().getStringArray(R.array.dateformat);
				dataAdapter5 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, dateFormatdata);
				dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				dateFormat.setAdapter(dataAdapter5);
				// When the store has a settings row, its DateFormat replaces dateFormatIS;
				// otherwise the value from the previous visit is kept.
				Cursor mSett = dbh.getSettings(store);
				if (mSett.getCount() != 0) {
					dateFormatIS = mSett.getString(mSett.getColumnIndex("DateFormat"));

				}

				// Finds the stored format among the array entries by exact match; with no match k
				// keeps its last value, initially 0, the first entry.
				for (int i = 0; i < dateFormatdata.length; i++) {
					String d = dateFormatdata[i];
					if (d.equals(dateFormatIS)) {
						k=i;

						break;
					}
				}
				// Selecting k here fires the listener with position equal to k, which leaves
				// isFirstTime unset, so restoring the stored value sends nothing to the server.
				dateFormat.setSelection(k, true);

				dateFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
						// Example: stored format at index 2 and user picks index 0, so 2 != 0 sets
						// the flag and, if online, the new text is posted.
						if (k!=position){
							isFirstTime=true;

						}
						Log.e("Spinner is called", "spinnnderrr");
						if (isOnline()) {
							if (isFirstTime) {
								// dateFormatIS is updated before the request so that onPostExecute
								// can write the same value to the local database.
								dateFormatIS = dateFormat.getSelectedItem().toString();
								new SetDateFormat().execute(dateFormatIS);

							}
						} else {
							Toast.makeText(getActivity(), getResources().getString(R.string.Internetmsj), Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						isFirstTime = false;
					}
				});


				// currency_icons fills the spinner, while currency_values is searched for the
				// stored name further down; the index found in one is used in the other, so the
				// two arrays must list currencies in the same order.
				String [] curicons = getResources().getStringArray(R.array.currency_icons);
				String [] curvalue = getResources().getStringArray(R.array.currency_values);
				String [] decimalC = getResources().getStringArray(R.array.decimal_token);
				String [] thoushandC = getResources().getStringArray(R.array.thoushand_token);
				String [] placeC = getResources().getStringArray(R.array.place_token);
				dataAdapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, curicons);
				dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				dataAdapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, decimalC);
				dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				dataAdapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, thoushandC);
				dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				dataAdapter4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, placeC);
				dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				currencynam.setAdapter(dataAdapter1);
				decimaltoken.setAdapter(dataAdapter2);
				thoushandtoken.setAdapter(dataAdapter3);
				placetoken.setAdapter(dataAdapter4);
				// The first preview uses each spinner's first entry; the stored values selected
				// further down fire the listeners, which redraw it.
				curname = currencynam.getSelectedItem().toString();
				decimal = decimaltoken.getSelectedItem().toString().trim();
				thoushand = thoushandtoken.getSelectedItem().toString().trim();
				place = placetoken.getSelectedItem().toString();
				String showFormat = showCurrencyFormat(decimal,thoushand,place);
				showCurrency.setText(curname+showFormat);
				// Each of the four listeners reads the changed spinner through its position and
				// the other three through getSelectedItem, then rebuilds the preview as symbol
				// plus sample from showCurrencyFormat.
				currencynam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						String label = (String) currencynam.getItemAtPosition(position);
						decimal = decimaltoken.getSelectedItem().toString().trim();
						thoushand = thoushandtoken.getSelectedItem().toString().trim();
						place = placetoken.getSelectedItem().toString();
						// decimal, thoushand and place were trimmed before this call, because
						// showCurrencyFormat compares them exactly, ignoring case only.
						String showFormat = showCurrencyFormat(decimal,thoushand,place);
						showCurrency.setText(label+showFormat);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
				
				decimaltoken.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						String label = (String) decimaltoken.getItemAtPosition(position);
						curname = currencynam.getSelectedItem().toString();
						thoushand = thoushandtoken.getSelectedItem().toString().trim();
						place = placetoken.getSelectedItem().toString();
						
						
						String showFormat = showCurrencyFormat(label,thoushand,place);
						showCurrency.setText(curname+showFormat);

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
				placetoken.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						String label = (String) placetoken.getItemAtPosition(position);
						curname = currencynam.getSelectedItem().toString();
						decimal = decimaltoken.getSelectedItem().toString().trim();
						thoushand = thoushandtoken.getSelectedItem().toString().trim();
						
						String showFormat = showCurrencyFormat(decimal,thoushand,label);
						showCurrency.setText(curname+showFormat);

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
				thoushandtoken.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						String label = (String) thoushandtoken.getItemAtPosition(position);

						Log.e("thousand place is","Thousand:"+label);
						
						curname = currencynam.getSelectedItem().toString();
						decimal = decimaltoken.getSelectedItem().toString().trim();
						place = placetoken.getSelectedItem().toString();
						String showformat = showCurrencyFormat(decimal,label,place);
						showCurrency.setText(curname+showformat);
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
				// Reads the same settings row again to restore the four currency choices.
				Cursor mSettings = dbh.getSettings(store);
				if (mSettings.getCount() != 0) {
					curname = mSettings.getString(mSettings.getColumnIndex("CurName"));
					decimal = mSettings.getString(mSettings.getColumnIndex("DecimalToken"));
					thoushand = mSettings.getString(mSettings.getColumnIndex("ThousandToken"));
					place = mSettings.getString(mSettings.getColumnIndex("PlaceToken"));
					
					System.out.println("thoushand 123:"+thoushand);
					// An empty stored thousand token means a space separator, and the spinner and
					// showCurrencyFormat name that choice "[space]", so the value is mapped before
					// matching.
					if (thoushand.trim().isEmpty()){
						thoushand = "[space]";
						System.out.println("thoushand 12345:"+thoushand);
					}
				}
				
				Log.e("curname is:","||||"+curname+"decimal:"+decimal+"thousand:"+thoushand+"place"+place);
				// An empty stored name skips all four lookups and leaves the spinners at their
				// first entries.
				if(!curname.equals("")){
				for (int i = 0; i < curvalue.length; i++) {
					String d = curvalue[i];
					if (d.equals(curname)) {
						Log.e("Curreny value is:",d+"curname"+curname);
						j=i;
						break;
					}
				}
				// Passing true makes the spinner report the change, so the listener redraws the
				// preview with the restored symbol.
				currencynam.setSelection(j, true);

				// j is reused for each search; if a token is not in its array, j keeps the index
				// found by the previous search.
				for (int i = 0; i < decimalC.length; i++) {
					String d = decimalC[i];
					if (d.equals(decimal)) {
						System.out.println("d="+d);
						j=i;
						break;
					}
				}
				decimaltoken.setSelection(j, true);
				for (int i = 0; i < thoushandC.length; i++) {
					String d = thoushandC[i];
					if (d.equals(thoushand)) {
						System.out.println("d="+d);
						j=i;
						break;
					}
				}
				thoushandtoken.setSelection(j, true);

				for (int i = 0; i < placeC.length; i++) {
					String d = placeC[i];
					if (d.equals(place)) {
						System.out.println("d="+d);
						j=i;
						break;
					}
				}
				placetoken.setSelection(j,true);
				}
				saveCurreny.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Save reads all four spinners afresh rather than relying on the fields
						// set by the listeners.
						curname = currencynam.getSelectedItem().toString();
						System.out.println("curname ="+curname);
						// The symbol is looked up in the currency table to get CurValue, which is
						// what Task5 sends as Currency.
						Cursor mCurr = dbh.getCurrencyValue(curname);
						if (mCurr.getCount() != 0) {
							curval = mCurr.getString(mCurr.getColumnIndex("CurValue"));
						}
						
						decimal = decimaltoken.getSelectedItem().toString().trim();
						thoushand = thoushandtoken.getSelectedItem().toString().trim();
						// Converts the "[space]" label back to the empty string the server and
						// database hold, the reverse of the mapping done on load.
						if(thoushand.equals("[space]")){
							thoushand="";
						}
						place = placetoken.getSelectedItem().toString();
						if (isOnline()) {
							// Argument order matters: Task5 maps them to Currency, DecimalToken,
							// ThousandToken and PlaceToken in that order.
							new Task5().execute(curval, decimal, thoushand, place);
						} else {
							if (!isOnline()) {
								Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
							}
						}
						
					}
				});
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Hides the soft keyboard using this fragment's window token once the activity exists.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These are the activity's own private preferences, separate from the default preferences
		// read by loadPreferences.
		pref  = getActivity().getPreferences(Context.MODE_PRIVATE);
		Log.e("on create CurrencySetUp","CurrencySetup");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		SharedPreferences.Editor editor = pref.edit();

		// This resets the flag in the activity's own preferences (getPreferences), not in the
		// default shared preferences read by loadPreferences. The field isFirstTime used by the
		// date listener is not touched.
		editor.putBoolean("isFirstTime", false);
		editor.commit();
		Log.e("on Pause() CurrencySetUp","CurrencySetup");
	}
	@Override
	public void onStop() {
		super.onStop();
		Log.e("on Stop CurrencySetUp","OnStop CurrencySetup");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("on Destroyed CurrencySetUp","onDestryoed CurrencySetup");
		
	}
	// load preferences
		private void loadPreferences() {
			// Store and user ids come from the default shared preferences; either is null when its
			// key is missing, and both are posted as they are.
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());

			store = settings.getString("storeid", null);
			userID = settings.getString("userid", null);

		}
	/**
	 * Counts as online only when an active network exists and reports itself both available and
	 * connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();

	}

	/**
	 * Returns a sample amount for the preview, with a leading space to separate it from the
	 * symbol. It covers 24 cases: decimal "." or ",", thousand ".", "," or "[space]", and places
	 * "1" to "4"; any other combination returns "". Example: decimal ",", thousand "." and place
	 * "2" give " 888.888,88".
	 */
	public String showCurrencyFormat(String decimal,String thousand,String place) {
		String format = "";
		// sample amount for the chosen decimal token, thousand token and number of decimal places
		if (decimal.equalsIgnoreCase(".") && thousand.equalsIgnoreCase(".") && place.equalsIgnoreCase("1")) {
			format = " 8.888.888.8";
		}else if(decimal.equalsIgnoreCase(".") && thousand.equalsIgnoreCase(",") && place.equalsIgnoreCase("1")) {
			format = " 8,888,888.8";
		}else if(decimal.equalsIgnoreCase(".") && thousand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("1")) {
			format = " 8 888 888.8";
		}else if(decimal.equalsIgnoreCase(",") && thousand.equalsIgnoreCase(".") && place.equalsIgnoreCase("1")) {
			format = " 8.888.888,8";
		}else if(decimal.equalsIgnoreCase(",") && thousand.equalsIgnoreCase(",") && place.equalsIgnoreCase("1")) {
			format = " 8,888,888,8";
		}else if(decimal.equalsIgnoreCase(",") && thousand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("1")) {
			format = " 8 888 888,8";
		}else if(decimal.equalsIgnoreCase(".") && thousand.equalsIgnoreCase(".") && place.equalsIgnoreCase("2")) {
			format = " 888.888.88";
		}else if(decimal.equalsIgnoreCase(".") && thousand.equalsIgnoreCase(",") && place.equalsIgnoreCase("2")) {
			format = " 888,888.88";
		}else if(decimal.equalsIgnoreCase(".") && thousand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("2")) {
			format = " 888 888.88";
		}else if(decimal.equalsIgnoreCase(",") && thousand.equalsIgnoreCase(".") && place.equalsIgnoreCase("2")) {
			format = " 888.888,88";
		}else if(decimal.equalsIgnoreCase(",") && thousand.equalsIgnoreCase(",") && place.equalsIgnoreCase("2")) {
			format = " 888,888,88";
		}else if(decimal.equalsIgnoreCase(",") && thousand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("2")) {
			format = " 888 888,88";
		}else if(decimal.equalsIgnoreCase(".") && thousand.equalsIgnoreCase(".") && place.equalsIgnoreCase("3")) {
			format = " 88.888.888";
		}else if(decimal.equalsIgnoreCase(".") && thousand.equalsIgnoreCase(",") && place.equalsIgnoreCase("3")) {
			format = " 88,888.888";
		}else if(decimal.equalsIgnoreCase(".") && thousand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("3")) {
			format = " 88 888.888";
		}else if(decimal.equalsIgnoreCase(",") && thousand.equalsIgnoreCase(".") && place.equalsIgnoreCase("3")) {
			format = " 88.888,888";
		}else if(decimal.equalsIgnoreCase(",") && thousand.equalsIgnoreCase(",") && place.equalsIgnoreCase("3")) {
			format = " 88,888,888";
		}else if(decimal.equalsIgnoreCase(",") && thousand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("3")) {
			format = " 88 888,888";
		}else if(decimal.equalsIgnoreCase(".") && thousand.equalsIgnoreCase(".") && place.equalsIgnoreCase("4")) {
			format = " 8.888.8888";
		}else if(decimal.equalsIgnoreCase(".") && thousand.equalsIgnoreCase(",") && place.equalsIgnoreCase("4")) {
			format = " 8,888.8888";
		}else if(decimal.equalsIgnoreCase(".") && thousand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("4")) {
			format = " 8 888.8888";
		}else if(decimal.equalsIgnoreCase(",") && thousand.equalsIgnoreCase(".") && place.equalsIgnoreCase("4")) {
			format = " 8.888,8888";
		}else if(decimal.equalsIgnoreCase(",") && thousand.equalsIgnoreCase(",") && place.equalsIgnoreCase("4")) {
			format = " 8,888,8888";
		}else if(decimal.equalsIgnoreCase(",") && thousand.equalsIgnoreCase("[space]") && place.equalsIgnoreCase("4")) {
			format = " 8 888,8888";
		}
		return format;
	}

	/**
	 * Posts the chosen date format for the store and, on success, writes it to the local settings
	 * row. Its only argument is the format text.
	 */
	class SetDateFormat extends  AsyncTask<String ,Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// A fresh non-cancelable dialog blocks the page until the request ends, stored in the
			// shared field so the task can dismiss it.
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... paramurl) {



			httpClient = new DefaultHttpClient();
			String URL = appurl.getDateformat();
			HttpPost httppost = new HttpPost(URL);



			try {

				// Sends StoreID, Action=SET and DateFormat as a UTF-8 form body.
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("Action", "SET"));
				pairs.add(new BasicNameValuePair("DateFormat", paramurl[0]));

				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs, "utf-8");
				Log.e("pairs are", "pairs" + pairs);
				httppost.setEntity(entity);

				HttpResponse response;

				response = httpClient.execute(httppost);
				System.out.println(response);
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line = null;
				// Reads the whole body line by line, keeping a newline after each line; the JSON
				// parser ignores this whitespace.
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");

				}
				reader.close();
				result = sb.toString();

			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
				proDialog.dismiss();

				// Cancelling means AsyncTask will not call onPostExecute, so the dialog is
				// dismissed here instead.
				cancel(true);
				SendMail.showErrorLogCat(e);
			} catch (ClientProtocolException e) {

				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e) {

				e.printStackTrace();
				proDialog.dismiss();
				SendMail.showErrorLogCat(e);
				cancel(true);
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				SendMail.showErrorLogCat(e);
				cancel(true);
			}
			// On failure this still returns the shared result, which may hold an earlier response
			// or be null.
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			Log.e("onpost", "onpost" + result);
			Log.e("dateFormatIS", "DateFormatIS" + dateFormatIS);
			proDialog.dismiss();
			try {
				JSONObject jObj = new JSONObject(result);
				String success = jObj.getString("success");
				Log.e("Success is:", "Success" + success);
				// Only the text "200" counts as success; any other value leaves the local setting
				// and isFirstTime unchanged, with no message.
				if (success.equals("200")) {
					// Clearing the flag means the listener will not post again until the user
					// picks another position.
					isFirstTime=false;
					Log.e("dateFormat :",""+dateFormat);
					// Writes dateFormatIS, the value captured when the request was started, not
					// the task's parameter.
					dbh.UpdateSettDF(store,dateFormatIS);

					Toast.makeText(getActivity(), R.string.dateformatchange, Toast.LENGTH_SHORT).show();

				}
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				SendMail.showErrorLogCat(e);
				// A reply that is not JSON with a success field ends here, and the client's
				// connections are closed.
				httpClient.getConnectionManager().shutdown();


			}

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}

	/**
	 * Posts the store's currency settings and, on success, copies them into the local database. It
	 * takes four arguments: currency value, decimal token, thousand token and places.
	 */
	class Task5 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage("Loading...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... paramUsername) {
			System.out.println("*** doInBackground ** paramUsername 7 paramPassword :" + 20);

			httpClient = new DefaultHttpClient();
			String URL =appurl.getChangecurrency();
			HttpPost httppost = new HttpPost(URL);

			try {

				// The list holds seven fields; the 3 passed to the constructor is only an initial
				// capacity.
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
				pairs.add(new BasicNameValuePair("StoreID", store));
				pairs.add(new BasicNameValuePair("UserId", userID));
				pairs.add(new BasicNameValuePair("Action", "SaveCurrency"));
				pairs.add(new BasicNameValuePair("Currency", paramUsername[0]));
				pairs.add(new BasicNameValuePair("DecimalToken", paramUsername[1]));
				pairs.add(new BasicNameValuePair("ThousandToken", paramUsername[2]));
				pairs.add(new BasicNameValuePair("PlaceToken", paramUsername[3]));

				Log.e("Pairs for currency setup:",appurl.getChangecurrency()+pairs);
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs, "utf-8");
				httppost.setEntity(entity);
				HttpResponse response;

				response = httpClient.execute(httppost);
				System.out.println(response);
				// The response is read in the same way as in SetDateFormat, and result is shared
				// with that task.
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");

				}
				reader.close();
				result = sb.toString();

			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
				proDialog.dismiss();

				// As in SetDateFormat, cancelling skips onPostExecute, so the dialog is closed
				// here.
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

			proDialog.dismiss();

			try {
				Log.e("Result is", "REsult" + result);
				JSONObject jObj = new JSONObject(result);
				String success = jObj.getString("success");
				System.out.println(success);

				// The local row is updated from the fields set by the save click, so these must
				// still match what was posted.
				if (success.equals("200")) {

					Log.e("value go to local db for save:", "save:" + curval + decimal + thoushand + place);
					// The update runs inside the log call, so removing this log line would also
					// remove the local save.
					Log.e("update table:","update" + dbh.UpdateCurrencyFormat(store, curval, decimal, thoushand, place));
					Toast.makeText(getActivity(), R.string.currencychange, Toast.LENGTH_SHORT).show();
				} else {
					// Any success value other than "200" shows the no-record message and closes
					// the client's connections.
					Toast.makeText(getActivity(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
					httpClient.getConnectionManager().shutdown();

				}
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}

		}

	}
}
