package com.galvatro.domain.feature.channelV2.repository;

import com.galvatro.domain.model.CreateOrEditChannelParameters;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Interface for different operations with channel v2
 */
public interface CreateChannelV2Repository {

    Single<List<User>> searchChannelUsers(int userId, String userName, int limit, int offset);

    Single<List<User>> searchChannelUsers(int userId, String userName, int limit, int offset, boolean mySpecialUsers);

    /**
     * Raw Single: the emitted type is not declared, so callers must cast what they receive. This
     * overload takes no channel id.
     */
    Single createOrEditChannel(CreateOrEditChannelParameters createOrEditParameters);

    /**
     * Same call, with a channelId added in front of the parameters.
     */
    Single createOrEditChannel(int channelId, CreateOrEditChannelParameters createOrEditParameters);

    Single<ResponseResult> addChannelUsers(ArrayList<Integer> userIds, int channelId);

    /**
     * Each boolean overload adds one flag to the shorter form above it.
     */
    Single<ResponseResult> addChannelUsers(ArrayList<Integer> userIds, int channelId, boolean mySpecialUser);

    Single<List<User>> fetchChannelAdmins(int channelId, int filterId);

    Single<List<User>> fetchChannelFollowers(int channelId, int filterId);

    Single<ResponseResult> removeChannelUsers(ArrayList<Integer> userIds, int channelId);

    Single<ResponseResult> removeChannelUsers(ArrayList<Integer> userIds, int channelId, boolean mySpecialUser);

    Single<List<User>> fetchChannelMembers(int channelId, int filterId);
}
