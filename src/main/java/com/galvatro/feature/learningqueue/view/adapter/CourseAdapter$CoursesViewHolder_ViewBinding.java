/*
 * Fills the view fields of a CourseAdapter.CoursesViewHolder from one inflated course item and
 * loads its courseware label, then nulls those view fields on unbind. CourseAdapter.bindCourse
 * reads every one of these fields, so they must be set before any row is bound. Each lookup is
 * required: a layout missing any of the listed ids makes construction throw instead of leaving a
 * field null.
 */
package com.galvatro.feature.learningqueue.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseAdapter$CoursesViewHolder_ViewBinding implements Unbinder {
  private CourseAdapter.CoursesViewHolder target;

  @UiThread
  public CourseAdapter$CoursesViewHolder_ViewBinding(CourseAdapter.CoursesViewHolder target, View source) {
    this.target = target;

    // Background and foreground are public on the holder, so code outside this package can reach
    // them; the other views are package-private.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", RelativeLayout.class);
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.view_foreground, "field 'viewForeground'", RelativeLayout.class);
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseDescription = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'mCourseDescription'", AppCompatTextView.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mCourseName'", AppCompatTextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.course_list_container, "field 'mCardView'", CardView.class);
    target.mCourseDetailFooterLayout = Utils.findRequiredViewAsType(source, R.id.course_detail_footer, "field 'mCourseDetailFooterLayout'", RelativeLayout.class);
    target.mDownloadedLectureCount = Utils.findRequiredViewAsType(source, R.id.downloaded_lecture_count, "field 'mDownloadedLectureCount'", AppCompatTextView.class);
    target.mCourseDeleteImage = Utils.findRequiredViewAsType(source, R.id.course_delete_image, "field 'mCourseDeleteImage'", AppCompatImageView.class);

    // The label comes from resources rather than a view; bindCourse places it between the lecture
    // count and the size in the footer text.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLectureString = res.getString(R.string.detailedcourse_label_courseware);
  }

  /**
   * Only view references are cleared; mLectureString keeps its value. Calling this twice throws
   * because target is already null after the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.CoursesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.viewForeground = null;
    target.mCourseImage = null;
    target.mCourseDescription = null;
    target.mCourseName = null;
    target.mCardView = null;
    target.mCourseDetailFooterLayout = null;
    target.mDownloadedLectureCount = null;
    target.mCourseDeleteImage = null;
  }
}
