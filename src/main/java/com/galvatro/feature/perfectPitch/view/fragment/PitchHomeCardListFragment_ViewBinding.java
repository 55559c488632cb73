package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds PitchHomeCardListFragment's list, empty-state views and strings on top of the
 * LoadDataFragment bindings.
 */
public class PitchHomeCardListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private PitchHomeCardListFragment target;

  @UiThread
  public PitchHomeCardListFragment_ViewBinding(PitchHomeCardListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.insight_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshInsights = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_insights, "field 'mSwipeRefreshInsights'", SwipeRefreshLayout.class);
    target.mInsightRecyclerView = Utils.findRequiredViewAsType(source, R.id.insight_list, "field 'mInsightRecyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);
    target.mEmptyViewMessage2 = Utils.findRequiredViewAsType(source, R.id.empty_view_message2, "field 'mEmptyViewMessage2'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNoCardAvailableMessage = res.getString(R.string.no_card_available_label);
    target.mSalesuMessageContactSales = res.getString(R.string.contact_sales_label);
    target.mSalesuMessageContactUsSetupSalesuTeam = res.getString(R.string.contact_us_setup_salesu_team_label);
    target.mSalesuMessageUpgradeToUnlock = res.getString(R.string.upgrade_to_unlock_label);
    target.mSalesuMessageNoPublishedPitches = res.getString(R.string.no_published_pitches_label);
    target.mSalesuMessageYouHaveNotPublishedPitches = res.getString(R.string.you_have_not_published_pitches_label);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
  }

  @Override
  public void unbind() {
    PitchHomeCardListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mSwipeRefreshInsights = null;
    target.mInsightRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewMessage1 = null;
    target.mEmptyViewMessage2 = null;

    super.unbind();
  }
}
