/*
 * Routes sign-up calls from the domain layer to a data store obtained from the store factory and
 * converts the store's model users into domain users. Each public method asks the factory for a
 * store with type 1 and calls one store method on it. For user results it maps the returned Single
 * through UserEntityDataMapper.mapUser, while token requests and profile updates pass the store's
 * Single back unchanged. Nothing is cached here, so each call fetches the store from the factory
 * again.
 */
package com.galvatro.data.feature.signup.repository;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStore;
import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStoreFactory;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.restapi.GalvatroService;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

import timber.log.Timber;

@Singleton
public class SignUpUserDataRepository implements SignUpUserRepository {

    private final SignUpUserDataStoreFactory storeFactory;
    private final UserEntityDataMapper userEntityDataMapper;
    private ResponseResultMapper responseResultMapper;


    @Inject
    public SignUpUserDataRepository(SignUpUserDataStoreFactory storeFactory,
                               UserEntityDataMapper userEntityDataMapper,
                               ResponseResultMapper responseResultMapper) {
        this.storeFactory = storeFactory;
        this.userEntityDataMapper = userEntityDataMapper;
        this.responseResultMapper = responseResultMapper;
    }

    @Override
    public Single<User> signUp(String token, String provider) {
        final int type = 1;

        final SignUpUserDataStore dataStore = this.storeFactory.getDataStore(type);
        // The token is a credential, so only its presence is logged.
        if (EdDataConstant.enableLog)
            Timber.d("Pre-Token: [hidden]");
        if (EdDataConstant.enableLog)
            Timber.d("Provider: " + provider);
        if (EdDataConstant.enableLog)
            Timber.d("Token: [hidden]");

        // The provider name is matched exactly and case-sensitively: "linkedin" and "facebook"
        // select their own providers, and any other value, for example "LinkedIn" or "twitter",
        // falls through to GOOGLE. A null provider throws NullPointerException here, before any
        // store call is made.
        if (provider.equals("linkedin")) {
            return dataStore.signUp(token, GalvatroService.LoginProvider.LINKEDIN).map(user -> mapLinkedInUser(user));
        } else if (provider.equals("facebook")) {
            return dataStore.signUp(token, GalvatroService.LoginProvider.FACEBOOK).map(user -> mapFacebookUser(user));
        } else {
            return dataStore.signUp(token, GalvatroService.LoginProvider.GOOGLE).map(user -> mapGoogleUser(user));
        }
    }

    /**
     * The three provider mappers all delegate to the same mapUser call, so the chosen provider
     * only changes the request sent, not how the returned user is converted.
     */
    private static User mapLinkedInUser(com.galvatro.model.User user) {
        return UserEntityDataMapper.mapUser(user);
    }

    private static User mapFacebookUser(com.galvatro.model.User user) {
        return UserEntityDataMapper.mapUser(user);
    }

    private static User mapGoogleUser(com.galvatro.model.User user) {
        return UserEntityDataMapper.mapUser(user);
    }


    @Override
    public Single<User> confirmEmail(String email) {
        final int type = 1;

        final SignUpUserDataStore dataStore = this.storeFactory.getDataStore(type);

        // The email is forwarded unchanged; the returned model user is mapped to
        // the domain type.
        return dataStore.sendConfirmationEmail(email).map(mailUser -> mapConfirmationUser(mailUser));
    }

    private static User mapConfirmationUser(com.galvatro.model.User user) {
        return UserEntityDataMapper.mapUser(user);
    }

    @Override
    public Single<User> authenticateToken(String token) {
        final int type = 1;

        final SignUpUserDataStore dataStore = this.storeFactory.getDataStore(type);

        // The store resolves the email token to a user; if that lookup fails the Single errors,
        // and the mapping step runs only on a successful result.
        return dataStore.authenticateEmailToken(token).map(user -> mapAuthenticatedUser(user));

    }

    private static User mapAuthenticatedUser(com.galvatro.model.User user) {
        return UserEntityDataMapper.mapUser(user);
    }

    @Override
    public Single<String> getAccess(String token, boolean loginLanding) {
        // token and loginLanding go to requestToken, while selectedType picks
        // the store.
        final int selectedType = 1;

        final SignUpUserDataStore dataStore = this.storeFactory.getDataStore(selectedType);

        return dataStore.requestToken(token, loginLanding);
    }

    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters parameters) {
        final int type = 1;
        // Unlike the user methods, the store already returns a domain ResponseResult here, so no
        // mapping step is added.
        return storeFactory.getDataStore(type).updateProfile(parameters);
    }
}
