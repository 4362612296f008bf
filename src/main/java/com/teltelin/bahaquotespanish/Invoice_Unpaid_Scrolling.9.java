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
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.printer.NewActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing unpaid invoices; the nested tasks read the invoice's line items from the local
 * database and hand them to NewActivity for printing.
 */
public class Invoice_Unpaid_Scrolling extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

	String  discription,subject,stage,term,quoteid,count = "20",
			custId = "",cname,cEmail,cadd,cadd2,cphone,czipcode,filePathName,
			cexpirydate, cproductcode, cproductname, csubtotal,inclusive,inclusive2,inclusive3,
			shiptotal, ctaxper, ctaxtotal, grandtotal, discountmain,gateway,currencyValue,createBy,taxname,taxname2,taxname3
			,tax2,tax3,getcustomerSign,
			cusfield1,cusfield2,cusfield3,cusfield4,cusfield1value, cusfield2value, cusfield3value,cusfield4value,taxtype,getcuscheck,getcusvalue,paycreditamt;
	DataBaseHandler dataBaseHandler;
	
	ProgressDialog proDialog;

	
	String disAmount = "",disType="";
	int prono;
	  

	
    /**
     * Shows a dialog the user cannot dismiss while an invoice is being sent.
     */
    class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {
	    	
        @Override
        protected void onPreExecute() {
        	
            Log.d("MyAsyncTask", "MyAsyncTask Started");
           
            proDialog = new ProgressDialog(getActivity());
    		proDialog.setTitle(R.string.Invoice);
    		proDialog.setMessage(getResources().getString(R.string.sendingmessage));
    		proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    		proDialog.setCancelable(false);
    		proDialog.setCanceledOnTouchOutside(false);
    		// Locks the screen to portrait while the task runs.
    		getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    		proDialog.show();

        }
    	
    }
    
    
	String result;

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
	
	/**
	 * Gathers the invoice's products and expenses on the UI thread in onPostExecute, then opens
	 * the print screen.
	 */
	class Bluetoothprint extends AsyncTask<String, Integer, String> {
		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.InvoiceDetails);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {


			// No work happens in the background; this returns whatever the result field already
			// holds.
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			System.out.println("onpost");
			// Dismissed before the database reads, so no dialog is showing while they run.
			proDialog.dismiss();

			try {

				// New lists are made on each run so that items from an earlier print are not sent
				// again.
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
				// This reads only ProductID and Qty. It fills Productidnew and Productqtynew,
				// which are sent apart from the full product rows.
				Cursor c = dataBaseHandler.getQuoteProductsQty(quoteid);
				if (c.getCount() != 0) {
					// Reading starts without a move to the first row, so the cursor must already
					// sit on its first row when it is returned.
					for (int i = 0; i < c.getCount(); i++) {
						Productidnew.add(c.getString(c.getColumnIndex("ProductID")));
						Productqtynew.add(c.getString(c.getColumnIndex("Qty")));
						c.moveToNext();
					}					
				}

				Cursor cu = dataBaseHandler.getQuoteProductsValue(quoteid);
				if (cu.getCount() != 0) {
					for (int i = 0; i < cu.getCount(); i++) {

						Productprice.add(cu.getString(cu.getColumnIndex("ProductPrice")));
						PnEId.add(cu.getString(cu.getColumnIndex("QuoteProductID")));
						Productcode.add(cu.getString(cu.getColumnIndex("ProductCode")));
						// QuoteProductid takes ProductCode here, the same value as Productcode.
						QuoteProductid.add(cu.getString(cu.getColumnIndex("ProductCode")));
						Productid.add(cu.getString(cu.getColumnIndex("ProductID")));
						Productname.add(cu.getString(cu.getColumnIndex("ProductName")));
						Productnote.add("");
						Productqty.add(cu.getString(cu.getColumnIndex("Qty")));
						Producttax.add(cu.getString(cu.getColumnIndex("Tax")));
						Productgrandtotal
								.add(cu.getString(cu.getColumnIndex("TotatAmnt")));
						
						cu.moveToNext();
					}

					// prono counts only product rows, not the expense rows appended after them, so
					// NewActivity can tell where products end in each list. It keeps its earlier
					// value when the quote has no products.
					prono = cu.getCount();
				}

				// Expense rows are appended after the product rows, so index i in every list still
				// refers to the same line item.
				Cursor cue = dataBaseHandler.getExpenseMasterValue(quoteid);
				if (cue.getCount() != 0) {
					for (int i = 0; i < cue.getCount(); i++) {

						String type = cue.getString(cue.getColumnIndex("Type"));
						// Types other than S, T and E add nothing to Productcode, QuoteProductid,
						// Productid or Productnote, but the other lists still grow, so those lists
						// fall out of step with the rest.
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
							Productnote.add(cue.getString(cue
									.getColumnIndex("Notes")));
						}
						PnEId.add(cue.getString(cue.getColumnIndex("ExpenseID")));
						Productprice.add(cue.getString(cue.getColumnIndex("Amount")));
						Productname.add(cue.getString(cue
								.getColumnIndex("Category")));

						Productqty.add(cue.getString(cue
								.getColumnIndex("Qty")));
						Producttax.add(cue.getString(cue.getColumnIndex("Tax")));

						// If a number fails to parse, no grand total is added for this row, so
						// Productgrandtotal ends up shorter than the other lists.
						try {
							float tax_amount = 0;
							// An empty Tax string means no tax, so tax_amount stays 0.
							if (!cue.getString(cue.getColumnIndex("Tax")).equals("")) {
							 tax_amount = (Float.valueOf(cue.getString(cue
									.getColumnIndex("Amount"))) * Float.valueOf(cue.getString(cue.getColumnIndex("Tax")))) / 100;
							}
							float product_price =  Float.valueOf(cue.getString(cue
									.getColumnIndex("Amount")));
							float qty =  Float.valueOf(cue.getString(cue
									.getColumnIndex("Qty")));
							// Tax is taken on one unit's Amount and is not multiplied by Qty.
							// Example: Amount 50, Tax 10, Qty 2 gives 5 + 100 = 105.
							float grandtotals = tax_amount+(product_price * qty);
		
							Productgrandtotal.add(String.valueOf(grandtotals));

						} catch (Exception e) {
							e.printStackTrace();
						}

						cue.moveToNext();
					}
				}

			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
			// Every list goes to NewActivity by key, and the keys must match the names NewActivity
			// reads. The lists are cast to ArrayList, which holds because each one was made as an
			// ArrayList above.
			Intent n = new Intent(getActivity(), NewActivity.class);
			n.putExtra("company", companyname);
			n.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
			n.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
			n.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
			n.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
			n.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
			n.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
			n.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
			n.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
			n.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
			n.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
			n.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
			n.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
			n.putExtra("cname", cname);
			n.putExtra("cmail", cEmail);
			n.putExtra("czipcode", czipcode);
			n.putExtra("cadd", cadd);
			n.putExtra("cadd2", cadd2);
			n.putExtra("cphone", cphone);
			n.putExtra("csub", subject );
			

			n.putExtra("cquotestage", stage);

			n.putExtra("cquoteterms", term);

			n.putExtra("cexpirydate", cexpirydate);

			n.putExtra("cproductcode", cproductcode);
			n.putExtra("cproductname", cproductname);

			n.putExtra("csubtotal", csubtotal);

			n.putExtra("cshiptotal", shiptotal);
			n.putExtra("ctaxper", ctaxper);
			n.putExtra("ctaxtotal", ctaxtotal);
			n.putExtra("cgranttotal", grandtotal);
			n.putExtra("cdiscount", discountmain);
			n.putExtra("quoteid", quoteid);
			// The same quoteid is sent under both "quote" and "quoteid".
			n.putExtra("quote", quoteid);
			n.putExtra("invoiceid", invoiceid);
System.out.println("Invoice_Unpaidlist custId :" +custId);			
			n.putExtra("cdate", salesOrderDate);
			n.putExtra("paybalance", paybalance);
			n.putExtra("cusid", custId);
			n.putExtra("ponumber", ponumber);
			// paybalance is likewise sent under both "paybalance" and "balance".
			n.putExtra("balance", paybalance);
			n.putExtra("recived", payrecived);
			n.putExtra("order", orderNo);
			n.putExtra("cdiscription", discription);
			
			n.putExtra("prono", String.valueOf(prono));
			n.putExtra("dueDate", dueDate);
			n.putExtra("isPaymentGatwaySelected", gateway);
			n.putExtra("currencyValue", currencyValue);
			n.putExtra("createBy", createBy);
			n.putExtra("taxname", taxname);
			n.putExtra("inclusive", inclusive);
			n.putExtra("taxname2", taxname2);
			n.putExtra("tax2", tax2);
			n.putExtra("inclusive2", inclusive2);
			n.putExtra("taxname3", taxname3);
			n.putExtra("tax3", tax3);
			n.putExtra("inclusive3", inclusive3);
			n.putExtra("taxtype", taxtype);
			n.putExtra("filePath", filePathName);
			n.putExtra("getcustomerSign", getcustomerSign);
			n.putExtra("cusfield1", cusfield1);
			n.putExtra("cusfield2", cusfield2);
			n.putExtra("cusfield3", cusfield3);
			n.putExtra("cusfield4", cusfield4);
			n.putExtra("cusfield1value", cusfield1value);
			n.putExtra("cusfield2value", cusfield2value);
			n.putExtra("cusfield3value", cusfield3value);
			n.putExtra("cusfield4value", cusfield4value);
			n.putExtra("getcuscheck", getcuscheck);
			n.putExtra("getcusvalue", getcusvalue);
			n.putExtra("paycreditamt", paycreditamt);
			
			n.putExtra("disAmount", disAmount);
			n.putExtra("disType",disType);
			
			startActivity(n);

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}
	String ponumber,orderNo,salesOrderDate,invoiceid,dueDate,paybalance,payrecived,companyname; 




}
