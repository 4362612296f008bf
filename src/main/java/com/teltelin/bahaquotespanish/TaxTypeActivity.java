/*
 * Shows a menu of tax options, where each text entry opens its own tax screen and the help button
 * opens the user manual for taxes. The toolbar's Up button closes this screen. All click handling
 * is set up once in onCreate, after the layout has been inflated.
 */
package com.teltelin.bahaquotespanish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teltelin.npro.TaxMasterNew;

public class TaxTypeActivity extends AppCompatActivity implements View.OnClickListener,
AdapterView.OnItemClickListener{

    /**
     * These are found in onCreate only after setContentView, because before that findViewById has
     * no layout to search and returns null.
     */
    TextView simtax,gsttax,defaulttax,addgst;
    ImageButton helpcustom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxtype);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // The toolbar must be installed as the support action bar first, or getSupportActionBar
        // below returns null and enabling Up throws.
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();

        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        simtax=(TextView)findViewById(R.id.simpletax);
        gsttax=(TextView)findViewById(R.id.gsttaxes);
        defaulttax=(TextView)findViewById(R.id.defaulttax);
        addgst=(TextView)findViewById(R.id.addgst);
        helpcustom=(ImageButton)findViewById(R.id.helpcustom);


        // Each entry gets its own anonymous listener, so the activity-level onClick is never
        // involved in these clicks.
        simtax.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(TaxTypeActivity.this, TaxMasterNew.class);
                startActivity(intent);


            }
        });

        gsttax.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(TaxTypeActivity.this, TaxSettings.class);
                startActivity(intent);
            }
        });

        addgst.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                startActivity(new Intent(TaxTypeActivity.this, AddGST.class));
            }
        });

        helpcustom.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), UserManual.class);
                // The extra "Tax" is stored under the key "Type", for UserManual to read when it
                // starts.
                intent.putExtra("Type","Tax");
                startActivity(intent);
            }
        });


    }

    /**
     * The interface method has an empty body, because the actual clicks go to the per-view
     * listeners set in onCreate.
     */
    @Override
    public void onClick(View src) {

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // android.R.id.home is the id of the Up button. Calling finish returns to the previous
        // screen, and returning true marks the event as handled.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
