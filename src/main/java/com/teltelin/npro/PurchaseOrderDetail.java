package com.teltelin.npro;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.teltelin.bahaquotespanish.R;

/**
 * One purchase order, opened from the purchase order tabs and a vendor's activity with the
 * document's extras. It is the screen of CreditNoteDetail (the same extras, lines, totals, mail,
 * PDF and the "status"/"position" result) shown as a purchase order: status "P", its vendor picked
 * as PurchaseOrderNew picks it, and, while the order is processing ("isCompleted" "0"), a
 * "Completed" menu item that moves it to the completed tab.
 */
public class PurchaseOrderDetail extends CreditNoteDetail {

    String isCompleted;

    {
        salesOrderStatus = "P";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCompleted = getIntent().getStringExtra("isCompleted");
        tvsettitle.setText(getResources().getString(R.string.PurchaseOrder) + " " + invoiceid);
        cuslinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                app.setLists(false);
                Intent in = new Intent(view.getContext(), GetVendorActivity.class);
                in.putExtra("fromquote", "1");
                in.putExtra("redirect", "no");
                in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(in);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if ("0".equals(isCompleted)) {
            menu.add(Menu.NONE, R.id.complete, Menu.NONE, R.string.completed);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.complete) {
            dataBaseHandler.UpdateEstiamteComplete(store, quoteid, "U", "1");
            // its goods received: each saved line's quantity goes into stock, as on the older screen
            com.teltelin.bahaquotespanish.PurchaseOrderDetail.addStock(dataBaseHandler, store, user, quoteid, Productidnew,
                    Productqtynew, new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(new java.util.Date()));
            Intent i = new Intent();
            i.putExtra("quoteid", quoteid);
            i.putExtra("status", "complete");
            i.putExtra("position", position);
            setResult(RESULT_OK, i);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
