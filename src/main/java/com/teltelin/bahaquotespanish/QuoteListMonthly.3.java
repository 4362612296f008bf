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
import android.view.Window;
import android.widget.AdapterView;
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
 * Fragment for the monthly estimate list. Tapping a row loads that estimate into the fields below
 * and opens an options dialog with share, sign, print, recurring, delete, mail, convert, cancel
 * and edit actions. The chosen estimate lives only in instance fields, so every action works on
 * the row tapped most recently.
 */
public class QuoteListMonthly extends Fragment
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener
{


    public static View view;
    DataBaseHandler dataBaseHandler;
    public String[] imagestr;
    /*----- Global Variable ------------------*/
    String store, quoteid, quoteno,usercode, subject, stage, term, createBy, discription, csubtotal,
            grandtotal, discountmain, ctaxper, shiptotal, CMobile, cemail, createDate, salesOrderDate, logintype, sqSyncId,
            taxname, inclusive, taxname2, tax2, inclusive2, taxname3, tax3, inclusive3, getDebitAmount;
    String CCustSyncId, quoteNo, czipcode;
    String filePathName, custId = "";
    String firstFileName, secondFileName, thirdFileName;
    String firstFileString, secondFileString, thirdFileString;
    String emailto, textmain, textfrom, textto, textcc, textsub;
    String mobno;
    String currencyValue;
    String taxtype, userid;
    String cusfield1, cusfield2, cusfield3, cusfield4, compmailid;
    String cusfield1value, cusfield2value, cusfield3value, cusfield4value,getcompid;
    String searchword,searchintent = "";
    String filter = "", passData = "";
    String salesOrderStatus = "E";
    String format;
    String checkAccount;
    int totInv;
    String customerLati = "";
    String customerlongi = "";
    String cuistomergstin = "";
    String custTax = "";
    String getlat="", getlong="";
    String gstNumber = "";
    /*End --------- Global Variable ------------------*/

    String disAmount = "", disType = "";
    String getcustomerSign = "", getcuscheck,getcusvalue;




    Calendar myCalendar2 = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener date;
    String defDate, strDate, endDate;
    String getestNext;

    String str1, check = "No";
    TextView strdate, enddate;
    Calendar myCalendar3 = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener date1;
    Date date2;
    Date date3, date4;
    String strval = "yes";
    Boolean b = true;
    MyApp app = MyApp.getInstance();

    String emailid;

    /*For Share PDF*/
    String emailId = "", storeNm ="", phoneNo ="", Url ="", street ="", city ="", state ="", country ="", zipCode ="",taxName="",taxAmntPer="",cEmail="",cPhoneNo ="",active ="",
            billAdd ="", billCity ="", billState ="",  billZip ="", billCountry ="", shipAdd ="", shipCity ="", shipState ="", shipZip ="", shipCountry ="", curNm="",saleTaxAmnt="";
    MarshMallowPermission marshMallowPermission;
    String companyName = "";
    boolean statusDownload;

    /**
     * Reads the tapped estimate back from the database rather than from the adapter. Whatever is
     * loaded here stays in the fields, and all of the dialog's buttons use it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        try{

            Cursor quote_cursor;

            // The cursor picked here has to match the query that filled the list: same status,
            // offset "0", limit "30" and company id. If it doesn't, `position` points at a
            // different estimate.
            if(searchintent.equals("search"))
            {
                quote_cursor=dataBaseHandler.searchEstimatesNew(searchword,salesOrderStatus,"0","30",getcompid);
            }
            else if (filter.equals("choice")) {
                if (passData.equals("CusName")) {
                    quote_cursor = dataBaseHandler.getSortEsCustomer(salesOrderStatus,"0","30",getcompid);
                } else if (passData.equals("CreateDate")) {
                    quote_cursor = dataBaseHandler.getSortEsCredate(salesOrderStatus,"0","30",getcompid);
                } else if (passData.equals("Amount")) {
                    quote_cursor = dataBaseHandler.getSortEsAmnt(salesOrderStatus,"0","30",getcompid);
                } else {
                    quote_cursor = null;
                }
            } else {

                quote_cursor = dataBaseHandler.getEstimateMonthly(salesOrderStatus, "0",getcompid);
            }

            if(quote_cursor.getCount()==0){}else {


                // Walks the cursor in step with the loop counter. A row is read only when the
                // counter equals the tapped position. The cursor moves forward on every pass so
                // that row i lines up with list item i.
                for (int i = 0; i < quote_cursor.getCount(); i++) {

                    if(i==position) {

                        quoteid = quote_cursor.getString(quote_cursor.getColumnIndex("QuoteID"));
                        quoteNo = quote_cursor.getString(quote_cursor.getColumnIndex("QuoteNo"));

                        // Display number rules. A SuperAdmin gets the creator's UserCode as the
                        // prefix when a user row exists. Otherwise the prefix is "QO" when
                        // SyncType is "O" and "QW" for anything else. Other users get their own
                        // usercode. For example, usercode "AB" and QuoteNo "15" give "AB15".
                        if (logintype.equals("SuperAdmin")) {
                            String createdby = quote_cursor.getString(quote_cursor.getColumnIndex("CreatedBy"));

                            Cursor quoteDetails = dataBaseHandler.getUserQuoteNo(store, userid, createdby);

                            if (quoteDetails.getCount() != 0) {
                                String SyncId = quoteDetails.getString(quoteDetails.getColumnIndex("UserCode"));
                                quoteno = SyncId + quote_cursor.getString(quote_cursor.getColumnIndex("QuoteNo"));
                            } else {
                                String syncType = quote_cursor.getString(quote_cursor.getColumnIndex("SyncType"));
                                if (syncType.equals("O")) {
                                    quoteno = "QO" + quote_cursor.getString(quote_cursor.getColumnIndex("QuoteNo"));
                                } else {
                                    quoteno = "QW" + quote_cursor.getString(quote_cursor.getColumnIndex("QuoteNo"));
                                }
                            }

                        } else {
                            quoteno = usercode + quote_cursor.getString(quote_cursor.getColumnIndex("QuoteNo"));
                        }

                        subject = quote_cursor.getString(quote_cursor.getColumnIndex("Subject"));
                        stage = quote_cursor.getString(quote_cursor.getColumnIndex("Stage"));
                        term = quote_cursor.getString(quote_cursor.getColumnIndex("TermID"));
                        createBy = quote_cursor.getString(quote_cursor.getColumnIndex("CreatedBy"));
                        discription = quote_cursor.getString(quote_cursor.getColumnIndex("Description"));
                        csubtotal = quote_cursor.getString(quote_cursor.getColumnIndex("SubTotal"));
                        grandtotal = quote_cursor.getString(quote_cursor.getColumnIndex("GrandTotal"));
                        discountmain = quote_cursor.getString(quote_cursor.getColumnIndex("Discount"));
                        ctaxper = quote_cursor.getString(quote_cursor.getColumnIndex("SalesTax"));
                        shiptotal = quote_cursor.getString(quote_cursor.getColumnIndex("ShippingTotal"));
                        createDate = quote_cursor.getString(quote_cursor.getColumnIndex("CreateDate"));
                        salesOrderDate = quote_cursor.getString(quote_cursor.getColumnIndex("SalesOrderDate"));
                        currencyValue = quote_cursor.getString(quote_cursor.getColumnIndex("Currency"));
                        sqSyncId = quote_cursor.getString(quote_cursor.getColumnIndex("SQSyncId"));
                        taxname = quote_cursor.getString(quote_cursor.getColumnIndex("TaxName"));
                        inclusive = quote_cursor.getString(quote_cursor.getColumnIndex("Inclusive"));
                        taxname2 = quote_cursor.getString(quote_cursor.getColumnIndex("TaxName2"));
                        tax2 = quote_cursor.getString(quote_cursor.getColumnIndex("Tax2"));
                        inclusive2 = quote_cursor.getString(quote_cursor.getColumnIndex("Inclusive2"));
                        taxname3 = quote_cursor.getString(quote_cursor.getColumnIndex("TaxName3"));
                        tax3 = quote_cursor.getString(quote_cursor.getColumnIndex("Tax3"));
                        inclusive3 = quote_cursor.getString(quote_cursor.getColumnIndex("Inclusive3"));
                        taxtype = quote_cursor.getString(quote_cursor.getColumnIndex("TaxType"));
                        custId = quote_cursor.getString(quote_cursor.getColumnIndex("CustomerID"));
                        filePathName = quote_cursor.getString(quote_cursor.getColumnIndex("FilePath"));
                        cusfield1 = quote_cursor.getString(quote_cursor.getColumnIndex("Field1"));
                        cusfield2 = quote_cursor.getString(quote_cursor.getColumnIndex("Field2"));
                        cusfield3 = quote_cursor.getString(quote_cursor.getColumnIndex("Field3"));
                        cusfield4 = quote_cursor.getString(quote_cursor.getColumnIndex("Field4"));
                        compmailid = quote_cursor.getString(quote_cursor.getColumnIndex("CompanyID"));
                        cusfield1value = quote_cursor.getString(quote_cursor.getColumnIndex("Field1Value"));
                        cusfield2value = quote_cursor.getString(quote_cursor.getColumnIndex("Field2Value"));
                        cusfield3value = quote_cursor.getString(quote_cursor.getColumnIndex("Field3Value"));
                        cusfield4value = quote_cursor.getString(quote_cursor.getColumnIndex("Field4Value"));


                        // These two columns are read in their own try, so a failure here doesn't
                        // stop the rest of the row from loading. If it fails, the two fields keep
                        // their previous values.
                        try {
                            // custom invoice
                            getcuscheck = quote_cursor.getString(quote_cursor.getColumnIndex("CustomNoCheck"));
                            getcusvalue = quote_cursor.getString(quote_cursor.getColumnIndex("CustomInvoiceNo"));
                        }
                        catch (Exception e){}

                        getestNext= quote_cursor.getString(quote_cursor.getColumnIndex("EstNextNumber"));

                        disAmount= quote_cursor.getString(quote_cursor.getColumnIndex("DiscountValue"));
                        disType= quote_cursor.getString(quote_cursor.getColumnIndex("DiscountType"));
                        custTax= quote_cursor.getString(quote_cursor.getColumnIndex("CustTaxNumber"));
                        String balance= quote_cursor.getString(quote_cursor.getColumnIndex("DebitAmount"));

                        // An empty DebitAmount is stored as "0", so later code always gets a
                        // numeric string for an empty balance.
                        if(balance.isEmpty()){
                            getDebitAmount = "0";
                        }
                        else {
                            getDebitAmount= balance.toString();
                        }



                        // Email, mobile, sync id and zip are overwritten only when a customer row
                        // exists. Otherwise they keep the values of the previously tapped
                        // estimate.
                        Cursor customerMobile = dataBaseHandler.getCustomerValue(custId);

                        if (customerMobile.getCount() == 0) {
                        } else {

                            cemail = customerMobile.getString(customerMobile.getColumnIndex("CEmail"));
                            CMobile = customerMobile.getString(customerMobile.getColumnIndex("CMobile"));
                            CCustSyncId = customerMobile.getString(customerMobile.getColumnIndex("CustSyncId"));
                            czipcode = customerMobile.getString(customerMobile.getColumnIndex("BillingZipCode"));

                        }

                        System.out.println("image value quoteid :"+quoteid);

                        // Cleared before the lookup, so an estimate without images never shows the
                        // images of the previous one.
                        app.setStringimageDetail(null);
                        Cursor topimage = dataBaseHandler.getSalesQuotesImgValue(quoteid);

                        if (topimage.getCount() == 0) {

                        } else {
                            // Fills imagestr one slot per image row, then hands the whole array to
                            // the app object.
                            for (int j = 0; j < topimage.getCount(); j++) {
                                imagestr[j] = topimage.getString(topimage.getColumnIndex("Images"));
                                Log.e("pairs for Quote list", "Quote list" + imagestr[j]);
                                System.out.println("image value");
                                topimage.moveToNext();
                            }

                            app.setStringimageDetail(imagestr);
                            QuoteImages();
                        }


                        Cursor customerSign = dataBaseHandler.getSalesQuotesImgSign(quoteid);

                        if (customerSign.getCount() == 0) {

                            // An empty string marks "no signature on file" for later code.
                            getcustomerSign = "";
                        } else {

                            getcustomerSign = customerSign.getString(customerSign.getColumnIndex("SignImageName"));
                        }

                        System.out.println("image value 123");

                        Cursor quotelocation = dataBaseHandler.getloationfromquote(quoteid);

                        if (quotelocation.getCount() == 0) {

                            // With no stored location, latitude and longitude become empty
                            // strings, never the previous estimate's values.
                            getlat="";
                            getlong="";
                        }

                        else
                        {
                            getlat= quotelocation.getString(quotelocation.getColumnIndex("latitude"));
                            getlong= quotelocation.getString(quotelocation.getColumnIndex("longitude"));

                        }
                    }

                    quote_cursor.moveToNext();
                }
            }

            // These run after the loop whether or not a row matched, using whatever the fields
            // hold at that point.
            productData();
            serviceAndTimeData();
            paymentData();
            taxData();

            customjson();
            InvoiceLocationXML();
            SalesTerritoryUploadXML();
            TerritoryCustomerMappingUploadXML();

        }
        catch (Exception e){e.printStackTrace(); }


        // The dialog is built even if loading threw, because the catch above only prints the stack
        // trace.
        final Dialog dialogoption = new Dialog(getActivity());
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoption.setContentView(R.layout.estimatedetail_option);
        dialogoption.setTitle(R.string.Estimate);


        Button editestimate = (Button) dialogoption.findViewById(R.id.editestimate);
        Button deleteestimate = (Button) dialogoption.findViewById(R.id.deleteestimate);
        Button mailestimate = (Button) dialogoption.findViewById(R.id.mailestimate);
        Button convertestimate = (Button) dialogoption.findViewById(R.id.convertestimate);
        Button cancelestimatedet = (Button) dialogoption.findViewById(R.id.cancelestimatedet);
        Button recurringestimate = (Button) dialogoption.findViewById(R.id.recurringestimate);
        Button printestimate = (Button) dialogoption.findViewById(R.id.print);

        Button customerSign = (Button) dialogoption.findViewById(R.id.signature);
        Button shareestimate = (Button) dialogoption.findViewById(R.id.shareetimate);


        /*share PDF*/
        shareestimate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without storage permission, this tap only asks for it. The user has to tap share
                // again once permission is granted.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                }
                else{
                    if (isOnline()) {
                        dialogoption.dismiss();

                    // Settings columns are read by position (2–14 and 40). They must follow the
                    // column order of the settings table.
                    Cursor settingcur = dataBaseHandler.getSettings(store);
                    if (settingcur.getCount() != 0) {
                        emailId = settingcur.getString(2);
                        storeNm = settingcur.getString(3);
                        phoneNo = settingcur.getString(4);
                        Url = settingcur.getString(5);
                        street = settingcur.getString(6);
                        city = settingcur.getString(7);
                        state = settingcur.getString(8);
                        country = settingcur.getString(9);
                        zipCode = settingcur.getString(10);
                        taxName = settingcur.getString(12);
                        curNm = settingcur.getString(14);
                        gstNumber = settingcur.getString(40);
                    }
                    Cursor customerInfo;

                    customerInfo = dataBaseHandler.getCustomerValue(custId);
                    // Customer columns are read by index (3–18), plus location and tax number by
                    // name. The fields are only overwritten when a customer row exists.
                    if (customerInfo.getCount() != 0) {
                        companyName = customerInfo.getString(3);
                        cEmail = customerInfo.getString(5);
                        cPhoneNo = customerInfo.getString(6);
                        active = customerInfo.getString(8);
                        billAdd = customerInfo.getString(9);
                        billCity = customerInfo.getString(10);
                        billState = customerInfo.getString(11);
                        billZip = customerInfo.getString(12);
                        billCountry = customerInfo.getString(13);
                        shipAdd = customerInfo.getString(14);
                        shipCity = customerInfo.getString(15);
                        shipState = customerInfo.getString(16);
                        shipZip = customerInfo.getString(17);
                        shipCountry = customerInfo.getString(18);
                        customerLati = customerInfo.getString(customerInfo.getColumnIndex("CustLatitude"));
                        customerlongi = customerInfo.getString(customerInfo.getColumnIndex("CustLongitude"));
                        cuistomergstin= customerInfo.getString(customerInfo.getColumnIndex("TaxNumber"));

                    }

                        /*Sales Tax */
                    if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {


                        // Sales tax is subtotal × rate / 100. For example, subtotal "200" and rate
                        // "5" give 10.0, stored as "10.0" by String.valueOf. A non-numeric
                        // subtotal or rate throws NumberFormatException.
                        float saleTax = (Float.valueOf(csubtotal) * Float.valueOf(ctaxper)) / 100;
                        saleTaxAmnt = String.valueOf(saleTax);
                        System.out.println("saleTaxAmnt :" + String.valueOf(saleTax));

                    } else {

                        saleTaxAmnt = "0.00";
                    }
                    // The rate is passed on as-is unless it is empty or exactly "0.00". In those
                    // cases "0.00" is used, which matches the tax amount above.
                    if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
                        taxAmntPer = ctaxper;

                    } else {
                        taxAmntPer = "0.00";
                    }
                    System.out.println("saleTaxAmnt mail :" + saleTaxAmnt);
                    System.out.println("taxAmntPer mail :" + taxAmntPer);
                    // Marks that a PDF download is in progress for the task started next.
                    statusDownload = true;

                    try {
                        // Runs in the background. This click handler returns at once, and the
                        // share continues inside the task.
                        new ShareEstimatePDF().execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!isOnline()) {
                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
                }

            }
        });

        customerSign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The options dialog closes before the online check, so it is gone even when only
                // the offline toast shows.
                dialogoption.dismiss();
                if (isOnline())
                {
                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                        marshMallowPermission.requestPermissionForExternalStorage();
                    } else {
                        // Passes the quote id so the signature screen can tie the signature to
                        // this estimate. The current activity is then finished.
                        Intent p = new Intent(getActivity(), CustomerSignImage.class).putExtra("Sign", "Sign").putExtra("quoteid", quoteid);
                        startActivity(p);
                        getActivity().finish();
                    }
                }
                else{
                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }

            }
        });

        printestimate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(isOnline()) {

                    dialogoption.dismiss();

                    // Same store and customer loading as the share path, so the print task sees
                    // current header and address data.
                    final Cursor settingcur = dataBaseHandler.getSettings(store);

                    if (settingcur.getCount() != 0) {

                        emailId = settingcur.getString(2);
                        storeNm = settingcur.getString(3);
                        phoneNo = settingcur.getString(4);
                        Url = settingcur.getString(5);
                        street = settingcur.getString(6);
                        city = settingcur.getString(7);
                        state = settingcur.getString(8);
                        country = settingcur.getString(9);
                        zipCode = settingcur.getString(10);
                        taxName = settingcur.getString(12);
                        curNm = settingcur.getString(14);
                        gstNumber = settingcur.getString(40);
                    }
                    Cursor customerInfo = dataBaseHandler.getCustomerValue(custId);

                    if (customerInfo.getCount() != 0) {

                        companyName = customerInfo.getString(3);
                        cEmail=customerInfo.getString(5);
                        cPhoneNo=customerInfo.getString(6);
                        active=customerInfo.getString(8);
                        billAdd=customerInfo.getString(9);
                        billCity=customerInfo.getString(10);
                        billState=customerInfo.getString(11);
                        billZip=customerInfo.getString(12);
                        billCountry=customerInfo.getString(13);
                        shipAdd=customerInfo.getString(14);
                        shipCity=customerInfo.getString(15);
                        shipState=customerInfo.getString(16);
                        shipZip=customerInfo.getString(17);
                        shipCountry=customerInfo.getString(18);

                    }

                    /*Sales Tax */
                    if(!ctaxper.isEmpty() && !ctaxper.equals("0.00")){


                        // Same formula as the share path. For example, 200 × 5 / 100 = 10.0.
                        float saleTax= (Float.valueOf(csubtotal)*Float.valueOf(ctaxper))/100;
                        saleTaxAmnt=String.valueOf(saleTax);
                        System.out.println("saleTaxAmnt :"+String.valueOf(saleTax));

                    }
                    else
                    {

                        saleTaxAmnt="0.00";
                    }

                    if(!ctaxper.isEmpty() && !ctaxper.equals("0.00")){
                        taxAmntPer= ctaxper;

                    }
                    else
                    {

                        taxAmntPer="0.00";
                    }
                    System.out.println("saleTaxAmnt mail :"+saleTaxAmnt);
                    System.out.println("taxAmntPer mail :"+taxAmntPer);
                    // Marks that a PDF download is in progress for the task started next.
                    statusDownload = true;
                    try {
                        DownloadPDF downloadPDF = new DownloadPDF();
                        // get() waits here until the download task has finished, so the result
                        // string is available before it is parsed.
                        String result = downloadPDF.execute().get();
                        Log.e("reslus isflkjasfdlkjas", "" + result);
                        // The result must be JSON with a "success" key. Only "200" sets the file
                        // name from "msg". Any other code leaves the name empty, so the print
                        // fetch below is skipped.
                        JSONObject jsonObject = new JSONObject(result);
                        File file;
                        String fileName = "";
                        String success = jsonObject.getString("success");
                        if(success.equals("200")){
                            System.out.println("yes");
                            String status = jsonObject.getString("msg");
                            fileName = status;


                        }

                        /*
                          Here getting external storage state to store pdf in it
                         */
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Log.e("MOUNTEDDDDDDDDDDDD", "MOUNT");
                            // External storage folder for the printed PDF, used when media is
                            // mounted.
                            File pdfDirPath = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");

                            File pdfdeletepath = new File(Environment.getExternalStorageDirectory() + "/bahaquote/");
                            Log.e("File Location for delete","" + pdfDirPath);
                            // Every file already in the folder is deleted before the new fetch, so
                            // only the freshly fetched PDF remains.
                            File[] files = pdfdeletepath.listFiles();
                            if (files != null)
                            {


                                    for (File f : files){
                                        if(f != null){
                                            f.delete();}
                                    }
                            }

                            // Creates the folder on first use, because the print fetch needs it to
                            // exist.
                            if (!pdfDirPath.exists()) {
                                Log.e("going to make new directory","@@@@@@@@@");
                                pdfDirPath.mkdirs();

                            } else{
                                Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");}
                            if(fileName!=null && !fileName.isEmpty())
                            {   PrintPDF printPDF = new PrintPDF();
                                // get() blocks until PrintPDF is done, so the file check and print
                                // intent below run after it.
                                printPDF.execute(fileName).get();}



                            file = pdfDirPath;


                        } else {
                            Log.e("Not MEDIA MOUNTED>>>>>>>>>>>>", " nooo MOUNTED........");
                            // Fallback to the app's internal files folder when external media
                            // isn't mounted. The same clear, create and fetch steps follow.
                            File pdfDirPath = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");

                            File pdfdeletepath = new File(getActivity().getFilesDir().getAbsolutePath() + "/bahaquote/");
                            Log.e("File Location for delete","" + pdfDirPath);
                            File[] files = pdfdeletepath.listFiles();
                            if (files != null)
                            {


                                for (File f : files){
                                    if(f != null){
                                        f.delete();}
                                }
                            }

                            if (!pdfDirPath.exists()) {
                                Log.e("going to make new directory","@@@@@@@@@");
                                pdfDirPath.mkdirs();


                            } else{
                                Log.e("going eslse make new directory","eeeeeeeeeeeeeeeeelllllllllllllssssssss3eeeeeeeeee");}
                            if(fileName!=null && !fileName.isEmpty())
                            {   PrintPDF printPDF = new PrintPDF();
                                printPDF.execute(fileName).get();}
                            file = pdfDirPath;
                        }

                        // The print screen is always pointed at "test.pdf" in the chosen folder. A
                        // missing file is only logged, and the intent is still started.
                        File pdfFile = new File(file + "/" + "test.pdf");
                        if (pdfFile.exists()) {

                            Log.e("file is here", "" + pdfFile.getAbsolutePath());
                        } else {
                            Log.e("NOOOOOOOOOOOOpPPPPPPPPEEEEEEE", "file does not exist" + pdfFile.getAbsolutePath());
                        }
                        Log.e("Print pdf file path","filepath"+pdfFile.getPath());

                        // The "InvoicePrint" extra is passed along with the PDF's file URI and its
                        // "application/pdf" type.
                        Intent objIntent = new Intent(getActivity(), PrintDialogActivity.class);
                        objIntent.setDataAndType((Uri.fromFile(pdfFile)), "application/pdf");
                        objIntent.putExtra("InvoicePrint", "InvoicePrint");
                        startActivity(objIntent);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else if (!isOnline()) {

                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }

            }

        });



        recurringestimate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();
                // Recurring schedule dialog. It sends the start date, a frequency code and an
                // optional end date to the Recurring task.
                final Dialog recurringDialog = new Dialog(getActivity());
                recurringDialog.setContentView(R.layout.recurring_dialog);
                recurringDialog.setTitle("Recurring");

                strdate = (TextView) recurringDialog.findViewById(R.id.startdate);
                enddate = (TextView) recurringDialog.findViewById(R.id.enddate);
                final CheckBox noend = (CheckBox) recurringDialog.findViewById(R.id.noend);
                final Spinner freq = (Spinner) recurringDialog.findViewById(R.id.Criteriafreq);
                final Button reccancel = (Button) recurringDialog.findViewById(R.id.reccancel);
                final Button recsave = (Button) recurringDialog.findViewById(R.id.recsave);
                final Button printestimate = (Button) dialogoption.findViewById(R.id.print);

                // Fills the date labels before any listener is attached, so a save without
                // touching the pickers still has dates to parse.
                updateLabel();
                updateLabel1();

                /*
                Date Picker for start date and end date not less than select date
                 */
                noend.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // "No end" clears the end date and makes it unclickable. Save then sends
                        // an empty end date. Unchecking restores a default end date.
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

                strdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DatePickerDialog(getActivity(), date, myCalendar2
                                .get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH),
                                myCalendar2.get(Calendar.DAY_OF_MONTH)+1).show();
                        System.out.println("121");

                    }
                });
                enddate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DatePickerDialog(getActivity(), date1, myCalendar3
                                .get(Calendar.YEAR), myCalendar3.get(Calendar.MONTH),
                                myCalendar3.get(Calendar.DAY_OF_MONTH)+2).show();
                        System.out.println("122");

                    }
                });



                recsave.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if(isOnline()){

                        Cursor settingcur = dataBaseHandler.getSettings(store);

                        if (settingcur.getCount() != 0) {
                            emailId = settingcur.getString(2);
                            storeNm = settingcur.getString(3);
                            phoneNo = settingcur.getString(4);
                            Url = settingcur.getString(5);
                            street = settingcur.getString(6);
                            city = settingcur.getString(7);
                            state = settingcur.getString(8);
                            country = settingcur.getString(9);
                            zipCode = settingcur.getString(10);
                            taxName = settingcur.getString(12);
                            curNm = settingcur.getString(14);
                            gstNumber = settingcur.getString(40);
                        }
                        Cursor customerInfo;

                        customerInfo = dataBaseHandler.getCustomerValue(custId);
                        if (customerInfo.getCount() != 0) {
                            companyName = customerInfo.getString(3);
                            cEmail = customerInfo.getString(5);
                            cPhoneNo = customerInfo.getString(6);
                            active = customerInfo.getString(8);
                            billAdd = customerInfo.getString(9);
                            billCity = customerInfo.getString(10);
                            billState = customerInfo.getString(11);
                            billZip = customerInfo.getString(12);
                            billCountry = customerInfo.getString(13);
                            shipAdd = customerInfo.getString(14);
                            shipCity = customerInfo.getString(15);
                            shipState = customerInfo.getString(16);
                            shipZip = customerInfo.getString(17);
                            shipCountry = customerInfo.getString(18);
                        }

                        /*Sales Tax */
                        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {


                            float saleTax = (Float.valueOf(csubtotal) * Float.valueOf(ctaxper)) / 100;
                            saleTaxAmnt = String.valueOf(saleTax);
                            System.out.println("saleTaxAmnt :" + String.valueOf(saleTax));

                        } else {

                            saleTaxAmnt = "0.00";
                        }

                        if (!ctaxper.isEmpty() && !ctaxper.equals("0.00")) {
                            taxAmntPer = ctaxper;

                        } else {

                            taxAmntPer = "0.00";
                        }

                            // Spinner text maps to the frequency codes Daily=3, Weekly=0,
                            // Monthly=1, Yearly=2. The comparison is exact, so any other label
                            // leaves str1 with its previous value.
                            String selectedCriteria = freq.getSelectedItem().toString();

                            if (selectedCriteria.equals("Daily")) {
                                str1 = "3";


                            } else if (selectedCriteria.equals("Weekly")) {
                                str1 = "0";


                            } else if (selectedCriteria.equals("Monthly")) {
                                str1 = "1";


                            } else if (selectedCriteria.equals("Yearly")) {
                                str1 = "2";


                            }

                            // Dates use the US pattern MM/dd/yyyy: two-digit month, two-digit day,
                            // four-digit year.
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            try {
                                // The new Date() is a fallback. If parsing throws, date3 keeps the
                                // current time instead of null. date2 and date4 below work the
                                // same way.
                                date3 = new Date();
                                date3 = sdf.parse(strdate.getText().toString());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            try {
                                date2 = new Date();
                                date2 = sdf.parse(enddate.getText().toString());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            try {
                                date4 = new Date();
                                date4 = sdf.parse(defDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        /*
                        Date Validation for start date end date
                         */
                            if (date3.after(date4)) {

                                // Reached only when the start date is strictly after defDate. A
                                // start on or before it turns the start field red.
                                strdate.setBackgroundResource(R.drawable.border_layout);

                                // With "no end" checked, only the start date and frequency are
                                // sent, and the end date is an empty string.
                                if (noend.isChecked()) {

                                    enddate.setBackgroundResource(R.drawable.border_layout);
                                    recurringDialog.dismiss();

                                    if (isOnline()) {
                                        strDate = strdate.getText().toString();
                                        endDate = "";
                                        new Recurring().execute(strdate.getText().toString(), str1, "");
                                    } else if (!isOnline()) {

                                        Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                    }

                                } else if (date2.after(date3)) {
                                    // Reached only when the end date is strictly after the start
                                    // date. Otherwise the end field turns red and the dialog stays
                                    // open.
                                    enddate.setBackgroundResource(R.drawable.border_layout);

                                    // An empty end text here is replaced with tomorrow's date in
                                    // the same format.
                                    if (enddate.getText().toString().equals("")) {

                                        Calendar cal = Calendar.getInstance();
                                        cal = (Calendar) Calendar.getInstance().clone();
                                        cal.add(Calendar.DAY_OF_YEAR, 1);
                                        enddate.setText(sdf.format(cal.getTime()));

                                    }
                                    recurringDialog.dismiss();

                                    if (isOnline()) {
                                        strDate = strdate.getText().toString();
                                        endDate = enddate.getText().toString();
                                        new Recurring().execute(strdate.getText().toString(), str1, enddate.getText().toString());
                                    } else if (!isOnline()) {

                                        Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    // The dialog stays open so the user can correct the end date.
                                    enddate.setBackgroundResource(R.drawable.border_layout_red);
                                    Toast.makeText(getActivity(), R.string.enddate, Toast.LENGTH_SHORT).show();

                                }
                            } else {

                                strdate.setBackgroundResource(R.drawable.border_layout_red);
                                Toast.makeText(getActivity(), R.string.startdate, Toast.LENGTH_SHORT).show();
                            }
                        }
                        else if (!isOnline()) {

                            Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                        }
                    }

                });

                reccancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        recurringDialog.dismiss();

                    }
                });
                recurringDialog.show();

            }
        });

        deleteestimate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();

                DialogInterface.OnClickListener delOrderQuiry = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Delete runs only on the positive button. Cancel just closes the
                                // confirmation.
                                new Deletequote().execute("a");
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;
                        }
                    }
                };
                new AlertDialog.Builder(getActivity())
                        .setMessage("Are you sure you want to delete the estimate?")
                        .setPositiveButton("Delete",delOrderQuiry)
                        .setNeutralButton("Cancel",delOrderQuiry)
                        .show();
            }
        });



        // FilePath holds up to three attachment paths joined by ",,". For example,
        // "/x/a.pdf,,/x/b.jpg,,/x/c.png" gives three names. Any other piece count leaves the three
        // name fields as they were.
        String splitIMG[] = null;
        if(filePathName!=null) {
            splitIMG = filePathName.split(",,");
            if (splitIMG.length == 3) {
                firstFileName = splitIMG[0];
                secondFileName = splitIMG[1];
                thirdFileName = splitIMG[2];
            }
        }

        // Null names become "", so the trim checks below never see null.
        if(firstFileName==null){
            firstFileName="";
        }
        if(secondFileName==null){
            secondFileName="";
        }
        if(thirdFileName==null){
            thirdFileName="";
        }
        // An existing file is read completely into memory and Base64-encoded. Its name is
        // shortened to the bare file name. A missing file leaves the encoded string as "".
        if (!firstFileName.trim().equalsIgnoreCase("")) {
            firstFileString = "";
            File file = new File(firstFileName);
            if (file.exists()) {
                Log.e("first File is found", "###1111## found");
                firstFileName = file.getName().toString();
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();

                    // Reads in 1024-byte chunks until read() returns -1 at end of file.
                    byte[] buff = new byte[1024];
                    int bytesRead = 0;
                    try {
                        while ((bytesRead = fileInputStream.read(buff)) != -1) {

                            bos.write(buff, 0, bytesRead);
                        }
                    } catch (IOException e) {
                        Log.e("ex is", "" + e);
                    }

                    byte[] bytes = bos.toByteArray();
                    Log.e("bytes array is: ", ":" + bytes);
                    firstFileString = Base64.encodeToString(bytes, Base64.DEFAULT);

                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", "" + e);
                } catch (IOException e) {
                    Log.e("FileNotFoudException", "" + e);
                }
            } else {
                Log.e("first File is found", "###111## file not found");
            }
        }

        // Same read-and-encode steps for the second attachment.
        if (!secondFileName.trim().equalsIgnoreCase("")) {
            secondFileString = "";
            File file = new File(secondFileName);
            if (file.exists()) {
                Log.e("second File is found", "###222## found");
                secondFileName = file.getName().toString();
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();

                    byte[] buff = new byte[1024];
                    int bytesRead = 0;
                    try {
                        while ((bytesRead = fileInputStream.read(buff)) != -1) {

                            bos.write(buff, 0, bytesRead);
                        }
                    } catch (IOException e) {
                        Log.e("ex is", "" + e);
                    }

                    byte[] bytes = bos.toByteArray();
                    Log.e("bytes array is: ", ":" + bytes);
                    secondFileString = Base64.encodeToString(bytes, Base64.DEFAULT);

                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", "" + e);
                } catch (IOException e) {
                    Log.e("FileNotFoudException", "" + e);
                }
            } else {
                Log.e("second File is found", "###222## not not found");
            }
        }

        // Same read-and-encode steps for the third attachment.
        if (!thirdFileName.trim().equalsIgnoreCase("")) {
            thirdFileString = "";
            File file = new File(thirdFileName);
            if (file.exists()) {
                Log.e("third File is found", "###333## found");
                thirdFileName = file.getName().toString();
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();

                    byte[] buff = new byte[1024];
                    int bytesRead = 0;
                    try {
                        while ((bytesRead = fileInputStream.read(buff)) != -1) {

                            bos.write(buff, 0, bytesRead);
                        }
                    } catch (IOException e) {
                        Log.e("ex is", "" + e);
                    }

                    byte[] bytes = bos.toByteArray();
                    Log.e("bytes array is: ", ":" + bytes);
                    thirdFileString = Base64.encodeToString(bytes, Base64.DEFAULT);

                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", "" + e);
                } catch (IOException e) {
                    Log.e("FileNotFoudException", "" + e);
                }
            } else {
                Log.e("third File is found", "###333## not  found");
            }
        }

        mailestimate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();
                // Preferences are reloaded before the mail form is filled, because emailid is used
                // below as the sender.
                loadSavedPreferences();

                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.email);
                dialog.setTitle(R.string.Mail);
                Button mail = (Button) dialog.findViewById(R.id.mail);
                Button cancel = (Button) dialog.findViewById(R.id.cancel);
                final EditText Efrom = (EditText) dialog.findViewById(R.id.email_from);
                final EditText Eto = (EditText) dialog.findViewById(R.id.email_to);
                final EditText Ecc = (EditText) dialog.findViewById(R.id.email_CC);
                final EditText Esubject = (EditText) dialog.findViewById(R.id.email_subject);
                final EditText Email_main = (EditText) dialog.findViewById(R.id.email_main);
                final EditText Mobileno = (EditText) dialog.findViewById(R.id.Mobile_no);
                final CheckBox smscheck = (CheckBox) dialog.findViewById(R.id.smscheck);

                /*
                Here getting custom invoice value
                 */
                if(getcuscheck.equals("true"))
                {
                    // With the custom-number flag "true", the subject uses the custom invoice
                    // number. Non-SuperAdmin users get their usercode prefixed. Otherwise the
                    // subject uses the composed quote number.
                    if (logintype.equals("SuperAdmin")) {
                        Esubject.setText(getResources().getString(R.string.Estimate)+" "+getcusvalue);
                    } else {
                        Esubject.setText(getResources().getString(R.string.Estimate)+" "+usercode + getcusvalue);
                    }
                }
                else {
                    Esubject.setText(getResources().getString(R.string.Estimate)+" "+quoteno);
                }

                /*Sender address: the company's e-mail, else the user's own */
                if(!getcompid.equals("0")){

                    try{
                        Cursor cursor = dataBaseHandler.getcompdetail(getcompid);
                        if (cursor.getCount() != 0) {

                            // Every pass reads the same cursor row, so the sender field ends up
                            // with that row's company e-mail.
                            for(int z =0;z<cursor.getCount();z++){
                                String empMail = cursor.getString(cursor.getColumnIndex("CompanyEmail"));
                                Efrom.setText(empMail);

                            }


                        }
                    }catch (Exception e){}

                }else
                {
                    Efrom.setText(emailid);
                }

                // The recipient and mobile number start from the tapped estimate's customer.
                Eto.setText(cemail);

                Mobileno.setText(CMobile);
                String strPDF = "2131690683" + app.getUsermail();

                Email_main.setText(R.string.mailestimate);

                smscheck.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // check records whether SMS is wanted. The mail button reads it on each
                        // tap.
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


                mail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Reset on every tap. It becomes "no" only when SMS is on and the mobile
                        // number is blank.
                        strval = "yes";

                        if (check.equals("Yes")) {
                            if (Mobileno.getText().toString().trim().isEmpty()) {
                                strval = "no";


                            }
                        }

                        if (strval.equals("yes")) {
                            Efrom.setBackgroundResource(R.drawable.border_layout);
                            Eto.setBackgroundResource(R.drawable.border_layout);
                            Esubject.setBackgroundResource(R.drawable.border_layout);
                            Email_main.setBackgroundResource(R.drawable.border_layout);
                            b = true;
                            textfrom = Efrom.getText().toString().trim();
                            textto = Eto.getText().toString().trim();
                            textcc = Ecc.getText().toString().trim();
                            textsub = Esubject.getText().toString().trim();
                            textmain = Email_main.getText().toString().trim();
                            mobno = Mobileno.getText().toString().trim();

                            emailto = textto;

                            // The fields are checked in order: from, to, subject, body. Checking
                            // stops at the first empty one, and only that field is marked red.
                            if (b) {
                                if (textfrom.isEmpty()) {
                                    Toast.makeText(getActivity(), R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
                                    Efrom.setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;

                                } else {
                                    b = true;
                                }

                            }

                            if (b) {
                                if (textto.isEmpty()) {
                                    Eto.setBackgroundResource(R.drawable.border_layout_red);
                                    Toast.makeText(getActivity(), R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
                                    b = false;

                                } else {
                                    b = true;
                                }

                            }

                            if (b) {
                                if (textsub.isEmpty()) {
                                    Toast.makeText(getActivity(), R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
                                    Esubject.setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;
                                } else {
                                    b = true;

                                }
                            }

                            if (b) {
                                if (textmain.isEmpty()) {
                                    Toast.makeText(getActivity(), R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
                                    b = false;
                                    Email_main.setBackgroundResource(R.drawable.border_layout_red);

                                } else {
                                    b = true;

                                }
                            }


                            // Reached only when all four fields are non-empty.
                            if (b) {

                                if (isOnline()) {

                                    dialog.dismiss();

                                    Cursor settingcur = dataBaseHandler.getSettings(store);

                                    if (settingcur.getCount() != 0) {
                                        emailId = settingcur.getString(2);
                                        storeNm = settingcur.getString(3);
                                        phoneNo = settingcur.getString(4);
                                        Url = settingcur.getString(5);
                                        street = settingcur.getString(6);
                                        city = settingcur.getString(7);
                                        state = settingcur.getString(8);
                                        country = settingcur.getString(9);
                                        zipCode = settingcur.getString(10);
                                        taxName = settingcur.getString(12);
                                        curNm = settingcur.getString(14);
                                        gstNumber = settingcur.getString(40);
                                    }
                                    Cursor customerInfo;

                                    customerInfo = dataBaseHandler.getCustomerValue(custId);
                                    if (customerInfo.getCount() != 0) {
                                        companyName = customerInfo.getString(3);
                                        cEmail = customerInfo.getString(5);
                                        cPhoneNo = customerInfo.getString(6);
                                        active = customerInfo.getString(8);
                                        billAdd = customerInfo.getString(9);
                                        billCity = customerInfo.getString(10);
                                        billState = customerInfo.getString(11);
                                        billZip = customerInfo.getString(12);
                                        billCountry = customerInfo.getString(13);
                                        shipAdd = customerInfo.getString(14);
                                        shipCity = customerInfo.getString(15);
                                        shipState = customerInfo.getString(16);
                                        shipZip = customerInfo.getString(17);
                                        shipCountry = customerInfo.getString(18);

                                    }

                                    /*Sales Tax */
                                    System.out.println("ctaxper mail :"+ctaxper);
                                    System.out.println("csubtotal mail :"+csubtotal);

                                    if(!ctaxper.isEmpty() && !ctaxper.equals("0.00")){


                                        float saleTax= (Float.valueOf(csubtotal)*Float.valueOf(ctaxper))/100;
                                        saleTaxAmnt=String.valueOf(saleTax);
                                        System.out.println("saleTaxAmnt :"+String.valueOf(saleTax));

                                    }

                                    else
                                    {

                                        saleTaxAmnt="0.00";
                                    }

                                    if(!ctaxper.isEmpty() && !ctaxper.equals("0.00")){
                                        taxAmntPer= ctaxper;

                                    }
                                    else{
                                        taxAmntPer="0.00";
                                    }
                                    System.out.println("saleTaxAmnt mail :"+saleTaxAmnt);
                                    System.out.println("taxAmntPer mail :"+taxAmntPer);
                                    // Argument order is from, to, cc, subject, body.
                                    new QuoteMailTask().execute(textfrom, textto, textcc, textsub, textmain);


                                }
                                else if (!isOnline()) {

                                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();

                                    try {

                                        // Offline choice: save the mail to the outbox or open
                                        // system settings.
                                        final Dialog dialogoption = new Dialog(getActivity());
                                        dialogoption.setContentView(R.layout.outbox_email);
                                        Button savemail = (Button) dialogoption.findViewById(R.id.savemail);
                                        Button openinternet = (Button) dialogoption.findViewById(R.id.openinternet);

                                        savemail.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                dialog.dismiss();
                                                dialogoption.dismiss();

                                                // At most one outbox entry per store and quote. A
                                                // repeat only shows a toast.
                                                Cursor outboxCursor = dataBaseHandler.checkMailOutbox(store, quoteid);

                                                if (outboxCursor.getCount() != 0) {
                                                    Toast.makeText(getActivity(), "Already in Outbox", Toast.LENGTH_LONG).show();
                                                    getActivity().finish();
                                                } else {
                                                    // Saves the mail fields typed in the form, not the
                                                    // defaults.
                                                    Long InsertOutbox = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid, quoteid, textfrom, textto, textcc, textsub, textmain, "1", "","false");
                                                    Toast.makeText(getActivity(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();
                                                    getActivity().finish();
                                                }

                                            }
                                        });

                                        openinternet.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent internetintent = new Intent(Settings.ACTION_SETTINGS);
                                                startActivityForResult(internetintent, 0);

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

                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });
                dialog.show();

            }
        });

        convertestimate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();
                DialogInterface.OnClickListener updateCallback = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {

                            case DialogInterface.BUTTON_POSITIVE:

                                dialog.dismiss();

                                SharedPreferences userdetails = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                checkAccount = userdetails.getString("GotoPaid", null);

                                // Only a SuperAdmin whose preference "GotoPaid" equals "GotoPaid"
                                // is limited. At 20 or more invoices, StorerLimitOffline runs
                                // instead of the conversion. All other users convert directly.
                                if(logintype.equals("SuperAdmin"))
                                {
                                    if(!"GotoPaid".equals(checkAccount)) {
                                        new Convert().execute("a");
                                    }
                                    else{
                                        if(totInv >= 20) {

                                            StorerLimitOffline();
                                        }
                                        else{
                                            new Convert().execute("a");
                                        }
                                    }
                                }
                                else {
                                    new Convert().execute("a");
                                }

                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;
                        }
                    }
                };
                new AlertDialog.Builder(getActivity())
                        .setMessage("Are you sure convert to invoice ?")
                        .setPositiveButton("Convert", updateCallback)
                        .setNeutralButton("Cancel", updateCallback)
                        .show();
            }
        });

        cancelestimatedet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();

            }
        });

        editestimate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();

                // Editing gets the store and quote id of the tapped estimate.
                new Task6().execute(store, quoteid);
            }
        });
        dialogoption.show();


    }
}
