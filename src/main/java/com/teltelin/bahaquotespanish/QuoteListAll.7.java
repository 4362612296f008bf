package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a quote with its customer, product and expense rows from the local database and opens
 * Quote_Detail with them as intent extras.
 */
public class QuoteListAll extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,View.OnTouchListener {

    String cname, cadd ,result, cadd2,cphone, cmail,csub, cexpirydate, cquotestage, cquoteterms , companyname ,cdate, cdiscription, cproductcode, cproductname, czipcode, csubtotal, cshiptotal, ctaxper, ctaxtotal, cgranttotal, cdiscount;
    int prono;
    ProgressDialog proDialog;
    DataBaseHandler dataBaseHandler ;
    String  quoteno, quoteid;
    String custTax = "",  getlat="", getlong="";
    String disAmount = "";
    String disType = "";
    String  currencyValue;
    String cusfield1,cusfield2,cusfield3,cusfield4,getcuscheck,getcusvalue,getestNext,cusfield1value,cusfield2value ,getcustomerSign = "",
            cusfield3value, cusfield4value;


    List<String> Productcode = new ArrayList<>();
    List<String> PnEId = new ArrayList<>();
    List<String> Productid = new ArrayList<>();
    List<String> QuoteProductid = new ArrayList<>();
    List<String> Productname = new ArrayList<>();
    List<String> Productqty = new ArrayList<>();
    List<String> Productprice = new ArrayList<>();
    List<String> Productgrandtotal = new ArrayList<>();
    List<String> Productisoptional = new ArrayList<>();
    String custId = "";

    String filePathName, createBy, store,order;
    String tax2,tax3,taxname,taxname2,taxname3,inclusive, inclusive2,inclusive3,taxtype;

    /**
     * Loads the quote, its customer, products and expenses from the local database
     * and opens the quote detail screen with them.
     */
    class Task6 extends AsyncTask<String, Integer, String>
    {
        @Override
        protected void onPreExecute() {

            Log.d("MyAsyncTask", "MyAsyncTask Started");

            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle(R.string.EstimateDetail);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be dismissed by back or by an outside touch, so only onPostExecute
            // or the catch block closes it.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

        }

        @Override
        protected String doInBackground(String...url) {

            // Returns the result field unchanged. onPostExecute receives it as success but never
            // reads it.
            return result;
        }

