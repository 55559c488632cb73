package com.galvatro.data.feature.offlineAccess.repository.datastore;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import rx.Single;

/**
 * Each method forwards its arguments in order to one Database call and returns that Single as is,
 * with no mapping or error handling. The Database method names differ from these names; for
 * example, checkContentExists calls lockByName.
 */
public class DBOfflineDataStore implements OfflineDataStore {

    private final Database database;

    public DBOfflineDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<Boolean> saveContent(OfflineContent offlineContent) {
        return this.database.saveOfflineContent(offlineContent);
    }

    @Override
    public Single<Boolean> updateContent(String key, int limit, int status) {
        return this.database.deleteStatus(key, limit, status);
    }

    @Override
    public Single<List<Card>> getCards(int userId) {
        return this.database.loadCards(userId);
    }

    @Override
    public Single<List<Card>> getCardsPage(int channelId, int page) {
        return this.database.loadCardsByChannel(channelId, page);
    }

    @Override
    public Single<Boolean> checkContentExists(String key, int limit) {
        return this.database.lockByName(key, limit);
    }

    @Override
    public Single<Integer> getContentCount(String key, int limit) {
        return this.database.findIdByKey(key, limit);
    }

    @Override
    public Single<Integer> getCardCount(int userId) {
        return this.database.countCards(userId);
    }

    @Override
    public Single<Boolean> hasOfflineContent() {
        return this.database.hasPendingSync();
    }
}
