/*
 * Binds DetailedCourseActivity's toolbar view and its two string resources into the activity's
 * fields, and clears the toolbar reference on unbind.
 */
package com.galvatro.feature.detailedCourse.view.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binding class to bind UI to fields or method
 */
public class DetailedCourseActivity_ViewBinding implements Unbinder {
  private DetailedCourseActivity target;

  @UiThread
  public DetailedCourseActivity_ViewBinding(DetailedCourseActivity target) {
    // Binds against the window's decor view, so the toolbar is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailedCourseActivity_ViewBinding(DetailedCourseActivity target, View source) {
    this.target = target;

    // Throws if the layout has no toolbar view of type Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Resources res = source.getContext().getResources();
    target.mDetailedCourseScreenTitle = res.getString(R.string.detailedcourse_screen_title);
    target.mCourseEnrollFailedMessage = res.getString(R.string.course_enroll_failed_message);
  }

  /**
   * A second call throws because target is already null; only the toolbar field is cleared, and
   * the strings keep their values.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailedCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
