package com.galvatro.data.feature.channelV2.datastore;

import com.galvatro.domain.model.CreateOrEditChannelParameters;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Member and admin operations for one channel. List calls take a page size, and membership changes
 * return a ResponseResult.
 */
public interface ChannelV2DataStore {

    Single<List<User>> getChannelUsers(int channelId, int perPage);

    Single<List<User>> getChannelFollowers(int channelId, int perPage);

    Single<List<User>> getChannelAdmins(int channelId, int perPage);

    Single<List<User>> searchUsersFiltered(int channelId, String search, int filterValue, int perPage, boolean filter);

    Single<List<User>> searchUsers(int channelId, String search, int filterValue, int perPage);

    Single<ResponseResult> addMembersWithNotify(ArrayList<Integer> selectedUserIds, int channelId, boolean notifyUsers);

    Single<ResponseResult> addMembers(ArrayList<Integer> selectedUserIds, int channelId);

    Single<ResponseResult> removeMembersWithNotify(ArrayList<Integer> selectedUserIds, int channelId, boolean notifyUsers);

    Single<ResponseResult> removeMembers(ArrayList<Integer> selectedUserIds, int channelId);


    /**
     * createChannel and editChannel return a raw Single. Callers must cast what it emits; the
     * cloud implementation emits a domain Channel.
     */
    Single createChannel(CreateOrEditChannelParameters createOrEditChannelParameters);

    Single editChannel(int channelId, CreateOrEditChannelParameters createOrEditChannelParameters);

}
