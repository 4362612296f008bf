package com.teltelin.bahaquotespanish;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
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

// Covers e-mail composition and sending, store settings loading,
// purchase-order item export as JSON, and inventory updates.
public class PurchaseOrderEdit extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    DataBaseHandler dataBaseHandler;

    EditText   storeCompany,storeEmail,storeAddress,storeCity,storeCountry,storeZip,storeState;


    String poxml;
    String invqty="",invtr="",invproid="",getproid="",getPoID="",getfinalstock="",updstock;
    String curNm;

    int finalstock,actualstocks,totstock,totalqty;

    Locale myLocale;
    View v;
    String defDate;
    String user;
    MyApp app;
    String getSpstatus;





    /**
     * Building the message can fail on a bad address or encoding; the error is only printed and
     * nothing is sent or reported to the user.
     */
    private void sendMail(String recepient, String subjects, String message) {

        Session session = createSessionObject();


        try {
            Message mimeMessage = createMessage(recepient,subjects,message, session);
            // Sending goes through an AsyncTask because Android forbids network calls on the main
            // thread.
            new SendMailTask().execute(mimeMessage);
        } catch (AddressException e) {
            e.printStackTrace();
        } catch (MessagingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private Message createMessage(String email, String subject, String messageBody, Session session)
            throws MessagingException, UnsupportedEncodingException {


        // Every message goes out from the fixed sender and carries a fixed CC address next to the
        // given recipient.
        Message message = new MimeMessage(session);
        message.setFrom(new InternetAddress("info@salesdesk.example", "SalesDesk"));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
        message.addRecipient(Message.RecipientType.CC, new InternetAddress("cc@company.example", "cc@company.example"));
        message.setSubject(subject);
        message.setText(messageBody);
        return message;
    }

    /**
     * Builds an authenticated SMTP session that upgrades to TLS with STARTTLS on port 25; the
     * credentials come from the Authenticator whenever the server asks for them.
     */
    private Session createSessionObject() {
        Properties properties = new Properties();
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", "smtpout.secureserver.net");
        properties.put("mail.smtp.port", "25");

        return Session.getInstance(properties, new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication("info@salesdesk.example", "YOUR_MAIL_PASSWORD");
            }
        });
    }

    String   emailid,posellingprice;
    public static boolean isValid(String email)
    {



        String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);

        if (matcher.matches()) {
            return true;
        } else  return  false;}





    /**
     * Opens the SMS app with a preset number and text. When no app can handle the intent, a toast
     * is shown instead of a crash.
     */
    protected void sendSMS() {
        Log.i("Send SMS", "");
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);

        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address"  , new String ("123456"));
        smsIntent.putExtra("sms_body"  , "Thank you ");

        try {
            startActivity(smsIntent);
            Log.i("Finished sending SMS...", "");
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),
                    "SMS faild, please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends one prepared message in the background. Only the first message is sent, and a failure
     * is only printed.
     */
    private class SendMailTask extends AsyncTask<Message, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }

        @Override
        protected Void doInBackground(Message... messages) {
            try {

                // Transport.send connects, authenticates with the session's Authenticator and
                // closes the connection on each call.
                Transport.send(messages[0]);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return null;
        }
    }






    String eid,emailId,eMesage,eSubject;
    String store,storeNm,phoneNo,Url,street,city,state,country,zipCode,taxName;


    /**
     * Builds a sync problem report that names the store and user e-mail, then sends it to the
     * fixed support address.
     */
    public void mMail (String problem){

        eid = "android@company.example";

        String[] TO = {eid, "info@salesdesk.example"};
        eSubject = "SalesDesk";
        eMesage = "Sync Problem  from Store-ID: "+store+"\n"+"User email-id. is "+emailid+"\n"+"Problem on sync  : "+problem+"\n"+"SalesDesk Regards,"+"\n"+"SalesDesk Team"+"\n"+"www.salesdesk.example"+"\n";

        sendMail(eid,eSubject,eMesage);

    }





    /**
     * Applies the saved language code, or "en_us" when none is saved. The change is made to the
     * shared Resources, so only views inflated afterwards use it.
     */
    String lang;
    // Applies the language saved in the app settings

    public void setlang (){

        SharedPreferences shlang = getApplicationContext().getSharedPreferences("MyLang", 0);
        SharedPreferences.Editor editLang = shlang.edit();

        lang = shlang.getString("key_name5",null);

        if (lang!=null){
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        } else {
            myLocale = new Locale("en_us");
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
        }

    }

    /**
     * Loads store settings by fixed column position, so the settings table's column order must not
     * change. An empty result leaves the fields and views untouched, and any exception is only
     * printed.
     */
    public void getstoreinfo(){

        try{
            Cursor getinfo = dataBaseHandler.getSettings(store);

            if(getinfo.getCount() != 0){

                emailId  = getinfo.getString(2);

                storeNm  = getinfo.getString(3);
                phoneNo  = getinfo.getString(4);
                Url      = getinfo.getString(5);
                street  = getinfo.getString(6);
                city    = getinfo.getString(7);
                state   = getinfo.getString(8);
                country = getinfo.getString(9);
                zipCode = getinfo.getString(10);
                taxName = getinfo.getString(12);

                curNm = getinfo.getString(14);

                storeCompany.setText(storeNm);
                storeEmail.setText(emailid);
                storeAddress.setText(street);
                storeCity.setText(city);
                storeCountry.setText(country);
                storeZip.setText(zipCode);
                storeState.setText(state);


            }

        }catch (Exception d){
            d.printStackTrace();
        }
    }


    public void sendmailReq(){


        QuoteMailTask q =   new QuoteMailTask();
        q.execute();
    }




    public void PODataMail(String getEditID){

        // An empty id returns at once and leaves poxml as it was, so the caller may still hold the
        // previous export.
        if (!getEditID.equals("")) {
            JSONArray jPOItems ;

            //...........................PurchaseOrderItem......................

            jPOItems = new JSONArray();
            Cursor getPoOrderItm  = dataBaseHandler.getPOProductsValue(""+getEditID);

            if(getPoOrderItm.getCount()  != 0){
                // The item cursor is moved forward once per pass at the end of the body. A
                // JSONException skips that item's put, but the cursor still advances.
                for(int i =0 ;i< getPoOrderItm.getCount();i++){

                    JSONObject jObj = new JSONObject();

                    String getpoItmID = getPoOrderItm.getString(getPoOrderItm.getColumnIndex("ProductID"));

                    Cursor getpros= dataBaseHandler.getProductValue(getpoItmID);


                    try {
                        // The product fields are instance fields, so when no product row matches,
                        // the JSON below carries the values left from the previous item, or null
                        // for the first one.
                        if(getpros.getCount() != 0){
                            pdescription = getpros.getString(getpros.getColumnIndex("Description"));
                            createdDate = getpros.getString(getpros.getColumnIndex("CreatedDate"));
                            modifiedDate = getpros.getString(getpros.getColumnIndex("ModifiedDate"));
                            Stock = getpros.getString(getpros.getColumnIndex("Stock"));
                            Inventory = getpros.getString(getpros.getColumnIndex("Inventory"));
                            prodSyncId = getpros.getString(getpros.getColumnIndex("ProdSyncId"));
                            procode = getpros.getString(getpros.getColumnIndex("ProductCode"));
                            actualProductPrice  = getpros.getString(getpros.getColumnIndex("ProductPrice"));
                            VendorID         = getpros.getString(getpros.getColumnIndex("VendorID"));
                            Measurement    = getpros.getString(getpros.getColumnIndex("MeasureMent"));
                            Measurement   = getpros.getString(getpros.getColumnIndex("MeasureMent"));

                            posellingprice = getpros.getString(getpros.getColumnIndex("SellingPrice"));

                            // A null VendorID becomes an empty string.
                            if(VendorID == null){
                                VendorID="";
                            }

                        }
                        // A missing selling price is sent as "0"
                        if (posellingprice == null || posellingprice.isEmpty()){
                            posellingprice = "0";
                        }




                        jObj.put("SellingPrice",posellingprice);
                        jObj.put("MeasureMent",Measurement);
                        jObj.put("ProductStock",Stock);
                        jObj.put("ProductSyncID",prodSyncId);
                        jObj.put("ProductCode",procode);
                        jObj.put("POID",""+getEditID);
                        jObj.put("POItemID",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("POItemID")));
                        jObj.put("ProductID",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("ProductID")));
                        jObj.put("ProductPrice",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("ProductPrice")));
                        jObj.put("Qty",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("Qty")));
                        jObj.put("Discount",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("Discount")));
                        jObj.put("ProductName",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("ProductName")));
                        jObj.put("PDescription",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("PDescription")));
                        jObj.put("TotalAmount",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("TotalAmount")));
                        jObj.put("IsDeleted",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("IsDeleted")));
                        jObj.put("POItemSyncID",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("POItemSyncID")));
                        jObj.put("SyncStatus",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("SyncStatus")));
                        jObj.put("SyncType",getPoOrderItm.getString(getPoOrderItm.getColumnIndex("SyncType")));

                        jPOItems.put(jObj);

                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                    getPoOrderItm.moveToNext();
                }    // loop over purchase order items
            }

            // The export has the shape {"PurchaseOrderItem":[...]}, and an order with no items
            // gives an empty array.
            JSONObject jsonPOItems = new JSONObject();
            try {
                System.out.println(jPOItems);
                jsonPOItems.put("PurchaseOrderItem", jPOItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
            poxml = jsonPOItems.toString();
            System.out.println("service and time");


        }
    }


    String pdescription,createdDate,modifiedDate,Stock,Inventory,prodSyncId,procode,actualProductPrice,VendorID,Measurement;
    public void totalCalulation(){


    }

    /**
     * finish() does not return at once, so the shared selections on app are still cleared after it
     * and are not carried into the next screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                app.setProductcode(null);
                app.setProductname(null);
                app.setProductnote(null);
                app.setProductprice(null);
                app.setProductid(null);
                app.setQuantity(null);
                app.setPoCosprice(null);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    public void InvtUpdate(){

        try{
            // Inventory changes only when the sync status is exactly "S"; a null status throws and
            // the catch below skips the whole update.
            if(getSpstatus.equals("S")){
                Cursor getpro =dataBaseHandler.getProductInvID(store,invproid);

                if(getpro.getCount() != 0) {
                    Log.e("go to next screen", "");
                    getproid = getpro.getString(getpro.getColumnIndex("ProdId"));
                    // Stock, FinalStock, UpdatedStock and invqty must parse as integers; any
                    // non-numeric value throws NumberFormatException, and the outer catch abandons
                    // the remaining steps, so the history row and the stock update may both be
                    // skipped.
                    finalstock = Integer.parseInt(getpro.getString(getpro.getColumnIndex("Stock")));
                    invtr = getpro.getString(getpro.getColumnIndex("Inventory"));

                    // The Inventory flag is stored as text, and only the exact string "true"
                    // counts as tracked inventory.
                    if (invtr.equals("true")) {

                        Cursor getUp = dataBaseHandler.getProductInvId(store, getproid);

                        if (getUp.getCount() != 0) {
                            String addfinalStok = "";
                            // Each pass overwrites addfinalStok, so the recorded final stock is
                            // the FinalStock read on the last pass plus invqty, e.g. FinalStock
                            // "10" and invqty "5" give "15".
                            for (int upt = 0; upt < getUp.getCount(); upt++) {
                                Log.e("go to next screen", "");
                                getfinalstock = getUp.getString(getUp.getColumnIndex("FinalStock"));
                                updstock = getUp.getString(getUp.getColumnIndex("UpdatedStock"));
                                int actqty = Integer.parseInt(getfinalstock.toString());
                                int upqty = Integer.parseInt(updstock.toString());
                                totalqty = actqty + Integer.parseInt(invqty);
                                addfinalStok = String.valueOf(totalqty);
                                System.out.print("Total Added " + addfinalStok);

                            }

                            // The history row records an "ADD" of invqty against this purchase
                            // order with sync flag "N". It is written only when earlier inventory
                            // rows exist for the product.
                            Long insvalBool = dataBaseHandler.insertIntoProductInvent(store, user, getproid,
                                    "ADD",
                                    invqty, addfinalStok, defDate, "", getPoID,
                                    "N", "");
                        }

                        // The product's stock becomes the Stock read above plus the received
                        // quantity, e.g. 20 + 5 gives "25". This runs whether or not a history row
                        // was written.
                        actualstocks = Integer.parseInt(invqty.toString());
                        totstock = finalstock + actualstocks;
                        String stock = String.valueOf(totstock);

                        dataBaseHandler.UpdatePro(getproid, stock);

                    }
                }
            }
        }catch (Exception d){
            d.printStackTrace();
        }


    }


}
