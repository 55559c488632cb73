/*
 * Declares the five operations a sign-up data source provides, each returning an RxJava Single;
 * user results use the model User type and are mapped to domain users by the repository.
 */
package com.galvatro.data.feature.signup.repository.datasource;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;

import rx.Single;

public interface SignUpUserDataStore {

    Single<User> signUp(String token, GalvatroService.LoginProvider provider);

    Single<User> sendConfirmationEmail(String email);

    Single<User> authenticateEmailToken(String token);

    Single<String> requestToken(String token, boolean loginLanding);

    Single<ResponseResult> updateProfile(UpdateProfileParameters parameters);
}
