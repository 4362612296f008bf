package com.teltelin.bahaquotespanish;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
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
import com.teltelin.model.invoice_row_model;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EstimateEditForm extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener,
        LocationProvider.LocationCallback {

    LinearLayout cuslinear;
    EditText custxt1, custxt2, custxt3, custxt4;
    LinearLayout firstAttachFile, secondAttachFile, thirdAttachFile;
    String emailId, storeNm, phoneNo, Url, street, city, state, country, zipCode, taxName, curNm, gstNumber, companyName,
            cEmail1, cPhoneNo, active, billAdd, billCity, billState, billZip, billCountry, shipAdd, shipCity, shipState, shipZip,
            shipCountry, CCustSyncId, custTax, customerLati, customerlongi, synctype;
    DataBaseHandler dataBaseHandler;
    EditText edsubject, edponumber;
    EditText edshiptotal, eddiscounttotal;
    Spinner termspin, stagespin;
    TextView comp, Grandtotal, cus_invno, subtotal, tvoptional;
    ImageView iv;
    String getNextNum, getPre, getCustomdata, customcheck;
    List<invoice_row_model> rowItems1;
    ListView listView;
    Invoice_ListAdapter adapter1;
    LinearLayout mylinear1;
    String defDate, CreateDate, logintype, usercode, user, store, expense,
            checkPrebol, checklocStatus;
    invoice_row_model item1;
    ArrayAdapter dataAdapter1, dataAdapter2;
    Button cancel;
    String textfrom, textto, textcc, textsub, textmain, emailto, mobno, emailid, check = "No", strval = "yes",
            locationAddress = "", paramaction = "";
    Boolean b = true;
    Context context;
    String[] imgstr;
    ProgressDialog proDialog;
    MyApp app;
    String expid = "";
    String exp1 = "e";
    Calendar myCalendar = Calendar.getInstance();
    Calendar dueDateCalender = Calendar.getInstance();
    Button savemail;
    private LocationProvider mLocationProvider;
    double currentLatitude;
    double currentLongitude;
    Bitmap[] bitmap = new Bitmap[10];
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

    List<String> servicename;
    List<String> serviceamount;
    List<String> servicetax;
    List<String> serviceqty;
    List<String> servicetotalamount;
    List<String> servicetype;
    List<String> productcode;
    List<String> productid;
    List<String> productname;
    List<String> productqty;
    List<String> producttax;
    List<String> productprice;
    List<String> producttotal;

    String productval;

    String cusval;
    String firstFilePath, firstFileName, firstFileString;
    String secondFilePath, secondFileString;
    String thirdFilePath, thirdFileString;
    String Quoteid, Invoiceno, quoteno;
    boolean statusSaveAction;

    // Finishes saving a quote: stores its images and location, then opens the mail dialog or resets the form.
    class Quotesavetask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPostExecute(String substting) {
            EstimateEditForm.this.proDialog.dismiss();
            try {
                Cursor cursor = EstimateEditForm.this.dataBaseHandler.getSalesQuotesValue();
                if (cursor.getCount() != 0) {
                    // The newest quote row supplies the id and number; every later step keys its
                    // inserts on this Quoteid, so it must be read before the custom fields,
                    // images, location and mail rows are written.
                    EstimateEditForm.this.Quoteid = cursor.getString(cursor.getColumnIndex("QuoteID"));
                    EstimateEditForm.this.Invoiceno = cursor.getString(cursor.getColumnIndex("QuoteNo"));
                    System.out.println("Quoteid :" + EstimateEditForm.this.Quoteid);
                    // Custom fields go in first, tied to the quote id just read, so they exist
                    // whatever path the rest of this method takes.
                    EstimateEditForm.this.insertCustomFields(EstimateEditForm.this.Quoteid);
                    // The displayed quote number depends on who is logged in. A SuperAdmin sees
                    // the number prefixed with the creator's user code; other users get their own
                    // user code.
                    if (EstimateEditForm.this.logintype.equals("SuperAdmin")) {
                        // CreatedBy identifies the user who made the quote, which can differ from
                        // the SuperAdmin now logged in.
                        String tempId = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        // Looks up the creator's user code within the current store, so the prefix
                        // matches the person who made the quote.
                        Cursor usercode = EstimateEditForm.this.dataBaseHandler.getUserQuoteNo(EstimateEditForm.this.store, EstimateEditForm.this.user, tempId);
                        if (usercode.getCount() != 0) {
                            EstimateEditForm.this.quoteno = usercode.getString(usercode.getColumnIndex("UserCode")) + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        } else if (cursor.getString(cursor.getColumnIndex("SyncType")).equals("O")) {
                            EstimateEditForm.this.quoteno = "QO" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        } else {
                            EstimateEditForm.this.quoteno = "QW" + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                        }
                    } else {
                        // For a non-SuperAdmin, the own user code is prepended. For example,
                        // usercode "AB" and QuoteNo "12" give "AB12".
                        EstimateEditForm.this.quoteno = EstimateEditForm.this.usercode + cursor.getString(cursor.getColumnIndex("QuoteNo"));
                    }
                    Toast.makeText(EstimateEditForm.this.getBaseContext(), (int) R.string.InvoiceAddedSuccessfully, Toast.LENGTH_SHORT).show();
                    // Images picked for the quote are held as strings in the app object. A null
                    // array means none were picked, and the insert loop is skipped.
                    EstimateEditForm.this.imgstr = EstimateEditForm.this.app.getStringimage();
                    System.out.println("imgstr :" + EstimateEditForm.this.imgstr);
                    if (EstimateEditForm.this.imgstr != null) {
                        for (int k = 0; k < EstimateEditForm.this.app.getStringimage().length - 1; k++) {
                            Log.e("invoice create form", "invoice :" + EstimateEditForm.this.imgstr[k]);
                            // Empty slots in the image array are skipped, so only filled entries
                            // become image rows.
                            if (EstimateEditForm.this.imgstr[k] != null) {
                                Long result4 = EstimateEditForm.this.dataBaseHandler.insertIntoSalesQuotesImgTable(EstimateEditForm.this.imgstr[k], EstimateEditForm.this.Quoteid);
                                System.out.println("result4 :" + result4);
                            }
                        }
                    }
                    // The location is stored only when location capture is switched on ("1"). The
                    // provider is disconnected afterwards, since no later step needs fixes.
                    if (EstimateEditForm.this.checklocStatus != null && EstimateEditForm.this.checklocStatus.equals("1")) {
                        Long result5 = EstimateEditForm.this.dataBaseHandler.insertlocationtable(EstimateEditForm.this.Quoteid, String.valueOf(EstimateEditForm.this.currentLatitude), String.valueOf(EstimateEditForm.this.currentLongitude), EstimateEditForm.this.locationAddress, EstimateEditForm.this.store, EstimateEditForm.this.user, "N", EstimateEditForm.this.synctype, "", EstimateEditForm.this.CreateDate, "false");
                        System.out.println("save result :" + result5);
                        EstimateEditForm.this.mLocationProvider.disconnect();
                    }
                    // With auto-numbering on, the stored next number moves one past the number
                    // used for this quote. For example, getNextNum "41" is stored as "42".
                    // getNextNum must hold a plain integer string, or parseInt throws and the
                    // outer catch ends the method.
                    if (EstimateEditForm.this.checkPrebol != null && EstimateEditForm.this.checkPrebol.equals("true")) {
                        String getNext = String.valueOf(Integer.parseInt(EstimateEditForm.this.getNextNum) + 1);
                        EstimateEditForm.this.dataBaseHandler.updateSettingsInvxt(EstimateEditForm.this.store, getNext);
                    }
                    // "SaveAndMail" opens the mail dialog and leaves the form open. Any other
                    // action resets the form or closes the screen.
                    if (EstimateEditForm.this.paramaction.equals("SaveAndMail")) {
                        // Preferences are reloaded before the dialog is built, because the sender
                        // address filled in below comes from them.
                        EstimateEditForm.this.loadSavedPreferences();
                        final Dialog openDialog = new Dialog(EstimateEditForm.this.context);
                        openDialog.setContentView(R.layout.email_invoice);
                        openDialog.setTitle(R.string.Mail);
                        Button img1 = (Button) openDialog.findViewById(R.id.mail);
                        Button cancel = (Button) openDialog.findViewById(R.id.cancel);
                        final EditText eat = (EditText) openDialog.findViewById(R.id.email_from);
                        final EditText ett = (EditText) openDialog.findViewById(R.id.email_to);
                        final EditText cc = (EditText) openDialog.findViewById(R.id.email_CC);
                        final EditText ets = (EditText) openDialog.findViewById(R.id.email_subject);
                        final EditText etm = (EditText) openDialog.findViewById(R.id.email_main);
                        final EditText sms = (EditText) openDialog.findViewById(R.id.Mobile_no);
                        final CheckBox calltocheck = (CheckBox) openDialog.findViewById(R.id.smscheck);
                        // With a custom number in use, the subject shows that value instead of the
                        // generated quote number.
                        if (EstimateEditForm.this.customcheck.equals("true")) {
                            ets.setText(EstimateEditForm.this.getResources().getString(R.string.Invoice) + " " + EstimateEditForm.this.getCustomdata);
                        } else {
                            ets.setText(EstimateEditForm.this.getResources().getString(R.string.Invoice) + " " + EstimateEditForm.this.quoteno);
                        }
                        eat.setText(EstimateEditForm.this.emailid);
                        ett.setText(EstimateEditForm.this.app.getUsermail());
                        sms.setText(EstimateEditForm.this.app.getPhone());
                        etm.setText(R.string.mailinvoice);
                        // The SMS checkbox only records the choice in check. strval is reset to
                        // "yes" either way, so a ticked box does not by itself block sending.
                        calltocheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (calltocheck.isChecked()) {
                                    Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.smsen, Toast.LENGTH_SHORT).show();
                                    EstimateEditForm.this.check = "Yes";
                                    EstimateEditForm.this.strval = "yes";
                                    return;
                                }
                                EstimateEditForm.this.check = "No";
                                Toast.makeText(EstimateEditForm.this.getApplicationContext(), R.string.smsdn, Toast.LENGTH_SHORT).show();
                                EstimateEditForm.this.strval = "yes";
                            }
                        });
                        // The send handler runs its checks in a fixed order. A mobile number is
                        // required only when SMS is ticked; then sender, recipient, subject and
                        // body are checked in turn.
                        img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EstimateEditForm.this.strval = "yes";
                                // A ticked SMS box with a blank mobile number sets strval to "no".
                                // This skips every other check and shows the invalid-mobile
                                // message.
                                if (EstimateEditForm.this.check.equals("Yes") && sms.getText().toString().trim().isEmpty()) {
                                    EstimateEditForm.this.strval = "no";
                                }
                                if (EstimateEditForm.this.strval.equals("yes")) {
                                    // All field borders are reset to normal first, so a field
                                    // marked red on an earlier attempt clears once it is filled.
                                    eat.setBackgroundResource(R.drawable.border_layout);
                                    ett.setBackgroundResource(R.drawable.border_layout);
                                    ets.setBackgroundResource(R.drawable.border_layout);
                                    etm.setBackgroundResource(R.drawable.border_layout);
                                    // b starts true on every attempt. Each check below runs only
                                    // while b is still true, so only the first empty field is
                                    // marked red and reported.
                                    EstimateEditForm.this.b = true;
                                    EstimateEditForm.this.textfrom = eat.getText().toString().trim();
                                    EstimateEditForm.this.textto = ett.getText().toString().trim();
                                    EstimateEditForm.this.textcc = cc.getText().toString().trim();
                                    EstimateEditForm.this.textsub = ets.getText().toString().trim();
                                    EstimateEditForm.this.textmain = etm.getText().toString().trim();
                                    EstimateEditForm.this.mobno = sms.getText().toString().trim();
                                    // emailto keeps the recipient as typed, for later use outside
                                    // this handler.
                                    EstimateEditForm.this.emailto = EstimateEditForm.this.textto;
                                    if (EstimateEditForm.this.b) {
                                        if (EstimateEditForm.this.textfrom.isEmpty()) {
                                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), (int) R.string.validfield, Toast.LENGTH_SHORT).show();
                                            eat.setBackgroundResource(R.drawable.border_layout_red);
                                            EstimateEditForm.this.b = false;
                                        } else {
                                            EstimateEditForm.this.b = true;
                                        }
                                    }
                                    if (EstimateEditForm.this.b) {
                                        if (EstimateEditForm.this.textto.isEmpty()) {
                                            ett.setBackgroundResource(R.drawable.border_layout_red);
                                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), (int) R.string.validfield, Toast.LENGTH_SHORT).show();
                                            EstimateEditForm.this.b = false;
                                        } else {
                                            EstimateEditForm.this.b = true;
                                        }
                                    }
                                    if (EstimateEditForm.this.b) {
                                        if (EstimateEditForm.this.textsub.isEmpty()) {
                                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), (int) R.string.validfield, Toast.LENGTH_SHORT).show();
                                            ets.setBackgroundResource(R.drawable.border_layout_red);
                                            EstimateEditForm.this.b = false;
                                        } else {
                                            EstimateEditForm.this.b = true;
                                        }
                                    }
                                    if (EstimateEditForm.this.b) {
                                        if (EstimateEditForm.this.textmain.isEmpty()) {
                                            Toast.makeText(EstimateEditForm.this.getApplicationContext(), (int) R.string.validfield, Toast.LENGTH_SHORT).show();
                                            EstimateEditForm.this.b = false;
                                            etm.setBackgroundResource(R.drawable.border_layout_red);
                                        } else {
                                            EstimateEditForm.this.b = true;
                                        }
                                    }
                                    // Any failed check keeps the dialog open, so the user can
                                    // correct the field and press send again.
                                    if (!EstimateEditForm.this.b) {
                                        return;
                                    }
                                    // When online, the dialog closes and the mail is sent now.
                                    // Store settings and customer details are loaded first,
                                    // because the mail task reads them from these fields.
                                    if (EstimateEditForm.this.isOnline()) {
                                        openDialog.dismiss();
                                        // Store settings are read by fixed column position, so the
                                        // order of the settings columns must stay as it is.
                                        Cursor c = EstimateEditForm.this.dataBaseHandler.getSettings(EstimateEditForm.this.store);
                                        if (c.getCount() != 0) {
                                            EstimateEditForm.this.emailId = c.getString(2);
                                            EstimateEditForm.this.storeNm = c.getString(3);
                                            EstimateEditForm.this.phoneNo = c.getString(4);
                                            EstimateEditForm.this.Url = c.getString(5);
                                            EstimateEditForm.this.street = c.getString(6);
                                            EstimateEditForm.this.city = c.getString(7);
                                            EstimateEditForm.this.state = c.getString(8);
                                            EstimateEditForm.this.country = c.getString(9);
                                            EstimateEditForm.this.zipCode = c.getString(10);
                                            EstimateEditForm.this.taxName = c.getString(12);
                                            EstimateEditForm.this.curNm = c.getString(14);
                                            EstimateEditForm.this.gstNumber = c.getString(40);
                                        }
                                        // Customer details are read by fixed column position for
                                        // the customer chosen in the app object.
                                        Cursor cm = EstimateEditForm.this.dataBaseHandler.getCustomerValue(EstimateEditForm.this.app.getCustomerID());
                                        if (cm.getCount() != 0) {
                                            EstimateEditForm.this.companyName = cm.getString(3);
                                            EstimateEditForm.this.cEmail1 = cm.getString(5);
                                            EstimateEditForm.this.cPhoneNo = cm.getString(6);
                                            EstimateEditForm.this.active = cm.getString(8);
                                            EstimateEditForm.this.billAdd = cm.getString(9);
                                            EstimateEditForm.this.billCity = cm.getString(10);
                                            EstimateEditForm.this.billState = cm.getString(11);
                                            EstimateEditForm.this.billZip = cm.getString(12);
                                            EstimateEditForm.this.billCountry = cm.getString(13);
                                            EstimateEditForm.this.shipAdd = cm.getString(14);
                                            EstimateEditForm.this.shipCity = cm.getString(15);
                                            EstimateEditForm.this.shipState = cm.getString(16);
                                            EstimateEditForm.this.shipZip = cm.getString(17);
                                            EstimateEditForm.this.shipCountry = cm.getString(18);
                                            EstimateEditForm.this.CCustSyncId = cm.getString(37);
                                            EstimateEditForm.this.customerLati = cm.getString(39);
                                            EstimateEditForm.this.customerlongi = cm.getString(40);
                                            EstimateEditForm.this.custTax = cm.getString(41);
                                        }
                                        // The mail task receives sender, recipient, CC, subject
                                        // and body, in that order.
                                        new QuoteMailTask().execute(new String[]{EstimateEditForm.this.textfrom, EstimateEditForm.this.textto, EstimateEditForm.this.textcc, EstimateEditForm.this.textsub, EstimateEditForm.this.textmain});
                                        // The mail date is recorded as soon as the send task
                                        // starts. It does not wait for the send to finish.
                                        EstimateEditForm.this.dataBaseHandler.UpdateSalesMailDate(EstimateEditForm.this.Quoteid, EstimateEditForm.this.defDate);
                                        return;
                                    }
                                    // When offline, the user can either queue the mail in the
                                    // outbox or open the system settings to get a connection.
                                    if (!EstimateEditForm.this.isOnline()) {
                                        Toast.makeText(EstimateEditForm.this.getApplicationContext(), (int) R.string.Internetmsj, Toast.LENGTH_SHORT).show();
                                        try {
                                            final Dialog openDialog5 = new Dialog(EstimateEditForm.this.context);
                                            openDialog5.setContentView(R.layout.outbox_email);
                                            Button savemail = (Button) openDialog5.findViewById(R.id.savemail);
                                            Button enetrnet = (Button) openDialog5.findViewById(R.id.openinternet);
                                            // Queuing closes both dialogs and ends the screen. A
                                            // quote already in the outbox for this store is not
                                            // added a second time.
                                            savemail.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    openDialog.dismiss();
                                                    openDialog5.dismiss();
                                                    if (EstimateEditForm.this.dataBaseHandler.checkMailOutbox(EstimateEditForm.this.store, EstimateEditForm.this.Quoteid).getCount() != 0) {
                                                        Toast.makeText(EstimateEditForm.this.getApplicationContext(), "Already in Outbox", Toast.LENGTH_LONG).show();
                                                        EstimateEditForm.this.finish();
                                                        return;
                                                    }
                                                    // The outbox row copies the texts exactly as
                                                    // validated above, so a later send uses the same
                                                    // addresses, subject and body.
                                                    Long.valueOf(EstimateEditForm.this.dataBaseHandler.insertIntoMAILOUTBOXTable(EstimateEditForm.this.store, EstimateEditForm.this.user, EstimateEditForm.this.Quoteid, EstimateEditForm.this.textfrom, EstimateEditForm.this.textto, EstimateEditForm.this.textcc, EstimateEditForm.this.textsub, EstimateEditForm.this.textmain, "1", "", "false"));
                                                    Toast.makeText(EstimateEditForm.this.getApplicationContext(), "Successfully save in Outbox", Toast.LENGTH_LONG).show();
                                                    EstimateEditForm.this.finish();
                                                }
                                            });
                                            enetrnet.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Opens the device settings. Both dialogs stay open,
                                                    // so the user can come back and press send again.
                                                    EstimateEditForm.this.startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
                                                }
                                            });
                                            openDialog5.show();
                                        } catch (Exception ex) {
                                        }
                                    }
                                } else {
                                    Toast.makeText(EstimateEditForm.this.getApplicationContext(), (int) R.string.validMobile, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // Cancelling skips the mail. From the expense flow it opens the invoice
                        // list, carrying the expense extras; otherwise the screen just closes.
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openDialog.dismiss();
                                if (EstimateEditForm.this.exp1.equals("Expense")) {
                                    Intent in0 = new Intent(EstimateEditForm.this.context, Invoice_ListNew.class);
                                    in0.putExtra("expense", EstimateEditForm.this.expense);
                                    in0.putExtra("expid", EstimateEditForm.this.expid);
                                    in0.setFlags(268468224);
                                    EstimateEditForm.this.startActivity(in0);
                                } else {
                                    EstimateEditForm.this.finish();
                                }
                            }
                        });
                        openDialog.show();
                    } else {
                        // A save without mail from the expense flow starts the menu screen first,
                        // carrying the same expense extras. The reset below still runs.
                        if (EstimateEditForm.this.exp1.equals("Expense")) {
                            Intent in02 = new Intent(EstimateEditForm.this.context, SlidemenuActivity.class);
                            in02.putExtra("expense", EstimateEditForm.this.expense);
                            in02.putExtra("expid", EstimateEditForm.this.expid);
                            in02.setFlags(268468224);
                            EstimateEditForm.this.startActivity(in02);
                        }
                        // Image holders are replaced with fresh arrays, so images from this quote
                        // cannot be attached to the next one.
                        EstimateEditForm.this.imgstr = new String[8];
                        EstimateEditForm.this.bitmap = new Bitmap[8];
                        EstimateEditForm.this.app.stringimage = new String[5];
                        EstimateEditForm.this.app.stringimage = new String[5];
                        // statusSaveAction chooses the follow-up. False clears the form and closes
                        // the screen; true clears it for a new quote and keeps the screen open.
                        if (!EstimateEditForm.this.statusSaveAction) {
                            Log.e("Save   is Called: ", "!!!!!!");
                            // Every field, total, image, attachment and line-item holder is
                            // cleared before finish(), so nothing from this quote is left in the
                            // shared app object.
                            EstimateEditForm.this.comp.setTextColor(Color.parseColor("#000000"));
                            EstimateEditForm.this.comp.setText("Select Customer");
                            EstimateEditForm.this.iv.setVisibility(View.VISIBLE);
                            EstimateEditForm.this.myCalendar = Calendar.getInstance();
                            EstimateEditForm.this.dueDateCalender = Calendar.getInstance();
                            EstimateEditForm.this.updateLabel();
                            EstimateEditForm.this.updateLabelDueDateFirstTime();
                            EstimateEditForm.this.custxt1.setText("");
                            EstimateEditForm.this.custxt2.setText("");
                            EstimateEditForm.this.custxt3.setText("");
                            EstimateEditForm.this.custxt4.setText("");
                            EstimateEditForm.this.edsubject.setText("");
                            EstimateEditForm.this.edponumber.setText("");
                            EstimateEditForm.this.stagespin.setAdapter(EstimateEditForm.this.dataAdapter1);
                            EstimateEditForm.this.termspin.setAdapter(EstimateEditForm.this.dataAdapter2);
                            EstimateEditForm.this.subtotal.setText(EstimateEditForm.this.getResources().getString(R.string.defaultvalue));
                            EstimateEditForm.this.eddiscounttotal.setText("");
                            EstimateEditForm.this.edshiptotal.setText("");
                            EstimateEditForm.this.Grandtotal.setText(EstimateEditForm.this.getResources().getString(R.string.defaultvalue));
                            // The app object is shared beyond this screen, so its images and image
                            // flag are emptied explicitly; ending the activity would not clear
                            // them.
                            EstimateEditForm.this.app.setBitmap(new Bitmap[0]);
                            EstimateEditForm.this.app.setStringimage(new String[0]);
                            EstimateEditForm.this.app.setImage(false);
                            EstimateEditForm.this.mylinear1.removeAllViews();
                            EstimateEditForm.this.adapter1.clear();
                            EstimateEditForm.this.adapter1.setNotifyOnChange(true);
                            // productval "xy" and cusval "800000" are the same values the
                            // save-and-new branch sets, so both paths leave these fields in one
                            // known state.
                            EstimateEditForm.this.productval = "xy";
                            EstimateEditForm.this.cusval = "800000";
                            // Line-item arrays are recreated with room for 200 entries each.
                            EstimateEditForm.this.ProductName = new String[200];
                            EstimateEditForm.this.ProductCode = new String[200];
                            EstimateEditForm.this.Productprice = new String[200];
                            EstimateEditForm.this.ProductTax = new String[200];
                            EstimateEditForm.this.ProductTaxName = new String[200];
                            EstimateEditForm.this.Producttotal = new String[200];
                            EstimateEditForm.this.productcode = new ArrayList();
                            EstimateEditForm.this.productid = new ArrayList();
                            EstimateEditForm.this.productname = new ArrayList();
                            EstimateEditForm.this.productqty = new ArrayList();
                            EstimateEditForm.this.producttax = new ArrayList();
                            EstimateEditForm.this.productprice = new ArrayList();
                            EstimateEditForm.this.producttotal = new ArrayList();
                            EstimateEditForm.this.price = new String[200];
                            EstimateEditForm.this.Productid = new String[200];
                            EstimateEditForm.this.Quantity = new String[200];
                            EstimateEditForm.this.Discount = new String[200];
                            EstimateEditForm.this.Products = new String[200];
                            EstimateEditForm.this.Products1 = new String[200];
                            EstimateEditForm.this.servicename = new ArrayList();
                            EstimateEditForm.this.serviceamount = new ArrayList();
                            EstimateEditForm.this.servicetax = new ArrayList();
                            EstimateEditForm.this.serviceqty = new ArrayList();
                            EstimateEditForm.this.servicetotalamount = new ArrayList();
                            EstimateEditForm.this.servicetype = new ArrayList();
                            EstimateEditForm.this.listView.setAdapter(null);
                            EstimateEditForm.this.adapter1.clear();
                            EstimateEditForm.this.item1 = null;
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productid);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productname);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productprice);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productqty);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.producttotal);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.producttax);
                            // Attachment rows are hidden and their paths set to null, so a later
                            // save finds no attachment.
                            EstimateEditForm.this.firstAttachFile.setVisibility(View.GONE);
                            EstimateEditForm.this.secondAttachFile.setVisibility(View.GONE);
                            EstimateEditForm.this.thirdAttachFile.setVisibility(View.GONE);
                            EstimateEditForm.this.firstFileString = "";
                            EstimateEditForm.this.secondFileString = "";
                            EstimateEditForm.this.thirdFileString = "";
                            EstimateEditForm.this.firstFileName = "";
                            EstimateEditForm.this.secondFilePath = "";
                            EstimateEditForm.this.thirdFilePath = "";
                            EstimateEditForm.this.firstFilePath = null;
                            EstimateEditForm.this.secondFilePath = null;
                            EstimateEditForm.this.thirdFilePath = null;
                            EstimateEditForm.this.finish();
                        } else {
                            // Save-and-new keeps the screen open and clears it for the next quote.
                            // The number field is refilled from current settings.
                            EstimateEditForm.this.custxt1.setText("");
                            EstimateEditForm.this.custxt2.setText("");
                            EstimateEditForm.this.custxt3.setText("");
                            EstimateEditForm.this.custxt4.setText("");
                            Log.e("Save and new is Called: ", "!!!!!!");
                            EstimateEditForm.this.comp.setTextColor(Color.parseColor("#000000"));
                            EstimateEditForm.this.comp.setText(EstimateEditForm.this.getResources().getString(R.string.SelectCustomer));
                            EstimateEditForm.this.iv.setVisibility(View.VISIBLE);
                            EstimateEditForm.this.myCalendar = Calendar.getInstance();
                            EstimateEditForm.this.dueDateCalender = Calendar.getInstance();
                            EstimateEditForm.this.updateLabel();
                            // Settings are read again instead of reusing cached values, because
                            // the next number was just increased above. The new quote then shows
                            // the updated prefix and number.
                            if (EstimateEditForm.this.checkPrebol != null && EstimateEditForm.this.checkPrebol.equals("true")) {
                                Cursor settings = EstimateEditForm.this.dataBaseHandler.getSettings(EstimateEditForm.this.store);
                                if (settings.getCount() != 0) {
                                    EstimateEditForm.this.checkPrebol = settings.getString(settings.getColumnIndex("InvIsAutoGenerateNo"));
                                    if (EstimateEditForm.this.checkPrebol != null) {
                                        if (EstimateEditForm.this.checkPrebol.equals("true")) {
                                            EstimateEditForm.this.getPre = settings.getString(settings.getColumnIndex("InvPrefix"));
                                            EstimateEditForm.this.getNextNum = settings.getString(settings.getColumnIndex("InvNextNumber"));
                                            EstimateEditForm.this.tvoptional.setText(R.string.Invoice);
                                            EstimateEditForm.this.cus_invno.setFocusable(false);
                                            EstimateEditForm.this.cus_invno.setFocusableInTouchMode(false);
                                            EstimateEditForm.this.cus_invno.setClickable(false);
                                            EstimateEditForm.this.cus_invno.setText(EstimateEditForm.this.getPre + EstimateEditForm.this.getNextNum);
                                        } else {
                                            // With auto-numbering off, or the setting missing, the
                                            // number field is left blank for the user to fill in.
                                            EstimateEditForm.this.cus_invno.setText("");
                                        }
                                    } else {
                                        EstimateEditForm.this.cus_invno.setText("");
                                    }
                                } else {
                                    EstimateEditForm.this.cus_invno.setText("");
                                }
                            }
                            EstimateEditForm.this.comp.setTextColor(Color.parseColor("#000000"));
                            // The customer label's layout (wrap content, 70 left margin) and the
                            // grey background are set again for the empty form.
                            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(-2, -2);
                            params4.setMargins(70, 3, 0, 0);
                            EstimateEditForm.this.comp.setLayoutParams(params4);
                            EstimateEditForm.this.cuslinear.setBackgroundColor(Color.parseColor("#f0f0f0"));
                            EstimateEditForm.this.updateLabelDueDateFirstTime();
                            EstimateEditForm.this.edsubject.setText("");
                            EstimateEditForm.this.edponumber.setText("");
                            EstimateEditForm.this.stagespin.setAdapter(EstimateEditForm.this.dataAdapter1);
                            EstimateEditForm.this.termspin.setAdapter(EstimateEditForm.this.dataAdapter2);
                            EstimateEditForm.this.subtotal.setText(EstimateEditForm.this.getResources().getString(R.string.defaultvalue));
                            EstimateEditForm.this.eddiscounttotal.setText("");
                            EstimateEditForm.this.edshiptotal.setText("");
                            EstimateEditForm.this.Grandtotal.setText(EstimateEditForm.this.getResources().getString(R.string.defaultvalue));
                            EstimateEditForm.this.app.setBitmap(new Bitmap[0]);
                            EstimateEditForm.this.app.setStringimage(new String[0]);
                            EstimateEditForm.this.app.setImage(false);
                            EstimateEditForm.this.mylinear1.removeAllViews();
                            EstimateEditForm.this.adapter1.clear();
                            EstimateEditForm.this.adapter1.setNotifyOnChange(true);
                            EstimateEditForm.this.productval = "xy";
                            EstimateEditForm.this.cusval = "800000";
                            EstimateEditForm.this.ProductName = new String[200];
                            EstimateEditForm.this.ProductCode = new String[200];
                            EstimateEditForm.this.Productprice = new String[200];
                            EstimateEditForm.this.ProductTax = new String[200];
                            EstimateEditForm.this.ProductTaxName = new String[200];
                            EstimateEditForm.this.Producttotal = new String[200];
                            EstimateEditForm.this.price = new String[200];
                            EstimateEditForm.this.Productid = new String[200];
                            EstimateEditForm.this.Quantity = new String[200];
                            EstimateEditForm.this.Discount = new String[200];
                            EstimateEditForm.this.Products = new String[200];
                            EstimateEditForm.this.Products1 = new String[200];
                            EstimateEditForm.this.servicename = new ArrayList();
                            EstimateEditForm.this.serviceamount = new ArrayList();
                            EstimateEditForm.this.servicetax = new ArrayList();
                            EstimateEditForm.this.serviceqty = new ArrayList();
                            EstimateEditForm.this.servicetotalamount = new ArrayList();
                            EstimateEditForm.this.servicetype = new ArrayList();
                            EstimateEditForm.this.listView.setAdapter(null);
                            EstimateEditForm.this.adapter1.clear();
                            // The row list is cleared first, so the removeAll calls that follow
                            // find nothing left to remove.
                            EstimateEditForm.this.rowItems1.clear();
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productcode);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productid);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productname);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productprice);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.productqty);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.producttotal);
                            EstimateEditForm.this.rowItems1.removeAll(EstimateEditForm.this.producttax);
                            // The product lists are replaced after being used in removeAll, so the
                            // next quote starts with empty lists.
                            EstimateEditForm.this.productcode = new ArrayList();
                            EstimateEditForm.this.productid = new ArrayList();
                            EstimateEditForm.this.productname = new ArrayList();
                            EstimateEditForm.this.productqty = new ArrayList();
                            EstimateEditForm.this.producttax = new ArrayList();
                            EstimateEditForm.this.productprice = new ArrayList();
                            EstimateEditForm.this.producttotal = new ArrayList();
                            EstimateEditForm.this.item1 = null;
                            EstimateEditForm.this.firstAttachFile.setVisibility(View.GONE);
                            EstimateEditForm.this.secondAttachFile.setVisibility(View.GONE);
                            EstimateEditForm.this.thirdAttachFile.setVisibility(View.GONE);
                            EstimateEditForm.this.firstFileString = "";
                            EstimateEditForm.this.secondFileString = "";
                            EstimateEditForm.this.thirdFileString = "";
                            EstimateEditForm.this.firstFileName = "";
                            EstimateEditForm.this.secondFilePath = "";
                            EstimateEditForm.this.thirdFilePath = "";
                            EstimateEditForm.this.firstFilePath = null;
                            EstimateEditForm.this.secondFilePath = null;
                            EstimateEditForm.this.thirdFilePath = null;
                        }
                    }
                } else {
                    // No quote row was found, so nothing was saved. Only a retry message is shown,
                    // and the form is left as it is.
                    System.out.println("no");
                    Toast.makeText(EstimateEditForm.this.getBaseContext(), (int) R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                EstimateEditForm.this.proDialog.dismiss();
                e.printStackTrace();
            }
        }
    }
}
