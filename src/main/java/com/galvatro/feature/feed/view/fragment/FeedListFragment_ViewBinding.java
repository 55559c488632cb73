/*
 * Binds a FeedListFragment to its inflated layout and resources. The constructor runs the
 * LoadDataFragment binding, then looks up six views by id and assigns them to the fragment's
 * fields. It then loads two colors and a set of strings through the source view's context. unbind
 * nulls the view fields so the fragment stops holding the views, and it may run only once per
 * binding.
 */
package com.galvatro.feature.feed.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class FeedListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings were already
   * released.
   */
  private FeedListFragment target;

  @UiThread
  public FeedListFragment_ViewBinding(FeedListFragment target, View source) {
    // The parent binding runs first, so the inherited LoadDataFragment views are bound before this
    // class's own views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view is not of the given class.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.feed_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshFeedLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_feed_layout, "field 'mSwipeRefreshFeedLayout'", SwipeRefreshLayout.class);
    target.mFeedRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'mFeedRecyclerView'", CustomBigCardRecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);

    // Strings and colors are read through the source view's context, so they follow that context's
    // configuration, such as its locale and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color against the context's theme on every API level.
    target.mHomeV5DesignDefaultColor = ContextCompat.getColor(context, R.color.white_shade);
    target.mDefaultBackgroundColor = ContextCompat.getColor(context, R.color.feed_background_color);

    target.mFeedConstantsFollowingbutton = res.getString(R.string.following_button_text);
    target.mFeedConstantsFollowbutton = res.getString(R.string.follow_button_text);

    target.mNoSmartbitesForFeedMessage = res.getString(R.string.no_smartbites_for_feed_message);

    // The same recording error resource is also loaded into
    // mVideoStreamResourceRecordingErrorMessage below, so both fields hold the same text.
    target.mVideoStreamRecordingResourceErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);

    target.mVideoResourceErrorMessage = res.getString(R.string.video_resource_error_message);

    target.mCardDeleteSuccessfullMessage = res.getString(R.string.delete_insight_successful_message);

    target.mStreamDeleteSuccessfullMessage = res.getString(R.string.delete_stream_successful_message);

    target.mDissmissCardString = res.getString(R.string.dismiss_card);

    target.mDissmissVideoStreamString = res.getString(R.string.dismiss_videostream);

    target.mCalendarEventAccessDialogueTitle = res.getString(R.string.calender_event_access_title);

    target.mNoTeamLearningContentTitle = res.getString(R.string.no_team_learning_content_title);

    target.mNoTeamLearningContentMessage = res.getString(R.string.no_team_learning_content_message);

    target.mCalendarEventAccessDialogueMsg = res.getString(R.string.calender_event_access_msg);

    // The calendar access dialogue reuses the shared yes and no strings.
    target.mCalendarEventAccessDialogueYes = res.getString(R.string.yes);

    target.mCalendarEventAccessDialogueNo = res.getString(R.string.no);

    target.mDismissSuccessfullMessage = res.getString(R.string.dismiss_successfully);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);

    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);

    target.mScheduledUpcomingStreamAtText = res.getString(R.string.schedule_upcoming_stream_at);
    target.mUserScheduledUpcomingStreamAtText = res.getString(R.string.user_schedule_upcoming_stream_at);
    target.mStreamerIsRunningLateMessage = res.getString(R.string.streamer_is_running_late_message);
    target.mScheduledUpcomingStreamText = res.getString(R.string.schedule_upcoming_stream);

    target.mOk = res.getString(R.string.ok);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    FeedListFragment target = this.target;
    // A second unbind on the same binding throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding stops holding the
    // fragment.
    this.target = null;

    // Only the view fields are nulled. The colors and strings loaded in the constructor stay on
    // the fragment.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshFeedLayout = null;
    target.mFeedRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewMessage1 = null;

    // The parent binding is released last, after this class's own fields.
    super.unbind();
  }
}
