/*
 * Fills a BigCardVILTViewHolder with the views of its item layout and with colors and strings from
 * app resources, and later drops the view references. The constructor lets the parent binding fill
 * the shared card fields first. It then finds each view by ID under source, casts it and writes it
 * straight into the holder, and last reads resources through the item view's Context. unbind
 * clears the view fields, this class's first and the parent's last, and works only once per
 * binding.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardVILTViewHolder_ViewBinding extends BigCardCommonViewHolder_ViewBinding {
  /**
   * Holder being filled. unbind reads it once and sets it to null, and that null is what marks the
   * binding as cleared.
   */
  private BigCardVILTViewHolder target;

  /**
   * Runs on the main thread because it reads views. super comes first so the parent's shared
   * fields are set before the ones below.
   */
  @UiThread
  public BigCardVILTViewHolder_ViewBinding(BigCardVILTViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup searches source for the ID and casts the view to the given class. If the ID is
    // absent or the view has another type, Utils throws IllegalStateException naming the quoted
    // field, and any fields assigned before it stay set.
    target.mMainContainerLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainerLayout'", LinearLayout.class);
    target.mVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.video_view_container, "field 'mVideoViewContainer'", ConstraintLayout.class);
    target.mBlurThumbnailIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mBlurThumbnailIV'", AppCompatImageView.class);
    target.mVideoViewThumbnailIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mVideoViewThumbnailIV'", AppCompatImageView.class);
    target.mPlayVideoIV = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'mPlayVideoIV'", AppCompatImageView.class);
    target.mPriceAndDurationTextView = Utils.findRequiredViewAsType(source, R.id.edc_big_card_price_duration_text_view, "field 'mPriceAndDurationTextView'", AppCompatTextView.class);
    target.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
    target.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
    target.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
    target.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
    target.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);
    target.mDateTimeContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_detailCard_DateTimeContainer, "field 'mDateTimeContainer'", ConstraintLayout.class);
    target.mStartEndDateLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCard_startEndDateLabel, "field 'mStartEndDateLabel'", AppCompatTextView.class);
    target.mStartEndTimeLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCard_startEndTimeLabel, "field 'mStartEndTimeLabel'", AppCompatTextView.class);

    // Colors and strings resolve against the item view's Context, so they follow that context's
    // configuration, such as locale for the strings.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved color int, not a resource ID, so these fields can
    // go straight to setters that take a color value.
    target.mGreyColor = ContextCompat.getColor(context, R.color.gray);
    target.mRedColor = ContextCompat.getColor(context, R.color.red);
    target.mGreenColor = ContextCompat.getColor(context, R.color.green);
    target.mDateTimeBinderFormat = res.getString(R.string.date_time_binder);
    target.mRegisterLabel = res.getString(R.string.register_label);
    target.mRegisteredLabel = res.getString(R.string.registered_label);
    target.mPendingApproval = res.getString(R.string.pending_approval_label);
    target.mDeniedLabel = res.getString(R.string.denied_label);
  }

  @Override
  public void unbind() {
    // Only view fields are cleared below. The colors and strings keep their values because they
    // hold no views.
    BigCardVILTViewHolder target = this.target;
    // A second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so the guard above trips on any later call.
    this.target = null;

    target.mMainContainerLayout = null;
    target.mVideoViewContainer = null;
    target.mBlurThumbnailIV = null;
    target.mVideoViewThumbnailIV = null;
    target.mPlayVideoIV = null;
    target.mPriceAndDurationTextView = null;
    target.mBuyWithSkillsButton = null;
    target.mBuySkillCoinsCardTitle = null;
    target.mPriceInSkillCoins = null;
    target.mPaymentProgressBar = null;
    target.mMiniCardBuySkillCoinsViewContainer = null;
    target.mDateTimeContainer = null;
    target.mStartEndDateLabel = null;
    target.mStartEndTimeLabel = null;

    // The parent clears its fields last, the reverse of the constructor's order.
    super.unbind();
  }
}
