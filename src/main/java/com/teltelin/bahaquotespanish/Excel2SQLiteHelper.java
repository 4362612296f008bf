/*
 * Imports product rows from a spreadsheet Sheet into the product table through DataBaseHandler.
 * insertExcelToSqlite first collects the product codes already stored. For each sheet row it reads
 * name, code and price from the first three cells and fills the other columns with fixed defaults
 * plus the store and user ids held by MyApp. It inserts the row unless its code is already known.
 * The column-name constants have to match the product table's columns.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class Excel2SQLiteHelper extends Activity {
    //field names
    public static final String id = "Prodid";
    private static final String PRODUCT_COL1 = "ProdId";
    public static final String ProductName = "ProductName";
    public static final String ProductCode = "ProductCode";
    private static final String CatID = "CatID";
    private static final String Markup = "Markup";
    public static final String CostPrice = "CostPrice";
    private static final String SellingPrice = "SellingPrice";
    private static final String ProductPrice = "ProductPrice";
    private static final String Stock = "Stock";
    private static final String Description = "Description";
    private static final String ProductStatus = "ProductStatus";
    private static final String AllowTax = "AllowTax";
    private static final String CreatedBy = "CreatedBy";
    private static final String IsConfigurable = "IsConfigurable";
    private static final String OtherConfiguration = "OtherConfiguration";
    private static final String IsDeleted = "IsDeleted";
    private static final String CreatedDate = "CreatedDate";
    private static final String ModifiedBy = "ModifiedBy";
    private static final String ModifiedDate = "ModifiedDate";
    private static final String SyncStatus = "SyncStatus";
    private static final String SyncType = "SyncType";
    private static final String ProdSyncId = "ProdSyncId";
    private static final String Inventory = "Inventory";
    private static final String VendorID = "VendorID";
    private static final String MeasureMent = "MeasureMent";
    private static final String StoreID = "StoreID";
    private static final String UserID = "UserID";
    public static final String Tablename = "product";
    Context mContext;

    MyApp app = MyApp.getInstance();
    static String store, userid;

    /**
     * Every row is treated as data, the first one included, so a header row is imported as a
     * product unless its code cell matches an existing code.
     */
    public static void insertExcelToSqlite(DataBaseHandler datahandler, Sheet sheet) {
        MyApp app = MyApp.getInstance();

        List<String> productcode = new ArrayList<>();

        Cursor cursor = null;
        cursor = datahandler.getProductlist();


        // Codes are collected once, so the duplicate check sees only products stored before the
        // import; two sheet rows with the same new code are both inserted.
        if (cursor != null && cursor.getCount() > 0) {
            for (int j = 0; j < cursor.getCount(); j++) {
                String prodcode = cursor.getString(cursor.getColumnIndex(ProductCode));
                productcode.add(prodcode);
                cursor.moveToNext();
            }
        }

        ContentValues contentValues;

        // All rows of one import share the same MM/dd/yyyy creation date, formatted in US locale.
        SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date foo = new Date();

        String getdate = timeFormat.format(foo);
        Iterator<Row> iterator = sheet.rowIterator();
        while (iterator.hasNext()) {
            Row currentRow = iterator.next();
            contentValues = new ContentValues();

            // Forcing the first three cells to string type lets getStringCellValue read numeric
            // cells, which POI would otherwise reject. CREATE_NULL_AS_BLANK supplies a blank cell,
            // read as "", where a row has none.
            currentRow.getCell(0, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellType(CellType.STRING);
            currentRow.getCell(1, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellType(CellType.STRING);
            currentRow.getCell(2, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellType(CellType.STRING);
            contentValues.put(ProductName, currentRow.getCell(0, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).getStringCellValue());
            contentValues.put(ProductCode, currentRow.getCell(1, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).getStringCellValue());
            // The third column fills both SellingPrice and ProductPrice, while CostPrice, Markup
            // and most other columns get empty strings.
            contentValues.put(SellingPrice, currentRow.getCell(2, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).getStringCellValue());
            // Store and user ids come from MyApp, not from the sheet or from the static
            // store/userid fields.
            contentValues.put(StoreID, app.getProstore());
            contentValues.put(UserID, app.getProuserid());
            contentValues.put(CatID, "");
            contentValues.put(Markup, "");
            contentValues.put(CostPrice, "");
            contentValues.put(ProductPrice, currentRow.getCell(2,Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).getStringCellValue());
            contentValues.put(Stock, "");
            contentValues.put(Description, "");
            contentValues.put(ProductStatus, "1");
            contentValues.put(AllowTax, "");
            contentValues.put(CreatedBy, "");
            contentValues.put(IsConfigurable, "");
            contentValues.put(OtherConfiguration, "");
            contentValues.put(IsDeleted, "false");
            contentValues.put(CreatedDate, getdate);
            contentValues.put(ModifiedBy, "");
            contentValues.put(ModifiedDate, "");

            contentValues.put(SyncStatus, "N");
            contentValues.put(SyncType, "O");
            contentValues.put(ProdSyncId, "");
            contentValues.put(Inventory, "false");
            contentValues.put(VendorID, "");
            contentValues.put(MeasureMent, "");
            // Skip rows whose product code already exists
            boolean chkuser = false;
            for (String prod : productcode) {

                Log.e("Product code is:", prod + "  :product coming" + currentRow.getCell(1, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).getStringCellValue());
                // Matching ignores case, so a sheet code "ab12" is skipped when "AB12" exists. The
                // loop keeps going after a match and logs each comparison.
                if (prod.equalsIgnoreCase(currentRow.getCell(1, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).getStringCellValue())) {
                    chkuser = true;
                }
            }

            if (!chkuser) {

                try {
                    long insert = datahandler.insert(Tablename, contentValues);
                    // A negative insert result ends the whole import; rows already inserted stay
                    // in the table.
                    if (insert < 0) {
                        break;
                    }
                } catch(Exception e){
                    // An exception skips only this row, whereas a negative result stops the
                    // import.
                    Log.d("Exception in importing", e.getMessage().toString());
                }
            }
        }
    }
}
