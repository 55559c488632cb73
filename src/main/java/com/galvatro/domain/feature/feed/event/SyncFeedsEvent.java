package com.galvatro.domain.feature.feed.event;

/**
 * count is the number of feed cards the sync saved.
 */
public class SyncFeedsEvent {
    public int count;
}
