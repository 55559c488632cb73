package com.galvatro.data.feature.login.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.AccessToken;
import com.galvatro.model.Organization;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;

import rx.Single;

import timber.log.Timber;

/**
 * {@link UserDataStore} implementation based on connections to the api (Cloud)
 * */
public class CloudUserDataStore implements UserDataStore {


    /**
     * Set once in the constructor and used for every call; this class adds no caching or fallback
     * of its own.
     */
    private Cloud cloud;


    public CloudUserDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<User> login(String accessToken, GalvatroService.LoginProvider provider) {
        // Logging runs only when EdDataConstant.enableLog is set; the login call itself is the same
        // either way.
        if (EdDataConstant.enableLog)
            Timber.d("Called login!");
        return cloud.loginWithProvider(accessToken, provider);
    }

    @Override
    public Single<User> loginWithEmailAndPassword(String email, String password, boolean termsConditionAccepted) {
        if (EdDataConstant.enableLog)
            Timber.d("Called loginWithEmailAndPassword!");
        // termsConditionAccepted is passed through unchanged; this class does not branch on it.
        return cloud.loginUser(email, password, termsConditionAccepted);
    }

    @Override
    public Single<Organization> getOrganization(String url) {
        return cloud.fetchOrganization(url);
    }

    @Override
    public Single<ResponseResult> getResponseResult(String email) {
        return cloud.sendMagicLinkToLogin(email)
                .map(CloudUserDataStore::mapResponseResult);

    }

    /**
     * Turns the cloud-layer com.galvatro.model.ResponseResult into the domain ResponseResult, so
     * getResponseResult exposes only the domain type.
     */
    private static ResponseResult mapResponseResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.mapResponseResult(responseResult);
    }

    @Override
    public Single<AccessToken> getAccessToken(String accessTokenUrl) {
        return cloud.fetchLinkedInAccessToken(accessTokenUrl);
    }
}
