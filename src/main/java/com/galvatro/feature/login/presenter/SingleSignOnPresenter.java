/*
 * Completes a single sign-on chain that starts at initRestApiService, where each step's callback
 * starts the next, so the steps run strictly one after another. The access token passes from
 * GetAccessTokenSubscriber into GetUserSubscriber and then LoginToOrgSubscriber, which hands it to
 * saveSession together with the user and organization. A failed token fetch still continues, with
 * a null token. A failed REST init, user fetch or organization login closes the view through
 * finishSingleSignOn. attachView must run before initRestApiService, which reads the session
 * manager and context from the view.
 */
package com.galvatro.feature.login.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.feature.login.view.SingleSignOnLauncherView;
import com.galvatro.util.PresentationUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Completes a single sign-on: initialises the REST service, fetches the access token,
 * the current user and the organization, then stores the session.
 */
@PerActivity
public class SingleSignOnPresenter {
    /**
     * Null until loadSessionManager runs; initRestApiService calls that first, and saveSession
     * depends on it.
     */
    SessionManagerService sessionManager;

    private SingleSignOnLauncherView view;
    private Context context;
    private final RestApiServiceRequest restApiServiceRequest;
    private final GetAccessToken getAccessToken;
    private final LoginToOrganization loginToOrganization;
    /**
     * Every use case here is unsubscribed in destroy.
     */
    private GetCurrentUser getCurrentUser;


    @Inject
    public SingleSignOnPresenter(@Named("getCurrentUser") GetCurrentUser getCurrentUser,
                                 @Named("loginToOrganization") LoginToOrganization loginToOrganization,
                                 @Named("initializeRestApiService") RestApiServiceRequest restApiServiceRequest,
                                 @Named("getAccessToken") GetAccessToken getAccessToken) {
        this.getCurrentUser = getCurrentUser;
        this.restApiServiceRequest = restApiServiceRequest;
        this.getAccessToken = getAccessToken;
        this.loginToOrganization = loginToOrganization;
    }

    public void attachView(@NonNull SingleSignOnLauncherView view) {
        this.view = view;
        this.context = this.view.getContext();
    }

    /**
     * Each use case is null-checked before being unsubscribed.
     */
    public void destroy() {
        if (getCurrentUser != null) {
            getCurrentUser.unsubscribe();
        }
        if (restApiServiceRequest != null) {
            restApiServiceRequest.unsubscribe();
        }
        if (getAccessToken != null) {
            getAccessToken.unsubscribe();
        }

        if (loginToOrganization != null) {
            loginToOrganization.unsubscribe();
        }

    }

