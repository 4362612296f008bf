package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
 * Outbox list of pending quotes. The background tasks here load quote products and
 * expenses for the detail screen, delete or archive a quote, and prepare PDF sending.
 */
public class OutBoxPending extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {

	/**
	 * A single dialog field is shared by all the tasks. Each onPreExecute replaces it, so
	 * onPostExecute dismisses the most recently created dialog.
	 */
	ProgressDialog proDialog;
	DataBaseHandler dataBaseHandler;
	String result;
	String paramvar,quoteid,companyname,salesOrderDate,cname,cEmail,czipcode,cadd,cadd2,cphone,subject,stage,term,cexpirydate,ponumber,
			cproductcode,cproductname,csubtotal,shiptotal,ctaxper,ctaxtotal,grandtotal,discountmain,discription,invoiceid,currencyValue,taxname,
			inclusive,taxname2,tax2,inclusive2,taxname3,tax3,inclusive3,taxtype,gateway,paycreditamt, getlat="", getlong="",dueDate,createBy,
			getcuscheck,getcusvalue,getcustomerSign,filePathName,cusfield1,cusfield2,cusfield3,cusfield4,cusfield1value,cusfield2value,cusfield3value,cusfield4value;
	String disAmount = "";
	String disType = "";
	String count = "20";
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
	String orderNo,paybalance,payrecived;
	String custId = "";
	int prono;

	/**
	 * Shows a non-cancelable spinner while the PDF is prepared. The background step does no work
	 * and only hands the current result field through.
	 */
	class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String>{

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage( getResources().getString(R.string.sendingmessage));
			proDialog.setProgressStyle (ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			// Locks the screen to portrait so rotation does not recreate the activity while the
			// dialog is up. Nothing in this task restores the previous orientation.
			getActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			proDialog.dismiss();
		}
	}

