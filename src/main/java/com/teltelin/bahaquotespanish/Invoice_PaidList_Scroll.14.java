package com.teltelin.bahaquotespanish;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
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

public class Invoice_PaidList_Scroll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		View.OnTouchListener {

	DataBaseHandler dataBaseHandler;

	String result;
	String store;
	String format;
	String quoteno;
	ProgressDialog proDialog;
	String finalservice, finalproduct, paymentxml, finalimg,
			taxservice;
	HttpClient httpClient;
	Boolean b = true;
	
	boolean statusDownload;
	
	class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPostExecute(String resul) {
			try {
				// The dialog is dismissed before parsing so it never stays on screen, even when
				// the reply cannot be parsed.
				proDialog.dismiss();
				System.out.println("on post" + resul);
				// These payload fields are cleared on every reply, whatever its status, so a later
				// request starts from empty values.
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";
				
				
				// The reply must be a JSON object with a string "success"; anything else throws
				// JSONException and falls to the catch, which dismisses the dialog and mails the
				// error text.
				JSONObject jsonroot = new JSONObject(resul);
				String success = jsonroot.getString("success");

				// A "-3" reply skips every sync-status update below and only reports the server
				// message; the HTTP client is shut down so the connection is not reused.
				if (success.equals("-3")) {
					httpClient.getConnectionManager().shutdown();
					String msg = jsonroot.getString("msg");
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG)
							.show();
					StorerLimit("PDF Failed", msg);
				} else {
					System.out.println(success);
					if (success.equals("200")) {
						System.out.println("yes");

						// Each "200" block reads a required array; if any array is absent,
						// getJSONArray throws and the remaining blocks, including the PDF step,
						// are skipped, leaving earlier updates already applied.
						JSONArray jArray = jsonroot
								.getJSONArray("SettingReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String expdate = obj.getString("ExpDate");
							// Every entry in the settings array is written in turn, so with
							// several entries the last ExpDate is the one left stored.
							Boolean updateExpdate = dataBaseHandler
									.UpdateSettExpDate(store, expdate);
							System.out.println("updateExpdate :"
									+ updateExpdate);
						}
					}

					// Customer Return
					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("CustomerReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String CustomerID = obj.getString("CustID");
							String CustomerSyncID = obj
									.getString("CustSyncID");
							// Each returned pair of server ID and sync ID marks the local customer
							// row with status "I"; the same pattern follows for every later array.
							Boolean upResult = dataBaseHandler
									.UpdateCustSyncStatus(store,
											CustomerSyncID, "I", CustomerID);
							System.out.println("PDF cust upResult :" + upResult);
						}
					}

					// Products Return
					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("ProductReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String ProductID = obj.getString("ProductID");
							String ProductSyncID = obj.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateProdSyncStatus(store,
											ProductSyncID, "I", ProductID);
							System.out.println("PDF Prod upResult :"
									+ upResult);
						}
					}

