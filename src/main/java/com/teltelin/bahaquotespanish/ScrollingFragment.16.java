package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrollingFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener,View.OnTouchListener{

	ListView listView;
	DataBaseHandler dataBaseHandler;
	List<Invoice_model> rowItems;
	InvoiceTabNewListAdapter adapter;
	TextView tv_hide;
	boolean flag_loading;
	String logintype,usercode,userid,format,place,thoushand,dateformat,store,searchword,getcompid,result,mobno
			,archive,finalservice, finalproduct,taxservice,finalimg,paymentxml,quoteid,defDate;

	ProgressDialog proDialog;
	String passData ="",filter ="",check="No";

	Boolean b =true;
	int listCount = 0;

	String  textfrom="",
			textto="",
			textcc="",
			textsub="",
			textmain="";
	String order = "UP";

	String searchintent = "";

	MyApp app = MyApp.getInstance();

	String getsignsuote ="",cheksign = "",salesOrderStatus="I";

	int loadItems;

	// Applies the server's reply to an invoice mail: marks the returned records as synced,
	// stores the mail in the outbox and reports the outcome.
	class QuoteMailTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed before parsing, so a parse error still leaves no dialog open;
			// the catch dismisses it a second time.
			proDialog.dismiss();

			System.out.println("on post" + result);
			try {
				// Cached attachment and line-item text is cleared whatever the reply says, so a
				// later mail starts empty.
				finalimg = "";
				finalproduct = "";
				paymentxml = "";
				finalservice = "";
				taxservice = "";

				JSONObject finalResult = new JSONObject(result);
				String status = finalResult.getString("success");
				System.out.println(status);

				// "-3" means the mail was refused and is written to the limit log; "-2" only shows
				// the server message. Neither marks any records as synced.
				if (status.equals("-3")) {
					String errormsg = finalResult.getString("msg");
					Toast.makeText(getActivity(), errormsg, Toast.LENGTH_LONG).show();
					String logcontent =errormsg;
					StorerLimit("Mail Failed",logcontent);
				}
				else if(status.equals("-2")){
					String errormsg = finalResult.getString("msg");
					Toast.makeText(getActivity(), errormsg, Toast.LENGTH_LONG).show();
				}
				else {
					// Each "200" block marks the returned ids as synced with status "I". A missing
					// array key throws JSONException and skips every block after it, including the
					// outbox insert.
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("SettingReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("ExpDate");
							Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, id);
							System.out.println("updateExpdate :" + updateExpdate);
						}
					}
					////////////////customer adapter sync starts here //////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("CustomerReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("CustID");
							String syncid = jsonObject.getString("CustSyncID");
							Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, syncid, "I", id);
							System.out.println("Email cust upResult :" + upResult);
						}
					}
					/////////////Onproductsync adapter call////////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("ProductReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("ProductID");
							String syncid = jsonObject.getString("ProdSyncID");
							Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, syncid, "I", id);
							System.out.println("Email Prod upResult :" + upResult);
						}
					}
					///////Onsalesquotessync adapter call//////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("SalesQuoteReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("QuoteID");
							String syncid = jsonObject.getString("SQSyncID");
							Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store, syncid, "I", id);
							System.out.println("Email Salesquotes upResult :" + upResult);
						}
					}
					//////Onquoteproductsync adapter call/////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("QuoteProductReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("QuoteProductID");
							String syncid = jsonObject.getString("QPSyncID");
							Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(syncid, "I", id);
							System.out.println("Email QuoteProducts upResult :" + upResult);
						}
					}
					////Onexpensemastersync adapter call////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("ExpenseReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("ExpenseID");
							String syncid = jsonObject.getString("ExpenseSyncID");
							Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, syncid, "I", id);
							System.out.println("Email Expensemaster upResult :" + upResult);
						}
					}
					//////OnSOPPaymentsync adapter call/////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("PaymentReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("OrderPaymentID");
							String syncid = jsonObject.getString("SOPSyncId");
							Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, syncid, "I", id);
							System.out.println("Email SalesOrderPayments upResult :" + upResult);
						}
					}
					///////OnUsercommissionsync adapter call////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("CommissionReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("UCID");
							String syncid = jsonObject.getString("UCSyncId");
							Boolean upResult = dataBaseHandler.UpdateCommission(store, id,syncid, "I");
							System.out.println("Email SalesOrderPayments upResult :" + upResult);
						}
					}

					////////Onlocationsync adapter call ///////////////
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("InvoiceLocationReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("LOID");
							String syncid = jsonObject.getString("LocationSyncID");
							dataBaseHandler.UpdateLocationaftersync(store, id, syncid, "I");
						}
					}
					////////////insert outbox details///////////////
					String ok = "0", Sent = "false";
					if (status.equals("200")) {

						Long inserrtMailoutboxDb = dataBaseHandler.insertIntoMAILOUTBOXTable(store,
								userid, quoteid, textfrom, textto, textcc,
								textsub, textmain, ok, defDate, Sent);

						System.out.println("mail result :"
								+ inserrtMailoutboxDb);
					}
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("SalesTerritoryReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("TerID");
							String syncid = jsonObject.getString("TerSyncID");
							dataBaseHandler.SalesTerritoryaftersync(store, id, syncid, "I");
						}
					}
					if (status.equals("200")) {
						System.out.println("yes");
						JSONArray jsonArray = finalResult
								.getJSONArray("TerritoryCustomerMappingReturn");
						int len = jsonArray.length();
						for (int j = 0; j < len; j++) {
							JSONObject jsonObject = jsonArray.getJSONObject(j);
							String id = jsonObject.getString("TerMapID");
							String syncid = jsonObject.getString("TerMapSyncID");
							dataBaseHandler.SalesTerritoryMapaftersync(store, id, syncid, "I");
						}
					}
					if (status.equals("200")) {
						System.out.println("yes");
						Toast.makeText(
								getActivity(),
								getResources()
										.getString(
												R.string.InvoiceMailedSuccessfully),
								Toast.LENGTH_SHORT).show();

						String contenttext = getResources().getString(
								R.string.invoicemail)
								+ " " + app.getUsermail();

						// An SMS copy is sent only when the user chose "Yes" and only for a "200"
						// reply.
						if (check.equals("Yes")) {
							sendSMS(mobno, contenttext);
						}
					} else {
						System.out.println("no");
						Toast.makeText(
								getActivity(),
								(getResources()
										.getString(R.string.TryAgainLater)),
								Toast.LENGTH_SHORT).show();
					}
				}
				// Orientation is released only when parsing succeeds; on a JSONException it stays
				// at whatever it was set to.
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				String errormsg =String.valueOf(e);
				// The parse error text is passed to mMail so the failure is reported by mail.
				mMail(errormsg);
			}

		}

	}

	// Fills the invoice list from the local database, or opens a new invoice form when there are none.
	class Taskinvoicelist extends AsyncTask<String, Integer, String> {
		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result1) {
			System.out.println("onpost");
			try {
				// The archive count decides the branch: an empty table opens a new invoice form
				// instead of showing an empty list.
				Cursor acc=dataBaseHandler.getIncoiceAllList(archive);
				if(acc.getCount()!=0) {
				tv_hide.setVisibility(View.GONE);

				Cursor c = null;
				// A search overrides any sort filter; otherwise a "choice" filter selects the sort
				// column, else the page is limited by loadItems.
				if (searchintent.equals("search")) {
					c = dataBaseHandler.searchIncoices(searchword, salesOrderStatus, order,"0",getcompid);
				} else {

					if (filter.equals("choice")) {

						if (passData.equals("CusName")) {

							c = dataBaseHandler.InvoiceCustName(store, userid,
									order,getcompid);

						}
						else if (passData.equals("DueDate")) {
							c = dataBaseHandler.InvoiceDueDate(store, userid,
									order,getcompid);
						}
						else if (passData.equals("CreateDate")) {
							c = dataBaseHandler.InvoiceCreateDate(store, userid,
									order,getcompid);
						}
						else if (passData.equals("Amount")) {
							// "Amount" uses the same create-date query as "CreateDate". Any other
							// passData leaves c null, and the null access below is caught by the
							// outer catch.
							c = dataBaseHandler.InvoiceCreateDate(store, userid,
									order,getcompid);
						}

					}  else {
						c = dataBaseHandler.
								getInvoiceAllValueNew(salesOrderStatus, order,archive,String.valueOf(loadItems));

					}
				}

				// Rows are appended to rowItems, which is not cleared here, so repeated runs add
				// to what is already listed.
				if (c.getCount() != 0) {
					for (int i = 0; i < c.getCount(); i++) {

						Invoice_model rowItem1 = new Invoice_model();

						// Only SuperAdmin rows look up the creator's user record; the number
						// becomes that user's code plus QuoteNo, e.g. code "AB" with QuoteNo "17"
						// gives "AB17".
						if (logintype.equals("SuperAdmin")) {
							String usercode1 = c.getString(c.getColumnIndex("CreatedBy"));
							Cursor usercodeData = dataBaseHandler.getUserQuoteNo(store,userid,usercode1);
							if(usercodeData.getCount()!=0) {
								String ucode = usercodeData.getString(usercodeData.getColumnIndex("UserCode"));
								String quonum = c.getString(c.getColumnIndex("QuoteNo"));
								ucode = ucode+quonum;
								rowItem1.setOrderno(ucode);
								String userName = usercodeData.getString(usercodeData.getColumnIndex("UserName"));
								rowItem1.setUserType(userName);
							}else{
								rowItem1.setUserType(null);
								String contactCheck =c.getString(c.getColumnIndex("CustomNoCheck"));
								String customquonum = c.getString(c.getColumnIndex("CustomInvoiceNo"));
								if(!customquonum.isEmpty()){
									rowItem1.setOrderno(customquonum);
								}
								else{
									String synctype = c.getString(c.getColumnIndex("SyncType"));
									String quonum;
									// SyncType "O" gives the prefix "QO", any other value gives
									// "QW", so QuoteNo 17 reads "QO17" or "QW17".
									if(synctype.equals("O")){
										quonum = "QO"+c.getString(c.getColumnIndex("QuoteNo"));
									}
									else{
										quonum = "QW"+c.getString(c.getColumnIndex("QuoteNo"));
									}
									rowItem1.setOrderno(quonum);
								}
							}
						}
						else {
							// Other login types always prefix QuoteNo with the signed-in user's
							// own code.
							String ucode = usercode + c.getString(c.getColumnIndex("QuoteNo"));
							rowItem1.setOrderno(ucode);
						}
						String dm=c.getString(c.getColumnIndex("DM"));
						String salesorderdate=c.getString(c.getColumnIndex("SalesOrderDate"));
						String due=c.getString(c.getColumnIndex("DueDate"));
						rowItem1.setOrdername(c.getString(c.getColumnIndex("Subject")));
						rowItem1.setOrdercurrency(c.getString(c.getColumnIndex("Currency")));
						rowItem1.setOrdertotal(FormatList.numberformat(c.getString(c.getColumnIndex("GrandTotal")),format,thoushand,place));

						rowItem1.setOrderdate(dm);

						// Missing or placeholder due dates default to 30 days after the order date
						if(!due.trim().equalsIgnoreCase("")){
							if(!due.equals("01/01/1900")) {
								rowItem1.setOrderduedate(due);
							}
							else{
								// The order date must be MM/dd/yyyy; a parse failure throws and is
								// caught by the outer catch, which stops filling the list at this
								// row.
								Calendar c1 = Calendar.getInstance();
								SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
								c1.setTime(format.parse(salesorderdate));
								// Adding days through Calendar rolls over month and year, e.g.
								// 12/15/2023 becomes 01/14/2024.
								c1.add(Calendar.DATE, 30);
								due =	format.format(c1.getTime());
								rowItem1.setOrderduedate(due);
							}
						}else{
							Calendar c1 = Calendar.getInstance();
							SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
							c1.setTime(format.parse(salesorderdate));
							c1.add(Calendar.DATE, 30);
							due =	format.format(c1.getTime());
							rowItem1.setOrderduedate(due);
						}
						rowItem1.setQuoteID(c.getString(c.getColumnIndex("QuoteID")));
						rowItem1.setOrdercompany(c.getString(c.getColumnIndex("CusName")));
						rowItem1.setOrderstatus(c.getString(c.getColumnIndex("OrderNo")));

						rowItem1.setOrderformat(format);
						rowItem1.setOrderdateformat(dateformat);

						// A non-empty sync id is needed to look up a signature; only a non-empty
						// image name marks the row as signed.
						getsignsuote    = c.getString(c.getColumnIndex("SQSyncId"));

						if(!getsignsuote.isEmpty()) {
							Cursor gsign = dataBaseHandler.getSigntoQuote(getsignsuote);
							if (gsign.getCount() != 0) {
								cheksign = gsign.getString(gsign.getColumnIndex("SignImageName"));
								if(!cheksign.equals("")){
									rowItem1.setChksined(cheksign);
								}
							}
						}
						rowItems.add(rowItem1);
						// The cursor is read from its current position and moved forward by hand;
						// the loop runs getCount() times, so each row is read once.
						c.moveToNext();

					}
					// After a further page is loaded, the list scrolls to just past the previously
					// shown count so the user stays near where scrolling stopped.
					if (flag_loading) {
						flag_loading = false;

						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						listView.setSelection(listCount + 1);
					} else {
						flag_loading = false;
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					tv_hide.setVisibility(View.GONE);
				} else {

					tv_hide.setVisibility(View.VISIBLE);
					tv_hide.setText(getResources().getString(R.string.norecordfound));
				}
			
					}
				else{
					
					// With no invoices at all, the form opens in insert mode and this screen
					// finishes; the text below is set on a view that is closing.
					Intent intent=new Intent(getActivity(), InvoiceEditForm.class);
					intent.putExtra("addnew", "insert");
					intent.putExtra("action", "INSERT");
					intent.putExtra("exp", "no");
					intent.putExtra("redirect", "yes");
					startActivity(intent);
					getActivity().finish();
					tv_hide.setVisibility(View.VISIBLE);
					tv_hide.setText(getResources().getString(R.string.norecordfound));
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
		
			// No background work is done; the stored result is passed unchanged to onPostExecute,
			// which reads the database on the UI thread.
			return result;
		}

	}

}
