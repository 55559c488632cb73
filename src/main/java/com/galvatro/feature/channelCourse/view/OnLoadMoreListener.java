package com.galvatro.feature.channelCourse.view;

/**
 * A callback interface that is used to load more data.
 */
public interface OnLoadMoreListener {

	/**
	 * Called when more data should be loaded.
	 */
	void onLoadMore();
}
