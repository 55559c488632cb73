/*
 * Shows a magic-link sign-in screen: onCreateView inflates the layout, binds views and strings and
 * sets the four labels, and onActivityCreated then reads the session manager and selected
 * organization from the host and injects and attaches the presenter. Each button click first
 * checks connectivity and shows a no-internet snackbar when offline. When online, the password
 * button hands off to the host, and the magic button asks the presenter to send a link to the
 * host's auth access token or email. The presenter calls back through the LoginUserView methods,
 * and showNextStep returns the host to login. onDestroyView destroys the presenter and releases
 * the bindings.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.feature.login.view.LoginUserView;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import javax.inject.Inject;

public class LoginWithMagicLinkFragment extends LoadDataFragment implements LoginUserView {

    /**
     * Host activity, set in onCreate only when it implements the interface; the click handlers and
     * onActivityCreated call through it.
     */
    private LoginWithMagicLinkFragmentListener listener;

    /**
     * Taken from the host in onActivityCreated and handed back to the presenter through
     * getSessionManagerService.
     */
    private SessionManagerService sessionManagerService;

    /**
     * Filled by the login component in injectDependencies, so it stays null until
     * onActivityCreated has run.
     */
    @Inject
    LoginUserPresenter mLoginUserPresenter;
    /**
     * These bound strings are loaded by ButterKnife.bind in onCreateView, before the setText calls
     * there use them.
     */
    @BindString(R.string.login_magic_link_title)
    String mLoginMagicLinkTitle;
    @BindString(R.string.login_magic_link_sub_title)
    String mLoginMagicLinkSubTitle;
    @BindString(R.string.settings_privacy_policy)
    String mPrivacyPolicyLabelString;
    @BindString(R.string.login_password_text)
    String mLoginPasswordText;
    @BindString(R.string.login_send_magic_link_text)
    String mLoginSendMagicLinkText;
    @BindView(R.id.signin_password_button)
    AppCompatButton mPasswordSignInButton;
    @BindView(R.id.signin_magic_button)
    AppCompatButton mMagicLinkSignInButton;
    @BindView(R.id.magic_title)
    AppCompatTextView mMagicTitle;
    @BindView(R.id.magic_subtitle)
    AppCompatTextView mMagicSubtitle;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    private Unbinder unbinder;
    /**
     * Selected organization read from the host in onActivityCreated; while it is null the snackbar
     * is given id 0.
     */
    private Organization organization;
    /**
     * Stored as a plain Context and reused for connectivity checks, snackbars and getViewContext.
     */
    private Context activity;

    public static LoginWithMagicLinkFragment newInstance() {
        return new LoginWithMagicLinkFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The cast is guarded, so a host without the interface leaves listener null.
        if (activity instanceof LoginWithMagicLinkFragmentListener) {
            listener = (LoginWithMagicLinkFragmentListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.loginfeature_fragment_login_with_magic_link, container, false);
        // Binding must come before the setText calls, because both the view fields and the string
        // fields are filled by it.
        unbinder = ButterKnife.bind(this, rootView);
        mMagicSubtitle.setText(mLoginMagicLinkSubTitle);
        mPasswordSignInButton.setText(mLoginPasswordText);
        mMagicLinkSignInButton.setText(mLoginSendMagicLinkText);
        mMagicTitle.setText(mLoginMagicLinkTitle);
        return rootView;
    }

    public void showSnackBar() {
        // With no selected organization the id passed is 0, otherwise the organization's id.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, activity, organization != null ? organization.id : 0);
    }

    @OnClick(R.id.signin_password_button)
    void onClickSigninPasswordButton() {
        // Connectivity is checked on each tap, so an offline tap only shows the snackbar and goes
        // no further.
        if (!SystemUtil.isInternetAvailable(activity)) {
            showSnackBar();
        } else {
            listener.onPasswordSignInClicked();
        }
    }

    @OnClick(R.id.signin_magic_button)
    void onClickSigninMagicButton() {
        if (!SystemUtil.isInternetAvailable(activity)) {
            showSnackBar();
        } else {
            // When the host has no auth info the tap does nothing; otherwise its access token or
            // email is what the link is sent to.
            if (listener.getAuthInfo() != null) {
                mLoginUserPresenter.sendMagicLink(listener.getAuthInfo().authAccessTokenOrEmail);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the session manager is stored before injection attaches the presenter,
        // which can then read it through getSessionManagerService.
        sessionManagerService = listener.getSessionManager();
        injectDependencies();
        organization = listener.getSelectedOrganization();
    }

    private void injectDependencies() {
        LoginComponent loginComponent = getComponent(LoginComponent.class);
        loginComponent.inject(this);
        // attachView must follow inject, because inject is what fills mLoginUserPresenter.
        mLoginUserPresenter.attachView(this);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view torn down before onActivityCreated injected the presenter.
        if (mLoginUserPresenter != null) {
            mLoginUserPresenter.destroy();
        }
        // Unbinding clears the bound view fields and removes the two click listeners.
        if (unbinder != null)
            unbinder.unbind();
    }


    /**
     * Callback listener to communicate with HostActivity
     */
    public interface LoginWithMagicLinkFragmentListener {
        void onPasswordSignInClicked();

        void onBackToLogin();

        Organization getSelectedOrganization();

        /**
         * May return null; the magic-link click then sends nothing.
         */
        AuthInfo getAuthInfo();

        SessionManagerService getSessionManager();
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return sessionManagerService;
    }

    @Override
    public void onSignInSuccess() {
        // Reported by the presenter on success and shown as a message rather than moving on.
        showMessage(getString(R.string.login_message_already_logged_in_to_org));
    }

    @Override
    public void onUserReady(User user) {
        //NO-OP
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        //NO-OP
    }

    @Override
    public void showNextStep() {
        // The presenter's next step is handled by the host returning to the login screen.
        listener.onBackToLogin();
    }

    @Override
    public Context getViewContext() {
        return activity;
    }
}
