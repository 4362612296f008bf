package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Invoice list fragment: a list item click loads the selected invoice's fields, customer, images,
// signature, location and payments, then opens the invoice action dialog.
public class InvoicePartialFragment extends Fragment implements
        OnClickListener, OnItemClickListener, OnTouchListener {
    public static View view;
    String store, logintype, getcompid;
    DataBaseHandler dataBaseHandler;

    Button payment, convert, sign, refundbtn;

    String addddd;
    String addddd1;

    String cEmail;
    String CMobile;
    String emailid;
    String emailto;
    String usercode;
    String userid;
    String subject;
    String stage;
    String cname;
    String companyname;
    String discription;
    String cadd;
    String cadd2;
    String cphone;
    String czipcode;
    String term;
    String compmailid;
    String mobno;
    String cusfield1;
    String cusfield2;
    String cusfield3;
    String cusfield4;
    String cusfield1value;
    String cusfield2value;
    String cusfield3value;
    String cusfield4value;
    String createdBY = "";
    String CCustSyncId;
    String quoteno;

    String filePathName;
    String getcuscheck;
    String getcusvalue;
    String getcustomerSign;
    String getinvNext;
    String sqSyncId;
    String defDate;
    String dueDate;
    String currencyValue;
    String separated;

    String disAmount = "";
    String disType = "";

    String checkAccount;

    int totInv;

    String passData = "", getDebitAmount = "";

    Boolean b = true;

    String textfrom = "";
    String textto = "";
    String textcc = "";
    String textsub = "";
    String textmain = "";
    String strval = "yes";
    String check = "No";

    MyApp app = MyApp.getInstance();
    MarshMallowPermission marshMallowPermission;

    List<String> ExpennseArrayID = new ArrayList<String>();
    String quoteid, currency;
    String invoiceid;
    StringBuffer payStrBuild;

    String expId;

    //taxes
    String taxname;
    String taxname3;
    String taxname2;
    String tax2;
    String tax3;
    String inclusive3;
    String inclusive2;
    String inclusive;
    String taxtype;
    String custTax = "";
    String cuistomergstin = "";

    String ctaxper;
    String shiptotal;
    String discountmain;
    String grandtotal;
    String csubtotal, cubtotal, place, thoushand, format;
    String createBy, createDate;
    float toatlAmount, totalcredit;
    String salesOrderDate;
    String paybalance;
    String payrecived;
    String paycreditamt;
    String gateway;
    String archive;
    String orderNo;
    String custId = "";
    String ponumber;
    String searchword;
    String salesOrderStatus = "I";

    // store and billing address details for the receipt
    String storeNm = "";
    String phoneNo = "";
    String street = "";
    String city = "";
    String state = "";
    String country = "";
    String zipCode = "";
    String companyName = "";
    String cPhoneNo = "";
    String billAdd = "";
    String billCity = "";
    String billState = "";
    String billZip = "";
    String billCountry = "";

    String firstFileName;
    String secondFileName;
    String thirdFileName;

    String firstFileString;
    String secondFileString;
    String thirdFileString;

    public String[] imagestr;

    String getpaymentdate;

    String getpaymentmethod;

    String customerLati = "";
    String customerlongi = "";
    String getlat = "";
    String getlong = "";
    String CreditAmount = "";

    String order = "PP";
    String filter = "";
    String searchintent = "";

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Cursor cursorq;
        int i;

        // Per-click state is reset first so expense ids and credit totals from an earlier click
        // are not carried into this invoice.
        ExpennseArrayID = new ArrayList<String>();
        paycreditamt = "";
        totalcredit = 0;
        try {
            // The cursor must be rebuilt with the same query that filled the list, otherwise
            // position would point at a different invoice; a search takes priority over a filter
            // choice, and the general list is used when neither is active.
            if (searchintent.equals("search")) {
                System.out.println("search list");
                cursorq = dataBaseHandler.searchIncoices(searchword,
                        salesOrderStatus, order, "0", getcompid);
            } else if (filter.equals("choice")) {
                // The "Amount" choice issues the same query as "CreateDate", so both orderings
                // return the same rows; any other passData leaves cursorq null, and the getCount
                // call below then throws into the outer catch, which skips loading but still opens
                // the dialog.
                if (passData.equals("CusName"))
                    cursorq = dataBaseHandler.InvoiceCustName(store, userid,
                            order, getcompid);
                else if (passData.equals("DueDate"))
                    cursorq = dataBaseHandler.InvoiceDueDate(store, userid,
                            order, getcompid);
                else if (passData.equals("CreateDate"))
                    cursorq = dataBaseHandler.InvoiceCreateDate(store, userid,
                            order, getcompid);
                else if (passData.equals("Amount"))
                    cursorq = dataBaseHandler.InvoiceCreateDate(store, userid,
                            order, getcompid);
                else
                    cursorq = null;
            } else {
                System.out.println("general list");

                cursorq = dataBaseHandler.getInvoiceAllValue(salesOrderStatus,
                        order, archive, getcompid);
            }
            if (cursorq.getCount() != 0) {

                // The row matching the clicked position is found by walking the cursor from the
                // first row and reading only when i equals position; this assumes the cursor
                // starts on its first row and is ordered exactly as the displayed list, so the
                // same search, filter and sort branch as the list must be chosen above.
                for (i = 0; i < cursorq.getCount(); i++) {

                    if (i == position) {

                        quoteid = cursorq.getString(cursorq
                                .getColumnIndex("QuoteID"));
                        Cursor cursorexpense = dataBaseHandler.getExpenseIdValue(quoteid);
                        if (cursorexpense.getCount() != 0) {

                            for (int j = 0; j < cursorexpense.getCount(); j++) {

                                expId = cursorexpense.getString(cursorexpense.getColumnIndex("ExpenseID"));

                                ExpennseArrayID.add(expId);
                                cursorexpense.moveToNext();
                            }

                        }

                        quoteno = cursorq.getString(cursorq
                                .getColumnIndex("QuoteNo"));

                        // A SuperAdmin may open invoices created by other users, so the display
                        // number is prefixed with the creator's user code; when no user row
                        // matches, the prefix comes from SyncType instead, "QO" for "O" and "QW"
                        // for anything else.
                        if (logintype.equals("SuperAdmin")) {
                            String crtBy = cursorq
                                    .getString(cursorq
                                            .getColumnIndex("CreatedBy"));
                            Cursor cursorUserCode = dataBaseHandler
                                    .getUserQuoteNo(store, userid, crtBy);
                            if (cursorUserCode.getCount() != 0) {
                                invoiceid = cursorUserCode.getString(
                                        cursorUserCode.getColumnIndex("UserCode"))
                                        + cursorq.getString(cursorq
                                        .getColumnIndex("QuoteNo"));
                            } else {

                                if (cursorq.getString(
                                        cursorq.getColumnIndex("SyncType")).equals(
                                        "O")) {
                                    invoiceid = "QO"
                                            + cursorq.getString(cursorq
                                            .getColumnIndex("QuoteNo"));
                                } else
                                    invoiceid = "QW"
                                            + cursorq.getString(cursorq
                                            .getColumnIndex("QuoteNo"));
                            }

                        } else {
                            // Other login types only see their own invoices, so their own user
                            // code is the prefix.
                            invoiceid = usercode +

                                    cursorq.getString(cursorq
                                            .getColumnIndex("QuoteNo"));
                        }

                        createdBY = cursorq.getString(cursorq
                                .getColumnIndex("CreatedBy"));
                        subject = cursorq.getString(cursorq
                                .getColumnIndex("Subject"));
                        stage = cursorq.getString(cursorq
                                .getColumnIndex("Stage"));
                        term = cursorq
                                .getString(cursorq.getColumnIndex("TermID"));

                        discription = cursorq.getString(cursorq
                                .getColumnIndex("Description"));
                        // for number format
                        String lsubtotal = String.valueOf(cursorq.getString(cursorq
                                .getColumnIndex("SubTotal")));
                        String grandtotal1 = cursorq.getString(cursorq
                                .getColumnIndex("GrandTotal")).trim();


                        // A subtotal containing "E" is in scientific notation; both subtotal and
                        // grand total are then reformatted through FormatList and the thousands
                        // separator stripped, so the grand total can later be read by
                        // Float.parseFloat. Without "E" both are used as stored.
                        if (lsubtotal.contains("E")) {

                            String getnumberformat = FormatList.numberformat(cursorq.getString(cursorq
                                    .getColumnIndex("SubTotal")), format, thoushand, place);
                            if (thoushand.equals("")) {
                                cubtotal = getnumberformat.replaceAll("\\s+", "");
                            } else if (thoushand.equals(".")) {
                                cubtotal = getnumberformat.replace(".", "");
                            } else if (thoushand.equals(",")) {
                                cubtotal = getnumberformat.replaceAll(",", "");
                            }
                            // After the thousands separator is removed, any remaining "." is
                            // replaced with the configured decimal symbol; if thoushand matches
                            // none of the three cases, cubtotal keeps its previous value.
                            csubtotal = cubtotal.replace(".", format);


                            String getnumberformat2 = FormatList.numberformat(grandtotal1, format, thoushand, place);
                            if (thoushand.equals("")) {
                                separated = getnumberformat2.replaceAll("\\s+", "");
                            } else if (thoushand.equals(".")) {
                                separated = getnumberformat2.replace(".", "");
                            } else if (thoushand.equals(",")) {
                                separated = getnumberformat2.replaceAll(",", "");
                            }
                            grandtotal = separated.replace(".", format);
                        } else {
                            csubtotal = lsubtotal;
                            grandtotal = grandtotal1;
                        }
                        discountmain = cursorq.getString(cursorq
                                .getColumnIndex("Discount"));
                        ctaxper = cursorq.getString(cursorq
                                .getColumnIndex("SalesTax"));
                        shiptotal = cursorq.getString(cursorq
                                .getColumnIndex("ShippingTotal"));
                        createBy = cursorq.getString(cursorq
                                .getColumnIndex("CreatedBy"));
                        createDate = cursorq.getString(cursorq
                                .getColumnIndex("CreateDate"));
                        salesOrderDate = cursorq.getString(cursorq
                                .getColumnIndex("SalesOrderDate"));
                        dueDate = cursorq
                                .getString(cursorq.getColumnIndex("DueDate"));
                        gateway = cursorq.getString(cursorq
                                .getColumnIndex("Gateway"));
                        orderNo = cursorq
                                .getString(cursorq.getColumnIndex("OrderNo"));

                        currencyValue = cursorq.getString(cursorq
                                .getColumnIndex("Currency"));

                        ponumber = cursorq.getString(cursorq
                                .getColumnIndex("PONumber"));


                        sqSyncId = cursorq.getString(cursorq
                                .getColumnIndex("SQSyncId"));

                        taxname = cursorq.getString(cursorq
                                .getColumnIndex("TaxName"));
                        inclusive = cursorq.getString(cursorq
                                .getColumnIndex("Inclusive"));
                        taxname2 = cursorq.getString(cursorq
                                .getColumnIndex("TaxName2"));
                        tax2 = cursorq.getString(cursorq
                                .getColumnIndex("Tax2"));
                        inclusive2 = cursorq.getString(cursorq
                                .getColumnIndex("Inclusive2"));
                        taxname3 = cursorq.getString(cursorq
                                .getColumnIndex("TaxName3"));
                        tax3 = cursorq.getString(cursorq
                                .getColumnIndex("Tax3"));
                        inclusive3 = cursorq.getString(cursorq
                                .getColumnIndex("Inclusive3"));


                        taxtype = cursorq.getString(cursorq
                                .getColumnIndex("TaxType"));
                        custId = cursorq.getString(cursorq
                                .getColumnIndex("CustomerID"));
                        filePathName = cursorq.getString(cursorq
                                .getColumnIndex("FilePath"));


                        cusfield1 = cursorq.getString(cursorq
                                .getColumnIndex("Field1"));
                        cusfield2 = cursorq.getString(cursorq
                                .getColumnIndex("Field2"));
                        cusfield3 = cursorq.getString(cursorq
                                .getColumnIndex("Field3"));
                        cusfield4 = cursorq.getString(cursorq
                                .getColumnIndex("Field4"));


                        cusfield1value = cursorq.getString(cursorq
                                .getColumnIndex("Field1Value"));
                        cusfield2value = cursorq.getString(cursorq
                                .getColumnIndex("Field2Value"));
                        cusfield3value = cursorq.getString(cursorq
                                .getColumnIndex("Field3Value"));
                        cusfield4value = cursorq.getString(cursorq
                                .getColumnIndex("Field4Value"));

                        // These two columns are read in their own try so that a missing column
                        // only leaves the custom number fields unchanged instead of abandoning the
                        // whole load.
                        try {
                            getcuscheck = cursorq.getString(cursorq
                                    .getColumnIndex("CustomNoCheck"));
                            getcusvalue = cursorq.getString(cursorq
                                    .getColumnIndex("CustomInvoiceNo"));
                        } catch (Exception e) {
                        }

                        getinvNext = cursorq.getString(cursorq
                                .getColumnIndex("InvNextNumber"));


                        disAmount = cursorq.getString(cursorq
                                .getColumnIndex("DiscountValue"));
                        disType = cursorq.getString(cursorq
                                .getColumnIndex("DiscountType"));
                        cusfield4value = cursorq.getString(cursorq
                                .getColumnIndex("Field4Value"));
                        String getdebitamountt = cursorq.getString(cursorq
                                .getColumnIndex("DebitAmount"));
                        custTax = cursorq.getString(cursorq
                                .getColumnIndex("CustTaxNumber"));
                        compmailid = cursorq.getString(cursorq
                                .getColumnIndex("CompanyID"));

                        // An empty debit amount is stored as "0" so later arithmetic always has a
                        // number; a null value would throw here and end the load.
                        if (getdebitamountt.isEmpty()) {
                            getDebitAmount = "0";
                        } else {
                            getDebitAmount = getdebitamountt.toString();
                        }

                        Log.e("@@@@@@@@@@@@@@@@", "file path: "
                                + filePathName);


                        Cursor cursorq1 = dataBaseHandler
                                .getCustomerValue(custId);
                        Log.e("cursorq.getCount() second attempt",""+cursorq1.getCount());
                        // Customer fields are only overwritten when the customer row exists;
                        // otherwise values from the previously opened invoice remain.
                        if (cursorq1.getCount() != 0) {

                            cEmail = cursorq1.getString(cursorq1
                                    .getColumnIndex("CEmail"));
                            Log.e("cEmail is","cEmail"+cEmail);
                            CMobile = cursorq1.getString(cursorq1
                                    .getColumnIndex("CMobile"));
                            CCustSyncId = cursorq1.getString(cursorq1
                                    .getColumnIndex("CustSyncId"));
                            czipcode = cursorq1.getString(cursorq1
                                    .getColumnIndex("BillingZipCode"));

                            companyname = cursorq1.getString(cursorq1
                                    .getColumnIndex("CompanyName"));
                            cname = companyname;

                            cadd = cursorq1.getString(cursorq1
                                    .getColumnIndex("BillingAddress"))
                                    + " "
                                    + cursorq1.getString(cursorq1
                                    .getColumnIndex("BillingCity"));
                            cadd2 = cursorq1.getString(cursorq1
                                    .getColumnIndex("BillingState"))
                                    + " "
                                    + cursorq1.getString(cursorq1
                                    .getColumnIndex("BillingZipCode"))
                                    + " "
                                    + cursorq1.getString(cursorq1
                                    .getColumnIndex("BillingCountry"));
                            cphone = cursorq1.getString(cursorq1
                                    .getColumnIndex("CPhoneNo"));
                            CreditAmount = cursorq1.getString(cursorq1.getColumnIndex("CreditAmount"));

                            customerLati = cursorq1.getString(cursorq1.getColumnIndex("CustLatitude"));
                            customerlongi = cursorq1.getString(cursorq1.getColumnIndex("CustLongitude"));
                            cuistomergstin = cursorq1.getString(cursorq1.getColumnIndex("TaxNumber"));

                        }

                        // Images are cleared before loading so an invoice without images does not
                        // show the previous invoice's images.
                        app.setStringimageDetail(null);


                        Cursor cursorqimg = dataBaseHandler
                                .getSalesQuotesImgValue(quoteid);
                        if (cursorqimg.getCount() != 0) {

                            for (int k = 0; k < cursorqimg.getCount(); k++) {


                                // imagestr must already be allocated with at least as many slots
                                // as this invoice has images; extra rows throw, and slots beyond
                                // the current count keep paths from an earlier invoice.
                                imagestr[k] = cursorqimg
                                        .getString(cursorqimg.getColumnIndex("Images"));
                                Log.e("pairs for invoice list", "invoice list" + imagestr[k]);
                                cursorqimg.moveToNext();
                            }
                            System.out.println("image 123");
                            app.setStringimageDetail(imagestr);
                            InvoiceImages();

                        }


                        Cursor cursorqImg = dataBaseHandler
                                .getSalesQuotesImgSign(quoteid);
                        if (cursorqImg.getCount() != 0) {


                            getcustomerSign = cursorqImg
                                    .getString(cursorqImg.getColumnIndex("SignImageName"));
                        } else {

                            // No signature row is stored as an empty name rather than null, so
                            // later checks can use isEmpty.
                            getcustomerSign = "";
                        }


                        Cursor cursorLocation = dataBaseHandler
                                .getloationfromquote(quoteid);
                        if (cursorLocation.getCount() != 0) {

                            getlat = cursorLocation.getString(cursorLocation.getColumnIndex("latitude"));
                            getlong = cursorLocation.getString(cursorLocation.getColumnIndex("longitude"));
                        } else {


                            getlat = "";
                            getlong = "";
                        }

                        System.out.println("ttl quoteid :" + quoteid);
                        Cursor cursorqnew = dataBaseHandler
                                .getSOPaymentsValueNew(quoteid);

                        // Balance equals grand total minus received payments minus credit
                        // payments, e.g. 100.00 total, 30 paid and 10 credit gives "60.0". With no
                        // payments the balance is the grand total as a string and both sums are
                        // "0.00".
                        if (cursorqnew.getCount() != 0) {
                            // Totals are summed in float, so large or many amounts can show
                            // rounding in the last cents.
                            toatlAmount = 0;
                            for (int k = 0; k < cursorqnew.getCount(); k++) {


                                String getpayamount = cursorqnew.getString(cursorqnew.getColumnIndex("PaymentAmount"));

                                toatlAmount = toatlAmount
                                        + Float.parseFloat(getpayamount);
                                cursorqnew.moveToNext();
                            }

                            Cursor paycredit = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
                            if (paycredit.getCount() != 0) {
                                // totalcredit is only reset here when credit rows exist; it was
                                // zeroed at the start of the click, so it never carries over.
                                totalcredit = 0;
                                for (int k = 0; k < paycredit.getCount(); k++) {


                                    String getpayamount = paycredit.getString(paycredit.getColumnIndex("PaymentAmount"));
                                    totalcredit = totalcredit
                                            + Float.parseFloat(getpayamount);
                                    paycredit.moveToNext();
                                }
                            }
                            Log.e("toatal ammount is", "total ammount" + toatlAmount);
                            paybalance = String
                                    .valueOf((Float.parseFloat(grandtotal) - toatlAmount - totalcredit));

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
                // product list
                productData();

                // service list
                serviceAndTimeData();

                Log.e("Payemnt data is called", "Payment Data");

                paymentData();

                taxData();

                // custom data
                customjson();

                // commission data
                Commissiondata();

                InvoiceLocationXML();
                SalesTerritoryUploadXML();
                TerritoryCustomerMappingUploadXML();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The action dialog is built even when loading failed, in which case the buttons act on
        // whatever values the fields still hold.
        final Dialog dialogoption = new Dialog(getActivity());

        System.out.println("order :" + order);
        dialogoption.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout depends on the list's order filter: "UP" has payment and convert, "PP" has
        // payment and refund, anything else has only refund. Listeners below are attached only for
        // buttons the chosen layout provides.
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
        Button editonly = (Button) dialogoption.findViewById(R.id.editonly);
        final Button emailonly = (Button) dialogoption
                .findViewById(R.id.emailonly);
        Button cloneinv = (Button) dialogoption.findViewById(R.id.cloneinv);
        Button deleteonly = (Button) dialogoption.findViewById(R.id.deleteonly);
        Button downloadpdf = (Button) dialogoption
                .findViewById(R.id.downloadpdf);
        Button archive = (Button) dialogoption.findViewById(R.id.archive);
        Button cancel = (Button) dialogoption.findViewById(R.id.cancelinvoice);
        Button printbutton = (Button) dialogoption.findViewById(R.id.print);
        Button shareinvoice = (Button) dialogoption.findViewById(R.id.shareinvoice);
        Button sendreceipt = (Button) dialogoption.findViewById(R.id.sendrecipt);

        sendreceipt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                customerDetails();
                Cursor cursorq = dataBaseHandler
                        .getSOPaymentsDate(quoteid);
                payStrBuild = new StringBuffer();
                if (cursorq.getCount() != 0) {
                    for (int k = 0; k < cursorq.getCount(); k++) {

                        getpaymentdate = cursorq
                                .getString(cursorq.getColumnIndex("PaymentDate"));
                        getpaymentmethod = cursorq.getString(cursorq.getColumnIndex("PaymentMethod"));
                        if (getpaymentmethod != null && !getpaymentmethod.isEmpty()) {
                            payStrBuild.append(getpaymentmethod);
                            payStrBuild.append(",");
                        }
                        cursorq.moveToNext();
                    }
                    getpaymentmethod = String.valueOf(payStrBuild);
                    // Each non-empty method is appended with a trailing comma, so one final comma
                    // is cut, e.g. "Cash,Card," becomes "Cash,Card".
                    if (getpaymentmethod.endsWith(",")) {
                        getpaymentmethod = getpaymentmethod.substring(0, getpaymentmethod.length() - 1);
                    }
                }

                if (getcusvalue != null && !getcusvalue.isEmpty()) {
                    invoiceid = getcusvalue;
                }
                // orderNo holds the payment status code and is replaced by its label; after one
                // receipt it already holds a label, so a second receipt without reloading shows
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

                // Address parts are joined with commas only when present; an empty street with a
                // city gives a leading comma, e.g. ",Springfield".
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

                Intent condation = new Intent(getActivity(),
                        SendReceipt.class);
                condation.putExtra("invoiceid", invoiceid);
                condation.putExtra("orderNo", orderNo);
                condation.putExtra("storeNm", storeNm);
                condation.putExtra("street", street);
                condation.putExtra("city", city);
                condation.putExtra("state", state);
                condation.putExtra("zipCode", zipCode);
                condation.putExtra("country", country);
                condation.putExtra("phoneNo", phoneNo);
                condation.putExtra("createDate", salesOrderDate);
                condation.putExtra("getpaymentdate", getpaymentdate);
                condation.putExtra("addddd", addddd);
                condation.putExtra("addddd1", addddd1);
                condation.putExtra("companyName", companyName);
                condation.putExtra("getpaymentmethod", getpaymentmethod);
                condation.putExtra("orderNo", orderNo);
                condation.putExtra("currency", currency);
                condation.putExtra("payrecived", payrecived);
                condation.putExtra("paycreditamt", paycreditamt);
                condation.putExtra("cPhoneNo", cPhoneNo);
                condation.putExtra("paybalance", paybalance);
                condation.putExtra("fromemailid", emailid);
                condation.putExtra("TocEmail", cEmail);
                condation.putExtra("custTax", custTax);
                startActivity(condation);

            }
        });
        shareinvoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    if (isOnline()) {
                        dialogoption.dismiss();
                        customerDetails();
                        new ShareDownloadPDFTask().execute();
                    } else if (!isOnline()) {
                        Toast.makeText(getActivity(), R.string.Internetmsj,
                                Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
        // Layouts for "UP" have no refund button, so the listener is only attached otherwise.
        if (!order.equals("UP")) {
            refundbtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();
                    Cursor c = dataBaseHandler.getExpenseid(quoteid);
                    // A refund is only offered when no expense is linked to this invoice.
                    if (c.getCount() == 0) {
                        managerefund();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.amountnotrefund), 0).show();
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
                        Intent sign = new Intent(getActivity(),
                                CustomerSignImage.class).putExtra("Sign", "Sign").
                                putExtra("quoteid", quoteid);
                        startActivity(sign);
                        // The hosting activity is finished after starting the signature screen, so
                        // returning reloads the list rather than this dialog.
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), R.string.Internetmsj,
                                Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        printbutton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();

                printDialogMessage();

            }
        });

        archive.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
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

                AlertDialog.Builder builder1 = new AlertDialog.Builder(
                        getActivity());
                builder1.setMessage("Are you sure, you want to archive your invoice?")
                        .setPositiveButton("Move", dialogClickListener)
                        .setNeutralButton("Cancel", dialogClickListener).show();
            }
        });

        deleteonly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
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

                AlertDialog.Builder builder1 = new AlertDialog.Builder(
                        getActivity());
                builder1.setMessage("Are you sure you want to delete the invoice?")
                        .setPositiveButton("Delete", dialogClickListener)
                        .setNeutralButton("Cancel", dialogClickListener).show();
            }
        });

        downloadpdf.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                    marshMallowPermission.requestPermissionForExternalStorage();
                } else {
                    if (isOnline()) {
                        dialogoption.dismiss();
                        customerDetails();
                        new QuoteDownloadPDFTask().execute();

                    } else if (!isOnline()) {
                        Toast.makeText(getActivity(), R.string.Internetmsj,
                                Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });

        // FilePath holds up to three attachment paths separated by ",,"; only an exact three-part
        // split replaces the names, otherwise names from an earlier invoice may remain.
        if (filePathName != null) {
            String[] result = filePathName.split(",,");
            if (result.length == 3) {
                firstFileName = result[0];
                secondFileName = result[1];
                thirdFileName = result[2];
            }
        }
        if (firstFileName == null) {
            firstFileName = "";
        }
        if (secondFileName == null) {
            secondFileName = "";
        }
        if (thirdFileName == null) {
            thirdFileName = "";
        }

        // Each existing attachment is read fully and Base64-encoded, and its name is reduced to
        // the file name; a missing file leaves the string empty and the full path as the name.
        if (!firstFileName.trim().equalsIgnoreCase("")) {

            firstFileString = "";
            File file = new File(firstFileName);
            if (file.exists()) {

                Log.e("first File is found", "###1111## found");
                firstFileName = file.getName().toString();

                try {

                    FileInputStream fis = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] b = new byte[1024];

                    try {
                        // The file is read in 1024-byte chunks until read returns -1; the stream
                        // is not closed here.
                        for (int readNum; (readNum = fis.read(b)) != -1; ) {
                            bos.write(b, 0, readNum);

                        }
                    } catch (IOException ex) {
                        Log.e("ex is", ex + "");
                    }
                    byte[] bytes = bos.toByteArray();
                    Log.e("bytes array is: ", ":" + bytes);
                    firstFileString = Base64.encodeToString(bytes, Base64.DEFAULT);

                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", e + "");
                } catch (IOException e1) {
                    Log.e("FileNotFoudException", e1 + "");

                }

            } else {
                Log.e("first File is found", "###111## file not found");
            }

        }
        if (!secondFileName.trim().equalsIgnoreCase("")) {

            secondFileString = "";
            File file = new File(secondFileName);
            if (file.exists()) {

                Log.e("second File is found", "###222## found");
                secondFileName = file.getName().toString();

                try {
                    FileInputStream fis = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] b = new byte[1024];

                    try {
                        for (int readNum; (readNum = fis.read(b)) != -1; ) {
                            bos.write(b, 0, readNum);

                        }
                    } catch (IOException ex) {
                        Log.e("ex is", ex + "");
                    }
                    byte[] bytes = bos.toByteArray();

                    Log.e("bytes array is: ", ":" + bytes);
                    secondFileString = Base64.encodeToString(bytes, Base64.DEFAULT);

                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", e + "");
                } catch (IOException e1) {
                    Log.e("FileNotFoudException", e1 + "");

                }

            } else {
                Log.e("second File is found", "###222## not not found");
            }

        }
        if (!thirdFileName.trim().equalsIgnoreCase("")) {

            thirdFileString = "";
            File file = new File(thirdFileName);
            if (file.exists()) {

                Log.e("third File is found", "###333## found");
                thirdFileName = file.getName().toString();

                try {
                    FileInputStream fis = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] b = new byte[1024];

                    try {
                        for (int readNum; (readNum = fis.read(b)) != -1; ) {
                            bos.write(b, 0, readNum);

                        }
                    } catch (IOException ex) {
                        Log.e("ex is", ex + "");
                    }
                    byte[] bytes = bos.toByteArray();

                    Log.e("bytes array is: ", ":" + bytes);
                    thirdFileString = Base64.encodeToString(bytes, Base64.DEFAULT);

                } catch (FileNotFoundException e) {
                    Log.e("FileNotFoudException", e + "");
                } catch (IOException e1) {
                    Log.e("FileNotFoudException", e1 + "");

                }

            } else {
                Log.e("third File is found", "###333## not  found");
            }

        }

        emailonly.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoption.dismiss();


                loadSavedPreferences();

                final Dialog dialog = new Dialog(getActivity());

                dialog.setContentView(R.layout.email_invoice);
                dialog.setTitle(R.string.Mail);

                final Button mail = (Button) dialog.findViewById(R.id.mail);
                final Button cancel = (Button) dialog.findViewById(R.id.cancel);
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
                final EditText sms = (EditText) dialog
                        .findViewById(R.id.Mobile_no);
                final CheckBox smscheck = (CheckBox) dialog
                        .findViewById(R.id.smscheck);

                // With a custom invoice number, the subject uses it, and non-SuperAdmin users add
                // their user code in front; otherwise the generated invoice id is used.
                // getcuscheck must be non-null here.
                if (getcuscheck.equals("true")) {
                    if (logintype.equals("SuperAdmin")) {
                        sub.setText(getResources().getString(R.string.Invoice)
                                + " " + getcusvalue);
                    } else {
                        sub.setText(getResources().getString(R.string.Invoice)
                                + " " + usercode + getcusvalue);
                    }
                } else {

                    sub.setText(getResources().getString(R.string.Invoice)
                            + " " + invoiceid);
                }
                // Company id "0" sends from the user's own address; otherwise the company e-mail
                // is used, the last row winning if several are returned.
                if (getcompid.equals("0")) {
                    from.setText(emailid);
                } else {
                    try {
                        Cursor cc1 = dataBaseHandler.getcompdetail(getcompid);

                        if (cc1.getCount() != 0) {

                            for (int i = 0; i < cc1.getCount(); i++) {
                                String companyemailid = cc1
                                        .getString(cc1.getColumnIndex("CompanyEmail"));
                                from.setText(companyemailid);
                            }

                        }
                    } catch (Exception e) {

                    }
                }
                to.setText(cEmail);
                sms.setText(CMobile);

                String subj = "2131690684" + app.getUsermail();

                main.setText(R.string.mailinvoice);

                smscheck.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (smscheck.isChecked()) {
                            Toast.makeText(getActivity(), R.string.smsen,
                                    Toast.LENGTH_SHORT).show();
                            check = "Yes";
                        } else {
                            check = "No";
                            Toast.makeText(getActivity(), R.string.smsdn,
                                    Toast.LENGTH_SHORT).show();
                            strval = "yes";
                        }
                    }

                });

                mail.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        strval = "yes";

                        // With SMS enabled, an empty mobile number blocks sending; strval is reset
                        // to "yes" at each press so the check is repeated.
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

                            b = true;
                            textfrom = from.getText().toString().trim();
                            textto = to.getText().toString().trim();
                            textcc = cc.getText().toString().trim();
                            textsub = sub.getText().toString().trim();
                            textmain = main.getText().toString().trim();
                            mobno = sms.getText().toString().trim();


                            emailto = textto;
                            // Fields are checked in order from, to, subject, body; the first empty
                            // one is outlined red and stops the rest.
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
                                            R.string.validfield,
                                            Toast.LENGTH_SHORT).show();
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
                            if (b) {
                                if (isOnline()) {
                                    dialog.dismiss();
                                    customerDetails();
                                    new QuoteMailTask()
                                            .execute(textfrom, textto, textcc,
                                                    textsub, textmain);

                                    // The mail date is updated as soon as the task starts, before
                                    // the mail is known to have been sent.
                                    Boolean result = dataBaseHandler
                                            .UpdateSalesMailDate(quoteid,
                                                    defDate);
                                    System.out.println("mail result :"
                                            + result);
                                } else if (!isOnline()) {
                                    Toast.makeText(getActivity(),
                                            R.string.Internetmsj,
                                            Toast.LENGTH_SHORT).show();
                                    // offline: offer to keep the mail in the outbox
                                    try {
                                        final Dialog outboxDialog = new Dialog(
                                                getActivity());
                                        outboxDialog.setContentView(R.layout.outbox_email);

                                        final Button save = (Button) outboxDialog
                                                .findViewById(R.id.savemail);
                                        final Button openin = (Button) outboxDialog
                                                .findViewById(R.id.openinternet);

                                        save.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                outboxDialog.dismiss();
                                                Cursor cursorcheckmailquote = dataBaseHandler
                                                        .checkMailOutbox(
                                                                store,
                                                                quoteid);

                                                // Only one outbox entry per quote and store is kept;
                                                // a second save is refused.
                                                if (cursorcheckmailquote
                                                        .getCount() != 0) {
                                                    Toast.makeText(
                                                            getActivity(),
                                                            "Already in Outbox",
                                                            1).show();

                                                } else {

                                                    Long res = dataBaseHandler
                                                            .insertIntoMAILOUTBOXTable(
                                                                    store,
                                                                    userid,
                                                                    quoteid,
                                                                    textfrom,
                                                                    textto,
                                                                    textcc,
                                                                    textsub,
                                                                    textmain,
                                                                    "1", "",
                                                                    "false");
                                                    Toast.makeText(
                                                            getActivity(),
                                                            "Successfully save in Outbox",
                                                            1).show();
                                                }
                                            }
                                        });

                                        openin.setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                Intent i = new Intent(
                                                        Settings.ACTION_SETTINGS);
                                                startActivityForResult(i, 0);
                                            }
                                        });
                                        outboxDialog.show();

                                    } catch (Exception e) {
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(),
                                    R.string.validMobile, Toast.LENGTH_SHORT)
                                    .show();

                            check = "Yes";
                        }
                    }
                });
                cancel.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });


        // Paid ("PA") invoices are not given a payment action; every other order value used here
        // loads a layout with a payment button.
        if (!order.equals("PA")) {

            payment.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogoption.dismiss();
                    Intent intent = new Intent(getActivity(), Addpayment.class);
                    intent.putExtra("expId",expId);
                    intent.putExtra("orderno", quoteid);
                    System.out.println("paybalance :" + paybalance);
                    intent.putExtra("CMobile",CMobile);
                    intent.putExtra("balance", paybalance);
                    intent.putExtra("grandtotal", grandtotal);
                    intent.putExtra("payrecived", payrecived);
                    intent.putExtra("paycreditamt", paycreditamt);
                    intent.putExtra("currency", currencyValue);

                    intent.putExtra("CreditAmount", CreditAmount);
                    intent.putExtra("createdBY", createdBY);
                    intent.putExtra("CustomerId", custId);
                    // The cast holds because ExpennseArrayID is always created as an ArrayList.
                    intent.putStringArrayListExtra("ExpennseArrayID",(ArrayList<String>) ExpennseArrayID);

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
        editonly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                new Task6().execute(store, quoteid, "");
            }
        });
        cloneinv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();

                SharedPreferences perferences2 = PreferenceManager.getDefaultSharedPreferences(getActivity());
                checkAccount = perferences2.getString("GotoPaid",null);

                if(logintype.equals("SuperAdmin"))
                {

                    // For a SuperAdmin whose "GotoPaid" preference is set, cloning is limited to
                    // fewer than 20 invoices; the preference must be present, since a null value
                    // throws here.
                    if(checkAccount.equals("GotoPaid")) {

                        if(totInv < 20) {

                            new Task6().execute(store, quoteid, "clone");
                        }
                        else
                        {
                            StorerLimitOffline();
                        }
                    }
                    else{
                        new Task6().execute(store, quoteid, "clone");
                    }
                }
                else{
                    new Task6().execute(store, quoteid, "clone");
                }

            }
        });

        dialogoption.show();

    }
}
