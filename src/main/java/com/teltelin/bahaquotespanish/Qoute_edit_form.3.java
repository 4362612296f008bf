package com.teltelin.bahaquotespanish;

import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Edit screen for a quote. It handles results from attachment pickers, barcode scans, the location
 * settings prompt and the numbering settings screen, and holds up to three Base64-encoded
 * attachments.
 */
public class Qoute_edit_form extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

    TextView tvoptional;
    // File upload
    LinearLayout firstAttachFile, secondAttachFile, thirdAttachFile;
    /**
     * Index by index, the three name views, paths, names and Base64 strings belong to the first,
     * second and third attachment slots.
     */
    TextView firstTextViewFileName, secondTextViewFileNamem, thirdTextViewFileName;
    String firstFilePath, secondFilePath, thirdFilePath;
    String firstFileName, secondFileName, thirdFileName;
    String firstFileString, secondFileString, thirdFileString;
    EditText cus_invno;
    DataBaseHandler dataBaseHandler;
    String getPre, getNextNum, checkPrebol;
    // Location
    private LocationProvider mLocationProvider;
    String productval, cusval, store;
    EditText edsalestax, edsalestax2, edsalestax3, eddiscounttotal;
    /**
     * Tax and discount values are percentages. The save dialog opens only when each one is at most
     * 100.
     */
    double taxValue, taxValue2, taxValue3, discountvalid;
    boolean status;
    MyApp app;
    String paramaction = "";
    String disType;
    String proval;
    public String[] ProductCode;

    /**
     * Dispatches on requestCode. 4, 5 and 6 are attachment slots, 2 is a scan, 1000 is the
     * location settings prompt and 22 is the numbering settings screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any exception thrown anywhere below ends handling silently in the outer catch, with no
        // toast and no log.
        try {

            // Request codes 4, 5 and 6 fill the first, second and third attachment slot. The three
            // cases differ only in which fields they write.
            if (((requestCode == 4) || (requestCode == 5) || (requestCode == 6))) {

                switch (requestCode) {
                    case 4:
                        if (resultCode == RESULT_OK) {
                            // data is only read after RESULT_OK. A cancelled picker never reaches
                            // this line.
                            Uri uri = data.getData();
                            Log.e("YES DONE", "File Uri: " + uri.toString());
                            // Get the File path from the Uri
                            String path = null;
                            try {
                                // A null path here ends this case early: new File(null) throws
                                // NullPointerException, which only the outermost catch handles.
                                path = com.teltelin.bahaquotespanish.Qoute_edit_form.getPath(this, uri);
                                firstFilePath = path;
                                Log.e("YES DONE", "File Path: " + path);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }

                            File firstFile = new File(path);
                            long sizeFile = firstFile.length();
                            // Bytes are converted to megabytes with base 1024. For example,
                            // 524,288 bytes gives 512.0 KB and 0.5 MB.
                            double kb = sizeFile / (1024.0);
                            double mb = kb / (1024.0);

                            try {
                                // The limit is strict. A file of exactly 1,048,576 bytes gives mb
                                // == 1.0 and is rejected with the size message.
                                if (mb < 1) {
                                    String FilePath = firstFile.getName().toString();
                                    // This takes the text after the last dot. With no dot,
                                    // lastIndexOf returns -1, so the whole name becomes the
                                    // "extension". A name ending in "." gives an empty string and
                                    // gets the choose-a-file toast.
                                    String extension = FilePath.substring(FilePath.lastIndexOf(".") + 1);

                                    if (extension != null && !extension.trim().equalsIgnoreCase("")) {
                                        // Only these seven extensions are accepted, compared
                                        // case-insensitively after trimming, so "PDF" and "Jpg"
                                        // pass.
                                        if (extension.trim().equalsIgnoreCase("txt") || extension.trim().equalsIgnoreCase("doc") ||extension.trim().equalsIgnoreCase("pdf") || extension.trim().equalsIgnoreCase("png") ||extension.trim().equalsIgnoreCase("jpeg") ||extension.trim().equalsIgnoreCase("jpg") ||extension.trim().equalsIgnoreCase("docx")) {
                                            Log.e("File Name is: going here:  ---", "Name" + FilePath);
                                            // The name is recorded before the file is read. If the
                                            // read fails, the slot keeps this name without a
                                            // matching Base64 string.
                                            firstFileName = FilePath;

                                            try {
                                                FileInputStream fin = new FileInputStream(firstFile);

                                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                byte[] buffer = new byte[1024];
                                                try {
                                                    int len;
                                                    // Copies the file in 1024-byte chunks until read
                                                    // returns -1 at end of stream. An IOException
                                                    // mid-copy keeps whatever bytes were already
                                                    // buffered.
                                                    while ((len = fin.read(buffer)) != -1) {
                                                        bos.write(buffer, 0, len);
                                                    }
                                                } catch (IOException iox) {
                                                    Log.e("ex is", "" + iox);
                                                }

                                                byte[] fileBytes = bos.toByteArray();
                                                Log.e("bytes array is: ", ":" + fileBytes);

                                                // Base64 turns every 3 bytes into 4 characters, and
                                                // DEFAULT also inserts line breaks. A 900 KB file
                                                // becomes roughly 1.2 MB of text.
                                                firstFileString = Base64.encodeToString(fileBytes, Base64.DEFAULT);
                                                Log.e("file Image Base64 is going here", "HElllolll!!!" + firstFileString);

                                                // The slot row and its label are shown only when a
                                                // non-blank name was recorded.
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
                                            Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                        }

                                    } else {
                                        Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                            }

                        }
                        break;
                    case 5:
                        if (resultCode == RESULT_OK) {
                            Uri uri = data.getData();
                            Log.e("YES DONE", "File Uri: " + uri.toString());
                            // Get the File path from the Uri
                            String path = null;
                            try {
                                path = com.teltelin.bahaquotespanish.Qoute_edit_form.getPath(this, uri);
                                Log.e("YES DONE", "File Path: " + path);
                                secondFilePath = path;
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }

                            File secondFile = new File(path);
                            long sizeFile = secondFile.length();
                            double kb = sizeFile / (1024.0);
                            double mb = kb / (1024.0);

                            try {
                                if (mb < 1) {
                                    String FilePath = secondFile.getName().toString();
                                    String extension = FilePath.substring(FilePath.lastIndexOf(".") + 1);

                                    if (extension != null && !extension.trim().equalsIgnoreCase("")) {
                                        if (extension.trim().equalsIgnoreCase("txt") || extension.trim().equalsIgnoreCase("doc") ||extension.trim().equalsIgnoreCase("pdf") || extension.trim().equalsIgnoreCase("png") ||extension.trim().equalsIgnoreCase("jpeg") ||extension.trim().equalsIgnoreCase("jpg") ||extension.trim().equalsIgnoreCase("docx")) {
                                            Log.e("File Name is: going here:  ---", "Name" + FilePath);
                                            secondFileName = FilePath;

                                            try {
                                                FileInputStream fin = new FileInputStream(secondFile);

                                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                byte[] buffer = new byte[1024];
                                                try {
                                                    int len;
                                                    while ((len = fin.read(buffer)) != -1) {
                                                        bos.write(buffer, 0, len);
                                                    }
                                                } catch (IOException iox) {
                                                    Log.e("ex is", "" + iox);
                                                }
                                                byte[] fileBytes = bos.toByteArray();
                                                Log.e("bytes array is: ", ":" + fileBytes);

                                                secondFileString = Base64.encodeToString(fileBytes, Base64.DEFAULT);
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
                                            Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                        }

                                    } else {
                                        Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                            }
                        }
                        break;
                    case 6:
                        if (resultCode == RESULT_OK) {
                            Uri uri = data.getData();
                            Log.e("YES DONE", "File Uri: " + uri.toString());
                            // Get the File path from the Uri
                            String path = null;
                            try {
                                path = com.teltelin.bahaquotespanish.Qoute_edit_form.getPath(this, uri);
                                thirdFilePath = path;
                                Log.e("YES DONE", "File Path: " + path);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }

                            File thirdFile = new File(path);
                            long sizeFile = thirdFile.length();
                            double kb = sizeFile / (1024.0);
                            double mb = kb / (1024.0);

                            try {
                                if (mb < 1) {
                                    String FilePath = thirdFile.getName().toString();
                                    String extension = FilePath.substring(FilePath.lastIndexOf(".") + 1);

                                    if (extension != null && !extension.trim().equalsIgnoreCase("")) {
                                        if (extension.trim().equalsIgnoreCase("txt") || extension.trim().equalsIgnoreCase("doc") ||extension.trim().equalsIgnoreCase("pdf") || extension.trim().equalsIgnoreCase("png") ||extension.trim().equalsIgnoreCase("jpeg") ||extension.trim().equalsIgnoreCase("jpg") ||extension.trim().equalsIgnoreCase("docx")) {
                                            Log.e("File Name is: going here:  ---", "Name" + FilePath);
                                            thirdFileName = FilePath;

                                            try {
                                                FileInputStream fin = new FileInputStream(thirdFile);

                                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                byte[] buffer = new byte[1024];
                                                try {
                                                    int len;
                                                    while ((len = fin.read(buffer)) != -1) {
                                                        bos.write(buffer, 0, len);
                                                    }
                                                } catch (IOException iox) {
                                                    Log.e("ex is", "" + iox);
                                                }

                                                byte[] fileBytes = bos.toByteArray();
                                                Log.e("bytes array is: ", ":" + fileBytes);

                                                thirdFileString = Base64.encodeToString(fileBytes, Base64.DEFAULT);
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
                                            Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                        }

                                    } else {
                                        Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                            }
                        }
                        break;
                }


            } else if (requestCode == 2) {
                if (resultCode == Activity.RESULT_OK) {

                    String productCode = data.getStringExtra("SCAN_RESULT");
                    Log.e("Tag", "productCode: " + productCode);

                    Cursor cur = dataBaseHandler.getProductCode(productCode);

                    // If the code is already in the local product table, the product is loaded
                    // into the shared app state. Otherwise the product editor opens to insert a
                    // new product with this code.
                    if (cur.getCount() != 0) {
                        String procode = cur.getString(cur.getColumnIndex("ProductCode"));
                        String proname = cur.getString(cur.getColumnIndex("ProductName"));
                        String proid = cur.getString(cur.getColumnIndex("ProdId"));
                        String propric = cur.getString(cur.getColumnIndex("SellingPrice"));

                        app.setProductcode(procode);
                        app.setProductname(proname);
                        app.setProductnote("");
                        app.setProductprice(propric);
                        // The product code is stored as both the quote product id and the quote
                        // pro id. The numeric ProdId goes only to setProductid.
                        app.setQuoteproductid(procode);
                        app.setPrice(propric);
                        app.setProductid(proid);
                        app.setPneid("");
                        app.setQuoteproid(procode);
                        app.setLists(true);
                        setlang();
                    } else {
                        Log.e("Tag", "productCode: not exist");
                        Intent pr = new Intent(getBaseContext(), com.teltelin.bahaquotespanish.Product_Edit.class);
                        pr.putExtra("scancode", "1");
                        pr.putExtra("procode", productCode);
                        pr.putExtra("redirect", "no");
                        pr.putExtra("editform", "0");
                        pr.putExtra("addnew", "insert");
                        // NO_HISTORY keeps the product editor off the back stack once the user
                        // leaves it.
                        pr.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(pr);
                    }
                    // This runs in both branches, so a found product triggers setlang twice.
                    setlang();
                } else {
                    // Other non-OK results are ignored. Only a cancelled scan shows the
                    // unsuccessful-scan message.
                    if (resultCode == Activity.RESULT_CANCELED) {
                        setlang();
                        Toast.makeText(getBaseContext(), getResources().getString(R.string.scanunsuccessful), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == 1000) {
                // This inner switch is reached only for 1000, so its single case always matches.
                switch (requestCode) {
                    case 1000:
                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                // All required changes were successfully made
                                mLocationProvider.connect();
                                Toast.makeText(this, "Location enabled ! Now you can save", Toast.LENGTH_LONG).show();
                                // An empty product code array marks the product as absent by
                                // setting the sentinel "xy".
                                if (ProductCode.length == 0) {
                                    productval = "xy";
                                }
                                // The discount is range-checked only for the "%" type. Any other
                                // type sets it to 0, so a flat discount never blocks saving.
                                if (disType.equals("%")) {
                                    if (eddiscounttotal.getText().length() != 0) {
                                        // A comma is replaced with a dot so that locale input like
                                        // "12,5" parses as 12.5.
                                        String st = eddiscounttotal.getText().toString().trim().replace(",", ".");
                                        discountvalid = Double.parseDouble(st);
                                    } else {
                                        discountvalid = 0.00;
                                    }
                                } else {

                                    discountvalid = 0.00;
                                }
                                String ckval = edsalestax.getText().toString().trim();
                                String ckval2 = edsalestax2.getText().toString().trim();
                                String ckval3 = edsalestax3.getText().toString().trim();

                                // A blank tax field leaves the previous value of that tax field in
                                // place rather than resetting it to 0.
                                if (!ckval.equals("")) {
                                    taxValue = Double.parseDouble(edsalestax.getText().toString().trim().replace(",", "."));
                                }
                                if (!ckval2.equals("")) {
                                    taxValue2 = Double.parseDouble(edsalestax2.getText().toString().trim().replace(",", "."));
                                }
                                if (!ckval3.equals("")) {
                                    taxValue3 = Double.parseDouble(edsalestax3.getText().toString().trim().replace(",", "."));
                                }
                                // The save dialog opens only when product and customer pass their
                                // sentinel checks and every tax and the discount is at most 100.
                                // Exactly 100 is allowed.
                                if ((productval == "xyz") & (cusval != "800000") && (taxValue <= 100) && (taxValue2 <= 100) && (taxValue3 <= 100) && (discountvalid <= 100)) {

                                    final Dialog dialogoption = new Dialog(Qoute_edit_form.this);
                                    dialogoption.setContentView(R.layout.payment_option);
                                    dialogoption.setTitle(R.string.Estimate);
                                    Button saveandnew = (Button) dialogoption.findViewById(R.id.saveandnew);
                                    Button saveonly = (Button) dialogoption.findViewById(R.id.saveonly);
                                    Button savemail = (Button) dialogoption.findViewById(R.id.savemail);
                                    Button cancelestimate = (Button) dialogoption.findViewById(R.id.cancelestimate);

                                    // "Save and new" dismisses the dialog and sets status true.
                                    // The other save buttons set status false.
                                    saveandnew.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogoption.dismiss();
                                            status = true;
                                            // paramaction is assigned after saveimg_calc returns,
                                            // so that call sees the value left from before this
                                            // click.
                                            saveimg_calc();
                                            paramaction = "Insert";
                                        }
                                    });

                                    // "Save only" leaves the dialog open.
                                    saveonly.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            status = false;
                                            saveimg_calc();
                                            paramaction = "Insert";
                                        }
                                    });

                                    savemail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            status = false;
                                            saveimg_calc();
                                            paramaction = "SaveAndMail";
                                            dialogoption.dismiss();
                                        }
                                    });

                                    cancelestimate.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            status = false;
                                            dialogoption.dismiss();
                                        }
                                    });

                                    dialogoption.show();
                                    // Returning here skips the error toasts below, which run only
                                    // when the dialog was not shown.
                                    return;
                                }
                                System.out.println("productval" + productval);
                                System.out.println("cusval" + cusval);
                                // Which message appears depends on which of the product and
                                // customer sentinels failed. If both pass, the range checks
                                // decide.
                                if ((productval == "xyz") & (cusval == "800000")) {
                                    Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                                } else if ((productval != "xyz") & (cusval != "800000")) {
                                    Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                                } else if ((productval != "xyz") & (cusval == "800000")) {
                                    Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Limits are checked in this order, and only the first value
                                    // over 100 gets a message.
                                    if (taxValue > 100) {
                                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                    } else if (taxValue2 > 100) {
                                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                    } else if (taxValue3 > 100) {
                                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                    } else if (discountvalid > 100) {
                                        Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // Clears the "bnb" marker after a failed save attempt.
                                if (proval == "bnb") {
                                    proval = "";
                                }
                                break;
                            case Activity.RESULT_CANCELED:
                                // The user was asked to change settings, but chose not to
                                Toast.makeText(this, "Location not enabled, user cancelled.", Toast.LENGTH_LONG).show();
                                break;
                            default:
                                break;
                        }
                        break;
                }
            } else if (requestCode == 22) {

                if (resultCode == RESULT_OK) {

                    String chk = data.getStringExtra("result");

                    if (chk.equals("yes")) {
                        Cursor settlementcursor = dataBaseHandler.getSettings(store);
                        // An empty settings cursor or a null EstIsAutoGenerateNo leaves the quote
                        // number field unchanged.
                        if (settlementcursor.getCount() != 0) {

                            checkPrebol = settlementcursor.getString(settlementcursor.getColumnIndex("EstIsAutoGenerateNo"));

                            if (checkPrebol != null) {

                                // Auto-numbering joins prefix and next number without a separator
                                // and locks the field. For example, "EST-" and "0042" give
                                // "EST-0042".
                                if (checkPrebol.equals("true")) {
                                    getPre = settlementcursor.getString(settlementcursor.getColumnIndex("EstPrefix"));
                                    getNextNum = settlementcursor.getString(settlementcursor.getColumnIndex("EstNextNumber"));
                                    tvoptional.setText(R.string.Estimate);
                                    cus_invno.setText(getPre + getNextNum);
                                    cus_invno.setFocusable(false);
                                    cus_invno.setFocusableInTouchMode(false);
                                    cus_invno.setClickable(false);
                                } else {
                                    // Manual numbering clears the field, marks it optional and
                                    // makes it editable again.
                                    tvoptional.setText(R.string.optional);
                                    getPre = "";
                                    getNextNum = "";
                                    cus_invno.setText("");
                                    cus_invno.setFocusable(true);
                                    cus_invno.setFocusableInTouchMode(true);
                                    cus_invno.setClickable(true);
                                }
                            }

                        }
                    }
                }

            }
        } catch (Exception e) {
        }
    }




    /*

     * Resolves a content or file Uri to a file system path, or null

     */

    public static String getPath(Context context , Uri uri) throws URISyntaxException {

        // Scheme comparison ignores case. content Uris are resolved through the "_data" column,
        // file Uris use their own path, and any other scheme returns null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // If the provider has no "_data" column, this throws. The empty catch then falls
                // through to return null.
                int column_index = cursor.getColumnIndexOrThrow("_data");
                // An empty result cursor also leads to null, so callers must handle null for
                // content Uris as well.
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }

        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // For file Uris no query is made. The decoded path part of the Uri is returned as is.
            return uri.getPath();
        }

        return null;

    }

}
