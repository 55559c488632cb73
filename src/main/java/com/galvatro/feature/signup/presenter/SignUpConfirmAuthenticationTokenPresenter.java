/*
 * Confirms an email sign-up from an authentication token and, on a separate path, fetches an
 * organization for a given base URL. startConfirmation picks an API endpoint from the base URL's
 * dot-separated parts or from the environment properties, initializes the REST service, then runs
 * the token sign-up. SignUpUserSubscriber stores the user, looks up the organization by the user's
 * host name, attaches the user's JWT as the access-token header and hands off to
 * checkUserOrganizations, which either ends confirmation or replaces the session. The callbacks
 * share the context, sessionManager, authToken and user fields, so setView must be called before
 * startConfirmation; onStop cancels all three interactors.
 */
package com.galvatro.feature.signup.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.signup.view.SignUpConfirmAuthenticationTokenView;
import com.galvatro.util.PresentationUtility;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * The fields after the three interactors are filled in during startConfirmation and the sign-up
 * callbacks, and later callbacks read them back instead of taking them as arguments, so a second
 * startConfirmation before the first finishes overwrites them.
 */
@PerActivity
public class SignUpConfirmAuthenticationTokenPresenter {

    private final SignUpEmailAuthenticateToken signUpEmailAuthenticateToken;
    private final RestApiServiceRequest restApiServiceRequest;
    /**
     * Only the callbacks of initializeAndFetchOrganization and fetchOrganization test this for
     * null; startConfirmation and every sign-up step dereference it directly.
     */
    private SignUpConfirmAuthenticationTokenView view;
    private SessionManagerService sessionManager;
    private Context context;
    /**
     * Saved so requestSignUp can send it from either REST-initialization callback, since neither
     * receives a token of its own.
     */
    private String authToken;
    private LoginToOrganization loginToOrganization;
    /**
     * Written by SignUpUserSubscriber.onSuccess before the organization lookup, then read for the
     * JWT and host name and by checkUserOrganizations for the organization id and session cache.
     */
    private User user;

    @Inject
    public SignUpConfirmAuthenticationTokenPresenter(@Named("signUpWithAuthenticateToken") SignUpEmailAuthenticateToken signUpEmailAuthenticateToken,
                                                     @Named("initializeRestApiService") RestApiServiceRequest restApiServiceRequest,
                                                     @Named("loginToOrganization") LoginToOrganization loginToOrganization) {
        this.signUpEmailAuthenticateToken = signUpEmailAuthenticateToken;
        this.restApiServiceRequest = restApiServiceRequest;
        this.loginToOrganization = loginToOrganization;
    }

    public void setView(@NonNull SignUpConfirmAuthenticationTokenView view) {
        this.view = view;
    }

    public void onStart() {

    }

    public void onPause() {

    }

    /**
     * Unsubscribing all three interactors keeps pending requests from calling back into a stopped
     * view.
     */
    public void onStop() {
        if (this.signUpEmailAuthenticateToken != null) {
            this.signUpEmailAuthenticateToken.unsubscribe();
        }

        if (this.restApiServiceRequest != null) {
            this.restApiServiceRequest.unsubscribe();
        }

        if (this.loginToOrganization != null) {
            this.loginToOrganization.unsubscribe();
        }
    }

