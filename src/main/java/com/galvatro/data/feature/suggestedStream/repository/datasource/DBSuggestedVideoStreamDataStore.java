/*
 * Serves a page of stored cards from the local database, passing the user ids, paging values and
 * tab names through unchanged.
 */
package com.galvatro.data.feature.suggestedStream.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

public class DBSuggestedVideoStreamDataStore implements SuggestedStreamDataStore{

    private final Database database;

    public DBSuggestedVideoStreamDataStore(Database dbOperation) {
        this.database = dbOperation;
    }

    @Override
    public Single<List<Card>> fetchSuggestedStreams(int userId, int uid, int limit, int offset, String tabName, String tabSubName) {
         // Unlike the cloud store, this path saves no insights.
         return database.loadCardsPage(userId,uid,limit, offset,tabName,tabSubName);
    }

}
