/*
 * Collects a new company's name, GSTIN, address, state, zip, email and phone and posts them to the
 * server as an INSERT for the store id passed in the intent. When the reply carries a "200"
 * success code, the company is stored locally with the server's CompanyID. A dialog then either
 * clears the form for another entry or closes the screen. When the caller passed redirect "yes",
 * the dialog's close button, the home button and back each return RESULT_OK with result "yes".
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddCompany extends AppCompatActivity {

    TextView textViewtitle;
    LinearLayout savepay;
    EditText compname,address,state,gstin,zipcode,phonenumer,emailid;
    ProgressDialog proDialog;
    DataBaseHandler dataBaseHandler;
    /**
     * The get* fields hold the form text captured at the last save click; addcompanny and its
     * callback read them, so the click must fill them before the request goes out.
     */
    String  getcname,getgstin,getaddress,getstate,getzipcode,getemail,getphone,
            store="",redirect;

    App_Url appurl = App_Url.getInstance();
    Context  context =this;

    /**
     * Formatted once, when the activity object is created, in month/day/year form; every company
     * saved during this screen's life gets that same created date.
     */
    String getcreatedate=new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store=getIntent().getStringExtra("storeid");
        redirect=getIntent().getStringExtra("redirect");
        setContentView(R.layout.layout_add_company);

        // A null or empty redirect becomes "no" so the later equals checks never see null.
        if(redirect!=null){
            if(redirect.isEmpty()){
                redirect="no";
            }
        }else {
            redirect="no";
        }

        Toolbar toolbar=(Toolbar)findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        textViewtitle = (TextView) findViewById(R.id.settitle);

        textViewtitle.setText("Company List");

        compname =(EditText)findViewById(R.id.compname);
        gstin =(EditText)findViewById(R.id.gstin);
        emailid=(EditText)findViewById(R.id.emailid);
        phonenumer=(EditText)findViewById(R.id.phonenumer);
        address=(EditText)findViewById(R.id.address);
        state=(EditText)findViewById(R.id.state);
        zipcode=(EditText)findViewById(R.id.zipcode);

        savepay=(LinearLayout) findViewById(R.id.savepay);

        dataBaseHandler= new DataBaseHandler(this);
        dataBaseHandler=dataBaseHandler.open();

        savepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getcname=compname.getText().toString();
                getaddress=address.getText().toString();
                getstate=state.getText().toString();
                getgstin=gstin.getText().toString();
                getzipcode=zipcode.getText().toString();

                getemail=emailid.getText().toString();
                getphone=phonenumer.getText().toString();
                // Only the name is required; the other fields may be empty and are sent untrimmed,
                // as typed.
                if (!getcname.isEmpty()){
                    addcompanny(store);
                }else if (getcname.isEmpty()){
                    compname.setError("please enter name");
                }
            }
        });

    }

    /**
     * Shows a non-cancelable spinner, builds a Retrofit client on the endpoint from App_Url and
     * sends the insert with the store id and the captured form values. The callback closes the
     * spinner on every one of its paths, and on success it saves locally and opens the follow-up
     * dialog. Exceptions while setting up the request are caught and ignored.
     */
    public void addcompanny(final String store){
        try{

                proDialog = new ProgressDialog(context);
                proDialog.setTitle("Saving Company");
                proDialog.setMessage("Saving...");
//                create the progress dialog
                proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                proDialog.setCancelable(false);
                proDialog.setCanceledOnTouchOutside(false);
                proDialog.show();


                // A new RestAdapter is built on each save, pointed at the endpoint App_Url
                // returns.
                final RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(appurl.getRetofiturl())
                    .build();
            final com.teltelin.intclass.AddCompany Service = restAdapter.create(com.teltelin.intclass.AddCompany.class);

            //insert into server

            Service.insertUser("INSERT", store, getcname, String.valueOf(getgstin),String.valueOf(getaddress),String.valueOf(getstate)
                    ,getzipcode,getemail,getphone,new Callback<Response>() {
                        @Override
                        public void success(Response response, Response response2) {
                            try {

                                String jsonresult;
                            if (response!=null){
                                BufferedReader reader = null;

                                String line;

                                try {
                                    // Only the first line of the body is read, so the reply must
                                    // be a one-line JSON object; a reply split over several lines
                                    // fails to parse and only closes the spinner.
                                    reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
                                    line = reader.readLine();
                                    jsonresult = line;
                                    System.out.print("Json "+jsonresult);
                                    try {
                                        JSONObject jobj = new JSONObject(jsonresult);
                                        // The server signals success with the text "200" under
                                        // "success"; otherwise its "msg" is shown as a long toast.
                                        if (jobj.getString("success").equals("200")){
                                            String Hcompanyid=jobj.getString("CompanyID");

                                            // The local row keeps the server's CompanyID so it can
                                            // be matched to the server record; the "false" and
                                            // "true" arguments are the same fixed values for every
                                            // new company.
                                            Long result1= dataBaseHandler.insertIntocompany(store,getcname,getgstin,getaddress,getstate,getzipcode,getcreatedate,
                                                    "false","true",Hcompanyid,getemail,getphone);
                                            Savesuccess();

                                        }else {
                                            proDialog.dismiss();
                                            String message=jobj.getString("msg");
                                            Toast.makeText(getApplicationContext(), String.valueOf(message), Toast.LENGTH_LONG).show();
                                        }}catch (JSONException e) {
                                        proDialog.dismiss();
                                        e.printStackTrace();
                                    }
                                } catch (IOException e) {
                                    proDialog.dismiss();
                                    e.printStackTrace();
                                }
                            }
                            // Runs after every branch above, so the spinner closes even on
                            // success, while the dialog from Savesuccess stays open.
                            proDialog.dismiss();
                        }catch (Exception e){
                            proDialog.dismiss();
                        }

                        }
                        @Override
                        public void failure(RetrofitError retrofitError) {
                            // A network or HTTP failure only closes the spinner, and the form
                            // keeps its text so the user can try again.
                            proDialog.dismiss();

                        }


                    });

        }catch (Exception e){

        }

    }

    /**
     * Asks whether to add another company. The dialog cannot be dismissed with back, so the user
     * must pick one of its two buttons.
     */
    public  void Savesuccess() {
        try {
            AlertDialog.Builder builder;

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // BUTTON1 is the positive "Yes" button: clearing every field readies the
                        // form for the next company while the screen stays open.
                        case DialogInterface.BUTTON1:
                            try {
                                compname.setText("");
                                address.setText("");
                                state.setText("");
                                gstin.setText("");
                                zipcode.setText("");
                                emailid.setText("");
                                phonenumer.setText("");
                                dialog.dismiss();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            break;

                        // BUTTON3 is the neutral "No" button: it closes the screen and returns
                        // result "yes" when the caller asked for one.
                        case DialogInterface.BUTTON3:
                            try {
                                dialog.dismiss();
                                if(redirect.equals("yes")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("result","yes");
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }else {
                                    finish();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            break;
                    }
                }
            };
            builder = new AlertDialog.Builder(AddCompany.this);
            builder.setTitle("Saved Successfully");
            builder.setCancelable(false);
            builder.setMessage("Do you want to create another company?").setPositiveButton("Yes", dialogClickListener)
                    .setNeutralButton("No", dialogClickListener).show();


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Same result rule as the dialog's "No" button: RESULT_OK with result "yes" only
                // when redirect is "yes".
                if(redirect.equals("yes")){
                    Intent intent = new Intent();
                    intent.putExtra("result","yes");
                    setResult(Activity.RESULT_OK,intent);
                    finish();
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
        // caller.
        if(redirect.equals("yes")){
            Intent intent = new Intent();
            intent.putExtra("result","yes");
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else {
            finish();
        }
        super.onBackPressed();
    }

}
