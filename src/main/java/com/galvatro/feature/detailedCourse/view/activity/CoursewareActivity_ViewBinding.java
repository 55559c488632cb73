/*
 * Binds CoursewareActivity's toolbar view and its colour, drawable and string resources into the
 * activity's fields, and clears the toolbar reference on unbind.
 */
package com.galvatro.feature.detailedCourse.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binding class to bind UI to fields or method
 */
public class CoursewareActivity_ViewBinding implements Unbinder {
  private CoursewareActivity target;

  @UiThread
  public CoursewareActivity_ViewBinding(CoursewareActivity target) {
    // Binds against the window's decor view, so the toolbar is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursewareActivity_ViewBinding(CoursewareActivity target, View source) {
    this.target = target;

    // Throws if the layout has no toolbar view of type Toolbar, naming the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mDownloadMenuIcon = ContextCompat.getDrawable(context, R.drawable.ic_download);
    target.mCheckMenuIcon = ContextCompat.getDrawable(context, R.drawable.check_mark_gray);
    target.mThreeDotMenuDrawable = ContextCompat.getDrawable(context, R.drawable.ic_three_dot_menu);
    target.mCoursewareScreenTitle = res.getString(R.string.courseware_screen_title);
    target.mActionClearOfflineData = res.getString(R.string.action_clear_offline_data);
  }

  /**
   * A second call throws because target is already null; only the toolbar field is cleared, and
   * the resource fields keep their values.
   */
  @Override
  @CallSuper
  public void unbind() {
    CoursewareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
