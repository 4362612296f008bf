/*
 * Lets a store pick its payment gateway and save it on a server and in the local database, using
 * dialogs and toasts for all its visible interface. onCreate opens the database and runs
 * GetpaymentGateWay, which posts the store ID with Action GET and reads the "Table" rows of the
 * JSON reply into the gateway fields. Each row then opens paymentGatewaySetting, which offers
 * PayPal, Authorize.Net or none and highlights the current choice. Saving a choice sets
 * paymentGatewayID to "1", "2" or "0" and runs AddPaymentGateWay, which posts Action SET with
 * every gateway field; on a "200" reply it stores the ID locally. The dialogs and both tasks share
 * the activity's fields, so a field must be set before the task that reads it starts.
 */
package com.teltelin.bahaquotespanish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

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

/**
 * Has no layout of its own; every screen it shows is a Dialog built on the context field.
 */
public class PaymentGateway_Setup extends Activity {
  
	/**
	 * Shared by both tasks: each onPreExecute puts a new spinner here, so this field always holds
	 * the spinner of the task started last.
	 */
	ProgressDialog proDialog ;
	
	
	/**
	 * Supplies the store ID and user ID read inside the tasks.
	 */
	MyApp app 				= MyApp				.getInstance();
	/**
	 * Supplies the one URL used by both GET and SET requests; only the Action value tells them
	 * apart.
	 */
	App_Url app_Url 		= App_Url			.getInstance();
	
	/**
	 * Replaced by the handler that open() returns; it must be open before AddPaymentGateWay's
	 * onPostExecute calls UpdatePaymentSettings.
	 */
	DataBaseHandler dataBaseHandler;
	
	/**
	 * Bound again each time a sub-dialog opens, so its save listener reads the box of the dialog
	 * opened last.
	 */
	EditText paypalSelectionEditText;
	EditText authrizeTrastionKey;
	EditText loginID;
	/**
	 * Made anew in each doInBackground and kept here so that onPostExecute can shut down its
	 * connection manager.
	 */
	HttpClient httpClient;
	
	/**
	 * Holds the last response body for both tasks; doInBackground returns this field, not a local
	 * value.
	 */
	String result;
	
	String store;
	String user;
	
	
	/**
	 * Filled from a GET row; paymentGateway and paymentGatewayID are both read from the
	 * "PaymentGateway" key.
	 */
	String paymentGateway;
	String emailIDGateway;
	String loginIDGateway;
	String transctionKeyGateway;
	/**
	 * Gateway code read by the dialogs and posted by SET: "1" is PayPal, "2" is Authorize.Net and
	 * "0" is none, matching the buttons it highlights.
	 */
	String paymentGatewayID;
	
	
	/**
	 * Lets the anonymous listeners and inner tasks build dialogs, toasts and strings without
	 * naming the outer class.
	 */
	Context context=this;
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		dataBaseHandler = new DataBaseHandler(PaymentGateway_Setup.this);
		// The handler is opened before any network task starts, so it is ready when the save
		// result arrives.
		dataBaseHandler = dataBaseHandler.open();
		
		
		
		/*****
		 *call for payment gate way for selected type
		 */
		
