package com.teltelin.npro;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Add screen of the new product design: a product (Type "P") or a service (Type "S") with its
 * prices, stock, unit, description and the tax rates that apply to it (ProductTaxMapping rows;
 * AllowTax is "true" when one is checked). Opened with a "ProdId" extra, as ProductDetailNew is, it
 * shows that row and saves the changes to it instead.
 */
public class ProductNewDesign extends AppCompatActivity {

    DataBaseHandler dataBaseHandler;
    EditText edname, edcode, edsellprice, edcostprice, edstock, edmeasure, eddescription;
    CheckBox inventory;
    RadioButton rbproduct, rbservice;
    LinearLayout lineartax;
    Button save;
    String store, userid, defDate, proid;
    /**
     * Columns this screen does not show; an update writes back what the row held.
     */
    String hsncode = "", istaxchange = "false", expensedate = "", customerid = "";
    List<CheckBox> taxChecks = new ArrayList<>();
    List<String> taxRateIds = new ArrayList<>();
    /**
     * Mapping id of each listed rate for an existing product, null where the rate is not mapped.
     */
    List<String> taxMapIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_new_design);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

        rbproduct = (RadioButton) findViewById(R.id.rbproduct);
        rbservice = (RadioButton) findViewById(R.id.rbservice);
        edname = (EditText) findViewById(R.id.product_Name);
        edcode = (EditText) findViewById(R.id.Product_Code);
        edsellprice = (EditText) findViewById(R.id.product_sellingprice);
        edcostprice = (EditText) findViewById(R.id.product_costprice);
        inventory = (CheckBox) findViewById(R.id.inventory);
        edstock = (EditText) findViewById(R.id.product_stock);
        edmeasure = (EditText) findViewById(R.id.unitmeasure);
        eddescription = (EditText) findViewById(R.id.product_Discription);
        lineartax = (LinearLayout) findViewById(R.id.lineartax);
        save = (Button) findViewById(R.id.saveproduct);

        proid = getIntent().getStringExtra("ProdId");
        Cursor taxcursor;
        if (proid == null) {
            getSupportActionBar().setTitle(R.string.Product);
            taxcursor = dataBaseHandler.getTaxesforProService(store);
        } else {
            existProduct();
            taxcursor = dataBaseHandler.getTaxesforProductDetail(proid);
        }
        // one check box per tax rate, e.g. "VAT [5%]"
        for (int i = 0; i < taxcursor.getCount(); i++) {
            CheckBox taxcheck = new CheckBox(this);
            taxcheck.setText(taxcursor.getString(taxcursor.getColumnIndex("TaxName")) + " ["
                    + taxcursor.getString(taxcursor.getColumnIndex("TaxRate")) + "%]");
            taxRateIds.add(taxcursor.getString(taxcursor.getColumnIndex("TaxRateId")));
            if (proid != null) {
                taxcheck.setChecked("true".equals(taxcursor.getString(taxcursor.getColumnIndex("ptaxid"))));
                taxMapIds.add(taxcursor.getString(taxcursor.getColumnIndex("ID")));
            }
            taxChecks.add(taxcheck);
            lineartax.addView(taxcheck);
            taxcursor.moveToNext();
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProduct();
            }
        });
    }

    public void existProduct() {
        Cursor cursor = dataBaseHandler.getProductValue(proid);
        if (cursor.getCount() != 0) {
            getSupportActionBar().setTitle(cursor.getString(cursor.getColumnIndex("ProductName")));
            edname.setText(cursor.getString(cursor.getColumnIndex("ProductName")));
            edcode.setText(cursor.getString(cursor.getColumnIndex("ProductCode")));
            edsellprice.setText(cursor.getString(cursor.getColumnIndex("SellingPrice")));
            edcostprice.setText(cursor.getString(cursor.getColumnIndex("CostPrice")));
            edstock.setText(cursor.getString(cursor.getColumnIndex("Stock")));
            edmeasure.setText(cursor.getString(cursor.getColumnIndex("MeasureMent")));
            eddescription.setText(cursor.getString(cursor.getColumnIndex("Description")));
            inventory.setChecked("true".equals(cursor.getString(cursor.getColumnIndex("Inventory"))));
            if ("S".equals(cursor.getString(cursor.getColumnIndex("Type")))) {
                rbservice.setChecked(true);
            }
            hsncode = cursor.getString(cursor.getColumnIndex("HSNCode"));
            istaxchange = cursor.getString(cursor.getColumnIndex("IsTaxChange"));
            expensedate = cursor.getString(cursor.getColumnIndex("ExpenseDate"));
            customerid = cursor.getString(cursor.getColumnIndex("CustomerID"));
        }
    }

    public void saveProduct() {
        String name = edname.getText().toString().trim();
        String code = edcode.getText().toString().trim();
        // a comma decimal is stored with a dot, so "12,50" is saved as "12.50"
        String sellprice = edsellprice.getText().toString().trim().replace(",", ".");
        String costprice = edcostprice.getText().toString().trim().replace(",", ".");
        String stock = edstock.getText().toString().trim();
        String measure = edmeasure.getText().toString().trim();
        String description = eddescription.getText().toString().trim();
        String invstatus = inventory.isChecked() ? "true" : "false";
        String type = rbservice.isChecked() ? "S" : "P";

        if (code.isEmpty()) {
            edcode.setError(getText(R.string.ProductcodeisMandetory));
            return;
        }
        if (sellprice.isEmpty()) {
            edsellprice.setError(getText(R.string.SellingpriceisMandetory));
            return;
        }
        if (invstatus.equals("true") && stock.isEmpty()) {
            Toast.makeText(getBaseContext(), R.string.pleaseenterstockquantity, Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty name takes the code, as in Product_Edit.
        if (name.isEmpty()) {
            name = code;
        }
        // Product codes stay unique among the rows not deleted.
        Cursor exist = dataBaseHandler.getProductCode(code);
        for (int i = 0; i < exist.getCount(); i++) {
            if ("false".equals(exist.getString(exist.getColumnIndex("IsDeleted")))
                    && !exist.getString(exist.getColumnIndex("ProdId")).equals(proid)) {
                Toast.makeText(getBaseContext(), R.string.productcodealreadyexist, Toast.LENGTH_SHORT).show();
                return;
            }
            exist.moveToNext();
        }
        String allowtax = "false";
        for (CheckBox taxcheck : taxChecks) {
            if (taxcheck.isChecked()) {
                allowtax = "true";
            }
        }

        if (proid == null) {
            Cursor newrow = dataBaseHandler.insertintoProductService(store, userid, name, code, "", costprice, "",
                    sellprice, sellprice, stock, description, "1", allowtax, userid, "False", "1", "false",
                    defDate, userid, defDate, "N", "O", "", invstatus, "", measure, "", "", "", "false", "", "",
                    "false", "0", type, "", "");
            proid = newrow.getString(newrow.getColumnIndex("ProdId"));
            // the first stock movement of a new product is its opening stock
            if (invstatus.equals("true")) {
                dataBaseHandler.insertIntoProductInvent(store, userid, proid, "ADD", stock, stock, defDate,
                        "", "", "N", "");
            }
            for (int i = 0; i < taxChecks.size(); i++) {
                if (taxChecks.get(i).isChecked()) {
                    dataBaseHandler.insertIntoProductMapping(proid, taxRateIds.get(i), defDate, "", "false");
                }
            }
            Toast.makeText(getBaseContext(), R.string.ProductAddedSuccessfully, Toast.LENGTH_SHORT).show();
        } else {
            dataBaseHandler.UpdateProductDetailNew(proid, name, code, sellprice, costprice, description, userid,
                    defDate, "U", stock, invstatus, measure, hsncode, type, istaxchange, expensedate, customerid,
                    allowtax);
            // a newly checked rate gets a mapping, an unchecked one has its mapping marked deleted
            for (int i = 0; i < taxChecks.size(); i++) {
                String mapid = taxMapIds.get(i);
                if (taxChecks.get(i).isChecked() && mapid == null) {
                    dataBaseHandler.insertIntoProductMapping(proid, taxRateIds.get(i), defDate, "", "false");
                } else if (!taxChecks.get(i).isChecked() && mapid != null) {
                    dataBaseHandler.UpdateProdTaxMapping(mapid, "true");
                }
            }
            Toast.makeText(getBaseContext(), R.string.ProductAddedUpdatedSuccessfully, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
