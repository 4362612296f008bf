/*
 * Shows the user screen as a two-tab pager, titled from the customer_active and inactive string
 * resources, under a toolbar with an up arrow. onCreate loads the saved login values first,
 * because the role check that decides which header buttons and the remaining label appear needs
 * logintype. Both the up arrow and the back key restart SlidemenuActivity as the root of a cleared
 * task and finish this screen, so going back never returns here.
 */
package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class UserListNew extends AppCompatActivity  {
    String emailid,password;
    String companyname;
    String store;
    String format,logintype,currency;
    int firsttime;
    Context context = this;
    ImageButton Addinvoice,helpInv,buyuser;
    MyApp app = MyApp.getInstance();

    String userid,expdate;

    TextView userRemain;
    // Declaring Your View and Variables

    Toolbar toolbar;
    ViewPager pager;
    UserTabAdapter adapter;
    SlidingTabLayout tabs;
    CharSequence Titles[];
    /**
     * Tab count passed to UserTabAdapter; it must match the two entries in Titles.
     */
    int Numboftabs =2;
    ImageButton newaddpo,expended;
    Button bottom;
    ArrayList<String> list = new ArrayList<String>();
    boolean expandView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_design_new);
        // Must run before the logintype check below; a missing logintype key leaves it null, and
        // that check then throws.
        loadPreferences();
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Regular.ttf");
        Addinvoice = (ImageButton) findViewById(R.id.Addinvoice);
        helpInv = (ImageButton) findViewById(R.id.helpInv);
        buyuser = (ImageButton) findViewById(R.id.buyuser);
        userRemain = (TextView) findViewById(R.id.remaining);
        // Only a SuperAdmin sees the add button and the remaining label; buyuser is hidden for
        // every role.
        if(logintype.equals("SuperAdmin")) {
            buyuser.setVisibility(View.GONE);
            Addinvoice.setVisibility(View.VISIBLE);
            userRemain.setVisibility(View.VISIBLE);
        }
        else
        {
            buyuser.setVisibility(View.GONE);
            Addinvoice.setVisibility(View.GONE);
            userRemain.setVisibility(View.GONE);

        }

        helpInv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens UserManual with Type set to User and leaves this screen on the back stack.
                Intent b=new Intent(getApplicationContext(),UserManual.class);
                b.putExtra("Type","User");
                startActivity(b);
            }
        });

        Titles =new CharSequence[]{getResources().getString(R.string.customer_active),getResources().getString(R.string.inactive)};
        // Creating The Toolbar and setting it as the Toolbar for the activity
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Creating The ViewPagerAdapter and Passing Fragment Manager, Titles fot the Tabs and Number Of Tabs.
        adapter = new UserTabAdapter(getSupportFragmentManager(),Titles,Numboftabs);
        // Assigning ViewPager View and setting the adapter
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // ViewPager raises any limit below 1 to its default of 1, so one page on each side is
        // still kept alive.
        pager.setOffscreenPageLimit(0);
        // Assiging the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width
        // Setting Custom Color for the Scroll bar indicator of the Tab View
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Both branches return halfwhite, so every tab gets the same indicator color.
                if(position == 0) {
                    return getResources().getColor(R.color.halfwhite);
                }else {
                    return getResources().getColor(R.color.halfwhite);
                }
            }
        });

        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(pager);




    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this.getBaseContext(),SlidemenuActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                // SlidemenuActivity becomes its only entry.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(intent);
                UserListNew.this.finish();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }


    private void loadPreferences() {

        // Reads the app-wide default preferences; each string key falls back to null and firsttime
        // falls back to 1 when absent.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        emailid= sp.getString("useremail", null);
        password= sp.getString("password", null);
        companyname= sp.getString("company", null);
        store= sp.getString("storeid", null);
        userid= sp.getString("userid", null);
        format= sp.getString("format", null);
        logintype= sp.getString("logintype", null);
        firsttime= sp.getInt("firsttime", 1);
        expdate= sp.getString("expdate", null);
        currency= sp.getString("currency", null);
    }

    public boolean isOnline(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself both available and connected.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected());
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; the menu then starts as the root of a cleared task.
        super.onBackPressed();
        Intent intent = new Intent(this.getBaseContext(),SlidemenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
        UserListNew.this.finish();

    }



}
