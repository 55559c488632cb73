/*
 * Declares the channel data source used by CurateChannelUseCase: the channel list, one page of a
 * channel's cards chosen by limit and offset, and adding or removing one card in a channel. Each
 * is returned as a Single.
 */
package com.galvatro.domain.feature.curate.repository;

import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public interface CurateChannelRepository  {

    Single<List<Channel>> getChannels();

    Single<ChannelCardsData> getChannelCards(int channelId, boolean isOnlyUserPosted, int limit, int offset);


    Single<ResponseResult> addCardToChannel(int channelId, String cardId);

    Single<ResponseResult> removeCardFromChannel(int channelId, String cardId);
}
