package com.teltelin.bahaquotespanish;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Product list screen with two tabs, active and inactive. Each tab reads "fromquote" from this
 * activity's intent, and hides the toolbar while rows are selected for deletion.
 */
public class ProductNewList extends AppCompatActivity {

    CharSequence Titles[];
    Toolbar toolbar;
    ViewPager pager;
    TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_new_list);

        Titles = new CharSequence[]{getResources().getString(R.string.active), getResources().getString(R.string.inactive)};
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.dashboardProduct));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new ProductActiveFragment();
                }
                return new ProductInActiveFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return Titles[position];
            }

            @Override
            public int getCount() {
                return Titles.length;
            }
        });
        tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
    }

    //for Toolbar with arrow
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
