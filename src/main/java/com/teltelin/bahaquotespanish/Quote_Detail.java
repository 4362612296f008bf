package com.teltelin.bahaquotespanish;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One estimate, opened from the estimate lists with the document's extras: the customer, subject,
 * number and date, its lines (optional ones marked) and its totals as they were saved. The lists'
 * option dialog edits, mails and converts it.
 */
public class Quote_Detail extends AppCompatActivity {

    String currency, invformat, thoushand, place, dateformat;
    List<quote_product_model> rowItems = new ArrayList<quote_product_model>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_detail);
        Toolbar tb = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        loadPreferences();

        Bundle i = getIntent().getExtras();
        ((TextView) findViewById(R.id.txt_invoice_mail)).setText(i.getString("cname") + "\n" + i.getString("cadd") + "\n"
                + i.getString("cadd2") + "\n" + i.getString("cmail"));
        ((TextView) findViewById(R.id.txt_invoice_subject)).setText(i.getString("csub"));
        ((TextView) findViewById(R.id.invoice_no)).setText(getResources().getString(R.string.Estimate) + " #" + i.getString("quoteno"));
        String cdate = i.getString("cdate");
        ((TextView) findViewById(R.id.invoice_date)).setText("dd/MM/yyyy".equals(dateformat) ? FormatList.dateformat(dateformat, cdate) : cdate);
        ((TextView) findViewById(R.id.txt_invoice_term)).setText(i.getString("cdiscription"));

        amount(R.id.txt_invoice_subtotal, i.getString("csubtotal"));
        amount(R.id.txt_invoice_shiptotal, i.getString("cshiptotal"));
        amount(R.id.txt_invoice_discount, i.getString("cdiscount"));
        amount(R.id.txt_invoice_granttotal, i.getString("cgranttotal"));
        amount(R.id.txt_invoice_salestax, i.getString("ctaxper"));
        amount(R.id.txt_invoice_salestax2, i.getString("tax2"));
        amount(R.id.txt_invoice_salestax3, i.getString("tax3"));
        ((TextView) findViewById(R.id.txt_qt_salestaxname)).setText(i.getString("taxname") + ":");
        ((TextView) findViewById(R.id.txt_qt_salestaxname2)).setText(i.getString("taxname2") + ":");
        ((TextView) findViewById(R.id.txt_qt_salestaxname3)).setText(i.getString("taxname3") + ":");
        // taxtype is the number of tax rows shown, as on the invoice detail.
        String taxtype = String.valueOf(i.getString("taxtype"));
        if (taxtype.equals("0")) {
            findViewById(R.id.tax1).setVisibility(View.GONE);
        }
        if (taxtype.equals("0") || taxtype.equals("1")) {
            findViewById(R.id.tax2).setVisibility(View.GONE);
        }
        if (taxtype.equals("0") || taxtype.equals("1") || taxtype.equals("2")) {
            findViewById(R.id.tax3).setVisibility(View.GONE);
        }
        findViewById(R.id.txt_invoice_balance).setVisibility(View.GONE);
        findViewById(R.id.txt_invoice_recieved).setVisibility(View.GONE);

        List<String> code = i.getStringArrayList("Productcode");
        List<String> name = i.getStringArrayList("Productname");
        List<String> price = i.getStringArrayList("Productprice");
        List<String> qty = i.getStringArrayList("Productqty");
        List<String> total = i.getStringArrayList("Productgrandtotal");
        List<String> optional = i.getStringArrayList("Productisoptional");
        for (int p = 0; p < code.size(); p++) {
            rowItems.add(new quote_product_model(code.get(p), " : " + name.get(p), price.get(p), " x " + qty.get(p),
                    total.get(p), optional.get(p), invformat, thoushand, place));
        }
        ((ListView) findViewById(R.id.invoice_product_detail_list)).setAdapter(
                new quoteproductlistviewadapter(this, R.layout.qoute_product_row, rowItems));
    }

    /**
     * Shows an amount with the currency in the number format of the settings; none shows zero.
     */
    private void amount(int id, String value) {
        if (value == null || value.isEmpty()) {
            value = "0";
        }
        ((TextView) findViewById(id)).setText(currency + " " + FormatList.numberformat(value, invformat, thoushand, place));
    }

    private void loadPreferences() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        currency = sharedPrefs.getString("currency", null);
        invformat = sharedPrefs.getString("format", null);
        thoushand = sharedPrefs.getString("thoushand", null);
        place = sharedPrefs.getString("place", null);
        dateformat = sharedPrefs.getString("dateformat", null);
        // the line adapter shows the app's currency
        MyApp.getInstance().setCurrency(currency);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
