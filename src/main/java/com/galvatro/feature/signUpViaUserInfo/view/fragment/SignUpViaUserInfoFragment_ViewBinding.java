/*
 * Connects SignUpViaUserInfoFragment to its inflated layout for ButterKnife. The constructor looks
 * up each bound view by id, attaches click listeners that call the fragment's four click methods,
 * and loads every bound string from resources. unbind reverses this by nulling the fields and
 * detaching the listeners, and it can run only once. The fragment obtains these bindings through
 * ButterKnife.bind in onCreateView and releases them through its Unbinder in onDestroyView.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Extends LoadDataFragment_ViewBinding, so super(target, source) binds the superclass's views
 * first and super.unbind() clears them last.
 */
public class SignUpViaUserInfoFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Set in the constructor and cleared at the start of unbind. A null value means the bindings
     * are already cleared.
     */
    private SignUpViaUserInfoFragment target;

    /**
     * The four views that carry click listeners, kept so unbind can detach them.
     */
    private View viewCheckBox;
    private View viewSignUp;
    private View viewSignIn;
    private View viewBirth;

    @UiThread
    public SignUpViaUserInfoFragment_ViewBinding(final SignUpViaUserInfoFragment target, View source) {
        super(target, source);

        this.target = target;

        // A missing id fails with an exception whose message uses the description string to name
        // the field.
        target.mFirstNameView = Utils.findRequiredViewAsType(source, R.id.fn_view, "field 'mFirstNameView'", AppCompatEditText.class);
        target.mLastNameView = Utils.findRequiredViewAsType(source, R.id.ln_view, "field 'mLastNameView'", AppCompatEditText.class);
        target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.email_view, "field 'mUserEmail'", AppCompatEditText.class);
        target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.pass_view, "field 'mPasswordView'", AppCompatEditText.class);
        // Views that have both a field and a click method are looked up once and then cast, so one
        // lookup serves both bindings.
        View view = Utils.findRequiredView(source, R.id.sign_up_btn, "field 'mSignUpButtonView' and method 'signUpClick'");
        target.mSignUpButtonView = Utils.castView(view, R.id.sign_up_btn, "field 'mSignUpButtonView'", AppCompatButton.class);
        viewSignUp = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous
        // one has been handed off, so a quick double tap runs signUpClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signUpClick();
            }
        });
        target.mTermsAndConditionView = Utils.findRequiredViewAsType(source, R.id.terms_and_condition, "field 'mTermsAndConditionView'", AppCompatTextView.class);
        target.mAlreadyAccountView = Utils.findRequiredViewAsType(source, R.id.already_have_account, "field 'mAlreadyAccountView'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.already_have_account_sign_in, "field 'mAlreadyHaveAccountSignInView' and method 'signInNavigation'");
        target.mAlreadyHaveAccountSignInView = Utils.castView(view, R.id.already_have_account_sign_in, "field 'mAlreadyHaveAccountSignInView'", AppCompatTextView.class);
        viewSignIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signInNavigation();
            }
        });
        view = Utils.findRequiredView(source, R.id.birth_view, "field 'mBirthView' and method 'birthDayClick'");
        target.mBirthView = Utils.castView(view, R.id.birth_view, "field 'mBirthView'", AppCompatEditText.class);
        viewBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.birthDayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.check_box_view, "field 'mCheckBox' and method 'getTermsOfCondition'");
        target.mCheckBox = Utils.castView(view, R.id.check_box_view, "field 'mCheckBox'", AppCompatCheckBox.class);
        viewCheckBox = view;
        // The check box toggles itself before this listener fires, so getTermsOfCondition sees the
        // new checked state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getTermsOfCondition();
            }
        });

        // Strings are read from the source view's context, so they follow that context's locale
        // and configuration at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mSignUpMessage = res.getString(R.string.new_sign_up_message);
        target.mTermsAndConditionMessage = res.getString(R.string.terms_and_condition_message);
        target.mAlreadyAccount = res.getString(R.string.launcher_already_have_account_message);
        target.mAlreadyAccountSignInMessage = res.getString(R.string.log_in_text);
        target.mCurrentPasswordValidationLengthMsg = res.getString(R.string.sign_up_password_validation_msg);
        target.mPasswordValidationMsg = res.getString(R.string.onboarding_validation_message_password);
        target.mEmailInvalidMsg = res.getString(R.string.signupwithemail_validation_message_email);
        target.mInvalidEmailDomainErrorMsg = res.getString(R.string.invalid_email_domain_errormsg);
        target.mFirstNameInvalidMessage = res.getString(R.string.signup_validation_message_first_name);
        target.mLastNameInvalidMessage = res.getString(R.string.signup_validation_message_last_name);
        target.mFirstNameHint = res.getString(R.string.signup_edittext_signup_user_info_first_name_hint);
        target.mLastNameHint = res.getString(R.string.signup_edittext_signup_user_info_last_name_hint);
        target.mEmailNameHint = res.getString(R.string.login_screen_prompt_email);
        target.mPasswordNameHint = res.getString(R.string.signup_edittext_signup_user_info_password_hint);
        target.mBirthDayLabel = res.getString(R.string.sign_up_birthday);
        target.mBirthDayInvalidFormatMessage = res.getString(R.string.signup_validation_message_birthday);
        target.mSignUpAcceptance = res.getString(R.string.signup_text_acceptance);

    }

    /**
     * target is nulled first, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        SignUpViaUserInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so fragment code that may run after
        // onDestroyView must check them, as showResult does.
        target.mFirstNameView = null;
        target.mLastNameView = null;
        target.mUserEmail = null;
        target.mPasswordView = null;
        target.mSignUpButtonView = null;
        target.mTermsAndConditionView = null;
        target.mAlreadyAccountView = null;
        target.mAlreadyHaveAccountSignInView = null;
        target.mBirthView = null;
        target.mCheckBox = null;

        // Removing the listeners drops the views' references to the fragment held by the anonymous
        // listener classes.
        viewSignUp.setOnClickListener(null);
        viewSignUp = null;
        viewSignIn.setOnClickListener(null);
        viewSignIn = null;
        viewBirth.setOnClickListener(null);
        viewBirth = null;
        viewCheckBox.setOnClickListener(null);
        viewCheckBox = null;

        // Superclass bindings are cleared after this class's own bindings, the reverse of the
        // order in which they were made.
        super.unbind();
    }
}
