package com.galvatro.domain.feature.user.event;

/**
 * count is the number of followers the sync saved.
 */
public class SyncFollowerUsersEvent {
    public int count;
}
