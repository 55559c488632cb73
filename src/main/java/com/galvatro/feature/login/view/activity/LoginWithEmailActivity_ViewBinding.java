/*
 * Looks up the toolbar under a root view and fills a LoginWithEmailActivity's toolbar, color and
 * sign-in title fields. unbind later clears the toolbar reference. The one-argument form uses the
 * activity window's decor view as the root. Resource values come from the root view's context. A
 * second unbind throws IllegalStateException.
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

public class LoginWithEmailActivity_ViewBinding implements Unbinder {

  private LoginWithEmailActivity target;

  @UiThread
  public LoginWithEmailActivity_ViewBinding(LoginWithEmailActivity target) {
    this(target, target.getWindow()
        .getDecorView());
  }

  @UiThread
  public LoginWithEmailActivity_ViewBinding(LoginWithEmailActivity target, View source) {
    this.target = target;

    // Fails with an exception naming field 'mToolbar' when the view is absent or of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToolbarColor = ContextCompat.getColor(context, R.color.new_sign_up_background);
    target.mSignInTitle = res.getString(R.string.launcher_btnText_signin);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWithEmailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first turns any later unbind into the "already cleared" error.
    this.target = null;

    target.mToolbar = null;
  }
}
