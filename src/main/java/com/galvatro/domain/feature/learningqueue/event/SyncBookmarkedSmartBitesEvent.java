package com.galvatro.domain.feature.learningqueue.event;

/**
 * count is the number of bookmarked cards the sync saved; it may be zero.
 */
public class SyncBookmarkedSmartBitesEvent {
    public int count;
}
