/*
 * Sign-up screen that offers email sign-up and third-party sign-up for the organization supplied
 * by the host activity. onCreateView binds the views and fills the logo, name, messages and
 * provider list from that organization. onActivityCreated then injects the presenter and registers
 * the Facebook callback, so the presenter cannot be used during onCreateView. A tap on a provider
 * goes to Google, Facebook, LinkedIn or a browser-based SSO flow, and each in-app flow ends by
 * passing a token to the presenter's signUp. A user produced by the presenter reaches the activity
 * through showUser, and stopping the fragment signs out of both Google and Facebook.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.newLogin.view.adapter.ThirdPartyLoginAdapter;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.presenter.SignUpPresenter;
import com.galvatro.feature.signup.view.SignUpView;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.LinkedInIntegration;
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

/**
 * Registers itself as the connection-failure listener when the Google client is built in
 * onCreateView, so failures arrive in onConnectionFailed.
 */
public class SignUpFragment extends LoadDataFragment  implements SignUpView, GoogleApiClient.OnConnectionFailedListener {

    /**
     * onActivityResult checks this code to separate Google sign-in results from everything else,
     * which goes to Facebook.
     */
    private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 9003;
    @BindView(R.id.privacy_policy_textview)
    AppCompatTextView mPrivacyPolicy;

    @BindView(R.id.signup_org_logo)
    AppCompatImageView mOrgLogoImage;
    @BindView(R.id.signup_fragment_layout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.org_login_home_url)
    AppCompatTextView mOrgHomeUrl;
    @BindView(R.id.org_third_party_login_rv)
    RecyclerView mOrgThirdPartyRv;
    @BindView(R.id.org_login_closed_msg)
    AppCompatTextView mOrgLoginClosedMsg;
    @BindView(R.id.org_signup_email_button)
    AppCompatButton mOrgEmailSignUpButton;
    @Inject
    SignUpPresenter mSignUpPresenter;
    @BindView(R.id.org_signup_instruction_message)
    AppCompatTextView mOrgSignupInstructionMessage;
    @BindString(R.string.signup_message_socialauth_org_signup_instruction)
    String mSignupMessageSocialauthOrgSignupInstruction;
    @BindString(R.string.login_and_signup_message_socialauth_facebook_button_text)
    String mLoginAndSignupMessageSocialauthFacebookButtonText;
    @BindString(R.string.login_and_signup_message_socialauth_google_button_text)
    String mLoginAndSignupMessageSocialauthGoogleButtonText;
    @BindString(R.string.login_and_signup_message_socialauth_linkedin_button_text)
    String mLoginAndSignupMessageSocialauthLinkedinButtonText;
    /**
     * Copied from the activity in initialize, so it is null until onActivityCreated has run. It is
     * exposed to the presenter side through getSessionManagerService.
     */
    SessionManagerService sessionManagerService;
    @BindString(R.string.login_and_signup_message_socialauth_email_button_text)
    String mLoginAndSignupMessageSocialauthEmailButtonText;
    @BindString(R.string.onboarding_api_failure_msg)
    String mSomeThingWentWrong;
    @BindString(R.string.login_and_signup_message_socialauth_google_may_not_work)
    String mGoogleAuthMayNotWork;
    @BindString(R.string.org_closed_msg)
    String mOrgClosedMessageStr;
    @BindString(R.string.schedule_ama_invitation_message2)
    String mAMAInvitationMsg;

