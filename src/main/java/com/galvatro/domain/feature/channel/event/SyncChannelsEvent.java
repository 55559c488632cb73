package com.galvatro.domain.feature.channel.event;

/**
 * count is the number of channels the sync saved.
 */
public class SyncChannelsEvent {
    public int count;
}
