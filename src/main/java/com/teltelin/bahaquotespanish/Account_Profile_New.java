/*
 * Shows the store's company profile, loaded from the local settings row for the store id held in
 * default shared preferences, and saves edits by posting them to the server. On a "200" status it
 * also writes them back to the local database before closing. loadPreferences must run first
 * because both the settings query and the upload use the store and user ids it reads. The save
 * click copies the form into the shared string fields, which callcustSuccess then sends. The same
 * fields feed the result intent that the home and back handlers return when the caller passed
 * redirect "yes".
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;
import com.teltelin.util.ProgressLoading;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class Account_Profile_New extends AppCompatActivity {
    ProgressLoading progressLoading;
    EditText emailid,compnam,phoneno,webu,streetnam,citynam,statenam,countrynam,zipnam,customertax;
    LinearLayout save;
    /**
     * Set from gstStatus in onCreate: true only when it equals "true"; null, empty or any other
     * text gives false.
     */
    boolean chkprogst=false;

    /**
     * Profile values shared between the loaded settings row, the form and the upload. Most start
     * as empty strings, so a store with no settings row shows an empty form.
     */
    String gstStatus="",redirect="",store="",userid,logintype,storeemail="",companyname="",phone="",weburl="",street="",city="",
            enablegst,getCustTax="",state="",country="",zip="",getspinstate="",gstcountry="";
    DataBaseHandler dataBaseHandler;
    /**
     * Chooses whether the "yes" or "no" result is sent back when redirect is "yes"; the save
     * handler sets it to false.
     */
    boolean redirebol;
    ArrayAdapter adapterstate,adaptercity;
    String[] arrayState;
    List<String> stateList;
    Spinner spinstate,spincity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_appr_new);

        // Must run before the settings query below, which looks up the row by store.
        loadPreferences();

        enablegst = getIntent().getStringExtra("enablegst");

        // A missing or empty redirect extra becomes "no", so the equals checks in the home and
        // back handlers never see null.
        redirect = getIntent().getStringExtra("redirect");
        if(redirect!=null){
            if(redirect.isEmpty()){
                redirect="no";
            }}else {
            redirect="no";
        }

        Toolbar toolbar=(Toolbar)findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        spincity = (Spinner) findViewById(R.id.spinecity);
        spinstate = (Spinner) findViewById(R.id.spinestate);
        emailid=(EditText)findViewById(R.id.email);
        // The email box takes clicks but not typing, so the address shown stays the one from the
        // settings row.
        emailid.setFocusable(false);
        emailid.setClickable(true);

        compnam=(EditText)findViewById(R.id.compony_name);
        phoneno=(EditText)findViewById(R.id.phone_no);
        webu=(EditText)findViewById(R.id.web_url);
        streetnam=(EditText)findViewById(R.id.street);
        citynam=(EditText)findViewById(R.id.city);
        statenam=(EditText)findViewById(R.id.state);
        countrynam=(EditText)findViewById(R.id.country);
        zipnam=(EditText)findViewById(R.id.zipcode);
        customertax=(EditText)findViewById(R.id.custTax);

        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();
        // Reads the settings for this store; when the cursor is empty every profile field keeps
        // its empty default.
        Cursor cursor=dataBaseHandler.getSettings(store);
        if(cursor.getCount()!=0){
            storeemail=cursor.getString(cursor.getColumnIndex("Email"));
            companyname=cursor.getString(cursor.getColumnIndex("StoreName"));
            phone=cursor.getString(cursor.getColumnIndex("Phone"));
            weburl=cursor.getString(cursor.getColumnIndex("WebURL"));
            street=cursor.getString(cursor.getColumnIndex("Street"));
            city=cursor.getString(cursor.getColumnIndex("City"));
            state=cursor.getString(cursor.getColumnIndex("State"));
            country=cursor.getString(cursor.getColumnIndex("Country"));
            zip=cursor.getString(cursor.getColumnIndex("Zipcode"));
            gstStatus=cursor.getString(cursor.getColumnIndex("IsGstTax"));
            getCustTax=cursor.getString(cursor.getColumnIndex("GSTNumber"));
            // Any non-empty enablegst extra forces gstStatus to "true" over the stored IsGstTax
            // value; for example, an extra of "1" with a stored "false" still gives "true".
            if (enablegst!=null){
                if(!enablegst.isEmpty()) {
                    gstStatus = "true";
                }
            }
        }

        try {
            if (gstStatus != null) {
                if (!gstStatus.isEmpty()) {
                    if (gstStatus.equals("true")) {
                        chkprogst = true;
                    } else {
                        chkprogst = false;
                    }
                } else {
                    chkprogst = false;
                }
            } else {
                chkprogst = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        System.out.println("storeemail :"+storeemail);
        // setText treats a null column value as empty text, so absent values show as blank boxes.
        emailid.setText(storeemail);
        compnam.setText(companyname);
        phoneno.setText(phone);
        webu.setText(weburl);
        streetnam.setText(street);
            statenam.setVisibility(View.VISIBLE);
        statenam.setText(state);
        countrynam.setText(country);
        customertax.setText(getCustTax);
        citynam.setText(city);
        zipnam.setText(zip);

        save=(LinearLayout)findViewById(R.id.saveimg);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the trimmed form into the shared fields so callcustSuccess and the result
                // intents use the edited values; the email text is not trimmed and is only checked
                // for emptiness.
                companyname=compnam.getText().toString().trim();
               final String emailid2=emailid.getText().toString();
                phone=phoneno.getText().toString().trim();
                weburl=webu.getText().toString().trim();
                street=streetnam.getText().toString().trim();
                city=citynam.getText().toString().trim();
                state = statenam.getText().toString().trim();
                // Resetting redirect to "no" means that after a save attempt the home and back
                // buttons just finish without setting a result.
                redirect="no";
                redirebol=false;
                country=countrynam.getText().toString().trim();
                zip=zipnam.getText().toString().trim();
                getCustTax = customertax.getText().toString().trim();
                // Since the email box cannot be typed into, this check fails only when the
                // settings row had no email.
                if (!emailid2.isEmpty()) {
                    callcustSuccess();
                }else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.validemail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //this is used for home features
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // With redirect "yes" the caller gets RESULT_OK with "result" and the current
                // state, so it can pick up the state loaded or typed here.
                if(redirect.equals("yes")){
                    if(redirebol){
                        Intent intent = new Intent();
                        intent.putExtra("result","yes");
                        intent.putExtra("state",state);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("result","no");
                        intent.putExtra("state",state);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                }else {
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity, so it reaches the
        // caller. Here the "no" branch sends "no" as the state, while the home button
        // sends the real state.
        if(redirect.equals("yes")){
            if(redirebol){
                Intent intent = new Intent();
                intent.putExtra("result","yes");
                intent.putExtra("state",state);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }else {
                Intent intent = new Intent();
                intent.putExtra("result","no");
                intent.putExtra("state","no");
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        }else {
            finish();
        }
        super.onBackPressed();
    }
    /**
     * Posts the edited profile with the store and user ids from preferences and the email from the
     * settings row, not the text of the email box. The spinner stays up until the server answers.
     * On a "200" Status the same values go to the local settings through UpdateEdProfile and the
     * screen closes. Any other status, an unreadable body or a network error only dismisses the
     * spinner and leaves the form open for another try.
     */
    private void callcustSuccess() {
        progressLoading = new ProgressLoading();
        progressLoading.shownew(this, "Saving..");
        ApiRequest apiRequest= ApiFactory.createService(getApplicationContext(),ApiRequest.class);
        apiRequest.coprofileupdate(store,userid,companyname,storeemail,street,state,city,country,zip,weburl,phone,"",getCustTax)
                .enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), true) {
                             @Override
                             public void success(final Response<ResponseBody> response) {
                                 // Runs on the UI thread because it shows a toast, finishes the
                                 // activity and dismisses the dialog.
                                 runOnUiThread(new Runnable() {
                                     public void run() {
                                         try {
                                             String resp=response.body().string();
                                             JSONObject jobj = new JSONObject(resp);
                                             // JSONObject.getString coerces a numeric value to
                                             // text, so both a number 200 and the string "200"
                                             // under Status count as success.
                                             if (jobj.getString("Status").equals("200")){
                                                 Boolean result=dataBaseHandler.UpdateEdProfile(store,companyname,phone,weburl,street,city,state,country,zip,getCustTax);
                                                 System.out.println("result :"+result);
                                                     Toast.makeText(getApplicationContext(), R.string.successfullyupdate, Toast.LENGTH_SHORT).show();
                                                     finish();
                                             }
                                             progressLoading.dismiss();
                                         } catch (Exception e) {
                                             // A missing body, malformed JSON or a missing Status
                                             // key lands here and only closes the spinner.
                                             progressLoading.dismiss();
                                         }
                                     }
                                 });
                             }

                             @Override
                             public void error(String error) {
                                 runOnUiThread(new Runnable() {
                                     public void run() {
                                         progressLoading.dismiss();
                                     }
                                 });
                             }
                         });
    }

    //this is used for get the details from preference
    private void loadPreferences(){
        // Absent keys come back null; a null store is passed as it is to the settings query and
        // the upload.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        store=pref.getString("storeid",null);
        userid=pref.getString("userid",null);
        logintype=pref.getString("logintype",null);
    }
}
