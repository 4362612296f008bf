/*
 * Supplies the customer tab pager: position 0 builds a new CustomerActiveFragment, and every other
 * position builds a new CustomerInActiveFragment, using the tab count and titles given to the
 * constructor.
 */
package com.teltelin.bahaquotespanish;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class CustomerTabPagerAdapter extends FragmentStatePagerAdapter
{

	CharSequence Titles[];
	MyApp app = MyApp.getInstance();
	String invoicestatus = "";
	int NumbOfTabs;

	public CustomerTabPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb)
	{
		super(fm);
		Titles = mTitles;
		NumbOfTabs = mNumbOfTabsumb;
	}

	@Override
	public Fragment getItem(int position)
	{
		Fragment f;
		if (position == 0)
		{
			f = new CustomerActiveFragment();
			return f;
		}

		else
		{
			f = new CustomerInActiveFragment();
			return f;
		}

	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// Titles must hold at least NumbOfTabs entries, or a tab past the end of the array throws
		// ArrayIndexOutOfBoundsException here.
		return Titles[position];
	}

	@Override
	public int getCount()
	{
		return NumbOfTabs;
	}
}
