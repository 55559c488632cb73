package com.galvatro.feature.perfectPitch.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.view.LoadDataView;

import java.util.Collection;
import java.util.List;

/**
 * View of the pitch home lists (elevator, team and my pitches). The presenter hands it the followed
 * channels first, then the cards of the tab's channel or the user's own pitches.
 */
public interface PitchCardListView extends LoadDataView {

    void showCards(List<Card> cards);

    void showChannels(List<Channel> channels);

    void openCard(Card card, int position);

    void appendCards(Collection<Card> cards);
}
