/*
 * Fills a BigCardVideoViewHolder with the views of its item layout and lets it drop them later.
 * The constructor lets the parent binding fill the shared card fields. It then finds each subclass
 * view by ID under source and casts it into the matching field. No resources are bound here, so
 * source's Context is never read. unbind clears the same fields and then asks the parent to clear
 * its own, and it works only once.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardVideoViewHolder_ViewBinding extends BigCardCommonViewHolder_ViewBinding {
  /**
   * Holder being filled. unbind sets this to null, which marks the binding as cleared.
   */
  private BigCardVideoViewHolder target;

  /**
   * Runs on the main thread. super comes first so the parent's fields are in place before these
   * lookups.
   */
  @UiThread
  public BigCardVideoViewHolder_ViewBinding(BigCardVideoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the ID is missing from
    // source or the view has another type. Fields set before the failure stay set.
    target.mMainContainerLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainerLayout'", LinearLayout.class);
    target.mVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.video_view_container, "field 'mVideoViewContainer'", ConstraintLayout.class);
    target.mBlurThumbnailIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mBlurThumbnailIV'", AppCompatImageView.class);
    target.mVideoViewThumbnailIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mVideoViewThumbnailIV'", AppCompatImageView.class);
    target.mPlayVideoIV = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'mPlayVideoIV'", AppCompatImageView.class);
    target.mPriceAndDurationTextView = Utils.findRequiredViewAsType(source, R.id.edc_big_card_price_duration_text_view, "field 'mPriceAndDurationTextView'", AppCompatTextView.class);
    // The group is bound before the loader, not in the holder's field order. The lookups are
    // independent, so order only decides which missing ID is reported first.
    target.mVideoContainerGroup = Utils.findRequiredViewAsType(source, R.id.big_card_video_container_group, "field 'mVideoContainerGroup'", Group.class);
    target.mPbLoader = Utils.findRequiredViewAsType(source, R.id.pb_big_card_video_loader, "field 'mPbLoader'", ProgressBar.class);
    target.mTvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tv_big_card_video_duration, "field 'mTvVideoDuration'", AppCompatTextView.class);
    target.mIvVideoVolume = Utils.findRequiredViewAsType(source, R.id.iv_big_card_video_volume, "field 'mIvVideoVolume'", AppCompatImageView.class);
    target.mGroupVideoVolumeDuration = Utils.findRequiredViewAsType(source, R.id.group_big_card_video_volume_duration, "field 'mGroupVideoVolumeDuration'", Group.class);
    target.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
    target.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
    target.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
    target.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
    target.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be reached after this.target is cleared.
    BigCardVideoViewHolder target = this.target;
    // A second call throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.mMainContainerLayout = null;
    target.mVideoViewContainer = null;
    target.mBlurThumbnailIV = null;
    target.mVideoViewThumbnailIV = null;
    target.mPlayVideoIV = null;
    target.mPriceAndDurationTextView = null;
    target.mVideoContainerGroup = null;
    target.mPbLoader = null;
    target.mTvVideoDuration = null;
    target.mIvVideoVolume = null;
    target.mGroupVideoVolumeDuration = null;
    target.mBuyWithSkillsButton = null;
    target.mBuySkillCoinsCardTitle = null;
    target.mPriceInSkillCoins = null;
    target.mPaymentProgressBar = null;
    target.mMiniCardBuySkillCoinsViewContainer = null;

    // The parent clears its shared fields last, the reverse of the constructor's order.
    super.unbind();
  }
}
