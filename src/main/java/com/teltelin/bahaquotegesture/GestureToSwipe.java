package com.teltelin.bahaquotegesture;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.teltelin.bahaquotespanish.Invoice_List;

/**
 * Turns the touches an activity passes on from dispatchTouchEvent into swipes. A quick sideways
 * fling calls the activity's onSwipe with SWIPE_LEFT (3) or SWIPE_RIGHT (4); other touches are
 * only watched, never consumed. The invoice list uses this class; the other lists use the
 * subclasses, one for each activity.
 */
public class GestureToSwipe extends GestureDetector.SimpleOnGestureListener {

    public static final int SWIPE_LEFT = 3;
    public static final int SWIPE_RIGHT = 4;

    private static final int SWIPE_MIN_DISTANCE_DIPS = 60;
    private static final int SWIPE_MIN_VELOCITY_DIPS = 100;

    private final GestureDetector detector;
    private final float minDistance;
    private final float minVelocity;
    private Invoice_List listener;

    public GestureToSwipe(Activity activity, Invoice_List listener) {
        this(activity);
        this.listener = listener;
    }

    protected GestureToSwipe(Activity activity) {
        detector = new GestureDetector(activity, this);
        float density = activity.getResources().getDisplayMetrics().density;
        minDistance = SWIPE_MIN_DISTANCE_DIPS * density;
        minVelocity = SWIPE_MIN_VELOCITY_DIPS * density;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        if (start == null) {
            return false;
        }
        float dx = end.getX() - start.getX();
        float dy = end.getY() - start.getY();
        // Mostly sideways, far and fast enough; a list scroll is mostly up or down.
        if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > minDistance && Math.abs(velocityX) > minVelocity) {
            onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        onDoubleTap();
        return true;
    }

    /** Passes a swipe to the activity. */
    protected void onSwipe(int direction) {
        listener.onSwipe(direction);
    }

    /** Passes a double tap to the activity; the invoice list has no use for it. */
    protected void onDoubleTap() {
    }
}
