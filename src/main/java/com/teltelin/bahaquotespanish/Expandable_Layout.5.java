package com.teltelin.bahaquotespanish;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Expandable_Layout extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * This is static, so it is shared by every instance of the activity and keeps its value across
     * recreation while the process lives.
     */
    static int i;
    EditText getName1,getName2,getName3,getName4,getName5,getName6,getName7,getName8,getName9,getName10;
    EditText  getEmail1, getEmail2, getEmail3, getEmail4, getEmail5, getEmail6, getEmail7, getEmail8, getEmail9, getEmail10,getPass1,getPass2,getPass3,getPass4,getPass5,getPass6,getPass7, getPass8, getPass9, getPass10;
    EditText getPhn1,getPhn2,getPhn3,getPhn4,getPhn5,getPhn6,getPhn7, getPhn8, getPhn9, getPhn10;
    EditText getUserCode1,getUserCode2,getUserCode3,getUserCode4,getUserCode5,getUserCode6,getUserCode7,getUserCode8,getUserCode9,getUserCode10;
    Spinner userStatus, userStatus2, userStatus3, userStatus4, userStatus5,userStatus6,userStatus7,userStatus8,userStatus9,userStatus10;
    /**
     * These flags decide which of the ten rows UserData reads. A row with its flag unset is never
     * touched, even if its fields hold text.
     */
    boolean btnvisible1, btnvisible2, btnvisible3, btnvisible4, btnvisible5, btnvisible6, btnvisible7, btnvisible8, btnvisible9, btnvisible10;
    String emailid,companyname,store, dataSyncSettings;
    String[] stages;
    String usertype1= "";
    String usertype2= "";
    String usertype3= "";
    String usertype4= "";
    String usertype5= "";
    String usertype6= "";
    String usertype7= "";
    String usertype8= "";
    String usertype9= "";
    String usertype10= "";
    String userName1= "", userName2="",userName3= "",userName4= "",userName5= "",userName6= "",userName7= "",userName8= "",userName9= "",userName10= "";
    String userEmail1= "",userEmail2= "",userEmail3= "",userEmail4= "",userEmail5= "",userEmail6= "",userEmail7= "",userEmail8= "",userEmail9= "",userEmail10= "";
    String userPass1= "",userPass2= "",userPass3= "",userPass4= "", userPass5= "",userPass6= "",userPass7= "",userPass8= "",userPass9= "",userPass10= "";
    String userPhn1= "",userPhn2= "",userPhn3= "",userPhn4= "",userPhn5= "",userPhn6= "",userPhn7= "",userPhn8="",userPhn9="",userPhn10= "";
    /**
     * Unlike the fields above, these start as null and get a value only after UserData reads a
     * visible row.
     */
    String userCode1,userCode2,userCode3,userCode4,userCode5, userCode6,userCode7,userCode8,userCode9,userCode10;
    String userstatus1,userstatus2,userstatus3,userstatus4,userstatus5, userstatus6,userstatus7,userstatus8,userstatus9,userstatus10;


    /**
     * Builds one JSON array from every visible user row and stores it in dataSyncSettings. The
     * trimmed values are also kept in the per-row fields, which other code can read later.
     */
    public void UserData(){
        JSONArray jsonArray = new JSONArray();
        try{
        // Each row is read only when its btnvisible flag is set. Rows are appended in order 1 to
        // 10, so the array index is not the row number when rows in between are hidden: rows 1 and
        // 3 visible give indexes 0 and 1.
        if(btnvisible1) {
            JSONObject jsonObject = new JSONObject();
            userName1 = getName1.getText().toString().trim();
            userEmail1 = getEmail1.getText().toString().trim();
            userPass1= getPass1.getText().toString().trim();
            userPhn1= getPhn1.getText().toString().trim();
            // getSelectedItem returns null when the spinner has no items, so each visible row
            // needs a populated spinner before this runs.
            userstatus1= userStatus.getSelectedItem().toString();
            userCode1 = getUserCode1.getText().toString().trim();
            // The first two entries of stages both give type "2" and the third gives "3". stages
            // must hold at least three entries once a row is visible, or indexing throws. If the
            // selection matches none of them, usertype1 keeps its earlier value, which is "" on
            // first use.
            if (userstatus1.equals(stages[0]))
                usertype1 = "2";
            else if (userstatus1.equals(stages[1]))
                usertype1 = "2";
            else if (userstatus1.equals(stages[2])) {
                usertype1 = "3";
            }
            jsonObject.put("UserName", userName1);
            jsonObject.put("EmailId", userEmail1);
            jsonObject.put("UserType",usertype1 );
            jsonObject.put("Password", userPass1);
            // Row 1 sends PhoneNo as "" and has no UserID key, although userPhn1 is still read
            // from its field above.
            jsonObject.put("PhoneNo", "");
            jsonObject.put("UserCode", userCode1);
            // Qty is always "1" and the address and customer fields are always empty strings.
            // StoreID comes from the store field, which is not set in this class.
            jsonObject.put("Qty", "1");
            jsonObject.put("CustName","");
            jsonObject.put("StoreID",store);
            jsonObject.put("Street", "");
            jsonObject.put("City", "");
            jsonObject.put("State", "");
            jsonObject.put("Country", "");
            jsonObject.put("Zipcode", "");
            jsonArray.put(jsonObject);
        }
            // Rows 2 to 10 repeat the row 1 steps with their own fields and spinner, and also send
            // the typed phone number and UserID "0".
            if(btnvisible2) {
                JSONObject jsonObject = new JSONObject();
                userName2 = getName2.getText().toString().trim();
                userEmail2 = getEmail2.getText().toString().trim();
                userPass2= getPass2.getText().toString().trim();
                userPhn2= getPhn2.getText().toString().trim();
                userstatus2= userStatus2.getSelectedItem().toString();
                userCode2 = getUserCode2.getText().toString().trim();
                // The same stage mapping as row 1 applies. An unmatched selection keeps the
                // previous usertype2.
                if (userstatus2.equals(stages[0]))
                    usertype2 = "2";
                else if (userstatus2.equals(stages[1]))
                    usertype2 = "2";
                else if (userstatus2.equals(stages[2])) {
                    usertype2 = "3";
                }
                jsonObject.put("UserName", userName2);
                jsonObject.put("EmailId", userEmail2);
                jsonObject.put("UserType",usertype2 );
                jsonObject.put("Password", userPass2);
                jsonObject.put("PhoneNo", userPhn2);
                jsonObject.put("UserCode", userCode2);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName","");
                jsonObject.put("StoreID",store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            if(btnvisible3) {
                JSONObject jsonObject = new JSONObject();
                userName3 = getName3.getText().toString().trim();
                userEmail3 = getEmail3.getText().toString().trim();
                userPass3= getPass3.getText().toString().trim();
                userPhn3= getPhn3.getText().toString().trim();
                userstatus3= userStatus3.getSelectedItem().toString();
                userCode3 = getUserCode3.getText().toString().trim();
                if (userstatus3.equals(stages[0]))
                    usertype3 = "2";
                else if (userstatus3.equals(stages[1]))
                    usertype3 = "2";
                else if (userstatus3.equals(stages[2])) {
                    usertype3 = "3";
                }
                jsonObject.put("UserName", userName3);
                jsonObject.put("EmailId", userEmail3);
                jsonObject.put("UserType",usertype3 );
                jsonObject.put("Password", userPass3);
                jsonObject.put("PhoneNo", userPhn3);
                jsonObject.put("UserCode", userCode3);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName","");
                jsonObject.put("StoreID",store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            if(btnvisible4) {
                JSONObject jsonObject = new JSONObject();
                userName4 = getName4.getText().toString().trim();
                userEmail4 = getEmail4.getText().toString().trim();
                userPass4 = getPass4.getText().toString().trim();
                userPhn4 = getPhn4.getText().toString().trim();
                userstatus4 = userStatus4.getSelectedItem().toString();
                userCode4 = getUserCode4.getText().toString().trim();
                if (userstatus4.equals(stages[0]))
                    usertype4 = "2";
                else if (userstatus4.equals(stages[1]))
                    usertype4 = "2";
                else if (userstatus4.equals(stages[2])) {
                    usertype4 = "3";
                }
                jsonObject.put("UserName", userName4);
                jsonObject.put("EmailId", userEmail4);
                jsonObject.put("UserType", usertype4);
                jsonObject.put("Password", userPass4);
                jsonObject.put("PhoneNo", userPhn4);
                jsonObject.put("UserCode", userCode4);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName", "");
                jsonObject.put("StoreID", store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            if(btnvisible5) {
                JSONObject jsonObject = new JSONObject();
                userName5 = getName5.getText().toString().trim();
                userEmail5 = getEmail5.getText().toString().trim();
                userPass5 = getPass5.getText().toString().trim();
                userPhn5 = getPhn5.getText().toString().trim();
                userstatus5 = userStatus5.getSelectedItem().toString();
                userCode5 = getUserCode5.getText().toString().trim();
                if (userstatus5.equals(stages[0]))
                    usertype5 = "2";
                else if (userstatus5.equals(stages[1]))
                    usertype5 = "2";
                else if (userstatus5.equals(stages[2])) {
                    usertype5 = "3";
                }
                jsonObject.put("UserName", userName5);
                jsonObject.put("EmailId", userEmail5);
                jsonObject.put("UserType",usertype5);
                jsonObject.put("Password", userPass5);
                jsonObject.put("PhoneNo", userPhn5);
                jsonObject.put("UserCode", userCode5);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName", "");
                jsonObject.put("StoreID", store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            if(btnvisible6) {
                JSONObject jsonObject = new JSONObject();
                userName6 = getName6.getText().toString().trim();
                userEmail6 = getEmail6.getText().toString().trim();
                userPass6 = getPass6.getText().toString().trim();
                userPhn6 = getPhn6.getText().toString().trim();
                userstatus6 = userStatus6.getSelectedItem().toString();
                userCode6 = getUserCode6.getText().toString().trim();
                if (userstatus6.equals(stages[0]))
                    usertype6 = "2";
                else if (userstatus6.equals(stages[1]))
                    usertype6 = "2";
                else if (userstatus6.equals(stages[2])) {
                    usertype6 = "3";
                }
                jsonObject.put("UserName", userName6);
                jsonObject.put("EmailId", userEmail6);
                jsonObject.put("UserType",usertype6);
                jsonObject.put("Password", userPass6);
                jsonObject.put("PhoneNo", userPhn6);
                jsonObject.put("UserCode", userCode6);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName", "");
                jsonObject.put("StoreID", store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            if(btnvisible7) {
                JSONObject jsonObject = new JSONObject();
                userName7 = getName7.getText().toString().trim();
                userEmail7 = getEmail7.getText().toString().trim();
                userPass7 = getPass7.getText().toString().trim();
                userPhn7 = getPhn7.getText().toString().trim();
                userstatus7 = userStatus7.getSelectedItem().toString();
                userCode7 = getUserCode7.getText().toString().trim();
                if (userstatus7.equals(stages[0]))
                    usertype7 = "2";
                else if (userstatus7.equals(stages[1]))
                    usertype7 = "2";
                else if (userstatus7.equals(stages[2])) {
                    usertype7 = "3";
                }
                jsonObject.put("UserName", userName7);
                jsonObject.put("EmailId", userEmail7);
                jsonObject.put("UserType", usertype7);
                jsonObject.put("Password", userPass7);
                jsonObject.put("PhoneNo", userPhn7);
                jsonObject.put("UserCode", userCode7);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName", "");
                jsonObject.put("StoreID", store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            if(btnvisible8) {
                JSONObject jsonObject = new JSONObject();
                userName8 = getName8.getText().toString().trim();
                userEmail8 = getEmail8.getText().toString().trim();
                userPass8 = getPass8.getText().toString().trim();
                userPhn8 = getPhn8.getText().toString().trim();
                userstatus8 = userStatus8.getSelectedItem().toString();
                userCode8 = getUserCode8.getText().toString().trim();
                if (userstatus8.equals(stages[0]))
                    usertype8 = "2";
                else if (userstatus8.equals(stages[1]))
                    usertype8 = "2";
                else if (userstatus8.equals(stages[2])) {
                    usertype8 = "3";
                }
                jsonObject.put("UserName", userName8);
                jsonObject.put("EmailId", userEmail8);
                jsonObject.put("UserType", usertype8);
                jsonObject.put("Password", userPass8);
                jsonObject.put("PhoneNo", userPhn8);
                jsonObject.put("UserCode", userCode8);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName", "");
                jsonObject.put("StoreID", store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            if(btnvisible9) {
                JSONObject jsonObject = new JSONObject();
                userName9 = getName9.getText().toString().trim();
                userEmail9 = getEmail9.getText().toString().trim();
                userPass9 = getPass9.getText().toString().trim();
                userPhn9 = getPhn9.getText().toString().trim();
                userstatus9 = userStatus9.getSelectedItem().toString();
                userCode9 = getUserCode9.getText().toString().trim();
                if (userstatus9.equals(stages[0]))
                    usertype9 = "2";
                else if (userstatus9.equals(stages[1]))
                    usertype9 = "2";
                else if (userstatus9.equals(stages[2])) {
                    usertype9 = "3";
                }
                jsonObject.put("UserName", userName9);
                jsonObject.put("EmailId", userEmail9);
                jsonObject.put("UserType", usertype9);
                jsonObject.put("Password", userPass9);
                jsonObject.put("PhoneNo", userPhn9);
                jsonObject.put("UserCode", userCode9);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName", "");
                jsonObject.put("StoreID", store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
            if(btnvisible10) {
                JSONObject jsonObject = new JSONObject();
                userName10 = getName10.getText().toString().trim();
                userEmail10 = getEmail10.getText().toString().trim();
                userPass10 = getPass10.getText().toString().trim();
                userPhn10 = getPhn10.getText().toString().trim();
                userstatus10 = userStatus10.getSelectedItem().toString();
                userCode10 = getUserCode10.getText().toString().trim();
                if (userstatus10.equals(stages[0]))
                    usertype10 = "2";
                else if (userstatus10.equals(stages[1]))
                    usertype10 = "2";
                else if (userstatus10.equals(stages[2])) {
                    usertype10 = "3";
                }
                jsonObject.put("UserName", userName10);
                jsonObject.put("EmailId", userEmail10);
                jsonObject.put("UserType", usertype10);
                jsonObject.put("Password", userPass10);
                jsonObject.put("PhoneNo", userPhn10);
                jsonObject.put("UserCode", userCode10);
                jsonObject.put("Qty", "1");
                jsonObject.put("CustName", "");
                jsonObject.put("StoreID", store);
                jsonObject.put("Street", "");
                jsonObject.put("City", "");
                jsonObject.put("State", "");
                jsonObject.put("Country", "");
                jsonObject.put("Zipcode", "");
                jsonObject.put("UserID", "0");
                jsonArray.put(jsonObject);
            }
    } catch (JSONException e){
        e.printStackTrace();
    }
        // This runs even after a JSONException, so dataSyncSettings then holds only the rows
        // finished before the failure, and "[]" when no row flag is set.
        dataSyncSettings = jsonArray.toString();
        // The payload holds passwords, so only the number of users is logged.
        System.out.println("Users"+ jsonArray.length());
    }


    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        // All three checks must pass. getActiveNetworkInfo is called again for each one, so the
        // null check covers only the first call.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }


    public static boolean emailValidator(String email)
    {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        // The pattern is compiled again on every call.
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Shows a modal notice about a missing connection. It cannot be cancelled by back or an
     * outside tap, so the only way out is OK, which closes the activity.
     */
    public void notinternetdialog() {
        try{
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Only the positive button is handled, and it is the only button set on
                        // the builder below.
                        case DialogInterface.BUTTON_POSITIVE:
                            try{
                                dialog.dismiss();
                                finish();

                            }
                            catch (Exception e1){
                                e1.printStackTrace();
                            }
                            break;
                    }
                }
            };

            // The activity is used as the context because the dialog must attach to a window. Any
            // failure while building or showing the dialog is only printed.
            AlertDialog.Builder builder = new AlertDialog.Builder(Expandable_Layout.this);
            builder.setTitle(R.string.netmsj);
            // With cancelling turned off, the user must press OK and so must leave the screen.
            builder.setCancelable(false);
            builder.setMessage(R.string.Internetmsj).setPositiveButton(R.string.OK, dialogClickListener)
                    .show();

        } catch (Exception e){
            e.printStackTrace();}
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the toolbar home item is handled here, and it closes this screen. Every other item
        // goes to the superclass.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                Expandable_Layout.this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Both values are null when the keys have never been saved, so code that reads emailid or
     * companyname must allow for null.
     */
    private void loadPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( this);
        emailid= preferences.getString("useremail", null);
        companyname = preferences.getString("company", null);

    }
    public void EnterUser(){

    }
}
