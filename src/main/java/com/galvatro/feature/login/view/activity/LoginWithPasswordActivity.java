/*
 * Hosts password login and decides where the user goes after a successful login. onCreate binds
 * views, builds the LoginComponent and injects dependencies. It then reads the organization,
 * AuthInfo and deep-link payload extras, styles the toolbar and adds LoginWithPasswordFragment.
 * When the fragment reports onLoginSuccess, onboarding data is fetched; on success it is stored on
 * the user, the user is persisted and organization colors are saved. The first matching route then
 * wins: a deep-link payload whose path is not "ama_invite", unfinished onboarding, a web consumer
 * redirect URL, or plain home. If the fetch fails, colors are saved and the user goes home.
 */
package com.galvatro.feature.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.login.di.components.DaggerLoginComponent;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.view.fragment.LoginWithPasswordFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import rx.SingleSubscriber;

import timber.log.Timber;

public class LoginWithPasswordActivity extends BaseActivity implements HasComponent,
    LoginWithPasswordFragment.LoginWithPasswordFragmentListener {

  private LoginComponent loginComponent;

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindColor(R.color.new_sign_up_background) int mToolbarColor;
  @BindString(R.string.launcher_btnText_signin) String mSignInStr;

  private Organization organization;
  private AuthInfo authInfo;
  private DeeplinkPayload deeplinkPayload;

  private Unbinder unbinder;
  private Context context;

  @Override
  public Object getComponent() {
    return getLoginComponent();
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, LoginWithPasswordActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_with_email);
    unbinder = ButterKnife.bind(this);
    context = this;
    initComponent();
    getApplicationComponent().inject(this);
    organization = (Organization) getIntent().getSerializableExtra("organization");
    authInfo = (AuthInfo) getIntent().getSerializableExtra("auth_info");
    deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("deepLinkPayload");
    // Runs after the extras are read, because the toolbar needs organization.id.
    setupToolbar();
  }

  private void setupToolbar() {
    // The organization id is 0 when no organization extra was passed.
    ActionBarUtil.setupActionBar(context, mToolbar, mSignInStr, true, true, PresentationUtility.toHexColor(mToolbarColor), organization != null
        ? organization.id
        : 0);
    addLoginFragment();
  }

  private void initComponent() {
    this.loginComponent = DaggerLoginComponent.builder().applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
  }

  private void addLoginFragment() {
    addFragment(R.id.fragment_login_with_email_container, LoginWithPasswordFragment.newInstance());
  }

  public LoginComponent getLoginComponent() {
    return loginComponent;
  }

  @Override
  public void onLoginSuccess(User user) {
    // Nothing navigates until this callback fires, so the route below can depend on the onboarding
    // state.
    mGetOnBoardingInitialDataRequest.getOnBoardingInitialData(new SingleSubscriber<OnBoardingInitialData>() {
      @Override
      public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
        if (EdDataConstant.enableLog) {
          Gson gson = new GsonBuilder().setPrettyPrinting().create();
          Timber.d("GetOnBoardingInitialData onSuccess ==>> " + gson.toJson(onBoardingInitialData));
        }
        // Attached before updateUser so the persisted user carries the fetched data, even when it
        // is null.
        user.onBoardingInitialData = onBoardingInitialData;
        mSessionManagerService.updateUser(user);
        // Saved on every successful fetch, whichever route follows.
        PresentationUtility.saveBooleanPreference(context, "show.change.password.flag", true);

        // Runs before the route choice, so colors are saved on every branch, as they are in
        // onError.
        PresentationUtility.saveOrgColors(context, organization);
        // equalsIgnoreCase also matches a path of "AMA_INVITE"; such payloads fall through to the
        // checks below. For example, path "ama_invite" with onboarding incomplete goes to
        // onboarding.
        if (deeplinkPayload != null && !"ama_invite".equalsIgnoreCase(deeplinkPayload.$deeplink_path)) {
          mBaseNavigator.navigateToHomeWithPayload(context, deeplinkPayload, user);
        } else if (onBoardingInitialData != null && !onBoardingInitialData.onBoardingCompleted) {
          // This update uses the subscriber overload; its result is only logged, and
          // routeOnBoarding below runs without waiting for it.
          mSessionManagerService.updateUser(new SingleSubscriber<Boolean>() {
                                             @Override
                                             public void onSuccess(Boolean isUserModified) {
                                               // Logs only when the result is false, and only with
                                               // logging enabled; a true result does nothing.
                                               if (!isUserModified) {
                                                 if (EdDataConstant.enableLog) {
                                                   Timber.d("executed onSuccess of the updateLoggedInUser ");
                                                 }
                                               }
                                             }

                                             @Override
                                             public void onError(Throwable error) {
                                               if (EdDataConstant.enableLog) {
                                                 Timber.e(
                                                     "executed onError of the updateLoggedInUser "
                                                         + error.getMessage());
                                               }
                                             }
                                           }
              , user);
          // Passes the literal "email" along with the onboarding data, user and organization.
          mOnBoardingNavigator.routeOnBoarding(context, onBoardingInitialData, "email", user, organization);
        } else if (user.consumerRedirectUrl != null && PresentationUtility.isWebUrl(user.consumerRedirectUrl)) {
          // The key is per user id: user 42 writes "SSO_LOGIN_CONSUMER_REDIRECT_URL_42". apply
          // writes to disk asynchronously.
          PreferenceManager.getDefaultSharedPreferences(context)
              .edit()
              .putString("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + user.id, user.consumerRedirectUrl)
              .apply();
          // Navigation is skipped when no navigator was injected, but the URL is still saved.
          if (mBaseNavigator != null) {
            mBaseNavigator.navigateToHomeClearTop(context, user);
          }
        } else {
          mBaseNavigator.navigateToHomeClearTop(context, user);
        }
      }

      @Override
      public void onError(Throwable error) {
        if (EdDataConstant.enableLog) {
          Timber.e("GetOnBoardingInitialData onError ==>> " + error.getMessage());
        }
        PresentationUtility.saveOrgColors(context, organization);
        // On failure the deep-link and onboarding checks are bypassed and the user goes straight
        // home.
        mBaseNavigator.navigateToHomeClearTop(context, user);
      }
    });
  }

  @Override
  public Organization getOrganization() {
    return organization;
  }

  @Override
  public AuthInfo getAuthInfo() {
    return authInfo;
  }

  @Override
  public SessionManagerService getSessionManager() {
    return mSessionManagerService;
  }

  @Override
  public void onAccountSwitchRequired() {
    // Tags the navigation with "from_login_password" and passes the organization id, or 0 when
    // absent; the deep-link payload is not passed.
    mBaseNavigator.navigateToConfirmMagicLink(this, authInfo, "from_login_password", organization != null
        ? organization.id
        : 0);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow arrives as android.R.id.home and closes this screen.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Skips unbinding when bind never assigned unbinder.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
