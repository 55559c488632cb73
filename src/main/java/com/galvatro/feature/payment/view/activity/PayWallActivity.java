/*
 * Hosts the pay wall. On creation it binds views, builds the PayWallComponent, then asks the
 * session service for the current user and, with that user's organization id, for the
 * organization, before placing PayWallFragment in the container. The fragment is also shown when
 * either lookup fails, so it may get a null user or organization through the PayWallListener
 * getters. Fragments inject themselves from the component exposed by getComponent, and
 * navigateHome leaves for the reception screen.
 */
package com.galvatro.feature.payment.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.payment.components.DaggerPayWallComponent;
import com.galvatro.feature.payment.components.PayWallComponent;
import com.galvatro.feature.payment.view.fragment.PayWallFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

public class PayWallActivity extends BaseActivity
    implements HasComponent, PayWallFragment.PayWallListener {

  // Components
  private Unbinder unbinder;
  /**
   * Built in onCreate before the user lookup starts, so it already exists when the fragment asks
   * for it.
   */
  private PayWallComponent component;
  /**
   * Stays null until the session lookups succeed; the fragment reads it only after
   * showPayWallFragment has run.
   */
  private User user;
  private Organization organization;
  /**
   * Holds this activity, used as the context in navigateHome.
   */
  private Context context;

  public static Intent newIntent(Context context) {
    return new Intent(context, PayWallActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_paywall);
    unbinder = ButterKnife.bind(this);
    context = this;
    // setupComponent must run before loading because the fragment added afterwards obtains its
    // injector from this component.
    setupComponent();
    loadUserAndOrganization();
  }

  private void loadUserAndOrganization() {
    // If the session service is absent, no fragment is ever added and the container stays empty.
    if (mSessionManagerService != null) {
      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User user) {
          PayWallActivity.this.user = user;
          // The organization request is nested so it can use the organization id of the user just
          // received. The fragment is added only after this second call finishes, whether it
          // succeeds or fails.
          mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization organization) {
              PayWallActivity.this.organization = organization;
              showPayWallFragment();
            }

            @Override
            public void onError(Throwable e) {
              showPayWallFragment();
            }
          }, PayWallActivity.this.user.organizationId);
        }

        @Override
        public void onError(Throwable e) {
          // A failed user lookup still shows the fragment, leaving both user and organization
          // null.
          showPayWallFragment();
        }
      });
    }
  }

  private void setupComponent() {
    // Combines the application-wide component with this activity's module.
    component = DaggerPayWallComponent.builder().applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
  }

  private void showPayWallFragment() {
    replaceFragment(R.id.fragment_common_container, PayWallFragment.newInstance());
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.activity_transition_stay_still,
        R.anim.activity_transition_out);
  }

  public PayWallComponent getPayWallComponent() {
    return component;
  }

  @Override
  public Object getComponent() {
    return getPayWallComponent();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      // The toolbar home button closes the activity, using the same exit animation as the back
      // button.
      case android.R.id.home:
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public User getUser() {
    return user;
  }

  @Override
  public Organization getOrganization() {
    return organization;
  }

  @Override
  public void navigateHome() {
    BaseNavigator.navigateToReception(context, true);
  }
}
