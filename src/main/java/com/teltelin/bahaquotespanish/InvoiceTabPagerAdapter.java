/*
 * Supplies the invoice status tabs through a FragmentStatePagerAdapter. Each getItem call builds a
 * new unpaid, partially paid or paid list fragment for positions 0, 1 and 2, and any other
 * position gets null. Titles come from the constructor's array, and the tab count is the number
 * passed in, not the array's length.
 */
package com.teltelin.bahaquotespanish;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class InvoiceTabPagerAdapter extends FragmentStatePagerAdapter{


    CharSequence Titles[];
    int NumbOfTabs;
    MyApp app = MyApp.getInstance();
    String invoicestatus ="";
    public InvoiceTabPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb){
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;


    }
    @Override
    public Fragment getItem(int position) {


        if(position == 0) // unpaid tab
        {

            return new Invoice_Unpaidlist();
        }
        else if(position == 1)         // partially paid tab
        {

            return new InvoicePartialFragment();
        }
        else if(position == 2)         // paid tab
        {

            return  new Invoice_PaidFragment();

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
