package com.teltelin.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A spinner dialog shown while a web API call runs; it cannot be cancelled by the user.
 */
public class ProgressLoading {

	ProgressDialog dialog;

	public void show(Activity activity) {
		shownew(activity, null);
	}

	public void shownew(Activity activity, String message) {
		dialog = new ProgressDialog(activity);
		dialog.setMessage(message);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
