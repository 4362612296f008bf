/*
 * Runs a store's GST tax settings screen, which has an on/off switch for GST, one GST number, and
 * a list of named tax rates that each carry an intra-state and an inter-state value. Store id,
 * user id and login type come from the default shared preferences, and the store's local settings
 * row, read through DataBaseHandler, sets the starting switch state and number. Server calls go
 * through Retrofit: GSTENABLE toggles GST, GETGST pulls the rate list and SETGST saves one rate.
 * Each successful reply is written into the local database and then ends in getFCm, whose Task2
 * rebuilds the ListView from the local table rather than from the raw reply. The procheck flag
 * decides which method shows the shared progress dialog.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.adapter.GSTTaxAdapter;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.intclass.AddGSTtoServer;
import com.teltelin.intclass.GSTApi;
import com.teltelin.intclass.GSTinterface;
import com.teltelin.model.GSTTaxModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The View.OnClickListener onClick is empty, and onItemClick is attached to the list in onResume
 * so that tapping a rate opens the edit dialog.
 */
public class GstTaxFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    String taxID = "";
    String storeid = "";
    String Userid = "";
    String taxName = "";
    String taxper = "";
    String taxSyncId = "";
    String credate = "";
    String isDel = "";
    String synstatus = "";
    Context context = getActivity();

    TaxSetting_Adapter adapter;
    DataBaseHandler dataBaseHandler;

    /**
     * Task2.doInBackground returns this field as it is, and nothing here assigns it after its
     * empty initial value.
     */
    String result = "";
    App_Url appurl = App_Url.getInstance();
    /**
     * One progress dialog is shared by getFCm, callgstApi, Task2 and AddGST. AddGST swaps in a new
     * instance, so later show and dismiss calls act on whichever instance was assigned last.
     */
    ProgressDialog proDialog;

    List<TaxSettings_model> rowItems;
    android.support.v7.widget.CardView card2;
    ListView listView;
    public String[] values;
    public String[] stageid;
    List<String> valueslist = new ArrayList<>();
    List<String> stageidlist = new ArrayList<>();
    String gettaxname = "";
    String gettaxval = "";
    ImageView addtax1;
    SwitchCompat switchCompat;
    ImageButton addtax;
    LinearLayout linearaddbutton, linearlist;

    String store, userid;
    String gstStatus = "";
    String getTaxNumber = "";
    EditText edttaxname;
    TextView txtsaveupdate;
    /**
     * Set to true once checkexitstax finds a non-empty stored GST number. In that mode the button
     * reads Update and the save handler no longer re-runs checkexitstax.
     */
    boolean updatetaxnum;
    String defDate;

    LinearLayout txtinp;

    EditText edtgstname, edtIntraTaxRate, edtInterTaxRate;

    public GSTTaxAdapter adapter5;
    /**
     * Task2 rebuilds this list from scratch on every refresh, so it holds only rows read from the
     * local table.
     */
    ArrayList<GSTTaxModel> gstTaxModels;


    /**
     * Scratch copy of one GST row. Task2 overwrites these for every row it lists, leaving the last
     * row's values behind. onItemClick reloads them for the tapped row right before
     * AddDialog("update") reads them, and getgstsynid becomes the sync id that AddGST sends.
     */
    String getgstname, getintratax, getintertax, getstoreid, getgstuserid, getisactive, getisdelete, getcreatedate, getmodidate, getgstsynid, getgid;
    /**
     * The add/edit rate dialog. AddDialog recreates it on each call, and AddGST dismisses it when
     * the server answers 200.
     */
    Dialog dialogoption;
    String logintype;

    /**
     * Chooses who shows the progress dialog: callgstApi shows it only when true, and getFCm only
     * when false. The switch listener and onActivityResult set it to true before calling
     * callgstApi, so the getFCm that follows does not show it a second time. Task2 resets it to
     * false after listing.
     */
    boolean procheck;

    /**
     * profilesettings uses this code to open Account_Profile_New, and onActivityResult expects the
     * "result" and "state" extras back under it.
     */
    public static final int REQUEST_CODE = 13;

    /**
     * Holds the state that checkexitstax reads from the settings row, or the state returned by the
     * profile screen. It is passed to callgstApi, which copies it back here on every parsed reply.
     */
    String getStateExists = "";

    /**
     * When an activity returns under this code with RESULT_OK and a "true" result, the rate list
     * is fetched again.
     */
    public static final int REQUEST_CODE14 = 14;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gsttax, container, false);
        dataBaseHandler = new DataBaseHandler(getActivity());
        // open() returns the handler to use for queries, so the field is reassigned to it before
        // anything reads the database.
        dataBaseHandler = dataBaseHandler.open();
        // Must run before the settings query and checkexitstax below, because both look the row up
        // by store.
        loadPreferences();
        card2 = (android.support.v7.widget.CardView) view.findViewById(R.id.card2);
        LinearLayout save = (LinearLayout) view.findViewById(R.id.saveimg);
        addtax1 = (ImageView) view.findViewById(R.id.addtax);
        txtsaveupdate = (TextView) view.findViewById(R.id.txtsaveupdate);
        edttaxname = (EditText) view.findViewById(R.id.ComponyName);
        TextView tvDone = (TextView) view.findViewById(R.id.doneButton);

        // Goes to SlidemenuActivity as a login action with firsttime set to 1, passes on the saved
        // login type, then finishes the host activity.
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), SlidemenuActivity.class);
                i.putExtra("action", "login");
                i.putExtra("login", logintype);
                i.putExtra("firsttime", 1);
                startActivity(i);
                getActivity().finish();
            }
        });

        // Not cancelable by back or an outside touch, so only the dismiss calls in the network and
        // Task2 paths close it.
        proDialog = new ProgressDialog(getActivity());
        proDialog.setTitle(R.string.loading);
        proDialog.setMessage(getResources().getString(R.string.loadingmessage));
        proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDialog.setCancelable(false);
        proDialog.setCanceledOnTouchOutside(false);
        defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        switchCompat = (SwitchCompat) view.findViewById(R.id.onoff);
        txtinp = (LinearLayout) view.findViewById(R.id.txtinp);
        listView = (ListView) view.findViewById(R.id.listuser);
        // The add icon opens an empty AddDialog, and AddGST then sends that rate with sync id "0".
        addtax1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddDialog("new");
            }
        });
        // Sets the initial Save or Update label, updatetaxnum and getStateExists before the save
        // button or the switch can be used.
        checkexitstax();

        // Both branches write the trimmed number for the store with updategstnumber. Only a first
        // save (updatetaxnum false) calls checkexitstax afterwards, which rereads the row and
        // flips the button to Update. Empty input only sets a field error and writes nothing.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (updatetaxnum) {

                    if (edttaxname.getText().length() != 0) {
                        taxName = edttaxname.getText().toString().trim();
                        dataBaseHandler.updategstnumber(store, taxName);
                        Toast.makeText(getActivity(), "Save successfully", Toast.LENGTH_SHORT).show();

                    } else {

                        edttaxname.setError("Please Enter GST Tax Number");
                    }
                } else {
                    if (edttaxname.getText().length() != 0) {
                        taxName = edttaxname.getText().toString().trim();
                        dataBaseHandler.updategstnumber(store, taxName);
                        checkexitstax();
                        Toast.makeText(getActivity(), "Save successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        edttaxname.setError("Please Enter GST Tax Number");
                    }
                }
            }
        });

        try {


            Cursor cs = dataBaseHandler.getSettings(store);

            if (cs.getCount() != 0) {
                for (int i = 0; i < cs.getCount(); i++) {

                    gstStatus = cs.getString(cs.getColumnIndex("IsGstTax"));

                }
                // Only the exact string "true" turns GST on. "false", "True", an empty string, a
                // null value or a missing settings row all leave the switch off and hide the tax
                // input and the list card.
                if (gstStatus != null) {

                    if (!gstStatus.isEmpty()) {

                        if (gstStatus.equals("true")) {

                            switchCompat.setChecked(true);
                            txtinp.setVisibility(View.VISIBLE);
                            card2.setVisibility(View.VISIBLE);

                            // procheck is still false on this first load, so getFCm shows the
                            // progress dialog itself while it fetches the rate list.
                            getFCm (store, userid);


                        } else {

                            switchCompat.setChecked(false);
                            txtinp.setVisibility(View.GONE);
                            card2.setVisibility(View.GONE);

                        }
                    } else {

                        switchCompat.setChecked(false);
                        txtinp.setVisibility(View.GONE);
                        card2.setVisibility(View.GONE);

                    }
                } else {
                    switchCompat.setChecked(false);
                    txtinp.setVisibility(View.GONE);
                    card2.setVisibility(View.GONE);

                }
            } else {

                switchCompat.setChecked(false);
                txtinp.setVisibility(View.GONE);
                card2.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This listener is attached only after the initial setChecked calls above, so restoring
        // the saved state does not send a GSTENABLE request. Both branches set procheck to true,
        // so callgstApi shows the dialog and the getFCm that follows a 200 reply does not.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    procheck = true;
                    txtinp.setVisibility(View.VISIBLE);
                    card2.setVisibility(View.VISIBLE);
                    callgstApi(store, userid, "1", getStateExists);

                } else {
                    procheck = true;
                    txtinp.setVisibility(View.GONE);
                    card2.setVisibility(View.GONE);
                    callgstApi(store, userid, "0", getStateExists);
                }

            }
        });

        return view;
    }

    /**
     * Reads GSTNumber and State from the store's settings row. A non-empty number switches to
     * update mode and pre-fills the field, and an empty number switches to save mode. A null
     * number leaves the label and mode unchanged, and with no row the previous getTaxNumber is
     * reused, which starts as an empty string.
     */
    public void checkexitstax() {
        Cursor cs = dataBaseHandler.getSettings(store);
        if (cs.getCount() != 0) {
            for (int i = 0; i < cs.getCount(); i++) {
                getTaxNumber = cs.getString(cs.getColumnIndex("GSTNumber"));
                getStateExists = cs.getString(cs.getColumnIndex("State"));

            }
        }
        if (getTaxNumber != null) {
            if (!getTaxNumber.isEmpty()) {
                updatetaxnum = true;
                txtsaveupdate.setText(getResources().getString(R.string.update));
                edttaxname.setText(getTaxNumber);

            } else {
                txtsaveupdate.setText(getResources().getString(R.string.save));
                updatetaxnum = false;


            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Walks getAllGSTlist with moveToNext and picks the row whose index equals pos. This relies on
     * Task2 having filled the adapter from the same query in the same order, so for example list
     * position 2 maps to the third cursor row.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {


        try {

            Cursor c4 = dataBaseHandler.getAllGSTlist();
            if (c4.getCount() != 0) {
                for (int i = 0; i < c4.getCount(); i++) {

                    if (i == pos) {
                        getgid = c4.getString(c4.getColumnIndex("GID"));
                        getgstname = c4.getString(c4.getColumnIndex("GstName"));
                        getintratax = c4.getString(c4.getColumnIndex("IntraTaxRate"));
                        getintertax = c4.getString(c4.getColumnIndex("InterTaxRate"));
                        getstoreid = c4.getString(c4.getColumnIndex("Storeid"));
                        getgstuserid = c4.getString(c4.getColumnIndex("UserId"));
                        getisactive = c4.getString(c4.getColumnIndex("IsActive"));
                        getisdelete = c4.getString(c4.getColumnIndex("IsDelete"));
                        getcreatedate = c4.getString(c4.getColumnIndex("CreateDate"));
                        getmodidate = c4.getString(c4.getColumnIndex("ModifyDate"));
                        getgstsynid = c4.getString(c4.getColumnIndex("GSTSyncId"));

                        AddDialog("update");


                    }
                    c4.moveToNext();
                }

            } else {
                // An empty local table gives a toast, and the dismiss closes any progress dialog
                // still open.
                Toast.makeText(getActivity(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                proDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on each call and rebinds edtgstname and the two rate fields to it, so
     * AddGST later clears the fields of the newest dialog. With "update" the fields are pre-filled
     * from the get* fields that onItemClick just loaded, and any other status opens the dialog
     * empty.
     */
    public void AddDialog(final String getstatus) {


        dialogoption = new Dialog(getActivity());
        dialogoption.setContentView(R.layout.dialog_taxfragment);
        dialogoption.setTitle(getResources().getString(R.string.Term));
        edtgstname = (EditText) dialogoption.findViewById(R.id.gstname);
        edtIntraTaxRate = (EditText) dialogoption.findViewById(R.id.IntraTaxRate);
        edtInterTaxRate = (EditText) dialogoption.findViewById(R.id.InterTaxRate);


        dialogoption.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogoption.dismiss();
            }
        });


        if (getstatus.equals("update")) {
            edtgstname.setText(getgstname);
            edtIntraTaxRate.setText(getintratax);
            edtInterTaxRate.setText(getintertax);
        }

        Button btSave = (Button) dialogoption.findViewById(R.id.btnsave);


        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String getname = edtgstname.getText().toString().trim();
                String gettax = edtIntraTaxRate.getText().toString().trim();
                String getinter = edtInterTaxRate.getText().toString().trim();

                // All three inputs must be non-empty after trimming; otherwise only a toast is
                // shown and nothing is sent.
                if (!getname.isEmpty() && !gettax.isEmpty() && !getinter.isEmpty()) {

                    float getintertax = 0;
                    float getintratax = 0;
                    // A parse failure in either field resets both rates to 0. For example, inter
                    // "18" with intra "abc" fails the check below exactly as an intra value of "0"
                    // would.
                    try {
                        getintertax = Float.parseFloat(getinter);
                        getintratax = Float.parseFloat(gettax);
                    } catch (NumberFormatException e) {
                        getintertax = 0;
                        getintratax = 0;
                    }

                    // Both rates must be strictly above zero. AddGST receives the trimmed strings
                    // rather than the parsed floats, so "18.0" reaches the server as typed.
                    if (getintratax > 0 && getintertax > 0) {

                        if (getstatus.equals("update")) {
                            // An edit sends the tapped row's sync id, while a new rate sends "0".
                            AddGST(store, userid, getname, gettax, getinter, getgstsynid);

                        } else {
                            AddGST(store, userid, getname, gettax, getinter, "0");
                        }
                    } else {

                        edtIntraTaxRate.setError("Tax is Greater than 0!");
                        edtInterTaxRate.setError("Tax is Greater than 0!");
                    }


                } else {
                    Toast.makeText(getActivity(), "Please Enter TaxName & Number", Toast.LENGTH_SHORT).show();
                }
            }
        });


        dialogoption.show();


    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("Onresume");
        // Attached on every resume, once onCreateView has bound listView.
        listView.setOnItemClickListener(this);
    }


    /**
     * Fetches the store's GST rates with action GETGST and mirrors them into the local table. A
     * GID already found by getGSTSyncId is updated, and any other GID is inserted. After the loop,
     * Task2 redraws the list and dismisses the dialog. The non-200, JSON, read and network-failure
     * paths dismiss it here instead.
     */
    public void getFCm(String store, final String userid) {

        if (!procheck) {
            proDialog.show();
        }

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(appurl.getRetofiturl())
                .build();

        GSTinterface service = restAdapter.create(GSTinterface.class);

        service.insertUser("GETGST", store, userid, new Callback<Response>() {
            @Override
            public void success(Response result2, Response arg1) {

                gstTaxModels = new ArrayList<GSTTaxModel>();

                if (result2 != null) {

                    BufferedReader reader;
                    String line1 = null;
                    try {
                        // Only the first line of the body is read, so the whole JSON reply is
                        // expected on a single line.
                        reader = new BufferedReader(new InputStreamReader(result2.getBody().in()));
                        line1 = reader.readLine();

                        try {
                            JSONObject jsonResult = new JSONObject(line1);
                            // "success" is compared as the string "200", and the "Table" array
                            // carries one object per rate.
                            if (jsonResult.getString("success").equals("200")) {

                                JSONArray jsonArray = jsonResult.getJSONArray("Table");

                                int len = jsonArray.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject theJsonobject = jsonArray.getJSONObject(i);
                                    String getid = theJsonobject.getString("GID");
                                    String getgstname = theJsonobject.getString("GstName");
                                    String getstoreid = theJsonobject.getString("Storeid");
                                    String getintratax = theJsonobject.getString("IntraTaxRate");
                                    String getintertax = theJsonobject.getString("InterTaxRate");
                                    String getuserid = theJsonobject.getString("UserId");
                                    String getisactive = theJsonobject.getString("IsActive");
                                    String getisdelete = theJsonobject.getString("IsDelete");
                                    String getmodifiydate = theJsonobject.getString("ModifyDate");
                                    String getcreateddate = theJsonobject.getString("CreateDate");


                                    // "True" and "False" from the server are lowercased to "true"
                                    // and "false" before storing. Any other value is stored
                                    // unchanged.
                                    if (getisdelete.equals("True")) {
                                        getisdelete = "true";
                                    } else if (getisdelete.equals("False")) {
                                        getisdelete = "false";
                                    }

                                    if (getisactive.equals("True")) {
                                        getisactive = "true";
                                    } else if (getisactive.equals("False")) {
                                        getisactive = "false";
                                    }

                                    Cursor c = dataBaseHandler.getGSTSyncId(getid);
                                    if (c.getCount() != 0) {
                                        dataBaseHandler.UpdateGSTList(getgstname, getintratax, getintertax, getisactive, getisdelete, getmodifiydate, getcreateddate, getstoreid, getuserid, getid);

                                    } else {

                                        dataBaseHandler.insertIntoGST(getgstname, getintratax, getintertax, getisactive, getisdelete, getmodifiydate, getcreateddate, getstoreid, getuserid, getid);
                                    }
                                }

                                // Runs only after every row has been written, so the list it
                                // builds includes this fetch.
                                new Task2().execute();

                            } else {
                                proDialog.dismiss();
                                String getmsg = jsonResult.getString("msg");
                                Toast.makeText(getActivity(), getmsg, Toast.LENGTH_LONG)
                                        .show();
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

            }

            @Override
            public void failure(RetrofitError arg0) {
                proDialog.dismiss();
            }
        });


    }

    /**
     * Does no background work: doInBackground just returns the result field, so execute() only
     * serves to run onPostExecute, which rebuilds the list from the local table.
     */
    class Task2 extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            System.out.println("onpost");
            // Dismissed first, so the dialog closes even when the table is empty or reading it
            // throws.
            proDialog.dismiss();
            try {

                gstTaxModels = new ArrayList<GSTTaxModel>();

                Cursor c3 = dataBaseHandler.getAllGSTlist();
                if (c3.getCount() != 0) {
                    for (int i = 0; i < c3.getCount(); i++) {

                        // These writes overwrite the shared get* fields, which onItemClick reloads
                        // before any edit.
                        getgid = c3.getString(c3.getColumnIndex("GID"));
                        getgstname = c3.getString(c3.getColumnIndex("GstName"));
                        getintratax = c3.getString(c3.getColumnIndex("IntraTaxRate"));
                        getintertax = c3.getString(c3.getColumnIndex("InterTaxRate"));
                        getstoreid = c3.getString(c3.getColumnIndex("Storeid"));
                        getgstuserid = c3.getString(c3.getColumnIndex("UserId"));
                        getisactive = c3.getString(c3.getColumnIndex("IsActive"));
                        getisdelete = c3.getString(c3.getColumnIndex("IsDelete"));
                        getcreatedate = c3.getString(c3.getColumnIndex("CreateDate"));
                        getmodidate = c3.getString(c3.getColumnIndex("ModifyDate"));
                        getgstsynid = c3.getString(c3.getColumnIndex("GSTSyncId"));
                        gstTaxModels.add(new GSTTaxModel(getgid, getgstname, getintratax, getintertax, getisactive, getisdelete, getmodidate, getcreatedate, getstoreid, getgstuserid));

                        c3.moveToNext();
                    }

                    // A new adapter is created on every refresh instead of updating the old one in
                    // place.
                    adapter5 = new GSTTaxAdapter(getActivity(), R.layout.row_user_setlocation, gstTaxModels);
                    listView.setAdapter(adapter5);
                    adapter5.notifyDataSetChanged();


                } else {
                    Toast.makeText(getActivity(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                    proDialog.dismiss();
                }

                // Reached only when listing succeeds. After an exception, procheck keeps its
                // previous value.
                procheck = false;

            } catch (Exception e) {
                proDialog.dismiss();
                Toast.makeText(getActivity(), R.string.norecordfound, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }


    /**
     * Asks the user to set their state before enabling GST. The positive button opens
     * Account_Profile_New for a result under REQUEST_CODE with redirect extras, and the neutral
     * button just closes the alert.
     */
    public void profilesettings() {

        try {
            DialogInterface.OnClickListener unclick = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE: {
                            try {
                                dialog.dismiss();
                                Intent i = new Intent(getActivity(), Account_Profile_New.class);
                                i.putExtra("store", store);
                                i.putExtra("user", userid);
                                i.putExtra("enablegst", "enablegst");
                                i.putExtra("redirect", "yes");
                                startActivityForResult(i, REQUEST_CODE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                        case DialogInterface.BUTTON_NEUTRAL: {
                            dialog.dismiss();

                        }

                        break;
                    }
                }
            };

            AlertDialog.Builder confirmdialgo = new AlertDialog.Builder(getActivity());
            confirmdialgo.setTitle("GST Changes");
            confirmdialgo.setCancelable(true);
            confirmdialgo.setMessage("Before Enable GST , Please Set your State in Appearance Company!").setPositiveButton("Profile Settings", unclick)
                    .setNeutralButton("Close", unclick).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // A "yes" result means a state was set: it is stored, GSTENABLE is sent with "1" and the
        // GST views are shown. Any other result, or an exception such as from a missing intent or
        // extra, turns the switch off and hides the views.
        if (requestCode == REQUEST_CODE) {
            try {
                String getsetgsturl = data.getStringExtra("result");
                String getState = data.getStringExtra("state");
                if (getsetgsturl.equals("yes")) {
                    getStateExists = getState;
                    procheck = true;
                    callgstApi(store, userid, "1", getStateExists);
                    switchCompat.setChecked(true);
                    txtinp.setVisibility(View.VISIBLE);
                    card2.setVisibility(View.VISIBLE);

                } else {
                    switchCompat.setChecked(false);
                    txtinp.setVisibility(View.GONE);
                    card2.setVisibility(View.GONE);

                }

            } catch (Exception e) {
                switchCompat.setChecked(false);
                txtinp.setVisibility(View.GONE);
                card2.setVisibility(View.GONE);

            }

        } else if (requestCode == REQUEST_CODE14) {
            try {
                // Other result codes, or a result other than "true", leave the list as it is.
                if (resultCode == Activity.RESULT_OK) {
                    String getgstenable = data.getStringExtra("result");
                    if (getgstenable.equals("true")) {
                        getFCm(store, userid);

                    }

                }
            } catch (Exception e) {

            }


        }
    }


    /**
     * Sends GSTENABLE with getsetting "1" or "0". On a 200 reply it saves "true" or "false"
     * through checkgst for the store, then chains into getFCm to refresh the list. The dialog
     * shown here is therefore dismissed by Task2 at the end of that chain, or by an error branch
     * along the way.
     */
    public void callgstApi(String store, final String userid, final String getsetting, final String stateexits) {

        if (procheck) {
            proDialog.show();
        }


        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(appurl.getRetofiturl())
                .build();

        GSTApi service = restAdapter.create(GSTApi.class);

        service.insertUser("GSTENABLE", store, userid, getsetting, new Callback<Response>() {
            @Override
            public void success(Response result2, Response arg1) {

                gstTaxModels = new ArrayList<GSTTaxModel>();

                if (result2 != null) {

                    BufferedReader reader;
                    String line1 = null;
                    try {
                        reader = new BufferedReader(new InputStreamReader(result2.getBody().in()));
                        line1 = reader.readLine();

                        try {
                            JSONObject jsonResult = new JSONObject(line1);
                            String getisgstenable = jsonResult.getString("success");
                            // Assigned before the success check, so the passed state is kept even
                            // when the server rejects the request.
                            getStateExists = stateexits;
                            if (getisgstenable.equals("200")) {

                                if (getsetting.equals("1")) {
                                    dataBaseHandler.checkgst(store, "true");

                                } else {
                                    dataBaseHandler.checkgst(store, "false");

                                }

                                getFCm(store, userid);


                            } else {
                                proDialog.dismiss();
                                String getmsg = jsonResult.getString("msg");
                                Toast.makeText(getActivity(), getmsg, Toast.LENGTH_LONG)
                                        .show();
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

            }

            @Override
            public void failure(RetrofitError arg0) {
                proDialog.dismiss();
            }
        });


    }

    /**
     * Sends one rate with action SETGST, where synID "0" marks a new rate and any other value is
     * the sync id of the rate being edited. proDialog is replaced by a "Saving" instance before
     * the request goes out.
     */
    public void AddGST(String store, String userid, String getname, String gettax, String getinter, String synID) {

        try {

            proDialog = new ProgressDialog(getActivity());
            proDialog.setTitle("Saving Tax");
            proDialog.setMessage("Saving...");
            proDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            proDialog.setCancelable(false);
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();


            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(appurl.getRetofiturl())
                    .build();

            AddGSTtoServer service = restAdapter.create(AddGSTtoServer.class);

            service.insertUser("SETGST", store, userid, String.valueOf(getname), String.valueOf(gettax), String.valueOf(getinter), synID, new Callback<Response>() {
                @Override
                public void success(Response result2, Response arg1) {

                    try {


                        if (result2 != null) {

                            BufferedReader reader;
                            String line1 = null;
                            try {
                                reader = new BufferedReader(new InputStreamReader(result2.getBody().in()));
                                line1 = reader.readLine();

                                try {
                                    JSONObject jsonResult = new JSONObject(line1);
                                    String result = jsonResult.getString("success");
                                    if (result.equals("200")) {
                                        dialogoption.dismiss();
                                        JSONArray jsonArray = jsonResult.getJSONArray("Table");

                                        int len = jsonArray.length();
                                        String getid = "", getgstname = "", getintratax = "", getintertax = "", getisactive = "", getisdelete = "", getmodifiydate = "", getcreateddate = "", getstoreid = "", getuserid = "";
                                        // Each pass overwrites the same locals, so only the last
                                        // element of Table is stored below. A one-row reply is
                                        // stored in full.
                                        for (int i = 0; i < len; i++) {
                                            JSONObject theJsonobject = jsonArray.getJSONObject(i);
                                            getid = theJsonobject.getString("GID");
                                            getgstname = theJsonobject.getString("GstName");
                                            getstoreid = theJsonobject.getString("Storeid");
                                            getintratax = theJsonobject.getString("IntraTaxRate");
                                            getintertax = theJsonobject.getString("InterTaxRate");
                                            getuserid = theJsonobject.getString("UserId");
                                            getisactive = theJsonobject.getString("IsActive");
                                            getisdelete = theJsonobject.getString("IsDelete");
                                            getmodifiydate = theJsonobject.getString("ModifyDate");
                                            getcreateddate = theJsonobject.getString("CreateDate");
                                            if (getisdelete.equals("True")) {
                                                getisdelete = "true";
                                            } else if (getisdelete.equals("False")) {
                                                getisdelete = "false";
                                            }

                                            if (getisactive.equals("True")) {
                                                getisactive = "true";
                                            } else if (getisactive.equals("False")) {
                                                getisactive = "false";
                                            }

                                        }

                                        // Updates the row when its GID is already stored locally
                                        // and inserts it otherwise; the toast text tells which of
                                        // the two happened.
                                        Cursor c = dataBaseHandler.getGSTSyncId(getid);
                                        if (c.getCount() != 0) {
                                            dataBaseHandler.UpdateGSTList(getgstname, getintratax, getintertax, getisactive, getisdelete, getmodifiydate, getcreateddate, getstoreid, getuserid, getid);
                                            Toast.makeText(getActivity(), "Update Successfully", Toast.LENGTH_SHORT).show();

                                        } else {

                                            dataBaseHandler.insertIntoGST(getgstname, getintratax, getintertax, getisactive, getisdelete, getmodifiydate, getcreateddate, getstoreid, getuserid, getid);
                                            Toast.makeText(getActivity(), "Save Successfully", Toast.LENGTH_SHORT).show();

                                        }
                                        edtgstname.setText("");
                                        edtIntraTaxRate.setText("");
                                        edtInterTaxRate.setText("");
                                        // Refreshes the list so that the saved rate appears from
                                        // the local table.
                                        getFCm(store, userid);

                                    } else {
                                        proDialog.dismiss();
                                        jsonResult.getString("msg");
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
                        // Runs after whichever branch above finished, including when result2 is
                        // null, so the saving dialog closes once the reply has been handled.
                        proDialog.dismiss();

                    } catch (Exception e) {
                        proDialog.dismiss();


                    }

                }

                @Override
                public void failure(RetrofitError arg0) {
                    proDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }


    }

    /**
     * Reads storeid, userid and logintype from the default shared preferences, each null when its
     * key was never saved. store keys every settings and GST query, userid goes with every server
     * call, and logintype is passed on by the Done button.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        store = sharedPreferences.getString("storeid", null);
        userid = sharedPreferences.getString("userid", null);
        logintype = sharedPreferences.getString("logintype", null);


    }
}
