package com.galvatro.domain.feature.onboarding.repository;

import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;

import java.util.List;

import rx.Single;

/**
 * Interface that represents on boarding repository contract.
 */
public interface OnBoardingRepository {
    /**
     * Get the data used to start on boarding.
     *
     * @return A single with the on boarding initial data.
     */
    Single<OnBoardingInitialData> getOnBoardingInitialData();

    Single<List<Topic>> getTopics(int userId);

    Single<List<Topic>> loadTopics(int userId, int uid, boolean forceCloud);

    Single<ResponseResult> updateProfile(UpdateProfileParameters params, int userId, int organizationId);

    Single<List<Topic>> searchTopics(String baseUrl, String query);

    /**
     * Mixes parameter types: baseUrl, taxonomyId and nodeId go in as strings, while filterVisible and
     * maxDepth go in as ints.
     */
    Single<List<TaxonomyTopics>> getTaxonomyTopics(String baseUrl, String taxonomyId, int filterVisible, String nodeId, int maxDepth);

    Single<Boolean> checkCustomTopic(String topicName,
                                       List<String> states);

    Single<List<String>> submitTopics(List<String> topicNames);

    Single<List<Topic>> getCustomTopics(List<String> states, int userId);

    Single<List<Topic>> getRecommendedTopics(int limit);
}
