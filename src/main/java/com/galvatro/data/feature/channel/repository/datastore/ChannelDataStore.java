/*
 * Declares the operations a channel store offers, so the repository can work against the cloud,
 * database and cache stores through one type. Reads and follow changes return rx Single values.
 * observeFollowers returns an Observable that can emit several Followers, and saveChannel is the
 * only method with no return value. Paging uses limit and offset, but the order of those two
 * parameters differs between methods, so callers must match each signature.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

public interface ChannelDataStore {

    Single<ResponseResult> followChannel(int channelId, int userId);

    Single<ResponseResult> unfollowChannel(int channelId, int userId);

    Single<Channel> getChannel(String idOrSlug);

    Single<List<Channel>> fetchChannels(int limit, int offset);

    Single<List<String>> fetchPubnubChannels();

    Single<Channel> fetchChannel(int channelId, ArrayList<String> cardTypes, int limit, int offset);

    Single<List<Channel>> fetchChannelsByQuery(int uid, String query, int limit, int offset);

    Single<List<Channel>> fetchFollowingChannels(int userId, int limit, int offset, boolean following, boolean allChannels, String orderBy, String sort);

    Single<CardInnerModel> fetchCardInnerModel(int pinnableId, String pinnableType, int limit, int offset);

    Single<CardInnerModel> fetchCardInnerModelByQuery(int userId, int uid, String structureId, int limit, int offset, String actionType, String subType);

    Single<Followers> fetchFollowers(int channelId, int offset, int limit);

    Observable<Followers> observeFollowers(List<Integer> channels, int offset, int limit);

    Single<List<Card>> fetchCards(int channelId, ArrayList<String> cardTypes, ArrayList<String> excludedTags, int offset, int limit);

    void saveChannel(Channel channel, int uid);

    Single<Boolean> clearAllCache();
}
