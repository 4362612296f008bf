/*
 * Shows a read-only detail screen for an archived invoice: customer block, subject, date, number,
 * attached images, line items, taxes, shipping, discount, totals, amount received and balance.
 * onCreate first reads the number and date formatting settings from the default shared
 * preferences, then takes the invoice data from the launching Intent's extras, falling back to the
 * bundle written by onSaveInstanceState when both the name and mail extras are absent. onResume
 * copies the product lists into arrays, calls calculate to recompute the subtotal, grand total and
 * balance, and fills the list view with one row per product. Every amount is shown as the currency
 * setting, a space, and the FormatList.numberformat result for the format, thoushand and place
 * settings.
 */
package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;

public class Archive_Detail extends AppCompatActivity implements View.OnClickListener {
    /**
     * Formatting and store settings filled by loadPreferences; userid is loaded there too but is
     * then overwritten by the "userid" Intent extra in onCreate.
     */
    String store,userid,currency,invformat,thoushand,place,dateformat,user;
    Context con1;
    ProgressDialog proDialog,proDialog1;
    EditText eddiscount,edquantity;
    ImageButton edit,saveimg;
    String result;
    String customerid,custId="";
    invoiceproductlistviewadapter adapter;
    String order="UP";
    String service="s";
    String quoteno,subject,addreq,quoteId,ccategory,companyname,custname,salespersonname,symbol,finalimg,finalservice;
    /**
     * These fixed-size arrays are replaced in onResume by arrays sized to the matching lists, so
     * the 200 length only applies before the first onResume.
     */
    public String[] productcode=new String[200],products=new String[200],productid=new String[200],productname=new String[200],quoteproductid=new String[200];
    public String[] productqty=new String[200],producttax=new String[200],productprice=new String[200],productdiscount=new String[200],productgrandtotal=new String[200],Imagestring=new String[8];
    String stage,total,balance,payrecived="0.00",comp,notes="",taxamntname,taxamount;
    /**
     * Parallel product lists taken from the Intent or saved state; index p in each list describes
     * the same line item, and onCreate sizes the loops from Productqty alone.
     */
    List<String> Productcode=new ArrayList<>();
    List<String> Products=new ArrayList<>();
    List<String> Productid=new ArrayList<>();
    List<String> Productname=new ArrayList<>();
    List<String> Productqty=new ArrayList<>();
    List<String> Producttax=new ArrayList<>();
    List<String> Productprice=new ArrayList<>();
    List<String> QuoteProductid=new ArrayList<>();

    Context context= this;
    HttpClient httpClient;
    App_Url appurl=App_Url.getInstance();
    NumberFormat format=NumberFormat.getInstance();
    TextView tvrecieved,tvbalance,tvctaxper,tvctaxper2,tvctaxper3,tvcquotetermdis,tvcsubtotal,tvcgranttotal, tvcshiptotal, tvcdiscount,tvtax;
    LinearLayout lship,ltax,ldiscount;
    Button home;
    String cproductcode,cproductname,cproductamount,cqty,cname,cmail,cadd,cadd2,cphone,csub,cquotestage,cquoteterms,invoiceid,cdate,cterms,ctotal,cnotes,camount,cexpirydate;
    String ctaxper,cshiptotal,cusid,ctaxtotal,cgranttotal,cdiscount,cpayrcv,ctotalepnse,csubtotal,cdiscription;


    ImageButton proadd,more;
    Button timelinear,servlinear,prolinear;
    LinearLayout mylinear;
    TextView taxname,taxname2,taxname3;
    String quantity;
    ListView listView;
    int prono;
    int pos,list;
    float quan;
    float toatlAmount=0.0F;
    int size;
    boolean updateResult=false;
    final int N = 30;
    /**
     * Holds the image views built in onCreate, one slot per index of the stored image array, so
     * that array can have at most 8 entries before the indexing fails.
     */
    SingleShotImageView[] imageView=new SingleShotImageView[8];

    MyApp app=MyApp.getInstance();

