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

/**
 * This fragment holds the quote, store and customer fields that are posted when an estimate is
 * shared.
 */
public class QuoteListAll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	String result,finalproduct,finalservice,taxservice,finalimg,paymentxml;
	HttpClient httpClient;
	ProgressDialog proDialog;
	DataBaseHandler dataBaseHandler;


	boolean statusDownload;
String stage,quoteid,store,userid,subject,quoteNo,quoteno,format;

    String salesOrderDate;
    String shiptotal;
    String createDate;
    String lang;
    String term;
    String discription;
    String csubtotal;
    String grandtotal;
    String discountmain;
    String getcuscheck, getcusvalue;
    String getDebitAmount, currencyValue;
    String getestNext;
    String custTax = "";
    String customerLati = "", customerlongi = "", cuistomergstin = "", CCustSyncId;
    String invoiceLocationxml = "", Terimappingxml = "", salesTerixml = "", sqSyncId;
    String gstNumber = "", compmailid, disAmount = "", disType = "";

	  Boolean b = true;
		App_Url appurl = App_Url.getInstance();


	/**
	 * These start as empty strings, so they are sent as empty values, not left out, when they are
	 * never filled.
	 */
	String custId="",emailId="",storeNm="",phoneNo="",Url="",street="",city="",state="",country="",zipCode="",
			taxName="",taxAmntPer="",companyName="",cEmail="",cPhoneNo="",billAdd="",billCity="",billState="",billZip="",billCountry="",
			shipAdd="",shipCity="",shipState="",shipZip="",shipCountry="",saleTaxAmnt = "";
/**
 * Requests the estimate PDF from the server, downloads it and shares it
 */

class ShareEstimatePDF extends AsyncTask<String, Integer, String> {

		 @Override
		        protected void onPreExecute() {
		            Log.d("MyAsyncTask", "MyAsyncTask Started");
		            // The dialog can't be cancelled by back or an outside touch, so it stays up
		            // until one of the result paths dismisses it.
		            proDialog = new ProgressDialog(getActivity());
		            proDialog.setTitle(R.string.Estimate);
		            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
		            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		            proDialog.setCancelable(false);
		            proDialog.setCanceledOnTouchOutside(false);
		            proDialog.show();

        }

