package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.List;

/*
 * Invoice list activity. Holds the background tasks that load quote products
 * and expenses, open the invoice detail screen, and delete or archive sales
 * quotes.
 */
public class Invoice_List extends AppCompatActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		View.OnTouchListener {

	ProgressDialog proDialog;
	Context context = this;
	String custId = "", quoteid, invoiceid, cname, cEmail;
	DataBaseHandler dataBaseHandler;
	List<String> Productcode = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productnote = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Producttax = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();

	List<String> Productidnew = new ArrayList<String>();
	List<String> Productqtynew = new ArrayList<String>();


	List<String> Productgrandtotal = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	String salesOrderDate, grandtotal, companyname, discountmain, subject, term, ponumber, stage, discription,
			filePathName, getcustomerSign, cusfield1, cusfield2, cusfield3, cusfield4, cusfield1value, cusfield2value, cusfield3value, cusfield4value, getcuscheck, getcusvalue,
			gateway, dueDate,taxname, inclusive, taxname2, tax2, inclusive2, taxname3, tax3, inclusive3, taxtype;
	int prono ;
	String czipcode, cadd, cadd2, cphone,cexpirydate, cproductcode, cproductname, csubtotal, shiptotal, ctaxper, ctaxtotal, currencyValue, createBy;
	String paramvar;
	String paybalance, payrecived, paycreditamt,orderNo;
	String disAmount="",disType="";
	String result;

