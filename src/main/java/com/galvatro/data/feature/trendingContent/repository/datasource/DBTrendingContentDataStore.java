package com.galvatro.data.feature.trendingContent.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

/**
 * Selected by the factory only when hasCards returns true and bypassCache is
 * false.
 */
public class DBTrendingContentDataStore implements TrendingContentDataStore {

    private final Database database;

    public DBTrendingContentDataStore(Database database) {
        this.database = database;
    }

    /**
     * The arguments are passed to loadCardsFiltered in the order received, with limit
     * between uid and offset.
     */
    @Override
    public Single<List<Card>> fetchTrendingContent(int userId,int uid,int limit,
                                                   int offset, String tabName, String subTabName) {
        return database.loadCardsFiltered(userId,uid,limit, offset, tabName, subTabName);
    }

    @Override
    public Single<List<Card>> fetchTrendingContentForQuery(int userId, int uid, String uuid,
                                                           int limit, int offset,
                                                           String tabName, String subTabName) {
        return database.loadCardsFiltered(userId,uid,limit,offset,tabName,subTabName);
    }
}
