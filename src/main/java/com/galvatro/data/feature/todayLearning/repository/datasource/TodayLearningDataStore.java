package com.galvatro.data.feature.todayLearning.repository.datasource;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

/**
 * Supplies today's learning cards for one user and one page.
 */
public interface TodayLearningDataStore {
    Single<List<Card>> fetchCards(int userId, int page, boolean isArticle, boolean addFeedback);
}
