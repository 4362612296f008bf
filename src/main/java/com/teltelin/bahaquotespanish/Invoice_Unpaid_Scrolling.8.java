package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing unpaid invoices; it builds a PDF of one quote's products and expenses and shows
 * it.
 */
public class Invoice_Unpaid_Scrolling extends Fragment
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener {

    DataBaseHandler dataBaseHandler;
    String quoteid = null;
    String count = "20";
    File pdfcreate = null;
    int prono;
    String result;
    String quoteno;

    List<String> Productcode = new ArrayList<>();
    List<String> PnEId = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> ProductDesc = new ArrayList<String>();

    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    List<String> Productgrandtotal = new ArrayList<String>();
    List<String> QuoteProductid = new ArrayList<String>();
    ProgressDialog proDialog;
    String currentDateandTime10;

    // Loads the quote's products and expenses from the database, writes them to a PDF and shows it.
    class OfflinePDF extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Nothing runs off the UI thread here; the field result is handed straight to
            // onPostExecute, which does all the database and PDF work.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");
            proDialog.dismiss();

            try {
                // Fresh lists on every run, so running the task again does not append to the rows
                // of an earlier quote. All of these lists are parallel by index: product rows come
                // first, then expense rows.
                Productcode = new ArrayList<>();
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
                ProductDesc = new ArrayList<String>();


                try {

                    //Productsqty
                    Cursor Proqty = dataBaseHandler.getQuoteProductsQty(quoteid);
                    if (Proqty.getCount() != 0) {
                        for (int i = 0; i < Proqty.getCount(); i++) {

                            // Productidnew and Productqtynew are filled only from the quantity
                            // cursor and do not line up by index with the other lists.
                            Productidnew.add(Proqty.getString(Proqty.getColumnIndex("ProductID")));
                            Productqtynew.add(Proqty.getString(Proqty.getColumnIndex("Qty")));

                            Proqty.moveToNext();
                        }
                    }

                    //Productsvalue
                    Cursor Proval = dataBaseHandler.getQuoteProductsValue(quoteid);
                    if (Proval.getCount() != 0) {
                        for (int i = 0; i < Proval.getCount(); i++) {

                            Productprice.add(Proval.getString(Proval.getColumnIndex("ProductPrice")));
                            PnEId.add(Proval.getString(Proval.getColumnIndex("QuoteProductID")));
                            Productcode.add(Proval.getString(Proval.getColumnIndex("ProductCode")));
                            // QuoteProductid takes the same ProductCode column as Productcode, so
                            // both hold equal values for product rows.
                            QuoteProductid.add(Proval.getString(Proval.getColumnIndex("ProductCode")));
                            Productid.add(Proval.getString(Proval.getColumnIndex("ProductID")));
                            Productname.add(Proval.getString(Proval.getColumnIndex("ProductName")));
                            Productnote.add("");
                            ProductDesc.add(Proval.getString(Proval.getColumnIndex("PDescription")));
                            Productqty.add(Proval.getString(Proval.getColumnIndex("Qty")));
                            Producttax.add(Proval.getString(Proval.getColumnIndex("Tax")));
                            Productgrandtotal.add(Proval.getString(Proval.getColumnIndex("TotatAmnt")));
                            Proval.moveToNext();
                        }
                        // prono is the number of product rows. Indexes from prono onward in the
                        // parallel lists are expense rows. It is left unchanged when the quote has
                        // no products.
                        prono = Proval.getCount();
                    }

                    //ExpenseMaster
                    Cursor Expens = dataBaseHandler.getExpenseMasterValue(quoteid);
                    if (Expens.getCount() != 0) {
                        for (int i = 0; i < Expens.getCount(); i++) {
                            String Type = Expens.getString(Expens.getColumnIndex("Type"));
                            // Only the types S, T and E add a code, id and note. Any other type
                            // still adds id, price, name, qty and tax, so those lists grow by one
                            // more entry than Productcode.
                            if (Type.equals("S")) {
                                Productcode.add("Service");
                                QuoteProductid.add("Service");
                                Productid.add("Service");
                                Productnote.add("");
                            } else if (Type.equals("T")) {
                                Productcode.add("Time");
                                QuoteProductid.add("Time");
                                Productid.add("Time");
                                Productnote.add("");
                            } else if (Type.equals("E")) {
                                Productcode.add("Expense");
                                QuoteProductid.add("Expense");
                                Productid.add("Expense");
                                Productnote.add(Expens.getString(Expens.getColumnIndex("Notes")));
                            }
                            PnEId.add(Expens.getString(Expens.getColumnIndex("ExpenseID")));

                            Productprice.add(Expens.getString(Expens.getColumnIndex("Amount")));
                            Productname.add(Expens.getString(Expens.getColumnIndex("Category")));
                            Productqty.add(Expens.getString(Expens.getColumnIndex("Qty")));
                            Producttax.add(Expens.getString(Expens.getColumnIndex("Tax")));
                            try {
                                float Pro_total_amount = 0;

                                // An empty Tax means no tax, so Pro_total_amount stays 0 instead
                                // of the parse failing.
                                if (!Expens.getString(Expens.getColumnIndex("Tax")).equals("")) {
                                    // Tax is a percentage of one unit's Amount, not of the line
                                    // total. For example, with Amount 50, Tax 10 and Qty 2, the
                                    // tax is 5, the line is 100 and the stored total is 105.0.
                                    Pro_total_amount = ((Float.valueOf(Expens.getString(Expens.getColumnIndex("Amount"))) * Float.valueOf(Expens.getString(Expens.getColumnIndex("Tax")))) / 100);
                                }
                                float tampro = Float.valueOf(Expens.getString(Expens.getColumnIndex("Amount")));

                                float togtal_amount = (Float.valueOf(Expens.getString(Expens.getColumnIndex("Qty")))) * tampro;

                                float tamTotal;
                                tamTotal = togtal_amount + Pro_total_amount;
                                Productgrandtotal.add(String.valueOf(tamTotal));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Expens.moveToNext();

                        }

                    }

                } catch (Exception e) {
                    // The dialog is dismissed here too, so a database error does not leave the
                    // non-cancelable spinner on screen.
                    proDialog.dismiss();
                    e.printStackTrace();
                }


            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();

            }
            Document document = new com.itextpdf.text.Document(PageSize.A4);

            // create a new pdf file in the directory and create a writer to that file
            pdfcreate = new File(getAlbumStorageDir("bahaquotePdf"), currentDateandTime10 + "_" + quoteno + ".pdf");
            try {
                PdfWriter.getInstance(document, new FileOutputStream(pdfcreate));
                document.open();
                addMetaData(document);
                addTitlePage(document);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            // This runs outside the try, so the document is closed even when opening the stream or
            // writing the pages throws.
            document.close();
            // The PDF is shown even if writing it failed.
            displaypdf();

        }

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The dialog cannot be cancelled by the back key or by touching outside it. Only
            // onPostExecute dismisses it.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.InvoiceDetails);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));

            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }
}
