/*
 * Contract for a view that is handed a channel and a list of cards to display.
 */
package com.galvatro.feature.podcast;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;

import java.util.List;

public interface PodCastExplorerChannelDetailView {
    void showCards(List<Card> cards);
    void showChannel(Channel channel);
}