    /**
     * Set in onCreateView from the host activity and used as the source of the organization, the
     * deeplink payload and every navigation callback.
     */
    private SignUpListener signUpListener;
    private Organization organization;
    private ThirdPartyLoginAdapter thirdPartyLoginAdapter;
    private CallbackManager callbackManager;
    private GoogleApiClient googleApiClient;
    private Unbinder unbinder;
    private Context context;
    private static final String PRIVACY_POLICY_LINK_DEFAULT = "https://www.company.example/corp/privacy-policy/";
    /**
     * Google sign-in status code that onActivityResult treats as a user cancel, so no failure
     * message is shown for it.
     */
    private static final int GOOGLE_USER_CANCELLED = 12501;
    @BindString(R.string.settings_privacy_policy)
    String mPrivacyPolicyLabelString;
    @BindString(R.string.settings_privacy_policy)
    String mPrivacyPolicyTitle;


    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signupfeature_fragment_social_auth, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host activity must implement SignUpListener, or this cast throws ClassCastException.
        signUpListener = (SignUpListener) getActivity();
        context = getActivity();
        organization = signUpListener.getOrganization();
        //Setting UI values from strings
        mOrgSignupInstructionMessage.setText(mSignupMessageSocialauthOrgSignupInstruction);
        mOrgEmailSignUpButton.setText(mLoginAndSignupMessageSocialauthEmailButtonText);
        mOrgLoginClosedMsg.setText(mOrgClosedMessageStr);
        EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context));

        if (organization != null && organization.homePage != null) {
            PresentationUtility.replaceHttpWithHttps(organization.homePage);
        } else if (organization != null) {
            EdDataUtility.getSubdomainUrl(context, organization.hostName);
        }

        // With a null organization, the logo, name, provider list and messages keep their layout
        // defaults, and only a debug line is logged.
        if (organization != null) {
            String orgAvatarUrl = PresentationUtility.addHttpsScheme(organization.imageUrl);
            // An ama_invite deeplink shows the inviter's photo in place of the organization logo.
            if (signUpListener.getDeeplinkPayload() != null && "ama_invite".equalsIgnoreCase(signUpListener.getDeeplinkPayload().$deeplink_path)) {
                ImageUtil.getInstance().loadImage(getActivity(), signUpListener.getDeeplinkPayload().inviter_photo, mOrgLogoImage, false);
            }else {
                ImageUtil.getInstance().loadImage(getActivity(), orgAvatarUrl, mOrgLogoImage, false);
            }
            mOrgHomeUrl.setText(organization.name);
            if (organization.singleSignOns != null) {
                // The list is filtered before it reaches the adapter. Taps on its rows arrive in
                // thirdPartyLoginListener.
                List<SingleSignOns> singleSignOnsDataList = PresentationUtility.filterSsoProviders(organization.singleSignOns);
                thirdPartyLoginAdapter = new ThirdPartyLoginAdapter(context, singleSignOnsDataList, "old_login_screen");
                thirdPartyLoginAdapter.setListener(thirdPartyLoginListener);
                mOrgThirdPartyRv.setLayoutManager(new LinearLayoutManager(context));
                mOrgThirdPartyRv.setAdapter(thirdPartyLoginAdapter);
                // The closed message is shown only when sign-up is blocked for this organization.
                // The invite check below can override this.
                if(PresentationUtility.isSignUpBlocked(organization)) {
                    mOrgLoginClosedMsg.setVisibility(View.VISIBLE);
                }else {
                    mOrgLoginClosedMsg.setVisibility(View.GONE);
                }

                // Runs after the blocked-signup choice, so for an ama_invite deeplink the text
                // becomes the inviter name, a space and the invitation string, for example "X"
                // plus the message. The view is forced visible even when sign-up is open.
                if (signUpListener.getDeeplinkPayload() != null && "ama_invite".equalsIgnoreCase(signUpListener.getDeeplinkPayload().$deeplink_path)) {
                    String message = signUpListener.getDeeplinkPayload().inviter_name+" " +mAMAInvitationMsg;
                    mOrgLoginClosedMsg.setText(message);
                    mOrgLoginClosedMsg.setVisibility(View.VISIBLE);
                }

                // The email button is hidden unless the organization's SSO list has an email
                // entry.
                if (!PresentationUtility.hasEmailSso(organization.singleSignOns)) {
                    mOrgEmailSignUpButton.setVisibility(View.GONE);
                } else {
                    mOrgEmailSignUpButton.setVisibility(View.VISIBLE);
                }

            } else {
                if (EdDataConstant.enableLog) {
                    Timber.e("SingleSignOns list is null");
                }
            }
        } else {
            if (EdDataConstant.enableLog) {
                Timber.d("Org is still not set");
            }
        }

        // Without Play Services, googleApiClient stays null, and signOutGoogle checks for that
        // before using it.
        if (PresentationUtility.isGooglePlayServicesAvailable(context)) {
            googleApiClient = PresentationUtility.buildGoogleApiClient(context, this);
        }
        return view;
    }

    /**
     * Uses mPrivacyPolicy and signUpListener, which onCreateView sets. That is why this runs from
     * onActivityCreated and not earlier.
     */
    private void initialize() {
        if (EdDataConstant.enableLog) {
            Timber.d("called initialize !");
            Timber.d("injecting fragment !");
        }
        // Injection fills mSignUpPresenter, so setView and every signUp call depend on this step
        // having run.
        getComponent(SignUpComponent.class)
                .inject(this);
        mSignUpPresenter.setView(this);
        sessionManagerService = signUpListener.getSessionManager();
        // callbackManager must exist before any non-Google activity result arrives, because
        // onActivityResult forwards those results to it.
        callbackManager = CallbackManager.Factory.create();
        mPrivacyPolicy.setOnClickListener(view -> onPrivacyPolicyClicked(view));

        // On success, a non-null Facebook access token goes to signUp with provider "facebook".
        // Cancel and error only log, so the screen stays as it was.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (EdDataConstant.enableLog) {
                    Timber.d("in onSuccess method of LoginManager.getInstance().registerCallback !");
                }
                AccessToken accessToken = loginResult.getAccessToken();
                if (EdDataConstant.enableLog) {
                    Timber.d("Facebook login was successful");
                }
                String authToken = accessToken.getToken();
                if (EdDataConstant.enableLog) {
                    Timber.d("authToken received: " + (authToken != null));
                }
                if (authToken != null) {
                    mSignUpPresenter.signUp(authToken, "facebook");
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
            public void onError(FacebookException e) {
                if (EdDataConstant.enableLog) {
                    Timber.e(context.getString(R.string.login_facebook_failed) + e.getMessage());
                }
            }
        });

    }

    private void onPrivacyPolicyClicked(View view) {
        // Uses the organization's own privacy policy link when the whole chain is non-null. If any
        // step is null, it uses the default link, and the screen title is the privacy-policy label
        // string.
        signUpListener.openUrl(organization != null && organization.orgPrivacyOptions != null && organization.orgPrivacyOptions.orgPrivacyPolicy != null ? organization.orgPrivacyOptions.orgPrivacyPolicy : PRIVACY_POLICY_LINK_DEFAULT, mPrivacyPolicyLabelString);
    }

    /**
     * Offline, only a snackbar appears. Online, the activity takes over the email flow and the
     * event is logged as non-third-party.
     */
    @OnClick(R.id.org_signup_email_button)
    public void signUpByMail() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoInternetMessage();
        } else {
            signUpListener.onEmailSignUp();
            logAmplitudeSignUpEvent(false);
        }
    }

    /**
     * The LinkedIn token comes back asynchronously through the callback, which hands it to
     * sendLinkedInToken.
     */
    private void loginWithLinkedIn() {
        LinkedInIntegration linkedInIntegration = new LinkedInIntegration();
        linkedInIntegration.initialize(context, val -> sendLinkedInToken(val));
        linkedInIntegration.loginIntoLinkedIn();
    }

    /**
     * A null LinkedIn token is dropped without any message to the user.
     */
    private void sendLinkedInToken(final String authToken) {
        if (authToken != null) {
            mSignUpPresenter.signUp(authToken, "linkedin");
        }
    }

    /**
     * The result comes back through onActivityResult with REQUEST_CODE_GOOGLE_SIGN_IN. A
     * NullPointerException while building the intent is only logged, so nothing opens.
     */
    private void startGoogleSignIn() {
        try {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN);
        } catch (NullPointerException e) {
            if (EdDataConstant.enableLog) {
                Timber.e(" Exception caught in getAuthCode() ==> " + e.getMessage());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    private void loginWithFacebook() {
        if (getActivity() != null) {
            // The outcome returns through onActivityResult to callbackManager, which calls the
            // FacebookCallback registered in initialize. The sign-up event is logged as
            // third-party only when an activity is present.
            LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "basic_info", "email", "user_location", "user_friends"));
            logAmplitudeSignUpEvent(true);
        }
    }

    public void showNoInternetMessage() {
        // The snackbar is anchored on the root constraint layout.
        SnackBarUtil.showNoInternetSnackBarForView(mConstraintLayout, context, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (EdDataConstant.enableLog) {
            Timber.d("called onActivityResult !");
            Timber.d("requestCode ==>" + requestCode);
            Timber.d("requestCode ==>" + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (EdDataConstant.enableLog) {
                    Timber.d("onActivityResult:GET_AUTH_CODE:success:" + result.getStatus().isSuccess());
                }

                // A success with an account sends the server auth code to signUp with provider
                // "google". A success without an account shows the Google failure message.
                if (result.isSuccess()) {
                    GoogleSignInAccount acct = result.getSignInAccount();
                    if (acct != null) {
                        String authCode = acct.getServerAuthCode();
                        if (EdDataConstant.enableLog) {
                            Timber.d("User: " + acct.getDisplayName());
                            Timber.d("User ID: " + acct.getId());
                            Timber.d("Auth Code received: " + (authCode != null));
                        }
                        mSignUpPresenter.signUp(authCode, "google");
                    } else {
                        showMessage(context.getString(R.string.login_google_failed));
                    }
                } else {
                    // A failed result shows the failure message for every status code except the
                    // cancel code, so a user who backs out sees nothing.
                    int statusCode = result.getStatus().getStatusCode();
                    if (statusCode != GOOGLE_USER_CANCELLED) {
                        showMessage(context.getString(R.string.login_google_failed));
                    }
                    if (EdDataConstant.enableLog) {
                        Timber.d("NOT Success Status: " + statusCode);
                    }
                }
            } else {
                // Every request code other than the Google one is passed to Facebook's
                // callbackManager.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in SignUpFragment ==> " + e.getMessage());
            }
        }
    }

    /**
     * Does nothing unless Play Services are available and the client is non-null and connected.
     * The signOut result is only logged, and the client is then released from auto-management and
     * disconnected.
     */
    private void signOutGoogle() {
        if (PresentationUtility.isGooglePlayServicesAvailable(context)) {
            if (googleApiClient != null && googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        logStatus((Status) result);
                    }

                    public void logStatus(Status status) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("signOut:onResult: " + status);
                        }
                    }
                });
                googleApiClient.stopAutoManage(getActivity());
                googleApiClient.disconnect();
            }
        }
    }

    /**
     * Revokes the app's Google access through the same client and only logs the status the call
     * returns.
     */
    private void revokeGoogleAccess() {
        Auth.GoogleSignInApi.revokeAccess(googleApiClient).setResultCallback(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                logStatus((Status) result);
            }

            public void logStatus(Status status) {
                if (EdDataConstant.enableLog) {
                    Timber.d("revokeAccess:onResult: " + status);
                }
            }
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (EdDataConstant.enableLog) {
            Timber.d("onConnectionFailed:" + connectionResult);
        }
    }

    /**
     * Any exception from the warning check is logged and swallowed, so sign-in starts whether or
     * not the warning could be shown.
     */
    private void onGoogleSignInClicked() {

        try {
            // Shows the may-not-work warning only with Play Services present and one of the two
            // build-type and currentSelection pairs matching "release".
            if (PresentationUtility.isGooglePlayServicesAvailable(context) && (("release".equalsIgnoreCase(EdDomainConstant.debugBuildType) && EdDomainConstant.currentSelection == 1) || ("release".equalsIgnoreCase(EdDomainConstant.releaseBuildType) && EdDomainConstant.currentSelection == 0))) {
                showMessage(mGoogleAuthMayNotWork);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in onSignUpClicked ==>> " + e.getMessage());
            }
        }
        startGoogleSignIn();
    }

    /**
     * The provider name comes from the presenter, and the organization from this fragment. Nothing
     * is forwarded if the listener was never set.
     */
    @Override
    public void showUser(User user) {
        if (signUpListener != null) {
            signUpListener.onUserAuthenticated(user, mSignUpPresenter.getProvider(), organization);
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

    /**
     * Receives row taps from the provider list built in onCreateView.
     */
    ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener thirdPartyLoginListener = new ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener() {
        @Override
        public void onSsoSelected(SingleSignOns singleSignOns) {
            // The SSO name is lowercased and then compared, ignoring case, with the localized
            // button texts. The in-app flows start only when ssoName matches one of those strings.
            String name = singleSignOns.ssoName.toLowerCase();
            if (!SystemUtil.isInternetAvailable(context)) {
                showNoInternetMessage();
            } else {
                // Logged as a third-party selection for every provider, before branching, whenever
                // the device is online.
                logAmplitudeSignUpEvent(true);
                if (mLoginAndSignupMessageSocialauthGoogleButtonText.equalsIgnoreCase(name)) {
                    onGoogleSignInClicked();
                } else if (mLoginAndSignupMessageSocialauthFacebookButtonText.equalsIgnoreCase(name)) {
                    loginWithFacebook();
                } else if (mLoginAndSignupMessageSocialauthLinkedinButtonText.equalsIgnoreCase(name)) {
                    loginWithLinkedIn();
                } else {
                    String authenticationUrl = "";
                    // The organization endpoint and host name are written to private preferences
                    // before the browser flow starts. The endpoint is the home page with https, or
                    // else the subdomain URL built from the host name.
                    SharedPreferences.Editor loginSsoEditor = getActivity()
                            .getSharedPreferences(context.getString(R.string.login_string_constant_saml),
                                    Context.MODE_PRIVATE).edit();
                    String orgUrl = organization.homePage != null ?
                            PresentationUtility.replaceHttpWithHttps(organization.homePage)
                            : EdDataUtility.getSubdomainUrl(context, organization.hostName);
                    loginSsoEditor.putString(getActivity().getString(R.string.login_saml_organization_endpoint),
                            orgUrl);
                    loginSsoEditor.putString("orgHostName", organization.hostName);
                    loginSsoEditor.apply();
                    String scheme;
                    if ("org_oauth".equalsIgnoreCase(name) || "lxp_oauth".equalsIgnoreCase(name)) {
                        scheme = "sampleapp://saml?cookie=";
                        authenticationUrl = singleSignOns.webAuthenticationUrl
                                + "&" + PresentationUtility.getRequestPlatformParams()
                                + "&native_scheme=" + scheme;
                    } else {
                        if (singleSignOns.authenticationUrl != null) {
                            scheme = "sampleapp://saml?cookie=";
                            authenticationUrl = singleSignOns.authenticationUrl
                                    + "?" + PresentationUtility.getRequestPlatformParams()
                                    + "&native_scheme=" + scheme;
                        }
                    }
                    // When authenticationUrl was null, the string stays empty and reaches this
                    // check. If the URL is not a web URL, the generic failure message is shown
                    // instead of opening a browser.
                    if (PresentationUtility.isWebUrl(authenticationUrl)) {
                        // The host is switched to the organization's custom domain before the SSO
                        // page opens in the browser.
                        authenticationUrl = PresentationUtility.replaceUrlAuthority(authenticationUrl, organization.customDomain);
                        BrowserNavigator.openSsoAuth(context, authenticationUrl, null, organization.id);
                    } else {
                        showMessage(mSomeThingWentWrong);
                    }
                }
            }
        }

        @Override
        public void onErrorMessage(String s) {
            showError(s);
        }
    };

    /**
     * Both event names carry the same four properties, and only the name depends on isThirdParty.
     * If a put fails, the error is logged and the event is still sent with the properties already
     * added.
     */
    private void logAmplitudeSignUpEvent(boolean isThirdParty) {
        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put("action.type", "view");
            eventObject.put("where.page_class", "login");
            eventObject.put("where.sub_class", "blue_page");
            eventObject.put("where.login_type", "create_account");
        } catch (JSONException e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in logAmplitudeSignUpEvent ==>> " + e.getMessage());
            }
        }
        if (isThirdParty)
            AmplitudeUtil.trackEventWithProperties("tp_signup_selected", eventObject);
        else
            AmplitudeUtil.trackEventWithProperties("email_signup_selected", eventObject);

    }

    /**
     * Every stop signs out of Google and Facebook, so a provider session does not carry over when
     * the screen comes back. A failure in either step is only logged.
     */
    @Override
    public void onStop() {

        super.onStop();
        try {

            signOutGoogle();
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Social Sign Out Exception: " + e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Views are unbound and the presenter is stopped here, not in onStop. Any Throwable from these
     * steps is logged and not rethrown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
            if (mSignUpPresenter != null) {
                mSignUpPresenter.onStop();
            }
        } catch (Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in onDestroyView ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Contract the host activity must implement. onCreateView casts the activity to this type, so
     * a host without it fails there.
     */
    public interface SignUpListener {
        void onUserAuthenticated(User user, String provider, Organization org);

        void openUrl(String url, String title);

        void onEmailSignUp();

        Organization getOrganization();

        DeeplinkPayload getDeeplinkPayload();

        SessionManagerService getSessionManager();
    }
}
