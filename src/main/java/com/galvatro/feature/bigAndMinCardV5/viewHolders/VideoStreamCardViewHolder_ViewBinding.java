/*
 * Binds a video stream card holder. After the parent fills the header and footer views, eighteen
 * body views are looked up in the root view, three drawables are loaded through ContextCompat, and
 * five labels are read from resources. The views cover the shared card body, the banner with a
 * play icon, a schedule date and time block, and a stream status label with a blinker icon; the
 * drawables and labels are stored on the holder as ready values. unbind nulls only the eighteen
 * view fields and then calls the parent's unbind, so the drawables and labels remain assigned.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class VideoStreamCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Nulled first in unbind; a second call finds it null and throws before touching any field.
   */
  private VideoStreamCardViewHolder target;

  @UiThread
  public VideoStreamCardViewHolder_ViewBinding(VideoStreamCardViewHolder target, View source) {
    // The parent binds its header and footer views and keeps its own target before this
    // constructor adds the card-specific fields.
    super(target, source);

    this.target = target;

    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", AppCompatTextView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardViewAllCommentLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viewAllCommentCountLabel, "field 'mBigCardViewAllCommentLabelTV'", AppCompatTextView.class);
    // Unlike the text and VILT bindings, the banner container here comes from a different id, so
    // this layout must define that id rather than the one they use.
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_imageBanner_container, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mBigCardStreamPlayIcon = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_videoStreamPlayIcon, "field 'mBigCardStreamPlayIcon'", AppCompatImageView.class);
    // The date and time container and its two labels are required like the rest, so the layout
    // must carry the schedule block for construction to succeed.
    target.mBigCardDateTimeContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCard_DateTimeContainer, "field 'mBigCardDateTimeContainer'", ConstraintLayout.class);
    target.mLSScheduleDateTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_scheduleDateLabel, "field 'mLSScheduleDateTV'", AppCompatTextView.class);
    target.mLSScheduleTimeTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_scheduleTimeLabel, "field 'mLSScheduleTimeTV'", AppCompatTextView.class);
    target.mStreamStatusTv = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_liveStreamStatusLabel, "field 'mStreamStatusTv'", AppCompatTextView.class);
    target.mLSBlinkerIconIv = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_liveStreamBlinkerIcon, "field 'mLSBlinkerIconIv'", AppCompatImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable loads each drawable through the root view's context, so it
    // resolves against that context's theme and configuration; a missing resource id throws
    // Resources.NotFoundException.
    target.mScheduleStreamDrawable = ContextCompat.getDrawable(context, R.drawable.ic_schedule_stream_icon_v2);
    target.mStreamPlayIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_live_stream_play_icon_v2);
    target.mRedDot = ContextCompat.getDrawable(context, R.drawable.ic_live_stream_red_oval);
    // The five labels are plain strings read once at bind time; nothing here refreshes them if the
    // configuration later changes for an existing holder.
    target.mEndedLabel = res.getString(R.string.streaming_status_ended);
    target.mLiveLabel = res.getString(R.string.streaming_status_live);
    target.mScheduleLabel = res.getString(R.string.streaming_status_schedule);
    target.mVideoStreamLabel = res.getString(R.string.video_stream_label);
    target.mPypLabel = res.getString(R.string.pyp_label);
  }

  @Override
  public void unbind() {
    VideoStreamCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigTextCardMiddleContainer = null;
    target.mBigCardTitleTV = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardViewAllCommentLabelTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mBigCardStreamPlayIcon = null;
    target.mBigCardDateTimeContainer = null;
    target.mLSScheduleDateTV = null;
    target.mLSScheduleTimeTV = null;
    target.mStreamStatusTv = null;
    target.mLSBlinkerIconIv = null;

    // Called after the eighteen view fields are cleared, so the parent releases the header and
    // footer views last.
    super.unbind();
  }
}
