/*
 * ButterKnife binding that fills the activity's toolbar and title string from a view tree and
 * clears the toolbar reference on unbind.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseDownloadViewActivity_ViewBinding implements Unbinder {
  private CourseDownloadViewActivity target;

  @UiThread
  public CourseDownloadViewActivity_ViewBinding(CourseDownloadViewActivity target) {
    // Uses the window's decor view as root, so the content view holding R.id.toolbar must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDownloadViewActivity_ViewBinding(final CourseDownloadViewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDownloadScreenTitle = res.getString(R.string.course_download_screen_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDownloadViewActivity target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
