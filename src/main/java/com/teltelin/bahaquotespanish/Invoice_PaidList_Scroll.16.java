package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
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

public class Invoice_PaidList_Scroll extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,View.OnTouchListener{

	ListView listView;
	String place;
	List<Invoice_model> rowItems;
	InvoiceTabNewListAdapter adapter;
	DataBaseHandler dataBaseHandler;
	int loadItems=0;
	int listCount=0;
	String usercode;
	String getcompid;
	String logintype;
	String passData="";
	String filter="";
	String check="No";
	String mobno;
	Boolean b=true;
	HttpClient httpClient;
	String thoushand;
	String format;
	String dateformat;
	
	String userid; 
	
	ProgressDialog  proDialog;

   boolean flag_loading;
	String result;
	LinearLayout scrollprogress;
	
	String textfrom="",textto="",textcc="",textsub="",textmain="",
			quoteid,
			order="PA",finalimg,finalproduct,store,
			paymentxml,finalservice,taxservice,
			searchintent="";
	
	MyApp app = MyApp.getInstance();
	String getsignsuote="",cheksign="",defDate;
	TextView tv_hide;
	String salesOrderStatus="I",searchword,archive;

	/**
	 * Builds the paid-invoice rows from the local database on the UI thread; doInBackground only
	 * hands back the field result.
	 */
	class Taskinvoicelist extends AsyncTask<String, Integer, String>
	{

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
	
