package com.teltelin.npro;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.pdfview.PdfDownload;
import com.teltelin.pdfview.RemotePDFActivity;
import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CreditNoteDetail extends AppCompatActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    DataBaseHandler dataBaseHandler;
    NumberFormat format = NumberFormat.getInstance();
    String store, place, invformat, thoushand,quoteid,build;

    StringBuilder strBtaxName, strBtaxAmount, strBtaxRate;
    ArrayList arrtempName, arrtemvalue, arrtaxName, arrtaxRate, arrtaxPrice, arrtaxRateID,
            arrtaxID, arrtaxRateContains,arrtaxRateIncl;
    LinearLayout lineartaxes;
    String getcusvalue;TextView taxRate, taxRateAmount;
    Context context = this;
    MyApp app;

    // Collects the taxes of a line per name and rate, shows them and returns the exclusive
    // tax total; an inclusive tax resets that total.
    public float taxcal(String basePriceNew, String currentTotal,
                        String TaxSyncID, String proid) {
        float taxAmt = 0;
        float taxTotal = 0;
        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();
        // A non-empty TaxSyncID reads the taxes stored for the quote line. An empty one falls back
        // to the product's tax mapping. A null value throws before either branch.
        if (!TaxSyncID.isEmpty()){

            Cursor mCursortax = dataBaseHandler.getQuoteProductTaxByQP(TaxSyncID);
            if (mCursortax.getCount() != 0) {
                // Reads start at the cursor's current row, and moveToNext comes only at the end of
                // each pass. The cursor must therefore already be on its first row when it is
                // returned.
                for (int cd = 0; cd < mCursortax.getCount(); cd++) {

                    String  taxRateID = mCursortax.getString(mCursortax.getColumnIndex("TaxRateID"));
                    String strTaxName = mCursortax.getString(mCursortax.getColumnIndex("TaxName"));
                    String strTaxRate = mCursortax.getString(mCursortax.getColumnIndex("TaxRate"));
                    String strTaxInclusive = mCursortax.getString(mCursortax.getColumnIndex("IsTaxInclusive"));

                    // A missing or empty inclusive flag counts as exclusive. Only the exact text
                    // "true" selects the inclusive formula.
                    if (strTaxInclusive == null) {
                        strTaxInclusive = "false";
                    }
                    if (strTaxInclusive.isEmpty()) {
                        strTaxInclusive = "false";
                    }
                    if (strTaxInclusive.equals("true")) {
                        // An inclusive rate is already inside the base price, so the tax is base *
                        // rate / (100 + rate). For example, a base of 110 at 10% gives 110 * 10 /
                        // 110 = 10.
                        float incmul = Float.valueOf(basePriceNew);
                        float incmul2 = Float.valueOf(strTaxRate);
                        String stst = strTaxRate.toString();
                        String tax110 =  String.valueOf(stst);
                        float tax110n = Float.valueOf(tax110);
                        float incmul3 = incmul * incmul2;
                        float incmul4 = incmul3 / (tax110n+ 100);
                        taxAmt = incmul4;
                        // An inclusive tax sets the returned total back to 0, dropping any
                        // exclusive tax added from earlier rows of this cursor. Exclusive rows
                        // that come later add to the total again, so the result depends on row
                        // order.
                        taxTotal = 0;

                        if (arrtaxRate.size() > 0) {
                            // Entries are merged by the name text joined to the rate text, such as
                            // "VAT" + "10". Rates are compared as text, so "10" and "10.0" stay as
                            // separate entries.
                            if (!arrtaxRateContains.contains(strTaxName + tax110)) {
                                arrtaxRate.add(tax110);
                                arrtaxName.add(strTaxName);
                                arrtaxPrice.add(taxAmt);
                                arrtaxRateContains.add(strTaxName + tax110);
                                arrtaxRateIncl.add(strTaxInclusive);
                            }else {
                                for (int ad = 0; ad < arrtaxRate.size(); ad++) {
                                    String incl = String.valueOf(arrtaxRate.get(ad).toString());
                                    String incl2 = arrtaxName.get(ad).toString();
                                    // The matching entry's amount is increased by this row's tax,
                                    // so one name and rate pair shows a single summed line. Name
                                    // and rate are written back unchanged.
                                    if((strTaxName + tax110).equals(incl2 + incl)) {
                                        float incmul5 = Float.parseFloat(arrtaxPrice.get(ad).toString());
                                        float taxTotal1 = taxAmt + incmul5;
                                        float  price = taxTotal1;
                                        arrtaxRate.set(ad, incl);
                                        arrtaxName.set(ad, incl2);
                                        arrtaxPrice.set(ad, price);
                                    }
                                }
                            }

                        } else {
                            arrtaxRate.add(tax110);
                            arrtaxName.add(strTaxName);
                            arrtaxPrice.add(taxAmt);
                            arrtaxRateContains.add(strTaxName + tax110);
                            arrtaxRateIncl.add(strTaxInclusive);
                        }
                    } else {

                        float incmul = Float.valueOf(basePriceNew);
                        float incmul2 = Float.valueOf(strTaxRate);
                        String stst = strTaxRate.toString();
                        String tax110 =  String.valueOf(stst);
                        float incmul3 = incmul * incmul2;
                        // An exclusive rate is added on top of the base, so the tax is base * rate
                        // / 100. For example, a base of 100 at 10% gives 10, and that amount goes
                        // into the returned total.
                        float incmul4 = incmul3 / 100;
                        taxAmt = incmul4;
                        taxTotal = taxTotal + taxAmt;

                        if (arrtaxRate.size() > 0) {
                            if (!arrtaxRateContains.contains(strTaxName + tax110)) {
                                arrtaxRate.add(tax110);
                                arrtaxName.add(strTaxName);
                                arrtaxPrice.add(taxAmt);
                                arrtaxRateContains.add(strTaxName + tax110);
                                arrtaxRateIncl.add(strTaxInclusive);
                            }else {
                                for (int ad = 0; ad < arrtaxRate.size(); ad++) {
                                    String incl = String.valueOf(arrtaxRate.get(ad).toString());
                                    String incl2 = arrtaxName.get(ad).toString();
                                    if((strTaxName + tax110).equals(incl2 + incl)) {
                                        float incmul5 = Float.parseFloat(arrtaxPrice.get(ad).toString());
                                        float taxTotal1 = taxAmt + incmul5;
                                        float price = taxTotal1;

                                        arrtaxRate.set(ad, incl);
                                        arrtaxName.set(ad, incl2);
                                        arrtaxPrice.set(ad, price);
                                    }
                                }
                            }

                        } else {
                            arrtaxRate.add(tax110);
                            arrtaxName.add(strTaxName);
                            arrtaxPrice.add(taxAmt);
                            arrtaxRateContains.add(strTaxName + tax110);
                            arrtaxRateIncl.add(strTaxInclusive);
                        }
                    }

                    mCursortax.moveToNext();
                }

            }
        }else {
            Cursor mCursortaxget = dataBaseHandler.getProTaxMapping(proid);

            if (mCursortaxget.getCount() != 0) {
                for (int c1d = 0; c1d < mCursortaxget.getCount(); c1d++) {

                    String strTaxRate = mCursortaxget.getString(mCursortaxget.getColumnIndex("TaxRate"));
                    String strTaxName = mCursortaxget.getString(mCursortaxget.getColumnIndex("TaxName"));
                    String strTaxInclusive = mCursortaxget.getString(mCursortaxget.getColumnIndex("IsTaxInclusive"));
                    if (strTaxInclusive == null) {
                        strTaxInclusive = "false";
                    }
                    if (strTaxInclusive.isEmpty()) {
                        strTaxInclusive = "false";
                    }

                    if (strTaxInclusive.equals("true")) {

                        float incmul = Float.valueOf(basePriceNew);
                        float incmul2 = Float.valueOf(strTaxRate);
                        String stst = strTaxRate.toString();
                        String tax110 =  String.valueOf(stst);
                        float tax110n = Float.valueOf(tax110);
                        float incmul3 = incmul * incmul2;
                        float incmul4 = incmul3 / (tax110n + 100);
                        taxAmt = incmul4;
                        taxTotal = 0;

                        if (arrtaxRate.size() > 0) {
                            if (!arrtaxRateContains.contains(strTaxName + tax110)) {
                                arrtaxRate.add(tax110);
                                arrtaxName.add(strTaxName);
                                arrtaxPrice.add(taxAmt);
                                arrtaxRateContains.add(strTaxName + tax110);
                                arrtaxRateIncl.add(strTaxInclusive);

                            }else {

                                for (int ad = 0; ad < arrtaxRate.size(); ad++) {
                                    String incl = String.valueOf(arrtaxRate.get(ad).toString());
                                    String incl2 = arrtaxName.get(ad).toString();
                                    if((strTaxName + tax110).equals(incl2 + incl)) {
                                        float incmul5 = Float.parseFloat(arrtaxPrice.get(ad).toString());
                                        float taxTotal1 = taxAmt + incmul5;
                                        float price = taxTotal1;

                                        arrtaxRate.set(ad, incl);
                                        arrtaxName.set(ad, incl2);
                                        arrtaxPrice.set(ad, price);
                                    }
                                }
                            }

                        } else {

                            arrtaxRate.add(tax110);
                            arrtaxName.add(strTaxName);
                            arrtaxPrice.add(taxAmt);
                            arrtaxRateContains.add(strTaxName + tax110);
                            arrtaxRateIncl.add(strTaxInclusive);
                        }
                    } else {

                        float incmul = Float.valueOf(basePriceNew);
                        float incmul2 = Float.valueOf(strTaxRate);
                        String stst = strTaxRate.toString();
                        String tax110 =  String.valueOf(stst);
                        float incmul3 = incmul * incmul2;
                        float incmul4 = incmul3 / 100;
                        taxAmt = incmul4;
                        taxTotal = taxTotal + taxAmt;

                        if (arrtaxRate.size() > 0) {
                            if (!arrtaxRateContains.contains(strTaxName + tax110)) {
                                arrtaxRate.add(tax110);
                                arrtaxName.add(strTaxName);
                                arrtaxPrice.add(taxAmt);
                                arrtaxRateContains.add(strTaxName + tax110);
                                arrtaxRateIncl.add(strTaxInclusive);

                            }else {
                                for (int ad = 0; ad < arrtaxRate.size(); ad++) {
                                    String incl = String.valueOf(arrtaxRate.get(ad).toString());
                                    String incl2 = arrtaxName.get(ad).toString();
                                    if((strTaxName + tax110).equals(incl2 + incl)) {
                                        float incmul5 = Float.parseFloat(arrtaxPrice.get(ad).toString());
                                        float taxTotal1 = taxAmt + incmul5;
                                        float price = taxTotal1;

                                        arrtaxRate.set(ad, incl);
                                        arrtaxName.set(ad, incl2);
                                        arrtaxPrice.set(ad, price);
                                    }
                                }
                            }

                        } else {

                            arrtaxRate.add(tax110);
                            arrtaxName.add(strTaxName);
                            arrtaxPrice.add(taxAmt);
                            arrtaxRateContains.add(strTaxName + tax110);
                            arrtaxRateIncl.add(strTaxInclusive);
                        }
                    }


                        mCursortaxget.moveToNext();
                    }
                }
        }

        // The shared tax lists are never cleared here, so they keep entries from earlier calls.
        // The caller must create all five lists before the first call, and the display lists every
        // tax gathered so far, not only this line's taxes.
        for (int i = 0; i < arrtaxName.size(); i++) {

            if (arrtaxRateIncl.get(i).toString().equals("true")) {

                String l1 = String.valueOf(arrtaxRate.get(i).toString());
                String key1 = arrtaxName.get(i).toString();
                float qty1 = Float.valueOf(basePriceNew);
                float price1 = Float.valueOf(currentTotal);
                float tax2 = Float.valueOf(l1);
                String getresi = arrtaxPrice.get(i).toString();

                strBtaxAmount.append(app.getCurrency() + " " + FormatList.numberformat
                        (String.valueOf(getresi), invformat, thoushand, place) + "\n");
                strBtaxRate.append(key1 + ": Incl."+
                        "(" + FormatList.numberformat
                        (String.valueOf(l1), invformat, thoushand, place) + "%)" + "\n");

                // The text views are rewritten on every pass. Only the text from the last pass,
                // holding all entries, stays on screen.
                taxRate.setText(strBtaxRate);
                taxRateAmount.setText(strBtaxAmount);
            }else {

                String l1 = String.valueOf(arrtaxRate.get(i).toString());
                String key1 = arrtaxName.get(i).toString();
                float qty1 = Float.valueOf(basePriceNew);
                float price1 = Float.valueOf(currentTotal);
                float tax2 = Float.valueOf(l1);
                String getresi = arrtaxPrice.get(i).toString();

                strBtaxAmount.append(app.getCurrency() + " " + FormatList.numberformat
                        (String.valueOf(getresi), invformat, thoushand, place) + "\n");
                strBtaxRate.append(key1 +
                        "(" + FormatList.numberformat
                        (String.valueOf(l1), invformat, thoushand, place) + "%)" + "\n");

                taxRate.setText(strBtaxRate);
                taxRateAmount.setText(strBtaxAmount);
            }
        }

        // The tax block shows only when at least one rate line was built. With no tax rows it is
        // hidden.
        if (strBtaxRate.length() > 0 ){
            lineartaxes.setVisibility(View.VISIBLE);
        }else {
            lineartaxes.setVisibility(View.GONE);
        }

        return taxTotal;
    }

    public void taxShow(String basePriceNew, String currentTotal) {
        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();
        for (int i = 0; i < arrtempName.size(); i++) {
            String l1 = FormatList.numberformat
                    (String.valueOf(arrtemvalue.get(i).toString()),invformat,thoushand,place);
            String key1 = arrtempName.get(i).toString();
            float qty1 = Float.valueOf(basePriceNew);
            float tax2 = Float.valueOf(l1);
            // The rate used here is the formatted text parsed back into a float, so it parses only
            // when the format leaves it as a plain number. The amount is appended as a raw float,
            // without the number format.
            float incmul3 = qty1 * tax2;
            float getresi = incmul3 / 100;

            strBtaxAmount.append(app.getCurrency() + " " + getresi + "\n");
            strBtaxRate.append(key1 + "(" + FormatList.numberformat
                    (String.valueOf(l1), invformat, thoushand, place) + "%)" + "\n");

            taxRate.setText(strBtaxRate);
            taxRateAmount.setText(strBtaxAmount);
        }

        taxRate.setText(strBtaxRate);
        taxRateAmount.setText(strBtaxAmount);


    }

    public void getQuoprotaxNew(String getquoteprosyncid) {
        Cursor c11 = dataBaseHandler.getQuoteProductTaxByQP(getquoteprosyncid);
        // The lists are replaced only when the cursor has rows. With no rows, the earlier lists
        // stay as they were.
        if (c11.getCount() != 0) {
            arrtaxName = new ArrayList();
            arrtaxRate = new ArrayList();
            // The price list starts empty and is not filled here, while the name, rate, rate ID
            // and ID lists get one entry per row. The lookup set and the inclusive-flag list are
            // not reset.
            arrtaxPrice = new ArrayList();
            arrtaxRateID = new ArrayList();
            arrtaxID = new ArrayList();
            for (int cd = 0; cd < c11.getCount(); cd++) {

                String  taxRateID = c11.getString(c11.getColumnIndex("TaxRateID"));
                String strTaxName = c11.getString(c11.getColumnIndex("TaxName"));
                String strTaxRate = c11.getString(c11.getColumnIndex("TaxRate"));

                arrtaxName.add(strTaxName);
                arrtaxRate.add(strTaxRate);
                arrtaxRateID.add(taxRateID);
                // A "0" is stored for every row so that arrtaxID keeps the same indexes as the
                // other lists.
                arrtaxID.add("0");


                c11.moveToNext();
            }
        }
    }

    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                "/bahaquotePro/"), albumName);
        // mkdirs also returns false when the folder already exists, so this log line appears on
        // later calls too. The File is returned either way.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    private void DownloadPDFFile() {
        PdfDownload pdfd = null;
        try {
            String quoprolistdummy = "";
            try {

                Cursor c1 = dataBaseHandler.getSalesQuteid(quoteid);
                if (c1.getCount() != 0) {

                    String custosync = c1.getString(c1.getColumnIndex("SQSyncId"));
                    quoprolistdummy = custosync;
                } else {
                    quoprolistdummy = "";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            pdfd = new PdfDownload(quoprolistdummy,
                    store);
            // The URL is build joined to the text form of the PdfDownload object. It uses the
            // sales quote sync ID when one is found, and an empty ID otherwise.
            String Urlpath = build + pdfd;
            if (!Urlpath.isEmpty()) {


                Calendar c = Calendar.getInstance();
                // The name uses "hh", a 12-hour clock with no AM/PM marker, so the morning and
                // evening times of the same day give the same name. The seconds make most names
                // unique, which means the isFile check below usually passes.
                SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyhhmmss");
                String formattedDate = df.format(c.getTime());
                // The customer value becomes part of the file name, and a ":" separates it from
                // the timestamp.
                String PATH_TO_FILE1 = (formattedDate + ":" + getcusvalue + ".pdf");
                final File pdfFile = new File(getAlbumStorageDir("bahaquoteProPdf"), PATH_TO_FILE1);

                if (!pdfFile.isFile()) {

                    final DownloadManager downloadManager = (DownloadManager)
                            getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request request =
                            new DownloadManager.Request
                                    (Uri.parse(Urlpath));
                    // DownloadManager writes straight to this public folder path, not to its own
                    // default location.
                    request.setDestinationUri(Uri.fromFile(pdfFile));
                    request.setNotificationVisibility
                            (DownloadManager.Request.VISIBILITY_VISIBLE);
                    request.setTitle("file saved in" +
                            " " + "bahaquotePro" + "/" + "bahaquoteProPdf" +
                            " " + "folder");

                    // The receiver removes itself on the first completion broadcast, which may
                    // come from any download.
                    BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
                        public void onReceive(Context ctxt, Intent intent) {
                            unregisterReceiver(this);
                            pdfFile.exists();
                        }
                    };
                    registerReceiver(onDownloadComplete, new IntentFilter
                            (DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                    downloadManager.enqueue(request);
                    // The receiver is removed right after the download is queued, so it is
                    // registered only for that short span.
                    unregisterReceiver(onDownloadComplete);
                }
            }
        } catch (Exception e) {}
    }

    private void PreviewPDFFile() {
        PdfDownload pdfd = null;
        try {
            String quoprolistdummy = "";
            try {

                // The same sync ID lookup as the download, so preview and download point to the
                // same URL.
                Cursor c1 = dataBaseHandler.getSalesQuteid(quoteid);
                if (c1.getCount() != 0) {

                    String custosync = c1.getString(c1.getColumnIndex("SQSyncId"));
                    quoprolistdummy = custosync;
                } else {
                    quoprolistdummy = "";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            pdfd = new PdfDownload(quoprolistdummy,
                    store);
            String Urlpath = build + pdfd;
            if (!Urlpath.isEmpty()) {

                sendPdf(Urlpath);
            }
        } catch (Exception e) {}
    }

    public void sendPdf(String url) {

        // The viewer gets the URL and the customer value as extras. Its own code decides how "url"
        // and "name" are used.
        Intent in = new Intent(context, RemotePDFActivity.class)
                .putExtra("url", url)
                .putExtra("name",getcusvalue);
        context.startActivity(in);
    }

}
