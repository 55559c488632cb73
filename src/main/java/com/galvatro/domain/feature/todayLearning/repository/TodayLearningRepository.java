package com.galvatro.domain.feature.todayLearning.repository;

import rx.Single;

public interface TodayLearningRepository {

    /**
     * Emits the list of today-learning cards.
     */
    Single fetchTodayLearning(int limit, int offset, boolean doRefresh, boolean filterByLanguage, boolean search);
}
