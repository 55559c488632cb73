/*
 * Connects an inflated layout to TodayLearningFragment. The constructor first lets the base
 * binding do its part, then looks up seven required views by id. It then reads two colours, one
 * pixel size and eleven strings from resources into the fragment's fields. unbind() clears only
 * the view references and then delegates to the base unbind(), using the target field as the
 * already-unbound flag.
 */
package com.galvatro.feature.todayLearning.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds the today's learning fragment's own views, strings, colours and sizes on top of those
 * bound by LoadDataFragment_ViewBinding.
 */
public class TodayLearningFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private TodayLearningFragment target;

  @UiThread
  public TodayLearningFragment_ViewBinding(TodayLearningFragment target, View source) {
    // The base binding runs first, so its fields are set before any of the lookups below can
    // throw.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the source layout or the view found is not of
    // the given class; the quoted field name appears in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.today_learning_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshFeedLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_feed_layout, "field 'mSwipeRefreshFeedLayout'", SwipeRefreshLayout.class);
    target.mEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title, "field 'mEmptyViewTitle'", AppCompatTextView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewContainerV5 = Utils.findRequiredViewAsType(source, R.id.empty_view_container_v5, "field 'mEmptyViewContainerV5'", ConstraintLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.fragment_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);

    // Resources come from the source view's context, so the values follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the colour on both old and new API levels and returns a
    // packed ARGB int.
    target.mDefaultBackgroundColor = ContextCompat.getColor(context, R.color.background_default_color);
    target.mHomeV5DesignDefaultColor = ContextCompat.getColor(context, R.color.white_shade);
    // The dp value is converted to whole pixels for the device density; a resource of 16dp, for
    // example, gives 32 pixels at density 2.0.
    target.dimen_16dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mNoTodaysLearningTitle = res.getString(R.string.no_todays_learning_title);
    target.mNoTodaysLearningMessage = res.getString(R.string.no_todays_learning_message);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    target.mDismissSuccessfullMessage = res.getString(R.string.dismiss_successfully);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
  }

  @Override
  public void unbind() {
    TodayLearningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching fields makes any repeated unbind() call fail at the check
    // above.
    this.target = null;

    // Only view references are cleared; the colours, the pixel size and the strings stay on the
    // fragment after unbind().
    target.mRecyclerView = null;
    target.mSwipeRefreshFeedLayout = null;
    target.mEmptyViewTitle = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewContainerV5 = null;
    target.mCoordinatorLayout = null;

    // Called last, so the base class clears its own fields after this subclass's fields are gone,
    // mirroring the constructor's order.
    super.unbind();
  }
}
