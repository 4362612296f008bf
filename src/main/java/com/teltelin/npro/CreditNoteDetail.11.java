package com.teltelin.npro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.Addpayment;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.GeneNumber;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;
import com.teltelin.util.ProgressLoading;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Detail screen for one credit note (quoteid). It returns "quoteid", "status" and "position" to
 * its caller through setResult, with status "noResume", "delete" or "copy", so the caller can
 * refresh or drop that row.
 */
public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    DataBaseHandler dataBaseHandler;
    EditText custxt1, custxt2, custxt3, custxt4;
    String stgcus1, stgcus2, stgcus3, stgcus4, addcustxt1, addcustxt2, addcustxt3, addcustxt4;
    String stock, inventory, newstock,position;
    int size, list;
    String cusid, cphone, cgranttotal, quoteid, recive, store,defDate,createBy,currencyValue;
    MyApp app;
    /**
     * paybalance starts at "0.00" so onCreateOptionsMenu can parse it even if it is never loaded.
     * A positive balance is what shows the payment and refund menu items.
     */
    String paycreditamt = "",paybalance="0.00";
    ProgressLoading progressLoading;
    Button home;
    TextView choice_discount;
    boolean discountbool;
    String disType = "";
    Context context = this;
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
    ProgressDialog proDialog;

    /**
     * Shows the four custom field boxes based on how many of the four values are non-empty. The
     * stored values are read before the boxes are read again, so this works off the values from
     * the previous call. On the first call the addcustxt fields are still null, so toString throws
     * and the catch block swallows it.
     */
    public void customfields() {
        try {

            stgcus1 = addcustxt1.toString();
            stgcus2 = addcustxt2.toString();
            stgcus3 = addcustxt3.toString();
            stgcus4 = addcustxt4.toString();

            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt3 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();

            // All four values empty hides all four boxes. Every other branch only makes boxes
            // visible and never hides the unused ones, so a box keeps whatever visibility it had
            // before.
            if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
                custxt1.setVisibility(View.GONE);
                custxt2.setVisibility(View.GONE);
                custxt3.setVisibility(View.GONE);
                custxt4.setVisibility(View.GONE);
            }

            /* custom field value single */

            else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals("")) {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus1);

            } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus2);

            } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus3);

            } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus4);


            /* custom field values double */

            } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals("")) {
                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus1);

                custxt4.setVisibility(View.VISIBLE);
                custxt4.setText(stgcus3);

            } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus2);

                custxt4.setVisibility(View.VISIBLE);
                custxt4.setText(stgcus4);

            } else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "") {
                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus1);

                custxt4.setVisibility(View.VISIBLE);
                custxt4.setText(stgcus4);

            } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus2);

                custxt4.setVisibility(View.VISIBLE);
                custxt4.setText(stgcus3);

            } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals("")) {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus1);

                custxt2.setVisibility(View.VISIBLE);
                custxt2.setText(stgcus2);

            } else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "") {
                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus3);

                custxt4.setVisibility(View.VISIBLE);
                custxt4.setText(stgcus4);


            /* custom field values triple */

            } else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals("")) {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus1);

                custxt2.setVisibility(View.VISIBLE);
                custxt2.setText(stgcus2);

                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus3);

            } else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "") {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus1);

                custxt2.setVisibility(View.VISIBLE);
                custxt2.setText(stgcus2);

                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus4);


            } else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus2);

                custxt2.setVisibility(View.VISIBLE);
                custxt2.setText(stgcus3);

                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus4);

            /* custom field values four */
            } else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "") {
                custxt1.setVisibility(View.VISIBLE);
                custxt1.setText(stgcus1);

                custxt2.setVisibility(View.VISIBLE);
                custxt2.setText(stgcus2);

                custxt3.setVisibility(View.VISIBLE);
                custxt3.setText(stgcus3);

                custxt4.setVisibility(View.VISIBLE);
                custxt4.setText(stgcus4);

            }

        } catch (Exception e) {


            e.printStackTrace();
        }
    }




        /**
         * Lets the user pick a discount type. Index 0 means subtract (disType "-", discountbool
         * false) and index 1 means percentage (disType "%", discountbool true). calculate() runs
         * right after each choice so totals reflect the new type.
         */
        public void ShowAlertDiscount() {

        List<String> Lstreport = new ArrayList<String>();
        Lstreport.add("Subtract" + "   " + "(-)");
        Lstreport.add("Percentage" + "   " + "(%)");

        final CharSequence[] Report = Lstreport.toArray(new String[Lstreport.size()]);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.Discount1));
        builder.setItems(Report, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogReport, int reportid) {

                // reportType is not used by the switch, which goes by index only. Reordering the
                // list means changing the cases too.
                String reportType = Report[reportid].toString();

                switch (reportid) {
                    case 0:

                        discountbool = false;
                        choice_discount.setText("(-)");
                        choice_discount.setTypeface(choice_discount.getTypeface(),
                                Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        choice_discount.setTextSize(16);
                        disType = "-";

                        calculate();
                        dialogReport.dismiss();
                        break;

                    case 1:

                        discountbool = true;
                        choice_discount.setText("(%)");
                        choice_discount.setTypeface(choice_discount.getTypeface(),
                                Typeface.BOLD);
                        choice_discount.setTextColor(Color.parseColor("#dc153c"));
                        choice_discount.setTextSize(16);
                        disType = "%";
                        calculate();

                        dialogReport.dismiss();
                        break;
                }

            }
        });
        AlertDialog alertReport = builder.create();
        alertReport.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Back clears the product and customer fields on the shared app object so the next
            // screen does not pick up this note's data, then returns "noResume".
            case android.R.id.home:
                app.setStringimageDetail(null);
                app.setProductcode(null);
                app.setProductname(null);
                app.setProTaxname(null);
                app.setProductnote(null);
                app.setProductprice(null);
                app.setProductid(null);
                app.setQuantity(null);
                app.setCustext(null);
                app.setCustomerID(null);

                Intent i1 = new Intent();
                i1.putExtra("quoteid", quoteid);
                i1.putExtra("status", "noResume");
                i1.putExtra("position", position);
                setResult(RESULT_OK, i1);
                finish();
                return true;
            case R.id.delete:


                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {

                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                try {

                                    // The list row is deleted first. addstock() then reads the
                                    // note's products by quoteid, so it only restores stock if
                                    // getQuoteProductsQty can still find the rows after that
                                    // delete.
                                    Boolean delResult = dataBaseHandler
                                            .deleteSalesQuotesList(quoteid);
                                    System.out.println("delResult :"
                                            + delResult);

                                    addstock();
                                    if (delResult) {

                                        System.out.println("yes");
                                        Intent i = new Intent();
                                        i.putExtra("quoteid", quoteid);
                                        i.putExtra("status", "delete");
                                        i.putExtra("position", position);
                                        setResult(RESULT_OK, i);
                                        CreditNoteDetail.this.finish();

                                    } else {
                                        System.out.println("no");
                                        Toast.makeText(context,
                                                R.string.TryAgainLater, Toast.LENGTH_SHORT).show();

                                    }
                                    // onResume is called directly here, including after finish().
                                    // proDialog is only dismissed in the catch block and is never
                                    // created in this file, so an exception reaching that block
                                    // would itself throw.
                                    CreditNoteDetail.this.onResume();
                                } catch (Exception e1) {
                                    proDialog.dismiss();

                                    e1.printStackTrace();
                                }
                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage( getResources(). getString(R.string.areyousuretodelete))
                        .setPositiveButton(getString(R.string.yesbutton), dialogClickListener)
                        .setNeutralButton(getString(com.hp.mss.hpprint.R.string.cancel), dialogClickListener).show();
                return true;
            case R.id.clone:

                // The refund screen is handed the current paybalance as the credit amount.
                // "nofromcus" marks that it was opened from the note rather than from a customer.
                Intent i4 = new Intent(getApplicationContext(),CreditNoteAdjust.class).putExtra("custId", cusid).
                        putExtra("creditamt", paybalance).putExtra("cnoteid",quoteid).putExtra("fromcus","nofromcus");
                startActivity(i4);
                return true;


            case R.id.downloadpdf:

                if (isOnline()) {
                    DownloadPDFFile();

                } else {
                    Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.previewpdf:

                if (isOnline()) {
                    PreviewPDFFile();

                } else {
                    Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.printpdfnew:

                // Printing needs read access to external storage. If that is missing, this tap
                // only asks for permission and the user has to choose print again.
                if (!marshMallowPermission.checkPermissionForREAD_EXTERNAL()) {
                    marshMallowPermission.requestPermissionForREADExternalStorage();
                } else {
                    PrintPdfFile();
                }
                return true;

            case R.id.shareinvoice:

                if (isOnline()) {
                    SharePDFFile();

                } else {
                    Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.mail:

                if (isOnline()) {
                    MailPDFFile();

                } else {
                    Toast.makeText(context, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.Print:

                return true;


            case R.id.enterpaymetn:

                List<String> paylis = new ArrayList<String>();
                String Expid = "";
                // Walks every ExpenseID tied to this note. Expid ends up as the last one, and the
                // full list goes along as ExpennseArrayID. The cursor is read without an explicit
                // moveToFirst before the loop.
                Cursor expense = dataBaseHandler.getExpenseIdValue(quoteid);
                if (expense.getCount() != 0) {
                    for (int i = 0; i < expense.getCount(); i++) {

                        String expId = expense.getString(expense
                                .getColumnIndex("ExpenseID"));
                        paylis.add(expId);
                        Expid = expId;
                        expense.moveToNext();

                    }
                }
                Intent i2 = new Intent(getApplicationContext(), Addpayment.class);
                i2.putExtra("expId", Expid);
                i2.putExtra("orderno", quoteid);
                System.out.println("paybalance :"+paybalance);
                i2.putExtra("CMobile", cphone);
                i2.putExtra("balance", paybalance);
                i2.putExtra("grandtotal", cgranttotal);
                i2.putExtra("payrecived", recive);
                i2.putExtra("paycreditamt", paycreditamt);
                i2.putExtra("currency", currencyValue);
                i2.putExtra("CreditAmount", paycreditamt);
                i2.putExtra("CustomerId", cusid);
                i2.putExtra("createdBY", createBy);
                // "refund" tells Addpayment that the payment comes from a credit note. This screen
                // finishes, so it is rebuilt when the user comes back.
                i2.putExtra("payfrom", "refund");
                i2.putStringArrayListExtra("ExpennseArrayID",(ArrayList<String>)paylis);
                startActivity(i2);
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.creditnote_menu, menu);
        super.onCreateOptionsMenu(menu);
        MenuItem addpayment = menu.findItem(R.id.enterpaymetn);
        MenuItem refund = menu.findItem(R.id.clone);

        // A null or empty balance is treated as "0" so parseFloat cannot throw. Any other
        // non-numeric text would still throw NumberFormatException.
        if (paybalance == null) {
            paybalance = "0";
        }

        if (paybalance.isEmpty()) {
            paybalance = "0";
        }

        float valuefortotalCredit =Float.parseFloat(paybalance);

        // Payment and refund are offered only while some credit is left. For example, "12.50"
        // shows both, while "0" and "-3" hide both.
        if ((valuefortotalCredit > 0)) {

            addpayment.setVisible(true);
            refund.setVisible(true);

        } else {
            addpayment.setVisible(false);
            refund.setVisible(false);
        }

        return true;
    }


    /**
     * Adds each product's quantity back to its stock after a note is deleted, only for products
     * whose Inventory flag is the string "true". For example, stock "10" and Qty "3" give newstock
     * "13". Both values must be integer strings, or parseInt throws, and that is caught only by
     * the caller's try block.
     */
    public void addstock() {
        Log.e("addstock:", "addstock");

        Cursor prodQty = dataBaseHandler.getQuoteProductsQty(quoteid);
        if (prodQty.getCount() != 0) {
            for (int i = 0; i < prodQty.getCount(); i++) {

                String Qty = prodQty.getString(prodQty
                        .getColumnIndex("Qty"));

                String productid = prodQty.getString(prodQty
                        .getColumnIndex("ProductID"));

                Cursor proinven = dataBaseHandler
                        .getProductValue(productid);

                if (proinven.getCount() != 0) {
                    inventory = proinven.getString(proinven
                            .getColumnIndex("Inventory"));
                    stock = proinven
                            .getString(proinven.getColumnIndex("Stock"));

                    System.out.println("Qty abc:" + Qty);
                    System.out.println("stock abc:" + stock);
                    // Products with inventory tracking off keep their stock unchanged.
                    if (inventory.equals("true")) {
                        int st = Integer.parseInt(stock);
                        int qty = Integer.parseInt(Qty);
                        newstock = String.valueOf(st + qty);

                        System.out.println("newstock abc:" + newstock);

                        Boolean result1 = dataBaseHandler.UpdateProdList1(
                                productid, newstock);

                        System.out.println("result1 :" + result1);

                    }
                }
                prodQty.moveToNext();
            }

        }
    }


    /**
     * Copies this note into a new record. When online, the next number comes from the server for
     * store with type "I". When offline, an empty number is passed to the local copy. After the
     * note is copied, its custom fields are copied, then each product and its taxes, each product
     * linked to the new QuoteID it returned.
     */
    private void getInvNum() {
        progressLoading = new ProgressLoading();
        progressLoading.show(this);

        if (isOnline()) {


            // The request is asynchronous. The code after this if/else, which sets the "copy"
            // result and finishes, runs right away and does not wait for the copy to complete.
            ApiFactory.createService(this, ApiRequest.class).getNestNum(store, "I").enqueue(new ErrorCallback.MyCallback<GeneNumber>() {
                @Override
                public void success(final Response<GeneNumber> response) {
                    runOnUiThread(new Runnable() {
                        @Override

                        public void run() {
                            try {
                                String status = response.body().getStatus();
                                String message = response.body().getMessage();
                                // A non-200 or null status only shows the server message, and no
                                // copy is made. objectlist.get(0) assumes at least one entry. An
                                // empty list throws, and the catch block only dismisses the
                                // loader.
                                if (status != null) {
                                    if (status.equals("200")) {

                                        List<GeneNumber.ObjectListArray> objectlist = response.body().get_object();

                                        String genNm = objectlist.get(0).getNextNumber();

                                        Cursor result = dataBaseHandler.salesquotecopy(quoteid, defDate, genNm, "");
                                        System.out.println("result :" + result);

                                        String Qid = "";
                                        // If the copy returns no rows, Qid stays empty and the
                                        // child copies below are given an empty target id.
                                        if (result.getCount() != 0) {

                                            Qid = result.getString(result
                                                    .getColumnIndex("QuoteID"));
                                        }

                                        Cursor customfieldsimages = dataBaseHandler
                                                .customfieldscopy(quoteid, Qid, defDate, "");
                                        System.out.println("customfieldsimages :"
                                                + customfieldsimages);

                                        Cursor productswithOpt = dataBaseHandler
                                                .getQuoteProductswithOptional(quoteid);
                                        if (productswithOpt.getCount() != 0) {
                                            for (int k = 0; k < productswithOpt.getCount(); k++) {

                                                String qprid = productswithOpt.getString(productswithOpt
                                                        .getColumnIndex("QuoteProductID"));

                                                // The product-level copy is done per QuoteProductID
                                                // so that its taxes can be moved from the old
                                                // product id (qprid) to the new one (qprod).
                                                Cursor result2 = dataBaseHandler.quoteproquotecopy(quoteid, Qid, defDate, "", qprid);
                                                System.out.println("result :" + result2);

                                                String qprod = "";
                                                if (result2.getCount() != 0) {

                                                    qprod = result2.getString(result2
                                                            .getColumnIndex("QuoteProductID"));
                                                }

                                                Cursor customfieldsimages2 = dataBaseHandler
                                                        .quoteprotaxcopy(quoteid, qprid, Qid, qprod, defDate, "");

                                                System.out.println("customfieldsimages :"
                                                        + customfieldsimages2);
                                                productswithOpt.moveToNext();
                                            }

                                        }

                                        Toast.makeText(getApplicationContext(), getString(R.string.copyinvoice), Toast.LENGTH_LONG).show();

                                        progressLoading.dismiss();

                                    } else {

                                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                        progressLoading.dismiss();

                                    }

                                } else {
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                }
                                // The loader is dismissed again on every path. Earlier dismisses
                                // in the branches are therefore repeats.
                                progressLoading.dismiss();

                            } catch (Exception e) {
                                progressLoading.dismiss();
                            }
                        }
                    });
                }

                @Override
                public void error(String errorMessage) {

                    progressLoading.dismiss();

                }
            }, this, true);

        } else {
            // The offline path does the same copy sequence, but with no number from the server.
            String qid = "", prodid = "";

            Cursor result = dataBaseHandler.salesquotecopy(quoteid, defDate,"", "");
            System.out.println("result :" + result);

            if (result.getCount() != 0) {

                qid = result.getString(result
                        .getColumnIndex("QuoteID"));
            }
            Cursor customfieldsimages = dataBaseHandler
                    .customfieldscopy(quoteid, qid, defDate, "");
            System.out.println("customfieldsimages :"
                    + customfieldsimages);

            Cursor productswithOpt = dataBaseHandler
                    .getQuoteProductswithOptional(quoteid);
            if (productswithOpt.getCount() != 0) {
                for (int j = 0; j < productswithOpt.getCount(); j++) {

                    prodid = productswithOpt.getString(productswithOpt
                            .getColumnIndex("QuoteProductID"));

                    Cursor result2 = dataBaseHandler.quoteproquotecopy(quoteid, qid, defDate, "", prodid);
                    System.out.println("result :" + result2);

                    String qprod = "";
                    if (result2.getCount() != 0) {

                        qprod = result2.getString(result2
                                .getColumnIndex("QuoteProductID"));
                    }

                    Cursor customfieldsimages2 = dataBaseHandler
                            .quoteprotaxcopy(quoteid, prodid, qid, qprod, defDate, "");

                    System.out.println("customfieldsimages :"
                            + customfieldsimages2);
                    productswithOpt.moveToNext();
                }

            }


            Toast.makeText(getApplicationContext(), " Invoice Copy Succesfully", Toast.LENGTH_LONG).show();

            progressLoading.dismiss();
        }

        // This result is set and the activity closed on both paths.
        Intent i1 = new Intent();
        i1.putExtra("quoteid", quoteid);
        i1.putExtra("status", "copy");
        i1.putExtra("position", position);
        setResult(RESULT_OK, i1);
        CreditNoteDetail.this.finish();

    }
}
