package com.teltelin.npro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.Product_Edit;
import com.teltelin.bahaquotespanish.R;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Activity for a new purchase order. onActivityResult dispatches on request codes 22 (invoice/date
 * details), 2 (barcode scan), 1000 (location settings result, then the save check) and 4 to 8 (one
 * attachment slot each, first to fifth).
 */
public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    Button cancel;

    String productval, customcheck;
    EditText edsalestax, eddiscounttotal, edsalestax2, edsalestax3;
    TextView edpaydate, dueDate, cus_invno;
    TextView firstfileattachtxt,secondfileattachtxt,thirdfileattachtxt,fourthfileattachtxt,fivefileattachtxt;
    ImageView firstTextViewFileName,secondTextViewFileNamem,thirdTextViewFileName,fourthViewFileName,fiveViewFileName;
    LinearLayout firstAttachFile,secondAttachFile,thirdAttachFile,fourthatattachfile,fiveattachfile;
    double taxValue = 0, discountvalid = 0;
    double taxValue2 = 0;
    double taxValue3 = 0;
    String firstFilePath,secondFilePath,thirdFilePath,fourthFilePath,fiveFilePath;
    ArrayList arrayfnames = new ArrayList();
    ArrayList arrayfvaue = new ArrayList();

    Button save;

    DataBaseHandler dataBaseHandler;
    String cusval;

    private LocationProvider mLocationProvider;

    MyApp app;

    String paramaction = "";

    String getCustomdata;
    Bitmap[] bitmap = new Bitmap[10];

    String proval = "a";

    String disType = "-";

    public String[] ProductCode;
    boolean statusSaveAction = false;
    String getImage1,getImage2,getImage3,getImage4,getImage5;
    String getImageName1,getImageName2,getImageName3,getImageName4,getImageName5;
    String firstFileName,secondFileName,thirdFileName,fourthFileName,fifthFileName;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("YES DONE","requestCode : "+requestCode);
        try {
        switch (requestCode) {
            case 22:
                if (resultCode == RESULT_OK) {
                    String getInv = data.getStringExtra("invNumber");
                    String getpayDate = data.getStringExtra("getFromDate");
                    String getdueDate = data.getStringExtra("getToDate");

                    // Both lists are replaced by whatever the returned intent holds. A missing
                    // extra sets them to null.
                    arrayfnames = data.getStringArrayListExtra("arrayfname");
                    arrayfvaue = data.getStringArrayListExtra("arrayfvaue");
                    edpaydate.setText(getpayDate);
                    dueDate.setText(getdueDate);
                    // The invoice field is changed only when a non-empty number comes back. A
                    // missing extra gives null and throws here. The outer catch hides that, but
                    // the dates set above are kept.
                    if (!getInv.isEmpty()) {
                        cus_invno.setText(getInv);
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    String barcodeResult = data.getStringExtra("SCAN_RESULT");
                    Log.e("Tag", "productCode: " + barcodeResult);
                    // The scanned code is looked up locally. A match loads that product into the
                    // shared app state as the chosen line item. No match opens Product_Edit in
                    // insert mode with the code filled in.
                    Cursor productcode = dataBaseHandler.getProductCode(barcodeResult);
                    if (productcode.getCount() != 0) {
                        // The columns are read without a moveToFirst call in this method. That
                        // only works if getProductCode returns a cursor already on a row.
                        String getprodCode = productcode.getString(productcode.getColumnIndex("ProductCode"));
                        String getName = productcode.getString(productcode.getColumnIndex("ProductName"));
                        String getprodId = productcode.getString(productcode.getColumnIndex("ProdId"));
                        String getPrice = productcode.getString(productcode.getColumnIndex("SellingPrice"));
                        app.setProductcode(getprodCode);
                        app.setProductname(getName);
                        app.setProductnote("");
                        app.setProductprice(getPrice);
                        // The quote product id fields take the product code, and setProductid
                        // takes the database ProdId.
                        app.setQuoteproductid(getprodCode);
                        app.setPrice(getPrice);
                        app.setProductid(getprodId);
                        app.setPneid("");
                        app.setQuoteproid(getprodCode);
                        app.setLists(true);
                        setlang();
                    } else {
                        Log.e("Tag", "productCode: not exist");
                        Intent products = new Intent(getBaseContext(), Product_Edit.class);
                        products.putExtra("scancode", "1");
                        products.putExtra("procode", barcodeResult);
                        products.putExtra("redirect", "no");
                        products.putExtra("editform", "0");
                        products.putExtra("addnew", "insert");
                        // With FLAG_ACTIVITY_NO_HISTORY, the product editor leaves the back stack
                        // once the user moves away from it.
                        products.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(products);
                    }
                    // setlang runs a second time on the matching path, because the matching branch
                    // above already called it.
                    setlang();
                } else if (resultCode == RESULT_CANCELED) {
                    //handle cancel
                    setlang();
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.scanunsuccessful), Toast.LENGTH_SHORT).show();
                }
                break;

            case 1000:
                switch (resultCode) {
                    case RESULT_OK: {
                        // RESULT_OK means the user turned location on, so the provider reconnects
                        // before the save check runs.
                        mLocationProvider.connect();
                        Toast.makeText(this, "Location enabled ! Now you can save ", Toast.LENGTH_LONG).show();
                        // An empty ProductCode array marks the product as missing. productval
                        // becomes "xy", which fails the "xyz" check below. ProductCode must be
                        // non-null here, or the outer catch swallows the NullPointerException and
                        // nothing is saved.
                        if (ProductCode.length == 0) {
                            productval = "xy";
                        }
//                      sales tax fields are only read when they are filled in
                        String realEditTextValue = edsalestax.getText().toString().trim();
                        String realEditTextValue2 = edsalestax2.getText().toString().trim();
                        String realEditTextValue3 = edsalestax3.getText().toString().trim();
                        String changeval;
                        if (!realEditTextValue.equals("")) {
                            changeval = edsalestax.getText().toString().trim();
                            // Commas become dots so a value typed as "7,5" is read as 7.5 before
                            // the 100 limit check.
                            changeval = changeval.replace(",", ".");
                            taxValue = changeTaxValue(changeval);
                        }
                        if (!realEditTextValue2.equals("")) {
                            changeval = edsalestax2.getText().toString().trim();
                            changeval = changeval.replace(",", ".");
                            taxValue2 = changeTaxValue(changeval);
                        }
                        if (!realEditTextValue3.equals("")) {
                            changeval = edsalestax3.getText().toString().trim();
                            changeval = changeval.replace(",", ".");
                            taxValue3 = changeTaxValue(changeval);
                        }
                        // The discount is checked against 100 only in percent mode. With any other
                        // disType it counts as 0, so a fixed amount of any size passes.
                        if (disType.equals("%")) {
                            if (eddiscounttotal.getText().length() != 0) {
                                changeval = eddiscounttotal.getText().toString().trim();
                                changeval = changeval.replace(",", ".");
                                // Text that does not parse after the comma swap throws
                                // NumberFormatException. The outer catch only prints it, so no
                                // dialog and no message appear.
                                discountvalid = Double.parseDouble(changeval);
                            } else {
                                discountvalid = 0.00;
                            }
                        } else {
                            discountvalid = 0.00;
                        }

                        // The save dialog opens only when productval is "xyz", cusval is not
                        // "800000", all three taxes are at most 100 and the discount is at most
                        // 100. These are reference comparisons with == and !=, so a string equal
                        // in content but built at runtime does not match the literal. The single &
                        // evaluates every operand even after one is false.
                        if (productval == "xyz" & cusval != "800000" & taxValue <= 100.00 & taxValue2 <= 100.00 & taxValue3 <= 100.00 & discountvalid <= 100.00) {
                            Log.e("Tax Value is", "Tax Value" + taxValue);
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            try {
                                                // Save sets paramaction to "Insert" and clears
                                                // statusSaveAction before saveimg_calc runs. Any
                                                // exception from it is only printed, so the dialog
                                                // still closes.
                                                paramaction = "Insert";
                                                statusSaveAction = false ;
                                                saveimg_calc();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case DialogInterface.BUTTON_NEUTRAL:
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(getResources().getString(R.string.Doyouwanttosave)).setPositiveButton(getResources().getString(R.string.save), dialogClickListener)
                                    .setNeutralButton(getResources().getString(com.hp.mss.hpprint.R.string.cancel), dialogClickListener).show();
                            // getCustomdata is set after show() returns but before the user can
                            // press Save. The positive-button handler therefore reads the value
                            // captured here. It is empty unless customcheck is "true" and the
                            // invoice field has text. customcheck must be non-null.
                            if (customcheck.equals("true")) {
                                if (cus_invno.getText().toString().length() == 0) {
                                    getCustomdata = "";
                                } else {
                                    getCustomdata = cus_invno.getText().toString().trim();
                                }
                            } else {
                                getCustomdata = "";
                            }

                        } else {

                            System.out.println("productval" + productval);
                            System.out.println("cusval" + cusval);
                            // The branches repeat the mandatory checks in a fixed order: customer
                            // missing, product missing, both missing, then tax 1, 2 and 3, then
                            // discount. Only the first matching message is shown. If none match,
                            // no message appears.
                            if (productval == "xyz" & cusval == "800000") {
                                Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                            } else if (productval != "xyz" & cusval != "800000") {
                                Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                            } else if (productval != "xyz" & cusval == "800000") {
                                Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                            } else if (taxValue > 100.00) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            } else if (taxValue2 > 100.00) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            } else if (taxValue3 > 100.00) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            } else if (discountvalid > 100.00) {
                                Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                            }
                            // A failed validation also clears proval when it holds "bnb". The
                            // comparison is by reference, like the checks above.
                            if (proval == "bnb") {
                                proval = "";
                            }
                        }
                        break;
                    }
                    case RESULT_CANCELED: {
                        Toast.makeText(this, "Location not enabled, user cancelled.", Toast.LENGTH_LONG).show();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;

            // Attachment slot 1. Slots 2 to 5 (codes 5 to 8) repeat these steps with their own
            // fields. An image gets a thumbnail. A txt, doc, pdf or docx file under 1 MB shows its
            // name, and its path goes in getImage1. Other types change nothing.
            case 4:
                if(resultCode == RESULT_OK) {
                    try
                    {
                        // the selected file
                        Uri uri = data.getData();
                        Log.e("YES DONE","File Uri: " + uri.toString());
                        // Get the path
                        String path = null;
                        try {
                            // If getPath throws URISyntaxException, path stays null and new
                            // File(null) throws below. The outer catch then shows the "choose
                            // appropriate file" toast.
                            path = getPath(PurchaseOrderNew.this, uri);
                            firstFilePath = path ;

                            // The name is the text after the last "/". A path with no slash gives
                            // the whole path.
                            getImageName1 = firstFilePath.substring(firstFilePath.lastIndexOf("/")+1);
                            Log.e("YES DONE","File Path: " + path);

                        } catch (URISyntaxException e)
                        {
                            e.printStackTrace();
                        }

                        File file = new File(path);


                        double bytes =file.length();
                        double kilobytes = (bytes / 1024);
                        // The size in MB is bytes / 1024 / 1024. For example, 524288 bytes gives
                        // 512 KB, which is 0.5 MB and passes the document limit. 1048576 bytes
                        // gives exactly 1.0 and is rejected.
                        double megabytes = (kilobytes / 1024);

                        String firstfileName=file.getName().toString();

                        // The extension is the text after the last ".". A name without a dot gives
                        // the whole name, which then matches no type.
                        String extension = firstfileName.substring(firstfileName.lastIndexOf(".")+1);

                        // Images are not size-checked. getImage1 holds the compressImage result,
                        // or "" when that returns null.
                        if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("png")||extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")))
                        {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // This options object is replaced below before use. Only the second
                            // one, also with inSampleSize 8, reaches decodeFile.
                            options.inSampleSize = 8;

                            getImage1 = compressImage(firstFilePath);
                            if (getImage1 == null) {
                                getImage1 = "";
                            }


                            options = new BitmapFactory.Options();
                            options.inSampleSize = 8;
                            // inSampleSize 8 decodes the thumbnail at 1/8 the width and height,
                            // for example 4000x3000 to 500x375, which keeps memory low. decodeFile
                            // returns null for an unreadable file, so the ImageView is left blank.
                            Bitmap decodedByte = BitmapFactory.decodeFile(firstFilePath, options);


                            firstTextViewFileName.setImageBitmap(decodedByte);
                            firstAttachFile.setVisibility(View.VISIBLE);
                            firstfileattachtxt.setVisibility(View.GONE);
                            firstTextViewFileName.setVisibility(View.VISIBLE);


                        }

                        // Only documents under 1 MB are accepted, and larger ones are skipped with
                        // no message.
                        if(megabytes < 1)
                        {
                            if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("docx")))
                            {

                                firstFileName = firstfileName;
                                InputStream inputStream = null;
                                try{
                                    inputStream = new FileInputStream(file);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    byte[] data1 = new byte[1024];
                                    int bytesRead = 0;
                                    try {
                                        // The whole file is read into memory 1 KB at a time. The
                                        // bytes are only logged, and the stream is never closed
                                        // here.
                                        while ((bytesRead = inputStream.read(data1)) != -1) {
                                            baos.write(data1, 0, bytesRead);
                                        }
                                    } catch (IOException e) {
                                        Log.e("ex is",""+e);
                                    }
                                    Log.e("bytes array is: ",":"+baos.toByteArray());

                                    // The name comes from File.getName of a path that ends in a
                                    // dotted extension, so it is not empty here.
                                    if(!firstFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is",""+firstFileName);
                                        firstAttachFile.setVisibility(View.VISIBLE);
                                        firstfileattachtxt.setVisibility(View.VISIBLE);
                                        firstfileattachtxt.setText(firstFileName);
                                        // For documents, getImage1 holds the file path instead of
                                        // image data, and the thumbnail is hidden in favour of the
                                        // name text.
                                        getImage1 = path;
                                        firstTextViewFileName.setVisibility(View.GONE);
                                    }

                                }catch(FileNotFoundException f)
                                {
                                    Log.e("FileNotFoudException",""+f);
                                }catch (IOException e)
                                {
                                    Log.e("FileNotFoudException",""+e);
                                }
                            }
                        }


                    }catch(Exception e)
                    {
                        try{
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }catch(Exception e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                }

                break;
            case 5:
                if(resultCode == RESULT_OK) {
                    try
                    {
                        // the selected file
                        Uri uri = data.getData();
                        Log.e("YES DONE","File Uri: " + uri.toString());
                        // Get the path
                        String path = null;
                        try {
                            path = getPath(PurchaseOrderNew.this, uri);
                            Log.e("YES DONE","File Path: " + path);

                            secondFilePath = path;

                            getImageName2 = secondFilePath.substring(secondFilePath.lastIndexOf("/")+1);

                        } catch (URISyntaxException e)
                        {
                            e.printStackTrace();
                        }

                        File file = new File(path);


                        double bytes =file.length();
                        double kilobytes = (bytes / 1024);
                        double megabytes = (kilobytes / 1024);

                        String secondfileName=file.getName().toString();

                        String extension = secondfileName.substring(secondfileName.lastIndexOf(".")+1);

                        if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("png")||extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")))
                        {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 8;

                            getImage2 = compressImage(secondFilePath);
                            if (getImage2 == null) {
                                getImage2 = "";
                            }


                            options = new BitmapFactory.Options();
                            options.inSampleSize = 8;
                            Bitmap decodedByte = BitmapFactory.decodeFile(secondFilePath, options);

                            secondTextViewFileNamem.setImageBitmap(decodedByte);
                            secondAttachFile.setVisibility(View.VISIBLE);
                            secondfileattachtxt.setVisibility(View.GONE);
                            secondTextViewFileNamem.setVisibility(View.VISIBLE);

                        }

                        if(megabytes < 1)
                        {
                            if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("docx")))
                            {

                                secondFileName = secondfileName;
                                InputStream inputStream = null;
                                try{
                                    inputStream = new FileInputStream(file);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    byte[] data1 = new byte[1024];
                                    int bytesRead = 0;
                                    try {
                                        while ((bytesRead = inputStream.read(data1)) != -1) {
                                            baos.write(data1, 0, bytesRead);
                                        }
                                    } catch (IOException e) {
                                        Log.e("ex is",""+e);
                                    }
                                    Log.e("bytes array is: ",":"+baos.toByteArray());

                                    if(!secondFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is",""+secondFileName);
                                        secondAttachFile.setVisibility(View.VISIBLE);
                                        secondfileattachtxt.setVisibility(View.VISIBLE);
                                        secondfileattachtxt.setText(secondFileName);
                                        getImage2 = path;
                                        secondTextViewFileNamem.setVisibility(View.GONE);
                                    }

                                }catch(FileNotFoundException f)
                                {
                                    Log.e("FileNotFoudException",""+f);
                                }catch (IOException e)
                                {
                                    Log.e("FileNotFoudException",""+e);
                                }
                            }
                        }


                    }catch(Exception e)
                    {
                        try{
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }catch(Exception e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                }

                break;
            case 6:
                if(resultCode == RESULT_OK) {
                    try
                    {
                        // the selected file
                        Uri uri = data.getData();
                        Log.e("YES DONE","File Uri: " + uri.toString());
                        // Get the path
                        String path = null;
                        try {
                            path = getPath(PurchaseOrderNew.this, uri);
                            thirdFilePath = path;
                            getImageName3 = thirdFilePath.substring(thirdFilePath.lastIndexOf("/")+1);
                            Log.e("YES DONE","File Path: " + path);

                        } catch (URISyntaxException e)
                        {
                            e.printStackTrace();
                        }

                        File file = new File(path);


                        double bytes =file.length();
                        double kilobytes = (bytes / 1024);
                        double megabytes = (kilobytes / 1024);

                        String thirdfileName=file.getName().toString();

                        String extension = thirdfileName.substring(thirdfileName.lastIndexOf(".")+1);

                        if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("png")||extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")))
                        {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 8;

                            getImage3 = compressImage(thirdFilePath);
                            if (getImage3 == null) {
                                getImage3 = "";
                            }


                            options = new BitmapFactory.Options();
                            options.inSampleSize = 8;
                            Bitmap decodedByte = BitmapFactory.decodeFile(thirdFilePath, options);


                            thirdTextViewFileName.setImageBitmap(decodedByte);
                            thirdAttachFile.setVisibility(View.VISIBLE);
                            thirdfileattachtxt.setVisibility(View.GONE);
                            thirdTextViewFileName.setVisibility(View.VISIBLE);

                        }

                        if(megabytes < 1)
                        {
                            if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("docx")))
                            {

                                thirdFileName = thirdfileName;
                                InputStream inputStream = null;
                                try{
                                    inputStream = new FileInputStream(file);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    byte[] data1 = new byte[1024];
                                    int bytesRead = 0;
                                    try {
                                        while ((bytesRead = inputStream.read(data1)) != -1) {
                                            baos.write(data1, 0, bytesRead);
                                        }
                                    } catch (IOException e) {
                                        Log.e("ex is",""+e);
                                    }
                                    Log.e("bytes array is: ",":"+baos.toByteArray());
                                    if(!thirdFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is",""+thirdFileName);
                                        thirdAttachFile.setVisibility(View.VISIBLE);
                                        thirdfileattachtxt.setVisibility(View.VISIBLE);
                                        thirdfileattachtxt.setText(thirdFileName);
                                        getImage3 = path;
                                        thirdTextViewFileName.setVisibility(View.GONE);
                                    }


                                }catch(FileNotFoundException f)
                                {
                                    Log.e("FileNotFoudException",""+f);
                                }catch (IOException e)
                                {
                                    Log.e("FileNotFoudException",""+e);
                                }
                            }
                        }


                    }catch(Exception e)
                    {
                        try{
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }catch(Exception e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                }

                break;
            case 7:
                if(resultCode == RESULT_OK) {
                    try
                    {
                        // the selected file
                        Uri uri = data.getData();
                        Log.e("YES DONE","File Uri: " + uri.toString());
                        // Get the path
                        String path = null;
                        try {
                            path = getPath(PurchaseOrderNew.this, uri);
                            fourthFilePath = path;
                            getImageName4 = fourthFilePath.substring(fourthFilePath.lastIndexOf("/")+1);
                            Log.e("YES DONE","File Path: " + path);

                        } catch (URISyntaxException e)
                        {
                            e.printStackTrace();
                        }

                        File file = new File(path);


                        double bytes =file.length();
                        double kilobytes = (bytes / 1024);
                        double megabytes = (kilobytes / 1024);

                        String fourthfileName=file.getName().toString();

                        String extension = fourthfileName.substring(fourthfileName.lastIndexOf(".")+1);

                        if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("png")||extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")))
                        {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 8;

                            getImage4 = compressImage(fourthFilePath);
                            if (getImage4 == null) {
                                getImage4 = "";
                            }


                            options = new BitmapFactory.Options();
                            options.inSampleSize = 8;
                            Bitmap decodedByte = BitmapFactory.decodeFile(fourthFilePath, options);


                            // Unlike slots 1 to 3, the image branch for slots 4 and 5 does not
                            // hide the name text or make the ImageView visible. A document chosen
                            // earlier for this slot leaves its name showing and the view hidden.
                            fourthViewFileName.setImageBitmap(decodedByte);
                            fourthatattachfile.setVisibility(View.VISIBLE);



                        }

                        if(megabytes < 1)
                        {
                            if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("docx")))
                            {

                                fourthFileName = fourthfileName;
                                InputStream inputStream = null;
                                try{
                                    inputStream = new FileInputStream(file);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    byte[] data1 = new byte[1024];
                                    int bytesRead = 0;
                                    try {
                                        while ((bytesRead = inputStream.read(data1)) != -1) {
                                            baos.write(data1, 0, bytesRead);
                                        }
                                    } catch (IOException e) {
                                        Log.e("ex is",""+e);
                                    }
                                    Log.e("bytes array is: ",":"+baos.toByteArray());

                                    if(!fourthFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is",""+fourthFileName);
                                        fourthatattachfile.setVisibility(View.VISIBLE);
                                        fourthfileattachtxt.setVisibility(View.VISIBLE);
                                        fourthfileattachtxt.setText(fourthFileName);
                                        getImage4 = path;
                                        fourthViewFileName.setVisibility(View.GONE);
                                    }

                                }catch(FileNotFoundException f)
                                {
                                    Log.e("FileNotFoudException",""+f);
                                }catch (IOException e)
                                {
                                    Log.e("FileNotFoudException",""+e);
                                }
                            }
                        }


                    }catch(Exception e)
                    {
                        try{
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }catch(Exception e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                }
                break;
            case 8:
                if(resultCode == RESULT_OK) {
                    try
                    {
                        // the selected file
                        Uri uri = data.getData();
                        Log.e("YES DONE","File Uri: " + uri.toString());
                        // Get the path
                        String path = null;
                        try {
                            path = getPath(PurchaseOrderNew.this, uri);
                            fiveFilePath = path;
                            getImageName5 = fiveFilePath.substring(fiveFilePath.lastIndexOf("/")+1);
                            Log.e("YES DONE","File Path: " + path);

                        } catch (URISyntaxException e)
                        {
                            e.printStackTrace();
                        }

                        File file = new File(path);


                        double bytes =file.length();
                        double kilobytes = (bytes / 1024);
                        double megabytes = (kilobytes / 1024);

                        String fivefileName=file.getName().toString();

                        String extension = fivefileName.substring(fivefileName.lastIndexOf(".")+1);

                        if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("png")||extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")))
                        {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 8;

                            getImage5 = compressImage(fiveFilePath);
                            if (getImage5 == null) {
                                getImage5 = "";
                            }


                            options = new BitmapFactory.Options();
                            options.inSampleSize = 8;
                            Bitmap decodedByte = BitmapFactory.decodeFile(fiveFilePath, options);


                            fiveViewFileName.setImageBitmap(decodedByte);
                            fiveattachfile.setVisibility(View.VISIBLE);

                        }

                        if(megabytes < 1)
                        {
                            if(extension!=null&&!extension.trim().equalsIgnoreCase("")&&(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("docx")))
                            {

                                fifthFileName = fivefileName;
                                InputStream inputStream = null;
                                try{
                                    inputStream = new FileInputStream(file);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    byte[] data1 = new byte[1024];
                                    int bytesRead = 0;
                                    try {
                                        while ((bytesRead = inputStream.read(data1)) != -1) {
                                            baos.write(data1, 0, bytesRead);
                                        }
                                    } catch (IOException e) {
                                        Log.e("ex is",""+e);
                                    }
                                    Log.e("bytes array is: ",":"+baos.toByteArray());

                                    if(!fifthFileName.trim().equalsIgnoreCase("")) {
                                        Log.e("firstFile Name is",""+fifthFileName);
                                        fiveattachfile.setVisibility(View.VISIBLE);
                                        fivefileattachtxt.setVisibility(View.VISIBLE);
                                        fivefileattachtxt.setText(fifthFileName);
                                        getImage5 = path;
                                        fiveViewFileName.setVisibility(View.GONE);
                                    }


                                }catch(FileNotFoundException f)
                                {
                                    Log.e("FileNotFoudException",""+f);
                                }catch (IOException e)
                                {
                                    Log.e("FileNotFoudException",""+e);
                                }
                            }
                        }


                    }catch(Exception e)
                    {
                        try{
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }catch(Exception e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                }
                break;
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
