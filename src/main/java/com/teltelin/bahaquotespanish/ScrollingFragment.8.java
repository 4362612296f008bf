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

public class ScrollingFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnTouchListener {

    String dueDate;
    String gateway;
    String companyname;
    String orderNo;
    String taxname, taxtype, inclusive, tax2, taxname2, inclusive2, tax3, taxname3, inclusive3, getcustomerSign, cusfield1, cusfield2, cusfield3, cusfield4, cusfield1value, cusfield2value, cusfield3value, cusfield4value, getcuscheck, getcusvalue;
    String cname, cEmail, czipcode, cadd, cadd2, cphone, subject,
            cexpirydate, stage, term, cproductcode,
            cproductname, csubtotal, ctaxper, ctaxtotal,
            discription, quoteid, ponumber, invoiceid, salesOrderDate, currencyValue, createBy, filePathName, paycreditamt;
    String paybalance, payrecived;
    String result, discountmain, shiptotal, grandtotal;


    ProgressDialog proDialog;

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
    String disAmount = "", disType = "";
    int prono;
    DataBaseHandler dataBaseHandler;
    /**
     * count starts as the string "20" rather than a number, and custId starts as an empty string
     * rather than null, so it is always safe to concatenate and pass as an extra.
     */
    String count = "20";
    String custId = "";

    /**
     * Collects the quote's product and expense rows from the local database and
     * opens the printer screen with them and the quote details.
     */
    class Bluetoothprint extends AsyncTask<String, Integer, String> {


