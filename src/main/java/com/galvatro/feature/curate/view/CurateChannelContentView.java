package com.galvatro.feature.curate.view;

import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;

import java.util.List;

public interface CurateChannelContentView {

    void showChannelCards(ChannelCardsData channelCardsData);

    void showChannelList(List<Channel> channelList);

    /**
     * result is true when the skip or publish request succeeded. published carries the performAction
     * flag given to the presenter (true = publish, false = reject). channelId is the channel the
     * request was sent for.
     */
    void onCardActionResult(int channelId, String cardId, boolean published, boolean result);
}
