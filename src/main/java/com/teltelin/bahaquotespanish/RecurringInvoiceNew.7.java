package com.teltelin.bahaquotespanish;
import android.app.Dialog;
import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecurringInvoiceNew extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    String CreateDate, Inventory, Stock, VendorID, actualProductPrice, costPrice, createdDate, cusid, custTax, cusval;
    DataBaseHandler dataBaseHandler;
    String dateformat, defDate;
    TextView edpaydate;
    EditText edsalestax, edsalestax2, edsalestax3;
    TextView enddate;
    String finalcustom, getmeasurement, modifiedDate, newstock, pdescription, prodSyncId, prodimage, productval;
    ScrollView s1;
    LinearLayout saveimg;
    Button savemail;
    String stock, store;
    TextView strdate;
    double taxValue, taxValue2, taxValue3;
    String user;
    Boolean b = true;
    String paramaction = "";
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    String proval = "a";
    String expid = "";
    public String[] ProductName, ProductCode, Productprice, ProductTax, Producttotal, Productid, Quantity, Products;
    List<String> servicename;
    List<String> serviceamount;
    List<String> servicetax;
    List<String> serviceqty;
    List<String> servicetotalamount;
    List<String> servicetype;
    String notes;
    String cusName, cusEmail, cusZipcode;
    MyApp app;
    String expenses;
    String inventory;
    boolean statusSaveAction;

    @Override
    public void onClick(View v) {

        // Customer fields are reloaded on every click, whichever view was tapped, so the save path
        // always uses the customer currently held by app.
        cusid = app.getCustomerID();
        Cursor customer = dataBaseHandler.getCustomerValue(cusid);
        if (customer.getCount() != 0) {
            cusName = (customer.getString(customer.getColumnIndex("CompanyName")));
            cusEmail = (customer.getString(customer.getColumnIndex("CEmail")));
            cusZipcode = (customer.getString(customer.getColumnIndex("BillingZipCode")));
            custTax = customer.getString(customer.getColumnIndex("TaxNumber"));
        }
        switch (v.getId()) {
            case R.id.moreoption:
                break;

            case R.id.saveimg:

                // With no lines on the invoice, productval is set to a value that fails the
                // product check, so saving goes to the "product is mandatory" path.
                if (ProductCode.length == 0) {
                    productval = "xy";
                }
                String valuetax = edsalestax.getText().toString().trim();
                String valuetax2 = edsalestax2.getText().toString().trim();
                String valuetax3 = edsalestax3.getText().toString().trim();
                // An empty tax field leaves the earlier taxValue in place, so the 100 limit below
                // checks the last value that was parsed, or 0 if none was.
                if (!valuetax.equals("")) {
                    // A comma is turned into a dot so a rate typed as "7,5" reaches changeTaxValue
                    // as "7.5".
                    String taxvalue = edsalestax.getText().toString().trim().replace(",", ".");
                    taxValue = changeTaxValue(taxvalue);
                }
                if (!valuetax2.equals("")) {
                    String tax2 = edsalestax2.getText().toString().trim().replace(",", ".");
                    taxValue2 = changeTaxValue(tax2);
                }
                if (!valuetax3.equals("")) {
                    String tax3 = edsalestax3.getText().toString().trim().replace(",", ".");
                    taxValue3 = changeTaxValue(tax3);
                }
                // The dialog opens only when the product and customer checks pass and all three
                // tax rates are at most 100; otherwise the else branch shows one message for the
                // first failing check.
                if ((productval == "xyz" & cusval != "800000") && (taxValue <= 100 && taxValue2 <= 100 && taxValue3 <= 100)) {
                    Log.e("Tax Value is", "Tax Value" + taxValue);
                    final Dialog dialogoption = new Dialog(RecurringInvoiceNew.this);
                    dialogoption.setContentView(R.layout.save_recurring);
                    dialogoption.setTitle("Recurring Profile");
                    Button saveMailButton = (Button) dialogoption.findViewById(R.id.savemail);
                    Button savepdfwithdraft = (Button) dialogoption.findViewById(R.id.cancelestimate);

                    saveMailButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isOnline()) {
                                // The save runs only when the device is online; offline, the
                                // dialog stays open and a toast is shown.
                                statusSaveAction = false;
                                saveimg_calc();
                                // paramaction is set after saveimg_calc() returns, so that call
                                // still sees the value from before this tap.
                                paramaction = "SaveAndMail";
                            } else {
                                Toast.makeText(RecurringInvoiceNew.this, "Please Check Internet", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    savepdfwithdraft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Cancel clears the pending save flag and closes the dialog without
                            // writing anything.
                            statusSaveAction = false;
                            dialogoption.dismiss();
                        }
                    });
                    dialogoption.show();

                } else {
                    System.out.println("productval" + productval);
                    System.out.println("cusval" + cusval);
                    // The messages are checked in order: customer only, then product only, then
                    // both, then each tax field from first to third, so only one toast is shown
                    // per tap.
                    if ((productval == "xyz" & cusval == "800000")) {
                        Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                        s1.smoothScrollTo(0, 0);
                    } else if ((productval != "xyz" & cusval != "800000")) {
                        Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                    } else if ((productval != "xyz" & cusval == "800000")) {
                        Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                    } else if(taxValue > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit,
                                Toast.LENGTH_SHORT).show();
                    } else if(taxValue2 > 100){
                        Toast.makeText(getApplicationContext(), R.string.taxlimit,
                                Toast.LENGTH_SHORT).show();
                    } else if (taxValue3 > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit,
                                Toast.LENGTH_SHORT).show();
                    }
                    if (proval == "bnb") {
                        proval = "";
                    }
                }
                break;

        }
    }

    private void  updateLabel11() {
        System.out.println("155");
        String myFormat = "MM/dd/yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        //Get tomorrow's date
        Calendar c = Calendar.getInstance();
        // The clone is a separate copy, so adding a day does not move the Calendar that
        // getInstance returned.
        c = (Calendar)c.clone();
        c.add(Calendar.DAY_OF_YEAR, 1);

        strdate.setText(sdf.format(c.getTime()));

    }

    private void  updateLabel1() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar c = Calendar.getInstance();
        // The end date is two days from today in the same MM/dd/yyyy form, e.g. 03/30/2024 gives
        // 04/01/2024.
        c.add(Calendar.DAY_OF_YEAR, 2);

        enddate.setText(sdf.format(c.getTime()));

    }

    private void  updateLabel2() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Shows the start date the user picked, held in myCalendar.
        strdate.setText(sdf.format(myCalendar.getTime()));
    }

    private void  updateLabel3() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Shows the end date the user picked, held in myCalendar1.
        enddate.setText(sdf.format(myCalendar1.getTime()));
    }

    /**
     * Writes each stocked product line to the quote-products table under the current sales quote,
     * lowering stock where inventory is tracked, then builds the mail strings through
     * productDataMail.
     */
    public void productData()
    {
        try {
            final String[] quoteId = {""};
            for (int i = 0; i < ProductCode.length; i++) {
                if (ProductCode[i] != null) {
                    // Service, Time and Expense lines are not products; serviceAndTimeData stores
                    // them.
                    if ("Service".equals(ProductCode[i]) || "Time".equals(ProductCode[i]) || "Expense".equals(ProductCode[i])) {
                    } else {
                        // The quote id is read again for every product line, so all lines get
                        // whichever quote getSalesQuotesValue returns at the time.
                        Cursor quoteDetails = dataBaseHandler.getSalesQuotesValue();
                        if (quoteDetails.getCount() != 0) {
                            quoteId[0] = (quoteDetails.getString(quoteDetails.getColumnIndex("QuoteID")));
                        }
                        Cursor rs = dataBaseHandler.getProductValue(Productid[i]);
                        // If the product is not found, costPrice, inventory, stock and
                        // getmeasurement keep the values from the last line that was found.
                        if (rs.getCount() != 0) {
                            costPrice = rs.getString(rs.getColumnIndex("CostPrice"));
                            inventory = rs.getString(rs.getColumnIndex("Inventory"));
                            stock = rs.getString(rs.getColumnIndex("Stock"));
                            getmeasurement = rs.getString(rs.getColumnIndex("Stock"));
                        }
                        if (inventory.equals("true")) {
                            // New stock is stock minus quantity and can go below zero, e.g. 3 in
                            // stock and 5 sold gives "-2". Non-integer text makes parseInt throw,
                            // and the catch below stops the remaining lines.
                            int current = (Integer.parseInt(stock) - Integer.parseInt(Quantity[i]));
                            newstock = (String.valueOf(current));

                            System.out.println("newstock :" + newstock);
                            Boolean res = dataBaseHandler.UpdateProdList1(Productid[i],newstock);
                            System.out.println("result1 :" + res);
                        }
                        System.out.println("QotId product:" + quoteId[0]);
                        // The many "" arguments fill the optional columns of the quote-product
                        // row; the order must match the insertIntoQuoteProductsTable parameters.
                        Long result = dataBaseHandler.insertIntoQuoteProductsTable(quoteId[0], Productid[i], Productprice[i],Quantity[i],ProductName[i],ProductCode[i],Producttotal[i],"false","N","O","",ProductTax[i],costPrice,"0",getmeasurement,"","","","","","","","","","","","");
                        System.out.println("result :" + result);
                    }
                }
            }
            productDataMail(quoteId[0]);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Gathers the Service, Time and Expense lines into parallel lists with type codes S, T and E,
     * then writes the S and T lines to the expense table under the current quote.
     */
    public void serviceAndTimeData()
    {
        final String[] quoteId = {""};
        Cursor quoteDetails = dataBaseHandler.getSalesQuotesValue();
        if (quoteDetails.getCount() != 0) {
            quoteId[0] = (quoteDetails.getString(quoteDetails.getColumnIndex("QuoteID")));
        }
        System.out.println("expense QotId :" + quoteId[0]);
        // For an expense-based invoice, the existing expense record expid is linked to the quote
        // instead of a new row being added.
        if(expenses.equals("Expense")){
            Long result2 = dataBaseHandler.UpdateExpensemaster(expid, quoteId[0]);
            System.out.println("expense result2 :" + result2);
        }

        servicename = new ArrayList<String>();
        serviceamount = new ArrayList<String>();
        serviceqty = new ArrayList<String>();
        servicetax = new ArrayList<String>();
        servicetotalamount = new ArrayList<String>();
        servicetype = new ArrayList<String>();
        for (int i = 0; i < ProductCode.length; i++) {
            // Unlike productData, there is no null check here, so every ProductCode entry must be
            // non-null.
            if (ProductCode[i].equals("Service")) {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("S");
            } else if (ProductCode[i].equals("Time")) {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("T");
            } else if (ProductCode[i].equals("Expense")) {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("E");
            }
        }
        System.out.println("serviceAndTimeData :");
        String[] servicename1 = new String[servicename.size()];
        servicename.toArray(servicename1);

        String[] servicetax1 = new String[servicetax.size()];
        servicetax.toArray(servicetax1);

        String[] serviceamount1 = new String[serviceamount.size()];
        serviceamount.toArray(serviceamount1);

        String[] serviceqty1 = new String[serviceqty.size()];
        serviceqty.toArray(serviceqty1);

        String[] servicetotalamount1 = new String[servicetotalamount.size()];
        servicetotalamount.toArray(servicetotalamount1);

        String[] servicetype1 = new String[servicetype.size()];
        servicetype.toArray(servicetype1);

        System.out.println("serviceAndTimeData QotId :" + quoteId[0]);

        for(int i=0;i<servicename1.length;i++)
        {


            if(servicename1[i] != null)
            {
                // The stored date is always MM/dd/yyyy; a dd/MM/yyyy entry is converted first,
                // e.g. 31/03/2024 becomes 03/31/2024.
                if(dateformat.equals("dd/MM/yyyy"))
                {
                    String dateformat1 = "MM/dd/yyyy";
                    CreateDate = FormatList.dateformat1(dateformat1, edpaydate.getText().toString().trim());
                }
                else{
                    CreateDate =edpaydate.getText().toString().trim();
                }
                System.out.println("defDate :" + defDate);
                System.out.println("CreateDate :" + CreateDate);

                try {

                    cusid = app.getCustomerID();
                    String serviceamount11 = serviceamount1[i];
                    String servicename11 = servicename1[i];
                    String serviceqty11 = serviceqty1[i];
                    String servicetype1i = servicetype1[i];
                    String servicetax11 = servicetax1[i];
                    String servicetotalamount11 = servicetotalamount1[i];

                    System.out.println("Type :" + servicetype1i);
                    // E lines are skipped because the expense record already exists and was linked
                    // above.
                    if (!servicetype1i.equals("E")) {
                        Long result1 = dataBaseHandler.insertIntoExpenseTable(store, serviceamount11, CreateDate, cusid, servicename11, notes, "0", user, defDate, user, defDate, "1", quoteId[0], serviceqty11, servicetype1i, "false", "N", "O", "", servicetax11, servicetotalamount11, "", "", "", "", "", "");
                        System.out.println("result :" + result1);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        serviceAndTimeDataMail(quoteId[0]);
    }

    /**
     * Builds one "Key:value$Key:value...|" string per product row of the quote into Products, in
     * cursor order.
     */
    public void productDataMail(String quoteId)
    {
        // An empty quote id means no quote row was found, so Products is left unchanged.
        if (!quoteId.equals("")) {
            Cursor quoteProducts = dataBaseHandler.getQuoteProductsValue(quoteId);
            if (quoteProducts.getCount() != 0) {
                for (int i = 0; i < quoteProducts.getCount(); i++) {

                    String prodId = quoteProducts.getString(quoteProducts.getColumnIndex("ProductID"));
                    Cursor prod = dataBaseHandler.getProductValue(prodId);
                    // If the product row is gone, the description, dates, stock and price fields
                    // carry over from the previous row.
                    if(prod.getCount() != 0){
                        pdescription = prod.getString(prod.getColumnIndex("Description"));
                        createdDate = prod.getString(prod.getColumnIndex("CreatedDate"));
                        modifiedDate = prod.getString(prod.getColumnIndex("ModifiedDate"));
                        Stock = prod.getString(prod.getColumnIndex("Stock"));
                        Inventory = prod.getString(prod.getColumnIndex("Inventory"));
                        prodSyncId = prod.getString(prod.getColumnIndex("ProdSyncId"));
                        actualProductPrice = prod.getString(prod.getColumnIndex("ProductPrice"));
                        VendorID = prod.getString(prod.getColumnIndex("VendorID"));
                        // A null VendorID is written as "" so the string does not carry the text
                        // "null".
                        if(VendorID == null){ VendorID = "";}
                    }

                    System.out.println("productData prodId :" + prodId);

                    Cursor iproduct = dataBaseHandler.getProductImgValue(prodId);
                    if (iproduct.getCount() != 0) {
                        prodimage = (iproduct.getString(iproduct.getColumnIndex("Images")));
                        Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                    } else {
                        // Cleared so a product with no image does not take the previous row's
                        // image path, which would then show as "null" in the string.
                        prodimage = null;
                    }

                    String finalProduct = "QuoteID:" + quoteId + "$ProductCode:" + quoteProducts.getString(quoteProducts.getColumnIndex("ProductCode"))
                            + "$ProductName:" + quoteProducts.getString(quoteProducts.getColumnIndex("ProductName")) + "$ProductPrice:" + quoteProducts.getString(quoteProducts.getColumnIndex("ProductPrice"))
                            + "$CostPrice:" + quoteProducts.getString(quoteProducts.getColumnIndex("CostPrice")) + "$Qty:" + quoteProducts.getString(quoteProducts.getColumnIndex("Qty"))
                            + "$QuoteProductID:" + quoteProducts.getString(quoteProducts.getColumnIndex("QuoteProductID")) + "$ProductID:" + quoteProducts.getString(quoteProducts.getColumnIndex("ProductID"))
                            + "$Discount:" + quoteProducts.getString(quoteProducts.getColumnIndex("Discount")) + "$IsDeleted:" + quoteProducts.getString(quoteProducts.getColumnIndex("IsDeleted"))
                            + "$Markup:" + quoteProducts.getString(quoteProducts.getColumnIndex("Markup")) + "$QPSyncId:" + quoteProducts.getString(quoteProducts.getColumnIndex("QPSyncId"))
                            + "$Tax:" + quoteProducts.getString(quoteProducts.getColumnIndex("Tax")) + "$PDescription:" + pdescription + "$CreatedDate:" + createdDate
                            + "$ModifiedDate:" + modifiedDate + "$Stock:" + Stock + "$AllowInventory:" + Inventory + "$ProdSyncId:" + prodSyncId
                            + "$ProductAmount:" + quoteProducts.getString(quoteProducts.getColumnIndex("TotatAmnt")) + "$ProductImagePath:" + prodimage
                            + "$ActualProductPrice:" + actualProductPrice + "$VendorID:" + VendorID + "|";

                    // Products must have at least as many slots as the quote has product rows, or
                    // this index goes out of bounds.
                    Products[i] = finalProduct;

                    Log.e("PQID IS ::: ", "UUU  " + quoteProducts.getString(quoteProducts.getColumnIndex("QPSyncId")));
                    Log.e("finalProduct is:", "finalProduct::: " + Products[i]);
                    // The cursor is moved at the end of each pass, so every getString above reads
                    // the current row.
                    quoteProducts.moveToNext();
                }
            }
        }
    }

    /**
     * Builds finalcustom as {"SalesQuotesCustomFields":[...]} from the custom-field rows of the
     * current quote, leaving out empty fields.
     */
    public void customjsonMail()
    {
        String quoteId = "";
        Cursor quoteDetails = dataBaseHandler.getSalesQuotesValue();
        if (quoteDetails.getCount() != 0) {
            quoteId = quoteDetails.getString(quoteDetails.getColumnIndex("QuoteID"));
        }
        if (!quoteId.equals("")) {
            // Reset first, so a quote with no custom-field rows leaves finalcustom empty and not
            // the last quote's JSON.
            finalcustom = "";
            JSONObject jsonObj;
            JSONArray jsonArray = new JSONArray();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Cursor customValue = dataBaseHandler.getCustomFValue(quoteId);
            if (customValue.getCount() != 0) {
                for (int i = 0; i < customValue.getCount(); i++) {
                    jsonObj = new JSONObject();
                    try {

                        String field1 = customValue.getString(customValue.getColumnIndex("Field1"));
                        if(!field1.equals("")) {
                            jsonObj.put("Field1",customValue.getString(customValue.getColumnIndex("Field1")));
                        }
                        String field2 = customValue.getString(customValue.getColumnIndex("Field2"));
                        if(!field2.equals("")) {
                            jsonObj.put("Field2",customValue.getString(customValue.getColumnIndex("Field2")));
                        }
                        String field3 = customValue.getString(customValue.getColumnIndex("Field3"));
                        if(!field3.equals("")) {
                            jsonObj.put("Field3",customValue.getString(customValue.getColumnIndex("Field3")));
                        }
                        String field4 = customValue.getString(customValue.getColumnIndex("Field4"));
                        if(!field4.equals("")) {
                            jsonObj.put("Field4",customValue.getString(customValue.getColumnIndex("Field4")));
                        }
                        String field11 = customValue.getString(customValue.getColumnIndex("Field1Value"));
                        if(!field11.equals("")) {
                            jsonObj.put("Field1Value",customValue.getString(customValue.getColumnIndex("Field1Value")));
                        }
                        String field21 = customValue.getString(customValue.getColumnIndex("Field2Value"));
                        if(!field21.equals("")) {
                            jsonObj.put("Field2Value",customValue.getString(customValue.getColumnIndex("Field2Value")));
                        }
                        String field31 = customValue.getString(customValue.getColumnIndex("Field3Value"));
                        if(!field31.equals("")) {
                            jsonObj.put("Field3Value",customValue.getString(customValue.getColumnIndex("Field3Value")));
                        }
                        String field41 = customValue.getString(customValue.getColumnIndex("Field4Value"));
                        if(!field41.equals("")) {
                            jsonObj.put("Field4Value",customValue.getString(customValue.getColumnIndex("Field4Value")));
                        }
                        // A row with all eight fields empty adds nothing to the array, but
                        // finalcustom is still rewritten from the rows collected so far.
                        if((field1.equals("") & field2.equals("") & field3.equals("") & field4.equals("")) & (field11.equals("") & field21.equals("") & field31.equals("") & field41.equals(""))){
                            JSONObject finalObject = new JSONObject();
                            finalObject.put("SalesQuotesCustomFields", jsonArray);
                            finalcustom = finalObject.toString();
                            System.out.println("service and time");
                        }else {
                            JSONObject finalObject = new JSONObject();
                            // finalcustom is rebuilt after every row, so after the loop it holds
                            // all non-empty rows.
                            jsonArray.put(jsonObj);
                            finalObject.put("SalesQuotesCustomFields", jsonArray);
                            finalcustom = finalObject.toString();
                            System.out.println("service and time");

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    customValue.moveToNext();
                }
            }
        }
    }

}
