package com.teltelin.viewpageindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row of the settings pages; the same widget as the app's other tab rows.
 */
public class SlidingTabLayout extends com.teltelin.bahaquotespanish.SlidingTabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
