package com.teltelin.npro;

import android.app.IntentService;
import android.database.Cursor;
import android.util.Log;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.NumberFormat;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the sales-quote sync payload from the local database. Each quote becomes one JSON object
 * with its products, per-product taxes, payments, custom fields and commissions nested inside.
 */
public class BackgroundSyncService extends IntentService {

    DataBaseHandler dataBaseHandler;
    CheckInternetConnection checkInternetConnection;
    String salTable = "salesquotes";
    String userid, store,storeEmail;
    String dataSyncSalesQuotes = "";

    // <------- SalesQuotes  -------
    public void salesQuotesData() {
        try {
            JSONArray quotesArray = new JSONArray();
            Cursor quotesCursor = dataBaseHandler.getOfflineSalesQuotesList(store, userid, salTable);
            // With an empty cursor the loop is skipped, and the payload is {"SalesQuotes":[]}.
            if (quotesCursor.getCount() != 0) {
                // The cursor is advanced with moveToNext at the bottom of each pass, including
                // after a caught JSONException. That keeps each pass on its own row even when a
                // quote fails.
                for (int j = 0; j < quotesCursor.getCount(); j++) {
                    try {
                        JSONObject quotesObject = new JSONObject();
                        // QId is kept separately because the nested product, payment, custom-field
                        // and commission lookups are keyed on it. An empty QId skips all four
                        // sections.
                        String QId = quotesCursor.getString(quotesCursor.getColumnIndex("QuoteID"));
                        quotesObject.put("QuoteID", quotesCursor.getString(quotesCursor.getColumnIndex("QuoteID")));
                        String Id = quotesCursor.getString(quotesCursor.getColumnIndex("CustomerID"));
                        Cursor customer = dataBaseHandler.getCustomerValue(Id);
                        // When no customer row matches, every Customer* and Billing/Shipping key
                        // is left out of the quote object, not sent empty.
                        if (customer.getCount() != 0) {
                            quotesObject.put("CustomerID", customer.getString(customer.getColumnIndex("CustId")));
                            quotesObject.put("CustSyncId", customer.getString(customer.getColumnIndex("CustSyncId")));
                            quotesObject.put("CustName", customer.getString(customer.getColumnIndex("CompanyName")));
                            quotesObject.put("CustEmail", customer.getString(customer.getColumnIndex("CEmail")));
                            String term = customer.getString(customer.getColumnIndex("TermDays"));
                            // A null TermDays is treated like an empty one, so the server always
                            // gets "0" instead of a missing value.
                            if (term == null) {
                                term = "";
                            }
                            if (term.isEmpty()) {
                                quotesObject.put("TermDays", "0");
                            } else {
                                quotesObject.put("TermDays", customer.getString(customer.getColumnIndex("TermDays")));
                            }
                            quotesObject.put("CustPhone", customer.getString(customer.getColumnIndex("CPhoneNo")));
                            quotesObject.put("BillingAddress", customer.getString(customer.getColumnIndex("BillingAddress")));
                            quotesObject.put("BillingCity", customer.getString(customer.getColumnIndex("BillingCity")));
                            quotesObject.put("BillingState", customer.getString(customer.getColumnIndex("BillingState")));
                            quotesObject.put("BillingZipCode", customer.getString(customer.getColumnIndex("BillingZipCode")));
                            quotesObject.put("BillingCountry", customer.getString(customer.getColumnIndex("BillingCountry")));

                            // Unlike TermDays, TaxNumber is not null-checked here. A null value
                            // throws a NullPointerException, which ends the whole sync in the
                            // outer catch.
                            String CustTaxNo = customer.getString(customer.getColumnIndex("TaxNumber"));
                            if (!CustTaxNo.isEmpty()) {
                                quotesObject.put("CustTaxNumber", CustTaxNo);
                            } else {
                                quotesObject.put("CustTaxNumber", "0");
                            }

                            // The five shipping parts are read up front only to decide
                            // ShippingAddressRequired. If any part is non-empty, the flag is "1".
                            // All five must be empty for "0". A null part throws here, as with
                            // TaxNumber.
                            String SA = customer.getString(customer.getColumnIndex("ShippingAddress"));
                            String SC = customer.getString(customer.getColumnIndex("ShippingCity"));
                            String SS = customer.getString(customer.getColumnIndex("ShippingState"));
                            String SZ = customer.getString(customer.getColumnIndex("ShippingZipCode"));
                            String SCn = customer.getString(customer.getColumnIndex("ShippingCountry"));
                            quotesObject.put("ShippingAddress", customer.getString(customer.getColumnIndex("ShippingAddress")));
                            quotesObject.put("ShippingCity", customer.getString(customer.getColumnIndex("ShippingCity")));
                            quotesObject.put("ShippingState", customer.getString(customer.getColumnIndex("ShippingState")));
                            quotesObject.put("ShippingZipCode", customer.getString(customer.getColumnIndex("ShippingZipCode")));
                            quotesObject.put("ShippingCountry", customer.getString(customer.getColumnIndex("ShippingCountry")));

                            if (SA.isEmpty() && SC.isEmpty() && SS.isEmpty() && SZ.isEmpty() && SCn.isEmpty()) {

                                quotesObject.put("ShippingAddressRequired", "0");

                            } else {

                                quotesObject.put("ShippingAddressRequired", "1");
                            }


                        }
                        quotesObject.put("Description", quotesCursor.getString(quotesCursor.getColumnIndex("Description")));
                        // Totals may be stored with US grouping separators; fall back to a locale-aware parse
                        try {
                            quotesObject.put("SubTotal", Double.parseDouble(quotesCursor.getString(quotesCursor.getColumnIndex("SubTotal"))));
                        } catch (Exception e) {
                            String subtot = quotesCursor.getString(quotesCursor.getColumnIndex("SubTotal"));
                            quotesObject.put("SubTotal", NumberFormat.getInstance(Locale.US).parse(subtot).doubleValue());
                        }
                        try {
                            quotesObject.put("GrandTotal", Double.parseDouble(quotesCursor.getString(quotesCursor.getColumnIndex("GrandTotal"))));
                        } catch (Exception e) {
                            String gT = quotesCursor.getString(quotesCursor.getColumnIndex("GrandTotal"));
                            quotesObject.put("GrandTotal", NumberFormat.getInstance(Locale.US).parse(gT).doubleValue());
                        }
                        // Discount has no locale fallback. A grouped or empty value here throws
                        // and aborts the whole sync.
                        quotesObject.put("Discount", Double.parseDouble(quotesCursor.getString(quotesCursor.getColumnIndex("Discount"))));
                        String salesTax = quotesCursor.getString(quotesCursor.getColumnIndex("SalesTax"));
                        if (salesTax == null) {
                            salesTax = "";
                        }
                        // Empty or null tax amounts default to "0.00" for SalesTax but "0" for
                        // Tax2 and Tax3. These values are sent as strings, while the totals above
                        // are sent as numbers.
                        if (salesTax.isEmpty()) {
                            quotesObject.put("SalesTax", "0.00");
                        } else {
                            quotesObject.put("SalesTax", salesTax);
                        }
                        String tax2 = quotesCursor.getString(quotesCursor.getColumnIndex("Tax2"));
                        if (tax2 == null) {
                            tax2 = "";
                        }
                        if (tax2.isEmpty()) {
                            quotesObject.put("Tax2", "0");
                        } else {
                            quotesObject.put("Tax2", tax2);
                        }

                        String tax3 = quotesCursor.getString(quotesCursor.getColumnIndex("Tax3"));
                        if (tax3 == null) {
                            tax3 = "";
                        }
                        if (tax3.isEmpty()) {
                            quotesObject.put("Tax3", "0");
                        } else {
                            quotesObject.put("Tax3", tax3);
                        }

                        String taxName = quotesCursor.getString(quotesCursor.getColumnIndex("TaxName"));
                        if (taxName == null) {
                            taxName = "";
                        }
                        // A missing primary tax name defaults to "SalesTax". The second and third
                        // names default to an empty string.
                        if (!taxName.isEmpty()) {
                            quotesObject.put("TaxName", taxName);
                        } else {
                            quotesObject.put("TaxName", "SalesTax");
                        }
                        String taxName2 = quotesCursor.getString(quotesCursor.getColumnIndex("TaxName2"));
                        if (taxName2 == null) {
                            taxName2 = "";
                        }
                        if (!taxName2.isEmpty()) {
                            quotesObject.put("TaxName2", taxName2);
                        } else {
                            quotesObject.put("TaxName2", "");
                        }

                        String taxName3 = quotesCursor.getString(quotesCursor.getColumnIndex("TaxName3"));
                        if (taxName3 == null) {
                            taxName3 = "";
                        }
                        if (!taxName3.isEmpty()) {
                            quotesObject.put("TaxName3", taxName3);
                        } else {
                            quotesObject.put("TaxName3", "");
                        }

                        String completed = quotesCursor.getString(quotesCursor.getColumnIndex("IsCompleted"));
                        if (completed == null) {
                            completed = "";
                        }
                        if (completed.isEmpty()) {
                            quotesObject.put("IsCompleted", "0");
                        } else {
                            quotesObject.put("IsCompleted", completed);
                        }
                        String shipTotal = quotesCursor.getString(quotesCursor.getColumnIndex("ShippingTotal"));
                        if (!shipTotal.isEmpty()) {
                            quotesObject.put("ShippingTotal", quotesCursor.getString(quotesCursor.getColumnIndex("ShippingTotal")));
                        } else {
                            quotesObject.put("ShippingTotal", "0");
                        }

                        quotesObject.put("CreatedBy", quotesCursor.getString(quotesCursor.getColumnIndex("CreatedBy")));
                        quotesObject.put("CreateDate", quotesCursor.getString(quotesCursor.getColumnIndex("CreateDate")));
                        quotesObject.put("ModifiedBy", quotesCursor.getString(quotesCursor.getColumnIndex("ModifiedBy")));
                        quotesObject.put("ModifiedDate", quotesCursor.getString(quotesCursor.getColumnIndex("ModifiedDate")));
                        quotesObject.put("IsActive", quotesCursor.getString(quotesCursor.getColumnIndex("IsActive")));

                        // Only the exact string "true" maps to "1". Any other non-null value maps
                        // to "0".
                        String isdeleted = quotesCursor.getString(quotesCursor.getColumnIndex("IsDeleted"));
                        if (isdeleted.equals("true"))
                            quotesObject.put("IsDeleted", "1");
                        else
                            quotesObject.put("IsDeleted", "0");
                        String SalesOrderStatus = quotesCursor.getString(quotesCursor.getColumnIndex("SalesOrderStatus"));
                        if (SalesOrderStatus.equals("E")) {
                            quotesObject.put("SalesOrderStatus", "");
                        } else if (SalesOrderStatus.equals("I")) {
                            quotesObject.put("SalesOrderStatus", "N");
                        } else if (SalesOrderStatus.equals("P")) {
                            quotesObject.put("SalesOrderStatus", "P");
                        } else if (SalesOrderStatus.equals("C")) {
                            quotesObject.put("SalesOrderStatus", "C");
                        }


                        quotesObject.put("MailedDate", quotesCursor.getString(quotesCursor.getColumnIndex("MailedDate")));
                        quotesObject.put("Frequency", quotesCursor.getString(quotesCursor.getColumnIndex("Frequency")));
                        quotesObject.put("SalesOrderDate", quotesCursor.getString(quotesCursor.getColumnIndex("SalesOrderDate")));
                        // Deposit is always sent as "0" and is not read from the quote row.
                        quotesObject.put("Deposit", "0");
                        quotesObject.put("Currency", quotesCursor.getString(quotesCursor.getColumnIndex("Currency")));
                        String Isarchive = quotesCursor.getString(quotesCursor.getColumnIndex("isArchive"));
                        if (Isarchive.equals("true")) {
                            quotesObject.put("IsArchive", "1");
                        } else {
                            quotesObject.put("IsArchive", "0");
                        }

                        quotesObject.put("SyncStatus", quotesCursor.getString(quotesCursor.getColumnIndex("SyncStatus")));
                        quotesObject.put("SyncType", quotesCursor.getString(quotesCursor.getColumnIndex("SyncType")));
                        quotesObject.put("SQSyncId", quotesCursor.getString(quotesCursor.getColumnIndex("SQSyncId")));

                        quotesObject.put("DueDate", quotesCursor.getString(quotesCursor.getColumnIndex("DueDate")));

                        // A null or empty PaymentMode is sent as "0".
                        String Paymode = quotesCursor.getString(quotesCursor.getColumnIndex("PaymentMode"));
                        if (Paymode == null) {
                            Paymode = "0";
                        }
                        if (Paymode.isEmpty()) {
                            Paymode = "0";
                        }
                        quotesObject.put("PaymentMode",Paymode);

                        String CustomNoCheck = quotesCursor.getString(quotesCursor.getColumnIndex("CustomNoCheck"));

                          // Only "false" or "true" produce a CustomNoCheck key. Any other value
                          // omits it.
                          if (CustomNoCheck.equals("false"))
                            quotesObject.put("CustomNoCheck", "0");
                        else if  (CustomNoCheck.equals("true"))
                              quotesObject.put("CustomNoCheck", "1");

                        String discValue = quotesCursor.getString(quotesCursor.getColumnIndex("DiscountValue"));
                        if(discValue.isEmpty()){
                            quotesObject.put("DiscountValue", "0");
                        } else{
                            quotesObject.put("DiscountValue", discValue);
                        }
                        // DiscountType is decided by whether DiscountValue is empty, not by its
                        // own value. With no discount value, the type is sent as "-".
                        String discType = quotesCursor.getString(quotesCursor.getColumnIndex("DiscountType"));
                        if(discValue.isEmpty()){
                            quotesObject.put("DiscountType", "-");
                        } else{
                            quotesObject.put("DiscountType", discType);
                        }

                        quotesObject.put("CustomInvoiceNo", quotesCursor.getString(quotesCursor.getColumnIndex("CustomInvoiceNo")));
                        // This put replaces the CustTaxNumber set from the customer row earlier,
                        // so the quote's own column is what gets sent.
                        quotesObject.put("CustTaxNumber", quotesCursor.getString(quotesCursor.getColumnIndex("CustTaxNumber")));

                        String compId = quotesCursor.getString(quotesCursor.getColumnIndex("CompanyID"));
                        if(compId.isEmpty()){
                            quotesObject.put("CompanyID", "0");
                        }else {
                            quotesObject.put("CompanyID", compId);
                        }
                        if (!QId.isEmpty()) {
                            JSONArray quoteproductArray = new JSONArray();
                            // Product rows for the quote. Their cursor is advanced at the end of
                            // each pass, the same way as the quote cursor.
                            Cursor quoteproductCursor = dataBaseHandler.getQuoteProductall(QId);
                            if (quoteproductCursor.getCount() != 0) {
                                for (int i = 0; i < quoteproductCursor.getCount(); i++) {
                                    try {
                                        JSONObject quoteproductObject = new JSONObject();
                                        String QPId = quoteproductCursor.getString(quoteproductCursor.getColumnIndex("QuoteProductID"));
                                        quoteproductObject.put("QuoteProductID", quoteproductCursor.getString(quoteproductCursor.getColumnIndex("QuoteProductID")));
                                        String quoteproductId = quoteproductCursor.getString(quoteproductCursor.getColumnIndex("QuoteID"));
                                        // Re-reads the parent quote to attach its QuoteID and
                                        // SQSyncId. When there is no match, both keys are left out
                                        // of the product object.
                                        Cursor quoteproduct = dataBaseHandler.getSalesQuotesValue(quoteproductId);
                                        if (quoteproduct.getCount() != 0) {
                                            quoteproductObject.put("QuoteID", quoteproduct.getString(quoteproduct.getColumnIndex("QuoteID")));
                                            quoteproductObject.put("SQSyncId", quoteproduct.getString(quoteproduct.getColumnIndex("SQSyncId")));
                                        }
                                        String produId = quoteproductCursor.getString(quoteproductCursor.getColumnIndex("ProductID"));
                                        // Product master data. When there is no match, ProductID,
                                        // stock and type keys are omitted. ExpenseDate and
                                        // CustomerID are sent as empty strings when null.
                                        Cursor produc = dataBaseHandler.getProductValue(produId);
                                        if (produc.getCount() != 0) {
                                            quoteproductObject.put("ProductID", produc.getString(produc.getColumnIndex("ProdId")));
                                            quoteproductObject.put("ProdSyncId", produc.getString(produc.getColumnIndex("ProdSyncId")));
                                            quoteproductObject.put("Stock", produc.getString(produc.getColumnIndex("Stock")));
                                            quoteproductObject.put("Inventory", produc.getString(produc.getColumnIndex("Inventory")));
                                            quoteproductObject.put("ProductCode", produc.getString(produc.getColumnIndex("ProductCode")));
                                            String exp = produc.getString(produc.getColumnIndex("ExpenseDate"));
                                            if (exp != null) {
                                                quoteproductObject.put("ExpenseDate", produc.getString(produc.getColumnIndex("ExpenseDate")));
                                            } else {
                                                quoteproductObject.put("ExpenseDate", "");
                                            }
                                            String CusId = produc.getString(produc.getColumnIndex("CustomerID"));
                                            if (CusId != null) {
                                                quoteproductObject.put("CustomerID", produc.getString(produc.getColumnIndex("CustomerID")));
                                            } else {
                                                quoteproductObject.put("CustomerID", "");
                                            }
                                            quoteproductObject.put("Type", produc.getString(produc.getColumnIndex("Type")));
                                        }

                                        // Prices are parsed as doubles with no fallback. An
                                        // unparsable price aborts the whole sync through the outer
                                        // catch.
                                        quoteproductObject.put("ProductPrice", Double.parseDouble(quoteproductCursor.getString(quoteproductCursor.getColumnIndex("ProductPrice"))));
                                        quoteproductObject.put("CostPrice", Double.parseDouble(quoteproductCursor.getString(quoteproductCursor.getColumnIndex("CostPrice"))));
                                        quoteproductObject.put("Qty", quoteproductCursor.getString(quoteproductCursor.getColumnIndex("Qty")));
                                        String qdisc = quoteproductCursor.getString(quoteproductCursor.getColumnIndex("Discount"));
                                        // Discount is sent as a number when present, but as the
                                        // string "0" when null or empty.
                                        if ((qdisc != null) && (!qdisc.isEmpty())) {
                                            quoteproductObject.put("Discount", Double.parseDouble(quoteproductCursor.getString(quoteproductCursor.getColumnIndex("Discount"))));
                                        } else {
                                            quoteproductObject.put("Discount", "0");
                                        }
                                        quoteproductObject.put("ProductName", quoteproductCursor.getString(quoteproductCursor.getColumnIndex("ProductName")));
                                        quoteproductObject.put("PDescription", quoteproductCursor.getString(quoteproductCursor.getColumnIndex("PDescription")));
                                        // IsDeleted on a product uses the same rule as on the
                                        // quote: only "true" maps to "1".
                                        String isdeleted1 = quoteproductCursor.getString(quoteproductCursor.getColumnIndex("IsDeleted"));
                                        if (isdeleted1.equals("true"))
                                            quoteproductObject.put("IsDeleted", "1");
                                        else
                                            quoteproductObject.put("IsDeleted", "0");


                                        // This block only computes and prints price × qty.
                                        // Failures here are mailed and then the product continues
                                        // to be built. For example, price 2.5 and qty 4 give
                                        // Proitem 10.0.
                                        try {
                                            String proTax = quoteproductCursor.getString(quoteproductCursor.getColumnIndex("Tax"));
                                            quoteproductCursor.getString(quoteproductCursor.getColumnIndex("ProductPrice"));

                                            float Proamount = 0,
                                                    Proitem = 0;

                                            if (proTax == null) {
                                                proTax = "";
                                            }
                                            if (proTax == null) {
                                                proTax = "";
                                            }

                                            System.out.println("Proamount " + Proamount);

                                            Proitem = Float.valueOf(quoteproductCursor.getString(quoteproductCursor.getColumnIndex("ProductPrice")))
                                                    * Float.valueOf(quoteproductCursor.getString(quoteproductCursor.getColumnIndex("Qty")))
                                                    + Proamount;
                                            System.out.println("Proitem " + Double.parseDouble(String.valueOf(Proitem)));

                                        } catch (Exception e) {
                                            Log.d("Error This", String.valueOf(e));
                                            e.printStackTrace();
                                            checkInternetConnection.mMail("QuoteProduct: " + e, store, userid, storeEmail);
                                        }

                                        quoteproductObject.put("SyncStatus", quoteproductCursor.getString(quoteproductCursor.getColumnIndex("SyncStatus")));
                                        quoteproductObject.put("SyncType", quoteproductCursor.getString(quoteproductCursor.getColumnIndex("SyncType")));
                                        String qpsyncid = quoteproductCursor.getString(quoteproductCursor.getColumnIndex("QPSyncId"));
                                        if (qpsyncid == null) {
                                            qpsyncid = "";
                                        }
                                        // A null QPSyncId is sent as an empty string.
                                        if (!qpsyncid.isEmpty()) {
                                            quoteproductObject.put("QPSyncId", qpsyncid);
                                        } else {
                                            quoteproductObject.put("QPSyncId", "");
                                        }
                                        // The tax list is attached only when the product has an
                                        // id. An empty QPId means the QuoteProductsTaxXML key is
                                        // absent.
                                        if (!QPId.isEmpty()) {
                                            JSONArray taxlistArray = new JSONArray();
                                            Cursor taxlistCursor = dataBaseHandler.getQuoteProductTaxByQP(QPId);
                                            if (taxlistCursor.getCount() != 0) {
                                                for (int k = 0; k < taxlistCursor.getCount(); k++) {
                                                    try {
                                                        JSONObject taxlistObject = new JSONObject();
                                                        taxlistCursor.getString(taxlistCursor.getColumnIndex("QPTaxId"));
                                                        taxlistObject.put("QPTaxId", taxlistCursor.getString(taxlistCursor.getColumnIndex("QPTaxId")));
                                                        taxlistCursor.getString(taxlistCursor.getColumnIndex("QuoteId"));
                                                        taxlistObject.put("QuoteId", taxlistCursor.getString(taxlistCursor.getColumnIndex("QuoteId")));
                                                        taxlistObject.put("QuoteProductID", taxlistCursor.getString(taxlistCursor.getColumnIndex("QuoteProductID")));
                                                        String Textrateid = taxlistCursor.getString(taxlistCursor.getColumnIndex("TaxRateID"));
                                                        // TaxRateID is replaced by the master rate's sync
                                                        // id. With no matching master row, the TaxRateID key
                                                        // is omitted.
                                                        Cursor taxrate = dataBaseHandler.getTaxRatefmMaterID(Textrateid);
                                                        if (taxrate.getCount() != 0) {
                                                            taxlistObject.put("TaxRateID", taxrate.getString(taxrate.getColumnIndex("TaxRateSyncId")));
                                                        }
                                                        taxlistObject.put("ProductID", taxlistCursor.getString(taxlistCursor.getColumnIndex("ProductID")));

                                                        taxlistObject.put("ProductPrice", taxlistCursor.getString(taxlistCursor.getColumnIndex("ProductPrice")));
                                                        // TaxRate and TaxPrice are parsed as doubles. An
                                                        // unparsable value is not a JSONException, so it
                                                        // escapes this loop's catch.
                                                        taxlistObject.put("TaxRate", Double.parseDouble(taxlistCursor.getString(taxlistCursor.getColumnIndex("TaxRate"))));
                                                        taxlistObject.put("TaxName", taxlistCursor.getString(taxlistCursor.getColumnIndex("TaxName")));
                                                        taxlistObject.put("IsTaxInclusive", taxlistCursor.getString(taxlistCursor.getColumnIndex("IsTaxInclusive")));

                                                        taxlistObject.put("TaxPrice", Double.parseDouble(taxlistCursor.getString(taxlistCursor.getColumnIndex("TaxPrice"))));
                                                        taxlistObject.put("StoreId", taxlistCursor.getString(taxlistCursor.getColumnIndex("StoreId")));
                                                        taxlistObject.put("CreateDate", taxlistCursor.getString(taxlistCursor.getColumnIndex("CreateDate")));
                                                        taxlistObject.put("ModifyDate", taxlistCursor.getString(taxlistCursor.getColumnIndex("ModifyDate")));
                                                        taxlistObject.put("QPTaxSyncId", taxlistCursor.getString(taxlistCursor.getColumnIndex("QPTaxSyncId")));
                                                        taxlistArray.put(taxlistObject);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        checkInternetConnection.mMail("QuoteProductTax: " + e, store, userid, storeEmail);
                                                    }
                                                    // Advanced outside the try, so a bad tax row is
                                                    // skipped instead of repeated.
                                                    taxlistCursor.moveToNext();
                                                }
                                            }
                                            taxlistArray.toString();
                                            System.out.println("quoteProducts");
                                            quoteproductObject.put("QuoteProductsTaxXML", taxlistArray);
                                        }
                                        quoteproductArray.put(quoteproductObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        checkInternetConnection.mMail("QuoteProduct: " + e, store, userid, storeEmail);
                                    }
                                    quoteproductCursor.moveToNext();
                                }
                            }
                            // The holder object is built and printed but not added to the quote.
                            // The quote receives the bare array under QuoteProductXML.
                            JSONObject quoteproductHolder = new JSONObject();
                            try {
                                System.out.println(quoteproductArray);
                                quoteproductHolder.put("QuoteProducts", quoteproductArray);
                            } catch (Exception e) {
                                e.printStackTrace();
                                checkInternetConnection.mMail("QuoteProduct: " + e, store, userid, storeEmail);
                            }
                            quoteproductArray.toString();
                            quotesObject.put("QuoteProductXML", quoteproductArray);
                            System.out.println("quoteProducts");
                        }



                        // Payments are attached only for a non-empty QId. Custom fields and
                        // commissions, below, are always attached, as an empty array when QId is
                        // empty.
                        if (!QId.isEmpty()) {
                            JSONArray salesorderPaymentArray = new JSONArray();
                            if (!QId.isEmpty()) {

                                salesorderPaymentArray = salesPaymentData(QId);
                            }
                            quotesObject.put("SalesOrderPaymentXML", salesorderPaymentArray);
                        }

                        JSONArray customFieldsArray = new JSONArray();
                        if (!QId.isEmpty()) {

                            customFieldsArray = customjson(QId);
                        }

                        quotesObject.put("CustomFieldsXML", customFieldsArray);

                        JSONArray salesCommission = new JSONArray();
                        if (!QId.isEmpty()) {

                            salesCommission = Commissiondata(QId);
                        }

                        quotesObject.put("UserCommissionXML", salesCommission);


                        // A quote is added only if every put above succeeded. A JSONException
                        // drops just this quote, and a mail report is sent.
                        quotesArray.put(quotesObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        checkInternetConnection.mMail("SalesQuote: " + e, store, userid, storeEmail);
                    }
                    quotesCursor.moveToNext();
                }

            }
            // The array is wrapped under the SalesQuotes key, and the string form is kept in the
            // field for the caller to send.
            JSONObject salesQuotesHolder = new JSONObject();
            try {
                System.out.println(quotesArray);
                salesQuotesHolder.put("SalesQuotes", quotesArray);
            } catch (Exception e) {
                e.printStackTrace();
                checkInternetConnection.mMail("SalesQuote: " + e, store, userid, storeEmail);
            }
            dataSyncSalesQuotes = salesQuotesHolder.toString();
            System.out.println(dataSyncSalesQuotes);
        } catch (Exception e) {
            // Any uncaught failure from a single row lands here and is reported by mail. The
            // payload of the current run is then discarded.
            e.printStackTrace();
            checkInternetConnection.mMail("SalesQuote: " + e, store, userid, storeEmail);
        }
    }

}
