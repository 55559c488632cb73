/*
 * Runs the single sign-on hand-off inside the login flow, driven by a host activity that
 * implements SingleSignOnListener and supplies the user, the session manager and an encoded
 * response cookie. Once the activity exists, the fragment is injected and attached to the
 * presenter. The cookie is then decoded into a Cache and passed, with the saved organization
 * endpoint, to the presenter. Through the SingleSignOnLauncherView methods, launchSingleSignOn
 * copies organization details onto the user and, when online, fetches LaunchDarkly flags before
 * reporting success to the activity, while finishSingleSignOn shows the invalid-credentials error.
 * onDestroyView releases the use case, the presenter and the view bindings.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.presenter.SingleSignOnPresenter;
import com.galvatro.feature.login.view.SingleSignOnLauncherView;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SingleSignOnLauncherFragment extends LoadDataFragment implements SingleSignOnLauncherView {

    /**
     * Set only when the host activity implements SingleSignOnListener, and stays null otherwise,
     * as does singleSignOnListener.
     */
    private Context context;
    private SingleSignOnListener singleSignOnListener;
    /**
     * The activity's user, read once in onCreate; launchSingleSignOn passes it to the
     * login-allowed check and reads its email for the LaunchDarkly user.
     */
    private User user;
    @Inject
    public LaunchDarklyUseCase mLaunchDarklyUseCase;
    /**
     * Not injected: it is filled from the listener in onCreate and handed back through
     * getSessionManagerService.
     */
    SessionManagerService sessionManagerService;
    private Unbinder unbinder;
    @BindString(R.string.msg_invalid_login_credentials)
    String mMsgInvalidLoginCredentials;

    public static SingleSignOnLauncherFragment newInstance() {
        return new SingleSignOnLauncherFragment();
    }

    @Inject
    SingleSignOnPresenter mSingleSignOnPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting only after the instanceof check avoids a ClassCastException; a host that does
        // not implement the listener leaves user and sessionManagerService null.
        if (getActivity() instanceof SingleSignOnListener) {
            context = getActivity();
            singleSignOnListener = (SingleSignOnListener) context;
        }
        // Get the User and sessionManager from SingleSignOnListener
        if (singleSignOnListener != null) {
            user = singleSignOnListener.getUser();
            sessionManagerService = singleSignOnListener.getSessionManagerService();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.signupfeature_fragment_confirm_auth_token, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before attachView and before decoding the cookie, because
        // decodeResponseCookie calls into the presenter.
        if (getComponent(LoginComponent.class) != null) {
            getComponent(LoginComponent.class).inject(this);
        }
        if (mSingleSignOnPresenter != null) {
            mSingleSignOnPresenter.attachView(this);
        }
        String responseCookie = singleSignOnListener.getResponseCookie();
        if (responseCookie != null) {
            decodeResponseCookie(responseCookie);
        } else {
            Timber.e("responseCookie Cookie is null");
        }
    }

    /**
     * decode the response cookie
     *
     * @param responseCookie encoded cookie
     */
    private void decodeResponseCookie(String responseCookie) {
        // Any failure is logged in debug builds and reported to the user. This covers a malformed Base64
        // string, which makes Base64.decode throw IllegalArgumentException. The presenter is then
        // never initialised.
        try {
            if (responseCookie != null) {
                // cookie response is encoded with the base64 url-safe alphabet, so map it back to the default alphabet first
                String decodedCookie = new String(Base64.decode(responseCookie.replaceAll("-", "+")
                        .replaceAll("_", "/"), Base64.DEFAULT));
                // Store Cookies
                Cache cache = new Cache();
                cache.cookies = decodedCookie;
                // Get organization endpoint from shared preferences
                SharedPreferences mSharedPreferences = getActivity().getSharedPreferences(context.getString(R.string.login_string_constant_saml), Context.MODE_PRIVATE);
                // An unset endpoint reaches the presenter as an empty
                // string.
                String organizationEndPoint = mSharedPreferences.getString(context.getString(R.string.login_saml_organization_endpoint), "");
                // Pass the session cookies and organization end point to the presenter
                if (mSingleSignOnPresenter != null) {
                    mSingleSignOnPresenter.initRestApiService(cache, organizationEndPoint);
                }
            } else {
                Timber.e("responseCookie is null ");
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in decodeResponseCookie ==>> " + e.getMessage());
            }
            // Reports the failure through the same error path the presenter uses: the loading
            // indicator is hidden and the invalid-credentials message is shown.
            finishSingleSignOn();
        }
    }

    @Override
    public void launchSingleSignOn(User user, Organization mOrganization) {
        // Continue only when login is allowed for this organization and package
        if (user == null || mOrganization == null || getActivity() == null ||
                !PresentationUtility.isLoginAllowed(getActivity(), mOrganization.hostName, getActivity().getPackageName(), this.user)) {
            return;
        }
        if (this.user != null) {
            this.user.organizationId = mOrganization.id;
            user.organizationImageUrl = mOrganization.imageUrl;
            user.organizationHostName = mOrganization.hostName;
            user.organizationHomePage = mOrganization.homePage;
            user.organizationName = mOrganization.name;
        }
        // The passed user receives the organization id whether or not the fragment holds its own
        // user.
        user.organizationId = mOrganization.id;
        // Offline, the flag fetch is skipped and success is reported at once.
        if (SystemUtil.isInternetAvailable(context)) {
            // fetch the LaunchDarkly flags before finishing the sign on
            Properties propertyMap = EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context));
            // Both keys come from the environment properties file; a missing key gives null, which
            // is passed on to the use case unchanged.
            String launchDarklyBaseURL = (String) propertyMap.get("launch.darkly.services.api.endpoint.key");
            String sdkKey = (String) propertyMap.get("launchdarkly.sdk.key");
            // The email comes from the fragment's user, or is null when there is none; a null
            // LaunchDarkly user is sent as an empty string.
            LaunchDarklyLDUser mLdUser = LaunchDarklyManager.getLaunchDarklyUser(context, mOrganization, this.user != null ? this.user.email : null);
            int mVersionCode = EdDomainUtility.getVersionCode(context);
            LaunchDarklyDataSubscriber launchDarklyDataSubscriber = new LaunchDarklyDataSubscriber(user, mOrganization);
            // The result arrives in the subscriber, and both of its outcomes call
            // onSingleSignOnSuccess, so a failed flag fetch never blocks sign-on.
            mLaunchDarklyUseCase.execute(launchDarklyDataSubscriber, launchDarklyBaseURL, mLdUser != null ? mLdUser.getAsUrlSafeBase64() : "", sdkKey, mVersionCode);
        } else {
            singleSignOnListener.onSingleSignOnSuccess(user, mOrganization);
        }
    }

    /**
     * Keeps the user and organization captured at launch so that the asynchronous result can
     * finish the sign-on with them.
     */
    final class LaunchDarklyDataSubscriber extends SingleSubscriber<LaunchDarklyFlags> {
        private User user;
        private Organization mOrganization;

        public LaunchDarklyDataSubscriber(User user, Organization mOrganization) {
            this.user = user;
            this.mOrganization = mOrganization;
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("LaunchDarklyDataSubscriber onError ==>> " + e.getMessage());
            }
            singleSignOnListener.onSingleSignOnSuccess(user, mOrganization);
        }

        @Override
        public void onSuccess(LaunchDarklyFlags launchDarklyFlags) {
            if (launchDarklyFlags != null) {
                // Flags are registered against the organization id; a null result skips
                // registration but still completes the sign-on.
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, mOrganization.id);
            }
            singleSignOnListener.onSingleSignOnSuccess(user, mOrganization);
        }
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return sessionManagerService;
    }

    @Override
    public void finishSingleSignOn() {
        // The loading indicator is hidden first so that the error is not left beneath a spinner.
        hideLoading();
        showError(mMsgInvalidLoginCredentials);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag request is released before the presenter is destroyed, tying both to the
        // lifetime of the view.
        if (mLaunchDarklyUseCase != null) {
            mLaunchDarklyUseCase.unsubscribe();
        }
        if (mSingleSignOnPresenter != null) {
            mSingleSignOnPresenter.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Contract the host activity must implement; without it, onActivityCreated dereferences a null
     * listener.
     */
    public interface SingleSignOnListener {

        SessionManagerService getSessionManagerService();

        User getUser();

        String getResponseCookie();

        void onSingleSignOnSuccess(User user, Organization mOrganization);
    }
}
