/*
 * Hosts the suggested influencer list fragment and supplies it with session data. onCreate reads
 * the launch extras and builds the Dagger component, then loads the current user. If that
 * succeeds, the toolbar is set up and the organization is loaded, and the fragment is added
 * whether that second request succeeds or fails. If the user load fails, the fragment is added
 * straight away. The fragment reads the team, user and organization back through the listener
 * getters, which return null until the matching request has succeeded, and profile taps go through
 * onViewUser.
 */
package com.galvatro.feature.suggestedInfluencerList.view.activity;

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
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.suggestedInfluencerList.di.components.DaggerSuggestedInfluencerComponent;
import com.galvatro.feature.suggestedInfluencerList.di.components.SuggestedInfluencerComponent;
import com.galvatro.feature.suggestedInfluencerList.view.fragment.SuggestedInfluencerListFragment;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SuggetsedInfluencerActivity extends BaseActivity implements HasComponent ,SuggestedInfluencerListFragment.SuggestedInfluencerListener {
    /**
     * Screen mode from the "screen_type" extra; it selects the toolbar title and is passed on to
     * the fragment.
     */
    String screenType;

    /**
     * Group from the "group_id" extra, 0 when the extra is absent.
     */
    int groupId;
    private Context context;
    @BindString(R.string.group_member_text)
    String mGroupMemberLabel;
    @BindString(R.string.influencers_and_experts)
    String mInfluencersAndExperts;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Team passed as a serializable extra and handed back to the fragment through getTeam; null
     * when the launcher did not supply it.
     */
    TeamListItem teamListItem;
    /**
     * Session user, set only when getCurrentUser succeeds; it stays null until then and after a
     * failed load.
     */
    private User user;
    private Organization organization;
    /**
     * Kept so onDestroy can unsubscribe the pending user request; the organization request has no
     * stored subscriber.
     */
    private SingleSubscriber<User> sessionSubscriber;

    private SuggestedInfluencerComponent component;
    private Unbinder unbinder;
    private String carouselId;
    private String carouselType;

    public static Intent newIntent(Context context) {
        return new Intent(context, SuggetsedInfluencerActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        this.context = this;
        // Extras are read before loadUser starts because the fragment created in its callbacks is
        // built from these fields.
        this.screenType = getIntent().getStringExtra("screen_type");
        this.groupId = getIntent().getIntExtra("group_id", 0);
        this.teamListItem = (TeamListItem) getIntent().getSerializableExtra(EdDataConstant.teamListItemType);
        this.carouselType = getIntent().getStringExtra("carousel_type");
        this.carouselId = getIntent().getStringExtra("carousel_id");
        initComponent();
        loadUser();
    }

    private void loadUser() {
        // Without a session service neither request runs, and the method returns before any
        // fragment is added.
        if(mSessionManagerService == null) return;
        mSessionManagerService.getCurrentUser(sessionSubscriber = new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User loggedInUser) {
                user = loggedInUser;
                // The toolbar is only set up on this success path, so a failed user load leaves it
                // untitled; the organization id falls back to 0 for a null user.
                ActionBarUtil.setupActionBar(context, mToolbar, getToolbarTitle(),
                        true, true, null, user != null ? user.organizationId : 0);
                // Called after user is assigned because loadOrganization reads
                // user.organizationId.
                loadOrganization();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get user from session manager " + error.getMessage());
                }
                // Skips the organization request and shows the list with user and organization
                // still null.
                initializeActivity();
            }
        });
    }

    private void loadOrganization() {
        if(mSessionManagerService == null) return;
        // The fragment is added on both outcomes; on failure organization stays null.
        mSessionManagerService.getOrganization(
                new SingleSubscriber<Organization>() {
                    @Override
                    public void onSuccess(Organization organizationLocal) {
                        organization = organizationLocal;
                        initializeActivity();
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Unable to get LoggedInUser Organization session manager " + error.getMessage());
                        }
                        initializeActivity();
                    }
                },
                user.organizationId
        );
    }


    /**
     * Example: screen_type "Group_Details_Screen_Type" matches case-insensitively and gives the
     * group member label; any other type uses the "toolbar_title" extra, and when hasText is false
     * for it the influencers label is used instead.
     */
    private String getToolbarTitle() {
        String toolbarTitle;
        if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
            toolbarTitle = mGroupMemberLabel;
        } else {
            toolbarTitle = getIntent().getStringExtra("toolbar_title");
            if (!PresentationUtility.hasText(toolbarTitle)) {
                toolbarTitle = mInfluencersAndExperts;
            }
        }
        return toolbarTitle;
    }

    private void initializeActivity() {
        if (EdDataConstant.enableLog) {
            Timber.d(" called initializeActivity ");
        }
        // Passes the mode, group and carousel extras exactly as read in onCreate; the carousel
        // values are null if those extras were absent.
        addFragment(R.id.fragment_common_container, SuggestedInfluencerListFragment.newInstance(screenType, groupId,carouselType,carouselId));
    }

    private void initComponent() {
        // Built from the application component and activity module provided by BaseActivity;
        // getComponent hands out this same instance.
        component = DaggerSuggestedInfluencerComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    public SuggestedInfluencerComponent getSuggestedInfluencerComponent() {
        return component;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Object getComponent() {
        return getSuggestedInfluencerComponent();
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void onViewUser(User user , AmplitudeEventParameters parameters) {
        // Taps on a null user are ignored.
        if (user == null) return;
        // The user is cached first so the profile screen can retrieve it after navigation
        mSessionManagerService.cacheUser(new SingleSubscriber<Boolean>() {
                                              @Override
                                              public void onSuccess(Boolean b) {
                                                  if (EdDataConstant.enableLog) {
                                                      if (b) {
                                                          Timber.d("User saved in Cache");
                                                      } else {
                                                          Timber.d("User already exists in Cache");
                                                      }
                                                  }
                                                  // Navigation only happens after caching succeeds;
                                                  // isSameUser receives the session user field, which
                                                  // is still null if the user load has not finished,
                                                  // together with the tapped user.
                                                  navigateToProfile(context, user.id, EdDataUtility.isSameUser(SuggetsedInfluencerActivity.this.user, user), EdDataConstant.peopleSuggestedType , parameters);
                                              }

                                              @Override
                                              public void onError(Throwable error) {
                                                  if (EdDataConstant.enableLog) {
                                                      Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.");
                                                  }
                                              }
                                          }
                , user);
    }


    @Override
    public TeamListItem getTeam() {
        return teamListItem;
    }

    @Override
    public User getCurrentUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    private void navigateToProfile(Context context, int userId, boolean isSameUser , String source , AmplitudeEventParameters parameters) {
        // Organization id comes from the session user, or 0 when it was never loaded.
        ProfileNavigator.openUserProfile(context, user != null ? user.organizationId : 0, userId, isSameUser , source , parameters);
    }
    @Override
    public void onDestroy() {
        // Stops an in-flight user request from calling back into the destroyed activity.
        if (sessionSubscriber != null)
            sessionSubscriber.unsubscribe();
        super.onDestroy();
        // Releases the Butter Knife view reference; the null check covers a destroy where bind
        // never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
