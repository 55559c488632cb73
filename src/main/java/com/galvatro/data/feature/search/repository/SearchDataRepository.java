/*
 * Routes search requests from the domain layer to a search data store obtained from the injected
 * factory. Full searches go to whichever store the factory picks for the current network state.
 * Recent searches and suggestions always go to the cloud store. Each call returns the store's
 * Single unchanged, with no mapping or caching here.
 */
package com.galvatro.data.feature.search.repository;

import com.galvatro.data.feature.search.repository.datasource.SearchDataStoreFactory;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class SearchDataRepository implements SearchRepository {

    private final SearchDataStoreFactory dataStoreFactory;

    @Inject
    public SearchDataRepository(SearchDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Search> searchQuery(SearchQueryModel searchQuery, int userId, int uid, String tabName,
                                      String subTabName) {
        // The network check runs when searchQuery is called, not on subscription, so a Single
        // built while offline keeps using the database store even if the connection returns before
        // subscribing.
        return dataStoreFactory.getDataStore().search(searchQuery, userId, uid, tabName, subTabName);
    }

    @Override
    public Single<List<String>> getRecentSearches() {
        return dataStoreFactory.getCloudStore().getInitialKeywords();
    }

    /**
     * Also cloud-only; the base URL, header value and content are passed through unchanged.
     */
    @Override
    public Single<List<String>> getSuggestions(String baseUrl, String headerValue, String content) {
        return dataStoreFactory.getCloudStore().getKeywords(baseUrl, headerValue, content);
    }
}
