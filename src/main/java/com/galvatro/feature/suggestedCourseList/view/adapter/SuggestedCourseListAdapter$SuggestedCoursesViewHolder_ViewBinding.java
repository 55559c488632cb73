/*
 * Fills a course row holder from its inflated view. The constructor stores five required child
 * views on the holder: image, enroll button, name, teacher and fee. It then reads two colors and
 * seven strings from the row's context resources into the holder's fields. The adapter reads these
 * fields when it binds a course, so the constructor must run before any binding. unbind clears
 * only the view references; the colors and strings stay on the holder.
 */
package com.galvatro.feature.suggestedCourseList.view.adapter;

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

public class SuggestedCourseListAdapter$SuggestedCoursesViewHolder_ViewBinding implements Unbinder {
  private SuggestedCourseListAdapter.SuggestedCoursesViewHolder target;

  @UiThread
  public SuggestedCourseListAdapter$SuggestedCoursesViewHolder_ViewBinding(SuggestedCourseListAdapter.SuggestedCoursesViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so a layout change fails when the holder is created.
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.suggested_course_image, "field 'mCourseImage'", AppCompatImageView.class);
    target.mEnrollBtn = Utils.findRequiredViewAsType(source, R.id.enroll_course_button, "field 'mEnrollBtn'", AppCompatTextView.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.suggested_course_name, "field 'mCourseName'", AppCompatTextView.class);
    target.mCourseTaughtBy = Utils.findRequiredViewAsType(source, R.id.suggested_course_taught_by, "field 'mCourseTaughtBy'", AppCompatTextView.class);
    target.mCourseFee = Utils.findRequiredViewAsType(source, R.id.suggested_course_fee, "field 'mCourseFee'", AppCompatTextView.class);

    // Colors go through ContextCompat so they resolve the same way on older platform levels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mEnrollBtnBgColor = ContextCompat.getColor(context, R.color.pink);
    target.mEnrolledBtnBgColor = ContextCompat.getColor(context, R.color.green);
    target.mPromotionalCourseEnroll = res.getString(R.string.promotion_course_enroll);
    target.mPromotionalCourseEnrolled = res.getString(R.string.promotion_course_enrolled);
    target.mExceptionMessageGeneric = res.getString(R.string.exception_message_generic);
    target.mNotEnrollMsg = res.getString(R.string.paid_courses_not_enroll_msg);
    target.mSuggestedCourseFeeText = res.getString(R.string.suggested_course_fee);
    target.mDataNotAvailable = res.getString(R.string.promotion_course_data_not_available);
    target.mEnrollmentFailed = res.getString(R.string.profile_screen_my_courses_enroll_failed_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedCourseListAdapter.SuggestedCoursesViewHolder target = this.target;
    // Guards against unbinding twice; the target is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseImage = null;
    target.mEnrollBtn = null;
    target.mCourseName = null;
    target.mCourseTaughtBy = null;
    target.mCourseFee = null;
  }
}
