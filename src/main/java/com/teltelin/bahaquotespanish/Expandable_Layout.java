package com.teltelin.bahaquotespanish;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.apache.http.client.HttpClient;

/**
 * Activity that asks how many users to add (at most 10) before enabling the matching per-user
 * input blocks. Each block repeats its fields in numbered copies 1 to 10 rather than arrays.
 */
public class Expandable_Layout extends AppCompatActivity implements
        View.OnClickListener, AdapterView.OnItemSelectedListener {
    static int i;
    ImageButton addnew;
    LinearLayout btn_payment;

    String[] stages;
    ExpandableRelativeLayout expandableLayout1, expandableLayout2, expandableLayout3, expandableLayout4,
            expandableLayout5, expandableLayout6, expandableLayout7, expandableLayout8, expandableLayout9,
            expandableLayout10;

    ImageView imgviw2, imgviw3, imgviw4, imgviw5, imgviw6, imgviw7, imgviw8, imgviw9, imgviw10;

    boolean btnvisible1,
            btnvisible2,
            btnvisible3,
            btnvisible4,
            btnvisible5,
            btnvisible6,
            btnvisible7,
            btnvisible8,
            btnvisible9,
            btnvisible10,

    notdel2,
            notdel3,
            notdel4,
            notdel5,
            notdel6,
            notdel7,
            notdel8,
            notdel9,
            notdel10,
    firstime,
    expbtn1, expbtn2;

    EditText
            getName1, getName2, getName3, getName4, getName5,
            getName6, getName7, getName8, getName9, getName10,
            getEmail1, getEmail2, getEmail3, getEmail4, getEmail5,
            getEmail6, getEmail7, getEmail8, getEmail9, getEmail10,
            getUserCode1, getUserCode2, getUserCode3, getUserCode4, getUserCode5,
            getUserCode6, getUserCode7, getUserCode8, getUserCode9, getUserCode10,
            getPhn1, getPhn2, getPhn3, getPhn4, getPhn5,
            getPhn6, getPhn7, getPhn8, getPhn9, getPhn10,
            getPass1, getPass2, getPass3, getPass4, getPass5,
            getPass6, getPass7, getPass8, getPass9, getPass10;

    Spinner userStatus, userStatus2, userStatus3, userStatus4, userStatus5,
            userStatus6, userStatus7, userStatus8, userStatus9, userStatus10;

    String UserID1 = "", UserID2 = "", UserID3 = "", UserID4 = "", UserID5 = "",
            UserID6 = "", UserID7 = "", UserID8 = "", UserID9 = "", UserID10 = "";
    String userCode1, userCode2, userCode3, userCode4, userCode5,
            userCode6, userCode7, userCode8, userCode9, userCode10;
    String userstatus1, userstatus2, userstatus3, userstatus4, userstatus5,
            userstatus6, userstatus7, userstatus8, userstatus9, userstatus10;

    ArrayAdapter<String> dataAdapter1;
    ArrayAdapter dataAdapter3;
    ArrayAdapter dataAdapter4;
    ArrayAdapter dataAdapter5;
    ArrayAdapter dataAdapter6;
    ArrayAdapter dataAdapter612;
    ArrayAdapter dataAdapter11;
    ArrayAdapter dataAdapter13;
    ArrayAdapter dataAdapter14;
    ArrayAdapter dataAdapter15;

    String emailid, userid, noofuser, companyname, store;
    float gettotalamount;

    int count = 1;
    Context mContext = this;

    // DB Class to perform DB related operations
    DataBaseHandler dataBaseHandler;
    String usertype1 = "", usertype2 = "", usertype3 = "", usertype4 = "", usertype5 = "",
            usertype6 = "", usertype7 = "", usertype8 = "", usertype9 = "", usertype10 = "";

    LinearLayout.LayoutParams layoutParams;
    App_Url appurl = App_Url.getInstance();
    LinearLayout liearPayment, ll;
    TextView totqtyprice;
    String get_cardno = "", get_cvv = "";
    EditText edt_cardno, edt_cvv;
    Spinner exp_month, exp_year, cardtype;
    int id = 0;
    ProgressDialog proDialog;
    HttpClient httpClient;
    int countvisible = 1;
    String defDate;
    LinearLayout mainLinear1, mainLinear2, mainLinear3, mainLinear4, mainLinear5,
            mainLinear6, mainLinear7, mainLinear8, mainLinear9, mainLinear10;
    String dataSyncSettings, fromquote;
    boolean passData;

    List<String> selectlist = new ArrayList<>();
    Context context = this;
    String result = "a";
    Button home;
    String sec = "16", thrd = "17", frth = "18", fif = "19",
            sixth = "20", sevn = "21", eght = "22", nine = "23";
    String setYear = "", setMonth = "", selecteCard = "";
    String userName1 = "", userName2 = "", userName3 = "", userName4 = "", userName5 = "",
            userName6 = "", userName7 = "", userName8 = "", userName9 = "", userName10 = "";
    String userEmail1 = "", userEmail2 = "", userEmail3 = "", userEmail4 = "", userEmail5 = "",
            userEmail6 = "", userEmail7 = "", userEmail8 = "", userEmail9 = "", userEmail10 = "";
    String userPass1 = "", userPass2 = "", userPass3 = "", userPass4 = "", userPass5 = "",
            userPass6 = "", userPass7 = "", userPass8 = "", userPass9 = "", userPass10 = "";
    String userPhn1 = "", userPhn2 = "", userPhn3 = "", userPhn4 = "", userPhn5 = "",
            userPhn6 = "", userPhn7 = "", userPhn8 = "", userPhn9 = "", userPhn10 = "";
    String getamount = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        store = sharedpreferences.getString("storeid", null);
        userid = sharedpreferences.getString("userid", null);
        dataBaseHandler = new DataBaseHandler(this);
        // open() returns the handler to use, so the field is replaced with its result rather than
        // kept as the constructed instance.
        dataBaseHandler = dataBaseHandler.open();
        // Loads saved values before the dialog is built, since companyname and emailid are shown
        // in it below.
        loadPreferences();
        // Today's date as, for example, 03/07/2024; Locale.US keeps the digits ASCII whatever the
        // device locale.
        defDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        final Dialog dialogoption = new Dialog(this);
        dialogoption.setContentView(R.layout.layout_enteruser);
        dialogoption.setTitle("Add User");
        // Not cancelable, so the back key cannot dismiss the dialog and leave the activity with no
        // user count; only the two buttons close it.
        dialogoption.setCancelable(false);
        final EditText change_id = (EditText) dialogoption.findViewById(R.id.enter_user);
        final TextView cName = (TextView) dialogoption.findViewById(R.id.compane);
        final TextView cEmail = (TextView) dialogoption.findViewById(R.id.emaild);
        final LinearLayout checkdel = (LinearLayout) dialogoption.findViewById(R.id.firstlayout);
        Cursor cur = dataBaseHandler.CheckUserExists();
        // No existing users at all: the company name and email section is always shown.
        if (cur.getCount() != 0) {
            int ab = cur.getCount();
            Cursor cursel = dataBaseHandler.CheckUserIsdel();
            if (cursel.getCount() != 0) {
                // Reads the Dele column at the cursor's current position without moving the cursor
                // first, and parseInt throws if the value is not an integer.
                String delValue = cursel.getString(cursel.getColumnIndex("Dele"));
                int fff = Integer.parseInt(delValue);
                // The section is shown only when the Dele value equals the number of rows from
                // CheckUserExists; with any other value it stays hidden.
                if (ab == fff) {
                    checkdel.setVisibility(View.VISIBLE);
                    cName.setText("Name: "+companyname);
                    cEmail.setText("Email: "+emailid);
                } else {
                    checkdel.setVisibility(View.GONE);
                }
            } else {
                checkdel.setVisibility(View.GONE);
            }
        } else {
            checkdel.setVisibility(View.VISIBLE);
            cName.setText("Name: "+companyname);
            cEmail.setText("Email: "+emailid);
        }
        Button update = (Button) dialogoption.findViewById(R.id.donetaxedit);
        Button cancel = (Button) dialogoption.findViewById(R.id.canceltaxedit);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (change_id.getText().toString().length() != 0) {
                    String quty = change_id.getText().toString();
                    noofuser = quty.toString();
                    // parseInt throws on input such as "abc" or a number beyond int range; only
                    // emptiness is checked above. Zero and negative counts pass the limit check
                    // below.
                    int numbers = Integer.parseInt(noofuser);
                    // The same text is kept as a float in gettotalamount, so "3" gives 3.0.
                    gettotalamount = Float.parseFloat(noofuser);
                    // Counts from the lowest allowed up to 10 close the dialog and call getEnable;
                    // anything larger only shows a toast and leaves the dialog open for another
                    // entry.
                    if (numbers <= 10) {
                        dialogoption.dismiss();
                        getEnable(numbers);
                    } else {
                        Toast.makeText(getApplicationContext(), " Maximum 10 users can be added in one use ", Toast.LENGTH_LONG).show();
                    }
                } else {
                    change_id.setError("Please Enter Number");
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoption.dismiss();
                // Cancelling ends the activity, because nothing on this screen can be used without
                // a user count.
                finish();
            }
        });

        dialogoption.show();
    }
}
