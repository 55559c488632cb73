package com.galvatro.domain.feature.user.event;

/**
 * count is the number of suggested users the sync saved.
 */
public class SyncSuggestedEdCastersEvent {
    public int count;
}
