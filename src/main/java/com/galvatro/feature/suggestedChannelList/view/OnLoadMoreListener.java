package com.galvatro.feature.suggestedChannelList.view;

/**
 * Interface define for onLoadMore callback
 *
 */
public interface OnLoadMoreListener {
  /**
   * Single abstract method, so a lambda can implement it.
   */
  void onLoadMore();
}
