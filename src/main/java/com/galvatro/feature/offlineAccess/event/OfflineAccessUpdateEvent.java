/*
 * Message posted on the default EventBus to report offline download changes. Action holds one of
 * the string constants, and the other fields are filled only as far as that action needs them.
 */
package com.galvatro.feature.offlineAccess.event;

import com.galvatro.domain.model.Card;

public class OfflineAccessUpdateEvent {

    public static final String downloadStart = "download_start";
    public static final String downloadComplete = "download_complete";
    public static final String downloadCompleteAll = "download_complete_all";
    public static final String downloadCompleteAllWithFail = "download_complete_all_with_fail";
    public static final String downloadCountUpdate = "download_count_update";
    public static final String downloadFailed = "download_failed";
    public static final String downloadProgressUpdate = "download_progress_update";
    public static final String downloadStatusChangedPending = "download_status_changed_pending";
    public static final String downloadCancel = "download_cancel";

    /**
     * Can be null: the counter update posted when the download service starts sets only count. The
     * pending action is sent together with card.
     */
    public String action;
    public int progress;
    public int count;
    public Card card;
    public String message;
}
