/*
 * Binds the activity's toolbar field from the window's decor view and fills the content analytics
 * string field from resources; unbind releases the toolbar again.
 */
package com.galvatro.feature.contentAnalytics.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ContentAnalyticsActivity_ViewBinding implements Unbinder {
  private ContentAnalyticsActivity target;

  @UiThread
  public ContentAnalyticsActivity_ViewBinding(ContentAnalyticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentAnalyticsActivity_ViewBinding(ContentAnalyticsActivity target, View source) {
    this.target = target;
    target.mToolbar  = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBottomSheetContentAnalytics = source.getContext().getResources().getString(R.string.bottom_sheet_content_analytics);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentAnalyticsActivity target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // Only the toolbar is cleared; the string field keeps its value.
    target.mToolbar = null;
  }
}