	/**
	 * Loads the products and expenses of quoteid and opens Invoice_Detail. doInBackground does no
	 * work, so all database reads run on the UI thread in onPostExecute.
	 */
	class Task6 extends AsyncTask<String, Integer, String>{
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.InvoiceDetails);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle (ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// Callers must pass at least three parameters. The third is forwarded to the detail
			// screen as "clonevar".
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

			// Every list is recreated before it is filled, so opening a second quote does not
			// append to the rows of the previous one.
			try{
				// Productcode, PnEId, Productid, Productname, Productnote, Productqty, Producttax,
				// Productprice, Productgrandtotal and QuoteProductid are parallel lists. Index i
				// across them describes one row: product rows come first, then expense rows.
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

				// Productidnew and Productqtynew come from a separate quantity query. They are not
				// part of the parallel row lists.
				Cursor qtyCursor = dataBaseHandler.getQuoteProductsQty(quoteid);
				int productCount = qtyCursor.getCount();
				if(productCount!=0){
					for(int m=0;m<qtyCursor.getCount();m++){
						Productidnew.add(qtyCursor.getString(qtyCursor.getColumnIndex("ProductID")));
						Productqtynew.add(qtyCursor.getString(qtyCursor.getColumnIndex("Qty")));
						// Each loop reads the current row before advancing, once per row.
						qtyCursor.moveToNext();
					}
				}
				Cursor productCursor = dataBaseHandler.getQuoteProductsValue(quoteid);
				if(productCursor.getCount()!=0){
					for(int j=0;j<productCursor.getCount();j++){
						Productprice.add(productCursor.getString(productCursor.getColumnIndex("ProductPrice")));
						PnEId.add( productCursor.getString(productCursor.getColumnIndex("QuoteProductID")));
						Productcode.add(productCursor.getString(productCursor.getColumnIndex("ProductCode")));
						QuoteProductid.add(productCursor.getString(productCursor.getColumnIndex("ProductCode")));
						Productid.add(productCursor.getString(productCursor.getColumnIndex("ProductID")));
						Productname.add(productCursor.getString(productCursor.getColumnIndex("ProductName")));
						Productnote.add("");
						Productqty.add(productCursor.getString(productCursor.getColumnIndex("Qty")));
						Producttax.add(productCursor.getString(productCursor.getColumnIndex("Tax")));
						Productgrandtotal.add(productCursor.getString(productCursor.getColumnIndex("TotatAmnt")));

						productCursor.moveToNext();
					}
					// prono counts only the product rows. Expense rows are appended after index
					// prono - 1. If the quote has no products, prono keeps whatever value it held
					// before.
					prono=productCursor.getCount();
				}
				Cursor costCursor = dataBaseHandler.getExpenseMasterValue(quoteid);
				if(costCursor.getCount()!=0){
					for(int k=0;k<costCursor.getCount();k++){

						float tax = 0;
						// Only types S, T and E add entries to Productcode, QuoteProductid,
						// Productid and Productnote. Only E rows carry their Notes text; the
						// others get an empty note.
						String type = costCursor.getString(costCursor.getColumnIndex("Type"));
						if(type.equals("S")){
							Productcode.add("Service");
							QuoteProductid.add("Service");
							Productid.add("Service");
							Productnote.add("");
						}else if(type.equals("T")){
							Productcode.add("Time");
							QuoteProductid.add("Time");
							Productid.add("Time");
							Productnote.add("");
						}else if(type.equals("E")){
							Productcode.add("Expense");
							QuoteProductid.add("Expense");
							Productid.add("Expense");
							Productnote.add(costCursor.getString(costCursor.getColumnIndex("Notes")));
						}
						PnEId.add( costCursor.getString(costCursor.getColumnIndex("ExpenseID")));
						Productprice.add(costCursor.getString(costCursor.getColumnIndex("Amount")));
						Productname.add(costCursor.getString(costCursor.getColumnIndex("Category")));
						Productqty.add(costCursor.getString(costCursor.getColumnIndex("Qty")));
						Producttax.add(costCursor.getString(costCursor.getColumnIndex("Tax")));
						// Line total: amount * qty plus the tax percentage of one amount
						try {
							// An empty Tax string counts as no tax.
							if(costCursor.getString(costCursor.getColumnIndex("Tax")).equals("")){
								tax = 0;
							}else{
								// Tax is a percentage of a single Amount and is not multiplied by
								// Qty. For example, Amount 50, Qty 3 and Tax 10 give a tax of 5
								// and a line total of 50 * 3 + 5 = 155.
								tax = (Float.valueOf(costCursor.getString(costCursor.getColumnIndex("Amount")))*Float.valueOf(costCursor.getString(costCursor.getColumnIndex("Tax"))))/100;
							}
							float total = (Float.valueOf(costCursor.getString(costCursor.getColumnIndex("Amount")))*Float.valueOf(costCursor.getString(costCursor.getColumnIndex("Qty"))))+tax;
							// If Amount, Qty or Tax does not parse as a float, the exception below
							// is caught. No grand total is added for that expense row, but the
							// other lists already hold its values.
							Productgrandtotal.add(String.valueOf(total));

						} catch (Exception e) {
							e.printStackTrace();
						}

						costCursor.moveToNext();
					}
				}
			} catch (Exception e2) {
				// After a load failure, execution continues below. The detail screen still opens
				// with whatever was collected before the exception.
				proDialog.dismiss();
				e2.printStackTrace();
			}

			// The extras keys are read by Invoice_Detail. Renaming a key here requires the same
			// change there. "quoteid" and "quote" both carry quoteid, and "paybalance" and
			// "balance" both carry paybalance.
			Intent intent = new Intent(getActivity(), Invoice_Detail.class);
			intent.putExtra("company", companyname);
			intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
			intent.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
			intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
			intent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
			intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
			intent.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
			intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
			intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
			intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
			intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
			intent.putStringArrayListExtra("Productidnew", (ArrayList<String>)Productidnew);
			intent.putStringArrayListExtra("Productqtynew", (ArrayList<String>)Productqtynew);
			intent.putExtra("clonevar", paramvar);
			intent.putExtra("cname", cname);
			intent.putExtra("cmail", cEmail);
			intent.putExtra("czipcode", czipcode);
			intent.putExtra("cadd", cadd);
			intent.putExtra("cadd2", cadd2);
			intent.putExtra("cphone", cphone);
			intent.putExtra("csub", subject);
			intent.putExtra("cquotestage", stage);
			intent.putExtra("cquoteterms", term);
			intent.putExtra("cexpirydate", cexpirydate);
			intent.putExtra("cproductcode", cproductcode);
			intent.putExtra("cproductname", cproductname);
			intent.putExtra("csubtotal", csubtotal);
			intent.putExtra("cshiptotal", shiptotal);
			intent.putExtra("ctaxper", ctaxper);
			intent.putExtra("ctaxtotal", ctaxtotal);
			intent.putExtra("cgranttotal", grandtotal);
			intent.putExtra("cdiscount", discountmain);
			intent.putExtra("quoteid", quoteid);
			intent.putExtra("quote", quoteid);
			intent.putExtra("invoiceid", invoiceid);
			System.out.println("Invoice_Unpaidlist custId :" +custId);
			intent.putExtra("cdate", salesOrderDate);
			intent.putExtra("paybalance", paybalance);
			intent.putExtra("cusid", custId);
			intent.putExtra("ponumber", ponumber);
			intent.putExtra("balance", paybalance);
			intent.putExtra("recived", payrecived);
			intent.putExtra("order", orderNo);
			intent.putExtra("cdiscription", discription);
			// prono is sent as a String, not as an int extra.
			intent.putExtra("prono", String.valueOf(prono));
			intent.putExtra("dueDate", dueDate);
			intent.putExtra("isPaymentGatwaySelected", gateway);
			intent.putExtra("currencyValue", currencyValue);
			intent.putExtra("createBy", createBy);
			intent.putExtra("taxname", taxname);
			intent.putExtra("inclusive", inclusive);
			intent.putExtra("taxname2", taxname2);
			intent.putExtra("tax2", tax2);
			intent.putExtra("inclusive2", inclusive2);
			intent.putExtra("taxname3", taxname3);
			intent.putExtra("tax3", tax3);
			intent.putExtra("inclusive3", inclusive3);
			intent.putExtra("taxtype", taxtype);
			intent.putExtra("filePath", filePathName);
			intent.putExtra("getcustomerSign", getcustomerSign);
			intent.putExtra("cusfield1",cusfield1);
			intent.putExtra("cusfield2",cusfield2);
			intent.putExtra("cusfield3",cusfield3);
			intent.putExtra("cusfield4",cusfield4);
			intent.putExtra("cusfield1value",cusfield1value);
			intent.putExtra("cusfield2value",cusfield2value);
			intent.putExtra("cusfield3value",cusfield3value);
			intent.putExtra("cusfield4value",cusfield4value);
			intent.putExtra("getcuscheck",getcuscheck);
			intent.putExtra("getcusvalue",getcusvalue);
			intent.putExtra("paycreditamt",paycreditamt);
			intent.putExtra("disAmount", disAmount);
			intent.putExtra("disType", disType);
			intent.putExtra("lati", getlat);
			intent.putExtra("longi", getlong);
			startActivity(intent);
		}
	}

	/**
	 * Deletes quoteid from the database in onPostExecute on the UI thread. The background step
	 * does no work.
	 */
	class Invoicedeletetask extends AsyncTask<String, Integer, String>{
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.deletingmessage));
			proDialog.setProgressStyle (ProgressDialog.STYLE_SPINNER);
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
			try{
				// addstock runs whether or not the delete reports success.
				boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
				System.out.println("delResult :"+delResult);
				addstock();
				if(delResult){
					System.out.println("yes");

				}else{
				  System.out.println("no");
					// When the delete fails, a short toast is shown.
					Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
				// Calls onResume directly so the list is reloaded after the delete.
				onResume();
			} catch(Exception e){
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}

	/**
	 * Archives quoteid in onPostExecute on the UI thread, following the same pattern as the delete
	 * task.
	 */
	class InvoiceArchivetask extends AsyncTask<String, Integer, String>{
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(R.string.archivemessage));
			proDialog.setProgressStyle (ProgressDialog.STYLE_SPINNER);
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
			try{
				// A false result shows a toast; the list is refreshed in either case.
				boolean archiveResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
				System.out.println("arcResult :"+archiveResult);
				if(archiveResult){
					System.out.println("yes");

				}else{
				  System.out.println("no");
					Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
				}
				// Calls onResume directly so the archived quote's change appears in the list.
				onResume();
			} catch(Exception e){
				proDialog.dismiss();
				e.printStackTrace();
			}

		}
	}

}
