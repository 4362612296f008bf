package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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

public class PurchaseOrderEdit extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener {


    String invproid = "", invqty = "", paramaction = "";
    EditText edt_veCoompany, edt_veaddress, edt_vemail, edsalestax, edsalestax2, edsalestax3, edt_vcity, edt_vstate, edt_vcountry, edt_vzip, vendor_edtphn,
            edponumber, storeCompany, storeEmail, storeAddress, storeCity, storeState, storeCountry, storeZip;
    LinearLayout saveimg;
    Button savemail;
    ImageButton sendttoVedit;
    TextView strdate, enddate, edpaydate;
    ScrollView s1;
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar1 = Calendar.getInstance();
    String ponumber, CreateDate, cusid, proval = "a", store, user, defDate, cusval, pdescription, Inventory, createdDate, modifiedDate, Stock, prodSyncId, procode, actualProductPrice, prodimage, expenses, costPrice, notes, vCompany, vaddress, vemail, vcity, vstate, vcountry, vzip, vphone, expid = "", inventory;
    public String[] ProductName, ProductCode, Productprice, ProductTax, Producttotal, Productid, Quantity, Products;
    List<String> servicename, serviceamount, serviceqty, servicetax, servicetotalamount, servicetype;
    String emailid, productval, vid, storeNm, dateformat, cusName, cusEmail, cusZipcode;
    String street, city, state, country, zipCode, finalcustom;
    double taxValue, taxValue2, taxValue3;

    DataBaseHandler dataBaseHandler;
    String stock, meaurement, VendorID;
    boolean statusSaveAction;
    MyApp app;


    @Override

