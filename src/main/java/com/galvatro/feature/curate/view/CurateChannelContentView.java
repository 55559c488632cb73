package com.galvatro.feature.curate.view;

import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;

import java.util.List;

public interface CurateChannelContentView {

    void showChannelCards(ChannelCardsData channelCardsData);

    void showChannelList(List<Channel> channelList);

    /**
     * result is true when the skip or publish request succeeded. remove carries the performAction
     * flag given to the presenter.
     */
    void onCardActionResult(int position, String cardId, boolean remove, boolean result);
}
