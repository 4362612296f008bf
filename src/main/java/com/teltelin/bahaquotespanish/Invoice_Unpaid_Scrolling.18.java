package com.teltelin.bahaquotespanish;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Fragment listing unpaid invoices. Its Taskinvoicelist task loads the invoices from the
 * database, builds the list rows, and updates the list view and its progress and
 * empty-state views.
 */
public class Invoice_Unpaid_Scrolling extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {


    List<Invoice_model> rowItems;
    DataBaseHandler dataBaseHandler;
    int loadItems = 0;
    int listCount = 0;
    String salesOrderStatus="I";
    String format, place, thoushand, store, dateformat, usercode, getcompid, logintype, userid, searchword, archive;
    LinearLayout scrollprogress;
    boolean flag_loading;
    TextView tv_hide;
    String passData = "", filter = "", order = "UP", searchintent = "";
    String result ;
    String getsignsuote = "", cheksign = "";

    /**
     * Loads run entirely in onPostExecute on the UI thread; doInBackground does no work and only
     * hands the result field through.
     */
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        protected String doInBackground(String... urls) {
            return result;
        }

        protected void onPostExecute(String result) {
            System.out.println("onpost");
            try {
                if (flag_loading) {
                    scrollprogress.setVisibility(View.VISIBLE);
                }
                // The total invoice count for the archive flag decides between showing a list and
                // opening the insert form; a zero count never reaches the query branches below.
                Cursor quotelist = dataBaseHandler.getIncoiceAllList(archive);
                if (quotelist.getCount() != 0) {
                    tv_hide.setVisibility(View.GONE);
                    Cursor catlist = null;
                    // A pending search takes precedence over a pending sort choice; both flags are
                    // cleared only after rows were added, so a query that returns nothing leaves
                    // them set for the next load.
                    if (searchintent.equals("search")) {
                        catlist = dataBaseHandler.searchIncoices(searchword,salesOrderStatus, order, "0",getcompid);
                    }
                    else {

                        // catlist stays null when filter is "choice" but passData matches none of
                        // the four keys; getCount then throws and the catch block swallows it,
                        // leaving the list unchanged.
                        if (filter.equals("choice")) {
                                if (passData.equals("CusName")) {
                                    catlist = dataBaseHandler.InvoiceCustName(store, userid,order,getcompid);
                                } else if (passData.equals("DueDate")) {
                                    catlist = dataBaseHandler.InvoiceDueDate(store, userid,order,getcompid);
                                } else if (passData.equals("CreateDate")) {
                                    catlist = dataBaseHandler.InvoiceCreateDate(store, userid,order,getcompid);
                                } else if (passData.equals("Amount")) {
                                    catlist = dataBaseHandler.InvoiceCreateDate(store, userid,order, getcompid);
                                }
                        }else {
                            // loadItems is passed as the paging offset, so each scroll load
                            // appends a further page to rowItems instead of replacing it.
                            catlist = dataBaseHandler.getInvoiceAllValueNew(salesOrderStatus, order, archive,String.valueOf(loadItems));
                        }

                    }
                    if (catlist.getCount() != 0) {
                        // The loop reads the cursor's current row and then calls moveToNext, so it
                        // relies on the cursor already being positioned on its first row.
                        for (int i = 0; i < catlist.getCount(); i++) {
                            Invoice_model item = new Invoice_model();
                            // Only SuperAdmin rows are looked up by creator; other logins always
                            // prefix their own usercode to QuoteNo.
                            if (logintype.equals("SuperAdmin")) {
                                String id = catlist.getString(catlist.getColumnIndex("CreatedBy"));
                                Cursor usernamelist = dataBaseHandler.getUserQuoteNo(store, userid, id);
                                if (usernamelist.getCount() != 0) {
                                    String username = usernamelist.getString(usernamelist.getColumnIndex("UserCode"));
                                    item.setOrderno(username + catlist.getString(catlist.getColumnIndex("QuoteNo")));
                                    item.setUserType(usernamelist.getString(usernamelist.getColumnIndex("UserName")));
                                } else {
                                    item.setUserType(null);
                                    String custom = catlist.getString(catlist.getColumnIndex("CustomNoCheck"));
                                    String oldcustom = catlist.getString(catlist.getColumnIndex("CustomInvoiceNo"));
                                    if (!oldcustom.isEmpty()) {
                                        item.setOrderno(catlist.getString(catlist.getColumnIndex("CustomInvoiceNo")));
                                    } else {
                                        String stype = catlist.getString(catlist.getColumnIndex("SyncType"));
                                        if (stype.equals("O")) {
                                            item.setOrderno("QO" + catlist.getString(catlist.getColumnIndex("QuoteNo")));
                                        } else {
                                            item.setOrderno("QW" + catlist.getString(catlist.getColumnIndex("QuoteNo")));
                                        }
                                    }
                                }
                            } else {
                                item.setOrderno(usercode + catlist.getString(catlist.getColumnIndex("QuoteNo")));
                            }
                            String date = catlist.getString(catlist.getColumnIndex("DM"));
                            String duedate = catlist.getString(catlist.getColumnIndex("SalesOrderDate"));
                            String duedate1 = catlist.getString(catlist.getColumnIndex("DueDate"));
                            item.setOrdername(catlist.getString(catlist.getColumnIndex("Subject")));
                            item.setOrdercurrency(catlist.getString(catlist.getColumnIndex("Currency")));
                            item.setOrdertotal( FormatList.numberformat(catlist.getString(catlist.getColumnIndex("GrandTotal")), format, thoushand, place));
                            item.setOrderdate(date);
                            // Without a usable due date, the due date is 30 days after the sales order date
                            if (!duedate1.trim().equalsIgnoreCase("")) {
                                if (!duedate1.equals("01/01/1900")) {
                                    item.setOrderduedate(duedate1);
                                } else {
                                    // This local format shadows the number-format field, which is
                                    // still the value passed to setOrderformat further down.
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                    Calendar sDate = Calendar.getInstance();
                                    sDate.setTime(format.parse(duedate));
                                    sDate.add(Calendar.DATE, 30);
                                    item.setOrderduedate(format.format(sDate.getTime()));
                                }
                            } else {
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                Calendar sDate = Calendar.getInstance();
                                sDate.setTime(format.parse(duedate));
                                sDate.add(Calendar.DATE, 30);
                                item.setOrderduedate(format.format(sDate.getTime()));
                            }
                            item.setQuoteID(catlist.getString(catlist.getColumnIndex("QuoteID")));
                            item.setOrdercompany(catlist.getString(catlist.getColumnIndex("CusName")));
                            item.setOrderstatus(catlist.getString(catlist.getColumnIndex("OrderNo")));
                            item.setOrderformat(format);
                            item.setOrderdateformat(dateformat);
                            // The signature image is attached only when SQSyncId is non-empty, a
                            // matching sign row exists and its image name is non-empty; otherwise
                            // the item keeps no signature.
                            getsignsuote = catlist.getString(catlist.getColumnIndex("SQSyncId"));
                            if (!getsignsuote.isEmpty()) {
                                Cursor checksign = dataBaseHandler.getSigntoQuote(getsignsuote);
                                if (checksign.getCount() != 0) {
                                    cheksign = checksign.getString(checksign.getColumnIndex("SignImageName"));
                                    if (!cheksign.equals("")) {
                                        item.setChksined(cheksign);
                                    }
                                }
                            }
                            rowItems.add(item);
                            catlist.moveToNext();
                        }
                        // After a scroll load the selection moves to listCount + 1 so the view
                        // stays near the previously shown rows rather than jumping to the top.
                        if (flag_loading) {
                            flag_loading = false;
                            listView.setAdapter(adapter);
                            listView.setSelection(listCount + 1);
                            adapter.notifyDataSetChanged();
                            scrollprogress.setVisibility(View.GONE);
                        } else {
                            flag_loading = false;
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            scrollprogress.setVisibility(View.GONE);
                            listView.invalidateViews();
                        }
                        scrollprogress.setVisibility(View.GONE);
                        tv_hide.setVisibility(View.GONE);
                        filter = "";
                        searchintent = "";
                    } else {
                        flag_loading = false;
                        scrollprogress.setVisibility(View.GONE);
                        tv_hide.setVisibility(View.VISIBLE);
                        tv_hide.setText(getResources().getString(R.string.norecordfound));
                    }
                    listView.invalidateViews();
                    scrollprogress.setVisibility(View.GONE);
                } else {
                    // With no invoices at all the user is sent straight to the insert form and
                    // this activity finishes; the empty-state text set afterwards is on a
                    // finishing screen.
                    Intent intent1 = new Intent(getActivity(), InvoiceEditForm.class);
                    intent1.putExtra("addnew", "insert");
                    intent1.putExtra("action", "INSERT");
                    intent1.putExtra("exp", "no");
                    intent1.putExtra("redirect", "yes");
                    startActivity(intent1);
                    getActivity().finish();
                    tv_hide.setVisibility(View.VISIBLE);
                    tv_hide.setText(getResources().getString(R.string.norecordfound));

                }
                scrollprogress.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    InvoiceTabNewListAdapter adapter;
    ListView listView;

}
