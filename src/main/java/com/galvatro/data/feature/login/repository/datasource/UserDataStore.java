/*
 * Declares the contract for login data sources: every operation returns an RxJava Single instead
 * of a direct value, so callers subscribe to receive the user, organization, response or token.
 */
package com.galvatro.data.feature.login.repository.datasource;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.AccessToken;
import com.galvatro.model.Organization;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;

import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface UserDataStore {

    Single<User> login(String accessToken, GalvatroService.LoginProvider provider);

    Single<User> loginWithEmailAndPassword(String email, String password, boolean termsConditionAccepted);

    Single<Organization> getOrganization(String url);

    /**
     * Only this operation yields a domain-layer type; the others yield model types.
     */
    Single<ResponseResult> getResponseResult(String email);

    Single<AccessToken> getAccessToken(String accessTokenUrl);
}
