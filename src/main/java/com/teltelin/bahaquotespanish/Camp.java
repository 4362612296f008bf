/*
 * Lets the user set eight on/off campaign triggers and saves them to a server. onCreate reads a
 * list of "0"/"1" strings from the launching intent and checks each of the eight toggles to match.
 * Pressing next reads the toggles back into that list, wraps it as JSON in the finalcamp field
 * and, if a network is connected, starts Campaigntask. The task posts the JSON with the store and
 * user ids from MyApp, and closes the screen only when the reply reports success.
 */
package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ToggleButton;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Camp extends AppCompatActivity implements View.OnClickListener{

	/**
	 * Trigger states in toggle order, each "1" for on and "0" for off; it is replaced by a freshly
	 * built list when next is pressed.
	 */
	List<String> camparray=new ArrayList<>();

	ToggleButton t1,t2,t3,t4,t5,t6,t7,t8;
	ImageButton next;
	/**
	 * result holds the raw server reply and finalcamp the JSON body; both are written on one side
	 * of Campaigntask and read on the other.
	 */
	String result,finalcamp;
	HttpClient httpClient;

	MyApp app=MyApp.getInstance();
	ProgressDialog proDialog;
	App_Url appurl=App_Url.getInstance();
	/**
	 * Kept so that the inner task can build its ProgressDialog from the activity rather than from
	 * the application context.
	 */
	Context context=this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent=getIntent();
		// Expects at least eight entries under the key "camparraay"; fewer would make the array
		// reads below fail, and extras past the eighth are ignored.
		camparray=intent.getStringArrayListExtra("camparraay");

		setContentView(R.layout.campaign);

		Toolbar toolbar=(Toolbar)findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		next=(ImageButton)findViewById(R.id.next);

		next.setOnClickListener(this);
		System.out.println(camparray.size());


		t1=(ToggleButton)findViewById(R.id.toggle1);
		t2=(ToggleButton)findViewById(R.id.toggle2);
		t3=(ToggleButton)findViewById(R.id.toggle3);
		t4=(ToggleButton)findViewById(R.id.toggle4);
		t5=(ToggleButton)findViewById(R.id.toggle5);
		t6=(ToggleButton)findViewById(R.id.toggle6);
		t7=(ToggleButton)findViewById(R.id.toggle7);
		t8=(ToggleButton)findViewById(R.id.toggle8);

		t1.setOnClickListener(this);
		t2.setOnClickListener(this);
		t3.setOnClickListener(this);
		t4.setOnClickListener(this);
		t5.setOnClickListener(this);
		t6.setOnClickListener(this);
		t7.setOnClickListener(this);
		t8.setOnClickListener(this);
		// Entry i sets toggle i+1, and any value other than exactly "1" (for example "0" or
		// "true") leaves that toggle unchecked.
		String[] arr=new String[camparray.size()];
		camparray.toArray(arr);

		//Load data
		if(arr[0].equals("1")){
			t1.setChecked(true);
		}
		else{t1.setChecked(false);}

		if(arr[1].equals("1")){
			t2.setChecked(true);
		}else{
			t2.setChecked(false);
		}

		if(arr[2].equals("1")){
			t3.setChecked(true);
		}else{
			t3.setChecked(false);
		}

		if(arr[3].equals("1")){
			t4.setChecked(true);
		}else{
			t4.setChecked(false);
		}
		if(arr[4].equals("1")){
			t5.setChecked(true);
		}else{
			t5.setChecked(false);
		}
		if(arr[5].equals("1")){
			t6.setChecked(true);
		}else{
			t6.setChecked(false);
		}
		if(arr[6].equals("1")){
			t7.setChecked(true);
		}else{
			t7.setChecked(false);
		}
		if(arr[7].equals("1")){
			t8.setChecked(true);
		}else{
			t8.setChecked(false);
		}
	}
	@Override
	public void onClick(View v) {
		// The toggle cases do nothing because each ToggleButton flips its own state; the states
		// are read only when next is pressed.
		switch (v.getId()){
			case R.id.toggle1:
				break;
			case R.id.toggle2:
				break;
			case R.id.toggle3:
				break;
			case R.id.toggle4:
				break;
			case R.id.toggle5:
				break;
			case R.id.toggle6:
				break;
			case R.id.toggle7:
				break;
			case R.id.toggle8:
				break;
			case R.id.next:
				// The list is rebuilt from the toggles in order, so entry 0 always matches toggle1
				// and the list always holds eight values.
				camparray=new ArrayList<>();
				if(t1.isChecked()){
					camparray.add("1");
				}else{
					camparray.add("0");
				}
				if(t2.isChecked()){
					camparray.add("1");
				}else{
					camparray.add("0");
				}
				if(t3.isChecked()){
					camparray.add("1");
				}else{
					camparray.add("0");
				}
				if(t4.isChecked()){
					camparray.add("1");
				}else{
					camparray.add("0");
				}
				if(t5.isChecked()){
					camparray.add("1");
				}else{
					camparray.add("0");
				}
				if(t6.isChecked()){
					camparray.add("1");
				}else{
					camparray.add("0");
				}
				if(t7.isChecked()){
					camparray.add("1");
				}else{
					camparray.add("0");
				}
				if(t8.isChecked()){
					camparray.add("1");
				}else{
					camparray.add("0");
				}

				String[] arraString = new String[camparray.size()];
				camparray.toArray(arraString);

				// Example: with toggles 1 and 3 on, the body becomes
				// {"Triggers":[{"ID":1,"Value":"1"},{"ID":2,"Value":"0"},{"ID":3,"Value":"1"},…,{"ID":8,"Value":"0"}]}.
				JSONArray jsonArray = new JSONArray();
				for (int i = 0; i < arraString.length; i++) {
					if (arraString[i] != null) {
						JSONObject jsonobj = new JSONObject();
						try {
							// IDs are 1-based positions, so ID 1 is toggle1 and ID 8 is toggle8.
							jsonobj.put("ID",(i+1));
							jsonobj.put("Value", arraString[i]);
							jsonArray.put(jsonobj);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				JSONObject standard = new JSONObject();
				try {
					System.out.println(jsonArray);
					standard.put("Triggers",jsonArray);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Stored in a field because Campaigntask reads it from its background thread
				// instead of taking it as a parameter.
				finalcamp=standard.toString();
				System.out.println(finalcamp);
				// When offline nothing is sent, and the screen stays open with the toggles
				// unchanged.
				if(isOnline()){
					new Campaigntask().execute("abc");
				}else if(!isOnline()) {
					Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
				}
				break;

		}
	}
	/**
	 * Online means there is an active network and it reports itself both available and connected;
	 * without an active network it returns false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}


	/**
	 * Shows a blocking spinner, posts the trigger JSON on a background thread, and then parses the
	 * reply on the UI thread.
	 */
	class Campaigntask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.campaign);
			proDialog.setMessage("saving...");
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// The store and user ids come from the shared MyApp instance, and the endpoint comes
			// from App_Url.getCampaign().
			String id=app.getStoreid();
			httpClient = new DefaultHttpClient();
			HttpPost httpposturl = new HttpPost(appurl.getCampaign());

			try {
				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("StoreID", id));
				nameValuePairs.add(new BasicNameValuePair("Action", "INSERT"));
				nameValuePairs.add(new BasicNameValuePair("UserID", app.getUserid()));
				nameValuePairs.add(new BasicNameValuePair("TriggerXML", finalcamp));
				System.out.println(nameValuePairs);
				// The fields are sent form-url-encoded in UTF-8, so the JSON travels as the
				// TriggerXML value.
				httpposturl.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

				// Execute HTTP Post Request
				HttpResponse response = httpClient.execute(httpposturl);
				System.out.println("update"+response);

				// Reads the whole response body and appends a newline after each line, so result
				// ends with "\n".
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				reader.close();
				result = sb.toString();

				System.out.println(result);

			} catch (UnsupportedEncodingException e) {
				// After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, which
				// is why the spinner is dismissed here.
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);

			}
			catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				cancel(true);
			}
			catch (Exception e){

				Log.e("", "Error connecting to Server "+e.toString());

				proDialog.dismiss();
				cancel(true);

			}

			return result;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {


		}

		@Override
		protected void onPostExecute(String result1) {
			proDialog.dismiss();
			System.out.println("on post"+result1);
			try {
				// Expects a JSON object whose "success" value is the string "200"; any other value
				// shows "Save failed" and keeps the screen open.
				JSONObject jsonObj = new JSONObject(result1);
				String success= jsonObj.getString("success");
				System.out.println(success);

				if (success.equals("200")) {
					System.out.println("yes");
					// The length is discarded, but getJSONArray throws when "QuoteStage" is
					// missing, which sends a "200" reply without that array down the failure path.
					jsonObj.getJSONArray("QuoteStage").length();

				} else {
					Toast.makeText(getApplicationContext(), "Save failed", Toast.LENGTH_SHORT).show();
					return;
				}

			} catch (final JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				// On a parse failure the HTTP client's connections are shut down before the
				// failure message is shown.
				httpClient.getConnectionManager().shutdown();
				Toast.makeText(getApplicationContext(), "Save failed", Toast.LENGTH_SHORT).show();
				return;
			}
			// Reached only after a "200" reply with a QuoteStage array, so only a confirmed save
			// closes the screen.
			finish();
		}


	}

	/**
	 * The Up button closes the screen without sending the toggle states.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {

			case android.R.id.home:
				finish();
				return true;

			default:
				return super.onOptionsItemSelected(item);

		}
	}
}
