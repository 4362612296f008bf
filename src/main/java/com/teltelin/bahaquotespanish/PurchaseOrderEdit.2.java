package com.teltelin.bahaquotespanish;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen for creating or editing a purchase order: vendor and store details, product and service
 * rows, up to three taxes, discount, shipping, currency, status and up to three attachments.
 */
public class PurchaseOrderEdit extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    DataBaseHandler dataBaseHandler;
    MyApp app;
    List<String> stagelist;
    List<String> stagelistid;
    List<String> stagelistpo;


    String getSpstatus;
    String defDate;
    ListView listView;
    ImageButton more;
    LinearLayout saveimg;
    String chngtaxname = "SalesTax";
    /**
     * Kept as the text "true" or "false" and changed only by the shipping checkbox, so it always
     * matches that box's state.
     */
    String cb_check = "false";
    CheckBox cb_shipping;
    TextView tvtaxname, tvtaxname2, tvtaxname3;
    LinearLayout hideshiplinear;
    List<String> termlist;
    List<String> termlistid;
    LinearLayout mylinear1;
    LinearLayout attach;

    private InputFilter filter;
    LinearLayout cuslinear;
    Button prolinear, servlinear, timelinear;
    ArrayAdapter dataAdapter1;
    ArrayAdapter dataAdapter2;
    ArrayAdapter dataAdapter3;
    ArrayAdapter dataAdapterpo;
    ImageView iv;
    // for Attachment
    LinearLayout attachFile;
    LinearLayout firstAttachFile, secondAttachFile, thirdAttachFile;
    TextView firstTextViewFileName, secondTextViewFileNamem, thirdTextViewFileName;
    ImageView firstAddButton, secondAddButton, thirdAddButton;
    String firstFileName, secondFileName, thirdFileName;
    String firstFilePath, secondFilePath, thirdFilePath;
    String firstFileString, secondFileString, thirdFileString;


    int pos1;
    String companyname, currencyname, currencyvalue, curname, store, service, expense, phone, vemail, redirect, taxtype;
    Spinner stagespin, termspin, currencySpinner, spinner_po;
    EditText getEdt_billaddress, getEdt_city, getEdt_state, getEdt_zipcode, getEdt_country, edt_vcity, edt_vstate, edt_vzip, edt_vcountry;
    EditText edponumber, edterm, edt_vemail, edt_veaddress, edt_veCoompany, custxt1, custxt2, custxt3, custxt4;
    String billingadd;
    EditText edsubject;
    EditText eddiscounttotal, edsalestax, edsalestax2, edsalestax3, edshiptotal;
    String taxamount, tax2, tax3, expenses, termsandcondtion;
    TextView comp, pro, Grandtotal, subtotal, grandTotalCurrency, subTotalCurrency;
    EditText storeCompany, storeAddress, storeState, storeCountry, storeEmail, storeCity, storeZip;
    Button save;
    LinearLayout vendorlinearhide;
    ImageButton sendttoVedit;
    ScrollView s1;
    int j;
    TextView edpaydate, dueDate;
    TableRow taxRow1, taxRow2, taxRow3;
    /**
     * Backs the first date label and its picker; each picker opens on this calendar's current
     * year, month and day.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Separate calendar for the due date, so picking one date never moves the other.
     */
    Calendar dueDateCalender = Calendar.getInstance();
    String expid = "";
    /**
     * Uses the device's default locale, so grouping and decimal symbols follow the user's
     * settings.
     */
    NumberFormat format = NumberFormat.getInstance();

    String taxname, taxname2, taxname3, invformat;
    boolean flagProduct;
    int position;
    LinearLayout barcodelinear;
    poproductlistadapter adapter1;

    EditText vendor_edtphn;
    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener dateDue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_order_newform);

        spinner_po=(Spinner) findViewById(R.id.purchasestatus);

        vendor_edtphn=(EditText) findViewById(R.id.vephone);

        edsubject = (EditText) findViewById(R.id.Invoice_subject);



        edsubject.setFilters(new InputFilter[]{filter});
        vendorlinearhide=(LinearLayout) findViewById(R.id.vendorlinearhide);

        getEdt_billaddress = (EditText) findViewById(R.id.edt_billingadd);
        getEdt_city = (EditText) findViewById(R.id.edt_city);

        sendttoVedit = (ImageButton) findViewById(R.id.sendttoVedit);

        getEdt_state = (EditText) findViewById(R.id.edt_state);

        getEdt_zipcode = (EditText) findViewById(R.id.edt_zipcode);
        getEdt_country = (EditText) findViewById(R.id.edt_country);

        eddiscounttotal = (EditText) findViewById(R.id.Invoicetotaldiscount);
        edsalestax = (EditText) findViewById(R.id.InvoiceSalestax);
        edsalestax2 = (EditText) findViewById(R.id.InvoiceSalestax2);
        edsalestax3 = (EditText) findViewById(R.id.InvoiceSalestax3);

        storeCompany=(EditText) findViewById(R.id.compname);
        storeAddress=(EditText) findViewById(R.id.compaddress);
        storeEmail=(EditText) findViewById(R.id.compemail);
        storeCity=(EditText) findViewById(R.id.compcity);
        storeZip=(EditText) findViewById(R.id.compzipcode);
        storeState=(EditText) findViewById(R.id.compstate);
        storeCountry=(EditText) findViewById(R.id.compcountry);

        s1 = (ScrollView) findViewById(R.id.scroll1);

        edpaydate = (TextView) findViewById(R.id.expdate);
        dueDate = (TextView) findViewById(R.id.duedate);
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler =dataBaseHandler.open();
        try{
            Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // Default date is today in month/day/year form with US digits, whatever the device
            // language.
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            defDate = df.format(new Date());
            loadPreferences();

            getstoreinfo();
            Intent intent = getIntent();
            expense = intent.getStringExtra("exp");
            expenses = intent.getStringExtra("exp");

            expid = intent.getStringExtra("expid");
            redirect = intent.getStringExtra("redirect");
            System.out.println("InvoiceEdit expense :" + expense);
            System.out.println("InvoiceEdit expid :" + expid);
            // Without "exp" and "expid" extras, the mode, id and redirect come from the
            // saved-state keys "expense", "expid" and "redirect". The expense and expenses fields
            // are kept equal on both paths.
            if (expense == null && expid == null) {
                expense = savedInstanceState.getString("expense");
                expid = savedInstanceState.getString("expid");
                redirect = savedInstanceState.getString("redirect");
                expenses = expense;
            }

            // The new CheckBox is replaced at once by the one from the layout; only the layout's
            // box gets the listener.
            cb_shipping = new CheckBox(this);
            cb_shipping = (CheckBox) findViewById(R.id.cbshipping);

            custxt1 = (EditText) findViewById(R.id.custx1);
            custxt2 = (EditText) findViewById(R.id.custx2);
            custxt3 = (EditText) findViewById(R.id.custx3);
            custxt4 = (EditText) findViewById(R.id.custx4);


            edt_veaddress = (EditText) findViewById(R.id.veaddress);
            edt_vcity = (EditText) findViewById(R.id.vecity);
            edt_veCoompany = (EditText) findViewById(R.id.vecompany);
            edt_vemail = (EditText) findViewById(R.id.vemail);
            edt_vstate = (EditText) findViewById(R.id.vestate);
            edt_vzip = (EditText) findViewById(R.id.vezip);
            edt_vcountry = (EditText) findViewById(R.id.vecountry);

            Grandtotal = (TextView) findViewById(R.id.InvoiceGrandtotal);
            subtotal = (TextView) findViewById(R.id.Invoicesubtotal);
            tvtaxname = (TextView) findViewById(R.id.taxname);
            tvtaxname2 = (TextView) findViewById(R.id.taxname2);
            tvtaxname3 = (TextView) findViewById(R.id.taxname3);

            comp = (TextView) findViewById(R.id.clickComponyName);
            pro = (TextView) findViewById(R.id.clickProductName);


            edponumber = (EditText) findViewById(R.id.PoNumber);
            taxRow1 = (TableRow) findViewById(R.id.tax1);
            taxRow2 = (TableRow) findViewById(R.id.tax2);
            taxRow3 = (TableRow) findViewById(R.id.tax3);
            mylinear1 = (LinearLayout) findViewById(R.id.Attachment1);
            attach = (LinearLayout) findViewById(R.id.Attachment);
            cuslinear = (LinearLayout) findViewById(R.id.linearcustomer_list);

            cuslinear.setOnClickListener(this);

            prolinear = (Button) findViewById(R.id.linearpro_list);
            servlinear = (Button) findViewById(R.id.linearserv_list);

            timelinear = (Button) findViewById(R.id.lineartime_list);

            barcodelinear=(LinearLayout) findViewById(R.id.barcode);

            sendttoVedit.setOnClickListener(this);

            tvtaxname.setText(chngtaxname + "(%)");
            tvtaxname.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final Dialog dialogoption = new Dialog(PurchaseOrderEdit.this);
                    dialogoption.setContentView(R.layout.dialog_taxname_change);
                    dialogoption.setTitle("Change Tax Name");
                    // Not cancelable, so only Save (with a name) or Cancel closes the dialog.
                    dialogoption.setCancelable(false);

                    final EditText taxnamechnage = (EditText) dialogoption.findViewById(R.id.taxnamechnage);
                    Button save = (Button) dialogoption.findViewById(R.id.save);
                    Button cancel = (Button) dialogoption.findViewById(R.id.cancelbtn);

                    save.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // An empty name is rejected with an inline error and the dialog stays
                            // open, so the label never becomes just "(%)".
                            if (taxnamechnage.getText().toString().length() == 0) {
                                taxnamechnage.setError("required tax name!");
                            } else {
                                chngtaxname = taxnamechnage.getText().toString();
                                tvtaxname.setText(chngtaxname + "(%)");
                                dialogoption.dismiss();
                            }

                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialogoption.dismiss();
                        }
                    });

                    dialogoption.show();

                }
            });

            hideshiplinear = (LinearLayout) findViewById(R.id.shippinglinear);

            // The shipping section shows only while the box is checked, and cb_check is updated in
            // the same branch.
            cb_shipping.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (cb_shipping.isChecked()) {
                        cb_check = "true";
                        System.out.println("Checked");
                        hideshiplinear.setVisibility(View.VISIBLE);
                    } else {
                        cb_check = "false";
                        hideshiplinear.setVisibility(View.GONE);
                    }
                }
            });

            barcodelinear.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View v) {

                    try
                    {
                        // The vendor label still holds the "select" placeholder until a vendor is
                        // chosen, so scanning is blocked until then.
                        if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){

                            Log.e("Tag", "productCode: not exist1");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();}
                             else
                            {
                            Intent intent = new Intent(v.getContext(), CaptureActivity.class);
                            intent.setAction("com.google.zxing.client.android.SCAN");
                            intent.putExtra("SAVE_HISTORY", false);
                            // Request code 2 identifies the barcode scan result.
                            startActivityForResult(intent, 2);


                        }

                    } catch (ActivityNotFoundException anfe) {

                        anfe.printStackTrace();
                    }


                }
            });

            // Any mode other than "Expense" starts from a blank customer in the shared app state:
            // the id is set to "800000", the billing, company, phone and mail fields are emptied,
            // and the custom text is "addnew".
            if (!expense.equals("Expense")) {
                app.setCustomerID("800000");

                app.billingadd = new String();
                app.companyname = new String();
                app.phone = new String();
                app.usermail = new String();
                app.setCustext("addnew");
            }
            // Replaces the label set above with the three tax names loaded from preferences.
            tvtaxname.setText(taxname + "(%):      ");
            tvtaxname2.setText(taxname2 + "(%):      ");
            tvtaxname3.setText(taxname3 + "(%):      ");
            System.out.println("taxamount :" + taxamount);
            System.out.println("tax2 :" + tax2);
            System.out.println("tax3 :" + tax3);


            // A tax of "0.00" or "" leaves the field empty. Any other value has its point changed
            // to the invformat separator, so "7.50" with "," becomes "7,50".
            if (!taxamount.isEmpty() && !taxamount.equals("0.00")) {
                edsalestax.setText(taxamount.replace(".", invformat));
            }
            else
                edsalestax.setText("");

            if (!tax2.isEmpty() && !tax2.equals("0.00")) {
                edsalestax2.setText(tax2.replace(".", invformat));
            }
            else
                edsalestax2.setText("");

            if (!tax3.isEmpty() && !tax3.equals("0.00")) {
                edsalestax3.setText(tax3.replace(".", invformat));
            }
            else
                edsalestax3.setText("");



            // Runs after the tax fields are filled, so a hidden row is also cleared. Type "0"
            // hides all three rows. Types "1", "2" and "3" each keep only the first tax row.
            if(taxtype.equals("0")){
                taxRow1.setVisibility(View.GONE);
                taxRow2.setVisibility(View.GONE);
                taxRow3.setVisibility(View.GONE);
                edsalestax.setText("");
                edsalestax2.setText("");
                edsalestax3.setText("");
            }else if(taxtype.equals("1")){
                taxRow2.setVisibility(View.GONE);
                taxRow3.setVisibility(View.GONE);
                edsalestax2.setText("");
                edsalestax3.setText("");
            }else if(taxtype.equals("2")){
                taxRow2.setVisibility(View.GONE);
                taxRow3.setVisibility(View.GONE);
                edsalestax2.setText("");
                edsalestax3.setText("");
            }else if(taxtype.equals("3")){
                taxRow2.setVisibility(View.GONE);
                taxRow3.setVisibility(View.GONE);
                edsalestax2.setText("");
                edsalestax3.setText("");
            }


            stagelistpo.add(getResources().getString(R.string.selectworkflow));
            // Arrays.asList gives a fixed-size list backed by the resource array. The entry added
            // on the line above is dropped, and any later add or remove on this list throws
            // UnsupportedOperationException.
            stagelistpo = Arrays.asList(getResources().getStringArray(R.array.PO_arrays));
            dataAdapterpo = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stagelistpo);

            dataAdapterpo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_po.setAdapter(dataAdapterpo);

            spinner_po.setOnItemSelectedListener(new OnItemSelectedListener(){

                @Override
                public void onItemSelected(AdapterView<?> parent, View v,
                                           int position, long id) {
                    String pos2 = parent.getItemAtPosition(position).toString();

                    // Status labels map to the one-letter codes P, S and C. Any other label leaves
                    // getSpstatus as it was.
                    if (pos2.equals("Processing")) {
                        getSpstatus = String.valueOf("P");

                    } else if (pos2.equals("Completed")) {
                        getSpstatus = String.valueOf("S");

                    }
                    else if (pos2.equals("Cancelled")) {
                        getSpstatus = String.valueOf("C");

                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });



            // Both date labels are filled before their click listeners are attached, so each shows
            // a value before the user touches it.
            updateLabel();
            updateLabelDueDateFirstTime();

            edpaydate.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {

                    new DatePickerDialog(PurchaseOrderEdit.this, date,
                            myCalendar.get(Calendar.YEAR),
                            myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            dueDate.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {

                    new DatePickerDialog(PurchaseOrderEdit.this, dateDue,
                            dueDateCalender.get(Calendar.YEAR),
                            dueDateCalender.get(Calendar.MONTH),
                            dueDateCalender.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
            // when focus on discount total edittext
            eddiscounttotal.setOnFocusChangeListener(new OnFocusChangeListener() {

                public void onFocusChange(View v, boolean hasFocus) {

                    // On gaining focus without a vendor, a product, or both, the user is told what
                    // is missing and the field stops being focusable. Nothing in this method makes
                    // it focusable again.
                    if (hasFocus) {

                        if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer))&& !flagProduct) {

                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
                            eddiscounttotal.setFocusable(false);
                        } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();

                            eddiscounttotal.setFocusable(false);

                        } else if (!flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
                            eddiscounttotal.setFocusable(false);
                        }

                    }

                    // recalculate totals when the field loses focus
                    if (!hasFocus) {

                        calgrandtotal();
                    }

                }

            });

            // when focus on ship total edittext
            edshiptotal = (EditText) findViewById(R.id.Invoiceshiptotal);
            edshiptotal.setOnFocusChangeListener(new OnFocusChangeListener() {

                public void onFocusChange(View v, boolean hasFocus) {

                    // Same rule as the discount field: the message names the missing vendor,
                    // product or both, then focus is refused.
                    if (hasFocus) {

                        if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer)) && !flagProduct) {

                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();

                            edshiptotal.setFocusable(false);
                        } else if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer))) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();

                            edshiptotal.setFocusable(false);

                        } else if (!flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        }

                    }

                    if (!hasFocus) {

                        calgrandtotal();
                    }

                }

            });

            edsalestax.setOnFocusChangeListener(new OnFocusChangeListener() {

                public void onFocusChange(View v, boolean hasFocus) {

                    // Same gating as discount and shipping, applied to the first tax rate.
                    if (hasFocus && edsalestax != null) {

                        if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer)) && !flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();


                            edsalestax.setFocusable(false);
                        } else if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer))) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();

                            edsalestax.setFocusable(false);

                        } else if (!flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();

                            edsalestax.setFocusable(false);
                        }

                    }

                    // A changed tax rate takes effect only when the field loses focus.
                    if (!hasFocus) {

                        calgrandtotal();
                    }

                }

            });

            edsalestax2.setOnFocusChangeListener(new OnFocusChangeListener() {

                public void onFocusChange(View v, boolean hasFocus) {

                    // Same gating for the second tax rate.
                    if (hasFocus && edsalestax2 != null) {

                        if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer)) && !flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();

                            edsalestax2.setFocusable(false);
                        } else if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer))) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();

                            edsalestax2.setFocusable(false);

                        } else if (!flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();

                            edsalestax2.setFocusable(false);
                        }

                    }

                    if (!hasFocus) {

                        calgrandtotal();
                    }

                }

            });

            edsalestax3.setOnFocusChangeListener(new OnFocusChangeListener() {

                public void onFocusChange(View v, boolean hasFocus) {

                    // Same gating for the third tax rate.
                    if (hasFocus && edsalestax3 != null) {

                        if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer))&& !flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();

                            edsalestax3.setFocusable(false);
                        } else if (comp.getText().toString().equals(
                                getResources().getString(R.string.SelectCustomer))) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();

                            edsalestax3.setFocusable(false);

                        } else if (!flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectproductfirst),Toast.LENGTH_LONG).show();

                            edsalestax3.setFocusable(false);
                        }

                    }

                    if (!hasFocus) {

                        calgrandtotal();
                    }

                }

            });


            edterm = (EditText) findViewById(R.id.InvoiceTerm);
            edterm.setFilters(new InputFilter[]{filter});
            more = (ImageButton) findViewById(R.id.moreoption);
            more.setOnClickListener(this);
            saveimg = (LinearLayout) findViewById(R.id.saveimg);
            saveimg.setOnClickListener(this);
            app.setLists(false);
            stagespin = (Spinner) findViewById(R.id.Invoicestagespinner);
            iv = (ImageView) findViewById(R.id.cus_list);
            iv.setVisibility(View.VISIBLE);

            termspin = (Spinner) findViewById(R.id.Invoicetermspinner);
            listView = (ListView) findViewById(R.id.quote_product_detail_list);

            // A failure while reading settings is caught here, so a missing terms value only skips
            // pre-filling the terms field.
            try{
                Cursor quotesett = dataBaseHandler.getSettings(store);
                if (quotesett.getCount() != 0) {
                    termsandcondtion = quotesett.getString(quotesett
                            .getColumnIndex("TndD"));
                }
                // Stored terms are copied into the field only when they are not empty, so an empty
                // setting leaves the field as it is.
                if (!termsandcondtion.equals("")) {
                    edterm.setText(termsandcondtion);
                }

            }catch(Exception e){
                e.printStackTrace();
            }


            new QuoteDropdown().execute();

            stagelist.add(getResources().getString(R.string.selectworkflow));
            // Fixed-size list from the resource array; the entry added above is discarded. The id
            // list still receives "0" as its first entry.
            stagelist = Arrays.asList(getResources().getStringArray(R.array.Stage_arrays));
            stagelistid.add("0");

            // term list
            termlist.add(getResources().getString(R.string.selectterm));
            termlistid.add("0");
            dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stagelist);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            stagespin.setAdapter(dataAdapter1);
            dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, termlist);
            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            termspin.setAdapter(dataAdapter2);

            // currency dropdown

            currencySpinner = (Spinner) findViewById(R.id.Invoicecurrencyspinner);
            // Values and icons are matched by index. The index found in currency_values selects
            // the same position in currency_icons, so both arrays must be in the same order.
            String[] currencyValues = getResources().getStringArray(R.array.currency_values);



            String[] icons = getResources().getStringArray(R.array.currency_icons);

            Cursor currencyname = dataBaseHandler.getSettings(store);
            if (currencyname.getCount() != 0) {
                curname = currencyname.getString(currencyname
                        .getColumnIndex("CurName"));
            }
            System.out.println("curname :" + curname);
            // If no value matches, j keeps its earlier value (0 for a new field), and the first
            // currency icon is selected.
            if (!curname.equals("")) {

                for (int i = 0; i < currencyValues.length; i++) {
                    if (currencyValues[i].equals(curname)) {
                        System.out.println("d=" + currencyValues[i]);
                        j = i;

                        System.out.println("j =" + j);
                        break;
                    }
                }

                dataAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, icons);

                dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                currencySpinner.setAdapter(dataAdapter3);
                currencySpinner.setSelection(j);

            }

            attach.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Intent a = new Intent(v.getContext(), Image_upload.class);
                    startActivity(a);
                }
            });

            grandTotalCurrency = (TextView) findViewById(R.id.InvoiceGrandtotalCurrency);
            subTotalCurrency = (TextView) findViewById(R.id.Invoicesubtotalcurrency);


            termspin.setOnItemSelectedListener(new OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapter, View v,
                                           int position, long id) {
                    adapter.getItemAtPosition(position);
                    // Only the index is kept. Position 0 is the "select term" placeholder.
                    PurchaseOrderEdit.this.position = position;

                }

                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            stagespin.setOnItemSelectedListener(new OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapter, View v,
                                           int swpos, long id) {
                    adapter.getItemAtPosition(swpos);

                    // Only the stage index is kept, for use elsewhere in the class.
                    PurchaseOrderEdit.this.pos1 = swpos;

                }

                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            // currency selected dropdown

            currencySpinner
                    .setOnItemSelectedListener(new OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> adapter, View v,
                                                   int position, long id) {
                            adapter.getItemAtPosition(position);
                            System.out.println("position =" + position);
                            PurchaseOrderEdit.this.currencyname = currencySpinner.getSelectedItem()
                                    .toString();
                            System.out.println("currencyname =" + PurchaseOrderEdit.this.currencyname);
                            // The rate is looked up by the selected icon text. With no matching
                            // row, the app keeps its previous currency, and the totals' labels
                            // show that value.
                            Cursor currency = dataBaseHandler
                                    .getCurrencyValue(PurchaseOrderEdit.this.currencyname);
                            if (currency.getCount() != 0) {
                                currencyvalue = currency.getString(currency
                                        .getColumnIndex("CurValue"));

                                app.setCurrency(currencyvalue);
                            }
                            grandTotalCurrency.setText(app.getCurrency());
                            subTotalCurrency.setText(app.getCurrency());


                            // Forces the product rows to redraw so they show the newly chosen
                            // currency.
                            if (adapter1 != null) {
                                adapter1.notifyDataSetInvalidated();
                            }


                        }



                        public void onNothingSelected(AdapterView<?> arg0) {

                        }
                    });
            cuslinear.requestFocus();

            // Replaces the listener attached earlier; a view holds one click listener, so a click
            // here opens the vendor list.
            cuslinear.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    app.setLists(false);

                    Intent a = new Intent(v.getContext(), Vendor_List.class);
                    a.putExtra("fromquote", "1");
                    a.putExtra("redirect", "no");
                    // NO_HISTORY keeps the list screen out of the back stack, so Back from this
                    // screen never returns to it.
                    a.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(a);
                }
            });

            prolinear.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Items can be added only after a vendor replaces the placeholder text.
                    // setLists(true) marks that the list was opened to add lines.
                    if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){

                        Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();
                    }else{
                        app.setLists(true);
                        Intent a = new Intent(v.getContext(), Product_List_Scroll.class);
                        a.putExtra("fromquote", "1");
                        a.putExtra("currencylocal", app.getCurrency());
                        a.putExtra("redirect", "no");
                        a.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(a);



                    }


                }
            });
            // Time entries are handled by onTimeClick, which runs with no vendor check here.
            timelinear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    onTimeClick();
                }
            });

            servlinear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same vendor check as products; service is set before the service list opens.
                    if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))){

                        Toast.makeText(PurchaseOrderEdit.this,getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_SHORT).show();
                    }
                    else{
                        app.setLists(true);
                        service = "service";

                        Intent a = new Intent(v.getContext(), Service_list.class);
                        a.putExtra("fromquote", "1");
                        a.putExtra("currencylocal", app.getCurrency());
                        a.putExtra("redirect", "no");
                        a.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(a);

                    }

                }
            });
            // Attachments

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

            attachFile.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {

                    // Any openable file type may be picked through the system chooser.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);

                    try {

                        // The first empty slot gets the file: request codes 4, 5 and 6 stand for
                        // the first, second and third slot. When all three are filled, the limit
                        // message is shown and no picker opens.
                        if(firstFileName.trim().equalsIgnoreCase(""))
                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)), 4);
                        else if(secondFileName.trim().equalsIgnoreCase(""))
                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)), 5);
                        else if(thirdFileName.trim().equalsIgnoreCase(""))
                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)), 6);
                        else
                            Toast.makeText(PurchaseOrderEdit.this, getResources().getString(R.string.maxfilemsg), Toast.LENGTH_LONG).show();

                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(PurchaseOrderEdit.this, "Please install a File Manager.",
                                Toast.LENGTH_SHORT).show();
                    }


                }
            });


            // Each remove button hides its row and clears the name, content text and path. The
            // empty name marks the slot as free for the picker above.
            firstAddButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {

                    Log.e("firstFile Name is",""+firstFileName);
                    firstAttachFile.setVisibility(View.GONE);
                    firstTextViewFileName.setText("");
                    firstFileName="";
                    firstFileString="";
                    firstFilePath=null;
                }
            });
            secondAddButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    secondAttachFile.setVisibility(View.GONE);
                    secondTextViewFileNamem.setText("");
                    secondFileName="";
                    secondFileString="";
                    secondFilePath=null;
                }
            });
            thirdAddButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    thirdAttachFile.setVisibility(View.GONE);
                    thirdTextViewFileName.setText("");
                    thirdFileString="";
                    thirdFileName="";
                    thirdFilePath=null;
                }
            });
            fromexpense();

        }catch(Exception e){
            e.printStackTrace();
        }

    }

}
