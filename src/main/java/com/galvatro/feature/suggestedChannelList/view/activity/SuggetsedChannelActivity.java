/*
 * Hosts the suggested-channel list: onCreate binds the toolbar, reads the intent extras and builds
 * the injection component, then fetches the current user from the session service. A successful
 * user fetch sets the toolbar title and then fetches that user's organization. Either organization
 * result, or a failed user fetch, adds the list fragment. The fragment then reads the session
 * service, group id, screen type, carousel id, user and organization back through the listener
 * getters, so user and organization are set only if their fetches succeeded first.
 */
package com.galvatro.feature.suggestedChannelList.view.activity;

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
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.suggestedChannelList.di.components.DaggerSuggestedChannelComponent;
import com.galvatro.feature.suggestedChannelList.di.components.SuggestedChannelComponent;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SuggetsedChannelActivity extends BaseActivity implements HasComponent, SuggestedChannelListFragment.SuggestedChannelListener  {

  /**
   * Set from the intent extras in readIntentExtras and handed to the fragment through the listener
   * getters.
   */
  private String screenType;
  private int groupId;

  private SuggestedChannelComponent suggestedChannelComponent;
  private Unbinder unbinder;
  private Context context;
  private String screenName;
  private String channelCarouselId;
  /**
   * Set by the user fetch and read by loadOrganization for its organization id.
   */
  private User user;
  private Organization organization;
  /**
   * Only the user fetch subscriber is kept, so that onDestroy can unsubscribe it.
   */
  private SingleSubscriber<User> sessionSubscriber;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindString(R.string.channels_header)
  String mChannelsHeader;


  @Override
  public Object getComponent() {
    return getSuggestedChannelComponent();
  }

  public static Intent newIntent(Context context) {
    return new Intent(context, SuggetsedChannelActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // No fragment is restored: a restored copy lacks the user and organization, and the list that
    // initializeActivity adds would lie over it.
    super.onCreate(null);
    setContentView(R.layout.activity_common);
    unbinder = ButterKnife.bind(this);
    context = this;
    readIntentExtras();
    initializeComponent();
    // Runs after initializeComponent, because any later fragment obtains its component from this
    // activity.
    loadCurrentUser();
  }

  private void loadCurrentUser() {
    if (mSessionManagerService != null) {
      // The subscriber is stored in the field in the same expression that passes it to the
      // service.
      mSessionManagerService.getCurrentUser(sessionSubscriber = new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User user) {
          SuggetsedChannelActivity.this.user = user;
          // The title is the screen_name extra when it has text, otherwise the channels header
          // string; the organization id is 0 when the user is null.
          ActionBarUtil.setupActionBar(context, mToolbar,
              PresentationUtility.hasText(screenName) ? SuggetsedChannelActivity.this.screenName : mChannelsHeader,
              true, true, null, SuggetsedChannelActivity.this.user != null ?
                  SuggetsedChannelActivity.this.user.organizationId : 0);

          // Chained here because it needs user.organizationId.
          loadOrganization();
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.enableLog) {
            Timber.e("Unable to get user from session manager " + error.getMessage());
          }
          // Without a user the organization is not fetched, and the fragment is added at once with
          // user and organization left null.
          initializeActivity();
        }
      });
    }
  }

  private void loadOrganization() {
    if (mSessionManagerService != null) {
      mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
        @Override
        public void onSuccess(Organization organization) {
          SuggetsedChannelActivity.this.organization = organization;
          // Either outcome of this fetch adds the fragment, so one successful user fetch adds the
          // fragment exactly once.
          initializeActivity();
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.enableLog) {
            Timber.e("Unable to get LoggedIn User Organization from session manager " + error.getMessage());
          }
          initializeActivity();
        }
      }, user.organizationId);
    }
  }

  private void readIntentExtras() {
    screenType = getIntent().getStringExtra("screen_type");
    // Defaults to 0 when the extra is absent; the string extras are null when absent.
    groupId = getIntent().getIntExtra("group_id", 0);
    screenName = getIntent().getStringExtra("screen_name");
    channelCarouselId = getIntent().getStringExtra("channel_carousel_id");
  }

  private void initializeActivity() {
    if (EdDataConstant.enableLog) {
      Timber.d( " called initializeActivity ");
    }
    addFragment(R.id.fragment_common_container, SuggestedChannelListFragment.newInstance());
  }

  private void initializeComponent() {
    // Combines the application component with this activity's module; getComponent returns the
    // result.
    this.suggestedChannelComponent = DaggerSuggestedChannelComponent.builder().applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule()).build();
  }

  public SuggestedChannelComponent getSuggestedChannelComponent() {
    return suggestedChannelComponent;
  }


  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow closes the activity instead of navigating to a parent.
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public SessionManagerService getSessionManagerService() {
    return mSessionManagerService;
  }

  @Override
  public int getGroupId() {
    return groupId;
  }

  @Override
  public String getScreenType() {
    return screenType;
  }

  @Override
  public String getCategoryId() {
    // The channel_carousel_id extra serves as the category id.
    return channelCarouselId;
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
    // Unsubscribes before destruction so a late user result does not update the toolbar or add the
    // fragment.
    if (sessionSubscriber != null)
      sessionSubscriber.unsubscribe();
    super.onDestroy();
    if (unbinder != null) {
      // Clears the toolbar reference held by the binding.
      unbinder.unbind();
    }
  }
}
