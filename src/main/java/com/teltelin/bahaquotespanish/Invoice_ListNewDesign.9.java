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
 * Invoice list activity. The tasks below load a quote's products and expenses
 * and open the invoice detail screen, or delete or archive a sales quote.
 */
public class Invoice_ListNewDesign extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
	DataBaseHandler dataBaseHandler;
	String paramvar, quoteid, paybalance, payrecived, result, paycreditamt, ponumber, companyname, orderNo, custId = "", disType = "", disAmount = "";
	Context context = this;
	ProgressDialog proDialog;
	int prono;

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
	String taxname, taxname2, inclusive, inclusive2, taxname3, tax3, inclusive3, taxtype, tax2;

	String invoiceid, cname, cEmail, czipcode, cadd, cadd2, cphone, cexpirydate, cproductcode, subject,
			cproductname, csubtotal, shiptotal, ctaxper, ctaxtotal, grandtotal, discountmain, salesOrderDate,
			stage, term, discription, dueDate, gateway, currencyValue, createBy, filePathName, getcustomerSign,
			cusfield1, cusfield1value, cusfield2, cusfield2value, cusfield3, cusfield3value, cusfield4, cusfield4value, getcuscheck, getcusvalue;

	/**
	 * Loads every line of the quote in quoteid and opens Invoice_Detail with them. The execute
	 * call must pass at least three strings, because params[2] is read.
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

			// The third argument is kept and forwarded to Invoice_Detail as the "clonevar" extra.
			paramvar = params[2];

			// This returns the field result unchanged, so onPostExecute receives whatever the
			// activity last stored there.
			return result;
		}

		@Override
		protected void onPostExecute(String response) {

			System.out.println("onpost");
			proDialog.dismiss();
			try {

				// The lists are replaced rather than reused, so a second run does not append to
				// the rows of an earlier one.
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
				// This cursor fills Productidnew and Productqtynew, a separate
				// product-and-quantity list that is passed on beside the detailed lines.
				Cursor prod_cur=dataBaseHandler.getQuoteProductsQty(quoteid);
				if(prod_cur.getCount()!=0){
					for (int i = 0; i <prod_cur.getCount(); i++) {
						Productidnew.add(prod_cur.getString(prod_cur.getColumnIndex("ProductID")));
						Productqtynew.add(prod_cur.getString(prod_cur.getColumnIndex("Qty")));
						prod_cur.moveToNext();
					}
				}

					// The detailed rows go into the parallel lists first, so index i means the
					// same line in every list. Products fill indexes 0 to prono-1.
					Cursor prod_detail=dataBaseHandler.getQuoteProductsValue(quoteid);

					if(prod_detail.getCount()!=0){
						for (int i = 0; i <prod_detail.getCount(); i++) {
                            Productprice.add(prod_detail.getString(prod_detail.getColumnIndex("ProductPrice")));
                            PnEId.add(prod_detail.getString(prod_detail.getColumnIndex("QuoteProductID")));
                            Productcode.add(prod_detail.getString(prod_detail.getColumnIndex("ProductCode")));
                            // QuoteProductid gets the ProductCode column, not QuoteProductID.
                            // QuoteProductID itself goes into PnEId.
                            QuoteProductid.add(prod_detail.getString(prod_detail.getColumnIndex("ProductCode")));
                            Productid.add(prod_detail.getString(prod_detail.getColumnIndex("ProductID")));
                            Productname.add(prod_detail.getString(prod_detail.getColumnIndex("ProductName")));
                            Productnote.add("");
                            Productqty.add(prod_detail.getString(prod_detail.getColumnIndex("Qty")));
                            Producttax.add(prod_detail.getString(prod_detail.getColumnIndex("Tax")));
                            Productgrandtotal.add(prod_detail.getString(prod_detail.getColumnIndex("TotatAmnt")));
                            prod_detail.moveToNext();
                        }
						// prono counts product rows only. Expense rows appended later come after
						// it, so Invoice_Detail can split the lists at this index. prono keeps its
						// old value when there are no product rows.
						prono = prod_detail.getCount();
					}

					Cursor prod_expmaster=dataBaseHandler.getExpenseMasterValue(quoteid);
					if(prod_expmaster.getCount()!=0) {
                        // Each expense row is appended after the products. Type S, T or E sets the
                        // code label "Service", "Time" or "Expense". Only E rows carry their
                        // Notes.
                        for (int k = 0; k <prod_expmaster.getCount(); k++) {
                            String str = prod_expmaster.getString(prod_expmaster.getColumnIndex("Type"));
                            if (str.equals("S")) {
                                Productcode.add("Service");
                                QuoteProductid.add("Service");
                                Productid.add("Service");
                                Productnote.add("");
                            } else if (str.equals("T")) {
                                Productcode.add("Time");
                                QuoteProductid.add("Time");
                                Productid.add("Time");
                                Productnote.add("");
                            } else if (str.equals("E")) {
                                Productcode.add("Expense");
                                QuoteProductid.add("Expense");
                                Productid.add("Expense");
                                Productnote.add(prod_expmaster.getString(prod_expmaster.getColumnIndex("Notes")));
                            }
                            // These five lists are filled for every row. A Type other than S, T or
                            // E leaves Productcode, QuoteProductid, Productid and Productnote one
                            // entry shorter, and every later row is then misaligned.
                            PnEId.add(prod_expmaster.getString(prod_expmaster.getColumnIndex("ExpenseID")));
                            Productprice.add(prod_expmaster.getString(prod_expmaster.getColumnIndex("Amount")));
                            Productname.add(prod_expmaster.getString(prod_expmaster.getColumnIndex("Category")));
                            Productqty.add(prod_expmaster.getString(prod_expmaster.getColumnIndex("Qty")));
                            Producttax.add(prod_expmaster.getString(prod_expmaster.getColumnIndex("Tax")));

                            // Grand total is Amount * Qty + Amount * Tax / 100, with tax taken on
                            // a single unit. For example, Amount 10, Qty 3 and Tax 5 give 10*3 +
                            // 0.5 = 30.5. An empty Tax counts as 0.
                            try {
                                float tax = 0;
                                if(!prod_expmaster.getString(prod_expmaster.getColumnIndex("Tax")).equals("")) {
                                    tax=Float.valueOf(prod_expmaster.getString(prod_expmaster.getColumnIndex("Amount"))) * Float.valueOf(prod_expmaster.getString(prod_expmaster.getColumnIndex("Tax"))) / 100;
                                }
                                Float grtotal=Float.valueOf(prod_expmaster.getString(prod_expmaster.getColumnIndex("Amount"))) * Float.valueOf(prod_expmaster.getString(prod_expmaster.getColumnIndex("Qty")))+tax;
                                Productgrandtotal.add(String.valueOf(grtotal));
                            } catch (Exception e) {
								e.printStackTrace();
							}
							prod_expmaster.moveToNext();
						}
					}
				} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
			// The casts to ArrayList hold because every list was created as an ArrayList above.
			Intent x = new Intent(Invoice_ListNewDesign.this, Invoice_Detail.class);
			x.putExtra("company", companyname);
			x.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
			x.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
			x.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
			x.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
			x.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
			x.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
			x.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
			x.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
			x.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
			x.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
			x.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
			x.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
			x.putExtra("clonevar", paramvar);
			x.putExtra("cname", cname);
			x.putExtra("cmail", cEmail);
			x.putExtra("czipcode", czipcode);
			x.putExtra("cadd", cadd);
			x.putExtra("cadd2", cadd2);
			x.putExtra("cphone", cphone);
			x.putExtra("csub", subject);
			x.putExtra("cquotestage", stage);
			x.putExtra("cquoteterms", term);
			x.putExtra("cexpirydate", cexpirydate);
			x.putExtra("cproductcode", cproductcode);
			x.putExtra("cproductname", cproductname);
			x.putExtra("csubtotal", csubtotal);
			x.putExtra("cshiptotal", shiptotal);
			x.putExtra("ctaxper", ctaxper);
			x.putExtra("ctaxtotal", ctaxtotal);
			x.putExtra("cgranttotal", grandtotal);
			x.putExtra("cdiscount", discountmain);
			x.putExtra("quoteid", quoteid);
			// The same quote id is sent under both "quoteid" and "quote".
			x.putExtra("quote", quoteid);
			x.putExtra("invoiceid", invoiceid);
			System.out.println("Invoice_Unpaidlist custId :" + custId);
			x.putExtra("cdate", salesOrderDate);
			// paybalance is sent under both "paybalance" and "balance".
			x.putExtra("paybalance", paybalance);
			x.putExtra("cusid", custId);
			x.putExtra("ponumber", ponumber);
			x.putExtra("balance",paybalance);
			x.putExtra("recived", payrecived);
			x.putExtra("order", orderNo);
			x.putExtra("cdiscription", discription);
			// prono is sent as a String extra, not an int.
			x.putExtra("prono", String.valueOf(prono));
			x.putExtra("dueDate", dueDate);
			x.putExtra("isPaymentGatwaySelected", gateway);
			x.putExtra("currencyValue", currencyValue);
			x.putExtra("createBy", createBy);
			x.putExtra("taxname", taxname);
			x.putExtra("inclusive", inclusive);
			x.putExtra("taxname2", taxname2);
			x.putExtra("tax2", tax2);
			x.putExtra("inclusive2", inclusive2);
			x.putExtra("taxname3", taxname3);
			x.putExtra("tax3", tax3);
			x.putExtra("inclusive3", inclusive3);
			x.putExtra("taxtype", taxtype);
			x.putExtra("filePath", filePathName);
			x.putExtra("getcustomerSign", getcustomerSign);
			x.putExtra("cusfield1", cusfield1);
			x.putExtra("cusfield2", cusfield2);
			x.putExtra("cusfield3", cusfield3);
			x.putExtra("cusfield4", cusfield4);
			x.putExtra("cusfield1value", cusfield1value);
			x.putExtra("cusfield2value", cusfield2value);
			x.putExtra("cusfield3value", cusfield3value);
			x.putExtra("cusfield4value", cusfield4value);
			x.putExtra("getcuscheck", getcuscheck);
			x.putExtra("getcusvalue", getcusvalue);
			x.putExtra("paycreditamt", paycreditamt);
			x.putExtra("disAmount", disAmount);
			x.putExtra("disType", disType);
			startActivity(x);
			// This list activity is closed, so Back from the detail screen does not return to it.
			finish();

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}
	}

	/**
	 * Deletes the sales quote in quoteid, then calls addstock() and refreshes the list. All of
	 * this runs in onPostExecute, on the main thread.
	 */
	class Invoicedeletetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.deletingmessage));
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
		protected void onPostExecute(String response) {

			proDialog.dismiss();
			try {
				// Deletion happens here, not in doInBackground, so the dialog is already dismissed
				// while it runs.
				boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
				System.out.println("delResult :" + delResult);
				// addstock() runs whether or not the delete succeeded.
				addstock();
				if(delResult){
					System.out.println("yes");
				}else{
					System.out.println("no");
					Toast.makeText(Invoice_ListNewDesign.this, R.string.TryAgainLater,Toast.LENGTH_SHORT).show();
				}
				// onResume() is called directly so the list is rebuilt with the deleted quote
				// gone. Only the failure case gets a toast.
				onResume();
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}
	}

	/**
	 * Archives the sales quote in quoteid on the main thread and refreshes the list. Failure shows
	 * a toast. Success is only logged.
	 */
	class InvoiceArchivetask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {

			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(context);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.archivemessage));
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
		protected void onPostExecute(String response) {
			proDialog.dismiss();
			try {
				if(dataBaseHandler.archiveSalesQuotesList(quoteid)){
					System.out.println("arcResult :" + true);
					System.out.println("yes");
				}else{
					System.out.println("arcResult :" + false);
					System.out.println("no");
					Toast.makeText(Invoice_ListNewDesign.this, R.string.TryAgainLater,Toast.LENGTH_SHORT).show();
				}
				// The list is reloaded whether or not the archive succeeded.
				onResume();
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}
	}
}
