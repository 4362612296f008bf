package com.teltelin.npro;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.GeneNumber;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.App;
import com.teltelin.retroapi.ErrorCallback;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;

import retrofit2.Response;

public class CreditNoteNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    ProgressDialog proDialog;
    String store;
    Context context;
    MyApp app;

    TextView cus_invno;
    String salesOrderStatus;
    String user;
    String invNumber = "";
    TextView dueDate;
    ArrayList arrayfnames = new ArrayList<String>();
    ArrayList arrayfvaue = new ArrayList<String>();
    View v;
    StringBuilder strBtaxRate;
    StringBuilder strBtaxAmount;
    ArrayList arrtaxRateContains;
    ArrayList arrtaxRate;
    StringBuilder strBtaxName;
    ArrayList arrtaxPrice;
    ArrayList arrtaxName;
    ArrayList arrtaxRateIncl;
    ArrayList arrtemvalue;
    ArrayList arrtempName;
    ArrayList arrtemTotal;
    ArrayList containsValue;
    TextView taxRate, taxRateAmount;
    int position;
    String defDate;
    String place, thoushand;
    int datePos;
    LinearLayout lineartaxes;
    String invformat;
    String[] dateItemsnew;
    Calendar dueDateCalender = Calendar.getInstance();
    String dateformat;
    DataBaseHandler dataBaseHandler;

    /**
     * Sets the due date from the selected term position. Positions 1 to 5 mean 90, 60, 45, 30 and
     * 15 days from today. Any other position keeps the current dueDateCalender date. The term
     * argument is not read.
     */
    public void setTerming(String term) {
        if (position == 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 90);
            // Text is always built as MM/dd/yyyy and converted only when the user format is
            // dd/MM/yyyy. Every other format shows the US form.
            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdf.format(cal.getTime())));
            } else {
                dueDate.setText(sdf.format(cal.getTime()));
            }
        } else if (position == 2) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 60);
            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdf.format(cal.getTime())));
            } else {
                dueDate.setText(sdf.format(cal.getTime()));
            }
        } else if (position == 3) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_YEAR, 45);
            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdf.format(cal.getTime())));
            } else {
                dueDate.setText(sdf.format(cal.getTime()));
            }
        } else if (position == 4) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 30);
            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdf.format(cal.getTime())));
            } else {
                dueDate.setText(sdf.format(cal.getTime()));
            }
        } else if (position == 5) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 15);
            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdf.format(cal.getTime())));
            } else {
                dueDate.setText(sdf.format(cal.getTime()));
            }
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            // Adding 0 days leaves the date unchanged, so this branch shows whatever date
            // dueDateCalender already holds.
            dueDateCalender.setTime(dueDateCalender.getTime());
            dueDateCalender.add(Calendar.DATE, 0);
            if (dateformat.equals("dd/MM/yyyy")) {
                dueDate.setText(FormatList.dateformat(dateformat, sdf.format(dueDateCalender.getTime())));
            } else {
                dueDate.setText(sdf.format(dueDateCalender.getTime()));
            }

        }
    }

    /**
     * Strips every non-digit character. Example: "INV-0042" gives "0042". The result may be empty.
     */
    public static String getOnlyDigits(String s) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(s);
        String number = matcher.replaceAll("");
        return number;
    }

    private void getInvNum() {
        // Fetches the next document number for this store and status. The UI is updated only when
        // the status is "200".
        ApiFactory.createService(this, ApiRequest.class).getNestNum(store, salesOrderStatus).enqueue(new ErrorCallback.MyCallback<GeneNumber>() {


            @Override
            public void success(final Response<GeneNumber> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String strStatus = response.body().getStatus();
                            response.body().getMessage();
                            if (strStatus != null && !strStatus.equals("")) {
                                if (strStatus.equals("200")) {
                                    // Takes only the first entry of the returned list. An empty
                                    // list or a missing body lands in the catch and shows the
                                    // retry toast.
                                    invNumber = response.body().get_object().get(0).getNextNumber();
                                    cus_invno.setText(invNumber);
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Please try later!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void error(String message) {
                App.getInstance().showErrorDialog(message, CreditNoteNew.this);
            }
        }, CreditNoteNew.this, true);
    }

    /**
     * Adds this item's taxes into the shared per-rate lists and rebuilds the tax text shown. It
     * returns only the exclusive tax for this item. The lists are never cleared here, so repeated
     * calls for the same item add its tax again.
     */
    public float taxcal(String qty, String itemprice, String itemcode) {
        float taTaxPrice = 0;
        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();
        Cursor c = dataBaseHandler.getProTaxMapping(itemcode);
        if (c.getCount() != 0) {
            // The loop reads the current row and then calls moveToNext, so the cursor is assumed
            // to be positioned on its first row already.
            for (int i = 0; i < c.getCount(); i++) {
                String strtaxRate = c.getString(c.getColumnIndex("TaxRate"));
                String strtaxName = c.getString(c.getColumnIndex("TaxName"));
                String IsTaxInclusive = c.getString(c.getColumnIndex("IsTaxInclusive"));
                // A missing or empty inclusive flag counts as exclusive. Only the exact text
                // "true" marks a rate as inclusive.
                if (IsTaxInclusive == null)
                    IsTaxInclusive = "false";
                if (IsTaxInclusive.isEmpty())
                    IsTaxInclusive = "false";
                if (IsTaxInclusive.equals("true")) {
                    String strIntaxRate = String.valueOf(strtaxRate.toString());
                    // For a tax-inclusive rate the tax is extracted from the amount, not added to
                    // it: amount * rate / (100 + rate). Example: 115 at rate 15 gives 115 * 15 /
                    // 115 = 15. The first argument is the amount this formula uses.
                    float calTaxAmount = (Float.valueOf(qty) * Float.valueOf(strIntaxRate)) / (100 + Float.valueOf(strIntaxRate));
                    String taxrateName = strtaxName + strIntaxRate;
                    // The lists arrtaxRate, arrtaxName, arrtaxPrice, arrtaxRateContains and
                    // arrtaxRateIncl are parallel: index i in each describes one tax line. Every
                    // add must touch all five in the same order, or later lookups by index read
                    // the wrong tax.
                    if (arrtaxRate.size() > 0) {
                        // The key is the tax name joined directly to the rate text, so "VAT" at
                        // "5" gives "VAT5". The same rate written as "5" and "5.0" gives two
                        // separate keys and two tax lines.
                        if (arrtaxRateContains.contains(taxrateName)) {
                            for (int j = 0; j < arrtaxRate.size(); j++) {
                                String dataTaxRate = String.valueOf(arrtaxRate.get(j).toString());
                                String dataTaxName = arrtaxName.get(j).toString();
                                if (taxrateName.equals(dataTaxName + dataTaxRate)) {
                                    // The accumulated amount is kept as a Float and read back
                                    // through its string form, so it must stay parseable by
                                    // Float.parseFloat.
                                    float taxRate = Float.parseFloat(arrtaxPrice.get(j).toString()) + calTaxAmount;
                                    arrtaxRate.set(j, dataTaxRate);
                                    arrtaxName.set(j, dataTaxName);
                                    arrtaxPrice.set(j, taxRate);
                                }
                            }
                        } else {
                            arrtaxRate.add(strIntaxRate);
                            arrtaxName.add(strtaxName);
                            arrtaxPrice.add(calTaxAmount);
                            arrtaxRateContains.add(strtaxName + strIntaxRate);
                            arrtaxRateIncl.add(IsTaxInclusive);
                        }
                    } else {
                        arrtaxRate.add(strIntaxRate);
                        arrtaxName.add(strtaxName);
                        arrtaxPrice.add(calTaxAmount);
                        arrtaxRateContains.add(strtaxName + strIntaxRate);
                        arrtaxRateIncl.add(IsTaxInclusive);
                    }
                    // Resets the running total, so an inclusive row discards exclusive tax summed
                    // from earlier rows. Inclusive tax is never added to the returned value
                    // because it is already inside the price.
                    taTaxPrice = 0;
                } else {
                    String strNotIntaxRate = String.valueOf(strtaxRate.toString());
                    // An exclusive rate is added on top: amount * rate / 100. Example: 200 at rate
                    // 10 gives 20, which is added to the value returned to the caller.
                    float calTaxAmount = (Float.valueOf(qty) * Float.valueOf(strNotIntaxRate)) / 100;
                    taTaxPrice += calTaxAmount;
                    String taxrateName = strtaxName + strNotIntaxRate;

                    if (arrtaxRate.size() > 0) {
                        if (arrtaxRateContains.contains(taxrateName)) {
                            for (int j = 0; j < arrtaxRate.size(); j++) {
                                String dataTaxRate = String.valueOf(arrtaxRate.get(j).toString());
                                String dataTaxName = arrtaxName.get(j).toString();
                                if (taxrateName.equals(dataTaxName + dataTaxRate)) {
                                    float taxRate = Float.parseFloat(arrtaxPrice.get(j).toString()) + calTaxAmount;
                                    arrtaxRate.set(j, dataTaxRate);
                                    arrtaxName.set(j, dataTaxName);
                                    arrtaxPrice.set(j, taxRate);
                                }
                            }
                        } else {
                            arrtaxRate.add(strNotIntaxRate);
                            arrtaxName.add(strtaxName);
                            arrtaxPrice.add(calTaxAmount);
                            arrtaxRateContains.add(strtaxName + strNotIntaxRate);
                            arrtaxRateIncl.add(IsTaxInclusive);
                        }
                    } else {
                        arrtaxRate.add(strNotIntaxRate);
                        arrtaxName.add(strtaxName);
                        arrtaxPrice.add(calTaxAmount);
                        arrtaxRateContains.add(strtaxName + strNotIntaxRate);
                        arrtaxRateIncl.add(IsTaxInclusive);
                    }
                }
                c.moveToNext();
            }

        }
        // Rebuilds the display from every accumulated tax line, not only this item's. The qty,
        // price and rate floats parsed below are never used, but a non-numeric value still throws.
        for (int i = 0; i < arrtaxName.size(); i++) {
            if (arrtaxRateIncl.get(i).toString().equals("true")) {
                String dataTaxRate = String.valueOf(arrtaxRate.get(i).toString());
                String dataTaxName = arrtaxName.get(i).toString();
                float strIntaxRate = Float.valueOf(qty);
                float stInTaxTotal = Float.valueOf(itemprice);
                float calTaxAmount = Float.valueOf(dataTaxRate);
                String stInTaxPrice = arrtaxPrice.get(i).toString();
                strBtaxAmount.append(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(stInTaxPrice), invformat, thoushand, place) + "\n");
                strBtaxRate.append(dataTaxName + ":" + " " + "Incl.(" + FormatList.numberformat(String.valueOf(dataTaxRate), invformat, thoushand, place) + "%" + ")\n");

                taxRate.setText(strBtaxRate);
                taxRateAmount.setText(strBtaxAmount);
            } else {
                String dataTaxRate = String.valueOf(arrtaxRate.get(i).toString());
                String dataTaxName = arrtaxName.get(i).toString();
                float strIntaxRate = Float.valueOf(qty);
                float stInTaxTotal = Float.valueOf(itemprice);
                float calTaxAmount = Float.valueOf(dataTaxRate);
                String stInTaxPrice = arrtaxPrice.get(i).toString();
                strBtaxAmount.append(app.getCurrency() + " " + FormatList.numberformat(String.valueOf(stInTaxPrice), invformat, thoushand, place) + "\n");
                strBtaxRate.append(dataTaxName + "(" + FormatList.numberformat(String.valueOf(dataTaxRate), invformat, thoushand, place) + "%" + ")\n");

                taxRate.setText(strBtaxRate);
                taxRateAmount.setText(strBtaxAmount);
            }
        }
        // The tax panel is shown only when at least one tax line was produced.
        if (strBtaxAmount.length() > 0) {
            lineartaxes.setVisibility(View.VISIBLE);
        } else {
            lineartaxes.setVisibility(View.GONE);
        }
        return taTaxPrice;
    }

    /**
     * Recomputes exclusive tax on qty * price for every known rate and accumulates it in the
     * second set of parallel lists: arrtempName, arrtemvalue, arrtemTotal and containsValue. Every
     * rate is treated as exclusive here, including inclusive ones.
     */
    public void taxShow(String qty, String items, int p) {
        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();
        if (arrtaxRate.size() > 0) {
            lineartaxes.setVisibility(View.VISIBLE);
        } else {
            lineartaxes.setVisibility(View.GONE);
        }
        for (int i = 0; i < arrtaxRate.size(); i++) {
            // The rate is formatted before it is used both as a key and in arithmetic. A locale
            // format that produces a decimal comma or grouping would make the Float.valueOf calls
            // below fail.
            String strrate = FormatList.numberformat(String.valueOf(arrtaxRate.get(i).toString()), invformat, thoushand, place);
            String strtaxtName = arrtaxName.get(i).toString();
            if (containsValue.contains(strtaxtName + strrate)) {
                for (int j = 0; j < arrtempName.size(); j++) {
                    String strSvalue = arrtemvalue.get(j).toString();
                    String strname = arrtempName.get(j).toString();
                    String strTotal = arrtemTotal.get(j).toString();
                    if ((strtaxtName + strrate).equals(strname + strSvalue)) {
                        // Example: qty 2, price 50, rate 10 gives 100 * 10 / 100 = 10, added to
                        // the stored total for that name and rate.
                        float calprice = (Float.valueOf(qty) * Float.valueOf(items));
                        float caltax = (Float.valueOf(calprice) * Float.valueOf(strrate)) / 100;
                        float setnewtotal = caltax + Float.parseFloat(strTotal);
                        arrtemvalue.set(j, strSvalue);
                        arrtempName.set(j, strname);
                        arrtemTotal.set(j, setnewtotal);
                    }
                }
            } else {
                float calprice = (Float.valueOf(qty) * Float.valueOf(items));
                float total = (Float.valueOf(calprice) * Float.valueOf(strrate)) / 100;
                arrtempName.add(strtaxtName);
                arrtemvalue.add(strrate);
                arrtemTotal.add(total);
                containsValue.add(strtaxtName + strrate);
            }
        }
        for (int i = 0; i < arrtempName.size(); i++) {
            String strrrate = FormatList.numberformat(String.valueOf(arrtemvalue.get(i).toString()), invformat, thoushand, place);
            String strtaxtName = arrtempName.get(i).toString();
            float strIntaxRate = Float.valueOf(qty);
            float stInTaxTotal = Float.valueOf(items);
            float calTaxAmount = Float.valueOf(strrrate);
            String stInTaxPrice = arrtemTotal.get(i).toString();
            // Unlike taxcal, the amount is shown unformatted, as the raw float text.
            strBtaxAmount.append(app.getCurrency() + " " + stInTaxPrice + "\n");
            strBtaxRate.append(strtaxtName + "(" + FormatList.numberformat(String.valueOf(strrrate), invformat, thoushand, place) + "%" + ")\n");

            taxRate.setText(strBtaxRate);
            taxRateAmount.setText(strBtaxAmount);
        }
        taxRate.setText(strBtaxRate);
        taxRateAmount.setText(strBtaxAmount);
    }

    public void insertCustomFields(String insStr) {
        // arrayfvaue must hold at least as many entries as arrayfnames. Each name is paired with
        // the value at the same index.
        for (int i = 0; i < arrayfnames.size(); i++) {
            String arrayName = arrayfnames.get(i).toString();
            String arrayValue = arrayfvaue.get(i).toString();

            dataBaseHandler.insertintoCustomTable(insStr, store, arrayName, arrayValue, user, defDate);

        }
    }

    /**
     * Shows today plus the given number of days in the pattern at dateItemsnew[datePos]. datePos
     * must be a valid index into that array. qdate and NewInvDate are computed but not used.
     */
    private void updateDueDatefrimTerm(int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTime(cal.getTime());
        cal.add(Calendar.DATE, days);
        String out = sdf.format(cal.getTime());
        String qdate = FormatList.dateformat(dateformat, out);
        String NewInvDate = FormatList.dateformatNew(dateformat, out);
        // Uses Locale.US so month names and digits do not follow the device locale.
        SimpleDateFormat dateformat1 = new SimpleDateFormat(dateItemsnew[datePos], Locale.US);
        dueDate.setText(dateformat1.format(cal.getTime()));
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    public void totalCalulation() {

    }

    class QuoteMailTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog uses the context field, which must be set before this task runs. The
            // dialog cannot be dismissed by the user.
            proDialog = new ProgressDialog(context);
            proDialog.setTitle(R.string.Invoice);
            proDialog.setMessage(getResources().getString(R.string.sendingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    private class SendMailTask extends AsyncTask<javax.mail.Message, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected Void doInBackground(Message... messages) {
            try {
                Transport.send(messages[0]);
                return null;
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
