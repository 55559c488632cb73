/*
 * Binds the assignment-list fragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in a fragment field. It also routes clicks on the filter label
 * to the fragment's onClickFilter and copies colors and strings from the layout's resources into
 * fields. The LoadDataFragment base binding runs first, so its own bindings exist before these are
 * added. unbind undoes only the view and listener work, clearing this class's fields before
 * handing off to the base unbind, and it may be called once per instance.
 */
package com.galvatro.feature.userAssignmentList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Extends the base binding so that one object, built from the fragment and its root view, owns
 * both levels of bindings, and one unbind call clears both.
 */
public class UserAssignmentListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment being filled in. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private UserAssignmentListFragment target;

  /**
   * The filter label, kept so that unbind can remove the click listener attached to it.
   */
  private View filterView;

  @UiThread
  public UserAssignmentListFragment_ViewBinding(final UserAssignmentListFragment target,
                                                View source) {
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException naming the quoted field if the id
    // is absent from source or the view is of another class. A layout that drops one of these ids
    // therefore fails at bind time rather than later with a null.
    target.mCoordinatorLayout =
        Utils.findRequiredViewAsType(source, R.id.user_assignment_list_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mUserAssignmentListRV =
        Utils.findRequiredViewAsType(source, R.id.user_assignment_list_recycler_view, "field 'mUserAssignmentListRV'", RecyclerView.class);
    target.mSwipeNotificationList =
        Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mNoAssignmentTextView =
        Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mNoAssignmentTextView'", AppCompatTextView.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", AppCompatImageView.class);
    target.mEmptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewText'", AppCompatTextView.class);
    target.mEmptyAssignmentContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyAssignmentContainer'", RelativeLayout.class);
    // Looked up once without a type so the same View can be both cast into the field and used as
    // the click target. The description names the field and the handler, so an error for a missing
    // id reports both.
    View view = Utils.findRequiredView(source, R.id.tv_userAssignmentList_filter, "field 'mTextViewCurrentFilter' and method 'onClickFilter'");
    target.mTextViewCurrentFilter = Utils.castView(view, R.id.tv_userAssignmentList_filter, "field 'mTextViewCurrentFilter'", AppCompatTextView.class);
    filterView = view;
    // DebouncingOnClickListener ignores further clicks until its pending reset runs on the main
    // thread, so rapid repeated taps reach onClickFilter only once per reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFilter();
      }
    });

    // Colors and strings are read through the root view's context, so they follow that context's
    // configuration and theme at bind time. They are stored copies and are not refreshed
    // afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();

    target.mHomeV5DesignDefaultColor = ContextCompat.getColor(context, R.color.white_shade);
    target.mDefaultBackgroundColor = ContextCompat.getColor(context, R.color.background_default_color);
    target.mAssignCompleteText = res.getString(R.string.user_assign_complete);
    target.mAssignStartText = res.getString(R.string.user_assign_start);
    target.mAssignmentStarted = res.getString(R.string.user_assign_started);
    target.mAssignmentCompleted = res.getString(R.string.user_assign_completed);
    target.mNewNotificationTitle = res.getString(R.string.notification_new_assignments_title);
    target.mNotificationViewAssignment = res.getString(R.string.notification_view_assignments);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamRecordingResourceErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mVideoResourceErrorMessage = res.getString(R.string.video_resource_error_message);
    target.mNoAssignmentStr = res.getString(R.string.assignments_no_message);
    target.mNoAssignmentDescStr = res.getString(R.string.assignments_no_description);

    // Filter labels and per-filter empty-list messages, looked up the same way as the strings
    // above.
    target.mStringFilterAll = res.getString(R.string.assignment_filter_all);
    target.mStringFilterNotStarted = res.getString(R.string.assignment_filter_not_started);
    target.mStringFilterInProgress = res.getString(R.string.assignment_filter_in_progress);
    target.mStringFilterCompleted = res.getString(R.string.assignment_filter_completed);
    target.mStringFiltersNotAvailable = res.getString(R.string.assignment_filter_not_available);
    target.mStringEmptyNotStartedMessage = res.getString(R.string.assignment_empty_list_not_started);
    target.mStringEmptyInProgressMessage = res.getString(R.string.assignment_empty_list_in_progress);
    target.mStringEmptyCompletedMessage = res.getString(R.string.assignment_empty_list_completed);
  }

  @Override
  public void unbind() {
    UserAssignmentListFragment target = this.target;
    // A second unbind call fails here instead of touching a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared here. The color and string fields keep their values after
    // unbind.
    target.mCoordinatorLayout = null;
    target.mUserAssignmentListRV = null;
    target.mSwipeNotificationList = null;
    target.mNoAssignmentTextView = null;
    target.mEmptyIcon = null;
    target.mEmptyViewText = null;
    target.mEmptyAssignmentContainer = null;
    target.mTextViewCurrentFilter = null;

    // Detaching the listener drops the view's hold on the anonymous listener, which reaches the
    // fragment through the captured target.
    filterView.setOnClickListener(null);
    filterView = null;

    // Base bindings are cleared last, after this class has released its own fields.
    super.unbind();
  }
}