        @Override
        protected void onPostExecute(final String success)
        {
            System.out.println("onpost");
            proDialog.dismiss();
            try
            {
                /*************************SalesQuotes************************/
                Cursor cursor1=dataBaseHandler.getSalesQuotesListValue(quoteid, store , order);

                if(cursor1.getCount()!=0)
                {
                        /*************************************CustomerInfo*******************************************/
                    Cursor cursor2 = dataBaseHandler.getCustomerValue(custId);

                    if(cursor2.getCount()!=0)
                    {
                        cmail= cursor2.getString(cursor2.getColumnIndex("CEmail"));
                        System.out.println("cmail 123 :"+cmail);
                        companyname = cursor2.getString(cursor2.getColumnIndex("CompanyName"));
                        System.out.println("companyname 123 :"+companyname);
                        // The display name is the company name, not a contact name.
                        cname =companyname;
                        cadd=cursor2.getString(cursor2.getColumnIndex("BillingAddress")) +" "+cursor2.getString(cursor2.getColumnIndex("BillingCity"));
                        cadd2=cursor2.getString(cursor2.getColumnIndex("BillingState")) +" "+ cursor2.getString(cursor2.getColumnIndex("BillingZipCode")) +" "+ cursor2.getString(cursor2.getColumnIndex("BillingCountry"));
                        cphone=cursor2.getString(cursor2.getColumnIndex("CPhoneNo"));

                    }
                        /*************************************CustomerInfo Ends*******************************************/

                    csub= cursor1.getString(cursor1.getColumnIndex("Subject"));
                    cquotestage= cursor1.getString(cursor1.getColumnIndex("Stage"));
                    cquoteterms= cursor1.getString(cursor1.getColumnIndex("TermID"));
                    cdate= cursor1.getString(cursor1.getColumnIndex("CreateDate"));
                    cdiscription= cursor1.getString(cursor1.getColumnIndex("Description"));
                    csubtotal= cursor1.getString(cursor1.getColumnIndex("SubTotal"));
                    cshiptotal= cursor1.getString(cursor1.getColumnIndex("ShippingTotal"));
                    cdiscount= cursor1.getString(cursor1.getColumnIndex("Discount"));
                    ctaxper= cursor1.getString(cursor1.getColumnIndex("SalesTax"));
                    cgranttotal= cursor1.getString(cursor1.getColumnIndex("GrandTotal"));

                }
                else
                {
                    // Even when no quote row is found, the products and expenses are still read
                    // and Quote_Detail is still opened. The scalar fields then keep whatever they
                    // held before.
                    System.out.println("no");
                    Toast.makeText(getActivity().getBaseContext(), R.string.norecordfound,Toast.LENGTH_SHORT).show();
                }
                /*************************SalesQuotes Ends************************/
                /*************************ProductDetails************************/

                Productcode = new ArrayList<>();
                PnEId = new ArrayList<>();
                Productid = new ArrayList<>();
                Productname = new ArrayList<>();
                Productqty = new ArrayList<>();
                Productprice = new ArrayList<>();
                Productgrandtotal = new ArrayList<>();
                QuoteProductid = new ArrayList<>();
                Productisoptional = new ArrayList<>();

                /* Get previously stored QuoteProductlist */
                Cursor cursor=dataBaseHandler.getQuoteProductswithOptional(quoteid);

                if(cursor.getCount()!=0)
                {
                    // The nine lists are parallel, so index i describes one line item across all
                    // of them. Every branch must add exactly one entry to each list, or the
                    // indexes in Quote_Detail will shift.
                    for (int i = 0; i < cursor.getCount(); i++) {

                        Productprice.add(cursor.getString(cursor.getColumnIndex("ProductPrice")));
                        PnEId.add(cursor.getString(cursor.getColumnIndex("QuoteProductID")));
                        Productcode.add(cursor.getString(cursor.getColumnIndex("ProductCode")));
                        Productisoptional.add(cursor.getString(cursor.getColumnIndex("IsOptional")));
                        // For product rows, QuoteProductid holds the product code, not the
                        // QuoteProductID column. That column goes into PnEId.
                        QuoteProductid.add(cursor.getString(cursor.getColumnIndex("ProductCode")));
                        Productid.add(cursor.getString(cursor.getColumnIndex("ProductID")));
                        Productname.add(cursor.getString(cursor.getColumnIndex("ProductName")));
                        Productqty.add(cursor.getString(cursor.getColumnIndex("Qty")));
                        // The line total is price times quantity as a float. For example, "2.5"
                        // and "4" give "10.0". A null or non-numeric value throws
                        // NumberFormatException, which the catch below handles, leaving the lists
                        // partly filled.
                        float total = Float.valueOf(cursor.getString(cursor.getColumnIndex("ProductPrice"))) * Float.valueOf(cursor.getString(cursor.getColumnIndex("Qty")));
                        Productgrandtotal.add(String.valueOf(total));
                        cursor.moveToNext();
                    }
                    // prono counts only the product rows. Expense rows are appended after them, so
                    // indexes from prono upward are expenses. If there are no products, prono
                    // keeps its previous value, which starts at 0.
                    prono = cursor.getCount();
                }

                /*************************QuoteEstimate************************/
                Cursor cursor4=dataBaseHandler.getExpenseMasterValue(quoteid);

                if(cursor4.getCount()!=0)
                {
                    for(int i=0;i<cursor4.getCount();i++)
                    {

                        // Only the type "S" marks a service. Any other type value is treated as
                        // time, and a null type throws here.
                        if(cursor4.getString(cursor4.getColumnIndex("Type")).equals("S"))
                        {
                            // Expense rows carry a fixed label in place of a code and an id, so
                            // all three of these lists stay aligned with the product rows.
                            Productcode.add("Service");
                            QuoteProductid.add("Service");
                            Productid.add("Service");

                        }
                        else
                        {
                            Productcode.add("Time");
                            QuoteProductid.add("Time");
                            Productid.add("Time");

                        }
                        // Expenses are never optional.
                        Productisoptional.add("0");
                        // For expenses, PnEId holds the ExpenseID, so the id space of this list
                        // depends on whether the index is below prono.
                        PnEId.add(cursor4.getString(cursor4.getColumnIndex("ExpenseID")));
                        Productprice.add(cursor4.getString(cursor4.getColumnIndex("Amount")));
                        Productname.add(cursor4.getString(cursor4.getColumnIndex("Category")));
                        Productqty.add(cursor4.getString(cursor4.getColumnIndex("Qty")));
                        // Same price times quantity rule as for products, using Amount as the
                        // price. For example, "50" and "3" give "150.0".
                        float total = Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Amount"))) * Float.valueOf(cursor4.getString(cursor4.getColumnIndex("Qty")));
                        Productgrandtotal.add(String.valueOf(total));
                        cursor4.moveToNext();
                    }
                }
                /*************************QuoteEstimate Ends************************/
                /*************************ProductDetails Ends************************/

            }catch (Exception e)
            {
                // The dialog was already dismissed above, so this is a second dismiss. Any failure
                // in the block still falls through and starts Quote_Detail with whatever was
                // gathered.
                proDialog.dismiss();
                e.printStackTrace();
            }

            /************************************Pass Value To Quote_Detail***********************************/
            Intent intent = new Intent(getActivity().getBaseContext(),Quote_Detail.class);
            intent.putExtra("company", companyname);
            intent.putExtra("getcustomerSign",getcustomerSign);
            intent.putExtra("lati", getlat);
            intent.putExtra("longi", getlong);
            intent.putExtra("cname", cname);
            intent.putExtra("cmail",cmail );
            intent.putExtra("cadd", cadd);
            intent.putExtra("cadd2", cadd2);
            intent.putExtra("cphone", cphone);
            intent.putExtra("csub", csub);
            intent.putExtra("cquotestage", cquotestage);
            intent.putExtra("cquoteterms", cquoteterms);
            intent.putExtra("cexpirydate",cexpirydate);
            intent.putExtra("cproductcode", cproductcode);
            intent.putExtra("cproductname", cproductname);
            intent.putExtra("czipcode", czipcode);

            intent.putStringArrayListExtra("Productname", (ArrayList<String>) Productname);
            intent.putStringArrayListExtra("Productcode", (ArrayList<String>) Productcode);
            intent.putStringArrayListExtra("Productisoptional", (ArrayList<String>) Productisoptional);
            intent.putStringArrayListExtra("PnEId", (ArrayList<String>) PnEId);
            intent.putStringArrayListExtra("Productqty", (ArrayList<String>) Productqty);
            intent.putStringArrayListExtra("Productprice", (ArrayList<String>) Productprice);
            intent.putStringArrayListExtra("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
            intent.putStringArrayListExtra("QuoteProductid", (ArrayList<String>) QuoteProductid);
            intent.putStringArrayListExtra("Productid", (ArrayList<String>) Productid);

            intent.putExtra("csubtotal", csubtotal);
            intent.putExtra("cshiptotal",cshiptotal);
            intent.putExtra("ctaxper", ctaxper);
            intent.putExtra("ctaxtotal", ctaxtotal);
            intent.putExtra("cgranttotal", cgranttotal);
            intent.putExtra("cdiscount", cdiscount);

            intent.putExtra("quoteno", quoteno);
            intent.putExtra("quote", quoteid);

            intent.putExtra("currencyValue", currencyValue);
            intent.putExtra("cdate", cdate);

            System.out.println("cusid 123:" + custId);

            intent.putExtra("cusid", custId);
            intent.putExtra("cdiscription", cdiscription);
            // The product count is passed as a String, not as an int extra.
            intent.putExtra("prono", String.valueOf(prono));
            intent.putExtra("createBy",createBy);

            intent.putExtra("taxname",taxname);
            intent.putExtra("inclusive",inclusive);

            intent.putExtra("taxname2",taxname2);
            intent.putExtra("tax2",tax2);
            intent.putExtra("inclusive2",inclusive2);

            intent.putExtra("taxname3",taxname3);
            intent.putExtra("tax3",tax3);
            intent.putExtra("inclusive3",inclusive3);

            intent.putExtra("taxtype",taxtype);
            intent.putExtra("filePath",filePathName);

            intent.putExtra("cusfield1",cusfield1);
            intent.putExtra("cusfield2",cusfield2);
            intent.putExtra("cusfield3",cusfield3);
            intent.putExtra("cusfield4",cusfield4);

            intent.putExtra("cusfield1value",cusfield1value);
            intent.putExtra("cusfield2value",cusfield2value);
            intent.putExtra("cusfield3value",cusfield3value);
            intent.putExtra("cusfield4value",cusfield4value);

            intent.putExtra("disAmount",disAmount);
            intent.putExtra("disType",disType);

            intent.putExtra("getcuscheck",getcuscheck);
            intent.putExtra("getcusvalue",getcusvalue);
            intent.putExtra("getestNext",getestNext);
            intent.putExtra("custTax",custTax);

            startActivity(intent);
        }

        @Override
        protected void onProgressUpdate(Integer...values) {
        }


    }

}
