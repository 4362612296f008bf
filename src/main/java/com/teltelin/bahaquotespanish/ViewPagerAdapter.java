package com.teltelin.bahaquotespanish;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Tab pager for the PO screens: position 0 shows processing, 1 shows completed, and any other
 * position shows cancelled.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
	 
    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
    int NumbOfTabs;
 
    // Build a Constructor and assign the passed Values to appropriate values in the class
    public ViewPagerAdapter(FragmentManager fm,CharSequence mTitles[], int mNumbOfTabsumb) {
        super(fm);
 
        this.Titles = mTitles;
        // The count is taken as given and not checked against Titles.length; a count greater than
        // the array length makes getPageTitle go out of range.
        this.NumbOfTabs = mNumbOfTabsumb;
 
    }
 
    //This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {



    	if (position==0) {

    		// A new fragment is built on each call; the state adapter keeps its saved state
    		// between calls.
    		POProcessFragment tab1 = new POProcessFragment();
    		return tab1;
    	}

    	else if(position==1){
    		POComFragment tab2 = new POComFragment();
    		return tab2;
    		
    	}
    	else{
    		POCancelFragment tab3= new POCancelFragment();
    		
    		return tab3;
    		
    	}
    	
    	

    	
    	
    }
    
 
    // This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }
 
    // This method return the Number of tabs for the tabs Strip
    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
