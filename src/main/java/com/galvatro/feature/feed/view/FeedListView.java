package com.galvatro.feature.feed.view;

import com.galvatro.domain.model.Card;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * This class is interface for Feed List Fragment and Presenter
 */
public interface FeedListView extends LoadDataView {

    /**
     * Adds one card; other implementations decide where it goes.
     */
    void addCard(Card channel);

    /**
     * Places the card at the given adapter position instead of appending, unlike addCard.
     */
    void insertCard(Card card, int adapterTopicPosition);

    void addCards(List<Card> channelList);

    void removeCard(Card channel);

    void removeCards(List<Card> channelList);

    void showTopics(List<String> topics);
}
