/*
 * Portrait TabActivity without a title bar that hosts two tabs listing expenses by date
 * (ExpandExpense) and by customer (ExpenseListByCustomer), each loaded as an activity from an
 * Intent. The selected tab gets the whitebg drawable and the rest get btnbg; setBackgroundColor
 * applies this once at startup and the tab-change listener applies it again on each switch.
 */
package com.teltelin.bahaquotespanish;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

public class TabActivi extends TabActivity {
	TabHost tabHost;
	TabHost.TabSpec tab1;
	TabHost.TabSpec tab2;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Window features must be requested before the content view is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tab_host);

        tabHost = (TabHost)findViewById(android.R.id.tabhost);
        
        // The tags identify the tabs inside TabHost, while the indicator strings are the labels
        // the user sees.
        tab1 = tabHost.newTabSpec("First Tab");
        tab2 = tabHost.newTabSpec("Second Tab");
      
        tab1.setIndicator("Date");
        tab1.setContent(new Intent(this,ExpandExpense.class));
      
        tab2.setIndicator("Customer");
        tab2.setContent(new Intent(this,ExpenseListByCustomer.class));
        
        tabHost.addTab(tab1);
        tabHost.addTab(tab2);
        
        setBackgroundColor();
        
    
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){

        	@Override
        	public void onTabChanged(String arg0) {

        	// Every tab is reset first and then the current one is highlighted; for example,
        	// switching to index 1 leaves tab 0 on btnbg and tab 1 on whitebg.
        	for(int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
        	{
        	tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.btnbg); // unselected
        	}
        	tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.whitebg); // selected
        	}

        });
	
	}
	
	/**
	 * Same logic as the listener, run once so the starting tab is highlighted before any change
	 * happens.
	 */
	private void setBackgroundColor()
	{
		for(int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) 
    	{
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.btnbg); 
			
    	} 
    	
			tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.whitebg); 
		
	}
	
}
