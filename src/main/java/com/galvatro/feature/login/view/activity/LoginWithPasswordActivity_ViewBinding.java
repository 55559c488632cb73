/*
 * Binds LoginWithPasswordActivity's toolbar and, when constructed, reads a toolbar color and a
 * sign-in label from resources into the activity. Calling unbind later releases only the toolbar
 * reference.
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

public class LoginWithPasswordActivity_ViewBinding implements Unbinder {
  private LoginWithPasswordActivity target;

  @UiThread
  public LoginWithPasswordActivity_ViewBinding(LoginWithPasswordActivity target) {
    // This form searches the window's decor view, so setContentView must already have run or the
    // toolbar lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithPasswordActivity_ViewBinding(LoginWithPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.toolbar is missing or is not a Toolbar, and names
    // mToolbar in the error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToolbarColor = ContextCompat.getColor(context, R.color.new_sign_up_background);
    target.mSignInStr = res.getString(R.string.launcher_btnText_signin);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWithPasswordActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
