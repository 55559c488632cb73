/*
 * Serves ChannelV2DataStore from the Cloud API: each method makes one Cloud call and turns its
 * result into a domain type with map. User lists go through UserEntityDataMapper.mapUsers, write
 * results through ResponseResultMapper, and channels through ChannelEntityDataMapper, which also
 * converts the create or edit parameters before the request. Cloud errors reach subscribers
 * unchanged, and an exception inside a mapper becomes an error of the returned Single. No
 * scheduler is set here, so mapping runs on whatever thread the Cloud Single emits on.
 */
package com.galvatro.data.feature.channelV2.datastore;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.CreateOrEditChannelParameters;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.model.Channel;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public class CloudChannelV2DataStore implements ChannelV2DataStore {

    /**
     * Only dependency; every method goes through it.
     */
    private final Cloud cloud;

    public CloudChannelV2DataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<List<User>> getCurators(int channelId, int limit) {

        // The method reference resolves to a raw-typed helper below, so the List<User> result
        // rests on an unchecked conversion rather than a compiler check.
        return cloud.fetchCurators(channelId, limit).map(CloudChannelV2DataStore::toUsersFromCurators);
    }

    @Override
    public Single<List<User>> getContributors(int channelId, int limit) {

        return cloud.fetchContributors(channelId, limit).map(CloudChannelV2DataStore::toUsersFromContributors);
    }

    @Override
    public Single<List<User>> getTrustedCollaborators(int channelId, int limit) {
        return cloud.fetchTrustedCollaborators(channelId, limit).map(CloudChannelV2DataStore::toUsersFromTrustedCollaborators);

    }


    @Override
    public Single<List<User>> getNotContributors(int channelId, String searchTerm, int perPage, int search, boolean filter) {
        return cloud.fetchNonContributors(channelId, searchTerm, perPage, search, filter).map(CloudChannelV2DataStore::toUsersFromNotContributors);

    }
    @Override
    public Single<List<User>> getNotCurators(int channelId, String searchTerm, int perPage, int search) {
        return cloud.fetchNonCurators(channelId, searchTerm, perPage, search).map(CloudChannelV2DataStore::toUsersFromNotCurators);

    }

    @Override
    public Single<ResponseResult> addCollaborators(ArrayList<Integer> selectedUserIds, int channelId, boolean isTrusted) {

        // The id list goes to the cloud as received; nothing here checks for an empty or duplicate
        // list.
        return cloud.addCollaborators( selectedUserIds,channelId, isTrusted).map(CloudChannelV2DataStore::toResultFromAddCollaborators);

    }

    @Override
    public Single<ResponseResult> removeCollaborators(ArrayList<Integer> selectedUserIds, int channelId, boolean isTrusted) {
        // Same shape as addCollaborators; isTrusted passes through unchanged.
        return cloud.removeCollaborators(selectedUserIds,channelId, isTrusted).map(CloudChannelV2DataStore::toResultFromRemoveCollaborators);

    }

    @Override
    public Single<ResponseResult> addCurators(ArrayList<Integer> selectedUserIds, int channelId) {
        return cloud.addCurators(selectedUserIds,channelId).map(CloudChannelV2DataStore::toResultFromAddCurators);

    }

    @Override
    public Single<ResponseResult> removeCurators(ArrayList<Integer> selectedUserIds, int channelId) {
        return cloud.removeCurators(selectedUserIds,channelId).map(CloudChannelV2DataStore::toResultFromRemoveCurators);

    }

    @Override
    public Single createChannel(CreateOrEditChannelParameters createOrEditChannelParameters) {
        // Parameters are mapped to the network form before the request; a mapper exception here is
        // thrown at once rather than emitted, because it happens before the Single exists.
        return cloud.saveChannel(ChannelEntityDataMapper.mapCreateOrEditParameters(createOrEditChannelParameters)).map(CloudChannelV2DataStore::toDomainChannel);

    }

    @Override
    public Single editChannel(int channelId, CreateOrEditChannelParameters createOrEditChannelParameters) {
        // Unlike createChannel, this sends the channel id with the parameters to
        // createOrEditChannel, and the result is mapped the same way.
        return cloud.createOrEditChannel(channelId, ChannelEntityDataMapper.mapCreateOrEditParameters(createOrEditChannelParameters)).map(CloudChannelV2DataStore::toDomainChannelAfterEdit);

    }


    /**
     * These user helpers take and return a raw List, so element types are not checked at compile
     * time. A wrong element type surfaces only at run time inside mapUsers.
     */
    private static List toUsersFromCurators(List userList) {
        List<User> users = UserEntityDataMapper.mapUsers(userList);
        return users;
    }

    private static List toUsersFromContributors(List userList) {
        List<User> users = UserEntityDataMapper.mapUsers(userList);
        return users;
    }

    private static List toUsersFromTrustedCollaborators(List userList) {
        List<User> users = UserEntityDataMapper.mapUsers(userList);
        return users;
    }

    private static List toUsersFromNotCurators(List userList) {
        List<User> users = UserEntityDataMapper.mapUsers(userList);
        return users;
    }

    private static List toUsersFromNotContributors (List userList) {
        List<User> users = UserEntityDataMapper.mapUsers(userList);
        return users;
    }

    /**
     * The parameter is the network ResponseResult from com.galvatro.model. It is fully qualified
     * because the imported ResponseResult is the domain type.
     */
    private static ResponseResult toResultFromAddCurators(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.mapResponseResult(responseResult);
    }
    private static ResponseResult toResultFromRemoveCurators(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.mapResponseResult(responseResult);
    }
    private static ResponseResult toResultFromAddCollaborators (com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.mapResponseResult(responseResult);
    }
    private static ResponseResult toResultFromRemoveCollaborators(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.mapResponseResult(responseResult);
    }

    /**
     * Here the imported Channel is com.galvatro.model.Channel, the network model. That is why the
     * domain Channel in the return type is spelled out in full.
     */
    private static com.galvatro.domain.model.Channel toDomainChannel(Channel channel) {
        return ChannelEntityDataMapper.mapModelChannel(channel);
    }

    private static com.galvatro.domain.model.Channel toDomainChannelAfterEdit(Channel channel) {
        return ChannelEntityDataMapper.mapModelChannel(channel);
    }
}
