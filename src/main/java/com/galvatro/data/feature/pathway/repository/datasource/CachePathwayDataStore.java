package com.galvatro.data.feature.pathway.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

/**
 * Serves only getCards from cards already in the cache. The resource type, limit and tab names
 * are not used here, so the result depends only on offset.
 */
public class CachePathwayDataStore implements PathwayDataStore {

    private final Cache cache;

    public CachePathwayDataStore(Cache cache) {
        this.cache = cache;
    }

    @Override
    public Single<List<Card>> getCards(int userId, int uid, String resourceType, int limit, int offset, String tabName, String tabSubName) {
        return cache.getCards(offset);
    }

    @Override
    public Single<Boolean> clearAllCache() {
        return cache.clearAllCache();
    }

    /**
     * Publishing, searches and detail lookups return null rather than a Single, so these
     * operations have to be reached through the cloud store.
     */
    @Override
    public Single<ResponseResult> getResult(String pathwayId) {
        return null;
    }

    @Override
    public Single<List<Card>> searchCards(String cardId, int limit, int offset, String sort, String order, boolean newResponse) {
        return null;
    }

    @Override
    public Single<Card> getCard(String cardId, boolean isStandalonePage) {
        return null;
    }


}