        protected void onPreExecute() {

            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog is stored in the shared proDialog field, which ShareDownloadPDFTask also
            // assigns, so running both tasks together leaves only the later dialog reachable for
            // dismissal.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.InvoiceDetails);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be closed by back press or by touching outside it; only a dismiss
            // call in the task removes it.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The background step only returns the result field; all database reads happen in
            // onPostExecute on the main thread, so the dialog shown in onPreExecute is dismissed
            // as soon as this returns.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");

            proDialog.dismiss();

            try {

                // The lists are replaced rather than cleared, so each print starts from empty and
                // an earlier run's rows are never carried into the new intent; the casts to
                // ArrayList further down hold because these are always ArrayList instances.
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

                // Get product details from the SQLite database

                Cursor quoteProductsQty = dataBaseHandler.getQuoteProductsQty(quoteid);
                // Each cursor is read from its current position with no moveToFirst call, so this
                // loop relies on getQuoteProductsQty returning a cursor already on its first row;
                // otherwise the first getString fails and the outer catch skips every list that
                // follows.
                int productCount = quoteProductsQty.getCount();
                if (productCount != 0) {
                    for (int i = 0; i < quoteProductsQty.getCount(); i++) {
                        String productId = quoteProductsQty.getString(quoteProductsQty
                                .getColumnIndex("ProductID"));
                        String productQty = quoteProductsQty.getString(quoteProductsQty
                                .getColumnIndex("Qty"));
                        // Productidnew and Productqtynew stay parallel to each other only; they
                        // are filled from a different query than the Product* lists and may have a
                        // different length.
                        Productidnew.add(productId);
                        Productqtynew.add(productQty);
                        quoteProductsQty.moveToNext();
                    }
                }

                Cursor quoteProducts = dataBaseHandler.getQuoteProductsValue(quoteid);
                if (quoteProducts.getCount() != 0) {

                    for (int i = 0; i < quoteProducts.getCount(); i++) {

                        String productPrice = quoteProducts.getString(quoteProducts
                                .getColumnIndex("ProductPrice"));
                        String QuoteProductID = quoteProducts.getString(quoteProducts
                                .getColumnIndex("QuoteProductID"));
                        String productCode = quoteProducts.getString(quoteProducts
                                .getColumnIndex("ProductCode"));

                        String productId = quoteProducts.getString(quoteProducts
                                .getColumnIndex("ProductID"));
                        String productName = quoteProducts.getString(quoteProducts
                                .getColumnIndex("ProductName"));

                        String qty = quoteProducts.getString(quoteProducts.getColumnIndex("Qty"));
                        String tax = quoteProducts.getString(quoteProducts.getColumnIndex("Tax"));
                        String totalAmount = quoteProducts.getString(quoteProducts
                                .getColumnIndex("TotatAmnt"));

                        // These ten lists are parallel: index i in each describes the same row, so
                        // every product row adds exactly one entry to each, with an empty note as
                        // a placeholder.
                        Productprice.add(productPrice);
                        PnEId.add(QuoteProductID);
                        Productcode.add(productCode);
                        // QuoteProductid is given the product code, not the QuoteProductID column;
                        // the QuoteProductID value goes into PnEId instead.
                        QuoteProductid.add(productCode);
                        Productid.add(productId);
                        Productname.add(productName);
                        Productnote.add("");
                        Productqty.add(qty);
                        Producttax.add(tax);
                        Productgrandtotal.add(totalAmount);
                        quoteProducts.moveToNext();
                    }
                    // prono counts only product rows, not the expense rows appended below, so the
                    // printer screen can tell where products end in the combined lists. It keeps
                    // its earlier value when the quote has no products.
                    prono = quoteProducts.getCount();
                }

                Cursor expenseMasterValue = dataBaseHandler.getExpenseMasterValue(quoteid);
                if (expenseMasterValue.getCount() != 0) {
                    int expenseCount = expenseMasterValue.getCount();
                    for (int i = 0; i < expenseCount; i++) {
                        String expenseCode = expenseMasterValue.getString(expenseMasterValue
                                .getColumnIndex("Type"));
                        // Only the types S, T and E add a code, id and note; any other type still
                        // adds price, name, qty and tax below, which leaves Productcode,
                        // QuoteProductid, Productid and Productnote one entry shorter than the
                        // rest.
                        if (expenseCode.equals("S")) {
                            Productcode.add("Service");
                            QuoteProductid.add("Service");
                            Productid.add("Service");
                            Productnote.add("");
                        } else if (expenseCode.equals("T")) {
                            Productcode.add("Time");
                            QuoteProductid.add("Time");
                            Productid.add("Time");
                            Productnote.add("");
                        } else if (expenseCode.equals("E")) {
                            Productcode.add("Expense");
                            QuoteProductid.add("Expense");
                            Productid.add("Expense");
                            Productnote.add(expenseMasterValue.getString(expenseMasterValue
                                    .getColumnIndex("Notes")));
                        }

                        String ExpenseID = expenseMasterValue.getString(expenseMasterValue
                                .getColumnIndex("ExpenseID"));
                        String productPrice = expenseMasterValue.getString(expenseMasterValue
                                .getColumnIndex("Amount"));
                        String productCategory = expenseMasterValue.getString(expenseMasterValue
                                .getColumnIndex("Category"));
                        String qty = expenseMasterValue.getString(expenseMasterValue
                                .getColumnIndex("Qty"));

                        String tax = expenseMasterValue.getString(expenseMasterValue
                                .getColumnIndex("Tax"));

                        PnEId.add(ExpenseID);
                        Productprice.add(productPrice);
                        Productname.add(productCategory);
                        Productqty.add(qty);
                        Producttax.add(tax);

                        // Tax here is a percentage of one unit's Amount and is added once, not per
                        // quantity. Example: Amount 50, Qty 2, Tax 10 gives 50 × 10 / 100 = 5 and
                        // a total of 50 × 2 + 5 = 105.
                        float TotalTax = 0;
                        // A blank or non-numeric Amount, Qty or Tax throws here, and then no grand
                        // total is added for this row, so Productgrandtotal ends up shorter than
                        // the other lists; the loop still moves on to the next expense.
                        try {
                            if (!expenseMasterValue.getString(expenseMasterValue
                                    .getColumnIndex("Tax")).equals(""))
                                TotalTax = Float.valueOf(expenseMasterValue
                                        .getString(expenseMasterValue.getColumnIndex("Amount")))
                                        * Float.valueOf(expenseMasterValue.getString(expenseMasterValue
                                        .getColumnIndex("Tax"))) / 100;
                            float Total = Float.valueOf(expenseMasterValue.getString(expenseMasterValue
                                    .getColumnIndex("Amount")))
                                    * Float.valueOf(expenseMasterValue.getString(expenseMasterValue
                                    .getColumnIndex("Qty"))) + TotalTax;
                            Productgrandtotal.add(String.valueOf(Total));


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This is outside the inner try so the cursor still advances when the
                        // total cannot be computed; without it the same row would be read again on
                        // every pass.
                        expenseMasterValue.moveToNext();
                    }
                }
            } catch (Exception e) {
                // The dialog was already dismissed at the start of onPostExecute; after a failure
                // the intent below is still sent with whatever rows were collected before the
                // exception.
                proDialog.dismiss();
                e.printStackTrace();
            }
            // The printer screen is started even when every query returned no rows, with empty
            // lists and prono left at its previous value, or 0 if it was never set.
            final Intent intent = new Intent(getActivity(), NewActivity.class);
            intent.putExtra("company", companyname);
            intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
            intent.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
            intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
            intent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
            intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
            intent.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
            intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
            intent.putStringArrayListExtra("Productgrandtotal",
                    (ArrayList<String>) Productgrandtotal);
            intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
            intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
            intent.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
            intent.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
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
            // The quote id is sent under both "quoteid" and "quote", and the balance under both
            // "paybalance" and "balance"; both key names are kept.
            intent.putExtra("quote", quoteid);
            intent.putExtra("invoiceid", invoiceid);
            System.out.println("ScrollingFragment custId :" + custId);
            intent.putExtra("cdate", salesOrderDate);
            intent.putExtra("paybalance", paybalance);
            intent.putExtra("cusid", custId);
            intent.putExtra("ponumber", ponumber);
            intent.putExtra("balance", paybalance);
            intent.putExtra("recived", payrecived);
            intent.putExtra("order", orderNo);
            intent.putExtra("cdiscription", discription);
            // prono is sent as a String, not an int, so the receiving side has to read it as a
            // string extra.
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
            intent.putExtra("cusfield1", cusfield1);
            intent.putExtra("cusfield2", cusfield2);
            intent.putExtra("cusfield3", cusfield3);
            intent.putExtra("cusfield4", cusfield4);
            intent.putExtra("cusfield1value", cusfield1value);
            intent.putExtra("cusfield2value", cusfield2value);
            intent.putExtra("cusfield3value", cusfield3value);
            intent.putExtra("cusfield4value", cusfield4value);
            intent.putExtra("getcuscheck", getcuscheck);
            intent.putExtra("getcusvalue", getcusvalue);
            intent.putExtra("paycreditamt", paycreditamt);
            intent.putExtra("disAmount", disAmount);
            intent.putExtra("disType", disType);
            startActivity(intent);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * Shows a progress dialog and locks the screen to portrait while the
     * invoice PDF is being sent.
     */
    class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {

            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            // The orientation is locked before the dialog is shown so that a rotation cannot
            // recreate the activity while the dialog is open and leave it attached to a destroyed
            // window; the lock is not released anywhere in this class.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            proDialog.show();
        }
    }

}
