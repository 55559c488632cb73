/*
 * Fills an assignment list screen's toolbar field and two label strings from its layout and
 * resources, and clears the toolbar on unbind.
 */
package com.galvatro.feature.userAssignmentList.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class UserAssignmentListActivity_ViewBinding implements Unbinder {
  private UserAssignmentListActivity target;

  @UiThread
  public UserAssignmentListActivity_ViewBinding(UserAssignmentListActivity target) {
    // Without an explicit root view, the window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAssignmentListActivity_ViewBinding(UserAssignmentListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both strings are read once at bind time and are not cleared by unbind.
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mMyAssignmentLabel = res.getString(R.string.home_feed_tab_my_assignment);
  }

  @Override
  public void unbind() {
    UserAssignmentListActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
