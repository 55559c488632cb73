/*
 * Binds the layout views and resource strings of HorizontalCarouselViewAllActivity into its fields
 * with Butter Knife. Construction looks up seven views under a root view, each required and
 * checked against the expected class. It then reads eighteen strings from the resources of that
 * root view's context. unbind clears only the view fields and the back-reference to the activity,
 * so the strings stay set. Every bound id must already exist under the root when the binding is
 * built, and unbind may be called only once.
 */
package com.galvatro.feature.homeV2.view.activity;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

public final class HorizontalCarouselViewAllActivity_ViewBinding implements Unbinder {
  /**
   * Back-reference to the bound activity; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private HorizontalCarouselViewAllActivity activity;

  /**
   * Convenience constructor that uses the window's decor view as the root, so the lookups search
   * the whole window content.
   */
  @UiThread
  public HorizontalCarouselViewAllActivity_ViewBinding(HorizontalCarouselViewAllActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HorizontalCarouselViewAllActivity_ViewBinding(HorizontalCarouselViewAllActivity activity,
      View source) {
    this.activity = activity;

    // If the id is missing, or the view found is not of the given class, findRequiredViewAsType
    // throws an exception whose message includes the quoted field description, rather than leaving
    // the field null.
    activity.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    activity.mEmptyScreenContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_viewAll_container, "field 'mEmptyScreenContainer'", ConstraintLayout.class);
    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_horizontalCarouselViewAll, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    activity.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_horizontalCarouselViewAll_mainContainer, "field 'mMainContainerView'", CoordinatorLayout.class);
    activity.mHorizontalCarouselViewAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_horizontalCarouselViewAll, "field 'mHorizontalCarouselViewAllRecyclerView'", RecyclerView.class);
    activity.mShimmerEffectLoadingView = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout_horizontalCarouselViewAll, "field 'mShimmerEffectLoadingView'", ShimmerFrameLayout.class);
    activity.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_homeHorizontalCarouselViewAll_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    // Strings are read from the root view's context once, at bind time; later configuration
    // changes do not update them unless a new binding is created.
    Resources res = source.getContext().getResources();
    activity.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    activity.mNoInternetConnectionMsg = res.getString(R.string.exception_message_connection_failure);
    activity.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    activity.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    activity.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    activity.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    activity.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    activity.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    activity.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    activity.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    activity.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    activity.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    activity.mConfirmStr = res.getString(R.string.assign_confirm_text);
    activity.mCancelLabel = res.getString(R.string.cancel_label);
    activity.mPleaseNoteStr = res.getString(R.string.please_note);
    activity.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    activity.mDismissSuccessMessage = res.getString(R.string.dismiss_successfully);
    activity.mUnableDismissSuccessMessage = res.getString(R.string.unable_dismiss_successfully);
  }

  @Override
  public void unbind() {
    HorizontalCarouselViewAllActivity activity = this.activity;
    // A second unbind throws instead of silently passing, because the first call already set
    // this.activity to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Only view references are cleared, so the view hierarchy can be released; the string fields
    // hold no views and are left as they are.
    activity.mToolBar = null;
    activity.mEmptyScreenContainer = null;
    activity.mSwipeRefreshLayout = null;
    activity.mMainContainerView = null;
    activity.mHorizontalCarouselViewAllRecyclerView = null;
    activity.mShimmerEffectLoadingView = null;
    activity.mLayoutMediaBottomSheet = null;
  }
}