			try {
				
				// The footer spinner is shown only while a scroll-triggered load is in progress.
				if(flag_loading==true){
					scrollprogress.setVisibility(View.VISIBLE);
				}
		    
			// The full invoice list for this archive value is only a gate: when it is empty, the
			// "nothing to show" text is displayed and no filtered query runs.
			Cursor c = dataBaseHandler.getIncoiceAllList(archive);
			if (c.getCount() != 0) {
				
			Cursor cursor = null;
			
			// Query choice: a search takes priority over a sort choice, and with neither set the
			// default query pages from loadItems. The search and sort queries ignore loadItems, so
			// they return their whole result each time.
			if(searchintent.equals("search")) {
				cursor = dataBaseHandler.searchIncoices(searchword, salesOrderStatus, order, "0",getcompid);
			}else if(filter.equals("choice"))
			{
				if(passData.equals("CusName"))
				{
					cursor = dataBaseHandler.InvoiceCustName(store,userid,order,getcompid);
				}else if(passData.equals("DueDate"))
				{
					cursor = dataBaseHandler.InvoiceDueDate(store,userid,order,getcompid);
				}else if(passData.equals("CreateDate"))
				{
					cursor = dataBaseHandler.InvoiceCreateDate(store,userid,order,getcompid);
				}else if(passData.equals("Amount"))
				{
					cursor = dataBaseHandler.InvoiceCreateDate(store,userid,order,getcompid);
				}
					
			}
			else
			{
				cursor = dataBaseHandler.getInvoiceAllValueNew(salesOrderStatus, order, archive,String.valueOf(loadItems));
			}
			// Rows are read by index, so the cursor has to start on its first row; moveToNext at
			// the end of each pass advances it once per item.
			if (cursor.getCount() != 0) {
				for (int i = 0; i < cursor.getCount(); i++) {
					Invoice_model item = new Invoice_model();
					// For SuperAdmin the number shown is built from the creator's user code. When
					// the creator is not found, it falls back to the custom invoice number, or
					// otherwise to a "QO" or "QW" prefix chosen by SyncType "O".
					if(logintype.equals("SuperAdmin"))
					{
						String uscode=cursor.getString(cursor.getColumnIndex("CreatedBy"));
						Cursor userCursor = dataBaseHandler.getUserQuoteNo(store, userid, uscode);
						if (userCursor.getCount() != 0) {
							String ucode=userCursor.getString(userCursor.getColumnIndex("UserCode"));
							item.setOrderno(ucode+cursor.getString(cursor.getColumnIndex("QuoteNo")));
							String utype=userCursor.getString(userCursor.getColumnIndex("UserName"));
							item.setUserType(utype);
						}else{
							item.setUserType(null);
							cursor.getString(cursor.getColumnIndex("CustomNoCheck"));
							String custom=cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));
							if(!custom.isEmpty()){
								item.setOrderno(cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")));
							}else{
									String sync=cursor.getString(cursor.getColumnIndex("SyncType"));
									if(sync.equals("O")){
										item.setOrderno("QO"+cursor.getString(cursor.getColumnIndex("QuoteNo")));
									}else{
										item.setOrderno("QW"+cursor.getString(cursor.getColumnIndex("QuoteNo")));
									}
							}
						}
					}
					else
					{
						// Other login types prefix the quote number with the signed-in user's
						// code.
						item.setOrderno(usercode+cursor.getString(cursor.getColumnIndex("QuoteNo")));
					}
					String orderdate=cursor.getString(cursor.getColumnIndex("DM"));
					String orprsdate=cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
					String orprsnxtdate=cursor.getString(cursor.getColumnIndex("DueDate"));
					item.setOrdername(cursor.getString(cursor.getColumnIndex("Subject")));
					item.setOrdercurrency(cursor.getString(cursor.getColumnIndex("Currency")));
					
					// GrandTotal is shown with the stored number format, thousands separator and
					// decimal places.
					String orderstatus = FormatList.numberformat(cursor.getString(cursor.getColumnIndex("GrandTotal")),format,thoushand,place);
					item.setOrdertotal(orderstatus);
					item.setOrderdate(orderdate);
					
					// an empty or placeholder due date falls back to 30 days after the order date
					if (!orprsnxtdate.trim().equalsIgnoreCase("")){
						// A due date stored as "01/01/1900" is treated like an empty one, so the
						// list shows order date plus 30 days instead.
						if (!orprsnxtdate.equals("01/01/1900")){
							item.setOrderduedate(orprsnxtdate);
						}else{
					SimpleDateFormat dfnxtnew = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
					Calendar caln = Calendar.getInstance();
					// Both dates are read and written as MM/dd/yyyy in Locale.US; for example an
					// order dated 01/15/2024 gets a shown due date of 02/14/2024. A SalesOrderDate
					// in any other shape throws ParseException, which the outer catch swallows, so
					// that row and every row after it never reach the list.
					caln.setTime(dfnxtnew.parse(orprsdate));
					caln.add(Calendar.DATE, 30); 
				    String nextdatenum = dfnxtnew.format(caln.getTime());
					
					item.setOrderduedate(nextdatenum);
						}
						
					}else{
						// Same 30-day fallback as above, for a due date that is empty or only
						// whitespace.
						SimpleDateFormat dfnxtnew = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
						Calendar caln = Calendar.getInstance();
						caln.setTime(dfnxtnew.parse(orprsdate));
						caln.add(Calendar.DATE, 30); 
					    String nextdatenum = dfnxtnew.format(caln.getTime());
						
						item.setOrderduedate(nextdatenum);
					}
					item.setQuoteID(cursor.getString(cursor.getColumnIndex("QuoteID")));
					item.setOrdercompany(cursor.getString(cursor.getColumnIndex("CusName")));
					item.setOrderstatus(cursor.getString(cursor.getColumnIndex("OrderNo")));
					item.setOrderformat(format);
					item.setOrderdateformat(dateformat);
					
					getsignsuote=cursor.getString(cursor.getColumnIndex("SQSyncId"));

					// An empty SQSyncId means no signature lookup; a matching signature row with a
					// non-empty image name marks the item as signed.
					if(!getsignsuote.isEmpty()){
						Cursor cs = dataBaseHandler.getSigntoQuote(getsignsuote);
						if (cs.getCount() != 0){
							cheksign=cs.getString(cs.getColumnIndex("SignImageName"));
							if(!cheksign.equals("")){
							item.setChksined(cheksign);
							}
						}
					}
					rowItems.add(item);
	    			cursor.moveToNext();

					}
				// After a scroll load, the list is reset to the adapter and jumps to just past the
				// previously loaded count, so the view stays near where the user was. flag_loading
				// is cleared on both paths so the next scroll can trigger another load.
				if(flag_loading==true){
					 flag_loading =false; 
					listView.setAdapter(adapter);
					listView.setSelection((listCount)+1);
					adapter.notifyDataSetChanged();
					scrollprogress.setVisibility(View.GONE);
				   }else{
					flag_loading =false;
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					scrollprogress.setVisibility(View.GONE);
					}
				tv_hide.setVisibility(View.GONE);
				listView.invalidateViews();
				}else{
					System.out.println("no");
					tv_hide.setVisibility(View.VISIBLE);
					scrollprogress.setVisibility(View.GONE);
				}
			}else{
				tv_hide.setVisibility(View.VISIBLE);
				scrollprogress.setVisibility(View.GONE);
			}
			    
			} catch (Exception e) {
				e.printStackTrace();
			}
   
}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected String doInBackground(String... params) {
			return result;
		}
	}

