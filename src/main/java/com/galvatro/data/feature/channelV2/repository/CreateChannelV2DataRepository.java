/*
 * Forwards each channel call, from creating or editing a channel to managing collaborators and
 * curators and listing users, to the store that ChannelV2DataStoreFactory.getDataStore() returns.
 * The store is looked up again on every call rather than kept, so each request goes to whatever
 * store the factory hands out at that moment. Arguments pass through unchanged and the store's
 * Single is returned as is, with no mapping or caching here.
 */
package com.galvatro.data.feature.channelV2.repository;

import com.galvatro.data.feature.channelV2.datastore.ChannelV2DataStoreFactory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.model.CreateOrEditChannelParameters;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class CreateChannelV2DataRepository implements CreateChannelV2Repository {
    /**
     * Source of the store for each call; final and set once through the injected constructor.
     */
    private final ChannelV2DataStoreFactory dataStoreFactory;

    @Inject
    public CreateChannelV2DataRepository(ChannelV2DataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single createChannel(CreateOrEditChannelParameters params) {
        return dataStoreFactory.getDataStore().createChannel(params);
    }

    @Override
    public Single editChannel(int channelId, CreateOrEditChannelParameters parameters) {
        return dataStoreFactory.getDataStore().editChannel(channelId, parameters);
    }

    @Override
    public Single addCollaborators(ArrayList<Integer> userIdList, int channelId, boolean isTrusted) {
        return dataStoreFactory.getDataStore().addCollaborators(userIdList, channelId, isTrusted);
    }

    @Override
    public Single removeCollaborators(ArrayList<Integer> userIdList, int channelId, boolean isTrusted) {
        return dataStoreFactory.getDataStore().removeCollaborators(userIdList, channelId, isTrusted);
    }

    @Override
    public Single addCurators(ArrayList<Integer> userIdList, int channelId) {
        return dataStoreFactory.getDataStore().addCurators(userIdList, channelId);
    }

    @Override
    public Single removeCurators(ArrayList<Integer> userIdList, int channelId) {
        return dataStoreFactory.getDataStore().removeCurators(userIdList, channelId);
    }

    @Override
    public Single<List<User>> getNotContributors(int channelId, String key, int page, int pageSize, boolean refresh) {
        return dataStoreFactory.getDataStore().getNotContributors(channelId, key, page, pageSize, refresh);
    }

    @Override
    public Single<List<User>> getNotCurators(int channelId, String key, int page, int pageSize) {
        return dataStoreFactory.getDataStore().getNotCurators(channelId, key, page, pageSize);
    }

    @Override
    public Single<List<User>> getContributors(int channelId, int limit) {
        return dataStoreFactory.getDataStore().getContributors(channelId, limit);
    }

    @Override
    public Single<List<User>> getCurators(int channelId, int limit) {
        return dataStoreFactory.getDataStore().getCurators(channelId, limit);
    }

    @Override
    public Single<List<User>> getTrustedCollaborators(int channelId, int limit) {
        return dataStoreFactory.getDataStore().getTrustedCollaborators(channelId, limit);
    }
}
