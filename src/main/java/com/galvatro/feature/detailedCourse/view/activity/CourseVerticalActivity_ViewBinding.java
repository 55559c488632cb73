/*
 * Binds the vertical activity's toolbar and no-connection string onto its fields. unbind clears
 * only the toolbar, and it throws if called a second time.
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

public class CourseVerticalActivity_ViewBinding implements Unbinder {
  private CourseVerticalActivity target;

  @UiThread
  public CourseVerticalActivity_ViewBinding(CourseVerticalActivity target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseVerticalActivity_ViewBinding(CourseVerticalActivity target, View source) {
    this.target = target;

    // Throws with a message naming mToolbar if the layout has no toolbar with this id and type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVerticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.mToolbar = null;
  }
}
