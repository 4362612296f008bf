package com.teltelin.bahaquotespanish;

import android.app.Activity;

import com.teltelin.bahaquotegesture.GestureToSwipe;

/**
 * The swipes and double taps of the expense list by date.
 */
public class GeastureToSwipeExpenseNewList extends GestureToSwipe {

    private final ExpenseListByDate listener;

    public GeastureToSwipeExpenseNewList(Activity activity, ExpenseListByDate listener) {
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
