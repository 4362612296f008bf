package com.teltelin.npro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.Invoice_ListNew;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import java.util.List;
import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that saves a purchase order locally, loads payment terms and handles the server reply
 * after mailing. Shared fields are set elsewhere and read by the inner tasks.
 */
public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener,
		LocationProvider.LocationCallback
{
	DataBaseHandler dataBaseHandler;
	String store,user,defDate,finalimg,CreateDate;
	String result,Quoteid,order,mobno,ponumber,isPaymentGatwaySelected;
	HttpClient httpClient;
	ProgressDialog proDialog;
	Button cancel;
	Context context;
	String taxtype,expense,dateformat,lang,expid="",taxname,inclusive,salestax2,inclusive2,
			salestax3,inclusive3,taxname2,taxname3,customcheck,custTax,discountmain,getCustomdata;
	List<String> termlist;
	List<String> termlistid;
	MyApp app;

	/**
	 * exp1 switches the mail-success path: only the exact value "Expense" opens the invoice list,
	 * anything else just closes this screen.
	 */
	String disType="-",exp1="e";

	String getcompid;
	TextView dueDate,edpaydate;

	String currencyvalue,firstFilePath,secondFilePath,thirdFilePath;
	String textcc,textfrom,textmain,textsub,textto;
	Boolean b = true;
	String check = "No";
	/**
	 * invoiceno is cleared to an empty string before each save, so the stored row never carries
	 * this default.
	 */
	String invoiceno = "1001";
	String getNextNum;
	/**
	 * Subtotal and grand total are passed as doubles straight into the save, not taken from the
	 * string parameters.
	 */
	double doSubot,doGrandtot;
	String salesOrderStatus,cusName,cusEmail,cusZipcode;
	String syncstatus,synctype,syncid,DueDate;
	String stgcus1,stgcus2,stgcus3,stgcus4;
	String addcustxt1,addcustxt2,addcustxt3,addcustxt4;


	/**
	 * Loads payment terms from the local database once the progress dialog is shown.
	 * doInBackground does no work and returns the current result field.
	 */
	class QuoteDropdown extends AsyncTask<String, Integer, String> {
		@Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
              proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceForm);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }
			@Override
			protected void onProgressUpdate(Integer... progress) {
		}

			@Override
			protected String doInBackground(String... values) {
				return result;
		}

			@Override
			protected void onPostExecute(String result) {
				proDialog.dismiss();

				try {
					// The cursor must already sit on its first row when getTermsValue returns,
					// because the loop reads before it calls moveToNext.
					Cursor vcursor = dataBaseHandler.getTermsValue(store, user);
					if (vcursor.getCount() != 0)
					{
						// termlist and termlistid are filled in step, so index i in one list
						// matches index i in the other. Running this task twice appends
						// duplicates.
						for (int i = 0; i < vcursor.getCount(); i++)
						{
							termlist.add(vcursor.getString(vcursor.getColumnIndex("Terms")));
							termlistid.add(vcursor.getString(vcursor.getColumnIndex("TermID")));
							vcursor.moveToNext();
						}
					}

				} catch (Exception e) {
					proDialog.dismiss();
					e.printStackTrace();
					// httpClient has to be set before this point, or the shutdown throws inside
					// the catch and the exception is not handled.
					httpClient.getConnectionManager().shutdown();
				}
			}

	}
	

	/**
	 * Saves the order into the local sales quote table. values is indexed by position: 0 to 3, 5
	 * and 7 to 9 are read, while 4 and 6 are replaced by the double totals.
	 */
	class Quotesavetask extends AsyncTask<String, Integer, String> {

		@Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.SavingInvoice);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

			@Override
			protected String doInBackground(String... values) {

				try {
					invoiceno = "";
					// the displayed status text is stored as its short code
					if (values[1].equals(getResources().getString(R.string.pending)))
					{
						// Status text that matches none of the three localized labels is saved
						// unchanged.
						values[1] = "PE";
					} else if (values[1].equals(getResources().getString(R.string.processing)))
					{
						values[1] = "PR";
					} else if (values[1].equals(getResources().getString(R.string.completed)))
					{
						values[1] = "CP";
					}

                    // Dates are turned from the user's display format and language into the save
                    // format before insert, so the parse relies on dateformat and lang being set.
                    String checkdate = edpaydate.getText().toString().trim();
                    CreateDate = FormatList.dateformatforSaveLang(dateformat, checkdate, lang);

                    // The due date is only compared to the localized "due today" label. When it
                    // matches, the stored due date falls back to defDate rather than a parsed
                    // date.
                    if(dueDate.getText().toString().equals(getResources().getString(R.string.duetoday)))
                    {
                        Log.e("Duedate Today","::::::::::"+DueDate + "  "+CreateDate);
                        DueDate = defDate;
                    }
                    else {
                        String oArriveDate = dueDate.getText().toString().trim();
                        DueDate = FormatList.dateformatforSaveLang(dateformat, oArriveDate, lang);
                    }
                    Log.e("Duedate and Cresate","::::::::::"+DueDate + "  "+CreateDate);
					// The three attachment paths are joined with ",," as separator. A null path is
					// written as the text "null".
					String DownloadedfilePath=firstFilePath+",,"+secondFilePath+",,"+thirdFilePath;
                    Log.e("is Payment Delete","::::::::::"+isPaymentGatwaySelected);

					// A null custom data value becomes an empty string so the insert does not
					// receive null for that column.
					if(getCustomdata==null)
					{
						getCustomdata="";
					}

					// The argument order must match the parameter order of
					// insertIntoSalesQuotesTabledouble exactly. Shifting one value moves it into
					// the wrong column.
					Long mm=dataBaseHandler.insertIntoSalesQuotesTabledouble(invoiceno,values[0],values[1],values[2],values[3],doSubot,values[5],doGrandtot,
							values[7],values[8],values[9],store,"",CreateDate,user,
							defDate,salesOrderStatus,cusName,cusEmail,cusZipcode,order,syncstatus,synctype,syncid,currencyvalue,"","","",
							"0",DueDate,isPaymentGatwaySelected,"false",ponumber,"false",user,defDate,taxname,inclusive,
							taxname2,salestax2,inclusive2,taxname3,salestax3,inclusive3,taxtype,DownloadedfilePath,stgcus1,
							stgcus2,stgcus3,stgcus4,addcustxt1,addcustxt2,addcustxt3,addcustxt4,customcheck,getCustomdata,"",
							discountmain,disType,getNextNum,"",custTax,getcompid,"0");
					System.out.println("save result :"+mm);
				} catch (Exception e) {
					// On any failure the dialog is dismissed and the task is cancelled, so
					// onPostExecute does not run for it.
					Log.e("", "Error connecting to Server " + e.toString());
					proDialog.dismiss();
					cancel(true);
				}
				return result;
		}

	}

	/**
	 * Handles the server's JSON reply after mailing. "200" means success, "-3" means a store limit
	 * was hit, and any other code means failure.
	 */
	class QuoteMailTask extends AsyncTask<String, Integer, String> {

		@Override
			protected void onProgressUpdate(Integer... progress) {
		}

			@Override
			protected void onPostExecute(String result) {
				proDialog.dismiss();
				Log.e("Result is", "result" + result);
				try {
					// The pending image is cleared before parsing, so it is dropped even when the
					// reply turns out to be an error.
					finalimg = "";
					app.setStringimage(null);
					// A reply that is not JSON, or that has no "success" key, throws JSONException
					// and goes to the catch block.
					JSONObject main = new JSONObject(result);
					String success = main.getString("success");
					System.out.println(success);
					if(!success.equals("-3"))
					{
						if(success.equals("200"))
							{
								System.out.println("yes");
								// Every block below is gated on "200" and reads its array with
								// getJSONArray. If one array is missing, parsing stops and the
								// later sync updates, the outbox row and the navigation are all
								// skipped.
								JSONArray jsonarray_settings  = main.getJSONArray("SettingReturn");
								int sizeofpn = jsonarray_settings.length();
									for(int k=0;k<sizeofpn;k++)
									{

										JSONObject childJSONObject = jsonarray_settings.getJSONObject(k);
										String upexpDate = childJSONObject.getString("ExpDate");
										Boolean updateExpdate = dataBaseHandler.UpdateSettExpDate(store,upexpDate);
										System.out.println("updateExpdate :" + updateExpdate);
									}
							}
						    if(success.equals("200"))
							{
								System.out.println("yes");
								JSONArray jsonarray_sales_cust  = main.getJSONArray("CustomerReturn");
								int sizeofpn = jsonarray_sales_cust.length();
								for(int k=0;k<sizeofpn;k++)
								{

									JSONObject childJSONObject = jsonarray_sales_cust.getJSONObject(k);
									String upcustid = childJSONObject.getString("CustID");
									String upcustsyncid = childJSONObject.getString("CustSyncID");
									// Each returned row links a local sync id to the server id and
									// marks the record with status "I".
									Boolean upResult =  dataBaseHandler.UpdateCustSyncStatus(store,upcustsyncid,"I",upcustid);
									System.out.println("Email cust upResult :"+upResult);

								}
							}
						    if(success.equals("200"))
							{
								System.out.println("yes");
								JSONArray jsonarray_prod  = main.getJSONArray("ProductReturn");
								int sizeofpn = jsonarray_prod.length();

								for(int k=0;k<sizeofpn;k++)
								{
									JSONObject childJSONObject = jsonarray_prod.getJSONObject(k);
									String upprodid = childJSONObject.getString("ProductID");
									String upprodsyncid = childJSONObject.getString("ProdSyncID");
									Boolean upResult =  dataBaseHandler.UpdateProdSyncStatus(store,upprodsyncid,"I",upprodid);
									System.out.println("Email Prod upResult :"+upResult);
								}
							}
						    if(success.equals("200"))
							{
								System.out.println("yes");
								JSONArray jsonarray_salesquote  = main.getJSONArray("SalesQuoteReturn");
								int sizeofpn = jsonarray_salesquote.length();
								for(int k=0;k<sizeofpn;k++)
								{

									JSONObject childJSONObject = jsonarray_salesquote.getJSONObject(k);
									String upQuoteid = childJSONObject.getString("QuoteID");
									String uprdrSyncid = childJSONObject.getString("SQSyncID");
									Boolean upResult = dataBaseHandler.UpdateSQSyncStatus(store,uprdrSyncid,"I",upQuoteid);
									System.out.println("Email Salesquotes upResult :"+upResult);

								}
							}
						    if(success.equals("200"))
							{
								System.out.println("yes");
								JSONArray jsonarray_quoteprod  = main.getJSONArray("QuoteProductReturn");
								int sizeofpn = jsonarray_quoteprod.length();
								for(int k=0;k<sizeofpn;k++)
								{

									JSONObject childJSONObject = jsonarray_quoteprod.getJSONObject(k);
									String upQuoteProdid = childJSONObject.getString("QuoteProductID");
									String upSOSyncid = childJSONObject.getString("QPSyncID");
									// Unlike the other updates, quote products are matched without
									// the store value.
									Boolean upResult =  dataBaseHandler.UpdateQuoteProductsSyncStatus(upSOSyncid,"I",upQuoteProdid);
									System.out.println("Email QuoteProducts upResult :"+upResult);



								}
							}
						    if(success.equals("200"))
							{
								System.out.println("yes");
								JSONArray jsonarray_commission  = main.getJSONArray("CommissionReturn");
								int sizeofpn = jsonarray_commission.length();
								for(int k=0;k<sizeofpn;k++)
								{
									JSONObject childJSONObject = jsonarray_commission.getJSONObject(k);
									String newCommissionId = childJSONObject.getString("UCID");
									String oldCmnSyncID = childJSONObject.getString("UCSyncId");
									Boolean upResult =  dataBaseHandler.UpdateCommission(store,newCommissionId, oldCmnSyncID, "I");
									System.out.println("Email SalesOrderPayments upResult :"+upResult);
								}

							}
						    if(success.equals("200"))
							{
								System.out.println("yes");
								JSONArray jsonarray_expense  = main.getJSONArray("ExpenseReturn");
								int sizeofpn = jsonarray_expense.length();
								for(int k=0;k<sizeofpn;k++)
								{

									JSONObject childJSONObject = jsonarray_expense.getJSONObject(k);
									String upExpid = childJSONObject.getString("ExpenseID");
									String upexpSyncid = childJSONObject.getString("ExpenseSyncID");
									Boolean upResult = dataBaseHandler.UpdateExpSyncStatus(store,upexpSyncid,"I",upExpid);
									System.out.println("Email Expensemaster upResult :"+upResult);

								}
							}

					    	if(success.equals("200"))
							{
								System.out.println("yes");
								JSONArray jsonarray_location  = main.getJSONArray("InvoiceLocationReturn");
								int sizeofpn = jsonarray_location.length();
								for(int k=0;k<sizeofpn;k++)
								{
									JSONObject childJSONObject = jsonarray_location.getJSONObject(k);
									String loid = childJSONObject.getString("LOID");
									String locationSyncId = childJSONObject.getString("LocationSyncID");
									dataBaseHandler.UpdateLocationaftersync(store,loid, locationSyncId, "I");
								}
							}
							
						if(success.equals("200"))
						{
							System.out.println("yes");
							JSONArray jsonarray_salesTerr  = main.getJSONArray("SalesTerritoryReturn");
							int sizeofpn = jsonarray_salesTerr.length();
							for(int k=0;k<sizeofpn;k++)
							{
								JSONObject childJSONObject = jsonarray_salesTerr.getJSONObject(k);
								String TerId = childJSONObject.getString("TerID");
								String TerSyncID = childJSONObject.getString("TerSyncID");
								dataBaseHandler.SalesTerritoryaftersync(store,TerId, TerSyncID, "I");
							}
						}

						if(success.equals("200"))
						{
							System.out.println("yes");
							JSONArray jsonarray_salesTerrMap  = main.getJSONArray("TerritoryCustomerMappingReturn");
							int sizeofpn = jsonarray_salesTerrMap.length();
							for(int k=0;k<sizeofpn;k++)
							{
								JSONObject childJSONObject = jsonarray_salesTerrMap.getJSONObject(k);
								String TerMapID = childJSONObject.getString("TerMapID");
								String TerMapSyncID = childJSONObject.getString("TerMapSyncID");
								dataBaseHandler.SalesTerritoryMapaftersync(store,TerMapID, TerMapSyncID, "I");
							}
						}
						    if(success.equals("200"))
							{

						    	// The mail goes into the local outbox only after every sync update
						    	// has been applied.
						    	Long mailresult=dataBaseHandler.insertIntoMAILOUTBOXTable(store,user,Quoteid,textfrom,textto,
									textcc,textsub,textmain,"0",defDate,"false");
								System.out.println("mail result :"+mailresult);

							}
						    
						    System.out.println(success);
									if (success.equals("200"))
									{
										System.out.println("yes");
										Toast.makeText(getBaseContext(), R.string.InvoiceMailedSuccessfully,
												Toast.LENGTH_SHORT).show();
										String additionalMsg = getResources().getString(R.string.invoicemail)+" "+app.getUsermail();
										// An SMS is sent only when check is exactly "Yes".
										if (check.equals("Yes"))
										{
												sendSMS(mobno, additionalMsg);
										}
										if(exp1.equals("Expense"))
										{
											Intent in = new Intent(context, Invoice_ListNew.class);
											in.putExtra("expense", expense);
											in.putExtra("expid", expid);
											// Opening the list clears the task's back stack, so
											// the user cannot go back to this form.
											in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
											startActivity(in);
										}
										else
											finish();

									} else 
									{
										System.out.println("no");
										httpClient.getConnectionManager()
												.shutdown();
										Toast.makeText(getBaseContext(),
												R.string.TryAgainLater,
												Toast.LENGTH_SHORT).show();
									}
						}
						else if(success.equals("-3"))
						{
							httpClient.getConnectionManager()
									.shutdown();
							String msg=main.getString("msg");
							Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
							// The server's own message is shown and passed on to StorerLimit.
							StorerLimit("Mail Failed",msg);
						}

								else {
									System.out.println("no");
									httpClient.getConnectionManager()
											.shutdown();
									Toast.makeText(getBaseContext(),
											R.string.TryAgainLater,
											Toast.LENGTH_SHORT).show();
								}
								// The orientation lock is released for the "200", "-3" and other
								// codes, but not when the reply fails to parse.
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
						
						
									} catch (JSONException e) {
										proDialog.dismiss();
										e.printStackTrace();
										mMail(e + "");
										httpClient.getConnectionManager().shutdown();
									}

				
			}

	}

}
