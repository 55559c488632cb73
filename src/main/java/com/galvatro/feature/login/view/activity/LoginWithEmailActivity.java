/*
 * Hosts the email login screen and passes the user on to the magic-link step. onCreate binds
 * views, builds the LoginComponent, injects dependencies and reads the organization and deep-link
 * payload extras. It then asks the session manager for the current user. The toolbar and
 * LoginWithEmailFragment are set up only once that lookup answers, whether it succeeds or fails.
 * When the fragment calls onSignInRequested, the stored organization, the given AuthInfo and the
 * payload go to the navigator.
 */
package com.galvatro.feature.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.login.di.components.DaggerLoginComponent;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.view.fragment.LoginWithEmailFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class LoginWithEmailActivity extends BaseActivity implements HasComponent,
    LoginWithEmailFragment.LoginWithEmailFragmentListener {

  private LoginComponent loginComponent;

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindColor(R.color.new_sign_up_background) int mToolbarColor;
  @BindString(R.string.launcher_btnText_signin) String mSignInTitle;

  private Unbinder unbinder;
  private User user;
  private Organization organization;
  private DeeplinkPayload deeplinkPayload;
  private Context context;

  @Override
  public Object getComponent() {
    return getLoginComponent();
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, LoginWithEmailActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_with_email);
    unbinder = ButterKnife.bind(this);
    // Building the component here means getComponent already returns it when loadUser later adds
    // the fragment.
    initComponent();
    getApplicationComponent().inject(this);
    context = this;
    organization = (Organization) getIntent().getSerializableExtra("organization");
    // Extra keys are case-sensitive, so the launcher must use exactly "deepLinkPayload"; a missing
    // extra leaves the field null.
    deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("deepLinkPayload");
    loadUser();
  }

  private void loadUser() {
    // When the session manager was not injected, neither the toolbar nor the fragment is set up.
    if (mSessionManagerService != null) {
      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User user) {
          // Stored before the toolbar call so it receives this user's organizationId, or 0 for a
          // null user.
          LoginWithEmailActivity.this.user = user;
          ActionBarUtil.setupActionBar(context, mToolbar, mSignInTitle, true, true,
              PresentationUtility.toHexColor(mToolbarColor),
              LoginWithEmailActivity.this.user != null ?
                  LoginWithEmailActivity.this.user.organizationId : 0);
          addLoginFragment();
        }

        @Override
        public void onError(Throwable error) {
          // The message is logged only when EdDataConstant.enableLog is set.
          if (EdDataConstant.enableLog) {
            Timber.e("Unable to get user from session manager " + error
                .getMessage());
          }
          // The error path still shows the toolbar and fragment; user was not set on this path, so
          // the id passed is normally 0.
          ActionBarUtil.setupActionBar(context, mToolbar, mSignInTitle, true, true,
              PresentationUtility.toHexColor(mToolbarColor),
              LoginWithEmailActivity.this.user != null ?
                  LoginWithEmailActivity.this.user.organizationId : 0);
          addLoginFragment();
        }
      });
    }
  }

  private void initComponent() {
    this.loginComponent = DaggerLoginComponent.builder().applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
  }

  private void addLoginFragment() {
    addFragment(R.id.fragment_login_with_email_container, LoginWithEmailFragment.newInstance());
  }

  public LoginComponent getLoginComponent() {
    return loginComponent;
  }

  @Override
  public void onSignInRequested(AuthInfo authInfo) {
    // Sends the organization and payload read in onCreate, plus the fragment's AuthInfo, to the
    // magic-link screen.
    mBaseNavigator.navigateToLoginWithMagicLink(this, organization, authInfo, deeplinkPayload);
  }

  @Override
  public Organization getOrganization() {
    // Same result as returning the field directly: null when no extra was given.
    if (organization != null) {
      return organization;
    }
    return null;
  }

  @Override
  public SessionManagerService getSessionManager() {
    return mSessionManagerService;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow arrives as android.R.id.home and simply closes this screen.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Skips unbinding when bind never assigned unbinder; a second unbind would throw.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
