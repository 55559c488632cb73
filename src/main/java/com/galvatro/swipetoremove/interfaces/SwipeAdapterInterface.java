/*
 * Lets an adapter report per-position swipe state and receive completion notices.
 */
package com.galvatro.swipetoremove.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeState(int position);

    void onSwipeComplete();
}
