/*
 * Item-selection listener for an AdapterView whose two callbacks both do nothing, so attaching it
 * handles no selection change.
 */
package com.teltelin.bahaquotespanish;

import android.view.View;
import android.widget.AdapterView;

public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
	
	public CustomOnItemSelectedListener() {
		
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
		long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

}
