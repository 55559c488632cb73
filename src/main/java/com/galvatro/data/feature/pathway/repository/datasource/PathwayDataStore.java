/*
 * Lets PathwayDataRepository call getCards without knowing which store PathwayDataStoreFactory
 * chose for that call; getResult, searchCards and getCard are called by the repository only on the
 * cloud store.
 */
package com.galvatro.data.feature.pathway.repository.datasource;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

/**
 * Interface for different types of data stores i.e. cloud, database and cache
 */
public interface PathwayDataStore {

    Single<Boolean> clearAllCache();

    Single<List<Card>> getCards(int userId, int uid, String resourceType, int limit, int offset, String tabName, String tabSubName);

    Single<ResponseResult> getResult(String pathwayId);

    Single<List<Card>> searchCards(String cardId, int limit, int offset, String sort, String order, boolean newResponse);

    Single<Card> getCard(String cardId, boolean isStandalonePage);
}
