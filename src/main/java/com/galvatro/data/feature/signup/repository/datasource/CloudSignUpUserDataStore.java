/*
 * Implements the sign-up store on top of the Cloud client: each method forwards its arguments to
 * one Cloud call and returns that call's Single. The user and token calls return Cloud's results
 * as they are. updateProfile first converts the domain UpdateProfileParameters into model
 * Parameters, then maps the model ResponseResult back to the domain type. Calls are logged through
 * Timber only when EdDataConstant.enableLog is set.
 */
package com.galvatro.data.feature.signup.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.user.mapper.UpdateUserInfoParameterMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.Parameters;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;

import rx.Single;

import timber.log.Timber;

public class CloudSignUpUserDataStore implements SignUpUserDataStore {

    private final Cloud cloud;

    public CloudSignUpUserDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<User> signUp(String token, GalvatroService.LoginProvider provider) {
        if (EdDataConstant.enableLog)
            Timber.d("Called signUp!");

        return this.cloud.loginViaProvider(token, provider);
    }

    @Override
    public Single<User> sendConfirmationEmail(String email) {
        if (EdDataConstant.enableLog)
            Timber.d("Called signUpSendConfirmationEmail!");

        // The confirmation request goes through sendSignUpConfirmationEmail with the address as given.
        return this.cloud.sendSignUpConfirmationEmail(email);
    }

    @Override
    public Single<User> authenticateEmailToken(String token) {
        if (EdDataConstant.enableLog)
            Timber.d("Called signUpEmailAuthenticateToken!");

        // The email token is passed to fetchUserByKey as the lookup key, so authenticating a token
        // means loading the user it identifies.
        return this.cloud.fetchUserByKey(token);
    }

    @Override
    public Single<String> requestToken(String token, boolean loginLanding) {
        return this.cloud.fetchAccessFromJoinUrl(token, loginLanding);
    }

    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters parameters) {
        final Parameters newParameters = UpdateUserInfoParameterMapper.toParameters(parameters);
        // Parameters are converted before the Cloud call, and on success the model result is
        // mapped back to the domain ResponseResult through ResponseResultMapper.
        return cloud.signUpWithEmail(newParameters).map(result -> mapResponseResult(result));
    }

    private static ResponseResult mapResponseResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.mapResponseResult(responseResult);
    }
}
