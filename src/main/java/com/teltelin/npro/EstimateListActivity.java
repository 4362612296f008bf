package com.teltelin.npro;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.teltelin.bahaquotespanish.R;
import com.teltelin.util.LanguagePref;

/**
 * The estimates, opened from the dashboard (storeid, userid, expense): the pending ones and the
 * done ones in two tabs. Each tab writes its count into the total above it, and the pending tab
 * makes the floating button open a new estimate.
 */
public class EstimateListActivity extends AppCompatActivity {

    TextView showtotal, showtotalpaid;
    FloatingActionButton myFabmain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_state);
        new LanguagePref(this).setlang();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.Estimate));

        showtotal = (TextView) findViewById(R.id.showtotal);
        showtotalpaid = (TextView) findViewById(R.id.showtotalpaid);
        showtotalpaid.setVisibility(View.GONE);
        myFabmain = (FloatingActionButton) findViewById(R.id.fabButton);

        final Fragment[] tabs = {EstimatePendingFragment.createInstance(0, null), new EstimateDoneFragment()};
        final String[] titles = {getString(R.string.pending), getString(R.string.completed)};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // The pending count shows on the pending tab, the done count on the done tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showtotal.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                showtotalpaid.setVisibility(tab.getPosition() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
