/*
 * Hosts the enterprise SSO login screen. onCreate inflates the layout, binds views and reads the
 * Organization extra from the launching Intent. It then injects dependencies, builds a
 * LoginComponent, styles the toolbar and adds a LoginViaEnterpriseSSOFragment. The fragment can
 * reach the component through getComponent and the organization through getOrganization, its
 * listener method. Bindings are released in onDestroy.
 */
package com.galvatro.feature.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.login.di.components.DaggerLoginComponent;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.view.fragment.LoginViaEnterpriseSSOFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

public class LoginViaEnterpriseSSOActivity extends BaseActivity implements HasComponent,
    LoginViaEnterpriseSSOFragment.LoginViaEnterpriseSSOFragmentListener {

  private LoginComponent loginComponent;

  @BindColor(R.color.new_sign_up_background) int toolbarColor;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  private Context context;
  private User user;

  private Organization organization;

  private Unbinder unbinder;


  @Override
  public Object getComponent() {
    return getLoginComponent();
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, LoginViaEnterpriseSSOActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    unbinder = ButterKnife.bind(this);
    context = this;
    // Null when the launcher supplied no "organization" extra; if the extra holds another
    // Serializable type, the cast throws ClassCastException.
    organization = (Organization) getIntent().getSerializableExtra("organization");
    getApplicationComponent().inject(this);
    // Builds the component before the fragment is added below, so getComponent returns it from
    // then on.
    initComponent();
    // Passes no title; the last argument is user's organizationId, or 0 when user is null.
    ActionBarUtil.setupActionBar(context, mToolbar, null, false, true, PresentationUtility.toHexColor(toolbarColor), user != null
        ? user.organizationId
        : 0);
    addLoginFragment();
  }

  private void initComponent() {
    // Each activity builds its own LoginComponent from the app-wide component plus this activity's
    // module.
    this.loginComponent = DaggerLoginComponent.builder().applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
  }

  private void addLoginFragment() {
    addFragment(R.id.fragment_login_container, LoginViaEnterpriseSSOFragment.newInstance());
  }

  public LoginComponent getLoginComponent() {
    return loginComponent;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The guard skips unbinding when bind never assigned unbinder; Unbinder.unbind itself throws
    // if called twice.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public Organization getOrganization() {
    return organization;
  }
}
