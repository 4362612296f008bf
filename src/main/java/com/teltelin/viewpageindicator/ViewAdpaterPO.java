package com.teltelin.viewpageindicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pager adapter whose every page is a new ComapanyProfile. FragmentStatePagerAdapter can destroy
 * pages and recreate them, so getItem must return a new instance each time.
 */
public class ViewAdpaterPO extends FragmentStatePagerAdapter
{	
	CharSequence Titles[];
	/**
	 * The page count passed in must not exceed Titles.length, or getPageTitle will index past the
	 * array.
	 */
	int NumbOfTabs;
	 
	    // Build a Constructor and assign the passed Values to appropriate values in the class
	    public ViewAdpaterPO(FragmentManager fm,CharSequence mTitles[], int mNumbOfTabsumb) 
	    {	
	    	super(fm);
	        
	        this.Titles = mTitles;
	        this.NumbOfTabs = mNumbOfTabsumb;
	  
	    }
	 
	    @Override
	    public Fragment getItem(int position)
	    {
	        
	        // Both branches return the same page type.
	        if(position == 0) // if the position is 0 we are returning the First tab
	        {
	        	ComapanyProfile tab1 = new ComapanyProfile();
	            return tab1;
	        }     
	        else
	        {
	        	ComapanyProfile tab2 = new ComapanyProfile();
	            return tab2;            
	        }
	    }
	 
	    // This method return the titles for the Tabs in the Tab Strip
	 
	    @Override
	    public CharSequence getPageTitle(int position) 
	    {
	        return Titles[position];
	    }
	 
	    // This method return the Number of tabs for the tabs Strip
	 
	    @Override
	    public int getCount() {
	        return NumbOfTabs;
	    }

	
}
