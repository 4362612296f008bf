package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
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
 * Screen that sends a recurring invoice to the server. The fields hold the quote, store, customer
 * and total values that QuoteMailTask posts.
 */
public class RInvoice_Detail extends AppCompatActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	
	
	String quoteId,quoteNo,freqmode,store,user,csub,cquotestage,startdate,endeddate,
	       ponumber,cusid,cname,CCustSyncId,cquoteterms,
	       cdiscription,saleTaxAmnt,cdiscount,cshiptotal,csubtotal,cgranttotal,taxName,
	       sqSyncId,lang,emailId,storeNm,phoneNo,city,state,country,zipCode,Url,billAdd,billCity,billState,billZip,billCountry,shipAdd,shipCity,shipState,shipZip,shipCountry,currencyValue;
	 ProgressDialog proDialog;
	  App_Url appurl = App_Url.getInstance();
	  int list;
	  DataBaseHandler dataBaseHandler;
	  String recieve = "0.00";
	  String street,taxAmntPer,cPhoneNo,cEmail1,isPaymentGatwaySelected;
	  String dateformat,result,finalproduct="",defDate,taxservice;
	  String finalimg,finalservice,finalcustom,paymentxml;
	  HttpClient httpClient;
	  MyApp app;
	  TextView createDateBox,dueDateBox;

	/**
	 * Posts the recurring invoice data to the server, then updates the local
	 * sync status from the reply and reports the outcome.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String>{
	    	
	    	/**
	    	 * Only logs. The progress dialog used later is not created here.
	    	 */
	    	@Override
			protected void onPreExecute() {	    		
				Log.d("MyAsyncTask", "MyAsyncTask Started");
			}
			
			@Override
			protected String doInBackground(String... params) {
				
				httpClient = new DefaultHttpClient();

				HttpPost httppost;
				// A null language and any code other than es, zh, fr, de, ru or it both fall back
				// to the default invoice-detail URL.
				if (lang!=null) {

					if (lang.equals("es")) {
						httppost = new HttpPost(appurl.getInvoicedetail_es());
					}else if (lang.equals("zh")){
						httppost = new HttpPost(appurl.getInvoicedetail_chi());
					}else if (lang.equals("fr")){
						httppost = new HttpPost(appurl.getInvoicedetail_fr());
					}else if (lang.equals("de")){
						httppost = new HttpPost(appurl.getInvoicedetail_de());
					}else if (lang.equals("ru")){
						httppost = new HttpPost(appurl.getInvoicedetail_ru());
					}else if (lang.equals("it")){
						httppost = new HttpPost(appurl.getInvoicedetail_it());
					}else {
						httppost = new HttpPost(appurl.getInvoicedetail());
					}

				}else {
					httppost = new HttpPost(appurl.getInvoicedetail());
				}


					try{   
						Log.e("input is goinig here", "((((((((((((((((((((");

						// The capacity of 3 is only an initial size. The list grows to hold all
						// the pairs added below.
						List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);

				         pairs.add(new BasicNameValuePair("Action", "Recurring"));
				         // Null field values are added as pairs as they are. Nothing here checks
				         // or replaces them before encoding.
				         pairs.add(new BasicNameValuePair("QuoteID", quoteId));
				         pairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
				         pairs.add(new BasicNameValuePair("StoreID", store));
				         
				         pairs.add(new BasicNameValuePair("UserID", user));
				         pairs.add(new BasicNameValuePair("Subject", csub));
				         pairs.add(new BasicNameValuePair("Stage", cquotestage));
				         
				         pairs.add(new BasicNameValuePair("StoreName", storeNm));
				         pairs.add(new BasicNameValuePair("StoreEmail", emailId));				     
				         pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
				         pairs.add(new BasicNameValuePair("StartDate", startdate));
				         pairs.add(new BasicNameValuePair("EndDate", endeddate));

				         pairs.add(new BasicNameValuePair("Frequency", freqmode));
				         // Payment mode is always sent as "1". RIDate is always sent empty.
				         pairs.add(new BasicNameValuePair("PaymentMode", "1"));
				         pairs.add(new BasicNameValuePair("RIDate", ""));
				         pairs.add(new BasicNameValuePair("WebURL", Url));
				         
				         pairs.add(new BasicNameValuePair("StoreAddress", street));
				         pairs.add(new BasicNameValuePair("StoreState", state));
				         
				         pairs.add(new BasicNameValuePair("StoreCity", city));
				         pairs.add(new BasicNameValuePair("StoreCountry", country));
				         pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
				         
				         pairs.add(new BasicNameValuePair("CustId", cusid));
				         pairs.add(new BasicNameValuePair("CustName", cname));				     
				         pairs.add(new BasicNameValuePair("CustEmail", cEmail1));
				         pairs.add(new BasicNameValuePair("CustPhone", cPhoneNo));

				         pairs.add(new BasicNameValuePair("BillingAddress", billAdd));
				         pairs.add(new BasicNameValuePair("BillingCity", billCity));
				         pairs.add(new BasicNameValuePair("BillingState", billState));
				         
				         pairs.add(new BasicNameValuePair("BillingZipCode", billZip));
				         pairs.add(new BasicNameValuePair("BillingCountry", billCountry));
				         
				         pairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
				         pairs.add(new BasicNameValuePair("ShippingCity", shipCity));				     
				         pairs.add(new BasicNameValuePair("ShippingState", shipState));
				         
				         pairs.add(new BasicNameValuePair("ShippingZipCode", shipZip));
				         pairs.add(new BasicNameValuePair("ShippingCountry", shipCountry));	
				         pairs.add(new BasicNameValuePair("CustSyncId", CCustSyncId));
				         
				         pairs.add(new BasicNameValuePair("Terms", cquoteterms));

				         pairs.add(new BasicNameValuePair("Description", cdiscription));
				         pairs.add(new BasicNameValuePair("PONumber", ponumber));

				         Log.e("gateway is here going", "!!!!" + isPaymentGatwaySelected);
				         pairs.add(new BasicNameValuePair("Gateway", isPaymentGatwaySelected));

				         pairs.add(new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
				         pairs.add(new BasicNameValuePair("Discount", cdiscount));
				         pairs.add(new BasicNameValuePair("ShippingTotal", cshiptotal));
				         // SalesTaxValue carries taxAmntPer, while SalesTaxAmount above carries
				         // the amount.
				         pairs.add(new BasicNameValuePair("SalesTaxValue", taxAmntPer));
				         pairs.add(new BasicNameValuePair("SubTotal", csubtotal));
				         pairs.add(new BasicNameValuePair("GrandTotal", cgranttotal));
				         // Balanced repeats the grand total and Received starts at "0.00". A new
				         // invoice therefore opens with the whole amount owed, for example 150.00
				         // owed and 0.00 received.
				         pairs.add(new BasicNameValuePair("Balanced", cgranttotal));
				         pairs.add(new BasicNameValuePair("Received", recieve));
				         
				         pairs.add(new BasicNameValuePair("SalesTaxName", taxName));
				         pairs.add(new BasicNameValuePair("CreateDate", defDate));
				         // Every invoice from this screen is sent with status "N".
				         pairs.add(new BasicNameValuePair("SalesOrderStatus", "N"));
				         
				         
				         // Only the dd/MM/yyyy setting reformats the due date with the MM/dd/yyyy
				         // pattern. Any other setting sends the box text as typed after trimming.
				         // A null dateformat throws here and ends up in the generic catch below.
				         if (dateformat.equals("dd/MM/yyyy")) {
				        	    pairs.add(new BasicNameValuePair("DueDate",FormatList.dateformat1("MM/dd/yyyy", dueDateBox.getText().toString().trim())));
						    
				    				}else{
				    					pairs.add(new BasicNameValuePair("DueDate",dueDateBox.getText().toString().trim()));
							}
				         // Same rule as DueDate, applied to the create-date box.
				         if (dateformat.equals("dd/MM/yyyy")) {
					        	pairs.add(new BasicNameValuePair("SalesOrderDate",FormatList.dateformat1("MM/dd/yyyy", createDateBox.getText().toString().trim())));
					    				}else{
					    					pairs.add(new BasicNameValuePair("SalesOrderDate",createDateBox.getText().toString().trim()));
								}
				         
				         // PaymentTerms sends the same value as Description.
				         pairs.add(new BasicNameValuePair("PaymentTerms", cdiscription));
				         pairs.add(new BasicNameValuePair("SYMBOL", currencyValue));
				         pairs.add(new BasicNameValuePair("SQSyncId", sqSyncId));
				         pairs.add(new BasicNameValuePair("QuoteProducts", finalproduct));
				         pairs.add(new BasicNameValuePair("TaxXML", taxservice));
				         pairs.add(new BasicNameValuePair("ServiceXML", finalservice));
				         pairs.add(new BasicNameValuePair("CustomFieldXML", finalcustom));
				         pairs.add(new BasicNameValuePair("PaymentXML", paymentxml));
				         pairs.add(new BasicNameValuePair("ImageXML", finalimg));
				         // The mail, note and attachment keys are always sent, with empty values.
				         pairs.add(new BasicNameValuePair("TO",""));
				         pairs.add(new BasicNameValuePair("FROM",""));
				         pairs.add(new BasicNameValuePair("CC",""));
				         pairs.add(new BasicNameValuePair("MSUBJECT",""));				        
				         pairs.add(new BasicNameValuePair("NOTES", ""));
				         pairs.add(new BasicNameValuePair("Attachment1", ""));
				         pairs.add(new BasicNameValuePair("Attachment2", ""));
				         pairs.add(new BasicNameValuePair("Attachment3", ""));
				         pairs.add(new BasicNameValuePair("FileName1", ""));
				         pairs.add(new BasicNameValuePair("FileName2", ""));				        
				         pairs.add(new BasicNameValuePair("FileName3", ""));
				         System.out.println(pairs );
				         Log.e("pairs are going here", "::::" + pairs);
				         Log.e("Attachment1", "");
				         Log.e("Attachment1", "");
				         Log.e("Attachment2", "");
				         Log.e("file1", "");
				         Log.e("file2", "");
				         Log.e("file3", "");
				         
					        // The pairs are sent as a URL-encoded form body, so every value
					        // becomes key=value text in the POST.
					        httppost.setEntity(new UrlEncodedFormEntity(pairs));
					        HttpResponse response = httpClient.execute(httppost);
					        System.out.println("update"+response);
					        BufferedReader in = new BufferedReader(new InputStreamReader(
					        		response.getEntity().getContent()));
					        StringBuilder sb = new StringBuilder();
					        String line = "";
					        // readLine drops line endings, so each line gets "\n" back. The result
					        // therefore always ends with a newline, which JSON parsing ignores.
					        while ((line = in.readLine()) != null) {
					            sb.append(line + "\n");
					        }
					        // The reader is closed only on this path. An exception while reading
					        // skips straight to the handlers.
					        in.close();
					        result = sb.toString();
					        System.out.println(result);	
					        				        
					} catch (UnsupportedEncodingException e)
			    	{
			    		e.printStackTrace();
			    		proDialog.dismiss();
			    		// Cancelling from inside doInBackground means AsyncTask calls onCancelled
			    		// instead of onPostExecute. The sync-status updates below are then skipped
			    		// for this run.
			    		cancel(true);
						mMail(String.valueOf(e));
						}
			    	catch (ClientProtocolException p)
			    	{
			    		p.printStackTrace();
			    		proDialog.dismiss();
			    		cancel(true);
						mMail(String.valueOf(p));
						}
			    	catch (IOException e)
				    	{
				    		e.printStackTrace();
				    		proDialog.dismiss();
				    		cancel(true);
							mMail(String.valueOf(e));
							}
					catch (Exception e){
							Log.e("", "Error connecting to Server " + e.toString());
				    		proDialog.dismiss();
				    		cancel(true);
							mMail(String.valueOf(e));
							}
					// This returns the shared result field. After a failure before the response is
					// read, it still holds whatever an earlier run left in it.
					return result;
		}
		
		 @Override
			protected void onProgressUpdate(Integer... progress) {
			}
		 @Override
			protected void onPostExecute(String result) {
			 Log.e("Result is", "result"+result);
			 
			 try {
				 // The image data is cleared before the reply is parsed. It is gone even when the
				 // reply turns out to be an error or invalid JSON.
				 finalimg="";
				 app.setStringimage(null);
				JSONObject rootJson = new JSONObject(result);
				// getString turns a numeric 200 into "200", so the server may send success as
				// either a number or a string. A missing key throws JSONException.
				String success = rootJson.getString("success");
				System.out.println(success);

				// The reply blocks are handled in this order: settings, customers, products,
				// quotes, quote products, expenses. getJSONArray throws if an array is missing,
				// which stops the later blocks. Rows already updated stay updated.
				if (success.equals("200")) {
					System.out.println("yes");
					JSONArray settreturnjson = rootJson.getJSONArray("SettingReturn");
    		    	   for(int i=0;i<settreturnjson .length();i++){
    		    		   JSONObject obj = settreturnjson.getJSONObject(i);
    		    		   
    		    		   String Expdate = obj.getString("ExpDate");
    		    		   
    		    		   
    		    		   // Each ExpDate returned for this store is written to the local
    		    		   // settings.
    		    		   Boolean updateExpdate=dataBaseHandler.UpdateSettExpDate(store, Expdate);
    		    		   System.out.println("updateExpdate :"+updateExpdate);
    		    	   }
				}
				if (success.equals("200")) {
					 System.out.println("yes");
					 JSONArray custreturnjson = rootJson.getJSONArray("CustomerReturn");
					 for(int i=0;i<custreturnjson .length();i++){
						 JSONObject curObj = custreturnjson.getJSONObject(i);						 
						 String serverCustID = curObj.getString("CustID");
						 // The local customer matched by CustSyncID gets status "I" and the
						 // server's CustID. Later syncs can then treat it as known to the server.
						 Boolean upResult=dataBaseHandler.UpdateCustSyncStatus(store,curObj.getString("CustSyncID"),"I", serverCustID);
						 System.out.println("Email cust upResult :"+upResult);			    		    
	    		    }
				}
				if (success.equals("200")) {
					 System.out.println("yes");
					 JSONArray prodreturnjson = rootJson.getJSONArray("ProductReturn");
					 for(int i=0;i<prodreturnjson .length();i++){
						 JSONObject prodObj = prodreturnjson.getJSONObject(i);						  
						 String serverProdID = prodObj.getString("ProductID");
						 Boolean upResult=dataBaseHandler.UpdateProdSyncStatus(store,prodObj.getString("ProdSyncID"),"I",serverProdID);
						 System.out.println("Email Prod upResult :"+upResult);			    		    
	    		    }
				}
				if (success.equals("200")) {
					 System.out.println("yes");
					 JSONArray SQreturnjson = rootJson.getJSONArray("SalesQuoteReturn");
					 for(int i=0;i<SQreturnjson.length();i++){
						 JSONObject sqObj = SQreturnjson.getJSONObject(i);						 
						 String serverSQID = sqObj.getString("QuoteID");
						 Boolean upResult=dataBaseHandler.UpdateSQSyncStatus(store,sqObj.getString("SQSyncID"),"I",serverSQID);
						 System.out.println("Email Salesquotes upResult :"+upResult);			    		    
	    		    }
				}				
				if (success.equals("200")) {
					 System.out.println("yes");
					 JSONArray QPreturnjson = rootJson.getJSONArray("QuoteProductReturn");
					 for(int i=0;i<QPreturnjson.length();i++){
						 JSONObject qpObj = QPreturnjson.getJSONObject(i);						 
						 String serverQPID = qpObj.getString("QuoteProductID");
						 // Unlike the other updates, quote products are matched by QPSyncID alone,
						 // with no store argument.
						 Boolean upResult=dataBaseHandler.UpdateQuoteProductsSyncStatus(qpObj.getString("QPSyncID"),"I",serverQPID);
						 System.out.println("Email QuoteProducts upResult :"+upResult);			    		    
	    		    }
				}				
				if (success.equals("200")) {
					 System.out.println("yes");
					 JSONArray Ereturnjson = rootJson.getJSONArray("ExpenseReturn");
					 for(int i=0;i<Ereturnjson.length();i++){
						 JSONObject eObj = Ereturnjson.getJSONObject(i);						 
						 String serverEID = eObj.getString("ExpenseID");
						 Boolean upResult=dataBaseHandler.UpdateExpSyncStatus(store,eObj.getString("ExpenseSyncID"),"I",serverEID);
						 System.out.println("Email Expensemaster upResult :"+upResult);			    		    
	    		    }
				}
				System.out.println(success);	
				// The dialog is dismissed and the screen closed only on success. finish() is
				// called after the toast is queued, so the toast still shows over the next screen.
				if(success.equals("200")){
					   System.out.println("yes");
					   proDialog.dismiss();
					   Toast.makeText(getBaseContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
					   RInvoice_Detail.this.finish();
					   String mailcontent = getResources().getString(R.string.invoicemail)+" "+app.getUsermail();
				   }
				   else{
			  	      System.out.println("no");
			  	      // On a non-200 reply, the connection manager of this run's client is shut
			  	      // down. That client is not reused.
			  	      httpClient.getConnectionManager().shutdown();
			  	      Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				   }
			} 
			catch (JSONException e){
				// JSONException also covers a reply that is not JSON at all. The error text is
				// passed to mMail before the connection is shut down.
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
				httpClient.getConnectionManager().shutdown();
			}
			}
	  }
	
}
