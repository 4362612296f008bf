/*
 * Supplies the two report pages to the ViewPager: position 0 builds a CreditDedbitByCus fragment,
 * and any other position builds a QuoteListMonthly. Tab titles are read from the array the caller
 * passes in, and the page count is the number the caller gives.
 */
package com.teltelin.bahaquotespanish;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class CreditDebitViewpager extends FragmentStatePagerAdapter {

	CharSequence Titles[];
	int NumbOfTabs;

	public CreditDebitViewpager(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsNumb) {
		super(fm);
		 
		this.Titles		=	mTitles;
		this.NumbOfTabs	=	mNumbOfTabsNumb;
	}
	
	@Override
	public Fragment getItem(int position) 
	{
			if(position == 0)
			{
				CreditDedbitByCus wrc = new CreditDedbitByCus ();
				return wrc;
			}
			else
			{
				QuoteListMonthly ml = new QuoteListMonthly ();
				return ml;
			}
	}

	@Override
	public CharSequence getPageTitle(int position) 
	{
		return Titles[position];
	}
	
	
	@Override
	public int getCount() 
	{
		return NumbOfTabs;
	}
	}
