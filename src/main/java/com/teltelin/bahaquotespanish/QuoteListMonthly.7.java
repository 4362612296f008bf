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

public class QuoteListMonthly extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {

	DataBaseHandler dataBaseHandler;
	ProgressDialog proDialog;
	String currencyValue, quoteid, quoteno, csub, cquotestage, cquoteterms,
			cexpirydate, cproductcode, cproductname, cmail, companyname,
			cshiptotal, csubtotal, ctaxper, ctaxtotal, cgranttotal, cdiscount,
			cdiscription, cadd, cadd2, cphone, cname, cdate, czipcode,
            createBy, taxname, inclusive, taxname2, tax2, inclusive2,
            taxname3, tax3, inclusive3, taxtype, disType = "", disAmount = "", store,
            order, filePathName, custTax = "",
			getcustomerSign = "", getlat = "", getlong = "";
	String result;
	String cusfield1, cusfield2, cusfield3, cusfield4;
	String cusfield1value, cusfield2value, cusfield3value, cusfield4value;
	String getcuscheck, getcusvalue, getestNext;
	List<String> Productcode = new ArrayList<String>();
	List<String> PnEId = new ArrayList<String>();
	List<String> Productid = new ArrayList<String>();
	List<String> QuoteProductid = new ArrayList<String>();
	List<String> Productname = new ArrayList<String>();
	List<String> Productqty = new ArrayList<String>();
	List<String> Productprice = new ArrayList<String>();
	List<String> Productgrandtotal = new ArrayList<String>();
    List<String> Productisoptional = new ArrayList<String>();
	int prono;
	String custId = "";

