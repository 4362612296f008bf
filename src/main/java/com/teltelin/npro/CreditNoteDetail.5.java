package com.teltelin.npro;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.R;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates are kept internally as MM/dd/yyyy strings (cdate, dueDate) with Locale.US parsing, and
 * converted only for display when the user's dateformat is dd/MM/yyyy.
 */
public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    String comp, clonevar, czipcode, cmail, cname, csub, cphone, cadd, cadd2, quoteid, quoteno, inclusive2, tax2,
            inclusive, taxName2, taxName3, tax3, inclusive3, custTax;


    String cquotestage, cquoteterms, ponumber;
    String cdate, cdiscount;
    String paybalance = "0.00", recive, balance;

    String cdiscription, grnddisval, cusid, order, currency, currencyValue;
    int prono;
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
    List<String> ProducttaxName = new ArrayList<>();
    List<String> Productprice = new ArrayList<String>();
    List<String> Productgrandtotal;
    List<String> QuoteProductid = new ArrayList<String>();
    List<String> Productidnew = new ArrayList<String>();
    List<String> Productqtynew = new ArrayList<String>();
    List<String> ProductIsgst = new ArrayList<String>();
    List<String> ProdGstTax = new ArrayList<String>();
    List<String> IsProIncl = new ArrayList<String>();
    List<String> producttype = new ArrayList<String>();
    List<String> isprotaxable = new ArrayList<String>();


    TextView createDateBox, dueDateBox;
    String taxName, cshiptotal, taxtype, csubtotal, ctaxper, cgranttotal;
    String dueDate, getcompid, logintype, store, storeName, user, thoushand, place, dateformat;
    String mailedDate, invoiceid, invformat;


    Calendar dueDateCalender = Calendar.getInstance();
    Calendar createDateCalender = Calendar.getInstance();

    String isPaymentGatwaySelected;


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

        // The (ArrayList<String>) casts depend on every list field holding an ArrayList; each is
        // created as one here, and Productgrandtotal must be assigned an ArrayList (or left null)
        // before this runs.
        outState.putStringArrayList("Productdiscount", (ArrayList<String>) Productdiscount);
        outState.putStringArrayList("Productcode", (ArrayList<String>) Productcode);

        outState.putStringArrayList("Productcessamt", (ArrayList<String>) Productcessamt);
        outState.putStringArrayList("Productcessrate", (ArrayList<String>) Productcessrate);

        outState.putStringArrayList("PnEId", (ArrayList<String>) PnEId);
        outState.putStringArrayList("Productid", (ArrayList<String>) Productid);
        outState.putStringArrayList("Productname", (ArrayList<String>) Productname);
        outState.putStringArrayList("Productnote", (ArrayList<String>) Productnote);
        outState.putStringArrayList("Productqty", (ArrayList<String>) Productqty);
        outState.putStringArrayList("Producttax", (ArrayList<String>) Producttax);
        outState.putStringArrayList("ProducttaxName", (ArrayList<String>) ProducttaxName);
        outState.putStringArrayList("Productprice", (ArrayList<String>) Productprice);
        // Productgrandtotal has no initializer, so this stores null under the key until it has
        // been assigned.
        outState.putStringArrayList("Productgrandtotal", (ArrayList<String>) Productgrandtotal);
        outState.putStringArrayList("QuoteProductid", (ArrayList<String>) QuoteProductid);
        outState.putStringArrayList("Productqtynew", (ArrayList<String>) Productqtynew);
        outState.putStringArrayList("ProductIsgst", (ArrayList<String>) ProductIsgst);
        outState.putStringArrayList("ProdGstTax", (ArrayList<String>) ProdGstTax);
        outState.putStringArrayList("IsProIncl", (ArrayList<String>) IsProIncl);
        outState.putStringArrayList("isprotaxable", (ArrayList<String>) isprotaxable);
        outState.putStringArrayList("producttype", (ArrayList<String>) producttype);
        outState.putStringArrayList("Productidnew", (ArrayList<String>) Productidnew);

        outState.putString("csubtotal", csubtotal);

        outState.putString("cshiptotal", cshiptotal);
        outState.putString("ctaxper", ctaxper);
        outState.putString("cgranttotal", cgranttotal);

        outState.putString("quoteid", quoteid);
        outState.putString("invoiceid", invoiceid);
        outState.putString("mailedDate", mailedDate);

        outState.putString("paybalance", paybalance);
        outState.putString("cdate", cdate);
        outState.putString("quoteno", quoteno);


        outState.putString("cdiscount", cdiscount);
        // The key "disAmount" differs from the field name grnddisval, and "recived" differs from
        // recive below; a restore must read these exact keys.
        outState.putString("disAmount", grnddisval);
        outState.putString("cdiscription", cdiscription);

        outState.putString("cusid", cusid);
        outState.putString("balance", balance);
        outState.putString("recived", recive);
        outState.putString("order", order);
        // prono is the only int here; every other scalar value is stored as a String, null
        // included.
        outState.putInt("prono", prono);
        outState.putString("isPaymentGatwaySelected", isPaymentGatwaySelected);

        outState.putString("dueDate", dueDate);
        outState.putString("currencyValue", currencyValue);
        outState.putString("ponumber", ponumber);
       outState.putString("taxname",taxName);
       outState.putString("inclusive",inclusive);

     outState.putString("taxname2",taxName2);
       outState.putString("tax2",tax2);
        outState.putString("inclusive2",inclusive2);

     outState.putString("taxname3",taxName3);
       outState.putString("tax3",tax3);
        outState.putString("inclusive3",inclusive3);

        outState.putString("taxtype", taxtype);

    }



    private void loadPreferences() {

        // Every key defaults to null, so dateformat and the others stay null when the preference
        // is missing; the date methods call dateformat.equals and need it loaded first.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = preferences.getString("storeid", null);
        user = preferences.getString("userid", null);

        currency = preferences.getString("currency", null);
        logintype = preferences.getString("logintype", null);
        invformat = preferences.getString("format", null);
        thoushand = preferences.getString("thoushand", null);
        place = preferences.getString("place", null);
        dateformat = preferences.getString("dateformat", null);
        getcompid = preferences.getString("companyid", null);
        storeName = preferences.getString("StoreName", null);

    }


    // Shows the create date in the user's format and keeps cdate in MM/dd/yyyy
    private void updateLabelCreateDate() {

        String myFormat1 = "MM/dd/yyyy";
        SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);


        // calendar is not used; only createDateCalender drives the shown and stored value.
        Calendar calendar = Calendar.getInstance();

        if (dateformat.equals("dd/MM/yyyy")) {
            String yourFormatedDateString = FormatList.dateformat(dateformat, sdf1.format(createDateCalender.getTime()));
            createDateBox.setText(yourFormatedDateString);
        } else {

            createDateBox.setText(sdf1.format(createDateCalender.getTime()));
        }


        // cdate is read back from the box text, so for dd/MM/yyyy it must be converted back to
        // MM/dd/yyyy; for example a displayed 25/12/2024 should give cdate 12/25/2024.
        if (dateformat.equals("dd/MM/yyyy")) {
            String yourFormatedDateString1 = FormatList.dateformat1("MM/dd/yyyy", createDateBox.getText().toString().trim());
            cdate = yourFormatedDateString1;
        } else {
            String yourFormatedDateString1 = createDateBox.getText().toString().trim();
            cdate = yourFormatedDateString1;
        }

        Log.e("create date after update", "" + cdate);


    }

    /**
     * Copies dueDate (MM/dd/yyyy) into dueDateCalender; an empty dueDate leaves the calendar at
     * its current value.
     */
    private void updateLable() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        System.out.println("Invoice Detail dueDate :" + dueDate);

        try {
            // dueDate must not be null here, and an unparsable value is only logged, keeping the
            // previous calendar time.
            if (!dueDate.equals("")) {
                Date date1 = sdf.parse(dueDate);
                dueDateCalender.setTime(date1);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Copies cdate (MM/dd/yyyy) into createDateCalender, the reverse of updateLabelCreateDate; an
     * empty cdate keeps the current time.
     */
    private void updateLableone() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        try {
            // cdate must not be null; a parse failure leaves createDateCalender unchanged.
            if (!cdate.equals("")) {
                Date date1 = sdf.parse(cdate);
                createDateCalender.setTime(date1);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    // Rejects a due date before the create date, otherwise shows it in the user's format
    private void updateLabelDueDate() {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


        // If cdate fails to parse, calendar1 keeps the current moment, so the comparison below is
        // then made against now.
        Calendar calendar1 = Calendar.getInstance();

        try {
            calendar1.setTime(sdf.parse(cdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A due date on the same instant as the create date passes; only a strictly earlier one is
        // rejected, and in that case the box keeps its previous text.
        if (calendar1.getTime().after(dueDateCalender.getTime())) {
            Toast.makeText(getApplicationContext(), R.string.validduedate, Toast.LENGTH_SHORT).show();
        } else {
            if (dateformat.equals("dd/MM/yyyy")) {
                String yourFormatedDateString = FormatList.dateformat(dateformat,
                        sdf.format(dueDateCalender.getTime()));
                dueDateBox.setText(yourFormatedDateString);
            } else {
                dueDateBox.setText(sdf.format(dueDateCalender.getTime()));
            }

        }

    }

    String createBy;
}