/**
 * Handles the server reply after an invoice mail is sent: it marks the returned local records as
 * synced, then queues the mail and tells the user the outcome.
 */
class QuoteMailTask extends AsyncTask<String, Integer, String>
{

		@Override
		protected String doInBackground(String... params) {
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// The progress dialog is closed first, so it goes away even when the reply cannot be
			// parsed.
			proDialog.dismiss();
			System.out.println("on post"+result);
			
			try {
				
				// These payload holders are cleared before parsing so data from a previous send is
				// not reused.
				finalimg="";
				finalproduct="";
				paymentxml="";
				finalservice="";
				taxservice="";
				
				JSONObject js = new JSONObject(result);
			
				// "success" acts as a status code: "-3" means a store limit was reached and gets
				// an extra notice, "-2" shows the server message, and "200" means every ...Return
				// array below is present.
				String uc = js.getString("success");
				System.out.println(uc);
				if (!uc.equals("-3")) {
				if (!uc.equals("-2")) {
					
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        // Each returned expiry date is stored against the current store.
				        JSONArray processNameArray=js.getJSONArray("SettingReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String expdate=jsonObject.getString("ExpDate");
					         Boolean updateExpdate =  dataBaseHandler.UpdateSettExpDate(store, expdate);
					         System.out.println("updateExpdate :"+updateExpdate);
				        	}
					  }
					//===========customers==============
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("CustomerReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String custid=jsonObject.getString("CustID");
						     String cussyncid=jsonObject.getString("CustSyncID");
						     
						     // Each block below copies the server IDs back onto the local rows
						     // found by their sync IDs and sets their status to "I". A missing
						     // array throws JSONException, which stops every block after it.
						     Boolean upResult =  dataBaseHandler.UpdateCustSyncStatus(store,cussyncid,"I",custid);
					         System.out.println("Email cust upResult :"+upResult);
				        	}
					  }
					//===========Product SyncId Update===============
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("ProductReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String custid=jsonObject.getString("ProductID");
						     String cussyncid=jsonObject.getString("ProdSyncID");
						     
						     Boolean upResult =  dataBaseHandler.UpdateProdSyncStatus(store,cussyncid,"I",custid);
					         System.out.println("Email Prod upResult :"+upResult);
					        
				        	}
					  }
					//===========QuoteId SyncID Update=================
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("SalesQuoteReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String ordid=jsonObject.getString("QuoteID");
						     String sqsyncid=jsonObject.getString("SQSyncID");
						     
						     Boolean upResult =  dataBaseHandler.UpdateSQSyncStatus(store,sqsyncid,"I",ordid);
					         System.out.println("Email Salesquotes upResult :"+upResult);
				        	}
					  }
					//============Quoteproducts=====================
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("QuoteProductReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String qpid=jsonObject.getString("QuoteProductID");
						     String qpsyncid=jsonObject.getString("QPSyncID");
						     
						     Boolean upResult =  dataBaseHandler.UpdateQuoteProductsSyncStatus(qpsyncid,"I",qpid);
					         System.out.println("Email QuoteProducts upResult :"+upResult);
					        
				        	}
					  }
					//===========Expensemaster====================
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("ExpenseReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String expid=jsonObject.getString("ExpenseID");
						     String expsyncid=jsonObject.getString("ExpenseSyncID");
						     
						     Boolean upResult =  dataBaseHandler.UpdateExpSyncStatus(store,expsyncid,"I",expid);
					         System.out.println("Email Expensemaster upResult :"+upResult);
				        	}
					  }
					//===============Commission Master=================
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("CommissionReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String ucid=jsonObject.getString("UCID");
						     String ucsyncid=jsonObject.getString("UCSyncId");
						     
						     Boolean upResult =  dataBaseHandler.UpdateCommission(store,ucid,ucsyncid,"I");
					         System.out.println("Email SalesOrderPayments upResult :"+upResult);
					        
				        	}
					  }
			        //=================payments====================
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("PaymentReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         String pmid=jsonObject.getString("OrderPaymentID");
						     String pmsyncid=jsonObject.getString("SOPSyncId");
						     
						     Boolean upResult =  dataBaseHandler.UpdatePaymentSyncStatus(store,pmsyncid,"I",pmid);
					         System.out.println("Email SalesOrderPayments upResult :"+upResult);
				        	}
					  }
			        //================Mail outbox===================
			        if(uc.equals("200"))
					{
			        	// The mail is written to the local outbox only after all the sync updates
			        	// above have run.
			        	Long mailresult = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid, quoteid, textfrom, textto, textcc, textsub, textmain, "0", defDate,"false");
		        		System.out.println("mail result :"+mailresult);
					  }
					
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("InvoiceLocationReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					         
						     String locid=jsonObject.getString("LOID");
						     String locsyncid=jsonObject.getString("LocationSyncID");
						     dataBaseHandler.UpdateLocationaftersync(store,locid,locsyncid,"I");
				        	}
					  }
			        
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("SalesTerritoryReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					     
						     String terifid=jsonObject.getString("TerID");
						     String tersyncid=jsonObject.getString("TerSyncID");
						     dataBaseHandler.SalesTerritoryaftersync(store,terifid,tersyncid,"I");
				        	}
					  }
			        
			        if(uc.equals("200"))
					{
						System.out.println("yes");
				        JSONArray processNameArray=js.getJSONArray("TerritoryCustomerMappingReturn");
				        int pl=processNameArray.length();
				      	for(int i=0;i<pl;i++)
				        	{
					         JSONObject jsonObject=processNameArray.getJSONObject(i);
					     
						     String terifid=jsonObject.getString("TerMapID");
						     String tersyncid=jsonObject.getString("TerMapSyncID");
						     dataBaseHandler.SalesTerritoryMapaftersync(store,terifid,tersyncid,"I");
				        	}
					  }
			        
			        if(uc.equals("200"))
					{
						System.out.println("yes");
						Toast.makeText(getActivity(), R.string.InvoiceMailedSuccessfully, Toast.LENGTH_SHORT).show();
						String MailMessage=getResources().getString(R.string.invoicemail)+" "+app.getUsermail();
						// A text message goes out only when the user asked for one with check set
						// to "Yes".
						if(check.equals("Yes")){
							sendSMS(mobno, MailMessage);
						}
			    		
					}else {
						System.out.println("no");
						Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
						
					}
				}else {
					String quoteupdate = js.getString("msg");
					Toast.makeText(getActivity(), quoteupdate, Toast.LENGTH_LONG).show();
				}
				}else if (uc.equals("-3")) {
					String quoteupdate = js.getString("msg");
					Toast.makeText(getActivity(), quoteupdate, Toast.LENGTH_LONG).show();
					StorerLimit("Mail Failed",quoteupdate);
				}else {
					httpClient.getConnectionManager().shutdown();
					 String quoteupdate = js.getString("msg");
					 Toast.makeText(getActivity(), quoteupdate, Toast.LENGTH_LONG).show();
				}
				// Orientation is unlocked on every parsed reply; a parse failure instead reports
				// the exception through mMail.
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} catch (JSONException e) {
				proDialog.dismiss();
				e.printStackTrace();
				mMail(String.valueOf(e));
			}
			
			
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}
}

	
}
