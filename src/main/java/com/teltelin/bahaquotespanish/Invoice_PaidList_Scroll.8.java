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

public class Invoice_PaidList_Scroll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,View.OnTouchListener{
	
	String filePathName;
	
	DataBaseHandler dataBaseHandler;
	String result;
	String paybalance,payrecived,paycreditamt,gateway,subject,stage,term,cexpirydate,cproductcode,cproductname,shiptotal,discription;
	String createBy,companyname,currencyValue,csubtotal,ctaxper,ctaxtotal,grandtotal,discountmain,dueDate;
	String taxname,inclusive,taxname2,tax2,inclusive2,taxname3,tax3,inclusive3,taxtype;
	String ponumber,cusfield1,cusfield2,cusfield3,cusfield4,cusfield1value,cusfield2value,cusfield3value,cusfield4value;
	String disAmount="",disType="";

	List<String> Productcode = new ArrayList<String>(); 
	List<String> PnEId= new ArrayList<String>(); ;
	List<String> Productid= new ArrayList<String>(); ;
	List<String> Productname= new ArrayList<String>(); ;
	List<String> Productnote= new ArrayList<String>(); ;
	List<String> Productqty= new ArrayList<String>(); ;
	List<String> Producttax= new ArrayList<String>(); ;
	List<String> Productprice= new ArrayList<String>(); ;
	List<String> Productidnew= new ArrayList<String>(); 
	List<String> Productqtynew= new ArrayList<String>(); ;
	List<String> Productgrandtotal= new ArrayList<String>(); ;
	List<String> QuoteProductid= new ArrayList<String>(); ;
	String invoiceid,orderNo;
	String salesOrderDate;
	ProgressDialog proDialog;
	int prono;
	String quoteid,custId="";
	
	String cname,cadd,cadd2,getcustomerSign=null;
	String czipcode,cEmail,cphone;
	
	String getcuscheck,getcusvalue;
	
