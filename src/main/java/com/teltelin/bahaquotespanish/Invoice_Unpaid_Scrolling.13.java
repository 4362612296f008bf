package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that holds an invoice's header fields and opens Invoice_Detail with them. The per-line
 * list fields are filled by Task6.
 */
public class Invoice_Unpaid_Scrolling extends Fragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    ProgressDialog proDialog;
    String companyname, paramvar, paybalance, payrecived;

    String result, orderNo, ponumber, invoiceid, salesOrderDate, quoteid,
            cname, cadd, cadd2, cphone, subject, stage, term,
            cexpirydate, cproductcode, cproductname, csubtotal, shiptotal,
            ctaxper, ctaxtotal, grandtotal, discountmain, discription,
            dueDate, gateway, currencyValue, createBy, taxtype;
    /**
     * The discount fields start empty, so the "disAmount" and "disType" extras are never null.
     */
    String disAmount = "", disType = "";


    // Loads the quote's products and expenses from the database and opens the invoice detail screen.
    class Task6 extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");

            // The dialog cannot be cancelled by the back key or by a touch outside it, so it stays
            // up until onPostExecute dismisses it.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.InvoiceDetails);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));

            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // Only params[2] is read, so execute must be called with at least three arguments. The
            // method returns the field result unchanged, and onPostExecute does not use it.
            paramvar = params[2];

            return result;
        }

        protected void onProgressUpdate(Integer... values) {

        }

        /**
         * All database reads run here on the UI thread, after the progress dialog has already been
         * dismissed.
         */
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            proDialog.dismiss();
            try {

                // Every list is recreated here, so repeated runs never keep rows from an earlier
                // invoice. The lists are parallel and are read by index in Invoice_Detail. Product
                // rows come first, then expense rows, in the same order in every list.
                Productcode = new ArrayList<String>();
                PnEId = new ArrayList<String>();
                Productid = new ArrayList<String>();
                Productname = new ArrayList<String>();
                Productnote = new ArrayList<String>();
                Productqty = new ArrayList<String>();
                Producttax = new ArrayList<String>();
                Productprice = new ArrayList<String>();
                ProducttaxName = new ArrayList<String>();
                Productgrandtotal = new ArrayList<String>();
                QuoteProductid = new ArrayList<String>();
                Productidnew = new ArrayList<String>();
                Productqtynew = new ArrayList<String>();

                // Productidnew and Productqtynew hold the product ids and quantities from a
                // separate query. They are passed along apart from the merged product and expense
                // lists.
                Cursor cursorproductsqty = dataBaseHandler.getQuoteProductsQty(quoteid);
                if (cursorproductsqty.getCount() != 0) {
                    for (int i = 0; i < cursorproductsqty.getCount(); i++) {

                        String productid = cursorproductsqty.getString(cursorproductsqty.
                                getColumnIndex("ProductID"));
                        Productidnew.add(productid);

                        String qty = cursorproductsqty.getString(cursorproductsqty.
                                getColumnIndex("Qty"));
                        Productqtynew.add(qty);

                        cursorproductsqty.moveToNext();

                    }
                }

                // Each product row adds exactly one entry to every per-line list. Productnote gets
                // an empty note, so its indexes stay level with the other lists.
                Cursor cursorproducts = dataBaseHandler.getQuoteProductsValue(quoteid);
                if (cursorproducts.getCount() != 0) {
                    for (int i = 0; i < cursorproducts.getCount(); i++) {

                        String productprice = cursorproducts.getString(
                                cursorproducts.getColumnIndex("ProductPrice"));
                        Productprice.add(productprice);


                        String productid = cursorproducts.getString(cursorproducts.
                                getColumnIndex("QuoteProductID"));
                        PnEId.add(productid);


                        String productcode = cursorproducts.getString(cursorproducts.
                                getColumnIndex("ProductCode"));
                        Productcode.add(productcode);

                        // QuoteProductid holds the ProductCode column, the same value as
                        // Productcode.
                        String productcode1 = cursorproducts.getString(cursorproducts.
                                getColumnIndex("ProductCode"));
                        QuoteProductid.add(productcode1);

                        String productids = cursorproducts.getString(cursorproducts.
                                getColumnIndex("ProductID"));
                        Productid.add(productids);


                        String productname = cursorproducts.getString(cursorproducts.
                                getColumnIndex("ProductName"));
                        Productname.add(productname);


                        String productnote = "";
                        Productnote.add(productnote);

                        String productqty = cursorproducts.getString(cursorproducts.
                                getColumnIndex("Qty"));
                        Productqty.add(productqty);


                        String producttax = cursorproducts.getString(cursorproducts.
                                getColumnIndex("Tax"));
                        Producttax.add(producttax);

                        String producttaxname = cursorproducts.getString(
                                cursorproducts.getColumnIndex("TaxName"));
                        ProducttaxName.add(producttaxname);


                        String producttotalamt = cursorproducts.getString(
                                cursorproducts.getColumnIndex("TotatAmnt"));
                        Productgrandtotal.add(producttotalamt);

                        cursorproducts.moveToNext();
                    }
                    // prono counts only product rows, not expense rows. It is set only when
                    // products exist, so otherwise it keeps its previous value, which is 0 before
                    // the first run.
                    prono = cursorproducts.getCount();
                }

                // Expense rows are added after the products. For these rows the code, id and
                // QuoteProductid entries hold the fixed labels "Service", "Time" or "Expense" in
                // place of real product ids.
                Cursor cursorexp = dataBaseHandler.getExpenseMasterValue(quoteid);
                if (cursorexp.getCount() != 0) {
                    for (int jjj = 0; jjj < cursorexp.getCount(); jjj++) {
                        String expensetype = cursorexp.getString(cursorexp.getColumnIndex("Type"));
                        // Only the "E" type takes its note from the Notes column; the "S" and "T"
                        // types add an empty note.
                        if (expensetype.equals("S")) {
                            String productcode = "Service";
                            Productcode.add(productcode);

                            String productcode1 = "Service";
                            QuoteProductid.add(productcode1);

                            String productids = "Service";
                            Productid.add(productids);

                            String productnote = "";
                            Productnote.add(productnote);
                        }else if (expensetype.equals("T")) {
                            String productcode = "Time";
                            Productcode.add(productcode);

                            String productcode1 = "Time";
                            QuoteProductid.add(productcode1);

                            String productids = "Time";
                            Productid.add(productids);

                            String productnote = "";
                            Productnote.add(productnote);
                        }else if (expensetype.equals("E")) {
                            String productcode = "Expense";
                            Productcode.add(productcode);

                            String productcode1 = "Expense";
                            QuoteProductid.add(productcode1);

                            String productids = "Expense";
                            Productid.add(productids);

                            String productnote = cursorexp.getString(cursorexp.getColumnIndex("Notes"));
                            Productnote.add(productnote);
                        }

                        String productid = cursorexp.getString(cursorexp.
                                getColumnIndex("ExpenseID"));
                        PnEId.add(productid);



                        String productprice = cursorexp.getString(cursorexp.
                                getColumnIndex("Amount"));
                        Productprice.add(productprice);


                        String productname = cursorexp.getString(cursorexp.
                                getColumnIndex("Category"));
                        Productname.add(productname);


                        String productqty = cursorexp.getString(cursorexp.
                                getColumnIndex("Qty"));
                        Productqty.add(productqty);


                        String producttax = cursorexp.getString(cursorexp.
                                getColumnIndex("Tax"));
                        Producttax.add(producttax);

                        // Expenses have no tax name, so an empty one keeps ProducttaxName the same
                        // length as the other lists.
                        String producttaxname = "";
                        ProducttaxName.add(producttaxname);

                        // If Amount, Qty or Tax does not parse as a float, the exception is caught
                        // here. That expense then adds nothing to Productgrandtotal, while the
                        // other lists have already grown for it.
                        try {
                            float texcaltop = 0.0f;
                            if(!cursorexp.getString(cursorexp.getColumnIndex("Tax")).equals("")){
                                // The line tax is the tax percentage of one unit's Amount, not of
                                // Amount times Qty. For example, Amount 50, Tax 10 and Qty 3 give
                                // 5 here. An empty Tax string leaves it at 0.
                                texcaltop = ((Float.valueOf(cursorexp.getString(
                                        cursorexp.getColumnIndex("Amount"))) *
                                        Float.valueOf(cursorexp.getString(
                                                cursorexp.getColumnIndex("Tax")))) / 100);
                            }
                            float amountcalupper = Float.valueOf(cursorexp.getString(
                                    cursorexp.getColumnIndex("Amount"))) *
                                    Float.valueOf(cursorexp.getString(
                                            cursorexp.getColumnIndex("Qty")));

                            // This total is unit amount times quantity plus the one-unit tax. With
                            // Amount 50, Qty 3 and Tax 10 that is 150 + 5 = 155.0. It is built
                            // from float, so it can carry float rounding in its text form.
                            float producttotalamt = amountcalupper + texcaltop;

                            Productgrandtotal.add(String.valueOf(producttotalamt));

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        cursorexp.moveToNext();

                    }

                }
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
            // The detail screen is started even if loading threw an exception. In that case the
            // lists hold only the rows read before the failure.
            Intent done = new Intent(getActivity(), Invoice_Detail.class);
            done.putExtra("company", companyname);
            // These casts hold because every list field is always given an ArrayList, both where
            // the fields are declared and at the start of this method.
            done.putStringArrayListExtra("Productname", (ArrayList<String>)Productname);
            done.putStringArrayListExtra("ProducttaxName", (ArrayList<String>)ProducttaxName);
            done.putStringArrayListExtra("Productnote", (ArrayList<String>)Productnote);
            done.putStringArrayListExtra("Productcode", (ArrayList<String>)Productcode);
            done.putStringArrayListExtra("PnEId", (ArrayList<String>)PnEId);
            done.putStringArrayListExtra("Productqty", (ArrayList<String>)Productqty);
            done.putStringArrayListExtra("Producttax", (ArrayList<String>)Producttax);
            done.putStringArrayListExtra("Productprice", (ArrayList<String>)Productprice);
            done.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>)Productgrandtotal);
            done.putStringArrayListExtra("QuoteProductid", (ArrayList<String>)QuoteProductid);
            done.putStringArrayListExtra("Productid", (ArrayList<String>)Productid);
            done.putStringArrayListExtra("Productidnew", (ArrayList<String>)Productidnew);
            done.putStringArrayListExtra("Productqtynew", (ArrayList<String>)Productqtynew);
            // paramvar comes from the third task parameter and is passed on as "clonevar".
            done.putExtra("clonevar", paramvar);
            done.putExtra("cname", cname);
            done.putExtra("cmail", cEmail);
            done.putExtra("czipcode", czipcode);
            done.putExtra("cadd", cadd);
            done.putExtra("cadd2", cadd2);
            done.putExtra("cphone", cphone);
            done.putExtra("csub", subject);
            done.putExtra("cquotestage", stage);
            done.putExtra("cquoteterms", term);
            done.putExtra("cexpirydate", cexpirydate);
            done.putExtra("cproductcode", cproductcode);
            done.putExtra("cproductname", cproductname);
            done.putExtra("csubtotal", csubtotal);
            done.putExtra("cshiptotal", shiptotal);
            done.putExtra("ctaxper", ctaxper);
            done.putExtra("ctaxtotal", ctaxtotal);
            done.putExtra("cgranttotal", grandtotal);
            done.putExtra("cdiscount", discountmain);
            done.putExtra("quoteid", quoteid);
            // The quote id is sent under both "quoteid" and "quote".
            done.putExtra("quote", quoteid);
            done.putExtra("invoiceid", invoiceid);
            System.out.println("Invoice_Unpaidlist custId :"+custId);
            done.putExtra("cdate", salesOrderDate);
            // paybalance is sent under both "paybalance" and "balance".
            done.putExtra("paybalance", paybalance);
            done.putExtra("cusid", custId);
            done.putExtra("ponumber", ponumber);
            done.putExtra("balance", paybalance);
            done.putExtra("recived", payrecived);
            done.putExtra("order", orderNo);
            done.putExtra("cdiscription", discription);
            done.putExtra("prono", String.valueOf(prono));
            done.putExtra("dueDate", dueDate);
            done.putExtra("isPaymentGatwaySelected", gateway);
            done.putExtra("currencyValue", currencyValue);
            done.putExtra("createBy", createBy);
            done.putExtra("taxname", taxname);
            done.putExtra("inclusive", inclusive);
            done.putExtra("taxname2", taxname2);
            done.putExtra("tax2", tax2);
            done.putExtra("inclusive2", inclusive2);
            done.putExtra("taxname3", taxname3);
            done.putExtra("tax3", tax3);
            done.putExtra("inclusive3", inclusive3);
            done.putExtra("taxtype", taxtype);
            done.putExtra("filePath", filePathName);
            done.putExtra("getcustomerSign", getcustomerSign);
            done.putExtra("cusfield1", cusfield1);
            done.putExtra("cusfield2", cusfield2);
            done.putExtra("cusfield3", cusfield3);
            done.putExtra("cusfield4", cusfield4);
            done.putExtra("cusfield1value", cusfield1value);
            done.putExtra("cusfield2value", cusfield2value);
            done.putExtra("cusfield3value", cusfield3value);
            done.putExtra("cusfield4value", cusfield4value);
            done.putExtra("getcuscheck", getcuscheck);
            done.putExtra("getcusvalue", getcusvalue);
            done.putExtra("paycreditamt", paycreditamt);
            done.putExtra("disAmount", disAmount);
            done.putExtra("disType", disType);
            done.putExtra("lati", getlat);
            done.putExtra("longi", getlong);
            startActivity(done);
        }
    }

    /**
     * count is not read anywhere in this class.
     */
    String count = "20";
    int prono;
    DataBaseHandler dataBaseHandler;
    List<String> Productcode = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> ProducttaxName = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    List<String> Productgrandtotal = new ArrayList<String>();
    List<String> QuoteProductid = new ArrayList<String>();
    String cusfield1, cusfield2, cusfield3, cusfield4, cusfield1value, cusfield2value,
            cusfield3value, cusfield4value, getcuscheck, getcusvalue, getcustomerSign;
    String filePathName;
    String paycreditamt, cEmail, czipcode, taxname, inclusive,
            taxname2, tax2, inclusive2, taxname3,
            tax3, inclusive3;
    /**
     * Latitude and longitude start empty, so the "lati" and "longi" extras are never null.
     */
    String getlat = "", getlong = "";
    /**
     * custId starts empty, so the "cusid" extra is never null unless it is set to null elsewhere.
     */
    String custId = "";



}
