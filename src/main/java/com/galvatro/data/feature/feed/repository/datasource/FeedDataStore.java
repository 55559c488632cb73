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

    Single<List<String>> fetchTopics(int uid, int limit, int offset);

    Single<List<Card>> fetchFeeds(int userId, int uid, int limit, int offset, String tabName, String subTabName, boolean filterByLanguage);
    /**
     * Takes the same values as fetchFeeds, but isOfficial, in place of filterByLanguage, comes before tabName and subTabName.
     */
    Single<List<Card>> fetchFeedsOrdered(int userId, int uid, int limit, int offset, boolean isOfficial, String tabName, String subTabName);
    Single<Boolean> deleteInterestTopic(String topic, int uid);
    Single<Boolean> saveInterestTopic(String topic, int uid);

    Single<Search> searchFeeds(String customApiUrl, int offset, int limit);

}
