package com.teltelin.viewpageindicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Profile setup pager with company profile, logo, currency, invoice template and tax pages in that
 * order. Every position from 4 upward returns TaxSetting, so the page count passed in should be 5
 * to show each page once.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter
{	
	CharSequence Titles[];
	/**
	 * The page count passed in must not exceed Titles.length, or getPageTitle will index past the
	 * array.
	 */
	int NumbOfTabs;
	 
	    // Build a Constructor and assign the passed Values to appropriate values in the class
	    public ViewPagerAdapter(FragmentManager fm,CharSequence mTitles[], int mNumbOfTabsumb) 
	    {	
	    	super(fm);
	        
	        this.Titles = mTitles;
	        this.NumbOfTabs = mNumbOfTabsumb;
	  
	    }
	 
	    @Override
	    public Fragment getItem(int position)
	    {
	        
	        // FragmentStatePagerAdapter may destroy pages and recreate them, so each call returns
	        // a new fragment.
	        if(position == 0) // if the position is 0 we are returning the First tab
	        {
	        	ComapanyProfile tab1 = new ComapanyProfile();
	            return tab1;
	        }     
	        else if(position == 1)
	        {
	        	AddLogo tab2 = new AddLogo();
	            return tab2;            
	        }
			else if(position ==2)
	        {
	        	 CurrencySetUP tab3=new CurrencySetUP();
	        	 return tab3;
	        }  
	        else if (position == 3) {
	            InvoiceTemplate tab4 = new InvoiceTemplate();
	            return tab4;
			} else {
				TaxSetting tab5 = new TaxSetting();
				return tab5;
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
