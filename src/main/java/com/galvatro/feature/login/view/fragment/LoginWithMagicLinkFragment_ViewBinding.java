/*
 * Binds the fragment to an inflated root view: the constructor looks up each required view by id,
 * casts it, and wires debounced click listeners to the two click handlers. It also loads five
 * strings from the root's context resources into the fragment's fields. unbind clears those fields
 * and listeners and then the parent's bindings, and throws IllegalStateException if called a
 * second time.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LoginWithMagicLinkFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Cleared in unbind, which also makes it the marker that bindings are already gone.
   */
  private LoginWithMagicLinkFragment target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View viewSigninPasswordButton;

  private View viewSigninMagicButton;

  @UiThread
  public LoginWithMagicLinkFragment_ViewBinding(final LoginWithMagicLinkFragment target,
      View source) {
    // The parent binds its inherited fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Throws when the id is absent or the view has another type, naming the field in the message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.signin_password_button, "field 'mPasswordSignInButton' and method 'onClickSigninPasswordButton'");
    target.mPasswordSignInButton = Utils.castView(view, R.id.signin_password_button, "field 'mPasswordSignInButton'", AppCompatButton.class);
    viewSigninPasswordButton = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSigninPasswordButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_magic_button, "field 'mMagicLinkSignInButton' and method 'onClickSigninMagicButton'");
    target.mMagicLinkSignInButton = Utils.castView(view, R.id.signin_magic_button, "field 'mMagicLinkSignInButton'", AppCompatButton.class);
    viewSigninMagicButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSigninMagicButton();
      }
    });
    target.mMagicTitle = Utils.findRequiredViewAsType(source, R.id.magic_title, "field 'mMagicTitle'", AppCompatTextView.class);
    target.mMagicSubtitle = Utils.findRequiredViewAsType(source, R.id.magic_subtitle, "field 'mMagicSubtitle'", AppCompatTextView.class);

    // Strings come from the root view's context, so they follow that context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();

    target.mLoginMagicLinkTitle = res.getString(R.string.login_magic_link_title);
    target.mLoginMagicLinkSubTitle = res.getString(R.string.login_magic_link_sub_title);
    target.mPrivacyPolicyLabelString = res.getString(R.string.settings_privacy_policy);
    target.mLoginPasswordText = res.getString(R.string.login_password_text);
    target.mLoginSendMagicLinkText = res.getString(R.string.login_send_magic_link_text);
  }

  @Override
  public void unbind() {
    LoginWithMagicLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the guard above.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mPasswordSignInButton = null;
    target.mMagicLinkSignInButton = null;
    target.mMagicTitle = null;
    target.mMagicSubtitle = null;

    // Removing listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    viewSigninPasswordButton.setOnClickListener(null);
    viewSigninPasswordButton = null;
    viewSigninMagicButton.setOnClickListener(null);
    viewSigninMagicButton = null;

    // Parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
