/*
 * Implements the channel store interface over local storage, using the Database and Cache handed
 * over by ChannelDataStoreFactory.getCacheStore. saveChannel passes the channel and uid to the
 * database, and clearAllCache returns the cache's own Single.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * Local store backed by the database and the cache. The repository uses it only for saveChannel
 * and clearAllCache.
 */
public class CacheChannelDataStore implements ChannelDataStore {

    /**
     * Source of the clearAllCache result.
     */
    private final Cache cache;
    /**
     * Target of saveChannel.
     */
    private final Database database;

    /**
     * Takes database before cache, which is the order getCacheStore passes them.
     */
    public CacheChannelDataStore(Database database, Cache cache) {
        this.cache = cache;
        this.database = database;
    }

    @Override
    public Single<ResponseResult> followChannel(int channelId, int userId) {
        return null;
    }

    @Override
    public Single<ResponseResult> unfollowChannel(int channelId, int userId) {
        return null;
    }

    @Override
    public Single<Channel> getChannel(String idOrSlug) {
        return null;
    }

    @Override
    public Single<List<Channel>> fetchChannels(int limit, int offset) {
        return null;
    }

    @Override
    public Single<List<String>> fetchPubnubChannels() {
        return null;
    }

    @Override
    public Single<Channel> fetchChannel(int channelId, ArrayList<String> cardTypes, int limit, int offset) {
        return null;
    }

    @Override
    public Single<List<Channel>> fetchChannelsByQuery(int uid, String query, int limit, int offset) {
        return null;
    }

    @Override
    public Single<List<Channel>> fetchFollowingChannels(int userId, int limit, int offset, boolean following, boolean allChannels, String orderBy, String sort) {
        return null;
    }

    @Override
    public Single<CardInnerModel> fetchCardInnerModel(int pinnableId, String pinnableType, int limit, int offset) {
        return null;
    }

    @Override
    public Single<CardInnerModel> fetchCardInnerModelByQuery(int userId, int uid, String structureId, int limit, int offset, String actionType, String subType) {
        return null;
    }

    @Override
    public Single<Followers> fetchFollowers(int channelId, int offset, int limit) {
        return null;
    }

    @Override
    public Observable<Followers> observeFollowers(List<Integer> channels, int offset, int limit) {
        return null;
    }

    @Override
    public Single<List<Card>> fetchCards(int channelId, ArrayList<String> cardTypes, ArrayList<String> excludedTags, int offset, int limit) {
        return null;
    }

    /**
     * Writes straight through to the database. The repository passes its uid as the second
     * argument.
     */
    @Override
    public void saveChannel(Channel channel, int uid) {
        // Called directly with no Rx wrapper, so the write is requested as soon as saveChannel
        // runs, not on subscription.
        database.saveChannel(channel, uid);
    }

    /**
     * Emits the result of Cache.clearAllCache. This is the store behind the
     * repository's clearAllCache.
     */
    @Override
    public Single<Boolean> clearAllCache() {
        return cache.clearAllCache();
    }
}
