/*
 * Shows a screen with two tabs, titled "Pending " and "Sent", whose pages come from
 * OutBoxTabAdapter, plus toolbar buttons that open other screens. onCreate first copies saved
 * settings from the default shared preferences into fields. It then sets up the toolbar, the pager
 * and the sliding tab strip, and finally attaches click handlers to four image buttons. The
 * buttons open the user manual, a customer form in insert mode, the phone contact screen once the
 * contacts permission is held, and a multi-choice dialog. The toolbar's up arrow closes the
 * activity.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;

public class OutBoxNewList extends AppCompatActivity {

    /**
     * Tab labels, filled in onCreate. The adapter indexes this array by page position, so its
     * length must be at least Numboftabs.
     */
    CharSequence Titles[] ;
    ArrayList<String> list=new ArrayList<String>();
    OutBoxTabAdapter adapter;
    Toolbar toolbar;
    Context context;
    ImageButton newaddpo,helpcus,importCustomer,getphone_contact;
    ViewPager pager;
    SlidingTabLayout tabs;
    /**
     * Number of pager pages. The value 2 matches the two titles and the adapter's two fragment
     * types.
     */
    int Numboftabs=2;
    /**
     * Filled by loadPreferences. Each string is null when its key was never saved.
     */
    String emailid, password, companyname, store, userid, expdate,format,logintype;
    int firsttime;
    /**
     * Created with this activity while the fields are initialised. The contacts button uses it to
     * check for and request the contacts permission.
     */
    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
    /**
     * Holds the most recently created difficulty dialog; each tap of the import button replaces
     * it.
     */
    Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outbox_list_new);

        // Runs before any view setup, so the settings fields are already filled for the rest of
        // the activity.
        loadPreferences();

        Titles =new CharSequence[]{"Pending ","Sent"};
        toolbar=(Toolbar)findViewById(R.id.tool_bar);
        // Must come before the getSupportActionBar calls below, because those calls act on this
        // toolbar once it is installed as the action bar.
        setSupportActionBar(toolbar);

        newaddpo=(ImageButton)findViewById(R.id.Addcus);

        getSupportActionBar().setTitle(getResources().getString(R.string.estimatelist));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Replaces the resource title set two lines above, so the toolbar ends up with no title
        // text.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Gets the same titles and count that the tab strip will show; with Numboftabs at 2 it
        // yields page 0 and page 1.
        adapter=new OutBoxTabAdapter(getSupportFragmentManager(),Titles,Numboftabs);
        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(adapter);

        helpcus = (ImageButton)findViewById(R.id.helpcus);
        helpcus.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick (View view){

                Intent newpage = new Intent(getApplicationContext(), UserManual.class).putExtra("Type","Customer");
                startActivity(newpage);
            }
        });

        tabs = (SlidingTabLayout)findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true); //To make the tabs evenly width
        // Both branches return white, so the indicator under every tab is white whatever its
        // position.
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {

                if (position == 0)

                    return getResources().getColor(R.color.white);
                else

                    return getResources().getColor(R.color.white);
            }
        });

        // Bound only after the pager has its adapter, so the strip can read the page titles from
        // that adapter.
        tabs.setViewPager(pager);

        newaddpo.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick (View view){
                // Opens the customer form with three string extras: addnew "2", redirect "no" and
                // action "INSERT".
                Intent newpage = new Intent(view.getContext(), Customer_edit.class);
                newpage.putExtra("addnew", "2");
                newpage.putExtra("redirect","no");
                newpage.putExtra("action","INSERT");
                startActivity(newpage);
            }
        });

        getphone_contact = (ImageButton)findViewById(R.id.imp_contact);
        getphone_contact.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick (View view){

                // When the contacts permission is missing, this tap only sends the request. The
                // contact screen opens on a later tap, once the permission has been granted.
                if(!marshMallowPermission.checkPermissionForWriteConatacts()){
                    marshMallowPermission.requestPermissionForWriteContacts();
                }
                else{
                    Intent newpage = new Intent(OutBoxNewList.this,PhoneContact.class);
                    startActivity(newpage);
                }

            }
        });

        importCustomer = (ImageButton)findViewById(R.id.importcustomer);
        importCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four fixed labels. The listener below records their array indices, not their
                // text.
                final CharSequence[] items = {" Easy "," Medium "," Hard "," Very Hard "};

                // Holds the indices of the checked labels as Integer objects. It is created anew
                // on each tap, so selections do not carry over from one dialog to the next.
                final ArrayList seletedItems=new ArrayList();
                AlertDialog.Builder builder = new AlertDialog.Builder(OutBoxNewList.this);
                // Set the dialog title
                builder.setTitle("Select The Difficulty Level")
                        // Specify the list array, the items to be selected by default (null for none),
                        // and the listener through which to receive callbacks when items are selected
                        .setMultiChoiceItems(items, null,
                                new DialogInterface.OnMultiChoiceClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which,
                                                        boolean isChecked) {
                                        if (isChecked) {
                                            // If the user checked the item, add it to the selected items
                                            seletedItems.add(which);
                                        } else if (seletedItems.contains(which)) {
                                            // Else, if the item is already in the array, remove it
                                            seletedItems.remove(Integer.valueOf(which));
                                        }
                                    }
                                })
                        // Set the action buttons
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            // Both buttons only dismiss the dialog; seletedItems is not read after
                            // the dialog closes.
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

                dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Handles the up arrow enabled in onCreate by finishing this activity. Every other item goes
     * to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }




    // Load SharedPreferences
    private void loadPreferences(){
        // Reads the app-wide default preferences. A missing string key yields null and a missing
        // "firsttime" yields 1, so code using these fields must allow for null.
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this);
        emailid = settings.getString("useremail", null);
        password = settings.getString("password", null);
        companyname=settings.getString("company",null);
        store = settings.getString("storeid",null);
        userid=settings.getString("userid",null);
        format= settings.getString("format",null);
        logintype=settings.getString("logintype",null);
        firsttime=settings.getInt("firsttime", 1);
        expdate=settings.getString("expdate", null);

    }


}
