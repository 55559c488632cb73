/*
 * Contract a podcast explorer view implements: display channels and an insight, show a message
 * keyed by card id, and apply an update state or a boolean flag to a card.
 */
package com.galvatro.feature.podcast;

import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Insight;

import java.util.List;

public interface PodCastExplorerView {
    void showChannels(List<Channel> channelList);
    void showInsight(Insight insight);
    void showMessage(String cardId, String message);
    void updateCardState(Card card, UpdateCardEvent.CardUpdateState updateFlag);
    void setCardFlag(Card card, boolean setFlag);
}