    public void loadSessionManager() {
        sessionManager = view.getSessionManagerService();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Creates a new subscriber for each request.
     */
    private void requestAccessToken() {
        getAccessToken.executeGetAccessToken(new GetAccessTokenSubscriber());
    }

    /**
     * Turns off PubNub push notifications and stores the session under the organization returned
     * by the organization login. Only then does it tell the view to launch.
     */
    private void saveSession(User loggedInUser, String authToken, Organization organization) {
        PubNubMessagingService.getInstance(context.getApplicationContext()).disableAllPushNotifications();
        Cache cache = EdDataUtility.createCache(loggedInUser, authToken);
        sessionManager.updateSession(loggedInUser, cache, organization);
        onUserReady(loggedInUser, organization);
    }

    private void onUserReady(User loggedInUser, Organization organization) {
        view.launchSingleSignOn(loggedInUser, organization);

    }

    /**
     * Chain: REST init, then access token, then current user, then organization login, then
     * session save. An error in the REST init stops the chain and finishes the view.
     */
    public void initRestApiService(Cache cache, String url) {
        this.loadSessionManager();

        RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
        // The endpoint is set only when the URL passes isWebUrl; otherwise
        // RestAPIServiceParameters keeps its own default. Cookies are always copied from the
        // cache, so cache must not be null.
        if (PresentationUtility.isWebUrl(url)) {
            restAPIServiceParameters.endpoint = url;
        }
        restAPIServiceParameters.cookies = cache.cookies;
        restApiServiceRequest.execute(new SingleSubscriber<Boolean>() {
            @Override
            public void onError(Throwable e) {

                if (EdDataConstant.enableLog) {
                    Timber.d("Initialize Rest API Service onError ==> " + e.getMessage());
                }
                if (SingleSignOnPresenter.this.view != null) {
                    SingleSignOnPresenter.this.view.finishSingleSignOn();
                }
            }

            @Override
            public void onSuccess(Boolean bool) {
                if (EdDataConstant.enableLog) {
                    Timber.d("Initialize Rest API Service onNext ==>> ");
                }
                // The token is requested only after the REST service has initialised.
                requestAccessToken();
            }
        }, restAPIServiceParameters);
    }

    final class GetAccessTokenSubscriber extends SingleSubscriber<AccessToken> {

        private GetAccessTokenSubscriber() {
        }

        @Override
        public void onSuccess(AccessToken accessToken) {

            if (EdDataConstant.enableLog) {
                Timber.d("GetAccessTokenSubscriber onSuccess ==>> ");
            }

            // A null AccessToken leaves the token null. That null is sent as the header and later
            // saved in the session.
            String loggedInAccessToken = null;
            if (accessToken != null) {
                loggedInAccessToken = accessToken.token;
            }
            view.showLoading();

            // The header is set before the user request is made.
            restApiServiceRequest.addAccessTokenHeader(loggedInAccessToken);
            getCurrentUser.execute(new GetUserSubscriber(loggedInAccessToken));

        }

        @Override
        public void onError(Throwable e) {

            if (EdDataConstant.enableLog) {
                Timber.e("GetAccessTokenSubscriber onError ==>> " + e.getMessage());
            }

            // Continues with no token and without touching the header.
            getCurrentUser.execute(new GetUserSubscriber(null));

        }
    }

    @Instrumented
    final class GetUserSubscriber extends SingleSubscriber<User> {

        String accessToken;

        public GetUserSubscriber(String accessToken) {
            this.accessToken = accessToken;
        }

        @Override
        public void onSuccess(User user) {

            if (EdDataConstant.enableLog) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String userJson;
                if (!(gson instanceof Gson)) {
                    userJson = gson.toJson(user);
                } else {
                    userJson = GsonInstrumentation.toJson(gson, user);
                }
                Timber.d("GetUserSubscriber onSuccess ==>> " + userJson);
            }

            // Reads the organization host name from private preferences named by a string
            // resource. If nothing is stored, an empty string is sent to the organization login.
            SharedPreferences loggedInUserPreferences = SingleSignOnPresenter.this.context.getSharedPreferences(
                    SingleSignOnPresenter.this.context.getString(R.string.login_string_constant_saml), Context.MODE_PRIVATE);
            String orgHostName = loggedInUserPreferences.getString("orgHostName", "");

            loginToOrganization.execute(new LoginToOrgSubscriber(accessToken, user), orgHostName);
        }

        @Override
        public void onError(Throwable error) {
            // The view is closed before the failure is logged; this log runs even when
            // EdDataConstant.enableLog is off.
            if (SingleSignOnPresenter.this.view != null) {
                SingleSignOnPresenter.this.view.finishSingleSignOn();
            }
            Timber.e("GetUserSubscriber onError ==>> " + error.getMessage());
        }
    }

    @Instrumented
    final class LoginToOrgSubscriber extends SingleSubscriber<Organization> {

        String accessToken;
        User user;

        public LoginToOrgSubscriber(String accessToken, User user) {
            this.accessToken = accessToken;
            this.user = user;
        }

        @Override
        public void onSuccess(Organization organization) {
            if (EdDataConstant.enableLog) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String jsonOutput;
                if (!(gson instanceof Gson)) {
                    jsonOutput = gson.toJson(organization);
                } else {
                    jsonOutput = GsonInstrumentation.toJson(gson, organization);
                }
                Timber.d("LoginToOrgSubscriber onNext ==>> " + jsonOutput);
            }
            // The organization comes from the login result, not from the view.
            saveSession(user, accessToken, organization);
        }

        /**
         * An organization login failure is logged and closes the single sign-on screen.
         */
        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog)
                Timber.e("LoginToOrgSubscriber onError ==>> " + error.getMessage());
            if (SingleSignOnPresenter.this.view != null) {
                SingleSignOnPresenter.this.view.finishSingleSignOn();
            }
        }
    }
}
