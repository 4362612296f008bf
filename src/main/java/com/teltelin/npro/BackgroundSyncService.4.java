package com.teltelin.npro;

import android.app.IntentService;
import android.database.Cursor;
import android.util.Log;

import com.teltelin.bahaquote_database.DataBaseHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON payloads for offline settings and product rows of the current store and user,
 * keeping each result in a field for later sending.
 */
public class BackgroundSyncService extends IntentService {

    DataBaseHandler dataBaseHandler;
    CheckInternetConnection checkInternetConnection;
    /**
     * store, storeEmail, defDate and userid are read by both builders, so they must be set before
     * either method runs; defDate is the fallback for missing dates.
     */
    String store, storeEmail, defDate, userid;

    // Setting
    String dataSyncSettings = "", settTable = "settings";


    // Product
    String dataSyncProduct = "", prodTable = "product";


    /**
     * Turns every offline settings row into one object of a "Settings" array and stores the
     * wrapped result in dataSyncSettings. With no rows the result is still {"Settings":[]}.
     */
    public void SettingsData() {
        JSONArray jsonArraySettings = new JSONArray();
        Cursor cursorSettings = dataBaseHandler.getOfflineList(store, userid, settTable);
        // An empty cursor skips the loop but still produces the wrapper object below.
        if (cursorSettings.getCount() != 0) {
            for (int i = 0; i < cursorSettings.getCount(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("StoreName", cursorSettings.getString(cursorSettings.getColumnIndex("StoreName")));
                    jsonObject.put("Phone", cursorSettings.getString(cursorSettings.getColumnIndex("Phone")));
                    jsonObject.put("WebURL", cursorSettings.getString(cursorSettings.getColumnIndex("WebURL")));
                    jsonObject.put("Street", cursorSettings.getString(cursorSettings.getColumnIndex("Street")));
                    jsonObject.put("City", cursorSettings.getString(cursorSettings.getColumnIndex("City")));
                    jsonObject.put("State", cursorSettings.getString(cursorSettings.getColumnIndex("State")));
                    jsonObject.put("Country", cursorSettings.getString(cursorSettings.getColumnIndex("Country")));
                    jsonObject.put("Zipcode", cursorSettings.getString(cursorSettings.getColumnIndex("Zipcode")));
                    jsonObject.put("LogoImg", cursorSettings.getString(cursorSettings.getColumnIndex("LogoImg")));
                    jsonObject.put("TaxName", cursorSettings.getString(cursorSettings.getColumnIndex("TaxName")));
                    jsonObject.put("TaxAmount", cursorSettings.getString(cursorSettings.getColumnIndex("TaxAmount")));
                    jsonObject.put("CurName", cursorSettings.getString(cursorSettings.getColumnIndex("CurName")));
                    jsonObject.put("PaymentGateway", cursorSettings.getString(cursorSettings.getColumnIndex("PaymentGateway")));
                    jsonObject.put("TndD", cursorSettings.getString(cursorSettings.getColumnIndex("TndD")));
                    // The local column is named InvoiceTemplete while the key sent is
                    // InvoiceTemplate; the two spellings must stay as they are to match each side.
                    jsonObject.put("InvoiceTemplate", cursorSettings.getString(cursorSettings.getColumnIndex("InvoiceTemplete")));
                    // Local flags are stored as the text "true"/"false" and sent as "1"/"0". Any
                    // value other than "true" is sent as "0".
                    if (cursorSettings.getString(cursorSettings.getColumnIndex("Inclusive")).equals("true")) {
                        jsonObject.put("Inclusive", "1");
                    } else {
                        jsonObject.put("Inclusive", "0");
                    }
                    jsonObject.put("TaxName2", cursorSettings.getString(cursorSettings.getColumnIndex("TaxName2")));
                    jsonObject.put("Tax2", cursorSettings.getString(cursorSettings.getColumnIndex("Tax2")));
                    if (cursorSettings.getString(cursorSettings.getColumnIndex("Inclusive2")).equals("true")) {
                        jsonObject.put("Inclusive2", "1");
                    } else {
                        jsonObject.put("Inclusive2", "0");
                    }
                    jsonObject.put("TaxName3", cursorSettings.getString(cursorSettings.getColumnIndex("TaxName3")));
                    jsonObject.put("Tax3", cursorSettings.getString(cursorSettings.getColumnIndex("Tax3")));
                    if (cursorSettings.getString(cursorSettings.getColumnIndex("Inclusive3")).equals("true")) {
                        jsonObject.put("Inclusive3", "1");
                    } else {
                        jsonObject.put("Inclusive3", "0");
                    }
                    jsonObject.put("TaxType", cursorSettings.getString(cursorSettings.getColumnIndex("TaxType")));
                    jsonObject.put("CustomField1", cursorSettings.getString(cursorSettings.getColumnIndex("CustomField1")));
                    jsonObject.put("CustomField2", cursorSettings.getString(cursorSettings.getColumnIndex("CustomField2")));
                    jsonObject.put("CustomField3", cursorSettings.getString(cursorSettings.getColumnIndex("CustomField3")));
                    jsonObject.put("CustomField4", cursorSettings.getString(cursorSettings.getColumnIndex("CustomField4")));
                    jsonObject.put("GPSLocation", cursorSettings.getString(cursorSettings.getColumnIndex("GPSLocation")));
                    jsonObject.put("GSTNumber", cursorSettings.getString(cursorSettings.getColumnIndex("GSTNumber")));
                    jsonObject.put("InvIsAutoGenerateNo", cursorSettings.getString(cursorSettings.getColumnIndex("InvIsAutoGenerateNo")));
                    jsonObject.put("EstIsAutoGenerateNo", cursorSettings.getString(cursorSettings.getColumnIndex("EstIsAutoGenerateNo")));
                    jsonObject.put("InvPrefix", cursorSettings.getString(cursorSettings.getColumnIndex("InvPrefix")));
                    jsonObject.put("InvNextNumber", cursorSettings.getString(cursorSettings.getColumnIndex("InvNextNumber")));
                    jsonObject.put("EstPrefix", cursorSettings.getString(cursorSettings.getColumnIndex("EstPrefix")));
                    jsonObject.put("EstNextNumber", cursorSettings.getString(cursorSettings.getColumnIndex("EstNextNumber")));
                    // GST Type
                    String gstType = cursorSettings.getString(cursorSettings.getColumnIndex("IsGstTax"));
                    if (gstType != null) {
                        if (!gstType.isEmpty()) {
                            if (gstType.equals("true")) {
                                jsonObject.put("IsGstTax", "1");
                            } else {
                                jsonObject.put("IsGstTax", "0");
                            }
                        } else {
                            jsonObject.put("IsGstTax", "0");
                        }
                    } else {
                        jsonObject.put("IsGstTax", "0");
                    }
                    // CurName is put a second time with the same column; JSONObject.put replaces
                    // the earlier value, so the key appears once.
                    jsonObject.put("CurName", cursorSettings.getString(cursorSettings.getColumnIndex("CurName")));
                    jsonObject.put("DecimalToken", cursorSettings.getString(cursorSettings.getColumnIndex("DecimalToken")));
                    jsonObject.put("ThousandToken", cursorSettings.getString(cursorSettings.getColumnIndex("ThousandToken")));
                    jsonObject.put("PlaceToken", cursorSettings.getString(cursorSettings.getColumnIndex("PlaceToken")));
                    jsonObject.put("DateFormat", cursorSettings.getString(cursorSettings.getColumnIndex("DateFormat")));
                    jsonObject.put("CurrencyName", cursorSettings.getString(cursorSettings.getColumnIndex("CurrencyName")));


                    jsonArraySettings.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    checkInternetConnection.mMail("Settings: " + e, store, userid, storeEmail);
                }
                // Moving on after each row, including a failed one, keeps the row index and the
                // cursor position in step.
                cursorSettings.moveToNext();
            }
        }
        JSONObject objectSettings = new JSONObject();
        try {
            System.out.println(jsonArraySettings);
            objectSettings.put("Settings", jsonArraySettings);
        } catch (Exception e) {
            e.printStackTrace();
            checkInternetConnection.mMail("Settings: " + e, store, userid, storeEmail);
        }
        // Assigned even if wrapping failed, in which case the field holds "{}".
        dataSyncSettings = objectSettings.toString();

        System.out.println("Settings");

    }


