package com.galvatro.feature.createPathway.helper;

/**
 * Driven by SimpleItemTouchHelperCallback: removeItem on a swipe, moveItem for every step of a
 * drag, and onMoveFinished once when the dragged item is released.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Swipe and Remove the cards
     *
     * @param position adapter position of the swiped card
     */
    void removeItem(int position);

    /**
     * Move the position of cards
     *
     * @param fromPosition adapter position the card is moved from
     * @param toPosition   adapter position the card is moved to
     */
    boolean moveItem(int fromPosition, int toPosition);

    /**
     * Called when a drag ends, with the position where it started and the last target position
     *
     * @param fromPosition adapter position where the drag started
     * @param toPosition   adapter position where the drag ended
     */
    void onMoveFinished(int fromPosition, int toPosition);
}
