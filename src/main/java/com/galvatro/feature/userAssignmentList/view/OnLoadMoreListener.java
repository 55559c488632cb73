package com.galvatro.feature.userAssignmentList.view;

/**
 * Asks for the next page of assignments when the list has been scrolled to its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
