/*
 * Presents an organization's sign-in screen and starts whichever login flow the user picks from
 * the organization's list of single sign-ons. onCreate pulls the session service, organization and
 * user from the host activity through LoginListener. onActivityCreated injects the presenter,
 * registers the Facebook callback, shows the organization's logo and name, and fills a
 * RecyclerView whose taps reach ssoListener. Google, Facebook and LinkedIn results become an
 * AuthInfo handed to LoginUserPresenter.handleAuthInfo, while other entries open a browser at a
 * URL built from the organization record. The presenter answers through the LoginUserView
 * callbacks, and onUserReady records analytics, resets some preferences and tells the host that
 * login succeeded.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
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
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Acts as the presenter's view and as the Google API client's connection-failure listener. All
 * organization data comes from the host activity, not from fragment arguments.
 */
public class LoginFragment extends LoadDataFragment implements LoginUserView, GoogleApiClient.OnConnectionFailedListener {
    @BindView(com.galvatro.R.id.org_login_home_url)
    AppCompatTextView mOrgHomeUrl;

    @BindView(com.galvatro.R.id.org_login_instruction_message)
    AppCompatTextView mOrgLoginInstructionMessage;

    @BindView(com.galvatro.R.id.login_org_logo)
    AppCompatImageView mOrgLogoImage;

    @BindView(com.galvatro.R.id.privacy_policy_textview)
    AppCompatTextView mPrivacyPolicy;

    @BindString(com.galvatro.R.string.settings_privacy_policy)
    String mPrivacyPolicyTitle;

    @BindString(com.galvatro.R.string.onboarding_api_failure_msg)
    String mSomeThingWentWrong;

    @BindView(com.galvatro.R.id.signin_fragment_layout)
    ConstraintLayout mConstraintLayout;

    @BindString(com.galvatro.R.string.login_message_org_login_instruction)
    String mLoginMessageOrgLoginInstruction;

    /**
     * Tags the Google sign-in intent so onActivityResult can tell its result from the results it
     * forwards to the Facebook callback manager.
     */
    private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 9003;

    @Inject
    LoginUserPresenter mLoginUserPresenter;
    private boolean mLoading;
    private Context context;
    /**
     * Set only when the host activity implements LoginListener; onCreate and onUserReady check it
     * for null before use.
     */
    private LoginListener loginListener;
    /**
     * Created in initLoginCallbacks; onActivityResult passes every result that is not a Google
     * sign-in result to it, which is how the Facebook login result arrives.
     */
    private CallbackManager callbackManager;
    private Unbinder unbinder;
    /**
     * Copied from the host in onCreate; when null, onActivityCreated leaves the logo, name and SSO
     * list unfilled.
     */
    private Organization mOrganization;
    /**
     * Holds only the domain of the organization's home page, which onSignInSuccess appends to its
     * message.
     */
    private String mHomePageUrl;
    /**
     * Built only when Google Play Services is available; while it is null, startGoogleSignIn does
     * nothing.
     */
    private GoogleApiClient googleApiClient;

    /**
     * Taken from the host in onCreate and handed back out through getSessionManagerService.
     */
    SessionManagerService sessionManagerService;

    @BindView(com.galvatro.R.id.info_layout)
    LinearLayout mInfoLayout;

    @BindView(com.galvatro.R.id.info_text)
    AppCompatTextView mInfoTextView;

    @BindView(com.galvatro.R.id.org_third_party_login_rv)
    RecyclerView mOrgThirdPartyRv;

    @BindString(com.galvatro.R.string.login_message_socialauth_sso_button_text)
    String mLoginLableStr;

    @BindString(com.galvatro.R.string.login_saml_error_message)
    String mLoginSamlErrorMessage;

    @BindString(com.galvatro.R.string.login_dell_info_msg)
    String mLoginDellInfoMessage;

    @BindString(com.galvatro.R.string.login_and_signup_message_socialauth_email_button_text)
    String mLoginAndSignupMessageSocialauthEmailButtonText;

    @BindString(com.galvatro.R.string.login_and_signup_message_socialauth_facebook_button_text)
    String mLoginAndSignupMessageSocialauthFacebookButtonText;

    @BindString(com.galvatro.R.string.login_and_signup_message_socialauth_google_button_text)
    String mLoginAndSignupMessageSocialauthGoogleButtonText;

    @BindString(com.galvatro.R.string.login_and_signup_message_socialauth_linkedin_button_text)
    String mLoginAndSignupMessageSocialauthLinkedinButtonText;

