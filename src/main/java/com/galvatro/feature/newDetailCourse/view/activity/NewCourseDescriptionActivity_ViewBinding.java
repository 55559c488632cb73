/*
 * Looks up the toolbar and description views of NewCourseDescriptionActivity and assigns them to
 * its fields on bind, then clears them on unbind.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class NewCourseDescriptionActivity_ViewBinding implements Unbinder {
  private NewCourseDescriptionActivity target;

  @UiThread
  public NewCourseDescriptionActivity_ViewBinding(NewCourseDescriptionActivity target) {
    // When only the activity is given, lookups start from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCourseDescriptionActivity_ViewBinding(NewCourseDescriptionActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes the bind fail.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'mDescriptionView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCourseDescriptionActivity target = this.target;
    // A second unbind throws, so the activity must release its Unbinder only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDescriptionView = null;
  }
}
