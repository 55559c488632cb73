package com.galvatro.data.feature.teamActivity.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import rx.Single;

public class DBTeamActivityDataStore implements TeamActivityDataStore {

    private final Database database;

    public DBTeamActivityDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<TeamActivityItem>> fetchActivities(int uid, int limit, int offset, boolean forceRefresh) {
        // Reads stored activities without a network call. The forceRefresh flag plays no part in
        // this path.
        return database.loadTeamActivities(uid, limit, offset);
    }
}
