package com.teltelin.bahaquotespanish;

import android.app.Activity;

import com.teltelin.bahaquotegesture.GestureToSwipe;

/**
 * The swipes of the new invoice list.
 */
public class GestureSwipeNew extends GestureToSwipe {

    private final Invoice_ListNewDesign listener;

    public GestureSwipeNew(Activity activity, Invoice_ListNewDesign listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onSwipe(int direction) {
        listener.onSwipe(direction);
    }
}
