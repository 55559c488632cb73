/*
 * Binds SuggestedCourseActivity's toolbar from a view tree and reads its header string from
 * resources. unbind() clears the toolbar reference, and a second unbind() throws
 * IllegalStateException.
 */
package com.galvatro.feature.suggestedCourseList.view.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SuggestedCourseActivity_ViewBinding implements Unbinder {
  private SuggestedCourseActivity target;

  @UiThread
  public SuggestedCourseActivity_ViewBinding(SuggestedCourseActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestedCourseActivity_ViewBinding(SuggestedCourseActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Resources res = source.getContext().getResources();
    target.mCoursesHeader = res.getString(R.string.courses_header);
  }

  @CallSuper
  @Override
  public void unbind() {
    SuggestedCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view is cleared; the header string stays on the activity.
    target.mToolbar = null;
  }
}
