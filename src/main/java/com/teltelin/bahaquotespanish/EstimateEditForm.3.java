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
import android.widget.CheckBox;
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
import com.teltelin.adapter.Invoice_ListAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.CustomGetActivity;
import com.teltelin.npro.EstimateNumDate;
import com.teltelin.npro.ProductNewDesignList;
import com.teltelin.sticky.ui.StickyScrollView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Screen for editing an estimate. Besides click handlers, it receives location, connection and
 * list-item callbacks; the work of those callbacks is done outside onCreate.
 */
public class  EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener,
        AdapterView.OnItemClickListener, LocationProvider.LocationCallback {

    ListView listView;
    TextView cus_invno;
    private StickyScrollView scrollView;

    private LocationProvider mLocationProvider;

    TextView itemcount;
    DataBaseHandler dataBaseHandler;
    Invoice_ListAdapter adapter1;
    List<String> ExpennseArray = new ArrayList<>();
    private InputFilter filter;
    String invNumber = "";
    Calendar dueDateCalender = Calendar.getInstance();
    int j;
    String curname;
    ArrayList arrtempName,arrtemvalue;
    TextView subTotalCurrency;
    String service,mulexp;
    String expense;
    String expid="";
    TextView choice_discount;
    TextView subtotal, Invoicegstamt, Grandtotal;
    TextView taxRate, taxRateAmount;
    LinearLayout linearItemCount,lineartaxes;
    TextView tvoptional;
    EditText custxt1, custxt2, custxt3, custxt4;
    TextView gsttaxcurrency, grandTotalCurrency;
    Spinner stagespin, termspin,currencySpinner;
    EditText edsubject, eddiscounttotal, edsalestax,edsalestax2,edsalestax3, edshiptotal, edterm;
    TextView tvtaxname, tvtaxname2, tvtaxname3, dueDate, edpaydate;
    String defDate,expenses,redirect;
    MyApp app;
    ArrayList containsValue;

    ImageView iv, setimg, custimagecancel;
    Button timelinear;
    LinearLayout cuslinear;
    Button barcodelinear, prolinear, servlinear;

    String checklocStatus, companyname, billingadd, CreateDate, phone,invformat;
    ImageButton more;
    EditText edponumber;
    CheckBox checkBoxcus;
    String currency, currencyname, termsandcondtion;
    String currencyvalue;
    TextView pro, comp;
    HashMap<String, String> arraymap;
    String taxamount, taxname, taxtype, taxname2, tax2,taxname3, tax3,store;
    TableRow taxRow1, taxRow2,taxRow3;
    List<String> stagelist, stagelistid, termlist, termlistid;
    ArrayAdapter dataAdapter1, dataAdapter2, dataAdapter3;
    int position, pos1;
    MarshMallowPermission marshMallowPermission;
    boolean flagProduct;
    String checkPrebol,getPre,getNextNum,customcheck;
    LinearLayout mylinear1,saveimg;
    LinearLayout attachFile, firstAttachFile, secondAttachFile,thirdAttachFile,attach;
    String fromproduct;
    TextView firstTextViewFileName, secondTextViewFileNamem,thirdTextViewFileName;
    ImageView firstAddButton,secondAddButton,thirdAddButton;
    String firstFilePath,secondFilePath,thirdFilePath;
    String firstFileName, secondFileName, thirdFileName;
    String firstFileString, secondFileString, thirdFileString;
    StringBuilder strBtaxRate, strBtaxAmount, strBtaxName;
    View viewlist;
    String logintype;
    DatePickerDialog.OnDateSetListener dateDue;


    /**
     * All setup after the first view lookups sits in one try block. An exception at any step skips
     * every later step, so the listeners and views set up after that point stay unset; keep new
     * setup in an order where earlier steps can't throw for reasons unrelated to later ones.
     */
    @Override
    protected void onCreate(Bundle savedInstnaceState) {

        super.onCreate(savedInstnaceState);
        setContentView(R.layout.estimate_create_new);

        //--------------------------App Bar declarations------------------------------------
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_new);

        //---------------------Layout Declarations---------------------------------------
        linearItemCount = (LinearLayout) findViewById(R.id.linearItemCount);
        checkBoxcus = (CheckBox) findViewById(R.id.customchb);
        lineartaxes = (LinearLayout)findViewById(R.id.lineartaxes);

        //--------------------TextView Declarations------------------------------------------
        taxRate = (TextView) findViewById(R.id.taxrate);
        taxRateAmount = (TextView) findViewById(R.id.taxamount);
        Invoicegstamt = (TextView) findViewById(R.id.Invoicegstamt);

        //---------------------EditText Declarations----------------------------------------------
        edsubject = (EditText) findViewById(R.id.Invoice_subject);
        // The same filter instance is applied to the subject here and to the terms field further
        // down, so both fields accept the same characters.
        edsubject.setFilters(new InputFilter[]{filter});
        eddiscounttotal = (EditText) findViewById(R.id.Invoicetotaldiscount);
        edsalestax = (EditText) findViewById(R.id.InvoiceSalestax);
        edsalestax2 = (EditText) findViewById(R.id.InvoiceSalestax2);
        edsalestax3 = (EditText) findViewById(R.id.InvoiceSalestax3);


        tvoptional = (TextView) findViewById(R.id.tvoptional);
        edpaydate=(TextView) findViewById(R.id.expdate);
        dueDate=(TextView) findViewById(R.id.duedate);
        itemcount = (TextView) findViewById(R.id.itemcount);
        setimg = (ImageView) findViewById(R.id.setimg);
        custimagecancel= (ImageView) findViewById(R.id.custimagecancel);
        dataBaseHandler = new DataBaseHandler(this);
        ExpennseArray = new ArrayList<>();
        // The handle returned by open() replaces the instance, and every query below goes through
        // it; it must run before any Cursor is requested.
        dataBaseHandler = dataBaseHandler.open();
        viewlist = (View)findViewById(R.id.viewlist);


        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();
        try {
            arraymap = new HashMap<>();
            containsValue = new ArrayList();
            arrtempName = new ArrayList();
            arrtemvalue = new ArrayList();

            scrollView = (StickyScrollView) findViewById(R.id.stickScrollView);
            // Language
            setlang();

            //To set default date
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            defDate = dateFormat.format(new Date());

            // logintype, taxname, taxamount, taxtype, invformat, store and currency are read below
            // but never assigned in onCreate, so this call has to come before their first use.
            loadPreferences();
            //initialice of location provider
            mLocationProvider = new LocationProvider(this, this);

            Intent intent = getIntent();
            // "exp" is read twice, into expense and into expenses; the saved-state fallback below
            // sets expenses from expense so the two stay equal.
            expense = intent.getStringExtra("exp");
            fromproduct = intent.getStringExtra("fromproduct");
            expenses = intent.getStringExtra("exp");
            expid = intent.getStringExtra("expid");
            redirect =intent.getStringExtra("redirect");
            mulexp = intent.getStringExtra("mulexp");
            ExpennseArray = intent.getStringArrayListExtra("ExpennseArray");

            System.out.println("InvoiceEdit expense :"+expense);
            System.out.println("InvoiceEdit expid :"+expid);
            // Saved state is consulted only when the intent carries neither "exp" nor "expid"; if
            // either extra is present, all four values come from the intent, even ones that are
            // null there.
            if ((expense == null) && (expid == null))
            {
                expense =savedInstnaceState.getString("expense");

                expid = savedInstnaceState.getString("expid");

                redirect = savedInstnaceState.getString("redirect");
                mulexp =savedInstnaceState.getString("mulexp");
                expenses = expense;

            }

            custxt1 = (EditText) findViewById(R.id.custx1);
            choice_discount=(TextView)findViewById(R.id.choice_discount);
            choice_discount.setOnClickListener(this);
            custxt2 = (EditText) findViewById(R.id.custx2);
            custxt3 = (EditText) findViewById(R.id.custx3);
            custxt4 = (EditText) findViewById(R.id.custx4);
            gsttaxcurrency = (TextView) findViewById(R.id.Invoicegstcurrency);
            Grandtotal = (TextView) findViewById(R.id.InvoiceGrandtotal);
            subtotal = (TextView) findViewById(R.id.Invoicesubtotal);
            tvtaxname = (TextView) findViewById(R.id.taxname);
            tvtaxname2 = (TextView) findViewById(R.id.taxname2);
            tvtaxname3 = (TextView) findViewById(R.id.taxname3);
            comp = (TextView) findViewById(R.id.clickComponyName);
            pro = (TextView) findViewById(R.id.clickProductName);
            edponumber = (EditText) findViewById(R.id.Ponumber);
            taxRow1 = (TableRow) findViewById(R.id.tax1);
            taxRow2 = (TableRow) findViewById(R.id.tax2);
            taxRow3 = (TableRow) findViewById(R.id.tax3);
            mylinear1 = (LinearLayout) findViewById(R.id.Attachment1); //Attachment button1
            attach = (LinearLayout) findViewById(R.id.Attachment); //Attachmentbutton2
            cuslinear = (LinearLayout) findViewById(R.id.linearcustomer_list);
            cuslinear.setOnClickListener(this);
            prolinear = (Button) findViewById(R.id.linearpro_list);
            servlinear = (Button)findViewById(R.id.linearserv_list);
            timelinear = (Button) findViewById(R.id.lineartime_list);
            barcodelinear = (Button) findViewById(R.id.barcode);
            Cursor cgps = dataBaseHandler.getGolcationset();
            // With no location-settings row, the status is the empty string rather than null, so
            // later string checks on it don't need a null test.
            if (cgps.getCount() != 0) {

                checklocStatus = cgps.getString(cgps.getColumnIndex("GPSLocation"));

            } else {
                checklocStatus = "";
            }

            barcodelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        // Permissions are asked one at a time, camera first, then storage. Each
                        // tap asks for at most one missing permission; the scanner opens only on a
                        // tap where both are already granted.
                        if(!marshMallowPermission.checkPermissionForCamera())
                        {
                            marshMallowPermission.requestPermissionForCamera();

                        }

                        else if(!marshMallowPermission.checkPermissionForExternalStorage())
                        {
                            marshMallowPermission.requestPermissionForExternalStorage();
                        }

                            else
                        {
                            // The customer label still showing the placeholder string is how this
                            // screen tells that no customer has been picked; the same test guards
                            // the product, service and total fields.
                            if(comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {
                                Log.e("Tag", "productCode: not exist1");
                                Toast.makeText(EstimateEditForm.this,getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

                            }
                            else {
                                // Request code 2 marks the result as a barcode scan. History
                                // saving is turned off for this scan.
                                Intent intent = new Intent(view.getContext(), CaptureActivity.class);
                                intent.setAction("com.google.zxing.client.android.SCAN");
                                intent.putExtra("SAVE_HISTORY", false);
                                startActivityForResult(intent, 2);
                            }
                        }

                    }
                    catch (ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                    }
                }
            });

            // Only the SuperAdmin login sees the settings image that opens the number/date screen.
            if (logintype.equals("SuperAdmin")) {
                setimg.setVisibility(View.VISIBLE);

            } else {
                setimg.setVisibility(View.GONE);
            }

            // When the screen isn't opened for an expense, the shared customer is reset to the
            // fixed ID "800000" with empty details and the "addnew" marker, so no customer from a
            // previous screen carries over.
            if (! expense.equals("Expense")) {
                app.setCustomerID("800000");
                app.billingadd=new String();
                app.companyname=new String();
                app.phone=new String();
                app.usermail=new String();
                app.setCustext("addnew");

            }

            tvtaxname.setText(taxname + "(%):");
            tvtaxname2.setText(taxname2 + "(%):      ");
            tvtaxname3.setText(taxname3 + "(%):      ");
            System.out.println("taxamount :"+taxamount);
            System.out.println("tax2 :"+tax2);
            System.out.println("tax3 :"+tax3);
            // A stored rate of exactly "0.00" is shown as an empty field rather than a zero. The
            // decimal point is swapped for the separator in invformat; for example "7.50" with
            // invformat "," is shown as "7,50".
            if(!taxamount.isEmpty()&& !taxamount.equals("0.00")) {

                edsalestax.setText(taxamount.replace(".",invformat));
            }
            else {
                edsalestax.setText("");
            }
            if(!tax2.isEmpty() && !tax2.equals("0.00")) {

                edsalestax2.setText(tax2.replace(".",invformat));
            }
            else {
                edsalestax2.setText("");
            }
            if(!tax3.isEmpty() && !tax3.equals("0.00")) {

                edsalestax3.setText(tax3.replace(".",invformat));
            }
            else {
                edsalestax3.setText("");
            }


            // taxtype is the number of tax rows in use. "0" hides all three, "1" keeps only the
            // first, "2" keeps the first two, and any other value leaves all three visible. Hidden
            // rows also have their field cleared, so no rate is left behind in a row the user
            // can't see.
            if (taxtype.equals("0")) {
                taxRow1.setVisibility(View.GONE);
                taxRow2.setVisibility(View.GONE);
                taxRow3.setVisibility(View.GONE);
                edsalestax.setText("");
                edsalestax2.setText("");
                edsalestax3.setText("");

            } else if (taxtype.equals("1")) {
                taxRow2.setVisibility(View.GONE);
                taxRow3.setVisibility(View.GONE);
                edsalestax2.setText("");
                edsalestax3.setText("");
            }
            else if (taxtype.equals("2")){
                taxRow3.setVisibility(View.GONE);
                edsalestax3.setText("");
            }



            // The creation date label is set first, then the due date for its first display.
            updateLabel();
            updateLabelDueDateFirstTime();


            dueDate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The picker opens on the date currently held in dueDateCalender;
                    // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects,
                    // so no adjustment is needed.
                    new DatePickerDialog(EstimateEditForm.this, dateDue, dueDateCalender
                            .get(Calendar.YEAR), dueDateCalender.get(Calendar.MONTH),
                            dueDateCalender.get(Calendar.DAY_OF_MONTH)).show();

                }

            });


            // Gaining focus without a customer, without a product, or without both shows one
            // matching message and makes the field unfocusable. The combined case is tested first
            // so it isn't reported as only the customer case. Losing focus recalculates the grand
            // total.
            eddiscounttotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {


                    if (b) {
                        if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct)
                        {
                            Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerproductfirst),Toast.LENGTH_LONG).show();
                            // Once set to false, this field stays unfocusable until something else
                            // turns focus back on.
                            eddiscounttotal.setFocusable(false);
                        }
                       else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)))
                        {
                            Log.e("focus is on", "focus");
                            Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst),Toast.LENGTH_LONG).show();
                            eddiscounttotal.setFocusable(false);
                        }
                        else if (!flagProduct)
                        {
                            Log.e("focus is on", "focus");
                            Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectproductfirst), Toast.LENGTH_LONG).show();
                            eddiscounttotal.setFocusable(false);
                        }
                    }
                    if (!b) {
                        calgrandtotal();
                    }
                }
            });

            edshiptotal = (EditText) findViewById(R.id.Invoiceshiptotal);
            // Same focus rules as the discount field: block entry until a customer and a product
            // are chosen, and recalculate the total on leaving.
            edshiptotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct)
                        {
                            Log.e("focus is on", "focus");
                            Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerproductfirst),
                                    Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        }
                        else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)))
                        {
                            Log.e("focus is on", "focus");
                            Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        }
                        else if (!flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectproductfirst), Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        }
                    }

                    if (!b)
                    {
                        calgrandtotal();
                    }
                }
            });
            cus_invno = (TextView) findViewById(R.id.edt_cusinvo);
            // customcheck holds the text "true" or "false", not a boolean, and is set only on a
            // tap; until the first tap it keeps whatever value it had. The custom number field is
            // shown only while the box is checked.
            checkBoxcus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBoxcus.isChecked())
                    {
                        customcheck = "true";
                        System.out.println("Checked");
                        cus_invno.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        customcheck = "false";
                        cus_invno.setVisibility(View.GONE);
                    }


                }
            });
            // For SuperAdmin with auto numbering on, the number is the prefix followed by the next
            // number, for example prefix "INV" and next number "105" give "INV105". The field is
            // then locked against focus, touch and clicks so the generated number can't be edited.
            if (logintype.equals("SuperAdmin")) {


                Cursor cset = dataBaseHandler.getSettings(store);
                if (cset.getCount() != 0) {

                    checkPrebol = cset.getString(cset.getColumnIndex("InvIsAutoGenerateNo"));

                    // The null check comes first because the settings column may hold no value;
                    // anything other than the exact text "true" leaves the number editable.
                    if (checkPrebol != null && checkPrebol.equals("true")) {
                        getPre=cset.getString(cset.getColumnIndex("InvPrefix"));
                        getNextNum=cset.getString(cset.getColumnIndex("InvNextNumber"));
                        tvoptional.setText(R.string.Invoice);
                        cus_invno.setText(getPre+getNextNum);
                        cus_invno.setFocusable(false);
                        cus_invno.setFocusableInTouchMode(false);
                        cus_invno.setClickable(false);

                    }
                }

            }
            setimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 22 marks the result from the number/date screen, which receives
                    // the current number and creation date to start from.
                    app.getCustomerTerm();
                    Intent intent = new Intent(getApplicationContext(), EstimateNumDate.class).putExtra("redirect", "yes")
                            .putExtra("invNumber",invNumber)
                            .putExtra("CreateDate",CreateDate);
                    startActivityForResult(intent, 22);
                }
            });
            // The three tax-rate fields follow the same focus rules as the discount field; each
            // only blocks itself.
            edsalestax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {
                        if (edsalestax != null) {
                            if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct)
                            {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerproductfirst),
                                        Toast.LENGTH_LONG).show();
                                edsalestax.setFocusable(false);
                            }
                            else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)))
                            {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                                edsalestax.setFocusable(false);
                            }
                            else if (!flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectproductfirst), Toast.LENGTH_LONG).show();
                                edsalestax.setFocusable(false);
                            }

                        }
                    }
                    if (!hasFocus) {
                        calgrandtotal();

                    }

                }
            });

            edsalestax2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {
                        if (edsalestax2 != null) {

                            if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerproductfirst),
                                        Toast.LENGTH_LONG).show();
                                edsalestax2.setFocusable(false);
                            } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                                edsalestax2.setFocusable(false);
                            } else if (!flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectproductfirst), Toast.LENGTH_LONG).show();
                                edsalestax2.setFocusable(false);
                            }
                        }
                    }
                    if (!hasFocus) {
                        calgrandtotal();
                    }

                }
            });


            edsalestax3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (edsalestax3 != null) {

                            if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer)) && !flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerproductfirst),
                                        Toast.LENGTH_LONG).show();
                                edsalestax3.setFocusable(false);
                            } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                                edsalestax3.setFocusable(false);
                            } else if (!flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectproductfirst), Toast.LENGTH_LONG).show();
                                edsalestax3.setFocusable(false);
                            }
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

            try {
                // The stored terms text is put in the field only when it isn't empty, so an empty
                // setting leaves whatever the layout provides. Any failure while reading settings
                // here is caught locally, so the rest of setup still runs.
                Cursor csetting = dataBaseHandler.getSettings(store);

                if (csetting.getCount() != 0) {
                    termsandcondtion = csetting.getString(csetting.getColumnIndex("TndD"));
                }

                if (!termsandcondtion.equals("")) {
                    edterm.setText(termsandcondtion);
                }

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            stagelist.add(getResources().getString(R.string.selectworkflow));
            stagelist = Arrays.asList(getResources().getStringArray(R.array.Stage_arrays));
            stagelistid.add("0");
            termlist.add(getResources().getString(R.string.selectterm));
            termlistid.add("0");

            // The workflow and terms spinners both use the standard Android item and drop-down
            // layouts.
            dataAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, stagelist);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            stagespin.setAdapter(dataAdapter1);
            dataAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, termlist);
            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            termspin.setAdapter(dataAdapter2);


            currencySpinner = (Spinner) findViewById(R.id.Invoicecurrencyspinner);
            String[] crncy = getResources().getStringArray(R.array.currency_icons);
            final String[] crncyvalues = getResources().getStringArray(R.array.currency_values);
            // The shared currency starts as the preference value and is replaced only when the
            // currency spinner selection finds a stored value.
            currencyvalue = currency;
            app.setCurrency(currencyvalue);
            Cursor cc = dataBaseHandler.getSettings(store);
            if (cc.getCount() != 0) {

                curname= cc.getString(cc.getColumnIndex("CurName"));

            }

            System.out.println("curname :"+curname);
            // The currency spinner is filled only when a currency name is stored; the icons array
            // and the values array are assumed to line up by index, so position k in one matches
            // position k in the other.
            if (!curname.equals("")) {

                // The index of the stored name is searched in the values array. If nothing
                // matches, j keeps its earlier value, which is 0 unless set before, so the first
                // entry is selected.
                for (int k = 0; k < crncyvalues.length; k++) {

                    if (crncyvalues[k].equals(curname)) {
                        System.out.println("d=" + crncyvalues[k]);
                        j = k;
                        System.out.println("j =" + j);
                        break;
                    }

                }
                dataAdapter3 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, crncy);
                dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                currencySpinner.setAdapter(dataAdapter3);
                currencySpinner.setSelection(j);
            }

            attach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(v.getContext(),Image_upload.class);
                    startActivity(intent);
                }
            });


            grandTotalCurrency = (TextView) findViewById(R.id.InvoiceGrandtotalCurrency);
            subTotalCurrency = (TextView) findViewById(R.id.Invoicesubtotalcurrency);


            // The spinners only record the chosen index; the item lookup result is not used.
            termspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {

                    arg0.getItemAtPosition(position);
                    EstimateEditForm.this.position = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            stagespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    arg0.getItemAtPosition(position);
                    pos1 = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });


            // Each selection, including the one caused by setSelection above, looks up that
            // currency's stored value. If no row is found, the previous value stays in use. The
            // three currency labels are refreshed and the list adapter is invalidated so its rows
            // redraw with the new symbol.
            currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    arg0.getItemAtPosition(position);

                    System.out.println("position =" + position);
                    currencyname = currencySpinner.getSelectedItem().toString();

                    System.out.println("currencyname =" + currencyname);

                    Cursor update = dataBaseHandler.getCurrencyValue(currencyname);
                    if (update.getCount() != 0) {
                        currencyvalue = update.getString(update.getColumnIndex("CurValue"));
                        app.setCurrency(currencyvalue);

                    }

                    grandTotalCurrency.setText(app.getCurrency());
                    subTotalCurrency.setText(app.getCurrency());
                    gsttaxcurrency.setText(app.getCurrency());

                    if (adapter1 != null) {
                        adapter1.notifyDataSetInvalidated();

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // The labels are set once here so they show a value before the spinner's first
            // selection callback arrives.
            grandTotalCurrency.setText(app.getCurrency());
            subTotalCurrency.setText(app.getCurrency());
            gsttaxcurrency.setText(app.getCurrency());



            // Asking focus for the customer row keeps the screen from opening with the keyboard on
            // one of the edit fields.
            cuslinear.requestFocus();
            // This listener replaces the one set on the same view earlier, so taps open the
            // customer list here rather than going to onClick.
            cuslinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    app.setLists(false);
                    Intent intent = new Intent(v.getContext(), CustomGetActivity.class);
                    intent.putExtra("fromquote", "1");
                    intent.putExtra("redirect", "no");
                    // NO_HISTORY drops the list screen from the back stack once the user leaves
                    // it, so Back never returns to it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    startActivity(intent);

                }
            });


            prolinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {

                        Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

                    }
                    else {
                        // The shared product fields are cleared before the list opens, so a
                        // product chosen earlier isn't read back as a new selection if the user
                        // leaves without picking one.
                        app.setLists(true);

                        app.setProductcode(null);
                        app.setProductname(null);
                        app.setProductnote(null);
                        app.setProductprice(null);
                        app.setProductid(null);
                        app.setQuantity(null);
                        app.setProTaxname(null);
                        app.setProTaxvalue(null);
                        app.setIsAllotax(null);

                        Intent intent = new Intent(v.getContext(), ProductNewDesignList.class);
                        intent.putExtra("fromquote", "1");
                        intent.putExtra("fromstate", "0");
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
            // Services need a customer first, just like products. The service field is set to
            // "service" before the list opens.
            servlinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (comp.getText().equals(getResources().getString(R.string.SelectCustomer))) {

                        Toast.makeText(EstimateEditForm.this,getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

                    }
                    else{

                        app.setLists(true);
                        service="service";
                        Intent intent = new Intent(v.getContext(), Service_list.class);
                        intent.putExtra("fromquote", "1");
                        intent.putExtra("currencylocal", app.getCurrency());
                        intent.putExtra("redirect", "no");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                        startActivity(intent);
                    }

                }
            });

            attachFile = (LinearLayout)findViewById(R.id.attachfile);
            firstAttachFile = (LinearLayout)findViewById(R.id.firstattachfile);
            secondAttachFile = (LinearLayout) findViewById(R.id.secondattachfile);
            firstTextViewFileName = (TextView)findViewById(R.id.firstfileattach);
            secondTextViewFileNamem=(TextView) findViewById(R.id.secondfileattach);
            firstAddButton = (ImageView)findViewById(R.id.firstaddimage);
            secondAddButton = (ImageView)findViewById(R.id.secondaddimage);
            thirdAttachFile = (LinearLayout)findViewById(R.id.thirdtattachfile);
            thirdTextViewFileName = (TextView)findViewById(R.id.thirdfileattach);
            thirdAddButton = (ImageView)findViewById(R.id.thirdaddimage);
            // Files go into the first empty slot of three, told apart by request codes 4, 5 and 6.
            // A name counts as empty after trimming spaces. When all three are filled, only the
            // limit message is shown.
            attachFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);

                    try {

                        if(firstFileName.trim().equalsIgnoreCase(""))
                        {
                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)), 4);
                        }
                        else  if(secondFileName.trim().equalsIgnoreCase(""))
                        {
                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)), 5);
                        }
                        else
                        {
                            if(thirdFileName.trim().equalsIgnoreCase(""))
                            {
                                startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)), 6);

                            }
                            else
                            {
                                Toast.makeText(EstimateEditForm.this, getResources().getString(R.string.maxfilemsg), Toast.LENGTH_LONG).show();
                            }
                        }

                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(EstimateEditForm.this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Removing a file resets its name and content to empty and its path to null. The empty
            // name is what lets the next attach reuse this slot.
            firstAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("firstFile Name is", ""+firstFileName);
                    firstAttachFile.setVisibility(View.GONE);
                    firstTextViewFileName.setText("");
                    firstFileName = "";
                    firstFileString = "";
                    firstFilePath = null;
                }
            });

            secondAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    secondAttachFile.setVisibility(View.GONE);
                    secondTextViewFileNamem.setText("");
                    secondFileName = "";
                    secondFileString = "";
                    secondFilePath = null;
                }
            });

            thirdAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    thirdAttachFile.setVisibility(View.GONE);
                    thirdTextViewFileName.setText("");
                    thirdFileString = "";
                    thirdFileName = "";
                    thirdFilePath = null;
                }
            });
            // These run last, after all views, settings and the shared currency are in place.
            fromexpense();
            getInvNum();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }




}
