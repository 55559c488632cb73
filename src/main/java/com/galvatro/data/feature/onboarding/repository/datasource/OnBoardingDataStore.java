/*
 * The contract shared by the cloud and database onboarding stores, so the repository and the
 * factory can treat either one the same way. Each operation returns an RxJava Single, which yields
 * one value or an error.
 */
package com.galvatro.data.feature.onboarding.repository.datasource;

import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;

import java.util.List;

import rx.Single;

public interface OnBoardingDataStore {
    Single<OnBoardingInitialData> getInitialData();

    Single<List<Topic>> getTopics(int userId);

    Single<ResponseResult> updateProfile(UpdateProfileParameters params, int userId, int organizationId);

    Single<List<Topic>> searchTopics(String baseUrl, String query);

    /**
     * Takes both ids because the two implementations key on different ones. The cloud store
     * fetches by userId and saves by uid; the database store reads by uid only.
     */
    Single<List<Topic>> getTopicsFromSource(int userId, int uid);

    Single<List<TaxonomyTopics>> getTaxonomyTopics(String baseUrl, String taxonomyId, int filterVisible, String nodeId, int maxDepth);

    Single<Boolean> checkCustomTopic(String topicName, List<String> states);

    Single<List<String>> submitTopics(List<String> topicNames);

    Single<List<Topic>> getCustomTopics(List<String> states, int userId);

    Single<List<Topic>> getRecommendedTopics(int count);
}