    @BindString(com.galvatro.R.string.login_and_signup_message_socialauth_google_may_not_work)
    String mGoogleAuthMayNotWork;

    /**
     * mInfoVisible starts false, so the first tap shows the info text and the next tap hides it
     * again.
     */
    @OnClick(com.galvatro.R.id.info_icon)
    public void onClickInfoIcon() {
        mInfoVisible = !mInfoVisible;
        if (mInfoTextView != null) {
            mInfoTextView.setVisibility(mInfoVisible ? View.VISIBLE : View.GONE);
        }
    }

    @BindString(com.galvatro.R.string.login_office365_failed)
    String mLoginOffice365Failed;
    private boolean mInfoVisible;
    private ThirdPartyLoginAdapter mThirdPartyLoginAdapter;

    /**
     * Used only to supply the organization id for the no-connection snackbar; a null user sends 0.
     */
    private User mUser;

    /**
     * Takes no arguments because onCreate reads the organization and user from the host activity.
     */
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for resources, preferences and SDK calls; it is read again by getViewContext.
        context = getActivity();

        if (getActivity() instanceof LoginListener) {
            loginListener = (LoginListener) getActivity();
        }

        // The session service, organization and user stay null when the host does not implement
        // LoginListener.
        if (loginListener != null) {
            sessionManagerService = loginListener.getSessionManagerService();
            mOrganization = loginListener.getOrganization();
            mUser = loginListener.getUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.galvatro.R.layout.loginfeature_fragment_social_auth, container, false);
        // Only stored; setLoginEnabled overwrites it.
        mLoading = true;
        // Binding must happen here because onActivityCreated writes to the bound views straight
        // away; onDestroyView releases it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Launches the Google account picker; the result comes back to onActivityResult under
     * REQUEST_CODE_GOOGLE_SIGN_IN.
     */
    private void startGoogleSignIn() {
        if (googleApiClient != null) {
            if (EdDataConstant.enableLog) {
                Timber.d("Start the retrieval process for a server auth code.");
                Timber.d("open Google Sign In activity");
            }
            Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(intent, REQUEST_CODE_GOOGLE_SIGN_IN);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mOrgLoginInstructionMessage.setText(mLoginMessageOrgLoginInstruction);
        // Injects and attaches the presenter and creates the Facebook callback manager; it must
        // run before any login flow can start.
        initLoginCallbacks();

        if (mOrganization != null) {
            if (mOrganization.homePage != null) {
                // Stored for onSignInSuccess; without a home page the user sees a message and
                // mHomePageUrl stays null.
                mHomePageUrl = PresentationUtility.getDomainFromUrl(mOrganization.homePage);
            } else {
                // The fallback text is used only in the debug log line.
                String hostName = mOrganization.hostName != null ? mOrganization.hostName : "Not available!";
                if (EdDataConstant.enableLog) Timber.e("No home page link for org: " + hostName);
                showMessage("Oops, organization home page not available.");
            }
            // The image URL gets an https scheme before loading, and the logo is loaded whether or
            // not a home page exists.
            String imageUrl = PresentationUtility.addHttpsScheme(mOrganization.imageUrl);
            ImageUtil.getInstance().loadImage(getActivity(), imageUrl, mOrgLogoImage, false);

            mOrgHomeUrl.setText(mOrganization.name);
            if (mOrganization.singleSignOns != null) {
                // Each SSO entry becomes a row; taps and adapter errors come back through
                // ssoListener.
                mThirdPartyLoginAdapter = new ThirdPartyLoginAdapter(context, mOrganization.singleSignOns, "old_login_screen");
                mThirdPartyLoginAdapter.setListener(ssoListener);
                mOrgThirdPartyRv.setLayoutManager(new LinearLayoutManager(context));
                mOrgThirdPartyRv.setAdapter(mThirdPartyLoginAdapter);
            } else {
                if (EdDataConstant.enableLog) Timber.e("SingleSignOns list is null");
            }
        } else {
            if (EdDataConstant.enableLog) Timber.d("Org is still not set");
        }

        // Without Play Services no client is built, so startGoogleLogin and sign-out skip Google
        // entirely.
        if (PresentationUtility.isGooglePlayServicesAvailable(context)) {
            googleApiClient = PresentationUtility.buildGoogleApiClient(context, this);
        }

        // In the "skillset" flavor the instruction is removed from the layout, while the org name
        // is made INVISIBLE and so still takes up its space.
        if (PresentationUtility.isAppFlavor("skillset")) {
            hideOrgLoginInstruction();
        }

        // For host names that PresentationUtility marks as special, the info banner and its text
        // are shown.
        if (mOrganization != null && PresentationUtility.isSpecialDomainName(mOrganization.hostName)) {
            showOrgInfoMessage();
        }
    }

    /**
     * Routes a tapped SSO entry to its login flow. With no connection only the snackbar is shown.
     * Email entries go to the host's email screen. Google, Facebook, LinkedIn and "office365" keys
     * start their own flows. Any other key opens a browser at the entry's authentication URL.
     */
    ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener ssoListener = new ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener() {
        @Override
        public void onSsoSelected(SingleSignOns singleSignOns) {
            // The lowercased ssoName is matched case-insensitively against the button-text string
            // resources, so an entry only reaches the Google, Facebook or LinkedIn flow when its
            // ssoName equals that text.
            final String ssoKey = singleSignOns.ssoName.toLowerCase();

            if (!SystemUtil.isInternetAvailable(context)) {
                showNoConnectionMessage();
            } else {
                // Both fields must match: name "Email" with ssoName "lxp_oauth" goes to email
                // login, but name "Google" with ssoName "email" falls through to the third-party
                // branch.
                if ("email".equalsIgnoreCase(singleSignOns.name) &&
                        ("email".equalsIgnoreCase(singleSignOns.ssoName)
                                || "lxp_oauth".equalsIgnoreCase(singleSignOns.ssoName))) {
                    loginListener.navigateToEmailLogin(mOrganization);
                    logSignInEvent(false);
                } else {
                    // The third-party event is logged before the provider is chosen, so it is
                    // recorded for every non-email entry.
                    logSignInEvent(true);
                    if (mLoginAndSignupMessageSocialauthGoogleButtonText.equalsIgnoreCase(ssoKey)) {
                        startGoogleLogin();
                    } else if (mLoginAndSignupMessageSocialauthFacebookButtonText.equalsIgnoreCase(ssoKey)) {
                        startFacebookLogin();
                    } else if (mLoginAndSignupMessageSocialauthLinkedinButtonText.equalsIgnoreCase(ssoKey)) {
                        startLinkedInLogin();
                    } else if ("office365".equalsIgnoreCase(ssoKey)) {
                        startOffice365Login();
                    } else {
                        String authenticationUrl = "";
                        // The organization endpoint and host name are saved in a private
                        // preference file named by a string resource before the browser opens, so
                        // the later browser callback can be matched to this organization.
                        SharedPreferences preferences = getActivity().getSharedPreferences(context.getString(com.galvatro.R.string.login_string_constant_saml), Context.MODE_PRIVATE);
                        SharedPreferences.Editor preferencesEditor = preferences.edit();
                        // Uses the home page upgraded to https; without one it builds a subdomain
                        // URL from the host name.
                        String organizationHomeUrl = mOrganization.homePage != null
                                ? PresentationUtility.replaceHttpWithHttps(mOrganization.homePage)
                                : EdDataUtility.getSubdomainUrl(context, mOrganization.hostName);
                        preferencesEditor.putString(getActivity().getString(com.galvatro.R.string.login_saml_organization_endpoint), organizationHomeUrl);
                        preferencesEditor.putString("orgHostName", mOrganization.hostName);
                        preferencesEditor.apply();
                        // "org_oauth" and "lxp_oauth" use webAuthenticationUrl, which already
                        // carries a query string and so gets "&". Other keys use authenticationUrl
                        // with "?". When authenticationUrl is null, the URL stays empty.
                        if (!"org_oauth".equalsIgnoreCase(ssoKey) && !"lxp_oauth".equalsIgnoreCase(ssoKey)) {
                            if (singleSignOns.authenticationUrl != null) {
                                authenticationUrl = singleSignOns.authenticationUrl + "?" + PresentationUtility.getRequestPlatformParams() +
                                        "&native_scheme=learningapp://saml?cookie=";
                            }
                        } else {
                            authenticationUrl = singleSignOns.webAuthenticationUrl + "&" + PresentationUtility.getRequestPlatformParams() +
                                    "&native_scheme=learningapp://saml?cookie=";
                        }
                        // An empty or malformed URL fails this check, so the user sees the generic
                        // error message instead of a browser.
                        if (PresentationUtility.isWebUrl(authenticationUrl)) {
                            // Swaps the URL's host for the organization's custom domain before
                            // opening it together with the organization id.
                            String finalUrlToOpen = PresentationUtility.replaceUrlAuthority(authenticationUrl, mOrganization.customDomain);
                            BrowserNavigator.openSsoAuth(context, finalUrlToOpen, null,mOrganization.id);
                        } else {
                            showMessage(mSomeThingWentWrong);
                        }
                    }
                }
            }
        }

        // Errors reported by the adapter are shown through the fragment's showError.
        @Override
        public void onErrorMessage(String error) {
            showError(error);
        }
    };

    /**
     * Saves the same endpoint and host-name preferences as the default SSO branch and then opens
     * the URL in an external browser rather than through BrowserNavigator. A null entry shows the
     * SAML error, and an entry without authenticationUrl does nothing.
     */
    private void handleSamlLogin(SingleSignOns singleSignOns) {

        if (singleSignOns != null) {
            if (singleSignOns.authenticationUrl != null) {
                SharedPreferences preferences = getActivity().getSharedPreferences(context.getString(com.galvatro.R.string.login_string_constant_saml), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                String organizationHomeUrl = mOrganization.homePage != null ? PresentationUtility.replaceHttpWithHttps(mOrganization.homePage) : EdDataUtility.getSubdomainUrl(context, mOrganization.hostName);
                editor.putString(getActivity().getString(com.galvatro.R.string.login_saml_organization_endpoint), organizationHomeUrl);
                editor.putString("orgHostName", mOrganization.hostName);
                editor.apply();
                String authenticationUrl = singleSignOns.authenticationUrl + "?" + PresentationUtility.getRequestPlatformParams() +
                        "&native_scheme=learningapp://saml?cookie=";

                PresentationUtility.openInExternalBrowser(getActivity(), Uri.parse(authenticationUrl));
            }
        } else {
            showMessage(mLoginSamlErrorMessage);
            if (EdDataConstant.enableLog) Timber.d("authenticationUrl is blank");
        }
    }

    /**
     * Follows the same steps as handleSamlLogin, but writes to a different preference file and
     * endpoint key, both taken from string resources.
     */
    private void handleSalesforceLogin(SingleSignOns singleSignOns) {
        if (singleSignOns != null) {
            if (singleSignOns.authenticationUrl != null) {
                SharedPreferences preferences = getActivity().getSharedPreferences(context.getString(com.galvatro.R.string.login_string_constant_salesforce), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                String organizationHomeUrl = mOrganization.homePage != null ? PresentationUtility.replaceHttpWithHttps(mOrganization.homePage) : EdDataUtility.getSubdomainUrl(context, mOrganization.hostName);
                editor.putString(getActivity().getString(com.galvatro.R.string.login_salesforce_organization_endpoint), organizationHomeUrl);
                editor.putString("orgHostName", mOrganization.hostName);
                editor.apply();
                String authenticationUrl = singleSignOns.authenticationUrl + "?" + PresentationUtility.getRequestPlatformParams() +
                        "&native_scheme=learningapp://saml?cookie=";
                PresentationUtility.openInExternalBrowser(getActivity(), Uri.parse(authenticationUrl));
            }
        } else {
            showMessage(mLoginSamlErrorMessage);
            if (EdDataConstant.enableLog) Timber.d("authenticationUrl is blank");
        }
    }

    /**
     * Sends one analytics event: "tp_signin_selected" for third-party logins and
     * "email_signin_selected" otherwise. where.sub_class is "post_org" when an organization is set
     * and "blue_page" when it is not.
     */
    private void logSignInEvent(boolean isThridPartyLogin) {
        JSONObject baseProperties = new JSONObject();
        try {
            baseProperties.put("action.type", "view");
            baseProperties.put("where.page_class", "login");
            if(mOrganization!=null) {
                baseProperties.put("where.sub_class", "post_org");
            } else {
                baseProperties.put("where.sub_class", "blue_page");
            }
            baseProperties.put("where.login_type", "sign_in");
        } catch (JSONException jsonException) {
            // If a put fails, the event is still sent with whatever properties were added before
            // the failure.
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeSignInEvent ==>> " + jsonException.getMessage());
        }

        String sourceType;
        if (isThridPartyLogin) {
            sourceType = "tp_signin_selected";
            AmplitudeUtil.logEvent(sourceType, baseProperties);
        } else {
            sourceType = "email_signin_selected";
            AmplitudeUtil.logEvent(sourceType, baseProperties);
        }
    }

    /**
     * Sends "org_signin_selected" with fixed properties that do not depend on the fragment's
     * state.
     */
    private void logOrgSignInEvent() {
        JSONObject baseProperties = new JSONObject();
        try {
            baseProperties.put("action.type", "view");
            baseProperties.put("where.page_class",  "login");
            baseProperties.put("where.sub_class",  "blue_page");
            baseProperties.put("object.class", "org");
            baseProperties.put("where.login_type", "org_sign_in");
        } catch (JSONException jsonException) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeSignInEvent ==>> " + jsonException.getMessage());
        }
        String eventType = "org_signin_selected";
        AmplitudeUtil.logEvent (eventType, baseProperties);
    }

    private void hideOrgLoginInstruction() {
        mOrgLoginInstructionMessage.setVisibility(View.GONE);
        // INVISIBLE keeps the org name's space in the layout, unlike GONE on the instruction
        // above.
        mOrgHomeUrl.setVisibility(View.INVISIBLE);
    }

    private void startLinkedInLogin() {
        LinkedInIntegration linkedInIntegration = new LinkedInIntegration();
        // The integration calls back with an access token, and handleLinkedInResult turns it into
        // an AuthInfo.
        linkedInIntegration.initialize(context, s -> handleLinkedInResult(s));
        linkedInIntegration.loginIntoLinkedIn();
    }

    private void handleLinkedInResult(String accessToken) {
        // A null token ends the flow silently, with no message shown.
        if (accessToken == null) return;
        AuthInfo authInfo = new AuthInfo();
        authInfo.authAccessTokenOrEmail = accessToken;
        // The provider string tells the presenter which backend social login to run; the token
        // goes in the field shared with email logins.
        authInfo.authProviderOrPassword = "linkedin";
        authInfo.socialLogin = true;
        mLoginUserPresenter.handleAuthInfo(authInfo, mOrganization);
    }

    private void showOrgInfoMessage() {
        if (mInfoLayout != null) mInfoLayout.setVisibility(View.VISIBLE);
        if (mInfoTextView != null) mInfoTextView.setText(mLoginDellInfoMessage);
    }

    /**
     * Looks for the first SSO entry whose name matches the office365 string resource and stops
     * after it, even when that entry has no webAuthenticationUrl. If no entry matches, nothing
     * happens. A missing organization or SSO list shows the failure message instead.
     */
    public void startOffice365Login() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoConnectionMessage();
        } else {
            if (mOrganization != null && mOrganization.singleSignOns != null) {
                for (SingleSignOns singleSignOns : mOrganization.singleSignOns) {
                    if (singleSignOns.name.equalsIgnoreCase(context.getString(com.galvatro.R.string.login_string_constant_office365))) {
                        if (singleSignOns.webAuthenticationUrl != null) {
                            // webAuthenticationUrl already carries a query string, so the platform
                            // parameters and native scheme are joined with "&".
                            String authenticationUrl = singleSignOns.webAuthenticationUrl
                                    + "&"
                                    + PresentationUtility.getRequestPlatformParams()
                                    + "&native_scheme=learningapp://saml?cookie=";

                            if (PresentationUtility.isWebUrl(authenticationUrl)) {
                                // The host is replaced by the organization's custom domain, as in
                                // the default SSO branch.
                                String finalUrlToOpen = PresentationUtility.replaceUrlAuthority(authenticationUrl, mOrganization.customDomain);
                                BrowserNavigator.openSsoAuth(context, finalUrlToOpen, null,mOrganization.id);
                            } else {
                                showMessage(mSomeThingWentWrong);
                            }
                        }
                        break;
                    }
                }
            } else {
                showMessage(mLoginOffice365Failed);
                if (EdDataConstant.enableLog) Timber.d("authenticationUrl is blank");
            }
        }
    }

