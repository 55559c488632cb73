/*
 * Binds the login fragment's views and resources on top of the base fragment binding. The
 * constructor lets the parent bind inherited fields first, then looks up text, input, layout and
 * list views, attaches debounced click listeners that call forgotPasswordClicked,
 * signInByEmailPassword and signUpButtonClicked, and loads a dimension, two drawables and many
 * strings. unbind nulls the view fields, detaches the three listeners and then unbinds the parent,
 * and it throws if bindings were already cleared.
 */
package com.galvatro.feature.newLogin.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class NewLoginFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private NewLoginFragment target;

  /**
   * The three clickable views are kept here so unbind can still detach their listeners after the
   * fragment's own fields are nulled.
   */
  private View forgotPassView;

  private View signInButton;

  private View signUpButton;

  @UiThread
  public NewLoginFragment_ViewBinding(NewLoginFragment target, View source) {
    // Parent binding runs first, so inherited fields are set before this class assigns its own.
    super(target, source);
    this.target = target;

    View view;
    target.mPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_textview, "field 'mPrivacyPolicy'", AppCompatTextView.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email_view, "field 'mEmailView'", AppCompatEditText.class);
    target.mPassView = Utils.findRequiredViewAsType(source, R.id.pass_view, "field 'mPassView'", AppCompatEditText.class);
    // Looked up as a plain View first because the same view is both stored in a field and given a
    // click listener; the description names both, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.forgot_pass_view, "field 'mForgotPassView' and method 'forgotPasswordClicked'");
    target.mForgotPassView = Utils.castView(view, R.id.forgot_pass_view, "field 'mForgotPassView'", AppCompatTextView.class);
    forgotPassView = view;
    // The debouncing listener ignores repeat clicks until the main thread has processed the first,
    // so a quick double tap calls forgotPasswordClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPasswordClicked();
      }
    });
    // Same pattern as above: required view, typed field, kept reference and debounced click to
    // signInByEmailPassword.
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'mSignInButtonView' and method 'signInByEmailPassword'");
    target.mSignInButtonView = Utils.castView(view, R.id.sign_in_btn, "field 'mSignInButtonView'", AppCompatButton.class);
    signInButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signInByEmailPassword();
      }
    });
    target.mNotHaveAccoutView = Utils.findRequiredViewAsType(source, R.id.not_have_account, "field 'mNotHaveAccoutView'", AppCompatTextView.class);
    // Same pattern again, with the click going to signUpButtonClicked.
    view = Utils.findRequiredView(source, R.id.sign_up_btn, "field 'mSignUpButtonView' and method 'signUpButtonClicked'");
    target.mSignUpButtonView = Utils.castView(view, R.id.sign_up_btn, "field 'mSignUpButtonView'", AppCompatButton.class);
    signUpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signUpButtonClicked();
      }
    });
    target.mOrLoginWithView = Utils.findRequiredViewAsType(source, R.id.or_login_with_view, "field 'mOrLoginWithView'", AppCompatTextView.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'mLogoImageView'", AppCompatImageView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.signin_fragment_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    // Required like the others, so the layout must contain the third-party list view or binding
    // fails.
    target.mThirdPartyRv = Utils.findRequiredViewAsType(source, R.id.third_party_login_rv, "field 'mThirdPartyRv'", RecyclerView.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", RelativeLayout.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.pass_layout, "field 'mPasswordLayout'", RelativeLayout.class);
    target.mOrgLoginClosedMsg = Utils.findRequiredViewAsType(source, R.id.org_login_closed_msg, "field 'mOrgLoginClosedMsg'", AppCompatTextView.class);
    // Resources come from the root view's context, so values match its configuration, for example
    // screen size or locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Converted from dp to whole pixels for the current density; at density 2.0 the 200dp
    // dimension becomes 400 pixels.
    target.mTab40Margin = res.getDimensionPixelSize(R.dimen.dimen_200dp);
    target.mLogoSkillSet = ContextCompat.getDrawable(context, R.drawable.orglogo);
    target.mFutureSkillNasscomLogo = ContextCompat.getDrawable(context, R.drawable.ic_future_skills_nasscom);
    target.mEmailHintMessage = res.getString(R.string.login_screen_prompt_email);
    target.mPasswordHintMessage = res.getString(R.string.signup_edittext_signup_user_info_password_hint);
    target.mForgotPasswordMessage = res.getString(R.string.forgot_password_text_small);
    target.mLauncherSignInMessage = res.getString(R.string.log_in_text);
    target.mNotHaveAccountMessage = res.getString(R.string.sign_in_not_have_account);
    target.mSignUpMessage = res.getString(R.string.launcher_btnText_signup);
    target.mLoginWithThirdPartyMessage = res.getString(R.string.login_with_third_party_msg);
    // Strings are loaded once at bind time; a later locale change is not reflected until the
    // fragment is bound again.
    target.mGoogleAuthMayNotWork = res.getString(R.string.login_and_signup_message_socialauth_google_may_not_work);
    target.mGoogleLabel = res.getString(R.string.login_and_signup_message_socialauth_google_button_text);
    target.mLinkdinLabel = res.getString(R.string.login_and_signup_message_socialauth_linkedin_button_text);
    target.mFacebookLabel = res.getString(R.string.login_and_signup_message_socialauth_facebook_button_text);
    target.mEmailInvalidMsg = res.getString(R.string.signupwithemail_validation_message_email);
    target.mCurrentPasswordValidationLengthMsg = res.getString(R.string.login_password_empty_message);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mOrgClosedMsg = res.getString(R.string.org_closed_msg);
    target.mLoginWithEnterpriseSSOStr = res.getString(R.string.login_with_enterprise_sso);
    target.mPrivacyPolicyLabelString = res.getString(R.string.settings_privacy_policy);
  }

  @Override
  public void unbind() {
    NewLoginFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the nulled
    // view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the guard above.
    this.target = null;

    target.mPrivacyPolicy = null;
    target.mEmailView = null;
    target.mPassView = null;
    target.mForgotPassView = null;
    target.mSignInButtonView = null;
    target.mNotHaveAccoutView = null;
    target.mSignUpButtonView = null;
    target.mOrLoginWithView = null;
    target.mLogoImageView = null;
    target.mConstraintLayout = null;
    target.mThirdPartyRv = null;
    target.mEmailLayout = null;
    target.mPasswordLayout = null;
    target.mOrgLoginClosedMsg = null;

    // Listeners are detached through the kept references, because the fragment's matching fields
    // were already nulled above.
    forgotPassView.setOnClickListener(null);
    forgotPassView = null;
    signInButton.setOnClickListener(null);
    signInButton = null;
    signUpButton.setOnClickListener(null);
    signUpButton = null;

    // Parent cleanup runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
