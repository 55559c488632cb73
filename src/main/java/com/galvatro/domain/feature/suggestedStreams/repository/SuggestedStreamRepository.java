package com.galvatro.domain.feature.suggestedStreams.repository;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

/**
 * SuggestedStreamRepository interface contains protoType of methods to be implemented in data layer
 */
public interface SuggestedStreamRepository {
    /**
     * Method for getting suggested streams data
     * @param userId
     * @param uid
     * @param limit
     */
    Single<List<Card>> getSuggestedStreams(int userId, int uid, int limit, int offset, boolean forceRefresh,String tabName,String tabSubName);
}
