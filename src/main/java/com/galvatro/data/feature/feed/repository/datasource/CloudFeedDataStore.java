/*
 * Turns Cloud responses into FeedDataStore results through Rx map steps. fetchFeeds and
 * fetchFeedsOrdered call two different Cloud feed endpoints, convert each Feed to Cards with
 * FeedEntityDataMapper and save them through UserWorker before emitting them. searchFeeds turns an
 * Insight's cards into a Search with SearchEntityDataMapper.
 */
package com.galvatro.data.feature.feed.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.feed.entity.mapper.FeedEntityDataMapper;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;
import com.galvatro.model.Feed;
import com.galvatro.model.Insight;

import java.util.List;

import rx.Single;

import timber.log.Timber;

/**
 * Feed store backed by the Cloud client. Every page it maps is also passed to
 * userWorker.saveInsights under the same userId, uid, tabName and subTabName the caller gave.
 */
public class CloudFeedDataStore implements FeedDataStore {

    private final Cloud cloud;
    private final UserWorker userWorker;


    public CloudFeedDataStore(Cloud cloud, UserWorker userWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    @Override
    public Single<List<String>> fetchTopics(int uid, int limit, int offset) {
        return null;
    }

    @Override
    public Single<List<Card>> fetchFeeds(int userId, int uid, int limit, int offset, String tabName, String subTabName, boolean filterByLanguage) {
        // toCards runs inside map, so it executes only after the Cloud Single emits a Feed; a
        // Cloud error skips mapping and saving and reaches the subscriber unchanged.
        return cloud.fetchFeed(limit, offset, filterByLanguage)
                .map(feed -> toCards(userId, uid, tabName, subTabName, feed));
    }
    /**
     * The save call finishes before the list is returned, so subscribers see cards only after
     * saveInsights returns; an exception thrown there becomes an error of the Single through Rx
     * map.
     */
    private List toCards(int userId, int uid, String tabName, String subTabName, Feed feed){
        List<Card> mapList = FeedEntityDataMapper.mapFeedToCards(feed);
        userWorker.saveInsights(mapList, userId, uid, tabName, subTabName);
        // Only the count is logged, and only while EdDataConstant.enableLog is true; a page of 20
        // cards prints 20.
        if (EdDataConstant.enableLog)
            Timber.d("Total number of feeds ==>> "+ mapList.size());
        return mapList;
    }

    @Override
    public Single<List<Card>> fetchFeedsOrdered(int userId, int uid, int limit, int offset, boolean isOfficial, String tabName, String subTabName) {
        return cloud.fetchFeedByFlag(limit, offset, isOfficial)
                .map(feed -> mapFeedsToCards(userId, uid, tabName, subTabName, feed));
    }
    /**
     * Same steps as toCards without the log line, so ordered pages are saved the same way but
     * never counted.
     */
    private List mapFeedsToCards(int userId, int uid, String tabName, String subTabName, Feed feed){
        List<Card> mapList = FeedEntityDataMapper.mapFeedToCards(feed);
        userWorker.saveInsights(mapList, userId, uid, tabName, subTabName);
        return mapList;
    }

    @Override
    public Single<Boolean> deleteInterestTopic(String topic, int uid) {
        return null;
    }

    @Override
    public Single<Boolean> saveInterestTopic(String topic, int uid) {
        return null;
    }

    @Override
    public Single<Search> searchFeeds(String customApiUrl, int offset, int limit) {
        // offset comes before limit in both this signature and the Cloud call, unlike the fetch
        // methods.
        return cloud.fetchInsightByUrl(customApiUrl, offset, limit)
                .map(CloudFeedDataStore::toSearch);
    }

    /**
     * Only insight.cards is read.
     */
    private static Search toSearch(Insight insight){
        return SearchEntityDataMapper.mapCardsToSearch(insight.cards);
    }
}