	/**
	 * Loads the products and expenses of the quote in quoteid and opens Invoice_Detail with them.
	 * The database reads happen in onPostExecute, on the UI thread, after the spinner is
	 * dismissed. doInBackground only captures the clone flag.
	 */
	class Task6 extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.InvoiceDetails);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Callers must pass at least three arguments; only the third is used. It is forwarded
			// to Invoice_Detail as "clonevar".
			paramvar = params[2];
			return result;
		}



		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();
			Cursor cur;
			try {
				// Every list is replaced on each run so that opening another invoice starts from
				// empty lists. They are all ArrayList instances, which is what makes the casts in
				// putStringArrayListExtra valid.
				Productcode = new ArrayList<String>();
				PnEId = new ArrayList<String>();
				Productid = new ArrayList<String>();
				Productname = new ArrayList<String>();
				Productnote = new ArrayList<String>();
				Productqty = new ArrayList<String>();
				Producttax = new ArrayList<String>();
				Productprice = new ArrayList<String>();
				Productgrandtotal = new ArrayList<String>();
				QuoteProductid = new ArrayList<String>();

				Productidnew = new ArrayList<String>();
				Productqtynew = new ArrayList<String>();
				// Product IDs and quantities are kept apart from the combined rows below and are
				// sent as Productidnew and Productqtynew.
				Cursor qtycur = dataBaseHandler.getQuoteProductsQty(quoteid);
				int count = qtycur.getCount();
				if (count != 0) {
					for (int i = 0; i < qtycur.getCount(); i++) {
						Productidnew.add(qtycur.getString(qtycur
								.getColumnIndex("ProductID")));
						Productqtynew.add(qtycur.getString(qtycur
								.getColumnIndex("Qty")));
						qtycur.moveToNext();
					}
				}

				// Product rows are added first, so index i in Productname, Productprice,
				// Productqty, Producttax, Productgrandtotal, PnEId, Productid and Productcode
				// describes the same line item. Expense rows are appended after the products.
				cur = dataBaseHandler.getQuoteProductsValue(quoteid);
				if (cur.getCount() != 0) {
					for (int i = 0; i < cur.getCount(); i++) {
						Productprice.add(cur.getString(cur
								.getColumnIndex("ProductPrice")));
						PnEId.add(cur.getString(cur
								.getColumnIndex("QuoteProductID")));
						Productcode.add(cur.getString(cur
								.getColumnIndex("ProductCode")));
						// QuoteProductid is filled from the ProductCode column, the same value as
						// Productcode.
						QuoteProductid.add(cur.getString(cur
								.getColumnIndex("ProductCode")));
						Productid.add(cur.getString(cur
								.getColumnIndex("ProductID")));
						Productname.add(cur.getString(cur
								.getColumnIndex("ProductName")));
						// Products carry no note. The empty string keeps Productnote the same
						// length as the other lists.
						Productnote.add("");
						Productqty.add(cur.getString(cur
								.getColumnIndex("Qty")));
						Producttax.add(cur.getString(cur
								.getColumnIndex("Tax")));
						Productgrandtotal.add(cur.getString(cur
								.getColumnIndex("TotatAmnt")));
						cur.moveToNext();
					}
					// prono counts product rows only, never expense rows. When the quote has no
					// products it is not assigned here and keeps its earlier value.
					prono = cur.getCount();
				}

				Cursor cur1 = dataBaseHandler.getExpenseMasterValue(quoteid);

				if (cur1.getCount() != 0) {
					for (int i = 0; i < cur1.getCount(); i++) {
						String type = cur1.getString(cur1
								.getColumnIndex("Type"));
						// The expense Type picks the label stored in Productcode, QuoteProductid
						// and Productid: "S" gives Service, "T" gives Time and "E" gives Expense.
						// Only "E" rows take their note from the Notes column.
						if (type.equals("S")) {
							Productcode.add("Service");
							QuoteProductid.add("Service");
							Productid.add("Service");
							Productnote.add("");
						} else if (type.equals("T")) {
							Productcode.add("Time");
							QuoteProductid.add("Time");
							Productid.add("Time");
							Productnote.add("");
						} else if (type.equals("E")) {
							Productcode.add("Expense");
							QuoteProductid.add("Expense");
							Productid.add("Expense");
							Productnote.add(
												cur1.getString(cur1.getColumnIndex("Notes")));
									}
						// For expenses, PnEId holds the ExpenseID and Productname holds the
						// Category.
						PnEId.add(cur1.getString(cur1
										.getColumnIndex("ExpenseID")));
						Productprice.add(cur1.getString(cur1
								.getColumnIndex("Amount")));
						Productname.add(cur1.getString(cur1
								.getColumnIndex("Category")));
						Productqty.add(cur1.getString(cur1
								.getColumnIndex("Qty")));
						Producttax.add(cur1.getString(cur1
								.getColumnIndex("Tax")));

						// The expense total is Amount × Qty plus Tax percent of a single Amount.
						// For example, Amount 10, Qty 3 and Tax 5 give tt = 0.5 and a total of
						// 30.5. An empty Tax counts as zero. If a value does not parse, the
						// exception is caught here and no total is added for that row.
						try {
							float gt1;
							float tt;
							if (!cur1.getString(cur1
									.getColumnIndex("Tax")).equals(""))
							{
								tt = ((Float.valueOf(cur1.getString(cur1.getColumnIndex("Amount"))) * (Float.valueOf(cur1.getString(cur1.getColumnIndex("Tax"))))) / 100);
							}
							else
							{
								tt = 0;
							}
							gt1 = ((Float.valueOf(cur1.getString(cur1.getColumnIndex("Amount"))) * (Float.valueOf(cur1.getString(cur1.getColumnIndex("Qty")))))) + tt;
							Productgrandtotal.add(String.valueOf(gt1));
						} catch (Exception e) {
							e.printStackTrace();
						}
						cur1.moveToNext();
					}
				}

			} catch (Exception e) {
				// The spinner was already dismissed at the start of this method. Whatever the
				// lists hold when an exception is thrown is still sent to Invoice_Detail below.
				proDialog.dismiss();
				e.printStackTrace();
			}
			Intent invIntent = new Intent(getBaseContext(),
					Invoice_Detail.class);
			invIntent.putExtra("company", companyname);
			invIntent.putStringArrayListExtra("Productname",
					(ArrayList<String>) Productname);
			invIntent.putStringArrayListExtra("Productnote",
					(ArrayList<String>) Productnote);
			invIntent.putStringArrayListExtra("Productcode",
					(ArrayList<String>) Productcode);
			// PnEId mixes QuoteProductID values for products with ExpenseID values for expenses,
			// in the same order as the other lists.
			invIntent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
			invIntent.putStringArrayListExtra("Productqty",
					(ArrayList<String>) Productqty);
			invIntent.putStringArrayListExtra("Producttax",
					(ArrayList<String>) Producttax);
			invIntent.putStringArrayListExtra("Productprice",
					(ArrayList<String>) Productprice);
			invIntent.putStringArrayListExtra("Productgrandtotal",
					(ArrayList<String>) Productgrandtotal);
			invIntent.putStringArrayListExtra("QuoteProductid",
					(ArrayList<String>) QuoteProductid);
			invIntent.putStringArrayListExtra("Productid",
					(ArrayList<String>) Productid);

			invIntent.putStringArrayListExtra("Productidnew",
					(ArrayList<String>) Productidnew);
			invIntent.putStringArrayListExtra("Productqtynew",
					(ArrayList<String>) Productqtynew);

			invIntent.putExtra("clonevar", paramvar);

			invIntent.putExtra("cname", cname);
			invIntent.putExtra("cmail", cEmail);
			invIntent.putExtra("czipcode", czipcode);
			invIntent.putExtra("cadd", cadd);
			invIntent.putExtra("cadd2", cadd2);
			invIntent.putExtra("cphone", cphone);
			invIntent.putExtra("csub", subject);
			invIntent.putExtra("cquotestage", stage);
			invIntent.putExtra("cquoteterms", term);
			invIntent.putExtra("cexpirydate", cexpirydate);
			invIntent.putExtra("cproductcode", cproductcode);
			invIntent.putExtra("cproductname", cproductname);
			invIntent.putExtra("csubtotal", csubtotal);
			invIntent.putExtra("cshiptotal", shiptotal);
			invIntent.putExtra("ctaxper", ctaxper);
			invIntent.putExtra("ctaxtotal", ctaxtotal);
			invIntent.putExtra("cgranttotal", grandtotal);
			invIntent.putExtra("cdiscount", discountmain);
			invIntent.putExtra("quoteid", quoteid);
			// The same quoteid is sent under both "quoteid" and "quote".
			invIntent.putExtra("quote", quoteid);
			invIntent.putExtra("invoiceid", invoiceid);
			System.out.println("Invoice_List custId :"+custId);

			invIntent.putExtra("cdate", salesOrderDate);
			invIntent.putExtra("paybalance", paybalance);
			invIntent.putExtra("cusid", custId);
			invIntent.putExtra("ponumber", ponumber);
			// paybalance is sent under both "paybalance" and "balance".
			invIntent.putExtra("balance", paybalance);
			invIntent.putExtra("recived", payrecived);
			invIntent.putExtra("order", orderNo);
			invIntent.putExtra("cdiscription", discription);
			// prono is sent as a String, not an int.
			invIntent.putExtra("prono", String.valueOf(prono));
			invIntent.putExtra("dueDate", dueDate);
			invIntent.putExtra("isPaymentGatwaySelected", gateway);
			invIntent.putExtra("currencyValue", currencyValue);
			invIntent.putExtra("createBy", createBy);
			invIntent.putExtra("taxname", taxname);
			invIntent.putExtra("inclusive", inclusive);
			invIntent.putExtra("taxname2", taxname2);
			invIntent.putExtra("tax2", tax2);
			invIntent.putExtra("inclusive2", inclusive2);
			invIntent.putExtra("taxname3", taxname3);
			invIntent.putExtra("tax3", tax3);
			invIntent.putExtra("inclusive3", inclusive3);
			invIntent.putExtra("taxtype", taxtype);
			invIntent.putExtra("filePath", filePathName);
			invIntent.putExtra("getcustomerSign", getcustomerSign);
			invIntent.putExtra("cusfield1", cusfield1);
			invIntent.putExtra("cusfield2", cusfield2);
			invIntent.putExtra("cusfield3", cusfield3);
			invIntent.putExtra("cusfield4", cusfield4);
			invIntent.putExtra("cusfield1value", cusfield1value);
			invIntent.putExtra("cusfield2value", cusfield2value);
			invIntent.putExtra("cusfield3value", cusfield3value);
			invIntent.putExtra("cusfield4value", cusfield4value);
			invIntent.putExtra("getcuscheck", getcuscheck);
			invIntent.putExtra("getcusvalue", getcusvalue);
			invIntent.putExtra("paycreditamt", paycreditamt);
			invIntent.putExtra("disAmount", disAmount);
			invIntent.putExtra("disType", disType);

			startActivity(invIntent);
		}
	}

	/**
	 * Deletes the sales quote in quoteid, then refreshes the screen. The delete runs in
	 * onPostExecute on the UI thread.
	 */
	class Invoicedeletetask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog
					.setMessage(getResources().getString(R.string.deletingmessage));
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

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {

				// addstock() runs after the delete whether or not deleteSalesQuotesList reports
				// success. A failed delete shows a TryAgainLater toast.
				boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
				System.out.println("delResult :" + delResult);
				addstock();

				if (delResult) {
					System.out.println("yes");
				} else {
					System.out.println("no");
					Toast.makeText(getBaseContext(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}

				// onResume() is called directly to reload the list after the change.
				onResume();

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}

	/**
	 * Archives the sales quote in quoteid and refreshes the screen. It follows the same steps as
	 * Invoicedeletetask, but has no stock step.
	 */
	class InvoiceArchivetask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog
					.setMessage(getResources().getString(R.string.archivemessage));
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

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
			try {

				boolean arcResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
				System.out.println("arcResult :" + arcResult);

				if (arcResult) {
					System.out.println("yes");
				} else {
					System.out.println("no");
					// Shown only when archiveSalesQuotesList returns false. The list is reloaded
					// either way.
					Toast.makeText(getBaseContext(),R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}

				onResume();

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}

}
