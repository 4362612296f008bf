package com.teltelin.npro;

import android.app.Activity;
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

public class CreditNoteNew extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback {
    //Global Variable Declaration
    ListView listView;//to list all added products
    LinearLayout mylinear1;
    String phoneNo;
    Button cancel;
    Button savemail;
    Spinner stagespin;//dropdown to show invoice stage
    Spinner termspin;//dropdown to show invoice term
    Calendar myCalendar = Calendar.getInstance();
    Calendar dueDateCalender = Calendar.getInstance();
    List<String> productcode;//Specifies product code Array String
    List<String> productid;//Specifies product id Array String
    List<String> productname;//Specifies product name Array String
    List<String> productqty;//Specifies product qty Array String
    List<String> producttax;//Specifies product tax Array String
    List<String> productprice;//Specifies product price Array String
    List<String> producttotal;//Specifies product total Array String
    String storeNm;// store name
    String cEmail1;//customer email
    String emailid;//sender email id
    String user;// current username
    invoice_row_model item1;
    ArrayAdapter dataAdapter1;//to bind stage datas to corresponding dropdown lists
    ArrayAdapter dataAdapter2;//to bind terms datas to corresponding dropdown lists
    EditText custxt1, custxt2, custxt3, custxt4;//First 4 custom fileds
    EditText edponumber, edsubject, eddiscounttotal, edshiptotal;//declaration of ponumber,subject,discountotal,shipcharge...
    TextView comp, subtotal, Grandtotal;
    LinearLayout cuslinear;//to store LinearLayouts of customer
    TextView cus_invno;
    TextView tvoptional;
    Boolean b = true;//to perform validate operation
    String strval = "yes";//to perform validate operation
    String check = "No";//SMS check
    DataBaseHandler dataBaseHandler;
    String textfrom, textto, textcc, textsub, textmain, mobno;//Email Sender Details
    Invoice_ListAdapter adapter1;//to list all added products
    String productval;
    String cusval;
    List<invoice_row_model> rowItems1;
    String emailto;//to store email to
    ProgressDialog proDialog;//specifies progress bar
    Context context;//current context
    String Invoiceno;// access value from database
    String Quoteid;//to save value of quoteid from database
    String usercode;//to store code of current user
    MyApp app;
    Bitmap[] bitmap = new Bitmap[10];

    String logintype, store;
    String CreateDate;//stores createddate of invoice
    String expense;
    String expid = "";
    String exp1 = "e";//assigning exp1 value to e
    int position;
    LinearLayout firstAttachFile, secondAttachFile, thirdAttachFile;// to attach files
    ImageView iv;
    String quoteno;
    String gstNumber;
    String active;
    public String[] ProductName, ProductCode, Productprice, ProductTax, ProductTaxName, Producttotal;
    public String[] price, Productid, Quantity, Discount, Products, Products1;
    List<String> servicename, serviceamount, servicetax, serviceqty, servicetotalamount, servicetype;
    String CCustSyncId;
    String defDate;
    String[] imgstr;
    String getcommsion;
    String checkPrebol;
    String getPre, getNextNum;
    String customcheck, getCustomdata;
    String firstFilePath, secondFilePath, thirdFilePath;
    String paramaction = "";

    String Url,emailId,street, city, state, country, zipCode, companyName, taxName, cPhoneNo, billAdd, curNm, billCity, billState, billZip, billCountry, shipAdd, shipCity, shipState, shipZip, shipCountry, custTax;
    String customerLati, customerlongi;

    boolean statusSaveAction;
    String firstFileName,firstFileString,secondFileString,thirdFileString;

