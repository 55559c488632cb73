/*
 * Implements the group data store by turning each domain request into a call on the injected Cloud
 * client and mapping the reply back into domain models. Team create and update share one parameter
 * mapper and one reply mapper. Adding a channel and deleting a team both end in a generic
 * ResponseResult. No state is kept beyond the client.
 */
package com.galvatro.data.feature.group.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.group.entity.mapper.GroupEntityMapper;
import com.galvatro.data.feature.groupDetails.entity.mapper.GroupListEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.AddChannelInGroupModel;
import com.galvatro.domain.model.PostTeam;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;

import rx.Single;

/**
 * {@link CreateGroupDataStore} implementation based on connections to the api (Cloud).
 */
public class GroupCloudDataStore implements CreateGroupDataStore {

    /**
     * The only collaborator; every method delegates to it.
     */
    private Cloud cloud;

    public GroupCloudDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<TeamListItem> createTeam(PostTeam team) {
        // Create goes through createGroup rather than editGroup, which update uses with an
        // id.
        return cloud.createGroup(GroupEntityMapper.toCreateGroupParameter(team))
                .map(GroupListEntityDataMapper::mapTeamListItem);
    }

    @Override
    public Single<ResponseResult> addChannelToGroup(int teamId, AddChannelInGroupModel addChannelInGroupModel) {
        // The channel model is converted to the API's parameter form before the call, and the
        // reply maps to a generic ResponseResult.
        return cloud.addChannelToGroup(teamId, GroupEntityMapper.toModelAddChannelInGroupModel(addChannelInGroupModel))
                .map(ResponseResultMapper::mapResponseResult);
    }

    @Override
    public Single<TeamListItem> updateTeam(int id, PostTeam team) {
        // Uses the same parameter mapper as createTeam, so create and update send the same body
        // shape, with the id selecting the group to edit.
        return cloud.editGroup(id, GroupEntityMapper.toCreateGroupParameter(team)).map(GroupListEntityDataMapper::mapTeamListItem);
    }

    @Override
    public Single<ResponseResult> deleteTeam(int id) {
        // Delete needs only the id and has no body to map.
        return cloud.deleteGroup(id).map(ResponseResultMapper::mapResponseResult);
    }

}
