/*
 * Stand-in for aakira's ExpandableRelativeLayout (expandable-layout, not served): a RelativeLayout
 * that starts collapsed (hidden) and shows or hides its children on toggle and collapse.
 */
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void collapse() {
        setVisibility(GONE);
    }

    public void toggle() {
        setVisibility(isExpanded() ? GONE : VISIBLE);
    }
}
