/*
 * Implements the login repository on top of a user data store taken from a factory. Each operation
 * asks the factory for a store, calls the matching store operation and turns the returned service
 * model into a domain model with a static mapper inside the Single's map step. It covers email
 * login, social login chosen by provider name, organization lookup, password reset and token
 * exchange.
 */
package com.galvatro.data.feature.login.repository;

import com.galvatro.data.feature.login.repository.datasource.UserDataStore;
import com.galvatro.data.feature.login.repository.datasource.UserDataStoreFactory;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.restapi.GalvatroService;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;
import rx.functions.Func1;

@Singleton
public class LoginUserDataRepository implements LoginUserRepository {

    private final UserDataStoreFactory userDataStoreFactory;
    /**
     * The injected mapper instances are kept, but every mapping call in this class goes through
     * the mappers' static methods.
     */
    private final UserEntityDataMapper userEntityDataMapper;
    private final OrganizationEntityDataMapper organizationEntityDataMapper;

    /**
     * Constructs a {@link LoginUserRepository}.
     *
     * @param userDataStoreFactory         A factory to construct different data source implementations.
     * @param userEntityDataMapper         {@link UserEntityDataMapper}.
     * @param organizationEntityDataMapper {@link OrganizationEntityDataMapper}.
     */
    @Inject
    public LoginUserDataRepository(UserDataStoreFactory userDataStoreFactory,
                                   UserEntityDataMapper userEntityDataMapper,
                                   OrganizationEntityDataMapper organizationEntityDataMapper) {
        this.userDataStoreFactory = userDataStoreFactory;
        this.userEntityDataMapper = userEntityDataMapper;
        this.organizationEntityDataMapper = organizationEntityDataMapper;
    }

    /**
     * Email login passes the terms-and-conditions flag to the store and maps the returned user
     * entity with the same user mapping as the social logins.
     */
    @Override
    public Single<User> loginWithOption(String email, String password, boolean termsConditionAccepted) {
        // A store is requested from the factory on every call, so each operation uses whichever
        // store the factory returns at that moment.
        final UserDataStore userDataStore = this.userDataStoreFactory.getDataStore();
        return userDataStore.loginWithEmailAndPassword(email, password, termsConditionAccepted)
                .map(new Func1<com.galvatro.model.User, User>() {
                    @Override
                    public User call(com.galvatro.model.User userEntity) {
                        return mapEmailUser(userEntity);
                    }
                });
    }

    private static User mapEmailUser(final com.galvatro.model.User userEntity) {
        return UserEntityDataMapper.mapUser(userEntity);
    }

    /**
     * Picks the provider by exact, case-sensitive string match: "linkedin", "facebook" and
     * "office365" select their own providers. Any other string, such as "Google" or "twitter",
     * falls through to GOOGLE.
     */
    @Override
    public Single<User> login(String accessToken, String provider) {
        final UserDataStore userDataStore = this.userDataStoreFactory.getDataStore();
        if (provider.equals("linkedin"))
            return userDataStore.login(accessToken, GalvatroService.LoginProvider.LINKEDIN).map(new Func1<com.galvatro.model.User, User>() {
                        @Override
                        public User call(com.galvatro.model.User userEntity) {
                            return mapLinkedInUser(userEntity);
                        }
                    }
            );
        else if (provider.equals("facebook"))
            return userDataStore.login(accessToken, GalvatroService.LoginProvider.FACEBOOK).map(new Func1<com.galvatro.model.User, User>() {
                        @Override
                        public User call(com.galvatro.model.User userEntity) {
                            return mapFacebookUser(userEntity);
                        }
                    }
            );
        else if (provider.equals("office365"))
            return userDataStore.login(accessToken, GalvatroService.LoginProvider.OFFICE365).map(new Func1<com.galvatro.model.User, User>() {
                        @Override
                        public User call(com.galvatro.model.User userEntity) {
                            return mapOffice365User(userEntity);
                        }
                    }
            );
        return userDataStore.login(accessToken, GalvatroService.LoginProvider.GOOGLE).map(new Func1<com.galvatro.model.User, User>() {
            @Override
            public User call(com.galvatro.model.User userEntity) {
                return mapGoogleUser(userEntity);
            }
        });
    }

    /**
     * All four provider-specific mappers and mapEmailUser hand off to the same user mapping, so
     * users from every login path are built the same way.
     */
    private static User mapLinkedInUser(final com.galvatro.model.User userEntity) {
        return UserEntityDataMapper.mapUser(userEntity);
    }

    private static User mapFacebookUser(final com.galvatro.model.User userEntity) {
        return UserEntityDataMapper.mapUser(userEntity);
    }

    private static User mapOffice365User(final com.galvatro.model.User userEntity) {
        return UserEntityDataMapper.mapUser(userEntity);
    }

    private static User mapGoogleUser(final com.galvatro.model.User userEntity) {
        return UserEntityDataMapper.mapUser(userEntity);
    }

    /**
     * Looks up the organization for the given domain and converts the service organization into
     * the domain organization.
     */
    @Override
    public Single<com.galvatro.domain.model.Organization> fetchOrganization(String domain) {
        final UserDataStore userDataStore = this.userDataStoreFactory.getDataStore();
        return userDataStore.getOrganization(domain).map(new Func1<com.galvatro.model.Organization, com.galvatro.domain.model.Organization>() {
            @Override
            public com.galvatro.domain.model.Organization call(com.galvatro.model.Organization organization) {
                return mapOrganization(organization);
            }
        });
    }

    private static com.galvatro.domain.model.Organization mapOrganization(final com.galvatro.model.Organization organization) {
        return OrganizationEntityDataMapper.mapOrganization(organization);
    }

    /**
     * The store's result is returned without mapping, since the store already produces the domain
     * ResponseResult type.
     */
    @Override
    public Single<ResponseResult> requestPasswordReset(String emailId) {
        final UserDataStore userDataStore = this.userDataStoreFactory.getDataStore();
        return userDataStore.getResponseResult(emailId);
    }

    /**
     * Requests a token from accessTokenUrl (built from the authorization code) and maps it to the domain AccessToken.
     */
    @Override
    public Single<AccessToken> exchangeToken(String accessTokenUrl) {
        final UserDataStore userDataStore = this.userDataStoreFactory.getDataStore();
        return userDataStore.getAccessToken(accessTokenUrl).map(new Func1<com.galvatro.model.AccessToken, AccessToken>() {
            @Override
            public AccessToken call(com.galvatro.model.AccessToken accessToken) {
                return mapAccessToken(accessToken);
            }

        });
    }

    /**
     * Passes token conversion to the user mapper's static access-token mapping.
     */
    private static AccessToken mapAccessToken(final com.galvatro.model.AccessToken accessToken) {
        return UserEntityDataMapper.mapAccessToken(accessToken);
    }

}
