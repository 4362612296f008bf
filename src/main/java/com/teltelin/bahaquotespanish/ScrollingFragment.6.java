package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrollingFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,
        View.OnTouchListener {

    boolean statusDownload;
    File pdfcreate = null;
    /**
     * Color.rgb always sets alpha to 255, so this is an opaque copy of parsedColor's red, green
     * and blue channels. It fills the title bars of the PDF.
     */
    int colorArr = Color.rgb(Color.red(parsedColor), Color.green(parsedColor), Color.blue(parsedColor));
    List<String> Productid = new ArrayList<>();
    List<String> Productname = new ArrayList<>();
    List<String> ProductDesc = new ArrayList<>();
    List<String> Productcode = new ArrayList<>();
    List<String> Productprice = new ArrayList<>();



    String imagepath, quoteid;
    String getcustomerSign;
    String discription;
    String Terimappingxml;
    String invoiceLocationxml;
    String salesTerixml;
    String currency;

    DataBaseHandler dataBaseHandler;



    public boolean openPdfDocument() {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            File target = new File(pdfcreate + ""); // Pdf File Object
            Uri fileUri = null;

            // From Android N onward the Uri is parsed straight from the path string rather than
            // built with Uri.fromFile, and read permission is granted to the receiving viewer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = Uri.parse(pdfcreate + ""); // Parsed from the path
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY );
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                fileUri = Uri.fromFile(target);
            }

            intent.setDataAndType(fileUri, "application/pdf");
            startActivity(intent);


        } catch (Exception e) {
            e.printStackTrace();
        }
        // This returns false on every path, including after the viewer has been started, so
        // callers cannot use the result to tell success from failure.
        return false;
    }


    public File getAlbumStorageDir(String albumName) {

        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquote/"), albumName);
        // mkdirs also returns false when the directory already exists, so this log appears on
        // every call after the first one, not only on a real failure.
        if (!file.mkdirs()) {

            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }



    /**
     * This needs a network connection. It downloads the quote response, clears the bahaquote
     * folder, generates the PDF from the response, and then hands test.pdf to PrintDialogActivity.
     * customerDetails() is called again before each of these stages.
     */
    public void printDialog() {
        if(isOnline()){
            customerDetails();
            String response=null;
            statusDownload =true;
            customerDetails();
            QuoteDownloadPDFTask quoteDownloadPDFTask = new QuoteDownloadPDFTask();
            try {
                // execute().get() blocks the calling thread until QuoteDownloadPDFTask finishes,
                // and the result is parsed as JSON right away. An interrupted or failed task ends
                // up in the InterruptedException or ExecutionException handler below, so no print
                // activity is started.
                String result = quoteDownloadPDFTask.execute().get();

                Log.e("reslus isflkjasfdlkjas", ""+result);

                JSONObject Jobject = new JSONObject(result);
                String success = Jobject.getString("success");
                // response is set only when "success" equals the string "200". For any other value
                // it stays null, the PrintPDF step below is skipped, and the print activity is
                // still started with whatever test.pdf already exists.
                if (success.equals("200")){
                    System.out.println("yes");
                    response = Jobject.getString("msg");

                }

                File bahawquote_folder = null;
                if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {

                            Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");

                            bahawquote_folder = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                            File fdelete = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                            Log.e("File Location for delete", ""+bahawquote_folder);
                            // listFiles returns null when the folder does not exist yet, which is
                            // why the null check is needed. Every plain file in the folder is
                            // removed before the new PDF is written, so only the fresh output is
                            // left.
                            File[] oldFiles = fdelete.listFiles();
                            if (oldFiles != null) {

                                for (File file : oldFiles) {
                                    if (file != null) {
                                        // File.delete does not remove a directory that still has
                                        // files in it, so subfolders such as Signature survive
                                        // this sweep.
                                        file.delete();

                                    }
                                }
                            }



                            if (!bahawquote_folder.exists()) {
                                Log.e("going to make new directory", "@@@@@@@@@");

                                bahawquote_folder.mkdirs(); //directory is created

                            } else {
                                Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");

                            }
                        customerDetails();

                        if (response != null) {
                            if (!response.isEmpty()) {
                                // get() waits for PrintPDF to finish, so the file exists or has
                                // failed to appear before the existence check on test.pdf further
                                // down.
                                new PrintPDF().execute(response).get();
                            }
                        }
                    }
                else{
                    Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");
                    // When external storage is not mounted, the same delete, create and generate
                    // steps run against a bahaquote folder under the app's internal files
                    // directory.
                    bahawquote_folder = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                    File fdelete = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                    Log.e("File Location for delete", ""+bahawquote_folder);
                    File[] oldFiles = fdelete.listFiles();
                    if (oldFiles != null) {

                        for (File file : oldFiles) {
                            if (file != null) {
                                file.delete();

                            }
                        }
                    }



                    if (!bahawquote_folder.exists()) {
                        Log.e("going to make new directory", "@@@@@@@@@");

                        bahawquote_folder.mkdirs(); //directory is created

                    } else {
                        Log.e("going eslse make new directory", "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");

                    }
                    customerDetails();

                    if (response != null) {
                        if (!response.isEmpty()) {
                            new PrintPDF().execute(response).get();

                        }
                    }                   }
                // The printed file is always test.pdf inside whichever folder was chosen above, so
                // PrintPDF has to write to that same name and place.
                File file=new File(bahawquote_folder+"/test.pdf");

                boolean exists = file.exists();
                if (exists){
                    Log.e("file is here", ""+file.getAbsolutePath());
                } else {
                    Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE", "file does not exist" + file.getAbsolutePath());
                }
                Log.e("Print pdf file path", "filepath"+file.getPath());
                Intent intent = new Intent(getActivity(),PrintDialogActivity.class);
                // The data Uri is a file Uri built from the chosen folder. PrintDialogActivity
                // receives it together with the "InvoicePrint" extra.
                intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                intent.putExtra("InvoicePrint", "InvoicePrint");
                startActivity(intent);

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(!isOnline()){



            // The offline path only shows a toast; no file is touched.
            Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * There are two print routes. Bluetooth starts the Bluetoothprint task, and cloud print runs
     * printDialog. The dialog is dismissed before either one starts.
     */
    public void printDialogMessage() {
        final Dialog dialogoption = new Dialog(getActivity());
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.print_dialog_activity);
        final Button cloudprint = (Button) dialogoption.findViewById(R.id.cloudprint);
        final Button bluetooth = (Button) dialogoption.findViewById(R.id.bluetooth);
        bluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                new Bluetoothprint().execute();

            }
        });
        cloudprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                printDialog();

            }
        });
        dialogoption.show();
    }

    public void InvoiceLocationXML() {
        JSONObject jsonObject = null;
        invoiceLocationxml = "";
        JSONArray jsonArray = new JSONArray();
        // Each loop iteration reads the current row and then calls moveToNext at the end of the
        // body. The move runs even when a JSON put throws, so a bad row is skipped instead of
        // being read again.
        Cursor cursor = dataBaseHandler.MailSalLocation(quoteid);
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("LOID", cursor.getString(cursor.getColumnIndex("LOID")));
                    String Quotecount = cursor.getString(cursor.getColumnIndex("QuoteID"));
                    Cursor cursor2 = dataBaseHandler.getSalesQuteid(Quotecount);
                    if (cursor2.getCount() != 0) {
                        // The local QuoteID is swapped for the server-side SQSyncId. An empty
                        // string is sent when no matching sales quote row is found.
                        jsonObject.put("QuoteID", cursor2.getString(cursor2.getColumnIndex("SQSyncId")));
                    } else {
                        jsonObject.put("QuoteID", "");
                    }
                    jsonObject.put("longitude", cursor.getString(cursor.getColumnIndex("longitude")));
                    jsonObject.put("latitude", cursor.getString(cursor.getColumnIndex("latitude")));
                    jsonObject.put("Address", cursor.getString(cursor.getColumnIndex("Address")));
                    jsonObject.put("StoreID", cursor.getString(cursor.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", cursor.getString(cursor.getColumnIndex("UserID")));
                    jsonObject.put("SyncStatus", cursor.getString(cursor.getColumnIndex("SyncStatus")));
                    jsonObject.put("SyncType", cursor.getString(cursor.getColumnIndex("SyncType")));
                    jsonObject.put("LocationSyncID", cursor.getString(cursor.getColumnIndex("LocationSyncID")));
                    jsonObject.put("CreateDate", cursor.getString(cursor.getColumnIndex("CreateDate")));
                    jsonObject.put("IsDeleted", cursor.getString(cursor.getColumnIndex("IsDeleted")));

                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
        JSONObject Mainobject = new JSONObject();
        try {
            System.out.println(jsonArray);
            Mainobject.put("InvoiceLocation", jsonArray);
        } catch (Exception e) {
            // Errors are mailed through mMail, and the object built so far is still serialized.
            mMail(String.valueOf(e));
            e.printStackTrace();

        }
        // invoiceLocationxml is always reassigned. With no rows it holds an object whose
        // "InvoiceLocation" array is empty.
        invoiceLocationxml = Mainobject.toString();
    }

    public void SalesTerritoryUploadXML() {

        JSONObject jsonObject = null;
        salesTerixml = "";
        JSONArray jsonArray = new JSONArray();
        // The table name is passed as an argument. The same query method also serves
        // TerritoryCustomerMapping below.
        Cursor cursor = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");

        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {

                jsonObject = new JSONObject();
                try {
                    jsonObject.put("TerID", cursor.getString(cursor.getColumnIndex("TerID")));
                    jsonObject.put("StoreID", cursor.getString(cursor.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", cursor.getString(cursor.getColumnIndex("UserID")));
                    jsonObject.put("TerName", cursor.getString(cursor.getColumnIndex("TerName")));
                    jsonObject.put("SyncStatus", cursor.getString(cursor.getColumnIndex("SyncStatus")));
                    jsonObject.put("TerSyncID", cursor.getString(cursor.getColumnIndex("TerSyncID")));
                    jsonObject.put("CreateDate", cursor.getString(cursor.getColumnIndex("CreateDate")));
                    jsonObject.put("isDeleted", cursor.getString(cursor.getColumnIndex("isDeleted")));
                    jsonObject.put("SyncType", cursor.getString(cursor.getColumnIndex("SyncType")));
                    jsonObject.put("Terlatitude", cursor.getString(cursor.getColumnIndex("Terlatitude")));
                    jsonObject.put("Terlongitude", cursor.getString(cursor.getColumnIndex("Terlongitude")));
                    jsonArray.put(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
        JSONObject Mainobject = new JSONObject();
        try {
            System.out.println(jsonArray);
            Mainobject.put("SalesTerritory", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();

        }
        // With no offline rows, this still produces an object with an empty "SalesTerritory"
        // array.
        salesTerixml = Mainobject.toString();
    }

    public void TerritoryCustomerMappingUploadXML() {

        JSONObject jsonObject = null;
        Terimappingxml = "";
        JSONArray jsonArray = new JSONArray();
        Cursor cursor = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
        if (cursor.getCount() != 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("TerMapID", cursor.getString(cursor.getColumnIndex("TerMapID")));
                    jsonObject.put("StoreID", cursor.getString(cursor.getColumnIndex("StoreID")));
                    jsonObject.put("UserID", cursor.getString(cursor.getColumnIndex("UserID")));
                    String TerritoryID = cursor.getString(cursor.getColumnIndex("TerID"));
                    // The local TerID is replaced with that territory's TerSyncID, or with an
                    // empty string when the lookup returns no rows.
                    Cursor cursor1 = dataBaseHandler.getSaleTeriID(TerritoryID);
                    if (cursor1.getCount() != 0) {
                        jsonObject.put("TerID", cursor1.getString(cursor1.getColumnIndex("TerSyncID")));
                    } else {
                        jsonObject.put("TerID", "");
                    }

                    String customerid = cursor.getString(cursor.getColumnIndex("CustID"));
                    // The same replacement is done for the customer: the local CustID becomes
                    // CustSyncId, or an empty string.
                    Cursor customercursor = dataBaseHandler.getCustomerValue(customerid);
                    if (customercursor.getCount() != 0) {
                        jsonObject.put("CustID", customercursor.getString(customercursor.getColumnIndex("CustSyncId")));
                    } else {
                        jsonObject.put("CustID", "");
                    }
                    jsonObject.put("SyncStatus", cursor.getString(cursor.getColumnIndex("SyncStatus")));
                    jsonObject.put("TerMapSyncID", cursor.getString(cursor.getColumnIndex("TerMapSyncID")));
                    jsonObject.put("CreateDate", cursor.getString(cursor.getColumnIndex("CreateDate")));
                    jsonObject.put("isDeleted", cursor.getString(cursor.getColumnIndex("isDeleted")));
                    jsonObject.put("SyncType", cursor.getString(cursor.getColumnIndex("SyncType")));
                    jsonArray.put(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
        JSONObject Mainobject = new JSONObject();
        try {
            System.out.println("TerritoryCustomerMapping"+jsonArray);
            Mainobject.put("TerritoryCustomerMapping", jsonArray);
        } catch (Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        // Terimappingxml always ends up as a JSON object, even when the cursor is empty.
        Terimappingxml = Mainobject.toString();
    }

    /**
     * These values only fill in the PDF's document properties; they have no effect on the page
     * content.
     */
    public void addMetaData(Document document) {
        document.addTitle("Invoice");
        document.addSubject("Person Info");
        document.addKeywords("Personal,\tEducation, Skills");
        document.addAuthor("TAG");
        document.addCreator("TAG");
    }

    /**
     * This writes the header, customer block, product rows, totals and signature into the document
     * in that order, then starts a new page.
     */
    public void addTitlePage(Document document) throws DocumentException {
        Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD);
        Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.BOLD);
        Font grayFont = new Font(Font.FontFamily.TIMES_ROMAN, 22, Font.BOLD | Font.UNDERLINE, BaseColor.GRAY);
        Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD);
        Font smallNormal = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL);

        try {
            // This assignment cannot throw, so the catch block never runs.
            imagepath = "drawable://2131231203";
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder headerText = new StringBuilder().append("Invoice      \n\n\n").append("Invoice : QO1015 \n")
                .append("Date: 04/26/2017 \n").append("Terms: 0 \n").append("Due Date: 05/26/2017 \n");

        PdfPTable headerTable = new PdfPTable(2);
        headerTable.setWidthPercentage(100);
        try {
            headerTable.addCell(createImageCell(imagepath, Element.ALIGN_LEFT));
        } catch (IOException e) {
            e.printStackTrace();
        }
        headerTable.addCell(getCell(headerText.toString(), Element.ALIGN_RIGHT));
        document.add(headerTable);

        Paragraph spacer = new Paragraph();
        spacer.add("\n ");
        document.add(spacer);

        PdfPTable customerTitleTable = new PdfPTable(1);
        customerTitleTable.setWidthPercentage(100);
        // The 0 passed to Paragraph is the line leading.
        PdfPCell customerTitleCell = new PdfPCell(new Paragraph(0, "Customer Detail"));
        customerTitleCell.setPadding(3);
        customerTitleCell.setBackgroundColor(new BaseColor(colorArr));
        customerTitleTable.addCell(customerTitleCell);
        document.add(customerTitleTable);

        PdfPTable customerTable = new PdfPTable(2);
        customerTable.setWidthPercentage(100);
        customerTable.addCell(getCellwithBox("Job Address :\nAlex Sample \n100 Example Rd.,\nSpringfield, Ca., 00000", Element.ALIGN_LEFT, smallNormal));
        customerTable.addCell(getCellwithBox("Invoice : QO1015\nDate: 04/26/2017\nTerms: 0\nDue Date: 05/26/2017", Element.ALIGN_LEFT, smallNormal));
        document.add(customerTable);

        Paragraph spacer1 = new Paragraph();
        spacer1.add("\n ");
        document.add(spacer1);

        PdfPTable productTitleTable = new PdfPTable(1);
        productTitleTable.setWidthPercentage(100);
        PdfPCell productTitleCell = new PdfPCell(new Paragraph(0, "Product"));
        productTitleCell.setPadding(3);
        productTitleCell.setBackgroundColor(new BaseColor(colorArr));
        productTitleTable.addCell(productTitleCell);
        document.add(productTitleTable);

        // These are relative column widths (they sum to 96) for six columns. Each product row
        // below must add exactly six cells so the rows line up with this header.
        PdfPTable productHeaderTable = new PdfPTable(new float[]{16, 25, 7, 16, 16, 16});
        productHeaderTable.setWidthPercentage(100);

        PdfPCell codeHeader = new PdfPCell(new Paragraph(0, "Product Code"));
        codeHeader.setPaddingBottom(3);
        codeHeader.setPaddingTop(3);
        codeHeader.setBorder(Rectangle.LEFT);
        productHeaderTable.addCell(codeHeader);

        PdfPCell nameHeader = new PdfPCell(new Paragraph(0, "Product Name"));
        nameHeader.setHorizontalAlignment(Element.ALIGN_LEFT);
        nameHeader.setPaddingBottom(3);
        nameHeader.setPaddingTop(3);
        nameHeader.setBorder(Rectangle.NO_BORDER);
        productHeaderTable.addCell(nameHeader);

        PdfPCell qtyHeader = new PdfPCell(new Paragraph(2, "Qty"));
        qtyHeader.setHorizontalAlignment(Element.ALIGN_RIGHT);
        qtyHeader.setPaddingBottom(3);
        qtyHeader.setPaddingTop(3);
        qtyHeader.setBorder(Rectangle.NO_BORDER);
        productHeaderTable.addCell(qtyHeader);

        PdfPCell unitPriceHeader = new PdfPCell(new Paragraph(2, "Unit Price"));
        unitPriceHeader.setHorizontalAlignment(Element.ALIGN_RIGHT);
        unitPriceHeader.setPaddingBottom(3);
        unitPriceHeader.setPaddingTop(3);
        unitPriceHeader.setBorder(Rectangle.NO_BORDER);
        productHeaderTable.addCell(unitPriceHeader);

        PdfPCell taxHeader = new PdfPCell(new Paragraph(2, "Tax"));
        taxHeader.setHorizontalAlignment(Element.ALIGN_RIGHT);
        taxHeader.setPaddingBottom(3);
        taxHeader.setPaddingTop(3);
        taxHeader.setBorder(Rectangle.NO_BORDER);
        productHeaderTable.addCell(taxHeader);

        PdfPCell amountHeader = new PdfPCell(new Paragraph(2, "Amount"));
        amountHeader.setHorizontalAlignment(Element.ALIGN_RIGHT);
        amountHeader.setPaddingBottom(3);
        amountHeader.setPaddingTop(3);
        amountHeader.setBorder(Rectangle.RIGHT);
        productHeaderTable.addCell(amountHeader);
        document.add(productHeaderTable);

        // This uses the same widths as the header table so the columns match.
        PdfPTable productTable = new PdfPTable(new float[]{16, 25, 7, 16, 16, 16});
        productTable.setWidthPercentage(100);
        // The loop runs over Productcode.size(). Productid, Productname, ProductDesc and
        // Productprice must each have at least that many entries, otherwise get(i) throws.
        for (int i = 0; i < Productcode.size(); i++) {
            String productId = Productid.get(i).toString();
            String productCode = Productcode.get(i).toString();
            String productName = Productname.get(i).toString();
            String productDescription = ProductDesc.get(i).toString();
            // When several product rows match, the loop keeps the Description from the last one.
            // When none match, the empty description is left as it is.
            if (productDescription.isEmpty()) {
                // Fall back to the description stored for the product
                Cursor productCursor = dataBaseHandler.getProductValue(productId);
                if (productCursor.getCount() != 0) {
                    for (int j = 0; j < productCursor.getCount(); j++) {
                        productDescription = productCursor.getString(productCursor.getColumnIndex("Description"));
                        productCursor.moveToNext();
                    }
                }
            } else {
                productDescription = ProductDesc.get(i).toString();
            }

            PdfPCell productCell = new PdfPCell(new Paragraph(0, productCode + " " + productName + "\n" + productDescription));
            productCell.setPaddingBottom(7);
            productCell.setPaddingTop(7);
            productCell.setBorder(Rectangle.LEFT);
            productTable.addCell(productCell);

            // Formatting with "#.##" and parsing back to a double keeps at most two decimals and
            // drops trailing zeros; Double then prints at least one decimal. For example, 3.456
            // becomes "3.46" and then 3.46, while 10 becomes "10" and then "10.0".
            double qtyPrice = Double.parseDouble(Productprice.get(i).toString());
            String qtyText = String.valueOf(Double.valueOf(new DecimalFormat("#.##").format(qtyPrice)).doubleValue());
            PdfPCell qtyCell = new PdfPCell(new Paragraph(2, qtyText));
            qtyCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            qtyCell.setPaddingBottom(7);
            qtyCell.setPaddingTop(7);
            qtyCell.setBorder(Rectangle.NO_BORDER);
            productTable.addCell(qtyCell);

            double unitPrice = Double.parseDouble(Productprice.get(i).toString());
            String unitPriceText = String.valueOf(Double.valueOf(new DecimalFormat("#.##").format(unitPrice)).doubleValue());
            PdfPCell unitPriceCell = new PdfPCell(new Paragraph(2, unitPriceText));
            unitPriceCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            unitPriceCell.setPaddingBottom(7);
            unitPriceCell.setPaddingTop(7);
            unitPriceCell.setBorder(Rectangle.NO_BORDER);
            productTable.addCell(unitPriceCell);

            double taxPrice = Double.parseDouble(Productprice.get(i).toString());
            String taxText = String.valueOf(Double.valueOf(new DecimalFormat("#.##").format(taxPrice)).doubleValue());
            PdfPCell taxCell = new PdfPCell(new Paragraph(2, taxText));
            taxCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            taxCell.setPaddingBottom(7);
            taxCell.setPaddingTop(7);
            taxCell.setBorder(Rectangle.NO_BORDER);
            productTable.addCell(taxCell);

            double extraPrice = Double.parseDouble(Productprice.get(i).toString());
            String extraText = String.valueOf(Double.valueOf(new DecimalFormat("#.##").format(extraPrice)).doubleValue());
            PdfPCell extraCell = new PdfPCell(new Paragraph(2, extraText));
            extraCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            extraCell.setPaddingBottom(7);
            extraCell.setPaddingTop(7);
            extraCell.setBorder(Rectangle.NO_BORDER);
            productTable.addCell(extraCell);

            double amountPrice = Double.parseDouble(Productprice.get(i).toString());
            String amountText = String.valueOf(Double.valueOf(new DecimalFormat("#.##").format(amountPrice)).doubleValue());
            PdfPCell amountCell = new PdfPCell(new Paragraph(2, amountText));
            amountCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            amountCell.setPaddingBottom(7);
            amountCell.setPaddingTop(7);
            amountCell.setBorder(Rectangle.RIGHT);
            productTable.addCell(amountCell);
        }
        document.add(productTable);

        // The total is summed from the unrounded prices and rounded once at the end. For example,
        // 1.25 + 2.50 gives 3.75.
        double total = 0.0;
        for (int i = 0; i < Productprice.size(); i++) {
            total += Double.parseDouble(Productprice.get(i).toString());
        }
        double roundedTotal = Double.valueOf(new DecimalFormat("#.##").format(total));
        String totalText = String.valueOf(roundedTotal);
        // A toast shows the rounded total while the PDF is being built.
        Toast.makeText(getActivity(), totalText, Toast.LENGTH_LONG).show();

        PdfPTable totalsTable = new PdfPTable(2);
        totalsTable.setWidthPercentage(100);
        totalsTable.addCell(getCellLeft("Warranty\n\n10 yrs. on sewer repair\n\n1 yr. or 1 return trip on root stoppages\n\n1 yr. parts and labor on all repairs",
                Element.ALIGN_LEFT));
        // currency is concatenated directly, so a null currency prints as "null".
        totalsTable.addCell(getCellRight("SubTotal :     " + currency + " " + roundedTotal
                + "\n\nSales Tax :     $ 0\n\nTotal :     " + currency + " " + roundedTotal + "Payment Received : "
                + currency + " " + roundedTotal, Element.ALIGN_RIGHT));
        document.add(totalsTable);

        Paragraph spacer2 = new Paragraph();
        spacer2.add("\n\n\n");
        document.add(spacer2);

        PdfPTable signTable = new PdfPTable(new float[]{70, 30});
        signTable.setWidthPercentage(100);
        // The signature table is split 70/30: the description text sits on the left and the
        // signature image on the right.
        signTable.addCell(getCellss(discription, Element.ALIGN_LEFT, subFont));
        try {
            // The image cell is added only when a signature file name is set. The image is read
            // from the Signature folder under external storage.
            if (!getcustomerSign.isEmpty()) {
                signTable.addCell(createImageCellSign(Environment.getExternalStorageDirectory() + "/bahaquote/Signature/"
                        + getcustomerSign, Element.ALIGN_RIGHT));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        document.add(signTable);
        // Anything added to the document after this call starts on a fresh page.
        document.newPage();
    }


}
