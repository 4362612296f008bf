package com.teltelin.npro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.Product_Edit;
import com.teltelin.bahaquotespanish.R;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Screen for creating a credit note. It handles attaching up to three files, product scanning,
 * location-gated saving and invoice data returned from another screen.
 */
public class CreditNoteNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener,
        AdapterView.OnItemClickListener, LocationProvider.LocationCallback {


    LinearLayout firstAttachFile, secondAttachFile, thirdAttachFile;
    TextView cus_invno,dueDate,edpaydate, firstTextViewFileName,secondTextViewFileNamem,thirdTextViewFileName;
    Button save;
    Button cancel;
    EditText eddiscounttotal;
    EditText edsalestax,edsalestax2,edsalestax3;
    // creating a new variable for location provider.
    private LocationProvider mLocationProvider;

    DataBaseHandler dataBaseHandler;
    MyApp app;
    /**
     * These lists hold custom field names and values. They start empty and are replaced when
     * invoice data returns with code 22.
     */
    ArrayList arrayfnames=new ArrayList<>();
    ArrayList arrayfvaue=new ArrayList<>();
    String paramaction="";
    String cusval,productval,customcheck;
    String getCustomdata;
    String proval="a";
    double discountvalid;
    double taxValue,taxValue2,taxValue3;
    /**
     * "-" is the initial discount type; only "%" makes the discount count against the 100 limit.
     */
    String disType="-";
    public String[] ProductCode;
    boolean statusSaveAction;

    //For file upload
    String firstFilePath,secondFilePath,thirdFilePath;
    String firstFileName,secondFileName,thirdFileName;
    String firstFileString,secondFileString,thirdFileString;



    /**
     * Dispatches on request code. File picks use 4 to 6, scan results 2, the location settings
     * prompt 1000 and invoice data 22.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        Log.e("YES DONE", "requestCode : "+requestCode);


        // Request codes 4, 5 and 6 pick the first, second and third attached file
        switch(requestCode) {

            case 4:

                if(resultCode == RESULT_OK){
                    try {
                        // Get the Uri of the selected file
                        Uri uri = data.getData();
                        String selectedFilePath = null;

                        Log.e("YES DONE", "File Uri: " + uri.toString());
                        try {
                            selectedFilePath = getPath(this, uri);
                            // The path is stored before validation, so a refused file still
                            // replaces the previous first-slot path.
                            firstFilePath = selectedFilePath;
                            Log.e("YES DONE", "File Path: " + selectedFilePath);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }


                        // If getPath returned null, this constructor throws NullPointerException.
                        // The outer catch turns that into the "choose appropriate file" message,
                        // so an unresolvable Uri never reaches the size check.
                        File file = new File(selectedFilePath);
                        long fileLength = file.length();
                        // Converts bytes to mebibytes. For example, 524288 bytes gives 0.5 and is
                        // accepted, while 1048576 bytes gives exactly 1.0 and is rejected because
                        // the test below is strict.
                        double mb = (double)fileLength / 1024 / 1024;
                        try {
                            // Files of 1 MiB or more are refused with the size message, and the
                            // slot's name, path string and Base64 content keep whatever they held
                            // before.
                            if(mb < 1.0) {
                                String name = file.getName().toString();
                                // Takes the text after the last dot, so "a.b.pdf" yields "pdf". A
                                // name with no dot gives index -1 + 1 = 0, so the whole name is
                                // tested as the extension and is normally refused.
                                String extension = name.substring(name.lastIndexOf(".") + 1);

                                // Only these seven extensions are accepted, in any letter case and
                                // ignoring surrounding spaces. Anything else shows the "choose
                                // appropriate file" message.
                                if (extension != null && !extension.trim().equalsIgnoreCase("") && (extension.trim().equalsIgnoreCase("txt") || extension.trim().equalsIgnoreCase("doc") || extension.trim().equalsIgnoreCase("pdf") || extension.trim().equalsIgnoreCase("png") || extension.trim().equalsIgnoreCase("jpeg") || extension.trim().equalsIgnoreCase("jpg") || extension.trim().equalsIgnoreCase("docx"))) {

                                    Log.e("File Name is: going here:  ---", "Name" + name);
                                    firstFileName = name;
                                    try {
                                        @SuppressWarnings("resource")
                                        FileInputStream fileInputStream = new FileInputStream(file);
                                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                        byte[] buf = new byte[1024];
                                        try {
                                            // Reads in 1024-byte chunks until read returns -1 at
                                            // end of file. If an IOException occurs partway
                                            // through, the bytes read so far are still encoded
                                            // below.
                                            for (int readNum; (readNum = fileInputStream.read(buf)) != -1; ) {
                                                //Writes len bytes from the specified byte array starting at offset off to this byte array output stream.
                                                bos.write(buf, 0, readNum);
                                            }

                                        } catch (IOException ex) {
                                            Log.e("ex is", "" + ex);
                                        }
                                        byte[] bytes = bos.toByteArray();
                                        Log.e("bytes array is: ", ":" + bytes);
                                        // Base64.DEFAULT inserts line breaks, and every 3 input
                                        // bytes become 4 characters. A 900 KB file therefore
                                        // becomes roughly 1.2 million characters held in this
                                        // field.
                                        firstFileString = Base64.encodeToString(bytes,Base64.DEFAULT);
                                        Log.e("file Image Base64 is going here", "HElllolll!!!" + firstFileString);

                                        // The attachment row is shown only after the content has
                                        // been encoded, so a visible file name always has a
                                        // matching Base64 string.
                                        if(!firstFileName.trim().equalsIgnoreCase("")){
                                            Log.e("firstFile Name is", "" + firstFileName);
                                            //Display FileName
                                            firstAttachFile.setVisibility(View.VISIBLE);
                                            firstTextViewFileName.setText(firstFileName);
                                        }

                                    } catch (FileNotFoundException e) {
                                        Log.e("FileNotFoudException", "" + e);
                                    } catch (IOException e) {
                                        Log.e("FileNotFoudException", "" + e);
                                    }
                                } else {
                                    Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                }
                            }else{
                                Toast.makeText(this,getResources().getString(R.string.filesizemsg),Toast.LENGTH_LONG).show();
                            }
                        }catch (Exception ex){
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception ex){
                        try {
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case 5:

                if(resultCode == RESULT_OK){
                    try {
                        // Get the Uri of the selected file
                        Uri uri = data.getData();
                        String selectedFilePath = null;

                        Log.e("YES DONE", "File Uri: " + uri.toString());
                        try {
                            selectedFilePath = getPath(this, uri);
                            Log.e("YES DONE", "File Path: " + selectedFilePath);
                            // As in the first slot, the path is stored even if the file is later
                            // refused.
                            secondFilePath = selectedFilePath;
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }

                        // Unlike the first and third cases, the File construction here sits inside
                        // the inner try. A null path therefore reaches the inner catch, which
                        // shows the same message.
                        try {
                            File file = new File(selectedFilePath);
                            long fileLength = file.length();
                            double mb = (double)fileLength / 1024 / 1024;

                            if(mb < 1.0) {

                                String name = file.getName().toString();
                                String extension = name.substring(name.lastIndexOf(".") + 1);

                                if (extension != null && !extension.trim().equalsIgnoreCase("") && (extension.trim().equalsIgnoreCase("txt") || extension.trim().equalsIgnoreCase("doc") || extension.trim().equalsIgnoreCase("pdf") || extension.trim().equalsIgnoreCase("png") || extension.trim().equalsIgnoreCase("jpeg") || extension.trim().equalsIgnoreCase("jpg") || extension.trim().equalsIgnoreCase("docx"))) {
                                    Log.e("File Name is: going here:  ---", "Name" + name);
                                    secondFileName = name;
                                    try {
                                        @SuppressWarnings("resource")
                                        FileInputStream fileInputStream = new FileInputStream(file);
                                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                        byte[] buf = new byte[1024];
                                        try {
                                            for (int readNum; (readNum = fileInputStream.read(buf)) != -1; ) {
                                                //Writes len bytes from the specified byte array starting at offset off to this byte array output stream.
                                                bos.write(buf, 0, readNum);
                                            }

                                        } catch (IOException ex) {
                                            Log.e("ex is", "" + ex);
                                        }
                                        byte[] bytes = bos.toByteArray();
                                        Log.e("bytes array is: ", ":" + bytes);
                                        secondFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                                        Log.e("file Image Base64 is going here", "HElllolll!!!" + secondFileString);


                                        if (!secondFileName.trim().equalsIgnoreCase("")) {
                                            // This log prints the first slot's name even though
                                            // this case handles the second slot.
                                            Log.e("firstFile Name is", "" + firstFileName);
                                            //Display FileName
                                            secondAttachFile.setVisibility(View.VISIBLE);
                                            secondTextViewFileNamem.setText(secondFileName);
                                        }

                                    } catch (FileNotFoundException e) {
                                        Log.e("FileNotFoudException", "" + e);
                                    } catch (IOException e) {
                                        Log.e("FileNotFoudException", "" + e);
                                    }
                                } else {
                                    Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                }
                            }else{
                                Toast.makeText(this,getResources().getString(R.string.filesizemsg),Toast.LENGTH_LONG).show();
                            }
                        }catch (Exception ex){
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception ex){
                        try {
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 6:

                if(resultCode == RESULT_OK){
                    try {
                        // Get the Uri of the selected file
                        Uri uri = data.getData();
                        String selectedFilePath = null;

                        Log.e("YES DONE", "File Uri: " + uri.toString());
                        try {
                            selectedFilePath = getPath(this, uri);
                            // As in the first slot, the path is stored even if the file is later
                            // refused.
                            thirdFilePath = selectedFilePath;
                            Log.e("YES DONE", "File Path: " + selectedFilePath);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }

                        File file = new File(selectedFilePath);
                        long fileLength = file.length();
                        double mb = (double)fileLength / 1024 / 1024;

                        try {
                            if(mb < 1.0) {
                                String name = file.getName().toString();
                                String extension = name.substring(name.lastIndexOf(".") + 1);

                                if (extension != null && !extension.trim().equalsIgnoreCase("") && (extension.trim().equalsIgnoreCase("txt") || extension.trim().equalsIgnoreCase("doc") || extension.trim().equalsIgnoreCase("pdf") || extension.trim().equalsIgnoreCase("png") || extension.trim().equalsIgnoreCase("jpeg") || extension.trim().equalsIgnoreCase("jpg") || extension.trim().equalsIgnoreCase("docx"))) {
                                    Log.e("File Name is: going here:  ---", "Name" + name);
                                    thirdFileName = name;
                                    try {
                                        @SuppressWarnings("resource")
                                        FileInputStream fileInputStream = new FileInputStream(file);
                                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                        byte[] buf = new byte[1024];
                                        try {
                                            for (int readNum; (readNum = fileInputStream.read(buf)) != -1; ) {
                                                //Writes len bytes from the specified byte array starting at offset off to this byte array output stream.
                                                bos.write(buf, 0, readNum);
                                            }

                                        } catch (IOException ex) {
                                            Log.e("ex is", "" + ex);
                                        }
                                        byte[] bytes = bos.toByteArray();
                                        Log.e("bytes array is: ", ":" + bytes);
                                        thirdFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                                        Log.e("file Image Base64 is going here", "HElllolll!!!" + thirdFileString);


                                        if (!thirdFileName.trim().equalsIgnoreCase("")) {
                                            // This log prints the first slot's name even though
                                            // this case handles the third slot.
                                            Log.e("firstFile Name is", "" + firstFileName);
                                            //Display FileName
                                            thirdAttachFile.setVisibility(View.VISIBLE);
                                            thirdTextViewFileName.setText(thirdFileName);
                                        }

                                    } catch (FileNotFoundException e) {
                                        Log.e("FileNotFoudException", "" + e);
                                    } catch (IOException e) {
                                        Log.e("FileNotFoudException", "" + e);
                                    }
                                } else {
                                    Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();

                                }
                            }else{
                                Toast.makeText(this,getResources().getString(R.string.filesizemsg),Toast.LENGTH_LONG).show();
                            }
                        }catch (Exception ex){
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        }

                    }catch (Exception ex){
                        try {
                            Toast.makeText(this, getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;


        }


        // One catch covers the scan, location and invoice-data handling, so any exception in these
        // paths is only printed and the screen stays as it was.
        try {
            if(requestCode==2){

                if(resultCode==RESULT_OK) {
                    String productcode = data.getStringExtra("SCAN_RESULT");
                    Log.e("Tag", "productCode: " + productcode);

                    Cursor allPro = dataBaseHandler.getProductCode(productcode);
                    // A scanned code found locally fills the shared app state with that product.
                    // Otherwise the product editor opens with the code pre-filled so it can be
                    // inserted.
                    if (allPro.getCount() != 0){
                        String desc = allPro.getString(allPro.getColumnIndex("ProductCode"));
                        String note = allPro.getString(allPro.getColumnIndex("ProductName"));
                        String prodid = allPro.getString(allPro.getColumnIndex("ProdId"));
                        String price = allPro.getString(allPro.getColumnIndex("SellingPrice"));
                        app.setProductcode(desc);
                        app.setProductname(note);
                        app.setProductnote("");
                        app.setProductprice(price);
                        app.setQuoteproductid(desc);
                        app.setPrice(price);
                        app.setProductid(prodid);
                        app.setPneid("");
                        app.setQuoteproid(desc);
                        app.setLists(true);
                        setlang();
                    } else{
                        Log.e("Tag", "productCode: not exist");
                        Intent orderIntent = new Intent(getBaseContext(), Product_Edit.class);
                        orderIntent.putExtra("scancode", "1");
                        orderIntent.putExtra("procode", productcode);
                        orderIntent.putExtra("redirect", "no");
                        orderIntent.putExtra("editform", "0");
                        orderIntent.putExtra("addnew", "insert");
                        // NO_HISTORY keeps the product editor out of the back stack once the user
                        // leaves it.
                        orderIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(orderIntent);
                    }
                    // setlang runs after both branches, so on a successful scan it runs a second
                    // time.
                    setlang();

                }
                else if(resultCode==RESULT_CANCELED) {
                    // A cancelled scan still calls setlang before the message, the same as the
                    // success path.
                    setlang();
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.scanunsuccessful), Toast.LENGTH_SHORT).show();

                }
            }

            // Request code 1000 returns from the location settings prompt. After a successful
            // return, the full validation below runs again so the save can proceed without another
            // tap.
            if (requestCode == 1000) {
                switch (resultCode) {
                    // In case the user has enabled location
                    case RESULT_OK:
                        // connect to location api.
                        mLocationProvider.connect();
                        // This text is fixed in the code, unlike the other messages in this
                        // screen, which come from string resources.
                        Toast.makeText(this, "Location enabled ! Now you can save ", Toast.LENGTH_LONG).show();
                        // An empty product code array sets productval to "xy", which does not pass
                        // the product check below.
                        if(ProductCode.length==0)
                        {
                            productval="xy";
                        }
                        String strtax = edsalestax.getText().toString().trim();
                        String strtax2 = edsalestax2.getText().toString().trim();
                        String strtax3 = edsalestax3.getText().toString().trim();


                        // An empty tax box leaves the previous value of that tax field untouched.
                        // That is 0 on first use.
                        if(!strtax.equals(""))
                        {
                            // Commas are replaced with dots so that "7,5" parses as 7.5. Text that
                            // is not a number throws NumberFormatException, which the outer catch
                            // absorbs, so no dialog and no message appear.
                            taxValue=changeTaxValue(edsalestax.getText().toString().trim().replace(",","."));

                        }
                        if(!strtax2.equals(""))
                        {
                            taxValue2=changeTaxValue(edsalestax2.getText().toString().trim().replace(",","."));

                        }
                        if(!strtax3.equals(""))
                        {
                            taxValue3=changeTaxValue(edsalestax3.getText().toString().trim().replace(",","."));

                        }
                        // The discount is limited to 100 only when it is a percentage; for any
                        // other discount type it counts as 0 here.
                        if(disType.equals("%"))
                        {
                            if(eddiscounttotal.getText().length()!=0)
                                discountvalid=Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",","."));
                            else
                                discountvalid=0;
                        }else
                        {
                            discountvalid=0;
                        }

                        // The save dialog is offered only when the product and customer markers
                        // both pass and every tax rate and the discount are at most 100. A value
                        // of exactly 100 is accepted; 100.01 is not.
                        if (((productval == "xyz" & cusval != "800000") == true) & (taxValue <= 100) && (taxValue2 <= 100) && (taxValue3 <= 100)&& (discountvalid <= 100)) {

                            Log.e("Tax Value is", "Tax Value" + taxValue);


                            String SaveText= getResources().getString(R.string.Doyouwanttosave);
                            String YesText= getResources().getString(R.string.save);
                            // The cancel label is read from the com.hp.mss.hpprint resource set
                            // rather than this app's R.
                            String NoText= getResources().getString(com.hp.mss.hpprint.R.string.cancel);
                            DialogInterface.OnClickListener dialogClickListener1 = new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:

                                            try {
                                                paramaction="Insert";
                                                statusSaveAction = false;
                                                // Resetting statusSaveAction before saveimg_calc
                                                // gives every confirmed save a fresh status. The
                                                // "Insert" action marks this as a new record.
                                                saveimg_calc();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:

                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                            // Cancel is wired to the neutral button. Its "which" value matches
                            // neither case in the listener, so it only dismisses the dialog.
                            builder1.setMessage(SaveText).setPositiveButton(YesText,dialogClickListener1).setNeutralButton(NoText,dialogClickListener1).show();

                            // show() does not block, so the custom invoice number is captured now,
                            // before the user answers the dialog.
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
                            System.out.println( "productval" + productval);
                            System.out.println( "cusval" + cusval);
                            // customer is mandatory
                            if (((productval == "xyz" & cusval == "800000") == true)) {
                                Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                            }
                            // product is mandatory
                            else if (((productval != "xyz" & cusval != "800000") == true)) {
                                Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                            }
                            // both are mandatory
                            else if (((productval != "xyz" & cusval == "800000") == true)) {
                                Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                            } else if (taxValue > 100) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            }
                            else if (taxValue2 > 100) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            }
                            else if (taxValue3 > 100) {
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                            }
                            else if (discountvalid > 100) {
                                Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                            }
                            // Clears the "bnb" marker whenever validation fails.
                            if(proval=="bnb")
                            {
                                proval="";
                            }
                        }
                        break;

                    // In case the user has not enabled the location
                    case RESULT_CANCELED:
                        Toast.makeText(this, "Location not enabled, user cancelled.", Toast.LENGTH_LONG).show();
                        break;

                }
            }
            // Request code 22 returns invoice data: the two dates and the custom field names and
            // values.
            if(requestCode == 22){

                if(resultCode == RESULT_OK){

                    String invnumber = data.getStringExtra("invNumber");
                    String getDueDate = data.getStringExtra("getFromDate");
                    String getToDueDate = data.getStringExtra("getToDate");

                    // Both lists are replaced outright. If the returning Intent lacks these
                    // extras, the fields become null.
                    arrayfnames=data.getStringArrayListExtra("arrayfname");
                    arrayfvaue=data.getStringArrayListExtra("arrayfvaue");
                    edpaydate.setText(getDueDate);
                    dueDate.setText(getToDueDate);

                    // An empty invoice number leaves the current invoice text as it is.
                    if(!invnumber.isEmpty()){
                        cus_invno.setText(invnumber);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Resolves a content or file Uri to a file system path, or null if it cannot be resolved

    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        // Content Uris are resolved through the "_data" column and file Uris through their path.
        // Any other scheme returns null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = { "_data" };
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // getColumnIndexOrThrow throws when the provider has no "_data" column. The catch
                // then falls through to return null.
                int column_index = cursor.getColumnIndexOrThrow("_data");
                // An empty cursor also ends in null.
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                // ignored, null is returned below
            }
        }
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        // Callers treat null as "cannot be read". In onActivityResult, null ends in the "choose
        // appropriate file" message.
        return null;
    }

    /**
     * Expects a dot decimal separator, so callers replace commas first. Empty or non-numeric input
     * throws NumberFormatException.
     */
    public double changeTaxValue(String taxVal)
    {
        return Double.parseDouble(taxVal);
    }


}
