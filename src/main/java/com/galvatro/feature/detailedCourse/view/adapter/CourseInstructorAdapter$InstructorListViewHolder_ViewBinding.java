/*
 * Binds and releases the two views of an instructor row. The constructor looks up each id in the
 * inflated view and stores the result on the holder, and unbind sets both fields back to null.
 * findRequiredViewAsType throws if an id is missing or has another view type. unbind throws on a
 * second call, because target is cleared on the first call.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseInstructorAdapter$InstructorListViewHolder_ViewBinding implements Unbinder {
  private CourseInstructorAdapter.InstructorListViewHolder target;

  @UiThread
  public CourseInstructorAdapter$InstructorListViewHolder_ViewBinding(CourseInstructorAdapter.InstructorListViewHolder target,
      View source) {
    this.target = target;

    target.mInstructorTitle = Utils.findRequiredViewAsType(source, R.id.instructor_title, "field 'mInstructorTitle'", AppCompatTextView.class);
    target.mInstructorImage = Utils.findRequiredViewAsType(source, R.id.instructor_image, "field 'mInstructorImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInstructorAdapter.InstructorListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInstructorTitle = null;
    target.mInstructorImage = null;
  }
}
