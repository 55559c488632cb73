/*
 * Serves home custom tab items by asking the data store factory for its current store and
 * forwarding the request. With the factory shown, that store is the cloud-backed one, which maps
 * the fetched course list into ExternalLMSCourseItem objects.
 */
package com.galvatro.data.feature.homeCustomTab.repository;

import com.galvatro.data.feature.homeCustomTab.repository.datasource.HomeCustomTabDataStoreFactory;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;

import javax.inject.Inject;

import rx.Single;

public class HomeCustomTabDataRepository implements HomeCustomTabRepository {

    private final HomeCustomTabDataStoreFactory dataStoreFactory;

    @Inject
    public HomeCustomTabDataRepository(HomeCustomTabDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single getHomeCustomTabItems(String baseUrl, String format, int userId, int page) {
        // The store is looked up on each call, so the factory decides which source answers; the
        // arguments pass through unchanged.
        return dataStoreFactory.getDataStore().fetchCustomTabs(baseUrl, format, userId, page);
    }
}
