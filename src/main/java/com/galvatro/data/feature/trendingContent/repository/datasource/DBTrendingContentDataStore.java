package com.galvatro.data.feature.trendingContent.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

/**
 * Selected by the factory only when hasCards returns true and the call is not a
 * load-more.
 */
public class DBTrendingContentDataStore implements TrendingContentDataStore {

    private final Database database;

    public DBTrendingContentDataStore(Database database) {
        this.database = database;
    }

    /**
     * The arguments are passed to loadCardsFiltered in the order received, with spinnerPosition
     * between page and userId.
     */
    @Override
    public Single<List<Card>> fetchTrendingContent(int offset,int page,int spinnerPosition,
                                                   int userId, String cardType, String cardTopic) {
        return database.loadCardsFiltered(offset,page,spinnerPosition, userId, cardType, cardTopic);
    }

    @Override
    public Single<List<Card>> fetchTrendingContentForQuery(int offset, int page, String query,
                                                           int spinnerPosition, int userId,
                                                           String cardType, String cardTopic) {
        return database.loadCardsFiltered(offset,page,spinnerPosition,userId,cardType,cardTopic);
    }
}
