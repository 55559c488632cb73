/*
 * Answers pathway card searches from the local database; getCards is the only method that reaches
 * the database, and the other four interface methods return null without touching it.
 */
package com.galvatro.data.feature.pathway.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public class DBPathwayDataStore implements PathwayDataStore {

    private final Database database;

    public DBPathwayDataStore(Database database) {
        this.database = database;
    }

    /**
     * PathwayDataStoreFactory picks this store only after database.hasCards reported cards for the
     * same userId, uid, limit, offset and tab names, so this query uses the same filter as that
     * check.
     */
    @Override
    public Single<List<Card>> getCards(int userId, int uid, String resourceType, int limit, int offset, String tabName, String tabSubName) {
        // The resource type is not passed on; rows are filtered by userId, uid, limit, offset and
        // the two tab names.
        return database.loadCardsFiltered(userId, uid, limit, offset, tabName, tabSubName);
    }

    @Override
    public Single<Boolean> clearAllCache() {
        return null;
    }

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
