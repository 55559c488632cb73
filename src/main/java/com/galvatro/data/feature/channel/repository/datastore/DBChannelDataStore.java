/*
 * Answers channel requests from the local Database for the channel repository: a query by user and
 * search text and the list of followed channels come back as the Database's own Singles, and
 * saveChannel writes one channel for a user. No mapping, threading or caching is added on top, so
 * subscribers choose the schedulers and see Database errors unchanged. Both collaborators arrive
 * through the constructor and never change.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import com.galvatro.data.database.Database;
import com.galvatro.data.feature.channel.worker.ChannelWorker;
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
 * Database-backed ChannelDataStore. Only fetchChannelsByQuery, saveChannel and fetchFollowingChannels
 * reach the database. Every other method returns null, not a Single, so callers must not chain
 * operators on those results.
 */
public class DBChannelDataStore implements ChannelDataStore {
    /**
     * Sole backend for the three database-backed methods; final, so it is fixed for the life of
     * the store.
     */
    private final Database database;
    private final ChannelWorker channelWorker;

    /**
     * Neither argument is checked for null; a null database fails only when one of the
     * database-backed methods is called.
     */
    public DBChannelDataStore(Database database, ChannelWorker channelWorker) {
        this.database = database;
        this.channelWorker = channelWorker;
    }

    @Override
    public Single<List<Channel>> fetchChannelsByQuery(int uid, String query, int limit, int offset) {
        // Returned as is, without subscribeOn or observeOn, so the caller's scheduler choice
        // applies and errors from Database pass through untouched.
        return database.loadChannels(uid, query, limit, offset);
    }

    @Override
    public Single<Channel> fetchChannel(int channelId, ArrayList<String> cardTypes, int limit, int offset) {
        return null;
    }

    @Override
    public void saveChannel(Channel channel, int uid) {
        // A direct call, not a ChannelWorker job, so the write is not deferred to the job queue or
        // held until network is available.
        database.saveChannel(channel, uid);
    }


    @Override
    public Single<CardInnerModel> fetchCardInnerModel(int pinnableId, String pinnableType, int limit, int offset) {
        return null;
    }

    /**
     * Only userId, limit, offset and following go to loadFollowingChannels; the result does
     * not change with the other arguments.
     */
    @Override
    public Single<List<Channel>> fetchFollowingChannels(int userId, int limit, int offset, boolean following, boolean allChannels, String orderBy, String sort) {
        return database.loadFollowingChannels(userId, limit, offset, following);
    }


    @Override
    public Single<List<Card>> fetchCards(int channelId, ArrayList<String> cardTypes, ArrayList<String> channel, int offset, int limit) {
        return null;
    }

    @Override
    public Single<List<Channel>> fetchChannels(int limit, int offset) {
        return null;
    }

    @Override
    public Single<ResponseResult> followChannel(int channelId, int userId) {
        return null;
    }

    @Override
    public Single<Followers> fetchFollowers(int channelId, int offset, int limit) {
        return null;
    }


    @Override
    public Single<ResponseResult> unfollowChannel(int channelId, int userId) {
        return null;
    }

    @Override
    public Single<Boolean> clearAllCache() {
        return null;
    }

    @Override
    public Observable<Followers> observeFollowers(List<Integer> channels, int offset, int limit) {
        return null;
    }

    @Override
    public Single<List<String>> fetchPubnubChannels() {
        return null;
    }

    @Override
    public Single<Channel> getChannel(String idOrSlug) {
        return null;
    }



    @Override
    public Single<CardInnerModel> fetchCardInnerModelByQuery(int userId, int uid, String structureId, int limit, int offset, String cardStatus, String cardType) {
        return null;
    }

}
