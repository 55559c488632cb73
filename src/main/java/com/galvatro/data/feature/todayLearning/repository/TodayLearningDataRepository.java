/*
 * Repository for today's learning cards that asks its store factory for a store on each call and
 * forwards the paging and filter flags to it.
 */
package com.galvatro.data.feature.todayLearning.repository;

import com.galvatro.data.feature.todayLearning.repository.datasource.TodayLearningDataStoreFactory;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class TodayLearningDataRepository implements TodayLearningRepository{

    private final TodayLearningDataStoreFactory dataStoreFactory;

    @Inject
    public TodayLearningDataRepository(TodayLearningDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory=dataStoreFactory;
    }

    @Override
    public Single fetchTodayLearning(int limit, int offset, boolean doRefresh, boolean filterByLanguage,boolean search) {

        // doRefresh is neither passed on nor used to pick the store, so refresh requests behave
        // like any other.
        return dataStoreFactory
                .getDataStore()
                .fetchCards(limit,offset,filterByLanguage,search);
    }

}