		new GetpaymentGateWay().execute();
	}
	
	
	
	
	/****
	 * this is method for dailog option for payment gateway
	 */
	

	public void paymentGatewaySetting(){
		
		   // Builds the main option dialog; its three buttons each open a sub-dialog, and every
		   // save or cancel in a sub-dialog also closes this dialog.
		   final Dialog dialogoption = new Dialog(context);
		   dialogoption.setContentView(R.layout.payment_gateway_setup);
		   dialogoption.setTitle(R.string.gatewayselectedsuccessfully);
		   dialogoption.show();
		   Button paypal=(Button) dialogoption.findViewById(R.id.paypal_selected);
		   Button authorize_net = (Button) dialogoption.findViewById(R.id.authorize_net_select);
		   Button gateway_none = (Button) dialogoption.findViewById(R.id.payment_gateway_notselected);
		   
		   // Null until a GET row arrives; for a code other than "0", "1" or "2", such as "3", no
		   // button is highlighted.
		   if(paymentGatewayID!=null){
			   if(paymentGatewayID.equalsIgnoreCase("1")){
				   
				   paypal.setBackgroundColor(Color.parseColor("#669900"));
			   }
			   else if(paymentGatewayID.equalsIgnoreCase("2")){
				   
				   authorize_net.setBackgroundColor(Color.parseColor("#669900"));
			   }
			   else if(paymentGatewayID.equalsIgnoreCase("0")){
				   
				   gateway_none.setBackgroundColor(Color.parseColor("#669900"));
			   }
		   }
		  
		   
		   
		   
		   
		   
		   
		  // PayPal path: asks for an email address, checks it and saves with code "1".
		  paypal.setOnClickListener(new OnClickListener()  {

			@Override
			public void onClick(View v) {
				
				
			    final Dialog paypaldialog = new Dialog(context);
			    paypaldialog.setContentView(R.layout.paypalselection);
			    paypaldialog.setTitle(R.string.paypal);
			    paypalSelectionEditText=(EditText)paypaldialog.findViewById(R.id.paypalselection);
		
			    
			    Button savepaypalmail=(Button)paypaldialog.findViewById(R.id.savepaypalmail);
				Button cancelpaypalmail=(Button) paypaldialog.findViewById(R.id.cancelpaypalemail);
				
				
				// Pre-fills the box with the email from the server so that it can be edited rather
				// than typed again.
				paypalSelectionEditText.setText(emailIDGateway);
				
				
				  // Reads the box straight back, so the field holds exactly the shown text; a null
				  // email set into the box comes back as an empty string.
				  emailIDGateway=paypalSelectionEditText.getText().toString();
				 
				savepaypalmail.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
                       
						// Tests for an empty box first and the address format second, so each case
						// gets its own message.
						if(!paypalSelectionEditText.getText().toString().trim().isEmpty()){

							// The trimmed text must fully match the platform email pattern.
							if (isValidEmail(paypalSelectionEditText.getText().toString().trim()))

							{
								emailIDGateway=paypalSelectionEditText.getText().toString();

								Toast.makeText(context,context.getString(R.string.EmailID)+paypalSelectionEditText.getText().toString(), Toast.LENGTH_SHORT).show();
								// Set before execute because AddPaymentGateWay reads the field in
								// doInBackground.
								paymentGatewayID="1";
								new AddPaymentGateWay().execute("abc");
								// Both dialogs close at once; the task shows its own spinner while
								// the request runs.
								dialogoption.dismiss();
								paypaldialog.dismiss();

							}

							else {
								Toast.makeText(context, context.getString(R.string.validemail), Toast.LENGTH_SHORT).show();
							}
						}

							  else{
								Toast.makeText(context, context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show();
							
							}
						
						
						
					}
				});

				// Cancel leaves the server and the local database untouched and closes both
				// dialogs.
				cancelpaypalmail.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Toast.makeText(context, context.getString(R.string.cancel), Toast.LENGTH_SHORT).show();
						
						paypaldialog.dismiss();
						dialogoption.dismiss();
						
						
					}
				});
				
				paypaldialog.show();
				
			}

			

			
		});
		  
		  // Authorize.Net path: needs a login ID and a transaction key, then saves with code "2".
		  authorize_net.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
                final Dialog authorizedialog = new Dialog(context);
                authorizedialog.setContentView(R.layout.authorize_net_payment);
                authorizedialog.setTitle(R.string.authorizenet);
                authrizeTrastionKey=(EditText) authorizedialog.findViewById(R.id.authorize_transactionkey);
                loginID=(EditText) authorizedialog.findViewById(R.id.authrize_login_id);
                
                // Pre-fills both boxes with the values from the last GET row.
                loginID.setText(loginIDGateway);
                authrizeTrastionKey.setText(transctionKeyGateway);
                
                
	            Button saveauthorize=(Button) authorizedialog.findViewById(R.id.saveauthorize_net);
	            Button cancelauthorize=(Button) authorizedialog.findViewById(R.id.cancelauthorize);
	            
	           
	            loginIDGateway=loginID.getText().toString();
	            transctionKeyGateway=authrizeTrastionKey.getText().toString();
	            
	            
	            saveauthorize.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
				// Both boxes must hold text; the login ID is trimmed before its check.
				if(!authrizeTrastionKey.getText().toString().isEmpty() && !loginID.getText().toString().trim().isEmpty()){
							
							Toast.makeText(context, context.getString(R.string.authokey)+authrizeTrastionKey.getText().toString()+context.getString(R.string.loginid)+loginID.getText().toString(), Toast.LENGTH_SHORT).show();
							
							
						
						
						
						// Copied into the fields before the task starts, since the request is
						// built from the fields and not from the boxes.
						loginIDGateway		=	loginID.getText().toString();
						transctionKeyGateway=	authrizeTrastionKey.getText().toString();
						
						paymentGatewayID	=	"2";
						
						
						new	AddPaymentGateWay().execute("abc");
									
									dialogoption.dismiss();
									authorizedialog.dismiss();
									
					}
					else
					{
						Toast.makeText(context, context.getString(R.string.Mandatorymsj), Toast.LENGTH_SHORT).show();
					}
						
					
						
					}
				});
	            
	            cancelauthorize.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Toast.makeText(context, context.getString(R.string.cancel), Toast.LENGTH_SHORT).show();
						
						dialogoption.dismiss();
						authorizedialog.dismiss();
						
					}
				});
	            
	            authorizedialog.show();
				
				
			}

			
		});
		  
		  // "None" path: asks only for confirmation; saving posts code "0" with the stored email,
		  // login ID and key unchanged.
		  gateway_none.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
                final Dialog noPaymentgatewaySelect = new Dialog(context);
                noPaymentgatewaySelect.setContentView(R.layout.nogatewayselect);
                noPaymentgatewaySelect.setTitle(R.string.none);
                Button savenopayment=(Button) noPaymentgatewaySelect.findViewById(R.id.savenopayment);
                Button cancelpayment=(Button) noPaymentgatewaySelect.findViewById(R.id.cancelpayment);
                
                savenopayment.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Dismisses first, then sets the code and runs the save.
						dialogoption.dismiss();
						
						noPaymentgatewaySelect.dismiss();
						Toast.makeText(context, context.getString(R.string.nogatewayselected), Toast.LENGTH_SHORT).show();
						paymentGatewayID="0";	
					  
						new AddPaymentGateWay().execute("abc");
						
					}
				});
                
                cancelpayment.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						noPaymentgatewaySelect.dismiss();
						dialogoption.dismiss();
						
					}
				});
				
				noPaymentgatewaySelect.show();
				
				
			}

			
		});
		  
		  
	}
	
	
	
	/**
	 * Closes the spinner of whichever task started last, because both tasks share proDialog.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		if(proDialog!=null){
			proDialog.dismiss();
		}
		
	}
	
	  public final static boolean isValidEmail(CharSequence email) {
	        if (email == null) {
	            return false;
	        } else {
	            return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
	        }
	    }
	  /**
	   * Queries the active network again for each of the three tests; offline or no active network
	   * gives false.
	   */
	  public boolean isOnline() {
		    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

		    return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();

		    }
	  
	  /**
	   * Sends the chosen gateway to the server and, on a "200" reply, stores the gateway code in
	   * the local database.
	   */
	  class AddPaymentGateWay extends AsyncTask<String, Integer, String>{
			
			@Override
			protected void onPreExecute() {
				
				Log.d("MyAsyncTask","MyAsyncTask Started");
				
				
				
				// Runs on the UI thread before doInBackground; the spinner cannot be cancelled by
				// back or by a touch outside.
				proDialog = new ProgressDialog(context);
				proDialog.setTitle(R.string.Invoice);
				proDialog.setMessage(context.getResources().getString(R.string.loadingmessage));
	            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	            proDialog.setCancelable(false);
	            proDialog.setCanceledOnTouchOutside(false);
	            proDialog.show();
	            
			}

			@Override
			protected String doInBackground(String... params) {
				
				int count = params.length;
				
				String storeID=app.getStoreid();
				// A new client for each save; it is shut down only in onPostExecute.
				httpClient = new DefaultHttpClient();
				
				 HttpPost httppostState = new HttpPost(app_Url.getPaymentGateway());
			    	
			    	try {
			    		
			    		// The list grows past its starting capacity of 3 to hold the six pairs
			    		// sent.
			    		List<NameValuePair> nameValuePairsDo = new ArrayList<NameValuePair>(3);
						
						nameValuePairsDo.add(new BasicNameValuePair("StoreID", storeID));
						
						Log.e("before the try block to send ", ""+result);
						
						// "SET" tells the server to store the gateway; GetpaymentGateWay sends
						// "GET" to the same URL.
						nameValuePairsDo.add(new BasicNameValuePair("Action","SET"));
			    		
			    		nameValuePairsDo.add(new BasicNameValuePair("PaymentGateway", paymentGatewayID));
			    		
			    		nameValuePairsDo.add(new BasicNameValuePair("EmailIDGateway", emailIDGateway));
			    		nameValuePairsDo.add(new BasicNameValuePair("LoginIDGateway", loginIDGateway));
			    		nameValuePairsDo.add(new BasicNameValuePair("TransactionKey", transctionKeyGateway));
			    		
			    		Log.e("to add the value pairs ", ""+result);
						
			    		// Sends the pairs as a UTF-8 form body.
			    		httppostState.setEntity(new UrlEncodedFormEntity(nameValuePairsDo, "utf-8"));
			    		
			    		Log.e("setEntity ", ""+result);
			    		
						HttpResponse response = httpClient.execute(httppostState);
						
						Log.e("check the response", ""+result);
						
						System.out.println("update"+response);
	                    
						 // Reads the body line by line and ends each line with "\n", so the whole
						 // reply becomes one string for the JSON parser.
						 BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
						 StringBuilder builder = new StringBuilder();		                   
						 
						 for (String line = null; (line = reader.readLine()) != null;) 
						 {
						 		                         builder.append(line).append("\n");
						 	 }
						 
						 reader.close();
						 
						 result = builder.toString();	
						 
						 Log.e("result ready to send ", ""+result);
						 
						proDialog.dismiss();
						
						
					} 
			    	
			    	catch (UnsupportedEncodingException e) {
			    		
						  
						// UnsupportedEncodingException and ClientProtocolException are subclasses
						// of IOException, so their catch blocks must come before the IOException
						// block.
						e.printStackTrace();
						
						Log.e("00Exception to send", ""+result);
						
						proDialog.dismiss();
						
						// A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a
						// failed request changes no local data and shows no toast.
						cancel(true);
					} 
			    	catch (ClientProtocolException e) {
			    		  
						e.printStackTrace();
						
						Log.e("00Exception to send", ""+result);
						
						proDialog.dismiss();
						
						cancel(true);
						
					} 
			    	catch (IOException e) {
			    		  
						e.printStackTrace();
						
						Log.e("00Exception to send", ""+result);
						
						proDialog.dismiss();
						
						cancel(true);
						
					}
			    	
			    	 catch (Exception e) {
	                     
		                    e. printStackTrace();
		                    
		                    Log.e("", "Error connecting to Server "+e. toString());
		                    
		                    proDialog.dismiss();
		                   
		                    cancel( true);
		            }
				
						// Returns the shared field, which onPostExecute receives as its argument.
						return result;
				
		
		}	
			
			@Override
			protected void onPostExecute(String result) {

				proDialog.dismiss();
				
				System.out.println("on post"+result);
				
				Log.e("0On post method", ""+result);
				
				

				String success;
				
				

				
			try {
				
				

				// A reply that is not a JSON object throws JSONException and goes to the catch
				// block below.
				JSONObject json = new JSONObject(result);
				
				// getString turns a number into text, so both {"success":200} and
				// {"success":"200"} give "200".
				success = json.getString("success");
				
				
				
				Log.e("onpostExecute Method Result is", ""+result);
				
				
				System.out.println(success);
				

				if (success.equals("200"))
				
				{
					
					System.out.println(success);
				
				
					 if(success.equals("200")){
						 
						 System.out.println("yes");
						 
						 
						 String storeid					=app.getStoreid();
						 String ownerid					=app.getUserid();
						 
						 
						 System.out.println("151");
					

						 // Only the store ID and the gateway code go to the local database; the
						 // email, login ID and key are kept only on the server.
						 Boolean upResult=dataBaseHandler.UpdatePaymentSettings(storeid,paymentGatewayID);
						 
						 System.out.println("152");
						 
						 System.out.println("upResult :"+upResult);
						 
						 System.out.println("153");
						 
						 
						 
						 // Shown only after the local update has run, whatever the update
						 // returned.
						 Toast.makeText(context, context.getString(R.string.gatewaysavesuccessfully), Toast.LENGTH_SHORT).show();
						 
						 
						 
					 }
					 
					 else{
						 
						 if(!isOnline()){
								
								Toast.makeText(context, context.getString(R.string.Internetmsj), Toast.LENGTH_SHORT).show();
								
								
								
							}
					 }
				
					// closing connection

				httpClient.getConnectionManager().shutdown();
				
			}
				
					}
			
			catch (JSONException e1) {
	             

            	proDialog.dismiss();
                
                e1.printStackTrace();

                // On a parse error the spinner is dismissed and the connection is shut down; the
                // user sees no message.
                httpClient.getConnectionManager().shutdown();

        }

    }

			/**
			 * Left empty; neither task calls publishProgress.
			 */
			@Override
			protected void onProgressUpdate(Integer... values) {
			        
			}
						
		}
	  
	
	  /**
	   * Loads the store's saved gateway from the server and opens the option dialog with that
	   * choice.
	   */
	  class GetpaymentGateWay extends AsyncTask<String, Integer, String>{
			
			@Override
			protected void onPreExecute() {
				
				Log.d("MyAsyncTask","MyAsyncTask Started");
				
				
				
				// Same spinner set-up as AddPaymentGateWay, but titled with the settings string.
				proDialog = new ProgressDialog(context);
				proDialog.setTitle(R.string.setting);
				proDialog.setMessage(context.getResources().getString(R.string.loadingmessage));
	            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	            proDialog.setCancelable(false);
	            proDialog.setCanceledOnTouchOutside(false);
	            proDialog.show();
	            
			}

			@Override
			protected String doInBackground(String... params) {
				
			
				String storeID=app.getStoreid();
				httpClient = new DefaultHttpClient();
				
				 HttpPost httppostState = new HttpPost(app_Url.getPaymentGateway());
			    	
			    	try {
			    		
			    		// Only two pairs are sent: the store ID and Action "GET".
			    		List<NameValuePair> nameValuePairsDo = new ArrayList<NameValuePair>(3);
						
						nameValuePairsDo.add(new BasicNameValuePair("StoreID", storeID));
			    		
			    		
			    		nameValuePairsDo.add(new BasicNameValuePair("Action","GET"));
						
			    		System.out.println(nameValuePairsDo);
						httppostState.setEntity(new UrlEncodedFormEntity(nameValuePairsDo, "utf-8"));
						
						HttpResponse response = httpClient.execute(httppostState);		
						
						System.out.println("update"+response);
	                    
						 BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
					 StringBuilder builder = new StringBuilder();		                   
					 
					 for (String line = null; (line = reader.readLine()) != null;) 
					 {
					 		                         builder.append(line).append("\n");
					 	 }
					 
					 reader.close();
					 
					 result = builder.toString();	
					 
					 Log.e("@@@@ restult for payment Gateways is", ""+result);
					 
				} 
			    	
			    	catch (UnsupportedEncodingException e) {
			    		  
						e.printStackTrace();
						
						proDialog.dismiss();
						
						Log.e("@@@@ error payment Gateways is", ""+result);
						
						cancel(true);
					} 
			    	catch (ClientProtocolException e) {
			    		  
						e.printStackTrace();
						
						proDialog.dismiss();
						
						Log.e("@@@@ error payment Gateways is", ""+result);
						
						cancel(true);
						
					} 
			    	catch (IOException e) {
			    		  
						e.printStackTrace();
						
						proDialog.dismiss();
						
						Log.e("@@@@ error payment Gateways is", ""+result);
						
						cancel(true);
						
					}
			    	
			    	 catch (Exception e) {
	                     
			    		 Log.e("", "Error connecting to Server "+e. toString());
		                    
		                    proDialog.dismiss();
		                    
		                    Log.e("@@@@ error payment Gateways is", ""+result);
		                    cancel( true);
			    	 }
						// On a failure the task has been cancelled, so this value never reaches
						// onPostExecute.
						return result;
		
			}

		

			@Override
			protected void onPostExecute(String result) {

				
				proDialog.dismiss();
				
				System.out.println("on post"+result);
				

				String success;

			try {

				// Expects an object with "success" and, on "200", a "Table" array of gateway rows.
				JSONObject json = new JSONObject(result);
				
				success = json.getString("success");
				
				
				Log.e("onPostExecute Method is run", "!!"+success.equalsIgnoreCase("200"));
				
				

				// Any code other than "200" ends here with no dialog and no message.
				if (success.equals("200"))
				
				{
					
					
					JSONArray state_array = json.getJSONArray("Table");
					
					int state_length = state_array.length();
					 
					Log.e("lenth of jsonarray is going here", "!!!!"+state_length);
					
					// Each row overwrites the gateway fields and opens its own option dialog, so
					// two rows give two dialogs and leave the fields holding the second row; an
					// empty Table opens none.
					for (int i = 0; i <state_length ; i++) {
						
						JSONObject state_object = state_array.getJSONObject(i);
						
						// getString throws JSONException if a row lacks one of these keys, which
						// stops the loop and goes to the catch block.
						paymentGateway			= 	state_object.getString("PaymentGateway");
	             		emailIDGateway 			=   state_object.getString("EmailIDGateway");
	            		 loginIDGateway 		= 	state_object.getString("LoginIDGateway");
	            		transctionKeyGateway 	=   state_object.getString("TransactionKey");
	            		paymentGatewayID		=	state_object.getString("PaymentGateway");
	            		
	            		
	             		// Runs after all five fields of this row are set, because the dialog reads
	             		// paymentGatewayID and the sub-dialogs read the rest.
	             		paymentGatewaySetting();
	             		
	            		 
	            		 Log.e("!!! output for payment GateWay is", "paymentGateway"+paymentGateway+"EmailIDGateWay"+emailIDGateway+"loginID"+loginIDGateway+"transactionKey");
						
					}
					
					
				}
				
					
					}
			
			catch (JSONException e1) {
	             

            	proDialog.dismiss();
                
                e1.printStackTrace();

                Log.e("onPostExecute Method is run", "catch Exception is going here");
                
                
                // The parse-error path is the only place this task shuts down its client.
                httpClient.getConnectionManager().shutdown();

        }

    }

			/**
			 * Empty, as in AddPaymentGateWay; no progress is ever published.
			 */
			@Override
			protected void onProgressUpdate(Integer... values) {
			        
			}
						
		}
}
