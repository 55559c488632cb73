/*
 * Shows an invitation screen for joining an organization reached by a deeplink. When the user taps
 * join, it either signs the user up to that organization or sets up the REST API for the
 * organization's host. The hosting activity must implement SignUpViaDeeplinkFragmentListener:
 * onCreate pulls the session service, user and deeplink payload from it, onCreateView fills the
 * views from the payload's organization, and onActivityCreated injects the presenter and attaches
 * this fragment as its view. The SignUpToOrgView callbacks hand results back to the activity, with
 * showOrganization first fetching LaunchDarkly flags when online. onDestroyView cancels presenter
 * and flag work and releases the bound views.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;
import com.galvatro.feature.signup.view.SignUpToOrgView;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SignUpViaDeeplinkFragment extends LoadDataFragment implements SignUpToOrgView {

    @BindString(R.string.onboarding_api_failure_msg)
    String mApiFailMessage;
    @BindString(R.string.join_string)
    String mJoinString;
    @BindView(R.id.org_join_team_button)
    AppCompatButton mOrgJoinTeamButton;
    @BindString(R.string.org_join_invitation_message)
    String mJoinOrgStringMessage;
    @BindString(R.string.url)
    String mUrl;
    @BindString(R.string.org_join_message)
    String mSignupUserViaDeeplinkMessage;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    /**
     * Null until injection in onActivityCreated, which is why onDestroyView null-checks it.
     */
    @Inject
    SignUpToOrgPresenter mSignUpToOrgPresenter;
    @Inject
    public LaunchDarklyUseCase mLaunchDarklyUseCase;
    @BindString(R.string.dot)
    String mDot;
    /**
     * The hosting activity, cached in onCreate and then used for resources, network checks and
     * property loading.
     */
    private Context context;
    private Organization organization;
    /**
     * Top-level domain of the join URL, passed along to signUpToOrg.
     */
    private String topLevelDomain;
    private SessionManagerService sessionManagerService;
    private User user;
    private Unbinder unbinder;
    private DeeplinkPayload deeplinkPayload;

    @BindView(R.id.org_image)
    AppCompatImageView mOrgImage;
    @BindView(R.id.join_org_message)
    AppCompatTextView mJoinOrgMessage;
    @BindView(R.id.org_domain)
    AppCompatTextView mOrgDomainName;
    @BindView(R.id.signupUserViaDeeplinkMessage)
    AppCompatTextView mSignupUserViaDeeplink;

    /**
     * The hosting activity seen as a listener; null until onCreate.
     */
    SignUpViaDeeplinkFragmentListener listener = null;

    /**
     * Takes no arguments: everything the fragment shows comes from the activity through the
     * listener.
     */
    public static SignUpViaDeeplinkFragment newInstance() {
        return new SignUpViaDeeplinkFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        // The cast throws ClassCastException if the activity does not implement the listener; the
        // result is null only when getActivity() returned null.
        listener = (SignUpViaDeeplinkFragmentListener) this.context;
        if (listener != null) {
            // Session service, user and payload are cached here, and onClickJoinTeamButton works
            // from these copies.
            sessionManagerService = listener.getSessionManagerService();
            this.user = listener.getUser();
            this.deeplinkPayload = listener.getDeeplinkPayload();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.signupfeature_fragment_via_deeplink, container, false);
        // Binding has to come before the view writes below, which need the bound widgets.
        unbinder = ButterKnife.bind(this, viewRoot);
        // Without a payload, organization keeps its earlier value (null on first creation) and
        // none of the views below are filled.
        if (deeplinkPayload != null) {
            this.organization = deeplinkPayload.organization;
            this.topLevelDomain = PresentationUtility.getTopLevelDomain(deeplinkPayload.join_url);
        }
        if (this.organization != null) {
            String orgImageUrl = PresentationUtility.addHttpsScheme(organization.imageUrl);

            mOrgDomainName.setText(organization.name);
            // An organization named "www" in any letter case gets a local round drawable instead
            // of its remote logo.
            if (this.organization.name != null && this.organization.name.equalsIgnoreCase("www")) {
                ImageUtil.getInstance().loadResourceImage(getActivity(), R.drawable.ed_pink_round_bg, mOrgImage, false);
            } else {
                ImageUtil.getInstance().loadImage(getActivity(), orgImageUrl, mOrgImage, true);
            }

            // For an organization named Acme, this reads "Acme" followed by a space and the
            // invitation text.
            String joinOrgMessage = this.organization.name + " " + mJoinOrgStringMessage;
            mJoinOrgMessage.setText(joinOrgMessage);

            mJoinString = mJoinString + " " + this.organization.name;
            mOrgJoinTeamButton.setText(mJoinString);
            mSignupUserViaDeeplink.setText(mSignupUserViaDeeplinkMessage);
        }
        return viewRoot;
    }

    @OnClick(R.id.org_join_team_button)
    void onClickJoinTeamButton() {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            // Offline: only a no-internet snackbar is shown, with organization id 0 when no user
            // is known.
            SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
        } else {
            // Online: the ids of organizations that already have sessions are fetched
            // asynchronously, and the decision is made in the callback.
            sessionManagerService.getSessionIds(new SingleSubscriber<List<Integer>>() {
                @Override
                public void onSuccess(List<Integer> organizationIds) {
                    // If a session already exists for this organization, an error message is shown
                    // and nothing else happens.
                    if (organization != null && organizationIds != null &&
                            organizationIds.contains(organization.id)) {
                        showMessage(context.getResources().getString(R.string.login_login_to_org_error_same_org_login));
                    } else if (deeplinkPayload != null && deeplinkPayload.join_url != null &&
                            deeplinkPayload.organization != null && getActivity() != null &&
                            PresentationUtility.isLoginAllowed(context, deeplinkPayload.organization.hostName,
                                    getActivity().getPackageName(), user)) {
                        // Otherwise the payload must be complete, the fragment still attached and
                        // isLoginAllowed true, or the tap has no effect; then the join URL decides
                        // the path.
                        String token = getWelcomeToken(Uri.parse(deeplinkPayload.join_url));
                        if (token != null) {
                            // With a welcome token, the presenter signs up to the organization; a
                            // path containing login_landing marks a landing-page login.
                            mSignUpToOrgPresenter.signUpToOrg(organization,
                                    token, isLoginLanding(Uri.parse(deeplinkPayload.join_url)), topLevelDomain);
                        } else {
                            if (deeplinkPayload.organization != null &&
                                    deeplinkPayload.organization.hostName != null) {
                                // Without a token, only the REST API for the organization's host
                                // name is set up.
                                mSignUpToOrgPresenter.initRestApiForOrg(deeplinkPayload.organization.hostName);
                            }
                        }
                    }

                }

                @Override
                public void onError(Throwable error) {
                    // A failure to read session ids shows the generic API failure message; the log
                    // line is written only when logging is enabled.
                    if (EdDataConstant.enableLog) Timber.e("error in retriving logged-in users orgIds" + error.getMessage());
                    showMessage(mApiFailMessage);
                }
            });

        }

    }

    // Reads the "welcome_token" query parameter of the deeplink, or null if absent.
    private String getWelcomeToken(Uri deeplinkUri) {
        // Stays null for a null URI, a URI without a path, or one without the parameter.
        String token = null;
        if (deeplinkUri != null) {
            // getQueryParameterNames throws UnsupportedOperationException for an opaque URI such
            // as mailto:x; that is caught below and leaves the token null.
            try {
                String path = deeplinkUri.getPath();
                Set<String> queryParameterKeys = deeplinkUri.getQueryParameterNames();

                if (path != null && queryParameterKeys.contains("welcome_token")) {
                    token = deeplinkUri.getQueryParameter("welcome_token");
                    if (EdDataConstant.enableLog) Timber.d("Token received");
                }
            } catch (UnsupportedOperationException e) {
                Timber.e("The URI is not an email confirmation URI", e.getMessage());
            }
        }
        return token;
    }

    /**
     * True when the path contains login_landing anywhere, e.g. /org/login_landing/x; host and
     * query are not inspected.
     */
    private boolean isLoginLanding(Uri deeplinkUri) {
        if (deeplinkUri != null) {
            String path = deeplinkUri.getPath();
            if (path != null && path.contains("login_landing")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after attachView in onActivityCreated has given the presenter this
        // view.
        mSignUpToOrgPresenter.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to precede attachView, since the presenter field is empty until then.
        getComponent(SignUpComponent.class).inject(this);
        mSignUpToOrgPresenter.attachView(this);
    }

    @Override
    public void showOrganization(Organization organization) {
        // Offline, flags are skipped and the organization goes straight to the activity; online,
        // proceedToOrganization waits for the flag request to finish either way.
        if (SystemUtil.isInternetAvailable(context)) {
            // Endpoint and SDK key come from the environment properties file; a missing key yields
            // null.
            Properties properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context));
            String ldEndPoint = (String) properties.get("launch.darkly.services.api.endpoint.key");
            String ldApiKey = (String) properties.get("launchdarkly.sdk.key");
            LaunchDarklyLDUser ldUser = LaunchDarklyManager.getLaunchDarklyUser(context,
                    organization, this.user != null ? this.user.email : null);
            int appVersion = EdDomainUtility.getVersionCode(context);
            mLaunchDarklyUseCase.execute(new LaunchDarklyDataSubscriber(organization),
                    ldEndPoint,
                    ldUser != null ? ldUser.getAsUrlSafeBase64() : "", ldApiKey, appVersion);
        } else {
            listener.proceedToOrganization(organization);

        }

    }

    @Override
    public SessionManagerService getSessionManagerService() {
        // Reads through the listener on each call rather than using the copy cached in onCreate.
        return listener.getSessionManagerService();
    }

    @Override
    public void showOrganizationDetails(Organization organization) {
        // A null organization is ignored.
        if (organization != null) {
            listener.joinOrganization(organization);
        }
    }

    @Override
    public void showToast(String message) {
        showMessage(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending presenter and flag requests are cancelled before unbind releases the bound
        // views.
        if (mSignUpToOrgPresenter != null) {
            mSignUpToOrgPresenter.unsubscribeAll();
        }
        if (mLaunchDarklyUseCase != null)
            mLaunchDarklyUseCase.unsubscribe();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Carries the organization to hand on after the flag request; success and failure both
     * proceed, so a flag error never blocks entry.
     */
    final class LaunchDarklyDataSubscriber extends SingleSubscriber<LaunchDarklyFlags> {

        private Organization organization;

        public LaunchDarklyDataSubscriber(Organization organization) {
            this.organization = organization;
        }

        @Override
        public void onSuccess(LaunchDarklyFlags launchDarklyFlags) {
            // The flag change listener is registered for this organization's id only when flags
            // came back.
            if (launchDarklyFlags != null)
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, organization.id);
            listener.proceedToOrganization(organization);
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog)
                Timber.e("LaunchDarklyDataSubscriber onError ==>> " + error.getMessage());
            listener.proceedToOrganization(organization);
        }

    }

    /**
     * Must be implemented by the hosting activity, which onCreate casts to this type.
     */
    public interface SignUpViaDeeplinkFragmentListener {

        void proceedToOrganization(Organization organization);

        DeeplinkPayload getDeeplinkPayload();

        void joinOrganization(Organization organization);

        SessionManagerService getSessionManagerService();

        User getUser();
    }
}
