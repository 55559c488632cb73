package com.galvatro.feature.notification.view;

/**
 * Interface for loading more data in NotificationList Adapter
 */

public interface OnLoadMoreListener {
    /**
     * Invoked when more data needs to be loaded
     */
    void onLoadMore();
}
