/*
 * Contract for curate-channel data sources; every method returns a Single that emits one domain
 * result or an error.
 */
package com.galvatro.data.feature.curate;

import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface CurateChannelDataStore {
    Single<List<Channel>> getChannels();
    Single<ResponseResult> updateChannel(int channelId, String cardId);
    Single<ResponseResult> curateChannel(int channelId, String cardId);
    /**
     * The first parameter is named id here and channelId in the cloud implementation; both receive
     * the channel's id.
     */
    Single<ChannelCardsData> getChannelCards(int id, boolean isOnlyUserPosted, int limit, int offset);
}
