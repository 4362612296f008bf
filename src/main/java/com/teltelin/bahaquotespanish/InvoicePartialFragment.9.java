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
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;
import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePartialFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		View.OnTouchListener {

	Boolean b = true;
	
	DataBaseHandler dataBaseHandler;
	HttpClient httpClient;
	String store;
	boolean statusDownload;
	String quoteno;

	String finalimg;
	String finalproduct;
	String finalservice;
	String taxservice;
	String paymentxml;

	String format;
	ProgressDialog proDialog;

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
				// Only the first message is sent; any extra arguments are ignored, and a send
				// failure is only printed, so the caller is not told it failed.
				Transport.send(messages[0]);
			} catch (MessagingException e) {
				e.printStackTrace();
			}
			return null;
		}

	}

	class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPostExecute(String result) {
			System.out.println("on post" + result);
			try {

				// The upload fields are cleared before parsing, so they are empty again even when
				// the response turns out to be a failure or malformed JSON.
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";
				// The whole result is parsed as one JSON object, so a null or non-JSON result
				// lands in the JSONException handler and is never shown to the user.
				JSONObject testing = new JSONObject(result);
				String success = testing.getString("success");
				System.out.println(success);
				// Only the exact string "-3" takes the limit branch; any other non-"200" value
				// falls through to the generic retry toast, and a missing "success" key throws
				// JSONException, which is handled by the catch below.
				if (!success.equals("-3")) {

					if (success.equals("200")) {
						System.out.println("yes");

						// Every block below uses getJSONArray, which throws when the key is
						// absent, so a "200" reply missing any one array stops all later status
						// updates and skips the PDF download.
						JSONArray obj = testing.getJSONArray("SettingReturn");
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String ExpDate = explrObject.getString("ExpDate");
							Boolean updateExpdate = dataBaseHandler
									.UpdateSettExpDate(store, ExpDate);
							System.out
									.println("updateExpdate :" + updateExpdate);

						}
					}

					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray obj = testing.getJSONArray("CustomerReturn");
						// update downlod status
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String custid = explrObject.getString("CustID");
							String custsyncid = explrObject
									.getString("CustSyncID");
							// Each returned CustSyncID/CustID pair is marked "I" locally, so rows
							// the server acknowledged are recorded with that status.
							Boolean upResult = dataBaseHandler
									.UpdateCustSyncStatus(store, custsyncid,
											"I", custid);
							System.out.println("PDF cust upResult :"
									+ upResult);
						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing.getJSONArray("ProductReturn");
						// update downlod status
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String productid = explrObject
									.getString("ProductID");
							String productsid = explrObject
									.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateProdSyncStatus(store, productsid,
											"I", productid);
							System.out.println("PDF Prod upResult :" + upResult);
						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing
								.getJSONArray("SalesQuoteReturn");
						// update SalesQuote download status
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String getsoid = explrObject.getString("QuoteID");
							String getsosyncid = explrObject
									.getString("SQSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateSQSyncStatus(store, getsosyncid, "I",
											getsoid);
							System.out.println("PDF Salesquotes upResult :"
									+ upResult);
						}
					}

					// update QuoteProducts download status
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing
								.getJSONArray("QuoteProductReturn");
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String getsoid = explrObject
									.getString("QuoteProductID");
							String getsosyncid = explrObject
									.getString("QPSyncID");
							// Unlike its neighbours, this update is not scoped to store; only the
							// sync id, status and row id are passed.
							Boolean upResult = dataBaseHandler
									.UpdateQuoteProductsSyncStatus(getsosyncid,
											"I", getsoid);
							System.out.println("PDF QuoteProducts upResult :"
									+ upResult);
						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing.getJSONArray("ExpenseReturn");
						// update downlod status
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String offerid = explrObject
									.getString("ExpenseID");
							String offersyncid = explrObject
									.getString("ExpenseSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateExpSyncStatus(store, offersyncid, "I",
											offerid);
							System.out
									.println("PDF Expensemaster upResult :"
											+ upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing
								.getJSONArray("CommissionReturn");
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							// The argument order here is store, id, sync id, status, which differs
							// from the Update*SyncStatus calls above that take the sync id before
							// the status and id.
							String ucid = explrObject.getString("UCID");
							String ucsyncid = explrObject.getString("UCSyncId");
							Boolean upResult = dataBaseHandler
									.UpdateCommission(store, ucid, ucsyncid,
											"I");
							System.out
									.println("Email SalesOrderPayments upResult :"
											+ upResult);
						}
					}

					// update Payment download status
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing.getJSONArray("PaymentReturn");
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String coid = explrObject.getString("OrderPaymentID");
							String cosyncid = explrObject.getString("SOPSyncId");
							Boolean upResult = dataBaseHandler
									.UpdatePaymentSyncStatus(store, cosyncid,
											"I", coid);
							System.out
									.println("Email SalesOrderPayments upResult :"
											+ upResult);
						}
					}

					// update Location download status
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing
								.getJSONArray("InvoiceLocationReturn");
						// update downlod status
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String LOID = explrObject.getString("LOID");
							String locsyncID = explrObject
									.getString("LocationSyncID");
							dataBaseHandler
									.UpdateLocationaftersync(store, LOID,
											locsyncID, "I");

						}
					}
					// update SalesTerritory download status
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing
								.getJSONArray("SalesTerritoryReturn");
						// update downlod status
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String TerID = explrObject.getString("TerID");
							String TerSyncID = explrObject
									.getString("TerSyncID");
							dataBaseHandler
									.SalesTerritoryaftersync(store, TerID,
											TerSyncID, "I");

						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray obj = testing
								.getJSONArray("TerritoryCustomerMappingReturn");
						// update downlod status
						int size = obj.length();

						for (int i = 0; i < size; i++) {
							JSONObject explrObject = obj.getJSONObject(i);

							String TerMapID = explrObject.getString("TerMapID");
							String TerMapSyncID = explrObject
									.getString("TerMapSyncID");
							dataBaseHandler
									.SalesTerritoryMapaftersync(store, TerMapID,
											TerMapSyncID, "I");

						}
					}

					// This is the only "200" check with an else, so the retry toast and connection
					// shutdown run for any non-"200" code other than "-3".
					if (success.equals("200")) {
						System.out.println("yes");
						String msgUrl = testing.getString("msg");
						System.out.println("msgUrl :" + msgUrl);
						Log.e("msg url", msgUrl);

						/*********************** PDF DOWNLOAD ***************************/

						if (!statusDownload) {

							Calendar now = Calendar.getInstance();
							SimpleDateFormat df = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm");
							// The file name carries a timestamp to the minute, so two shares of
							// one quote within the same minute map to the same path and the second
							// is not downloaded.
							String Date = df.format(now.getTime());

							final File pdf = new File(
									getAlbumStorageDir("bahaquotePdf"), Date
											+ "_" + quoteno + ".pdf");

							// An existing file at that path means nothing is enqueued, no receiver
							// is registered, and the progress dialog stays up.
							if (!pdf.isFile()) {

								/************* Downloading file *************/
								DownloadManager downloadManager = (DownloadManager) getActivity()
										.getSystemService(
												getActivity().DOWNLOAD_SERVICE);

								DownloadManager.Request request = new DownloadManager.Request(
										Uri.parse(msgUrl));

								request.setDestinationUri(Uri.fromFile(pdf));
								// Hidden visibility keeps the download out of the notification
								// shade; the progress dialog is the only sign of work.
								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
								// shares the PDF once the download has finished
								final BroadcastReceiver onComplete = new BroadcastReceiver() {
									@Override
									public void onReceive(Context ctx,
											Intent intent) {
										// The receiver listens for every DownloadManager
										// completion, not just this request, so the first
										// completion broadcast of any download unregisters it and
										// shares the file, if it exists by then.
										getActivity().unregisterReceiver(this);
										proDialog.dismiss();
										// The share sheet opens only when the file is present
										// after the broadcast; otherwise the dialog closes with no
										// message.
										if (pdf.exists()) {
											Intent share = new Intent(
													Intent.ACTION_SEND);
											share.setType("application/pdf");
											share.putExtra(
													Intent.EXTRA_STREAM,
													Uri.parse("file://"
															+ String.valueOf(pdf)));
											share.putExtra(
													android.content.Intent.EXTRA_SUBJECT,
													"Sharing File");
											share.putExtra(
													android.content.Intent.EXTRA_TEXT,
													"Sharing File...");
											startActivity(Intent.createChooser(
													share, "Share File"));
										}
									}
								};
								// Registration must come before enqueue so a fast completion
								// broadcast is not missed.
								getActivity().registerReceiver(
										onComplete,
										new IntentFilter(
												DownloadManager.ACTION_DOWNLOAD_COMPLETE));

								downloadManager.enqueue(request);
							}
						}
					} else {
						System.out.println("no");
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(), R.string.TryAgainLater,
								Toast.LENGTH_SHORT).show();
					}

				} else {
					// The dialog is dismissed before branching, so the repeated dismiss calls
					// inside each branch act on an already closed dialog.
					proDialog.dismiss();
					if (success.equals("-3")) {
						proDialog.dismiss();
						httpClient.getConnectionManager().shutdown();
						String Msg = testing.getString("msg");
						Toast.makeText(getActivity(), Msg, Toast.LENGTH_LONG)
								.show();
						// Server "-3" replies carry a readable reason in "msg", which is both
						// toasted and passed on to StorerLimit.
						StorerLimit("SharePDF Failed", Msg);

					} else {
						proDialog.dismiss();
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(), R.string.TryAgainLater,
								Toast.LENGTH_SHORT).show();
					}

				}
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				// Parse failures are reported through mMail with the exception text rather than
				// shown to the user.
				mMail(String.valueOf(e));
				httpClient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values1) {

		}
	}

}
