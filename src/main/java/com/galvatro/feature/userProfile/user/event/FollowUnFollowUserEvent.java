package com.galvatro.feature.userProfile.user.event;

import com.galvatro.domain.model.User;

/**
 * Posted on the EventBus after a user was followed or unfollowed; user carries the new following
 * flag and follower count.
 */
public class FollowUnFollowUserEvent {

    public User user;

    public FollowUnFollowUserEvent() {
    }
}
