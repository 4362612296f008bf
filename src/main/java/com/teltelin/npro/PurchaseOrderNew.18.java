package com.teltelin.npro;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.teltelin.adapter.Invoice_ListAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.Invoice_ListNew;
import com.teltelin.bahaquotespanish.LocationProvider;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.SlidemenuActivity;
import com.teltelin.model.invoice_row_model;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PurchaseOrderNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,View.OnClickListener,AdapterView.OnItemClickListener,LocationProvider.LocationCallback{
    

	boolean statusSaveAction=false;
    String getCustomdata,emailto,quoteno,emailid,Invoiceno,Quoteid,CCustSyncId;
    String firstFileString, secondFileString, thirdFileString;
    String firstFileName, firstFilePath, secondFilePath, thirdFilePath;
    String checkPrebol,getPre,getNextNum,customcheck,expense;
    EditText custxt1,custxt2,custxt3,custxt4;
    TextView tvoptional,comp;
    TextView cus_invno;
    LinearLayout cuslinear;
    String active,billAdd,billCity,billState,billZip,billCountry;
    String shipAdd,shipCity,shipState,shipZip,shipCountry;
    String usercode,logintype,store,user,cEmail1,cPhoneNo,custTax;
    Spinner stagespin,termspin;
    EditText edsubject,edponumber;
    TextView subtotal,Grandtotal;
    EditText eddiscounttotal,edshiptotal;

    Button savemail, cancel;
    String strval="yes";
    String check="No";
    String paramaction="";

    LinearLayout firstAttachFile,secondAttachFile,thirdAttachFile;

    Invoice_ListAdapter adapter1;
    ArrayAdapter dataAdapter1, dataAdapter2;
    DataBaseHandler dataBaseHandler;
    String defDate;
    invoice_row_model item1;
    ImageView iv;
    ListView listView;
    String mobno;
    LinearLayout mylinear1;
    ProgressDialog proDialog;
    String productval, cusval;
    List<invoice_row_model> rowItems1;
    String textcc, textfrom, textmain, textsub, textto;
    Boolean b = true;
    Calendar myCalendar = Calendar.getInstance();
    Calendar dueDateCalender = Calendar.getInstance();
    Bitmap[] bitmap = new Bitmap[10];
    String expid = "";
    String exp1 = "e";
    public String[] ProductName;
    public String[] ProductCode;
    public String[] Productprice;
    public String[] ProductTax;
    public String[] ProductTaxName;
    public String[] Producttotal;
    public String[] price;
    public String[] Productid;
    public String[] Quantity;
    public String[] Discount;
    public String[] Products;
    public String[] Products1;
    List<String> servicename, serviceamount, servicetax, serviceqty, servicetotalamount, servicetype;
    List<String> productcode, productid, productname, productqty, producttax, productprice, producttotal;
    String[] imgstr;
    Context context;
    MyApp app;
    String emailId, storeNm, phoneNo, Url, street, city, state, country, zipCode, taxName, curNm, gstNumber;
    String companyName;
    String customerLati, customerlongi;


    /**
     * Post-save handler for a quote. All of its work runs in onPostExecute on the UI thread: it
     * reads the last saved quote, stores custom fields and images, builds the display number, then
     * either opens the mail dialog or resets the form for the next entry.
     */
    class Quotesavetask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... args) {
            return null;
        }

        @Override

        protected void onPostExecute(String result) {
            // The progress dialog is dismissed before any database work, so the catch block below
            // dismissing it again covers only an exception thrown after this point.
            proDialog.dismiss();
            try {



                // The saved quote is read back from the database instead of being passed in,
                // because doInBackground returns null and the ID and number exist only in the
                // stored row.
                Cursor cursor = dataBaseHandler.getSalesQuotesValue();
                // An empty cursor means nothing was saved; control then skips to the "try again
                // later" message and the form is left as it was.
                if (cursor.getCount() != 0) {
                    Quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
                    Invoiceno = cursor.getString(cursor.getColumnIndex("QuoteNo"));

                    System.out.println("Quoteid :" + Quoteid);
                    // Custom fields and images are keyed by the QuoteID read here, so these calls
                    // must run after Quoteid is assigned from the cursor.
                    insertCustomFields(Quoteid);

                    saveInvImage(Quoteid);

                    // A SuperAdmin can save quotes created by other users, so the display number
                    // takes its prefix from the creator's user code rather than the logged-in
                    // user's.
                    if (logintype.equals("SuperAdmin")) {
                        String syncuc = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        // The creator code comes from the quote's CreatedBy column, so the prefix
                        // matches whoever made the quote, not whoever is saving it.
                        Cursor uvalue = dataBaseHandler.getUserQuoteNo(store, user, syncuc);
                        if (uvalue.getCount() != 0) {
                            String code1 = uvalue.getString(uvalue.getColumnIndex("UserCode"));
                            String invono = cursor.getString(cursor.getColumnIndex("QuoteNo"));
                            quoteno = code1 + invono;
                        } else {

                            // With no matching user row, the prefix falls back to the sync type:
                            // "O" gives "QO" and any other value gives "QW". For example, QuoteNo
                            // 105 with SyncType "O" shows as QO105.
                            if( cursor.getString(cursor.getColumnIndex("SyncType")).equals("O")){
                                quoteno = "QO" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                            }
                            else {
                                quoteno = "QW" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                            }
                        }
                    } else {
                        // Non-admin users always get their own user code in front of the stored
                        // number, so code "AB" and QuoteNo 12 give AB12.
                        quoteno = usercode + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                    }

                    Toast.makeText(getBaseContext(), R.string.InvoiceAddedSuccessfully, Toast.LENGTH_SHORT).show();
                    imgstr = app.getStringimage();
                    System.out.println("imgstr :" + imgstr);	

                    if (imgstr != null)

                        for (int i = 0; i < app.getStringimage().length - 1; i++) {

                            Log.e("invoice create form","invoice :"+imgstr[i]);

                            // Empty slots are left as null in the image array, so each one is
                            // checked before it becomes a row in the quote image table.
                            if (imgstr[i] != null) {
                                Long result1 = dataBaseHandler.insertIntoSalesQuotesImgTable(imgstr[i], Quoteid);
                                System.out.println("result4 :" + result1);
                            }
                        }

                    // "SaveAndMail" keeps the activity open behind a mail dialog; any other action
                    // goes straight to resetting the form.
                    if (paramaction.equals("SaveAndMail")) {
                        loadSavedPreferences();
                        final Dialog dialogoption = new Dialog(context);
                        dialogoption.setContentView(R.layout.email_invoice);
                        dialogoption.setTitle(R.string.Mail);
                        Button mail = (Button) dialogoption.findViewById(R.id.mail);
                        Button cancel = (Button) dialogoption.findViewById(R.id.cancel);
                        final EditText from = (EditText) dialogoption.findViewById(R.id.email_from);
                        final EditText to = (EditText) dialogoption.findViewById(R.id.email_to);
                        final EditText cc = (EditText) dialogoption.findViewById(R.id.email_CC);
                        final EditText sub = (EditText) dialogoption.findViewById(R.id.email_subject);
                        final EditText main = (EditText) dialogoption.findViewById(R.id.email_main);
                        final EditText sms = (EditText) dialogoption.findViewById(R.id.Mobile_no);
                        final CheckBox smscheck = (CheckBox) dialogoption.findViewById(R.id.smscheck);

                        // When custom numbering is on, the subject uses the custom value;
                        // otherwise it uses the prefixed quote number built above.
                        if (customcheck.equals("true")) {
                            sub.setText(getResources().getString(R.string.Invoice) + " " + getCustomdata);
                        } else sub.setText(getResources().getString(R.string.Invoice) + " " + quoteno);
                        from.setText(emailid);
                        to.setText(app.getUsermail());
                        sms.setText(app.getPhone());
                        main.setText(R.string.mailinvoice);


                        smscheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both branches set strval back to "yes", so toggling the checkbox
                                // clears any earlier failed mobile-number check; only check
                                // records whether SMS is wanted.
                                if (((CheckBox) smscheck).isChecked()) {

                                    Toast.makeText(getApplicationContext(), R.string.smsen, Toast.LENGTH_SHORT).show();
                                    check = "Yes";
                                    strval = "yes";
                                } else {
                                    check = "No";
                                    Toast.makeText(getApplicationContext(), R.string.smsdn, Toast.LENGTH_SHORT).show();
                                    strval = "yes";
                                }

                            }
                        });


                        mail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // strval is reset on every press and set to "no" only when SMS is
                                // on and the mobile field is blank, so an empty number blocks
                                // sending only when SMS was asked for.
                                strval = "yes";

                                if (check.equals("Yes")) {
                                    if (sms.getText().toString().trim().isEmpty()) {

                                        strval = "no";
                                    }
                                }

                                if (strval.equals("yes")) {
                                    from.setBackgroundResource(R.drawable.border_layout);
                                    to.setBackgroundResource(R.drawable.border_layout);
                                    sub.setBackgroundResource(R.drawable.border_layout);
                                    main.setBackgroundResource(R.drawable.border_layout);
                                    // b is reset to true before validation. Each later check runs
                                    // only while b is still true, so just the first empty field
                                    // among from, to, subject and body is flagged red and toasted.
                                    b = true;
                                    textfrom = from.getText().toString().trim();
                                    textto = to.getText().toString().trim();
                                    textcc = cc.getText().toString().trim();
                                    textsub = sub.getText().toString().trim();
                                    textmain = main.getText().toString().trim();
                                    mobno = sms.getText().toString().trim();
                                    // emailto keeps the trimmed recipient for use outside this
                                    // dialog.
                                    emailto = textto;
                                    if (b) {
                                        if (textfrom.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            from.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;

                                        } else {
                                            b = true;
                                        }
                                    }

                                    if (b) {
                                        if (textto.isEmpty()) {
                                            to.setBackgroundResource(R.drawable.border_layout_red);
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }


                                    if (b) {
                                        if (textsub.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            sub.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }

                                    if (b) {
                                        if (textmain.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            b = false;
                                            main.setBackgroundResource(R.drawable.border_layout_red);
                                        } else {
                                            b = true;
                                        }
                                    }

                                    if (b) {

                                            // When online, settings and customer details are
                                            // loaded before the mail task starts, so fields such
                                            // as storeNm and companyName must be filled before
                                            // QuoteMailTask runs.
                                            if (isOnline()) {
                                                dialogoption.dismiss();
                                                Cursor sta = dataBaseHandler.getSettings(store);
                                                // Settings columns are read by position, not by
                                                // name, so these indexes depend on the table's
                                                // column order; index 40 is the last one read.
                                                if (sta.getCount() != 0) {
                                                    emailId = sta.getString(2);
                                                    storeNm = sta.getString(3);
                                                    phoneNo = sta.getString(4);
                                                    Url = sta.getString(5);
                                                    street = sta.getString(6);
                                                    city = sta.getString(7);
                                                    state = sta.getString(8);
                                                    country = sta.getString(9);
                                                    zipCode = sta.getString(10);
                                                    taxName = sta.getString(12);
                                                    curNm = sta.getString(14);
                                                    gstNumber = sta.getString(40);
                                                }
                                                Cursor cus = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                                // Customer columns are also read by position, up to
                                                // index 41, so changing the table's column order
                                                // would shift every field read here.
                                                if (cus.getCount() != 0) {
                                                    companyName = cus.getString(3);
                                                    cEmail1 = cus.getString(5);
                                                    cPhoneNo = cus.getString(6);
                                                    active = cus.getString(8);
                                                    billAdd = cus.getString(9);
                                                    billCity = cus.getString(10);
                                                    billState = cus.getString(11);
                                                    billZip = cus.getString(12);
                                                    billCountry = cus.getString(13);
                                                    shipAdd = cus.getString(14);
                                                    shipCity = cus.getString(15);
                                                    shipState = cus.getString(16);
                                                    shipZip = cus.getString(17);
                                                    shipCountry = cus.getString(18);
                                                    CCustSyncId = cus.getString(37);
                                                    customerLati = cus.getString(39);
                                                    customerlongi = cus.getString(40);
                                                    custTax = cus.getString(41);
                                                }

                                                new QuoteMailTask().execute(textfrom, textto, textcc, textsub, textmain);
                                                // The mail date is written right after the task
                                                // starts, not when sending finishes, so it is
                                                // recorded even if the send later fails.
                                                dataBaseHandler.UpdateSalesMailDate(Quoteid, defDate);
                                            } else if (!isOnline()) {
                                                Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();



                                                try {
                                                    final Dialog dialogoption5 = new Dialog(context);
                                                    dialogoption5.setContentView(R.layout.outbox_email);
                                                    Button savmail = (Button) dialogoption5.findViewById(R.id.savemail);
                                                    Button cancel = (Button) dialogoption5.findViewById(R.id.openinternet);
                                                    savmail.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {
                                                            dialogoption.dismiss();
                                                            dialogoption5.dismiss();
                                                            // The outbox is checked per store and quote so the
                                                            // same quote is queued at most once; in both cases
                                                            // the activity then finishes.
                                                            Cursor exist = dataBaseHandler.checkMailOutbox(store, Quoteid);
                                                            if (exist.getCount() != 0) {
                                                                Toast.makeText(getApplicationContext(), "Already in Outbox", Toast.LENGTH_LONG).show();

                                                                finish();

                                                            } else {

                                                                // The queued row stores the trimmed fields as they
                                                                // were when Mail was pressed, with the literal
                                                                // values "1", "" and "false" in the remaining
                                                                // columns.
                                                                Long result1 = dataBaseHandler.insertIntoMAILOUTBOXTable(store, user, Quoteid, textfrom, textto, textcc, textsub, textmain, "1", "", "false");

                                                                Toast.makeText(getApplicationContext(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();

                                                                finish();

                                                            }
                                                        }

                                                    });
                                                    cancel.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {
                                                            // This only opens device settings; the outbox dialog
                                                            // stays open so the user can come back and choose an
                                                            // action.
                                                            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                                                        }
                                                    });
                                                    dialogoption5.show();
                                                } catch (Exception e) {

                                                }
                                            }
                                    }
                                }
                             else {
                                    Toast.makeText(getApplicationContext(), R.string.validMobile, Toast.LENGTH_SHORT).show();
                                }

                            }


                        });

                        // Cancelling the mail dialog still leaves the quote saved. An expense flow
                        // restarts the invoice list as a new task with the expense extras;
                        // otherwise the activity just closes.
                        cancel.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                dialogoption.dismiss();
                                if (exp1.equals("Expense")) {
                                    Intent intent4 = new Intent(context, Invoice_ListNew.class);
                                    intent4.putExtra("expense", expense);
                                    intent4.putExtra("expid", expid);
                                    // NEW_TASK together with CLEAR_TASK drops every activity in
                                    // the current task, so Back cannot return to this form.
                                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent4);
                                } else {
                                    finish();
                                }

                            }
                        });
                        dialogoption.show();
                    } else {

                        // Without a mail step, an expense flow goes to the slide menu as a new,
                        // cleared task carrying the expense ID.
                        if (exp1.equals("Expense")) {
                            Intent intent1 = new Intent(context, SlidemenuActivity.class);
                            intent1.putExtra("expense", expense);
                            intent1.putExtra("expid", expid);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);
                        }


                        // The image holders are replaced before the form is reset so the next
                        // quote starts with no attachments from the previous one.
                        imgstr=new String[8];
                        bitmap =new Bitmap[8];
                        app.stringimage =new String[5];
                        app.stringimage =new String[5];

                        // statusSaveAction picks between plain save, which clears the form and
                        // then finishes, and save-and-new, which clears the form and keeps the
                        // activity open for another quote.
                        if (!statusSaveAction) {

                            Log.e("Save   is Called: ","!!!!!!");
                            comp.setTextColor(Color.parseColor("#000000"));

                            comp.setText("Select Customer");
                            iv.setVisibility(View.VISIBLE);


                            // New Calendar instances reset both the quote date and the due date to
                            // now before the labels are redrawn.
                            myCalendar = Calendar.getInstance();
                            dueDateCalender = Calendar.getInstance();
                            updateLabel();
                            updateLabelDueDateFirstTime();
                            custxt1.setText("");
                            custxt2.setText("");
                            custxt3.setText("");
                            custxt4.setText("");

                            edsubject.setText("");
                            edponumber.setText("");
                            stagespin.setAdapter(dataAdapter1);
                            termspin.setAdapter(dataAdapter2);

                            subtotal.setText(getResources().getString(R.string.defaultvalue));
                            eddiscounttotal.setText("");
                            edshiptotal.setText("");
                            Grandtotal.setText(getResources().getString(R.string.defaultvalue));
                            app.setBitmap(new Bitmap[0]);
                            app.setStringimage(new String[0]);
                            app.setImage(false);


                            mylinear1.removeAllViews();
                            adapter1.clear();
                            adapter1.setNotifyOnChange(true);


                            // productval and cusval go back to these placeholder values so the
                            // form reads as having no product or customer chosen.
                            productval = "xy";
                            cusval = "800000";

                            // Product arrays are recreated at a fixed size of 200 rather than
                            // cleared, so a new quote holds at most 200 product entries in these
                            // arrays.
                            ProductName = new String[200];
                            ProductCode = new String[200];
                            Productprice = new String[200];
                            ProductTax = new String[200];
                            ProductTaxName = new String[200];
                            Producttotal = new String[200];

                            productcode = new ArrayList<String>();
                            productid = new ArrayList<String>();
                            productname = new ArrayList<String>();
                            productqty = new ArrayList<String>();
                            producttax = new ArrayList<String>();
                            productprice = new ArrayList<String>();
                            producttotal = new ArrayList<String>();

                            price = new String[200];
                            Productid = new String[200];
                            Quantity = new String[200];
                            Discount = new String[200];
                            Products = new String[200];
                            Products1 = new String[200];

                            servicename = new ArrayList<String>();
                            serviceamount = new ArrayList<String>();
                            servicetax = new ArrayList<String>();
                            serviceqty = new ArrayList<String>();
                            servicetotalamount = new ArrayList<String>();
                            servicetype = new ArrayList<String>();

                            listView.setAdapter(null);
                            adapter1.clear();
                            item1 = null;
                            rowItems1.removeAll(productid);
                            rowItems1.removeAll(productname);
                            rowItems1.removeAll(productprice);
                            rowItems1.removeAll(productqty);
                            rowItems1.removeAll(producttotal);
                            rowItems1.removeAll(producttax);

                            firstAttachFile.setVisibility(View.GONE);
                            secondAttachFile.setVisibility(View.GONE);
                            thirdAttachFile.setVisibility(View.GONE);

                            firstFileString = "";
                            secondFileString = "";
                            thirdFileString = "";

                            firstFileName = "";
                            secondFilePath = "";
                            thirdFilePath = "";

                            firstFilePath = null;
                            secondFilePath = null;
                            thirdFilePath = null;

                            // Plain save ends here; everything reset above applies only if the
                            // same instance is shown again.
                            finish();

                        } else {
                            custxt1.setText("");
                            custxt2.setText("");
                            custxt3.setText("");
                            custxt4.setText("");

                            Log.e("Save and new is Called: ","!!!!!!");
                            comp.setTextColor(Color.parseColor("#000000"));

                            comp.setText(getResources().getString(R.string.SelectCustomer));
                            iv.setVisibility(View.VISIBLE);
                            myCalendar = Calendar.getInstance();
                            dueDateCalender = Calendar.getInstance();
                            updateLabel();

                            // The invoice number field is refilled only when auto-numbering was
                            // on. Settings are read again so the prefix and next number reflect
                            // the quote just saved.
                            if (checkPrebol != null) {
                                if (checkPrebol.equals("true")) {

                                    Cursor getValue1 = dataBaseHandler.getSettings(store);
                                    if (getValue1.getCount() != 0) {

                                        // checkPrebol is overwritten with the current setting, so
                                        // a setting changed since the form opened takes effect
                                        // here.
                                        checkPrebol = getValue1.getString(getValue1.getColumnIndex("InvIsAutoGenerateNo"));


                                        if (checkPrebol != null) {
                                            if (checkPrebol.equals("true")) {

                                                getPre = getValue1.getString(getValue1.getColumnIndex("InvPrefix"));
                                                getNextNum = getValue1.getString(getValue1.getColumnIndex("InvNextNumber"));

                                                tvoptional.setText(R.string.Invoice);
                                                // With auto-numbering, the number field cannot be
                                                // focused or clicked, so the generated number cannot
                                                // be edited.
                                                cus_invno.setFocusable(false);
                                                cus_invno.setFocusableInTouchMode(false);
                                                cus_invno.setClickable(false);

                                                // The shown number is the prefix followed by the
                                                // next number, so prefix "INV" and next number 42
                                                // display as INV42.
                                                cus_invno.setText(getPre + getNextNum);
                                            } else {
                                                cus_invno.setText("");
                                            }
                                        } else {
                                            cus_invno.setText("");
                                        }
                                    }

                                    else{
                                        cus_invno.setText("");
                                    }
                                }
                            }
                                comp.setTextColor(Color.parseColor("#000000"));
                                // The customer label is given a 70-pixel left margin and a 3-pixel
                                // top margin, and its row gets a light grey background to mark the
                                // empty-customer state.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(70, 3, 0, 0);
                                comp.setLayoutParams(params);
                                cuslinear.setBackgroundColor(Color.parseColor("#f0f0f0"));

                                updateLabelDueDateFirstTime();
                                edsubject.setText("");
                                edponumber.setText("");
                                stagespin.setAdapter(dataAdapter1);
                                termspin.setAdapter(dataAdapter2);
                                subtotal.setText(getResources().getString(R.string.defaultvalue));
                                eddiscounttotal.setText("");
                                edshiptotal.setText("");
                                Grandtotal.setText(getResources().getString(R.string.defaultvalue));
                                app.setBitmap(new Bitmap[0]);
                                app.setStringimage(new String[0]);
                                app.setImage(false);

                                mylinear1.removeAllViews();
                                adapter1.clear();
                                adapter1.setNotifyOnChange(true);

                                productval = "xy";
                                cusval = "800000";
                                ProductName = new String[200];
                                ProductCode = new String[200];
                                Productprice = new String[200];
                                ProductTax = new String[200];
                                ProductTaxName = new String[200];
                                Producttotal = new String[200];

                                price = new String[200];
                                Productid = new String[200];
                                Quantity = new String[200];
                                Discount = new String[200];
                                Products = new String[200];
                                Products1 = new String[200];

                                servicename = new ArrayList<String>();
                                serviceamount = new ArrayList<String>();
                                servicetax = new ArrayList<String>();
                                serviceqty = new ArrayList<String>();
                                servicetotalamount = new ArrayList<String>();
                                servicetype = new ArrayList<String>();

                                listView.setAdapter(null);
                                adapter1.clear();
                                // rowItems1 is fully cleared here, so the list rows from the last
                                // quote are gone before the product lists are rebuilt below.
                                rowItems1.clear();
                                rowItems1.removeAll(productcode);
                                rowItems1.removeAll(productid);
                                rowItems1.removeAll(productname);
                                rowItems1.removeAll(productprice);
                                rowItems1.removeAll(productqty);
                                rowItems1.removeAll(producttotal);
                                rowItems1.removeAll(producttax);

                                // Product lists are recreated after the row list is cleared, so
                                // the new quote starts with empty lists.
                                productcode = new ArrayList<String>();
                                productid = new ArrayList<String>();
                                productname = new ArrayList<String>();
                                productqty = new ArrayList<String>();
                                producttax = new ArrayList<String>();
                                productprice = new ArrayList<String>();
                                producttotal = new ArrayList<String>();
                                item1 = null;

                                firstAttachFile.setVisibility(View.GONE);
                                secondAttachFile.setVisibility(View.GONE);
                                thirdAttachFile.setVisibility(View.GONE);

                                firstFileString = "";
                                secondFileString = "";
                                thirdFileString = "";

                                firstFileName = "";
                                secondFilePath = "";
                                thirdFilePath = ""; firstFilePath = null;
                                secondFilePath = null;
                                thirdFilePath = null;

                            }

                    }
                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater, Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }

        }

    }

}
