package com.teltelin.bahaquotespanish;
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

public class QuoteListAll extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {

	ProgressDialog proDialog;
	HttpClient httpClient;
	MyApp app = MyApp.getInstance();
	String userid, quoteid;
	String getcommsion, chkaplycomision;
	String newstock, format;
	DataBaseHandler dataBaseHandler;
	String result;
	String defDate;
	String store, logintype;
	String csubtotal;

/* COnVERTING SALES QUOTE TO INVOICE */
	
	class Convert extends AsyncTask<String, Integer, String> {
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog
					.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(
					R.string.convertingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		/**
		 * Returns the field result unchanged. All database work happens in onPostExecute on the
		 * main thread.
		 */
		protected String doInBackground(String... params) {
			return result;
		}

		protected void onProgressUpdate(Integer... integers) {
		}

		protected void onPostExecute(String result) {

			proDialog.dismiss();
			// this is the main thread
			try {

				System.out.println("store :"+store);
				System.out.println("userid :"+userid);
				Calendar calA = Calendar.getInstance(); // creates calendar
				// Adds one calendar month to today. s1 is later passed to every conversion call as
				// MM/dd/yyyy.
				calA.add(Calendar.MONTH, 1); // adds one month
				Date date = calA.getTime(); // returns new date object one month in
											// the future
				SimpleDateFormat  m = new SimpleDateFormat("MM/dd/yyyy");
				String s1 = m.format(date); // format every time you get it
				boolean resul;
				try {
					Cursor getcommission = dataBaseHandler.getUserCommission(store,
							userid);
					if (getcommission.getCount() != 0) {
						// The cursor is read at its starting position before the first
						// moveToNext(), and each pass overwrites the fields, so the last row wins.
						for (int i = 0; i < getcommission.getCount(); i++) {
							getcommsion = getcommission
									.getString(getcommission
											.getColumnIndex("Commission"));
							chkaplycomision = getcommission.getString(getcommission
											.getColumnIndex("ApplyCommission"));

							getcommission.moveToNext();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
		// Only non-SuperAdmin logins record a commission. chkaplycomision and getcommsion stay as
		// they were if the commission cursor was empty or threw, so they can be null here.
		if (!logintype.equals("SuperAdmin")) {
			if (chkaplycomision.equals("true")) {
				resul = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,
						s1);
				newstock(quoteid);
				// csubtotal and getcommsion must parse as floats; otherwise the
				// NumberFormatException goes to the outer catch and no navigation happens.
				float itemtotal = Float.parseFloat(csubtotal.toString());
				float comm = Float.parseFloat(getcommsion.toString());
				// Commission is a percentage of the subtotal: a subtotal of 250 with commission 8
				// gives 250 * 8 / 100 = 20.0.
				float comtotal = (itemtotal * comm) / 100;
				String commtotal = String.valueOf(comtotal);
				Long saveResult = dataBaseHandler.insertCommissiontotable(store, userid,
						quoteid, csubtotal, getcommsion, commtotal, defDate,
						"N", "O", "");

				System.out.println("save result :" + saveResult);
			} else {
				resul = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,
						s1);
				newstock(quoteid);
			}
		} else {
			// SuperAdmin conversions take their invoice numbering from the store settings instead
			// of recording a commission.
			Cursor getsetInvoice = dataBaseHandler.getSettings(store);
			if (getsetInvoice.getCount() != 0) {
				// The settings cursor is read at its starting position with no moveToFirst().
				String Is_inv = getsetInvoice.getString(getsetInvoice
						.getColumnIndex("InvIsAutoGenerateNo"));
				if (Is_inv != null) {
					if (Is_inv.equals("true")) {
						String inv_prefix = getsetInvoice.getString(getsetInvoice
								.getColumnIndex("InvPrefix"));
						String inv_num = getsetInvoice
								.getString(getsetInvoice
										.getColumnIndex("InvNextNumber"));
						// The invoice number is the prefix followed by the next number, e.g. "INV"
						// + "41" gives "INV41".
						String t2 = inv_prefix + inv_num;
						String Isinv = "true";
						resul = dataBaseHandler.ConvertEstimateToInvoicePrefix(
								quoteid, defDate, s1, Isinv, t2, inv_num);
						// The stored next number is advanced only after this conversion call.
						// InvNextNumber must be an integer string, or parseInt throws after the
						// conversion has already run.
						String invunum = String
								.valueOf(Integer
										.parseInt(inv_num) + 1);

						dataBaseHandler.updateSettingsInvxt(store, invunum);
						newstock(quoteid);

					} else {
						String invunum = "";
						resul = dataBaseHandler.ConvertEstimateToInvoiceFasle(
								quoteid, defDate, s1, invunum);
						newstock(quoteid);
					}
				} else {
					resul = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,s1);
					newstock(quoteid);

				}
			} else {
				resul = dataBaseHandler.ConvertEstimateToInvoice(quoteid, defDate,
						s1);
				newstock(quoteid);
			}
		}
			
				// On failure httpClient is shut down before the toast. A null httpClient throws
				// into the outer catch, so the toast is skipped.
				if (resul) {

					Intent prod = new Intent(getActivity(), Invoice_ListNew.class);
					app.setInvoiceSatus("Expanded");

					prod.putExtra("expense", "abc");
					startActivity(prod);

				} else {
					System.out.println("no");
					httpClient.getConnectionManager().shutdown();
					Toast.makeText(getActivity().getBaseContext(),
							R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}

	}

/* DELETING SALES QUOTE */
	
	class Deletequote extends AsyncTask<String, Integer, String> {
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");

			proDialog = new ProgressDialog(getActivity());
			proDialog
					.setTitle(R.string.Estimate);
			proDialog.setMessage(getResources().getString(
					R.string.deletingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		protected String doInBackground(String... params) {
			return result;
		}

		protected void onProgressUpdate(Integer... integers) {
		}

		protected void onPostExecute(String result) {
			proDialog.dismiss();
			// this is the main thread
			try {

				boolean delResult = dataBaseHandler
						.deleteSalesQuotesList(quoteid);
				System.out.println("delResult :" + delResult);
				if (delResult) {
					System.out.println("yes");
				} else {
					System.out.println("no");
					Toast.makeText(getActivity().getBaseContext(),
							R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
				// Calls onResume() directly whether or not the delete succeeded.
				onResume();
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}

	}

		
}
