/*
 * Binds the scheduling activity's toolbar from its decor view and copies two strings from
 * resources taken from that view's context. Unbind clears only the toolbar and leaves the strings
 * set. A second unbind throws IllegalStateException because the target reference is already null.
 */
package com.galvatro.feature.publishVideoStreaming.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ScheduleStreamActivity_ViewBinding implements Unbinder {
  private ScheduleStreamActivity target;

  @UiThread
  public ScheduleStreamActivity_ViewBinding(ScheduleStreamActivity target) {
    // Uses the decor view so the toolbar can be found anywhere in the content set by
    // setContentView, which must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleStreamActivity_ViewBinding(ScheduleStreamActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleStreamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
