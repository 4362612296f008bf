package com.teltelin.bahaquotespanish;

import android.util.Log;

/**
 * Error logger for the screens' catch blocks: the exception goes to the log with its stack trace
 * instead of being shown to the user.
 */
public class SendMail {

	private static final String TAG = "SendMail";

	public static void showErrorLogCat(Exception e) {
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}
}
