/*
 * Binds the pending-group-list activity's toolbar and copies three resource colors and one header
 * string into its fields. The one-argument constructor passes the window's decor view as the
 * lookup root for the two-argument one. unbind may run only once and clears only the toolbar,
 * because the colors and the string are plain values that hold no view.
 */
package com.galvatro.feature.groupList.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class PendingGroupListActivity_ViewBinding implements Unbinder {
  private PendingGroupListActivity target;

  @UiThread
  public PendingGroupListActivity_ViewBinding(PendingGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendingGroupListActivity_ViewBinding(PendingGroupListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent_color);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);

    target.mGroupsInvitedHeader = res.getString(R.string.invited_group_label);
  }

  @Override
  public void unbind() {
    PendingGroupListActivity target = this.target;
    // A second unbind fails fast, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
