package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.zxing.client.android.CaptureActivity;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*
 * Quote editing screen: finds the views, wires listeners for focus, spinners,
 * buttons and attachments, and fills in tax, settings and dropdown data.
 */
public class Qoute_edit_form
        extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

    DataBaseHandler dataBaseHandler;

    LinearLayout mylinear1, attach, cuslinear, saveimg;
    Button timelinear, prolinear, servlinear, barcodelinear;
    ImageButton more;
    TextView comp, tvoptional;
    EditText eddiscounttotal;
    EditText edshiptotal;
    TextView edpaydate, choice_discount;
    EditText cus_invno, edsubject, edterm;
    View viewprod;

    Spinner stagespin, termspin;
    ArrayAdapter dataAdapter1, dataAdapter2;
    ListView listView;
    int position, pos1;
    List<String> stagelist, stagelistid,termlist, termlistid;

    boolean flagProduct;

    ImageView setimg, iv;

    EditText edsalestax, edsalestax2, edsalestax3;
    TextView Grandtotal;

    TextView tvtaxname,  tvtaxname2,  tvtaxname3;
    TextView subtotal;
    EditText custxt1, custxt2, custxt3, custxt4;

    LinearLayout attachFile;
    LinearLayout firstAttachFile, secondAttachFile, thirdAttachFile;
    ImageView firstAddButton, secondAddButton, thirdAddButton;
    String firstFilePath, secondFilePath, thirdFilePath;

    private LocationProvider mLocationProvider;

    NumberFormat format = NumberFormat.getInstance();
    TableRow taxRow1, taxRow2, taxRow3;

    String phone, taxname, taxname2, companyname, billingadd, taxname3, checklocStatus;
    String taxamount;
    String tax2, tax3, taxtype,invformat;
    String termsandcondtion,defDate;
    String redirect, logintype, store;

    String service = "s";
    Calendar myCalendar = Calendar.getInstance();

    TextView firstTextViewFileName, secondTextViewFileNamem, thirdTextViewFileName;

    MarshMallowPermission marshMallowPermission;
    MyApp app;

    String checkPrebol, getPre, getNextNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_new_design);
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);


            // Language is applied before any string resources are read below, so toasts, tax
            // labels and spinner placeholders come out in the chosen language.
            setlang();
            // The default date is fixed to month/day/year with the US locale, so the digits stay
            // Western and the order stays the same whatever the device language; for example, the
            // fifth of March of some year formats as "03/05/yyyy".
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            defDate=df.format(new Date());

            // Preferences must load before the tax names, tax amounts, tax type, number format,
            // login type and store are read further down; until then those fields are null.
            loadPreferences();




            // The caller's "redirect" extra wins; the saved bundle is read only when that extra is
            // absent, which is the path taken when the screen is rebuilt after being destroyed.
            redirect = getIntent().getStringExtra("redirect");
            tvoptional = (TextView) findViewById(R.id.tvoptional);
            cus_invno = (EditText) findViewById(R.id.edt_cusinvo);

            // This branch dereferences savedInstanceState, so a fresh launch without a "redirect"
            // extra throws here; the outer catch then swallows it and skips every view setup
            // below, leaving later listeners and fields unset.
            if(redirect==null){
                redirect = savedInstanceState.getString("redirect");
                String edt = savedInstanceState.getString("cus_invno");
                cus_invno.setText(edt);
            }

            mLocationProvider = new LocationProvider(this, this);








            comp = (TextView) findViewById(R.id.clickableComponyName);
            viewprod = (View) findViewById(R.id.viewprod);
            edsubject = (EditText) findViewById(R.id.Quote_subject);
            setimg = (ImageView) findViewById(R.id.setimg);
            // The subject and terms fields share one input filter field, which is declared below
            // without an initial value, so at this point the array may hold null.
            edsubject.setFilters(new InputFilter[] { filter });

            edterm = (EditText) findViewById(R.id.QuoteTerm);
            edterm.setFilters(new InputFilter[] { filter });

            more = (ImageButton) findViewById(R.id.moreoption);
            more.setOnClickListener(this);

            saveimg = (LinearLayout) findViewById(R.id.saveimg);
            saveimg.setOnClickListener(this);

            choice_discount = (TextView) findViewById(R.id.choice_discount);
            choice_discount.setOnClickListener(this);

            eddiscounttotal = (EditText) findViewById(R.id.Quotetotaldiscount);
            edshiptotal = (EditText) findViewById(R.id.Quoteshiptotal);

            // The list mode is reset to false on entry; the product and service buttons set it to
            // true just before they open their pickers, while the customer picker sets it back to
            // false.
            app.setLists(false);
            stagespin = (Spinner) findViewById(R.id.Quotestagespinner);
            termspin = (Spinner) findViewById(R.id.quotetermspinner);
            mylinear1 = (LinearLayout) findViewById(R.id.Attachment1);
            attach = (LinearLayout) findViewById(R.id.Attachment);
            edpaydate = (TextView) findViewById(R.id.expdate);
            // Fresh strings clear any billing address, company, phone and mail left in the
            // application object by an earlier screen, so a new quote does not inherit the
            // previous customer.
            app.billingadd = new String();
            app.companyname = new String();
            app.phone = new String();
            app.usermail = new String();
            app.setCustext("addnew");


            cuslinear = (LinearLayout) findViewById(R.id.linearcustomer_list);
            cuslinear.setOnClickListener(this);

            prolinear = (Button) findViewById(R.id.linearpro_list);
            prolinear.setOnClickListener(this);

            servlinear = (Button) findViewById(R.id.linearserv_list);
            servlinear.setOnClickListener(this);

            timelinear = (Button) findViewById(R.id.lineartime_list);
            timelinear.setOnClickListener(this);



            subtotal = (TextView) findViewById(R.id.Quotesubtotal);

            taxRow1 = (TableRow) findViewById(R.id.tax1);
            taxRow2 = (TableRow) findViewById(R.id.tax2);
            taxRow3 = (TableRow) findViewById(R.id.tax3);

            // The customer ID is preset to a fixed placeholder until a customer is picked from the
            // customer list.
            app.setCustomerID("800000");



            custxt1 = (EditText) findViewById(R.id.custx1);
            custxt2 = (EditText) findViewById(R.id.custx2);
            custxt3 = (EditText) findViewById(R.id.custx3);
            custxt4 = (EditText) findViewById(R.id.custx4);



            tvtaxname = (TextView) findViewById(R.id.taxname);
            tvtaxname2 = (TextView) findViewById(R.id.taxname2);
            tvtaxname3 = (TextView) findViewById(R.id.taxname3);

            edsalestax = (EditText) findViewById(R.id.QuoteSalestax);
            edsalestax2 = (EditText) findViewById(R.id.QuoteSalestax2);
            edsalestax3 = (EditText) findViewById(R.id.QuoteSalestax3);

            // Each label is the configured tax name followed by "(%)"; a null name shows up
            // literally as "null(%)".
            tvtaxname.setText(taxname+"(%)" + ":      ");
            tvtaxname2.setText(taxname2+"(%)" + ":      ");
            tvtaxname3.setText(taxname3+"(%)" + ":      ");

            System.out.println("taxamount :"+taxamount);
            System.out.println("tax2 :"+tax2);
            System.out.println("tax3 :"+tax3);

            // Only the SuperAdmin login sees the settings icon; this branch also throws if
            // logintype is null, which the outer catch absorbs.
            if (logintype.equals("SuperAdmin"))
            {
                setimg.setVisibility(View.VISIBLE);
            }
            else
            {
                setimg.setVisibility(View.GONE);
            }
            // The GPS setting is read from the current cursor row without moving to the first row,
            // so it relies on the handler returning a cursor that is already positioned.
            Cursor locationstatus = dataBaseHandler.getGolcationset();
            if (locationstatus.getCount() != 0) {

                checklocStatus = locationstatus.getString(locationstatus.getColumnIndex("GPSLocation"));

            } else {
                checklocStatus = "";
            }

            // An empty rate or exactly "0.00" leaves the field blank rather than showing zero, so
            // the hint stays visible.
            if (taxamount.isEmpty() || taxamount.equals("0.00")) {

                edsalestax.setText("");
            } else {

                // The stored rate always uses a dot; it is swapped for the configured decimal
                // mark, e.g. "7.25" becomes "7,25" when that mark is a comma.
                edsalestax.setText(taxamount.replace(".", invformat));
            }
            if (tax2.isEmpty() || tax2.equals("0.00")) {

                edsalestax2.setText("");
            } else {

                edsalestax2.setText(tax2.replace(".", invformat));
            }

            if (tax3.isEmpty() || tax3.equals("0.00")) {

                edsalestax3.setText("");
            } else {

                edsalestax3.setText(tax3.replace(".", invformat));
            }

            // The tax type is the number of tax rows in use: "0" hides all three, "1" keeps only
            // the first, "2" keeps the first two, and any other value shows all three. Hidden rows
            // are also blanked so their rates cannot feed the total.
            if (taxtype.equals("0")) {

                taxRow1.setVisibility(TableRow.GONE);
                taxRow2.setVisibility(TableRow.GONE);
                taxRow3.setVisibility(TableRow.GONE);
                edsalestax.setText("");
                edsalestax2.setText("");
                edsalestax3.setText("");

            } else if (taxtype.equals("1")) {
                taxRow2.setVisibility(TableRow.GONE);
                taxRow3.setVisibility(TableRow.GONE);
                edsalestax2.setText("");
                edsalestax3.setText("");
            } else if (taxtype.equals("2")) {
                taxRow3.setVisibility(TableRow.GONE);
                edsalestax3.setText("");

            }
            // The date field is filled from myCalendar before the picker is wired, so it starts at
            // today.
            updateLabel();
            edpaydate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens on whatever date myCalendar currently holds, so reopening
                    // it shows the last chosen date.
                    new DatePickerDialog(Qoute_edit_form.this, date, myCalendar.get(Calendar.YEAR),
                            myCalendar.get(Calendar.MONTH), myCalendar
                            .get(Calendar.DAY_OF_MONTH)).show();
                }
            });
            /************************************ AUto Prefix******************************************/

            if(logintype.equals("SuperAdmin")){

                // Only a SuperAdmin gets the automatic estimate number; this reads the same store
                // settings as the terms block further down.
                Cursor rst=dataBaseHandler.getSettings(store);
                if(rst.getCount()!=0)
                {
                    checkPrebol = rst.getString(rst.getColumnIndex("EstIsAutoGenerateNo"));
                    // The flag is stored as text, and only the exact string "true" turns
                    // auto-numbering on.
                    if(checkPrebol!=null && checkPrebol.equals("true")) {

                        getPre = rst.getString(rst.getColumnIndex("EstPrefix"));
                        getNextNum = rst.getString(rst.getColumnIndex("EstNextNumber"));

                        tvoptional.setText(R.string.Estimate);
                        // The number is the prefix joined to the next number, e.g. prefix "EST-"
                        // with next number "0042" gives "EST-0042"; the field is then locked so
                        // the user cannot edit it.
                        cus_invno.setText(getPre + getNextNum);
                        cus_invno.setFocusable(false);
                        cus_invno.setFocusableInTouchMode(false);
                        cus_invno.setClickable(false);

                    }
                }
            }


            setimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent inSettings = new Intent(getApplicationContext(), PrefixSettings.class).putExtra("redirect", "yes");
                    // Request code 22 is reserved for returning from the prefix settings screen.
                    startActivityForResult(inSettings, 22);
                }
            });


            barcodelinear = (Button) findViewById(R.id.barcode);
            barcodelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // The camera permission is checked first and storage second; each click
                        // requests at most one missing permission, so a user may need to tap more
                        // than once before the scanner opens.
                        if (!marshMallowPermission.checkPermissionForCamera()) {
                            marshMallowPermission.requestPermissionForCamera();
                        } else {
                            if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                                marshMallowPermission.requestPermissionForExternalStorage();
                            } else {
                               // Scanning needs a chosen customer; the company label still holding
                               // the "select customer" text means none has been picked.
                               if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){
                                   Log.e("Tag" , "productCode: not exist1");
                                   Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();
                               }else {

                                   Intent intent = new Intent(v.getContext(), CaptureActivity.class);
                                   intent.setAction("com.google.zxing.client.android.SCAN");
                                   intent.putExtra("SAVE_HISTORY", false);
                                   // Request code 2 marks a barcode scan result.
                                   startActivityForResult(intent, 2);
                               }
                            }
                        }
                    } catch (ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                    }
                }
            });



            // Until both a customer and a product are chosen, gaining focus shows a toast and
            // makes the field unfocusable; the same guard repeats for shipping and the three tax
            // fields below.
            eddiscounttotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
                            // Once made unfocusable, nothing in this method makes the field
                            // focusable again.
                            eddiscounttotal.setFocusable(false);
                        }else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
                            eddiscounttotal.setFocusable(false);
                        }else if(!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
                            eddiscounttotal.setFocusable(false);
                        }

                    }
                    // Leaving any of these amount fields recomputes the grand total, so totals
                    // refresh without a separate button.
                    if (!hasFocus) {

                        calgrandtotal();

                    }//end if
                }

            });//end of OnFocus



            edshiptotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override

                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        }else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        }else if(!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        }
                    }
                    if (!hasFocus) {
                        calgrandtotal();
                    }//end if
                }

            });//end of OnFocus


            edsalestax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
                            edsalestax.setFocusable(false);
                        }else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
                            edsalestax.setFocusable(false);
                        }else if(!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
                            edsalestax.setFocusable(false);
                        }
                    }
                    if (!hasFocus) {
                        calgrandtotal();
                    }//end if
                }

            });//end of OnFocus

            edsalestax2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override

                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
                            edsalestax2.setFocusable(false);
                        }else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
                            edsalestax2.setFocusable(false);
                        }else if(!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
                            edsalestax2.setFocusable(false);
                        }
                    }
                    if (!hasFocus) {
                        calgrandtotal();
                    }//end if
                }

            });//end of OnFocus



            edsalestax3.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override

                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
                            edsalestax3.setFocusable(false);
                        }else if(comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
                            edsalestax3.setFocusable(false);
                        }else if(!flagProduct){
                            Log.e("focus is on","focus");
                            Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
                            edsalestax3.setFocusable(false);
                        }
                    }
                    if (!hasFocus) {
                        calgrandtotal();
                    }//end if
                }

            });//end of OnFocus



            /************************************TERMS AND CONDITON******************************/

            try {

                // Terms come from the store's settings; when no row exists the field stays null,
                // the equals call below throws, and the catch here keeps the earlier setup intact.
                Cursor rs=dataBaseHandler.getSettings(store);
                if(rs.getCount()!=0)
                {
                    termsandcondtion = rs.getString(rs.getColumnIndex("TndD"));
                }


                if(!termsandcondtion.equals("")) {
                        edterm.setText(termsandcondtion);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


            // The dropdown task starts before the placeholders are added below, so the
            // placeholders need not end up at index zero if the task fills the lists first.
            new QuoteDropdown().execute();
            System.out.println("4");

            // The lists are used here without being created in this method, so they must already
            // exist when this runs.
            stagelist.add(getResources().getString(R.string.selectstage));
            // A placeholder id of "0" marks "nothing selected" in both the stage and term lists.
            stagelistid.add("0");

            termlist.add(getResources().getString(R.string.selectterm));
            termlistid.add("0");


            dataAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, stagelist);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            stagespin.setAdapter(dataAdapter1);

            dataAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, termlist);
            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            termspin.setAdapter(dataAdapter2);




            listView = (ListView) findViewById(R.id.quote_product_detail_list);
            iv = (ImageView) findViewById(R.id.company_list);
            iv.setVisibility(View.VISIBLE);
            attach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), Image_upload.class);
                    startActivity(intent);
                }
            });





            // Only the selected index is kept; it is later mapped through the matching id list,
            // where index zero holds the placeholder.
            termspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {

                    parent.getItemAtPosition(position);
                    Qoute_edit_form.this.position = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            stagespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {

                    parent.getItemAtPosition(position);
                    pos1 = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });


            // Focus starts on the customer row so that none of the guarded amount fields receives
            // focus at launch and triggers its toast.
            cuslinear.requestFocus();
            // This listener replaces the activity-wide click handler set on cuslinear earlier.
            cuslinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    app.setLists(false);
                    Intent intent = new Intent(v.getContext(), Customer_List.class);
                    intent.putExtra("fromquote", "1");
                    intent.putExtra("redirect", "no");
                    // With no history, the picker closes when the user leaves it, so pressing back
                    // returns to this form rather than to the picker.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                }
            });

            prolinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
                        Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();
                    } else {

                        app.setLists(true);
                        Intent intent = new Intent(view.getContext(), Product_List_Scroll.class);
                        intent.putExtra("fromquote", "1");
                        intent.putExtra("currencylocal", app.getCurrency());
                        intent.putExtra("redirect", "no");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }
                }
            });


            timelinear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onTimeClick();
                }

            });


            servlinear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
                        Toast.makeText(Qoute_edit_form.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();
                    } else {
                        app.setLists(true);
                        // The service flag stays "service" after this click; nothing in this
                        // method resets it to "s".
                        service = "service";

                        Intent intent = new Intent(view.getContext(), Service_list.class);
                        intent.putExtra("fromquote", "1");
                        intent.putExtra("currencylocal", app.getCurrency());
                        intent.putExtra("redirect", "no");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }
                }

            });



            Grandtotal = (TextView) findViewById(R.id.QuoteGrandtotal);

        }catch(Exception e){

            e.printStackTrace();
        }



        // The attachment views are set up outside the try block, so they are wired even when the
        // setup above failed partway.
        attachFile = (LinearLayout) findViewById(R.id.attachfile);

        firstAttachFile = (LinearLayout) findViewById(R.id.firstattachfile);
        secondAttachFile = (LinearLayout) findViewById(R.id.secondattachfile);
        firstTextViewFileName = (TextView) findViewById(R.id.firstfileattach);
        secondTextViewFileNamem = (TextView) findViewById(R.id.secondfileattach);
        firstAddButton = (ImageView) findViewById(R.id.firstaddimage);
        secondAddButton = (ImageView) findViewById(R.id.secondaddimage);
        thirdAttachFile = (LinearLayout) findViewById(R.id.thirdtattachfile);
        thirdTextViewFileName = (TextView) findViewById(R.id.thirdfileattach);
        thirdAddButton = (ImageView) findViewById(R.id.thirdaddimage);


        attachFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("*/*");
                i.addCategory(Intent.CATEGORY_OPENABLE);
                try {

                    // Request codes 4, 5 and 6 fill the first, second and third slot, and the
                    // first empty slot is filled first; when all three hold a file, only a limit
                    // message is shown.
                    if (firstFileName.trim().equalsIgnoreCase("")){
                       // THIS TEXT FOR LANGUAGE CHANGE
                        startActivityForResult(Intent.createChooser(i, getResources().getString(R.string.selectfiletoupload)), 4);
                    }
                    else if (secondFileName.trim().equalsIgnoreCase("")){
                        startActivityForResult(Intent.createChooser(i, getResources().getString(R.string.selectfiletoupload)), 5);
                    }

                    else if (thirdFileName.trim().equalsIgnoreCase("")){
                        startActivityForResult(Intent.createChooser(i, getResources().getString(R.string.selectfiletoupload)), 6);
                    }
                    else{
                        Toast.makeText(Qoute_edit_form.this,getResources().getString(R.string.maxfilemsg),Toast.LENGTH_LONG).show();
                    }

                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(Qoute_edit_form.this, "Please install a File Manager.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Removing an attachment hides its row and clears the name, content and path, which makes
        // that slot the next one the attach button fills.
        firstAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("firstFile Name is","" + firstFileName);
                firstAttachFile.setVisibility(View.GONE);
                firstTextViewFileName.setText("");
                firstFileName = "";
                firstFileString = "";
                firstFilePath = null;
            }

        });

        secondAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                secondAttachFile.setVisibility(View.GONE);
                secondTextViewFileNamem.setText("");
                secondFileName = "";
                secondFileString = "";
                secondFilePath = null;
            }
        });


        thirdAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                thirdAttachFile.setVisibility(View.GONE);
                thirdTextViewFileName.setText("");
                thirdFileString = "";
                thirdFileName = "";
                thirdFilePath = null;
            }
        });

    }

    /**
     * The three slots have a name, encoded content and path each; an empty name means the slot is
     * free.
     */
    String firstFileName, secondFileName, thirdFileName,firstFileString, secondFileString, thirdFileString;
    private InputFilter filter;

    DatePickerDialog.OnDateSetListener date;



}
