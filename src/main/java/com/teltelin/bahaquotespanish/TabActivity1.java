/*
 * Builds the activity's whole screen in code: a single text view reading "Date", with text size
 * 25, vertically centered over a drawable background.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class TabActivity1 extends Activity{

	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    TextView tv = new TextView(this);
	    tv.setTextSize(25);
	    tv.setBackgroundResource(R.drawable.btnbg);
	    tv.setGravity(Gravity.CENTER_VERTICAL);
	    tv.setText("Date");
	    setContentView(tv);
	}

}
