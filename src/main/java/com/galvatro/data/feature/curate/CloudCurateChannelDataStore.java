package com.galvatro.data.feature.curate;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.ChannelInnerModel;

import java.util.List;

import rx.Single;

/**
 * Each method forwards one call to the Cloud and maps the returned entity to the domain model.
 */
public class CloudCurateChannelDataStore implements CurateChannelDataStore {

    private final Cloud cloud;

    /**
     * Construct a {@link CurateChannelDataStore} based on connections to the api (Cloud).
     *
     * @param cloud {@link Cloud} back-end api.
     */
    public CloudCurateChannelDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<ResponseResult> updateChannel(int channelId, String cardId) {
        // The channel id and the card id are passed to skipCardCuration unchanged.
        return this.cloud.skipCardCuration(channelId, cardId).map(CloudCurateChannelDataStore::mapUpdateResult);
    }

    private static ResponseResult mapUpdateResult(com.galvatro.model.ResponseResult entity) {
        return ResponseResultMapper.mapResponseResult(entity);
    }

    /**
     * Same conversion as mapUpdateResult, kept as a separate method for the curate call.
     */
    private static ResponseResult mapCurateResult(com.galvatro.model.ResponseResult entity) {
        return ResponseResultMapper.mapResponseResult(entity);
    }

    @Override
    public Single<ResponseResult> curateChannel(int channelId, String cardId) {
        // curateChannel forwards the same arguments to the cloud's publishCardCuration.
        return this.cloud.publishCardCuration(channelId, cardId).map(CloudCurateChannelDataStore::mapCurateResult);
    }

    @Override
    public Single<List<Channel>> getChannels() {
        // fetchChannelInnerDefault takes no arguments, so no paging is sent. The inner model is
        // flattened into a list of domain channels.
        return this.cloud.fetchChannelInnerDefault().map(CloudCurateChannelDataStore::mapChannels);
    }

    private static List<Channel> mapChannels(ChannelInnerModel channelInnerModel) {
        return ChannelEntityDataMapper.mapInnerModelChannels(channelInnerModel);
    }

    @Override
    public Single<ChannelCardsData> getChannelCards(int channelId, boolean isOnlyUserPosted, int limit, int offset) {
        // limit and offset go to the cloud as given. Nothing here checks their range.
        return this.cloud.fetchChannelCards(channelId, isOnlyUserPosted, limit, offset).map(CloudCurateChannelDataStore::mapChannelCards);
    }

    private static ChannelCardsData mapChannelCards(com.galvatro.model.ChannelCardsData channelCardsData) {
        return CardEntityDataMapper.mapChannelCardsData(channelCardsData);
    }
}
