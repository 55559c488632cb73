/*
 * Butter Knife binding for SignUpActivity. The constructor finds the toolbar in the view tree and
 * resolves the color and string resources into the activity's fields. unbind clears only the
 * toolbar reference, and calling it a second time throws.
 */
package com.galvatro.feature.signup.view.activity;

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

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity activity;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity activity) {
    // Binds against the window's decor view, so the layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity activity, View source) {
    this.activity = activity;

    Context context = source.getContext();
    Resources res = context.getResources();
    // findRequiredViewAsType fails when the toolbar id is missing or has a different type.
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mToolbarColor = ContextCompat.getColor(context, R.color.new_sign_up_background);
    activity.mSignUpTitle = res.getString(R.string.launcher_btnText_signup);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity activity = this.activity;
    // The activity is cleared before the fields, so a second call hits this exception.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mToolbar = null;
  }
}
