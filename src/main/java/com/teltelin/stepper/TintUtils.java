/*
 * Tints each non-null compound drawable of a TextView with one color, putting a wrapped
 * SRC_ATOP-tinted drawable in its slot.
 */
package com.teltelin.stepper;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.TextView;

public class TintUtils {

    public static void tintTextView(TextView textView, int color){

        Drawable[] drawables = textView.getCompoundDrawables();

        // Slots follow getCompoundDrawables order: left, top, right, bottom.
        for (int i = 0; i < drawables.length; i++){

            if(drawables[i] != null) {
                Drawable drawableWrap = DrawableCompat.wrap(drawables[i]);
                DrawableCompat.setTintMode(drawableWrap, PorterDuff.Mode.SRC_ATOP);
                DrawableCompat.setTint(drawableWrap, color);

                // The tinted wrapper goes into slot i; the other three slots come from the array
                // read before the loop.
                if (i == 0) {
                    textView.setCompoundDrawables(drawableWrap, drawables[1], drawables[2], drawables[3]);
                } else if (i == 1) {
                    textView.setCompoundDrawables(drawables[0], drawableWrap, drawables[2], drawables[3]);
                } else if (i == 2) {
                    textView.setCompoundDrawables(drawables[0], drawables[1], drawableWrap, drawables[3]);
                } else {
                    textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawableWrap);
                }
            }
        }
    }
}
