package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists invoices and handles the server response after an invoice is mailed.
 */
public class InvoicePartialFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener{
	
	
	List<Invoice_model> rowItems;
	
	ListView listView;
	TextView tv_hide;
	ProgressDialog proDialog ;
	DataBaseHandler dataBaseHandler;
	
	String result,searchintent="";
	int loadItems=0,listCount=0;
	InvoiceTabNewListAdapter adapter; 
	String defDate;
	
	HttpClient httpClient;
	
	String usercode;
	String finalimg;
	
	
	LinearLayout scrollprogress;
	String getcompid,format,dateformat,searchword,thoushand,place;
	String store ;
	String userid;
	String quoteid;
	
	boolean flag_loading;
	
	String logintype;
	
	Boolean b = true;
	
	/**
	 * Rebuilds the visible invoice page from the local database; the background step only hands
	 * back the current result field.
	 */
	class Taskinvoicelist extends AsyncTask<String,Integer,String>{
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}

		@Override
		protected String doInBackground(String... params) {
			
			return result;
			
		}
		/**
		 * Any exception while reading rows is caught at the end, so rows added before the failure
		 * stay in rowItems.
		 */
		@Override
		protected void onPostExecute(String resultis) {
			System.out.println("onpost");
			try {
				
				
				// An empty invoice table shows the "no data" label and skips the paged query
				// entirely.
				Cursor pacup = dataBaseHandler.getIncoiceAllList(archive);
				if (pacup.getCount() != 0) {
					
					tv_hide.setVisibility(View.GONE);
					
					Cursor invoicetable ;
					
					 // A search takes priority over the sort choice; any other filter falls
					 // through to the plain list of the current status and archive flag.
					 if(searchintent.equals("search")){
						
						 invoicetable = dataBaseHandler.searchIncoiceslimit(searchword, salesOrderStatus, order, "0", loadItems, getcompid);
				
					}else if(filter.equals("choice")) {
						
						if (passData.equals("CusName")) {
							 invoicetable = dataBaseHandler.InvoiceCustNamelimit(store, userid, order, loadItems, getcompid);
							
						}else if(passData.equals("DueDate")){
							invoicetable = dataBaseHandler.InvoiceDueDatelimit(store, userid, order, loadItems, getcompid);
							
						}else if(passData.equals("CreateDate")){
							invoicetable = dataBaseHandler.InvoiceCreateDatelimit(store, userid, order, loadItems, getcompid);
							
						}else{
							invoicetable = null;
						}
					}else{
						 invoicetable = dataBaseHandler.getInvoiceAllValuelimit(salesOrderStatus, order, archive, loadItems, getcompid);
						
					}
				
					if (invoicetable.getCount() != 0) {
						
						// Each pass reads the current row and moves forward only at the end, so
						// the cursor must already be on its first row.
						for (int i = 0; i < invoicetable.getCount(); i++) {
							Invoice_model rowItem = new Invoice_model();

								// For SuperAdmin the number carries the creating user's UserCode;
								// other users get their own usercode as the prefix.
								if(logintype.equals("SuperAdmin")){
									String createdby=invoicetable.getString(invoicetable.getColumnIndex("CreatedBy"));
									Cursor usedname =dataBaseHandler.getUserQuoteNo(store,userid, createdby);
									if(usedname.getCount()!=0){
										rowItem.setOrderno(usedname.getString(usedname.getColumnIndex("UserCode"))+invoicetable.getString(invoicetable.getColumnIndex("QuoteNo")));
										rowItem.setUserType(usedname.getString(usedname.getColumnIndex("UserName")));
									}else{
										rowItem.setUserType(null);
										invoicetable.getString(invoicetable.getColumnIndex("CustomNoCheck"));
										if (!invoicetable.getString(invoicetable.getColumnIndex("CustomInvoiceNo")).isEmpty()){
											rowItem.setOrderno(invoicetable.getString(invoicetable.getColumnIndex("CustomInvoiceNo")));
										}else{
											if(invoicetable.getString(invoicetable.getColumnIndex("SyncType")).equals("O")){
												rowItem.setOrderno("QO"+invoicetable.getString(invoicetable.getColumnIndex("QuoteNo")));
											}else{
												rowItem.setOrderno("QW"+invoicetable.getString(invoicetable.getColumnIndex("QuoteNo")));
											}
											
										}
									}
									
								}else{
									if (!invoicetable.getString(invoicetable.getColumnIndex("CustomInvoiceNo")).isEmpty()){
										rowItem.setOrderno(usercode+invoicetable.getString(invoicetable.getColumnIndex("CustomInvoiceNo")));
									}else{
										rowItem.setOrderno(usercode+invoicetable.getString(invoicetable.getColumnIndex("QuoteNo")));
									}
								}
							
							
							String orderdgate = invoicetable.getString(invoicetable.getColumnIndex("DM"));
							rowItem.setSyncstaus(invoicetable.getString(invoicetable
									.getColumnIndex("SyncStatus")));
							String bal =invoicetable.getString(invoicetable.getColumnIndex("SalesOrderDate"));
							String duedate =invoicetable.getString(invoicetable.getColumnIndex("DueDate"));
							rowItem.setOrdername(invoicetable.getString(invoicetable
									.getColumnIndex("Subject")));
							
							rowItem.setOrdercurrency(invoicetable.getString(invoicetable
									.getColumnIndex("Currency")));
							rowItem.setOrdertotal(FormatList.numberformat(
									invoicetable.getString(invoicetable
											.getColumnIndex("GrandTotal")),format, thoushand, place));
							
							rowItem.setOrderdate(orderdgate);
							
							// Missing or placeholder due dates default to 30 days after the order date
							if(!duedate.trim().equalsIgnoreCase("")){
								if(! duedate.equals("01/01/1900")){
									rowItem.setOrderduedate(duedate);
								}else{
									SimpleDateFormat curFormater = new SimpleDateFormat(
											"MM/dd/yyyy", Locale.US);
									Calendar c = Calendar.getInstance();
									// A SalesOrderDate in another format throws ParseException,
									// which the outer catch absorbs and which ends the page.
									c.setTime(curFormater.parse(bal));
									// Calendar.add rolls over month and year ends, so 30 days from
									// late in a month lands in the next month.
									c.add(Calendar.DATE, 30);
									SimpleDateFormat dateFormat = new SimpleDateFormat(
											"MM/dd/yyyy", Locale.US);
									String strDate = dateFormat.format(
											c.getTime()).toString();
									rowItem.setOrderduedate(strDate);
								}
							}else{
								SimpleDateFormat curFormater = new SimpleDateFormat(
										"MM/dd/yyyy", Locale.US);
								Calendar c = Calendar.getInstance();
								c.setTime(curFormater.parse(bal));
								c.add(Calendar.DATE, 30);
								SimpleDateFormat dateFormat = new SimpleDateFormat(
										"MM/dd/yyyy", Locale.US);
								String strDate = dateFormat.format(
										c.getTime()).toString();
								rowItem.setOrderduedate(strDate);
							}			
			
							rowItem.setQuoteID(invoicetable.getString(invoicetable.getColumnIndex("QuoteID")));
							
							 String rowQuoteId=invoicetable.getString(invoicetable.getColumnIndex("QuoteID"));
							
							// Rows without a QuoteID keep the model's default partial balance.
							if(!rowQuoteId.isEmpty()){
								
								Cursor balq=dataBaseHandler.getPartialBal(rowQuoteId);
								
								if(balq.getCount()!=0){
										rowItem.setParBal(balq.getString(balq.getColumnIndex("Bal")));
									
								}
							}
							
							rowItem.setOrdercompany(invoicetable.getString(invoicetable
					.getColumnIndex("CusName")));
				
							
							rowItem.setOrderstatus(invoicetable
									.getString(invoicetable
											.getColumnIndex("OrderNo")));
							rowItem.setOrderformat(format);
							rowItem.setOrderdateformat(dateformat);
							
							// A signature name is set only when the quote has a signature row with
							// a non-empty image name.
							getsignsuote=invoicetable.getString(invoicetable.getColumnIndex("SQSyncId"));
							if(!getsignsuote.isEmpty()){
								Cursor signimg = dataBaseHandler.getSigntoQuote(getsignsuote);
								if(signimg.getCount()!=0){
									cheksign=signimg.getString(signimg.getColumnIndex("SignImageName"));
									if(!cheksign.equals("")){
										rowItem.setChksined(cheksign);
									}
								}
							}
							
							
							rowItems.add(rowItem);
							
							invoicetable.moveToNext();
						}
						
						// When a further page was loaded, the list jumps to listCount + 1 so the
						// user stays near where scrolling stopped.
						if (flag_loading) {
							flag_loading = false;

							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							listView.setSelection(listCount + 1);
							
							scrollprogress.setVisibility(View.GONE);
						} else {
							flag_loading = false;
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							
							scrollprogress.setVisibility(View.GONE);
						}
						tv_hide.setVisibility(View.GONE);
					}else{
						// An empty page during paging hides only the spinner, because earlier rows
						// are still shown; on a first load the "no data" label appears.
						if (flag_loading) {
							
							scrollprogress.setVisibility(View.GONE);
							tv_hide.setVisibility(View.GONE);
						}else{
							
							scrollprogress.setVisibility(View.GONE);
							tv_hide.setVisibility(View.VISIBLE);
						}
					}
				}else{
					tv_hide.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		
	}
	/**
	 * Sort order used by every paged query; passData selects the sort column when filter is
	 * "choice".
	 */
	String order ="PP",passData="";
	/**
	 * Applies the server's reply to a mailed invoice: on "200" it marks every returned local
	 * record as synced and queues the mail in the outbox.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed before parsing so it does not stay on screen when the reply is
			// unreadable.
			proDialog.dismiss();
		
			System.out.println("on post"+result);
			
			try {
				
				// The mail payload fields are cleared on every reply, success or not, so the next
				// mail starts empty.
				finalimg="";
				finalproduct="";
				paymentxml="";
				finalservice="";
				taxservice="";
				// A null or non-JSON reply throws JSONException and is passed to mMail; the
				// orientation is then left as it was.
				JSONObject jsonobj= new JSONObject(result);
				
				String sync = jsonobj.getString("success");
				System.out.println(sync);
				// "-3" and "-2" both show the server's msg and shut down the HTTP client; "-3"
				// additionally calls StorerLimit.
				if(!sync.equals("-3")){
				if(!sync.equals("-2")){
				
				
				// Each "200" block calls getJSONArray, which throws when its key is absent, so a
				// missing array skips every block after it.
				if (sync.equals("200")) {
					System.out.println("yes");
					
					JSONArray jArry =jsonobj.getJSONArray("SettingReturn");
					int syrvlvngth=jArry.length();
					String ExpDate;
					for(int i=0;i<syrvlvngth;i++){
						
						JSONObject jsonobj1 = jArry.getJSONObject(i);
						ExpDate=jsonobj1.getString("ExpDate");
				
						Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store, ExpDate);
						System.out.println("updateExpdate :"+updateExpdate);
					}
				}
				
				if (sync.equals("200")) {
					System.out.println("yes");
					
					JSONArray jArry =jsonobj.getJSONArray("CustomerReturn");
					int syrvlvngth=jArry.length();
					
					for(int i=0;i<syrvlvngth;i++){
						
						JSONObject jsonobj1 = jArry.getJSONObject(i);
						
						String CustID=jsonobj1.getString("CustID");
						String CustSyncID=jsonobj1.getString("CustSyncID");
						
						// Each returned record is marked with sync status "I" under the server's
						// ID, matched by its local sync ID.
						Boolean upResult = dataBaseHandler.UpdateCustSyncStatus(store, CustSyncID, "I", CustID);
						System.out.println("Email cust upResult :"+upResult);
				
					}
				}
				
				
				if (sync.equals("200")) {
					System.out.println("yes");
				
					JSONArray jArry =jsonobj.getJSONArray("ProductReturn");
					int syrvlvngth=jArry.length();
					
					for(int i=0;i<syrvlvngth;i++){
						
						JSONObject jsonobj1 = jArry.getJSONObject(i);
						
						String ProductID=jsonobj1.getString("ProductID");
						String ProdSyncID=jsonobj1.getString("ProdSyncID");
						
						Boolean upResult = dataBaseHandler.UpdateProdSyncStatus(store, ProdSyncID, "I",ProductID);
						System.out.println("Email Prod upResult :"+upResult);
				
					}
				}
				
				
				if (sync.equals("200")) {
					System.out.println("yes");
				
					JSONArray jArry =jsonobj.getJSONArray("SalesQuoteReturn");
					int syrvlvngth=jArry.length();
					
					for(int i=0;i<syrvlvngth;i++){
						
						JSONObject jsonobj1 = jArry.getJSONObject(i);
						
						String QuoteID=jsonobj1.getString("QuoteID");
						String SQSyncID=jsonobj1.getString("SQSyncID");
						
						Boolean upResult1 = dataBaseHandler.UpdateSQSyncStatus(store, SQSyncID, "I",QuoteID);
						System.out.println("Email Salesquotes upResult :"+upResult1);
				
					}
				}
				

				if (sync.equals("200")) {
					System.out.println("yes");
				
					JSONArray jArry =jsonobj.getJSONArray("QuoteProductReturn");
					int syrvlvngth=jArry.length();
					
					for(int i=0;i<syrvlvngth;i++){
						
						JSONObject jsonobj1 = jArry.getJSONObject(i);
						
						String QuoteProductID=jsonobj1.getString("QuoteProductID");
						String QPSyncID=jsonobj1.getString("QPSyncID");
						
						// Quote product rows are matched without the store argument, unlike the
						// other tables.
						Boolean upResult = dataBaseHandler.UpdateQuoteProductsSyncStatus(QPSyncID, "I",QuoteProductID);
						System.out.println("Email QuoteProducts upResult :"+upResult);
				
					}
				}
				
				if (sync.equals("200")) {
					System.out.println("yes");
				
					JSONArray	jArry =jsonobj.getJSONArray("ExpenseReturn");
					int syrvlvngth=jArry.length();
					
					for(int i=0;i<syrvlvngth;i++){
						
						JSONObject jsonobj1 = jArry.getJSONObject(i);
						
						String ExpenseID=jsonobj1.getString("ExpenseID");
						String ExpenseSyncID=jsonobj1.getString("ExpenseSyncID");
						
						Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store, ExpenseSyncID, "I",ExpenseID);
						System.out.println("Email Expensemaster upResult :"+upResult);
				
					}
				}
					
					if (sync.equals("200")) {
						System.out.println("yes");
					
						JSONArray	jArry =jsonobj.getJSONArray("PaymentReturn");
						int syrvlvngth=jArry.length();
						
						for(int i=0;i<syrvlvngth;i++){
							
							JSONObject jsonobj1 = jArry.getJSONObject(i);
							
							String OrderPaymentID=jsonobj1.getString("OrderPaymentID");
							String SOPSyncId=jsonobj1.getString("SOPSyncId");
							
							Boolean upResult = dataBaseHandler.UpdatePaymentSyncStatus(store, SOPSyncId, "I",OrderPaymentID);
							System.out.println("Email SalesOrderPayments upResult :"+upResult);
					
						}
					}
					
					if (sync.equals("200")) {
						System.out.println("yes");
					
						JSONArray	jArry =jsonobj.getJSONArray("CommissionReturn");
						int syrvlvngth=jArry.length();
						String UCID,UCSyncId ;
						for(int i=0;i<syrvlvngth;i++){
							
							JSONObject jsonobj1 = jArry.getJSONObject(i);
							
							UCID=jsonobj1.getString("UCID");
							UCSyncId=jsonobj1.getString("UCSyncId");
							
							// UpdateCommission takes the server ID before the sync ID, the reverse
							// of the other update calls.
							Boolean upResult = dataBaseHandler.UpdateCommission(store, UCID, UCSyncId, "I");
							System.out.println("Email SalesOrderPayments upResult :"+upResult);
					
						}
					}
					
					if (sync.equals("200")) {
						System.out.println("yes");
					
						JSONArray	jArry =jsonobj.getJSONArray("InvoiceLocationReturn");
						int syrvlvngth=jArry.length();
						
						for(int i=0;i<syrvlvngth;i++){
							
							JSONObject jsonobj1 = jArry.getJSONObject(i);
							
							String LOID=jsonobj1.getString("LOID");
							String LocationSyncID=jsonobj1.getString("LocationSyncID");
							
							dataBaseHandler.UpdateLocationaftersync(store, LOID, LocationSyncID, "I");
							
						}
					}
					
					
					if (sync.equals("200")) {
						System.out.println("yes");
					
					
						JSONArray	jArry =jsonobj.getJSONArray("SalesTerritoryReturn");
						int syrvlvngth=jArry.length();
						
						for(int i=0;i<syrvlvngth;i++){
							
							JSONObject jsonobj1 = jArry.getJSONObject(i);
							
							String TerID=jsonobj1.getString("TerID");
							String TerSyncID=jsonobj1.getString("TerSyncID");
							
							dataBaseHandler.SalesTerritoryaftersync(store, TerID, TerSyncID, "I");
							
						}
					}
					
					
					if (sync.equals("200")) {
						System.out.println("yes");
					
					
						JSONArray	jArry =jsonobj.getJSONArray("TerritoryCustomerMappingReturn");
						int syrvlvngth=jArry.length();
						
						for(int i=0;i<syrvlvngth;i++){
							
							JSONObject jsonobj1 = jArry.getJSONObject(i);
							
							String TerMapID=jsonobj1.getString("TerMapID");
							String TerMapSyncID=jsonobj1.getString("TerMapSyncID");
							
							dataBaseHandler.SalesTerritoryMapaftersync(store, TerMapID, TerMapSyncID, "I");
							
						}
					}
				
				
				
				// The outbox row is written only after every sync table has been updated, so a
				// parsing failure above leaves no outbox entry.
				if(sync.equals("200")){
					Long mailResult = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid, quoteid, textfrom,
							textto, textcc, textsub, textmain, "0", defDate, "false");
					System.out.println("mail result :"+mailResult);
				}	
				
				if (sync.equals("200")) {
					System.out.println("yes");
					Toast.makeText(getActivity(),
							R.string.InvoiceMailedSuccessfully,
							Toast.LENGTH_SHORT).show();

					Resources res = getResources();
						String template = res.getString(R.string.invoicemail);
						String fname = app.getUsermail();
						String sms = template + " "+ fname;
						// The SMS goes out only when check is "Yes"; it is the invoicemail text
						// followed by the user's mail address.
						if (check.equals("Yes")) {
							sendSMS(mobno, sms);
						}

				} 
				else {
					System.out.println("no");
					Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
				}else{
					httpClient.getConnectionManager().shutdown();
					String msg=jsonobj.getString("msg");
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
				
				}
				}else{
					if (sync.equals("-3")) { 
					httpClient.getConnectionManager().shutdown();
					String msg=jsonobj.getString("msg");
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
					 
					 
					StorerLimit("Mail Failed", msg);
					}else{
						httpClient.getConnectionManager().shutdown();
						String msg=jsonobj.getString("msg");
						Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
					}
				}
				
				// Reached only when parsing succeeded; it releases the screen orientation for
				// every status.
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
			}
			

		}
	}

	MyApp app = MyApp.getInstance();
	
	String mobno;
	String getsignsuote="";
	String cheksign="";
	
	
	String textfrom = "";
	String textto = "";
	String textcc = "";
	String textsub = "";
	String textmain = "";
	String filter = "";
	
/**
 * "Yes" turns on the SMS notice after a successful mail.
 */
String check = "No";
	/**
	 * Status passed to the default and search queries; "I" selects invoices.
	 */
	String salesOrderStatus ="I";
	String paymentxml,finalservice,taxservice,archive,finalproduct;
	
}
