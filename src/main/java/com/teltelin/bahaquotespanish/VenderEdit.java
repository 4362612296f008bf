/*
 * Runs a form for creating or editing a vendor. The launching intent's "action" extra picks
 * INSERT, the default, or UPDATE; UPDATE fills the fields from extras and shows the "more" menu
 * that leads to deletion. Each save button goes through saveData, which checks the company name
 * and the optional email and the network, then starts VendorSaveTask. That task posts the fields
 * along with the store and user ids from default shared preferences, and on a "200" reply writes
 * the vendor to the local database. Delete is confirmed in a dialog and then runs Task7, which
 * posts a DeleteVendor action and, on success, removes the local row and finishes with RESULT_OK.
 * The activity and both tasks share fields such as vendorID, result, httpClient and saveStatus.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

public class VenderEdit extends AppCompatActivity implements OnClickListener{
	Button homeButton,save,saveAndNew;
	LinearLayout saveImage,saveandnewoption,more;
	EditText companyName,vaddress,vcity,vstate,vcountry,vzipcode,companyEmailID,vendorCode,vphone,vendorName;
	DataBaseHandler dataBaseHandler;
	/**
	 * True for "save and new" and false for the other save buttons; saveData and onPostExecute
	 * both read it to decide whether to clear the form or close it.
	 */
	boolean saveStatus;
	/**
	 * Characters the filter rejects. An insertion is dropped only when the whole inserted text is
	 * a substring of this set, so typing "%" is dropped but pasting "a%" is kept.
	 */
	private String blockCharacterSet = "~^%&*\"!";
	String result,compName="",compEmailId="",venName="",venCode="",vendorID="",todayDate="",vendorphone;
	ProgressDialog proDialog;
	HttpClient httpClient;
	Context context=this;
	/**
	 * store and user come from loadPreferences. fromquote is "0" unless the caller passed one, and
	 * "1" means the form was opened from a quote.
	 */
	String store,user,fromquote,vCompany,vname,vcode,vemail,vid;
	String vendorDelete;
	App_Url appurl=App_Url.getInstance();
	String action="";
	/**
	 * Sent as the "Action" form field; the same value also chooses the local insert or update
	 * after a successful save.
	 */
	String actionUpdate="INSERT";
	String syncstatus="",synctype="O",syncid="";
	/**
	 * Nothing in this class reassigns addnew, so the options dialog always makes its delete button
	 * visible.
	 */
	String addnew="update";
	String getvaddress,getvcity,getvstate,getvcountry,getvzip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vendor_form);
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		dataBaseHandler = new DataBaseHandler(this);
		// The opened handler is used for the local writes in both tasks' onPostExecute.
		dataBaseHandler=dataBaseHandler.open();
		loadPreferences();
		Intent intent=getIntent();
		// getStringExtra returns null when the extra is absent, which is why fromquote and
		// actionUpdate get defaults below.
		actionUpdate=intent.getStringExtra("action");
		fromquote=intent.getStringExtra("fromquote");
		if(fromquote==null)
		{
			fromquote="0";
		}
		
		if(actionUpdate==null)   
		{
			actionUpdate="INSERT";
		}	

		// Date stamped onto newly inserted local rows, as two-digit day and month followed by a
		// four-digit year.
		todayDate=new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		companyName=(EditText)findViewById(R.id.companyname);
		vaddress=(EditText)findViewById(R.id.vaddress);
		vphone=(EditText)findViewById(R.id.vendorphone);
		vstate=(EditText)findViewById(R.id.vstate);
		vcity=(EditText)findViewById(R.id.vcity);
		vcountry=(EditText)findViewById(R.id.vcountry);
		vzipcode=(EditText)findViewById(R.id.vzip);
		// Only company name, vendor code and vendor name get the character filter. setFilters
		// replaces any filters the layout defined.
		companyName.setFilters(new InputFilter[]{filter});
		companyEmailID=(EditText)findViewById(R.id.companyemail);
		vendorCode=(EditText)findViewById(R.id.vendorcode);
		vendorCode.setFilters(new InputFilter[]{filter});
		vendorName=(EditText)findViewById(R.id.vendorname);
		vendorName.setFilters(new InputFilter[]{filter});
		saveImage=(LinearLayout)findViewById(R.id.saveimg);
		save=(Button)findViewById(R.id.saveonly);
		save.setOnClickListener(this);
		saveAndNew=(Button)findViewById(R.id.saveandnew);
		saveAndNew.setOnClickListener(this);
		saveImage.setOnClickListener(this);
		saveandnewoption=(LinearLayout)findViewById(R.id.saveandnewoption);
		more=(LinearLayout)findViewById(R.id.moreoptionvendor);
		// The value is trimmed and compared ignoring case, so " update" also selects edit mode and
		// pre-fills all ten fields.
		if(actionUpdate.trim().equalsIgnoreCase("UPDATE"))
		{
			compName=intent.getStringExtra("companyname");
			compEmailId=intent.getStringExtra("companymail");
			venCode=intent.getStringExtra("vendorcode");
			venName=intent.getStringExtra("vendorname");
			vendorID=intent.getStringExtra("vendorid");
			vendorphone=intent.getStringExtra("vendorphone");
			getvaddress=intent.getStringExtra("vAddress");
			getvcity=intent.getStringExtra("vCity");
			getvstate=intent.getStringExtra("vState");
			getvcountry=intent.getStringExtra("vCountry");
			getvzip=intent.getStringExtra("vZip");
			companyName.setText(compName);
			companyEmailID.setText(compEmailId);
			vendorCode.setText(venCode);
			vphone.setText(vendorphone);
			vendorName.setText(venName);
			vaddress.setText(getvaddress);
			vcity.setText(getvcity);
			vstate.setText(getvstate);
			vcountry.setText(getvcountry);
			vzipcode.setText(getvzip);
			// Editing an existing vendor hides "save and new" and exposes the menu holding delete.
			saveandnewoption.setVisibility(View.GONE);
			 more.setVisibility(View.VISIBLE);

		}
		// The listener is attached in both modes, so in INSERT mode the dialog is reachable only
		// if the layout shows "more".
		more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog is built on every tap.
				final Dialog dialogoption=new Dialog(VenderEdit.this);
				dialogoption.setContentView(R.layout.dialog_vender_moption);
				dialogoption.setTitle("VENDOR");
				dialogoption.setCancelable(false);

				final Button deletonly=(Button) dialogoption.findViewById(R.id.deleteonly);
				Button cancelonly=(Button) dialogoption.findViewById(R.id.cancelonly);
				if(addnew.equals("update")){

					deletonly.setVisibility(View.VISIBLE);
				}

				deletonly.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View vs) {
						dialogoption.dismiss();
						try {

							DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									switch (which){
										case DialogInterface.BUTTON_POSITIVE:
											dialog.dismiss();
											// Connectivity is checked only after the user
											// confirms, and the delete is skipped with a toast
											// when offline.
											if(isOnline()){
												// vendorID comes from the extras in UPDATE mode, or
												// from the server reply after a save, and is ""
												// otherwise.
												new Task7().execute(vendorID);
											}
											else{
												Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
											}

											break;

										case DialogInterface.BUTTON_NEUTRAL:

											dialog.dismiss();
											break;
									}
								}
							};

							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setMessage("Are you sure you want to delete the vendor?").setPositiveButton("Delete",dialogClickListener)
							.setNeutralButton("Cancel", dialogClickListener).show();


						} catch(Exception e){
							e.printStackTrace();
						}
						}
				});
				cancelonly.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						dialogoption.dismiss();
					}
				});
				dialogoption.show();
			}
		});
	}
	public static boolean isEmailValid(String email) {
		String E_MAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		Pattern pattern = Pattern.compile(E_MAIL_PATTERN, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Copies every field into the activity fields that VendorSaveTask reads from its background
	 * thread, so this must run before the task starts.
	 */
	public void saveData(){
		compEmailId=companyEmailID.getEditableText().toString();
		compName=companyName.getEditableText().toString();
		venCode=vendorCode.getEditableText().toString();
		vendorphone = vphone.getEditableText().toString();
		venName=vendorName.getEditableText().toString();
		getvaddress=vaddress.getEditableText().toString();
		getvcity=vcity.getEditableText().toString();
		getvstate=vstate.getEditableText().toString();
		getvcountry=vcountry.getEditableText().toString();
		getvzip=vzipcode.getEditableText().toString();
		// Company name is the only required field; text made only of whitespace counts as empty.
		if(!(compName.trim().isEmpty())){
			boolean isvalidemail=false;
			// Email is optional: a blank one skips validation, while a non-blank one must pass
			// isEmailValid or the save is refused with a toast.
			if(!compEmailId.trim().equals(""))
			{
				isvalidemail=isEmailValid(compEmailId);
				if(!isvalidemail){
					Toast.makeText(this, R.string.validemailidismandatory, Toast.LENGTH_SHORT).show();
				}
				else{
					if(isOnline()){
						try {
							// execute starts the task and returns at once, so the branch below
							// depends only on which button was pressed.
							new VendorSaveTask().execute();
							// "Save and new" clears all ten inputs so another vendor can be
							// entered.
							if(saveStatus){
								companyName.setText("");
								companyEmailID.setText("");
								vendorName.setText("");
								vendorCode.setText("");
								vphone.setText("");
								vaddress.setText("");
								vcity.setText("");
								vstate.setText("");
								vcountry.setText("");
								vzipcode.setText("");
							}
							else{

								// A plain save opened outside a quote goes to Vendor_List and
								// finishes. With fromquote "1", the form stays open here and
								// onPostExecute closes it.
								if(fromquote.equals("0"))
								{

									startActivity(new Intent(this, Vendor_List.class).putExtra("fromquote", "0"));
									companyName.setText("");
									companyEmailID.setText("");
									vendorName.setText("");
									vendorCode.setText("");
									finish();
								}

								}
							}catch(Exception e){e.printStackTrace();}
					}
					else{
						Toast.makeText(this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
						}
				}
			}else{
				// Same flow as the validated-email branch, taken when the email is left blank.
				if(isOnline()){
					try {
						new VendorSaveTask().execute();
						if(saveStatus){
							companyName.setText("");
							companyEmailID.setText("");
							vendorName.setText("");
							vendorCode.setText("");
							vphone.setText("");
							vaddress.setText("");
							vcity.setText("");
							vstate.setText("");
							vcountry.setText("");
							vzipcode.setText("");
						}
						else{

							if(fromquote.equals("0"))
							{

								startActivity(new Intent(this, Vendor_List.class).putExtra("fromquote", "0"));
								companyName.setText("");
								companyEmailID.setText("");
								vendorName.setText("");
								vendorCode.setText("");
								finish();
							}

						}
					}catch(Exception e){e.printStackTrace();}
				}
				else{
					Toast.makeText(this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
				}
			}
		}else{
			Toast.makeText(this, R.string.validcomp, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		// saveimg and saveonly behave identically; only saveandnew sets saveStatus to true.
		switch (v.getId()) {
		case R.id.saveimg:
			saveStatus=false;
			saveData();
			break;
		case R.id.saveonly:
			saveStatus=false;
			saveData();
			break;

		case R.id.saveandnew:
			saveStatus=true;
			saveData();
			break;

		// Unlike the action-bar up arrow, this clears the task and restarts at SlidemenuActivity.
		case R.id.home:
			finish();
			Intent intent=new Intent(getBaseContext(),SlidemenuActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			break;
		}
	}
	/**
	 * Inserts or updates the vendor on the server with one form POST, then mirrors a successful
	 * result into the local database.
	 */
	class VendorSaveTask extends AsyncTask<String, Integer, String>{

		@Override
		protected void onPreExecute()
		{
			Log.d("MyAsyncTask", "MyAsyncTask Started");

		}

		protected String doInBackground(String... paramGivenString) {

			// Create a new HttpClient and Post Header
			httpClient = new DefaultHttpClient();
			// Insert and update share one endpoint; the "Action" field tells them apart.
			HttpPost httpPost=new HttpPost(appurl.getVendorURL());
			try {
				// 3 is only an initial capacity; the list grows to 13 pairs, or 14 when VendorID
				// is added for UPDATE.
				List<NameValuePair> pairs=new ArrayList<NameValuePair>(3);
				if(actionUpdate.trim().equalsIgnoreCase("UPDATE"))
				{
					pairs.add(new BasicNameValuePair("VendorID", vendorID));
				}
				pairs.add(new BasicNameValuePair("StoreID",store));
				pairs.add(new BasicNameValuePair("Action", actionUpdate));
				pairs.add(new BasicNameValuePair("UserID",user));
				pairs.add(new BasicNameValuePair("VName",venName));
				pairs.add(new BasicNameValuePair("VCompanyName",compName));
				pairs.add(new BasicNameValuePair("VEmailID", compEmailId));
				pairs.add(new BasicNameValuePair("VendorCode", venCode));
				pairs.add(new BasicNameValuePair("VPhone", vendorphone));
				pairs.add(new BasicNameValuePair("VAddress", getvaddress));
				pairs.add(new BasicNameValuePair("VCity", getvcity));
				pairs.add(new BasicNameValuePair("VState", getvstate));
				pairs.add(new BasicNameValuePair("VCountry", getvcountry));
				pairs.add(new BasicNameValuePair("VZip", getvzip));
				Log.e("pairs are going here",""+pairs);

				// No charset is passed here, so the library default applies, whereas Task7 passes
				// "utf-8".
				httpPost.setEntity(new UrlEncodedFormEntity(pairs));
				HttpResponse resp=httpClient.execute(httpPost);
				System.out.println("update"+resp);
				BufferedReader rd=new BufferedReader(new InputStreamReader(resp.getEntity().getContent()));

				StringBuilder stringBuilder=new StringBuilder();

				String line="";
				while ((line=rd.readLine())!=null) {
					// The response is rebuilt line by line with a newline after each line, and the
					// whole text goes into the shared result field.
					stringBuilder.append(line+"\n");

				}
				rd.close();
				result=stringBuilder.toString();

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so a
				// network failure shows the "not added" toast.
				cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				cancel(true);
			} catch (Exception e){
				cancel(true);
			}
			return result;
		}
		@Override
		protected void onProgressUpdate(Integer... values) {

		}
		@Override
		protected void onCancelled() {
			// Runs on the UI thread after any cancel in doInBackground.
			Toast.makeText(VenderEdit.this, R.string.vendernotsuccessfullyadded,Toast.LENGTH_LONG).show();
		}
		@Override
		protected void onPostExecute(String result) {
			System.out.println("on post"+result);
			JSONObject json;
			try {
				json=new JSONObject(result);
				// "success" must be the string "200". Any other value ends here with no local
				// change and no message.
				if(json.getString("success").equals("200")){
					// The server's id replaces vendorID, so a later delete from this screen uses
					// it.
					vendorID=json.getString("VendorID");
					if(actionUpdate.equalsIgnoreCase("INSERT")){
						// The insert passes todayDate where the update below passes "".
						dataBaseHandler.insertIntoVendorTable(store, user, vendorID, compName, venName, compEmailId, venCode, "", todayDate,"false",getvaddress,getvcity,getvstate,getvcountry,getvzip,vendorphone);
						Toast.makeText(VenderEdit.this, R.string.vendersuccessfullyadded,Toast.LENGTH_LONG).show();
					}else{
						dataBaseHandler.UpdateVendorList(store, user, vendorID, compName, venName, compEmailId, venCode, "", "","false",getvaddress,getvcity,getvstate,getvcountry,getvzip,vendorphone);
						Toast.makeText(VenderEdit.this, R.string.vendersuccessfullyupdated,Toast.LENGTH_LONG).show();
					}
					// Opened from a purchase order: the vendor goes back with the id the server
					// gave it, and only then does this form close.
					if(fromquote.equals("1") && !saveStatus){
						MyApp obj=MyApp.getInstance();
						obj.setVendorenamil(compEmailId);
						obj.setVendorcode(venCode);
						obj.setVendorcompany(compName);
						obj.setVendorid(vendorID);
						obj.setVendorname(venName);
						obj.setVaddress(getvaddress);
						obj.setVcity(getvcity);
						obj.setVstate(getvstate);
						obj.setVzip(getvzip);
						obj.setVcountry(getvcountry);
						obj.setVendorphone(vendorphone);
						obj.setCustext("add");
						finish();
					}
				}
			} catch (JSONException e) {
				// Reached when the body is not JSON or lacks "success" or "VendorID", because
				// getString throws JSONException for a missing key.
				SendMail.showErrorLogCat(e);
				Toast.makeText(VenderEdit.this, R.string.vendernotsuccessfullyadded,Toast.LENGTH_LONG).show();
				httpClient.getConnectionManager().shutdown();
			}
		}

	}
	/**
	 * Returns true only when an active network exists and is both available and connected; with no
	 * active network it returns false.
	 */
	public boolean isOnline() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo()!=null) {
			if(connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()){
				return true;
			}
			else {
				return false;
			}
		}
		else{
			return false;
		}
	}



	/**
	 * Both values default to null when the preference is missing, and they are sent to the server
	 * as they are.
	 */
	private void loadPreferences() {

		SharedPreferences pref=PreferenceManager.getDefaultSharedPreferences(VenderEdit.this);
		store=pref.getString("storeid", null);
		user=pref.getString("userid",null);
	}
	/**
	 * Returning "" discards the inserted text and returning null keeps it unchanged.
	 */
	private InputFilter filter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// ""+source converts the whole source and ignores start and end.
			if (source != null && blockCharacterSet.contains(("" + source))) {
				return "";
			}
			return null;
		}
	};
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow only finishes, returning to whatever screen is underneath.
			case android.R.id.home:
				// app icon in action bar clicked; go home
				finish();
				return true;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Deletes the vendor whose id is passed as the first parameter on the server, then locally,
	 * with a blocking spinner shown meanwhile.
	 */
	class Task7 extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute()
		{
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// Non-cancelable spinner shown while the vendor is deleted
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.settingbar);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		protected String doInBackground(String... paramGivenString) {
			String paramUsername = paramGivenString[0];
			System.out.println("*** doInBackground ** paramUsername 7 paramPassword :20");
			// Create a new HttpClient and Post Header
			httpClient = new DefaultHttpClient();
			// The delete request goes to the address returned by getDateformat().
			HttpPost httpPost=new HttpPost(appurl.getDateformat());
			vendorDelete=paramGivenString[0];


			try {
				List<NameValuePair> pairs=new ArrayList<NameValuePair>(3);
				pairs.add(new BasicNameValuePair("StoreID",store));

				pairs.add(new BasicNameValuePair("Action", "DeleteVendor"));
				pairs.add(new BasicNameValuePair("VendorID",paramGivenString[0]));
				System.out.println(pairs);
				// The form is encoded explicitly as utf-8.
				httpPost.setEntity(new UrlEncodedFormEntity(pairs,"utf-8"));

				HttpResponse resp=httpClient.execute(httpPost);

				System.out.println(resp);
				BufferedReader rd=new BufferedReader(new InputStreamReader(resp.getEntity().getContent()));
				StringBuilder stringBuilder=new StringBuilder();

				String line="";
				while ((line=rd.readLine())!=null) {
					stringBuilder.append(line+"\n");

				}
				rd.close();
				result=stringBuilder.toString();
				System.out.println("cccccccc"+result);
				System.out.println("error4");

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
			} catch (Exception e){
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
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			System.out.println("main"+result);
			// The spinner is dismissed before parsing, so it closes whatever the reply contains.
			proDialog.dismiss();
			JSONObject json;
			try {
				json=new JSONObject(result);
				String answer=json.getString("success");
				System.out.println(answer);

				// "200" removes the local row, "-1" asks the user to retry, and any other value
				// does nothing more.
				if(answer.equals("200"))
				{
					try {
						Boolean deleted;
						// The local row is found by store and vendorID, and only a true result
						// leads to the toast and finish.
						deleted = dataBaseHandler.deleteVenderList(store, vendorID);
						System.out.println("deletedRow :" + deleted);

						if (deleted) {
							Toast.makeText(getBaseContext(), R.string.vendordelete,Toast.LENGTH_SHORT).show();

							System.out.println("del1");
							Intent intent = new Intent();
							intent.putExtra("result",deleted);
							// A caller that started this activity for a result receives RESULT_OK
							// with "result" set to true.
							setResult(RESULT_OK, intent);
							finish();
							System.out.println("del2");
						}
					} catch (Exception e){
						e.printStackTrace();
					}

				} else if (answer.equals("-1")) {
					System.out.println("no");
					Toast.makeText(getBaseContext(), "Please Try Again",Toast.LENGTH_SHORT).show();
					httpClient.getConnectionManager().shutdown();
				}
			} catch (JSONException e) {
				// Calling dismiss again does nothing when the dialog is already closed.
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

}
