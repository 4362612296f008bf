/*
 * A screen that shows the users_list_commission layout and opens a DataBaseHandler when created.
 * It keeps user and format settings in string fields that loadPreferences fills from the default
 * shared preferences. onResume only passes through to the superclass.
 */
package com.teltelin.bahaquotespanish;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.teltelin.bahaquote_database.DataBaseHandler;

public class UsersCommissionList extends AppCompatActivity {
    /**
     * The app instance is taken when the activity object is constructed, before onCreate runs.
     */
    MyApp app = MyApp.getInstance();
    /**
     * These start as empty strings, but loadPreferences sets each one to null when its key is
     * absent.
     */
    String emailid = "", store = "", userid = "",currency = "", format = "", thoushand = "", place = "", dateformat = "";
    String logintype = "",usercode = "";
    DataBaseHandler dataBaseHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.users_list_commission);
        dataBaseHandler = new DataBaseHandler(getApplicationContext());
        // The handler returned by open() is the one kept, so later database calls use that opened
        // instance.
        dataBaseHandler = dataBaseHandler.open();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * emailid reads useremail and store reads storeid; every other field reads the key matching
     * its own name.
     */
    private void loadPreferences() {
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        emailid = sp.getString("useremail",null);
        store = sp.getString("storeid",null);
        userid = sp.getString("userid",null);
        currency = sp.getString("currency",null);
        format = sp.getString("format",null);
        thoushand = sp.getString("thoushand",null);
        place = sp.getString("place",null);
        dateformat = sp.getString("dateformat",null);
        logintype = sp.getString("logintype",null);
        usercode = sp.getString("usercode",null);
    }
}
