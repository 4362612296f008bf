package com.teltelin.bahaquotespanish;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose groups can open and close with their rows fading in or out.
 * Its adapter extends AnimatedExpandableListAdapter and gives its rows through getRealChildView
 * and getRealChildrenCount; the adapter puts the animation on the rows it hands out.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter instanceof AnimatedExpandableListAdapter
                ? (AnimatedExpandableListAdapter) adapter : null;
    }

    public boolean expandGroupWithAnimation(final int groupPosition) {
        if (adapter != null && !isGroupExpanded(groupPosition)) {
            adapter.expanding.put(groupPosition, true);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.expanding.delete(groupPosition);
                }
            }, ANIMATION_DURATION);
        }
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupWithAnimation(final int groupPosition) {
        if (adapter == null || !isGroupExpanded(groupPosition)) {
            return collapseGroup(groupPosition);
        }
        adapter.expanding.delete(groupPosition);
        boolean animated = false;
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPosition) {
                getChildAt(i).animate().alpha(0f).setDuration(ANIMATION_DURATION);
                animated = true;
            }
        }
        if (!animated) {
            return collapseGroup(groupPosition);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                collapseGroup(groupPosition);
            }
        }, ANIMATION_DURATION);
        return true;
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        // Groups that are opening; their rows fade in as they are handed out.
        private final SparseBooleanArray expanding = new SparseBooleanArray();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            // A recycled row may still be fading from an earlier collapse.
            view.animate().cancel();
            if (expanding.get(groupPosition)) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(ANIMATION_DURATION);
            } else {
                view.setAlpha(1f);
            }
            return view;
        }
    }
}
