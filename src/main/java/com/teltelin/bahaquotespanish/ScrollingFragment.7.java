package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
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

public class ScrollingFragment extends Fragment  implements
        View.OnClickListener,AdapterView.OnItemClickListener,View.OnTouchListener {

    DataBaseHandler dataBaseHandler;
    String result;

    ProgressDialog proDialog;
    int prono;
List<String> ProductDesc = new ArrayList<String>();

    Image image;


    File pdfcreate = null;

    String count= "20";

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
    String quoteid;
    String quoteno;
    String currentDateandTime10;
    class OfflinePDF extends AsyncTask<String, Integer, String> {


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

            return result;
        }

        @Override
        protected void onPostExecute(String resultactivations) {


            System.out.println("onpost");

                    proDialog.dismiss();

            try {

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
                ProductDesc= new ArrayList<String>();

                // Each onPostExecute rebuilds every list from scratch, so a second export never
                // carries rows over from the previous quote.
                Cursor cproductnew = dataBaseHandler.getQuoteProductsQty(quoteid);
                if (cproductnew.getCount() != 0)
                {
                    // Product IDs and quantities are read as a pair, so Productidnew and
                    // Productqtynew stay index-aligned.
                    for(int i = 0; i<cproductnew.getCount();i++)
                    {

                        Productidnew.add(cproductnew.getString(cproductnew.getColumnIndex("ProductID")));
                        Productqtynew.add(cproductnew.getString(cproductnew.getColumnIndex("Qty")));

                        cproductnew.moveToNext();

                    }
                }


                Cursor cproduct = dataBaseHandler.getQuoteProductsValue(quoteid);
                if (cproduct.getCount() != 0)
                {
                    // Every product row appends to the same set of parallel lists, so index i
                    // names one row across price, ID, code, name, description, quantity, tax and
                    // total.
                    for(int i = 0; i<cproduct.getCount();i++)
                    {

                                        Productprice.add(cproduct.getString(cproduct.getColumnIndex("ProductPrice")));
                                        PnEId.add(cproduct.getString(cproduct.getColumnIndex("QuoteProductID")));
                                        Productcode.add(cproduct.getString(cproduct.getColumnIndex("ProductCode")));

                        QuoteProductid.add(cproduct.getString(cproduct.getColumnIndex("ProductCode")));
                        Productid.add(cproduct.getString(cproduct.getColumnIndex("ProductID")));

                                        Productname.add(cproduct.getString(cproduct.getColumnIndex("ProductName")));
                                        // Product rows have no note, but an empty entry keeps
                                        // Productnote aligned with the other lists.
                                        Productnote.add("");
                                        ProductDesc.add(cproduct.getString(cproduct.getColumnIndex("PDescription")));

                                        Productqty.add(cproduct.getString(cproduct.getColumnIndex("Qty")));
                                        Producttax.add(cproduct.getString(cproduct.getColumnIndex("Tax")));
                                        Productgrandtotal.add(cproduct.getString(cproduct.getColumnIndex("TotatAmnt")));


                        cproduct.moveToNext();


                    }
                    // prono holds how many leading entries in the shared lists are products; the
                    // service, time and expense rows appended below start at this index.
                    prono = cproduct.getCount();

                }

                        // Service, time and expense rows follow the product rows
                        Cursor cur = dataBaseHandler.getExpenseMasterValue(quoteid);
                        // When a quote has no expense rows, the lists hold only the product rows
                        // and their lengths equal prono.
                        if (cur.getCount() != 0)
                        {



                            for(int i = 0; i<cur.getCount();i++){


                                String TypeNew = cur.getString(cur.getColumnIndex("Type"));
                                           // The Type code sets the label used as code and ID for
                                           // the row: "S" is Service, "T" is Time, "E" is Expense.
                                           if(TypeNew.equals("S"))
                                           {
                                               Productcode.add("Service");
                                               QuoteProductid.add("Service");
                                               Productid.add("Service");

                                               Productnote.add("");
                                           }

                                        else if(TypeNew.equals("T"))
                                           {
                                               Productcode.add("Time");
                                               QuoteProductid.add("Time");
                                               Productid.add("Time");

                                               Productnote.add("");
                                           }

                                        else if(TypeNew.equals("E"))
                                           {
                                               Productcode.add("Expense");
                                               QuoteProductid.add("Expense");
                                               Productid.add("Expense");

                                               // Only expense rows carry their stored Notes;
                                               // service and time rows get an empty note.
                                               Productnote.add(cur.getString(cur.getColumnIndex("Notes")));
                                           }



                                // These appends run for every expense row, whatever its Type,
                                // after the label fields above.
                                PnEId.add(cur.getString(cur.getColumnIndex("ExpenseID")));
                                Productprice.add(cur.getString(cur.getColumnIndex("Amount")));
                                Productname.add(cur.getString(cur.getColumnIndex("Category")));


                                Productqty.add(cur.getString(cur.getColumnIndex("Qty")));
                                Producttax.add(cur.getString(cur.getColumnIndex("Tax")));

                                try {
                                    float tax;
                                    // An empty Tax string counts as zero tax instead of reaching
                                    // Float.valueOf.
                                    if(!cur.getString(cur.getColumnIndex("Tax")).equals(""))
                                        tax=  (Float.valueOf(cur.getString(cur.getColumnIndex("Amount")))*Float.valueOf(cur.getString(cur.getColumnIndex("Tax")))/100);
                                    else
                                        tax= 0;


                                    // The tax is a percentage of one unit's Amount and is added
                                    // once on top of Amount times Qty. For example, Amount 10, Qty
                                    // 3 and Tax 5 give tax 0.5 and a total of 30.5.
                                    float amount =  (Float.valueOf(cur.getString(cur.getColumnIndex("Amount")))*Float.valueOf(cur.getString(cur.getColumnIndex("Qty"))))+tax;

                                    // The total is stored as the float's string form, so 30.5 is
                                    // stored as "30.5".
                                    Productgrandtotal.add(String.valueOf(amount));

                                }catch(Exception e)
                                {
                                    e.printStackTrace();
                                }




                                cur.moveToNext();


                            }



                        }



            }catch (Exception e){
// The dialog was already dismissed above; the PDF is still written with whatever rows were
// collected before the failure.
proDialog.dismiss();
                e.printStackTrace();
    }



            Document document = new Document(PageSize.A4);
            // The file name joins the stored timestamp string and the quote number, e.g.
            // "<time>_<quoteno>.pdf", inside the bahaquotePdf folder.
            pdfcreate = new File(getAlbumStorageDir("bahaquotePdf"), currentDateandTime10+"_"+quoteno+".pdf");


            try {
                // The writer must be attached before document.open(), and content can be added
                // only after open().
                PdfWriter.getInstance(document, new FileOutputStream(pdfcreate));
                document.open();
                addMetaData(document);
                addTitlePage(document);


            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            // close() runs even when opening or writing failed, and displaypdf() then checks
            // whether the file exists.
            document.close();
            displaypdf();

        }
        @Override
        protected void onProgressUpdate(Integer... values) {

        }

    }


    public PdfPCell getCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.NO_BORDER);

        return cell;
    }
    public PdfPCell getCellLeft(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(3);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.LEFT);
        // This second setBorder call replaces the first, so the cell has left and bottom borders.
        cell.setBorder(PdfPCell.LEFT | PdfPCell.BOTTOM);
        return cell;
    }
    public PdfPCell getCellRight(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        cell.setPadding(3);
        cell.setHorizontalAlignment(alignment);
        // Right and bottom borders let these cells close the right edge of a table row and the row
        // below.
        cell.setBorder(PdfPCell.RIGHT | PdfPCell.BOTTOM);
        return cell;
    }
    public PdfPCell getCellwithBox(String text, int alignment, Font f) {
        // This cell keeps iText's default border, so it draws a full box.
        PdfPCell cell = new PdfPCell(new Phrase(text, f));
        cell.setPadding(5);
        cell.setHorizontalAlignment(alignment);

        return cell;
    }
    public PdfPCell getCellss(String text, int alignment, Font f) {
        PdfPCell cell = new PdfPCell(new Phrase(text, f));
        cell.setPadding(0);
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(PdfPCell.NO_BORDER);
        cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }
    public PdfPCell createImageCell(String path, int alignment) throws DocumentException, IOException {


        // The path argument is not read here; the logo always comes from the bahaquote drawable.
        BitmapDrawable drawable =(BitmapDrawable) getResources().getDrawable(R.drawable.bahaquote);

            Bitmap bitmap=drawable.getBitmap();

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG , 100, stream);
            image = Image.getInstance(stream.toByteArray());
            // Passing true scales the image to fit the cell, and setFixedHeight below sets the 65
            // point row height.
            PdfPCell cell = new PdfPCell(image, true);

            cell.setPadding(0);
            cell.setHorizontalAlignment(alignment);
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setFixedHeight(65);
return cell;

    }
    public PdfPCell createImageCellSign(String path, int alignment) throws DocumentException, IOException {
        // The signature is loaded from a file path; any failure while turning it into an image is
        // caught below and null is returned.
        BitmapDrawable drawable = (BitmapDrawable) Drawable.createFromPath(path);
        PdfPCell cell = null;
        try {


            Bitmap bitmap = drawable.getBitmap();

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            image = Image.getInstance(stream.toByteArray());
            // The signature cell is fixed at 50 points high, less than the 65 used for the logo.
            cell = new PdfPCell(image, true);
            cell.setPadding(0);
            cell.setHorizontalAlignment(alignment);
            cell.setBorder(PdfPCell.NO_BORDER);
            cell.setFixedHeight(50);
        } catch (Exception e)
        {
            e.printStackTrace();

        }
        return cell;
    }
    /**
     * Displaying the pdf in pdf viewer
     */

    public void displaypdf() {
        // pdfcreate is null until an export has run; a missing file takes the toast branch below.
        File file = new File("" + pdfcreate);
        Toast.makeText(getActivity(),file+"",Toast.LENGTH_LONG).show();
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack after the user
            // leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            // The chooser lets the user pick among the installed apps that can open PDFs.
            Intent intent2 = Intent.createChooser(intent, "Open File");
            try {
                // When no app can open a PDF, ActivityNotFoundException is caught and nothing else
                // is shown.
                startActivity(intent2);
            }
            catch(ActivityNotFoundException e)
            {

            }
        } else {

            //if file isn't exists
            Toast.makeText(getActivity(), "File path is incorrect.",Toast.LENGTH_LONG).show();
        }
    }

    public void StorerLimit(String Title,String Msg) {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // BUTTON1 is the positive button here, the only button this dialog sets.
                    if (which == DialogInterface.BUTTON1) {
                        try {
                            Intent listItem = new Intent(getActivity(), App_Plan.class);
                            startActivity(listItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(Title);
            builder.setIcon(R.drawable.sync_error1);
            builder.setCancelable(true);
            builder.setMessage(Msg)
                    .setPositiveButton("Upgrade Account", dialogClickListener)
                    .show();

            // The GotoPaid flag is saved as soon as the dialog is shown, whether or not the user
            // taps Upgrade.
            savePreferences("GotoPaid", "GotoPaid");



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void savePreferences(String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

        //editing mode for SharedPreference
        SharedPreferences.Editor editor = sp.edit();
        //inserting a key-value pair in SharedPreference
        editor.putString(key, value);
        // commit() writes synchronously on the calling thread and returns only when the write
        // finishes.
        editor.commit();
    }

    public void onDoubleTap() {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Returning false leaves the touch unconsumed, so the view's own handlers still get it.
        return false;
    }
}
