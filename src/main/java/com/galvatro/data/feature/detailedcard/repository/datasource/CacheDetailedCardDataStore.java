/*
 * Card store backed by the in-memory Cache. Reads are delegated to the cache, and the submit path
 * fails through the returned Single instead of throwing.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import rx.Single;

/**
 * Serves cards kept in the in-memory cache. Analytics cannot be sent from here.
 */
public class CacheDetailedCardDataStore implements DetailedCardDataStore {

    private final Cache cache;

    public CacheDetailedCardDataStore(Cache cache) {
        this.cache = cache;
    }

    @Override
    public Single<Card> getCard(String cardId) {
        return cache.getCard(cardId);
    }

    @Override
    public Single<Boolean> isCardAvailable(String cardId) {
        // The cache is checked when this method is called, not when the Single is subscribed,
        // because Single.just wraps a value that has already been computed.
        return Single.just(cache.isCardCached(cardId));
    }

    @Override
    public Single<ResponseResult> submitCardResponse(String entityId, String entityType) {
        return Single.error(new UnsupportedOperationException("analytics are sent through the cloud store"));
    }
}
