package com.teltelin.bahaquotespanish;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog type of the invoice and quote lists' pd fields.
 */
public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context) {
		super(context);
	}
}