	// Loads the selected quote with its products and expenses, then opens the detail screen.
	class Task6 extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			Log.d("MyAsyncTask", "MyAsyncTask Started");
			proDialog = new ProgressDialog(getActivity());
			proDialog.setTitle(R.string.EstimateDetail);
			proDialog.setMessage(getResources().getString(R.string.loadingmessage));
			proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			proDialog.setCancelable(false);
			proDialog.setCanceledOnTouchOutside(false);
			proDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("onpost");
			proDialog.dismiss();
			try {
				Cursor quoteCursor = dataBaseHandler.getSalesQuotesListValue(
						quoteid, store, order);
				// Customer fields are read only when the quote exists. When it does not, the toast
				// shows, but the detail screen still opens with whatever values the fields already
				// held.
				if (quoteCursor.getCount() != 0) {
					Cursor custCursor = dataBaseHandler.getCustomerValue(custId);
					if (custCursor.getCount() != 0) {
						cmail = custCursor.getString(custCursor
								.getColumnIndex("CEmail"));
						System.out.println("cmail 123 :" + cmail);
						companyname = custCursor.getString(custCursor
								.getColumnIndex("CompanyName"));
						System.out.println("companyname 123 :" + companyname);
						cname = companyname;
						cadd = custCursor.getString(custCursor
								.getColumnIndex("BillingAddress"))
								+ " "
								+ custCursor.getString(custCursor
								.getColumnIndex("BillingCity"));
						cadd2 = custCursor.getString(custCursor
								.getColumnIndex("BillingState"))
								+ " "
								+ custCursor.getString(custCursor
								.getColumnIndex("BillingZipCode"))
								+ " "
								+ custCursor.getString(custCursor
								.getColumnIndex("BillingCountry"));
						cphone = custCursor.getString(custCursor
								.getColumnIndex("CPhoneNo"));
					}
					csub = quoteCursor.getString(quoteCursor
							.getColumnIndex("Subject"));
					cquotestage = quoteCursor.getString(quoteCursor
							.getColumnIndex("Stage"));
					cquoteterms = quoteCursor.getString(quoteCursor
							.getColumnIndex("TermID"));
					cdate = quoteCursor.getString(quoteCursor
							.getColumnIndex("CreateDate"));
					cdiscription = quoteCursor.getString(quoteCursor
							.getColumnIndex("Description"));
					csubtotal = quoteCursor.getString(quoteCursor
							.getColumnIndex("SubTotal"));
					cshiptotal = quoteCursor.getString(quoteCursor
							.getColumnIndex("ShippingTotal"));
					cdiscount = quoteCursor.getString(quoteCursor
							.getColumnIndex("Discount"));
					ctaxper = quoteCursor.getString(quoteCursor
							.getColumnIndex("SalesTax"));
					cgranttotal = quoteCursor.getString(quoteCursor
							.getColumnIndex("GrandTotal"));
				} else {
					System.out.println("no");
					Toast.makeText(getActivity().getBaseContext(),
							R.string.norecordfound,
							Toast.LENGTH_SHORT).show();
				}

				// Fresh lists keep a repeated run from appending to the rows of an earlier quote.
				// Every list must get exactly one entry per row, so that index i means the same
				// row in all of them.
				Productcode = new ArrayList<String>();
				PnEId = new ArrayList<String>();
				Productid = new ArrayList<String>();
				Productname = new ArrayList<String>();
				Productqty = new ArrayList<String>();
				Productprice = new ArrayList<String>();
				Productgrandtotal = new ArrayList<String>();
				QuoteProductid = new ArrayList<String>();
                Productisoptional = new ArrayList<String>();

				Cursor quotproCursor = dataBaseHandler.getQuoteProductswithOptional(
						quoteid);
				if (quotproCursor.getCount() != 0) {
					// Product rows come first, in cursor order. Expense rows are appended after
					// them, so in each list indices from 0 up to prono - 1 are products and the
					// rest are expenses.
					for (int i = 0; i < quotproCursor.getCount(); i++) {
						Productprice.add(quotproCursor.getString(
								quotproCursor.getColumnIndex("ProductPrice")));
						PnEId.add(quotproCursor.getString(
								quotproCursor.getColumnIndex("QuoteProductID")));
						Productcode.add(quotproCursor.getString(quotproCursor
								.getColumnIndex("ProductCode")));
                        Productisoptional.add(quotproCursor.getString(quotproCursor
                                .getColumnIndex("IsOptional")));
						// QuoteProductid takes ProductCode here, not a product id, so it holds the
						// same values as Productcode for product rows.
						QuoteProductid.add(quotproCursor.getString(
								quotproCursor.getColumnIndex("ProductCode")));
						Productid.add(quotproCursor.getString(quotproCursor
								.getColumnIndex("ProductID")));
						Productname.add(quotproCursor.getString(quotproCursor
								.getColumnIndex("ProductName")));
						Productqty.add(quotproCursor.getString(quotproCursor
								.getColumnIndex("Qty")));
						// The line total is price times quantity, parsed from the stored strings.
						// For example, "12.5" and "4" give "50.0". A null or non-numeric value
						// throws, which is caught below. The lists are then sent partly filled and
						// can differ in length.
						float total = (Float.valueOf(quotproCursor
								.getString(quotproCursor
										.getColumnIndex("ProductPrice"))) * Float
								.valueOf(quotproCursor.getString(quotproCursor
										.getColumnIndex("Qty"))));
						Productgrandtotal.add(String.valueOf(total));
						quotproCursor.moveToNext();
					}
					// prono is set only when products exist. With no products it keeps the value
					// from the previous run, or 0 on the first one.
					prono = quotproCursor.getCount();
				}

				Cursor exmastercur = dataBaseHandler.getExpenseMasterValue(
						quoteid);
				if (exmastercur.getCount() != 0) {
					for (int i = 0; i < exmastercur.getCount(); i++) {
						// Type "S" marks a service expense. Any other type is labelled Time. The
						// label stands in for code and id, so these rows have no real product id.
						if (exmastercur.getString(
								exmastercur.getColumnIndex("Type")).equals("S")) {
							Productcode.add("Service");
							QuoteProductid.add("Service");
							Productid.add("Service");
						} else {
							Productcode.add("Time");
							QuoteProductid.add("Time");
							Productid.add("Time");
						}
                        // Expenses are never optional. "0" keeps this list the same length as the
                        // others.
                        Productisoptional.add("0");
						PnEId.add(exmastercur.getString(
								exmastercur.getColumnIndex("ExpenseID")));
						Productprice.add(exmastercur.getString(
								exmastercur.getColumnIndex("Amount")));
						Productname.add(exmastercur.getString(
								exmastercur.getColumnIndex("Category")));
						Productqty.add(exmastercur.getString(
								exmastercur.getColumnIndex("Qty")));
						// The same price-times-quantity rule as for products, using Amount as the
						// price.
						float total = (Float.valueOf(exmastercur
								.getString(exmastercur
										.getColumnIndex("Amount"))) * Float
								.valueOf(exmastercur.getString(exmastercur
										.getColumnIndex("Qty"))));
						Productgrandtotal.add(String.valueOf(total));
						exmastercur.moveToNext();
					}
				}
			} catch (Exception e) {
				// Any failure while reading leaves the fields as they were and still falls through
				// to start the detail screen.
				proDialog.dismiss();
				e.printStackTrace();
			}

