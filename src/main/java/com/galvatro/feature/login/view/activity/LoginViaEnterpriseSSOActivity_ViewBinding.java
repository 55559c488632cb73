/*
 * Fills a LoginViaEnterpriseSSOActivity's toolbar field from the view tree and its toolbarColor
 * field from resources. unbind clears the toolbar again. The one-argument constructor looks views
 * up under the activity's decor view. Only the toolbar is cleared; the color field keeps its
 * value. A second unbind throws IllegalStateException.
 */
package com.galvatro.feature.login.view.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LoginViaEnterpriseSSOActivity_ViewBinding implements Unbinder {

  private LoginViaEnterpriseSSOActivity target;

  @UiThread
  public LoginViaEnterpriseSSOActivity_ViewBinding(LoginViaEnterpriseSSOActivity target) {
    this(target, target.getWindow()
        .getDecorView());
  }

  @UiThread
  public LoginViaEnterpriseSSOActivity_ViewBinding(LoginViaEnterpriseSSOActivity target,
                                                   View source) {
    this.target = target;
    // Throws when R.id.toolbar is missing or is not a Toolbar, naming field 'mToolbar' in the
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    target.toolbarColor = ContextCompat.getColor(context, R.color.new_sign_up_background);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginViaEnterpriseSSOActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a repeat call hit the "already cleared" check.
    this.target = null;
    target.mToolbar = null;
  }
}
