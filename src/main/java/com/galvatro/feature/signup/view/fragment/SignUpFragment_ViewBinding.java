/*
 * Wires a SignUpFragment to its inflated layout through ButterKnife. The constructor looks up each
 * required view under the source view, casts it to the declared widget type and stores it in the
 * fragment's fields. It also hooks the email sign-up button to the fragment's signUpByMail and
 * copies a set of string resources into fields. unbind reverses the view part, so the fragment
 * stops holding views once its layout goes away. The parent binding is set up first and torn down
 * last, so the base LoadDataFragment fields follow the same lifetime.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SignUpFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held so unbind can clear the fragment's fields; null means unbind has already run.
   */
  private SignUpFragment target;

  /**
   * Kept so unbind can remove the click listener from the same button it was set on.
   */
  private View emailSignUpButtonView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    // The base binding fills LoadDataFragment's own views before this constructor fills the
    // subclass fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is of another
    // class; the quoted text names the field in that error.
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.signup_fragment_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mOrgLogoImage = Utils.findRequiredViewAsType(source, R.id.signup_org_logo, "field 'mOrgLogoImage'", AppCompatImageView.class);
    target.mOrgHomeUrl = Utils.findRequiredViewAsType(source, R.id.org_login_home_url, "field 'mOrgHomeUrl'", AppCompatTextView.class);
    target.mOrgSignupInstructionMessage = Utils.findRequiredViewAsType(source, R.id.org_signup_instruction_message, "field 'mOrgSignupInstructionMessage'", AppCompatTextView.class);
    // Looked up once as a plain View because it serves both the field and the click handler;
    // castView then checks its type for the field.
    View view = Utils.findRequiredView(source, R.id.org_signup_email_button, "field 'mOrgEmailSignUpButton' and method 'signUpByMail'");
    target.mOrgEmailSignUpButton = Utils.castView(view, R.id.org_signup_email_button, "field 'mOrgEmailSignUpButton'", AppCompatButton.class);
    emailSignUpButtonView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been re-enabled on the main thread, so a quick double tap calls signUpByMail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signUpByMail();
      }
    });
    target.mOrgLoginClosedMsg = Utils.findRequiredViewAsType(source, R.id.org_login_closed_msg, "field 'mOrgLoginClosedMsg'", AppCompatTextView.class);
    target.mOrgThirdPartyRv = Utils.findRequiredViewAsType(source, R.id.org_third_party_login_rv, "field 'mOrgThirdPartyRv'", RecyclerView.class);
    target.mPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_textview, "field 'mPrivacyPolicy'", AppCompatTextView.class);

    // Strings are read from the view's context at bind time, so they follow the configuration the
    // layout was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAMAInvitationMsg = res.getString(R.string.schedule_ama_invitation_message2);
    target.mPrivacyPolicyTitle = res.getString(R.string.settings_privacy_policy);
    target.mGoogleAuthMayNotWork = res.getString(R.string.login_and_signup_message_socialauth_google_may_not_work);
    target.mSignupMessageSocialauthOrgSignupInstruction = res.getString(R.string.signup_message_socialauth_org_signup_instruction);
    target.mLoginAndSignupMessageSocialauthFacebookButtonText = res.getString(R.string.login_and_signup_message_socialauth_facebook_button_text);
    target.mLoginAndSignupMessageSocialauthGoogleButtonText = res.getString(R.string.login_and_signup_message_socialauth_google_button_text);
    target.mLoginAndSignupMessageSocialauthLinkedinButtonText = res.getString(R.string.login_and_signup_message_socialauth_linkedin_button_text);
    target.mLoginAndSignupMessageSocialauthEmailButtonText = res.getString(R.string.login_and_signup_message_socialauth_email_button_text);
    target.mOrgClosedMessageStr = res.getString(R.string.org_closed_msg);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mPrivacyPolicyLabelString = res.getString(R.string.settings_privacy_policy);
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind on the same binding fails immediately instead of clearing an already
    // detached fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the string fields stay set because they hold no reference into
    // the view tree.
    target.mConstraintLayout = null;
    target.mOrgLogoImage = null;
    target.mOrgHomeUrl = null;
    target.mOrgSignupInstructionMessage = null;
    target.mOrgEmailSignUpButton = null;
    target.mOrgLoginClosedMsg = null;
    target.mOrgThirdPartyRv = null;
    target.mPrivacyPolicy = null;

    // Detaching the listener drops the anonymous class's reference to the fragment that the button
    // holds.
    emailSignUpButtonView.setOnClickListener(null);
    emailSignUpButtonView = null;

    // The parent is cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
