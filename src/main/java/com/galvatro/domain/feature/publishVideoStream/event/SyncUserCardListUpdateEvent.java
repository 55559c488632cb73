package com.galvatro.domain.feature.publishVideoStream.event;

/**
 * Tells the user's card lists to reload. eventName names the sync (e.g. "SYNC_UPDATE_VIDEO_STREAM")
 * and status is the state of the published stream ("draft" or "published").
 */
public class SyncUserCardListUpdateEvent {
    public String eventName;
    public String status;
}
