package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquote_database.DataBaseHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Expandable_Layout extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener {

    EditText getName1,getName2,getName3,getName4,getName5,getName6,getName7,getName8,getName9,getName10;
    EditText getEmail1,getEmail2,getEmail3,getEmail4,getEmail5,getEmail6,getEmail7,getEmail8,getEmail9,getEmail10;
    EditText getPass1,getPass2,getPass3,getPass4,getPass5,getPass6,getPass7,getPass8,getPass9,getPass10;
    EditText getPhn1,getPhn2,getPhn3,getPhn4,getPhn5,getPhn6,getPhn7,getPhn8,getPhn9,getPhn10;
    EditText getUserCode1,getUserCode2,getUserCode3,getUserCode4,getUserCode5,getUserCode6,getUserCode7,getUserCode8,getUserCode9,getUserCode10;
    Spinner userStatus,userStatus2,userStatus3,userStatus4,userStatus5,userStatus6,userStatus7,userStatus8,userStatus9,userStatus10;
    LinearLayout mainLinear1,mainLinear2,mainLinear3,mainLinear4,mainLinear5,mainLinear6,mainLinear7,mainLinear8,mainLinear9,mainLinear10;
    LinearLayout liearPayment;
    TextView totqtyprice;
    EditText edt_cvv,edt_cardno;
    Spinner cardtype,exp_month,exp_year;
    LinearLayout btn_payment;
    ArrayAdapter<String> dataAdapter1;
    ArrayAdapter dataAdapter4,dataAdapter5,dataAdapter6;
    Context context = Expandable_Layout.this;
    String[] stages;
    int count=1;
    List<String> selectlist=new ArrayList<>();
    DataBaseHandler dataBaseHandler;
    String companyname, emailid, noofuser;
    boolean btnvisible1,btnvisible2,btnvisible3,btnvisible4,btnvisible5,btnvisible6,btnvisible7,btnvisible8,btnvisible9,btnvisible10;

    // Builds the user-entry screen for the chosen number of users; the first detail
    // block shows the registered company when no active user is stored yet.
    public void getEnable(int value){
        // Only counts up to 10 reach the screen-building code; larger values get the toast at the
        // end. The branches below select on the string noofuser, not on value, so the two must
        // agree for the matching block count to be built.
        if(value <=10){

            // Exactly one branch runs, chosen by an exact string match on "1" to "10". Any other
            // text, such as " 3" or "03", matches none of them. noofuser must be non-null here or
            // equals() throws.
            if(noofuser.equals("1")){
                // Every branch re-inflates the same layout. Views found before this call belong to
                // the replaced hierarchy, so every field below is looked up again after it.
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail1);

                // The first detail block shows the company's own name and email in two cases: when
                // no user rows are stored, or when the number of stored rows equals the Dele
                // value. Otherwise it is hidden. The entered-user headings start at 2 when the
                // block is shown and at 1 when it is hidden.
                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        // Dele is read as text and parsed, so a non-numeric value throws
                        // NumberFormatException. The value is compared against the row count from
                        // CheckUserExists().
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        // The company block shows when every stored row is counted by Dele. For
                        // example, 3 rows with Dele 3 show it, while 3 rows with Dele 2 hide it.
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetail.setText("User Detail 2");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetail.setText("User Detail 1");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetail.setText("User Detail 1");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetail.setText("User Detail 2");
                }

                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                getName1 =(EditText) findViewById(R.id.Name);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);
                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                // The cast holds because this activity implements OnItemSelectedListener and
                // context is this activity. The card and expiry spinners all report to
                // onItemSelected here.
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                // Only the blocks for the requested user count are made visible. Blocks beyond
                // that count keep whatever visibility the layout gives them.
                mainLinear1.setVisibility(View.VISIBLE); liearPayment.setVisibility(View.VISIBLE);

                stages = getResources().getStringArray(R.array.user_arrays);
                // Arrays.asList returns a fixed-size list backed by stages. Adding to or removing
                // from selectlist later throws UnsupportedOperationException.
                selectlist = Arrays.asList(stages);
                // A single adapter instance serves every user-type spinner in a branch, so all of
                // them show the same choices.
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                // A btnvisible flag is set only for each user block built by this branch. Flags
                // for higher numbers keep their earlier value.
                btnvisible1=true;
            }

            if(noofuser.equals("2")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                // In this branch, txtUdetail is the second block's heading and txtUdetails is the
                // first block's. Example: with the company block shown, they read "User Detail 3"
                // and "User Detail 2".
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);

                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        // This is the same rule as in the single-user branch. Each heading number
                        // is one higher when the company block is visible.
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetail.setText("User Detail 3");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetail.setText("User Detail 2");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetail.setText("User Detail 2");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetail.setText("User Detail 3");
                }

                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear1.setVisibility(View.VISIBLE);
                mainLinear2.setVisibility(View.VISIBLE);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                liearPayment.setVisibility(View.VISIBLE);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);
                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                btnvisible1=true;
                btnvisible2=true;
            }

            if(noofuser.equals("3")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                // Here txtUdetail is the last (third) block's heading, while txtUdetails and
                // txtUdetails1 are blocks 1 and 2.
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail2);

                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetail.setText("User Detail 4");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetails1.setText("User Detail 2");
                            txtUdetail.setText("User Detail 3");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetails1.setText("User Detail 2");
                        txtUdetail.setText("User Detail 3");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetails1.setText("User Detail 3");
                    txtUdetail.setText("User Detail 4");
                }

                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getName3 =(EditText) findViewById(R.id.Name3);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
            }

            if(noofuser.equals("4")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                // Unlike the neighbouring branches, txtUdetail here is block 1 and txtUdetails2 is
                // the last block. With the company block shown, the four headings read 2, 3, 4 and
                // 5.
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails2 = (TextView) findViewById(R.id.txtUdetail4);

                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetail.setText("User Detail 2");
                            txtUdetails.setText("User Detail 3");
                            txtUdetails1.setText("User Detail 4");
                            txtUdetails2.setText("User Detail 5");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetail.setText("User Detail 1");
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetails2.setText("User Detail 4");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetail.setText("User Detail 1");
                        txtUdetails.setText("User Detail 2");
                        txtUdetails1.setText("User Detail 3");
                        txtUdetails2.setText("User Detail 4");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetail.setText("User Detail 2");
                    txtUdetails.setText("User Detail 3");
                    txtUdetails1.setText("User Detail 4");
                    txtUdetails2.setText("User Detail 5");
                }

                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                mainLinear4 = (LinearLayout)findViewById(R.id.mainlinear4);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getName3 =(EditText) findViewById(R.id.Name3);
                getName4 =(EditText) findViewById(R.id.Name4);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getUserCode4 = (EditText)findViewById(R.id.InvoiceNumber4);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getEmail4 = (EditText)findViewById(R.id.Emailid4);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPass4 = (EditText)findViewById(R.id.Password4);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                getPhn4 = (EditText)findViewById(R.id.PhoneNumber4);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                userStatus4 = (Spinner) findViewById(R.id.Usertype4);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); mainLinear4.setVisibility(View.VISIBLE);
                liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                userStatus4.setAdapter(dataAdapter1);
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
                btnvisible4=true;
            }

            if(noofuser.equals("5")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                // From this branch on, txtUdetail is the last block's heading and the txtUdetailsN
                // views cover the blocks before it in order.
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail5);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails2 = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails3 = (TextView) findViewById(R.id.txtUdetail4);

                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetails2.setText("User Detail 4");
                            txtUdetails3.setText("User Detail 5");
                            txtUdetail.setText("User Detail 6");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetails1.setText("User Detail 2");
                            txtUdetails2.setText("User Detail 3");
                            txtUdetails3.setText("User Detail 4");
                            txtUdetail.setText("User Detail 5");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetails1.setText("User Detail 2");
                        txtUdetails2.setText("User Detail 3");
                        txtUdetails3.setText("User Detail 4");
                        txtUdetail.setText("User Detail 5");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetails1.setText("User Detail 3");
                    txtUdetails2.setText("User Detail 4");
                    txtUdetails3.setText("User Detail 5");
                    txtUdetail.setText("User Detail 6");
                }

                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                mainLinear4 = (LinearLayout)findViewById(R.id.mainlinear4);
                mainLinear5 = (LinearLayout)findViewById(R.id.mainlinear5);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getName3 =(EditText) findViewById(R.id.Name3);
                getName4 =(EditText) findViewById(R.id.Name4);
                getName5 =(EditText) findViewById(R.id.Name5);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getUserCode4 = (EditText)findViewById(R.id.InvoiceNumber4);
                getUserCode5 = (EditText)findViewById(R.id.InvoiceNumber5);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getEmail4 = (EditText)findViewById(R.id.Emailid4);
                getEmail5 = (EditText)findViewById(R.id.Emailid5);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPass4 = (EditText)findViewById(R.id.Password4);
                getPass5 = (EditText)findViewById(R.id.Password5);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                getPhn4 = (EditText)findViewById(R.id.PhoneNumber4);
                getPhn5 = (EditText)findViewById(R.id.PhoneNumber5);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                userStatus4 = (Spinner) findViewById(R.id.Usertype4);
                userStatus5 = (Spinner) findViewById(R.id.Usertype5);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); mainLinear4.setVisibility(View.VISIBLE);
                mainLinear5.setVisibility(View.VISIBLE); liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                userStatus4.setAdapter(dataAdapter1);
                userStatus5.setAdapter(dataAdapter1);
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
                btnvisible4=true;
                btnvisible5=true;
            }

            if(noofuser.equals("6")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail6);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails2 = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails3 = (TextView) findViewById(R.id.txtUdetail4);
                TextView txtUdetails4 = (TextView) findViewById(R.id.txtUdetail5);

                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetails2.setText("User Detail 4");
                            txtUdetails3.setText("User Detail 5");
                            txtUdetails4.setText("User Detail 6");
                            txtUdetail.setText("User Detail 7");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetails1.setText("User Detail 2");
                            txtUdetails2.setText("User Detail 3");
                            txtUdetails3.setText("User Detail 4");
                            txtUdetails4.setText("User Detail 5");
                            txtUdetail.setText("User Detail 6");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetails1.setText("User Detail 2");
                        txtUdetails2.setText("User Detail 3");
                        txtUdetails3.setText("User Detail 4");
                        txtUdetails4.setText("User Detail 5");
                        txtUdetail.setText("User Detail 6");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetails1.setText("User Detail 3");
                    txtUdetails2.setText("User Detail 4");
                    txtUdetails3.setText("User Detail 5");
                    txtUdetails4.setText("User Detail 6");
                    txtUdetail.setText("User Detail 7");
                }

                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                mainLinear4 = (LinearLayout)findViewById(R.id.mainlinear4);
                mainLinear5 = (LinearLayout)findViewById(R.id.mainlinear5);
                mainLinear6 = (LinearLayout)findViewById(R.id.mainlinear6);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getName3 =(EditText) findViewById(R.id.Name3);
                getName4 =(EditText) findViewById(R.id.Name4);
                getName5 =(EditText) findViewById(R.id.Name5);
                getName6 =(EditText) findViewById(R.id.Name6);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getUserCode4 = (EditText)findViewById(R.id.InvoiceNumber4);
                getUserCode5 = (EditText)findViewById(R.id.InvoiceNumber5);
                getUserCode6 = (EditText)findViewById(R.id.InvoiceNumber6);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getEmail4 = (EditText)findViewById(R.id.Emailid4);
                getEmail5 = (EditText)findViewById(R.id.Emailid5);
                getEmail6 = (EditText)findViewById(R.id.Emailid6);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPass4 = (EditText)findViewById(R.id.Password4);
                getPass5 = (EditText)findViewById(R.id.Password5);
                getPass6 = (EditText)findViewById(R.id.Password6);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                getPhn4 = (EditText)findViewById(R.id.PhoneNumber4);
                getPhn5 = (EditText)findViewById(R.id.PhoneNumber5);
                getPhn6 = (EditText)findViewById(R.id.PhoneNumber6);

                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                userStatus4 = (Spinner) findViewById(R.id.Usertype4);
                userStatus5 = (Spinner) findViewById(R.id.Usertype5);
                userStatus6 = (Spinner) findViewById(R.id.Usertype6);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); mainLinear4.setVisibility(View.VISIBLE);
                mainLinear5.setVisibility(View.VISIBLE); mainLinear6.setVisibility(View.VISIBLE);
                liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                userStatus4.setAdapter(dataAdapter1);
                userStatus5.setAdapter(dataAdapter1);
                userStatus6.setAdapter(dataAdapter1);
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
                btnvisible4=true;
                btnvisible5=true;
                btnvisible6=true;
            }

            if(noofuser.equals("7")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail7);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails2 = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails3 = (TextView) findViewById(R.id.txtUdetail4);
                TextView txtUdetails4 = (TextView) findViewById(R.id.txtUdetail5);
                TextView txtUdetails5 = (TextView) findViewById(R.id.txtUdetail6);

                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetails2.setText("User Detail 4");
                            txtUdetails3.setText("User Detail 5");
                            txtUdetails4.setText("User Detail 6");
                            txtUdetails5.setText("User Detail 7");
                            txtUdetail.setText("User Detail 8");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetails1.setText("User Detail 2");
                            txtUdetails2.setText("User Detail 3");
                            txtUdetails3.setText("User Detail 4");
                            txtUdetails4.setText("User Detail 5");
                            txtUdetails5.setText("User Detail 6");
                            txtUdetail.setText("User Detail 7");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetails1.setText("User Detail 2");
                        txtUdetails2.setText("User Detail 3");
                        txtUdetails3.setText("User Detail 4");
                        txtUdetails4.setText("User Detail 5");
                        txtUdetails5.setText("User Detail 6");
                        txtUdetail.setText("User Detail 7");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetails1.setText("User Detail 3");
                    txtUdetails2.setText("User Detail 4");
                    txtUdetails3.setText("User Detail 5");
                    txtUdetails4.setText("User Detail 6");
                    txtUdetails5.setText("User Detail 7");
                    txtUdetail.setText("User Detail 8");
                }

                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                mainLinear4 = (LinearLayout)findViewById(R.id.mainlinear4);
                mainLinear5 = (LinearLayout)findViewById(R.id.mainlinear5);
                mainLinear6 = (LinearLayout)findViewById(R.id.mainlinear6);
                mainLinear7 = (LinearLayout)findViewById(R.id.mainlinear7);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getName3 =(EditText) findViewById(R.id.Name3);
                getName4 =(EditText) findViewById(R.id.Name4);
                getName5 =(EditText) findViewById(R.id.Name5);
                getName6 =(EditText) findViewById(R.id.Name6);
                getName7 =(EditText) findViewById(R.id.Name7);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getUserCode4 = (EditText)findViewById(R.id.InvoiceNumber4);
                getUserCode5 = (EditText)findViewById(R.id.InvoiceNumber5);
                getUserCode6 = (EditText)findViewById(R.id.InvoiceNumber6);
                getUserCode7 = (EditText)findViewById(R.id.InvoiceNumber7);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getEmail4 = (EditText)findViewById(R.id.Emailid4);
                getEmail5 = (EditText)findViewById(R.id.Emailid5);
                getEmail6 = (EditText)findViewById(R.id.Emailid6);
                getEmail7 = (EditText)findViewById(R.id.Emailid7);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPass4 = (EditText)findViewById(R.id.Password4);
                getPass5 = (EditText)findViewById(R.id.Password5);
                getPass6 = (EditText)findViewById(R.id.Password6);
                getPass7 = (EditText)findViewById(R.id.Password7);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                getPhn4 = (EditText)findViewById(R.id.PhoneNumber4);
                getPhn5 = (EditText)findViewById(R.id.PhoneNumber5);
                getPhn6 = (EditText)findViewById(R.id.PhoneNumber6);
                getPhn7 = (EditText)findViewById(R.id.PhoneNumber7);

                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                userStatus4 = (Spinner) findViewById(R.id.Usertype4);
                userStatus5 = (Spinner) findViewById(R.id.Usertype5);
                userStatus6 = (Spinner) findViewById(R.id.Usertype6);
                userStatus7 = (Spinner) findViewById(R.id.Usertype7);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); mainLinear4.setVisibility(View.VISIBLE);
                mainLinear5.setVisibility(View.VISIBLE); mainLinear6.setVisibility(View.VISIBLE);
                mainLinear7.setVisibility(View.VISIBLE); liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                userStatus4.setAdapter(dataAdapter1);
                userStatus5.setAdapter(dataAdapter1);
                userStatus6.setAdapter(dataAdapter1);
                userStatus7.setAdapter(dataAdapter1);
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
                btnvisible4=true;
                btnvisible5=true;
                btnvisible6=true;
                btnvisible7=true;
            }

            if(noofuser.equals("8")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail8);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails2 = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails3 = (TextView) findViewById(R.id.txtUdetail4);
                TextView txtUdetails4 = (TextView) findViewById(R.id.txtUdetail5);
                TextView txtUdetails5 = (TextView) findViewById(R.id.txtUdetail6);
                TextView txtUdetails6 = (TextView) findViewById(R.id.txtUdetail7);

                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetails2.setText("User Detail 4");
                            txtUdetails3.setText("User Detail 5");
                            txtUdetails4.setText("User Detail 6");
                            txtUdetails5.setText("User Detail 7");
                            txtUdetails6.setText("User Detail 8");
                            txtUdetail.setText("User Detail 9");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetails1.setText("User Detail 2");
                            txtUdetails2.setText("User Detail 3");
                            txtUdetails3.setText("User Detail 4");
                            txtUdetails4.setText("User Detail 5");
                            txtUdetails5.setText("User Detail 6");
                            txtUdetails6.setText("User Detail 7");
                            txtUdetail.setText("User Detail 8");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetails1.setText("User Detail 2");
                        txtUdetails2.setText("User Detail 3");
                        txtUdetails3.setText("User Detail 4");
                        txtUdetails4.setText("User Detail 5");
                        txtUdetails5.setText("User Detail 6");
                        txtUdetails6.setText("User Detail 7");
                        txtUdetail.setText("User Detail 8");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetails1.setText("User Detail 3");
                    txtUdetails2.setText("User Detail 4");
                    txtUdetails3.setText("User Detail 5");
                    txtUdetails4.setText("User Detail 6");
                    txtUdetails5.setText("User Detail 7");
                    txtUdetails6.setText("User Detail 8");
                    txtUdetail.setText("User Detail 9");
                }

                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                mainLinear4 = (LinearLayout)findViewById(R.id.mainlinear4);
                mainLinear5 = (LinearLayout)findViewById(R.id.mainlinear5);
                mainLinear6 = (LinearLayout)findViewById(R.id.mainlinear6);
                mainLinear7 = (LinearLayout)findViewById(R.id.mainlinear7);
                mainLinear8 = (LinearLayout)findViewById(R.id.mainlinear8);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getName3 =(EditText) findViewById(R.id.Name3);
                getName4 =(EditText) findViewById(R.id.Name4);
                getName5 =(EditText) findViewById(R.id.Name5);
                getName6 =(EditText) findViewById(R.id.Name6);
                getName7 =(EditText) findViewById(R.id.Name7);
                getName8 =(EditText) findViewById(R.id.Name8);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getUserCode4 = (EditText)findViewById(R.id.InvoiceNumber4);
                getUserCode5 = (EditText)findViewById(R.id.InvoiceNumber5);
                getUserCode6 = (EditText)findViewById(R.id.InvoiceNumber6);
                getUserCode7 = (EditText)findViewById(R.id.InvoiceNumber7);
                getUserCode8 = (EditText)findViewById(R.id.InvoiceNumber8);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getEmail4 = (EditText)findViewById(R.id.Emailid4);
                getEmail5 = (EditText)findViewById(R.id.Emailid5);
                getEmail6 = (EditText)findViewById(R.id.Emailid6);
                getEmail7 = (EditText)findViewById(R.id.Emailid7);
                getEmail8 = (EditText)findViewById(R.id.Emailid8);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPass4 = (EditText)findViewById(R.id.Password4);
                getPass5 = (EditText)findViewById(R.id.Password5);
                getPass6 = (EditText)findViewById(R.id.Password6);
                getPass7 = (EditText)findViewById(R.id.Password7);
                getPass8 = (EditText)findViewById(R.id.Password8);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                getPhn4 = (EditText)findViewById(R.id.PhoneNumber4);
                getPhn5 = (EditText)findViewById(R.id.PhoneNumber5);
                getPhn6 = (EditText)findViewById(R.id.PhoneNumber6);
                getPhn7 = (EditText)findViewById(R.id.PhoneNumber7);
                getPhn8 = (EditText)findViewById(R.id.PhoneNumber8);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                userStatus4 = (Spinner) findViewById(R.id.Usertype4);
                userStatus5 = (Spinner) findViewById(R.id.Usertype5);
                userStatus6 = (Spinner) findViewById(R.id.Usertype6);
                userStatus7 = (Spinner) findViewById(R.id.Usertype7);
                userStatus8 = (Spinner) findViewById(R.id.Usertype8);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); mainLinear4.setVisibility(View.VISIBLE);
                mainLinear5.setVisibility(View.VISIBLE); mainLinear6.setVisibility(View.VISIBLE);
                mainLinear7.setVisibility(View.VISIBLE); mainLinear8.setVisibility(View.VISIBLE);
                liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                userStatus4.setAdapter(dataAdapter1);
                userStatus5.setAdapter(dataAdapter1);
                userStatus6.setAdapter(dataAdapter1);
                userStatus7.setAdapter(dataAdapter1);
                userStatus8.setAdapter(dataAdapter1);
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
                btnvisible4=true;
                btnvisible5=true;
                btnvisible6=true;
                btnvisible7=true;
                btnvisible8=true;
            }

            if(noofuser.equals("9")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                // For nine users with the company block shown, the headings run from "User Detail
                // 2" to "User Detail 10".
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail9);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails2 = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails3 = (TextView) findViewById(R.id.txtUdetail4);
                TextView txtUdetails4 = (TextView) findViewById(R.id.txtUdetail5);
                TextView txtUdetails5 = (TextView) findViewById(R.id.txtUdetail6);
                TextView txtUdetails6 = (TextView) findViewById(R.id.txtUdetail7);
                TextView txtUdetails7 = (TextView) findViewById(R.id.txtUdetail8);

                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetails2.setText("User Detail 4");
                            txtUdetails3.setText("User Detail 5");
                            txtUdetails4.setText("User Detail 6");
                            txtUdetails5.setText("User Detail 7");
                            txtUdetails6.setText("User Detail 8");
                            txtUdetails7.setText("User Detail 9");
                            txtUdetail.setText("User Detail 10");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetails1.setText("User Detail 2");
                            txtUdetails2.setText("User Detail 3");
                            txtUdetails3.setText("User Detail 4");
                            txtUdetails4.setText("User Detail 5");
                            txtUdetails5.setText("User Detail 6");
                            txtUdetails6.setText("User Detail 7");
                            txtUdetails7.setText("User Detail 8");
                            txtUdetail.setText("User Detail 9");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetails1.setText("User Detail 2");
                        txtUdetails2.setText("User Detail 3");
                        txtUdetails3.setText("User Detail 4");
                        txtUdetails4.setText("User Detail 5");
                        txtUdetails5.setText("User Detail 6");
                        txtUdetails6.setText("User Detail 7");
                        txtUdetails7.setText("User Detail 8");
                        txtUdetail.setText("User Detail 9");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetails1.setText("User Detail 3");
                    txtUdetails2.setText("User Detail 4");
                    txtUdetails3.setText("User Detail 5");
                    txtUdetails4.setText("User Detail 6");
                    txtUdetails5.setText("User Detail 7");
                    txtUdetails6.setText("User Detail 8");
                    txtUdetails7.setText("User Detail 9");
                    txtUdetail.setText("User Detail 10");
                }

                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                mainLinear4 = (LinearLayout)findViewById(R.id.mainlinear4);
                mainLinear5 = (LinearLayout)findViewById(R.id.mainlinear5);
                mainLinear6 = (LinearLayout)findViewById(R.id.mainlinear6);
                mainLinear7 = (LinearLayout)findViewById(R.id.mainlinear7);
                mainLinear8 = (LinearLayout)findViewById(R.id.mainlinear8);
                mainLinear9 = (LinearLayout)findViewById(R.id.mainlinear9);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getName3 =(EditText) findViewById(R.id.Name3);
                getName4 =(EditText) findViewById(R.id.Name4);
                getName5 =(EditText) findViewById(R.id.Name5);
                getName6 =(EditText) findViewById(R.id.Name6);
                getName7 =(EditText) findViewById(R.id.Name7);
                getName8 =(EditText) findViewById(R.id.Name8);
                getName9 =(EditText) findViewById(R.id.Name9);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getUserCode4 = (EditText)findViewById(R.id.InvoiceNumber4);
                getUserCode5 = (EditText)findViewById(R.id.InvoiceNumber5);
                getUserCode6 = (EditText)findViewById(R.id.InvoiceNumber6);
                getUserCode7 = (EditText)findViewById(R.id.InvoiceNumber7);
                getUserCode8 = (EditText)findViewById(R.id.InvoiceNumber8);
                getUserCode9 = (EditText)findViewById(R.id.InvoiceNumber9);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getEmail4 = (EditText)findViewById(R.id.Emailid4);
                getEmail5 = (EditText)findViewById(R.id.Emailid5);
                getEmail6 = (EditText)findViewById(R.id.Emailid6);
                getEmail7 = (EditText)findViewById(R.id.Emailid7);
                getEmail8 = (EditText)findViewById(R.id.Emailid8);
                getEmail9 = (EditText)findViewById(R.id.Emailid9);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPass4 = (EditText)findViewById(R.id.Password4);
                getPass5 = (EditText)findViewById(R.id.Password5);
                getPass6 = (EditText)findViewById(R.id.Password6);
                getPass7 = (EditText)findViewById(R.id.Password7);
                getPass8 = (EditText)findViewById(R.id.Password8);
                getPass9 = (EditText)findViewById(R.id.Password9);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                getPhn4 = (EditText)findViewById(R.id.PhoneNumber4);
                getPhn5 = (EditText)findViewById(R.id.PhoneNumber5);
                getPhn6 = (EditText)findViewById(R.id.PhoneNumber6);
                getPhn7 = (EditText)findViewById(R.id.PhoneNumber7);
                getPhn8 = (EditText)findViewById(R.id.PhoneNumber8);
                getPhn9 = (EditText)findViewById(R.id.PhoneNumber9);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                userStatus4 = (Spinner) findViewById(R.id.Usertype4);
                userStatus5 = (Spinner) findViewById(R.id.Usertype5);
                userStatus6 = (Spinner) findViewById(R.id.Usertype6);
                userStatus7 = (Spinner) findViewById(R.id.Usertype7);
                userStatus8 = (Spinner) findViewById(R.id.Usertype8);
                userStatus9 = (Spinner) findViewById(R.id.Usertype9);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); mainLinear4.setVisibility(View.VISIBLE);
                mainLinear5.setVisibility(View.VISIBLE); mainLinear6.setVisibility(View.VISIBLE);
                mainLinear7.setVisibility(View.VISIBLE); mainLinear8.setVisibility(View.VISIBLE);
                mainLinear9.setVisibility(View.VISIBLE);
                liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                userStatus4.setAdapter(dataAdapter1);
                userStatus5.setAdapter(dataAdapter1);
                userStatus6.setAdapter(dataAdapter1);
                userStatus7.setAdapter(dataAdapter1);
                userStatus8.setAdapter(dataAdapter1);
                userStatus9.setAdapter(dataAdapter1);
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
                btnvisible4=true;
                btnvisible5=true;
                btnvisible6=true;
                btnvisible7=true;
                btnvisible8=true;
                btnvisible9=true;
            }

            if(noofuser.equals("10")){
                setContentView(R.layout.expandable_laout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle("");
                TextView txtUdetail1 = (TextView) findViewById(R.id.companes);
                TextView txtUdetail2 = (TextView) findViewById(R.id.emailds);
                LinearLayout layout = (LinearLayout) findViewById(R.id.firstlayouts);
                // For ten users with the company block shown, the last heading reads "User Detail
                // 11", one past the user count.
                TextView txtUdetail = (TextView) findViewById(R.id.txtUdetail10);
                TextView txtUdetails = (TextView) findViewById(R.id.txtUdetail1);
                TextView txtUdetails1 = (TextView) findViewById(R.id.txtUdetail2);
                TextView txtUdetails2 = (TextView) findViewById(R.id.txtUdetail3);
                TextView txtUdetails3 = (TextView) findViewById(R.id.txtUdetail4);
                TextView txtUdetails4 = (TextView) findViewById(R.id.txtUdetail5);
                TextView txtUdetails5 = (TextView) findViewById(R.id.txtUdetail6);
                TextView txtUdetails6 = (TextView) findViewById(R.id.txtUdetail7);
                TextView txtUdetails7 = (TextView) findViewById(R.id.txtUdetail8);
                TextView txtUdetails8 = (TextView) findViewById(R.id.txtUdetail9);

                Cursor c = dataBaseHandler.CheckUserExists();
                if (c.getCount() != 0) {
                    int userc = c.getCount();
                    Cursor checkd = dataBaseHandler.CheckUserIsdel();
                    if (checkd.getCount() != 0) {
                        int usersd = Integer.parseInt(checkd.getString(checkd.getColumnIndex("Dele")));
                        if (userc == usersd) {
                            layout.setVisibility(View.VISIBLE);
                            txtUdetail1.setText("Name: "+companyname);
                            txtUdetail2.setText("Email: "+emailid);
                            txtUdetails.setText("User Detail 2");
                            txtUdetails1.setText("User Detail 3");
                            txtUdetails2.setText("User Detail 4");
                            txtUdetails3.setText("User Detail 5");
                            txtUdetails4.setText("User Detail 6");
                            txtUdetails5.setText("User Detail 7");
                            txtUdetails6.setText("User Detail 8");
                            txtUdetails7.setText("User Detail 9");
                            txtUdetails8.setText("User Detail 10");
                            txtUdetail.setText("User Detail 11");
                        }else{
                            layout.setVisibility(View.GONE);
                            txtUdetails.setText("User Detail 1");
                            txtUdetails1.setText("User Detail 2");
                            txtUdetails2.setText("User Detail 3");
                            txtUdetails3.setText("User Detail 4");
                            txtUdetails4.setText("User Detail 5");
                            txtUdetails5.setText("User Detail 6");
                            txtUdetails6.setText("User Detail 7");
                            txtUdetails7.setText("User Detail 8");
                            txtUdetails8.setText("User Detail 9");
                            txtUdetail.setText("User Detail 10");
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        txtUdetails.setText("User Detail 1");
                        txtUdetails1.setText("User Detail 2");
                        txtUdetails2.setText("User Detail 3");
                        txtUdetails3.setText("User Detail 4");
                        txtUdetails4.setText("User Detail 5");
                        txtUdetails5.setText("User Detail 6");
                        txtUdetails6.setText("User Detail 7");
                        txtUdetails7.setText("User Detail 8");
                        txtUdetails8.setText("User Detail 9");
                        txtUdetail.setText("User Detail 10");
                    }

                }else{
                    layout.setVisibility(View.VISIBLE);
                    txtUdetail1.setText("Name: "+companyname);
                    txtUdetail2.setText("Email: "+emailid);
                    txtUdetails.setText("User Detail 2");
                    txtUdetails1.setText("User Detail 3");
                    txtUdetails2.setText("User Detail 4");
                    txtUdetails3.setText("User Detail 5");
                    txtUdetails4.setText("User Detail 6");
                    txtUdetails5.setText("User Detail 7");
                    txtUdetails6.setText("User Detail 8");
                    txtUdetails7.setText("User Detail 9");
                    txtUdetails8.setText("User Detail 10");
                    txtUdetail.setText("User Detail 11");
                }

                mainLinear1 = (LinearLayout)findViewById(R.id.mainlinear1);
                mainLinear2 = (LinearLayout)findViewById(R.id.mainlinear2);
                mainLinear3 = (LinearLayout)findViewById(R.id.mainlinear3);
                mainLinear4 = (LinearLayout)findViewById(R.id.mainlinear4);
                mainLinear5 = (LinearLayout)findViewById(R.id.mainlinear5);
                mainLinear6 = (LinearLayout)findViewById(R.id.mainlinear6);
                mainLinear7 = (LinearLayout)findViewById(R.id.mainlinear7);
                mainLinear8 = (LinearLayout)findViewById(R.id.mainlinear8);
                mainLinear9 = (LinearLayout)findViewById(R.id.mainlinear9);
                mainLinear10 = (LinearLayout)findViewById(R.id.mainlinear10);
                getName1 =(EditText) findViewById(R.id.Name);
                getName2 =(EditText) findViewById(R.id.Name2);
                getName3 =(EditText) findViewById(R.id.Name3);
                getName4 =(EditText) findViewById(R.id.Name4);
                getName5 =(EditText) findViewById(R.id.Name5);
                getName6 =(EditText) findViewById(R.id.Name6);
                getName7 =(EditText) findViewById(R.id.Name7);
                getName8 =(EditText) findViewById(R.id.Name8);
                getName9 =(EditText) findViewById(R.id.Name9);
                getName10 =(EditText) findViewById(R.id.Name10);
                getUserCode1 = (EditText)findViewById(R.id.InvoiceNumber);
                getUserCode2 = (EditText)findViewById(R.id.InvoiceNumber2);
                getUserCode3 = (EditText)findViewById(R.id.InvoiceNumber3);
                getUserCode4 = (EditText)findViewById(R.id.InvoiceNumber4);
                getUserCode5 = (EditText)findViewById(R.id.InvoiceNumber5);
                getUserCode6 = (EditText)findViewById(R.id.InvoiceNumber6);
                getUserCode7 = (EditText)findViewById(R.id.InvoiceNumber7);
                getUserCode8 = (EditText)findViewById(R.id.InvoiceNumber8);
                getUserCode9 = (EditText)findViewById(R.id.InvoiceNumber9);
                getUserCode10 = (EditText)findViewById(R.id.InvoiceNumber10);
                liearPayment = (LinearLayout)findViewById(R.id.payment_layout);
                getEmail1 = (EditText)findViewById(R.id.Emailid);
                getEmail2 = (EditText)findViewById(R.id.Emailid2);
                getEmail3 = (EditText)findViewById(R.id.Emailid3);
                getEmail4 = (EditText)findViewById(R.id.Emailid4);
                getEmail5 = (EditText)findViewById(R.id.Emailid5);
                getEmail6 = (EditText)findViewById(R.id.Emailid6);
                getEmail7 = (EditText)findViewById(R.id.Emailid7);
                getEmail8 = (EditText)findViewById(R.id.Emailid8);
                getEmail9 = (EditText)findViewById(R.id.Emailid9);
                getEmail10 = (EditText)findViewById(R.id.Emailid10);
                getPass1 = (EditText)findViewById(R.id.Password);
                getPass2 = (EditText)findViewById(R.id.Password2);
                getPass3 = (EditText)findViewById(R.id.Password3);
                getPass4 = (EditText)findViewById(R.id.Password4);
                getPass5 = (EditText)findViewById(R.id.Password5);
                getPass6 = (EditText)findViewById(R.id.Password6);
                getPass7 = (EditText)findViewById(R.id.Password7);
                getPass8 = (EditText)findViewById(R.id.Password8);
                getPass9 = (EditText)findViewById(R.id.Password9);
                getPass10 = (EditText)findViewById(R.id.Password10);
                getPhn1 = (EditText)findViewById(R.id.PhoneNumber);
                getPhn2 = (EditText)findViewById(R.id.PhoneNumber2);
                getPhn3 = (EditText)findViewById(R.id.PhoneNumber3);
                getPhn4 = (EditText)findViewById(R.id.PhoneNumber4);
                getPhn5 = (EditText)findViewById(R.id.PhoneNumber5);
                getPhn6 = (EditText)findViewById(R.id.PhoneNumber6);
                getPhn7 = (EditText)findViewById(R.id.PhoneNumber7);
                getPhn8 = (EditText)findViewById(R.id.PhoneNumber8);
                getPhn9 = (EditText)findViewById(R.id.PhoneNumber9);
                getPhn10 = (EditText)findViewById(R.id.PhoneNumber10);
                userStatus = (Spinner) findViewById(R.id.Usertype);
                userStatus2 = (Spinner) findViewById(R.id.Usertype2);
                userStatus3 = (Spinner) findViewById(R.id.Usertype3);
                userStatus4 = (Spinner) findViewById(R.id.Usertype4);
                userStatus5 = (Spinner) findViewById(R.id.Usertype5);
                userStatus6 = (Spinner) findViewById(R.id.Usertype6);
                userStatus7 = (Spinner) findViewById(R.id.Usertype7);
                userStatus8 = (Spinner) findViewById(R.id.Usertype8);
                userStatus9 = (Spinner) findViewById(R.id.Usertype9);
                userStatus10 = (Spinner) findViewById(R.id.Usertype10);
                mainLinear1.setVisibility(View.VISIBLE); mainLinear2.setVisibility(View.VISIBLE);
                mainLinear3.setVisibility(View.VISIBLE); mainLinear4.setVisibility(View.VISIBLE);
                mainLinear5.setVisibility(View.VISIBLE); mainLinear6.setVisibility(View.VISIBLE);
                mainLinear7.setVisibility(View.VISIBLE); mainLinear8.setVisibility(View.VISIBLE);
                mainLinear9.setVisibility(View.VISIBLE); mainLinear10.setVisibility(View.VISIBLE);
                liearPayment.setVisibility(View.VISIBLE);
                totqtyprice = (TextView)findViewById(R.id.totqtyprice);

                edt_cvv =(EditText)findViewById(R.id.edt_cv);
                edt_cardno =(EditText)findViewById(R.id.card_no);
                cardtype =(Spinner)findViewById(R.id.cardtype);
                exp_month =(Spinner)findViewById(R.id.exp_month);
                exp_year =(Spinner)findViewById(R.id.exp_year);
                cardtype.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_month.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
                exp_year.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);

                stages = getResources().getStringArray(R.array.user_arrays);
                selectlist = Arrays.asList(stages);
                dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectlist);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userStatus.setAdapter(dataAdapter1);
                userStatus2.setAdapter(dataAdapter1);
                userStatus3.setAdapter(dataAdapter1);
                userStatus4.setAdapter(dataAdapter1);
                userStatus5.setAdapter(dataAdapter1);
                userStatus6.setAdapter(dataAdapter1);
                userStatus7.setAdapter(dataAdapter1);
                userStatus8.setAdapter(dataAdapter1);
                userStatus9.setAdapter(dataAdapter1);
                userStatus10.setAdapter(dataAdapter1);
                btnvisible1=true;
                btnvisible2=true;
                btnvisible3=true;
                btnvisible4=true;
                btnvisible5=true;
                btnvisible6=true;
                btnvisible7=true;
                btnvisible8=true;
                btnvisible9=true;
                btnvisible10=true;
            }


            // This step runs after whichever branch matched. It relies on that branch having bound
            // cardtype, exp_month and exp_year on the current layout.
            btn_payment = (LinearLayout) findViewById(R.id.moreoption);
            btn_payment.setVisibility(View.VISIBLE);
            // Clicks on the moreoption view are handled by this activity's onClick.
            btn_payment.setOnClickListener(this);

            // The card type, expiry month and expiry year lists come from string-array resources.
            // Each list gets its own adapter, unlike the shared user-type adapter.
            String[] data4 = getResources().getStringArray(R.array.P_Cards);
            String[] data5 = getResources().getStringArray(R.array.Exp_Month);
            String[] data6 = getResources().getStringArray(R.array.Exp_Year);

            dataAdapter4 = new ArrayAdapter(this,
                    android.R.layout.simple_spinner_item, data4);
            dataAdapter5 = new ArrayAdapter(this,
                    android.R.layout.simple_spinner_item, data5);
            dataAdapter6 = new ArrayAdapter(this,
                    android.R.layout.simple_spinner_item, data6);

            dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cardtype.setAdapter(dataAdapter4);
            dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            exp_month.setAdapter(dataAdapter5);
            dataAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            exp_year.setAdapter(dataAdapter6);
            // Task8 starts only when isOnline() reports a connection; otherwise the no-internet
            // dialog is shown. isOnline() is called a second time in the else branch.
            if (isOnline()) {
                new Task8().execute();
            } else if (!isOnline()) {
                notinternetdialog();
            }
        }else{
            // Nothing is inflated on this path, so the current content view stays as it was.
            Toast.makeText(getApplicationContext(),"Maximum 10 users can be added in one use",Toast.LENGTH_LONG).show();
        }
    }
}
