package com.galvatro.domain.feature.todayLearning.repository;

import rx.Single;

public interface TodayLearningRepository {

    /**
     * Emits the list of today-learning cards.
     */
    Single fetchTodayLearning(int userId, int page, boolean isArticle, boolean addFeedback, boolean paymentStatus);
}
