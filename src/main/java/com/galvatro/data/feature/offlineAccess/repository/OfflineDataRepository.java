/*
 * Serves the domain's offline-access repository contract by asking OfflineDataStoreFactory for a
 * store on every call and returning that store's Single unchanged. The repository keeps no state
 * besides the factory, and ids and status codes pass through as given. The store that create()
 * returns decides where the data lives and how errors surface.
 */
package com.galvatro.data.feature.offlineAccess.repository;

import com.galvatro.data.feature.offlineAccess.repository.datastore.OfflineDataStoreFactory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class OfflineDataRepository implements OfflineAccessRepository {

    /**
     * Consulted on each method call instead of once, so no store instance is carried from one call
     * to the next.
     */
    private final OfflineDataStoreFactory dataStoreFactory;

    @Inject
    public OfflineDataRepository(OfflineDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Boolean> saveOfflineContent(OfflineContent offlineContent) {
        return this.dataStoreFactory.create().saveContent(offlineContent);
    }

    @Override
    public Single<Boolean> updateOfflineContentStatus(String cardId, int uid, int status) {
        // Returns the store's updateContentStatus result, with cardId, uid and status passed through
        // unchanged.
        return this.dataStoreFactory.create().updateContentStatus(cardId, uid, status);
    }

    @Override
    public Single<List<Card>> getOfflineCards(int uid) {
        return this.dataStoreFactory.create().getCards(uid);
    }

    @Override
    public Single<List<Card>> getOfflineCardsByStatus(int uid, int status) {
        return this.dataStoreFactory.create().getCardsByStatus(uid, status);
    }

    @Override
    public Single<Boolean> deleteOfflineContent(String cardId, int uid) {
        // Removes content by the pair of card id and user id, both passed through unchanged.
        return this.dataStoreFactory.create().deleteContent(cardId, uid);
    }

    @Override
    public Single<Integer> getOfflineContentStatus(String cardId, int userId) {
        return this.dataStoreFactory.create().getContentStatus(cardId, userId);
    }

    @Override
    public Single<Integer> countOfflineCards(int status) {
        // Counts by status alone and passes no user id, unlike getOfflineCardsByStatus, which also
        // filters by uid.
        return this.dataStoreFactory.create().getCardCount(status);
    }

    @Override
    public Single<Boolean> resetOfflineContentStatus() {
        // The answer comes from the store's resetContentStatus.
        return this.dataStoreFactory.create().resetContentStatus();
    }
}
