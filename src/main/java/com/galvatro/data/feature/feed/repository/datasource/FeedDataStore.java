package com.galvatro.data.feature.feed.repository.datasource;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;

import java.util.List;

import rx.Single;

/**
 * Common contract for the cloud and database feed sources, which FeedDataStoreFactory.selectStore
 * chooses between. Paging is by offset and limit.
 */
public interface FeedDataStore {

    Single<List<String>> fetchTopics(int id, int offset, int limit);

    Single<List<Card>> fetchFeeds(int id, int sourceid, int offset, int limit, String query, String locale, boolean isFeed);
    /**
     * Takes the same values as fetchFeeds, but isFeed comes before query and locale.
     */
    Single<List<Card>> fetchFeedsOrdered(int id, int sourceid, int offset, int limit, boolean isFeed, String query, String locale);
    Single<Boolean> deleteInterestTopic(String topic, int userId);
    Single<Boolean> saveInterestTopic(String topic, int userId);

    Single<Search> searchFeeds(String key, int offset, int limit);

}
