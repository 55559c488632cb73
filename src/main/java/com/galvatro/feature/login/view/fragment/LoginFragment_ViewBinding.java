/*
 * Binds LoginFragment's layout on top of the bindings done by LoadDataFragment_ViewBinding. It
 * finds eight views, connects a click on the info icon to onClickInfoIcon and reads twelve strings
 * into the fragment. unbind clears these fields and the listener before handing off to the
 * superclass.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LoginFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private LoginFragment target;

  private View infoIconView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    // The superclass binding runs first, so the base fragment's views are set before this class's
    // lookups.
    super(target, source);

    this.target = target;

    // Each required lookup throws if its id is missing or has the wrong type, and the message
    // names the field.
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.signin_fragment_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mOrgHomeUrl = Utils.findRequiredViewAsType(source, R.id.org_login_home_url, "field 'mOrgHomeUrl'", AppCompatTextView.class);
    target.mOrgLogoImage = Utils.findRequiredViewAsType(source, R.id.login_org_logo, "field 'mOrgLogoImage'", AppCompatImageView.class);
    target.mOrgLoginInstructionMessage = Utils.findRequiredViewAsType(source, R.id.org_login_instruction_message, "field 'mOrgLoginInstructionMessage'", AppCompatTextView.class);
    target.mOrgThirdPartyRv = Utils.findRequiredViewAsType(source, R.id.org_third_party_login_rv, "field 'mOrgThirdPartyRv'", RecyclerView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'mInfoTextView'", AppCompatTextView.class);
    target.mPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_textview, "field 'mPrivacyPolicy'", AppCompatTextView.class);
    // The info icon is bound only for its click handler and is not stored in any fragment field.
    View view = Utils.findRequiredView(source, R.id.info_icon, "method 'onClickInfoIcon'");
    infoIconView = view;
    // Debouncing ignores repeated clicks delivered in quick succession, so onClickInfoIcon is not
    // called twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickInfoIcon();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // These strings are read once from the source view's context resources and are not reset by
    // unbind.
    target.mPrivacyPolicyTitle = res.getString(R.string.settings_privacy_policy);
    target.mGoogleAuthMayNotWork = res.getString(R.string.login_and_signup_message_socialauth_google_may_not_work);
    target.mLoginOffice365Failed = res.getString(R.string.login_office365_failed);
    target.mLoginSamlErrorMessage = res.getString(R.string.login_saml_error_message);
    target.mLoginAndSignupMessageSocialauthFacebookButtonText = res.getString(R.string.login_and_signup_message_socialauth_facebook_button_text);
    target.mLoginAndSignupMessageSocialauthGoogleButtonText = res.getString(R.string.login_and_signup_message_socialauth_google_button_text);
    target.mLoginAndSignupMessageSocialauthLinkedinButtonText = res.getString(R.string.login_and_signup_message_socialauth_linkedin_button_text);
    target.mLoginLableStr = res.getString(R.string.login_message_socialauth_sso_button_text);
    target.mLoginAndSignupMessageSocialauthEmailButtonText = res.getString(R.string.login_and_signup_message_socialauth_email_button_text);
    target.mLoginMessageOrgLoginInstruction = res.getString(R.string.login_message_org_login_instruction);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mLoginDellInfoMessage = res.getString(R.string.login_dell_info_msg);
  }

  /**
   * Clears this class's references first and calls super.unbind last. This mirrors the
   * constructor, which binds the superclass first.
   */
  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayout = null;
    target.mOrgHomeUrl = null;
    target.mOrgLogoImage = null;
    target.mOrgLoginInstructionMessage = null;
    target.mOrgThirdPartyRv = null;
    target.mInfoLayout = null;
    target.mInfoTextView = null;
    target.mPrivacyPolicy = null;

    // Detaching the listener lets the icon view drop its reference to the fragment.
    infoIconView.setOnClickListener(null);
    infoIconView = null;

    // This releases the base fragment's bindings. Because target was already nulled above, an
    // exception thrown earlier would skip this call.
    super.unbind();
  }
}
