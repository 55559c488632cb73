package com.galvatro.feature.channelCourse.view;

import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface ChannelsListView extends LoadDataView {

	void showChannels(List<Channel> channelList);

	void showEmptyState();

	/**
	 * channelId is the id of the channel (named label) that was followed or unfollowed; its list row is refreshed.
	 */
	void updateFollowStatus(String label, int channelId, boolean follow, ResponseResult responseResult);

	void showFollowers(Followers followers);

	/**
	 * Tells the user that the device is offline.
	 */
	void showErrorSnackBar();
}
