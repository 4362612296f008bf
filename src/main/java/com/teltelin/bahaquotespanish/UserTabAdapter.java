/*
 * Supplies the two pages of a user tab pager: position 0 builds an active-user list fragment and
 * position 1 an inactive-user list fragment, while the titles and page count come from the caller.
 * Any other position gets null from getItem.
 */
package com.teltelin.bahaquotespanish;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class UserTabAdapter extends FragmentStatePagerAdapter {


    CharSequence Titles[]; // Titles of the tabs, passed in when this adapter is created
    int NumbOfTabs; // Number of tabs, also passed in when this adapter is created

    MyApp app = MyApp.getInstance();
    String invoicestatus = "";

    /**
     * Titles must hold at least mNumbOfTabsumb entries, because getPageTitle indexes it directly.
     */
    public UserTabAdapter(FragmentManager fm, CharSequence mTitles[],
                          int mNumbOfTabsumb) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;

    }

    @Override
    public Fragment getItem(int position) {

        // Each call builds a new fragment; the state pager adapter handles saving and restoring
        // pages.
        if (position == 0) {
            UserActiveList active = new UserActiveList();
            return active;
        }

        else if (position == 1) {
            UserInActiveList inactive = new UserInActiveList();
            return inactive;
        }
        return null;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
