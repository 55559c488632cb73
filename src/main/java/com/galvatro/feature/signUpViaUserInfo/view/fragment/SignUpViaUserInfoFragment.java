/*
 * Collects first name, last name, email, password and birth date for sign-up, validates them when
 * sign-up is tapped, and sends them to SignUpWithEmailPresenter as an UpdateProfileParameters. The
 * hosting activity must implement ConfirmEmailButtonListener. onCreateView casts the activity to
 * that interface and takes the Organization from it. The organization's configs preset the
 * acceptance checkbox and terms text, and submission only happens when an organization is present.
 * A shared TextWatcher copies the trimmed field text into String fields after every edit and
 * restyles the sign-up button. signUpClick validates those copies together with the age and
 * birthDate set by the date picker callback, and showResult re-enables the button and passes the
 * first name to the listener on success.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.publishVideoStreaming.view.fragment.DatePickerFragment;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter;
import com.galvatro.feature.signup.view.SignUpwithEmailUserView;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.LoadDataFragment;

import javax.inject.Inject;

import timber.log.Timber;

public class SignUpViaUserInfoFragment extends LoadDataFragment implements SignUpwithEmailUserView {
    /**
     * Set from the host activity in onCreateView, where the cast throws ClassCastException if the
     * activity does not implement ConfirmEmailButtonListener.
     */
    ConfirmEmailButtonListener listener = null;
    /**
     * Written only by dateSetListener. Until a date is picked, age stays 0 and birthDate stays
     * null, so signUpClick stops at the age check.
     */
    int age;
    String birthDate;
    /**
     * Minimum age that signUpClick accepts. The date picker is configured with minAge + 1.
     */
    private int minAge = 13;
    private Context context;
    private Unbinder unbinder;
    private Organization organization;
    @Inject
    SignUpWithEmailPresenter mSignUpWithEmailPresenter;

    @BindView(R.id.fn_view)
    AppCompatEditText mFirstNameView;
    @BindView(R.id.ln_view)
    AppCompatEditText mLastNameView;
    @BindView(R.id.email_view)
    AppCompatEditText mUserEmail;
    @BindView(R.id.pass_view)
    AppCompatEditText mPasswordView;
    @BindView(R.id.sign_up_btn)
    AppCompatButton mSignUpButtonView;
    @BindView(R.id.terms_and_condition)
    AppCompatTextView mTermsAndConditionView;
    @BindView(R.id.already_have_account)
    AppCompatTextView mAlreadyAccountView;
    @BindView(R.id.already_have_account_sign_in)
    AppCompatTextView mAlreadyHaveAccountSignInView;
    @BindView(R.id.birth_view)
    AppCompatEditText mBirthView;
    @BindView(R.id.check_box_view)
    AppCompatCheckBox mCheckBox;
    /**
     * Trimmed copies of the edit texts, refreshed by updateSignUpButton. signUpClick validates
     * these copies instead of reading the views again, so they are null until setupViews first
     * calls updateSignUpButton.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String birthDayText;
    /**
     * Mirrors the checkbox. It is written from organization config and from checkbox clicks,
     * because mCheckBox.setChecked alone does not update it.
     */
    private boolean acceptanceChecked;

    @BindString(R.string.new_sign_up_message)
    String mSignUpMessage;
    @BindString(R.string.terms_and_condition_message)
    String mTermsAndConditionMessage;
    @BindString(R.string.launcher_already_have_account_message)
    String mAlreadyAccount;
    @BindString(R.string.log_in_text)
    String mAlreadyAccountSignInMessage;
    @BindString(R.string.sign_up_password_validation_msg)
    String mCurrentPasswordValidationLengthMsg;
    @BindString(R.string.onboarding_validation_message_password)
    String mPasswordValidationMsg;
    @BindString(R.string.signupwithemail_validation_message_email)
    String mEmailInvalidMsg;
    @BindString(R.string.invalid_email_domain_errormsg)
    String mInvalidEmailDomainErrorMsg;
    @BindString(R.string.signup_validation_message_first_name)
    String mFirstNameInvalidMessage;
    @BindString(R.string.signup_validation_message_last_name)
    String mLastNameInvalidMessage;
    @BindString(R.string.signup_edittext_signup_user_info_first_name_hint)
    String mFirstNameHint;
    @BindString(R.string.signup_edittext_signup_user_info_last_name_hint)
    String mLastNameHint;
    @BindString(R.string.login_screen_prompt_email)
    String mEmailNameHint;
    @BindString(R.string.signup_edittext_signup_user_info_password_hint)
    String mPasswordNameHint;
    @BindString(R.string.sign_up_birthday)
    String mBirthDayLabel;
    @BindString(R.string.signup_validation_message_birthday)
    String mBirthDayInvalidFormatMessage;
    @BindString(R.string.signup_text_acceptance)
    String mSignUpAcceptance;

    /**
     * Shared by all five edit texts. Only afterTextChanged acts: it refreshes the cached values
     * and the button style.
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
            updateSignUpButton();

        }
    };


    private DatePickerFragment.OnDateSetListener dateSetListener = new DatePickerFragment.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            if (EdDataConstant.enableLog) {
                Timber.d("year  ==>> " + year);
                Timber.d("month ==>> " + month);
                Timber.d("day ==>> " + day);
            }
            // Worked example: year 2000, month 0, day 5 gives the display text "5, " plus the
            // month name plus " 2000", birthDate "1/5/2000" for the request, and age from
            // getAgeInYears(2000, 1, 5).
            String dob = day + ", " + DateTimeUtil.getMonthName(month) + " " + year;
            // the picker's month is zero-based
            birthDate = month + 1 + "/" + day + "/" + year;
            age = DateTimeUtil.getAgeInYears(year, month + 1, day);
            // mBirthView is watched, so setting its text fires textWatcher. This refreshes
            // birthDayText and the button style after age and birthDate are already set.
            mBirthView.setText(dob);
        }

        @Override
        public void onDialogPrepared(boolean isDateSet) {
        }
    };

    public static SignUpViaUserInfoFragment newInstance() {
        return new SignUpViaUserInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for the network check in signUpClick.
        context = getActivity();
        View view = inflater.inflate(R.layout.new_signup_fragment, container, false);
        listener = (ConfirmEmailButtonListener) getActivity();
        // organization stays null when there is no host, and signUpClick then does nothing.
        if (listener != null) {
            organization = listener.getOrganization();
        }
        // Binding needs the inflated view. The returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before attachView, because mSignUpWithEmailPresenter is null until
        // SignUpComponent fills it. setupViews runs here, after onCreateView has bound the views.
        getComponent(SignUpComponent.class).inject(this);
        mSignUpWithEmailPresenter.attachView(this);
        setupViews();
    }

    private void setupViews() {
        applyOrganizationConfig();
        mSignUpButtonView.setText(mSignUpMessage);
        mTermsAndConditionView.setText(mTermsAndConditionMessage);
        mAlreadyAccountView.setText(mAlreadyAccount);
        mAlreadyHaveAccountSignInView.setText(mAlreadyAccountSignInMessage);

        mFirstNameView.setHint(mFirstNameHint);
        mLastNameView.setHint(mLastNameHint);
        mUserEmail.setHint(mEmailNameHint);
        mPasswordView.setHint(mPasswordNameHint);
        mBirthView.setHint(mBirthDayLabel);
        mCheckBox.setChecked(false);
        // A null key listener stops typing in the birth field, so its text comes only from the
        // date picker opened by birthDayClick.
        mBirthView.setKeyListener(null);
        // Applied a second time because the default terms text set above would otherwise overwrite
        // a configured acceptancePromptMessage.
        applyOrganizationConfig();
        mFirstNameView.addTextChangedListener(textWatcher);
        mLastNameView.addTextChangedListener(textWatcher);
        mUserEmail.addTextChangedListener(textWatcher);
        mPasswordView.addTextChangedListener(textWatcher);
        mBirthView.addTextChangedListener(textWatcher);
        // Runs once so the cached fields and the button style match the initial state before any
        // edit.
        updateSignUpButton();


    }

    /**
     * Each is...Blank flag is true when its trimmed field holds text. The button gets
     * sign_in_btn_style only when all five fields have text and acceptanceChecked is true, and
     * sign_up_btn_background otherwise. This method only restyles; the button stays clickable, and
     * full validation happens in signUpClick.
     */
    private void updateSignUpButton() {

        boolean isFirstNameBlank = false;
        boolean isLastNameBlank = false;
        boolean isEmailBlank = false;
        boolean isPasswordBlank = false;
        boolean isBirthDayBlank = false;
        // If getText returns null, the previous cached value stays and the flag stays false.
        if (mFirstNameView.getText() != null) {
            firstName = mFirstNameView.getText().toString().trim();
            isFirstNameBlank = firstName.length() > 0;
        }

        if (mLastNameView.getText() != null) {
            lastName = mLastNameView.getText().toString().trim();
            isLastNameBlank = lastName.length() > 0;
        }
        if (mUserEmail.getText() != null) {
            email = mUserEmail.getText().toString().trim();
            isEmailBlank = email.length() > 0;
        }
        if (mPasswordView.getText() != null) {
            password = mPasswordView.getText().toString().trim();
            isPasswordBlank = password.length() > 0;
        }
        if (mBirthView.getText() != null) {
            birthDayText = mBirthView.getText().toString().trim();
            isBirthDayBlank = birthDayText.length() > 0;
        }
        if (acceptanceChecked && isFirstNameBlank && isLastNameBlank && isEmailBlank && isPasswordBlank && isBirthDayBlank) {
            mSignUpButtonView.setBackgroundResource(R.drawable.sign_in_btn_style);
        } else {
            mSignUpButtonView.setBackgroundResource(R.drawable.sign_up_btn_background);
        }

    }

    /**
     * Scans every config entry, skips those with a null name or value, and matches names
     * case-insensitively. acceptancePromptEnabled is parsed with Boolean.valueOf, so any value
     * other than "true" in any case unchecks the box. acceptancePromptMessage is rendered as HTML.
     * With no organization or an empty config list, nothing changes. A later duplicate entry
     * overrides an earlier one.
     */
    private void applyOrganizationConfig() {

        if (null != organization && null != organization.configs && organization.configs.size() > 0) {
            for (OrganizationConfig config : organization.configs) {
                if (null != config.name && null != config.value) {
                    if (config.name.equalsIgnoreCase("acceptancePromptEnabled")) {
                        boolean acceptanceCheck = Boolean.valueOf(config.value);
                        mCheckBox.setChecked(acceptanceCheck);
                        acceptanceChecked = acceptanceCheck;
                    } else if (config.name.equalsIgnoreCase("acceptancePromptMessage")) {
                        String message = config.value;
                        mTermsAndConditionView.setText(Html.fromHtml(message));
                        // Without LinkMovementMethod, links in the HTML text would not respond to
                        // taps.
                        mTermsAndConditionView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }

            }
        }
    }


    /**
     * Releases the presenter and clears the view bindings. After this the bound view fields are
     * null, which is why showResult checks mFirstNameView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mSignUpWithEmailPresenter) {
            mSignUpWithEmailPresenter.release();
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * CompoundButton toggles itself before the click listener runs, so this reads the new state.
     * It is the only user path that updates acceptanceChecked.
     */
    @OnClick(R.id.check_box_view)
    public void getTermsOfCondition() {
        acceptanceChecked = mCheckBox.isChecked();
        updateSignUpButton();
    }


    /**
     * Shows the date picker through the activity's fragment manager and ignores the tap if no
     * activity is attached.
     */
    @OnClick(R.id.birth_view)
    public void birthDayClick() {
        if (getActivity() != null) {
            DatePickerFragment startTimePicker = new DatePickerFragment();
            startTimePicker.configure(dateSetListener, false, minAge + 1);
            startTimePicker.show(getActivity().getSupportFragmentManager(), "datePicker");
        }
    }

    /**
     * Does nothing without a network connection or an organization. Otherwise it checks fields in
     * a fixed order and stops at the first failure, putting an error on that field. The order is:
     * first name passes isAlphabeticOnly and has at least two characters; last name passes
     * isAlphabeticOnly and is non-empty; email matches Patterns.EMAIL_ADDRESS and passes the
     * organization domain check; password has at least eight characters after trimming and passes
     * isStrongPassword; age is at least minAge. Example: a first name of "A" fails the length
     * check.
     */
    @OnClick(R.id.sign_up_btn)
    public void signUpClick() {
        if (EdDomainUtility.isNetworkAvailable(context) && organization != null) {
            if (PresentationUtility.isAlphabeticOnly(firstName)) {
                if (firstName.length() > 1) {
                    if (PresentationUtility.isAlphabeticOnly(lastName)) {
                        if (lastName.length() >= 1) {
                            if (email != null && !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                if (PresentationUtility.isEmailDomainAllowed(email, organization)) {
                                    if (password != null && !password.isEmpty() && password.length() >= 8) {
                                        if (PresentationUtility.isStrongPassword(password)) {
                                            if (age >= minAge) {
                                                if (birthDate != null) {
                                                    // Acceptance is enforced only here, and a failure
                                                    // shows a message rather than a field error.
                                                    if (acceptanceChecked) {
                                                        UpdateProfileParameters updateProfileParameters = new UpdateProfileParameters();
                                                        ProfileAttributes profileAttributes = new ProfileAttributes();
                                                        updateProfileParameters.email = email;
                                                        updateProfileParameters.firstName = firstName;
                                                        updateProfileParameters.lastName = lastName;
                                                        updateProfileParameters.password = password;
                                                        profileAttributes.dateOfBirth = birthDate;
                                                        // Sent as the string "true". This line is reached
                                                        // only when acceptanceChecked is true.
                                                        profileAttributes.tacAccepted = "true";
                                                        updateProfileParameters.profileAttributes = profileAttributes;
                                                        mSignUpWithEmailPresenter.signUpByUserInfo(updateProfileParameters);
                                                        // Stays disabled until the presenter calls
                                                        // showResult, which blocks repeat submissions while
                                                        // the request is pending.
                                                        mSignUpButtonView.setEnabled(false);
                                                    } else {
                                                        showMessage(mSignUpAcceptance);
                                                    }
                                                }
                                            } else {
                                                mBirthView.setError(mBirthDayInvalidFormatMessage);
                                            }
                                        } else {
                                            mPasswordView.setError(mPasswordValidationMsg);
                                        }
                                    } else {
                                        mPasswordView.setError(mCurrentPasswordValidationLengthMsg);
                                    }
                                } else {
                                    mUserEmail.setError(mInvalidEmailDomainErrorMsg);
                                }
                            } else {
                                mUserEmail.setError(mEmailInvalidMsg);
                            }

                        } else {
                            mLastNameView.setError(mLastNameInvalidMessage);
                        }

                    } else {
                        mLastNameView.setError(mLastNameInvalidMessage);
                    }

                } else {
                    mFirstNameView.setError(mFirstNameInvalidMessage);
                }

            } else {
                mFirstNameView.setError(mFirstNameInvalidMessage);
            }
        }
    }

    @OnClick(R.id.already_have_account_sign_in)
    public void signInNavigation() {
        // With no host listener the tap does nothing.
        if (listener != null) {
            listener.onSignInRequested();
        }
    }

    /**
     * The button is re-enabled in every case. The first name goes to the listener only when
     * success is true and the view is still bound.
     */
    @Override
    public void showResult(boolean success) {
        mSignUpButtonView.setEnabled(true);
        if (listener != null && mFirstNameView != null && mFirstNameView.getText() != null && success) {
            String firstName = mFirstNameView.getText().toString().trim();
            listener.onFirstNameSubmitted(firstName);
        }

    }

    /**
     * Returns the organization taken from the host in onCreateView, or null.
     */
    @Override
    public Organization getOrganization() {
        return organization;
    }

    /**
     * Must be implemented by the hosting activity. onFirstNameSubmitted receives the trimmed first
     * name through the parameter named currEmail. getOrganization is read once in each
     * onCreateView.
     */
    public interface ConfirmEmailButtonListener {

        void onFirstNameSubmitted(String currEmail);

        void onSignInRequested();

        Organization getOrganization();
    }
}
