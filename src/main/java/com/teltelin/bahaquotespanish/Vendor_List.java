/*
 * Shows the vendors stored in the local database as a list, optionally filtered by a search word,
 * and lets the user add, edit or pick a vendor. Each onResume starts Task4 and then swaps in an
 * empty rowItems list bound to a new adapter. Task4's onPostExecute fills that same list from a
 * DataBaseHandler cursor and binds the adapter again. The fromquote extra decides what a tap does:
 * "1" copies the vendor into the MyApp singleton and closes the screen, while "0" opens VenderEdit
 * to update it. The search dialog sets searchword and searchintent, then calls onResume to reload.
 */
package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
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

public class Vendor_List extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener,View.OnTouchListener{

    DataBaseHandler dataBaseHandler;
    /**
     * store and userid come from default shared preferences in loadPreferences; vendorphone is
     * only set when a vendor is picked for a quote.
     */
    String store, userid,vendorphone;

    ListView listVendor;
    VendorListViewAdapter adapter;
    List<VendorModel> rowItems;
    Button homeButton;
    ImageButton addproduct,searchproduct,helpvendor;
    ProgressDialog proDialog;
    EditText searchedit;

    /**
     * Copies of the tapped vendor's fields, filled only on the quote-pick path just before they
     * are pushed into MyApp.
     */
    String searchword,vemail,vcode,vname,vCompany, vid;
    String getvaddress,getvcity,getvstate,getvcountry,getvzip;
    /**
     * The dialog sets this to "search" and nothing here sets it back, so every later reload in
     * this activity instance keeps filtering by the last searchword.
     */
    String searchintent="";
    /**
     * onCreate replaces this with the intent extra: "1" means a vendor is being picked for a
     * quote, "0" means the list is used for editing.
     */
    String fromquote="0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_vendor);

        try {

            this.setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);


            dataBaseHandler = new DataBaseHandler(this);
            // The handler returned by open() is the one every later query in this activity uses.
            dataBaseHandler = dataBaseHandler.open();


            loadPreferences();

            addproduct= (ImageButton) findViewById(R.id.AddProduct);

            // The same value is forwarded to VenderEdit when a new vendor is added.
            fromquote= getIntent().getStringExtra("fromquote");

            helpvendor= (ImageButton) findViewById(R.id.helpvendor);