    class Quotesavetask extends AsyncTask<String, Integer, String> {
        /**
         * This runs on the UI thread after the background save. It always dismisses the progress
         * dialog first, so the dialog is not left showing whichever branch follows.
         */
        @Override
        protected void onPostExecute(String status) {
            proDialog.dismiss();
            try {
                // RESULT_OK carries quoteid "0" and status "Resume" together with the list
                // position, whatever the saved QuoteID turned out to be.
                Intent intent = new Intent();
                intent.putExtra("quoteid", "0");
                intent.putExtra("status", "Resume");
                intent.putExtra("position", position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                setResult(Activity.RESULT_OK, intent);

                // The cursor is read without a move call, so this relies on getSalesQuotesValue
                // returning a cursor already positioned on the newly saved quote row. An empty
                // cursor means the save did not produce a row, and the user is told to try again.
                Cursor c = dataBaseHandler.getSalesQuotesValue();
                if (c.getCount() != 0) {
                    Quoteid = c.getString(c.getColumnIndex("QuoteID"));
                    Invoiceno = c.getString(c.getColumnIndex("QuoteNo"));
                    System.out.println("Quoteid :" + Quoteid);
                    // Custom fields are keyed by the QuoteID just read back, so this must run
                    // after the row is fetched and before anything that may finish the activity.
                    insertCustomFields(Quoteid);
                    // The display number is the user code plus QuoteNo. For SuperAdmin the code
                    // comes from the quote's creator. When no user code is found, it falls back to
                    // a "QO" prefix for SyncType "O" and "QW" otherwise. For example, a user code
                    // "AB" and QuoteNo "17" give "AB17".
                    if (logintype.equals("SuperAdmin")) {
                        String quo = c.getString(c.getColumnIndex("CreatedBy"));
                        Cursor rs1 = dataBaseHandler.getUserQuoteNo(store, user, quo);
                        if (rs1.getCount() != 0) {
                            String usercode = rs1.getString(rs1.getColumnIndex("UserCode"));
                            quoteno = usercode + c.getString(c.getColumnIndex("QuoteNo"));
                        } else {
                            if (c.getString(c.getColumnIndex("SyncType")).equals("O")) {
                                quoteno = "QO" + c.getString(c.getColumnIndex("QuoteNo"));
                            } else {
                                quoteno = "QW" + c.getString(c.getColumnIndex("QuoteNo"));
                            }

                        }

                    } else {
                        quoteno = usercode + c.getString(c.getColumnIndex("QuoteNo"));

                    }

                    Toast.makeText(getBaseContext(), R.string.InvoiceAddedSuccessfully,
                            Toast.LENGTH_SHORT).show();
                    imgstr = app.getStringimage();
                    System.out.println("imgstr :" + imgstr);
                    if (imgstr != null) {
                        // Only the first length-1 entries of the shared image array are stored;
                        // the last slot is never written to the image table. Null slots are
                        // skipped, so a sparse array of 5 with images in slots 0 and 2 inserts two
                        // rows.
                        for (int i = 0; i < app.getStringimage().length - 1; i++) {
                            Log.e("invoice create form", "invoice :" + imgstr[i]);
                            if (imgstr[i] != null) {

                                Long qid3 = dataBaseHandler.insertIntoSalesQuotesImgTable(imgstr[i], Quoteid);
                                System.out.println("result4 :" + qid3);
                            }
                        }
                    }
                    // getcommsion must hold a parseable number here; a null value or text such as
                    // "" throws. The surrounding catch then swallows it after the invoice is
                    // already saved, and the navigation and reset below are skipped.
                    if (Float.parseFloat(getcommsion) > 0) {
                        Long qid3 = dataBaseHandler.insertCommissiontotable(store, user, Quoteid, "0", getcommsion, "0", CreateDate, "N", "O", "");
                        System.out.println("Insert commission :" + getcommsion);
                    }

                    // With "SaveAndMail" the mail dialog opens and the form is not reset here;
                    // leaving the dialog finishes the activity or navigates away instead.
                    if (paramaction.equals("SaveAndMail")) {
                        loadSavedPreferences();
                        final Dialog dialogoption = new Dialog(context);
                        dialogoption.setContentView(R.layout.email_invoice);
                        dialogoption.setTitle(R.string.Mail);
                        final Button mail = (Button) dialogoption.findViewById(R.id.mail);
                        final Button cancel1 = (Button) dialogoption.findViewById(R.id.cancel);
                        final EditText edmailfrom = (EditText) dialogoption.findViewById(R.id.email_from);
                        final EditText edmailto = (EditText) dialogoption.findViewById(R.id.email_to);
                        final EditText edmailcc = (EditText) dialogoption.findViewById(R.id.email_CC);
                        final EditText edmailsub = (EditText) dialogoption.findViewById(R.id.email_subject);
                        final EditText edmailmain = (EditText) dialogoption.findViewById(R.id.email_main);
                        final EditText smsno = (EditText) dialogoption.findViewById(R.id.Mobile_no);
                        final CheckBox smscheck = (CheckBox) dialogoption.findViewById(R.id.smscheck);
                        // The subject uses the custom invoice number when customcheck is "true",
                        // and the prefixed quoteno otherwise.
                        if (customcheck.equals("true")) {
                            edmailsub.setText(getResources().getString(R.string.Invoice) + " " + getCustomdata);
                        } else {
                            edmailsub.setText(getResources().getString(R.string.Invoice) + " " + quoteno);
                        }
                        edmailfrom.setText(emailid);
                        edmailto.setText(app.getUsermail());

                        smsno.setText(app.getPhone());
                        edmailmain.setText(R.string.mailinvoice);

                        // Both branches keep strval at "yes". Ticking the box only sets check,
                        // which makes a mobile number required when Mail is pressed.
                        smscheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (smscheck.isChecked()) {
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
                                // strval is reset on every press, so an earlier failed attempt
                                // does not block a later one.
                                strval = "yes";

                                // With SMS enabled, a blank mobile number stops the send and only
                                // the validMobile toast is shown.
                                if (check.equals("Yes")) {
                                    if (smsno.getText().toString().trim().isEmpty()) {

                                        strval = "no";
                                    }
                                }
                                if (strval.equals("yes")) {
                                    // All borders are reset before validating, so a field marked
                                    // red earlier clears once it is filled in.
                                    edmailfrom.setBackgroundResource(R.drawable.border_layout);
                                    edmailto.setBackgroundResource(R.drawable.border_layout);
                                    edmailsub.setBackgroundResource(R.drawable.border_layout);
                                    edmailmain.setBackgroundResource(R.drawable.border_layout);
                                    b = true;
                                    textfrom = edmailfrom.getText().toString().trim();
                                    textto = edmailto.getText().toString().trim();
                                    textcc = edmailcc.getText().toString().trim();
                                    textsub = edmailsub.getText().toString().trim();
                                    textmain = edmailmain.getText().toString().trim();
                                    mobno = smsno.getText().toString().trim();
                                    emailto = textto;
                                    // The checks run in order from, to, subject, body, and stop at
                                    // the first empty field. Only that one field turns red and
                                    // only one toast appears.
                                    if (b) {
                                        if (textfrom.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            edmailfrom.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b) {

                                        if (textto.isEmpty()) {
                                            edmailto.setBackgroundResource(R.drawable.border_layout_red);
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            b = false;

                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b) {
                                        if (textsub.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            edmailsub.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;

                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b) {
                                        if (textmain.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield, Toast.LENGTH_SHORT).show();
                                            b = false;
                                            edmailmain.setBackgroundResource(R.drawable.border_layout_red);

                                        } else {
                                            b = true;
                                        }
                                    }

                                    if (b) {
                                        if (isOnline()) {

                                            dialogoption.dismiss();
                                            // Settings columns are read by position, so these
                                            // indexes depend on the column order of the settings
                                            // table. For example, index 40 is taken as the GST
                                            // number.
                                            Cursor curencynm = dataBaseHandler.getSettings(store);
                                            if (curencynm.getCount() != 0) {
                                                emailId = curencynm.getString(2);

                                                storeNm = curencynm.getString(3);
                                                phoneNo = curencynm.getString(4);
                                                Url = curencynm.getString(5);
                                                street = curencynm.getString(6);
                                                city = curencynm.getString(7);
                                                state = curencynm.getString(8);
                                                country = curencynm.getString(9);
                                                zipCode = curencynm.getString(10);
                                                taxName = curencynm.getString(12);
                                                curNm = curencynm.getString(14);
                                                gstNumber = curencynm.getString(40);
                                            }

                                            // Customer columns are also read by fixed index; any
                                            // change to the customer table's column order shifts
                                            // these values.
                                            Cursor customerInfo = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                            if (customerInfo.getCount() != 0) {
                                                companyName = customerInfo.getString(3);

                                                cEmail1 = customerInfo.getString(5);
                                                cPhoneNo = customerInfo.getString(6);
                                                active = customerInfo.getString(8);
                                                billAdd = customerInfo.getString(9);
                                                billCity = customerInfo.getString(10);
                                                billState = customerInfo.getString(11);
                                                billZip = customerInfo.getString(12);
                                                billCountry = customerInfo.getString(13);
                                                shipAdd = customerInfo.getString(14);
                                                shipCity = customerInfo.getString(15);
                                                shipState = customerInfo.getString(16);
                                                shipZip = customerInfo.getString(17);
                                                shipCountry = customerInfo.getString(18);
                                                CCustSyncId = customerInfo.getString(37);
                                                customerLati = customerInfo.getString(39);
                                                customerlongi = customerInfo.getString(40);
                                                custTax = customerInfo.getString(41);
                                            }

                                            // The mail task runs in the background, but the mail
                                            // date is written straight away without waiting for
                                            // the send to succeed.
                                            QuoteMailTask mTask = new QuoteMailTask();
                                            mTask.execute(textfrom, textto, textcc, textsub, textmain);
                                            dataBaseHandler.UpdateSalesMailDate(Quoteid, defDate);

                                        } else if (!isOnline()) {
                                            Toast.makeText(getApplicationContext(), R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                            try {
                                                final Dialog outboxDialog = new Dialog(context);
                                                outboxDialog.setContentView(R.layout.outbox_email);
                                                final Button savemail = (Button) outboxDialog.findViewById(R.id.savemail);
                                                final Button openinternet = (Button) outboxDialog.findViewById(R.id.openinternet);
                                                savemail.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialogoption.dismiss();

                                                        outboxDialog.dismiss();
                                                        // One outbox entry is kept per quote per store. A
                                                        // second save only shows "Already in Outbox", and
                                                        // both paths finish the activity.
                                                        Cursor cur = dataBaseHandler.checkMailOutbox(store, Quoteid);
                                                        if (cur.getCount() != 0) {
                                                            Toast.makeText(getApplicationContext(), "Already in Outbox", Toast.LENGTH_LONG).show();
                                                            finish();
                                                        } else {
                                                            Long qid = dataBaseHandler.insertIntoMAILOUTBOXTable(store, user, Quoteid, textfrom, textto, textcc, textsub,
                                                                    textmain, "1", "", "false");
                                                            Toast.makeText(getApplicationContext(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();
                                                            finish();
                                                        }

                                                    }
                                                });
                                                openinternet.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                        startActivityForResult(intent, 0);
                                                    }
                                                });
                                                outboxDialog.show();
                                            } catch (Exception e) {

                                            }

                                        }
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.validMobile, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        cancel1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogoption.dismiss();

                                // From the expense flow, cancelling starts the invoice list as a
                                // fresh task, clearing the back stack. Otherwise the activity just
                                // finishes.
                                if (exp1.equals("Expense")) {
                                    Intent i = new Intent(context, Invoice_ListNew.class);
                                    i.putExtra("expense", expense);
                                    i.putExtra("expid", expid);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);

                                } else {
                                    finish();
                                }
                            }
                        });
                        dialogoption.show();

                    } else {
                        // In the expense flow, this opens the slide menu as a new cleared task
                        // carrying the expense and its id.
                        if (exp1.equals("Expense")) {
                            Intent hd = new Intent(context, SlidemenuActivity.class);
                            hd.putExtra("expense", expense);
                            hd.putExtra("expid", expid);
                            hd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(hd);
                        }
                        // The local image and bitmap buffers are recreated empty. The app-wide
                        // image array is then replaced again in both reset branches below.
                        imgstr = new String[8];
                        bitmap = new Bitmap[8];
                        app.stringimage = new String[5];
                        app.stringimage = new String[5];
                        //to clear after any of previous details and to reset the layout to default
                        if (statusSaveAction == false) {
                            Log.e("Save   is Called: ", "!!!!!!");
                            //customer default text
                            comp.setTextColor(Color.parseColor("#000000"));
                            comp.setText("Select Customer");
                            iv.setVisibility(View.VISIBLE);

                            //duedate default text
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
                            // "xy" and "800000" are the placeholder values this class uses for no
                            // product and no customer selected.
                            productval = "xy";
                            cusval = "800000";

                            // The parallel product arrays hold at most 200 lines each; a form with
                            // more lines would overrun them.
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

                            //listview clear details
                            listView.setAdapter(null);
                            adapter1.clear();
                            item1 = null;

                            //rowitems1 clear details
                            rowItems1.removeAll(productid);
                            rowItems1.removeAll(productname);
                            rowItems1.removeAll(productprice);
                            rowItems1.removeAll(productqty);
                            rowItems1.removeAll(producttotal);
                            rowItems1.removeAll(producttax);
                            firstAttachFile.setVisibility(View.GONE);
                            secondAttachFile.setVisibility(View.GONE);
                            thirdAttachFile.setVisibility(View.GONE);

                            firstFileString="";
                            secondFileString="";
                            thirdFileString="";
                            firstFileName="";
                            secondFilePath="";
                            thirdFilePath="";
                            firstFilePath=null;
                            secondFilePath=null;
                            thirdFilePath=null;

                            finish();
                        } else {
                            custxt1.setText("");
                            custxt2.setText("");
                            custxt3.setText("");
                            custxt4.setText("");
                            Log.e("Save and new is Called: ", "!!!!!!");
                            //customer default text
                            comp.setTextColor(Color.parseColor("#000000"));
                            comp.setText(getResources().getString(R.string.SelectCustomer));
                            iv.setVisibility(View.VISIBLE);
                            //duedate default text
                            myCalendar = Calendar.getInstance();
                            dueDateCalender = Calendar.getInstance();
                            updateLabel();
                            // In save-and-new, the next invoice number is shown only when
                            // auto-numbering is still "true" in the settings. It is prefix plus
                            // next number, for example "INV" and "42" give "INV42", and the field
                            // is locked against editing. In every other case the field is cleared.
                            if (checkPrebol != null) {
                                if (checkPrebol.equals("true")) {
                                    Cursor curencynm = dataBaseHandler.getSettings(store);
                                    if (curencynm.getCount() != 0) {
                                        checkPrebol = curencynm.getString(curencynm.getColumnIndex("InvIsAutoGenerateNo"));
                                        if(checkPrebol!=null){
                                            if (checkPrebol.equals("true")) {
                                                getPre = curencynm.getString(curencynm.getColumnIndex("InvPrefix"));
                                                getNextNum = curencynm.getString(curencynm.getColumnIndex("InvNextNumber"));
                                                tvoptional.setText(R.string.Invoice);
                                                cus_invno.setFocusable(false);
                                                cus_invno.setFocusableInTouchMode(false);
                                                cus_invno.setClickable(false);
                                                cus_invno.setText(getPre + getNextNum);
                                            } else {
                                                cus_invno.setText("");
                                            }
                                        }else {
                                            cus_invno.setText("");
                                        }

                                    } else {
                                        cus_invno.setText("");
                                    }
                                }
                            }
                            comp.setTextColor(Color.parseColor("#000000"));
                            // The customer label is given a 70 px left margin with a fixed layout,
                            // matching its default unselected look.
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(70, 3, 0, 0);
                            comp.setLayoutParams(lp);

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
                            // Here the row list is actually emptied with clear(), unlike the
                            // plain-save branch.
                            rowItems1.clear();

                            rowItems1.removeAll(productcode);
                            rowItems1.removeAll(productid);
                            rowItems1.removeAll(productname);
                            rowItems1.removeAll(productprice);
                            rowItems1.removeAll(productqty);
                            rowItems1.removeAll(producttotal);
                            rowItems1.removeAll(producttax);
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
                            firstFileString="";
                            secondFileString="";
                            thirdFileString="";
                            firstFileName="";
                            secondFilePath="";
                            thirdFilePath="";
                            firstFilePath=null;
                            secondFilePath=null;
                            thirdFilePath=null;
                        }
                    }
                } else {
                    System.out.println("no");
                    Toast.makeText(getBaseContext(), R.string.TryAgainLater,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

}
