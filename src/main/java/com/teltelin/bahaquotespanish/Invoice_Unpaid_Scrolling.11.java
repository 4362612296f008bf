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
import android.support.v4.app.FragmentActivity;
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

// Handling of a shared PDF quote: the server response is parsed, sync statuses are
// updated locally, the PDF is downloaded and shared, and outgoing mail is sent in the
// background. Members declared elsewhere in the class that are used here:
//   public void mMail(String message)
//   public File getAlbumStorageDir(String folderName)
//   public void StorerLimit(String title, String message)
public class Invoice_Unpaid_Scrolling extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	Boolean b = true;
	String finalproduct;
	String finalservice;
	String finalimg;
	String paymentxml;
	ProgressDialog proDialog;
	String currentDateandTime10;
	String store;
	String quoteno;
	boolean statusDownload;

	String taxservice;
	HttpClient httpClient;
	DataBaseHandler dataBaseHandler;

	class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(final String result) {
			System.out.println("on post" + result);
			try {
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";

				// A response that is not JSON, or that lacks "success", throws JSONException. The
				// catch below then dismisses the dialog, mails the error text and shuts the HTTP
				// client down.
				final JSONObject invmainobj = new JSONObject(result);
				String Sync_SendSuccess = invmainobj.getString("success");
				System.out.println(Sync_SendSuccess);

				// "-3" is handled in the outer else as a limit message from the server. Every
				// other status except "200" gets the generic retry toast.
				if (!Sync_SendSuccess.equals("-3")) {

					// All the sync-status blocks below repeat the same "200" check. Each return
					// array is required: a missing key throws, and any earlier database updates
					// are kept, not rolled back.
					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");

						JSONArray array1 = invmainobj
								.getJSONArray("SettingReturn");

						// Each SettingReturn entry overwrites the stored expiry date for this
						// store, so with several entries the last one processed is the value that
						// remains.
						for (int i = 0; i < array1.length(); i++) {
							JSONObject obj = array1.getJSONObject(i);
							String ExpDate = obj.getString("ExpDate");

							Boolean updateExpdate = dataBaseHandler
									.UpdateSettExpDate(store, ExpDate);

							System.out.println("updateExpdate :" + updateExpdate);
						}
					}

					// Every returned record is marked with status "I", keyed by its local ID
					// together with the sync ID the server echoed back.
					if (Sync_SendSuccess.equals("200")) {
						System.out.println("yes");
						JSONArray CustArray = invmainobj
								.getJSONArray("CustomerReturn");

						for (int i = 0; i < CustArray.length(); i++) {

							JSONObject invoiceobj3 = CustArray.getJSONObject(i);
							final String custid = invoiceobj3.getString("CustID");
							final String syncId = invoiceobj3
									.getString("CustSyncID");

							final Boolean upResult = dataBaseHandler
									.UpdateCustSyncStatus(store, syncId, "I", custid);
							System.out.println("PDF cust upResult :" + upResult);

						}

					}

					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");
						JSONArray prodArray = invmainobj
								.getJSONArray("ProductReturn");

						for (int i = 0; i < prodArray.length(); i++) {

							JSONObject invoiceobj2 = prodArray.getJSONObject(i);
							final String productid = invoiceobj2
									.getString("ProductID");
							final String SyncId = invoiceobj2
									.getString("ProdSyncID");

							final Boolean upResult = dataBaseHandler
									.UpdateProdSyncStatus(store, SyncId, "I",
											productid);
							System.out.println("PDF Prod upResult :" + upResult);

						}

					}

					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");
						JSONArray ProductArray = invmainobj
								.getJSONArray("SalesQuoteReturn");

						for (int i = 0; i < ProductArray.length(); i++) {

							JSONObject invoiceobj1 = ProductArray
									.getJSONObject(i);
							final String priceid = invoiceobj1
									.getString("QuoteID");
							final String syncIdone = invoiceobj1
									.getString("SQSyncID");

							final Boolean upResult = dataBaseHandler
									.UpdateSQSyncStatus(store, syncIdone, "I",
											priceid);
							System.out.println("PDF Salesquotes upResult :"
									+ upResult);

						}

					}

					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");
						JSONArray priceArray = invmainobj
								.getJSONArray("QuoteProductReturn");

						for (int i = 0; i < priceArray.length(); i++) {

							JSONObject priceobj = priceArray.getJSONObject(i);
							final String priceid = priceobj
									.getString("QuoteProductID");
							final String syncIdone = priceobj
									.getString("QPSyncID");

							// Unlike the other updates, this call takes no store argument.
							final Boolean upResult = dataBaseHandler
									.UpdateQuoteProductsSyncStatus(syncIdone,
											"I", priceid);
							System.out.println("PDF QuoteProducts upResult :"
									+ upResult);

						}

					}
					
					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");
						JSONArray priceAr = invmainobj
								.getJSONArray("ExpenseReturn");

						for (int i = 0; i < priceAr.length(); i++) {

							JSONObject priceObj = priceAr.getJSONObject(i);
							final String priceid = priceObj
									.getString("ExpenseID");
							final String syncIdone = priceObj
									.getString("ExpenseSyncID");

							final Boolean upResult = dataBaseHandler
									.UpdateExpSyncStatus(store, syncIdone,
											"I", priceid);
							System.out.println("PDF Expensemaster upResult :"
									+ upResult);

						}

					}

					if (Sync_SendSuccess.equals("200")) {
						
						
						System.out.println("yes");
						JSONArray comarray = invmainobj
								.getJSONArray("CommissionReturn");

						for (int i = 0; i < comarray.length(); i++) {

							JSONObject comobj = comarray.getJSONObject(i);
							final String prodid = comobj.getString("UCID");
							final String sid = comobj.getString("UCSyncId");
							
							final Boolean upresult = dataBaseHandler
									.UpdateCommission(store, prodid, sid, "I");
							System.out.println("Email SalesOrderPayments upResult :" + upresult);
							
						}
						
						
						
					}
					
					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");
						JSONArray prodArrayw = invmainobj
								.getJSONArray("PaymentReturn");

						for (int i = 0; i < prodArrayw.length(); i++) {

							JSONObject invoiceobjw = prodArrayw.getJSONObject(i);
							final String paymentid = invoiceobjw
									.getString("OrderPaymentID");
							final String syncIdonew = invoiceobjw
									.getString("SOPSyncId");

							final Boolean upResult = dataBaseHandler
									.UpdatePaymentSyncStatus(store, syncIdonew, "I",
											paymentid);
							System.out.println("Email SalesOrderPayments upResult :" + upResult);

						}

					}
					
					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");
						JSONArray prodArrayw = invmainobj
								.getJSONArray("InvoiceLocationReturn");

						for (int i = 0; i < prodArrayw.length(); i++) {

							JSONObject invoiceobjw = prodArrayw.getJSONObject(i);
							final String loid = invoiceobjw
									.getString("LOID");
							final String syncIdone = invoiceobjw
									.getString("LocationSyncID");

							dataBaseHandler.UpdateLocationaftersync(store, loid, syncIdone, "I");
						}

					}
					
					if (Sync_SendSuccess.equals("200")) {
						
						System.out.println("yes");
						JSONArray salesarray = invmainobj
								.getJSONArray("SalesTerritoryReturn");

						for (int i = 0; i < salesarray.length(); i++) {

							JSONObject terobj = salesarray.getJSONObject(i);
							final String terid = terobj
									.getString("TerID");
							final String termapSyncid = terobj
									.getString("TerSyncID");

							dataBaseHandler
									.SalesTerritoryaftersync(store,
											terid, termapSyncid, "I");

						}
						
						
					}
					
					if (Sync_SendSuccess.equals("200")) {
						
						System.out.println("yes");
						JSONArray terarrayout = invmainobj
								.getJSONArray("TerritoryCustomerMappingReturn");

						for (int i = 0; i < terarrayout.length(); i++) {

							JSONObject terobj = terarrayout.getJSONObject(i);
							final String termapid = terobj
									.getString("TerMapID");
							final String termapSyncid = terobj
									.getString("TerMapSyncID");

							dataBaseHandler
									.SalesTerritoryMapaftersync(store,
											termapid, termapSyncid, "I");

						}

					}
					
					

					// On "200", "msg" holds the URL the PDF is downloaded from.
					if (Sync_SendSuccess.equals("200")) {

						System.out.println("yes");

						String msg = invmainobj.getString("msg");
						System.out.println("msgUrl :" + msg);
						Log.e("msg url", msg);

						// Download the PDF once, then offer it for sharing when the download completes
						if (statusDownload != true) {
							final File path = getAlbumStorageDir("bahaquotePdf");
							// The file name joins currentDateandTime10 and quoteno, for example
							// "20240101_1200" and "Q17" give "20240101_1200_Q17.pdf", so one quote
							// exported at two different times produces two files.
							final File pdf = new File(path, currentDateandTime10 + "_"
									+ quoteno + ".pdf");

							boolean isExists = pdf.isFile();

							// When a file with this name already exists, nothing is downloaded and
							// no receiver is registered. The progress dialog is then not dismissed
							// here and no share chooser opens.
							if (!isExists) {
								DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

								final DownloadManager.Request request = new DownloadManager.Request(
										Uri.parse(msg));

								request.setDestinationUri(Uri.fromFile(pdf));

								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

								BroadcastReceiver onComplete = new BroadcastReceiver() {

									@Override
									public void onReceive(Context ctxt,
											Intent intent) {

										// The receiver unregisters itself on the first broadcast.
										// ACTION_DOWNLOAD_COMPLETE fires for any finished
										// download, not only this request, so the first completion
										// of any kind closes the dialog and tries to share.
										getActivity().unregisterReceiver(this);
										proDialog.dismiss();

										// A completion broadcast does not guarantee success, so
										// sharing happens only when the target file is actually
										// present.
										if (pdf.exists()) {

											Intent share = new Intent(
													Intent.ACTION_SEND);
											share.setType("application/pdf");
											share.putExtra(Intent.EXTRA_STREAM,
													Uri.parse("file://" + pdf));

											share.putExtra(
													android.content.Intent.EXTRA_SUBJECT,
													"Sharing File");
											share.putExtra(
													android.content.Intent.EXTRA_TEXT,
													"Sharing File...");
											startActivity(Intent
													.createChooser(share,
															"Share File"));

										}

									}
								};

								// The receiver is registered before enqueue, so a download that
								// finishes quickly cannot deliver its completion before anyone is
								// listening.
								getActivity().registerReceiver(
										onComplete,
										new IntentFilter(
												DownloadManager.ACTION_DOWNLOAD_COMPLETE));

								downloadManager.enqueue(request);
							}
						}

					} else {
						// This branch runs only when the status is neither "-3" nor "200". The
						// progress dialog is not dismissed on this path.
						System.out.println("no");
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(), R.string.TryAgainLater,
								Toast.LENGTH_SHORT).show();
					}

				} else {

					proDialog.dismiss();
					if (Sync_SendSuccess.equals("-3")) {
						httpClient.getConnectionManager().shutdown();
						String msg = invmainobj.getString("msg");

						Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG)
								.show();
						// The server's "msg" is shown twice: once as a toast and once through
						// StorerLimit.
						StorerLimit("SharePDF Failed", msg);
					} else {

						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(), R.string.TryAgainLater,
								Toast.LENGTH_SHORT).show();
					}

				}

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
				httpClient.getConnectionManager().shutdown();

			}

		}

		@Override
		protected String doInBackground(String... arg0) {
			// No background work happens in this task, so onPostExecute receives null. new
			// JSONObject(null) then throws, unless the task is driven by calling onPostExecute
			// with a response directly.
			return null;
		}

	}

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
				// Only the first message is sent, and any extra arguments are ignored. A send
				// failure is only printed, so the caller is never told that the mail did not go
				// out.
				Transport.send(messages[0]);
			} catch (MessagingException e) {
				e.printStackTrace();

			}
			return null;
		}

	}

}
