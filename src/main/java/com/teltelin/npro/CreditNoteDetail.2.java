package com.teltelin.npro;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import com.google.zxing.client.android.CaptureActivity;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MapsActivity;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.Service_list;
import com.teltelin.bahaquotespanish.SingleShotImageView;
import com.teltelin.bahaquotespanish.ViewignImage;
import com.teltelin.util.LanguagePref;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen for one credit note; it is filled from the launching intent, or from saved state when the
 * intent carries no customer, and it hands the heavy work to the app object and DataBaseHandler.
 */
public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener{
    TextView Invoicecgstcurrency;
    TextView Invoiceigstcurrency;
    TextView Invoicesgstcurrency;
    ArrayList arrtempName;
    ArrayList arrtemvalue;
    LinearLayout attachFile;
    String balance;
    TextView balanceCurrency;
    Button barcodelinear;
    String build;
    String cadd;
    String cadd2;
    String cdate;
    String cdiscount;
    String cdiscription;
    String cgranttotal;
    TextView cgstvale;
    CheckBox checkBoxCus;
    String checkgetinvNext;
    LinearLayout checksign;
    TextView choice_discount;
    String clonevar;
    String cmail;
    String cname;
    String comp;
    ArrayList containsValue;
    String cphone;
    String cquotestage;
    String cquoteterms;
    String createBy;
    TextView createDateBox;
    TextView creditCurrency;
    TextView csgtcurency;
    String cshiptotal;
    String csub;
    String csubtotal;
    String ctaxper;
    Spinner currencySpinner;
    String currencyValue;
    String cusfield1;
    String cusfield2;
    String cusfield3;
    String cusfield4;
    String cusid;
    LinearLayout cuslinear;
    String custTax;
    EditText custxt1;
    EditText custxt2;
    EditText custxt3;
    EditText custxt4;
    String czipcode;
    DataBaseHandler dataBaseHandler;
    String dateformat;
    String defDate;
    String dueDate;
    TextView dueDateBox;
    EditText edponumber;
    TextView edt_cuval;
    String filePathName;
    ImageView firstAddButton;
    LinearLayout firstAttachFile;
    String firstFilePath;
    TextView firstTextViewFileName;
    String getcuscheck;
    String getcusvalue;
    String getlat;
    String getlong;
    TextView grandTotalCurrency;
    String grnddisval;
    LinearLayout hidecustom;
    TextView igstcurency;
    TextView igstvale;
    String inclusive;
    String inclusive2;
    String inclusive3;
    String invformat;
    String invoiceid;
    LanguagePref languagePref;
    LinearLayout lineartaxes;
    ListView listView;
    ImageButton locabtn;
    ImageButton more;
    LinearLayout mylinear;
    String order;
    String place;
    String ponumber;
    LinearLayout prolinear;
    int prono;
    String quoteId;
    String quoteid;
    String quoteno;
    TextView recievedCurrency;
    String recive;
    LinearLayout saveimg;
    ImageView secondAddButton;
    LinearLayout secondAttachFile;
    String secondFilePath;
    TextView secondTextViewFileNamem;
    Button servlinear;
    ImageView setimg;
    TextView sgstcurency;
    TextView sgstvale;
    int size;
    String store;
    StringBuilder strBtaxAmount;
    StringBuilder strBtaxName;
    StringBuilder strBtaxRate;
    TextView subTotalCurrency;
    TableRow tablerowcgst;
    TableRow tablerowigst;
    TableRow tablerowsgst;
    String tax2;
    String tax3;
    String taxName;
    String taxName2;
    String taxName3;
    TextView taxRate;
    TextView taxRateAmount;
    TableRow taxRow1;
    TableRow taxRow2;
    TableRow taxRow3;
    TextView taxname;
    TextView taxname2;
    TextView taxname3;
    String taxtype;
    ImageView thirdAddButton;
    LinearLayout thirdAttachFile;
    String thirdFilePath;
    TextView thirdTextViewFileName;
    String thoushand;
    Button timelinear;
    TextView tv_credit;
    TextView tvbalance;
    EditText tvcdiscount;
    TextView tvcgranttotal;
    TextView tvcmail;
    TextView tvcmail_new;
    EditText tvcquotetermdis;
    EditText tvcshiptotal;
    TextView tvcsubtotal;
    EditText tvctaxper;
    EditText tvctaxper2;
    EditText tvctaxper3;
    TextView tvrecieved;
    TextView tvsettitle;
    TextView txstatus;
    /**
     * Defaults to "" so the signature check in onCreate can call equals without a null guard, but
     * the intent assignment replaces it and may set it to null.
     */
    String getcustomerSign = "";
    String paycreditamt = "";
    /**
     * Holds "0.00" until onCreate assigns it from the intent or the saved bundle, and either of
     * those may set it to null.
     */
    String paybalance = "0.00";
    /**
     * Starts as "s" and becomes "service" once the service list has been opened from this screen.
     */
    String service = "s";
    String disType = "";
    NumberFormat format = NumberFormat.getInstance();
    /**
     * The parallel product lists are indexed together: entry i of each list describes the same
     * line item, so all of them must be filled, cleared and reordered as one.
     */
    List<String> Productdiscount = new ArrayList<String>();
    List<String> Productcode = new ArrayList<String>();
    List<String> Productcessrate = new ArrayList<String>();
    List<String> Productcessamt = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> ProducttaxName = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> QuoteProductid = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    List<String> ProductIsgst = new ArrayList<String>();
    List<String> ProdGstTax = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_newdetail);
        dataBaseHandler = new DataBaseHandler(CreditNoteDetail.this);
        // open() returns the handler that is kept, so the field is reassigned instead of being
        // left at the unopened instance.
        dataBaseHandler = dataBaseHandler.open();

        containsValue = new ArrayList();
        arrtempName = new ArrayList();
        arrtemvalue = new ArrayList();
        strBtaxRate = new StringBuilder();
        strBtaxAmount = new StringBuilder();
        strBtaxName = new StringBuilder();

        // Everything up to the end of the field and listener setup is inside one try, so an
        // exception at any step skips the rest of that setup; the product list and image code
        // after the catch still runs.
        try {
            languagePref = new LanguagePref(CreditNoteDetail.this);
            // The language segment comes from LanguagePref, so the PDF address follows the chosen
            // app language.
            build = "http://account.example/webapi/" + languagePref.setlang() + "/Invoice/invoicepdf?";

            // Preferences and currency data are loaded before any formatting, because invformat,
            // thoushand, place and dateformat are used further down.
            loadPreferences();
            getCurdata();
            Toolbar toolbar = findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // Locale.US keeps the digits and month order fixed whatever the device language, so
            // defDate is always in MM/dd/yyyy.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date date = new Date();
            defDate = dateFormat.format(date);
            setimg = findViewById(R.id.setimg);
            lineartaxes = findViewById(R.id.lineartaxes);
            custxt1 = findViewById(R.id.custx1);
            txstatus = findViewById(R.id.txstatus);

            custxt2 = findViewById(R.id.custx2);
            choice_discount = findViewById(R.id.choice_discount);

            custxt3 = findViewById(R.id.custx3);
            custxt4 = findViewById(R.id.custx4);
            checksign = findViewById(R.id.custonersign);
            tvsettitle = findViewById(R.id.settitle);

            locabtn = findViewById(R.id.loc_btn);
            taxRate = findViewById(R.id.taxrate);
            taxRateAmount = findViewById(R.id.taxamount);
            Intent intent = getIntent();
            expid = intent.getStringExtra("expid");
            position = intent.getStringExtra("position");
            comp = intent.getStringExtra("cname");
            cname = intent.getStringExtra("cname");
            clonevar = intent.getStringExtra("clonevar");
            cmail = intent.getStringExtra("cmail");
            createBy = intent.getStringExtra("createBy");
            czipcode = intent.getStringExtra("czipcode");
            custTax = intent.getStringExtra("custTax");
            cadd = intent.getStringExtra("cadd");
            cadd2 = intent.getStringExtra("cadd2");
            cphone = intent.getStringExtra("cphone");
            csub = intent.getStringExtra("csub");
            cquotestage = intent.getStringExtra("cquotestage");
            cquoteterms = intent.getStringExtra("cquoteterms");

            invoiceid = intent.getStringExtra("invoiceid");

            // getStringArrayListExtra returns null when the key is absent, which replaces the
            // empty list given in the field declaration; Productqty.size() further down then
            // throws.
            Productcode = intent.getStringArrayListExtra("Productcode");
            Productdiscount = intent.getStringArrayListExtra("Productdiscount");
            Productcessrate = intent.getStringArrayListExtra("Productcessrate");

            Productcessamt = intent.getStringArrayListExtra("Productcessamt");
            PnEId = intent.getStringArrayListExtra("PnEId");
            Productnote = intent.getStringArrayListExtra("Productnote");
            Productname = intent.getStringArrayListExtra("Productname");
            Productqty = intent.getStringArrayListExtra("Productqty");
            Producttax = intent.getStringArrayListExtra("Producttax");
            ProducttaxName = intent.getStringArrayListExtra("ProducttaxName");
            Productprice = intent.getStringArrayListExtra("Productprice");
            Productid = intent.getStringArrayListExtra("Productid");
            Productidnew = intent.getStringArrayListExtra("Productidnew");
            Productqtynew = intent.getStringArrayListExtra("Productqtynew");

            ProductIsgst = intent.getStringArrayListExtra("ProductIsgst");
            ProdGstTax = intent.getStringArrayListExtra("ProdGstTax");
            IsProIncl = intent.getStringArrayListExtra("IsProIncl");
            isprotaxable = intent.getStringArrayListExtra("isprotaxable");
            producttype = intent.getStringArrayListExtra("producttype");
            Productgrandtotal = intent.getStringArrayListExtra("Productgrandtotal");
            QuoteProductid = intent.getStringArrayListExtra("QuoteProductid");
            csubtotal = intent.getStringExtra("csubtotal");
            cshiptotal = intent.getStringExtra("cshiptotal");
            cdiscount = intent.getStringExtra("cdiscount");
            disType= intent.getStringExtra("disType");
            ctaxper = intent.getStringExtra("ctaxper");
            cgranttotal = intent.getStringExtra("cgranttotal");
            quoteid = intent.getStringExtra("quoteid");
            quoteId = intent.getStringExtra("quote");
            cdate = intent.getStringExtra("cdate");
            paybalance = intent.getStringExtra("paybalance");
            grnddisval = intent.getStringExtra("disAmount");
            cdiscription = intent.getStringExtra("cdiscription");
            cusid = intent.getStringExtra("cusid");
            balance = intent.getStringExtra("balance");
            paycreditamt = intent.getStringExtra("paycreditamt");
            recive = intent.getStringExtra("recived");
            order = intent.getStringExtra("order");
            // Integer.valueOf throws when "prono" is missing or not a number, and that sends
            // control to the outer catch before the toolbar and views are wired.
            prono = Integer.valueOf(intent.getStringExtra("prono"));
            isPaymentGatwaySelected = intent.getStringExtra("isPaymentGatwaySelected");
            dueDate = intent.getStringExtra("dueDate");
            currencyValue = intent.getStringExtra("currencyValue");
            ponumber = intent.getStringExtra("ponumber");
            taxName = intent.getStringExtra("taxname");
            inclusive = intent.getStringExtra("inclusive");
            taxName2 = intent.getStringExtra("taxname2");
            tax2 = intent.getStringExtra("tax2");
            inclusive2 = intent.getStringExtra("inclusive2");
            taxName3 = intent.getStringExtra("taxname3");
            tax3 = intent.getStringExtra("tax3");
            inclusive3 = intent.getStringExtra("inclusive3");
            taxtype = intent.getStringExtra("taxtype");
            filePathName = intent.getStringExtra("filePath");
            getcustomerSign=intent.getStringExtra("getcustomerSign");
            choice_discount.setOnClickListener(this);
            cusfield1 = intent.getStringExtra("cusfield1");
            cusfield2 = intent.getStringExtra("cusfield2");
            cusfield3 = intent.getStringExtra("cusfield3");
            cusfield4 = intent.getStringExtra("cusfield4");
            mailedDate = intent.getStringExtra("mailedDate");
            addcustxt1 = intent.getStringExtra("cusfield1value");
            addcustxt2 = intent.getStringExtra("cusfield2value");
            addcustxt3 = intent.getStringExtra("cusfield3value");
            addcustxt4 = intent.getStringExtra("cusfield4value");
            getcuscheck = intent.getStringExtra("getcuscheck");
            getcusvalue = intent.getStringExtra("getcusvalue");
            checkgetinvNext = intent.getStringExtra("getinvNext");
            getlat=intent.getStringExtra("lati");
            getlong=intent.getStringExtra("longi");
            // The map button is only shown when both coordinates are present and greater than
            // zero; an empty or missing coordinate leaves the button in its layout state.
            if (getlat!=null && getlong!=null && !(getlat.isEmpty()) && !(getlong.isEmpty())){
                double getlatfinal = Double.parseDouble(getlat);
                double getlongfinal = Double.parseDouble(getlong);
                // Only values above zero count, so a coordinate of 0 or a negative one (south or
                // west) hides the button.
                if (getlatfinal > 0 && getlongfinal > 0){
                    locabtn.setVisibility(View.VISIBLE);
                }else {
                    locabtn.setVisibility(View.GONE);
                }
            }
            locabtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent go = new Intent(CreditNoteDetail.this, MapsActivity.class)
                            .putExtra("latt",getlat)
                            .putExtra("longg",getlong)
                            .putExtra("fromchk","INV");
                    startActivity(go);
                }
            });
            // Any disType other than "%", including "", is shown as a flat "(-)" discount; a null
            // disType throws here.
            if (disType.equals("%")) {
                choice_discount.setText("(%)");
                choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
                choice_discount.setTextColor(Color.parseColor("#dc153c"));
                choice_discount.setTextSize(16);
            } else {
                choice_discount.setText("(-)");
                choice_discount.setTypeface(choice_discount.getTypeface(), Typeface.BOLD);
                choice_discount.setTextColor(Color.parseColor("#dc153c"));
                choice_discount.setTextSize(16);
            }
            // the three attachment paths arrive as one string separated by ",,"
            if(filePathName!=null) {
                // Exactly three parts are needed, so "a,,b,,c" fills all three names, while a
                // string with one or two parts leaves every name unset.
                String[]arrSplit_2 = filePathName.split(",,");
                if(arrSplit_2.length==3)
                {
                    firstFileName =arrSplit_2[0];
                    Log.e("First File Name","firstFileName"+firstFileName);
                    secondFileName=arrSplit_2[1];
                    Log.e("secondFileName File Name","secondFileName"+secondFileName);
                    thirdFileName=arrSplit_2[2];
                    Log.e("thirdFileName File Name","thirdFileName"+thirdFileName);
                }
            }
            // The names are set to "" instead of being left null, so the trim and equalsIgnoreCase
            // calls below and in the listeners do not throw.
            if(firstFileName==null){
                Log.e("firstFileName Name",""+firstFileName);
                firstFileName ="";
            }
            if(secondFileName==null){
                Log.e("SecondFile Name",""+secondFileName);
                secondFileName ="";
            }
            if(thirdFileName==null){
                Log.e("Third file name is null","null");
                thirdFileName ="";
            }
            attachFile=findViewById(R.id.attachfile);
            firstAttachFile=findViewById(R.id.firstattachfile);
            secondAttachFile=findViewById(R.id.secondattachfile);
            firstTextViewFileName=findViewById(R.id.firstfileattach);
            secondTextViewFileNamem=findViewById(R.id.secondfileattach);
            firstAddButton=findViewById(R.id.firstaddimage);
            secondAddButton=findViewById(R.id.secondaddimage);
            thirdAttachFile=findViewById(R.id.thirdtattachfile);
            thirdTextViewFileName=findViewById(R.id.thirdfileattach);
            thirdAddButton=findViewById(R.id.thirdaddimage);
            taxRow1 =findViewById(R.id.tax1);
            taxRow2 =findViewById(R.id.tax2);
            taxRow3 =findViewById(R.id.tax3);
            Invoicecgstcurrency=findViewById(R.id.Invoicecgstcurrency);
            Invoicesgstcurrency=findViewById(R.id.Invoicesgstcurrency);
            Invoiceigstcurrency=findViewById(R.id.Invoiceigstcurrency);
            cgstvale=findViewById(R.id.cgstvale);
            sgstvale=findViewById(R.id.sgstvale);
            igstvale=findViewById(R.id.igstvale);
            // Each attachment slot follows the same steps: keep the full path, check that the file
            // exists, check the extension against the allowed list, then read the whole file into
            // memory and Base64-encode it for upload.
            if(!firstFileName.trim().equalsIgnoreCase("")) {
                File file=new File(firstFileName);
                // The full path is stored before the existence check, so firstFilePath is set even
                // when the file is gone or has a type that is not allowed.
                firstFilePath=firstFileName;
                if (file.exists()) {
                    String path= file.getName().toString();
                    Log.e("File Name is: going here:  ---","Name"+path);
                    // With no dot in the name, lastIndexOf gives -1, so the whole name is read as
                    // the extension; "report" becomes "report" and fails the type check.
                    String extension= path.substring(path.lastIndexOf(".")+1);
                    if(extension!=null&&!extension.trim().equalsIgnoreCase("")){
                        // Only txt, doc, docx, pdf, png, jpeg and jpg are accepted, compared
                        // without regard to case.
                        if(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||
                                extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("png")||
                                extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")||
                                extension.trim().equalsIgnoreCase("docx")){
                            // From this point the field holds only the bare file name, which is
                            // what the label shows; the full path stays in firstFilePath.
                            firstFileName=path;
                            FileInputStream fileInputoutputStream = null;
                            try {
                                fileInputoutputStream = new FileInputStream(file);
                                ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
                                // The file is copied in 1024-byte blocks until read returns -1; a
                                // 3000-byte file takes three reads of 1024, 1024 and 952 bytes.
                                byte[]buffer=new byte[1024];
                                int len;
                                try
                                {
                                    while ((len=fileInputoutputStream.read(buffer)) !=-1)
                                    {
                                        byteArrayOutputStream.write(buffer, 0, len);
                                    }
                                }catch (IOException e){
                                    Log.e("ex is",""+e);
                                }
                                byte[] fileBytes=byteArrayOutputStream.toByteArray();
                                Log.e("bytes array is: ",":"+ fileBytes);
                                // Base64.DEFAULT inserts line breaks every 76 output characters,
                                // so the encoded string has newlines inside it.
                                firstFileString = Base64.encodeToString(fileBytes, Base64.DEFAULT);
                                if(!(firstFileName.trim().equalsIgnoreCase(""))) {
                                    firstAttachFile.setVisibility(View.VISIBLE);
                                    firstTextViewFileName.setText(firstFileName);
                                }
                                Log.e("file Image Base64 is going here","HElllolll!!!"+firstFileString);
                            } catch (FileNotFoundException e) {
                                Log.e("FileNotFoudException",""+e);
                            } catch (IOException e) {
                                Log.e("FileNotFoudException",""+e);
                            }
                        }
                    }
                }
            }
            if(!secondFileName.trim().equalsIgnoreCase("")) {
                File file=new File(secondFileName);
                secondFilePath=secondFileName;
                if (file.exists()) {
                    String path= file.getName().toString();
                    String extension= path.substring(path.lastIndexOf(".")+1);
                    if(extension!=null&&!extension.trim().equalsIgnoreCase("")){
                        if(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||
                                extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("png")||
                                extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")||
                                extension.trim().equalsIgnoreCase("docx")){
                            Log.e("File Name is: going here:  ---","Name"+path);
                            secondFileName=path;
                            FileInputStream fileInputoutputStream = null;
                            try {
                                fileInputoutputStream = new FileInputStream(file);
                                ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
                                byte[]buffer=new byte[1024];
                                int len;
                                try
                                {
                                    while ((len=fileInputoutputStream.read(buffer)) !=-1)
                                    {
                                        byteArrayOutputStream.write(buffer, 0, len);
                                    }
                                }catch (IOException e){
                                    Log.e("ex is",""+e);
                                }
                                byte[] fileBytes=byteArrayOutputStream.toByteArray();
                                Log.e("bytes array is: ",":"+ fileBytes);
                                secondFileString = Base64.encodeToString(fileBytes, Base64.DEFAULT);
                                if(!(secondFileName.trim().equalsIgnoreCase(""))) {
                                    secondAttachFile.setVisibility(View.VISIBLE);
                                    secondTextViewFileNamem.setText(secondFileName);
                                }
                                Log.e("file Image Base64 is going here","HElllolll!!!"+secondFileString);
                            } catch (FileNotFoundException e) {
                                Log.e("FileNotFoudException",""+e);
                            } catch (IOException e) {
                                Log.e("FileNotFoudException",""+e);
                            }
                        }
                    }
                }
            }
            if(!thirdFileName.trim().equalsIgnoreCase("")) {
                File file=new File(thirdFileName);
                thirdFilePath=thirdFileName;
                if (file.exists()) {
                    String path= file.getName().toString();
                    String extension= path.substring(path.lastIndexOf(".")+1);
                    if(extension!=null&&!extension.trim().equalsIgnoreCase("")){
                        if(extension.trim().equalsIgnoreCase("txt")||extension.trim().equalsIgnoreCase("doc")||
                                extension.trim().equalsIgnoreCase("pdf")||extension.trim().equalsIgnoreCase("png")||
                                extension.trim().equalsIgnoreCase("jpeg")||extension.trim().equalsIgnoreCase("jpg")||
                                extension.trim().equalsIgnoreCase("docx")){
                            Log.e("File Name is: going here:  ---","Name"+path);
                            thirdFileName=path;
                            FileInputStream fileInputoutputStream = null;
                            try {
                                fileInputoutputStream = new FileInputStream(file);
                                ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
                                byte[]buffer=new byte[1024];
                                int len;
                                try
                                {
                                    while ((len=fileInputoutputStream.read(buffer)) !=-1)
                                    {
                                        byteArrayOutputStream.write(buffer, 0, len);
                                    }
                                }catch (IOException e){
                                    Log.e("ex is",""+e);
                                }
                                byte[] fileBytes=byteArrayOutputStream.toByteArray();
                                Log.e("bytes array is: ",":"+ fileBytes);
                                thirdFileString = Base64.encodeToString(fileBytes, Base64.DEFAULT);
                                if(!(thirdFileName.trim().equalsIgnoreCase(""))) {
                                    thirdAttachFile.setVisibility(View.VISIBLE);
                                    thirdTextViewFileName.setText(thirdFileName);
                                }
                                Log.e("file Image Base64 is going here","HElllolll!!!"+thirdFileString);
                            } catch (FileNotFoundException e) {
                                Log.e("FileNotFoudException",""+e);
                            } catch (IOException e) {
                                Log.e("FileNotFoudException",""+e);
                            }
                        }
                    }
                }
            }
            try {
                // A null customer signature throws inside this try, which stops only the signature
                // row setup.
                if(!getcustomerSign.equals("")){
                    checksign.setVisibility(View.VISIBLE);
                }
                checksign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent signintent = new Intent(getApplicationContext(), ViewignImage.class)
                                .putExtra("getcustomerSign",getcustomerSign);
                        startActivity(signintent);
                        // The activity finishes after opening the signature viewer, so going back
                        // does not come back to this screen.
                        finish();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
            if (mailedDate == null) {
                mailedDate = "";
            }
            // A saved mailed date marks the credit note as "Sent"; a missing or empty date shows
            // the unsent label.
            if (!mailedDate.isEmpty()) {
                txstatus.setText("Sent");
            } else {
                txstatus.setText(R.string.unsent);
            }
            setimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    app.getCustomerTerm();
                    Intent intent2 = new Intent(getApplicationContext(), InvoiceNumDateDetail.class).putExtra("redirect", "yes")
                            .putExtra("invNumber", getcusvalue).putExtra("CreateDate", cdate).putExtra("DueDate", dueDate).putExtra("State","INV");
                    // Result code 122 returns the number and date edits from InvoiceNumDateDetail.
                    startActivityForResult(intent2, 122);
                }
            });
            attachFile.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    Intent photieintent = new Intent(Intent.ACTION_GET_CONTENT);
                    photieintent.setType("*/*");
                    photieintent.addCategory(Intent.CATEGORY_OPENABLE);
                    try
                    {
                        Log.e("first File:",":"+firstFileName+":SEcond FIle:"+secondFileName+":thirdFIle:"+thirdFileName);
                        Log.e("Result is:","firstFileName.equalsIgnoreCase: "+firstFileName.equalsIgnoreCase("")+"firstFileName.equalsIgnoreCase"+secondFileName.equalsIgnoreCase("")+"thirdFileName.equalsIgnoreCase"+thirdFileName.equalsIgnoreCase("")+"xcf");
                        // request codes 4, 5 and 6 pick the first, second and third free attachment slot
                        if(firstFileName!=null&&!firstFileName.equalsIgnoreCase("null")&&!(firstFileName.trim().equalsIgnoreCase("")))
                        {
                            if(secondFileName!=null&& !secondFileName.equalsIgnoreCase("null")&&!(secondFileName.trim().equalsIgnoreCase("")))
                            {
                                if(thirdFileName!=null&& !thirdFileName.equalsIgnoreCase("null")&&!(thirdFileName.trim().equalsIgnoreCase("")))
                                {
                                    Toast.makeText(CreditNoteDetail.this,getResources().getString(R.string.maxfilemsg),Toast.LENGTH_LONG).show();
                                }
                                else
                                {
                                    startActivityForResult(Intent.createChooser(photieintent,getResources().getString(R.string.selectfiletoupload)), 6);
                                }
                            }
                            else
                            {
                                startActivityForResult(Intent.createChooser(photieintent,getResources().getString(R.string.selectfiletoupload)), 5);
                            }

                        }
                        else
                        {
                            // Request code 4 is used whenever the first slot is empty, even when
                            // the later slots are already full.
                            startActivityForResult(Intent.createChooser(photieintent,getResources().getString(R.string.selectfiletoupload)), 4);
                        }
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        Toast.makeText(CreditNoteDetail.this,getResources().getString(R.string.pleaseinstalfilemanager),Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The add buttons clear their slot: they hide the row and reset the name, the encoded
            // data and the path, so the slot counts as free the next time a file is picked.
            firstAddButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Log.e("firstFile Name is",""+firstFileName);
                    firstAttachFile.setVisibility(View.GONE);
                    firstTextViewFileName.setText("");
                    firstFileName="";
                    firstFileString="";
                    firstFilePath=null;
                }
            });
            secondAddButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    secondAttachFile.setVisibility(View.GONE);
                    secondTextViewFileNamem.setText("");
                    secondFileName="";
                    secondFileString="";
                    secondFilePath=null;
                }
            });
            thirdAddButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    thirdAttachFile.setVisibility(View.GONE);
                    thirdTextViewFileName.setText("");
                    thirdFileString="";
                    thirdFileName="";
                    thirdFilePath=null;
                }
            });
            System.out.println("CreditNoteDetail taxtype :" + taxtype);
            app.setCurrency(currencyValue);
            System.out.println("quote details cmail :" + cmail);
            System.out.println("quote details cname :" + cname);
            // restore from the saved state when the intent carried no customer
            if (cmail != null || cname != null) {
            } else {
                comp = savedInstanceState.getString("cname");
                if (comp == null) {
                    comp = "";
                }
                cname = savedInstanceState.getString("cname");
                // This repeats the check on comp, so a null cname from the bundle is kept as null.
                if (comp == null) {
                    comp = "";
                }
                createBy = savedInstanceState.getString("createBy");
                clonevar = savedInstanceState.getString("clonevar");
                cmail = savedInstanceState.getString("cmail");
                czipcode = savedInstanceState.getString("czipcode");
                custTax = savedInstanceState.getString("custTax");
                cadd = savedInstanceState.getString("cadd");
                cadd2 = savedInstanceState.getString("cadd2");
                cphone = savedInstanceState.getString("cphone");
                csub = savedInstanceState.getString("csub");
                cquotestage = savedInstanceState.getString("cquotestage");
                cquoteterms = savedInstanceState.getString("cquoteterms");
                invoiceid = savedInstanceState.getString("invoiceid");
                mailedDate = savedInstanceState.getString("mailedDate");

                Productdiscount = savedInstanceState.getStringArrayList("Productdiscount");
                Productcode = savedInstanceState.getStringArrayList("Productcode");
                Productcessrate = savedInstanceState.getStringArrayList("Productcessrate");
                Productcessamt = savedInstanceState.getStringArrayList("Productcessamt");
                PnEId = savedInstanceState.getStringArrayList("PnEId");
                Productname = savedInstanceState.getStringArrayList("Productname");
                Productnote = savedInstanceState.getStringArrayList("Productnote");
                Productqty = savedInstanceState.getStringArrayList("Productqty");
                Producttax = savedInstanceState.getStringArrayList("Producttax");
                ProducttaxName = savedInstanceState.getStringArrayList("ProducttaxName");
                Productprice = savedInstanceState.getStringArrayList("Productprice");
                Productid = savedInstanceState.getStringArrayList("Productid");
                Productidnew = savedInstanceState.getStringArrayList("Productidnew");
                Productqtynew = savedInstanceState.getStringArrayList("Productqtynew");
                ProductIsgst = savedInstanceState.getStringArrayList("ProductIsgst");
                ProdGstTax = savedInstanceState.getStringArrayList("ProdGstTax");
                IsProIncl = savedInstanceState.getStringArrayList("IsProIncl");
                isprotaxable = savedInstanceState.getStringArrayList("isprotaxable");
                producttype = savedInstanceState.getStringArrayList("producttype");
                Productgrandtotal = savedInstanceState.getStringArrayList("Productgrandtotal");
                QuoteProductid = savedInstanceState.getStringArrayList("QuoteProductid");
                csubtotal = savedInstanceState.getString("csubtotal");
                cshiptotal = savedInstanceState.getString("cshiptotal");
                ctaxper = savedInstanceState.getString("ctaxper");
                cgranttotal = savedInstanceState.getString("cgranttotal");
                quoteid = savedInstanceState.getString("quoteid");
                quoteno = savedInstanceState.getString("quoteno");
                cdate = savedInstanceState.getString("cdate");
                cdiscount = savedInstanceState.getString("cdiscount");
                grnddisval = savedInstanceState.getString("disAmount");
                cdiscription = savedInstanceState.getString("cdiscription");
                cusid = savedInstanceState.getString("cusid");
                balance = savedInstanceState.getString("balance");
                paycreditamt = savedInstanceState.getString("paycreditamt");
                paybalance = savedInstanceState.getString("paybalance");
                recive = savedInstanceState.getString("recived");
                order = savedInstanceState.getString("order");
                prono = savedInstanceState.getInt("prono");
                isPaymentGatwaySelected = savedInstanceState.getString("isPaymentGatwaySelected");
                dueDate = savedInstanceState.getString("dueDate");
                currencyValue = savedInstanceState.getString("currencyValue");
                ponumber = savedInstanceState.getString("ponumber");
                taxName = savedInstanceState.getString("taxname");
                inclusive = savedInstanceState.getString("inclusive");
                taxName2 = savedInstanceState.getString("taxname2");
                tax2 = savedInstanceState.getString("tax2");
                inclusive2 = savedInstanceState.getString("inclusive2");
                taxName3 = savedInstanceState.getString("taxname3");
                tax3 = savedInstanceState.getString("tax3");
                inclusive3 = savedInstanceState.getString("inclusive3");
                taxtype = savedInstanceState.getString("taxtype");
                checkgetinvNext = savedInstanceState.getString("getinvNext");
                getcuscheck = savedInstanceState.getString("getcuscheck");
                getcusvalue = savedInstanceState.getString("getcusvalue");
                app.setCurrency(currencyValue);
            }

            app.setList(prono);
            // The line count comes from Productqty, so the other product lists are expected to
            // have the same length.
            size = Productqty.size();
            grandTotalCurrency = findViewById(R.id.InvoiceGrandtotalCurrency);
            subTotalCurrency = findViewById(R.id.Invoicesubtotalcurrency);
            recievedCurrency = findViewById(R.id.InvoiceRecievedCurrency);
            balanceCurrency = findViewById(R.id.InvoiceBalanceCurrency);
            csgtcurency = findViewById(R.id.Invoicecgstcurrency);
            sgstcurency = findViewById(R.id.Invoicesgstcurrency);
            igstcurency = findViewById(R.id.Invoiceigstcurrency);
            creditCurrency = findViewById(R.id.InvoiceCreditCurrency);
            saveimg = findViewById(R.id.saveimg);
            saveimg.setOnClickListener(this);
            cuslinear = findViewById(R.id.linearcustomer_list);
            cuslinear.setOnClickListener(this);
            prolinear = findViewById(R.id.linearpro_list);
            prolinear.setOnClickListener(this);
            servlinear = findViewById(R.id.linearserv_list);
            servlinear.setOnClickListener(this);
            timelinear = findViewById(R.id.lineartime_list);
            timelinear.setOnClickListener(this);
            currencySpinner = findViewById(R.id.Invoicecurrencyspinner);
            tablerowcgst = findViewById(R.id.tablerowcgst);
            tablerowsgst = findViewById(R.id.tablerowsgst);
            tablerowigst = findViewById(R.id.tablerowigst);
            tvbalance = findViewById(R.id.txt_invoice_balance);
            tvrecieved = findViewById(R.id.txt_invoice_recieved);
            tv_credit = findViewById(R.id.txt_invoice_credit);
            edponumber = findViewById(R.id.Ponumber);
            taxname = findViewById(R.id.txt_qt_salestaxname);
            taxname2 = findViewById(R.id.txt_qt_salestaxname2);
            taxname3 = findViewById(R.id.txt_qt_salestaxname3);
            tvctaxper = findViewById(R.id.txt_invoice_salestax);
            tvctaxper2 = findViewById(R.id.txt_invoice_salestax2);
            tvctaxper3 = findViewById(R.id.txt_invoice_salestax3);
            System.out.println("ctaxper 123:" + ctaxper);
            if(taxName==null){
                taxName="";
            }
            // An empty first tax name falls back to the default sales-tax label, which means the
            // first tax row is always shown.
            if(taxName.isEmpty()){
                taxName = getResources().getString(R.string.salestax);
            }
            // Missing or empty second and third rates are set to "0", so the parseFloat checks
            // below hide those rows instead of throwing.
            if(tax2==null){
                tax2="0";
            }
            if(tax2.isEmpty()){
                tax2 = "0";
            }
            if(tax3==null){
                tax3="0";
            }
            if(tax3.isEmpty()){
                tax3 = "0";
            }
            if(ctaxper==null){
                ctaxper="0";
            }
            if(ctaxper.isEmpty()){
                ctaxper = "0";
            }
            if(!taxName.isEmpty()){
                taxRow1.setVisibility(View.VISIBLE);
                taxname.setText(taxName+"(%)"+" :");
                tvctaxper.setText(FormatList.numberformatforSave(ctaxper,invformat,thoushand,place));
            }else {
                taxRow1.setVisibility(View.GONE);
                taxname.setText("");
                tvctaxper.setText("");
            }
            // A tax row is only shown for a rate above zero; "0", "0.00" and negative rates hide
            // it.
            if (Float.parseFloat(tax2) > 0){
                taxRow2.setVisibility(View.VISIBLE);
                taxname2.setText(taxName2+"(%)"+" :");
                tvctaxper2.setText(FormatList.numberformatforSave(tax2,invformat,thoushand,place));
            }else {
                taxRow2.setVisibility(View.GONE);
                taxname2.setText("");
                tvctaxper2.setText("");
            }
            if (Float.parseFloat(tax3) > 0){
                taxRow3.setVisibility(View.VISIBLE);
                taxname3.setText(taxName3+"(%)"+" :");
                tvctaxper3.setText(FormatList.numberformatforSave(tax3,invformat,thoushand,place));
            }else {
                taxRow3.setVisibility(View.GONE);
                taxname3.setText("");
                tvctaxper3.setText("");
            }
            try {
                tvbalance.setText(FormatList.numberformat(balance,invformat,thoushand,place));
                // A cloned credit note shows zero received and zero credit, whatever amounts
                // arrived in the intent.
                if (clonevar.equals("clone")) {
                    // Putting the decimal separator in place of "." gives "0,00" when invformat is
                    // ",".
                    tvrecieved.setText("0.00".replace(".", invformat));
                    tv_credit.setText("0.00".replace(".", invformat));
                } else {
                    if (recive.equals("0.00")) {
                        tvrecieved.setText("0.00".replace(".", invformat));
                    } else {
                        tvrecieved.setText(FormatList.numberformat(recive,invformat,thoushand,place));
                    }
                    if (paycreditamt.equals("0.00")) {
                        tv_credit.setText("0.00".replace(".", invformat));
                    } else {
                        // The exact text "0.0", unlike "0.00", leads to a lookup of stored extra
                        // credit for this customer and quote; a credit stored as empty is shown as
                        // 0.
                        if (paycreditamt.equals("0.0")) {
                            // The stored value is read without a moveToFirst call, so this depends
                            // on the cursor DataBaseHandler returns already being placed on a row.
                            Cursor cursor = dataBaseHandler.getExtraCredit(cusid, quoteid);
                            if (cursor.getCount() != 0) {
                                String credit = cursor.getString(cursor.getColumnIndex("Credit"));
                                if (credit.isEmpty()) {
                                    credit = "0";
                                }
                                tv_credit.setText(FormatList.numberformat(credit,invformat,thoushand,place));
                            } else {
                                tv_credit.setText(FormatList.numberformat(paycreditamt,invformat,thoushand,place));
                            }
                        } else {
                            tv_credit.setText(FormatList.numberformat(paycreditamt,invformat,thoushand,place));
                        }
                    }
                }
                edponumber.setText(ponumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
            app.setCurrency(currencyValue);
            grandTotalCurrency.setText(app.getCurrency());
            subTotalCurrency.setText(app.getCurrency());
            recievedCurrency.setText(app.getCurrency());
            balanceCurrency.setText(app.getCurrency());
            creditCurrency.setText(app.getCurrency());
            csgtcurency.setText(app.getCurrency());
            sgstcurency.setText(app.getCurrency());
            igstcurency.setText(app.getCurrency());
            barcodelinear = findViewById(R.id.barcode);
            barcodelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(view.getContext(), CaptureActivity.class);
                        intent.setAction("com.google.zxing.client.android.SCAN");
                        intent.putExtra("SAVE_HISTORY", false);
                        startActivityForResult(intent, 2);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            more = findViewById(R.id.moreoption);
            more.setOnClickListener(this);
            mylinear = findViewById(R.id.Lineartotal6);
            tvcmail = new TextView(this);
            tvcmail = findViewById(R.id.txt_invoice_mail);
            tvcmail.setText(cname);
            tvcmail_new = findViewById(R.id.txt_invoice_mail_new);
            if (cmail == null) {
                cmail = "";
            }
            if (!cmail.isEmpty()) {
                tvcmail_new.setText(cmail);
                tvcmail_new.setVisibility(View.VISIBLE);
            } else {
                tvcmail_new.setVisibility(View.GONE);
            }
            TextView tvcphone = new TextView(this);
            tvcphone = findViewById(R.id.txt_invoice_subject);
            tvcphone.setText(csub);
            updateLableone();
            createDateBox = findViewById(R.id.createdate);
            hidecustom =findViewById(R.id.cuslay);
            TextView tvcno = new TextView(this);
            tvcno = findViewById(R.id.invoice_no);
            // A clone gets a new number from the settings: with auto-generation set to "true" the
            // number is prefix plus next number, and putnextNum keeps the following value, so a
            // next number of 17 gives putnextNum "18".
            if (!clonevar.equals("clone")) {
                tvsettitle.setText(getResources().getString(R.string.Invoice) + " " + invoiceid);
            } else {
                Cursor cursor = dataBaseHandler.getSettings(store);
                if (cursor.getCount() != 0) {
                    checkPrebol = cursor.getString(cursor.getColumnIndex("InvIsAutoGenerateNo"));
                    if (checkPrebol != null) {
                        if (checkPrebol.equals("true")) {
                            String prefix = cursor.getString(cursor.getColumnIndex("InvPrefix"));
                            String next = cursor.getString(cursor.getColumnIndex("InvNextNumber"));
                            tvcno.setText("");
                            tvsettitle.setText(getResources().getString(R.string.CreditNote));
                            getcusvalue = prefix + next;
                            putnextNum = String.valueOf(Integer.parseInt(next) + 1);
                        } else {
                            tvsettitle.setText(getResources().getString(R.string.CreditNote));
                            tvcno.setText("");
                            getcusvalue = "";
                        }
                    } else {
                        tvsettitle.setText(getResources().getString(R.string.CreditNote));
                        tvcno.setText("");
                        getcusvalue = "";
                    }
                } else {
                    tvsettitle.setText(getResources().getString(R.string.CreditNote));
                    tvcno.setText("");
                    getcusvalue = "";
                }
            }
            checkBoxCus = findViewById(R.id.customchb);
            edt_cuval = findViewById(R.id.edt_cusinvo);
            edt_cuval.setText(getcusvalue);
            tvcno.setVisibility(View.GONE);
            // The title is set to the credit-note label here for every case, which replaces the
            // invoice title set above.
            tvsettitle.setText(getResources().getString(R.string.CreditNote));
            // With a next number already supplied, the number field is locked, so the generated
            // value cannot be edited.
            if (!checkgetinvNext.isEmpty()) {
                edt_cuval.setFocusable(false);
                edt_cuval.setFocusableInTouchMode(false);
                edt_cuval.setClickable(false);
            }
            // A non-empty number forces the custom-number flag to "true".
            if (!getcusvalue.isEmpty()) {
                getcuscheck = "true";
            }
            dueDateBox =findViewById(R.id.duedate);
            if (dueDate == null) {
                    dueDate = "";
            }
            if(dueDate.equals("")) {
                updateLabelDueDateFirstTime();
            }
            else {
                dueDateBox.setText(FormatList.dateformatNew(dateformat, dueDate));
            }
            createDateBox.setText(FormatList.dateformatNew(dateformat, cdate));

            tvcsubtotal = findViewById(R.id.txt_invoice_subtotal);

            // cdate is turned back into MM/dd/yyyy from the text shown, so later code gets the
            // same order whatever display format is used.
            if (dateformat.equals("dd/MM/yyyy")) {
                cdate = FormatList.dateformat1("MM/dd/yyyy",createDateBox.getText().toString().trim());
            } else {
                cdate = createDateBox.getText().toString().trim();
            }
            cuslinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    app.setLists(false);
                    Intent intent = new Intent(view.getContext(), CustomGetActivity.class);
                    intent.putExtra("fromquote","1");
                    intent.putExtra("redirect","no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                }
            });
            timelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickTime();
                }
            });
            servlinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    app.setLists(true);
                    service = "service";
                    Intent intent = new Intent(view.getContext(), Service_list.class);
                    intent.putExtra("fromquote","1");
                    intent.putExtra("currencylocal",app.getCurrency());
                    intent.putExtra("redirect","no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                }
            });
            tvcshiptotal =  findViewById(R.id.txt_invoice_shiptotal);
            System.out.println("cshiptotal 123:" + cshiptotal);
            try {
                // An empty value or "0.00" shows a blank field, a negative value is shown as 0,
                // and any other value keeps its digits with the local decimal separator.
                if (cshiptotal.isEmpty() || cshiptotal.equals("0.00")) {
                    tvcshiptotal.setText("");
                } else {
                    if(Float.parseFloat(cshiptotal) <= 0){
                        cshiptotal = "0";
                    }
                    tvcshiptotal.setText(cshiptotal.replace(".", invformat));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Leaving an amount field calls onResume again, which recalculates the totals from the
            // edited values.
            tvcshiptotal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        onResume();
                    }
                }
            });
            tvcquotetermdis =  findViewById(R.id.txt_invoice_term);
            tvcquotetermdis.setFilters(new InputFilter[]{filter});
            tvcdiscount =  findViewById(R.id.txt_invoice_discount);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tvcquotetermdis.setText(Html.fromHtml(cdiscription, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvcquotetermdis.setText(Html.fromHtml(cdiscription));
                }
                if (cdiscount == null || cdiscount.isEmpty() || cdiscount.equals("0.00")) {
                    tvcdiscount.setText("");
                } else {
                    if(Float.parseFloat(cdiscount) <= 0){
                        cdiscount = "0";
                    }
                    // With a percentage discount the computed amount in grnddisval is shown; with
                    // a flat discount the amount is shown as it was entered.
                    if(disType.equals("%")) {
                        tvcdiscount.setText(grnddisval.replace(".", invformat));
                    }else {
                        tvcdiscount.setText(cdiscount.replace(".", invformat));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvcdiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        onResume();
                    }
                }
            });
            tvctaxper.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    System.out.println("126");
                    if (!b) {
                        System.out.println("127");
                        onResume();
                    }
                }
            });
            tvctaxper2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        onResume();
                    }
                }
            });
            tvctaxper3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        onResume();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvcgranttotal =  findViewById(R.id.txt_invoice_granttotal);
        listView =  findViewById(R.id.invoice_product_detail_list);
        // The saved image previews are only added when the note is not a clone; the loop stops one
        // short of the array length, so the last entry is never shown.
        if (!clonevar.equals("clone")) {
            try {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                System.out.println("app.getStringimageDetail() :" + app.getStringimageDetail());
                if (app.getStringimageDetail() != null && app.getStringimageDetail().length != 0) {
                    for (int i = 0; i < app.getStringimageDetail().length - 1; i++) {
                        if (app.stringimageDetail[i] != null) {
                            imageView[i] = new SingleShotImageView(getBaseContext());
                            imageView[i].setLayoutParams(layoutParams);
                            imageView[i].setPadding(4, 4, 4, 4);
                            Bitmap bit = StringToBitMap(app.stringimageDetail[i]);
                            imageView[i].setImageBitmap(bit);
                            mylinear.addView(imageView[i]);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
