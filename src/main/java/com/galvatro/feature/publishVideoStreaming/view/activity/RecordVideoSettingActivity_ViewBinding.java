/*
 * Binds the activity's toolbar from its window's decor view and clears it on unbind. Because the
 * first unbind nulls the target reference, a second unbind throws IllegalStateException.
 */
package com.galvatro.feature.publishVideoStreaming.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class RecordVideoSettingActivity_ViewBinding implements Unbinder {
  private RecordVideoSettingActivity target;

  @UiThread
  public RecordVideoSettingActivity_ViewBinding(RecordVideoSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordVideoSettingActivity_ViewBinding(RecordVideoSettingActivity target, View source) {
    this.target = target;

    // Throws if R.id.toolbar is not in the view tree, so setContentView must run before binding.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordVideoSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
