package com.galvatro.data.feature.trendingContent.repository;

import com.galvatro.data.feature.trendingContent.repository.datasource.TrendingContentDataStoreFactory;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.model.Card;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class TrendingContentDataRepository implements GetTrendingContentCardRepository {

    private final TrendingContentDataStoreFactory dataStoreFactory;

    @Inject
    public TrendingContentDataRepository(TrendingContentDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;

    }

    /**
     * Both methods let the factory choose cloud or database from the same paging and filter
     * arguments; isLoadMoreCall only affects that choice and is not passed to the store.
     */
    @Override
    public Single<List<Card>> getTrendingContentCards(int offset, int page,
                                                      int spinnerPosition,int userID, boolean isLoadMoreCall, String cardType, String cardTopic) {
        return dataStoreFactory.getDataStore( offset, page,spinnerPosition,userID, isLoadMoreCall,  cardType,  cardTopic)
                .fetchTrendingContent(offset, page, spinnerPosition,userID,cardType,cardTopic);
    }

    /**
     * The query takes no part in choosing the store; the same arguments as the unfiltered call
     * decide between cloud and database.
     */
    @Override
    public Single<List<Card>> getFilteredTrendingContentCards(int offset, int page, String query,
                                                              int spinnerPosition,int userID,boolean isLoadMoreCall,
                                                              String cardType, String cardTopic) {
        return dataStoreFactory.getDataStore(offset, page,spinnerPosition,userID, isLoadMoreCall, cardType, cardTopic)
                .fetchTrendingContentForQuery(offset, page, query, spinnerPosition,userID,cardType,cardTopic);
    }

}
