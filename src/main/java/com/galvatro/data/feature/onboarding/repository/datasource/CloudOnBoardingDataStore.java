/*
 * Carries out onboarding requests against the remote Cloud and turns each response into domain
 * models inside a map on the returned Single. Two calls also write local state in that map:
 * updateProfile refreshes the user session through UserWorker, and getTopicsFromSource saves the
 * fetched records under the uid. Because these writes sit inside map, they run only after the
 * request succeeds, not when it errors. checkCustomTopic and submitTopics return the cloud's
 * Single as it is.
 */
package com.galvatro.data.feature.onboarding.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.SearchTopicInnerModel;

import java.util.List;

import rx.Single;

public class CloudOnBoardingDataStore implements OnBoardingDataStore {
    private final Cloud cloud;
    private final UserWorker userWorker;
    /**
     * Used only to refresh the user session after a profile update.
     */
    private final Context context;

    public CloudOnBoardingDataStore(Context context, Cloud cloud, UserWorker userWorker) {
        this.cloud = cloud;
        this.context = context;
        this.userWorker = userWorker;
    }

    @Override
    public Single<OnBoardingInitialData> getInitialData() {
        return cloud.fetchOnboarding().map(CloudOnBoardingDataStore::mapInitialData);
    }

    private static OnBoardingInitialData mapInitialData(com.galvatro.model.OnBoardingInitialData data) {
        return OnBoardingEntityDataMapper.mapInitialData(data);
    }

    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters params, int userId, int organizationId) {
        return cloud.updateProfile(params, userId).map(result -> saveProfileResponse(userId, organizationId, result));
    }

    /**
     * The session update runs before the mapping. If it throws, map turns that into an error on
     * the Single, even though the server call itself succeeded.
     */
    private ResponseResult saveProfileResponse(int userId, int organizationId, com.galvatro.model.ResponseResult responseResult) {
        userWorker.updateUserSession(context, userId, organizationId);
        return ResponseResultMapper.mapResponseResult(responseResult);
    }

    @Override
    public Single<List<Topic>> getTopics(int userId) {
        return cloud.fetchTopics(userId).map(CloudOnBoardingDataStore::mapTopics);
    }

    /**
     * getTopics and getRecommendedTopics both convert their responses through
     * OnBoardingEntityDataMapper.mapTopics.
     */
    private static List mapTopics(List models) {
        return OnBoardingEntityDataMapper.mapTopics(models);
    }

    @Override
    public Single<List<Topic>> searchTopics(String baseUrl, String query) {
        return cloud.fetchSearchTopic(baseUrl, query).map(CloudOnBoardingDataStore::mapSearchTopics);
    }

    /**
     * Turns the search response wrapper into a flat list of topics.
     */
    private static List mapSearchTopics(SearchTopicInnerModel model) {
        return OnBoardingEntityDataMapper.mapSearchTopicModel(model);
    }

    @Override
    public Single<List<Topic>> getRecommendedTopics(int count) {
        return cloud.fetchUserExpertise(count).map(CloudOnBoardingDataStore::mapTopicList);
    }

    private static List mapTopicList(List models) {
        return OnBoardingEntityDataMapper.mapTopics(models);
    }

    @Override
    public Single<List<Topic>> getTopicsFromSource(int userId, int uid) {
        // The remote fetch uses the user id. The uid is only the key for saving the records.
        return cloud.fetchPwcRecords(userId).map(data -> cacheTopics(uid, data));
    }

    /**
     * Maps the fetched records to topics and saves them under uid, so that a later loadTopics with
     * forceCloud false can be served from storage.
     */
    private List cacheTopics(int uid, PwcRecordsData data) {
        List<Topic> pwcRecords = OnBoardingEntityDataMapper.mapPwcRecords(data);
        // A null or empty mapping writes nothing. For example, zero records leave anything already
        // saved under that uid as it was.
        if (pwcRecords != null && pwcRecords.size() > 0) {
            userWorker.saveUserPWCRecord(pwcRecords, uid);
        }
        // The list is returned whether or not it was saved.
        return pwcRecords;
    }

    @Override
    public Single<List<TaxonomyTopics>> getTaxonomyTopics(String baseUrl, String taxonomyId, int filterVisible, String nodeId, int maxDepth) {
        // The mapper's method reference converts the response directly into TaxonomyTopics.
        return cloud.fetchTaxonomyTopics(baseUrl, taxonomyId, filterVisible, nodeId, maxDepth).map(OnBoardingEntityDataMapper::mapTaxonomyTopics);
    }

    @Override
    public Single<Boolean> checkCustomTopic(String topicName, List<String> states) {
        // The Boolean comes from the topic-requests lookup, filtered by the given states.
        return cloud.fetchTopicRequests(topicName, states);
    }

    @Override
    public Single<List<Topic>> getCustomTopics(List<String> states, int userId) {
        return cloud.fetchCustomTopic(states, userId).map(OnBoardingEntityDataMapper::mapCustomTopic);
    }

    @Override
    public Single<List<String>> submitTopics(List<String> topicNames) {
       return cloud.submitTopics(topicNames);
    }
}
