package com.teltelin.bahaquotespanish;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.apache.http.client.HttpClient;

@SuppressLint("SimpleDateFormat") 
public class QuoteListMonthly extends Fragment implements  View.OnClickListener,AdapterView.OnItemClickListener ,View.OnTouchListener{

	DataBaseHandler dataBaseHandler;
	String csubtotal,defDate,quoteid;
	HttpClient httpClient;
	String format,result,newstock,store;
	ProgressDialog proDialog;
	String getcommsion,chkaplycomision,userid,logintype;
	MyApp app = MyApp.getInstance();

	/**
	 * Converts the current quote (quoteid) to an invoice. doInBackground does no work, so all
	 * database work runs in onPostExecute on the UI thread.
	 */
	class Convert extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask","MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(
					R.string.convertingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {


			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {
				
				
				System.out.println("store :"+store);
				System.out.println("userid :"+userid);
				// due date is one month from today
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.MONTH, 1);
				Date resultdate = new Date(cal.getTimeInMillis());
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
				String duedate = sdf.format(resultdate);
	
				
				boolean convertyes = false;
		        
		        
		        try {
					Cursor cursor = dataBaseHandler.getUserCommission(store,userid);
					if (cursor.getCount() != 0) {
						// When several rows match, the values from the last row win.
						for (int i = 0; i < cursor.getCount(); i++) {
							getcommsion = cursor.getString(cursor.getColumnIndex("Commission"));
							chkaplycomision = cursor.getString(cursor.getColumnIndex("ApplyCommission"));
							cursor.moveToNext();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();

				}

				// Non-SuperAdmin users take the commission path. chkaplycomision and getcommsion
				// come only from the loop above, so if the lookup found no row or threw,
				// chkaplycomision is null and this line throws into the outer catch without
				// converting.
				if (!logintype.equals("SuperAdmin")) {
		       
				if (chkaplycomision.equals("true")) {
					convertyes = dataBaseHandler.ConvertEstimateToInvoice(
							quoteid, defDate, duedate);

					newstock(quoteid);

					String commtot = csubtotal.toString();

					float a = Float.parseFloat(commtot.toString());
					float c = Float.parseFloat(getcommsion.toString());

					// Commission is a percentage of the subtotal. For example, a subtotal of 200
					// at a rate of 15 gives 200 * 15 / 100 = 30.0.
					float x = a * c / 100;
					String comamt = String.valueOf(x);
					
					// The amount is stored as the string form of a float, such as "30.0", next to
					// the raw subtotal and rate strings.
					Long r = dataBaseHandler.insertCommissiontotable(store,userid,
							quoteid, csubtotal, getcommsion, comamt, defDate, "N", "O",
							"");
					System.out.println("save result :"+r);


				} else {
					convertyes = dataBaseHandler.ConvertEstimateToInvoice(
							quoteid, defDate, duedate);

					newstock(quoteid);
					
				}
				
				} else {

					// For SuperAdmin the invoice number depends on the store settings: either
					// prefix plus next number, an empty number, or the default conversion when
					// there is no setting or no row.
					Cursor settingcur = dataBaseHandler.getSettings(store);

					if (settingcur.getCount() != 0) {

							String autogen = settingcur.getString(settingcur
									.getColumnIndex("InvIsAutoGenerateNo"));
							if (autogen != null) {
								if (autogen.equals("true")) {
									String prefix = settingcur
											.getString(settingcur
													.getColumnIndex("InvPrefix"));
									String nxtno = settingcur
											.getString(settingcur
													.getColumnIndex("InvNextNumber"));
									// With prefix "INV" and next number "7", the invoice number is
									// "INV7" and the stored next number becomes "8".
									String z = prefix + nxtno;

									convertyes = dataBaseHandler
											.ConvertEstimateToInvoicePrefix(
													quoteid, defDate, duedate,
													"true", z, nxtno);
									// The counter is advanced only after the conversion call. A
									// non-numeric InvNextNumber throws here after that call has
									// already run, so the counter and stock are not updated.
									int k1 = Integer.parseInt(nxtno);
									String z1 = String.valueOf(k1 + 1);

									dataBaseHandler.updateSettingsInvxt(
											store, z1);
									newstock(quoteid);
								} else {
									convertyes = dataBaseHandler
											.ConvertEstimateToInvoiceFasle(
													quoteid, defDate, duedate, "");
									newstock(quoteid);
								}
							} else {
								convertyes = dataBaseHandler
										.ConvertEstimateToInvoice(quoteid,
												defDate, duedate);

								newstock(quoteid);
							}
					} else {
						convertyes = dataBaseHandler.ConvertEstimateToInvoice(
								quoteid, defDate, duedate);

						newstock(quoteid);
					}

				}


				// The redirect happens only when the conversion reported success. Otherwise the
				// shared HttpClient is shut down and the user is asked to retry.
				if (convertyes) {

					
					
					Intent redirect = new Intent(getActivity(), Invoice_ListNew.class);
					app.setInvoiceSatus("Expanded");
					redirect.putExtra("expense", "abc");
					startActivity(redirect);
					
				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity().getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					
				}
				
				

			} catch (Exception e) {
				// The dialog was already dismissed above; this call repeats it on the failure
				// path.
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}


	

	/**
	 * Deletes the current quote, also on the UI thread in onPostExecute.
	 */
	class Deletequote extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask","MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(
					R.string.deletingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {


			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {
				
				
				boolean delResult = dataBaseHandler
						.deleteSalesQuotesList(quoteid);
				System.out.println("delResult :"+delResult);

				if (delResult) {
					
					System.out.println("yes");
				} else {
					System.out.println("no");
					Toast.makeText(getActivity().getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
					
				}


				// Calls onResume directly so the list reloads after the delete, whether or not it
				// succeeded.
				onResume();

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

	}
	}
}
