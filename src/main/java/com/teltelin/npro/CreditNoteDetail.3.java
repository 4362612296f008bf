package com.teltelin.npro;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.Product_Edit;
import com.teltelin.bahaquotespanish.R;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Screen for a credit note's details. It handles barcode scans, invoice and date picks, and up to
 * three attachments, each kept as a file name, a path and Base64 content.
 */
public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    MyApp app;
    TextView edt_cuval, createDateBox, dueDateBox;
    LinearLayout firstAttachFile, secondAttachFile, thirdAttachFile;
    TextView firstTextViewFileName, secondTextViewFileNamem, thirdTextViewFileName;

    String firstFileString, firstFileName;
    String secondFileString, secondFileName;
    String thirdFileName;

    String firstFilePath, secondFilePath, thirdFilePath;


    DataBaseHandler dataBaseHandler;

    String prefileName = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
        switch(requestCode) {
            case 2:
                if(resultCode == RESULT_OK){
                    //get the scan result
                    String productCode = data.getStringExtra("SCAN_RESULT");
                    Log.e("Tag", "productCode: "+productCode);

                    Cursor cus_cursor = dataBaseHandler.getProductCode(productCode);

                    // Only a non-empty cursor counts as a known product. Its columns fill the
                    // shared app state that the quote screens read.
                    if(cus_cursor.getCount()!=0){

                        String procode = cus_cursor.getString(cus_cursor.getColumnIndex("ProductCode"));
                        String prodname = cus_cursor.getString(cus_cursor.getColumnIndex("ProductName"));
                        String proid  = cus_cursor.getString(cus_cursor.getColumnIndex("ProdId"));
                        String price  = cus_cursor.getString(cus_cursor.getColumnIndex("SellingPrice"));

                        app.setProductcode(procode);
                        app.setProductname(prodname);
                        // The note and pneid are cleared so that values from an earlier product
                        // are not carried over to the scanned one.
                        app.setProductnote("");

                        app.setProductprice(price);
                        app.setQuoteproductid(procode);
                        app.setPrice(price);
                        app.setProductid(proid);
                        app.setPneid("");
                        app.setQuoteproid(procode);

                        // This flag is set only after all product fields above are filled.
                        app.setLists(true);

                    }else{
                        Log.e("Tag", "productCode: not exist");

                        // An unknown code opens the product editor in insert mode with the scanned
                        // code prefilled.
                        Intent intent = new Intent(getBaseContext(), Product_Edit.class);
                        intent.putExtra("scancode", "1");
                        intent.putExtra("procode", productCode);
                        intent.putExtra("redirect", "no");
                        intent.putExtra("editform", "0");
                        intent.putExtra("addnew", "insert");
                        // With NO_HISTORY, the editor is not kept on the back stack once the user
                        // leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }

                } else if(resultCode == RESULT_CANCELED){
                    // Only a cancelled scan shows a message. Other non-OK result codes do nothing.
                    Toast.makeText(getBaseContext(), R.string.scanunsuccessful, Toast.LENGTH_SHORT).show();
                }
                break;

            case 122:
                if (resultCode == RESULT_OK) {
                    String invoiceNumber = data.getStringExtra("invNumber");
                    String fromDate = data.getStringExtra("getFromDate");
                    String toDate = data.getStringExtra("getToDate");

                    // Both dates are written even when the extras are absent, which shows empty
                    // text. The invoice field changes only when a non-empty number comes back.
                    dueDateBox.setText(toDate);
                    createDateBox.setText(fromDate);
                    if (!invoiceNumber.isEmpty()) {
                        edt_cuval.setText(invoiceNumber);
                    }

                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    try {

                        Uri uri = data.getData();
                        String FilePath = null;

                        Log.e("YES DONE", "File Uri: " + uri.toString());
                        // Get the File path from the Uri
                        try {
                            FilePath = CreditNoteDetail.this.getPath(CreditNoteDetail.this, uri);
                            // The path is stored before the size and extension checks. A rejected
                            // file still leaves its path in this field.
                            firstFilePath = FilePath;
                            Log.e("YES DONE", "File Path: " + FilePath);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        // When getPath returns null, new File(null) throws a NullPointerException.
                        // The catch around this case turns that into the choose-appropriate-file
                        // message, so no attachment is set.
                        final File file = new File(FilePath);

                        double fileSize = file.length();
                        double fileSizeInKB = fileSize / 1024;
                        // Convert the KB to MegaBytes (MB)
                        double fileSizeInMB = fileSizeInKB / 1024;
                        // The limit is strictly under 1 MB in binary units. For example, 1,048,575
                        // bytes gives about 0.99999 and is accepted, while 1,048,576 bytes gives
                        // exactly 1.0 and is rejected with the file size message.
                        if (fileSizeInMB < 1) {
                                String displayName = file.getName().toString();
                                Log.e("File Name is: going here:  ---", "Name" + displayName);
                                // When the name has no dot, lastIndexOf returns -1 and
                                // substring(0) yields the whole name. A file named just "pdf"
                                // therefore passes the extension check.
                                int index = displayName.lastIndexOf(".");
                                String extension = displayName.substring(index+1);
                            // The extension is trimmed and compared without regard to case, so
                            // "PDF" and "Jpg" are accepted. Only txt, doc, docx, pdf, png, jpg and
                            // jpeg get through. Anything else, or an empty extension such as in
                            // "report.", shows the choose-appropriate-file message.
                            if (extension != null && !extension.trim().equalsIgnoreCase("")) {
                                    if (extension.trim().equalsIgnoreCase("txt")
                                            || extension.trim().equalsIgnoreCase("doc")
                                            || extension.trim().equalsIgnoreCase("pdf")
                                            || extension.trim().equalsIgnoreCase("png")
                                            || extension.trim().equalsIgnoreCase("jpeg")
                                            || extension.trim().equalsIgnoreCase("jpg")
                                            || extension.trim().equalsIgnoreCase("docx")) {
                                                firstFileName = displayName;
                                                FileInputStream fis;
                                                ByteArrayOutputStream bos;
                                                byte[] bt;
                                                try {
                                                    fis = new FileInputStream(file);
                                                    bos = new ByteArrayOutputStream();
                                                    byte[] buffer = new byte[1024];
                                                    try {
                                                        // Each read fills up to 1024 bytes, and only readNum
                                                        // bytes are written. The final, shorter chunk is
                                                        // therefore copied without trailing garbage.
                                                        for (int readNum; (readNum = fis.read(buffer)) != -1; ) {
                                                            bos.write(buffer, 0, readNum);
                                                        }
                                                    } catch (IOException ex) {
                                                        Log.e("ex is", ""+ex);
                                                    }
                                                    // If a read fails partway, the bytes read before the
                                                    // IOException are still kept here and encoded below.
                                                    bt = bos.toByteArray();
                                                    Log.e("bytes array is: ", ":" + bt);

                                                    // DEFAULT flags insert line breaks into the output,
                                                    // and the encoded text is about 4/3 of the raw size.
                                                    // For example, a 900 KB file becomes roughly 1.2 MB
                                                    // of text.
                                                    firstFileString = Base64.encodeToString(bt, Base64.DEFAULT);

                                                    Log.e("file Image Base64 is going here", "HElllolll!!!" + firstFileString);

                                                    // The slot is made visible and labelled only after
                                                    // encoding has finished, so a visible name means its
                                                    // content string has been set.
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
                                        Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                }
                        }else {
                            Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        String FilePath = null;

                        Log.e("YES DONE", "File Uri: " + uri.toString());
                        // Get the File path from the Uri
                        try {
                            FilePath = CreditNoteDetail.this.getPath(CreditNoteDetail.this, uri);
                            Log.e("YES DONE", "File Path: " + FilePath);
                            secondFilePath = FilePath;
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        final File file = new File(FilePath);
                        double fileSize = file.length();
                        double fileSizeInKB = fileSize / 1024;
                        // Convert the KB to MegaBytes (MB)
                        double fileSizeInMB = fileSizeInKB / 1024;
                        if (fileSizeInMB < 1) {
                                String displayName = file.getName().toString();
                                Log.e("File Name is: going here:  ---", "Name" + displayName);
                                int index = displayName.lastIndexOf(".");
                                String extension = displayName.substring(index+1);
                                if (extension != null && !extension.trim().equalsIgnoreCase("")) {
                                    if (extension.trim().equalsIgnoreCase("txt")
                                            || extension.trim().equalsIgnoreCase("doc")
                                            || extension.trim().equalsIgnoreCase("pdf")
                                            || extension.trim().equalsIgnoreCase("png")
                                            || extension.trim().equalsIgnoreCase("jpeg")
                                            || extension.trim().equalsIgnoreCase("jpg")
                                            || extension.trim().equalsIgnoreCase("docx")) {
                                                // Cases 5 and 6 repeat the case 4 steps for the
                                                // second and third slots: resolve the path, check
                                                // the size, check the extension, read, encode, then
                                                // show the name.
                                                secondFileName = displayName;
                                                FileInputStream fis;
                                                ByteArrayOutputStream bos;
                                                byte[] bt;

                                        try {
                                            fis = new FileInputStream(file);
                                            bos = new ByteArrayOutputStream();
                                            byte[] buffer = new byte[1024];
                                            try {
                                                for (int readNum; (readNum = fis.read(buffer)) != -1; ) {
                                                    bos.write(buffer, 0, readNum);
                                                }
                                            } catch (IOException ex) {
                                                Log.e("ex is", ""+ex);
                                            }
                                            bt = bos.toByteArray();
                                            Log.e("bytes array is: ", ":" + bt);

                                            secondFileString = Base64.encodeToString(bt, Base64.DEFAULT);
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
                                        Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                }
                        }else {
                            Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e) {
                        Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        String FilePath = null;
                        Log.e("YES DONE", "File Uri: " + uri.toString());
                        try {
                            FilePath = CreditNoteDetail.this.getPath(CreditNoteDetail.this, uri);
                            thirdFilePath = FilePath;
                            Log.e("YES DONE", "File Path: " + FilePath);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }

                        final File file = new File(FilePath);
                        double fileSize = file.length();
                        double fileSizeInKB = fileSize / 1024;
                        double fileSizeInMB = fileSizeInKB / 1024;
                        if (fileSizeInMB < 1) {
                                String displayName = file.getName().toString();
                                Log.e("File Name is: going here:  ---", "Name" + displayName);
                                int index = displayName.lastIndexOf(".");
                                String extension = displayName.substring(index+1);
                                if (extension != null && !extension.trim().equalsIgnoreCase("")) {
                                    if (extension.trim().equalsIgnoreCase("txt")
                                            || extension.trim().equalsIgnoreCase("doc")
                                            || extension.trim().equalsIgnoreCase("pdf")
                                            || extension.trim().equalsIgnoreCase("png")
                                            || extension.trim().equalsIgnoreCase("jpeg")
                                            || extension.trim().equalsIgnoreCase("jpg")
                                            || extension.trim().equalsIgnoreCase("docx")) {
                                                // The third slot's name and path are set here, and
                                                // its label is updated from thirdFileName.
                                                thirdFileName = displayName;
                                                FileInputStream fis;
                                                ByteArrayOutputStream bos;
                                                byte[] bt;
                                                try {
                                                    fis = new FileInputStream(file);
                                                    bos = new ByteArrayOutputStream();
                                                    byte[] buffer = new byte[1024];
                                                    try {
                                                        for (int readNum; (readNum = fis.read(buffer)) != -1; ) {
                                                            bos.write(buffer, 0, readNum);
                                                        }
                                                    } catch (IOException ex) {
                                                        Log.e("ex is", ""+ex);
                                                    }
                                                    bt = bos.toByteArray();
                                                    Log.e("bytes array is: ", ":" + bt);

                                                    secondFileString = Base64.encodeToString(bt, Base64.DEFAULT);
                                                    Log.e("file Image Base64 is going here", "HElllolll!!!" + secondFileString);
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
                                        Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                }
                        }else {
                            Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e) {
                        Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 130:

                // The temporary file is removed whatever the result code is. prefileName starts as
                // "", so it names whatever was set before this request.
                getAlbumStorageDirDelete(prefileName);
                break;
            default:
                break;
        }
        } catch (Exception e) {
            Toast.makeText(CreditNoteDetail.this, getResources().getString(R.string.pleasetryagain), Toast.LENGTH_LONG).show();
        }
    }

    /* This Function is used to Delete File from External Storage */
    public File getAlbumStorageDirDelete(String albumName) {
        // The file is resolved under the public external storage directory at bahaquotePro/temp.
        // The File is returned whether or not it existed or was deleted.
        File file = new File(Environment.getExternalStoragePublicDirectory("/bahaquotePro/temp/"), albumName);
        if(file.exists()) {
            // The result of delete is not checked, and the log line runs even if the deletion
            // failed.
            file.delete();
            Log.e("SignaturePad", "Directory deleted");
        }
        return file;
    }

    /* This Function is used to Get File Path */

    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // If the provider has no _data column, getColumnIndexOrThrow throws. The empty
                // catch then makes the method return null.
                int column_index = cursor.getColumnIndexOrThrow("_data");
                // Only the first row is read.
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

}
