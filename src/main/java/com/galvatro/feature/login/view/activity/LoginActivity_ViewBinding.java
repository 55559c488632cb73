/*
 * Binds LoginActivity's annotated fields: it looks up the toolbar view and resolves the sign-up
 * background color and the sign-in title from resources. The one-argument constructor binds
 * against the window's decor view, and the lookup fails when that view tree has no R.id.toolbar.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSignUpBackGroundColor = ContextCompat.getColor(context, R.color.new_sign_up_background);
    target.mHeaderTitleStr = res.getString(R.string.launcher_btnText_signin);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the toolbar reference is cleared; the color and title values stay on the activity.
    target.mToolbar = null;
  }
}
