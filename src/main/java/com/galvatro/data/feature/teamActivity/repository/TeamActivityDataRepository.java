package com.galvatro.data.feature.teamActivity.repository;

import com.galvatro.data.feature.teamActivity.repository.datasource.TeamActivityDataStoreFactory;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link TeamActivityRepository} that reads a page of team activities from the store the factory
 * selects: saved activities unless a refresh is asked for or the page is not saved yet.
 */
@Singleton
public class TeamActivityDataRepository implements TeamActivityRepository {

    private final TeamActivityDataStoreFactory dataStoreFactory;

    @Inject
    public TeamActivityDataRepository(TeamActivityDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<TeamActivityItem>> getTeamActivities(int uid, int limit, int offset, boolean forceRefresh) {
        return dataStoreFactory.selectDataStore(uid, limit, offset, forceRefresh)
                .fetchActivities(uid, limit, offset, forceRefresh);
    }
}
