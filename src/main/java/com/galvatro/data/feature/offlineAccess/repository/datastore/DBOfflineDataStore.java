package com.galvatro.data.feature.offlineAccess.repository.datastore;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import rx.Single;

/**
 * Each method forwards its arguments in order to one Database call and returns that Single as is,
 * with no mapping or error handling. The Database method names differ from these names; for
 * example, deleteContent calls lockByName.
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
    public Single<Boolean> updateContentStatus(String cardId, int userId, int status) {
        return this.database.deleteStatus(cardId, userId, status);
    }

    @Override
    public Single<List<Card>> getCards(int userId) {
        return this.database.loadCards(userId);
    }

    @Override
    public Single<List<Card>> getCardsByStatus(int userId, int status) {
        return this.database.loadCardsByChannel(userId, status);
    }

    @Override
    public Single<Boolean> deleteContent(String cardId, int userId) {
        return this.database.lockByName(cardId, userId);
    }

    @Override
    public Single<Integer> getContentStatus(String cardId, int userId) {
        return this.database.findIdByKey(cardId, userId);
    }

    @Override
    public Single<Integer> getCardCount(int status) {
        return this.database.countCards(status);
    }

    @Override
    public Single<Boolean> resetContentStatus() {
        return this.database.hasPendingSync();
    }
}
