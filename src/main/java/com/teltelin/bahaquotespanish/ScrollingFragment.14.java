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

public class ScrollingFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {
	String finalproduct, format, quoteno, store, paymentxml,
			finalservice, taxservice, finalimg, result;
	boolean statusDownload;

	DataBaseHandler dataBaseHandler;
	Boolean b = true;
	HttpClient httpClient;
	ProgressDialog proDialog;

	/**
	 * Shows a blocking progress dialog, then hands the URL passed to execute() to DownloadManager,
	 * saving it as test.pdf under the public "/bahaquote" directory.
	 */
	class PrintPDF extends AsyncTask<String, Integer, String> {
		String msgUrl = "";

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// proDialog is a single shared field, so a later task replaces the dialog reference
			// held by an earlier one.
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(
					R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog cannot be dismissed by the user, so it stays visible until code dismisses
			// it.
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// Only the URL is captured here. The returned value is the current contents of the
			// fragment field result.
			msgUrl = args[0];
			return result;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String json) {
			try {
				DownloadManager dm = (DownloadManager) getActivity()
						.getSystemService(Context.DOWNLOAD_SERVICE);
				// msgUrl is set in doInBackground, which always finishes before onPostExecute
				// runs.
				Uri uri = Uri.parse(msgUrl);
				DownloadManager.Request request = new DownloadManager.Request(
						uri);
				// Downloads may use Wi-Fi or mobile data but are not allowed while roaming.
				request.setAllowedNetworkTypes(
						DownloadManager.Request.NETWORK_WIFI
								| DownloadManager.Request.NETWORK_MOBILE)
						.setAllowedOverRoaming(false).setTitle("PrintInvoice")
						.setDescription("Invoice Print, really.")
						.setDestinationInExternalPublicDir("/bahaquote",
								"test.pdf");

				// Any failure here, such as a detached fragment or a bad URI, is caught and
				// dropped, so the user gets no feedback.
				dm.enqueue(request);

			} catch (Exception e) {

			}

		}
	}

