package com.galvatro.data.feature.teamActivity.repository.datasource;

import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import rx.Single;

/**
 * A source of team activities that hides whether they come from the network or the database.
 */
public interface TeamActivityDataStore {

    Single<List<TeamActivityItem>> fetchActivities(int uid, int limit, int offset, boolean forceRefresh);
}
