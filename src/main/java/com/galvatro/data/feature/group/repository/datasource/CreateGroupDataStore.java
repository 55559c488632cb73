/*
 * Declares the asynchronous group operations (create, update and delete a team, and attach a
 * channel to one), each giving a single result as an RxJava Single; team writes yield the team,
 * the other two a ResponseResult.
 */
package com.galvatro.data.feature.group.repository.datasource;

import com.galvatro.domain.model.AddChannelInGroupModel;
import com.galvatro.domain.model.PostTeam;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;

import rx.Single;

public interface CreateGroupDataStore {

    Single<TeamListItem> createTeam(PostTeam team);

    Single<ResponseResult> addChannelToGroup(int teamId, AddChannelInGroupModel addChannelInGroupModel);

    Single<TeamListItem> updateTeam(int id, PostTeam team);

    Single<ResponseResult> deleteTeam(int id);
}
