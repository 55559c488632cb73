/*
 * Binds SingleSignOnLauncherActivity's toolbar field to R.id.toolbar when constructed and clears
 * it again on unbind.
 */
package com.galvatro.feature.login.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SingleSignOnLauncherActivity_ViewBinding implements Unbinder {
  private SingleSignOnLauncherActivity target;

  @UiThread
  public SingleSignOnLauncherActivity_ViewBinding(SingleSignOnLauncherActivity target) {
    // Looks the view up in the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleSignOnLauncherActivity_ViewBinding(SingleSignOnLauncherActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSignOnLauncherActivity target = this.target;
    // The target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