    private void startFacebookLogin() {
        // The SDK opens its own login UI; the result returns through onActivityResult to
        // callbackManager and then to the callback registered in initLoginCallbacks.
        LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "basic_info", "email", "user_location", "user_friends"));
        logSignInEvent(true);
    }

    public void showNoConnectionMessage() {
        // Shown on the root layout; with no user the snackbar gets organization id 0.
        SnackBarUtil.showNoInternetSnackBarForView(mConstraintLayout, context, mUser == null ? 0 : mUser.organizationId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (EdDataConstant.enableLog) {
            Timber.d("called  onActivityResult !");
            Timber.d("requestCode ==> " + requestCode);
            Timber.d("resultCode ==> " + resultCode);
        }

        super.onActivityResult(requestCode, resultCode, data);

        // Any NullPointerException raised while handling either provider's result is caught and
        // only logged in debug builds. The user then sees the generic error message.
        try {
            // A Google request code with null data falls to the else branch and is passed to the
            // Facebook callback manager.
            if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN && data != null) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (EdDataConstant.enableLog)
                    Timber.d("onActivityResult:GET_AUTH_CODE:success:" + result.getStatus().isSuccess());
                if (result.isSuccess()) {
                    GoogleSignInAccount acct = result.getSignInAccount();
                    if (acct != null) {
                        // The server auth code is sent even when it is null; the debug log records
                        // only whether one arrived.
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
                        // The Google account id travels with the auth code, so the presenter gets
                        // both the code and the user id.
                        mLoginUserPresenter.handleAuthInfo(authInfo, mOrganization);
                    } else {
                        showMessage(context.getString(com.galvatro.R.string.login_google_failed));
                    }
                } else {
                    // Cancelling the picker is silent; every other failure status shows the Google
                    // failure message.
                    if (result.getStatus().getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        showMessage(context.getString(com.galvatro.R.string.login_google_failed));
                    }
                    if (EdDataConstant.enableLog) Timber.d("NOT Success Status: " + result.getStatus().getStatusCode());
                }
            } else {
                if (EdDataConstant.enableLog) Timber.d(" Calling Facebook Callback Manager From Activity Result ");
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (NullPointerException exception) {
            if (EdDataConstant.enableLog) Timber.e("NullPointerException in Login Fragment onActivityResult: " + exception);
            showMessage(mSomeThingWentWrong);
        }
    }

    /**
     * Runs only when the client is connected; signOut is queued before stopAutoManage and
     * disconnect because it needs a connected client, and its result is only logged.
     */
    private void signOutFromSocialProviders() {
        if (PresentationUtility.isGooglePlayServicesAvailable(context)) {
            if (googleApiClient != null && googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        handleSignOutStatus((Status) result);
                    }

                    public void handleSignOutStatus(Status status) {
                        if (EdDataConstant.enableLog) Timber.d("signOut:onResult: " + status);
                    }
                });
                googleApiClient.stopAutoManage(getActivity());
                googleApiClient.disconnect();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (EdDataConstant.enableLog) Timber.d("onConnectionFailed:" + connectionResult);
    }

    @Override
    public void onStop() {
        // Each time the fragment stops, Google and Facebook SDK sessions are ended; any exception
        // is logged so that stopping still completes.
        super.onStop();
        try {
            signOutFromSocialProviders();
            LoginManager.getInstance().logOut();
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) Timber.e("Social Sign Out Exception: " + exception);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's resume and pause follow the fragment's own lifecycle.
        mLoginUserPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mLoginUserPresenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views and destroys the presenter. Any Throwable is caught and logged in
        // debug builds so that view teardown continues.
        super.onDestroyView();
        try {
            if (unbinder != null) unbinder.unbind();
            if (mLoginUserPresenter != null) {
                mLoginUserPresenter.destroy();
            }
        } catch (Throwable thr) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in onDestroyView ==>> %s ", thr.getMessage());
        }
    }

    @Override
    public void onUserReady(User user) {
        // Called by the presenter once a user is available. Analytics are recorded first, then
        // preferences are reset, and the host is told last.
        if (EdDataConstant.enableLog) Timber.d("called navigateToNextScreen!");

        // The provider comes from the presenter, so the three trackers and the host receive the
        // same login provider.
        AmplitudeUtil.identifyUser(user, mLoginUserPresenter.getProvider(), mOrganization);
        CleverTapUtil.getInstance(context).trackLoginUser(user, mOrganization);
        GoogleAnalyticsUtil.trackLogin(mLoginUserPresenter.getProvider());

        // Stores fixed values after login: the change-password flag true, the calendar access and
        // account name null, and prescreen false.
        PresentationUtility.saveBooleanPreference(context, "show.change.password.flag", true);
        PresentationUtility.saveStringPreference(context, "access.google.calendar", null);
        PresentationUtility.saveStringPreference(context, "accountName", null);
        PresentationUtility.saveBooleanPreference(context, "prescreen.enabled", false);

        if (loginListener != null) {
            loginListener.onLoginSuccess(mLoginUserPresenter.getProvider(), user);
        }
    }

    @Override
    public Organization getOrganization() {
        return mOrganization;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return sessionManagerService;
    }

    /**
     * Left empty; this view takes no action for this presenter step.
     */
    @Override
    public void showNextStep() {

    }

    @Override
    public void onSignInSuccess() {
        // With a home-page domain the message is the resource text plus a space and the domain;
        // without one it is the resource text alone.
        String signInMessage = getString(com.galvatro.R.string.login_message_already_logged_in_to_org) + (mHomePageUrl != null ? " " + mHomePageUrl : "");
        showMessage(signInMessage);
    }

    /**
     * Requires a LoginComponent from the host: the presenter is injected before attachView, and
     * the Facebook callback is registered once per activity creation.
     */
    private void initLoginCallbacks() {
        getComponent(LoginComponent.class).inject(this);
        mLoginUserPresenter.attachView(this);

        callbackManager = CallbackManager.Factory.create();
        mPrivacyPolicy.setOnClickListener(view -> onPrivacyPolicyClicked(view));

        // Facebook results arrive here only after onActivityResult forwards them to
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                if (EdDataConstant.enableLog) Timber.d("Facebook login was successful");
                String token = accessToken.getToken();
                // A null token skips the presenter, but "Authentication Successful" is still
                // logged.
                if (token != null) {
                    AuthInfo authInfo = new AuthInfo();
                    authInfo.authAccessTokenOrEmail = token;
                    authInfo.authProviderOrPassword = "facebook";
                    authInfo.authUserId = accessToken.getUserId();
                    authInfo.socialLogin = true;

                    mLoginUserPresenter.handleAuthInfo(authInfo, mOrganization);
                }
                if (EdDataConstant.enableLog) Timber.d("Authentication Successful");
            }

            @Override
            public void onCancel() {
                if (EdDataConstant.enableLog) Timber.d("Facebook login was canceled");
            }

            @Override
            public void onError(FacebookException exception) {
                // Unlike the other log calls here, this error log does not check enableLog.
                Timber.e(context.getString(com.galvatro.R.string.login_facebook_failed) + exception.getMessage());
                showMessage(context.getString(com.galvatro.R.string.login_facebook_failed));
            }
        });
    }

    /**
     * Uses the default policy URL unless the organization, its privacy options and its policy URL
     * are all non-null, in which case the organization's URL wins.
     */
    private void onPrivacyPolicyClicked(View view) {
        String privacyPolicyUrl = "https://www.learnapp.example/corp/privacy-policy/";
        if (mOrganization != null && mOrganization.orgPrivacyOptions != null &&
                mOrganization.orgPrivacyOptions.orgPrivacyPolicy != null) {
            privacyPolicyUrl = mOrganization.orgPrivacyOptions.orgPrivacyPolicy;
        }
        loginListener.openPrivacyPolicy(privacyPolicyUrl, mPrivacyPolicyTitle);
    }

    private void startGoogleLogin() {
        if (PresentationUtility.isGooglePlayServicesAvailable(context)) {
            try {
                // && binds tighter than ||, so the warning shows when the debug build type is
                // "release" with selection 1, or when the release build type is "release" with
                // selection 0.
                if ("release".equalsIgnoreCase(EdDomainConstant.debugBuildType) && EdDomainConstant.currentSelection == 1
                        || "release".equalsIgnoreCase(EdDomainConstant.releaseBuildType) && EdDomainConstant.currentSelection == 0) {
                    showMessage(mGoogleAuthMayNotWork);
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog) Timber.e("Exception caught in onSignInClicked ==>> " + e.getMessage());
            }
            // Sign-in starts whether or not the warning was shown.
            startGoogleSignIn();
        }
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        // Only records the flag; nothing in this fragment reads it back.
        mLoading = enabled;
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    /**
     * The host activity's side of the contract: it supplies the organization, user and session
     * service, and handles navigation to email login, privacy policy and post-login screens.
     */
    public interface LoginListener {
        void navigateToEmailLogin(Organization organization);

        void onLoginSuccess(String provider, User user);

        Organization getOrganization();

        SessionManagerService getSessionManagerService();

        User getUser();

        void openPrivacyPolicy(String privacyPolicyUrl, String policyTitle);
    }
}
