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
import java.io.File;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;
import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrollingFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
	String store,quoteno,currentDateandTime10,paymentxml;
	boolean statusDownload;
	DataBaseHandler dataBaseHandler;
	HttpClient httpClient;
	ProgressDialog proDialog;
	Boolean b = true;
	String finalimg,finalproduct,finalservice;
	String taxservice;

	/**
	 * Handles the server reply after a PDF share request: writes server-assigned IDs back into the
	 * local database, then downloads and shares the PDF. The reply is parsed as JSON, so a null or
	 * non-JSON result ends up in the JSONException branch.
	 */
	class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onProgressUpdate(Integer... values) {
		}
		@Override
		protected void onPostExecute(String result) {
			System.out.println("on post" + result);
			try {
			    // These fields are cleared before parsing, so a reply that fails part way leaves
			    // them empty.
			    finalimg="";
			    finalproduct="";
			    paymentxml="";
			    finalservice="";
			    taxservice="";

				JSONObject json = new JSONObject(result);
				String success=json.getString("success");
				System.out.println(success);
				// "-3" is handled on its own in the outer else, where the server message is shown
				// to the user and passed to StorerLimit. Every other code that is not "200" falls
				// through to the generic TryAgainLater toast.
				if (!success.equals("-3")) {
				if(success.equals("200"))
				{
					System.out.println("yes");
					// Each "...Return" array pairs a local sync ID with the ID the server
					// assigned, and every update passes "I" as the new status. getJSONArray throws
					// if a key is absent, so one missing array skips every later update and the
					// download.
					JSONArray jsonarr = json.getJSONArray("SettingReturn");
					int len=jsonarr.length();
					for (int i = 0; i < len; i++) {
						JSONObject jsonObject = jsonarr.getJSONObject(i);
						String ExpDate = jsonObject.getString("ExpDate");
						// The store's expiry date is overwritten once per element, so with several
						// entries the last one wins.
						Boolean updateExpdate=dataBaseHandler.UpdateSettExpDate(store, ExpDate);
						System.out.println("updateExpdate :" + updateExpdate);
					}
				}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("CustomerReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String status = jsonObject.getString("CustID");
							String sycID = jsonObject.getString("CustSyncID");
							Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, sycID,"I", status);
							System.out.println("PDF cust upResult :" + upResult);
						}
					}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("ProductReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String ProdID = jsonObject.getString("ProductID");
							String ProdsycID = jsonObject.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, ProdsycID,"I", ProdID);
							System.out.println("PDF Prod upResult :" + upResult);


						}
					}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("SalesQuoteReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String QuoteID = jsonObject.getString("QuoteID");
							String SQsycID = jsonObject.getString("SQSyncID");
							Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, SQsycID,"I", QuoteID);
							System.out.println("PDF Salesquotes upResult :" + upResult);


						}
					}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("QuoteProductReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String QPID = jsonObject.getString("QuoteProductID");
							String QPsycID = jsonObject.getString("QPSyncID");
							// Unlike the other updates, this call is not scoped by store.
							Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPsycID,"I",QPID);
							System.out.println("PDF QuoteProducts upResult :" + upResult);


						}
					}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("ExpenseReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String ExpID = jsonObject.getString("ExpenseID");
							String ExpsycID = jsonObject.getString("ExpenseSyncID");
							Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, ExpsycID,"I", ExpID);
							System.out.println("PDF Expensemaster upResult :" + upResult);


						}
					}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("CommissionReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String UCID = jsonObject.getString("UCID");
							String sycID = jsonObject.getString("UCSyncId");
							// The argument order here differs from the other updates: the server
							// ID comes before the sync ID, followed by the status.
							Boolean upResult = dataBaseHandler.UpdateCommission(store,UCID, sycID, "I");
							System.out.println("Email SalesOrderPayments upResult :" + upResult);

						}
					}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("PaymentReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String OrderPaymentID = jsonObject.getString("OrderPaymentID");
							String sopsycID = jsonObject.getString("SOPSyncId");
							Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store,sopsycID, "I", OrderPaymentID);
							System.out.println("Email SalesOrderPayments upResult :" + upResult);
						}
					}
					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("InvoiceLocationReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String loid = jsonObject.getString("LOID");
							String locsyncid = jsonObject.getString("LocationSyncID");
							// The result of this call is not checked or logged, and the same
							// applies to the two territory updates below.
							dataBaseHandler.UpdateLocationaftersync(store, loid, locsyncid, "I");

						}
					}
					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("SalesTerritoryReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String terid = jsonObject.getString("TerID");
							String tersyncid = jsonObject.getString("TerSyncID");
							dataBaseHandler.SalesTerritoryaftersync(store, terid, tersyncid, "I");

						}
					}

					if(success.equals("200"))
					{
						System.out.println("yes");
						JSONArray jsonarr = json.getJSONArray("TerritoryCustomerMappingReturn");
						int len=jsonarr.length();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonarr.getJSONObject(i);
							String terid = jsonObject.getString("TerMapID");
							String tersyncid = jsonObject.getString("TerMapSyncID");
							dataBaseHandler.SalesTerritoryMapaftersync(store, terid, tersyncid, "I");

						}
					}

				if(success.equals("200"))
				{
					System.out.println("yes");
				    // msg holds the PDF URL on success. On "-3" the same key holds text for the
				    // user instead.
				    final String msgUrl = json.getString("msg");
				    System.out.println("msgUrl :"+ msgUrl);
				    {

				    	Log.e("msg url", msgUrl);
				    	if(!statusDownload){
					    // The file name joins a timestamp and the quote number, for example
					    // "<time>_42.pdf". If a file with that name already exists, nothing is
					    // downloaded and no share sheet is shown.
					    final File pdf = new File(getAlbumStorageDir("bahaquotePdf"),currentDateandTime10+"_"+quoteno+".pdf");
				    	if(!pdf.isFile()){
						// getActivity() returns null once the fragment is detached, so a reply
						// that arrives after the user leaves will throw here.
						DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
						DownloadManager.Request request = new DownloadManager.Request(Uri.parse(msgUrl));
						request.setDestinationUri(Uri.fromFile(pdf));
						// Hiding the download notification needs the DOWNLOAD_WITHOUT_NOTIFICATION
						// permission, so the platform may reject the request without it.
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
						// Offers the PDF for sharing once the download has finished
						BroadcastReceiver onComplete = new BroadcastReceiver() {
							@Override
							public void onReceive(Context ctxt, Intent intent) {
								// ACTION_DOWNLOAD_COMPLETE is broadcast for every download, not
								// only this one. The receiver unregisters on the first broadcast
								// it gets, and the pdf.exists() check is the only link to this
								// file.
								getActivity().unregisterReceiver(this);
								proDialog.dismiss();
								if(pdf.exists()){
				                	 Intent sendIntent = new Intent(Intent.ACTION_SEND);
				                     sendIntent.setType("application/pdf");
				                     sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pdf));
				                     sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				                             "Sharing File");
				                     sendIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
				                     startActivity(Intent.createChooser(sendIntent, "Share File"));
								}
							}
						};
						// The receiver must be registered before enqueue, so that a download which
						// finishes quickly is not missed.
						getActivity().registerReceiver(onComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
						dm.enqueue(request);
				  }
				  }
				}

				}else{
					System.out.println("no");
					// Closing the connection manager ends the shared client. Any later request
					// through httpClient needs a new client.
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}}else {
					// The dialog is dismissed here for failure codes. On success it stays visible
					// until the download completes.
					proDialog.dismiss();
					if (success.equals("-3")) {
						httpClient.getConnectionManager().shutdown();
						String msg = json.getString("msg");
						Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
						StorerLimit("SharePDF Failed", msg);
					} else {
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					}
				}

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				// Parse errors are also reported by mail through mMail.
				mMail(String.valueOf(e));
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
	
	/**
	 * Sends a single prepared message off the main thread, since Transport.send blocks on the
	 * network. Only messages[0] is sent, and a send failure is only printed.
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
