package com.galvatro.feature.pathwayList.view;

/**
 * Asks for the next page of pathways when the list has been scrolled to its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
