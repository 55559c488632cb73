/*
 * Hosts the sign-up-by-user-info screen. onCreate binds views, reads an optional Organization from
 * the launching intent, builds the sign-up dependency component and then sets up the toolbar,
 * which in turn places a SignUpViaUserInfoFragment in the common container. The fragment reaches
 * this activity through the ConfirmEmailButtonListener callbacks and through getComponent. A
 * submitted value is wrapped in an AuthInfo and sent to the magic-link confirmation screen, while
 * a sign-in request picks one of two login flows by domain type. The organization's id, or 0 when
 * none was passed, goes to both the toolbar and the confirmation screen.
 */
package com.galvatro.feature.signUpViaUserInfo.view.activity;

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
import com.galvatro.domain.model.Organization;
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpViaUserInfoFragment;
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

public class SignUpViaUserInfoActivity extends BaseActivity implements HasComponent, SignUpViaUserInfoFragment.ConfirmEmailButtonListener {

    @BindColor(R.color.new_sign_up_background)
    int mSignUpBackGroundColor;
    @BindString(R.string.launcher_btnText_signup)
    String mSignUpTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Built once in onCreate; getComponent and getSignUpComponent return null if called before
     * that.
     */
    private SignUpComponent signUpComponent;
    private Context context;
    /**
     * Null when the launching intent has no "organization" extra. The toolbar and
     * confirmation-screen calls then fall back to id 0, while getOrganization and the skillset
     * login path pass the null on.
     */
    private Organization organization;
    private Unbinder unbinder;

    /**
     * The intent carries no "organization" extra, so an activity started from it has a null
     * organization.
     */
    public static Intent newIntent(final Context context) {
        return new Intent(context, SignUpViaUserInfoActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        context = this;
        organization = (Organization) getIntent().getSerializableExtra("organization");
        // Built before setupToolbar adds the fragment, so the component is ready when the fragment
        // requests it through getComponent.
        initComponent();
        setupToolbar();
    }

    private void setupToolbar() {
        ActionBarUtil.setupActionBar(context, mToolbar, mSignUpTitle, true, true,
                PresentationUtility.toHexColor(mSignUpBackGroundColor), organization != null ? organization.id : 0);
        // Runs on each onCreate, including after recreation, and each time hands replaceFragment a
        // new fragment instance.
        showSignUpFragment();
    }

    private void showSignUpFragment() {
        replaceFragment(R.id.fragment_common_container, SignUpViaUserInfoFragment.newInstance());
    }

    @Override
    public Object getComponent() {
        return getSignUpComponent();
    }

    private void initComponent() {
        signUpComponent = DaggerSignUpComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen with the same exit animation as the back
            // button.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition override is applied after super.onBackPressed has finished the activity,
        // so that it affects this activity's exit.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    public SignUpComponent getSignUpComponent() {
        return signUpComponent;
    }

    @Override
    public void onFirstNameSubmitted(String authAccessTokenOrEmail) {
        AuthInfo authInfo = new AuthInfo();
        authInfo.authAccessTokenOrEmail = authAccessTokenOrEmail;
        mBaseNavigator.navigateToConfirmMagicLink(this, authInfo, "from_sign_up_mail", organization != null ? organization.id : 0);
        finish();
    }


    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public void onSignInRequested() {
        // If either "skillset" domain-type check passes, the user goes to the general login screen
        // with the organization, which may be null. Otherwise the organization login flow opens.
        // This activity stays open in both cases.
        if (PresentationUtility.isDomainTypePOrQ("skillset") || PresentationUtility.isDomainTypePOrQAlt("skillset")) {
            mBaseNavigator.navigateToLogin(context, organization, false, null);
        } else {
            mBaseNavigator.navigateToLoginToOrg(this, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is still null if onDestroy runs without onCreate having reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


}
