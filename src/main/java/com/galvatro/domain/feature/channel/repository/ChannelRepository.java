package com.galvatro.domain.feature.channel.repository;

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
 * Data source for the channel use cases. Single methods give one result or an error, while
 * getFollowers(List, int, int) returns an Observable that may emit more than once.
 */
public interface ChannelRepository {

    Observable<Followers> getFollowers(List<Integer> channelIds, int offset, int limit);

    /**
     * Unless refresh is set, the stored following channels of the user answer when there are any.
     */
    Single<List<Channel>> getSuggestedChannels(int userId, int limit, int offset, boolean refresh, boolean following, boolean allChannels, String orderBy, String sort);

    Single<List<String>> getChannelNames(int uid, boolean generateNameBasedOnCategory);

    Single<Channel> getChannelByIdOrSlug(String idOrSlug);

    Single<List<Card>> getCardsByTags(int channelId, ArrayList<String> cardTypes, ArrayList<String> orgIds, int offset, int limit);

    Single<Channel> getChannelByTags(int channelId, ArrayList<String> cardTypes, int limit, int offset);

    Single<CardInnerModel> getCardDetail(int userId, int uid, String structureId, int limit, int offset, String organizationId, String embedType);

    Single<CardInnerModel> getCardInfo(int pinnableId, String pinnableType, int pageSize, int offset);

    Single<ResponseResult> followChannel(int channelId, int userId);

    Single<ResponseResult> unfollowChannel(int channelId, int userId);

    Single<Followers> getFollowers(int channelId, int offset, int limit);

    /**
     * Takes pageSize before offset, the same order GetWritableChannelUseCase passes them in.
     */
    Single<List<Channel>> getWritableChannels(int pageSize, int offset);

    Single<Boolean> clearAllCache();

    /**
     * Returns nothing, so the caller gets no result and no error signal from saving.
     */
    void saveChannel(Channel channelData, int uid);
}
