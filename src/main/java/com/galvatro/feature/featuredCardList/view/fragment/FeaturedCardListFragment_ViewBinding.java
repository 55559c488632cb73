/*
 * Binds FeaturedCardListFragment to its inflated layout. The constructor first lets the
 * LoadDataFragment binding handle inherited views. It then looks up six required views by id and
 * caches colors and strings from the source view's context into the fragment's fields. unbind
 * undoes only the view lookups, nulling those six fields before delegating to the base unbind,
 * while the colors and strings stay set. A binding can be unbound only once.
 */
package com.galvatro.feature.featuredCardList.view.fragment;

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

public class FeaturedCardListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set from construction until unbind; null means the bindings have already been cleared.
   */
  private FeaturedCardListFragment target;

  /**
   * The annotation declares that this constructor is meant to be called on the UI thread.
   */
  @UiThread
  public FeaturedCardListFragment_ViewBinding(FeaturedCardListFragment target, View source) {
    // The base binding runs first, so inherited view fields are set before the subclass ones.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is not found under the source view or the view has a different
    // class. The quoted field name appears in that error, so a layout without rv_card_list, for
    // example, fails here instead of leaving a null field.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.feed_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshFeedLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_feed_layout, "field 'mSwipeRefreshFeedLayout'", SwipeRefreshLayout.class);
    target.mFeedRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'mFeedRecyclerView'", CustomBigCardRecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);

    // Colors and strings are read once at bind time from the inflated view's context and are not
    // refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();

    // ContextCompat.getColor returns a resolved color int rather than a resource id, and it works
    // across API levels.
    target.mHomeV5DesignDefaultColor = ContextCompat.getColor(context, R.color.white_shade);
    target.mDefaultBackgroundColor = ContextCompat.getColor(context, R.color.feed_background_color);
    target.mFeedConstantsFollowingbutton = res.getString(R.string.following_button_text);
    target.mFeedConstantsFollowbutton = res.getString(R.string.follow_button_text);
    target.mNoFeaturedContentTitle = res.getString(R.string.no_featured_content_title);
    target.mNoFeaturedContentMessageSmartCard = res.getString(R.string.no_featured_content_message_smart_card);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamRecordingResourceErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mVideoResourceErrorMessage = res.getString(R.string.video_resource_error_message);

    target.mCardDeleteSuccessfullMessage = res.getString(R.string.delete_insight_successful_message);
    target.mStreamDeleteSuccessfullMessage = res.getString(R.string.delete_stream_successful_message);

    target.mDismissSuccessfullMessage = res.getString(R.string.dismiss_successfully);

    target.mDissmissCardString = res.getString(R.string.dismiss_card);
    target.mDissmissVideoStreamString = res.getString(R.string.dismiss_videostream);

    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);

    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);

    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);

    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    FeaturedCardListFragment target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that this binding stops referencing the fragment.
    this.target = null;

    // Only the view references are dropped; the color and string fields keep the values loaded at
    // bind time.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshFeedLayout = null;
    target.mFeedRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewMessage1 = null;

    // The base unbind runs last and clears the inherited view fields after the subclass ones.
    super.unbind();
  }
}
