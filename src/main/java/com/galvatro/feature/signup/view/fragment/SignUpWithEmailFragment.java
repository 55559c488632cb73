/*
 * Runs the email step of signup for one organization. It reads the organization from the host
 * activity and shows its name, its logo and an optional acceptance prompt. It then checks the
 * typed email and hands it to an injected presenter, which reports back through showResult: on
 * success the email goes to the activity listener, and on failure the button is re-enabled. The
 * acceptanceRequired flag is set during view setup and is read both by the button styling and by
 * the submit check. The sign-in button does something else: it routes to SSO, login or signup
 * screens according to PresentationUtility domain checks.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter;
import com.galvatro.feature.signup.view.SignUpwithEmailUserView;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SignUpWithEmailFragment extends LoadDataFragment implements SignUpwithEmailUserView {
    @BindView(R.id.user_email)
    AutoCompleteTextView mUserEmail;
    @BindView(R.id.button_sign_up_with_email)
    AppCompatButton mEmailSignUpButton;
    @BindView(R.id.signup_org_logo)
    AppCompatImageView mOrgLogoImage;
    @BindView(R.id.signup_org_name)
    AppCompatTextView mOrgNameLabel;
    @BindView(R.id.signup_instruction)
    AppCompatTextView mSignupInstruction;
    @BindString(R.string.signup_message_socialauth_signup_with_email_instruction)
    String mSignupMessageSocialauthSignupWithEmailInstruction;
    @BindString(R.string.signup_edittext_signup_with_email_hint)
    String mSignupEdittextSignupWithEmailHint;
    @BindString(R.string.next_button_text)
    String mNextButtonText;
    @BindString(R.string.signupwithemail_validation_message_email)
    String mSignupEmailValidationErrorMsg;
    @BindString(R.string.invalid_email_domain_errormsg)
    String mInvalidEmailDomainErrorMsg;
    @BindString(R.string.error_please_accept_terms_and_conditions)
    String mStringUserAcceptanceErrorMessage;
    @BindString(R.string.onboarding_api_failure_msg)
    String mSomeThingWentWrong;
    @BindView(R.id.user_email_text_input_layout)
    TextInputLayout mUserEmailTextInputLayout;
    @BindView(R.id.cb_signUpEmailFrag_userAcceptanceMsg)
    AppCompatCheckBox mCheckBoxUserAcceptanceMessage;
    @BindView(R.id.tv_signUpEmailFrag_userAcceptanceMsg)
    AppCompatTextView mTextViewUserAcceptance;
    /**
     * Host activity, cast in onCreateView. It supplies the organization and receives the submitted
     * email and all navigation requests.
     */
    ConfirmEmailButtonListener listener = null;
    @Inject
    SignUpWithEmailPresenter mSignUpWithEmailPresenter;
    private Context context;
    private Organization organization;
    private Unbinder unbinder;
    /**
     * Starts from the organization's acceptance-prompt config. It is cleared when the prompt
     * message config is found but has no text, so the checkbox is then not needed to submit.
     */
    private boolean acceptanceRequired = false;

    /**
     * @return A new instance of this fragment.
     */
    public static SignUpWithEmailFragment newInstance() {
        return new SignUpWithEmailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.signupfeature_fragment_social_auth_with_email, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host activity must implement ConfirmEmailButtonListener, or this cast throws
        // ClassCastException. The organization shown and validated here comes from that activity.
        listener = (ConfirmEmailButtonListener) getActivity();
        context = getActivity();
        organization = listener.getOrganization();
        setOrganizationId(organization.id);
        mSignupInstruction.setText(mSignupMessageSocialauthSignupWithEmailInstruction);
        mEmailSignUpButton.setText(mNextButtonText);
        // The field's own hint is emptied and the hint is set on the TextInputLayout, so only the
        // layout's floating label shows the text.
        mUserEmail.setHint("");
        mUserEmailTextInputLayout.setHint(mSignupEdittextSignupWithEmailHint);
        SystemUtil.attachKeyboardHider(view, getActivity());
        // The domain comes from homePage when it is set, otherwise from hostName through
        // EdDataUtility. It is shown as the label only in the branch where organization is null.
        String name;
        if (organization.homePage != null) {
            name = PresentationUtility.getDomainFromUrl(organization.homePage);
        } else {
            name = EdDataUtility.getFullDomain(context, organization.hostName);
        }
        if (organization != null) {
            mOrgNameLabel.setText(organization.name);
            String imageUrl = PresentationUtility.addHttpsScheme(organization.imageUrl);
            // An organization whose host name is "www" (in any case) gets the bundled round
            // background drawable instead of its remote logo.
            if (organization.hostName.equalsIgnoreCase("www")) {
                ImageUtil.getInstance().loadResourceImage(getActivity(), R.drawable.ed_pink_round_bg, mOrgLogoImage, false);
            } else {
                ImageUtil.getInstance().loadImage(getActivity(), imageUrl, mOrgLogoImage, false);
            }
        } else {
            mOrgNameLabel.setText(name);
            ImageUtil.getInstance().loadResourceImage(getActivity(), R.drawable.ed_pink_round_bg, mOrgLogoImage, false);
        }
        // When the prompt is enabled, the loop below looks for the first config whose name matches
        // the prompt-message key, ignoring case. The break ensures only that first match decides
        // the visibility and the flag.
        acceptanceRequired = OrganizationUtil.isConfigEnabled(Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_FOR_SIGN_UP_ONBOARDING, organization);
        if (acceptanceRequired && organization != null) {
            if (organization.configs != null && organization.configs.size() > 0) {
                for (OrganizationConfig org : organization.configs) {
                    if (org != null && Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE.equalsIgnoreCase(org.name)) {
                        if (PresentationUtility.hasText(org.value)) {
                            // The message is rendered from markdown with links. The checkbox and
                            // its text are shown, and each toggle restyles the Next button.
                            MarkDownToHtmlUtil.setMarkdownTextWithLinks(context, mTextViewUserAcceptance, org.value, null, organization.id);
                            mCheckBoxUserAcceptanceMessage.setVisibility(View.VISIBLE);
                            mTextViewUserAcceptance.setVisibility(View.VISIBLE);
                            mCheckBoxUserAcceptanceMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    updateSignUpButtonState();
                                }
                            });
                        } else {
                            // A matching config with no text hides the prompt and drops the
                            // requirement, so submit no longer checks the box.
                            mCheckBoxUserAcceptanceMessage.setVisibility(View.GONE);
                            mTextViewUserAcceptance.setVisibility(View.GONE);
                            acceptanceRequired = false;
                        }
                        break;
                    }
                }
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // OnClickSignupWithEmail disables the button after a valid submit, so coming back to this
        // screen re-enables it. The null check covers views cleared by unbind.
        if (mEmailSignUpButton != null) {
            if (!mEmailSignUpButton.isEnabled()) {
                mEmailSignUpButton.setEnabled(true);
            }
        }
    }

    @OnClick(R.id.button_sign_in)
    void navigateToLoginFeature() {
        // The skillset app, or domain type T, goes through the sign-in routing. Every other case
        // goes through the signup routing.
        if (PresentationUtility.isSkillsetApp() || PresentationUtility.isDomainTypeT("skillset")) {
            proceedWithSignIn();
        } else {
            proceedWithSignUp();
        }
    }

    @OnTextChanged(value = R.id.user_email, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void OnTextChangedEmailAutoCompleteTextView() {
        updateSignUpButtonState();
    }

    @OnClick(R.id.button_sign_up_with_email)
    void OnClickSignupWithEmail() {
        // When offline, only a snackbar with organization id 0 is shown. No validation runs and no
        // event is logged.
        boolean isNetworkConnected = EdDomainUtility.isNetworkAvailable(context);
        if (!isNetworkConnected) {
            SnackBarUtil.showNoInternetSnackBarForView(mUserEmail, context, 0);
            return;
        }
        if (mUserEmail != null && mUserEmail.getText() != null) {
            String email = mUserEmail.getText().toString().trim();
            if (email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches() &&
                    PresentationUtility.isEmailDomainAllowed(email, organization) &&
                    ((acceptanceRequired
                            && mCheckBoxUserAcceptanceMessage.isChecked()) || !acceptanceRequired)) {
                showLoading();
                // The presenter is called only while the button is enabled. The button is then
                // disabled until showResult(false) or onResume turns it back on.
                if (mEmailSignUpButton.isEnabled()) {
                    mSignUpWithEmailPresenter.initializeWithEmail(email);
                    // When the organization has an email SSO entry, a magic link is also requested
                    // for the same email.
                    if (PresentationUtility.hasEmailSso(organization.singleSignOns)) {
                        mSignUpWithEmailPresenter.sendMagicLink(email);
                    }
                }
                mEmailSignUpButton.setEnabled(false);
            } else {
                if (EdDataConstant.enableLog) {
                    Timber.d("Invalid email");
                }
                // The rules are checked in the same order as the condition above, so only the
                // first failing rule's message shows. A malformed email with the box unchecked
                // shows only the validation message.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showError(mSignupEmailValidationErrorMsg);
                } else if (!PresentationUtility.isEmailDomainAllowed(email, organization)) {
                    showError(mInvalidEmailDomainErrorMsg);
                } else if (acceptanceRequired
                        && !mCheckBoxUserAcceptanceMessage.isChecked()) {
                    showError(mStringUserAcceptanceErrorMessage);
                }
            }
            // The event is logged for every online submit attempt, whether it is valid or not.
            logEmailSubmittedEvent();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, after onCreateView, so the presenter is null during view setup.
        // It is first used on a submit click.
        getComponent(SignUpComponent.class).inject(this);
        mSignUpWithEmailPresenter.attachView(this);
    }

    /**
     * Presenter callback. On success, the listener gets the field's current text, re-read and
     * trimmed. On failure, only the button is re-enabled.
     */
    @Override
    public void showResult(boolean success) {
        if (success) {
            if (listener != null && mUserEmail != null && mUserEmail.getText() != null) {
                String email = mUserEmail.getText().toString().trim();
                listener.onEmailSubmitted(email);
            }
        } else {
            if (mEmailSignUpButton != null) {
                mEmailSignUpButton.setEnabled(true);
            }
        }
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    /**
     * Only the background drawable changes, never the enabled state. Unlike submit, the domain
     * rule is not checked, so an email with a disallowed domain still looks active.
     */
    private void updateSignUpButtonState() {
        if (mUserEmail != null && mUserEmail.getText() != null) {
            String email = mUserEmail.getText().toString().trim();
            if (mEmailSignUpButton != null) {
                if ((email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()) &&
                        ((acceptanceRequired && mCheckBoxUserAcceptanceMessage.isChecked()) || !acceptanceRequired)) {
                    mEmailSignUpButton.setBackgroundResource(R.drawable.continue_active_button_style);
                } else {
                    mEmailSignUpButton.setBackgroundResource(R.drawable.continue_inactive_button_style);
                }
            }
        }
    }

    private void logEmailSubmittedEvent() {
        JSONObject extras = new JSONObject();
        try {
            extras.put("action.type", "view");
            extras.put("where.page_class", "login");
            extras.put("where.sub_class", "email_verification_page");
            extras.put("object.class", "User");
            extras.put("where.login_type", "create_account");
        } catch (JSONException e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in logAmplitudeSignUpWithEmailEvent ==>> " + e.getMessage());
            }
        }
        AmplitudeUtil.trackEventWithProperties("email_address_submitted", extras);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released before the views are unbound. Both steps are null-guarded in
        // case injection or binding never ran.
        if (mSignUpWithEmailPresenter != null) mSignUpWithEmailPresenter.release();
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Implemented by the host activity. Every navigation out of this screen and the email hand-off
     * go through it.
     */
    public interface ConfirmEmailButtonListener {

        void onEmailSubmitted(String email);

        void openSsoLogin(Organization pOrganization);

        void openLoginScreen(Organization pOrganization);

        void openSignUpScreen(Organization organization, boolean isSignUp);

        Organization getOrganization();
    }

    private void proceedWithSignIn() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoNetworkSnackBar();
        } else {
            // When none of the listed skillset domain types apply, the signup screen opens in
            // sign-in mode (isSignUp false). Otherwise, a lone SAML entry opens the browser flow
            // and anything else opens SSO login. The sign-in event is logged in every online case.
            if (!PresentationUtility.isDomainTypeU("skillset") && !PresentationUtility.isDomainTypeV("skillset")
                    && !PresentationUtility.isDomainTypeX("skillset") && !PresentationUtility.isDomainTypeW("skillset")
                    && !PresentationUtility.isDomainTypeY("skillset") && !PresentationUtility.isDomainTypeZ("skillset")
                    && !PresentationUtility.isDomainTypeJ("skillset") && !PresentationUtility.isDomainTypeK("skillset")
                    && !PresentationUtility.isDomainTypeM("skillset") && !PresentationUtility.isDomainTypeN("skillset")) {
                listener.openSignUpScreen(organization, false);
            } else {
                // This holds only when there is exactly one non-null SSO entry and its name is
                // "saml" in any case.
                if (organization != null && organization.singleSignOns != null
                        && organization.singleSignOns.size() == 1
                        && organization.singleSignOns.get(0) != null
                        && organization.singleSignOns.get(0).ssoName.toLowerCase().equalsIgnoreCase("saml")) {
                    launchSamlLogin();
                } else {
                    listener.openSsoLogin(organization);
                }
            }
            logSignInSelectedEvent();
        }
    }

    private void proceedWithSignUp() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showNoNetworkSnackBar();
        } else {
            // Type U opens SSO login, and types V, W, Y, X, Z, J, K, M and N open the login
            // screen. Only the remaining case opens signup and logs the join event.
            if (PresentationUtility.isDomainTypeU("skillset")) {
                listener.openSsoLogin(organization);
            } else if (PresentationUtility.isDomainTypeV("skillset") || PresentationUtility.isDomainTypeW("skillset")
                    || PresentationUtility.isDomainTypeY("skillset")
                    || PresentationUtility.isDomainTypeX("skillset") || PresentationUtility.isDomainTypeZ("skillset")
                    || PresentationUtility.isDomainTypeJ("skillset") || PresentationUtility.isDomainTypeK("skillset")
                    || PresentationUtility.isDomainTypeM("skillset") || PresentationUtility.isDomainTypeN("skillset")) {
                listener.openLoginScreen(organization);
            } else {
                listener.openSignUpScreen(organization, true);
                logJoinSelectedEvent();
            }
        }
    }

    /**
     * For org_oauth or lxp_oauth, the platform params and native scheme are appended to
     * webAuthenticationUrl with "&". Any other type appends them to authenticationUrl with "?",
     * and only when that URL is non-null. A URL that was built has its authority replaced with
     * customDomain before the browser opens. When no URL was built, the generic error is shown
     * instead.
     */
    private void launchSamlLogin() {
        String ssoWebAuthenticationUrl = null;
        String type = organization.singleSignOns.get(0).ssoName.toLowerCase();
        if ("org_oauth".equalsIgnoreCase(type) || "lxp_oauth".equalsIgnoreCase(type)) {
            ssoWebAuthenticationUrl = organization.singleSignOns.get(0).webAuthenticationUrl
                    + "&" + PresentationUtility.getRequestPlatformParams() + "&native_scheme=exampleapp://saml?cookie=";
        } else {
            if (organization.singleSignOns.get(0).authenticationUrl != null) {
                final String scheme = PresentationUtility.getRequestPlatformParams();
                ssoWebAuthenticationUrl = organization.singleSignOns.get(0).authenticationUrl
                        + "?" + scheme + "&native_scheme=exampleapp://saml?cookie=";
            }
        }
        if (PresentationUtility.hasText(ssoWebAuthenticationUrl)) {
            ssoWebAuthenticationUrl = PresentationUtility.replaceUrlAuthority(ssoWebAuthenticationUrl, organization.customDomain);
            BrowserNavigator.openSsoAuth(context, ssoWebAuthenticationUrl, null, organization.id);
        } else {
            showError(mSomeThingWentWrong);
        }
    }

    public void showNoNetworkSnackBar() {
        // Uses the organization id when there is an organization, otherwise 0.
        SnackBarUtil.showNoInternetSnackBarForView(mUserEmail, context, organization != null ? organization.id : 0);
    }

    private void logSignInSelectedEvent() {
        JSONObject extras = new JSONObject();
        try {
            extras.put("action.type", "view");
            extras.put("where.page_class", "login");
            extras.put("where.sub_class", "launch_screen");
            extras.put("where.login_type", "sign_in");
        } catch (JSONException e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in logAmplitudeEvent ==>> " + e.getMessage());
            }
        }
        AmplitudeUtil.trackEventWithProperties("signin_selected", extras);
    }

    private void logJoinSelectedEvent() {
        JSONObject extras = new JSONObject();
        try {
            extras.put("action.type", "view");
            extras.put("where.page_class", "login");
            extras.put("where.sub_class", "launch_screen");
            extras.put("where.login_type", "create_account");
        } catch (JSONException e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in logAmplitudeEvent ==>> " + e.getMessage());
            }
        }
        AmplitudeUtil.trackEventWithProperties("join_selected", extras);
    }
}
