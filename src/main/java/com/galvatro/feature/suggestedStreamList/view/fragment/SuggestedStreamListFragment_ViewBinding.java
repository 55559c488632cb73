/*
 * Binds views and string resources of a SuggestedStreamListFragment: the constructor looks up five
 * required views in the inflated layout and reads twelve strings from the view's resources into
 * the fragment's fields, after the parent binding has done the same for LoadDataFragment. unbind
 * clears the view fields and then the parent's, and may be called only once.
 */
package com.galvatro.feature.suggestedStreamList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SuggestedStreamListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held only until unbind, which sets it to null to mark the binding as cleared.
   */
  private SuggestedStreamListFragment target;

  @UiThread
  public SuggestedStreamListFragment_ViewBinding(final SuggestedStreamListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSuggestedStreamListRV = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mSuggestedStreamListRV'", CustomBigCardRecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mDiscoverEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mDiscoverEmptyViewContainer'", RelativeLayout.class);
    target.mDiscoverEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mDiscoverEmptyView'", AppCompatTextView.class);

    // Strings are resolved once from the source view's context, so they reflect that context's
    // configuration at bind time and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mNoStreamMessage = res.getString(R.string.no_streams_message);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
  }

  @Override
  public void unbind() {
    SuggestedStreamListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuggestedStreamListRV = null;
    target.mSwipeNotificationList = null;
    target.mCoordinatorLayout = null;
    target.mDiscoverEmptyViewContainer = null;
    target.mDiscoverEmptyView = null;

    super.unbind();
  }
}
