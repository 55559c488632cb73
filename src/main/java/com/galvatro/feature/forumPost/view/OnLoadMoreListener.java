package com.galvatro.feature.forumPost.view;

/**
 * Called by ForumPostListAdapter when the list is scrolled near its last post, so the next page can
 * be requested.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
