/*
 * Connects CreateForumPostActivity's annotated fields to its layout and resources. The constructor
 * finds the toolbar view and reads the read-storage string, and unbind releases the toolbar. The
 * one-argument constructor searches from the activity window's decor view.
 */
package com.galvatro.feature.createForumPost.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CreateForumPostActivity_ViewBinding implements Unbinder {
  private CreateForumPostActivity target;

  @UiThread
  public CreateForumPostActivity_ViewBinding(CreateForumPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateForumPostActivity_ViewBinding(CreateForumPostActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with the toolbar id or if that view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
  }

  @CallSuper
  @Override
  public void unbind() {
    CreateForumPostActivity target = this.target;
    // A second unbind throws, so the activity must release its bindings only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the toolbar is cleared; the string field keeps its value.
    target.mToolbar = null;
  }
}