	/**
	 * Gathers the quote's product and expense rows into parallel lists and opens NewActivity with
	 * them and the header fields already held in this fragment. The database work runs in
	 * onPostExecute on the UI thread; doInBackground only returns the current result field.
	 */
	class Bluetoothprint extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			// This is executed on UI thread before doInBackground()
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			// The dialog is kept in the shared proDialog field, so starting another task replaces
			// the reference to this one.
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.InvoiceDetails);
			proDialog.setMessage(getResources().getString(
					R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			// This runs on a background thread so you cant update UI from
			// this method. Use the onProgressUpdate() for that.

			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// This executed on UI thread.
		}

		@Override
		protected void onPostExecute(String output) {

			System.out.println("onpost");

			// The dialog is dismissed before the lists are built, so it is gone for the database
			// reads that follow.
			proDialog.dismiss();
			try {
				// Every list is rebuilt from scratch each time the task runs, so printing twice
				// does not append the same rows a second time.
				Productcode = new ArrayList<String>();
				PnEId= new ArrayList<String>();
				Productid= new ArrayList<String>();
				Productname= new ArrayList<String>();
				Productnote= new ArrayList<String>();
				Productqty= new ArrayList<String>();
				Producttax= new ArrayList<String>();
				Productprice= new ArrayList<String>();
				Productgrandtotal= new ArrayList<String>();
				QuoteProductid= new ArrayList<String>();
				Productidnew= new ArrayList<String>();
				Productqtynew= new ArrayList<String>();
				
				Cursor newQpro = dataBaseHandler.getQuoteProductsQty(quoteid);
				if(newQpro.getCount() != 0)
				{ 
					// The loop advances with moveToNext() at the end of each pass but never calls
					// moveToFirst() first, so it relies on the cursor handed back by
					// getQuoteProductsQty already sitting on its first row.
					for (int t = 0; t < newQpro.getCount(); t++) {
						Productidnew.add(newQpro.getString(newQpro.getColumnIndex("ProductID"))) ;
						Productqtynew.add(newQpro.getString(newQpro.getColumnIndex("Qty"))) ;
						newQpro.moveToNext();
					}
				}
				
				Cursor QuoteProMaster = dataBaseHandler
						.getQuoteProductsValue(quoteid);
				if (QuoteProMaster.getCount() != 0) {

					for (int t = 0; t < QuoteProMaster.getCount(); t++) {
						Productprice.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("ProductPrice")));
						PnEId.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("QuoteProductID")));
						Productcode.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("ProductCode")));
						// QuoteProductid is filled from the ProductCode column, not from
						// QuoteProductID; the QuoteProductID value goes into PnEId instead.
						QuoteProductid.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("ProductCode")));
						Productid.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("ProductID")));
						Productname.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("ProductName")));
						Productnote.add("") ;
						Productqty.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("Qty")));
						Producttax.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("Tax")));
						Productgrandtotal.add(QuoteProMaster.getString(QuoteProMaster.getColumnIndex("TotatAmnt")));

						QuoteProMaster.moveToNext();
					}
				  // prono counts only the quote product rows, taken before the expense rows are
				  // appended, so the receiving screen can tell where products end and service,
				  // time and expense entries begin in the shared lists.
				  prono = QuoteProMaster.getCount();
				}

				Cursor ExpProMaster = dataBaseHandler
						.getExpenseMasterValue(quoteid);
				if (ExpProMaster.getCount() != 0) {
					for (int t = 0; t < ExpProMaster.getCount(); t++) {
						String expensetype = ExpProMaster
								.getString(ExpProMaster.getColumnIndex("Type"));
						// Only the type codes S, T and E add to Productcode, QuoteProductid,
						// Productid and Productnote; a row with any other type still adds to the
						// remaining lists, so after such a row the lists no longer line up index
						// by index.
						if(expensetype.equals("S"))
						{
							Productcode.add("Service");
							QuoteProductid.add("Service");
							Productid.add("Service");
							Productnote.add("") ;
						} else if(expensetype.equals("T"))
						{
							Productcode.add("Time");
							QuoteProductid.add("Time");
							Productid.add("Time");
							Productnote.add("") ;
						} else if(expensetype.equals("E"))
						{
							Productcode.add("Expense");
							QuoteProductid.add("Expense");
							Productid.add("Expense");
							Productnote.add(ExpProMaster.getString(ExpProMaster.getColumnIndex("Notes")));
						}
						PnEId.add(ExpProMaster.getString(ExpProMaster.getColumnIndex("ExpenseID")));
						Productprice.add(ExpProMaster.getString(ExpProMaster.getColumnIndex("Amount")));
						Productname.add(ExpProMaster.getString(ExpProMaster.getColumnIndex("Category")));
						Productqty.add(ExpProMaster.getString(ExpProMaster.getColumnIndex("Qty")));
						Producttax.add(ExpProMaster.getString(ExpProMaster.getColumnIndex("Tax")));
						// Grand total for an expense row is Amount times Qty plus Amount times Tax
						// over 100, with the tax applied once to the unit amount, not per unit.
						// For example Amount 50, Qty 2 and Tax 10 give 5 + 100 = 105.0.
						try {
							float eproductprice = 0 ;
							// An empty Tax string leaves the tax part at zero instead of failing
							// on Float.valueOf.
							if(ExpProMaster
									.getString(ExpProMaster.getColumnIndex("Tax")).equals("") == false) {
								eproductprice = ((Float.valueOf(ExpProMaster.getString(ExpProMaster
										.getColumnIndex("Amount")))) *( Float
										.valueOf(ExpProMaster
												.getString(ExpProMaster
														.getColumnIndex("Tax")))))/100;
							}

							float eproductpricenew = eproductprice +
									( Float
											.valueOf(ExpProMaster
													.getString(ExpProMaster
															.getColumnIndex("Amount"))) * Float
											.valueOf(ExpProMaster
													.getString(ExpProMaster
															.getColumnIndex("Qty"))));
							Productgrandtotal.add(String.valueOf(eproductpricenew));
						} catch (Exception e) {

							e.printStackTrace();
						}
						ExpProMaster.moveToNext();
					}
				}
			} catch (Exception e) {
				proDialog.dismiss();
				e.printStackTrace();
			}
			Intent in = new Intent(getActivity(), NewActivity.class);
			in.putExtra("company", companyname);
			// The casts hold because every list is created as an ArrayList, both in the field
			// declarations and when rebuilt above.
			in.putStringArrayListExtra("Productname",(ArrayList<String>) Productname);
			in.putStringArrayListExtra("Productnote",(ArrayList<String>) Productnote);
			in.putStringArrayListExtra("Productcode",(ArrayList<String>) Productcode);
			in.putStringArrayListExtra("PnEId",(ArrayList<String>) PnEId);
			in.putStringArrayListExtra("Productqty",(ArrayList<String>) Productqty);
			in.putStringArrayListExtra("Producttax",(ArrayList<String>) Producttax);
			in.putStringArrayListExtra("Productprice",(ArrayList<String>) Productprice);
			in.putStringArrayListExtra("Productgrandtotal",(ArrayList<String>) Productgrandtotal);
			in.putStringArrayListExtra("QuoteProductid",(ArrayList<String>) QuoteProductid);
			in.putStringArrayListExtra("Productid",(ArrayList<String>) Productid);
			in.putStringArrayListExtra("Productidnew",(ArrayList<String>) Productidnew);
			in.putStringArrayListExtra("Productqtynew",(ArrayList<String>) Productqtynew);
			in.putExtra("cname", cname);
			in.putExtra("cmail", cEmail);
			in.putExtra("czipcode", czipcode);
			in.putExtra("cadd", cadd);
			in.putExtra("cadd2", cadd2);
			in.putExtra("cphone", cphone);
			in.putExtra("csub", subject);
			in.putExtra("cquotestage", stage);
			in.putExtra("cquoteterms", term);
			in.putExtra("cexpirydate", cexpirydate);
			in.putExtra("cproductcode", cproductcode);
			in.putExtra("cproductname", cproductname);
			in.putExtra("csubtotal",csubtotal);
			in.putExtra("cshiptotal", shiptotal);
			in.putExtra("ctaxper",ctaxper);
			in.putExtra("ctaxtotal",ctaxtotal);
			in.putExtra("cgranttotal", grandtotal);
			in.putExtra("cdiscount",discountmain);
			in.putExtra("quoteid", quoteid);
			// The same quote id is sent under both the quote and quoteid keys.
			in.putExtra("quote", quoteid);
			in.putExtra("invoiceid", invoiceid);
			System.out.println("Invoice_Unpaidlist custId :" + custId);
			in.putExtra("cdate", salesOrderDate);
			// The pay balance is sent twice, under paybalance and balance.
			in.putExtra("paybalance", paybalance);
			in.putExtra("cusid", custId);
			in.putExtra("ponumber", ponumber);
			in.putExtra("balance", paybalance);
			in.putExtra("recived", payrecived);
			in.putExtra("order", orderNo);
			in.putExtra("cdiscription", discription);
			// prono goes out as a string, not an int, so the reader must fetch it with
			// getStringExtra.
			in.putExtra("prono", String.valueOf(prono));
			in.putExtra("dueDate", dueDate);
			in.putExtra("isPaymentGatwaySelected", gateway);
			in.putExtra("currencyValue", currencyValue);
			in.putExtra("createBy", createBy);
			in.putExtra("taxname", taxname);
			in.putExtra("inclusive", inclusive);
			in.putExtra("taxname2", taxname2);
			in.putExtra("tax2", tax2);
			in.putExtra("inclusive2", inclusive2);
			in.putExtra("taxname3", taxname3);
			in.putExtra("tax3", tax3);
			in.putExtra("inclusive3", inclusive3);
			in.putExtra("taxtype", taxtype);
			in.putExtra("filePath", filePathName);
			in.putExtra("getcustomerSign", getcustomerSign);
			in.putExtra("cusfield1", cusfield1);
			in.putExtra("cusfield2", cusfield2);
			in.putExtra("cusfield3", cusfield3);
			in.putExtra("cusfield4", cusfield4);
			in.putExtra("cusfield1value", cusfield1value);
			in.putExtra("cusfield2value", cusfield2value);
			in.putExtra("cusfield3value", cusfield3value);
			in.putExtra("cusfield4value", cusfield4value);
			in.putExtra("getcuscheck", getcuscheck);
			in.putExtra("getcusvalue", getcusvalue);
			in.putExtra("paycreditamt",paycreditamt);
			in.putExtra("disAmount",disAmount);
			in.putExtra("disType",disType);

			startActivity(in);
		}
	}
	
	/**
	 * Only shows a non-cancellable progress dialog and locks the screen to portrait; this task
	 * defines no background or completion step here, so nothing in it dismisses the dialog or
	 * restores the orientation.
	 */
	class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			// This is executed on UI thread before doInBackground()
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.Invoice);
			proDialog.setMessage(getResources().getString(
					R.string.sendingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			// Locking to portrait keeps a rotation from recreating the activity while the dialog
			// is showing.
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			proDialog.show();
		}
	}
}
