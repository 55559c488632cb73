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
 * sources. The expression flag only steers that choice and is not passed to the fetch.
 */
@Singleton
public class SuggetedStreamDataRepository implements SuggestedStreamRepository {

    private final SuggestedStreamDataStoreFactory suggestedStreamDataStoreFactory;

    @Inject
    public SuggetedStreamDataRepository(SuggestedStreamDataStoreFactory suggestedStreamDataStoreFactory){
        this.suggestedStreamDataStoreFactory = suggestedStreamDataStoreFactory;
    }

    @Override
    public Single<List<Card>> getSuggestedStreams(int pageNumber, int page, int userId, int size, boolean expression,
                                                  String fields, String locale) {
        return suggestedStreamDataStoreFactory.selectDataStore(pageNumber,page,userId,size,expression,fields,locale)
                .fetchSuggestedStreams(pageNumber,page,userId,size,fields,locale);
    }
}
