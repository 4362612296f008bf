package com.teltelin.npro;
import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.MyApp;
import com.teltelin.bahaquotespanish.R;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    TextView dueDateBox;
    Calendar dueDateCalender = Calendar.getInstance();
    List<String> servicetax = new ArrayList<String>();
    boolean timeStatus, serviceStatus;
    MyApp app;
    NumberFormat format = NumberFormat.getInstance();


    String dueDate;

    String currencyval;
    String dateformat;



    String service="s";

    /**
     * Opens the Time dialog, where a rate and a duration in hours and minutes become one line on
     * app. Save closes it, and Save and New reopens a fresh dialog after each entry that passes
     * the checks.
     */
    public void onClickTime(){
        final Dialog dialogoption = new Dialog(CreditNoteDetail.this);
        dialogoption.setContentView(R.layout.time_dialogone);
        dialogoption.setTitle("Time");


        final EditText amount = (EditText) dialogoption.findViewById(R.id.Time_amount);
        final EditText notes = (EditText) dialogoption.findViewById(R.id.Time_notes);
        final EditText quantity = (EditText) dialogoption.findViewById(R.id.hour_qty);
        final EditText minutequantity = (EditText) dialogoption.findViewById(R.id.minute_qty);
        Button save = (Button) dialogoption.findViewById(R.id.save);
        Button savenadd = (Button) dialogoption.findViewById(R.id.saveandnew);

        savenadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the flag here makes a successful entry reopen a fresh Time dialog at
                // the end of this handler. A failed check sets it again, so the current dialog
                // stays open to show the toast.
                timeStatus = false;
                Boolean ret, ret1 = true;
                if (!amount.getEditableText().toString().trim().isEmpty()) {
                    ret = true;
                }
                else
                {
                    ret = false;
                }
                if (!quantity.getEditableText().toString().trim().isEmpty()||!minutequantity.getEditableText().toString().trim().isEmpty()) {
                    ret1 = true;
                }
                else
                {
                    ret1 = false;
                }
                // A rate is required, plus either hours or minutes. The branches below pick the
                // toast that names whichever of these is missing.
                if (ret&ret1) {

                    service="service";
                    dialogoption.dismiss();
                    app.setProType("Time");


                    float qty, minute, per_minute;

                    if (minutequantity.getEditableText().toString().trim().isEmpty())

                        minute = 0;
                    else
                        minute = Float.parseFloat(String.valueOf(minutequantity.getEditableText().toString().trim()).replace(",", "."));

                    // minutes are turned into a fraction of an hour, rounded to two decimals
                    per_minute = minute / 60;

                    // The conversion rounds to two decimals before it is formatted, so 20 minutes
                    // gives 0.333… and then 0.33. Minutes over 60 are not carried, so 90 minutes
                    // gives 1.5 hours.
                    per_minute = (float) (Math.round(per_minute * 100.0) / 100.0);

                    DecimalFormat df = new DecimalFormat("##.##");

                    // DecimalFormat follows the default locale and may emit a comma as the decimal
                    // separator. The comma is swapped back to a dot before parsing.
                    String perminute = df.format(per_minute);


                    if (quantity.getEditableText().toString().trim().isEmpty())

                        qty = 0;
                    else
                        qty = Float.parseFloat(String.valueOf(quantity.getEditableText().toString().trim()).replace(",", "."));


                    // Converted minutes are added to the whole hours, so 2 h 30 min gives 0.5 + 2
                    // = 2.5 hours. The value is written back into the hours field and read again
                    // as the quantity below.
                    Float timeQuantity = Float.parseFloat(perminute.replace(",", ".")) + qty;

                    quantity.setText(timeQuantity.toString());

                    String amt= amount.getEditableText().toString().trim().replace(",", ".");
                    String qnt=quantity.getEditableText().toString().trim().replace(",", ".");

                    app.setPneid("");
                    app.setProductname(notes.getEditableText().toString().trim());
                    app.setProductnote("");
                    app.setProductprice(amt);
                    app.setQuoteproductid("Time");
                    app.setSymbol(currencyval);
                    // Both the price and the line total are rate times hours. A rate of 40 with
                    // 2.5 hours stores 100.0 in each.
                    Float pr=Float.valueOf(amt) * Float.valueOf(qnt);
                    app.setPrice(String.valueOf(pr));
                    Float productTotal=Float.valueOf(amt) * Float.valueOf(qnt);
                    app.setProducttotal(String.valueOf(productTotal));
                    app.setProductid("2");
                    app.setQuantity(qnt);
                    app.setQuoteproid(notes.getEditableText().toString().trim());
                    app.setProductTax("0");
                    app.setTaxAmount("0");
                    // Time entries carry no tax, so a "0" is added to the per-line tax list to
                    // keep it in step with the added lines.
                    servicetax.add("0");
                    app.setLists(true);
                    // Calling onRestart directly lets the screen pick up the line just stored on
                    // app.
                    onRestart();


                }else{

                    if(ret & !ret1){
                        timeStatus = true;
                        Toast.makeText(getApplicationContext(),R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }else if(!ret & ret1){
                        timeStatus = true;
                        Toast.makeText(getApplicationContext(),R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                    }else if(!ret & !ret1){
                        timeStatus = true;
                        Toast.makeText(getApplicationContext(),R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }
                    ret1= true;
                    ret  = true;
                }

                // reopen an empty dialog for the next entry
                if(!timeStatus){
                    onClickTime();
                }

            }
        });



        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is set to true here, so plain Save never reopens the dialog.
                timeStatus = true;
                Boolean ret, ret1 = true;
                if (!amount.getEditableText().toString().trim().isEmpty()) {
                    ret = true;
                }
                else
                {
                    ret = false;
                }
                if (!quantity.getEditableText().toString().trim().isEmpty()||!minutequantity.getEditableText().toString().trim().isEmpty()) {
                    ret1 = true;
                }
                else
                {
                    ret1 = false;
                }
                if (ret&ret1) {
                    service="service";
                    dialogoption.dismiss();
                    // Plain Save sets the product code, while Save and New sets the pro type
                    // instead. Each path leaves the other value as it was.
                    app.setProductcode("Time");

                    float qty, minute, per_minute;

                    if (minutequantity.getEditableText().toString().trim().isEmpty())

                        minute = 0;
                    else
                        minute = Float.parseFloat(String.valueOf(minutequantity.getEditableText().toString().trim()).replace(",", "."));

                    // minutes are turned into a fraction of an hour, rounded to two decimals
                    per_minute = minute / 60;

                    per_minute = (float) (Math.round(per_minute * 100.0) / 100.0);

                    DecimalFormat df = new DecimalFormat("##.##");

                    String perminute = df.format(per_minute);


                    if (quantity.getEditableText().toString().trim().isEmpty())

                        qty = 0;
                    else
                        qty = Float.parseFloat(String.valueOf(quantity.getEditableText().toString().trim()).replace(",", "."));


                    Float timeQuantity = Float.parseFloat(perminute.replace(",", ".")) + qty;

                    quantity.setText(timeQuantity.toString());

                    String amt= amount.getEditableText().toString().trim().replace(",", ".");
                    String qnt=quantity.getEditableText().toString().trim().replace(",", ".");


                    app.setPneid("");
                    app.setProductname(notes.getEditableText().toString().trim());
                    app.setProductnote("");
                    app.setProductprice(amt);
                    app.setQuoteproductid("Time");
                    app.setSymbol(currencyval);
                    Float pr=Float.valueOf(amt) * Float.valueOf(qnt);
                    app.setPrice(String.valueOf(pr));
                    Float productTotal=Float.valueOf(amt) * Float.valueOf(qnt);
                    app.setProducttotal(String.valueOf(productTotal));
                    app.setProductid("2");
                    app.setQuantity(qnt);
                    app.setQuoteproid(notes.getEditableText().toString().trim());
                    app.setProductTax("0");
                    app.setTaxAmount("0");
                    servicetax.add("0");
                    app.setLists(true);
                    onRestart();

                }else{

                    if(ret & !ret1){

                        Toast.makeText(getApplicationContext(),R.string.TotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }else if(!ret & ret1){

                        Toast.makeText(getApplicationContext(),R.string.RateHourisMandatory, Toast.LENGTH_SHORT).show();
                    }else if(!ret & !ret1){

                        Toast.makeText(getApplicationContext(),R.string.RateHourandtotalHourisMandatory, Toast.LENGTH_SHORT).show();
                    }
                    ret1= true;
                    ret  = true;
                }
            }
        });

        dialogoption.show();
    }

    /**
     * Opens the Service dialog. Save stores one service line on app, and Save and New also reopens
     * the dialog for another entry.
     */
    public void onClickService() {
        final Dialog dialogoption = new Dialog(CreditNoteDetail.this);
        dialogoption.setContentView(R.layout.invoice_service_dialogone);
        dialogoption.setTitle("Service");
        final EditText amount = (EditText) dialogoption.findViewById(R.id.service_amount);
        final EditText name = (EditText) dialogoption.findViewById(R.id.service_name);
        final EditText tax = (EditText) dialogoption.findViewById(R.id.service_tax);
        Button save = (Button) dialogoption.findViewById(R.id.save);
        Button savenadd = (Button) dialogoption.findViewById(R.id.saveandnew);






        savenadd.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                double txtamount;
                Log.e("save and new","ss");
                if(!tax.getText().toString().trim().equalsIgnoreCase("")) {
                     txtamount = Double.parseDouble(tax.getText().toString().replace(",", "."));
                }
                else
                {
                    txtamount =0.0;
                }

                // A tax rate over 100 percent is refused with a toast and the dialog stays open.
                // An empty tax field counts as 0.
                if (txtamount<=100) {
                    Boolean ret, ret1;
                    ret = true;
                    ret1 = true;
                    if (amount.getEditableText().toString().trim().isEmpty()) {
                        ret1 = false;
                    }
                    if (ret1) {
                        service="service";
                        dialogoption.dismiss();
                        app.setProductcode("Service");

                        // Commas are replaced so that decimals typed as "12,5" parse as 12.5.
                        String taxp = tax.getEditableText().toString().trim().replace(",", ".");


                        // This local String shadows the field of the same name, so the field keeps
                        // "service" from the line above.
                        String service = amount.getEditableText().toString().trim().replace(",", ".");

                        if (!taxp.equals("")) {
                            float finalprice, serviceTax, price;
                            price = Float.valueOf(service);
                            // Tax is a percentage of the amount, so an amount of 200 at 15 percent
                            // gives 30 and a final price of 230.
                            serviceTax = (Float.valueOf(service) * Float.valueOf(taxp)) / 100;
                            finalprice = price + serviceTax;
                            app.setPrice(String.valueOf(finalprice));
                        } else {
                            app.setPrice(String.valueOf(service));

                        }

                        app.setPneid("");
                        app.setProductname(name.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(service);
                        app.setQuoteproductid("Service");
                        app.setSymbol(currencyval);
                        // This setPrice call stores the untaxed amount and overwrites the taxed
                        // price set above. The price that stays on app is always the bare amount.
                        app.setPrice(service);
                        app.setProductid("2");
                        // A service line is always a single unit.
                        app.setQuantity("1");
                        app.setQuoteproid(name.getEditableText().toString().trim());
                        if (!taxp.equals("")) {
                            System.out.println("144");
                            app.setProductTax(taxp);
                            app.setTaxAmount(taxp);
                            // The tax rate as typed, not the computed amount, is stored as both
                            // the product tax and the tax amount, and is added to the per-line tax
                            // list.
                            servicetax.add(taxp);

                            System.out.println("getProductTax :"+app.getProductTax());
                        }else{
                            app.setProductTax("0");
                            app.setTaxAmount("0");
                            servicetax.add("0");
                        }
                        app.setLists(true);
                        onRestart();

                    } else {
                        // Once set after a missing amount, serviceStatus is never cleared. From
                        // then on, later successful Save and New clicks stop reopening the dialog.
                        serviceStatus = true;
                        ret1 = true;
                        Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                    }
                    // reopen an empty dialog for the next entry
                    if (!serviceStatus) {
                        onClickService();
                    }
                    ret = true;
                }else if(txtamount>100){
                    Toast.makeText(getApplicationContext(),R.string.taxlimit, Toast.LENGTH_SHORT).show();
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double txtamount;
                Log.e("save and new","ss");
                if(!tax.getText().toString().trim().equalsIgnoreCase("")) {
                    txtamount = Double.parseDouble(tax.getText().toString().replace(",", "."));
                }
                else
                {
                    txtamount =0.0;
                }
                if (txtamount<=100) {
                    Boolean ret, ret1;
                    ret = true;
                    ret1 = true;
                    if (amount.getEditableText().toString().trim().isEmpty()) {
                        ret1 = false;
                    }
                    if (ret1) {

                        dialogoption.dismiss();
                        service="service";
                        app.setProductcode("Service");

                        String taxp = tax.getEditableText().toString().trim().replace(",", ".");


                        String service = amount.getEditableText().toString().trim().replace(",", ".");

                        if (!taxp.equals("")) {
                            float finalprice, serviceTax, price;
                            price = Float.valueOf(service);
                            serviceTax = (Float.valueOf(service) * Float.valueOf(taxp)) / 100;
                            finalprice = price + serviceTax;
                            app.setPrice(String.valueOf(finalprice));
                        } else {
                            app.setPrice(String.valueOf(service));

                        }

                        app.setPneid("");
                        app.setProductname(name.getEditableText().toString().trim());
                        app.setProductnote("");
                        app.setProductprice(service);
                        app.setQuoteproductid("Service");
                        app.setSymbol(currencyval);
                        app.setPrice(service);
                        app.setProductid("2");
                        app.setQuantity("1");
                        app.setQuoteproid(name.getEditableText().toString().trim());
                        if (!taxp.equals("")) {
                            System.out.println("144");
                            app.setProductTax(taxp);
                            app.setTaxAmount(taxp);
                            servicetax.add(taxp);
                            System.out.println("getProductTax :"+app.getProductTax());
                        }else{
                            app.setProductTax("0");
                            app.setTaxAmount("0");
                            servicetax.add("0");
                        }
                        app.setLists(true);
                        onRestart();

                    } else {
                        Toast.makeText(getApplicationContext(), R.string.AmountisMandatory, Toast.LENGTH_SHORT).show();
                    }

                    ret = true;
                }
                else if(txtamount>100){
                    Toast.makeText(getApplicationContext(),R.string.taxlimit, Toast.LENGTH_SHORT).show();
                }
            }
        });


        dialogoption.show();
    }





    /**
     * Sets the due date box to thirty days after the calendar's current time and keeps dueDate in
     * MM/dd/yyyy. When the user format is dd/MM/yyyy, the text is converted for display and
     * converted back for storage.
     */
    private void updateLabelDueDateFirstTime() {

        // The US locale keeps the digits and separators fixed no matter what the device locale is.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM/dd/yyyy", Locale.US);

        // Each call moves the shared calendar forward by thirty more days, so calling this twice
        // puts the due date sixty days out.
        dueDateCalender.setTime(dueDateCalender.getTime());
        dueDateCalender.add(Calendar.DATE, 30);

        System.out.println("dueDateCalender :"+dateFormat.format(dueDateCalender.getTime()));

        // Any format other than dd/MM/yyyy shows the raw MM/dd/yyyy text. The dateformat field has
        // to be set before this runs.
        if(dateformat.equals("dd/MM/yyyy"))
            dueDateBox.setText(FormatList.dateformat(dateformat,dateFormat.format(dueDateCalender.getTime())));
        else
            dueDateBox.setText(dateFormat.format(dueDateCalender.getTime()));

        // dueDate is read back from the box so that it matches what is shown. In the dd/MM/yyyy
        // case it is converted back to MM/dd/yyyy.
        if(dateformat.equals("dd/MM/yyyy"))
            dueDate = FormatList.dateformat1("MM/dd/yyyy",dueDateBox.getText().toString().trim());
        else
            dueDate  =dueDateBox.getText().toString().trim();
    }



}
