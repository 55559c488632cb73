/*
 * Declares the callbacks a presenter uses to drive the featured card list screen: showing cards,
 * updating one by position, removing cards, toggling refresh state and listing topic names.
 */
package com.galvatro.feature.featuredCardList.view;

import com.galvatro.domain.model.Card;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface FeaturedCardView extends LoadDataView {

    void showCard(Card card);

    void updateCardAt(Card updatedCard, int position);

    void showCards(List<Card> cardModelList);

    void setRefreshing(boolean isRefresh);

    void removeCard(Card card);

    void showTopicNames(List<String> topicNames);
}
