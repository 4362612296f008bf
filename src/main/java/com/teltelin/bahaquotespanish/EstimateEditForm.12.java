package com.teltelin.bahaquotespanish;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EstimateEditForm extends AppCompatActivity
implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener,
		LocationProvider.LocationCallback {
	
	String paymentxml;
	String username;
	DataBaseHandler dataBaseHandler;
	String finalservice;
	String taxservice;
	String store;

	/**
	 * Builds the payments of the current sales quote as JSON and stores the string in paymentxml.
	 */
	public void paymentData() {

		Log.e("paymentData", "paymentData");
		JSONObject QuoteObject, PaymentObject;
		JSONArray jArrayPaymentDetails= new JSONArray();
		String strQuoteID = "";
		Cursor cur1 = dataBaseHandler.getSalesQuotesValue();
		// If no sales quote exists, the id stays empty. The payments are then looked up with "".
		if (cur1.getCount() != 0) {
			strQuoteID = cur1.getString(cur1.getColumnIndex("QuoteID"));
		}
		Cursor cur = dataBaseHandler.getSOPaymentsValue2(strQuoteID);
		if (cur.getCount() != 0) {
			for (int i = 0; i < cur.getCount(); i++) {
				PaymentObject = new JSONObject();
				try {
					PaymentObject.put("PaymentAmount", cur.getString(cur
							.getColumnIndex("PaymentAmount")));
					PaymentObject.put("PaymentMethod", cur.getString(cur.getColumnIndex("PaymentMethod")));
					PaymentObject.put("PaymentDate", cur.getString(cur
							.getColumnIndex("PaymentDate")));
					PaymentObject.put("Notes", cur.getString(cur
							.getColumnIndex("Notes")));
					PaymentObject.put("CreatedDate", cur.getString(cur.getColumnIndex("CreatedDate")));

					// Only the exact text "true" maps to "1". Any other stored value is sent as
					// "0".
					if (cur.getString(cur.getColumnIndex("IsDeleted"))
							.equals("true"))
						PaymentObject.put("IsDeleted", "1");
					else
						PaymentObject.put("IsDeleted", "0");

					jArrayPaymentDetails.put(PaymentObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The cursor is moved at the end of each pass, even when the JSON put failed. That
				// keeps one JSON entry per row and stops a bad row from stalling the loop.
				cur.moveToNext();
			}

		}

		// The result is always an object with a "Payments" array. With no rows, the array is empty
		// and paymentxml is still set.
		QuoteObject = new JSONObject();

		try {
			System.out.println(jArrayPaymentDetails);
			QuoteObject.put("Payments", jArrayPaymentDetails);

		} catch (Exception e) {
			e.printStackTrace();
		}

		paymentxml = QuoteObject.toString();
		System.out.println("Payment Data");
	}
	
	/**
	 * Builds the tax settings of the current sales quote as JSON and stores the string in
	 * taxservice. Each row gives up to three named taxes, each with its inclusive flag.
	 */
	public void taxData() {

		Log.e("taxData", "taxData");
		JSONObject QuoteObject, TaxObject;
		JSONArray jArrayTaxDetails= new JSONArray();
		String strQuoteID = "";
		Cursor cur1 = dataBaseHandler.getSalesQuotesValue();
		if (cur1.getCount() != 0) {
			strQuoteID = cur1.getString(cur1.getColumnIndex("QuoteID"));
		}
		Cursor cur = dataBaseHandler.getSalesQuotesValue(strQuoteID);
		if (cur.getCount() != 0) {
			for (int i = 0; i < cur.getCount(); i++) {
				TaxObject = new JSONObject();
				try {
					TaxObject.put("TaxName1", cur.getString(cur
							.getColumnIndex("TaxName")));

					String St2=cur.getString(
							cur.getColumnIndex("SalesTax"));
					// A blank rate is sent as "0.00" so every tax slot always holds a
					// number-shaped string. Tax2 and Tax3 follow the same rule.
					if(St2.isEmpty()){
						TaxObject.put("Tax1","0.00");
					}
					else
					{
						TaxObject.put("Tax1", cur.getString(
								cur.getColumnIndex("SalesTax")));
					}

					// Inclusive flags become "1" or "0", and only "true" counts as inclusive.
					if (cur.getString(
							cur.getColumnIndex("Inclusive")).equals("true"))
						TaxObject.put("Inclusive", "1");
					else
						TaxObject.put("Inclusive", "0");

					TaxObject.put("TaxName2", cur.getString(
							cur.getColumnIndex("TaxName2")));

					String St3=cur.getString(
							cur.getColumnIndex("Tax2"));
					if(St3.isEmpty()){
						TaxObject.put("Tax2","0.00");
					}
					else
					{
						TaxObject.put("Tax2", cur.getString(
								cur.getColumnIndex("Tax2")));
					}

					if (cur.getString(
							cur.getColumnIndex("Inclusive2")).equals("true"))
						TaxObject.put("Inclusive2", "1");
					else
						TaxObject.put("Inclusive2", "0");


					TaxObject.put("TaxName3", cur.getString(
							cur.getColumnIndex("TaxName3")));

					String St4=cur.getString(
							cur.getColumnIndex("Tax3"));
					if(St4.isEmpty()){
						TaxObject.put("Tax3","0.00");
					}
					else
					{
						TaxObject.put("Tax3", cur.getString(
								cur.getColumnIndex("Tax3")));
					}


					if (cur.getString(
							cur.getColumnIndex("Inclusive3")).equals("true"))
						TaxObject.put("Inclusive3", "1");
					else
						TaxObject.put("Inclusive3", "0");

					TaxObject.put("TaxType", cur.getString(
							cur.getColumnIndex("TaxType")));

					jArrayTaxDetails.put(TaxObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				cur.moveToNext();
			}

		}

		QuoteObject = new JSONObject();

		try {
			System.out.println(jArrayTaxDetails);
			QuoteObject.put("Taxes", jArrayTaxDetails);

		} catch (Exception e) {
			e.printStackTrace();
		}

		taxservice = QuoteObject.toString();
	}

	/**
	 * Builds the expense and time rows of the given quote as a "Services" JSON array and stores it
	 * in finalservice.
	 */
	public void serviceAndTimeDataMail(String strQuoteID) {

		JSONObject ServicesObject;
		// With an empty quote id nothing is built, and finalservice keeps whatever value it had
		// before.
		if (!strQuoteID.equals("")) {
			JSONArray jArraySubscriptionDetails = new JSONArray();
			Cursor cur = dataBaseHandler.getExpenseMasterValue(strQuoteID);
			if (cur.getCount() != 0) {
				for (int i = 0; i < cur.getCount(); i++) {
					ServicesObject = new JSONObject();
					try {
						ServicesObject.put("ExpenseID", cur.getString(cur
								.getColumnIndex("ExpenseID")));
							// Every service row carries the activity's current store value, not
							// one read from the row.
							ServicesObject.put("StoreID", store);

						ServicesObject.put("Amount", cur.getString(cur
								.getColumnIndex("Amount")));

						ServicesObject.put("Category", cur.getString(cur
								.getColumnIndex("Category")));

						if (cur.getString(cur.getColumnIndex("Type")).equals(
								"T")) {

							// Time entries (Type "T") replace their Notes with a text built from
							// Qty and Amount, such as "3 hrs @ 20".
							ServicesObject.put("Notes", cur.getString(cur
									.getColumnIndex("Qty"))
									+ " hrs @ "
									+ cur.getString(cur.getColumnIndex("Amount")));

						} else {
							ServicesObject.put("Notes", cur.getString(cur
									.getColumnIndex("Notes")));
						}

						ServicesObject.put("QuoteID", strQuoteID);

						ServicesObject.put("Type", cur.getString(cur
								.getColumnIndex("Type")));

						ServicesObject.put("ExpenseDate", cur.getString(cur
								.getColumnIndex("ExpenseDate")));

						ServicesObject.put("CreatedBy", cur.getString(cur
								.getColumnIndex("CreatedBy")));

						ServicesObject.put("CreatedDate", cur.getString(cur
								.getColumnIndex("CreatedDate")));

						ServicesObject.put("ModifiedDate", cur.getString(cur
								.getColumnIndex("ModifiedDate")));

						ServicesObject.put("Qty", cur.getString(cur
								.getColumnIndex("Qty")));

						ServicesObject.put("IsDeleted", cur.getString(cur
								.getColumnIndex("IsDeleted")));

						ServicesObject.put("ExpSyncId", cur.getString(cur
								.getColumnIndex("ExpSyncId")));

						ServicesObject.put("Tax", cur.getString(cur
								.getColumnIndex("Tax")));
						// If Amount, Qty or Tax does not parse as a number, this inner catch skips
						// only TotalAmount. The row is still added with its other fields.
						try {

							float strTaxAmount;
							// An empty Tax counts as no tax rather than being parsed, so a row
							// without tax still gets a TotalAmount.
							if (!cur.getString(cur.getColumnIndex("Tax"))
									.equals(""))
								strTaxAmount = Float
										.valueOf(cur.getString(cur.getColumnIndex("Amount")))
										* Float.valueOf(cur.getString(cur
										.getColumnIndex("Tax"))) / 100;
							else
								strTaxAmount = 0;

							// The total is Amount times Qty plus a tax taken from Amount alone.
							// For example, Amount 20, Qty 3 and Tax 10 give 20*10/100 = 2 tax, so
							// the total is 60 + 2 = 62.0. It is sent as a float string.
							ServicesObject.put(
									"TotalAmount",
									String.valueOf(
											Float.valueOf(cur.getString(cur.getColumnIndex("Amount")))
													* Float.valueOf(cur
													.getString(cur
															.getColumnIndex("Qty")))
													+ strTaxAmount));

						} catch (Exception e) {
							e.printStackTrace();
						}
						ServicesObject.put("Status", cur.getString(cur
								.getColumnIndex("Status")));

						ServicesObject.put("CustomerID", cur.getString(cur
								.getColumnIndex("CustomerID")));

						jArraySubscriptionDetails.put(ServicesObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					cur.moveToNext();
				}

			}

			JSONObject QuoteObject = new JSONObject();

			try {
				System.out.println(jArraySubscriptionDetails);
				QuoteObject.put("Services", jArraySubscriptionDetails);

			} catch (Exception e) {
				e.printStackTrace();
			}

			finalservice = QuoteObject.toString();
			System.out.println("service and time");

		}

	}

	private void loadSavedPreferences(){

		// If no user has been saved yet, username falls back to the text "user".
		SharedPreferences userpreferences= PreferenceManager.getDefaultSharedPreferences(this);
		username=userpreferences.getString("user", "user");
	}

}
