/*
 * Reads onboarding topics from the local Database, keyed by uid.
 * OnBoardingDataStoreFactory.getDataStore returns this store only when the cloud is not forced and
 * the database reports topics for that uid. The repository reaches it only through loadTopics,
 * which calls getTopicsFromSource and nothing else here.
 */
package com.galvatro.data.feature.onboarding.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;

import java.util.List;

import rx.Single;

public class DBOnBoardingDataStore implements OnBoardingDataStore {
    /**
     * The only dependency; it is supplied by the factory, which uses the same instance to decide
     * whether this store is chosen.
     */
    private final Database database;

    public DBOnBoardingDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<Topic>> getTopicsFromSource(int userId, int uid) {
        // userId has no effect here; topics are loaded by uid only.
        return database.loadTopics(uid);
    }

    @Override
    public Single<OnBoardingInitialData> getInitialData() {
        return null;
    }

    @Override
    public Single<List<Topic>> getTopics(int userId) {
        return null;
    }

    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters params, int userId, int organizationId) {
        return null;
    }

    @Override
    public Single<List<Topic>> searchTopics(String baseUrl, String query) {
        return null;
    }

    @Override
    public Single<List<TaxonomyTopics>> getTaxonomyTopics(String baseUrl, String taxonomyId, int filterVisible, String nodeId, int maxDepth) {
        return null;
    }

    @Override
    public Single<Boolean> checkCustomTopic(String topicName, List<String> states) {
        return null;
    }


    @Override
    public Single<List<String>> submitTopics(List<String> topicNames) {
        return null;
    }

    @Override
    public Single<List<Topic>> getCustomTopics(List<String> states, int userId) {
        return null;
    }

    @Override
    public Single<List<Topic>> getRecommendedTopics(int count) {
        return null;
    }

}
