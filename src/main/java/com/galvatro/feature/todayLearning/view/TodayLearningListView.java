package com.galvatro.feature.todayLearning.view;

import com.galvatro.domain.model.Card;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * The today's learning list screen as TodayLearningPresenter drives it: the loader of LoadDataView
 * while a page loads, then the cards (null when the load failed).
 */
public interface TodayLearningListView extends LoadDataView {

    void renderCards(List<Card> cards);
}
