package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfWriter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Invoice_PaidList_Scroll extends Fragment implements AdapterView.OnItemClickListener,
        View.OnTouchListener,
        View.OnClickListener {

    DataBaseHandler dataBaseHandler;
    List<String> ProductDesc = new ArrayList<>();
    File pdfcreate = null;
String result;
    int colorArr = Color.rgb(Color.red(aa), Color.green(aa), Color.blue(aa));
    String getpaymentdate = "", getpaymentmethod = "";
    int prono;
    Image image;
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
    List<String> QuoteProductid = new ArrayList<String>();
    String quoteid, quoteno;
    String currentDateandTime10;
    ProgressDialog proDialog;

    public PdfPCell getCellRight(String text, int alignment) {

        // Cells from this helper draw only the bottom and right borders, so adjacent cells in a
        // row share single dividing lines.
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(3);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.BOTTOM | Rectangle.RIGHT);
        return cell;
    }

    public PdfPCell getCellwithBox(String text, int alignment, Font font) {

        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setPadding(3);
        cell.setHorizontalAlignment(alignment);

        return cell;
    }

    public PdfPCell getCellwithoutBox(String text, int alignment, Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setPadding(3);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.RIGHT);
        // Each setBorder call replaces the previous value, so only the last one counts: the cell
        // keeps its bottom and left borders.
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBorder(Rectangle.BOTTOM | Rectangle.LEFT);
        return cell;
    }

    public PdfPCell getCellss(String text, int alignment, Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        // Zero padding with no border lets the text sit flush, as in a plain layout cell.
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setBorder(Rectangle.NO_BORDER);
        return cell;
    }

    public PdfPCell getCellsswithcolor(String text, int alignment, Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setPadding(3);
        cell.setHorizontalAlignment(alignment);
        cell.setBackgroundColor(new BaseColor(colorArr));
        return cell;
    }

    public PdfPCell createImageCell(String path, int alignment) throws DocumentException, IOException {

        PdfPCell cell = null;

        Drawable id = getResources().getDrawable(R.drawable.bahaquote);

        Bitmap bitmap = ((BitmapDrawable) id).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; the bytes are only
        // re-encoded for iText's Image.getInstance.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        image = Image.getInstance(stream.toByteArray());

        // Passing true makes iText scale the image to fit the cell, and the fixed height of 65
        // caps the logo size.
        cell = new PdfPCell(image, true);
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setFixedHeight(65);
        return cell;
    }

    /**
     * Returns null when the file at path cannot be loaded as a bitmap, because the exception is
     * caught. Callers must accept a null cell.
     */
    public PdfPCell createImageCellSign(String path, int alignment) throws DocumentException, IOException {

        PdfPCell cell = null;

        BitmapDrawable drawable = (BitmapDrawable) Drawable.createFromPath(path);

        try {
            Bitmap bitmap = drawable.getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

            image = Image.getInstance(stream.toByteArray());

            // The signature image is scaled to fit a fixed 50-point-high cell.
            cell = new PdfPCell(image, true);
            cell.setPadding(0);
            cell.setHorizontalAlignment(alignment);
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setFixedHeight(50);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cell;
    }

    public void displaypdf() {
        // If pdfcreate is null, String.valueOf gives the path "null", which does not exist, so the
        // else branch shows the toast.
        File file = new File(String.valueOf(pdfcreate));

        Toast.makeText(getActivity(), file.toString(), Toast.LENGTH_LONG).show();
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/pdf");
            // NO_HISTORY keeps the viewer off the back stack, so leaving it returns straight here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // The chooser lets the user pick any installed PDF viewer. When no app can handle the
            // intent, it is ignored silently.
            Intent intent1 = Intent.createChooser(intent, "Open File");
            try {
                startActivity(intent1);
            } catch (ActivityNotFoundException e) {
            }
        } else {
            Toast.makeText(getActivity(), "File path is incorrect.", Toast.LENGTH_LONG).show();
        }
    }

    public void StorerLimit(String title, String msg) {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                Intent i = new Intent(getActivity(), App_Plan.class);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;

                    }
                }
            };

            AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(getActivity());
            alertDialog1.setTitle(title);
            alertDialog1.setIcon(R.drawable.sync_error1);
            alertDialog1.setCancelable(true);
            // Only a positive button is set. Dismissing or cancelling the dialog takes no action.
            alertDialog1.setMessage(msg).setPositiveButton("Upgrade Account", dialogClickListener)
                    .show();
            // The flag is written whenever the dialog is shown, whether or not the user chooses to
            // upgrade.
            savePreferences("GotoPaid", "GotoPaid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread and returns only after the value is
        // stored.
        editor.commit();
    }

    /**
     * Builds the receipt PDF and opens it. All the database reads and file writing happen in
     * onPostExecute, on the UI thread.
     */
    class PaymentReceipt extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.InvoiceDetails);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // No background work is done here. The field result is passed through unchanged to
            // onPostExecute.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("onpost");

            // The progress dialog is dismissed before the queries and PDF generation run, so no
            // spinner shows while that work happens.
            proDialog.dismiss();
            try {

                customerDetails();

                // The lists are recreated on every run so that rows from an earlier receipt do not
                // build up.
                Productcode = new ArrayList<>();
                PnEId = new ArrayList<>();
                Productid = new ArrayList<>();
                Productname = new ArrayList<>();
                Productnote = new ArrayList<>();
                Productqty = new ArrayList<>();
                Producttax = new ArrayList<>();
                Productprice = new ArrayList<>();
                Productgrandtotal = new ArrayList<>();
                QuoteProductid = new ArrayList<>();
                Productidnew = new ArrayList<>();
                Productqtynew = new ArrayList<>();
                ProductDesc = new ArrayList<>();

                // These ID and quantity lists are filled separately from the product lists built
                // below.
                Cursor product_details = dataBaseHandler.getQuoteProductsQty(quoteid);
                int prono_id = product_details.getCount();
                if (prono_id != 0) {
                    for (int i = 0; i < product_details.getCount(); i++) {
                        Productidnew.add(product_details.getString(product_details.getColumnIndex("ProductID")));
                        Productqtynew.add(product_details.getString(product_details.getColumnIndex("Qty")));
                        product_details.moveToNext();
                    }
                }

                Cursor p_details = dataBaseHandler.getQuoteProductsValue(quoteid);
                int no_prod = p_details.getCount();
                if (no_prod != 0) {
                    for (int i = 0; i < p_details.getCount(); i++) {

                        Productprice.add(p_details.getString(p_details.getColumnIndex("ProductPrice")));
                        PnEId.add(p_details.getString(p_details.getColumnIndex("QuoteProductID")));
                        Productcode.add(p_details.getString(p_details.getColumnIndex("ProductCode")));
                        QuoteProductid.add(p_details.getString(p_details.getColumnIndex("ProductCode")));
                        Productid.add(p_details.getString(p_details.getColumnIndex("ProductID")));
                        Productname.add(p_details.getString(p_details.getColumnIndex("ProductName")));
                        // Products have no note. An empty string keeps Productnote index-aligned
                        // with the other product lists.
                        Productnote.add("");
                        ProductDesc.add(p_details.getString(p_details.getColumnIndex("PDescription")));
                        Productqty.add(p_details.getString(p_details.getColumnIndex("Qty")));
                        Producttax.add(p_details.getString(p_details.getColumnIndex("Tax")));
                        Productgrandtotal.add(p_details.getString(p_details.getColumnIndex("TotatAmnt")));
                        p_details.moveToNext();
                    }
                    // prono counts only product rows. Expense rows added afterwards are not
                    // included.
                    prono = p_details.getCount();
                }
                // Expense rows are appended after the products in the same lists, so one index
                // refers to a single line item across every list.
                Cursor e_details = dataBaseHandler.getExpenseMasterValue(quoteid);
                if (e_details.getCount() != 0) {
                    for (int i = 0; i < e_details.getCount(); i++) {
                        String expensetype = e_details.getString(e_details.getColumnIndex("Type"));
                        // Type "S" is labelled Service, "T" is Time and "E" is Expense. Only
                        // Expense rows carry their Notes column.
                        if (expensetype.equals("S")) {
                            Productcode.add("Service");
                            QuoteProductid.add("Service");
                            Productid.add("Service");
                            Productnote.add("");
                        } else if (expensetype.equals("T")) {
                            Productcode.add("Time");
                            QuoteProductid.add("Time");
                            Productid.add("Time");
                            Productnote.add("");
                        } else if (expensetype.equals("E")) {
                            Productcode.add("Expense");
                            QuoteProductid.add("Expense");
                            Productid.add("Expense");
                            Productnote.add(e_details.getString(e_details.getColumnIndex("Notes")));
                        }
                        PnEId.add(e_details.getString(e_details.getColumnIndex("ExpenseID")));
                        Productprice.add(e_details.getString(e_details.getColumnIndex("Amount")));
                        Productname.add(e_details.getString(e_details.getColumnIndex("Category")));
                        Productqty.add(e_details.getString(e_details.getColumnIndex("Qty")));
                        Producttax.add(e_details.getString(e_details.getColumnIndex("Tax")));

                        // Tax applies to a single Amount, not to Amount times Qty. For example,
                        // Amount 50, Tax 10 and Qty 2 give taxamt 5 and a total of 50*2+5 = 105.
                        float taxamt;
                        try {
                            if (!e_details.getString(
                                    e_details.getColumnIndex("Tax")).equals("")) {
                                taxamt = Float.valueOf(e_details.getString(e_details
                                        .getColumnIndex("Amount"))) * Float.valueOf(e_details.getString(e_details
                                        .getColumnIndex("Tax"))) / 100;
                            } else {
                                // An empty Tax string counts as zero tax.
                                taxamt = 0;
                            }
                            float Grandtotal = Float.valueOf(e_details.getString(e_details.getColumnIndex("Amount"))) * Float.valueOf(e_details.getString(e_details
                                    .getColumnIndex("Qty"))) + taxamt;

                            Productgrandtotal.add(String.valueOf(Grandtotal));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        e_details.moveToNext();
                    }
                }
                // When several payments exist, the loop keeps overwriting, so the date and method
                // of the last row are the ones used.
                Cursor p_cursor = dataBaseHandler.getSOPaymentsDate(quoteid);

                if (p_cursor.getCount() != 0) {
                    for (int i = 0; i < p_cursor.getCount(); i++) {
                        getpaymentdate = p_cursor.getString(p_cursor.getColumnIndex("PaymentDate"));
                        getpaymentmethod = p_cursor.getString(p_cursor.getColumnIndex("PaymentMethod"));
                        p_cursor.moveToNext();
                    }
                }

            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
            // The page size is in PDF points (72 per inch), so 515 by 340 points is about 7.2 by
            // 4.7 inches.
            Rectangle pageSize = new Rectangle(515f, 340f);
            Document document = new Document(pageSize);

            // The file name joins currentDateandTime10 and quoteno with an underscore. The same
            // pair produces the same name, so an earlier file is overwritten.
            pdfcreate = new File(
                    getAlbumStorageDir("bahaquotePdf"),
                    currentDateandTime10 + "_" + quoteno + ".pdf");

            try {
                // The writer must be attached before document.open(), or nothing is written to the
                // file.
                PdfWriter.getInstance(document, new FileOutputStream(pdfcreate));
                document.open();
                // ReceiptData is written to the document before ReceiptPage.
                ReceiptData(document);
                ReceiptPage(document);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            // close() runs even after a caught write error. It finishes and flushes the PDF before
            // the viewer is launched.
            document.close();
            displaypdf();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    class TaskSendReceipt extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.d("MyAsyncTask", "MyAsyncTask Started");
            // The progress dialog is a shared field, so this task and PaymentReceipt replace each
            // other's dialog if both run.
            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.InvoiceDetails);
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
        protected void onPostExecute(String result) {
            System.out.println("onpost");

            // Nothing else happens after the dialog is dismissed.
            proDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }

    public void onDoubleTap() {

    }
}