        	/**
        	 * Runs off the main thread. It posts every quote field and returns the raw reply body.
        	 */
        	@Override
        	protected String doInBackground(String... arg0) {

                httpClient = new DefaultHttpClient();
				HttpPost httppost;
				// A null language, or any code not listed below, uses the default estimate
				// endpoint.
				if (lang != null) {

					if (lang.equals("es")) {

						 httppost = new HttpPost(appurl.getEstimatemail_es());

					}
					else if (lang.equals("zh")) {

						 httppost = new HttpPost(appurl.getEstimatemail_chi());
					}
					else if (lang.equals("fr")) {

						 httppost = new HttpPost(appurl.getEstimatemail_fr());
					}
					else if (lang.equals("de")) {

						 httppost = new HttpPost(appurl.getEstimatemail_de());
					}
					else if (lang.equals("ru")) {

						 httppost = new HttpPost(appurl.getEstimatemail_ru());
					}
					else if (lang.equals("it")) {

						 httppost = new HttpPost(appurl.getEstimatemail_it());
					}
					else {
						 httppost = new HttpPost(appurl.getEstimatemail());
					}
				}
				else {
					 httppost = new HttpPost(appurl.getEstimatemail());
				}

				try {

                    // The 3 is only the starting capacity; the list grows to hold every pair
                    // added.
                    List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);


                    // "PDFURL" asks the server to reply with a download address for the estimate
                    // PDF in "msg", not to send mail.
                    pairs.add(new BasicNameValuePair("Action", "PDFURL"));


                    pairs.add(new BasicNameValuePair("QuoteID", quoteid));
                    pairs.add(new BasicNameValuePair("QuoteNo", quoteNo));
                    pairs.add(new BasicNameValuePair("StoreID", store));
                    pairs.add(new BasicNameValuePair("UserID", userid));
                    pairs.add(new BasicNameValuePair("Subject", subject));
                    pairs.add(new BasicNameValuePair("Stage", stage));
                    pairs.add(new BasicNameValuePair("StoreName", storeNm));
                    pairs.add(new BasicNameValuePair("GSTNumber", gstNumber));
                    pairs.add(new BasicNameValuePair("StoreEmail", emailId));
                    pairs.add(new BasicNameValuePair("StorePhone", phoneNo));
                    pairs.add(new BasicNameValuePair("WebURL", Url));
                    pairs.add(new BasicNameValuePair("StoreAddress", street));
                    pairs.add(new BasicNameValuePair("StoreState", state));
                    pairs.add(new BasicNameValuePair("StoreCity", city));
                    pairs.add(new BasicNameValuePair("StoreCountry", country));
                    pairs.add(new BasicNameValuePair("StoreZipCode", zipCode));
                    pairs.add(new BasicNameValuePair("CustId",  custId));
                    pairs.add(new BasicNameValuePair("CustName", companyName));
                    pairs.add (new BasicNameValuePair("CustEmail", cEmail));
                    pairs.add (new BasicNameValuePair("CustPhone",cPhoneNo));
                    pairs.add(new BasicNameValuePair("BillingAddress", billAdd));
                    pairs.add(new BasicNameValuePair("BillingCity", billCity));
                    pairs.add(new BasicNameValuePair("BillingState",billState));
                    pairs.add(new BasicNameValuePair("BillingZipCode", billZip));
                    pairs.add(new BasicNameValuePair("BillingCountry",billCountry));
                    pairs.add(new BasicNameValuePair("ShippingAddress", shipAdd));
                    pairs.add(new BasicNameValuePair("ShippingCity", shipCity));
                    pairs.add (new BasicNameValuePair("ShippingState", shipState));
                    pairs.add (new BasicNameValuePair("ShippingZipCode",shipZip));
                    pairs.add (new BasicNameValuePair("ShippingCountry", shipCountry));
                    pairs.add (new BasicNameValuePair("CustSyncId", CCustSyncId));
                    pairs.add (new BasicNameValuePair("Terms", term));
                    pairs.add (new BasicNameValuePair("Description",  discription));
                    pairs.add (new BasicNameValuePair("SubTotal", csubtotal));
                    pairs.add (new BasicNameValuePair("GrandTotal", grandtotal));
                    pairs.add (new BasicNameValuePair("Discount", discountmain));
                    pairs.add (new BasicNameValuePair("DiscountValue", disAmount));
                    pairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                    pairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                    pairs.add(new BasicNameValuePair("DiscountType", disType));
                    pairs.add (new BasicNameValuePair("CustTaxNumber", custTax));
                    pairs.add (new BasicNameValuePair("ShippingTotal", shiptotal));
                    pairs.add (new BasicNameValuePair("SalesTaxName", taxName));
                    pairs.add (new BasicNameValuePair("SalesTaxValue", taxAmntPer));
                    pairs.add (new BasicNameValuePair("SalesTaxAmount", saleTaxAmnt));
                    pairs.add (new BasicNameValuePair("CreateDate", createDate));
                    pairs.add (new BasicNameValuePair("SalesOrderStatus", ""));
                    pairs.add (new BasicNameValuePair("SalesOrderDate", salesOrderDate));
                    pairs.add (new BasicNameValuePair("PaymentTerms", discription));
                    pairs.add (new BasicNameValuePair("SYMBOL", currencyValue));
                    pairs.add (new BasicNameValuePair("SQSyncId", sqSyncId));
                    pairs.add (new BasicNameValuePair("QuoteProducts", finalproduct));
                    pairs.add (new BasicNameValuePair("TaxXML", taxservice));
                    pairs.add (new BasicNameValuePair("ServiceXML", finalservice));
                    pairs.add (new BasicNameValuePair("PaymentXML", paymentxml));
                    pairs.add (new BasicNameValuePair("ImageXML", finalimg));
                    pairs.add (new BasicNameValuePair("DebitAmount", getDebitAmount));
                    pairs.add(new BasicNameValuePair("CustomNoCheck", getcuscheck));
                    pairs.add(new BasicNameValuePair("CustomInvoiceNo", getcusvalue));
                    pairs.add(new BasicNameValuePair("InvoiceLocationXML", invoiceLocationxml));
                    pairs.add(new BasicNameValuePair("SalesTerritoryXML", salesTerixml));
                    pairs.add(new BasicNameValuePair("TerritoryCustomerMappingXML", Terimappingxml));
                    pairs.add(new BasicNameValuePair("CustLatitude", customerLati));
                    pairs.add(new BasicNameValuePair("CustLongitude", customerlongi));
                    pairs.add(new BasicNameValuePair("EstNextNumber", getestNext));
                    pairs.add(new BasicNameValuePair("TaxNumber", cuistomergstin));
                    pairs.add(new BasicNameValuePair("CompanyID", compmailid));
                    // The language code comes from the app's resources, so it follows the device
                    // locale, not the lang field used to pick the endpoint.
                    pairs.add(new BasicNameValuePair("LanguageCode", getResources().getString(R.string.languagecode)));

                    Log.e("pairs are", "pairs" + pairs);

                    // The form is encoded as UTF-8 so non-ASCII names and addresses reach the
                    // server unchanged.
                    httppost.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
                    HttpResponse response = httpClient.execute(httppost);
                    System.out.println("update" + response);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    StringBuilder builder = new StringBuilder();
                    // Each line gets a trailing newline added, including the last, so the JSON
                    // parser reads the body as it was sent.
                    for (String line = ""; (line = reader.readLine()) != null; ) {
                        builder.append(line + "\n");
                    }
                    reader.close();
                    result = builder.toString();
                    Log.e("REsult", "REsult" + result);
                } catch (UnsupportedEncodingException e) {
                    // The specific catches come before Exception, because a later catch of a
                    // subclass would not compile. Every path closes the dialog and cancels the
                    // task, so onPostExecute is skipped.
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
                    Log.e("", "Error connecting to Server " + e.toString());
                    proDialog.dismiss();
                    cancel(true);
                }
                // After a failure this returns whatever result held from an earlier run. The
                // cancelled task never passes it to onPostExecute.
                return result;
        
            }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        /**
         * Runs on the main thread. It writes the server's sync IDs back to the local database,
         * then downloads and shares the PDF.
         */
        @Override
        protected void onPostExecute(String result) {
            System.out.println("on post" + result);
            try {

                // The XML payload fields are cleared before the response is parsed, so they are
                // emptied whatever the server answers, even when parsing fails.
                finalimg = "";
                finalproduct = "";
                paymentxml = "";
                finalservice = "";
                taxservice = "";
                // The result is null when the request never completed, but cancel(true) was called
                // in that case, so the task gets onCancelled instead of this method and this parse
                // only sees a finished response.
                JSONObject jObjt = new JSONObject(result);
                String strtCus = jObjt.getString("success");

                // A "-3" status goes to its own branch, which shows the server's message and
                // passes it to StorerLimit. Any other code except "200" ends in the generic
                // try-again toast.
                if (!strtCus.equals("-3")) {
                  System.out.println(strtCus);
                    if (strtCus.equals("200")) {
                        System.out.println("yes");

                        // getJSONArray throws JSONException when a key is missing. The catch block
                        // then dismisses the dialog, but rows already updated by earlier blocks
                        // keep their new state.
                        JSONArray array = jObjt.getJSONArray("SettingReturn");

                        int lengthJsonArr = array.length();
                        for (int i = 0; i < lengthJsonArr; i++) {
                            JSONObject getsettingObjt = array.getJSONObject(i);
                            String expDate = getsettingObjt.getString("ExpDate");

                            // Each store setting gets the expiry date the server returned. The
                            // JSON field and the database call both take it as a string.
                            Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, expDate);

                            System.out.println("updateExpdate :" + updateExpdate);

                        }

                    }
                	//CUSTOMER
                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray CustArray = jObjt.getJSONArray("CustomerReturn");

                        int lengthJsonArr = CustArray.length();
                        for (int i = 0; i < lengthJsonArr; i++) {
                            JSONObject upobjt = CustArray.getJSONObject(i);
                            String getCustId = upobjt.getString("CustID");
                            String getCustSyncId = upobjt.getString("CustSyncID");
                            // "I" is the sync status written for every record the server
                            // confirmed. The server's ID is stored against the local sync ID.
                            Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, getCustSyncId, "I", getCustId);

                            System.out.println("Email cust upResult :" + upResult);

                        }


                    }

                    //PRODUCT
                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray prodArray = jObjt.getJSONArray("ProductReturn");

                        int lengthJsonArr = prodArray.length();
                        for (int i = 0; i < lengthJsonArr; i++) {
                            JSONObject upobjt = prodArray.getJSONObject(i);
                            String getProdId = upobjt.getString("ProductID");
                            String getProdSyncId = upobjt.getString("ProdSyncID");
                            Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, getProdSyncId, "I", getProdId);

                            System.out.println("Email Prod upResult :" + upResult);

                        }

                    }

                    //SALES QUOTES
                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray sqArray = jObjt.getJSONArray("SalesQuoteReturn");

                        int lengthJsonArr = sqArray.length();
                        for (int i = 0; i < lengthJsonArr; i++) {
                            JSONObject upobjt = sqArray.getJSONObject(i);
                            String getSqId = upobjt.getString("QuoteID");
                            String getSqSyncId = upobjt.getString("SQSyncID");
                            Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, getSqSyncId, "I", getSqId);

                            System.out.println("Email Salesquotes upResult :" + upResult);

                        }

                    }

                    //QUOTE PRODUCTS
                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray qpArray = jObjt.getJSONArray("QuoteProductReturn");

                        int lengthJsonArr = qpArray.length();
                        for (int i = 0; i < lengthJsonArr; i++) {
                            JSONObject upobjt = qpArray.getJSONObject(i);
                            String getQpId = upobjt.getString("QuoteProductID");
                            String getQPSyncId = upobjt.getString("QPSyncID");
                            // Unlike the other sync updates, quote products are matched by sync ID
                            // alone, without the store.
                            Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(getQPSyncId, "I", getQpId);

                            System.out.println("Email QuoteProducts upResult :" + upResult);

                        }

                    }

                    //EXPENSE MASTER
                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray expArray = jObjt.getJSONArray("ExpenseReturn");

                        int lengthJsonArr = expArray.length();
                        for (int i = 0; i < lengthJsonArr; i++) {
                            JSONObject upobjt = expArray.getJSONObject(i);
                            String getexpId = upobjt.getString("ExpenseID");
                            String getExpSyncId = upobjt.getString("ExpenseSyncID");
                            Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, getExpSyncId, "I", getexpId);

                            System.out.println("Email Expensemaster upResult :" + upResult);

                        }

                    }

                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray invoiceLocation = jObjt.getJSONArray("InvoiceLocationReturn");


                        // The loop bound is re-read on each pass. The array is not changed inside
                        // the loop, so the count stays fixed.
                        for (int i = 0; i < invoiceLocation.length(); i++) {
                            JSONObject upobjt = invoiceLocation.getJSONObject(i);
                            String getLOId = upobjt.getString("LOID");
                            String getLocationid = upobjt.getString("LocationSyncID");

                            dataBaseHandler.UpdateLocationaftersync(store, getLOId, getLocationid, "I");
                        }

                    }
                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray territoryArray = jObjt.getJSONArray("SalesTerritoryReturn");


                        for (int i = 0; i < territoryArray.length(); i++) {
                            JSONObject upobjt = territoryArray.getJSONObject(i);
                            String ter_Id = upobjt.getString("TerID");
                            String ter_SyncId = upobjt.getString("TerSyncID");

                            dataBaseHandler.SalesTerritoryaftersync(store, ter_Id, ter_SyncId, "I");
                        }

                    }

                    if (strtCus.equals("200")) {
                        System.out.println("yes");
                        JSONArray territoryMappingArray = jObjt.getJSONArray("TerritoryCustomerMappingReturn");


                        for (int i = 0; i < territoryMappingArray.length(); i++) {
                            JSONObject upobjt = territoryMappingArray.getJSONObject(i);
                            String terMap_Id = upobjt.getString("TerMapID");
                            String ter_SyncId = upobjt.getString("TerMapSyncID");

                            dataBaseHandler.SalesTerritoryMapaftersync(store, terMap_Id, ter_SyncId, "I");
                        }

                    }


            // The PDF address is read only after all sync results have been saved locally.
            if (strtCus.equals("200")) {
                System.out.println("yes");
                String msg = jObjt.getString("msg");

                Log.e("Url is", "url" + msg);

                    Log.e("msg url", msg);
                    // The PDF is downloaded and shared only when statusDownload is set. Otherwise
                    // a "200" reply just updates sync state and closes the connection.
                    if (statusDownload) {
                    	Calendar mydate = Calendar.getInstance();
						// The pattern has minute precision. For quoteno "Q12", a share becomes
						// "<yyyy-MM-dd-HH:mm>_Estimate_Q12.pdf", so two shares of one quote in the
						// same minute map to the same file.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
                    	File pdf = new File (getAlbumStorageDir("bahaquotePdf"), sdf.format(mydate.getTime())+"_Estimate_"+quoteno+".pdf");

                        // If that file already exists, nothing is enqueued and no receiver is
                        // registered.
                        if (!pdf.isFile()) {

                        	DownloadManager downloadManager  = (DownloadManager)getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
                        	  Uri Download_Uri = Uri.parse(msg);
                        	  DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

                        	// The download goes straight to the album file, so the share below can
                        	// refer to that same path.
                        	request.setDestinationUri(Uri.fromFile(pdf));
                        	// With the notification hidden, the app's own dialog is the only
                        	// progress shown for the download.
                        	request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

                        	// Shares the PDF once the download has finished
                        	BroadcastReceiver onComplete = new BroadcastReceiver() {
                        		 @Override
                        		 public void onReceive(Context ctxt, Intent intent) {

                        			 // The receiver unregisters itself first so it runs once, even
                        			 // if more completion broadcasts arrive.
                        			 getActivity().unregisterReceiver(this);
                        	
                        			 // On the download path the dialog is closed here, after the
                        			 // download ends, not when the server replies.
                        			 proDialog.dismiss();
                        			 
                        	            // The share is offered only if the file is actually on
                        	            // disk after the broadcast.
                        	            if(pdf.exists()){
                            		Intent share = new Intent(Intent.ACTION_SEND);
                            		share.setType("application/pdf");
                            		share.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://"+pdf));
                            		share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sharing File");
                            		share.putExtra(android.content.Intent.EXTRA_TEXT, "Sharing File...");
                            		startActivity(Intent.createChooser(share, "Share File"));
                            	}
                        		 }
                        		            
                        	};
                        	
                        	// The receiver is registered before the request is enqueued, so a fast
                        	// completion broadcast can't arrive before anyone is listening.
                        	getActivity().registerReceiver(onComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        	     downloadManager.enqueue(request);

                        }
                    }

                // Shutting down the connection manager frees the client's connections. The
                // response body has already been fully read by this point.
                httpClient.getConnectionManager().shutdown();

            }

            else {
                System.out.println("no");

                // A status other than "200" or "-3" leaves the sync state untouched. This branch
                // still releases the connection before telling the user to retry.
                httpClient.getConnectionManager().shutdown();
                Toast.makeText(getActivity().getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
            }
			}
			else {
				proDialog.dismiss();

				// Only the "-3" path skips shutting down the connection manager, and it leaves the
				// reply's message on screen for the long toast duration.
				if (strtCus.equals("-3")) {
                    String msg = jObjt.getString("msg");
                    // The server's own text is shown, so its wording and language come from the
                    // server.
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

                    StorerLimit("Share Estimate Failed", msg);

                }
				else {
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity().getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
            }

            }
            catch (JSONException e) {
		   	 // A malformed or incomplete reply lands here. The dialog is closed and the connection
		   	 // released, but no toast is shown.
		   	 proDialog.dismiss();
                e.printStackTrace();
               httpClient.getConnectionManager().shutdown();

            }

        }

	}



	/**
	 * Sends a mail message in the background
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
				// Only the first message is sent, and any further arguments are ignored.
				Transport.send(messages[0]);
			} catch (MessagingException e) {
				// A send failure is only logged. onPostExecute runs the same way whether the send
				// worked or not.
				e.printStackTrace();
			}
			return null;
		}

	}
}
