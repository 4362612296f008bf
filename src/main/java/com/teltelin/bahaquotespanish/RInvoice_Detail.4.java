package com.teltelin.bahaquotespanish;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Invoice detail screen. Customer, line-item and tax state lives in plain fields and parallel
 * product lists, and onSaveInstanceState writes it to the Bundle under fixed keys.
 */
public class RInvoice_Detail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    String service = "s";
    String store, user, currency, invformat, thoushand, getcompid, dateformat;
    String place, balance, recive, invoiceid, dueDate, currencyValue;

    MyApp app;
    String cname, czipcode, cadd, cadd2, cquotestage, cquoteterms, comp, csub, taxName, taxName2, taxName3, tax2, tax3, inclusive, inclusive2, inclusive3;

    String ctaxper, cgranttotal, paybalance, cdiscount, cdate, csubtotal, cshiptotal;
    String quoteid;
    String custTax;
    String createBy;
    String cmail, cphone, quoteno, cdiscription, cusid, ponumber, taxtype, currencyval;
    List<String> servicetax = new ArrayList<String>();
    String order;
    String clonevar = "";
    List<String> Productcode = new ArrayList<String>();
    List<String> PnEId = new ArrayList<String>();
    List<String> Productid = new ArrayList<String>();
    List<String> Productname = new ArrayList<String>();
    List<String> Productnote = new ArrayList<String>();
    List<String> Productqty = new ArrayList<String>();
    List<String> Producttax = new ArrayList<String>();
    List<String> Productprice = new ArrayList<String>();
    List<String> Productgrandtotal;
    List<String> QuoteProductid = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    int prono;
    Calendar dueDateCalender = Calendar.getInstance();
    String startdate, endeddate, frequency;
    Calendar createDateCalender = Calendar.getInstance();
    TextView dueDateBox, createDateBox;
    String isPaymentGatwaySelected;
    boolean serviceStatus;


    /**
     * Opens a dialog that adds one service line to the shared app state. Both buttons validate and
     * save the same way; only "save and new" may reopen the dialog afterwards.
     */
    public void onClickService() {
        final Dialog dialogoption = new Dialog(this);
        dialogoption.setContentView(R.layout.invoice_service_dialogone);
        dialogoption.setTitle("Service");


        final EditText seramount, sername, taxname;
        Button save;
        seramount = (EditText) dialogoption.findViewById(R.id.service_amount);
        sername = (EditText) dialogoption.findViewById(R.id.service_name);
        taxname = (EditText) dialogoption.findViewById(R.id.service_tax);
        save = (Button) dialogoption.findViewById(R.id.save);


        final Button savenew = (Button) dialogoption.findViewById(R.id.saveandnew);

        // Saves the service and reopens the dialog for another entry
        savenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("save and new", "ss");

                double tax = 0;
                // A blank tax field leaves tax at 0, so it passes the limit check. Commas become
                // dots so "12,5" parses as 12.5. Other non-numeric text makes parseDouble throw
                // NumberFormatException.
                if (!taxname.getText().toString().trim().equalsIgnoreCase(""))
                    tax = Double.parseDouble(taxname.getText().toString().replace(",", "."));

                // A tax of exactly 100 is accepted. Anything above shows the taxlimit toast and
                // leaves the dialog open with its input.
                if (tax <= 100) {

                    boolean finalserviceStatus = true;

                    if (finalserviceStatus) {

                        // Only a blank amount is rejected here. The amount is parsed later with
                        // Float.valueOf, so non-numeric text throws there.
                        if (seramount.getEditableText().toString().trim().isEmpty())
                            finalserviceStatus = false;


                        if (finalserviceStatus) {


                            service = "service";

                            dialogoption.dismiss();

                            app.setProductcode("Service");


                            String ts = taxname.getEditableText().toString().trim().replace(",", ".");
                            String am = seramount.getEditableText().toString().trim().replace(",", ".");

                            if (!ts.equals("")) {
                                // The tax is a percentage of the amount, for example am "50" and
                                // ts "10" give taxamount 5.0 and totalvalue 55.0.
                                float taxamount = (Float.valueOf(am) * Float.valueOf(ts)) / 100;
                                float totalvalue = Float.valueOf(am) + taxamount;
                                app.setPrice(String.valueOf(totalvalue));

                            } else
                                app.setPrice(String.valueOf(am));


                            app.setPneid("");
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(am);
                            app.setQuoteproductid("Service");
                            app.setSymbol(currencyval);
                            app.setPrice(am);
                            app.setProductid("2");
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());

                            // When the tax is blank, "0" is stored so downstream code always
                            // receives a numeric string.
                            if (!ts.equals("")) {

                                System.out.println("144");
                                app.setProductTax(ts);
                                app.setTaxAmount(ts);

                                // servicetax gains exactly one entry per saved service, "0" when
                                // no tax was given, so its order matches the order of saved
                                // services.
                                servicetax.add(ts);
                                System.out.println("getProductTax :" + app.getProductTax());
                            } else {

                                app.setProductTax("0");
                                app.setTaxAmount("0");
                                servicetax.add("0");
                            }

                            // The list flag is set before onRestart so the restart logic sees that
                            // a new item was added.
                            app.setLists(true);
                            onRestart();

                        } else {
                            // Marking serviceStatus true stops the reopen below, because the
                            // current dialog is still showing. Nothing shown here resets the flag,
                            // so later "save and new" clicks in this activity no longer reopen the
                            // dialog.
                            serviceStatus = true;
                            Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                        }

                        // After a successful save, serviceStatus is still false unless an earlier
                        // blank amount set it. The dialog is then rebuilt so another service can
                        // be entered.
                        if (!serviceStatus)
                            onClickService();


                    }


                    Boolean.valueOf(true);
                } else if (tax > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                }


            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("save and new", "ss");

                double tax = 0;
                if (!taxname.getText().toString().trim().equalsIgnoreCase(""))
                    tax = Double.parseDouble(taxname.getText().toString().replace(",", "."));

                if (tax <= 100) {

                    boolean finalserviceStatus = true;

                    if (finalserviceStatus) {

                        // Same blank-amount rule as "save and new", but a failed save shows only
                        // the toast and keeps the dialog open.
                        if (seramount.getEditableText().toString().trim().isEmpty())
                            finalserviceStatus = false;


                        if (finalserviceStatus) {


                            service = "service";

                            dialogoption.dismiss();

                            app.setProductcode("Service");


                            String ts = taxname.getEditableText().toString().trim().replace(",", ".");
                            String am = seramount.getEditableText().toString().trim().replace(",", ".");

                            if (!ts.equals("")) {
                                float taxamount = (Float.valueOf(am) * Float.valueOf(ts)) / 100;
                                float totalvalue = Float.valueOf(am) + taxamount;
                                app.setPrice(String.valueOf(totalvalue));

                            } else
                                app.setPrice(String.valueOf(am));


                            app.setPneid("");
                            app.setProductname(sername.getEditableText().toString().trim());
                            app.setProductnote("");
                            app.setProductprice(am);
                            app.setQuoteproductid("Service");
                            app.setSymbol(currencyval);
                            app.setPrice(am);
                            app.setProductid("2");
                            app.setQuantity("1");
                            app.setQuoteproid(sername.getEditableText().toString().trim());


                            if (!ts.equals("")) {

                                System.out.println("144");
                                app.setProductTax(ts);
                                app.setTaxAmount(ts);

                                servicetax.add(ts);
                                System.out.println("getProductTax :" + app.getProductTax());
                            } else {

                                app.setProductTax("0");
                                app.setTaxAmount("0");
                                servicetax.add("0");
                            }

                            app.setLists(true);
                            onRestart();

                        } else
                            Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();


                    }


                    Boolean.valueOf(true);
                } else if (tax > 100) {
                    Toast.makeText(getApplicationContext(), R.string.taxlimit, Toast.LENGTH_SHORT).show();
                }


            }
        });

        dialogoption.show();

    }


    /**
     * Sets the default due date 30 days after whatever dueDateCalender holds. It assumes the
     * calendar still holds the moment it was created or the loaded date.
     */
    private void updateLabelDueDateFirstTime() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        dueDateCalender.setTime(dueDateCalender.getTime());
        // For example, a calendar at 03/01/2020 becomes 03/31/2020. Calendar.add rolls over month
        // and year boundaries.
        dueDateCalender.add(Calendar.DATE, 30);

        System.out.println("dueDateCalender :" + sdf.format(dueDateCalender.getTime()));

        // The box shows dd/MM/yyyy only when that preference is set; otherwise it shows
        // MM/dd/yyyy. dateformat must already be loaded: if the preference is missing it is null
        // and equals throws.
        if (dateformat.equals("dd/MM/yyyy"))
            dueDateBox.setText(FormatList.dateformat(dateformat, sdf.format(dueDateCalender
                    .getTime())));
        else
            dueDateBox.setText(sdf.format(dueDateCalender.getTime()));

        // dueDate is always kept in MM/dd/yyyy whatever the display format, because updateLable
        // parses it back with that pattern.
        if (dateformat.equals("dd/MM/yyyy"))
            dueDate = FormatList.dateformat1("MM/dd/yyyy", dueDateBox.getText().toString().trim());
        else
            dueDate = dueDateBox.getText().toString().trim();


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("onSaveInstanceState ", "onSaveInstanceState");

        outState.putString("cname", cname);
        outState.putString("cmail", cmail);
        outState.putString("createBy", createBy);

        outState.putString("czipcode", czipcode);
        outState.putString("custTax", custTax);
        outState.putString("clonevar", clonevar);
        outState.putString("cadd", cadd);
        outState.putString("cadd2", cadd2);
        outState.putString("cphone", cphone);
        outState.putString("csub", csub);
        outState.putString("cquotestage", cquotestage);
        outState.putString("cquoteterms", cquoteterms);
        outState.putString("comp", comp);

        // These casts need each list to be an ArrayList. Productgrandtotal is never initialised in
        // this class, so it is stored as null unless assigned elsewhere.
        outState.putStringArrayList("Productcode", (ArrayList<String>) Productcode);
        outState.putStringArrayList("PnEId", (ArrayList<String>) PnEId);
        outState.putStringArrayList("Productid", (ArrayList<String>) Productid);
        outState.putStringArrayList("Productname", (ArrayList<String>) Productname);

        outState.putStringArrayList("Productnote", (ArrayList<String>) Productnote);
        outState.putStringArrayList("Productqty", (ArrayList<String>) Productqty);
        outState.putStringArrayList("Producttax", (ArrayList<String>) Producttax);
        outState.putStringArrayList("Productprice", (ArrayList<String>) Productprice);
        outState.putStringArrayList("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
        outState.putStringArrayList("QuoteProductid", (ArrayList<String>) QuoteProductid);
        outState.putStringArrayList("Productqtynew", (ArrayList<String>) Productqtynew);
        outState.putStringArrayList("Productidnew", (ArrayList<String>) Productidnew);

        outState.putString("csubtotal", csubtotal);
        outState.putString("cshiptotal", cshiptotal);
        outState.putString("ctaxper", ctaxper);
        outState.putString("cgranttotal", cgranttotal);

        outState.putString("quoteid", quoteid);
        outState.putString("invoiceid", invoiceid);
        outState.putString("paybalance", paybalance);
        outState.putString("cdate", cdate);
        outState.putString("quoteno", quoteno);
        outState.putString("cdiscount", cdiscount);
        outState.putString("cdiscription", cdiscription);
        outState.putString("cusid", cusid);
        outState.putString("balance", balance);
        outState.putString("recive", recive);
        outState.putString("order", order);
        // prono is a primitive, so it is saved with putInt and reads back as 0 if absent.
        outState.putInt("prono", prono);
        outState.putString("isPaymentGatwaySelected", isPaymentGatwaySelected);
        outState.putString("dueDate", dueDate);
        outState.putString("currencyValue", currencyValue);
        outState.putString("ponumber", ponumber);

        outState.putString("taxname", taxName);
        outState.putString("inclusive", inclusive);

        outState.putString("taxname2", taxName2);
        outState.putString("tax2", tax2);
        outState.putString("inclusive2", inclusive2);

        outState.putString("taxname3", taxName3);
        outState.putString("tax3", tax3);
        outState.putString("inclusive3", inclusive3);

        outState.putString("taxtype", taxtype);

        outState.putString("startdate", startdate);
        outState.putString("endeddate", endeddate);
        outState.putString("frequency", frequency);


    }

    /**
     * Every missing preference key yields null, and the date helpers below call equals on
     * dateformat. This must run before them.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedPreferences.getString("storeid", null);
        user = sharedPreferences.getString("userid", null);
        currency = sharedPreferences.getString("currency", null);
        invformat = sharedPreferences.getString("format", null);
        thoushand = sharedPreferences.getString("thoushand", null);
        place = sharedPreferences.getString("place", null);
        getcompid = sharedPreferences.getString("companyid", null);
        dateformat = sharedPreferences.getString("dateformat", null);
    }

    /**
     * Shows the create date in the chosen format and keeps cdate in MM/dd/yyyy for later parsing.
     */
    private void updateLabelCreateDate() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar.getInstance();

        if (dateformat.equals("dd/MM/yyyy"))
            createDateBox.setText(FormatList.dateformat(dateformat, sdf.format(createDateCalender
                    .getTime())));
        else
            createDateBox.setText(sdf.format(createDateCalender.getTime()));

        // As with dueDate, the stored value is normalised back to MM/dd/yyyy when the box shows
        // dd/MM/yyyy.
        if (dateformat.equals("dd/MM/yyyy"))
            cdate = FormatList.dateformat1("MM/dd/yyyy", createDateBox.getText().toString().trim());
        else
            cdate = createDateBox.getText().toString().trim();

        Log.e("create date after update", cdate + "");

    }

    /**
     * Loads dueDate, expected in MM/dd/yyyy, into dueDateCalender. An empty string or a parse
     * failure leaves the calendar unchanged; a null dueDate throws.
     */
    private void updateLable() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        System.out.println("Invoice Detail dueDate :" + dueDate);
        try {
            if (!dueDate.equals("")) {
                Date date = sdf.parse(dueDate);
                dueDateCalender.setTime(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads cdate into createDateCalender with the same rules as updateLable: empty or unparsable
     * input keeps the current value.
     */
    private void updateLableone() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        try {
            if (!cdate.equals("")) {
                Date date = sdf.parse(cdate);
                createDateCalender.setTime(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the chosen due date against the create date. Only a valid date updates the box;
     * dueDate itself is not changed here.
     */
    private void updateLabelDueDate() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Calendar current, change;
        current = Calendar.getInstance();
        // change and current are the same Calendar object. If cdate fails to parse, the comparison
        // uses the current time instead.
        change = current;


        try {
            // cdate must be in MM/dd/yyyy, which updateLabelCreateDate guarantees. A null cdate
            // throws rather than reaching the catch.
            change.setTime(sdf.parse(cdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The due date may not be earlier than the create date
        if (change.getTime().after(dueDateCalender.getTime())) {


            Toast.makeText(getApplicationContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
        } else {


            if (dateformat.equals("dd/MM/yyyy"))
                dueDateBox.setText(FormatList.dateformat(dateformat, sdf.format(dueDateCalender
                        .getTime())));
            else
                dueDateBox.setText(sdf.format(dueDateCalender.getTime()));
        }
    }


}
