package com.teltelin.bahaquotegesture;

import android.app.Activity;

import com.teltelin.bahaquotespanish.Archive_List;

/**
 * The swipes and double taps of the archive list.
 */
public class GestureToSwipeArchive extends GestureToSwipe {

    private final Archive_List listener;

    public GestureToSwipeArchive(Activity activity, Archive_List listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onSwipe(int direction) {
        listener.onSwipe(direction);
    }

    @Override
    protected void onDoubleTap() {
        listener.onDoubleTap();
    }
}
