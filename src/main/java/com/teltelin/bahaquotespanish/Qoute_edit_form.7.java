package com.teltelin.bahaquotespanish;
import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Qoute_edit_form extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener,
        AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    MyApp app;
    DataBaseHandler dataBaseHandler;
    String Quoteid;
    String cusid,user,store;
    TextView edpaydate;
    String notes;
    String createDate,defDate;
    String description;
    List<String> productcode;
    List<String> productid;
    List<String> productname;
    List<String> productqty;
    List<String> productprice;
    List<String> producttotal;
    String finalservice;
    String prodSyncId;
    List<String> productisoptional;
    List<String> servicename,serviceamount,serviceqty,servicetype;
    String actualProductPrice,VendorID,createdDate,modifiedDate,stock,inventory;
    String prodimage;

    public String[] ProductName;
    public String[] ProductCode;
    public String[] Productprice;
    public String[] Productid;
    public String[] Producttotal;
    public String[] Quantity;
    public String[] Products;
    public String[] Productisoptional;
    String dateformat,costPrice,getmeasurement;
    String quoTaxName = "";
    String quoTaxValue = "";
    String pohsncode = "";
    String getproIntra = "";
    String getproInter = "";
    String getProIsgst = "";
    String MeasureMent;

    /**
     * Copies the parallel product lists into arrays and stores every row whose code is neither
     * "Service" nor "Time" as a quote product. The lists are read by the same index, so productid,
     * productname, productqty, productprice, producttotal and productisoptional must be at least
     * as long as productcode.
     */
    public void productData(){
        try{
            int m;
            String QotId = "";

            ProductCode = new String[productcode.size()];
            productcode.toArray(ProductCode);

            Productid = new String[productid.size()];
            productid.toArray(Productid);

            ProductName = new String[productname.size()];
            productname.toArray(ProductName);

            Quantity = new String[productqty.size()];
            productqty.toArray(Quantity);

            Productprice = new String[productprice.size()];
            productprice.toArray(Productprice);

            Producttotal = new String[producttotal.size()];
            producttotal.toArray(Producttotal);

            Productisoptional = new String[productisoptional.size()];
            productisoptional.toArray(Productisoptional);

            // Null codes are skipped, and "Service" and "Time" rows are left for
            // serviceAndTimeData. If no row gets through, QotId stays "" and productDataMail does
            // nothing.
            for(m = 0;m<ProductCode.length;m++){
                if(ProductCode[m] != null){
                    System.out.println("ProductCode 1:"+ProductCode[m]);
                    if(!ProductCode[m].equals("Service") && !ProductCode[m].equals("Time")){
                        System.out.println("Productid[m] :"+Productid[m]);
                        System.out.println("ProductCode :"+ProductCode[m]);
                        System.out.println("ProductName :"+ProductName[m]);
                        System.out.println("Quantity :"+Quantity[m]);
                        System.out.println("Productprice :"+Productprice[m]);
                        System.out.println("Producttotal :"+Producttotal[m]);
                        System.out.println("Productisoptional :"+Productisoptional[m]);
                        // quote id of the current sales quote
                        Cursor SalesQuotes = dataBaseHandler.getSalesQuotesValue();
                        // The quote id is read again for every row. The value from the last
                        // product row inserted is the one passed on to productDataMail.
                        if (SalesQuotes.getCount() != 0) {
                            QotId = SalesQuotes.getString(SalesQuotes.getColumnIndex("QuoteID"));
                        }
                        Cursor product = dataBaseHandler.getProductValue(Productid[m]);
                        // costPrice and getmeasurement are fields. When the product lookup finds
                        // no row, they keep the values from the previous product, or from earlier
                        // use of this object.
                        if (product.getCount() != 0) {
                            costPrice = product.getString(product.getColumnIndex("CostPrice"));
                            getmeasurement = product.getString(product.getColumnIndex("MeasureMent"));
                        }
                        System.out.println("QotId product:" + QotId);
                        // The row is stored with the flag values "false", "N" and "O", and the
                        // remaining tax and extra columns are left empty.
                        Long result = dataBaseHandler.insertIntoQuoteProductsTable(QotId, Productid[m], Productprice[m], Quantity[m], ProductName[m], ProductCode[m],
                                Producttotal[m], "false", "N", "O", "", "",costPrice,
                                Productisoptional[m],getmeasurement,"","","","","","","",
                                "","","","","");
                        System.out.println("result :" + result);
                    }
                }

            }
            // This runs after the loop, so the text built for mail covers every product stored
            // under this quote, not only the rows added in this call.
            productDataMail(QotId);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Collects the "Service" and "Time" rows into expense records of type "S" or "T" and then
     * builds the service JSON. Like productData, it reads the parallel lists by the index of
     * productcode.
     */
    public void serviceAndTimeData(){
        ProductCode = new String[productcode.size()];
        productcode.toArray(ProductCode);

        Productid = new String[productid.size()];
        productid.toArray(Productid);

        ProductName = new String[productname.size()];
        productname.toArray(ProductName);

        Quantity = new String[productqty.size()];
        productqty.toArray(Quantity);

        Productprice = new String[productprice.size()];
        productprice.toArray(Productprice);

        Producttotal = new String[producttotal.size()];
        producttotal.toArray(Producttotal);

        Productisoptional = new String[productisoptional.size()];
        productisoptional.toArray(Productisoptional);
        servicename = new ArrayList<>();
        serviceamount = new ArrayList<>();
        serviceqty = new ArrayList<>();
        servicetype = new ArrayList<>();
        System.out.println("ProductCode.length :" + ProductCode.length);
        int i;
        for (i = 0; i < ProductCode.length; i++) {
            if(ProductCode[i] != null){
                // The comparison is exact and case-sensitive, so a code such as "service" is not
                // treated as a service row.
                if ((ProductCode[i].equals("Service"))) {
                    servicename.add(ProductName[i]);
                    serviceamount.add(Productprice[i]);
                    serviceqty.add(Quantity[i]);
                    servicetype.add("S");
                }else if (ProductCode[i].equals("Time")) {
                    servicename.add(ProductName[i]);
                    serviceamount.add(Productprice[i]);
                    serviceqty.add(Quantity[i]);
                    servicetype.add("T");
                }
            }
        }
        String[] service = new String[servicename.size()];
        servicename.toArray(service);
        String[] token = new String[serviceamount.size()];
        serviceamount.toArray(token);
        String[] Qty = new String[serviceqty.size()];
        serviceqty.toArray(Qty);
        String[] type = new String[servicetype.size()];
        servicetype.toArray(type);
        String QotId = "";

            for (i = 0; i < service.length; i++) {
                if(service[i] != null) {
                    // Dates shown as dd/MM/yyyy are converted to MM/dd/yyyy before they are
                    // stored. Any other setting is stored exactly as typed. For example, with
                    // dd/MM/yyyy, "25/12/2020" is stored as "12/25/2020".
                    if (dateformat.equals("dd/MM/yyyy")) {
                        createDate = FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
                    } else {
                        createDate = edpaydate.getText().toString().trim();
                    }
                    System.out.println("date :" + createDate);
                    // Each row has its own try block, so one failed insert does not stop the rows
                    // after it.
                    try {
                        cusid = app.getCustomerID();
                        String Amount = token[i];
                        String ServiceNotes = service[i];
                        String qty = Qty[i];
                        String ExpenseType = type[i];
                        // quote id of the current sales quote
                        Cursor SalesQuotes = dataBaseHandler.getSalesQuotesValue();
                        if (SalesQuotes.getCount() != 0) {
                            QotId = SalesQuotes.getString(SalesQuotes.getColumnIndex("QuoteID"));
                        }
                        System.out.println("Quoteid :" + Quoteid);
                        System.out.println("QotId :" + QotId);
                        // Each row is stored with status "0" and flag "1". user and defDate are
                        // used for both the creator and modifier fields.
                        Long resultt = dataBaseHandler.insertIntoExpenseTable(store, Amount, createDate, cusid, ServiceNotes, notes, "0", user, defDate, user, defDate, "1", QotId, qty, ExpenseType, "false",
                                "N", "O", "", "", "", "", "", "", "", "", "");
                        System.out.println("result :" + resultt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        // If no service row was seen or no quote id was found, QotId is "" and finalservice is
        // left unchanged.
        serviceAndTimeDataMail(QotId);
    }
    /**
     * Builds one text record per product row of the quote in Products. Each record is a set of
     * "Key:value" pairs separated by "$" and ends with "|". Products must already hold at least as
     * many entries as the cursor has rows.
     */
    public void productDataMail(String QotId){
        if(!QotId.equals("")) {
            try {
                Cursor quotesPrductData = dataBaseHandler.getQuoteProductswithOptional(QotId);
                if (quotesPrductData.getCount() != 0) {
                    for (int i = 0; i < quotesPrductData.getCount(); i++) {
                        String ProductID = quotesPrductData.getString(quotesPrductData.getColumnIndex("ProductID"));

                        // Tax columns that are null or empty are sent as "0", so the receiving
                        // side always gets a value.
                        String CGST = "0";
                        String CGSTAmount = "0";
                        String SGST = "0";
                        String SGSTAmount = "0";
                        String IGST = "0";
                        String IGSTAmount = "0";
                        String isgst = "false";
                        String cgst = quotesPrductData.getString(quotesPrductData.getColumnIndex("CGST"));
                        if (cgst != null) {
                            if (!cgst.isEmpty()) {
                                CGST = quotesPrductData.getString(quotesPrductData.getColumnIndex("CGST"));
                            } else {
                                CGST = "0";
                            }
                        } else {
                            CGST = "0";
                        }
                        String cgstamount = quotesPrductData.getString(quotesPrductData.getColumnIndex("CGSTAmount"));
                        if (cgstamount != null) {
                            if (!cgstamount.isEmpty()) {
                                CGSTAmount = quotesPrductData.getString(quotesPrductData.getColumnIndex("CGSTAmount"));
                            } else {
                                CGSTAmount = "0";
                            }
                        } else {
                            CGSTAmount = "0";
                        }
                        String sgst = quotesPrductData.getString(quotesPrductData.getColumnIndex("SGST"));
                        if (sgst != null) {
                            if (!sgst.isEmpty()) {
                                SGST = quotesPrductData.getString(quotesPrductData.getColumnIndex("SGST"));
                            } else {
                                SGST = "0";
                            }
                        } else {
                            SGST = "0";
                        }
                        String sgstAmount = quotesPrductData.getString(quotesPrductData.getColumnIndex("SGSTAmount"));
                        if (sgstAmount != null) {
                            if (!sgstAmount.isEmpty()) {
                                SGSTAmount = quotesPrductData.getString(quotesPrductData.getColumnIndex("SGSTAmount"));
                            } else {
                                SGSTAmount = "0";
                            }
                        } else {
                            SGSTAmount = "0";
                        }
                        String igst = quotesPrductData.getString(quotesPrductData.getColumnIndex("IGST"));
                        if (igst != null) {
                            if (!igst.isEmpty()) {
                                IGST = quotesPrductData.getString(quotesPrductData.getColumnIndex("IGST"));
                            } else {
                                IGST = "0";
                            }
                        } else {
                            IGST = "0";
                        }
                        String igstAmount = quotesPrductData.getString(quotesPrductData.getColumnIndex("IGSTAmount"));
                        if (igstAmount != null) {
                            if (!igstAmount.isEmpty()) {
                                IGSTAmount = quotesPrductData.getString(quotesPrductData.getColumnIndex("IGSTAmount"));
                            } else {
                                IGSTAmount = "0";
                            }
                        } else {
                            IGSTAmount = "0";
                        }
                        // Only the exact string "true" marks the row as GST. Any other value,
                        // empty or null gives "false".
                        String isgsqp = quotesPrductData.getString(quotesPrductData.getColumnIndex("IsGSTQP"));
                        if (isgsqp != null) {
                            if (!isgsqp.isEmpty()) {
                                if (isgsqp.equals("true")) {
                                    isgst = "true";
                                } else {
                                    isgst = "false";
                                }
                            } else {
                                isgst = "false";
                            }
                        } else {
                            isgst = "false";
                        }
                        // The product fields are instance fields. When the product is not found,
                        // the values from the previous row are sent again with this record.
                        Cursor product = dataBaseHandler.getProductValue(ProductID);
                        if (product.getCount() != 0) {
                            description = product.getString(product.getColumnIndex("Description"));
                            createdDate = product.getString(product.getColumnIndex("CreatedDate"));
                            modifiedDate = product.getString(product.getColumnIndex("ModifiedDate"));
                            stock = product.getString(product.getColumnIndex("Stock"));
                            actualProductPrice = product.getString(product.getColumnIndex("ProductPrice"));
                            inventory = product.getString(product.getColumnIndex("Inventory"));
                            prodSyncId = product.getString(product.getColumnIndex("ProdSyncId"));
                            VendorID = product.getString(product.getColumnIndex("VendorID"));
                            MeasureMent = product.getString(product.getColumnIndex("MeasureMent"));
                            quoTaxName = product.getString(product.getColumnIndex("TaxName"));
                            // An empty TaxValue is sent as "0". This check assumes the column is
                            // not null.
                            if(!product.getString(product.getColumnIndex("TaxValue")).isEmpty()){
                                quoTaxValue = product.getString(product.getColumnIndex("TaxValue"));
                            }else{
                                quoTaxValue = "0";
                            }
                            pohsncode = product.getString(product.getColumnIndex("HSNCode"));
                            String intraGst = product.getString(product.getColumnIndex("IntraGST"));
                            if (intraGst != null) {
                                if (!intraGst.isEmpty()) {
                                    getproIntra = product.getString(product.getColumnIndex("IntraGST"));
                                } else {
                                    getproIntra = "0";
                                }
                            } else {
                                getproIntra = "0";
                            }
                            String interGst = product.getString(product.getColumnIndex("InterGST"));
                            if (interGst != null) {
                                if (!interGst.isEmpty()) {
                                    getproInter = product.getString(product.getColumnIndex("InterGST"));
                                } else {
                                    getproInter = "0";
                                }
                            } else {
                                getproInter = "0";
                            }
                            String ProIsgst = product.getString(product.getColumnIndex("IsGST"));
                            if (ProIsgst != null) {
                                if (!ProIsgst.isEmpty()) {
                                    if (ProIsgst.equals("true")) {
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
                            // A null VendorID is sent as an empty string instead of the text
                            // "null".
                            if (VendorID == null) {
                                VendorID = "";
                            }
                        }
                        Cursor getimagepath = dataBaseHandler.getProductImgValue(ProductID);
                        if (getimagepath.getCount() != 0) {
                            prodimage = getimagepath.getString(getimagepath.getColumnIndex("Images"));
                            Log.e("pairs for Quoteedit form", "product list" + prodimage);


                        } else {
                            // With no image row, the record contains "ProductImagePath:null".
                            prodimage = null;
                        }

                        Products[i] = "QuoteID:" + QotId + "$" +
                                "ProductCode:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("ProductCode")) + "$" +
                                "ProductName:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("ProductName")) + "$" +
                                "ProductPrice:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("ProductPrice")) + "$" +
                                "CostPrice:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("CostPrice")) + "$" +
                                "Qty:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("Qty")) + "$" +
                                "QuoteProductID:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("QuoteProductID")) + "$" +
                                "ProductID:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("ProductID")) + "$" +
                                "Discount:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("Discount")) + "$" +
                                "IsDeleted:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("IsDeleted")) + "$" +
                                "Markup:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("Markup")) + "$" +
                                "QPSyncId:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("QPSyncId")) + "$" +
                                "Tax:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("Tax")) + "$" +
                                "IsOptional:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("IsOptional")) + "$" +
                                "CGST:" + CGST + "$" +
                                "CGSTAmount:" + CGSTAmount + "$" +
                                "SGST:" + SGST + "$" +
                                "SGSTAmount:" + SGSTAmount + "$" +
                                "IGST:" + IGST + "$" +
                                "IGSTAmount:" + IGSTAmount + "$" +
                                "IsGSTQP:" + isgst + "$" +
                                "IntraGST:" + getproIntra + "$" +
                                "InterGST:" + getproInter + "$" +
                                "IsGST:" + getProIsgst + "$" +
                                "PDescription:" + description + "$" +
                                "CreatedDate:" + createdDate + "$" +
                                "ModifiedDate:" + modifiedDate + "$" +
                                "Stock:" + stock + "$" +
                                "AllowInventory:" + inventory + "$" +
                                "MeasureMent:" + MeasureMent + "$" +
                                "TaxName:" + quoTaxName + "$" +
                                "TaxValue:" + quoTaxValue + "$" +
                                "HSNCode:" + pohsncode + "$" +
                                "ProdSyncId:" + prodSyncId + "$" +
                                "ProductAmount:" + quotesPrductData.getString(quotesPrductData.getColumnIndex("TotatAmnt")) + "$" +
                                "ProductImagePath:" + prodimage + "$" +
                                "ActualProductPrice:" + actualProductPrice + "$" +
                                "VendorID:" + VendorID + "|";


                        System.out.println("Products :" + Products[i]);
                        // The cursor is moved at the end of each pass, so a failure earlier in the
                        // row stops the whole loop. The records already built stay in Products.
                        quotesPrductData.moveToNext();
                    }
                }
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds finalservice as {"Services":[...]}, with one JSON object for each expense row stored
     * under the quote.
     */
    public void serviceAndTimeDataMail(String QotId){
        if(!QotId.equals("")) {
            JSONArray service = new JSONArray();
            SimpleDateFormat mdformat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Cursor expeData = dataBaseHandler.getExpenseMasterValue(QotId);
            if (expeData.getCount() != 0) {
                for (int a = 0; a < expeData.getCount(); a++) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("ExpenseID", expeData.getString(expeData.getColumnIndex("ExpenseID")));
                        obj.put("StoreID", store);
                        obj.put("Amount", expeData.getString(expeData.getColumnIndex("Amount")));
                        obj.put("Category", expeData.getString(expeData.getColumnIndex("Category")));
                        String notes = "";
                        String type = expeData.getString(expeData.getColumnIndex("Type"));
                        // For time rows, the notes show hours and rate. For example, Qty "2" and
                        // Amount "50" give "2 hrs @ 50". Other rows use the category as the notes.
                        if (type.equals("T")) {
                            notes = expeData.getString(expeData.getColumnIndex("Qty")) + " hrs" + " @ " + expeData.getString(expeData.getColumnIndex("Amount"));
                        } else {
                            notes = expeData.getString(expeData.getColumnIndex("Category"));
                        }
                        obj.put("Notes", notes);
                        obj.put("QuoteID", QotId);
                        obj.put("Type", expeData.getString(expeData.getColumnIndex("Type")));
                        obj.put("ExpenseDate", expeData.getString(expeData.getColumnIndex("ExpenseDate")));
                        obj.put("CreatedBy", expeData.getString(expeData.getColumnIndex("CreatedBy")));
                        obj.put("CreatedDate", expeData.getString(expeData.getColumnIndex("CreatedDate")));
                        obj.put("ModifiedDate", expeData.getString(expeData.getColumnIndex("ModifiedDate")));
                        obj.put("Qty", expeData.getString(expeData.getColumnIndex("Qty")));
                        obj.put("IsDeleted", expeData.getString(expeData.getColumnIndex("IsDeleted")));
                        obj.put("ExpSyncId", expeData.getString(expeData.getColumnIndex("ExpSyncId")));
                        obj.put("Tax", expeData.getString(expeData.getColumnIndex("Tax")));
                        // If any number fails to parse, this inner block stops before TotalAmount
                        // is set. The object is still added, but without a TotalAmount key.
                        try {
                            float amount = 0, Qty = 0, tax = 0, taxamt = 0, totalamt = 0;
                            String taxval, qtyval, amtval;
                            amtval = expeData.getString(expeData.getColumnIndex("Amount"));
                            amount = Float.valueOf((amtval));
                            // When Tax is empty, the tax amount stays 0 and the total is only
                            // amount times quantity.
                            if (!expeData.getString(expeData.getColumnIndex("Tax")).equals("")) {
                                taxval = expeData.getString(expeData.getColumnIndex("Tax"));
                                tax = Float.valueOf(taxval);

                                taxamt = amount * tax / 100;
                            }
                            qtyval = expeData.getString(expeData.getColumnIndex("Qty"));
                            Qty = Float.valueOf(qtyval);

                            // The tax is worked out once on the unit amount and is not multiplied
                            // by quantity. For example, amount 50, Qty 2 and Tax 10 give 50*2 +
                            // 50*10/100 = 105.0.
                            totalamt = amount * Qty + taxamt;
                            obj.put("TotalAmount", String.valueOf(totalamt));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        obj.put("Status", expeData.getString(expeData.getColumnIndex("Status")));
                        obj.put("CustomerID", expeData.getString(expeData.getColumnIndex("CustomerID")));
                        service.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    expeData.moveToNext();
                }
            }
            JSONObject servobj = new JSONObject();
            try {
                System.out.println(service);
                servobj.put("Services", service);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // finalservice is set even when the quote has no expense rows, and then holds an empty
            // "Services" array.
            finalservice = servobj.toString();
            }
        }
}
