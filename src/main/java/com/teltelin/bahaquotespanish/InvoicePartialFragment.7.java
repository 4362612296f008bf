package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.printer.NewActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class InvoicePartialFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    DataBaseHandler dataBaseHandler;
    String currencyValue;
    String monthStartDate = "", monthEndDate = "";

    String companyname, cname, cadd, cadd2, czipcode,
            cphone, cEmail,
            cexpirydate, cproductname, cproductcode, csubtotal, ctaxper, ctaxtotal,
            invoiceid, dueDate, orderNo, quoteid, filePathName, gateway, createBy, ponumber, taxname, taxname2, taxname3, taxtype, getcustomerSign, cusfield1, cusfield1value,
            cusfield2, cusfield2value, cusfield3, cusfield3value, cusfield4, cusfield4value, getcuscheck, getcusvalue;

    String salesOrderDate;
    String discountmain;
    String shiptotal;
    String grandtotal;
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
    ProgressDialog proDialog;
    List<String> QuoteProductid = new ArrayList<String>();
    int totInv;

    String paybalance, payrecived, paycreditamt, result, disAmount = "", disType = "";
    String tax2, tax3, inclusive, inclusive2, inclusive3;
    String subject, stage, term;
    String custTax = "", custId = "", discription;

    private void savePreferences(String key, String value) {

        // commit writes synchronously and blocks the calling thread until the value is stored.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void getCurdata() {
        Calendar calendar = Calendar.getInstance();

        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        // Rebuilding the calendar from year and month alone drops the day and the time of day, so
        // the start is midnight on the 1st. For a current date of 2024-02-15 this yields
        // 2024-02-01.
        calendar = new GregorianCalendar(curYear, curMonth, 1);
        Date firstDayOfCurMonth = calendar.getTime();
        // Moving forward one month and then back one day lands on the month's last day, so lengths
        // and leap years take care of themselves. From 2024-02-01 the steps give 2024-03-01 and
        // then 2024-02-29.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date lastDayOfCurMonth = calendar.getTime();
        // The yyyy-MM-dd pattern makes dates sort in text order, so the month bounds can be
        // compared as strings in the count query.
        SimpleDateFormat printFormat = new SimpleDateFormat("yyyy-MM-dd");
        monthStartDate = printFormat.format(firstDayOfCurMonth);
        monthEndDate = printFormat.format(lastDayOfCurMonth);

        Cursor cur = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);
        if (cur.getCount() != 0) {
            for (int i = 0; i < cur.getCount(); i++) {
                // Only the last row's "Totinv" is kept, and the cursor is never advanced here, so
                // each pass reads the row it is already on. With one row the count is that row's
                // value. Integer.parseInt throws on a null or empty value.
                totInv = Integer.parseInt(cur.getString(cur.getColumnIndex("Totinv")));
            }
        }
    }

    /*Shows the upgrade dialog when the account limit is reached*/
    public void StorerLimitOffline() {

        try {
            // Upgrade opens the plan screen, and Close only dismisses the dialog.
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                dialog.dismiss();
                                Intent intent = new Intent(getActivity(), App_Plan.class);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            break;
                    }
                }
            };

            // Builder and resource calls throw if the fragment is detached. The outer catch
            // swallows that, so no dialog appears.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.UpgradeAccount));
            builder.setCancelable(true);
            builder.setMessage(getResources().getString(R.string.limitmessage)).setPositiveButton(getResources().getString(R.string.Upgrade), dialogClickListener)
                    .setNeutralButton(getResources().getString(R.string.close), dialogClickListener).show();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void onDoubleTap() {
    }

    class Bluetoothprint extends AsyncTask<String, Integer, String> {
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog is kept in a shared field, so the PDF task and this task replace each
            // other's reference. If both run at once, only the newest dialog gets dismissed.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.InvoiceDetails);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        protected String doInBackground(String... urls) {
            // No background work is done here. The field result is passed through, and all
            // database reads happen on the main thread in onPostExecute.
            return result;
        }

        protected void onProgressUpdate(Integer... progress) {
        }

        protected void onPostExecute(String result) {
            System.out.println("onpost");
            proDialog.dismiss();

            try {
                // Fresh lists on each run keep items from an earlier print from being appended
                // twice. Productidnew and Productqtynew are a separate per-product quantity set
                // and are not index-aligned with the main lists.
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


                /*get quote product quantities*/
                Cursor cur3 = dataBaseHandler.getQuoteProductsQty(quoteid);
                // The quote's quantity rows are read first, into their own pair of lists, before
                // the product and expense rows are merged.
                if (cur3.getCount() != 0) {
                    for (int i = 0; i < cur3.getCount(); i++) {
                        Productidnew.add(cur3.getString(cur3.getColumnIndex("ProductID")));
                        Productqtynew.add(cur3.getString(cur3.getColumnIndex("Qty")));

                        cur3.moveToNext();
                    }
                }

                Cursor cur = dataBaseHandler.getQuoteProductsValue(quoteid);
                if (cur.getCount() != 0) {
                    // The product lists are parallel: index i in each list describes the same line
                    // item. Every row appended here must add exactly one entry to each of them, or
                    // the lists drift apart in the receiving screen.
                    for (int i = 0; i < cur.getCount(); i++) {
                        Productprice.add(cur.getString(cur.getColumnIndex("ProductPrice")));
                        PnEId.add(cur.getString(cur.getColumnIndex("QuoteProductID")));
                        Productcode.add(cur.getString(cur.getColumnIndex("ProductCode")));
                        QuoteProductid.add(cur.getString(cur.getColumnIndex("ProductCode")));
                        Productid.add(cur.getString(cur.getColumnIndex("ProductID")));
                        Productname.add(cur.getString(cur.getColumnIndex("ProductName")));
                        // Quote products carry no note, but an empty entry keeps Productnote
                        // aligned with the other lists.
                        Productnote.add("");
                        Productqty.add(cur.getString(cur.getColumnIndex("Qty")));
                        Producttax.add(cur.getString(cur.getColumnIndex("Tax")));
                        Productgrandtotal.add(cur.getString(cur.getColumnIndex("TotatAmnt")));
                        cur.moveToNext();
                    }
                    // prono counts only the quote product rows, not the expense rows appended
                    // below. It stays unchanged from any earlier run when the quote has no
                    // products.
                    prono = cur.getCount();
                }

                // Expense, service and time rows are appended after the quote products, so
                // products always come first in the printed order.
                Cursor cur2 = dataBaseHandler.getExpenseMasterValue(quoteid);
                if (cur2.getCount() != 0) {
                    for (int i = 0; i < cur2.getCount(); i++) {
                        String type = cur2.getString(cur2.getColumnIndex("Type"));
                        // Only the types S, T and E add to the code, id and note lists. Any other
                        // type still adds price, name, qty and tax below, which leaves the lists
                        // unequal in length.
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
                            Productnote.add(cur2.getString(cur2.getColumnIndex("Notes")));
                        }

                        PnEId.add(cur2.getString(cur2.getColumnIndex("ExpenseID")));
                        Productprice.add(cur2.getString(cur2.getColumnIndex("Amount")));
                        Productname.add(cur2.getString(cur2.getColumnIndex("Category")));
                        Productqty.add(cur2.getString(cur2.getColumnIndex("Qty")));
                        Producttax.add(cur2.getString(cur2.getColumnIndex("Tax")));
                        try {

                            float tax = 0;
                            // An empty Tax string means no tax. A null Tax value would throw here
                            // and be caught below.
                            if (!cur2.getString(cur2.getColumnIndex("Tax")).equals("")) {

                                // Tax is taken on the unit Amount, not on Amount times Qty. With
                                // Amount 10, Qty 3 and Tax 5, tax is 0.5, so the total is 30 + 0.5
                                // = 30.5.
                                tax = Float.valueOf(cur2.getString(cur2.getColumnIndex("Amount"))) * Float.valueOf(cur2.getString(cur2.getColumnIndex("Tax"))) / 100;
                            }

                            float amount = Float.valueOf(cur2.getString(cur2.getColumnIndex("Amount"))) * Float.valueOf(cur2.getString(cur2.getColumnIndex("Qty")));
                            float total = amount + tax;

                            Productgrandtotal.add(String.valueOf(total));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur2.moveToNext();
                    }
                }

            } catch (Exception e) {

                proDialog.dismiss();
                e.printStackTrace();
            }

            Intent ink = new Intent(getActivity(), NewActivity.class);
            ink.putExtra("company", companyname);
            // putStringArrayListExtra needs an ArrayList. The casts hold because every list is
            // created as an ArrayList above.
            ink.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
            ink.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
            ink.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
            ink.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
            ink.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
            ink.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
            ink.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
            ink.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
            ink.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
            ink.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);
            ink.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);
            ink.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);

            ink.putExtra("cname", cname);
            ink.putExtra("cmail", cEmail);
            ink.putExtra("czipcode", czipcode);
            ink.putExtra("cadd", cadd);
            ink.putExtra("cadd2", cadd2);
            ink.putExtra("cphone", cphone);
            ink.putExtra("csub", subject);
            ink.putExtra("cquotestage", stage);
            ink.putExtra("cquoteterms", term);

            ink.putExtra("cexpirydate", cexpirydate);
            ink.putExtra("cproductcode", cproductcode);
            ink.putExtra("cproductname", cproductname);
            ink.putExtra("csubtotal", csubtotal);
            ink.putExtra("cshiptotal", shiptotal);
            ink.putExtra("ctaxper", ctaxper);
            ink.putExtra("ctaxtotal", ctaxtotal);
            ink.putExtra("cgranttotal", grandtotal);
            ink.putExtra("cdiscount", discountmain);
            ink.putExtra("quoteid", quoteid);
            // The quote id is sent under both "quoteid" and "quote", so readers of either key get
            // the same value.
            ink.putExtra("quote", quoteid);

            ink.putExtra("invoiceid", invoiceid);
            System.out.println("Invoice_Unpaidlist custId :" + custId);
            ink.putExtra("cdate", salesOrderDate);
            ink.putExtra("paybalance", paybalance);
            ink.putExtra("cusid", custId);
            ink.putExtra("ponumber", ponumber);


            // The balance travels under both "paybalance" and "balance".
            ink.putExtra("balance", paybalance);
            ink.putExtra("recived", payrecived);

            ink.putExtra("order", orderNo);
            ink.putExtra("cdiscription", discription);
            ink.putExtra("prono", String.valueOf(prono));
            ink.putExtra("dueDate", dueDate);
            ink.putExtra("isPaymentGatwaySelected", gateway);
            ink.putExtra("currencyValue", currencyValue);
            ink.putExtra("createBy", createBy);

            ink.putExtra("taxname", taxname);
            ink.putExtra("inclusive", inclusive);

            ink.putExtra("taxname2", taxname2);
            ink.putExtra("tax2", tax2);
            ink.putExtra("inclusive2", inclusive2);

            ink.putExtra("taxname3", taxname3);
            ink.putExtra("tax3", tax3);
            ink.putExtra("inclusive3", inclusive3);
            ink.putExtra("taxtype", taxtype);
            ink.putExtra("filePath", filePathName);
            ink.putExtra("getcustomerSign", getcustomerSign);

            ink.putExtra("cusfield1", cusfield1);
            ink.putExtra("cusfield2", cusfield2);
            ink.putExtra("cusfield3", cusfield3);
            ink.putExtra("cusfield4", cusfield4);

            ink.putExtra("cusfield1value", cusfield1value);
            ink.putExtra("cusfield2value", cusfield2value);
            ink.putExtra("cusfield3value", cusfield3value);
            ink.putExtra("cusfield4value", cusfield4value);

            ink.putExtra("getcuscheck", getcuscheck);
            ink.putExtra("getcusvalue", getcusvalue);

            ink.putExtra("paycreditamt", paycreditamt);
            ink.putExtra("disAmount", disAmount);
            ink.putExtra("disType", disType);
            ink.putExtra("custTax", custTax);
            startActivity(ink);
        }
    }

    class ShareDownloadPDFTask extends AsyncTask<String, Integer, String> {
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            // Orientation is locked to portrait while sending. The lock stays in place unless
            // other code resets it.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            proDialog.show();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
