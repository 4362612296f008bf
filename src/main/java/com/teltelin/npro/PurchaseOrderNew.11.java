package com.teltelin.npro;
import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.LocationProvider;
import java.text.SimpleDateFormat;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Builds the product, custom field, service and tax strings for mailing from database cursors.
public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    DataBaseHandler dataBaseHandler;
    public String[] Products;

    String pdescription, createdDate, modifiedDate, Stock, Inventory, prodSyncId, taxservice, finalcustom, store, finalservice;
    String VendorID, MeasureMent = "", prohsncode, prodimage, actualProductPrice, quoTaxName = "", quoTaxValue = "", getproIntra = "", getproInter = "", getProIsgst = "", processrate = "";

    /**
     * Builds one "$"-separated record per quote product row and stores it in Products at the same
     * index as the row. Products must already hold at least as many slots as the cursor has rows.
     * An empty POID leaves Products untouched.
     */
    public void productDataMail(String POID) {
        if (!POID.equals("")) {
            Cursor cursor = dataBaseHandler.getQuoteProductsValue(POID);
            // With no product rows, nothing is written and Products keeps any earlier contents.
            if (cursor.getCount() != 0) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    String prodId = cursor.getString(cursor.getColumnIndex("ProductID"));


                    String CGST,CGSTAmount,SGST,SGSTAmount,IGST,IGSTAmount,IsGSTQP,
                            IsTaxInclusive,InclusiveAmount,QpCESSRate,QpCESSAmount;

                    // The tax columns below use the same rule: null or empty becomes "0", and any
                    // other text passes through unchanged. This keeps the record from carrying
                    // "null" or an empty value for these keys.
                    CGST = cursor.getString(cursor.getColumnIndex("CGST"));
                    if(CGST!=null) {
                        if (CGST.isEmpty()) {
                            CGST = "0";
                        } else {
                            CGST = cursor.getString(cursor.getColumnIndex("CGST"));
                        }
                    }else {
                        CGST = "0";
                    }

                    CGSTAmount = cursor.getString(cursor.getColumnIndex("CGSTAmount"));
                    if(CGSTAmount!=null) {
                        if (CGSTAmount.isEmpty()) {
                            CGSTAmount = "0";
                        } else {
                            CGSTAmount = cursor.getString(cursor.getColumnIndex("CGSTAmount"));
                        }
                    }else {
                        CGSTAmount = "0";
                    }

                    SGST = cursor.getString(cursor.getColumnIndex("SGST"));
                    if(SGST!=null) {
                        if (SGST.isEmpty()) {
                            SGST = "0";
                        } else {
                            SGST = cursor.getString(cursor.getColumnIndex("SGST"));
                        }
                    }else {
                        SGST = "0";
                    }

                    SGSTAmount = cursor.getString(cursor.getColumnIndex("SGSTAmount"));
                    if(SGSTAmount!=null) {
                        if (SGSTAmount.isEmpty()) {
                            SGSTAmount = "0";
                        } else {
                            SGSTAmount = cursor.getString(cursor.getColumnIndex("SGSTAmount"));
                        }
                    }else {
                        SGSTAmount = "0";
                    }

                    IGST = cursor.getString(cursor.getColumnIndex("IGST"));
                    if(IGST!=null) {
                        if (IGST.isEmpty()) {
                            IGST = "0";
                        } else {
                            IGST = cursor.getString(cursor.getColumnIndex("IGST"));
                        }
                    }else {
                        IGST = "0";
                    }

                    IGSTAmount = cursor.getString(cursor.getColumnIndex("IGSTAmount"));
                    if(IGSTAmount!=null) {
                        if (IGSTAmount.isEmpty()) {
                            IGSTAmount = "0";
                        } else {
                            IGSTAmount = cursor.getString(cursor.getColumnIndex("IGSTAmount"));
                        }
                    }else {
                        IGSTAmount = "0";
                    }

                    // Only the exact, case-sensitive text "true" yields "true". Null, empty,
                    // "TRUE" or "1" all become "false".
                    IsGSTQP = cursor.getString(cursor.getColumnIndex("IsGSTQP"));
                    if(IsGSTQP!=null) {
                        if (IsGSTQP.isEmpty()) {
                            IsGSTQP = "false";
                        } else {
                            String ProductAmount1 = cursor.getString(cursor.getColumnIndex("IsGSTQP"));
                                if(ProductAmount1.equals("true")){
                                    IsGSTQP = "true";
                                } else {
                                    IsGSTQP = "false";
                                }
                        }
                    }else {
                        IsGSTQP = "false";
                    }

                    IsTaxInclusive = cursor.getString(cursor.getColumnIndex("IsTaxInclusive"));
                    if(IsTaxInclusive!=null) {
                        if (IsTaxInclusive.isEmpty()) {
                            IsTaxInclusive = "false";
                        } else {
                            String ProductAmount1 = cursor.getString(cursor.getColumnIndex("IsTaxInclusive"));
                            if(ProductAmount1.equals("true")){
                                IsTaxInclusive = "true";
                            } else {
                                IsTaxInclusive = "false";
                            }
                        }
                    }else {
                        IsTaxInclusive = "false";
                    }

                    InclusiveAmount = cursor.getString(cursor.getColumnIndex("InclusiveAmount"));
                    if(InclusiveAmount!=null) {
                        if (InclusiveAmount.isEmpty()) {
                            InclusiveAmount = "0";
                        } else {
                            InclusiveAmount = cursor.getString(cursor.getColumnIndex("InclusiveAmount"));
                        }
                    }else {
                        InclusiveAmount = "0";
                    }

                    QpCESSRate = cursor.getString(cursor.getColumnIndex("QpCESSRate"));
                    if(QpCESSRate!=null) {
                        if (QpCESSRate.isEmpty()) {
                            QpCESSRate = "0";
                        } else {
                            QpCESSRate = cursor.getString(cursor.getColumnIndex("QpCESSRate"));
                        }
                    }else {
                        QpCESSRate = "0";
                    }

                    QpCESSAmount = cursor.getString(cursor.getColumnIndex("QpCESSAmount"));
                    if(QpCESSAmount!=null) {
                        if (QpCESSAmount.isEmpty()) {
                            QpCESSAmount = "0";
                        } else {
                            QpCESSAmount = cursor.getString(cursor.getColumnIndex("QpCESSAmount"));
                        }
                    }else {
                        QpCESSAmount = "0";
                    }

                    // The product master values are held in instance fields, not locals. If this
                    // product has no master row, the record reuses the values left by the previous
                    // product, or the field defaults for the first row.
                    Cursor productData = dataBaseHandler.getProductValue(prodId);
                    if (productData.getCount() != 0) {
                        pdescription = productData.getString(productData.getColumnIndex("Description"));
                        createdDate = productData.getString(productData.getColumnIndex("CreatedDate"));
                        modifiedDate = productData.getString(productData.getColumnIndex("ModifiedDate"));
                        Stock = productData.getString(productData.getColumnIndex("Stock"));
                        Inventory = productData.getString(productData.getColumnIndex("Inventory"));
                        prodSyncId = productData.getString(productData.getColumnIndex("ProdSyncId"));

                        actualProductPrice = productData.getString(productData.getColumnIndex("ProductPrice"));
                        VendorID = productData.getString(productData.getColumnIndex("VendorID"));
                        MeasureMent = productData.getString(productData.getColumnIndex("MeasureMent"));

                        quoTaxName = productData.getString(productData.getColumnIndex("TaxName"));

                        // Unlike the other master columns, TaxValue is only checked for empty, not
                        // for null.
                        if (!productData.getString(productData.getColumnIndex("TaxValue")).isEmpty()) {
                            quoTaxValue = productData.getString(productData.getColumnIndex("TaxValue"));
                        } else {
                            quoTaxValue = "0";
                        }

                        String intraTax = productData.getString(productData.getColumnIndex("IntraGST"));
                        if (intraTax != null) {
                            if (!intraTax.isEmpty()) {
                                getproIntra = productData.getString(productData.getColumnIndex("IntraGST"));
                            } else {
                                getproIntra = "0";
                            }
                        } else {
                            getproIntra = "0";
                        }

                        String interTax = productData.getString(productData.getColumnIndex("InterGST"));
                        if (interTax != null) {
                            if (!interTax.isEmpty()) {
                                getproInter = productData.getString(productData.getColumnIndex("InterGST"));
                            } else {
                                getproInter = "0";
                            }
                        } else {
                            getproInter = "0";
                        }

                        String taxval = productData.getString(productData.getColumnIndex("IsGST"));
                        if (taxval != null) {
                            if (!taxval.isEmpty()) {
                                if (taxval.equals("true")) {
                                    getProIsgst = "true";
                                } else {
                                    getProIsgst = "false";
                                }
                            } else {
                                getProIsgst = "false";
                            }
                        } else {
                            getProIsgst = "false";
                        }

                        // A missing or empty CESSRate becomes "0", as the IntraGST and InterGST
                        // columns do.
                        processrate = productData.getString(productData.getColumnIndex("CESSRate"));
                        if (processrate != null) {
                            if (!processrate.isEmpty()) {
                                processrate = productData.getString(productData.getColumnIndex("CESSRate"));
                            } else {
                                processrate = "0";
                            }
                        } else {
                            processrate = "0";
                        }

                        prohsncode = productData.getString(productData.getColumnIndex("HSNCode"));

                        // VendorID is forced to "" so the record never ends in "VendorID:null".
                        // Other master fields that are null still print as "null" when
                        // concatenated.
                        if (VendorID == null) {
                            VendorID = "";
                        }

                    }

                    System.out.println("productData prodId :" + prodId);
                    // The image path is reset to null when no image row exists. This stops one
                    // product's image carrying over to the next, and the record then shows
                    // "ProductImagePath:null".
                    Cursor cursor2 = dataBaseHandler.getProductImgValue(prodId);
                    if (cursor2.getCount() != 0) {
                        prodimage = cursor2.getString(cursor2.getColumnIndex("Images"));
                        Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                    } else {
                        prodimage = null;

                    }

                    // The record is key:value pairs joined by "$" and closed by "|", for example
                    // "QuoteID:7$ProductCode:A1$...$VendorID:|". Key order is fixed here.
                    // ProductAmount is read from the column spelled "TotatAmnt".
                    String finalProduct = "QuoteID:" + POID + "$ProductCode:"
                            + cursor.getString(cursor.getColumnIndex("ProductCode")) + "$ProductName:"
                            + cursor.getString(cursor.getColumnIndex("ProductName")) + "$ProductPrice:"
                            + cursor.getString(cursor.getColumnIndex("ProductPrice")) + "$CostPrice:"
                            + cursor.getString(cursor.getColumnIndex("CostPrice")) + "$Qty:"
                            + cursor.getString(cursor.getColumnIndex("Qty")) + "$QuoteProductID:"
                            + cursor.getString(cursor.getColumnIndex("QuoteProductID")) + "$ProductID:"
                            + cursor.getString(cursor.getColumnIndex("ProductID")) + "$Discount:"
                            + cursor.getString(cursor.getColumnIndex("Discount")) + "$IsDeleted:"
                            + cursor.getString(cursor.getColumnIndex("IsDeleted")) + "$Markup:"
                            + cursor.getString(cursor.getColumnIndex("Markup")) + "$QPSyncId:"
                            + cursor.getString(cursor.getColumnIndex("QPSyncId")) + "$Tax:"
                            + cursor.getString(cursor.getColumnIndex("Tax")) +
                            "$CGST:"+CGST+"$CGSTAmount:"+CGSTAmount+
                            "$SGST:"+SGST+"$SGSTAmount:"+SGSTAmount+
                            "$IGST:"+IGST+"$IGSTAmount:"+IGSTAmount+
                            "$IsGSTQP:"+IsGSTQP+"$IsTaxInclusive:"+IsTaxInclusive+
                            "$InclusiveAmount:"+InclusiveAmount+
                            "$QpCESSRate:"+QpCESSRate+"$QpCESSAmount:"+QpCESSAmount+

                            "$PDescription:" + pdescription
                            + "$CreatedDate:" + createdDate + "$ModifiedDate:"
                            + modifiedDate + "$Stock:" + Stock + "$AllowInventory:" + Inventory
                            + "$IntraGST:" + getproIntra + "$InterGST:" + getproInter
                            + "$IsGST:" + getProIsgst + "$ProdSyncId:" + prodSyncId
                            + "$CESSRate:" + processrate + "$ProductAmount:"
                            + cursor.getString(cursor.getColumnIndex("TotatAmnt"))
                            + "$ProductImagePath:" + prodimage + "$ActualProductPrice:" + actualProductPrice
                            + "$MeasureMent:" + MeasureMent + "$TaxName:" + quoTaxName + "$TaxValue:" + quoTaxValue + "$HSNCode:" + prohsncode + "$VendorID:" + VendorID + "|";

                    Products[i] = finalProduct;
                    Log.e("PQID IS ::: ", "UUU  " + cursor.getString(cursor.getColumnIndex("QPSyncId")));
                    Log.e("finalProduct is:", "finalProduct::: " + Products[i]);

                    // The loop advances the cursor itself, so each pass reads the row after the
                    // one the previous pass read.
                    cursor.moveToNext();
                }
            }
        }
    }
    ///////////////////////custom json for mail/////////////////////


    public void customjsonMail() {
        String QID = "";
        //////////Quote Id/////////////////
        Cursor quotes = dataBaseHandler.getSalesQuotesValue();
        if (quotes.getCount() != 0) {

            QID = quotes.getString(quotes.getColumnIndex("QuoteID"));
        }
        // With a quote present, finalcustom starts as "" and stays "" if the quote has no custom
        // field rows.
        if (!QID.equals("")) {
            finalcustom = "";
            JSONArray customarry = new JSONArray();

            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Cursor quo = dataBaseHandler.getCustomFValue(QID);
            if (quo.getCount() != 0) {
                for (int i = 0; i < quo.getCount(); i++) {
                    JSONObject jobj1 = new JSONObject();
                    try {
                        String field1 = quo.getString(quo.getColumnIndex("Field1"));
                        // Each field or value is added only when it is not empty. A row with all
                        // eight empty becomes no object at all. The values are compared with
                        // equals, so they are expected to be non-null.
                        if (!field1.equals("")) {
                            jobj1.put("Field1", quo.getString(quo.getColumnIndex("Field1")));
                        }
                        String field2 = quo.getString(quo.getColumnIndex("Field2"));
                        if (!field2.equals("")) {
                            jobj1.put("Field2", quo.getString(quo.getColumnIndex("Field2")));
                        }
                        String field3 = quo.getString(quo.getColumnIndex("Field3"));
                        if (!field3.equals("")) {
                            jobj1.put("Field3", quo.getString(quo.getColumnIndex("Field3")));
                        }
                        String field4 = quo.getString(quo.getColumnIndex("Field4"));
                        if (!field4.equals("")) {
                            jobj1.put("Field4", quo.getString(quo.getColumnIndex("Field4")));
                        }
                        String field1V = quo.getString(quo.getColumnIndex("Field1Value"));
                        if (!field1V.equals("")) {
                            jobj1.put("Field1Value", quo.getString(quo.getColumnIndex("Field1Value")));
                        }
                        String field2V = quo.getString(quo.getColumnIndex("Field2Value"));
                        if (!field2V.equals("")) {
                            jobj1.put("Field2Value", quo.getString(quo.getColumnIndex("Field2Value")));
                        }
                        String field3V = quo.getString(quo.getColumnIndex("Field3Value"));
                        if (!field3V.equals("")) {
                            jobj1.put("Field3Value", quo.getString(quo.getColumnIndex("Field3Value")));
                        }
                        String field4V = quo.getString(quo.getColumnIndex("Field4Value"));
                        if (!field4V.equals("")) {
                            jobj1.put("Field4Value", quo.getString(quo.getColumnIndex("Field4Value")));
                        }
                        // finalcustom is rebuilt after every row from the growing array, so after
                        // the loop it holds every non-empty row. A trailing all-empty row still
                        // rewrites it with the same array.
                        if (!field1.equals("")||!field2.equals("")||!field3.equals("")||!field4.equals("")||!field1V.equals("")||!field2V.equals("")||!field3V.equals("")||!field4V.equals("")) {

                            JSONObject jsonObject = new JSONObject();
                            customarry.put(jobj1);
                            jsonObject.put("SalesQuotesCustomFields", customarry);
                            finalcustom = jsonObject.toString();
                            System.out.println("service and time");
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("SalesQuotesCustomFields", customarry);
                            finalcustom = jsonObject.toString();
                            System.out.println("service and time");
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    quo.moveToNext();
                }
            }
        }
    }

    ////////////////SERVICE AND TIME/////////////////////////////
    public void serviceAndTimeDataMail(String QId) {

        if (!QId.equals("")) {
            JSONArray sercharry = new JSONArray();

            Cursor crsser = dataBaseHandler.getExpenseMasterValue(QId);

            if (crsser.getCount() != 0) {
                for (int j = 0; j < crsser.getCount(); j++) {

                    JSONObject jobj = new JSONObject();

                    try {
                        jobj.put("ExpenseID", crsser.getString(crsser.getColumnIndex("ExpenseID")));
                        // StoreID comes from the store field, not from the cursor, so it is
                        // whatever was set on this instance before the call.
                        jobj.put("StoreID", store);
                        jobj.put("Amount", crsser.getString(crsser.getColumnIndex("Amount")));
                        jobj.put("Category", crsser.getString(crsser.getColumnIndex("Category")));

                        // For time entries (Type "T"), Notes is generated as Qty + " hrs @ " +
                        // Amount, for example "3 hrs @ 50". For other types the stored Notes
                        // column is used.
                        if (crsser.getString(crsser.getColumnIndex("Type")).equals("T")) {
                            jobj.put("Notes", crsser.getString(crsser.getColumnIndex("Qty")) + " hrs @ " + crsser.getString(crsser.getColumnIndex("Amount")));
                        } else {
                            jobj.put("Notes", crsser.getString(crsser.getColumnIndex("Notes")));
                        }

                        jobj.put("QuoteID", QId);
                        jobj.put("Type", crsser.getString(crsser.getColumnIndex("Type")));
                        jobj.put("ExpenseDate", crsser.getString(crsser.getColumnIndex("ExpenseDate")));
                        jobj.put("CreatedBy", crsser.getString(crsser.getColumnIndex("CreatedBy")));
                        jobj.put("CreatedDate", crsser.getString(crsser.getColumnIndex("CreatedDate")));
                        jobj.put("ModifiedDate", crsser.getString(crsser.getColumnIndex("ModifiedDate")));
                        jobj.put("Qty", crsser.getString(crsser.getColumnIndex("Qty")));
                        jobj.put("IsDeleted", crsser.getString(crsser.getColumnIndex("IsDeleted")));
                        jobj.put("ExpSyncId", crsser.getString(crsser.getColumnIndex("ExpSyncId")));
                        jobj.put("Tax", crsser.getString(crsser.getColumnIndex("Tax")));
                        float servicetax;
                        try {
                            if (!crsser.getString(crsser.getColumnIndex("Tax")).equals("")) {
                                // The tax is taken on the unit Amount, not on Amount times Qty.
                                // For example, Amount 50, Qty 3 and Tax 10 give a servicetax of 5,
                                // so TotalAmount is 50*3+5 = "155.0" in float text form.
                                servicetax = (Float.valueOf(crsser.getString(crsser.getColumnIndex("Amount"))) * Float.valueOf(crsser.getString(crsser.getColumnIndex("Tax")))) / 100;

                            } else {
                                servicetax = 0;
                            }
                            String taxamount = String.valueOf(((Float.valueOf(crsser.getString(crsser.getColumnIndex("Amount"))) * Float.valueOf(crsser.getString(crsser.getColumnIndex("Qty")))) + servicetax));

                            jobj.put("TotalAmount", taxamount);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        jobj.put("Status", crsser.getString(crsser.getColumnIndex("Status")));
                        jobj.put("CustomerID", crsser.getString(crsser.getColumnIndex("CustomerID")));
                        // The object is added last inside the try block, so a JSONException on any
                        // earlier put drops the whole row.
                        sercharry.put(jobj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    crsser.moveToNext();
                }
            }
            JSONObject servicejson = new JSONObject();
            try {
                System.out.println(sercharry);

                servicejson.put("Services", sercharry);

            } catch (Exception e) {
                e.printStackTrace();
            }
            finalservice = servicejson.toString();
            System.out.println("service and time");
        }
    }



    //taxes json
    public void taxData() {
        Log.e("taxData", "taxData");
        JSONArray Taxarry = new JSONArray();
        String QuoteId = "";

        Cursor quotes = dataBaseHandler.getSalesQuotesValue();
        if (quotes.getCount() != 0) {

            // With no quote, QuoteId stays "" and the lookup below runs with an empty id.
            QuoteId = quotes.getString(quotes.getColumnIndex("QuoteID"));
        }

        Cursor crs = dataBaseHandler.getSalesQuotesValue(QuoteId);

        if (crs.getCount() != 0) {
            for (int i = 0; i < crs.getCount(); i++) {

                JSONObject jobj1 = new JSONObject();

                try {
                    jobj1.put("TaxName1", crs.getString(crs.getColumnIndex("TaxName")));
                    String tax1 = crs.getString(crs.getColumnIndex("SalesTax"));
                    // An empty rate is sent as "0.00". The same rule applies to Tax2 and Tax3.
                    if (tax1.isEmpty()) {
                        jobj1.put("Tax1", "0.00");
                    } else {
                        jobj1.put("Tax1", tax1);
                    }

                    String taxinc = crs.getString(crs.getColumnIndex("Inclusive"));
                    // Only the exact text "true" maps to "1". Anything else, including "1" or
                    // "True", maps to "0".
                    if (taxinc.equals("true")) {
                        jobj1.put("Inclusive", "1");
                    } else {
                        jobj1.put("Inclusive", "0");
                    }

                    jobj1.put("TaxName2", crs.getString(crs.getColumnIndex("TaxName2")));
                    String tax2 = crs.getString(crs.getColumnIndex("Tax2"));
                    if (tax2.isEmpty()) {
                        jobj1.put("Tax2", "0.00");
                    } else {
                        jobj1.put("Tax2", tax2);
                    }
                    String taxinc2 = crs.getString(crs.getColumnIndex("Inclusive2"));
                    if (taxinc2.equals("true")) {
                        jobj1.put("Inclusive2", "1");
                    } else {
                        jobj1.put("Inclusive2", "0");
                    }
                    jobj1.put("TaxName3", crs.getString(crs.getColumnIndex("TaxName3")));
                    String tax3 = crs.getString(crs.getColumnIndex("Tax3"));
                    if (tax3.isEmpty()) {
                        jobj1.put("Tax3", "0.00");
                    } else {
                        jobj1.put("Tax3", tax3);
                    }
                    String taxinc3 = crs.getString(crs.getColumnIndex("Inclusive3"));
                    if (taxinc3.equals("true")) {
                        jobj1.put("Inclusive3", "1");
                    } else {
                        jobj1.put("Inclusive3", "0");
                    }

                    jobj1.put("TaxType", crs.getString(crs.getColumnIndex("TaxType")));
                    // The object is added only after every key is set, so a JSONException drops
                    // the row rather than adding a partial one.
                    Taxarry.put(jobj1);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                crs.moveToNext();
            }
        }
        JSONObject Taxjsonarry = new JSONObject();
        try {
            System.out.println(Taxarry);

            Taxjsonarry.put("Taxes", Taxarry);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is set even when there are no rows, giving {"Taxes":[]}.
        taxservice = Taxjsonarry.toString();
    }


}
