/*
 * Implements the domain ChannelRepository by forwarding each call to a store obtained from
 * ChannelDataStoreFactory, and returns that store's Single or Observable unchanged. Reads and
 * follow changes go to the cloud store, while saving and cache clearing go to the cache store.
 * Only getSuggestedChannels asks the factory to choose between the database and the cloud. The
 * class is a singleton that holds just the factory, which creates the stores lazily and reuses
 * them.
 */
package com.galvatro.data.feature.channel.repository;

import com.galvatro.data.feature.channel.repository.datastore.ChannelDataStoreFactory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class ChannelDataRepository implements ChannelRepository {
    /**
     * The only state; each call asks it for a store again rather than keeping a store here.
     */
    private final ChannelDataStoreFactory dataStoreFactory;

    @Inject
    public ChannelDataRepository(ChannelDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * Follow goes through the store's followChannel and unfollow through unfollowChannel. Each one
     * updates local channel data after a successful reply.
     */
    @Override
    public Single<ResponseResult> unfollowChannel(int channelId, int userId) {
        return dataStoreFactory.getCloudStore().unfollowChannel(channelId, userId);
    }

    @Override
    public Single<ResponseResult> followChannel(int channelId, int userId) {
        return dataStoreFactory.getCloudStore().followChannel(channelId, userId);
    }


    @Override
    public Single<Channel> getChannelByIdOrSlug(String idOrSlug) {
        // idOrSlug is passed untouched; the cloud store looks the channel up by that key and maps
        // the reply with mapModelChannel.
        return dataStoreFactory.getCloudStore().getChannel(idOrSlug);
    }

    @Override
    public Single<Channel> getChannelByTags(int channelId, ArrayList<String> cardTypes, int limit, int offset) {
        // Emits one channel; the cloud store forwards channelId, cardTypes, limit and offset to
        // its request as given.
        return dataStoreFactory.getCloudStore().fetchChannel(channelId, cardTypes, limit, offset);
    }

    @Override
    public Single<List<Channel>> getWritableChannels(int limit, int offset) {
        return dataStoreFactory.getCloudStore().fetchChannels(limit, offset);
    }

    @Override
    public Single<List<Card>> getCardsByTags(int channelId, ArrayList<String> cardTypes, ArrayList<String> excludedParents, int offset, int limit) {
        return dataStoreFactory.getCloudStore().fetchCards(channelId, cardTypes, excludedParents, offset, limit);
    }

    /**
     * This is the only call that picks a store at run time. It reads from the database store only
     * when refresh is false and the database reports matching data.
     */
    @Override
    public Single<List<Channel>> getSuggestedChannels(int userId, int limit, int offset, boolean refresh, boolean following, boolean allChannels, String orderBy, String sort) {
        // The choice is made on each call, so refresh forces the cloud even when the database
        // already holds the page. On the cloud path the fetched channels are also saved through
        // the worker under userId.
        return dataStoreFactory.selectDataStoreOrDefault(userId, limit, offset, refresh, following)
                        .fetchFollowingChannels(userId, limit, offset, following, allChannels, orderBy, sort);
    }

    @Override
    public void saveChannel(Channel channel, int uid) {
        dataStoreFactory.getCacheStore().saveChannel(channel, uid);
    }

    @Override
    public Single<Boolean> clearAllCache() {
        // Emits whatever the cache store's clearAllCache reports.
        return dataStoreFactory.getCacheStore().clearAllCache();
    }

    @Override
    public Single<CardInnerModel> getCardInfo(int pinnableId, String pinnableType, int offset, int limit) {
        return dataStoreFactory.getCloudStore().fetchCardInnerModel(pinnableId, pinnableType, offset, limit);
    }

    @Override
    public Single<List<String>> getChannelNames(int uid, boolean refresh) {
        // Always asks the cloud store, which emits null rather than an empty list when the reply
        // holds no names.
        return dataStoreFactory.getCloudStore().fetchPubnubChannels();
    }

    @Override
    public Single<CardInnerModel> getCardDetail(int userId, int uid, String structureId, int limit, int offset, String actionType, String query) {
        return dataStoreFactory.getCloudStore().fetchCardInnerModelByQuery(userId, uid, structureId, limit, offset, actionType, query);
    }

    @Override
    public Single<Followers> getFollowers(int channelId, int offset, int limit) {
        // Paged followers of one channel as a Single; the overload below takes several channel ids
        // and returns an Observable instead.
        return dataStoreFactory.getCloudStore().fetchFollowers(channelId, offset, limit);
    }

    @Override
    public Observable<Followers> getFollowers(List<Integer> channels, int offset, int limit) {
        return dataStoreFactory.getCloudStore().observeFollowers(channels, offset, limit);
    }
}
