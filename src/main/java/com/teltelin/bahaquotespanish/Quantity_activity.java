/*
 * Shows the quantity dialog layout as a whole activity; the title bar is removed before the
 * content is set, as Android requires.
 */
package com.teltelin.bahaquotespanish;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class Quantity_activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_quantatity_quote);

	}
}
