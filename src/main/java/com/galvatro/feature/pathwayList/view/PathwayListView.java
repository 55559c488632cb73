/*
 * Callbacks a pathway card list screen gets to show, update, clear and report deletion results for
 * cards.
 */
package com.galvatro.feature.pathwayList.view;

import com.galvatro.domain.model.Card;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface PathwayListView extends LoadDataView
{

    void showCards(List<Card> pathwayList);

    void updateCard(Card cardFromServer, boolean isPromoted);

    void clearCards();

    void deleteCardRequestCallback(boolean isSuccess, Card card);
}
