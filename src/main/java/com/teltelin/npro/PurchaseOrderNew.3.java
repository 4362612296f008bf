package com.teltelin.npro;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.zxing.client.android.CaptureActivity;
import com.teltelin.adapter.Invoice_ListAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.Image_upload;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MarshMallowPermission;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.Service_list;
import com.teltelin.util.LanguagePref;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback{
    Button timelinear,servlinear,barcodelinear;
    CheckBox checkBoxcus;
    private ScrollView scrollView;
    LinearLayout linearItems;
    LinearLayout cuslinear,prolinear;
    LinearLayout saveimg;
    private LocationProvider mLocationProvider;
    EditText eddiscounttotal;
    EditText edshiptotal;
    EditText edsalestax;
    EditText edsalestax2;
    EditText edsalestax3;
    EditText custxt1,custxt2,custxt3,custxt4;
    TextView custMail;
    TextView choice_discount;
    EditText edterm,edsubject;
    TextView Grandtotal,Invoicegstamt,dueDate,edpaydate,subtotal;
    TextView taxRate,taxRateAmount,tvtaxname,tvtaxname2,tvtaxname3,pro,itemcount,tvoptional;
    DataBaseHandler dataBaseHandler;
    EditText edponumber;
    ImageButton more;

    TextView comp;
    Spinner stagespin,termspin;
    ListView listView;
    Invoice_ListAdapter adapter1;
    MarshMallowPermission marshMallowPermission;

    TextView grandTotalCurrency;
    TextView subTotalCurrency;
    List<String> stagelist,termlist;
    List<String> stagelistid,termlistid;

    LinearLayout linearItemCount;
    LinearLayout mylinear1,attach;
    LinearLayout lineartaxes;
    View viewlist;
    TableRow taxRow1,taxRow2,taxRow3;
    ArrayList arrtemTotal,arrtempName,arrtemvalue;
    HashMap<String,String> arraymap;
    ImageView iv,setimg,custimagecancel;
    ArrayList containsValue;
    int j;
    String termsandcondtion;


    List<String> ExpennseArray = new ArrayList<String>();
    String defDate;
    int pos1;
    int position;
    String CreateDate;
    String billingadd;
    String invNumber="";
    String curname;
    String redirect;
    String companyname;
    String invformat,thoushand,place,checklocStatus;
    String salestax,taxname,taxamount;
    String tax2,taxname2;
    String tax3,taxname3;
    String getPre;
    String getNextNum;
    String checkPrebol;
    String phone,logintype,store;
    String customcheck;
    String cusTermDays;
    String expid="",expense,mulexp,fromproduct,expenses;
    String currency,currencyvalue,currencyname;
    Spinner currencySpinner;
    MyApp app;
    String lang;
    String getLang;
    boolean flagProduct;

    TextView cus_invno;

    LinearLayout fiveattachfile,firstAttachFile,secondAttachFile,thirdAttachFile,attachFile,fourthatattachfile;
    ArrayAdapter dataAdapter2;


    private InputFilter filter;
    ArrayAdapter dataAdapter1;
    ArrayAdapter dataAdapter3;
    ArrayList isTaxCal=null;
    HashMap<String,String> hashMapTRate,hashMapTName;
    StringBuilder strBtaxRate,strBtaxAmount,strBtaxName;
    TextView gsttaxcurrency;

    String salesOrderStatus;
    String service;
    ImageView firstTextViewFileName,secondTextViewFileNamem,thirdTextViewFileName,fourthViewFileName,fiveViewFileName;

    ImageView firstAddButton,secondAddButton,thirdAddButton,fourthAddButton,fiveAddButton;
    String firstFilePath,secondFilePath,thirdFilePath,fourthFilePath,fiveFilePath;
    TextView firstfileattachtxt,secondfileattachtxt,thirdfileattachtxt,fourthfileattachtxt,fivefileattachtxt;

    String firstFileName,thirdFileName,fourthFileName,fifthFileName;

    String firstFileString,secondFileString;

    String getImage1,getImage2,getImage3,getImage4,getImage5;
    String getImageName1,getImageName2,getImageName3,getImageName4,getImageName5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.po_create_new);
        LanguagePref languagePref = new LanguagePref(this);
        getLang = languagePref.setlang();
        lang = languagePref.setlangForDate();


        //Toolbar
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_new);

        linearItemCount = findViewById(R.id.linearItemCount);

        checkBoxcus = findViewById(R.id.customchb);
        lineartaxes = findViewById(R.id.lineartaxes);

        taxRate = findViewById(R.id.taxrate);
        taxRateAmount = findViewById(R.id.taxamount);
        custMail = findViewById(R.id.custmail);
        Invoicegstamt = findViewById(R.id.Invoicegstamt);


        edsubject = findViewById(R.id.Invoice_subject);
        edsubject.setFilters(new InputFilter[]{filter});

        eddiscounttotal = findViewById(R.id.Invoicetotaldiscount);
        edsalestax = findViewById(R.id.InvoiceSalestax);
        edsalestax2 = findViewById(R.id.InvoiceSalestax2);
        edsalestax3 = findViewById(R.id.InvoiceSalestax3);
        tvoptional = findViewById(R.id.tvoptional);
        edpaydate = findViewById(R.id.expdate);
        dueDate = findViewById(R.id.duedate);
        itemcount = findViewById(R.id.itemcount);
        setimg = findViewById(R.id.setimg);
        custimagecancel = findViewById(R.id.custimagecancel);
        dataBaseHandler = new DataBaseHandler(this);
        ExpennseArray = new ArrayList<String>();
        dataBaseHandler = dataBaseHandler.open();
        viewlist = (View)findViewById(R.id.viewlist);
        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();
        hashMapTRate = new HashMap<String,String>();
        hashMapTName = new HashMap<String,String>();
        try{

            arraymap = new HashMap<String, String>();
            containsValue = new ArrayList();
            arrtempName = new ArrayList();
            arrtemvalue = new ArrayList();
            arrtemTotal = new ArrayList();
            isTaxCal = new ArrayList();

            scrollView = (ScrollView)findViewById(R.id.stickScrollView);
            // The default date is always built in US month/day/year form, whatever the device
            // locale.
            defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
            loadPreferences();
            mLocationProvider = new LocationProvider(this, this);
            Intent in = getIntent();

            expense = in.getStringExtra("exp");
            fromproduct = in.getStringExtra("fromproduct");
            expenses = in.getStringExtra("exp");
            expid = in.getStringExtra("expid");
            redirect = in.getStringExtra("redirect");
            mulexp = in.getStringExtra("mulexp");
            // This replaces the empty list made a few lines above, so it holds whatever the intent
            // carries under "ExpennseArray", including null when the extra is absent.
            ExpennseArray = in.getStringArrayListExtra("ExpennseArray");

            System.out.println("InvoiceEdit expense :"+expense);
            System.out.println("InvoiceEdit expid :"+expid);

            // Two extras share the key "exp", so when the intent carries no "exp" and no "expid"
            // both are taken from the saved state; that path needs savedInstanceState to be
            // non-null.
            if(expense==null&&expid==null) {
                expense = savedInstanceState.getString("expense");
                expid = savedInstanceState.getString("expid");
                redirect = savedInstanceState.getString("redirect");
                mulexp = savedInstanceState.getString("mulexp");
                expenses=expense;
            }

            custxt1  = findViewById(R.id.custx1);


            choice_discount = findViewById(R.id.choice_discount);
            choice_discount.setOnClickListener(this);

            custxt2  = (EditText) findViewById(R.id.custx2);
            custxt3  = (EditText) findViewById(R.id.custx3);
            custxt4  = (EditText) findViewById(R.id.custx4);
            gsttaxcurrency = findViewById(R.id.Invoicegstcurrency);
            Grandtotal = findViewById(R.id.InvoiceGrandtotal);
            subtotal = findViewById(R.id.Invoicesubtotal);
            tvtaxname = findViewById(R.id.taxname);
            tvtaxname2 = findViewById(R.id.taxname2);
            tvtaxname3 = findViewById(R.id.taxname3);
            comp = findViewById(R.id.clickComponyName);
            pro = findViewById(R.id.clickProductName);

            edponumber = findViewById(R.id.Ponumber);

            taxRow1 = (TableRow) findViewById(R.id.tax1);
            taxRow2 = (TableRow) findViewById(R.id.tax2);
            taxRow3 = (TableRow) findViewById(R.id.tax3);

            mylinear1 =  findViewById(R.id.Attachment1);
            attach = findViewById(R.id.Attachment);

            cuslinear = findViewById(R.id.linearcustomer_list);
            cuslinear.setOnClickListener(this);
            prolinear = findViewById(R.id.linearpro_list);
            linearItems = findViewById(R.id.linearItems);
            servlinear = findViewById(R.id.linearserv_list);
            timelinear = findViewById(R.id.lineartime_list);
            barcodelinear=findViewById(R.id.barcode);

            // An empty GPS-setting cursor leaves checklocStatus as "" rather than null.
            Cursor gpsLocation = dataBaseHandler.getGolcationset();
            checklocStatus = "";
            if(gpsLocation.getCount()!=0) {
                checklocStatus = gpsLocation.getString(gpsLocation.getColumnIndex("GPSLocation"));
            }

            barcodelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {


                        // Camera permission is asked for first and storage second; each tap asks
                        // for at most one of them, so scanning can take several taps.
                        if (!marshMallowPermission.checkPermissionForCamera()) {
                            marshMallowPermission.requestPermissionForCamera();
                        } else {
                            if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                                marshMallowPermission.requestPermissionForExternalStorage();
                            } else {

                                if (comp.getText().equals(getResources().getString(R.string.SelectCustomer)))
                                {
                                    Log.e("Tag", "productCode: not exist1");
                                    Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

                                }else{


                                    Intent intent = new Intent(view.getContext(), CaptureActivity.class);

                                    intent.setAction("com.google.zxing.client.android.SCAN");
                                    // The scan result comes back to this screen with request code
                                    // 2, and the scan is not saved to history.
                                    intent.putExtra("SAVE_HISTORY", false);
                                    startActivityForResult(intent, 2);
                                }
                            }
                        }

                    } catch (ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                    }
                }
            });
            // Both branches show the image, so the login type has no effect here.
            if(logintype.equals("SuperAdmin")){
                setimg.setVisibility(View.VISIBLE);
            }else{
                setimg.setVisibility(View.VISIBLE);
            }

            // Any mode other than "Expense" resets the shared customer on app to "800000" with
            // blank billing address, company name, phone and mail, so the form opens with no
            // customer picked.
            if (!expense.equals("Expense")) {
                app.setCustomerID("800000");
                app.billingadd = new String();
                app.companyname = new String();
                app.phone = new String();
                app.usermail = new String();
                app.setCustext("addnew");
            }


            // An empty first tax name falls back to the localized sales-tax label, so the first
            // tax row is always shown after this step and its else branch is not reached.
            if (taxname.isEmpty()){
                taxname=getResources().getString(R.string.salestax);
            }
            if (!(taxname.isEmpty())) {
                taxRow1.setVisibility(View.VISIBLE);
                tvtaxname.setText(taxname + "(%):");
                edsalestax.setText(FormatList.numberformatforSave(taxamount, invformat, thoushand, place));

            } else {
                taxRow1.setVisibility(View.GONE);
                tvtaxname.setText("");
                edsalestax.setText("");

            }
            // Both later taxes are parsed as floats, so tax2 and tax3 must hold numeric text; a
            // value of 0 or less hides that row and clears its label and field.
            float taxvalue2 = Float.parseFloat(tax2);
            if (taxvalue2 > 0) {

                // A missing name for a positive second tax falls back to the literal "Tax" rather
                // than a localized string.
                if (taxname2.isEmpty()){
                    taxname2="Tax";
                }

                taxRow2.setVisibility(View.VISIBLE);
                tvtaxname2.setText(taxname2 + "(%) :");

                edsalestax2.setText(FormatList.numberformatforSave(tax2, invformat, thoushand, place));

            } else {
                taxRow2.setVisibility(View.GONE);
                tvtaxname2.setText("");

                edsalestax2.setText("");
            }
            float taxvalue3 = Float.parseFloat(tax3);
            if (taxvalue3 > 0) {

                if (taxname3.isEmpty()){
                    taxname3="Tax";
                }

                taxRow3.setVisibility(View.VISIBLE);
                tvtaxname3.setText(taxname3 + "(%) :");

                edsalestax3.setText(FormatList.numberformatforSave(tax3, invformat, thoushand, place));
            } else {
                taxRow3.setVisibility(View.GONE);
                tvtaxname3.setText("");

                edsalestax3.setText("");
            }


            updateLabel();
            updateLabelDueDateFirstTime();

            eddiscounttotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {

                        // Focus on a totals field is refused while no customer is chosen or no
                        // product is added; setFocusable(false) stays in force for the rest of the
                        // screen's life once set here.
                        if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct) {
                            eddiscounttotal.setFocusable(false);

                        } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                            Log.e("focus is on", "focus");
                            eddiscounttotal.setFocusable(false);

                        } else if (!flagProduct) {

                            Log.e("focus is on", "focus");
                            eddiscounttotal.setFocusable(false);

                        }
                    }

                    // Leaving the field is what refreshes the totals, so an edit is not reflected
                    // in the grand total until focus moves elsewhere.
                    if (!hasFocus) {

                            calgrandtotal();
                    }

                }
            });

            edshiptotal = findViewById(R.id.Invoiceshiptotal);

            edshiptotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {

                        if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);

                        } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                            Log.e("focus is on", "focus");
                            Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                            edshiptotal.setFocusable(false);
                        } else if (!flagProduct) {

                            Log.e("focus is on", "focus");
                            edshiptotal.setFocusable(false);

                        }
                    }

                    if (!hasFocus) {


                            calgrandtotal();

                    }

                }
            });


            cus_invno = (TextView) findViewById(R.id.edt_cusinvo);

            checkBoxcus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // customcheck is kept as the text "true" or "false" rather than a boolean, and
                    // the custom number field is shown only while the box is ticked.
                    if(checkBoxcus.isChecked()) {

                        customcheck = "true";
                        System.out.println("Checked");
                        cus_invno.setVisibility(View.VISIBLE);
                    } else {

                        customcheck ="false";
                        cus_invno.setVisibility(View.GONE);
                    }

                }
            });
            // Only a SuperAdmin with auto-numbering set to "true" in the store's settings gets a
            // fixed number: prefix joined to next number, for example "PO" and "105" give "PO105",
            // and the field is made read-only.
            if (logintype.equals("SuperAdmin")){
                Cursor settings = dataBaseHandler.getSettings(store);
                if(settings.getCount()!=0){
                    checkPrebol=settings.getString(settings.getColumnIndex("InvIsAutoGenerateNo"));
                    if (checkPrebol!=null&&checkPrebol.equals("true")) {

                        getPre=settings.getString(settings.getColumnIndex("InvPrefix"));
                        getNextNum=settings.getString(settings.getColumnIndex("InvNextNumber"));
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

                    app.getCustomerTerm();
                    cusTermDays.isEmpty();
                    // The number/date screen answers with request code 22 and is passed the
                    // current number, the order state and the create date.
                    Intent im2 = new Intent(getApplicationContext(),InvoiceNumDate.class).putExtra("redirect", "yes").putExtra("invNumber",invNumber).putExtra("State",salesOrderStatus).putExtra("CreateDate",CreateDate);
                    startActivityForResult(im2, 22);
                }
            });

            edsalestax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {
                        if(edsalestax!=null) {
                            if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();
                                edsalestax.setFocusable(false);

                            } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                                edsalestax.setFocusable(false);

                            } else if (!flagProduct) {

                                Log.e("focus is on", "focus");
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
                        if(edsalestax2!=null) {
                            if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();
                                edsalestax2.setFocusable(false);
                            } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                                edsalestax2.setFocusable(false);

                            } else if (!flagProduct) {

                                Log.e("focus is on", "focus");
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

                        if(edsalestax3!=null) {

                            if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))&&!flagProduct) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerproductfirst), Toast.LENGTH_LONG).show();
                                edsalestax3.setFocusable(false);
                            } else if (comp.getText().toString().equals(getResources().getString(R.string.SelectCustomer))) {
                                Log.e("focus is on", "focus");
                                Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_LONG).show();
                                edsalestax3.setFocusable(false);

                            } else if (!flagProduct) {

                                Log.e("focus is on", "focus");
                                edsalestax3.setFocusable(false);

                            }
                        }
                    }
                    if (!hasFocus) {


                            calgrandtotal();

                    }

                }
            });

            edterm = findViewById(R.id.InvoiceTerm);
            edterm.setFilters(new InputFilter[]{filter});

            more = (ImageButton) findViewById(R.id.moreoption);
            more.setOnClickListener(this);

            saveimg = findViewById(R.id.saveimg);
            saveimg.setOnClickListener(this);
            app.setLists(false);
            stagespin = findViewById(R.id.Invoicestagespinner);
            iv = findViewById(R.id.cus_list);
            iv.setVisibility(View.VISIBLE);
            termspin = findViewById(R.id.Invoicetermspinner);


            listView = (ListView)findViewById(R.id.quote_product_detail_list);

            // The terms text is rendered as HTML; API 26 and later take the compact mode flag,
            // older levels use the single-argument call.
            try{
                Cursor settings = dataBaseHandler.getSettings(store);
                if(settings.getCount()!=0){
                    termsandcondtion=settings.getString(settings.getColumnIndex("TndD"));
                }
                // termsandcondtion stays null when the settings cursor is empty, so this equals()
                // check throws and the catch below swallows it, leaving the terms field as it was.
                if(!termsandcondtion.equals("")){
                    if (Build.VERSION.SDK_INT >= 26) {
                        edterm.setText(Html.fromHtml(termsandcondtion, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        edterm.setText(Html.fromHtml(termsandcondtion));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            stagelist.add(getResources().getString(R.string.selectworkflow));
            // The stage list is replaced by the resource array, so the entry added on the line
            // above does not reach the spinner.
            stagelist = Arrays.asList(getResources().getStringArray(R.array.Stage_arrays));

            stagelistid.add("0");

            termlist.add(getResources().getString(R.string.selectterm));


            termlistid.add("0");

            dataAdapter1 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, stagelist);

            // Drop down layout style - list view with radio button
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);



            // attaching data adapter to spinner
            stagespin.setAdapter(dataAdapter1);



            dataAdapter2 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, termlist);

            dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            termspin.setAdapter(dataAdapter2);


            currencySpinner = findViewById(R.id.Invoicecurrencyspinner);

            String[] currency_icon = getResources().getStringArray(R.array.currency_icons);
            String[] currency_value = getResources().getStringArray(R.array.currency_values);

            currencyvalue = currency;

            app.setCurrency(currencyvalue);
            Cursor setting = dataBaseHandler.getSettings(store);
            // curname is read from the store's settings; the currency spinner is filled only when
            // it is not blank.
            if(setting.getCount()!=0){
                curname=setting.getString(setting.getColumnIndex("CurName"));
            }

              System.out.println("curname :"+curname);

            if (!curname.equals("")) {

                // The first currency value equal to curname gives the index shown; with no match j
                // keeps its earlier value, 0 on a fresh screen.
                for (int i = 0; i <currency_value.length ; i++) {
                    String d = currency_value[i];

                    if (d.equals(curname)) {

                        System.out.println("d="+d);
                        j=i;
                        System.out.println("j ="+j);
                        break;
                    }
                }

                dataAdapter3 = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, currency_icon);

                // Drop down layout style - list view with radio button
                dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // attaching data adapter to spinner
                currencySpinner.setAdapter(dataAdapter3);
                currencySpinner.setSelection(j);

            }
            attach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(v.getContext(),Image_upload.class);
                    startActivity(in);
                }
            });
			grandTotalCurrency = (TextView) findViewById(R.id.InvoiceGrandtotalCurrency);
            subTotalCurrency = (TextView) findViewById(R.id.Invoicesubtotalcurrency);

            termspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i,
                                           long id) {
                    // On selecting a spinner item
                    parent.getItemAtPosition(i);
                    position=i;


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });


            stagespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i,
                                           long id) {
                    // On selecting a spinner item
                    parent.getItemAtPosition(i);
                    pos1=i;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i,
                                           long id) {
                    // On selecting a spinner item
                    parent.getItemAtPosition(i);
                    System.out.println("position ="+i);
                    currencyname=currencySpinner.getSelectedItem().toString();
                    System.out.println("currencyname ="+currencyname);
                    // Choosing a currency looks up its value by the shown label; if the lookup
                    // returns no row the previous currency value on app is kept.
                    Cursor cg = dataBaseHandler.getCurrencyValue(currencyname);
                    if(cg.getCount()!=0){
                        currencyvalue=cg.getString(cg.getColumnIndex("CurValue"));
                        app.setCurrency(currencyvalue);

                    }

                    grandTotalCurrency.setText(app.getCurrency());
                    subTotalCurrency.setText(app.getCurrency());
                    gsttaxcurrency.setText(app.getCurrency());

                    // The item list is invalidated so that its rows are drawn again with the new
                    // currency.
                    if(adapter1!=null){
                        adapter1.notifyDataSetInvalidated();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // These three labels are set once here from the currency stored above, before any
            // currency is picked.
            grandTotalCurrency.setText(app.getCurrency());
            subTotalCurrency.setText(app.getCurrency());
            gsttaxcurrency.setText(app.getCurrency());

            cuslinear.requestFocus();

            cuslinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    app.setLists(false);

                    Intent in = new Intent(view.getContext(),GetVendorActivity.class);
                    in.putExtra("fromquote","1");
                    in.putExtra("redirect","no");
                    // The picker screens are started with no history, so they are removed from the
                    // back stack once left.
                    in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(in);
                }
            });

            prolinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Products, services and barcode scanning all need a customer first, which is
                    // checked by comparing the shown name with the select-customer prompt.
                    if (comp.getText().equals(getResources().getString(R.string.SelectCustomer)))
                    {
                        Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

                    }else {
                        app.setLists(true);


                        // Every product field on app is cleared before the product list opens, so
                        // nothing from an earlier pick is carried over into the new one.
                        app.setProductcode(null);
                        app.setProductname(null);
                        app.setProductnote(null);
                        app.setProductprice(null);

                        app.setProductid(null);
                        app.setQuantity(null);
                        app.setProTaxname(null);
                        app.setProTaxvalue(null);
                        app.setIsAllotax(null);

                        app.setProType(null);
                        Intent in = new Intent(view.getContext(), ProductNewDesignList.class);
                        in.putExtra("fromquote", "1");
                        in.putExtra("fromstate", "1");
                        in.putExtra("currencylocal",app.getCurrency());
                        in.putExtra("redirect", "no");
                        in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(in);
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
                    if (comp.getText().equals(getResources().getString(R.string.SelectCustomer)))
                    {
                        Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.pleaseselectcustomerfirst), Toast.LENGTH_SHORT).show();

                    } else{
                        app.setLists(true);

                    service = "service";
                    Intent in = new Intent(view.getContext(), Service_list.class);
                    in.putExtra("fromquote", "1");
                    in.putExtra("currencylocal", app.getCurrency());
                    in.putExtra("redirect", "no");
                    in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(in);
                    }
                }
            });

            attachFile = (LinearLayout) findViewById(R.id.attachfile);
            firstAttachFile = (LinearLayout) findViewById(R.id.firstattachfile);
            secondAttachFile = (LinearLayout) findViewById(R.id.secondattachfile);


            firstAddButton = (ImageView) findViewById(R.id.firstaddimage);
            secondAddButton = (ImageView) findViewById(R.id.secondaddimage);



            thirdAttachFile = (LinearLayout) findViewById(R.id.thirdtattachfile);

            fourthatattachfile = (LinearLayout) findViewById(R.id.fourthatattachfile);


            fiveattachfile = (LinearLayout) findViewById(R.id.fiveattachfile);




            firstTextViewFileName = (ImageView) findViewById(R.id.firstfileattach);
            secondTextViewFileNamem = (ImageView) findViewById(R.id.secondfileattach);
            thirdTextViewFileName = (ImageView) findViewById(R.id.thirdfileattach);
            fourthViewFileName = (ImageView) findViewById(R.id.fourthfileattach);
            fiveViewFileName = (ImageView) findViewById(R.id.fivefileattach);


            firstAddButton = (ImageView) findViewById(R.id.firstaddimage);

            secondAddButton =  findViewById(R.id.secondaddimage);
            thirdAddButton = (ImageView) findViewById(R.id.thirdaddimage);
            fourthAddButton = (ImageView) findViewById(R.id.fourthaddimage);
            fiveAddButton = (ImageView) findViewById(R.id.fiveaddimage);

            firstfileattachtxt = (TextView) findViewById(R.id.firstfileattachtxt);
            secondfileattachtxt = (TextView) findViewById(R.id.secondfileattachtxt);
            // Each attachment slot pairs a container, a file-name view, a remove button and a
            // caption view, numbered first to fifth.
            thirdfileattachtxt = (TextView) findViewById(R.id.thirdfileattachtxt);
            fourthfileattachtxt = (TextView) findViewById(R.id.fourthfileattachtxt);
            fivefileattachtxt = (TextView) findViewById(R.id.fivefileattachtxt);

            attachFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);

                    // The request code tells which of the five attachment slots is filled
                    try {
                        // The first empty slot decides the request code: slot one to five map to
                        // codes 4 to 8, and once all five getImage fields hold text the max-file
                        // message is shown instead.
                        if (getImage1.trim().equalsIgnoreCase("")) {
                            startActivityForResult(
                                    Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    4);

                        } else if (getImage2.trim().equalsIgnoreCase("")) {
                            startActivityForResult(
                                    Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    5);

                        } else if (getImage3.trim().equalsIgnoreCase("")) {
                            startActivityForResult(
                                    Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    6);

                        } else if (getImage4.trim().equalsIgnoreCase("")) {
                            startActivityForResult(
                                    Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    7);

                        } else if (getImage5.trim().equalsIgnoreCase("")) {
                            startActivityForResult(
                                    Intent.createChooser(intent, getResources().getString(R.string.selectfiletoupload)),
                                    8);

                        } else {
                            Toast.makeText(PurchaseOrderNew.this, getResources().getString(R.string.maxfilemsg), Toast.LENGTH_LONG).show();
                        }
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(PurchaseOrderNew.this, "Please install a File Manager.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });


            // Removing a slot hides its row and blanks its getImage and getImageName, which lets
            // the attach button offer that slot again.
            firstAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("firstFile Name is",""+firstFileName);

                    firstAttachFile.setVisibility(View.GONE);
                       getImage1 = "";
                       getImageName1 = "";

                     firstFileString = "";
                    firstFilePath= null;

                }

            });

            secondAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    secondAttachFile.setVisibility(View.GONE);
                      getImage2 = "";
                       getImageName2 = "";


                    secondFileString = "";
                    secondFilePath= null;

                }
            });
            thirdAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    thirdAttachFile.setVisibility(View.GONE);
                      getImage3 = "";
                       getImageName3 = "";
                    thirdFileName = "";
                     thirdFilePath=null;
                }
            });
            fourthAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    fourthatattachfile.setVisibility(View.GONE);
                      getImage4 = "";
                     getImageName4 = "";

                    fourthFileName = "";
                     fourthFilePath=null;
                }
            });



            fiveAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fiveattachfile.setVisibility(View.GONE);
                    getImage5 = "";
                     fifthFileName = "";
                       getImageName5 = "";
                    fiveFilePath=null;
                }
            });

            fromexpense();


            // The next number is fetched only while a connection is present; without one the
            // number from settings, if any, is left in place.
            if (isOnline()) {
                getInvNum();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
