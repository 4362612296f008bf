package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * Activity for entering a recurring invoice. Its results come back through onActivityResult:
 * request codes 4, 5 and 6 are the three attachment slots and 2 is a barcode scan. Time lines are
 * added through a dialog and recorded in the five parallel service lists.
 */
public class RecurringInvoiceNew extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    DataBaseHandler dataBaseHandler;
    LinearLayout firstAttachFile, secondAttachFile, thirdAttachFile;
    TextView firstTextViewFileName, secondTextViewFileNamem, thirdTextViewFileName;
    TextView comp;
    String currencyvalue;
    ScrollView s1;
    Button save;
    String service;
    String firstFilePath, secondFilePath, thirdFilePath;
    NumberFormat format = NumberFormat.getInstance();
    List<String> servicename;
    List<String> serviceamount;
    List<String> servicetax;
    List<String> serviceqty;
    List<String> servicetype;
    MyApp app;
    String firstFileName, secondFileName, thirdFileName;
    String firstFileString, secondFileString, thirdFileString;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("YES DONE", "requestCode : " + requestCode);
        String PathHolder = null;
        // Codes 4, 5 and 6 fill the first, second and third attachment slots. Each slot has its
        // own path, name, Base64 string and visible row, and the three blocks are otherwise
        // identical.
        switch (requestCode) {
            case 4:
            case 5:
            case 6:
                switch (requestCode) {
                    case 4:
                        if (resultCode == RESULT_OK) {
                    Uri F_Uri = data.getData();
                    Log.e("YES DONE", "File Uri: " + F_Uri.toString());
                    try {
                        PathHolder = getPath(this, F_Uri);
                        firstFilePath = PathHolder;
                        Log.e("YES DONE", "File Path: " + PathHolder);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    File file = new File(PathHolder);
                    double file_size = (double) file.length();
                    // size in megabytes; only files under 1 MB are accepted
                    double size = ((file_size / 1024) / 1024);
                    // The cast truncates, so any file under exactly 1 MB passes. For example,
                    // 1,048,575 bytes gives 0.99999 MB, which becomes 0 and is accepted, while
                    // 1,048,576 bytes gives 1 and is rejected with the file size message.
                    int file_size_int = (int) size;
                    if (file_size_int < 1) {
                        String fileName = file.getName().toString();
                        // The extension is the text after the last dot, for example "report.PDF"
                        // gives "PDF". A name with no dot yields the whole name, because
                        // lastIndexOf returns -1 and the substring then starts at 0. A name ending
                        // in a dot yields "" and gets the choose-appropriate-file message.
                        String lastStringAfterDot = fileName.substring(fileName.lastIndexOf(".") + 1);
                        if (lastStringAfterDot != null && !lastStringAfterDot.trim().equalsIgnoreCase("")) {
                            // Only txt, doc, docx, pdf, png, jpeg and jpg are allowed, compared
                            // case-insensitively after trimming. Anything else shows the
                            // choose-appropriate-file message and leaves the slot unchanged.
                            if (lastStringAfterDot.trim().equalsIgnoreCase("txt") || lastStringAfterDot.trim().equalsIgnoreCase("doc")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("pdf") || lastStringAfterDot.trim().equalsIgnoreCase("png")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("jpeg") || lastStringAfterDot.trim().equalsIgnoreCase("jpg")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("docx")) {
                                Log.e("File Name is: going here:  ---", "Name" + fileName);

                                // The slot name is stored before the file is read, so it stays set
                                // even if opening or reading the file fails below.
                                firstFileName = fileName;
                                FileInputStream fis = null;
                                try {
                                    fis = new FileInputStream(file);
                                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                                    byte[] buffer = new byte[1024];

                                    int read;
                                    try {
                                        // The file is copied in 1024-byte chunks until read
                                        // returns -1 at end of stream. An IOException partway
                                        // through stops the copy and keeps whatever bytes were
                                        // already collected.
                                        while ((read = fis.read(buffer)) != -1) {
                                            bout.write(buffer, 0, read);
                                        }
                                    } catch (IOException DialBoxException) {
                                        Log.e("ex is", "" + DialBoxException);

                                    }
                                    byte[] bytes = bout.toByteArray();

                                    Log.e("bytes array is: ", ":" + bytes);

                                    // Base64.DEFAULT inserts line breaks in its output. The
                                    // encoded string is what gets kept for the slot; the file
                                    // itself is not kept.
                                    firstFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                                    Log.e("file Image Base64 is going here", "HElllolll!!!" + firstFileString);

                                    // The slot's row is shown and labelled only when a non-blank
                                    // file name was taken.
                                    if (!firstFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is", "" + firstFileName);
                                        firstAttachFile.setVisibility(View.VISIBLE);
                                        firstTextViewFileName.setText(firstFileName);
                                    }
                                } catch (FileNotFoundException e) {
                                    Log.e("FileNotFoudException", "" + e);
                                } catch (IOException e) {
                                    Log.e("FileNotFoudException", "" + e);
                                }
                            } else {
                                Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                }

                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    Uri F_Uri = data.getData();
                    Log.e("YES DONE", "File Uri: " + F_Uri.toString());

                    try {
                        PathHolder = getPath(this, F_Uri);
                        Log.e("YES DONE", "File Path: " + PathHolder);
                        secondFilePath = PathHolder;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    File file = new File(PathHolder);
                    double file_size = (double) file.length();

                    double size = ((file_size / 1024) / 1024);
                    int file_size_int = (int) size;
                    if (file_size_int < 1) {
                        String fileName = file.getName().toString();
                        String lastStringAfterDot = fileName.substring(fileName.lastIndexOf(".") + 1);
                        if (lastStringAfterDot != null && !lastStringAfterDot.trim().equalsIgnoreCase("")) {
                            if (lastStringAfterDot.trim().equalsIgnoreCase("txt") || lastStringAfterDot.trim().equalsIgnoreCase("doc")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("pdf") || lastStringAfterDot.trim().equalsIgnoreCase("png")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("jpeg") || lastStringAfterDot.trim().equalsIgnoreCase("jpg")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("docx")) {
                                Log.e("File Name is: going here:  ---", "Name" + fileName);
                                secondFileName = fileName;

                                FileInputStream fis = null;
                                try {
                                    fis = new FileInputStream(file);
                                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                                    byte[] buffer = new byte[1024];

                                    int read;
                                    try {
                                        while ((read = fis.read(buffer)) != -1) {
                                            bout.write(buffer, 0, read);
                                        }
                                    } catch (IOException DialBoxException) {
                                        Log.e("ex is", "" + DialBoxException);

                                    }
                                    byte[] bytes = bout.toByteArray();
                                    Log.e("bytes array is: ", ":" + bytes);
                                    secondFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                                    Log.e("file Image Base64 is going here", "HElllolll!!!" + secondFileString);
                                    if (!secondFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is", "" + firstFileName);
                                        secondAttachFile.setVisibility(View.VISIBLE);
                                        secondTextViewFileNamem.setText(secondFileName);
                                    }
                                } catch (FileNotFoundException e) {
                                    Log.e("FileNotFoudException", "" + e);

                                } catch (IOException e) {
                                    Log.e("FileNotFoudException", "" + e);
                                }
                            } else {
                                Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();

                }

                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    Uri F_Uri = data.getData();
                    Log.e("YES DONE", "File Uri: " + F_Uri.toString());

                    try {
                        PathHolder = getPath(this, F_Uri);
                        thirdFilePath = PathHolder;
                        Log.e("YES DONE", "File Path: " + PathHolder);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    File file = new File(PathHolder);

                    double file_size = (double) file.length();
                    double size = ((file_size / 1024) / 1024);
                    int file_size_int = (int) size;
                    if (file_size_int < 1) {
                        String fileName = file.getName().toString();
                        String lastStringAfterDot = fileName.substring(fileName.lastIndexOf(".") + 1);

                        if (lastStringAfterDot != null && !lastStringAfterDot.trim().equalsIgnoreCase("")) {
                            if (lastStringAfterDot.trim().equalsIgnoreCase("txt") || lastStringAfterDot.trim().equalsIgnoreCase("doc")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("pdf") || lastStringAfterDot.trim().equalsIgnoreCase("png")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("jpeg") || lastStringAfterDot.trim().equalsIgnoreCase("jpg")
                                    || lastStringAfterDot.trim().equalsIgnoreCase("docx")) {
                                Log.e("File Name is: going here:  ---", "Name" + fileName);
                                thirdFileName = fileName;

                                FileInputStream fis = null;
                                try {
                                    fis = new FileInputStream(file);

                                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                                    byte[] buffer = new byte[1024];

                                    int read;
                                    try {
                                        while ((read = fis.read(buffer)) != -1) {
                                            bout.write(buffer, 0, read);
                                        }
                                    } catch (IOException DialBoxException) {
                                        Log.e("ex is", "" + DialBoxException);

                                    }
                                    byte[] bytes = bout.toByteArray();

                                    Log.e("bytes array is: ", ":" + bytes);
                                    thirdFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                                    Log.e("file Image Base64 is going here", "HElllolll!!!" + thirdFileString);
                                    if (!thirdFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is", "" + firstFileName);
                                        thirdAttachFile.setVisibility(View.VISIBLE);
                                        thirdTextViewFileName.setText(thirdFileName);
                                    }
                                } catch (FileNotFoundException e) {
                                    Log.e("FileNotFoudException", "" + e);
                                } catch (IOException e) {
                                    Log.e("FileNotFoudException", "" + e);
                                }
                            } else {
                                Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }
                    } else
                        Toast.makeText(RecurringInvoiceNew.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();

                }
                break;

        }


                break;
            // scanner result
            case 2:
                if(resultCode == RESULT_OK) {
                    String barcodeRaw = data.getStringExtra("SCAN_RESULT");
                    Log.e("Tag", "productCode: " + barcodeRaw);

                    // A non-zero row count means the scanned code already belongs to a stored
                    // product, and its code, name, id and selling price are copied into the shared
                    // app state.
                    Cursor barcodeExist = dataBaseHandler.getProductCode(barcodeRaw);
                    if(barcodeExist.getCount() != 0){
                        String productcode = barcodeExist.getString(barcodeExist.getColumnIndex("ProductCode"));
                        String productname = barcodeExist.getString(barcodeExist.getColumnIndex("ProductName"));
                        String pid = barcodeExist.getString(barcodeExist.getColumnIndex("ProdId"));
                        String thesellingprice = barcodeExist.getString(barcodeExist.getColumnIndex("SellingPrice"));

                        app.setProductcode(productcode);
                        app.setProductname(productname);
                        app.setProductnote("");
                        app.setProductprice(thesellingprice);
                        // The product code doubles as both quote product identifiers. The note and
                        // pneid are cleared so no values remain from an earlier line.
                        app.setQuoteproductid(productcode);
                        app.setPrice(thesellingprice);
                        app.setProductid(pid);
                        app.setPneid("");
                        app.setQuoteproid(productcode);
                        app.setLists(true);

                        setlang();

                    } else {
                        Log.e("Tag", "productCode: not exist");
                        // An unknown code opens the product editor as a new insert, pre-filled
                        // with the scanned code. FLAG_ACTIVITY_NO_HISTORY keeps that editor out of
                        // the back stack.
                        Intent ite=new Intent(getBaseContext(), Product_Edit.class);
                        ite.putExtra("scancode", "1");
                        ite.putExtra("procode", barcodeRaw);
                        ite.putExtra("redirect", "no");
                        ite.putExtra("editform","0");
                        ite.putExtra("addnew","insert");
                        ite.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(ite);

                    }
                    // setlang runs on every successful scan, whether or not the product was found.
                    setlang();

                } else if(resultCode == RESULT_CANCELED){
                    setlang();
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.scanunsuccessful), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
    /**
     * Resolves a picked Uri to a file system path. For "content" Uris it reads the "_data" column
     * of the first row, and for "file" Uris it returns the Uri path. Any other scheme, an empty
     * cursor or any exception during the query yields null.
     */
    public static String getPath(final Context context, final Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        String column = "_data";
        String[] projection = {column};
        Cursor cursor = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            try {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,null);
                int column_index = cursor.getColumnIndexOrThrow(column);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        }
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }


    public double changeTaxValue(String tax) {
        // Throws NumberFormatException for text that is not numeric.
        double total = Double.parseDouble(tax);
        return total;

    }

    private void onTimeClick() {
        // A customer must be chosen before time can be added. The check compares the label text
        // with the placeholder string.
        if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
            Toast.makeText(this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialogoption= new Dialog(this);
            dialogoption.setContentView(R.layout.time_dialogone);
            dialogoption.setTitle(R.string.Time);
            final EditText timeamount=(EditText)dialogoption.findViewById(R.id.Time_amount);
            final EditText timenotes=(EditText)dialogoption.findViewById(R.id.Time_notes);
            final EditText timequantity=(EditText)dialogoption.findViewById(R.id.hour_qty);
            final EditText minutequantity=(EditText)dialogoption.findViewById(R.id.minute_qty);
            final Button saveandnew=(Button)dialogoption.findViewById(R.id.saveandnew);
            final Button save=(Button)dialogoption.findViewById(R.id.save);

            saveandnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A time line is valid only with a rate, plus hours, minutes or both.
                    Boolean allAmt = true, allQty = true;
                    Boolean allValid = true;
                    int qtyCheck=0;
                    if(timeamount.getEditableText().toString().trim().isEmpty()){
                        allAmt = false;
                    } else {
                        allAmt = true;
                    }
                    if(timequantity.getEditableText().toString().trim().isEmpty() &&
                            minutequantity.getEditableText().toString().trim().isEmpty()){
                        allQty = false;
                    } else {
                        allQty = true;
                    }
                    allValid = allAmt & allQty;
                    if(allValid){
                        dialogoption.dismiss();
                        app.setProductcode("Time");
                        String notes="";
                        float time=0,mint=0;
                        if(!minutequantity.getEditableText().toString().trim().isEmpty()){
                            mint = Float.parseFloat(minutequantity.getEditableText().toString().trim().replace(",", "."));
                        }

                        // minutes converted to hours, rounded to two decimals
                        float mintime = mint/60;
                        // Minutes become hours rounded to two decimals. For example, 20 minutes
                        // gives 0.3333, which rounds to 33 and becomes 0.33; 45 minutes gives
                        // 0.75.
                        double dib = Math.round(mintime*100.0);
                        mintime = (float)(dib/100);
                        // DecimalFormat follows the device locale and may print a comma as the
                        // decimal sign, which is why the comma is replaced before parsing on the
                        // next use.
                        DecimalFormat df = new DecimalFormat("##.##");
                        String mintimefinal = df.format(mintime);

                        if(!timequantity.getEditableText().toString().trim().isEmpty()){
                            time = Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
                        }

                        // The minute fraction is added to the hours, for example 2 hours and 30
                        // minutes gives 2.5.
                        time = Float.parseFloat(mintimefinal.replace(",", ".")) + time;

                        // The combined value is written back into the hours field so that qty,
                        // read from that field just below, holds hours plus minutes.
                        timequantity.setText(String.valueOf(time));

                        String qty;
                        // Commas are turned into dots so that rates typed with a decimal comma
                        // still parse.
                        String SalesValue =timeamount.getEditableText().toString().trim().replace(",", ".");
                        qty=timequantity.getEditableText().toString().trim().replace(",", ".");

                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote(notes);
                        app.setProductprice(SalesValue);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);
                        // The line total is rate times quantity, for example 40 × 2.5 = 100.0.
                        app.setProducttotal(String.valueOf(Float.valueOf(SalesValue) * Float.valueOf(qty)));
                        app.setProducttotal(String.valueOf(Float.valueOf(SalesValue) * Float.valueOf(qty)));
                        // Time lines are recorded with product id "2", product code "Time" and
                        // service type "T".
                        app.setProductid("2");
                        app.setQuantity(qty);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        // The five service lists are appended together, so one index refers to the
                        // same line in each list.
                        serviceamount.add(SalesValue);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(qty);
                        servicetype.add("T");

                        // Time lines always carry zero tax.
                        app.setProductTax("0");
                        app.setTaxAmount("0");
                        servicetax.add("0");
                        service = "service";
                        app.setLists(true);
                        // onRestart is called directly to refresh the screen with the new line.
                        onRestart();
                    }else{
                        if (allAmt&!allQty) {
                            Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                            // qtyCheck = 1 stops the dialog from reopening after a failed check,
                            // leaving the current dialog open with its input.
                            qtyCheck=1;
                        }else if (!allAmt&allQty) {
                            Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                            qtyCheck=1;
                        }else if (!allAmt&!allQty) {
                            qtyCheck=1;
                            Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }

                        allAmt=true;allQty=true;

                    }
                    // reopen an empty dialog for the next entry
                    if(qtyCheck==0){
                        // After a valid entry a fresh, empty dialog opens immediately for the next
                        // time line.
                        onTimeClick();
                    }
                }
            });
            // Same as save-and-new except that no new dialog follows. On a failed check the dialog
            // stays open, because it is dismissed only when the input is valid.
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean allAmt = true, allQty = true;
                    Boolean allValid = true;

                    if(timeamount.getEditableText().toString().trim().isEmpty()){
                        allAmt = false;
                    } else {
                        allAmt = true;
                    }
                    if(timequantity.getEditableText().toString().trim().isEmpty() &&
                            minutequantity.getEditableText().toString().isEmpty()){
                        allQty = false;
                    } else {
                        allQty = true;
                    }
                    allValid = allAmt & allQty;
                    if(allValid){
                        dialogoption.dismiss();
                        app.setProductcode("Time");
                        String notes="";
                        float time=0,mint=0;
                        if(!minutequantity.getEditableText().toString().trim().isEmpty()){
                            mint = Float.parseFloat(minutequantity.getEditableText().toString().trim().replace(",", "."));
                        }

                        // minutes converted to hours, rounded to two decimals
                        float mintime = mint/60;
                        double dib = Math.round(mintime*100.0);
                        mintime = (float)(dib/100);
                        DecimalFormat df = new DecimalFormat("##.##");
                        String mintimefinal = df.format(mintime);

                        if(!timequantity.getEditableText().toString().trim().isEmpty()){
                            time = Float.parseFloat(timequantity.getEditableText().toString().trim().replace(",", "."));
                        }

                        time = Float.parseFloat(mintimefinal.replace(",", ".")) + time;

                        timequantity.setText(String.valueOf(time));

                        String qty;
                        String SalesValue =timeamount.getEditableText().toString().trim().replace(",", ".");
                        qty=timequantity.getEditableText().toString().trim().replace(",", ".");

                        app.setProductname(timenotes.getEditableText().toString().trim());
                        app.setProductnote(notes);
                        app.setProductprice(SalesValue);
                        app.setQuoteproductid(timenotes.getEditableText().toString().trim());
                        app.setSymbol(currencyvalue);
                        app.setProducttotal(String.valueOf(Float.valueOf(SalesValue) * Float.valueOf(qty)));
                        app.setProducttotal(String.valueOf(Float.valueOf(SalesValue) * Float.valueOf(qty)));
                        app.setProductid("2");
                        app.setQuantity(qty);
                        app.setQuoteproid(timenotes.getEditableText().toString().trim());
                        serviceamount.add(SalesValue);
                        servicename.add(timenotes.getEditableText().toString().trim());
                        serviceqty.add(qty);
                        servicetype.add("T");

                        app.setProductTax("0");
                        app.setTaxAmount("0");
                        servicetax.add("0");
                        service = "service";
                        app.setLists(true);
                        onRestart();
                    }else{
                        if (allAmt&!allQty) {
                            Toast.makeText(getApplicationContext(), R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }else if (!allAmt&allQty) {
                            Toast.makeText(getApplicationContext(), R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                        }else if (!allAmt&!allQty) {
                            Toast.makeText(getApplicationContext(), R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                        }

                        allAmt=true;allQty=true;

                    }
                }
            });
            dialogoption.show();
        }
    }

}
