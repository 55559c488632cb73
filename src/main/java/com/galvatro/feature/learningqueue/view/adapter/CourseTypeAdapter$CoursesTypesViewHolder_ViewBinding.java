/*
 * Fills a CourseTypeAdapter.CoursesTypesViewHolder's container, header text view and inner
 * RecyclerView from one section layout, and loads the three section header strings it chooses
 * between. Every id is required, so a section layout missing one makes construction throw. Unbind
 * nulls only the three views and leaves the header strings set; calling it twice throws
 * IllegalStateException.
 */
package com.galvatro.feature.learningqueue.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseTypeAdapter$CoursesTypesViewHolder_ViewBinding implements Unbinder {
  private CourseTypeAdapter.CoursesTypesViewHolder target;

  @UiThread
  public CourseTypeAdapter$CoursesTypesViewHolder_ViewBinding(CourseTypeAdapter.CoursesTypesViewHolder target, View source) {
    this.target = target;

    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.course_type_list_container, "field 'mMainContainer'", RelativeLayout.class);
    target.mCourseHeaderName = Utils.findRequiredViewAsType(source, R.id.course_header_text, "field 'mCourseHeaderName'", AppCompatTextView.class);
    target.mCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mCourseRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // All three headers are loaded up front, so bindCourseType can pick one by group type without
    // reading resources.
    target.mEnrolledHeader = res.getString(R.string.courses_sub_header_enrolled);
    target.mCourseTeachingHeader = res.getString(R.string.courses_sub_header_teaching);
    target.mCourseCompletedHeader = res.getString(R.string.courses_sub_header_completed);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTypeAdapter.CoursesTypesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContainer = null;
    target.mCourseHeaderName = null;
    target.mCourseRecyclerView = null;
  }
}
