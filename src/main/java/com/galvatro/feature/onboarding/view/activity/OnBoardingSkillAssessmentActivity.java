/*
 * Hosts the onboarding skill-assessment screen. It inflates a container layout, styles the toolbar
 * with a fixed header color and title, and builds the onboarding Dagger component. It then fetches
 * the session user before adding OnBoardingSkillAssessmentFragment. The fragment reports back
 * through the listener methods: skip closes this screen and opens the interests step, and taking
 * the assessment opens a browser on an embed URL built from the onboarding JWT and the user's host
 * name. The user and the intent's initial data are kept in fields that these callbacks read.
 */
package com.galvatro.feature.onboarding.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.User;
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingSkillAssessmentFragment;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class OnBoardingSkillAssessmentActivity extends BaseActivity implements HasComponent,
        OnBoardingSkillAssessmentFragment.OnBoardingSkillAssessmentListener{

    private OnBoardingComponent component;
    private OnBoardingInitialData initialData;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.wef_toolbar_layout)
    LinearLayout mWefHeaderLayout;

    @BindView(R.id.wef_header_title)
    AppCompatTextView mWefHeaderTitle;

    @BindString(R.string.onboarding_api_failure_msg)
    String mOnboardingApiFailureMsg;


    @BindString(R.string.digital_skills_assessment)
    String mDigitalSkillsAssessment;

    @BindColor(R.color.wef_primary_color)
    int mWefColorCode;

    private Unbinder unbinder;
    private User user;
    private String screenType;

    @Override
    public Object getComponent() {
        return getOnBoardingComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, OnBoardingSkillAssessmentActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_layout);
        unbinder = ButterKnife.bind(this);
        // Both extras may be absent; initialData then stays null and the take-assessment path
        // falls back to the failure message.
        initialData = (OnBoardingInitialData)getIntent().getSerializableExtra(EdDataConstant.onboardingInitialDataKey);
        screenType = getIntent().getStringExtra("screen_type");
        setupToolbar();
        // The component is built before the user request starts, so it already exists when the
        // fragment is added and asks for it through getComponent.
        injectComponent();
        mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                // A null user adds no fragment, leaving the container empty.
                if(null != user) {
                    GalvaTroApplication.updateUser(user);
                    OnBoardingSkillAssessmentActivity.this.user=user;
                    showSkillAssessmentFragment();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(EdDataConstant.enableLog) {
                    Timber.e("Get Logged User onError ==>> " + throwable.getMessage());
                }
                // On error the fragment is still shown, but user stays null, so later callbacks
                // pass organization id 0 and the assessment button shows the failure message.
                showSkillAssessmentFragment();
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // Styling is applied only when the toolbar was accepted as the support action bar.
        if (getSupportActionBar() != null) {
            mToolbar.setBackgroundColor(mWefColorCode);
            ActionBarUtil.setStatusBarColor(this, mWefColorCode);
            mWefHeaderTitle.setText(mDigitalSkillsAssessment);
            mWefHeaderLayout.setVisibility(View.VISIBLE);
        }
    }

    private void injectComponent() {
        component = DaggerOnBoardingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void showSkillAssessmentFragment() {
        addFragment(R.id.fragment_common_container, OnBoardingSkillAssessmentFragment.newInstance());
    }

    public OnBoardingComponent getOnBoardingComponent() {
        return component;
    }

    @Override
    public void onSkipClicked() {
        // This screen finishes first and plays its exit animation; the interests screen then opens
        // with the same screen type and the user's organization id, or 0 when no user is loaded.
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
        OnBoardingNavigator.openOnBoardingInterests(this, false,
                screenType, (null != user)?user.organizationId:0);
    }

    @Override
    public void onTakeAssessmentClicked() {
        // Opening the assessment needs the initial data, its JWT and a loaded user; if any one is
        // missing, the API failure message is shown instead.
        if (null != initialData && null != initialData.jwtToken && null != this.user) {
            String url = PresentationUtility.buildEmbedUrl(this, initialData.jwtToken, user.organizationHostName);
            BrowserNavigator.openBrowser(this, url, null, false, (null != user)?user.organizationId:0);
            overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        } else {
            showMessage(mOnboardingApiFailureMsg);
        }
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard skips unbind when binding never took place.
        if(null != unbinder){
            unbinder.unbind();
        }
    }
}
