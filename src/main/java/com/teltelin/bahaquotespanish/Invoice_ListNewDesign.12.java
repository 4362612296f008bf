package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Invoice list screen. A background task loads invoice rows from the local database
 * and fills the list, or opens the edit form when no invoices exist.
 */
public class Invoice_ListNewDesign extends AppCompatActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    List<Invoice_model> rowItems;
    InvoiceTabNewListAdapter adapter;
    DataBaseHandler dataBaseHandler;
    ProgressDialog proDialog;
    ListView listView;
    String userid, usercodes, result, store, searchword, filter = "", order = "UP";
    TextView tv_hide;
    String searchintent = "", format, thoushand, place, logintype, getcompid, dateformat;
    String getsignsuote = "", cheksign = "", salesOrderStatus = "I", archive;
    String passData = "";

    class Taskinvoicelist extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog.setTitle(R.string.InvoiceList);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be cancelled, so the user cannot touch the list until
            // onPostExecute dismisses it, on success or in the catch.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            // No work is done off the UI thread. The field result is passed through, and every
            // database read happens in onPostExecute.
            return result;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result) {

            System.out.println("onpost");
            try {
                // This cursor only checks whether any invoice exists for the archive value. When
                // it is empty, the screen opens a blank edit form instead of showing a list.
                Cursor cursor = dataBaseHandler.getIncoiceAllList(archive);
                if (cursor.getCount() != 0) {
                    tv_hide.setVisibility(View.GONE);
                    Cursor c = null;
                    // A search takes precedence over a sort choice, and a sort choice takes
                    // precedence over the default listing. The sort order in order is applied in
                    // every branch.
                    if (searchintent.equals("search")) {
                        c = dataBaseHandler.searchIncoices(searchword,
                                salesOrderStatus, order, "0", getcompid);

                    } else if (filter.equals("choice")) {
                        // Only the four listed passData keys select a cursor.
                        if (passData.equals("CusName")) {
                            c = dataBaseHandler.InvoiceCustName(store, userid,
                                    order, getcompid);
                        } else if (passData.equals("DueDate")) {
                            c = dataBaseHandler.InvoiceDueDate(store, userid,
                                    order, getcompid);
                        } else if (passData.equals("CreateDate")) {
                            c = dataBaseHandler.InvoiceCreateDate(store, userid,
                                    order, getcompid);
                        } else if (passData.equals("Amount")) {
                            c = dataBaseHandler.InvoiceCreateDate(store, userid,
                                    order, getcompid);
                        }

                    } else {
                        // get Data From DataBase
                        c = dataBaseHandler.getInvoiceAllValue(
                                salesOrderStatus, order, archive, getcompid);
                    }

                    // Rows are read by advancing one position at the end of each pass, so the loop
                    // depends on the cursor starting at its first row.
                    if (c.getCount() != 0) {
                        for (int i = 0; i < c.getCount(); i++) {
                            Invoice_model model = new Invoice_model();

                            // A SuperAdmin sees other users' invoices, so the number is prefixed
                            // with the creator's UserCode when one is found. Otherwise a custom
                            // number is used when CustomNoCheck is "true". Failing both, QO is
                            // used for SyncType "O" and QW for anything else. Other users always
                            // get their own usercodes as the prefix.
                            if (logintype.equals("SuperAdmin")) {
                                String createby = c.getString(c
                                        .getColumnIndex("CreatedBy"));
                                Cursor getcode = dataBaseHandler.getUserQuoteNo(
                                        store, userid, createby);
                                if (getcode.getCount() != 0) {

                                    model.setOrderno(getcode.getString(getcode
                                            .getColumnIndex("UserCode"))
                                            + c.getString(c
                                            .getColumnIndex("QuoteNo")));

                                } else {
                                    if (c.getString(
                                            c.getColumnIndex("CustomNoCheck"))
                                            .equals("true")) {
                                        String invId = c
                                                .getString(c
                                                        .getColumnIndex("CustomInvoiceNo"));
                                        model.setOrderno(invId);
                                    } else {
                                        if (c.getString(
                                                c.getColumnIndex("SyncType"))
                                                .equals("O")) {
                                            model.setOrderno("QO"
                                                    + c.getString(c
                                                    .getColumnIndex("QuoteNo")));

                                        } else {
                                            model.setOrderno("QW"
                                                    + c.getString(c
                                                    .getColumnIndex("QuoteNo")));

                                        }
                                    }
                                }
                            } else {
                                model.setOrderno(usercodes
                                        + c.getString(c
                                        .getColumnIndex("QuoteNo")));
                            }
                            String dm = c.getString(c.getColumnIndex("DM"));
                            String salesorder = c.getString(c
                                    .getColumnIndex("SalesOrderDate"));
                            String Duedate = c.getString(c
                                    .getColumnIndex("DueDate"));
                            model.setOrdername(c.getString(c
                                    .getColumnIndex("Subject")));
                            model.setOrdercurrency(c.getString(c
                                    .getColumnIndex("Currency")));
                            // The grand total is formatted with this screen's format, thousands
                            // and decimal place settings before display.
                            model.setOrdertotal(FormatList.numberformat(c.getString(c.getColumnIndex("GrandTotal")), format, thoushand, place));
                            model.setOrderdate(dm);
                            // A blank or whitespace-only DueDate is replaced by the sales order
                            // date plus 30 days. For example, 12/20 becomes 01/19, and Calendar
                            // rolls over into the next month and year.
                            if (Duedate.trim().equalsIgnoreCase("")) {
                                // no due date stored: default to 30 days after the sales order date
                                SimpleDateFormat dateFormat = new SimpleDateFormat(
                                        "MM/dd/yyyy", Locale.US);
                                Calendar cal = Calendar.getInstance();
                                // The sales order date must be in MM/dd/yyyy form. A parse failure
                                // jumps to the catch, which dismisses the dialog and leaves the
                                // adapter unset.
                                cal.setTime(dateFormat.parse(salesorder));
                                cal.add(Calendar.DATE, 30);
                                model.setOrderduedate(dateFormat.format(cal
                                        .getTime()));

                            } else {
                                model.setOrderduedate(Duedate);
                            }

                            model.setQuoteID(c.getString(c
                                    .getColumnIndex("QuoteID")));
                            model.setOrdercompany(c.getString(c
                                    .getColumnIndex("CusName")));

                            model.setOrderstatus(c.getString(c
                                    .getColumnIndex("OrderNo")));
                            model.setOrderformat(format);
                            model.setOrderdateformat(dateformat);

                            // The SQSyncId column links the invoice to its signature record. The
                            // model is marked as signed only when a non-empty image name is
                            // stored.
                            getsignsuote = c.getString(c.getColumnIndex("SQSyncId"));
                            Cursor chksign = dataBaseHandler.getSigntoQuote(getsignsuote);
                            if (chksign.getCount() != 0) {
                                // cheksign is a field, so it keeps the last signature name read
                                // across rows. Only the current row's value is set on the model.
                                cheksign = chksign.getString(chksign.getColumnIndex("SignImageName"));
                                if (!cheksign.equals("")) {
                                    model.setChksined(cheksign);
                                }
                            }
                            // Rows are appended to rowItems, and the adapter is expected to read
                            // from this same list.
                            rowItems.add(model);
                            c.moveToNext();
                        }
                    } else {
                        // Invoices exist for this archive value, but none match the current search
                        // or filter, so the empty-state text is shown instead.
                        tv_hide.setVisibility(View.VISIBLE);
                    }

                } else {
                    Intent in = new Intent(Invoice_ListNewDesign.this,
                            InvoiceEditForm.class);
                    in.putExtra("addnew", "insert");
                    in.putExtra("action", "INSERT");
                    in.putExtra("exp", "no");
                    in.putExtra("redirect", "yes");
                    // finish() removes the list from the back stack, so going back from the new
                    // form does not return to an empty list.
                    startActivity(in);
                    finish();
                }
                // array Adapter
                listView.setAdapter(adapter);
                proDialog.dismiss();

            } catch (Exception e) {
                // Any failure while loading still closes the blocking dialog, and the list is left
                // without an adapter.
                proDialog.dismiss();
                e.printStackTrace();
            }
        }

    }

}
