/*
 * Lets the user view and edit the invoice, estimate and purchase-order prefixes and next numbers
 * of the current store through a remote API. onCreate opens the database handler, reads the store
 * id from default shared preferences and wires the save button, and onResume then calls getPrefix,
 * which fills the six text fields from the server reply. Save checks the three next-number fields
 * and passes the six trimmed values to setPrefix, whose success with status "200" sets apicall.
 * The home button and the success dialog read apicall and the redirect extra to choose the result
 * handed back to the starting screen.
 */
package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.model.GetPrefixModel;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;
import com.teltelin.util.ProgressLoading;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class PrefixSettings extends AppCompatActivity {

    String taxID = "", storeid = "", Userid = "", taxName = "", taxper = "", taxSyncId = "", credate = "",
            isDel = "", synstatus = "";
    List<TaxSettings_model> rowItems;
    public String[] values, stageid;
    ListView listView;
    LinearLayout linearlist, linearaddbutton;
    ImageButton addtax;
    TaxSetting_Adapter adapter;
    DataBaseHandler dataBaseHandler;
    String defDate;
    SwitchCompat onoffestimate;
    TextView txtsaveupdate;
    EditText edttaxname, estprefix, estnextnumber, invprefix, invnextnumber,purchaseprefix,purchasenumber;
    SwitchCompat switchCompat;
    boolean chnginv, chngest, updateinv, updateest;
    LinearLayout linearitems, txtinp;
    boolean firsttime;
    App_Url appurl = App_Url.getInstance();
    ProgressDialog proDialog;
    /**
     * Loading indicator shown by getPrefix and setPrefix when a request starts and dismissed in
     * each success, exception and error branch of their callbacks, so a finished request leaves it
     * closed.
     */
    ProgressLoading progressDialog;
    /**
     * Both refer to this activity; mContex is the context given to the success dialog builder.
     */
    Context context = this, mContex = this;
    String checkInvbol = "", checkEstbol = "";
    /**
     * store is read in loadPreferences and is the key sent with both API calls; it stays null if
     * that preference was never saved.
     */
    String gettaxname = "", gettaxval = "", getInvPre = "", getInvNext = "", getEstpre = "", getestNext = "", store, userid;
    /**
     * Becomes true only when a save returns status "200" and is never set back to false, so after
     * one successful save every later exit reports "yes".
     */
    boolean apicall;
    /**
     * Only the value "yes" makes the exits below hand a result back; any other value, including
     * null, just finishes or dismisses.
     */
    String redirect = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.prefix_setting);
        dataBaseHandler = new DataBaseHandler(this);
        // The handler returned by open() replaces the one just built, and that returned handler is
        // the one this activity keeps.
        dataBaseHandler = dataBaseHandler.open();
        progressDialog = new ProgressLoading();
        // Must run here, before onResume, because getPrefix sends store and store is only set by
        // this call.
        loadPreferences();


        LinearLayout saveButton = (LinearLayout) findViewById(R.id.saveimg);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        txtsaveupdate = (TextView) findViewById(R.id.txtsaveupdate);
        linearitems = (LinearLayout) findViewById(R.id.linearitems);
        estprefix = (EditText) findViewById(R.id.estnextprefix);
        estnextnumber = (EditText) findViewById(R.id.estnextnumber);
        invprefix = (EditText) findViewById(R.id.invnextprefix);
        invnextnumber = (EditText) findViewById(R.id.invnextnumber);
        purchaseprefix = (EditText) findViewById(R.id.purchaseprefix);
        purchasenumber = (EditText) findViewById(R.id.purchasenumber);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Formatted with a fixed US locale, so the month/day/year order and the digits do not
        // follow the device locale.
        defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        txtinp = (LinearLayout) findViewById(R.id.txtinp);

        listView = (ListView) findViewById(R.id.listterm);

        // May be null when the starting intent carries no "redirect" extra; the dialog handler
        // calls equals on it directly.
        redirect = getIntent().getStringExtra("redirect");

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline the tap ends with a toast and no request is sent.
                if (isOnline()){
                    // Only the three next-number fields are required; prefixes may be blank, and
                    // since values are trimmed a prefix of only spaces is sent as an empty string.
                    if(estnextnumber.getText().length()!=0&&
                    invnextnumber.getText().length()!=0&&
                    purchasenumber.getText().length()!=0){
                        String prefix = estprefix.getText().toString().trim();
                        String nextNum = estnextnumber.getText().toString().trim();
                        String invprefix1 = invprefix.getText().toString().trim();
                        String invnext = invnextnumber.getText().toString().trim();
                        String purchasePrefix = purchaseprefix.getText().toString().trim();
                        String purchaseNumber = purchasenumber.getText().toString().trim();
                        // Arguments go invoice, estimate, then purchase order, matching the
                        // setPrefix parameter order; swapping them would store one document type's
                        // values under another.
                        setPrefix(invprefix1,invnext,prefix, nextNum, purchasePrefix, purchaseNumber);
                    }else{
                        // Each empty field is checked on its own, so one tap flags every missing
                        // number at once rather than only the first.
                        if (estnextnumber.getText().length() == 0) {
                            estnextnumber.setError(getResources().getString(R.string.nextnumber));
                        }
                        if (invnextnumber.getText().length() == 0) {
                            invnextnumber.setError(getResources().getString(R.string.nextnumber));
                        }
                        if (purchasenumber.getText().length() == 0) {
                            purchasenumber.setError(getResources().getString(R.string.nextnumber));
                        }
                    }
                }else{
                    Toast.makeText(getApplicationContext(),R.string.netmsj,Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Fetches the saved prefixes for store and writes them into the six fields; nothing here
     * validates or changes the values received.
     */
    public void getPrefix(){
        progressDialog.show(PrefixSettings.this);

        Call<GetPrefixModel> call = ApiFactory.createService(getApplicationContext(), ApiRequest.class).getprefix(store);
        call.enqueue(new ErrorCallback.MyCallback<GetPrefixModel>(getApplicationContext(), Boolean.TRUE) {

            @Override
            public void success(Response<GetPrefixModel> response) {
                // The reply is applied inside runOnUiThread so the text fields are changed from
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null body or null list throws inside this try; the catch only closes
                        // the loading dialog, leaving the fields as they were.
                        try{
                            // Status is compared as the string "200"; any other value leaves the
                            // fields unchanged.
                            if(response.body().getStatus().equals("200")){
                                if(response.body().getList().size()>0){
                                    // Every list entry writes to the same six fields, so with
                                    // several entries the last one wins; for example, two entries
                                    // with invoice next numbers "5" and "9" leave "9" on screen.
                                    for(int i=0;i<response.body().getList().size();i++){
                                        String invPrefix = response.body().getList().get(i).getInvPrefix();
                                        String invNextNumber =response.body().getList().get(i).getInvNextNumber();
                                        String estPrefix = response.body().getList().get(i).getEstPrefix();
                                        String estNextNumber = response.body().getList().get(i).getEstNextNumber();

                                        String pOPrefix = response.body().getList().get(i).getPOPrefix();
                                        String pONextNumber = response.body().getList().get(i).getPONextNumber();


                                        estprefix.setText(estPrefix);
                                        estnextnumber.setText(estNextNumber);
                                        invprefix.setText(invPrefix);
                                        invnextnumber.setText(invNextNumber);
                                        purchaseprefix.setText(pOPrefix);
                                        purchasenumber.setText(pONextNumber);

                                    }
                                }

                            }
                            progressDialog.dismiss();
                        }catch (Exception e){
                            progressDialog.dismiss();
                        }


                    }
                });
            }

            @Override
            public void error(String responseBodyString) {
                // On failure the fields keep whatever they showed before.
                progressDialog.dismiss();
            }

        });
    }

    /**
     * The string parameters shadow the EditText fields with the same names, so inside this method
     * those names mean the text passed in, not the views.
     */
    public void setPrefix(String invprefix,String invnext,String estprefix,String estnext,String poPrefix,String poNextNumber){
        progressDialog.show(PrefixSettings.this);

        Call<ResponseBody> call = ApiFactory.createService(getApplicationContext(), ApiRequest.class).setPrefix(store,invprefix,invnext,estprefix,estnext,poPrefix,poNextNumber);
        call.enqueue(new ErrorCallback.MyCallback<ResponseBody>(getApplicationContext(), Boolean.TRUE) {

            @Override
            public void success(Response<ResponseBody> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // The body is read once as text and parsed by hand; a null body,
                            // non-JSON text or a missing "Status" key throws, and the catch closes
                            // the dialog with no toast and apicall unchanged.
                            String jsnString = response.body().string();
                            JSONObject obj = new JSONObject(jsnString);
                            String stutas = obj.getString("Status");
                            // Any status other than "200" also ends quietly, leaving apicall as it
                            // was.
                            if(stutas.equals("200")){
                                Toast.makeText(getApplicationContext(),"Success",Toast.LENGTH_SHORT).show();
                                apicall = true;
                            }
                            progressDialog.dismiss();
                        }catch (Exception e){
                            progressDialog.dismiss();
                        }


                    }
                });
            }

            @Override
            public void error(String responseBodyString) {
                progressDialog.dismiss();
            }

        });
    }




    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedPreferences.getString("storeid", null);
        // getString returns the null default for a missing key, so both values are null until
        // those keys have been saved.
        userid = sharedPreferences.getString("userid", null);
    }


    public void onResume() {
        super.onResume();
        System.out.println("Onresume");
        // Runs on every resume, so returning to this screen reloads the server values over any
        // unsaved edits in the fields.
        getPrefix();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Comparing from the literal means a null redirect does not throw; any value other
                // than "yes" finishes without setting a result.
                if("yes".equals(redirect)){
                    // apicall is set once a save succeeds, so the result is "no" until then.
                    if(apicall){
                        Intent intent = new Intent();
                        intent.putExtra("result","yes");
                        setResult(RESULT_OK, intent);
                        finish();
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("result","no");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }else{
                    finish();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports both available and connected; with
        // no active network the null check stops evaluation before the other two calls.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Shows a non-cancelable dialog with the given message whose buttons decide how the screen
     * closes: with redirect "yes" a single Close button returns "yes" or "no" from apicall, as the
     * home button does; otherwise "Continue changes" only dismisses and "Close" finishes with no
     * result set.
     */
    public void ondialogSuccess(String value) {
        // Any exception while building or showing the dialog is caught and ignored, so the call
        // then returns with no dialog on screen.
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                if (redirect.equals("yes")) {
                                    if (apicall) {
                                        Intent intent = new Intent();
                                        intent.putExtra("result", "yes");
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }else{
                                        Intent intent = new Intent();
                                        intent.putExtra("result", "no");
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }  else {
                                    // Dismissing keeps the activity open so the user can go on
                                    // editing the fields.
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;

                        case DialogInterface.BUTTON_NEUTRAL:
                            // "Close" leaves the screen
                            try {
                                dialog.dismiss();
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;

                    }
                }
            };

            final AlertDialog.Builder dialog = new AlertDialog.Builder(
                    mContex);
            dialog.setTitle("Prefix Changes");
            dialog.setIcon(R.drawable.successpayment);
            // Because the dialog is not cancelable, back presses and outside taps do not close it;
            // only its buttons do.
            dialog.setCancelable(false);
            // In the redirect case no neutral button is added, so "Close" there is BUTTON_POSITIVE
            // and goes through the result-returning branch above.
            if (redirect.equals("yes")) {
                dialog.setMessage(value)
                        .setPositiveButton("Close", dialogClickListener)
                        .show();
            } else {
                dialog.setMessage(value)
                        .setPositiveButton("Continue changes", dialogClickListener)
                        .setNeutralButton("Close", dialogClickListener)
                        .show();
            }
        } catch (Exception e) {
        }
    }

}
