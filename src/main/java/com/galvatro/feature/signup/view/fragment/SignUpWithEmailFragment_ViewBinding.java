/*
 * Connects the fragment's annotated fields and handlers to the inflated layout for ButterKnife,
 * and undoes this in unbind. The constructor looks up each required view by id and casts it into
 * its fragment field. It attaches a text watcher to the email field and debounced click listeners
 * to both buttons, then reads the bound strings from the view's resources. The views that carry
 * listeners are kept so unbind can detach them. Unbind nulls the fragment's view fields and may
 * run only once.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SignUpWithEmailFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SignUpWithEmailFragment target;

  /**
   * These views and the watcher are kept only so unbind can remove their listeners.
   */
  private View userEmailView;
  private TextWatcher userEmailTextWatcher;
  private View signUpButtonView;
  private View signInButtonView;

  @UiThread
  public SignUpWithEmailFragment_ViewBinding(final SignUpWithEmailFragment target, View source) {
    // The parent binding binds LoadDataFragment's own members before this class binds its fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout. The
    // description names both the field and the handler that depend on the view.
    view = Utils.findRequiredView(source, R.id.user_email, "field 'mUserEmail' and method 'OnTextChangedEmailAutoCompleteTextView'");
    target.mUserEmail = Utils.castView(view, R.id.user_email, "field 'mUserEmail'", AutoCompleteTextView.class);
    userEmailView = view;
    // Only onTextChanged forwards, so every edit restyles the Next button through the fragment.
    userEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChangedEmailAutoCompleteTextView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(userEmailTextWatcher);
    view = Utils.findRequiredView(source, R.id.button_sign_up_with_email, "field 'mEmailSignUpButton' and method 'OnClickSignupWithEmail'");
    target.mEmailSignUpButton = Utils.castView(view, R.id.button_sign_up_with_email, "field 'mEmailSignUpButton'", AppCompatButton.class);
    signUpButtonView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks on the same button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSignupWithEmail();
      }
    });
    target.mOrgLogoImage = Utils.findRequiredViewAsType(source, R.id.signup_org_logo, "field 'mOrgLogoImage'", AppCompatImageView.class);
    target.mOrgNameLabel = Utils.findRequiredViewAsType(source, R.id.signup_org_name, "field 'mOrgNameLabel'", AppCompatTextView.class);
    target.mSignupInstruction = Utils.findRequiredViewAsType(source, R.id.signup_instruction, "field 'mSignupInstruction'", AppCompatTextView.class);
    target.mUserEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.user_email_text_input_layout, "field 'mUserEmailTextInputLayout'", TextInputLayout.class);
    target.mCheckBoxUserAcceptanceMessage = Utils.findRequiredViewAsType(source, R.id.cb_signUpEmailFrag_userAcceptanceMsg, "field 'mCheckBoxUserAcceptanceMessage'", AppCompatCheckBox.class);
    target.mTextViewUserAcceptance = Utils.findRequiredViewAsType(source, R.id.tv_signUpEmailFrag_userAcceptanceMsg, "field 'mTextViewUserAcceptance'", AppCompatTextView.class);
    // The sign-in button has no field, so only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.button_sign_in, "method 'navigateToLoginFeature'");
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToLoginFeature();
      }
    });
    // The strings are read from the source view's context, so they follow that context's resource
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSignupMessageSocialauthSignupWithEmailInstruction = res.getString(R.string.signup_message_socialauth_signup_with_email_instruction);
    target.mSignupEdittextSignupWithEmailHint = res.getString(R.string.signup_edittext_signup_with_email_hint);
    target.mNextButtonText = res.getString(R.string.next_button_text);
    target.mSignupEmailValidationErrorMsg = res.getString(R.string.signupwithemail_validation_message_email);
    target.mInvalidEmailDomainErrorMsg = res.getString(R.string.invalid_email_domain_errormsg);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mStringUserAcceptanceErrorMessage = res.getString(R.string.error_please_accept_terms_and_conditions);
  }

  @Override
  public void unbind() {
    SignUpWithEmailFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null here, which is why the fragment null-checks them
    // after onDestroyView.
    target.mUserEmail = null;
    target.mEmailSignUpButton = null;
    target.mOrgLogoImage = null;
    target.mOrgNameLabel = null;
    target.mSignupInstruction = null;
    target.mUserEmailTextInputLayout = null;
    target.mCheckBoxUserAcceptanceMessage = null;
    target.mTextViewUserAcceptance = null;

    ((TextView) userEmailView).removeTextChangedListener(userEmailTextWatcher);
    userEmailTextWatcher = null;
    userEmailView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;

    // The parent's bindings are cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
