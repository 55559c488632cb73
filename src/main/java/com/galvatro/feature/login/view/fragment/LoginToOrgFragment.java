/*
 * Lets a user type an organization name and an optional domain, checks both against a regex read
 * from the environment properties, and passes a valid pair to the presenter's login. The host
 * activity must implement LoginToOrgListener. It supplies the current user and the session
 * manager, and it receives activityListener, whose onClose saves organization colors and reverts
 * the presenter's REST service. The presenter reports back through openOrganizationLogin,
 * onOrganizationSignUp and showError. The calls run in this order: onCreate reads the arguments
 * and the listener, onCreateView binds views and reads the properties, onActivityCreated injects
 * the presenter and fetches the session manager, and onResume starts the presenter.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.presenter.LoginToOrgPresenter;
import com.galvatro.feature.login.view.LoginToOrgView;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class LoginToOrgFragment extends LoadDataFragment implements LoginToOrgView {

    /**
     * Bundle key that newInstance writes and onCreate reads.
     */
    private static final String ARG_SIGN_UP_MODE = "signUpMode";

    /**
     * Per instance, read from the fragment arguments in onCreate.
     */
    private boolean signUpMode;
    /**
     * Host activity captured in onCreate, used as the Context for properties, resources, system
     * services and analytics calls.
     */
    private Context activity;
    /**
     * The "org.domainname" property split on literal dots, and it needs at least two parts. Index
     * 0 becomes the ".x." text after the org name, and index 1 is the domain hint and the fallback
     * when the domain field is blank; for example "a.b" gives [a, b], the label ".a." and the
     * default "b".
     */
    private String[] domainParts;
    /**
     * Regex from the "org.pattern" property, compiled case-insensitively each time it is used;
     * both the org name and the domain must match it in full.
     */
    private String orgPattern;
    /**
     * Set in onActivityCreated from the listener; read by openOrganizationLogin and by
     * activityListener's onClose.
     */
    private SessionManagerService sessionManager;
    private Unbinder unbinder;

    /**
     * Taken from the listener in onCreate and may be null; in that case the snackbar gets
     * organization id 0 and the feature-flag user gets a null email.
     */
    private User currentUser;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.org_name)
    AppCompatEditText mOrgName;

    @BindView(R.id.domain_name)
    AppCompatEditText mDomainName;

    @BindView(R.id.org_domain_name)
    AppCompatTextView mOrgDomainName;

    @Inject
    DownloadManagerService mDownloadManagerService;

    @BindView(R.id.button_login_to_org)
    AppCompatButton mOrgLoginButton;

    @Inject
    LoginToOrgPresenter mLoginToOrgPresenter;

    @BindView(R.id.login_to_org_instruction)
    AppCompatTextView mLoginToOrgInstruction;

    @BindView(R.id.login_to_org_error_message1)
    AppCompatTextView mLoginToOrgErrorMessage1;

    @BindView(R.id.login_to_org_error_message2)
    AppCompatTextView mLoginToOrgErrorMessage2;

    @BindString(R.string.signup_email_team_hint)
    String mOrgNameHint;

    /**
     * Same resource as mOrgNameHint; restored as the hint whenever the org name field is emptied.
     */
    @BindString(R.string.signup_email_team_hint)
    String mNewEnterOrgNameHint;

    @BindString(R.string.new_org_team_url_label)
    String mTeamUrlLabelText;

    @BindView(R.id.tv_team_url_label)
    AppCompatTextView mTeamUrlLabel;

    @BindString(R.string.login_message_login_to_organization_instruction)
    String mLoginMessageSignInToYourTeamStr;

    @BindString(R.string.signup_message_create_your_account_for_organization)
    String mSignupMessageCreateYourAccountForOrganization;

    @BindString(R.string.signup_email_edit_text_team_hint_use)
    String mSignupEmailEditTextTeamHintUse;

    @BindView(R.id.team_url_hint_info)
    AppCompatTextView mTeamUrlHintInfo;

    @BindString(R.string.login_message_error1)
    String mLoginMessageError1;

    @BindString(R.string.login_message_error2)
    String mLoginMessageError2;

    @BindString(R.string.login_message_error3)
    String mLoginMessageError3;

    /**
     * Registered with the host in onCreateView. On close it looks up the current user's
     * organization and saves its colors, ignoring lookup errors, then reverts the presenter's REST
     * service.
     */
    LoginToOrgActivity.LoginToOrgActivityListener activityListener = new LoginToOrgActivity.LoginToOrgActivityListener() {
        @Override
        public void onClose() {
            // Both checks are needed: sessionManager exists only after onActivityCreated, and
            // currentUser only if the host supplied one.
            if (sessionManager != null && currentUser != null) {
                sessionManager.getOrganization(new SingleSubscriber<Organization>() {
                    @Override
                    public void onSuccess(Organization value) {
                        PresentationUtility.saveOrgColors(activity, value);
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                }, currentUser.organizationId);
            }
            if (mLoginToOrgPresenter != null) {
                mLoginToOrgPresenter.revertRestApiService();
            }
        }
    };
    /**
     * Stays null unless the host activity implements LoginToOrgListener.
     */
    LoginToOrgListener listener = null;

    /**
     * Stores the mode in the fragment arguments, so it survives recreation by the system.
     */
    public static LoginToOrgFragment newInstance(boolean isSignUpMode) {
        LoginToOrgFragment fragment = new LoginToOrgFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SIGN_UP_MODE, isSignUpMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle args = getArguments();
        // Missing arguments mean login mode (false).
        signUpMode = args != null && args.getBoolean(ARG_SIGN_UP_MODE);

        if (activity instanceof LoginToOrgListener) {
            listener = (LoginToOrgListener) activity;
        }
        if (listener != null) {
            currentUser = listener.getCurrentUser();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginfeature_fragment_login_to_organization, container, false);
        // Binding must come before any use of the @BindView and @BindString fields below.
        unbinder = ButterKnife.bind(this, view);

        mLoginToOrgInstruction.setVisibility(View.VISIBLE);
        SystemUtil.attachKeyboardHider(view, getActivity());
        Properties properties = EdDomainUtility.loadProperties(activity, EdDomainUtility.getEnvironmentPropertiesFile(activity));
        String domainName = (String) properties.get("org.domainname");
        orgPattern = (String) properties.get("org.pattern");

        mOrgName.setHint(mOrgNameHint);
        mTeamUrlLabel.setText(mTeamUrlLabelText);
        if (domainName != null) {
            // Pattern.quote is needed because split takes a regex, in which a bare "." matches any
            // character.
            domainParts = domainName.split(Pattern.quote("."));
        }

        // the first part is shown after the org name, the second is the default domain
        String domainPrefix = ".".concat(domainParts[0]).concat(".");
        // With domainParts [a, b] this shows ".a." after the org name field.
        mOrgDomainName.setText(domainPrefix);

        String domainPart = domainParts[1];
        mDomainName.setHint(domainPart);

        if (listener != null) {
            // Lets the host call onClose when it closes.
            listener.setActivityListener(activityListener);
        }

        updateTexts();
        return view;
    }

    /**
     * Picks the instruction text by mode; sign-up mode also shows the team URL hint. The error
     * texts are filled in here but stay in their current visibility until showError reveals them.
     */
    private void updateTexts() {
        if (signUpMode) {
            mLoginToOrgInstruction.setText(mSignupMessageCreateYourAccountForOrganization);
            mTeamUrlHintInfo.setText(mSignupEmailEditTextTeamHintUse);
            mTeamUrlHintInfo.setVisibility(View.VISIBLE);
        } else {
            mTeamUrlHintInfo.setVisibility(View.GONE);
            mLoginToOrgInstruction.setText(mLoginMessageSignInToYourTeamStr);
        }
        mLoginToOrgErrorMessage1.setText(mLoginMessageError1);

        // Appends error 3 to the error 2 field on a new line, so the second error view shows both
        // messages.
        mLoginMessageError2 += "\n" + mLoginMessageError3;
        mLoginToOrgErrorMessage2.setText(mLoginMessageError2);
    }

    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, activity, currentUser != null ? currentUser.organizationId : 0);
    }

    /**
     * Runs on every text change of the org name field. It returns early when views are unbound.
     * Only the button's background changes; the button stays clickable either way, and
     * onClickLoginToOrg validates again.
     */
    @OnTextChanged(R.id.org_name)
    public void OnTextChangedEmailAutoCompleteTextView() {
        if (mOrgName == null || mOrgLoginButton == null || mOrgName.getText() == null || mLoginToOrgErrorMessage1 == null || mLoginToOrgErrorMessage2 == null || mLoginToOrgInstruction == null) {
            return;
        }
        if (!TextUtils.isEmpty(mOrgName.getText().toString())) {
            mOrgName.setHint("");
        } else {
            mOrgName.setHint(mNewEnterOrgNameHint);
        }
        String orgName = mOrgName.getText().toString().trim();
        // matches() needs the whole trimmed text to fit the pattern. For example, with a pattern
        // such as "[a-z]+", the input "acme " is trimmed to "acme" and matches, while "ac me" does
        // not.
        Pattern pattern = Pattern.compile(orgPattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(orgName);
        if (matcher.matches()) {
            mOrgLoginButton.setBackgroundResource(R.drawable.continue_active_button_style);
            // A valid name clears any shown errors and brings back the instruction that showError
            // hid.
            if (mLoginToOrgErrorMessage1.isShown() || mLoginToOrgErrorMessage2.isShown()) {
                mLoginToOrgInstruction.setVisibility(View.VISIBLE);
                mLoginToOrgErrorMessage1.setVisibility(View.GONE);
                mLoginToOrgErrorMessage2.setVisibility(View.GONE);
            }
        } else {
            mOrgLoginButton.setBackgroundResource(R.drawable.continue_inactive_button_style);
        }
    }

    @OnClick(R.id.button_login_to_org)
    void onClickLoginToOrg() {
        if (!SystemUtil.isInternetAvailable(activity)) {
            showSnackBar();
        } else {
            if (mOrgName == null || mDomainName == null || mOrgName.getText() == null || mDomainName.getText() == null)
                return;
            String inputOrgName = mOrgName.getText().toString().trim();
            String inputDomain = mDomainName.getText().toString().trim();
            if (inputDomain.isEmpty()) {
                // For example, a blank domain field with domainParts [a, b] becomes "b", which
                // must still match orgPattern.
                inputDomain = domainParts[1];
            }
            // The comparison ignores case, so "WWW" is rejected as well.
            if (!inputOrgName.equalsIgnoreCase("www")) {
                Pattern pattern = Pattern.compile(orgPattern, Pattern.CASE_INSENSITIVE);
                Matcher matcherOrgName = pattern.matcher(inputOrgName);
                Matcher matcherDomain = pattern.matcher(inputDomain);

                if (matcherOrgName.matches() && matcherDomain.matches()) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("orgName " + inputOrgName);
                        Timber.d("valid orgName");
                    }
                    mLoginToOrgPresenter.login(inputOrgName, inputDomain);
                } else {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Invalid orgName");
                    }
                    showMessage(getResources().getString(R.string.login_message_organization_error));
                }
            } else {
                showMessage(getResources().getString(R.string.login_message_organization_error));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dependencies are injected here, so mLoginToOrgPresenter and mDownloadManagerService are
        // null before this point; the presenter gets its view right after.
        getComponent(LoginComponent.class).inject(this);
        mLoginToOrgPresenter.attachView(this);
        // This call needs listener, so the host must implement LoginToOrgListener.
        sessionManager = listener.getSessionManager();
    }

    @Override
    public void openOrganizationLogin(final Organization organization) {
        if (listener == null || organization == null) {
            showMessage(activity.getResources().getString(R.string.onboarding_api_failure_msg));
            return;
        }
        sessionManager.getSessionIds(new SingleSubscriber<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> value) {
                if (value != null && value.contains(organization.id)) {
                    showMessage(activity.getResources().getString(R.string.login_login_to_org_error_same_org_login));
                } else {
                    mLoginToOrgPresenter.clearCache();
                    mDownloadManagerService.cancelAllDownloads(activity);
                    logSubmittedOrgName(organization.name);
                    LaunchDarklyLDUser launchDarklyLDUser = LaunchDarklyManager.getLaunchDarklyUser(activity, organization, currentUser != null ? currentUser.email : null);
                    // An empty string is sent when no user object could be built.
                    String encodedUser = launchDarklyLDUser != null ? launchDarklyLDUser.getAsUrlSafeBase64() : "";
                    int versionCode = EdDomainUtility.getVersionCode(activity);
                    mLoginToOrgPresenter.initLaunchDarkly(encodedUser, organization, versionCode);
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable error) {
                hideLoading();
                if (EdDataConstant.enableLog) {
                    Timber.e("error in retriving logged-in users orgIds" + error.getMessage());
                }
                showMessage(mLoginMessageError3);
            }
        });
        // Runs as soon as getSessionIds has been called, whichever callback fires later, so it
        // does not depend on the organization being accepted.
        PresentationUtility.updateGaTrackingId(organization.configs);
    }

    @Override
    public void onOrganizationSignUp(Organization organization) {
        // A null organization is ignored.
        if (organization != null) {
            listener.selectOrganization(organization);
        }
    }

    @Override
    public void showError(String message) {
        if (mLoginToOrgInstruction != null)
            mLoginToOrgInstruction.setVisibility(View.GONE);

        if (mLoginToOrgErrorMessage1 != null)
            mLoginToOrgErrorMessage1.setVisibility(View.VISIBLE);

        if (mLoginToOrgErrorMessage2 != null)
            mLoginToOrgErrorMessage2.setVisibility(View.VISIBLE);

        if (activity != null) {
            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);
        }
    }

    /**
     * If a put throws, the error is logged and the event is still sent with the properties added
     * before the failure.
     */
    private void logSubmittedOrgName(String orgName) {
        JSONObject jsonEventProperties = new JSONObject();
        try {
            jsonEventProperties.put("action.type", "view");
            jsonEventProperties.put("where.page_class", "login");
            jsonEventProperties.put("where.sub_class", "org_verification_page");
            jsonEventProperties.put("object.class", "org");
            jsonEventProperties.put("where.login_type", "org_sign_in");
            jsonEventProperties.put("where.org_name", orgName);

        } catch (JSONException e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in logAmplitudeEvent ==>> " + e.getMessage());
            }
        }
        AmplitudeUtil.logEvent("submitted_org_name", jsonEventProperties);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, and focuses the org name field with the
        // keyboard shown.
        mLoginToOrgPresenter.onStart();
        SystemUtil.showKeyboard(activity, mOrgName);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released before the views are unbound; unbinder is null if onCreateView
        // never ran.
        if (mLoginToOrgPresenter != null)
            mLoginToOrgPresenter.release();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Contract the host activity must meet; onActivityCreated and onOrganizationSignUp call it
     * without a null check.
     */
    public interface LoginToOrgListener {
        void selectOrganization(Organization organization);

        void setActivityListener(LoginToOrgActivity.LoginToOrgActivityListener listener);

        SessionManagerService getSessionManager();

        User getCurrentUser();
    }
}
