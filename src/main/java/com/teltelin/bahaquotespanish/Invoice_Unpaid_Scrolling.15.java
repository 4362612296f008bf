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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invoice_Unpaid_Scrolling extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
	String quoteno;
	HttpClient httpClient;

	ProgressDialog proDialog;

	String paymentxml;
	Boolean b=true;
	DataBaseHandler dataBaseHandler;
	String format;
	String store;
	 String result;
	 String taxservice;
	 String finalimg;
	 String finalproduct;
	 String finalservice;
	 boolean statusDownload;
	class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {

		/**
		 * Runs on the UI thread after the request; clears the payment and tax fields first so
		 * values from an earlier response never carry into this one.
		 */
		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			System.out.println("on post" + result);
			JSONObject jObjectresultSync = null;
			 finalimg="";
			 finalproduct="";
			 paymentxml="";
			 finalservice="";
			 taxservice="";
			
			 try {
				// A null or non-JSON result throws JSONException here, which the catch below turns
				// into a mail report and a connection shutdown.
				jObjectresultSync = new JSONObject(result);
				String value = jObjectresultSync.getString("success");
				System.out.println(value);
				// Only the literal "-3" takes the server-message branch below; every other code,
				// including a missing "200", falls to the generic retry toast in the inner else.
				if (!value.equals("-3")) {
					// Each "200" block below reads its own array with getJSONArray, so a response
					// lacking any one key throws JSONException and skips all later blocks, the PDF
					// view and the finish call, leaving earlier local updates already applied.
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray sss = jObjectresultSync
								.getJSONArray("SettingReturn");

						int size2 = sss.length();
						for (int i = 0; i < size2; i++) {

							JSONObject obj = sss.getJSONObject(i);
							String expdate = obj.getString("ExpDate");
							// Every returned setting row writes its ExpDate for the same store, so
							// with several rows the last one in the array is what remains.
							Boolean upResult=dataBaseHandler.UpdateSettExpDate(store, expdate);
							System.out.println("updateExpdate :"+upResult);
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray source = jObjectresultSync
								.getJSONArray("CustomerReturn");
						int size = source.length();
						for (int i = 0; i < size; i++) {
							JSONObject jobjectCus = source.getJSONObject(i);
							String masterID = jobjectCus.getString("CustID");
							String SyncID = jobjectCus.getString("CustSyncID");
							// Marks each server-acknowledged customer with status "I" and the
							// server's master ID, keyed by the local sync ID the server echoes
							// back.
							Boolean upResult=dataBaseHandler.UpdateCustSyncStatus(store,
									SyncID, "I", masterID);
							System.out.println("PDF cust upResult :"+upResult);
						
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray source = jObjectresultSync
								.getJSONArray("ProductReturn");
						int size = source.length();
						for (int i = 0; i < size; i++) {
							JSONObject jobjectProd = source.getJSONObject(i);
							String masterID = jobjectProd.getString("ProductID");
							String SyncID = jobjectProd
									.getString("ProdSyncID");
							Boolean upResult=dataBaseHandler.UpdateProdSyncStatus(store,
									SyncID, "I", masterID);
							System.out.println("PDF Prod upResult :"+upResult);
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray source = jObjectresultSync
								.getJSONArray("SalesQuoteReturn");
						int size = source.length();
						for (int i = 0; i < size; i++) {
							JSONObject jobjectSys_Quote = source
									.getJSONObject(i);
							String masterID = jobjectSys_Quote
									.getString("QuoteID");
							String SyncID = jobjectSys_Quote
									.getString("SQSyncID");
							Boolean upResult=dataBaseHandler.UpdateSQSyncStatus(store,
									SyncID, "I", masterID);
							System.out.println("PDF Salesquotes upResult :"+upResult);
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray sss = jObjectresultSync
								.getJSONArray("QuoteProductReturn");

						int size2 = sss.length();
						for (int i = 0; i < size2; i++) {

							JSONObject obj = sss.getJSONObject(i);
							String quotemasterid = obj
									.getString("QuoteProductID");

							String syncid = obj.getString("QPSyncID");

							// Unlike the other updates this one takes no store argument, so it is
							// keyed only by the sync ID.
							Boolean upResult=dataBaseHandler.UpdateQuoteProductsSyncStatus(syncid, "I",
									quotemasterid);
							System.out.println("PDF QuoteProducts upResult :"+upResult);
						
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray sss = jObjectresultSync
								.getJSONArray("ExpenseReturn");

						int size2 = sss.length();
						for (int i = 0; i < size2; i++) {

							JSONObject obj = sss.getJSONObject(i);
							String emailid = obj.getString("ExpenseID");

							String syncid = obj.getString("ExpenseSyncID");

							Boolean upResult=dataBaseHandler.UpdateExpSyncStatus(store, syncid, "I",
									emailid);
							System.out.println("PDF Expensemaster upResult :"+upResult);
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray sss = jObjectresultSync
								.getJSONArray("CommissionReturn");

						int size2 = sss.length();
						for (int i = 0; i < size2; i++) {

							JSONObject obj = sss.getJSONObject(i);
							String emailid = obj.getString("UCID");

							String syncid = obj.getString("UCSyncId");

							// The argument order here is ID then sync ID, the reverse of the
							// payment and expense updates; swapping them would match no rows.
							Boolean upResult=dataBaseHandler.UpdateCommission(store, emailid, syncid, "I");
							System.out.println("Email SalesOrderPayments upResult :"+upResult);
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray source = jObjectresultSync
								.getJSONArray("InvoiceLocationReturn");
						int size = source.length();
						for (int i = 0; i < size; i++) {
							JSONObject jobjectShip = source.getJSONObject(i);
							String masterID = jobjectShip.getString("LOID");
							String syncID = jobjectShip
									.getString("LocationSyncID");
								dataBaseHandler.UpdateLocationaftersync(store,
										masterID, syncID, "I");
						
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray source = jObjectresultSync
								.getJSONArray("SalesTerritoryReturn");
						int size = source.length();
						for (int i = 0; i < size; i++) {
							JSONObject jobjectShipp = source.getJSONObject(i);
							String masIDD = jobjectShipp.getString("TerID");
							String SyncB = jobjectShipp.getString("TerSyncID");
								dataBaseHandler.SalesTerritoryaftersync(
										store, masIDD, SyncB, "I");
							}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray source = jObjectresultSync
								.getJSONArray("TerritoryCustomerMappingReturn");
						int size = source.length();
						for (int i = 0; i < size; i++) {
							JSONObject jobjectShipp = source.getJSONObject(i);
							String masID = jobjectShipp.getString("TerMapID");
							String SyncA = jobjectShipp
									.getString("TerMapSyncID");
								dataBaseHandler.SalesTerritoryMapaftersync(
										store, masID, SyncA, "I");
							}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						JSONArray sss = jObjectresultSync
								.getJSONArray("PaymentReturn");

						int size2 = sss.length();
						for (int i = 0; i < size2; i++) {

							JSONObject obj = sss.getJSONObject(i);
							String emailid = obj.getString("OrderPaymentID");

							String syncid = obj.getString("SOPSyncId");

							Boolean upResult=dataBaseHandler.UpdatePaymentSyncStatus(store, syncid, "I", emailid);
							System.out.println("Email SalesOrderPayments upResult :"+upResult);
						}
					}
					if (value.equals("200")) {
						System.out.println("yes");
						String msgUrl = jObjectresultSync.getString("msg");
						System.out.println("msgUrl :"+msgUrl);
						Log.e("msg url", msgUrl);
						// When statusDownload is true the viewer and local copy are skipped, but
						// the activity is still finished below.
						if(!statusDownload){
							// Open the PDF in a viewer and also save a local copy
							Intent browserIntent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(msgUrl));
							browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
							startActivity(browserIntent);
							Calendar c = Calendar.getInstance();
							SimpleDateFormat df = new SimpleDateFormat(
									"yyyy-MM-dd_HH_mm");
							String formattedDate = df.format(c.getTime());
							// For example, quote 1042 at 2024-03-05 14:07 becomes
							// "2024-03-05_14_07_1042.pdf".
							final File pdf = new File(getAlbumStorageDir("bahaquotePdf"),
									formattedDate + "_" + quoteno +  ".pdf");
							if (!pdf.isFile()) {
								DownloadManager downloadManager = (DownloadManager) getActivity()
										.getSystemService(Context.DOWNLOAD_SERVICE);
								Uri Download_Uri = Uri.parse(msgUrl);
								DownloadManager.Request request = new DownloadManager.Request(
										Download_Uri);

								request.setDestinationUri(Uri.fromFile(pdf));

								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
								// The receiver unregisters itself on the first completion
								// broadcast, which may belong to any download, not only this one.
								BroadcastReceiver onComplete = new BroadcastReceiver() {
									@Override
									public void onReceive(Context ctxt, Intent in) {
										getActivity().unregisterReceiver(this);
										pdf.exists();
									}

								};
								getActivity().registerReceiver(
										onComplete,
										new IntentFilter(
												DownloadManager.ACTION_DOWNLOAD_COMPLETE));
								downloadManager.enqueue(request);
								Toast.makeText(getActivity(), getResources().getString(R.string.invoicesavemessage), Toast.LENGTH_LONG).show();
							}
						}
						// Ends the host activity right after enqueueing; the download itself keeps
						// running in the system DownloadManager.
						getActivity().finish();
					} else {
						System.out.println("no");
						// Releases the shared client's connections on every failure path so no
						// pooled connection is left open.
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(), R.string.TryAgainLater,
								Toast.LENGTH_SHORT).show();
					}
				} else if (value.equals("-3")) {
					httpClient.getConnectionManager().shutdown();
					String msg = jObjectresultSync.getString("msg");
					Toast.makeText(getActivity(),msg, Toast.LENGTH_LONG).show();
					// A "-3" code carries a user-facing message in "msg", shown both as a toast
					// and through StorerLimit.
					StorerLimit("PDF Failed", msg);
				} else {
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity(), R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				// The dialog was already dismissed at the top of onPostExecute; this second call
				// runs on the same dialog.
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
				httpClient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

	}
	
	/**
	 * Downloads a printable invoice from the URL passed to execute; doInBackground does no network
	 * work and only records that URL.
	 */
	class PrintPDF extends AsyncTask<String, Integer, String> {
		String msgUrl="";
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable by back or outside touch, so the dialog stays until a post-execute
			// step dismisses it.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... msg_urls) {
			msgUrl = msg_urls[0];
			// Returns the fragment's result field, not anything fetched; onPostExecute ignores its
			// argument and uses msgUrl.
			return result;
		}

	

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			
			try {
				DownloadManager downloadManager;
				downloadManager = (DownloadManager) getActivity().getSystemService(
						Context.DOWNLOAD_SERVICE);
				Uri uri = Uri.parse(msgUrl);
				DownloadManager.Request request = new DownloadManager.Request(uri);
				// Allows Wi-Fi and mobile data but not roaming, so while roaming the request waits
				// in the queue instead of failing.
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
						.setAllowedOverRoaming(false).setTitle("PrintInvoice")
						.setDescription("Invoice Print, really.")
						.setDestinationInExternalPublicDir("/bahaquote", "test.pdf");
	 
				downloadManager.enqueue(request);
			} catch (Exception ex) {
			
			}
			
		}

	}
	/**
	 * Shows the same blocking progress dialog as PrintPDF; the dialog is stored in the shared
	 * proDialog field, so whichever task started last owns the reference that gets dismissed.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog
					.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			
			proDialog.show();

		}

		
	}

}
