package com.galvatro.domain.feature.suggestedStreams.event;

/**
 * count is the number of suggested streams the sync saved.
 */
public class SyncSuggestedVideoStreamsEvent {
    public int count;
}
