/*
 * Display contract for an insight card list. On top of LoadDataView's calls, it shows cards, with
 * a flag for load-more results, updates or removes a card or insight, shows an empty state and
 * toggles the swipe refresh indicator.
 */
package com.galvatro.feature.userProfile.common.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Insight;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface InsightListView extends LoadDataView {

  void showEmpty();

  void updateCard(Card card, boolean isPromoted);

  void updateInsight(Insight insight, boolean isAfterInsightCollapse);

  void showCards(List<Card> cards, boolean isFromLoadMore);

  void setSwipeRefreshing(boolean loading);

  void removeCard(Card card);
}
