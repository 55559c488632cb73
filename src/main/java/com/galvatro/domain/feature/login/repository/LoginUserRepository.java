/*
 * Declares the login data operations as RxJava Singles, each emitting one result or an error:
 * organization lookup by domain, provider-token or email/password sign-in, password-reset requests
 * and token exchange.
 */
package com.galvatro.domain.feature.login.repository;

import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;

import rx.Single;

public interface LoginUserRepository {

    Single<Organization> fetchOrganization(String domain);

    Single<User> login(String accessToken, String provider);

    Single<User> loginWithOption(String email, String password, boolean termsConditionAccepted);

    Single<ResponseResult> requestPasswordReset(String username);

    Single<AccessToken> exchangeToken(String accessTokenUrl);
}
