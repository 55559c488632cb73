package com.galvatro.domain.feature.user.event;

/**
 * count is the number of insights the sync saved.
 */
public class SyncInsightsEvent {
    public int count;
}
