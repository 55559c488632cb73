/*
 * Binds the views, colors and strings of a SearchAllFragment from its layout, on top of the
 * bindings LoadDataFragment_ViewBinding makes for the parent class. The constructor looks up six
 * views by id and copies resource values into fields. unbind() clears only the view fields and
 * then lets the parent clear its own, and it can run once per binding.
 */
package com.galvatro.feature.search.view.fragment;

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

public class SearchAllFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SearchAllFragment target;

  @UiThread
  public SearchAllFragment_ViewBinding(SearchAllFragment target, View source) {
    // The parent binds its fields first, so the fragment's inherited views exist before these are
    // set.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view has another type; the quoted text names the field in that message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.search_all_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshFeedLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_feed_layout, "field 'mSwipeRefreshFeedLayout'", SwipeRefreshLayout.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_all_list, "field 'mSearchAllRecyclerView'", CustomBigCardRecyclerView.class);
    target.mEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewTitle'", AppCompatTextView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);

    // Resources come from the inflated view's context, so theme and locale are those of the host
    // view.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors and strings are read once at bind time; later configuration changes do not update
    // these fields.
    target.mHomeV5DesignDefaultColor = ContextCompat.getColor(context, R.color.white_shade);
    target.mDefaultBackgroundColor = ContextCompat.getColor(context, R.color.feed_background_color);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mCommentsText = res.getString(R.string.comments_text);
    target.mCardDeleteSuccessfullMessage = res.getString(R.string.delete_insight_successful_message);
    target.mNoHomeCustomContentMessage = res.getString(R.string.no_home_custom_content_message);
    target.mSearchLabelNoSearchResults = res.getString(R.string.search_label_no_search_results);
    target.mNoChannelTitle = res.getString(R.string.no_channel_message);
    target.mNoChannelMessge = res.getString(R.string.channel_empty_message);
    // mContentTypeUser and mTypeUser, like mSearchTypeCourse and mTypeCourse, are filled from the
    // same string resources.
    target.mContentTypeUser = res.getString(R.string.search_content_type_user);
    target.mContentTypeChannel = res.getString(R.string.search_content_type_channel);
    target.mSearchTypeCourse = res.getString(R.string.search_content_type_course);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mTypeUser = res.getString(R.string.search_content_type_user);
    target.mTypeCourse = res.getString(R.string.search_content_type_course);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    SearchAllFragment target = this.target;
    // A second unbind() throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are dropped, so the fragment holds no views after unbind; the color and
    // string fields keep their values.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshFeedLayout = null;
    target.mEmptyViewContainer = null;
    target.mSearchAllRecyclerView = null;
    target.mEmptyViewTitle = null;
    target.mEmptyViewMessage = null;

    // The parent is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
