/*
 * Contract for managing who works on a channel and for creating or editing it; every call returns
 * a Single that emits one value or an error. Reads return a channel's users by role, with a limit
 * or with search and paging arguments, and writes take a list of user ids and return a
 * ResponseResult.
 */
package com.galvatro.data.feature.channelV2.datastore;

import com.galvatro.domain.model.CreateOrEditChannelParameters;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface ChannelV2DataStore {

    Single<List<User>> getCurators(int channelId, int limit);

    Single<List<User>> getContributors(int channelId, int limit);

    Single<List<User>> getTrustedCollaborators(int channelId, int limit);

    Single<List<User>> getNotContributors(int channelId, String searchTerm, int filterValue, int perPage, boolean filter);

    Single<List<User>> getNotCurators(int channelId, String searchTerm, int filterValue, int perPage);

    Single<ResponseResult> addCollaborators(ArrayList<Integer> selectedUserIds, int channelId, boolean isTrusted);

    Single<ResponseResult> addCurators(ArrayList<Integer> selectedUserIds, int channelId);

    Single<ResponseResult> removeCollaborators(ArrayList<Integer> selectedUserIds, int channelId, boolean isTrusted);

    Single<ResponseResult> removeCurators(ArrayList<Integer> selectedUserIds, int channelId);


    /**
     * Raw Single: the emitted type is not fixed here; CloudChannelV2DataStore emits a domain
     * Channel.
     */
    Single createChannel(CreateOrEditChannelParameters createOrEditChannelParameters);

    Single editChannel(int channelId, CreateOrEditChannelParameters createOrEditChannelParameters);

}
