package com.galvatro.data.feature.pathway.repository;

import com.galvatro.data.feature.pathway.repository.datasource.PathwayDataStore;
import com.galvatro.data.feature.pathway.repository.datasource.PathwayDataStoreFactory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Singleton scope means every caller shares this repository and, through it, one data store
 * factory with its lazily built stores.
 */
@Singleton
public class PathwayDataRepository implements PathwayRepository {

    private final PathwayDataStoreFactory dataStoreFactory;

    @Inject
    public PathwayDataRepository(PathwayDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<Card>> searchPathways(final int userId, final int uid, String resourceType, final int limit, final int offset, final boolean skipCache, final String tabName, final String tabSubName) {
        // The store is picked per call, so a search may be served by the cache, the database or
        // the cloud, depending on what is present for this limit and offset. skipCache is passed in
        // the factory's forceFresh position.
        PathwayDataStore dataStore = dataStoreFactory.selectDataStore(userId, uid, limit, offset, skipCache, tabName, tabSubName);
        return dataStore.getCards(userId, uid, resourceType, limit, offset, tabName, tabSubName);
    }

    @Override
    public Single<ResponseResult> publishPathway(String pathwayId) {
        // Publishing, addable-pathway search and detail lookups always go to the cloud store,
        // never to the cache or database.
        return dataStoreFactory.getCloudStore().getResult(pathwayId);
    }

    @Override
    public Single<List<Card>> getAddablePathways(String cardId, int limit, int offset, String sort, String order, boolean newResponse) {
        return dataStoreFactory.getCloudStore().searchCards(cardId, limit, offset, sort, order, newResponse);
    }

    @Override
    public Single<Card> getPathwayDetail(String cardId, boolean isStandalonePage) {
        return dataStoreFactory.getCloudStore().getCard(cardId, isStandalonePage);
    }
}