    /**
     * Turns every offline product row, with its tax mappings nested, into one object of a
     * "Products" array and stores the wrapped result in dataSyncProduct. With no rows the result
     * is {"Products":[]}.
     */
    public void productData() {
        JSONArray jsonArrayProduct = new JSONArray();
        Cursor cursorProduct = dataBaseHandler.getOfflineList(store, userid, prodTable);
        if (cursorProduct.getCount() != 0) {
            for (int pos = 0; pos < cursorProduct.getCount(); pos++) {
                JSONObject objectProduct = new JSONObject();
                try {
                    String ProdID = cursorProduct.getString(cursorProduct.getColumnIndex("ProdId"));
                    objectProduct.put("ProdId", cursorProduct.getString(cursorProduct.getColumnIndex("ProdId")));
                    String ProductName = cursorProduct.getString(cursorProduct.getColumnIndex("ProductName"));
                    // Null and empty names are both sent as an empty string, so the key is always
                    // present.
                    if (ProductName != null) {
                        if (!ProductName.isEmpty()) {
                            objectProduct.put("ProductName", cursorProduct.getString(cursorProduct.getColumnIndex("ProductName")));
                        } else {
                            objectProduct.put("ProductName", "");
                        }
                    } else {
                        objectProduct.put("ProductName", "");
                    }
                    String ProductCode = cursorProduct.getString(cursorProduct.getColumnIndex("ProductCode"));
                    if (ProductCode != null) {
                        if (!ProductCode.isEmpty()) {
                            objectProduct.put("ProductCode", cursorProduct.getString(cursorProduct.getColumnIndex("ProductCode")));
                        } else {
                            objectProduct.put("ProductCode", "");
                        }
                    } else {
                        objectProduct.put("ProductCode", "");
                    }

                    String CostPrice = cursorProduct.getString(cursorProduct.getColumnIndex("CostPrice"));
                    // A missing price is sent as "0" rather than left out, so the receiving side
                    // always gets a number text; the same rule holds for SellingPrice and
                    // ProductPrice.
                    if (CostPrice == null) {
                        CostPrice = "";
                    }
                    if (!CostPrice.isEmpty()) {
                        objectProduct.put("CostPrice", cursorProduct.getString(cursorProduct.getColumnIndex("CostPrice")));
                    } else {
                        objectProduct.put("CostPrice", "0");
                    }
                    String SellingPrice = cursorProduct.getString(cursorProduct.getColumnIndex("SellingPrice"));
                    if (SellingPrice == null) {
                        SellingPrice = "";
                    }
                    if (!SellingPrice.isEmpty()) {
                        objectProduct.put("SellingPrice", cursorProduct.getString(cursorProduct.getColumnIndex("SellingPrice")));
                    } else {
                        objectProduct.put("SellingPrice", "0");
                    }
                    String ProductPrice = cursorProduct.getString(cursorProduct.getColumnIndex("ProductPrice"));
                    if (ProductPrice == null) {
                        ProductPrice = "";
                    }
                    if (!ProductPrice.isEmpty()) {
                        objectProduct.put("ProductPrice", cursorProduct.getString(cursorProduct.getColumnIndex("ProductPrice")));
                    } else {
                        objectProduct.put("ProductPrice", "0");
                    }
                    objectProduct.put("Stock", cursorProduct.getString(cursorProduct.getColumnIndex("Stock")));
                    objectProduct.put("Description", cursorProduct.getString(cursorProduct.getColumnIndex("Description")));
                    objectProduct.put("ProductStatus", cursorProduct.getString(cursorProduct.getColumnIndex("ProductStatus")));
                    objectProduct.put("CreatedBy", cursorProduct.getString(cursorProduct.getColumnIndex("CreatedBy")));
                    // Only the text "true" maps to "1"; any other value, including "false", maps
                    // to "0". The same holds for AllowTax.
                    if (cursorProduct.getString(cursorProduct.getColumnIndex("IsDeleted")).equals("true")) {
                        objectProduct.put("IsDeleted", "1");
                    } else {
                        objectProduct.put("IsDeleted", "0");
                    }
                    if (cursorProduct.getString(cursorProduct.getColumnIndex("AllowTax")).equals("true")) {
                        objectProduct.put("AllowTax", "1");
                    } else {
                        objectProduct.put("AllowTax", "0");
                    }
                    objectProduct.put("CreatedDate", cursorProduct.getString(cursorProduct.getColumnIndex("CreatedDate")));
                    objectProduct.put("ModifiedBy", cursorProduct.getString(cursorProduct.getColumnIndex("ModifiedBy")));
                    objectProduct.put("ModifiedDate", cursorProduct.getString(cursorProduct.getColumnIndex("ModifiedDate")));
                    objectProduct.put("SyncStatus", cursorProduct.getString(cursorProduct.getColumnIndex("SyncStatus")));
                    objectProduct.put("SyncType", cursorProduct.getString(cursorProduct.getColumnIndex("SyncType")));
                    objectProduct.put("ProdSyncId", cursorProduct.getString(cursorProduct.getColumnIndex("ProdSyncId")));
                    // The local column Inventory is sent under the key AllowInventory.
                    objectProduct.put("AllowInventory", cursorProduct.getString(cursorProduct.getColumnIndex("Inventory")));
                    objectProduct.put("MeasureMent", cursorProduct.getString(cursorProduct.getColumnIndex("MeasureMent")));
                    objectProduct.put("HSNCode", cursorProduct.getString(cursorProduct.getColumnIndex("HSNCode")));
                    // A missing IsTaxChange is sent as "0"; a present value is passed through as
                    // stored, without the true/false conversion used for other flags.
                    String isTaxChange = cursorProduct.getString(cursorProduct.getColumnIndex("IsTaxChange"));
                    if (isTaxChange != null) {
                        if (!isTaxChange.isEmpty()) {
                            objectProduct.put("IsTaxChange", cursorProduct.getString(cursorProduct.getColumnIndex("IsTaxChange")));
                        } else {
                            objectProduct.put("IsTaxChange", "0");
                        }
                    } else {
                        objectProduct.put("IsTaxChange", "0");
                    }
                    // A missing ExpenseDate falls back to defDate, so defDate should be set before
                    // this runs or the key carries a null value.
                    String expenseDate = cursorProduct.getString(cursorProduct.getColumnIndex("ExpenseDate"));
                    if (expenseDate != null) {
                        if (!expenseDate.isEmpty()) {
                            objectProduct.put("ExpenseDate", cursorProduct.getString(cursorProduct.getColumnIndex("ExpenseDate")));
                        } else {
                            objectProduct.put("ExpenseDate", defDate);
                        }
                    } else {
                        objectProduct.put("ExpenseDate", defDate);
                    }
                    // Rows with no Type are sent as "P".
                    String Type = cursorProduct.getString(cursorProduct.getColumnIndex("Type"));
                    if (Type != null) {
                        if (!Type.isEmpty()) {
                            objectProduct.put("Type", cursorProduct.getString(cursorProduct.getColumnIndex("Type")));
                        } else {
                            objectProduct.put("Type", "P");
                        }
                    } else {
                        objectProduct.put("Type", "P");
                    }

                    // A missing CustomerID is sent as "0".
                    String CustomerID = cursorProduct.getString(cursorProduct.getColumnIndex("CustomerID"));
                    if (CustomerID != null) {
                        if (!CustomerID.isEmpty()) {
                            objectProduct.put("CustomerID", cursorProduct.getString(cursorProduct.getColumnIndex("CustomerID")));
                        } else {
                            objectProduct.put("CustomerID", "0");
                        }
                    } else {
                        objectProduct.put("CustomerID", "0");
                    }


                    // Tax mappings are looked up by the local ProdId, so a product whose ProdId is
                    // empty is sent without a ProductsTaxXML key at all, while one with no
                    // mappings gets an empty array.
                    if (!ProdID.isEmpty()) {
                        JSONArray jsonArrayTaxMapping = new JSONArray();
                        Cursor cursorTaxProductmapping = dataBaseHandler.gettaxProductmapping(ProdID);
                        if (cursorTaxProductmapping.getCount() != 0) {
                            for (int i = 0; i < cursorTaxProductmapping.getCount(); i++) {
                                JSONObject jsonObjectProdctTaxMap = new JSONObject();
                                try {
                                    String ID = cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("ID"));
                                    jsonObjectProdctTaxMap.put("ID", cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("ID")));
                                    jsonObjectProdctTaxMap.put("ProductId", cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("ProductId")));
                                    String ProductId = cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("TaxRateId"));

                                    String GetTaxId = ProductId;
                                    // The mapping stores a local tax rate id; the server is sent
                                    // the TaxRateSyncId of the matching tax rate row instead.
                                    Cursor cursor = dataBaseHandler.getTaxRatefmMaterID(GetTaxId);

                                    // When no tax rate row matches, TaxRateId is left out of this
                                    // mapping object entirely rather than sent as empty or zero.
                                    if (cursor.getCount() != 0) {
                                        jsonObjectProdctTaxMap.put("TaxRateId", cursor.getString(cursor.getColumnIndex("TaxRateSyncId")));
                                    }
                                    // Only a null CreateDate falls back to defDate here; an empty
                                    // string is passed through unchanged, unlike ExpenseDate on
                                    // the product.
                                    if (cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("CreateDate")) != null) {
                                        jsonObjectProdctTaxMap.put("CreateDate", cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("CreateDate")));
                                    } else {
                                        jsonObjectProdctTaxMap.put("CreateDate", defDate);
                                    }
                                    jsonObjectProdctTaxMap.put("MappingSyncId", cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("MappingSyncId")));
                                    String isDeleted = cursorTaxProductmapping.getString(cursorTaxProductmapping.getColumnIndex("IsDeleted"));
                                    if (isDeleted == null) {
                                        isDeleted = "";
                                    }
                                    // Null and empty IsDeleted both become "0"; only the exact
                                    // string "true" becomes "1", so "TRUE" or "1" in the table
                                    // would also be sent as "0".
                                    if (!isDeleted.isEmpty()) {
                                        if (isDeleted.equals("true")) {
                                            jsonObjectProdctTaxMap.put("IsDeleted", "1");
                                        } else {
                                            jsonObjectProdctTaxMap.put("IsDeleted", "0");
                                        }
                                    } else {
                                        jsonObjectProdctTaxMap.put("IsDeleted", "0");
                                    }

                                    jsonArrayTaxMapping.put(jsonObjectProdctTaxMap);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    checkInternetConnection.mMail("" + e, store, userid, storeEmail);
                                }
                                // The cursor is advanced even when the object failed to build, so
                                // one bad row cannot repeat or stall the loop.
                                cursorTaxProductmapping.moveToNext();
                            }
                        }
                        String ProdTaxJson = jsonArrayTaxMapping.toString();
                        objectProduct.put("ProductsTaxXML", jsonArrayTaxMapping);
                    }
                    jsonArrayProduct.put(objectProduct);

                } catch (JSONException e) {
                    e.printStackTrace();
                    checkInternetConnection.mMail("Product: " + e, store, userid, storeEmail);
                }
                // Advancing after each product, whether or not it was added, keeps the loop count
                // and cursor row aligned.
                cursorProduct.moveToNext();
            }
        }

        JSONObject objectProduct = new JSONObject();
        try {
            Log.e("jsonArray for products", "Products" + jsonArrayProduct);
            objectProduct.put("Products", jsonArrayProduct);
        } catch (Exception e) {
            e.printStackTrace();
            checkInternetConnection.mMail("Product: " + e, store, userid, storeEmail);
        }
        // Assigned even if wrapping failed, in which case the field holds "{}".
        dataSyncProduct = objectProduct.toString();
        System.out.println("product array" + dataSyncProduct);
    }
}
