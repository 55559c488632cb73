/*
 * Routes each detailed-card request through DetailedCardDataStoreFactory. Analytics and progress
 * calls always go to the cloud store, card loads go to whichever store the factory selects, and
 * pack data goes to the CardWorker. The factory's stores and the worker's cache are state shared
 * with the rest of the data layer.
 */
package com.galvatro.data.feature.detailedcard.repository;

import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStore;
import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory;
import com.galvatro.data.feature.detailedcard.worker.CardWorker;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PackData;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Cards fetched from the server are cached through the worker; when the server fails, a cached
 * copy of the card is returned instead of the error.
 */
@Singleton
public class DetailedCardDataRepository implements DetailedCardRepository {

    private final DetailedCardDataStoreFactory dataStoreFactory;
    private final CardWorker cardWorker;

    @Inject
    public DetailedCardDataRepository(DetailedCardDataStoreFactory dataStoreFactory, CardWorker cardWorker) {
        this.dataStoreFactory = dataStoreFactory;
        this.cardWorker = cardWorker;
    }

    @Override
    public Single<ResponseResult> submitCardResponse(String entityType, String user_entity_id) {
        return dataStoreFactory.getCloudDataStore().submitCardResponse(entityType, user_entity_id);
    }

    @Override
    public Single<Card> loadCard(String cardId, boolean bypassCache) {
        DetailedCardDataStore dataStore = dataStoreFactory.selectDataStore(cardId, bypassCache);
        // The identity test works because the factory caches each store, so getCloudDataStore
        // returns the same object that selectDataStore chose. Any other store means a cache hit,
        // which is returned without saving and without fallback.
        if (dataStore != dataStoreFactory.getCloudDataStore()) {
            return dataStore.getCard(cardId);
        }
        // Example: with bypassCache true on a cached card, the cloud store is picked; if that
        // request fails, isCardCached is true and the cached copy is emitted instead. For an
        // uncached card, the original error passes through.
        return dataStore.getCard(cardId)
                .doOnSuccess(cardWorker::saveCard)
                .onErrorResumeNext(throwable -> dataStoreFactory.isCardCached(cardId)
                        ? dataStoreFactory.getCacheDataStore().getCard(cardId)
                        : Single.<Card>error(throwable));
    }

    @Override
    public void savePackData(List<PackData> packDataList) {
        cardWorker.savePackData(packDataList);
    }

    @Override
    public Single<Boolean> markCardInProgress(String cardId) {
        // The cloud store's isCardAvailable marks the card started on the server.
        return dataStoreFactory.getCloudDataStore().isCardAvailable(cardId);
    }
}
