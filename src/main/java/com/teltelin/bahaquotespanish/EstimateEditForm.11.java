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

public class EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener,LocationProvider.LocationCallback{

    String CreateDate;
    String Inventory;
    String Stock;
    String VendorID;
    String actualProductPrice;
    String createdDate;
    String cusid;
    DataBaseHandler dataBaseHandler;
    String dateformat;
    String defDate;
    TextView edpaydate;
    String finalcustom;
    String modifiedDate;
    String pdescription;
    String prodSyncId;
    String prodimage;
    String prohsncode;
    String store;
    String user;
    String MeasureMent = "";
    String quoTaxName = "";
    String quoTaxValue = "";
    String getproIntra = "";
    String getproInter = "";
    String getProIsgst = "";
    String processrate = "";
    List<String> ExpennseArray = new ArrayList<>();
    String expid = "";
    List<String> servicename;
    List<String> serviceamount;
    List<String> servicetax;
    List<String> serviceqty;
    List<String> servicetotalamount;
    List<String> servicetype;
    String mulexp;
    String notes;
    MyApp app;
    String expenses;

    public void serviceAndTimeData()
    {

        // The current quote id comes from the first row of the sales-quotes cursor. If that cursor
        // is empty, custQotId stays "" and every update and insert below runs with an empty quote
        // id.
        Cursor cursor1 = dataBaseHandler.getSalesQuotesValue();
        String custQotId = "";
        if(cursor1.getCount() != 0){
            // This reads the row without moving the cursor first, so it assumes
            // getSalesQuotesValue returns a cursor already positioned on a row.
            custQotId = cursor1.getString(cursor1.getColumnIndex("QuoteID"));
        }

        System.out.println("expense QotId :" + custQotId);

        // Expense linking: when mulexp is "1", every id in ExpennseArray gets the current quote
        // id; when it is "0", only the single expid does. Both expenses and mulexp must be
        // non-null, or the equals calls throw before any service data is saved.
        if(expenses.equals("Expense") && mulexp.equals("1")){
            try {
                // A failure on one id leaves the earlier ids already updated and skips the rest,
                // because the catch sits outside the loop.
                for (int i = 0; i < ExpennseArray.size(); i++) {
                    String expchargeid = ExpennseArray.get(i).toString();

                    dataBaseHandler.UpdateExpensemaster(expchargeid, custQotId);
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        else {
            if (expenses.equals("Expense") && mulexp.equals("0")) {

                Long result = dataBaseHandler.UpdateExpensemaster(expid, custQotId);

                System.out.println("expense result2 :" + result);


            }
        }

        servicename = new ArrayList<String>();
        serviceamount = new ArrayList<String>();
        serviceqty = new ArrayList<String>();
        servicetax = new ArrayList<String>();
        servicetotalamount =new ArrayList<String>();
        servicetype = new ArrayList<String>();

        // ProductCode, ProductName, Productprice, Quantity, ProductTax and Producttotal are
        // parallel arrays. ProductCode must not be longer than any of the others, or indexing
        // throws. Lines whose code is not Service, Time or Expense are skipped.
        for (int service = 0; service < ProductCode.length; service++) {

            if(ProductCode[service].equals("Service")) {
                servicename.add(ProductName[service]);
                serviceamount.add(Productprice[service]);
                serviceqty.add(Quantity[service]);
                servicetax.add(ProductTax[service]);
                servicetotalamount.add(Producttotal[service]);
                servicetype.add("S");
            }

            else if(ProductCode[service].equals("Time")) {
                servicename.add(ProductName[service]);
                serviceamount.add(Productprice[service]);
                serviceqty.add(Quantity[service]);
                servicetax.add(ProductTax[service]);
                servicetotalamount.add(Producttotal[service]);
                servicetype.add("T");
            }
            else if(ProductCode[service].equals("Expense")){
                servicename.add(ProductName[service]);
                serviceamount.add(Productprice[service]);
                serviceqty.add(Quantity[service]);
                servicetax.add(ProductTax[service]);
                servicetotalamount.add(Producttotal[service]);
                servicetype.add("E");
            }

        }
        System.out.println("serviceAndTimeData :");

        // The six lists grow together in the loop above, so the arrays built from them keep the
        // same index for the same line item.
        String[] serviceNameData2 = new String[servicename.size()];
        String[] serviceNameData = servicename.toArray(serviceNameData2);

        String[] serviceTaxData1 = new String[servicetax.size()];
        String[] serviceTaxData = servicetax.toArray(serviceTaxData1);

        String[] serviceAmtData2 = new String[serviceamount.size()];
        String[] serviceAmtData = serviceamount.toArray(serviceAmtData2);

        String[] serviceQtyData2 = new String[serviceqty.size()];
        String[] serviceQtyData = serviceqty.toArray(serviceQtyData2);

        String[] serviceToAmtData2 = new String[servicetotalamount.size()];
        String[] serviceToAmtData = servicetotalamount.toArray(serviceToAmtData2);

        String[] serviceTypedata2 = new String[servicetype.size()];
        String[] serviceTypedata = servicetype.toArray(serviceTypedata2);


        System.out.println("serviceAndTimeData QotId :" + custQotId);
        // The date is recomputed for every line, but it only depends on edpaydate, so every
        // inserted row gets the same CreateDate.
        for(int servicedata = 0;servicedata < serviceNameData.length; servicedata++)
        {

            Long result;
            if(serviceNameData[servicedata] != null)
            {



            // When the screen shows dd/MM/yyyy, the date is converted to MM/dd/yyyy before saving,
            // so stored dates use one format. Any other display format is stored exactly as typed.
            if (dateformat.equals("dd/MM/yyyy")) {
                CreateDate = FormatList.dateformat1("MM/dd/yyyy", edpaydate.getText().toString().trim());
            } else {
                CreateDate = edpaydate.getText().toString().trim();
            }

                System.out.println("defDate :" + defDate);
                System.out.println("CreateDate :" + CreateDate);

            try {
                cusid = app.getCustomerID();
                // This local expid shadows the field of the same name and holds the line's amount,
                // not an expense id. It is passed in the expense-id position of
                // insertIntoExpenseTable.
                String expid = serviceAmtData[servicedata];
                String expname = serviceNameData[servicedata];
                String expqty = serviceQtyData[servicedata];
                String exptype = serviceTypedata[servicedata];
                String extaxper = serviceTaxData[servicedata];
                String totalamt = serviceToAmtData[servicedata];

                System.out.println("Type :" + exptype);

                // The description lookup uses the amount and the name as its key, so two services
                // with the same name and amount share one description.
                Cursor cursor2 = dataBaseHandler.getServiceDesc(serviceAmtData[servicedata],serviceNameData[servicedata]);

                if (cursor2.getCount() != 0)
                {
                    notes = cursor2.getString(cursor2.getColumnIndex("Description"));
                }

                // Expense lines ("E") are never inserted here. Their existing expense records were
                // only linked to the quote by UpdateExpensemaster above, so inserting them again
                // would duplicate them.
                if(!exptype.equals("E")) {
                    result = dataBaseHandler.insertIntoExpenseTable(store, expid, CreateDate, cusid, expname, notes,
                            "0", user, defDate, user, defDate, "1",
                            custQotId, expqty, exptype, "false",
                            "N", "O","",extaxper,totalamt,"","","","","","");
                    System.out.println("result :" + result);
                }

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
            }
        }

        // Runs only after all inserts are done, so the mail data built from the quote id sees the
        // rows written above.
        serviceAndTimeDataMail(custQotId);
    }

    /**
     * Products has to be allocated by the caller with at least as many slots as the quote has
     * product rows; productDataMail writes into it by row index.
     */
    public String ProductName[],ProductCode[],Productprice[],Quantity[],Products[],ProductTax[],Producttotal[];

    /**
     * Builds one "$"-separated "Key:value" record per quote product, ending each record with "|",
     * and stores it in Products[row]. An empty prodQotId does nothing.
     */
    public void productDataMail(String prodQotId)
    {
        if(!prodQotId.equals(""))
        {
            Cursor cursor2 = dataBaseHandler.getQuoteProductsValue(prodQotId); // getting products

            if (cursor2.getCount() != 0) {
                for (int prod1 = 0; prod1 < cursor2.getCount(); prod1++) {

                    String quoteProductID = cursor2.getString(cursor2.getColumnIndex("ProductID"));

                    // Each optional tax column is normalised the same way: a null or empty value
                    // becomes "0", so the record never carries an empty number. The flag columns
                    // below become "false" unless the value is exactly "true".
                    String tempTax1 = cursor2.getString(cursor2.getColumnIndex("CGST"));
                    String productCGST1;
                    if(tempTax1 != null){
                        if(!tempTax1.isEmpty()){
                            productCGST1 = cursor2.getString(cursor2.getColumnIndex("CGST"));
                        }
                        else{
                            productCGST1 = "0";
                        }
                    }
                    else{
                        productCGST1 = "0";
                    }

                    String tempTaxAmt1 = cursor2.getString(cursor2.getColumnIndex("CGSTAmount"));
                    String productCGSTAmt1;
                    if(tempTaxAmt1 != null){
                        if(!tempTaxAmt1.isEmpty()){
                            productCGSTAmt1 = cursor2.getString(cursor2.getColumnIndex("CGSTAmount"));
                        }
                        else{
                            productCGSTAmt1 = "0";
                        }
                    }
                    else{
                        productCGSTAmt1 = "0";
                    }

                    String tempTax2 = cursor2.getString(cursor2.getColumnIndex("SGST"));
                    String productSGST1;
                    if(tempTax2 != null){
                        if(!tempTax2.isEmpty()){
                            productSGST1 = cursor2.getString(cursor2.getColumnIndex("SGST"));
                        }
                        else{
                            productSGST1 = "0";
                        }
                    }
                    else{
                        productSGST1 = "0";
                    }

                    String tempTaxAmt2 = cursor2.getString(cursor2.getColumnIndex("SGSTAmount"));
                    String productSGSTAmt1;
                    if(tempTaxAmt2 != null){
                        if(!tempTaxAmt2.isEmpty()){
                            productSGSTAmt1 = cursor2.getString(cursor2.getColumnIndex("SGSTAmount"));
                        }
                        else{
                            productSGSTAmt1 = "0";
                        }
                    }
                    else{
                        productSGSTAmt1 = "0";
                    }

                    String tempTax3 = cursor2.getString(cursor2.getColumnIndex("IGST"));
                    String productIGST1;
                    if(tempTax3 != null){
                        if(!tempTax3.isEmpty()){
                            productIGST1 = cursor2.getString(cursor2.getColumnIndex("IGST"));
                        }
                        else{
                            productIGST1 = "0";
                        }
                    }
                    else{
                        productIGST1 = "0";
                    }

                    String tempTaxAmt3 = cursor2.getString(cursor2.getColumnIndex("IGSTAmount"));
                    String productIGSTAmt1;
                    if(tempTaxAmt3 != null){
                        if(!tempTaxAmt3.isEmpty()){
                            productIGSTAmt1 = cursor2.getString(cursor2.getColumnIndex("IGSTAmount"));
                        }
                        else{
                            productIGSTAmt1 = "0";
                        }
                    }
                    else{
                        productIGSTAmt1 = "0";
                    }

                    String productIGSTQP1;
                    String tempIsGstCP = cursor2.getString(cursor2.getColumnIndex("IsGSTQP"));
                    if(tempIsGstCP != null){
                        if(!tempIsGstCP.isEmpty()) {
                            if (tempIsGstCP.equals("true")) {
                                productIGSTQP1 = "true";
                            } else {
                                productIGSTQP1 = "false";
                            }
                        }
                        else{
                            productIGSTQP1 = "false";
                        }
                    }
                    else{
                        productIGSTQP1 = "false";
                    }

                    String productIsTaxInclusive1;
                    String tempIsInclusive = cursor2.getString(cursor2.getColumnIndex("IsTaxInclusive"));
                    if(tempIsInclusive != null){
                        if(!tempIsInclusive.isEmpty()) {

                            if (tempIsInclusive.equals("true")) {
                                productIsTaxInclusive1 = "true";
                            } else {
                                productIsTaxInclusive1 = "false";
                            }
                        }
                        else{
                            productIsTaxInclusive1 = "false";
                        }
                    }
                    else{
                        productIsTaxInclusive1 = "false";
                    }

                    String inclusiveAmount1;
                    String tempInAmt = cursor2.getString(cursor2.getColumnIndex("InclusiveAmount"));
                    if(tempInAmt != null){
                        if(!tempInAmt.isEmpty()){
                            inclusiveAmount1 = cursor2.getString(cursor2.getColumnIndex("InclusiveAmount"));
                        }
                        else{
                            inclusiveAmount1 = "0";
                        }
                    }
                    else{
                        inclusiveAmount1 = "0";
                    }


                    String proCESSRate1;
                    String tempproCESSRate = cursor2.getString(cursor2.getColumnIndex("QpCESSRate"));
                    if(tempproCESSRate != null){
                        if(!tempproCESSRate.isEmpty()){
                            proCESSRate1 = cursor2.getString(cursor2.getColumnIndex("QpCESSRate"));
                        }
                        else{
                            proCESSRate1 = "0";
                        }
                    }
                    else{
                        proCESSRate1 = "0";
                    }


                    String proCESSAmt1;
                    String tempproCESSAmt = cursor2.getString(cursor2.getColumnIndex("QpCESSAmount"));
                    if(tempproCESSAmt != null){
                        if(!tempproCESSAmt.isEmpty()){
                            proCESSAmt1 = cursor2.getString(cursor2.getColumnIndex("QpCESSAmount"));
                        }
                        else{
                            proCESSAmt1 = "0";
                        }
                    }
                    else{
                        proCESSAmt1 = "0";
                    }

                    // The product fields are class fields and are only reassigned when the product
                    // row exists. If a product is missing, the values from the previous product in
                    // the loop are written into this record.
                    Cursor cursor3 = dataBaseHandler.getProductValue(quoteProductID);

                    if (cursor3.getCount() != 0) {
                        pdescription = cursor3.getString(cursor3.getColumnIndex("Description"));
                        createdDate = cursor3.getString(cursor3.getColumnIndex("CreatedDate"));
                        modifiedDate = cursor3.getString(cursor3.getColumnIndex("ModifiedDate"));
                        Stock = cursor3.getString(cursor3.getColumnIndex("Stock"));
                        Inventory = cursor3.getString(cursor3.getColumnIndex("Inventory"));
                        prodSyncId = cursor3.getString(cursor3.getColumnIndex("ProdSyncId"));
                        actualProductPrice = cursor3.getString(cursor3.getColumnIndex("ProductPrice"));
                        VendorID = cursor3.getString(cursor3.getColumnIndex("VendorID"));
                        MeasureMent = cursor3.getString(cursor3.getColumnIndex("MeasureMent"));
                        quoTaxName = cursor3.getString(cursor3.getColumnIndex("TaxName"));


                        // TaxValue is read without a null check, unlike the other columns, so a
                        // null TaxValue throws here instead of becoming "0".
                        if (!cursor3.getString(cursor3.getColumnIndex("TaxValue")).isEmpty()) {
                            quoTaxValue = cursor3.getString(cursor3.getColumnIndex("TaxValue"));
                        } else {
                            quoTaxValue = "0";
                        }

                        String temp6 = cursor3.getString(cursor3.getColumnIndex("IntraGST"));
                        if(temp6 != null){
                            if(!temp6.isEmpty()){
                                getproIntra = cursor3.getString(cursor3.getColumnIndex("IntraGST"));
                            }
                            else{
                                getproIntra = "0";
                            }
                        }
                        else{
                            getproIntra = "0";
                        }


                        String temp7 = cursor3.getString(cursor3.getColumnIndex("InterGST"));
                        if(temp7 != null){
                            if(!temp7.isEmpty()){
                                getproInter = cursor3.getString(cursor3.getColumnIndex("InterGST"));
                            }
                            else{
                                getproInter = "0";
                            }
                        }
                        else{
                            getproInter = "0";
                        }

                        String temp9 = cursor3.getString(cursor3.getColumnIndex("IsGST"));
                        if(temp9 != null){
                            if(!temp9.isEmpty()){
                                if(temp9.equals("true")){
                                    getProIsgst = "true";
                                }
                                else{
                                    getProIsgst = "false";
                                }
                            }
                            else{
                                getProIsgst = "false";
                            }
                        }
                        else{
                            getProIsgst = "false";
                        }


                        processrate = cursor3.getString(cursor3.getColumnIndex("CESSRate"));
                        if(processrate != null){
                            if(!processrate.isEmpty()){
                                processrate = cursor3.getString(cursor3.getColumnIndex("CESSRate"));
                            }
                            else{
                                processrate = "0";
                            }
                        }
                        else{
                            processrate = "0";
                        }


                        prohsncode = cursor3.getString(cursor3.getColumnIndex("HSNCode"));

                        // A null VendorID becomes "", so the record never contains the text "null"
                        // for it. A null HSNCode or description is still concatenated as "null".
                        if(VendorID == null){
                            VendorID = "";
                        }

                    }

                    System.out.println("productData prodId :" + quoteProductID);
                    Cursor cursor4 = dataBaseHandler.getProductImgValue(quoteProductID);

                    if (cursor4.getCount() != 0) {
                        prodimage = cursor4.getString(cursor4.getColumnIndex("Images"));
                        Log.e("pairs for Invoiceedit form","product list"+ prodimage);
                    } else {
                        // Setting the image to null matters because prodimage is a field; without
                        // this, the previous product's image path would carry over into this
                        // record.
                        prodimage = null;
                    }

                    // Field order and the "$" and "|" separators make up the record format; any
                    // reader that splits on them depends on both. Values containing "$", ":" or
                    // "|" are not escaped.
                    String allProducts = "QuoteID:" + prodQotId + "$ProductCode:" + cursor2.getString(cursor2.getColumnIndex("ProductCode")) + "$ProductName:" +
                            cursor2.getString(cursor2.getColumnIndex("ProductName")) + "$ProductPrice:" + cursor2.getString(cursor2.getColumnIndex("ProductPrice")) +
                            "$CostPrice:" + cursor2.getString(cursor2.getColumnIndex("CostPrice")) + "$Qty:" + cursor2.getString(cursor2.getColumnIndex("Qty")) +
                            "$QuoteProductID:" + cursor2.getString(cursor2.getColumnIndex("QuoteProductID")) + "$ProductID:" +
                            cursor2.getString(cursor2.getColumnIndex("ProductID")) + "$Discount:" + cursor2.getString(cursor2.getColumnIndex("Discount")) + "$IsDeleted:" +
                            cursor2.getString(cursor2.getColumnIndex("IsDeleted")) + "$Markup:" + cursor2.getString(cursor2.getColumnIndex("Markup")) + "$QPSyncId:" +
                            cursor2.getString(cursor2.getColumnIndex("QPSyncId")) + "$Tax:" + cursor2.getString(cursor2.getColumnIndex("Tax")) +
                            "$CGST:" + productCGST1 + "$CGSTAmount:" + productCGSTAmt1 + "$SGST:" + productSGST1 + "$SGSTAmount:" + productSGSTAmt1 +
                            "$IGST:" + productIGST1 + "$IGSTAmount:" + productIGSTAmt1 + "$IsGSTQP:" + productIGSTQP1 + "$IsTaxInclusive:" +
                            productIsTaxInclusive1 + "$InclusiveAmount:" + inclusiveAmount1 + "$QpCESSRate:" + proCESSRate1 + "$QpCESSAmount:" + proCESSAmt1 +
                            "$PDescription:" + pdescription + "$CreatedDate:" + createdDate + "$ModifiedDate:" + modifiedDate +
                            "$Stock:" + Stock + "$AllowInventory:" + Inventory + "$IntraGST:" + getproIntra + "$InterGST:" + getproInter +
                            "$IsGST:" + getProIsgst + "$ProdSyncId:" + prodSyncId + "$CESSRate:" + processrate + "$ProductAmount:" +
                            cursor2.getString(cursor2.getColumnIndex("TotatAmnt")) + "$ProductImagePath:" + prodimage + "$ActualProductPrice:" +
                            actualProductPrice + "$MeasureMent:" + MeasureMent + "$TaxName:" + quoTaxName + "$TaxValue:" + quoTaxValue + "$HSNCode:" +
                            prohsncode + "$VendorID:" + VendorID + "|";

                    String finalProduct = allProducts;
                    Products[prod1] = finalProduct;
                    Log.e("PQID IS ::: ", "UUU  " + cursor2.getString(cursor2.getColumnIndex("QPSyncId")));
                    Log.e("finalProduct is:", "finalProduct::: " + finalProduct);

                    // The cursor only advances at the end of the loop body, so every getString
                    // above reads the same row.
                    cursor2.moveToNext();
                }
            }
        }
    }




    /**
     * Builds the SalesQuotesCustomFields JSON for the current quote and stores it in finalcustom.
     * finalcustom is reset to "" only when a quote id exists; otherwise it keeps its earlier
     * value.
     */
    public void customjsonMail()
    {
        String custQotId1 = "";
        Cursor cursor = dataBaseHandler.getSalesQuotesValue();
        if (cursor.getCount() != 0) {
            custQotId1 = cursor.getString(cursor.getColumnIndex("QuoteID"));
        }

        if(!custQotId1.equals(""))
        {
            finalcustom = "";
            JSONArray jArrayCustom = new JSONArray();
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Cursor cursor2 = dataBaseHandler.getCustomFValue(custQotId1);
            if (cursor2.getCount() != 0) {
                // The JSON is rebuilt after every row, so finalcustom always reflects all the rows
                // seen so far; the last iteration produces the final string.
                for (int c_att = 0; c_att < cursor2.getCount(); c_att++) {
                    JSONObject jsonobj = new JSONObject();

                    try {
                        String cs_type1 = cursor2.getString(cursor2.getColumnIndex("Field1"));
                        String cs_type2 = cursor2.getString(cursor2.getColumnIndex("Field2"));
                        String cs_type3 = cursor2.getString(cursor2.getColumnIndex("Field3"));
                        String cs_type4 = cursor2.getString(cursor2.getColumnIndex("Field4"));
                        String cs_type5 = cursor2.getString(cursor2.getColumnIndex("Field1Value"));
                        String cs_type6 = cursor2.getString(cursor2.getColumnIndex("Field2Value"));
                        String cs_type7 = cursor2.getString(cursor2.getColumnIndex("Field3Value"));
                        String cs_type8 = cursor2.getString(cursor2.getColumnIndex("Field4Value"));

                        // Only non-empty fields are put into the object, so consumers must treat
                        // absent keys as empty. A null column value throws a NullPointerException
                        // here, which the JSONException catch does not handle.
                        if (!cs_type1.equals(""))
                        {
                            jsonobj.put("Field1", cursor2.getString(cursor2.getColumnIndex("Field1")));
                        }
                        if (!cs_type2.equals(""))
                        {
                            jsonobj.put("Field2", cursor2.getString(cursor2.getColumnIndex("Field2")));
                        }
                        if (!cs_type3.equals(""))
                        {
                            jsonobj.put("Field3", cursor2.getString(cursor2.getColumnIndex("Field3")));
                        }
                        if (!cs_type4.equals(""))
                        {
                            jsonobj.put("Field4", cursor2.getString(cursor2.getColumnIndex("Field4")));
                        }
                        if (!cs_type5.equals(""))
                        {
                            jsonobj.put("Field1Value", cursor2.getString(cursor2.getColumnIndex("Field1Value")));
                        }
                        if (!cs_type6.equals(""))
                        {
                            jsonobj.put("Field2Value", cursor2.getString(cursor2.getColumnIndex("Field2Value")));
                        }
                        if (!cs_type7.equals(""))
                        {
                            jsonobj.put("Field3Value", cursor2.getString(cursor2.getColumnIndex("Field3Value")));
                        }
                        if (!cs_type8.equals(""))
                        {
                            jsonobj.put("Field4Value", cursor2.getString(cursor2.getColumnIndex("Field4Value")));
                        }


                        // A row with all eight fields empty is not added to the array, but the
                        // array is still serialised. For example, a quote with only empty rows
                        // yields {"SalesQuotesCustomFields":[]}. The non-short-circuit & evaluates
                        // every comparison, which makes no difference here because all eight
                        // values are already non-null.
                        if(cs_type1.equals("")& cs_type2.equals("") & cs_type3.equals("") & cs_type4.equals("") & cs_type5.equals("") & cs_type6.equals("") & cs_type7.equals("") & cs_type8.equals(""))
                        {
                            JSONObject json = new JSONObject();
                            json.put("SalesQuotesCustomFields", jArrayCustom);
                            finalcustom = json.toString();
                            System.out.println("service and time");
                        }
                        else
                        {
                            JSONObject json = new JSONObject();
                            jArrayCustom.put(jsonobj);
                            json.put("SalesQuotesCustomFields", jArrayCustom);
                            finalcustom = json.toString();
                            System.out.println("service and time");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    cursor2.moveToNext();
                }
            }
        }

    }

}
