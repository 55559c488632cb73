package com.galvatro.feature.liveStreamViewerV2.view.view;

import com.galvatro.domain.model.User;

/**
 * What FollowUnfollowUserPresenter reports to a live stream screen (broadcaster or viewer): the
 * loaded user, with the updateAuthor flag the load was asked with (true: store it as the card
 * author; false: show the user preview).
 */
public interface LiveStreamView {

    void showUserInfo(User user, boolean updateAuthor);
}