    /**
     * Points the REST service at baseUrl with an https scheme added and, once that succeeds,
     * fetches the organization; either failure reports through view.showMessage with the same code
     * and baseUrl.
     */
    public void initializeAndFetchOrganization(final String baseUrl, final String code) {
        RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
        restAPIServiceParameters.endpoint = PresentationUtility.prependHttpsScheme(baseUrl);

        this.restApiServiceRequest.execute(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean flag) {
                if (EdDataConstant.enableLog) {
                    Timber.d("Initialize Rest API Service onNext ==>> " + flag);
                }
                // The lookup waits for initialization so it runs against the endpoint just set.
                fetchOrganization(code, baseUrl);
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Initialize Rest API Service onError ==> " + error.getMessage());
                }
                if (view != null) {
                    view.showMessage(code, baseUrl);
                }
            }
        }, restAPIServiceParameters);
    }

    private void fetchOrganization(final String code, final String baseUrl) {
        // Passes null as the request parameter, unlike the sign-up path, which passes the user's
        // organizationHostName.
        this.loginToOrganization.execute(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization organizationModel) {
                if (EdDataConstant.enableLog) {
                    Timber.d("Get Organization api onSuccess");
                }
                if (view != null) {
                    view.showOrganization(organizationModel, code, baseUrl);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Get Organization api onError ==> " + error.getMessage());
                }
                if (view != null) {
                    view.showMessage(code, baseUrl);
                }
            }
        }, null);
    }

    /**
     * Reads context and session manager from the view, so setView is a precondition; the sign-up
     * itself starts from the initialization callbacks below.
     */
    public void startConfirmation(String token, String baseUrl) {
        this.context = this.view.getContext();
        this.sessionManager = this.view.getSessionManagerService();
        this.authToken = token;

        // temp stays null for a null or blank baseUrl, which selects the properties-file endpoint.
        String[] temp = null;
        if (baseUrl != null && !baseUrl.trim().isEmpty()) {
            // The dot is escaped because split takes a regular expression. A string of only dots,
            // such as "...", splits into zero parts once trailing empty strings are dropped, so
            // the length check below also sends it to the properties endpoint.
            temp = baseUrl.split("\\.");
        }

        RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();

        // host parts pick the API endpoint, otherwise the environment's configured endpoint is used
        if (temp != null && temp.length > 0) {
            // The first dot label is always passed; the third only when there are at least three.
            // For example, "acme.galvatro.com" gives "acme" and "com", and "acme.galvatro" gives
            // "acme" and null.
            restAPIServiceParameters.endpoint = EdDataUtility.buildApiUrl(this.context, temp[0], temp.length > 2 ? temp[2] : null);
        } else {
            // The endpoint comes from the environment properties file under api.endpoint.key; if
            // that key is absent the endpoint is null.
            restAPIServiceParameters.endpoint = (String) EdDomainUtility.loadProperties(this.context, EdDomainUtility.getEnvironmentPropertiesFile(this.context)).get("api.endpoint.key");
        }

        // Both callbacks call requestSignUp, so a failed initialization does not stop the sign-up,
        // which then uses whatever endpoint the service already held.
        this.restApiServiceRequest.execute(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean flag) {
                if (EdDataConstant.enableLog) {
                    Timber.d("Initialize Rest API Service onNext ==>> " + flag);
                }
                requestSignUp();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Initialize Rest API Service onError ==> " + error.getMessage());
                }
                requestSignUp();
            }
        }, restAPIServiceParameters);
    }

    private void showProgress() {
        this.view.showLoading();
    }

    private void hideProgress() {
        this.view.hideLoading();
    }

    /**
     * The factory message is built only for the log; the view always gets the invalid-token text.
     * If anything here throws, the catch logs it and no error text reaches the view.
     */
    private void showError(ErrorBundle error) {
        try {
            String errorMessage = ErrorMessageFactory.create(this.view.getContext(), error.getException());
            if (EdDataConstant.enableLog) {
                Timber.e("error message ===> " + errorMessage);
            }
            this.view.showError(this.view.getContext().getString(R.string.exception_for_invalid_token));
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception at showErrorMessage()===> " + ex.getMessage());
            }
        }

    }

    /**
     * Progress is hidden again only on the error paths that follow SignUpUserSubscriber.
     */
    private void requestSignUp() {
        showProgress();
        // authToken comes from startConfirmation; a new subscriber is created for each request.
        this.signUpEmailAuthenticateToken.execute(new SignUpUserSubscriber(), this.authToken);
    }

    /**
     * Decides from the organization ids of the users already signed in whether the new user's
     * organization is already present.
     */
    private void checkUserOrganizations(final Organization organization) {
        this.sessionManager.getSessionIds(new SingleSubscriber<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> organizationIds) {

                boolean matchFound = false;

                // A null or empty id list is handled like no signed-in users and goes to the else
                // branch.
                if (organizationIds != null && organizationIds.size() != 0) {
                    for (Integer organizationId : organizationIds) {
                        // On the first id equal to the user's organizationId, confirmation ends
                        // through onConfirmEnd and the session is left unchanged; for example ids
                        // [3, 7] with organizationId 7 stop on the second pass.
                        if (organizationId == user.organizationId) {
                            matchFound = true;
                            view.onConfirmEnd();
                            break;
                        }
                    }

                    // Runs the same steps as the empty-list branch, with push notifications
                    // disabled before the session is replaced.
                    if (!matchFound) {
                        PubNubMessagingService.getInstance(context.getApplicationContext()).disableAllPushNotifications();
                        // no signed-in user belongs to this organization yet: switch the session to the new user
                        sessionManager.updateSession(user, EdDataUtility.createCache(user, user.jwtToken), organization);
                        showSignedUpUser(user, organization);
                    }
                } else {
                    PubNubMessagingService.getInstance(context.getApplicationContext()).disableAllPushNotifications();
                    // no signed-in users yet: store the new user with the organization
                    sessionManager.updateSession(user, EdDataUtility.createCache(user, user.jwtToken), organization);
                    showSignedUpUser(user, organization);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("error in retriving logged-in users orgIds" + error.getMessage());
                }
                // A failed session read reports as an error, the same way a failed sign-up does.
                finishSignUp(error);
            }
        });
    }

    private void showSignedUpUser(User user, Organization organization) {
        this.view.showUser(user, organization);
    }

    /**
     * Hides progress, shows the error and tells the view onConfirmStart; it is called only after a
     * failed sign-up, organization lookup or session read.
     */
    private void finishSignUp(Throwable error) {
        hideProgress();
        showError(new DefaultErrorBundle((Exception) error));
        this.view.onConfirmStart();
    }

    /**
     * Handles the token sign-up result. On failure it calls finishSignUp, which hides progress and
     * shows the invalid-token text.
     */
    @Instrumented
    final class SignUpUserSubscriber extends SingleSubscriber<User> {
        /**
         * Only requestSignUp creates an instance in the code shown.
         */
        private SignUpUserSubscriber() {}

        @Override
        public void onSuccess(User user) {
            if (EdDataConstant.enableLog) {
                // The Gson instance is built only when logging is on, and it pretty-prints the
                // user for the debug log.
                Gson gson = new GsonBuilder().setPrettyPrinting().setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes field) {
                        // keep the auth token out of the log
                        return "jwtToken".equals(field.getName());
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // No class is skipped as a whole; only the jwtToken field is filtered.
                        return false;
                    }
                }).create();
                Timber.d("SignUpUserSubscriber onNext ==>> " + gson.toJson(user));
            }

            // Stored before the lookup because the success callback and checkUserOrganizations
            // read the field, not this parameter.
            SignUpConfirmAuthenticationTokenPresenter.this.user = user;
            // The organization is looked up by the host name on the returned user, not by the
            // baseUrl given to startConfirmation.
            SignUpConfirmAuthenticationTokenPresenter.this.loginToOrganization.execute(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    // The new user's JWT goes to addAccessTokenHeader once the organization is known,
                    // before the session check.
                    restApiServiceRequest.addAccessTokenHeader(SignUpConfirmAuthenticationTokenPresenter.this.user.jwtToken);
                    checkUserOrganizations(organization);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get Organization api onError ==> " + error.getMessage());
                    }
                    finishSignUp(error);
                }
            }, SignUpConfirmAuthenticationTokenPresenter.this.user.organizationHostName);
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.e("SignUpUserSubscriber onError ==>> " + error.getMessage());
            }
            finishSignUp(error);
        }
    }
}
