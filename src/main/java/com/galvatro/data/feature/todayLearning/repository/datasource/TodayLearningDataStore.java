package com.galvatro.data.feature.todayLearning.repository.datasource;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

/**
 * Supplies one page of today's learning cards.
 */
public interface TodayLearningDataStore {
    Single<List<Card>> fetchCards(int limit, int offset, boolean filterByLanguage, boolean search);
}
