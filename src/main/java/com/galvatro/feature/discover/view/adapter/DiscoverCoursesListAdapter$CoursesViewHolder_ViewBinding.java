/*
 * Binds a CoursesViewHolder to its inflated item view. It looks up the course image and name views
 * by id, and loads two colours and four strings from resources into the holder's fields. unbind
 * clears only the two view references and works once; a second call throws IllegalStateException.
 */
package com.galvatro.feature.discover.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class DiscoverCoursesListAdapter$CoursesViewHolder_ViewBinding implements Unbinder {
  private DiscoverCoursesListAdapter.CoursesViewHolder target;

  @UiThread
  public DiscoverCoursesListAdapter$CoursesViewHolder_ViewBinding(
      DiscoverCoursesListAdapter.CoursesViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and puts the
    // quoted field name into that error message.
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mCourseName'", AppCompatTextView.class);

    // Colours and strings are resolved against the item view's own context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mEnrollBtnBgColor = ContextCompat.getColor(context, R.color.pink);
    target.mEnrolledBtnBgColor = ContextCompat.getColor(context, R.color.green);
    target.mPromotionalCourseEnroll = res.getString(R.string.promotion_course_enroll);
    target.mPromotionalCourseEnrolled = res.getString(R.string.promotion_course_enrolled);
    target.mExceptionMessageGeneric = res.getString(R.string.exception_message_generic);
    target.mNotEnrollMsg = res.getString(R.string.paid_courses_not_enroll_msg);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverCoursesListAdapter.CoursesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail the null check above.
    this.target = null;

    // Only views are released; the colour ints and strings stay on the holder.
    target.mCourseImage = null;
    target.mCourseName = null;
  }
}
