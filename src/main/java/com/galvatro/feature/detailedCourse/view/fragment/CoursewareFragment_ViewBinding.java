/*
 * Binds the fragment's views and strings from the inflated layout: the constructor lets the parent
 * binding handle inherited fields, then looks up each view by id and loads three strings from
 * resources. unbind clears only the view fields, leaves the strings, and can succeed only once;
 * the fragment calls it from onDestroyView.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class CoursewareFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private CoursewareFragment target;

  @UiThread
  public CoursewareFragment_ViewBinding(CoursewareFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view is not of the given
    // class; the quoted field name appears in that error.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.detailed_course_body_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeCourseInfo = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeCourseInfo'", SwipeRefreshLayout.class);
    target.mChapterRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapter_list, "field 'mChapterRecyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are read through the source view's context, so they follow that context's resource
    // configuration.
    target.mEmptyCourseWareMessage = res.getString(R.string.courseware_empty_msg);
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
    target.mClearOfflineDataSuccessfulMSG = res.getString(R.string.clear_offline_data_successful_message);
  }

  @Override
  public void unbind() {
    CoursewareFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views lets the fragment's null checks, as in hideRefreshing, see that the layout
    // is gone.
    target.mCoordinatorLayout = null;
    target.mSwipeCourseInfo = null;
    target.mChapterRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;

    // Parent bindings are cleared last, after this class's own.
    super.unbind();
  }
}
