package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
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
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Unpaid invoice list screen. Tapping an invoice loads it with its related records
// and opens a dialog with its actions (share, sign, email, pay, refund, archive,
// delete, print, clone and download).
public class Invoice_Unpaid_Scrolling  extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    public static View view;
    String CCustSyncId;
    String CMobile;
    String cEmail;
    String cadd;
    String cadd2;
    String cname;
    String companyname;
    Button convert;
    String cphone;
    String createBy;
    String createDate;
    String createdBY;
    String csubtotal;
    String ctaxper;
    String cubtotal;
    String currencyValue;
    String cusfield1;
    String cusfield1value;
    String cusfield2;
    String cusfield2value;
    String cusfield3;
    String cusfield3value;
    String cusfield4;
    String cusfield4value;
    String czipcode;
    DataBaseHandler dataBaseHandler;
    String defDate;
    String discountmain;
    String discription;
    String dueDate;
    String emailid;
    String emailto;
    String filePathName;
    String format;
    String gateway;
    String getcompid;
    String getcuscheck;
    String getcustomerSign;
    String getcusvalue;
    String grandtotal;
    String inclusive;
    String inclusive2;
    String inclusive3;
    String invoiceid;
    String logintype;
    MarshMallowPermission marshMallowPermission;
    String mobno;
    String orderNo;
    Button payment;
    String place;
    String ponumber;
    String quoteid;
    String quoteno;
    Button refundbtn;
    String salesOrderDate;
    String searchword;
    String separated;
    String shiptotal;
    Button sign;
    String sqSyncId;
    String stage;
    String store;
    String subject;
    String tax2;
    String tax3;
    String taxname;
    String taxname2;
    String taxname3;
    String taxtype;
    String term;
    String thoushand;
    String usercode;
    String userid;
    String CreditAmount = "";
    String disAmount = "";
    String disType = "";
    String passData = "";
    String getDebitAmount = "";
    String strval = "yes";
    String filter = "";
    String check = "No";
    Boolean b = true;
    String textfrom = "";
    String textto = "";
    String textcc = "";
    String textsub = "";
    String textmain = "";
    String order = "UP";
    String getlat = "";
    String getlong = "";
    String searchintent = "";
    MyApp app = MyApp.getInstance();
    List<String> ExpennseArrayID = new ArrayList<String>();
    String salesOrderStatus = "I";
    String custId = "";
    float toatlAmount;
    float totalcredit;
    String paybalance;
    String payrecived;
    String paycreditamt;
    String archive;
    String expId;
    String firstFileName;
    String secondFileName;
    String thirdFileName;
    String firstFileString;
    String secondFileString;
    String thirdFileString;
    public String[] imagestr;
    String customerLati;
    String customerlongi;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reset per-tap state first, so expense ids and credit totals from a previously tapped
        // invoice do not carry into this one.
        ExpennseArrayID = new ArrayList<String>();
        paycreditamt = "";
        totalcredit = 0;
        try {
            Cursor q;
            // Pick the query that built the visible list: a search, a chosen filter or the general
            // list. The row index only matches the tapped item when the same query, status, order
            // and company are used.
            if (searchintent.equals("search")) {
                System.out.println("search list");
                q = dataBaseHandler.searchIncoices(searchword, salesOrderStatus, order,"0",getcompid);
            } else if (filter.equals("choice")) {
                if (passData.equals("CusName")) {
                    q = dataBaseHandler.InvoiceCustName(store, userid, order,getcompid);
                } else if (passData.equals("DueDate")) {
                    q = dataBaseHandler.InvoiceDueDate(store, userid, order,getcompid);
                } else if (passData.equals("CreateDate")) {
                    q = dataBaseHandler.InvoiceCreateDate(store, userid, order,getcompid);
                } else if (passData.equals("Amount")) {
                    q = dataBaseHandler.InvoiceCreateDate(store, userid, order,getcompid);
                }
                else {
                    q = null;
                }
            } else {
                System.out.println("general list");
                q = dataBaseHandler.getInvoiceAllValue(salesOrderStatus, order,archive,getcompid);
            }
            // The cursor is walked row by row up to the tapped position, so the query chosen above
            // must return rows in the same order as the list the user sees; the search, filter and
            // sort values select that same ordering.
            if (q.getCount() != 0) {
                // Every row is visited and the cursor advanced each time, but details are read
                // only from the row whose index equals the tapped position.
                for (int j = 0; j < q.getCount(); j++) {
                    if (j == position) {
                        quoteid = q.getString(q.getColumnIndex("QuoteID"));
                        Cursor qt = dataBaseHandler.getExpenseIdValue(quoteid);
                        if (qt.getCount() != 0) {
                            for (int k = 0; k < qt.getCount(); k++) {
                                expId = qt.getString(qt.getColumnIndex("ExpenseID"));
                                ExpennseArrayID.add(expId);
                                qt.moveToNext();
                            }
                        }
                        quoteno = q.getString(q.getColumnIndex("QuoteNo"));
                        if (logintype.equals("SuperAdmin")) {
                            String userId = q.getString(q.getColumnIndex("CreatedBy"));
                            Cursor u = dataBaseHandler.getUserQuoteNo(store,userid,userId);
                            if (u.getCount() != 0) {
                                // For a super admin the displayed number is the creator's user
                                // code followed by the quote number, for example code "AB" and
                                // number "105" give "AB105". If the creator has no user record,
                                // the prefix falls back to "QO" or "QW" depending on the sync
                                // type.
                                invoiceid = u.getString(u.getColumnIndex("UserCode"))+q.getString(q.getColumnIndex("QuoteNo"));
                            } else {
                                if (q.getString(q.getColumnIndex("SyncType")).equals("O")){
                                    invoiceid = "QO"+q.getString(q.getColumnIndex("QuoteNo"));
                                }
                                else {
                                    invoiceid = "QW"+q.getString(q.getColumnIndex("QuoteNo"));
                                }
                            }
                        } else {
                            // Other users always see their own user code as the prefix.
                            invoiceid = usercode+q.getString(q.getColumnIndex("QuoteNo"));
                        }
                        createdBY = q.getString(q.getColumnIndex("CreatedBy"));
                        subject = q.getString(q.getColumnIndex("Subject"));
                        stage = q.getString(q.getColumnIndex("Stage"));
                        term = q.getString(q.getColumnIndex("TermID"));
                        discription = q.getString(q.getColumnIndex("Description"));
                        String totalAmount = String.valueOf(q.getString(q.getColumnIndex("SubTotal")));
                        String totalQty = q.getString(q.getColumnIndex("GrandTotal")).trim();
                        // A total stored in exponent form, such as "1.5E7", is reformatted with
                        // the user's decimal and thousands settings, the thousands separator is
                        // stripped, and any remaining "." is replaced by the chosen decimal sign.
                        // Totals without "E" are used exactly as stored.
                        if (totalAmount.contains("E")) {
                            String chgtotalamt = FormatList.numberformat(q.getString(q.getColumnIndex("SubTotal")), format, thoushand,place);
                            if (thoushand.equals("")) {
                                cubtotal = chgtotalamt.replaceAll("\\s+","");
                            } else if (thoushand.equals(".")) {
                                cubtotal = chgtotalamt.replace(".", "");
                            } else if (thoushand.equals(",")) {
                                cubtotal = chgtotalamt.replaceAll(",", "");
                            }

                            // Removal of the thousands separator must happen before this
                            // replacement; when the separator is itself ".", it is removed first
                            // and no "." is left to become the decimal sign.
                            csubtotal = cubtotal.replace(".", format);
                            String chggrandamt = FormatList.numberformat(totalQty, format, thoushand,place);
                            if (thoushand.equals("")) {
                                separated = chggrandamt.replaceAll("\\s+","");
                            } else if (thoushand.equals(".")) {
                                separated = chggrandamt.replace(".", "");
                            } else if (thoushand.equals(",")) {
                                separated = chggrandamt.replaceAll(",", "");
                            }
                            grandtotal = separated.replace(".", format);
                        } else {
                            csubtotal = totalAmount;
                            grandtotal = totalQty;
                        }
                        discountmain = q.getString(q.getColumnIndex("Discount"));
                        ctaxper = q.getString(q.getColumnIndex("SalesTax"));
                        shiptotal = q.getString(q.getColumnIndex("ShippingTotal"));
                        createBy = q.getString(q.getColumnIndex("CreatedBy"));
                        createDate = q.getString(q.getColumnIndex("CreateDate"));
                        salesOrderDate = q.getString(q.getColumnIndex("SalesOrderDate"));
                        dueDate = q.getString(q.getColumnIndex("DueDate"));
                        gateway = q.getString(q.getColumnIndex("Gateway"));
                        orderNo = q.getString(q.getColumnIndex("OrderNo"));
                        currencyValue = q.getString(q.getColumnIndex("Currency"));
                        ponumber = q.getString(q.getColumnIndex("PONumber"));
                        sqSyncId = q.getString(q.getColumnIndex("SQSyncId"));
                        taxname = q.getString(q.getColumnIndex("TaxName"));
                        inclusive = q.getString(q.getColumnIndex("Inclusive"));
                        taxname2 = q.getString(q.getColumnIndex("TaxName2"));
                        tax2 = q.getString(q.getColumnIndex("Tax2"));
                        inclusive2 = q.getString(q.getColumnIndex("Inclusive2"));
                        taxname3 = q.getString(q.getColumnIndex("TaxName3"));
                        tax3 = q.getString(q.getColumnIndex("Tax3"));
                        inclusive3 = q.getString(q.getColumnIndex("Inclusive3"));
                        taxtype = q.getString(q.getColumnIndex("TaxType"));
                        custId = q.getString(q.getColumnIndex("CustomerID"));
                        filePathName = q.getString(q.getColumnIndex("FilePath"));

                        cusfield1 = q.getString(q.getColumnIndex("Field1"));
                        cusfield2 = q.getString(q.getColumnIndex("Field2"));
                        cusfield3 = q.getString(q.getColumnIndex("Field3"));
                        cusfield4 = q.getString(q.getColumnIndex("Field4"));
                        cusfield1value = q.getString(q.getColumnIndex("Field1Value"));
                        cusfield2value = q.getString(q.getColumnIndex("Field2Value"));
                        cusfield3value = q.getString(q.getColumnIndex("Field3Value"));
                        cusfield4value = q.getString(q.getColumnIndex("Field4Value"));

                        // These two columns are read inside their own try block so that a failure
                        // here does not stop the remaining fields from loading; on failure they
                        // keep their previous values.
                        try {
                            getcuscheck = q.getString(q.getColumnIndex("CustomNoCheck"));
                            getcusvalue = q.getString(q.getColumnIndex("CustomInvoiceNo"));
                        }catch (Exception e){

                        }
                        disAmount = q.getString(q.getColumnIndex("DiscountValue"));
                        disType = q.getString(q.getColumnIndex("DiscountType"));
                        cusfield4value = q.getString(q.getColumnIndex("Field4Value"));

                        String totaldebitamount = q.getString(q.getColumnIndex("DebitAmount"));
                        // An empty debit amount is stored as "0" so that later arithmetic receives
                        // a number.
                        if (totaldebitamount.isEmpty()){
                            getDebitAmount = "0";
                        }
                        else {
                            getDebitAmount = totaldebitamount.toString();
                        }
                        Log.e("@@@@@@@@@@@@@@@@","file path: "+filePathName);
                        // Customer contact, address and credit details are looked up by the
                        // invoice's customer id. When the customer is not found, the previous
                        // values of these fields remain in place.
                        Cursor cursorq = dataBaseHandler.getCustomerValue(custId);
                        Log.e("cursorq.getCount() second attempt", "" + cursorq.getCount());
                        if (cursorq.getCount() != 0) {
                            cEmail = cursorq.getString(cursorq.getColumnIndex("CEmail"));
                            Log.e("cEmail is", "cEmail" + cEmail);
                            CMobile = cursorq.getString(cursorq.getColumnIndex("CMobile"));
                            CCustSyncId = cursorq.getString(cursorq.getColumnIndex("CustSyncId"));
                            czipcode = cursorq.getString(cursorq.getColumnIndex("BillingZipCode"));
                            companyname = cursorq.getString(cursorq.getColumnIndex("CompanyName"));
                            cname = companyname;
                            // Address line one is street and city, and line two is state, zip code
                            // and country, each joined by single spaces.
                            cadd = cursorq.getString(cursorq.getColumnIndex("BillingAddress"))+" "+cursorq.getString(cursorq.getColumnIndex("BillingCity"));
                            cadd2 = cursorq.getString(cursorq.getColumnIndex("BillingState"))+" "+cursorq.getString(cursorq.getColumnIndex("BillingZipCode"))+" "+cursorq.getString(cursorq.getColumnIndex("BillingCountry"));
                            cphone = cursorq.getString(cursorq.getColumnIndex("CPhoneNo"));
                            CreditAmount = cursorq.getString(cursorq.getColumnIndex("CreditAmount"));
                            customerLati = cursorq.getString(cursorq.getColumnIndex("CustLatitude"));
                            customerlongi = cursorq.getString(cursorq.getColumnIndex("CustLongitude"));
                        }
                        // The shared image detail is cleared first, so an invoice without images
                        // does not show the images of the invoice opened before it.
                        app.setStringimageDetail(null);
                        Cursor quotecursor = dataBaseHandler.getSalesQuotesImgValue(quoteid);
                        if (quotecursor.getCount() != 0) {
                            for (int l = 0; l < quotecursor.getCount(); l++) {
                                imagestr[l] = quotecursor.getString(quotecursor.getColumnIndex("Images"));
                                Log.e("pairs for invoice list","invoice list"+imagestr[l]);
                                quotecursor.moveToNext();
                            }
                            System.out.println("image 123");
                            app.setStringimageDetail(imagestr);
                            InvoiceImages();
                        }
                        // When no signature row exists the name is set to an empty string, never
                        // left from an earlier invoice.
                        Cursor sc = dataBaseHandler.getSalesQuotesImgSign(quoteid);
                        if (sc.getCount() != 0) {
                            getcustomerSign = sc.getString(sc.getColumnIndex("SignImageName"));
                        } else {
                            getcustomerSign = "";
                        }
                        // Empty strings mean no location is stored for this invoice.
                        Cursor getLocation = dataBaseHandler.getloationfromquote(quoteid);
                        if (getLocation.getCount()!=0){
                            getlat = getLocation.getString(getLocation.getColumnIndex("latitude"));
                            getlong = getLocation.getString(getLocation.getColumnIndex("longitude"));
                        }else {
                            getlat = "";
                            getlong = "";
                        }
                        System.out.println("ttl quoteid :"+quoteid);
                        // Balance equals grand total minus the sum of recorded payments minus the
                        // sum of credit payments. For example, 100.00 with payments of 30 and 20
                        // and a credit of 10 gives 40.0.
                        Cursor paymentCursor = dataBaseHandler.getSOPaymentsValueNew(quoteid);
                        if (paymentCursor.getCount()!=0){
                            // The payment total is reset only when payment rows exist; the credit
                            // total was already reset at the start of the tap.
                            toatlAmount = 0;
                            for (int m=0;m<paymentCursor.getCount();m++){
                                String cusprice = paymentCursor.getString(paymentCursor.getColumnIndex("PaymentAmount"));
                                toatlAmount = toatlAmount+Float.parseFloat(cusprice);
                                paymentCursor.moveToNext();
                            }
                            Cursor paymentcreditamt = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
                            if (paymentcreditamt.getCount()!=0){
                                totalcredit = 0;
                                for (int n=0;n<paymentcreditamt.getCount();n++){
                                    String cusprice = paymentcreditamt.getString(paymentcreditamt.getColumnIndex("PaymentAmount"));
                                    totalcredit = totalcredit+Float.parseFloat(cusprice);
                                    paymentcreditamt.moveToNext();
                                }
                            }
                            Log.e("toatal ammount is","total ammount"+toatlAmount);
                            // Float.parseFloat needs "." as the decimal sign, so this depends on
                            // grandtotal being in that form; a parse failure is caught by the
                            // outer handler.
                            paybalance = String.valueOf(Float.parseFloat(grandtotal) - toatlAmount-totalcredit);
                            payrecived = String.valueOf(toatlAmount);
                            paycreditamt = String.valueOf(totalcredit);

                        }
                        else {
                            // With no payments, the balance is the full grand total and both
                            // received and credit amounts show as "0.00".
                            paybalance = grandtotal;
                            payrecived = "0.00";
                            paycreditamt = "0.00";
                        }
                    }
                    q.moveToNext();
                }
                // These helpers run once, after the loop, so they work from the fields filled for
                // the tapped invoice.
                productData();
                serviceAndTimeData();
                Log.e("Payemnt data is called","Payment Data");
                paymentData();
                taxData();
                customjson();
                Commissiondata();
                InvoiceLocationXML();
                SalesTerritoryUploadXML();
                TerritoryCustomerMappingUploadXML();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Dialog dialogoption = new Dialog(getActivity());
        System.out.println("order :"+order);
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout depends on the list: "UP" shows payment and convert buttons, "PP" shows
        // payment and refund, and any other value shows refund only. The listener setup below
        // relies on this split.
        if (order.equals("UP")){
            dialogoption.setContentView(R.layout.invoicedetail_option);
            payment = (Button) dialogoption.findViewById(R.id.makepayment);
            convert = (Button) dialogoption.findViewById(R.id.convertrec);
        }else if (order.equals("PP")){
            dialogoption.setContentView(R.layout.invoicedetail_option1);
            payment = (Button) dialogoption.findViewById(R.id.makepayment);
            refundbtn = (Button) dialogoption.findViewById(R.id.refund);
        }else {
            dialogoption.setContentView(R.layout.invoicedetail_option2);
            refundbtn = (Button) dialogoption.findViewById(R.id.refund);
        }
        sign = (Button) dialogoption.findViewById(R.id.signature);
        final Button edit = (Button) dialogoption.findViewById(R.id.editonly);
        Button email = (Button) dialogoption.findViewById(R.id.emailonly);
        final Button clone = (Button) dialogoption.findViewById(R.id.cloneinv);
        final Button delete = (Button) dialogoption.findViewById(R.id.deleteonly);
        final Button Download = (Button) dialogoption.findViewById(R.id.downloadpdf);
        final Button archivebtn = (Button) dialogoption.findViewById(R.id.archive);
        Button cnacel = (Button) dialogoption.findViewById(R.id.cancelinvoice);
        Button print = (Button) dialogoption.findViewById(R.id.print);
        Button shareinvoice = (Button) dialogoption.findViewById(R.id.shareinvoice);
        // Share and download both need storage permission and a network connection. Without
        // permission they only request it and the dialog stays open; offline they show a message.
        shareinvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else if (isOnline()) {
                    dialogoption.dismiss();
                    customerDetails();
                    new ShareDownloadPDFTask().execute();
                } else if (!isOnline()) {
                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
            }
        });
    // A refund button exists only in the layouts used when the order is not "UP", so its listener
    // is set only then.
    if (!order.equals("UP")) {
            refundbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogoption.dismiss();
                    Cursor cc = dataBaseHandler.getExpenseid(quoteid);
                    // A refund is allowed only when the invoice has no linked expense; otherwise a
                    // message is shown instead.
                    if (cc.getCount() == 0) {
                        managerefund();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.amountnotrefund), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoption.dismiss();
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else if (isOnline()) {
                    // Opening the signature screen finishes this activity, so returning from it
                    // does not come back to this list.
                    Intent in = new Intent(getActivity(), CustomerSignImage.class).putExtra("Sign", "Sign").putExtra("quoteid", quoteid);
                    startActivity(in);
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
            }
        });

        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoption.dismiss();
                printDialogMessage();
            }
        });

        archivebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoption.dismiss();
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // The archive confirmation uses positive and neutral buttons; only the
                            // positive one starts the archive task.
                            case DialogInterface.BUTTON_POSITIVE:
                                new InvoiceArchivetask().execute("abc");
                                dialog.dismiss();
                                break;

                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure, you want to archive your invoice?").setPositiveButton("Move", dialogClickListener).setNeutralButton("Cancel", dialogClickListener).show();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoption.dismiss();
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // The dialog is dismissed before the delete task starts, so it is not
                            // left open over the task.
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                new Invoicedeletetask().execute("abc");
                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to delete the invoice?").setPositiveButton("Delete", dialogClickListener).setNeutralButton("Cancel", dialogClickListener).show();
            }
        });

        Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else if (isOnline()) {
                    dialogoption.dismiss();
                    customerDetails();
                    new QuoteDownloadPDFTask().execute();
                } else if (!isOnline()) {
                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The attachment paths are stored as one string joined by ",,"
        if (filePathName != null) {
            String[] data = filePathName.split(",,");
            if (data.length == 3) {
                firstFileName = data[0];
                secondFileName = data[1];
                thirdFileName = data[2];
            }
        }

        // Missing names become empty strings so the trim checks below cannot fail on null.
        if(firstFileName==null){
            firstFileName="";
        }
        if(secondFileName==null){
            secondFileName="";
        }
        if(thirdFileName==null){
            thirdFileName="";
        }

        // Each nonempty path is replaced by its bare file name and the file content is read into a
        // Base64 string. If the file does not exist, the full path is kept and the string is left
        // unchanged.
        if (firstFileName.trim().equalsIgnoreCase("")) {
            //do nothing
        } else {
            // The string is cleared before reading, so a failed read leaves it empty instead of
            // holding data from another invoice.
            firstFileString="";
            File myFile = new File(firstFileName);
            if (myFile.exists()) {
                Log.e("first File is found", "###1111## found");
                firstFileName = myFile.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(myFile);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    try {
                        // Reading continues in 1024-byte chunks until read returns -1. If a read
                        // fails, the bytes already read are still encoded.
                        for (int readNum; (readNum = fis.read(buf)) != -1; ) {
                            bos.write(buf, 0, readNum);
                        }
                    } catch (IOException ex) {
                        Log.e("ex is", "" + ex);
                    }
                    byte[] bytes = bos.toByteArray();
                    Log.e("bytes array is: ", ":" + bytes);
                    // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
                    firstFileString = Base64.encodeToString(bytes, 0);
                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", "" + e);
                } catch (IOException e) {
                    Log.e("FileNotFoudException", "" + e);
                }
            } else {
                Log.e("first File is found", "###111## file not found");
            }
        }

        if (secondFileName.trim().equalsIgnoreCase("")) {
            //do nothing
        } else {
            secondFileString="";
            File myFile = new File(secondFileName);
            if (myFile.exists()) {
                Log.e("second File is found", "###222## found");
                secondFileName = myFile.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(myFile);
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
                    secondFileString = Base64.encodeToString(bytes, 0);
                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", "" + e);
                } catch (IOException e) {
                    Log.e("FileNotFoudException", "" + e);
                }
            } else {
                Log.e("second File is found", "###222## not not found");
            }
        }

        if (thirdFileName.trim().equalsIgnoreCase("")) {
            //do nothing
        } else {
            thirdFileString="";
            File myFile = new File(thirdFileName);
            if (myFile.exists()) {
                Log.e("third File is found", "###333## found");
                thirdFileName = myFile.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(myFile);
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
                    thirdFileString = Base64.encodeToString(bytes, 0);
                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", "" + e);
                } catch (IOException e) {
                    Log.e("FileNotFoudException", "" + e);
                }
            } else {
                Log.e("third File is found", "###333## not  found");
            }
        }

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialogoption.dismiss();
                loadSavedPreferences();
                final Dialog dialogemail = new Dialog(getActivity());
                dialogemail.setContentView(R.layout.email_invoice);
                dialogemail.setTitle(R.string.Mail);
                Button mail = (Button) dialogemail.findViewById(R.id.mail);
                Button cancel = (Button) dialogemail.findViewById(R.id.cancel);
                final EditText from = (EditText) dialogemail.findViewById(R.id.email_from);
                final EditText to = (EditText) dialogemail.findViewById(R.id.email_to);
                final EditText cc = (EditText) dialogemail.findViewById(R.id.email_CC);
                final EditText sub = (EditText) dialogemail.findViewById(R.id.email_subject);
                final EditText main = (EditText) dialogemail.findViewById(R.id.email_main);
                final EditText sms = (EditText) dialogemail.findViewById(R.id.Mobile_no);
                final CheckBox smscheck = (CheckBox) dialogemail.findViewById(R.id.smscheck);
                // The subject uses the custom invoice number when that option is "true", and the
                // displayed invoice id otherwise.
                if (getcuscheck.equals("true"))
                {
                    sub.setText(getResources().getString(R.string.Invoice)+" "+getcusvalue);
                }
                else {
                    sub.setText(getResources().getString(R.string.Invoice)+" "+invoiceid);
                }
                from.setText(emailid);
                to.setText(cEmail);
                sms.setText(CMobile);
                String usermail = "2131690684"+app.getUsermail();
                main.setText(R.string.mailinvoice);
                // SMS can be switched on only after SMS permission is granted; a click without
                // permission requests it and leaves the flag unchanged.
                smscheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!marshMallowPermission.checkPermissionForSMS()) {
                            marshMallowPermission.requestPermissionForSMS();
                        } else {
                            if (smscheck.isChecked()) {
                                Toast.makeText(getActivity(), R.string.smsen, Toast.LENGTH_SHORT).show();
                                check = "Yes";
                            } else {
                                check = "No";
                                Toast.makeText(getActivity(), R.string.smsdn, Toast.LENGTH_SHORT).show();
                                strval = "yes";
                            }
                        }
                    }
                });

                mail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is reset on each send attempt, so only the current state of the
                        // mobile field counts. With SMS turned on and the mobile field empty,
                        // sending stops and the mobile message is shown.
                        strval = "yes";

                        if (check.equals("Yes")) {
                            if (sms.getText().toString().trim().isEmpty()) {
                                strval = "no";
                            }
                        }

                        if (strval.equals("yes")) {
                            from.setBackgroundResource(R.drawable.border_layout);
                            to.setBackgroundResource(R.drawable.border_layout);
                            sub.setBackgroundResource(R.drawable.border_layout);
                            main.setBackgroundResource(R.drawable.border_layout);
                            // The fields are checked in the order from, to, subject and body; the
                            // first empty one is marked red and stops the later checks, so only
                            // one error appears at a time.
                            b = true;
                            textfrom = from.getText().toString().trim();
                            textto = to.getText().toString().trim();
                            textcc = cc.getText().toString().trim();
                            textsub = sub.getText().toString().trim();
                            textmain = main.getText().toString().trim();
                            mobno = sms.getText().toString().trim();
                            emailto = textto;

                            if(b){
                                if (textfrom.isEmpty()){
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    from.setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;
                                }
                                else {
                                    b = true;
                                }
                            }

                            if(b) {
                                if (textto.isEmpty()) {
                                    to.setBackgroundResource(R.drawable.border_layout_red);
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }

                            if(b) {
                                if (textsub.isEmpty()) {
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    sub.setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }

                            if(b){
                                if(textmain.isEmpty()){
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    b = false;
                                    main.setBackgroundResource(R.drawable.border_layout_red);
                                }
                                else {
                                    b = true;
                                }
                            }

                            if (b) {
                                if (isOnline()) {
                                    dialogemail.dismiss();
                                    customerDetails();
                                    new QuoteMailTask().execute(textfrom, textto, textcc, textsub, textmain);
                                    // The mail date is recorded as soon as the send task starts,
                                    // without waiting for its result.
                                    Boolean resultestatus = dataBaseHandler.UpdateSalesMailDate(quoteid,defDate);
                                    System.out.println("mail result :"+resultestatus);
                                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                } else if (!isOnline()) {
                                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                    try {
                                        final Dialog dialogregis = new Dialog(getActivity());
                                        dialogregis.setContentView(R.layout.outbox_email);
                                        final Button savemail = (Button) dialogregis.findViewById(R.id.savemail);
                                        Button openinternet = (Button) dialogregis.findViewById(R.id.openinternet);
                                        savemail.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialogemail.dismiss();
                                                dialogregis.dismiss();
                                                // While offline, the mail can be saved to the
                                                // outbox, at most once for each store and quote.
                                                Cursor checkout = dataBaseHandler.checkMailOutbox(store, quoteid);
                                                if (checkout.getCount() != 0) {
                                                    //already in outbox
                                                    Toast.makeText(getActivity(), "Already in Outbox", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Long valuesl = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid, quoteid, textfrom, textto, textcc, textsub, textmain, "1", "", "false");
                                                    Toast.makeText(getActivity(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });
                                        openinternet.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // This opens the device settings, so the user can
                                                // turn on a network connection.
                                                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                                            }
                                        });
                                        dialogregis.show();
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.validMobile, Toast.LENGTH_SHORT).show();
                            check = "Yes";
                        }
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogemail.dismiss();
                    }
                });
                dialogemail.show();
            }
        });

        // The payment button is set up whenever the order is not "PA". The "UP" and "PP" layouts
        // both contain it, and for any other order the button keeps its earlier reference.
        if (!order.equals("PA")) {

            payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogoption.dismiss();
                    // The payment screen receives the balance, received and credit totals worked
                    // out above, along with the linked expense ids.
                    Intent in = new Intent(getActivity(), Addpayment.class);
                    in.putExtra("expId",expId);
                    in.putExtra("orderno", quoteid);
                    System.out.println("paybalance :"+paybalance);
                    in.putExtra("CMobile", CMobile);
                    in.putExtra("balance", paybalance);
                    in.putExtra("grandtotal", grandtotal);
                    in.putExtra("payrecived", payrecived);
                    in.putExtra("paycreditamt", paycreditamt);
                    in.putExtra("currency", currencyValue);
                    in.putExtra("CreditAmount",CreditAmount);
                    in.putExtra("CustomerId",custId);
                    in.putExtra("createdBY",createdBY);
                    in.putStringArrayListExtra("ExpennseArrayID", (ArrayList<String>)ExpennseArrayID);
                    startActivity(in);
                }
            });
        }

        cnacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoption.dismiss();
                // Edit and clone start the same task; the third argument "clone" is the only thing
                // that selects cloning.
                new Task6().execute( store, quoteid,"");
            }
        });

        clone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogoption.dismiss();
                new Task6().execute(store, quoteid,"clone");
            }
        });

        dialogoption.show();
    }
    
}
