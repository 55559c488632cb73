/*
 * Hosts OnBoardingExpertiseFragment, both during onboarding and when opened from the profile
 * screen, and answers the fragment's listener calls. onCreate binds views, reads the "screen_type"
 * extra and builds the Dagger component before loading a user. Once a user arrives, applyUser sets
 * up the toolbar and requests the organization. The fragment is added only after the organization
 * arrives, so getUser and getOrganization already return loaded values when it starts. Fragment
 * callbacks lead either to the home screen, with or without refreshed initial data, or back to the
 * caller through finish.
 */
package com.galvatro.feature.onboarding.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingExpertiseFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Implements HasComponent so the hosted fragment can obtain the OnBoardingComponent built here for
 * its own injection.
 */
public class OnBoardingExpertiseActivity extends BaseActivity
        implements HasComponent, OnBoardingExpertiseFragment.OnBoardingExpertiseFragmentListener {

    private OnBoardingExpertiseFragment expertiseFragment;
    private OnBoardingComponent onBoardingComponent;
    private Context context;
    private User user;
    private Organization organization;
    /**
     * Null when the extra is absent; that case takes the onboarding path. A case-insensitive
     * "from_profile" switches to loadCurrentUser and changes the menu label to the update text.
     */
    private String screenType;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindString(R.string.profile_expertise_title)
    String mProfileExpertiseTitle;

    @BindString(R.string.profile_update)
    public String   mUpdateText;
  @BindString(R.string.next_button_text)
  public  String   mNextBtnText;

    private Unbinder unbinder;

    public static Intent createIntent(Context context) {
        return new Intent(context, OnBoardingExpertiseActivity.class);
    }

    @Override
    public void onCreate(Bundle extraData) {
        super.onCreate(extraData);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        context = this;
        screenType = getIntent().getStringExtra("screen_type");
        initComponent();
        // The null check comes before equalsIgnoreCase, so an intent without the extra takes the
        // else branch instead of throwing.
        if (screenType != null && screenType.equalsIgnoreCase("from_profile")) {
            // The profile path uses loadCurrentUser, while the other path uses getCurrentUser.
            // Both funnel into applyUser, and on error both only log, so no toolbar setup or
            // fragment follows.
            mSessionManagerService.loadCurrentUser(new SingleSubscriber<User>() {

                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get Logged User onError ==>> " + throwable.getMessage());
                    }
                }

                @Override
                public void onSuccess(User user) {
                    applyUser(user);
                }
            });
        } else {
            loadSessionUser();
        }
    }

    /**
     * Does nothing when the session manager is null, leaving user and organization unset and the
     * fragment never added.
     */
    private void loadSessionUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    applyUser(user);
                }

                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + throwable.getMessage());
                    }
                }
            });
        }
    }

    /**
     * A null user is ignored. Otherwise the cached user, the toolbar and the organization lookup
     * all come from it.
     */
    private void applyUser(User user) {
        if(user!=null) {
            this.user = user;
            // The title is upper-cased at runtime from the bound string. The user's organizationId
            // goes to the toolbar setup; the null check on it cannot fail here.
            ActionBarUtil.setupActionBar(context, mToolbar, mProfileExpertiseTitle.toUpperCase(),
                    true, true, null, this.user != null ? this.user.organizationId : 0);

            GalvaTroApplication.updateUser(this.user);
            // Adding the fragment waits for this callback. That ordering guarantees the
            // organization field is set before the fragment can call getOrganization.
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization org) {
                    organization = org;
                    showExpertiseFragment();
                }

                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get Organization from session manager " + throwable.getMessage());
                    }
                }
            }, user.organizationId);
        }
    }

    @Override
    public Object getComponent() {
        return getOnBoardingComponent();
    }

    /**
     * Each call creates and adds a new fragment instance; the field keeps only the latest for the
     * menu action.
     */
    private void showExpertiseFragment() {
        expertiseFragment = OnBoardingExpertiseFragment.newInstance();
        addFragment(R.id.fragment_common_container, expertiseFragment);
    }

    /**
     * Initialize the dependencies Component for the current screen
     */
    private void initComponent() {
        // Runs in onCreate before any user loading starts, so getComponent already returns a built
        // component when the fragment is attached.
        onBoardingComponent = DaggerOnBoardingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    public OnBoardingComponent getOnBoardingComponent() {
        return onBoardingComponent;
    }

    /**
     * Returns 0 until a user has been applied or synced.
     */
    @Override
    public int getUserId() {
        return user != null ? user.id : 0;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    /**
     * Fetches fresh onboarding initial data and attaches it to updatedUser before navigating. If
     * the fetch fails, navigation still proceeds with whatever initial data the user already
     * carried.
     */
    @Override
    public void onUserUpdated(final User updatedUser) {
        mGetOnBoardingInitialDataRequest.getOnBoardingInitialData(new SingleSubscriber<OnBoardingInitialData>() {
            @Override
            public void onSuccess(OnBoardingInitialData data) {
                updatedUser.onBoardingInitialData = data;
                navigateNext(updatedUser);
            }

            @Override
            public void onError(Throwable throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("GetOnBoardingInitialData onError ==>> " + throwable.getMessage());
                }
                navigateNext(updatedUser);
            }
        });
    }

    /**
     * The result of updateUser is not used: navigation happens on both success and error. With no
     * session manager, no navigation happens.
     */
    private void navigateNext(final User user) {
        if (mSessionManagerService != null) {
            mSessionManagerService.updateUser(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    mBaseNavigator.navigateToHomeClearTop(context, user);
                }

                @Override
                public void onError(Throwable throwable) {
                    mBaseNavigator.navigateToHomeClearTop(context, user);
                }
            }, user);
        }
    }

    @Override
    public void onOnBoardingCompleted() {
        // Saves the organization's colours before navigating. If the organization callback never
        // succeeded, the field is still null at this point.
        PresentationUtility.saveOrgColors(context , organization);
        mBaseNavigator.navigateToHomeClearTop(context, user);
    }

    @Override
    public List<Topic> getLearningTopics() {
        // Returns the profile's own list, so a caller's edits change the cached user. When any
        // link is null, a new empty list is returned on each call, and writes to it are not kept.
        if ( null != user && null != user.profile && null != user.profile.learningTopics )
            return user.profile.learningTopics;
        return new ArrayList<>();
    }

    @Override
    public List<Topic> getExpertTopics() {
        if ( null != user && null != user.profile && null != user.profile.expertTopics )
            return user.profile.expertTopics;
        return new ArrayList<>();
    }

    @Override
    public void onExpertiseSaved() {
        // overridePendingTransition must follow finish to replace the default exit animation with
        // the slide-out pair.
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public String getSource() {
        return screenType;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    /**
     * Replaces only the cached user; the organization and the existing fragment are left as they
     * are.
     */
    @Override
    public void onUserSynced(User user) {
        this.user = user;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    // Inflate the menu items for use in the action bar
    getMenuInflater().inflate(R.menu.menu_next_btn, menu);
    String nextTitle = mNextBtnText;



         // Menu items exist only after the inflate above. With a "from_profile" source, the label
         // becomes the update text instead of the next text.
         if(screenType!=null && screenType.equalsIgnoreCase("from_profile") && menu.size()>0){
            nextTitle = mUpdateText;
        }


    // Taps do nothing until the fragment has been added, that is, until the organization has
    // loaded. The organizationId is 0 if the menu is built before a user is applied.
    ActionBarUtil.createMenuActionView(context, menu, nextTitle, R.id.next_action,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (expertiseFragment != null) {
                  expertiseFragment.submitExpertise();
                }
              }
            }, user != null ? user.organizationId : 0);

    return super.onCreateOptionsMenu(menu);
  }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up/Home finishes without the custom exit transition that onBackPressed applies.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens without onCreate having bound the views.
        if (unbinder != null)
            unbinder.unbind();
    }
}
