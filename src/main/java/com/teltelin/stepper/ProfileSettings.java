package com.teltelin.stepper;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.bahaquotespanish.R;
import com.teltelin.retroapi.ApiFactory;
import com.teltelin.retroapi.ApiRequest;
import com.teltelin.retroapi.ErrorCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Wizard step for the company profile: shows the store's settings row and, on next, sends the
 * edited profile to the server, keeping it locally once the server answers Status "200" and
 * asking to try again when it answers otherwise.
 */
public class ProfileSettings extends AbstractStep {
    DataBaseHandler dbh;
    String store, userid, storeemail = "", gstnumber = "", companyname, phone, weburl, street, city, state, country, zip;
    TextView emailid;
    EditText compnam, phoneno, webu, streetnam, citynam, statenam, countrynam, zipnam;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.profile_update_dialogone, container, false);
        dbh = new DataBaseHandler(getActivity());
        dbh = dbh.open();
        loadPreferences();
        emailid = (TextView) v.findViewById(R.id.email);
        compnam = (EditText) v.findViewById(R.id.compony_name);
        phoneno = (EditText) v.findViewById(R.id.phone_no);
        webu = (EditText) v.findViewById(R.id.web_url);
        streetnam = (EditText) v.findViewById(R.id.street);
        citynam = (EditText) v.findViewById(R.id.city);
        statenam = (EditText) v.findViewById(R.id.state);
        countrynam = (EditText) v.findViewById(R.id.country);
        zipnam = (EditText) v.findViewById(R.id.zipcode);

        Cursor getrow = dbh.getSettings(store);
        if (getrow.getCount() != 0) {
            storeemail = getrow.getString(getrow.getColumnIndex("Email"));
            gstnumber = getrow.getString(getrow.getColumnIndex("GSTNumber"));
            compnam.setText(getrow.getString(getrow.getColumnIndex("StoreName")));
            phoneno.setText(getrow.getString(getrow.getColumnIndex("Phone")));
            webu.setText(getrow.getString(getrow.getColumnIndex("WebURL")));
            streetnam.setText(getrow.getString(getrow.getColumnIndex("Street")));
            citynam.setText(getrow.getString(getrow.getColumnIndex("City")));
            statenam.setText(getrow.getString(getrow.getColumnIndex("State")));
            countrynam.setText(getrow.getString(getrow.getColumnIndex("Country")));
            zipnam.setText(getrow.getString(getrow.getColumnIndex("Zipcode")));
        }
        emailid.setText(storeemail);
        return v;
    }

    @Override
    public String name() {
        return getString(R.string.editprofile);
    }

    @Override
    public void onNext() {
        companyname = compnam.getText().toString().trim();
        phone = phoneno.getText().toString().trim();
        weburl = webu.getText().toString().trim();
        street = streetnam.getText().toString().trim();
        city = citynam.getText().toString().trim();
        state = statenam.getText().toString().trim();
        country = countrynam.getText().toString().trim();
        zip = zipnam.getText().toString().trim();
        final Context context = getActivity().getApplicationContext();
        ApiFactory.createService(getActivity(), ApiRequest.class)
                .coprofileupdate(store, userid, companyname, storeemail, street, state, city, country, zip, weburl, phone, "", gstnumber)
                .enqueue(new ErrorCallback.MyCallback<ResponseBody>(getActivity(), true) {
                    @Override
                    public void success(Response<ResponseBody> response) {
                        try {
                            JSONObject jobj = new JSONObject(response.body().string());
                            if (jobj.getString("Status").equals("200")) {
                                dbh.UpdateEdProfile(store, companyname, phone, weburl, street, city, state, country, zip, gstnumber);
                                Toast.makeText(context, R.string.successfullyupdate, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, R.string.TryAgainLater, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String error) {
                    }
                });
    }

    @Override
    public void onPrevious() {
    }

    @Override
    public boolean nextIf() {
        return true;
    }

    @Override
    public String error() {
        return "";
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public String optional() {
        return "";
    }

    @Override
    public void onStepVisible() {
    }

    private void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        store = prefs.getString("storeid", null);
        userid = prefs.getString("userid", null);
    }
}
