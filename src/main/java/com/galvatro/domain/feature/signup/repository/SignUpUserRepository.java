package com.galvatro.domain.feature.signup.repository;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;

import rx.Single;

public interface SignUpUserRepository {

    Single<User> signUp(String token, String provider);

    Single<User> confirmEmail(String email);

    Single<ResponseResult> updateProfile(UpdateProfileParameters updateProfileParameter);

    /**
     * Yields a String, not a User, unlike the other methods here. GetAccessFromJoinUrl passes token
     * and loginLanding through unchanged.
     */
    Single<String> getAccess(String token, boolean loginLanding);

    Single<User> authenticateToken(String confirmationToken);
}
