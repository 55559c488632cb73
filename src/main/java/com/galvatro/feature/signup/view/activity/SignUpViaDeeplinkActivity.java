/*
 * Runs the sign-up screen reached from a deep link. It reads a DeeplinkPayload from the launching
 * intent and looks up the current user, then sets up the toolbar and adds
 * SignUpViaDeeplinkFragment. The fragment reads the payload, the user and the session service back
 * through the listener getters. It then calls proceedToOrganization to open onboarding, or
 * joinOrganization to open login with the payload.
 */
package com.galvatro.feature.signup.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeeplinkFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Serves as the fragment's listener and as the HasComponent that supplies the sign-up component.
 */
public class SignUpViaDeeplinkActivity extends BaseActivity implements
        HasComponent, SignUpViaDeeplinkFragment.SignUpViaDeeplinkFragmentListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindColor(R.color.new_sign_up_background)
    int mToolbarColor;
    private SignUpComponent signUpComponent;
    private Unbinder unbinder;
    private Context context;
    /**
     * Holds the user from the session lookup; it stays null if the lookup failed or has not yet
     * returned, and getUser then returns null.
     */
    private User user;
    private DeeplinkPayload deeplinkPayload;

    @Override
    public Object getComponent() {
        return getSignUpComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SignUpViaDeeplinkActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_with_email);
        unbinder = ButterKnife.bind(this);
        context = this;
        // The payload is stored in the intent under the "hostname" key and cast directly; a
        // missing extra leaves it null.
        deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("hostname");
        initComponent();
        fetchCurrentUser();
    }

    private void fetchCurrentUser() {
        // When the service is null, neither the toolbar nor the fragment is set up.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User userProfile) {
                    user = userProfile;
                    ActionBarUtil.setupActionBar(context, mToolbar, null, false, true,
                            PresentationUtility.toHexColor(mToolbarColor), user != null ? user.organizationId : 0);
                    showSignUpFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    // Same setup as on success, so the screen still appears; with user still null,
                    // the organization id passed is 0.
                    ActionBarUtil.setupActionBar(context, mToolbar, null, false, true,
                            PresentationUtility.toHexColor(mToolbarColor), user != null ? user.organizationId : 0);
                    showSignUpFragment();
                }
            });
        }
    }

    private void initComponent() {
        signUpComponent = DaggerSignUpComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void showSignUpFragment() {
        addFragment(R.id.fragment_sign_up_with_email_container, SignUpViaDeeplinkFragment.newInstance());
    }

    @Override
    public void proceedToOrganization(Organization organization) {
        // Pushes the looked-up user, possibly null, to the application before onboarding opens.
        GalvaTroApplication.updateUser(user);
        // A null organization sends id 0.
        mOnBoardingNavigator.openOnBoardingSetUserInfo(this, "email", true, organization != null ? organization.id : 0);
    }

    @Override
    public void joinOrganization(Organization organization) {
        // Forwards the deep link payload so that the login screen receives it.
        mBaseNavigator.navigateToLogin(this, organization, false, deeplinkPayload);
    }

    public SignUpComponent getSignUpComponent() {
        return signUpComponent;
    }


    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public DeeplinkPayload getDeeplinkPayload() {
        return deeplinkPayload;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public User getUser() {
        return user;
    }
}
