package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
 * Screen that lists stored invoices; the rows are read from the local database after the
 * background task finishes, not during it.
 */
public class Invoice_List extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    ListView listView;
    List<Invoice_model> rowItems;

    String result, store, thoushand, dateformat,usercode,place,getcompid,logintype,searchword;
    ProgressDialog proDialog;
    Context context=this;

    String format,passData="",filter="",order="UP",searchintent="";
    String userid,getsignsuote="",cheksign="";
    String salesOrderStatus = "I";
    InvoicelistviewAdapter adapter;
    LinearLayout livcard;
    TextView tv_hide;
    DataBaseHandler dataBaseHandler;

    String archive;

    /**
     * Loads the invoice rows on the UI thread in onPostExecute while a spinner is shown;
     * doInBackground only hands back the current result field.
     */
    class Taskinvoicelist extends AsyncTask<String, Integer, String> {
        protected void onPreExecute(){
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog cannot be cancelled by back or an outside touch, so the user waits until
            // onPostExecute dismisses it.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceList);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        protected String doInBackground(String... arg0) {
            return result;
        }
        protected void onProgressUpdate(Integer... progress) {

        }
        protected void onPostExecute(String out) {
            System.out.println("onpost");
            proDialog.dismiss();
            try {
                // This first query only decides between listing and opening the insert form; when
                // it returns no rows at all, InvoiceEditForm is started in insert mode instead of
                // showing an empty list.
                Cursor out_sql = dataBaseHandler.getIncoiceAllList(archive);
                if(out_sql.getCount()!=0) {
                    Cursor resultset=null;
                    // A search takes precedence over a chosen sort filter, which in turn takes
                    // precedence over the default list by status and archive flag.
                    if (searchintent.equals("search")) {
                        resultset = dataBaseHandler.searchIncoices(searchword, salesOrderStatus, order, "0", getcompid);
                    } else if (filter.equals("choice")) {
                        if (passData.equals("CusName")) {
                            resultset = dataBaseHandler.InvoiceCustName(store, userid, order, getcompid);
                        } else if (passData.equals("DueDate")) {
                            resultset = dataBaseHandler.InvoiceDueDate(store, userid,order, getcompid);
                        } else if (passData.equals("CreateDate")) {
                            resultset = dataBaseHandler.InvoiceCreateDate(store, userid,order, getcompid);
                        } else if (passData.equals("Amount")) {
                            resultset = dataBaseHandler.InvoiceCreateDate(store, userid,order, getcompid);
                        }
                    } else {
                        resultset = dataBaseHandler.getInvoiceAllValue(salesOrderStatus, order, archive,getcompid);
                    }
                    // An empty filtered result shows the tv_hide message with a slide animation
                    // instead of the card list.
                    int cnt = resultset.getCount();
                    if (cnt != 0) {
                        tv_hide.setVisibility(View.GONE);
                        livcard.setVisibility(View.VISIBLE);
                        // Each row is read at the cursor's current position and moveToNext runs at
                        // the end of the loop body, so the cursor is expected to start on its
                        // first row.
                        for (int i = 0; i < resultset.getCount(); i++) {
                            Invoice_model item = new Invoice_model();
                            // A SuperAdmin sees invoices from several users, so the number prefix
                            // comes from each row's creator; other logins reuse their own
                            // usercode.
                            if (logintype.equals("SuperAdmin"))
                            {
                                String UserId=resultset.getString(resultset.getColumnIndex("CreatedBy"));
                                Cursor outcursornn = dataBaseHandler.getUserQuoteNo(store, userid,UserId);
                                if (outcursornn.getCount() != 0)
                                {
                                    // Creator found: the number is their UserCode followed by
                                    // QuoteNo, for example "AB" and "17" give "AB17".
                                    item.setOrderno(outcursornn.getString(outcursornn.getColumnIndex("UserCode")) + resultset.getString(resultset.getColumnIndex("QuoteNo")));
                                }
                                else
                                {
                                    // Creator not found: a custom invoice number is used when
                                    // CustomNoCheck is "true", otherwise the prefix depends on
                                    // SyncType ("QO" for "O", "QW" for anything else).
                                    if(resultset.getString(resultset.getColumnIndex("CustomNoCheck")).equals("true"))
                                    {
                                        item.setOrderno(resultset.getString(resultset.getColumnIndex("CustomInvoiceNo")));
                                    }
                                    else
                                    {
                                        if (resultset.getString(resultset.getColumnIndex("SyncType")).equals("O"))
                                            item.setOrderno("QO" + resultset.getString(resultset.getColumnIndex("QuoteNo")));
                                        else
                                            item.setOrderno("QW" + resultset.getString(resultset.getColumnIndex("QuoteNo")));
                                    }
                                }

                            }
                            else
                            {
                                item.setOrderno(usercode+resultset.getString(resultset.getColumnIndex("QuoteNo")));
                            }

                            String createdate = resultset.getString(resultset.getColumnIndex("SalesOrderDate"));
                            String duedate = resultset.getString(resultset.getColumnIndex("DueDate"));
                            item.setOrdername(resultset.getString(resultset.getColumnIndex("Subject")));
                            item.setOrdercurrency(resultset.getString(resultset.getColumnIndex("Currency")));
                            // The grand total is formatted with the user's number format,
                            // thousands separator and decimal places.
                            item.setOrdertotal(FormatList.numberformat(resultset.getString(resultset.getColumnIndex("GrandTotal")),format,thoushand,place));
                            item.setOrderdate(createdate);
                            // A blank due date is replaced by the creation date plus 30 days,
                            // parsed and printed as MM/dd/yyyy; for example 01/15/2024 gives
                            // 02/14/2024. A creation date in another pattern makes parse throw,
                            // which ends the whole loop in the catch.
                            if (!duedate.trim().equalsIgnoreCase(""))
                                item.setOrderduedate(duedate);
                            else {
                                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                Calendar c = Calendar.getInstance();
                                c.setTime(sdf.parse(createdate));
                                c.add(Calendar.DATE, 30);  // number of days to add
                                item.setOrderduedate(sdf.format(c.getTime()));
                            }
                            item.setQuoteID(resultset.getString(resultset.getColumnIndex("QuoteID")));
                            item.setOrdercompany(resultset.getString(resultset.getColumnIndex("CusName")));
                          item.setOrderstatus(resultset.getString(resultset.getColumnIndex("OrderNo")));
                            item.setOrderformat(format);
                            item.setOrderdateformat(dateformat);

                            // The signature is looked up per invoice by its SQSyncId; an empty
                            // SignImageName leaves the item without a signature mark.
                            getsignsuote = resultset.getString(resultset.getColumnIndex("SQSyncId"));
                            Cursor resultsigns = dataBaseHandler.getSigntoQuote(getsignsuote);
                            if (resultsigns.getCount() != 0)
                            {
                                cheksign = resultsigns.getString(resultsigns.getColumnIndex("SignImageName"));

                                if (!cheksign.equals(""))
                                    item.setChksined(cheksign);
                            }
                            rowItems.add(item);
                            resultset.moveToNext();
                        }

                    }
                    else
                    {
                        System.out.println("no");
                        livcard.setVisibility(View.GONE);
                        tv_hide.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rightoleft);
                        tv_hide.startAnimation(animation);
                    }
                } else {
                    Intent intent=new Intent(context, InvoiceEditForm.class);
                    intent.putExtra("addnew","insert");
                    intent.putExtra("action","INSERT");
                    intent.putExtra("exp","no");
                    intent.putExtra("redirect","yes");
                    startActivity(intent);
                }
                // The adapter is attached once after all rows are added, so the list shows every
                // row at once.
                listView.setAdapter(adapter);

            }
            catch (Exception ex)
            {
                proDialog.dismiss();
                ex.printStackTrace();
            }



        }
    }


}
