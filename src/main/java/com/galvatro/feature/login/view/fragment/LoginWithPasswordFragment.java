/*
 * Shows an email-and-password sign-in form for one organization and starts the login once the
 * input passes checks. The host activity, reached through LoginWithPasswordFragmentListener,
 * supplies the organization, the AuthInfo to fill in and the session manager. onCreate stores the
 * host, and onActivityCreated reads from it before setupViews and injection, so the host has to
 * implement the interface. A valid submit writes the email and password into the shared AuthInfo,
 * asks the session manager whether this organization already has a session, and otherwise hands
 * AuthInfo to LoginUserPresenter, which answers through the LoginUserView callbacks. The canSignIn
 * flag blocks repeated submits: onResume sets it, a submit clears it, and error paths or the
 * presenter's setLoginEnabled set it again.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.feature.login.view.LoginUserView;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.facebook.login.LoginManager;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * This fragment holds the View that allows login with Email and Password.
 */

public class LoginWithPasswordFragment extends LoadDataFragment implements LoginUserView
{
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.signin_email_button)
    AppCompatButton mEmailSignInButton;

    @BindView(R.id.password)
    AppCompatEditText mPassword;

    @BindView(R.id.email)
    AppCompatEditText mEmail;

    @BindView(R.id.forgot_password_label)
    AppCompatTextView mForgotPasswordLabel;

    @BindView(R.id.password_text_input_layout)
    TextInputLayout mPasswordInputTextLayout;

    /**
     * Visible only when the organization enables the login acceptance prompt and has a non-blank
     * prompt message; setupViews decides this.
     */
    @BindView(R.id.cb_loginWithPasswordFrag_userAcceptanceMsg)
    AppCompatCheckBox mCheckBoxUserAcceptanceMessage;

    @BindView(R.id.tv_loginWithPasswordFrag_userAcceptanceMsg)
    AppCompatTextView mTextViewUserAcceptance;

    @BindString(R.string.login_password_empty_message)
    String mLoginPasswordEmptyMsg;

    @BindString(R.string.login_email_valid_message)
    String mLoginEmailValidMsg;

    @BindString(R.string.reset_password_links_msg)
    String mResetPasswordLinksMsg;

    @BindString(R.string.launcher_btnText_signin)
    String mSigninBtnTextStr;

    @BindString(R.string.forgot_password_text)
    String mForgotPasswordTextStr;

    @BindString(R.string.okay)
    String mOkayMsg;

    @BindString(R.string.enter_email_text)
    String mEnterEmailTextMsg;

    @BindString(R.string.login_message_error3)
    String mLoginMessageError3;

    @BindString(R.string.login_login_to_org_error_same_org_login)
    String mLoginToOrgSameOrgLogin;

    @BindString(R.string.error_please_accept_terms_and_conditions)
    String mStringUserAcceptanceErrorMessage;

    /**
     * Filled by injectDependencies, which runs after setupViews, so it is null while setupViews
     * configures the views.
     */
    @Inject
    LoginUserPresenter mLoginUserPresenter;

    /**
     * Guards both sign-in and forgot-password taps; it starts false and becomes true only in
     * onResume, in the error paths of checkLoggedInOrgs, or through setLoginEnabled.
     */
    private boolean canSignIn;
    private Context context;
    /**
     * Ends up true only when the organization's acceptance flag is on and a matching prompt
     * message config has text; it is read by the button state, by submit validation and copied
     * into authInfo.
     */
    private boolean termsAcceptanceRequired = false;
    private Organization organization;
    /**
     * Filled from the environment property "org.domainname" and used only in the onSignInSuccess
     * message.
     */
    private String orgDomain;
    /**
     * The host's object, not a copy; submit overwrites its fields in place so the presenter sees
     * the entered values.
     */
    private AuthInfo authInfo;
    private FragmentActivity activity;
    private SessionManagerService sessionManager;

    @BindString(R.string.signup_email_error_not_found)
    String mSignupEmailerrorNotFound;

    @BindString(R.string.login_screen_prompt_password)
    String mLoginScreenPromptPasswordStr;

    /**
     * Stays null if the host activity does not implement the interface.
     */
    private LoginWithPasswordFragmentListener listener;

    public static LoginWithPasswordFragment newInstance()
    {
        return new LoginWithPasswordFragment();
    }

    /**
     * Stores the host activity and, if it implements it, the fragment listener.
     *
     * @param savedInstanceState saved instance of the fragment
     */

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // context and activity both hold the same host activity.
        context = getActivity();
        activity = getActivity();
        if (context instanceof LoginWithPasswordFragmentListener) {
            listener = (LoginWithPasswordFragmentListener) context;
        }
    }

    /**
     * Inflates the fragment layout and binds its views.
     *
     * @param inflater layout inflater object
     * @param container container for fragment
     * @param savedInstanceState bundle stores the state of a fragment
     * @return returns the fragment View
     */

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.loginfeature_fragment_login_with_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        SystemUtil.attachKeyboardHider(view, activity);

        return view;
    }

    public void showNetworkErrorSnackBar()
    {
        // Passes organization id 0 when no organization has been loaded yet.
        SnackBarUtil.showNoInternetSnackBarForView(mEmailSignInButton, context, organization != null ? organization.id : 0);
    }

    /**
     * Sends the email sign-in submitted event to Amplitude.
     */
    private void logEmailSignInEvent()
    {
        // If a put throws, the exception is only logged and the event is still sent with the
        // properties added so far.
        JSONObject eventProperty = new JSONObject();
        try {
            eventProperty.put("action.type", "view");
            eventProperty.put("where.page_class", "login");
            eventProperty.put("where.sub_class", "email_password_page");
            eventProperty.put("object.class", "User");
            eventProperty.put("where.login_type", "sign_in");
        } catch (JSONException e) {
            if(EdDataConstant.enableLog){
                Timber.e("Exception Caught in logAmplitudeEvent ==>> " + e.getMessage());
            }
        }
        AmplitudeUtil.trackEventWithProperties("email_signin_submitted", eventProperty);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The session manager is fetched first because checkLoggedInOrgs and
        // getSessionManagerService depend on it; the views are set up before the presenter is
        // injected and attached.
        sessionManager = listener.getSessionManager();
        setupViews();
        injectDependencies();
    }

    private void setupViews()
    {
        organization = listener.getOrganization();
        authInfo = listener.getAuthInfo();

        //Get Domain Name
        orgDomain = (String) EdDomainUtility.loadProperties(context,
            EdDomainUtility.getEnvironmentPropertiesFile(context)).get("org.domainname");
        // The password hint is cleared on the edit text and shown through the TextInputLayout
        // below instead.
        mPassword.setHint("");
        mEmailSignInButton.setText(mSigninBtnTextStr);
        mForgotPasswordLabel.setText(mForgotPasswordTextStr);
        mPasswordInputTextLayout.setHint(mLoginScreenPromptPasswordStr);
        // The email is filled in before the text watchers are attached, so this does not trigger
        // updateSignInButtonState.
        mEmail.setText(authInfo.authAccessTokenOrEmail);
        mPassword.requestFocus();

        mPassword.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Any edit to either field recomputes the sign-in button background.
                updateSignInButtonState();
            }
        });

        mEmail.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                updateSignInButtonState();
            }
        });


        // The requirement comes from the organization's login prompt config. It can still be
        // turned off below when the prompt message is missing or blank.
        termsAcceptanceRequired = OrganizationUtil.isConfigEnabled(Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_ENABLED_FOR_LOGIN, organization);

        if (!termsAcceptanceRequired) { return; }

        // Without any configs there can be no prompt message, so the requirement is dropped.
        if(organization == null  || organization.configs == null || organization.configs.size() <= 0){
            termsAcceptanceRequired = false;
            return;
        }

        //Only the first user acceptance prompt message config is used
        for (OrganizationConfig config : organization.configs) {

            // Skips null entries and configs whose name does not match the prompt message key,
            // compared case-insensitively.
            if (config == null || !Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE.equalsIgnoreCase(config.name)) {
                continue;
            }

            if (PresentationUtility.hasText(config.value)) {
                // The message is rendered from markdown with its links into the acceptance text
                // view.
                MarkDownToHtmlUtil.setMarkdownTextWithLinks(context,mTextViewUserAcceptance,config.value,null,organization.id);

                mCheckBoxUserAcceptanceMessage.setVisibility(View.VISIBLE);
                mTextViewUserAcceptance.setVisibility(View.VISIBLE);
                // Ticking or unticking the box recomputes the button background.
                mCheckBoxUserAcceptanceMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        updateSignInButtonState();
                    }
                });
            } else {
                // A blank message hides both views and drops the requirement, so the checkbox is
                // never demanded.
                mCheckBoxUserAcceptanceMessage.setVisibility(View.GONE);
                mTextViewUserAcceptance.setVisibility(View.GONE);
                termsAcceptanceRequired = false;
            }
            // Returns after the first matching config whether or not its text was usable; later
            // matches are ignored.
            return;
        }
        // Reached only when no config carries the prompt message name.
        termsAcceptanceRequired = false;
    }

    private void injectDependencies()
    {
        // inject sets mLoginUserPresenter, and attachView registers this fragment as the view the
        // presenter reports back to.
        getComponent(LoginComponent.class).inject(this);
        mLoginUserPresenter.attachView(this);
    }

    /**
     * Changes only the button's background; taps still reach onClickSigninEmailButton, which
     * repeats the same checks.
     */
    private void updateSignInButtonState()
    {
        if (PresentationUtility.hasText(mPassword.getText().toString()) && PresentationUtility.hasText(mEmail.getText().toString()) && Patterns.EMAIL_ADDRESS
            .matcher(mEmail.getText().toString()).matches() && (!termsAcceptanceRequired || mCheckBoxUserAcceptanceMessage.isChecked())) {
            mEmailSignInButton.setBackgroundResource(R.drawable.continue_active_button_style);
        } else {
            mEmailSignInButton.setBackgroundResource(R.drawable.continue_inactive_button_style);
        }
    }

    private void checkLoggedInOrgs()
    {
        // The session manager replies asynchronously with the ids of organizations that already
        // have a session.
        sessionManager.getSessionIds(new SingleSubscriber<List<Integer>>()
        {
            @Override
            public void onSuccess(List<Integer> value)
            {
                // On the paths that end here, canSignIn is set back to true so the user can retry.
                // Once the presenter takes over, it stays false until the fragment resumes or the
                // presenter calls setLoginEnabled.
                if (value != null && value.contains(organization.id)) {
                    // This organization already has a session, so the login is refused and the
                    // user can try again.
                    canSignIn = true;
                    showError(mLoginToOrgSameOrgLogin);
                    hideLoading();
                } else {
                    if (mLoginUserPresenter != null) {
                        // canSignIn stays false while the presenter handles the login.
                        mLoginUserPresenter.handleAuthInfo(authInfo, organization);
                    } else {
                        // Without a presenter nothing can proceed, so the guard and the loading
                        // state are released.
                        canSignIn = true;
                        hideLoading();
                    }
                }
            }

            @Override
            public void onError(Throwable error)
            {
                // On failure the guard and the loading state are released before the generic error
                // is shown.
                canSignIn = true;
                hideLoading();
                if(EdDataConstant.enableLog){
                    Timber.e("error in retrieving logged-in users orgIds" + error.getMessage());
                }
                showError(mLoginMessageError3);

            }
        });
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Any exception from the Facebook logout is only logged, so onStop always completes.
        try {
            //Logout of facebook every time the fragment is stopped
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            Timber.e("Social Sign Out Exception: " + e);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // The presenter is destroyed together with the view it was attached to in
        // onActivityCreated.
        if (mLoginUserPresenter != null) {
            mLoginUserPresenter.destroy();
        }

        if (unbinder != null) {
            // Unbinding sets the bound view fields to null and removes their click listeners.
            unbinder.unbind();
        }
    }

    /**
     * On Click listener for forgot password text label. On Tap on forgot password, the organization's forgot password page is opened.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.forgot_password_label)
    void onClickForgotPasswordLabel()
    {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNetworkErrorSnackBar();
        } else {
            // The email must match the pattern before the page opens; otherwise a dialog asks for
            // a valid email.
            if (Patterns.EMAIL_ADDRESS.matcher(mEmail.getText().toString()).matches()) {
                // Uses the same guard as sign-in, so one tap opens the page and further taps do
                // nothing until onResume sets it again.
                if (canSignIn) {
                    canSignIn = false;
                    String endPoint;
                    // Prefers the organization's home page with http changed to https, and
                    // otherwise builds a subdomain URL from hostName.
                    if (organization.homePage != null) {
                        endPoint = PresentationUtility.replaceHttpWithHttps(organization.homePage);
                    } else {
                        endPoint = EdDataUtility.getSubdomainUrl(getActivity(), organization.hostName);
                    }

                    if (endPoint != null) {
                        PresentationUtility.openInExternalBrowser(getActivity(), Uri.parse(endPoint + "/forgot_password"));
                    } else {
                        // When no endpoint can be built, the failure is only logged and canSignIn
                        // stays false until the next resume.
                        if(EdDataConstant.enableLog){
                            Timber.e("endPoint getting null: ");
                        }
                    }
                }
            } else {
                // The dialog's only action dismisses it; the organization id, or 0, is passed for
                // styling.
                DialogBuilderUtil.createAlertDialog(context, mEnterEmailTextMsg, mLoginEmailValidMsg, mOkayMsg, null, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }, null, true, organization != null ? organization.id : 0);
            }
        }
    }

    /**
     * On Click listener for <b> Submit </b> button. On Tap on Sign In button, the entered email and password are validated and the login is started.
     */


    @SuppressWarnings("unused")
    @OnClick(R.id.signin_email_button)
    void onClickSigninEmailButton()
    {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNetworkErrorSnackBar();
        } else {
            // Same conditions as updateSignInButtonState, checked again because the button can be
            // tapped while it is inactive.
            if (PresentationUtility.hasText(mEmail.getText().toString()) && Patterns.EMAIL_ADDRESS
                .matcher(mEmail.getText().toString()).matches() && PresentationUtility.hasText(mPassword.getText().toString()) && (
                    !termsAcceptanceRequired || mCheckBoxUserAcceptanceMessage.isChecked())) {
                SystemUtil.hideKeyboard(context, mEmail);

                // The stored values are trimmed, while validation ran on the untrimmed text.
                authInfo.authAccessTokenOrEmail = (mEmail.getText().toString().trim());
                authInfo.authProviderOrPassword = (mPassword.getText().toString().trim());
                // Tells the login request whether the user had to accept the terms.
                authInfo.isTermsConditionAcceptedRequired = termsAcceptanceRequired;

                // A tap while a session check or login is already running only refreshes authInfo
                // and starts nothing new.
                if (canSignIn) {
                    canSignIn = false;
                    checkLoggedInOrgs();
                }
            } else {
                // The order of checks decides the message: an empty password first, then a valid
                // email leads to the acceptance message if the box is required and unchecked, and
                // otherwise the invalid-email message.
                if (!PresentationUtility.hasText(mPassword.getText().toString())) {
                    showError(mLoginPasswordEmptyMsg);
                } else if (PresentationUtility.hasText(mEmail.getText().toString()) && Patterns.EMAIL_ADDRESS
                        .matcher(mEmail.getText().toString()).matches()) {
                    if (termsAcceptanceRequired && !mCheckBoxUserAcceptanceMessage.isChecked()) {
                        showError(mStringUserAcceptanceErrorMessage);
                    }
                } else {
                    showError(mLoginEmailValidMsg);
                }
            }
            // Logged on every tap made while online, whether or not validation passed.
            logEmailSignInEvent();
        }
    }

    @Override
    public void onUserReady(User user)
    {
        if (EdDataConstant.enableLog) {
            Timber.d("Log user in Max panel: " + user.name);
        }
        // The presenter's provider is sent to each analytics service along with the user.
        AmplitudeUtil.identifyUser(user, mLoginUserPresenter.getProvider(), organization);
        CleverTapUtil.getInstance(context).trackLoginUser(user, organization);
        GoogleAnalyticsUtil.trackLogin(mLoginUserPresenter.getProvider());

        // Turns off the stored prescreen flag and clears the calendar access and account name
        // values for the user who just logged in.
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
        preferenceUtil.putBoolean("prescreen.enabled", false);
        preferenceUtil.putString("access.google.calendar", null);
        preferenceUtil.putString("accountName", null);

        if (listener != null) {
            // Hands the logged-in user to the host; without a listener nothing further happens
            // here.
            listener.onLoginSuccess(user);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-enables sign-in and forgot-password each time the fragment resumes.
        canSignIn = true;
    }

    @Override
    public Context getViewContext()
    {
        return context;
    }

    @Override
    public Organization getOrganization()
    {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManagerService()
    {
        return sessionManager;
    }

    @Override
    public void onSignInSuccess()
    {
        // Shows the already-logged-in message followed by the organization domain from the
        // properties file.
        showError(getString(R.string.login_message_already_logged_in_to_org) + " " + orgDomain);
    }

    @Override
    public void setLoginEnabled(boolean enabled)
    {
        // Lets the presenter re-enable or block further submits.
        canSignIn = enabled;
    }

    @Override
    public void showNextStep()
    {
        if (listener != null) {
            // The host decides how to switch accounts.
            listener.onAccountSwitchRequired();
        }
    }

    /**
     * The host activity implements this to supply login data and to receive the results.
     */
    public interface LoginWithPasswordFragmentListener
    {
        void onLoginSuccess(User user);

        Organization getOrganization();

        AuthInfo getAuthInfo();

        SessionManagerService getSessionManager();

        void onAccountSwitchRequired();
    }
}