	/**
	 * Handles the server's PDF response. It marks every returned record as synced in the local
	 * database, then opens and saves the PDF whose URL is in "msg".
	 */
	class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPostExecute(String json) {
			// The dialog is dismissed before parsing, so it closes even when the response cannot
			// be parsed.
			proDialog.dismiss();
			System.out.println("on post" + json);
			try {
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";

				// A null or non-JSON response throws JSONException here and is handled by the
				// catch block below.
				JSONObject jsonObject = new JSONObject(json);
				String success = jsonObject.getString("success");

				System.out.println(success);

				// A "-3" status carries a readable message in "msg", which is shown to the user
				// and passed to StorerLimit; any other non-200 status only gets a generic retry
				// toast.
				if (success.equals("-3")) {
					httpClient.getConnectionManager().shutdown();
					String expire = jsonObject.getString("msg");

					Toast.makeText(getActivity(), expire, Toast.LENGTH_LONG)
							.show();

					StorerLimit("PDF Failed", expire);
				} else if (!success.equals("-3")) {

					// Each block below reads a required array with getJSONArray, so a 200 response
					// missing any one of them throws JSONException and skips every later block,
					// including the PDF handling. Rows already updated by earlier blocks stay
					// updated.
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("SettingReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String extDate = jsonObject1.getString("ExpDate");

							Boolean updateExpdate = dataBaseHandler
									.UpdateSettExpDate(store, extDate);
							System.out
									.println("updateExpdate :" + updateExpdate);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("CustomerReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							// Every acknowledged row is marked with sync status "I" using the pair
							// of local and sync ids returned by the server.
							String syncstatus = "I";
							String custID = jsonObject1.getString("CustID");
							String custSyncId = jsonObject1
									.getString("CustSyncID");

							Boolean upResult = dataBaseHandler
									.UpdateCustSyncStatus(store, custSyncId,
											syncstatus, custID);

							System.out.println("PDF cust upResult :"
									+ upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("ProductReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String productId = jsonObject1
									.getString("ProductID");

							String prodSyncId = jsonObject1
									.getString("ProdSyncID");

							Boolean upResult = dataBaseHandler
									.UpdateProdSyncStatus(store, prodSyncId,
											syncstatus, productId);

							System.out.println("PDF Prod upResult :"
									+ upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("SalesQuoteReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String quoteId = jsonObject1.getString("QuoteID");

							String SQSyncID = jsonObject1.getString("SQSyncID");

							Boolean upResult = dataBaseHandler
									.UpdateSQSyncStatus(store, SQSyncID,
											syncstatus, quoteId);

							System.out.println("PDF Salesquotes upResult :"
									+ upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("QuoteProductReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String quoteproductId = jsonObject1
									.getString("QuoteProductID");

							String QPSyncID = jsonObject1
									.getString("QPSyncID");

							// Unlike the other updates, quote products are matched without the
							// store value.
							Boolean upResult = dataBaseHandler
									.UpdateQuoteProductsSyncStatus(QPSyncID,
											syncstatus, quoteproductId);

							System.out
									.println("PDF QuoteProducts upResult :"
											+ upResult);
						}
					}
					
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("ExpenseReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String expenseID = jsonObject1.getString("ExpenseID");
							String ExpenseSyncID = jsonObject1
									.getString("ExpenseSyncID");

							Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(
									store, ExpenseSyncID, syncstatus, expenseID);

							System.out.println("PDF Expensemaster upResult :"
									+ upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("CommissionReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String UCID = jsonObject1.getString("UCID");
							String UCSyncId = jsonObject1
									.getString("UCSyncId");

							// The argument order here is store, local id, sync id, status, which
							// differs from the sync-id-first order used by the customer, product
							// and quote updates.
							Boolean upResult = dataBaseHandler.UpdateCommission(
									store, UCID, UCSyncId, syncstatus);

							System.out.println("Email SalesOrderPayments upResult :"
									+ upResult);
						}
					}
					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("InvoiceLocationReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String LOID = jsonObject1.getString("LOID");
							String LocationSyncID = jsonObject1
									.getString("LocationSyncID");

							dataBaseHandler.UpdateLocationaftersync(
									store, LOID, LocationSyncID, syncstatus);

						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("SalesTerritoryReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String TerID = jsonObject1.getString("TerID");
							String TerSyncID = jsonObject1
									.getString("TerSyncID");

							dataBaseHandler.SalesTerritoryaftersync(
									store, TerID, TerSyncID, syncstatus);

						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("TerritoryCustomerMappingReturn");

						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String TerMapID = jsonObject1.getString("TerMapID");
							String TerMapSyncID = jsonObject1
									.getString("TerMapSyncID");

							dataBaseHandler.SalesTerritoryMapaftersync(
									store, TerMapID, TerMapSyncID, syncstatus);

						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = jsonObject
								.getJSONArray("PaymentReturn");
						int count = jsonArray.length();
						for (int k = 0; k < count; k++) {
							JSONObject jsonObject1 = jsonArray
									.getJSONObject(k);
							String syncstatus = "I";
							String OrderPaymentID = jsonObject1
									.getString("OrderPaymentID");
							String SOPSyncId = jsonObject1
									.getString("SOPSyncId");

							Boolean upResult = dataBaseHandler
									.UpdatePaymentSyncStatus(store, SOPSyncId,
											syncstatus, OrderPaymentID);

							System.out
									.println("Email SalesOrderPayments upResult :"
											+ upResult);
						}
					}

					if (success.equals("200")) {
						System.out.println("yes");
						final String msgUrl = jsonObject.getString("msg");
						System.out.println("msgUrl :" + msgUrl);
						Log.e("msg url", msgUrl);
						// The response is opened in the system viewer and also saved to a local
						// file only when statusDownload is false; when it is true, neither
						// happens.
						if (!statusDownload) {
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(msgUrl));
							// NEW_TASK together with CLEAR_TOP starts the viewer in its own task.
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);

							// the saved file is named by date/time and quote number
							Calendar cal = Calendar.getInstance();
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd_HH_mm");
							final String strDate = sdf.format(cal.getTime());
							// The file name has minute resolution, so the same quote saved twice
							// in one minute maps to the same path and the isFile check skips the
							// second download.
							final File pdf = new File(
									getAlbumStorageDir("bahaquotePdf"),
									strDate + "_" + quoteno + ".pdf");

							if (!pdf.isFile()) {

								DownloadManager dm = (DownloadManager) getActivity()
										.getSystemService(
												Context.DOWNLOAD_SERVICE);
								// The notification is hidden, so the toast below is the only sign
								// to the user that a save has begun.
								DownloadManager.Request request = new DownloadManager.Request(Uri.parse(msgUrl));
								request.setDestinationUri(Uri.fromFile(pdf));
								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

								// The receiver unregisters itself on the first completion
								// broadcast it gets, which may belong to any download, not only
								// the one enqueued here.
								BroadcastReceiver onComplete = new BroadcastReceiver() {
									@Override
									public void onReceive(Context ctxt,
											Intent intent) {
										getActivity().unregisterReceiver(this);

										pdf.exists();
									}
								};
								getActivity().registerReceiver(
										onComplete,
										new IntentFilter(
												DownloadManager.ACTION_DOWNLOAD_COMPLETE));
								dm.enqueue(request);
								Toast.makeText(
										getActivity(),
										getResources().getString(
												R.string.invoicesavemessage),
										Toast.LENGTH_LONG).show();
							}
						}

						// The hosting activity is closed after any 200 response, whether or not a
						// download was started.
						getActivity().finish();
					} else {
						System.out.println("no");
						httpClient.getConnectionManager().shutdown();
						Toast.makeText(getActivity(), R.string.TryAgainLater,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity(), R.string.TryAgainLater,
							Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				// Dismissing again is harmless, because the dialog was already dismissed at the
				// start of this method.
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
				// The shared client's connection manager is shut down on every failure path. After
				// that, the same httpClient instance cannot be used for further requests.
				httpClient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}
	}

	/**
	 * Only shows the same non-cancelable progress dialog. Whatever dismisses it must do so outside
	 * this class.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(
					R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

	}

}
