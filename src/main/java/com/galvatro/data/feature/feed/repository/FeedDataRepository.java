/*
 * Feed repository that routes each call to a data store from FeedDataStoreFactory and returns that
 * store's Single unchanged. The two card loads pick their store with selectStore, using the user,
 * paging, refresh and tab arguments. Suggestions and interest topics always use the database
 * store, and search always uses the cloud store. The refresh flag reaches the factory only in the
 * two card loads.
 */
package com.galvatro.data.feature.feed.repository;

import com.galvatro.data.feature.feed.repository.datasource.FeedDataStoreFactory;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class FeedDataRepository implements FeedRepository {

    private final FeedDataStoreFactory dataStoreFactory;

    @Inject
    public FeedDataRepository(FeedDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<Card>> getFeedCards(int userId, int uid, int limit, int offset, boolean refresh,
                                           String tabName, String subTabName, boolean filterByLanguage) {
        // The store is chosen from the paging, refresh and tab arguments. filterByLanguage reaches
        // only the load call, not the selection.
        return dataStoreFactory.selectStore(userId,uid, limit, offset, refresh, tabName, subTabName)
                .fetchFeeds(userId,uid, limit, offset, tabName, subTabName,filterByLanguage);
    }

    /**
     * Selects the store exactly as getFeedCards does, but loads through fetchFeedsOrdered and
     * passes isOfficial in place of a language filter.
     */
    @Override
    public Single<List<Card>> getFeedCardsFiltered(int userId, int uid, int limit, int offset,
                                                   boolean refresh, boolean isOfficial,
                                                   String tabName, String subTabName) {
        // Unlike getFeedCards, isOfficial comes before tabName and subTabName in this load
        // call.
        return dataStoreFactory.selectStore(userId,uid, limit, offset, refresh, tabName, subTabName).fetchFeedsOrdered(userId, uid, limit,  offset,isOfficial, tabName,subTabName);
    }

    @Override
    public Single<List<String>> getSuggestions(int uid, int limit, int offset, boolean refresh) {
        // Always reads from the database store, whatever refresh is. limit comes before offset
        // here, as in the interface.
        return dataStoreFactory.getDbStore().fetchTopics(uid, limit, offset);
    }

    @Override
    public Single<Boolean> deleteUserInterest(String topic, int uid) {
        // Interest topics are deleted and added through the database store only.
        return dataStoreFactory.getDbStore().deleteInterestTopic(topic, uid);
    }

    @Override
    public Single<Boolean> addUserInterest(String topic, int uid) {
        // Mirrors deleteUserInterest, with topic before uid. The Boolean comes from the database
        // store.
        return dataStoreFactory.getDbStore().saveInterestTopic(topic, uid);
    }

    @Override
    public Single<Search> search(String customApiUrl, int offset, int limit, boolean refresh) {
        // Here the interface takes offset before limit and searchFeeds receives them in that same
        // order, while fetchTopics takes limit first. refresh is not passed on, so search always
        // goes to the cloud store.
        return dataStoreFactory.getCloudStore().searchFeeds(customApiUrl, offset, limit);
    }
}
