/*
 * Declares the pathway data operations the pathway interactors depend on; each returns an RxJava
 * Single.
 */
package com.galvatro.domain.feature.pathways.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public interface PathwayRepository {

    Single<List<Card>> searchPathways(int userId, int uid, String resourceType, int limit, int offset,
                                                  boolean forceRefresh, String tabName, String tabSubName);

    Single<ResponseResult> publishPathway(String pathwayId);

    /**
     * GetAddablePathwayListUseCase passes its newResponse flag through to this method unchanged.
     */
    Single<List<Card>> getAddablePathways(String cardId, int limit, int offset, String sort, String order,
                                          boolean newResponse);

    /**
     * GetPathwayDetail passes its pathwayId in as this cardId.
     */
    Single<Card> getPathwayDetail(String cardId, boolean isStandalonePage);
}
