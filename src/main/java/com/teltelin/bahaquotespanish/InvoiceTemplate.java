/*
 * Lets the user pick one of five invoice templates, shows a preview of each, and keeps the choice
 * in step with a server. onCreate applies the saved language, wires up the views, and starts Task,
 * which posts a GetTemplate request to an endpoint chosen by language and checks the matching
 * radio button from the reply. When a radio button is checked afterwards, onCheckedChanged
 * unchecks the others, records templateID and starts SaveTask to post SaveTemplate. Both tasks
 * share the static check flag and the result, httpClient and proDialog fields. setlang must set
 * lang before either task runs.
 */
package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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

public class InvoiceTemplate extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	Context context = this;
	TextView basic, standard, modern,customtemp,original;
	ImageButton saveInvoiceDetail;
	ProgressDialog proDialog;
	HttpClient httpClient;
	/**
	 * Raw response body stored by whichever task ran last. doInBackground returns it and
	 * onPostExecute parses it.
	 */
	String result;
	MyApp app = MyApp.getInstance();
	/**
	 * These start with the MyApp values. loadPreferences replaces both with the stored values,
	 * which are null when the keys were never saved. Both requests send them as StoreID and
	 * UserID.
	 */
	String store = app.getStoreid();
	String userid = app.getUserid();
	Button home;
	RadioButton radio1, radio2, radio3, radio4,radio5;
	// "1" while user changes should be saved; "0" while the loaded template is being applied
	static String check = "1";
	/**
	 * Id "1" to "5" of the template picked in onCheckedChanged. SaveTask sends it as TemplateID.
	 */
	String templateID;
	App_Url appurl = App_Url.getInstance();
	/**
	 * Language code read by setlang, or null when none is saved. Both tasks use it to choose the
	 * request endpoint.
	 */
	String lang;
	Locale myLocale;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoice_template);
		// Runs before any task starts, so lang is set when the request URL is chosen.
		setlang();
		Toolbar toolbar= (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// Must run before the task below so the GetTemplate request carries the stored ids.
		loadPreferences();
		saveInvoiceDetail = (ImageButton) findViewById(R.id.next);
		saveInvoiceDetail.setOnClickListener(this);


		((ImageButton) findViewById(R.id.helpcustom)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent inthelp= new Intent(getApplicationContext(), UserManual.class);
				inthelp.putExtra("Type","Invoicetemplate");
				startActivity(inthelp);
			}
		});
		basic = (TextView) findViewById(R.id.basic);
		basic.setOnClickListener(this);

		original = (TextView) findViewById(R.id.original);
		original.setOnClickListener(this);

		standard = (TextView) findViewById(R.id.standard);
		standard.setOnClickListener(this);

		modern = (TextView) findViewById(R.id.modern);
		modern.setOnClickListener(this);

		customtemp = (TextView) findViewById(R.id.customtemplate);
		customtemp.setOnClickListener(this);

		radio1 = (RadioButton) findViewById(R.id.radio1);
		radio1.setOnCheckedChangeListener(this);
		
		radio2 = (RadioButton) findViewById(R.id.radio2);
		radio2.setOnCheckedChangeListener(this);
		
		radio3 = (RadioButton) findViewById(R.id.radio3);
		radio3.setOnCheckedChangeListener(this);
		
		radio4 = (RadioButton) findViewById(R.id.radio4);
		radio4.setOnCheckedChangeListener(this);

		radio5 = (RadioButton) findViewById(R.id.radio5);
		radio5.setOnCheckedChangeListener(this);

		// Fetches the saved template. Its reply checks a radio button while check is "0", so that
		// change starts no save.
		try {
			new Task().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
}



	private void loadPreferences() {
		  
	     SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	     store = settings.getString("storeid", null);
	     userid = settings.getString("userid", null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Either task may have left its progress dialog showing. It is dismissed whenever the
		// activity pauses.
		if (proDialog!=null){
			proDialog.dismiss();
		}
	}

	/**
	 * Each preview label opens a dialog with that template's layout. The next button needs a
	 * connection before it opens InvoiceTemplateSetting.
	 */
	public void onClick(View view) {
		int mId = view.getId();
		switch (mId) {
		// Returns to SlidemenuActivity as a fresh task, the same way onBackPressed does.
		case R.id.logo:
			finish();
			Intent in = new Intent(getBaseContext(), SlidemenuActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			in.putExtra("login", "dfg");
			startActivity(in);
			break;

		// Each tap builds a new preview Dialog from that template's layout and wires its close
		// button to dismiss it. The other preview cases follow the same pattern.
		case R.id.basic:
			final Dialog dialogoption = new Dialog(this);
			dialogoption.setContentView(R.layout.template_basic);
			dialogoption.setTitle(R.string.basic);
			Button alertTitle5 = (Button) dialogoption.findViewById(R.id.close);
			
			alertTitle5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialogoption.dismiss();
				}
			});

			dialogoption.show();
			break;

		case R.id.original:
			final Dialog dialogoptionoriginal = new Dialog(this);
			dialogoptionoriginal.setContentView(R.layout.template_original);
			dialogoptionoriginal.setTitle(R.string.original);
			Button alertTitle8 = (Button) dialogoptionoriginal.findViewById(R.id.close);

			alertTitle8.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialogoptionoriginal.dismiss();
				}
			});

			dialogoptionoriginal.show();
			break;

		case R.id.standard:
			final Dialog dialogoption1 = new Dialog(this);
			dialogoption1.setContentView(R.layout.template_standard);
			dialogoption1.setTitle(R.string.standard);
			Button alertTitle1 = (Button) dialogoption1.findViewById(R.id.close);
		
			alertTitle1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialogoption1.dismiss();
				}
			});

			dialogoption1.show();
			break;

		case R.id.modern:
			final Dialog dialogoption2 = new Dialog(this);
			dialogoption2.setContentView(R.layout.template_modern);
			dialogoption2.setTitle(R.string.modern);
			Button alertTitle3 = (Button) dialogoption2.findViewById(R.id.close);
		
			alertTitle3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialogoption2.dismiss();
				}
			});

			dialogoption2.show();
			break;

			case R.id.customtemplate:
				final Dialog dialogoption3 = new Dialog(this);
				dialogoption3.setContentView(R.layout.template_custom);
				// Unlike the other previews, this title is a literal string rather than a
				// resource.
				dialogoption3.setTitle("Custom");
				Button alertTitle4 = (Button) dialogoption3.findViewById(R.id.close);

				alertTitle4.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialogoption3.dismiss();
					}
				});

				dialogoption3.show();
				break;

			// When offline, shows a toast and stays on this screen.
			case R.id.next:
			if (isOnline()) {
				Toast.makeText(this, getResources().getString(R.string.invoicetemplatesetting), Toast.LENGTH_SHORT).show();
				startActivity(new Intent(this, InvoiceTemplateSetting.class));
			} else {
				Toast.makeText(this,getResources().getString(R.string.Internetmsj),Toast.LENGTH_SHORT).show();
			}
		}
	}


	/**
	 * True only when an active network exists and reports both available and connected. With no
	 * active network it returns false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	
	/**
	 * After the default back handling finishes this screen, SlidemenuActivity starts with the task
	 * cleared, replacing the existing back stack.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		Intent in = new Intent(getBaseContext(), SlidemenuActivity.class);
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		in.putExtra("login", "dfg");
		startActivity(in);
	}

	/**
	 * Loads the store's current template from the server once per onCreate.
	 */
	class Task extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// Kept in the shared field so that onPause and the failure paths can dismiss it.
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.loading));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			httpClient = new DefaultHttpClient();

			HttpPost httppost = null;
			// The codes es, zh, fr, de, ru and it each use their own endpoint. Any other code, or
			// no saved language, uses the default one.
			if(lang!=null){
				if(lang.equals("es")){
					httppost = new HttpPost(appurl.getTemplate_es());
				}else if(lang.equals("zh")){
					httppost = new HttpPost(appurl.getTemplate_chi());
				}else if(lang.equals("fr")){
					httppost = new HttpPost(appurl.getTemplate_fr());
				}else if(lang.equals("de")){
					httppost = new HttpPost(appurl.getTemplate_de());
				}else if(lang.equals("ru")){
					httppost = new HttpPost(appurl.getTemplate_ru());
				}else if(lang.equals("it")){
					httppost = new HttpPost(appurl.getTemplate_it());
				}else {
					httppost = new HttpPost(appurl.getTemplate());
				}
			}else {
				httppost = new HttpPost(appurl.getTemplate());
			}

			try {

				List<NameValuePair> data = new ArrayList<>(3);
				data.add(new BasicNameValuePair("StoreID", store));
				data.add(new BasicNameValuePair("UserID", userid));
				// Only this action differs from SaveTask's request, which also sends TemplateID.
				data.add(new BasicNameValuePair("Action", "GetTemplate"));

				Log.e("pairs are going here", "" + data);
				System.out.println(data);

				httppost.setEntity(new UrlEncodedFormEntity(data,"utf-8"));

				HttpResponse response = httpClient.execute(httppost);

				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();

				String line = null;
				while ((line = reader.readLine()) != null) {
					// Each line gets a trailing newline. A one-line reply {"success":"200"}
					// becomes that text plus \n, which JSONObject still parses.
					builder.append(line + "\n");
				}
				reader.close();

				result = builder.toString();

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
			} catch (Exception e) {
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

			// Dismisses the dialog this task created in onPreExecute before the reply is examined.
			proDialog.dismiss();
			try {
				JSONObject jsonobj = new JSONObject(result);
				String success = jsonobj.getString("success");
				Log.e("REsult is", "" + result);
				System.out.println(success);
				// Any success value other than "200" shows a retry toast and leaves the radio
				// buttons as they are.
				if (success.equals("200")) {
					
					// With check at "0", the first onCheckedChanged call fired by setChecked below
					// only resets check to "1" and does not save.
					check = "0";
					
					String tempId = jsonobj.getString("TemplateID");
					Log.e("Output is:","tempId"+tempId);
					// An id outside "1" to "5" checks no button.
					if(tempId.equals("1")){
						radio1.setChecked(true);
					}else if(tempId.equals("2")){
						radio2.setChecked(true);
					}else if(tempId.equals("3")){
						radio3.setChecked(true);
					}else if(tempId.equals("4")){
						radio4.setChecked(true);
					}else if(tempId.equals("5")){
						radio5.setChecked(true);
					}
					// Restores "1" when setChecked fired no callback, for example when the button
					// was already checked or the id matched none.
					check = "1";
					// Shuts down the client held in the shared field, which is the one created by
					// the task that started last.
					httpClient.getConnectionManager().shutdown();

				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					
				}
			} catch (JSONException e) {
				
				// A body that is not JSON, or one without success or TemplateID, is logged and
				// shows no toast.
				proDialog.dismiss();
				
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
		}

	}

	/**
	 * Runs for every change of checked state, including changes made by setChecked in code.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		System.out.println("check 123 :" + check);
		
		// Only user-driven changes reach the switch. While check is "0" the call just restores
		// "1".
		if (check.equals("1")) {
			switch (buttonView.getId()) {
			
			case R.id.radio1:
				
				// Unchecking the other buttons calls this method again with isChecked false, and
				// those calls fail this test, so one selection starts one save. For example,
				// tapping radio3 saves "3" and clears radio1, radio2, radio4 and radio5 without
				// extra requests.
				if (radio1.isChecked() && isChecked) {
					System.out.println("isChecked 1:" + isChecked);
					
					radio2.setChecked(false);
					radio3.setChecked(false);
					radio4.setChecked(false);
					// radio1 is already checked at this point, so this call fires no further
					// callback.
					radio1.setChecked(true);
					radio5.setChecked(false);
					
					// SaveTask reads this field on its background thread, so it must be set before
					// execute.
					templateID = "1";
					try {
						new SaveTask().execute();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			case R.id.radio2:
				if (radio2.isChecked() && isChecked) {
					System.out.println("isChecked 2:" + isChecked);
					radio1.setChecked(false);
					radio3.setChecked(false);
					radio5.setChecked(false);
					radio4.setChecked(false);
					radio2.setChecked(true);
					
					templateID = "2";
					try {
						new SaveTask().execute();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			case R.id.radio3:
				if (radio3.isChecked() && isChecked) {
					System.out.println("isChecked 3:" + isChecked);
					radio2.setChecked(false);
					radio4.setChecked(false);
					radio5.setChecked(false);
					radio1.setChecked(false);
					radio3.setChecked(true);
					
					templateID = "3";
					try {
						new SaveTask().execute();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			case R.id.radio4:
				if (radio4.isChecked() && isChecked) {
					System.out.println("isChecked 4:" + isChecked);
					radio1.setChecked(false);
					radio2.setChecked(false);
					radio5.setChecked(false);
					radio3.setChecked(false);
					radio4.setChecked(true);
					
					templateID = "4";
					try {
						new SaveTask().execute();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			case R.id.radio5:
				if (radio5.isChecked() && isChecked) {
					System.out.println("isChecked 5:" + isChecked);
					radio1.setChecked(false);
					radio2.setChecked(false);
					radio5.setChecked(true);
					radio3.setChecked(false);
					radio4.setChecked(false);

					templateID = "5";
					try {
						new SaveTask().execute();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
		}else {
			
			check = "1";
		}
	}

	/**
	 * Posts the chosen templateID with action SaveTemplate to the same language-chosen endpoint as
	 * Task, then shows a toast with the outcome.
	 */
	class SaveTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.loading));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// Replaces the shared client field. Any onPostExecute that runs after this shuts down
			// this client.
			httpClient = new DefaultHttpClient();
			HttpPost httppost = null;
			if(lang!=null){
				if(lang.equals("es")){
					httppost = new HttpPost(appurl.getTemplate_es());
				}else if(lang.equals("zh")){
					httppost = new HttpPost(appurl.getTemplate_chi());
				}else if(lang.equals("fr")){
					httppost = new HttpPost(appurl.getTemplate_fr());
				}else if(lang.equals("de")){
					httppost = new HttpPost(appurl.getTemplate_de());
				}else if(lang.equals("ru")){
					httppost = new HttpPost(appurl.getTemplate_ru());
				}else if(lang.equals("it")){
					httppost = new HttpPost(appurl.getTemplate_it());
				}else {
					httppost = new HttpPost(appurl.getTemplate());
				}
			}else {
				httppost = new HttpPost(appurl.getTemplate());
			}

			try {

				List<NameValuePair> data = new ArrayList<>(3);
				data.add(new BasicNameValuePair("StoreID", store));
				data.add(new BasicNameValuePair("UserID", userid));
				data.add(new BasicNameValuePair("Action", "SaveTemplate"));
				data.add(new BasicNameValuePair("TemplateID", templateID));
				System.out.println(data);

				httppost.setEntity(new UrlEncodedFormEntity(data,"utf-8"));

				HttpResponse response = httpClient.execute(httppost);

				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();

				String line = null;
				while ((line = reader.readLine()) != null) {
					builder.append(line + "\n");
				}
				reader.close();

				result = builder.toString();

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
			} catch (Exception e) {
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

			// Dismisses the dialog this task created in onPreExecute.
			proDialog.dismiss();
			try {
				JSONObject jsonobj = new JSONObject(result);
				String success = jsonobj.getString("success");
				System.out.println(success);
				// "200" confirms the save with a toast, and any other value shows a retry toast.
				// Either way the radio buttons keep the new selection.
				if (success.equals("200")) {
					
					System.out.println("yes");
			
					Toast.makeText(getBaseContext(), R.string.templatemsg, Toast.LENGTH_SHORT).show();
					httpClient.getConnectionManager().shutdown();

				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					
				}
			} catch (JSONException e) {
				
				// A body that is not JSON, or one without success, is logged and shows no toast.
				proDialog.dismiss();
				
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
		}

	}
	/**
	 * Reads the code saved under key_name5 in the MyLang preferences and sets it as the locale of
	 * the app's resources. With no saved code it uses Locale("en_us"), and lang stays null, so
	 * both tasks use the default endpoint.
	 */
	public void setlang() {
		SharedPreferences prefse = getApplicationContext()
				.getSharedPreferences("MyLang", MODE_PRIVATE);
		prefse.edit();
		lang = prefse.getString("key_name5", null);
		if (lang != null) {
			myLocale = new Locale(lang);
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
		}else {
			myLocale = new Locale("en_us");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
		}
	}

	/**
	 * The toolbar's up arrow only finishes this activity, unlike back, which restarts
	 * SlidemenuActivity.
	 */
	@Override
	public boolean onOptionsItemSelected (MenuItem item){
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	 
}
