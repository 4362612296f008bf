package com.teltelin.bahaquotespanish;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * The GST screen: shows GstTaxFragment (GST on or off, the GST number, the store's GST rates and
 * the dialog that adds one). The GST list opens it with a row's values and "update", and the
 * fragment's dialog then opens on that row to change it.
 */
public class AddGST extends AppCompatActivity {

    GstTaxFragment gstTaxFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.gsttax);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            gstTaxFragment = new GstTaxFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, gstTaxFragment).commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // the fragment's view is there once the activity has started
        if (savedInstanceState == null && "update".equals(getIntent().getStringExtra("update"))) {
            gstTaxFragment.getgstname = getIntent().getStringExtra("getgstname");
            gstTaxFragment.getintratax = getIntent().getStringExtra("getintratax");
            gstTaxFragment.getintertax = getIntent().getStringExtra("getintertax");
            gstTaxFragment.getgstsynid = getIntent().getStringExtra("getgstsynid");
            gstTaxFragment.AddDialog("update");
        }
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
