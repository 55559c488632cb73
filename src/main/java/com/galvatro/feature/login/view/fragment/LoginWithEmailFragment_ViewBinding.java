/*
 * Connects LoginWithEmailFragment's annotated fields and click handler to the inflated view. The
 * constructor finds each view by ID with a type check, routes taps on the sign-in button to
 * onNextButtonClick, and copies string resources into fields. unbind clears the views and removes
 * the click listener. Parent bindings for LoadDataFragment are set up first and released last.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LoginWithEmailFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private LoginWithEmailFragment target;

  private View signInEmailButtonView;

  @UiThread
  public LoginWithEmailFragment_ViewBinding(final LoginWithEmailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", AutoCompleteTextView.class);
    target.mOrganizationLabel = Utils.findRequiredViewAsType(source, R.id.org_name, "field 'mOrganizationLabel'", AppCompatTextView.class);
    // The button is looked up once as a plain View, so the same reference serves both the field
    // cast and the click listener. The description names both uses for the error raised when the
    // ID is missing.
    view = Utils.findRequiredView(source, R.id.signin_email_button, "field 'mEmailSignInButton' and method 'onNextButtonClick'");
    target.mEmailSignInButton = Utils.castView(view, R.id.signin_email_button, "field 'mEmailSignInButton'", AppCompatButton.class);
    // Kept so unbind can detach the listener after the field has been set to null.
    signInEmailButtonView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the one
    // just delivered, so a rapid double tap calls onNextButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextButtonClick();
      }
    });
    target.mOrgLogoImage = Utils.findRequiredViewAsType(source, R.id.signup_org_logo, "field 'mOrgLogoImage'", AppCompatImageView.class);
    target.mEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.email_text_input_layout, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    Resources res = source.getContext().getResources();
    target.mLoginPasswordEmptyMsg = res.getString(R.string.login_password_empty_message);
    target.mLoginEmailValidMsg = res.getString(R.string.login_email_valid_message);
    target.mResetPasswordLinksMsg = res.getString(R.string.reset_password_links_msg);
    target.mSignupEmailerrorNotFound = res.getString(R.string.signup_email_error_not_found);
    target.mLoginScreenPromptEmail = res.getString(R.string.login_screen_prompt_email);
    target.mOkayMsg = res.getString(R.string.okay);
    target.mEnterEmailTextMsg = res.getString(R.string.enter_email_text);
  }

  @Override
  public void unbind() {
    LoginWithEmailFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayout = null;
    target.mEmail = null;
    target.mOrganizationLabel = null;
    target.mEmailSignInButton = null;
    target.mOrgLogoImage = null;
    target.mEmailTextInputLayout = null;

    // Removing the listener drops the fragment reference held by the anonymous listener, so the
    // view no longer calls into the fragment.
    signInEmailButtonView.setOnClickListener(null);
    signInEmailButtonView = null;

    super.unbind();
  }
}
