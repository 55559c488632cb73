package com.galvatro.domain.feature.group.repository;

import com.galvatro.domain.model.AddChannelInGroupModel;
import com.galvatro.domain.model.PostTeam;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;

import rx.Single;

/**
 * Group deletes and channel links yield a ResponseResult. Team create and update yield a
 * TeamListItem, each as a Single.
 */
public interface GroupRepository {
    Single<ResponseResult> deleteTeam(int groupId);
    Single<ResponseResult> addChannelToGroup(int groupId, AddChannelInGroupModel addChannelInGroupModel);
    Single<TeamListItem>  updateTeam(int teamId , PostTeam postTeam);
    Single<TeamListItem> createTeam(PostTeam postTeam);
}
