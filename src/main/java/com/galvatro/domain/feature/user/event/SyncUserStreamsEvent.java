package com.galvatro.domain.feature.user.event;

/**
 * count is the number of the user's streams the sync saved.
 */
public class SyncUserStreamsEvent {
    public int count;
}
