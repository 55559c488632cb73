package com.galvatro.data.feature.offlineAccess.repository;

import com.galvatro.data.feature.offlineAccess.repository.datastore.OfflineDataStoreFactory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Every method asks dataStoreFactory for a new store and forwards its arguments in the same order.
 * No store is kept between calls.
 */
@Singleton
public class OfflineDataRepository implements OfflineAccessRepository {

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
    public Single<Boolean> isOfflineContentSynced(String key, int userId, int status) {
        // Returns the store's updateContent result, with key, userId and status passed through
        // unchanged.
        return this.dataStoreFactory.create().updateContent(key, userId, status);
    }

    @Override
    public Single<List<Card>> getOfflineCards(int userId) {
        return this.dataStoreFactory.create().getCards(userId);
    }

    @Override
    public Single<List<Card>> getOfflineCardsPage(int channelId, int userId) {
        return this.dataStoreFactory.create().getCardsPage(channelId, userId);
    }

    @Override
    public Single<Boolean> isOfflineContentAvailable(String key, int userId) {
        return this.dataStoreFactory.create().checkContentExists(key, userId);
    }

    @Override
    public Single<Integer> countOfflineContent(String key, int userId) {
        return this.dataStoreFactory.create().getContentCount(key, userId);
    }

    @Override
    public Single<Integer> countOfflineCards(int userId) {
        return this.dataStoreFactory.create().getCardCount(userId);
    }

    @Override
    public Single<Boolean> isOfflineAccessEnabled() {
        // The answer comes from the store's hasOfflineContent.
        return this.dataStoreFactory.create().hasOfflineContent();
    }
}
