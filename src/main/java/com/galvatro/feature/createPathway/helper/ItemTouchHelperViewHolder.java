package com.galvatro.feature.createPathway.helper;

/**
 * A view holder that shows when SimpleItemTouchHelperCallback picks it up for a drag or swipe and
 * when it lets it go again.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when the item is picked up for a drag or swipe, so the holder can highlight itself.
     */
    void onItemSelected();

    /**
     * Called when the drag or swipe is over, so the holder can restore its normal look.
     */
    void onItemClear();
}
