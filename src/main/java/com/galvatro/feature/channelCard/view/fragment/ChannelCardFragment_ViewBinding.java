/*
 * Binds ChannelCardFragment's layout through Butterknife, on top of the bindings made by
 * LoadDataFragment_ViewBinding. The constructor first calls the base binding and then looks up
 * twenty views by id in the source view. It then resolves three colors, one drawable and
 * twenty-eight strings from the source view's context into the fragment's fields. unbind nulls
 * only the twenty view fields and then calls the base unbind.
 */
package com.galvatro.feature.channelCard.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.ReadMoreTextView;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Extending the base binding means one unbind call clears the base fragment's bindings as well as
 * this class's.
 */
public class ChannelCardFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set until unbind runs; null here means the bindings were already cleared.
   */
  private ChannelCardFragment target;

  @UiThread
  public ChannelCardFragment_ViewBinding(ChannelCardFragment target, View source) {
    // Base-class views are bound before any lookup below, so a missing base view throws before
    // these fields are touched.
    super(target, source);
    // Stored after super returns so that this class's unbind can reach the fragment through its
    // own subclass-typed field.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class. The quoted field name goes into that error message, so a
    // layout missing any of these ids breaks the fragment at bind time.
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.profile_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvChannelTitle = Utils.findRequiredViewAsType(source, R.id.channel_title, "field 'mTvChannelTitle'", AppCompatTextView.class);
    target.mChannelDescription = Utils.findRequiredViewAsType(source, R.id.channel_description, "field 'mChannelDescription'", ReadMoreTextView.class);
    target.mCuratorProfileRV = Utils.findRequiredViewAsType(source, R.id.curator_profile_RV, "field 'mCuratorProfileRV'", RecyclerView.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_button, "field 'mFollowBtn'", AppCompatButton.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mChannelBlurImageThumbnail = Utils.findRequiredViewAsType(source, R.id.blur_thumbnail, "field 'mChannelBlurImageThumbnail'", AppCompatImageView.class);
    target.mProfileIconContainer = Utils.findRequiredViewAsType(source, R.id.profile_icon_container, "field 'mProfileIconContainer'", RelativeLayout.class);
    target.mProfileBarTitle = Utils.findRequiredViewAsType(source, R.id.profile_bar_title, "field 'mProfileBarTitle'", AppCompatTextView.class);
    target.mChannelEmptyContainer = Utils.findRequiredViewAsType(source, R.id.channel_empty_container, "field 'mChannelEmptyContainer'", NestedScrollView.class);
    target.mClCuratorContainer = Utils.findRequiredViewAsType(source, R.id.cl_curator_container, "field 'mClCuratorContainer'", ConstraintLayout.class);
    // The divider is stored as a plain View, so any view type under that id is accepted and only
    // its presence is required.
    target.mDividerView = Utils.findRequiredView(source, R.id.divider, "field 'mDividerView'");
    target.mTvCuratorText = Utils.findRequiredViewAsType(source, R.id.tv_curator_text, "field 'mTvCuratorText'", AppCompatTextView.class);
    target.mCtlCarouselLabelCountContainer = Utils.findRequiredViewAsType(source, R.id.ctl_carousel_label_count_container, "field 'mCtlCarouselLabelCountContainer'", CloudTagLayout.class);
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mChannelCardsRV = Utils.findRequiredViewAsType(source, R.id.channel_recycler_view, "field 'mChannelCardsRV'", RecyclerView.class);
    // Values come from the source view's context, so colors and strings follow that context's
    // configuration and theme at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, not a resource id, so these fields can
    // go straight to setters such as setTextColor.
    target.mGrayColor = ContextCompat.getColor(context, R.color.new_channel_gray_color);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // The Drawable is held by the fragment and, like the colors and strings, stays in its field
    // after unbind.
    target.mOverlayBackDrawable = ContextCompat.getDrawable(context, R.drawable.ic_overlay_back);
    // Each string is read once here, so new text after a configuration change appears only when a
    // new binding is created.
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mCurateBtnLabel = res.getString(R.string.curated_label);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mLiveStreamStr = res.getString(R.string.screen_label_streams);
    target.mJourneyLabel = res.getString(R.string.journeys);
    target.mPathwayStr = res.getString(R.string.pathways);
    target.mSmartBitesStr = res.getString(R.string.smartbites);
    // This uses the same resource as mComingSoonLabel below, so both fields hold identical text.
    target.mComingSoonStr = res.getString(R.string.feed_constants_comingsoon_button);
    target.mSmartCardsStr = res.getString(R.string.smartcards);
    target.mTredingContentStr = res.getString(R.string.discover_trending_content);
    target.mCoursesStr = res.getString(R.string.courses_header);
    target.mDeleteSmartCardMsg = res.getString(R.string.delete_smart_card_insight_successful_message);
    target.mCuratorStaticText = res.getString(R.string.curator_static_text);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = res.getString(R.string.ok);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mChannelComingSoonErrorMessage = res.getString(R.string.channel_viewing_coming_soon_error_message);
    target.mChannelComingSoonMessage = res.getString(R.string.channel_coming_soon_message);
  }

  /**
   * Only the view fields are nulled here; the colors, drawable and strings set in the constructor
   * stay in the fragment.
   */
  @Override
  public void unbind() {
    ChannelCardFragment target = this.target;
    // Clearing target before anything else makes any later unbind on this object throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshView = null;
    target.mCoordinatorLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mTvChannelTitle = null;
    target.mChannelDescription = null;
    target.mCuratorProfileRV = null;
    target.mFollowBtn = null;
    target.mProfileIcon = null;
    target.mChannelBlurImageThumbnail = null;
    target.mProfileIconContainer = null;
    target.mProfileBarTitle = null;
    target.mChannelEmptyContainer = null;
    target.mClCuratorContainer = null;
    target.mDividerView = null;
    target.mTvCuratorText = null;
    target.mCtlCarouselLabelCountContainer = null;
    target.mShimmerFrameLayout = null;
    target.mChannelCardsRV = null;

    // The base unbind runs last, after this class's view fields are cleared, so the base class
    // completes the teardown.
    super.unbind();
  }
}
