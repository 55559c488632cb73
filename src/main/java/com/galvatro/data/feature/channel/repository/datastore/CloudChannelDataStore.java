/*
 * Serves channel data from the network. Each method calls Cloud and converts the reply into domain
 * types with the channel, card, video stream and response mappers inside map, so conversion
 * happens only when a reply is emitted. Follow and unfollow replies, and the following-channels
 * list, also go to ChannelWorker, which updates or saves local channel data for the given user.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.channel.worker.ChannelWorker;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.PubnubChannel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

public class CloudChannelDataStore implements ChannelDataStore {

    private final Cloud cloud;
    private final Cache cache;
    /**
     * Used only inside map callbacks, so its work runs after a reply arrives and on whatever
     * thread emits that reply.
     */
    private final ChannelWorker channelWorker;

    public CloudChannelDataStore(Cloud cloud, Cache cache, ChannelWorker channelWorker) {
        this.cloud = cloud;
        this.cache = cache;
        this.channelWorker = channelWorker;
    }

    @Override
    public Single<ResponseResult> followChannel(int channelId, int userId) {
        // The worker update sits inside map, so it runs only when the cloud emits a reply; an
        // error from the cloud skips both the mapping and the update.
        return cloud.followChannel(channelId).map(responseResult -> mapAndCacheFollowResponse(channelId, userId, responseResult));
    }

    /**
     * Maps first, updates the worker second and then returns the mapped result. If updateChannels
     * throws, map turns that into an error of the Single and the mapped result is lost.
     */
    private ResponseResult mapAndCacheFollowResponse(int channelId, int userId, com.galvatro.model.ResponseResult responseResult) {
        ResponseResult result = ResponseResultMapper.mapResponseResult(responseResult);
        channelWorker.updateChannels(channelId, userId);
        return result;
    }

    @Override
    public Single<ResponseResult> unfollowChannel(int channelId, int userId) {
        // Same flow as followChannel, but the network call is unfollowChannel.
        return cloud.unfollowChannel(channelId).map(responseResult -> mapAndCacheUnfollowResponse(channelId, userId, responseResult));
    }

    private ResponseResult mapAndCacheUnfollowResponse(int channelId, int userId, com.galvatro.model.ResponseResult responseResult) {
        ResponseResult result =  ResponseResultMapper.mapResponseResult(responseResult);
        channelWorker.updateChannels(channelId, userId);
        return result;
    }

    @Override
    public Single<Channel> getChannel(String idOrSlug) {
         // Same mapping as fetchChannel below, mapModelChannel, which yields null for a null reply
         // body.
         return cloud.fetchChannelByKey(idOrSlug).map(CloudChannelDataStore::mapChannelResult);
    }

    private static Channel mapChannelResult(com.galvatro.model.Channel channel) {
        return ChannelEntityDataMapper.mapModelChannel(channel);
    }

    @Override
    public Single<List<Channel>> fetchChannels(int limit, int offset) {
        // The inner model's total is dropped and only its channels list is emitted; a null model
        // or a null list emits null.
        return cloud.fetchChannelInner(limit, offset).map(CloudChannelDataStore::mapChannelList);
    }

    private static List<Channel> mapChannelList(ChannelInnerModel channelInnerModel) {
        return ChannelEntityDataMapper.mapInnerModelChannels(channelInnerModel);
    }

    @Override
    public Single<List<String>> fetchPubnubChannels() {
        // A missing or empty name list emits null, through getPubnubChannels.
        return cloud.fetchPubnubChannel().map(CloudChannelDataStore::mapPubnubChannels);
    }

    private static List<String> mapPubnubChannels(PubnubChannel pubnubChannel) {
        return ChannelEntityDataMapper.getPubnubChannels(pubnubChannel);
    }

    @Override
    public Single<Channel> fetchChannel(int channelId, ArrayList<String> cardTypes, int limit, int offset) {
        return cloud.fetchChannelByTags(channelId, cardTypes, limit, offset).map(CloudChannelDataStore::mapChannelItem);
    }

    private static Channel mapChannelItem(com.galvatro.model.Channel channel) {
        return ChannelEntityDataMapper.mapModelChannel(channel);
    }

    @Override
    public Single<List<Channel>> fetchChannelsByQuery(int uid, String query, int limit, int offset) {
        return null;
    }

    @Override
    public Single<List<Channel>> fetchFollowingChannels(int userId, int limit, int offset, boolean following, boolean allChannels, String orderBy, String sort) {
        // userId is not sent to the cloud. It only keys the results saved by the worker.
        return cloud.fetchChannel(limit, offset, following,  allChannels, orderBy, sort).map(channels -> mapAndCacheChannels(userId, channels));
    }

    /**
     * Saves the mapped list before returning it, so the worker gets exactly what the subscriber
     * receives, and that list can be null. Every fetch passes true as the third argument to
     * saveChannels.
     */
    private List<Channel> mapAndCacheChannels(int userId, ChannelInnerModel channels) {
        List<Channel> channelList = ChannelEntityDataMapper.mapInnerModelChannels(channels);
        channelWorker.saveChannels(channelList, userId, true);
        return channelList;
    }

    @Override
    public Single<List<Card>> fetchCards(int channelId, ArrayList<String> cardTypes, ArrayList<String> excludedParents, int offset, int limit) {
        return cloud.fetchCardByTags(channelId, cardTypes, excludedParents, limit, offset).map(CloudChannelDataStore::mapCardInnerModel);
    }

    private static List<Card> mapCardInnerModel(CardInnerModel cardInnerModel) {
        return VideoStreamEntityDataMapper.mapCards(cardInnerModel);
    }

    @Override
    public Single<com.galvatro.domain.model.CardInnerModel> fetchCardInnerModel(int pinnableId, String pinnableType, int offset, int limit) {
        return cloud.fetchChannelFeaturedCards(pinnableId, pinnableType, offset, limit).map(VideoStreamEntityDataMapper::mapCardInner);
    }

    @Override
    public Single<com.galvatro.domain.model.CardInnerModel> fetchCardInnerModelByQuery(int userId, int uid, String structureId, int limit, int offset, String actionType, String subType) {
        return cloud.fetchStructureItem(structureId, limit, offset).map(CardEntityDataMapper::mapStructureItems);
    }

    @Override
    public Single<Followers> fetchFollowers(int channelId, int offset, int limit) {
        // One page for one channel through fetchFollowersPage; observeFollowers below takes
        // several channel ids and maps each emitted Followers in the same way.
        return cloud.fetchFollowersPage(channelId, offset, limit).map(ChannelEntityDataMapper::mapFollowers);
    }

    @Override
    public Observable<Followers> observeFollowers(List<Integer> channels, int offset, int limit) {
        return cloud.fetchFollowers(channels, offset, limit).map(ChannelEntityDataMapper::mapFollowers);
    }

    @Override
    public void saveChannel(Channel channel, int uid) {

    }

    @Override
    public Single<Boolean> clearAllCache() {
        return null;
    }
}
