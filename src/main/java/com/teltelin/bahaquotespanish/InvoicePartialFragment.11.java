package com.teltelin.bahaquotespanish;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.List;

public class InvoicePartialFragment extends Fragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    String subject, stage, term, cexpirydate, cproductcode, cproductname,
            csubtotal, shiptotal, ctaxper, ctaxtotal, grandtotal, discountmain;
    String cname, cEmail, czipcode, cadd, cadd2, cphone,companyname;
    DataBaseHandler dataBaseHandler;
    String paybalance, payrecived, paycreditamt;
    String ponumber;
    String disAmount = "", disType = "";
    String dueDate, gateway, currencyValue, createBy, taxname, inclusive,
            taxname2, tax2, inclusive2, taxname3, tax3, inclusive3, taxtype;
    List<String> ProductIsgst = new ArrayList<String>();
    List<String> ProdGstTax = new ArrayList<String>();
    String cusfield1, cusfield2, cusfield3, cusfield4, cusfield1value,
            cusfield2value, cusfield3value, cusfield4value, getcuscheck, getcusvalue;
    String getcustomerSign, getinvNext, getlat = "", getlong = "";
    String orderNo, salesOrderDate, discription, quoteid, invoiceid;
    ProgressDialog proDialog;
    List<String> ProducttaxName, Productcode = new ArrayList<String>(),
            PnEId = new ArrayList<String>(),
            Productid = new ArrayList<String>(),
            Productname = new ArrayList<String>(),
            Productnote = new ArrayList<String>(),
            Productqty = new ArrayList<String>(),
            Producttax = new ArrayList<String>(),
            Productprice = new ArrayList<String>(),
            Productidnew = new ArrayList<String>(),
            Productqtynew = new ArrayList<String>(),
            IsProIncl = new ArrayList<String>(),
            Productcessrate = new ArrayList<String>(),
            Productcessamt = new ArrayList<String>(),
            Productgrandtotal = new ArrayList<String>(),
            QuoteProductid = new ArrayList<String>();
    int prono;
    String custTax = "";
    String filePathName;
    String paramvar, custId = "";

    // Collects the quote's products and expenses, then opens the invoice detail screen
    class Task6 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after the background work, so the dialog is closed before the
            // cursors are read and the next screen is started.
            System.out.println("onpost");
            proDialog.dismiss();
            try {
                // Every list is replaced, not cleared, so a repeated run never appends to rows
                // from an earlier run. All are ArrayList, which the casts in the Intent extras
                // below rely on.
                ProducttaxName = new ArrayList<String>();
                Productcode = new ArrayList<String>();
                PnEId = new ArrayList<String>();
                Productid = new ArrayList<String>();
                Productname = new ArrayList<String>();
                Productnote = new ArrayList<String>();
                Productqty = new ArrayList<String>();
                Producttax = new ArrayList<String>();
                Productprice = new ArrayList<String>();
                Productgrandtotal = new ArrayList<String>();
                QuoteProductid = new ArrayList<String>();
                Productidnew = new ArrayList<String>();
                Productqtynew = new ArrayList<String>();
                ProductIsgst = new ArrayList<String>();
                ProdGstTax = new ArrayList<String>();
                IsProIncl = new ArrayList<String>();
                Productcessrate = new ArrayList<String>();
                Productcessamt = new ArrayList<String>();

                // Product ids and quantities go into their own pair of lists, kept apart from the
                // per-row lists that follow.
                Cursor quote_products1 = dataBaseHandler
                        .getQuoteProductsQty(quoteid);
                if (quote_products1.getCount() != 0) {
                    for (int i = 0; i < quote_products1.getCount(); i++) {
                        String c = quote_products1.getString(quote_products1
                                .getColumnIndex("ProductID"));
                        Productidnew.add(c);
                        String c1 = quote_products1.getString(quote_products1
                                .getColumnIndex("Qty"));
                        Productqtynew.add(c1);
                        quote_products1.moveToNext();
                    }
                }
                // The lists below are parallel: index n in each one describes the same row.
                // Product rows come first, then expense rows. Every branch adds exactly one entry
                // per list to keep the indexes aligned.
                Cursor quote_products3 = dataBaseHandler.getQuoteProductsValue(quoteid);
                if (quote_products3.getCount() != 0) {
                    for (int i = 0; i < quote_products3.getCount(); i++) {
                        String isInclusive = quote_products3.getString(quote_products3
                                .getColumnIndex("IsTaxInclusive"));
                        // A null, empty or non-"true" IsTaxInclusive uses ProductPrice. Only the
                        // exact string "true" switches to InclusiveAmount. The flag stored is the
                        // raw value, or "false" when it is null or empty.
                        if (isInclusive != null) {
                            if(!isInclusive.isEmpty()){
                                if (isInclusive.equals("true")) {
                                    String c = quote_products3.getString(quote_products3
                                            .getColumnIndex("InclusiveAmount"));
                                    Productprice.add(c);
                                } else {

                                    String c = quote_products3.getString(quote_products3
                                            .getColumnIndex("ProductPrice"));
                                    Productprice.add(c);
                                }
                                IsProIncl.add(isInclusive);
                            }
                            else {

                                String c = quote_products3.getString(quote_products3
                                        .getColumnIndex("ProductPrice"));
                                Productprice.add(c);
                                IsProIncl.add("false");
                            }
                        } else {
                            String c = quote_products3.getString(quote_products3
                                    .getColumnIndex("ProductPrice"));
                            Productprice.add(c);
                            IsProIncl.add("false");
                        }
                        String isCes = quote_products3.getString(quote_products3
                                .getColumnIndex("QpCESSRate"));
                        // A null or empty cess rate is stored as "0" so the next screen always
                        // gets a number string for every row.
                        if (isCes != null) {
                            if (!isCes.isEmpty()){
                                String c = quote_products3.getString(quote_products3
                                        .getColumnIndex("QpCESSRate"));
                                Productcessrate.add(c);
                            }
                            else  {
                                String c = "0";
                                Productcessrate.add(c);
                            }

                        } else {
                            String c = "0";
                            Productcessrate.add(c);
                        }
                        String isCesAmount = quote_products3.getString(quote_products3
                                .getColumnIndex("QpCESSRate"));
                        // The cess amount is taken only when the rate is present. Otherwise "0" is
                        // stored.
                        if (isCesAmount != null) {
                            if (!isCesAmount.isEmpty())  {
                                String c = quote_products3.getString(quote_products3
                                        .getColumnIndex("QpCESSAmount"));
                                Productcessamt.add(c);
                            }
                            else {
                                String c = "0";
                                Productcessamt.add(c);
                            }

                        } else {
                            String c = "0";
                            Productcessamt.add(c);
                        }

                        // PnEId holds the QuoteProductID for products and the ExpenseID for
                        // expenses, so one list identifies both kinds of row.
                        String cp = quote_products3.getString(quote_products3
                                .getColumnIndex("QuoteProductID"));
                        PnEId.add(cp);

                        String cp1 = quote_products3.getString(quote_products3
                                .getColumnIndex("ProductCode"));
                        Productcode.add(cp1);
                        // QuoteProductid receives the product code, not QuoteProductID. For
                        // expenses it receives the type label instead.
                        QuoteProductid.add(cp1);

                        String cp2 = quote_products3.getString(quote_products3
                                .getColumnIndex("ProductID"));
                        Productid.add(cp2);

                        String cp3 = quote_products3.getString(quote_products3
                                .getColumnIndex("ProductName"));
                        Productname.add(cp3);

                        // Products have no note. The empty string keeps Productnote aligned with
                        // the other lists.
                        String cp4 = "";
                        Productnote.add(cp4);

                        String cp5 = quote_products3.getString(quote_products3
                                .getColumnIndex("Qty"));
                        Productqty.add(cp5);

                        String cp6 = quote_products3.getString(quote_products3
                                .getColumnIndex("Tax"));
                        Producttax.add(cp6);

                        String cp7 = quote_products3.getString(quote_products3
                                .getColumnIndex("TotatAmnt"));
                        Productgrandtotal.add(cp7);

                        String cp8 = quote_products3.getString(quote_products3
                                .getColumnIndex("TaxName"));
                        ProducttaxName.add(cp8);

                        String isgst = quote_products3.getString(quote_products3
                                .getColumnIndex("IsGSTQP"));
                        // An empty IsGSTQP records "false" with a GST rate of "0". Any other value
                        // is stored as read, and only "true" computes a rate.
                        if(!isgst.isEmpty()){
                            ProductIsgst.add(isgst);
                            if (quote_products3.getCount() != 0) {
                                if(quote_products3.getString(quote_products3.getColumnIndex("IsGSTQP"))
                                        .equals("true")) {
                                    String cp8bb = quote_products3.getString(quote_products3.getColumnIndex("CGST"));
                                    String cp8bb1 = quote_products3.getString(quote_products3.getColumnIndex("SGST"));

                                    String cp8bb2 = quote_products3.getString(quote_products3.getColumnIndex("IGST"));

                                    float csgst = Float.parseFloat(cp8bb);
                                    float ssgst = Float.parseFloat(cp8bb1);
                                    float igst = Float.parseFloat(cp8bb2);
                                    System.out.println("calculate aaaa" + cp8bb + cp8bb1 + cp8bb2);
                                    String gstall = "";
                                    // CGST and SGST are added only when both are above zero. For
                                    // example, 9 and 9 gives "18.0". Failing that, IGST is used
                                    // when positive, and otherwise "0.0".
                                    if (csgst > 0 && ssgst > 0) {
                                        float csgstNew = 0;
                                        float ssgstNew = 0;
                                        csgstNew += csgst;
                                        ssgstNew += ssgst;
                                        gstall = String.valueOf(csgstNew + ssgstNew);

                                    } else if (igst > 0) {
                                        gstall = String.valueOf(igst);
                                    }
                                    else {
                                        gstall = String.valueOf(0.0F);
                                    }
                                    ProdGstTax.add(gstall);
                                } else {
                                    String cp8bb = "0";
                                    ProdGstTax.add(cp8bb);
                                }
                            } else {
                                String cp8bb = "0";
                                ProdGstTax.add(cp8bb);
                            }
                        }
                        else  {
                            String cp8bb = "0";
                            ProdGstTax.add(cp8bb);
                            ProductIsgst.add("false");
                        }
                        quote_products3.moveToNext();
                    }
                    // The product row count marks where expense rows begin in the combined lists.
                    // It is sent as "prono". It stays 0 when the quote has no products.
                    prono = quote_products3.getCount();
                }
                Cursor quote_products4 = dataBaseHandler
                        .getExpenseMasterValue(quoteid);
                if (quote_products4.getCount() != 0) {
                    for (int i = 0; i < quote_products4.getCount(); i++) {
                        String serv = quote_products4.getString(quote_products4
                                .getColumnIndex("Type"));

                        // The type code sets the label used as code and id: "S" gives Service, "T"
                        // gives Time and "E" gives Expense. Only "E" rows carry their Notes. For
                        // any other code, these four lists get no entry for that row.
                        if (serv.equals("S")) {
                            String service = "Service";
                            Productcode.add(service);
                            QuoteProductid.add(service);
                            Productid.add(service);
                            Productnote.add("");
                        } else if (serv.equals("T")) {
                            String time = "Time";
                            Productcode.add(time);
                            QuoteProductid.add(time);
                            Productid.add(time);
                            Productnote.add("");
                        } else if (serv.equals("E")) {
                            String expense = "Expense";
                            Productcode.add(expense);
                            QuoteProductid.add(expense);
                            Productid.add(expense);
                            String n = quote_products4.getString(quote_products4
                                    .getColumnIndex("Notes"));
                            Productnote.add(n);
                        }
                        String ce = quote_products4.getString(quote_products4
                                .getColumnIndex("ExpenseID"));
                        PnEId.add(ce);

                        String ce1 = quote_products4.getString(quote_products4
                                .getColumnIndex("Amount"));
                        Productprice.add(ce1);

                        String ce2 = quote_products4.getString(quote_products4
                                .getColumnIndex("Category"));
                        Productname.add(ce2);

                        String ce3 = quote_products4.getString(quote_products4
                                .getColumnIndex("Qty"));
                        Productqty.add(ce3);

                        String ce4 = quote_products4.getString(quote_products4
                                .getColumnIndex("Tax"));
                        Producttax.add(ce4);

                        // Expenses have no tax name, GST, inclusive pricing or cess. Fixed
                        // defaults keep these lists the same length as the rest.
                        ProducttaxName.add("");
                        ProductIsgst.add("false");
                        ProdGstTax.add("0");
                        IsProIncl.add("false");
                        Productcessrate.add("0");
                        Productcessamt.add("0");
                        try {
                            float amount = 0;

                            // An empty Tax adds no tax amount. Otherwise the tax is a percentage
                            // of one unit's Amount.
                            if (!quote_products4.getString(quote_products4
                                    .getColumnIndex("Tax")).equals("")) {
                                float a1 = Float.valueOf(quote_products4
                                        .getString(quote_products4
                                                .getColumnIndex("Amount")));
                                float a2 = Float.valueOf(quote_products4
                                        .getString(quote_products4
                                                .getColumnIndex("Tax")));
                                amount = (a1 * a2) / 100;

                            }
                            // Grand total = Amount × Qty + Amount × Tax / 100. For example, Amount
                            // 200, Qty 3 and Tax 5 gives 600 + 10 = "610.0".
                            float grand = (Float
                                    .valueOf(quote_products4
                                            .getString(quote_products4
                                                    .getColumnIndex("Amount"))) * Float
                                    .valueOf(quote_products4
                                            .getString(quote_products4
                                                    .getColumnIndex("Qty")))) + amount;
                            String g = String.valueOf(grand);
                            Productgrandtotal.add(g);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        quote_products4.moveToNext();
                    }
                }
            } catch (Exception e) {
                proDialog.dismiss();

                e.printStackTrace();
            }
            Intent i = new Intent(getActivity(),
                    Invoice_Detail.class);

            // Each list goes under its own key. The receiving screen reads them by these names and
            // by matching index.
            i.putStringArrayListExtra("ProducttaxName", (ArrayList<String>) ProducttaxName);
            i.putExtra("company", companyname);
            i.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
            i.putStringArrayListExtra("Productnote", (ArrayList<String>) Productnote);
            i.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);

            i.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
            i.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
            i.putStringArrayListExtra("Producttax", (ArrayList<String>) Producttax);
            i.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
            i.putStringArrayListExtra("Productgrandtotal",
                    (ArrayList<String>) Productgrandtotal);

            i.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);

            i.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);

            i.putStringArrayListExtra("Productidnew", (ArrayList<String>) Productidnew);

            i.putStringArrayListExtra("Productqtynew", (ArrayList<String>) Productqtynew);
            i.putStringArrayListExtra("ProductIsgst", (ArrayList<String>) ProductIsgst);
            i.putStringArrayListExtra("ProdGstTax", (ArrayList<String>) ProdGstTax);

            i.putStringArrayListExtra("IsProIncl", (ArrayList<String>) IsProIncl);
            i.putStringArrayListExtra("Productcessrate", (ArrayList<String>) Productcessrate);
            i.putStringArrayListExtra("Productcessamt", (ArrayList<String>) Productcessamt);

            i.putExtra("clonevar", paramvar);
            i.putExtra("cname", cname);
            i.putExtra("cmail", cEmail);
            i.putExtra("czipcode", czipcode);
            i.putExtra("cadd", cadd);
            i.putExtra("cadd2", cadd2);
            i.putExtra("cphone", cphone);
            i.putExtra("csub", subject);
            i.putExtra("cquotestage", stage);
            i.putExtra("cquoteterms", term);
            i.putExtra("cexpirydate", cexpirydate);
            i.putExtra("cproductcode", cproductcode);
            i.putExtra("cproductname", cproductname);
            i.putExtra("csubtotal", csubtotal);

            i.putExtra("cshiptotal", shiptotal);
            i.putExtra("ctaxper", ctaxper);
            i.putExtra("ctaxtotal", ctaxtotal);
            i.putExtra("cgranttotal", grandtotal);
            i.putExtra("cdiscount", discountmain);
            // The quote id is sent under both "quoteid" and "quote".
            i.putExtra("quoteid", quoteid);
            i.putExtra("quote", quoteid);
            i.putExtra("invoiceid", invoiceid);
            System.out.println("InvoicePartialFragment custId :"+custId);
            i.putExtra("cdate", salesOrderDate);
            // The balance is sent under both "paybalance" and "balance".
            i.putExtra("paybalance", paybalance);
            i.putExtra("cusid", custId);

            i.putExtra("ponumber", ponumber);
            i.putExtra("balance", paybalance);
            i.putExtra("recived", payrecived);
            i.putExtra("order", orderNo);
            i.putExtra("cdiscription", discription);
            // Sent as a string, not an int.
            i.putExtra("prono", String.valueOf(prono));
            i.putExtra("dueDate", dueDate);
            i.putExtra("isPaymentGatwaySelected", gateway);
            i.putExtra("currencyValue", currencyValue);
            i.putExtra("createBy", createBy);

            i.putExtra("taxname", taxname);
            i.putExtra("inclusive", inclusive);
            i.putExtra("taxname2", taxname2);
            i.putExtra("tax2", tax2);
            i.putExtra("inclusive2", inclusive2);
            i.putExtra("taxname3", taxname3);
            i.putExtra("tax3", tax3);
            i.putExtra("inclusive3", inclusive3);
            i.putExtra("taxtype", taxtype);
            i.putExtra("filePath", filePathName);

            i.putExtra("getcustomerSign", getcustomerSign);

            i.putExtra("cusfield1", cusfield1);
            i.putExtra("cusfield2", cusfield2);
            i.putExtra("cusfield3", cusfield3);
            i.putExtra("cusfield4", cusfield4);

            i.putExtra("cusfield1value", cusfield1value);
            i.putExtra("cusfield2value", cusfield2value);
            i.putExtra("cusfield3value", cusfield3value);
            i.putExtra("cusfield4value", cusfield4value);

            i.putExtra("getcuscheck", getcuscheck);
            i.putExtra("getcusvalue", getcusvalue);
            i.putExtra("paycreditamt", paycreditamt);
            i.putExtra("getinvNext", getinvNext);

            i.putExtra("disAmount", disAmount);
            i.putExtra("disType", disType);
            // Default to "" when no location was set, since both fields start as empty strings.
            i.putExtra("lati", getlat);
            i.putExtra("longi", getlong);
            i.putExtra("custTax", custTax);

            startActivity(i);

        }
    }
}
