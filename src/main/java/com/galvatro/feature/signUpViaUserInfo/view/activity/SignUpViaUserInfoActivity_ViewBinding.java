/*
 * Connects a SignUpViaUserInfoActivity to its window. The toolbar field is looked up under the
 * decor view, or under a given root, and the background color and title string are loaded through
 * that root's context. unbind clears only the toolbar and throws if it is called twice.
 */
package com.galvatro.feature.signUpViaUserInfo.view.activity;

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

public class SignUpViaUserInfoActivity_ViewBinding implements Unbinder {
  private SignUpViaUserInfoActivity target;

  @UiThread
  public SignUpViaUserInfoActivity_ViewBinding(SignUpViaUserInfoActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set when
    // binding, which onCreate does before calling bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpViaUserInfoActivity_ViewBinding(SignUpViaUserInfoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSignUpBackGroundColor = ContextCompat.getColor(context, com.galvatro.R.color.new_sign_up_background);
    target.mSignUpTitle = res.getString(com.galvatro.R.string.launcher_btnText_signup);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpViaUserInfoActivity target = this.target;
    // The target reference is the only state here; nulling it makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
