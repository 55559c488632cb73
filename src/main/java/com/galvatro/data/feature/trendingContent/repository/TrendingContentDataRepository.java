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
     * arguments; bypassCache only affects that choice and is not passed to the store.
     */
    @Override
    public Single<List<Card>> getTrendingContentCards(int userId, int uid,
                                                      int limit,int offset, boolean bypassCache, String tabName, String subTabName) {
        return dataStoreFactory.getDataStore( userId, uid,limit,offset, bypassCache,  tabName,  subTabName)
                .fetchTrendingContent(userId, uid, limit,offset,tabName,subTabName);
    }

    /**
     * The uuid takes no part in choosing the store; the same arguments as the unfiltered call
     * decide between cloud and database.
     */
    @Override
    public Single<List<Card>> getFilteredTrendingContentCards(int userId, int uid, String uuid,
                                                              int limit,int offset,boolean bypassCache,
                                                              String tabName, String subTabName) {
        return dataStoreFactory.getDataStore(userId, uid,limit,offset, bypassCache, tabName, subTabName)
                .fetchTrendingContentForQuery(userId, uid, uuid, limit,offset,tabName,subTabName);
    }

}
