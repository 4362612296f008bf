package com.teltelin.npro;

import android.content.Context;

/**
 * The sync receiver as the sync service and the estimate list hold it: the NetworkChangeReceiver
 * of the screen's context.
 */
public class BackgroundBrocast extends NetworkChangeReceiver {

    Context context;

    public BackgroundBrocast(Context context) {
        this.context = context;
    }
}
