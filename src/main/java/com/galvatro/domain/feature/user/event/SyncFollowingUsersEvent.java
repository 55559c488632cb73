package com.galvatro.domain.feature.user.event;

/**
 * count is the number of users the logged-in user follows.
 */
public class SyncFollowingUsersEvent {
    public int count;
}