            helpvendor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), UserManual.class);
                    intent.putExtra("Type","Vendor");
                    startActivity(intent);
                }
            });

            addproduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("product_list");
                    Intent intent = new Intent(v.getContext(), VenderEdit.class);
                    // These extras ask VenderEdit for a blank insert form rather than an edit of
                    // an existing vendor.
                    intent.putExtra("addnew", "insert");
                    intent.putExtra("fromquote",fromquote);
                    intent.putExtra("editform", "0");
                    intent.putExtra("redirect", "no");
                    intent.putExtra("action","INSERT");
                    intent.putExtra("scancode","0");
                    startActivity(intent);
                    // The list finishes after starting VenderEdit, so it is not left on the back
                    // stack behind the form.
                    finish();
                }
            });


            searchproduct= (ImageButton) findViewById(R.id.searchlistproduct);

            searchproduct.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(Vendor_List.this);
                    dialog.setContentView(R.layout.product_search_dialog);
                    dialog.setTitle(R.string.Search);

                    Button dialogButton = (Button) dialog.findViewById(R.id.product_search_button);

                    // The field points into the dialog's layout and is read only when the dialog's
                    // search button is pressed.
                    searchedit= (EditText) dialog.findViewById(R.id.product_searchtext);

                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The word is trimmed. An empty result still switches to search mode
                            // and is passed to searchVendor unchanged.
                            searchword= searchedit.getText().toString().trim();
                            dialog.dismiss();

                            searchintent="search";

                            // reload the list with the search filter applied
                            onResume();
                        }
                    });

                    dialog.show();

                }

            });


            listVendor = (ListView) findViewById(R.id.listvendor);

            listVendor.setOnItemClickListener(this);



        } catch (Exception e) {
            // Any setup failure is only printed, and the activity stays open with whatever views
            // were wired before it.
            e.printStackTrace();
        }
    }

    private void loadPreferences() {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        store = sp.getString("storeid", null);
        userid = sp.getString("userid", null);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        outState.putString("fromquote", fromquote);
    }



    @Override
    public void onResume() {
        super.onResume();
        try {
            System.out.println("onResume");
            // execute runs onPreExecute at once, but onPostExecute is posted to the main thread
            // and runs after this method returns. By then rowItems and adapter below already exist
            // for it to fill.
            new Task4().execute();
            rowItems = null;

            rowItems = new ArrayList<VendorModel>();

            // The adapter wraps rowItems, so rows added to that list later appear once the adapter
            // is set on the ListView again.
            adapter = new VendorListViewAdapter(Vendor_List.this,R.layout.vendor_list_row,rowItems);
            listVendor.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * doInBackground does nothing and returns null, so every database read happens in
     * onPostExecute on the main thread, with the spinner shown in between.
     */
    class Task4 extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {

            Log.d("MyAsyncTask", "MyAsyncTask Started");

            proDialog = new ProgressDialog(Vendor_List.this);
            proDialog.setMessage(getResources().getString(R.string.loadingmessage));
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The spinner cannot be closed by back or by an outside tap; only onPostExecute or its
            // catch block dismisses it.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        }

        @Override
        protected String doInBackground(String... parameter) {
            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {


        }


        @Override
            protected void onPostExecute(String result) {

                Cursor cursor;

            System.out.println("onpost");
            proDialog.dismiss();


            try {

                // The count of all vendors decides whether to query at all. With an empty table
                // the list stays empty and no toast appears.
                Cursor countcursor = dataBaseHandler.getVendorList();

                if(countcursor.getCount()!=0){

                    if(searchintent.equals("search")){

                        cursor= dataBaseHandler.searchVendor(searchword);

                    }
                    else {
                        cursor = dataBaseHandler.getVendorList();
                    }

                    if (cursor.getCount() != 0) {

                        // Reads getCount rows, stepping the cursor forward after each one and
                        // looking columns up by name. For example, three matching rows give three
                        // VendorModel objects in cursor order.
                        for (int i = 0; i < cursor.getCount(); i++) {
                            VendorModel vendorModel = new VendorModel();

                            vendorModel.setCompanyName(cursor.getString(cursor.getColumnIndex("VCompanyName")));
                            vendorModel.setVendorEmail(cursor.getString(cursor.getColumnIndex("VEmailID")));
                            vendorModel.setVendorCode(cursor.getString(cursor.getColumnIndex("VendorCode")));
                            vendorModel.setVendorName(cursor.getString(cursor.getColumnIndex("VName")));
                            vendorModel.setVendorID((cursor.getString(cursor.getColumnIndex("VendorID"))));
                            vendorModel.setVaddress(cursor.getString(cursor.getColumnIndex("VAddress")));
                            vendorModel.setVcity(cursor.getString(cursor.getColumnIndex("VCity")));
                            vendorModel.setVstaate(cursor.getString(cursor.getColumnIndex("VState")));
                            vendorModel.setVcountry(cursor.getString(cursor.getColumnIndex("VCountry")));
                            vendorModel.setVzip(cursor.getString(cursor.getColumnIndex("VZip")));

                            vendorModel.setVphone(cursor.getString(cursor.getColumnIndex("VPhone")));
                            rowItems.add(vendorModel);

                            cursor.moveToNext();
                        }


                    } else {

                        // This shows only when vendors exist but the chosen query, in practice a
                        // search, returns no rows.
                        Toast.makeText(getBaseContext(), R.string.norecordfound, Toast.LENGTH_SHORT).show();

                    }
                }

                else {

                    System.out.println("no");

                }

                // Setting the adapter again makes the ListView redraw with the rows just added.
                listVendor.setAdapter(adapter);




            } catch (Exception ex) {
                // The spinner is dismissed here as well, because an exception may skip the earlier
                // dismiss, and the error is handed to SendMail.showErrorLogCat.
                proDialog.dismiss();
                com.teltelin.bahaquotespanish.SendMail.showErrorLogCat(ex);
                ex.printStackTrace();
            }

        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // The loop only acts when its index equals position, so it works like
        // rowItems.get(position). A position outside rowItems does nothing.
        int getSize= rowItems.size();

        for(int size=0;size<getSize;size++){

            if(size== position) {

            if(fromquote.equals("1")){

                // picked for a quote: hand the vendor back through the global state
                VendorModel item = rowItems.get(size);
                vemail= item.getVendorEmail();
                vname= item.getVendorName();
                vid=item.getVendorID();
                vcode= item.getVendorCode();
                vCompany= item.getCompanyName();

                getvaddress= item.getVaddress();
                getvcity= item.getVcity();
                getvstate= item.getVstaate();

                getvzip= item.getVzip();
                getvcountry= item.getVcountry();

                vendorphone=item.getVphone();



                // The MyApp singleton carries the picked vendor back to the previous screen, and
                // setCustext("add") is set along with the fields.
                MyApp globalvariable = MyApp.getInstance();
                globalvariable.setVendorenamil(vemail);
                globalvariable.setVendorcode(vcode);
                globalvariable.setVendorcompany(vCompany);
                globalvariable.setVendorid(vid);
                globalvariable.setVendorname(vname);

                globalvariable.setVaddress(getvaddress);
                globalvariable.setVcity(getvcity);
                globalvariable.setVstate(getvstate);
                globalvariable.setVzip(getvzip);
                globalvariable.setVcountry(getvcountry);
                globalvariable.setVendorphone(vendorphone);
                globalvariable.setCustext("add");


                // Finishing returns to the screen that opened the list, which can read the vendor
                // from MyApp.
                Vendor_List.this.finish();


            }
            else if(fromquote.equals("0")){

                // Edit path: every vendor field is passed as an extra with action UPDATE. This
                // list stays open, so returning to it runs onResume and reloads it. A fromquote
                // other than "1" or "0" makes a tap do nothing.
                VendorModel item = rowItems.get(size);
                Intent intent = new Intent(v.getContext(), VenderEdit.class);
                intent.putExtra("action","UPDATE");
                intent.putExtra("vendorname",item.getVendorName());
                intent.putExtra("vendorcode",item.getVendorCode());
                intent.putExtra("companyname",item.getCompanyName());
                intent.putExtra("companymail",item.getVendorEmail());
                intent.putExtra("vendorid",item.getVendorID());

                intent.putExtra("vAddress", item.getVaddress());
                intent.putExtra("vCity", item.getVcity());
                intent.putExtra("vState", item.getVstaate());
                intent.putExtra("vCountry", item.getVcountry());
                intent.putExtra("vZip", item.getVzip());

                intent.putExtra("vendorphone", item.getVphone());


                startActivity(intent);

            }

            }
        }

    }


    @Override
    public void onClick(View v) {
        int id=v.getId();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen.
        if (id == android.R.id.home) {

            Vendor_List.this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events for the view's normal handling.
        return false;
    }
}
