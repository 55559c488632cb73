/*
 * Confirms a sign-up authentication token that the host activity passes in, then reports the
 * result back to that activity. After injection in onActivityCreated, the fragment reads the token
 * and host through ConfirmAuthTokenListener and asks the presenter either to fetch an organization
 * first or to start confirmation directly. The presenter calls back into showOrganization,
 * showMessage, showUser, onConfirmStart or onConfirmEnd. showUser may fetch feature flags before
 * it reports the authenticated user. The hosting activity must implement ConfirmAuthTokenListener,
 * because listener is used without null checks.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.presenter.SignUpConfirmAuthenticationTokenPresenter;
import com.galvatro.feature.signup.view.SignUpConfirmAuthenticationTokenView;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SignUpConfirmAuthTokenFragment
    extends LoadDataFragment
    implements SignUpConfirmAuthenticationTokenView {

  @Inject SignUpConfirmAuthenticationTokenPresenter mSignUpConfirmAuthenticationTokenPresenter;
  @Inject public LaunchDarklyUseCase mLaunchDarklyUseCase;

  /**
   * Set in onCreateView when the activity implements ConfirmAuthTokenListener; otherwise it stays
   * null, and every later call through it would throw NullPointerException.
   */
  private ConfirmAuthTokenListener listener;
  /**
   * Copied from the listener in onActivityCreated and returned by getSessionManagerService; it is
   * null before that point.
   */
  SessionManagerService sessionManagerService;
  private Context context;
  private Unbinder unbinder;

  public static SignUpConfirmAuthTokenFragment newInstance() {
    return new SignUpConfirmAuthTokenFragment();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    if (getActivity() instanceof ConfirmAuthTokenListener) {
      listener = (ConfirmAuthTokenListener) getActivity();
    }
    this.context = getActivity();
    View view = inflater.inflate(R.layout.signupfeature_fragment_confirm_auth_token, container,
        false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Fields are injected here, after onCreateView, so the presenter and use-case fields are null
    // until now and setView must come after this line.
    getComponent(SignUpComponent.class).inject(this);

    mSignUpConfirmAuthenticationTokenPresenter.setView(this);
    sessionManagerService = listener.getSessionManagerService();
    String authenticationToken = listener.getStringExtra("confirmation_token");
    String organizationHostName = listener.getStringExtra("host");
    if (EdDataConstant.enableLog) {
      Timber.d("authenticationToken present ==> " + (authenticationToken != null));
    }
    // A null token goes straight to onMissingToken, but an empty token still goes on to
    // confirmation.
    if (authenticationToken != null) {
      // A null or whitespace-only host skips the organization lookup and passes the raw host,
      // possibly null, to startConfirmation.
      if (organizationHostName != null && TextUtils.getTrimmedLength(organizationHostName) > 0) {
        // These hosts need their organization fetched before confirming
        if (organizationHostName.equalsIgnoreCase("learn.portal.example") || organizationHostName
            .equalsIgnoreCase("learn.portal-qa.example") || organizationHostName
            .equalsIgnoreCase("studio.customer.example")) {
          // Matching ignores case, so a host of "Learn.Portal.Example" also takes this branch.
          mSignUpConfirmAuthenticationTokenPresenter.initializeAndFetchOrganization(
              organizationHostName, authenticationToken);
        } else {
          mSignUpConfirmAuthenticationTokenPresenter.startConfirmation(authenticationToken,
              organizationHostName);
        }
      } else {
        mSignUpConfirmAuthenticationTokenPresenter.startConfirmation(authenticationToken,
            organizationHostName);
      }
    } else {
      listener.onMissingToken();
    }
  }

  @Override public void showOrganization(Organization organization, String authenticationToken,
      String organizationHostName) {
    if (organization != null && organization.homePage != null) {
      try {
        String organizationHost = Uri.parse(organization.homePage).getHost();
        if (mSignUpConfirmAuthenticationTokenPresenter != null) {
          mSignUpConfirmAuthenticationTokenPresenter.startConfirmation(authenticationToken,
              organizationHost);
        }
      } catch (Exception e) {
        if (EdDomainConstant.defaultEnabled) {
          Timber.e("Exception caught in onSuccessGetOrganizationDetails ==>> %s ", e.getMessage());
        }
        showMessage(authenticationToken, organizationHostName);
      }
    } else {
      showMessage(authenticationToken, organizationHostName);
    }
  }

  /**
   * Starts confirmation with the host exactly as passed; showOrganization uses this as its
   * fallback path.
   */
  @Override public void showMessage(String authenticationToken, String organizationHostName) {
    if (mSignUpConfirmAuthenticationTokenPresenter != null) {
      mSignUpConfirmAuthenticationTokenPresenter.startConfirmation(authenticationToken,
          organizationHostName);
    }
  }

  /**
   * Does nothing unless the user, organization and activity are all present and
   * PresentationUtility.isLoginAllowed accepts the login. When online, it reads the flag endpoint
   * and SDK key from the environment properties and runs the flag use case, whose subscriber
   * reports authentication on success or error. When offline, it reports authentication at once
   * without flags.
   */
  @Override public void showUser(User user, Organization organization) {
    if (user != null && organization != null && getActivity() != null
        && PresentationUtility.isLoginAllowed(
        getActivity(), organization.hostName, getActivity().getPackageName(), user)) {
      if (SystemUtil.isInternetAvailable(context)) {
        Properties properties = EdDomainUtility.loadProperties(context,
            EdDomainUtility.getEnvironmentPropertiesFile(context));
        String getFeatureFlagUrl =
            (String) properties.get("launch.darkly.services.api.endpoint.key");
        String apiKey = (String) properties.get("launchdarkly.sdk.key");
        // The flag user is built from the user's email; if none is built, an empty string is sent
        // instead of its URL-safe Base64 form.
        LaunchDarklyLDUser launchDarklyLDUser =
            LaunchDarklyManager.getLaunchDarklyUser(context, organization,
                (user != null) ? user.email : null);
        int appBuildNumber = EdDomainUtility.getVersionCode(context);
        mLaunchDarklyUseCase.execute(new LaunchDarklyDataSubscriber(user, organization),
            getFeatureFlagUrl, (launchDarklyLDUser != null) ? launchDarklyLDUser.getAsUrlSafeBase64()
                : "", apiKey, appBuildNumber);
      } else {
        listener.onAuthenticated(user, organization);
      }
    }
  }

  /**
   * Hides the loading indicator and reports a missing token to the activity.
   */
  @Override public void onConfirmStart() {
    hideLoading();
    listener.onMissingToken();
  }

  @Override public SessionManagerService getSessionManagerService() {
    return sessionManagerService;
  }

  /**
   * Hides the loading indicator and reports failed authentication to the activity.
   */
  @Override public void onConfirmEnd() {
    hideLoading();
    listener.onAuthFailed();
  }

  /**
   * Stops the presenter and unsubscribes the flag request so no callbacks reach listener once the
   * view is gone, then releases the ButterKnife bindings. The null checks cover a view destroyed
   * before onActivityCreated injected the fields.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    if (mSignUpConfirmAuthenticationTokenPresenter != null) {
      mSignUpConfirmAuthenticationTokenPresenter.onStop();
    }
    if (mLaunchDarklyUseCase != null) mLaunchDarklyUseCase.unsubscribe();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * Kept non-static so it can reach listener; it carries the user and organization from showUser
   * so that both success and failure end in onAuthenticated.
   */
  final class LaunchDarklyDataSubscriber extends SingleSubscriber<LaunchDarklyFlags> {

    private User user;
    private Organization organization;

    public LaunchDarklyDataSubscriber(User user, Organization organization) {
      this.user = user;
      this.organization = organization;
    }

    @Override public void onSuccess(LaunchDarklyFlags launchDarklyFlags) {
      if (launchDarklyFlags != null) {
        // Non-null flags are registered under the organization id before authentication is
        // reported.
        LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, organization.id);
      }
      listener.onAuthenticated(user, organization);
    }

    @Override public void onError(Throwable error) {
      if (EdDataConstant.enableLog) {
        Timber.e("LaunchDarklyDataSubscriber onError ==>> " + error.getMessage());
      }
      listener.onAuthenticated(user, organization);
    }
  }

  /**
   * The hosting activity supplies the launch extras and the session manager, and receives the
   * outcome of confirmation.
   */
  public interface ConfirmAuthTokenListener {

    void onMissingToken();

    void onAuthFailed();

    void onAuthenticated(User user, Organization organization);

    String getStringExtra(String key);

    SessionManagerService getSessionManagerService();
  }
}
