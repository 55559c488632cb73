/*
 * Gives empty bodies for all SwipeLayout.SwipeListener callbacks, so a subclass overrides only the
 * events it needs, as SwipeMemory in SwipeItemMangerImpl does.
 */
package com.galvatro.swipetoremove;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onClose(SwipeLayout layout) {
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
    }
}
