/*
 * Cloud-backed source of today's learning cards: it requests a page from Cloud and maps the
 * returned Search to domain cards.
 */
package com.galvatro.data.feature.todayLearning.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.model.Search;

import java.util.List;

import rx.Single;

public class CloudTodayLearningDataStore implements TodayLearningDataStore {

    private final Cloud cloud;

    public CloudTodayLearningDataStore(Cloud cloud) {
        this.cloud=cloud;
    }

    private static List<Card> toCards(Search search) {
        return SearchEntityDataMapper.extractCards(search);
    }

    @Override
    public Single<List<Card>> fetchCards(int limit, int offset, boolean filterByLanguage, boolean search) {

        // All four arguments reach Cloud unchanged; the mapper runs only on a successful emission,
        // so Cloud errors pass through untouched.
        return cloud.fetchTodaysLearning(limit,offset,filterByLanguage,search)
                .map(CloudTodayLearningDataStore::toCards);
    }
}
