/*
 * Chains two asynchronous use cases. The REST service setup must report true before the
 * organization lookup by host name starts, and an error or false result at either stage becomes
 * showLoadError(). Results reach only the view currently set, and every callback skips the view
 * when it is null, so setView(null) silences pending results.
 */
package com.galvatro.feature.launcher.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.feature.launcher.LauncherView;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Loads the organization that brands the launcher. The REST service is pointed at the
 * organization's endpoint first, then the organization is fetched by its host name.
 */
@PerActivity
public class LauncherPresenter {

    /**
     * Not final and may be null; each callback checks it at the moment it fires.
     */
    private LauncherView view;
    private final RestApiServiceRequest restApiServiceRequest;
    private final LoginToOrganization loginToOrganization;

    @Inject
    public LauncherPresenter(RestApiServiceRequest restApiServiceRequest, LoginToOrganization loginToOrganization) {
        this.restApiServiceRequest = restApiServiceRequest;
        this.loginToOrganization = loginToOrganization;
    }

    public void setView(LauncherView view) {
        this.view = view;
    }

    public void loadOrganization(RestAPIServiceParameters restAPIServiceParameters, final String hostName) {
        restApiServiceRequest.execute(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean initialized) {
                // A null or false result is handled like an error, and the organization lookup is
                // skipped.
                if (initialized != null && initialized) {
                    loginToOrganization.execute(new LoadOrganizationSubscriber(), hostName);
                } else if (view != null) {
                    view.showLoadError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logging depends on a global flag; the view is told of the failure either way.
                if (EdDataConstant.enableLog) {
                    Timber.e("Initialize Rest API Service onError ==> " + e.getMessage());
                }
                if (view != null) {
                    view.showLoadError();
                }
            }
        }, restAPIServiceParameters);
    }

    /**
     * An inner class, so it reads the presenter's view field when the result arrives, not when the
     * request was made.
     */
    private final class LoadOrganizationSubscriber extends SingleSubscriber<Organization> {
        @Override
        public void onSuccess(Organization organization) {
            if (view != null) {
                view.onOrganizationLoaded(organization);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("LoadOrganizationSubscriber onError ==>> " + e.getMessage());
            }
            if (view != null) {
                view.showLoadError();
            }
        }
    }
}
