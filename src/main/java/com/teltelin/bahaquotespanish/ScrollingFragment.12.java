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

public class ScrollingFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {



    /**
     * All tasks share this one dialog field, so starting a second task replaces the reference to
     * the first one's dialog.
     */
    ProgressDialog proDialog;
    String result;
    String cname;
    String cEmail;
    String czipcode;
    String cadd;
    String cadd2;
    String cphone;

    //sales quotes
    String subject;
    String cexpirydate;
    String term;
    String stage;
    String ponumber;

    String cproductcode;
    String cproductname;
    String csubtotal;
    String shiptotal;
    String ctaxper;
    String ctaxtotal;
    String grandtotal;

    String quoteid;
    String invoiceid;
    String companyname;
    String discription;

    String salesOrderDate;



    //New Columns
    String gateway;
    String currencyValue;
    String dueDate;
    String createBy;
    String orderNo;

    DataBaseHandler dataBaseHandler;

    String payrecived;
    String paycreditamt;
    String custId = "", taxname, tax2, taxname2, taxname3, taxtype, tax3, inclusive, inclusive2, inclusive3, paybalance;

    List<String> Productcode = new ArrayList<>();
    List<String> PnEId = new ArrayList<>();
    List<String> Productid = new ArrayList<>();
    List<String> Productname = new ArrayList<>();
    List<String> Productnote = new ArrayList<>();
    List<String> Productqty = new ArrayList<>();
    List<String> Producttax = new ArrayList<>();
    List<String> ProducttaxName = new ArrayList<>();
    List<String> Productprice = new ArrayList<>();
    List<String> Productidnew = new ArrayList<>();
    List<String> Productqtynew = new ArrayList<>();
    List<String> Productgrandtotal = new ArrayList<>();
    List<String> QuoteProductid = new ArrayList<>();

    //Discount
    String discountmain;

    String disAmount = "", disType = "";


    String getlat= "", getlong ="";


    //Documents
    String cusfield1value, cusfield2value, cusfield3value, cusfield4value, cusfield1, cusfield2, cusfield3, cusfield4;

    int prono;
    String count = "20";

    String filePathName;

    String getcustomerSign;
    String getcusvalue, getcuscheck;

