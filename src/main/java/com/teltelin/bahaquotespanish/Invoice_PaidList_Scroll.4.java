package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the paid invoice list. Holds the code that sends SMS messages
 * with sent/delivered receivers, formats date labels, loads the saved user name,
 * and builds the payloads for products, custom fields, services and taxes of a quote.
 */
public class Invoice_PaidList_Scroll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

        DataBaseHandler dataBaseHandler;
        String username;
        String emailto;
        Calendar myCalendar = Calendar.getInstance();
        Calendar myCalendar1 = Calendar.getInstance();
        TextView strdate, enddate;
        Boolean b = true;
        String finalcustom;
        String finalservice, stock, inventory;
        String store;
        String taxservice;

        String pdescription, createdDate, modifiedDate, prodSyncId, VendorID,
                MeasureMent = "", actualProductPrice;

        String quoTaxName = "";
        String quoTaxValue = "";
        String prohsncode = "";

        String prodimage;

        // The second argument is not used: the message text is always the invoice mail line.
        private void sendSMS(String phoneNumber, String message) {
            message  =  getResources().getString(R.string.invoicemail) + " " + emailto;
            String SENT = getResources().getString(R.string.smssent1);
            String DELIVERED = getResources().getString(R.string.smsdelivered1);
            // Both PendingIntents use request code 0, but their Intent actions differ, so they
            // remain separate broadcasts.
            PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0, new Intent(SENT), 0);
            PendingIntent deliveredPI = PendingIntent.getBroadcast(getActivity(), 0, new   Intent(DELIVERED), 0);
            // A new pair of receivers is registered on every call and never unregistered here, so
            // repeated sends can show each result toast more than once.
            getActivity().registerReceiver(new BroadcastReceiver(){
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // Result codes not listed here produce no toast.
                    switch(getResultCode())
                    {
                        case Activity.RESULT_OK:
                            Toast.makeText(getActivity(),R.string.smssent , Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(getActivity(), R.string.genericfailure, Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            Toast.makeText(getActivity(), R.string.noservice, Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(getActivity(), R.string.nullpdu, Toast.LENGTH_SHORT).show();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(getActivity(), R.string.radiooff, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

            }, new IntentFilter(SENT));

            getActivity().registerReceiver(new BroadcastReceiver(){
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    switch (getResultCode())
                    {
                        case Activity.RESULT_OK:
                            Toast.makeText(getActivity(), R.string.smsdelivered, Toast.LENGTH_SHORT).show();
                            break;
                        // RESULT_CANCELED on the delivery broadcast is reported as not delivered.
                        // Other codes are ignored.
                        case Activity.RESULT_CANCELED:
                            Toast.makeText(getActivity(),R.string.smsnotdelivered, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }, new IntentFilter(DELIVERED));

            SmsManager sms = SmsManager.getDefault();
            // The null service-center address makes SmsManager use the device default. The sent
            // and delivered intents drive the two receivers above.
            sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
        }

        private void updateLabel() {
            String myFormat = "MM/dd/yyyy";
            // Locale.US keeps the MM/dd/yyyy digits and separators fixed, whatever the device
            // language is.
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            // The start label defaults to tomorrow's date, independent of myCalendar.
            final Calendar c = Calendar.getInstance(); c.add(Calendar.DAY_OF_YEAR,1); // tomorrow

            strdate.setText(sdf.format(c.getTime()));
        }

        private void updateLabel1() {
            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            Calendar c = Calendar.getInstance();

            // The end label defaults to two days ahead, one day after the default start.
            c.add(Calendar.DAY_OF_YEAR,2); // two days from today

            enddate.setText(sdf.format(c.getTime()));
        }

        private void updateLabel2() {
            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            // This shows the date held in myCalendar, so that calendar must already hold the
            // chosen start date.
            strdate.setText(sdf.format(myCalendar.getTime()));
        }

        private void updateLabel3() {

            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            // This shows the date held in myCalendar1, the end-date counterpart of updateLabel2.
            enddate.setText(sdf.format(myCalendar1.getTime()));
        }

        public void addstock() {
            Log.e("addstock:", "addstock");
            Cursor cursorqty=dataBaseHandler.getQuoteProductsQty(quoteid);
            if (cursorqty.getCount()!=0)
            {
                for (int i1 = 0; i1 < cursorqty.getCount(); i1++) {

                    // The values are read from the cursor's current row, and the cursor is
                    // advanced only at the end of each pass. Reading after moveToNext would shift
                    // every row by one.
                    String qty=cursorqty.getString(cursorqty.getColumnIndex("Qty"));
                    String prodid=cursorqty.getString(cursorqty.getColumnIndex("ProductID"));

                    Cursor cursorprodvalue = dataBaseHandler.getProductValue(prodid);
                    if (cursorprodvalue.getCount()!=0)
                    {
                        inventory=cursorprodvalue.getString(cursorprodvalue.getColumnIndex("Inventory"));
                        stock=cursorprodvalue.getString(cursorprodvalue.getColumnIndex("Stock"));

                        System.out.println("Qty abc:"+qty);
                        System.out.println("stock abc:"+stock);

                        // Stock is only added back for products whose Inventory column is exactly
                        // "true". Other products are left unchanged.
                        if (inventory.equals("true"))
                        {
                            // New stock is the stored Stock plus the quoted Qty. For example,
                            // Stock "8" and Qty "3" give "11". Both must be integer strings,
                            // because a decimal or empty value makes parseInt throw, and nothing
                            // here catches it.
                            newstock= String.valueOf(Integer.parseInt(stock)+Integer.parseInt(qty));
                            System.out.println("newstock abc:"+newstock);

                            Boolean result=dataBaseHandler.UpdateProdList1(prodid,newstock);

                            System.out.println("result1 :"+result);
                        }
                    }

                    cursorqty.moveToNext();
                }

            }
        }

        String finalproduct,newstock,quoteid;

        public void productData(){
            finalproduct="";
            Cursor cursorproduct=dataBaseHandler.getQuoteProductsValue(quoteid);

            if (cursorproduct.getCount()!=0) {

                for (int i = 0; i < cursorproduct.getCount(); i++) {
                    String productid=cursorproduct.getString(cursorproduct.getColumnIndex("ProductID"));

                    Cursor cursorprod = dataBaseHandler.getProductValue(productid);
                    // If no product row is found, the product fields below keep whatever the
                    // previous product in the loop set. For the first product they keep the field
                    // defaults.
                    if (cursorprod.getCount()!=0)
                    {
                        pdescription=cursorprod.getString(cursorprod.getColumnIndex("Description"));
                        createdDate=cursorprod.getString(cursorprod.getColumnIndex("CreatedDate"));
                        modifiedDate=cursorprod.getString(cursorprod.getColumnIndex("ModifiedDate"));
                        stock=cursorprod.getString(cursorprod.getColumnIndex("Stock"));
                        actualProductPrice=cursorprod.getString(cursorprod.getColumnIndex("ProductPrice"));
                        inventory=cursorprod.getString(cursorprod.getColumnIndex("Inventory"));
                        prodSyncId=cursorprod.getString(cursorprod.getColumnIndex("ProdSyncId"));

                        VendorID=cursorprod.getString(cursorprod.getColumnIndex("VendorID"));
                        MeasureMent=cursorprod.getString(cursorprod.getColumnIndex("MeasureMent"));

                        quoTaxName = cursorprod.getString(cursorprod.getColumnIndex("TaxName"));

                        // An empty TaxValue is sent as "0", so the tax value in the payload is
                        // never blank.
                        if (!cursorprod.getString(cursorprod.getColumnIndex("TaxValue")).isEmpty()) {
                            quoTaxValue = cursorprod.getString(cursorprod.getColumnIndex("TaxValue"));
                        } else {
                            quoTaxValue = "0";
                        }

                        prohsncode=cursorprod.getString(cursorprod.getColumnIndex("HSNCode"));

                        // A null VendorID is replaced by "" so the payload shows "VendorID:" and
                        // not "VendorID:null".
                        if (VendorID==null)
                        {
                            VendorID="";
                        }
                    }

                    System.out.println("productData prodId :"+productid);

                    Cursor cursorimg = dataBaseHandler.getProductImgValue(productid);
                    if (cursorimg.getCount()!=0)
                    {
                        prodimage=cursorimg.getString(cursorimg.getColumnIndex("Images"));
                        Log.e("pairs for Invoiceedit form", "product list" + prodimage);
                    }else
                    {
                        // A product with no image row still gets a ProductImagePath entry, with
                        // the value null.
                        prodimage=null;
                    }

                    // Each product record is a run of "Key:value" pairs joined by "$" and ended by
                    // "|". String concatenation writes any null column or field as the text
                    // "null", for example a missing image or description.
                    String productId = "QuoteID:"+quoteid+"$ProductCode:"+cursorproduct.getString(cursorproduct.getColumnIndex("ProductCode"))+"$ProductName:"+cursorproduct.getString(cursorproduct.getColumnIndex("ProductName"))+
                            "$ProductPrice:"+cursorproduct.getString(cursorproduct.getColumnIndex("ProductPrice"))+ "$CostPrice:"+cursorproduct.getString(cursorproduct.getColumnIndex("CostPrice"))
                            + "$Qty:"+cursorproduct.getString(cursorproduct.getColumnIndex("Qty"))+"$QuoteProductID:"+cursorproduct.getString(cursorproduct.getColumnIndex("QuoteProductID"))
                            + "$ProductID:"+cursorproduct.getString(cursorproduct.getColumnIndex("ProductID"))+ "$Discount:"+cursorproduct.getString(cursorproduct.getColumnIndex("Discount"))
                            +"$IsDeleted:"+cursorproduct.getString(cursorproduct.getColumnIndex("IsDeleted"))+"$Markup:"+cursorproduct.getString(cursorproduct.getColumnIndex("Markup"))
                            +"$QPSyncId:"+cursorproduct.getString(cursorproduct.getColumnIndex("QPSyncId"))+
                            "$Tax:"+cursorproduct.getString(cursorproduct.getColumnIndex("Tax"))+"$PDescription:"+pdescription
                            +"$CreatedDate:"+createdDate+"$ModifiedDate:"+modifiedDate+"$Stock:"+stock+
                            "$AllowInventory:"+inventory+"$ProdSyncId:"+prodSyncId+
                            "$ProductAmount:"+cursorproduct.getString(cursorproduct.getColumnIndex("TotatAmnt"))
                            +"$ProductImagePath:"+prodimage
                            +"$ActualProductPrice:"+actualProductPrice
                            +"$MeasureMent:" + MeasureMent
                            +"$VendorID:" + VendorID

                            +"$TaxName:" + quoTaxName
                            +"$TaxValue:" + quoTaxValue
                            +"$HSNCode:" + prohsncode
                            + "|";

                    // finalproduct is reset at the start of productData and grows by one
                    // "|"-terminated record per quote product. Zero products leave it as "".
                    finalproduct = finalproduct + productId;
                    Log.e("PQID IS ::: ", "UUU  "+cursorproduct.getString(cursorproduct.getColumnIndex("QPSyncId")));
                    Log.e("finalProduct is:", "finalProduct::: " + finalproduct);

                    cursorproduct.moveToNext();
                }
            }
        }

        public void customjson()
        {
            finalcustom="";
            JSONObject objcustom;
            JSONArray jarray=new JSONArray();
            SimpleDateFormat	simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy",Locale.US);

            Cursor customvalue = dataBaseHandler.getCustomFValue(quoteid);
            if (customvalue.getCount()!=0) {
                for (int i = 0; i < customvalue.getCount(); i++) {
                    objcustom=new JSONObject();

                    try {
                        String fieldnm1=customvalue.getString(customvalue.getColumnIndex("Field1"));
                        // Only non-empty columns become keys, so a receiver must treat a missing
                        // Field or FieldValue key as empty.
                        if(!(fieldnm1.equals("")))
                            objcustom.put("Field1", customvalue.getString(customvalue.getColumnIndex("Field1")));
                        String fieldnm2=customvalue.getString(customvalue.getColumnIndex("Field2"));
                        if (!(fieldnm2.equals("")))
                            objcustom.put("Field2", customvalue.getString(customvalue.getColumnIndex("Field2")));
                        String fieldnm3=customvalue.getString(customvalue.getColumnIndex("Field3"));
                        if (!(fieldnm3.equals("")))
                            objcustom.put("Field3", customvalue.getString(customvalue.getColumnIndex("Field3")));
                        String fieldnm4=customvalue.getString(customvalue.getColumnIndex("Field4"));
                        if (!(fieldnm4.equals("")))
                            objcustom.put("Field4", customvalue.getString(customvalue.getColumnIndex("Field4")));
                        String fieldval1=customvalue.getString(customvalue.getColumnIndex("Field1Value"));
                        if (!(fieldval1.equals("")))
                            objcustom.put("Field1Value", customvalue.getString(customvalue.getColumnIndex("Field1Value")));
                        String fieldval2=customvalue.getString(customvalue.getColumnIndex("Field2Value"));
                        if (!(fieldval2.equals("")))
                            objcustom.put("Field2Value", customvalue.getString(customvalue.getColumnIndex("Field2Value")));
                        String fieldval3=customvalue.getString(customvalue.getColumnIndex("Field3Value"));
                        if (!(fieldval3.equals("")))
                            objcustom.put("Field3Value", customvalue.getString(customvalue.getColumnIndex("Field3Value")));
                        String fieldval4=customvalue.getString(customvalue.getColumnIndex("Field4Value"));
                        if (!(fieldval4.equals("")))
                            objcustom.put("Field4Value", customvalue.getString(customvalue.getColumnIndex("Field4Value")));

                        // A row whose eight field and value columns are all empty is not added to
                        // the array. The JSON is rebuilt after every row, so finalcustom ends up
                        // wrapping every non-empty row seen so far. If the cursor has no rows at
                        // all, finalcustom stays "" instead of holding an empty
                        // SalesQuotesCustomFields object.
                        if ((fieldnm1.equals("")) & (fieldnm2.equals(""))
                                & (fieldnm3.equals("")) & (fieldnm4.equals(""))
                                & (fieldval1.equals("")) & (fieldval2.equals(""))
                                & (fieldval3.equals("")) & (fieldval4.equals("")))
                        {
                            JSONObject json = new JSONObject();
                            json.put("SalesQuotesCustomFields", jarray);
                            finalcustom = json.toString();
                            System.out.println("service and time");
                        }else
                        {
                            JSONObject json = new JSONObject();
                            jarray.put(objcustom);
                            json.put("SalesQuotesCustomFields", jarray);
                            finalcustom = json.toString();
                            System.out.println("service and time");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    customvalue.moveToNext();
                }
            }
        }

        public void serviceAndTimeData() {
            finalservice = "";
            JSONObject serobj;
            JSONArray jarray = new JSONArray();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy",Locale.US);

            Cursor cursorser = dataBaseHandler.getExpenseMasterValue(quoteid);
            if (cursorser.getCount() != 0) {
                for (int i = 0; i < cursorser.getCount(); i++) {
                    serobj = new JSONObject();

                    try {
                        serobj.put("ExpenseID", cursorser.getString(cursorser
                                .getColumnIndex("ExpenseID")));
                        // StoreID comes from the fragment field store, not from the expense row,
                        // so it must be set before this method runs.
                        serobj.put("StoreID", store);
                        serobj.put("Amount", cursorser.getString(cursorser
                                .getColumnIndex("Amount")));
                        serobj.put("Category", cursorser.getString(cursorser
                                .getColumnIndex("Category")));
                        String type=cursorser.getString(cursorser
                                .getColumnIndex("Type"));

                        // time entries get generated notes: "<qty> hrs @ <amount>"
                        if(type.equals("T")){
                            // Time entries (Type "T") get generated notes instead of the stored
                            // Notes. For example, Qty "2" and Amount "40" give "2 hrs @ 40".
                            serobj.put("Notes", cursorser.getString(cursorser
                                    .getColumnIndex("Qty"))+" hrs @ " + cursorser.getString(cursorser
                                    .getColumnIndex("Amount")));
                        }else
                        {
                            serobj.put("Notes", cursorser.getString(cursorser
                                    .getColumnIndex("Notes")));
                        }

                        serobj.put("QuoteID", quoteid);
                        serobj.put("Type", type);

                        serobj.put("ExpenseDate", cursorser.getString(cursorser
                                .getColumnIndex("ExpenseDate")));

                        serobj.put("CreatedBy", cursorser.getString(cursorser
                                .getColumnIndex("CreatedBy")));
                        serobj.put("CreatedDate", cursorser.getString(cursorser
                                .getColumnIndex("CreatedDate")));
                        serobj.put("ModifiedDate", cursorser.getString(cursorser
                                .getColumnIndex("ModifiedDate")));
                        serobj.put("Qty", cursorser.getString(cursorser
                                .getColumnIndex("Qty")));
                        serobj.put("IsDeleted", cursorser.getString(cursorser
                                .getColumnIndex("IsDeleted")));
                        serobj.put("ExpSyncId", cursorser.getString(cursorser
                                .getColumnIndex("ExpSyncId")));

                        serobj.put("Tax", cursorser.getString(cursorser
                                .getColumnIndex("Tax")));

                        float amountwithtax;
                        try
                        {
                            // An empty Tax string means no tax is added. Any other text must parse
                            // as a float or the whole TotalAmount step is skipped.
                            if (!(cursorser.getString(cursorser
                                    .getColumnIndex("Tax")).equals("")))
                            {
                                // The tax portion is Amount times Tax divided by 100, taken once
                                // per row and not multiplied by Qty. For example, Amount "50" and
                                // Tax "10" give 5.0.
                                amountwithtax = ((Float
                                        .valueOf(cursorser.getString(cursorser
                                                .getColumnIndex("Amount")))
                                        .floatValue() * Float.valueOf(cursorser
                                        .getString(cursorser
                                                .getColumnIndex("Tax")))
                                        .floatValue()) / 100);
                            } else
                            {
                                amountwithtax = 0;
                            }

                            // TotalAmount is Amount times Qty plus that single tax portion. For
                            // example, Amount 50, Qty 3 and Tax 10 give 150 + 5 = 155.0. If
                            // Amount, Qty or Tax does not parse as a float, the catch below
                            // swallows the exception and TotalAmount is left out of this entry,
                            // while the other keys are still written.
                            serobj.put("TotalAmount",
                                    Float.valueOf(
                                            cursorser.getString(cursorser
                                                    .getColumnIndex("Amount")))
                                            .floatValue()
                                            * Float.valueOf(
                                            cursorser.getString(cursorser
                                                    .getColumnIndex("Qty")))
                                            .floatValue()
                                            + amountwithtax);
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        serobj.put("Status", cursorser.getString(cursorser
                                .getColumnIndex("Status")));
                        serobj.put("CustomerID", cursorser.getString(cursorser
                                .getColumnIndex("CustomerID")));

                        jarray.put(serobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cursorser.moveToNext();
                }
            }

            // The Services wrapper is always built, so an empty expense list still produces
            // {"Services":[]} and not "".
            JSONObject preJsonobj = new JSONObject();

            try {
                System.out.println(jarray);
                preJsonobj.put("Services", jarray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finalservice = preJsonobj.toString();
            System.out.println("service and time");
        }

        public void taxData() {
            taxservice = "";
            JSONObject serobj;
            JSONArray jarray = new JSONArray();

            Cursor cursoremp = dataBaseHandler.getSalesQuotesValue(quoteid);
            if (cursoremp.getCount() != 0) {
                for (int i = 0; i < cursoremp.getCount(); i++) {
                    serobj = new JSONObject();

                    try {
                        serobj.put("TaxName1", cursoremp.getString(cursoremp
                                .getColumnIndex("TaxName")));
                        String salestax = cursoremp.getString(cursoremp
                                .getColumnIndex("SalesTax"));
                        // Empty tax rates are sent as "0.00" so the receiving side always gets a
                        // number string.
                        if(salestax.isEmpty()){
                            serobj.put("Tax1", "0.00");
                        }else{
                            serobj.put("Tax1", salestax);
                        }
                        String inclusive = cursoremp.getString(cursoremp
                                .getColumnIndex("Inclusive"));
                        // Only the exact text "true" maps to "1". Any other value, including a
                        // different case or empty, is sent as "0".
                        if(inclusive.equals("true")){
                            serobj.put("Inclusive", "1");
                        }else{
                            serobj.put("Inclusive", "0");
                        }
                        serobj.put("TaxName2",
                                cursoremp.getString(cursoremp
                                        .getColumnIndex("TaxName2")));
                        String tax2 = cursoremp.getString(cursoremp
                                .getColumnIndex("Tax2"));
                        if(tax2.isEmpty()){
                            serobj.put("Tax2",
                                    "0.00");
                        }else{
                            serobj.put("Tax2",
                                    tax2);
                        }
                        String inclusive2 = cursoremp.getString(cursoremp
                                .getColumnIndex("Inclusive2"));
                        if(inclusive2.equals("true")){
                            serobj.put("Inclusive2", "1");
                        }else{
                            serobj.put("Inclusive2", "0");
                        }
                        serobj.put("TaxName3",
                                cursoremp.getString(cursoremp
                                        .getColumnIndex("TaxName3")));
                        String tax3 = cursoremp.getString(cursoremp
                                .getColumnIndex("Tax3"));
                        if(tax3.isEmpty()){
                            serobj.put("Tax3",
                                    "0.00");
                        }else{
                            serobj.put("Tax3",
                                    tax3);
                        }
                        String inclusive3 = cursoremp.getString(cursoremp
                                .getColumnIndex("Inclusive3"));
                        if(inclusive3.equals("true")){
                            serobj.put("Inclusive3", "1");
                        }else{
                            serobj.put("Inclusive3", "0");
                        }
                        serobj.put("TaxType",
                                cursoremp.getString(cursoremp
                                        .getColumnIndex("TaxType")));

                        jarray.put(serobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cursoremp.moveToNext();
                }
            }

            // Like Services, Taxes is always wrapped, so a quote with no tax rows yields
            // {"Taxes":[]}.
            JSONObject preJsonobj = new JSONObject();

            try {
                System.out.println(jarray);
                preJsonobj.put("Taxes", jarray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            taxservice = preJsonobj.toString();
        }

        private void loadSavedPreferences() {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // When no name has been saved under "user", the literal "user" is used.
            username = sharedPreferences.getString("user", "user");
        }
}
