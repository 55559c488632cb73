/*
 * Hosts the magic-link login step. onCreate binds views, builds the LoginComponent and injects
 * dependencies. It reads the organization, AuthInfo and deep-link payload from the launching
 * Intent, styles the toolbar with the organization's id and adds LoginWithMagicLinkFragment. The
 * fragment reads the organization, AuthInfo and session manager through its listener methods.
 * Through onPasswordSignInClicked or onBackToLogin it moves on to password login or to the
 * confirm-magic-link screen, both carrying the same organization and AuthInfo.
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
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.login.di.components.DaggerLoginComponent;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.view.fragment.LoginWithMagicLinkFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

public class LoginWithMagicLinkActivity extends BaseActivity implements HasComponent,
    LoginWithMagicLinkFragment.LoginWithMagicLinkFragmentListener {

  private LoginComponent loginComponent;
  private Organization organization;
  private AuthInfo authInfo;
  private DeeplinkPayload deeplinkPayload;
  private Unbinder unbinder;

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindColor(R.color.new_sign_up_background) int mToolbarColor;
  @BindString(R.string.launcher_btnText_signin) String mSignInTitle;

  private Context context;

  @Override
  public Object getComponent() {
    return getLoginComponent();
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, LoginWithMagicLinkActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Uses the email screen's layout, so the fragment goes into
    // R.id.fragment_login_with_email_container.
    setContentView(R.layout.activity_login_with_email);
    unbinder = ButterKnife.bind(this);
    context = this;
    initComponent();
    getApplicationComponent().inject(this);
    organization = (Organization) getIntent().getSerializableExtra("organization");
    // The keys "auth_info" and "deepLinkPayload" must match the launcher's exactly; a missing
    // extra leaves the field null.
    authInfo = (AuthInfo) getIntent().getSerializableExtra("auth_info");
    deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("deepLinkPayload");
    // Runs after the extras are read, because the toolbar needs organization.id.
    setupToolbar();
  }

  private void setupToolbar() {
    // Title comes from the sign-in string resource; the id is organization.id, or 0 when no
    // organization was passed.
    ActionBarUtil.setupActionBar(context, mToolbar, mSignInTitle, true, true, PresentationUtility.toHexColor(mToolbarColor), organization != null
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
    addFragment(R.id.fragment_login_with_email_container, LoginWithMagicLinkFragment.newInstance());
  }

  public LoginComponent getLoginComponent() {
    return loginComponent;
  }

  @Override
  public void onPasswordSignInClicked() {
    // Hands the organization, AuthInfo and deep-link payload read in onCreate to the password
    // screen unchanged.
    mBaseNavigator.navigateToLoginWithPassword(this, organization, authInfo, deeplinkPayload);
  }

  @Override
  public void onBackToLogin() {
    // Tags the navigation with "from_login" and passes the organization id, or 0 when absent; the
    // deep-link payload is not carried on this path.
    mBaseNavigator.navigateToConfirmMagicLink(this, authInfo, "from_login", organization != null
        ? organization.id
        : 0);
  }

  @Override
  public Organization getSelectedOrganization() {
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
