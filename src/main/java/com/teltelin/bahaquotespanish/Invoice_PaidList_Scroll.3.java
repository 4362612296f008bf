package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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

/*
 * Paid invoice list screen. Selecting an invoice loads its details, builds its action dialog and
 * wires up the dialog's buttons for editing, mailing, sharing, paying, archiving and deleting.
 */
public class Invoice_PaidList_Scroll extends Fragment implements OnClickListener,
        AdapterView.OnItemClickListener, View.OnTouchListener {

    public static View view;
    DataBaseHandler dataBaseHandler;
    String salesOrderStatus = "I";
    String grandtotal, searchintent = "", cadd2, cadd, cname, companyname, cphone, store, usercode,
            getcompid, place, csubtotal, gateway, orderNo, subject, stage, invoiceid, emailid, emailto, quoteid, term,
            discountmain, ctaxper, shiptotal, createBy, createDate, salesOrderDate, quoteno, dueDate,
            currency, ponumber, sqSyncId, taxname, inclusive, taxname2, tax2, inclusive2, taxname3, tax3,
            inclusive3, taxtype, discription, custId = "", currencyValue, storeNm = "", phoneNo = "", street = "", city = "", state = "", country = "",
            zipCode = "", companyName = "", cPhoneNo = "", billAdd = "", billCity = "", billState = "", billZip = "", billCountry = "", cEmail, defDate, format,
            thoushand, cubtotal, separated, CMobile, CCustSyncId, addddd = "", addddd1 = "", customerLati = ""
            , customerlongi = "", getlat = "", getlong = "",mobno, CreditAmount = "", disAmount = "", disType = "", createdBY, cusfield1, cusfield2, cusfield3, cusfield4, cusfield1value, cusfield2value, cusfield3value, cusfield4value
            , passData = "", getDebitAmount = "", strval = "yes", filter = "", check = "No", getpaymentdate = "", getpaymentmethod = "", getcuscheck, getcusvalue,getcustomerSign,czipcode, searchword;
    Boolean b = true;
    float toatlAmount, totalcredit;
    Button convert, sign, payment, refundbtn;
    String filePathName;
    String firstFileName, secondFileName, thirdFileName, firstFileString, secondFileString, thirdFileString;
    StringBuffer payStrBuild;
    MyApp app = MyApp.getInstance();
    List<String> ExpennseArrayID = new ArrayList<String>();
    MarshMallowPermission marshMallowPermission;
    String userid,logintype;
    String textfrom = "", textto = "", textcc = "", textsub = "", textmain = "", order = "PA",
            expId, paybalance, payrecived, paycreditamt, archive;
    public String[] imagestr;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The expense list and credit total are reset on every tap so values from the previously
        // tapped invoice are not carried into the payment screen.
        ExpennseArrayID = new ArrayList<String>();
        paycreditamt = "";
        totalcredit = 0;
        try {
            Cursor cursorq = null;

            if (searchintent.equals("search")) {
                System.out.println("search list");
                cursorq = dataBaseHandler.searchIncoices(searchword, salesOrderStatus, order, "0",getcompid);
            } else {
                if (filter.equals("choice")) {
                    if (passData.equals("CusName")) {
                        cursorq = dataBaseHandler.InvoiceCustName(store, userid, order,getcompid);
                    } else if (passData.equals("DueDate")) {
                        cursorq = dataBaseHandler.InvoiceDueDate(store, userid, order,getcompid);
                    } else if (passData.equals("CreateDate")) {
                        cursorq = dataBaseHandler.InvoiceCreateDate(store, userid, order,getcompid);
                    } else if (passData.equals("Amount")) {
                        // The "Amount" choice runs the same query as "CreateDate", so both choices
                        // give the same row order.
                        cursorq = dataBaseHandler.InvoiceCreateDate(store, userid, order,getcompid);
                    }
                } else {
                    System.out.println("general list");
                    cursorq = dataBaseHandler.getInvoiceAllValue(salesOrderStatus, order, archive,getcompid);
                }
            }
            // The picked row is found by walking the same query the list was built from, so the
            // branch above must pick the same query and order the list used; otherwise position
            // points at a different invoice. A null cursor (no filter choice matched) throws here
            // and lands in the outer catch, which still shows the dialog with stale fields.
            if (cursorq.getCount() != 0) {
                for (int i = 0; i < cursorq.getCount(); i++) {
                    // Every row is stepped past with moveToNext, but only the row whose index
                    // equals the tapped position is read; all other rows are skipped.
                    if (i == position) {

                        quoteid = cursorq.getString(cursorq.getColumnIndex("QuoteID"));

                        Cursor cursorexpid = dataBaseHandler.getExpenseIdValue(quoteid);
                        if (cursorexpid.getCount() != 0) {
                            for (int k = 0; k < cursorexpid.getCount(); k++) {

                                expId = cursorexpid.getString(cursorexpid.getColumnIndex("ExpenseID"));

                                ExpennseArrayID.add(expId);
                                cursorexpid.moveToNext();
                            }
                        }
                        quoteno = cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                        // Only a SuperAdmin sees invoices made by other users, so the number
                        // prefix comes from the creator's user code when one is found; otherwise
                        // it falls back to a prefix chosen by the row's SyncType.
                        if(logintype.equals("SuperAdmin")){
                            String createdby=cursorq.getString(cursorq.getColumnIndex("CreatedBy"));
                            Cursor quotecursor=dataBaseHandler.getUserQuoteNo(store,userid,createdby);
                            if(quotecursor.getCount()!=0){
                                invoiceid = quotecursor.getString(quotecursor.getColumnIndex("UserCode")) + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                            }else{
                                if (cursorq.getString(cursorq.getColumnIndex("SyncType")).equals("O")){
                                    invoiceid = "QO"  +cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                                }else{
                                    invoiceid = "QW"  +cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                                }
                            }
                        }else{
                            // Other users get their own user code in front of the quote number,
                            // e.g. code "AB" and QuoteNo "12" give "AB12".
                            invoiceid = usercode + cursorq.getString(cursorq.getColumnIndex("QuoteNo"));
                        }
                        createdBY = cursorq.getString(cursorq.getColumnIndex("CreatedBy"));
                        subject = cursorq.getString(cursorq.getColumnIndex("Subject"));
                        stage = cursorq.getString(cursorq.getColumnIndex("Stage"));
                        term = cursorq.getString(cursorq.getColumnIndex("TermID"));
                        discription = cursorq.getString(cursorq.getColumnIndex("Description"));
                        String subtot = String.valueOf(cursorq.getString(cursorq.getColumnIndex("SubTotal")));
                        String checksub = cursorq.getString(cursorq.getColumnIndex("GrandTotal")).trim();
                        // A total stored in exponent form (it contains "E") is run through
                        // FormatList.numberformat, then the thousands separator is stripped and
                        // "." is swapped for the chosen decimal mark. Plain values are used as
                        // stored.
                        if (subtot.contains("E")) {
                            String sub = FormatList.numberformat(cursorq.getString(cursorq.getColumnIndex("SubTotal")),
                                    format, thoushand, place);
                            // Exactly one branch runs for the separators "", "." and ","; with any
                            // other separator cubtotal keeps its value from an earlier tap, or
                            // stays null on the first one.
                            if (thoushand.equals("")) {
                                cubtotal = sub.replaceAll("\\s+", "");
                            } else if (thoushand.equals(".")) {
                                cubtotal = sub.replace(".", "");
                            } else if (thoushand.equals(",")) {
                                cubtotal = sub.replaceAll(",", "");
                            }
                            // This replace comes after the strip, so when the thousands mark is
                            // "." the decimal point has already been removed along with it.
                            csubtotal = cubtotal.replace(".", format);
                            String distot = FormatList.numberformat(checksub, format, thoushand, place);
                            if (thoushand.equals("")) {
                                separated = distot.replaceAll("\\s+", "");
                            } else if (thoushand.equals(".")) {
                                separated = distot.replace(".", "");
                            } else if (thoushand.equals(",")) {
                                separated = distot.replaceAll(",", "");
                            }
                            grandtotal = separated.replace(".", format);
                        } else {
                            csubtotal = subtot;
                            grandtotal = checksub;
                        }
                        discountmain = cursorq.getString(cursorq.getColumnIndex("Discount"));
                        ctaxper = cursorq.getString(cursorq.getColumnIndex("SalesTax"));
                        shiptotal = cursorq.getString(cursorq.getColumnIndex("ShippingTotal"));
                        createBy = cursorq.getString(cursorq.getColumnIndex("CreatedBy"));
                        createDate = cursorq.getString(cursorq.getColumnIndex("CreateDate"));
                        salesOrderDate = cursorq.getString(cursorq.getColumnIndex("SalesOrderDate"));
                        dueDate = cursorq.getString(cursorq.getColumnIndex("DueDate"));
                        gateway = cursorq.getString(cursorq.getColumnIndex("Gateway"));
                        orderNo = cursorq.getString(cursorq.getColumnIndex("OrderNo"));
                        currencyValue = cursorq.getString(cursorq.getColumnIndex("Currency"));
                        ponumber = cursorq.getString(cursorq.getColumnIndex("PONumber"));
                        sqSyncId = cursorq.getString(cursorq.getColumnIndex("SQSyncId"));
                        taxname = cursorq.getString(cursorq.getColumnIndex("TaxName"));
                        inclusive = cursorq.getString(cursorq.getColumnIndex("Inclusive"));
                        taxname2 = cursorq.getString(cursorq.getColumnIndex("TaxName2"));
                        tax2 = cursorq.getString(cursorq.getColumnIndex("Tax2"));
                        inclusive2 = cursorq.getString(cursorq.getColumnIndex("Inclusive2"));
                        taxname3 = cursorq.getString(cursorq.getColumnIndex("TaxName3"));
                        tax3 = cursorq.getString(cursorq.getColumnIndex("Tax3"));
                        inclusive3 = cursorq.getString(cursorq.getColumnIndex("Inclusive3"));
                        taxtype = cursorq.getString(cursorq.getColumnIndex("TaxType"));
                        custId = cursorq.getString(cursorq.getColumnIndex("CustomerID"));
                        filePathName = cursorq.getString(cursorq.getColumnIndex("FilePath"));
                        cusfield1 = cursorq.getString(cursorq.getColumnIndex("Field1"));
                        cusfield2 = cursorq.getString(cursorq.getColumnIndex("Field2"));
                        cusfield3 = cursorq.getString(cursorq.getColumnIndex("Field3"));
                        cusfield4 = cursorq.getString(cursorq.getColumnIndex("Field4"));
                        cusfield1value = cursorq.getString(cursorq.getColumnIndex("Field1Value"));
                        cusfield2value = cursorq.getString(cursorq.getColumnIndex("Field2Value"));
                        cusfield3value = cursorq.getString(cursorq.getColumnIndex("Field3Value"));
                        cusfield4value = cursorq.getString(cursorq.getColumnIndex("Field4Value"));
                        // These two columns are read in their own try so a failed read leaves them
                        // as they were and does not stop the rest of the row from loading.
                        try {
                            getcuscheck = cursorq.getString(cursorq.getColumnIndex("CustomNoCheck"));
                            getcusvalue = cursorq.getString(cursorq.getColumnIndex("CustomInvoiceNo"));
                        } catch (Exception e) {

                        }

                        disAmount = cursorq.getString(cursorq.getColumnIndex("DiscountValue"));
                        disType = cursorq.getString(cursorq.getColumnIndex("DiscountType"));
                        cusfield4value = cursorq.getString(cursorq.getColumnIndex("Field4Value"));
                        String getdebit = cursorq.getString(cursorq.getColumnIndex("DebitAmount"));
                        // An empty debit amount becomes "0" so later steps get a number; a null
                        // value throws here instead.
                        if (getdebit.isEmpty()) {
                            getDebitAmount = "0";
                        } else {
                            getDebitAmount = getdebit.toString();
                        }
                        Log.e("@@@@@@@@@@@@@@@@", "file path: " + filePathName);
                        Cursor cursor1 = dataBaseHandler.getCustomerValue(custId);
                        Log.e("cursorq.getCount() second attempt", "" + cursor1.getCount());
                        if (cursor1.getCount() != 0) {
                            cEmail = cursor1.getString(cursor1.getColumnIndex("CEmail"));
                            Log.e("cEmail is", "cEmail" + cEmail);
                            CMobile = cursor1.getString(cursor1.getColumnIndex("CMobile"));
                            CCustSyncId = cursor1.getString(cursor1.getColumnIndex("CustSyncId"));
                            czipcode=cursor1.getString(cursor1.getColumnIndex("BillingZipCode"));
                            companyname = cursor1.getString(cursor1.getColumnIndex("CompanyName"));
                            cname = companyname;
                            cadd = cursor1.getString(cursor1.getColumnIndex("BillingAddress")) + " "
                                    + cursor1.getString(cursor1.getColumnIndex("BillingCity"));
                            cadd2 = cursor1.getString(cursor1.getColumnIndex("BillingState")) + " "
                                    + cursor1.getString(cursor1.getColumnIndex("BillingZipCode")) + " "
                                    + cursor1.getString(cursor1.getColumnIndex("BillingCountry"));
                            cphone = cursor1.getString(cursor1.getColumnIndex("CPhoneNo"));
                            CreditAmount = cursor1.getString(cursor1.getColumnIndex("CreditAmount"));
                            customerLati = cursor1.getString(cursor1.getColumnIndex("CustLatitude"));
                            customerlongi = cursor1.getString(cursor1.getColumnIndex("CustLongitude"));
                        }

                        // The shared image detail is cleared first so an invoice with no images
                        // never shows the previous invoice's images.
                        app.setStringimageDetail(null);

                        Cursor cursor2 = dataBaseHandler.getSalesQuotesImgValue(quoteid);
                        if (cursor2.getCount() != 0) {
                            for (int j = 0; j < cursor2.getCount(); j++) {
                                // imagestr must already be sized for at least as many image rows
                                // as there are; a shorter array throws and ends the load.
                                imagestr[j] = cursor2.getString(cursor2.getColumnIndex("Images"));
                                Log.e("pairs for invoice list", "invoice list" + imagestr[j]);
                                cursor2.moveToNext();
                            }
                            System.out.println("image 123");
                            app.setStringimageDetail(imagestr);
                            InvoiceImages();
                        }
                        Cursor pa = dataBaseHandler.getSalesQuotesImgSign(quoteid);
                        if (pa.getCount() != 0) {
                            getcustomerSign = pa.getString(pa.getColumnIndex("SignImageName"));
                        } else {
                            getcustomerSign = "";
                        }

                        Cursor loc = dataBaseHandler.getloationfromquote(quoteid);
                        if (loc.getCount() != 0) {
                            getlat = loc.getString(loc.getColumnIndex("latitude"));
                            getlong = loc.getString(loc.getColumnIndex("longitude"));
                        } else {
                            getlat = "";
                            getlong = "";
                        }
                        System.out.println("ttl quoteid :" + quoteid);
                        Cursor cursorptt = dataBaseHandler.getSOPaymentsValueNew(quoteid);
                        // The balance is the grand total minus all payments minus credit payments,
                        // e.g. 100 - 60 - 15 = 25. It is parsed with Float, so grandtotal must use
                        // "." as its decimal mark by the time it gets here.
                        if (cursorptt.getCount() != 0) {
                            toatlAmount = 0;
                            for (int j = 0; j < cursorptt.getCount(); j++) {
                                String val = cursorptt.getString(cursorptt.
                                        getColumnIndex("PaymentAmount"));
                                toatlAmount += Float.parseFloat(val);
                                cursorptt.moveToNext();
                            }
                            Cursor cursorpttcredit = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
                            if (cursorpttcredit.getCount() != 0) {
                                // totalcredit is reset only when credit rows exist; if none exist
                                // it stays at the 0 set at the top of onItemClick.
                                totalcredit = 0;
                                for (int k = 0; k < cursorpttcredit.getCount(); k++) {
                                    String credit = cursorpttcredit.getString(cursorpttcredit.
                                            getColumnIndex("PaymentAmount"));
                                    totalcredit += Float.parseFloat(credit);
                                    cursorpttcredit.moveToNext();
                                }
                            }
                            Log.e("toatal ammount is", "total ammount" + toatlAmount);
                            float grandtot = Float.parseFloat(grandtotal);
                            float remainamt = grandtot - toatlAmount - totalcredit;
                            paybalance = String.valueOf(remainamt);
                            payrecived = String.valueOf(toatlAmount);
                            paycreditamt = String.valueOf(totalcredit);
                        } else {
                            paybalance = grandtotal;
                            payrecived = "0.00";
                            paycreditamt = "0.00";
                        }
                    }
                    cursorq.moveToNext();
                }
                // These loaders run after the row loop, so they work on the fields of the tapped
                // invoice.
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

        // The dialog is built even when loading failed, using whatever field values are already
        // set.
        final Dialog dialogoption = new Dialog(getActivity());
        System.out.println("order :" + order);
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Button editOnly, emailOnly, clone, deleteOnly, download, archive, cancel, printOnly, shareinvoice;
        // order picks the layout: "UP" has payment and convert, "PP" has payment and refund, and
        // any other value has only refund. Because of this, refundbtn is wired only when order is
        // not "UP", and payment only when order is not "PA".
        if (order.equals("UP")) {
            dialogoption.setContentView(R.layout.invoicedetail_option);
            payment = (Button) dialogoption.findViewById(R.id.makepayment);
            convert = (Button) dialogoption.findViewById(R.id.convertrec);

        } else if (order.equals("PP")) {
            dialogoption.setContentView(R.layout.invoicedetail_option1);
            payment = (Button) dialogoption.findViewById(R.id.makepayment);
            refundbtn = (Button) dialogoption.findViewById(R.id.refund);

        } else {
            dialogoption.setContentView(R.layout.invoicedetail_option2);
            refundbtn = (Button) dialogoption.findViewById(R.id.refund);
        }
        sign = (Button) dialogoption.findViewById(R.id.signature);
        editOnly = (Button) dialogoption.findViewById(R.id.editonly);
        emailOnly = (Button) dialogoption.findViewById(R.id.emailonly);
        clone = (Button) dialogoption.findViewById(R.id.cloneinv);

        deleteOnly = (Button) dialogoption.findViewById(R.id.deleteonly);
        download = (Button) dialogoption.findViewById(R.id.downloadpdf);

        archive = (Button) dialogoption.findViewById(R.id.archive);
        cancel = (Button) dialogoption.findViewById(R.id.cancelinvoice);
        printOnly = (Button) dialogoption.findViewById(R.id.print);
        shareinvoice = (Button) dialogoption.findViewById(R.id.shareinvoice);
        Button send = (Button) dialogoption.findViewById(R.id.sendrecipt);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                customerDetails();
                Cursor cursorpttdate = dataBaseHandler.getSOPaymentsDate(quoteid);
                payStrBuild = new StringBuffer();
                // The payment methods are joined with commas and the trailing comma is cut, e.g.
                // "Cash,Card," becomes "Cash,Card". getpaymentdate ends up holding the last row's
                // date.
                if (cursorpttdate.getCount() != 0) {
                    for (int j = 0; j < cursorpttdate.getCount(); j++) {
                        getpaymentdate = cursorpttdate.getString(cursorpttdate.getColumnIndex("PaymentDate"));
                        getpaymentmethod = cursorpttdate.getString(cursorpttdate.getColumnIndex("PaymentMethod"));
                        if (getpaymentmethod != null && !getpaymentmethod.isEmpty()) {
                            payStrBuild.append(getpaymentmethod);
                            payStrBuild.append(",");
                        }
                        cursorpttdate.moveToNext();
                    }
                    getpaymentmethod = String.valueOf(payStrBuild);
                    if (getpaymentmethod.endsWith(",")) {
                        getpaymentmethod = getpaymentmethod.substring(0, getpaymentmethod.length() - 1);
                    }
                }

                // A custom invoice number, when set, replaces the built invoice id on the receipt.
                if (getcusvalue != null && !getcusvalue.isEmpty()) {
                    invoiceid = getcusvalue;
                }
                // orderNo is overwritten with its display text. A second tap on send without
                // reselecting the invoice sees "Paid" and not "PA", so it falls through to
                // "UnPaid".
                if (orderNo.equals("PA")) {
                    orderNo = "Paid";
                } else if (orderNo.equals("PP")) {
                    orderNo = "Partially Paid";
                } else {
                    orderNo = "UnPaid";
                }
                addddd = "";
                addddd1 = "";
                // The billing parts are joined with commas. If the address is empty but the city
                // is set, the text starts with a comma, e.g. ",Town".
                if (!billAdd.isEmpty()) {
                    addddd = billAdd;
                }
                if (!billCity.isEmpty()) {
                    addddd = addddd + "," + billCity;
                }
                if (!billState.isEmpty()) {
                    addddd1 = billState;
                }
                if (!billCountry.isEmpty()) {
                    addddd1 = addddd1 + "," + billCountry;
                }
                if (!billZip.isEmpty()) {
                    addddd1 = addddd1 + "," + billZip;
                }
                Intent intent = new Intent(getActivity(), SendReceipt.class);
                intent.putExtra("invoiceid", invoiceid);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("storeNm", storeNm);
                intent.putExtra("street", street);
                intent.putExtra("city", city);
                intent.putExtra("state", state);
                intent.putExtra("zipCode", zipCode);
                intent.putExtra("country", country);
                intent.putExtra("phoneNo", phoneNo);
                intent.putExtra("createDate", salesOrderDate);
                intent.putExtra("getpaymentdate", getpaymentdate);
                intent.putExtra("addddd", addddd);
                intent.putExtra("addddd1", addddd1);
                intent.putExtra("companyName", companyName);
                intent.putExtra("getpaymentmethod", getpaymentmethod);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("currency", currency);
                intent.putExtra("paycreditamt", paycreditamt);
                intent.putExtra("payrecived", payrecived);
                intent.putExtra("cPhoneNo", cPhoneNo);
                intent.putExtra("paybalance", paybalance);
                intent.putExtra("fromemailid", emailid);
                intent.putExtra("TocEmail", cEmail);
                startActivity(intent);
            }
        });

        shareinvoice.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sharing, download and signing first ask for storage permission; the user has to
                // tap again after granting it.
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    if (isOnline()) {
                        dialogoption.dismiss();
                        customerDetails();
                        new ShareDownloadPDFTask().execute();
                    } else if (!isOnline()) {
                        Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        if (!order.equals("UP")) {
            refundbtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();
                    Cursor cursorexp = dataBaseHandler.getExpenseid(quoteid);
                    // A refund is allowed only when no expense id is linked to this quote.
                    if (cursorexp.getCount() == 0) {
                        managerefund();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.amountnotrefund), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        sign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    if (isOnline()) {
                        Intent intent = new Intent(getActivity(), CustomerSignImage.class).putExtra("Sign", "Sign").putExtra("quoteid",quoteid);
                        startActivity(intent);
                        // The activity is finished so the signature screen takes its place.
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        printOnly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                printDialogMessage();
            }
        });
        archive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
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
                new AlertDialog.Builder(getActivity()).setMessage("Are you sure, you want to archive your invoice?")
                        .setPositiveButton("Move", dialogClickListener).setNeutralButton("Cancel", dialogClickListener)
                        .show();
            }
        });
        deleteOnly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogoption.dismiss();
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                new Invoicedeletetask().execute("abc");
                                dialog.dismiss();
                                break;

                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;
                        }
                    }
                };
                new AlertDialog.Builder(getActivity()).setMessage("Are you sure you want to delete the invoice?")
                        .setPositiveButton("Delete", dialogClickListener).setNeutralButton("Cancel", dialogClickListener)
                        .show();
            }
        });

        download.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    if (isOnline()) {
                        dialogoption.dismiss();
                        customerDetails();
                        new QuoteDownloadPDFTask().execute();
                    } else if (!isOnline()) {
                        Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // FilePath holds up to three paths split by ",,". Only an exact three-part value is used;
        // anything else leaves the names from an earlier tap, or empty when none were set.
        if (filePathName != null) {
            String fileNameArray[] = filePathName.split(",,");
            if (fileNameArray.length == 3) {
                firstFileName = fileNameArray[0];
                secondFileName = fileNameArray[1];
                thirdFileName = fileNameArray[2];
            }
        }
        // Empty names mean no attachment is read in the blocks below.
        if (firstFileName == null) {
            firstFileName = "";
        }
        if (secondFileName == null) {
            secondFileName = "";
        }
        if (thirdFileName == null) {
            thirdFileName = "";
        }
//***************************************READING THE FILES**************************************

        if (!firstFileName.trim().equalsIgnoreCase("")) {
            firstFileString = "";

            // Each existing file is read whole into memory and Base64-encoded for mailing; its
            // name is cut down to the bare file name. A missing file leaves the Base64 string
            // empty.
            File firstFile = new File(firstFileName);

            if (firstFile.exists()) {
                Log.e("first File is found", "###1111## found");
                firstFileName = firstFile.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(firstFile);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    int bufferSize = 1024;
                    byte[] buffer = new byte[bufferSize];

                    int len = 0;
                    try {
                        while ((len = fis.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                    } catch (IOException e1) {

                        Log.e("ex is", "" + e1);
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
        if (!secondFileName.trim().equalsIgnoreCase("")) {
            secondFileString = "";

            File secondFile = new File(secondFileName);
            if (secondFile.exists()) {
                Log.e("second File is found", "###222## found");
                secondFileName = secondFile.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(secondFile);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    int bufferSize = 1024;
                    byte[] buffer = new byte[bufferSize];

                    int len = 0;
                    try {
                        while ((len = fis.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                    } catch (IOException e1) {

                        Log.e("ex is", "" + e1);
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

        if (!thirdFileName.trim().equalsIgnoreCase("")) {
            thirdFileString = "";
            File thirdFile = new File(thirdFileName);
            if (thirdFile.exists()) {
                Log.e("third File is found", "###333## found");
                thirdFileName = thirdFile.getName().toString();
                try {
                    FileInputStream fis = new FileInputStream(thirdFile);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    int bufferSize = 1024;
                    byte[] buffer = new byte[bufferSize];

                    int len = 0;
                    try {
                        while ((len = fis.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                    } catch (IOException e1) {

                        Log.e("ex is", "" + e1);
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

        emailOnly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogoption.dismiss();
                loadSavedPreferences();

                final Dialog mailreport = new Dialog(getActivity());
                mailreport.setContentView(R.layout.email_invoice);
                mailreport.setTitle(R.string.Mail);

                // Initialize mail elements
                Button mail_send = (Button) mailreport.findViewById(R.id.mail);
                Button cancel_mail = (Button) mailreport.findViewById(R.id.cancel);
                EditText EmailFrom = (EditText) mailreport.findViewById(R.id.email_from);
                EditText EmailTo = (EditText) mailreport.findViewById(R.id.email_to);
                EditText EmailCC = (EditText) mailreport.findViewById(R.id.email_CC);
                EditText EmailSubject = (EditText) mailreport
                        .findViewById(R.id.email_subject);
                EditText EmailMain = (EditText) mailreport
                        .findViewById(R.id.email_main);
                EditText MobileNo = (EditText) mailreport.findViewById(R.id.Mobile_no);

                CheckBox message = (CheckBox) mailreport.findViewById(R.id.smscheck);

                // getcuscheck is null when the optional column read above failed, so this check
                // throws in that case.
                if (getcuscheck.equals("true")) {
                    EmailSubject.setText(getResources().getString(R.string.Invoice) + " " + getcusvalue);
                } else {
                    EmailSubject.setText(getResources().getString(R.string.Invoice) + " " + invoiceid);
                }
                EmailFrom.setText(emailid);
                EmailTo.setText(cEmail);
                MobileNo.setText(CMobile);

                String mailtxt = "2131690684" + app.getUsermail();
                EmailMain.setText(R.string.mailinvoice);
                message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (message.isChecked()) {
                            Toast.makeText(getActivity(), R.string.smsen, Toast.LENGTH_SHORT).show();
                            check = "Yes";
                        } else {
                            check = "No";
                            Toast.makeText(getActivity(), R.string.smsdn, Toast.LENGTH_SHORT).show();
                            strval = "yes";
                        }
                    }
                });

                mail_send.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        strval = "yes";
                        // With SMS turned on, an empty mobile number blocks sending; the error
                        // branch below keeps check at "Yes".
                        if (check.equals("Yes")) {
                            if (MobileNo.getText().toString().trim().isEmpty()) {
                                strval = "no";
                            }
                        }
                        if (strval.equals("yes")) {
                            EmailFrom.setBackgroundResource(R.drawable.border_layout);
                            EmailTo.setBackgroundResource(R.drawable.border_layout);
                            EmailSubject.setBackgroundResource(R.drawable.border_layout);
                            EmailMain.setBackgroundResource(R.drawable.border_layout);
                            b = true;
                            textfrom = EmailFrom.getText().toString().trim();
                            textto = EmailTo.getText().toString().trim();
                            textcc = EmailCC.getText().toString().trim();
                            textsub = EmailSubject.getText().toString().trim();
                            textmain = EmailMain.getText().toString().trim();
                            mobno = MobileNo.getText().toString().trim();
                            emailto = textto;
                            // The fields are checked in order and stop at the first empty one, so
                            // only one field is marked red at a time.
                            if (b == true) {
                                if (textfrom.isEmpty()) {
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    EmailFrom
                                            .setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }
                            if (b == true) {
                                if (textto.isEmpty()) {
                                    EmailTo.setBackgroundResource(R.drawable.border_layout_red);
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }
                            if (b == true) {
                                if (textsub.isEmpty()) {
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    EmailSubject
                                            .setBackgroundResource(R.drawable.border_layout_red);
                                    b = false;
                                } else {
                                    b = true;
                                }
                            }
                            if (b == true) {
                                if (textmain.isEmpty()) {
                                    Toast.makeText(getActivity(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                    b = false;
                                    EmailMain
                                            .setBackgroundResource(R.drawable.border_layout_red);
                                } else {
                                    b = true;
                                }
                            }
                            if (b == true) {
                                if (isOnline()) {
                                    mailreport.dismiss();
                                    customerDetails();
                                    new QuoteMailTask()
                                            .execute(textfrom, textto, textcc, textsub, textmain);
                                    // The mail date is updated as soon as the send task starts,
                                    // before the task has finished.
                                    Boolean updateresult = dataBaseHandler.UpdateSalesMailDate(quoteid, defDate);
                                    System.out.println("mail result :" + updateresult);
                                } else if (!isOnline()) {
                                    Toast.makeText(getActivity(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                    try {
                                        final Dialog internet = new Dialog(
                                                getActivity());
                                        internet.setContentView(R.layout.outbox_email);
                                        Button saveOutbox = (Button) internet
                                                .findViewById(R.id.savemail);
                                        Button openInternet = (Button) internet
                                                .findViewById(R.id.openinternet);

                                        saveOutbox.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {
                                                mailreport.dismiss();
                                                internet.dismiss();

                                                // An invoice is added to the outbox at most once per
                                                // store and quote.
                                                Cursor cursor = dataBaseHandler.checkMailOutbox(store, quoteid);
                                                if (cursor.getCount() != 0) {
                                                    Toast.makeText(getActivity(), "Already in Outbox", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Long result = dataBaseHandler.insertIntoMAILOUTBOXTable(store, userid, quoteid,
                                                            textfrom, textto, textcc, textsub, textmain, "1", "", "false");
                                                    Toast.makeText(getActivity(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });

                                        openInternet.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {
                                                startActivityForResult(
                                                        new Intent(
                                                                android.provider.Settings.ACTION_SETTINGS),
                                                        0);
                                            }
                                        });
                                        internet.show();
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

                cancel_mail.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mailreport.dismiss();
                    }
                });
                mailreport.show();
            }
        });

        if (!order.equals("PA")) {
            payment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();
                    Intent intent = new Intent(getActivity(), Addpayment.class);
                    intent.putExtra("expId", expId);
                    intent.putExtra("orderno", quoteid);
                    System.out.println("paybalance :" + paybalance);
                    intent.putExtra("CMobile", CMobile);
                    intent.putExtra("balance", paybalance);
                    intent.putExtra("grandtotal", grandtotal);
                    intent.putExtra("payrecived", payrecived);
                    intent.putExtra("paycreditamt", paycreditamt);
                    intent.putExtra("currency", currencyValue);
                    intent.putExtra("CreditAmount", CreditAmount);
                    intent.putExtra("createdBY", createdBY);
                    intent.putExtra("CustomerId", custId);
                    intent.putStringArrayListExtra("ExpennseArrayID", (ArrayList<String>) ExpennseArrayID);
                    startActivity(intent);
                }
            });
        }
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
            }
        });

        editOnly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                // Edit and clone run the same task; the third argument "clone" makes it a copy and
                // "" makes it an edit.
                new Task6().execute(store, quoteid, "");
            }
        });

        clone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                new Task6().execute(store, quoteid, "clone");
            }
        });
        dialogoption.show();
    }
}
