/*
 * Binds the activity's toolbar and its title string when it is constructed, and clears the toolbar
 * reference on unbind. The one-argument constructor binds against the window's decor view, so the
 * content view must already be set.
 */
package com.galvatro.feature.offlineAccess.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class OfflineActivity_ViewBinding implements Unbinder {
  private OfflineActivity target;

  @UiThread
  public OfflineActivity_ViewBinding(OfflineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineActivity_ViewBinding(OfflineActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string comes from resources rather than from a view, so unbind does not clear it.
    target.mMyDownloadStr = res.getString(R.string.course_download_view_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
