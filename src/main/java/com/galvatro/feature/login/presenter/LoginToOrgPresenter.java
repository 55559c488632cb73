/*
 * Runs the login-to-organization screen. login stores a domain and path, shows progress and points
 * the REST API service at the matching endpoint; only after that succeeds does it call
 * LoginToOrganization for the domain. A resolved organization is handed to the view to open its
 * login, while a failure in either step hides progress and shows an offline state or a mapped
 * error message. attachView must come first, since it supplies the view and context that every
 * step reads, and it also starts a backup of the REST service. initLaunchDarkly and clearCache are
 * separate entry points, and release unsubscribes all four use cases.
 */
package com.galvatro.feature.login.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.login.view.LoginToOrgView;
import com.galvatro.util.PresentationUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class LoginToOrgPresenter {

    /**
     * Null until attachView; showProgress and hideProgress check for null, while showError,
     * showOrganization and the LaunchDarkly subscriber call it directly.
     */
    private LoginToOrgView view;

    /**
     * Taken from the view in attachView; both property-file lookups need it, so initRestApiService
     * and initLaunchDarkly require an attached view.
     */
    private Context context;
    /**
     * Written by login and read later by the asynchronous steps: initRestApiService picks the
     * endpoint from it and performLogin sends it to LoginToOrganization.
     */
    private String domain;
    private String path;
    private final LoginToOrganization loginToOrganization;
    private final RestApiServiceRequest restApiServiceRequest;
    private final RemoveAllCache removeAllCache;
    private final LaunchDarklyUseCase launchDarklyUseCase;

    @Inject
    public LoginToOrgPresenter(
            @Named("loginToOrganization") LoginToOrganization loginToOrganization,
            @Named("initializeRestApiService") RestApiServiceRequest restApiServiceRequest,
            @Named("removeAllCache") RemoveAllCache removeAllCache,
            @Named("LaunchDarklyUseCase") LaunchDarklyUseCase launchDarklyUseCase) {
        this.loginToOrganization = loginToOrganization;
        this.restApiServiceRequest = restApiServiceRequest;
        this.removeAllCache = removeAllCache;
        this.launchDarklyUseCase = launchDarklyUseCase;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Each call also runs startBackupService, so attaching a view twice requests two backups.
     */
    public void attachView(@NonNull LoginToOrgView view) {
        this.view = view;
        context = this.view.getContext();
        startBackupService();
    }

    public void startBackupService() {
        // Backup results only go to the log; a failure never reaches the view.
        restApiServiceRequest.executeBackup(new DefaultSubscriber<Boolean>() {
            @Override
            public void onCompleted() {
                if (EdDataConstant.enableLog) {
                    Timber.d("Backup Up Rest API Service onCompleted");
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Backup Up Rest API Service onError ==> " + e.getMessage());
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (EdDataConstant.enableLog) {
                    Timber.d("Backup Up Rest API Service onNext ==>> " + aBoolean);
                }
            }
        });
    }

    /**
     * With no domain, the endpoint falls back to "api.endpoint.key" from the environment
     * properties file. On error the failure is logged, the progress indicator is hidden and the
     * error is shown.
     */
    public void initRestApiService() {

        RestAPIServiceParameters parameters = new RestAPIServiceParameters();
        // Example: domain "acme" with path "p" sets the endpoint to
        // EdDataUtility.buildApiUrl(context, "acme", "p"); a domain that hasText rejects takes the
        // properties branch.
        if (PresentationUtility.hasText(domain)) {
            parameters.endpoint = EdDataUtility.buildApiUrl(context, domain, path);
        } else {
            final Properties properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context));
            // If the key is absent, Properties.get returns null and the endpoint is null.
            parameters.endpoint = (String) properties.get("api.endpoint.key");
        }
        restApiServiceRequest.execute(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (EdDataConstant.enableLog) {
                    Timber.d("Initialize Rest API Service onNext ==>> " + aBoolean);
                }
                // Login is chained from this callback so it runs only after the endpoint is in
                // place.
                performLogin();
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Initialize Rest API Service onError ==> " + e.getMessage());
                hideProgress();
                // DefaultErrorBundle takes an Exception, so the Throwable is cast before showError
                // picks the offline or message path.
                showError(new DefaultErrorBundle((Exception) e));
            }
        }, parameters);
    }

    /**
     * The outcome is only logged; nothing here touches the view or the login flow.
     */
    public void revertRestApiService() {
        restApiServiceRequest.executeRevert(new DefaultSubscriber<Boolean>() {
            @Override
            public void onCompleted() {
                if (EdDataConstant.enableLog) {
                    Timber.d("Reverted Rest API Service onCompleted ==>> ");
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Reverted Rest API Service onError ==> " + e.getMessage());
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (EdDataConstant.enableLog) {
                    Timber.d("Reverted Rest API Service onNext: " + aBoolean);
                }
            }
        });
    }

    /**
     * The LaunchDarkly endpoint and SDK key come from the same environment properties file as the
     * API endpoint. userKey and currentVersion are passed straight through, and the organization
     * travels in the subscriber.
     */
    public void initLaunchDarkly(String userKey, Organization organization, int currentVersion) {

        final Properties properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context));
        final String endpoint = (String) properties.get("launch.darkly.services.api.endpoint.key");
        final String sdkKey = (String) properties.get("launchdarkly.sdk.key");
        launchDarklyUseCase.execute(new LaunchDarklyDataSubscriber(organization), endpoint, userKey, sdkKey, currentVersion);
    }

    /**
     * Unsubscribes each non-null use case, covering the login, REST service, cache and flag
     * requests started here.
     */
    public void release() {
        if (loginToOrganization != null)
            loginToOrganization.unsubscribe();

        if (removeAllCache != null)
            removeAllCache.unsubscribe();
        if (restApiServiceRequest != null)
            restApiServiceRequest.unsubscribe();

        if (launchDarklyUseCase != null)
            launchDarklyUseCase.unsubscribe();
    }

    /**
     * Domain and path reach the later steps through fields, not parameters, so a second login
     * before the first finishes changes the domain the first flow's performLogin sends.
     */
    public void login(String domain, String path) {
        this.domain = domain;
        this.path = path;
        startLoginFlow();
    }

    private void startLoginFlow() {
        // Progress is hidden only when a step fails, in initRestApiService or LoginToOrgSubscriber.onError.
        showProgress();
        initRestApiService();
    }

    /**
     * Uses whatever the domain field holds at the moment the REST setup succeeds.
     */
    private void performLogin() {
        loginToOrganization.execute(new LoginToOrgSubscriber(), domain);
    }

    private void showProgress() {
        if (view != null)
            view.showLoading();
    }

    private void hideProgress() {
        if (view != null)
            view.hideLoading();
    }

    /**
     * Offline exceptions get a dedicated view state; any other exception is mapped to text by
     * ErrorMessageFactory, logged and shown.
     */
    private void showError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showOfflineError();
        } else {
            String errorMessage = ErrorMessageFactory.create(view.getContext(), errorBundle.getException());
            Timber.e("errorMessage ===> " + errorMessage);
            view.showError(errorMessage);
        }
    }

    private void showOrganization(Organization organization) {
        view.openOrganizationLogin(organization);
    }

    /**
     * The subscriber only logs the outcome.
     */
    public void clearCache() {
        removeAllCache.execute(new RemoveAllCacheSubscriber());
    }

    /**
     * Handles the login result; on success it leaves progress as is and opens the organization
     * login.
     */
    @Instrumented
    final class LoginToOrgSubscriber extends SingleSubscriber<Organization> {

        private LoginToOrgSubscriber() {
        }

        @Override
        public void onSuccess(Organization basicAuth) {
            if (EdDataConstant.enableLog) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                // gson is freshly created and so never null, which makes the instanceof test true
                // and selects the instrumented toJson branch.
                Timber.d("LoginToOrgSubscriber onNext ==>> " + (!(gson instanceof Gson) ? gson.toJson(basicAuth)
                        : GsonInstrumentation.toJson(gson, basicAuth)));
            }
            showOrganization(basicAuth);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("LoginToOrgSubscriber onError ==>> " + e.getMessage());
            }
            hideProgress();
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Carries the organization so it can be forwarded to the view once the flags are fetched.
     */
    final class LaunchDarklyDataSubscriber extends SingleSubscriber<LaunchDarklyFlags> {
        private Organization organization;

        public LaunchDarklyDataSubscriber(Organization organization) {
            this.organization = organization;
        }

        @Override
        public void onSuccess(LaunchDarklyFlags launchDarklyFlags) {
            // A null flags value ends here without calling the view; non-null flags register a
            // change listener keyed by organization id before sign-up continues.
            if (launchDarklyFlags != null) {
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, organization.id);
                view.onOrganizationSignUp(organization);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("LaunchDarklyDataSubscriber onError ==>> " + e.getMessage());
            }
            // Sign-up still proceeds when the flag fetch fails, just without a listener.
            view.onOrganizationSignUp(organization);
        }

    }

    final class RemoveAllCacheSubscriber extends SingleSubscriber<Boolean> {

        private RemoveAllCacheSubscriber() {
        }

        @Override
        public void onSuccess(Boolean response) {
            // Only a true response is logged, and only when logging is enabled.
            if (response && EdDataConstant.enableLog) {
                Timber.d("RemoveAllCacheSubscriber: " + response);
            }
        }

        @Override
        public void onError(Throwable e) {
            Timber.e("RemoveAllCacheSubscriber onError ==>> " + e.getMessage());
        }
    }
}
