/*
 * Connects the fragment to its layout with ButterKnife and undoes the binding on unbind. The
 * constructor first runs the parent binding, then looks up each required view by id and type,
 * routes the sign-in button and forgot-password label clicks through DebouncingOnClickListener to
 * the fragment's handlers, and reads every bound string from the view's resources. unbind sets the
 * view fields to null, removes both click listeners and then unbinds the parent; a second call
 * throws.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LoginWithPasswordFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null while bound; unbind clears it so a second unbind can be detected.
   */
  private LoginWithPasswordFragment target;

  /**
   * Kept so unbind can remove the click listener from the sign-in button.
   */
  private View emailSignInButtonView;

  private View forgotPasswordLabelView;

  @UiThread
  public LoginWithPasswordFragment_ViewBinding(LoginWithPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description text is used in the error raised when the id is missing from the layout or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.signin_email_button, "field 'mEmailSignInButton' and method 'onClickSigninEmailButton'");
    target.mEmailSignInButton = Utils.castView(view, R.id.signin_email_button, "field 'mEmailSignInButton'", AppCompatButton.class);
    emailSignInButtonView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClickSigninEmailButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSigninEmailButton();
      }
    });
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", AppCompatEditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_password_label, "field 'mForgotPasswordLabel' and method 'onClickForgotPasswordLabel'");
    target.mForgotPasswordLabel = Utils.castView(view, R.id.forgot_password_label, "field 'mForgotPasswordLabel'", AppCompatTextView.class);
    forgotPasswordLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickForgotPasswordLabel();
      }
    });
    target.mPasswordInputTextLayout = Utils.findRequiredViewAsType(source, R.id.password_text_input_layout, "field 'mPasswordInputTextLayout'", TextInputLayout.class);
    target.mCheckBoxUserAcceptanceMessage = Utils.findRequiredViewAsType(source, R.id.cb_loginWithPasswordFrag_userAcceptanceMsg, "field 'mCheckBoxUserAcceptanceMessage'", AppCompatCheckBox.class);
    target.mTextViewUserAcceptance = Utils.findRequiredViewAsType(source, R.id.tv_loginWithPasswordFrag_userAcceptanceMsg, "field 'mTextViewUserAcceptance'", AppCompatTextView.class);

    // Strings are resolved once, at bind time, from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLoginPasswordEmptyMsg = res.getString(R.string.login_password_empty_message);
    target.mLoginEmailValidMsg = res.getString(R.string.login_email_valid_message);
    target.mResetPasswordLinksMsg = res.getString(R.string.reset_password_links_msg);
    target.mSignupEmailerrorNotFound = res.getString(R.string.signup_email_error_not_found);
    target.mLoginScreenPromptPasswordStr = res.getString(R.string.login_screen_prompt_password);
    target.mSigninBtnTextStr = res.getString(R.string.launcher_btnText_signin);
    target.mForgotPasswordTextStr = res.getString(R.string.forgot_password_text);
    target.mOkayMsg = res.getString(R.string.okay);
    target.mEnterEmailTextMsg = res.getString(R.string.enter_email_text);
    target.mLoginMessageError3 = res.getString(R.string.login_message_error3);
    target.mLoginToOrgSameOrgLogin = res.getString(R.string.login_login_to_org_error_same_org_login);
    target.mStringUserAcceptanceErrorMessage = res.getString(R.string.error_please_accept_terms_and_conditions);
  }

  @Override
  public void unbind() {
    LoginWithPasswordFragment target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailSignInButton = null;
    target.mPassword = null;
    target.mEmail = null;
    target.mForgotPasswordLabel = null;
    target.mPasswordInputTextLayout = null;
    target.mCheckBoxUserAcceptanceMessage = null;
    target.mTextViewUserAcceptance = null;

    // Listeners are removed so the views no longer refer back to the fragment.
    emailSignInButtonView.setOnClickListener(null);
    emailSignInButtonView = null;
    forgotPasswordLabelView.setOnClickListener(null);
    forgotPasswordLabelView = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
