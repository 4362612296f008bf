package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one customer's invoices that still have a balance, opened from the receivables list when
 * the customer owes on more than one invoice. Tapping an invoice opens Addpayment for it with the
 * same extras the receivables list sends for a customer's single invoice.
 */
public class Paymentnon_List extends AppCompatActivity implements AdapterView.OnItemClickListener {
    DataBaseHandler dataBaseHandler;
    ImageButton search;
    String CustomerId, CMobile, CreditAmount, symbol, format, thoushand, place, dateformat, searchword;
    String searchintent = "";
    List<Payment_model> rowItems;
    ListView listView;
    Payment_listview_Adapter adapter;
    MyApp app = MyApp.getInstance();
    Context context = this;
    EditText searchedit;

    /**
     * Expects the customer in "CustId", with "Cmobile" and the customer's "CreditAmount" handed on
     * to the payment screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentlist);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();
        loadPreferences();
        Intent intent = getIntent();
        CustomerId = intent.getStringExtra("CustId");
        CMobile = intent.getStringExtra("Cmobile");
        CreditAmount = intent.getStringExtra("CreditAmount");
        listView = (ListView) findViewById(R.id.listpayment);
        listView.setOnItemClickListener(this);
        search = (ImageButton) findViewById(R.id.searchqoutelist);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.payment_search);
                dialog.setTitle(R.string.Search);
                Button searchbutton = (Button) dialog.findViewById(R.id.search_button);
                searchedit = (EditText) dialog.findViewById(R.id.searchtext);
                searchbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchword = searchedit.getText().toString().trim();
                        dialog.dismiss();
                        searchintent = "search";
                        onResume();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Coming back from the payment screen shows all open invoices again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        searchintent = "";
    }

    private void loadPreferences() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        symbol = settings.getString("currency", null);
        format = settings.getString("format", null);
        thoushand = settings.getString("thoushand", null);
        place = settings.getString("place", null);
        dateformat = settings.getString("dateformat", null);
        app.setCurrency(symbol);
    }

    /**
     * The list and the tap lookup both read this query, so a position means the same invoice in
     * both.
     */
    private Cursor invoices() {
        if (searchintent.equals("search")) {
            return dataBaseHandler.searchNonPaymentIncoices(searchword, CustomerId);
        }
        return dataBaseHandler.getIncoiceNonPaymentList(CustomerId);
    }

    /**
     * Rebuilds the rows on every resume, so a payment just recorded drops or updates its invoice.
     */
    @Override
    public void onResume() {
        super.onResume();
        rowItems = new ArrayList<Payment_model>();
        Cursor cursor = invoices();
        for (int i = 0; i < cursor.getCount(); i++) {
            Payment_model item = new Payment_model();
            String total = cursor.getString(cursor.getColumnIndex("GrandTotal"));
            String bal = cursor.getString(cursor.getColumnIndex("bal"));
            if (!cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")).isEmpty()) {
                item.setOrderno(cursor.getString(cursor.getColumnIndex("CustomInvoiceNo")));
            } else if (cursor.getString(cursor.getColumnIndex("Synctype")).equals("O")) {
                item.setOrderno("QO" + cursor.getString(cursor.getColumnIndex("quoteno")));
            } else {
                item.setOrderno("QW" + cursor.getString(cursor.getColumnIndex("quoteno")));
            }
            item.setCompanyname(cursor.getString(cursor.getColumnIndex("CusName")));
            item.setPaymentcurrency(cursor.getString(cursor.getColumnIndex("Currency")));
            item.setTotal(FormatList.numberformat(total, format, thoushand, place));
            // What is received so far is the total less the balance still owed.
            item.setRecieved(FormatList.numberformat(String.valueOf(Float.parseFloat(total) - Float.parseFloat(bal)), format, thoushand, place));
            item.setPaymentdate(cursor.getString(cursor.getColumnIndex("CreateDate")));
            item.setPaymentdateformat(dateformat);
            rowItems.add(item);
            cursor.moveToNext();
        }
        if (rowItems.isEmpty()) {
            Toast.makeText(getBaseContext(), R.string.PaymentNotRecieved, Toast.LENGTH_SHORT).show();
        }
        adapter = new Payment_listview_Adapter(this, R.layout.payment_list_row, rowItems);
        listView.setAdapter(adapter);
    }

    /**
     * Opens the payment screen for the tapped invoice with its balance, the payments and credits
     * already received and the ids of the expenses billed on it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = invoices();
        cursor.moveToPosition(position);
        String quoteid = cursor.getString(cursor.getColumnIndex("Quoteid"));
        Cursor invoice = dataBaseHandler.getAllPaymentsValue(quoteid);
        String grandtotal = invoice.getString(invoice.getColumnIndex("GrandTotal"));
        ArrayList<String> ExpennseArrayID = new ArrayList<String>();
        String expId = "";
        Cursor expenses = dataBaseHandler.getExpenseIdValue(quoteid);
        for (int e = 0; e < expenses.getCount(); e++) {
            expId = expenses.getString(expenses.getColumnIndex("ExpenseID"));
            ExpennseArrayID.add(expId);
            expenses.moveToNext();
        }
        float toatlAmount = 0, totalcredit = 0;
        Cursor payments = dataBaseHandler.getSOPaymentsValueNew(quoteid);
        for (int j = 0; j < payments.getCount(); j++) {
            toatlAmount = toatlAmount + Float.parseFloat(payments.getString(payments.getColumnIndex("PaymentAmount")));
            payments.moveToNext();
        }
        Cursor credits = dataBaseHandler.getSOPaymentsCreditAmount(quoteid);
        for (int t = 0; t < credits.getCount(); t++) {
            totalcredit = totalcredit + Float.parseFloat(credits.getString(credits.getColumnIndex("PaymentAmount")));
            credits.moveToNext();
        }
        Intent paymentinvoice = new Intent(getBaseContext(), Addpayment.class);
        paymentinvoice.putExtra("expId", expId);
        paymentinvoice.putExtra("orderno", quoteid);
        paymentinvoice.putExtra("CMobile", CMobile);
        paymentinvoice.putExtra("balance", String.valueOf(Float.parseFloat(grandtotal) - toatlAmount - totalcredit));
        paymentinvoice.putExtra("grandtotal", grandtotal);
        paymentinvoice.putExtra("payrecived", String.valueOf(toatlAmount));
        paymentinvoice.putExtra("currency", invoice.getString(invoice.getColumnIndex("Currency")));
        paymentinvoice.putExtra("paycreditamt", String.valueOf(totalcredit));
        paymentinvoice.putExtra("createdBY", invoice.getString(invoice.getColumnIndex("CreatedBy")));
        paymentinvoice.putExtra("CustomerId", CustomerId);
        paymentinvoice.putExtra("CreditAmount", CreditAmount);
        paymentinvoice.putStringArrayListExtra("ExpennseArrayID", ExpennseArrayID);
        startActivity(paymentinvoice);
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
