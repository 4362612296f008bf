package com.teltelin.npro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.adapter.CreditAdjustAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.model.CreditNoteAdjustModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Adjusts what is left of a credit note against the customer's unpaid invoices. Each invoice row
 * takes an amount; saving records each amount as a payment of that invoice drawn on the note
 * (CreditQuoteID is the note), so the invoice's balance and the note's balance both go down, and
 * marks the invoice partly ("PP") or fully ("PA") paid.
 */
public class CreditNoteAdjust extends AppCompatActivity {

    DataBaseHandler dataBaseHandler;
    String custId, creditamt, cnoteid, store, userid, getcompid, defDate;
    ListView listView;
    ArrayList<CreditNoteAdjustModel> listModel;
    CreditAdjustAdapter adapter;
    MyApp app = MyApp.getInstance();

    /**
     * Expects the customer in "custId", the note's remaining credit in "creditamt" and the note in
     * "cnoteid".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_note_adjust);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();
        loadPreferences();
        defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

        Intent intent = getIntent();
        custId = intent.getStringExtra("custId");
        creditamt = intent.getStringExtra("creditamt");
        cnoteid = intent.getStringExtra("cnoteid");

        TextView tvcredit = (TextView) findViewById(R.id.tvcreditamt);
        tvcredit.setText(getString(R.string.CreditNote) + " " + getString(R.string.balance) + " " + app.getCurrency() + " " + creditamt);

        listModel = new ArrayList<>();
        Cursor cr = dataBaseHandler.getCreaditNotesByCust("I", getcompid, "0", custId);
        for (int i = 0; i < cr.getCount(); i++) {
            CreditNoteAdjustModel model = new CreditNoteAdjustModel();
            model.setInvoiceNo(cr.getString(cr.getColumnIndex("InvoiceNo")));
            model.setQuoteID(cr.getString(cr.getColumnIndex("QuoteID")));
            model.setGrandTotal(cr.getString(cr.getColumnIndex("grandtotal")));
            model.setBalance(cr.getString(cr.getColumnIndex("Balance")));
            listModel.add(model);
            cr.moveToNext();
        }
        listView = (ListView) findViewById(R.id.listadjust);
        adapter = new CreditAdjustAdapter(this, R.layout.row_credit_adjust, listModel);
        listView.setAdapter(adapter);

        Button save = (Button) findViewById(R.id.saveadjust);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAdjust();
            }
        });
    }

    private void loadPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        store = sp.getString("storeid", null);
        userid = sp.getString("userid", null);
        getcompid = sp.getString("companyid", null);
        if (getcompid == null || getcompid.isEmpty()) {
            getcompid = "0";
        }
    }

    /**
     * Reads the amount typed in each row (the row's amount field carries its position as tag).
     * Nothing is saved when no amount is typed, when an amount is more than its invoice's balance,
     * or when the amounts together are more than the note's credit.
     */
    private void saveAdjust() {
        float total = 0;
        for (int i = 0; i < listView.getChildCount(); i++) {
            EditText edstock = (EditText) listView.getChildAt(i).findViewById(R.id.edstock);
            CreditNoteAdjustModel model = listModel.get((Integer) edstock.getTag());
            String amt = edstock.getText().toString().trim().replace(",", ".");
            model.setPutAmt(amt);
            if (!amt.isEmpty()) {
                float value;
                try {
                    value = Float.parseFloat(amt);
                } catch (NumberFormatException e) {
                    Toast.makeText(this, R.string.PleaseEnterPaymentAmount, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (value > Float.parseFloat(model.getBalance())) {
                    Toast.makeText(this, "Amount is Greater", Toast.LENGTH_SHORT).show();
                    return;
                }
                total = total + Float.parseFloat(amt);
            }
        }
        if (total <= 0) {
            Toast.makeText(this, R.string.PleaseEnterPaymentAmount, Toast.LENGTH_SHORT).show();
            return;
        }
        if (total > Float.parseFloat(creditamt)) {
            Toast.makeText(this, "Amount is Greater", Toast.LENGTH_SHORT).show();
            return;
        }
        for (CreditNoteAdjustModel model : listModel) {
            if (model.getPutAmt() == null || model.getPutAmt().isEmpty() || Float.parseFloat(model.getPutAmt()) <= 0) {
                continue;
            }
            dataBaseHandler.insertintoSOPaymentsTable(model.getQuoteID(), model.getPutAmt(), getString(R.string.CreditNote), defDate, "",
                    userid, store, defDate, userid, defDate, "false", "N", "O", "", "C", cnoteid);
            float left = Float.parseFloat(model.getBalance()) - Float.parseFloat(model.getPutAmt());
            dataBaseHandler.updateSaleQuotesValue(left > 0 ? "PP" : "PA", model.getQuoteID());
        }
        Toast.makeText(this, R.string.PaymentAddedSuccessfully, Toast.LENGTH_SHORT).show();
        finish();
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
