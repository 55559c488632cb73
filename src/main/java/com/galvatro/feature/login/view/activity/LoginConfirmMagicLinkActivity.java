/*
 * Hosts email confirmation, either after sign-up or after a magic-link login request. The
 * screen_type extra picks the variant: from_sign_up, compared ignoring case, gives the sign-up
 * title and SignUpConfirmMailFragment. Anything else, including a missing extra, gives the sign-in
 * title and LoginConfirmMagicLinkFragment. The auth info, screen type and organization id read
 * from the intent set up the toolbar and link opening, and are handed back to the fragment through
 * the listener methods.
 */
package com.galvatro.feature.login.view.activity;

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
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.feature.login.view.fragment.LoginConfirmMagicLinkFragment;
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpConfirmMailFragment;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

public class LoginConfirmMagicLinkActivity extends BaseActivity implements LoginConfirmMagicLinkFragment.LoginConfirmhMagicLinkFragmentListener {
    private String screenType;
    /**
     * Read from the organization extra as an int, and 0 when the extra is missing; used for both
     * the toolbar and opened links.
     */
    private int organizationId;
    private Context context;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindString(R.string.launcher_btnText_signin)
    String mSignInTitle;
    @BindString(R.string.launcher_btnText_signup)
    String mSignUpTitle;
    @BindColor(R.color.new_sign_up_background)
    int mToolbarColor;
    private AuthInfo authInfo;
    private Unbinder unbinder;
    private boolean restoredState;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginConfirmMagicLinkActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_confirm_email);
        unbinder = ButterKnife.bind(this);
        context = this;
        authInfo = (AuthInfo) getIntent().getSerializableExtra("auth_info");
        screenType = getIntent().getStringExtra("screen_type");
        organizationId = getIntent().getIntExtra("organization", 0);
        // Captured here because setupActionBar, not onCreate, decides whether to add the fragment.
        // A recreated activity gets its earlier fragment back from the fragment manager.
        restoredState = savedInstanceState != null;
        setupActionBar();
    }

    private void showFragment() {
        if ("from_sign_up".equalsIgnoreCase(screenType)) {
            // This branch needs a non-null auth_info extra, since its authAccessTokenOrEmail is
            // read here.
            addFragment(R.id.fragment_sign_up_confirm_email_container, SignUpConfirmMailFragment.newInstance(authInfo.authAccessTokenOrEmail));
        } else {
            addFragment(R.id.fragment_sign_up_confirm_email_container, LoginConfirmMagicLinkFragment.newInstance());
        }
    }

    private void setupActionBar() {
        ActionBarUtil.setupActionBar(context,
                mToolbar, ("from_sign_up".equalsIgnoreCase(screenType)) ? mSignUpTitle : mSignInTitle,
                true,
                true,
                PresentationUtility.toHexColor(mToolbarColor),
                organizationId);
        // The fragment is added only after the action bar is set up, and only on a fresh start.
        if (!restoredState) {
            showFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openLink(String url, String title) {
        // Lets the fragment open links with this screen's organization id. Whether a link opens as
        // external follows from the URL test.
        BrowserNavigator.openBrowser(context, url, title, PresentationUtility.isFilestackOrDynamedUrl(url), organizationId);
        overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
    }

    @Override
    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    @Override
    public String getSource() {
        return screenType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate, which clears the toolbar reference.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
