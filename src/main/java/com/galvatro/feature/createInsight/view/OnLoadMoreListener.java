package com.galvatro.feature.createInsight.view;

/**
 * Asks for the next page when a list has been scrolled to its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
