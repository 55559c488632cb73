/*
 * Binds a CourseListActivity's toolbar field and its courses title string from a view tree, and
 * clears the toolbar on unbind, which may run only once.
 */
package com.galvatro.feature.learningqueue.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set or the
   * required toolbar lookup throws.
   */
  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMyCoursesTitle = res.getString(R.string.screen_label_courses);
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
