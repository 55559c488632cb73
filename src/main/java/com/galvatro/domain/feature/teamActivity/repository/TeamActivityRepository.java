package com.galvatro.domain.feature.teamActivity.repository;

import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import rx.Single;

/**
 * Source of the team activity feed: one page of limit items starting at offset. refresh
 * skips the stored copy and asks the server.
 */
public interface TeamActivityRepository {

    Single<List<TeamActivityItem>> getTeamActivities(int uid, int limit, int offset, boolean refresh);
}
