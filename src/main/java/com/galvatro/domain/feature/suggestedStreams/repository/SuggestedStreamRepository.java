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
     * @param minDuration
     * @param maxDuration
     * @param contentType
     */
    Single<List<Card>> getSuggestedStreams(int minDuration, int maxDuration, int contentType, int pageIndex, boolean isLive,String query,String region);
}