    String paramvar;
    /**
     * Opens the invoice detail screen for quoteid. It shows a blocking spinner, gathers the
     * product and expense lines from the local database, and passes them along with the header
     * fields stored on this fragment.
     */
    class Task6 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.InvoiceDetails);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be cancelled or dismissed by touch. It closes only when
            // onPostExecute, or a caught failure, dismisses it.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Callers must pass at least three arguments, and only the third is read. It is
            // forwarded unchanged to the detail screen as "clonevar".
            paramvar = arg0[2];
            // Nothing runs off the main thread here. The field result is returned as is, and all
            // database reads happen later in onPostExecute on the UI thread.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            proDialog.dismiss();
            try {

                // The lists are replaced with fresh ones on every run, so opening another quote
                // does not append to rows left over from the previous one.
                Productcode = new ArrayList<>();
                PnEId = new ArrayList<>();
                Productid = new ArrayList<>();
                Productname = new ArrayList<>();
                Productnote = new ArrayList<>();
                Productqty = new ArrayList<>();
                Producttax = new ArrayList<>();
                Productprice = new ArrayList<>();
                ProducttaxName = new ArrayList<>();
                Productgrandtotal = new ArrayList<>();
                QuoteProductid = new ArrayList<>();
                Productidnew = new ArrayList<>();
                Productqtynew = new ArrayList<>();


                // Quantities per ProductID are read into their own pair of lists. Productidnew and
                // Productqtynew are indexed in parallel and are independent of the line-item lists
                // below.
                Cursor cQtyNew = dataBaseHandler.getQuoteProductsQty(quoteid);
                int qtyNewCount = cQtyNew.getCount();

                if(qtyNewCount != 0){
                    for(int i=0; i<cQtyNew.getCount(); i++){
                        Productidnew.add(cQtyNew.getString(cQtyNew.getColumnIndex("ProductID")));
                        Productqtynew.add(cQtyNew.getString(cQtyNew.getColumnIndex("Qty")));

                        cQtyNew.moveToNext();
                    }
                }

                // Product rows are added first and expense-master rows after them, so index i in
                // every per-item list describes the same line item. Any new list filled here has
                // to receive exactly one entry per row in both loops.
                Cursor c = dataBaseHandler.getQuoteProductsValue(quoteid);

                if (c.getCount() != 0) {
                    for (int i = 0; i < c.getCount(); i++) {

                        Productprice.add(c.getString(c.getColumnIndex("ProductPrice")));
                        PnEId.add(c.getString(c.getColumnIndex("QuoteProductID")));
                        Productcode.add(c.getString(c.getColumnIndex("ProductCode")));
                        // QuoteProductid is filled from the ProductCode column, so for products it
                        // holds the same value as Productcode.
                        QuoteProductid.add(c.getString(c.getColumnIndex("ProductCode")));
                        Productid.add(c.getString(c.getColumnIndex("ProductID")));
                        Productname.add(c.getString(c.getColumnIndex("ProductName")));
                        Productnote.add("");
                        Productqty.add(c.getString(c.getColumnIndex("Qty")));
                        Producttax.add(c.getString(c.getColumnIndex("Tax")));
                        ProducttaxName.add(c.getString(c.getColumnIndex("TaxName")));
                        Productgrandtotal.add(c.getString(c.getColumnIndex("TotatAmnt")));

                        c.moveToNext();
                    }
                    // This counts product rows only, not the service, time or expense rows added
                    // below. It is set only when the quote has products; otherwise it keeps
                    // whatever value it held before (0 on first use).
                    prono = c.getCount();
                }

                Cursor cMisc = dataBaseHandler.getExpenseMasterValue(quoteid);


                if (cMisc.getCount() != 0) {
                    for (int i = 0; i < cMisc.getCount(); i++) {


                        String type = cMisc.getString(cMisc.getColumnIndex("Type"));
                        // The row type decides the label that goes into the code and id lists: "S"
                        // becomes Service, "T" becomes Time and "E" becomes Expense.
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
                            // Only expense rows carry a note. Service and time rows get an empty
                            // note so the list indexes stay aligned.
                            Productnote.add(cMisc.getString(cMisc.getColumnIndex("Notes")));
                        }

                        PnEId.add(cMisc.getString(cMisc.getColumnIndex("ExpenseID")));
                        Productprice.add(cMisc.getString(cMisc.getColumnIndex("Amount")));
                        Productname.add(cMisc.getString(cMisc.getColumnIndex("Category")));
                        Productqty.add(cMisc.getString(cMisc.getColumnIndex("Qty")));
                        Producttax.add(cMisc.getString(cMisc.getColumnIndex("Tax")));
                        // Expense-master rows have no tax name; the empty entry keeps
                        // ProducttaxName the same length as the other per-item lists.
                        ProducttaxName.add("");


                        try {

                            Float miscTaxPer = 0.0f, miscTax = 0.0f;
                            if (!cMisc.getString(cMisc.getColumnIndex("Tax")).equals("")) {
                                // Tax is taken as a percentage of one unit's Amount and added
                                // once. With Amount 50 and Tax 10 this gives 5.0. An empty Tax
                                // skips this step and leaves it at 0.
                                miscTaxPer = Float.valueOf(cMisc.getString(cMisc.getColumnIndex("Amount"))) * Float.valueOf(cMisc.getString(cMisc.getColumnIndex("Tax"))) / 100;
                            }
                            // Line total = Amount × Qty + the tax from the step above. With Amount
                            // 50, Qty 2 and Tax 10, that is 100 + 5 = 105.0. It is stored through
                            // String.valueOf, so it always carries a decimal part.
                            miscTax = Float.valueOf(cMisc.getString(cMisc.getColumnIndex("Amount"))) * Float.valueOf(cMisc.getString(cMisc.getColumnIndex("Qty"))) + miscTaxPer;

                            Productgrandtotal.add(String.valueOf(miscTax));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        cMisc.moveToNext();
                    }
                }

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }


                // This block sits outside the try, so the detail screen is opened even when a
                // database read above throws. It then receives whatever the lists hold at that
                // point.
                Intent intent = new Intent(getActivity(), Invoice_Detail.class);
                intent.putExtra("company", companyname);

                // These casts hold because every list was created as an ArrayList at the start of
                // this method.
                intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
                intent.putStringArrayListExtra("ProducttaxName", (ArrayList<String>) ProducttaxName);
                intent.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
                intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
                intent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
                intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
                intent.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
                intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
                intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
                intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
                intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
                intent.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
                intent.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);

                // The third task argument reaches the detail screen here.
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
                // The same quote id is sent under both "quoteid" and "quote".
                intent.putExtra("quote", quoteid);
                intent.putExtra("invoiceid", invoiceid);
                System.out.println("ScrollingFragment custId :" +custId);
                intent.putExtra("cdate", salesOrderDate);
                // The balance goes out twice, under "paybalance" and under "balance".
                intent.putExtra("paybalance", paybalance);
                // custId starts as an empty string, so this extra is never null unless it is
                // reassigned to null.
                intent.putExtra("cusid", custId);
                intent.putExtra("ponumber", ponumber);
                intent.putExtra("balance", paybalance);
                intent.putExtra("recived", payrecived);

                intent.putExtra("order", orderNo);
                intent.putExtra("cdiscription", discription);
                // The product-only count is passed as a String, not an int.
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
                // The discount fields and the coordinates below default to empty strings, so the
                // receiver gets "" rather than null when they were never set.
                intent.putExtra("disAmount", disAmount);
                intent.putExtra("disType", disType);
                intent.putExtra("lati", getlat);
                intent.putExtra("longi", getlong);
                startActivity(intent);



        }

        @Override
        protected void onProgressUpdate(Integer... isProgress) {

        }
    }

    /**
     * Deletes the quote identified by quoteid from the local database, then refreshes the
     * fragment.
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
        protected String doInBackground(String... arg0) {
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {
                // The delete runs in onPostExecute, on the UI thread, after the dialog is
                // dismissed.
                boolean delResult = dataBaseHandler.deleteSalesQuotesList(quoteid);
                System.out.println("delResult :"+delResult);

                // Stock is adjusted whether or not the delete reported success.
                addstock();


                if (delResult==true) {

                    System.out.println("yes");
               } else {



                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }

                 // onResume is called directly so the list reloads without the fragment leaving
                 // the screen.
                 onResume();
            } catch (Exception e) {
                proDialog.dismiss();

                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... isProgress) {

        }
    }

    /**
     * Archives the quote identified by quoteid and refreshes the fragment. On success a toast
     * tells the user the invoice now appears in the archived list.
     */
    class InvoiceArchivetask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.archivemessage));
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
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {

                // Like the delete, the archive runs on the UI thread after the dialog has been
                // dismissed.
                boolean arcResult = dataBaseHandler.archiveSalesQuotesList(quoteid);
                System.out.println("arcResult :"+arcResult);

                if (arcResult==true) {

                    System.out.println("yes");
                    Toast.makeText(getActivity(), "Your invoice is archived. You can view the invoice in the Archived list", Toast.LENGTH_SHORT).show();
                } else {

                    System.out.println("no");
                    Toast.makeText(getActivity(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }

                // Reloads the list so the archived quote drops out of the current view.
                onResume();


            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... isProgress) {

        }
    }

    ////////////////////  Pdf Create  /////////////////////////////////////////




    class QuoteDownloadPDFTask extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            // Portrait is locked before the dialog appears, so a rotation cannot recreate the
            // activity while the task and its dialog are active.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            proDialog.show();
        }
    }

}