    public void onClick(View v)
    {

        // The customer is looked up on every click, before the switch, so cusName, cusEmail and
        // cusZipcode hold the current customer's values whichever button was pressed.
        cusid = app.getCustomerID();

        Cursor c2 = dataBaseHandler.getCustomerValue(cusid);
        // When the customer has no row, the three customer fields keep whatever they held from an
        // earlier click.
        if(c2.getCount() != 0)
        {
            cusName = c2.getString(c2.getColumnIndex("CompanyName"));
            cusEmail = c2.getString(c2.getColumnIndex("CEmail"));
            cusZipcode = c2.getString(c2.getColumnIndex("BillingZipCode"));
        }
        switch (v.getId()) {

            case R.id.moreoption:
                break;

            case R.id.sendttoVedit:
                if (isOnline()) {
                    app.setLists(false);
                    Intent vendorEdit = new Intent(v.getContext(), VenderEdit.class);
                    vendorEdit.putExtra("addnew", "insert");
                    vendorEdit.putExtra("fromquote", "1");
                    vendorEdit.putExtra("editform", "0");
                    vendorEdit.putExtra("redirect", "no");
                    vendorEdit.putExtra("action", "INSERT");
                    vendorEdit.putExtra("scancode", "0");
                    startActivity(vendorEdit);

                } else {
                    Toast.makeText(this, R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.saveimg:

                String EnteredTax = edsalestax.getText().toString().trim();

                // The first tax is parsed before the save check so the 100 limit tests the value
                // now on screen. An empty field leaves taxValue as it was from an earlier parse.
                if (!EnteredTax.equals("")) {
                    // Commas become dots so a decimal-comma entry such as "7,5" is read as 7.5.
                    taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",", "."));
                }

                // "xyz" marks that products were chosen, "800000" that no vendor was chosen
                if (((productval == "xyz") & (vid != "800000")) && (taxValue <= 100))
                {
                    if (edt_veCoompany.getText().toString().length() != 0
                            && edponumber.getText().toString().length() != 0)
                    {

                        ponumber = edponumber.getText().toString().trim();
                        storeNm = storeCompany.getText().toString().trim();
                        emailid = storeEmail.getText().toString().trim();
                        street = storeAddress.getText().toString().trim();
                        city = storeCity.getText().toString().trim();
                        country = storeCountry.getText().toString().trim();
                        zipCode = storeZip.getText().toString().trim();
                        state = storeState.getText().toString().trim();

                        vCompany = edt_veCoompany.getText().toString().trim();
                        vaddress = edt_veaddress.getText().toString().trim();
                        vemail = edt_vemail.getText().toString().trim();
                        vcity = edt_vcity.getEditableText().toString().trim();
                        vstate = edt_vstate.getEditableText().toString().trim();
                        vcountry = edt_vcountry.getText().toString().trim();
                        vzip = edt_vzip.getText().toString().trim();
                        vphone = vendor_edtphn.getText().toString().trim();

                        // With no product lines, productval is set to "xy". The check above has
                        // already passed, so this only affects later code that reads productval.
                        if (ProductCode.length == 0) {
                            productval = "xy";
                        }

                        String EnteredTax2 = edsalestax2.getText().toString().trim();
                        String EnteredTax3 = edsalestax3.getText().toString().trim();

                        // All three taxes are parsed again so the save uses the current entries.
                        // An empty field keeps its earlier value rather than becoming zero.
                        if (!EnteredTax.equals("")) {
                            taxValue = changeTaxValue(edsalestax.getText().toString().trim().replace(",", "."));
                        }
                        if (!EnteredTax2.equals("")) {
                            taxValue2 = changeTaxValue(edsalestax2.getText().toString().trim().replace(",", "."));
                        }
                        if (!EnteredTax3.equals("")) {
                            taxValue3 = changeTaxValue(edsalestax3.getText().toString().trim().replace(",", "."));
                        }

                        Log.e("Tax Value is", "Tax Value" + taxValue);

                        // The dialog lets the user choose save only, save and mail, or cancel.
                        // Nothing is stored until one of its buttons is pressed.
                        final Dialog dialogoption = new Dialog(this);
                        dialogoption.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
                        dialogoption.setContentView(R.layout.dialog_save_purchaseorder);
                        dialogoption.setTitle(R.string.PurchaseOrder);

                        final Button saveonly = (Button) dialogoption.findViewById(R.id.saveonly);
                        final Button savemailclr = (Button) dialogoption.findViewById(R.id.savemail);
                        Button cancelestimate = (Button) dialogoption.findViewById(R.id.cancelestimate);

                        saveonly.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    // paramaction is set before saveimg_calc runs, so that call
                                    // sees "Insert".
                                    paramaction = "Insert";
                                    statusSaveAction = false;
                                    saveimg_calc();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                        savemailclr.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                statusSaveAction = false;
                                saveimg_calc();
                                // This assignment runs after saveimg_calc returns, so that call
                                // sees whatever paramaction held before the click.
                                paramaction = "SaveAndMail";
                            }
                        });

                        cancelestimate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only resets the flag and closes the dialog. The fields
                                // read above stay in their instance variables.
                                statusSaveAction = false;
                                dialogoption.dismiss();
                            }
                        });

                        dialogoption.show();

                    } else {

                        // The two required fields are checked separately so both can show an error
                        // at once. A filled field is still copied into its variable.
                        if (edt_veCoompany.getText().toString().length() == 0) {
                            edt_veCoompany.setError("Comapny name is required!");
                            Toast.makeText(getApplicationContext(), "Vendor Name required", Toast.LENGTH_LONG).show();

                        } else {
                            vCompany = edt_veCoompany.getText().toString().trim();
                        }

                        if (edponumber.getText().toString().length() == 0) {
                            edponumber.setError("Po name is required!");
                        } else {
                            ponumber = edponumber.getText().toString().trim();
                        }
                    }
                } else {

                    System.out.println("productval" + productval);
                    System.out.println("cusval" + cusval);
                    // The messages are ordered. Missing product or vendor is reported first, and a
                    // tax message appears only when both of those are present.
                    if ((productval == "xyz") & (vid == "800000")) {
                        Toast.makeText(getApplicationContext(), R.string.CustomerisMandatory, Toast.LENGTH_SHORT).show();
                        s1.smoothScrollTo(0, 0);
                    }
                    else if ((productval != "xyz") & (vid != "800000")) {
                        Toast.makeText(getApplicationContext(), R.string.ProductisMandatory, Toast.LENGTH_SHORT).show();
                    }
                    else if ((productval != "xyz") & (vid == "800000")) {
                        Toast.makeText(getApplicationContext(), R.string.ProductandCustomerisMandatory, Toast.LENGTH_SHORT).show();
                    }
                    else if (taxValue > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                    else if (taxValue2 > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                    else if (taxValue3 > 100) {
                        Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                    }
                    // proval is cleared only when it holds "bnb".
                    if (proval == "bnb") {
                        proval = "";
                    }

                }
                break;

        }
    }

    private void updateLabel11()
    {
        System.out.println("155");
        SimpleDateFormat sdf4 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // Shows tomorrow's date. If today is 03/30/2024, this shows 03/31/2024 in MM/dd/yyyy form.
        Calendar cl = (Calendar) Calendar.getInstance().clone();
        cl.add(Calendar.DAY_OF_YEAR, 1);
        strdate.setText(sdf4.format(cl.getTime()));
    }

    private void updateLabel1()
    {
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar c = Calendar.getInstance();
        // Shows the date two days ahead. From 12/31/2023 it shows 01/02/2024, because adding to
        // DAY_OF_YEAR rolls the year over.
        c.add(Calendar.DAY_OF_YEAR, 2);
        enddate.setText(sdf1.format(c.getTime()));
    }

    private void updateLabel2()
    {
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // Shows the date held in myCalendar, not today's date.
        strdate.setText(sdf2.format(myCalendar.getTime()));
    }

    private void updateLabel3()
    {
        SimpleDateFormat sdf3 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // Shows the date held in myCalendar1, not today's date.
        enddate.setText(sdf3.format(myCalendar1.getTime()));
    }

    /**
     * Stores each stocked product line under the latest purchase order, updates inventory, then
     * builds the mail data for that order.
     */
    public void productData()
    {
        try
        {
            String prodId = "";
            for (int i = 0; i < ProductCode.length; i++)
            {
                // Service, Time and Expense lines are skipped here; serviceAndTimeData handles
                // them. Null codes are skipped too.
                if ((ProductCode[i] != null) && (ProductCode[i] != "Service") && (ProductCode[i] != "Time") && (ProductCode[i] != "Expense"))
                {
                    // The order id is read again for every line. After the loop, prodId holds the
                    // last value read, or "" when no product line was stored.
                    Cursor c3 = dataBaseHandler.getPOValue();
                    if (c3.getCount() != 0)
                    {
                        prodId = c3.getString(c3.getColumnIndex("Autoid"));
                    }

                    // If the product is missing, costPrice, inventory, stock and meaurement keep
                    // the previous line's values, and that measurement is stored with this line.
                    Cursor pro = dataBaseHandler.getProductValue(Productid[i]);
                    if (pro.getCount() != 0)
                    {
                        costPrice = pro.getString(pro.getColumnIndex("CostPrice"));
                        inventory = pro.getString(pro.getColumnIndex("Inventory"));
                        stock = pro.getString(pro.getColumnIndex("Stock"));
                        meaurement = pro.getString(pro.getColumnIndex("MeasureMent"));
                    }

                    System.out.println("QotId product:" + prodId);

                    Long result = dataBaseHandler.insertIntoProductsItemsTable(prodId, Productid[i], Productprice[i], Quantity[i], ProductTax[i],
                            ProductName[i], ProductCode[i], Producttotal[i], "false", "", "N", "O", meaurement);

                    // InvtUpdate reads invproid and invqty from these fields, so they must be set
                    // before the call.
                    invproid = Productid[i].toString();
                    invqty = Quantity[i].toString();
                    InvtUpdate();
                    System.out.println("result :" + result);
                }
            }

            // Runs even when no line was stored, in which case it receives "".
            PODataMail(prodId);


        }
        catch (Exception e)
        {
            // One failing line ends the loop, so later lines are neither stored nor mailed.
            e.printStackTrace();
        }
    }

    /**
     * Stores Service and Time lines as expense rows tied to the latest sales quote. Expense lines
     * update the expense master instead.
     */
    public void serviceAndTimeData()
    {
        Cursor c1 = dataBaseHandler.getSalesQuotesValue();
        String QotId = "";
        if (c1.getCount() != 0)
        {
            // QotId stays "" when there is no sales quote, and the rows below are then stored with
            // an empty quote id.
            QotId = c1.getString(c1.getColumnIndex("QuoteID"));
        }

        System.out.println("expense QotId :" + QotId);
        if(expenses.equals("Expense"))
        {
            Long result1 = dataBaseHandler.UpdateExpensemaster(expid, QotId);
            System.out.println("expense result2 :" + result1);
        }

        // These six lists are filled in step so that one index refers to the same line in every
        // list.
        servicename = new ArrayList<String>();
        serviceamount=new ArrayList<String>();
        serviceqty=new ArrayList<String>();
        servicetax=new ArrayList<String>();
        servicetotalamount=new ArrayList<String>();
        servicetype=new ArrayList<String>();

        for(int i=0;i<ProductCode.length;i++)
        {

            // Each line with a Service, Time or Expense code gets a one-letter type. For example,
            // codes [Service, P1, Time] give the types ["S", "T"].
            if (ProductCode[i].equals("Service"))
            {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("S");
            }
            else if ( ProductCode[i].equals("Time"))
            {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("T");
            }
            else if (ProductCode[i].equals("Expense"))
            {
                servicename.add(ProductName[i]);
                serviceamount.add(Productprice[i]);
                serviceqty.add(Quantity[i]);
                servicetax.add(ProductTax[i]);
                servicetotalamount.add(Producttotal[i]);
                servicetype.add("E");
            }
        }
        System.out.println("serviceAndTimeData :");
        String[] arrayContacts = new String[servicename.size()];
        servicename.toArray(arrayContacts);

        String[] arrayservicetax = new String[servicetax.size()];
        servicetax.toArray(arrayservicetax);

        String[] arrayserviceamount = new String[serviceamount.size()];
        serviceamount.toArray(arrayserviceamount);

        String[] arrayserviceqty = new String[serviceqty.size()];
        serviceqty.toArray(arrayserviceqty);

        String[] arrayservicetotalamount = new String[servicetotalamount.size()];
        servicetotalamount.toArray(arrayservicetotalamount);

        String[] arrayservicetype = new String[servicetype.size()];
        servicetype.toArray(arrayservicetype);

        System.out.println("serviceAndTimeData QotId :" + QotId);
        for(int j=0;j<arrayContacts.length;j++)
        {
            if(arrayContacts[j] != null)
            {
                // For a dd/MM/yyyy setting, the pay date is converted to MM/dd/yyyy before
                // storing. Otherwise the text is stored as entered.
                if(dateformat.equals("dd/MM/yyyy"))
                {
                    CreateDate = FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
                }
                else
                {
                    CreateDate = edpaydate.getText().toString().trim();
                }

                System.out.println("defDate :" + defDate);
                System.out.println("CreateDate :" + CreateDate);
                try
                {
                    cusid = app.getCustomerID();
                    String productPrice = arrayserviceamount[j];
                    String productName = arrayContacts[j];
                    String productQty = arrayserviceqty[j];
                    String productType = arrayservicetype[j];
                    String productTax = arrayservicetax[j];
                    String productAmt = arrayservicetotalamount[j];

                    System.out.println("Type :" + productType);
                    // Expense lines are not inserted again; their link to the quote was set
                    // through UpdateExpensemaster above.
                    if(!productType.equals("E"))
                    {
                        Long result = dataBaseHandler.insertIntoExpenseTable(store, productPrice, CreateDate, cusid, productName,
                                notes, "0", user, defDate, user, defDate, "1", QotId, productQty, productType, "false",
                                "N", "O", "", productTax, productAmt, "", "", "", "", "", "");
                        System.out.println("result :" + result);
                    }
                }
                catch (Exception e)
                {
                    // A failing row is skipped, and the remaining rows are still stored.
                    e.printStackTrace();
                }

            }
        }

        serviceAndTimeDataMail(QotId);

    }

    /**
     * Builds one text record per stored item of the given order into Products. Products must have
     * at least as many slots as the order has items.
     */
    public void productDataMail(String prodId)
    {
        // An empty id, which means nothing was stored, builds nothing.
        if (!prodId.equals(""))
        {
            Cursor c2 = dataBaseHandler.getPOProductsValue(prodId);
            if (c2.getCount() != 0)
            {
                for (int j = 0; j < c2.getCount(); j++)
                {
                    String productId = c2.getString(c2.getColumnIndex("ProductID"));

                    Cursor proData = dataBaseHandler.getProductValue(productId);
                    // If the product row is missing, the description, dates, stock and other
                    // product fields keep the previous item's values.
                    if (proData.getCount() != 0) {
                        pdescription = proData.getString(proData.getColumnIndex("Description"));
                        createdDate = proData.getString(proData.getColumnIndex("CreatedDate"));

                        modifiedDate = proData.getString(proData.getColumnIndex("ModifiedDate"));
                        Stock = proData.getString(proData.getColumnIndex("Stock"));

                        Inventory = proData.getString(proData.getColumnIndex("Inventory"));
                        prodSyncId = proData.getString(proData.getColumnIndex("ProdSyncId"));

                        procode = proData.getString(proData.getColumnIndex("ProductCode"));
                        actualProductPrice = proData.getString(proData.getColumnIndex("ProductPrice"));

                        VendorID = proData.getString(proData.getColumnIndex("VendorID"));
                        // A null vendor becomes "" so the record does not contain "null" for it.
                        if(VendorID == null)
                        {
                            VendorID = "";
                        }
                    }

                    System.out.println("productData prodId :"+ productId);

                    Cursor c = dataBaseHandler.getProductImgValue(productId);
                    if (c.getCount() != 0)
                    {
                        prodimage = c.getString(c.getColumnIndex("Images"));
                        Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                    }
                    else
                    {
                        // With no image, prodimage is null, so string concatenation writes "null"
                        // as the image path.
                        prodimage = null;
                    }

                    // Fields are written as Name:value pairs joined by "$", and each record ends
                    // with "|". Values are not escaped, so a "$" or "|" inside a value would shift
                    // the fields.
                    String finalProduct = "POID:" + prodId + "$ProductCode:" + c2.getString(c2.getColumnIndex("ProductCode")) + "$ProductName:" + c2.getString(c2.getColumnIndex("ProductName")) + "$ProductPrice:" + c2.getString(c2.getColumnIndex("ProductPrice")) + "$CostPrice:" + c2.getString(c2.getColumnIndex("CostPrice")) + "$Qty:"
                            + c2.getString(c2.getColumnIndex("Qty")) +
                            "POItemID:" + c2.getString(c2.getColumnIndex("POItemID")) + "$ProductID:" +  c2.getString(c2.getColumnIndex("ProductID")) +
                            "$Discount:" + c2.getString(c2.getColumnIndex("Discount")) + "$IsDeleted:" + c2.getString(c2.getColumnIndex("IsDeleted")) +
                            "$Markup:" +c2.getString(c2.getColumnIndex("Markup")) + "$QPSyncId:" +
                            c2.getString(c2.getColumnIndex("QPSyncId")) + "$Tax:" +
                            c2.getString(c2.getColumnIndex("Tax")) + "$PDescription:" +
                            pdescription + "$CreatedDate:" + createdDate + "$ModifiedDate:" +
                            modifiedDate + "$Stock:" + Stock + "$AllowInventory:" + Inventory + "$ProdSyncId:" + prodSyncId + "$ProductAmount:" + c2.getString(c2.getColumnIndex("TotatAmnt")) + "$ProductImagePath:" + prodimage + "$ActualProductPrice:" + actualProductPrice + "$VendorID:" + VendorID
                            + "|";

                    Products[j] = finalProduct ;
                    Log.e("PQID IS ::: ",  "UUU  " + c2.getString(c2.getColumnIndex("QPSyncId")));
                    Log.e("finalProduct is:", "finalProduct::: " + Products[j]);
                    // Advances the cursor so that the next pass reads the next item.
                    c2.moveToNext();
                }
            }
        }
    }

    /**
     * Builds finalcustom as a JSON object whose SalesQuotesCustomFields array holds the custom
     * field rows of the latest sales quote.
     */
    public void customjsonMail()
    {
        String PRID = "";
        Cursor c2 = dataBaseHandler.getSalesQuotesValue();
        if (c2.getCount() != 0)
        {
            PRID = c2.getString(c2.getColumnIndex("QuoteID"));
        }

        // With no quote, finalcustom is left untouched, not cleared.
        if (!PRID.equals(""))
        {
            finalcustom = "";
            JSONArray jarray = new JSONArray();
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Cursor c1 = dataBaseHandler.getCustomFValue(PRID);
            if (c1.getCount() != 0)
            {
                for (int i =0;i<c1.getCount();i++)
                {
                    JSONObject customob = new JSONObject();

                    try
                    {
                        String field1 = c1.getString(c1.getColumnIndex("Field1"));
                        // Empty fields are left out of the object, so a row may have fewer than
                        // eight keys.
                        if (!field1.equals(""))
                        {
                            customob.put("Field1", c1.getString(c1.getColumnIndex("Field1")));
                        }

                        String field2 = c1.getString(c1.getColumnIndex("Field2"));
                        if (!field2.equals(""))
                        {
                            customob.put("Field2", c1.getString(c1.getColumnIndex("Field2")));
                        }

                        String field3 = c1.getString(c1.getColumnIndex("Field3"));
                        if (!field3.equals(""))
                        {
                            customob.put("Field3", c1.getString(c1.getColumnIndex("Field3")));
                        }

                        String field4 = c1.getString(c1.getColumnIndex("Field4"));
                        if (!field4.equals(""))
                        {
                            customob.put("Field4", c1.getString(c1.getColumnIndex("Field4")));
                        }

                        String field1Value = c1.getString(c1.getColumnIndex("Field1Value"));
                        if (!field1Value.equals(""))
                        {
                            customob.put("Field1Value", c1.getString(c1.getColumnIndex("Field1Value")));
                        }

                        String field2Value = c1.getString(c1.getColumnIndex("Field2Value"));
                        if (!field2Value.equals(""))
                        {
                            customob.put("Field2Value", c1.getString(c1.getColumnIndex("Field2Value")));
                        }

                        String field3Value = c1.getString(c1.getColumnIndex("Field3Value"));
                        if (!field3Value.equals(""))
                        {
                            customob.put("Field3Value", c1.getString(c1.getColumnIndex("Field3Value")));
                        }

                        String field4Value = c1.getString(c1.getColumnIndex("Field4Value"));
                        if (!field4Value.equals(""))
                        {
                            customob.put("Field4Value", c1.getString(c1.getColumnIndex("Field4Value")));
                        }

                        // a row is added only when at least one of its fields is filled
                        if (!((field1.equals("")) & (field2.equals("")) & (field3.equals("")) & (field4.equals(""))& (field1Value.equals("")) & (field2Value.equals(""))
                                & (field3Value.equals("")) & (field4Value.equals(""))))
                        {
                            JSONObject json = new JSONObject();
                            // jarray is shared across rows, and finalcustom is rebuilt each pass.
                            // After the last row it holds every non-empty row. For example, three
                            // rows with one all-empty give an array of two objects.
                            jarray.put(customob);
                            json.put("SalesQuotesCustomFields", jarray);
                            finalcustom = json.toString();

                            System.out.println("service and time");
                        }
                        else
                        {
                            // An all-empty row is not added, but finalcustom is still refreshed
                            // from the array so far.
                            JSONObject json = new JSONObject();
                            json.put("SalesQuotesCustomFields", jarray);
                            finalcustom = json.toString();

                            System.out.println("service and time");
                        }
                    }
                    catch (JSONException e)
                    {
                        // A JSON error skips only this row; the cursor still advances below.
                        e.printStackTrace();
                    }
                    c1.moveToNext();
                }
            }
        }
    }

}
