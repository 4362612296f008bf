/*
 * Adds swipe and drag handling to a RecyclerView in which only a holder's foreground layout moves,
 * leaving the rest of the row in place underneath. Each drawing and selection hook casts the
 * holder to CustomerNewAdapter.ItemViewHolder and hands its viewForeground to ItemTouchHelper's
 * default UI util. A completed swipe is reported to a listener together with the row's adapter
 * position.
 */
package com.teltelin.adapter;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.RelativeLayout;

public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    /**
     * Receives the completed swipe; it must be non-null, because onSwiped calls it directly.
     */
    private RecyclerItemTouchHelperListener listener;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Accepts every drag target without moving any data, so reordering, if any, is left to
        // other code.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter position is read at swipe time, so the listener gets the row's current
        // index; it can be -1 if the row is already being removed.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {

        // Delegates unchanged, so relative start and end flags are resolved to left or right using
        // the layout direction.
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // The holder is null when a swipe or drag ends, and in that case nothing is marked
        // selected.
        if (viewHolder != null) {
            try {
                // Holders of any other type make the cast throw; the exception is caught, so those
                // rows get no selection effect.
                final RelativeLayout foregroundView = ((CustomerNewAdapter.ItemViewHolder) viewHolder).viewForeground;
                getDefaultUIUtil().onSelected(foregroundView);
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {

        try {
            final RelativeLayout foregroundView = ((CustomerNewAdapter.ItemViewHolder) viewHolder).viewForeground;
            getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY,
                    actionState, isCurrentlyActive);
        } catch (Exception e) {
        }

    }



    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        try {
            // Resets the foreground's translation after the gesture, so a recycled row does not
            // appear shifted.
            final RelativeLayout foregroundView = ((CustomerNewAdapter.ItemViewHolder) viewHolder).viewForeground;
            getDefaultUIUtil().clearView(foregroundView);
        } catch (Exception e) {
        }

    }
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only the foreground layer moves with the swipe
        try {
            final RelativeLayout foregroundView = ((CustomerNewAdapter.ItemViewHolder) viewHolder).viewForeground;
            getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY,
                    actionState, isCurrentlyActive);
        } catch (Exception e) {
        }

    }
    /**
     * Called once for each completed swipe, with the direction flag and the adapter position.
     */
    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
