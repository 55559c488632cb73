/*
 * Hosts the settings screen and acts as the listener for its fragment. onCreate inflates the
 * shared layout, binds views, builds the Dagger component, then starts a chain of session lookups:
 * first the current user, then that user's organization. The fragment is added at the end of that
 * chain: on either lookup's error, or after the organization arrives. By then user and
 * organization hold whatever was fetched, possibly null. The listener callbacks read those fields
 * to choose navigation targets and the organization id to pass along.
 */
package com.galvatro.feature.settings.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.settings.di.components.DaggerSettingsComponent;
import com.galvatro.feature.settings.di.components.SettingsComponent;
import com.galvatro.feature.settings.view.fragment.SettingsFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SettingsActivity extends BaseActivity implements HasComponent, SettingsFragment.SettingsListener {
  /**
   * Holds this activity itself, used as the context for the action bar and for navigation.
   */
  private Context context;
  /**
   * Stays null until the user lookup succeeds, and may remain null. The action bar and browser
   * calls check for null and fall back to organization id 0.
   */
  private User user;
  private Organization organization;
  private SettingsComponent settingsComponent;
  private Unbinder unbinder;

  public static Intent createIntent(Context context) {
    return new Intent(context, SettingsActivity.class);
  }

  @BindView(R.id.toolbar) Toolbar mToolbar;

  @BindString(R.string.action_settings) String mActionBarTitle;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common);
    // Binding has to come before loadUser, whose callback hands mToolbar and mActionBarTitle to
    // the action bar setup.
    unbinder = ButterKnife.bind(this);
    this.context = this;
    // The component is built before the lookups start, so it exists before any fragment can be
    // added.
    initComponent();
    loadUser();
  }

  private void loadUser() {
    if (mSessionManagerService != null) {
      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User resultUser) {
          SettingsActivity.this.user = resultUser;
          // The action bar is set up only once the user is known, because it needs the user's
          // organization id; a null user gives 0.
          ActionBarUtil.setupActionBar(context, mToolbar, mActionBarTitle, true, true, null, SettingsActivity.this.user != null ? SettingsActivity.this.user.organizationId : 0);
          loadOrganization();
        }

        @Override
        public void onError(Throwable e) {
          if (EdDataConstant.enableLog){
            Timber.e("Unable to get user from session manager " + e.getMessage());
          }
          // On failure the organization step is skipped, and the fragment is shown with user and
          // organization still unset.
          showSettingsFragment();
        }
      });
    }
  }

  private void loadOrganization() {
    if (mSessionManagerService != null) {
      // The organization is fetched by the organization id of the user just loaded.
      mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
        @Override
        public void onSuccess(Organization organization) {
          SettingsActivity.this.organization = organization;
          showSettingsFragment();
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.enableLog)
            Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
          showSettingsFragment();
        }
      }, user.organizationId);
    }
  }

  @Override
  public void attachBaseContext(Context baseContext) {
    super.attachBaseContext(baseContext);
  }

  private void showSettingsFragment() {
    SettingsFragment settingsFragment = SettingsFragment.newInstance();
    addFragment(R.id.fragment_common_container, settingsFragment);
  }

  @Override
  public SettingsComponent getComponent() {
    return getSettingsComponent();
  }

  private void initComponent() {
    settingsComponent = DaggerSettingsComponent.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
  }

  public SettingsComponent getSettingsComponent() {
    return settingsComponent;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // Only the toolbar home item is handled here: it closes the screen with the exit animation and
    // reports the event as consumed. Other items go to the base class.
    if (id != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    } else {
      finish();
      overridePendingTransition(R.anim.activity_transition_stay_still,
          R.anim.activity_transition_out);
    }
    return true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
  }

  @Override public void onUserUpdated() {
    BaseNavigator.navigateToReception(this, false);
  }

  @Override public void onSecretGestureComplete() {
    mBaseNavigator.navigateToSecret(SettingsActivity.this, "settings_screen");
  }

  @Override public void requestProfileEdit(boolean isChangePassword) {
    BaseNavigator.navigateToEditProfile(this, isChangePassword);
  }

  @Override public void onVersionClicked() {
    mBaseNavigator.navigateToDetailVersion(SettingsActivity.this);
  }

  @Override public void openWebPage(String url, String title) {
    if(PresentationUtility.isWebUrl(url)) {
      // A web URL opens with the given title and a true flag; anything else opens with no title
      // and false.
      BrowserNavigator.openBrowser(context, url, title, true,user!=null?user.organizationId:0);
    } else {
      BrowserNavigator.openBrowser(context, url, null, false,user!=null?user.organizationId:0);
    }
    overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
  }

  @Override public SessionManagerService getSessionManager() {
    return mSessionManagerService;
  }

  @Override public void onEditInterestsClicked() {
    // Interest editing picks one of three flows. Special onboarding is used when it is enabled for
    // the user's host name and organization, and the custom interest screen when the host name is
    // a known domain. Otherwise the standard screen opens with the loaded organization's id, or 0
    // when none was loaded.
    if (user != null && PresentationUtility.isSpecialOnboardingEnabled(user.organizationHostName, user.organizationId, context)) {
      mOnBoardingNavigator.openCustomOnBoardingInterest(context, (OnBoardingInitialData) null, "from_profile");
    } else if (user != null && PresentationUtility.isAnyKnownDomain(user.organizationHostName)) {
      OnBoardingNavigator.openCustomInterest(context, null, "from_profile", false);
    } else {
      OnBoardingNavigator.openOnBoardingInterests(context,false,
          "from_profile", organization != null ? organization.id : 0);
    }
  }
  @Override
  public void onEditExpertiseClicked() {
    mOnBoardingNavigator.openOnBoardingSkills(context,false,
        "from_profile", organization != null ? organization.id : 0);
  }
  @Override
  public void onSwitchAccountClicked() {
    BaseNavigator.navigateToOrganizationSwitcher(this);
  }

  @Override
  public void onDownloadClicked() {
    BaseNavigator.navigateToOffline(this);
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
  public void onDestroy() {
    super.onDestroy();
    // unbinder is still null if onCreate never reached the bind call.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
