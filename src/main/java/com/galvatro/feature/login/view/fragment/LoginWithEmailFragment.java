/*
 * Shows the email step of sign-in: an email field whose button style tracks whether the text is a
 * valid address, the organization's name and logo, and a button that hands the email to the host
 * activity. The host activity must implement LoginWithEmailFragmentListener. It supplies the
 * session manager and organization in onActivityCreated and receives an AuthInfo when a valid
 * email is submitted. The fragment also acts as a LoginUserView: after injection, the
 * LoginUserPresenter is attached to it and can read the organization and session manager back
 * through its getters. The presenter is destroyed together with the view.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.feature.login.view.LoginUserView;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.facebook.login.LoginManager;

import java.util.Properties;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class LoginWithEmailFragment extends LoadDataFragment implements LoginUserView {

    private Unbinder unbinder;
    private LoginWithEmailFragmentListener listener;

    @BindView(R.id.coordinator_layout) ConstraintLayout mConstraintLayout;
    @BindView(R.id.email) AutoCompleteTextView mEmail;
    @BindView(R.id.signin_email_button) AppCompatButton mEmailSignInButton;
    @BindView(R.id.signup_org_logo) AppCompatImageView mOrgLogoImage;
    @BindView(R.id.org_name) AppCompatTextView mOrganizationLabel;
    @BindView(R.id.email_text_input_layout) TextInputLayout mEmailTextInputLayout;

    /**
     * activity and fragmentActivity both hold the host activity from onCreateView. orgDomainName
     * and domainProperties are set only when no organization is supplied.
     */
    private Context activity;
    private FragmentActivity fragmentActivity;
    private String orgDomainName;
    private Properties domainProperties;

    @Inject LoginUserPresenter mLoginUserPresenter;
    private SessionManagerService sessionManager;
    private Organization organization;

    @BindString(R.string.login_password_empty_message) String mLoginPasswordEmptyMsg;
    @BindString(R.string.login_email_valid_message) String mLoginEmailValidMsg;
    @BindString(R.string.reset_password_links_msg) String mResetPasswordLinksMsg;
    @BindString(R.string.signup_email_error_not_found) String mSignupEmailerrorNotFound;
    @BindString(R.string.login_screen_prompt_email) String mLoginScreenPromptEmail;
    @BindString(R.string.okay) String mOkayMsg;
    @BindString(R.string.enter_email_text) String mEnterEmailTextMsg;

    public static LoginWithEmailFragment newInstance() {
        return new LoginWithEmailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.loginfeature_fragment_login_with_email, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The cast throws ClassCastException if the host does not implement the listener. listener
        // must be set here because onActivityCreated uses it directly.
        listener = (LoginWithEmailFragmentListener) getActivity();
        activity = getActivity();
        fragmentActivity = getActivity();

        SystemUtil.attachKeyboardHider(rootView, fragmentActivity);

        mEmail.setHint(""); //overriding default placeholder
        // The prompt text goes on the TextInputLayout rather than on the field itself.
        mEmailTextInputLayout.setHint(mLoginScreenPromptEmail);
        return rootView;
    }

    public void showSnackBar() {
        // Shows the no-internet snack bar on the root constraint layout.
        SnackBarUtil.showNoInternetSnackBarForView(mConstraintLayout, activity, 0);
    }

    private void logSignInViewEvent() {
        // Builds the analytics properties. A JSONException is only logged, and the event is still
        // sent with whatever properties were added before the failure. It is sent on every submit
        // that passes the connectivity check, whether the email is valid or not.
        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put("action.type", "view");
            eventProperties.put("where.page_class", "login");
            eventProperties.put("where.sub_class", "email_password_page");
            eventProperties.put("object.class", "User");
            eventProperties.put("where.login_type", "sign_in");
        } catch (JSONException jsonException) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in logAmplitudeEvent ==>> " + jsonException.getMessage());
            }
        }
        AmplitudeUtil.trackEventWithProperties("email_signin_submitted", eventProperties);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here. listener was set in onCreateView, the session manager and
        // organization are read before injection, and attachView comes last so the presenter can
        // reach both through the getters.
        super.onActivityCreated(savedInstanceState);

        sessionManager = listener.getSessionManager();
        setupOrganization();
        injectDependencies();
    }

    private void setupOrganization() {
        organization = listener.getOrganization();

        if (organization != null) {
            mOrganizationLabel.setText(organization.name);
            String logoUrl = PresentationUtility.addHttpsScheme(organization.imageUrl);

            // A hostName of "www", compared ignoring case, shows the bundled round drawable
            // instead of the remote logo. hostName must be non-null here, or equalsIgnoreCase
            // throws.
            if (organization.hostName.equalsIgnoreCase("www")){
                ImageUtil.getInstance().loadResourceImage(getActivity(), R.drawable.ed_pink_round_bg,
                        mOrgLogoImage, false);
            } else {
                ImageUtil.getInstance().loadImage(getActivity(), logoUrl, mOrgLogoImage, false);
            }
        } else {
            // Without an organization, the label comes from the org.domainname key of the
            // environment properties file and the bundled drawable is shown. onSignInSuccess
            // reuses orgDomainName.
            domainProperties = EdDomainUtility.loadProperties(activity,
                    EdDomainUtility.getEnvironmentPropertiesFile(activity));
            orgDomainName = (String) domainProperties.get("org.domainname");

            mOrganizationLabel.setText(orgDomainName);
            ImageUtil.getInstance().loadResourceImage(getActivity(), R.drawable.ed_pink_round_bg,
                    mOrgLogoImage, false);
        }

        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEmail.getText().toString().isEmpty() || !Patterns.EMAIL_ADDRESS.
                        matcher(mEmail.getText().toString().trim()).matches()) {
                    mEmailSignInButton.setBackgroundResource(R.drawable.continue_inactive_button_style);
                } else {
                    mEmailSignInButton.setBackgroundResource(R.drawable.continue_active_button_style);
                }
            }
        });
    }

    private void injectDependencies() {
        getComponent(LoginComponent.class).inject(this);
        mLoginUserPresenter.attachView(this);
    }

    @OnClick(R.id.signin_email_button)
    void onNextButtonClick() {
        // Without a connection, the snack bar is shown and nothing else happens, not even the
        // analytics event.
        if (!SystemUtil.isInternetAvailable(activity)) {
            showSnackBar();
            return;
        }

        if (Patterns.EMAIL_ADDRESS.matcher(mEmail.getText().toString().trim()).matches()) {
            SystemUtil.hideKeyboard(activity, mEmail);
            String email = mEmail.getText().toString().trim();

            // Build AuthInfo and hand it to the listener
            AuthInfo authInfo = new AuthInfo();
            authInfo.authAccessTokenOrEmail = email;
            // socialLogin false marks this AuthInfo as an email login; the host decides what
            // happens next.
            authInfo.socialLogin = false;

            listener.onSignInRequested(authInfo);
        } else if (mEmail.getText().toString().trim().isEmpty()) {
            showMessage(mEnterEmailTextMsg);
        } else {
            showMessage(mLoginEmailValidMsg);
        }
        logSignInViewEvent();
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Every stop logs out of any Facebook login session held by LoginManager; failures are
            // only logged.
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            Timber.e("Social Sign Out Exception: " + e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // mLoginUserPresenter is null only if injection never ran.
        if (mLoginUserPresenter != null) {
            mLoginUserPresenter.destroy();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return sessionManager;
    }

    /**
     * Shows the already-logged-in message followed by the organization name, or by orgDomainName
     * when no organization was supplied.
     */
    @Override
    public void onSignInSuccess() {
        showMessage(getString(R.string.login_message_already_logged_in_to_org) + " "
                + (organization != null ? organization.name : orgDomainName));
    }

    /**
     * The remaining LoginUserView callbacks are left empty in this fragment.
     */
    @Override
    public void showNextStep() {

    }

    @Override
    public void onUserReady(User user) {

    }

    @Override
    public void setLoginEnabled(boolean enabled) {

    }

    /**
     * Returns the host activity captured in onCreateView, or null before that runs.
     */
    @Override
    public Context getViewContext() {
        return activity;
    }

    /**
     * Host activity contract: it supplies the session manager and organization, and receives the
     * AuthInfo for a submitted email.
     */
    public interface LoginWithEmailFragmentListener {
        SessionManagerService getSessionManager();
        Organization getOrganization();
        void onSignInRequested(AuthInfo authInfo);
    }
}
