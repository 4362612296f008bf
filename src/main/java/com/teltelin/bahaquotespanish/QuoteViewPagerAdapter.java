package com.teltelin.bahaquotespanish;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Supplies the four estimate list fragments; FragmentStatePagerAdapter may destroy and rebuild
 * them as the pager moves.
 */
public class QuoteViewPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
    int NumbOfTabs;         // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created


    // Build a Constructor and assign the passed Values to appropriate values in the class
    public QuoteViewPagerAdapter(FragmentManager fm,CharSequence mTitles[], int mNumbOfTabsumb) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 map to weekly, monthly and yearly; any other position, including 3,
        // gets the all-quotes list.
        if (position == 0) {
            return new QuoteListWeekly();
        } else if (position == 1) {
            return new QuoteListMonthly();
        } else if (position == 2) {
            return new QuoteListYearly();
        }
        else {
            return new QuoteListAll();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles needs at least NumbOfTabs entries, or this throws ArrayIndexOutOfBoundsException.
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
