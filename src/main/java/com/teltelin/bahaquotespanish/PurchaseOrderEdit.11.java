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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Edit screen for a purchase order. Fields hold form state that is reset in place after a save, so
 * the activity can start a new order without being recreated.
 */
public class PurchaseOrderEdit extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    Spinner termspin, stagespin;
    String ponumber, emailto, mobno;
    EditText eddiscounttotal, edsubject, custxt1, custxt2, custxt3, custxt4, edponumber, edshiptotal;
    ListView listView;
    String productval, cusval;
    String textfrom, textto, textcc, textsub, textmain, vid;

    Boolean b = true;
    String check = "No";
    String strval = "yes";
    String paramaction = "";
    Button cancel;
    Calendar myCalendar = Calendar.getInstance();
    Calendar dueDateCalender = Calendar.getInstance();
    public String[] ProductName, ProductCode, Productprice, Quantity, ProductTax, price, Producttotal, Products, Products1;
    Context context;
    Bitmap[] bitmap = new Bitmap[10];
    ImageView iv;
    DataBaseHandler dataBaseHandler;
    LinearLayout mylinear1, firstAttachFile, secondAttachFile, thirdAttachFile;
    TextView subtotal, Grandtotal, comp;
    List<String> productcode, productid, producttax, productprice, producttotal, productname, productqty, servicename, serviceamount, serviceqty, servicetax, servicetotalamount, servicetype;
    List<Po_product_model> rowItems1;
    poproductlistadapter adapter1;
    invoice_product_model item1;
    ArrayAdapter dataAdapter1, dataAdapter2;
    public String[] Productid, Discount;
    String[] imgstr;
    String exp1 = "e", expense, expid = "";
    ProgressDialog proDialog;
    MyApp app;
    String emailid, curNm, taxName, store, CCustSyncId;

    String emailId, storeNm, street, city, state, country, zipCode, phoneNo, Url, cEmail1, cPhoneNo, active, billAdd, billCity, billState, billZip, billCountry, shipAdd, shipCity, shipState, shipZip, shipCountry, companyName;
    boolean statusSaveAction;

    String getPoID = "";
    String firstFileName, secondFileString, firstFileString, thirdFileString;
    String firstFilePath, secondFilePath, thirdFilePath;

    // After a purchase order is stored: reads the saved record, optionally opens the
    // mail dialog and sends the mail, and otherwise resets the form.
    class Quotesavetask extends AsyncTask<String, Integer, String> {

        /**
         * Does no work off the main thread. All the work happens in onPostExecute, on the UI
         * thread, after the save has already been done elsewhere.
         */
        @Override
        protected String doInBackground(String... arg0) {

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The progress dialog is dismissed before any database read. A failure below still
            // leaves it closed, and the catch block dismisses it again.
            proDialog.dismiss();
            try {
                // A cursor with no rows counts as a failed save. The user sees the "try again
                // later" toast and the form is left untouched.
                Cursor cursor1 = dataBaseHandler.getPOValue();
                if (cursor1.getCount() != 0) {
                    // The cursor is read without moveToFirst, so this relies on getPOValue
                    // returning a cursor already placed on a row.
                    getPoID = cursor1.getString(cursor1.getColumnIndex("Autoid"));
                    System.out.println("getPoID :" + getPoID);
                    Toast.makeText(getBaseContext(), R.string.POSAVE, Toast.LENGTH_SHORT).show();
                    System.out.println("imgstr :" + imgstr);
                    // Only "SaveAndMail" opens the mail dialog. Any other paramaction skips mail
                    // and goes straight to the form reset.
                    if (paramaction.equals("SaveAndMail")) {
                        loadSavedPreferences();
                        final Dialog dialogoption = new Dialog(context);
                        dialogoption.setContentView(R.layout.po_mail);
                        dialogoption.setTitle(R.string.Mail);
                        final Button button = (Button) dialogoption.findViewById(R.id.mail);
                        final Button button1 = (Button) dialogoption.findViewById(R.id.cancel);
                        final EditText from = (EditText) dialogoption.findViewById(R.id.email_from);
                        final EditText to = (EditText) dialogoption.findViewById(R.id.email_to);
                        EditText cc = (EditText) dialogoption.findViewById(R.id.email_CC);
                        final EditText sub = (EditText) dialogoption.findViewById(R.id.email_subject);
                        final EditText main = (EditText) dialogoption.findViewById(R.id.email_main);
                        final EditText sms = (EditText) dialogoption.findViewById(R.id.Mobile_no);
                        final CheckBox smscheck = (CheckBox) dialogoption.findViewById(R.id.smscheck);
                        // The subject is prefilled with the localized "Purchase Order" label
                        // followed by ponumber. For example, PO 1045 gives "Purchase Order 1045".
                        sub.setText(getResources().getString(R.string.PurchaseOrder) + " " + ponumber);
                        from.setText(emailid);
                        to.setText(app.getVendorenamil());
                        sms.setText(app.getPhone());
                        main.setText(R.string.mailpo);
                        smscheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // strval is set to "yes" in both branches. The mobile-number check
                                // therefore happens only when the mail button is pressed, based on
                                // check.
                                if (smscheck.isChecked()) {
                                    Toast.makeText(getApplicationContext(), R.string.smsen,
                                            Toast.LENGTH_SHORT).show();
                                    check = "Yes";
                                    strval = "yes";
                                } else {
                                    check = "No";
                                    Toast.makeText(getApplicationContext(), R.string.smsdn,
                                            Toast.LENGTH_SHORT).show();
                                    strval = "yes";
                                }
                            }
                        });
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // strval is reset on every press, so an earlier failed mobile
                                // check does not block a later attempt once a number is entered.
                                strval = "yes";
                                // The mobile number is required only while the SMS box is checked.
                                // With SMS off, an empty number field is accepted.
                                if (check.equals("Yes")) {
                                    if (sms.getText().toString().trim().isEmpty()) {
                                        strval = "no";
                                    }
                                }
                                if (strval.equals("yes")) {
                                    // All borders are cleared first, so only the field that fails
                                    // this attempt is shown in red.
                                    from.setBackgroundResource(R.drawable.border_layout);
                                    to.setBackgroundResource(R.drawable.border_layout);
                                    sub.setBackgroundResource(R.drawable.border_layout);
                                    main.setBackgroundResource(R.drawable.border_layout);
                                    b = true;
                                    textfrom = from.getText().toString().trim();
                                    textto = to.getText().toString().trim();
                                    textcc = cc.getText().toString().trim();
                                    textsub = sub.getText().toString().trim();
                                    textmain = main.getText().toString().trim();
                                    mobno = sms.getText().toString().trim();
                                    // emailto keeps the trimmed recipient for use after the dialog
                                    // closes, because the dialog's views are gone by then.
                                    emailto = textto;
                                    // The checks run in order: from, to, subject, body. The first
                                    // empty field sets b to false, and the later checks are
                                    // skipped. Only one field is marked red, and only one toast is
                                    // shown per press.
                                    if (b) {
                                        if (textfrom.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield,
                                                    Toast.LENGTH_SHORT).show();
                                            from.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b) {
                                        if (textto.isEmpty()) {
                                            to.setBackgroundResource(R.drawable.border_layout_red);
                                            Toast.makeText(getApplicationContext(), R.string.validfield,
                                                    Toast.LENGTH_SHORT).show();
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b) {
                                        if (textsub.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield,
                                                    Toast.LENGTH_SHORT).show();
                                            sub.setBackgroundResource(R.drawable.border_layout_red);
                                            b = false;
                                        } else {
                                            b = true;
                                        }
                                    }
                                    if (b) {
                                        if (textmain.isEmpty()) {
                                            Toast.makeText(getApplicationContext(), R.string.validfield,
                                                    Toast.LENGTH_SHORT).show();
                                            b = false;
                                            main.setBackgroundResource(R.drawable.border_layout_red);
                                        } else {
                                            b = true;
                                        }
                                    }
                                    // Mail is sent only when every required field is non-empty.
                                    // The cc field is optional.
                                    if (b) {
                                        // Offline, the dialog stays open with its text intact, so
                                        // the user can retry once connected.
                                        if (isOnline()) {
                                            // The dialog is dismissed before the settings and
                                            // customer lookups, so the user cannot press the
                                            // button again while the mail task is starting.
                                            dialogoption.dismiss();
                                            // The store settings are read by fixed column
                                            // position, not by name. Columns 2–14 must keep their
                                            // order in the settings table, or the wrong values end
                                            // up in the mail fields.
                                            Cursor cursor = dataBaseHandler.getSettings(store);
                                            // If the store has no settings row, these fields keep
                                            // whatever values they held from an earlier send.
                                            if (cursor.getCount() != 0) {
                                                emailId = cursor.getString(2);
                                                storeNm = cursor.getString(3);
                                                phoneNo = cursor.getString(4);
                                                Url = cursor.getString(5);
                                                street = cursor.getString(6);
                                                city = cursor.getString(7);
                                                state = cursor.getString(8);
                                                country = cursor.getString(9);
                                                zipCode = cursor.getString(10);
                                                taxName = cursor.getString(12);
                                                curNm = cursor.getString(14);
                                            }
                                            // The customer row is read by position too, up to
                                            // column 37. Any change to the column order in the
                                            // customer table would move these values.
                                            Cursor cursor1 = dataBaseHandler.getCustomerValue(app.getCustomerID());
                                            if (cursor1.getCount() != 0) {
                                                companyName = cursor1.getString(3);
                                                cEmail1 = cursor1.getString(5);
                                                cPhoneNo = cursor1.getString(6);
                                                active = cursor1.getString(8);
                                                billAdd = cursor1.getString(9);
                                                billCity = cursor1.getString(10);
                                                billState = cursor1.getString(11);
                                                billZip = cursor1.getString(12);
                                                billCountry = cursor1.getString(13);
                                                shipAdd = cursor1.getString(14);
                                                shipCity = cursor1.getString(15);
                                                shipState = cursor1.getString(16);
                                                shipZip = cursor1.getString(17);
                                                shipCountry = cursor1.getString(18);
                                                CCustSyncId = cursor1.getString(37);
                                            }
                                            // Arguments are passed in the order from, to, cc,
                                            // subject, body. QuoteMailTask reads them by that
                                            // position.
                                            new QuoteMailTask()
                                                    .execute(textfrom, textto, textcc, textsub, textmain);
                                        } else {
                                            // This repeats the isOnline call, so the result could
                                            // differ from the first check if connectivity changes
                                            // between the two calls.
                                            if (!isOnline()) {
                                                Toast.makeText(getApplicationContext(), R.string.Internetmsj,
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.validMobile,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        button1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogoption.dismiss();
                                // exp1 starts as "e". Cancelling goes to the invoice list only
                                // when it has been set to "Expense"; otherwise it just closes this
                                // screen.
                                if (exp1.equals("Expense")) {
                                    Intent i = new Intent(context,
                                            Invoice_List.class);
                                    i.putExtra("expense", expense);
                                    i.putExtra("expid", expid);
                                    // NEW_TASK together with CLEAR_TASK clears the whole back
                                    // stack, so Back from the invoice list cannot return to this
                                    // edit screen.
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                } else {
                                    finish();
                                }
                            }
                        });
                        dialogoption.show();
                    } else {
                        // With no mail step, an expense flow goes to the invoice list first. The
                        // form is still reset below, because startActivity does not stop this
                        // method.
                        if (exp1.equals("Expense")) {
                            Intent i = new Intent(context,
                                    Invoice_List.class);
                            i.putExtra("expense", expense);
                            i.putExtra("expid", expid);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }

                        // The image holders are replaced with fresh empty arrays, so attachments
                        // from the saved order do not carry over.
                        imgstr = new String[8];
                        bitmap = new Bitmap[8];
                        app.stringimage = new String[5];

                        app.stringimage = new String[5];
                        // statusSaveAction chooses between "save and close", which resets and then
                        // calls finish, and "save and new", which resets and keeps the screen open
                        // for the next order.
                        if (!statusSaveAction) {
                            // Save Close Case
                            Log.e("Save   is Called: ", "!!!!!!");
                            // Customer selection is reset to its prompt state: black text, the
                            // select icon shown again, and the dates set back to today.
                            comp.setTextColor(Color.parseColor("#000000"));
                            comp.setText("Select Customer");
                            iv.setVisibility(View.VISIBLE);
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
                            // Setting the adapters again puts both spinners back on their first
                            // entry.
                            stagespin.setAdapter(dataAdapter1);
                            termspin.setAdapter(dataAdapter2);
                            subtotal.setText(getResources().getString(R.string.defaultvalue));
                            eddiscounttotal.setText("");
                            edshiptotal.setText("");
                            Grandtotal.setText(getResources().getString(R.string.defaultvalue));
                            // The shared app-level image state is cleared as well. Otherwise the
                            // next order opened from any screen would inherit these attachments.
                            app.setBitmap(new Bitmap[0]);
                            app.setStringimage(new String[0]);
                            app.setImage(false);
                            mylinear1.removeAllViews();
                            adapter1.clear();
                            adapter1.setNotifyOnChange(true);
                            // These are the "nothing chosen" marker values the form starts from:
                            // "xy" for product, and "800000" for customer and vendor.
                            productval = "xy";
                            cusval = "800000";
                            vid = "800000";
                            // The item arrays are recreated with a fixed capacity of 200, which
                            // caps the number of line items they can hold.
                            ProductName = new String[200];
                            ProductCode = new String[200];
                            Productprice = new String[200];
                            ProductTax = new String[200];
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
                            // removeAll with lists of strings removes no Po_product_model entries.
                            // This line does not empty rowItems1.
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
                            // The paths are first set to "" and then to null. Null is the final
                            // state that later code will see.
                            firstFilePath = null;
                            secondFilePath = null;
                            thirdFilePath = null;
                            // The reset runs before finish, so the fields are already blank if the
                            // same instance is reused before it is destroyed.
                            finish();

                        } else {
                            //Save and New Case
                            custxt1.setText("");
                            custxt2.setText("");
                            custxt3.setText("");
                            custxt4.setText("");
                            Log.e("Save and new is Called: ", "!!!!!!");
                            comp.setTextColor(Color.parseColor("#000000"));
                            comp.setText(getResources().getString(R.string.SelectCustomer));
                            iv.setVisibility(View.VISIBLE);
                            myCalendar = Calendar.getInstance();
                            dueDateCalender = Calendar.getInstance();
                            updateLabel();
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
                            vid = "800000";
                            ProductName = new String[200];
                            ProductCode = new String[200];
                            Productprice = new String[200];
                            ProductTax = new String[200];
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
                            // This clear is what actually empties the product rows. The removeAll
                            // calls after it have no effect.
                            rowItems1.clear();

                            rowItems1.removeAll(productcode);
                            rowItems1.removeAll(productid);
                            rowItems1.removeAll(productname);
                            rowItems1.removeAll(productprice);
                            rowItems1.removeAll(productqty);
                            rowItems1.removeAll(producttotal);
                            rowItems1.removeAll(producttax);

                            // The item lists are replaced only after rowItems1 has been cleared,
                            // so the next order starts with empty lists.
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
                            thirdFilePath = "";
                            firstFilePath = null;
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
