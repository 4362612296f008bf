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
import java.util.ArrayList;
import java.util.List;

/**
 * this class is holding paid invoice related tasks
 */

public class Invoice_PaidList_Scroll extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
	DataBaseHandler dataBaseHandler;
	int prono;

	String discription,ctaxtotal,ctaxper,gateway,currencyValue,dueDate;
	String orderNo;
	String cexpirydate, cproductcode, cproductname, csubtotal, shiptotal;
	String result, invoiceid;
	String cname, cadd2, czipcode, cEmail, cadd, cphone, companyname, subject,
			stage, term, quoteid, grandtotal, ponumber,
			createBy; 
	String paybalance, discountmain;
	String payrecived;
	String taxname;
	String inclusive;
	String tax2;
	String inclusive2;
	String tax3;
	String inclusive3;
	String taxname3;
	String taxname2;
	String paramvar;
	String getlat="";
	String getlong="";
	String disAmount="";
	String disType="";
	String searchintent="";
	String custId="";
	
	
	String filePathName,salesOrderDate,getcustomerSign,taxtype,getcusvalue,getcuscheck;
	String cusfield1,cusfield2,cusfield3,cusfield4,cusfield1value,cusfield2value,cusfield3value,cusfield4value,paycreditamt;
	List<String> ProducttaxName = new ArrayList<>();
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

	ProgressDialog proDialog;


	/**
	 * Loads the selected invoice's line items from the local database and opens Invoice_Detail
	 * with them. All database work runs in onPostExecute on the UI thread; the background step
	 * only records the clone flag.
	 */
	class Task6 extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// The dialog is not cancelable, so the user cannot interact until onPostExecute
			// dismisses it.
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.InvoiceDetails);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected String doInBackground(String... datas) {
			// Callers must pass at least three arguments, because the third one is forwarded as
			// the "clonevar" extra.
			paramvar = datas[2];
			return result;
		}

		@Override
		protected void onPostExecute(String result1) {
			System.out.println("onpost");
			// The dialog is dismissed before any database work, so it is already closed even if
			// the loading below throws.
			proDialog.dismiss();

			try {


				// The lists are recreated on every run so that opening a second invoice does not
				// append to the previous invoice's items.
				ProducttaxName = new ArrayList<String>();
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


				// The per-product quantities are kept in their own pair of lists
				// (Productidnew/Productqtynew), separate from the combined item lists below.
				Cursor res1 = dataBaseHandler.getQuoteProductsQty(quoteid);


				if (res1.getCount() != 0) {
					for (int i = 0; i < res1.getCount(); i++) {


						Productidnew.add(res1.getString(res1.getColumnIndex("ProductID")));
						Productqtynew.add(res1.getString(res1.getColumnIndex("Qty")));

						res1.moveToNext();
					}
				}


				// Product rows are added first and expense rows are appended after them. The
				// parallel lists share one index per line item, so every list must get exactly one
				// entry per row.
				Cursor res = dataBaseHandler.getQuoteProductsValue(quoteid);


				if (res.getCount() != 0) {
					for (int i = 0; i < res.getCount(); i++) {

						Productprice.add(res.getString(res.getColumnIndex("ProductPrice")));
						PnEId.add(res.getString(res.getColumnIndex("QuoteProductID")));
						Productcode.add(res.getString(res.getColumnIndex("ProductCode")));
						// QuoteProductid takes the product code here, not the quote product ID.
						// PnEId holds that ID.
						QuoteProductid.add(res.getString(res.getColumnIndex("ProductCode")));
						Productid.add(res.getString(res.getColumnIndex("ProductID")));
						Productname.add(res.getString(res.getColumnIndex("ProductName")));
						Productnote.add("");
						Productqty.add(res.getString(res.getColumnIndex("Qty")));
						Producttax.add(res.getString(res.getColumnIndex("Tax")));
						ProducttaxName.add(res.getString(res.getColumnIndex("TaxName")));
						Productgrandtotal.add(res.getString(res.getColumnIndex("TotatAmnt")));
						res.moveToNext();
					}
					// prono counts only the product rows, which marks the index where expense rows
					// begin. If there are no product rows it is not reset and keeps its earlier
					// value.
					prono=res.getCount();
				}

				res = dataBaseHandler.getExpenseMasterValue(quoteid);

				if (res.getCount() != 0) {
					for (int i = 0; i < res.getCount(); i++) {
						String type = res.getString(res.getColumnIndex("Type"));
						// For expense rows the type letter decides the code and ID label. Only "E"
						// rows carry real notes, and the others get an empty note.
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
							Productnote.add(res.getString(res
									.getColumnIndex("Notes")));
						}

						PnEId.add(res.getString(res.getColumnIndex("ExpenseID")));
						Productprice.add(res.getString(res.getColumnIndex("Amount")));
						Productname.add(res.getString(res.getColumnIndex("Category")));
						Productqty.add(res.getString(res.getColumnIndex("Qty")));
						Producttax.add(res.getString(res.getColumnIndex("Tax")));
						// Expense rows have no tax name, but an empty entry keeps this list
						// aligned with the others.
						ProducttaxName
								.add("");

						try {

							float value = 0;
							float value2 = 0;
							float value3 = 0;

							// An empty Tax leaves the tax amount at 0, so the total is just Amount
							// * Qty.
							if (!res.getString(res.getColumnIndex("Tax"))
									.equals(""))
								value = (Float.valueOf(res.getString(res
										.getColumnIndex("Amount")))) * (Float.valueOf(res.getString(res
										.getColumnIndex("Tax"))));
							// The tax is applied to the unit Amount, not multiplied by Qty. For
							// example, Amount 50, Tax 10 and Qty 2 give 50*10/100 = 5, and 50*2 +
							// 5 = 105.
							value2 = value / 100;

							value3 = (Float.valueOf(res.getString(res
									.getColumnIndex("Amount"))) * Float.valueOf(res.getString(res
									.getColumnIndex("Qty"))))
									+ value2;
							String value4 = String.valueOf(value3);

							// If parsing fails, no total is added for this row. The catch lets the
							// loop go on to the next row.
							Productgrandtotal.add(value4);
						} catch (Exception e) {
							e.printStackTrace();
						}

						res.moveToNext();
					}
				}


			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

			// The search state is cleared before leaving this screen.
			searchintent = "";

			Intent callInvoice = new Intent(getActivity(),
					Invoice_Detail.class);

			// The extra keys must match the ones Invoice_Detail reads. The list extras need
			// ArrayList instances, which the recreation above provides.
			callInvoice
					.putStringArrayListExtra("ProducttaxName", (ArrayList<String>) ProducttaxName);
			callInvoice.putExtra("company", companyname);
			callInvoice.putStringArrayListExtra("Productname",(ArrayList<String>) Productname);
			callInvoice.putStringArrayListExtra("Productnote",(ArrayList<String>) Productnote);
			callInvoice.putStringArrayListExtra("Productcode",(ArrayList<String>) Productcode);
			callInvoice.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
			callInvoice.putStringArrayListExtra("Productqty",(ArrayList<String>) Productqty);
			callInvoice.putStringArrayListExtra("Producttax",(ArrayList<String>) Producttax);
			callInvoice.putStringArrayListExtra("Productprice",(ArrayList<String>) Productprice);
			callInvoice.putStringArrayListExtra("Productgrandtotal",(ArrayList<String>) Productgrandtotal);
			callInvoice.putStringArrayListExtra("QuoteProductid",(ArrayList<String>) QuoteProductid);
			callInvoice.putStringArrayListExtra("Productid",(ArrayList<String>) Productid);

			callInvoice.putStringArrayListExtra("Productidnew",(ArrayList<String>)Productidnew);
			callInvoice.putStringArrayListExtra("Productqtynew",(ArrayList<String>)Productqtynew);


			callInvoice.putExtra("clonevar", paramvar);
			callInvoice.putExtra("cname", cname);
			callInvoice.putExtra("cmail", cEmail);
			callInvoice.putExtra("czipcode", czipcode);
			callInvoice.putExtra("cadd", cadd);
			callInvoice.putExtra("cadd2", cadd2);
			callInvoice.putExtra("cphone", cphone);
			callInvoice.putExtra("csub", subject);
			callInvoice.putExtra("cquotestage", stage);
			callInvoice.putExtra("cquoteterms", term);
			callInvoice.putExtra("cexpirydate", cexpirydate);

			callInvoice.putExtra("cproductcode", cproductcode);
			callInvoice.putExtra("cproductname", cproductname);
			callInvoice.putExtra("csubtotal", csubtotal);
			callInvoice.putExtra("cshiptotal", shiptotal);
			callInvoice.putExtra("ctaxper", ctaxper);
			callInvoice.putExtra("ctaxtotal", ctaxtotal);

			callInvoice.putExtra("cgranttotal", grandtotal);
			callInvoice.putExtra("cdiscount", discountmain);
			// The quote ID is sent under both "quoteid" and "quote", and the balance under both
			// "paybalance" and "balance", so either key works for the reader.
			callInvoice.putExtra("quoteid", quoteid);
			callInvoice.putExtra("quote", quoteid);
			callInvoice.putExtra("invoiceid", invoiceid);

			System.out.println("Invoice_PaidFragment custId :" + custId);
			callInvoice.putExtra("cdate", salesOrderDate);
			callInvoice.putExtra("paybalance", paybalance);
			callInvoice.putExtra("cusid", custId);
			callInvoice.putExtra("ponumber", ponumber);
			callInvoice.putExtra("balance", paybalance);
			callInvoice.putExtra("recived", payrecived);
			callInvoice.putExtra("order", orderNo);
			callInvoice.putExtra("cdiscription", discription);
			// prono is sent as a String, like the other scalar extras.
			callInvoice.putExtra("prono",String.valueOf(prono));
			callInvoice.putExtra("dueDate",dueDate);
			callInvoice.putExtra("isPaymentGatwaySelected",gateway);
			callInvoice.putExtra("currencyValue",currencyValue);
			callInvoice.putExtra("createBy", createBy);

			callInvoice.putExtra("taxname", taxname);
			callInvoice.putExtra("inclusive", inclusive);

			callInvoice.putExtra("taxname2", taxname2);
			callInvoice.putExtra("tax2", tax2);
			callInvoice.putExtra("inclusive2", inclusive2);

			callInvoice.putExtra("taxname3", taxname3);
			callInvoice.putExtra("tax3", tax3);
			callInvoice.putExtra("inclusive3", inclusive3);

			callInvoice.putExtra("taxtype", taxtype);
			callInvoice.putExtra("filePath",filePathName);

			callInvoice.putExtra("getcustomerSign",getcustomerSign);

			callInvoice.putExtra("cusfield1",cusfield1);
			callInvoice.putExtra("cusfield2",cusfield2);
			callInvoice.putExtra("cusfield3",cusfield3);
			callInvoice.putExtra("cusfield4",cusfield4);

			callInvoice.putExtra("cusfield1value",cusfield1value);
			callInvoice.putExtra("cusfield2value",cusfield2value);
			callInvoice.putExtra("cusfield3value",cusfield3value);
			callInvoice.putExtra("cusfield4value",cusfield4value);

			callInvoice.putExtra("getcuscheck",getcuscheck);
			callInvoice.putExtra("getcusvalue",getcusvalue);


			callInvoice.putExtra("paycreditamt",paycreditamt);
			callInvoice.putExtra("disAmount",disAmount);
			callInvoice.putExtra("disType",disType);
			callInvoice.putExtra("lati",getlat);
			callInvoice.putExtra("longi",getlong);

			startActivity(callInvoice);

		}

	}

	/**
	 * Deletes the current invoice (quoteid) in onPostExecute on the UI thread. The background step
	 * does no work.
	 */
	class Invoicedeletetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.deletingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);

			proDialog.show();

		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected String doInBackground(String... datas) {
			return result;
		}

		@Override
		protected void onPostExecute(String result1) {
			proDialog.dismiss();

			try {

				boolean delResult = dataBaseHandler
						.deleteSalesQuotesList(quoteid);
				System.out.println("delResult :"+delResult);
				// Stock is restored whether or not the delete succeeded.
				addstock();

				// A toast appears only on failure. Success just logs.
				if (delResult) {
					System.out.println("yes");
				} else {
					System.out.println("no");
					Toast.makeText(getActivity(),
							R.string.TryAgainLater, Toast.LENGTH_SHORT).show();

				}
				// onResume is called directly to reload the list after the delete.
				onResume();
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
		}
	}
}
