/*
 * Binds LoginConfirmMagicLinkActivity's annotated fields: it looks up the toolbar view and
 * resolves the toolbar color plus the sign-in and sign-up titles from resources, so the activity
 * can pick a title later. The one-argument constructor binds against the window's decor view, and
 * the lookup fails when that view tree lacks R.id.toolbar.
 */
package com.galvatro.feature.login.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LoginConfirmMagicLinkActivity_ViewBinding implements Unbinder {
  private LoginConfirmMagicLinkActivity target;

  @UiThread
  public LoginConfirmMagicLinkActivity_ViewBinding(LoginConfirmMagicLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginConfirmMagicLinkActivity_ViewBinding(LoginConfirmMagicLinkActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToolbarColor = ContextCompat.getColor(context, R.color.new_sign_up_background);
    target.mSignInTitle = res.getString(R.string.launcher_btnText_signin);
    target.mSignUpTitle = res.getString(R.string.launcher_btnText_signup);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginConfirmMagicLinkActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the toolbar reference is cleared; the color and both titles stay on the activity.
    target.mToolbar = null;
  }
}