					// SalesQuotes Return
					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("SalesQuoteReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String QuoteID = obj.getString("QuoteID");
							String SQSyncID = obj.getString("SQSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateSQSyncStatus(store, SQSyncID,
											"I", QuoteID);
							System.out.println("PDF Salesquotes upResult :"
									+ upResult);
						}
					}

					// QuoteProducts
					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("QuoteProductReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String QuoteProductID = obj
									.getString("QuoteProductID");
							String QPSyncID = obj.getString("QPSyncID");
							// Unlike the other updates, quote products are matched without the
							// store value.
							Boolean upResult = dataBaseHandler
									.UpdateQuoteProductsSyncStatus(QPSyncID,
											"I", QuoteProductID);
							System.out.println("PDF QuoteProducts upResult :"
									+ upResult);
						}
					}

					// Expensemaster
					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("ExpenseReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String Expenseid = obj.getString("ExpenseID");
							String Expsyncid = obj.getString("ExpenseSyncID");

							Boolean upResult = dataBaseHandler
									.UpdateExpSyncStatus(store, Expsyncid,
											"I", Expenseid);
							System.out.println("PDF Expensemaster upResult :"
									+ upResult);
						}
					}

					// USer comission mapping
					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("CommissionReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String UCID = obj.getString("UCID");
							String UCSyncId = obj.getString("UCSyncId");
							Boolean upResult = dataBaseHandler
									.UpdateCommission(store, UCID, UCSyncId,
											"I");
							System.out
									.println("Email SalesOrderPayments upResult :"
											+ upResult);
						}
					}

					// Payment

					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("PaymentReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String SOPId = obj.getString("OrderPaymentID");
							String SOPSyncId = obj.getString("SOPSyncId");
							Boolean upResult = dataBaseHandler
									.UpdatePaymentSyncStatus(store, SOPSyncId,
											"I", SOPId);
							System.out
									.println("Email SalesOrderPayments upResult :"
											+ upResult);
						}
					}

					// LocationMaster

					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("InvoiceLocationReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String LocationId = obj.getString("LOID");
							String LocationSyncID = obj
									.getString("LocationSyncID");
							dataBaseHandler.UpdateLocationaftersync(store,
									LocationId, LocationSyncID, "I");
						}
					}

					// Territory

					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("SalesTerritoryReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String TerID = obj.getString("TerID");
							String TerSyncID = obj.getString("TerSyncID");
							dataBaseHandler.SalesTerritoryaftersync(store,
									TerID, TerSyncID, "I");
						}
					}

					// Customer Mapping Territory

					if (success.equals("200")) {
						System.out.println("yes");

						JSONArray jArray = jsonroot
								.getJSONArray("TerritoryCustomerMappingReturn");

						int jlength = jArray.length();
						for (int i = 0; i < jlength; i++) {
							JSONObject obj = jArray.getJSONObject(i);
							String MapID = obj.getString("TerMapID");
							String TermapSyncID = obj.getString("TerMapSyncID");
							dataBaseHandler.SalesTerritoryMapaftersync(store,
									MapID, TermapSyncID, "I");
						}
					}

					// The download link is taken from "msg" only on success; for any status other
					// than "200" and "-3", the user is told to try again and the client is shut
					// down.
					if (success.equals("200")) {
						System.out.println("yes");
						String msgUrl = jsonroot.getString("msg");
						System.out.println("msgUrl :" + msgUrl);
						Log.e("msg url", msgUrl);

						// When statusDownload is false, the PDF is both opened in a viewer and
						// saved locally; when true, neither happens and the screen still closes.
						if (statusDownload == false ) {
							Intent intent = new Intent(Intent.ACTION_VIEW);

							intent.setData(Uri.parse(msgUrl));

							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_NEW_TASK);

							startActivity(intent);

							Calendar c = Calendar.getInstance();
							// The file name combines the minute-level time and the quote number,
							// for example "2024-05-01 14:30_Q17.pdf", so a second download of the
							// same quote within one minute finds the file and is not queued again.
							SimpleDateFormat simpleformat = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm");
							String todayMonth = simpleformat.format(c.getTime());
							final File pdf = new File(getAlbumStorageDir("bahaquotePdf"),
									todayMonth+ "_" +quoteno+ ".pdf");
							if (!pdf.isFile()) {
								DownloadManager downloadManager = (DownloadManager) getActivity()
										.getSystemService(getActivity().DOWNLOAD_SERVICE);
								Uri Download_Uri = Uri.parse(msgUrl);
								DownloadManager.Request request = new DownloadManager.Request(
										Download_Uri);
								request.setDestinationUri(Uri.fromFile(pdf));
								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

								// Stops listening once the download has completed
								BroadcastReceiver onComplete = new BroadcastReceiver() {

									@Override
									public void onReceive(Context arg0,
											Intent arg1) {
										getActivity().unregisterReceiver(this);

										pdf.exists();
									}
								};
								getActivity()
										.registerReceiver(
												onComplete,
												new IntentFilter(
														DownloadManager.ACTION_DOWNLOAD_COMPLETE));
								downloadManager.enqueue(request);

								Toast.makeText(getActivity(),getResources().getString(R.string.invoicesavemessage),
										Toast.LENGTH_LONG).show();
							}
						}
						// The host activity is closed after any "200" reply, whether or not a
						// download was queued.
						getActivity().finish();
						
						
					} else {
						System.out.println("no");
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(),
								R.string.TryAgainLater,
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
		protected void onProgressUpdate(Integer... values) {
		}

	}

	/**
	 * Runs no network work in the background; it only passes back the current result and queues a
	 * download of the given URL once finished.
	 */
	class PrintPDF extends AsyncTask<String, Integer, String> {
		String msgUrl = "";

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog cannot be dismissed by the user; only the task's completion closes it.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);

			proDialog.show();
		}

		@Override
		protected String doInBackground(String... strings) {
			// The URL must be passed as the first argument to execute; with no arguments this
			// throws ArrayIndexOutOfBoundsException.
			msgUrl = strings[0];
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String resul) {
			DownloadManager downloadManager = (DownloadManager) getActivity()
					.getSystemService(getActivity().DOWNLOAD_SERVICE);
			Uri Download_Uri = Uri.parse(msgUrl);
			DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
			// Downloads may use Wi-Fi or mobile data but not roaming, and every print writes to
			// the same fixed name in the public folder.
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
					| DownloadManager.Request.NETWORK_MOBILE).setAllowedOverRoaming(false)
					.setTitle("PrintInvoice")
					.setDescription("Invoice Print, really.")
					.setDestinationInExternalPublicDir("/bahaquote", "test.pdf");

			downloadManager.enqueue(request);

		}

	}
	
	/**
	 * Shows the same blocking dialog as the PDF tasks and fixes the screen to portrait, so a
	 * rotation cannot recreate the fragment while the mail request is pending.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			proDialog.show();
		}

	}


}