    /**
     * Saves the invoice fields under the same keys that onCreate reads back when the Intent has no
     * name and mail; the list casts to ArrayList need the lists to really be ArrayList instances,
     * which holds for lists from getStringArrayListExtra and from the declared initialisers.
     */
    protected void onSaveInstanceState(Bundle icicle){
        super.onSaveInstanceState(icicle);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");
        icicle.putString("cname", cname);
        icicle.putString("cmail", cmail);
        icicle.putString("cadd", cadd);
        icicle.putString("cadd2", cadd2);
        icicle.putString("cphone", cphone);
        icicle.putString("csub", csub);
        icicle.putString("cquotestage", cquotestage);
        icicle.putString("cquoteterms", cquoteterms);
        icicle.putString("invoiceid", invoiceid);
        icicle.putStringArrayList("Productcode", (ArrayList<String>) Productcode);
        icicle.putStringArrayList("Productid", (ArrayList<String>) Productid);
        icicle.putStringArrayList("Productname", (ArrayList<String>) Productname);
        icicle.putStringArrayList("Productqty", (ArrayList<String>) Productqty);
        icicle.putStringArrayList("Producttax", (ArrayList<String>) Producttax);
        icicle.putStringArrayList("Productprice", (ArrayList<String>) Productprice);
        icicle.putStringArrayList("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
        icicle.putStringArrayList("QuoteProductid", (ArrayList<String>) QuoteProductid);
        icicle.putString("csubtotal", csubtotal);
        icicle.putString("cshiptotal", cshiptotal);
        icicle.putString("ctaxper", ctaxper);
        icicle.putString("cgranttotal", cgranttotal);
        icicle.putString("quoteid", quoteid);
        icicle.putString("quoteId", quoteId);
        icicle.putString("userid", userid);
        icicle.putString("cdate", cdate);
        // Received amount is saved under "recive" here and restored with that key, while the
        // Intent supplies it as "recived".
        icicle.putString("paybalance",paybalance);
        icicle.putString("cdiscount", cdiscount);
        icicle.putString("cdiscription", cdiscription);
        icicle.putString("cusid", cusid);
        icicle.putString("balance", balance);
        icicle.putString("recive", recive);
        // prono is kept as an int here, though the Intent passes it as a string that onCreate
        // parses.
        icicle.putInt("prono", prono);
        icicle.putString("taxname", taxName);
        icicle.putString("inclusive", inclusive);
        icicle.putString("taxname2", taxName2);
        icicle.putString("tax2", tax2);
        icicle.putString("inclusive2", inclusive2);
        icicle.putString("taxname3", taxName3);
        icicle.putString("tax3", tax3);
        icicle.putString("inclusive3", inclusive3);
        icicle.putString("taxtype", taxtype);



    }

    String recive,paybalance;
    List<String> Productgrandtotal=new ArrayList<String>();

    String quoteid,taxName,taxName2,taxName3,tax2,tax3,inclusive,inclusive2,inclusive3,taxtype;
    List<String>  servicename=new ArrayList<>();
    List<String>  serviceamount=new ArrayList<>();
    List<String>  serviceqty=new ArrayList<>();
    List<String>  servicetype=new ArrayList<>();
    List<invoice_product_model> rowItems;


    DataBaseHandler dataBaseHandler;

    TableRow taxRow1,taxRow2,taxRow3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_detail);
        // open() returns the handler that is then used, so the reassignment keeps whatever
        // instance open() hands back.
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();
        // An exception anywhere in this block jumps to the outer catch, so the views set up after
        // the failing line keep their layout defaults; only the grand total and list view lookups
        // after the block still run.
        try {
            Toolbar tb = (Toolbar) findViewById(R.id.tool_bar);
            setSupportActionBar(tb);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            // Must run before any formatting below, since currency, invformat, thoushand, place
            // and dateformat are all read from preferences here.
            loadPreferences();
            Intent i = getIntent();
            cname = i.getStringExtra("cname");
            System.out.println("Invoice_Detail cname :" + cname);
            cmail = i.getStringExtra("cmail");
            cadd = i.getStringExtra("cadd");
            cadd2 = i.getStringExtra("cadd2");
            cphone = i.getStringExtra("cphone");
            csub = i.getStringExtra("csub");
            cquotestage = i.getStringExtra("cquotestage");
            cquoteterms = i.getStringExtra("cquoteterms");
            invoiceid = i.getStringExtra("invoiceid");
            Productcode = i.getStringArrayListExtra("Productcode");
            Productname = i.getStringArrayListExtra("Productname");
            Productqty = i.getStringArrayListExtra("Productqty");
            Producttax = i.getStringArrayListExtra("Producttax");
            Productprice = i.getStringArrayListExtra("Productprice");
            Productid = i.getStringArrayListExtra("Productid");
            Productgrandtotal = i.getStringArrayListExtra("Productgrandtotal");
            QuoteProductid = i.getStringArrayListExtra("QuoteProductid");
            csubtotal = i.getStringExtra("csubtotal");
            cshiptotal = i.getStringExtra("cshiptotal");
            ctaxper = i.getStringExtra("ctaxper");
            cgranttotal = i.getStringExtra("cgranttotal");
            quoteid = i.getStringExtra("quoteid");
            quoteId = i.getStringExtra("quote");
            userid = i.getStringExtra("userid");
            cdate = i.getStringExtra("cdate");
            paybalance = i.getStringExtra("paybalance");
            cdiscount = i.getStringExtra("cdiscount");
            cdiscription = i.getStringExtra("cdiscription");
            cusid = i.getStringExtra("cusid");
            balance = i.getStringExtra("balance");
            recive = i.getStringExtra("recived");
            // Parses the string extra; a missing or non-numeric value throws and skips the rest of
            // this try block.
            prono = Integer.valueOf(i.getStringExtra("prono"));
            taxName = i.getStringExtra("taxname");
            inclusive = i.getStringExtra("inclusive");
            taxName2 = i.getStringExtra("taxname2");
            tax2 = i.getStringExtra("tax2");
            inclusive2 = i.getStringExtra("inclusive2");
            taxName3 = i.getStringExtra("taxname3");
            tax3 = i.getStringExtra("tax3");
            inclusive3 = i.getStringExtra("inclusive3");
            taxtype = i.getStringExtra("taxtype");
            // Both name and mail being null is taken to mean the activity is being recreated
            // without Intent data, so every field is reloaded from the saved bundle instead.
            if ((cmail == null) && (cname == null)) {
                cname = savedInstanceState.getString("cname");
                cmail = savedInstanceState.getString("cmail");
                cadd = savedInstanceState.getString("cadd");
                cadd2 = savedInstanceState.getString("cadd2");
                cphone = savedInstanceState.getString("cphone");
                csub = savedInstanceState.getString("csub");
                cquotestage = savedInstanceState.getString("cquotestage");
                cquoteterms = savedInstanceState.getString("cquoteterms");
                invoiceid = savedInstanceState.getString("invoiceid");
                Productcode = savedInstanceState.getStringArrayList("Productcode");
                Productname = savedInstanceState.getStringArrayList("Productname");
                Productqty = savedInstanceState.getStringArrayList("Productqty");
                Productprice = savedInstanceState.getStringArrayList("Productprice");
                Producttax = savedInstanceState.getStringArrayList("Producttax");
                Productid = savedInstanceState.getStringArrayList("Productid");
                Productgrandtotal = savedInstanceState.getStringArrayList("Productgrandtotal");
                QuoteProductid = savedInstanceState.getStringArrayList("QuoteProductid");
                csubtotal = savedInstanceState.getString("csubtotal");
                cshiptotal = savedInstanceState.getString("cshiptotal");
                ctaxper = savedInstanceState.getString("ctaxper");
                cgranttotal = savedInstanceState.getString("cgranttotal");
                quoteid = savedInstanceState.getString("quoteid");
                quoteId = savedInstanceState.getString("quoteId");
                userid = savedInstanceState.getString("userid");
                cdate = savedInstanceState.getString("cdate");
                cdiscount = savedInstanceState.getString("cdiscount");
                cdiscription = savedInstanceState.getString("cdiscription");
                cusid = savedInstanceState.getString("cusid");
                balance = savedInstanceState.getString("balance");
                paybalance = savedInstanceState.getString("paybalance");
                recive = savedInstanceState.getString("recive");
                prono = savedInstanceState.getInt("prono");
                taxName = savedInstanceState.getString("taxname");
                inclusive = savedInstanceState.getString("inclusive");
                taxName2 = savedInstanceState.getString("taxname2");
                tax2 = savedInstanceState.getString("tax2");
                inclusive2 = savedInstanceState.getString("inclusive2");
                taxName3 = savedInstanceState.getString("taxname3");
                tax3 = savedInstanceState.getString("tax3");
                inclusive3 = savedInstanceState.getString("inclusive3");
                taxtype = savedInstanceState.getString("taxtype");
            }

            // The product count for the loops in onResume and calculate comes from the quantity
            // list, so the other lists must have at least this many entries.
            size = Productqty.size();
            tvbalance = (TextView) findViewById(R.id.txt_invoice_balance);
            tvrecieved = (TextView) findViewById(R.id.txt_invoice_recieved);
            try {
                tvbalance.setText(currency + " " + FormatList.numberformat(balance, invformat, thoushand, place) + "");
                // A received value of exactly "0.00" is shown as a zero with the decimal point
                // swapped for the format separator, e.g. with format "," it shows "0,00"; other
                // values go through numberformat.
                if (recive.equals("0.00")) {
                    tvrecieved.setText(currency + " " + "0.00".replace(".", invformat) + "");
                } else {
                    tvrecieved.setText(currency + " " + FormatList.numberformat(recive, invformat, thoushand, place) + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            taxRow1=(TableRow)findViewById(R.id.tax1);
            taxRow2=(TableRow)findViewById(R.id.tax2);
            taxRow3=(TableRow)findViewById(R.id.tax3);
            taxname = (TextView) findViewById(R.id.txt_qt_salestaxname);
            taxname2 = (TextView) findViewById(R.id.txt_qt_salestaxname2);
            taxname3 = (TextView) findViewById(R.id.txt_qt_salestaxname3);
            tvctaxper = (TextView) findViewById(R.id.txt_invoice_salestax);
            tvctaxper2 = (TextView) findViewById(R.id.txt_invoice_salestax2);
            tvctaxper3 = (TextView) findViewById(R.id.txt_invoice_salestax3);
            try {
                System.out.println("taxName :" + taxName);
                taxname.setText(taxName + "(%):");
                taxname2.setText(taxName2 + "(%):");
                taxname3.setText(taxName3 + "(%):");
                // Empty or missing tax values fall back to the zero display; note these fields
                // show the tax values with the currency prefix, while calculate treats the same
                // strings as percentages.
                if (ctaxper != null && !ctaxper.isEmpty()) {
                    tvctaxper.setText(currency + " " + FormatList.numberformat(ctaxper, invformat, thoushand, place));
                } else {
                    tvctaxper.setText(currency + " " + "0.00".replace(".", invformat) + "");
                }
                if (tax2 != null && !tax2.isEmpty()) {
                    tvctaxper2.setText(currency + " " + FormatList.numberformat(tax2, invformat, thoushand, place));
                } else {
                    tvctaxper2.setText(currency + " " + "0.00".replace(".", invformat) + "");
                }
                if (tax3 != null && !tax3.isEmpty()) {
                    tvctaxper3.setText(currency + " " + FormatList.numberformat(tax3, invformat, thoushand, place));
                } else {
                    tvctaxper3.setText(currency + " " + "0.00".replace(".", invformat) + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // taxtype selects how many tax rows stay visible: "0" hides all three, "1" keeps only
            // the first, "2" keeps the first two, and any other value leaves all three shown.
            if(taxtype.equals("0")){
                taxRow1.setVisibility(View.GONE);
                taxRow2.setVisibility(View.GONE);
                taxRow3.setVisibility(View.GONE);
            }else if(taxtype.equals("1")) {
                taxRow2.setVisibility(View.GONE);
                taxRow3.setVisibility(View.GONE);
            }else if(taxtype.equals("2")) {
                taxRow3.setVisibility(View.GONE);
            }
            mylinear=(LinearLayout)findViewById(R.id.Lineartotal6);
            TextView midcity=new TextView(Archive_Detail.this);
            midcity=(TextView) findViewById(R.id.txt_invoice_mail);
            // Name, both address lines and mail are stacked on separate lines; a null part is
            // printed as the text "null".
            midcity.setText(cname+"\n"+cadd+"\n"+cadd2+"\n"+cmail);

            midcity=new TextView(Archive_Detail.this);
            midcity=(TextView) findViewById(R.id.txt_invoice_subject);
            midcity.setText(csub);

            TextView quote_no=new TextView(Archive_Detail.this);
            quote_no=(TextView)findViewById(R.id.invoice_date);

            // The date is reformatted only for the "dd/MM/yyyy" setting; for every other setting
            // the stored date string is shown unchanged.
            if (dateformat.equals("dd/MM/yyyy")) {
                quote_no.setText(FormatList.dateformat(dateformat, cdate));
            }else{
                quote_no.setText(cdate);
            }


            TextView invoice_no=new TextView(Archive_Detail.this);
            invoice_no=(TextView) findViewById(R.id.invoice_no);
            invoice_no.setText(getResources().getString(R.string.Invoice)+" #"+invoiceid);

            ViewGroup.LayoutParams para=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Images are held as Base64 strings in the shared app instance; each non-null one is
            // decoded and appended to the totals layout as its own image view.
            if(app.getStringimageDetail()!=null){
                if(app.getStringimageDetail().length!=0) {
                    for (int j = 0; j < app.getStringimageDetail().length; j++) {
                        // Null slots are skipped, so fewer views than array entries may be added.
                        // imageView has 8 slots, so the stored array is expected to hold at most 8
                        // entries.
                        if (app.stringimageDetail[j] != null) {
                            imageView[j] = new SingleShotImageView(this.getBaseContext());
                            imageView[j].setLayoutParams(para);
                            imageView[j].setPadding(4, 4, 4, 4);
                            // StringToBitMap can return null for a string that does not decode, in
                            // which case the view is still added but shows no image.
                            Bitmap bitMapImage = StringToBitMap(app.stringimageDetail[j]);
                            imageView[j].setImageBitmap(bitMapImage);
                            mylinear.addView(imageView[j]);
                        }
                    }
                }}
            tvcsubtotal = (TextView) findViewById(R.id.txt_invoice_subtotal);
            System.out.println("csubtotal :" + csubtotal);
            try {
                // Null or empty subtotal shows the zero display; calculate later overwrites this
                // text with the recomputed subtotal.
                if ((csubtotal != null) && (!csubtotal.equals(""))) {
                    tvcsubtotal.setText(currency + " " + FormatList.numberformat(csubtotal, invformat, thoushand, place) + "");
                } else {
                    tvcsubtotal.setText(currency + " " + "0.00".replace(".", invformat) + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            tvcshiptotal = (TextView) findViewById(R.id.txt_invoice_shiptotal);
            System.out.println("cshiptotal :" + cshiptotal);
            try {
                // Shipping total uses the same empty-to-zero display rule as the subtotal.
                if ((cshiptotal != null) && (!cshiptotal.equals(""))) {
                    tvcshiptotal.setText(currency + " " + FormatList.numberformat(cshiptotal, invformat, thoushand, place) + "");
                } else {
                    tvcshiptotal.setText(currency + " " + "0.00".replace(".", invformat) + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("125");

            tvcquotetermdis = (TextView) findViewById(R.id.txt_invoice_term);
            tvcdiscount = (TextView) findViewById(R.id.txt_invoice_discount);
            try {
                // The terms view shows the description text as given, with no number formatting.
                tvcquotetermdis.setText(cdiscription);
                // Discount follows the same empty-to-zero rule; calculate also defaults an empty
                // discount to "0.00" before using it.
                if ((cdiscount != null) && (!cdiscount.equals(""))) {
                    tvcdiscount.setText(currency + " " + FormatList.numberformat(cdiscount, invformat, thoushand, place) + "");
                } else {
                    tvcdiscount.setText(currency + " " + "0.00".replace(".", invformat) + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs even when the main block failed, so the grand total is always attempted; a null
        // value shows the zero display, and calculate replaces this text later.
        tvcgranttotal = (TextView) findViewById(R.id.txt_invoice_granttotal);
        try {
            if (cgranttotal != null) {
                tvcgranttotal.setText(currency + " " + FormatList.numberformat(cgranttotal, invformat, thoushand, place) + "");
            } else {
                tvcgranttotal.setText(currency + " " + "0.00".replace(".", invformat) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list view is only looked up here; onResume builds its adapter and rows.
        listView = (ListView) findViewById(R.id.invoice_product_detail_list);
    }
    /**
     * Reads the display settings from the default shared preferences; each missing key is left as
     * null, which makes later string concatenation print "null" and numberformat calls depend on
     * how FormatList handles null.
     */
    private void loadPreferences() {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedPrefs.getString("storeid", null);
        userid = sharedPrefs.getString("userid", null);
        currency = sharedPrefs.getString("currency", null);
        invformat = sharedPrefs.getString("format", null);
        thoushand = sharedPrefs.getString("thoushand", null);
        place = sharedPrefs.getString("place", null);
        dateformat = sharedPrefs.getString("dateformat", null);

    }
    /**
     * Decodes a Base64 string with the default flags and builds a bitmap from the bytes; any
     * exception during decoding returns null, and BitmapFactory also returns null for bytes that
     * are not an image.
     */
    public Bitmap StringToBitMap(String encodedString){
        try{
            byte [] encodeByte = Base64.decode(encodedString,Base64.DEFAULT);

            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        }catch(Exception e){
            e.getMessage();
            return null;
        }
    }
    /**
     * Click handling reads the view id but takes no action, so no click on this screen changes
     * state through this listener.
     */
    @Override
    public void onClick(final View v) {
        v.getId();
    }

    @Override
    public void onResume(){
        super.onResume();
        try {
            // Each list is copied into a new array of exactly its own size; calculate and the row
            // loop below index these arrays, not the lists.
            productcode = new String[Productcode.size()];
            Productcode.toArray(productcode);
            products = new String[Products.size()];
            Products.toArray(products);
            productid = new String[Productid.size()];
            Productid.toArray(productid);

            productname = new String[Productname.size()];
            Productname.toArray(productname);
            productqty = new String[Productqty.size()];
            Productqty.toArray(productqty);
            producttax = new String[Producttax.size()];
            Producttax.toArray(producttax);
            productprice = new String[Productprice.size()];
            Productprice.toArray(productprice);
            productgrandtotal = new String[Productgrandtotal.size()];
            Productgrandtotal.toArray(productgrandtotal);
            quoteproductid = new String[QuoteProductid.size()];
            QuoteProductid.toArray(quoteproductid);

            // calculate must run after the arrays are filled, since it sums productgrandtotal and
            // checks productcode by index.
            calculate();


            // A fresh row list and adapter are made on each resume so rows from an earlier resume
            // are not shown twice.
            rowItems = null;
            rowItems = new ArrayList<invoice_product_model>();
            adapter = new invoiceproductlistviewadapter(this,
                    R.layout.invoice_product_row, rowItems);

            // Rows are built for the first size entries, where size is the Productqty count from
            // onCreate.
            for (int p = 0; p < size; p++) {
                String item = null;
                System.out.println("producttax[i] : " + producttax[p]);
                // A tax of "", "0" or "0.00" means no tax on the line; any other tax string is
                // parsed as a percentage of price times quantity.
                if (!producttax[p].equals("") && !producttax[p].equals("0") && !producttax[p].equals("0.00")) {
                    // Worked example: price "10", quantity "3", tax "5" gives 30 * 5 / 100 = 1.5,
                    // so the row amount is "31.5"; without tax it would be "30.0".
                    float taxt = ((Float.valueOf(productprice[p]) * Float.valueOf(productqty[p])) * Float.valueOf(producttax[p])) / 100;
                    item = String.valueOf((Float.valueOf(productprice[p]) * Float.valueOf(productqty[p])) + taxt);
                    System.out.println("item2 :" + item);
                } else {
                    item = String.valueOf(Float.valueOf(productprice[p]) * Float.valueOf(productqty[p]));
                    System.out.println("item2 :" + item);
                }
                // Lines with a null product code get no row, matching the skip rule calculate uses
                // for the subtotal.
                if (productcode[p] != null) {
                    // The name and quantity are passed with " : " and " x " prefixes for display,
                    // along with the formatting settings so the adapter can format the amounts.
                    invoice_product_model item1 = new invoice_product_model(productcode[p], " : " + productname[p], productprice[p], " x " + productqty[p], producttax[p], item, invformat, thoushand, place, "");
                    rowItems.add(item1);
                }
            }


            // The adapter is attached only after the loop, so the rows added to rowItems above are
            // present when the list first draws.
            listView.setAdapter(adapter);
        }catch (Exception e){

            e.printStackTrace();
        }
    }
    /**
     * Recomputes the subtotal from the per-line grand totals, adds exclusive taxes as percentages
     * of that subtotal, then adds shipping and subtracts discount; it updates the grand total,
     * subtotal and balance views, and any parse failure leaves the earlier texts in place.
     */
    public void calculate(){

        System.out.println("calculate");
        try{
            // Empty tax, shipping and discount strings become "0.00" so Float.valueOf below does
            // not fail on them; a null value still throws and ends the method through the catch.
            if (ctaxper.isEmpty()) {
                ctaxper="0.00";
            }
            if (tax2.isEmpty()) {
                tax2="0.00";
            }
            if (tax3.isEmpty()) {
                tax3="0.00";
            }
            if (cshiptotal.isEmpty()) {
                cshiptotal="0.00";
            }
            if (cdiscount.isEmpty()) {
                cdiscount="0.00";
            }
            System.out.println("ctaxper 1:" +ctaxper);
            System.out.println("cshiptotal 1:" + cshiptotal);
            System.out.println("cdiscount 1:" +ctaxper);

            float f=0;
            float j=0;
            float k=0;
            float l=0;
            // The subtotal sums the productgrandtotal values passed in, not the per-line amounts
            // computed in onResume, and skips entries whose product code is null.
            for(int temp=0;temp<size;temp++){
                if (productcode[temp]!= null){
                    System.out.println("productgrandtotal :"+productgrandtotal[temp]);
                    f=f+Float.valueOf(productgrandtotal[temp]);
                }
            }
            csubtotal=String.valueOf(f);
            System.out.println("csubtotal 123 :" + csubtotal);
            // taxes marked inclusive are already part of the subtotal
            if(inclusive.equals("false")){
                l=Float.valueOf(ctaxper)*f/100;
            }
            if(inclusive2.equals("false")){
                j=Float.valueOf(tax2)*f/100;
            }
            if(inclusive3.equals("false")){
                k=Float.valueOf(tax3)*f/100;
            }
            Log.e(" l :","" + l);
            Log.e(" j :","" + j);
            Log.e(" k :","" + k);
            Log.e(" f :","" + f);
            // Worked example: subtotal 100, first tax 10% exclusive, second tax 5% inclusive,
            // third tax 0, shipping 8, discount 3 gives 100 + 10 + 0 + 0 + 8 - 3 = 115.
            float cgranttotal1 = (l+j+k+f)+(Float.valueOf(cshiptotal)-Float.valueOf(cdiscount));
            cgranttotal=String.valueOf(cgranttotal1);
            // Balance is the new grand total minus the received amount, e.g. 115 - 15 = 100; the
            // received string must parse as a float with a '.' decimal point.
            tvbalance.setText(currency+" "+FormatList.numberformat(String.valueOf(cgranttotal1 - Float.valueOf(recive)),invformat,thoushand,place));
            tvcgranttotal.setText(currency+" "+FormatList.numberformat(cgranttotal,invformat,thoushand,place));
            tvcsubtotal.setText(currency+" "+FormatList.numberformat(csubtotal,invformat,thoushand,place));
        }catch (Exception e){
            e.printStackTrace();
        }

    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the toolbar's up/home button is handled here; it closes this screen and returns to
        // the previous activity, and every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
