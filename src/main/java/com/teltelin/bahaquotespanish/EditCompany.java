/*
 * Lets the user edit a stored company. On creation it reads the company id, store and redirect
 * flag from the launching intent, opens the local database and fills the form from that company's
 * row through loadcompdata. Tapping the save area checks the required fields, then updatecom sends
 * every field and the active status to the server through Retrofit. Only when the server replies
 * with success "200" is the local row updated and Savesuccess shown; its OK button closes the
 * activity and, when redirect is "yes", returns RESULT_OK with result "yes". The get* string
 * fields carry the values from the click handler to the later network callback.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.intclass.UpdateCompany;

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

public class EditCompany extends AppCompatActivity {
    /**
     * These values are sent to the server and written to the database. getcomstatus holds the text
     * "true" or "false"; loadcompdata sets it first and the checkbox listener changes it.
     */
    String getcname, getgstin, getemail, getphone, getaddress, getstate, getzipcode, getcompid, redirect, getcomstatus,getcreatedate;
    EditText compname, gstin, emailid, phonenumer, address, state, zipcode;
    CheckBox comptatus;
    DataBaseHandler dataBaseHandler;
    LinearLayout savepay;
    /**
     * Store identifier taken from the intent and passed to the server as currentstore.
     */
    String store = "";
    TextView textViewtitle;
    ProgressDialog proDialog;
    /**
     * Supplies the Retrofit endpoint used in updatecom.
     */
    App_Url appurl = App_Url.getInstance();
    /**
     * The field initializer binds the activity itself as the context for the progress dialog.
     */
    Context context = EditCompany.this;

    public EditCompany() {
        super();
        // Captures the current date as text with a two-digit month, a two-digit day and a
        // four-digit year, separated by slashes.
        getcreatedate = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_comapny);
        store = getIntent().getStringExtra("store");
        getcompid = getIntent().getStringExtra("compid");

        // Savesuccess uses redirect to decide whether to return a result. A missing or empty extra
        // becomes "no", so later equals calls never see null.
        redirect = getIntent().getStringExtra("redirect");
        if (redirect != null) {
            if (redirect.isEmpty()) {
                redirect = "no";
            }
        } else {
            redirect = "no";
        }
        textViewtitle = (TextView) findViewById(R.id.settitle);
        textViewtitle.setText("Update Company");

        // The opened handler is kept for loadcompdata and for the local update after a successful
        // server reply.
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler = dataBaseHandler.open();

        compname = (EditText) findViewById(R.id.compname);
        gstin = (EditText) findViewById(R.id.gstin);
        emailid = (EditText) findViewById(R.id.emailid);
        comptatus = (CheckBox) findViewById(R.id.comptatus);
        phonenumer = (EditText) findViewById(R.id.phonenumer);
        address = (EditText) findViewById(R.id.address);
        state = (EditText) findViewById(R.id.state);
        zipcode = (EditText) findViewById(R.id.zipcode);
        savepay = (LinearLayout) findViewById(R.id.savepay);

        // Save flow: copy the form into the fields, then either mark the missing required fields
        // or start the server update.
        savepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getcname = compname.getText().toString();
                getaddress = address.getText().toString();
                getstate = state.getText().toString();
                getgstin = gstin.getText().toString();
                getzipcode = zipcode.getText().toString();
                getemail = emailid.getText().toString();
                getphone = phonenumer.getText().toString();
                // Name, phone, state and email are required, while GSTIN, address and zip may be
                // empty. Each empty required field gets its own error, so the user sees all of
                // them at once, and nothing is sent.
                if (getcname.isEmpty() || getphone.isEmpty() || getstate.isEmpty() || getemail.isEmpty()) {
                    if (getcname.isEmpty()) {
                        compname.setError("please enter name");
                    }
                    if (getphone.isEmpty()) {
                        phonenumer.setError("please enter phone number");
                    }
                    if (getstate.isEmpty()) {
                        state.setError("please enter state");
                    }
                    if (getemail.isEmpty()) {
                        emailid.setError("please enter emailId");
                    }

                } else {
                    updatecom(store);

                }
            }
        });
        // The status flag changes only on a tap, so if the box is never touched the value loaded
        // from the database is sent unchanged.
        comptatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comptatus.isChecked()) {
                    getcomstatus = "true";
                    Toast.makeText(getApplicationContext(), "Company status will be Active", Toast.LENGTH_LONG).show();
                } else {
                    getcomstatus = "false";
                    Toast.makeText(getApplicationContext(), "Company status will be Inactive", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Runs after the views are bound, because it writes into them.
        loadcompdata();
    }

    /**
     * Shows a modal spinner, then posts the update asynchronously. The dialog is dismissed from
     * the callback, not here.
     */
    public void updatecom(String currentstore) {
        try {
            proDialog = new ProgressDialog(context);
            proDialog.setTitle("Updating Company");
            proDialog.setMessage("updating...");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be cancelled, so the user cannot leave or submit again while the
            // request is pending.
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();

            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(appurl.getRetofiturl()).build();
            UpdateCompany apiinterfaceupdate = restAdapter.create(UpdateCompany.class);
            // Passes "UPDATE" as the action, along with the store, every form value, the company
            // id and the status. The reply arrives in success or failure below.
            apiinterfaceupdate.updatecom("UPDATE", currentstore, getcname, String.valueOf(getgstin), String.valueOf(getaddress), String.valueOf(getstate), getzipcode, getemail, getphone, getcompid, getcomstatus, new Callback<Response>() {
                @Override
                public void success(Response s, Response response) {
                    try {
                        if (s != null) {
                            try {
                                // Only the first line of the body is read, so the JSON reply is
                                // expected on one line.
                                BufferedReader reader = new BufferedReader(new InputStreamReader(s.getBody().in()));
                                String result = reader.readLine();
                                try {
                                    JSONObject jObject = new JSONObject(result);
                                    String aJsonString = jObject.getString("success");
                                    // Success depends on the "success" value matching the text
                                    // "200". For example, a reply {"success":"200"} updates the
                                    // local row and shows the confirmation, while any other value
                                    // shows the server's "msg" as a toast.
                                    if (aJsonString.equals("200")) {
                                        // The local database changes only after the server accepts
                                        // the update, which keeps both in step.
                                        dataBaseHandler.UpdateCompnay(getcname, getgstin, getaddress, getstate, getzipcode, getcompid, getemail, getphone, getcomstatus);
                                        Savesuccess();
                                    } else {
                                        proDialog.dismiss();
                                        String msg = jObject.getString("msg");
                                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                                    }

                                } catch (JSONException e) {
                                    proDialog.dismiss();
                                    e.printStackTrace();
                                }
                            } catch (IOException e) {
                                proDialog.dismiss();
                                e.printStackTrace();
                            }
                        }

                        proDialog.dismiss();
                    } catch (Exception e) {
                        proDialog.dismiss();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On a network or HTTP failure the spinner is dismissed with no message, and
                    // the form keeps what the user typed.
                    proDialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Confirms the update with a dialog that cannot be cancelled, so the activity closes only from
     * its OK button.
     */
    public void Savesuccess() {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {

                                dialog.dismiss();

                                // When the activity was launched with redirect "yes", the caller
                                // receives RESULT_OK and an extra "result" of "yes". Otherwise the
                                // activity simply finishes and the caller gets no data.
                                if (redirect.equals("yes")) {
                                    Intent in = new Intent();
                                    in.putExtra("result", "yes");
                                    setResult(RESULT_OK, in);
                                    finish();
                                } else {
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(EditCompany.this);
            builder.setTitle("Update Successfully");
            builder.setCancelable(false);
            builder.setMessage("Company detail updated").setPositiveButton("OK", dialogClickListener).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form from the local row for getcompid by column name. An empty cursor leaves the
     * form blank and getcomstatus unset.
     */
    public void loadcompdata() {
        try {
            Cursor cursor = dataBaseHandler.getcompdetail(getcompid);

            if (cursor.getCount() != 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    String companyname = cursor.getString(cursor.getColumnIndex("CompanyName"));
                    String cgstin = cursor.getString(cursor.getColumnIndex("CGSTIN"));
                    String companyemail = cursor.getString(cursor.getColumnIndex("CompanyEmail"));
                    String companyphone = cursor.getString(cursor.getColumnIndex("CompanyPhone"));
                    String getaddress = cursor.getString(cursor.getColumnIndex("Address"));
                    String getstate = cursor.getString(cursor.getColumnIndex("State"));
                    String getzip = cursor.getString(cursor.getColumnIndex("ZipCode"));
                    String status = cursor.getString(cursor.getColumnIndex("IsActive"));
                    compname.setText(companyname);
                    address.setText(getaddress);
                    state.setText(getstate);
                    gstin.setText(cgstin);
                    zipcode.setText(getzip);
                    emailid.setText(companyemail);
                    phonenumer.setText(companyphone);
                    // A null or empty IsActive is treated as "false", so after this step
                    // getcomstatus is never null. Only the exact text "true" checks the box.
                    if (status == null) {
                        status = "false";
                    }
                    if (status.isEmpty()) {
                        status = "false";
                    }
                    if (!status.isEmpty()) {
                        if (status.equals("true")) {
                            comptatus.setChecked(true);
                            getcomstatus = status;
                        } else {
                            comptatus.setChecked(false);
                            getcomstatus = status;
                        }
                    } else {
                        comptatus.setChecked(false);
                        getcomstatus = status;
                    }
                }
            }

        } catch (Exception e) {

        }
    }
}
