/*
 * Shows an organization-branded sign-in screen and turns each sign-in route into an AuthInfo that
 * it hands to the injected LoginUserPresenter. The hosting activity must implement LoginListener:
 * onCreateView casts it, onActivityCreated reads the organization and session service from it, and
 * populateViews then sets up the logo, visibility rules and third-party sign-on list before
 * injecting and attaching the presenter. Email/password taps, the Facebook callback, the LinkedIn
 * callback and the Google result in onActivityResult all end in handleAuthInfo. The presenter
 * answers through the LoginUserView methods, such as setLoginEnabled and onUserReady, which
 * forwards the user to the listener.
 */
package com.galvatro.feature.newLogin.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.feature.login.view.LoginUserView;
import com.galvatro.feature.newLogin.view.adapter.ThirdPartyLoginAdapter;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.LinkedInIntegration;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NewLoginFragment extends LoadDataFragment implements LoginUserView, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code that onActivityResult matches to route the Google sign-in result; any other
     * code, or a null data intent, goes to the Facebook CallbackManager instead.
     */
    private static final int GOOGLE_SIGN_IN_REQUEST_CODE = 9003;
    /**
     * Guards against sending a second sign-in request. It is set true in onResume, cleared when
     * email sign-in or forgot-password starts, and otherwise follows the presenter through
     * setLoginEnabled.
     */
    private boolean loginEnabled;
    /**
     * Set from getActivity() in onCreateView and used for resources, preferences and utility
     * calls; signOutGoogle casts it to AppCompatActivity, so the host must be one.
     */
    private Context context;
    private Unbinder unbinder;
    private GoogleApiClient googleApiClient;
    /**
     * Created by registerFacebookCallback during populateViews; onActivityResult forwards every
     * non-Google result to it.
     */
    private CallbackManager callbackManager;
    /**
     * Domain part of the organization home page, set in populateViews and shown by
     * onSignInSuccess; stays null when the organization has no home page.
     */
    private String homePageUrl;
    /**
     * Trimmed field contents, refreshed by updateSignInButton on every text change;
     * signInByEmailPassword validates these cached copies rather than reading the fields again.
     */
    private String email;
    private String password;
    /**
     * The hosting activity, cast in onCreateView, which throws ClassCastException there if the
     * activity does not implement LoginListener.
     */
    private LoginListener loginListener;
    /**
     * Obtained from the listener in onActivityCreated and read by populateViews, the
     * forgot-password flow, the SSO handler and every AuthInfo hand-off to the presenter.
     */
    private Organization organization;
    /**
     * Also taken from the listener and handed back to the presenter through
     * getSessionManagerService.
     */
    SessionManagerService sessionManagerService;
    private ThirdPartyLoginAdapter thirdPartyLoginAdapter;
    /**
     * Takes no arguments; the organization and session service arrive later from the hosting
     * LoginListener.
     */
    public static NewLoginFragment newInstance() {
        return new NewLoginFragment();
    }

    /**
     * Injected through LoginComponent near the end of populateViews, so it is null before
     * onActivityCreated; onDestroyView checks for that.
     */
    @Inject
    LoginUserPresenter mLoginUserPresenter;

    @BindView(R.id.signin_fragment_layout)
    ConstraintLayout mConstraintLayout;

    @BindView(R.id.logo_img)
    AppCompatImageView mLogoImageView;

    @BindView(R.id.email_layout)
    RelativeLayout mEmailLayout;

    @BindView(R.id.email_view)
    AppCompatEditText mEmailView;

    @BindView(R.id.pass_layout)
    RelativeLayout mPasswordLayout;

    @BindView(R.id.pass_view)
    AppCompatEditText mPassView;

    @BindView(R.id.org_login_closed_msg)
    AppCompatTextView mOrgLoginClosedMsg;

    @BindView(R.id.forgot_pass_view)
    AppCompatTextView mForgotPassView;

    @BindView(R.id.sign_in_btn)
    AppCompatButton mSignInButtonView;

    @BindView(R.id.or_login_with_view)
    AppCompatTextView mOrLoginWithView;

    @BindView(R.id.third_party_login_rv)
    RecyclerView mThirdPartyRv;

    @BindView(R.id.not_have_account)
    AppCompatTextView mNotHaveAccoutView;

    @BindView(R.id.sign_up_btn)
    AppCompatButton mSignUpButtonView;

    @BindView(R.id.privacy_policy_textview)
    AppCompatTextView mPrivacyPolicy;


    @BindString(R.string.org_closed_msg)
    String mOrgClosedMsg;

    @BindString(R.string.login_screen_prompt_email)
    String mEmailHintMessage;

    @BindString(R.string.signupwithemail_validation_message_email)
    String mEmailInvalidMsg;

    @BindString(R.string.forgot_password_text_small)
    String mForgotPasswordMessage;

    @BindString(R.string.log_in_text)
    String mLauncherSignInMessage;

    @BindString(R.string.signup_edittext_signup_user_info_password_hint)
    String mPasswordHintMessage;

    @BindString(R.string.login_password_empty_message)
    String mCurrentPasswordValidationLengthMsg;

    @BindString(R.string.login_with_third_party_msg)
    String mLoginWithThirdPartyMessage;

    @BindString(R.string.login_and_signup_message_socialauth_linkedin_button_text)
    String mLinkdinLabel;

    @BindString(R.string.login_and_signup_message_socialauth_facebook_button_text)
    String mFacebookLabel;

    @BindString(R.string.login_and_signup_message_socialauth_google_button_text)
    String mGoogleLabel;

    @BindString(R.string.login_and_signup_message_socialauth_google_may_not_work)
    String mGoogleAuthMayNotWork;

    @BindString(R.string.launcher_btnText_signup)
    String mSignUpMessage;

    @BindString(R.string.sign_in_not_have_account)
    String mNotHaveAccountMessage;
    @BindString(R.string.login_with_enterprise_sso)
    String mLoginWithEnterpriseSSOStr;
    @BindString(R.string.onboarding_api_failure_msg)
    String mSomeThingWentWrong;

    @BindDrawable(R.drawable.ic_future_skills_nasscom)
    Drawable mFutureSkillNasscomLogo;

    @BindDrawable(R.drawable.orglogo)
    Drawable mLogoSkillSet;
    /**
     * Dimension resource applied as the logo width in several branding branches of populateViews.
     */
    @BindDimen(R.dimen.dimen_200dp)
    int mTab40Margin;

    @BindString(R.string.settings_privacy_policy)
    String mPrivacyPolicyLabelString;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field for use by populateViews, the click handlers and the asynchronous
        // sign-in callbacks.
        context = getActivity();

        View view = inflater.inflate(R.layout.new_login_fragment, container, false);

        // Binds every @BindView, @BindString, @BindDrawable and @BindDimen field of this class;
        // the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        loginListener = (LoginListener) getActivity();
        SystemUtil.attachKeyboardHider(view, getActivity());
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a listener, organization stays null and populateViews skips all branding,
        // sign-up rules and the sign-on list.
        if (loginListener != null) {
            organization = loginListener.getOrganization();
            sessionManagerService = loginListener.getSessionManagerService();
        }
        // populateViews runs here rather than in onCreateView because the organization is only
        // read from the listener at this point.
        populateViews();
    }

    private void populateViews() {
        mEmailView.setHint(mEmailHintMessage);
        mPassView.setHint(mPasswordHintMessage);
        mForgotPassView.setText(mForgotPasswordMessage);
        mSignInButtonView.setText(mLauncherSignInMessage);
        mNotHaveAccoutView.setText(mNotHaveAccountMessage);
        mSignUpButtonView.setText(mSignUpMessage);
        mOrLoginWithView.setText(mLoginWithThirdPartyMessage);

        // One watcher serves both fields, so editing either one re-evaluates the sign-in button
        // style.
        mEmailView.addTextChangedListener(textWatcher);
        mPassView.addTextChangedListener(textWatcher);

        // Sign-up controls are hidden for hosts that PresentationUtility classes as type IJK; the
        // following block does not show them again.
        if (organization != null && PresentationUtility.isDomainTypeIJK(organization.hostName)) {
            mNotHaveAccoutView.setVisibility(View.GONE);
            mSignUpButtonView.setVisibility(View.GONE);
        }

        if (organization != null) {
            // When sign-up is blocked and no special onboarding applies, the sign-up controls are
            // replaced by the closed-organization message; otherwise that message is hidden.
            if (PresentationUtility.isSignUpBlocked(organization) && !PresentationUtility.isSpecialOnboardingEnabled(organization.hostName, organization.id, context)) {
                mNotHaveAccoutView.setVisibility(View.GONE);
                mSignUpButtonView.setVisibility(View.GONE);
                mOrgLoginClosedMsg.setVisibility(View.VISIBLE);
                mOrgLoginClosedMsg.setText(mOrgClosedMsg);
            } else {
                mOrgLoginClosedMsg.setVisibility(View.GONE);
            }
        }

        if (organization != null) {
            if (organization.homePage != null) {
                // Only the domain is kept; onSignInSuccess appends it to the already-logged-in
                // message.
                homePageUrl = PresentationUtility.getDomainFromUrl(organization.homePage);
            } else {

                // Fallback label for the log line when the host name is also null.
                String orgMessage = "Not available!";
                if (organization.hostName != null) {
                    orgMessage = organization.hostName;
                }
                if (EdDataConstant.enableLog) {
                    Timber.e("No home page link for org: " + orgMessage);
                }

                showMessage("Oops, organization home page not available.");
            }

            // Logo and sign-on list are set up only when the organization has both a sign-on list
            // and an image URL; otherwise the RecyclerView gets no adapter and the email form
            // stays visible.
            if (organization.singleSignOns != null && organization.imageUrl != null) {
                String logoImageUrl = PresentationUtility.addHttpsScheme(organization.imageUrl);
                // A single entry named email means the form is the only way in, so the divider
                // text is hidden. Example: [email] hides it, [email, google] keeps it.
                if (organization.singleSignOns.size() == 1 && "email".equalsIgnoreCase(organization.singleSignOns.get(0).ssoName)) {
                    mOrLoginWithView.setVisibility(View.GONE);
                }
                // Logo choice goes in order: host www gets a bundled round background, then the
                // skillset check, then the host-type checks; only the last fallback passes true as
                // loadImage's final flag.
                if (organization.hostName.equalsIgnoreCase("www")) {
                    ImageUtil.getInstance().loadResourceImage(getActivity(), R.drawable.ed_pink_round_bg,
                            mLogoImageView, false);

                } else if (PresentationUtility.isDomainTypeR("skillset")) {

                    // The enclosing check tests the fixed string skillset rather than
                    // organization.hostName, so its outcome is the same for every organization.
                    mLogoImageView.getLayoutParams().width = mTab40Margin;
                    mLogoImageView.setBackgroundDrawable(mLogoSkillSet);
                } else {
                    if (PresentationUtility.isDomainTypeIJK(organization.hostName)) {
                        mLogoImageView.getLayoutParams().width = mTab40Margin;
                        ImageUtil.getInstance().loadImage(getActivity(), logoImageUrl, mLogoImageView, false);
                        // For IJK hosts an extra entry whose ssoName is the enterprise SSO label
                        // is appended to the organization's own list; onSsoSelected matches that
                        // label and calls loginListener.onSsoSelected.
                        SingleSignOns singleSignOns= new SingleSignOns();
                        singleSignOns.name= mLoginWithEnterpriseSSOStr;
                        singleSignOns.ssoName= mLoginWithEnterpriseSSOStr;
                        singleSignOns.labelName= mLoginWithEnterpriseSSOStr;
                        organization.singleSignOns.add(singleSignOns);
                    } else if (PresentationUtility.isDomainTypeR(organization.hostName) || PresentationUtility.isDomainTypeS(organization.hostName)) {
                        ImageUtil.getInstance().loadImage(getActivity(), logoImageUrl, mLogoImageView, false);
                        mLogoImageView.getLayoutParams().width = mTab40Margin;
                    } else {
                        ImageUtil.getInstance().loadImage(getActivity(), logoImageUrl, mLogoImageView, true);
                    }
                }

                // The size comparison below decides whether the form is shown. Example: if the
                // list holds [email, google] and the filter returns only [google], 2 differs from
                // 1 and the form stays; if [google, facebook] comes back whole, 2 equals 2 and the
                // form is hidden.
                List<SingleSignOns> addSso = PresentationUtility.filterSsoProviders(organization.singleSignOns);

                // Hide the email/password form when every sign-on option is a third-party one
                if(organization.singleSignOns.size()==addSso.size()){
                    mEmailLayout.setVisibility(View.GONE);
                    mPasswordLayout.setVisibility(View.GONE);
                    mForgotPassView.setVisibility(View.GONE);
                    mSignInButtonView.setVisibility(View.GONE);
                }
                // The third argument is a screen tag passed to the adapter; taps on a row come
                // back through thirdPartyLoginListener.
                thirdPartyLoginAdapter = new ThirdPartyLoginAdapter(context, addSso, "new_login_screen");
                thirdPartyLoginAdapter.setListener(thirdPartyLoginListener);
                mThirdPartyRv.setLayoutManager(new LinearLayoutManager(context));
                mThirdPartyRv.setAdapter(thirdPartyLoginAdapter);

            }
        }
        // Injection happens here, after branding, so mLoginUserPresenter is usable only from this
        // point; attachView registers this fragment as the LoginUserView the presenter calls back.
        this.getComponent(LoginComponent.class).inject(this);
        mLoginUserPresenter.attachView(this);

        // Without Play Services googleApiClient stays null, and startGoogleSignIn and
        // signOutGoogle then do nothing.
        if (PresentationUtility.isGooglePlayServicesAvailable(context)) {
            googleApiClient = PresentationUtility.buildGoogleApiClient(context, this);
        }

        // Runs before any sign-on tap can happen, so the callbackManager exists when a Facebook
        // result comes back through onActivityResult.
        registerFacebookCallback();
        initSubscriptions();
        // Sets the initial button style from whatever the fields already hold.
        updateSignInButton();



        // Like the logo branch, this tests a fixed string, so whether the privacy link appears
        // does not depend on the organization.
        if(PresentationUtility.isDomainTypeIJK("skillset")){
            mPrivacyPolicy.setVisibility(View.VISIBLE);
            mPrivacyPolicy.setOnClickListener(view -> openPrivacyPolicy(view));

        }
    }

    private void openPrivacyPolicy(View view) {

        // Uses the organization's own privacy-policy URL when the whole chain of fields is
        // non-null, otherwise a fixed default, and passes the bound settings label as the title.
        loginListener.openPrivacyPolicy((organization!=null && organization.orgPrivacyOptions!=null && organization.orgPrivacyOptions.orgPrivacyPolicy!=null) ? organization.orgPrivacyOptions.orgPrivacyPolicy : "https://www.learning-platform.example/corp/privacy-policy/", mPrivacyPolicyLabelString);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and presenter teardown share one try, so a throw from unbind skips destroy;
        // any Throwable is swallowed and only logged.
        try {
            if (unbinder != null)
                unbinder.unbind();
            if (mLoginUserPresenter != null)
                mLoginUserPresenter.destroy();
        } catch (Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in onDestroyView ==>> %s ", e.getMessage());
        }
    }

    @Override
    public void showNextStep() {

    }

    /**
     * Contract the host activity must fulfil: it supplies the organization and session service and
     * handles success, sign-up, SSO and privacy-policy navigation.
     */
    public interface LoginListener {
        void onLoginSuccess(String provider, User user);

        void openPrivacyPolicy(String url, String title);

        void goToSignUp(Organization organization);

        Organization getOrganization();

        void onSsoSelected(Organization organization);

        SessionManagerService getSessionManagerService();
    }

    private void initSubscriptions() {

    }

    /**
     * Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
     * empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSignInButton();
        }
    };

    private void updateSignInButton() {
        email = mEmailView.getText().toString().trim();
        password = mPassView.getText().toString().trim();
        boolean isSignInEnable = email.length() > 0;
        boolean isPasswordEnable = password.length() > 0;
        mSignInButtonView.setBackgroundResource(isSignInEnable && isPasswordEnable ? R.drawable.continue_active_button_style : R.drawable.continue_inactive_button_style);
    }

    private void clearSubscriptions() {
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the request guard each time the fragment becomes visible again, which is the
        // only place the forgot-password tap's reset is undone.
        loginEnabled = true;
    }

    private void registerFacebookCallback() {
        // Facebook delivers its result to onActivityResult, which forwards it to this manager and
        // so reaches the callback below.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        if (EdDataConstant.enableLog) {
                            Timber.d("Facebook login was successful");
                        }
                        // Only a non-null token is forwarded; the Facebook user id goes to the
                        // presenter along with it.
                        String authToken = accessToken.getToken();
                        if (authToken != null) {
                            AuthInfo authInfo = new AuthInfo();
                            authInfo.authAccessTokenOrEmail = authToken;
                            // AuthInfo fields double up: for social sign-in the first holds the
                            // token and the second the provider name, while for email sign-in they
                            // hold the email and the password.
                            authInfo.authProviderOrPassword = "facebook";
                            authInfo.authUserId = accessToken.getUserId();
                            authInfo.socialLogin = true;
                            mLoginUserPresenter.handleAuthInfo(authInfo, organization);
                        }
                        if (EdDataConstant.enableLog) {
                            Timber.d("Authentication Successful");
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Facebook login was canceled");
                        }
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Timber.e(context.getString(R.string.login_facebook_failed) + exception.getMessage());
                        // The failure is logged with the exception text but shown to the user
                        // without it.
                        showMessage(context.getString(R.string.login_facebook_failed));
                    }
                });
    }

    @OnClick(R.id.sign_in_btn)
    public void signInByEmailPassword() {

        // Offline taps return here with no error, snackbar or guard change.
        if(!EdDomainUtility.isNetworkAvailable(context))
            return;

        SystemUtil.hideKeyboard(context, mPassView);

        if (this.email == null || this.email.isEmpty() ||
                !Patterns.EMAIL_ADDRESS.matcher(this.email).matches()) {
            mEmailView.setError(mEmailInvalidMsg);
            return;
        }

        // The password is only checked for being non-empty after trimming; no length rule applies
        // here.
        if (this.password == null || this.password.isEmpty()) {
            mPassView.setError(mCurrentPasswordValidationLengthMsg);
            return;
        }


        AuthInfo authInfo = new AuthInfo();
        authInfo.authAccessTokenOrEmail = this.email;
        authInfo.authProviderOrPassword = this.password;
        authInfo.socialLogin = false;

        // Validation runs on every tap, but at most one request goes out until onResume or
        // setLoginEnabled(true) sets the guard again.
        if (loginEnabled) {
            loginEnabled = false;
            mLoginUserPresenter.handleAuthInfo(authInfo, organization);
        }
    }

    @OnClick(R.id.forgot_pass_view)
    public void forgotPasswordClicked() {
        // Shares the guard with email sign-in, so this tap does nothing while a request is
        // pending, and after it the guard stays false until onResume or setLoginEnabled.
        if (loginEnabled) {
            loginEnabled = false;

            String endPoint;
            // Prefers the organization home page passed through replaceHttpWithHttps, otherwise a
            // URL built from the host name; /forgot_password is appended directly to whichever is
            // chosen.
            if (organization.homePage != null) {
                endPoint = PresentationUtility.replaceHttpWithHttps(organization.homePage);

            } else {
                endPoint = EdDataUtility.getSubdomainUrl(getActivity(), organization.hostName);
            }
            if (endPoint != null) {
                Uri uri = Uri.parse(endPoint + "/forgot_password");
                PresentationUtility.openInExternalBrowser(getActivity(), uri);
            } else {
                if (EdDataConstant.enableLog) {
                    Timber.e("endPoint getting null: ");
                }
            }
        }
    }
    /**
     * The result comes back through the callback registered in registerFacebookCallback; the
     * analytics event is logged when the flow starts, not on success.
     */
    private void loginWithFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(getActivity(),
                Arrays.asList("public_profile", "basic_info", "email", "user_location", "user_friends"));
        logAmplitudeSignInEvent(true);
    }

    private void loginWithLinkedIn() {
        LinkedInIntegration linkedInIntegration = new LinkedInIntegration();

        // onLinkedInResult receives the token; a null token is ignored there and nothing is sent
        // to the presenter.
        linkedInIntegration.initialize(context, accessToken -> onLinkedInResult(accessToken));

        linkedInIntegration.loginIntoLinkedIn();
        logAmplitudeSignInEvent(true);
    }

    private void onLinkedInResult(String accessToken) {
        if (accessToken != null) {
            AuthInfo authInfo = new AuthInfo();
            authInfo.authAccessTokenOrEmail = accessToken;
            authInfo.authProviderOrPassword = "linkedin";
            authInfo.socialLogin = true;
            mLoginUserPresenter.handleAuthInfo(authInfo, organization);
        }
    }

    @OnClick(R.id.sign_up_btn)
    public void signUpButtonClicked() {
        // Hands the organization to the host for sign-up, then finishes the hosting activity so
        // this screen is removed.
        if (loginListener != null) {
            loginListener.goToSignUp(organization);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void signInWithGoogle() {
        if (PresentationUtility.isGooglePlayServicesAvailable(context)) {
            try {
                // Shows a may-not-work warning when the debug build constant is release with
                // currentSelection 1, or the release constant is release with currentSelection 0;
                // && binds tighter than ||, so each pair groups correctly. The warning does not
                // stop sign-in.
                if (("release".equalsIgnoreCase(EdDomainConstant.debugBuildType)
                        && EdDomainConstant.currentSelection == 1)
                        || "release".equalsIgnoreCase(EdDomainConstant.releaseBuildType)
                        && EdDomainConstant.currentSelection == 0) {
                    showMessage(mGoogleAuthMayNotWork);
                }

            } catch (Exception exception) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in onSignInClicked ==>> " + exception.getMessage());
                }
            }
            startGoogleSignIn();
        }
    }

    private void startGoogleSignIn() {
        if (EdDataConstant.enableLog) {
            Timber.d("Start the retrieval process for a server auth code.");
            Timber.d("open Google Sign In activity");
        }
        // With no client, as when Play Services were unavailable in populateViews, the tap has no
        // effect.
        if (googleApiClient != null) {
            Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(intent, GOOGLE_SIGN_IN_REQUEST_CODE);
        }

    }



    /**
     * Builds the analytics properties, where sub_class tells whether an organization is loaded;
     * the event name depends only on the flag, and every call site in this class passes true.
     */
    private void logAmplitudeSignInEvent(boolean thirdParty) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action.type", "view");
            jsonObject.put("where.page_class", "login");
            if (organization != null) {
                jsonObject.put("where.sub_class", "post_org");
            } else {
                jsonObject.put("where.sub_class", "blue_page");
            }
            jsonObject.put("where.login_type", "sign_in");
        } catch (JSONException exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in logAmplitudeSignInEvent ==>> " + exception.getMessage());
            }
        }
        if (thirdParty) {
            AmplitudeUtil.logEvent("tp_signin_selected", jsonObject);
        } else {
            AmplitudeUtil.logEvent("email_signin_selected", jsonObject);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (EdDataConstant.enableLog) {
            Timber.d("called  onActivityResult !");
            Timber.d("requestCode ==> " + requestCode);
            Timber.d("resultCode ==> " + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Only the Google request code with a non-null intent is handled here; everything
            // else, including a Google result with null data, goes to the Facebook manager.
            if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE && data != null) {

                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (EdDataConstant.enableLog) {
                    Timber.d("onActivityResult:GET_AUTH_CODE:success:" + result.getStatus().isSuccess());
                }
                if (result.isSuccess()) {
                    GoogleSignInAccount acct = result.getSignInAccount();
                    if (acct != null) {
                        // The server auth code is sent as the credential together with the account
                        // id; it can be null and is forwarded as is.
                        String authCode = acct.getServerAuthCode();

                        if (EdDataConstant.enableLog) {
                            Timber.d("User: " + acct.getDisplayName());
                            Timber.d("User ID: " + acct.getId());
                            Timber.d("Auth Code received: " + (authCode != null));
                        }
                        AuthInfo authInfo = new AuthInfo();
                        authInfo.authAccessTokenOrEmail = authCode;
                        authInfo.authProviderOrPassword = "google";
                        authInfo.authUserId = acct.getId();
                        authInfo.socialLogin = true;
                        if (mLoginUserPresenter != null) {
                            mLoginUserPresenter.handleAuthInfo(authInfo, organization);
                        }

                    } else {
                        showMessage(context.getString(R.string.login_google_failed));
                    }
                } else {
                    // 12501: the user cancelled the Google sign-in
                    if (result.getStatus().getStatusCode() != 12501) {
                        // Any other failure status shows the generic Google failure message, and
                        // the status code is logged either way.
                        showMessage(context.getString(R.string.login_google_failed));
                    }
                    if (EdDataConstant.enableLog) {
                        Timber.d("NOT Success Status: " + result.getStatus().getStatusCode());
                    }
                }
            } else {
                if (EdDataConstant.enableLog) {
                    Timber.d(" Calling Facebook Callback Manager From Activity Result ");
                }
                // CallbackManager dispatches to the FacebookCallback registered in
                // registerFacebookCallback when the request is its own.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (NullPointerException ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("NullPointerException in Login Fragment onActivityResult: " + ex);
            }
        }
    }

    private void signOutGoogle() {

        if (EdDataConstant.enableLog) {
            Timber.d("called  signOut !");
            Timber.d("Google Signout");
        }

        // Signs out only when a client exists and is connected; the sign-out result is only
        // logged, then auto-management is stopped and the client disconnected.
        if (PresentationUtility.isGooglePlayServicesAvailable(context) && googleApiClient != null && googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                    new ResultCallback() {
                        @Override
                        public void onResult(@NonNull Result result) {
                            logSignOutResult((Status) result);
                        }


                        public void logSignOutResult(Status status) {
                            if (EdDataConstant.enableLog) {
                                Timber.d("signOut:onResult: " + status);
                            }
                        }
                    }
            );
            googleApiClient.stopAutoManage((AppCompatActivity) context);
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Google sign-out runs on every stop of the fragment; any exception from it is only
            // logged.
            signOutGoogle();
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Social Sign Out Exception: " + ex);
            }
        }
    }

    /**
     * Connection failures are only logged; nothing else reacts to them.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (EdDataConstant.enableLog) {
            Timber.d("onConnectionFailed:" + connectionResult);
        }
    }

    public void showSnackBar() {
        // Used by the SSO handler when no internet connection is found.
        SnackBarUtil.showNoInternetSnackBarForView(mConstraintLayout, context, 0);
    }


    /**
     * Called by the presenter once the user is loaded: it identifies the user to the analytics
     * utilities with the presenter's provider, resets three stored preferences, then hands the
     * user and provider to the listener.
     */
    @Override
    public void onUserReady(User user) {
        if (EdDataConstant.enableLog) {
            Timber.d("called navigateToNextScreen!");
        }

        AmplitudeUtil.identifyUser(user, mLoginUserPresenter.getProvider(), organization);
        CleverTapUtil.getInstance(context).trackLoginUser(user, organization);
        GoogleAnalyticsUtil.trackLogin(mLoginUserPresenter.getProvider());

        PreferenceUtil prefUtil = PreferenceUtil.getInstance(context);
        // These three keys are reset on every successful login, before the listener navigates
        // away.
        prefUtil.putBoolean("prescreen.enabled", false);
        prefUtil.putString("access.google.calendar", null);
        prefUtil.putString("accountName", null);

        if (loginListener != null) {
            loginListener.onLoginSuccess(mLoginUserPresenter.getProvider(), user);
        }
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
        // String concatenation prints homePageUrl as null when the organization had no home page.
        showMessage(getString(R.string.login_message_already_logged_in_to_org) + " " + homePageUrl);
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        // The presenter's way to re-arm or hold the guard shared by the email and forgot-password
        // taps.
        loginEnabled = enabled;
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    /**
     * Receives adapter taps; error messages from the adapter are shown through showError.
     */
    ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener thirdPartyLoginListener = new ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener() {
        @Override
        public void onErrorMessage(String message) {
            showError(message);
        }

        @Override
        public void onSsoSelected(SingleSignOns sso) {
            // ssoName must be non-null here; the entry added in populateViews carries the
            // enterprise SSO label as its ssoName, which is how it is matched below.
            String sourceName = sso.ssoName.toLowerCase();

            String endPoint = "";
            // Offline taps show the no-internet snackbar and stop before anything is stored.
            if (!SystemUtil.isInternetAvailable(context)) {
                showSnackBar();
            } else {
                // The organization endpoint and host name are written to a private preferences
                // file for every provider, including Google, Facebook and LinkedIn, before
                // dispatch.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences((context.getString(R.string.login_string_constant_saml)), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();


                if (organization.homePage != null) {
                    endPoint = PresentationUtility.replaceHttpWithHttps(organization.homePage);
                } else {
                    endPoint = EdDataUtility.getSubdomainUrl(context, organization.hostName);
                }

                editor.putString(getActivity().getString(R.string.login_saml_organization_endpoint), endPoint);
                editor.putString("orgHostName", organization.hostName);

                editor.apply();
                logAmplitudeSignInEvent(true);
                // Dispatch order: enterprise SSO label, then Google, Facebook and LinkedIn labels,
                // each compared case-insensitively; any other name is treated as a web sign-on.
                if (mLoginWithEnterpriseSSOStr.equalsIgnoreCase(sourceName)) {
                    loginListener.onSsoSelected(organization);
                } else if (mGoogleLabel.equalsIgnoreCase(sourceName)) {
                    signInWithGoogle();
                } else if (mFacebookLabel.equalsIgnoreCase(sourceName)) {
                    loginWithFacebook();
                } else if (mLinkdinLabel.equalsIgnoreCase(sourceName)) {
                    loginWithLinkedIn();
                } else {
                    String destination = "";
                    // org_oauth and lxp_oauth use webAuthenticationUrl joined with an ampersand,
                    // others use authenticationUrl joined with a question mark; both append the
                    // platform parameters and the native_scheme return address.
                    if ("org_oauth".equalsIgnoreCase(sourceName) || "lxp_oauth".equalsIgnoreCase(sourceName)) {
                        destination = sso.webAuthenticationUrl + "&" + PresentationUtility.getRequestPlatformParams() + "&native_scheme=learnapp://saml?cookie=";
                    } else {
                        if (sso.authenticationUrl != null) {
                            destination = sso.authenticationUrl + "?" + PresentationUtility.getRequestPlatformParams() + "&native_scheme=learnapp://saml?cookie=";
                        }
                    }
                    // When authenticationUrl was null the destination stays empty and fails this
                    // check, showing the generic failure message; otherwise the authority is
                    // replaced by the organization's custom domain and the browser navigator opens
                    // it.
                    if (PresentationUtility.isWebUrl(destination)) {
                        String authUrl = PresentationUtility.replaceUrlAuthority(destination, organization.customDomain);
                        BrowserNavigator.openSsoAuth(context, authUrl, null, organization.id);
                    }else{
                        showMessage(mSomeThingWentWrong);
                    }
                }
            }
        }

    };
}
