package com.galvatro.data.feature.feed.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;

import java.util.List;

import rx.Single;

/**
 * Feed store backed by the local Database. fetchFeeds and fetchFeedsOrdered make the same
 * loadCardsPage call and ignore their boolean flag, so both return the same page for the same arguments.
 */
public class DBFeedDataStore implements FeedDataStore{

    private final Database database;

    public DBFeedDataStore(Database database) {
        this.database = database;

    }

    @Override
    public Single<List<Card>> fetchFeeds(int userId, int uid, int limit, int offset, String tabName, String subTabName, boolean filterByLanguage) {
        return database.loadCardsPage(userId, uid, limit, offset, tabName, subTabName);
    }

    @Override
    public Single<List<Card>> fetchFeedsOrdered(int userId, int uid, int limit, int offset, boolean isOfficial, String tabName, String subTabName) {
        return database.loadCardsPage(userId, uid, limit, offset, tabName, subTabName);
    }

    @Override
    public Single<List<String>> fetchTopics(int uid, int limit, int offset) {
        return database.loadInterestTopics(uid, limit, offset);
    }

    /**
     * topic and uid go unchanged to the Database method of the same name.
     */
    @Override
    public Single<Boolean> deleteInterestTopic(String topic, int uid) {
        return database.deleteInterestTopic(topic, uid);
    }

    @Override
    public Single<Boolean> saveInterestTopic(String topic, int uid) {
        return database.saveInterestTopic(topic, uid);
    }

    @Override
    public Single<Search> searchFeeds(String customApiUrl, int offset, int limit) {
        return null;
    }
}
