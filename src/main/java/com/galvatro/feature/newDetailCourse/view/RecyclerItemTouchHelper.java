/*
 * Adapts ItemTouchHelper's callbacks so that selection, drawing and reset act on one chosen view
 * inside the row, not always on the whole row. Only the swipe result, with the adapter position,
 * is passed to a listener.
 */
package com.galvatro.feature.newDetailCourse.view;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.galvatro.feature.learningqueue.view.adapter.CourseAdapter;

/**
 * Swipe callback for the course lists: a swiped row slides its foreground away over the background
 * and the row's position is reported to the listener, which decides whether the item goes.
 */
public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {
    /**
     * May be null, in which case swipes are not reported to anyone.
     */
    private final RecyclerItemTouchHelperListener listener;

    /**
     * dragDirs and swipeDirs are ItemTouchHelper direction flags passed unchanged to
     * SimpleCallback; a dragDirs of 0 turns dragging off.
     */
    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Accepts every drag move without reordering anything; this only runs when dragDirs is
        // non-zero.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper calls this with a null holder when the interaction goes idle, so only a
        // real selection is forwarded.
        if (viewHolder != null) {
            getDefaultUIUtil().onSelected(getForegroundView(viewHolder));
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Drawing only the foreground at offset dX keeps the background in place underneath while
        // the row moves.
        getDefaultUIUtil().onDrawOver(c, recyclerView, getForegroundView(viewHolder), dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Resets the foreground's translation when the swipe or drag ends, so a recycled row
        // starts unmoved.
        getDefaultUIUtil().clearView(getForegroundView(viewHolder));
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        getDefaultUIUtil().onDraw(c, recyclerView, getForegroundView(viewHolder), dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (listener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item left the adapter
            // before the swipe finished; the listener has to handle that value.
            listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
        }
    }

    /**
     * Course cards slide their foreground layer and leave the background (the delete hint) in
     * place; other rows slide as a whole.
     */
    private View getForegroundView(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof CourseAdapter.CoursesViewHolder
                && ((CourseAdapter.CoursesViewHolder) viewHolder).viewForeground != null) {
            return ((CourseAdapter.CoursesViewHolder) viewHolder).viewForeground;
        }
        // Other holders, and course cards whose layout has no foreground view, fall back to moving
        // the whole row.
        return viewHolder.itemView;
    }

    public interface RecyclerItemTouchHelperListener {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
