/*
 * Binds LoginConfirmMagicLinkFragment's views, wires a click on the privacy-policy label to
 * ClickingOnPrivacyPolicy and reads five template and label strings from resources. On unbind it
 * clears the view fields and detaches the click listener.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LoginConfirmMagicLinkFragment_ViewBinding implements Unbinder {
  private LoginConfirmMagicLinkFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's own field has been
   * nulled.
   */
  private View privacyPolicyView;

  @UiThread
  public LoginConfirmMagicLinkFragment_ViewBinding(final LoginConfirmMagicLinkFragment target,
      View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mMagicConfirmSubtitle = Utils.findRequiredViewAsType(source, R.id.magic_confirm_subtitle, "field 'mMagicConfirmSubtitle'", AppCompatTextView.class);
    target.mMagicTitle = Utils.findRequiredViewAsType(source, R.id.magic_title, "field 'mMagicTitle'", AppCompatTextView.class);
    // A single lookup serves both the mPrivacyPolicyLabel field and the click handler, and
    // castView checks the type afterwards.
    View view = Utils.findRequiredView(source, R.id.privacy_policy_label, "field 'mPrivacyPolicyLabel' and method 'ClickingOnPrivacyPolicy'");
    target.mPrivacyPolicyLabel = Utils.castView(view, R.id.privacy_policy_label, "field 'mPrivacyPolicyLabel'", AppCompatTextView.class);
    privacyPolicyView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // opens the link once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ClickingOnPrivacyPolicy();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resource strings are resolved once, at bind time, and are not cleared on unbind.
    target.mLogicMagicLinkConfirmSubTitle = res.getString(R.string.login_magic_link_confirm_sub_title);
    target.mSignupWithEmailAuthConfirmMsg = res.getString(R.string.signup_with_email_auth_confirm_msg);
    target.mResetPasswordLinksMsg = res.getString(R.string.reset_password_links_msg);
    target.mPrivacyPolicyLabelString = res.getString(R.string.settings_privacy_policy);
    target.mLoginMagicLinkConfirmTitle = res.getString(R.string.login_magic_link_confirm_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginConfirmMagicLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mMagicConfirmSubtitle = null;
    target.mMagicTitle = null;
    target.mPrivacyPolicyLabel = null;

    // The listener is detached here so the view no longer holds a reference to the fragment.
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
