package com.teltelin.bahaquotegesture;

import android.app.Activity;

import com.teltelin.bahaquotespanish.Expence_List;

/**
 * The swipes and double taps of the expense list.
 */
public class GestureToSwipeExpense extends GestureToSwipe {

    private final Expence_List listener;

    public GestureToSwipeExpense(Activity activity, Expence_List listener) {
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
