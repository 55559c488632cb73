/*
 * Reads cards by id from the Database and answers availability questions from that same lookup.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import rx.Single;

/**
 * Serves cards saved in the local database. Analytics cannot be sent from here.
 */
public class DBDetailedCardDataStore implements DetailedCardDataStore {

    private final Database database;

    public DBDetailedCardDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<Card> getCard(String cardId) {
        return database.loadCardById(cardId);
    }

    @Override
    public Single<Boolean> isCardAvailable(String cardId) {
        // A loaded card gives true and a null card gives false. Any error during the lookup is
        // turned into false, so a failed lookup reports unavailable instead of an error.
        return database.loadCardById(cardId).map(card -> card != null).onErrorReturn(throwable -> false);
    }

    @Override
    public Single<ResponseResult> submitCardResponse(String entityId, String entityType) {
        // Fails through the Single rather than throwing, the same as the cache store.
        return Single.error(new UnsupportedOperationException("analytics are sent through the cloud store"));
    }
}
