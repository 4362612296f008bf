package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuoteListAll extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    DataBaseHandler dataBaseHandler;
    String eid;
    String eSubject;
    String eMesage;
    String emailid;
    String lang;
    Locale myLocale;
    String quoteid;
    String store;
    String userid;
    String invoiceLocationxml = "";
    String Terimappingxml = "";
    String salesTerixml = "";
    String filter = "";
    String taxservice;
    String passData = "";
    int totInv;
    String monthStartDate = "";
    String monthEndDate = "";

    String searchword;
    String searchintent = "";

    /**
     * Runs Transport.send on a background thread because it does network I/O, which Android does
     * not allow on the main thread. A send failure is only printed and never reported back to the
     * caller.
     */
    private class SendMailTask extends AsyncTask< Message, Void , Void > {
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Message... messages) {
            try {
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
     }

    /**
     * Builds taxservice as {"Taxes":[...]}, with one object per row of the quote's tax cursor. If
     * the cursor has no rows, the result is {"Taxes":[]}.
     */
    public void taxData(){
        taxservice="";
        JSONArray jsonArray = new JSONArray();

        Cursor taxreview = dataBaseHandler.getSalesQuotesValue(quoteid);

        // Each pass reads the row the cursor is on and then advances. This means the cursor has to
        // be on its first row when it is returned.
        if(taxreview.getCount() != 0){
            for(int i=0;i<taxreview.getCount();i++) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("TaxName1",taxreview.getString(taxreview.getColumnIndex("TaxName")));
                    String Stax=taxreview.getString(taxreview.getColumnIndex("SalesTax"));
                    // An empty SalesTax value is sent as "0.00", so the receiver always gets a
                    // number string instead of "".
                    if(Stax.isEmpty())
                        jsonObject1.put("Tax1","0.00");
                    else
                        jsonObject1.put("Tax1", taxreview.getString(taxreview.getColumnIndex("SalesTax")));

                    // Only the exact, case-sensitive string "true" maps to "1". Any other value,
                    // including "True", maps to "0".
                    if(taxreview.getString(taxreview.getColumnIndex("Inclusive")).equals("true"))
                        jsonObject1.put("Inclusive","1");
                    else
                        jsonObject1.put("Inclusive","0");

                    jsonObject1.put("TaxName2",taxreview.getString(taxreview.getColumnIndex("TaxName2")));
                    String Stax2=taxreview.getString(taxreview.getColumnIndex("Tax2"));
                    if(Stax2.isEmpty())
                        jsonObject1.put("Tax2","0.00");
                    else
                        jsonObject1.put("Tax2", taxreview.getString(taxreview.getColumnIndex("Tax2")));


                    if(taxreview.getString(taxreview.getColumnIndex("Inclusive2")).equals("true"))
                        jsonObject1.put("Inclusive2","1");
                    else
                        jsonObject1.put("Inclusive2","0");

                    jsonObject1.put("TaxName3",taxreview.getString(taxreview.getColumnIndex("TaxName3")));
                    String Stax3=taxreview.getString(taxreview.getColumnIndex("Tax3"));
                    if(Stax3.isEmpty())
                        jsonObject1.put("Tax3","0.00");
                    else
                        jsonObject1.put("Tax3", taxreview.getString(taxreview.getColumnIndex("Tax3")));


                    if(taxreview.getString(taxreview.getColumnIndex("Inclusive3")).equals("true"))
                        jsonObject1.put("Inclusive3","1");
                    else
                        jsonObject1.put("Inclusive3","0");

                    jsonObject1.put("TaxType", taxreview.getString(taxreview.getColumnIndex("TaxType")));

                    jsonArray.put(jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                taxreview.moveToNext();
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObject.put("Taxes",jsonArray);


        } catch ( Exception e) {
            e.printStackTrace();
        }
        taxservice = jsonObject.toString();
    }


    /**
     * Message construction errors are caught here, so nothing is queued for sending. The caller
     * gets no signal that the mail failed.
     */
    private void sendMail(String email, String subject, String messageBody) {
        Session session = createSessionObject();

        try {
            Message message = createMessage(email, subject, messageBody, session);
            QuoteListAll.SendMailTask sendMailTask = new QuoteListAll.SendMailTask();
            sendMailTask.execute(message);
        } catch (AddressException e) {
            e.printStackTrace();
        } catch (MessagingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@company.example", "BahaQuote"));


        // The recipient address is also used as the display name.
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("", ""));
        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    private Session createSessionObject() {
        Properties properties = new Properties();

        // SMTP authentication and STARTTLS are both enabled. The credentials come from the
        // Authenticator below, which the session calls only when the server asks for a login.
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", "smtpout.secureserver.net");
        properties.put("mail.smtp.port", "25");

        return Session.getInstance(properties, new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                String user = "info@company.example";
                String pass = "YOUR_SMTP_PASSWORD";
                return new PasswordAuthentication(user, pass);
            }
        });
    }
    public static boolean isValid(String email)
    {
        String regex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

        if(pattern.matcher(email).matches())
            return true;
        return false;
    }
    protected void sendSMS() {
        Log.i("Send SMS", "");
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        // The recipient and body go in the "address" and "sms_body" extras, which the SMS app
        // reads. Nothing is sent from here; the user still confirms in that app.
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address"  , new String ("12345"));
        smsIntent.putExtra("sms_body"  , "Thank you ");
        try {
            startActivity(smsIntent);
            Log.i("Finished sending SMS...", "");
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The report includes store, user and email so the recipient can identify the device that
     * failed to sync. Only eid is passed to sendMail.
     */
    public void mMail(String ERROR_MESSAGE)
    {
        this.eid = "support@vendor.example";

        String[] eidArray = {eid, "info@company.example"};

        this.eSubject = "BahaQuote";

        this.eMesage = "Sync Problem  from Store-ID: "+store+", and User-ID : "+userid+ "\nUser email-id. is "+emailid+"\nProblem on sync  : "+ERROR_MESSAGE+ "\nBahaQuote Regards,\nBahaQuote Team\nwww.company.example\n";

        sendMail(this.eid, this.eSubject, this.eMesage);
    }


    public void setlang(){
        SharedPreferences prefs1 = getActivity().getSharedPreferences("MyLang", Context.MODE_PRIVATE);
        prefs1.edit();

        // If no language has been saved, the code falls back to the English locale below instead
        // of leaving the configuration unchanged.
        lang = prefs1.getString("key_name5", null);

        if(lang!=null)
        {
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            // This changes the Resources shared with the activity, so strings loaded afterwards
            // use the new locale.
            res.updateConfiguration(conf, dm);
        }
        else
        {
            myLocale = new Locale("en_us");
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.new_stimate_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.action_search_estimate).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // Every "Q" and "q" is stripped, so "Q123" and "q123" both become "123" before
                    // the search.
                    searchword = query.toString();
                    boolean chk = searchword.contains("Q");
                    boolean chks = searchword.contains("q");
                    if(chk){
                        searchword = searchword.replace("Q","");
                    }
                    if(chks){
                        searchword = searchword.replace("q","");
                    }
                    System.out.print("searchword :" + searchword);
                    // searchintent is set before onResume() so that reloading the list takes the
                    // search path.
                    searchintent = "search";
                    onResume();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Returning false lets the SearchView do its default action as well.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // searchword is null until a query has been submitted. In that case contains()
                    // throws, the catch below absorbs it, and the click does nothing.
                    boolean chk = searchword.contains("Q");
                    boolean chks = searchword.contains("q");
                    if(chk){
                        searchword = searchword.replace("Q","");
                    }
                    if(chks){
                        searchword = searchword.replace("q","");
                    }
                    System.out.print("searchword :" + searchword);
                    searchintent = "search";
                    onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public File getAlbumStorageDir(String albumName) {
        // Get the named directory under "/bahaquote/" in the public external storage.
        File file = new File(Environment.getExternalStoragePublicDirectory(""+"/bahaquote/" ), albumName);
        // mkdirs() also returns false when the directory already exists, so this log does not by
        // itself mean the directory is missing.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Serializes the quote's invoice locations as {"InvoiceLocation":[...]}.
     */
    public void InvoiceLocationXML(){
        invoiceLocationxml ="";
        JSONArray jsonArray = new JSONArray();

        Cursor salescursor = dataBaseHandler.MailSalLocation(quoteid);

        if(salescursor.getCount() != 0){
            for(int i=0;i<salescursor.getCount();i++) {
                JSONObject jsonObject1 = new JSONObject();
                try {

                    jsonObject1.put("LOID",salescursor.getString(salescursor.getColumnIndex("LOID")));

                    String Qsyncquoteid=salescursor.getString(salescursor.getColumnIndex("QuoteID"));
                    // The local QuoteID is swapped for the quote's SQSyncId. If no matching quote
                    // exists, "" is sent.
                    Cursor salesautuid = dataBaseHandler.getSalesQuteid(Qsyncquoteid);
                    if(salesautuid.getCount() !=0)
                        jsonObject1.put("QuoteID",salesautuid.getString(salesautuid.getColumnIndex("SQSyncId")));
                    else
                        jsonObject1.put("QuoteID", "");


                    jsonObject1.put("longitude",salescursor.getString(salescursor.getColumnIndex("longitude")));
                    jsonObject1.put("latitude", salescursor.getString(salescursor.getColumnIndex("latitude")));
                    jsonObject1.put("Address", salescursor.getString(salescursor.getColumnIndex("Address")));
                    jsonObject1.put("StoreID", salescursor.getString(salescursor.getColumnIndex("StoreID")));
                    jsonObject1.put("UserID", salescursor.getString(salescursor.getColumnIndex("UserID")));
                    jsonObject1.put("SyncStatus", salescursor.getString(salescursor.getColumnIndex("SyncStatus")));
                    jsonObject1.put("SyncType", salescursor.getString(salescursor.getColumnIndex("SyncType")));
                    jsonObject1.put("LocationSyncID", salescursor.getString(salescursor.getColumnIndex("LocationSyncID")));
                    jsonObject1.put("CreateDate", salescursor.getString(salescursor.getColumnIndex("CreateDate")));
                    jsonObject1.put("IsDeleted", salescursor.getString(salescursor.getColumnIndex("IsDeleted")));
                    jsonArray.put(jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                salescursor.moveToNext();
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            System.out.println(jsonArray);
            jsonObject.put("InvoiceLocation",jsonArray);


        } catch ( Exception e) {
            // A serialization failure is mailed to support, and the (possibly empty) object is
            // still stored below.
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        invoiceLocationxml = jsonObject.toString();

    }

    /**
     * Serializes all offline SalesTerritory rows as {"SalesTerritory":[...]}. Keys such as
     * "isDeleted" must keep their exact case.
     */
    public void SalesTerritoryUploadXML(){
        salesTerixml ="";
        JSONArray jsonArray = new JSONArray();
        Cursor syncUpdatedGroup = dataBaseHandler.SyncAllOfflineSalesTerritory("SalesTerritory");
        if(syncUpdatedGroup.getCount() != 0){
            for(int i = 0;i<syncUpdatedGroup.getCount();i++) {
                JSONObject jsonObject1 = new JSONObject();
                try {


                    jsonObject1.put("TerID",syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("TerID")));
                    jsonObject1.put("StoreID",syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("StoreID")));
                    jsonObject1.put("UserID", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("UserID")));
                    jsonObject1.put("TerName", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("TerName")));
                    jsonObject1.put("SyncStatus", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("SyncStatus")));
                    jsonObject1.put("TerSyncID", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("TerSyncID")));
                    jsonObject1.put("CreateDate", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("CreateDate")));
                    jsonObject1.put("isDeleted", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("isDeleted")));
                    jsonObject1.put("SyncType", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("SyncType")));
                    jsonObject1.put("Terlatitude", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("Terlatitude")));
                    jsonObject1.put("Terlongitude", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("Terlongitude")));

                    jsonArray.put(jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                syncUpdatedGroup.moveToNext();
            }
        }



        JSONObject overallObject = new JSONObject();
        try {
            System.out.println(jsonArray);
            overallObject.put("SalesTerritory",jsonArray);

        } catch ( Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        salesTerixml = overallObject.toString();
    }

    /**
     * Serializes territory to customer links as {"TerritoryCustomerMapping":[...]}.
     */
    public void TerritoryCustomerMappingUploadXML(){
        Terimappingxml ="";
        JSONArray jsonArray = new JSONArray();
        Cursor syncUpdatedGroup = dataBaseHandler.SyncAllOfflineSalesTerritory("TerritoryCustomerMapping");
        if(syncUpdatedGroup.getCount() != 0){
            for(int i = 0;i<syncUpdatedGroup.getCount();i++) {
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("TerMapID",syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("TerMapID")));
                    jsonObject1.put("StoreID",syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("StoreID")));
                    jsonObject1.put("UserID", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("UserID")));

                    String TerID = syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("TerID"));
                    // The local TerID and CustID are replaced with their sync IDs (TerSyncID,
                    // CustSyncId). If the referenced row is not found, "" is sent.
                    Cursor salesJoin = dataBaseHandler.getSaleTeriID(TerID);
                    if(salesJoin.getCount() != 0)
                        jsonObject1.put("TerID",salesJoin.getString(salesJoin.getColumnIndex("TerSyncID")));
                    else
                        jsonObject1.put("TerID","");


                    String CustID = syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("CustID"));
                    Cursor c2 = dataBaseHandler.getCustomerValue(CustID);
                    if(c2.getCount() != 0)
                        jsonObject1.put("CustID",c2.getString(c2.getColumnIndex("CustSyncId")));
                    else
                        jsonObject1.put("CustID","");

                    jsonObject1.put("SyncStatus", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("SyncStatus")));
                    jsonObject1.put("TerMapSyncID", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("TerMapSyncID")));
                    jsonObject1.put("CreateDate", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("CreateDate")));
                    jsonObject1.put("isDeleted", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("isDeleted")));
                    jsonObject1.put("SyncType", syncUpdatedGroup.getString(syncUpdatedGroup.getColumnIndex("SyncType")));



                    jsonArray.put(jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                syncUpdatedGroup.moveToNext();
            }
        }



        JSONObject overallObject = new JSONObject();
        try {
            System.out.println(jsonArray);
            overallObject.put("TerritoryCustomerMapping",jsonArray);


        } catch ( Exception e) {
            mMail(String.valueOf(e));
            e.printStackTrace();
        }
        Terimappingxml = overallObject.toString();
    }

    /**
     * The order of the items in this list must match the case indexes in onClick. Reordering them
     * would sort by the wrong column.
     */
    public  void  ShowAlertDialogWithListview()
    {
        List<String> myDataList = new ArrayList<String>();
        myDataList.add(getString(R.string.customername));
        myDataList.add(getString(R.string.currentdateone));
        myDataList.add(getString(R.string.amount));

        final CharSequence[] Report = myDataList.toArray(new String[myDataList.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle( getResources().getString(R.string.sort ));
        builder.setItems(Report, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedText = Report[which].toString();
                switch (which) {
                    case 0:
                        // Setting filter to "choice" with a passData column tells onResume() to
                        // reload the list with that sort.
                        filter = "choice";
                        passData = "CusName";
                        onResume();
                        dialog.dismiss();
                        break;


                    case 1:
                        filter = "choice";
                        passData = "CreateDate";
                        onResume();
                        dialog.dismiss();
                        break;

                    case 2:
                        filter = "choice";
                        passData = "Amount";
                        onResume();
                        dialog.dismiss();
                        break;


                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // Handle item selection
        switch (item.getItemId()) {

            case R.id.sort:
                ShowAlertDialogWithListview();
                return true;

            default:
                // Returning false lets the activity or other fragments handle menu items this
                // fragment does not recognise.
                return false;
        }
    }

    public void StorerLimit(String title,String message){
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                Intent i = new Intent(getActivity(), App_Plan.class);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(title);
            builder.setIcon(R.drawable.sync_error1);
            builder.setCancelable(true);
            builder.setMessage(message).setPositiveButton("Upgrade Account", dialogClickListener).show();
            // The GotoPaid flag is saved as soon as the dialog is shown, whether or not the user
            // taps Upgrade.
            savePreferences("GotoPaid", "GotoPaid");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit() writes synchronously, so the value is on disk before this method returns.
        editor.commit();
    }

    /**
     * Computes the first and last day of the current month as yyyy-MM-dd. For example, February of
     * a leap year gives "-02-01" and "-02-29". These dates bound the invoice count query.
     */
    public void getCurdata(){
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        int currentMonth = calendar.get(Calendar.MONTH); //returns 0-11
        GregorianCalendar cal = new GregorianCalendar();
        // cal is configured for right now (current year, month, day)

        // set the month
        cal.set(Calendar.MONTH, currentMonth);

        // set the date to the first day of month.
        // Calendar.DATE and Calendar.DAY_OF_MONTH are synonyms
        cal.set(Calendar.DATE, 1);

        // return first date in month
        Date FirstDate = cal.getTime();

        // Advance to the next month and subtract one day
        cal.add(Calendar.MONTH, 1);
        // Moving to the first day of the next month and then back one day gives the last day of
        // any month length. Because the day was set to 1 first, adding a month never overflows.
        cal.add(Calendar.DATE, -1);

        // return last date in month
        Date lastDate = cal.getTime();
        // The format uses the default locale, so the digits follow device settings.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        monthStartDate = format1.format(FirstDate);
        monthEndDate = format1.format(lastDate);

        Cursor Invcount = dataBaseHandler.getInvCount(monthStartDate, monthEndDate);
        if(Invcount.getCount() != 0){
            // Every pass reads the same current row, so totInv ends as that row's Totinv. If the
            // cursor is empty, totInv keeps its earlier value. parseInt throws on a non-numeric
            // value.
            for(int i=0;i<Invcount.getCount();i++) {
                totInv = Integer.parseInt(Invcount.getString(Invcount.getColumnIndex("Totinv")));
            }
        }
    }

    public void StorerLimitOffline(){
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                dialog.dismiss();
                                Intent i = new Intent(getActivity(), App_Plan.class);
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Upgrade Account");
            builder.setCancelable(true);
            // Both buttons use the same listener, and the switch tells them apart by the which
            // code.
            builder.setMessage("Your monthly limit to use Estimate/Invoice has been exceed, please upgrade your account!").setPositiveButton("Upgrade", dialogClickListener).setNeutralButton("Close", dialogClickListener).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false does not consume the touch, so normal click and scroll handling
        // continues.
        return false;
    }


}
