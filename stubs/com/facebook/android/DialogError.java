/*
 * Stand-in for the old Facebook Android SDK's com.facebook.android.DialogError (not served); the
 * app only names it in a listener.
 */
package com.facebook.android;

public class DialogError extends Throwable {

    public DialogError(String message) {
        super(message);
    }
}
