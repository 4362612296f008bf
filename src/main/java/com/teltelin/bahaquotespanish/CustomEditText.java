package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText that reports a tap on one of its compound drawables (drawableLeft, drawableTop,
 * drawableRight, drawableBottom) to a DrawableClickListener. Taps elsewhere edit as usual.
 */
public class CustomEditText extends AppCompatEditText {

    private DrawableClickListener clickListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            DrawableClickListener.DrawablePosition target = drawableAt((int) event.getX(), (int) event.getY());
            if (target != null) {
                clickListener.onClick(target);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private DrawableClickListener.DrawablePosition drawableAt(int x, int y) {
        // left, top, right, bottom
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[2] != null && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
            return DrawableClickListener.DrawablePosition.RIGHT;
        }
        if (drawables[0] != null && x <= getPaddingLeft() + drawables[0].getBounds().width()) {
            return DrawableClickListener.DrawablePosition.LEFT;
        }
        if (drawables[1] != null && y <= getPaddingTop() + drawables[1].getBounds().height()) {
            return DrawableClickListener.DrawablePosition.TOP;
        }
        if (drawables[3] != null && y >= getHeight() - getPaddingBottom() - drawables[3].getBounds().height()) {
            return DrawableClickListener.DrawablePosition.BOTTOM;
        }
        return null;
    }
}
