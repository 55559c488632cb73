/*
 * Binds CourseFragment's views and resources from its inflated root view. The constructor runs the
 * LoadDataFragment binding first, then looks up each view by id, loads the download drawable and
 * reads the strings. unbind clears only the view fields before delegating to the superclass, and a
 * second unbind throws.
 */
package com.galvatro.feature.learningqueue.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class CourseFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    super(target, source);

    this.target = target;

    // The drawable and strings are resolved against the inflated view's context, not the
    // fragment's stored context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mEmptyDownloadIcon = ContextCompat.getDrawable(context, R.drawable.ic_download_cloud);
    // A view that is missing or of the wrong type makes the lookup throw, with a message naming
    // the field.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.courses_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshCourse = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_course, "field 'mSwipeRefreshCourse'", SwipeRefreshLayout.class);
    target.mCoursesRecyclerView = Utils.findRequiredViewAsType(source, R.id.courses_list, "field 'mCoursesRecyclerView'", RecyclerView.class);
    target.mCourseEmptyView = Utils.findRequiredViewAsType(source, R.id.course_empty_container, "field 'mCourseEmptyView'", ConstraintLayout.class);
    target.mNoCourseMessageTitleTextView = Utils.findRequiredViewAsType(source, R.id.no_course_message_title, "field 'mNoCourseMessageTitleTextView'", AppCompatTextView.class);
    target.mNoCourseMessageDescription = Utils.findRequiredViewAsType(source, R.id.no_course_message_description, "field 'mNoCourseMessageDescription'", AppCompatTextView.class);
    target.mCourseDownloadEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mCourseDownloadEmptyImage'", AppCompatImageView.class);
    // Strings are read once at bind time and are left in place by unbind, since they hold no view
    // references.
    target.mNoCourseMessageDescriptionString = res.getString(R.string.profile_screen_my_courses_nocourse_message);
    target.mCourseInfoDataNotAvailable = res.getString(R.string.offline_label_course_info_data_not_available);
    target.mNoCoursesTextStr = res.getString(R.string.no_registered_courses_message);
    target.mUndoText = res.getString(R.string.undo_text);
    target.mDownloadEmptyTitle = res.getString(R.string.download_empty_title);
    target.mDownloadEmptyDescription = res.getString(R.string.download_empty_description);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // Clearing target first makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mSwipeRefreshCourse = null;
    target.mCoursesRecyclerView = null;
    target.mCourseEmptyView = null;
    target.mNoCourseMessageTitleTextView = null;
    target.mNoCourseMessageDescription = null;
    target.mCourseDownloadEmptyImage = null;

    // The superclass clears its own bindings after this class has cleared its fields.
    super.unbind();
  }
}
