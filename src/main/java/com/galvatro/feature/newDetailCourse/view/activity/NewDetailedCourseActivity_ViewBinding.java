/*
 * Fills the two message strings of NewDetailedCourseActivity from resources; it binds no views.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public class NewDetailedCourseActivity_ViewBinding implements Unbinder {
  @UiThread
  public NewDetailedCourseActivity_ViewBinding(NewDetailedCourseActivity target) {
    // The activity itself serves as the Context whose resources supply the strings.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public NewDetailedCourseActivity_ViewBinding(NewDetailedCourseActivity target, View source) {
    // Takes the Context from the given view instead.
    this(target, source.getContext());
  }

  @UiThread
  public NewDetailedCourseActivity_ViewBinding(NewDetailedCourseActivity target, Context context) {
    Resources res = context.getResources();
    target.mCourseEnrollFailedMessage = res.getString(R.string.course_enroll_failed_message);
    target.mSomeThingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
  }

  /**
   * There is nothing to clear because only strings are assigned, so repeated unbind calls do
   * nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
