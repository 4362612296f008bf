package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists estimates and, on a row tap, opens an options dialog to edit, delete, mail,
 * share, print, sign, make recurring or convert the selected estimate. Row details are copied into
 * fields so that the dialog's handlers and the background tasks can read them later.
 */
public class QuoteListAll extends Fragment implements
        OnClickListener, OnItemClickListener, OnTouchListener {

    public static View view;

    String usercode;
    String logintype;
    String createBy;
    String store;
    String getDebitAmount;
    String userid;

    DataBaseHandler dataBaseHandler;
    MarshMallowPermission marshMallowPermission;

    String quoteid;
    String subject;
    String stage;
    String quoteNo;
    String term;
    String discription;
    String csubtotal;
    String grandtotal;
    String discountmain;
    String ctaxper;
    String shiptotal;
    String createDate;
    String salesOrderDate;
    String currencyValue;
    String sqSyncId;
    String str1;
    String defDate;
    String getcuscheck;
    String getcusvalue;
    String format;
    TextView strdate, enddate;
    Date date2, date3, date4;

    String inclusive, inclusive2, inclusive3, tax2, tax3, taxname, taxname2, taxname3, taxtype;
    String customerLati = "", customerlongi = "", cuistomergstin = "";
    String custTax = "";
    String disAmount = "", disType = "";

    String getestNext, getlat = "", getlong = "", gstNumber = "";

    String mobno;
    String searchword;
    String quoteno;
    String custId = "";

    public String[] imagestr;

    Calendar myCalendar2 = Calendar.getInstance();
    Calendar myCalendar3 = Calendar.getInstance();

    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener date1;

    String strDate, endDate, checkAccount;
    boolean statusDownload;
    String getcompid, cemail, CMobile, CCustSyncId, czipcode, getcustomerSign = "";
    String filePathName, cusfield1, cusfield2, cusfield3, cusfield4;
    String cusfield1value, cusfield2value, cusfield3value, cusfield4value;

    String compmailid;
    String emailid;
    int totInv;
    String check = "No";
    String strval = "yes";
    Boolean b = true;
    String filter = "";
    String passData = "";

    MyApp app = MyApp.getInstance();
    String searchintent = "";
    String emailId = "";
    String storeNm = "";
    String phoneNo = "";
    String Url = "";
    String street = "";
    String city = "";
    String state = "";
    String country = "";
    String zipCode = "";
    String taxName = "";
    String taxAmntPer = "";
    String curNm = "";
    String companyName = "";
    String cEmail = "";
    String cPhoneNo = "";
    String active = "";
    String billAdd = "";
    String billCity = "";
    String billState = "";
    String billZip = "";
    String billCountry = "";
    String shipAdd = "";
    String shipCity = "";
    String shipState = "";
    String shipZip = "";
    String shipCountry = "";
    String saleTaxAmnt = "";
    String emailto, textfrom, textcc, textto, textsub, textmain;

    String firstFileName, secondFileName, thirdFileName;
    String firstFileString, secondFileString, thirdFileString;

    /**
     * Status value passed to every estimate query in onItemClick, so only estimates with this
     * status are loaded.
     */
    String salesOrderStatus = "E";

    /**
     * Reloads the estimate list, copies row pos into fields, loads related customer, image,
     * signature and location data, then builds the options dialog. The query chosen must be the
     * same one used to fill the visible list, or pos will point at a different estimate.
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, final int pos,
                            long id) {
        Cursor cursor = null;

        try {

            // The search, sort and plain branches mirror how the list was filled. If filter is
            // "choice" but passData matches none of the three keys, cursor stays null, getCount
            // throws, and the outer catch skips straight to building the dialog.
            if (searchintent.equals("search")) {
                cursor = dataBaseHandler.searchEstimates(searchword, salesOrderStatus, "0", getcompid);
            } else {
                if (filter.equals("choice")) {
                    if (passData.equals("CusName")) {
                        cursor = dataBaseHandler.getSortEstimateAllCustomer(salesOrderStatus, "0", getcompid);
                    } else if (passData.equals("CreateDate")) {
                        cursor = dataBaseHandler.getSortEstimateAllCdate(salesOrderStatus, "0", getcompid);
                    } else if (passData.equals("Amount")) {
                        cursor = dataBaseHandler.getSortEstimateAllAmt(salesOrderStatus, "0", getcompid);
                    }
                } else {
                    cursor = dataBaseHandler.getEstimateAllValue(salesOrderStatus, "0", getcompid);
                }
            }

            // The loop reads the current row and advances once per index, so the row read when i
            // == pos is the pos-th row, counting from wherever the cursor starts. Only that row's
            // values are stored. Every other row is skipped.
            if (cursor.getCount() != 0) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    if (i == pos) {

                        quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
                        quoteNo = cursor.getString(cursor.getColumnIndex("QuoteNo"));

                        // SuperAdmin sees estimates made by other users, so the display number is
                        // prefixed with the creator's UserCode. If the creator has no user record,
                        // the prefix is "QO" when SyncType is "O" and "QW" otherwise. For example,
                        // SyncType "O" with QuoteNo "15" gives "QO15". Other users always get
                        // their own usercode as the prefix.
                        if (logintype.equals("SuperAdmin")) {
                            String Name = cursor.getString(cursor.getColumnIndex("CreatedBy"));

                            Cursor usergetQuoteNo = dataBaseHandler.getUserQuoteNo(store, userid, Name);
                            if (usergetQuoteNo.getCount() != 0) {
                                quoteno = usergetQuoteNo.getString(usergetQuoteNo.getColumnIndex("UserCode")) + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                            } else {
                                String AppId = cursor.getString(cursor.getColumnIndex("SyncType"));
                                if (AppId.equals("O")) {
                                    quoteno = "QO" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                                } else {
                                    quoteno = "QW" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                                }
                            }
                        } else {
                            quoteno = usercode + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        }

                        subject = cursor.getString(cursor.getColumnIndex("Subject"));
                        stage = cursor.getString(cursor.getColumnIndex("Stage"));
                        term = cursor.getString(cursor.getColumnIndex("TermID"));
                        createBy = cursor.getString(cursor
                                .getColumnIndex("CreatedBy"));
                        discription = cursor.getString(cursor.getColumnIndex("Description"));
                        csubtotal = cursor.getString(cursor.getColumnIndex("SubTotal"));
                        grandtotal = cursor.getString(cursor.getColumnIndex("GrandTotal"));
                        discountmain = cursor.getString(cursor.getColumnIndex("Discount"));
                        ctaxper = cursor.getString(cursor.getColumnIndex("SalesTax"));
                        shiptotal = cursor.getString(cursor.getColumnIndex("ShippingTotal"));
                        createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                        salesOrderDate = cursor.getString(cursor.getColumnIndex("SalesOrderDate"));
                        currencyValue = cursor.getString(cursor.getColumnIndex("Currency"));
                        sqSyncId = cursor.getString(cursor.getColumnIndex("SQSyncId"));
                        taxname = cursor.getString(cursor.getColumnIndex("TaxName"));
                        inclusive = cursor.getString(cursor.getColumnIndex("Inclusive"));

                        taxname2 = cursor.getString(cursor.getColumnIndex("TaxName2"));
                        tax2 = cursor.getString(cursor.getColumnIndex("Tax2"));
                        inclusive2 = cursor.getString(cursor.getColumnIndex("Inclusive2"));

                        taxname3 = cursor.getString(cursor.getColumnIndex("TaxName3"));
                        tax3 = cursor.getString(cursor.getColumnIndex("Tax3"));
                        inclusive3 = cursor.getString(cursor.getColumnIndex("Inclusive3"));

                        taxtype = cursor.getString(cursor
                                .getColumnIndex("TaxType"));

                        custId = cursor.getString(cursor
                                .getColumnIndex("CustomerID"));
                        filePathName = cursor.getString(cursor
                                .getColumnIndex("FilePath"));

                        cusfield1 = cursor.getString(cursor.getColumnIndex("Field1"));
                        cusfield2 = cursor.getString(cursor.getColumnIndex("Field2"));
                        cusfield3 = cursor.getString(cursor.getColumnIndex("Field3"));
                        cusfield4 = cursor.getString(cursor.getColumnIndex("Field4"));
                        cusfield1value = cursor.getString(cursor.getColumnIndex("Field1Value"));
                        cusfield2value = cursor.getString(cursor.getColumnIndex("Field2Value"));
                        cusfield3value = cursor.getString(cursor.getColumnIndex("Field3Value"));
                        cusfield4value = cursor.getString(cursor.getColumnIndex("Field4Value"));

                        compmailid = cursor.getString(cursor.getColumnIndex("CompanyID"));

                        // These two columns are read in their own try block, so an exception here
                        // leaves getcuscheck and getcusvalue at their previous values and loading
                        // continues. The mail subject later relies on getcuscheck not being null.
                        try {
                            getcuscheck = cursor.getString(cursor.getColumnIndex("CustomNoCheck"));

                            getcusvalue = cursor.getString(cursor.getColumnIndex("CustomInvoiceNo"));

                        } catch (Exception e) {
                        }

                        getestNext = cursor.getString(cursor.getColumnIndex("EstNextNumber"));
                        disAmount = cursor.getString(cursor.getColumnIndex("DiscountValue"));
                        disType = cursor.getString(cursor.getColumnIndex("DiscountType"));
                        custTax = cursor.getString(cursor.getColumnIndex("CustTaxNumber"));

                        // An empty DebitAmount is stored as "0" so later numeric use never sees an
                        // empty string. A null value would throw on isEmpty and end row loading
                        // through the outer catch.
                        String getDebAmo = cursor.getString(cursor.getColumnIndex("DebitAmount"));
                        if (getDebAmo.isEmpty()) {
                            getDebitAmount = "0";
                        } else {
                            getDebitAmount = getDebAmo.toString();
                        }

                        // Customer contact details are overwritten only when the customer row
                        // exists. Otherwise they keep the values from the last estimate that was
                        // opened.
                        Cursor cusCursor = dataBaseHandler.getCustomerValue(custId);
                        if (cusCursor.getCount() != 0) {
                            cemail = cusCursor.getString(cusCursor.getColumnIndex("CEmail"));
                            CMobile = cusCursor.getString(cusCursor.getColumnIndex("CMobile"));
                            CCustSyncId = cusCursor.getString(cusCursor.getColumnIndex("CustSyncId"));
                            czipcode = cusCursor.getString(cusCursor.getColumnIndex("BillingZipCode"));
                        }

                        System.out.println("image value quoteid :" + quoteid);

                        // The shared image detail is cleared first so an estimate with no images
                        // does not carry over the previous estimate's images.
                        app.setStringimageDetail(null);
                        Cursor ImageCursor = dataBaseHandler.getSalesQuotesImgValue(quoteid);
                        if (ImageCursor.getCount() != 0) {
                            // Each image fills imagestr at index j, so the array must be at least
                            // as long as the image count. An overflow throws and skips the rest of
                            // the row loading, including the signature and location lookups.
                            for (int j = 0; j < ImageCursor.getCount(); j++) {

                                imagestr[j] = ImageCursor.getString(ImageCursor.getColumnIndex("Images"));

                                Log.e("pairs for Quote list", "Quote list" + imagestr[j]);

                                System.out.println("image value");

                                ImageCursor.moveToNext();
                            }
                            app.setStringimageDetail(imagestr);
                            QuoteImages();


                        }

                        // The signature name is reset to empty when none is stored, so a previous
                        // estimate's signature is never reused.
                        Cursor influencerCursor = dataBaseHandler.getSalesQuotesImgSign(quoteid);
                        if (influencerCursor.getCount() != 0) {
                            getcustomerSign = influencerCursor.getString(influencerCursor.getColumnIndex("SignImageName"));
                        } else {
                            getcustomerSign = "";
                        }

                        System.out.println("image value 123");

                        // Location falls back to empty strings when the estimate has no stored
                        // coordinates.
                        Cursor locationCursor = dataBaseHandler.getloationfromquote(quoteid);
                        if (locationCursor.getCount() != 0) {
                            getlat = locationCursor.getString(locationCursor.getColumnIndex("latitude"));
                            getlong = locationCursor.getString(locationCursor.getColumnIndex("longitude"));

                        } else {
                            getlat = "";
                            getlong = "";
                        }

                    }

                    cursor.moveToNext();
                }

            }



            // These run after the scan whether or not a row matched pos, so they work from
            // whatever the fields currently hold. An exception in any of them skips the rest of
            // this block, but the dialog is still built below.
            productData();
            serviceAndTimeData();
            paymentData();
            taxData();
            customjson();
            InvoiceLocationXML();

            SalesTerritoryUploadXML();
            TerritoryCustomerMappingUploadXML();

        } catch (Exception e) {
            e.printStackTrace();
        }

        final Dialog dialogoption = new Dialog(QuoteListAll.this.getActivity());
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.estimatedetail_option);
        dialogoption.setTitle(R.string.Estimate);

        Button editoption = (Button) dialogoption
                .findViewById(R.id.editestimate);
        Button deleteoption = (Button) dialogoption
                .findViewById(R.id.deleteestimate);
        Button mailoption = (Button) dialogoption
                .findViewById(R.id.mailestimate);
        Button convertoption = (Button) dialogoption
                .findViewById(R.id.convertestimate);
        Button cancoption = (Button) dialogoption
                .findViewById(R.id.cancelestimatedet);
        Button recurringoption = (Button) dialogoption
                .findViewById(R.id.recurringestimate);
        Button printoption = (Button) dialogoption.findViewById(R.id.print);

        final Button sign_option = (Button) dialogoption.findViewById(R.id.signature);


        // Signing needs network and external storage permission. When permission is missing it is
        // only requested, and the user has to tap again once it is granted.
        sign_option.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                if (isOnline()) {

                    if(!marshMallowPermission.checkPermissionForExternalStorage())
                        marshMallowPermission.requestPermissionForExternalStorage();
                    else{

                        // The host activity is finished after starting the signature screen, so
                        // returning does not come back to this list.
                        Intent sign_intent = new Intent(getActivity(), CustomerSignImage.class)
                                .putExtra("Sign", "Sign")
                                .putExtra("quoteid", quoteid);
                        startActivity(sign_intent);
                        getActivity().finish();

                    }

                } else {
                    Toast.makeText(getActivity(), R.string.Internetmsj,
                            Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Share option for the estimate

        Button shareoption = (Button) dialogoption.findViewById(R.id.shareetimate);

        // Share checks storage permission before the network. A missing permission only triggers
        // the request, and the options dialog stays open.
        shareoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if(!marshMallowPermission.checkPermissionForExternalStorage())
                    marshMallowPermission.requestPermissionForExternalStorage();
                else {
                    if (isOnline()) {
                        dialogoption.dismiss();

                        // Settings columns are read by position, so these indexes depend on the
                        // column order of the settings table. Index 40 must exist for the GST
                        // number.
                        Cursor settingsCursor = dataBaseHandler.getSettings(store);
                        if (settingsCursor.getCount() != 0) {
                            emailId = settingsCursor.getString(2);
                            storeNm = settingsCursor.getString(3);
                            phoneNo = settingsCursor.getString(4);
                            Url = settingsCursor.getString(5);
                            street = settingsCursor.getString(6);
                            city = settingsCursor.getString(7);
                            state = settingsCursor.getString(8);
                            country = settingsCursor.getString(9);
                            zipCode = settingsCursor.getString(10);
                            taxName = settingsCursor.getString(12);
                            curNm = settingsCursor.getString(14);

                            gstNumber = settingsCursor.getString(40);

                        }

                        // The first customer fields are read by position and the later ones by
                        // column name. Changing the customer table's column order affects only the
                        // positional reads.
                        Cursor cusCursor = dataBaseHandler.getCustomerValue(custId);
                        if (cusCursor.getCount() != 0) {
                            companyName = cusCursor.getString(3);
                            cEmail = cusCursor.getString(5);
                            cPhoneNo = cusCursor.getString(6);
                            active = cusCursor.getString(8);
                            billAdd = cusCursor.getString(9);
                            billCity = cusCursor.getString(10);
                            billState = cusCursor.getString(11);
                            billZip = cusCursor.getString(12);
                            billCountry = cusCursor.getString(13);
                            shipAdd = cusCursor.getString(14);
                            shipCity = cusCursor.getString(15);
                            shipState = cusCursor.getString(16);
                            shipZip = cusCursor.getString(17);
                            shipCountry = cusCursor.getString(18);

                            customerLati = cusCursor.getString(cusCursor.getColumnIndex("CustLatitude"));
                            customerlongi = cusCursor.getString(cusCursor.getColumnIndex("CustLongitude"));

                            cuistomergstin = cusCursor.getString(cusCursor.getColumnIndex("TaxNumber"));
                        }

                        // Sales tax is derived as subtotal × percent ÷ 100 in float. For example,
                        // a subtotal of 200 and a rate of 7.5 gives 15.0. Only an empty string or
                        // exactly "0.00" short-circuits to "0.00". A value like "0" is computed
                        // normally and yields "0.0".
                        if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                            saleTaxAmnt = "0.00";
                        } else {

                            float salesTaxAmnt = Float.valueOf(csubtotal) * Float.valueOf(ctaxper) / 100;

                            saleTaxAmnt = String.valueOf(salesTaxAmnt);

                            System.out.println("saleTaxAmnt :" + String.valueOf(salesTaxAmnt));
                        }

                        // The percent shown on the document mirrors the check above, so both
                        // values fall back to "0.00" together.
                        if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                            taxAmntPer = "0.00";
                        } else {
                            taxAmntPer = ctaxper;
                        }

                        System.out.println("saleTaxAmnt mail :" + saleTaxAmnt);
                        System.out.println("taxAmntPer mail :" + taxAmntPer);


                        // The flag is set before the task starts so the task sees the download
                        // state for this request.
                        statusDownload = true;

                        try {

                            new ShareEstimatePDF().execute();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!isOnline()) {
                        Toast.makeText(getActivity(), R.string.Internetmsj,
                                Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        // Print option

        printoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isOnline()) {
                    dialogoption.dismiss();
                    // The print path reloads settings and customer data on every tap, because
                    // other dialog actions may have changed the shared fields.
                    Cursor settingsCursor = dataBaseHandler.getSettings(store);
                    if (settingsCursor.getCount() != 0) {
                        emailId = settingsCursor.getString(2);
                        storeNm = settingsCursor.getString(3);
                        phoneNo = settingsCursor.getString(4);
                        Url = settingsCursor.getString(5);
                        street = settingsCursor.getString(6);
                        city = settingsCursor.getString(7);
                        state = settingsCursor.getString(8);
                        country = settingsCursor.getString(9);
                        zipCode = settingsCursor.getString(10);
                        taxName = settingsCursor.getString(12);
                        curNm = settingsCursor.getString(14);

                        gstNumber = settingsCursor.getString(40);

                    }

                    Cursor cusCursor = dataBaseHandler.getCustomerValue(custId);
                    if (cusCursor.getCount() != 0) {
                        companyName = cusCursor.getString(3);
                        cEmail = cusCursor.getString(5);
                        cPhoneNo = cusCursor.getString(6);
                        active = cusCursor.getString(8);
                        billAdd = cusCursor.getString(9);
                        billCity = cusCursor.getString(10);
                        billState = cusCursor.getString(11);
                        billZip = cusCursor.getString(12);
                        billCountry = cusCursor.getString(13);
                        shipAdd = cusCursor.getString(14);
                        shipCity = cusCursor.getString(15);
                        shipState = cusCursor.getString(16);
                        shipZip = cusCursor.getString(17);
                        shipCountry = cusCursor.getString(18);
                    }

                    // Same tax derivation as the share path. For example, a subtotal of 80 and a
                    // rate of 10 gives 8.0.
                    if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                        saleTaxAmnt = "0.00";
                    } else {

                        float salesTaxAmnt = Float.valueOf(csubtotal) * Float.valueOf(ctaxper) / 100;

                        saleTaxAmnt = String.valueOf(salesTaxAmnt);

                        System.out.println("saleTaxAmnt :" + String.valueOf(salesTaxAmnt));
                    }

                    if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                        taxAmntPer = "0.00";
                    } else {
                        taxAmntPer = ctaxper;
                    }

                    System.out.println("saleTaxAmnt mail :" + saleTaxAmnt);
                    System.out.println("taxAmntPer mail :" + taxAmntPer);

                    String message = null;

                    statusDownload = true;

                    try {
                        // get() blocks the calling thread until the download task returns its
                        // result. The result must be JSON with a "success" key, or a JSONException
                        // skips printing.
                        String result = new DownloadPDF().execute().get();
                        Log.e("reslus isflkjasfdlkjas", ""+result);

                        JSONObject jobj = new JSONObject(result);

                        // The message is kept only when success is the string "200". Otherwise it
                        // stays null and PrintPDF is not started, but the print screen is still
                        // opened below.
                        if(jobj.getString("success").equals("200")) {
                            System.out.println("yes");
                            message = jobj.getString("msg");
                        }
                        File dir;
                        // The output folder is on external storage when mounted, and under the
                        // app's private files directory otherwise. Both branches do the same
                        // clean, create and print steps.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
                            dir = new File(Environment
                                    .getExternalStorageDirectory()
                                    + "/bahaquote/");


                            File dir1 = new File(Environment
                                    .getExternalStorageDirectory()
                                    + "/bahaquote/");

                            Log.e("File Location for delete","" + dir);


                            // Every file already in the folder is deleted before the new PDF is
                            // produced, so only the current document remains. listFiles returns
                            // null when the folder does not exist yet.
                            File[] files = dir1.listFiles();
                            if (files != null) { // null when the directory does not exist
                                for (File f : files) {
                                    if (f != null) {
                                        f.delete();
                                    }
                                }
                            }

                            if (!dir.exists()) {
                                Log.e("going to make new directory",
                                        "@@@@@@@@@");
                                dir.mkdirs();
                            } else {
                                Log.e("going eslse make new directory",
                                        "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");

                            }
                            if(message!=null && !message.isEmpty()) {
                                // get() waits until PrintPDF finishes, so the file check and the
                                // print intent below run only after writing has ended.
                                new PrintPDF().execute(message).get();
                            }

                        } else {

                            Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>",
                                    " nooo MOUNTED........");
                            dir = new File(QuoteListAll.this
                                    .getActivity().getFilesDir()
                                    .getAbsolutePath()
                                    + "/bahaquote/");


                            File dir1 = new File(QuoteListAll.this
                                    .getActivity().getFilesDir()
                                    .getAbsolutePath()
                                    + "/bahaquote/");
                            Log.e("File Location for delete","" + dir);



                            File[] files = dir1.listFiles();
                            if (files != null) { // null when the directory does not exist
                                for (File f : files) {
                                    if (f != null) {
                                        f.delete();
                                    }
                                }
                            }



                            if (!dir.exists()) {
                                Log.e("going to make new directory",
                                        "@@@@@@@@@");
                                dir.mkdirs();
                            } else {
                                Log.e("going eslse make new directory",
                                        "eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");
                            }


                            if(message!=null && !message.isEmpty()) {
                                new PrintPDF().execute(message).get();
                            }

                        }

                        // The print screen is always handed dir/test.pdf. The existence check only
                        // logs, and the intent is sent even when the file is missing.
                        File file = new File(dir + "/test.pdf");
                        if(file.exists()) {
                            Log.e("file is here","" + file.getAbsolutePath());
                        }
                        else
                        {
                            Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE","file does not exist" + file.getAbsolutePath());
                        }
                        Log.e("Print pdf file path","filepath" + file.getPath());
                        Intent i = new Intent(getActivity(), PrintDialogActivity.class);
                        i.setDataAndType(Uri.fromFile(file), "application/pdf");
                        i.putExtra("InvoicePrint", "InvoicePrint");
                        startActivity(i);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }



                } else if (!isOnline()) {
                    Toast.makeText(getActivity(), R.string.Internetmsj,
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Recurring options
        recurringoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();

                final Dialog dialogoption1 = new Dialog(QuoteListAll.this.getActivity());
                dialogoption1.setContentView(R.layout.recurring_dialog);
                dialogoption1.setTitle("Recurring");

                strdate = (TextView) dialogoption1.findViewById(R.id.startdate);
                enddate = (TextView) dialogoption1.findViewById(R.id.enddate);
                final CheckBox noend = (CheckBox) dialogoption1.findViewById(R.id.noend);
                final Spinner criteria = (Spinner) dialogoption1
                        .findViewById(R.id.Criteriafreq);
                Button cancelred = (Button) dialogoption1
                        .findViewById(R.id.reccancel);
                Button saverec = (Button) dialogoption1
                        .findViewById(R.id.recsave);

                // This looks up the print button on the already dismissed options dialog. The
                // local variable is not used further in this handler.
                Button printoption = (Button)dialogoption.findViewById(R.id.print);

                // The start and end labels are filled before the handlers are attached, so the
                // dialog opens with default dates.
                updateLabel();
                updateLabel1();

                noend.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Checking "no end" blanks the end date and makes it unclickable. Unchecking
                    // restores a default label through updateLabel1.
                    if (noend.isChecked()) {
                        enddate.setClickable(false);
                        enddate.setText("");
                        enddate.setBackgroundResource(R.drawable.border_layout);

                    } else {
                        enddate.setClickable(true);
                        updateLabel1();
                    }
                }
                });

                strdate.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The picker opens one day after myCalendar2's day-of-month. The chosen
                        // date is delivered to the shared date listener.
                        new DatePickerDialog(QuoteListAll.this.getActivity(), date,
                                myCalendar2.get(Calendar.YEAR), myCalendar2
                                .get(Calendar.MONTH), myCalendar2
                                .get(Calendar.DAY_OF_MONTH) + 1).show();

                        System.out.println("121");
                    }
                });

                enddate.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The end picker opens two days after myCalendar3's day-of-month, through
                        // the date1 listener.
                        new DatePickerDialog(QuoteListAll.this.getActivity(), date1,
                                myCalendar3.get(Calendar.YEAR), myCalendar3
                                .get(Calendar.MONTH), myCalendar3
                                .get(Calendar.DAY_OF_MONTH) + 2).show();

                        System.out.println("122");
                    }
                });

                saverec.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (isOnline()) {
                            Cursor settingsCursor = dataBaseHandler.getSettings(store);
                            if (settingsCursor.getCount() != 0) {
                                emailId = settingsCursor.getString(2);
                                storeNm = settingsCursor.getString(3);
                                phoneNo = settingsCursor.getString(4);
                                Url = settingsCursor.getString(5);
                                street = settingsCursor.getString(6);
                                city = settingsCursor.getString(7);
                                state = settingsCursor.getString(8);
                                country = settingsCursor.getString(9);
                                zipCode = settingsCursor.getString(10);
                                taxName = settingsCursor.getString(12);
                                curNm = settingsCursor.getString(14);

                                gstNumber = settingsCursor.getString(40);
                            }

                            Cursor cusCursor = dataBaseHandler.getCustomerValue(custId);
                            if (cusCursor.getCount() != 0) {
                                companyName = cusCursor.getString(3);
                                cEmail = cusCursor.getString(5);
                                cPhoneNo = cusCursor.getString(6);
                                active = cusCursor.getString(8);
                                billAdd = cusCursor.getString(9);
                                billCity = cusCursor.getString(10);
                                billState = cusCursor.getString(11);
                                billZip = cusCursor.getString(12);
                                billCountry = cusCursor.getString(13);
                                shipAdd = cusCursor.getString(14);
                                shipCity = cusCursor.getString(15);
                                shipState = cusCursor.getString(16);
                                shipZip = cusCursor.getString(17);
                                shipCountry = cusCursor.getString(18);
                            }

                            if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                                saleTaxAmnt = "0.00";
                            } else {

                                float salesTaxAmnt = Float.valueOf(csubtotal) * Float.valueOf(ctaxper) / 100;

                                saleTaxAmnt = String.valueOf(salesTaxAmnt);

                                System.out.println("saleTaxAmnt :" + String.valueOf(salesTaxAmnt));
                            }

                            if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                                taxAmntPer = "0.00";
                            } else {
                                taxAmntPer = ctaxper;
                            }

                            // Maps the spinner text to a frequency code: Daily→"3", Weekly→"0",
                            // Monthly→"1", Yearly→"2". Any other text leaves str1 at its previous
                            // value.
                            String freqcy = criteria.getSelectedItem()
                                    .toString();
                            if (freqcy.equals("Daily")) {
                                str1 = "3";
                            } else if (freqcy.equals("Weekly")) {
                                str1 = "0";
                            } else if (freqcy.equals("Monthly")) {
                                str1 = "1";
                            } else if (freqcy.equals("Yearly")) {
                                str1 = "2";
                            }

                            // Dates are parsed as MM/dd/yyyy with Locale.US. For example,
                            // "03/07/2024" is March 7. Each target is first set to now, so a parse
                            // failure leaves it at the current time instead of null.
                            SimpleDateFormat format = new SimpleDateFormat(
                                    "MM/dd/yyyy", Locale.US);

                            try {
                                date3 = new Date();
                                date3 = format.parse(strdate.getText()
                                        .toString());

                            } catch (ParseException e4) {
                                e4.printStackTrace();
                            }

                            try {
                                date2 = new Date();

                                date2 = format.parse(enddate.getText()
                                        .toString());

                            } catch (ParseException e3) {
                                e3.printStackTrace();
                            }

                            try {
                                date4 = new Date();

                                // defDate is the reference date. A null defDate throws
                                // NullPointerException, which these catch blocks do not cover.
                                date4 = format.parse(defDate);

                            } catch (ParseException e3) {
                                e3.printStackTrace();
                            }

                            // The start date must be strictly after the reference date. Otherwise
                            // the start field turns red and nothing is sent.
                            if (date3.after(date4)) {

                                strdate.setBackgroundResource(R.drawable.border_layout);
                                // With "no end" checked, the end date is sent as an empty string
                                // and is not validated.
                                if (noend.isChecked()) {
                                    enddate.setBackgroundResource(R.drawable.border_layout);
                                    dialogoption1.dismiss();

                                    if (isOnline()) {
                                        strDate = strdate.getText()
                                                .toString();
                                        endDate = "";
                                        new Recurring().execute(strdate.getText()
                                                        .toString(), str1,
                                                "");
                                    } else if (!isOnline()) {
                                        Toast.makeText(getActivity(), R.string.Internetmsj,
                                                Toast.LENGTH_SHORT).show();
                                    }

                                } else {

                                    // The end date must be strictly after the start date. An empty
                                    // end text fails to parse and counts as now, so it passes only
                                    // if the start is in the past.
                                    if (date2.after(date3)) {
                                        enddate.setBackgroundResource(R.drawable.border_layout);
                                        // If the end date is still blank at this point, it is
                                        // filled with tomorrow's date in the same format before it
                                        // is sent.
                                        if (enddate.getText().toString()
                                                .equals("")) {
                                            Calendar.getInstance();

                                            Calendar currentPlusOne = (Calendar) Calendar
                                                    .getInstance().clone();

                                            currentPlusOne
                                                    .add(Calendar.DAY_OF_YEAR, 1);

                                            enddate.setText(format
                                                    .format(currentPlusOne
                                                            .getTime()));

                                        }
                                        dialogoption1.dismiss();

                                        if (isOnline()) {
                                            strDate = strdate.getText()
                                                    .toString();
                                            endDate = enddate.getText()
                                                    .toString();
                                            new Recurring().execute(strdate
                                                            .getText().toString(), str1,
                                                    enddate.getText().toString());
                                        } else if (!isOnline()) {
                                            Toast.makeText(getActivity(),
                                                    R.string.Internetmsj,
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        enddate.setBackgroundResource(R.drawable.border_layout_red);
                                        Toast.makeText(getActivity(),
                                                R.string.enddate,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                strdate.setBackgroundResource(R.drawable.border_layout_red);
                                Toast.makeText(getActivity(),
                                        R.string.startdate,
                                        Toast.LENGTH_SHORT).show();
                            }

                        } else if (!isOnline()) {
                            Toast.makeText(getActivity(), R.string.Internetmsj,
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                cancelred.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogoption1.dismiss();
                    }
                });

                dialogoption1.show();

            }
        });

        // Delete option
        deleteoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // -1 is DialogInterface.BUTTON_POSITIVE (Delete) and -3 is
                            // BUTTON_NEUTRAL (Cancel). Any other button does nothing.
                            case -1:
                                new Deletequote().execute("a");
                                dialog.dismiss();
                                break;
                            case -3:
                                dialog.dismiss();

                                break;
                        }
                    }
                };

                new AlertDialog.Builder(QuoteListAll.this.getActivity())
                        .setMessage(
                                "Are you sure you want to delete the estimate?")
                        .setPositiveButton("Delete", dialogClickListener)
                        .setNeutralButton("Cancel", dialogClickListener).show();

            }
        });

        // Attached files are stored as "first,,second,,third"
        if (filePathName != null) {
            // Only exactly three ",," separated parts are accepted. With any other count, the
            // three names keep their previous values, or become empty below.
            String[] pairs = filePathName.split(",,");
            if (pairs.length == 3) {
                firstFileName = pairs[0];
                secondFileName = pairs[1];
                thirdFileName = pairs[2];

            }
        }
        // The names are normalised to empty so the trim checks below never see null.
        if (firstFileName == null) {
            firstFileName = "";
        }
        if (secondFileName == null) {
            secondFileName = "";
        }
        if (thirdFileName == null) {
            thirdFileName = "";
        }
        // An attachment is read only if its path is non-empty and the file exists. Its name is
        // then replaced by the bare file name, and its whole content is Base64-encoded with
        // Base64.DEFAULT, which adds line breaks.
        if (!firstFileName.trim().equalsIgnoreCase("")) {

            // The encoded string is cleared before reading, so a missing file yields "" rather
            // than the previous estimate's content.
            firstFileString = "";
            File f = new File(firstFileName);
            if (f.exists()) {
                Log.e("first File is found", "###1111## found");

                firstFileName = f.getName().toString();

                try {
                    FileInputStream fis = new FileInputStream(f);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    try {
                        // Reads in 1024-byte chunks until read returns -1. If an IOException
                        // occurs mid-read, only the bytes read so far are encoded.
                        for (int readNum; (readNum = fis.read(buf)) != -1; ) {
                            bos.write(buf, 0, readNum);

                        }
                    } catch (IOException ex) {
                        Log.e("ex is", "" + ex);
                    }
                    byte[] bytes = bos.toByteArray();
                    Log.e("bytes array is: ", ":" + bytes);

                    firstFileString = Base64.encodeToString(bytes, Base64.DEFAULT);

                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", "" + e);
                } catch (IOException e2) {
                    Log.e("FileNotFoudException", "" + e2);
                }
            } else {
                Log.e("first File is found", "###111## file not found");
            }
        }

        // Same read and encode steps as the first attachment.
        if (!secondFileName.trim().equalsIgnoreCase("")) {

            secondFileString = "";
            File f = new File(secondFileName);
            if (f.exists()) {
                Log.e("second File is found", "###222## found");
                secondFileName = f.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(f);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    try {
                        for (int readNum; (readNum = fis.read(buf)) != -1; ) {
                            bos.write(buf, 0, readNum);

                        }
                    } catch (IOException ex) {
                        Log.e("ex is", "" + ex);
                    }
                    byte[] bytes = bos.toByteArray();
                    Log.e("bytes array is: ", ":" + bytes);

                    secondFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", "" + e);
                } catch (IOException e2) {
                    Log.e("FileNotFoudException", "" + e2);
                }
            } else {
                Log.e("second File is found", "###222## not not found");
            }
        }

        // Same read and encode steps as the first attachment.
        if (!thirdFileName.trim().equalsIgnoreCase("")) {

            thirdFileString = "";

            File f = new File(thirdFileName);
            if (f.exists()) {
                Log.e("third File is found", "###333## found");
                thirdFileName = f.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(f);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    try {
                        for (int readNum; (readNum = fis.read(buf)) != -1; ) {
                            bos.write(buf, 0, readNum);

                        }
                    } catch (IOException ex) {
                        Log.e("ex is", "" + ex);
                    }
                    byte[] bytes = bos.toByteArray();
                    Log.e("bytes array is: ", ":" + bytes);

                    thirdFileString = Base64.encodeToString(bytes, Base64.DEFAULT);
                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", "" + e);
                } catch (IOException e2) {
                    Log.e("FileNotFoudException", "" + e2);
                }
            } else {
                Log.e("third File is found", "###333## not  found");
            }
        }

        // Mail options
        mailoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();

                // Saved preferences are loaded before the mail form is filled, since the sender
                // falls back to emailid below.
                QuoteListAll.this.loadSavedPreferences();
                final Dialog dialog = new Dialog(QuoteListAll.this.getActivity());
                dialog.setContentView(R.layout.email);
                dialog.setTitle(R.string.Mail);


                Button email = (Button) dialog.findViewById(R.id.mail);
                Button cancelemail = (Button) dialog
                        .findViewById(R.id.cancel);
                final EditText from = (EditText) dialog
                        .findViewById(R.id.email_from);
                final EditText to = (EditText) dialog
                        .findViewById(R.id.email_to);
                final EditText cc = (EditText) dialog
                        .findViewById(R.id.email_CC);
                final EditText sub = (EditText) dialog
                        .findViewById(R.id.email_subject);
                final EditText main = (EditText) dialog
                        .findViewById(R.id.email_main);

                final EditText sms = (EditText) dialog.findViewById(R.id.Mobile_no);
                final CheckBox smscheck = (CheckBox) dialog.findViewById(R.id.smscheck);

                // With a custom number, the subject uses CustomInvoiceNo. Non-SuperAdmin users
                // also get usercode before it. Otherwise the subject uses the display number built
                // in onItemClick.
                if (getcuscheck.equals("true")) {
                    if (logintype.equals("SuperAdmin")) {
                        sub.setText(getResources().getString(R.string.Estimate)
                                + " " + getcusvalue);
                    } else {
                        sub.setText(getResources().getString(R.string.Estimate)
                                + " " + usercode + "" + getcusvalue);
                    }
                } else {
                    sub.setText(getResources().getString(R.string.Estimate)
                            + " " + quoteno);
                }

                // A company id of "0" means no company record, so the sender falls back to
                // emailid. Otherwise the company email is used, and any failure leaves the field
                // empty.
                if (!getcompid.equals("0")) {
                    try {

                        Cursor getcompdetail = dataBaseHandler
                                .getcompdetail(getcompid);
                        if (getcompdetail.getCount() != 0) {

                            for (int i = 0; i < getcompdetail.getCount(); i++) {

                                from.setText(getcompdetail.getString(getcompdetail
                                        .getColumnIndex("CompanyEmail")));

                            }

                        }
                    } catch (Exception e) {

                    }
                } else {
                    from.setText(emailid);
                }

                to.setText(cemail);
                sms.setText(CMobile);

                String stridstring = "2131690683" + app.getUsermail();
                main.setText(R.string.mailestimate);

                // Only records the SMS choice. check is read when Send is pressed.
                smscheck.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (smscheck.isChecked()) {
                            Toast.makeText(getActivity(), R.string.smsen, Toast.LENGTH_SHORT).show();
                            check = "Yes";

                        } else {
                            check = "No";
                            strval = "yes";
                            Toast.makeText(getActivity(), R.string.smsdn, Toast.LENGTH_SHORT).show();
                            strval = "yes";
                        }
                    }
                });

                email.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // strval is reset on every press. It becomes "no" only when SMS is checked
                        // and the mobile field is blank, and in that case no field validation
                        // runs.
                        strval = "yes";
                        if ((check.equals("Yes")) && ((sms.getText().toString().trim().isEmpty()))) {
                            strval = "no";
                        }
                        if (strval.equals("yes")) {
                            from.setBackgroundResource(R.drawable.border_layout);
                            to.setBackgroundResource(R.drawable.border_layout);
                            sub.setBackgroundResource(R.drawable.border_layout);
                            main.setBackgroundResource(R.drawable.border_layout);

                            b = true;

                            textfrom = from.getText().toString().trim();
                            textto = to.getText().toString().trim();
                            textcc = cc.getText().toString().trim();
                            textsub = sub.getText().toString().trim();
                            textmain = main.getText().toString().trim();

                            mobno = sms.getText().toString().trim();

                            emailto = textto;


                            // The fields are validated in order: from, to, subject, body. The
                            // first empty one is marked red and stops the checks, so later fields
                            // are not highlighted.
                            if (b) {
                                if (textfrom.isEmpty()) {
                                    Toast.makeText(getActivity(),
                                            R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
                                    from.setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;

                                } else {
                                    b = true;
                                }

                            }
                            if (b) {

                                if (textto.isEmpty()) {
                                    to.setBackgroundResource(R.drawable.border_layout_red);
                                    Toast.makeText(getActivity(),
                                            R.string.validfield, Toast.LENGTH_SHORT)
                                            .show();
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }
                            if (b) {
                                if (textsub.isEmpty()) {
                                    Toast.makeText(getActivity(),
                                            R.string.validfield,
                                            Toast.LENGTH_SHORT).show();

                                    sub.setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;

                                } else {
                                    b = true;
                                }
                            }
                            if (b) {
                                if (textmain.isEmpty()) {
                                    Toast.makeText(getActivity(),
                                            R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
                                    b = false;
                                    main.setBackgroundResource(R.drawable.border_layout_red);
                                } else {
                                    b = true;
                                }
                            }



                            // All fields are present here. The shared settings, customer and tax
                            // values are refreshed right before the mail task, which reads them.
                            if (b) {
                                if (isOnline()) {
                                    dialog.dismiss();
                                    Cursor settingsCursor = dataBaseHandler.getSettings(store);
                                    if (settingsCursor.getCount() != 0) {
                                        emailId = settingsCursor.getString(2);
                                        storeNm = settingsCursor.getString(3);
                                        phoneNo = settingsCursor.getString(4);
                                        Url = settingsCursor.getString(5);
                                        street = settingsCursor.getString(6);
                                        city = settingsCursor.getString(7);
                                        state = settingsCursor.getString(8);
                                        country = settingsCursor.getString(9);
                                        zipCode = settingsCursor.getString(10);
                                        taxName = settingsCursor.getString(12);
                                        curNm = settingsCursor.getString(14);

                                        gstNumber = settingsCursor.getString(40);
                                    }

                                    Cursor cusCursor = dataBaseHandler.getCustomerValue(custId);
                                    if (cusCursor.getCount() != 0) {
                                        companyName = cusCursor.getString(3);
                                        cEmail = cusCursor.getString(5);
                                        cPhoneNo = cusCursor.getString(6);
                                        active = cusCursor.getString(8);
                                        billAdd = cusCursor.getString(9);
                                        billCity = cusCursor.getString(10);
                                        billState = cusCursor.getString(11);
                                        billZip = cusCursor.getString(12);
                                        billCountry = cusCursor.getString(13);
                                        shipAdd = cusCursor.getString(14);
                                        shipCity = cusCursor.getString(15);
                                        shipState = cusCursor.getString(16);
                                        shipZip = cusCursor.getString(17);
                                        shipCountry = cusCursor.getString(18);
                                    }

                                    System.out.println("ctaxper mail :" + ctaxper);
                                    System.out.println("csubtotal mail :" + csubtotal);

                                    // Same tax derivation as print and share. For example, a
                                    // subtotal of 50 and a rate of 20 gives 10.0.
                                    if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                                        saleTaxAmnt = "0.00";
                                    } else {

                                        float salesTaxAmnt = Float.valueOf(csubtotal) * Float.valueOf(ctaxper) / 100;

                                        saleTaxAmnt = String.valueOf(salesTaxAmnt);

                                        System.out.println("saleTaxAmnt :" + String.valueOf(salesTaxAmnt));
                                    }

                                    if (ctaxper.isEmpty() || ctaxper.equals("0.00")) {
                                        taxAmntPer = "0.00";
                                    } else {
                                        taxAmntPer = ctaxper;
                                    }

                                    System.out.println("saleTaxAmnt mail :" + saleTaxAmnt);
                                    System.out.println("taxAmntPer mail :" + taxAmntPer);

                                    new QuoteMailTask()
                                            .execute(textfrom, textto, textcc,
                                                    textsub, textmain);
                                } else if (!isOnline()) {
                                    Toast.makeText(getActivity(),
                                            R.string.Internetmsj,
                                            Toast.LENGTH_SHORT).show();
                                    // When offline, the mail can be saved to an outbox or the user
                                    // can open the system settings. Any failure while building
                                    // this dialog is ignored.
                                    try {
                                        final Dialog dialogoption = new Dialog(QuoteListAll.this.getActivity());
                                        dialogoption.setContentView(R.layout.outbox_email);
                                        Button savemailoutbox = (Button) dialogoption.findViewById(R.id.savemail);
                                        Button openinternet = (Button) dialogoption.findViewById(R.id.openinternet);

                                        savemailoutbox.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                dialogoption.dismiss();
                                                // The outbox holds at most one mail per store and
                                                // estimate. A second save is refused, and the
                                                // activity is finished either way.
                                                Cursor cur = dataBaseHandler.checkMailOutbox(store, quoteid);
                                                if (cur.getCount() != 0) {
                                                    Toast.makeText(getActivity(), "Already in Outbox", Toast.LENGTH_LONG).show();
                                                    getActivity().finish();
                                                } else {
                                                    // Saves the form values entered on this screen. The
                                                    // fixed arguments after the body are stored as
                                                    // given.
                                                    Long salestaxRow = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid, quoteid,
                                                            textfrom, textto, textcc, textsub, textmain, "1", "", "false");
                                                    Toast.makeText(getActivity(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();
                                                    getActivity().finish();
                                                }
                                            }
                                        });

                                        openinternet.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent wifiIntent = new Intent(Settings.ACTION_SETTINGS);
                                                startActivityForResult(wifiIntent, 0);
                                            }
                                        });
                                        dialogoption.show();
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.validMobile, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                cancelemail.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });


        // Convert options
        convertoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Positive button. Non-SuperAdmin users always convert. SuperAdmin
                            // with the "GotoPaid" preference converts only while totInv is below
                            // 20, and at 20 or more the limit handler runs instead.
                            case -1:
                                dialog.dismiss();

                                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                // Reads the "GotoPaid" preference, which is null when it has never
                                // been stored. The SuperAdmin branch calls equals on it.
                                checkAccount = sharedPref.getString("GotoPaid", null);

                                if (!logintype.equals("SuperAdmin")) {
                                    new Convert().execute("a");
                                } else {
                                    if (checkAccount.equals("GotoPaid")) {
                                        if (totInv < 20) {
                                            new Convert().execute("a");
                                        } else {
                                            StorerLimitOffline();
                                        }

                                    } else {

                                        new Convert().execute("a");
                                    }
                                }

                                break;
                            case -3:
                                dialog.dismiss();

                                break;
                        }
                    }
                };
                new AlertDialog.Builder(QuoteListAll.this.getActivity())
                        .setMessage(
                                "Are you sure convert to invoice ?")
                        .setPositiveButton("Convert", dialogClickListener)
                        .setNeutralButton("Cancel", dialogClickListener).show();
            }
        });

        // Cancel options
        cancoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
            }
        });

        // Edit options
        editoption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Editing loads the estimate by store and quoteid in the background task.
                dialogoption.dismiss();
                new Task6().execute(store, quoteid);
            }
        });
        // Shown last, after every handler is attached and the attachments have been read.
        dialogoption.show();
    }
}
