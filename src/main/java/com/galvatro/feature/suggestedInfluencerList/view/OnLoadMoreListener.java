package com.galvatro.feature.suggestedInfluencerList.view;

/**
 * Called by the list adapter when the user scrolls near the end of the list, so the next page can
 * be requested.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
