/*
 * Loads a page of team activities from the server, converts it to domain items and stores them
 * under the given uid before returning them.
 */
package com.galvatro.data.feature.teamActivity.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.teamActivity.entity.mapper.TeamActivityEntityDataMapper;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.model.TeamActivity;

import java.util.List;

import rx.Single;

public class CloudTeamActivityDataStore implements TeamActivityDataStore {

    private final Cloud cloud;
    private final UserTeamActivityWorker worker;

    public CloudTeamActivityDataStore(Cloud cloud, UserTeamActivityWorker worker) {
        this.cloud = cloud;
        this.worker = worker;
    }

    @Override
    public Single<List<TeamActivityItem>> fetchActivities(int uid, int limit, int offset, boolean forceRefresh) {
        // Neither uid nor forceRefresh is sent to the server. uid only labels the activities
        // saved below.
        return cloud.fetchTeamActivity(limit, offset)
                .map(teamActivity -> mapToItems(uid, teamActivity));
    }

    /**
     * Runs inside the Single's map, so mapping and saving happen only once the server response
     * arrives for a subscriber.
     */
    private List<TeamActivityItem> mapToItems(int uid, TeamActivity teamActivity) {
        List<TeamActivityItem> items =  TeamActivityEntityDataMapper.mapActivityItems(teamActivity);
        // Saving comes before the return; an exception thrown here becomes an error on the Single
        // and the items are not emitted.
        worker.saveTeamActivity(items,uid);
        return items;
    }
}
