/*
 * Serves the domain's onboarding repository by passing each call to a data store from the injected
 * factory and returning that store's Single unchanged. Every method except loadTopics uses the
 * factory's cached cloud store. loadTopics asks the factory to choose between the database and the
 * cloud on each call. That choice, including the database check, happens when loadTopics is
 * called, not when its Single is subscribed.
 */
package com.galvatro.data.feature.onboarding.repository;

import com.galvatro.data.feature.onboarding.repository.datasource.OnBoardingDataStoreFactory;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class OnBoardingDataRepository implements OnBoardingRepository {
    /**
     * The only state; the factory owns the cached cloud store, which all these methods share.
     */
    private final OnBoardingDataStoreFactory dataStoreFactory;

    @Inject
    public OnBoardingDataRepository(OnBoardingDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<OnBoardingInitialData> getOnBoardingInitialData() {
        return dataStoreFactory.getCloudDataStore().getInitialData();
    }

    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters params, int userId, int organizationId) {
        // When the server call succeeds, the cloud store first refreshes the stored user session
        // with both ids, then maps the response. organizationId is used only for that session
        // update.
        return dataStoreFactory.getCloudDataStore().updateProfile(params, userId, organizationId);
    }

    @Override
    public Single<List<Topic>> getTopics(int userId) {
        // Fetches topics by userId and converts them with the same topic mapping that
        // getRecommendedTopics uses.
        return dataStoreFactory.getCloudDataStore().getTopics(userId);
    }

    @Override
    public Single<List<Topic>> searchTopics(String baseUrl, String query) {
        // baseUrl is passed through to the cloud call along with the query.
        return dataStoreFactory.getCloudDataStore().searchTopics(baseUrl, query);
    }

    @Override
    public Single<List<Topic>> getRecommendedTopics(int count) {
        // count goes to the user-expertise fetch, and its result is mapped into Topic objects.
        return dataStoreFactory.getCloudDataStore().getRecommendedTopics(count);
    }

    /**
     * uid both picks the store and is passed as the store's uid argument.
     */
    @Override
    public Single<List<Topic>> loadTopics(int userId, int uid, boolean forceCloud) {
        // With forceCloud false and topics stored for that uid in the database, topics come from
        // the database, which ignores userId.
        return dataStoreFactory.getDataStore(uid, forceCloud).getTopicsFromSource(userId, uid);
    }

    @Override
    public Single<List<TaxonomyTopics>> getTaxonomyTopics(String baseUrl, String taxonomyId, int filterVisible, String nodeId, int maxDepth) {
        // All five arguments go unchanged to the cloud fetch. The response is converted by
        // OnBoardingEntityDataMapper.mapTaxonomyTopics.
        return dataStoreFactory.getCloudDataStore().getTaxonomyTopics(baseUrl, taxonomyId, filterVisible, nodeId, maxDepth);
    }

    @Override
    public Single<Boolean> checkCustomTopic(String topicName, List<String> states) {
        // The cloud's Boolean comes back without any mapping.
        return dataStoreFactory.getCloudDataStore().checkCustomTopic(topicName, states);
    }

    @Override
    public Single<List<Topic>> getCustomTopics(List<String> states, int userId) {
        return dataStoreFactory.getCloudDataStore().getCustomTopics(states, userId);
    }

    @Override
    public Single<List<String>> submitTopics(List<String> topicNames) {
       // The cloud's list of strings comes back without any mapping.
       return dataStoreFactory.getCloudDataStore().submitTopics(topicNames);
    }
}
