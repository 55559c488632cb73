/*
 * Binds the fragment's views and its empty-list message to the layout inflated in onCreateView,
 * and clears those view references again on unbind. The constructor runs the LoadDataFragment
 * bindings through super before its own, while unbind clears its own fields before delegating to
 * super.
 */
package com.galvatro.feature.suggestedCourseList.view.fragment;

import android.content.Context;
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

public class SuggestedCourseListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SuggestedCourseListFragment target;

  @UiThread
  public SuggestedCourseListFragment_ViewBinding(SuggestedCourseListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing from source or the
    // view has another type, so the layout must contain all five views.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mDdiscoverEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mDdiscoverEmptyViewContainer'", RelativeLayout.class);
    target.mDiscoverEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mDiscoverEmptyView'", AppCompatTextView.class);
    target.mSuggestedCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mSuggestedCourseRecyclerView'", RecyclerView.class);
    target.mSwipeCourseList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeCourseList'", SwipeRefreshLayout.class);

    // The string is read once, at binding time, from the resources of the view's context.
    Context context = source.getContext();
    target.mSuggestedNoCoursesMesssage = context.getResources().getString(R.string.profile_screen_my_courses_no_courses_message);
  }

  @Override
  public void unbind() {
    SuggestedCourseListFragment target = this.target;
    // A second unbind throws instead of silently succeeding, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the message string stays on the fragment.
    target.mCoordinatorLayout = null;
    target.mDdiscoverEmptyViewContainer = null;
    target.mDiscoverEmptyView = null;
    target.mSuggestedCourseRecyclerView = null;
    target.mSwipeCourseList = null;

    super.unbind();
  }
}
