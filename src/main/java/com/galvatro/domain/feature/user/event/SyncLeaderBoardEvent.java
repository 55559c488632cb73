package com.galvatro.domain.feature.user.event;

import com.galvatro.domain.model.LeaderBoardItem;

import java.util.List;

/**
 * users is the synced leader board, in rank order.
 */
public class SyncLeaderBoardEvent {
    public List<LeaderBoardItem> users;
}
