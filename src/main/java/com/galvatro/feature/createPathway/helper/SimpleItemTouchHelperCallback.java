/*
 * Connects RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter so that cards can be
 * reordered by long-press drag and removed by swipe. Every step of a drag is forwarded to moveItem
 * at once. The callback also remembers the first source position and the latest target position,
 * and reports them to onMoveFinished once the item is released in clearView. Swipes fade the card
 * out based on how far it has moved, and removeItem is called when the swipe completes. Holders
 * that implement ItemTouchHelperViewHolder are told when they are picked up and when they are
 * released.
 */
package com.galvatro.feature.createPathway.helper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public static final float FULL_ALPHA = 1.0f;

    private final ItemTouchHelperAdapter adapter;
    /**
     * These fields are null while no drag is in progress. onMove fills them and clearView resets
     * them. Because there is one pair per callback, only one drag at a time is tracked.
     */
    private Integer selectedFromPosition = null;
    private Integer selectedToPosition = null;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grid layouts allow dragging in all four directions and no swiping (swipe flags 0). Other
        // layouts allow only vertical drags, and swipes toward start or end.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false refuses the move, so a card is never dropped onto a different view type,
        // such as a header.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Only the first step of a drag sets the origin. For example, moving a card from 2 to 3
        // and then from 3 to 4 leaves from=2 and to=4.
        if (selectedFromPosition == null) {
            selectedFromPosition = source.getAdapterPosition();
        }
        selectedToPosition = target.getAdapterPosition();

        // The boolean from moveItem is ignored; the helper is always told that the move happened.
        adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive){
        // The alpha falls linearly with distance. For example, dX=-150 on a 300px-wide card gives
        // 1 - 150/300 = 0.5, and a full-width swipe reaches 0.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = FULL_ALPHA - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder =
                        (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        // The super call must stay so that ItemTouchHelper keeps tracking the selection. When the
        // state becomes idle, no holder is notified here; clearView handles the release.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Alpha is reset because recycled views would otherwise keep the faded value left by a
        // partial swipe.
        viewHolder.itemView.setAlpha(FULL_ALPHA);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder =
                    (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }

        // This is true only if onMove ran during this gesture. A plain swipe or a drag that never
        // changed place does not trigger onMoveFinished.
        if (selectedFromPosition != null && selectedToPosition != null) {
            adapter.onMoveFinished(selectedFromPosition, selectedToPosition);
        }

        // Clearing both fields means the next drag records its own starting position and does not
        // reuse this one.
        selectedFromPosition = null;
        selectedToPosition = null;
    }
}
