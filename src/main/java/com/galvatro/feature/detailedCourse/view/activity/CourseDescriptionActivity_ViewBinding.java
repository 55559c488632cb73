/*
 * Binds the description activity's toolbar and title string onto its fields, and clears the
 * toolbar on unbind. The title string stays set after unbind, and a second unbind throws.
 */
package com.galvatro.feature.detailedCourse.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseDescriptionActivity_ViewBinding implements Unbinder {
  private CourseDescriptionActivity target;

  @UiThread
  public CourseDescriptionActivity_ViewBinding(CourseDescriptionActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDescriptionActivity_ViewBinding(CourseDescriptionActivity target, View source) {
    this.target = target;

    // Throws with a message naming mToolbar if the layout has no toolbar with this id and type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCourseDescriptionStr = res.getString(R.string.detailedcourse_description_screen_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
