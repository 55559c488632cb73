package com.galvatro.feature.suggestedStreamList.view;

import com.galvatro.domain.model.Card;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * View contract for the suggested stream list.
 */
public interface SuggestedStreamListView extends LoadDataView {

    /**
     * Show the list of cards on the view.
     *
     * @param cards the list of cards to be shown.
     */
    void showCards(List<Card> cards);

    /**
     * Shows the promoted state of a single card, where promotedStatus is the state to display.
     */
    void updateCardStatus(Card card, boolean promotedStatus);

    void showEmptyState();

}
