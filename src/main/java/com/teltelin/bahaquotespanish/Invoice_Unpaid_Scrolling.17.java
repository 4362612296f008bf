package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invoice_Unpaid_Scrolling extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {

	DataBaseHandler dataBaseHandler;
	String finalservice, taxservice, paymentxml,finalimg;
	String check = "No", mobno, store;
	Boolean b = true;
	String userid;
	ProgressDialog proDialog;
	String quoteid;
	MyApp app = MyApp.getInstance();

	String textfrom = "", finalproduct, textto = "", textcc = "", textsub = "",
			textmain = "", defDate;

	class QuoteMailTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(String result) {
			// onPostExecute runs on the UI thread, so the progress dialog is dismissed before any
			// parsing, and a malformed result still leaves no dialog showing.
			proDialog.dismiss();
			System.out.println("on post" + result);
			try {
				// These fields are cleared before the result is parsed, so they end up empty on
				// every outcome, including a JSONException from the line below.
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";
				JSONObject jsonRootObject = new JSONObject(result);
				// This local check shadows the field of the same name. It holds the server status,
				// while the field is the "Yes"/"No" SMS flag read further down.
				String check = jsonRootObject.getString("success");
				System.out.println(check);

				// "-3" shows the server message and also opens the StorerLimit dialog. "-2" only
				// shows the message. Neither runs any sync update.
				if (check.equals("-3")) {
					String msg = jsonRootObject.getString("msg");
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
					StorerLimit("Mail Failed", msg);
				} else if (check.equals("-2")) {
					String msg = jsonRootObject.getString("msg");
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

				}

				else {

					// On success, mark every record returned by the server as synced
					if (check.equals("200")) {
						System.out.println("yes");
						// getJSONArray throws if the key is missing. That jumps straight to the
						// catch and skips every later array, while updates already written stay in
						// the database.
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("SettingReturn");

						int lengthJsonArr = jsonMainNode.length();

						for (int i = 0; i < lengthJsonArr; i++) {

							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

							String Todaydate = jsonChildNode
									.getString("ExpDate");

							// Each ExpDate returned overwrites the store's setting expiry date in
							// order, so the last entry in the array wins.
							Boolean updateExpdate = dataBaseHandler
									.UpdateSettExpDate(store, Todaydate);
							System.out
									.println("updateExpdate :" + updateExpdate);
						}
					}
					if (check.equals("200")) {

						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("CustomerReturn");

						int lengthJsonArr = jsonMainNode.length();

						for (int i = 0; i < lengthJsonArr; i++) {

							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

							String CustomerId = jsonChildNode
									.getString("CustID");
							String SyncId = jsonChildNode
									.getString("CustSyncID");
							// "I" is the sync status written for every record the server echoes
							// back. The same literal is used in each block below.
							Boolean upResult = dataBaseHandler
									.UpdateCustSyncStatus(store, SyncId, "I",
											CustomerId);

							System.out.println("Email cust upResult :"
									+ upResult);

						}
					}

					if (check.equals("200")) {

						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("ProductReturn");

						int lengthJsonArr = jsonMainNode.length();

						for (int i = 0; i < lengthJsonArr; i++) {

							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

							String ProductId = jsonChildNode
									.getString("ProductID");
							String SyncId = jsonChildNode
									.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateProdSyncStatus(store, SyncId, "I",
											ProductId);

							System.out.println("Email Prod upResult :"
									+ upResult);

						}
					}

					if (check.equals("200")) {

						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("SalesQuoteReturn");

						int lengthJsonArr = jsonMainNode.length();

						for (int i = 0; i < lengthJsonArr; i++) {

							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

							String SQuoteId = jsonChildNode
									.getString("QuoteID");
							String SyncId = jsonChildNode
									.getString("SQSyncID");
							Boolean upResult = dataBaseHandler
									.UpdateSQSyncStatus(store, SyncId, "I",
											SQuoteId);

							System.out
									.println("Email Salesquotes upResult :"
											+ upResult);

						}
					}

					if (check.equals("200")) {

						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("QuoteProductReturn");

						int lengthJsonArr = jsonMainNode.length();

						for (int i = 0; i < lengthJsonArr; i++) {

							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

							String QuoteProductID = jsonChildNode
									.getString("QuoteProductID");
							String SyncId = jsonChildNode
									.getString("QPSyncID");
							// Unlike the other updates, this one is not scoped by store. It takes
							// only the sync id, the status and the quote product id.
							Boolean upResult = dataBaseHandler
									.UpdateQuoteProductsSyncStatus(SyncId,
											"I", QuoteProductID);

							System.out
									.println("Email QuoteProducts upResult :"
											+ upResult);

						}
					}

					if (check.equals("200")) {
						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("ExpenseReturn");
						int lengthJsonArr = jsonMainNode.length();
						for (int i = 0; i < lengthJsonArr; i++) {
							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
							String Id = jsonChildNode.getString("ExpenseID");
							String SyncID = jsonChildNode
									.getString("ExpenseSyncID");
							Boolean upResultSync = dataBaseHandler
									.UpdateExpSyncStatus(store, SyncID, "I",
											Id);
							System.out
									.println("Email Expensemaster upResult :"
											+ upResultSync);
						}

					}

					if (check.equals("200")) {

						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("PaymentReturn");

						int lengthJsonArr = jsonMainNode.length();

						for (int i = 0; i < lengthJsonArr; i++) {

							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

							String PayId = jsonChildNode
									.getString("OrderPaymentID");
							String SyncId = jsonChildNode
									.getString("SOPSyncId");
							Boolean upResult = dataBaseHandler
									.UpdatePaymentSyncStatus(store, SyncId,
											"I", PayId);

							System.out
									.println("Email SalesOrderPayments upResult :"
											+ upResult);

						}
					}

					if (check.equals("200")) {
						System.out.println("yes");
						JSONArray jsonMainNode = jsonRootObject
								.getJSONArray("CommissionReturn");
						int lengthJsonArr = jsonMainNode.length();
						for (int i = 0; i < lengthJsonArr; i++) {
							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
							String Id = jsonChildNode.getString("UCID");
							String SyncID = jsonChildNode
									.getString("UCSyncId");
							// The argument order here is id, then sync id, then status. This
							// differs from the sync-id-first order of the updates above.
							Boolean upResultSync = dataBaseHandler
									.UpdateCommission(store, Id, SyncID, "I");
							System.out
									.println("Email SalesOrderPayments upResult :"
											+ upResultSync);
						}

					}
			if (check.equals("200")) {
				System.out.println("yes");
				JSONArray jsonMainNode = jsonRootObject
						.getJSONArray("InvoiceLocationReturn");
				int lengthJsonArr = jsonMainNode.length();
				for (int i = 0; i < lengthJsonArr; i++) {
					JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
					String LOID = jsonChildNode.getString("LOID");
					String SyncID = jsonChildNode
							.getString("LocationSyncID");
					dataBaseHandler.UpdateLocationaftersync(store,
							LOID, SyncID, "I");
				}
			}
		
					if(check.equals("200")) {
						// The mail is recorded in the outbox only after a "200", so a failed send
						// leaves no outbox row. The quoteid and text fields must already be set by
						// the caller before the task runs.
						Long MailResult = dataBaseHandler.insertIntoMAILOUTBOXTable(store,
								userid, quoteid, textfrom, textto, textcc,
								textsub, textmain, "0", defDate,"false");
						System.out.println("mail result :"+MailResult);
					}
					
					
		if (check.equals("200")) {
			System.out.println("yes");
			JSONArray jsonMainNode = jsonRootObject
					.getJSONArray("SalesTerritoryReturn");
			int lengthJsonArr = jsonMainNode.length();
			for (int i = 0; i < lengthJsonArr; i++) {
				JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
				String TerID = jsonChildNode.getString("TerID");
				String SyncID = jsonChildNode
						.getString("TerSyncID");
				dataBaseHandler.SalesTerritoryaftersync(store,
						TerID, SyncID, "I");
			}
		}
		
		if (check.equals("200")) {
			System.out.println("yes");
			JSONArray jsonMainNode = jsonRootObject
					.getJSONArray("TerritoryCustomerMappingReturn");
			int lengthJsonArr = jsonMainNode.length();
			for (int i = 0; i < lengthJsonArr; i++) {
				JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
				String TerMapID = jsonChildNode.getString("TerMapID");
				String SyncID = jsonChildNode
						.getString("TerMapSyncID");
				dataBaseHandler.SalesTerritoryMapaftersync(store,
						TerMapID, SyncID, "I");
			}
		}
		
					

					if (check.equals("200")) {
						System.out.println("yes");

						Toast.makeText(getActivity(),
								R.string.InvoiceMailedSuccessfully,
								Toast.LENGTH_SHORT).show();

						String message = getResources().getString(
								R.string.invoicemail)
								+ " "
								+ app.getUsermail();
						// This reads the fragment's field through the outer-class reference, not
						// the status string. An SMS is sent to mobno only when that field is
						// exactly "Yes".
						if (Invoice_Unpaid_Scrolling.this.check.equals("Yes")) {
							sendSMS(mobno, message);
						}
					} else {
						System.out.println("no");
						Toast.makeText(getActivity(), R.string.TryAgainLater,
								Toast.LENGTH_SHORT).show();
					}

				}
				// This releases the screen orientation for every status code. The catch path below
				// does not reach this call.
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				// The exception text is passed to mMail after the dialog is dismissed. The toasts
				// and database updates of the try block are skipped for the rest of the result.
				mMail(String.valueOf(e));
			}

		}

	}

	
}
