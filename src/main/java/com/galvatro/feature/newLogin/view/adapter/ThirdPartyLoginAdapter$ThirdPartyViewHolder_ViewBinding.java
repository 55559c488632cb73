/*
 * Binds a third-party login row holder to its inflated view. The constructor looks up three
 * required child views by id, then loads one color, three drawables and five strings from the
 * row's context into the holder's fields. unbind clears only the three view references and drops
 * the target; the resource values stay on the holder. Because the target is nulled, a second
 * unbind throws instead of silently repeating.
 */
package com.galvatro.feature.newLogin.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ThirdPartyLoginAdapter$ThirdPartyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; non-null until unbind runs, and null afterwards marks the bindings as
   * cleared.
   */
  private ThirdPartyLoginAdapter.ThirdPartyViewHolder target;

  @UiThread
  public ThirdPartyLoginAdapter$ThirdPartyViewHolder_ViewBinding(
      ThirdPartyLoginAdapter.ThirdPartyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the row layout or
    // the view has another type, so both row layouts must define name_view, logo_view and
    // layout_btn_view.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", AppCompatTextView.class);
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'mLogoView'", AppCompatImageView.class);
    target.mLayoutView = Utils.findRequiredViewAsType(source, R.id.layout_btn_view, "field 'mLayoutView'", LinearLayout.class);
    // Colors, drawables and strings are resolved through the row view's own context, so they
    // follow that view's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSocialLoginIconcolor = ContextCompat.getColor(context, R.color.color_signin_or_signup_button_text);
    target.mIcGoogle = ContextCompat.getDrawable(context, R.drawable.ic_google);
    target.mIcFacebook = ContextCompat.getDrawable(context, R.drawable.ic_facebook);
    target.mIcLinkedin = ContextCompat.getDrawable(context, R.drawable.ic_linkedin);
    target.mGoogleLabel = res.getString(R.string.login_and_signup_message_socialauth_google_button_text);
    target.mLinkdinLabel = res.getString(R.string.login_and_signup_message_socialauth_linkedin_button_text);
    target.mFacebookLabel = res.getString(R.string.login_and_signup_message_socialauth_facebook_button_text);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mSingleSignOnDefaultLabel = res.getString(R.string.single_sign_on_sso);
  }

  @CallSuper
  @Override
  public void unbind() {
    ThirdPartyLoginAdapter.ThirdPartyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the target reference is released even though only views, not
    // resources, are nulled below.
    this.target = null;

    target.mNameView = null;
    target.mLogoView = null;
    target.mLayoutView = null;
  }
}
