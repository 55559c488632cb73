package com.galvatro.data.feature.suggestedStream.repository;

import com.galvatro.data.feature.suggestedStream.repository.datasource.SuggestedStreamDataStoreFactory;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.domain.model.Card;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * The data store is chosen again on every call, so consecutive pages may come from different
 * sources. The forceRefresh flag only steers that choice and is not passed to the fetch.
 */
@Singleton
public class SuggetedStreamDataRepository implements SuggestedStreamRepository {

    private final SuggestedStreamDataStoreFactory suggestedStreamDataStoreFactory;

    @Inject
    public SuggetedStreamDataRepository(SuggestedStreamDataStoreFactory suggestedStreamDataStoreFactory){
        this.suggestedStreamDataStoreFactory = suggestedStreamDataStoreFactory;
    }

    @Override
    public Single<List<Card>> getSuggestedStreams(int userId, int uid, int limit, int offset, boolean forceRefresh,
                                                  String tabName, String tabSubName) {
        return suggestedStreamDataStoreFactory.selectDataStore(userId,uid,limit,offset,forceRefresh,tabName,tabSubName)
                .fetchSuggestedStreams(userId,uid,limit,offset,tabName,tabSubName);
    }
}
