package com.teltelin.bahaquotespanish;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.List;

/**
 * Outbox fragment listing pending invoices. The list rows are loaded from the
 * local database; a message is shown when nothing is found.
 */
public class OutBoxPending extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener {
    List<Invoice_model> rowItems;
    OutboxListAdapter adapter;
    ListView listView;
    TextView tv_hide;

    String usercode, logintype, userid;

    String archive;

    String result, store;
    String place;
    String dateformat, thoushand, format, getcompid;

    DataBaseHandler dataBaseHandler;
    String passData = "", filter = "", count = "20", order = "UP",
            searchintent = "", searchword;

    String getsignsuote = "", cheksign = "";
    String salesOrderStatus="I";

    /**
     * Runs no work off the main thread; every database read and row build happens in
     * onPostExecute, so on the UI thread.
     */
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            return result;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        protected void onPostExecute(String result_webservice) {


            System.out.println("onpost");
            try {
                Cursor customername = null;
                int count_local = 0;
                // The unfiltered count for the archive decides the branch: zero rows opens the
                // insert form and closes this activity instead of showing an empty list.
                customername = dataBaseHandler.getIncoiceAllList(archive);
                count_local = customername.getCount();
                if (count_local != 0) {
                    tv_hide.setVisibility(View.GONE);


                    // A search overrides the sort filter; it passes "0" as the fourth argument and
                    // filters on salesOrderStatus rather than on store and userid.
                    if (searchintent.equals("search")) {
                        customername = dataBaseHandler.searchIncoices(
                                searchword, salesOrderStatus, order, "0", getcompid);
                    } else {

                        if (filter.equals("choice")) {

                            if (passData.equals("CusName")) {
                                customername = dataBaseHandler
                                        .InvoiceCustName(store, userid, order, getcompid);

                            } else if (passData.equals("DueDate")) {
                                customername = dataBaseHandler
                                        .InvoiceDueDate(store, userid, order, getcompid);

                            } else if (passData.equals("CreateDate")) {
                                customername = dataBaseHandler
                                        .InvoiceCreateDate(store, userid, order, getcompid);

                            } else if (passData.equals("Amount")) {
                                // Amount uses the same query as CreateDate, so choosing Amount
                                // orders rows the same way as creation date.
                                customername = dataBaseHandler
                                        .InvoiceCreateDate(store, userid, order, getcompid);

                            } else {
                                // An unknown passData leaves the cursor null, so the getCount call
                                // below throws and the catch swallows it; the adapter is then
                                // never set.
                                customername = null;
                            }
                        } else {
                            customername = dataBaseHandler.getOutboxPendingAll(store,userid);

                        }
                    }


                    // The loop reads from the cursor's current row and advances with moveToNext at
                    // the end, so the cursor must already be positioned on its first row when
                    // returned.
                    if (customername.getCount() != 0) {
                        for (int i = 0; i < customername.getCount(); i++) {
                            Invoice_model model = new Invoice_model();


                            // Only SuperAdmin rows resolve the number through the row's creator;
                            // other logins prefix every QuoteNo with their own usercode.
                            if (logintype.equals("SuperAdmin")) {
                                String biller = customername
                                        .getString(customername
                                                .getColumnIndex("CreatedBy"));

                                // This cursor is read without a move, so its first row must
                                // already be current; the same holds for getsign below.
                                Cursor user_quote_number = dataBaseHandler.getUserQuoteNo(store,userid, biller);
                                if (user_quote_number.getCount() != 0) {

                                    String codec = user_quote_number.getString(user_quote_number.getColumnIndex("UserCode"));
                                    model.setOrderno(codec + customername.getString(customername.getColumnIndex("QuoteNo")));

                                    String username = user_quote_number.getString(user_quote_number.getColumnIndex("UserName"));
                                } else {

                                    // Without a matching user, a non-empty CustomInvoiceNo wins;
                                    // otherwise SyncType "O" gives a "QO" prefix and anything else
                                    // "QW", e.g. QuoteNo 15 becomes "QO15".
                                    String customNo = customername.getString(customername.getColumnIndex("CustomNoCheck"));
                                    if (!customername.getString(customername.getColumnIndex("CustomInvoiceNo")).isEmpty()) {
                                        model.setOrderno(customername.getString(customername.getColumnIndex("CustomInvoiceNo")));
                                    } else {
                                        if (customername.getString(customername.getColumnIndex("SyncType")).equals("O"))
                                            model.setOrderno("QO" + customername.getString(customername.getColumnIndex("QuoteNo")));
                                        else
                                            model.setOrderno("QW" + customername.getString(customername.getColumnIndex("QuoteNo")));

                                    }
                                }
                            } else
                                model.setOrderno(usercode
                                        + customername.getString(customername
                                        .getColumnIndex("QuoteNo")));

                            String duedate = customername.getString(customername
                                    .getColumnIndex("DM"));

                            String status = customername.getString(customername
                                    .getColumnIndex("SalesOrderStatus"));
                            String salesdate = customername.getString(customername
                                    .getColumnIndex("SalesOrderDate"));
                            String invoicedate = customername.getString(customername
                                    .getColumnIndex("SentDate"));

                            String createdate = customername.getString(customername
                                    .getColumnIndex("CreateDate"));


                            model.setOrdername(customername.getString(customername
                                    .getColumnIndex("Subject")));
                            model.setOrdercurrency(customername.getString(customername
                                    .getColumnIndex("Currency")));
                            model.setOrdertotal(FormatList.numberformat(customername.getString(customername
                                    .getColumnIndex("GrandTotal")), format, thoushand, place));

                            // The order date shown is the DM column, not SalesOrderDate or
                            // CreateDate; those values are read but not used.
                            model.setOrderdate(duedate);

                            // Status "I" labels the row Invoice and every other value Estimate;
                            // the due date is cleared in both cases.
                            if (status.equals("I")) {
                                model.setUserType("Invoice");
                                model.setOrderduedate(null);
                            } else {

                                model.setUserType("Estimate");
                                model.setOrderduedate(null);
                            }

                            model.setQuoteID(customername.getString(customername
                                    .getColumnIndex("QuoteID")));
                            model.setOrdercompany(customername.getString(customername
                                    .getColumnIndex("CusName")));
                            model.setOrderstatus(customername.getString(customername
                                    .getColumnIndex("OrderNo")));
                            model.setParBal(null);
                            model.setOrderformat(format);
                            model.setOrderdateformat(dateformat);


                            // An empty SQSyncId skips the signature lookup; a non-empty one sets
                            // Chksined only when SignImageName is not empty.
                            getsignsuote = customername.getString(customername
                                    .getColumnIndex("SQSyncId"));

                            if (!getsignsuote.isEmpty()) {
                                Cursor getsign = dataBaseHandler.getSigntoQuote(getsignsuote);
                                if (getsign.getCount() != 0) {
                                    cheksign = getsign.getString(getsign.getColumnIndex("SignImageName"));

                                    // cheksign is a field, so its value carries over between rows
                                    // and task runs; only a non-empty name reaches the model.
                                    if (!cheksign.equals("")){
                                        model.setChksined(cheksign);
                                    }
                                }
                            }

                            // Rows are appended to the existing list without clearing it, so
                            // running the task again adds duplicates unless rowItems is reset
                            // first.
                            rowItems.add(model);
                            customername.moveToNext();
                        }
                        // Visibility changes are applied to tv_hide directly, with no new adapter
                        // instance; only the setAdapter call at the end refreshes the view.
                        tv_hide.setVisibility(View.GONE);

                    } else {
                        tv_hide.setVisibility(View.VISIBLE);
                        tv_hide.setText(getResources().getString(
                                R.string.norecordfound));
                    }


                } else {
                    // The empty case starts InvoiceEditForm in insert mode and finishes this
                    // activity; the setText that follows still runs on the finishing screen.
                    Intent login = new Intent(getActivity(),
                            InvoiceEditForm.class);
                    login.putExtra("addnew", "insert");
                    login.putExtra("action", "INSERT");
                    login.putExtra("exp", "no");
                    login.putExtra("redirect", "yes");
                    startActivity(login);
                    getActivity().finish();
                    tv_hide.setVisibility(View.VISIBLE);
                    tv_hide.setText(getResources().getString(
                            R.string.norecordfound));
                }
                // Reached only when nothing above throws; on any exception the list keeps its
                // previous adapter.
                listView.setAdapter(adapter);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
