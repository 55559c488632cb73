/*
 * Runs the email sign-up screen for an organization passed in the launching intent. After the
 * component is built, it sets up the toolbar and adds SignUpWithEmailFragment. The fragment calls
 * back with a submitted email, which leads to the magic-link confirmation screen, or asks to open
 * login, sign-up or SSO screens for an organization. The organization may be null, and every id
 * passed on then falls back to 0.
 */
package com.galvatro.feature.signup.view.activity;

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
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.view.fragment.SignUpWithEmailFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

/**
 * Serves as the fragment's ConfirmEmailButtonListener and as the HasComponent for the sign-up
 * component.
 */
public class SignUpWithEmailActivity extends BaseActivity implements
        HasComponent, SignUpWithEmailFragment.ConfirmEmailButtonListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindString(R.string.launcher_btnText_signup)
    String mSignUpTitle;
    @BindColor(R.color.new_sign_up_background)
    int mToolbarColor;
    private SignUpComponent signUpComponent;
    private Unbinder unbinder;
    private Context context;
    /**
     * Read from the "organization" intent extra; it is null when the extra is absent.
     */
    private Organization organization;

    @Override
    public Object getComponent() {
        return getSignUpComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SignUpWithEmailActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_with_email);
        unbinder = ButterKnife.bind(this);
        context = this;
        organization = (Organization) getIntent().getSerializableExtra("organization");
        initComponent();
        // Runs after initComponent, so the fragment this adds can already obtain the component.
        setupToolbar();
    }

    private void setupToolbar() {
        ActionBarUtil.setupActionBar(context, mToolbar, mSignUpTitle, true, true, PresentationUtility.toHexColor(mToolbarColor), organization != null ? organization.id : 0);
        showSignUpFragment();
    }

    @Override
    public void onEmailSubmitted(String emailId) {
        // The email goes into the field that holds either an access token or an email, and
        // "from_sign_up" tells the confirmation screen where the flow started.
        AuthInfo authInfo = new AuthInfo();
        authInfo.authAccessTokenOrEmail = emailId;
        BaseNavigator baseNavigator = mBaseNavigator;
        baseNavigator.navigateToConfirmMagicLink(this, authInfo, "from_sign_up", organization != null ? organization.id : 0);
    }

    private void initComponent() {
        signUpComponent = DaggerSignUpComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void showSignUpFragment() {
        addFragment(R.id.fragment_sign_up_with_email_container, SignUpWithEmailFragment.newInstance());
    }

    public SignUpComponent getSignUpComponent() {
        return signUpComponent;
    }

    @Override
    public Organization getOrganization() {
        if (organization != null) {
            return organization;
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button closes this screen instead of navigating elsewhere.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Special-host or special-onboarding organizations go to login; all others go to sign-up. The
     * organization must be non-null here, because its fields are read.
     */
    private void navigateAfterOrganization(Organization organization) {
        if (PresentationUtility.isSpecialHostOrg(organization, this)
                || PresentationUtility.isSpecialOnboardingEnabled(organization.hostName, organization.id, this)) {
            mBaseNavigator.navigateToLogin(this, organization, false, null);
        } else {
            mBaseNavigator.navigateToSignUp(this, organization, false, null, null);
        }
    }

    @Override
    public void openLoginScreen(Organization organization) {
        navigateAfterOrganization(organization);
    }

    @Override
    public void openSignUpScreen(Organization organization, boolean isSignUp) {
        // On sign-up, the organization argument is ignored.
        if (isSignUp) {
            // The isSignUp value passed is always true on this branch.
            mBaseNavigator.navigateToLoginToOrg(this, isSignUp);
        } else {
            mBaseNavigator.navigateToLogin(this, organization, false, null);
        }
    }

    @Override
    public void openSsoLogin(Organization organization) {
        // Passes the context field, which refers to this activity.
        mBaseNavigator.navigateToLogin(context, organization, false, null);
    }

}
