/*
 * Binds SecretActivity's toolbar field to the view with the toolbar id and clears it again on
 * unbind. The one-argument constructor searches the whole window by using its decor view as the
 * root.
 */
package com.galvatro.feature.secret.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SecretActivity_ViewBinding implements Unbinder {
  private SecretActivity activity;

  @UiThread
  public SecretActivity_ViewBinding(SecretActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SecretActivity_ViewBinding(SecretActivity activity, View source) {
    this.activity = activity;

    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretActivity activity = this.activity;
    // A second unbind on the same binding ends here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mToolbar = null;
  }
}
