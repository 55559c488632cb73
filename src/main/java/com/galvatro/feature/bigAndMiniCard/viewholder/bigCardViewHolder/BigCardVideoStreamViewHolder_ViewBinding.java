/*
 * Connects a BigCardVideoStreamViewHolder to the views of its item layout and to one drawable,
 * then lets the holder drop those views later. The constructor defers to the parent binding for
 * the shared card fields, then assigns each subclass field by looking up its ID in source. Last,
 * it loads the play-icon background through the view's Context. unbind reverses the view part, so
 * the binding holds a target only between construction and the first unbind.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardVideoStreamViewHolder_ViewBinding extends BigCardCommonViewHolder_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind. A null here means the binding is spent.
   */
  private BigCardVideoStreamViewHolder target;

  /**
   * Must run on the main thread because it reads the view tree. The parent's constructor runs
   * first, so its fields are ready before this class's lookups.
   */
  @UiThread
  public BigCardVideoStreamViewHolder_ViewBinding(BigCardVideoStreamViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType searches source for the ID and casts the result. A missing ID or a
    // wrong view type throws IllegalStateException whose message names the quoted field. Fields
    // bound before the failing lookup keep their values.
    target.mMainContainerLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainerLayout'", LinearLayout.class);
    target.mVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.video_view_container, "field 'mVideoViewContainer'", ConstraintLayout.class);
    target.mBlurThumbnailIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mBlurThumbnailIV'", AppCompatImageView.class);
    target.mVideoViewThumbnailIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mVideoViewThumbnailIV'", AppCompatImageView.class);
    target.mPlayVideoIV = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'mPlayVideoIV'", AppCompatImageView.class);
    target.mScheduleTimeLabel = Utils.findRequiredViewAsType(source, R.id.schedule_time_label, "field 'mScheduleTimeLabel'", AppCompatTextView.class);
    target.mPlayIconViewHolder = Utils.findRequiredViewAsType(source, R.id.play_icon_view_container, "field 'mPlayIconViewHolder'", LinearLayout.class);
    target.mPriceAndDurationTextView = Utils.findRequiredViewAsType(source, R.id.edc_big_card_price_duration_text_view, "field 'mPriceAndDurationTextView'", AppCompatTextView.class);
    target.mTextViewLiveStreamScheduledDate = Utils.findRequiredViewAsType(source, R.id.tv_bigCardVideoStream_scheduledDate, "field 'mTextViewLiveStreamScheduledDate'", AppCompatTextView.class);
    target.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
    target.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
    target.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
    target.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
    target.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);
    // The two Group fields come from ConstraintLayout, so the layout must define them with these
    // IDs even though they draw nothing themselves.
    target.mVideoContainerGroup = Utils.findRequiredViewAsType(source, R.id.big_card_stream_video_container_group, "field 'mVideoContainerGroup'", Group.class);
    target.mPbLoader = Utils.findRequiredViewAsType(source, R.id.pb_big_card_stream_video_loader, "field 'mPbLoader'", ProgressBar.class);
    target.mTvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tv_big_card_stream_video_duration, "field 'mTvVideoDuration'", AppCompatTextView.class);
    target.mIvVideoVolume = Utils.findRequiredViewAsType(source, R.id.iv_big_card_stream_video_volume, "field 'mIvVideoVolume'", AppCompatImageView.class);
    target.mGroupVideoVolumeDuration = Utils.findRequiredViewAsType(source, R.id.group_big_card_video_volume_duration, "field 'mGroupVideoVolumeDuration'", Group.class);

    // The drawable resolves against the item view's Context, so it follows that context's theme
    // and configuration.
    Context context = source.getContext();
    // This is the only resource field. unbind leaves it set, because it is not a view in the tree.
    target.mPlayIconBG = ContextCompat.getDrawable(context, R.drawable.background_circular_sides_alpha_fifty_percent);
  }

  @Override
  public void unbind() {
    // Read into a local so the fields can still be cleared after this.target is set to null.
    BigCardVideoStreamViewHolder target = this.target;
    // Throws on a second call, so a binding cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call trips the guard above.
    this.target = null;

    target.mMainContainerLayout = null;
    target.mVideoViewContainer = null;
    target.mBlurThumbnailIV = null;
    target.mVideoViewThumbnailIV = null;
    target.mPlayVideoIV = null;
    target.mScheduleTimeLabel = null;
    target.mPlayIconViewHolder = null;
    target.mPriceAndDurationTextView = null;
    target.mTextViewLiveStreamScheduledDate = null;
    target.mBuyWithSkillsButton = null;
    target.mBuySkillCoinsCardTitle = null;
    target.mPriceInSkillCoins = null;
    target.mPaymentProgressBar = null;
    target.mMiniCardBuySkillCoinsViewContainer = null;
    target.mVideoContainerGroup = null;
    target.mPbLoader = null;
    target.mTvVideoDuration = null;
    target.mIvVideoVolume = null;
    target.mGroupVideoVolumeDuration = null;

    // The parent's shared fields are cleared after this class's fields, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
