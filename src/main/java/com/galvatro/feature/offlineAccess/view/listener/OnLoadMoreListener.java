package com.galvatro.feature.offlineAccess.view.listener;

/**
 * Asks the offline list's host for the next page of downloads.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
