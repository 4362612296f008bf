/*
 * Activity that shows five settings pages in a swipeable ViewPager with a sliding tab strip, and
 * reads login values from the default shared preferences before building its views. The Skip and
 * Done buttons both open SlidemenuActivity with the stored login type and first-time flag. Only
 * Skip also finishes this activity. Pressing Back sends the user to the home screen instead of
 * closing the screen.
 */
package com.teltelin.viewpageindicator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.R;
import com.teltelin.bahaquotespanish.SlidemenuActivity;

public class ProfileSetting extends AppCompatActivity {

    ViewPager pager;
    ViewPagerAdapter adapter;
    SlidingTabLayout tabs;
    String store,userid,logintype;

    Toolbar toolbar;
    TextView textView;
    /**
     * Holds the stored "firsttime" preference, or 1 when no value has been saved.
     */
    int firsttime;
    TextView doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilesetting);
        // Fills logintype and firsttime, which both button listeners pass on as extras when
        // clicked.
        loadPreferences();

        CharSequence Titles[] = {getResources().getString(R.string.RProfile),
                getResources().getString(R.string.addlogo),
                getResources().getString(R.string.Currency),
                getResources().getString(R.string.invoicetemplate),
                getResources().getString(R.string.taxsetting)
        };
        // The tab count comes from the titles array, so adding a title string adds a tab (five
        // here).
        int Numboftabs = Titles.length;

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        textView = (TextView) findViewById(R.id.skipButton);


        toolbar.setTitle("");
        doneButton=(TextView)findViewById(R.id.doneButton);

        // Done launches the menu but does not call finish(), so this screen stays on the back
        // stack under it.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ProfileSetting.this,SlidemenuActivity.class);
                intent.putExtra("action", "login");
                intent.putExtra("login",logintype);
                intent.putExtra("firsttime",firsttime);
                startActivity(intent);


            }
        });
        // Creating The ViewPagerAdapter and Passing Fragment Manager, Titles fot the Tabs and Number Of Tabs.
        adapter =  new ViewPagerAdapter(getSupportFragmentManager(),Titles,Numboftabs);

        // Assigning ViewPager View and setting the adapter
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(ProfileSetting.this,SlidemenuActivity.class);
                intent.putExtra("action", "login");
                intent.putExtra("login",logintype);
                intent.putExtra("firsttime",firsttime);
                startActivity(intent);
                // Unlike Done, Skip removes this activity so it cannot be returned to from the
                // menu.
                finish();

            }
        });


        // Assiging the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(false); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width

        // Setting Custom Color for the Scroll bar indicator of the Tab View
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Returns the same white for every position, so the indicator colour never changes
                // between tabs.
                return getResources().getColor(R.color.white);
            }

        });


        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(pager);



    }

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        // super.onBackPressed() is never called, so this activity is not finished; starting the
        // HOME intent just moves the app to the background.
        Intent setIntent = new Intent(Intent.ACTION_MAIN);
        setIntent.addCategory(Intent.CATEGORY_HOME);
        setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(setIntent);
    }

    private void loadPreferences(){
        SharedPreferences loginSettings = PreferenceManager.getDefaultSharedPreferences(this);
        store = loginSettings.getString("storeid", null);
        userid = loginSettings.getString("userid", null);
        logintype=loginSettings.getString("logintype",null);
        // getInt throws ClassCastException if "firsttime" was stored with a non-int type.
        firsttime=loginSettings.getInt("firsttime",1);

    }


}
