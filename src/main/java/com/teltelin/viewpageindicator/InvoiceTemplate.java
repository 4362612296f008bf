/*
 * Lets the user pick one of five invoice templates for the current store and user, previewing each
 * in a dialog and storing the choice on a server. When the page becomes visible, Task posts a
 * GetTemplate request and, on a "200" reply, checks the matching radio button and only then
 * attaches onCheckedChanged to all five, so restoring the saved choice never triggers a save.
 * After that, each user selection unchecks the other four, records templateID and starts SaveTask,
 * which posts SaveTemplate with that ID. Both tasks pick their URL from lang, share the proDialog,
 * httpClient and result fields, and send store and userid as loaded by loadPreferences.
 */
package com.teltelin.viewpageindicator;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquotespanish.App_Url;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.SendMail;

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

public class InvoiceTemplate extends Fragment  implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	Button home;
	ProgressDialog proDialog;
	RadioButton radio1,radio2,radio3,radio4,radio5;
	 /**
	  * Replaced with a new DefaultHttpClient by each task's doInBackground and shut down in that
	  * task's onPostExecute.
	  */
	 HttpClient httpClient;
	 /**
	  * result holds the last response body read by either task; templateID holds "1" to "5", set
	  * by onCheckedChanged before SaveTask sends it.
	  */
	 String result,templateID;
	 Context context=getActivity();
	 
	 MyApp app = MyApp.getInstance();
		App_Url appurl = App_Url.getInstance();
		ImageButton saveInvoiceDetail;
		/**
		 * store and userid start from MyApp, but loadPreferences in onCreateView replaces both
		 * with the stored preference values, which are null when the keys are missing.
		 */
		String store=app.getStoreid();
		String userid=app.getUserid();
		
		/**
		 * Null until setlang runs; a null lang makes both tasks use the default template URL.
		 */
		String lang;
		/**
		 * Static, so shared by every instance; Task writes "0" after a successful fetch, and
		 * onCheckedChanged writes "1" before and after its test.
		 */
		static String check="1";
		  Locale myLocale;
		   TextView basic,original,modern,customtemp,standard;
		  /** Set for each created view, and cleared once Task has shown the saved template on it. */
		  boolean isFirstTime;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout is inflated and store and userid are loaded first; the radio buttons get no
		// listener here, so none fires until Task or setUserVisibleHint attaches one.
		View view= inflater.inflate(R.layout.profile_invoice_template, container, false);
		loadPreferences();
		isFirstTime = true;
		Log.e("oncreate invoice callded", "ONCREATEVIEW");
		
		 saveInvoiceDetail=(ImageButton)view.findViewById(R.id.next);
		 
		 basic = (TextView) view.findViewById(R.id.basic);
		 basic.setOnClickListener(this);

	     original = (TextView) view.findViewById(R.id.original);
	     original.setOnClickListener(this);

	     standard = (TextView) view.findViewById(com.facebook.R.id.standard);
	     standard.setOnClickListener(this);
	     
	     modern = (TextView) view.findViewById(R.id.modern);
	     modern.setOnClickListener(this);

	     customtemp = (TextView) view.findViewById(R.id.customtemplate);
	     customtemp.setOnClickListener(this);
	     
		 radio1 = (RadioButton) view.findViewById(R.id.radio1);
		radio2 = (RadioButton) view.findViewById(R.id.radio2);
		radio3 = (RadioButton) view.findViewById(R.id.radio3);
		radio4 = (RadioButton) view.findViewById(R.id.radio4);
		 radio5 = (RadioButton) view.findViewById(R.id.radio5);
		return view;
	  }
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
	    super.setUserVisibleHint(isVisibleToUser);
	    Log.e("setUserVisibleHint", "setUserVisibleHint......................");
	    if (isVisibleToUser) {
	    try
	    {
	    		Log.e("is Online", "is Online");
	    		// the saved template is fetched once per created view; afterwards the radio buttons save changes
	    		if(isFirstTime)
	    		{
	    			Log.e("value is true", "true");
	    			// After a successful fetch, Task sets isFirstTime to false and attaches the
	    			// listeners, so later visits to this view skip the fetch and attach them here.
	    			new Task().execute();
	    			
	    		}
	    		
	    		else{
	    			  // setOnCheckedChangeListener replaces any earlier listener, so attaching on
	    			  // every visit never registers the fragment twice.
	    			  radio2.setOnCheckedChangeListener(this);
	    			  radio1.setOnCheckedChangeListener(this);
	    			  radio3.setOnCheckedChangeListener(this);
	    			  radio4.setOnCheckedChangeListener(this);
	    			radio5.setOnCheckedChangeListener(this);
	    		}
	    	   
	    	    Log.e("Task is :", "Task....");
	}
	    	 catch (Exception e) {
		   // Exceptions here are printed and passed to SendMail.showErrorLogCat rather than
		   // rethrown.
		   e.printStackTrace();
		   SendMail.showErrorLogCat(e);
		  }
	    }
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.e("onCheckedChanged", "onChecked");
		// Because check is set to "1" right before the test, the switch runs on every callback
		// whatever Task stored.
		check="1";
		if (check.equals("1")) {
			switch (buttonView.getId()) {
			case R.id.radio1:
				if (radio1.isChecked()) {
					if (isChecked) {
						System.out.println("isChecked 1:" + isChecked);
						radio2.setChecked(false);
						radio3.setChecked(false);
						radio4.setChecked(false);
						radio5.setChecked(false);
						// Re-checking the already checked button does not fire the listener again,
						// since CompoundButton only notifies on a change of state.
						radio1.setChecked(true);
						templateID="1";

					try
					{
							Log.e("onCheckedChanged1", "onChecked11111");
						//saving template in server	
							
						new SaveTask().execute();
	
					} catch (Exception e) {
						e.printStackTrace();
											}	             
						}

				}
				break;

			case R.id.radio2:
				if (radio2.isChecked()) {
					if (isChecked) {
						System.out.println("isChecked 2:" + isChecked);
						radio1.setChecked(false);
						radio3.setChecked(false);
						radio5.setChecked(false);
						radio4.setChecked(false);
						radio2.setChecked(true);
						
						templateID="2";
						try
						{
								Log.e("onCheckedChanged222", "onChecked2222");
							//saving template in server
								
							new SaveTask().execute();
		
						} catch (Exception e) {
							e.printStackTrace();
												}	    

						
					}
				}
				break;

			case R.id.radio3:
				if (radio3.isChecked()) {
					if (isChecked) {
						System.out.println("isChecked 3:" + isChecked);
						radio2.setChecked(false);
						radio4.setChecked(false);
						radio1.setChecked(false);
						radio5.setChecked(false);
						radio3.setChecked(true);
						
						templateID="3";
						try
						{
								Log.e("onCheckedChanged333", "onChecked3333");
							//saving template in server
								
							new SaveTask().execute();
		
						} catch (Exception e) {
							e.printStackTrace();
												}	    

					}
				}
				break;

			case R.id.radio4:
				if (radio4.isChecked()) {
					if (isChecked) {
						System.out.println("isChecked 4:" + isChecked);
						radio1.setChecked(false);
						radio2.setChecked(false);
						radio3.setChecked(false);
						radio5.setChecked(false);
						radio4.setChecked(true);
						
						templateID="4";
						try
						{
								Log.e("onCheckedChanged44444", "onChecked 444");
							//saving template in server
								
							new SaveTask().execute();
		
						} catch (Exception e) {
							e.printStackTrace();
												}	  

					
					}
				}
				break;

			case R.id.radio5:
				if (radio5.isChecked()) {
					if (isChecked) {
						System.out.println("isChecked 4:" + isChecked);
						radio1.setChecked(false);
						radio2.setChecked(false);
						radio3.setChecked(false);
						radio5.setChecked(true);
						radio4.setChecked(false);
						
						// Same pattern as the other cases: radio5 maps to template "5".
						templateID="5";
						try
						{
								Log.e("onCheckedChanged44444", "onChecked 444");
							//saving template in server
								
							new SaveTask().execute();
		
						} catch (Exception e) {
							e.printStackTrace();
												}	  
												}
				}
				break;

			default:
				break;

			}

		}
		check="1";

	}
	/**
	 * Returns true only when there is an active network that is both available and connected; no
	 * network info gives false.
	 */
	public boolean isOnline() {
        ConnectivityManager cm =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null &&
        		cm.getActiveNetworkInfo().isAvailable() && 
        		cm.getActiveNetworkInfo().isConnected())
        {
           return true;
        }  else {
        	
          return false;
        }
   } 
	 /**
	  * Hides the soft keyboard using the window token of the view returned by onCreateView.
	  */
	 public void onActivityCreated(Bundle savedInstanceState) {
		   super.onActivityCreated(savedInstanceState);
		   final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			 
         	  imm.hideSoftInputFromWindow(getView().getWindowToken(), 0); 
		   Log.e("OnActivity Created", "onActivty Created :");
		   
		  }
	
	public void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
		   
		   Log.e("on create InvoiceTemplate", "InvoiceTemplate");
	}
	
	public void onPause(){
		   super.onPause();
		   Log.e("on Pause() InvoiceTemplate", "InvoiceTemplate");
	 }
	
	public void onStop()
	{
		   super.onStop();
		   Log.e("on Stop InvoiceTemplate", "OnStop InvoiceTemplate");
	}
	
	@Override
	public void onDestroy() {
		   super.onDestroy();
		   Log.e("on Destroyed InvoiceTemplate", "onDestryoed InvoiceTemplate");
	}
	 //loading SharedPreferences
	   private void loadPreferences() {
	      SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
	      this.store = settings.getString("storeid", null);
	      this.userid = settings.getString("userid", null);
	     
	   }
	   
	@Override
	public void onClick(View v) {
		// Each of the five preview labels opens its own Dialog showing the matching template
		// layout, with a close button that dismisses it; the checks are separate ifs, but a view
		// has one id, so one click opens at most one dialog.
		int id=v.getId();
		if(id==R.id.basic)
		{
		final Dialog dialogoption = new Dialog(getActivity());
		dialogoption.setContentView(R.layout.template_basic);
		dialogoption.setTitle(R.string.basic);
		Button ok = (Button) dialogoption.findViewById(R.id.close);
		ok.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialogoption.dismiss();		
		}
		});
		dialogoption.show();
		
	}
		if(id==R.id.original)
		{
			final Dialog dialogoption = new Dialog(getActivity());
			dialogoption.setContentView(R.layout.template_original);
			dialogoption.setTitle(R.string.original);
			Button ok = (Button) dialogoption.findViewById(R.id.close);
			ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();	
			}
			});
			dialogoption.show();
			
		}
		if(id==com.facebook.R.id.standard)
		{
			final Dialog dialogoption = new Dialog(getActivity());
			dialogoption.setContentView(R.layout.template_standard);
			dialogoption.setTitle(R.string.standard);
			Button ok = (Button) dialogoption.findViewById(R.id.close);
			ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();		
			}
			});
			dialogoption.show();
			
		}
		if(id==R.id.modern)
		{
			final Dialog dialogoption = new Dialog(getActivity());
			dialogoption.setContentView(R.layout.template_modern);
			dialogoption.setTitle(R.string.modern);
			Button ok = (Button) dialogoption.findViewById(R.id.close);
			ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();	
			}
			});
			dialogoption.show();
			
		}
		if(id==R.id.customtemplate)
		{
			final Dialog dialogoption = new Dialog(getActivity());
			dialogoption.setContentView(R.layout.template_custom);
			// Only this dialog uses a literal title instead of a string resource.
			dialogoption.setTitle("Custom");
			Button ok = (Button) dialogoption.findViewById(R.id.close);
			ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoption.dismiss();	
			}
			});
			dialogoption.show();
			
		}
	}
	/**
	 * Fetches the saved template; each run builds a new client and shows a non-cancelable spinner
	 * until onPostExecute or a failure dismisses it.
	 */
	class Task extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// proDialog is overwritten on each run, and SaveTask writes the same field.
			proDialog = new ProgressDialog(getActivity());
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
			 HttpPost httpgetrequest;

				 // Codes es, zh, fr, de, ru and it each pick their own URL; any other code, for
				 // example "pt", or a null lang falls back to getTemplate().
				 if(lang!=null)
			     {
				 if(lang.equals("es"))
				  httpgetrequest=new HttpPost(appurl.getTemplate_es());
			     else if(lang.equals("zh"))
			    	 httpgetrequest=new HttpPost(appurl.getTemplate_chi());
			     else if(lang.equals("fr"))
			    	 httpgetrequest=new HttpPost(appurl.getTemplate_fr());
			     else if(lang.equals("de"))
			      httpgetrequest=new HttpPost(appurl.getTemplate_de());
			     else if(lang.equals("ru"))
			    	httpgetrequest=new HttpPost(appurl.getTemplate_ru());
			     else if(lang.equals("it"))
			    	 httpgetrequest=new HttpPost(appurl.getTemplate_it());
			     else
			    	 httpgetrequest = new HttpPost(appurl.getTemplate());
			     }
				 else
				 {
					 httpgetrequest = new HttpPost(appurl.getTemplate());
				 }
			try {

	
				// The capacity of 3 matches the fields sent: StoreID, UserID and
				// Action=GetTemplate, form-encoded as UTF-8.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));
				nameValuePairs.add(new BasicNameValuePair("Action", "GetTemplate"));
				Log.e("pairs are going here",""+nameValuePairs);
				System.out.println(nameValuePairs);
				httpgetrequest.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"utf-8"));
			
				
				// Execute HTTP Post Request
				HttpResponse response = httpClient.execute(httpgetrequest);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity()
								.getContent()));

				// Each line gets a newline appended, so a body such as
				// {"success":"200","TemplateID":"3"} is parsed with one extra trailing newline,
				// which JSONObject treats as whitespace.
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				reader.close();
				result = sb.toString();
			} catch (UnsupportedEncodingException e) {
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so no
				// radio button is set, no listener is attached and isFirstTime stays true.
				cancel(true);
			} catch (ClientProtocolException e) {
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e) {
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			}
			catch (Exception e) {
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			}
			
			// result is the shared field, so when no body was read it still holds the previous
			// one; once cancelled, onPostExecute does not receive it.
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			
			try {
				// A reply counts only if it is JSON with a "success" field equal to the string
				// "200"; a JSONException from a missing field is logged and the page stays
				// unchanged.
				JSONObject jObject = new JSONObject(result);
				String resultString = jObject.getString("success");
				Log.e("REsult is", ""+result);
				System.out.println(resultString);
				
				if (resultString.equals("200")) {
					check="0";
						String templateId=jObject.getString("TemplateID");
						
						 // Cleared only on success, so after a failure the fetch runs again on the
						 // next visit.
						 isFirstTime = false;
				         
					Log.e("Output is:", "tempId"+templateId);
					// A TemplateID outside "1" to "5" leaves every button as it is but still
					// attaches the listeners below.
					if(templateId.equals("1"))
					{
						radio1.setChecked(true);
					}
					else if(templateId.equals("2"))
					{
						radio2.setChecked(true);
					}
					
					else if(templateId.equals("3"))
					{
						radio3.setChecked(true);
					}
					else if(templateId.equals("4"))
					{
						radio4.setChecked(true);
					}
					else if(templateId.equals("5"))
					{
						radio5.setChecked(true);
					}
					// Listeners go on only after the saved button is checked, so restoring the
					// server's choice does not start SaveTask.
					radio1.setOnCheckedChangeListener(InvoiceTemplate.this);
					radio2.setOnCheckedChangeListener(InvoiceTemplate.this);
					radio3.setOnCheckedChangeListener(InvoiceTemplate.this);
					radio4.setOnCheckedChangeListener(InvoiceTemplate.this);
					radio5.setOnCheckedChangeListener(InvoiceTemplate.this);

					// The connection manager is shut down on each branch of onPostExecute, ending
					// this run's client.
					httpClient.getConnectionManager().shutdown();
					
				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					// On a non-200 reply the listeners stay unattached and isFirstTime stays true,
					// so the fetch repeats on the next visit.
					Toast.makeText(getActivity(),
							R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				proDialog.dismiss();
				SendMail.showErrorLogCat(e);
				httpClient.getConnectionManager().shutdown();
			}
			

		}

		protected void onProgressUpdate(Integer... progress) {

		}

	}
	/**
	 * Posts the selected template; same spinner, URL choice and response reading as Task, with a
	 * fourth field in the request.
	 */
	class SaveTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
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
			 HttpPost httpdeleterequest;

				 if(lang!=null)
			     {
				 if(lang.equals("es"))
			    	 httpdeleterequest=new HttpPost(appurl.getTemplate_es());
			     else if(lang.equals("zh"))
			 		httpdeleterequest=new HttpPost(appurl.getTemplate_chi());
			     else if(lang.equals("fr"))
			     httpdeleterequest=new HttpPost(appurl.getTemplate_fr());
			     else if(lang.equals("de"))
			    	httpdeleterequest=new HttpPost(appurl.getTemplate_de()); 
			     else if(lang.equals("ru"))
			   httpdeleterequest=new HttpPost(appurl.getTemplate_ru()); 
			     else if(lang.equals("it"))
			    	 httpdeleterequest=new HttpPost(appurl.getTemplate_it());
			     else
			    	 httpdeleterequest = new HttpPost(appurl.getTemplate());
			     }
				 else
				 {
					 httpdeleterequest = new HttpPost(appurl.getTemplate());
				 }
			try {

	
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));
				// Action=SaveTemplate plus TemplateID, which holds "1" to "5" as set by
				// onCheckedChanged.
				nameValuePairs.add(new BasicNameValuePair("Action", "SaveTemplate"));
				nameValuePairs.add(new BasicNameValuePair("TemplateID", templateID));
				Log.e("Pairs are going here:","paris:"+ nameValuePairs);
				httpdeleterequest.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"utf-8"));
			
				
				// Execute HTTP Post Request
				HttpResponse response = httpClient.execute(httpdeleterequest);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity()
								.getContent()));

				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				reader.close();
				result = sb.toString();
			} catch (UnsupportedEncodingException e) {
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				// Cancelling skips onPostExecute, so no toast appears and the checked radio button
				// is not reverted.
				cancel(true);
			} catch (ClientProtocolException e) {
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			} catch (IOException e) {
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			}
			catch (Exception e) {
				// Like the other catches, this one dismisses proDialog before cancelling.
				SendMail.showErrorLogCat(e);
				proDialog.dismiss();
				cancel(true);
			}
			
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			Log.e("Pairs are going here:", "result:"+ result);
			
			try {
				JSONObject jObject = new JSONObject(result);
				String resultString = jObject.getString("success");
				// Success shows the templatemsg toast and any other value shows TryAgainLater; in
				// neither case is the checked button changed back.
				if (resultString.equals("200")) {
					System.out.println("yes");
					Toast.makeText(getActivity(),
					R.string.templatemsg, Toast.LENGTH_SHORT).show();
					
					
					httpClient.getConnectionManager().shutdown();
				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity(),
					R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					
				}
			} catch (JSONException e) {
				proDialog.dismiss();
				SendMail.showErrorLogCat(e);
				httpClient.getConnectionManager().shutdown();
			}
			

		}
		protected void onProgressUpdate(Integer... progress) {

		}

	}
	
	/**
	 * Reads the language code stored under "key_name5" in the private "MyLang" preferences into
	 * lang and applies it as the resources locale; with no stored code it applies "en" but leaves
	 * lang null, so the tasks still use the default URL.
	 */
	public void setlang() {
		SharedPreferences test = getActivity().getApplicationContext()
				.getSharedPreferences("MyLang",
						getActivity().MODE_PRIVATE);
		SharedPreferences.Editor editor1 = test.edit();
		lang = test.getString("key_name5", null);
		if (lang != null) {
			myLocale = new Locale(lang);
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
		} else {
			myLocale = new Locale("en");
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);

		}
	}

}