			Intent sentIntent = new Intent(getActivity().getBaseContext(),
					Quote_Detail.class);
			sentIntent.putExtra("company", companyname);
			sentIntent.putExtra("getcustomerSign", getcustomerSign);

			sentIntent.putExtra("lati", getlat);
			sentIntent.putExtra("longi", getlong);

			sentIntent.putExtra("cname", cname);
			sentIntent.putExtra("cmail", cmail);
			sentIntent.putExtra("cadd", cadd);
			sentIntent.putExtra("cadd2", cadd2);
			sentIntent.putExtra("cphone", cphone);

			sentIntent.putExtra("csub", csub);
			sentIntent.putExtra("cquotestage", cquotestage);
			sentIntent.putExtra("cquoteterms", cquoteterms);
			sentIntent.putExtra("cexpirydate", cexpirydate);

			sentIntent.putExtra("cproductcode", cproductcode);
			sentIntent.putExtra("cproductname", cproductname);
			sentIntent.putExtra("czipcode", czipcode);

			// These casts hold because every list field is created as an ArrayList, both at
			// declaration and above. Assigning another List type would make them throw.
			sentIntent.putStringArrayListExtra("Productname",
					(ArrayList<String>) Productname);
			sentIntent.putStringArrayListExtra("Productcode",
					(ArrayList<String>) Productcode);
			sentIntent.putStringArrayListExtra("Productisoptional",
					(ArrayList<String>) Productisoptional);
			sentIntent.putStringArrayListExtra("PnEId",
					(ArrayList<String>) PnEId);
			sentIntent.putStringArrayListExtra("Productqty",
					(ArrayList<String>) Productqty);
			sentIntent.putStringArrayListExtra("Productprice",
					(ArrayList<String>) Productprice);
			sentIntent.putStringArrayListExtra("Productgrandtotal",
					(ArrayList<String>) Productgrandtotal);
			sentIntent.putStringArrayListExtra("QuoteProductid",
					(ArrayList<String>) QuoteProductid);
			sentIntent.putStringArrayListExtra("Productid",
					(ArrayList<String>) Productid);

			sentIntent.putExtra("csubtotal", csubtotal);
			sentIntent.putExtra("cshiptotal", cshiptotal);
			sentIntent.putExtra("ctaxper", ctaxper);
			sentIntent.putExtra("ctaxtotal", ctaxtotal);
			sentIntent.putExtra("cgranttotal", cgranttotal);
			sentIntent.putExtra("cdiscount", cdiscount);

			sentIntent.putExtra("quoteno", quoteno);
			sentIntent.putExtra("quote", quoteid);
			sentIntent.putExtra("currencyValue", currencyValue);
			sentIntent.putExtra("cdate", cdate);
			System.out.println("cusid 123:" + custId);
			sentIntent.putExtra("cusid", custId);
			sentIntent.putExtra("cdiscription", cdiscription);
			// Quote_Detail receives prono as a string, and it marks where products end and
			// expenses begin in the lists.
			sentIntent.putExtra("prono", String.valueOf(prono));
			sentIntent.putExtra("createBy", createBy);
			sentIntent.putExtra("taxname", taxname);
			sentIntent.putExtra("inclusive", inclusive);
			sentIntent.putExtra("taxname2", taxname2);
			sentIntent.putExtra("tax2", tax2);
			sentIntent.putExtra("inclusive2", inclusive2);
			sentIntent.putExtra("taxname3", taxname3);
			sentIntent.putExtra("tax3", tax3);
			sentIntent.putExtra("inclusive3", inclusive3);
			sentIntent.putExtra("taxtype", taxtype);
			sentIntent.putExtra("filePath", filePathName);

			sentIntent.putExtra("cusfield1", cusfield1);
			sentIntent.putExtra("cusfield2", cusfield2);
			sentIntent.putExtra("cusfield3", cusfield3);
			sentIntent.putExtra("cusfield4", cusfield4);
			sentIntent.putExtra("cusfield1value", cusfield1value);
			sentIntent.putExtra("cusfield2value", cusfield2value);
			sentIntent.putExtra("cusfield3value", cusfield3value);
			sentIntent.putExtra("cusfield4value", cusfield4value);
			sentIntent.putExtra("disAmount", disAmount);
			sentIntent.putExtra("disType", disType);

			sentIntent.putExtra("getcuscheck", getcuscheck);
			sentIntent.putExtra("getestNext", getestNext);
			sentIntent.putExtra("getcusvalue", getcusvalue);
			sentIntent.putExtra("custTax", custTax);

			startActivity(sentIntent);
		}
	}
}
