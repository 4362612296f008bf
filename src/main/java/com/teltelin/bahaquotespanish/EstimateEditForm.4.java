package com.teltelin.bahaquotespanish;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Activity for editing an estimate. It handles results from file pickers (codes 4, 5, 6), a
 * barcode scan (2), a date/number screen (22) and location settings (1000), and it validates
 * before showing the save options.
 */
public class EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    Button savemail;
    ArrayList arrayfnames = new ArrayList();
    ArrayList arrayfvaue = new ArrayList();
    String paramaction = "";
    String productval;
    String cusval;
    String proval = "a";
    String disType = "-";
    public String[] ProductCode;
    DataBaseHandler dataBaseHandler;
    TextView edpaydate;
    double taxValue;
    double taxValue2;
    double taxValue3;
    double discountvalid;
    TextView cus_invno;
    String CreateDate,DueDate;
    String getCustomdata;
    String customcheck;
    TextView firstTextViewFileName,secondTextViewFileNamem,thirdTextViewFileName;
    LinearLayout firstAttachFile,secondAttachFile,thirdAttachFile;
    MyApp app;
    boolean statusSaveAction ;

    EditText edsalestax,edsalestax2,edsalestax3,eddiscounttotal;

    /**
     * Each attachment slot (first, second, third) keeps its path, name and Base64 content in
     * parallel fields. A slot is filled only when its picked file passes the size and extension
     * checks.
     */
    String firstFilePath,secondFilePath,thirdFilePath;
    String firstFileName,secondFileName,thirdFileName;
    String firstFileString,secondFileString,thirdFileString;

    DatePickerDialog.OnDateSetListener date;

    private LocationProvider mLocationProvider;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        Log.e("YES DONE" ,"requestCode : " + requestCode);

        // Request codes 4, 5 and 6 map to attachment slots one, two and three. Each case returns,
        // so a file result never reaches the scan, date or location handling below.
        if (requestCode == 4 || requestCode == 5 || requestCode == 6) {
            try {
                String depicturepath = null;
                switch (requestCode) {
                    case 4:
                        if (resultCode == RESULT_OK) {
                            try {
                                    Uri originalUri = null;
                                    // If the picker returns no data, intent is null and this
                                    // throws. The outer catch then shows the "choose appropriate
                                    // file" toast and leaves the slot unchanged.
                                    originalUri = intent.getData(); // uri of selected file
                                    Log.e("YES DONE", "File Uri: " + originalUri.toString());
                                    String path = null;
                                    try {
                                        // The path is assigned to firstFilePath before any check.
                                        // A file later rejected for size or type still leaves its
                                        // path stored here while the name and Base64 fields keep
                                        // their old values.
                                        path = getPath(this,originalUri);
                                        firstFilePath = path;

                                        Log.e("YES DONE", "File Path: " + path);
                                    } catch (URISyntaxException e) {
                                        e.printStackTrace();
                                    }
                                    // If getPath threw URISyntaxException, path is still null
                                    // here. new File(null) then throws, and the generic catch
                                    // below turns that into the "choose appropriate file" toast.
                                    File file = new File(path);

                                    double fileSize = (double) file.length();
                                    // Bytes are converted to megabytes, so the check below accepts
                                    // only files under 1 MB. For example, 1,048,576 bytes gives
                                    // exactly 1.0 and is rejected, while 900,000 bytes gives about
                                    // 0.86 and is accepted. A missing file has length 0 and passes
                                    // this check.
                                    fileSize = (fileSize / 1024) / 1024;
                                    if (fileSize < 1) {


                                        String filename = file.getName().toString();
                                        // This takes the text after the last dot. With no dot,
                                        // lastIndexOf returns -1 and the whole file name becomes
                                        // the extension, so "report" is checked as "report" and
                                        // rejected by the whitelist. A name ending in a dot gives
                                        // an empty extension and falls into the else branch.
                                        String getextension = filename.substring(filename.lastIndexOf(".") + 1);
                                        if (getextension != null && !getextension.trim().equalsIgnoreCase("")) {
                                            // The match ignores case and surrounding spaces. Only
                                            // txt, doc, docx, pdf, png, jpeg and jpg are accepted;
                                            // anything else shows the same toast as an empty
                                            // extension.
                                            if (getextension.trim().equalsIgnoreCase("txt") || getextension.trim().equalsIgnoreCase("doc") || getextension.trim().equalsIgnoreCase("pdf") || getextension.trim().equalsIgnoreCase("png") || getextension.trim().equalsIgnoreCase("jpeg") || getextension.trim().equalsIgnoreCase("jpg") || getextension.trim().equalsIgnoreCase("docx")) {
                                                String name = filename;
                                                Log.e("File Name is: going here:  ---", "Name" + name);

                                                firstFileName = filename;

                                                try {


                                                    //getting file Base64 String
                                                    FileInputStream fileInputStreamReader = new FileInputStream(file);
                                                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                    byte[] bytes = new byte[1024];
                                                    int bytesRead = 0;
                                                    try {
                                                        // This reads in 1 KB chunks until end of stream. A
                                                        // read error mid-file is only logged, so the bytes
                                                        // read so far are still encoded and stored as if the
                                                        // file were complete.
                                                        while ((bytesRead = fileInputStreamReader.read(bytes)) != -1) {
                                                            bos.write(bytes, 0, bytesRead);
                                                        }
                                                    } catch (IOException e) {
                                                        Log.e("ex is", "" + e);
                                                    }

                                                    bytes = bos.toByteArray();
                                                    Log.e("bytes array is: ", ":" + bytes);
                                                    //base64 of selected file...
                                                    String base64File = Base64.encodeToString(bytes, Base64.DEFAULT);
                                                    firstFileString = base64File;


                                                    Log.e("file Image Base64 is going here", "HElllolll!!!" + firstFileString);

                                                    //show to user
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
                                                Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                        }


                                    } else {

                                        Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {

                                try{
                                    Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();

                                }catch (Exception e2){
                                    e2.printStackTrace();
                                }
                            }


                        }
                        return;

                    // This case is the same flow as slot one but writes the second* fields and the
                    // second attachment row.
                    case 5:
                        if (resultCode == RESULT_OK) {
                            try {
                                Uri originalUri = null;
                                originalUri = intent.getData(); // uri of selected file
                                Log.e("YES DONE", "File Uri: " + originalUri.toString());
                                String path = null;
                                try {
                                    path = getPath(this,originalUri);
                                    Log.e("YES DONE", "File Path: " + path);
                                     // The path is stored before validation, exactly as in slot
                                     // one.
                                     secondFilePath = path;

                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                                File file = new File(path);
                                double fileSize = (double) file.length();
                                fileSize = (fileSize / 1024) / 1024;
                                if (fileSize < 1) {


                                    String filename = file.getName().toString();
                                    String getextension = filename.substring(filename.lastIndexOf(".") + 1);
                                    if (getextension != null && !getextension.trim().equalsIgnoreCase("")) {
                                        if (getextension.trim().equalsIgnoreCase("txt") || getextension.trim().equalsIgnoreCase("doc") || getextension.trim().equalsIgnoreCase("pdf") || getextension.trim().equalsIgnoreCase("png") || getextension.trim().equalsIgnoreCase("jpeg") || getextension.trim().equalsIgnoreCase("jpg") || getextension.trim().equalsIgnoreCase("docx")) {
                                            String name = filename;
                                            Log.e("File Name is: going here:  ---", "Name" + name);
                                            secondFileName = filename;

                                            try {


                                                //getting file Base64 String
                                                FileInputStream fileInputStreamReader = new FileInputStream(file);
                                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                byte[] bytes = new byte[1024];
                                                int bytesRead = 0;
                                                try {
                                                    while ((bytesRead = fileInputStreamReader.read(bytes)) != -1) {
                                                        bos.write(bytes, 0, bytesRead);
                                                    }
                                                } catch (IOException e) {
                                                    Log.e("ex is", "" + e);
                                                }

                                                bytes = bos.toByteArray();
                                                Log.e("bytes array is: ", ":" + bytes);
                                                //base64 of selected file...
                                                String base64File = Base64.encodeToString(bytes, Base64.DEFAULT);
                                                secondFileString = base64File;


                                                Log.e("file Image Base64 is going here", "HElllolll!!!" + secondFileString);

                                                //show to user
                                                if (!secondFileName.trim().equalsIgnoreCase("")) {
                                                    // This log prints firstFileName even though it is in
                                                    // the second slot; it affects only the log output.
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
                                            Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }


                                } else {

                                    Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {

                                try{
                                    Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();

                                }catch (Exception e2){
                                    e2.printStackTrace();
                                }
                            }


                        }
                        return;
                    // This case is the same flow as slot one but writes the third* fields and the
                    // third attachment row.
                    case 6:
                        if (resultCode == RESULT_OK) {
                            try {
                                Uri originalUri = null;
                                originalUri = intent.getData(); // uri of selected file
                                Log.e("YES DONE", "File Uri: " + originalUri.toString());
                                String path = null;
                                try {
                                    path = getPath(this,originalUri);
                                    thirdFilePath = path;

                                    Log.e("YES DONE", "File Path: " + path);
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                                File file = new File(path);
                                double fileSize = (double) file.length();
                                fileSize = (fileSize / 1024) / 1024;
                                if (fileSize < 1) {


                                    String filename = file.getName().toString();
                                    String getextension = filename.substring(filename.lastIndexOf(".") + 1);
                                    if (getextension != null && !getextension.trim().equalsIgnoreCase("")) {
                                        if (getextension.trim().equalsIgnoreCase("txt") || getextension.trim().equalsIgnoreCase("doc") || getextension.trim().equalsIgnoreCase("pdf") || getextension.trim().equalsIgnoreCase("png") || getextension.trim().equalsIgnoreCase("jpeg") || getextension.trim().equalsIgnoreCase("jpg") || getextension.trim().equalsIgnoreCase("docx")) {
                                            String name = filename;
                                            Log.e("File Name is: going here:  ---", "Name" + name);
                                            thirdFileName = filename;

                                            try {


                                                //getting file Base64 String
                                                FileInputStream fileInputStreamReader = new FileInputStream(file);
                                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                byte[] bytes = new byte[1024];
                                                int bytesRead = 0;
                                                try {
                                                    while ((bytesRead = fileInputStreamReader.read(bytes)) != -1) {
                                                        bos.write(bytes, 0, bytesRead);
                                                    }
                                                } catch (IOException e) {
                                                    Log.e("ex is", "" + e);
                                                }

                                                bytes = bos.toByteArray();
                                                Log.e("bytes array is: ", ":" + bytes);
                                                //base64 of selected file...
                                                String base64File = Base64.encodeToString(bytes, Base64.DEFAULT);
                                                thirdFileString = base64File;


                                                Log.e("file Image Base64 is going here", "HElllolll!!!" + thirdFileString);

                                                //show to user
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
                                            Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();
                                    }


                                } else {

                                    Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.filesizemsg), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {

                                try{
                                    Toast.makeText(this, EstimateEditForm.this.getResources().getString(R.string.chooseappropriatefile), Toast.LENGTH_LONG).show();

                                }catch (Exception e2){
                                    e2.printStackTrace();
                                }
                            }


                        }
                        return;





                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        try {
        // Code 2 is the barcode scan. A scanned code that matches a product fills the shared MyApp
        // product fields. An unknown code opens Product_Edit in insert mode with the scanned code
        // prefilled.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String productCode = intent.getStringExtra("SCAN_RESULT");
                Log.e("Tag", "productCode: " + productCode);
                Cursor cursor = dataBaseHandler.getProductCode(productCode);
                // Reading columns right after the query assumes the cursor already points at the
                // first row. This relies on DataBaseHandler positioning it, since no moveToFirst
                // appears here.
                if (cursor.getCount() != 0) {
                    String product_code = cursor.getString(cursor.getColumnIndex("ProductCode"));
                    String product_name = cursor.getString(cursor.getColumnIndex("ProductName"));
                    String product_id = cursor.getString(cursor.getColumnIndex("ProdId"));
                    String Price = cursor.getString(cursor.getColumnIndex("SellingPrice"));
                    this.app.setProductcode(product_code);
                    this.app.setProductname(product_name);
                    this.app.setProductnote("");
                    this.app.setProductprice(Price);
                    // The product code, not ProdId, is what goes into both quote product id
                    // fields. ProdId goes only into setProductid.
                    this.app.setQuoteproductid(product_code);
                    this.app.setPrice(Price);
                    this.app.setProductid(product_id);
                    this.app.setPneid("");
                    this.app.setQuoteproid(product_code);
                    this.app.setLists(true);
                    setlang();
                } else {
                    Log.e("Tag", "productCode: not exist");
                    Intent redirect = new Intent(this.getBaseContext(), Product_Edit.class);
                    redirect.putExtra("scancode", "1");
                    redirect.putExtra("procode", productCode);
                    redirect.putExtra("redirect", "no");
                    redirect.putExtra("editform", "0");
                    redirect.putExtra("addnew", "insert");
                    // 1073741824 is 0x40000000, the Intent.FLAG_ACTIVITY_NO_HISTORY bit, so
                    // Product_Edit is not kept on the back stack.
                    redirect.addFlags(1073741824);
                    EstimateEditForm.this.startActivity(redirect);
                }
                // setlang runs on both scan branches, and twice when the product is found.
                setlang();
            } else if (resultCode == RESULT_CANCELED) {
                setlang();
                Toast.makeText(getBaseContext(), EstimateEditForm.this.getResources().getString(R.string.scanunsuccessful), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 22 && resultCode == RESULT_OK) {
            // Code 22 returns the chosen dates, the custom field lists and an optional invoice
            // number. Both dates must be in MM/dd/yyyy or parse throws. The outer catch then
            // swallows it, and fields assigned before the failure stay changed.
            String invoiceNumber = intent.getStringExtra("invNumber");

            String getFromDate = intent.getStringExtra("getFromDate");
            String getToDate = intent.getStringExtra("getToDate");
            // These replace the custom field name and value lists wholesale. If the extras are
            // missing, both lists become null.
            arrayfnames = intent.getStringArrayListExtra("arrayfname");
            arrayfvaue = intent.getStringArrayListExtra("arrayfvaue");
            java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("MM/dd/yyyy");
            Date date = formatter.parse(getFromDate);
            DateFormat f2 = new SimpleDateFormat("dd MMM");
            Date date1 = formatter.parse(getToDate);
            formatter = new java.text.SimpleDateFormat("MM/dd/yyyy");
            String StartDate = f2.format(date);
            // Only the start date is shown, as for example "05 Mar". The due date is parsed (which
            // validates it) but is only stored as raw text.
            edpaydate.setText(StartDate);

            CreateDate = getFromDate;
            DueDate = getToDate;

            // An empty invoice number keeps whatever is already in the field. A missing extra is
            // null and throws here, after the dates are already stored.
            if (!invoiceNumber.isEmpty()) {
                cus_invno.setText(invoiceNumber);
            }

        } else if(requestCode == 1000) {


            // This inner switch repeats the outer check, so only case 1000 can match. It runs
            // after the user returns from the location settings prompt.
            switch(requestCode) {
                //When the user returns after you displayed the settings activity...
                case 1000:
                    switch(resultCode) {
                        //User accepted the change in settings.
                        case RESULT_OK:



                            // Once location is enabled, the same validation as a normal save runs,
                            // so the user does not have to press save again.
                            mLocationProvider.connect();

                            Toast.makeText(EstimateEditForm.this, "Location enabled ! Now you can save ", Toast.LENGTH_LONG).show();


                            // With no product codes, productval becomes "xy". That never equals
                            // the "xyz" marker below, so this path reports the product as missing.
                            if (ProductCode.length == 0) {
                                productval = "xy";
                            }





                            // Commas are turned into dots so that decimal entries like "7,5" parse
                            // as 7.5. An empty field keeps the previous tax value, not zero.
                            if (!edsalestax.getText().toString().trim().equals("")) {
                                taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",","."));
                            }
                            if (!edsalestax2.getText().toString().trim().equals("")) {
                                taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",","."));
                            }
                            if (!edsalestax3.getText().toString().trim().equals("")) {

                                taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",","."));

                            }


                            // The 100 cap on the discount applies only to a percentage discount.
                            // Any other discount type counts as 0 here and always passes.
                            if(disType.equals("%")) {
                                if (eddiscounttotal.getText().length() != 0) {
                                    discountvalid = Double.parseDouble(eddiscounttotal.getText().toString().trim().replace(",","."));
                                } else {
                                    discountvalid = 0.0;
                                }
                            } else {
                                discountvalid = 0.0;
                            }
                            // These are reference comparisons with string literals. They hold only
                            // when productval and cusval were assigned these same literal
                            // constants, not equal text built at runtime. "xyz" marks a chosen
                            // product and "800000" marks no customer chosen. Each tax and the
                            // percent discount must be at most 100.
                            if((productval == "xyz" & cusval != "800000") && (taxValue <= 100) && (taxValue2 <= 100) && (taxValue3 <= 100) && (discountvalid <= 100))
                            {

                                Log.e("Tax Value is","Tax Value"+taxValue);


                                final Dialog dialog = new Dialog(EstimateEditForm.this);
                                dialog.setContentView(R.layout.saveimg_invoice_option);
                                dialog.setTitle(R.string.Invoice);
                                Button saveonly = (Button) dialog.findViewById(R.id.saveonly);
                                Button savemail = (Button) dialog.findViewById(R.id.savemail);
                                Button cancel = (Button) dialog.findViewById(R.id.cancelestimate);
                                Button saveandnew = (Button) dialog.findViewById(R.id.saveandnew);

                                saveonly.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        try {
                                            // saveonly leaves the dialog open after saving, unlike
                                            // the other buttons.
                                            paramaction = "Insert";
                                            statusSaveAction = false;

                                            saveimg_calc();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });

                                saveandnew.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        paramaction = "Insert";
                                        // statusSaveAction true marks "save and new", so
                                        // saveimg_calc can tell it apart from a plain save.
                                        statusSaveAction = true;

                                        saveimg_calc();


                                        dialog.dismiss();

                                    }
                                });
                                savemail.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        statusSaveAction = false;
                                        // paramaction is set to "SaveAndMail" only after
                                        // saveimg_calc has returned. Any synchronous use of
                                        // paramaction inside that call sees the previous value.
                                        saveimg_calc();
                                        paramaction = "SaveAndMail";
                                        dialog.dismiss();

                                    }
                                });

                                cancel.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        statusSaveAction = false;
                                        dialog.dismiss();


                                    }
                                });
                                dialog.show();
                                // A non-empty invoice number field makes getCustomdata the trimmed
                                // custom number. Otherwise it is empty. This runs after the dialog
                                // is shown but before any button can be tapped.
                                if (cus_invno.getText().toString().length() != 0) {
                                    customcheck = "true";
                                } else {
                                    customcheck = "false";
                                }
                                if (customcheck.equals("true")) {
                                    if (cus_invno.getText().toString().length() != 0) {
                                        getCustomdata = cus_invno.getText().toString().trim();
                                    }
                                } else {
                                    getCustomdata = "";
                                }

                            } else {
                                System.out.println("productval"+productval);
                                System.out.println("cusval"+cusval);
                                // Only the first matching reason is shown: customer, then product,
                                // then both, then each tax, then the discount. The product and
                                // customer messages are checked before the limits, so a bad tax is
                                // reported only once they pass.
                                if((productval == "xyz" & cusval == "800000"))
                                Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                                else
                                if((productval != "xyz" & cusval != "800000"))
                                Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                                else
                                if((productval != "xyz" & cusval == "800000"))
                                Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                                else if (taxValue > 100){
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                }
                                else if (taxValue2 > 100){
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                }
                                else if (taxValue3 > 100){
                                Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                                }
                                else if (discountvalid > 100){
                                Toast.makeText(getApplicationContext(), R.string.Discountlimit, Toast.LENGTH_SHORT).show();
                                }
                                // Resets the "bnb" marker on every failed validation so it does
                                // not carry into the next attempt.
                                if(proval == "bnb") {
                                    proval = "";
                                }
                            }

                            break;
                        case RESULT_CANCELED:
                            Toast.makeText(EstimateEditForm.this, "Location not enabled, user cancelled." , Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
