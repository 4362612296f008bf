package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.List;
import org.apache.http.client.HttpClient;

public class RecurringInvoiceNew extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    TextView edpaydate, dueDate;

    String freqmode, isPaymentGatwaySelected, dateformat;


    HttpClient httpClient;
    ProgressDialog proDialog;

    String result;

    String firstFilePath, secondFilePath, thirdFilePath;
    List<String> termlist;
    String invoiceno = "1001", Invoiceno;

    List<String> termlistid;
    Button cancel;
    DataBaseHandler dataBaseHandler;
    String ponumber, defDate, CreateDate, DueDate,
            store;

    String user;
    String taxtype;
    String salestax2, salestax3,
            inclusive, inclusive2, inclusive3, taxname, taxname2, taxname3, tx_enddate, tx_startdate, currencyvalue, synctype, syncstatus, syncid;

    String salesOrderStatus, cusName, cusEmail, cusZipcode, order, stgcus1, stgcus2, stgcus3, stgcus4, addcustxt1, addcustxt2, addcustxt3, addcustxt4, custTax, getcompid;

    Context context;

    class Quotesavetask extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle("Saving Profile");
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Cursor cursor = dataBaseHandler.getSalesQuotesNumber();
                // The cursor is read without a move, so the number comes from whatever row the
                // cursor already points at; with no rows the default "1001" is used unchanged.
                if (cursor.getCount() != 0) {
                    Invoiceno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
                    System.out.println("Invoiceno :" + Invoiceno);
                    // Adds one to the stored quote number as a decimal integer, e.g. "1041"
                    // becomes "1042"; a value that does not parse throws and is handled by the
                    // catch below, so the quote is not saved.
                    int invno = Integer.parseInt(Invoiceno) + 1;
                    invoiceno = String.valueOf(invno);
                    System.out.println("invoiceno :" + invoiceno);
                }


                // status label to status code: PE, PR, CP
                if (params[1].equals(getResources().getString(R.string.pending))) {
                    params[1] = "PE";
                } else if (params[1].equals(getResources().getString(R.string.processing))) {
                    params[1] = "PR";
                } else if (params[1].equals(getResources().getString(R.string.completed))) {
                    params[1] = "CP";

                }

                // Both dates are converted only when the display format is day-first, so the
                // stored dates are always month-first; any other format is stored as typed.
                if (dateformat.equals("dd/MM/yyyy")) {
                    CreateDate = FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
                } else {
                    CreateDate = edpaydate.getText().toString().trim();
                }

                if (dateformat.equals("dd/MM/yyyy")) {
                    DueDate = FormatList.dateformat1("MM/dd/yyyy", dueDate.getText().toString().trim());
                } else {
                    DueDate = dueDate.getText().toString().trim();
                }
                // The three file paths are joined with a double comma as separator; a path that
                // was never set is joined as the text "null".
                String attachedFiles = firstFilePath + ",,"
                        + secondFilePath + ",," + thirdFilePath;
                Log.e("is Payment Delete", "::::::::::" + isPaymentGatwaySelected);
                // getfields must run before the insert because it fills the member fields passed
                // as the remaining columns.
                getfields();
                Long result = dataBaseHandler.insertIntoSalesQuotesTable(invoiceno, params[0], params[1], params[2], params[3],
                        params[4], params[5], params[6], params[7], params[8], params[9], store, "",
                        CreateDate, user, defDate, salesOrderStatus, cusName, cusEmail, cusZipcode, order, syncstatus, synctype, syncid, currencyvalue, tx_startdate, freqmode, tx_enddate, "1", DueDate, isPaymentGatwaySelected, "false", ponumber, "false", user, defDate, taxname, inclusive, taxname2, salestax2, inclusive2, taxname3, salestax3, inclusive3, taxtype, attachedFiles, stgcus1, stgcus2, stgcus3, stgcus4, addcustxt1, addcustxt2, addcustxt3, addcustxt4, "false", "", "", "", "", "", "", custTax, getcompid, "0");
                System.out.println("save result :" + result);

            } catch (Exception e) {

                Log.e("", "Error connecting to Server " + e.toString());
                proDialog.dismiss();
                // Any failure dismisses the dialog and cancels the task, so onPostExecute does not
                // run for a failed save.
                cancel(true);

            }
            // Returns the activity's result string, not the row id held in the local variable of
            // the same name.
            return result;
        }


    }

    class QuoteDropdown extends AsyncTask<String, Integer, String> {


        @Override

        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.InvoiceForm);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {


            return result;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {


        }



        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();

            try {
                Cursor cursor = dataBaseHandler.getTermsValue(store, user);
                if (cursor.getCount() != 0) {

                    // Assumes the cursor starts at its first row; each pass reads Terms and TermID
                    // together so the two lists stay index-aligned.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        termlist.add(cursor.getString(cursor.getColumnIndex("Terms")));
                        termlistid.add(cursor.getString(cursor.getColumnIndex("TermID")));
                        cursor.moveToNext();
                    }
                }

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
                // Shuts down the shared HTTP client's connection manager when loading the terms
                // fails.
                httpClient.getConnectionManager().shutdown();
            }

        }


    }
}
