/*
 * Supplies the outbox pager with its pages: position 0 is a new OutBoxPending fragment and every
 * other position is a new OutBoxMailed. The titles and the page count are used exactly as the
 * constructor receives them.
 */
package com.teltelin.bahaquotespanish;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class OutBoxTabAdapter extends FragmentStatePagerAdapter {

    CharSequence Titles[]; // This will Store the Titles of the Tabs which are passed when this adapter is created
    int NumbOfTabs;
    MyApp app = MyApp.getInstance();
    String invoicestatus = "";
    public OutBoxTabAdapter(FragmentManager fm, CharSequence mytitles[], int mynumboftabs) {
        super(fm);

        Titles=mytitles;
        NumbOfTabs=mynumboftabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the mailed list, so with a count of 2 the pages are
        // pending first, then mailed.
        if(position==0)
        {
            return new OutBoxPending();
        }
        else
        {
            return new OutBoxMailed();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed directly by position, so the titles array must hold at least getCount() entries.
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }

}
