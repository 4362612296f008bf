package com.teltelin.bahaquotespanish;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;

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

public class QuoteListMonthly extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
	
		String customerLati="",customerlongi="";
		 String cuistomergstin="";
		 String custTax="";
	 String invoiceLocationxml="";
	 String Terimappingxml="";
	 String salesTerixml="";
	 String gstNumber="";
	 String disAmount="";
	 String disType="";
	Boolean b = true;

	App_Url appurl = App_Url.getInstance();
	String CCustSyncId;
	DataBaseHandler dataBaseHandler;
	String currencyValue, sqSyncId, getDebitAmount,getestNext,getcusvalue,getcuscheck;
	String custId = "", stage, emailId = "", storeNm = "", phoneNo = "", Url = "", street = "", city = "", state = "", country = "", zipCode = "", taxName = "", taxAmntPer = "", 
			companyName = "", cEmail = "", cPhoneNo = "", billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "", shipAdd = "", shipCity = "", 
			shipState = "", shipZip = "", shipCountry = "", taxservice, finalservice, paymentxml, finalimg, finalproduct;
	
	boolean statusDownload;
	ProgressDialog proDialog;
	String format;
	String lang;
	HttpClient httpClient;
	String result;
	
	String quoteid, quoteno, store, userid, subject, term, discription, csubtotal, grandtotal, discountmain, shiptotal, saleTaxAmnt = "",
     createDate,salesOrderDate,compmailid,quoteNo;
    
	class ShareEstimatePDF extends AsyncTask<String, Integer, String> {
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected String doInBackground(String... params) 
		{
			// A new client is stored in the shared field for each run, and onPostExecute shuts
			// down its connection manager. Two overlapping runs would share this field, so the
			// first to finish would close the other's client.
			httpClient = new DefaultHttpClient();
			HttpPost httpPost;
			// The endpoint is chosen by language code. A null or unlisted code falls back to the
			// default estimate-mail URL.
			if (lang != null) {
				if (lang.equals("es")) {
					httpPost = new HttpPost(appurl.getEstimatemail_es());
				} else if (lang.equals("zh")) {
					httpPost = new HttpPost(appurl.getEstimatemail_chi());
				} else if (lang.equals("fr")) {
					httpPost = new HttpPost(appurl.getEstimatemail_fr());
				} else if (lang.equals("de")) {
					httpPost = new HttpPost(appurl.getEstimatemail_de());
				} else if (lang.equals("ru")) {
					httpPost = new HttpPost(appurl.getEstimatemail_ru());
				} else if (lang.equals("it")) {
					httpPost = new HttpPost(appurl.getEstimatemail_it());
				}else
				{
				
					httpPost = new HttpPost(appurl.getEstimatemail());
				}
			} else {
				httpPost = new HttpPost(appurl.getEstimatemail());
			}
			

			// Every failure below dismisses the dialog and cancels the task. Cancelling from
			// inside doInBackground still returns result, which may be null or left over from an
			// earlier run.
			try {

				/* Now Add your data */
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);

				nameValuePairs.add(new BasicNameValuePair("Action",
						"PDFURL"));

				nameValuePairs.add(new BasicNameValuePair("QuoteID", quoteid));
				nameValuePairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
				nameValuePairs.add(new BasicNameValuePair("StoreID", store));
				nameValuePairs.add(new BasicNameValuePair("UserID", userid));
				nameValuePairs.add(new BasicNameValuePair("Subject",subject));
				nameValuePairs.add(new BasicNameValuePair("Stage", stage));
				
				nameValuePairs.add(new BasicNameValuePair("StoreName",storeNm));
				nameValuePairs.add(new BasicNameValuePair("GSTNumber",gstNumber));
				nameValuePairs.add(new BasicNameValuePair("StoreEmail",emailId));
				nameValuePairs.add(new BasicNameValuePair("StorePhone",phoneNo));
				nameValuePairs.add(new BasicNameValuePair("WebURL",Url));
				nameValuePairs.add(new BasicNameValuePair("StoreAddress",street));
				nameValuePairs.add(new BasicNameValuePair("StoreState",state));
				nameValuePairs.add(new BasicNameValuePair("StoreCity",city));
				nameValuePairs.add( new BasicNameValuePair(    "StoreCountry",country ) );
				nameValuePairs.add( new BasicNameValuePair( "StoreZipCode", zipCode)  );
				nameValuePairs.add( new BasicNameValuePair( "CustId", custId));
				nameValuePairs.add( new BasicNameValuePair( "CustName", companyName ) );
				nameValuePairs.add( new BasicNameValuePair( "CustEmail", cEmail));
				nameValuePairs.add( new BasicNameValuePair( "CustPhone", cPhoneNo));
				nameValuePairs.add( new BasicNameValuePair( "BillingAddress",billAdd ));
				nameValuePairs.add( new BasicNameValuePair( "BillingCity", billCity));
				nameValuePairs.add( new BasicNameValuePair( "BillingState", billState));
				nameValuePairs.add( new BasicNameValuePair( "BillingZipCode",billZip));
				nameValuePairs.add( new BasicNameValuePair( "BillingCountry", billCountry));
				nameValuePairs.add( new BasicNameValuePair( "ShippingAddress", shipAdd));
				nameValuePairs.add( new BasicNameValuePair( "ShippingCity", shipCity ) );
				nameValuePairs.add( new BasicNameValuePair( "ShippingState", shipState));
				nameValuePairs.add( new BasicNameValuePair( "ShippingZipCode", shipZip));
				nameValuePairs.add( new BasicNameValuePair( "ShippingCountry", shipCountry));
				nameValuePairs.add( new BasicNameValuePair( "CustSyncId",CCustSyncId));
				nameValuePairs.add( new BasicNameValuePair( "Terms", term ));
				nameValuePairs.add( new BasicNameValuePair( "Description",discription ));
				nameValuePairs.add( new BasicNameValuePair( "SubTotal", csubtotal));
				nameValuePairs.add( new BasicNameValuePair( "GrandTotal",grandtotal ));
				nameValuePairs.add( new BasicNameValuePair( "Discount",discountmain));
				nameValuePairs.add( new BasicNameValuePair( "DiscountValue",disAmount));
				// CustomNoCheck, CustomInvoiceNo and EstNextNumber are each added twice, so the
				// form body repeats those keys. How the server treats the duplicates decides which
				// value counts.
				nameValuePairs.add( new BasicNameValuePair( "CustomNoCheck",getcuscheck));
				nameValuePairs.add( new BasicNameValuePair( "CustomInvoiceNo",getcusvalue));
				nameValuePairs.add( new BasicNameValuePair( "DiscountType",disType));
				nameValuePairs.add( new BasicNameValuePair( "CustTaxNumber",custTax));
				nameValuePairs.add( new BasicNameValuePair( "ShippingTotal",shiptotal));
				nameValuePairs.add( new BasicNameValuePair( "SalesTaxName", taxName));
 				nameValuePairs.add( new BasicNameValuePair( "SalesTaxValue",taxAmntPer ));
 				nameValuePairs.add( new BasicNameValuePair( "SalesTaxAmount",saleTaxAmnt));
 				nameValuePairs.add( new BasicNameValuePair( "CreateDate", createDate));
 				nameValuePairs.add( new BasicNameValuePair( "SalesOrderStatus", ""));
 				
 				
 				nameValuePairs.add( new BasicNameValuePair("SalesOrderDate", salesOrderDate ));
 				// PaymentTerms sends the same value as Description.
 				nameValuePairs.add( new BasicNameValuePair("PaymentTerms", discription ));
 				nameValuePairs.add( new BasicNameValuePair("SYMBOL",currencyValue));
 				nameValuePairs.add( new BasicNameValuePair( "SQSyncId",sqSyncId));
 				nameValuePairs.add( new BasicNameValuePair("EstNextNumber",getestNext));
 				nameValuePairs.add( new BasicNameValuePair( "QuoteProducts",finalproduct));
 				nameValuePairs.add( new BasicNameValuePair("TaxXML",taxservice ));
 				nameValuePairs.add( new BasicNameValuePair("ServiceXML",finalservice ));
 				nameValuePairs.add( new BasicNameValuePair( "PaymentXML",paymentxml));
 				nameValuePairs.add( new BasicNameValuePair("ImageXML", finalimg));
 				nameValuePairs.add( new BasicNameValuePair( "DebitAmount", getDebitAmount ));
 				nameValuePairs.add( new BasicNameValuePair( "CustomNoCheck",getcuscheck));
				nameValuePairs.add( new BasicNameValuePair( "CustomInvoiceNo",getcusvalue));
				nameValuePairs.add( new BasicNameValuePair("EstNextNumber",getestNext));
				nameValuePairs.add( new BasicNameValuePair( "InvoiceLocationXML", invoiceLocationxml));
				nameValuePairs.add( new BasicNameValuePair( "SalesTerritoryXML",salesTerixml));
				nameValuePairs.add( new BasicNameValuePair( "TerritoryCustomerMappingXML", Terimappingxml));
				nameValuePairs.add( new BasicNameValuePair( "CustLatitude", customerLati));
				nameValuePairs.add( new BasicNameValuePair( "CustLongitude",customerlongi));
				nameValuePairs.add( new BasicNameValuePair( "TaxNumber", cuistomergstin));
				nameValuePairs.add( new BasicNameValuePair( "CompanyID", compmailid));
				// The language code comes from app resources, not from lang, so the endpoint and
				// the declared language can differ.
				nameValuePairs.add( new BasicNameValuePair( "LanguageCode", getResources().getString(R.string.languagecode)));
				
				Log.e("pairs are", "pairs"+nameValuePairs);
				
				// The form is encoded as UTF-8 so non-ASCII store and customer text survives the
				// post.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

				/* Execute the HTTP Post Request */
				HttpResponse response = httpClient.execute(httpPost);

				System.out.println("update"+response);
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));

				StringBuilder builder = new StringBuilder();
				String Line;
				// Each line gets a trailing newline, so result always ends with "\n" when the body
				// is not empty. JSON parsing ignores that whitespace.
				while ((Line = bufferedReader.readLine()) != null) {
					builder.append(Line + "\n");
				}
				bufferedReader.close();
				result = builder.toString();
				
				Log.e("REsult", "REsult"+result);
				

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				proDialog.dismiss();
				 this.cancel(true);
			} catch (IOException e) {
				e.printStackTrace();
				proDialog.dismiss();
				this.cancel(true);
			} catch (Exception e) {
				Log.e("", "Error connecting to Server " + e.toString());
				proDialog.dismiss();
				this.cancel(true);

			}
			return result;

		}

		@Override
		protected void onPostExecute(String soapresult) {
			System.out.println("on post"+soapresult);
			try {
				// The XML and product payloads are cleared before the response is parsed, so the
				// next send must rebuild them. They are cleared even when the request failed.
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";
				// A null result (after a failed or cancelled request) makes this constructor throw
				// JSONException, which the catch below handles by dismissing the dialog and
				// shutting the client down.
				JSONObject objectrequest = new JSONObject(soapresult);
				String requestmsg = objectrequest.getString("success");
				// "-3" is handled in the else branch: the server's "msg" is shown and passed to
				// StorerLimit. Any other non-"200" code only shows the retry toast.
				if (!requestmsg.equals("-3")) 
				{
					System.out.println(requestmsg);
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						// Each "200" block requires its array. A missing key throws JSONException,
						// which skips every later block, including the PDF download.
						JSONArray jCatArr= objectrequest.getJSONArray("SettingReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String ExpDate = jb.getString("ExpDate");
				                // Each returned row marks the matching local record as synced,
				                // with status "I", using the server-assigned ID.
				                Boolean upResult = dataBaseHandler.UpdateSettExpDate(store, ExpDate);
				                System.out.println("updateExpdate :"+upResult);
						 }
							
					}
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("CustomerReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String custID = jb.getString("CustID");
				                String custSyncID = jb.getString("CustSyncID");
				                Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store,custSyncID,"I",custID );
				                System.out.println("Email cust upResult :"+upResult);
						 }
							
					}
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("ProductReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String prodID = jb.getString("ProductID");
				                String prodSyncID = jb.getString("ProdSyncID");
				                Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store,prodSyncID,"I",prodID );
				                System.out.println("Email Prod upResult :"+upResult);
						 }
							
					}
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("SalesQuoteReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String sqID = jb.getString("QuoteID");
				                String sqSyncID = jb.getString("SQSyncID");
				                Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store,sqSyncID,"I",sqID );
				                System.out.println("Email Salesquotes upResult :"+upResult);
						 }
							
					}
					
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("QuoteProductReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String sqpID = jb.getString("QuoteProductID");
				                String sqpSyncID = jb.getString("QPSyncID");
				                // Unlike the other updates, the quote-product update is not keyed
				                // by store.
				                Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(sqpSyncID,"I",sqpID );
				                System.out.println("Email QuoteProducts upResult :"+upResult);
						 }
							
					}
					
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("ExpenseReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String expnID = jb.getString("ExpenseID");
				                String expnSyncID = jb.getString("ExpenseSyncID");
				                Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store,expnSyncID,"I",expnID );
				                System.out.println("Email Expensemaster upResult :"+upResult);
						 }
							
					}
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("InvoiceLocationReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String expnID = jb.getString("LOID");
				                String expnSyncID = jb.getString("LocationSyncID");
				                dataBaseHandler.UpdateLocationaftersync(store,expnID,expnSyncID,"I" );
				                
						 }
							
					}
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("SalesTerritoryReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String expnID = jb.getString("TerID");
				                String expnSyncID = jb.getString("TerSyncID");
				                dataBaseHandler.SalesTerritoryaftersync(store,expnID,expnSyncID,"I" );
				                
						 }
							
					}
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						JSONArray jCatArr= objectrequest.getJSONArray("TerritoryCustomerMappingReturn");
						 for (int i = 0; i < jCatArr .length(); i++) {
							 JSONObject jb = jCatArr.getJSONObject(i);
							 String expnID = jb.getString("TerMapID");
				                String expnSyncID = jb.getString("TerMapSyncID");
				                dataBaseHandler.SalesTerritoryMapaftersync(store,expnID,expnSyncID,"I" );
				                
						 }
							
					}
					if (requestmsg.equals("200")) {

						System.out.println("yes");
						String msg = objectrequest.getString("msg");

					    Log.e("Url is", "url"+msg);
						Log.e("msg url", msg);
						
						// When statusDownload is false, the success path neither downloads nor
						// dismisses proDialog here.
						if (statusDownload) 
						{
							
							Calendar cal = Calendar.getInstance();
							// The timestamp goes to the minute, so a second share of the same
							// quote within one minute maps to the same file name.
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
							String intentDateTime = simpleDateFormat.format(cal.getTime());
							
							final File pdf = new File(getAlbumStorageDir("bahaquotePdf"),intentDateTime + "_"+ "Estimate" + "_" + quoteno+ ".pdf");
								// If that file already exists, nothing is enqueued and no receiver
								// is registered, so proDialog is not dismissed on this path.
								if (!pdf.isFile()) {
								DownloadManager dm = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
								DownloadManager.Request request = new DownloadManager.Request(Uri.parse(msg));
								request.setDestinationUri(Uri.fromFile(pdf));
								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
								// Shares the PDF once the download has finished
								BroadcastReceiver onComplete = new BroadcastReceiver() {
									// This fires for any completed download system-wide, not just
									// this request. The first completion unregisters it and shares
									// pdf if that file exists.
									public void onReceive(Context ctxt, Intent intent) {
										getActivity().unregisterReceiver(this);
										proDialog.dismiss();
										if (pdf.exists()) {

											Intent share = new Intent(Intent.ACTION_SEND);
											share.setType("application/pdf");
											share.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://" + pdf));
											share.putExtra(Intent.EXTRA_SUBJECT,"Sharing File");
											share.putExtra(Intent.EXTRA_TEXT,"Sharing File...");

											startActivity(Intent.createChooser(share,"Share File"));

										}

									}
								};
								// The receiver is registered before enqueue, so a download that
								// finishes quickly is not missed.
								getActivity().registerReceiver(onComplete,new IntentFilter(
										DownloadManager.ACTION_DOWNLOAD_COMPLETE));
								dm.enqueue(request);

							}

						} 
						
						// The connection is shut down right after enqueue. The download itself
						// runs in DownloadManager and does not use this client.
						httpClient.getConnectionManager().shutdown();
						
					} 
					else 
					{

						System.out.println("no");
						httpClient.getConnectionManager().shutdown();
						
						Toast.makeText(getActivity().getBaseContext(),
								R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
						

					}

				} else {
					proDialog.dismiss();
					if (requestmsg.equals("-3")) {
						httpClient.getConnectionManager().shutdown();
						String requestmsgpdf = objectrequest.getString("msg");
						Toast.makeText(QuoteListMonthly.this.getActivity(),
								requestmsgpdf, Toast.LENGTH_LONG)
								.show();
						StorerLimit("Share Estimate Failed",requestmsgpdf);


					} else {

						System.out.println("no");
						httpClient.getConnectionManager().shutdown();
						
						Toast.makeText(getActivity().getBaseContext(),
								R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
						

					}
				}

			} 
			catch (JSONException e) 
			{
				
				proDialog.dismiss();
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
				
			}

		}
	}
	
	
	/**
	 * This sends only the first Message passed in. A MessagingException is printed and otherwise
	 * ignored, and nothing reports success or failure back to the caller.
	 */
	private class SendMailTask extends AsyncTask<Message, Void, Void> {

		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected Void doInBackground(Message... messages) {

			try {
				
				Transport.send(messages[0]);
				
			} catch (MessagingException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
	
}
