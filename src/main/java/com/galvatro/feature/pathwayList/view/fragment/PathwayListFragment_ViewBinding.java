/*
 * Copies the pathway list screen's views from the inflated layout into the fragment's fields and
 * loads its message texts from resources, then clears only the view fields on unbind. The
 * constructor needs the layout already inflated in source, and each binding can be unbound only
 * once.
 */
package com.galvatro.feature.pathwayList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds the list, its refresh layout and the snackbar anchor of a PathwayListFragment, and reads
 * its message strings. The super constructor binds the inherited LoadDataFragment fields.
 */
public class PathwayListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private PathwayListFragment target;

  @UiThread
  public PathwayListFragment_ViewBinding(PathwayListFragment target, View source) {
    // Runs first so the inherited LoadDataFragment fields are bound before these; unbind calls
    // super last, reversing the order.
    super(target, source);

    this.target = target;

    // Throws when the id is missing from the layout or names a view of another type, and the
    // message names the field; the list must be a CustomBigCardRecyclerView.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mPathwayListRV = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mPathwayListRV'", CustomBigCardRecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);

    // Strings come from the view's context, so they follow the locale and configuration in effect
    // when binding runs.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These fifteen strings are read once here, so a later configuration change does not refresh
    // them until the fragment is bound again.
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mPathwayDeleteSuccessfullMessage = res.getString(R.string.pathway_delete_successfully_message);
    target.mJourneyDeleteSuccessfullMessage = res.getString(R.string.journey_delete_successfully_message);
    target.mSmartCardDeleteSuccessfullMessage = res.getString(R.string.delete_smart_card_insight_successful_message);
    target.mStreamDeleteSuccessfullMessage = res.getString(R.string.delete_stream_successful_message);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
  }

  @Override
  public void unbind() {
    PathwayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails the check above.
    this.target = null;

    // Only the three views are released; the message strings stay on the fragment.
    target.mCoordinatorLayout = null;
    target.mPathwayListRV = null;
    target.mSwipeNotificationList = null;

    super.unbind();
  }
}
