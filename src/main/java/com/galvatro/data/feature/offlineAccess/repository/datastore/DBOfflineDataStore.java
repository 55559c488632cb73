/*
 * Backs the offline data store contract with one Database reference supplied at construction. The
 * store holds no other state, so its results and failures are exactly those of the wrapped
 * Database.
 */
package com.galvatro.data.feature.offlineAccess.repository.datastore;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import rx.Single;

/**
 * Each method forwards its arguments in order to one Database call and returns that Single as is,
 * with no mapping or error handling; for example, deleteContent calls deleteOfflineContent.
 */
public class DBOfflineDataStore implements OfflineDataStore {

    private final Database database;

    /**
     * Nothing checks for null here; a null database surfaces as a NullPointerException on the
     * first operation.
     */
    public DBOfflineDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<Boolean> saveContent(OfflineContent offlineContent) {
        return this.database.saveOfflineContent(offlineContent);
    }

    @Override
    public Single<Boolean> updateContentStatus(String cardId, int uid, int status) {
        return this.database.updateOfflineContentStatus(cardId, uid, status);
    }

    @Override
    public Single<List<Card>> getCards(int uid) {
        return this.database.getOfflineCards(uid);
    }

    @Override
    public Single<List<Card>> getCardsByStatus(int uid, int status) {
        // The user id and status keep their order when passed on, so the Database method must take
        // uid first.
        return this.database.getOfflineCardsByStatus(uid, status);
    }

    @Override
    public Single<Boolean> deleteContent(String cardId, int uid) {
        return this.database.deleteOfflineContent(cardId, uid);
    }

    @Override
    public Single<Integer> getContentStatus(String cardId, int userId) {
        // The userId argument fills the same position that uid does in the other card-id methods.
        return this.database.getOfflineContentStatus(cardId, userId);
    }

    @Override
    public Single<Integer> getCardCount(int status) {
        // Maps to the Database's content count for one status, and no user id is involved.
        return this.database.getOfflineContentCount(status);
    }

    @Override
    public Single<Boolean> resetContentStatus() {
        // Takes no arguments, so the reset is not limited to a card or a user.
        return this.database.resetOfflineContentStatus();
    }
}
