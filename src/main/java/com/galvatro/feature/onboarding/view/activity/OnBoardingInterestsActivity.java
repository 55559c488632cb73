/*
 * Runs the onboarding interests step. On creation it binds views, builds the onboarding DI
 * component and fetches the current user, then fetches that user's organization. Only after both
 * fetches succeed does it style the toolbar and add a fragment, because the organization sets
 * isWefMode, which chooses both. Fragments read the user, organization, screen type and session
 * service through the listener methods, and move the flow on through onUserUpdated,
 * loadOnBoardingInitialData or completeOnBoarding. screenType comes from the "screen_type" extra:
 * "from_profile" makes the screen close when done, and any other value routes onward to home or
 * skills.
 */
package com.galvatro.feature.onboarding.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.onboarding.OnBoardingInterestsFragmentListener;
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingInterestsFragment;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingWEFSkillFragment;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

public class OnBoardingInterestsActivity extends BaseActivity implements HasComponent, OnBoardingInterestsFragmentListener {

    @BindView(R.id.header_sub_title)
    AppCompatTextView mHeaderSubTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.wef_toolbar_layout)
    LinearLayout mWefHeaderLayout;

    @BindView(R.id.wef_header_title)
    AppCompatTextView mWefHeaderTitle;

    @BindString(R.string.profile_interests_title)
    String mProfileInterestsTitle;

    @BindString(R.string.digital_skills)
    String mDigitalSkills;

    @BindString(R.string.wef_topic_sub_header)
    String mWefTopicSubHeader;

    @BindString(R.string.next_button_text)
    public String mNextBtnText;

    @BindString(R.string.profile_update)
    public String mUpdateText;

    @BindColor(R.color.wef_primary_color)
    int mWefColorCode;

    @BindColor(R.color.gray)
    int mGrayColorCode;

    /**
     * Built once in onCreate by initComponent and returned by both getComponent and
     * provideComponent, so fragments asking for it before onCreate get null.
     */
    private OnBoardingComponent component;
    private Unbinder unbinder;
    private OnBoardingInterestsFragment fragment;
    /**
     * Null when the intent has no "screen_type" extra; every comparison puts the constant first,
     * so null is treated the same as "not from profile".
     */
    private String screenType;
    private Context context;
    private User user;
    private Organization organization;
    /**
     * Stays false until the organization arrives. If the options menu is built before then, the
     * Next button is added as in normal mode.
     */
    private boolean isWefMode;
    private TextView nextButton;
    /**
     * Kept only so onDestroy can unsubscribe a user or organization fetch that is still pending.
     */
    private SingleSubscriber<User> userSubscriber;
    private SingleSubscriber<Organization> organizationSubscriber;

    public Object provideComponent() {
        return getComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, OnBoardingInterestsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_layout);
        unbinder = ButterKnife.bind(this);
        context = this;
        // screenType is read before any loading starts, so it is already set when the menu or
        // fragments query it.
        this.screenType = getIntent().getStringExtra("screen_type");
        initComponent();
        // Starts the chain user, then organization, then refreshUi; each step runs only from the
        // previous step's onSuccess.
        loadUser();
    }

    private void loadUser() {
        // When the session service is null nothing is fetched, so no toolbar styling or fragment
        // ever appears.
        if (mSessionManagerService != null) {
            // The subscriber is assigned inside the argument so the same instance can be
            // unsubscribed in onDestroy.
            mSessionManagerService.getCurrentUser(userSubscriber = new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    // The user is stored before the organization request, so updateToolbar and the
                    // menu can read organizationId from it.
                    OnBoardingInterestsActivity.this.user = user;
                    loadOrganization(user);
                }

                @Override
                public void onError(Throwable throwable) {
                    // Failures are only logged, and only when enableLog is set. The screen then
                    // keeps an unstyled toolbar and an empty container.
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + throwable.getMessage());
                    }
                }
            });
        }
    }

    private void updateToolbar() {
        // Every organization-dependent call falls back to id 0 when user is null.
        ActionBarUtil.setupActionBar(context, mToolbar, isWefMode ? mDigitalSkills : mProfileInterestsTitle, !isWefMode,
                true, null, user != null ? user.organizationId : 0);
        mWefHeaderTitle.setText(isWefMode ? mDigitalSkills : mProfileInterestsTitle);
        mHeaderSubTitle.setVisibility(isWefMode ? View.VISIBLE : View.GONE);
        mHeaderSubTitle.setText(isWefMode ? mWefTopicSubHeader : "");
        // In WEF mode the toolbar title is blanked and the separate header layout shows the title.
        // Otherwise the toolbar and status bar take the organization's stored header color.
        if (isWefMode) {
            mToolbar.setBackgroundColor(mWefColorCode);
            ActionBarUtil.setStatusBarColor(this, mWefColorCode);
            mWefHeaderLayout.setVisibility(View.VISIBLE);
            mToolbar.setTitle("");
        } else {
            // Color.parseColor throws IllegalArgumentException if the stored value is not a color
            // string such as "#RRGGBB".
            mToolbar.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, user != null ?
                    user.organizationId : 0)));
            ActionBarUtil.setStatusBarColor(this, Color.parseColor(PresentationUtility.getStoredHeaderColor(context, user != null ?
                    user.organizationId : 0)));
            mWefHeaderLayout.setVisibility(View.GONE);
        }
    }

    private void loadOrganization(final User user) {
        if (user != null) {
            mSessionManagerService.getOrganization(organizationSubscriber = new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization fetchedOrganization) {
                    organization = fetchedOrganization;
                    // The mode is derived from the fetched organization before refreshUi runs, so
                    // the toolbar and fragment choice agree.
                    isWefMode = PresentationUtility.isSpecialHostOrg(fetchedOrganization, context);
                    refreshUi();
                }

                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get Logged getOrganization onError ==>> " + throwable.getMessage());
                    }
                }
            }, user.organizationId);
        }
    }

    private void refreshUi() {
        updateToolbar();
        showContentFragment();
    }

    /**
     * Only the normal-mode fragment is kept in the field, so onNextClicked does nothing in WEF
     * mode.
     */
    private void showContentFragment() {
        if (isWefMode) {
            addFragment(R.id.fragment_common_container, OnBoardingWEFSkillFragment.newInstance());
        } else {
            fragment = OnBoardingInterestsFragment.newInstance();
            addFragment(R.id.fragment_common_container, fragment);
        }
    }

    private void initComponent() {
        component = DaggerOnBoardingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    public OnBoardingComponent getComponent() {
        return component;
    }

    @Override
    public int getUserId() {
        return user.id;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public String getScreenType() {
        return screenType;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    /**
     * The initial data is stored on the user and updateUser is called before the skill assessment
     * opens. If the request fails, nothing navigates.
     */
    @Override
    public void loadOnBoardingInitialData(final String source) {
        mGetOnBoardingInitialDataRequest.getOnBoardingInitialData(new SingleSubscriber<OnBoardingInitialData>() {
            @Override
            public void onSuccess(final OnBoardingInitialData onBoardingInitialData) {
                user.onBoardingInitialData = onBoardingInitialData;
                if (mSessionManagerService != null) {
                    mSessionManagerService.updateUser(user);
                }
                // The one-argument updateUser takes no callback, so navigation does not wait for
                // it.
                mOnBoardingNavigator.openSkillAssessment(context, source, onBoardingInitialData);
            }

            @Override
            public void onError(Throwable throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("GetOnBoardingInitialData onError ==>> " + throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    /**
     * The next screen opens whether updateUser succeeds or fails, so a failed refresh never stops
     * the flow.
     */
    @Override
    public void onUserUpdated(final User user) {
        mSessionManagerService.updateUser(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                OnBoardingInterestsActivity.this.openNextScreen(user);
            }

            @Override
            public void onError(Throwable throwable) {
                OnBoardingInterestsActivity.this.openNextScreen(user);
            }
        }, user);
    }

    private void openNextScreen(final User user) {
        // The skills step opens only when addExpertise is above zero and not in WEF mode. For
        // example, addExpertise 2 in normal mode opens skills with the organization id, or 0 if
        // there is no organization, while addExpertise 0 goes home.
        if (user != null && user.onBoardingOptions != null && user.onBoardingOptions.addExpertise > 0 && !isWefMode) {
            OnBoardingNavigator.openOnBoardingSkills(this, false, "from_onboarding",
                    organization != null ? organization.id : 0);
        } else {
            mBaseNavigator.navigateToHome(context, user);
        }
    }

    @Override
    public void completeOnBoarding() {
        // Opened from the profile, the screen simply closes. In the first-run flow, organization
        // colors are saved before going home.
        if ("from_profile".equalsIgnoreCase(screenType)) {
            closeScreen();
        } else {
            PresentationUtility.saveOrgColors(context, organization);
            mBaseNavigator.navigateToHome(context, user);
        }
    }

    @Override
    public List<Topic> getLearningTopics() {
        // Returns the user's own list, so callers that change it change the user. The empty
        // fallback is a fresh list, and changes to it are kept nowhere.
        if (user != null && user.profile != null && user.profile.learningTopics != null) {
            return user.profile.learningTopics;
        }
        return new ArrayList<>();
    }

    @Override
    public List<Topic> getExpertTopics() {
        if (user != null && user.profile != null && user.profile.expertTopics != null) {
            return user.profile.expertTopics;
        }
        return new ArrayList<>();
    }

    @Override
    public void closeScreen() {
        finish();
        // Called after finish so the exit uses the stay-still and slide-out animations.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Next or Update action is added only outside WEF mode. Its label is "Update" when
        // opened from the profile and "Next" otherwise.
        if (!isWefMode) {
            getMenuInflater().inflate(R.menu.menu_next_btn, menu);
            final String buttonText = "from_profile".equalsIgnoreCase(screenType) ?
                    mUpdateText : mNextBtnText;
            nextButton = ActionBarUtil.createMenuActionView(
                    context, menu, buttonText, R.id.next_action,
                    view -> this.onNextClicked(view), user != null ? user.organizationId : 0);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void onNextClicked(View view) {
        if (this.fragment != null) {
            // Does nothing until showContentFragment has added the normal-mode fragment.
            this.fragment.submitInterests();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow finishes without the custom exit animation that back and
                // closeScreen apply.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing first stops a late user or organization result from calling refreshUi on a
        // destroyed activity. Unbinding then clears the view fields.
        if (userSubscriber != null) {
            userSubscriber.unsubscribe();
        }
        if (organizationSubscriber != null) {
            organizationSubscriber.unsubscribe();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
