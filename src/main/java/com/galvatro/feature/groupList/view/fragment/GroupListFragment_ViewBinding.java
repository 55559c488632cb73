/*
 * Connects GroupListFragment's views, strings and filter click to its layout, after its
 * LoadDataFragment parent has done the same. The constructor fills each view field from the given
 * root view and reads each string from that view's resources. unbind clears the view fields and
 * the click listener, then lets the parent clear its own, and it can run only once.
 */
package com.galvatro.feature.groupList.view.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class GroupListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private GroupListFragment target;

  private View filterView;

  @UiThread
  public GroupListFragment_ViewBinding(GroupListFragment target, View view) {
    super(target, view);
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing from the layout or its
    // view has the wrong type.
    target.mGroupListRV = Utils.findRequiredViewAsType(view, R.id.group_list_rv, "field 'mGroupListRV'", RecyclerView.class);
    target.mNoGroupViewContainer = Utils.findRequiredViewAsType(view, R.id.empty_view_container, "field 'mNoGroupViewContainer'", RelativeLayout.class);
    target.mNoGroupFoundMessage = Utils.findRequiredViewAsType(view, R.id.empty_view_message, "field 'mNoGroupFoundMessage'", AppCompatTextView.class);
    View filterTextView = Utils.findRequiredView(view, R.id.tv_groupList_filter, "field 'mTextViewCurrentFilter' and method 'onClickFilter'");
    target.mTextViewCurrentFilter = Utils.castView(filterTextView, R.id.tv_groupList_filter, "field 'mTextViewCurrentFilter'", AppCompatTextView.class);
    // The filter view is kept so that unbind can remove its click listener.
    filterView = filterTextView;
    // The debouncing listener drops further clicks until the current one has been handled, so one
    // tap opens one filter sheet.
    filterTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.group_list_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);

    // Strings are read once here, and unbind does not clear them.
    Resources res = view.getContext().getResources();
    target.mEmptyMessage = res.getString(R.string.group_empty_message);
    target.mAssignSuccessMessage = res.getString(R.string.assign_success_message);
    target.mNotAssignSuccessMessage = res.getString(R.string.assign_error_message);
    target.mStringOk = res.getString(R.string.ok);
    target.mStringMyGroup = res.getString(R.string.group_list_filter_my_group);
    target.mStringPendingGroup = res.getString(R.string.group_list_filter_pending_group);
    target.mStringFiltersNotAvailable = res.getString(R.string.assignment_filter_not_available);
  }

  @Override
  public void unbind() {
    GroupListFragment target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupListRV = null;
    target.mNoGroupViewContainer = null;
    target.mNoGroupFoundMessage = null;
    target.mTextViewCurrentFilter = null;
    target.mSwipeNotificationList = null;
    target.mCoordinatorLayout = null;

    filterView.setOnClickListener(null);
    filterView = null;

    super.unbind();
  }
}
