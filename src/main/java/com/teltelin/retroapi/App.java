package com.teltelin.retroapi;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * Shows the web API's error messages to the user.
 */
public class App {

    private static App instance;

    public static synchronized App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    public void showErrorDialog(final String message, final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }
}
