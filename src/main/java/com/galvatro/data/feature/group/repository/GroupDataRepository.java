/*
 * Implements the domain GroupRepository by forwarding each group operation (create, update, delete
 * and adding channels) to a data store obtained from GroupDataStoreFactory. The factory is the
 * only state kept, and every method calls create() afresh, so which store serves a request is
 * decided at call time. Results come back unchanged as RxJava Singles.
 */
package com.galvatro.data.feature.group.repository;

import com.galvatro.data.feature.group.repository.datasource.GroupDataStoreFactory;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.model.AddChannelInGroupModel;
import com.galvatro.domain.model.PostTeam;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class GroupDataRepository implements GroupRepository {

    private final GroupDataStoreFactory storeFactory;

    @Inject
    public GroupDataRepository(GroupDataStoreFactory storeFactory) {
        this.storeFactory = storeFactory;
    }

    @Override
    public Single<TeamListItem> createTeam(PostTeam team) {
        // A null team is passed straight on; what happens to it depends on the store.
        return storeFactory.create().createTeam(team);
    }

    @Override
    public Single<ResponseResult> addChannelToGroup(int groupId, AddChannelInGroupModel addChannelInGroupModel) {
        return storeFactory.create().addChannelToGroup(groupId ,addChannelInGroupModel);
    }

    @Override
    public Single<TeamListItem> updateTeam(int id, PostTeam team) {
        return storeFactory.create().updateTeam(id, team);
    }

    @Override
    public Single<ResponseResult> deleteTeam(int groupId) {
        return storeFactory.create().deleteTeam(groupId);
    }
}
