/*
 * Contract for a bookmark-pathway screen: show a list of cards, a single card, or an empty state.
 */
package com.galvatro.feature.createPathway.view.fragment;

import com.galvatro.domain.model.Card;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface BookmarkPathwayView extends LoadDataView {
    void showCards(List<Card> cardList);

    void showCard(Card card);

    void showEmptyState();
}
